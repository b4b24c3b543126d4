/*
 * Concrete static facade in which nearly every static method forwards to the single sdk.instance,
 * so initSDK must run first. initSDK sends the SDK number to native code, selects the production
 * query URL, builds the instance around the xiayi activity and initializes the client. The
 * abstract bridges are implemented by calling this class's native methods, and exitgame goes back
 * through the activity.
 */
package org.zenvenix;

import java.io.UnsupportedEncodingException;

import org.cocos2dx.beauty.xiayi;
import org.cocos2dx.lib.Cocos2dxActivity;

public class sdk extends DownjoySdk {

	private final static String official_downjoyQuery_url = "https://pay.example:7025/centergate/downjoyQuery.jsp";

	public sdk(Cocos2dxActivity activity) {
		super(activity);
	}

	public static void exitGameInfo() {
		destorySDK();
	}

	// true测试服务器 false正式服务器
	private static final boolean connectCeshiServer = false;

	public static void initSDK() {

		nativesetsdknum(sdk.getSDKNum());
		// The URL is assigned unconditionally; connectCeshiServer is only reported through
		// isCeshi.
		downjoyQuery_url = official_downjoyQuery_url;
		sdk.instance = new sdk(xiayi.s_BeautyActivityIntance);
		sdk.instance.initDownjoySDK();
		isInit = true;
	}

	public static void destorySDK() {
		sdk.instance.onDestroy();
	}

	public static void reLogin() {
		sdk.login();
	}

	public static void logout() {
		sdk.instance.logout1();
	}

	public static boolean isInitSdk() {
		return isInit;
	}

	public static void login() {
		sdk.instance.loginDownjoy();
	}

	/**
	 * point and productId are accepted but not forwarded, and total and cpOrder are passed in the
	 * instance method's order.
	 */
	public static void recharge(String umid, String cpOrder, float total,
			int point, String productId, String productName)
			throws UnsupportedEncodingException {
		sdk.instance.recharge(umid, total, cpOrder, productName);
	}

	/**
	 * Login state comes only from whether a token is held.
	 */
	public static boolean isSdkUserLogin() {
		return mAccessToken != null;
	}

	public static void SdkSubmitExtendData(int type, String roleId,
			String roleName, String rolelevelString, String serverId,
			String serverName) {
		sdk.instance.SdkSubmitExtendData1(type, roleId, roleName,
				rolelevelString, serverId, serverName);

	}

	public static void roleLevelUp(int level) {
		sdk.instance.roleLevelUp1(level);

	}

	public static void SdkExit() {
		sdk.instance.SdkExit1();

	}

	/**
	 * setLogoutStatus, bufaRecharge and getRechageNum do nothing; getRechageNum always returns 0.
	 */
	public static void setLogoutStatus(int level) {

	}

	public static void bufaRecharge(int rechargeId, String robotId) {

	}

	public static int getRechageNum() {
		return 0;
	}

	@Override
	protected void nativegoBackLogin1() {
		nativegoBackLogin();
	}

	@Override
	protected void nativeSDKLogining1(String userName, String token) {
		nativeSDKLogining(userName, token);
	}

	private static native void nativesetsdknum(int num);

	private static native void nativeSDKLogining(String userName, String token);

	private static native void nativegoBackLogin();

	private static native void nativeSetSDKExit(int num);

	@Override
	protected void nativeSetSDKExit1(int i) {
		nativeSetSDKExit(i);
	}

	public static String getSdkName() {
		return "当乐登录";
	}

	public static boolean isCeshi() {
		return connectCeshiServer;
	}

	public static int getSDKNum() {
		return 504103001;

	}

	@Override
	protected void exitgame() {
		// Goes through the activity's exitGame, which calls its native exitgame.
		xiayi.s_BeautyActivityIntance.exitGame();
	}

}
