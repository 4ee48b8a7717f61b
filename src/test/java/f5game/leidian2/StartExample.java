/*
 * Runs one short session for a person to watch. It grants phone-state and internet access, sets
 * the SIM's subscriber id from the imsi property, launches, taps the screen centre, presses back,
 * lets five update intervals pass and then tears the activity down.
 */
package f5game.leidian2;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import f5game.common.Common;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as a device would and prints its log: mvn -q test -Dtest=StartExample [-Dimsi=...].
 * Not a test: surefire's default includes skip it. With stubs/ReportServer.java running on 8085,
 * the run record arrives there.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample
{
	@Test
	public void start() throws Exception
	{
		// Sends Robolectric's captured Log output to the console as it happens.
		ShadowLog.stream = System.out;
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET);
		shadowOf(app.getSystemService(TelephonyManager.class)).setSubscriberId(System.getProperty("imsi", "460001234567890"));
		
		ActivityController<Leidian2Activity> controller = Robolectric.buildActivity(Leidian2Activity.class).setup();
		Leidian2Activity activity = controller.get();
		long t = SystemClock.uptimeMillis();
		// 160,235 is the middle of Robolectric's default 320x470 screen, sent through the decor
		// view as a real touch would be.
		activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 235, 0));
		activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 160, 235, 0));
		// Both down and up are sent, as a device sends for a key press.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5 * Common.INTERVAL_UPDATE));
		// Running the full pause, stop and destroy path lets any exit-time work run and log.
		controller.pause().stop().destroy();
		// The record is posted from the sender's own thread.
		Thread.sleep(1500);
	}
}
