/* Plain stand-in for the statistics-server client's error that its metadata calls throw. */
package com.ralnoro.iom.SASIOMDefs;

import org.omg.CORBA.UserException;

public final class GenericError extends UserException {

  public GenericError(String reason) {
    super(reason);
  }
}
