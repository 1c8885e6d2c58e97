package com.ralnoro.ibiomatics.selector.server;

import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;
import com.ralnoro.ibiomatics.common.FileComparator;
import com.ralnoro.ibiomatics.framework.remote.Remotable;
import com.ralnoro.ibiomatics.selector.fileinfo.DestinationInfo;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfoSet;
import com.ralnoro.ibiomatics.selector.server.typeinfo.TableValueProperty;

import java.rmi.Remote;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 *  Selector server callable methods
 *
 */
public interface SelectorServerInterface extends Remote, Remotable
{
    /**
     *  fileRead() - Reads a file from the server file system
     *
     */
    public byte[] fileRead(String serverPath, long fromPosition, int howMuch) throws Exception;

    /**
     *  fileWrite() - Writes a string of bytes to a file on the server
     *
     */
    public void fileWrite(String serverPath, byte[] byteString, boolean append) throws Exception;

    /**
     * Return true if the currently logged on user is considered to have
     * the ability to edit SAS libraries on the server 
     *
     */
    public boolean userCanEditSASLibraries() throws Exception;

    /**
     * Return an array of SASLibrarySpec objects associated with the current project on the server
     *
     */
    public SASLibrarySpec[] getSASLibrarySpecs(boolean editableOnly) throws Exception;

    /**
     * Return an array of FileInfos in a library
     *
     */
    public FileInfo[] getLibraryFileInfoList(SASLibrarySpec libraryObject) throws Exception;

    /**
     * Given a LinkedHashMap treated as a manifest for a server-based SAS library, write the manifest
     * to the right location on the server.  The FileHashKey is the key, and the value is a Hashtable
     * with all the FileInfo properties.
     *
     */
    public CodedMessageReturnValue updateLibraryManifest(SASLibrarySpec libraryObject, LinkedHashMap manifest) throws Exception;

    /**
     * Return the manifest file for a SAS library as a LinkedHashMap whose keys and
     * values are those required for the FileInfoSet manifest maintained by the 
     * Selector CUI.
     *
     */
    public CodedMessageReturnValue getLibraryManifest(SASLibrarySpec libraryObject) throws Exception;

    /**
     * Return the library manifest file as a FileInfo object
     *
     */
    public FileInfo getLibraryManifestFileInfo(SASLibrarySpec libraryObject) throws Exception;

    /**
     * Return an array of file types that can be associated with a workspace file from the user
     * repository on the server
     *
     */
    public String[][] getFileTypes() throws Exception;

    /**
     * Return an array of file types that are associated with the passed-in file extension type
     *
     */
    public String[][] getFileTypesFromExtension(String extension) throws Exception;

    /**
     * Return an array of file extensions that are associated with the passed-in file type
     *
     */
    public String[][] getExtensionsFromFileType(String fileType) throws Exception;

    /**
     *  Return the following data as a Hashtable of uploadable file types:
     *  
     *  Hashtable keys are file types/file suffixes
     *  
     *  Hashtable values are Hashtables containing:
     *      key value       data value
     *      LABEL           Display label
     *  
     *  If unable to return the above information, then return null.
     *
     */
    public Hashtable getFileList() throws Exception;

    /**
     *  Return the following data as a Hashtable of category list from
     *  metadata "Key" : "Value"
     *  file_category : textual description
     *
     *  If unable to return the above information, then return null.
     */
    public Hashtable getCategoryList() throws Exception;

    /**
     *  Return detailed file type data as a Hashtable of the following:
     *  Hashtable key = file_type
     *
     *  Hashtable values = Hashtables containing:
     *  TO = target type to be converted to
     *  FROM = name of target program or class that does the conversion
     *
     *  If unable to return the above information, then return null.
     */
    public Hashtable getFileTypeInfo() throws Exception;

    /**
     *  Return the following data as a Hashtable of uploadable file types:
     *  
     *  Hashtable keys are category ids (defined in the registry)
     *  
     *  Hashtable values are Hashtables containing:
     *      key value       data value
     *      LABEL           Display label
     *  
     *  If unable to return the above information, then return null.
     *
     */
    public Hashtable getFileListFromTypes(String[] categories) throws Exception;

    /**
     *  Return the list of file categories and filetypes associated to
     *  the categories
     *  
     *  Hashtable keys are categories
     *  
     *  Hashtable values are Hashtables containing:
     *      key value       data value
     *      filetype1        display label
     *      filetype2        display label
     *  
     *  If unable to return the above information, then return null.
     *
     */
    public Hashtable getFileListFromAllTypes() throws Exception;

