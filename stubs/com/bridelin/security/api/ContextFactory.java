// Stands in for the com.bridelin file-server API (outside product; a working replacement): makes the context of a user.
package com.bridelin.security.api;

import com.bridelin.common.api.BridelinException;
import com.bridelin.security.ContextImpl;

import java.util.Properties;

public class ContextFactory {
    public static Context create(UserBase p_user, Properties p_properties) throws BridelinException {
        if (p_user == null) {
            throw new BridelinException("No user for the context");
        }
        return new ContextImpl(p_user, false);
    }
}
