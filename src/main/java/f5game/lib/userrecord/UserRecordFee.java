/*
 * Fee record with type 2. It appends fee id, name, price, activation and success flags, pay type
 * and pData after the base text.
 */
package f5game.lib.userrecord;

public class UserRecordFee extends UserRecord {

	public UserRecordFee(UserRecordHeader header) {
		super(header);
		type = TYPE_FEE;
	}

	public int feeID = 0;
	public String feeName = "";
	public int price = 0;
	public boolean bActivate = false; //是否计费成立
	public boolean bSuccess = false; //是否成功
	public byte payType;
	public String pData = "";

	@Override
	public String getContent() {
		String base = super.getContent();
		StringBuffer sb = new StringBuffer(base);
		sb.append("feeid").append('=').append(feeID).append(';');
		sb.append("feename").append('=').append(feeName).append(';');
		sb.append("price").append('=').append(price).append(';');
		// Both flags are written as 1 or 0, not true or false, e.g. "activate=1;success=0;".
		sb.append("activate").append('=').append(bActivate ? 1 : 0).append(';');
		sb.append("success").append('=').append(bSuccess ? 1 : 0).append(';');
		// The byte is appended as a decimal number.
		sb.append("paytype").append('=').append(payType).append(';');
		sb.append("pdata").append('=').append(pData).append(';');

		return sb.toString();
	}
}
