/*
 * Holds one principal and four permission flags in a serializable object, with value equality and
 * a compact flag rendering that toString prefixes with the principal.
 */
package com.ralnoro.ibiomatics.p21.server.webdav.permissions;

import java.io.Serializable;

public class AceImpl implements Ace, Serializable {
	
	private String principal = null;
	
	private boolean readable = false;
	private boolean writeable = false;
	private boolean deletable = false;
	private boolean manageable = false;
	
	/**
	 * The no-argument constructor leaves the principal null and all four flags false.
	 */
	protected AceImpl() {
	}
	
	public AceImpl(String principal, boolean readable, boolean writeable, boolean deletable, boolean manageable) {
		this.principal = principal;
		this.readable = readable;
		this.writeable = writeable;
		this.deletable = deletable;
		this.manageable = manageable;
	}
	
	public void setPrincipal(String principal) {
		this.principal = principal;
	}
	
	public String getPrincipal() {
		return principal;
	}

	public boolean isReadable() {
		return readable;
	}
	
	public boolean isWriteable() {
		return writeable;
	}
	
	public boolean isDeleteable() {
		return deletable;
	}
	
	public boolean isManageable() {
		return manageable;
	}
	
	public void setReadable(boolean readable) {
		this.readable = readable;
	}
	
	public void setWriteable(boolean writeable) {
		this.writeable = writeable;
	}
	
	public void setDeleteable(boolean deletable) {
		this.deletable = deletable;
	}
	
	public void setManageable(boolean manageable) {
		this.manageable = manageable;
	}
	
	public boolean equals(Object o) {
		// Only compares when this entry has a principal; with a null principal here the result is
		// always false, even against itself. The other side's null principal is compared as an
		// empty string.
		if ((o != null) && (principal != null) && (o instanceof Ace)) {
			Ace ace = (Ace)o;
			return (((ace.getPrincipal() == null)?"":ace.getPrincipal()).equals((getPrincipal() == null)?"":getPrincipal())) &&
					(ace.isReadable() == isReadable()) &&
					(ace.isWriteable() == isWriteable()) &&
					(ace.isDeleteable() == isDeleteable()) &&
					(ace.isManageable() == isManageable()) ;
		}
		return false;
	}
	
	public String toString() {
		StringBuffer buffer = new StringBuffer("");
		// A null principal is printed as the word null, e.g. "null r---".
		buffer.append((getPrincipal() == null)?"null":getPrincipal());
		buffer.append(" ");
		buffer.append(list());
		return buffer.toString();
	}
	
	public String list() {
		StringBuffer buffer = new StringBuffer("");
		
		// Each flag yields its letter or a dash in the fixed order r, w, d, m, so readable plus
		// deletable gives "r-d-".
		buffer.append((readable)?"r":"-");
		buffer.append((writeable)?"w":"-");
		buffer.append((deletable)?"d":"-");
		buffer.append((manageable)?"m":"-");
		
		return buffer.toString();
	}

}
