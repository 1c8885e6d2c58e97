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

    public int getConcreteObjectCount(String pathToStandardObject)
            throws SCCObjectModelException, java.rmi.RemoteException;

    public String[] getConcreteObjects(String pathToStandardObject)
            throws SCCObjectModelException, java.rmi.RemoteException;

    /*
     * If Server restart fails, there may be remaining delete locks in the
     * database some were added in delete transaction);
     */
    public Hashtable getDeleteLocks() throws SCCObjectModelException,
            java.rmi.RemoteException;

    public String getEntityIdFromPath(String pPath, int counter)
            throws SCCObjectModelException, java.rmi.RemoteException;

    public String getEntityPathFromId(String pEntityId)
            throws SCCObjectModelException, java.rmi.RemoteException;

    public String getEntityPathFromId(String pEntityId, int counter)
            throws SCCObjectModelException, java.rmi.RemoteException;

    /**
     * Tests Folder paths for those that hasUserDocuments.
     *
     * @param paths
     *                  a vector containing tree paths strings for the
     *                  folder items.
     * @param security
     *                  a boolean that determines if the paths are read
     *                  with the caller's permissions (false: as admin).
     * @return a hashtable containing the entity path as the key and
     *         Boolean(true) as the value.
     */
    public java.util.Hashtable getHasDocuments(Vector paths,
            boolean security) throws SCCObjectModelException,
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

    public String getStandardObject(String pathToConcreteObject)
            throws SCCObjectModelException, java.rmi.RemoteException;

    public String getStandardTypeDef(String pTypeName)
            throws SCCObjectModelException, java.rmi.RemoteException;

    public Hashtable getStatefulChildren(String pEntityPath, boolean recursive, boolean security)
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
            Vector children) throws SCCObjectModelException,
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
