/*
 * Runs GenericFragmentActivity under Robolectric. It checks that a known screen id builds a
 * LocalActivity, that lifecycle and input calls reach whatever screen the private mLocalActivity
 * field holds, and that an unknown or missing id finishes the activity during onCreate while
 * destroy still completes.
 */
package com.teltavik.account.ui.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.teltavik.account.UnipayAccountPlatform;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GenericFragmentActivityTest
{
	/**
	 * Only onCreate runs here, so each test chooses which lifecycle steps follow.
	 */
	private static ActivityController<GenericFragmentActivity> create(Intent intent) {
		return Robolectric.buildActivity(GenericFragmentActivity.class, intent).create();
	}

	@Test
	public void knownScreenGetsLifecycleAndEventsAndBackFinishes() throws Exception {
		ActivityController<GenericFragmentActivity> c = create(new Intent()
				.putExtra(GenericFragmentActivity.DATA_ACTIVITYID, UnipayAccountPlatform.ACTIVITY_ID_SCREEN));
		GenericFragmentActivity a = c.get();
		// The screen is reached by reflection, as the field is private.
		Field screen = GenericFragmentActivity.class.getDeclaredField("mLocalActivity");
		screen.setAccessible(true);
		assertNotNull(screen.get(a));
		assertFalse(a.isFinishing());

		// Swap in a recording screen (the platform's onCreate is done) to see what is forwarded next.
		final List<String> got = new ArrayList<>();
		// The recorder answers false everywhere, so the activity's own defaults decide each
		// outcome.
		screen.set(a, new LocalActivity(a) {
			@Override public void onStart() { got.add("start"); }
			@Override public void onResume() { got.add("resume"); }
			@Override public boolean onKeyDown(int k, KeyEvent e) { got.add("down"); return false; }
			@Override public boolean onKeyUp(int k, KeyEvent e) { got.add("up"); return false; }
			@Override public boolean onTouchEvent(MotionEvent e) { got.add("touch"); return false; }
			@Override public boolean onBackPressed_() { got.add("back"); return false; }
		});
		c.start().resume();
		// The activity answers false, as neither the screen nor the default takes the touch.
		assertFalse(a.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
		// Not handled by the screen, the back key falls to the default: tracked on down, pressed on up.
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(a.isFinishing());
		// FLAG_TRACKING marks the up as ending a tracked press, which Activity's default needs
		// before it calls onBackPressed.
		assertTrue(a.onKeyUp(KeyEvent.KEYCODE_BACK, KeyEvent.changeFlags(
				new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK), KeyEvent.FLAG_TRACKING)));
		// Back reaches the screen through onBackPressed_ only on the key up, after onKeyUp.
		assertEquals(Arrays.asList("start", "resume", "touch", "down", "up", "back"), got);
		// Finishing happens only after the up, shown by the false check after the down.
		assertTrue(a.isFinishing());
	}

	@Test
	public void unknownOrMissingIdFinishesAtOnceAndIsDestroyedCleanly() {
		// One past the known id is not recognised by the activity.
		Intent unknown = new Intent().putExtra(GenericFragmentActivity.DATA_ACTIVITYID,
				UnipayAccountPlatform.ACTIVITY_ID_SCREEN + 1);
		// The second intent carries no id extra at all.
		for (Intent intent : new Intent[] { unknown, new Intent() }) {
			ActivityController<GenericFragmentActivity> c = create(intent);
			// Finishing is already set when create returns.
			assertTrue(c.get().isFinishing());
			// After finish() in onCreate, Android calls onDestroy and no other lifecycle step.
			c.destroy();
			// The check confirms destroy ran to the end after an early finish.
			assertTrue(c.get().isDestroyed());
		}
	}
}
