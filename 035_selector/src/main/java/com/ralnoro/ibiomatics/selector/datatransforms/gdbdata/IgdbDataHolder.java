/*
 * Carries an IgdbData reference for IDL out and inout parameters, so a callee can replace value
 * and the caller can read it afterwards. Reading, writing and the TypeCode are all handed to
 * IgdbDataHelper.
 */
package com.ralnoro.ibiomatics.selector.datatransforms.gdbdata;

public final class IgdbDataHolder
  implements org.omg.CORBA.portable.Streamable
{

  //
  //  Instance of IDL interface IgdbData 
  //

  public com.ralnoro.ibiomatics.selector.datatransforms.gdbdata.IgdbData value;

  //
  //  Public constructors 
  //

  public IgdbDataHolder()
  {
  }

  public IgdbDataHolder( com.ralnoro.ibiomatics.selector.datatransforms.gdbdata.IgdbData _arg )
  {
    value = _arg;
  }

  //
  //  Methods from interface Streamable 
  //

  public void _read( final org.omg.CORBA.portable.InputStream _is )
  {
    // Replaces value with the reference read from the stream; IgdbDataHelper.read narrows it
    // without an _is_a check.
    value = com.ralnoro.ibiomatics.selector.datatransforms.gdbdata.IgdbDataHelper.read( _is );
  }

  public void _write( final org.omg.CORBA.portable.OutputStream _os )
  {
    com.ralnoro.ibiomatics.selector.datatransforms.gdbdata.IgdbDataHelper.write( _os, value );
  }

  public org.omg.CORBA.TypeCode _type(  )
  {
    return com.ralnoro.ibiomatics.selector.datatransforms.gdbdata.IgdbDataHelper.type(  );
  }
}
