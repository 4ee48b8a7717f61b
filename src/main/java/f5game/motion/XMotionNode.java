package f5game.motion;

/**
 * What motions run on; a delegate is told the node a finished motion ran on.
 */
public interface XMotionNode
{
}
