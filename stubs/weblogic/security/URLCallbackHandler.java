// Plain stand-in for the WebLogic login callback handler (app-server type): answers name and password callbacks.
package weblogic.security;

import com.ralnoro.ibiomatics.security.auth.callback.SimpleCallbackHandler;

public class URLCallbackHandler extends SimpleCallbackHandler {

    public URLCallbackHandler(String username, String password, String url) {
        // The url is dropped here, unlike WebLogic's handler, which answers URL callbacks.
        super(username, password == null ? null : password.toCharArray());
    }
}
