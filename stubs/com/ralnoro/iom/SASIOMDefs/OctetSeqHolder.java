/* Plain stand-in for the statistics-server client's IDL holder of OctetSeq, for the in/out byte arguments of 035's CORBA classes. */
package com.ralnoro.iom.SASIOMDefs;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class OctetSeqHolder implements Streamable {

  public byte[] value = null;

  public OctetSeqHolder() {
  }

  public OctetSeqHolder(byte[] initialValue) {
    value = initialValue;
  }

  public void _read(InputStream in) {
    value = OctetSeqHelper.read(in);
  }

  public void _write(OutputStream out) {
    OctetSeqHelper.write(out, value);
  }

  public TypeCode _type() {
    return OctetSeqHelper.type();
  }
}
