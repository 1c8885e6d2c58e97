// Plain stand-in for the WebLogic run-as API (app-server type): runs the action as the subject with JAAS.
package weblogic.security;

import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.security.auth.Subject;

public class Security {

    public static Object runAs(Subject subject, PrivilegedAction action) {
        return Subject.doAs(subject, action);
    }

    public static Object runAs(Subject subject, PrivilegedExceptionAction action) throws PrivilegedActionException {
        return Subject.doAs(subject, action);
    }
}
