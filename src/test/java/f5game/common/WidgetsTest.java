/*
 * Draws the game's widgets into a 720x1200 bitmap under Robolectric. A Leidian2Game is built
 * before each test so Common's scale, offsets and the MessageBox images are set, and the fake
 * clock moves 10 ms per frame so motions progress as in play. Helpers scale game units by S for
 * touches and pixel reads. Tests cover FadeOutTip's fade, drift and layout, MessageBox's drawing
 * and button placement, its close and confirm results sent to the delegate, and the wrapping done
 * by setTexts.
 */
package f5game.common;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;

import f5game.leidian2.Leidian2Game;
import f5game.leidian2.Utilities;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-hdpi")
public class WidgetsTest
{
	// The 480x800 game view drawn 1.5 times as large on a 720x1200 screen.
	static final float S = 1.5F;
	/**
	 * 480x800 dp at hdpi's density of 1.5 is 720x1200 pixels.
	 */
	Bitmap bmp = Bitmap.createBitmap(720, 1200, Bitmap.Config.ARGB_8888);
	Canvas canvas = new Canvas(bmp);
	Paint paint = new Paint();
	/**
	 * Results the delegate was given, in order, across all boxes of a test.
	 */
	List<Integer> told = new ArrayList<>();

	@Before
	public void setUp()
	{
		// Width 720 is at least 480, so the constructor picks the 480x800 layout with scale 1.5
		// and zero offsets, and loads the MessageBox images; the view itself is not kept.
		new Leidian2Game(Robolectric.buildActivity(Activity.class).setup().get());
	}

	void frames(int ms, Runnable draw)
	{
		// 100 ms is ten frames, each drawn on a freshly cleared bitmap, so pixels show only the
		// last frame.
		for (int t = 0; t < ms; t += 10)
		{
			ShadowSystemClock.advanceBy(Duration.ofMillis(10));
			bmp.eraseColor(0);
			draw.run();
		}
	}

	MessageBox box(int touchType)
	{
		MessageBox box = new MessageBox("Hi", touchType);
		box.setDelegate(b -> told.add(b.getResult()));
		// 100 ms of drawing lets the box's motions run before the test acts on it.
		frames(100, () -> box.draw(canvas, paint));
		return box;
	}

	static XMotionEvent touch(int action, float x, float y)
	{
		// Multiplying by S gives the pixel position whose conversion back in XMotionEvent lands on
		// x, y, since the offsets are zero.
		return new XMotionEvent(MotionEvent.obtain(0, 0, action, x * S, y * S, 0), 0);
	}

	int pixel(float x, float y)
	{
		return bmp.getPixel((int)(x * S), (int)(y * S));
	}

