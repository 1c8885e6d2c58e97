/*
 * Publishes the registry operations as a remote resource by delegating every call to one backend
 * obtained from RegistryService when the resource is built. Each operation first calls the
 * inherited setLastUsed, then forwards its arguments unchanged, returns whatever the backend
 * returns and lets its exceptions propagate. The skeleton in this package casts its target to this
 * class and invokes these methods by name, so the method set and signatures must stay in step with
 * that skeleton's operation table.
 */
package com.ralnoro.ibiomatics.registry;

import com.ralnoro.ibiomatics.framework.server.RemoteResourceServerAdapter;

public class RegistryServiceResource extends RemoteResourceServerAdapter
		implements RegistryServiceResourceInterface {

	/**
	 * The single backend that every delegating method uses. It is assigned only in the constructor
	 * and never reassigned, so all calls on one resource reach the same instance.
	 */
	private RegistryInterface ri = null;

	public RegistryServiceResource() throws Exception {
		// Any exception thrown by getInstance leaves the constructor, so no resource exists
		// without a backend behind it.
		ri = RegistryService.getInstance("");
	}

	/**
	 * Reports RegistryServiceResourceInterface by its fully qualified class name, not the
	 * RegistryInterface type held in ri.
	 */
	public String getRemotedInterface() {
		return RegistryServiceResourceInterface.class.getName();
	}
	
	public void initialize(String[] pathToDB) throws Exception {
		// setLastUsed runs before delegation, so it is called even when the backend call then
		// throws.
		setLastUsed();
		ri.initialize(pathToDB);
	}

	public void addBranch(String fullStoragePath) throws Exception {
		setLastUsed();
		ri.addBranch(fullStoragePath);
	}

	public void addBranches(String[] fullStoragePath) throws Exception {
		setLastUsed();
		ri.addBranches(fullStoragePath);
	}

	public String getRootBranch() throws Exception {
		setLastUsed();
		return ri.getRootBranch();
	}

	public String[] getBranches(String startingBranch) throws Exception {
		setLastUsed();
		return ri.getBranches(startingBranch);
	}

	public void renameBranch(String fullStoragePath, String newName)
			throws Exception {
		setLastUsed();
		ri.renameBranch(fullStoragePath, newName);
	}

	public void removeBranch(String fullStoragePath) throws Exception {
		setLastUsed();
		ri.removeBranch(fullStoragePath);
	}

	public void removeBranches(String[] fullStoragePath) throws Exception {
		setLastUsed();
		ri.removeBranches(fullStoragePath);
	}

	public void addKey(String fullStoragePath, String keyName, String keyValue)
			throws Exception {
		setLastUsed();
		ri.addKey(fullStoragePath, keyName, keyValue);
	}

	public void addKeys(String fullStoragePath, String[][] keyNameAndValues)
			throws Exception {
		setLastUsed();
		ri.addKeys(fullStoragePath, keyNameAndValues);
	}

	public String getValue(String fullStoragePath, String keyName)
			throws Exception {
		setLastUsed();
		return ri.getValue(fullStoragePath, keyName);
	}

	public String[] getValues(String fullStoragePath, String[] keyNames)
			throws Exception {
		setLastUsed();
		return ri.getValues(fullStoragePath, keyNames);
	}

	public String[][] getValues(String fullStoragePath) throws Exception {
		setLastUsed();
		return ri.getValues(fullStoragePath);
	}

	public void setValue(String fullStoragePath, String keyName, String keyValue)
			throws Exception {
		setLastUsed();
		ri.setValue(fullStoragePath, keyName, keyValue);
	}

	public void setValues(String fullStoragePath, String[][] keyNameAndValues)
			throws Exception {
		setLastUsed();
		ri.setValues(fullStoragePath, keyNameAndValues);
	}

	public void renameKey(String fullStoragePath, String currentName,
			String newName) throws Exception {
		setLastUsed();
		ri.renameKey(fullStoragePath, currentName, newName);
	}

	public void removeKey(String fullStoragePath, String keyName)
			throws Exception {
		setLastUsed();
		ri.removeKey(fullStoragePath, keyName);
	}

	public void removeKeys(String fullStoragePath, String[] keyName)
			throws Exception {
		setLastUsed();
		ri.removeKeys(fullStoragePath, keyName);
	}

	public boolean branchExists(String fullStoragePath) throws Exception {
		setLastUsed();
		return ri.branchExists(fullStoragePath);
	}

	public boolean keyExists(String fullStoragePath, String keyName)
			throws Exception {
		setLastUsed();
		return ri.keyExists(fullStoragePath, keyName);
	}

	public String[][] findPath(String startingPath, String searchValue,
			boolean findBranch, boolean findKey, boolean findValue, boolean wholeWord) throws Exception {
		setLastUsed();
		// All six arguments pass through in declared order. Swapping the boolean flags here would
		// silently change which of branch names, key names or values are searched and how matching
		// is done.
		return ri.findPath(startingPath, searchValue, findBranch, findKey, findValue, wholeWord);
	}

	public String exportRegistry(String path) throws Exception {
		setLastUsed();
		return ri.exportRegistry(path);
	}

	public void importRegistry(String inputXML) throws Exception {
		setLastUsed();
		ri.importRegistry(inputXML);
	}

}
