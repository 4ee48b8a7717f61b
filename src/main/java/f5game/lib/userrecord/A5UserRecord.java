/*
 * Collects device and app identity once into a shared header, builds run, fee and action records
 * on top of it, and reports each one. Fee records also go to Umeng game analytics, and every
 * record's text is posted to a URL read from the manifest meta-data. init must run before any
 * other method, since ownerContext, recordHeader and httpPost stay null until then.
 */
package f5game.lib.userrecord;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.umeng.analytics.game.UMGameAgent;

import f5game.lib.A5Lib;
import f5game.lib.pay.A5Pay;
import f5game.net.http.A5HttpPost;

import java.util.UUID;

public abstract class A5UserRecord {
	private static final String PREFS_USER_ID = "userID";
	private static final String PREFS_FILE = "UserRecord_PREFS";
	private static final String PREFS_FIRST_RUN = "hasFirstRun";

	private static final String KEY_REPORT_URL = "a5_report_url";
	private static final String KEY_GAME_ID = "a5_game_id";
	/**
	 * Set by loadConfig from manifest meta-data; either stays null if its key is absent or the
	 * lookup throws.
	 */
	private static String reportURL = null;
	private static String gameID = null;

	private static Context ownerContext = null;

	private static A5HttpPost httpPost = null;

	private static UserRecordHeader recordHeader = null;

	private final static int SLEEP_TIME = 500;

	public static void init(Context context) {

		ownerContext = context;

		// Must run before the header is built, because the header copies gameID.
		loadConfig();

		recordHeader = new UserRecordHeader();
		recordHeader.userID = getUserID(ownerContext);
		recordHeader.lineNum = getLineNum(ownerContext);
		recordHeader.gameID = gameID;
		recordHeader.version = A5Lib.getVersionCode();
		recordHeader.opType = A5Lib.getOperator();
		recordHeader.dpi = getDPI(ownerContext);

		httpPost = new A5HttpPost(SLEEP_TIME);
	}

	/**
	 * If the manifest has no meta-data, metaData is null and getString throws; the catch swallows
	 * that and leaves the fields as they were.
	 */
	private static void loadConfig() {
		try {
			ApplicationInfo appInfo = ownerContext.getPackageManager()
					.getApplicationInfo(ownerContext.getPackageName(),
							PackageManager.GET_META_DATA);
			Bundle bundle = appInfo.metaData;
			reportURL = bundle.getString(KEY_REPORT_URL);
			Log.v("A5UserRecord", "KEY_REPORT_URL: " + reportURL);
			String temp = bundle.getString(KEY_GAME_ID);
			if (temp != null) {
				// Keeps the trimmed text after the first colon, so "abc: 42" gives "42"; without a
				// colon indexOf is -1 and the whole string is trimmed.
				gameID = temp.substring(temp.indexOf(':') + 1).trim();
			} else {
				gameID = null;
			}
			Log.v("A5UserRecord", "KEY_GAME_ID: " + gameID);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void reportRun() {
		UserRecordRun urr = new UserRecordRun(recordHeader);

		SharedPreferences settings = ownerContext.getSharedPreferences(
				PREFS_FILE, Context.MODE_PRIVATE);
		String hasFirstRun = settings.getString(PREFS_FIRST_RUN, null);
		// A missing key marks the first launch; commit writes it at once so every later call
		// reports bFirstRun false.
		if (hasFirstRun == null) {
			urr.bFirstRun = true;

			settings.edit().putString(PREFS_FIRST_RUN, "true").commit();
		} else {
			urr.bFirstRun = false;
		}

		report(urr);
	}

	public static UserRecordFee createRecordFee() {
		UserRecordFee rf = new UserRecordFee(recordHeader);
		// Stamps the record with the pay type A5Pay reports at creation time.
		rf.payType = A5Pay.getPayType();
		return rf;
	}

	public static void reportRecordFee(int feeID, String feeName, int price,
			boolean bActivate, boolean bSuccess) {
		UserRecordFee urf = createRecordFee();
		urf.feeID = feeID;
		urf.feeName = feeName;
		urf.price = price;
		urf.bActivate = bActivate;
		urf.bSuccess = bSuccess;

		report(urf);
	}

	public static UserRecordAct createRecordAct() {
		return new UserRecordAct(recordHeader);
	}

	public static void reportRecordAct(int act1ID, int act2ID, String actName) {
		UserRecordAct ura = createRecordAct();
		ura.act1ID = act1ID;
		ura.act2ID = act2ID;
		ura.actName = actName;

		report(ura);
	}
	
	public static void reportRecord(UserRecord record) {
		// Only fee records are forwarded to Umeng; run and action records pass through untouched.
		if (record instanceof UserRecordFee) {
			UserRecordFee feeRecord = (UserRecordFee) record;
			// 友盟统计支付
			UMGameAgent.pay(feeRecord.price,
					feeRecord.feeName, 1, 1.0, feeRecord.payType);
		}
	}

	private static String getDPI(Context context) {
		int realWidth = context.getResources().getDisplayMetrics().widthPixels;
		int realHeight = context.getResources().getDisplayMetrics().heightPixels;

		// Puts the shorter side first, so a 1920x1080 landscape screen gives "1080x1920" in either
		// orientation.
		if (realWidth > realHeight) {
			int temp = realWidth;
			realWidth = realHeight;
			realHeight = temp;
		}

		return realWidth + "x" + realHeight;
	}

	/**
	 * Chosen once and cached in preferences. It is ANDROID_ID unless that is null or the one
	 * excluded value, then the telephony device ID, then a random UUID. Later calls return the
	 * stored value.
	 */
	private static String getUserID(Context context) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
		String userID = settings.getString(PREFS_USER_ID, null);
		if (userID == null) {
			String androidId = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			if (androidId != null
					&& !"9774d56d682e549c".equals(androidId)) {
				userID = androidId;
			} else {
				TelephonyManager tManager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				String phoneId = tManager.getDeviceId();
				if (phoneId != null) {
					userID = phoneId;
				} else {
					userID = UUID.randomUUID().toString();
				}
			}

			settings.edit().putString(PREFS_USER_ID, userID).commit();
		}
		Log.v("UserRecord", "UserID: " + userID);
		return userID;
	}

	private static String getLineNum(Context context) {
		TelephonyManager phoneMgr = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// getLine1Number can return null, which the header then writes as "num=null;".
		String numStr = phoneMgr.getLine1Number();
		Log.v("UserRecord", "LineNum: " + numStr);
		return numStr;
	}

	/**
	 * Sends to Umeng first, then posts the record's key=value text to reportURL.
	 */
	public static void report(final UserRecord record) {
		reportRecord(record);
		httpPost.post(reportURL, record.getContent());
	}
}
