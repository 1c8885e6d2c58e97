// Stands in for the com.bridelin file-server API (outside product; a working replacement): a folder, with its trashcan and the access entries its new children inherit.
package com.bridelin.storageServer.api;

import com.bridelin.common.api.BridelinException;
import com.bridelin.storageServer.properties.api.PropertyDefinition;
import com.bridelin.storageServer.properties.api.StringProperty;

public interface FileSystemDirectory extends FileSystemEntry {
    FileSystemEntry[] getDirectoryContents(boolean p_recursive) throws BridelinException;

    FileSystemEntry[] getReadableDirectoryContents(boolean p_recursive) throws BridelinException;

    /** The folder that deleted entries are moved to; "" for none. */
    String getTrashcanPath() throws BridelinException;

    void changeTrashcan(String p_trashcanPath) throws BridelinException;

    void deleteAccessControlEntryRecursive(String p_principalID) throws BridelinException;

    StringProperty addStringProperty(PropertyDefinition p_definition, String p_value, boolean p_checkPermissions)
            throws BridelinException;
}
