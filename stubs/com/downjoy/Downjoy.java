/*
 * Stand-in for the Downjoy channel SDK (sign-in and billing, not rebuilt here) with Android's
 * own dialogs. Code 2000 is success; its billing answers unpaid.
 */
package com.downjoy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import java.util.UUID;

/**
 * Imitates the channel SDK with a lazily built singleton and plain Android dialogs: sign-in
 * reports success with the typed account and a random token, adding a sign-out button when the
 * icon flag is set; payment offers only a close button, which reports cancel; setInitLocation
 * ignores its argument and lifecycle calls only log.
 */
public class Downjoy {

	private static final String TAG = "Downjoy";
	private static final int SUCCESS = 2000;
	private static final int CANCEL = 2001;

	private static Downjoy instance;

	private boolean showIcon;
	private LogoutListener logoutListener;

	public static Downjoy getInstance() {
		if (instance == null) {
			instance = new Downjoy();
		}
		return instance;
	}

	public void showDownjoyIconAfterLogined(boolean show) {
		showIcon = show;
	}

	public void setInitLocation(int location) {
	}

	public void setLogoutListener(LogoutListener listener) {
		logoutListener = listener;
	}

	public void destroy() {
		instance = null;
	}

	public void openLoginDialog(Activity activity, CallbackListener<LoginInfo> listener) {
		EditText account = new EditText(activity);
		new AlertDialog.Builder(activity).setTitle("当乐登录").setView(account)
				.setPositiveButton("登录", (dialog, which) -> {
					if (showIcon) {
						showIcon(activity);
					}
					listener.callback(SUCCESS, new LoginInfo(account.getText().toString(),
							UUID.randomUUID().toString()));
				}).setNegativeButton("取消", answer(listener, CANCEL, null)).show();
	}

	private void showIcon(Activity activity) {
		Button icon = new Button(activity);
		icon.setText("当乐");
		icon.setOnClickListener(v -> {
			((ViewGroup) v.getParent()).removeView(v);
			logoutListener.onLogoutSuccess();
		});
		activity.addContentView(icon, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void submitGameRoleData(String zoneId, String zoneName, String roleId,
			String roleName, long timeCreateRole, long timeRoleLevelUp, String roleLevel,
			int type, ResultListener listener) {
		Log.i(TAG, "role: " + zoneId + ", " + zoneName + ", " + roleId + ", " + roleName + ", "
				+ roleLevel + ", " + type);
		boolean given = !TextUtils.isEmpty(zoneId) && !TextUtils.isEmpty(roleId);
		listener.onResult(given ? "true" : "false");
	}

	public void openServerPaymentDialog(Activity activity, String orderCode,
			CallbackListener<String> listener) {
		new AlertDialog.Builder(activity).setTitle("当乐支付").setMessage(orderCode)
				.setNegativeButton("关闭", answer(listener, CANCEL, orderCode)).show();
	}

	public void openExitDialog(Activity activity, CallbackListener<String> listener) {
		new AlertDialog.Builder(activity).setMessage("退出游戏？")
				.setPositiveButton("退出", answer(listener, SUCCESS, null))
				.setNegativeButton("取消", answer(listener, CANCEL, null)).show();
	}

	private static <T> DialogInterface.OnClickListener answer(CallbackListener<T> listener,
			int code, T obj) {
		return (dialog, which) -> listener.callback(code, obj);
	}

	public void resume(Activity activity) {
		Log.d(TAG, "resume");
	}

	public void pause() {
		Log.d(TAG, "pause");
	}

	public void onConfigurationChanged(Configuration newConfig) {
		Log.d(TAG, "onConfigurationChanged");
	}
}
