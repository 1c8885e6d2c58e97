/*
 * Local EJB home whose create method returns an AuditLocal; COMP_NAME is JNDI_NAME under the
 * java:comp/env/ prefix.
 */
package com.ralnoro.ibiomatics.p21.server.auditing;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface AuditLocalHome extends EJBLocalHome {

    /** JNDI name. */
    static final String JNDI_NAME = "ejb/p21/AuditLocal";
    
    /** Component environment name. */
    static final String COMP_NAME = "java:comp/env/" + JNDI_NAME; 
    
    /**
     * @return
     * @throws CreateException
     */
    AuditLocal create() throws CreateException;

}
