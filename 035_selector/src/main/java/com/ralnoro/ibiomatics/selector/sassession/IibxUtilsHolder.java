/*
 * Carries an IibxUtils reference for CORBA out and inout parameters, and hands its stream reads,
 * its stream writes and its TypeCode to IibxUtilsHelper.
 */
package com.ralnoro.ibiomatics.selector.sassession;

public final class IibxUtilsHolder implements org.omg.CORBA.portable.Streamable
{
    public IibxUtils value;
    public IibxUtilsHolder() {}
    public IibxUtilsHolder( IibxUtils initialValue)
    {
        value = initialValue;
    }
    public void _read( org.omg.CORBA.portable.InputStream istream )
    {
        value = IibxUtilsHelper.read(istream);
    }
    public void _write( org.omg.CORBA.portable.OutputStream ostream )
    {
        IibxUtilsHelper.write(ostream, value);
    }
    public org.omg.CORBA.TypeCode _type()
    {
        return IibxUtilsHelper.type();
    }
}
