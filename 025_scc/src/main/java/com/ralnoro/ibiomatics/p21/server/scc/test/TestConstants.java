/*
 * Names shared by the test code: XML element and attribute names, state names and the two result
 * values. It extends SCCConstants, which is where TestBean's TestConstants.SCC_MESSAGE and
 * AUDIT_MESSAGE_BUNDLE come from, since this class declares neither.
 */
package com.ralnoro.ibiomatics.p21.server.scc.test;

import com.ralnoro.ibiomatics.p21.server.scc.SCCConstants;

public class TestConstants extends SCCConstants {
    public static final String XML_ELEMENT_TEST = "Test";
    public static final String XML_ATTR_TEST_ID = "testid";
    public static final String XML_ATTR_TESTER = "tester";
    public static final String XML_ATTR_TEST_STATE = "teststate";
    public static final String XML_ATTR_TEST_RESULT = "testresult";
    public static final String XML_ATTR_TEST_DATE = "testdate";

    public static final String FSM_STATE_NOT_PERFORMED = "notperformed";
    public static final String FSM_STATE_PERFORMED = "performed";
    public static final String FSM_STATE_ASSIGNED = "assigned";
    public static final String FSM_STATE_OPEN = "open";

    public static final String TEST_RESULT_SUCCESS = "success";
    public static final String TEST_RESULT_NOT_SUCCESS = "notsuccess";
}
