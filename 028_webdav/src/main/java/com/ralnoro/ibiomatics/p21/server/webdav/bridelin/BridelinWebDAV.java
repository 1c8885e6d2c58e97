/*
 * Serves WebDAV requests against a storage-server file system: copy, delete, move, rename, lock
 * and unlock, creation of collections and files, property patching and listing, PROPFIND
 * responses, check-out and check-in, and trash can upkeep. Most operations open a user context, or
 * an admin context when permission checks are turned off, resolve paths through helpers inherited
 * from BridelinBase, change the entry and its id, typeDefName and modified-by/date properties,
 * commit, and then reopen a context so that WebDAVEvents receives the committed properties.
 * Storage exceptions are mapped to WebDAVException codes looked up in MESSAGE_BUNDLE.
 */
package com.ralnoro.ibiomatics.p21.server.webdav.bridelin;

import com.ralnoro.ibiomatics.common.RandomGUID;
import com.ralnoro.ibiomatics.common.exception.RecursiveServerException;
import com.ralnoro.ibiomatics.common.exception.ServerEntryException;
import com.ralnoro.ibiomatics.p21.server.auditing.AuditingException;
import com.ralnoro.ibiomatics.p21.server.auditing.dao.PropertyDAOException;
import com.ralnoro.ibiomatics.p21.server.auditing.dao.PropertyDAOFactory;
import com.ralnoro.ibiomatics.p21.server.common.ServerProperties;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingException;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerUtil;
import com.ralnoro.ibiomatics.p21.server.webdav.PermissionException;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVEvents;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVException;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVHelper;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVInterface;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVProperties;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.I18nUtils;
import com.ralnoro.ibiomatics.utils.VirusScanner;
import com.bridelin.common.api.BridelinException;
import com.bridelin.security.ContextImpl;
import com.bridelin.security.api.Context;
import com.bridelin.storageServer.admin.api.AdminUtil;
import com.bridelin.storageServer.api.CreateDirectoryData;
import com.bridelin.storageServer.api.CreateFileData;
import com.bridelin.storageServer.api.DuplicateEntryException;
import com.bridelin.storageServer.api.EntryLockedException;
import com.bridelin.storageServer.api.EntryPermissionDeniedException;
import com.bridelin.storageServer.api.FileSystem;
import com.bridelin.storageServer.api.FileSystemDirectory;
import com.bridelin.storageServer.api.FileSystemEntry;
import com.bridelin.storageServer.api.FileSystemEntryException;
import com.bridelin.storageServer.api.FileSystemFile;
import com.bridelin.storageServer.api.FileSystemTopLevelDirectory;
import com.bridelin.storageServer.api.InvalidEntryNameException;
import com.bridelin.storageServer.api.LockEntry;
import com.bridelin.storageServer.api.NoSuchParentDirectoryException;
import com.bridelin.storageServer.api.RecursiveException;
import com.bridelin.storageServer.api.RecursiveLockException;
import com.bridelin.storageServer.permissions.api.AccessControlEntry;
import com.bridelin.storageServer.properties.api.Property;
import com.bridelin.util.api.RecursiveDirectoryTraversal;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Element;
import org.jdom.Namespace;

/**
 * WebDAV operations carried out against a Bridelin file system. Each public method acquires its own
 * context, commits only after its changes are in place and releases the context in a finally
 * block. Audit and messaging events are fired after the commit, and a failure to record an event
 * is logged without failing the operation.
 */
