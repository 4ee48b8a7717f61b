/*
 * Steps its sequence and, each time it ends, restarts it with the leftover time, so a long frame
 * can run several loops; the sequence's own delegate is told at every loop end.
 */
package f5game.motion;

/**
 * Restarts its sequence each time it ends, never ending itself.
 */
public class XRepeatForever extends XMotion
{
	XSequence motion;
	
	public XRepeatForever(XSequence motion)
	{
		this.motion = motion;
	}
	
	void start(XSprite target)
	{
		super.start(target);
		this.motion.start(target);
	}
	
	float step(float dt)
	{
		while ((dt = this.motion.step(dt)) >= 0.0F)
		{
			this.motion.start(this.target);
		}
		
		return -1.0F;
	}
}
