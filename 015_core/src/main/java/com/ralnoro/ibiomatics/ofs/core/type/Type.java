package com.ralnoro.ibiomatics.ofs.core.type;

import java.util.List;

/**
 * A type of the repository entities: whether they are containers or can be signed, the
 * properties they have and the types they may contain or be contained in.
 */
public interface Type 
{
  public String getName();

  public boolean isContainer();

  public boolean isSignable();

  /**
   * Returns the TypeProperty definitions of the type.
   */
  public List getProperties();

  /**
   * Returns the Types that entities of this type may contain.
   */
  public List getAllowableChildTypes();

  /**
   * Returns the Types whose entities may contain entities of this type.
   */
  public List getAllowableParentTypes();

  /**
   * Returns the named property definition, or null.
   */
  public TypeProperty getTypeProperty( String name );
}
