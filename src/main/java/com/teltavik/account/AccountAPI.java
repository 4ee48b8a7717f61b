/*
 * Nests the account platform's callback interfaces and its busy exception inside one interface, so
 * callers name them as AccountAPI members; the listener interfaces declare no methods here.
 */
package com.teltavik.account;

/**
 * Listener and exception types that AccountInner's requests take or declare.
 */
public interface AccountAPI
{

  public static interface OnAccountStatusChangedListener
  {
  }

  public static interface OnLoginResultListener
  {
  }

  public static interface OnLogoutResultListener
  {
  }

  public static interface OnSwitchAccountResultListener
  {
  }

  public static interface OnQueryUserOrderBizResultListener
  {
  }

  /**
   * Declared by AccountInner's login(Context, OnLoginResultListener).
   */
  public static class BusyException extends Exception
  {
  }
}
