/*
 * Splits its text into lines and works out its size in game units at construction, and again when
 * the line spacing or max width changes; draw scales each line to the screen. The anchor flags set
 * both the paint's alignment and the anchor point, so an anchored x is where the text starts, is
 * centred or ends.
 */
package f5game.motion;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import f5game.common.Common;

import java.util.ArrayList;

/**
 * A node that draws text in lines, split on '\n' and broken where a line would pass the max width.
 * The anchor reads as in J2ME: HCENTER 1, VCENTER 2, LEFT 4, RIGHT 8, TOP 16, BOTTOM 32.
 */
public class XLabel extends XSprite
{
	String text;
	int fontSize;
	int color = Color.BLACK;
	int lineSpace;
	int maxWidth;
	// 0: lines aligned as the anchor says.
	byte layout;
	ArrayList<String> lines = new ArrayList<String>();
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	public XLabel(String text, int fontSize, int anchor)
	{
		this.text = text;
		this.fontSize = fontSize;
		// HCENTER wins over RIGHT, and with neither set the text is left aligned; anchor 1|16
		// gives centred text with anchor point (0.5, 0).
		this.paint.setTextAlign((anchor & 1) != 0 ? Paint.Align.CENTER : (anchor & 8) != 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
		// Vertically, VCENTER wins over BOTTOM, and otherwise the top is the anchor.
		setAnchorPoint((anchor & 1) != 0 ? 0.5F : (anchor & 8) != 0 ? 1.0F : 0.0F,
				(anchor & 2) != 0 ? 0.5F : (anchor & 32) != 0 ? 1.0F : 0.0F);
		wrap();
	}
	
	public void setLayout(byte layout)
	{
		this.layout = layout;
	}
	
	public void setColor(int color)
	{
		this.color = color;
	}
	
	public int getLineNum()
	{
		return this.lines.size();
	}
	
	public void setPosY(float y)
	{
		this.posY = y;
	}
	
	public void setLineSpace(int lineSpace)
	{
		this.lineSpace = lineSpace;
		wrap();
	}
	
	public void setMaxWidth(int maxWidth)
	{
		this.maxWidth = maxWidth;
		wrap();
	}
	
	/**
	 * Cuts the text into lines, measured at the font size in game units, and sizes the label to them.
	 */
	void wrap()
	{
		this.paint.setTextSize(this.fontSize);
		// Undoes the horizontal scale that draw sets, so measurements are unscaled.
		this.paint.setTextScaleX(1.0F);
		this.lines.clear();
		this.width = 0;
		for (String s : this.text.split("\n"))
		{
			do
			{
				int n = s.length();
				// Drops characters from the end until the piece fits, keeping at least one, so a
				// lone over-wide character still forms a line; maxWidth 0 turns wrapping off.
				// Breaks may fall inside words.
				while (this.maxWidth > 0 && n > 1 && this.paint.measureText(s, 0, n) > this.maxWidth)
				{
					n--;
				}
				
				this.lines.add(s.substring(0, n));
				// The label is as wide as its widest line, rounded up.
				this.width = Math.max(this.width, (int)Math.ceil(this.paint.measureText(s, 0, n)));
				// The remainder loops until empty. A blank piece still adds one empty line because
				// the do body runs once, but String.split drops trailing empty pieces, so "A\n"
				// gives one line.
				s = s.substring(n);
			}
			while (s.length() > 0);
		}
		
		// No spacing is counted after the last line: 3 lines at size 20 with spacing 4 give 3*24 -
		// 4 = 68.
		this.height = this.lines.size() * (this.fontSize + this.lineSpace) - this.lineSpace;
	}
	
	void draw(Canvas canvas, Paint paint, float x, float y, float sx, float sy, float a)
	{
		this.paint.setTextSize(Common.convertToTargetHeight(this.fontSize * sy));
		// Sets the width scale relative to the height scale, so glyphs stretch as the node does
		// when sx and sy differ.
		this.paint.setTextScaleX(Common.convertToTargetWidth(sx) / Common.convertToTargetHeight(sy));
		this.paint.setColor(this.color);
		this.paint.setAlpha((int)(Color.alpha(this.color) * a));
		// Each line's baseline centres its ascent and descent in a fontSize-tall row.
		float base = Common.convertToTargetY(y) + (this.paint.getTextSize() - this.paint.ascent() - this.paint.descent()) / 2;
		// For centred text x moves to the middle of the label, and for right-aligned text to its
		// right edge, matching the paint's alignment.
		float tx = Common.convertToTargetX(x + this.anchorX * this.width * sx);
		for (int i = 0; i < this.lines.size(); i++)
		{
			// Row i sits (fontSize + lineSpace) * i game units below the first, scaled by sy.
			canvas.drawText(this.lines.get(i), tx, base + Common.convertToTargetHeight((this.fontSize + this.lineSpace) * i * sy), this.paint);
		}
	}
}
