/* Plain stand-in for the statistics-server client's IDL helper of VariableArray2dOfString (sequence<StringSeq>): the standard IDL mapping of the members 035's CORBA classes call. */
package com.ralnoro.iom.SASIOMDefs;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class VariableArray2dOfStringHelper {

  public static TypeCode type() {
    return ORB.init().create_sequence_tc(0, StringSeqHelper.type());
  }

  public static void insert(Any a, String[][] value) {
    OutputStream out = a.create_output_stream();
    out.write_ulong(value.length);
    for (int i = 0; i < value.length; i++)
      StringSeqHelper.write(out, value[i]);
    a.read_value(out.create_input_stream(), type());
  }

  public static String[][] extract(Any a) {
    InputStream in = a.create_input_stream();
    String[][] value = new String[in.read_ulong()][];
    for (int i = 0; i < value.length; i++)
      value[i] = StringSeqHelper.read(in);
    return value;
  }
}
