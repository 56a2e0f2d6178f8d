// Stand-in for the Unicom billing SDK, which is not served. It bills nothing: every pay answers
// unpaid through the listener. Each call is logged under the tag "unipay".
package com.unicom.dcLoader;

import android.content.Context;
import android.util.Log;

public class Utils {
	private static Utils instance = new Utils();

	public interface UnipayPayResultListener {
		void PayResult(String code, int flag, int flag1, String error);
	}

	protected Utils() {
	}

	public static Utils getInstances() {
		return instance;
	}

	public void initSDK(Context context, UnipayPayResultListener listener) {
		Log.i("unipay", "initSDK");
	}

	public void pay(Context context, String code, UnipayPayResultListener listener) {
		Log.i("unipay", "pay " + code);
		listener.PayResult(code, 2, 0, "no billing service in this build");
	}
}
