package com.ralnoro.ibiomatics.ofs.core.type.impl;

import com.ralnoro.ibiomatics.ofs.core.context.ServiceException;
import com.ralnoro.ibiomatics.ofs.core.type.Type;
import com.ralnoro.ibiomatics.ofs.core.type.TypeProperty;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.digester.Digester;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An implementation of the type interface
 * 
 * 
 */
public class TypeImpl implements Type 
{
	
  /**
   * The name of the type
   */
  private String name = null;
  
 /*
  * Is the type a container?
  */ 
  private boolean isContainer = false;

  /**
   * Can content of this type support signatures?
   */
  private boolean isSignable = false;

  /**
   * A <code>ArrayList</code> containing the properties
   */
  private ArrayList propertyList = new ArrayList();

  /**
   * A hashmap containing the name value pairs
   */
  private HashMap properties = new HashMap();

  /**
   * The set of allowable child types
   */
  private List allowableChildTypes = new ArrayList();

  /**
   * The set of allowable parent types
   */
  private List allowableParentTypes = new ArrayList();

  /**
   * A log object
   */
  private Log log = LogFactory.getLog( TypeImpl.class.getName() );

  /**
   * Returns the allow child types
   * 
   * @return The allowable child types
   */
  public List getAllowableChildTypes() 
  {
    // Read-only view backed by the live list, so later addAllowableChildType calls show through
    // it.
    return Collections.unmodifiableList( this.allowableChildTypes );
  }

  /**
   * Returns the allow parent types
   * 
   * @return The allowable parent types
   */
  public List getAllowableParentTypes() 
  {
    return Collections.unmodifiableList( this.allowableParentTypes );
  }

  /**
   * Returns the name of the type
   * 
   * @return The name of the type
   */
  public String getName() 
  {
    return this.name;
  }


  /* (non-Javadoc)
   * @see Type#isContainer()
   */
  public boolean isContainer() {
    return this.isContainer;
  }
  
  /**
   * Can content of this type support signatures?
   * 
   */
  public boolean isSignable() {
	    return this.isSignable;
  }

  /* (non-Javadoc)
   * @see Type#getProperties()
   */
  public List getProperties() 
  {
    return Collections.unmodifiableList( this.propertyList );
  }

  /**
   * Initialize the type definition from a configuration file
   * 
   * @param filename
   *          The name of the definition file
   * @throws ServiceException
   */
  public void init( String filename )
      throws ServiceException 
  {
    if( this.log.isDebugEnabled() ) 
    {
      this.log.debug( "Initializing the Type with file: " + filename );
    }

    // A name without a leading slash is resolved relative to this class's package; a name starting
    // with a slash is taken from the class-path root.
    InputStream is = getClass().getResourceAsStream( filename );
    if( is == null ) 
    {
      throw new ServiceException(
          "Type definition file doesn't exist: " + filename );
    }
    Digester digester = new Digester();
    // This instance is the root object, so attributes on the type element are set through its
    // setters. For example, name="x" calls setName("x") and isContainer="true" calls
    // setIsContainer(true).
    digester.push( this );
    digester.addSetProperties( "type" );
    // For each property element a new TypeProperty is created, its attributes are set as bean
    // properties, and at the element's end it is passed to addProperty.
    digester.addObjectCreate( "type/properties/property",
        TypeProperty.class );
    digester.addSetProperties( "type/properties/property" );
    digester.addSetNext( "type/properties/property", "addProperty",
        TypeProperty.class.getName() );
    try 
    {
      // Setters run while parsing, so a file that fails partway leaves the fields set up to that
      // point. Any parse failure is wrapped in a ServiceException.
      digester.parse( is );
    }
    catch( Exception e ) 
    {
      throw new ServiceException(
          "Initializing type from file: " + filename, e );
    }
  }

  /**
   * Set isContainer
   * 
   * @param isContainer
   */
  public void setIsContainer( boolean isContainer ) 
  {
    this.isContainer = isContainer;
  }
  
  /**
   * Set isSignable
   * @param isSignable
   */
  public void setIsSignable( boolean isSignable ) 
  {
	    this.isSignable = isSignable;
  }

  /**
   * Sets the name of the type
   * 
   * @param name
   *          The name of the type
   */
  public void setName( String name ) 
  {
    this.name = name;
  }

  /**
   * Adds an allowable child type
   * 
   * @param type
   *          The child type to add.
   */
  public void addAllowableChildType( Type type ) 
  {
    this.allowableChildTypes.add( type );
  }

  /**
   * Add an allowed parent type
   * 
   * @param type
   */
  public void addAllowableParentType( Type type ) 
  {
    this.allowableParentTypes.add( type );
  }

  /**
   * Adds a property definition to the type.
   * 
   * @param prop
   * @see TypeProperty
   */
  public void addProperty( TypeProperty prop ) 
  {
    // The map serves getTypeProperty by name, and the list keeps file order for getProperties. A
    // repeated name replaces the map entry, but both entries stay in the list.
    this.properties.put( prop.getName(), prop );
    this.propertyList.add( prop );
  }

  /**
   * For logging and testing only. NOT MEANT FOR ANY OTHER USE.
   * 
   * @see java.lang.Object#toString()
   */
  public String toString() 
  {
    return "TypeImpl [name: " + getName() + "] [isContainer: "
        + isContainer() + "] [isSignable: "
        + isSignable() + "]";
  }

  public TypeProperty getTypeProperty( String name ) 
  {
    // Returns null for an unknown name.
    return (TypeProperty) this.properties.get( name );
  }
}
