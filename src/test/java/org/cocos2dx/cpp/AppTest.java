/*
 * Robolectric tests that start whatever activity the manifest launches, drive the static
 * JniTestHelper entry points, and judge the outcomes only by log lines under the tags unipay, game
 * and umeng. Every test relies on start having created the activity, because its onCreate
 * registers the handler the helper posts to. Logs must be read through logs so that posted
 * messages have run first. One test swaps the private Utils singleton by reflection and restores
 * it afterwards.
 */
package org.cocos2dx.cpp;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.unicom.dcLoader.Utils;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiInfo;

import talravo.smsPack.JniTestHelper;

/** The app as its manifest starts it, with the stand-ins of stubs/ (they log under "game", "unipay", "umeng"). */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private Activity activity;

	@Before
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The launch intent comes from the manifest, so the first test also checks which
		// application and activity the packaged app really starts with.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// setup drives create, start and resume, so AppActivity.onCreate has registered with
		// JniTestHelper before any test body runs.
		activity = Robolectric.buildActivity(launcher, launch).setup().get();
	}

	private static List<String> logs(String tag) {
		// Posted handler messages stay queued until the main looper is idled; without this, a pay
		// or quit posted by the helper would not have logged yet.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> messages = new ArrayList<>();
		// All entries for the tag since the test began are returned, which is why later assertions
		// repeat lines that were checked earlier.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void startsFromTheLaunchIntentAndHandlesPosts() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
		assertEquals(AppActivity.class, activity.getClass());
		JniTestHelper.setSMS(3);
		assertEquals(asList("pay 3"), logs("unipay"));
	}

	@Test
	public void carrierChannelPicksBilling() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// Paired row by row with channels: an empty operator gives 0, 46007 gives 1, 46001 gives 2
		// and 46011 gives 3.
		String[] operators = {"", "46004", "46000", "46002", "46007", "46020", "46001", "46006", "46003", "46005", "46011"};
		int[] channels = {0, 0, 1, 1, 1, 1, 2, 2, 3, 3, 3};
		for (int i = 0; i < operators.length; i++) {
			shadowOf(phone).setSimOperator(operators[i]);
			// The operator is the failure message, so a failure names the row that broke.
			assertEquals(operators[i], channels[i], CmgameApplication.getOperatorChannelId(app));
		}
		// An absent SIM gives 0 even though the operator left from the last row, 46011, would give
		// 3.
		shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		assertEquals(0, CmgameApplication.getOperatorChannelId(app));
		((CmgameApplication) app).onCreate();
		shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
		((CmgameApplication) app).onCreate();
		// With operator 46011, onCreate is expected neither to initialise the billing SDK nor to
		// load libmegjb.so under either SIM state.
		assertEquals(asList(), logs("unipay"));
		assertFalse(loaded("libmegjb.so"));

		shadowOf(phone).setSimOperator("46001");
		((CmgameApplication) app).onCreate();
		assertEquals(asList("initSDK"), logs("unipay"));

		shadowOf(phone).setSimOperator("46000");
		((CmgameApplication) app).onCreate();
		// Channel 1 is expected to load libmegjb.so and add no second initSDK line. The earlier
		// assertFalse must come first, because a loaded library stays mapped for the rest of the
		// process.
		assertTrue(loaded("libmegjb.so"));
		assertEquals(asList("initSDK"), logs("unipay"));
	}

	private static boolean loaded(String library) throws Exception {
		// On Linux, /proc/self/maps lists every file mapped into this JVM, so a native library
		// appears there by name once it is loaded.
		return new String(Files.readAllBytes(Paths.get("/proc/self/maps"))).contains(library);
	}

	@Test
	public void purchaseEndsInFailureUnlessPaid() throws Exception {
		JniTestHelper.setSMS(5);
		assertEquals(asList("pay 5"), logs("unipay"));
		// The default Utils answers pay with flag 2, which the listener turns into GeFailure.
		assertEquals(asList("GeFailure"), logs("game"));

		// Replaces the private static singleton that getInstances returns with one that reports
		// flag 1. The finally block restores it because the static field would otherwise carry
		// over into later tests.
		Field instance = Utils.class.getDeclaredField("instance");
		instance.setAccessible(true);
		Object unpaid = instance.get(null);
		instance.set(null, new Utils() {
			@Override
			public void pay(Context context, String code, UnipayPayResultListener listener) {
				Log.i("unipay", "paid " + code);
				listener.PayResult(code, 1, 0, null);
			}
		});
		try {
			JniTestHelper.setSMSQD(6);
			assertEquals(asList("pay 5", "paid 6"), logs("unipay"));
			assertEquals(asList("GeFailure", "GetBuy"), logs("game"));
		} finally {
			instance.set(null, unpaid);
		}
	}

	@Test
	public void quitEndsTheGameAndOtherCodesBuyOrDoNothing() {
		JniTestHelper.setQuitGame(7);
		JniTestHelper.setQuitGame(1);
		// Of these three codes, exactly two are expected to start a pay, and none quits, since the
		// activity stays open.
		JniTestHelper.setQuitGame(0);
		// The pay code is the helper's current m_smsid, not the argument passed to setQuitGame.
		String pay = "pay " + JniTestHelper.m_smsid;
		assertEquals(asList(pay, pay), logs("unipay"));
		assertEquals(asList("GeFailure", "GeFailure"), logs("game"));
		assertFalse(activity.isFinishing());

		// Expected to post code 2, whose branch calls CocosQuitGame and then finish.
		JniTestHelper.QuitGame();
		assertEquals(asList("GeFailure", "GeFailure", "CocosQuitGame"), logs("game"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void analyticsReportLevelsEventsAndItems() {
		// Sixteen codes give fourteen lines, so 0 and 15 report nothing. Codes 12 to 14 repeat the
		// level events with the level named boss4 instead of 4.
		int[] codes = {1, 2, 3, 12, 13, 14, 4, 7, 5, 6, 8, 9, 10, 11, 0, 15};
		for (int m : codes) {
			JniTestHelper.sendUM(m, 4);
		}
		JniTestHelper.CocosOnPause();
		JniTestHelper.CocosOnResume();
		assertEquals(asList("startLevel 4", "failLevel 4", "finishLevel 4", "startLevel boss4", "failLevel boss4",
				"finishLevel boss4", "onEvent 1 {farthest pass=4} " + activity, "onEvent 2 {wujin end pass=4} " + activity,
				"use zhaDan 4 0.0", "use xingXing 4 0.0", "use miniyaoshui 4 0.0", "use jdf 4 0.0", "use ptdx 4 0.0",
				"use ptdf 4 0.0", "onPause " + activity, "onResume " + activity), logs("umeng"));
	}

	@Test
	public void macAddressIsSentUnlessNone() {
		JniTestHelper.getMacAddr();
		// Robolectric's default Wi-Fi info reports 02:00:00:00:00:00.
		assertEquals(asList("sendMac 02:00:00:00:00:00"), logs("game"));

		WifiInfo none = ShadowWifiInfo.newInstance();
		shadowOf(none).setMacAddress(null);
		shadowOf((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(none);
		JniTestHelper.getMacAddr();
		// With no MAC the list gains no line, so the text "null" returned by getLocalMacAddress is
		// expected not to be sent.
		assertEquals(asList("sendMac 02:00:00:00:00:00"), logs("game"));
	}

	@Test
	public void sdPathOnlyWithTheCardMounted() {
		// Until the storage state is set to mounted, no path is expected.
		assertNull(JniTestHelper.getSDPath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals(Environment.getExternalStorageDirectory().getPath(), JniTestHelper.getSDPath());
	}
}
