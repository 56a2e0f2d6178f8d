// Stand-in for Umeng's game analytics agent (see README): it logs each call under the tag "umeng".
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent {
	public static void startLevel(String level) {
		Log.i("umeng", "startLevel " + level);
	}

	public static void failLevel(String level) {
		Log.i("umeng", "failLevel " + level);
	}

	public static void finishLevel(String level) {
		Log.i("umeng", "finishLevel " + level);
	}

	public static void use(String item, int amount, double price) {
		Log.i("umeng", "use " + item + " " + amount + " " + price);
	}

	public static void onPause(Context context) {
		Log.i("umeng", "onPause " + context);
	}

	public static void onResume(Context context) {
		Log.i("umeng", "onResume " + context);
	}
}
