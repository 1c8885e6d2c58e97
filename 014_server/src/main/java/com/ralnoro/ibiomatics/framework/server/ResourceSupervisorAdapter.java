/*
 * Keeps, per user ID, a table of reference-counted application objects and one file workspace, and
 * exposes them as an RMI remote object. The constructor reads the workspace base directory and the
 * persistence flag from the registry, then registers the instance with ResourceSupervisorFactory.
 * createApplication finds or creates the user's UserApps while holding the userList lock, then
 * hands off to it; removal lowers the counts. When a user's last application quits, the workspace
 * is closed and the user entry leaves userList. shutDown force-cleans every listed user; the
 * remaining methods pass through to encryption, logging and JVM memory calls.
 */
package com.ralnoro.ibiomatics.framework.server;

import com.ralnoro.ibiomatics.common.EncryptionFacility;
import com.ralnoro.ibiomatics.registry.RegistryInterface;
import com.ralnoro.ibiomatics.registry.RegistryService;
import com.ralnoro.ibiomatics.utils.LoggingUtils;

import java.io.File;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

//
// ResourceSupervisor server
// Creates, maintains, and disposes of user application resources allocated on
// server.
//
/**
 * adapter for the ResourceSupervisorInterface class, manages user resources on the
 * ResourceSupervisor
 */
public class ResourceSupervisorAdapter extends UnicastRemoteObject implements ResourceSupervisorInterface {

    private static final String CLASS_NAME = ResourceSupervisorAdapter.class.getName();

    private static final Log logger = LogFactory.getLog(CLASS_NAME);

    /**
     * Maps each user ID to its UserApps; entries are added only by createApplication and removed
     * from inside UserApps once its application table empties.
     */
    protected Hashtable userList; // user ID -> UserApps
    /**
     * Kept only if there is no registry connection or the first registry read throws.
     */
    private String workspaceBaseDir = "temp/sddFileWorkspace";
    /**
     * Parsed with Boolean.valueOf, so any value other than "true" (ignoring case), including null,
     * gives false; it also stays false if this read throws.
     */
    private boolean usePersistedFileWorkspace = false;
    protected RegistryInterface registry = null;

    /**
     * Runs in this order: registry lookup, config read, factory registration; registration happens
     * even when the registry is unreachable, so the supervisor then runs on the defaults.
     */
    public ResourceSupervisorAdapter() throws RemoteException {
        super();
        userList = new Hashtable();
        // get a registry connection
        try { registry = RegistryService.getInstance(""); }
        catch ( Exception ex ) { 
            logger.error( "Could not connect to Registry.", ex );
            // A null registry makes the block below skip all config reads.
            registry = null;
        }
        if ( registry != null ) {
            // get values from registry
            try { 
                // If this read throws, neither field changes; if only the next read throws, the
                // base directory is updated but the flag stays false.
                workspaceBaseDir = registry.getValue( "/system/sas/ibiomatics/FileWorkspace", "BASEDIR" );
                usePersistedFileWorkspace = Boolean.valueOf( registry.getValue( "/system/sas/ibiomatics/FileWorkspace", "persistAcrossSessions" ) ).booleanValue();
            } catch ( Exception ex ) {
                logger.error("Error reading ResourceSupervisor configuration values from registry.", ex );
            }            
        }
        // register this supervisor with the factory
        ResourceSupervisorFactory.setResourceSupervisor(this);
    }

    /**
     * Has no body, so a remote caller gets a normal return whenever the RMI call reaches this
     * object.
     */
    public void checkConnection() throws Exception {
    } // do nothing

    public String getVMMemoryInfo() {
        Runtime rt = Runtime.getRuntime();
        long total = rt.totalMemory();
        long free = rt.freeMemory();
        long used = total - free;
        // The percentage is used/total truncated toward zero, e.g. total=200, free=50 gives
        // used=150 and "75%".
        return "MEMORY: total=" + total + " free=" + free + " used=" + used + " " + ((long)(((double)used/total)*100)) + "%";
    } // getVMMemoryInfo
    
