// Stands in for the com.bridelin file-server API (outside product; a working replacement): the scope of a search names no folder.
package com.bridelin.webdav.dasl.api;

import com.bridelin.common.api.BridelinException;

public class ScopeException extends BridelinException {
    public ScopeException(String p_message) {
        super(p_message);
    }
}
