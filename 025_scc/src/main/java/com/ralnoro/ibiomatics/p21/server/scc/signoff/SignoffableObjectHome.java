/*
 * Remote EJB home interface: a client looks it up by one of the names below and calls create to
 * get a SignoffableObject remote reference.
 */
package com.ralnoro.ibiomatics.p21.server.scc.signoff;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface SignoffableObjectHome extends EJBHome{

        /**
         * Component-scoped name under java:comp/env; JNDI_NAME holds the same path without that
         * prefix.
         */
        public static final String COMP_NAME = "java:comp/env/ejb/scc/SignoffableObject";
        public static final String JNDI_NAME = "ejb/scc/SignoffableObject";


        public SignoffableObject create()
                throws CreateException, RemoteException;
}
