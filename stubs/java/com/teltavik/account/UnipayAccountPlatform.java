// Stand-in for the account (sign-in) platform that GenericFragmentActivity asks for its screens.
// Nobody is signed in, there is no user, no update and no callback; it knows one screen.
package com.teltavik.account;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.os.Handler;

import com.teltavik.account.ui.generic.LocalActivity;
import com.teltavik.account.ui.generic.LocalService;

public class UnipayAccountPlatform implements AccountInner
{
	public static final int ACTIVITY_ID_SCREEN = 1;
	private static final UnipayAccountPlatform PLATFORM = new UnipayAccountPlatform();

	public static AccountInner getPlatform() {
		return PLATFORM;
	}

	public LocalActivity loadLocalActivity(Activity fa, int activityId) {
		return activityId == ACTIVITY_ID_SCREEN ? new LocalActivity(fa) : null;
	}

	public LocalService loadLocalService(Service fa, int serviceId) { return null; }
	public void start() {}
	public void verifyAccountForWoPay(Context context, String jsonPurchaseInfo, Handler h) {}
	public void login(Handler h) {}
	public void requestAccountLogin(String jsonData, String param, Handler h) {}
	public void requestRefreshPoint(Handler h) {}
	public void requestRefreshAccessToken(Handler h) {}
	public void destroy() {}
	public void setAccountStatusChangedListener(AccountAPI.OnAccountStatusChangedListener l) {}
	public void setAccountStatusChangedHandler(Handler h) {}
	public void enterUsercenter(Context context) {}
	public boolean invoke(Context context, String procName, Handler h) { return false; }
	public String call(Context context, String procName) { return null; }
	public boolean isLoggined() { return false; }
	public void setScreenOrientation(int screenOrientation) {}
	public int getScreenOrientation() { return 0; }
	public void checkUpdate(OnUpdateResultListener listener) {}
	public void enableFloaticon(boolean enable) {}
	public UserInfo getCurrentUserInfo() { return null; }
	public ClientInfo getClientInfo() { return null; }
	public void login(Context context, AccountAPI.OnLoginResultListener listener) {}
	public void logout(Context context, AccountAPI.OnLogoutResultListener listener) {}
	public void switchAccount(Context context, AccountAPI.OnSwitchAccountResultListener listener) {}
	public void queryUserOrderBiz(String bizId, AccountAPI.OnQueryUserOrderBizResultListener listener) {}
}
