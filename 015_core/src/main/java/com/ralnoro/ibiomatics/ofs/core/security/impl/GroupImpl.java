package com.ralnoro.ibiomatics.ofs.core.security.impl;

import com.ralnoro.ibiomatics.ofs.core.CommonConstants;

import java.security.Principal;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

/**
* Group implementation
* 
* 
*/
public class GroupImpl extends PrincipalImpl 
{

  /**
	 * A serial version tag for this class.
	 */
	private static final long serialVersionUID = Long.parseLong(CommonConstants.getRAPIVersion());
	
  /**
   * The hashmap containing the members
   */
  private HashMap members = new HashMap();

  public GroupImpl(String name)
  {
    super(name);
  }  

  /**
   * Adds the specified member to the group.
   * 
   * @param principal Principal the principal to add to this group.
   * @return boolean true if the member was successfully added, false if the principal was already a member.
   */
  public boolean addMember(Principal principal)
  {
    if (members.containsKey(principal)) 
    {
      return false;
    }
    else 
    {
      // The principal is both key and value. containsKey and remove therefore work through the
      // principal's own equality, and members() returns the same objects that were added.
      members.put(principal, principal);
      return true;
    }
  }

  /**
   * Returns true if the passed principal is a member of the group. 
   * This method does a recursive search, so if a principal is a member of a group which is a member of this group, 
   * true is returned.
   *
   * @param member the principal whose membership is to be checked.
   * @return true if the principal is a member of this group, false otherwise.
   */
  public boolean isMember(Principal member)
  {
   
    // Direct members are checked first. Nested groups are searched only when there is no direct
    // match.
    if (members.containsKey(member))
    {
      return true;
    }
    
    // Check group members
    Iterator i = members.values().iterator();
    while(i.hasNext())
    {
      Object o = i.next();
      // Only GroupImpl members are descended into. Any other Principal, including other group
      // types, is treated as a leaf.
      if (o instanceof GroupImpl)
      {
        GroupImpl group = (GroupImpl)o;
        if (group.isMember(member))
        {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Returns an enumeration of the members in the group. 
   * The returned objects can be instances of either Principal or GroupImpl (which is a subclass of Principal).
   * 
   * @return an enumeration of the group members.
   */
  public Enumeration members()
  {
    return Collections.enumeration(members.values());
  }

  /**
   * Removes the specified member from the group.
   * 
   * @param user the principal to remove from this group.
   * @return boolean true if the principal was removed, or false if the principal wasn't a member.
   */
  public boolean removeMember(Principal user)
  {
    Object prev = members.remove(user);
    // remove returns the stored principal, so this is true exactly when a mapping for it existed.
    return (prev != null);
  }

  public String toString()
  {
    return "Group " + getName();
  }
}
