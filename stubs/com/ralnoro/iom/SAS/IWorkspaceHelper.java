/* Plain stand-in for the statistics-server client's IDL helper of IWorkspace: narrows an object that is one. */
package com.ralnoro.iom.SAS;

import org.omg.CORBA.BAD_PARAM;

public abstract class IWorkspaceHelper {

  public static IWorkspace narrow(org.omg.CORBA.Object obj) {
    // Unlike a generated IDL helper, no _is_a query or stub wrapping is done here, so a remote
    // reference throws.
    if (obj == null || obj instanceof IWorkspace)
      return (IWorkspace) obj;
    throw new BAD_PARAM("Not an IWorkspace");
  }
}
