/*
 * Declares the methods a remote client can call on a SAS session manager over Java RMI: a subset
 * of SASSessionManagerInterface2 with the same names, plus Quit. Because it extends
 * java.rmi.Remote, each method must declare RemoteException or a supertype, and every method here
 * does so through throws Exception. Arguments and results such as FileInfo, List, Document and
 * SASSessionInfo cross the connection, so they must be serializable. SASSessionManagerRemote
 * implements it by forwarding each call to the in-process manager.
 */
package com.ralnoro.ibiomatics.selector.sassession;

import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

import java.rmi.Remote;
import java.util.List;

import org.jdom.Document;

/**
 * Defines the remote methods of the SASSessionManager
 *
 * @see	com.ralnoro.ibiomatics.selector.sassession.SASSessionManager SASSessionManager
 */
public interface SASSessionManagerRemoteInterface extends Remote {
  /**
   * Default submit state display message
   */
  public final static String SUBMIT_STATE_INITIAL = "Waiting...";

  /**
   * Default running state display message
   */
  public final static String SUBMIT_STATE_RUNNING = "Processing...";

  /**
   * Default code name
   */
  public final static String DEFAULT_CODE_NAME = "";

  /**
   * The only method with no counterpart in SASSessionManagerInterface2. SASSessionManagerRemote
   * implements it by removing the manager application from its resource supervisor.
   */
  public void Quit() throws Exception;

  public String[][] getSASColumnMetaDataArray(String sasTable) throws
      Exception;

  public String[][] getTableAttrComparison(String table1, String table2,
                                           String[] attrs) throws
      Exception;

  public boolean tablesAreSame(String table1, String table2, String[] attrs) throws
      Exception;

  public String[][] getTableColumnComparison(String table1, String table2,
                                             String[] attrs) throws
      Exception;

  public boolean tableColumnsAreSame(String table1, String table2,
                                     String[] attrs, boolean ignoreCumulative) throws
      Exception;

  public String convertFile(String fileRef, String origType, String finalType) throws
      Exception;

  public boolean getFileAsType(FileInfo fileRec, String returnFileRef,
                               String type, String returnTableName) throws
      Exception;

  public boolean getFileAsType(String startType, String startFileRef,
                               String type, String returnTableName) throws
      Exception;

  public org.jdom.Document getSASFormatsXML(String formatCatalog) throws
      Exception;

  public long getNCatalogEntries(String catalog) throws Exception;

  public String allocateDataset(String fileName) throws Exception;

  public int getNumberOfColumns(String table) throws Exception;

  public int getNumberOfRows(String table) throws Exception;

  public java.lang.String getSASTableLabel(String table) throws Exception;

  public List getSASServicePools() throws Exception;

  public String getSystemDefaultPool() throws Exception;

  /**
   * Named immediate here. The implementing wrapper forwards it as the wait argument of
   * SASSessionManagerInterface2.killSASSession.
   */
  public void killSASSession(boolean immediate) throws Exception;

  public SASSessionInfo getSASSessionInfo() throws Exception;

  public java.lang.String getSasServicePoolInternal() throws Exception;

  public Document getSASColumnsXML(String dsName) throws Exception;

  public String getSessionEncoding() throws Exception;
}
