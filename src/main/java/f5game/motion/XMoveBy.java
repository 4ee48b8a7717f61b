/*
 * Records the node's position when it starts and moves it linearly by the offset; from (240, 400)
 * by (0, -40), it sits at (240, 380) halfway.
 */
package f5game.motion;

/**
 * Moves the node by an offset.
 */
public class XMoveBy extends XFiniteTimeMotion
{
	float dx;
	float dy;
	float startX;
	float startY;
	
	public XMoveBy(float duration, float dx, float dy)
	{
		super(duration);
		this.dx = dx;
		this.dy = dy;
	}
	
	void start(XSprite target)
	{
		super.start(target);
		this.startX = target.posX;
		this.startY = target.posY;
	}
	
	void update(float t)
	{
		this.target.setPos(this.startX + this.dx * t, this.startY + this.dy * t);
	}
}
