package com.teltavik.account;

/**
 * The signed-in user, as AccountInner.getCurrentUserInfo gives it.
 */
public class UserInfo
{
}
