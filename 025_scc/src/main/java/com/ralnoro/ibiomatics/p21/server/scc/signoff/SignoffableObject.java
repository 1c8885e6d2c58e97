/*
 * Remote EJB interface for a sign-off entity addressed by its path. It reads the assigned persona,
 * replaces that set with a new list of user names, and summarizes the children under a path.
 * Domain failures surface as SignoffableObjectException and transport failures as RemoteException.
 */
package com.ralnoro.ibiomatics.p21.server.scc.signoff;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.ejb.EJBObject;

public interface SignoffableObject extends EJBObject {
    Vector getAssignedPersona( String pEntityPath )
    	throws SignoffableObjectException, 
    	       RemoteException;
        
    Vector updateAssignedPersona( String pEntityPath, 
                                                 String[] pUserNames, 
                                                 String pEntityType )
        throws SignoffableObjectException, 
                      RemoteException;
    
    Vector getSignoffableObjectSummary( String pEntityPath )
        throws SignoffableObjectException, 
                      RemoteException;
}
