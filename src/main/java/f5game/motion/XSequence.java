/*
 * Starts its first motion on start and carries each motion's leftover time into the next one,
 * which starts just before it is stepped. After the last motion it finishes and returns what is
 * left over.
 */
package f5game.motion;

/**
 * Runs its steps one after another; time left over by a step goes to the next.
 */
public class XSequence extends XMotion
{
	XFiniteTimeMotion[] motions;
	int index;
	
	public XSequence(XFiniteTimeMotion[] motions)
	{
		this.motions = motions;
	}
	
	void start(XSprite target)
	{
		super.start(target);
		this.index = 0;
		this.motions[0].start(target);
	}
	
	float step(float dt)
	{
		while ((dt = this.motions[this.index].step(dt)) >= 0.0F)
		{
			this.index++;
			if (this.index == this.motions.length)
			{
				finish();
				return dt;
			}
			
			this.motions[this.index].start(this.target);
		}
		
		return -1.0F;
	}
}
