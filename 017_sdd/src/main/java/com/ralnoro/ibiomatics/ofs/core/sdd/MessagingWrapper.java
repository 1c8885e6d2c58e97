/*
 * Sends a message built from a Hashtable and records a registration for event types on an entity
 * path.
 */
package com.ralnoro.ibiomatics.ofs.core.sdd;

import java.util.Hashtable;

public interface MessagingWrapper{
	void sendMessage(Hashtable input) throws Exception;
    void create(String userid, String method, String[] eventtypes, String entityid, String path) throws Exception;
}
