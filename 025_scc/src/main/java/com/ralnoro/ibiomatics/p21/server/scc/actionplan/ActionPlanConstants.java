/*
 * Holds the names used for action plan XML elements and attributes, and the state values of the
 * action plan state machine. Because it extends SCCConstants, callers can reach the inherited
 * constants through this class too, as ActionPlanBean does with AUDIT_MESSAGE_BUNDLE.
 */
package com.ralnoro.ibiomatics.p21.server.scc.actionplan;

import com.ralnoro.ibiomatics.p21.server.scc.SCCConstants;

public class ActionPlanConstants extends SCCConstants {

	public static final String XML_ELEMENT_ACTIONPLAN = "ActionPlan";

	public static final String XML_ATTR_ACTIONPLAN_ID = "actionplanid";

	public static final String XML_ATTR_EXECUTOR = "executor";

	public static final String XML_ATTR_CURRENT_STATE = "currentstate";

	public static final String XML_ATTR_NEW_STATE = "newstate";

	public static final String XML_ATTR_ACTIONPLAN_STATE = "actionplanstate";

	public static final String XML_ATTR_LAST_MODIFIED_DATE = "lastmodifieddate";

	// possible FSM states for action plan

	public static final String FSM_STATE_OPEN = "open";

	public static final String FSM_STATE_ASSIGNED = "assigned";

	public static final String FSM_STATE_CLOSED = "closed";

}
