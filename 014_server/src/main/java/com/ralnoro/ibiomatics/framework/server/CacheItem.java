package com.ralnoro.ibiomatics.framework.server;

import com.ralnoro.ibiomatics.common.FileComparator;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

/**
 * This is an encapsulation of information about a file in the file cache.
 */

public class CacheItem
    implements Serializable
{
    /**
    * Path to the file.
    */
    private String path = null;

    /**
    * Original name of the file.
    */
    private String originalName = null;

    /**
    * Comparison information for the file.
    */
    private FileComparator comparisonInfo = null;

    /*
    * List of related files (e.g., renditions).
    */
    private Hashtable renditionList = null;

    /**
    * The date the file was first added to the cache.
    */
    private Date cacheDate = null;

    /**
    * The date the file was most recently accessed.
    */
    private Date accessDate = null;


    /**
     * Initializes the CacheItem object.
     *
     * @param filePath Absolute path of file on server.
     * @param originalName The original name of the file.
     * @param compInfo <code>FileComparator</code> object containing properties of the original file used for comparisons.
     * @param relatedFiles List of related file paths (e.g., renditions) so they can be deleted as well if the main file is deleted.
     * @param cacheDt The date the file was first stored in the local file cache.
     * @param accessDt The date the file was last retrieved from the cache.
     */
    public CacheItem(String filePath,
                     String originalName,
                     FileComparator compInfo,
                     Hashtable relatedFiles,
                     Date cacheDt,
                     Date accessDt)
    {
        path = filePath;
        this.originalName = originalName;
        comparisonInfo = compInfo;
        renditionList = relatedFiles;
        cacheDate = cacheDt;
        accessDate = accessDt;
    }


    /**
     * Retrieves the full path to the file (physical file name);
     *
     * @return <code>java.lang.String</code>Full path of file.
     */
    public String getPath()
    {
        return path;
    }

    /**
     * Sets the full path to the file (physical file name);
     * @param newVal String
     */
    public void setPath(String newVal)
    {
        path = newVal;
    }


    /**
     * Returns the original file name.
     *
     * @return <code>java.lang.String</code>Original name of file.
     */
    public String getOriginalName()
    {
        return originalName;
    }


    /**
     * Retrieves the <code>FileComparator</code> object, updated with the current file size.
     *
     * @return <code>com.ralnoro.ibiomatics.common.FileComparator</code>Object describing current state of file,
     * or null if the file does not exist.
     */
    public FileComparator getComparisonInfo()
    {
        // Null is returned both when no path is set and when the file is missing on disk, so
        // callers cannot tell the two cases apart.
        FileComparator ret = null;
        if(path != null)
        {
            File tmpFile = new File(path);
            if(tmpFile.exists())
            {
                // Built lazily from the file itself when none was supplied, and the new object is
                // kept in the item for later calls.
                if(comparisonInfo == null)
                    comparisonInfo = FileComparator.createFileComparator(tmpFile);
                
                comparisonInfo.setSize(tmpFile.length());
                // The size was just overwritten with the current on-disk length, so the returned
                // object reflects the file as it is now, not as first recorded.
                ret = comparisonInfo;
            }
        }
        return ret;
    }


    /**
     * Sets the <code>FileComparator</code> object.
     *
     * @param newVal <code>com.ralnoro.ibiomatics.common.FileComparator</code>Object describing current state of file.
     */
    public void setComparisonInfo(FileComparator newVal)
    {
        comparisonInfo = newVal;
    }


    /**
     * Gets a list of related files, (i.e., renditions).
     * @return <code>Hashtable</code> list of rendition files.
     */
    public Hashtable getRenditionList()
    {
        return renditionList;
    }


    /**
     * Sets the list of related files.
     * @see #getRenditionList()
     */
    public void setRenditionList(Hashtable newVal)
    {
        renditionList = newVal;
    }


    /**
     * The date the file was added to the cache.
     * @return <code>java.util.Date</code> Date added to cache.
     */
    public Date getCacheDate()
    {
        return cacheDate;
    }


    /**
     * Sets the date the file was added to the cache.
     */
    public void setCacheDate(Date newVal)
    {
        cacheDate = newVal;
    }


    /**
     * The date the file was last accessed from the cache.
     * @return <code>java.util.Date</code> Date file was last accessed.
     */
    public Date getAccessDate()
    {
        return accessDate;
    }


    /**
     * Sets the date the file was last accessed from the cache.
     */
    public void setAccessDate(Date newVal)
    {
        accessDate = newVal;
    }

}