public class BridelinWebDAV extends BridelinBase
  implements WebDAVInterface
  {
  /**
   * One static logger serves every instance; several methods check isDebugEnabled first so that
   * costly debug strings are only built when they will be written.
   */
  private static Log log = LogFactory.getLog (BridelinWebDAV.class.getName ());
  /**
   * Read once when the class loads, so a changed server setting only takes effect after a reload;
   * putMethod runs the virus scanner only when this is true.
   */
  private final static boolean virusScan = ServerProperties.isVirusScanEnabled();
  
  /**
   * Ensures that the id and typedef name are set on each top level folder
   */
  private void ensureTopLevelFolderIds (boolean usePermissions)
    {
    // Walks every top-level directory and calls verifyIdAndTypedef on each one the context can
    // write, then commits once for all of them. usePermissions picks a user context or an admin
    // context. propfindMethod and getChildren call this before listing the root, and because every
    // exception is logged and swallowed, a failure here never stops the listing itself.
    log.debug(">>> ensureTopLevelFolderIds()");
    
    Context context = null;
    String[] tlDirNames = null;
    FileSystemTopLevelDirectory xTopLevelDir = null;
    FileSystemDirectory xDir = null;
    
    try
      {
      // Get a user or admin context
      if (usePermissions)
        {
        // A user context limits both the folders returned and the writable check below to what the
        // current principal may see and change.
        context = getContext ();
        }
      else
        {
        // With an admin context the writable check below is expected to pass for more folders, so
        // more of them get their id and typedef filled in.
        context = getAdminContext ();
        }
      
      // Get and verify each top level folder
      tlDirNames = FileSystem.findTopLevelDirectoryEntries (getServer (), context);
      // Names come from findTopLevelDirectoryEntries, and each name is resolved again to its
      // top-level entry and then to the directory itself.
      for (int i = 0; i < tlDirNames.length; i++)
        {
        // Get the top level directory entry
        xTopLevelDir = FileSystem.findTopLevelDirectoryEntry (getServer (), tlDirNames[i], context);
        
        // Get the file system entry
        xDir = xTopLevelDir.getFileSystemDirectory (false, context);
        
        // Verify the id and typedef
        if (context.isEntryWriteable(xDir))
          {
          // Only writable directories are touched, so a read-only user listing the root causes no
          // write attempt; folders this user cannot write keep whatever properties they already
          // have.
          verifyIdAndTypedef (xDir);
          }
        }
      // Commit the context changes made
      context.commitContext ();
      }
    catch (Exception e)
      {
      // The exception is logged, not rethrown; any changes made before the failure are not
      // committed, because commitContext is never reached.
      log.error ("Caught exception and handling it: " + e.toString ());
      }
    finally
      {
      // Clean up
      releaseContext (context);
      }

    log.debug ("<<< ensureTopLevelFolderIds()");
    }

  /**
   * Copies without carrying ACLs over and without resetting any properties, by passing
   * permissions=false and defaultValues=null to the full overload.
   */
  public boolean copyMethod (String source, String destination)
    throws WebDAVException
    {
    log.debug (">>> copyMethod(source, destination)");
    return copyMethod (source,destination,false,null);
    }

  /**
   * Copies source to destination and then prepares every copied entry. The steps are: reject an
   * existing destination, copy with copyToLocal, collect the copy and, for a directory, all of its
   * descendants, set id, typedef and metadata on each, optionally copy ACLs and reset property
   * values, commit, then reopen a context and fire a created event for each copied path.
   * defaultValues maps a typedef name to String[][] name/value pairs. The method returns true once
   * the copy succeeds, and any mapped storage exception is rethrown as WebDAVException after the
   * context is released.
   */
  public boolean copyMethod (String source, String destination, boolean permissions, Hashtable defaultValues)
    throws WebDAVException
    {
    // Cached once so the debug-only string building below is skipped when debug logging is off.
    boolean debugOn = log.isDebugEnabled();
    
    log.debug (">>> copyMethod(source, destination, ...) " + permissions + " - " + defaultValues);

    // Declare locals
    boolean retVal = false;
    // Passed as the lock flag when the source is fetched, so the source entry is read without
    // taking a lock on it.
    boolean lockSource = false;
    FileSystemEntry xEntrySource = null;
    FileSystemEntry xEntryDest = null;
    FileSystemFile xFile = null;
    int fromVersion = -1;
    String destParentPath = null;
    String destName = null;
    String userId = null;
    // Passed to copyToLocal so an existing target is never overwritten; together with the explicit
    // existence check below, a copy only creates new entries.
    boolean overwriteDest = false;
    boolean isContainer = false;
    String sourceId = null;
    String typeDefName = null;
    String id = null;
    File tmpFile = null;
    String msgCode = null;
    String msg = null;
    Exception except = null;
    // Directory contents are read recursively, so entries nested at any depth under a copied
    // folder get ids and metadata, not just the first level.
    boolean recurse = true;
    // These start empty and are replaced with arrays sized to the number of copied entries once
    // they are known.
    String[] paths = new String[0];
    String[] ids = new String[0];
    String[] typeDefNames = new String[0];
    String path = null;
    
    Context context = null;
    try
      {
      // Get the user context
      context = getContext ();
      
      // Get and log the user id
      userId = getShortPrincipalID ();
      
      // Ensure the destination doesn't already exist
      xEntryDest = FileSystem.getEntry (getServer (), destination, false, context);

      // Don't allow replace operations
      if (xEntryDest != null)
        {
        // An existing destination is rejected with wd013 before anything is copied, so the
        // operation never replaces content.
        msg = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, "wd013", new Object[] {destination});
        
        log.info ("wd013: " + msg);
        
        throw new WebDAVException ("wd013", msg);
        }


      // Get and log the destination parent path and filename
      tmpFile = new File (destination);
      // The destination is split with java.io.File, and backslashes are turned into forward
      // slashes because File uses the platform separator; for example "/b/dst/x.txt" gives parent
      // "/b/dst" and name "x.txt". The destination needs a parent segment, since File.getParent
      // returns null otherwise.
      destParentPath = tmpFile.getParent ().replace ('\\', '/');
      destName = tmpFile.getName ();
      log.debug ("   - dest parent path: " + destParentPath);
      log.debug ("   - dest filename   : " + destName);


      // Get and log the source entry
      xEntrySource = FileSystem.getEntry (getServer (), source, lockSource, context);
      // A missing source is reported as wd009 with the source path in the message.
      if (xEntrySource == null)
        {
        msg = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, "wd009", new Object[] {source});
        
        log.info ("wd009: " + msg);
        
        throw new WebDAVException ("wd009", msg);
        }
      // The source id is captured here because it is the id passed to the copied event below.
      sourceId = getId (xEntrySource);
      log.debug ("   - " + source + " has id: " + sourceId);
      
      // Get and log if the source entry is a directory
      if (xEntrySource instanceof FileSystemDirectory)
        {
        // This first use of isContainer decides whether the copy's descendants are collected; the
        // same variable is reset and reused for each entry in the loop below.
        isContainer = true;
        }
      else
        {
        isContainer = false;
        }
      if (debugOn)
        {
        log.debug ("   - source entry is a directory: " + new Boolean (isContainer));
        }


      // Now actually copy the source to the destination
      xEntryDest = xEntrySource.copyToLocal (fromVersion, getServer (), destParentPath, destName, getPrincipal ().getPrincipalID (), overwriteDest);
      
      // Set as soon as the copy itself succeeds; a later failure that maps to a WebDAVException is
      // still thrown from the finally block, so a caller only sees true when the whole method
      // completes.
      retVal = true;

      // When the destination parent versions by default, every copied file has its delete
      // permission revoked below.
      boolean isDestParentVersioned = false;
      FileSystemEntry xEntryParent = FileSystem.getEntry (getServer (), destParentPath, false, context);
      if (xEntryParent != null && xEntryParent instanceof FileSystemDirectory)
        {
        // Boolean.valueOf gives true only for the text "true" in any letter case, so any other
        // default-versioning value leaves the flag false.
        isDestParentVersioned = Boolean.valueOf (getDefaultVersioning ((FileSystemDirectory) xEntryParent));
        }
      
      // Log the copy operation
      try
        {
        // The copied event is sent before ids and metadata are written to the new entries and
        // before the commit; a messaging failure is logged and the copy continues.
        WebDAVEvents.copiedEntity (source, destination, userId, sourceId);
        }
      catch (MessagingException e)
        {
        log.error (e.getMessage (), e);
        }

      // Initialize locals
      FileSystemEntry[] xEntriesArray = new FileSystemEntry[0];
      // Cursor for the loop below; it is reused after the commit to hold each reopened entry.
      FileSystemEntry xEntry = null;
      // Holds the copied root first, followed by its descendants in the order getDirectoryContents
      // returns them.
      Vector xEntries = new Vector ();
      Enumeration enumNewEntries = null;
      
      // If the source was a directory, collect all of the copied entries
      if (isContainer)
        {
        // Get the directory contents as an array
        xEntriesArray = ((FileSystemDirectory) xEntryDest).getDirectoryContents (recurse);
        // Number of descendants only; the root copy is added to the vector separately below.
        if (debugOn)
          {
          log.debug ("   - # array entries: " + new Integer (xEntriesArray.length));
          }
        
        // Build a vector structure
        for (int i = 0; i < xEntriesArray.length; i++)
          {
          // Copied one by one from the array into the vector so the root can be put in front with
          // insertElementAt.
          xEntries.add (xEntriesArray[i]);
          }
        }
      
      // Add the destination entry to the beginning of the vector
      xEntries.insertElementAt (xEntryDest, 0);
      
      // For a directory with three descendants this logs 4, since the root copy is included; for a
      // single file it logs 1.
      if (debugOn)
        {
        log.debug ("   - # vector entries: " + new Integer (xEntries.size ()));
        }

      // Now process each entry in the vector
      enumNewEntries = xEntries.elements ();
      // The three arrays are filled in step, so paths[i], ids[i] and typeDefNames[i] all describe
      // the same copied entry.
      paths = new String[xEntries.size ()];
      ids = new String[xEntries.size ()];
      typeDefNames = new String[xEntries.size ()];
      int index = 0;
      // One permissions helper serves every ACL copy in the loop.
      BridelinPermissions xyPermission = new BridelinPermissions();
      
      // Every copied file gets this configured default as its revisionable flag, whatever flag the
      // source file had.
      boolean versioningDefault = WebDAVProperties.getVersioningDefault();
      
      // Set the ids, typedefs and metadata properties on each newly created entry
      while (enumNewEntries.hasMoreElements ())
        {
        // Get the next entry in the iterator
        xEntry = (FileSystemEntry) enumNewEntries.nextElement ();
        
        // Get the path
        path = xEntry.getName ();
        
        // Reset the per-entry state
        isContainer = false;
        // Cleared on each pass so values from the previous entry cannot leak into this one.
        typeDefName = null;
        id = null;
        
        // If the entry is a directory
        if (xEntry instanceof FileSystemDirectory)
          {
          // Marks the entry as a container for this pass; files take the revisionable branch below
          // instead.
          isContainer = true;
          }
        // Set the id on the entry if needed
        setId (xEntry);
        
        // Set the typedef name on the entry if needed
        setTypeDefName (xEntry);
        // The id and typedef are read back after the set calls, so the arrays hold what the entry
        // carries now rather than what the copy brought along.
        id = getId (xEntry);
        typeDefName = getTypeDefName (xEntry);
        // Created-by is set to the current user, and the modified date is set to the creation
        // timestamp, so a fresh copy looks unmodified since it was made.
        setCreatedBy (xEntry,true);
        setModifiedBy (xEntry);
        setModifiedDate (xEntry, xEntry.getCreationTimestamp());
        // Signing state is recorded on every copy; the three workflow properties are only written
        // when the e-sign workflow is enabled.
        setIsSigned (xEntry);
        if (WebDAVProperties.isEsignWorkflowEnabled())
          {
          setSigningStatus (xEntry);
          setHaveSigned (xEntry);
          setMustSign (xEntry);
          }
              
        //if the source is a file, set revisionable flag to the value wanted.
        if (isFile (xEntry))
          {
          // Only files reach this branch; directories have no revisionable flag to set.
          xFile = (FileSystemFile)xEntry;
          // The version creation timestamp is aligned with the file's own creation time so the
          // copy's single version dates from the copy.
          xFile.setFileRevisionable (versioningDefault);
          xFile.changeFileVersionCreationTimestamp (xFile.getCreationTimestamp ());
          
          //If destParent is versioned, revoke the delete permission for the newly copied file.
          if (isDestParentVersioned)
            {
            // The permission change goes through a separate BridelinPermissions set up for the
            // current user and uses the file's own context; a failure is logged and the copy still
            // goes ahead.
            log.debug("Attempting to revoke delete permission after copying file to a versioned folder");
            try
              {
              BridelinPermissions filepermissions = new BridelinPermissions();
              filepermissions.setUp(this.getShortPrincipalID());
              filepermissions.setPermission(xFile.getName(), "delete", false, xFile.getContext());
              }
            catch (WebDAVException e)
              {
              log.error("Couldn't remove delete permissions after copying a file into a versioned folder: " + xFile.getName(), e);
              }
            }
          // Logged for each copied file, whether or not its delete permission was revoked above.
          log.debug ("   - " + path + ", resettting revisionable flag to " + versioningDefault);
          }
              
      
        // Copy the ACL from the matching source entry if requested
        if (permissions)
          {
          // Maps this copy's path back to the matching source path: with source "/a/src",
          // destination "/b/dst" and a copied entry "/b/dst/x/y.txt", the ACL is read from
          // "/a/src/x/y.txt".
          String sourcePath = getSourcePath(source, destination, path);
          FileSystemEntry xSource = getFileSystemEntry (sourcePath,context);
          
          // The ACL of the matching source entry is copied onto the new entry, so the copy keeps
          // the source's access rules.
          xyPermission.copyAcl(xSource, xEntry);
          }
        
        // Resets chosen properties by typedef: with {"report": [["status","draft"]]}, every copied
        // entry whose typedef is report gets status=draft. Table values must be String[][],
        // otherwise the cast throws ClassCastException.
        if (defaultValues!=null)         
          {
          log.debug("typeDefName: "+ typeDefName); 
          String[][] thisTypeDefaultValues = (String[][])defaultValues.get (typeDefName);
          if (thisTypeDefaultValues!=null)
            {
            for (int i=0; i< thisTypeDefaultValues.length; i++)
              {
              String resetName = thisTypeDefaultValues[i][0];
              String resetValue= thisTypeDefaultValues[i][1];
              log.debug ("name, value: " + resetName + ", " + resetValue);
              setProperty (xEntry, resetName, resetValue);
              } 
            }
          }

        // The array slot for this entry is filled here, and index moves on one slot per entry.
        paths[index] = path;
        ids[index] = id;
        typeDefNames[index] = typeDefName;
        
        index = index + 1;        
        }
      
      // Commit the context to persist changes
      context.commitContext ();

      // Now for each copied entry, fire the creation event
      releaseContext (context);
      // After the commit the old context is released and a new one opened, so each created event
      // carries the committed properties; entries are found again by the paths recorded above.
      context = getContext ();
      for (int i = 0; i < paths.length; i++)
        {
        try
          {
          // Each path gets its own try, so an auditing or messaging failure for one entry is
          // logged and the rest still get their events.
          xEntry = getFileSystemEntry (paths[i], context);
          WebDAVEvents.createdEntity (paths[i], userId, getProperties (xEntry));
          }
        catch (AuditingException e)
          {
          log.error (e.getMessage (), e);
          }
        catch (MessagingException e)
          {
          log.error (e.getMessage (), e);
          }
        }
      }
    catch (EntryLockedException xe)
      {
      // Each storage failure is mapped to a message code and kept in except instead of being
      // thrown here, so the finally block can release the context first and then throw one
      // WebDAVException.
      except = xe;
      msgCode = "wd015";
      msg = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, msgCode, new Object[] {source});
      }
    catch (EntryPermissionDeniedException xe)
      {
      except = xe;
      msgCode = "wd012";
      msg = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, msgCode, new Object[] {source});
      }
    catch (DuplicateEntryException xe)
      {
      except = xe;
      msgCode = "wd013";
      msg = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, msgCode, new Object[] {source});
      }
    catch (NoSuchParentDirectoryException xe)
      {
      except = xe;
      msgCode = "wd014";
      msg = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, msgCode, new Object[] {source});
      }
    catch (InvalidEntryNameException xe)
      {
      except = xe;
      msgCode = "wd016";
      // An invalid name is reported with the destination's file name, since that is the new name
      // that failed; the other codes report the source path.
      msg = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, msgCode, new Object[] {destName});
      }
    catch (BridelinException xe)
      {
      except = xe;
      // The fallback message includes the exception's class name because no more specific code
      // applies.
      msgCode = "wd010";
      msg = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, msgCode, 
        new Object[] {source, xe.getClass ().getName ()});
      }
    finally
      {
      // Release the context object
      releaseContext (context);
      
      // If there was an exception, throw a WebDAV exception
      if (except != null)
        {
        // Runs after the release; exceptions that none of the catches handle leave except null and
        // propagate unchanged.
        log.error (msg, except);
        
        throw new WebDAVException (msgCode, msg);
        }
      }

    // Only reached when nothing was thrown, so retVal is true here.
    log.debug ("<<< copyMethod: " + new Boolean (retVal));
      
    // Return status
    return retVal;
    }
  /**
   * Swaps the target prefix for the source prefix: the text after the first match of
   * targetStartPath in targetFullPath is appended to sourceStartPath. targetFullPath is expected
   * to contain targetStartPath.
   */
  private String getSourcePath(String sourceStartPath, String targetStartPath , String targetFullPath)
  {
    // For targetStartPath "/b/dst" and targetFullPath "/b/dst/x/y.txt", indexOf gives 0 and the
    // length 6, so the tail "/x/y.txt" is appended; when the full path equals the target start,
    // the tail is empty and the source start comes back unchanged.
    int startIndex = targetFullPath.indexOf(targetStartPath)+targetStartPath.length();
    return sourceStartPath + targetFullPath.substring(startIndex, targetFullPath.length());
  }

  /**
   * Deletes the entry at path, together with everything under it for a directory. The path, id and
   * typedef of the entry and all descendants are captured before the delete, the delete is
   * committed, and the trash can is given an id and typedef if it lacks them. A new context then
   * checks each captured path, and a deleted event is fired only for paths that no longer resolve.
   * A RecursiveException becomes a RecursiveServerException listing the entries that failed; other
   * mapped failures become WebDAVException.
   */
  public boolean deleteMethod (String path)
    throws WebDAVException, RecursiveServerException
    {
    log.debug (">>> deleteMethod()");

    // Declare locals
    boolean retVal = false;
    FileSystemEntry xEntry = null;
    boolean isContainer = false;
    String userId = null;
    String typeDefName = null;
    String id = null;
    String msgCode = null;
    String msg = null;
    Exception except = null;
    boolean recurse = true;
    // Keyed by entry path; each value is a Properties holding path, id and typeDefName, because
    // the entries cannot be read after the delete.
    Hashtable entriesBefore = new Hashtable ();
    List ids = new ArrayList ();
    
    Context context = null;
    try
      {
      // Get the user context
      context = getContext ();
      
      // Get and log the user id
      userId = getShortPrincipalID ();
      
      // Get the entry to delete
      xEntry = getFileSystemEntry (path, context);
      // A missing path is reported as wd009.
      if (xEntry == null)
        {
        msg = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, "wd009", new Object[] {path});
        
        log.info ("wd009: " + msg);
        
        throw new WebDAVException ("wd009", msg);
        }

      // Determine if it is a container and find the trashcan path
      String trashcanPath = null;
      // A directory carries its own trash can path; a file uses its parent directory's, and a file
      // with no parent leaves it null, which verifyTrashcanProperties treats as nothing to do.
      if (xEntry instanceof FileSystemDirectory)
        {
        isContainer = true;
        trashcanPath = ((FileSystemDirectory)xEntry).getTrashcanPath(); 
        }
      else
        {
        isContainer = false;
        FileSystemDirectory parent = getParent(xEntry);
        if (parent != null)
          {
          trashcanPath = parent.getTrashcanPath();
          }
        }

      String entryPath = null;
      Properties entryProps = null;
      FileSystemEntry xEntryTmp = null;
      FileSystemEntry[] xEntriesArray = new FileSystemEntry[0];

     // Only directories have descendants to capture; for a file the array stays empty.
     if (isContainer)
        {
        // Get the directory contents as an array
        xEntriesArray = ((FileSystemDirectory) xEntry).getDirectoryContents (recurse);
        }
      
      // Runs one pass more than there are descendants, and the last pass handles the entry itself;
      // for a folder with two descendants, passes 0 and 1 take the children and pass 2 takes the
      // folder.
      for (int i = 0; i < xEntriesArray.length + 1; i++)
        {
        // Initialize this entry information variables
        entryPath = null;
        id = null;
        typeDefName = null;
        
        // Get the entry path
        if (i < xEntriesArray.length)
          {
          xEntryTmp = xEntriesArray[i];
          }
        else
          {
          xEntryTmp = xEntry;
          }
        entryPath = xEntryTmp.getName ();
        
        // Get the entry id and typedef name
        id = getId (xEntryTmp);
        typeDefName = getTypeDefName (xEntryTmp);

        // Create property collection and add entry information attributes
        entryProps = new Properties ();
        // Properties rejects null values, so getId and getTypeDefName must return non-null strings
        // here.
        entryProps.setProperty ("path", entryPath);
        entryProps.setProperty ("id", id);
        entryProps.setProperty ("typeDefName", typeDefName);
        
        // Add this entry information to the entries by path hashtable
        entriesBefore.put (entryPath, entryProps);
        
        // Collect the entry id
        ids.add (id);
        }
            
      // Now we're ready to delete the entry
      xEntry.delete ();
      
      // Commit the changes
      context.commitContext ();
      
      // If the entry was successfully deleted, set the return status variable
      // and log the delete operation
      verifyTrashcanProperties(trashcanPath);
      
      
      // Set only after the commit and the trash can check; event failures below do not change it.
      retVal = true;
      // A fresh context is used so the lookups below see the state after the delete was committed.
      context = getContext ();
      
      FileSystemEntry afterEntry = null;
      String beforePath = null;
      Properties beforeProps = null;
      
      Iterator iterBefore = entriesBefore.keySet ().iterator ();
      // Hashtable key order is unspecified, so deleted events are not sent in tree order.
      while (iterBefore.hasNext ())
        {
        beforePath = (String) iterBefore.next ();
        beforeProps = (Properties) entriesBefore.get (beforePath);
        id = beforeProps.getProperty ("id");
        typeDefName = beforeProps.getProperty ("typeDefName");
        
        afterEntry = getFileSystemEntry (beforePath, context);
        // Only paths that no longer resolve are reported, so an entry that still exists after the
        // commit gets no deleted event.
        if (afterEntry == null)
          {
          try
            {
            // An empty id is reported as "N/A" so the audit record never carries a blank id.
            if (id.equals (""))
              {
              id = "N/A";
              }
            WebDAVEvents.deletedEntity (beforePath, userId, id, typeDefName);
            }
          catch (AuditingException e)
            {
            log.error ("   Caught Exception: " + e.toString ());
            }
          catch (MessagingException e)
            {
            log.error (e.getMessage (), e);
            }
          }
        }
      }
    catch (RecursiveException re)
      {
      // The recursive failure is rethrown at once, not stored in except, so it is thrown as a
      // RecursiveServerException with one entry per failed descendant.
      String errormsg = "Recursive exception deleting: "+ path;
      throw getRecursiveException(errormsg, re);         
      }  
    catch (EntryPermissionDeniedException xe)
      {
      // A denied delete uses wd017, a code separate from the wd012 used for denied copies and
      // locks.
      except = xe;
      msgCode = "wd017";
      msg = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, msgCode, new Object[] {path});
      }
    catch (BridelinException xe)
      {
      except = xe;
      msgCode = "wd010";
      msg = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, msgCode, 
        new Object[] {path, xe.getClass ().getName ()});
      }
    finally
      {
      // Release the context object
      releaseContext (context);
      
      // If there was an exception, throw a WebDAV exception
      if (except != null)
        {
        log.error (msg, except);
        
        throw new WebDAVException (msgCode, msg);
        }
      }
    
    log.debug ("<<< deleteMethod: " + new Boolean (retVal));
      
    // Return status
    return retVal;
    }
  
  /**
   * Returns true only when the path resolves for the current user; permission denied also gives
   * false, so a caller cannot tell a hidden entry from a missing one. Other storage failures
   * become wd010.
   */
  public boolean exists (String path)
    throws WebDAVException
    {
    log.debug (">>> exists()");
    
    // Declare locals
    boolean retVal = false;
    String msg = null;
    FileSystemEntry xEntry = null;
    
     Context context = null;
    try
      {
      try
        {
        // Get the user context
        context = getContext ();
        
        // Get entry and set return value if found
        xEntry = getFileSystemEntry (path, context, false, false);
        if (xEntry != null)
          {
          retVal = true;
          }
        }
      catch (EntryPermissionDeniedException e)
        {
        // A denied lookup is treated as not existing rather than as an error.
        retVal = false;
        }
      catch (BridelinException xe)
        {
        msg = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, "wd010", 
          new Object[] {path, xe.getClass ().getName ()});
          
        log.error (msg, xe);
        
        // Thrown from inside the outer try, so the outer finally still releases the context.
        throw new WebDAVException ("wd010", msg);
        }
      }
    finally
      {
      // Release the context object
      releaseContext (context);
      }

    log.debug ("<<< exists: " + new Boolean (retVal));
    
    // Return status
    return retVal;
    }
  
  /**
   * Returns true when the entry carries at least one lock of any owner or type; a missing path
   * gives wd009 and other storage failures give wd010.
   */
  public boolean isLocked (String path)
    throws WebDAVException
    {
    log.debug (">>> isLocked()");
    
    // Declare locals
    boolean retVal = false;
    String msg = null;
    FileSystemEntry xEntry = null;
    LockEntry xLocks[] = null;
    
    Context context = null;
    try
      {
      // Get the user context
      context = getContext ();
      
      // Get the entry and log if found
      xEntry = getFileSystemEntry (path, context);
      if (xEntry == null)
        {
        msg = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, "wd009", new Object[] {path});
        
        log.info ("wd009: " + msg);
        
        throw new WebDAVException ("wd009", msg);
        }
  
      // If the entity is locked, set the return value to true
      xLocks = xEntry.getLocks ();
      // Any lock counts, including locks held by the current user.
      if (xLocks.length > 0)
        {
        retVal = true;
        }
      log.debug ("   # locks: " + new Integer (xLocks.length));
      }
    catch (BridelinException xe)
      {
      msg = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, "wd010", 
        new Object[] {path, xe.getClass ().getName ()});
        
      log.error (msg, xe);
      
      throw new WebDAVException ("wd010", msg);
      }
    finally
      {
      // Release the context object
      releaseContext (context);
      }
    
    log.debug ("<<< isLocked: " + new Boolean (retVal));
      
    // Return status
    return retVal;
    }
  
  /**
   * Locks the path for the current user with the largest short timeout, Short.MAX_VALUE or 32767,
   * and the short principal id as owner. The overload maps its own storage failures; this catch
   * covers failures while resolving the principal.
   */
  public boolean lockMethod (String path)
    throws WebDAVException
    {
    log.debug (">>> lockMethod()");
    
    // Declare locals
    boolean retVal = false;
    
    try
      {
      // Now do the actual lock with my parameters;
      // all locks use the maximum timeout
      retVal = lockMethod (path, 
        getShortPrincipalID (getPrincipal ().getPrincipalID ()),
        Short.MAX_VALUE);
      }
    catch (BridelinException xe)
      {
      String msgCode = "wd010";
      String msg = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, msgCode, 
        new Object[] {path, xe.getClass ().getName ()});
        
      log.error (msg, xe);
      
      throw new WebDAVException (msgCode, msg);
      }
      
    log.debug ("<<< lockMethod: " + new Boolean (retVal));
        
    // Return status
    return retVal;
    }
  
  /**
   * Locks the entry at path for owner with the given timeout, commits, and returns true. A missing
   * path gives wd009, a recursive lock conflict wd011, denied permission wd012 and any other
   * storage failure wd010.
   */
  public boolean lockMethod (String path, String owner, short timeout)
    throws WebDAVException
    {
    log.debug (">>> lockMethod()");
    
    // Declare locals
    boolean retVal = false;
    FileSystemEntry xEntry = null;
    
    Context context = null;
    try
      {
      // Get the user context
      context = getContext ();
      
      // Get the entry to lock
      xEntry = getFileSystemEntry (path, context);
      if (xEntry == null)
        {
        String msgCode = "wd009";
        String msg = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, msgCode, new Object[] {path});
        
        log.info (msgCode + ": " + msg);
        
        throw new WebDAVException (msgCode, msg);
        }
      
      // Now lock the entry and commit the context changes
      xEntry.lock (1, 0, new Short (timeout).intValue (), owner);
      // The lock only persists once the context is committed; without this the release in finally
      // would drop it.
      context.commitContext ();
      
      // Now set the return value
      retVal = true;
      }
    catch (RecursiveLockException xe)
      {
    
      // The message is built from the exception's own text rather than the path, since the
      // conflict may lie on a different entry.
      String msgCode = "wd011";
      String msg = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, msgCode, 
                                             new Object[] {xe.getMessage () });
        
      log.error (msg, xe);
      
      throw new WebDAVException (msgCode, msg);
      
      }
    catch (EntryPermissionDeniedException xe)
      {
      // Denied permission is logged and thrown at once; the finally block still releases the
      // context.
      String msgCode = "wd012";
      String msg = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, msgCode, new Object[] {path});
        
      log.error (msg, xe);
      
      throw new WebDAVException (msgCode, msg);
      }
    catch (BridelinException xe)
      {
      // Fallback for any other storage failure, with the exception's class name in the message.
      String msgCode = "wd010";
      String msg = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, msgCode, 
        new Object[] {path, xe.getClass ().getName ()});
        
      log.error (msg, xe);
      
      throw new WebDAVException (msgCode, msg);
      }
    finally
      {
      // Release the context object
      releaseContext (context);
      }

    log.debug ("<<< lockMethod: " + new Boolean (retVal));

    // Return status
    return retVal;
    }
  
  /**
   * Creates a collection using the configured default container typedef.
   */
  public String mkcolMethod (String path)
    throws WebDAVException
    {
    return mkcolMethod(path, getDefaultContainerTypeDefName());
    }

  /**
   * Creates a directory at path with the given typedef. An existing path is rejected as a
   * PermissionException with wd013. Otherwise the directory is created under the parent path, gets
   * id, typedef and created/modified metadata, and is committed; the id is checked before and
   * after the commit, but the checks only log. A separate context then fires the created event,
   * whose failures are only logged. Returns path unchanged.
   */
  public String mkcolMethod (String path, String typeDefName)
    throws WebDAVException
    {
    boolean debug = log.isDebugEnabled ();
    if (debug)
      {
      log.debug (">>> mkcolMethod()");
      }
    
    // Declare locals
    FileSystemEntry xEntry = null;
    CreateDirectoryData xCreateData = null;
    String parentPath = null;
    String name = null;
    File tmpFile = null;
    String msgCode = null;
    String msg = null;
    Exception except = null;
    
    Context context = null;
    try
      {
      context = getContext ();
              
      // If the path exists, return an exception
      FileSystemEntry entry = getFileSystemEntry(path, context, false, false);
      // Any entry already at the path, file or directory, blocks creation.
      if (entry != null)
        {
        String code    = "wd013";
        String message = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, code, new Object[] { path });
        
        log.error (message);
        throw new PermissionException (code, message);
        }
        
      
      // Get and log parent path and filename
      tmpFile = new File (path);
      // For "/proj/docs" the parent is "/proj" and the name is "docs"; backslashes from File are
      // turned into forward slashes.
      parentPath = tmpFile.getParent ().replace ('\\', '/');
      name = tmpFile.getName ();
      log.debug ("   - parent path: " + parentPath);
      log.debug ("   - filename   : " + name);
      
      // Create a new directory
      xCreateData = new CreateDirectoryData (getServer (),
        parentPath, name, getPrincipal ().getPrincipalID ());
      // The directory is created in this context, so the properties below are committed together
      // with it.
      xEntry = FileSystem.createDirectory (xCreateData, context);
      
      // Set the id, typedef name and metadata before committing the context
      setId(xEntry);
      // The typedef comes from the caller rather than from the default, unlike the one-argument
      // overload.
      setTypeDefName (xEntry, typeDefName);
      setCreatedBy (xEntry);
      setModifiedBy (xEntry);
      // The modified date equals the creation time, so the new directory looks unmodified since
      // creation.
      setModifiedDate (xEntry, xEntry.getCreationTimestamp ());
      
      // Verify the new entry has an ID
      Property idPropBefore = getProperty(xEntry, "id");
      // A missing id is only logged; creation goes on and the directory is committed without it.
      if (idPropBefore == null)
        {
        log.error("Entity created without an ID - before commit: " + xEntry.getName());
        }
      
      // Persists the directory and its properties together in one commit.
      context.commitContext ();

      // Verify the the new entry has an ID
      context   = getContext();
      xEntry    = getFileSystemEntry(path, context);
      Property idPropAfter  = getProperty(xEntry, "id");
      if (idPropAfter == null)
        {
        log.error("Entity created without an ID: " + xEntry.getName());
        }
      
      // Released here because another context is opened below for the created event.
      releaseContext(context);
      
      String userId = null;

      // The short principal id is the user recorded in the created event.
      userId = getShortPrincipalID (getPrincipal ().getPrincipalID ());
      
      // Log the directory creation; auditing failures are only logged
      try
        {
        // The event reads properties from yet another context; any exception, not just an auditing
        // one, is logged without failing the operation.
        context   = getContext();
        xEntry    = getFileSystemEntry(path, context);
        WebDAVEvents.createdEntity (path, userId, getProperties (xEntry));
        }
      catch (Exception e)
        {
        log.error(e.getMessage(), e);
        }
      }
    catch (EntryLockedException xe)
      {
      except = xe;
      // A lock on the parent blocks creation, so the message names the parent path.
      msgCode = "wd015";
      msg = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, msgCode, new Object[] {parentPath});
      }
    catch (EntryPermissionDeniedException xe)
      {
      except = xe;
      msgCode = "wd012";
      msg = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, msgCode, new Object[] {path});
      }
    catch (DuplicateEntryException xe)
      {
      except = xe;
      msgCode = "wd013";
      msg = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, msgCode, new Object[] {path});
      }
    catch (NoSuchParentDirectoryException xe)
      {
      except = xe;
      msgCode = "wd014";
      // A missing parent is reported with the parent path rather than the full path.
      msg = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, msgCode, new Object[] {parentPath});
      }
    catch (InvalidEntryNameException xe)
      {
      except = xe;
      msgCode = "wd016";
      // Only the new name is reported, since that is the part the storage rejected.
      msg = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, msgCode, new Object[] {name});
      }
    catch (BridelinException xe)
      {
      except = xe;
      msgCode = "wd010";
      msg = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, msgCode, 
        new Object[] {path, xe.getClass ().getName ()});
      }
    finally
      {
      // Release the context object
      releaseContext (context);
      
      // If there was an exception, throw a WebDAV exception
      if (except != null)
        {
        log.error (msg, except);
        
        throw new WebDAVException (msgCode, msg);
        }
      }

    // Return the path
    if (debug)
      {
      log.debug ("<<< mkcolMethod: " + path);
      }
    // Returns the requested path unchanged, not any identifier assigned during creation.
    return path;
    }
  
  /**
   * Moves the entry at source to destination without overwriting, sets modified-by and
   * modified-date on the moved entry, commits and fires a moved event whose failure is only
   * logged. A missing source gives wd009, a RecursiveException a RecursiveServerException, and
   * other storage failures wd010 with the source path.
   */
  public boolean moveMethod (String source, String destination)
    throws WebDAVException, RecursiveServerException
    {
    log.debug (">>> moveMethod()");
    
    // Declare locals
    boolean retVal = false;
    FileSystemEntry xEntry = null;
    
    Context context = null;
    try
      {
      // Get the user context
      context = getContext ();
      
      // Get the entry to move
      xEntry = getFileSystemEntry (source, context);
      if (xEntry == null)
        {
        String msg = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, "wd009", new Object[] {source});
        
        log.info ("wd009: " + msg);
        
        throw new WebDAVException ("wd009", msg);
        }
      
      // Create new parent path, filename properties
      boolean overwriteDest = false;
      // The destination is split with java.io.File into parent path and name, and backslashes in
      // the parent are turned into forward slashes.
      File tmpFile = new File (destination);

      // overwrite is false, so a move onto an existing entry is left to the storage layer, whose
      // exception is mapped below.
      xEntry.move(tmpFile.getParent ().replace ('\\', '/'), tmpFile.getName (), overwriteDest);

      // Explicitly set modified by/date
      setModifiedBy (xEntry);
      // Set in the same context as the move, so the move and the new modified values are committed
      // together.
      setModifiedDate (xEntry);
    
      // Commit the context and log the move operation
      context.commitContext ();
      
      // Set the return status to true
      retVal = true;
      
      // Log the move operation
      String userId = getShortPrincipalID (getPrincipal ().getPrincipalID ());
      // The id and typedef are read from the moved entry after the commit, so the event describes
      // the entry at its new place.
      String id = getId (xEntry);
      String typeDefName = getTypeDefName (xEntry);
      try
        {
        // Any exception from the event, not only messaging ones, is logged and the move still
        // reports success.
        WebDAVEvents.movedEntity (source, destination, userId, id, typeDefName);
        }
      catch (Exception e)
        {
        log.error (e.getMessage (), e);
        }
      }
    catch (RecursiveException re)
      {
      // The message names both paths; each failed entry is listed inside the returned exception.
      String errormsg = "Recursive exception moving: " + source +" to: " + destination;
      throw getRecursiveException(errormsg, re);   
      }
    catch (BridelinException xe)
      {
      String msg = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, "wd010", 
        new Object[] {source, xe.getClass ().getName ()});
        
      log.error (msg, xe);
      
      throw new WebDAVException ("wd010", msg);
      }
    finally
      {
      // Release the context object
      releaseContext (context);
      }
    
    log.debug ("<<< moveMethod()");
    
    //Return status
    return retVal;
    }
  
  /**
   * Wraps re in a RecursiveServerException and adds one ServerEntryException for each inner
   * FileSystemEntryException, tagged with the failing entry's name. Inner exceptions of any other
   * type are not added as entries and remain reachable only through re as the cause.
   */
  private RecursiveServerException getRecursiveException(String msg, RecursiveException re)
    {
    RecursiveServerException rse = new RecursiveServerException(msg, re);         
    Enumeration enumEx = re.elements();
    while (enumEx.hasMoreElements())
      {
      Exception innerEx = (Exception)enumEx.nextElement();
      // Only entry exceptions carry a name, so only they can be reported per path.
      if (innerEx instanceof FileSystemEntryException)
        {
          String path= ((FileSystemEntryException)innerEx).getEntryName();
          rse.addException(new ServerEntryException(innerEx, path));
        }
      }              
    return rse;
    }
  
  /**
   * Renames a top-level directory: source is looked up as a top-level name, renamed to
   * destination, given new modified-by/date values, committed, and reported through a moved event.
   * Failures of that event are only logged. A missing source gives wd009 and any storage failure
   * wd010.
   */
  public boolean renameMethod (String source, String destination)
    throws WebDAVException
    {
    log.debug (">>> renameMethod()");
    
    // Declare locals
    boolean retVal = false;
    String msg = null;
    
    FileSystemTopLevelDirectory xTopLevel = null;
    FileSystemDirectory xDir = null;
    
    Context context = null;
    try
      {
      // Get the user context
      context = getContext ();
      
      // Get the entry to rename
      xTopLevel = FileSystem.findTopLevelDirectoryEntry (getServer (), source, context);
      // Only top-level entries are found this way, so a nested path is reported as not found.
      if (xTopLevel == null)
        {
        msg = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, "wd009", new Object[] {source});
        
        log.info ("wd009: " + msg);
        
        throw new WebDAVException ("wd009", msg);
        }
      
      // Now rename the entry
      xTopLevel.rename (getServer (), destination, context);
      
      // Explicitly set modified by/date
      xDir = xTopLevel.getFileSystemDirectory (false, context);
      // The directory is fetched again after the rename so the modified values are written to the
      // renamed directory.
      setModifiedBy (xDir);
      setModifiedDate (xDir);
      
      // Now commit the context changes
      context.commitContext ();
      
      // Now set the return status to true
      retVal = true;
      
      // Log the move operation
      String userId = getShortPrincipalID (getPrincipal ().getPrincipalID ());
      String id = getId (xDir);
      String typeDefName = getTypeDefName (xDir);
      try
        {
        WebDAVEvents.movedEntity (source, destination, userId, id, typeDefName);
        }
      catch (Exception e)
        {
        log.error (e.getMessage (), e);
        }
      }
    catch (BridelinException xe)
      {
      msg = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, "wd010", 
        new Object[] {source, xe.getClass ().getName ()});
        
      log.error (msg, xe);
      
      throw new WebDAVException ("wd010", msg);
      }
    finally
      {
      // Release the context object
      releaseContext (context);
      }
    
    log.debug ("<<< renameMethod()");
    
    // Returns status
    return retVal;
    }
  
  /**
   * Patches properties as an update, so the event fired is updatedEntity rather than createdProps.
   */
  public String proppatchMethod (String path, Hashtable properties)
    throws WebDAVException
    {
    return proppatchMethod(path, properties, false);
    }
  /**
   * Writes the supplied properties onto an entry and returns the entry id. An existing id is never
   * replaced, and the first typedef wins. Values at or over the configured maximum length are
   * saved through the property DAO, with a placeholder kept in Bridelin. When isNew is true a
   * created-props event is fired, and otherwise an updated event. Working versions get no event.
   */
  public String proppatchMethod (String path, Hashtable properties, boolean isNew)
    throws WebDAVException
    {
    // Properties are read in one context, which is then released, and the changes are made in a
    // fresh one. After the commit the long values go to the property DAO, and a third context
    // reads the after state for the event. Mapped storage failures become WebDAVException codes
    // wd015, wd012, wd013 or wd010.
    log.debug (">>> proppatchMethod()");
    
    // Declare locals
    FileSystemEntry xEntry = null;
    Property xProp = null;
    String typeDefName = null;
    String id = null;
    String userId = null;
    Iterator iterProps = null;
    String propName = null;
    String propValue = null;
    Map    propsBefore = null;
    Map    propsAfter  = null;
    Hashtable htTmp = null;
    
    // Property map keys are the namespace URI followed by the property name, so the id entry is
    // found under this URI plus "id".
    String sddNamespaceURI = WebDAVProperties.getDefaultNamespace ();
    
    Context context = null;
    try
      {
      // Get the user context
      context = getContext ();
      
      //get necessary audit data
      userId = getShortPrincipalID ();
      
      // A missing entry is reported as wd009 before anything is read or changed.
      xEntry = getFileSystemEntry (path, context, true);
      if (xEntry == null)
        {
        throw new WebDAVException ("wd009", I18nUtils.getI18nMessage (MESSAGE_BUNDLE, "wd009", new Object[] {path}));
        }

      // Checked before any change, so the audit decision below reflects the entry as it was found.
      boolean isWorkingVersion = isWorkingVersion(xEntry);
      
      log.debug ("   - getting props (before)");
      // get properties before
      propsBefore = getProperties (xEntry);
      
      //parse existing props -- we need to figure out the id and typedef from before, in case we don't pick one up
      htTmp = (Hashtable) propsBefore.get (sddNamespaceURI + "id");
      // Each map value is a Hashtable, and its "value" key holds the current value.
      if (htTmp != null)
        {
        id = (String) htTmp.get ("value");
        }
      // A typedef found here is kept in typeDefName, and only a null one is taken from the
      // incoming properties.
      htTmp = (Hashtable) propsBefore.get (sddNamespaceURI + "typeDefName");
      if (htTmp != null)
        {
        typeDefName = (String) htTmp.get ("value");
        }
      log.debug ("   - from props, id: " + id + ",  typeDefName: " + typeDefName);
      
      // since we'll be making some changes, close this context and re-open it for update
      releaseContext (context);
      // The entry is fetched again in the new context so every change below belongs to one commit.
      context = getContext ();
      xEntry  = getFileSystemEntry (path, context, true);

      log.debug ("   - about to iterate over properties passed in.");
      // Now iterate over all of the properties in the hashtable
      iterProps = properties.keySet ().iterator ();
      // Collects property values too long to store in the entry; they are saved through the DAO
      // after the commit.
      Set externalProps = new HashSet();
      while (iterProps.hasNext ())
        {
        propName = (String) iterProps.next ();
        log.debug ("     + propName: " + propName);
        
        // if the property is one of the ones we want to ignore, we ignore it
        if (WebDAVHelper.isPropertySetByWebDAV (propName) || WebDAVHelper.isPropertySetByInternally(propName))
          {
          // Properties maintained by WebDAV itself or set internally are skipped, so callers
          // cannot overwrite them here.
          continue;
          }
                  
        // Values must be Strings, otherwise the cast throws ClassCastException.
        propValue = (String) properties.get (propName);
        log.debug ("       * value: " + propValue);
                
        // check and set each of the props we care about; id and typeDefName
        if (propName.equals ("id"))
          {
          // An existing id is never replaced, and a missing one is replaced by a new GUID rather
          // than the value sent: sending id "abc" to an entry without an id stores a fresh GUID,
          // not "abc".
          if (id != null)
            {
            continue; //leave it alone
            }
          else
            {
            id = new RandomGUID ().toString ();
            propValue = id;
            }
          }
        // Only the local typeDefName, used for defaulting below, ignores an incoming typedef when
        // one already exists; the property itself is still written with the incoming value below.
        if (propName.equals ("typeDefName"))
          {
          if (typeDefName == null)
            {
            typeDefName = propValue;
            }
          }
        // An existing property is updated in place, and a missing one is added.
        xProp = getProperty (xEntry, propName);
        //first decide if we should store this property externally
        if (propValue.length() >= WebDAVProperties.getPropertyMaxLength())
          {
          // Checked with >=, so a value exactly at the limit is stored externally: with a limit of
          // 4000, a 4000-character value goes to the DAO, keyed by the id known at this point, and
          // the entry gets the fixed placeholder text.
          externalProps.add(new com.ralnoro.ibiomatics.p21.server.auditing.dao.entity.Property(id, sddNamespaceURI, propName, propValue));
          //now store a placeholder in Bridelin as the actual value
          propValue = "Size exceeded - stored externally";
          }
        // Whether the value is real or the placeholder, it goes through the same add-or-update
        // step.
        if (xProp == null)
          {
          addProperty (xEntry, propName, propValue);
          }
        else
          {
          xProp.setPropertyValue (propValue, false);
          }
        }
      log.debug ("   - finished iterating.");
      
      // When no typedef was found on the entry or supplied, a container gets the default container
      // typedef, and a file gets the typedef mapped to its extension, or the default file typedef
      // when that mapping is null or empty.
      if (typeDefName == null)
        {
        log.debug ("   - typeDefName still null.");
        
        //we still don't have a typeDef -> do the proper type of default based on container or file
        if (isContainer (xEntry))
          {
          typeDefName = getDefaultContainerTypeDefName ();
          }
        else 
          {
          // The extension is taken from the request path, not from any stored name.
          String extension = FileUtils.getExtension (path); 
          typeDefName = WebDAVProperties.getTypeDefNameByExtension (extension);
          if (typeDefName == null || typeDefName.equals(""))
            {
            typeDefName = getDefaultFileTypeDefName ();
            }
          }
          // The chosen default is written like any other property, updating an existing
          // typeDefName or adding one.
          xProp = getProperty (xEntry, "typeDefName");
          if (xProp == null)
            {
            log.debug ("     + adding new prop typeDefName with value: " + typeDefName);
            addProperty (xEntry, "typeDefName", typeDefName);
            }
          else
            {
            log.debug ("     + updating existing prop typeDefName with value: " + typeDefName);
            xProp.setPropertyValue (typeDefName, false);
            }
        
        }
      
      // change updated by, date
      xEntry.changeEntryLastUpdatedBy (getPrincipal ().getPrincipalID ());
      // The storage layer's own last-updated fields are set to the current user and time, apart
      // from the modified properties set below.
      xEntry.changeLastUpdateTimestamp (new Timestamp (System.currentTimeMillis ()));

      // Created-by and modified-by are both set on every patch.
      setCreatedBy(xEntry);
      setModifiedBy (xEntry);
      // A new entity takes its creation time as its modified date, and for a file also as its last
      // upload date; an update takes the current time.
      if (isNew)
        {
        // For a new entity the modified date is the creation date
        setModifiedDate (xEntry, xEntry.getCreationTimestamp ());
        
        // For a new file, also set the last upload date
        if (isFile (xEntry))
          {
          setLastUploadDate (xEntry, xEntry.getCreationTimestamp ());
          }
        }
      else
        {
        setModifiedDate (xEntry);
        }
      
      // commit changes
      log.debug ("   - about to commit context.");
      // The Bridelin changes are committed before the external save, so an external failure is
      // logged and leaves them in place.
      context.commitContext ();
      
      try
        {
        // Called even when no value was long; a DAO failure is logged and the property changes
        // stay committed.
        PropertyDAOFactory.getDAO().save(id, externalProps);
        }
      catch (PropertyDAOException pde)
        {
        log.error("Failed to save externally stored properties", pde);
        }
      
      // A fresh context reads the committed state for the after side of the event.
      context = getContext();
      xEntry = getFileSystemEntry(path, context, true);
      log.debug ("   - getting props (after)");
      // get properties after
      propsAfter = getProperties (xEntry);
      
      //don't write audit record if we were only modifying a working version
      if (!isWorkingVersion)
        {
        // Auditing and messaging failures are logged and the patch still returns the id.
        try
          {
          // isNew picks createdProps, and any other patch becomes updatedEntity; both get the
          // before and after maps.
          if (isNew)
            {
            WebDAVEvents.createdProps (path, userId, propsBefore, propsAfter);
            }
          else
            {
            WebDAVEvents.updatedEntity (path, userId, propsBefore, propsAfter);
            }
          }
        catch (AuditingException e)
          {
          log.error (e.getMessage (), e);
          }
        catch (MessagingException e)
          {
          log.error (e.getMessage (), e);
          }
        }
      }    
    catch (EntryLockedException xe)
      {
      // A locked entry gives wd015, so the caller can tell it apart from a permission failure.
      log.error (xe.getMessage (), xe);
      throw new WebDAVException ("wd015", I18nUtils.getI18nMessage (MESSAGE_BUNDLE, "wd015", new Object[] {path}));
      }
    catch (EntryPermissionDeniedException xe)
      {
      log.error (xe.getMessage (), xe);
      throw new WebDAVException ("wd012", I18nUtils.getI18nMessage (MESSAGE_BUNDLE, "wd012", new Object[] {path}));
      }
    catch (DuplicateEntryException xe)
      {
      log.error (xe.getMessage (), xe);
      throw new WebDAVException ("wd013", I18nUtils.getI18nMessage (MESSAGE_BUNDLE, "wd013", new Object[] {path}));
      }
    catch (BridelinException xe)
      {
      log.error (xe.getMessage (), xe);
        // Fallback with the exception's class name for any other storage failure.
        throw new WebDAVException ("wd010", I18nUtils.getI18nMessage (MESSAGE_BUNDLE, "wd010", 
          new Object[] {path, xe.getClass ().getName ()}));
      }
    finally
      {
      // Release the context object
      releaseContext (context);
      }

    // id is the existing id, a GUID generated in the loop, or null when none was known or sent.
    log.debug ("<<< proppatchMethod: " + id);

    // Return id
    return id;
    }
  
  /**
   * Picks the typedef mapped to the path's extension, or the default file typedef when there is
   * none. An empty mapping is passed on unchanged here, whereas proppatch also defaults on an
   * empty one.
   */
  public String putMethod (String path, File file)
    throws WebDAVException
    {
    String typeDefName = WebDAVProperties.getTypeDefNameByExtension (
      FileUtils.getExtension (path));
    if (typeDefName == null)
      {
      typeDefName = getDefaultFileTypeDefName ();
      }
    return putMethod (path, file, typeDefName);
    }

  /**
   * Stores the uploaded file at path and returns its id. The upload is optionally virus scanned,
   * its mime type chosen, and the existing entry, if any, read. It is then written either as a new
   * or overwritten file, or, when the current user owns the checked-out working version, into that
   * version. It gets id and typedef properties and is committed. For overwritten unversioned files
   * the displaced copy is removed from the trash can, then delete rights are adjusted and a
   * created or updated event fired.
   */
  public String putMethod (String path, File file, String typeDefName)
    throws WebDAVException
    {
    log.debug (">>> putMethod()");
    
    // Declare locals
    FileSystemFile xFile = null;
    CreateFileData xCreateData = null;
    Property xProp = null;
    File tmpFile = null;
    String extension = null;
    String mimeType = null;
    boolean alreadyExists = false;
    boolean isVersioned   = false;
    // Both start true and are cleared only when the existing file already has the matching
    // property.
    boolean needsId = true;
    boolean needsTypeDef = true;
    String id = null;
    String trashcanPath = null;
    Map propsBefore = null;
    
    Context context = null;
    // Stays -1 when scanning is off; the scanner's exit code replaces it otherwise.
    int exitCode = -1;
    try
      {
      // Get the user context
      context = getContext ();
      
      // Used only to split path into its parent and name; the uploaded data comes from file.
      tmpFile = new File(path);
      //If virus scanner enable, scan the file
      if(virusScan)
        {
        log.debug("   - scan file for virus.");
        log.debug("   - path is " + path);
        log.debug("   - file is " + tmpFile.getName());
        try
          {
          // Any failure of the scanner itself rejects the upload with wd022 rather than letting it
          // through unscanned.
          exitCode = VirusScanner.scan(file);
          }
        catch ( Exception e )
          {
          log.debug("virus scan failed");
          String msg = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, "wd022", 
          new Object[] {tmpFile.getName()});
          throw new WebDAVException ("wd022", msg);
          }
        log.debug("   - exit code returned " + exitCode);
        // Exit code 13 means the scanner found a virus or hostile object
        if (exitCode == 13)
          {
          // Only exit code 13 rejects the upload; any other exit code lets it proceed.
          log.debug("the scanner found one or more viruses or hostile objects");
          String msg = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, "wd025", 
          new Object[] {tmpFile.getName()});
          throw new WebDAVException ("wd025", msg);
          }
        }

      // Get and log the extension and mime type
      extension = FileUtils.getExtension (path);
      // A null mapping falls back to text/plain for the "note" typedef, in any letter case, and to
      // application/octet-stream for every other typedef.
      mimeType = WebDAVProperties.getMimeTypeByExtension (extension);
      if (mimeType == null)
        {
        if (typeDefName.equalsIgnoreCase ("note"))
          {
          mimeType = "text/plain";
          }
        else
          {
          mimeType = "application/octet-stream";
          }
        }
      log.debug ("   - extension: " + extension + "   mime-type: " + mimeType);


      try 
        {
        // A non-file entry at the path raises ClassCastException, reported as wd013. Other
        // exceptions are swallowed, and xFile keeps whatever was assigned before the failure, so a
        // lookup failure makes the upload count as new.
        xFile = (FileSystemFile) getFileSystemEntry (path, context, false, false);
        propsBefore = getProperties(xFile);
        FileSystemDirectory parent = getParent(xFile);
        if (parent != null)
          {
          trashcanPath = parent.getTrashcanPath();
          }
        }
      catch (ClassCastException e)
        {
        // if we catch a class cast exception, give the user a sensible
        // error message
        String code    = "wd013";
        String message = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, code, new Object[] { path });
        
        log.error (message);
        throw new PermissionException (code, message);
        }
      catch (Exception e)
        {
        // The existing entry could not be read; it is treated as a new file
        }
      
      // An existing file the user cannot write is rejected with a PermissionException carrying an
      // empty code and the entry name.
      if (xFile!=null && !context.isEntryWriteable (xFile)) 
        {
        String message =  getShortPrincipalID () +" does not have write permission to "+ path;
        log.debug(message);
        throw new PermissionException ("", message, xFile.getName());
        }      
      
      // True only when the current user created the checked-out working version; uploads from
      // anyone else go through the normal create below.
      boolean useWorkingVersion = false;
      if (xFile == null)
        {
        alreadyExists = false;
        needsId = true;
        needsTypeDef = true;
        }
      else
        {
        alreadyExists = true;
        
        // Test to see if this entity is a working version
        if (xFile.isCheckedOutWorking ())
          {
          // Get the current version before changing it
          int currVersion = xFile.getFileVersion ();
          
          // Set file to target working version
          xFile.setFileVersionTargetToWorking ();
          
          // Determine if the current principal created the working version
          if (getPrincipal ().getPrincipalID ().equals (xFile.getFileVersionCreatedBy ()))
            {
            // The version target is set back afterwards, so the checks below see the file at its
            // previous version.
            useWorkingVersion = true;
            }
          
          // Set the file version back to the previous version
          xFile.setFileVersionTarget (currVersion);
          }
        
        // An existing id is kept; an empty one is replaced in place with a new GUID, so the file
        // never keeps a blank id.
        needsId = true;
        xProp = getProperty (xFile, "id");
        if (xProp != null)
          {
          id = xProp.getValue ();
          needsId = false;
              
          if (id.equals (""))
            {
            id = new RandomGUID ().toString ();
            
            xProp.setPropertyValue (id, false);
            }
          }
        // An existing typedef property is overwritten with the typedef passed in, so an upload can
        // change a file's type.
        needsTypeDef = true;
        xProp = getProperty (xFile, "typeDefName");
        log.debug ("typeDefName element " + xProp);
        if (xProp != null)
          {
          xProp.setPropertyValue (typeDefName, false);
          needsTypeDef = false;
          }
        }
      
      // Log status of id, typedef existence
      if (log.isDebugEnabled ())
        {
        log.debug ("   - alreadyExists: " + new Boolean (alreadyExists));
        log.debug ("   - needsId:       " + new Boolean (needsId));
        log.debug ("   - needsTypeDef:  " + new Boolean (needsTypeDef));
        }
      
      // Generate a new id if needed
      if (needsId)
        {
        // Only files without an id property get a new GUID here.
        id = new RandomGUID ().toString ();
        }
      
      // Log the parent path, file name
      if (log.isDebugEnabled ())
        {
        log.debug ("   - parent path: " + 
          tmpFile.getParent ().replace ('\\', '/'));
        log.debug ("   - filename   : " + tmpFile.getName ());
        log.debug ("   - " + file.getPath () + " exists: " + 
          new Boolean (file.exists ()).toString ());
        }
        
      // Holds the entry written by whichever branch runs below.
      Object created;
      
      // With overwrite on, an existing file is replaced through createFile instead of being
      // rejected as a duplicate.
      if (!useWorkingVersion)
        {
        // Prepare the bridelin create file data object
        
        xCreateData = new CreateFileData (getServer (),
          tmpFile.getParent ().replace ('\\', '/'), tmpFile.getName (), mimeType, 
          getPrincipal ().getPrincipalID (), new FileInputStream (file));
        // The bandwidth flag is passed unchanged to CreateFileData.
        xCreateData.setOverwriteFlag (true);
        xCreateData.setBandwidthUsedFlag (true);
          
        // If this file already exists, find out if it is revisionable
        if (alreadyExists)
          {
          // An existing file keeps its own revisionable flag; a new file takes the configured
          // versioning default.
          isVersioned = xFile.isRevisionable ();
          }
        else
          {
          // The file does not already exist, so default from the properties
          isVersioned = WebDAVProperties.getVersioningDefault ();
          }
        
        // Set the revisionable flag based on versioning and already exists
        // status determined above
        xCreateData.setRevisionableFlag (isVersioned);
        
        // Finally, create the file
        created = FileSystem.createFile (xCreateData, context);
        
        // If the file was checked out in place, check it in now
        if (((FileSystemFile)created).isCheckedOutInPlace ())
          {
          ((FileSystemFile)created).doCheckInInPlace ();
          }
        }
      else
        {
        // We are updating the working version created by this user
        String principalId = getPrincipal ().getPrincipalID ();
    
        // Now do a create of the working version
        created = com.bridelin.fileSystem.File.createForWorkingVersion (
          getServer (),
          tmpFile.getParent ().replace ('\\', '/'), 
          tmpFile.getName (), 
          (ContextImpl)context, 
          mimeType, 
          Boolean.FALSE, 
          true, 
          0L, 
          principalId, 
          true, 
          new FileInputStream (file));

        }

      // Add id, typedef name properties if needed
      if (needsId)
        {
        // Added to the created entry in the same context, so they are committed with the file
        // content.
        addProperty ((FileSystemEntry) created, "id", id);
        }
      if (needsTypeDef)
        {
        addProperty ((FileSystemEntry) created, "typeDefName", typeDefName);
        }
      
      // Commit changes
      context.commitContext ();
      // Remove the overwritten copy of an unversioned file from the trash can
      if(alreadyExists && !isVersioned)
        {
        // Runs after the commit. When an unversioned file was overwritten, the trash can is given
        // an id and typedef if needed, and the displaced copy is removed from it. The trash can
        // entry with the same name is tried first, and then any trash file whose name starts with
        // the file's name; a match needs the same id.
        verifyTrashcanProperties(trashcanPath);
        if (trashcanPath != null && !trashcanPath.equals(""))
          {
          String trashPath = null;
          try
            {
            boolean found = false;
            // A new context is used because the one above was committed.
            context = getContext();
            String realFileName = getName(((FileSystemEntry)created));
            trashPath = trashcanPath + "/" + realFileName;
            FileSystemEntry trashEntry = getFileSystemEntry(trashPath, context,false, false);
            if (trashEntry!=null)
              {
              if (trashEntry instanceof FileSystemFile)
                {
                String trashFileId = getId(trashEntry);
                // Matching on id as well as name leaves unrelated trash files that share the name
                // alone.
                if (id.equals(trashFileId))
                  {
                  trashEntry.delete();
                  found = true;
                  }
                }
              }
            if (!found)
              {
              // The fallback scans only the trash can's direct children and skips folders.
              FileSystemDirectory trashDir = (FileSystemDirectory)getFileSystemEntry(trashcanPath, context, false, false);
              if (trashDir != null)
                {
                FileSystemEntry[] trashChildren = trashDir.getDirectoryContents(false);
                for (int i=0; i<trashChildren.length; i++)
                  {
                  FileSystemEntry tcEntry = trashChildren[i];
                  if (!(tcEntry instanceof FileSystemDirectory))
                    {
                    // Names only need to start with the file's name, so the search also covers
                    // trash entries whose names extend the original name.
                    if (getName(tcEntry).startsWith(realFileName))
                      {
                      if (id.equals(getId(tcEntry)))
                        {
                        tcEntry.delete();
                        found = true;
                        break;
                        }
                      }
                    }
                  }
                }
              }
            // The commit runs only when a matching copy was deleted.
            if (found)
              {
              context.commitContext();
              }
            }
          catch (Exception e)
            {
            // A failure here is logged only; the upload already committed stays in place.
            log.error("Could not delete file from trash can: " + trashPath, e);
            }
          finally
            {
            // Runs after every pass through the block, including one that just committed.
            context.rollbackContext();
            }
          }
        }
          
      // Reset the id to null if nothing was created
      if (created == null)
        {
        // With nothing created there is no id to return.
        id = null;
        }
            
      if (!useWorkingVersion)
        {

        // A new revisionable file loses its delete permission; a failure is logged and that
        // context rolled back.
        if (!alreadyExists && ((FileSystemFile)created).isRevisionable())
          {
            try
              {
                context = getContext ();
                // The file is fetched again in a new context so the permission change applies to
                // the committed entry.
                created = (FileSystemFile) getFileSystemEntry (path, context);
                BridelinPermissions permissions = new BridelinPermissions();
                permissions.setUp(this.getShortPrincipalID());
                permissions.setPermission(((FileSystemFile)created).getName(), "delete", false, ((FileSystemFile)created).getContext());
                context.commitContext();
              }
            catch (Exception xe)
              {
                log.error("Couldn't remove delete permissions after versioning file: " + ((FileSystemFile)created).getName(), xe);
                context.rollbackContext();
              }
            
          // Both references are cleared before the event block reopens its own context and entry.
          xFile = null;
          context = null;
          }
        
        // Now log the file creation
        String userId = null;
        // The short principal id is the user named in the event.
        userId = getShortPrincipalID (getPrincipal ().getPrincipalID ());
        try
          {
          context = getContext ();
          xFile = (FileSystemFile) getFileSystemEntry (path, context);

            // The revocation is applied again through the entry's own context; this attempt is not
            // committed here.
            if (!alreadyExists && xFile.isRevisionable())
              {
                try
                  {
                    BridelinPermissions permissions = new BridelinPermissions();
                    permissions.setUp(this.getShortPrincipalID());
                    permissions.setPermission(xFile.getName(), "delete", false, xFile.getContext());
                  }
                catch (WebDAVException e)
                  {
                	  log.error("Couldn't remove delete permissions after versioning file: " + xFile.getName(), e);
                  }
              }
          // After-state properties come from the reopened file, so they describe the committed
          // upload.
          Map propsAfter  = getProperties (xFile);
          
          // A new file fires createdEntity; an overwrite fires updatedFileEntity with both
          // property sets; any exception is logged only.
          if (!alreadyExists)
            {
            WebDAVEvents.createdEntity (path, userId, propsAfter);
            }
          else
            {
            WebDAVEvents.updatedFileEntity (path, userId, propsBefore, propsAfter);
            }
          
          } 
        catch (Exception e)
          {
          log.error (e.getMessage (), e);
          }
        }
      }
    catch (BridelinException xe)
      {
      // Storage failures become wd001 with the path and exception class in the message.
      String msg = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, "wd001", new Object[] { path + ": " + xe.getClass ().getName ()});
      log.debug ("   Caught Exception:   " + xe.toString ());
      log.debug ("   Throwing Exception: " + msg);
      
      throw new WebDAVException ("wd001", msg);
      }
    catch (FileNotFoundException e)
      {    
      String msg = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, "wd001", new Object[] { path + ": " + e.getMessage ()});
      log.debug ("   Caught Exception:   " + e.getMessage ());
      log.debug ("   Throwing Exception: " + msg);
      
      throw new WebDAVException ("wd001", msg);
      }     
    catch (WebDAVException we)
      {
      // A WebDAVException raised above is rethrown unchanged, so its code survives to the caller.
      log.debug ("   Caught Exception:   " + we.toString ());
      throw we;
      }
    finally
      {
      // Release the context object
      releaseContext (context);
      }

    // id is null when nothing was created; otherwise it is the existing or new id.
    log.debug ("<<< putMethod()");

    // Return id
    return id;
    }
  
  /**
   * Removes the lock on path and returns true when one was deleted. The lock id is taken only when
   * the entry has exactly one lock; otherwise getLock is asked for a null id, and if it returns
   * null nothing is deleted and false is returned. Storage failures become wd001.
   */
  public boolean unlockMethod (String path)
    throws WebDAVException
    {
    log.debug (">>> unlockMethod()");
    
    // Declare locals
    boolean retVal = false;
    FileSystemEntry xEntry = null;
    LockEntry xLocks[] = null;
    LockEntry xLock = null;
    String lockId = null;
    
    Context context = null;
    try
      {
      // Get the user context
      context = getContext ();
      
      // Open the entry with no locking of the folder
      log.debug ("   getting xEntry, lock=false");
      xEntry = getFileSystemEntry (path, context);
       
      // Only a single lock is expected on the entry
      log.debug ("   getting xLocks");
      xLocks = xEntry.getLocks ();
      // With zero or several locks, lockId stays null.
      if (xLocks.length == 1)
        {
        lockId = xLocks[0].getID ();
        }
      log.debug ("*** GOT LOCK ID: " + lockId);
      xLock  = xEntry.getLock (lockId);
      log.debug ("*** GOT LOCK: " + xLock);
      // The delete is committed right away, and only then is true returned.
      if (xLock != null)  
        {
        // Delete and commit the lock
        xEntry.deleteLock (xLock);
        log.debug ("*** deleted lock");
        context.commitContext ();
        log.debug ("*** committing");
        retVal = true;
        }
      }
    catch (BridelinException xe)
      {
      String msg = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, "wd001", 
        new Object[] {path + ": " + xe.getMessage ()});
      
      log.debug ("   Caught Exception:   " + xe.getMessage ());
      log.debug ("   Throwing Exception: " + msg);
      
      throw new WebDAVException ("wd001", msg);
      }
    finally
      {
      // Release the context object
      releaseContext (context);
      }

    log.debug ("<<< unlockMethod: " + new Boolean (retVal));
    
    // Return status
    return retVal;
    }
  
  /**
   * Returns the value of the named property in the given namespace, or null when either the entry
   * or the property is missing. Storage failures become wd001.
   */
  public String getEntityProperty (String path, String namespace, String propertyName)
    throws WebDAVException
    {
    log.debug (">>> getEntityProperty()");
    
    // Declare locals
    String retVal = null;
    FileSystemEntry xEntry = null;
    Property xProp = null;
    
    Context context = null;
    try
      {
      // Get the user context
      context = getContext ();
      
      // Open the entry with no locking of the folder
      log.debug ("   getting xEntry");
      xEntry = getFileSystemEntry (path, context);
      if (xEntry != null)
        {
        xProp = getProperty(xEntry, namespace, propertyName);
        if(xProp != null)
          {
          retVal = xProp.getValue();
          }
        }
      }
    catch (BridelinException xe)
      {
      String msg = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, "wd001", 
        new Object[] {path + ": " + xe.getMessage ()});
      
      log.debug ("   Caught Exception:   " + xe.getMessage ());
      log.debug ("   Throwing Exception: " + msg);
      
      throw new WebDAVException ("wd001", msg);
      }
    finally
      {
      // Release the context object
      releaseContext (context);
      }
    
    log.debug ("<<< getEntityProperty()");
    
    // Return status
    return retVal;
    }
  
  /**
   * Writes the property with the current user's permissions applied.
   */
  public void setEntityProperty (String path, String namespace, String propertyName, String propertyValue)
    throws WebDAVException
    {
    setEntityProperty(path, namespace, propertyName, propertyValue, true);
    }
  /**
   * Adds or updates one property and commits. usePermissions picks the user context or an admin
   * context from AdminUtil, and is also passed on to the lookup. A missing entry is silently
   * ignored, with no error and no commit. Storage failures become wd001.
   */
  public void setEntityProperty (String path, String namespace, String propertyName, String propertyValue, boolean usePermissions)
    throws WebDAVException
    {
    log.debug (">>> setEntityProperty()");
    
    // Declare locals
    FileSystemEntry xEntry = null;
    Property xProp = null;
    
    Context context = null;
    try
      {
      // Get the user context
      if (usePermissions)
        {
        context = getContext ();
        }
      // Get an admin context
      else
        {
        context = AdminUtil.getContextForAdmin ("ADD_ADMIN");
        } 
      
      // Open the entry with no locking of the folder
      log.debug ("   getting xEntry");
      // usePermissions is passed on here as well as choosing the context.
      xEntry = getFileSystemEntry (path, context, false, usePermissions);
      if (xEntry != null)
        {
        xProp = getProperty(xEntry, namespace, propertyName);
        if(xProp == null)
          {
          log.debug("   - "+path+", adding new "+ propertyName + " property: "+ propertyValue);
          addProperty (xEntry, namespace, propertyName, propertyValue);
          }
        else
          {
          log.debug("   - "+path+", resetting existing "+ propertyName + " property: "+ propertyValue);
          String existValue= xProp.getValue();
          // An equal value is not rewritten, but the commit below still runs once the entry
          // exists.
          if(!existValue.equals(propertyValue))
            {
            xProp.setPropertyValue(propertyValue, false);
            }
          }
        
        context.commitContext();  
        }
      }
    catch (BridelinException xe)
      {
      String msg = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, "wd001", 
        new Object[] {path + ": " + xe.getMessage ()});
      
      log.debug ("   Caught Exception:   " + xe.getMessage ());
      log.debug ("   Throwing Exception: " + msg);
      
      throw new WebDAVException ("wd001", msg);
      }
    finally
      {
      // Release the context object
      releaseContext (context);
      }
    
    log.debug ("<<< setEntityProperty()");
    }
  /**
   * Sets a "true"/"false" property on a directory, true when any direct child has
   * basedOnPropertyName equal to basedOnPropertyValue. For example, with children whose status is
   * "closed" and "open" and a match value of "open", the directory gets true. An admin context is
   * used, and a missing or non-directory entry is left unchanged.
   */
  public void updateEntityProperty (String entityPath, String namespace, String propertyName, String basedOnPropertyName, String basedOnPropertyValue)
    throws WebDAVException
    {
    log.debug (">>> updateEntityProperty()");

    // Declare locals
    FileSystemEntry cEntry = null;
    Property cProp = null;
    Context context = null;
    boolean propertyValue = false;
    // Holds the last child value read; it is only used for the comparison inside the loop.
    String cValue="";
    try
      {
      // Get the admin context
      log.debug ("   getting xContext");
      context = AdminUtil.getContextForAdmin ("ADD_ADMIN");
      
      // Open the entry with no locking of the folder
      log.debug ("   getting xEntry");
      FileSystemEntry xEntry = getFileSystemEntry (entityPath, context, false, false);
      if(xEntry!=null && xEntry instanceof FileSystemDirectory)
        {
        FileSystemDirectory directory = (FileSystemDirectory)xEntry;
        FileSystemEntry entries []    = directory.getDirectoryContents(false);
           for (int i = 0; i < entries.length; i++)
           {
           cEntry = entries[i];
           cProp  = getProperty(cEntry, namespace, basedOnPropertyName);
           if(cProp!=null)
            {
            cValue = cProp.getValue();
            // basedOnPropertyValue must not be null; the scan stops at the first match.
            if (basedOnPropertyValue.equals(cValue))
              {
                propertyValue = true;
                break;
              }
            }
          }
          Property xProp = getProperty(xEntry, namespace, propertyName);
          if(xProp == null)
            {
            log.debug("   - "+entityPath+", adding new "+ propertyName + " property: "+ propertyValue);
            addProperty (xEntry, namespace, propertyName, Boolean.toString(propertyValue));
            }
          else
            {
            log.debug("   - "+entityPath+", resetting existing "+ propertyName + " property: "+ propertyValue);
            xProp.setPropertyValue(Boolean.toString(propertyValue), false);
            }
          
        // Commits whether the value was added or updated, and only for an existing directory.
        context.commitContext();  
        }
      }
    catch (BridelinException xe)
      {
      String msg = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, "wd001",
                    new Object[] {entityPath + ": " + xe.getMessage ()});

      log.debug ("   Caught Exception:   " + xe.getMessage ());
      log.debug ("   Throwing Exception: " + msg);

      throw new WebDAVException ("wd001", msg);
      }
    finally
      {
      // Release the context object
      releaseContext (context);
      }

    log.debug ("<<< updateEntityProperty()");
    }
  
  /**
   * Maps each path whose entry carries the property to a Boolean parsed from its value. Missing
   * entries or properties are skipped, and security picks the user or admin context. One storage
   * failure aborts the whole batch with wd001.
   */
  public Hashtable getEntityProperties (List paths, String namespace, 
                                        String propertyName, 
                                        boolean security)
    throws WebDAVException
    {
    log.debug (">>> getEntityProperty()");
    
    // Declare locals
    Hashtable retVal = new Hashtable ();
    FileSystemEntry xEntry = null;
    Property xProp = null;
    Context context = null;
    String path = null;
    try
      {
      // Get the user context
      if (security)
        {
        context = getContext ();
        }
      
      // Get the admin context
      else
        {
        context = AdminUtil.getContextForAdmin ("ADD_ADMIN");
        } 
      
      // Open the entry with no locking of the folder
      log.debug ("   getting xEntry");
      for (int i = 0; i < paths.size(); i++)
        {
        path = (String)paths.get(i);
        xEntry = getFileSystemEntry (path, context, false, security);
        if (xEntry != null)
          {
          xProp = getProperty(xEntry, namespace, propertyName);
          if(xProp != null)
            {
            // new Boolean(String) is true only for "true" in any letter case, so "yes" or "1" map
            // to false.
            retVal.put(path, new Boolean(xProp.getValue()));
            }
          }
        }
      }
    catch (BridelinException xe)
      {
      String msg = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, "wd001", 
        new Object[] {paths + ": " + xe.getMessage ()});
      
      log.debug ("   Caught Exception:   " + xe.getMessage ());
      log.debug ("   Throwing Exception: " + msg);
      
      throw new WebDAVException ("wd001", msg);
      }
    finally
      {
      // Release the context object
      releaseContext (context);
      }
    
    log.debug ("<<< getEntityProperty()");
    
    // Return status
    return retVal;
    }
  
  /**
   * Uses no version and the user's permissions.
   */
  public Enumeration propfindMethod (String path, int depth)
    throws WebDAVException
    {
    return propfindMethod(path, depth, null, true);
    }

  /**
   * Builds the PROPFIND responses for path, down to depth levels, as JDOM response elements.
   * Top-level folders get their ids checked first when the path sits directly under the root.
   * version selects which version is resolved. A null entry gives an empty enumeration, and
   * storage failures become wd001.
   */
  public Enumeration propfindMethod (String path, int depth, String version, boolean usePermissions)
    throws WebDAVException
    {
    log.debug (">>> propfindMethod()");
    // For "/proj" the parent path is "/", so the top-level ids are checked before the listing.
    if(getParentPath(path).equals("/"))
       ensureTopLevelFolderIds (usePermissions);

    // Declare locals
    String msg = null;
    // Instantiate a new responses table
    Hashtable responses = new Hashtable ();
    // Stays null when the path cannot be resolved, and then no responses are added.
    FileSystemEntry xEntryParent = null;
    
    Context context = null;
    try
      {
      // Get the user context
      if (usePermissions)
        {
        context = getContext ();
        }
      
      // Get an admin context
      else
        {
        context = AdminUtil.getContextForAdmin ("ADD_ADMIN");
        } 
      
      // Get the parent entry
      
      xEntryParent = getFileSystemEntry (path, version, context);
      // Nothing is thrown for an unknown path, so the caller receives an empty enumeration.
      if (xEntryParent != null)
        {
        // Add this parent entity's properties to the table, and if this is a
        // folder, also add the files and folders within this folder
        responses = propfindRecursive (xEntryParent, depth, context, responses);
        }
      else
        log.debug ("   - xEntryParent is null");
      }
    catch (BridelinException xe)
      {
      msg = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, "wd001", 
        new Object[] {path + ": " + xe.getMessage ()});
      
      log.debug ("   Caught Exception:   " + xe.getMessage ());
      log.debug ("   Throwing Exception: " + msg);
      
      throw new WebDAVException ("wd001", msg);
      }
    finally
      {
      // Release the context object
      releaseContext (context);
      }
    
    // Responses come from a Hashtable keyed by path, so the enumeration is not in tree order.
    log.debug ("<<< propfindMethod(path,depth,version)");
    
    // Return status
    return responses.elements ();
    }
  
  
  /**
   * Checks out a file from bridelin.
   * @param path The bridelin object's path.
   * @throws WebDAVException If anything goes wrong during checkout.
   */
  public void checkout (String path) throws WebDAVException
    {
    // The context is opened outside the try, and is set to null once committed so the finally
    // block rolls back only work that was never committed. A container is rejected, and only
    // auditing failures of the event are caught and logged.
    FileSystemEntry entry = null;
    
    Context ctx = getContext ();
    
    try
      {
      try
        {
        entry = getFileSystemEntry (path, ctx);
        }
      catch (BridelinException e)
        {
        throw new WebDAVException ("Getting the file system entry: " + path, e);
        }
      
      if (! (entry instanceof FileSystemFile))
        {
        throw new WebDAVException ("Can't check out a container object: " + path);
        }
      
      FileSystemFile file = (FileSystemFile) entry;
      
      try
        {
        file.doCheckOutWorking ();
        ctx.commitContext ();
        // From here on the finally block has nothing to roll back.
        ctx = null;
        
        try
          {
          // The event is sent after the commit, so a failed audit never undoes the checkout.
          WebDAVEvents.checkedOutEntity (path, getShortPrincipalID (), getId (entry), getTypeDefName (entry));
          }
        catch (AuditingException ae)
          {
          log.error ("Cutting checkout audit record: " + path, ae);
          }
        
        }
      catch (BridelinException e)
        {
        throw new WebDAVException ("Checking out file from bridelin: " + path, e);
        }
      }
    finally
      {
      // Reached with a live context only when the commit did not happen; a failed rollback is only
      // logged.
      if (ctx != null)
        {
        try
          {
          ctx.rollbackContext ();
          }
        catch (BridelinException e1)
          {
          log.debug ("context rollback generated exception - potential memory leak");
          }
        }
      }
    }


  /**
   * Checks in a file to bridelin.
   * @param path The bridelin object's path.
   * @throws WebDAVException If anything goes wrong during checkin.
   */
  public void checkin (String path) throws WebDAVException
    {
    // Checks in without keeping the file checked out afterwards.
    checkin(path, false);
    }

  /**
   * Checks in the working version of a file and recalculates its signing properties and upload
   * metadata. The before state is read through a second context, nonWorkingContext, and the after
   * state from the working context before the commit. With keepCheckedOut the file is checked out
   * again in a new context. Containers and files that are not checked out are logged and skipped.
   * Both contexts are rolled back in finally unless committed.
   */
  public void checkin (String path, boolean keepCheckedOut) throws WebDAVException
    {
    FileSystemEntry entry = null;
    FileSystemEntry nonWorkingEntry = null;
    
    Context ctx = getContext ();
    Context nonWorkingContext = getContext();
    
    try
      {
      try
        {
        entry = getFileSystemEntry (path, ctx);
        // This second lookup, with its own context and flags, provides the properties recorded as
        // the before state of the check-in event.
        nonWorkingEntry = getFileSystemEntry (path, null, nonWorkingContext, false, true, false);
        }
      catch (BridelinException e)
        {
        throw new WebDAVException ("Getting the file system entry: " + path, e);
        }
      
      if (! (entry instanceof FileSystemFile))
        {
        log.warn ("Attempted to check in a container: " + path);
        // The finally block still rolls back both contexts on this early return.
        return;
        }
      
      FileSystemFile file = (FileSystemFile) entry;
      
      try
        {
        // A file that is not checked out is logged and left alone, with no error.
        if (! file.isCheckedOutWorking ())
          {
          log.warn ("Attempted to check in a file that wasn't checked out: " + path);
          return;
          }
        
        // Captured before doCheckInWorking so the event can compare the before and after states.
        Map propsBefore = getProperties (nonWorkingEntry);
        
        // The modified values below are set after the check-in, in the same context, so they land
        // on the checked-in entry.
        file.doCheckInWorking ();
        
        // Explicitly set modified by/date
        setModifiedBy (entry);
        setModifiedDate (entry);
        
      // Check the isSigned property
      String signed = getEntityProperty(path, WebDAVProperties.getDefaultNamespace(), "isSigned");
      // getEntityProperty reads through its own context, so this sees the committed value. A null
      // or "0" stays "0"; "1" on a file that is not revisionable becomes "0"; "1" on a
      // revisionable file and any other value, such as "2", become "2".
      if ((signed == null) || (signed.equals("0")))  //never signed before.
        signed = "0"; 
      else
        { //has previously been signed.
          // Revisionability decides whether a one-time signature is dropped or kept as "2".
          boolean versioned = isRevisionable(file);
          if (signed.equals("1") && !versioned)  //one-time signed, not revisionable ==> strip the signature.
            signed = "0";
          else
            signed = "2"; //tainted property = 2
        }
      // The recalculated value is written on the working entry and committed below.
      setIsSigned(entry, signed);
      
      // With the workflow enabled, the status is "incomplete" when mustSign holds a non-empty
      // value, and "notRequired" otherwise.
      if (WebDAVProperties.isEsignWorkflowEnabled())
        {
        String mustSign = "";
        setHaveSigned(entry);
        
        String signingStatus = "notRequired";
        mustSign = getEntityProperty(path, WebDAVProperties.getDefaultNamespace(), "mustSign");
        if (mustSign != null && !mustSign.equals(""))
          {
          signingStatus = "incomplete";
          }
        setSigningStatus(entry, signingStatus);
        }
        // Upload date, user, host and path and the refreshable flag are all refreshed at check-in.
        setLastUploadDate (entry);
        setLastUploadedBy (entry);
        setLastUploadHost (entry);
        setLastUploadPath (entry);
        setRemoteRefreshable (entry);              
        
        // Read before the commit, from the context that holds the changes.
        Map propsAfter  = getProperties (entry);
        
        // Nulling ctx right after the commit keeps the finally block from rolling it back.
        ctx.commitContext ();
        ctx = null;

        // Check the file out again if requested
        if (keepCheckedOut)
          {
          // The new checkout runs in a fresh context and is committed on its own, after the
          // check-in commit.
          ctx = getContext();
          FileSystemFile checkoutFile = (FileSystemFile) getFileSystemEntry (path, ctx);
        
          checkoutFile.doCheckOutWorking ();
          ctx.commitContext ();
          ctx = null;
          }
        
        try
          {
          // Both events follow all commits, and their failures are only logged.
          WebDAVEvents.checkedInEntity (path, getShortPrincipalID(), propsBefore, propsAfter);
          if (keepCheckedOut)
            {
            WebDAVEvents.checkedOutEntity (path, getShortPrincipalID(), getId(entry), getTypeDefName(entry));
            }
          }
        catch (AuditingException ae)
          {
          log.error ("Cutting checkin audit record: " + path, ae);
          }
        catch (MessagingException me)
          {
          log.error ("Cutting checkin audit record: " + path, me);
          }
          
        }
      catch (BridelinException e)
        {
        throw new WebDAVException ("Checking in file from bridelin: " + path, e);
        }
      }
    finally
      {
      try
        {
        // Each context still held is rolled back; nonWorkingContext is never committed, so it is
        // always rolled back here.
        if (ctx != null)
          {
          ctx.rollbackContext ();
          }
          
        if (nonWorkingContext != null)
          {
          nonWorkingContext.rollbackContext ();
          }
        }
      catch (BridelinException e)
        {
        log.debug ("context rollback generated exception - potential memory leak");
        }
      }
    }


  /**
   * Undoes a checkout of a file from bridelin.
   * @param path The bridelin object's path.
   * @throws WebDAVException If anything goes wrong during checkout.
   */
  public void undoCheckout (String path) throws WebDAVException
    {
    // Discards the working version of a checked-out file. Another user's checkout may only be
    // undone by someone holding the UndoCheckout policy. When the caller lacks delete rights on
    // the file, the deletion runs in an admin context. Containers and files that are not checked
    // out are logged and skipped.
    FileSystemEntry entry = null;
    
    Context ctx = getContext ();
    
    try
      {
      try
        {
        entry = getFileSystemEntry (path, ctx);
        }
      catch (BridelinException e)
        {
        throw new WebDAVException ("Getting the file system entry: " + path, e);
        }
      
      if (! (entry instanceof FileSystemFile))
        {
        log.warn ("Attempted to undo a checkout of a container: " + path);
        return;
        }
      
      FileSystemFile file = (FileSystemFile) entry;
      
      try
        {
        if (! file.isCheckedOutWorking ())
          {
          log.warn ("Attempted undo a checkout a file that wasn't checked out: " + path);
          return;
          }
        
          
        // Targeting the working version makes the created-by check and the deletion below apply to
        // the working copy.
        file.setFileVersionTargetToWorking ();
        
        // Users with the UndoCheckout policy may undo checkouts made by other users
        if (!file.getFileVersionCreatedBy().equals (getPrincipal ().getPrincipalID ()))
          {
          // Checked only when the working version belongs to another user; the owner can always
          // undo their own checkout.
          boolean hasPolicy = false;
          try
            {
            UserManagerLocal usermgr = UserManagerUtil.getLocalHome().create();
            
            // A failure to look up the policy rejects the request rather than allowing it.
            hasPolicy = usermgr.hasPolicy( getPrincipal ().getID(), "UndoCheckout" );
            }
          catch (Exception e)
            {
            log.error("Exception", e);
            throw new WebDAVException ("Error trying to retrieve user policies.", e);
            }
          
          if (!hasPolicy)
            {
            throw new WebDAVException("User doesn't have the correct policy to undo this checkout.");
            }
          }
          
        // If the user can't delete the entry, use an admin context to
        // delete the working copy
        AccessControlEntry ace = file.getAccessControlEntry (getPrincipal ().getPrincipalID ());
        
        // The user context is rolled back, and the entry is reopened in an admin context and set
        // to the working version again, because that new handle starts without the target set.
        if (!ace.isDeleteable ())
          {
          ctx.rollbackContext ();
          
          ctx = AdminUtil.getContextForAdmin ("ADD_ADMIN");
          entry = getFileSystemEntry (path, ctx);
          file = (FileSystemFile) entry;
          file.setFileVersionTargetToWorking ();
          }
          
        // Deletes only the targeted working version, leaving the checked-in versions in place.
        file.deleteFileVersion ();
        
        ctx.commitContext ();
        ctx = null;

        try
          {
          // The event is sent after the commit; only auditing failures are caught and logged.
          WebDAVEvents.unCheckedOutEntity (path, getShortPrincipalID(), getId (entry), getTypeDefName (entry));
          }
        catch (AuditingException ae)
          {
          log.error ("Cutting undo checkout audit record: " + path, ae);
          }
        }
      catch (BridelinException e)
        {
        throw new WebDAVException ("Undoing checkout in bridelin: " + path, e);
        }
      }
    finally
      {
      if (ctx != null)
        {
        try
          {
          ctx.rollbackContext ();
          }
        catch (BridelinException e1)
          {
          log.debug ("context rollback generated exception - potential memory leak");
          }
        }
      }
    }


  /**
   * Test to see if a file is checked out.
   * @param path The bridelin object's path.
   * @throws WebDAVException If anything goes wrong.
   */
  public boolean isCheckedOut (String path) throws WebDAVException
    {
    // Read-only; the context is always rolled back, since nothing is written.
    FileSystemEntry entry = null;
    
    Context ctx = getContext ();
    
    try
      {
      entry = getFileSystemEntry (path, ctx);
      return isCheckedOut (entry);
      }
    catch (BridelinException e)
      {
      throw new WebDAVException ("Getting the checkout status of file system entry: " + path, e);
      }
    finally
      {
      if (ctx != null)
        {
        try
          {
          ctx.rollbackContext ();
          }
        catch (BridelinException e1)
          {
          log.debug ("context rollback generated exception - potential memory leak");
          }
        }
      }
    }

 
  /**
   * If this entry is checked out, returns the user who checked it out.
   * @param path The bridelin object's path.
   * @throws WebDAVException If anything goes wrong.
   */
  public String getCheckedOutBy (String path) throws WebDAVException
    {
    // Read-only like isCheckedOut; the context is rolled back on every path.
    FileSystemEntry entry = null;
    
    Context ctx = getContext ();
    
    try
      {
      entry = getFileSystemEntry (path, ctx);
      return getCheckedOutBy (entry);
      }
    catch (BridelinException e)
      {
      throw new WebDAVException ("Getting the checkout status of file system entry: " + path, e);
      }
    finally
      {
      if (ctx != null)
        {
        try
          {
          ctx.rollbackContext ();
          }
        catch (BridelinException e1)
          {
          log.debug ("context rollback generated exception - potential memory leak");
          }
        }
      }
    }

  
  ////////////////////////////////////////////////////////////////////////////
  // PROTECTED/PRIVATE METHODS
  ////////////////////////////////////////////////////////////////////////////
