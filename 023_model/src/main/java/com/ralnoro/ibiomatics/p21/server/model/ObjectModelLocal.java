/*
 * Declares the local business contract of the ObjectModel session bean, used by callers in the
 * same container through ObjectModelLocalHome. It carries the same entity, type-definition,
 * versioning, locking, checkout, ownership, trashcan and signing operations as the remote
 * ObjectModel interface, with the same parameters and return types. No method here declares
 * RemoteException, because an EJBLocalObject's methods must not. The remote and local methods have
 * to stay in step with the single bean class that implements both.
 */
package com.ralnoro.ibiomatics.p21.server.model;

import com.ralnoro.ibiomatics.common.exception.RecursiveServerException;

import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Interface for the ObjectModelBean EJB
 *
 *
 */
public interface ObjectModelLocal extends javax.ejb.EJBLocalObject
{
  /**
   * The plain and isSpecialCopy copy forms declare only ObjectModelException, so a local caller
   * never handles RecursiveServerException for a copy.
   */
  public boolean         copyEntityByPath(String sourceFullPath, String targetFullPath) throws ObjectModelException;
  public boolean         copyEntityByPath(String sourceFullPath, String targetFullPath, boolean isSpecialCopy) throws ObjectModelException;
  public Document        createEntityByFileExtension(String extension) throws ObjectModelException;
  public Document        createEntityByName(String itemName) throws ObjectModelException;
  /**
   * Only deleteEntityByPath, moveEntityByPath and saveEntity add RecursiveServerException to their
   * throws clauses in this interface.
   */
  public boolean         deleteEntityByPath(String fullPath) throws ObjectModelException, RecursiveServerException;
  public boolean         entityExistsByPath(String entityPath) throws ObjectModelException;
  public Document        getAllTypeDefs() throws ObjectModelException;
  public Document        getAllowableChildTypes() throws ObjectModelException;
  public Document        getAllowableChildTypesByName(String typeDefName) throws ObjectModelException;
  public String[]        getAllowableParentTypesByName(String name) throws ObjectModelException;
  public String          getCheckedOutBy(String path) throws ObjectModelException;
  public Document        getChildren(String parentName) throws ObjectModelException;
  public Document        getChildren(String parentName, boolean usePermissions) throws ObjectModelException;
  public String          getConfigurationProperty(String propertyName) throws ObjectModelException;
  public Document        getContainerTypeDefs() throws ObjectModelException;
  public Document        getDefaultContainerTypeDef( ) throws ObjectModelException;
  public Document        getDefaultFileTypeDef( ) throws ObjectModelException;
  public Document        getDefaultTypeDef(  boolean isContainer ) throws ObjectModelException;
  public boolean         getDefaultVersioningByPath(String entityPath) throws ObjectModelException;
  public java.util.List  getDesignatedSigners(String path) throws ObjectModelException;
  public String          getEntityIdFromPath(String path) throws ObjectModelException;
  public String          getEntityPathFromId(String entityId) throws ObjectModelException;
  public Document        getEntityPropsByPath(String path) throws ObjectModelException;
  /**
   * As in the remote interface, a null second argument selects the String version overload, since
   * a null literal cannot convert to boolean.
   */
  public Document        getEntityPropsByPath(String entityFullPath, String version) throws ObjectModelException;
  public Document        getEntityPropsByPath(String entityFullPath, boolean usePermissions) throws ObjectModelException;
  public Document        getEntityPropsByPath(String entityFullPath, String version, boolean usePermissions) throws ObjectModelException;
  public Document        getEntitySignatures(String path) throws ObjectModelException;
  public Document        getEntitySignaturesById(String identifier) throws ObjectModelException;
  public Document        getEntitySignaturesForVersion(String entityPath, String version) throws ObjectModelException;
  public boolean         getEntityVersionToFile(String entityPath, String version, String destinationPath)  throws ObjectModelException;
  public boolean         getEntityVersionToTempFile(String entityPath, String version, String fileToCreate) throws ObjectModelException;
  public boolean         getEntityVersioningByPath(String entityPath) throws ObjectModelException;
  public Document        getEntityVersionsByPath(String entityPath) throws ObjectModelException;
  public java.util.List  getHaveSigned(String path) throws ObjectModelException;
  public Document        getImmediateChildrenByPath(String parentName) throws ObjectModelException;
  public int             getLatestVersionNumber(String entityPath) throws ObjectModelException;
  /**
   * getMonikerFromPath, getPathFromMoniker and getTypeDefNameByFileExtension have no throws clause
   * here, so local callers need no try block for checked exceptions when they call them.
   */
  public String          getMonikerFromPath(String path);
  public String          getOwner(String path, boolean usePermissions) throws ObjectModelException;
  public String          getPathFromMoniker(String moniker);
  public Document        getSignableTypeDefs() throws ObjectModelException;
  public Document        getSignatureReasons() throws ObjectModelException;
  public String          getSigningStatus(String path) throws ObjectModelException;
  public Element         getSpecialCopyConfiguration(String myExtension) throws ObjectModelException;
  /**
   * getTemporaryAreaRoot appears only in the local interface, so remote clients cannot call it; it
   * declares no checked exceptions.
   */
  public String          getTemporaryAreaRoot();
  public String          getTrashcanPath(String path) throws ObjectModelException;
  public List            getTypeAttributes() throws ObjectModelException;
  public Document        getTypeDefI18nByName(String itemName) throws ObjectModelException;
  public Document        getTypeDefLayoutByName(String itemName) throws ObjectModelException;
  public String          getTypeDefNameByFileExtension(String extension);
  public Document        getTypeDefPropertiesByName(String name) throws ObjectModelException;
  public Document        getTypeDefValidationSchemaByName(String name) throws ObjectModelException;
  public boolean         hasActiveSigningSession(String sessionId) throws ObjectModelException;
  public boolean         isCheckedOut(String path)  throws ObjectModelException;
  public boolean         isContainerTypeDef(String typeDefName) throws ObjectModelException;
  public boolean         isDeleteable(String path) throws ObjectModelException;
  public boolean         isEntityLockedByPath(String entityPath) throws ObjectModelException;
  public String          isEntitySigned(String path) throws ObjectModelException;
  public String          isEntitySigned(String path, String entityId) throws ObjectModelException;
  public String          isEntitySignedById(String entityId) throws ObjectModelException;
  public boolean         isReadable(String path) throws ObjectModelException;
  public boolean         isWriteable(String path) throws ObjectModelException;
  /**
   * loadEntities returns a raw List, so elements come back untyped and each must be cast by the
   * caller.
   */
  public java.util.List  loadEntities(org.jdom.Document entities, String path) throws ObjectModelException;
  public boolean         lockEntityByPath(String entityPath, int lockType) throws ObjectModelException;
  public boolean         moveEntityByPath(String sourceFullPath, String targetFullPath) throws ObjectModelException, RecursiveServerException;
  public void            resetEntityByTypeName(String path, String newType) throws ObjectModelException;
  public String          saveEntity(org.jdom.Document entityDoc, java.io.File source) throws ObjectModelException, RecursiveServerException;
  public boolean         setDefaultVersioningByPath(String entityPath, boolean versionable, boolean recursive) throws ObjectModelException;
  public void            setDesignatedSigners( String path, java.util.List designatedSigners) throws ObjectModelException;
  public boolean         setEntityVersioningByPath(String entityPath, boolean versioning) throws ObjectModelException;
  /**
   * The array overload answers with a String[][] instead of the single boolean returned by the
   * one-path form.
   */
  public String[][]      setEntityVersioningByPath(String []entityPaths, boolean versioning) throws ObjectModelException;
  public void            setOwner( String path, String owner, int depth, boolean usePermissions) throws ObjectModelException;
  public Document        signEntities(Document signRequest, String storePass, String keyPass, String sessionId) throws ObjectModelException;
  /**
   * The keystore is passed as a raw byte array together with its passwords and alias, and the
   * sessionId given here is the same kind of value that signEntities, hasActiveSigningSession and
   * stopSigningSession take.
   */
  public boolean         startSigningSession( byte []keyStore, String storePass, String keyPass, String alias, String sessionId) throws ObjectModelException;
  public void            stopSigningSession( String sessionId) throws ObjectModelException;
  public void            undoCheckout(String path)  throws ObjectModelException;
  public boolean         unlockEntityByPath(String entityPath) throws ObjectModelException;
  public Document        verifySignatures(Document signRequest) throws ObjectModelException;
  public void            checkout(String path) throws ObjectModelException;
  public void            checkin(String path) throws ObjectModelException;
  /**
   * The two-argument checkin takes keepCheckedOut, while checkout and undoCheckout accept nothing
   * but the path.
   */
  public void            checkin(String path, boolean keepCheckedOut) throws ObjectModelException;
  public void            changeTrashcan(String entityPath, String trashcanPath, int depth) throws ObjectModelException;


}//end interface ObjectModelLocal