	void tap(MessageBox box, float x, float y)
	{
		// Down, up at the same point, then a cycle: the whole path a click takes before its
		// listener fires.
		box.handleEvent(touch(MotionEvent.ACTION_DOWN, x, y));
		box.handleEvent(touch(MotionEvent.ACTION_UP, x, y));
		box.cycle();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void tipFadesInHoldsFadesOutDriftingUp()
	{
		FadeOutTip tip = new FadeOutTip("Hi");
		tip.setPos(240, 400);
		// At 0.1, 0.6, 1.3 and 1.45 s: background alpha and height.
		int[] ms = { 100, 500, 700, 150 };
		int[] alpha = { 127, 255, 127, 0 };
		float[] y = { 395, 390, 375, 360 };
		for (int i = 0; i < ms.length; i++)
		{
			assertFalse(tip.isDone());
			frames(ms[i], () -> tip.visit(canvas, paint));
			assertEquals(y[i], tip.getPosY(), 0.5F);
			// Column 140 falls inside the background; the tolerance of 4 covers alpha rounding.
			assertEquals(alpha[i], Color.alpha(pixel(140, y[i])), 4);
		}
		assertTrue(tip.isDone());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void drawsTwoLineTipAndBoxWhereCodePlacesThem()
	{
		FadeOutTip tip = new FadeOutTip("A\nB");
		tip.setPos(240, 100);
		frames(600, () -> tip.visit(canvas, paint));
		// Drifted to y 90: three 20-tall strips from 60 to 120, framed at top and bottom only.
		int[] rows = { 55, 60, 66, 80, 100, 119, 125 };
		// The edge rows expect one colour and the inner rows another, with alpha masked off; rows
		// outside the strip stay cleared.
		int[] column = { 0, 0x8090A0, 0x203040, 0x203040, 0x203040, 0x8090A0, 0 };
		for (int i = 0; i < rows.length; i++)
		{
			assertEquals(column[i], pixel(140, rows[i]) & 0xFFFFFF);
		}

		MessageBox box = box(MessageBox.TOUCH_CONFIRM);
		// A down with no up leaves cancel pressed, not clicked, so the next draw shows its pressed
		// state.
		box.handleEvent(touch(MotionEvent.ACTION_DOWN, 330, 290));
		box.draw(canvas, paint);
		assertEquals(0xFF1E2A5A, pixel(30, 470)); // panel at (10, 290)
		assertEquals(0xFF2E9E3E, pixel(100, 295)); // OK at (96, 290), normal half
		assertEquals(0xFF601818, pixel(268, 270)); // cancel from (264, 265), pressed half
		// The label's text is counted by its white pixels rather than exact glyph positions.
		int white = 0;
		for (int x = 20; x < 80; x++)
		{
			for (int y = 245; y < 275; y++)
			{
				white += pixel(x, y) == Color.WHITE ? 1 : 0;
			}
		}
		assertTrue(white > 20); // the label, 30 above the panel's top
	}

	@Test
	public void closeBoxClosesOnTapOrBackAfterShrink()
	{
		// Way 0 closes with a tap and way 1 with the back key.
		for (int way = 0; way < 2; way++)
		{
			MessageBox box = box(MessageBox.TOUCH_CLOSE);
			if (way == 0)
			{
				// (5, 5) is outside the panel, yet it still closes a TOUCH_CLOSE box.
				tap(box, 5, 5);
			}
			else
			{
				assertTrue(box.handleKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0, KeyEvent.KEYCODE_BACK)));
				box.cycle();
			}
			// told accumulates over both ways, so after the second pass it holds two -1 results.
			assertEquals(Arrays.asList(-1, -1).subList(0, way + 1), told);
			// The close finishes after the shrink: the box is still open at 60 ms and closed by 80
			// ms.
			frames(60, () -> box.draw(canvas, paint));
			assertFalse(box.isClosed());
			frames(20, () -> box.draw(canvas, paint));
			assertTrue(box.isClosed());
		}
	}

	@Test
	public void confirmBoxTellsYesOrNoAndUnableIgnoresTaps()
	{
		MessageBox yes = box(MessageBox.TOUCH_CONFIRM);
		yes.handleEvent(touch(MotionEvent.ACTION_DOWN, 150, 310));
		// The up at (150, 400) is off OK, so the press is released and nothing fires.
		yes.handleEvent(touch(MotionEvent.ACTION_UP, 150, 400));
		yes.cycle();
		assertTrue(told.isEmpty()); // released off OK
		tap(yes, 150, 310);
		// A fresh box tapped on cancel reports RESULT_NO.
		tap(box(MessageBox.TOUCH_CONFIRM), 330, 290);
		MessageBox unable = box(MessageBox.TOUCH_UNABLE);
		tap(unable, 150, 310);
		// A TOUCH_UNABLE box adds nothing to told and stays open even after more frames.
		frames(100, () -> unable.draw(canvas, paint));
		assertEquals(Arrays.asList(MessageBox.RESULT_YES, MessageBox.RESULT_NO), told);
		assertFalse(unable.isClosed());
	}

	/**
	 * The timeout bounds the doubling loop and the wrapping.
	 */
	@Test(timeout = 10000)
	public void setTextsWrapsWideStringsToThePanel()
	{
		String wide = "The quick brown fox jumps over the lazy dog. ";
		// The text doubles until it is at least twice the panel's width, so it has to wrap into
		// several lines.
		while (Utilities.font20.stringWidth(wide) < 2 * MessageBox.messageRectImg.getWidth())
		{
			wide += wide;
		}
		MessageBox box = new MessageBox();
		box.setTexts(new String[] { "Hi", wide });
		assertEquals("Hi", box.text[0]);
		assertTrue(box.text.length > 2);
		String joined = "";
		for (int i = 1; i < box.text.length; i++)
		{
			// Each line must be narrower than the panel's width minus 40.
			assertTrue(Utilities.font20.stringWidth(box.text[i]) < MessageBox.messageRectImg.getWidth() - 40);
			joined += box.text[i];
		}
		// Joining the lines gives back the original text, so breaks neither drop nor add
		// characters, spaces included.
		assertEquals(wide, joined);
	}
}
