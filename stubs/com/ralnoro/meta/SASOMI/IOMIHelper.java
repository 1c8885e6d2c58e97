/* Plain stand-in for the statistics-server client's IDL helper of IOMI: narrows an object that is one. */
package com.ralnoro.meta.SASOMI;

import org.omg.CORBA.BAD_PARAM;

public abstract class IOMIHelper {

  public static IOMI narrow(org.omg.CORBA.Object obj) {
    // Unlike a generated IDL helper, no _is_a query or stub wrapping is done here, so a remote
    // reference throws.
    if (obj == null || obj instanceof IOMI)
      return (IOMI) obj;
    throw new BAD_PARAM("Not an IOMI");
  }
}
