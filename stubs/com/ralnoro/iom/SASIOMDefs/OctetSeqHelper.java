/* Plain stand-in for the statistics-server client's IDL helper of OctetSeq (sequence<octet>): the standard IDL mapping of the members 035's CORBA classes call. */
package com.ralnoro.iom.SASIOMDefs;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class OctetSeqHelper {

  public static TypeCode type() {
    return ORB.init().create_sequence_tc(0, ORB.init().get_primitive_tc(TCKind.tk_octet));
  }

  public static void insert(Any a, byte[] value) {
    OutputStream out = a.create_output_stream();
    write(out, value);
    a.read_value(out.create_input_stream(), type());
  }

  public static byte[] extract(Any a) {
    return read(a.create_input_stream());
  }

  static byte[] read(InputStream in) {
    byte[] value = new byte[in.read_ulong()];
    in.read_octet_array(value, 0, value.length);
    return value;
  }

  static void write(OutputStream out, byte[] value) {
    out.write_ulong(value.length);
    out.write_octet_array(value, 0, value.length);
  }
}
