/* Plain stand-in for the statistics-server client's IDL helper of StringSeq (sequence<string>): the standard IDL mapping of the members 035's CORBA classes call. */
package com.ralnoro.iom.SASIOMDefs;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class StringSeqHelper {

  public static TypeCode type() {
    return ORB.init().create_sequence_tc(0, ORB.init().get_primitive_tc(TCKind.tk_string));
  }

  public static void insert(Any a, String[] value) {
    OutputStream out = a.create_output_stream();
    write(out, value);
    a.read_value(out.create_input_stream(), type());
  }

  public static String[] extract(Any a) {
    return read(a.create_input_stream());
  }

  static String[] read(InputStream in) {
    String[] value = new String[in.read_ulong()];
    for (int i = 0; i < value.length; i++)
      value[i] = in.read_string();
    return value;
  }

  static void write(OutputStream out, String[] value) {
    out.write_ulong(value.length);
    for (int i = 0; i < value.length; i++)
      out.write_string(value[i]);
  }
}
