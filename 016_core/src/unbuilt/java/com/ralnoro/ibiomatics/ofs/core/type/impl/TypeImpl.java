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
 * This object defines a type that is used by repository entities. 
 * Types define behavior for an entity. Specifically, a type is used to define 
 * constraints upon entities, inheritance for property values, and relationships 
 * between entities. Types do NOT define the operations available upon an entity 
 * or the storage mechanism for the entity.
 */
public class TypeImpl implements Type {

  private String name = null;
  private boolean isContainer = false;
  private boolean isSignable = false;
  /**
   * Keyed by TypeProperty name, so adding a second property with the same name replaces the first.
   */
  private HashMap properties = new HashMap();
  /**
   * These lists may hold duplicates, because addAllowableChildType and addAllowableParentType do
   * not check for them.
   */
  private List allowableChildTypes = new ArrayList();
  private List allowableParentTypes = new ArrayList();

  // logging
  private Log log =
    LogFactory.getLog(com.ralnoro.ibiomatics.ofs.core.type.impl.TypeImpl.class.getName());

  /**
   * @see Type#getAllowableChildTypes()
   */
  public List getAllowableChildTypes()
  {
    // To provide safety for this object's internal cache,
    // return an immutable view of the List.
    return Collections.unmodifiableList(allowableChildTypes);
  }

  /**
   * @see Type#getAllowableParentTypes()
   */
  public List getAllowableParentTypes() {

    // To provide safety for this object's internal cache,
    // return an immutable view of the List.
    return Collections.unmodifiableList(allowableParentTypes);
  }

  /**
   * @see Type#getName()
   */
  public String getName()
  {
    return name;
  }

  /**
   * @see Type#isContainer()
   */
  public boolean isContainer() {

    return isContainer;
  }

  /** 
   * @return true or false. 
   * @see Type#isSignable().
   */
  public boolean isSignable() {

    return isSignable;
  }

  /**
   * @return always null; use getTypeProperty to look up a property.
   * @see Type#getProperties().
   */
  public List getProperties() {

    // Callers must be ready for null here and use getTypeProperty to look up a property instead.
    return null;
  }

  /**
   * Initialize the Type from an input file above and beyond
   *  the default initialization. <p/>
   * @see Type#init(String).
   */
  public void init(String filename) throws ServiceException 
  {
    if ( log.isDebugEnabled() )
      log.debug("Initializing the Type with file: " +
                 filename );

    // get an inputstream on the data
    InputStream is = this.getClass().getResourceAsStream( filename  );
    
    // if the file doesn't exist - throw an exception
    if ( is == null )
    {
      throw new ServiceException("Type definition file doesn't exist: " + 
                                  filename );
    }

    // A new Digester on each call. Calling init again applies the file on top of the current
    // state.
    Digester digester = new Digester();

    // push 'this' onto the stack. 
    digester.push( this );

    // define the rules for 'type'
    digester.addSetProperties("type");

    // set de-serialization rules for TypeProperty.
    digester.addObjectCreate("type/properties/property",
                             com.ralnoro.ibiomatics.ofs.core.type.TypeProperty.class);
    
    digester.addSetProperties("type/properties/property");
    digester.addSetNext("type/properties/property", "addProperty",
                        "com.ralnoro.ibiomatics.ofs.core.type.TypeProperty");
    
    try
    {
      // Any parse or rule failure is wrapped with the file name included.
      digester.parse( is );
    } catch (Exception e)
    {
      throw new ServiceException("Initializing type from file: " + filename , e);
    }
  }

  /**
   * Boolean indicating whether Types instantiated from this type are containers.
   * 
   * @param isThisAContainer True if this type is a container, False otherwise.
   */
  public void setIsContainer(boolean isThisAContainer) {

    isContainer = isThisAContainer;
  }

  /**
   * Boolean indicating whether entities instantiated from this type
   * can be signed. 
   * 
   * @param isThisSignable True if the entities can be signable, false otherwise.
   */
  public void setIsSignable(boolean isThisSignable) {

    isSignable = isThisSignable;
  }
  
  /**
	* Sets the name of this type.
	*/
  public void setName(String aName)
  {
    name = aName;
  }
  
  /**
   * Adds a new acceptable TypeImpl to this type's AllowableChildTypes list.
   * 
   * @param aType Type of child to add
   */
  public void addAllowableChildType(Type aType) {

    allowableChildTypes.add(aType);
  }

  /**
   * Adds a new acceptable TypeImpl to this type's allowabeParentTypes list.
   * 
   * @param aType Type of parent to add
   */
  public void addAllowableParentType(Type aType) {

    allowableParentTypes.add(aType);
  }

  /**
   * Adds a new TypeProperty to this entities property list.
   * 
   * @param prop Property to add
   */
  public void addProperty(TypeProperty prop) {

    // Uses the name from getName as the key. A property added under the same name replaces the
    // earlier one.
    properties.put(prop.getName(), prop);
  }
  
  /**
   * Returns the TypeProperty instance specified by name
   * 
   * @param name Name of the TypeProperty
   * @return The TypeProperty instance specified by name. null if none.
   */
  public TypeProperty getTypeProperty( String name )
  {
    return (TypeProperty) properties.get( name );
  }


  /**
	* Returns a string representation of the type.
	*
	* @return the string representation of an instance
	*/
  public String toString() {
    return "TypeImpl [name: " + getName()  + "] " +
           "[isContainer: " +  isContainer() + "] " +
           "[isSignable: " +  isSignable()  + "]";
  }
}
