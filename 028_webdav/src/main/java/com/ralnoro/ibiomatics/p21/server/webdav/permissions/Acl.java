/*
 * Contract for an owner plus a set of access-control entries keyed by principal, with single and
 * bulk updates, membership tests, equality and a text listing.
 */
package com.ralnoro.ibiomatics.p21.server.webdav.permissions;

import java.util.Enumeration;

public interface Acl {

	public String getOwner();
	public void setOwner(String owner);

	public Ace get(String principal);
	public boolean set(Ace ace);
	public boolean remove(String principal);
	public Enumeration elements();
	
	public void set(Ace[] ace);
	public void add(Ace[] ace);
	public void remove(Ace[] ace);
	public void clear();
	
	public boolean isEmpty();
	public boolean contains(Ace ace);
	public int size();
	
	public boolean equals(Object o);
	
	public String list();

}
