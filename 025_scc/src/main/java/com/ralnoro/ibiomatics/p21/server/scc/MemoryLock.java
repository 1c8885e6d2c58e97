package com.ralnoro.ibiomatics.p21.server.scc;

import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>The MemoryLock class keeps object, tree,
 * add and delete locks on entity paths in memory.
 * </p>
 */
public class MemoryLock implements LockInterface {

    private Vector treeLocks = new Vector();
    private Vector objectLocks = new Vector();
    
    /**
     * One shared instance per class loader, so all callers of getLockImpl see the same lock state.
     */
    private static LockInterface memoryLockSingleton = new MemoryLock();
    
    //for add and delete locks
    private Hashtable addLocks = new Hashtable();
    private Hashtable deleteLocks = new Hashtable();
	
	// Log is used to send log messages
    private static Log log = LogFactory.getLog(MemoryLock.class.getName());

    public static LockInterface getLockImpl() {
        return memoryLockSingleton;
    }

    public Vector getTreeLocks() {
        // Returns a snapshot copy, so callers can iterate without holding the monitor, but the
        // copy may already be stale.
        return (Vector) treeLocks.clone();
    }

    public Vector getObjectLocks() {
        return (Vector) objectLocks.clone();
    }
    
    
    public synchronized void removeTreeLocks() {
        this.treeLocks = new Vector();
    }
    
    public synchronized void removeObjectLocks() {
        this.objectLocks = new Vector();
    }
    
    /**
     * Clears every lock of every owner at once; it is meant for a reset, not for releasing one
     * caller's locks.
     */
    public synchronized void removeLocks() {
        removeTreeLocks();
        removeObjectLocks();
        removeAddLocks();
        removeDeleteLocks();
    }
    
    /********************************************
     * Method: lockObject
     * @param: path
     * @param: level defines how many levels of
     *              parents to lock
     * @return: boolean
     ********************************************/
    public synchronized boolean lockObject(String path, int level) throws LockException {
        if (log.isDebugEnabled())
            log.debug(">>> lockObject " + path + " " + this.objectLocks.size());

        lockObject_internal(path, level);
    
        if (log.isDebugEnabled())
            log.debug("<<< lockObject " + this.objectLocks.size());
    
        return true;
    }
    
    /********************************************
     * Method: unLockObject
     * @param: path
     * @param: level defines how many levels of
     *              parents to unlock
     * @return: boolean
     ********************************************/
    public synchronized boolean unLockObject(String path, int level) {
        if (log.isDebugEnabled())
            log.debug(">>> unLockObject " + path + " " + this.objectLocks.size());
    
        unLockObject_internal(path, level);

        if (log.isDebugEnabled())
            log.debug("<<< unLockObject " + this.objectLocks.size());
    
        return true;
    }
    
    /********************************************
     * Method: lockTree
     * @param: path
     * @param: level defines how many levels of
     *              parents to lock
     * @return: boolean
     ********************************************/
    public synchronized boolean lockTree(String path, int level) throws LockException {
        if (log.isDebugEnabled())
            log.debug(">>> lockTree " + path + " " + this.treeLocks.size());

        lockTree_internal(path, level);
    
        if (log.isDebugEnabled())
            log.debug("<<< lockTree " + this.treeLocks.size());
    
        return true;
    }
    
    /********************************************
     * Method: unLockTree
     * @param: path
     * @param: level defines how many levels of
     *              parents to unlock
     * @return: boolean
     ********************************************/
    public synchronized boolean unLockTree(String path, int level) {
        if (log.isDebugEnabled())
            log.debug(">>> unLockTree " + path + " " + this.treeLocks.size() + " " + this.objectLocks.size());
            
        unLockTree_internal(path, level);
    
        if (log.isDebugEnabled())
            log.debug("<<< unLockTree " + this.treeLocks.size() + " " + this.objectLocks.size());
            
        return true;
    }
    
    /********************************************
     * Method: lockTreeAndObject
     * @param: pathForTree
     * @param: levelForTree defines how many levels of
     *              parents to lock for tree
     * @param: path
     * @param: level defines how many levels of
     *              parents to lock for object
     * @return: boolean
     ********************************************/
    public synchronized boolean lockTreeAndObject(String pathForTree, int levelForTree, String path, int level) throws LockException {
        if (log.isDebugEnabled())
            log.debug(">>> lockTreeAndObject " + this.treeLocks.size() + " " + this.objectLocks.size());
            
        // The tree lock is taken first; if the object lock then fails, the tree lock is undone so
        // that the pair is all or nothing.
        lockTree_internal(pathForTree, levelForTree);
        
        try {
            lockObject_internal(path, level);
        }
        catch(LockException e) {
            unLockTree_internal(pathForTree, levelForTree);
            throw e;
        }
        
        if (log.isDebugEnabled())
            log.debug("<<< lockTreeAndObject " + this.treeLocks.size() + " " + this.objectLocks.size());
    
        return true;
    }
    
