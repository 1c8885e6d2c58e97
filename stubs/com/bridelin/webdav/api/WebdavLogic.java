// Stands in for the com.bridelin file-server API (outside product; a working replacement): the paths at which the WebDAV servlet serves a file's versions.
package com.bridelin.webdav.api;

import com.bridelin.common.api.BridelinException;
import com.bridelin.fileSystem.File;
import com.bridelin.storageServer.api.FileSystemFile;

/** Paths relative to the store's files folder, which the WebDAV servlet serves as is. */
public class WebdavLogic {
    /** The targeted version: the entry's own path for the latest, else the kept copy in the hidden folder. */
    public static String getVersioningPath(FileSystemFile p_file) throws BridelinException {
        return ((File) p_file).contentPath(false);
    }

    /** The working version of the principal who checked the file out. */
    public static String getWorkingResourcePath(FileSystemFile p_file) throws BridelinException {
        return ((File) p_file).contentPath(true);
    }
}
