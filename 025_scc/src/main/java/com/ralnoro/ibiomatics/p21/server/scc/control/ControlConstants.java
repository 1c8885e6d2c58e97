/*
 * Names shared by the control assessment and review code: XML element and attribute names read
 * from requests, finite-state-machine states and inputs, user roles and assessment values. Because
 * it extends SCCConstants, code here can reach both its own and the shared constants through this
 * one class name.
 */
package com.ralnoro.ibiomatics.p21.server.scc.control;

import com.ralnoro.ibiomatics.p21.server.scc.SCCConstants;

public class ControlConstants extends SCCConstants
{
	/**
	 * XML related constants
	 */
	public static final String  XML_ELEMENT_ASSESSMENT				= "Assessment";
	public static final String	XML_ELEMENT_ASSESSMENT_REVIEW		= "Assessment-review";

	public static final String	XML_ATTR_CONTROL_ID					= "controlid";
	public static final String	XML_ATTR_ASSESSOR					= "assessor";
	public static final String	XML_ATTR_ASSESSMENT_STATE			= "assessmentstate";
	public static final String	XML_ATTR_ASSESSMENT_VALUE			= "assessmentvalue";
	public static final String	XML_ATTR_LAST_ASSESSED_DATE			= "lastassesseddate";
	public static final String	XML_ATTR_LAST_REJECTED_BY			= "lastrejectedby";

	public static final String	XML_ATTR_ASSESSMENT_ID				= "assessmentid";
	public static final String	XML_ATTR_REVIEWER					= "reviewer";
	/**
	 * Attribute holding the review state the client last saw, which
	 * AssessmentReviewHandler.checkState compares with the stored state.
	 */
	public static final String	XML_ATTR_ASSESSMENT_REVIEW_STATE	= "state";
	public static final String	XML_ATTR_ASSESSMENT_REVIEW_VALUE	= "assessmentreviewvalue";
	public static final String	XML_ATTR_LAST_REVIEWED_DATE			= "lastrevieweddate";

	/**
	 * FSM related constants
	 */
	public static final String	FSM_STATE_NOT_ASSESSED				= "notassessed";
	/**
	 * AssessmentReviewHandler accepts a review only when the DAO's second state entry equals this
	 * value.
	 */
	public static final String  FSM_STATE_ASSESSED					= "assessed";
	public static final String  FSM_STATE_REVIEWED					= "reviewed";
	public static final String  FSM_STATE_REJECTED					= "rejected";
	public static final String  FSM_STATE_ACCEPTED					= "accepted";
	public static final String  FSM_STATE_NOT_REVIEWED				= "notreviewed";
	
	/**
	 * AssessmentReviewHandler compares its input only with FSM_INPUT_ACCEPT, so any other value,
	 * not just FSM_INPUT_REJECT, takes the reject path.
	 */
	public static final String	FSM_INPUT_ACCEPT					= "accept";
	public static final String	FSM_INPUT_REJECT					= "reject";


	/**
	 * User role constants
	 */
	public static final String	USER_ROLE_ASSESSOR					= "assessor";
	public static final String	USER_ROLE_REVIEWER					= "reviewer";

	/**
	 * Assessment values
	 */
	public static final String	ASSESSMENT_VALUE_EFFECTIVE			= "effective";
	public static final String	ASSESSMENT_VALUE_NOT_EFFECTIVE		= "noteffective";
}
