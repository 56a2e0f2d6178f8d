/*
 * Loads the native cocos2dcpp library before anything else runs. On creation the activity stores
 * itself in a static field and passes itself and a main-looper Handler to JniTestHelper.init, so
 * messages posted to that handler run on the UI thread. Codes 0 and 1 start a Unicom pay for
 * JniTestHelper.m_smsid, and the listener answers with GetBuy or GeFailure. Code 2 calls
 * CocosQuitGame and then closes the activity.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.unicom.dcLoader.Utils;

import talravo.smsPack.JniTestHelper;

public class AppActivity extends Activity {
	/**
	 * Null until onCreate runs; getLocalMacAddress dereferences it, so it must not be called
	 * before then.
	 */
	public static Activity d_activity;

	static {
		System.loadLibrary("cocos2dcpp");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		d_activity = this;
		JniTestHelper.init(this, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Any other code is ignored.
				switch (msg.what) {
				case 0:
				case 1:
					// 计费: 购买道具 m_smsid
					Utils.getInstances().pay(AppActivity.this, String.valueOf(JniTestHelper.m_smsid), payListener);
					break;
				case 2:
					JniTestHelper.CocosQuitGame();
					finish();
					break;
				}
			}
		});
	}

	private final Utils.UnipayPayResultListener payListener = new Utils.UnipayPayResultListener() {
		@Override
		public void PayResult(String code, int flag, int flag1, String error) {
			// flag 1 is paid; anything else failed or was cancelled.
			if (flag == 1) {
				JniTestHelper.GetBuy();
			} else {
				JniTestHelper.GeFailure();
			}
		}
	};

	/** The Wi-Fi MAC address, or the text "null" where the device gives none. */
	public static String getLocalMacAddress() {
		WifiManager wifi = (WifiManager) d_activity.getSystemService(Context.WIFI_SERVICE);
		return String.valueOf(wifi.getConnectionInfo().getMacAddress());
	}
}
