/*
 * Converts between the IgdbData interface and its CORBA forms. narrow turns a generic object
 * reference into an IgdbData, read and write move references through portable streams, insert and
 * extract wrap them in an Any, and type and id supply the TypeCode and repository id. Every member
 * is static, and the only shared state is the cached TypeCode.
 */
package com.ralnoro.ibiomatics.selector.datatransforms.gdbdata;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public abstract class IgdbDataHelper
{
  /**
   * Built on the first call to type() and reused afterwards; type() is synchronized, so concurrent
   * first calls cannot race on it.
   */
  private static TypeCode _type = null;

  private static ORB _orb(  )
  {
    // ORB.init() with no arguments returns the process-wide singleton ORB, which is enough to
    // create a TypeCode.
    return ORB.init(  );
  }

  public static com.ralnoro.ibiomatics.selector.datatransforms.gdbdata.IgdbData narrow( org.omg.CORBA.Object o )
  {
    return narrow( o, false );
  }

  private static com.ralnoro.ibiomatics.selector.datatransforms.gdbdata.IgdbData narrow( org.omg.CORBA.Object o, boolean is_a )
  {
    if ( o == null )
       return null;
    // An object that already implements the interface, such as a stub, is returned as-is with no
    // remote call.
    if ( o instanceof com.ralnoro.ibiomatics.selector.datatransforms.gdbdata.IgdbData )
       return ( IgdbData )o;
    // When is_a is false, this asks the object, possibly over the network, whether it supports
    // this repository id; a reference to another interface yields null, not an exception.
    if ( !is_a && !o._is_a( id() ) )
       return null;
    _portable_stub_IgdbData stub;
    stub = new _portable_stub_IgdbData();
    // The new stub shares the original reference's ORB delegate, so its calls reach the same
    // remote object; the cast throws ClassCastException for a reference not built on ObjectImpl.
    stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) o)._get_delegate());
    return ( IgdbData )stub;
  }

  public static com.ralnoro.ibiomatics.selector.datatransforms.gdbdata.IgdbData read( org.omg.CORBA.portable.InputStream _is )
  {
    // Passes true to skip the _is_a round trip and treats whatever reference the stream holds as
    // an IgdbData.
    return narrow( _is.read_Object(  ), true );
  }

  public static void write( org.omg.CORBA.portable.OutputStream _os, com.ralnoro.ibiomatics.selector.datatransforms.gdbdata.IgdbData _val )
  {
    _os.write_Object( _val );
  }

  public static void insert( org.omg.CORBA.Any any, com.ralnoro.ibiomatics.selector.datatransforms.gdbdata.IgdbData _val )
  {
    org.omg.CORBA.portable.OutputStream stream;
    stream = any.create_output_stream( );
    write( stream, _val );
    // Writes the value to a scratch stream, then loads it into the Any tagged with this
    // interface's TypeCode.
    any.read_value( stream.create_input_stream(), type() );
  }

  public static com.ralnoro.ibiomatics.selector.datatransforms.gdbdata.IgdbData extract( org.omg.CORBA.Any any )
  {
    // Compares TypeCodes before reading, so an Any holding any other type fails with BAD_TYPECODE.
    if (!any.type().equal(type()))
       throw new org.omg.CORBA.BAD_TYPECODE();
    return read(any.create_input_stream(  ));
    
  }

  public static synchronized org.omg.CORBA.TypeCode type()
  {
    if ( _type == null )
       _type = _orb(  ).create_interface_tc( id(), "IgdbData" );
    return _type;
  }

  public static String id()
  {
    // This repository id is used both by the _is_a check in narrow and by the TypeCode; changing
    // it makes narrow reject objects that report the old id.
    return "DCE:3dd560c1-b407-11d4-87db-00c04f2c0bd0:1";
  }
}
