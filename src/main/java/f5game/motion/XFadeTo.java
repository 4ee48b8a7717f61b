/*
 * Reads the node's alpha when it starts and blends linearly toward the target; from 1 to 0, t =
 * 0.25 gives 0.75.
 */
package f5game.motion;

/**
 * Changes the node's alpha to a value.
 */
public class XFadeTo extends XFiniteTimeMotion
{
	float from;
	float to;
	
	public XFadeTo(float duration, float alpha)
	{
		super(duration);
		this.to = alpha;
	}
	
	void start(XSprite target)
	{
		super.start(target);
		this.from = target.alpha;
	}
	
	void update(float t)
	{
		this.target.alpha = this.from * (1.0F - t) + this.to * t;
	}
}
