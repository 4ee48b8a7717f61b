/*
 * Contract for an account platform: starting and destroying it, login, logout and account
 * switching, purchase verification, point and token refresh, a user centre, update checks, a
 * floating icon, and lookups that build the LocalActivity or LocalService a host component runs.
 * Many requests report back through an Android Handler passed in; the rest take listener
 * interfaces declared on AccountAPI or here.
 */
package com.teltavik.account;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.os.Handler;

import com.teltavik.account.ui.generic.LocalActivity;
import com.teltavik.account.ui.generic.LocalService;

public interface AccountInner
{

  /**
   * 入口
   */
  public void start();

  /**
   * 收费请求
   */
  public void verifyAccountForWoPay(Context context, String jsonPurchaseInfo, Handler h);

  /**
   * 登录
   */
  public void login(Handler h);

  public void requestAccountLogin(String jsonData, String param, Handler h);
  /**
   * 刷点数
   */
  public void requestRefreshPoint(Handler h);

  public void requestRefreshAccessToken(Handler h);

  public void destroy();

  /**
   * GenericFragmentActivity passes its "activity_id" intent extra as activityId and finishes itself
   * if this returns null.
   */
  public LocalActivity loadLocalActivity(Activity fa, int activityId);

  /**
   * Counterpart of loadLocalActivity for a Service host, keyed by serviceId.
   */
  public LocalService loadLocalService(Service fa, int serviceId);

  public void setAccountStatusChangedListener(AccountAPI.OnAccountStatusChangedListener loginStatusChangedListener);

  public void setAccountStatusChangedHandler(Handler loginStatusChangedHandler);

  public void enterUsercenter(Context context);

  /**
   * invoke reports through the Handler it is given and returns only a boolean, while call hands
   * back its String result directly.
   */
  public boolean invoke(Context context, String procName, Handler funcCallbackHandler);

  public String call(Context context, String procName);

  public boolean isLoggined();

  public void setScreenOrientation(int screenOrientation);

  public int getScreenOrientation();

  public void checkUpdate(OnUpdateResultListener listener);

  public void enableFloaticon(boolean enable);

  /**
   * 用户信息
   */
  public UserInfo getCurrentUserInfo();

  public ClientInfo getClientInfo();

  /**
   * Unlike the Handler-based login, this overload declares BusyException, so every caller must
   * catch or rethrow it.
   */
  public void login(Context context, AccountAPI.OnLoginResultListener listener) throws AccountAPI.BusyException;

  public void logout(Context context, AccountAPI.OnLogoutResultListener listener);

  public void switchAccount(Context context, AccountAPI.OnSwitchAccountResultListener listener);

  public void queryUserOrderBiz(String bizId, AccountAPI.OnQueryUserOrderBizResultListener listener);

  public static interface OnUpdateResultListener
  {
    public void onResult(int result);
  }

  public static final int UR_NOUPDATE = 0;
  public static final int UR_UPDATED = 1;
}
