/*
 * An entry action for a recursive directory traversal that sets each visited entry's owner to one
 * fixed principal ID, skipping entries already owned by it. It counts only the entries it actually
 * changed, so getUpdated is read after the traversal to learn how many owners were reassigned.
 */
package com.ralnoro.ibiomatics.p21.server.webdav.bridelin;

import com.bridelin.common.api.BridelinException;
import com.bridelin.storageServer.api.FileSystemEntry;
import com.bridelin.util.api.RecursiveDirectoryTraversal;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ChangeOwnersAction implements RecursiveDirectoryTraversal.EntryAction {
    private static Log log =
            LogFactory.getLog(DaslImpl.class.getName());
    private String newOwnerId;
    private int updated = 0;

    public ChangeOwnersAction(String newOwnerId) {
        this.newOwnerId = newOwnerId;
    }
    
    public void performAction(FileSystemEntry xEntry) throws BridelinException {
        String currentOwnerId = xEntry.getEntryOwnerPrincipalID();
        // The current owner ID must not be null, or equals throws; an entry that already has the
        // target owner is neither written nor counted.
        if(! currentOwnerId.equals(newOwnerId)) {
            xEntry.setOwner(newOwnerId);
            updated++;
        }
    }
        

    public int getUpdated() {
        return updated;
    }
}