    /********************************************
     * Method: unLockTreeAndObject
     * @param: pathForTree
     * @param: levelForTree defines how many levels of
     *              parents to unlock for tree
     * @param: path
     * @param: level defines how many levels of
     *              parents to unlock for object
     * @return: boolean
     ********************************************/
    public synchronized boolean unLockTreeAndObject(String pathForTree, int levelForTree, String path, int level) {
        if (log.isDebugEnabled())
            log.debug(">>> unLockTreeAndObject " + this.treeLocks.size() + " " + this.objectLocks.size());

        // Unlocking never fails, so no rollback is needed here.
        unLockTree_internal(pathForTree, levelForTree);

        unLockObject_internal(path, level);
            
        if (log.isDebugEnabled())
            log.debug("<<< unLockTreeAndObject " + this.treeLocks.size() + " " + this.objectLocks.size());
        
        return true;
    }
    
    /********************************************
     * Method: lockObject_internal
     * @param: path
     * @param: level defines how many levels of
     *              parents to lock
     ********************************************/
    private void lockObject_internal(String path, int level) throws LockException {
    	// The first pass only checks, so a conflict halfway up the chain leaves nothing half
    	// locked. For example, "/a/b/c" with level 2 checks "/a/b/c", "/a/b" and "/a"; the parents
    	// are checked against tree locks only, as their object entries may be shared.
    	String tmpPath = path;
        for (int i=0; i<=level; i++) {
        	if (i == 0 ? isLocked(tmpPath) : isLockedByTreeLock(tmpPath))
        		throw new LockException("Entity "+ path+" is locked");
            
            // The walk stops at the root even if level asks for more steps, because the root has
            // no parent.
            if (tmpPath.equals("/")){
                break;
            }
 
            tmpPath = SCCUtils.getParent(tmpPath);
           
       }

        tmpPath = path;
        for (int i=0; i<=level; i++) {
            // Object locks are list entries, not a set, so two holders of the same parent each add
            // an entry and each removal takes away only one.
            lockObject(tmpPath);
            
            if (tmpPath.equals("/")){
                break;
            }
 
            tmpPath = SCCUtils.getParent(tmpPath);
       }
    }
    
    /********************************************
     * Method: unLockObject_internal
     * @param: path
     * @param: level defines how many levels of
     *              parents to unlock
     ********************************************/
    private void unLockObject_internal(String path, int level) {
    	String tmpPath = path;

        // unLock the object and its parents up to the given level
        for (int i=0; i<=level; i++) {
            // Removes one matching entry per path, which balances one earlier lock on it;
            // unlocking a path that was never locked does nothing.
            unLockObject(tmpPath);

            if (tmpPath.equals("/")){
                break;
            }
 
            tmpPath = SCCUtils.getParent(tmpPath);
        }
    }
    
    /********************************************
     * Method: lockTree_internal
     * @param: path
     * @param: level defines how many levels of
     *              parents to lock
     ********************************************/
    private void lockTree_internal(String path, int level) throws LockException {
    	String tmpPath = path;

        // check the entity and its parents up to the given level
        for (int i=0; i<=level; i++) {
        	if (isLocked(tmpPath))
        		throw new LockException("Entity "+ path+" is locked");
       		 
        	if (tmpPath.equals("/")){
                break;
            }

            tmpPath = SCCUtils.getParent(tmpPath);
        }
        
        // no child of the entity may be locked
        if (isChildrenLocked(path))
    		throw new LockException("Children of the entity "+ path+" is locked");
    
        this.treeLocks.addElement(path);
            
        // lock the parents up to the given level
        tmpPath = path;
        // Uses level steps rather than level + 1 here because the path itself is held by the tree
        // lock; level 0 takes no parent locks.
        for (int i=0; i<level; i++) {
            tmpPath = SCCUtils.getParent(tmpPath);
            lockObject(tmpPath);
            if (tmpPath.equals("/")) {
                break;
            }
       }
    }
    
