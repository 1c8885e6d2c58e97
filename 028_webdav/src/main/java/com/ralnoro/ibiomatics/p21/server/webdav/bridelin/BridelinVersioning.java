package com.ralnoro.ibiomatics.p21.server.webdav.bridelin;

import com.ralnoro.ibiomatics.common.Timer;
import com.ralnoro.ibiomatics.common.URLDecoder;
import com.ralnoro.ibiomatics.p21.server.auditing.AuditingException;
import com.ralnoro.ibiomatics.p21.server.webdav.VersioningInterface;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVEvents;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVException;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVProperties;
import com.ralnoro.ibiomatics.utils.I18nUtils;
import com.bridelin.common.api.BridelinException;
import com.bridelin.security.api.Context;
import com.bridelin.storageServer.api.FileSystemDirectory;
import com.bridelin.storageServer.api.FileSystemEntry;
import com.bridelin.storageServer.api.FileSystemFile;
import com.bridelin.storageServer.api.LockEntry;
import com.bridelin.storageServer.properties.api.BooleanPropertyInfo;
import com.bridelin.storageServer.properties.api.PropertyDefinition;
import com.bridelin.storageServer.properties.api.PropertyInfos;
import com.bridelin.storageServer.properties.api.StringProperty;
import com.bridelin.util.api.RecursiveDirectoryTraversal;
import com.bridelin.webdav.api.WebdavLogic;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;

/**
 * The Bridelin implementation for the common versioning functionality interface.
 */
