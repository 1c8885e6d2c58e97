// Plain stand-in for the WebLogic user principal (app-server type): a principal known by its name.
package weblogic.security.principal;

import com.ralnoro.ibiomatics.security.auth.SimplePrincipal;

public class WLSUserImpl extends SimplePrincipal {

    public WLSUserImpl(String name) {
        super(name);
    }
}