    /**
     *  Return the file type data as a Hashtable of the following:
     *  Hashtable key = file_type
     *          value = Hashtables containing:
     *          TO = target type to be converted to
     *          FROM = name of target program or class that does conversion
     *
     *  If unable to return the above information, then return null.
     */
    public Hashtable getFileTypeInfoFromTypes(String[] categories) throws Exception;

    /**
     *  Describe a fileInfo object for display, filling in the format pattern's %-codes
     *  if a format is specified
     *
     *  If unable to return the above information, then return null.
     */
    public String parseFileHashForDisplay(FileInfo selHash, String format) throws Exception;

    /**
     *  Check to see if a requested source file needs a refresh to match what's on the server
     *  based on the date/time of the source and target file
     *
     */
    public boolean refreshOfCacheFileRequired(FileInfo fileInfo) throws Exception;
    
    /**
     *  Get ServerPath value from cache if it exists. Null return value means it is not present.
     *
     */
    public String getFilePathFromCache(FileInfo selHash) throws Exception;

    /**
     *  Get a new file from the repository and add it to the known file cache.
     *  Return the cache server location value or null if not able to add.
     *
     */    
    public String addNewFileToCache(FileInfo selHash) throws Exception;

    /**
     *  Add new rendition to the cache for an existing file
     */    
    public boolean addNewRenditionToCache(FileInfo selHash, FileInfo[] responseAttachments, String renditionType, String serverPath) throws Exception;
    
    /**
     *  See if Rendition exists in Cache for an existing file
     */
    public boolean renditionExists(FileInfo selHash, String renditionType) throws Exception;
    
    /**
     *  See if Rendition is already in Cache for an existing file
     *  Returns path value in cache for the rendition.
     */
    public String getRenditionFromCache(FileInfo fileInfo, String oFormat, String serverPath, String baseName) throws Exception;

    /**
     *  Update selection info to the known file cache.
     *
     */    
    public void updateFileInCache(FileInfo fileInfo) throws Exception;

    /**
     *  Remove a known file from cache
     *
     */    
    public void deleteFileInCache(FileInfo fileInfo) throws Exception;

    /**
     *  Return the file workspace root/top directory.
     *
     */    
    public String getFileWorkspaceRootPath() throws Exception;

    /**
     *  Write out an XML file in the user's directory that matches a selection set name
     *  and contains the selection hash for that selection set name in it.  The key of the
     *  hash is the selection ID value and the value is a FileInfo object for that item.
     *
     */    
    public void setSelectionSet(String selectionSetName, Hashtable selectionHash) throws Exception;

    /**
     *  Retrieve an XML file in the user's directory that matches a selection set name
     *  and from which you can determine the selection hash contents for that selection set name
     *  This method should return null if the XML file could not be found associated with the 
     *  indicated selection set.
     *
     */    
    public Hashtable getSelectionSet(String selectionSetName) throws Exception;

    /**
     *  Clear out the file associated with a selection set name.
     *
     */    
    public void clearSelectionSet(String selectionSetName) throws Exception;

    /**
     *  Convert a file and save to another path format based
     *
     */    
    public CodedMessageReturnValue getFileAsType(FileInfo fileInfo, String destinationPath, String returnType) throws Exception;
    
    /**
     *  Convert a file and save to another path format based
     *
     */    
    public CodedMessageReturnValue getFileAsType(FileInfo fileInfo, String destinationPath, String baseName, String returnType) throws Exception;
    
    /**
     *  Convert a file and save to another path format based
     *
     */    
    public CodedMessageReturnValue getFileAsType(FileInfo fileInfo, String destinationPath, boolean toServer, String baseName, String returnType) throws Exception;
    
    /**
     *  Convert a file and save to another path format based
     *
     */    
    public CodedMessageReturnValue getFileAsType(FileInfo fileInfo, String destinationPath, String returnType, boolean createSasValidName) throws Exception;

    /**
     *  Convert a file and save to another path format based
     *
     */    
    public CodedMessageReturnValue getFileAsType(FileInfo fileInfo, String destinationPath, boolean toServer, String returnType) throws Exception;

    /**
     *  Convert a file and save to another path format based
     *
     */    
    public CodedMessageReturnValue getFileAsType(FileInfo fileInfo, String destinationPath, boolean toServer, String returnType, boolean createSasValidName) throws Exception;

    /**
     *  Gets the file info objects within a parent container
     *
     */
    public CodedMessageReturnValue getFileInfosForContainer(FileInfoSet fileInfoSet, FileInfo container) throws Exception;

    /**
     * Compare two files
     * 
     */
    public boolean isUpToDate(FileInfo src, FileComparator fileComp) throws Exception;
    
    /**
     *  Get properties that are associated with a file
     *
     */
    public CodedMessageReturnValue getProperties(FileInfo fileInfo) throws Exception;

