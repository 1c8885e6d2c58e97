package com.ralnoro.ibiomatics.selector.server;

import com.ralnoro.ibiomatics.framework.client.remote.ClientProxy;
import com.ralnoro.ibiomatics.framework.client.remote.RemoteProxyTable;
import com.ralnoro.ibiomatics.framework.client.remote.ServletApplicationHelper;
import com.ralnoro.ibiomatics.framework.remote.Token;

import java.io.Serializable;
import java.util.LinkedHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SelectorServerInterface_ClientProxy extends ClientProxy
		implements SelectorServerInterface {

	/**
	 * Does no setup of its own; the proxy is not usable until init() has been called.
	 */
	public SelectorServerInterface_ClientProxy() throws Exception {
		super();
	}

	private static Log logger = null;

	/**
	 * Without a client token, this asks for a new server-side object of the named ServerProxy
	 * class, passing along the init parameters. With a token, it registers this proxy in the
	 * shared table instead, and initParameters is not used.
	 */
	public void init(Token clientToken, ServletApplicationHelper helper,
			LinkedHashMap initParameters) throws Exception {
		// The superclass must be initialised first, because both create() and register() below
		// work on a proxy that already holds the token and helper.
		super.init(clientToken, helper);

		if (null == clientToken) {
			// The class name is passed as a plain string, so renaming or moving the server proxy
			// class breaks this call only at run time.
			create(
					"com.ralnoro.ibiomatics.selector.server.SelectorServerInterface_ServerProxy",
					initParameters);
		} else {
			RemoteProxyTable.getRemoteProxyTable().register(this);
		}
	}

	/**
	 * Method index 0. The array length is always 1 plus the number of parameters, with the index
	 * in slot 0.
	 */
	public String getParent(java.lang.String par0, java.lang.String par1)
			throws Exception {
		// The logger is set by the static initialiser when the class loads, so it is not null by
		// the time any instance method runs. The same trace guard is repeated in every method.
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  java.lang.String getParent(java.lang.String arg0, java.lang.String arg1) throws Exception");
		}

		// The array is sized to exactly one index slot plus one slot per argument. Adding a
		// parameter means growing the array and filling the new slot.
		Serializable[] objs = new Serializable[3];
		objs[0] = new Integer(0);
		objs[1] = par0;
		objs[2] = par1;

		// The cast must match the declared return type. If the remote result is of another type, a
		// ClassCastException is thrown here on the client.
		return (java.lang.String) invoke(objs);
	}

	public com.ralnoro.ibiomatics.common.CodedMessageReturnValue getProperties(
			com.ralnoro.ibiomatics.selector.fileinfo.FileInfo par0) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  com.ralnoro.ibiomatics.common.CodedMessageReturnValue getProperties(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg0) throws Exception");
		}

		Serializable[] objs = new Serializable[2];
		objs[0] = new Integer(1);
		objs[1] = par0;

		return (com.ralnoro.ibiomatics.common.CodedMessageReturnValue) invoke(objs);
	}

	public com.ralnoro.ibiomatics.common.CodedMessageReturnValue setProperties(
			com.ralnoro.ibiomatics.selector.fileinfo.FileInfo par0,
			java.util.HashMap par1) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  com.ralnoro.ibiomatics.common.CodedMessageReturnValue setProperties(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg0, java.util.HashMap arg1) throws Exception");
		}

		Serializable[] objs = new Serializable[3];
		objs[0] = new Integer(2);
		objs[1] = par0;
		objs[2] = par1;

		return (com.ralnoro.ibiomatics.common.CodedMessageReturnValue) invoke(objs);
	}

	public com.ralnoro.ibiomatics.common.CodedMessageReturnValue delete(
			com.ralnoro.ibiomatics.selector.fileinfo.FileInfo par0) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  com.ralnoro.ibiomatics.common.CodedMessageReturnValue delete(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg0) throws Exception");
		}

		Serializable[] objs = new Serializable[2];
		objs[0] = new Integer(3);
		objs[1] = par0;

		return (com.ralnoro.ibiomatics.common.CodedMessageReturnValue) invoke(objs);
	}

	/**
	 * Index 4. The Boolean result is auto-unboxed to boolean, so a null result throws a
	 * NullPointerException instead of returning false. The same holds for every boolean method in
	 * this class.
	 */
	public boolean canRead(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo par0)
			throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  boolean canRead(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg0) throws Exception");
		}

		Serializable[] objs = new Serializable[2];
		objs[0] = new Integer(4);
		objs[1] = par0;

		// Unboxing happens here; a null result from invoke() fails at this point.
		return (java.lang.Boolean) invoke(objs);
	}

	public boolean canWrite(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo par0)
			throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  boolean canWrite(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg0) throws Exception");
		}

		Serializable[] objs = new Serializable[2];
		objs[0] = new Integer(5);
		objs[1] = par0;

		return (java.lang.Boolean) invoke(objs);
	}

	public java.lang.String[][] getUserInfo(java.lang.String par0)
			throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  java.lang.String[][] getUserInfo(java.lang.String arg0) throws Exception");
		}

		Serializable[] objs = new Serializable[2];
		objs[0] = new Integer(6);
		objs[1] = par0;

		return (java.lang.String[][]) invoke(objs);
	}

	/**
	 * Index 7. The primitive long and int are boxed because the array holds only Serializable
	 * objects.
	 */
	public byte[] fileRead(java.lang.String par0, long par1, int par2)
			throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  byte[] fileRead(java.lang.String arg0, long arg1, int arg2) throws Exception");
		}

		Serializable[] objs = new Serializable[4];
		objs[0] = new Integer(7);
		objs[1] = par0;
		// Boxed explicitly so that the offset keeps its full long range; nothing is narrowed.
		objs[2] = new Long(par1);
		objs[3] = new Integer(par2);

		return (byte[]) invoke(objs);
	}

	/**
	 * Index 8. This method returns no value, but any exception thrown by invoke() still reaches
	 * the caller.
	 */
	public void fileWrite(java.lang.String par0, byte[] par1, boolean par2)
			throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  void fileWrite(java.lang.String arg0, byte[] arg1, boolean arg2) throws Exception");
		}

		Serializable[] objs = new Serializable[4];
		objs[0] = new Integer(8);
		objs[1] = par0;
		// Java arrays are Serializable, so this cast always succeeds for a non-null array, and a
		// null array is stored as null.
		objs[2] = (Serializable) par1;
		objs[3] = new Boolean(par2);

		invoke(objs);
	}

	/**
	 * Index 9. Methods without parameters send a one-element array that holds only the index.
	 */
	public boolean userCanEditSASLibraries() throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  boolean userCanEditSASLibraries() throws Exception");
		}

		Serializable[] objs = new Serializable[1];
		objs[0] = new Integer(9);

		return (java.lang.Boolean) invoke(objs);
	}

	/**
	 * Index 10. The boolean flag travels boxed in slot 1.
	 */
	public com.ralnoro.ibiomatics.selector.server.SASLibrarySpec[] getSASLibrarySpecs(
			boolean par0) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  com.ralnoro.ibiomatics.selector.server.SASLibrarySpec[] getSASLibrarySpecs(boolean arg0) throws Exception");
		}

		Serializable[] objs = new Serializable[2];
		objs[0] = new Integer(10);
		objs[1] = new Boolean(par0);

		return (com.ralnoro.ibiomatics.selector.server.SASLibrarySpec[]) invoke(objs);
	}

	public com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[] getLibraryFileInfoList(
			com.ralnoro.ibiomatics.selector.server.SASLibrarySpec par0)
			throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[] getLibraryFileInfoList(com.ralnoro.ibiomatics.selector.server.SASLibrarySpec arg0) throws Exception");
		}

		Serializable[] objs = new Serializable[2];
		objs[0] = new Integer(11);
		objs[1] = par0;

		return (com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[]) invoke(objs);
	}

	public com.ralnoro.ibiomatics.common.CodedMessageReturnValue updateLibraryManifest(
			com.ralnoro.ibiomatics.selector.server.SASLibrarySpec par0,
			java.util.LinkedHashMap par1) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  com.ralnoro.ibiomatics.common.CodedMessageReturnValue updateLibraryManifest(com.ralnoro.ibiomatics.selector.server.SASLibrarySpec arg0, java.util.LinkedHashMap arg1) throws Exception");
		}

		Serializable[] objs = new Serializable[3];
		objs[0] = new Integer(12);
		objs[1] = par0;
		objs[2] = par1;

		return (com.ralnoro.ibiomatics.common.CodedMessageReturnValue) invoke(objs);
	}

	public com.ralnoro.ibiomatics.common.CodedMessageReturnValue getLibraryManifest(
			com.ralnoro.ibiomatics.selector.server.SASLibrarySpec par0)
			throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  com.ralnoro.ibiomatics.common.CodedMessageReturnValue getLibraryManifest(com.ralnoro.ibiomatics.selector.server.SASLibrarySpec arg0) throws Exception");
		}

		Serializable[] objs = new Serializable[2];
		objs[0] = new Integer(13);
		objs[1] = par0;

		return (com.ralnoro.ibiomatics.common.CodedMessageReturnValue) invoke(objs);
	}

	public com.ralnoro.ibiomatics.selector.fileinfo.FileInfo getLibraryManifestFileInfo(
			com.ralnoro.ibiomatics.selector.server.SASLibrarySpec par0)
			throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  com.ralnoro.ibiomatics.selector.fileinfo.FileInfo getLibraryManifestFileInfo(com.ralnoro.ibiomatics.selector.server.SASLibrarySpec arg0) throws Exception");
		}

		Serializable[] objs = new Serializable[2];
		objs[0] = new Integer(14);
		objs[1] = par0;

		return (com.ralnoro.ibiomatics.selector.fileinfo.FileInfo) invoke(objs);
	}

	public java.lang.String[][] getFileTypes() throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  java.lang.String[][] getFileTypes() throws Exception");
		}

		Serializable[] objs = new Serializable[1];
		objs[0] = new Integer(15);

		return (java.lang.String[][]) invoke(objs);
	}

	public java.lang.String[][] getFileTypesFromExtension(java.lang.String par0)
			throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  java.lang.String[][] getFileTypesFromExtension(java.lang.String arg0) throws Exception");
		}

		Serializable[] objs = new Serializable[2];
		objs[0] = new Integer(16);
		objs[1] = par0;

		return (java.lang.String[][]) invoke(objs);
	}

	public java.lang.String[][] getExtensionsFromFileType(java.lang.String par0)
			throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  java.lang.String[][] getExtensionsFromFileType(java.lang.String arg0) throws Exception");
		}

		Serializable[] objs = new Serializable[2];
		objs[0] = new Integer(17);
		objs[1] = par0;

		return (java.lang.String[][]) invoke(objs);
	}

	public java.util.Hashtable getFileList() throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  java.util.Hashtable getFileList() throws Exception");
		}

		Serializable[] objs = new Serializable[1];
		objs[0] = new Integer(18);

		return (java.util.Hashtable) invoke(objs);
	}

	public java.util.Hashtable getCategoryList() throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  java.util.Hashtable getCategoryList() throws Exception");
		}

		Serializable[] objs = new Serializable[1];
		objs[0] = new Integer(19);

		return (java.util.Hashtable) invoke(objs);
	}

	public java.util.Hashtable getFileTypeInfo() throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  java.util.Hashtable getFileTypeInfo() throws Exception");
		}

		Serializable[] objs = new Serializable[1];
		objs[0] = new Integer(20);

		return (java.util.Hashtable) invoke(objs);
	}

	public java.util.Hashtable getFileListFromTypes(java.lang.String[] par0)
			throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  java.util.Hashtable getFileListFromTypes(java.lang.String[] arg0) throws Exception");
		}

		Serializable[] objs = new Serializable[2];
		objs[0] = new Integer(21);
		objs[1] = par0;

		return (java.util.Hashtable) invoke(objs);
	}

	public java.util.Hashtable getFileListFromAllTypes() throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  java.util.Hashtable getFileListFromAllTypes() throws Exception");
		}

		Serializable[] objs = new Serializable[1];
		objs[0] = new Integer(22);

		return (java.util.Hashtable) invoke(objs);
	}

	public java.util.Hashtable getFileTypeInfoFromTypes(java.lang.String[] par0)
			throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  java.util.Hashtable getFileTypeInfoFromTypes(java.lang.String[] arg0) throws Exception");
		}

		Serializable[] objs = new Serializable[2];
		objs[0] = new Integer(23);
		objs[1] = par0;

		return (java.util.Hashtable) invoke(objs);
	}

	public java.lang.String parseFileHashForDisplay(
			com.ralnoro.ibiomatics.selector.fileinfo.FileInfo par0,
			java.lang.String par1) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  java.lang.String parseFileHashForDisplay(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg0, java.lang.String arg1) throws Exception");
		}

		Serializable[] objs = new Serializable[3];
		objs[0] = new Integer(24);
		objs[1] = par0;
		objs[2] = par1;

		return (java.lang.String) invoke(objs);
	}

	public boolean refreshOfCacheFileRequired(
			com.ralnoro.ibiomatics.selector.fileinfo.FileInfo par0) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  boolean refreshOfCacheFileRequired(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg0) throws Exception");
		}

		Serializable[] objs = new Serializable[2];
		objs[0] = new Integer(25);
		objs[1] = par0;

		return (java.lang.Boolean) invoke(objs);
	}

	public java.lang.String getFilePathFromCache(
			com.ralnoro.ibiomatics.selector.fileinfo.FileInfo par0) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  java.lang.String getFilePathFromCache(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg0) throws Exception");
		}

		Serializable[] objs = new Serializable[2];
		objs[0] = new Integer(26);
		objs[1] = par0;

		return (java.lang.String) invoke(objs);
	}

	public java.lang.String addNewFileToCache(
			com.ralnoro.ibiomatics.selector.fileinfo.FileInfo par0) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  java.lang.String addNewFileToCache(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg0) throws Exception");
		}

		Serializable[] objs = new Serializable[2];
		objs[0] = new Integer(27);
		objs[1] = par0;

		return (java.lang.String) invoke(objs);
	}

	public boolean addNewRenditionToCache(
			com.ralnoro.ibiomatics.selector.fileinfo.FileInfo par0,
			com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[] par1,
			java.lang.String par2, java.lang.String par3) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  boolean addNewRenditionToCache(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg0, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[] arg1, java.lang.String arg2, java.lang.String arg3) throws Exception");
		}

		Serializable[] objs = new Serializable[5];
		objs[0] = new Integer(28);
		objs[1] = par0;
		objs[2] = par1;
		objs[3] = par2;
		objs[4] = par3;

		return (java.lang.Boolean) invoke(objs);
	}

	public boolean renditionExists(
			com.ralnoro.ibiomatics.selector.fileinfo.FileInfo par0,
			java.lang.String par1) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  boolean renditionExists(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg0, java.lang.String arg1) throws Exception");
		}

		Serializable[] objs = new Serializable[3];
		objs[0] = new Integer(29);
		objs[1] = par0;
		objs[2] = par1;

		return (java.lang.Boolean) invoke(objs);
	}

	public java.lang.String getRenditionFromCache(
			com.ralnoro.ibiomatics.selector.fileinfo.FileInfo par0,
			java.lang.String par1, java.lang.String par2, java.lang.String par3)
			throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  java.lang.String getRenditionFromCache(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg0, java.lang.String arg1, java.lang.String arg2, java.lang.String arg3) throws Exception");
		}

		Serializable[] objs = new Serializable[5];
		objs[0] = new Integer(30);
		objs[1] = par0;
		objs[2] = par1;
		objs[3] = par2;
		objs[4] = par3;

		return (java.lang.String) invoke(objs);
	}

	public void updateFileInCache(
			com.ralnoro.ibiomatics.selector.fileinfo.FileInfo par0) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  void updateFileInCache(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg0) throws Exception");
		}

		Serializable[] objs = new Serializable[2];
		objs[0] = new Integer(31);
		objs[1] = par0;

		invoke(objs);
	}

	public void deleteFileInCache(
			com.ralnoro.ibiomatics.selector.fileinfo.FileInfo par0) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  void deleteFileInCache(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg0) throws Exception");
		}

		Serializable[] objs = new Serializable[2];
		objs[0] = new Integer(32);
		objs[1] = par0;

		invoke(objs);
	}

	public java.lang.String getFileWorkspaceRootPath() throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  java.lang.String getFileWorkspaceRootPath() throws Exception");
		}

		Serializable[] objs = new Serializable[1];
		objs[0] = new Integer(33);

		return (java.lang.String) invoke(objs);
	}

	public void setSelectionSet(java.lang.String par0, java.util.Hashtable par1)
			throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  void setSelectionSet(java.lang.String arg0, java.util.Hashtable arg1) throws Exception");
		}

		Serializable[] objs = new Serializable[3];
		objs[0] = new Integer(34);
		objs[1] = par0;
		objs[2] = par1;

		invoke(objs);
	}

	public java.util.Hashtable getSelectionSet(java.lang.String par0)
			throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  java.util.Hashtable getSelectionSet(java.lang.String arg0) throws Exception");
		}

		Serializable[] objs = new Serializable[2];
		objs[0] = new Integer(35);
		objs[1] = par0;

		return (java.util.Hashtable) invoke(objs);
	}

	public void clearSelectionSet(java.lang.String par0) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  void clearSelectionSet(java.lang.String arg0) throws Exception");
		}

		Serializable[] objs = new Serializable[2];
		objs[0] = new Integer(36);
		objs[1] = par0;

		invoke(objs);
	}

	/**
	 * Index 37. This is the first of three getFileAsType overloads, numbered 37, 38 and 39. The
	 * index is what tells them apart in the request, because the 4-argument forms 37 and 38 differ
	 * only in the type of the last argument.
	 */
	public com.ralnoro.ibiomatics.common.CodedMessageReturnValue getFileAsType(
			com.ralnoro.ibiomatics.selector.fileinfo.FileInfo par0,
			java.lang.String par1, java.lang.String par2, boolean par3)
			throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  com.ralnoro.ibiomatics.common.CodedMessageReturnValue getFileAsType(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg0, java.lang.String arg1, java.lang.String arg2, boolean arg3) throws Exception");
		}

		Serializable[] objs = new Serializable[5];
		objs[0] = new Integer(37);
		objs[1] = par0;
		objs[2] = par1;
		objs[3] = par2;
		// Boxed as Boolean. Overload 38 puts a String in this same slot.
		objs[4] = new Boolean(par3);

		return (com.ralnoro.ibiomatics.common.CodedMessageReturnValue) invoke(objs);
	}

	/**
	 * Index 38. This overload has the same arity as 37, but slot 4 carries a String instead of a
	 * Boolean.
	 */
	public com.ralnoro.ibiomatics.common.CodedMessageReturnValue getFileAsType(
			com.ralnoro.ibiomatics.selector.fileinfo.FileInfo par0,
			java.lang.String par1, java.lang.String par2, java.lang.String par3)
			throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  com.ralnoro.ibiomatics.common.CodedMessageReturnValue getFileAsType(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg0, java.lang.String arg1, java.lang.String arg2, java.lang.String arg3) throws Exception");
		}

		Serializable[] objs = new Serializable[5];
		objs[0] = new Integer(38);
		objs[1] = par0;
		objs[2] = par1;
		objs[3] = par2;
		objs[4] = par3;

		return (com.ralnoro.ibiomatics.common.CodedMessageReturnValue) invoke(objs);
	}

	/**
	 * Index 39. This is the three-argument form, so it uses a 4-slot array.
	 */
	public com.ralnoro.ibiomatics.common.CodedMessageReturnValue getFileAsType(
			com.ralnoro.ibiomatics.selector.fileinfo.FileInfo par0,
			java.lang.String par1, java.lang.String par2) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  com.ralnoro.ibiomatics.common.CodedMessageReturnValue getFileAsType(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg0, java.lang.String arg1, java.lang.String arg2) throws Exception");
		}

		Serializable[] objs = new Serializable[4];
		objs[0] = new Integer(39);
		objs[1] = par0;
		objs[2] = par1;
		objs[3] = par2;

		return (com.ralnoro.ibiomatics.common.CodedMessageReturnValue) invoke(objs);
	}

	public com.ralnoro.ibiomatics.common.CodedMessageReturnValue getFileInfosForContainer(
			com.ralnoro.ibiomatics.selector.fileinfo.FileInfoSet par0,
			com.ralnoro.ibiomatics.selector.fileinfo.FileInfo par1) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  com.ralnoro.ibiomatics.common.CodedMessageReturnValue getFileInfosForContainer(com.ralnoro.ibiomatics.selector.fileinfo.FileInfoSet arg0, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg1) throws Exception");
		}

		Serializable[] objs = new Serializable[3];
		objs[0] = new Integer(40);
		objs[1] = par0;
		objs[2] = par1;

		return (com.ralnoro.ibiomatics.common.CodedMessageReturnValue) invoke(objs);
	}

	public boolean isUpToDate(
			com.ralnoro.ibiomatics.selector.fileinfo.FileInfo par0,
			com.ralnoro.ibiomatics.common.FileComparator par1) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  boolean isUpToDate(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg0, com.ralnoro.ibiomatics.common.FileComparator arg1) throws Exception");
		}

		Serializable[] objs = new Serializable[3];
		objs[0] = new Integer(41);
		objs[1] = par0;
		objs[2] = par1;

		return (java.lang.Boolean) invoke(objs);
	}

	public boolean[] getSupports(java.lang.String par0) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  boolean[] getSupports(java.lang.String arg0) throws Exception");
		}

		Serializable[] objs = new Serializable[2];
		objs[0] = new Integer(42);
		objs[1] = par0;

		return (boolean[]) invoke(objs);
	}

	/**
	 * Index 43. Both flags are boxed in slots 3 and 4, in parameter order.
	 */
	public java.lang.String[][] domainConnect(java.lang.String par0,
			java.lang.String[][] par1, boolean par2, boolean par3)
			throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  java.lang.String[][] domainConnect(java.lang.String arg0, java.lang.String[][] arg1, boolean arg2, boolean arg3) throws Exception");
		}

		Serializable[] objs = new Serializable[5];
		objs[0] = new Integer(43);
		objs[1] = par0;
		// This explicit cast is not needed for a String[][]. It is harmless and always succeeds
		// for a non-null array.
		objs[2] = (Serializable) par1;
		objs[3] = new Boolean(par2);
		objs[4] = new Boolean(par3);

		return (java.lang.String[][]) invoke(objs);
	}

	public java.util.Map getDomainList() throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  java.util.Map getDomainList() throws Exception");
		}

		Serializable[] objs = new Serializable[1];
		objs[0] = new Integer(44);

		return (java.util.Map) invoke(objs);
	}

	public void setUserInfo(java.lang.String par0, java.lang.String[][] par1)
			throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  void setUserInfo(java.lang.String arg0, java.lang.String[][] arg1) throws Exception");
		}

		Serializable[] objs = new Serializable[3];
		objs[0] = new Integer(45);
		objs[1] = par0;
		objs[2] = (Serializable) par1;

		invoke(objs);
	}

	public void removeUserInfo(java.lang.String par0) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  void removeUserInfo(java.lang.String arg0) throws Exception");
		}

		Serializable[] objs = new Serializable[2];
		objs[0] = new Integer(46);
		objs[1] = par0;

		invoke(objs);
	}

	public java.lang.String getRoot(java.lang.String par0) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  java.lang.String getRoot(java.lang.String arg0) throws Exception");
		}

		Serializable[] objs = new Serializable[2];
		objs[0] = new Integer(47);
		objs[1] = par0;

		return (java.lang.String) invoke(objs);
	}

	public com.ralnoro.ibiomatics.selector.fileinfo.FileInfo getFileInfo(
			java.lang.String par0, java.lang.String par1) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  com.ralnoro.ibiomatics.selector.fileinfo.FileInfo getFileInfo(java.lang.String arg0, java.lang.String arg1) throws Exception");
		}

		Serializable[] objs = new Serializable[3];
		objs[0] = new Integer(48);
		objs[1] = par0;
		objs[2] = par1;

		return (com.ralnoro.ibiomatics.selector.fileinfo.FileInfo) invoke(objs);
	}

	public com.ralnoro.ibiomatics.selector.fileinfo.FileInfo resolveFileInfo(
			com.ralnoro.ibiomatics.selector.fileinfo.FileInfo par0) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  com.ralnoro.ibiomatics.selector.fileinfo.FileInfo resolveFileInfo(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg0) throws Exception");
		}

		Serializable[] objs = new Serializable[2];
		objs[0] = new Integer(49);
		objs[1] = par0;

		return (com.ralnoro.ibiomatics.selector.fileinfo.FileInfo) invoke(objs);
	}

	public com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[] getChildren(
			java.lang.String par0, java.lang.String par1) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[] getChildren(java.lang.String arg0, java.lang.String arg1) throws Exception");
		}

		Serializable[] objs = new Serializable[3];
		objs[0] = new Integer(50);
		objs[1] = par0;
		objs[2] = par1;

		return (com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[]) invoke(objs);
	}

	public com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[] getChildrenOfType(
			java.lang.String par0, java.lang.String par1,
			java.lang.String[] par2) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[] getChildrenOfType(java.lang.String arg0, java.lang.String arg1, java.lang.String[] arg2) throws Exception");
		}

		Serializable[] objs = new Serializable[4];
		objs[0] = new Integer(51);
		objs[1] = par0;
		objs[2] = par1;
		objs[3] = par2;

		return (com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[]) invoke(objs);
	}

	/**
	 * Index 52. This addItem overload takes a HashMap as its third argument. The two-argument
	 * overload uses index 53.
	 */
	public com.ralnoro.ibiomatics.selector.fileinfo.FileInfo addItem(
			com.ralnoro.ibiomatics.selector.fileinfo.FileInfo par0,
			com.ralnoro.ibiomatics.selector.fileinfo.FileInfo par1,
			java.util.HashMap par2) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  com.ralnoro.ibiomatics.selector.fileinfo.FileInfo addItem(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg0, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg1, java.util.HashMap arg2) throws Exception");
		}

		Serializable[] objs = new Serializable[4];
		objs[0] = new Integer(52);
		objs[1] = par0;
		objs[2] = par1;
		objs[3] = par2;

		return (com.ralnoro.ibiomatics.selector.fileinfo.FileInfo) invoke(objs);
	}

	public com.ralnoro.ibiomatics.selector.fileinfo.FileInfo addItem(
			com.ralnoro.ibiomatics.selector.fileinfo.FileInfo par0,
			com.ralnoro.ibiomatics.selector.fileinfo.FileInfo par1) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  com.ralnoro.ibiomatics.selector.fileinfo.FileInfo addItem(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg0, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg1) throws Exception");
		}

		Serializable[] objs = new Serializable[3];
		objs[0] = new Integer(53);
		objs[1] = par0;
		objs[2] = par1;

		return (com.ralnoro.ibiomatics.selector.fileinfo.FileInfo) invoke(objs);
	}

	public java.lang.String addContainer(
			com.ralnoro.ibiomatics.selector.fileinfo.FileInfo par0) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  java.lang.String addContainer(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg0) throws Exception");
		}

		Serializable[] objs = new Serializable[2];
		objs[0] = new Integer(54);
		objs[1] = par0;

		return (java.lang.String) invoke(objs);
	}

	public java.lang.String[] getVersions(
			com.ralnoro.ibiomatics.selector.fileinfo.FileInfo par0) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  java.lang.String[] getVersions(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg0) throws Exception");
		}

		Serializable[] objs = new Serializable[2];
		objs[0] = new Integer(55);
		objs[1] = par0;

		return (java.lang.String[]) invoke(objs);
	}

	public java.lang.String[][] getRequiredParms(java.lang.String par0)
			throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  java.lang.String[][] getRequiredParms(java.lang.String arg0) throws Exception");
		}

		Serializable[] objs = new Serializable[2];
		objs[0] = new Integer(56);
		objs[1] = par0;

		return (java.lang.String[][]) invoke(objs);
	}

	/**
	 * Index 57. The array of string pairs is sent as given, and the array that comes back is a
	 * separate result, not the caller's array.
	 */
	public java.lang.String[][] encryptUserInfo(java.lang.String[][] par0)
			throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  java.lang.String[][] encryptUserInfo(java.lang.String[][] arg0) throws Exception");
		}

		Serializable[] objs = new Serializable[2];
		objs[0] = new Integer(57);
		objs[1] = (Serializable) par0;

		return (java.lang.String[][]) invoke(objs);
	}

	/**
	 * Index 58. This mirrors index 57, with the same argument and result shape.
	 */
	public java.lang.String[][] decryptUserInfo(java.lang.String[][] par0)
			throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  java.lang.String[][] decryptUserInfo(java.lang.String[][] arg0) throws Exception");
		}

		Serializable[] objs = new Serializable[2];
		objs[0] = new Integer(58);
		objs[1] = (Serializable) par0;

		return (java.lang.String[][]) invoke(objs);
	}

	public boolean canDelete(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo par0)
			throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  boolean canDelete(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg0) throws Exception");
		}

		Serializable[] objs = new Serializable[2];
		objs[0] = new Integer(59);
		objs[1] = par0;

		return (java.lang.Boolean) invoke(objs);
	}

	public boolean fileInfoExists(
			com.ralnoro.ibiomatics.selector.fileinfo.FileInfo par0) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  boolean fileInfoExists(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg0) throws Exception");
		}

		Serializable[] objs = new Serializable[2];
		objs[0] = new Integer(60);
		objs[1] = par0;

		return (java.lang.Boolean) invoke(objs);
	}

	public java.lang.String getEmailAddress(java.lang.String par0)
			throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  java.lang.String getEmailAddress(java.lang.String arg0) throws Exception");
		}

		Serializable[] objs = new Serializable[2];
		objs[0] = new Integer(61);
		objs[1] = par0;

		return (java.lang.String) invoke(objs);
	}

	/**
	 * Index 62. This is the first of three saveServerFile overloads, numbered 62, 63 and 64, and
	 * each has a different arity or argument type.
	 */
	public com.ralnoro.ibiomatics.common.CodedMessageReturnValue saveServerFile(
			java.lang.String par0,
			com.ralnoro.ibiomatics.selector.fileinfo.FileInfo par1,
			java.lang.String par2, java.lang.String par3, boolean par4)
			throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  com.ralnoro.ibiomatics.common.CodedMessageReturnValue saveServerFile(java.lang.String arg0, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg1, java.lang.String arg2, java.lang.String arg3, boolean arg4) throws Exception");
		}

		Serializable[] objs = new Serializable[6];
		objs[0] = new Integer(62);
		objs[1] = par0;
		objs[2] = par1;
		objs[3] = par2;
		objs[4] = par3;
		objs[5] = new Boolean(par4);

		return (com.ralnoro.ibiomatics.common.CodedMessageReturnValue) invoke(objs);
	}

	public com.ralnoro.ibiomatics.common.CodedMessageReturnValue saveServerFile(
			java.lang.String par0,
			com.ralnoro.ibiomatics.selector.fileinfo.FileInfo par1,
			java.lang.String par2, boolean par3) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  com.ralnoro.ibiomatics.common.CodedMessageReturnValue saveServerFile(java.lang.String arg0, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg1, java.lang.String arg2, boolean arg3) throws Exception");
		}

		Serializable[] objs = new Serializable[5];
		objs[0] = new Integer(63);
		objs[1] = par0;
		objs[2] = par1;
		objs[3] = par2;
		objs[4] = new Boolean(par3);

		return (com.ralnoro.ibiomatics.common.CodedMessageReturnValue) invoke(objs);
	}

	/**
	 * Index 64. This overload takes a DestinationInfo instead of a FileInfo plus name strings.
	 */
	public com.ralnoro.ibiomatics.common.CodedMessageReturnValue saveServerFile(
			java.lang.String par0,
			com.ralnoro.ibiomatics.selector.fileinfo.DestinationInfo par1,
			boolean par2) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  com.ralnoro.ibiomatics.common.CodedMessageReturnValue saveServerFile(java.lang.String arg0, com.ralnoro.ibiomatics.selector.fileinfo.DestinationInfo arg1, boolean arg2) throws Exception");
		}

		Serializable[] objs = new Serializable[4];
		objs[0] = new Integer(64);
		objs[1] = par0;
		objs[2] = par1;
		objs[3] = new Boolean(par2);

		return (com.ralnoro.ibiomatics.common.CodedMessageReturnValue) invoke(objs);
	}

	public boolean startSAS() throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  boolean startSAS() throws Exception");
		}

		Serializable[] objs = new Serializable[1];
		objs[0] = new Integer(65);

		return (java.lang.Boolean) invoke(objs);
	}

	public boolean stopSAS() throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  boolean stopSAS() throws Exception");
		}

		Serializable[] objs = new Serializable[1];
		objs[0] = new Integer(66);

		return (java.lang.Boolean) invoke(objs);
	}

	public java.util.Hashtable[] catalogListInitialize(java.lang.String par0,
			com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[] par1, boolean par2)
			throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  java.util.Hashtable[] catalogListInitialize(java.lang.String arg0, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[] arg1, boolean arg2) throws Exception");
		}

		Serializable[] objs = new Serializable[4];
		objs[0] = new Integer(67);
		objs[1] = par0;
		objs[2] = par1;
		objs[3] = new Boolean(par2);

		return (java.util.Hashtable[]) invoke(objs);
	}

	public java.lang.String[][] getCatalogMembers() throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  java.lang.String[][] getCatalogMembers() throws Exception");
		}

		Serializable[] objs = new Serializable[1];
		objs[0] = new Integer(68);

		return (java.lang.String[][]) invoke(objs);
	}

	public com.ralnoro.ibiomatics.common.CodedMessageReturnValue getCatalogMemberContent(
			java.lang.String par0, java.lang.String par1, java.lang.String par2)
			throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  com.ralnoro.ibiomatics.common.CodedMessageReturnValue getCatalogMemberContent(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2) throws Exception");
		}

		Serializable[] objs = new Serializable[4];
		objs[0] = new Integer(69);
		objs[1] = par0;
		objs[2] = par1;
		objs[3] = par2;

		return (com.ralnoro.ibiomatics.common.CodedMessageReturnValue) invoke(objs);
	}

	public java.lang.String updateCatalog(java.lang.String par0,
			com.ralnoro.ibiomatics.selector.fileinfo.FileInfo par1,
			java.lang.String par2) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  java.lang.String updateCatalog(java.lang.String arg0, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg1, java.lang.String arg2) throws Exception");
		}

		Serializable[] objs = new Serializable[4];
		objs[0] = new Integer(70);
		objs[1] = par0;
		objs[2] = par1;
		objs[3] = par2;

		return (java.lang.String) invoke(objs);
	}

	public java.lang.String getCatalogMemberLabel(java.lang.String par0,
			java.lang.String par1, java.lang.String par2) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  java.lang.String getCatalogMemberLabel(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2) throws Exception");
		}

		Serializable[] objs = new Serializable[4];
		objs[0] = new Integer(71);
		objs[1] = par0;
		objs[2] = par1;
		objs[3] = par2;

		return (java.lang.String) invoke(objs);
	}

	/**
	 * Index 72. The catalogInitialize overloads differ only in argument type (FileInfo here,
	 * String at 73), so the index is what selects between them.
	 */
	public com.ralnoro.ibiomatics.common.CodedMessage catalogInitialize(
			com.ralnoro.ibiomatics.selector.fileinfo.FileInfo par0) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  com.ralnoro.ibiomatics.common.CodedMessage catalogInitialize(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg0) throws Exception");
		}

		Serializable[] objs = new Serializable[2];
		objs[0] = new Integer(72);
		objs[1] = par0;

		return (com.ralnoro.ibiomatics.common.CodedMessage) invoke(objs);
	}

	public com.ralnoro.ibiomatics.common.CodedMessage catalogInitialize(
			java.lang.String par0) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  com.ralnoro.ibiomatics.common.CodedMessage catalogInitialize(java.lang.String arg0) throws Exception");
		}

		Serializable[] objs = new Serializable[2];
		objs[0] = new Integer(73);
		objs[1] = par0;

		return (com.ralnoro.ibiomatics.common.CodedMessage) invoke(objs);
	}

	/**
	 * Index 74. The no-argument getMembers; the one-argument form is index 75.
	 */
	public java.lang.String[][] getMembers() throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  java.lang.String[][] getMembers() throws Exception");
		}

		Serializable[] objs = new Serializable[1];
		objs[0] = new Integer(74);

		return (java.lang.String[][]) invoke(objs);
	}

	public java.lang.String[][] getMembers(java.lang.String par0)
			throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  java.lang.String[][] getMembers(java.lang.String arg0) throws Exception");
		}

		Serializable[] objs = new Serializable[2];
		objs[0] = new Integer(75);
		objs[1] = par0;

		return (java.lang.String[][]) invoke(objs);
	}

	public java.util.Hashtable getMemberTypeInfo() throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  java.util.Hashtable getMemberTypeInfo() throws Exception");
		}

		Serializable[] objs = new Serializable[1];
		objs[0] = new Integer(76);

		return (java.util.Hashtable) invoke(objs);
	}

	public java.lang.String[][] getMemberActions() throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  java.lang.String[][] getMemberActions() throws Exception");
		}

		Serializable[] objs = new Serializable[1];
		objs[0] = new Integer(77);

		return (java.lang.String[][]) invoke(objs);
	}

	public java.util.Hashtable getMemberTypeActions() throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  java.util.Hashtable getMemberTypeActions() throws Exception");
		}

		Serializable[] objs = new Serializable[1];
		objs[0] = new Integer(78);

		return (java.util.Hashtable) invoke(objs);
	}

	public boolean renameMember(java.lang.String par0, java.lang.String par1,
			java.lang.String par2, java.lang.String par3) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  boolean renameMember(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2, java.lang.String arg3) throws Exception");
		}

		Serializable[] objs = new Serializable[5];
		objs[0] = new Integer(79);
		objs[1] = par0;
		objs[2] = par1;
		objs[3] = par2;
		objs[4] = par3;

		return (java.lang.Boolean) invoke(objs);
	}

	public boolean copyMember(java.lang.String par0, java.lang.String par1,
			java.lang.String par2, java.lang.String par3, boolean par4)
			throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  boolean copyMember(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2, java.lang.String arg3, boolean arg4) throws Exception");
		}

		Serializable[] objs = new Serializable[6];
		objs[0] = new Integer(80);
		objs[1] = par0;
		objs[2] = par1;
		objs[3] = par2;
		objs[4] = par3;
		objs[5] = new Boolean(par4);

		return (java.lang.Boolean) invoke(objs);
	}

	public boolean deleteMember(java.lang.String par0, java.lang.String par1)
			throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  boolean deleteMember(java.lang.String arg0, java.lang.String arg1) throws Exception");
		}

		Serializable[] objs = new Serializable[3];
		objs[0] = new Integer(81);
		objs[1] = par0;
		objs[2] = par1;

		return (java.lang.Boolean) invoke(objs);
	}

	/**
	 * Index 82. The two- and three-argument getMemberContent forms are 82 and 83.
	 */
	public com.ralnoro.ibiomatics.common.CodedMessageReturnValue getMemberContent(
			java.lang.String par0, java.lang.String par1) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  com.ralnoro.ibiomatics.common.CodedMessageReturnValue getMemberContent(java.lang.String arg0, java.lang.String arg1) throws Exception");
		}

		Serializable[] objs = new Serializable[3];
		objs[0] = new Integer(82);
		objs[1] = par0;
		objs[2] = par1;

		return (com.ralnoro.ibiomatics.common.CodedMessageReturnValue) invoke(objs);
	}

	public com.ralnoro.ibiomatics.common.CodedMessageReturnValue getMemberContent(
			java.lang.String par0, java.lang.String par1, java.lang.String par2)
			throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  com.ralnoro.ibiomatics.common.CodedMessageReturnValue getMemberContent(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2) throws Exception");
		}

		Serializable[] objs = new Serializable[4];
		objs[0] = new Integer(83);
		objs[1] = par0;
		objs[2] = par1;
		objs[3] = par2;

		return (com.ralnoro.ibiomatics.common.CodedMessageReturnValue) invoke(objs);
	}

	public com.ralnoro.ibiomatics.common.CodedMessage setMemberContent(
			java.lang.String par0, java.lang.String par1, java.lang.String par2,
			java.util.Hashtable par3, boolean par4) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  com.ralnoro.ibiomatics.common.CodedMessage setMemberContent(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2, java.util.Hashtable arg3, boolean arg4) throws Exception");
		}

		Serializable[] objs = new Serializable[6];
		objs[0] = new Integer(84);
		objs[1] = par0;
		objs[2] = par1;
		objs[3] = par2;
		objs[4] = par3;
		objs[5] = new Boolean(par4);

		return (com.ralnoro.ibiomatics.common.CodedMessage) invoke(objs);
	}

	public com.ralnoro.ibiomatics.common.CodedMessageReturnValue compileMember(
			java.lang.String par0, java.lang.String par1) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  com.ralnoro.ibiomatics.common.CodedMessageReturnValue compileMember(java.lang.String arg0, java.lang.String arg1) throws Exception");
		}

		Serializable[] objs = new Serializable[3];
		objs[0] = new Integer(85);
		objs[1] = par0;
		objs[2] = par1;

		return (com.ralnoro.ibiomatics.common.CodedMessageReturnValue) invoke(objs);
	}

	public java.lang.String compileSourceCode(java.lang.String par0)
			throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  java.lang.String compileSourceCode(java.lang.String arg0) throws Exception");
		}

		Serializable[] objs = new Serializable[2];
		objs[0] = new Integer(86);
		objs[1] = par0;

		return (java.lang.String) invoke(objs);
	}

	public java.lang.String getEditedFile() throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  java.lang.String getEditedFile() throws Exception");
		}

		Serializable[] objs = new Serializable[1];
		objs[0] = new Integer(87);

		return (java.lang.String) invoke(objs);
	}

	public com.ralnoro.ibiomatics.common.CodedMessageReturnValue copyEntity(
			com.ralnoro.ibiomatics.selector.fileinfo.FileInfo par0,
			com.ralnoro.ibiomatics.selector.fileinfo.FileInfo par1) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  com.ralnoro.ibiomatics.common.CodedMessageReturnValue copyEntity(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg0, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg1) throws Exception");
		}

		Serializable[] objs = new Serializable[3];
		objs[0] = new Integer(88);
		objs[1] = par0;
		objs[2] = par1;

		return (com.ralnoro.ibiomatics.common.CodedMessageReturnValue) invoke(objs);
	}

	public com.ralnoro.ibiomatics.common.CodedMessageReturnValue moveEntity(
			com.ralnoro.ibiomatics.selector.fileinfo.FileInfo par0,
			com.ralnoro.ibiomatics.selector.fileinfo.FileInfo par1) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  com.ralnoro.ibiomatics.common.CodedMessageReturnValue moveEntity(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg0, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg1) throws Exception");
		}

		Serializable[] objs = new Serializable[3];
		objs[0] = new Integer(89);
		objs[1] = par0;
		objs[2] = par1;

		return (com.ralnoro.ibiomatics.common.CodedMessageReturnValue) invoke(objs);
	}

	public java.util.ArrayList getTypeDefInfo(
			com.ralnoro.ibiomatics.selector.fileinfo.FileInfo par0) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  java.util.ArrayList getTypeDefInfo(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg0) throws Exception");
		}

		Serializable[] objs = new Serializable[2];
		objs[0] = new Integer(90);
		objs[1] = par0;

		return (java.util.ArrayList) invoke(objs);
	}

	public com.ralnoro.ibiomatics.selector.server.typeinfo.TableValueProperty getTableInfo(
			java.lang.String par0,
			com.ralnoro.ibiomatics.selector.fileinfo.FileInfo par1,
			java.lang.String par2) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  com.ralnoro.ibiomatics.selector.server.typeinfo.TableValueProperty getTableInfo(java.lang.String arg0, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg1, java.lang.String arg2) throws Exception");
		}

		Serializable[] objs = new Serializable[4];
		objs[0] = new Integer(91);
		objs[1] = par0;
		objs[2] = par1;
		objs[3] = par2;

		return (com.ralnoro.ibiomatics.selector.server.typeinfo.TableValueProperty) invoke(objs);
	}

	public java.util.Hashtable getTableViewDataFiles(
			com.ralnoro.ibiomatics.selector.fileinfo.FileInfo par0) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  java.util.Hashtable getTableViewDataFiles(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg0) throws Exception");
		}

		Serializable[] objs = new Serializable[2];
		objs[0] = new Integer(92);
		objs[1] = par0;

		return (java.util.Hashtable) invoke(objs);
	}

	public java.lang.String[] getDomainListFromSDFXMLs(
			com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[] par0)
			throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  java.lang.String[] getDomainListFromSDFXMLs(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[] arg0) throws Exception");
		}

		Serializable[] objs = new Serializable[2];
		objs[0] = new Integer(93);
		objs[1] = par0;

		return (java.lang.String[]) invoke(objs);
	}

	public java.util.List getPossibleValues(
			com.ralnoro.ibiomatics.selector.fileinfo.FileInfo par0,
			java.lang.String par1) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  java.util.List getPossibleValues(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo arg0, java.lang.String arg1) throws Exception");
		}

		Serializable[] objs = new Serializable[3];
		objs[0] = new Integer(94);
		objs[1] = par0;
		objs[2] = par1;

		return (java.util.List) invoke(objs);
	}

	public java.lang.String getApplicationURL(java.lang.String par0)
			throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  java.lang.String getApplicationURL(java.lang.String arg0) throws Exception");
		}

		Serializable[] objs = new Serializable[2];
		objs[0] = new Integer(95);
		objs[1] = par0;

		return (java.lang.String) invoke(objs);
	}

	public java.util.ArrayList getApplicationTypes(java.lang.String par0)
			throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  java.util.ArrayList getApplicationTypes(java.lang.String arg0) throws Exception");
		}

		Serializable[] objs = new Serializable[2];
		objs[0] = new Integer(96);
		objs[1] = par0;

		return (java.util.ArrayList) invoke(objs);
	}

	public boolean serverFileExists(java.lang.String par0) throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  boolean serverFileExists(java.lang.String arg0) throws Exception");
		}

		Serializable[] objs = new Serializable[2];
		objs[0] = new Integer(97);
		objs[1] = par0;

		return (java.lang.Boolean) invoke(objs);
	}

	/**
	 * Index 98, the highest index in use. A new method should take 99 and extend the numbering on
	 * the receiving side to match.
	 */
	public java.lang.String getRemotedInterface() throws Exception {
		if (logger.isTraceEnabled()) {
			logger.trace("Calling:  java.lang.String getRemotedInterface() throws Exception");
		}

		Serializable[] objs = new Serializable[1];
		objs[0] = new Integer(98);

		return (java.lang.String) invoke(objs);
	}

	/**
	 * Loads a class by name and turns a ClassNotFoundException into a NoClassDefFoundError.
	 * Because that is an Error, a failure here while the class loads surfaces as a failed class
	 * initialisation.
	 */
	static Class class$(String name) {
    try {
      return Class.forName(name);
    }
    catch ( ClassNotFoundException ex ) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

	static {
		// The logger is named after this class's fully qualified name. It is resolved through
		// class$ rather than a class literal, and the string must be kept in step with any rename
		// of the class.
		logger = LogFactory.getLog(class$(
				"com.ralnoro.ibiomatics.selector.server.SelectorServerInterface_ClientProxy")
				.getName());

	}

}
