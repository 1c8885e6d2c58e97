package com.ralnoro.ibiomatics.p21.server.scc;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Paths are slash-separated strings with "/" as the root; a level counts how many parent steps
 * above the path are also taken.
 */
public interface LockInterface{

	/**
	 * Locks an object and its parents up to
	 * the given level against conflicting
	 * operations.
	 */
    public boolean lockObject(String path, int level) throws LockException;
    
	/**
	 * Unlock an object.
	 */
    public boolean unLockObject(String path, int level);

    /**
	 * Locks a tree and its parents up to
	 * the given level against conflicting
	 * operations.
	 */
    public boolean lockTree(String path, int level) throws LockException;
    
	/**
	 * Unlock a tree.
	 */
    public boolean unLockTree(String path, int level);

	/**
	 * Locks a tree and an object together
	 * against conflicting operations.
	 */
    public boolean lockTreeAndObject(String pathForTree, int levelForTree, String path, int level) throws LockException;
    
	/**
	 * Unlock a tree and the object that is under this tree.
	 */
    public boolean unLockTreeAndObject(String pathForTree, int levelForTree, String path, int level);

    /**
	 * Get treeLocks.
	 */
    public Vector getTreeLocks();

    /**
	 * Get objectLocks.
	 */
    public Vector getObjectLocks();
    
    /**
	 * Remove all locks. 
	 */
    public void removeLocks();
    
	/**
	 * The lockForAdd method against 
	 * access from conflicting
	 * operations
	 */
    public boolean lockForAdd(String path, String action) throws LockException;
    
	/**
	 * The lockForDelete method against 
	 * access from conflicting
	 * operations
	 */
    public boolean lockForDelete(String path, String action) throws LockException;
    
	/**
	 *  Release an AddLock on a path
	 */
    public boolean releaseAddLock(String path);
    
	/**
	 *  Release a DeleteLock on a path
	 */
    public boolean releaseDeleteLock(String path);

    /**
	 * Get addLocks.
	 */
    public Hashtable getAddLocks();
    
	/**
	 * Get deleteLocks.
	 */
    public Hashtable getDeleteLocks();
    

}
