/*
 * An entry action for a recursive directory traversal that points each visited directory at one
 * fixed trashcan path. It changes only directories whose current trashcan path differs, and counts
 * those changes for reading through getUpdated once the traversal ends.
 */
package com.ralnoro.ibiomatics.p21.server.webdav.bridelin;

import com.bridelin.common.api.BridelinException;
import com.bridelin.storageServer.api.FileSystemDirectory;
import com.bridelin.storageServer.api.FileSystemEntry;
import com.bridelin.util.api.RecursiveDirectoryTraversal;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ChangeTrashcansEntryAction implements RecursiveDirectoryTraversal.EntryAction {
    private static Log log =
            LogFactory.getLog(DaslImpl.class.getName());
    private String trashcanPath;
    private int updated = 0;

    public ChangeTrashcansEntryAction(String trashcanPath) {
        this.trashcanPath = trashcanPath;
    }

    public void performAction(FileSystemEntry xEntry) throws BridelinException {
        // Every entry handed to this action must be a FileSystemDirectory, since any other entry
        // type makes this cast throw ClassCastException.
        FileSystemDirectory fd = ((FileSystemDirectory)xEntry);
        String currentTrashcan = fd.getTrashcanPath();
         // A null current trashcan path makes equals throw; directories already on the target path
         // are skipped and not counted.
         if(! currentTrashcan.equals(trashcanPath)) {
            fd.changeTrashcan(trashcanPath);
            updated++;
        }
   }

    public int getUpdated() {
        return updated;
    }

}