    /**
     * Save properties with a file
     */
    public CodedMessageReturnValue setProperties(FileInfo sourceInfo, HashMap props) throws Exception;
    
    /**
      * Check if the provider supports a service
      *
      * return true if the service is supported.
      * return false if not supported
      *
      */
    public boolean[] getSupports(String domainID) throws Exception;
    
    /**
      * Connect to an application domain
      * return String[][] { {key,value}...{key,value} } returned token values from domain connection
      *
      */
    public String[][] domainConnect(String domainName, String [][] params, boolean checkIfAlreadyAuthenticated, boolean useNative) throws Exception;
    
    /**
      * Get list of application domains for login
      * return Map of domain info
      *
      */
    public Map getDomainList() throws Exception;
    
    /**
      * Get user metadata information 
      * return String[][] { {key,value}...{key,value} } requested user info from metadata
      *
      */
    public String[][] getUserInfo(String domainID) throws Exception;
    
	/**
	  * Save the user in the metadata and create a folder
	  *
	  */
	public void setUserInfo(String domainID, String[][] info) throws Exception;

	/**
	  * Clear user from metadata and remove folder
	  *
	  */
	public void removeUserInfo(String domainID) throws Exception;

    /**
      * Get container root path
      * return String Root Path of the Container
      *
      */
    public String getRoot(String domainID) throws Exception;
    
	/**
	  * Get fileInfo for the requested domain and path
      * 
      */
    public FileInfo getFileInfo(String domainID, String path) throws Exception;
    
	/**
	  * Resolve the requested path and name
      * 
      */
    public FileInfo resolveFileInfo(FileInfo requested) throws Exception;

	/**
	  * Get an array of children under a directory
      * 
      */
    public FileInfo[] getChildren(String domainID, String path) throws Exception;

	/**
	  * Get an array of children under a directory
      * limit the results to only the requested types.
      * 
      */
    public FileInfo[] getChildrenOfType(String domainID, String path, String[] types) throws Exception;

	/**
	  * Get the parent folder of the moniker path
      * 
      */
    public String getParent(String domainID, String moniker) throws Exception;

	/**
	  * Add the srcFile Item at the destination given by destFile.
      * 
      */
    public FileInfo addItem(FileInfo srcFile, FileInfo destFile) throws Exception;

	/**
	  * Add the srcFile Item at the destination given by destFile.
      * 
      */
    public FileInfo addItem(FileInfo srcFile, FileInfo destFile, HashMap props) throws Exception;
	/**
	  * Add a Folder.
      * 
      */
    public String addContainer(FileInfo fileInfo) throws Exception;

    /**
     *  Get version info that are associated with a file
     *
     */
    public String[] getVersions(FileInfo fileInfo) throws Exception;

    /**
      * Return the parameters needed to be passed in for this service
      * return String[][] {key,value},{key,value}
      * values required: UI_LABEL,UI_DATATYPE,UI_PARMNUM
      *
      */
    public String[][] getRequiredParms(String domainID) throws Exception;

    /**
      * Encrypt userinfo
      * return String[][] {key,value},{key,value}
      *
      */
    public String[][] encryptUserInfo(String[][] parms) throws Exception;

    /**
      * Returns decrypted userinfo
      * return String[][] {key,value},{key,value}
      *
      */
    public String[][] decryptUserInfo(String[][] parms) throws Exception;

    /**
     * Return true if can read
     */
    public boolean canRead(FileInfo fileInfo) throws Exception;
    
    /**
     * Return true if can write
     */
    public boolean canWrite(FileInfo fileInfo) throws Exception;
    
    /**
     * Return true if can delete
     */
    public boolean canDelete(FileInfo fileInfo) throws Exception;

    /**
     * Return true if file exists
     */
    public boolean fileInfoExists(FileInfo fileInfo) throws Exception;
    
    /**
     * Delete the file
     */
    public CodedMessageReturnValue delete(FileInfo fileInfo) throws Exception;

	/**
      * Get email address
      *
      */
	public String getEmailAddress(String domainID) throws Exception;
	
	/**
	  * Save file/entry to target
      * 
      */
    public CodedMessageReturnValue saveServerFile(String serverFilePath, DestinationInfo targetInfo, boolean replace)  throws Exception;

	/**
	  * Save file/entry to target and convert
      * 
      */

    public CodedMessageReturnValue saveServerFile(String serverFilePath, FileInfo targetInfo, String rootName, String returnType, boolean replace)  throws Exception;


	/**
	  * Save file/entry to target
      * 
      */
    public CodedMessageReturnValue saveServerFile(String serverFilePath, FileInfo targetInfo, String returnType, boolean replace) throws Exception;


	/**
	  * Start SAS
      * 
      */
    public boolean startSAS() throws Exception;
        

