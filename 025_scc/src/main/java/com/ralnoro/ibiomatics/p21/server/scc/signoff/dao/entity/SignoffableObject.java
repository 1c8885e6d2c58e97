/*
 * Plain data holder for one signoffable record: identifiers, period, manager, state, comments,
 * reasons, two dates, two flags and a path. The setters for comments and reasons cap their length
 * at SignoffableObjectConstants.VARCHAR_LIMIT, and the full constructor supplies a default state.
 * XML conversion in both directions is handed to SignoffableObjectMarshaller, which uses the
 * entity type as the element name.
 */
package com.ralnoro.ibiomatics.p21.server.scc.signoff.dao.entity;

import com.ralnoro.ibiomatics.p21.server.scc.QueryUtils;
import com.ralnoro.ibiomatics.p21.server.scc.signoff.SignoffableObjectConstants;
import com.ralnoro.ibiomatics.utils.XMLSerializable;

import java.util.Date;

import org.jdom.Element;

/**
 * Holds signoffable object fields.
 *
 */
public class SignoffableObject implements XMLSerializable {

    private String id;

    private String entityid;

    private String timeperiod;

    private String manager;

    private String entitystate;

    private String comments;

    private String reasons;

    private java.util.Date lastModifiedDate;

    private java.util.Date lastUpdatedDate;

    /**
     * Starts false, and isActive starts true; the marshaller's fromXML only overwrites them when
     * the matching attribute is present, so these are the values for elements that lack them.
     */
    private boolean updated = false;

    private boolean isActive = true;

    private String entityPath;

    /**
     * Becomes the XML element name in toXML and is replaced by the element name in fromXML, so a
     * custom type survives a round trip.
     */
    private String entitytype = "signoffableobject";

    public SignoffableObject() {
    }

    public SignoffableObject(String entityid, String timeperiod, String manager,
                             String entitystate, String comments, String reasons,
                             java.util.Date lastModifiedDate) {

        setEntityId(entityid);
        setTimePeriod(timeperiod);
        setManager(manager);
        // Only a non-null, non-empty state is kept; null or "" falls back to notactioned, while a
        // lone space is kept as given.
        if (entitystate != null && (entitystate == null || !entitystate.equals(""))) {
            setEntityState(entitystate);
        } else {
            setEntityState("notactioned");
        }
        setComments(comments);
        setReasons(reasons);
        setLastModifiedDate(lastModifiedDate);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEntityId() {
        return entityid;
    }

    public void setEntityId(String entityid) {
        this.entityid = entityid;
    }

    public String getEntityType() {
        return this.entitytype;
    }

    public void setEntityType(String entitytype) {
        this.entitytype = entitytype;
    }

    public String getTimePeriod() {
        return timeperiod;
    }

    public void setTimePeriod(String timeperiod) {
        this.timeperiod = timeperiod;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getEntityState() {
        return entitystate;
    }

    public void setEntityState(String entitystate) {
        this.entitystate = entitystate;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        // Longer input is cut to its first VARCHAR_LIMIT characters, so a value one character over
        // the limit loses its last character; null passes through unchanged.
        if (comments != null && comments.length() > SignoffableObjectConstants.VARCHAR_LIMIT) {
            comments = comments.substring(0, SignoffableObjectConstants.VARCHAR_LIMIT);
        }
        this.comments = comments;
    }

    public String getReasons() {
        return reasons;
    }

    public void setReasons(String reasons) {
        // Unlike comments, over-long reasons are shortened by QueryUtils.truncateReasons rather
        // than a plain substring; values within the limit, and null, are stored as given.
        if (reasons != null && reasons.length() > SignoffableObjectConstants.VARCHAR_LIMIT) {
            reasons = QueryUtils.truncateReasons(reasons, SignoffableObjectConstants.VARCHAR_LIMIT);
        }
        this.reasons = reasons;
    }

    public java.util.Date getLastModifiedDate() {
        return this.lastModifiedDate;
    }

    public void setLastModifiedDate(java.util.Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public java.util.Date getLastUpdatedDate() {
        return this.lastUpdatedDate;
    }

    public void setLastUpdatedDate(java.util.Date lastUpdatedDate) {
        this.lastUpdatedDate = lastUpdatedDate;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public boolean getUpdated() {
        return this.updated;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    public java.lang.String getEntityPath() {
        return entityPath;
    }

    public void setEntityPath(java.lang.String entityPath) {
        this.entityPath = entityPath;
    }

    public Element toXML() {
        return SignoffableObjectMarshaller.toXML(this);
    }

    /**
     * Ignores this instance's fields and returns a new object built by the marshaller, so callers
     * must use the return value.
     */
    public Object fromXML(Element e) {
        return SignoffableObjectMarshaller.fromXML(e);
    }
}
