/*
 * Exposes a SAS session manager to remote callers by holding a SASSessionManagerInterface2 and
 * forwarding a subset of its methods. setResourceSupervisor must run before any forwarding call.
 * It asks the resource supervisor to create the manager, starts a session on it (on a named pool
 * when the id requests pooling), and stores it in the single field, which is null until then.
 * Every forwarding method is synchronized on this wrapper, so only one call at a time reaches the
 * manager through it. Quit asks the supervisor to remove the manager application again.
 */
package com.ralnoro.ibiomatics.selector.sassession;

import com.ralnoro.ibiomatics.framework.server.RemoteResourceServerAdapter;
import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

import java.util.List;

import org.apache.commons.logging.LogFactory;
import org.jdom.Document;

/**
 * Client-side remote wrapper for SASSessionManager
 *
 * @see	RemoteResourceServerAdapter SASSessionManagerInterface
 * @see	SASSessionManagerRemoteInterface SASSessionManagerRemoteInterface
 * @see	FileInfo FileInfo
 */
public class SASSessionManagerRemote
    extends RemoteResourceServerAdapter
    implements SASSessionManagerRemoteInterface {

  // class name
  private final String CLASS_NAME = this.getClass().getName();

  // Logger for debugging
  private final org.apache.commons.logging.Log logger =
      LogFactory.getLog(CLASS_NAME);

  /**
   * Null until setResourceSupervisor succeeds. If creation or session start throws there, the
   * exception is only logged. The forwarding methods would then call through a null field, or
   * through a manager whose session never started.
   */
  private SASSessionManagerInterface2 sassessionManager = null;

  /**
   * Class constructor
   */
  public SASSessionManagerRemote() throws Exception {

    logger.trace(">> SASSessionManagerRemote: Constructor");

    // set access time
    setLastUsed();

    logger.trace("<< SASSessionManagerRemote: Constructor");
  }

  public void setResourceSupervisor(String user,
                                    ResourceSupervisorInterface resourceSupervisor,
                                    String id) {

    // Passed to the superclass before the manager is created. Quit later relies on the inherited
    // resourceSupervisor, userID and appID fields, not on anything stored in this method.
    super.setResourceSupervisor(user, resourceSupervisor, id);
    try {

      // get sasPool name, if requested
      String sasPool = null;
      // The pool name is everything after the first _POOLNAME_ marker. For the id
      // u1sddpoolingflag_POOLNAME_P2 the marker is at index 16, so substring(26) yields P2. If the
      // flag is present but the marker is not, indexOf returns -1 and the substring starts at
      // index 9 of the id instead.
      if (id.indexOf("sddpoolingflag") > -1) {
        sasPool = id.substring(id.indexOf("_POOLNAME_") + "_POOLNAME_".length());
      }

      // This class name must match the one Quit passes to removeApplication. If the supervisor
      // returns an object of another type, the cast throws ClassCastException, which the catch
      // below logs.
      sassessionManager = (SASSessionManagerInterface2)
          resourceSupervisor.createApplication(
          user, "com.ralnoro.ibiomatics.selector.sassession.SASSessionManager", id);
      // Exactly one start call is made: the pool form when a pool name was parsed, otherwise the
      // default form.
      if (sasPool != null) {
        sassessionManager.startSASSession(sasPool);
      }
      else {
        sassessionManager.startSASSession();
      }
    }
    catch (Exception ex) {
       // Not rethrown, so a caller of setResourceSupervisor cannot tell from this method that the
       // manager is unusable.
       logger.error("Error creating SASSessionManagerInterface2 from SASSessionManagerRemote:", ex);
    }
  }

  /*-------------------------------------------------------------------*
   * 'Remotified' SASSessionManagerInterface2 methods
   *-------------------------------------------------------------------*/

  public synchronized String[][] getSASColumnMetaDataArray(String sasTable) throws
      Exception {
    // Both trace lines are written before the delegated call, so the trace does not cover the time
    // spent in the manager. Every traced method below follows the same pattern.
    logger.trace(">> SASSessionManagerRemote: getSASColumnMetaDataArray");

    logger.trace("<< SASSessionManagerRemote: getSASColumnMetaDataArray");
    return sassessionManager.getSASColumnMetaDataArray(sasTable);
  }

  public synchronized String[][] getTableAttrComparison(String table1,
                                                        String table2,
                                                        String[] attrs) throws
      Exception {
    logger.trace(">> SASSessionManagerRemote: getTableAttrComparison");

    logger.trace("<< SASSessionManagerRemote: getTableAttrComparison");

    return sassessionManager.getTableAttrComparison(table1, table2, attrs);
  }

  public synchronized boolean tablesAreSame(String table1, String table2,
                                            String[] attrs) throws Exception {
    logger.trace(">> SASSessionManagerRemote: tablesAreSame");

    logger.trace("<< SASSessionManagerRemote: tablesAreSame");
    return sassessionManager.tablesAreSame(table1, table2, attrs);
  }

  public synchronized String[][] getTableColumnComparison(String table1,
      String table2, String[] attrs) throws Exception {
    logger.trace(">> SASSessionManagerRemote: getTableColumnComparison");

    logger.trace("<< SASSessionManagerRemote: getTableColumnComparison");
    return sassessionManager.getTableColumnComparison(table1, table2, attrs);
  }

  public synchronized boolean tableColumnsAreSame(String table1, String table2,
      String[] attrs, boolean flag) throws Exception {

    logger.trace(">> SASSessionManagerRemote: tableColumnsAreSame");

    logger.trace("<< SASSessionManagerRemote: tableColumnsAreSame");
    // The flag argument is passed as the ignoreCumulative parameter of
    // SASSessionManagerInterface2.tableColumnsAreSame.
    return sassessionManager.tableColumnsAreSame(table1, table2, attrs, flag);
  }

  public synchronized String convertFile(String fileName, String type1,
                                         String type2) throws Exception {

    logger.trace(">> SASSessionManagerRemote: convertFile");

    logger.trace("<< SASSessionManagerRemote: convertFile");
    return sassessionManager.convertFile(fileName, type1, type2);
  }

  public synchronized boolean getFileAsType(FileInfo fileRec, String returnFileRef,
                                            String type, String returnTableName) throws
      Exception {

    logger.trace(">> SASSessionManagerRemote: getFileAsType");

    logger.trace("<< SASSessionManagerRemote: getFileAsType");
    return sassessionManager.getFileAsType(fileRec, returnFileRef, type, returnTableName);
  }

  public synchronized boolean getFileAsType(String startType, String startFileRef,
                                            String type, String returnTableName) throws
      Exception {

    logger.trace(">> SASSessionManagerRemote: getFileAsType");

    logger.trace(">> SASSessionManagerRemote: getFileAsType");
    return sassessionManager.getFileAsType(startType, startFileRef, type, returnTableName);
  }

  public synchronized Document getSASFormatsXML(String catName) throws Exception {

    logger.trace(">> SASSessionManagerRemote: getSASFormatsXML");

    logger.trace(">> SASSessionManagerRemote: getSASFormatsXML");
    return sassessionManager.getSASFormatsXML(catName);
  }

  public synchronized long getNCatalogEntries(String cat) throws Exception {

    logger.trace(">> SASSessionManagerRemote: getNCatalogEntries");

    logger.trace(">> SASSessionManagerRemote: getNCatalogEntries");
    return sassessionManager.getNCatalogEntries(cat);
  }

  public synchronized String getSASTableLabel(String table) throws Exception {
    logger.trace(">> SASSessionManagerRemote: getSASTableLabel");

    logger.trace(">> SASSessionManagerRemote: getSASTableLabel");
    return sassessionManager.getSASTableLabel(table);
  }

  public synchronized String allocateDataset(String dsNameString) throws
      Exception {
    logger.trace(">> SASSessionManagerRemote: allocateDataset");

    logger.trace(">> SASSessionManagerRemote: allocateDataset");
    return sassessionManager.allocateDataset(dsNameString);
  }

  public synchronized Document getSASColumnsXML(String dsName) throws Exception {
    logger.trace(">> SASSessionManagerRemote: getSASColumnsXML");

    logger.trace(">> SASSessionManagerRemote: getSASColumnsXML");
    return sassessionManager.getSASColumnsXML(dsName);
  }

  public synchronized int getNumberOfColumns(String table) throws Exception {
    logger.trace(">> SASSessionManagerRemote: getNumberOfColumns");

    logger.trace(">> SASSessionManagerRemote: getNumberOfColumns");
    return sassessionManager.getNumberOfColumns(table);
  }

  public synchronized int getNumberOfRows(String table) throws Exception {
    logger.trace(">> SASSessionManagerRemote: getNumberOfRows");

    logger.trace(">> SASSessionManagerRemote: getNumberOfRows");
    return sassessionManager.getNumberOfRows(table);
  }

  /**
   * These forwarding methods log no trace. Like the others, they are synchronized and pass
   * arguments and results straight through.
   */
  public synchronized List getSASServicePools() throws Exception {
    return sassessionManager.getSASServicePools();
  }

  public synchronized String getSystemDefaultPool() throws Exception {
    return sassessionManager.getSystemDefaultPool();
  }

  public synchronized void killSASSession(boolean forceKill) throws Exception {
    // forceKill comes from the remote interface's immediate parameter and is passed as the wait
    // parameter of SASSessionManagerInterface2.killSASSession.
    sassessionManager.killSASSession(forceKill);
  }

  public synchronized SASSessionInfo getSASSessionInfo() throws Exception {
    return sassessionManager.getSASSessionInfo();
  }

  public synchronized String getSasServicePoolInternal() throws Exception {
    return sassessionManager.getSasServicePoolInternal();
  }

  public synchronized String getSessionEncoding() throws Exception {
    return sassessionManager.getSessionEncoding();
  }

  /**
   * Removes the SASSessionManager application from the resource supervisor
   */
  public void Quit() {
    // Quit is not synchronized, so it can run while another thread is inside a forwarding call. It
    // does not clear sassessionManager, and if removing the application fails, the failure is only
    // logged.
    try {
      resourceSupervisor.removeApplication(userID,
                                           "com.ralnoro.ibiomatics.selector.sassession.SASSessionManager",
                                           appID);
    }
    catch (Exception ex) {
       logger.error("Error removing RegistryServiceResource from PaCManServer:", ex);
    }
  }

}
