package com.ralnoro.ibiomatics.p21.server.scc.issue;

import com.ralnoro.ibiomatics.p21.server.scc.SCCConstants;

/**
 * This class holds constants that are used in Issue components
 *
 */

public class IssueConstants extends SCCConstants {
    // Xml Stuff

    /** Xml element for an issue. */
    public static final String XML_ELEMENT_ISSUE = "Issue";

    /** Xml attribute for an issue id. */
    public static final String XML_ATTR_ISSUE_ID = "issueid";

    /** Xml attribute for an owner. */
    public static final String XML_ATTR_OWNER = "owner";

    /** Xml attribute for a current state. */
    public static final String XML_ATTR_CURRENT_STATE = "currentstate";

    /** Xml attribute for a new state. */
    public static final String XML_ATTR_NEW_STATE = "newstate";

    /** Xml attribute for an issue state. */
    public static final String XML_ATTR_ISSUE_STATE = "issuestate";

    /** Xml attribute for last modified date. */
    public static final String XML_ATTR_LAST_MODIFIED_DATE = "lastmodifieddate";


    // FSM

    /** Issue FSM state OPEN. */
    public static final String FSM_STATE_OPEN = "open";

    /** Issue FSM state ASSIGNED. */
    public static final String FSM_STATE_ASSIGNED = "assigned";

    /** Issue FSM state CLOSED. */
    public static final String FSM_STATE_CLOSED = "closed";

}
