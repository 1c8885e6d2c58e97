/*
 * Holds one review of an assessment, with reviewer, state, value, comments, reasons, review date,
 * active flag and entity path. A review links to its assessment either by id alone or by an
 * Assessment object, whose id setAssessment copies into assessmentid. As in Assessment, the
 * constructor defaults an empty state and the comments and reasons setters cap length at
 * ControlConstants.VARCHAR_LIMIT. XML conversion is handed to AssessmentReviewMarshaller.
 */
package com.ralnoro.ibiomatics.p21.server.scc.control.dao.entity;

import com.ralnoro.ibiomatics.p21.server.scc.QueryUtils;
import com.ralnoro.ibiomatics.p21.server.scc.control.ControlConstants;
import com.ralnoro.ibiomatics.utils.XMLSerializable;

import java.util.Date;

/**
 * 
 * <p>
 * 
 * Assessment review entity object
 * 
 * <p>
 */

public class AssessmentReview implements XMLSerializable {

	private String id;
	/**
	 * Set directly by setAssessmentId or copied by setAssessment; a later direct set can leave it
	 * differing from the linked assessment's id.
	 */
	private String assessmentid;
	private String timeperiod;
	private String reviewer;
	private String assessmentreviewvalue;
	private String state;
	private String comments;
	private String reasons;
	private Date lastrevieweddate;
	/**
	 * Not written to XML as an object; the marshaller reads only its assessor and control id.
	 */
	private Assessment assessment;
	private boolean isActive = true;
	private String entityPath;
	
	public AssessmentReview() {
	}
	
	public AssessmentReview(String timeperiod, String reviewer, String state, String assessmentreviewvalue, String comments, String reasons, Date revieweddate, String rejectedby) {
		this.setTimePeriod(timeperiod);
		this.setReviewer(reviewer);
		// A null or empty state becomes "notreviewed"; the no-arg constructor leaves state null.
		if(state==null || (state!=null && state.equals(""))) {
			this.setState("notreviewed");
		} else {
			this.setState(state);
		}
		this.setAssessmentReviewValue(assessmentreviewvalue);
		this.setComments(comments);
		this.setReasons(reasons);
		this.setLastReviewedDate(revieweddate);
	}
	
	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAssessmentId() {
		return this.assessmentid;
	}

	public void setAssessmentId(String assessmentid) {
		this.assessmentid = assessmentid;
	}

	public String getTimePeriod() {
		return this.timeperiod;
	}

	public void setTimePeriod(String timeperiod) {
		this.timeperiod = timeperiod;
	}

	public String getReviewer() {
		return this.reviewer;
	}

	public void setReviewer(String reviewer) {
		this.reviewer = reviewer;
	}

	public String getState() {
		return this.state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getAssessmentReviewValue() {
		return this.assessmentreviewvalue;
	}

	public void setAssessmentReviewValue(String assessmentreviewvalue) {
		this.assessmentreviewvalue = assessmentreviewvalue;
	}

	public String getComments() {
		return this.comments;
	}

	public void setComments(String comments) {
		// Keeps the first VARCHAR_LIMIT characters; null passes through unchanged.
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
			// Overlong reasons are shortened by QueryUtils.truncateReasons rather than a plain
			// substring.
			reasons = QueryUtils.truncateReasons(reasons, ControlConstants.VARCHAR_LIMIT);
		}
		this.reasons = reasons;
	}

	public Date getLastReviewedDate() {
		return this.lastrevieweddate;
	}

	public void setLastReviewedDate(Date reviewed) {
		this.lastrevieweddate = reviewed;
	}

	public Assessment getAssessment() {
		return this.assessment;
	}

	public void setAssessment(Assessment assessment) {
		this.assessment = assessment;
		// Copies the id at call time, so a later change to the assessment's id is not reflected
		// here; a null argument throws NullPointerException at this line.
		this.assessmentid = assessment.getId();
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
		return AssessmentReviewMarshaller.toXML(this);
	}

	/**
	 * Returns a new AssessmentReview from the element and leaves this object unchanged.
	 */
	public Object fromXML(org.jdom.Element element) {
		return AssessmentReviewMarshaller.fromXML(element);
	}

}
