package com.ralnoro.ibiomatics.ofs.core.type;

import com.ralnoro.ibiomatics.ofs.core.context.DomainToken;
import com.ralnoro.ibiomatics.ofs.core.context.Service;

import java.util.Iterator;
import java.util.List;

/**
 * The service that knows the types of a domain's entities.
 */
public interface TypeService extends Service 
{
  public Type getType( DomainToken token, String name );

  public Iterator getTypes( DomainToken token );

  /**
   * These two return a type name, not a Type; getType turns the name into one.
   */
  public String getDefaultContainerType( DomainToken token );

  public String getDefaultFileType( DomainToken token );

  public List getContainerTypes( DomainToken token );

  public Type getTypeByExtension( DomainToken token, String ext );

  /**
   * Returns the attribute layout of the named type as an XML document.
   */
  public byte[] getAttrLayout( DomainToken token, String type ) throws Exception;

  /**
   * Returns the localized names of the named type's attributes as an XML document.
   */
  public byte[] getI18nInfo( DomainToken token, String type ) throws Exception;
}
