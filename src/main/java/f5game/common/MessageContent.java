/*
 * Plain holder for a message's type, title, text and alignment byte.
 */
package f5game.common;

public class MessageContent
{
	public byte type;
	public String title;
	public String content;
	public byte align;
}
