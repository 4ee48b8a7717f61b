/*
 * Keeps process-wide static state for the game library. init stores the context, creates a Handler
 * on the calling thread, sorts the SIM into an operator type by the prefix of its subscriber ID,
 * and reads the app version code and the a5_lib_version meta-data value. The getters only return
 * what init stored, so they give null or zero until init has run. The pay classes post their work
 * through getHandler, so init must run first, on a thread that has a Looper.
 */
package f5game.lib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;

public class A5Lib {
	public final static byte OP_CM = 0;
	public final static byte OP_CU = 1;
	public final static byte OP_CT = 2;
	public final static byte OP_OTHER = 3;
	
	private static final String KEY_VERSION = "a5_lib_version";

	private static byte operatorType;
	private static Context ownerContext;
	private static Handler handler;

	private static int versionCode;// 应用版本
	private static int libVersion;// 引入的库版本

	public static void init(Context context) {
		ownerContext = context;

		// The no-argument Handler binds to the calling thread's Looper, so payment work posted
		// later runs on this thread.
		handler = new Handler();

		initOperator();

		loadConfig();
	}

	public static Handler getHandler() {
		return handler;
	}

	private static void initOperator() {
		TelephonyManager phoneMgr = (TelephonyManager) ownerContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = phoneMgr.getSubscriberId();
		// getSubscriberId returns null when the ID is unavailable, and that case is treated like
		// an unmatched prefix.
		if (imsi == null) {
			Log.v("IMSI", "Null");
			operatorType = OP_OTHER;
			return;
		}

		Log.v("IMSI", imsi);
		// Matching is by prefix only; an ID starting 46002 also maps to OP_CM, and any ID that
		// matches none of the four prefixes, including a short one, becomes OP_OTHER.
		if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
			operatorType = OP_CM;
		} else if (imsi.startsWith("46001")) {
			operatorType = OP_CU;
		} else if (imsi.startsWith("46003")) {
			operatorType = OP_CT;
		} else {
			operatorType = OP_OTHER;
		}
	}

	public static byte getOperator() {
		return operatorType;
	}

	private static void loadConfig() {
		final String TAG = "A5GameLib";
		// Both blocks share one try, so a failure in the first leaves libVersion at 0, and a
		// missing meta-data bundle throws a NullPointerException that is only printed.
		try {
			{// version code
				PackageManager pm = ownerContext.getPackageManager();
				PackageInfo pinfo = pm.getPackageInfo(
						ownerContext.getPackageName(),
						PackageManager.GET_CONFIGURATIONS);
				versionCode = pinfo.versionCode;

				Log.v(TAG, "VersionCode: " + versionCode);
			}

			{// 引入的库版本
				PackageManager pm = ownerContext.getPackageManager();
				ApplicationInfo ai = pm.getApplicationInfo(
						ownerContext.getPackageName(),
						PackageManager.GET_META_DATA);
				Bundle bundle = ai.metaData;
				// getInt returns 0 when the key is absent or does not hold an int.
				libVersion = bundle.getInt(KEY_VERSION);
				Log.v(TAG, "KEY_VERSION: " + libVersion);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static int getVersionCode() {
		return versionCode;
	}

	public static int getLibVersion() {
		return libVersion;
	}
}
