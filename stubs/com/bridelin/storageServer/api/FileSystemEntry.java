// Stands in for the com.bridelin file-server API (outside product; a working replacement): a file or folder of the store, seen through one context.
package com.bridelin.storageServer.api;

import com.bridelin.common.api.BridelinException;
import com.bridelin.common.api.VirtualServer;
import com.bridelin.security.api.Context;
import com.bridelin.storageServer.permissions.api.AccessControlEntry;
import com.bridelin.storageServer.properties.api.Property;
import com.bridelin.storageServer.properties.api.PropertyDefinition;

import java.sql.Timestamp;

public interface FileSystemEntry {
    Context getContext();

    /** The entry's path, such as "/project/a.txt". */
    String getName();

    Property getProperty(PropertyDefinition p_definition, boolean p_checkPermissions) throws BridelinException;

    Property addProperty(PropertyDefinition p_definition, String p_value, boolean p_checkPermissions) throws BridelinException;

    Property[] getProperties(boolean p_checkPermissions) throws BridelinException;

    Property findExistingProperty(String p_namespace, String p_name) throws BridelinException;

    Property addNewProperty(String p_namespace, String p_name, String p_value) throws BridelinException;

    Timestamp getCreationTimestamp();

    Timestamp getLastUpdateTimestamp() throws BridelinException;

    void changeLastUpdateTimestamp(Timestamp p_time) throws BridelinException;

    void changeEntryLastUpdatedBy(String p_principalID) throws BridelinException;

    String getLastUpdatedByPrincipalID() throws BridelinException;

    String getCreatedByPrincipalID() throws BridelinException;

    String getEntryOwnerPrincipalID() throws BridelinException;

    void setOwner(String p_principalID) throws BridelinException;

    LockEntry[] getLocks() throws BridelinException;

    boolean hasExistingLocks() throws BridelinException;

    LockEntry getLock(String p_lockID) throws BridelinException;

    void deleteLock(LockEntry p_lock) throws BridelinException;

    /** Locks the entry for the context's principal: type 1 exclusive, depth 0 the entry alone, timeout in seconds. */
    void lock(int p_type, int p_depth, int p_timeoutSeconds, String p_owner) throws BridelinException;

    AccessControlEntry[] getPrincipalAccessControlEntries() throws BridelinException;

    /** The principal's entry, or a new empty one that its setAccessControlEntry stores. */
    AccessControlEntry getAccessControlEntry(String p_principalID) throws BridelinException;

    void deleteAccessControlEntry(String p_principalID) throws BridelinException;

    /** Moves the entry into its folder's trashcan, or removes it when there is none. */
    void delete() throws BridelinException;

    void move(String p_directory, String p_name, boolean p_overwrite) throws BridelinException;

    /** Copies the entry (a file at a version, -1 the latest) to a new entry owned by the principal. */
    FileSystemEntry copyToLocal(int p_version, VirtualServer p_server, String p_directory, String p_name,
            String p_ownerID, boolean p_overwrite) throws BridelinException;

    long getEntrySize() throws BridelinException;
}
