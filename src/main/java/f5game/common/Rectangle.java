/*
 * Integer rectangle; centre uses integer division, so x 0 and width 5 give 2.
 */
package f5game.common;

public class Rectangle
{
	public int x;
	public int y;
	public int width;
	public int height;

	public int getCenterX()
	{
		return this.x + this.width / 2;
	}

	public int getCenterY()
	{
		return this.y + this.height / 2;
	}
}
