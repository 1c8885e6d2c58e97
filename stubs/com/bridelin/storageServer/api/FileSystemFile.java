// Stands in for the com.bridelin file-server API (outside product; a working replacement): a file with its numbered versions and the private working version of the principal who checked it out.
package com.bridelin.storageServer.api;

import com.bridelin.common.api.BridelinException;

import java.io.OutputStream;
import java.sql.Timestamp;
import java.util.Date;

public interface FileSystemFile extends FileSystemEntry {
    /** The version number of the working version. */
    int WORKING_VERSION = -10;

    void setFileVersionTarget(int p_version) throws BridelinException;

    void setFileVersionTargetToWorking() throws BridelinException;

    /** The targeted version: the latest unless another is set, -10 for the working version. */
    int getFileVersion() throws BridelinException;

    int getLatestFileVersion() throws BridelinException;

    int[] getFileVersionIDs() throws BridelinException;

    String getFileVersionCreatedBy() throws BridelinException;

    Timestamp getFileVersionCreationTimestamp() throws BridelinException;

    void changeFileVersionCreationTimestamp(Date p_date) throws BridelinException;

    String getFileVersionDigest() throws BridelinException;

    long getSizeOfFileVersion() throws BridelinException;

    void getFileContent(OutputStream p_out) throws BridelinException;

    String getFileContentType() throws BridelinException;

    String getFileContentLanguage() throws BridelinException;

    boolean isCheckedOutWorking() throws BridelinException;

    boolean isCheckedOutInPlace() throws BridelinException;

    boolean isRevisionable();

    void setFileRevisionable(boolean p_revisionable) throws BridelinException;

    void doCheckOutWorking() throws BridelinException;

    void doCheckInWorking() throws BridelinException;

    void doCheckInInPlace() throws BridelinException;

    /** Drops the targeted version; the working version is how a check-out is undone. */
    void deleteFileVersion() throws BridelinException;
}