    /********************************************
     * Method: unLockTree_internal
     * @param: path
     * @param: level defines how many levels of
     *              parents to unlock
     ********************************************/
    private void unLockTree_internal(String path, int level) {
        if (log.isDebugEnabled())
            log.debug(">>> unLockTree " + path + " " + this.treeLocks.size() + " " + this.objectLocks.size());
            
        // Removes only the first equal entry, which matches the single entry added by
        // lockTree_internal.
        this.treeLocks.removeElement(path);
        
        String tmpPath = path;
        for (int i=0; i<level; i++) {
            tmpPath = SCCUtils.getParent(tmpPath);
            unLockObject(tmpPath);
    
            if (tmpPath.equals("/")) {
                break;
            }
        }

        if (log.isDebugEnabled())
            log.debug("<<< unLockTree " + this.treeLocks.size() + " " + this.objectLocks.size());
    }
    
    /********************************************
     * Method: isLocked
     * @param: path
     * @return: boolean
     ********************************************/
    private boolean isLocked(String path) {

        boolean result = isLockedByObjectLock(path);
        if (!result)
            result = isLockedByTreeLock(path);
        return result;
    }
    
    /********************************************
     * Method: isLockedByObjectLock
     * @param: path
     * @return: boolean
     ********************************************/
    private boolean isLockedByObjectLock(String path) {
        if (this.objectLocks.contains(path)) return true;
        return false;
    }
    
    /********************************************
     * Method: isLockedByTreeLock
     * @param: path
     * @return: boolean
     ********************************************/
    private boolean isLockedByTreeLock(String path) {
        if (this.treeLocks.contains(path)) return true;
       
        // The trailing slash stops a prefix match across sibling names: a lock on "/a" covers
        // "/a/b" but not "/ab".
        String pathWithSlash = (path) + "/";

        for (int i=0; i<this.treeLocks.size(); i++) {
            // A tree lock on "/" covers every path, since the test against "//" would only match
            // the exact path "/".
            String treeLockPath = (String)this.treeLocks.elementAt(i);
            if (treeLockPath.equals("/") || pathWithSlash.startsWith(treeLockPath + "/" ))
                return true;
         }

        return false;
    }
    
    /********************************************
     * Method: lockObject
     * @param: path
     ********************************************/
    private void lockObject(String path) {
         this.objectLocks.addElement(path);
    }
    
    /********************************************
     * Method: unLockObject
     * @param: path
     ********************************************/
    private void unLockObject(String path) {
        this.objectLocks.removeElement(path);
    }

    /********************************************
     * Method: isChildrenLocked
     * @param: path
     * @return: boolean
     ********************************************/
    private boolean isChildrenLocked(String path) {
        boolean result = isChildrenLockedByObjectLock(path);
        if (!result)
            result = isChildrenLockedByTreeLock(path);
        return result;
    }
    
    /********************************************
     * Method: isChildrenLockedByObjectLock
     * @param: path
     * @return: boolean
     ********************************************/
    private boolean isChildrenLockedByObjectLock(String path) {

        String childPath;
        String pathWithSlash = path + "/";
  
        for (int i=0; i<this.objectLocks.size(); i++) {
            // Both sides get a trailing slash, so a lock on the path itself also counts as locked
            // here, not only locks on its descendants.
            childPath = (String)this.objectLocks.elementAt(i) + "/";
            if (childPath.startsWith(pathWithSlash))
                return true;
        }
        return false;
    }
    
    /********************************************
     * Method: isChildrenLockedByTreeLock
     * @param: path
     * @return: boolean
     ********************************************/
    private boolean isChildrenLockedByTreeLock(String path) {

        String childPath;
        String pathWithSlash = path + "/";
  
        for (int i=0; i<this.treeLocks.size(); i++) {
            childPath = (String)this.treeLocks.elementAt(i) + "/";
            if (childPath.startsWith(pathWithSlash))
                return true;
        }
        return false;
    }
    
    
    /*********************************************************
     *  addLocks and deleteLocks count the add and delete    *
     *  operations running on each path                      *
     *********************************************************/
    
    /********************************************
     * Method: getAddLocks
     * @param: none
     * @return: hashtab
     * @desc: gets a copy of the add locks
     ********************************************/
    public Hashtable getAddLocks() {
        // These getters are not synchronized; the Hashtable clone takes its own monitor, so the
        // copy is consistent but unordered.
        return (Hashtable) this.addLocks.clone();
    }
    
    /********************************************
     * Method: getDeleteLocks
     * @param: none
     * @return: hashtab
     * @desc: gets a copy of the delete locks
     ********************************************/
    public Hashtable getDeleteLocks() {
        return (Hashtable) this.deleteLocks.clone();
    }
    
    
    public synchronized void removeAddLocks() {
        this.addLocks = new Hashtable();
    }
    
