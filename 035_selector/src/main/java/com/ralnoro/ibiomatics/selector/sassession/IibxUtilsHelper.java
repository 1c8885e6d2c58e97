/*
 * Converts generic CORBA object references to IibxUtils, and moves IibxUtils references in and out
 * of CORBA streams and Any values. read, insert and extract are built on narrow, write and read.
 * The TypeCode that type() builds once tags each Any that insert fills and that extract checks.
 */
package com.ralnoro.ibiomatics.selector.sassession;

import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ObjectImpl;

abstract public class IibxUtilsHelper
{
    public static IibxUtils narrow( org.omg.CORBA.Object obj )
    {
        return narrow(obj, false);
    }
    public static IibxUtils read( org.omg.CORBA.portable.InputStream istream )
    {
        return narrow(istream.read_Object(), true);
    }
    public static void write( org.omg.CORBA.portable.OutputStream ostream, IibxUtils theObj )
    {
        ostream.write_Object(theObj);
    }
    public static void insert( org.omg.CORBA.Any any, IibxUtils theObj )
    {
        org.omg.CORBA.portable.OutputStream ostream = any.create_output_stream();
        write(ostream, theObj);
        any.read_value(ostream.create_input_stream(), type());
    }
    public static IibxUtils extract( org.omg.CORBA.Any any )
    {
        // Rejects an Any whose TypeCode differs from type() with BAD_TYPECODE before anything is
        // read from it.
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE();
        return read(any.create_input_stream());
    }
    private static org.omg.CORBA.TypeCode _type = null;
    /**
     * Builds the interface TypeCode from id() on the first call and reuses it afterwards; the
     * method is synchronized so that concurrent first calls assign only one instance.
     */
    synchronized public static org.omg.CORBA.TypeCode type()
    {
       if (_type == null)
           _type = _orb().create_interface_tc( id(), "IibxUtils" );
       return _type;
    }
    public static String id()
    {
        return  "DCE:3dd560c1-b407-11d4-87db-00c04f2c0bd0:1";
    }
    /**
     * Returns null for null, and returns the object unchanged if it already implements IibxUtils.
     * Otherwise it wraps the object's delegate in a new stub. When is_a is false, the remote _is_a
     * check must pass or null is returned; read passes true and skips that check.
     */
    private static IibxUtils narrow( org.omg.CORBA.Object obj, boolean is_a )
    {
        if( obj == null )
            return null;
        if( obj instanceof IibxUtils )
            return (IibxUtils)obj;
        if( !is_a && !obj._is_a(id()) )
            return null;
        _portable_stub_IibxUtils result = new _portable_stub_IibxUtils();
        result._set_delegate(((ObjectImpl)obj)._get_delegate());
        return result;
    }
    private static ORB _orb()
    {
        return ORB.init();
    }
}
