/*
 * Serializes a record as the header's key=value pairs followed by "type=N;". Each subclass sets
 * type in its constructor and appends its own fields after this base text.
 */
package f5game.lib.userrecord;

public abstract class UserRecord implements UserRecordConstant {
	public byte type;
	public UserRecordHeader header = null;

	public UserRecord(UserRecordHeader record) {
		header = record;
	}

	public String getContent() {
		StringBuffer sb = null;
		// With no header the text starts directly at the type field.
		if (header != null) {
			sb = new StringBuffer(header.getContent());
		} else {
			sb = new StringBuffer();
		}
		sb.append("type").append('=').append(type).append(';');
		return sb.toString();
	}
}
