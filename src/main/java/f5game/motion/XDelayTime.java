/*
 * Its update does nothing, so inside a sequence it only spends its duration.
 */
package f5game.motion;

/**
 * Waits for its duration.
 */
public class XDelayTime extends XFiniteTimeMotion
{
	public XDelayTime(float duration)
	{
		super(duration);
	}
	
	void update(float t)
	{
	}
}
