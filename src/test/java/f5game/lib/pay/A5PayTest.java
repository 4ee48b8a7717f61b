/*
 * Checks which billing channel A5Pay picks from the SIM's subscriber id and the manifest's
 * a5_pay_type, and that each channel's SDK result reaches the A5PayCallback with the index that
 * was paid for. The SDKs here are steered by static flags. start rebuilds the setup for each case,
 * and unpaid resets the flags after every test.
 */
package f5game.lib.pay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;

import cn.game189.sms.SMS;
import com.multimode_billing_sms.ui.MultiModePay;
import com.unicom.dcLoader.Utils;
import mm.purchasesdk.Purchase;

import f5game.lib.A5Lib;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class A5PayTest {
	private Activity activity;
	/**
	 * Holds the last callback as {result, index}; pay clears it first, so a missing callback stays
	 * null.
	 */
	private int[] got;
	private final A5PayCallback callback = (result, index) -> got = new int[]{result, index};

	// Starts as a game does, with the SIM's IMSI and the manifest's a5_pay_type (null keeps the manifest's).
	private void start(String imsi, String payType) {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf(activity.getSystemService(TelephonyManager.class)).setSubscriberId(imsi);
		Bundle meta = shadowOf(activity.getPackageManager())
				.getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData;
		if (payType != null) {
			meta.putString("a5_pay_type", payType);
		}
		meta.putString("ct_channel_id", "channel: MC123456");
		// A5Pay's availability table is static, so it is cleared to keep one case's channels from
		// carrying into the next.
		Arrays.fill(A5Pay.bPayAvailable, false);
		A5Lib.init(activity);
		A5Pay.init(activity);
	}

	private int[] pay(int index) {
		got = null;
		A5Pay.pay(index, callback);
		// Callbacks posted to the main looper arrive only once it is idled.
		idle();
		return got;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void unpaid() {
		// The SDK flags are static and outlive each test, so every test starts unpaid.
		Utils.paid = Purchase.paid = SMS.paid = SMS.cancel = false;
		MultiModePay.result = 2;
	}

	@Test
	public void channelFollowsSimAndPayType() {
		// WoPay's SDK set to pay and MmPay's not: a paid result shows the pay went to WoPay.
		Utils.paid = true;
		// Each row is IMSI, a5_pay_type, expected pay type and expected result; the last row
		// expects type 0, where pay fails.
		Object[][] cases = {
			{"460010000000001", "pay: cu, mm", A5Pay.TYPE_CU, A5Pay.PAY_SUCCESS},
			{"460030000000001", "pay: mm, CT", A5Pay.TYPE_CT, A5Pay.PAY_SUCCESS},
			{"460030000000001", "pay: mm, cm", A5Pay.TYPE_CM, A5Pay.PAY_SUCCESS},
			{"460000000000001", "cm: MM", A5Pay.TYPE_MM, A5Pay.PAY_FAILD},
			{"460020000000001", "pay: cu, ct", (byte) 0, A5Pay.PAY_FAILD},
		};
		for (Object[] c : cases) {
			start((String) c[0], (String) c[1]);
			// Lets init work posted to the main looper finish before the type is read and pay is
			// tried.
			idle();
			assertEquals((String) c[1], c[2], A5Pay.getPayType());
			assertArrayEquals((String) c[1], new int[]{(Integer) c[3], 1}, pay(1));
		}
	}

	@Test
	public void woPayReachesCallback() {
		start("460000000000001", null);
		assertArrayEquals(new int[]{A5Pay.PAY_FAILD, 5}, pay(5));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付失败:"));
		Utils.paid = true;
		assertArrayEquals(new int[]{A5Pay.PAY_SUCCESS, 7}, pay(7));
		A5Pay.exit(activity);
	}

	@Test
	public void mmPayFailsBeforeInitThenOrders() {
		start("460000000000001", "pay: mm");
		got = null;
		A5Pay.pay(3, callback);
		// Asserted before idling: the MM SDK's init has not finished yet, and the failure comes
		// back at once.
		assertArrayEquals(new int[]{A5Pay.PAY_FAILD, 3}, got);
		idle();
		assertArrayEquals(new int[]{A5Pay.PAY_FAILD, 4}, pay(4));
		Purchase.paid = true;
		assertArrayEquals(new int[]{A5Pay.PAY_SUCCESS, 6}, pay(6));
		A5Pay.exit(activity);
	}

	@Test
	public void ctPaySendsChannelAndMapsResults() {
		start("460030000000001", null);
		CtPay ct = new CtPay(activity);
		int[] expected = {A5Pay.PAY_FAILD, A5Pay.PAY_CANCEL, A5Pay.PAY_SUCCESS};
		for (int i = 0; i < 3; i++) {
			SMS.cancel = i == 1;
			SMS.paid = i == 2;
			got = null;
			ct.pay(2, callback);
			idle();
			assertArrayEquals(new int[]{expected[i], 2}, got);
		}
		// The fee code carries MC123456, the ct_channel_id value after its 'channel: ' prefix.
		assertEquals("21121105511022208769911022208701901MC123456000000000000000000000000", SMS.feeCode);
		SMS.exited = false;
		ct.exit(activity);
		assertTrue(SMS.exited);
	}

	@Test
	public void cuPayMapsResultsAndDismissesDialog() {
		start("460010000000001", null);
		CuPay cu = new CuPay(activity);
		// CU result codes 1 to 4 map in order to success, failure, timeout and cancel, and each
		// one closes the progress dialog.
		int[] expected = {A5Pay.PAY_SUCCESS, A5Pay.PAY_FAILD, A5Pay.PAY_TIMEOUT, A5Pay.PAY_CANCEL};
		for (int code = 1; code <= 4; code++) {
			MultiModePay.result = code;
			MultiModePay.dismissed = false;
			got = null;
			cu.pay(8, callback);
			idle();
			assertArrayEquals(new int[]{expected[code - 1], 8}, got);
			assertTrue(MultiModePay.dismissed);
		}
	}
}