    public void runGarbageCollector() {
        Runtime rt = Runtime.getRuntime();
        // Only asks the JVM to collect; nothing here waits for or checks the result.
        rt.gc();
    } // runGarbageCollector

    public Object createApplication(String userID, String appClassName, String appID) throws ResourceServerException {
        Object ret = null;
        UserApps apps = null;
        // Holding the lock across get, create and put stops two first calls for the same user from
        // each building a UserApps and a workspace.
        synchronized( userList ) {
            apps = (UserApps)userList.get(userID);
            if (apps == null) {
                apps = new UserApps(this, userID);
                // The directory is the base plus the user ID, e.g. "temp/sddFileWorkspace/u1" on a
                // system whose separator is "/".
                apps.createFileWorkspace( workspaceBaseDir + File.separator + userID, usePersistedFileWorkspace );
                userList.put(userID, apps);
                logger.debug("User ID added " + userID);
            } // if
        } // synch block
        if ( apps != null ) {
            // Called outside the userList lock; UserApps serializes its own calls, and throws
            // IllegalStateException if the user is being invalidated.
            ret = apps.createApplication( appClassName, appID );
        } // if apps not null
        return ret;
    } // createApplication
    
    /**
     * Returns null rather than an empty array when no user holds resources; shutDown relies on
     * that null check.
     */
    public String[] getUsersWithResources() throws ResourceServerException {
        List ret = new ArrayList();
        if ( userList != null && userList.size() > 0 ) {
            // Copies the keys so the returned array does not follow later changes to userList.
            ret = new ArrayList( userList.keySet());
        } // if 
        return ( ret.size() > 0 ) ? (String[])ret.toArray( new String[0]) : null;
    } // getUsersWithResources
    
    /**
     * Gives null both for an unknown user and for a user whose table is empty.
     */
    public String[][] getResourcesForUser( String userID ) throws ResourceServerException {
        UserApps apps = (UserApps)userList.get(userID);
        if ( apps != null ) return apps.getResourcesForUser();
        return (String[][])null;
    } // getResourcesForUser
    
    /**
     * Typed as Object; clearFileWorkspace casts the result to FileWorkspaceInterface.
     */
    public Object getFileWorkspace(String userID) {
        UserApps apps = (UserApps)userList.get(userID);
        if (apps != null) {
            return apps.getFileWorkspace();
        }
        return (Object)null;
    }

    public void forceCleanUpForUser( String userID ) throws ResourceServerException {
        UserApps apps = null;
        // The lock covers only the lookup; the cleanup itself runs under the UserApps monitor.
        synchronized( userList ) { apps = (UserApps)userList.get(userID); }
        if ( apps != null ) {
            apps.forceCleanUpForUser();
        } // if
    } // forceCleanUpForUser
    
    public int getAllAppsInactiveTime(String userID, boolean reset ) throws ResourceServerException {
        // An unknown user yields Integer.MAX_VALUE, the same value UserApps returns when it has no
        // applications.
        int ret = Integer.MAX_VALUE;
        UserApps apps = null;
        synchronized( userList ) { apps = (UserApps)userList.get(userID); }
        if ( apps != null ) {
            ret = apps.getAllAppsInactiveTime( reset );
        } // if
        return ret;
    } // getAllAppsInactiveTime

    /**
     * appID here is the combined table key, the class name followed by the application ID.
     */
    private void removeApplication(String userID, String appID) throws ResourceServerException {
        UserApps apps = null;
        synchronized( userList ) {
            apps = (UserApps)userList.get(userID);
        } // synch block
        if (apps != null) {
            apps.removeApplication(appID);
        }
        else { logger.debug("User ID " + userID +" has no resources."); }
    } // removeApplication

    public void removeApplication(String userID, String appClassName, String appID)  throws ResourceServerException {
        // Builds the key the same way createApplication does, e.g. class "x.App" and ID "7" give
        // "x.App7".
        removeApplication(userID, appClassName + appID);
    }

