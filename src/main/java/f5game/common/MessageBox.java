/*
 * Message panel whose touch type picks its buttons: none, a full-view close button with a bobbing
 * skip marker, or confirm and cancel. Input, per-step updates and drawing come in through
 * handleEvent, handleKeyDown, cycle and draw. A button press records the result, notifies the
 * delegate, then runs close(), whose shrink animation ends by setting the flag isClosed reports.
 * The static bitmaps must be set before any constructor runs, since every constructor reads
 * messageRectImg.
 */
package f5game.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.KeyEvent;

import f5game.leidian2.Utilities;
import f5game.motion.XColorRect;
import f5game.motion.XFiniteTimeMotion;
import f5game.motion.XLabel;
import f5game.motion.XMotion;
import f5game.motion.XMotionDelegate;
import f5game.motion.XMotionNode;
import f5game.motion.XMoveBy;
import f5game.motion.XRepeatForever;
import f5game.motion.XScaleTo;
import f5game.motion.XSequence;
import f5game.motion.XSprite;

import java.util.Vector;

public class MessageBox implements XActionListener, XMotionDelegate
{
	public static final int TOUCH_UNABLE = 0;
	public static final int TOUCH_CLOSE = 1;
	public static final int TOUCH_CONFIRM = 2;
	public static final int RESULT_YES = 0;
	public static final int RESULT_NO = 1;
	public static final int TITLE_TIP = 0;
	public static final int TITLE_WARN = 1;
	public static final int TITLE_SHARE = 2;
	public static final int DEFAULT_TITLE = 0;
	public static final int TAG_FINISH = 999;
	public static Bitmap messageRectImg;
	public static Bitmap messageSkipImg;
	public static Bitmap messageGirlImg;
	public static Bitmap msgOKImg;
	public static Bitmap msgCancelImg;
	Bitmap rectImg;
	String title;
	String text[];
	/**
	 * Panel image width, set by both constructors; setTexts wraps against it.
	 */
	int width;
	int height;
	int titleX;
	int titleY;
	int posX;
	int posY;
	XSprite skipSprite;
	Bitmap titleImg;
	public int touchType;
	public int titleType;
	XButton closeBtn;
	XButton cancelBtn;
	XButton confirmBtn;
	XButtonGroup buttonGroup;
	public int tag = -1;
	/**
	 * Stays -1 unless confirm or cancel is pressed; the full-view close button leaves it at -1, so
	 * getResult tells a plain close from a yes or no.
	 */
	private int result = -1;
	private MessageBoxDelegate delegate = null;
	int lineSpace = 3;
	
	public MessageBox()
	{
		this.width = messageRectImg.getWidth();
	}
	
	public int getResult()
	{
		return result;
	}

	public void setDelegate(MessageBoxDelegate delegate)
	{
		this.delegate = delegate;
	}

	/**
	 * Greedy wrap with font20 to the panel's width - 40. Each chunk is the longest prefix narrower than the
	 * limit; strings that already fit stay whole. An empty array gives an empty text.
	 */
	public void setTexts(String[] texts)
	{
		// Example: a 300 px panel wraps at 260, so a string measuring 500 splits into pieces each
		// narrower than 260.
		int maxWidth = this.width - 40;
		
		
		Vector<String>vTexts = new Vector();
		int i;
		for (i = 0; i < texts.length; i++)
		{
			String s = texts[i];
			if (Utilities.font20.stringWidth(s) > maxWidth)
			{
				while (s.length() > 0)
				{
					int j;
					// j ends as the length of the longest prefix still under maxWidth; all the
					// work is in the loop condition.
					for (j = 0; 
						 ((j + 1 <= s.length()) && (Utilities.font20.stringWidth(s.substring(0, j + 1)) < maxWidth)); 
						 j++)
					{
					}

					vTexts.addElement(s.substring(0, j));
					if (j >= s.length()) s = "";
					else
					{
						s = s.substring(j, s.length());
					}
				}
			}
			else
			{
				vTexts.addElement(s);
			}
		}

		this.text = new String[vTexts.size()];
		for (i = 0; i < vTexts.size(); i++)
		{
			this.text[i] = vTexts.elementAt(i);
		}
	}
	
	
	public MessageBox(String content)
	{
		this(content, TOUCH_CLOSE);	
	}
	
