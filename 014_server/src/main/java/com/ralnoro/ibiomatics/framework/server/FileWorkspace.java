package com.ralnoro.ibiomatics.framework.server;

import com.ralnoro.ibiomatics.common.FileComparator;
import com.ralnoro.ibiomatics.common.exception.ChainedException;
import com.ralnoro.ibiomatics.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The <code>FileWorkspace</code> handles storing files in the server file repository.  Files and their
 * renditions are kept in a root directory and looked up by ID.  Cached files can be copied out of the
 * repository to a destination path, and the lookup map can be persisted between sessions.
 */

public class FileWorkspace
    implements FileWorkspaceInterface
{
    private static final String CLASS_NAME = FileWorkspace.class.getName();
    private static final Log logger = LogFactory.getLog(CLASS_NAME);

    /**
     * Name of the serialized lookup map, kept inside the root directory; deleting the root
     * directory deletes the persisted map too.
     */
    private String CACHE_FILENAME = "~CACHEMAP.JSER";

    /*
    * Stores the file information, path, comparison information.
    */
    protected Hashtable mainFileLookup = new Hashtable();

    /**
    * Path to the main location of the file repository.
    */
    private String rootDirectory = null;

    /**
     * File handle for the root directory of the repository.
     */
    private File rootDirectoryFile = null;


   /**
    * Initializes the FileWorkspace object.
    * Attempts to reload the existing cache, otherwise clears and creates the root directory.
    */
    public FileWorkspace(String rootDirectory, boolean useExisting)
    {
        // A null argument reaches this constructor before the null check below, so the check only
        // guards the assignment of the rootDirectory field.
        rootDirectoryFile = new File(rootDirectory);
        if(rootDirectory != null && rootDirectory.trim().length() > 0)
        {
            logger.debug("Setting cache root directory to: " + rootDirectory);
            this.rootDirectory = rootDirectory; //set class var
            rootDirectoryFile = new File(this.rootDirectory);
        }

        //if possible, read cache from file
        if(useExisting)
        {
            logger.debug("Reading persisted cache...");
            // When the map cannot be read, the root directory is wiped and recreated, so files
            // left from an earlier session are lost.
            if(!readMap())
            {
                logger.debug("Clearing cache....");
                FileUtils.deleteFile(rootDirectoryFile);
                //create directory root path
                logger.debug("Creating cache....");
                rootDirectoryFile.mkdirs();
            }
        }
        else
        {
            logger.debug("Clearing cache....");
            FileUtils.deleteFile(rootDirectoryFile);
            //create directory root path
            logger.debug("Creating cache....");
            rootDirectoryFile.mkdirs();
        }
    }


    /**
    * Finds the file ID, if found checks to see if the persisted file
    * is still really there.  If not, then the file ID is removed and null is returned
    * @return CacheItem object if found; otherwise null.
    */
    private CacheItem getFileInfoFromHash(String ID)
    {
        // Entries are lazily pruned: a record whose file is gone, unreadable or unwritable is
        // removed on lookup. Records with a null path, such as rendition-only parents, are never
        // pruned here.
        CacheItem ret = (CacheItem)mainFileLookup.get(ID);
        //if the return was not found, quit now
        if (ret != null && ret.getPath() != null)
        {            
            //if there is a persisted record and file is not really there, return and remove record
            File tmp = new File(ret.getPath());
            if( !tmp.exists() || !tmp.canRead() || !tmp.canWrite())
            {
                // Callers always see null for a pruned record, the same as for an ID that was
                // never added.
                mainFileLookup.remove(ID);
                ret = null;
            }
        }
        return ret;
    }
    

    /*
    * Retrieves a file from the file repository.
    * @param ID The ID of the cached file.
    * @return <code>File</code> object for the file, or null if not found in the repository.
    */
    private synchronized File getFileFromCache(String ID)
            throws FileWorkspaceException
    {
        CacheItem fileData = getFileInfoFromHash(ID);
        if(fileData == null)
        {
            return null;
        }
        // Every successful lookup refreshes the access date, and clearCache(Date) ages entries by
        // that date.
        fileData.setAccessDate(new Date()); //updates file's last access date
        // The put is redundant for the same object but keeps the entry present if it was pruned
        // concurrently; all callers hold the monitor.
        mainFileLookup.put(ID, fileData);    //put it back in the hash
       
        if(fileData.getPath() == null)
        {
            return null;
        }
        return new File(fileData.getPath());
    }
    
    /**
    * Get the File Stores root path
    */
    public String getFileWorkspaceRootPath() 
        throws FileWorkspaceException
    {
    	return this.rootDirectory; 
    }

    /**
    * Copies a file from the file repository to the destination path.
    * @param ID The ID of the cached file.
    * @param destinationPath Destination file path, or a directory into which the file is copied under its original name.
    * @return <code>File</code> object for the copied file, or null if not found in the repository.
    */
    public synchronized File getFileFromCache(String ID, String destinationPath)
            throws FileWorkspaceException
    {
        logger.trace("getFileFromCache looking for " + ID + " and comparing to " + destinationPath);
        CacheItem fileData = getFileInfoFromHash(ID);
        if(fileData == null)
        {
            return null;
        }

        String destFullPath = destinationPath;
        File dest = new File(destFullPath);
        if(dest.exists() && dest.isDirectory())
        {
            destFullPath = new File(destinationPath, fileData.getOriginalName()).getAbsolutePath();
        }
        else
            destFullPath = destinationPath;

        fileData.setAccessDate(new Date()); //updates file's last access date
        mainFileLookup.put(ID, fileData);    //put it back in the hash

        // The access date is stamped before the copy, so a failed copy still counts as an access.
        try{FileUtils.copyFile(fileData.getPath(), destFullPath);}
        catch(Exception ex)
        {
            throw new FileWorkspaceException("Error copying file "+fileData.getPath()+" to "+destFullPath, ex);
        }
        return new File(destFullPath);
    }

    /**
    * Retrieves a file path from the file repository.
    * @param ID The ID of the cached file.
    * @return <code>String</code> path for the file, or null if not found in the repository.
    */
    public synchronized String getFilePathFromCache(String ID)
            throws FileWorkspaceException
    {
        CacheItem fileData = getFileInfoFromHash(ID);
        if(fileData == null)
        {
            return null;
        }
        fileData.setAccessDate(new Date()); //updates file's last access date
        mainFileLookup.put(ID, fileData);    //put it back in the hash

        return fileData.getPath();
    }


    /**
     * Retrieve the original file name from the cache.
     * @return String Returns null if not found.
     */
    public synchronized String getOriginalFileNameFromCache(String ID)
            throws FileWorkspaceException
    {
        CacheItem fileData = getFileInfoFromHash(ID);
        if(fileData == null)
        {
            return null;
        }
        
        fileData.setAccessDate(new Date()); //updates file's last access date
        mainFileLookup.put(ID, fileData);   //put it back in the hash

        return fileData.getOriginalName();
    }


    /**
     * Retrieve the comparison information about the file.
     * If the cache does not have a record for the ID, or the physical file in the 
     * file repository does not exist, null is returned.
     * @return <code>FileComparator</code> comparison information for cache file on success, null otherwise.
     */
    public synchronized FileComparator getComparisonInformation(String ID)
            throws FileWorkspaceException
    {
        CacheItem fileData = getFileInfoFromHash(ID);
        if(fileData == null)
        {
            return null;
        }
        fileData.setAccessDate(new Date()); //updates file's last access date
        mainFileLookup.put(ID, fileData);   //put it back in the hash

        return fileData.getComparisonInfo();
    }


    /**
     * Retrieves a list of related files (renditions) that are stored on the server's
     * file system.
     * @return <code>java.util.Hashtable</code> list of related files, null if none found.  Null will be
     * returned if the main file does not exist in the cache.
     */
    public synchronized Hashtable getRenditionList(String parentID)
            throws FileWorkspaceException
    {
        CacheItem fileData = getFileInfoFromHash(parentID);
        if(fileData == null)
        {
            return null;
        }    
        
        fileData.setAccessDate(new Date()); //updates file's last access date
        mainFileLookup.put(parentID, fileData);   //put it back in the hash

        return fileData.getRenditionList();
    }


     /**
      * Retrieve the path to a rendition file associated with a main file in the cache.
      * @param parentID The ID of the main file.
      * @param rendType The type of rendition to check for.
      * @return <code>String</code> physical path to the rendition file.  Returns null if
      * a matching rendition does not exist.
      */
     public synchronized String getRenditionFilePath(String parentID, String rendType)
            throws FileWorkspaceException
    {
         Hashtable rends = getRenditionList(parentID);
         // Rendition keys are stored upper-cased, so lookups are case-insensitive on type. A null
         // rendType throws NullPointerException here.
         if(rends == null || !rends.containsKey(rendType.toUpperCase()))
         {
             return null; //rendition not found
         }
         String rendPath = (String)rends.get(rendType.toUpperCase());

         if(rendPath == null)
             return null;

         return rendPath;
     }


     /**
      * Retrieve a rendition file associated with a main file in the cache and copy it
      * to the destination path.
      * @param parentID The ID of the main file.
      * @param rendType The type of rendition to check for.
      * @return <code>java.io.File</code> Rendition file.  Returns null if
      * a matching rendition does not exist.
      */
     public synchronized File getRenditionFile(String parentID, String rendType, String destinationPath)
            throws FileWorkspaceException
     {
         CacheItem fileData = getFileInfoFromHash(parentID);
         if(fileData == null)
         {
             return null;
         }
         
         //note: this also updates main file access date...
         Hashtable rends = getRenditionList(parentID);
         if(rends == null || !rends.containsKey(rendType.toUpperCase()))
         {
             return null; //rendition not found
         }
         String rendPath = (String)rends.get(rendType.toUpperCase());

         if(rendPath == null)
             return null;

         File rendFile = new File(rendPath);
         if(!rendFile.exists())
         {
             // A rendition whose file is missing is dropped from the parent record, and the
             // failure is ignored, so the next call also returns null.
             try{this.deleteRenditionsForFile(parentID, rendType);} catch(Exception ex){}
             return null;
         }

         String destFullPath = destinationPath;
         File dest = new File(destFullPath);         
         if(dest.exists() && dest.isDirectory())
         {             
             // The rendition is named after the original name with its extension replaced by
             // rendType, for example report.doc with type pdf gives report.pdf.
             destFullPath = new File(destinationPath, FileUtils.removeExtension(fileData.getOriginalName()) + "." + rendType).getAbsolutePath();
         }
         else
             destFullPath = destinationPath;

         try{FileUtils.copyFile(rendPath, destFullPath);}
         catch(Exception ex)
         {
             throw new FileWorkspaceException("Error copying file "+rendPath+" to "+destFullPath, ex);
         }
         return new File(destFullPath);
     }


      /**
      * Retrieves the date the file was added to the cache.
      * @return <code>java.util.Date</code> Date file was added to cache.
      * If the cache does not have a record for the ID, or the physical file in the 
      * file repository does not exist, null is returned.
      */
    public synchronized Date getCacheDate(String ID)
            throws FileWorkspaceException
    {
        // Reading dates does not refresh the access date, unlike the other getters.
        CacheItem fileData = getFileInfoFromHash(ID);
        if(fileData == null)
        {
            return null;
        }
        
        return fileData.getCacheDate();
    }


      /**
      * Retrieves the date the file was last accessed from the cache.
      * @return <code>java.util.Date</code> Date file was last accessed.
      * If the cache does not have a record for the ID, or the physical file in the 
      * file repository does not exist, null is returned.
      */
    public synchronized Date getAccessDate(String ID)
            throws FileWorkspaceException
    {
        CacheItem fileData = getFileInfoFromHash(ID);
        if(fileData == null)
        {
            return null;
        }
        
        return fileData.getAccessDate();
    }


    /*
     * Creates a unique file name in the file cache
     * @return String a non-existing file name in the file cache root directory
     */
     private synchronized String createUniqueFileInCacheDirectory(String filePath)
            throws FileWorkspaceException
    {
        String retPath = null;

        // The extension and bare name seed a new unique file. For /in/data.csv the prefix is data
        // and the extension is csv.
        String fileExt = FileUtils.getExtension(filePath);
        String fileName = FileUtils.removePath(FileUtils.removeExtension(filePath));
        
        //ensure the root directory exists; recreate it if it was deleted, otherwise fail
        if(!rootDirectoryFile.exists())
        {
            // Recreates a root directory removed since start-up; only fails when mkdirs reports
            // false.
            if(!rootDirectoryFile.mkdirs())
            {
                throw new FileWorkspaceException("Root directory, " + rootDirectory + ", was deleted since last use and could not be created!!!");
            }
        }

        try
        {
            //creates a non-existing file name
            retPath = FileUtils.createTempFile(rootDirectory, fileName, fileExt, true);
        }
        catch(Exception ex)
        {
            throw new FileWorkspaceException("Cannot create temp file.", ex);
        }
        return retPath;
    }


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
    public synchronized String addNewFileToCache(String ID, String filePath, FileComparator comparisonInfo)
            throws FileWorkspaceException
    {
        //creates a new file in the local file repository directory location
        String retPath = createUniqueFileInCacheDirectory(filePath);

        //remember the new main file
        mainFileLookup.put(ID, new CacheItem(retPath, FileUtils.removePath(filePath), comparisonInfo, null, new Date(), new Date()));
        logger.debug("Added " + ID + ", " + filePath + "(" + retPath + "), " + comparisonInfo + " to the cache.");

        return retPath;
    }


     /**
      * Adds a new record to a parent file to the file repository and returns the path to a new file in the
      * cache directory.  Adds it as a rendition record to the parent file, so we can associate
      * renditions.  If a rendition of the same type already exists, its path is reused.
      *
      * @param parentID The parent ID of the original file.
      * @param links Not used.
      * @param name The name of the associated file.
      * @param type Type of object (e.g., example, application) associated with parent file.
      *
      * @return The new file path.
      */
    public synchronized String addNewRenditionToCache(String parentID, String[] links, String name, String type)
            throws FileWorkspaceException
    {
        //check to see that the parent record exists
        CacheItem fileData = getFileInfoFromHash(parentID);
        if(fileData == null)
        {
            logger.debug("Parent " + parentID + " does not exist in cache.  Adding....");
            // A placeholder parent with a null path is created so renditions can be attached
            // before the main file exists. getFileInfoFromHash never prunes such a record.
            fileData = new CacheItem(null, null, null, null, new Date(), new Date());
            mainFileLookup.put(parentID, fileData);
        }
        
        Hashtable childFiles = fileData.getRenditionList();
        if(childFiles == null)
            childFiles = new Hashtable();

        String retPath = null;

        if(type == null)
            type = "";

        boolean replacedExistingRendition = false;
        // Types are keyed upper-case with null treated as "", so "pdf" and "PDF" share one
        // rendition slot and its existing path is reused.
        if(childFiles.containsKey(type.toUpperCase()))
        {
            retPath = (String)childFiles.get(type.toUpperCase());
            replacedExistingRendition = true;
        }
        else
        {
            //creates a new file in the local file repository directory location
            retPath = createUniqueFileInCacheDirectory(name);
        }

        // retPath is non-null on both branches unless createTempFile returned null, in which case
        // nothing is recorded.
        if(retPath != null)
        {
            //cache new rendition file
            childFiles.put(type.toUpperCase(), retPath);
            fileData.setRenditionList(childFiles);
            //updates file's last access date
            fileData.setAccessDate(new Date());
            //put it back in the hash
            mainFileLookup.put(parentID, fileData);
            logger.debug((replacedExistingRendition ? "Replaced " : "Added ") + parentID + ", " + name + "(" + retPath + "), as type " + type.toUpperCase() + " to the cache.");
        }

        logger.debug("returning path of new rendition file " + retPath);
        return retPath;
    }


     /**
      * Updates a file in the file repository and deletes its associated renditions so
      * they can be recreated later if desired.
      * @param ID The ID of the cached file.
      * @param comparisonInfo The new comparison information for the file.
      */
    public synchronized void updateFileInCache(String ID, FileComparator comparisonInfo)
        throws FileWorkspaceException
    {
        CacheItem fileData = getFileInfoFromHash(ID);
        if(fileData == null)
        {
            return;
        }

        // The comparison info is replaced before renditions are deleted, so stale renditions never
        // outlive a content change.
        fileData.setComparisonInfo(comparisonInfo);

        //delete all rendition files associated with the file.
        deleteRenditionsForFile(ID, null);

        //updates cache date and updates file's last access date
        fileData.setCacheDate(new Date());
        fileData.setAccessDate(new Date());

        //put it back in the hash
        mainFileLookup.put(ID, fileData);

        return;
    }


   /**
    * Compares the given comparison information with that of the cached file.
    * @return 0 if equal, 1 otherwise.
    */
    public synchronized int compareFileToCache(String ID, FileComparator comparisonInfo)
        throws FileWorkspaceException
    {
        CacheItem fileData = getFileInfoFromHash(ID);
        if(fileData == null || comparisonInfo == null)
        {
            // Any missing record or input counts as different, which prompts callers to refresh
            // the cache.
            return 1;
        }        

        // This call also re-syncs the stored size with the file on disk before the equality check.
        FileComparator fileDataComparisonInfo = fileData.getComparisonInfo();
        if(fileDataComparisonInfo == null)
            return 1;
        
        return comparisonInfo.equals(fileDataComparisonInfo) ? 0 : 1;    
    }


    /**
     * Deletes related files (renditions) in the file cache for a specific file.
     * @param ID ID of the main file for which related files are to be deleted.
     * @param type Type of file.  If null, then all are deleted.
     */
    public synchronized void deleteRenditionsForFile(String ID, String type)
        throws FileWorkspaceException
    {
        CacheItem fileData = getFileInfoFromHash(ID);
        if(fileData == null)
        {
            return;
        }

        //delete the matching rendition files in the cache
        Hashtable childFiles = fileData.getRenditionList();
        if(childFiles != null)
        {
            Enumeration e = childFiles.keys();
            while(e.hasMoreElements())
            {
                String key = (String)e.nextElement();
                // A null type matches every key. Otherwise the match ignores case, and only the
                // matching entry is removed below.
                if(key.equalsIgnoreCase(type) || type == null)
                {
                    String path = (String)childFiles.get(key);

                    //delete the file
                    File cacheFile = new File(path);
                    try
                    {
                        if(cacheFile != null && cacheFile.exists())
                            cacheFile.delete();                        
                    }
                    catch(Exception ex)
                    {
                        logger.error("Error deleting rendition file in cache " + path);
                    }
                }
            }
            //remove the matching children
            if(type == null)
                fileData.setRenditionList(null);
            else
                childFiles.remove(type.toUpperCase());
            //updates file's last access date
            fileData.setAccessDate(new Date());
            //put it back in the hash
            mainFileLookup.put(ID, fileData);
        }
    }


   /**
    * Deletes a file stored in the cache and its related files (renditions).
    * @param ID ID of the main file to delete.
    */
    public synchronized void deleteFileInCache(String ID)
        throws FileWorkspaceException
    {
        if(ID == null)
        {
            return;
        }

        // The private lookup also stamps the access date just before removal.
        File cacheFile = getFileFromCache(ID);
        //delete the file
        try
        {
            if(cacheFile != null && cacheFile.exists())
                cacheFile.delete();
                  
            //then delete the rendition files
            deleteRenditionsForFile(ID, null);     
            // The record is removed only after the file and renditions are handled; an exception
            // leaves the record in place.
            mainFileLookup.remove(ID);
        }
        catch(Exception ex)
        {
            throw new FileWorkspaceException(ex);
        }
    }


    public synchronized Map getCacheLookup()
    {
        return mainFileLookup;
    }


    /**
    * Clears the cache of files last accessed before a certain date.
    * @param olderThan Date to clear with.  If Null, then clears everything.
    */
    public synchronized void clearCache(Date olderThan)
            throws FileWorkspaceException
    {
        logger.debug("Clearing cache of files older than " + olderThan);
        
        //either clear it all, or find files older than the date
        if(olderThan == null)
        {
            try
            {
                // The root directory, including any persisted map, is deleted; it is recreated
                // lazily by the next add.
                FileUtils.deleteFile(rootDirectoryFile);
                mainFileLookup.clear();
            }
            catch(SecurityException ex)
            {
                logger.error("Exception while clearing the cache", ex);
                throw new FileWorkspaceException(ex);
            }
        }
        else
        {
            //make a complete list of those to remove
            List delList = new ArrayList();
            // Victims are collected first because deleteFileInCache changes mainFileLookup while
            // the enumeration is live.
            Enumeration e = mainFileLookup.keys();
            while(e.hasMoreElements())
            {
                String key = (String)e.nextElement();
                CacheItem fileData = (CacheItem)mainFileLookup.get(key);
                if(fileData != null && fileData.getAccessDate() != null)
                {
                    Date cDate = fileData.getAccessDate();
                    if(cDate.before(olderThan))
                    {
                        delList.add(key);
                    }
                }
                else
                {
                    // Entries with no access date are always treated as expired.
                    delList.add(key);
                }
            }
            //do the removal
            for(int i=0; i<delList.size(); i++)
            {
                // Failures on individual entries are logged and skipped so the rest of the sweep
                // continues.
                try{deleteFileInCache((String)delList.get(i));}catch(Exception ex){logger.debug("Exception while clearing cache.  Ignoring..."); }
            }
        }
    }


    /**
    * Closes a file cache instance.
    *
    * @param persist boolean. If true the cache map is written to the root directory; if false the
    * root directory is removed from the disk.
    *
    */
    public void close(boolean persist)
           throws FileWorkspaceException
    {
        if(persist)
        {
            try
            {
                logger.debug("Persisting cache...");
                writeMap();
            }
            catch(ChainedException ex)
            {
                throw new FileWorkspaceException("Error persisting cache.", ex);
            }
        }
        else
        {
            try
            {
                FileUtils.deleteFile(rootDirectoryFile);
            }
            catch(SecurityException ex)
            {
                logger.error("Exception while deleting the file cache directory: " + rootDirectory, ex);
                throw new FileWorkspaceException(ex);
            }
        }
    }


    /**
    * Reads in the serialized cache object from the root directory and sets the Hashtable
    * @return boolean True if the cache file is read in successfully; otherwise false.
    */
    private boolean readMap()
    {
        try
        {
            File file = new File(rootDirectory + File.separator + CACHE_FILENAME);
            if(!file.exists())
            {
                logger.warn("FileCache file doesn't exist: " + rootDirectory + File.separator + CACHE_FILENAME);
                return false;
            }

            FileInputStream istream = new FileInputStream(file);
            ObjectInputStream p = new ObjectInputStream(istream);
            // Replaces the whole map; entries whose files have since vanished are pruned lazily on
            // lookup.
            mainFileLookup = (Hashtable)p.readObject();

            // On an exception the stream stays open, and a failed read leaves the empty initial
            // map.
            istream.close();
            return true;
        }
        catch (java.lang.ClassNotFoundException ex)
        {
            logger.debug("Could not deserialize the map file.", ex);
        }
        catch (FileNotFoundException ex)
        {
            logger.warn("FileCache file doesn't exist: " + rootDirectory + File.separator + CACHE_FILENAME);
        }
        catch (IOException ex)
        {
            logger.debug("Could not deserialize the map file.", ex);
        }
        return false;
    }


    /**
     * Serializes the whole map, so every CacheItem, including its FileComparator, must be
     * Serializable. A partial failure leaves the stream open.
     */
    private void writeMap()
        throws com.ralnoro.ibiomatics.common.exception.ChainedException
    {
        try
        {
            FileOutputStream ostream = new FileOutputStream(rootDirectory + File.separator + CACHE_FILENAME);
            ObjectOutputStream p = new ObjectOutputStream(ostream);

            p.writeObject(mainFileLookup);
            p.flush();
            ostream.close();
        }
        catch(java.io.FileNotFoundException ex)
        {
            throw new ChainedException(ex);
        }
        catch(java.io.IOException ex)
        {
            throw new ChainedException(ex);
        }
    }
}
