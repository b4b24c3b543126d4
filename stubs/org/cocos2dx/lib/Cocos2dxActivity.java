/*
 * Stand-in for the Cocos2d-x engine's activity (engine and renderer are not rebuilt here):
 * a plain Activity.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.app.AlertDialog;

public class Cocos2dxActivity extends Activity {

	/**
	 * Shows the dialog at once; Cocos2d-x instead posts it through its handler.
	 */
	public void showDialog(String title, String message) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
