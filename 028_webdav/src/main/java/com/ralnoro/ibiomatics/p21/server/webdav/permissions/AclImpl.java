/*
 * Stores access-control entries in a hashtable keyed by each entry's principal, together with an
 * owner name. Single and bulk setters all route through set(Ace), so entries without a principal
 * are never stored, and a later entry for the same principal replaces the earlier one. Equality
 * compares the owner, the size and every entry; list() renders the entries as audit text.
 */
package com.ralnoro.ibiomatics.p21.server.webdav.permissions;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class AclImpl implements Acl, Serializable {
	
	private Hashtable aces = new Hashtable();
	private String owner = null;
	
	public AclImpl() {
	}
	
	public AclImpl(Ace[] aces, String owner) {
		set(aces);
		setOwner(owner);
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}
	
	public Ace get(String principal) {
		return (Ace)aces.get(principal);
	}
	
	/**
	 * Keys on the principal at insertion time; returns false and stores nothing for a null entry
	 * or a null principal.
	 */
	public boolean set(Ace ace) {
		if ((ace != null) && (ace.getPrincipal() != null)) {
			aces.put(ace.getPrincipal(),ace);
			return true;
		}
		return false;
	}
	
	public boolean remove(String principal) {
		// An empty principal is rejected before the lookup, just as an unknown one is.
		if ((principal == null) || (principal.equals(""))) {
			return false;
		} else {
			if (!aces.containsKey(principal)) {
				return false;
			} else {
				aces.remove(principal);
				return true;
			}
		}
	}
	
	public Enumeration elements() {
		return aces.elements();
	}
	
	public void set(Ace[] aces) {
		// A null or empty array returns early and leaves the current entries in place rather than
		// clearing them.
		if ((aces == null) || (aces.length < 1)) {
			return;
		}
		this.aces.clear();
		for (int i = 0; i < aces.length; i++) {
			set(aces[i]);
		}		
	}
	
	public void add(Ace[] aces) {
		if ((aces == null) || (aces.length < 1)) {
			return;
		}
		for (int i = 0; i < aces.length; i++) {
			set(aces[i]);
		}		
	}
	
	public void remove(Ace[] aces) {
		if ((aces == null) || (aces.length < 1)) {
			return;
		}
		for (int i = 0; i < aces.length; i++) {
			remove(aces[i].getPrincipal());
		}		
	}
	
	public void clear() {
		aces.clear();
	}
	
	public boolean isEmpty() {
		return aces.isEmpty();
	}
	
	/**
	 * Hashtable.contains searches the stored values using equals, not the principal keys.
	 */
	public boolean contains(Ace ace) {
		if ((ace == null) || (aces == null)) 
			return false;
		else
			return aces.contains(ace);
	}
	
	public int size() {
		if (aces == null)
			return 0;
		else
			return aces.size();
	}
	
	public String list() {
		StringBuffer buffer = new StringBuffer("");
		
		Ace ace = null;
		// Order follows hashtable enumeration; each entry appends "{name flags} ", so the result
		// ends with a space.
		for (Enumeration e = aces.elements(); e.hasMoreElements();) {
			ace = (Ace)e.nextElement();
			buffer.append("{" + getDisplayName(ace.getPrincipal()) + " " + ace.list() + "} ");
		}		
		
		return buffer.toString();
	}

	/**
	 * Cuts at the first @, else at the first colon: "alice@host" becomes "alice", "bob:x" becomes
	 * "bob", and "a:b@c" becomes "a:b" because @ is checked first.
	 */
	protected String getDisplayName(String principalID) {
		int index = principalID.indexOf("@");
		if (index > -1)
			return principalID.substring(0, index);
		
		index = principalID.indexOf(":");
		if (index > -1)
			return principalID.substring(0, index);
		
		return principalID;
	}
	
	public boolean equals(Object o) {
		if ((o != null) && (o instanceof Acl)) {
			Acl acl = (Acl)o;
			// Null owners on either side compare as empty strings.
			if (!(((acl.getOwner() == null)?"":acl.getOwner()).equals((getOwner() == null)?"":getOwner())))
				return false;
			if (acl.size() != size())
				return false;
			Ace ace = null;
			for (Enumeration elements = acl.elements(); elements.hasMoreElements();) {
				ace = (Ace)elements.nextElement();
				if (!(contains(ace)))
					return false;
				if (!(ace.equals(get(ace.getPrincipal()))))
					return false;
			}
		} else {
			return false;
		}
		return true;
	}
	
}
