/*
 * Base adapter around the Downjoy client, holding the client, access token and current zone/role
 * fields as static state shared by every instance, while subclasses supply the native bridges.
 * initDownjoySDK fetches the singleton and registers the logout listener. loginDownjoy opens the
 * login dialog on the UI thread, stores the token and reports it to native code. Role submissions
 * overwrite the static role fields before sending them. recharge builds a form body from the token
 * and role fields, posts it, and passes the trimmed reply to the payment dialog. Most entry points
 * return silently while downjoy is null, that is before init or after onDestroy.
 */
package org.zenvenix;

import android.content.Intent;
import android.content.res.Configuration;

import com.downjoy.CallbackListener;
import com.downjoy.Downjoy;
import com.downjoy.LoginInfo;
import com.downjoy.LogoutListener;
import com.downjoy.ResultListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;

import org.cocos2dx.lib.Cocos2dxActivity;

public abstract class DownjoySdk {
	


	protected static final String test_downjoyQuery_url = "http://192.168.2.251:7007/centergate/downjoyQuery.jsp";
	/**
	 * Empty until a subclass assigns it; recharge posts to this value.
	 */
	protected static String downjoyQuery_url = "";

	protected static Downjoy downjoy;

	/**
	 * Set on a successful login and cleared on logout; sdk.isSdkUserLogin treats non-null as
	 * logged in.
	 */
	protected static String mAccessToken;
	protected static boolean isInit = false;
	public static DownjoySdk instance;

	/**
	 * Defaults used until SdkSubmitExtendData1 or roleLevelUp1 overwrite them; being static, every
	 * instance shares them, and recharge reads them as well.
	 */
	private static String zoneId = "1";
	private static String zoneName = "001";
	private static String roleId = "1";
	private static String roleName = "001";
	private static String roleLevel = "1";
	private static final String SERVER_SEQ_NUM = "1";
	protected Cocos2dxActivity gameActivity;

	protected void initDownjoySDK() {
		downjoy = Downjoy.getInstance();
		downjoy.showDownjoyIconAfterLogined(true);
		downjoy.setInitLocation(4);
		downjoy.setLogoutListener(mLogoutListener);
	}

	protected void onDestroy() {
		if (downjoy != null) {
			downjoy.destroy();
			// Nulling the client makes the later null guards turn calls into no-ops.
			downjoy = null;
		}
	}

	public DownjoySdk(Cocos2dxActivity activity) {
		gameActivity = activity;

	}

	private LogoutListener mLogoutListener = new LogoutListener() {

		@Override
		public void onLogoutError(String msg) {

		}

		@Override
		public void onLogoutSuccess() {
			// The token is cleared before native code is told, so isSdkUserLogin already returns
			// false when the game goes back to login.
			mAccessToken = null;
			logout1();
		}
	};

	protected void logout1() {
		nativegoBackLogin1();
	}

	protected abstract void nativegoBackLogin1();

	protected abstract void nativeSDKLogining1(String userName, String token);

