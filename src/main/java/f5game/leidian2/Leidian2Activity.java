/*
 * Starts the library, payment and user-record services in that order before building the game
 * view. Key presses go to the game first, and payment is shut down on destroy.
 */
package f5game.leidian2;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import f5game.lib.A5Lib;
import f5game.lib.pay.A5Pay;
import f5game.lib.userrecord.A5UserRecord;

/**
 * The launcher: sets the library, payment and records going, then shows the game.
 */
public class Leidian2Activity extends Activity
{
	private Leidian2Game game;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		A5Lib.init(this);
		A5Pay.init(this);
		A5UserRecord.init(this);
		A5UserRecord.reportRun();
		game = new Leidian2Game(this);
		setContentView(game);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Keys the current state doesn't take, back included, fall through to Activity's default
		// handling.
		return game.handleKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy()
	{
		// Payment exits before super.onDestroy, while the activity is still whole.
		A5Pay.exit(this);
		super.onDestroy();
	}
}
