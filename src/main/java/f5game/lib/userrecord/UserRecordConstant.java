/*
 * Type codes that each record subclass sets in its constructor and UserRecord writes as "type=N;".
 */
package f5game.lib.userrecord;

public interface UserRecordConstant {
	public final static byte TYPE_RUN = 1;
	public final static byte TYPE_FEE = 2;
	public final static byte TYPE_ACT = 3;
}