public class BridelinVersioning
  extends BridelinBase
  implements VersioningInterface
{
  /** Logger for this class
   */
  private static Log log = LogFactory.getLog(BridelinVersioning.class.getName());

  /** Audit log action for toggling versioning
   */
  private static final String AUDIT_ACTION_VERSIONTOGGLE = "Entity_Versioning_Enabled";

  /** Constructor
  */
  public BridelinVersioning()
  {
    super();
  }

  /** Get the lock the context user holds on the entity
  * @return The lock object, or null if the user holds none
  * @param xEntry The FileSystemEntry
  * @throws BridelinException When the locks can't be read
  */
  private LockEntry getUsersLock(FileSystemEntry xEntry)
    throws BridelinException
  {
    LockEntry xLock = null;

    // A null entry yields null without touching any lock.
    if (xEntry != null)
    {
      LockEntry [] xLocks = xEntry.getLocks();

      for (int i = 0; i < xLocks.length; i ++)
      {
        if (log.isDebugEnabled())
        {
          log.debug("   - examining lock#" + new Integer(i) +
                        ", owner: " + xLocks[i].getLockOwnerPrincipalID());
        }

        // If the user holds several locks, the last matching one in the array is returned.
        if ( xLocks[i].getLockOwnerPrincipalID().equals(
              xEntry.getContext().getContextUser().getPrincipalID() ) )
        {
          xLock = xLocks[i];
        }
      }
    }

    if (log.isDebugEnabled())
    {
      log.debug("   - returning a lock: " + xLock);
    }

    return xLock;
  }

  /** Creates the outer "versions" Element for a FileSystemFile
  * @return The Element
  * @param xFile The FileSystemFile
  */
  private Element xFile2RevisionsElement( FileSystemFile xFile )
  {
    Element eRevisions = new Element("versions");
    eRevisions.setAttribute("entityPath", xFile.getName());
    eRevisions.setAttribute("isVersioned",
                                new Boolean(xFile.isRevisionable()).toString());
    return eRevisions;
  }

  /** Creates an Element representing the current target version of a FileSystemFile
  * @return The Element, or null if xFile is null
  * @param xFile The FileSystemFile
  */
  private Element xFile2RevisionElement( FileSystemFile xFile )
    throws BridelinException
  {
    Element eRevision = null;
    String versionPath = null;
    String webdavURL = null;
    Timestamp createStamp = null;

    if (xFile != null)
    {
      // create the new "version" element & set attributes
      eRevision = new Element("version");
      eRevision.setAttribute("number",
          new Integer(xFile.getFileVersion()).toString());
      createStamp = xFile.getFileVersionCreationTimestamp();
      // Creates a new formatter per call; the pattern has no zone, so the timestamp is formatted
      // in the JVM's default time zone.
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
      // Throws NullPointerException if the version has no creation timestamp.
      eRevision.setAttribute("created", sdf.format(createStamp));
      eRevision.setAttribute("contentLength",
          new Long(xFile.getSizeOfFileVersion()).toString());
      eRevision.setAttribute("createdBy",
          getShortPrincipalID(xFile.getFileVersionCreatedBy()));

      // link to this version
      versionPath = WebdavLogic.getVersioningPath(xFile);
      webdavURL = WebDAVProperties.getWebDAVURL();
      if (log.isDebugEnabled())
      {
        log.debug("   versionPath: " + webdavURL + versionPath);
      }
      // The href is the configured WebDAV URL joined directly to the version path, with no
      // separator added.
      eRevision.setAttribute("href", webdavURL + versionPath);
    }
    return eRevision;
  }

  /** Return the version history of the specified entity as an XML document.
  *
  * @param entityPath The URI of the entity for which versioning information
  *                   will be returned
  * @return XML that contains a listing of the version information about the
  *         specified object.
  * @throws WebDAVException When the entity can't be read or when entity is
  *                         not an instance of a <code>FileSystemFile</code>.
  */
  public Document getVersionsInfo(String entityPath)
    throws WebDAVException
  {
    if (log.isDebugEnabled())
      log.debug(">>> getVersionsInfo(" + entityPath + ")");

    Document retXML = null;
    FileSystemEntry xEntry = null;
    FileSystemFile xFile = null;
    // Starts empty so the loop body never runs if the ID fetch is skipped.
    int [] versionIds = new int[0];
    Element eRevisions = null;
    Element eRevision = null;
    String msg;

    Context context = getContext();
    try
    {
      entityPath = URLDecoder.decode(entityPath);
      if (log.isDebugEnabled())
        log.debug("   - getting the entry: " + entityPath);
      xEntry = getFileSystemEntry(entityPath, context);
      // A directory or other non-file entry fails this cast with ClassCastException, which is
      // reported as wd005 rather than wd006.
      xFile = (FileSystemFile)xEntry;

      // create the outer "versions" element & set attributes
      eRevisions = xFile2RevisionsElement(xFile);

      // loop through the revisions & fill up the xml info
      versionIds = xFile.getFileVersionIDs();

      if (log.isDebugEnabled())
        log.debug("   Generating revision elements");
      for (int i=0; i < versionIds.length; i ++)
      {
        if (log.isDebugEnabled())
          log.debug("   - versionId: " + new Integer(versionIds[i]));

        // setFileVersionTarget repoints xFile at one stored version, so every per-version getter
        // in xFile2RevisionElement reads that version; the target is left on the last ID after the
        // loop.
        xFile.setFileVersionTarget(versionIds[i]);
        eRevision = xFile2RevisionElement(xFile);
        eRevisions.addContent(eRevision);
      }

      retXML = new Document(eRevisions);
    }
    catch (ClassCastException cce)
    {
      if (log.isDebugEnabled())
        log.debug("   Throwing Exception: " + cce);

      msg = com.ralnoro.ibiomatics.utils.I18nUtils.getI18nMessage(
                                  MESSAGE_BUNDLE, "wd005", new Object[]{entityPath});
      throw new WebDAVException("wd005", msg);
    }
    catch (BridelinException xe)
    {
      if (log.isDebugEnabled())
        log.debug("   Throwing Exception: " + xe);

      msg = com.ralnoro.ibiomatics.utils.I18nUtils.getI18nMessage(
                                  MESSAGE_BUNDLE, "wd006", new Object[]{entityPath});
      throw new WebDAVException("wd006", msg);
    }
    finally
    {
      releaseContext(context);
    }

    if (log.isDebugEnabled())
      log.debug("<<< getVersionsInfo()");

    return retXML;
  }

  /** Check if the specified entity is under version control.
  * @return Whether this entity is under version control or not; false if it
  *         isn't a file
  * @param entityPath The URI or path of the entity
  * @throws WebDAVException When the entity can't be read
  */
  public boolean getEntityVersioning(String entityPath)
    throws WebDAVException
  {
    if (log.isDebugEnabled())
      log.debug(">>> getEntityVersioning(" + entityPath + ")");

    boolean isVersioned = false;
    FileSystemEntry xEntry = null;
    FileSystemFile xFile = null;
    String msg;

    Context context = getContext();
    try
    {
      entityPath = URLDecoder.decode(entityPath);
      if (log.isDebugEnabled())
        log.debug("   - getting the entry: " + entityPath +
                      "   locking: false");
      xEntry = getFileSystemEntry(entityPath, context);
      // Directories and other non-file entries are reported as unversioned rather than as an
      // error.
      if ( !(xEntry instanceof FileSystemFile) )
        return false;

      xFile = (FileSystemFile)xEntry;

      // check if the file is versioned or not
      isVersioned = xFile.isRevisionable();
      if (log.isDebugEnabled())
        log.debug("   - getting revisionable: " + (new Boolean(isVersioned)));
    }
    catch (BridelinException xe)
    {
      if (log.isDebugEnabled())
        log.debug("   Throwing Exception: " + xe);

      msg = com.ralnoro.ibiomatics.utils.I18nUtils.getI18nMessage(
                                  MESSAGE_BUNDLE, "wd007", new Object[]{entityPath});
      throw new WebDAVException("wd007", msg);
    }
    finally
    {
      releaseContext(context);
    }

    if (log.isDebugEnabled())
      log.debug("<<< getEntityVersioning()");

    return isVersioned;
  }

  /** Get the content of the specified (versioned entity) and stream it to a
  * file. If version number is null or not a number, the current version is
  * returned.
  * @return true if the content was written
  * @param entityPath The URI of the entity for which the version contents are
  *        requested
  * @param versionNum The version to be returned (1..n). Null if latest version
  *        is required.
  * @param fileToCreate The path of the file the content is written to. An
  *        existing file is overwritten.
  * @throws WebDAVException When the entity can't be read or the file can't
  *         be created.
  */
  public boolean getEntityVersionToFile(String entityPath, String versionNum,
                                        String fileToCreate)
    throws WebDAVException
  {
    if (log.isDebugEnabled())
      log.debug(">>> getEntityVersionToFile(" + entityPath + "," +
                versionNum + ", " + fileToCreate + ")");

    long methodStart = Timer.start();
    FileSystemFile xFile = null;
    FileSystemEntry xEntry = null;
    boolean success = false;
    Integer vNum = null;
    FileOutputStream fos = null;
    String msg;

    Context context = getContext();

    // Any unparsable versionNum, and also null (new Integer(null) throws NumberFormatException),
    // falls back to the current version.
    try
    {
      vNum = new Integer(versionNum);
    }
    catch (NumberFormatException e)
    {
      vNum = null;
    }

    try
    {
      entityPath = URLDecoder.decode(entityPath);
      if (log.isDebugEnabled())
        log.debug("   - getting the entry: " + entityPath +
                    "   locking: false");

      xEntry = getFileSystemEntry(entityPath, context);

      // Unlike the other methods, a non-file entry here raises an unchecked ClassCastException,
      // which is not translated into a WebDAVException.
      xFile = (FileSystemFile)xEntry;
      if (vNum == null)
      {
        if (log.isDebugEnabled())
          log.debug("   - vNum is null so not bothering setting a target version");
      }
      else
      {
        if (log.isDebugEnabled())
          log.debug("   - setting version to use.");
        xFile.setFileVersionTarget(vNum);
      }

      // The false append flag truncates an existing file at fileToCreate.
      fos = new FileOutputStream(fileToCreate, false);
      xFile.getFileContent(fos);
      // Closing inside the try lets a close failure reach the IOException branch; fos is then set
      // to null so the finally block does not close it a second time.
      fos.close();
      fos = null;

      // Only reached when content was fully written and the stream closed without error.
      success = true;
    }
    catch (BridelinException xe)
    {
      if (log.isDebugEnabled())
        log.debug("   Throwing Exception: " + xe);

      msg = com.ralnoro.ibiomatics.utils.I18nUtils.getI18nMessage(
                                  MESSAGE_BUNDLE, "wd007", new Object[]{entityPath});
      throw new WebDAVException("wd007", msg);
    }
    catch (FileNotFoundException e)
    {
      if (log.isDebugEnabled())
        log.debug("   Throwing Exception: " + e);

      msg = com.ralnoro.ibiomatics.utils.I18nUtils.getI18nMessage(
                                  MESSAGE_BUNDLE, "wd008", new Object[]{fileToCreate, e.getMessage()});
      throw new WebDAVException("wd008", msg);
    }
    catch (IOException e)
    {
      // an I/O failure here, e.g. on closing the stream, is only logged
      if (log.isWarnEnabled())
        log.warn("Caught exception but it is OK to continue: " + e, e);
    }
    finally
    {
      // close the stream if it wasn't closed above
      if (fos != null)
      {
        try
        {
          fos.close();
        }
        catch (IOException e)
        {
          if (log.isWarnEnabled())
            log.warn("Caught exception but it is OK to continue: " + e, e);
        }
      }
      releaseContext(context);
    }

    if (log.isDebugEnabled())
      log.debug("<<< getEntityVersionToFile()");

    Timer.printInfo(methodStart, "<<< Bridelin-getEntityVersionToFile");

    return(success);
  }

  /** Get a digest of the content of the specified version of the specified
  * entity.
  * @return Returns a string representation of the digest value of the
  *        specified entity version.
  * @param entityPath The URI of the entity for which the version digest is
  *        requested
  * @param versionNum The version to be used (1..n). Null if latest version
  *        is required.
  * @throws WebDAVException When the entity can't be read.
  */
  public String getEntityVersionDigest(String entityPath, String versionNum)
    throws WebDAVException
  {
    if (log.isDebugEnabled())
    {
      log.debug(">>> getEntityVersionDigest("+entityPath+", "+versionNum+")");
    }

    String digestValue = null;
    FileSystemFile xFile = null;
    FileSystemEntry xEntry = null;
    Integer vNum = null;
    boolean lockIt = false;
    String msg;

    Context context = getContext();

    // Same fallback as getEntityVersionToFile: null or non-numeric input selects the current
    // version.
    try
    {
      vNum = new Integer(versionNum);
    }
    catch (NumberFormatException e)
    {
      vNum = null;
    }

    try
    {
      entityPath = URLDecoder.decode(entityPath);
      if (log.isDebugEnabled())
        log.debug("   - getting the entry: " + entityPath +
                    "   locking: " + new Boolean(lockIt));

      // lockIt is false, so reading a digest takes no lock on the entry.
      xEntry = getFileSystemEntry(entityPath, context, lockIt);

      // A non-file entry throws an unchecked ClassCastException here.
      xFile = (FileSystemFile)xEntry;
      if (log.isDebugEnabled())
        log.debug("   - latest version available: " + new Integer(xFile.getLatestFileVersion()));

      if (vNum == null)
      {
        if (log.isDebugEnabled())
          log.debug("   - vNum is null so not bothering setting a target version");
      }
      else
      {
        if (log.isDebugEnabled())
          log.debug("   - setting version to use.");
        xFile.setFileVersionTarget(vNum);
      }

      // Reads the digest of whichever version is targeted: the parsed vNum, or the current version
      // when none was set.
      digestValue = xFile.getFileVersionDigest();
    }
    catch (BridelinException xe)
    {
      if (log.isDebugEnabled())
        log.debug("   Throwing Exception: " + xe);

      msg = com.ralnoro.ibiomatics.utils.I18nUtils.getI18nMessage(
                                  MESSAGE_BUNDLE, "wd007", new Object[]{entityPath});
      throw new WebDAVException("wd007", msg);
    }
    finally
    {
      releaseContext(context);
    }

    if (log.isDebugEnabled())
      log.debug("<<< getEntityVersionToFile: " + digestValue);

    return(digestValue);
  }

  /** Get the version number of the current version of the entity.
  * @return Returns the version number of the current version of the entity.
  * @param entityPath The relative URL in the Content Space for the entity
  * @throws WebDAVException When the entity can't be read or the entity is
  *         not a file.
  */
  public int getLatestVersionNumber(String entityPath)
    throws WebDAVException
  {
    if (log.isDebugEnabled())
      log.debug(">>> getLatestVersionNumber(" + entityPath + ")");

    FileSystemEntry xEntry = null;
    FileSystemFile xFile = null;
    int versionNum = 0;
    String msg;

    Context context = getContext();
    try
    {
      entityPath = URLDecoder.decode(entityPath);
      if (log.isDebugEnabled())
        log.debug("   - getting the entry: " + entityPath);
      xEntry = getFileSystemEntry(entityPath, context);
      // A non-file entry is reported as wd005 through the ClassCastException branch.
      xFile = (FileSystemFile)xEntry;
      versionNum = xFile.getFileVersion();
    }
    catch (ClassCastException cce)
    {
      if (log.isDebugEnabled())
        log.debug("   Throwing Exception: " + cce);

      msg = com.ralnoro.ibiomatics.utils.I18nUtils.getI18nMessage(
                                  MESSAGE_BUNDLE, "wd005", new Object[]{entityPath});
      throw new WebDAVException("wd005", msg);
    }
    catch (BridelinException xe)
    {
      if (log.isDebugEnabled())
        log.debug("   Throwing Exception: " + xe);

      msg = com.ralnoro.ibiomatics.utils.I18nUtils.getI18nMessage(
                                  MESSAGE_BUNDLE, "wd006", new Object[]{entityPath});
      throw new WebDAVException("wd006", msg);
    }
    finally
    {
      releaseContext(context);
    }

    if (log.isDebugEnabled())
    {
      log.debug("<<< getLatestVersionNumber: " + new Integer(versionNum));
    }

    return versionNum;
  }

  /**
  * Sets versioning on the given directory and, if recurse is set, on the
  * entries below it, then audits every entry touched.
  *
  * @param entityPath path of the directory
  * @param newValue value to apply
  * @param recurse whether to traverse into subdirectories
  * @return true
  * @throws WebDAVException When the entity isn't a directory or can't be changed
  */
  public boolean setDefaultVersioning(String entityPath, final boolean newValue, boolean recurse)
    throws WebDAVException
  {
    final Context context = getContext();

    try
    {
      FileSystemEntry entry = getFileSystemEntry( entityPath, context );

      if ( !( entry instanceof FileSystemDirectory ) )
        throw new WebDAVException("Entity isn't a container: " + entityPath );

      FileSystemDirectory dir = (FileSystemDirectory)entry;

      // depth and order codes of RecursiveDirectoryTraversal
      int depth = ( recurse ) ? 2 : 0;
      // Entries are collected rather than audited inside the action so that auditing happens only
      // after the changes commit.
      final ArrayList entriesToAudit = new ArrayList();

      RecursiveDirectoryTraversal rdt =
        new RecursiveDirectoryTraversal( dir, true, depth, 2);

      rdt.addEntryAction( new RecursiveDirectoryTraversal.EntryAction()
      {
        public void performAction(FileSystemEntry entry)
          throws BridelinException
        {
          // Directories get their default-versioning property set; files are only made
          // revisionable when newValue is true.
          setVersioning( entry, newValue );
          entriesToAudit.add( entry );
        }
      }, 2 );

      rdt.traverse();

      /** Commit context and then audit every entry touched */
      context.commitContext();
      Iterator iter = entriesToAudit.iterator();
      while ( iter.hasNext() )
      {
        FileSystemEntry entryToAudit = (FileSystemEntry)iter.next();
        auditVersioning( entryToAudit, newValue );
      }
    }
    catch( BridelinException e )
    {
      // The Bridelin cause is wrapped with an empty message; the non-container WebDAVException
      // thrown above propagates as is.
      throw new WebDAVException("", e );
    }
    finally
    {
      releaseContext(context);
    }

    return true;
  }


  /** Turn versioning on for the file specified by the entity path parameter.
  * Versioning is never turned off here; a false value leaves the file as it is.
  * The user's lock on the file is removed afterwards.
  * @return false if the entity isn't a file, true otherwise
  * @param entityPath The URI of the entity
  * @param shouldBeVersioned When true, enables versioning on the specified entity
  * @throws WebDAVException When the entity can't be read or changed
  */
  public boolean setEntityVersioning(String entityPath,
                                      boolean shouldBeVersioned)
    throws WebDAVException
  {
    if (log.isDebugEnabled())
      log.debug(">>> setEntityVersioning(" + entityPath + "," +
      new Boolean(shouldBeVersioned) + ")");

    FileSystemFile xFile = null;
    FileSystemEntry xEntry = null;
    boolean success = false;
    LockEntry xLock = null;
    String msg;

    Context context = getContext();
    try
    {
      entityPath = URLDecoder.decode(entityPath);
      if (log.isDebugEnabled())
        log.debug("   - getting the entry: " + entityPath +
                    "   locking: true");
      // The entry is fetched with locking, which is why the user's lock is looked up and deleted
      // after the commit.
      xEntry = getFileSystemEntry(entityPath, context, true);

      // only files are handled here
      if ( !(xEntry instanceof FileSystemFile) )
        return false;

      // A false shouldBeVersioned leaves a file unchanged, yet the audit below still records the
      // false value.
      setVersioning( xEntry, shouldBeVersioned );

      if (log.isDebugEnabled())
        log.debug("   - commiting");
      // Commit before auditing so the audit reflects a persisted change.
      context.commitContext();
      auditVersioning( xEntry, shouldBeVersioned );

      // unlock the object
      xFile = (FileSystemFile)xEntry;
      if (log.isDebugEnabled())
        log.debug("   - unlocking");

      // If the user holds no lock, nothing is deleted; a lock held by another principal is never
      // touched.
      xLock = getUsersLock(xFile);
      if (log.isDebugEnabled())
        log.debug("   - xLock: " + xLock);

      // The lock is deleted after commitContext, so this deletion is not part of the commit above.
      if (xLock != null)
      {
        xFile.deleteLock(xLock);
      }
    }
    catch (BridelinException xe)
    {
      if (log.isDebugEnabled())
        log.debug("   Throwing Exception: " + xe);

      msg = com.ralnoro.ibiomatics.utils.I18nUtils.getI18nMessage(
                                  MESSAGE_BUNDLE, "wd007", new Object[]{entityPath});
      throw new WebDAVException("wd007", msg);
    }
    finally
    {
      releaseContext(context);
    }
    // Set only when no exception escaped; the early non-file return skips it.
    success = true;

    if (log.isDebugEnabled())
      log.debug("<<< `ersioning()");

    return success;
  }

  /**
  * Sets the default versioning property of a directory, or makes a file
  * revisionable when newValue is true.
  *
  * @param entry entry to modify
  * @param newValue value to apply
  * @return boolean true if value was set, false otherwise.
  *
  * @throws BridelinException
  */
  private boolean setVersioning( FileSystemEntry entry, boolean newValue ) throws BridelinException
  {
    boolean ret = false;

    if (entry instanceof FileSystemDirectory)
    {
      FileSystemDirectory dir = (FileSystemDirectory)entry;

      BooleanPropertyInfo pi = PropertyInfos.DEFAULT_VERSIONING;
      PropertyDefinition pdef = getPropertyDefinition( pi.getPropertyNamespaceName(), pi.getPropertyName(), dir.getContext());

      // A null property means the directory has no explicit setting; one is created only when
      // enabling, so disabling a directory without the property returns false.
      StringProperty p = (StringProperty)dir.getProperty( pdef, true );
      if ( p != null )
      {
        String val = ( newValue ) ? "true" : "false";
        p.setPropertyValue( val, true );
        ret = true;
      }
      else if ( newValue )
      {
        dir.addStringProperty( pdef, "true", true);
        ret = true;
      }
    }
    else if (newValue)
    {
      FileSystemFile file = (FileSystemFile)entry;

      // only change files that aren't revisionable yet
      if (! file.isRevisionable() )
      {
        if (log.isDebugEnabled())
          log.debug("   - setting revisionable: " + newValue);
        file.setFileRevisionable(newValue);
        ret = true;

        // Remove delete permissions
        try
        {
          BridelinPermissions permissions = new BridelinPermissions();
          permissions.setUp(getShortPrincipalID());
          permissions.setPermission(file.getName(), "delete",
                          false, file.getContext());
        }
        catch (WebDAVException e)
        {
          log.error("Couldn't remove delete permissions after versioning file: " +
                          file.getName(), e);
        }
      }
    }

    return ret;
  }

  /**
  * <p>Audits an entry's versioning setting.  Use
  * {@link com.ralnoro.ibiomatics.p21.server.webdav.WebDAVEvents#enabledVersioningOnEntity(String, String, String, String, boolean)},
  * if the entry is a file, otherwise use
  * {@link com.ralnoro.ibiomatics.p21.server.webdav.WebDAVEvents#updatedDefaultVersioningOnEntity(String, String, String, String, boolean)}</p>
  *
  * <p>Look up the entityId and entityTypeDef for this entry, if possible</p>
  *
  * @param xEntry entry to be audited
  * @param shouldBeVersioned new versioning setting
  * @throws BridelinException - when problems occurs
  */
  private void auditVersioning( FileSystemEntry xEntry, boolean shouldBeVersioned ) throws BridelinException
  {
    String entityId = null;
    String entityTypeDef = null;
    String entityPath = xEntry.getName();
    // Attempt to get the Id and TypeDef
    try
    {
      entityId = getPropertyValue(xEntry, "id");
      entityTypeDef = getPropertyValue(xEntry, "typeDefName");
    }
    catch (BridelinException e)
    {
      log.error("Getting typedef and id for: " + entityPath, e);
      // give up and setting to empty string
      if ( null == entityId )
        entityId = "";
      if ( null == entityTypeDef )
        entityTypeDef = "";
    }
    try
    {
      // Files and directories produce different audit events; any non-file entry is audited as a
      // default-versioning change.
      if ( xEntry instanceof FileSystemFile )
        WebDAVEvents.enabledVersioningOnEntity( entityPath,
                                        getShortPrincipalID(),
                                        entityId,
                                        entityTypeDef,
                                        shouldBeVersioned );
      else
        WebDAVEvents.updatedDefaultVersioningOnEntity( entityPath,
                                        getShortPrincipalID(),
                                        entityId,
                                        entityTypeDef,
                                        shouldBeVersioned);
    }
    catch (AuditingException ae)
    {
      log.error("Auditing versioing for: " + entityPath, ae);
    }
  }

  /** Check if directory is has default versioning under this folder.
  *
  * @see <code>getDefaultVersioning( FileSystemDirectory )</code>.
  *
  * @param entityPath The path of the directory
  * @return boolean true if default versioning is in effect for this entity.
  * @throws WebDAVException When the specified entity is not a directory or
  *                         can't be read.
  */
  public boolean getDefaultVersioning( String entityPath )
    throws WebDAVException
  {
    Context context = getContext();

    try
    {
      FileSystemEntry entry = getFileSystemEntry( entityPath, context );
      // This WebDAVException is thrown inside the try and is not caught by the BridelinException
      // branch.
      if ( !( entry instanceof FileSystemDirectory ) )
        throw new WebDAVException("Entity isn't a container: " + entityPath );

      // Delegates to the overload taking a FileSystemDirectory; its result is returned before the
      // context is released.
      return getDefaultVersioning( (FileSystemDirectory)entry );
    }
    catch( BridelinException e )
    {
      throw new WebDAVException("", e );
    }
    finally
    {
      releaseContext(context);
    }
  }
}
