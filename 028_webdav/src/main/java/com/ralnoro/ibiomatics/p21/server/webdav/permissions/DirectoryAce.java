/*
 * Extends an entry with four inherit flags, one per base permission, each readable and settable
 * separately from the flag it mirrors.
 */
package com.ralnoro.ibiomatics.p21.server.webdav.permissions;

public interface DirectoryAce extends Ace {

	public boolean isInheritReadable();
	public boolean isInheritWriteable();
	public boolean isInheritDeleteable();
	public boolean isInheritManageable();
	
	public void setInheritReadable(boolean inheritReadable);
	public void setInheritWriteable(boolean inheritWriteable);
	public void setInheritDeleteable(boolean inheritDeleteable);
	public void setInheritManageable(boolean inheritManageable);
	
}
