/*
 * Adds up elapsed seconds and turns them into update's fraction.
 */
package f5game.motion;

/**
 * A motion that lasts a duration in seconds; update gets the fraction done, 0 to 1.
 */
public abstract class XFiniteTimeMotion extends XMotion
{
	float duration;
	float elapsed;
	
	XFiniteTimeMotion(float duration)
	{
		this.duration = duration;
	}
	
	void start(XSprite target)
	{
		super.start(target);
		this.elapsed = 0.0F;
	}
	
	float step(float dt)
	{
		this.elapsed += dt;
		if (this.elapsed < this.duration)
		{
			update(this.elapsed / this.duration);
			return -1.0F;
		}
		
		update(1.0F);
		finish();
		// With a duration of 0.5, elapsed 0.4 and dt 0.3, the total is 0.7: update(1) runs, the
		// delegate is told, and 0.2 is returned.
		return this.elapsed - this.duration;
	}
	
	abstract void update(float t);
}
