/*
 * Records security events as audit entries: logins, authentication results, and user and group
 * changes. Each static helper builds a new AuditTrail and calls create with an event name, an
 * empty path, the acting user, the affected object id, an object type and an argument array. The
 * instance methods event and systemEvent take every field from the caller instead. They reuse an
 * AuditLocal bean or an AuditTrail that the instance holds after its first successful use.
 */
package com.ralnoro.ibiomatics.p21.server.security;

import com.ralnoro.ibiomatics.p21.server.auditing.AuditLocal;
import com.ralnoro.ibiomatics.p21.server.auditing.AuditTrail;
import com.ralnoro.ibiomatics.p21.server.auditing.AuditUtil;
import com.ralnoro.ibiomatics.p21.server.auditing.AuditingException;

/**
 * Triggers an event audit.
 */
public class SecurityAudit {
	/**
	 * Event names passed to create; the argument array then carries any detail.
	 */
	private static final String LOGIN_FAILED = "Login_Failed";
	private static final String AUTH_SUCCESSFUL = "Authentication_Successful";
	private static final String AUTH_FAILED = "Authentication_Failed";
	private static final String AUTH_FAILED_EXTERNAL = "Authentication_Failed_Externally";

	private static final String USER_TYPE = "user";
	private static final String USER_CREATED = "User_Created";
	private static final String USER_MODIFIED = "User_Modified";
	private static final String USER_CONSENTED = "User_Consented";
	private static final String USER_CHANGED_PASSWORD = "User_Changed_Password";
	private static final String USER_PASSWORD_EXPIRED = "User_Password_Expired";
	private static final String USER_PASSWORD_INVALID = "User_Password_Invalid";

	private static final String GROUP_TYPE = "group";
	private static final String GROUP_CREATED = "Group_Created";
	private static final String GROUP_MODIFIED = "Group_Modified";
	private static final String GROUP_DELETED = "Group_Deleted";

	/**
	 * Path passed by every static helper.
	 */
	private static final String NO_PATH = "";

	/**
	 * Set on the first successful lookup, so an instance looks the bean up once; if the lookup
	 * fails it stays null and the next call tries again.
	 */
	private AuditLocal bean = null;
	/**
	 * Created on first use by systemEvent and reused after that; if creation fails it stays null
	 * and the next call tries again.
	 */
	private AuditTrail trail = null;

	public void event(String event, String path, String userId, String id, String type, Object[] args) throws AuditingException {
		// Audits through the AuditLocal bean, which is looked up on first use.
		if (bean == null) {
			try {
				bean = AuditUtil.getLocalHome("java:comp/env/ejb/p21/AuditLocal").create();
			}
			catch (Exception e) {
				// Only this fixed message reaches the caller; the cause of the failed lookup or
				// create is not passed on.
				throw new AuditingException("Auditing service is not available");
			}
		}
		bean.create(event, path, userId, id, type, args);
	}

	public void systemEvent(String event, String path, String userId, String id, String type, Object[] args) throws AuditingException {
		// Audits directly through an AuditTrail instance rather than the AuditLocal bean.
		if (trail == null) {
			try {
				trail = new AuditTrail();
			}
			catch (Exception e) {
				throw new AuditingException("Auditing service is not available");
			}
		}
		trail.create(event, path, userId, id, type, args);
	}

	public static void loginFailed(String username) throws AuditingException {
		// For login and authentication events the acting user and the affected object are the same
		// username.
		new AuditTrail().create(LOGIN_FAILED, NO_PATH, /*Who: */ username, /*Obj: */ username, /*Type: */ USER_TYPE, new Object[] {});
	}

	public static void authSuccessful(String username) throws AuditingException {
		new AuditTrail().create(AUTH_SUCCESSFUL, NO_PATH, /*Who: */ username, /*Obj: */ username, /*Type: */ USER_TYPE, new Object[] {});
	}

	public static void authFailureRetired(String username) throws AuditingException {
		// All authFailure helpers share the AUTH_FAILED event and differ only in the integer they
		// put first in the arguments. The values run 0 through 6, so this code is the only way to
		// tell the entries apart.
		new AuditTrail().create(AUTH_FAILED, NO_PATH, /*Who: */ username, /*Obj: */ username, /*Type: */ USER_TYPE, new Object[] {new Integer(0)});
	}

	public static void authFailureDeactivated(String username) throws AuditingException {
		new AuditTrail().create(AUTH_FAILED, NO_PATH, /*Who: */ username, /*Obj: */ username, /*Type: */ USER_TYPE, new Object[] {new Integer(1)});
	}

