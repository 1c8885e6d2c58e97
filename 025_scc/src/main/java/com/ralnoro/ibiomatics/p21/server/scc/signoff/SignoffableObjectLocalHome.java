/*
 * Local EJB home that creates SignoffableObjectLocal instances; its create throws only
 * CreateException, with no RemoteException.
 */
package com.ralnoro.ibiomatics.p21.server.scc.signoff;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface SignoffableObjectLocalHome extends EJBLocalHome {
        
        /**
         * Name under java:comp/env; JNDI_NAME is the same path without that prefix.
         */
        public static final String COMP_NAME="java:comp/env/ejb/scc/SignoffableObjectLocal";
        public static final String JNDI_NAME="ejb/scc/SignoffableObjectLocal";

        public SignoffableObjectLocal create() throws CreateException;
}
