/*
 * Each visit first advances the node's own motions, then works out its corner, scales and alpha
 * from the parent's, draws itself and visits its children in list order. Motions added by
 * runMotion start on the first visit and are dropped once step reports an end; cleanup clears
 * motions and children recursively. Subclasses override draw, which gets the corner, scales and
 * alpha already combined.
 */
package f5game.motion;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;

import f5game.common.Common;

import java.util.ArrayList;

/**
 * A node with a position, anchor point, scale, alpha, an optional bitmap (or one tile of it), children
 * drawn in z order and the motions it runs. Children are placed from its top-left corner and share its
 * scale and alpha.
 */
public class XSprite implements XMotionNode
{
	Bitmap bitmap;
	/**
	 * When null, drawBitmap takes the whole bitmap as the source.
	 */
	Rect tile;
	int width;
	int height;
	float posX;
	float posY;
	/**
	 * By default the position is the centre of the node.
	 */
	float anchorX = 0.5F;
	float anchorY = 0.5F;
	float scaleX = 1.0F;
	float scaleY = 1.0F;
	float alpha = 1.0F;
	/**
	 * Recorded by addChild to keep the children list sorted.
	 */
	int z;
	ArrayList<XSprite> children = new ArrayList<XSprite>();
	ArrayList<XMotion> motions = new ArrayList<XMotion>();
	
	public XSprite()
	{
	}
	
	public XSprite(Bitmap bitmap)
	{
		this.bitmap = bitmap;
		this.width = bitmap.getWidth();
		this.height = bitmap.getHeight();
	}
	
	public void addChild(XSprite child)
	{
		addChild(child, 0);
	}
	
	/**
	 * Lower z is drawn first; a child goes after those of the same z.
	 */
	public void addChild(XSprite child, int z)
	{
		child.z = z;
		int i = this.children.size();
		// Walks back past children with a higher z. With children at z 0, 0, 2, adding z 1 goes to
		// index 2, and adding z 0 goes after both zeros.
		while (i > 0 && this.children.get(i - 1).z > z)
		{
			i--;
		}
		
		this.children.add(i, child);
	}
	
	public void setPos(float x, float y)
	{
		this.posX = x;
		this.posY = y;
	}
	
	public float getPosX()
	{
		return this.posX;
	}
	
	public float getPosY()
	{
		return this.posY;
	}
	
	/**
	 * Fractions of the node's width and height that sit at its position.
	 */
	public void setAnchorPoint(float x, float y)
	{
		this.anchorX = x;
		this.anchorY = y;
	}
	
	/**
	 * Shows tile index of the bitmap cut into w by h cells, counted row by row.
	 */
	public void setTile(int index, int w, int h)
	{
		// A bitmap 200 wide cut into cells 50 wide has 4 columns, so index 5 is at x 50, one row
		// of h down.
		int cols = this.bitmap.getWidth() / w;
		int x = index % cols * w;
		int y = index / cols * h;
		this.tile = new Rect(x, y, x + w, y + h);
		this.width = w;
		this.height = h;
	}
	
	public int getWidth()
	{
		return this.width;
	}
	
	public int getTextureHeight()
	{
		// The full bitmap's height, not the tile's; a node without a bitmap fails here.
		return this.bitmap.getHeight();
	}
	
	public void setAlpha(float alpha)
	{
		this.alpha = alpha;
	}
	
	public void setScaleX(float scaleX)
	{
		this.scaleX = scaleX;
	}
	
	public void setScaleY(float scaleY)
	{
		this.scaleY = scaleY;
	}
	
	/**
	 * The motion takes its start values on the node's next visit; its time counts from now.
	 */
	public void runMotion(XMotion motion)
	{
		// Timing starts now, so the first step's dt counts from this call, not from the node's
		// creation.
		motion.time = SystemClock.uptimeMillis();
		this.motions.add(motion);
	}
	
	public void cleanup()
	{
		this.motions.clear();
		for (int i = 0; i < this.children.size(); i++)
		{
			this.children.get(i).cleanup();
		}
		
		this.children.clear();
	}
	
	public void visit(Canvas canvas, Paint paint)
	{
		// Draw overrides change the paint's colour and alpha; getColor holds both, so resetting it
		// restores the paint for the caller.
		int color = paint.getColor();
		visit(canvas, paint, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
		paint.setColor(color);
	}
	
	/**
	 * ox, oy: the parent's top-left corner in game units; sx, sy, a: the parent's drawn scales and alpha.
	 */
	void visit(Canvas canvas, Paint paint, float ox, float oy, float sx, float sy, float a)
	{
		// Motions advance before the position is read, so their changes show in this same frame.
		update();
		float x = ox + this.posX * sx;
		float y = oy + this.posY * sy;
		sx *= this.scaleX;
		sy *= this.scaleY;
		a *= this.alpha;
		// With a parent corner of (100, 50), parent scale 2 and a child at (10, 5) with anchor 0.5
		// and size 20x10, x = 120 - 20 = 100 and y = 60 - 10 = 50.
		x -= this.anchorX * this.width * sx;
		y -= this.anchorY * this.height * sy;
		draw(canvas, paint, x, y, sx, sy, a);
		for (int i = 0; i < this.children.size(); i++)
		{
			this.children.get(i).visit(canvas, paint, x, y, sx, sy, a);
		}
	}
	
	/**
	 * Advances each motion by the seconds since it last moved, dropping those that end.
	 */
	void update()
	{
		long now = SystemClock.uptimeMillis();
		// Goes over a copy, because motions are removed during the loop.
		for (XMotion motion : this.motions.toArray(new XMotion[0]))
		{
			float dt = (now - motion.time) / 1000.0F;
			motion.time = now;
			// A null target means the motion has not started; it takes its start values from this
			// node now.
			if (motion.target == null)
			{
				motion.start(this);
			}
			
			// Any non-negative result means the motion ended; the leftover time is discarded here.
			if (motion.step(dt) >= 0.0F)
			{
				this.motions.remove(motion);
			}
		}
	}
	
	/**
	 * x, y: the node's top-left corner in game units.
	 */
	void draw(Canvas canvas, Paint paint, float x, float y, float sx, float sy, float a)
	{
		if (this.bitmap != null)
		{
			// The paint's alpha alone changes; a = 0.5 gives 127.
			paint.setAlpha((int)(255 * a));
			canvas.drawBitmap(this.bitmap, this.tile, new RectF(Common.convertToTargetX(x), Common.convertToTargetY(y),
					Common.convertToTargetX(x + this.width * sx), Common.convertToTargetY(y + this.height * sy)), paint);
		}
	}
}
