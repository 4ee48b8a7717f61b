package com.teltavik.account;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.os.Handler;

import com.teltavik.account.ui.generic.LocalActivity;
import com.teltavik.account.ui.generic.LocalService;

/**
 * Contract the account platform implements. Most requests take a Handler or a listener as the way
 * back to the caller, rather than returning a value.
 */
public abstract interface AccountInner
{

  /**
   * 入口
   */
  public abstract void start();

  /**
   * 收费请求
   */
  public abstract void verifyAccountForWoPay(Context context, String jsonPurchaseInfo, Handler h);

  /**
   * 登录
   */
  public abstract void login(Handler h);

  public abstract void requestAccountLogin(String jsonData, String param, Handler h);
  /**
   * 刷点数
   */
  public abstract void requestRefreshPoint(Handler h);

  public abstract void requestRefreshAccessToken(Handler h);

  public abstract void destroy();

  /**
   * GenericFragmentActivity passes its "activity_id" intent extra as activityId and finishes itself
   * if this returns null.
   */
  public abstract LocalActivity loadLocalActivity(Activity fa, int activityId);

  public abstract LocalService loadLocalService(Service fa, int serviceId);

  public abstract void setAccountStatusChangedListener(AccountAPI.OnAccountStatusChangedListener loginStatusChangedListener);

  public abstract void setAccountStatusChangedHandler(Handler loginStatusChangedHandler);

  public abstract void enterUsercenter(Context context);

  public abstract boolean invoke(Context context, String procName, Handler funcCallbackHandler);

  public abstract String call(Context context, String procName);

  public abstract boolean isLoggined();

  public abstract void setScreenOrientation(int screenOrientation);

  public abstract int getScreenOrientation();

  public abstract void checkUpdate(OnUpdateResultListener listener);

  public abstract void enableFloaticon(boolean enable);

  /**
   * 用户信息
   */
  public abstract UserInfo getCurrentUserInfo();

  public abstract ClientInfo getClientInfo();

  /**
   * Declares BusyException, so every caller of this overload must handle it.
   */
  public abstract void login(Context context, AccountAPI.OnLoginResultListener listener) throws AccountAPI.BusyException;

  public abstract void logout(Context context, AccountAPI.OnLogoutResultListener listener);

  public abstract void switchAccount(Context context, AccountAPI.OnSwitchAccountResultListener listener);

  public abstract void queryUserOrderBiz(String bizId, AccountAPI.OnQueryUserOrderBizResultListener listener);

  public static interface OnUpdateResultListener
  {
    public abstract void onResult(int result);
  }

  /**
   * Result codes declared next to OnUpdateResultListener for update checks.
   */
  public static final int UR_NOUPDATE = 0;
  public static final int UR_UPDATED = 1;
}
