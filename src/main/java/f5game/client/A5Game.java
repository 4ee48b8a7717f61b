/*
 * Game contract: takes key presses and swaps in the current A5GameState.
 */
package f5game.client;

import android.view.KeyEvent;

public interface A5Game
{
	public boolean handleKeyDown(int keyCode, KeyEvent msg);
	
	public void setGameState(A5GameState state);
}
