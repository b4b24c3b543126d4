/*
 * Posts a UTF-8 form body to the given URL and returns the whole response decoded as UTF-8. Any
 * IOException, including the one getInputStream throws for an error status, yields an empty string
 * instead.
 */
package org.zenvenix;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {

	public static String doPost(String url, String params) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			out.write(params.getBytes("utf-8"));
			out.close();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			for (int n; (n = in.read(buf)) > 0;) {
				body.write(buf, 0, n);
			}
			in.close();
			return body.toString("utf-8");
		} catch (IOException e) {
			// Callers can't tell a failure from an empty reply.
			return "";
		}
	}
}