    /**
     * Drops one reference from each of the user's applications rather than forcing them closed.
     */
    public void removeApplications(String userID) {
        UserApps apps = null;
        synchronized( userList ) {
            apps = (UserApps)userList.get(userID);
        } // synch block
        if (apps != null) {
            apps.removeApplications();
        }
    } // removeApplications
    
    /**
     * Synchronized on the adapter; does nothing when the user has no workspace.
     */
    public synchronized void clearFileWorkspace( String userID, java.util.Date olderThan ) throws Exception {
        FileWorkspaceInterface fileWorkspace = (FileWorkspaceInterface)getFileWorkspace( userID );
        if ( fileWorkspace != null ) {
            fileWorkspace.clearCache( olderThan );
        } // if
    } // clearFileWorkspace
    
    public Object getSchedulerService() {
        // Returns null in every case.
        return (Object)null;
    }

    public void setEncryptionFacilityPassword( char[] password ) {
        EncryptionFacility.setupEncryptionFacility( password );
    }

    public String encrypt( String  clearText ) throws ResourceServerException {
        // clearText must not be null, because toCharArray is called on it directly.
        return EncryptionFacility.encrypt( clearText.toCharArray() );
    }

    public String decrypt( String  encryptedText ) throws ResourceServerException {
        char[] ret = EncryptionFacility.decrypt( encryptedText );
        // A null result from decrypt is passed on as null instead of being turned into a string.
        return ( ret != null ) ? String.valueOf( ret ) : null;
    }

    public void reloadLoggingConfiguration() throws ResourceServerException {
        logger.info( "Reloading logging configuration..." );
        try {
            LoggingUtils.reloadLoggingConfiguration();
        } catch ( Exception ex ) {
            // Failures are logged and not rethrown, so callers never see a reload error.
            logger.warn( "Error reloading logging configuration:", ex );
        }
    } // reloadLoggingConfiguration
    
    public void shutDown() {
        logger.debug( "Shutting down the ResourceSupervisor..." );
        String[] activeUsers = null;
        try {
            // A snapshot of user IDs is taken first because forceCleanUpForUser can remove entries
            // from userList while the loop runs.
            activeUsers = getUsersWithResources();
        } catch ( Exception ex ) {
            logger.error( "EXCEPTION trying to get user list during ResourceSupervisor shutDown.", ex );
        }
        if ( activeUsers != null ) {
            for ( int i = 0; i < activeUsers.length; i++ ) {
                // Each user is cleaned in its own try, so one failure does not stop cleanup of the
                // rest.
                try {
                    forceCleanUpForUser( activeUsers[i] );
                } catch ( Exception ex1 ) {
                    logger.error( "EXCEPTION trying to remove resources for " + activeUsers[i] + " during ResourceSupervisor shutDown.", ex1 );
                }
            }
        }
    } // shutDown


