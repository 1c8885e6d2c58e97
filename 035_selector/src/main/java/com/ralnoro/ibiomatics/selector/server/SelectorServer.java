package com.ralnoro.ibiomatics.selector.server;

import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;
import com.ralnoro.ibiomatics.common.FileComparator;
import com.ralnoro.ibiomatics.framework.server.FileWorkspaceInterface;
import com.ralnoro.ibiomatics.framework.server.RemoteResourceServerAdapter;
import com.ralnoro.ibiomatics.framework.server.ResourceServerInterface;
import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface;
import com.ralnoro.ibiomatics.ofs.core.context.Domain;
import com.ralnoro.ibiomatics.ofs.core.context.DomainManager;
import com.ralnoro.ibiomatics.ofs.core.context.DomainToken;
import com.ralnoro.ibiomatics.ofs.core.context.ServiceManager;
import com.ralnoro.ibiomatics.ofs.core.context.SessionManager;
import com.ralnoro.ibiomatics.ofs.core.context.SessionToken;
import com.ralnoro.ibiomatics.ofs.core.hierarchy.HierarchyService;
import com.ralnoro.ibiomatics.ofs.core.repository.Container;
import com.ralnoro.ibiomatics.ofs.core.repository.Entity;
import com.ralnoro.ibiomatics.ofs.core.repository.Property;
import com.ralnoro.ibiomatics.ofs.core.security.AuthenticationEntry;
import com.ralnoro.ibiomatics.ofs.core.security.AuthenticationService;
import com.ralnoro.ibiomatics.ofs.core.security.AuthenticationToken;
import com.ralnoro.ibiomatics.ofs.core.supports.SupportsService;
import com.ralnoro.ibiomatics.ofs.core.type.Type;
import com.ralnoro.ibiomatics.ofs.core.type.TypeProperty;
import com.ralnoro.ibiomatics.ofs.core.type.TypeService;
import com.ralnoro.ibiomatics.registry.RegistryInterface;
import com.ralnoro.ibiomatics.selector.datatransforms.TransformUtils;
import com.ralnoro.ibiomatics.selector.fileinfo.DestinationInfo;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfoSet;
import com.ralnoro.ibiomatics.selector.sassession.Catalog;
import com.ralnoro.ibiomatics.selector.sassession.CatalogList;
import com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerInterface2;
import com.ralnoro.ibiomatics.selector.server.typeinfo.TableValueProperty;
import com.ralnoro.ibiomatics.selector.server.typeinfo.TypeInfoHandler;
import com.ralnoro.ibiomatics.utils.DateUtils;
import com.ralnoro.ibiomatics.utils.FileUtils;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.Reader;
import java.io.Serializable;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * One instance serves one user and application, and setup happens in setResourceSupervisor, not
 * the constructor. The static fields typeInfo and fileTypes are shared by all instances.
 */
