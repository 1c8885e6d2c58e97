/*
 * String constants for sign-off XML element and attribute names, along with the state names of the
 * sign-off state machine. Extending SCCConstants lets callers reach inherited keys through this
 * class; SignoffableObjectBean reads SCC_MESSAGE and AUDIT_MESSAGE_BUNDLE that way.
 */
package com.ralnoro.ibiomatics.p21.server.scc.signoff;

import com.ralnoro.ibiomatics.p21.server.scc.SCCConstants;

public class SignoffableObjectConstants extends SCCConstants {
    /**
     * These names are read and written as given, so changing one breaks matching with XML that
     * uses the old name.
     */
    public static final String XML_ELEMENT_SIGNOFFABLEOBJECT = "SignoffableObject";
    public static final String XML_ATTR_ENTITY_ID            = "entityid";
    public static final String XML_ATTR_ENTITY_TYPE          = "entitytype";
    public static final String XML_ELEMENT_REJECTS           = "rejects";
    public static final String XML_ELEMENT_REJECT            = "reject";
    public static final String XML_ATTR_MANAGER              = "manager";
    public static final String XML_ATTR_CURRENT_STATE        = "currentstate";
    public static final String XML_ATTR_NEW_STATE        	 = "newstate";
    public static final String XML_ATTR_ENTITY_STATE         = "entitystate";
    public static final String XML_ATTR_LAST_MODIFIED_DATE   = "lastmodifieddate";
    public static final String XML_ATTR_LAST_UPDATED_DATE        = "lastupdateddate";
    public static final String XML_ATTR_UPDATED        = "updated";
    
    /**
     * The four state names are compared as exact strings, so each spelling must match wherever
     * states are stored or compared.
     */
    public static final String FSM_STATE_NOT_ACTIONED 		= "notactioned";
    public static final String FSM_STATE_SIGNOFF 			= "signoff";
    public static final String FSM_STATE_REJECTED 			= "rejected";
    public static final String FSM_STATE_REJECTED_ALL 		= "rejectedall";
    	    
}
