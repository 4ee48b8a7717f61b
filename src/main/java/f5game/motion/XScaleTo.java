/*
 * Records both scales when it starts and blends each linearly toward its target; from 1 to 2, t =
 * 0.5 gives 1.5.
 */
package f5game.motion;

/**
 * Changes the node's x and y scales to values.
 */
public class XScaleTo extends XFiniteTimeMotion
{
	float fromX;
	float fromY;
	float toX;
	float toY;
	
	public XScaleTo(float duration, float sx, float sy)
	{
		super(duration);
		this.toX = sx;
		this.toY = sy;
	}
	
	void start(XSprite target)
	{
		super.start(target);
		this.fromX = target.scaleX;
		this.fromY = target.scaleY;
	}
	
	void update(float t)
	{
		this.target.setScaleX(this.fromX * (1.0F - t) + this.toX * t);
		this.target.setScaleY(this.fromY * (1.0F - t) + this.toY * t);
	}
}
