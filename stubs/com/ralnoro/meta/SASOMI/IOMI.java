/* Plain stand-in for the statistics-server client's metadata-server object type, with the two queries 035 makes. */
package com.ralnoro.meta.SASOMI;

import com.ralnoro.iom.SASIOMDefs.GenericError;

import org.omg.CORBA.StringHolder;

public interface IOMI extends org.omg.CORBA.Object {

  public int GetRepositories(StringHolder repositories, int flags, String options) throws GenericError;

  public int GetMetadataObjects(String reposId, String type, StringHolder objects, String ns, int flags,
                                String options) throws GenericError;
}
