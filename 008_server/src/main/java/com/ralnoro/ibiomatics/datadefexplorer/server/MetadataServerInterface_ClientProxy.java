/*
 * Client side of a remote call scheme for the metadata server interface. Each interface method
 * packs a Serializable array and hands it to the inherited invoke, then casts the result back to
 * the declared return type. The first element of that array is an Integer method index, and the
 * remaining elements are the arguments in declaration order. init must run before any method call;
 * it either creates a local server proxy by class name or registers this object in the shared
 * remote proxy table. The index and argument order in each method must agree with the matching
 * case of the server proxy's switch, which casts each element back to the same type.
 */
package com.ralnoro.ibiomatics.datadefexplorer.server;

import com.ralnoro.ibiomatics.framework.client.remote.ClientProxy;
import com.ralnoro.ibiomatics.framework.client.remote.RemoteProxyTable;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * <p><b>Serves as a ClientProxy for MetadataServerInterface.</b></p>
 * <br>Any changes to the MetadataServerInterface Remotable interface must be mirrored in this ClientProxy class.</br>
 */

public class MetadataServerInterface_ClientProxy extends ClientProxy
		implements com.ralnoro.ibiomatics.datadefexplorer.server.MetadataServerInterface {

	/**
	 * Does no set-up of its own; the proxy cannot be used until init has run.
	 */
	public MetadataServerInterface_ClientProxy() throws Exception {
	}

	// Without a token a local ServerProxy is created; otherwise this proxy
	// is registered in the remote proxy table.
	public void init(com.ralnoro.ibiomatics.framework.remote.Token token,
			java.net.URL server, java.lang.String[] mirrorServers,
			java.util.LinkedHashMap initParms) throws Exception {
		// The base class receives the token, server URL and mirror list before the token is tested
		// below to choose local or remote mode.
		super.init(token, server, mirrorServers);
		// The server proxy class is named by a fully qualified string, so renaming or moving that
		// class breaks local mode at run time rather than at compile time; initParms is only used
		// in this local branch and is ignored when a token is present.
		if (null == token)
			this
					.create(
							"com.ralnoro.ibiomatics.datadefexplorer.server.MetadataServerInterface_ServerProxy",
							initParms);
		else
			RemoteProxyTable.getRemoteProxyTable().register(this);
	}

	// **************************
	// MetadataServerInterface interface
	// **************************

	public String[][] getRegistryUserOptions(java.lang.String category,
			java.lang.String optionName) throws Exception {
		// Index 0 selects getRegistryUserOptions on the server; the array length is one slot for
		// the index plus one per argument, here 1 + 2 = 3.
		Serializable[] params = new Serializable[3];
		params[0] = new Integer(0);
		params[1] = category;
		params[2] = optionName;
		return (String[][])invoke(params);
	}

	public String[][] getOptions(java.lang.String category,
			java.lang.String objectKey) throws Exception {
		Serializable[] params = new Serializable[3];
		// Same layout with index 1; the server reads slot 1 as category and slot 2 as objectKey,
		// so swapping them here would silently swap them there.
		params[0] = new Integer(1);
		params[1] = category;
		params[2] = objectKey;
		return (String[][])invoke(params);
	}

	public java.lang.String getOption(java.lang.String category,
			java.lang.String objectKey, java.lang.String optionName)
			throws Exception {
		// Four slots: the index and three strings, read back by the server in this exact order.
		Serializable[] params = new Serializable[4];
		params[0] = new Integer(2);
		params[1] = category;
		params[2] = objectKey;
		params[3] = optionName;
		return (String)invoke(params);
	}

	public void setOptions(java.lang.String category,
			java.lang.String objectKey, java.lang.String[][] options)
			throws Exception {
		// A void call still goes through invoke; the server returns null for this index and the
		// result is ignored here.
		Serializable[] params = new Serializable[4];
		params[0] = new Integer(3);
		params[1] = category;
		params[2] = objectKey;
		params[3] = options;
		invoke(params);
	}

	public void setOption(java.lang.String category,
			java.lang.String objectKey, java.lang.String optionName,
			java.lang.String valueSync) throws Exception {
		// Five slots, the index plus four strings, the largest array built in this class.
		Serializable[] params = new Serializable[5];
		params[0] = new Integer(4);
		params[1] = category;
		params[2] = objectKey;
		params[3] = optionName;
		params[4] = valueSync;
		invoke(params);
	}

	public String[][] resetOptions(java.lang.String category,
			java.lang.String optionName) throws Exception {
		Serializable[] params = new Serializable[3];
		params[0] = new Integer(5);
		params[1] = category;
		params[2] = optionName;
		return (String[][])invoke(params);
	}

	public java.lang.String resetOption(java.lang.String category,
			java.lang.String optionName, java.lang.String objectKey)
			throws Exception {
		// Arguments are placed as category, optionName, objectKey, which is the order the server
		// passes back to resetOption, unlike getOption where objectKey comes before optionName.
		Serializable[] params = new Serializable[4];
		params[0] = new Integer(6);
		params[1] = category;
		params[2] = optionName;
		params[3] = objectKey;
		return (String)invoke(params);
	}

	public byte[] fileRead(java.lang.String fileName, long pos, int nbyte)
			throws Exception {
		Serializable[] params = new Serializable[4];
		params[0] = new Integer(7);
		params[1] = fileName;
		// Primitives are boxed as Long and Integer to fit the Serializable array; the server casts
		// slot 2 to Long and slot 3 to Integer, so the box types must match exactly.
		params[2] = new Long(pos);
		params[3] = new Integer(nbyte);
		return (byte[])invoke(params);
	}

	public void fileWrite(java.lang.String fileName, byte[] data, boolean append)
			throws Exception {
		Serializable[] params = new Serializable[4];
		params[0] = new Integer(8);
		params[1] = fileName;
		params[2] = data;
		// append is boxed as Boolean; the server unboxes it with booleanValue.
		params[3] = new Boolean(append);
		invoke(params);
	}

	public String[][] getContents(java.lang.String[] versions,
			java.lang.String library) throws Exception {
		Serializable[] params = new Serializable[3];
		// A String array is Serializable and travels as a single element, so versions takes one
		// slot however many entries it holds.
		params[0] = new Integer(9);
		params[1] = versions;
		params[2] = library;
		return (String[][])invoke(params);
	}

	public java.lang.String[] getLibraryTimeStamp() throws Exception {
		// Methods with no arguments send a one-element array holding only the index.
		Serializable[] params = new Serializable[1];
		params[0] = new Integer(10);
		return (String[])invoke(params);
	}

	public String[][] getLibraries(java.lang.String[] versions)
			throws Exception {
		Serializable[] params = new Serializable[2];
		params[0] = new Integer(11);
		params[1] = versions;
		return (String[][])invoke(params);
	}

	public String[][] getMembers(java.lang.String[] versions,
			java.lang.String member) throws Exception {
		Serializable[] params = new Serializable[3];
		params[0] = new Integer(12);
		params[1] = versions;
		params[2] = member;
		return (String[][])invoke(params);
	}

	public String[][] getDatasetAttributes(java.lang.String[] pathArray)
			throws Exception {
		// The whole path array is sent in slot 1.
		Serializable[] params = new Serializable[2];
		params[0] = new Integer(13);
		params[1] = pathArray;
		return (String[][])invoke(params);
	}
	
	public String[][] runReport(java.util.Hashtable params, java.lang.String[] columnNames)
			throws Exception {
		// The array is called methodParms because params already names the Hashtable argument,
		// which goes into slot 1 as one object.
		Serializable[] methodParms = new Serializable[3];
		methodParms[0] = new Integer(14);
		methodParms[1] = params;
		methodParms[2] = columnNames;
		return (String[][])invoke(methodParms);		
	}
	
	public java.lang.String[] getTableModelHeaders() throws Exception {
		Serializable[] params = new Serializable[1];
		params[0] = new Integer(15);
		return (String[])invoke(params);
	}
	
	public String runHTMLReport(java.util.Hashtable params,
			java.lang.String[] paths) throws Exception {
		Serializable[] methodParms = new Serializable[3];
		// Same layout as runReport but with index 16 and a String result.
		methodParms[0] = new Integer(16);
		methodParms[1] = params;
		methodParms[2] = paths;
		return (String)invoke(methodParms);		
	}

	public String[][] getAvailableReports() throws Exception {
		Serializable[] params = new Serializable[1];
		params[0] = new Integer(17);
		return (String[][])invoke(params);
	}
	
	public java.lang.String[] getAvailableReportsColumnHeaders() throws Exception {
		Serializable[] params = new Serializable[1];
		params[0] = new Integer(18);
		return (String[])invoke(params);
	}

	public String[][] getAvailableReportsShortList() throws Exception {
		Serializable[] params = new Serializable[1];
		params[0] = new Integer(19);
		return (String[][])invoke(params);
	}
	
	public java.lang.String[] getAvailableReportsColumnHeadersShortList() throws Exception {
		Serializable[] params = new Serializable[1];
		params[0] = new Integer(20);
		return (String[])invoke(params);
	}
	
	public java.lang.String[] getCurrentLibrariesColumnHeaders() throws Exception {
		Serializable[] params = new Serializable[1];
		params[0] = new Integer(21);
		return (String[])invoke(params);
	}
	
	public java.lang.String[] getCurrentMembersColumnHeaders() throws Exception {
		Serializable[] params = new Serializable[1];
		params[0] = new Integer(22);
		return (String[])invoke(params);
	}
	
	public java.lang.String[] getCurrentContentsColumnHeaders() throws Exception {
		Serializable[] params = new Serializable[1];
		params[0] = new Integer(23);
		return (String[])invoke(params);
	}
	
	public String[][] getReportOptions(java.lang.String reportName) throws Exception {
		// Index 24; the report name is the only argument.
		Serializable[] params = new Serializable[2];
		params[0] = new Integer(24);
		params[1] = reportName;
		return (String[][])invoke(params);		
	}
	
	public String[][] getGenericReportOptions() throws Exception {
		Serializable[] params = new Serializable[1];
		params[0] = new Integer(25);
		return (String[][])invoke(params);
	}

	public java.lang.String getGenericReportOption(java.lang.String optionName) throws Exception {
		Serializable[] params = new Serializable[2];
		params[0] = new Integer(26);
		params[1] = optionName;
		return (String)invoke(params);
	}
	
	public String[][] getSupportedFileTypes() throws Exception {
		Serializable[] params = new Serializable[1];
		params[0] = new Integer(27);
		return (String[][])invoke(params);
	}
	
	public String[][] getRegistryFileInfo() throws Exception {
		Serializable[] params = new Serializable[1];
		params[0] = new Integer(28);
		return (String[][])invoke(params);		
	}
	
	public String[][] getFileTypeActions(java.lang.String	fileType) throws Exception {
		Serializable[] params = new Serializable[2];
		params[0] = new Integer(29);
		params[1] = fileType;
		return (String[][])invoke(params);		
	}
	
	public String[][] getActionSettings(java.lang.String actionName) throws Exception {
		Serializable[] params = new Serializable[2];
		params[0] = new Integer(30);
		params[1] = actionName;
		return (String[][])invoke(params);		
	}
	
	public java.lang.String getCategoryFromFileType(java.lang.String fileType) throws Exception {
		Serializable[] params = new Serializable[2];
		params[0] = new Integer(31);
		params[1] = fileType;
		return (String)invoke(params);
	}
	
	public java.lang.String getSASLog(java.lang.String path) throws Exception {
		Serializable[] params = new Serializable[2];
		// getSASLog and getSASLogAsString have the same signature but separate indices, 32 and 33,
		// so the server can tell them apart.
		params[0] = new Integer(32);
		params[1] = path;
		return (String)invoke(params);
	}
	
	public java.lang.String getSASLogAsString(java.lang.String path) throws Exception {
		Serializable[] params = new Serializable[2];
		params[0] = new Integer(33);
		params[1] = path;
		return (String)invoke(params);
	}
	
	public java.lang.String getSourceCode(java.lang.String path) throws Exception {
		Serializable[] params = new Serializable[2];
		params[0] = new Integer(34);
		params[1] = path;
		return (String)invoke(params);
	}

	public String getServerFileAsString(String path) throws Exception {
		Serializable[] params = new Serializable[2];
		params[0] = new Integer(35);
		params[1] = path;
		return (String)invoke(params);	
	}
	
	public String getSASFormatRanges(String[] paths) throws Exception {
		Serializable[] params = new Serializable[2];
		params[0] = new Integer(36);
		params[1] = paths;
		return (String)invoke(params);	
	}
	
	public java.lang.String compareMetadata(java.lang.String[] searchPaths) throws Exception {
		Serializable[] params = new Serializable[2];
		params[0] = new Integer(37);
		params[1] = searchPaths;
		return (String)invoke(params);
	}
	
	public boolean attemptCatalogConversion(java.lang.String data) throws Exception {
		Serializable[] params = new Serializable[2];
		params[0] = new Integer(38);
		params[1] = data;
		// The server boxes the boolean result into a Boolean, which this cast turns back into a
		// primitive.
		return (Boolean)invoke(params);
	}

	public java.lang.String getLibraryPath(java.lang.String library) throws Exception {
		Serializable[] params = new Serializable[2];
		params[0] = new Integer(39);
		params[1] = library;
		return (String)invoke(params);	
	}
	
	public java.lang.String getOSFileSeparator() throws Exception {
		Serializable[] params = new Serializable[1];
		params[0] = new Integer(40);
		return (String)invoke(params);	
	}

	public java.lang.String createNewTempLib() throws Exception {
		Serializable[] params = new Serializable[1];
		params[0] = new Integer(41);
		return (String)invoke(params);	
	}

	public String allocateNewTempLib(java.lang.String fileName) throws Exception {
		Serializable[] params = new Serializable[2];
		params[0] = new Integer(42);
		params[1] = fileName;
		return (String)invoke(params);
	}
	
	public void removeTempLib(java.lang.String tempLib) throws Exception {
		Serializable[] params = new Serializable[2];
		// Void call; the server returns null for index 43.
		params[0] = new Integer(43);
		params[1] = tempLib;
		invoke(params);	
	}
	
	public java.lang.String allocateLibrary(java.lang.String library) throws Exception {
		Serializable[] params = new Serializable[2];
		params[0] = new Integer(44);
		params[1] = library;
		return (String)invoke(params);	
	}
		
	public String[][] getAllocatedFormatCatalogs(java.lang.String[] versions ) throws Exception {
		Serializable[] params = new Serializable[2];
		params[0] = new Integer(45);
		params[1] = versions;
		return (String[][])invoke(params);	
	}

	public java.lang.String[] getFmtSearch() throws Exception {
		Serializable[] params = new Serializable[1];
		params[0] = new Integer(46);
		return (String[])invoke(params);	
	}
	
	public java.lang.String setFmtSearch(java.lang.String[] searchOptions) throws Exception {
		Serializable[] params = new Serializable[2];
		params[0] = new Integer(47);
		params[1] = searchOptions;
		return (String)invoke(params);	
	}

	public java.lang.String startBundle() throws Exception {
		Serializable[] params = new Serializable[1];
		// The two startBundle overloads share a name but not an index: 48 here and 49 for the
		// FileInfo version, since the server dispatches on the number alone.
		params[0] = new Integer(48);
		return (String)invoke(params);	
	}

    public java.lang.String startBundle(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo fileInfo) throws Exception {
		Serializable[] params = new Serializable[2];
		params[0] = new Integer(49);
		// The FileInfo is placed in a Serializable slot, which compiles only because FileInfo is
		// Serializable.
		params[1] = fileInfo;
		return (String) invoke(params);
	}
	
	public void stopBundle(java.lang.String bundleId) throws Exception {
		Serializable[] params = new Serializable[2];
		// Void call; the server returns null for index 50.
		params[0] = new Integer(50);
		params[1] = bundleId;
		invoke(params);
	}

	public Hashtable[] getBundleManifest(java.lang.String bundleId) throws Exception {
		Serializable[] params = new Serializable[2];
		params[0] = new Integer(51);
		params[1] = bundleId;
		// The result is cast to an array of Hashtable, matching the server's cast for index 51.
		return (Hashtable[])invoke(params);
	}
	
	public java.lang.String getBundleLocation(java.lang.String bundleId) throws Exception {
		Serializable[] params = new Serializable[2];
		params[0] = new Integer(52);
		params[1] = bundleId;
		return (String)invoke(params);
	}
	
	public java.lang.String getBundleZipLocation(java.lang.String bundleId) throws Exception {
		Serializable[] params = new Serializable[2];
		params[0] = new Integer(53);
		params[1] = bundleId;
		return (String)invoke(params);
	}
	
	public java.lang.String getWorkingFolder(java.lang.String library) throws Exception {
		Serializable[] params = new Serializable[2];
		params[0] = new Integer(54);
		params[1] = library;
		return (String)invoke(params);
	}
	
	public java.lang.String getRemotedInterface() throws Exception {
		Serializable[] params = new Serializable[1];
		// Index 55 is the highest in use; a method added to the interface needs the next free
		// number here and a matching case in the server proxy.
		params[0] = new Integer(55);
		return (String)invoke(params);	
		
	}	
}