	/**
	  * Stop SAS
      * 
      */
    public boolean stopSAS() throws Exception;
        
	/**
	  * Load the catalog member metadata for the property box
      * 
      */
    public Hashtable[] catalogListInitialize(String app, FileInfo[] cats, boolean refresh) throws Exception;
	/**
	  * Get the catalog members
      * 
      */
    public String[][] getCatalogMembers() throws Exception;
        
	/**
	  * Get catalog member's contents for display in sas code panel
      * 
      */
    public CodedMessageReturnValue getCatalogMemberContent(String catName, String memName, String memType) throws Exception;

	/**
	  * Update a catalog
      * 
      */
    public String updateCatalog(String allocName, FileInfo file, String newPath) throws Exception;

	/**
	  * Get catalog member's label values
      * 
      */
    public String getCatalogMemberLabel(String catName, String memName, String memType) throws Exception;
	
	/**
	  * Load the sas library metadata for the tree objects
      * 
      */
    public CodedMessage catalogInitialize(String catName) throws Exception;

	/**
	  * Load the sas library metadata for the tree objects
      * 
      */
    public CodedMessage catalogInitialize(FileInfo catFile) throws Exception;

    /**
     * Get array of members within a library
     */
    public String[][] getMembers(String catName) throws Exception;
    
    /**
     * Get array of members within a catalog or library
     */
    public String[][] getMembers() throws Exception;
    
    /**
      * Return a Hashtable of file type information related to SAS code.
      *
      */
    public Hashtable getMemberTypeInfo() throws Exception;
    
    /**
     * Get array of actions for selected members within a catalog
     */
    public String[][] getMemberActions() throws Exception;
	
    /**
      * Return a Hashtable of file type action information related to SAS code.
      *
      */
    public Hashtable getMemberTypeActions() throws Exception;
    
    /**
     * Rename a member
     */
    public boolean renameMember(String memName, String memType, String newName, String newLabel) throws Exception;

    /**
     * Copy a member
     */
    public boolean copyMember(String memName, String memType, String newName, String newLabel, boolean replace) throws Exception;
    
    /**
     * Delete a member
     */
    public boolean deleteMember(String memName, String memType) throws Exception;
    
    /**
	  * Get member entries
      * 
      */
    public CodedMessageReturnValue getMemberContent(String memName, String memType) throws Exception;

	/**
	  * Get member entries as type based on extension
      * 
      */
    public CodedMessageReturnValue getMemberContent(String catName, String memName, String memType) throws Exception;

    /**
	  * Save member as type based on extension
      * 
      */
    public CodedMessage setMemberContent(String memName, String memType, String memLabel, Hashtable content, boolean replace) throws Exception;

    /**
     * Compile member
     */
    public CodedMessageReturnValue compileMember(String memName, String memType) throws Exception;

    /**
     * Compile selected file in code panel
     */
    public String compileSourceCode(String sourceCode) throws Exception;
    
    /**
     * Get edited file path
     */
    public String getEditedFile() throws Exception;

    /**
	  * Copy item under a  parent FileInfo folder.
      * 
      */
    public CodedMessageReturnValue copyEntity(FileInfo source, FileInfo destination) throws Exception;

	/**
	  * Move item under a  parent FileInfo folder.
      * 
      */
    public CodedMessageReturnValue moveEntity(FileInfo source, FileInfo destination) throws Exception;

    /**
     * Get type definition info for a given file
     */
    public ArrayList getTypeDefInfo(FileInfo selectedFileInfo) throws Exception;
    
    /**
     * Get table info for a given table
     */
    public TableValueProperty getTableInfo(String colPropertyVal, FileInfo info, String locale) throws Exception;
    
    /**
     * Get the table view data files for a given file
     */
    public Hashtable getTableViewDataFiles(FileInfo selectedFileInfo) throws Exception;
    
    /**
      * Extract values of *.SDFXML files metadata properties to generate a list of domain(s).
      * return String array of domains info from metadata
      *
      */
    public String[] getDomainListFromSDFXMLs(FileInfo[] FileInfos) throws Exception;
    
    /**
     * Get the possible values for a given SDF-reader property
     */
    public List getPossibleValues(FileInfo destFileInfo, String propertyName)  throws Exception;    
   
    /**
     * Get the Application URL from Metadata
     */
    public String getApplicationURL(String applName) throws Exception;

    /**
     * Get the Application types from Metadata
     */
    public ArrayList getApplicationTypes(String applName) throws Exception;

    /**
     * Check if file exists on server
     */
    public boolean serverFileExists(String filePath) throws Exception;

    /**
     * Get the Web Apps  encoding.
     */
 	public String getSessionEncoding() throws Exception;
   
}
// endof SelectorServerInterface