	public MessageBox(String content, int touchType)
	{
		this.width = messageRectImg.getWidth();
		this.layerSprite = new XSprite();
		// Black rectangle over the whole view, set to alpha 0 below, so it sits in the tree
		// without showing.
		this.colorRect = new XColorRect(0, 0, Common.viewWidth, Common.viewHeight, Color.BLACK);
		this.layerSprite.addChild(this.colorRect);
		
		// Anchored at its bottom-right, this sprite's right edge sits 60 px past the view's right
		// edge (40 on the 320x480 layout), its bottom on the view's bottom.
		float px = Common.viewWidth+60;
		float py = Common.viewHeight;
		if(Common.viewType == Common.VIEW_320480)
		{
			px = Common.viewWidth+40;
		}
		
		XSprite messageGirlSprite = new XSprite(messageGirlImg);
		messageGirlSprite.setAnchorPoint(1.0F, 1.0F);
		messageGirlSprite.setPos(px, py);
		this.layerSprite.addChild(messageGirlSprite);
		
		// Panel origin: (10, 290), or (7, 174) on the 320x480 layout.
		px = 10F;
		py = 290F;
		if(Common.viewType == Common.VIEW_320480)
		{
			px = 7;
			py = 174F;
		}
		this.messageSprite = new XSprite();
		this.messageSprite.setAnchorPoint(0.0F, 0.0F);
		this.messageSprite.setPos(px, py);	
		
		this.layerSprite.addChild(this.messageSprite);
		
		XSprite rectSprite = new XSprite(messageRectImg);
		rectSprite.setAnchorPoint(0.0F, 0.0F);
		this.messageSprite.addChild(rectSprite);
		
		// Label starts 10 px in (7 on the small layout) at half the panel height; font size and
		// wrap width drop from 24 and 270 to 16 and 186 there.
		px = 10F;
		py = messageRectImg.getHeight()>>1;
		int fontSize = 24;
		int maxWidth = 270;
		if(Common.viewType == Common.VIEW_320480)
		{
			px = 7;
			fontSize = 16;
			maxWidth = 186;
		}
		
		this.label = new XLabel(content, fontSize, 6);
		this.label.setPos(px, py);
		this.label.setColor(Color.WHITE);
		this.label.setLineSpace(this.lineSpace);
		this.label.setMaxWidth(maxWidth);
		this.messageSprite.addChild(this.label, 1);
		
		// Must run after messageSprite and label exist, because TOUCH_CLOSE adds the skip sprite
		// to messageSprite and TOUCH_CONFIRM moves the label.
		this.setTouchType(touchType);
		
		float dur0 = 0.05F;
		float dur1 = 0.02F;
		this.colorRect.setAlpha(0.0F);
		// Opening: from the starting scale set below, 0.001 wide by 0.2 high, the panel widens to
		// full width over 0.05 s, then grows to full height over 0.02 s.
		XFiniteTimeMotion[] motions = new XFiniteTimeMotion[2];
		motions[0] = new XScaleTo(dur0, 1.0F, 0.2F);
		motions[1] = new XScaleTo(dur1, 1.0F, 1.0F);
		XSequence sequence = new XSequence(motions);
		this.messageSprite.setScaleX(0.001F);
		this.messageSprite.setScaleY(0.2F);					
		this.messageSprite.runMotion(sequence);
	}
	
	private XLabel label;
	/**
	 * Overrides what setTouchType chose; when false, handleEvent passes nothing to the buttons.
	 */
	public void setClosabale(boolean bClosable)
	{
		this.bClosable = bClosable;
	}
	
	/**
	 * The delegate is cleared first, so no later onMessageBoxClose fires. TAG_FINISH on the final
	 * shrink step makes onMotionFinish set bClosed.
	 */
	public void close()
	{
		setDelegate(null);
		
		float dur0 = 0.02F;
		float dur1 = 0.05F;
		XFiniteTimeMotion[] motions = new XFiniteTimeMotion[2];
		// Reverse of the opening: flatten to 0.2 high over 0.02 s, then shrink almost to nothing
		// over 0.05 s.
		motions[0] = new XScaleTo(dur0, 1.0F, 0.2F);
		motions[1] = new XScaleTo(dur1, 0.001F, 0.002F);
		motions[1].tag = TAG_FINISH;
		motions[1].setDelegate(this);
		XSequence sequence = new XSequence(motions);
		this.messageSprite.runMotion(sequence);
		// Set as the shrink starts, so handleEvent ignores taps for its whole length.
		bClosing = true;
	}
	
	private boolean bClosable;
	private boolean bClosed;
	private boolean bClosing;
	private float alpha = 1.0F;
	
	public boolean isClosed()
	{
		return bClosed;
	}

	private int bgNum;
	
	/**
	 * Touches reach the buttons only while closable and neither closing nor closed, so a second
	 * tap during the shrink cannot fire another press.
	 */
	public void handleEvent(XMotionEvent me)
	{
		if(bClosable)
		{
			if(!bClosed && !bClosing)
			{
				if(this.buttonGroup != null)
				{
					this.buttonGroup.handleEvent(me);
				}
			}
		}
	}
	
	public void cleanup()
	{
		if(this.layerSprite != null)
		{
			this.layerSprite.cleanup();
		}
	}
	
	/**
	 * Back is consumed in every touch type; only a TOUCH_CLOSE box has a close button to mark
	 * clicked, so elsewhere back does nothing more.
	 */
	public boolean handleKeyDown(int keyCode, KeyEvent msg)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if (this.closeBtn != null)
			{
				this.closeBtn.setStatus(XButton.STATUS_CLICKED);
			}
			
