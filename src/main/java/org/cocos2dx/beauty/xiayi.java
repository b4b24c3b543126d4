/*
 * Game activity that loads its native libraries when the class is first used, supplies resource
 * ids to GameActivity, and hands that class's abstract hooks to its own native methods. It also
 * passes the back key, destroy and other lifecycle events to the static sdk facade and its shared
 * instance. initSDK must run before the lifecycle overrides, because every override except onPause
 * uses sdk.instance without checking it for null.
 */
package org.cocos2dx.beauty;

import android.content.Intent;
import android.content.res.Configuration;

import com.liujin.gamelib.GameActivity;
import com.liujin.gamelib.R;

import org.zenvenix.sdk;

public class xiayi extends GameActivity {

    // static
	static {
        resDir = ".txiayi";
        System.loadLibrary("xiayi");
		System.loadLibrary("curl");
    }
   

    //inherit function
	@Override
	protected int getImageResource() {
		return org.liujin.xiayi.downjoy.R.mipmap.wabbg;
	}
	
	@Override
	protected int getBackButtonText() {
		return R.string.close;
	}
	
	
	@Override
	public void exitGame() {
		exitgame();

	}

	@Override
	protected void backKeyDown() {
		// The back key only opens the SDK exit dialog; the game ends later, and only if that
		// dialog's callback reports code 2000.
		sdk.SdkExit();
	}

	@Override
	public void onDestroy() {
		// Releases the SDK client and nulls it before the superclass tears the activity down.
		sdk.exitGameInfo();
		super.onDestroy();
	}

	//JNI function
	private static native void nativeSetSdkLogin(boolean enable);
	
	public static native void exitgame();
	private static native void initExternalReportPath(String deviceID,
			String packetName, String versionCode, String versionName);
	
    private static native void nativeKeyBoardHide(int isBack);
    private static native void nativeSafeInsetLeft(int insetLeft);



    @Override
    public void nativeKeyBoardHide1(int isBack) {
    	nativeKeyBoardHide(isBack);
	}

	
	@Override
    protected void initExternalReportPath1(String deviceID, String packetName, String versionCode, String versionName) {
    	initExternalReportPath(deviceID, packetName, versionCode, versionName);
    }


    @Override
    protected void nativeSafeInsetLeft1(int insetLeft) {
        nativeSafeInsetLeft(insetLeft);
    }
    
    @Override
    protected void initSDK() {
    	// The native login flag is set before sdk.initSDK, which creates the sdk.instance that the
    	// overrides below use.
    	nativeSetSdkLogin(true);
    	sdk.initSDK();
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		sdk.instance.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if (sdk.instance != null) {
			sdk.instance.onPause();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		sdk.instance.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		sdk.instance.onActivityResult(requestCode, resultCode, data);
	}
   
}
