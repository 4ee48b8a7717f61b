/*
 * Is called from XMotion.finish when a motion ends, with the node the motion ran on.
 */
package f5game.motion;

public interface XMotionDelegate
{
	public void onMotionFinish(XMotion motion, XMotionNode node);
}
