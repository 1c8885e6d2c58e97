// Stands in for the com.bridelin file-server API (outside product; a working replacement): the session of one principal with the store; changes stay until it is committed or rolled back.
package com.bridelin.security.api;

import com.bridelin.common.api.BridelinException;
import com.bridelin.storageServer.api.FileSystemEntry;

public interface Context {
    void commitContext() throws BridelinException;

    void rollbackContext() throws BridelinException;

    boolean isEntryReadable(FileSystemEntry p_entry) throws BridelinException;

    boolean isEntryWriteable(FileSystemEntry p_entry) throws BridelinException;

    boolean isEntryDeleteable(FileSystemEntry p_entry) throws BridelinException;

    boolean isEntryPermissionable(FileSystemEntry p_entry) throws BridelinException;

    UserBase getContextUser();
}
