// Plain stand-in for the WebLogic group principal (app-server type): a principal known by its name.
package weblogic.security.principal;

import com.ralnoro.ibiomatics.security.auth.SimplePrincipal;

public class WLSGroupImpl extends SimplePrincipal {

    public WLSGroupImpl(String name) {
        super(name);
    }
}
