/*
 * Holds an output target made of a container folder, a root name and a lowercase extension, which
 * isDefined requires to be all non-null; getSystem reads the system from the folder.
 */
package com.ralnoro.ibiomatics.selector.fileinfo;

import java.io.Serializable;

public final class DestinationInfo implements Serializable {
    private FileInfo destFolder = null;
    private String destRootName = null;
    private String destExtension = null;

    public DestinationInfo() {}
    public DestinationInfo(FileInfo folder, String rootName, String extension) {
        // Assigned directly, so unlike setDestinationFolder this skips the container check.
        destFolder = folder;
        // The extension must be set first, because the root-name setter strips a suffix only when
        // it matches it: with "CSV", "data.csv" becomes "data" but "data.txt" is kept.
        setDestinationExtension(extension);
        setDestinationRootName(rootName);
    }

    public FileInfo getDestinationFolder() { return destFolder; }
    // only containers (or null) are accepted as destination folder
    public void setDestinationFolder(FileInfo folder) {
        if (folder == null || folder.isContainer())
            destFolder = folder;
        else
            destFolder = null;
    }

    public String getDestinationRootName() {
        return destRootName;
    }
    public void setDestinationRootName(String rootName) {
        destRootName = rootName;
        if (rootName != null) {
            int pos = rootName.lastIndexOf(".");
            if (pos >= 0) {
                // A bare trailing dot is dropped, so "report." becomes "report".
                if (pos == rootName.length() - 1) // trailing '.'
                    destRootName = rootName.substring(0, pos);
                else {
                    String suff = rootName.substring(pos + 1);
                    // A null extension never matches here, so the name is kept whole.
                    if (suff.equalsIgnoreCase(destExtension))
                        destRootName = rootName.substring(0, pos);
                    // else keep the root name as given
                }
            }
        }
    }

    public String getDestinationExtension() { return destExtension; }
    public void setDestinationExtension(String extension) {
        destExtension = (extension == null) ? null : extension.toLowerCase();
    }

    public String getSystem() {
        // Without a folder no system is known, so null is returned.
        if (destFolder != null)
            return destFolder.getSystem();
        return null;
    }

    public String toString() {
        return "TARGET: " + destRootName + "." + destExtension + ((destFolder != null) ? ("to " + destFolder.toString())  : "");
    }

    public boolean isDefined() {
        return ((destFolder != null) && (destRootName != null) && (destExtension != null));
    }
}
