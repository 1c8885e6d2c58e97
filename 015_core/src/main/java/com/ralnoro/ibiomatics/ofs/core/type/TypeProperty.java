package com.ralnoro.ibiomatics.ofs.core.type;

import java.util.List;

/**
 * The definition of a property of a {@link Type}. A bean: the type definitions set its values by
 * name.
 */
public class TypeProperty 
{
  private String name = null;

  private String displayName = null;

  private String description = null;

  /**
   * A property is optional unless the definition sets this.
   */
  private boolean required = false;

  /**
   * The values the property may take, or null when any value is allowed.
   */
  private List possibleValues = null;

  public String getName() 
  {
    return this.name;
  }

  public void setName( String name ) 
  {
    this.name = name;
  }

  public void setDisplayName( String displayName ) 
  {
    this.displayName = displayName;
  }

  public void setDescription( String description ) 
  {
    this.description = description;
  }

  public void setRequired( boolean required ) 
  {
    this.required = required;
  }

  public List getPossibleValues() 
  {
    // Null means any value is allowed, not that no value is.
    return this.possibleValues;
  }

  public void setPossibleValues( List possibleValues ) 
  {
    // The list is stored as given, so later changes to it show through here.
    this.possibleValues = possibleValues;
  }

  public String toString() 
  {
    return "TypeProperty [name: " + this.name + "] [displayName: " + this.displayName
        + "] [required: " + this.required + "]";
  }
}
