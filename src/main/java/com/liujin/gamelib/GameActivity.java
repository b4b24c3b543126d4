/*
 * Base activity for a Cocos2d-x game. onCreate stacks a stretched full-screen image and a
 * top-right back button, passes device and version details to the subclass, then calls initSDK.
 * The on-screen button and the hardware back key both end in backKeyDown, so only the subclass
 * decides what back does. Each time the window attaches, the left safe inset of a display cutout
 * goes to nativeSafeInsetLeft1. Subclasses supply the image, the button text and every SDK and
 * native hook.
 */
package com.liujin.gamelib;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowInsets;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.cocos2dx.lib.Cocos2dxActivity;

public abstract class GameActivity extends Cocos2dxActivity {

	protected static String resDir;
	/**
	 * Set in onCreate to the most recently created instance, so static code can reach the running
	 * activity; a newer activity replaces it.
	 */
	public static GameActivity s_BeautyActivityIntance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		s_BeautyActivityIntance = this;

		FrameLayout layout = new FrameLayout(this);
		ImageView image = new ImageView(this);
		image.setImageResource(getImageResource());
		// FIT_XY stretches the image to the layout's bounds on both axes, so its aspect ratio is
		// not kept.
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		layout.addView(image);
		Button back = new Button(this);
		back.setText(getBackButtonText());
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				backKeyDown();
			}
		});
		// Added after the image, so the FrameLayout draws it on top, pinned to the top-right
		// corner at its natural size.
		layout.addView(back, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		setContentView(layout);

		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			// versionCode is sent as its decimal text, so 12 becomes "12".
			initExternalReportPath1(
					Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID),
					getPackageName(), String.valueOf(info.versionCode), info.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			// A failed lookup of the app's own package only skips the report; initSDK below still
			// runs.
			e.printStackTrace();
		}
		initSDK();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so Android's default back handling, which would finish
		// the activity, does not run here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backKeyDown();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		int insetLeft = 0;
		// DisplayCutout exists from API 28; older devices report an inset of 0.
		if (Build.VERSION.SDK_INT >= 28) {
			WindowInsets insets = getWindow().getDecorView().getRootWindowInsets();
			// Root insets are null while the view is not attached, and the cutout is null on
			// screens without one; both cases leave 0.
			if (insets != null && insets.getDisplayCutout() != null) {
				insetLeft = insets.getDisplayCutout().getSafeInsetLeft();
			}
		}
		// Runs on every attach, so the native side always gets a value, 0 when there is no cutout.
		nativeSafeInsetLeft1(insetLeft);
	}

	protected abstract int getImageResource();

	protected abstract int getBackButtonText();

	public abstract void exitGame();

	protected abstract void backKeyDown();

	public abstract void nativeKeyBoardHide1(int isBack);

	protected abstract void initExternalReportPath1(String deviceID, String packetName,
			String versionCode, String versionName);

	protected abstract void nativeSafeInsetLeft1(int insetLeft);

	protected abstract void initSDK();
}
