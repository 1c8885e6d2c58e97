package com.ralnoro.ibiomatics.framework.client.remote;

import com.ralnoro.ibiomatics.framework.remote.Token;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Keeps track of ClientProxy objects.  The table holds no strong references
 * to the ClientProxy objects, so they can still be garbage collected.
 * Each ClientProxy is registered under its token through a WeakRef that also
 * keeps the token and the proxy's ServletApplicationHelper, and that is bound
 * to a reference queue.
 */
public class RemoteProxyTable {
	private static RemoteProxyTable table = null;
	private static Log log = LogFactory.getLog(RemoteProxyTable.class.getName());
	private Map                 objs     = new HashMap();
	private ReferenceQueue      reapQueue= new ReferenceQueue();

	private RemoteProxyTable() {
		log.debug("Constructing RemoteProxyTable");
	}

	/**
	 * Returns the singleton RemoteProxyTable object
	 */
	public static RemoteProxyTable getRemoteProxyTable() {
		if (null == table) {
			table = new RemoteProxyTable();
		}
		return table;
	}

	/**
	 * Registers a ClientProxy object under its token, held only
	 * through a weak reference
	 */
	public void register(ClientProxy obj) {
		Token token = obj.getToken();
		// The token and helper are kept in the WeakRef itself, so they stay reachable after the
		// proxy has been collected and its reference shows up on reapQueue.
		WeakRef wRef = new WeakRef(obj, reapQueue, token, obj.getServletApplicationHelper());
		// HashMap is not thread-safe, so every access to objs must lock on objs.
		synchronized (objs) {
			// Registering a proxy whose token equals an existing key replaces the earlier entry.
			objs.put(token, wRef);
			// Drop entries whose proxies have been collected.
			Object reaped;
			while ((reaped = reapQueue.poll()) != null) {
				for (Iterator it = objs.values().iterator(); it.hasNext();) {
					if (it.next() == reaped) {
						it.remove();
						break;
					}
				}
			}
		}
	}

	
}
