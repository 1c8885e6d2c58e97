/*
 * Declares the remote calls a client makes on the data definition explorer's server, which
 * MetadataServer implements. The calls fall into user options, file access, library and member
 * listings with their reports, registry file types and actions, session files and libraries, and
 * bundles. A bundle ID returned by startBundle is passed to the other bundle calls until
 * stopBundle. Every call declares Exception, so a failure on the server reaches the client as an
 * exception.
 */
package com.ralnoro.ibiomatics.datadefexplorer.server;

import com.ralnoro.ibiomatics.framework.remote.Remotable;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

import java.rmi.Remote;
import java.util.Hashtable;

/**
 * The data definition explorer's server: the data libraries the session manager knows (their
 * members, data set attributes and format catalogs), reports on them, the user's options, the
 * registry's file types, and bundles of files. The "versions" arguments name libraries; null
 * means all of them.
 */
public interface MetadataServerInterface extends Remote, Remotable {

	/**
	 * Option reads lay the user's branch over the default branch; writes and resets touch only the
	 * user's branch.
	 */
	public String[][] getRegistryUserOptions(String category, String optionName) throws Exception;
	public String[][] getOptions(String category, String objectKey) throws Exception;
	public String getOption(String category, String objectKey, String optionName) throws Exception;
	public void setOptions(String category, String objectKey, String[][] options) throws Exception;
	public void setOption(String category, String objectKey, String optionName, String value) throws Exception;
	/**
	 * resetOptions and resetOption return the defaults that apply once the user's values are
	 * removed.
	 */
	public String[][] resetOptions(String category, String optionName) throws Exception;
	public String resetOption(String category, String optionName, String objectKey) throws Exception;

	public byte[] fileRead(String fileName, long pos, int nbyte) throws Exception;
	public void fileWrite(String fileName, byte[] data, boolean append) throws Exception;

	/**
	 * A null versions array means every library, and a null library or member name means no
	 * filter.
	 */
	public String[][] getContents(String[] versions, String library) throws Exception;
	public String[] getLibraryTimeStamp() throws Exception;
	public String[][] getLibraries(String[] versions) throws Exception;
	public String[][] getMembers(String[] versions, String member) throws Exception;
	public String[][] getDatasetAttributes(String[] pathArray) throws Exception;
	/**
	 * The params table must hold REPORT; OUT names the result table, which is WORK._DDEREPORT when
	 * OUT is absent.
	 */
	public String[][] runReport(Hashtable params, String[] columnNames) throws Exception;
	public String[] getTableModelHeaders() throws Exception;
	/**
	 * Returns the path of an html file holding the report's listing.
	 */
	public String runHTMLReport(Hashtable params, String[] paths) throws Exception;
	public String[][] getAvailableReports() throws Exception;
	/**
	 * Report rows follow these headers: name, label, description.
	 */
	public String[] getAvailableReportsColumnHeaders() throws Exception;
	public String[][] getAvailableReportsShortList() throws Exception;
	public String[] getAvailableReportsColumnHeadersShortList() throws Exception;
	public String[] getCurrentLibrariesColumnHeaders() throws Exception;
	public String[] getCurrentMembersColumnHeaders() throws Exception;
	public String[] getCurrentContentsColumnHeaders() throws Exception;
	public String[][] getReportOptions(String reportName) throws Exception;
	public String[][] getGenericReportOptions() throws Exception;
	public String getGenericReportOption(String optionName) throws Exception;

	public String[][] getSupportedFileTypes() throws Exception;
	public String[][] getRegistryFileInfo() throws Exception;
	public String[][] getFileTypeActions(String fileType) throws Exception;
	public String[][] getActionSettings(String actionName) throws Exception;
	public String getCategoryFromFileType(String fileType) throws Exception;

	public String getSASLog(String path) throws Exception;
	public String getSASLogAsString(String path) throws Exception;
	public String getSourceCode(String path) throws Exception;
	public String getServerFileAsString(String path) throws Exception;
	public String getSASFormatRanges(String[] paths) throws Exception;
	public String compareMetadata(String[] searchPaths) throws Exception;
	public boolean attemptCatalogConversion(String data) throws Exception;

	public String getLibraryPath(String library) throws Exception;
	public String getOSFileSeparator() throws Exception;
	public String createNewTempLib() throws Exception;
	public String allocateNewTempLib(String fileName) throws Exception;
	public void removeTempLib(String tempLib) throws Exception;
	public String allocateLibrary(String library) throws Exception;
	public String[][] getAllocatedFormatCatalogs(String[] versions) throws Exception;
	public String[] getFmtSearch() throws Exception;
	public String setFmtSearch(String[] searchOptions) throws Exception;

	/**
	 * startBundle returns an ID; the bundle's folder lives until stopBundle or Quit, and the
	 * getters throw for an unknown ID.
	 */
	public String startBundle() throws Exception;
	public String startBundle(FileInfo fileInfo) throws Exception;
	public void stopBundle(String bundleId) throws Exception;
	public Hashtable[] getBundleManifest(String bundleId) throws Exception;
	public String getBundleLocation(String bundleId) throws Exception;
	public String getBundleZipLocation(String bundleId) throws Exception;
	/**
	 * Returns the library's path or, when it has none, a new temporary folder.
	 */
	public String getWorkingFolder(String library) throws Exception;
}
