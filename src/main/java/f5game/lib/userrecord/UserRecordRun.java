/*
 * Run record with type 1. It adds a first=1 or first=0 flag after the base text.
 */
package f5game.lib.userrecord;

public class UserRecordRun extends UserRecord {
	public UserRecordRun(UserRecordHeader header) {
		super(header);
		type = TYPE_RUN;
	}

	/**
	 * Set by reportRun from the stored first-run marker.
	 */
	public boolean bFirstRun = false;

	@Override
	public String getContent() {

		String base = super.getContent();
		StringBuffer sb = new StringBuffer(base);
		sb.append("first").append('=').append(bFirstRun ? 1 : 0).append(';');

		return sb.toString();
	}
}
