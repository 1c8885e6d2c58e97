/*
 * Declares the operations a WebDAV filter hands off for work on stored entries: reading and
 * writing namespaced properties, listing children, testing existence and container status,
 * managing versioning and checkout state, finding and deleting trashcan entries, removing delete
 * permission, comparing structures and rewriting response bodies. setUp receives a mount point,
 * and the remaining methods act on paths or files given to them.
 */
package com.ralnoro.ibiomatics.p21.webdav.filters;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Date;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletResponse;

public interface FilterHelperInterface
{

    public void setUp(String mountPoint) throws Exception;

    /**
     * Returns the properties of the entity at path as a raw Map, so the key and value types are
     * fixed by the implementation, not by this signature.
     */
    public Map getProperties(String path) throws FileNotFoundException, Exception;

    /**
     * Reads one property, identified by the pair of namespace and propName rather than by the name
     * alone.
     */
    public String getEntityProperty(String path, String namespace, String propName)
        throws FileNotFoundException, Exception;

    public void setProperty(String path, String namespace, String propName,
                            String propValue) throws FileNotFoundException, Exception;

    /**
     * The usePermissions flag chooses whether the write checks the caller's permissions; the
     * overloads without it pass true.
     */
    public void setProperty(String path, String namespace, String propName,
                            String propValue,
                            boolean usePermissions)
            throws FileNotFoundException, Exception;

    /**
     * Writes every entry of properties under the single given namespace and returns a Map whose
     * contents the implementation defines.
     */
    public Map setProperties(String path, String namespace, Properties properties)
            throws FileNotFoundException, Exception;

    public Map setProperties(String path , String namespace, Properties properties,
                             boolean usePermissions)
            throws FileNotFoundException, Exception;

    /**
     * With entireTree set, the contents are read recursively, so entries below the children are
     * included too.
     */
    public Map getChildPaths(String path, boolean entireTree)
            throws FileNotFoundException, Exception;

    /**
     * Returns the bytes the filter sends back in place of rawContent for the given WebDAV method.
     */
    public byte[] formatResponse(String method, byte[] rawContent)
            throws Exception;

    public boolean isContainer(String path)
            throws FileNotFoundException, Exception;

    public boolean exists(String path) throws Exception;

    /**
     * Turns versioning on or off for path according to c.
     */
    public void setVersioned(String path, boolean c) throws Exception;

    public Date getCreatedDate(String path) throws Exception;

    public boolean isCheckedOut(String path) throws Exception;

    public boolean isVersioned(String path) throws Exception;

    /**
     * Reverts a checkout of the file at pathToFile.
     */
    public void doUndoCheckout(String pathToFile) throws Exception;

    /**
     * Declares no checked exception, unlike the other trashcan methods, so callers need no handler
     * around it.
     */
    public void verifyTrashcanProperties(String propDirPath);

    public void deleteFromTrashcan(String deletedPath) throws Exception;

    public String getWorkingVersionPath(String path) throws Exception;

    /**
     * Sends the working-version path for path into httpResp instead of returning it, as
     * getWorkingVersionPath does.
     */
    public void writeWorkingPathToResponse(String path, HttpServletResponse httpResp) throws Exception;

    public String getTrashcanPath(String path)
            throws FileNotFoundException, Exception;

    public void removeDeletePermission(String path, String userName) throws Exception;

    /**
     * Compares what is stored at path with the File entry, while the overload below compares two
     * Files directly.
     */
    public boolean areStructuresDifferent(String path, File entry) throws Exception;

    public boolean areStructuresDifferent(File file1, File file2) throws Exception;

}
