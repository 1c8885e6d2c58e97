/*
 * Runs privileged actions as an authenticated JAAS subject, using a ServerContext from
 * ServerContextFactory for both the login and the runAs call. An instance stores credentials and
 * an optional login entry, logs in through login(), runs any number of actions with the resulting
 * Subject, and drops it all in logout(). login must come before run or logout, because those
 * dereference server and context, which are null until then. The static runAs methods either do a
 * one-shot login, run and logout, or run under a Subject the caller already holds.
 */
package com.ralnoro.ibiomatics.security;

import com.ralnoro.ibiomatics.security.server.ServerContext;
import com.ralnoro.ibiomatics.security.server.ServerContextFactory;
import com.ralnoro.ibiomatics.security.server.ServerContextWebSphere;

import java.security.PrivilegedAction;
import java.security.PrivilegedExceptionAction;

import javax.security.auth.Subject;
import javax.security.auth.login.LoginContext;

public class SecurityContext {
    private String username = null;
    private String password = null;
    private String entry = null;

    private ServerContext server = null;
    private LoginContext context = null;

    /**
     * Leaves every field null, so credentials must be supplied, for example through login(user,
     * pass), before anything else is called.
     */
    protected SecurityContext() {
    }

    public SecurityContext(String user, String pass) throws Exception {
        username = user;
        password = pass;
    }

    public SecurityContext(String user, String pass, String loginEntry) throws Exception {
        username = user;
        password = pass;
        entry = loginEntry;
    }

    /**
     * Replaces only the user and password and keeps any entry set earlier, so the entry overload
     * of server.login is still chosen if one was given before.
     */
    public void login(String user, String pass) throws Exception {
        username = user;
        password = pass;
        login();
    }

    public void login(String user, String pass, String loginEntry) throws Exception {
        username = user;
        password = pass;
        entry = loginEntry;
        login();
    }

    /**
     * A fresh ServerContext is fetched on each call. A null entry selects the two-argument login;
     * otherwise the named login entry is passed along.
     */
    public void login() throws Exception {
        server = ServerContextFactory.getContext();

        if (entry == null)
            context = server.login(username, password);
        else
            context = server.login(username, password, entry);
    }

    /**
     * Runs under the Subject of the current LoginContext. Calling this before login() throws
     * NullPointerException because server and context are still null.
     */
    public Object run(PrivilegedAction action) throws Exception {
        return server.runAs(context.getSubject(), action);
    }

    public Object run(PrivilegedExceptionAction action) throws Exception {
        return server.runAs(context.getSubject(), action);
    }

    /**
     * Unlike the static runAs methods, this logs out on every server type. If context.logout()
     * throws, the assignments below are skipped, so the fields keep their values and login() can
     * be tried again.
     */
    public void logout() throws Exception {
        context.logout();

        server = null;
        context = null;
        username = null;
        password = null;
        entry = null;
    }

    /**
     * Performs the specified security action.
     */
    public static Object runAs(String user, String pass, PrivilegedAction action) throws Exception {
        // If login throws, there is no LoginContext and so nothing to log out. Once the login
        // succeeds, the finally block runs whether the action returns or throws.
        ServerContext server = ServerContextFactory.getContext();
        LoginContext context = server.login(user, pass);

        try {
            return server.runAs(context.getSubject(), action);
        } finally {
            // WebSphere logins are not logged out here
            if (!(server instanceof ServerContextWebSphere))
                context.logout();
        }
    }

    /**
     * Performs the specified security action.
     */
    public static Object runAs(String user, String password, String entry, PrivilegedAction action) throws Exception {
        ServerContext server = ServerContextFactory.getContext();
        LoginContext context = server.login(user, password, entry);

        try {
            return server.runAs(context.getSubject(), action);
        } finally {
            // WebSphere logins are not logged out here
            if (!(server instanceof ServerContextWebSphere))
                context.logout();
        }
    }

    /**
     * Performs the specified security action.
     */
    public static Object runAs(Subject subject, PrivilegedAction action) throws Exception {
        // No login or logout happens here, because the caller owns the Subject and its lifecycle.
        ServerContext server = ServerContextFactory.getContext();

        return server.runAs(subject, action);
    }

    /**
     * Performs the specified security action.
     */
    public static Object runAs(String user, String pass, PrivilegedExceptionAction action) throws Exception {
        ServerContext server = ServerContextFactory.getContext();
        LoginContext context = server.login(user, pass);

        try {
            return server.runAs(context.getSubject(), action);
        } finally {
            // WebSphere logins are not logged out here
            if (!(server instanceof ServerContextWebSphere))
                context.logout();
        }
    }

    /**
     * Performs the specified security action.
     */
    public static Object runAs(String user, String password, String entry, PrivilegedExceptionAction action) throws Exception {
        ServerContext server = ServerContextFactory.getContext();
        LoginContext context = server.login(user, password, entry);

        try {
            return server.runAs(context.getSubject(), action);
        } finally {
            // WebSphere logins are not logged out here
            if (!(server instanceof ServerContextWebSphere))
                context.logout();
        }
    }

    /**
     * Performs the specified security action.
     */
    public static Object runAs(Subject subject, PrivilegedExceptionAction action) throws Exception {
        ServerContext server = ServerContextFactory.getContext();

        return server.runAs(subject, action);
    }
}
