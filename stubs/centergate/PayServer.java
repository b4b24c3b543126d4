/*
 * Stand-in for the game's pay server (not rebuilt here) on 127.0.0.1:7025, TLS keyed by
 * javax.net.ssl.keyStore: it answers each POST with an order code made from the posted
 * cpOrder and productPrice.
 */
package centergate;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;

public class PayServer {

	private final HttpsServer server;
	public volatile String lastForm;

	public PayServer() throws Exception {
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 7025), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		server.createContext("/centergate/downjoyQuery.jsp", exchange -> {
			lastForm = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			Map<String, String> form = new HashMap<>();
			for (String pair : lastForm.split("&")) {
				String[] kv = pair.split("=", 2);
				form.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
			}
			byte[] answer = ("DJ" + form.get("cpOrder") + "-" + form.get("productPrice"))
					.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		});
	}

	public PayServer start() {
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}
}
