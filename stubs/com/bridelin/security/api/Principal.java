// Stands in for the com.bridelin file-server API (outside product; a working replacement): a user or a group; its principal id names it in access entries, owners and locks.
package com.bridelin.security.api;

import com.bridelin.common.api.BridelinException;

public interface Principal {
    String getPrincipalID() throws BridelinException;

    /** The short id: a user's login name, a group's name. */
    String getID() throws BridelinException;
}
