/*
 * Supplies one fixed user name and password to a JAAS login by answering its callbacks in a single
 * pass over the array.
 */
package com.ralnoro.ibiomatics.security.auth.callback;

import java.io.IOException;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

/**
 * Answers the name and password callbacks of a JAAS login with the given user and password.
 */
public class SimpleCallbackHandler implements CallbackHandler {

    private String username;
    private char[] password;

    public SimpleCallbackHandler(String username, char[] password) {
        this.username = username;
        this.password = password;
    }

    /**
     * Callbacks are answered in array order. The first one that is neither a name nor a password
     * callback throws UnsupportedCallbackException, so the ones before it are already filled and
     * the ones after it are left untouched. An empty array does nothing.
     */
    public void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException {
        for (int i = 0; i < callbacks.length; i++) {
            if (callbacks[i] instanceof NameCallback)
                ((NameCallback) callbacks[i]).setName(username);
            else if (callbacks[i] instanceof PasswordCallback)
                ((PasswordCallback) callbacks[i]).setPassword(password);
            else
                throw new UnsupportedCallbackException(callbacks[i]);
        }
    }
}
