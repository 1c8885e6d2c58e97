/*
 * Converts generic CORBA object references into IppvSASTransform references and moves them through
 * CORBA streams and Any values. narrow asks the remote object whether it supports id() and wraps
 * its delegate in a portable stub. read and write use the stream's object-reference encoding, and
 * insert and extract pair them with the lazily cached type code.
 */
package com.ralnoro.ibiomatics.selector.datatransforms;

abstract public class IppvSASTransformHelper
{
	private static org.omg.CORBA.TypeCode _type = null;

	public static IppvSASTransform narrow (org.omg.CORBA.Object obj) {
		return narrow(obj, false);
	}

	public static IppvSASTransform read (org.omg.CORBA.portable.InputStream istream) {
		// Passing true skips the _is_a round trip, so any non-null reference read from the stream
		// is wrapped without asking the remote side.
		return narrow(istream.read_Object(), true);
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, IppvSASTransform value) {
		ostream.write_Object(value);
	}

	public static void insert (org.omg.CORBA.Any a, IppvSASTransform that) {
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		write(out, that);
		a.read_value(out.create_input_stream(), type());
	}

	public static IppvSASTransform extract (org.omg.CORBA.Any a) {
		// Any value whose type code differs from this interface's is rejected before anything is
		// read.
		if (!a.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE();
		return read(a.create_input_stream());
	}

	private static org.omg.CORBA.ORB _orb() {
		return org.omg.CORBA.ORB.init();
	}

	/**
	 * Synchronized so that concurrent first calls build and cache _type only once.
	 */
	public static synchronized org.omg.CORBA.TypeCode type () {
		if (_type == null)
			_type = _orb().create_interface_tc(id(), "IppvSASTransform");
		return _type;
	}

	public static String id () {
		return "DCE:3dd560c1-b407-11d4-87db-00c04f2c0bd0:1";
	}

	private static IppvSASTransform narrow (org.omg.CORBA.Object obj, boolean is_a) {
		if (obj == null) {
			return null;
		}
		else if (obj instanceof IppvSASTransform) {
			return (IppvSASTransform)obj;
		}
		else if (!is_a && !obj._is_a(id())) {
			return null;
		}
		else {
			// The stub shares the original reference's delegate, so both objects address the same
			// remote target.
			_portable_stub_IppvSASTransform stub = new _portable_stub_IppvSASTransform();
			stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
			return stub;
		}
	}

}
