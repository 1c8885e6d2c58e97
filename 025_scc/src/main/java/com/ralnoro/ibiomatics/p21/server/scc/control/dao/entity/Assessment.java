/*
 * Holds one assessment record: string fields, a last-assessed date, a set of reviews, an active
 * flag and an entity path. The full constructor routes every value through the setters, so its
 * defaults and truncation rules also hold for constructed objects. The setters for comments and
 * reasons cap length at ControlConstants.VARCHAR_LIMIT, while the other setters store values
 * unchanged. XML conversion in both directions is handed to AssessmentMarshaller, which writes and
 * reads through these same getters and setters.
 */
package com.ralnoro.ibiomatics.p21.server.scc.control.dao.entity;

import com.ralnoro.ibiomatics.p21.server.scc.QueryUtils;
import com.ralnoro.ibiomatics.p21.server.scc.control.ControlConstants;
import com.ralnoro.ibiomatics.utils.XMLSerializable;

import java.util.Date;
import java.util.Set;

/**
 * 
 * <p>
 * 
 * Assessment entity object
 * 
 * <p>
 */

public class Assessment implements XMLSerializable {

	private String id;
	private String controlid;
	private String timeperiod;
	private String assessor;
	private String assessmentstate;
	private String assessmentvalue;
	private String comments;
	private String reasons;
	private Date lastassesseddate;
	private String lastrejectedby;
	/**
	 * Raw set of reviews, which AssessmentMarshaller neither writes nor reads, so it does not
	 * survive an XML round trip.
	 */
	private Set assessmentReviews;
	/**
	 * Starts true, so new objects, and XML with no isactive attribute, count as active.
	 */
	private boolean isActive = true;
	private String entityPath;

	public Assessment() {
	}
	
	public Assessment(String controlid, String timeperiod, String assessor, String assessmentstate, String assessmentvalue, String comments, String reasons, Date assesseddate, String rejectedby) {
		this.setControlId(controlid);
		this.setTimePeriod(timeperiod);
		this.setAssessor(assessor);
		// A null or empty state becomes "notassessed", so objects built here never carry a blank
		// state; the no-arg constructor does not apply this default.
		if(assessmentstate==null || (assessmentstate!=null && assessmentstate.equals(""))) {
			this.setAssessmentState("notassessed");
		} else {
			this.setAssessmentState(assessmentstate);
		}
		this.setAssessmentValue(assessmentvalue);
		// Goes through the truncating setter, so an overlong comment passed to the constructor is
		// cut as well.
		this.setComments(comments);
		this.setReasons(reasons);
		this.setLastAssessedDate(assesseddate);
		this.setLastRejectedBy(rejectedby);
	}
	
	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getControlId() {
		return this.controlid;
	}

	public void setControlId(String controlid) {
		this.controlid = controlid;
	}

	public String getTimePeriod() {
		return this.timeperiod;
	}

	public void setTimePeriod(String timeperiod) {
		this.timeperiod = timeperiod;
	}

	public String getAssessor() {
		return this.assessor;
	}

	public void setAssessor(String assessor) {
		this.assessor = assessor;
	}

	public String getAssessmentState() {
		return this.assessmentstate;
	}

	public void setAssessmentState(String assessmentstate) {
		this.assessmentstate = assessmentstate;
	}

	public String getAssessmentValue() {
		return this.assessmentvalue;
	}

	public void setAssessmentValue(String assessmentvalue) {
		this.assessmentvalue = assessmentvalue;
	}

	public String getComments() {
		return this.comments;
	}

	public void setComments(String comments) {
		// Keeps the first VARCHAR_LIMIT characters: a string one character over the limit loses
		// only its last character. Null passes through unchanged.
		if(comments!=null && comments.length()>ControlConstants.VARCHAR_LIMIT) {
			comments = comments.substring(0, ControlConstants.VARCHAR_LIMIT);
		}
		this.comments = comments;
	}

	public String getReasons() {
		return this.reasons;
	}

	public void setReasons(String reasons) {
		if(reasons!=null && reasons.length()>ControlConstants.VARCHAR_LIMIT) {
			// Unlike comments, the shortening of reasons is left to QueryUtils.truncateReasons
			// rather than a plain substring; values at or under the limit are stored as given.
			reasons = QueryUtils.truncateReasons(reasons, ControlConstants.VARCHAR_LIMIT);
		}
		this.reasons = reasons;
	}

	public Date getLastAssessedDate() {
		return this.lastassesseddate;
	}

	public void setLastAssessedDate(Date assessed) {
		this.lastassesseddate = assessed;
	}
	
	public String getLastRejectedBy() {
		return this.lastrejectedby;
	}
	
	public void setLastRejectedBy(String lastrejectedby) {
		this.lastrejectedby = lastrejectedby;
	}
	
	public Set getAssessmentReviews() {
		return this.assessmentReviews;
	}

	public void setAssessmentReviews(Set assessmentReviews) {
		this.assessmentReviews = assessmentReviews;
	}

	public boolean getIsActive() {
		return isActive;
	}

	public void setIsActive(boolean isActive) {
		this.isActive = isActive;
	}

	public java.lang.String getEntityPath() {
		return entityPath;
	}

	public void setEntityPath(java.lang.String entityPath) {
		this.entityPath = entityPath;
	}

	public org.jdom.Element toXML() {
		return AssessmentMarshaller.toXML(this);
	}

	/**
	 * Ignores this object's own fields and returns a new Assessment built from the element.
	 */
	public Object fromXML(org.jdom.Element element) {
		return AssessmentMarshaller.fromXML(element);
	}

}
