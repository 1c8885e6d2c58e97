package com.ralnoro.ibiomatics.framework.server;

import com.ralnoro.ibiomatics.common.FileComparator;

import java.io.File;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;

/**
 * The interface defines behavior for the FileWorkspace.
 *
 */

public interface FileWorkspaceInterface
{
    /**
    * Returns the root path of the workspace.
    */
    public String getFileWorkspaceRootPath()
            throws FileWorkspaceException;

   /**
    * Retrieves a file path from the file repository.
    * @param ID The ID of the cached file.
    * @return <code>String</code> path for the file. returns null if not found.
    */
    public String getFilePathFromCache(String ID)
            throws FileWorkspaceException;

   /**
    * Copies a file from the file repository to the destination path.
    * @param ID The ID of the cached file.
    * @param destinationPath Destination file path, or a directory to copy the file into.
    * @return <code>File</code> object for the copied file, or null if not found in the repository.
    */
   public File getFileFromCache(String ID, String destinationPath)
           throws FileWorkspaceException;

   /**
    * Retrieve the original file name from the cache.
    * @return String Returns null if not found.
    */
   public String getOriginalFileNameFromCache(String ID)
           throws FileWorkspaceException;

   /**
    * Retrieve the comparison information about the file.
    * If the cache does not have a record for the ID, or the physical file in the
    * file repository does not exist, null is returned.
    * @return <code>FileComparator</code> comparison information for cache file on success, null otherwise.
    * @see FileComparator
    */
   public FileComparator getComparisonInformation(String ID)
           throws FileWorkspaceException;

   /**
    * Retrieves a list of related files (renditions) that are stored on the server's
    * file system.
    * @return <code>java.util.Hashtable</code> list of related files, null if none found.  Null will be
    * returned if the main file does not exist in the cache.
    */
   public Hashtable getRenditionList(String parentID)
           throws FileWorkspaceException;

    /**
     * Retrieve the path to a rendition file associated with a main file in the cache.
     * @param parentID The ID of the main file.
     * @param rendType The type of rendition to check for.
     * @return <code>String</code> physical path to the rendition file.  Returns null if
     * a matching rendition does not exist.
     */
   public String getRenditionFilePath(String parentID, String rendType)
           throws FileWorkspaceException;


     /**
      * Retrieve a rendition file associated with a main file in the cache and copy it
      * to the destination path.
      * @param parentID The ID of the main file.
      * @param rendType The type of rendition to check for.
      * @return <code>java.io.File</code> Rendition file.  Returns null if
      * a matching rendition does not exist.
      */
   public File getRenditionFile(String parentID, String rendType, String destinationPath)
           throws FileWorkspaceException;


      /**
      * Retrieves the date the file was added to the cache.
      * @return <code>java.util.Date</code> Date file was added to cache.
      * If the cache does not have a record for the ID, or the physical file in the
      * file repository does not exist, null is returned.
      */
   public Date getCacheDate(String ID)
           throws FileWorkspaceException;


      /**
      * Retrieves the date the file was last accessed from the cache.
      * @return <code>java.util.Date</code> Date file was last accessed.
      * If the cache does not have a record for the ID, or the physical file in the
      * file repository does not exist, null is returned.
      */
   public Date getAccessDate(String ID)
           throws FileWorkspaceException;


     /**
      * Adds a new file to the file repository and returns the path to a new file in the
      * cache directory.  Adds it to the main list, so we can associate renditions.
      *
      * @param ID The local directory ID.
      * @param filePath The absolute path to the file name.
      * @param comparisonInfo A <code>com.ralnoro.ibiomatics.common.FileComparator</code> object describing file information
      * used for subsequent comparisons.
      *
      * @return The new file path.
      */
   public String addNewFileToCache(String ID, String filePath, FileComparator comparisonInfo)
           throws FileWorkspaceException;


     /**
      * Adds a new record to a parent file to the file repository and returns the path to a new file in the
      * cache directory.  Adds it as a rendition record to the parent file, so we can associate
      * renditions.  If a rendition of the same type already exists, its path is reused.
      *
      * @param parentID The parent ID of the original file.
      * @param name The name of the associated file.
      * @param type Type of object (e.g., example, application) associated with parent file.
      * @return The new file path.
      */
   public String addNewRenditionToCache(String parentID, String[] links, String name, String type)
           throws FileWorkspaceException;


     /**
      * Updates a file in the file repository and deletes its associated renditions.
      * @param ID The ID of the cached file.
      * @param comparisonInfo A <code>com.ralnoro.ibiomatics.common.FileComparator</code> object describing file information
      * used for subsequent comparisons.
      */
   public void updateFileInCache(String ID, FileComparator comparisonInfo)
           throws FileWorkspaceException;


   /**
    * Compares the given comparison information with that of the cached file.
    */
   public int compareFileToCache(String ID, FileComparator comparisonInfo)
           throws FileWorkspaceException;


    /**
     * Deletes related files (renditions) in the file cache for a specific file.
     * @param ID ID of the main file for which related files are to be deleted.
     * @param type String
     */
   public void deleteRenditionsForFile(String ID, String type)
           throws FileWorkspaceException;


   /**
    * Deletes a file stored in the cache and its related files (renditions).
    * @param ID ID of the main file to delete.
    */
   public void deleteFileInCache(String ID)
           throws FileWorkspaceException;


   /**
    * Returns the live backing table, not a copy; changes made through it bypass pruning and the
    * workspace's lock.
    */
   public Map getCacheLookup();


    /**
    * Clears the cache of files older than a certain date.
    * @param olderThan Date to clear with.  If Null, then clears everything.
    */
   public void clearCache(java.util.Date olderThan)
           throws FileWorkspaceException;


    /**
    * Closes a file cache instance.
    *
    * @param persist boolean. If true the cache map is persisted; otherwise the file repository is removed
    * from the disk.
    *
    */
   public void close(boolean persist) throws FileWorkspaceException;
}
