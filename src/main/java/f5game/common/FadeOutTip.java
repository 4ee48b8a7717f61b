/*
 * Short-lived floating tip: yellow text on a background built from ui/fadeOutTipBg.png that fades
 * in, holds, fades out and drifts upward. When the fade sequence ends, onMotionFinish sets bDone,
 * which isDone reports.
 */
package f5game.common;

import android.graphics.Bitmap;
import android.graphics.Color;

import f5game.motion.XDelayTime;
import f5game.motion.XFadeTo;
import f5game.motion.XFiniteTimeMotion;
import f5game.motion.XLabel;
import f5game.motion.XMotion;
import f5game.motion.XMotionDelegate;
import f5game.motion.XMotionNode;
import f5game.motion.XMoveBy;
import f5game.motion.XSequence;
import f5game.motion.XSprite;

public class FadeOutTip extends XSprite implements XMotionDelegate
{
	public static final Bitmap bgImg = XTool.createImage("ui/fadeOutTipBg.png");
	public boolean isDone()
	{
		return this.bDone;
	}
	
	public FadeOutTip(String text)
	{			
		this.tipString = text;
		this.bDone = false;
		
		// Font 18, or 12 on the 320x480 layout.
		int fontSize = 18;
		if(Common.viewType == Common.VIEW_320480)
		{
			fontSize = 12;
		}
		
		this.label = new XLabel(text, fontSize, 3);
		this.label.setLayout((byte)0);
		this.label.setColor(Color.YELLOW);
		addChild(this.label);
		
		// Two or more lines get a stretched background made from three horizontal thirds of the
		// image (top, repeated middle, bottom); a single line uses the image as it is.
		if(this.label.getLineNum() >= 2)
		{
			XSprite bgSprite = new XSprite();
			XSprite topSprite = new XSprite(bgImg);
			
			// dY is half the stack height: a 90 px image with 3 lines gives thirds of 30 and dY
			// 45, placing pieces at -45, -15, 15 and 45.
			int dY = topSprite.getTextureHeight() * label.getLineNum() / 6;
			topSprite.setTile(0, topSprite.getWidth(), topSprite.getTextureHeight()/3);
			topSprite.setPos(0.0F, -dY);
			
			XSprite[] sprites = new XSprite[label.getLineNum()];
			for (int i = 1; i <= label.getLineNum() - 1; i++) 
			{
				sprites[i] = new XSprite(bgImg);
				sprites[i].setTile(1, topSprite.getWidth(),  topSprite.getTextureHeight() / 3);
				sprites[i].setPos(0.0F, (topSprite.getTextureHeight() / 3) * i - dY);
				bgSprite.addChild(sprites[i]);
			}
			
			XSprite bottomSprite = new XSprite(bgImg);
			bottomSprite.setTile(2, topSprite.getWidth(), topSprite.getTextureHeight() / 3);
			bottomSprite.setPos(0.0F, dY);
			
			bgSprite.addChild(topSprite);
			bgSprite.addChild(bottomSprite);
			addChild(bgSprite, -1);
		}
		else
		{
			XSprite sprite = new XSprite(bgImg);
			addChild(sprite, -1);
		}
		
		float dur0 = 0.2F;
		float dur1 = 1.0F;
		float dur2 = 0.2F;
		XFiniteTimeMotion[] motions = new XFiniteTimeMotion[3];
		// Fade in over 0.2 s, hold 1 s, fade out over 0.2 s; tag 99 lets onMotionFinish pick out
		// this sequence.
		motions[0] = new XFadeTo(dur0, 1.0F);
		motions[1] = new XDelayTime(dur1);
		motions[2] = new XFadeTo(dur2, 0.0F);
		
		XSequence sequence = new XSequence(motions);
		sequence.tag = 99;
		sequence.setDelegate(this);
		runMotion(sequence);
		
		// Starts invisible so the fade-in rises from alpha 0.
		this.setAlpha(0.0F);

		motions = new XFiniteTimeMotion[3];
		// Rises 10 px while fading in and 30 more while fading out; both sequences last 1.4 s.
		motions[0] = new XMoveBy(dur0, 0.0F, -10F);
		motions[1] = new XDelayTime(dur1);
		motions[2] = new XMoveBy(dur2, 0.0F, -30F);

		sequence = new XSequence(motions);
		runMotion(sequence);
	}
	
	@Override 
	public void onMotionFinish(XMotion motion, XMotionNode sprite)
	{			
		// Only the fade sequence carries tag 99, so the move sequence ending does not set bDone.
		if (motion.tag == 99) 
		{
			this.bDone = true;
		}
	}
	
	String tipString;
	private XLabel label;
	boolean bDone;
}
