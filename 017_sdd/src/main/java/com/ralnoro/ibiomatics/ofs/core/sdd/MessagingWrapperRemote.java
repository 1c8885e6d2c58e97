/*
 * Remote counterpart of the local messaging wrapper. Both remote beans are created in the
 * constructor, and every later call also runs through RemoteWrapper.runPrivilegedAction. The first
 * constructor takes the domain token; the second takes explicit credentials and a provider.
 */
package com.ralnoro.ibiomatics.ofs.core.sdd;

import com.ralnoro.ibiomatics.ofs.core.context.DomainToken;
import com.ralnoro.ibiomatics.p21.server.messaging.Messaging;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingUtil;
import com.ralnoro.ibiomatics.p21.server.messaging.Registration;
import com.ralnoro.ibiomatics.p21.server.messaging.RegistrationUtil;

import java.security.PrivilegedExceptionAction;
import java.util.Hashtable;

public class MessagingWrapperRemote extends RemoteWrapper implements MessagingWrapper {

	private Messaging messaging =  null;
	private Registration registration = null;

	public MessagingWrapperRemote(DomainToken domainToken) throws Exception {
		super(domainToken);
		// The beans are created eagerly, so a failed lookup makes the constructor throw;
		// BeanManager then logs that failure and rewraps it.
		initBean();
	}

	public MessagingWrapperRemote(String username, String password, String provider)
			throws Exception {
		super(username, password, provider);
		initBean();
	}

	private void initBean() throws Exception {
		// Both beans are created in one action; if the second creation fails, the constructor
		// still throws even though the first field is already set.
		runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				messaging = MessagingUtil.create("ejb/p21/Messaging");
				registration = RegistrationUtil.create("ejb/p21/Registration");
				return null;
			}
		});
	}

   /**
    * The parameters are final because the anonymous action captures them.
    */
   public void create(final String userid, final String method, final String[] eventtypes, final String entityid, 
   		final String path) throws Exception{
		runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				registration.create(userid, method, eventtypes, entityid, path);
				return null;
			}
		});
   }

   public void sendMessage(final Hashtable input) throws Exception{
		runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				// The action returns null because sendMessage has no result to pass back.
				messaging.sendMessage(input);
				return null;
			}
		});
   }

}
