package com.teltavik.account.ui.generic;

/**
 * A background part of the account platform, as AccountInner.loadLocalService gives it.
 */
public class LocalService
{
}
