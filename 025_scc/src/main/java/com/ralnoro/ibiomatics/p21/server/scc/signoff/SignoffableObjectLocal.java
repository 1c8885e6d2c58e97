/*
 * Local EJB business interface for reading and updating the persona assigned to entities by path,
 * and for listing signoff summaries below a start path; every method reports failures as
 * SignoffableObjectException.
 */
package com.ralnoro.ibiomatics.p21.server.scc.signoff;

import java.util.Vector;

import javax.ejb.EJBLocalObject;

public interface SignoffableObjectLocal extends EJBLocalObject
{


        public Vector getAssignedPersona(java.lang.String pEntityPath)
                throws SignoffableObjectException;

        public Vector getSignoffableObjectSummary(java.lang.String pStartPath)
                throws SignoffableObjectException;

    /**
     * Takes the persona as a String array together with the entity type, and returns a Vector like
     * the two read methods.
     */
    public Vector updateAssignedPersona(java.lang.String pEntityPath,
                                                             String[] persona,
                                                             java.lang.String pEntityType)
                throws SignoffableObjectException;
}
