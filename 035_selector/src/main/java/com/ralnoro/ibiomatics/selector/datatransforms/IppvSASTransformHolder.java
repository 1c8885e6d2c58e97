/*
 * Carries an IppvSASTransform reference for out and inout parameters, marshalling it through
 * IppvSASTransformHelper.
 */
package com.ralnoro.ibiomatics.selector.datatransforms;

public final class IppvSASTransformHolder implements org.omg.CORBA.portable.Streamable
{
	public IppvSASTransform value;

	public IppvSASTransformHolder () {
	}

	public IppvSASTransformHolder (IppvSASTransform initialValue) {
		value = initialValue;
	}

	/**
	 * Replaces value with a narrowed reference, or null if the stream held none.
	 */
	public void _read (org.omg.CORBA.portable.InputStream istream) {
		value = IppvSASTransformHelper.read(istream);
	}

	public void _write (org.omg.CORBA.portable.OutputStream ostream) {
		IppvSASTransformHelper.write(ostream, value);
	}

	public org.omg.CORBA.TypeCode _type () {
		return IppvSASTransformHelper.type();
	}

}
