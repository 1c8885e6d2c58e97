/*
 * Declares the remote contract of a hierarchical store. Branches are addressed by full storage
 * paths, and each branch holds named keys with string values. The operations fall into four
 * groups: branch management, key and value access, existence checks with search, and export or
 * import of the whole registry as a string. Every method is declared to throw Exception, so any
 * failure reaches the caller as a checked exception, whatever its cause.
 */
package com.ralnoro.ibiomatics.registry;

import java.rmi.Remote;

public interface RegistryInterface extends Remote {

	//Branch commands
	public void initialize(String[] pathToDB) throws Exception;
	/**
	 * The plural forms take arrays of paths, names or pairs, so several branches or keys are
	 * handled in one remote call instead of one call each.
	 */
	public void addBranch(String fullStoragePath) throws Exception;
	public void addBranches(String[] fullStoragePath) throws Exception;
	public String getRootBranch() throws Exception;
	public String[] getBranches(String startingBranch) throws Exception;
	public void renameBranch(String fullStoragePath, String newName) throws Exception;
	public void removeBranch(String fullStoragePath) throws Exception;
	public void removeBranches(String[] fullStoragePath) throws Exception;
	
	//Key/value commands
	public void addKey(String fullStoragePath, String keyName, String keyValue) throws Exception;
	public void addKeys(String fullStoragePath, String[][] keyNameAndValues) throws Exception;
	public String getValue(String fullStoragePath, String keyName) throws Exception;
	public String[] getValues(String fullStoragePath,String[] keyNames) throws Exception;
	/**
	 * The getValues name is overloaded. Given key names, it returns a flat array. Given only a
	 * path, it returns a two-dimensional array. Remote callers tell the two apart by their
	 * parameter lists.
	 */
	public String[][] getValues(String fullStoragePath) throws Exception;
	public void setValue(String fullStoragePath, String keyName, String keyValue) throws Exception;
	public void setValues(String fullStoragePath, String[][] keyNameAndValues) throws Exception;
	public void renameKey(String fullStoragePath, String currentName, String newName) throws Exception;
	public void removeKey(String fullStoragePath, String keyName) throws Exception;
	public void removeKeys(String fullStoragePath, String[] keyName) throws Exception;
	
	//Utils commands
	public boolean branchExists(String fullStoragePath) throws Exception;
	public boolean keyExists(String fullStoragePath, String keyName) throws Exception;	
	/**
	 * Returns rows of matches under startingPath; the four flags choose whether branch names, key
	 * names or values are searched and whether searchValue must match a whole name or value.
	 */
	public String[][] findPath(String startingPath, String searchValue, 
			boolean findBranch, boolean findKey, boolean findValue, boolean wholeWord) throws Exception;
	
	//Import/export commands
	public String exportRegistry(String path) throws Exception;
	public void importRegistry(String inputXML) throws Exception;
	
}
