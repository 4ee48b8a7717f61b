/*
 * Checks the records A5UserRecord posts. Each body starts with a header of user id, phone number,
 * game, version, operator, screen and record type, followed by the run, fee or act fields. setUp
 * points a5_report_url at a local server whose handler queues each body. next takes them one at a
 * time, so records can be matched in the order they were sent.
 */
package f5game.lib.userrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.sun.net.httpserver.HttpServer;

import f5game.lib.A5Lib;
import f5game.lib.pay.A5Pay;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class A5UserRecordTest {
	private final BlockingQueue<String> bodies = new LinkedBlockingQueue<String>();
	private HttpServer server;
	private Application app;

	@Before
	public void setUp() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Only /report is served, so a record reaches the queue only if the path from the metadata
		// is used.
		server.createContext("/report", exchange -> {
			bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager tm = app.getSystemService(TelephonyManager.class);
		shadowOf(tm).setSubscriberId("460011234567890");
		// This number becomes num= in the header; the subscriber id gives op=1.
		shadowOf(tm).setLine1Number("13800000000");
		metaData().putString("a5_report_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/report");
	}

	/**
	 * Tests edit this before calling init, so the next init sees the changes.
	 */
	private Bundle metaData() {
		return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData;
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	/**
	 * Same order as a launch: A5Lib before A5UserRecord.
	 */
	private void init() {
		A5Lib.init(app);
		A5UserRecord.init(app);
	}

	private String next() throws InterruptedException {
		// Records are posted asynchronously, so this waits up to ten seconds and fails the test if
		// none arrives.
		String body = bodies.poll(10, TimeUnit.SECONDS);
		assertNotNull("no record arrived", body);
		return body;
	}

	@Test
	@Config(qualifiers = "w640dp-h360dp")
	public void initBuildsHeaderWithStoredUserId() throws Exception {
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		init();
		A5UserRecord.reportRecordAct(1, 2, "x");
		// The 640x360 screen is reported as 360x640, the shorter side first, as 320x470 is in
		// Leidian2Test.
		assertTrue(next().startsWith("uid=a1b2c3;num=13800000000;gid=1001;ver=1;op=1;dpi=360x640;type=3;"));

		// The stored id is reused; without it the fixed emulator ANDROID_ID falls to the device id.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		init();
		A5UserRecord.reportRecordAct(1, 2, "x");
		assertTrue(next().startsWith("uid=a1b2c3;"));
		// Clearing UserRecord_PREFS drops the stored id, so the next init derives it anew.
		app.getSharedPreferences("UserRecord_PREFS", 0).edit().clear().commit();
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
		init();
		A5UserRecord.reportRecordAct(1, 2, "x");
		assertTrue(next().startsWith("uid=860000000000001;"));

		// Neither gives a random UUID.
		app.getSharedPreferences("UserRecord_PREFS", 0).edit().clear().commit();
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(null);
		init();
		A5UserRecord.reportRecordAct(1, 2, "x");
		// 36 characters of hex digits and dashes, the length of a UUID's text form.
		assertTrue(next().matches("uid=[0-9a-f-]{36};.*"));
	}

	@Test
	public void reportRunPostsFirstOnlyOnce() throws Exception {
		init();
		A5UserRecord.reportRun();
		assertTrue(next().endsWith(";type=1;first=1;"));
		// The flag is written on the first run and read on the next.
		assertEquals("true", app.getSharedPreferences("UserRecord_PREFS", 0).getString("hasFirstRun", null));
		A5UserRecord.reportRun();
		assertTrue(next().endsWith(";type=1;first=0;"));
	}

	@Test
	public void reportRecordFeePostsAndReachesAnalytics() throws Exception {
		metaData().putString("a5_pay_type", "pay: cu");
		init();
		// A5Pay.init needs an Activity, so one is built just for it.
		A5Pay.init(Robolectric.buildActivity(Activity.class).setup().get());
		A5UserRecord.reportRecordFee(3, "Gold", 600, true, false);
		String body = next();
		// The arguments become price=600, activate=1 and success=0 (true, false); paytype=1
		// follows from the 'pay: cu' setting.
		assertTrue(body, body.contains(";type=2;feeid=3;feename=Gold;price=600;activate=1;success=0;paytype=1;"));
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UMGameAgent");
		// The same fee also reaches the analytics agent, which logs it under its class name.
		assertEquals("pay: money=600.0, item=Gold, number=1, price=1.0, source=1",
				logs.get(logs.size() - 1).msg);
	}

	@Test
	public void reportRecordActPostsAct() throws Exception {
		init();
		A5UserRecord.reportRecordAct(4, 7, "boss");
		assertTrue(next().contains(";type=3;act1id=4;act2id=7;actname=boss;"));
	}

	@Test
	public void recordsInARowArriveInOrder() throws Exception {
		init();
		A5UserRecord.reportRun();
		A5UserRecord.reportRecordAct(1, 1, "a");
		A5UserRecord.reportRecordFee(1, "b", 1, true, true);
		// Three calls made back to back must arrive in call order, so no send may overtake
		// another.
		assertTrue(next().contains(";type=1;"));
		assertTrue(next().contains(";type=3;"));
		assertTrue(next().contains(";type=2;"));
	}
}
