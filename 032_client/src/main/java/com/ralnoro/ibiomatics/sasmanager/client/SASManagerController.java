package com.ralnoro.ibiomatics.sasmanager.client;

import com.ralnoro.ibiomatics.framework.client.ApplicationFactory;
import com.ralnoro.ibiomatics.pacman.sasmanager.server.ProcessItem;
import com.ralnoro.ibiomatics.pacman.sasmanager.server.SASManagerServerInterface;
import com.ralnoro.ibiomatics.selector.sassession.serializable.PoolItem;
import com.ralnoro.ibiomatics.settings.server.Setting;
import com.ralnoro.ibiomatics.settings.server.SettingsServerInterface;
import com.ralnoro.ibiomatics.utils.LoggingUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Provides user access to the SAS server process management functionality.
 * Internal and external (pooled) SAS processes can be listed and ended, and
 * the user's default pool can be set.
 *
 * @see ExternalProcessTableModel
 */
public class SASManagerController {

   private static final String CLASS_NAME = SASManagerController.class.getName();
   /**
    * For this class the tag is "SASManagerController."; RB looks up resource keys with it as a
    * prefix.
    */
   private static final String MAIN_RESOURCE_TAG = CLASS_NAME.substring(CLASS_NAME.lastIndexOf( '.' ) + 1) + ".";

   // Get instance of Logger for this class
   private static final Log logger = LogFactory.getLog( CLASS_NAME );

   // Constants defining SASManagerServer attributes
   private static final String SAS_MANAGER_SERVER_CLASS = "com.ralnoro.ibiomatics.pacman.sasmanager.server.SASManagerServer";
   private static final String SETTINGS_SERVER_CLASS = "com.ralnoro.ibiomatics.settings.server.SettingsServer";

   // Declare class variables
   private SASManagerServerInterface sasManagerServer = null;
   private SettingsServerInterface settingsServer = null;
   private ApplicationFactory appFactory = null;
   private Map connectionProperties = null;
   private String connectionID = null;
   private boolean auditSwitch = false;
   private Hashtable[] processDefaults = null;
   private Hashtable[] processes = null;
   private String filter = null;
   private List intProcessList = new ArrayList();
   private List extProcessList = new ArrayList();
   private List poolList = null;
   private ExternalProcessTableModel externalTableModel = null;
   private InternalProcessTableModel internalTableModel = null;
   private PoolItem selectedPool = null;

   // Users owning processes, and whether this user may view other users' processes
   private List userList = new ArrayList();
   private boolean canViewOtherUsers = false;


   public SASManagerController( Map connectionProperties, ApplicationFactory applicationFactory ) throws Exception {
      this.connectionProperties = connectionProperties;
      this.connectionID = (String)connectionProperties.get( "connectionID" );
      this.appFactory = applicationFactory;
      // A null factory makes the controller build its own factory from the same connection
      // properties.
      if (null == appFactory)
         appFactory = new ApplicationFactory( connectionProperties );

      // Get references to servers
      try {
         // Get reference to SASManagerServer
         sasManagerServer = (SASManagerServerInterface)appFactory.createApplication( SAS_MANAGER_SERVER_CLASS, connectionID );
         // Get reference to a SettingsServer
         settingsServer = (SettingsServerInterface)appFactory.createApplication( SETTINGS_SERVER_CLASS, connectionID );

      } catch (Exception ex) {
         ex.printStackTrace();
         // The caller gets only the message text plus ex's toString; the original exception is not
         // chained.
         throw new Exception( "Connection to server NOT established.  " + ex );
      }

      logger.debug( "Connection to SASManagerServer established." );

      // Determine the process viewing permissions.
      try {

         // Create a boolean flag to make the check and set the user to the same as the filter
         // so they won't see any processes they don't own.
         canViewOtherUsers = (!onlyAdminCanViewOthersProcesses() || isAdmin());

      } catch (Exception ex) {
         ex.printStackTrace();
      }
      if (canViewOtherUsers) {
         filter = RB.getStringResource( MAIN_RESOURCE_TAG, "strAllUsers.txt" );
      }
      else {
         // Only reached when the permission check returned false or threw; the filter then holds
         // the current user's id so only that user's processes are listed. If getUserId throws
         // here, the constructor fails.
         filter = getUserId();
      }

   }

   // Return the reference to ApplicationFactory
   public ApplicationFactory getApplicationFactory () {
      return appFactory;
   }


   public Map getConnectionProperties () {
      return connectionProperties;
   }


