/*
 * Holds what every motion shares. A node's update starts a motion on its first visit by giving it
 * a target, then steps it each frame with the seconds since its last step. finish hands the motion
 * and its node to the delegate.
 */
package f5game.motion;

/**
 * A change run on a node over time; its delegate is told when it ends.
 */
public abstract class XMotion
{
	public int tag;
	XMotionDelegate delegate;
	XSprite target;
	/**
	 * Uptime in ms of the last step; runMotion and each update set it.
	 */
	long time;
	
	public void setDelegate(XMotionDelegate delegate)
	{
		this.delegate = delegate;
	}
	
	/**
	 * Takes the start values from the target.
	 */
	void start(XSprite target)
	{
		this.target = target;
	}
	
	/**
	 * Advances by dt seconds. Returns the time left over once the motion has ended, else -1.
	 */
	abstract float step(float dt);
	
	void finish()
	{
		if (this.delegate != null)
		{
			this.delegate.onMotionFinish(this, this.target);
		}
	}
}