public final class SelectorServer extends RemoteResourceServerAdapter
    implements SelectorServerInterface, ResourceServerInterface
{
	private final static String CLASS_NAME = "com.ralnoro.ibiomatics.selector.server.SelectorServer";
	private final static Log logger = LogFactory.getLog(CLASS_NAME);

	// static Hashtable to hold type info
	private static Hashtable typeInfo = new Hashtable();

  /*
  // server FileWorkspace
  */

  private FileWorkspaceInterface fileWorkspace = null;
  private RegistryInterface registry = null;
  private File tempDir = null;
  /**
   * Shared by all instances and reloaded by each one at setup.
   */
  private static String[][] fileTypes = null;
  
  /*
  // selection set hash containing all the currently selected FileInfos
  // keyed by selectionSet name
  */

  private Hashtable selectionSet = new Hashtable();

  /*
  // SASSessionManager
  */
  private SASSessionManagerInterface2 sasSessMan2 = null;

  /*
  // catalog list
  */

  private CatalogList catList = null;

  /*
  // catalog
  */

  private Catalog cat = null;

  /*
  // DomainManager, SessionToken and DomainToken
  */
  private DomainManager domainManager = null;
  /**
   * Holds a domain token for each domain connected through domainConnect. getDomainToken and Quit
   * read it.
   */
  private SessionToken sessionToken = null;

  // table of booleans to render user in the same context as their last context (domain authentication)
  private Map domainNativeAccessMap = Collections.synchronizedMap( new Hashtable(1));

  /*
  // SELECTORSERVER CONSTRUCTOR
  // ---------------------------------------------------------------------------
  // Initialization happens in setResourceSupervisor.
  */

public SelectorServer() throws Exception
{
}

public void setResourceSupervisor(String userID, ResourceSupervisorInterface resourceSupervisor, String appID)
{
	// Order matters. The registry comes first because the file types, the domain list and the temp
	// directory are read from it, and the session token must exist before getDomainList runs. Each
	// step has its own try, so one failure is logged and the rest still run.
	super.setResourceSupervisor(userID, resourceSupervisor, appID);
	try
	{
		registry =
			(RegistryInterface)resourceSupervisor.createApplication(userID, "com.ralnoro.ibiomatics.registry.RegistryServiceResource", appID);
	}
	catch (Exception ex)
	{
		logger.error("Error creating Registry from ResourceSupervisor in SelectorServer:\n", ex);
	}
	try
	{
		fileWorkspace = (FileWorkspaceInterface)resourceSupervisor.getFileWorkspace(userID);
	}
	catch (Exception ex)
	{
		logger.error("Error getting FileWorkspace from ResourceSupervisor in SelectorServer:\n", ex);
	}
	try
	{
		setFileTypes();
		sessionToken = SessionManager.createSession(userID);
		domainManager = DomainManager.getInstance();
        getDomainList();
	}
	catch (Exception ex)
	{
		logger.error("Error getting filetypes and/or Domain list from registry in SelectorServer:\n", ex);
	}
	try
	{
		// The temp directory is per user and application (userID followed by appID) under the
		// registry's TEMP value. It is emptied at setup so files left by an earlier session do not
		// remain.
		tempDir =
			new File(
				registry.getValue("/system/sas/ibiomatics/Domains/ImplementationList", "TEMP"),
				userID + appID);
		if (logger.isDebugEnabled())
			logger.debug("Deleting tempDir: " + tempDir.getAbsolutePath());
		FileUtils.deleteFile(tempDir);
		tempDir.mkdirs();
	}
	catch (Exception ex)
	{
		logger.error("Error creating/clearing tempdir " + tempDir + ":\n", ex);
	}
}

public void Quit()
{
	logger.debug("Inside SelectorServer Quit method");
	try
	{
		resourceSupervisor.removeApplication(userID, "com.ralnoro.ibiomatics.registry.RegistryServiceResource", appID);
	}
	catch (Exception ex)
	{
		logger.debug("Error removing Registry resource from ResourceSupervisor:\n", ex);
	}
	// rollback any open transaction
	Iterator domainTokens = sessionToken.getDomainTokens();
	while ( domainTokens.hasNext() )
	{
		DomainToken dt = (DomainToken) domainTokens.next();
		dt.rollback();
	}
	// Removes the whole temp directory, including converted files handed out from it.
	FileUtils.deleteFile(tempDir);
  setLastUsed();
} // end Quit()

  /*
  * This method returns true if the current user is allowed to edit SAS libraries,
  // based on the ALLOWEDITS and DENYEDITS lists in the registry.
   */
  public boolean userCanEditSASLibraries()
  {
    setLastUsed();
    boolean ret = false;
    try
    {
      String allowString = null;
      String denyString = null;
  		String[][] values =
  			registry.getValues("/system/sas/ibiomatics/SASSessionManager/Libraries");
      // With no values under the Libraries key, or neither list present, nobody may edit.
      if ( values != null && values.length > 0 )
      {
        for(int i=0; i<values.length; i++)
        {
          if ( values[i][0].equalsIgnoreCase("ALLOWEDITS") )
          allowString = values[i][1];
          if ( values[i][0].equalsIgnoreCase("DENYEDITS") )
          denyString = values[i][1];
        }
        // Each list is comma separated, e.g. "u1, u2".
        String [] allowedUsers = ( allowString != null ? allowString.split(",") : new String[0]);
        String [] deniedUsers  = ( denyString  != null ? denyString.split(",")  : new String[0]);
        for (int i=0; i < allowedUsers.length; i++)
        {
          // Names are trimmed and compared ignoring case, and the entry _ALL_ matches every user.
          if ( ( allowedUsers[i] != null && allowedUsers[i].trim().equalsIgnoreCase(userID) ) ||
                   allowedUsers[i].trim().equals("_ALL_") )
          {
            ret = true;
            break;
          }
        }
        // The deny list is checked after the allow list. A user named in both lists is refused,
        // and DENYEDITS=_ALL_ refuses everyone.
        for (int i=0; i < deniedUsers.length; i++)
        {
          if ( ( deniedUsers[i] != null && deniedUsers[i].trim().equalsIgnoreCase(userID) ) ||
                   deniedUsers[i].trim().equals("_ALL_") )
          {
             ret = false;
             break;
          }
        }
      }
    }
    catch(Exception ex)
    {
    	logger.error("Error occurred getting policy rights for editting SAS libraries.", ex);
    }
    return ret;
  }

  /*
  * This method returns the list of SAS libraries that supply data to the UI.
   */
  private SASLibrarySpec[] sasLibrarySpecs = null;
  public SASLibrarySpec[] getSASLibrarySpecs(boolean editableOnly)
  {
    setLastUsed();
    SASLibrarySpec[] ret = null;
    // Specs are loaded once per instance and kept, so later registry changes are not seen. With no
    // library branches the field stays null, and the load is retried on the next call, which then
    // returns null.
    if ( sasLibrarySpecs == null )
    {
      try
      {
  		String[] libs = registry.getBranches("/system/sas/ibiomatics/SASSessionManager/Libraries");
        if ( libs != null && libs.length > 0 )
        {
          sasLibrarySpecs = new SASLibrarySpec[libs.length];
          for(int i=0; i<libs.length; i++)
          {
            String label = null;
            String libref = null;
            String serverPath = null;
            int autocallMode = SASLibrarySpec.AUTOCALL_MODE_NO;
            boolean editable = false;
            String [] catalogs = null;
            String manifestFile = null;

  		  String[][] libSpec =
  		  	registry.getValues("/system/sas/ibiomatics/SASSessionManager/Libraries/" + libs[i]);
            for(int j=0; j < ( libSpec != null ? libSpec.length : 0 ); j++)
            {
              if ( libSpec[j][0].equalsIgnoreCase("LABEL") )
              label = libSpec[j][1];
              // The libref is the branch name itself, not a value under it.
              libref = libs[i];
              if ( libSpec[j][0].equalsIgnoreCase("SERVERPATH") )
              serverPath = libSpec[j][1];
              if ( libSpec[j][0].equalsIgnoreCase("AUTOCALL") )
              {
                // AUTOCALL Y or C selects a mode, and any other value leaves NO. EDITABLE is true
                // only for Y.
                if ( "Y".equalsIgnoreCase(libSpec[j][1]) ) autocallMode = SASLibrarySpec.AUTOCALL_MODE_YES;
                if ( "C".equalsIgnoreCase(libSpec[j][1]) ) autocallMode = SASLibrarySpec.AUTOCALL_MODE_CATALOGS;
              }
              if ( libSpec[j][0].equalsIgnoreCase("EDITABLE") ) editable = "Y".equalsIgnoreCase(libSpec[j][1]);
              if ( libSpec[j][0].equalsIgnoreCase("MANIFESTFILE") ) manifestFile = libSpec[j][1];
            }
            sasLibrarySpecs[i] =
              new SASLibrarySpec(label, libref, serverPath, autocallMode, editable, manifestFile);
          }

        }
      }
      catch(Exception ex)
      {
    	logger.error("Exception trying to get SAS library spec info", ex);
      }
    }
    // With editableOnly, a new array holding only the editable specs is built, which may be empty.
    // Otherwise the cached array itself is returned.
    if ( ( sasLibrarySpecs != null ) && editableOnly )
    {
      List libList = new ArrayList();
      for (int i=0; i < sasLibrarySpecs.length; i++)
      {
        if ( sasLibrarySpecs[i].getEditable() )
        libList.add(sasLibrarySpecs[i]);
      }
      ret = (SASLibrarySpec[]) libList.toArray(new SASLibrarySpec[0]);
    }
    else
    ret = sasLibrarySpecs;
    return ret;
  }

  public FileInfo[] getLibraryFileInfoList(final SASLibrarySpec library)
  {
    setLastUsed();
    FileInfo[] ret = null;
    File libDir = new File(library.getServerPath());
    if (libDir.exists())
    {
      final String manifestName = library.getManifestFile();
      final boolean catsOnly = SASLibrarySpec.AUTOCALL_MODE_CATALOGS == library.getAutocallMode();
      // Skips subdirectories and the manifest file itself. In catalog autocall mode, only names
      // ending in sas7bcat or sc2, in any case, are kept.
      File[] files = libDir.listFiles(new FileFilter()
      {
        public boolean accept(File file)
        {
          String name = file.getName();
          return ( ( ! file.isDirectory() )  &&
                   ( ! name.equals(manifestName) ) &&
                   ( ( ! catsOnly ) || ( ( name.toLowerCase().endsWith("sas7bcat") ) ||
                                         ( name.toLowerCase().endsWith("sc2") ) ) ) );
        }
      });
      // Returns null, not an empty array, when the directory is missing or holds no matching
      // files.
      if (files != null && files.length > 0) {
        ret = new FileInfo[files.length];
        for (int i = 0; i < files.length; i++)
          ret[i] = new FileInfo("SERVERTEMP", "SERVERTEMP", files[i].getPath(), "Item", null);
      }
    }
    return ret;
  }

  /*
  * This method updates the manifest file associated with an SAS library so that
  // the popup menu for a filedisplay object displayed in the ui can show different
  // names and labels for SAS catalog entries.
   */
  public synchronized CodedMessageReturnValue updateLibraryManifest(SASLibrarySpec library,
                                                                    LinkedHashMap fileMappings)
  {
    // The method is synchronized so that reading and rewriting the manifest from this instance do
    // not interleave.
    CodedMessageReturnValue cmrv = null;
    setLastUsed();

    try
    {
      // Only the libref of the argument is used. The manifest location comes from the
      // registry-defined spec, and an unknown libref goes to the error branch.
      SASLibrarySpec configuredLibrary = getConfiguredSASLibrarySpec(library);
      File manifestFile = new File(configuredLibrary.getManifestFileFullPath());
      LinkedHashMap currentMap = null;
      if (manifestFile.exists())
      {
        // Read the contents into a LinkedHashMap
        FileInputStream inputStream = new FileInputStream(manifestFile);
        XMLDecoder xd = new XMLDecoder(inputStream);
        currentMap = (LinkedHashMap)xd.readObject();
        xd.close();
      }
      else
      {
        currentMap = new LinkedHashMap();
      }

      // Add new/modified contents
      currentMap.putAll(fileMappings);

      // Only keep info for files still in the library.
      LinkedHashMap newMap = new LinkedHashMap();
      FileInfo[] currentFiles = getLibraryFileInfoList(configuredLibrary);
      // If the library currently has no files, the written map is empty.
      if (currentFiles != null && currentFiles.length > 0)
      {
        Iterator i = currentMap.keySet().iterator();
        while (i.hasNext())
        {
          String key = (String) i.next();
          for (int j = 0; j < currentFiles.length; j++)
          {
            // A key matches any file whose path ends with it. Example: keys a.sas7bcat and
            // old.sc2, with only a.sas7bcat in the directory, keep just a.sas7bcat.
            if (currentFiles[j].getPath().endsWith(key))
            {
              newMap.put(key, currentMap.get(key));
              break;
            }
          }
        }
      }

      // Write out the merged contents to the manifest file.
      FileOutputStream outputStream = new FileOutputStream(manifestFile);
      XMLEncoder xe = new XMLEncoder(outputStream);

      xe.writeObject(newMap);
      xe.close();
    }
    catch(Exception ex)
    {
      logger.error("Error updating SAS Library manifest", ex);
			// Code 26 carries the manifest name and the exception text. Success gives code 21.
			cmrv = new CodedMessageReturnValue(
				new CodedMessage(26, CodedMessage.ERROR_MESSAGE, library.getManifestFile(), ex.toString()));
      return cmrv;
    }
		cmrv = new CodedMessageReturnValue(new CodedMessage(21, CodedMessage.INFORMATION_MESSAGE, library.getManifestFile()));
    return cmrv;
  }

  /*
  * This method reads the manifest file associated with an SAS library so that
  // the popup menu for a filedisplay object displayed in the ui can show different
  // names and labels for SAS catalog entries.
   */
  public synchronized CodedMessageReturnValue getLibraryManifest(SASLibrarySpec library)
  {
    CodedMessageReturnValue cmrv = null;
    LinkedHashMap ret =  null;
    setLastUsed();
    
    try
    {
      File manifestFile = new File(getConfiguredSASLibrarySpec(library).getManifestFileFullPath());
      // A library without a manifest file yields an empty map with code 0 rather than an error.
      // Read failures give code 25 and no map.
      if (manifestFile.exists())
      {
        FileInputStream inputStream = new FileInputStream(manifestFile);
        XMLDecoder xd = new XMLDecoder(inputStream);
        ret = (LinkedHashMap)xd.readObject();
        xd.close();
      }
      else
      	ret = new LinkedHashMap();
    }
    catch(Exception ex)
    {
      logger.error("Error reading SAS Library manifest",ex);
			cmrv = new CodedMessageReturnValue(
				new CodedMessage(25, CodedMessage.ERROR_MESSAGE, library.getManifestFile(), ex.toString()));
      return cmrv;
    }
		cmrv = new CodedMessageReturnValue(new CodedMessage(0, CodedMessage.PLAIN_MESSAGE), ret);
    return cmrv;
  }

  /*
  * This method returns a fileInfo for the manifest file associated with an SAS library.
   */
  public FileInfo getLibraryManifestFileInfo(SASLibrarySpec library)
  {
    setLastUsed();
    return new FileInfo("SERVERTEMP",
                        "SERVERTEMP",
                        library.getManifestFileFullPath(),
                        "Item",
                        null);
  }

  /*
  * This utility returns the registry-defined SASLibrarySpec with the same library reference
  // as the given one, and throws an exception if no such library is defined.
   */
  private SASLibrarySpec getConfiguredSASLibrarySpec(SASLibrarySpec library) throws Exception
  {
    // Loads the spec cache first, since getSASLibrarySpecForLibref only reads the cached array.
    getSASLibrarySpecs(false);
    SASLibrarySpec ret = ( library == null ? null : getSASLibrarySpecForLibref(library.getLibref()) );
    if ( ret == null )
      throw new Exception("SAS library is not defined: " + ( library == null ? null : library.getLibref() ));
    return ret;
  }

  /*
  * This utility returns the SASLibrarySpec object corresponding to the given library
  // reference, and returns null if no such library is defined.
   */
  private SASLibrarySpec getSASLibrarySpecForLibref(String libref)
  {
    SASLibrarySpec ret = null;
    if ( libref != null && sasLibrarySpecs != null && sasLibrarySpecs.length > 0 )
    {
      for (int i=0; i < sasLibrarySpecs.length; i++)
      {
        // Librefs compare ignoring case, and the first match wins.
        if ( libref.equalsIgnoreCase(sasLibrarySpecs[i].getLibref()) )
        {
          ret = sasLibrarySpecs[i];
          break;
        }
      }
    }
    return ret;
  }

  /*
  * Get a type[] and extension[] from an extension.
   */
public String[][] getFileTypesFromExtension(String extension) throws Exception
{
  setLastUsed();
	String[][] ret = null;
	// Loaded on first use if no instance has loaded it yet.
	if (fileTypes == null)
		setFileTypes();
	for (int i = 0; i < fileTypes.length; i++)
	{
		if (fileTypes[i][2].equalsIgnoreCase(extension))
		{
			// Returns a one-row array {type, label, extension}, or null when nothing matches. The
			// extension is the lowercased mnemonic, so this effectively matches the mnemonic
			// ignoring case.
			ret = new String[][] { { fileTypes[i][0], fileTypes[i][1], extension } };
			break;
		}
	}

	return ret;
}

  /*
  * Get an extension[] from a type.
   */
public String[][] getExtensionsFromFileType(String type) throws Exception
{
        logger.trace("getExtensionsFromFileType looking for extension of type = " + type);
  setLastUsed();
	String[][] ret = null;
	if (fileTypes == null)
		setFileTypes();
	for (int i = 0; i < fileTypes.length; i++)
	{
		if (fileTypes[i][0].equalsIgnoreCase(type))
		{
			// Echoes the type as passed, so its case may differ from the stored mnemonic.
			ret = new String[][] { { type, fileTypes[i][1], fileTypes[i][2] } };
			break;
		}
	}
        logger.trace("getExtensionsFromFileType returning " + (ret == null ? "null" : ret[0][2]) + " for type " + type);
	return ret;
}

private void setFileTypes() throws Exception
{
	List fileTypeList = new ArrayList();

	Hashtable ht = RegistryFileUtils.getFileList(registry);
	if (ht != null && ht.size() > 0)
	{
		Enumeration i = ht.keys();
		while (i.hasMoreElements())
		{
			String mnem = (String) i.nextElement();
			String label = (String) ht.get(mnem);
			// The registry key serves as both type and extension: key "Sas" gives {"SAS", label,
			// "sas"}.
			String ext = mnem.toLowerCase();
			mnem = mnem.toUpperCase();

			fileTypeList.add(new String[] { mnem, label, ext });

		}

		// Sorted by mnemonic ignoring case, so the order does not depend on Hashtable iteration.
		Collections.sort(
			fileTypeList,
			new Comparator()
		{
			public int compare(Object o1, Object o2)
			{
				String[] item1 = (String[]) o1;
				String[] item2 = (String[]) o2;
				return item1[0].compareToIgnoreCase(item2[0]);
			}
		});
	}
	// An empty registry gives an empty array, not null, so lookups simply find nothing.
	fileTypes = (String[][])fileTypeList.toArray(new String[0][]);

}

  /*
  * This method returns the cached file types as {type, label, extension} entries.
   */

public String[][] getFileTypes() throws Exception
{
  setLastUsed();
	// May be null if no instance has loaded the types yet.
	return fileTypes;
}

  /*
   * This method gets the file types from the registry and returns the information
  // in a hashtable.
   */
public Hashtable getFileList() throws Exception
{
  setLastUsed();
	return RegistryFileUtils.getFileList(registry);
}

  /*
   * This method gets the file categories from the registry and returns the information
  // in a hashtable.
   */

public Hashtable getCategoryList() throws Exception
{
  setLastUsed();
	return RegistryFileUtils.getCategoryList(registry);
}

  /*
   * This method gets the file Info from the registry and returns the information
  // in a hashtable.
   */

public Hashtable getFileTypeInfo() throws Exception
{
  setLastUsed();
	return RegistryFileUtils.getFileInfo(registry);
}

public Hashtable getFileListFromTypes(String[] types) throws Exception
{
  setLastUsed();
	return RegistryFileUtils.getFileListFromTypes(registry, types);
}
public Hashtable getFileListFromAllTypes() throws Exception
{
  setLastUsed();
	return RegistryFileUtils.getFileListFromAllTypes(registry);
}

public Hashtable getFileTypeInfoFromTypes(String[] types) throws Exception
{
  setLastUsed();
	return RegistryFileUtils.getFileInfoFromTypes(registry, types);
}

public String parseFileHashForDisplay(FileInfo file, String format)
{
  setLastUsed();
	String ret = null;
        if ( file == null ) return "";
	String name = file.getName();
        String path = file.getParent();
        // An item without a parent is shown at the root, "/".
        if ( path == null || path.trim().length() == 0 ) path = "/";
	// relative paths get a leading '.' so they stay relative when used as file paths
	if ( "RELATIVE".equals(file.getSource()) && path.startsWith("/") )
		path = "." + path;
	String baseName = "";
        if ( file.isContainer() )
		baseName = file.getPath();
	else
        baseName = path;
        if ( baseName == null ) baseName = "/";
        // Keeps only the last path segment. An item in "/study/data" gives "data", and a container
        // at "/study/data/raw" gives "raw". A path whose only slash is the leading one stays
        // whole, so "/data" remains "/data".
        if ( baseName.length() > 1 && baseName.lastIndexOf("/") > 0 )
		baseName = baseName.substring(baseName.lastIndexOf("/") + 1);
	String type = file.getExtension();
	String extension = "";
	Date d = null;
	if (file.getFileComparator() != null)
		d = file.getFileComparator().getDate();
	String date = (d == null ? "<date not available>" : d.toString());
	String system = file.getSystem();
        String source = file.getSource();

	String version = file.getVersion();
	String root = file.getRootName();
	if (version == null) version = "<version not available>";
	// Expects fileTypes to be loaded. A matching mnemonic replaces the type with its label and
	// sets the extension. With no match, the raw type is shown and the extension stays empty.
	for (int i = 0; i < fileTypes.length; i++)
	{
		if (type != null && type.equalsIgnoreCase(fileTypes[i][0]))
		{
			type = fileTypes[i][1];
			extension = fileTypes[i][2];
		}
	}
  if ( "DOMAIN".equalsIgnoreCase(source) )
  {
    // replace the domain ID with the domain's display name.
    try
    {
      // If the domain is not connected in this session, getDomainToken throws and the raw domain
      // ID is kept.
      String temp = getDomainToken(system).getDomain().getDisplayName();
      system = temp;
    }
    catch( Exception ex )
    {
      logger.error("Error getting domain displayname for " + system, ex);
    }
  }
	if (format == null || format.trim().length() == 0)
		ret = name + " (" + path + ")";
	else
	{
		// '%' followed by B, D, E, N, P, R, S, T, V or s is replaced by the base name, date,
		// extension, name, path, root, system, type label, version or source. The same letters
		// without '%' are copied as they are. "%%" gives a single '%', and a '%' before any other
		// character is dropped, so "%x" yields "x". Example: name "ae.sas7bdat" in "/study/data"
		// with format "%N (%P)" gives "ae.sas7bdat (/study/data)".
		char[] chars = format.toCharArray();
		boolean escaped = false;
		ret = "";
		for (int i = 0; i < chars.length; i++)
		{
      switch ( chars[i] )
      {
        case '%':
          if (escaped)
            ret += "%";
          escaped = (!escaped);
          break;
        case 'B':
          if (escaped)
          {
            ret += baseName;
            escaped = (!escaped);
          }
          else
            ret += "B";
          break;
        case 'D':
          if (escaped)
          {
            ret += date;
            escaped = (!escaped);
          }
          else
            ret += "D";
          break;
        case 'E':
          if (escaped)
          {
            ret += extension;
            escaped = (!escaped);
          }
          else
            ret += "E";
          break;
        case 'N':
          if (escaped)
          {
            ret += name;
            escaped = (!escaped);
          }
          else
            ret += "N";
          break;
        case 'P':
          if (escaped)
          {
            ret += path;
            escaped = (!escaped);
          }
          else
            ret += "P";
          break;
        case 'R':
          if (escaped)
          {
            ret += root;
            escaped = (!escaped);
          }
          else
            ret += "R";
          break;
        case 'S':
          if (escaped)
          {
            ret += system;
            escaped = (!escaped);
          }
          else
            ret += "S";
          break;
        case 'T':
          if (escaped)
          {
            ret += type;
            escaped = (!escaped);
          }
          else
            ret += "T";
          break;
        case 'V':
          if (escaped)
          {
            ret += version;
            escaped = (!escaped);
          }
          else
            ret += "V";
          break;
        case 's':
          if (escaped)
          {
            ret += source;
            escaped = (!escaped);
          }
          else
            ret += "s";
          break;
        default:
          ret += String.valueOf(chars[i]);
          escaped = false;
          break;
      }
		}
	}
	return ret;
}

  /*
  * This method generates a string used to uniquely identify a file.
   // The source, system and full pathname are joined with a 0x1C separator,
   // followed by the version if the fileinfo has one.
   */
  private String generateFileId(FileInfo fileInfo)
  {
    if ( fileInfo == null ) return null;
    String source = fileInfo.getSource();
    String id = fileInfo.getPath();
    String system = fileInfo.getSystem();
    String name = fileInfo.getName();
    FileComparator fc = fileInfo.getFileComparator();
    String version = fileInfo.getVersion();
    String fileID = null;
    // Example: source "DOMAIN", system "d1", path "/a/b.sas" and version "3" give those four
    // fields in that order. Without a version, the last field and its separator are left off, so
    // versioned and unversioned FileInfos for the same path map to different cache entries. The
    // name and the comparator are not part of the key.
    fileID = source + "\u001C" +
             system + "\u001C" +
             id + (version == null ? "" : "\u001C" + version);
    return fileID;
  }

  /*
  * Get a fully qualified file name to the cached version of the file identified by the given FileInfo.
   */
  public String getFilePathFromCache(FileInfo fileInfo)
      throws Exception
  {
    logger.trace("getFilePathFromCache " + fileInfo);
    setLastUsed();
    String ret = null;
    if ( fileInfo == null ) return ret;
    // SERVERTEMP files are never cached, so their own server path is returned.
    if ( "SERVERTEMP".equals(fileInfo.getSource()) )
    {
      ret = fileInfo.getPath();
    }
    else
    {
      ret = this.fileWorkspace.getFilePathFromCache(generateFileId(fileInfo));
    }

    return ret;
  }

  /*
   * Compare file information to the information in the server cache
   * to see if a refresh of the cache is necessary.
   */
  public boolean refreshOfCacheFileRequired(FileInfo fileInfo)
      throws Exception
  {
    logger.trace("refreshOfCacheFileRequired " + fileInfo);
    setLastUsed();
    // A null FileInfo always needs a refresh, and so does any nonzero cache comparison. Errors
    // propagate to the caller.
    if ( fileInfo == null ) return true;
    try
    {
      int cacheComp = this.fileWorkspace.compareFileToCache(generateFileId(fileInfo), fileInfo.getFileComparator());
      if ( cacheComp != 0 )
      {
        return true;
      }
    }
    catch ( Exception ex )
    {
      throw ex;
    }
    return false;
  }

  /*
   * Add a new file to the server cache.  The path to the new doc within the cache
   * is returned.
   */
  public String addNewFileToCache(FileInfo fileInfo)
      throws Exception
  {
    logger.trace("addNewFileToCache " + fileInfo);
    setLastUsed();
    return this.fileWorkspace.addNewFileToCache(generateFileId(fileInfo), fileInfo.getName(), fileInfo.getFileComparator());
  }

  /*
   * Add a file rendition to the cache.
   */
  private String addNewRenditionToCache(FileInfo parent, String rendType)
      throws Exception
  {
    logger.trace("addNewRenditionToCache " + parent);
    setLastUsed();
	// Example: parent "ae.sas7bdat" with type "XPT" gives "ae.xpt".
	String fname = FileUtils.removeExtension(parent.getName())+"."+rendType.toLowerCase();
    return this.fileWorkspace.addNewRenditionToCache(generateFileId(parent), null, fname, rendType);
  }

  /*
   * Add a file rendition to the cache.
   */
  public boolean addNewRenditionToCache(FileInfo parent,
                                        FileInfo[] links,
                                        String renditionType,
                                        String serverPath)
      throws Exception
  {
    logger.debug("addNewRenditionToCache " + parent);
    setLastUsed();
    String[] linkIds = null;
    if ( links != null && links.length > 0 )
    {
      List listLinkIds = new ArrayList();
      for( int i=0; i<links.length; i++ )
      {
        listLinkIds.add(generateFileId(links[i]));
      }
      linkIds = (String[])listLinkIds.toArray(new String[0]);
    }
    String cacheFile =
      this.fileWorkspace.addNewRenditionToCache(generateFileId(parent),
                                                 linkIds,
                                                 serverPath,
                                                 renditionType);
    try
    {
      // The cache slot is registered before the copy. If copying into it fails, renditions of this
      // type are removed so no empty entry remains, and false is returned.
      FileUtils.copyFile(serverPath, cacheFile);
    }
    catch(Exception ex)
    {
      logger.error("Error copying rendition file '" + serverPath + "' to '" + cacheFile + "'", ex);
      deleteRenditionsForFile(parent,renditionType);
      return false;
    }
    return true;
  }

  public void deleteRenditionsForFile(FileInfo fileInfo, String rendType)
      throws Exception
  {
    logger.trace("deleteRenditionForFile " + fileInfo);
    setLastUsed();
    this.fileWorkspace.deleteRenditionsForFile(generateFileId(fileInfo),rendType);
  }

  public Hashtable getRenditionList(FileInfo fileInfo)
      throws Exception
  {
    logger.trace("getRenditionList " + fileInfo);
    setLastUsed();

    return this.fileWorkspace.getRenditionList(generateFileId(fileInfo));
  }

  /*
  * This method looks up the rendition of the given type in the cache's rendition list for a file
  // and returns true if the rendition file exists.
   */
  public boolean renditionExists(FileInfo fileInfo, String rendType)
      throws Exception
  {
    logger.trace("renditionExists " + fileInfo);
    setLastUsed();
    boolean ret = false;
    Hashtable renditions = this.fileWorkspace.getRenditionList(generateFileId(fileInfo));
        logger.trace("Current renditions = " + renditions);
    String rendPath = null;
    if ( renditions != null )
    {
      // Rendition types are keyed in upper case. An entry counts only if its file is still on
      // disk.
      rendPath = (String) renditions.get(rendType.toUpperCase());
      if ( rendPath != null )
      {
        File rendFile = new File(rendPath);
        if ( rendFile.exists() )
        ret = true;
      }
    }
    return ret;
  }

  /*
  * This method returns the file path of the file rendition of the given type, copied to
  // serverPath/baseName.  If the FileInfo is out of date, its cached renditions are deleted first.
  // null is returned if no rendition is available.
   */
  public String getRenditionFromCache(FileInfo fileInfo, String renditionType, String serverPath, String baseName)
      throws Exception
  {
    setLastUsed();

   	// A stale file has its renditions of every type dropped first, so an outdated rendition is
   	// never returned. A failure to drop them is ignored.
   	if ( !isUpToDate(fileInfo, fileInfo.getFileComparator()) )
    {
  		try
      {
        deleteRenditionsForFile(fileInfo,null);
      }
	    catch ( Exception ex )
      {
      		// just support the possibility of not being able to deleting anything.
      }
    }
    String rendPath =
      fileWorkspace.getRenditionFilePath(generateFileId(fileInfo), renditionType.toUpperCase());
    if ( rendPath == null ) return null;
		String ext = FileUtils.getFileExtension(rendPath, File.separator);
		// The copy is named baseName plus the cached file's extension in lower case: baseName "ae"
		// with cached "X.XPT" gives serverPath/ae.xpt.
		File f = fileWorkspace.getRenditionFile(generateFileId(fileInfo), renditionType.toUpperCase(), serverPath + File.separator + baseName + "." + (ext == null ? "" : ext.toLowerCase()));
		if ( f == null ) return null;
		return f.getPath();

  }

  public void updateFileInCache(FileInfo fileInfo)
      throws Exception
  {
    logger.trace("updateFileInCache " + fileInfo);
    setLastUsed();
    this.fileWorkspace.updateFileInCache(generateFileId(fileInfo), fileInfo.getFileComparator());
  }
  public void deleteFileInCache(FileInfo fileInfo)
    throws Exception
  {
    setLastUsed();
    this.fileWorkspace.deleteFileInCache(generateFileId(fileInfo));
  }
  public String getFileWorkspaceRootPath()
      throws Exception
  {
    setLastUsed();
    return this.fileWorkspace.getFileWorkspaceRootPath();
  }
  public void setSelectionSet(String key, Hashtable set)
      throws Exception
  {
    setLastUsed();
    // Null keys or sets are ignored, and a later set replaces an earlier one under the same key.
    if (key == null || set == null) return;
    this.selectionSet.put(key, set);
  }
  public Hashtable getSelectionSet(String key)
      throws Exception
  {
    setLastUsed();
    if (key == null) return null;
    return (Hashtable)this.selectionSet.get(key);
  }
  public void clearSelectionSet(String key)
      throws Exception
  {
    setLastUsed();
    if (key == null) return;
    this.selectionSet.remove(key);
  }

  /*
   * This method returns true if the childInfo FileInfo matches a FileInfo in the list provided.
   // Versions are compared only for versioned files; a version of "*" matches any version.
   // Paths are resolved using the supplied basePath parameter.
   */
  private boolean fileInfoIsInFileInfoList(FileInfo childInfo,
                                           List fileInfoList,
                                           FileInfo basePath)
  {
    if ( ( childInfo == null ) || ( fileInfoList == null ) || (fileInfoList.size() <= 0 ) ) return false;
    for (Iterator i = fileInfoList.iterator(); i.hasNext(); )
    {
      FileInfo fi = (FileInfo) i.next();
      // List entries may be relative, so each is resolved against basePath before comparing.
      if ( fi != null ) fi = fi.resolveRelativePathToBase(basePath);
      if (childInfo.equalsIgnoreVersion(fi))
      {
        // An unversioned child matches on identity alone. A versioned child also needs both
        // versions null, a "*" entry, or an equal version. A failed version check keeps scanning
        // the list.
        if ( ! childInfo.isVersioned() )
        {
          return true;
        }
        String childVersion = childInfo.getVersion();
        String fiVersion = fi.getVersion();
        if (((fiVersion == null) && (childVersion == null)) ||                 // versioning not supported
            ((fiVersion != null) && ((fiVersion.equals("*")) ||             // any version matches
             (fiVersion.equals(childVersion)))))
        {  // exact version match
          return true;
        }
        // otherwise keep looking, another entry may match the version
      }
    }
    return false;
  }

  /****************************************************************************************************
  * This method refreshes each fileInfo of the fileInfoSet from the real object where it can be resolved.
  * The version property is set to the wildcard value for any versioned item if, and only if, the
  * fileInfoSet is of type 1.
  */

  private void resolveFileInfoSet(FileInfoSet fileInfoSet)
    throws Exception
  {
    // for each fileInfo
    List list = fileInfoSet.getFileInfoList();
    if (null == list)
    {
      return;
    }
    ArrayList newList = new ArrayList(list.size());
    Iterator iter = list.iterator();
    while (iter.hasNext())
    {
      FileInfo fi = (FileInfo) iter.next();
      // The version is changed on the FileInfo inside the caller's set, before it is resolved.
      if ((fileInfoSet.getSetType() == 1) && (fi.getVersion() != null))
          fi.setVersion("*");
      FileInfo resolved = resolveFileInfo(fi);
      if (null != resolved)
      {
        newList.add(resolved);
      }
      else
      {
        // Entries that cannot be resolved are kept as given, so the list keeps its length and
        // order.
        newList.add(fi);
      }
    }
    fileInfoSet.setFileInfoList(newList);
  }

/****************************************************************************************************
* This method takes in a FileInfoSet and returns a CodedMessageReturnValue containing the fileInfos
* of the children of the source container specified in the FileInfoSet that match the set's criteria.
* Containers are never included in the result.
* Parameters:
*   fileInfoSet - the source container to list, the set type, the filter list and the set of files
*                 to match against
*   basePath - a base against which relative paths are resolved
* Returns:  a CodedMessageReturnValue whose FileInfo[] holds the matching files.  See the
*   CodedMessages for details if there is a problem.
****************************************************************************************************/
  public CodedMessageReturnValue getFileInfosForContainer(FileInfoSet fileInfoSet, FileInfo basePath)
    throws Exception
  {
    setLastUsed();
    CodedMessageReturnValue cmrv = null;
    ArrayList childList = new ArrayList();
    FileInfo sourcePathInfo = null;
    try
    {
      FileInfo[] children = null;
      if (null != fileInfoSet.getSourceContainer())
        sourcePathInfo = (fileInfoSet.getSourceContainer()).resolveRelativePathToBase(basePath);
      if ( sourcePathInfo != null )
      {
        // The server cannot list a LOCAL directory, so the set's own list, resolved against the
        // container, stands in for the children.
        if ( "LOCAL".equals(sourcePathInfo.getSource()) )
        {
          List fileInfoList = fileInfoSet.getFileInfoList();
          if (fileInfoList != null) {
            children = (FileInfo[])fileInfoList.toArray(new FileInfo[0]);
            for (int i=0; i<children.length; i++)
              children[i] = children[i].resolveRelativePathToBase(sourcePathInfo);
          }
        }
        else
        {
          String system = sourcePathInfo.getSystem();
          String path = sourcePathInfo.getPath();
          children = getChildren(system, path);
        }
      }

      if (children != null)
      {
        // The set is resolved only once children are known, so a container that cannot be listed
        // leaves the set untouched.
        resolveFileInfoSet(fileInfoSet);
        int setType = fileInfoSet.getSetType();
        List fileInfoList = fileInfoSet.getFileInfoList();
        Set filterList;
        if (fileInfoSet.getFilterList() != null)
            filterList= new TreeSet(fileInfoSet.getFilterList());
        else
            filterList= new TreeSet();

	      // The filter types are widened with the registry extension keys for them. If the
	      // registry returns none, filtering is turned off entirely and every non-container child
	      // passes.
	      Hashtable fileExtensions = getFileListFromTypes(
          (String[])filterList.toArray(new String[0]));
          if ((fileExtensions != null) && (fileExtensions.size() > 0))
          {
            filterList.addAll(fileExtensions.keySet());
          }
        else
        {
          filterList = null;
        }


        boolean hasFiles = false;
        boolean filesMissing = false;
     		List codedMessages = new ArrayList();

        // Set type 1 keeps exactly the listed files, each of which must be among the children. The
        // extension filter is not applied here, and each file that is not found adds warning 101.
        if ( setType == 1 )
        {
          for (int i = 0; i < fileInfoList.size(); i++)
          {
            FileInfo childInfo = (FileInfo) fileInfoList.get(i);

            // if the file is local, resolve the path to the server so that we are looking at the right directory
            if (childInfo != null)
              childInfo = childInfo.resolveRelativePathToBase(sourcePathInfo);

            if (fileInfoIsInFileInfoList(childInfo, Arrays.asList(children), sourcePathInfo))
            {
              childList.add(childInfo);
              hasFiles = true;
            }
            else // it wasn't found.
            {
              filesMissing = true;
     		      codedMessages.add(new CodedMessage(101, CodedMessage.WARNING_MESSAGE,
                                                     parseFileHashForDisplay(childInfo, "%N - %V")));
            }

          }

        }
        else
        {
          // process the set of files in the container
          for (int i = 0; i < children.length; i++)
          {
            FileInfo childInfo = children[i];
            String extension = childInfo.getExtension();
            // Extensions are compared in upper case, and "ALL" in the filter admits every file.
            extension = (extension != null ? extension.toUpperCase() : extension);

            // process only files that pass the filter
            if ( !childInfo.isContainer()
                 && ((filterList == null)
                     || filterList.contains("ALL")
                     || (extension != null && filterList.contains(extension))
                    )
               )
            {
              // Set type 0 takes every file that passes the filter, and type 2 takes those not in
              // the set's list. Any other type selects nothing.
              if ( setType == 0 )
              {
                childList.add(childInfo);
                hasFiles = true;
              }
              else if (    ( setType == 2 )
                        && (! fileInfoIsInFileInfoList(childInfo, fileInfoList, sourcePathInfo)) )
              {
                childList.add(childInfo);
                hasFiles = true;
              }
            }
          }
        }

        if (hasFiles)
        {
          // The count message 3 is added only when no listed file was missing.
          if ( !filesMissing )
          {
            codedMessages.add(new CodedMessage(3, CodedMessage.PLAIN_MESSAGE,
                                                         String.valueOf(childList.size())));
          }
          cmrv = new CodedMessageReturnValue((CodedMessage[])codedMessages.toArray(new CodedMessage[0]),
                                             (FileInfo[])childList.toArray(new FileInfo[0]));
        }
        else
        {
          // Code 103 means no file qualified. In the branch below, 102 means the container could
          // not be listed and 0 means there was no source container. Any exception gives 100.
          cmrv = new CodedMessageReturnValue(
            new CodedMessage(103, CodedMessage.INFORMATION_MESSAGE), null);
        }
      }
      else  // children = null.
      {
        String path = null;
        if ( sourcePathInfo != null ) path = sourcePathInfo.getPath();
        if ( path != null )
        {
          cmrv = new CodedMessageReturnValue(
            new CodedMessage(102, CodedMessage.WARNING_MESSAGE, path), null);
        }
        else
        {
          cmrv = new CodedMessageReturnValue(new CodedMessage(0, CodedMessage.PLAIN_MESSAGE), null);
        }
      }
    }
    catch (Exception ex)
    {
      logger.error("Error occurred in getFileInfosForContainer.", ex);
      String path = null;
      if ( sourcePathInfo != null ) path = sourcePathInfo.getPath();
      cmrv = new CodedMessageReturnValue(
        new CodedMessage(100, CodedMessage.ERROR_MESSAGE, path),
        null);
    }

    return cmrv;
  }

  /*
  * Convenience overload of getFileAsType; toServer and createSasValidName default to false.
   */
  public CodedMessageReturnValue getFileAsType(FileInfo fileInfo, String destinationPath, String returnType) throws Exception
  {
    return getFileAsType(fileInfo, destinationPath, false, returnType, false);
  }

  /*
  * Convenience overload of getFileAsType; createSasValidName defaults to false.
   */
  public CodedMessageReturnValue getFileAsType(FileInfo fileInfo, String destinationPath, boolean toServer, String returnType) throws Exception
  {
    return getFileAsType(fileInfo, destinationPath, toServer, returnType, false);
  }

  /*
  * Convenience overload of getFileAsType; toServer defaults to false.
   */
  public CodedMessageReturnValue getFileAsType(FileInfo fileInfo, String destinationPath, String returnType, boolean createSasValidName) throws Exception
  {
    return getFileAsType(fileInfo, destinationPath, false, returnType, createSasValidName);
  }

  /*
  * This method copies the given file to destinationPath, converting it to returnType if that differs
  // from the file's own type.  If destinationPath is null a temporary file is created; if it is a
  // directory a new file is created in it.  The returned values are {path of the result, FileInfo
  // actually retrieved}, or {null, null} on failure.
   */
  public CodedMessageReturnValue getFileAsType(FileInfo fileInfo, String destinationPath, boolean toServer, String returnType, boolean createSasValidName) throws Exception
  {
    logger.debug(">> getFileAsType (2) : " + fileInfo
      + " destinationPath=" + destinationPath
      + ", toServer=" + toServer);

    setLastUsed();

    CodedMessageReturnValue retCMRV = null;
    String source = fileInfo.getSource();
    String path = fileInfo.getPath();
    String system = fileInfo.getSystem();
    String displayname = fileInfo.getName();
    String fileType = fileInfo.getExtension();
    String version = fileInfo.getVersion();
    String rootName = fileInfo.getRootName();
    // Starts as a copy. For domain files it is replaced by the FileInfo carrying the versioning
    // state actually fetched, which becomes the second return value.
    FileInfo fileInfoActuallyGotten = new FileInfo(fileInfo);
    String destPath = destinationPath;
    // Records whether this call created destPath, so failure paths delete only files made here.
    boolean tempFileCreated = false;

    // initialize the temp dir to the destination path but check if path is good
    try
    {
      // if the return fileType is null to set it to the source fileType
      String exten = ((returnType == null) || (returnType.trim().length() == 0)) ?
         fileType : returnType;

      // if the destination path is null, create a temp file in the temp dir
      if (destPath == null)
      {
        // A null destination becomes a new file in this session's tempDir, named from the display
        // name without its extension.
        destPath = FileUtils.createTempFile(tempDir.getPath(),
          FileUtils.removeExtension(displayname), exten, true);
        tempFileCreated = true;
      }

      // confirm that the destination is a valid file; create it if it doesn't exist
      File f = new File(destPath);
      if (f.exists())
      {
        // if it's a directory, create a new file in it
        if (f.isDirectory())
        {
          // A directory destination gets a new file inside it, named from the root name.
          // createSasValidName is applied only in this case.
          destPath = FileUtils.createTempFile(destPath, rootName, exten, createSasValidName);
          tempFileCreated = true;
        }
        // else if it can't be written to throw exception
        else if (!f.canWrite())
          throw new Exception("Cannot write to file " + destPath);
      }
      else
      {
        // A missing destination is created empty before any conversion, so a file that cannot be
        // created is reported as code 12 up front.
        if (!f.createNewFile())
          throw new Exception("Cannot create file " + destPath);
        tempFileCreated = true;
      }

      logger.debug("getFileAsType: destPath=" + destPath + " created=" + tempFileCreated);
    }
    catch (Exception e)
    {
      logger.error("Exception: Could not create temporary file: " + destPath, e);
			// Every result carries a two-element array {result path, FileInfo actually retrieved},
			// and both are null on failure.
			retCMRV = new CodedMessageReturnValue(
              new CodedMessage(12, CodedMessage.ERROR_MESSAGE, destPath, e.toString()),
              new java.io.Serializable[]{null, null});
      if (tempFileCreated && FileUtils.isFileExists(destPath))
        FileUtils.deleteFile(new File(destPath));
      logger.debug("<< getFileAsType = " + retCMRV.getReturnValues());
			return retCMRV;
    }

    // convert the sourcefile to the specified file type if requested
    if (returnType != null && !returnType.equalsIgnoreCase(fileType))
    {
      logger.debug("Convert from type " + fileType + " to " + returnType);

      SASSessionManagerInterface2 sasSessMan = null;
      boolean gotRendition = false;
      boolean sasSessionCreated = false;
      boolean DomainConvertTempFileCreated = false;
      File DomainConvertTempFile = null;
      try
      {
        // A cached rendition of the requested type is reused. A SAS session is started only when
        // none exists, and only for the length of this call.
        gotRendition = renditionExists(fileInfo, returnType.toUpperCase());
        logger.trace("Rendition exists = " + gotRendition);
        if ( ! gotRendition )
        {
          sasSessMan =
            (SASSessionManagerInterface2)resourceSupervisor.createApplication(userID, "com.ralnoro.ibiomatics.selector.sassession.SASSessionManager", appID);
          sasSessMan.startSASSession();
          sasSessionCreated = true;

          // domain files are first copied to a temp file that serves as the conversion input
          String inFile = null;
          if ( "LOCAL".equalsIgnoreCase(source) || "SERVERTEMP".equalsIgnoreCase(source) )
          {
            // For a SERVERTEMP file, this is the file's own server path.
            inFile = getFilePathFromCache(fileInfo);
          }
          else
          {
            // Domain files are first copied to a temporary input file in tempDir, which the
            // finally block deletes.
            DomainConvertTempFile = new File(FileUtils.createTempFile(tempDir.getPath(),
               FileUtils.removeExtension(displayname), fileType, true));
            inFile = DomainConvertTempFile.getPath();
            fileInfoActuallyGotten = getSelectedDomainFile(fileInfo, inFile);
            DomainConvertTempFileCreated = true;
          }

          // The rendition slot is registered before conversion, so the SAS session writes straight
          // into the cache path.
          String rendPath = addNewRenditionToCache(fileInfo, returnType.toUpperCase());

          if (!sasSessMan.getFileAsType(fileInfo, inFile, returnType, rendPath))
          {
            logger.trace("sasMan returned false trying to convert.  Deleting rendition...");
            try
            {
              // A failed conversion removes the registered slot, so the cache keeps no entry for a
              // rendition that was never written.
              deleteRenditionsForFile(fileInfo,returnType.toUpperCase());
            }
            catch( Exception ex2 )
            {
            	logger.debug("Error deleting rendition. ", ex2);
            }
            retCMRV = new CodedMessageReturnValue(
                    new CodedMessage(14, CodedMessage.ERROR_MESSAGE, fileInfo.getName(), returnType,
                    "SASSessionManager did not convert the file."), new java.io.Serializable[]{null, null});
          }
          else
          {
            File f = fileWorkspace.getRenditionFile(generateFileId(fileInfo), returnType.toUpperCase(), destPath);
            if ( f == null )
            {
                if (tempFileCreated && FileUtils.isFileExists(destPath) &&
                    FileUtils.isFileDirectory(destPath))
                  FileUtils.deleteFile(new File(destPath));
              retCMRV = new CodedMessageReturnValue(
                new CodedMessage(14, CodedMessage.ERROR_MESSAGE, fileInfo.getName(), returnType,
                "Cache rendition path is null."), new java.io.Serializable[]{null, null});
            }
            else
            {
              // return a message saying the file was converted.
              retCMRV = new CodedMessageReturnValue(
                new CodedMessage((toServer ? 7 : 2), CodedMessage.PLAIN_MESSAGE, fileInfo.getName()),
                new java.io.Serializable[]{f.getPath(), fileInfoActuallyGotten});
            }
          }
        }
        else // rendition already exists
        {
          File f = fileWorkspace.getRenditionFile(generateFileId(fileInfo), returnType.toUpperCase(), destPath);
          if ( f == null )
          {
            if (tempFileCreated && FileUtils.isFileExists(destPath) &&
                FileUtils.isFileDirectory(destPath))
              FileUtils.deleteFile(new File(destPath));
            retCMRV = new CodedMessageReturnValue(
              new CodedMessage(14, CodedMessage.ERROR_MESSAGE, fileInfo.getName(), returnType,
              "Cache rendition path is null."), new java.io.Serializable[]{null, null});
          }
          else
          {
            // return a message saying the file was converted.
            retCMRV = new CodedMessageReturnValue(
              new CodedMessage((toServer ? 7 : 2), CodedMessage.PLAIN_MESSAGE, fileInfo.getName()),
              new java.io.Serializable[]{f.getPath(), fileInfoActuallyGotten});
          }
        }
      }
      catch (Exception ex)
      {
        if (tempFileCreated && FileUtils.isFileExists(destPath) && 
            FileUtils.isFileDirectory(destPath))
          FileUtils.deleteFile(new File(destPath));
        retCMRV = new CodedMessageReturnValue(new CodedMessage(14, CodedMessage.ERROR_MESSAGE, fileInfo.getName(), returnType, ex.toString()),
                                              new java.io.Serializable[]{null, null});
        try
	  	{
            deleteRenditionsForFile(fileInfo,returnType.toUpperCase());
        }
        catch( Exception ex2 )
		{
            logger.debug("Error deleting rendition. ", ex2);
		}
      }
      finally
      {
        // stop the session manager and remove the temporary conversion input
        if ( sasSessionCreated )
        {
          // This runs whether the conversion succeeded or threw, so the per-call session is always
          // removed.
          resourceSupervisor.removeApplication(userID,"com.ralnoro.ibiomatics.selector.sassession.SASSessionManager",appID);
          sasSessMan = null;
        }
        if ( DomainConvertTempFileCreated )
        {
          FileUtils.deleteFile(DomainConvertTempFile);
        }
      }
    }
    else
    {
      // With no conversion, domain files are written straight to destPath.
      if ((!"LOCAL".equalsIgnoreCase(source) && !"SERVERTEMP".equalsIgnoreCase(source)))
      {
        try
        {
          fileInfoActuallyGotten = getSelectedDomainFile(fileInfo, destPath);
          retCMRV = new CodedMessageReturnValue(
                    new CodedMessage((toServer ? 7 : 2), CodedMessage.PLAIN_MESSAGE, fileInfo.getName()),
                    new java.io.Serializable[]{destPath, fileInfoActuallyGotten});
        }
        catch (Exception ex)
        {
          // Only a destination created by this call is removed.
          if (tempFileCreated && FileUtils.isFileExists(destPath))
            FileUtils.deleteFile(new File(destPath));
          ex.printStackTrace();
          retCMRV = new CodedMessageReturnValue(new CodedMessage(13, CodedMessage.ERROR_MESSAGE, system, ex.toString()),
                                                new java.io.Serializable[]{null, null});
        }
      }
      else
      {
        File f = null;
        // LOCAL files are taken from the workspace cache into destPath. A SERVERTEMP file is
        // returned at its own server path, and destPath is not used.
        if ( "LOCAL".equalsIgnoreCase(source) )
          f = fileWorkspace.getFileFromCache(generateFileId(fileInfo), destPath);
        else
          f = new File(fileInfo.getPath());

        if ( f == null )
        {
            if (tempFileCreated && FileUtils.isFileExists(destPath) &&
                FileUtils.isFileDirectory(destPath))
              FileUtils.deleteFile(new File(destPath));
            retCMRV = new CodedMessageReturnValue(
                new CodedMessage(14, CodedMessage.ERROR_MESSAGE, fileInfo.getName(), returnType,
                "Cache path is null."), new java.io.Serializable[]{null, null});
        }
        else
        {
          // return a message saying the file was converted.
          retCMRV = new CodedMessageReturnValue(
            new CodedMessage((toServer ? 7 : 2), CodedMessage.PLAIN_MESSAGE, fileInfo.getName()),
            new java.io.Serializable[]{f.getPath(), fileInfoActuallyGotten});
        }
      }
    }
    logger.debug("<< getFileAsType = " + retCMRV.getReturnValues());
    return retCMRV;
  }
  

  /*
  * Convenience overload of getFileAsType with a base name; toServer defaults to false.
   */
  public CodedMessageReturnValue getFileAsType(FileInfo fileInfo, String destinationPath, String baseName, String returnType) throws Exception
  {
    return getFileAsType(fileInfo, destinationPath, false, baseName, returnType);
  }

  /*
  * This method gets the requested file as returnType into destinationPath.  If baseName is given the
  // file is named baseName.returnType; otherwise a new temporary file is created in destinationPath.
   */
  public CodedMessageReturnValue getFileAsType(FileInfo fileInfo, String destinationPath, boolean toServer, String baseName, String returnType) throws Exception
  {
    logger.debug(">> getFileAsType (1) : " + fileInfo
      + " dest = " + destinationPath
      + " baseName = " + baseName);

    setLastUsed();

    FileInfo fi = new FileInfo(fileInfo);
    String system = fileInfo.getSystem();
    String displayname = fileInfo.getName();
    String fileType = fi.getExtension();
    CodedMessageReturnValue retCMRV = null;
    String newFilePath = null;

    try
    {
      // if the return fileType path is null, set it to something we can work with
      if (baseName == null)
      {
        try
        {
          // if the return fileType is null to set it to source fileType
          String exten = ((returnType == null) || (returnType.trim().length() == 0)) ?
             fileType : returnType;
          String name = FileUtils.removeExtension(displayname);

          logger.debug("getFileAsType: createTempFile tempDir=" + tempDir
            + " displayname=" + displayname + " type=" + fileType
            + " returnType=" + returnType + " NAME=" + name + " exten=" + exten);

          // create a new temporary file in the destination path
          newFilePath = FileUtils.createTempFile(destinationPath, name, exten);
          // Passing exten as the type means a blank returnType falls back to the file's own type,
          // so no conversion happens. The three-argument form reports with toServer false.
          retCMRV = getFileAsType(fi, newFilePath, exten);
        }
        catch (Exception e)
        {
          logger.error("Exception: Could not create temporary file in "
            + destinationPath + " with " + displayname + " and " + fileType, e);
          throw e;
        }
      }
      else
      {
        // The target name is lowercased: base "AE" with type "XPT" gives destinationPath/ae.xpt.
        retCMRV = getFileAsType(fi, (destinationPath + File.separator
          + (baseName + "." + returnType).toLowerCase()), toServer, returnType);
      }
    }
    catch(Exception ex)
    {
      logger.error("Error in getFileAsType.", ex);
      // delete the temp files unless a basefileloc was provided
      if (newFilePath != null)
      {
        File tmpFile = new File(newFilePath);
        // The generated file is removed only when no base name was given. A named target is left
        // in place.
        if ((baseName == null) && tmpFile.exists())
          tmpFile.delete();
      }
			retCMRV = new CodedMessageReturnValue(
        new CodedMessage(14, CodedMessage.ERROR_MESSAGE, fileInfo.getName(), returnType, ex.toString()),
        null);
    }

    return retCMRV;
  }

    private FileComparator getFileComparatorFromEntity(Entity entity) throws Exception
    {
      FileComparator comparator = new FileComparator();

      // the checksum is not computed
      long checksum = -1;
      comparator.setChecksum(checksum);

      // Size is set only for file entities, and containers keep the FileComparator default.
      if( entity instanceof com.ralnoro.ibiomatics.ofs.core.repository.File )
      {
        comparator.setSize( ( (com.ralnoro.ibiomatics.ofs.core.repository.File) entity).getContentLength() );
      }

      comparator.setDate( entity.getLastModifiedDate() );
      return comparator;
    }

  /*
  * This method returns the domains keyed by domain ID.  Each value is a map with the keys
  // "LABEL" (display name), "ID" and "NATIVE" (Boolean).
   */
  private Map domainList = null;
  public Map getDomainList() throws Exception
  {
    setLastUsed();
    // Built once per instance in domain manager order and never refreshed. setResourceSupervisor
    // loads it so domainIsNative can rely on it.
    if ( domainList == null )
    {
      domainList = new LinkedHashMap();
      String nativeDomainId = registry.getValue("/system/sas/ibiomatics/Domains/ImplementationList", "NATIVE");
      for ( Iterator it = domainManager.getDomains(sessionToken);
            it.hasNext(); )
      {
        Domain domain = (Domain) it.next();
        // create map of domain key values
        Map domainInfo = new LinkedHashMap();
        domainInfo.put("LABEL", domain.getDisplayName());
        domainInfo.put("ID", domain.getId());
        // A domain is native when its ID equals the registry's NATIVE value under the
        // implementation list.
        domainInfo.put("NATIVE", Boolean.valueOf(domain.getId().equals(nativeDomainId)));
        domainList.put(domain.getId(), domainInfo);
      }
    }
    return domainList;
  }

  /*
  * This method returns true if the domain with the given id is the native domain.
  */
  private boolean domainIsNative(String id)
  {
    boolean ret = false;
    // Requires domainList to be loaded. An unknown ID counts as not native.
    Map domainInfo = (Map) domainList.get(id);
    if ( domainInfo != null )
    {
  		ret = ((Boolean)domainInfo.get("NATIVE")).booleanValue();
    }
    return ret;
  }


  /**
   * This method returns the user information stored in the registry for the current user and
   * the domain passed as a parameter, with the password decrypted.
   * @return             String[][] of {key, value} pairs, or null if none is stored
   * @param              domainID          the domain to look up
   */
  public String[][] getUserInfo(String domainID) throws Exception
  {
    setLastUsed();
    String[][] ret = (String[][])null;
    String usersBranch = "/system/sas/ibiomatics/Domains/users";
    try
    {
    String[] users = registry.getBranches(usersBranch);
      for (int i=0; i<(users!=null?users.length:0); i++)
      {
        // User and domain branches are matched ignoring case. Returns null when nothing is stored
        // for this user and domain.
        if( users[i].equalsIgnoreCase(userID) )
        {
          String [] userDomains=
            registry.getBranches(usersBranch+"/"+userID);
          for(int k=0; k < ( userDomains != null ? userDomains.length : 0); k++ )
          {
            if ( userDomains[k].equalsIgnoreCase(domainID) )
            {
              ret = registry.getValues(usersBranch+"/"+userID+"/"+domainID);
              for( int j=0; j < ( ret != null ? ret.length : 0); j++ )
              {
                String pwd = "";
                if( ret[j][0].equalsIgnoreCase("password") )
                {
                  // Passwords are decrypted in the returned array.
                  pwd = resourceSupervisor.decrypt(ret[j][1]);
                  ret[j][1] = pwd;
                }
              }
            }
          }
        }
      }
      return ret;
    }
    catch( Exception e )
    {
      logger.error("Exception getting domain user info from registry: ", e);
      throw e;
    }
  }
  /**
    * This method populates the userinfo section of the registry with the information passed as a parameter.
    // The password is encrypted before it is stored.
    // If the passed in domain info already exists in the registry, it is overwritten.
    * @param              userInfo         String[][] of {key, value} pairs.
    */
  public void setUserInfo(String domainID,String[][] userInfo) throws Exception
  {
    setLastUsed();
    String usersBranch = "/system/sas/ibiomatics/Domains/users";
    if ( userInfo != null )
    {
      String branch = usersBranch + "/" + userID + "/" + domainID;
      // The branch is removed and recreated so that keys absent from userInfo do not survive from
      // an earlier save.
      if ( ! registry.branchExists(branch) )
      {
        registry.addBranch(branch);
      }
      else
      {
        registry.removeBranch(branch);
        registry.addBranch(branch);
      }

      String pwd = "";
      for( int j=0; j < userInfo.length; j++ )
      {
        if( userInfo[j][0].equalsIgnoreCase("password") )
        {
          try
          {
            pwd = resourceSupervisor.encrypt( userInfo[j][1] );
          }
          catch(Exception e)
          {
            pwd="Problem encrypting password";
            logger.error("Caught exception trying to encrypt password: ", e);
          }
          // The caller's array is changed in place and afterwards holds the encrypted value. If
          // encryption fails, a fixed message is stored instead.
          userInfo[j][1] = pwd;
          registry.addKeys(branch, userInfo);
        }
      }
    }
  }

  // convenience method for encrypting user info
  public String[][] encryptUserInfo(String[][] userInfo)
  {
    String pwd = "";
    // Works in place and returns the same array, and null input returns null. Only rows keyed
    // "password", ignoring case, change.
    for( int j=0; j < ( userInfo != null ? userInfo.length : 0 ); j++ )
    {
      if( userInfo[j][0].equalsIgnoreCase("password") )
      {
        try
        {
          pwd = resourceSupervisor.encrypt( userInfo[j][1] );
        }
        catch(Exception e)
        {
          pwd="Problem encrypting password";
          logger.error("Caught exception trying to encrypt password: ", e);
        }
        userInfo[j][1] = pwd;
      }
    }
    return userInfo;
  }

  // convenience method for decrypting user info
  public String[][] decryptUserInfo(String[][] userInfo)
  {
    String pwd = "";
    // Works in place and returns the same array. A decryption failure stores a fixed message in
    // the password row.
    for( int j=0; j < ( userInfo != null ? userInfo.length : 0 ); j++ )
    {
      if( userInfo[j][0].equalsIgnoreCase("password") )
      {
        try
        {
          pwd = resourceSupervisor.decrypt( userInfo[j][1] );
        }
        catch(Exception e)
        {
          pwd="Problem encrypting password";
          logger.error("Caught exception trying to encrypt password: ", e);
        }
        userInfo[j][1] = pwd;
      }
    }
    return userInfo;
  }

  /*
  * This method removes the branch for the given domain from the current user's userinfo section of the registry.
   */
  public void removeUserInfo(String domainID) throws Exception
  {
    logger.debug("attempting to remove domain info from registry for user: " + userID);
    setLastUsed();
    String usersBranch = "/system/sas/ibiomatics/Domains/users";
    String branch = usersBranch + "/" + userID + "/" + domainID;
    // Removing a branch that does not exist does nothing.
    if(registry.branchExists(branch)) registry.removeBranch(branch);
  }

 /*
  * This method takes the domain key and user supplied parameters as input, logs into the specified domain,
 // and returns null to represent success or the required parameters to represent failure.
 // If checkIfAlreadyAuthenticated is set and no parameters are supplied, the credentials saved
 // in the registry are used.
   */
  public String[][] domainConnect(String domainID,
                                  String[][] userSuppliedParms,
                                  boolean checkIfAlreadyAuthenticated,
                                  boolean useNative)
      throws Exception
  {
    logger.debug(">> domainConnect: " + domainID
      + " checkIfAlreadyAuthenticated is: " + checkIfAlreadyAuthenticated);

    setLastUsed();
    // Returns null both on success and when no domain ID is given. A non-null result lists the
    // parameters the user must still supply.
    if ( domainID == null ) return null;

    // Native access needs both the caller's request and the domain's NATIVE flag.
    boolean isNative = useNative && domainIsNative(domainID);

    // if already authenticated, continue
    if ( checkIfAlreadyAuthenticated &&
         ( isNative == currentDomainAccessIsNative(domainID) ) &&
         sessionToken.getDomainToken(domainID) != null )
    {
      logger.debug("Domain instance already available for "	+ domainID);
      return null;
    }

    // find the domain to authenticate.  Exception if it doesnt exist
    Domain domain = domainManager.getDomain(sessionToken, domainID);
    if ( domain == null )
      throw new Exception("Domain doesn't exist: " + domainID);

    String[][] returnParms=null;

    // get saved user credentials if required
    if ( checkIfAlreadyAuthenticated && userSuppliedParms == null )
    {
          try
          {
            userSuppliedParms = getUserInfo(domainID);
          }
          catch ( Exception e )
          {
            logger.error("Retrieving user credentials", e);
          }
    }


    // attempt to authenticate
    boolean authenticated = false;
    // With neither credentials nor native access, no login is attempted and the required
    // parameters are returned.
    if ( userSuppliedParms != null || isNative )
    {
      // get a key to pass to the actual authentication
      AuthenticationToken key = null;
      // Native access passes a null key. So does a domain without an authentication service, since
      // copyUserParmsToAuthInfo then returns null.
      if( ! isNative )
      {
        LinkedHashMap authInfo = copyUserParmsToAuthInfo(domain, userSuppliedParms);
        if ( authInfo != null )
          key = new AuthenticationToken(authInfo);
      }

      // need to actually access the domain
      try
      {
        // this access call will authenticate and throw an exception if authentication fails
        DomainManager.accessDomain(sessionToken, domainID, key);
        authenticated = true;
      }
      catch( Exception e )
      {
        logger.error("Authentication failed for: " + userID + " on domain: " + domainID);
      }
    }

    // return the required parms if authentication not ok
    if ( ! authenticated )
    {
      returnParms = getRequiredParms(domainID);
    }
    else
    {
      // the domain Authenticated ok; process the save credentials flag
      setCurrentDomainAccessIsNative(domainID, isNative);
      // Credentials are saved only when the parameters contain savecreds=TRUE, and the savecreds
      // row is stored with them.
      if ( extractSaveCredentialsFlag(userSuppliedParms) )
      {
        try
        {
          // save the current user credentials for future authentication
          setUserInfo(domainID, userSuppliedParms);
        }
        catch ( Exception e )
        {
          logger.error("Saving user credentials", e);
        }
      }
    }
    return returnParms;
  }

  // returns true if a user is accessing a domain with native credentials
  private boolean currentDomainAccessIsNative(String id)
  {
    return Boolean.TRUE.equals( (Boolean)domainNativeAccessMap.get(id) );
  }

  // sets the flag telling if a user is accessing a domain with native credentials
  private void setCurrentDomainAccessIsNative(String id, boolean isNative)
  {
    domainNativeAccessMap.put(id , new Boolean(isNative));
  }

  // extracts the savedCredentials boolean value to determine whether
  // to save the supplied credentials.
  private boolean extractSaveCredentialsFlag(String[][] userSuppliedParms)
  {
    boolean ret = false;

    for( int i=0; userSuppliedParms != null && i < userSuppliedParms.length; i++)
    {
      // The first savecreds row decides, and its value must be TRUE ignoring case.
      if( userSuppliedParms[i][0].equalsIgnoreCase("savecreds") )
      {
        ret = "TRUE".equalsIgnoreCase(userSuppliedParms[i][1]);
        logger.debug("saveDomainCredentials is: " + ret);
        break;
      }
    }
    return ret;
  }

  /*
  * This method returns an array representing required parameters needed by user to login to the server,
  // The return second dimension array consists of: {{param labelDisplayName,paramName,paramtype,defaultValue}}.
   */
  public String[][] getRequiredParms(String domainID)
  {
    Domain domain = domainManager.getDomain(sessionToken, domainID);
    // get the authentication service, if any
    AuthenticationService as = domain.getAuthenticationService();
    // get the authInfo
    LinkedHashMap authInfo = as.getAuthenticationInfo();
    // create return array
    String[][] ret = new String[authInfo.size()][4];
    // populate array
    int i = 0;
    // One row per authentication entry, in the service's order: {display name, name, type, default
    // value}.
    for( Iterator iter = authInfo.values().iterator(); iter.hasNext(); )
    {
      AuthenticationEntry entry = (AuthenticationEntry) iter.next();
      ret[i][0] = entry.getDisplayName();
      ret[i][1] = entry.getName();
      ret[i][2] = entry.getType();
      ret[i][3] = entry.getDefaultValue().toString();
      i++;
    }
    return ret;
  }


  /*
  //
  // The actual info required to login is represented as the second
  // dimension of the returnParms array. Convert this array of info into a LinkedHashMap
  // needed by the AuthenticationService to login.
   */
  private LinkedHashMap copyUserParmsToAuthInfo(Domain domain, String[][] userParms)
  {
    LinkedHashMap authInfo = null;
    // get the authentication service, if any
    AuthenticationService as = domain.getAuthenticationService();

    if ( as != null )
    {
      // get the authInfo LinkedHashMap which contains the initial default values and loginType values for a domain
      authInfo = as.getAuthenticationInfo();

      // for each entry in the LinkedHashMap, find a matching value in the supplied User Parms and populate it.
      for (Iterator iter = authInfo.values().iterator();
           iter.hasNext();
          )
      {
        AuthenticationEntry entry = (AuthenticationEntry) iter.next();
        // Names match ignoring case. If a name appears more than once in userParms, the last value
        // wins, and entries with no supplied value keep their defaults.
        for (int i = 0; i < userParms.length; i++)
        {
          if (userParms[i][0].equalsIgnoreCase
              (
                entry.getName()
              )
             )
          {
            entry.setValue(userParms[i][1]);
          }
        }
      }
    }
    return authInfo;
  }

  /*
  * Utility method to return the Entity found at the given path in the domain
   */
  private Entity getNode(String domainID, String path) throws Exception
  {
    setLastUsed();

    Entity curNode = null;
    try
    {
      DomainToken dt = getDomainToken(domainID);
      HierarchyService hService = dt.getDomain().getServiceManager().getHierarchyService();

      logger.debug("getNode: hService is: " + hService);

      curNode = hService.getEntity(dt, path);

      return curNode;
    }
    catch (Exception e)
    {
      logger.error("Caught Exception in getNode method: domainID="
        + domainID + " path=" + path, e);
      throw e;
    }
  }

  /*
  * This method takes in a domain ID and path and returns
  // the FileInfo that represents the item
   */
  public FileInfo getFileInfo(String domainID, String path) throws Exception
  {
    setLastUsed();

    // find Entity
    Entity currNode = null;
    try
    {
      currNode = getNode(domainID, path);
      // A path with no entity gives null, not an exception.
      if (currNode == null) return null;
    }
    catch (Exception e)
    {
      logger.error("Caught Exception in getFileInfo method: domainID="
        + domainID + " path=" + path, e);
      throw e;
    }

    // create and populate FileInfo class
    return getFileInfoFromEntity(domainID, currNode);
  }

  /*
  * This method returns a copy of the FileInfo if it is not from a DOMAIN source.  Otherwise
  // the FileInfo is rebuilt from the domain entity; null is returned if the entity is not found.
   */
  public FileInfo resolveFileInfo(FileInfo file) throws Exception
  {
    setLastUsed();
    // Non-domain FileInfos are returned as a copy without any lookup.
    if ( ! "DOMAIN".equals(file.getSource()) ) return new FileInfo(file);
    FileInfo ret = null;
    DomainToken dt = getDomainToken(file.getSystem());

    HierarchyService hs =
      dt.getDomain().getServiceManager().getHierarchyService();

    Entity entity = hs.getEntity(dt, file.getPath(), file.getVersion());
    if(entity != null)
      ret = getFileInfoFromEntity(file.getSystem(), entity);
    return ret;
  }


    private FileInfo getFileInfoFromEntity(String domainID, Entity entity)
        throws Exception
    {
      long size = 0;
      String version = null;

      if( entity instanceof com.ralnoro.ibiomatics.ofs.core.repository.File )
      {
        com.ralnoro.ibiomatics.ofs.core.repository.File tmpFile = (com.ralnoro.ibiomatics.ofs.core.repository.File) entity;
        size = tmpFile.getContentLength();
        if ( tmpFile.isVersioned() )
        {
          version = tmpFile.getVersion();
        }
      }

      // Size is 0 for non-file entities, and the checksum is -1 (not computed). The version is set
      // only for versioned files.
      FileComparator comparator = new FileComparator(entity.getLastModifiedDate(), size, -1, version);

      String itemType = (entity.getType().isContainer() ? "Container" : "Item");
      boolean hidden = entity.isHidden();

      FileInfo ret = new FileInfo("DOMAIN",
                                  domainID,
                                  entity.getPath(),
                                  itemType,
                                  comparator);
      // set the new file info supports() flags
      ret.setHidden( hidden );
      ret.setVersioned( entity.isVersioned() );
      ret.setOwner( entity.getOwner() );
      if ( entity.isVersioned() )
      {
        ret.setVersion( entity.getVersion() );
        ret.setVersioned(true);
      }
      else
      {
        ret.setVersioned(false);
      }
      return ret;
    }


  /*
	*	This method will return an array of FileInfos representing the children from path, sorted by name
  */
  public FileInfo[] getChildren(final String domainID, String path) throws Exception
  {
    setLastUsed();
    logger.debug("SELECTORSERVER: In getChildren...");
	FileInfo[] childrenArray = null;
    try
	{
      DomainToken dt = getDomainToken(domainID);
      HierarchyService hService = dt.getDomain().getServiceManager().getHierarchyService();

      Container currentContainer =
      (Container) hService.getEntity(dt, path);
      // A missing container returns null rather than an empty array.
      if (currentContainer == null) return null;

      Iterator kids = currentContainer.getChildren();
      ArrayList childList = new ArrayList();

      while ( kids != null && kids.hasNext() )
      {
        Entity child = (Entity) kids.next();
        // A child that cannot be converted is logged and left out rather than failing the listing.
        try
        {
          FileInfo childInfo = getFileInfoFromEntity(domainID, child);
          if (childInfo != null)
          childList.add(childInfo);
        }
        catch (Exception ex)
        {
          logger.error("Error getting FileInfo from entity.", ex);
        }
      }
      // Sorting the childrenList.
      Collections.sort(
      childList,
      new Comparator()
      {
        public int compare(Object o1, Object o2)
        {
          FileInfo f1 = (FileInfo) o1;
          FileInfo f2 = (FileInfo) o2;
          return f1.getName().compareToIgnoreCase(f2.getName());
        }
      });
      // end of sorting childrenList
      childrenArray = (FileInfo[]) childList.toArray(new FileInfo[0]);
      return childrenArray;
    }
    catch (Exception ex)
    {
      logger.error("caught Exception in selectorserver.getChildren method", ex);
      throw ex;
    }
  }

  /*
  * This method takes in a domainID, path, and extensions and
  // returns a FileInfo array [] containing info for all children matching
  // the filetype list.
   */
  public FileInfo[] getChildrenOfType(String domainID,
                                      String path,
                                      String[] extensions)
      throws Exception
  {
    setLastUsed();
    List childrenOfTypeList = new ArrayList();
    FileInfo childInfo = null;
    String fileName, fileExt;
    FileInfo[] childrenArray = null;
    try
    {
      FileInfo[] children = getChildren(domainID, path);
      for (int i = 0; i < children.length; i++)
      {
        childInfo = children[i];
        fileName = childInfo.getName();
        fileExt = childInfo.getExtension();

        for (int j = 0; j < extensions.length; j++)
        {
          // Extensions compare case-sensitively. A child is added once per matching entry, so
          // duplicates in extensions duplicate the child.
          if (extensions[j].equals(fileExt))
          {
            childrenOfTypeList.add(childInfo);
          }
        }
      }
    }
    catch (Exception ex)
    {
      logger.error("", ex);
      throw ex;
    }

    childrenArray = (FileInfo[]) childrenOfTypeList.toArray(new FileInfo[0]);
      return childrenArray;
  }

  /*
  * This method returns the Root Node
  */
  public String getRoot(String domainID) throws Exception
  {
    setLastUsed();
    // the root of a domain is always root(i.e. "/")
    return "/";
  }

  /*
  * This method returns the parent of the node passed as parameter
   */
  public String getParent(String domainID, String moniker) throws Exception
  {
    setLastUsed();
      // since we globally represent paths unix-style
      // anything up to the last '/' is the parent path
      // this call does not check to see if the node is a container
      int index = moniker.lastIndexOf("/");
      // Examples: "/a/b" gives "/a", "/a" gives "/", and a name without '/' gives null.
      String ret = null;
      if (index != -1)
      {
        ret = moniker.substring(0, index);
        if ("".equals(ret))
        {
          ret = "/";
        }
      }
      return ret;
  }


    /**
     *
     * @param              destFile         FileInfo destination container to be added
     * @throws             Exception
     */
    public String addContainer(FileInfo destFile) throws Exception
	{
		setLastUsed();
    String ret = null;
    try
    {
      DomainToken dt = getDomainToken(destFile.getSystem());
  	  SupportsService sService = dt.getDomain().getServiceManager().getSupportsService();
  	  // A read-only domain is refused before any change is attempted.
  	  if ( ! sService.supportsWrite() )
      {
  		  throw new Exception("Domain doesn't support writes: " + destFile.getSystem() );
  	  }
   	  HierarchyService hService = dt.getDomain().getServiceManager().getHierarchyService();
      Container container = hService.createContainer(dt, destFile.getPath(), null);
      
      ret = container.getPath();
	  return ret;
    }
    catch (Exception ex)
    {
      logger.error("Caught Exception in addContainer method: ", ex);
      throw ex;
    }
  }

 /*
  * This utility method adds the srcFile to the destination specified by destFile.
 // The cached copy of the source file is added to the destination folder in the domain.
 // The resultant FileInfo of the added object is returned.
* Throws an exception if the domain doesn't support writes or the add fails.
   */
  public FileInfo addItem(FileInfo srcFile, FileInfo destFile, HashMap properties) throws Exception
  {
    setLastUsed();
    FileInfo ret = null;

	  try
	  {
		  // grab the domain required to perform the add and get the domain structure.
  		DomainToken dt = getDomainToken(destFile.getSystem());
		  // get the SupportsService and ensure that the domain supports writes
			SupportsService sService = dt.getDomain().getServiceManager().getSupportsService();
		  if ( ! sService.supportsWrite() )
      {
        throw new Exception("Domain doesn't support writes: " + destFile.getSystem());
			}

      // finally get the hierarchy service and perform our final functionality.
		  HierarchyService hService = dt.getDomain().getServiceManager().getHierarchyService();
      // The upload source is the cached copy, or for a SERVERTEMP file its own server path.
      String tempFile = getFilePathFromCache(srcFile);

      com.ralnoro.ibiomatics.ofs.core.repository.File newFile =
        hService.createFile(dt, destFile.getPath(), null, tempFile, properties, true);
      ret = getFileInfoFromEntity(destFile.getSystem(), newFile);
      // The commit follows building the returned FileInfo.
      dt.commit(); 
			return ret;
    }
    catch (Exception ex)
    {
			logger.error("Caught Exception in addItem method: ", ex);
      // Rethrown as a plain Exception carrying only the message. The original type and stack
      // appear only in the log.
      throw new Exception(ex.getMessage());
    }
  }

  /*
  * This utility method adds the srcFile to the destination specified by destFile without extra properties.
   // The resultant FileInfo of the added object is returned.
   */
  public FileInfo addItem(FileInfo srcFile, FileInfo destFile) throws Exception
  {
    setLastUsed();
    return addItem(srcFile, destFile, null);
  }

private FileInfo getSelectedDomainFile(FileInfo fileInfo, String serverPath)
  throws Exception
{
  logger.debug(">> getSelectedDomainFile: fileInfo=" + fileInfo
    + " serverPath=" + serverPath);

  FileInfo ret = new FileInfo(fileInfo);
  String domainID = fileInfo.getSystem();
  String path = fileInfo.getPath();
  String version = fileInfo.getVersion();

  try
  {
    logger.debug("getSelectedDomainFile: before calling getEntity");
    DomainToken dt = getDomainToken(fileInfo.getSystem());

    HierarchyService hService =
      dt.getDomain().getServiceManager().getHierarchyService();

    com.ralnoro.ibiomatics.ofs.core.repository.File domainFile =
      hService.getFile(dt, path, version);
  
    // Writes the content to serverPath. The returned copy records the versioning state and version
    // of what was actually fetched.
    domainFile.getContentsToFile(serverPath);
    ret.setVersioned( domainFile.isVersioned() );
    if ( ret.isVersioned() ) ret.setVersion( domainFile.getVersion() );
    logger.debug("getSelectedDomainFile: after getContentsToFile()");
  }
  catch (Exception ex)
  {
    logger.error("Cannot access file "
      + parseFileHashForDisplay(fileInfo, "%P/%N from (%s)"),
      ex);
    throw ex;
  }
  finally
  {
    logger.debug("<< getSelectedDomainFile: fileInfo=" + fileInfo
    + " serverPath=" + serverPath);
  }
  return ret;
}

private Entity getEntityFromFileInfo(FileInfo fileInfo) throws Exception
{
  String source = fileInfo.getSource();
  String system = fileInfo.getSystem();

  // Non-domain FileInfos have no entity, and callers treat null as missing.
  if ( ! "DOMAIN".equalsIgnoreCase(source) ) return null;

  DomainToken dt = getDomainToken(fileInfo.getSystem());
  HierarchyService hs =
    dt.getDomain().getServiceManager().getHierarchyService();

  Entity entity = null;

  // Containers are looked up without a version, and items with the requested one.
  if ( fileInfo.isContainer() )
  {
    entity = hs.getEntity(dt, fileInfo.getPath());
  }
  else
  {
    entity = hs.getEntity(dt, fileInfo.getPath(), fileInfo.getVersion());
  }

  return entity;
}

public boolean isUpToDate(FileInfo fileInfo, FileComparator comparison) throws Exception
{
  setLastUsed();
  if ( fileInfo == null ) return false;
  String source = fileInfo.getSource();
  FileComparator fc = fileInfo.getFileComparator();

  if ( "LOCAL".equalsIgnoreCase(source) || "SERVERTEMP".equalsIgnoreCase(source))
  {
    // up to date only if the comparator matches and the cached copy is current
    if ( fc != null && comparison != null && fc.equals(comparison) )
    {
      int cacheComp = this.fileWorkspace.compareFileToCache(generateFileId(fileInfo), fileInfo.getFileComparator());
      if (cacheComp == 0)
        {
        return true;
      }
    }
    return false;
  }
  else
  {
    // Special case files being updated are never "up-to-date".
    if( "_OFS_WORKING_".equals(fileInfo.getVersion()) ) { return false; }

    // Compared against the entity's current date and size as built by getFileComparatorFromEntity.
    Entity entity = getEntityFromFileInfo(fileInfo);
    FileComparator fcInDomain = getFileComparatorFromEntity(entity);

    if ( fcInDomain != null && comparison != null && fcInDomain.equals(comparison) )
    {
      return true;
    }

    return false;
  }
}

 /*
  * This utility method copies sourceFile to destFile, adding it to the domain unless both are SERVERTEMP files.
 // A LOCAL destination is not supported.
 // Error messages/codes are returned depending on success and exceptions.
  */
  private CodedMessageReturnValue copyServerFiles(FileInfo sourceFile,
                                                  FileInfo destFile,
                                                  String returnType)
  {
    logger.debug("in copyServerFiles method, sourceFile is : " + sourceFile );
    logger.debug("in copyServerFiles method, destFile is : " + destFile );
    CodedMessage ret = new CodedMessage(0, CodedMessage.PLAIN_MESSAGE);
    // Defaults to a copy of the destination marked as an item. addItem's result replaces it when
    // the file goes to a domain.
    FileInfo retFileInfo = new FileInfo(destFile);
    retFileInfo.setItemType("Item");
    boolean sourceFileLocal = "LOCAL".equalsIgnoreCase(sourceFile.getSource());
    boolean destFileLocal = "LOCAL".equalsIgnoreCase(destFile.getSource());
    String namespace = destFile.getSystem();
    String nameDest = destFile.getName();
    String pathDest = destFile.getPath();
    String typeDest = destFile.getItemType();
    boolean destIsAContainer = false;
    if (typeDest != null)   // Sometimes destFile has no FileType
    {
      destIsAContainer = typeDest.equalsIgnoreCase("Container");
    }

    try
    {
      // If the destination is local, return error.
      if (destFileLocal)
      {
        // LOCAL destinations are refused with code 10.
        ret = new CodedMessage(10, CodedMessage.ERROR_MESSAGE);
        return new CodedMessageReturnValue(ret, null);
      }
      else if ("SERVERTEMP".equals(sourceFile.getSource()) && "SERVERTEMP".equals(destFile.getSource()))
      {
      	// Save server file to the disk where the Selector Server is.
      	FileUtils.copyFile(sourceFile.getPath(), destFile.getPath());
        ret = new CodedMessage(1, CodedMessage.PLAIN_MESSAGE,
            parseFileHashForDisplay(sourceFile, "%N(%T)"),
            parseFileHashForDisplay(destFile, "%P as %N(%T)"));
      }
      else if (sourceFileLocal && !destFileLocal)
      {
        // Save file to the domain where the destination path is.
        if (destIsAContainer)
        {
          String sourceName = sourceFile.getName();
          String sourceFileExt = FileUtils.getExtension(sourceName);
          if ( sourceFileExt == null ) sourceFileExt = sourceFile.getExtension();
          destFile.setParent(destFile.getPath());
          destFile.setName(sourceName);
          destFile.setItemType("Item");
          retFileInfo = addItem(sourceFile, destFile);
          ret = new CodedMessage(1, CodedMessage.PLAIN_MESSAGE,
                  parseFileHashForDisplay(sourceFile, "%N(%T)"),
                         parseFileHashForDisplay(destFile, "%P as %N(%T)"));
        }
        else
        {
          retFileInfo = addItem(sourceFile, destFile);
          ret = new CodedMessage(1, CodedMessage.PLAIN_MESSAGE,
                  parseFileHashForDisplay(sourceFile, "%N(%T)"),
                         parseFileHashForDisplay(destFile, "%P as %N(%T)"));
        }
      }
      else if (!sourceFileLocal && !destFileLocal) // copying a non-local file into the domain
      {
        if (destIsAContainer)
        {
          String sourceName = sourceFile.getName();
          String sourceFileExt = FileUtils.getExtension(sourceName);
          // A source name without an extension gets the FileInfo's extension: "ae" with extension
          // "sas7bdat" becomes "ae.sas7bdat".
          if ( sourceFileExt == null )
          {
            sourceFileExt = sourceFile.getExtension();
            if ( sourceFileExt != null ) sourceName = sourceName+ "." + sourceFileExt;
          }
          retFileInfo.setName(sourceName);
          destFile.setParent(destFile.getPath());
          destFile.setName(sourceName);
          destFile.setItemType("Item");
          retFileInfo = addItem(sourceFile, destFile);
          ret = new CodedMessage(1, CodedMessage.PLAIN_MESSAGE,
          parseFileHashForDisplay(sourceFile, "%N(%T)"),
                 parseFileHashForDisplay(retFileInfo, "%N(%P)-%T"));
        }
        else
        {
          retFileInfo = addItem(sourceFile, destFile);
          ret = new CodedMessage(1, CodedMessage.PLAIN_MESSAGE,
          parseFileHashForDisplay(sourceFile, "%N(%T)"),
                 parseFileHashForDisplay(destFile, "%N(%P)-%T"));
        }
      }
    }

    catch (Exception e)
    {
      logger.error("Caught Exception in copyFiles method, "
        + "sourceFile is: " + sourceFile + ", destFile is: " + destFile
        + "...", e);
      // Any failure becomes code 11 with the exception, source and destination. retFileInfo still
      // holds the destination copy.
      ret = new CodedMessage(11, CodedMessage.ERROR_MESSAGE,
                      e.toString(), sourceFile.toString(), destFile.toString());
    }
    return new CodedMessageReturnValue(ret, retFileInfo);
  }

  /*
  * This method saves the server file at serverLocation to the destination described by destInfo.
   */
  public CodedMessageReturnValue saveServerFile(String serverLocation,
                                                DestinationInfo destInfo,
                                                boolean replace)
      throws Exception
  {
    return saveServerFile(serverLocation,
                          destInfo.getDestinationFolder(),
                          destInfo.getDestinationRootName(),
                          destInfo.getDestinationExtension(),
                          replace);
  }
  /*
  * This method saves the server file at serverLocation into the given container as rootName
  // with the extension returnType.
   */
  public CodedMessageReturnValue saveServerFile(String serverLocation,
                                                FileInfo container,
                                                String rootName,
                                                String returnType,
                                                boolean replace)
      throws Exception
  {
    setLastUsed();

		FileInfo src = new FileInfo("SERVERTEMP", "SERVERTEMP", serverLocation, "Item", null);
    // The extension is added unless rootName already ends with it, ignoring case: "ae" with "xpt"
    // gives "ae.xpt", while "AE.XPT" stays as it is.
    FileInfo dest = new FileInfo(container, (rootName.toLowerCase().endsWith("." + returnType.toLowerCase()) ? rootName : rootName + "." + returnType),
     	"Item");

    return copyServerFiles(src, dest, returnType);
  }

  /*
  * This method saves the server file at serverLocation to the file specified by item.
   */
  public CodedMessageReturnValue saveServerFile(String serverLocation,
                                                FileInfo item,
                                                String returnType,
                                                boolean replace)
      throws Exception
  {
    setLastUsed();

		FileInfo src = new FileInfo("SERVERTEMP", "SERVERTEMP", serverLocation, "Item", null);
		return copyServerFiles(src, item, returnType);
  }



  /*
  * This method returns the fully qualified name of the remote interface for SelectorServer.
   */
  public String getRemotedInterface(){return SelectorServerInterface.class.getName();}

  /*
  * Start the session
   */
  public boolean startSAS() throws Exception
  {
    setLastUsed();
    boolean started = false;
		try
    {

      sasSessMan2 = (SASSessionManagerInterface2)resourceSupervisor.createApplication(userID, "com.ralnoro.ibiomatics.selector.sassession.SASSessionManager",appID);
			sasSessMan2.startSASSession();
      started = true;
    }
    catch( Exception ex )
    {
      // Failure is reported as false, not thrown.
      logger.debug("Exception caught starting SSM", ex);
      started = false;
    }
    return started;
  }

  /*
  * Stop the session
   */
  public boolean stopSAS() throws Exception
  {
    setLastUsed();
    boolean stopped = false;
		try
    {
      if ( sasSessMan2 != null )
      {
        resourceSupervisor.removeApplication(userID,"com.ralnoro.ibiomatics.selector.sassession.SASSessionManager",appID);
        sasSessMan2 = null;
      }
      // Also succeeds when no session is held.
      stopped = true;
    }
    catch( Exception ex )
    {
      logger.debug("Exception caught stopping SSM", ex);
      stopped = false;
    }
    return stopped;
  }

  /*
  * This method returns a hashtable containing relevant catalog list and directory information
  */
  public Hashtable[] catalogListInitialize(String app, FileInfo[] cats, boolean refresh) throws Exception
  {
    setLastUsed();
    if (catList == null)
    {
      // Catalog objects are created lazily with the current sasSessMan2, which is null unless
      // startSAS has run, and they keep that reference afterwards.
      catList = new CatalogList(sasSessMan2);
    }
    Hashtable[] cmrv = null;
    if ( catList != null )
    {
      cmrv = catList.initialize(app, cats, refresh);
    }
    return cmrv;
  }

  /*
  * This method initializes the catalog with the given name and returns the resulting coded message
  */
  public CodedMessage catalogInitialize(String catName) throws Exception
  {
    setLastUsed();
    if (cat == null)
    {
      logger.debug("cat is null, creating a new catalog");
      cat = new Catalog(sasSessMan2);
    }
    else
    {
      logger.debug("cat is not null, using existing");
    }
    CodedMessage cm = cat.initialize(catName);
    logger.debug("initializing catalog: " + catName);
    return cm;
  }

  /*
  * This method returns the members of the catalog, initializing it first if needed
  */
  public String[][] getMembers(String catName) throws Exception
  {
    setLastUsed();
    String[][] ret = null;
    logger.debug("cat is: " + cat);
    if (cat == null)
    {
      cat = new Catalog(sasSessMan2);
      // A non-null message from initialize means failure, so null is returned. An existing catalog
      // is reused, and catName is then ignored.
      CodedMessage cm = cat.initialize(catName);
        if ( cm != null )
           return null;
    }
    ret = cat.getMembers();
    return ret;
  }
  
  public String[][] getMembers() throws Exception
  {
  	// Requires a catalog already initialized in this instance.
  	return cat.getMembers();
  }

  public String[][] getCatalogMembers() throws Exception
  {
    setLastUsed();
    String[][] ret = null;
    if ( catList != null )
      ret = catList.getCatalogMembers();
    return ret;
  }
  /*
  * This method returns the actual coded messages and the content based on the specific type of the catalog member
  */
  public CodedMessageReturnValue getCatalogMemberContent(String catName, String memberName, String memberType) throws Exception
  {
    setLastUsed();
    if (catList == null)
    {
        catList = new CatalogList(sasSessMan2);
    }
    return catList.getCatalogMemberContent(catName, memberName, memberType);
  }

  /*
  * This method initializes the catalog from the given file and returns the resulting coded message
  */
  public CodedMessage catalogInitialize(FileInfo f) throws Exception
  {
    setLastUsed();
    if (cat == null)
    {
        logger.debug("cat is null, creating a new catalog");
        cat = new Catalog(sasSessMan2);
    }
    else
    {
        logger.debug("cat is not null, using existing");
    }
    CodedMessage cm = cat.initialize(f);
	logger.debug("initializing catalog: " + f);
	return cm;
  }
    /*
    * This method returns a hashtable containing info about the types of members in the
    // catalog file.
    */
  public Hashtable getMemberTypeInfo() throws Exception
  {
	setLastUsed();
        logger.debug("getMemberTypeInfo: catList is: " + catList);
  	Hashtable ret = null;
  	// The catalog list takes precedence over a single catalog.
  	if (catList != null) {
  		ret = catList.getMemberTypeInfo();
  	} else if (cat != null) {
  		ret = cat.getMemberTypeInfo();
  	}
  	return ret;
  }

  /*
  * This method returns a hashtable containing info about the allowable actions for members in the
  // catalog file.
  */
  public Hashtable getMemberTypeActions() throws Exception
  {
	setLastUsed();
        Hashtable ret = null;
        if(cat != null)
        {
             ret = cat.getMemberTypeActions();
        }
        return ret;
  }

  /*
  * This method always returns null.
  */
  public String[][] getMemberActions() throws Exception
  {
	setLastUsed();
        return null;
  }

  public boolean renameMember(String memName, String memType, String newName, String newLabel)
	throws Exception
  {
  	setLastUsed();
	return cat.renameMember(memName, memType, newName, newLabel);
  }

  /*
   * This method is used to copy a SAS catalog member to another name.
   //		@param memName		Name of the catalog member
   //		@param memType		Type of the catalog member
   //		@param newName		New name
   //		@param newLabel		New label
   //		@param replace		Whether an existing member may be replaced
   */
  public boolean copyMember(String memName, String memType, String newName, String newLabel, boolean replace)
	throws Exception
  {
  	setLastUsed();
	return cat.copyMember(memName, memType, newName, newLabel, replace);
  }

  public boolean deleteMember(String memName, String memType) throws Exception
  {
  	setLastUsed();
	return cat.deleteMember(memName, memType);
  }

  public CodedMessageReturnValue getMemberContent(String memName, String memType)
	throws Exception
  {
  	setLastUsed();
        logger.debug("getMemberContent: cat is: " + cat);
        if (cat == null)
        {
          cat = new Catalog(sasSessMan2);
          catalogInitialize(memName);
        }
	return cat.getMemberContent(memName, memType);
  }

  /*
  * This method returns the content of a member of the given catalog.
  */
  public CodedMessageReturnValue getMemberContent(String catName, String memName, String memType)
	throws Exception
  {
  	setLastUsed();
        logger.debug("getMemberContent: cat is: " + cat);
        if (cat == null)
        {
          cat = new Catalog(sasSessMan2);
          catalogInitialize(memName);
        }
	return cat.getMemberContent(catName, memName, memType);
  }

/*
  * This method returns the label of a catalog member.
  */
  public String getCatalogMemberLabel(String catalog, String memberName, String memberType)
	throws Exception
  {
  	setLastUsed();
        if (catList == null)
        {
          catList = new CatalogList(sasSessMan2);
        }
        return catList.getCatalogMemberLabel(catalog, memberName, memberType);
  }

  public CodedMessage setMemberContent(String memName,
  									   String memType,
									   String memLabel,
									   Hashtable content,
									   boolean replace)
	throws Exception
  {
	  setLastUsed();
	  return cat.setMemberContent(memName, memType, memLabel, content, replace);
  }
  /*
  * This method compiles a SAS catalog member.
  */
  public CodedMessageReturnValue compileMember(String memName, String memType)
	throws Exception
  {
  	setLastUsed();
	return cat.compileMember(memName, memType);
  }

 /*
  * This method compiles a SAS source code program.
  */
  public String compileSourceCode(String source)
	throws Exception
  {
  	setLastUsed();
	return cat.compileSourceCode(source);
  }

/**
   * This method returns a String representing the path of the name of the file that was edited.
   // If no files were edited then the string is empty.
   * @return             String
   */
  public String getEditedFile()
	throws Exception
  {
  	setLastUsed();
	return cat.getEditedFile();
  }


  /*
  * This method updates the catalog allocated as allocName from the given file via the catalog list.
   */
  public String updateCatalog(String allocName, FileInfo file, String newPath)
      throws Exception
  {
    setLastUsed();
    return catList.updateCatalog(allocName, file, newPath);
  }

  public CodedMessageReturnValue getProperties(FileInfo fileInfo)
      throws Exception
  {
    setLastUsed();
    CodedMessageReturnValue cmrv = null;
    CodedMessage ret = new CodedMessage(0, CodedMessage.PLAIN_MESSAGE);
    HashMap retVal = new LinkedHashMap();

    try
    {
	    Entity entity =
        getEntityFromFileInfo(fileInfo);
	    Iterator props = entity.getProperties();
	    while ( props.hasNext() )
	    {
		    Property prop = (Property)props.next();
        String propName = prop.getName();
		    Serializable propValue = prop.getValue();
		    // Convert the copiedFrom property value, that is a file's id, as the
        // path of a file.(from which it was copied to a new domain)
        if(propName.equals("copiedFrom")) 
        {
          String copiedFromId = (String) propValue;
		      // An empty id, or one that no longer resolves, leaves copiedFrom out of the result.
		      if(!"".equals(copiedFromId)) 
		      {
		        String domainID = fileInfo.getSystem();
                        DomainToken dt = getDomainToken( domainID );
                        HierarchyService hs = dt.getDomain().getServiceManager().getHierarchyService();
                        Entity copiedFromEntity = hs.getEntityById( dt, copiedFromId );
              if ( copiedFromEntity != null ) 
              {
                propValue = copiedFromEntity.getPath();
                retVal.put( propName, propValue );
              }
            }
          }
          else if (propName.equals("creationdate") || propName.equals("getlastmodified"))
          {
						// Convert metadata date to local time
						String dateValue = (String)propValue;
						if(!"".equals(dateValue)) {
							// Stored in GMT as yyyy-MM-dd'T'HH:mm:ss and converted to a long
							// local-format string. A value that does not parse goes to the outer
							// handler, and the map keeps only the properties read so far.
							dateValue = DateUtils.convertToLongString(dateValue,
									"yyyy-MM-dd'T'HH:mm:ss",
									TimeZone.getTimeZone("GMT"),
									Locale.getDefault());
						}
            retVal.put( propName, dateValue );
          }
          else if (propName.equals("lastUploadDate"))
          {
			      String dateValue = (String) propValue;
			      if (!"".equals(dateValue))
            {
				      // Unlike the dates above, an upload date that does not parse is kept as its
				      // raw text.
				      try
				      {
					      dateValue = DateUtils.convertToLongString(
					      dateValue,
					      "EEE, d MMM yyyy HH:mm:ss z",
					      TimeZone.getTimeZone("GMT"),
					      Locale.getDefault());
              }
			        catch (Exception pe)
              {
                dateValue = propValue.toString();
              }
            }
            retVal.put(propName, dateValue);
          }
          else
          {
				    retVal.put( propName, propValue );
          }
	    }
  	}
  	catch ( Exception e )
  	{
	    logger.error( "Caught exception while getting properties of"
        + fileInfo.getName() +  ".." + e);
	    // Code 42 is returned together with whatever properties were collected.
	    ret = new CodedMessage(42, CodedMessage.ERROR_MESSAGE, fileInfo.getPath(), e.toString());
  	}

  	cmrv = new CodedMessageReturnValue(ret, retVal);
  	return cmrv;
  }

  
  public ArrayList getTypeDefInfo(FileInfo fileInfo) throws Exception
  {
    setLastUsed();

    ArrayList attrInfo = null;

    Entity entity = getEntityFromFileInfo(fileInfo);
    String typeDefName = entity.getType().getName();
    String domainID = fileInfo.getSystem();

    if( typeDefName != null )
    {
      // get the object's type information including type information in he requested locale
      // and also attribute layout information
      try
      {
      	// typeInfo is static, so attribute info is cached per type name across all instances and
      	// domains. Two callers may build the same entry at once, and the last put wins.
      	attrInfo = (ArrayList) typeInfo.get(typeDefName);

		if(attrInfo == null)
		{
	  		DomainToken dt = getDomainToken( domainID );
	  		TypeService tService = dt.getDomain().getServiceManager().getTypeService();

          	byte[] attrI18NInfo = tService.getI18nInfo(dt, typeDefName);
          	byte[] attrLayout = tService.getAttrLayout(dt, typeDefName);

          	TypeInfoHandler typeHandler = TypeInfoHandler.getInstance();

          	attrInfo = typeHandler.getAttributeInfo(typeDefName, attrLayout, attrI18NInfo);

          	// add the retrieved information to hashtable
          	synchronized(typeInfo)
          	{
	      		typeInfo.put(typeDefName,attrInfo);
          	}
		}
      }
      catch( UnsupportedOperationException use )
      {
	  	logger.error("Caught exception while getting typedef information of" + fileInfo.getName() +  ".." + use);
	  	// UnsupportedOperationException is rethrown unchanged so callers can tell an unsupported
	  	// domain from a failure. Other errors are wrapped with their message.
	  	throw use;
      }
      catch( Exception e )
      {
	  	logger.error("Caught exception while getting typedef information of" + fileInfo.getName() +  ".." + e);
	  	throw new Exception("Failed to retrieve object's typedef information" + e.getMessage());
      }
    }
    else
    {
	  	throw new Exception("Invalid type specified");
    }

    return attrInfo;
  }

  /*
  * This method takes in the 'colPropertyVal' containing the specific object's attribute layout information,
  // the object and the locale for which to retrieve table info. It uses the TypeInfoHandler to extract the
  // table information from colPropertyVal for the object's type and returns it as a TableValueProperty.
   */
  public TableValueProperty getTableInfo(String colPropertyVal, FileInfo info, String locale)
      throws Exception
  {
    setLastUsed();
    TableValueProperty rval = null;
    Entity entity = getEntityFromFileInfo(info);
    String typeDefName = entity.getType().getName();
    try
    {
      Reader reader = null;
      // An empty colPropertyVal passes a null reader to the handler.
      if( ! "".equals(colPropertyVal) )
      {
        reader = new StringReader(colPropertyVal);
      }
      TypeInfoHandler typeHandler = TypeInfoHandler.getInstance();
      rval = typeHandler.getTableInfo( reader, locale, typeDefName );
    }
    catch( Exception e )
    {
      logger.error("Caught Exception in getTableInfo method, " + "colPropertyVal is: " + colPropertyVal
          + ", Object name: " + info.getName()
          + ", locale is:" + locale + " .." + e);
      throw new Exception("Failed to retrieve table information" + e.getMessage());
    }
    return rval;
  }

  public Hashtable getTableViewDataFiles(FileInfo viewFile)
      throws Exception
  {
    setLastUsed();
    Hashtable ret = null;
    TransformUtils transformUtils = null;
    try
    {
      try
      {
      	// A TransformUtils resource is created for each call and removed in finally. A failure to
      	// create or call it is logged and yields null.
      	transformUtils =
        	(TransformUtils)resourceSupervisor.createApplication(userID, "com.ralnoro.ibiomatics.selector.datatransforms.TransformUtils", appID);
        ret = transformUtils.getTableViewDataFiles(viewFile);
      }
      catch(Exception ex)
      {
    	logger.error("Error getting TransformUtils from ResourceSupervisor in SelectorServer:\n", ex);
      }
      return ret;
    }
    finally
    {
			if (transformUtils != null)
      {
				try
        {
					resourceSupervisor.removeApplication(userID, "com.ralnoro.ibiomatics.selector.datatransforms.TransformUtils", appID);
					transformUtils = null;
				}
				catch(Exception ex)
        {
					logger.debug("Error removing TransformUtils resource from ResourceSupervisor:\n", ex);
				}
      }
    }
  }

  public String[] getDomainListFromSDFXMLs(FileInfo[] studies)
       throws Exception
  {
    setLastUsed();
  	String[] ret = null;
  	TransformUtils transformUtils = null;
  	try
  	{
  		try
  		{
  			transformUtils =
    			(TransformUtils)resourceSupervisor.createApplication(userID, "com.ralnoro.ibiomatics.selector.datatransforms.TransformUtils", appID);
      	ret = transformUtils.getDomainListFromSDFXMLs(studies);
  		}
  		catch(Exception ex)
  		{
  			logger.error("Error getting TransformUtils from ResourceSupervisor in SelectorServer:\n", ex);
  		}
  		return ret;
  	}
  	finally
  	{
  		if (transformUtils != null)
    	{
    		try
      	{
      		resourceSupervisor.removeApplication(userID, "com.ralnoro.ibiomatics.selector.datatransforms.TransformUtils", appID);
      		transformUtils = null;
      	}
			  catch(Exception ex)
      	{
      		logger.debug("Error removing TransformUtils resource from ResourceSupervisor:\n", ex);
      	}
    	}
  	}
  }

   public CodedMessageReturnValue setProperties(FileInfo fileInfo, HashMap properties)
    throws Exception
  {
    setLastUsed();
  	CodedMessageReturnValue cmrv = null;
  	CodedMessage ret = new CodedMessage(0, CodedMessage.PLAIN_MESSAGE);
  	try
  	{
  		Entity entity = getEntityFromFileInfo(fileInfo);
      String domainID = fileInfo.getSystem();
      // get the SupportsService and ensure that the domain supports writes
      DomainToken dt = getDomainToken( domainID );
      SupportsService sService = dt.getDomain().getServiceManager().getSupportsService();
      // A read-only domain returns code 41 without changes.
      if ( ! sService.supportsWrite() )
      {
        ret = new CodedMessage(41, CodedMessage.ERROR_MESSAGE);
  		}
  		else
      {
        ArrayList propList = new ArrayList(properties.size());
  			Iterator props = properties.keySet().iterator();
  			while ( props.hasNext() )
    		{
      		String propname = (String)props.next();
      		// Property values must be Strings; any other type ends in code 40.
      		String value = (String)properties.get(propname);
      		propList.add(new Property(propname, value));
      	}
      	entity.setProperties(propList);
        // The commit follows setting the whole list.
        dt.commit();
      }
  	}
  	catch ( Exception e )
  	{
  		logger.error("Caught exception while setting properties of"
        + fileInfo.getPath() + ".." + e);
  		ret = new CodedMessage(40, CodedMessage.ERROR_MESSAGE, fileInfo.getPath(), e.toString());
  	}
  	cmrv = new CodedMessageReturnValue(ret);
  	return cmrv;
  }

  public boolean canRead(FileInfo fileInfo)
      throws Exception
  {
    setLastUsed();
    boolean ret = false;
		try
    {
      Entity entity = getEntityFromFileInfo(fileInfo);
      // Non-domain FileInfos have no entity and are reported as not readable. The same holds for
      // canWrite and canDelete.
      if ( entity != null )
        ret = entity.canRead();
    }
    catch ( Exception e )
    {
      logger.error("Caught exception while checking read access of "
        + fileInfo.getName() + e);
      throw new Exception(e.getMessage());
    }
    return ret;
}


  public boolean canWrite(FileInfo fileInfo)
      throws Exception
  {
    setLastUsed();
    boolean ret = false;
		try
    {
			Entity entity = getEntityFromFileInfo(fileInfo);
      if ( entity != null )
        ret = entity.canWrite();
    }
    catch ( Exception e )
    {
      logger.error("Caught exception while checking write access of "
        + fileInfo.getName());
      throw new Exception(e.getMessage());
    }
    return ret;
  }

  public boolean canDelete(FileInfo fileInfo)
      throws Exception
  {
    setLastUsed();
    boolean ret = false;
    try
    {
		  Entity entity = getEntityFromFileInfo(fileInfo);
      if ( entity != null )
        ret = entity.canDelete();
	}
    catch ( Exception e )
    {
        logger.error("Caught exception while checking delete access of "
          + fileInfo.getName());
        throw new Exception(e.getMessage());
	}
    return ret;
  }

  /*
  * This method deletes the object specified by the fileInfo parameter; SERVERTEMP files are deleted from disk.
  */
public CodedMessageReturnValue delete(FileInfo fileInfo)
	throws Exception
{

    setLastUsed();
    CodedMessageReturnValue cmrv = null;
    CodedMessage ret = new CodedMessage(0, CodedMessage.PLAIN_MESSAGE);

    try
    {
        if("SERVERTEMP".equalsIgnoreCase(fileInfo.getSource())) {
        	File file = new File(fileInfo.getPath());
        	// SERVERTEMP directories are never deleted.
        	if (file.exists() && ! file.isDirectory())
        		file.delete();
        } else {
    		Entity entity = getEntityFromFileInfo(fileInfo);
    	    if ( entity != null )
    	      entity.delete();
    	    else
    	      ret = new CodedMessage(45, CodedMessage.ERROR_MESSAGE,
    	        fileInfo.getPath());
        }

    }
    catch ( Exception e )
    {
	    logger.error("Caught exception while deleting  " + fileInfo + " Exception is :" +  e.toString());

	    ret = new CodedMessage(46, CodedMessage.ERROR_MESSAGE,
	        fileInfo.getPath(), e.toString());
    }

    cmrv = new CodedMessageReturnValue(ret);
    return cmrv;
}
  
  
  public String getEmailAddress(String domainID)
      throws Exception
  {
    setLastUsed();
    String ret = null;
    DomainToken dt = getDomainToken( domainID );
    AuthenticationService as =
        dt.getDomain().getServiceManager().getAuthenticationService();

    // Null when the domain has no authentication service.
    if ( null != as )
      {
      ret = as.getEmailAddress(dt);
    }

    return ret;
  }


  public boolean[] getSupports( String domainID )
      throws Exception
  {
    setLastUsed();
    // Index 0 is versioning support, and index 1 is write support.
    boolean[] ret = new boolean[2];
    DomainToken dt = getDomainToken( domainID );
    SupportsService ss =
        dt.getDomain().getServiceManager().getSupportsService();
    ret[ 0 ] = ss.supportsVersioning();
    ret[ 1 ] = ss.supportsWrite();
    return ret;
  }


  public String[] getVersions(FileInfo file)
      throws Exception
  {
    setLastUsed();
    Entity entity = getEntityFromFileInfo(file);
    // Non-domain, missing or unversioned entities give an empty array.
    if ( null != entity && entity.isVersioned() )
    {
      return entity.getVersions();
      }
    else
    {
      return new String[0];
    }

  }

  /*
  * Get the domainToken for the given domain key from the current sessionToken.
   */
  private DomainToken getDomainToken(String domainID)
      throws Exception
  {
    DomainToken dt = sessionToken.getDomainToken(domainID);
    // A token exists only after domainConnect has succeeded for this domain in this session.
    if ( dt == null )
      throw new Exception("Not authenticated to domain: " + domainID);
    return dt;
  }

  /*
  * return true if correspondingfile for fileinfo exists, else false
   */
public boolean fileInfoExists(FileInfo fileInfo)
		throws Exception
{
  setLastUsed();
  if ( fileInfo == null )
  {
    return false;
  }

  if ( "DOMAIN".equals(fileInfo.getSource()) )
  {
    Entity entity = getEntityFromFileInfo(fileInfo);
    return  entity != null;
  }
  else if ( "SASLIB".equals(fileInfo.getSource()) )
  {
    /* Extract the library reference from the file info. */
    String libref = fileInfo.getParent().replaceAll("/*(.*)/*", "$1");
    if ( libref != null )
    {
      /* Get the library spec for the reference. */
      SASLibrarySpec sasLibSpec = getSASLibrarySpecForLibref(libref);
      // Only libraries already in the spec cache are considered, so with no spec loaded the answer
      // is false.
      if ( sasLibSpec != null )
      {
        /* get a list of file info objects corresponding to the library contents. */
        FileInfo[] libEntries = getLibraryFileInfoList(sasLibSpec);

        for (int i=0; libEntries != null && i < libEntries.length; i++)
        {
          // Names compare ignoring case.
          if ( libEntries[i].getName().equalsIgnoreCase(fileInfo.getName()) )
            return true;
        }
      }
    }
  }
  else
  {
    // Any other source is checked as a path on the server's file system.
    File f = new File(fileInfo.getPath());
    return f.exists();
  }
  return false;
}

public CodedMessageReturnValue copyEntity(FileInfo copyFileInfo, FileInfo targetFileInfo)
throws Exception
{
  return copyMoveEntity(copyFileInfo, targetFileInfo, true);
}

public CodedMessageReturnValue moveEntity(FileInfo moveFileInfo, FileInfo targetFileInfo)
throws Exception
{
  return copyMoveEntity(moveFileInfo, targetFileInfo, false);
}

/*
* This method copies the entity into the target container within the same domain if isCopy is true,
   * otherwise it moves it there.
*/
private CodedMessageReturnValue copyMoveEntity(FileInfo fileInfo, FileInfo targetFileInfo, boolean isCopy)
throws Exception
{
  setLastUsed();

  CodedMessageReturnValue cmrv = null;

  String srcDomainID = fileInfo.getSystem();
  String targetDomainID = targetFileInfo.getSystem();
  CodedMessage ret = new CodedMessage(0, CodedMessage.PLAIN_MESSAGE);
  FileInfo retFileInfo = null;
  // Copy and move work within one domain only; otherwise code 33 is returned.
  if( ! srcDomainID.equals(targetDomainID) )
  {
    ret =  new CodedMessage(33, CodedMessage.ERROR_MESSAGE);
  }
  else
  {
    Entity newEntity = null;

    try
    {
      //get domainToken and its corresponding entity
    	DomainToken dt = getDomainToken( targetDomainID );
      Entity entityToCopy = getEntityFromFileInfo(fileInfo);
      Entity targetEntity = getEntityFromFileInfo(targetFileInfo);

      //get the service manager of the domain
      ServiceManager svcMgr =
          dt.getDomain().getServiceManager();
      SupportsService sService = svcMgr.getSupportsService();

      //get hierarchyService of the selecetd domain.
      HierarchyService hs =
          svcMgr.getHierarchyService();

              //check if there is not any object with same name in destination folder.
              //if there is, cancel the operation.
              String targetPath =
                  targetFileInfo.getPath() + "/" + fileInfo.getName();
              // An existing entry with the same name at the target aborts with code 32 instead of
              // overwriting.
              newEntity = hs.getEntity(dt, targetPath);

              if (newEntity == null)
              {
                //copies or moves entity to the target container as a child.
                if(isCopy)
                {
                  newEntity = hs.copyEntity(dt, entityToCopy, targetEntity);
                }
                else
                {
                  newEntity = hs.moveEntity(dt, entityToCopy, targetEntity);
                }

                if(newEntity != null)
                {
                  retFileInfo = getFileInfoFromEntity(targetFileInfo.getSystem(), newEntity);
                }
                else
                {
                  // Code 31 means the hierarchy service returned no entity, and 30 is used for
                  // exceptions.
                  ret = new CodedMessage(31, CodedMessage.ERROR_MESSAGE,
                      fileInfo.getPath(), targetFileInfo.getPath());
                }
              }
              else
              {
                ret = new CodedMessage(32, CodedMessage.ERROR_MESSAGE,
                    fileInfo.getName());
              }
    }
      catch (Exception e)
      {
      logger.error("Caught exception while copying or moving "
        + fileInfo.getName() + e);
      ret = new CodedMessage(30, CodedMessage.ERROR_MESSAGE,
          fileInfo.getPath(), targetFileInfo.toString(), e.toString());
    }
  }
  cmrv = new CodedMessageReturnValue(ret,retFileInfo);
  return cmrv;
}

  /**
    * This method checks whether the domain of the given FileInfo supports the layout layer.
    * @param              fileInfo          the object whose domain is checked.
    * return true if the specified objects domian supports layout layer.
    */
  public boolean isLayoutSupported(FileInfo fileInfo)
    throws Exception
  {
    setLastUsed();
    boolean rval = false;
    try
    {
        Entity entity = getEntityFromFileInfo(fileInfo);

        String domainID = fileInfo.getSystem();
        // check here if the user have access to the current selected domain
        DomainToken dt = getDomainToken( domainID );
        SupportsService sService = dt.getDomain().getServiceManager().getSupportsService();

        rval = sService.supportsLayout();
    }
    catch( Exception e )
    {
        logger.error("Caught exception while checking if layout supported on specified doamin " + fileInfo.getName() +  e);
        throw new Exception("Error check if layout supported on specified object's domain" + e.getMessage());
    }
    return rval;
  }


   /**
    * This method retrieves the possible values of the named type property of the given object's type.
    * @param              fileInfo          the object whose type is used.
    * @param              propertyName      the type property name.
    * @throws             Exception
    * return the list of possible values found.
    */
  public List getPossibleValues(FileInfo fileInfo, String propertyName)
    throws Exception
  {
    setLastUsed();
    List rval = null;
   	Entity entity = getEntityFromFileInfo(fileInfo);
    Type type = entity.getType();

    if ( type != null )
    {
      try
      {
		    TypeProperty tp = type.getTypeProperty(propertyName);
		    rval = tp.getPossibleValues();
	    }
      catch( UnsupportedOperationException use )
      {
        logger.error("Getting possible values for type property unsupported for this object's domain : " + fileInfo.getName());
		    throw use;
      }
      catch( Exception e )
      {
        logger.error("Caught exception while getting type property of - " + fileInfo.getName() + " , propertyName=" + propertyName);
        throw new Exception("Failed to retrieve object's type property information" + e.getMessage());
      }
		}
    else
    {
	    throw new Exception("Invalid type specified");
    }
    return rval;
  }

  private String appLauncherBaseURL = "";
  public String getApplicationURL(String appName) throws Exception
  {
    // The base is read from the registry once per instance. An empty base is looked up again on
    // each call.
    if(("").equals(appLauncherBaseURL))
    {
      String key = "APPLAUNCHERURL";
      String appPath = "/system/sas/ibiomatics/SDD/portal/Applications";
      appLauncherBaseURL = registry.getValue(appPath, key);
    }
    StringBuffer buf = new StringBuffer();
    // Example: base B with appName "viewer" gives "B/viewer.jnlp".
    buf.append(appLauncherBaseURL).append("/").append(appName).append(".jnlp");
  logger.debug("Application URL for appName=" + appName + " is = " + buf.toString());
    return buf.toString();
}

public ArrayList getApplicationTypes(String appName) throws Exception
{
    StringBuffer buf = new StringBuffer();
  buf.append("/system/sas/ibiomatics/SDD/portal/Applications").append("/")
       .append(appName).append("/types");
    String branch = buf.toString();
  String[][] types = registry.getValues(branch);
    ArrayList appTypes = new ArrayList();
  logger.debug("Application types for appName=" + appName + " are : ");
    for(int i =0; i< types.length;i++)
    {
        for(int j=0; j<1;j++)
        {
            // Only the key names in the first column are returned, and values are ignored.
            appTypes.add(types[i][0]);
            logger.debug(types[i][0]);
        }
    }
    return appTypes;
}

  public boolean serverFileExists(String serverPath)
    throws Exception
  {
    boolean ret = false;
    if ( serverPath != null )
    {
      ret = new File(serverPath).exists();
    }
    return ret;
  }

  public String getSessionEncoding()
    throws Exception
  {
    String encoding = null;
    // Without a running session, one is started for this call only and stopped afterwards. A
    // session started by startSAS is left running.
    if(sasSessMan2==null)
    {
      setLastUsed();
      startSAS();
      encoding = sasSessMan2.getSessionEncoding();
      stopSAS();
    }
    else
    {
      encoding = sasSessMan2.getSessionEncoding();
    }
    logger.debug("Selector server getSessionEncoding ->" + encoding);
    return encoding;
  }
}