	protected void loginDownjoy() {

		// The dialog is opened on the UI thread. In its callback only code 2000 with non-null info
		// does anything: it stores the token, calls nativeSetSDKExit1(1), then passes the umid and
		// token to native code.
		gameActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (downjoy == null) {
					return;
				}
				downjoy.openLoginDialog(gameActivity,
						new CallbackListener<LoginInfo>() {
							@Override
							public void callback(final int code,
									final LoginInfo obj) {
								switch (code) {
								case 2000:
									if (obj != null) {
										mAccessToken = obj.getToken();
										nativeSetSDKExit1(1);
										nativeSDKLogining1(obj.getUmid(),
												mAccessToken);

									}
									break;
								}
							}
						});

			}
		});

	}

	private void submitGameRoleData(final int type) {
		// Both timestamps are the moment of submission, not stored creation or level-up times.
		long timeCreateRole = System.currentTimeMillis();
		long timeRoleLevelUp = System.currentTimeMillis();

		downjoy.submitGameRoleData(zoneId, zoneName, roleId, roleName,
				timeCreateRole, timeRoleLevelUp, roleLevel, type,
				new ResultListener() {

					@Override
					public void onResult(final Object data) {
						String res = (String) data;
						if ("true".equals(res)) {
							// SDK服务器P8绑定CP服务器成功
						} else {
							// SDK服务器P9绑定CP服务器失败
						}
					}
				});
	}

	protected void SdkSubmitExtendData1(int type, String roleId,
			String roleName, String roleLevel, String zoneId, String zoneName) {
		DownjoySdk.zoneId = zoneId;
		DownjoySdk.zoneName = zoneName;
		DownjoySdk.roleId = roleId;
		DownjoySdk.roleName = roleName;
		DownjoySdk.roleLevel = roleLevel;

		submitGameRoleData(type);

	}

	protected void roleLevelUp1(int roleLevel) {
		// The level becomes a string by concatenation, e.g. 12 becomes "12", and is submitted with
		// type 3.
		DownjoySdk.roleLevel = roleLevel + "";
		int type = 3;
		submitGameRoleData(type);

	}

	protected void recharge(String umid, float total, String cpOrder,
			String productName) throws UnsupportedEncodingException {
		if (downjoy == null) {
			return;
		}
		// The ".00" pattern gives two decimals and no required integer digit, so 6 gives "6.00"
		// and 0.5 gives ".50".
		DecimalFormat df = new DecimalFormat(".00");
		String productPrice = df.format(total);

		// The first part ends with "&", so joining gives one form string, e.g.
		// "umid=u&cpOrder=o&token=t&seqNum=1&productPrice=6.00&productName=...". Only productName,
		// zoneName and roleName are URL-encoded.
		String[] dataParam = new String[] {
				"umid=" + umid + "&cpOrder=" + cpOrder + "&token="
						+ mAccessToken + "&seqNum=" + SERVER_SEQ_NUM + "&",
				"productPrice=" + productPrice + "&productName="
						+ URLEncoder.encode(productName) + "&zoneId=" + zoneId
						+ "&zoneName=" + URLEncoder.encode(zoneName) + "&roleId="
						+ roleId + "&roleName=" + URLEncoder.encode(roleName) + "&roleLevel="
						+ roleLevel };
		
		
		String body = "";
		for (String part : dataParam) {
			body += part;
		}

		// Encodes with the platform default charset and decodes as UTF-8; on Android, where the
		// default is UTF-8, the text is unchanged.
		String postParams = new String(body.getBytes(), "utf-8");
		// 使用HTTP的POST方法向URL发出请求
		String ret = HttpUtil.doPost(downjoyQuery_url, postParams);
		// An empty reply shows an error dialog and stops. Otherwise the trimmed reply is handed to
		// the payment dialog, whose result callback does nothing.
		if (ret.length() == 0) {
			gameActivity.showDialog("支付错误", "请稍后再试");
			return;
		}

		String realCode = ret.trim();

		if (realCode.length() > 0) {
			downjoy.openServerPaymentDialog(gameActivity, realCode,
					new CallbackListener<String>() {

						@Override
						public void callback(final int code, final String msg) {
						}
					});
		}

	}

	protected void SdkExit1() {
		if (downjoy == null) {
			return;
		}
		downjoy.openExitDialog(gameActivity, new CallbackListener<String>() {

			@Override
			public void callback(int code, String msg) {
				// Only code 2000 ends the game; any other code leaves it running.
				switch (code) {
				case 2000:
					exitgame();
					break;
				default:
					break;
				}
			}
		});

	}

	abstract protected void nativeSetSDKExit1(int i);

	protected abstract void exitgame();

	public void onResume() {
		if (downjoy != null) {
			downjoy.resume(gameActivity);
		}

	}

	public void onPause() {
		if (downjoy != null) {
			downjoy.pause();
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onConfigurationChanged(Configuration newConfig) {
		if (downjoy != null) {
			downjoy.onConfigurationChanged(newConfig);
		}
	}

}
