// Stand-in for the host app server's client login module (TomEE ships none): the JAAS sdd-server entry's module.
package com.ralnoro.ibiomatics.security.server;

import com.ralnoro.ibiomatics.security.auth.SimplePrincipal;

import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

import org.apache.openejb.loader.SystemInstance;
import org.apache.openejb.spi.SecurityService;

/**
 * Client login module of the TomEE host, for the <code>sdd-server</code> login entry: it checks the
 * user and password with the container's security service (the server's realm) and makes the
 * user the identity of the calling thread, so the beans called on that thread (from a message-driven
 * bean too) see the user as their caller until the logout. The action itself then runs directly in
 * the caller's context, as with the client login of other servers.
 */
public class TomEELoginModule implements LoginModule {

    private Subject subject = null;
    private CallbackHandler handler = null;
    private String username = null;
    private Object identity = null;
    private SimplePrincipal principal = null;
    private Object previous = null;

    public void initialize(Subject subject, CallbackHandler handler, Map sharedState, Map options) {
        this.subject = subject;
        this.handler = handler;
    }

    public boolean login() throws LoginException {
        NameCallback name = new NameCallback("Username: ");
        PasswordCallback password = new PasswordCallback("Password: ", false);
        try {
            handler.handle(new Callback[] {name, password});
        } catch (Exception e) {
            throw new LoginException(e.toString());
        }
        username = name.getName();
        char[] chars = password.getPassword();
        identity = security().login(username, chars == null ? "" : new String(chars));
        return true;
    }

    public boolean commit() throws LoginException {
        // the thread's former identity (a web request's user) stands aside until the logout
        previous = security().disassociate();
        security().associate(identity);
        principal = new SimplePrincipal(username);
        subject.getPrincipals().add(principal);
        return true;
    }

    public boolean abort() throws LoginException {
        if (identity != null)
            security().logout(identity);
        identity = null;
        return true;
    }

    public boolean logout() throws LoginException {
        security().disassociate();
        if (previous != null)
            security().associate(previous);
        previous = null;
        subject.getPrincipals().remove(principal);
        return abort();
    }

    private static SecurityService security() {
        return SystemInstance.get().getComponent(SecurityService.class);
    }
}
