/*
 * Adapts the local messaging and registration beans to MessagingWrapper. Each bean is looked up on
 * first use and kept for later calls on the same wrapper. Because BeanManager caches the wrapper
 * on the token, at most one lookup per bean per cached wrapper takes place when calls are not
 * concurrent.
 */
package com.ralnoro.ibiomatics.ofs.core.sdd;

import com.ralnoro.ibiomatics.p21.server.messaging.MessagingLocal;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingUtil;
import com.ralnoro.ibiomatics.p21.server.messaging.RegistrationLocal;
import com.ralnoro.ibiomatics.p21.server.messaging.RegistrationUtil;

import java.util.Hashtable;

public class MessagingWrapperLocal implements MessagingWrapper{

	/**
	 * Both fields stay null until their getter first runs.
	 */
	MessagingLocal messaging =  null;
	RegistrationLocal registration = null;


	private MessagingLocal getMessaging() throws Exception{
		// A failed lookup leaves the field null, so the next call tries the lookup again.
		if(messaging == null){
			messaging = MessagingUtil.createLocal("ejb/p21/MessagingLocal");
		}
		return messaging;
	}
	
	private RegistrationLocal getRegistration() throws Exception{
		if(registration == null){
			registration = RegistrationUtil.createLocal("ejb/p21/RegistrationLocal");
		}
		return registration;
	}
	
   /**
    * Only the registration bean is touched, so a messaging lookup problem cannot affect this call.
    */
   public void create(String userid, String method, String[] eventtypes, String entityid, String path) throws Exception{
	   getRegistration().create(userid, method, eventtypes, entityid, path);
   }
   
   public void sendMessage(Hashtable input) throws Exception{
	   getMessaging().sendMessage(input);
   }

}
