// Stand-in for Umeng's analytics agent (see README): it logs each event under the tag "umeng".
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
	public static void onEvent(Context context, String eventId, Map<String, String> values) {
		Log.i("umeng", "onEvent " + eventId + " " + values + " " + context);
	}
}