			return true;
		}
		
		return false;
	}
	
	public void cycle()
	{
		if(this.buttonGroup != null)
		{
			this.buttonGroup.cycle();
		}
	}
	
	/**
	 * Buttons are drawn after the layer sprite, so they appear over the panel.
	 */
	public void draw(Canvas canvas, Paint paint)
	{
		if(this.layerSprite != null)
		{
			this.layerSprite.visit(canvas, paint);
		}
		
		if(this.buttonGroup != null)
		{
			this.buttonGroup.draw(canvas, paint);
		}
	}	
	
	public void setTouchType(int type)
	{
		this.touchType = type;
		// Later calls reuse the group and clear its buttons, and all three button fields are
		// nulled so old references cannot match in actionPerformed.
		if(this.buttonGroup == null)
		{
			this.buttonGroup = new XButtonGroup();
		}
		else
		{
			this.buttonGroup.removeAllButton();
		}
		
		this.closeBtn = null;
		this.confirmBtn = null;
		this.cancelBtn = null;
		if(this.touchType == TOUCH_UNABLE)
		{
			this.bClosable = false;
		}
		else if(this.touchType == TOUCH_CLOSE)
		{
			this.bClosable = true;
			
			// The close button spans the whole view, so a tap anywhere closes the box.
			this.closeBtn = new XButton(0, 0, Common.viewWidth, Common.viewHeight);
			this.closeBtn.setActionListener(this);
			this.buttonGroup.addButton(this.closeBtn);

			// Skip marker anchored at its bottom-right, 25 px in from the panel's right and 20 px
			// up from its bottom (16 and 12 on the small layout).
			float px = messageRectImg.getWidth()-25;
			float py = messageRectImg.getHeight()-20;
			if(Common.viewType == Common.VIEW_320480)
			{
				px = messageRectImg.getWidth() - 16;
				py = messageRectImg.getHeight() - 12;
			}
			
			this.skipSprite = new XSprite(messageSkipImg);
			this.skipSprite.setAnchorPoint(1.0F, 1.0F);
			this.skipSprite.setPos(px, py);
			this.messageSprite.addChild(this.skipSprite);
			
			float dur0 = 0.1F;
			float dur1 = 0.5F;
			XFiniteTimeMotion[] motions = new XFiniteTimeMotion[2];
			// Drops 10 px in 0.1 s and rises 10 px in 0.5 s, netting zero, so repeating forever
			// keeps it bobbing in place.
			motions[0] = new XMoveBy(dur0, 0.0F, 10F);
			motions[1] = new XMoveBy(dur1, 0.0F, -10F);
			XSequence sequence = new XSequence(motions);
			XRepeatForever repeatForever = new XRepeatForever(sequence);
			this.skipSprite.runMotion(repeatForever);			
		}
		else if(this.touchType == TOUCH_CONFIRM)
		{	
			this.bClosable = true;
			
			// Confirm and cancel are created only when layerSprite exists, which the no-argument
			// constructor leaves null. Both are measured from the panel's horizontal centre: OK sits
			// 24 plus its own width left of it; cancel sits 24 to the right.
			if(this.layerSprite != null)
			{
				float offY = -30F;
				this.label.setPosY(offY);
				
				this.confirmBtn = XButton.createImgsButton(msgOKImg);
				this.confirmBtn.setPos((int)(this.messageSprite.getPosX()+(messageRectImg.getWidth()>>1)-24-msgOKImg.getWidth()), 
									   (int)this.messageSprite.getPosY());
				this.confirmBtn.setActionListener(this);
				this.buttonGroup.addButton(this.confirmBtn);
				
				this.cancelBtn = XButton.createImgsButton(msgCancelImg);
				this.cancelBtn.setAnchorPoint(0.0F, 0.5F);
				this.cancelBtn.setPos((int)(this.messageSprite.getPosX()+(messageRectImg.getWidth()>>1)+24), 
									  (int)this.messageSprite.getPosY());
				this.cancelBtn.setActionListener(this);
				this.buttonGroup.addButton(this.cancelBtn);
			}
		}
	}
	
	XColorRect colorRect;
	XSprite layerSprite;
	XSprite messageSprite;
	
	/**
	 * Each branch records the result, then tells the delegate, then closes; the order matters
	 * because close() clears the delegate, and the delegate already sees the result through
	 * getResult.
	 */
	public void actionPerformed(XActionEvent e)
	{
		Object ob = e.getSource();
		if(ob == this.closeBtn)
		{
			if (this.delegate != null)
			{
				this.delegate.onMessageBoxClose(this);
			}
			
			close();
		}
		else if(ob == this.confirmBtn)
		{
			this.result = RESULT_YES;
			
			if (this.delegate != null)
			{
				this.delegate.onMessageBoxClose(this);
			}
			
			close();
		}
		else if(ob == this.cancelBtn)
		{
			this.result = RESULT_NO;
			
			if (this.delegate != null)
			{
				this.delegate.onMessageBoxClose(this);
			}
			
			close();
		}
	}
	
	@Override
	public void onMotionFinish(XMotion motion, XMotionNode sprite)
	{
		if ((motion.tag == 99) && (sprite == this))
		{
			close();
		}
		
		if ((sprite == this.messageSprite) && (motion.tag == TAG_FINISH))
		{
			this.bClosed = true;
		}
	}
}
