// Plain stand-in for the WebSphere run-as API (app-server type): runs the action as the subject with JAAS.
package com.ibm.websphere.security.auth;

import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.security.auth.Subject;

public class WSSubject {

    public static Object doAs(Subject subject, PrivilegedAction action) {
        return Subject.doAs(subject, action);
    }

    public static Object doAs(Subject subject, PrivilegedExceptionAction action) throws PrivilegedActionException {
        return Subject.doAs(subject, action);
    }
}