/**
   * Get the parent folder of this entity. 
   */
  private FileSystemDirectory getParent (FileSystemEntry entry) 
    throws BridelinException
    {
    // base is the path with the file name removed; an empty or null base gives null, as for an
    // entry with no parent. The lookup uses the entry's own context and casts the result, so the
    // parent must be a directory.
    String path = entry.getName ();
    String base = FileUtils.removeFileName (path);
    FileSystemDirectory ret = null;
    if (base != null && !"".equals (base))
      {
      ret = (FileSystemDirectory) getFileSystemEntry (base, entry.getContext ());
      }
    return ret;
    }
  /**
   * The text before the last slash. For example, "/a/b/c.txt" gives "/a/b", "/a" gives "/" (the
   * root, as the callers compare), and a path with no slash gives null.
   */
  private static String getParentPath (String objectPath)
    {
    int index = objectPath.lastIndexOf ("/");
    String parentPath = null;
    if (index != -1)
      {
      // A trailing slash counts as the last slash, so "/a/" gives "/a".
      parentPath = index == 0 ? "/" : objectPath.substring (0, index);
      }
    return parentPath;
    }
  
  /**
   * Recursive function used to build xml for a PROPFIND command.
   */
  private Hashtable propfindRecursive (FileSystemEntry xEntryParent, int depth,
    Context xContext, Hashtable responses)
    throws BridelinException
    {
    // Builds one response element for xEntryParent and stores it in responses under the entry's
    // path. It then recurses into readable children while depth is above zero; for example, depth
    // 1 on a folder adds the folder and its readable children, each processed with depth 0. The
    // same table is passed down and returned.
    log.debug (">>> propfindRecursive(" + xEntryParent.getName () + ", " + 
      new Integer (depth) + ", " + xContext + ", " + responses + ")");
      
    // Declare locals
    String webdavURL = WebDAVProperties.getWebDAVURL ();
    Element eResponse = null;
    // These prefixes are only declared on the response element; property elements below are
    // created without a namespace, and the namespace is only logged.
    Namespace ns1 = Namespace.getNamespace ("ns-1", 
      "http://www.bridelin.com/namespaces/StorageServer");
    Namespace ns1000 = Namespace.getNamespace ("ns1000", 
      "http://www.bridelin.com/namespaces/StorageServer/acl/");
    
    // sddNs
    Namespace ns1100 = Namespace.getNamespace ("ns1100", WebDAVProperties.getDefaultNamespace ());
    
    Element eHref = null;
    Element ePropstat = null;
    Element eProp = null;
    Element eStatus = null;
    Element ePropItem = null;
    String path = null;
    String href = null;
    String propNamespace = null;
    String propName = null;
    String propValue = null;
    boolean isContainer = false;
    // Every response reports this one success status for all its properties.
    String sc_ok = "HTTP/1.1 200 OK";
    
    // Create an element to hold the information for one xEntryParent            
    eResponse = new Element ("response");
    eResponse.addNamespaceDeclaration (ns1);
    eResponse.addNamespaceDeclaration (ns1000);
    eResponse.addNamespaceDeclaration (ns1100);
    
    eHref = new Element ("href");
    ePropstat = new Element ("propstat");
    // Add the href and propstat elements to the eResponse element
    eResponse.addContent (eHref);
    eResponse.addContent (ePropstat);
    // Create the prop element                  
    eProp = new Element ("prop");
    // Add the eProp to the ePropstat element
    ePropstat.addContent (eProp);
    // Create the status element
    eStatus = new Element ("status");
    // Set the status element content to ok
    eStatus.addContent (sc_ok);
    // Add the status element to the propstat element
    ePropstat.addContent (eStatus);
      
    // Get the parent entry path and add it to the node as the href
    path = xEntryParent.getName ();
    // The href is the configured WebDAV base URL followed by the storage path.
    href = webdavURL + path;
    eHref.addContent (href);

    if (xEntryParent instanceof FileSystemDirectory)
      {
      isContainer = true;
      }

      // Each value map carries namespace, name and value keys, and each stored property becomes
      // one element named after it.
      Iterator propIterator = getProperties(xEntryParent).values().iterator();
      while (propIterator.hasNext()) 
        {
        Hashtable propHt = (Hashtable)propIterator.next();
        propNamespace = (String)propHt.get("namespace");
        propName      = (String)propHt.get("name");
        propValue     = (String)propHt.get("value");
        
        log.debug ("   [" + propNamespace + "] " + propName + " = " + propValue);
        // Property names must be valid XML names, since the JDOM Element constructor throws for
        // any other name.
        ePropItem = new Element (propName);
        ePropItem.addContent (propValue);
        eProp.addContent (ePropItem); 
        }   
    
    // Add the resourcetype element to the eProp element
    Element resourcetype = new Element ("resourcetype");
    eProp.addContent (resourcetype);
    
        
    // If the parent is a folder, add the collection element to the prop element
    if (isContainer (xEntryParent))
      {
      // Only containers get a collection child, which is how clients tell folders from files.
      resourcetype.addContent (new Element ("collection"));
      }
      
    // Now add the lock discovery information of the entry
    LockEntry[] locks = xEntryParent.getLocks ();
    // Present even when there are no locks, in which case it stays empty.
    Element lockdiscovery = new Element ("lockdiscovery");
    eProp.addContent (lockdiscovery);
    String scope=null;
    for (int lockIndex=0; lockIndex<locks.length; lockIndex++)
      {
      // Type 1 is written as an exclusive lock, and every other type as shared.
      if (locks[lockIndex].getType()==1)
        scope="exclusive";
      else
        scope="shared";  
      Element activelock = new Element ("activelock");
      lockdiscovery.addContent(activelock);
      Element locktype= new Element ("locktype");
      activelock.addContent(locktype);
      locktype.addContent(new Element ("write"));
      Element lockscope = new Element ("lockscope");
      activelock.addContent(lockscope);
      lockscope.addContent(new Element(scope));
      activelock.addContent(new Element("depth").setText(Integer.toString(locks[lockIndex].getDepth())));
      activelock.addContent(new Element("owner").setText(getShortPrincipalID(locks[lockIndex].getLockOwnerPrincipalID())));
      // Seconds left until expiry, truncated by integer division: a lock expiring 90500 ms from
      // now gives "Second-90", and an already expired lock gives a negative count.
      activelock.addContent(new Element("timeout").setText("Second-"+Long.toString((locks[lockIndex].getExpirationDate().getTime()-System.currentTimeMillis()) / 1000)));
      Element locktoken = new Element("locktoken");
      activelock.addContent(locktoken);
      // The lock id is sent as the lock token's href.
      locktoken.addContent(new Element ("href").setText(locks[lockIndex].getID()));
      }

    // - Supported Lock
    // -- LockEntry
    Element supportedlock = new Element ("supportedlock");      
    // Shared and exclusive write locks are advertised for every entry, whatever its type or
    // current locks.
    eProp.addContent(supportedlock);
    Element lockentry1 = new Element ("lockentry");      
    supportedlock.addContent(lockentry1);
    Element lockscope1 = new Element ("lockscope");      
    lockentry1.addContent(lockscope1);
    lockscope1.addContent(new Element ("shared"));
    Element locktype1 = new Element ("locktype");      
    lockentry1.addContent(locktype1);
    locktype1.addContent(new Element ("write"));
    Element lockentry2 = new Element ("lockentry");      
    supportedlock.addContent(lockentry2);
    Element lockscope2 = new Element ("lockscope");      
    lockentry2.addContent(lockscope2);
    lockscope2.addContent(new Element ("exclusive"));
    Element locktype2 = new Element ("locktype");      
    lockentry2.addContent(locktype2);
    locktype2.addContent(new Element ("write"));
          
    log.debug ("   - adding this respose to the hashtable");
    
    // A later response for the same path replaces the earlier one in the table.
    responses.put (path, eResponse);
    
    // Inside this branch depth is at least 1, so it is always decremented; starting at 2, children
    // run with 1 and grandchildren with 0.
    if (depth > 0 && isContainer)
      {
      if (depth > -1)
        {
        depth--;
        }
      
      // Create loop variables
      FileSystemEntry xEntry = null;
      FileSystemEntry xEntries[] = null;
      
      // Get all the readable entries that are contained in this folder as an array
      xEntries = ((FileSystemDirectory) xEntryParent).getReadableDirectoryContents (false);

      // Iterate over all the directory's contents
      for (int entryIndex = 0; entryIndex < xEntries.length; entryIndex++)
        {
        // Get this entry from the array
        xEntry = xEntries[entryIndex];
        
        // Recursively call this function to add this xEntry's contents to the table
        responses = propfindRecursive (xEntry, depth, xContext, responses);
        }
      }
    
    log.debug ("<<< propfindRecursive");

    // Return the updated responses table
    return responses;
    }
  /**
   * Lists children with the current user's permissions applied.
   */
  public Set getChildren (String path) throws WebDAVException
    {
    return getChildren(path, true);
    }
  
  /**
   * Returns one Properties per direct child of path, or null when path does not resolve. Listing
   * the root checks top-level folder ids first. usePermissions picks the context, the lookup and
   * whether only readable children are listed. Any exception, including one raised for a child
   * without an id, becomes wd001.
   */
  public Set getChildren (String path, boolean usePermissions)
    throws WebDAVException
    {
    boolean debug = log.isDebugEnabled ();
    
    if (debug)
      {
      log.debug (">>> getChildren(" + path + ")");
      }

    if("/".equals(path))
      {
      ensureTopLevelFolderIds (usePermissions);
      }
    Set children = null;
    FileSystemEntry parent = null;
    Context context = null;
    
    try
      {
      // Get the user context
      if (usePermissions)
        {
        context = getContext ();
        }
      
      // Get an admin context
      else
        {
        context = AdminUtil.getContextForAdmin ("ADD_ADMIN");
        } 
      
      parent = getFileSystemEntry (path, context, false, usePermissions);
      if (parent == null)
        {
        log.debug("   - parent is null");
        // Returned without an error, so callers must handle null; the finally block still releases
        // the context.
        return null;
        }
        
      // The context stays open while the children are read, and is released in finally.
      children = getChildren (context, parent, usePermissions);
      }
    catch (Exception e)
      {
      String message = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, "wd001", new Object[] {path + ": " + e.getMessage ()});
      
      log.error (message, e);
      
      throw new WebDAVException ("wd001", message);
      }
    finally
      {
      releaseContext (context);
      }

    log.debug ("<<< getChildren");
    
    return children;
    }
    
  /**
   * Builds the display properties of each direct child of a directory; a non-directory gives an
   * empty set. A child without an id is checked again in a fresh user context: if it still
   * resolves, the whole listing fails, and if not, the child is skipped as deleted. Children with
   * an id get path, name, size, dates, typedef, signing, lock, checkout and owner fields.
   */
  private Set getChildren (Context context, FileSystemEntry entry, boolean usePermissions) 
    throws Exception
    {
    boolean debug = log.isDebugEnabled ();
    
    if (debug)
      {
      log.debug (">>> getChildren(" + entry.getName () + ")");
      }

    String defaultNamespaceURI = WebDAVProperties.getDefaultNamespace ();
    
    Property property = null;
    String temp = null;
    
    Set children = new HashSet ();
    Properties child = null;
    FileSystemEntry entries[] = null;

    boolean commit = false;
    
    // Only directories have children; any other entry yields an empty set.
    if (entry instanceof FileSystemDirectory)
      {
      FileSystemDirectory directory = (FileSystemDirectory) entry;
      
      // With permissions on, only children the user may read are listed.
      if (usePermissions)
        {
        entries = directory.getReadableDirectoryContents (false);
        }
      else
        {
        entries = directory.getDirectoryContents (false);
        }
      
      for (int i = 0; i < entries.length; i++)
        {
        child = new Properties ();
        
        // path, name and href come from helper methods of the base class rather than raw entry
        // names.
        child.setProperty ("path", getPath (entries[i]));
        child.setProperty ("name", getName (entries[i]));
        child.setProperty ("href", getHref (entries[i]));
        // Size is written as a decimal string, so every value in the Properties is text.
        child.setProperty ("getcontentlength", Long.toString (entries[i].getEntrySize ()));
        child.setProperty ("getlastmodified", getModifiedDateXML (entries[i]));
        child.setProperty ("modifiedBy", getModifiedBy (entries[i]));

        // The id decides whether a child is listed at all.
        property = getProperty (entries[i], "id");
        
        // An existing entry must have an id; an entry without one that no
        // longer exists is ignored
        if (property == null)
          {
          log.info("  Entity found without an ID. Checking to see whether it exists: " + entries[i].getName ());
          if (log.isDebugEnabled ())
            {
            Property props[] = entries[i].getProperties (false);
            log.debug ("    Existing props on " + entries[i].getName () + ":");
            for (int j=0; j<props.length; j++)
              {
              log.debug ("      " + props[j].getNamespaceName () + " " + 
                props[j].getName () + " " + props[j].getValue ());
              }
            }

          // A separate user context, always rolled back, decides whether the id-less child still
          // exists.
          Context myCtx = getContext ();
          try
            {
            FileSystemEntry tmpEntry = getFileSystemEntry (entries[i].getName (), myCtx);
            
            // If this is the case, then the object exists -- and it better not!
            if (tmpEntry != null)
              {
              // This exception leaves the method and fails the whole listing, not just this child.
              throw new Exception ("Object exists without an ID: " + entries[i].getName() + 
                " - this is a serious exception, please contact your administrator");
              }
            else
              {
              log.info("Entity must have been deleted: " + entries[i].getName ());
              }
            }
          finally
            {
            myCtx.rollbackContext ();
            }
          }
        else
          {  
          temp = property.getValue ();
          
          child.setProperty ("id", temp);

          property = getProperty (entries[i], "typeDefName");
          if (property == null)
            {
            log.warn("  Entity found without a typedef.  Generating default typedef name for -> " + entries[i].getName ());
            
            //we still don't have a typeDef -> do the proper type of default based on container or file
            if (isContainer (entries[i]))
              {
              // These fallback names are only shown and never stored, unlike the Vector overload,
              // which writes the default typedef to writable children.
              temp = "unknowncontainer";
              }
            else
              {
              temp = "unknownfile";
              }
            }
          else
            {
            temp = property.getValue ();
            }

          // validateTypeDefName has the final say over the stored or fallback name.
          temp = validateTypeDefName(entries[i], temp);
          child.setProperty ("typeDefName", temp);
          child.setProperty ("hasChildDocuments", Boolean.toString (hasChildDocuments(entries[i])));
          child.setProperty ("versioned", Boolean.toString (isRevisionable(entries[i])));
          // An empty string stands in when the child has no typeDefId.
          child.setProperty ("typeDefId", getPropertyValue (entries[i], defaultNamespaceURI, "typeDefId", ""));
          child.setProperty ("isSigned", getIsSignedXML(entries[i]));
          // signingStatus is present only when the workflow is enabled, so readers of these
          // Properties must handle its absence.
          if (WebDAVProperties.isEsignWorkflowEnabled())
              child.setProperty ("signingStatus", getSigningStatus(entries[i]));
          child.setProperty("description", getDescription(entries[i]));
          
          // Lock and checkout fields are computed per child, so each child costs several extra
          // lookups.
          child.setProperty ("locked", Boolean.toString (isLocked (entries[i])));
         	child.setProperty ("lockedBy", getLockedBy(entries[i]));
          
          child.setProperty ("isContainer", Boolean.toString (isContainer (entries[i])));
          child.setProperty ("hasChildContainers", Boolean.toString (hasChildContainers (entries[i])));
              
          child.setProperty ("checkedOut", Boolean.toString (isCheckedOut (entries[i])));
          child.setProperty ("checkedOutBy", getCheckedOutBy(entries[i]));
          child.setProperty ("checkedOutDate", getCheckedOutDate(entries[i]));
          
          child.setProperty ("owner", this.getOwner(entries[i]));
        
          // HashSet compares Properties by content, but paths differ between children, so each one
          // stays a separate element.
          children.add (child);
          }
        }//end for each child
      }//end entry is a directory
    
    if (commit)
      {
      context.commitContext ();
      }
    
    // Every key of every child is logged, so this block only runs with debug on.
    if (debug)
      {
      String name = null;
      Iterator childIterator = children.iterator ();
      while (childIterator.hasNext ())
        {
        child = (Properties) childIterator.next ();
        
        log.debug ("  " + "Child object '" + child.getProperty ("path"));
          
        Enumeration e = child.propertyNames ();
        while (e.hasMoreElements ())
          {
          name = (String) e.nextElement ();
          log.debug ("    " + name + " -> " + child.getProperty (name));
          }
        }
      }
    
    if (debug)
      {
      log.debug ("<<< getChildren");
      }
    
    return children;
    }
  /**
   * Returns a Vector of three parallel Vectors: typedefs, ids and paths of path's children,
   * recursive on request. A user context is always used; security only decides whether unreadable
   * children are left out. A missing parent is thrown inside the try and reaches the caller as
   * wd001.
   */
  public Vector getChildren (String path, boolean recursive, boolean security)
    throws WebDAVException
    {
    boolean debug = log.isDebugEnabled ();
    
    if (debug)
      {
      log.debug (">>> getChildren(" + path + ")");
      }
    
    Vector children = null;
    FileSystemEntry parent = null;
    Context context = null;
    
    try
      {
      // Get the user context
      context = getContext ();
      
      // Resolved with the user context, whatever the security flag says.
      parent = getFileSystemEntry (path, context);
      
      if (parent == null)
        {
        log.debug("   - parent is null");
        // The catch below wraps this into a wd001 exception, so the caller does not see this text
        // on its own.
        throw new WebDAVException ("Cannot get the Bridelin representation of the object.");
        }
        
      children = getChildren (context, parent, recursive, security);
      }
    catch (Exception e)
      {
      String message = 
        I18nUtils.getI18nMessage (MESSAGE_BUNDLE, "wd001", 
        new Object[] {path + ": " + e.getMessage ()});
      
      if (debug)
        {
        log.debug ("   Caught Exception:   " + e.getMessage ());
        log.debug ("   Throwing Exception: " + message);
        }
      
      throw new WebDAVException ("wd001", message);
      }
    finally
      {
      releaseContext (context);
      }

    log.debug ("<<< getChildren");
    
    return children;
    }
      
  /**
   * Reads typedef, id and path for each child, optionally recursively, into three Vectors whose
   * indexes line up. A child without a typedef gets the default container or file typedef, and
   * when the context can write the child, it is stored and committed. Ids missing on a child
   * become an empty string.
   */
  private Vector getChildren (Context context, FileSystemEntry entry, 
    boolean recursive, boolean security) 
    throws Exception
    {
    log.debug (">>> getChildren(" + entry.getName () + ")");

    String defaultNamespaceURI = WebDAVProperties.getDefaultNamespace ();
    
    Vector children = new Vector ();
    Vector paths = new Vector ();
    Vector ids = new Vector ();
    Vector types = new Vector ();
    
    Property property = null;
    boolean commit = false;
    
    if (entry instanceof FileSystemDirectory)
      {
      FileSystemDirectory directory = (FileSystemDirectory) entry;
      FileSystemEntry entries[] = null;
      
      if (security)
        {
        entries = directory.getReadableDirectoryContents (recursive);
        }
      else
        {
        entries = directory.getDirectoryContents (recursive);
        }

      for (int i = 0; i < entries.length; i++)
        {
        String path = entries[i].getName ();
        // A trailing slash is dropped, so "/a/b/" is listed as "/a/b".
        if (path.endsWith ("/"))
          path = path.substring (0, path.length () - 1);
        
        paths.addElement (path);
        
        property = getProperty (entries[i], "typeDefName");
        String temp;
          
        // Only a missing typedef property triggers the default; an existing empty value is passed
        // to validateTypeDefName as it is.
        if (property == null)
          {
          log.debug ("  generating default typedef name for -> " + path);
          
          if (isContainer (entries[i]))
            {
            temp = getDefaultContainerTypeDefName ();
            }
          else
            {
            temp = getDefaultFileTypeDefName ();
            }
          
          // Read-only children get the default only in the returned list, not in storage.
          if (context.isEntryWriteable (entries[i]))
            {
            addProperty(entries[i], "typeDefName", temp);
            commit = true;
            }
          }
        else
          {
          temp = property.getValue ();
          }

        // The validated name, not the raw one, is what goes into the list.
        temp = validateTypeDefName(entries[i], temp);
        
        types.addElement (temp);
        
        // Missing ids become an empty string so the three Vectors keep the same length.
        temp = getPropertyValue (entries[i], defaultNamespaceURI, "id", "");

        ids.addElement (temp);
        }
      }
    
    // A single commit covers every default typedef added in the loop.
    if (commit)
      {
      context.commitContext ();
      }
    
    if (log.isDebugEnabled ())
      {
      log.debug ("paths " + paths);
      log.debug ("ids " + ids);
      log.debug ("types " + types);
      }
    
    // The order is fixed as types, ids, paths, and callers read the Vectors by position.
    children.addElement (types);
    children.addElement (ids);
    children.addElement (paths);
    
    log.debug ("<<< getChildren");
    
    return children;
    }
    
    
  /**
   * Returns true at the first incoming property that differs from the stored value under the
   * default namespace, and false when none differs. Null values are ignored. An empty value is
   * ignored when the key is absent, but compared when the key exists. For example, status ""
   * against stored "open" is a change, while notes "" with no stored notes is not. A missing entry
   * gives wd009.
   */
  public boolean isModified (String path, Hashtable properties)
    throws WebDAVException
    {
    log.debug (">>> isChanged()");
    
    String namespace = WebDAVProperties.getDefaultNamespace ();
    
    boolean keyExists;
    
    String key, value;
    
    Context context = null;
    try
      {
      context = getContext ();
      
      FileSystemEntry entry = getFileSystemEntry (path, context, true);
      if (entry == null)
        {
        String msg = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, "wd009", new Object[] {path});
        
        log.info ("wd009: " + msg);
        
        throw new WebDAVException ("wd009", msg);
        }
      
      Map propsBefore = getProperties (entry);
      Enumeration e = properties.keys ();
      
      while (e.hasMoreElements ())
        {
        key = (String) e.nextElement ();
        value = (String) properties.get (key);
        
        // Keys are looked up as the default namespace URI followed by the property name, matching
        // how getProperties builds its map.
        keyExists = propsBefore.containsKey (namespace + key);
        
        // Skips null values and empty values for keys that do not exist.
        if (value != null && (!value.equals ("") || keyExists))
          {
          if (!keyExists)
            {
            return true;
            }

          Hashtable props = (Hashtable) propsBefore.get (namespace + key);
          // Compared as strings, so "1" and "1.0" count as different.
          if (!value.equals (props.get ("value")))
            {
            return true;
            }
          }
        }
      }
    catch (BridelinException xe)
      {
      log.error (xe.getMessage (), xe);
      throw new WebDAVException ("wd010", I18nUtils.getI18nMessage(MESSAGE_BUNDLE,"wd010", new Object[] {path, xe.getClass ().getName ()}));
      }
    finally
      {
      releaseContext (context);
      }

    log.debug ("<<< isChanged()");
    
    // Reached only when no incoming property differs from what is stored.
    return false;
    }
    
    
  /**
   * Returns the trash can path of a directory, or of a file's parent directory, looked up in an
   * admin context. A missing entry gives wd009 and storage failures wd010.
   */
  public String getTrashcanPath (String entityPath)
    throws WebDAVException
    {
    if (log.isDebugEnabled ())
      log.debug (">>> changeTrashcan()");

    // Declare locals
    String msg = null;
    Context context = null;
    String ret;
    try
      {
      // Get an admin context
      context = AdminUtil.getContextForAdmin ("ADD_ADMIN");
      
      // Get only the specified entry
      FileSystemEntry xEntry = getFileSystemEntry(entityPath, context,false, false);
      
      if (xEntry == null)
        {
        msg = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, "wd009", new Object[] {entityPath});
        
        log.info ("wd009: " + msg);
        
        throw new WebDAVException ("wd009", msg);
        }
      
      if (!(xEntry instanceof FileSystemDirectory))
        {
        // For a file the parent is found with getParentPath, so "/a/b/c.txt" uses "/a/b".
        xEntry = getFileSystemEntry(getParentPath(entityPath), context, false, false);
        }
      
      ret = ((FileSystemDirectory)xEntry).getTrashcanPath();
      // Committed even though the method only reads.
      context.commitContext();
      }
    catch (BridelinException xe)
      {
      msg = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, "wd010", 
        new Object[] {entityPath, xe.getClass ().getName ()});
        
      log.error (msg, xe);
      
      throw new WebDAVException ("wd010", msg);
      }
    finally
      {
      releaseContext (context);
      }
    if (log.isDebugEnabled ())
      {
      log.debug ("<<< getTrashcanPath");
      }

    return ret; 
    }
  
  /**
   * Makes sure the trash can at trashcanPath carries an id and a typedef: a missing id gets a new
   * GUID and a missing typedef gets "trashcan". Work is done in an admin context and committed
   * only when something was added. A null or empty path, or a trash can that does not exist, does
   * nothing. Storage failures reach the caller as BridelinException.
   */
  protected void verifyTrashcanProperties(String trashcanPath)
    throws BridelinException
    {
    if (trashcanPath!=null && !"".equals(trashcanPath))
      {
      Context context = null;

      boolean commit = false;
      
      try
        {
        context = getAdminContext();
        
        // Get the file system entry
        FileSystemEntry trashcan = getFileSystemEntry (trashcanPath, context);
        
        if (trashcan!=null)
          {
          // Verify the id and typedef
          Property idProp = trashcan.findExistingProperty(WebDAVProperties.getDefaultNamespace(), "id");
          Property typedefProp = trashcan.findExistingProperty(WebDAVProperties.getDefaultNamespace(), "typeDefName");
          
          if (idProp == null)
            {
            // Force the creation of a new id
            log.info ("Creating id for trashcan: " + trashcanPath);
            
            // A trash can without an id gets a new GUID, so it can be listed like any other entry.
            trashcan.addNewProperty(WebDAVProperties.getDefaultNamespace(), "id", new RandomGUID ().toString ());
            
            commit = true;
            }
          if (typedefProp == null)
            {
            // Force the creation of a new typedef
            log.info ("Creating typedef for trashcan: " + trashcanPath);
            
            // Trash cans get the fixed typedef "trashcan" rather than the default container
            // typedef.
            trashcan.addNewProperty(WebDAVProperties.getDefaultNamespace(), "typeDefName", "trashcan");
            
            commit = true;
            }
          }
        
        // Nothing is committed when both properties were already present.
        if (commit && context!=null)
          {
          context.commitContext();
          }
        }
      finally
        {
        releaseContext (context);
        }
      }
    }
  /**
   * Sets the trash can path on the directory at entityPath and on entries below it, through a
   * recursive traversal in an admin context. It commits, and fires an updatedTrashcan event when
   * at least one entry changed. A null path becomes empty. A trash can directly under the root is
   * rejected, so "/trash" fails and "/proj/trash" is accepted. Depth 0 and 1 are kept and any
   * other value becomes 2.
   */
  public void changeTrashcan (String entityPath, String trashcanPath, int depth)
    throws WebDAVException
    {
    if (log.isDebugEnabled ())
      log.debug (">>> changeTrashcan(" + depth + ")");

    if (trashcanPath==null)
      {
      trashcanPath = "";
      }
    // An empty path skips the parent check, so a trash can setting can always be cleared.
    if (("").equals(trashcanPath) || !getParentPath(trashcanPath).equals("/"))
      {
      // Declare locals
      String msg = null;
      
      // Values such as -1 or 5 both become 2; that value is also what the event reports.
      if (depth!=0 && depth!=1)
        {
        depth = 2;
        }
      
      Context context = null;
      try
        {
        // Get an admin context
        context = AdminUtil.getContextForAdmin ("ADD_ADMIN");
        
        // Get only the specified entry
        FileSystemEntry xEntry = getFileSystemEntry(entityPath, context,false, false);
        
        if (xEntry == null)
          {
          msg = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, "wd009", new Object[] {entityPath});
          
          if (log.isInfoEnabled ())
            {
            log.info ("wd009: " + msg);
            }
          
          throw new WebDAVException ("wd009", msg);
          }
        
        // The entity must be a directory, since the cast throws ClassCastException otherwise; the
        // current path is kept for the event.
        String currentTrashcan = ((FileSystemDirectory)xEntry).getTrashcanPath();
          
        // Create the trashcan change entry action
        ChangeTrashcansEntryAction tAction = new ChangeTrashcansEntryAction(trashcanPath);
        
        // Perform the recursive change
        RecursiveDirectoryTraversal traversal = 
          new RecursiveDirectoryTraversal (xEntry, false, depth, 1);
        // The action is registered before the traversal runs, and its counter is read afterwards.
        traversal.addEntryAction(tAction, 0);
        traversal.traverse();
        
        // Get the number of updated trashcans
        int updated = tAction.getUpdated();
        // updated counts the entries whose trash can path the action changed.
        if (log.isDebugEnabled ())
          log.debug ("# of the updated trashcans? " + updated);
        // Committed even when nothing was updated.
        context.commitContext();
        
        // No event is sent when no trash can path actually changed.
        if (updated!=0)
          {
          try
            {
            WebDAVEvents.updatedTrashcan (entityPath, getShortPrincipalID (), getId (xEntry), getTypeDefName (xEntry), currentTrashcan, trashcanPath, updated, depth);
            }
          catch (AuditingException e)
            {
            log.error (e.getMessage (), e);
            }
          }
        }
      catch (BridelinException xe)
        {
        msg = I18nUtils.getI18nMessage (MESSAGE_BUNDLE, "wd010", 
          new Object[] {entityPath, xe.getClass ().getName ()});
          
        log.error (msg, xe);
        
        throw new WebDAVException ("wd010", msg);
        }
      finally
        {
        releaseContext (context);
        }
      if (log.isDebugEnabled ())
        {
        log.debug ("<<< changeTrashcan");
        }
      }
    else
      {
      // Thrown outside any try, so no context is opened for this case.
      throw new WebDAVException("Trashcan can not be created as the top-level directory");
      }
    }
  }
