/*
 * Declares the remote business contract of the ObjectModel session bean, which clients obtain from
 * ObjectModelHome.create() and call through RMI. The operations create, save, copy, move and
 * delete entities addressed by path, read their properties, children, versions, owners and type
 * definitions, manage locks, checkout and trashcan settings, and run electronic signing. Results
 * come back as JDOM Documents, booleans, strings or raw Lists. Every method declares
 * RemoteException, which EJBObject requires of remote methods. ObjectModelLocal declares the same
 * operations plus getTemporaryAreaRoot, so a signature change here normally needs the matching
 * change there and in the bean class that implements both.
 */
package com.ralnoro.ibiomatics.p21.server.model;

import com.ralnoro.ibiomatics.common.exception.RecursiveServerException;

import java.rmi.RemoteException;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Interface for the Object Model
 *
 *
 */
public interface ObjectModel extends javax.ejb.EJBObject
{
  /**
   * Neither copy form declares RecursiveServerException, unlike delete, move and save, so copy
   * failures reach the caller only as ObjectModelException or RemoteException.
   */
  public boolean         copyEntityByPath(String sourceFullPath, String targetFullPath) throws ObjectModelException, RemoteException;
  /**
   * The two-argument form makes a plain copy; pass isSpecialCopy true to copy with the type
   * definitions' default attribute values and permission setting.
   */
  public boolean         copyEntityByPath(String sourceFullPath, String targetFullPath, boolean isSpecialCopy)  throws ObjectModelException, RemoteException;
  public Document        createEntityByFileExtension(String extension) throws ObjectModelException, RemoteException;
  public Document        createEntityByName(String itemName) throws ObjectModelException, RemoteException;
  /**
   * deleteEntityByPath, moveEntityByPath and saveEntity are the only methods here that declare
   * RecursiveServerException, so callers of these three must catch or rethrow that checked type as
   * well as ObjectModelException.
   */
  public boolean         deleteEntityByPath(String fullPath) throws ObjectModelException, RecursiveServerException, RemoteException;
  public boolean         entityExistsByPath(String entityPath) throws ObjectModelException, RemoteException;
  public Document        getAllTypeDefs() throws ObjectModelException, RemoteException;
  public Document        getAllowableChildTypes() throws ObjectModelException, RemoteException;
  public Document        getAllowableChildTypesByName(String typeDefName) throws ObjectModelException, RemoteException;
  public String[]        getAllowableParentTypesByName(String name) throws ObjectModelException, RemoteException;
  public String          getCheckedOutBy(String path) throws ObjectModelException, RemoteException;
  public Document        getChildren(String parentName) throws ObjectModelException, RemoteException;
  /**
   * The single-argument getChildren has an overload that adds a usePermissions flag, and
   * getEntityPropsByPath has the same pairing, while getOwner and setOwner require the flag on
   * every call.
   */
  public Document        getChildren(String parentName, boolean usePermissions) throws ObjectModelException, RemoteException;
  public String          getConfigurationProperty(String propertyName) throws ObjectModelException, RemoteException;
  public Document        getContainerTypeDefs() throws ObjectModelException, RemoteException;
  public Document        getDefaultContainerTypeDef( ) throws ObjectModelException, RemoteException;
  public Document        getDefaultFileTypeDef( ) throws ObjectModelException, RemoteException;
  public Document        getDefaultTypeDef(  boolean isContainer ) throws ObjectModelException, RemoteException;
  public boolean         getDefaultVersioningByPath(String entityPath) throws ObjectModelException, RemoteException;
  /**
   * getDesignatedSigners, getHaveSigned, getTypeAttributes and loadEntities return a raw
   * java.util.List, so this contract fixes no element type and callers must cast each element;
   * setDesignatedSigners accepts the same raw type.
   */
  public java.util.List  getDesignatedSigners(String path) throws ObjectModelException, RemoteException;
  public String          getEntityIdFromPath(String path) throws ObjectModelException, RemoteException;
  /**
   * The parameter is an entity identifier; it is the inverse of
   * getEntityIdFromPath.
   */
  public String          getEntityPathFromId(String entityId) throws ObjectModelException, RemoteException;
  /**
   * Because a boolean can never be null, a call such as getEntityPropsByPath(p, null) binds to the
   * String version overload rather than the usePermissions one; the four-parameter form takes both
   * values at once.
   */
  public Document        getEntityPropsByPath(String path) throws ObjectModelException, RemoteException;
  public Document        getEntityPropsByPath(String entityFullPath, String version) throws ObjectModelException, RemoteException;
  public Document        getEntityPropsByPath(String entityFullPath, boolean usePermissions) throws ObjectModelException, RemoteException;
  public Document        getEntityPropsByPath(String entityFullPath, String version, boolean usePermissions) throws ObjectModelException, RemoteException;
  public Document        getEntitySignatures(String path) throws ObjectModelException, RemoteException;
  public Document        getEntitySignaturesById(String identifier) throws ObjectModelException, RemoteException;
  public Document        getEntitySignaturesForVersion(String entityPath, String version) throws ObjectModelException, RemoteException;
  /**
   * The two version-to-file methods share the same three-String shape, so passing arguments in the
   * wrong order or calling one in place of the other still compiles. The version goes in as a
   * String while getLatestVersionNumber returns an int, so a caller converts it first, for example
   * 3 to "3".
   */
  public boolean         getEntityVersionToFile(String entityPath, String version, String destinationPath)  throws ObjectModelException, RemoteException;
  public boolean         getEntityVersionToTempFile(String entityPath, String version, String fileToCreate) throws ObjectModelException, RemoteException;
  public boolean         getEntityVersioningByPath(String entityPath) throws ObjectModelException, RemoteException;
  public Document        getEntityVersionsByPath(String entityPath) throws ObjectModelException, RemoteException;
  public java.util.List  getHaveSigned(String path) throws ObjectModelException, RemoteException;
  public Document        getImmediateChildrenByPath(String parentName) throws ObjectModelException, RemoteException;
  public int             getLatestVersionNumber(String entityPath) throws ObjectModelException, RemoteException;
  /**
   * getMonikerFromPath, getPathFromMoniker and getTypeDefNameByFileExtension declare only
   * RemoteException, so no checked ObjectModelException can come out of them.
   */
  public String          getMonikerFromPath(String path) throws RemoteException;
  public String          getOwner(String path, boolean usePermissions) throws ObjectModelException, RemoteException;
  public String          getPathFromMoniker(String moniker) throws RemoteException;
  public Document        getSignableTypeDefs() throws ObjectModelException, RemoteException;
  public Document        getSignatureReasons() throws ObjectModelException, RemoteException;
  public String          getSigningStatus(String path) throws ObjectModelException, RemoteException;
  public Element         getSpecialCopyConfiguration(String myExtension) throws ObjectModelException, RemoteException;
  public String          getTrashcanPath(String path) throws ObjectModelException, RemoteException;
  public List            getTypeAttributes() throws ObjectModelException, RemoteException;
  public Document        getTypeDefI18nByName(String itemName) throws ObjectModelException, RemoteException;
  public Document        getTypeDefLayoutByName(String itemName) throws ObjectModelException, RemoteException;
  public String          getTypeDefNameByFileExtension(String extension) throws RemoteException;
  public Document        getTypeDefPropertiesByName(String name) throws ObjectModelException, RemoteException;
  public Document        getTypeDefValidationSchemaByName(String name) throws ObjectModelException, RemoteException;
  public boolean         hasActiveSigningSession(String sessionId) throws ObjectModelException, RemoteException;
  public boolean         isCheckedOut(String path)  throws ObjectModelException, RemoteException;
  public boolean         isContainerTypeDef(String typeDefName) throws ObjectModelException, RemoteException;
  public boolean         isDeleteable(String path) throws ObjectModelException, RemoteException;
  public boolean         isEntityLockedByPath(String entityPath) throws ObjectModelException, RemoteException;
  /**
   * The isEntitySigned forms and getSigningStatus return a String rather than a boolean, so
   * callers must examine the returned text instead of testing it as a flag.
   */
  public String          isEntitySigned(String path) throws ObjectModelException, RemoteException;
  public String          isEntitySigned(String path, String entityId) throws ObjectModelException, RemoteException;
  public String          isEntitySignedById(String entityId) throws ObjectModelException, RemoteException;
  public boolean         isReadable(String path) throws ObjectModelException, RemoteException;
  public boolean         isWriteable(String path) throws ObjectModelException, RemoteException;
  public java.util.List  loadEntities(org.jdom.Document entities, String path) throws ObjectModelException, RemoteException;
  /**
   * lockType is an unconstrained int at this level; this interface defines no allowed values for
   * it.
   */
  public boolean         lockEntityByPath(String entityPath, int lockType) throws ObjectModelException, RemoteException;
  public boolean         moveEntityByPath(String sourceFullPath, String targetFullPath) throws ObjectModelException, RecursiveServerException, RemoteException;
  public void            resetEntityByTypeName(String path, String newType) throws ObjectModelException, RemoteException;
  public String          saveEntity(org.jdom.Document entityDoc, java.io.File source) throws ObjectModelException, RecursiveServerException, RemoteException;
  public boolean         setDefaultVersioningByPath(String entityPath, boolean versionable, boolean recursive) throws ObjectModelException, RemoteException;
  public void            setDesignatedSigners( String path, java.util.List designatedSigners) throws ObjectModelException, RemoteException;
  public boolean         setEntityVersioningByPath(String entityPath, boolean versioning) throws ObjectModelException, RemoteException;
  /**
   * The array overload returns a String[][] instead of one boolean, so a batch call reports its
   * outcome through a two-dimensional table of strings.
   */
  public String[][]      setEntityVersioningByPath(String []entityPaths, boolean versioning) throws ObjectModelException, RemoteException;
  /**
   * setOwner and changeTrashcan both take an int depth whose range this interface does not limit.
   */
  public void            setOwner( String path, String owner, int depth, boolean usePermissions) throws ObjectModelException, RemoteException;
  /**
   * A sessionId String is the only parameter that links signEntities, startSigningSession,
   * hasActiveSigningSession and stopSigningSession. The store and key passwords appear in both
   * startSigningSession and signEntities.
   */
  public Document        signEntities(Document signRequest, String storePass, String keyPass, String sessionId) throws ObjectModelException, RemoteException;
  public boolean         startSigningSession( byte []keyStore, String storePass, String keyPass, String alias, String sessionId) throws ObjectModelException, RemoteException;
  public void            stopSigningSession( String sessionId) throws ObjectModelException, RemoteException;
  public void            undoCheckout(String path)  throws ObjectModelException, RemoteException;
  public boolean         unlockEntityByPath(String entityPath) throws ObjectModelException, RemoteException;
  /**
   * verifySignatures takes and returns a Document just as signEntities does, but it needs no
   * session id, password or key.
   */
  public Document        verifySignatures(Document signRequest) throws ObjectModelException, RemoteException;
  /**
   * checkout takes only the path, and checkin has an overload that adds keepCheckedOut.
   */
  public void            checkout(String path) throws ObjectModelException, RemoteException;
  public void            checkin(String path) throws ObjectModelException, RemoteException;
  public void            checkin(String path, boolean keepCheckedOut) throws ObjectModelException, RemoteException;
  public void            changeTrashcan(String entityPath, String trashcanPath, int depth) throws ObjectModelException, RemoteException;

}//end interface ObjectModel
