package com.teltavik.account;

/**
 * The client, as AccountInner.getClientInfo gives it.
 */
public class ClientInfo
{
}