    public synchronized void removeDeleteLocks() {
        this.deleteLocks = new Hashtable();
    }
    
    /********************************************
     * Method: lockForAdd
     * @param: path
     * @param: action
     * @return: boolean
     * @desc: will add the lock with value to keep
     *        track on how many locks on this path.
     *        Raise LockException if a DeleteLock
     *        on this path is present.
     ********************************************/
    public synchronized boolean lockForAdd(String path, String action) throws LockException {

        if (log.isDebugEnabled())
            log.debug(">>> lockForAdd " + path + " " + this.addLocks.size()+ " -- "+this.deleteLocks.size());

        // check if there is a delete lock on this path
        if (this.deleteLocks.containsKey(path)) {
            throw new LockException("The parent entity " + path + " is locked for "+action + ".");
        }
        
        if (this.addLocks.containsKey(path)) {
            // update the counter
            this.addLocks.put(path, new Integer(((Integer)this.addLocks.get(path)).intValue()+1));
        }
        else {
            this.addLocks.put(path, new Integer(1));
        }
        
        if (log.isDebugEnabled())
            log.debug("<<< lockForAdd " + this.addLocks.size()+ " -- "+this.deleteLocks.size());

        return true;
    }
    
    /********************************************
     * Method: lockForDelete
     * @param: path
     * @param: action
     * @return: boolean
     * @desc: will add the lock with value to keep
     *        track on how many deletes on this
     *        path. Raise LockException if an
     *        AddLock on this path is present.
     ********************************************/
    public synchronized boolean lockForDelete(String path, String action) throws LockException {
        if (log.isDebugEnabled())
            log.debug(">>> lockForDelete " + path + " " + this.addLocks.size()+ " -- "+this.deleteLocks.size());

        // check if there is addLock on this path
        if (this.addLocks.containsKey(path)) {
            throw new LockException("The parent entity " + path + " is locked for "+action + ".");
        }
        
        if (this.deleteLocks.containsKey(path)) {
            // update the counter
            this.deleteLocks.put(path, new Integer(((Integer)this.deleteLocks.get(path)).intValue()+1));
        }
        else {
            this.deleteLocks.put(path, new Integer(1));
        }
 
        if (log.isDebugEnabled())
            log.debug("<<< lockForDelete " + this.addLocks.size()+ " -- "+this.deleteLocks.size());

        return true;
    }
    
    /********************************************
     * Method: releaseAddLock
     * @param: path
     * @return: boolean
     ********************************************/
    public synchronized boolean releaseAddLock(String path){
        if (log.isDebugEnabled())
            log.debug(">>> releaseAddLock " + path + " " + this.addLocks.size()+ " -- "+this.deleteLocks.size());

        if (this.addLocks.containsKey(path)) {
            // update the counter
            int lockValue = ((Integer)this.addLocks.get(path)).intValue();
 
            // A count of 1 removes the key, so containsKey again means that at least one holder is
            // left.
            if (lockValue <= 1) {
                this.addLocks.remove(path);
                }
            else {
                this.addLocks.put(path, new Integer(lockValue - 1));
            }
        }
        else {
            // no lock on this path. This should not happen;
            // just show a message and continue.
            if (log.isDebugEnabled())
				log.debug("The lock " + path + " has been removed. This should not happen.");
        }
        
       if (log.isDebugEnabled())
            log.debug("<<< lockForAdd " + this.addLocks.size()+ " -- "+this.deleteLocks.size());

        return true;
    }
    
    /********************************************
     * Method: releaseDeleteLock
     * @param: path
     * @return: boolean
     ********************************************/
    public synchronized boolean releaseDeleteLock(String path){
        if (log.isDebugEnabled())
            log.debug(">>> releaseDeleteLock " + path + " " + this.addLocks.size()+ " -- "+this.deleteLocks.size());

        if (this.deleteLocks.containsKey(path)) {
            // update the counter
            int lockValue = ((Integer)this.deleteLocks.get(path)).intValue();
 
            // This follows the same counting rule as releaseAddLock: the key is gone once the last
            // delete has finished.
            if (lockValue <= 1) {
                this.deleteLocks.remove(path);
                }
            else {
                this.deleteLocks.put(path, new Integer(lockValue - 1));
            }
        }
        else {
            // no lock on this path. This should not happen;
            // just show a message and continue.
	    if (log.isDebugEnabled())
				log.debug("The lock for " + path + " has been removed. This should not happen.");
         }
       
       if (log.isDebugEnabled())
            log.debug("<<< lockForAdd " + this.addLocks.size()+ " -- "+this.deleteLocks.size());

        return true;
    }

}
