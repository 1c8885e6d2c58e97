/*
 * Records audit events through two channels. An instance forwards to a local audit bean or to an
 * audit trail, each created on first use and then reused by that instance. The static helpers
 * build a fresh audit trail on each call to record login and logout events for a user. A failure
 * to build the bean or the trail surfaces as an AuditingException with a fixed message, so callers
 * handle one exception type.
 */
package com.ralnoro.ibiomatics.p21.server.platform;

import com.ralnoro.ibiomatics.p21.server.auditing.AuditLocal;
import com.ralnoro.ibiomatics.p21.server.auditing.AuditTrail;
import com.ralnoro.ibiomatics.p21.server.auditing.AuditUtil;
import com.ralnoro.ibiomatics.p21.server.auditing.AuditingException;

public class PlatformAudit
{

	/**
	 * Event type names given to the audit trail; each static helper passes exactly one of them.
	 */
	private static String LOGIN_SUCCESSFUL = "Login_Successful";
	private static String LOGIN_FAILED = "Login_Failed";
	private static String LOGOUT_SUCCESSFUL = "Logout_Successful";
	/**
	 * Entity type recorded for every login and logout event, so the user is both the actor and the
	 * audited entity.
	 */
	private static String USER_TYPE = "user";

	private AuditLocal bean = null;
	private AuditTrail trail = null;

	public void event( String eventType,
	                   String path,
	                   String userId,
	                   String id,
	                   String entityType,
	                   Object[] messageArgs )
	   throws AuditingException
	{
	    // Lazily created on the first call and kept for later calls on this same instance.
	    if ( bean == null )
		{
	    	try
	    	{
				bean = AuditUtil.getLocalHome().create();
	    	}
	    	catch ( Exception e )
	    	{
	    		throw new AuditingException( "Auditing service is not available" );
	    	}
		}

		bean.create( eventType, path, userId, id, entityType, messageArgs );
	}

	public void systemEvent( String eventType,
							 String path,
							 String userId,
							 String id,
							 String entityType,
							 Object[] messageArgs )
	   throws AuditingException
	{
		// Same lazy pattern as event, but it uses the audit trail instead of the local bean.
		if ( trail == null )
		{
			try
			{
				trail = new AuditTrail();
			}
			catch ( Exception e)
			{
				throw new AuditingException( "Auditing service is not available" );
			}
		}

		trail.create( eventType,
					  path,
					  userId,
					  id,
					  entityType,
					  messageArgs );
	}

	public static void audit( String eventType,
	                          String username )
	   throws AuditingException
	{
		// No cached trail here: each call builds its own. The path and message arguments are
		// empty, and the user name fills both the user ID and the entity ID.
		AuditTrail trail = new AuditTrail();

		trail.create( eventType,
					  "",
					  username,
					  username,
					  USER_TYPE,
					  new Object[] {} );
	}

	public static void loginSuccessful( String username )
	   throws AuditingException
	{
		audit( LOGIN_SUCCESSFUL, username );
	}

	public static void loginFailed( String username )
	   throws AuditingException
	{
		audit( LOGIN_FAILED, username );
	}

	public static void logoutSuccessful( String username )
	   throws AuditingException
	{
		audit( LOGOUT_SUCCESSFUL, username );
	}

}
