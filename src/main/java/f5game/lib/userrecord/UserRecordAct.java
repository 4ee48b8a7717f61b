/*
 * Action record with type 3. It appends its two ids, name and pData to the base text, e.g.
 * "...type=3;act1id=2;act2id=5;actname=boss;pdata=;".
 */
package f5game.lib.userrecord;

public class UserRecordAct extends UserRecord {
	public UserRecordAct(UserRecordHeader record) {
		super(record);
		type = TYPE_ACT;
	}

	public int act1ID = 0;
	public int act2ID = 0;
	public String actName = "";
	/**
	 * Not set by reportRecordAct, so it is written empty unless the caller assigns it.
	 */
	public String pData = "";

	@Override
	public String getContent() {
		String base = super.getContent();
		StringBuffer sb = new StringBuffer(base);
		sb.append("act1id").append('=').append(act1ID).append(';');
		sb.append("act2id").append('=').append(act2ID).append(';');
		sb.append("actname").append('=').append(actName).append(';');
		sb.append("pdata").append('=').append(pData).append(';');

		return sb.toString();
	}
}
