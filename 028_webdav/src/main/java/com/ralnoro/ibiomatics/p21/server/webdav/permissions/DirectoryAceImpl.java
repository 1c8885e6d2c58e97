/*
 * Adds four inherit flags to the base entry, while the base class still holds the principal and
 * the read, write, delete and manage flags. Equality and the flag listing extend the base versions
 * with the extra flags.
 */
package com.ralnoro.ibiomatics.p21.server.webdav.permissions;

public class DirectoryAceImpl extends AceImpl implements Ace, DirectoryAce {
	
	private boolean inheritReadable = false;
	private boolean inheritWriteable = false;
	private boolean inheritDeleteable = false;
	private boolean inheritManageable = false;
	
	protected DirectoryAceImpl() {
	}
	
	public DirectoryAceImpl(String principal, boolean readable, boolean writeable, boolean deleteable, boolean manageable, boolean inheritReadable, boolean inheritWriteable, boolean inheritDeleteable, boolean inheritManageable) {
		super(principal,readable,writeable,deleteable,manageable);
		this.inheritReadable = inheritReadable;
		this.inheritWriteable = inheritWriteable;
		this.inheritDeleteable = inheritDeleteable;
		this.inheritManageable = inheritManageable;
	}
	
	public boolean isInheritReadable() {
		return inheritReadable;
	}
	
	public boolean isInheritWriteable() {
		return inheritWriteable;
	}
	
	public boolean isInheritDeleteable() {
		return inheritDeleteable;
	}
	
	public boolean isInheritManageable() {
		return inheritManageable;
	}
	
	public void setInheritReadable(boolean inheritReadable) {
		this.inheritReadable = inheritReadable;
	}
	
	public void setInheritWriteable(boolean inheritWriteable) {
		this.inheritWriteable = inheritWriteable;
	}
	
	public void setInheritDeleteable(boolean inheritDeleteable) {
		this.inheritDeleteable = inheritDeleteable;
	}
	
	public void setInheritManageable(boolean inheritManageable) {
		this.inheritManageable = inheritManageable;
	}
	
	public boolean equals(Object o) {
		if (o == null)
			return false;
		
		// Against a plain entry that lacks the inherit flags, only the base comparison runs, so
		// the inherit flags are ignored and a null principal here gives false.
		if (!(o instanceof DirectoryAce) && (o instanceof Ace))
			return super.equals(o);
		
		if (!(o instanceof DirectoryAce))
			return false;	

		DirectoryAce dace = (DirectoryAce)o;
		// Between two directory entries all nine values must match; null principals compare as
		// empty strings, so two null principals can be equal here.
		return (((dace.getPrincipal() == null)?"":dace.getPrincipal()).equals((getPrincipal() == null)?"":getPrincipal())) &&
				(dace.isReadable() == isReadable()) &&
				(dace.isWriteable() == isWriteable()) &&
				(dace.isDeleteable() == isDeleteable()) &&
				(dace.isManageable() == isManageable()) &&
				(dace.isInheritReadable() == isInheritReadable()) &&
				(dace.isInheritWriteable() == isInheritWriteable()) &&
				(dace.isInheritDeleteable() == isInheritDeleteable()) &&
				(dace.isInheritManageable() == isInheritManageable()) ;
	}
	
   public String toString() {
		StringBuffer buffer = new StringBuffer("");
		// Prints e.g. "alice rw-- R---" for read, write and inherited read.
		buffer.append((getPrincipal() == null)?"null":getPrincipal());
		buffer.append(" ");
		buffer.append(list());
		return buffer.toString();
    }
    
    public String list() {
    	StringBuffer buffer = new StringBuffer(super.list());
    	
    	// Appends a space and then the inherit flags in upper case, in the same r, w, d, m order
    	// as the base letters, so the full listing is nine characters, e.g. "r--- R---".
    	buffer.append(" ");
		buffer.append((inheritReadable)?"R":"-");
		buffer.append((inheritWriteable)?"W":"-");
		buffer.append((inheritDeleteable)?"D":"-");
		buffer.append((inheritManageable)?"M":"-");
    	
    	return buffer.toString();
    }

}
