/*
 * Contract for one access-control entry: a principal paired with read, write, delete and manage
 * flags, each readable and settable on its own.
 */
package com.ralnoro.ibiomatics.p21.server.webdav.permissions;

public interface Ace {

	public static final String READ = "read";
	public static final String WRITE = "write";
	public static final String DELETE = "delete";
	public static final String MANAGE = "manage";
	
	public void setPrincipal(String principal);
	public String getPrincipal();
	
	public boolean isReadable();
	public boolean isWriteable();
	public boolean isDeleteable();
	public boolean isManageable();
	
	public void setReadable(boolean readable);
	public void setWriteable(boolean writeable);
	public void setDeleteable(boolean deleteable);
	public void setManageable(boolean manageable);
	
	/**
	 * Returns the flags as a short text form used in audit and listing output.
	 */
	public String list();
	
}
