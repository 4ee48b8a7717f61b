/*
 * Common identity fields written at the start of every record, e.g.
 * "uid=abc;num=null;gid=42;ver=3;op=1;dpi=720x1280;".
 */
package f5game.lib.userrecord;

public class UserRecordHeader {
	public byte opType;
	public String userID = "";
	public String lineNum = "";
	public String gameID = "";
	public int version = 0;
	/**
	 * Has no default, so it is written as "dpi=null;" unless init sets it.
	 */
	public String dpi;

	public String getContent() {
		StringBuffer sb = new StringBuffer();
		sb.append("uid").append('=').append(userID).append(';');
		sb.append("num").append('=').append(lineNum).append(';');
		sb.append("gid").append('=').append(gameID).append(';');
		sb.append("ver").append('=').append(version).append(';');
		sb.append("op").append('=').append(opType).append(';');
		sb.append("dpi").append('=').append(dpi).append(';');

		return sb.toString();
	}
}