    //------------------------------------------------------
    protected class UserApps {
        /**
         * One entry per class-name-plus-ID key; refCount starts at 1 for the caller that created
         * it, and each later createApplication with the same key adds 1.
         */
        protected class ApplicationResource {
            public Object application = null;
            public String className = null;
            public String appId = null;
            public int refCount = 0;
            public ApplicationResource(String className, String appId, Object application) {
                this.application = application;
                this.className = className;
                this.appId = appId;
                refCount = 1;
            }
        }
        /**
         * Handed to every new application through setResourceSupervisor.
         */
        private ResourceSupervisorInterface resourceSuper = null;
        private String userID = null;
        private Hashtable apps = new Hashtable();
        private FileWorkspaceInterface fileWorkspace = null;
        /**
         * Only ever set to false in this class, so once a user is invalidated this UserApps
         * accepts no new applications.
         */
        private boolean isValid = true;
        private UserApps(ResourceSupervisorInterface resSuper, String uid) {
            this.resourceSuper = resSuper;
            this.userID = uid;
        }
        private void createFileWorkspace( String directory, boolean usePersisted ) {
            fileWorkspace = new FileWorkspace( directory, usePersisted );
        }
        private FileWorkspaceInterface getFileWorkspace() {
            return fileWorkspace;
        }
        private void closeFileWorkspace( boolean usePersisted ) {
            // Close errors are swallowed and the field is always cleared, so a second close is a
            // no-op.
            try { if ( fileWorkspace != null ) fileWorkspace.close( usePersisted ); }
            catch ( Exception ex ){ }
            finally { fileWorkspace = null; }
        }
        protected synchronized boolean isValid() { return isValid; }
        private synchronized void setIsValid( boolean newVal ) { isValid = newVal; }
        /**
         * Returns the existing instance for a known key and raises its count; otherwise it builds,
         * initializes and stores a new one.
         */
        private synchronized Object createApplication(String appClassName, String appID) throws ResourceServerException {
            if ( !isValid() ) throw new IllegalStateException( "User is being invalidated.  Can not create resource at this time." );
            ApplicationResource ar = (ApplicationResource)apps.get(appClassName + appID);
            if (ar != null) {
                ar.refCount++;
                logger.debug("User ID " + userID + " already has resource " + appClassName + appID + " reference count = " + ar.refCount);
                return ar.application;
            } // if found application resource
            ResourceServerInterface newApp = null;
            try {
                logger.trace( "Loading class " + appClassName + " in thread " + Thread.currentThread().getName());
                // Needs a public no-argument constructor; a missing class, a failed constructor or
                // a class that does not implement ResourceServerInterface is logged and ends as
                // the ResourceServerException below.
                newApp = (ResourceServerInterface) Class.forName(appClassName).newInstance();
            }
            catch (Exception ex) { logger.error("Error occurred loading class " + appClassName, ex); }
            if (newApp == null) { throw new ResourceServerException("Can not create instance of class " + appClassName); }
            // The application learns its user, supervisor and ID before it is stored or returned.
            newApp.setResourceSupervisor(userID, resourceSuper, appID);
            ar = new ApplicationResource(appClassName, appID, (Object)newApp);
            apps.put(appClassName + appID, ar);
            logger.debug("User ID " + userID + " created resource " + appClassName + appID);
            return ar.application;
        } // createApplication
        
        private synchronized String[][] getResourcesForUser() throws ResourceServerException {
            List ret = new ArrayList();
            Enumeration enumApps = apps.keys();
            while (enumApps.hasMoreElements()) {
                String appID = (String)enumApps.nextElement();
                ApplicationResource ar = (ApplicationResource)apps.get(appID);
                if ( ar != null ) {
                    ResourceServerInterface app = (ResourceServerInterface)ar.application;
                    double inactiveTime = 0.0;
                    String extProcId = null;
                    if ( app != null ) {
                        try { inactiveTime = app.getInactiveTime( false ); } catch ( Exception ex ) { logger.debug( "Error getting inactive time for app.  Ignoring" ); inactiveTime = -1.0; }
                        extProcId = app.getExternalProcessID();
                    } // if
                    // Row layout is className, appId, external process ID, refCount, inactive
                    // time; the time is 0.0 when the application is null and -1.0 when reading it
                    // failed.
                    ret.add( new String[] {ar.className, ar.appId, extProcId, String.valueOf(ar.refCount), String.valueOf(inactiveTime) } );
                } // if ar not null
            } // while more enum
            return ( ret.size() > 0 ) ? (String[][])ret.toArray( new String[0][] ) : (String[][])null;
        } // getResourcesForUser
        
        /**
         * True only if every application's inactive time is at least cleanUpTimeout; an empty
         * table gives true and a failed read counts as active.
         */
        protected synchronized boolean allAppsInactive( int cleanUpTimeout ) {
            boolean allInactive = true;
            Enumeration enumApps = apps.keys();
            while (enumApps.hasMoreElements()) {
                String appID = (String)enumApps.nextElement();
                ApplicationResource ar = (ApplicationResource)apps.get(appID);
                ResourceServerInterface application = (ResourceServerInterface)ar.application;
                try {
                    double inactive = application.getInactiveTime( false );
                    logger.debug(  "    Cleanup check for User ID " + userID + " resource " + appID + " inactive for " + String.valueOf( inactive ));
                    // E.g. timeout 600 with times 700 then 300 stops at 300 and returns false.
                    if ( inactive < cleanUpTimeout ) {
                        allInactive = false;
                        break;
                    }
                } catch (Exception ex) { logger.error("Could not get inactive time\n", ex); allInactive = false; }
            }
            return allInactive;
        } // allAppsInactive

