package com.ralnoro.ibiomatics.p21.server.scc;

import com.ralnoro.ibiomatics.common.exception.RecursiveServerException;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.ejb.EJBObject;

import org.jdom.Document;

/**
 * SCCObjectModel declares business methods specified in its implementation
 * class.
 */
public interface SCCObjectModel extends EJBObject {

    public boolean copyEntityByPath(String pSourceEntityPath,
            String pTargetEntityPath, String entityType, boolean isSpecialPaste)
            throws SCCObjectModelException, java.rmi.RemoteException;

    public Document createConcreteObject(String standardObjectPath)
            throws SCCObjectModelException, java.rmi.RemoteException;

    public boolean deleteEntityByPath(String pEntityPath, String entityType)
            throws SCCObjectModelException, RecursiveServerException, java.rmi.RemoteException;

    public Document getActiveAssignmentsByUsername(String startPath,
                                                   String username, int pDepth)
                              throws SCCObjectModelException, java.rmi.RemoteException;

    public Hashtable getAddLocks()
            throws SCCObjectModelException, java.rmi.RemoteException;

    public Document getAllAssignments(String pStartLocation, int pDepth)
            throws SCCObjectModelException, java.rmi.RemoteException;

    public Document getAssignmentsByUsername(String startPath,
            String username, int pDepth) throws SCCObjectModelException,
            java.rmi.RemoteException;

    public Document getChildren(String pEntityPath)
            throws SCCObjectModelException, java.rmi.RemoteException;

    public int getConcreteObjectCount(String pTypeName)
            throws SCCObjectModelException, java.rmi.RemoteException;

    public String[] getConcreteObjects(String pTypeName)
            throws SCCObjectModelException, java.rmi.RemoteException;

    /*
     * If Server restart fails, there may be remaining delete locks in the
     * database some were added in delete transaction);
     */
    public Hashtable getDeleteLocks() throws SCCObjectModelException,
            java.rmi.RemoteException;

    public String getEntityIdFromPath(String pPath, int pEntityType)
            throws SCCObjectModelException, java.rmi.RemoteException;

    public String getEntityPathFromId(String pEntityId)
            throws SCCObjectModelException, java.rmi.RemoteException;

    public String getEntityPathFromId(String pEntityId, int pEntityType)
            throws SCCObjectModelException, java.rmi.RemoteException;

    /**
     * Tests Folder paths for those that hasUserDocuments.
     *
     * @param paths
     *                  a vector containing tree paths strings for the
     *                  folder items.
     * @param includeChildren
     *                  a boolean that determines if the result should
     *                  return information for the children of the paths.
     * @return a hashtable containing the entity path as the key and
     *         Boolean(true) as the value.
     */
    public java.util.Hashtable getHasDocuments(Vector paths,
            boolean includeChildren) throws SCCObjectModelException,
            java.rmi.RemoteException;

    /*
     * If Server restart fails, there may be remaining object locks in the
     * database (some were added in transactions that later failed);
     */
    public Vector getObjectLocks() throws SCCObjectModelException,
            java.rmi.RemoteException;

    public String getPlural(String pSingular) throws SCCObjectModelException,
            java.rmi.RemoteException;

    public String[] getSignoffableObjectTypes() throws SCCObjectModelException,
            java.rmi.RemoteException;

    public String getStandardObject(String pObjectName)
            throws SCCObjectModelException, java.rmi.RemoteException;

    public String getStandardTypeDef(String pTypeName)
            throws SCCObjectModelException, java.rmi.RemoteException;

    public Hashtable getStatefulChildren(String pEntityPath, boolean includeMe, boolean hasPersonae)
            throws SCCObjectModelException, java.rmi.RemoteException;

    public String[] getStatefulObjectTypes() throws SCCObjectModelException,
            java.rmi.RemoteException;

    /*
     * If Server restart fails, there may be remaining tree locks in the
     * database (some were added in transactions that later failed); these will
     * have been added by threads now dead
     */
    public Vector getTreeLocks() throws SCCObjectModelException,
            java.rmi.RemoteException;

    public boolean isRecursiveDeleteable(String pEntityPath)
            throws SCCObjectModelException, java.rmi.RemoteException;

    public boolean isRecursiveDeleteable(String pEntityPath,
            Vector pForceSignoffObjects) throws SCCObjectModelException,
            java.rmi.RemoteException;

    public boolean moveEntityByPath(String pSourceEntityPath,
            String pTargetEntityPath, String objectType)
            throws SCCObjectModelException, RecursiveServerException, java.rmi.RemoteException;

    public Document performAssignments(Document pAssignments)
            throws SCCObjectModelException, java.rmi.RemoteException;

    /**
     * Removes the locks held in the database, so that the locks of a failed
     * transaction are released.
     */
    public void removeLocks() throws SCCObjectModelException,
            java.rmi.RemoteException;

    public String saveEntity(Document pEntity, File pFile)
            throws SCCObjectModelException, RecursiveServerException, java.rmi.RemoteException;

}
