/*
 * Float rectangle with an exact centre: x 0 and width 5 give 2.5.
 */
package f5game.common;

public class RectangleF
{
	public float x;
	public float y;
	public float width;
	public float height;

	public float getCenterX()
	{
		return this.x + this.width / 2.0F;
	}

	public float getCenterY()
	{
		return this.y + this.height / 2.0F;
	}
}
