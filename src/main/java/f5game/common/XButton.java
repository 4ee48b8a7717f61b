/*
 * Keeps a button's rectangle in game units, placed by position and anchor, and the byte status
 * that XButtonGroup moves between normal, pressed and clicked. contains tests touches that are
 * already in game units. draw picks the top or bottom half of the image and maps the rectangle to
 * screen pixels through Common.
 */
package f5game.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * A rectangle in game units that reacts to touches. An image button's image holds its states one
 * above the other: normal on top, pressed below. Status 2 means clicked until the group's cycle.
 */
public class XButton
{
	static final byte STATUS_NORMAL = 0;
	static final byte STATUS_PRESSED = 1;
	static final byte STATUS_CLICKED = 2;
	int x;
	int y;
	int width;
	int height;
	float anchorX;
	float anchorY;
	byte status;
	Bitmap img;
	XActionListener listener;
	
	public XButton(int x, int y, int w, int h)
	{
		this.x = x;
		this.y = y;
		this.width = w;
		this.height = h;
	}
	
	public static XButton createImgsButton(Bitmap img)
	{
		// The button is half the image's height because the image stacks two states; a 100x60
		// image gives a 100x30 button.
		XButton button = new XButton(0, 0, img.getWidth(), img.getHeight() / 2);
		button.img = img;
		return button;
	}
	
	public void setPos(int x, int y)
	{
		this.x = x;
		this.y = y;
	}
	
	public void setAnchorPoint(float x, float y)
	{
		this.anchorX = x;
		this.anchorY = y;
	}
	
	public void setActionListener(XActionListener listener)
	{
		this.listener = listener;
	}
	
	public void setStatus(byte status)
	{
		this.status = status;
	}
	
	float getLeft()
	{
		// With anchor 0.5 and width 80, x 100 gives left 60; the default anchor 0 makes x the left
		// edge.
		return this.x - this.anchorX * this.width;
	}
	
	float getTop()
	{
		return this.y - this.anchorY * this.height;
	}
	
	boolean contains(float px, float py)
	{
		// The left and top edges count as inside; the right and bottom edges do not.
		return px >= getLeft() && px < getLeft() + this.width && py >= getTop() && py < getTop() + this.height;
	}
	
	void draw(Canvas canvas, Paint paint)
	{
		// Pressed and clicked both show the lower half.
		int row = (this.status == STATUS_NORMAL) ? 0 : 1;
		// For height 30 and row 1, the source runs from pixel row 30 to row 60.
		Rect src = new Rect(0, row * this.height, this.width, (row + 1) * this.height);
		RectF dst = new RectF(Common.convertToTargetX(getLeft()), Common.convertToTargetY(getTop()), 
							  Common.convertToTargetX(getLeft() + this.width), Common.convertToTargetY(getTop() + this.height));
		canvas.drawBitmap(this.img, src, dst, paint);
	}
}