   public void close () {
      /* release (close) connections */
      try {
         // Each release is in its own try so a failure on the first server still lets the second
         // be released.
         if (sasManagerServer != null)
            appFactory.releaseApplication( sasManagerServer, SAS_MANAGER_SERVER_CLASS, connectionID );
      } catch (Exception ex) {
         logger.error( "Error occurred trying to close sasManagerServer", ex );
      }
      try {
         if (settingsServer != null)
            appFactory.releaseApplication( settingsServer, SETTINGS_SERVER_CLASS, connectionID );
      } catch (Exception ex) {
         logger.error( "Error occurred trying to close settingsServer", ex );
      }
   }

   public boolean getAudit () {
      return auditSwitch;
   }

   public void setAudit ( boolean newVal ) {
      auditSwitch = newVal;
      try {
         // The new switch value is stored before logging is reloaded; a reload failure is only
         // logged and the switch keeps its new value.
         LoggingUtils.reloadLoggingConfiguration();
      } catch (Exception ex) {
         logger.error( "ERROR: trying to reloadLoggingConfiguration", ex );
      }
   }


   /***************************************************************
    * Build the internal and external process lists we'll use for
    * the GUI.
    ***************************************************************/
   public void buildDataList () {

      // updateProcessList clears the same lists again, so this call behaves the same as calling it
      // directly.
      intProcessList.clear();
      extProcessList.clear();

      updateProcessList();
   }

   /***************************************************************
    * Build the internal and external process lists
    ***************************************************************/
   public void updateProcessList () {

      List procList = null;
      intProcessList.clear();
      extProcessList.clear();

      userList.clear();
      // The "all users" entry is always first, followed by each distinct owner in the order first
      // seen.
      userList.add( RB.getStringResource( MAIN_RESOURCE_TAG, "strAllUsers.txt" ) );

      // Get a list of SAS processes
      try {
         procList = sasManagerServer.getProcessList();
      } catch (Exception ex) {
         logger.error( "Error getting list of SAS processes", ex );
      }

      // Categorize SAS processes into their proper groupings
      ProcessItem procItem = null;
      PoolItem poolItem = null;
      // A null result from the server (call failed) is treated as an empty list, so the tables are
      // simply emptied.
      for (int i=0; i < ((procList != null) ? procList.size() : 0); i++) {
         procItem = (ProcessItem)procList.get( i );

         // add userId to userList
         if (!userList.contains( procItem.getUser() ))
            userList.add( procItem.getUser() );

         // Categorize SAS processes
         if (procItem != null && procItem.getPoolName() != null) {
            // Each process is matched against pools by name; the first matching pool decides
            // internal or external and the break below stops the scan. A process whose pool name
            // matches no pool lands in neither list.
            for (int k=0; k < ((getPoolList() != null) ? getPoolList().size() : 0); k++) {
               poolItem = (PoolItem)getPoolList().get( k );
               if (procItem != null && procItem.getPoolName().equals( poolItem.getName() )) {
                  if (poolItem.isInternal()) {
                     // Add to internal process list
                     // if there is no process name, then set it to <application sas session>
                     if ((procItem.getName() == null) || procItem.getName().equals( "" )) {
                        procItem.setName( "<application sas session>" );
                     }
                     // The filter equals the localized "all users" text when everyone's processes
                     // are shown, otherwise a single user id to match against.
                     if (filter.equals( RB.getStringResource( MAIN_RESOURCE_TAG, "strAllUsers.txt" ) ) ||
                       procItem.getUser().equals( filter )) {
                        intProcessList.add( procItem );
                     }
                  } else {
                     // Add to external process list
                     // Check that the pool belongs to the selected pool
                     if (getSelectedPool().getName().equals( poolItem.getName() )) {
                        if (filter.equals( RB.getStringResource( MAIN_RESOURCE_TAG, "strAllUsers.txt" ) ) ||
                          procItem.getUser().equals( filter ))
                           extProcessList.add( procItem );
                     }
                  }
                  break;}
            }
         }
      }

      // Inform the table model(s) the table data has changed.
      if (internalTableModel != null)
         internalTableModel.fireTableDataChanged();
      if (externalTableModel != null)
         externalTableModel.fireTableDataChanged();
   }


   public List getIntProcessList () {
      return intProcessList;
   }


   public List getExtProcessList () {
      return extProcessList;
   }


   public int getIntProcessListSize () {
      return getIntProcessList().size();
   }


   // Return a ProcessItem for the specified row of the table
   public ProcessItem getIntProcessListRow ( int row ) {
      return (ProcessItem)getIntProcessList().get( row );
   }


   public int getExtProcessListSize () {
      return extProcessList.size();
   }


   public void setFilter ( String user ) {
      filter = user;
   }


   public String getFilter () {
      return filter;
   }


