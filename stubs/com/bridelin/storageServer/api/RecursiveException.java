// Stands in for the com.bridelin file-server API (outside product; a working replacement): the failures of the single entries of an operation on a folder tree.
package com.bridelin.storageServer.api;

import com.bridelin.common.api.BridelinException;

import java.util.Enumeration;
import java.util.Vector;

public class RecursiveException extends BridelinException {
    private Vector m_exceptions;

    public RecursiveException(String p_message, Vector p_exceptions) {
        super(p_message);
        m_exceptions = p_exceptions;
    }

    public Enumeration elements() {
        return m_exceptions.elements();
    }
}
