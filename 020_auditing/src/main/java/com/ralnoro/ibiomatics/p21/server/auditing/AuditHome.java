package com.ralnoro.ibiomatics.p21.server.auditing;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * <p>
 * The AuditHome interface creates an Audit object
 *
 * <p>
 * <b>Large objects: </b> 
 *     Audit objects of this type are stateless transient memory based
 *     objects that provide means to persist audit events to a persistent storage
 *
 */
public interface AuditHome extends EJBHome {

    /** JNDI name. */
    static final String JNDI_NAME = "ejb/p21/Audit";
    
    /** Component environment name. */
    static final String COMP_NAME = "java:comp/env/" + JNDI_NAME;
    
    /**
     * @return
     * @throws CreateException
     * @throws RemoteException
     */
    Audit create() throws CreateException, RemoteException;

}
