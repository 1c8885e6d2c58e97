/*
 * Holds one issue record as a mutable bean and hands XML conversion to IssueMarshaller. The full
 * constructor sends every value through the setters, so the constructor and later setter calls
 * follow the same rules. An empty or null state becomes "assigned", and comments and reasons
 * longer than IssueConstants.VARCHAR_LIMIT are shortened. The constructor never sets id or
 * entityPath; those come from setId, setEntityPath or IssueMarshaller.fromXML.
 */
package com.ralnoro.ibiomatics.p21.server.scc.issue.dao.entity;

import com.ralnoro.ibiomatics.p21.server.scc.QueryUtils;
import com.ralnoro.ibiomatics.p21.server.scc.issue.IssueConstants;
import com.ralnoro.ibiomatics.utils.XMLSerializable;

import java.util.Date;

import org.jdom.Element;

public class Issue	implements XMLSerializable {
    /**
     * Kept apart from issueid; the full constructor leaves it null, so it is filled only by setId
     * or by reading XML.
     */
    private String id;
    private String issueid;
    private String timeperiod;
    private String owner;
    private String issuestate;
    private String comments;
    private String reasons;
    private Date lastModifiedDate;
    /**
     * Starts true, so any new Issue counts as active until setIsActive(false) is called; fromXML
     * changes it only when an "isactive" attribute is present.
     */
    private boolean isActive = true;
    private String entityPath;

    /**
     * Leaves every field null except isActive. IssueMarshaller uses this constructor both to build
     * parsed results and as the instance handed to XMLUtils.fromXML.
     */
    public Issue() {
    }

    public Issue(String pIssueId, String pTimePeriod,
            String pOwner, String pIssueState, String pComments,
            String pReasons, Date pLastModifiedDate) {
        setIssueId(pIssueId);
        setTimePeriod(pTimePeriod);
        setOwner(pOwner);
        // Null and "" both become "assigned", while any other value is kept, so a blank " " stays
        // as given. setIssueState applies no default of its own, so setIssueState(null) stores
        // null.
        if( pIssueState == null || (pIssueState != null && pIssueState.equals("")) ) {//assign default value
            setIssueState("assigned");
        } else {
            setIssueState(pIssueState);
        }
        setComments(pComments);
        setReasons(pReasons);
        setLastModifiedDate(pLastModifiedDate);
    }

    public String getId() {
        return id;
    }

    public void setId(String pId) {
        id = pId;
    }

    public String getIssueId() {
        return issueid;
    }

    public void setIssueId(String pIssueId) {
        issueid = pIssueId;
    }

    public String getTimePeriod() {
        return timeperiod;
    }

    public void setTimePeriod(String pTimePeriod) {
        timeperiod = pTimePeriod;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String pUserName) {
        owner = pUserName;
    }

    public String getIssueState() {
        return issuestate;
    }

    public void setIssueState(String pIssueState) {
        issuestate = pIssueState;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String pComments) {
        // Null passes through unchanged. A string longer than the limit keeps only its first
        // VARCHAR_LIMIT characters, so a value one character over the limit loses its last
        // character.
        if( pComments != null && pComments.length() > IssueConstants.VARCHAR_LIMIT ) {
        	pComments = pComments.substring(0, IssueConstants.VARCHAR_LIMIT);
        }
        comments = pComments;
    }

    public String getReasons() {
        return reasons;
    }

    public void setReasons( String pReasons ) {
        // Reasons over the limit go through QueryUtils.truncateReasons rather than a plain
        // substring. Values at or under the limit, and null, are stored as given.
        if ( pReasons != null && pReasons.length() > IssueConstants.VARCHAR_LIMIT ) {
            //truncate the reasons to fit the column limit
            pReasons = QueryUtils.truncateReasons( pReasons, IssueConstants.VARCHAR_LIMIT );
        }
        reasons = pReasons;
    }

    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(Date pLastModifiedDate) {
        lastModifiedDate = pLastModifiedDate;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(boolean pIsActive) {
        isActive = pIsActive;
    }

    public String getEntityPath() {
        return entityPath;
    }

    public void setEntityPath(String pEntityPath) {
        entityPath = pEntityPath;
    }

    /**
     * The XML form is built entirely by IssueMarshaller.toXML from this bean's getters.
     */
    public Element toXML() {
        return IssueMarshaller.toXML(this);
    }

    /**
     * Reads no state from this instance and returns a new Issue, or null for a null element.
     * Callers must use the return value; this object is not changed.
     */
    public Object fromXML(Element pElement) {
        return IssueMarshaller.fromXML(pElement);
    }
}
