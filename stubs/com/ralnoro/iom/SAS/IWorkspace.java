/* Plain stand-in for the statistics-server client's workspace object type; 035 only narrows to it. */
package com.ralnoro.iom.SAS;

public interface IWorkspace extends org.omg.CORBA.Object {
}
