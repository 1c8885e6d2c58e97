package com.ralnoro.ibiomatics.p21.server.scc;

import com.ralnoro.ibiomatics.common.exception.RecursiveServerException;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.ejb.EJBLocalObject;

import org.jdom.Document;

/**
 * SCCObjectModelLocal declares business methods specified in its implementation
 * class.
 */
public interface SCCObjectModelLocal extends EJBLocalObject {

   public boolean copyEntityByPath(String pSourceEntityPath,
         String pTargetEntityPath, String entityType, boolean isSpecialPaste)
         throws SCCObjectModelException;

   public Document createConcreteObject(String standardObjectPath)
         throws SCCObjectModelException;

   public boolean deleteEntityByPath(String pEntityPath, String entityType)
         throws SCCObjectModelException, RecursiveServerException;

   public Document getActiveAssignmentsByUsername(String startPath,
      String username, int pDepth)
         throws SCCObjectModelException;

   public Hashtable getAddLocks() throws SCCObjectModelException;

   public Document getAllAssignments(String pStartLocation, int pDepth)
         throws SCCObjectModelException;

   public Document getAssignmentsByUsername(String startPath,
         String username, int pDepth)
         throws SCCObjectModelException;

   public Document getChildren(String pEntityPath)
         throws SCCObjectModelException;

   public int getConcreteObjectCount(String pathToStandardObject)
         throws SCCObjectModelException;

   public String[] getConcreteObjects(String pathToStandardObject)
         throws SCCObjectModelException;

   /*
    * If Server restart fails, there may be remaining delete locks in the
    * database some were added in delete transaction);
    */
   public Hashtable getDeleteLocks() throws SCCObjectModelException;

   public String getEntityIdFromPath(String pPath, int counter)
         throws SCCObjectModelException;

   public String getEntityPathFromId(String pEntityId)
         throws SCCObjectModelException;

   public String getEntityPathFromId(String pEntityId, int counter)
         throws SCCObjectModelException;

   /**
    * Tests Folder paths for those that hasUserDocuments.
    * 
    * @param paths
    *           a vector containing tree paths strings for the folder items.
    * @param security
    *           a boolean that determines if the paths are read with the
    *           caller's permissions (false: as admin).
    * @return a hashtable containing the entity path as the key and Boolean(true)
    *         as the value.
    */
   public java.util.Hashtable getHasDocuments(Vector paths,
         boolean security) throws SCCObjectModelException;

   /*
    * If Server restart fails, there may be remaining object locks in the
    * database (some were added in transactions that later failed);
    */
   public Vector getObjectLocks() throws SCCObjectModelException;

   public String getPlural(String pSingular) throws SCCObjectModelException;

   public String[] getSignoffableObjectTypes() throws
   SCCObjectModelException;

   public String getStandardObject(String pathToConcreteObject) throws
   SCCObjectModelException;

   public String getStandardTypeDef(String pTypeName)
         throws SCCObjectModelException;

   public Hashtable getStatefulChildren(String pEntityPath, boolean recursive,
         boolean security) throws SCCObjectModelException;

   public String[] getStatefulObjectTypes()
         throws SCCObjectModelException;

   /*
    * If Server restart fails, there may be remaining tree locks in the
    * database (some were added in transactions that later failed); these will
    * have been added by threads now dead
    */
   public Vector getTreeLocks() throws SCCObjectModelException;

   public boolean isRecursiveDeleteable(String pEntityPath)
         throws SCCObjectModelException;

   public boolean isRecursiveDeleteable(String pEntityPath,
         Vector children) throws SCCObjectModelException;

   public boolean moveEntityByPath(String pSourceEntityPath,
         String pTargetEntityPath, String objectType)
         throws SCCObjectModelException, RecursiveServerException;

   public Document performAssignments(Document pAssignments)
         throws SCCObjectModelException;

   /**
    * Removes the locks held in the database, so that the locks of a failed
    * transaction are released.
    */
   public void removeLocks() throws SCCObjectModelException;

   public String saveEntity(Document pEntity, File pFile)
         throws SCCObjectModelException, RecursiveServerException;

}