	public static void authFailureConsent(String username) throws AuditingException {
		new AuditTrail().create(AUTH_FAILED, NO_PATH, /*Who: */ username, /*Obj: */ username, /*Type: */ USER_TYPE, new Object[] {new Integer(2)});
	}

	public static void authFailurePasswordIncorrect(String username) throws AuditingException {
		new AuditTrail().create(AUTH_FAILED, NO_PATH, /*Who: */ username, /*Obj: */ username, /*Type: */ USER_TYPE, new Object[] {new Integer(3)});
	}

	public static void authFailurePasswordReset(String username) throws AuditingException {
		new AuditTrail().create(AUTH_FAILED, NO_PATH, /*Who: */ username, /*Obj: */ username, /*Type: */ USER_TYPE, new Object[] {new Integer(4)});
	}

	public static void authFailurePasswordExpired(String username) throws AuditingException {
		new AuditTrail().create(AUTH_FAILED, NO_PATH, /*Who: */ username, /*Obj: */ username, /*Type: */ USER_TYPE, new Object[] {new Integer(5)});
	}

	public static void authFailurePasswordInvalid(String username) throws AuditingException {
		new AuditTrail().create(AUTH_FAILED, NO_PATH, /*Who: */ username, /*Obj: */ username, /*Type: */ USER_TYPE, new Object[] {new Integer(6)});
	}

	public static void authFailureExternal(String username, String message) throws AuditingException {
		// External failures use their own event name and carry the caller's message instead of an
		// integer code.
		new AuditTrail().create(AUTH_FAILED_EXTERNAL, NO_PATH, /*Who: */ username, /*Obj: */ username, /*Type: */ USER_TYPE, new Object[] {message});
	}

	public static void userCreated(String username, String objectname) throws AuditingException {
		// For user events the first argument is the actor, and the second is both the object and
		// the single argument.
		new AuditTrail().create(USER_CREATED, NO_PATH, /*Who: */ username, /*Obj: */ objectname, /*Type: */ USER_TYPE, new Object[] {objectname});
	}

	public static void userModified(String username, String objectname) throws AuditingException {
		new AuditTrail().create(USER_MODIFIED, NO_PATH, /*Who: */ username, /*Obj: */ objectname, /*Type: */ USER_TYPE, new Object[] {objectname});
	}

	public static void userPasswordExpired(String username) throws AuditingException {
		new AuditTrail().create(USER_PASSWORD_EXPIRED, NO_PATH, /*Who: */ username, /*Obj: */ username, /*Type: */ USER_TYPE, new Object[] {});
	}

	public static void userPasswordInvalid(String username) throws AuditingException {
		new AuditTrail().create(USER_PASSWORD_INVALID, NO_PATH, /*Who: */ username, /*Obj: */ username, /*Type: */ USER_TYPE, new Object[] {});
	}

	public static void userConsented(String username) throws AuditingException {
		new AuditTrail().create(USER_CONSENTED, NO_PATH, /*Who: */ username, /*Obj: */ username, /*Type: */ USER_TYPE, new Object[] {});
	}

	public static void userChangedPassword(String username, String objectname) throws AuditingException {
		// A self-change logs [0]; for example, user "a" changing the password of "b" logs [1,
		// "b"]. A null username throws NullPointerException here before anything is recorded.
		if (username.equals(objectname)) {
			new AuditTrail().create(USER_CHANGED_PASSWORD, NO_PATH, /*Who: */ username, /*Obj: */ objectname, /*Type: */ USER_TYPE, new Object[] {new Integer(0)});
		} else {
			new AuditTrail().create(USER_CHANGED_PASSWORD, NO_PATH, /*Who: */ username, /*Obj: */ objectname, /*Type: */ USER_TYPE, new Object[] {new Integer(1), objectname});
		}
	}

	public static void groupCreated(String username, String groupid, String groupname) throws AuditingException {
		// Group events store the group id as the object and the name in the arguments. Because of
		// this, a caller that deletes a group has to read the name before deleting it.
		new AuditTrail().create(GROUP_CREATED, NO_PATH, /*Who: */ username, /*Obj: */ groupid, /*Type: */ GROUP_TYPE, new Object[] {groupname});
	}

	public static void groupModified(String username, String groupid, String groupname) throws AuditingException {
		new AuditTrail().create(GROUP_MODIFIED, NO_PATH, /*Who: */ username, /*Obj: */ groupid, /*Type: */ GROUP_TYPE, new Object[] {groupname});
	}

	public static void groupDeleted(String username, String groupid, String groupname) throws AuditingException {
		new AuditTrail().create(GROUP_DELETED, NO_PATH, /*Who: */ username, /*Obj: */ groupid, /*Type: */ GROUP_TYPE, new Object[] {groupname});
	}
}
