// Stands in for the com.bridelin file-server API (outside product; a working replacement): entries of a tree that are locked by another principal.
package com.bridelin.storageServer.api;

import java.util.Vector;

public class RecursiveLockException extends RecursiveException {
    public RecursiveLockException(String p_message, Vector p_exceptions) {
        super(p_message, p_exceptions);
    }
}
