/*
 * Weak reference to a client proxy that also holds its token, URL and cookies, so these remain
 * readable after the proxy is garbage collected and the reference is cleared.
 */
package com.ralnoro.ibiomatics.framework.client.remote;

import com.ralnoro.ibiomatics.framework.remote.Token;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.net.URL;

class WeakRef extends WeakReference
{
    private Token token;
    private URL url;
    private String[] connectionCookies;
    
    /**
     * With no queue given, this reference is never enqueued when its referent is collected.
     */
    WeakRef( Object o, Token token, URL url, String[] cookies )
    {
        super( o );

        this.token = token;
        this.url = url;
        connectionCookies = cookies;
    }
    
    /**
     * Enqueued on q after the referent is collected, so a thread waiting on q can use the stored
     * token.
     */
    WeakRef( Object o, ReferenceQueue q, Token token, URL url, String[] cookies )
    {
        super( o, q );

        this.token = token;
        this.url = url;
        connectionCookies = cookies;
    }
    
    Token getToken()
    {   return token;   }
    
    URL getUrl()
    {   return url; }

    public String[] getConnectionCookies()
    {
        return connectionCookies;
    }
}
