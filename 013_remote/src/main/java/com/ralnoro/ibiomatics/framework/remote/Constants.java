/*
 * Shared int codes for the create, invoke and remove actions, plus string keys for the username,
 * connection settings, cookies, credential saving, cookie policy and a pooling flag.
 */
package com.ralnoro.ibiomatics.framework.remote;

public class Constants
{
    /**
     * The three action codes are distinct consecutive ints from 0, so they can be compared with ==
     * or used as switch cases.
     */
    public static final int CREATE_ACTION = 0;
    public static final int INVOKE_ACTION = 1;
    public static final int REMOVE_ACTION = 2;

    public static final String USERNAME = "username";

    public static final String CONNECTION_CLASS   = "connectionClass";
    public static final String CONNECTION_URL     = "connectionURL";
    public static final String CONNECTION_ID      = "connectionID";
    public static final String CONNECTION_TYPE    = "connectionType";
    public static final String CONNECTION_COOKIES = "connectionCookies";
    public static final String SAVE_CREDENTIALS_ENABLED = "saveCredentialsEnabled";
    public static final String HTTPCLIENT_COOKIE_POLICY = "httpclientCookiePolicy";
    public static final String POOLING_APP_ID_FLAG = "sddpoolingflag";
}
