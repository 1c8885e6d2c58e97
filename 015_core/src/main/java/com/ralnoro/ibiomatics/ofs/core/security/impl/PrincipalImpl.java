/*
 * Represents a principal by its name alone, so equality, hash code and text all come from that
 * name. Serialized instances carry a version tag parsed from the repository API version.
 */
package com.ralnoro.ibiomatics.ofs.core.security.impl;

import com.ralnoro.ibiomatics.ofs.core.CommonConstants;

import java.io.Serializable;
import java.security.Principal;

/**
 * A principal known by its name. Two principals of the same class and name are equal.
 */
public class PrincipalImpl implements Principal, Serializable 
{
  /**
   * Parses the API version string, so "1" yields serial version 1; a non-numeric version would
   * make class initialization fail.
   */
  private static final long serialVersionUID = Long.parseLong(CommonConstants.getRAPIVersion());

  private String name;

  public PrincipalImpl(String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return name;
  }

  public boolean equals(Object o)
  {
    return o != null && o.getClass() == getClass() && String.valueOf(name).equals(String.valueOf(((Principal)o).getName()));
  }

  public int hashCode()
  {
    // Uses the same String.valueOf form as equals, so equal principals, null names included, share
    // a hash code.
    return String.valueOf(name).hashCode();
  }

  public String toString()
  {
    return "Principal " + name;
  }
}