        /**
         * Returns the smallest inactive time truncated to int, e.g. 12.9 and 40.0 give 12; an
         * empty table gives Integer.MAX_VALUE, and failed reads are skipped.
         */
        protected synchronized int getAllAppsInactiveTime( boolean reset ) {
            int ret = Integer.MAX_VALUE;
            Enumeration enumApps = apps.keys();
            while (enumApps.hasMoreElements()) {
                String appID = (String)enumApps.nextElement();
                ApplicationResource ar = (ApplicationResource)apps.get(appID);
                ResourceServerInterface application = (ResourceServerInterface)ar.application;
                try {
                    // reset is passed to each application, so a true value applies to every one of
                    // them, not just the minimum.
                    double inactive = application.getInactiveTime( reset );
                    if ( inactive < ret ) ret = (int)inactive;
                } catch (Exception ex) { logger.error("Could not get inactive time\n", ex); }
            }            
            return ret;
        } // getAllAppsInactiveTime

        private synchronized void forceCleanUpForUser() throws ResourceServerException {
            // Invalidation comes first so no createApplication can add an entry while the table is
            // being emptied.
            setIsValid( false );
            if ( apps.isEmpty()) {
                logger.debug("User ID " + userID + " has no resources.  Removing user.");
                closeFileWorkspace( usePersistedFileWorkspace );
                // Removes the user from userList under this object's lock rather than the userList
                // lock; the Hashtable remove is itself synchronized.
                userList.remove(userID);
            } // if apps hashtable empty
            Enumeration enumApps = apps.keys();
            while ( enumApps.hasMoreElements()) {
                String appID = (String)enumApps.nextElement();
                ApplicationResource ar = (ApplicationResource)apps.get(appID);
                if ( ar!= null ) {
                    // Zeroing first makes removeApplication's decrement reach -1, so the
                    // application quits whatever references are still outstanding.
                    ar.refCount = 0;
                    logger.debug("    User ID " + userID + " expiring resource " + appID );
                    removeApplication(appID);
                } // if ar not null
            } // while hasMoreElements
        } // forceCleanUpForUser
        
        /**
         * Drops one reference and, at zero or below, quits the application and removes its entry;
         * if Quit throws, the error is logged and the entry stays in the table.
         */
        private synchronized void removeApplication(String appID) throws ResourceServerException {
            ApplicationResource ar = (ApplicationResource)apps.get(appID);
            if (ar != null) {
                ar.refCount--;
                logger.debug("User ID " + userID + " removed reference to resource " + appID + " refcount = " + ar.refCount );
                if (ar.refCount <= 0) {
                    try {
                        logger.debug("User ID " + userID + " destroying resource " + appID);
                        ((ResourceServerInterface)ar.application).Quit();
                        apps.remove(appID);
                        // Emptying the table invalidates the user, closes the workspace with the
                        // configured persistence flag and drops the user, so a later
                        // createApplication builds a fresh UserApps.
                        if ( apps.isEmpty()) {
                            setIsValid( false );
                            logger.debug("User ID " + userID + " has no resources.  Removing user.");
                            closeFileWorkspace( usePersistedFileWorkspace );
                            userList.remove(userID);
                        } // if apps hashtable empty
                    }
                    catch (Exception ex) { logger.error("Removing application: " + appID, ex); }
                }
            } // if found app resource
        } // removeApplication

        /**
         * Applications with a count above one survive with one fewer reference; errors for one key
         * are logged and the loop goes on.
         */
        private synchronized void removeApplications() {
            Enumeration enumApps = apps.keys();
            while (enumApps.hasMoreElements()) {
                String appID = (String)enumApps.nextElement();
                try { removeApplication(appID); }
                catch (ResourceServerException ex1) { logger.error("Removing resources for: " + userID, ex1); }
            } // while more enum
        } // removeApplications
    } // class UserApps

}
