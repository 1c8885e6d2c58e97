package com.ralnoro.ibiomatics.framework.client.remote;

import com.ralnoro.ibiomatics.framework.remote.Constants;
import com.ralnoro.ibiomatics.framework.remote.Token;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This table stores weak references to different ClientProxy instances,
 * keyed by their token, together with the URL and cookies needed to
 * reach the remote server object that goes with each client proxy.
 * 
 * This is a singleton class.
 */
public class RemoteProxyTable
{
    private static RemoteProxyTable table = null;
    
    private static Log log = LogFactory.getLog( RemoteProxyTable.class.getName() );

    /**
     * The map holds each WeakRef strongly; a reference object that is itself collected is never
     * enqueued, so the reaper would miss that proxy.
     */
    private Map objs;
    private ReferenceQueue reapQueue;
    
    private RemoteProxyTable()
    {
        objs = new HashMap();
        reapQueue = new ReferenceQueue();
        
        log.debug("Constructing RemoteProxyTable");

        Thread reaper = new Thread( new Runnable() {
            public void run() { reap(); }
        }, "RemoteProxyReaper" );
        // Daemon, so the endless reaper loop does not keep the JVM from exiting.
        reaper.setDaemon( true );
        reaper.start();
    }

    /**
     * Removes the remote server object of each client proxy that was
     * garbage collected (action code 2).
     */
    private void reap()
    {
        while ( true )
        {
            WeakRef ref = null;
            // Any failure is logged and the loop goes on with the next reference.
            try
            {
                // Blocks until the collector enqueues a WeakRef made with this queue.
                ref = (WeakRef)reapQueue.remove();
                synchronized (objs)
                {   objs.remove( ref.getToken() );   }
                // The proxy is gone, so a new helper is built from the saved URL and cookies; the
                // reply is closed unread.
                new ServletApplicationHelper( ref.getUrl(), ref.getConnectionCookies() )
                    .postObjects( Constants.REMOVE_ACTION, ref.getToken(), null ).close();
            }
            catch ( Exception ex )
            {   log.warn( "Removing remote object " + (null == ref ? null : ref.getToken()), ex );   }
        }
    }
    
    /**
     * Created lazily under the class lock, so there is one table and one reaper thread.
     */
    public static synchronized RemoteProxyTable getRemoteProxyTable()
    {
        if ( null == table )
        {   table = new RemoteProxyTable();   }
        
        return table;
    }
    
    public void register( ClientProxy prx )
    {
        // These values are read now, so the proxy must already hold its token.
        Token tok = prx.getToken();
        WeakRef ref = new WeakRef( prx, reapQueue, tok, prx.getURL(), prx.getConnectionCookies() );
        synchronized (objs)
        {   objs.put( tok, ref );   }
    }
}