   // kill selected process
   public void endExtProcess ( int[] rows ) {
      ProcessItem procItem;
      Vector processesToEnd = new Vector();

      for (int i=0; i < ((rows != null) ? rows.length : 0); i++) {
         // Row indexes refer to extProcessList as it was last built; each is read before any
         // removal, so indexes stay valid across the loop. An out-of-range row throws and stops
         // the remaining ends.
         procItem = (ProcessItem)extProcessList.get( rows[i] );
         logger.debug( "XQZ: process to end is " + procItem.getName() + ", row is " + rows[i] );
         try {
            sasManagerServer.endProcess( procItem );
            // Only processes the server ended without an exception are removed from the list;
            // failed ones stay visible.
            processesToEnd.add( procItem );
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      // remove the processes from the list
      extProcessList.removeAll( processesToEnd );
   }


   // kill selected process
   public void endIntProcess ( int[] rows ) {
      ProcessItem procItem;
      Vector processesToEnd = new Vector();

      for (int i=0; i < ((rows != null) ? rows.length : 0); i++) {
         // Same contract as endExtProcess, applied to the internal list.
         procItem = (ProcessItem)intProcessList.get( rows[i] );
         logger.debug( "XQZ: int process to end is " + procItem.getName() + ", row is " + rows[i] );
         try {
            sasManagerServer.endProcess( procItem );
            processesToEnd.add( procItem );
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      // remove the processes from the list
      intProcessList.removeAll( processesToEnd );

   }

   // Return the list of users owning processes
   public List getUsers () {
      return userList;
   }


   // Methods used for External Process Tab
   public void buildPoolList () {
      logger.debug( ">> buildPoolList >>" );
      PoolItem pool;

      try {
         poolList = sasManagerServer.getPoolList();
      } catch (Exception e) {
         logger.error( "Error getting list of SAS pools", e );
      }

      // get the system default pool first
      for (int i=0; i < poolList.size(); i++) {
         // Check if this pool is the default
         pool = (PoolItem)poolList.get( i );
         if (pool.isDefault()) {
            // false is passed so choosing the system default is not stored as the user's permanent
            // choice.
            setSelectedPool( pool, false );
            break;
         }
      }

      // Check for user-specified default as user prefs override any system defaults
      if (getUserDefaultPool() != null) {
         for (int i=0; i < poolList.size(); i++) {
            pool = (PoolItem)poolList.get( i );
            // Names are compared case-sensitively here but case-insensitively in
            // setUserDefaultPool. If no pool matches the stored name, every pool ends up with its
            // default flag cleared while the system default stays selected.
            if (getUserDefaultPool().equals( pool.getName() )) {
               // Make sure default is set for future lookups.
               pool.setDefault( true );
               setSelectedPool( pool, false );
            } else {
               pool.setDefault( false );
            }

         }
      }

      logger.debug( "<< buildPoolList <<" );
   }


   public List getPoolList () {
      logger.debug( ">> getPoolList >>" );
      // Lazily loaded once; later calls return the cached list until buildPoolList runs again.
      if (poolList == null)
         buildPoolList();
      logger.debug( "<< getPoolList <<" );
      return poolList;
   }


   public int getExternalPoolListSize () {
      int size = 0;
      if (getPoolList() != null && !getPoolList().isEmpty()) {
         List extPools = new ArrayList();

         for (int i=0; i < getPoolList().size(); i++) {
            if (!((PoolItem)poolList.get( i )).isInternal())
               extPools.add( poolList.get( i ) );
         }

         size = extPools.size();
      }
      return size;
   }


   public PoolItem getSelectedPool () {
      logger.debug( ">> getSelectedPool >>" );
      try {
         // Cached after the first successful fetch, so later server-side changes are not seen
         // until setSelectedPool replaces it.
         if (selectedPool == null)
            selectedPool = sasManagerServer.getSelectedPool();
      } catch (Exception ex) {
         logger.error( "Error getting current SAS pool", ex );
      }

      logger.debug( "<< getSelectedPool <<" );
      return selectedPool;
   }


   public void setSelectedPool ( PoolItem pool, boolean alwaysUseThisPool ) {
      logger.debug( ">> setSelectedPool >> " );
      // The local value is updated even when the server call below fails, so the client and server
      // may then disagree.
      selectedPool = pool;
      try {
         sasManagerServer.setSelectedPool( pool, alwaysUseThisPool );
      } catch (Exception ex) {
         logger.error( "Error setting current SAS pool", ex );
      }
      logger.debug( "<< setSelectedPool <<" );
   }


   public void setUserDefaultPool ( PoolItem defaultPoolItem ) {
      // The key and type 128 must match the lookup in getUserDefaultPool, or the saved default is
      // never found.
      Setting defaultPoolSetting = new Setting( CLASS_NAME + "_defaultPool", 128, null );
      defaultPoolSetting.setValue( defaultPoolItem.getName() );

      // Save current user's default pool to persistent storage
      try {
         settingsServer.putSetting( defaultPoolSetting );
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Make sure only the chosen pool is flagged as the default.
      PoolItem pool = null;
      // Uses poolList directly, so getPoolList must have run first or this throws when poolList is
      // null.
      for (int i=0; i < poolList.size(); i++) {
         pool = (PoolItem)poolList.get( i );

         if (defaultPoolItem.getName().equalsIgnoreCase( pool.getName() ))
            pool.setDefault( true );
         else
            pool.setDefault( false );
      }
   }


   private String getUserDefaultPool () {
      String poolName = null;
      Setting[] settings = null;

      // Retrieve stored user default pool from persistent storage
      try {
         // Same key and type as in setUserDefaultPool; only the first returned setting is used.
         settings = settingsServer.getSettings( new int[]{ 128 }, null, CLASS_NAME + "_defaultPool", null, 2, null, null, null );
      } catch (Exception e) {
         e.printStackTrace();
      }
      if (settings != null && settings.length > 0) {
         poolName = (String)settings[0].getValue();
      }

      return poolName;
   }


   public String getSystemDefaultPool () {
      String defaultPool = null;
      try {
         defaultPool = sasManagerServer.getSystemDefaultPool();
      } catch (Exception e) {
         e.printStackTrace();
      }
      return defaultPool;
   }


   // utility method to format to hrs:min:sec
   public String getFormattedDuration ( int milliseconds ) {
      // Index 0 holds seconds, 1 minutes, 2 hours. Example: 3725000 ms gives 3725 s, so 5 s, 62
      // min, 2 min, 1 h, and the result is "1:02:05". Hours are not padded and have no upper
      // limit; sub-second remainders are dropped.
      int[] time = new int[3];

      /* Calculate the number of seconds */
      int seconds = milliseconds / 1000;

      time[0] = (seconds % 60);
      // Subtracting the remainder leaves a whole number of minutes, so the division below is
      // exact.
      seconds -= time[0];

      int minutes = seconds / 60;
      time[1] = (minutes % 60);
      minutes -= time[1];

      time[2] = minutes / 60;

      String returnString = time[2] + ":" +
        ((time[1] < 10) ? "0" : "") + time[1] + ":" +
          ((time[0] < 10) ? "0" : "") + time[0];

      return returnString;
   }


   public boolean isProcessRunning ( ProcessItem proc ) {
      // If the server call fails the process is reported as still running.
      boolean ret = true;

      try {
         ret = sasManagerServer.isProcessRunning( proc );
      } catch (Exception e) {
         e.printStackTrace();
      }

      return ret;
   }


   public void createExternalProcessTableModel () {
      externalTableModel = new ExternalProcessTableModel( this );
   }


   public void createInternalProcessTableModel () {
      internalTableModel = new InternalProcessTableModel( this );
   }


   public ExternalProcessTableModel getExternalTableModel () {
      return externalTableModel;
   }


   public InternalProcessTableModel getInternalTableModel () {
      return internalTableModel;
   }


   /**
    * Asks the SAS Manager server whether the current user is an admin.
    * @return true if the user is an admin, false otherwise
    * @throws Exception
    */
   public boolean isAdmin () throws Exception {
      // The server is asked twice, once for the log line and once for the result; the two answers
      // could differ.
      logger.debug( ">> isAdmin: " + sasManagerServer.isAdmin() + " >>" );
      return sasManagerServer.isAdmin();
   }


   /**
    * getAdmin calls getAdmins method of sasManagerServer
    * @return the admins reported by the server
    * @throws Exception
    */
   public String getAdmin () throws Exception {
      return sasManagerServer.getAdmins();
   }


   /**
    * Asks the SAS Manager server whether only admins may view other users' processes.
    * @return true if only admins can view other users' processes
    * @throws Exception
    */
   public boolean onlyAdminCanViewOthersProcesses () throws Exception {
      // As in isAdmin, the server is queried twice.
      logger.debug( ">> onlyAdminCanViewOthersProcesses " + sasManagerServer.onlyAdminCanViewOthersProcesses() + " >>" );
      return sasManagerServer.onlyAdminCanViewOthersProcesses();
   }


   /**
    * getUserId returns the value obtained from SASManagerServer method
    * @return the current user's id
    * @throws Exception
    */
   public String getUserId () throws Exception {
      return sasManagerServer.getUserId();
   }

}
