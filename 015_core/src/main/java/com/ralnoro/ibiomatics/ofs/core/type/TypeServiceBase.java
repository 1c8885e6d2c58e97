package com.ralnoro.ibiomatics.ofs.core.type;

import com.ralnoro.ibiomatics.ofs.core.context.DomainToken;
import com.ralnoro.ibiomatics.ofs.core.context.ServiceBase;
import com.ralnoro.ibiomatics.ofs.core.context.ServiceConfig;
import com.ralnoro.ibiomatics.ofs.core.context.ServiceException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Base class for {@link TypeService} compliant implementations.
 * 
 * 
 */
public abstract class TypeServiceBase extends ServiceBase implements
    TypeService 
{
  /**
   * The default container type.
   */
  private String defaultContainerType = null;

  /**
   * The default file type.
   */
  private String defaultFileType = null;

  /**
   * A {@link java.util.LinkedHashMap} containing the {@link Type} objects.
   */
  private LinkedHashMap types = null;

  /**
   * Init needs to be called in base impl.
   */
  public void init( ServiceConfig config )
      throws ServiceException 
  {
    // Initialize the service.
    super.init( config );
    // Initialize a new LinkedHashMap instance to hold the Types
    this.types = new LinkedHashMap();
  }

  /**
   * Tests that defaultContainerType and defaultFileType are not null. Both
   * defaultContainerType and defaultFileType come from config files during init
   * and are not assured of being valid.
   * 
   * @param token
   *          The domain token
   * @throws ServiceException
   *           If defaultContainer type or defaultFileType is null.
   */
  protected void validate( DomainToken token )
      throws ServiceException 
  {
    // Call after the types are registered with addType. Both defaults must be set and must name a
    // registered type; a name that is set but unregistered fails here too.
    if( null == this.defaultContainerType ) 
    {
        throw new ServiceException( "No default container type specified." );
    }
    else 
    {
      if( null == getType( token, this.defaultContainerType ) ) 
      {
        throw new ServiceException(
            "Default container type specified doesn't exist: " + this.defaultContainerType );
      }
    }

    if( null == this.defaultFileType ) 
    {
      throw new ServiceException( "No default file type specified." );
    }
    else 
    {
      if( null == getType( token, this.defaultFileType ) ) 
      {
        throw new ServiceException(
            "Default file type specified doesn't exist: " + this.defaultFileType );
      }
    }
  }

  /**
   * Get a type by name from the cached types.
   * 
   * @param token
   *          A domain token representing a valid access context
   * @param name
   *          The name of the type to retrieve
   */
  public Type getType( DomainToken token, String name ) 
  {
    // The map is created in init, so getType, getTypes and addType throw NullPointerException if
    // called before init. An unknown name gives null, and the token is not used.
    return (Type) this.types.get( name );
  }

  /**
   * Returns an <code>Iterator</code> over the cached types.
   * 
   * @param token
   *          A domain token representing a valid access context
   * @return An <code>Iterator</code> over the cached types.
   */
  public Iterator getTypes( DomainToken token ) 
  {
    // Types come back in the order they were added. The iterator is live, so its remove() deletes
    // from the cache.
    return this.types.values().iterator();
  }

  /**
   * Returns the default container type.
   * 
   * @param token
   *          A domain token representing a valid access context
   * @return The default container type.
   */
  public String getDefaultContainerType( DomainToken token ) 
  {
    return this.defaultContainerType;
  }

  /**
   * Returns the default file type.
   * 
   * @param token
   *          A domain token representing a valid access context
   * @return The default file type.
   */
  public String getDefaultFileType( DomainToken token ) 
  {
    return this.defaultFileType;
  }

  /**
   * Returns an unmodifiable list of container Types.
   * 
   * @param token
   *          A domain token representing a valid access context
   * @return An unmodifiable list of container Types.
   */
  public List getContainerTypes( DomainToken token ) 
  {
    ArrayList ret = new ArrayList();
    
    return Collections.unmodifiableList( ret );
  }

  /**
   * @see TypeService#getTypeByExtension(DomainToken, String)
   */
  public Type getTypeByExtension( DomainToken token, String ext ) 
  {
    return null;
  }

  /**
   * Specifies the name of the default container type.
   * 
   * @param defaultContainerType
   */
  public void setDefaultContainerType( String defaultContainerType ) 
  {
    // The name is only stored here. validate checks it against the registered types.
    this.defaultContainerType = defaultContainerType;
  }

  /**
   * Sets the name of the default file type.
   * 
   * @param defaultFileType
   *          The name of the default file type.
   */
  public void setDefaultFileType( String defaultFileType ) 
  {
    this.defaultFileType = defaultFileType;
  }

  /**
   * Adds a new type to the list of types in the repository.
   * 
   * @param type
   */
  public void addType( Type type ) 
  {
    // Types are keyed by name. A second type with the same name replaces the first but keeps the
    // first one's place in iteration order. Calling init again replaces the map and discards every
    // added type.
    this.types.put( type.getName(), type );
  }
 
}
