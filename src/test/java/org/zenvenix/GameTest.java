/*
 * Robolectric tests that drive the xiayi game activity through the Downjoy stub. The shadows
 * replace the native methods of sdk and xiayi.exitgame with counters and recorders, so the tests
 * can see what reaches the game. Each test resets static state and builds a fresh resumed
 * activity. Dialogs are read and clicked only after idling the main looper.
 */
package org.zenvenix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import centergate.PayServer;

import java.util.List;

import org.cocos2dx.beauty.xiayi;
import org.junit.*;
import org.junit.runner.RunWith;
import org.liujin.xiayi.downjoy.R;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { GameTest.ShadowSdk.class, GameTest.ShadowXiayi.class })
public class GameTest {

	// observe the game's native methods
	@Implements(sdk.class)
	public static class ShadowSdk {
		/**
		 * Hold the arguments of the last nativeSDKLogining call. They are static because the
		 * shadowed methods are static, and launch resets them.
		 */
		static String umid, token;
		static int backToLogin;

		@Implementation
		protected static void nativeSDKLogining(String userName, String accessToken) {
			umid = userName;
			token = accessToken;
		}

		@Implementation
		protected static void nativegoBackLogin() {
			backToLogin++;
		}
	}

	@Implements(xiayi.class)
	public static class ShadowXiayi extends ShadowActivity {
		static int exits;

		@Implementation
		public static void exitgame() {
			exits++;
		}
	}

	private ActivityController<xiayi> controller;
	private xiayi game;

	@Before
	public void launch() {
		// as a new process has them
		DownjoySdk.mAccessToken = null;
		DownjoySdk.isInit = false;
		ShadowSdk.umid = null;
		ShadowSdk.backToLogin = 0;
		ShadowXiayi.exits = 0;
		// setup() runs create, start and resume, which is why the Downjoy log already holds
		// "resume" when a test begins.
		controller = Robolectric.buildActivity(xiayi.class).setup();
		game = controller.get();
	}

	private ViewGroup screen() {
		// The content frame holds the layout from setContentView at index 0, plus any view added
		// later by addContentView, such as the Downjoy icon.
		return game.findViewById(android.R.id.content);
	}

	private static AlertDialog latest() {
		// Shown dialogs and posted work only take effect once the looper runs.
		// getLatestAlertDialog gives null when no dialog was shown in this test.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// AlertDialog sends button clicks through a handler message, so the looper must idle
		// before the listener runs.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void login() {
		sdk.login();
		AlertDialog dialog = latest();
		((EditText) shadowOf(dialog).getView()).setText("hero01");
		click(dialog, AlertDialog.BUTTON_POSITIVE);
	}

	private static List<String> downjoyLog(String prefix) {
		// An empty prefix matches every "Downjoy" log entry.
		return ShadowLog.getLogsForTag("Downjoy").stream().map(l -> l.msg)
				.filter(m -> m.startsWith(prefix)).toList();
	}

	@Test
	public void startShowsTheStartScreenAndInitsTheSdk() {
		// Child 0 is the FrameLayout built in GameActivity.onCreate: the image at index 0 and the
		// back button at index 1.
		ViewGroup start = (ViewGroup) screen().getChildAt(0);
		ImageView image = (ImageView) start.getChildAt(0);
		assertEquals(R.mipmap.wabbg, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertEquals("关闭", ((Button) start.getChildAt(1)).getText().toString());
		assertTrue(sdk.isInitSdk());
		assertSame(game, xiayi.s_BeautyActivityIntance);
	}

	@Test
	public void loginHandsTheAccountAndTokenToTheGame() {
		sdk.reLogin();
		// Cancelling answers 2001, so no login happens and nativeSDKLogining is never called.
		click(latest(), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(sdk.isSdkUserLogin());
		assertNull(ShadowSdk.umid);

		login();
		assertTrue(sdk.isSdkUserLogin());
		assertEquals("hero01", ShadowSdk.umid);
		// The stub makes a random UUID token, so it is compared with the stored access token
		// rather than a fixed value.
		assertEquals(DownjoySdk.mAccessToken, ShadowSdk.token);
	}

	@Test
	public void theIconAndLogoutGoBackToLogin() {
		login();
		// The icon is added last, so it is the content frame's final child; clicking it removes it
		// and fires the logout listener.
		View icon = screen().getChildAt(screen().getChildCount() - 1);
		icon.performClick();
		assertNull(icon.getParent());
		assertFalse(sdk.isSdkUserLogin());
		assertEquals(1, ShadowSdk.backToLogin);

		sdk.logout();
		assertEquals(2, ShadowSdk.backToLogin);
	}

	@Test
	public void roleDataAndLevelUpReachTheSdk() {
		sdk.SdkSubmitExtendData(2, "r9", "name", "15", "s3", "zone 3");
		sdk.roleLevelUp(16);
		// The log order is zone id, zone name, role id, role name, level, type: the first call
		// logs level 15 with type 2, and the level-up reuses the same role with level 16 and type
		// 3.
		assertEquals(List.of("role: s3, zone 3, r9, name, 15, 2", "role: s3, zone 3, r9, name, 16, 3"),
				downjoyLog("role"));
	}

	@Test
	public void backKeyAndCloseButtonAskBeforeExit() {
		// The key reaches onKeyDown, then backKeyDown, which asks through an exit dialog; the
		// negative button cancels.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog asked = latest();
		click(asked, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(0, ShadowXiayi.exits);

		((ViewGroup) screen().getChildAt(0)).getChildAt(1).performClick();
		AlertDialog askedAgain = latest();
		assertNotSame(asked, askedAgain);
		click(askedAgain, AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, ShadowXiayi.exits);
	}

	@Test
	public void lifecycleReachesTheSdkUntilDestroyed() {
		Configuration turned = new Configuration(game.getResources().getConfiguration());
		turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(turned);
		controller.pause();
		// A single "resume" shows the activity took the turn without being recreated.
		assertEquals(List.of("resume", "onConfigurationChanged", "pause"), downjoyLog(""));

		controller.stop().destroy();
		sdk.login();
		// After destroy, login must not open any dialog.
		assertNull(latest());
	}

	@Test
	public void rechargeShowsThePayErrorOrOpensPaymentWithTheServersCode() throws Exception {
		login();
		// No server listens yet, so the request fails and the pay-error dialog appears.
		sdk.recharge("hero01", "A1001", 6f, 60, "p6", "元宝 60");
		assertEquals("支付错误", shadowOf(latest()).getTitle().toString());

		PayServer server = new PayServer().start();
		try {
			sdk.recharge("hero01", "A1001", 6f, 60, "p6", "元宝 60");
		} finally {
			// Stopped in finally so the port is freed even if recharge throws.
			server.stop();
		}
		// The price goes out with two decimals (6f as "6.00") and the name URL-encoded from UTF-8,
		// with its space as "+". A failed match reports the whole form.
		assertTrue(server.lastForm, server.lastForm.matches(
				".*&cpOrder=A1001&.*&productPrice=6.00&productName=%E5%85%83%E5%AE%9D\\+60&.*"));
		// The stub server answers "DJ" + cpOrder + "-" + productPrice, here "DJA1001-6.00", and
		// that becomes the payment dialog's message.
		assertEquals("DJA1001-6.00", shadowOf(latest()).getMessage().toString());
	}
}
