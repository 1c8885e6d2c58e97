// Plain stand-in for the WebSphere login callback handler (app-server type): answers name and password callbacks.
package com.ibm.websphere.security.auth.callback;

import com.ralnoro.ibiomatics.security.auth.callback.SimpleCallbackHandler;

public class WSCallbackHandlerImpl extends SimpleCallbackHandler {

    public WSCallbackHandlerImpl(String username, String password) {
        super(username, password == null ? null : password.toCharArray());
    }
}
