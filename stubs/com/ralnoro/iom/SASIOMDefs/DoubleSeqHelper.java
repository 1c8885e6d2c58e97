/* Plain stand-in for the statistics-server client's IDL helper of DoubleSeq (sequence<double>): the standard IDL mapping of the members 035's CORBA classes call. */
package com.ralnoro.iom.SASIOMDefs;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class DoubleSeqHelper {

  public static TypeCode type() {
    return ORB.init().create_sequence_tc(0, ORB.init().get_primitive_tc(TCKind.tk_double));
  }

  public static void insert(Any a, double[] value) {
    OutputStream out = a.create_output_stream();
    out.write_ulong(value.length);
    out.write_double_array(value, 0, value.length);
    a.read_value(out.create_input_stream(), type());
  }

  public static double[] extract(Any a) {
    InputStream in = a.create_input_stream();
    double[] value = new double[in.read_ulong()];
    in.read_double_array(value, 0, value.length);
    return value;
  }
}
