/*
 * Launches Leidian2Activity under Robolectric and checks what start-up leaves behind: the operator
 * and pay type from the SIM, the run record posted to a local HTTP server, the first-run flag, the
 * game view and the layout picked for the screen. The second test drives the game loop with two
 * logging states to check that calls reach only the current state, in order. The permission and
 * subscriber id from setUp must be in place before any activity is built.
 */
package f5game.leidian2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;

import f5game.client.A5GameState;
import f5game.common.Common;
import f5game.common.XMotionEvent;
import f5game.lib.A5Lib;
import f5game.lib.pay.A5Pay;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Leidian2Test
{
	private Application app;
	
	@Before
	public void setUp()
	{
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf(app.getSystemService(TelephonyManager.class)).setSubscriberId("460001234567890");
	}
	
	@Test
	public void launchSetsLibraryRecordsAndGame() throws Exception
	{
		BlockingQueue<String> bodies = new LinkedBlockingQueue<String>();
		// Port 0 takes any free port, which getAddress() reads back for the report URL; each
		// posted body is queued so the test can wait on it.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			bodies.add(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		// Written into the package's metadata before the activity is built, so the record posted
		// at launch comes to this server.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo
				.metaData.putString("a5_report_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
		
		Activity activity = Robolectric.buildActivity(Leidian2Activity.class).setup().get();
		assertEquals(A5Lib.OP_CM, A5Lib.getOperator());
		assertEquals(A5Pay.TYPE_CM, A5Pay.getPayType());
		// The tail carries op=0 for this SIM, the 320x470 screen and first=1; poll waits because
		// the record arrives asynchronously.
		assertTrue(bodies.poll(10, TimeUnit.SECONDS).endsWith("gid=1001;ver=1;op=0;dpi=320x470;type=1;first=1;"));
		assertEquals("true", app.getSharedPreferences("UserRecord_PREFS", 0).getString("hasFirstRun", null));
		assertSame(Common.getGame(), ((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0));
		// Robolectric's 320x470 screen: the small layout, scaled down to 470 high, centred across.
		assertEquals(Common.VIEW_320480, Common.viewType);
		assertEquals(320, Common.viewWidth);
		assertEquals(480, Common.viewHeight);
		assertEquals(470 / 480f, Common.viewScaleX, 1e-6);
		assertEquals(470 / 480f, Common.viewScaleY, 1e-6);
		// Worked out: 320 × 470 / 480 ≈ 313 wide, leaving (320 − 313) / 2 ≈ 3 on each side.
		assertEquals(3, Common.viewOffX);
		assertEquals(0, Common.viewOffY);
		
		RuntimeEnvironment.setQualifiers("w480dp-h854dp");
		Robolectric.buildActivity(Leidian2Activity.class).setup();
		// The result is first=0 because the first launch stored hasFirstRun in this same
		// application.
		assertTrue(bodies.poll(10, TimeUnit.SECONDS).endsWith("first=0;"));
		assertEquals(Common.VIEW_480800, Common.viewType);
		assertEquals(1f, Common.viewScaleX, 1e-6);
		// The 480x800 layout fits at scale 1 and is centred down the 854-high screen: (854 − 800)
		// / 2 = 27.
		assertEquals(27, Common.viewOffY);
		server.stop(0);
	}
	
	@Test
	public void gameRunsTheCurrentState()
	{
		Activity activity = Robolectric.buildActivity(Leidian2Activity.class).setup().get();
		Leidian2Game game = Common.getGame();
		StringBuilder log = new StringBuilder();
		assertFalse(game.handleKeyDown(KeyEvent.KEYCODE_MENU, null));
		game.setGameState(new LogState("a", log));
		// The log expects a.cleanup before b.init, so replacing a state ends the old one first.
		game.setGameState(new LogState("b", log));
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		long t = SystemClock.uptimeMillis();
		// The state is expected to see only the up event (action 1), back at 100,200.
		game.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, Common.convertToTargetX(100), Common.convertToTargetY(200), 0));
		game.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, Common.convertToTargetX(100), Common.convertToTargetY(200), 0));
		// One update interval of looper time gives one b.cycle; startsWith allows later entries
		// after it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Common.INTERVAL_UPDATE));
		assertTrue(log.toString(), log.toString().startsWith("a.init;a.cleanup;b.init;b.key 82;b.event 1 100,200;b.cycle;"));
		game.draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
		assertTrue(log.toString().endsWith("b.draw;"));
	}
	
	static class LogState implements A5GameState
	{
		String name;
		StringBuilder log;
		
		LogState(String name, StringBuilder log)
		{
			this.name = name;
			this.log = log;
		}
		
		public void init() { log.append(name + ".init;"); }
		public void cleanup() { log.append(name + ".cleanup;"); }
		public void cycle() { log.append(name + ".cycle;"); }
		public void draw(Canvas canvas, Paint paint) { log.append(name + ".draw;"); }
		
		public boolean handleEvent(XMotionEvent me)
		{
			// Rounded so that float error from converting to screen coordinates and back still
			// logs 100,200.
			log.append(name + ".event " + me.getAction() + " " + Math.round(me.getX()) + "," + Math.round(me.getY()) + ";");
			return true;
		}
		
		public boolean handleKeyDown(int keyCode, KeyEvent msg)
		{
			log.append(name + ".key " + keyCode + ";");
			return true;
		}
	}
}
