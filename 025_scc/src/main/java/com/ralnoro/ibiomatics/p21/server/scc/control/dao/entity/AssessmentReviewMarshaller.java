/*
 * Converts AssessmentReview objects to and from JDOM elements named "Assessment-review", with
 * collections grouped under "Assessment-reviews" by XMLUtils. toXML writes the review's own fields
 * plus assessor and controlid taken from the linked assessment. fromXML builds the object with the
 * no-arg constructor and applies only the attributes that are present. The two directions are not
 * symmetric: assessor and controlid are written but never read, so a read-back review has
 * assessmentid set but no linked Assessment object.
 */
package com.ralnoro.ibiomatics.p21.server.scc.control.dao.entity;

import com.ralnoro.ibiomatics.utils.XMLUtils;

/**
 * 
 * <p>
 * 
 * The AssessmentReview object XML marshalling/unmarshalling
 * 
 * <p>
 */

public class AssessmentReviewMarshaller {

	/**
	 * Each review in the collection is written by XMLUtils under the "Assessment-reviews" parent.
	 */
	public static org.jdom.Element assessmentReviewsToXML(java.util.Collection assessmentreviews) {
		org.jdom.Element topElement = new org.jdom.Element("Assessment-reviews");
		return XMLUtils.toXML(topElement, assessmentreviews);
	}
	
	public static java.util.Collection assessmentReviewsFromXML(org.jdom.Element element) {
		// A fresh AssessmentReview is handed to XMLUtils with the element to read the collection
		// back.
		return XMLUtils.fromXML(element, new AssessmentReview());
	}

	/**
	 * The assessor and controlid attributes are read from the linked assessment, and are empty
	 * when no assessment is linked.
	 */
	public static org.jdom.Element toXML(AssessmentReview assessmentReview) {
		// Null in gives null out.
		if (assessmentReview == null) return null;
		org.jdom.Element reviewE = new org.jdom.Element("Assessment-review");
		reviewE.setAttribute("id", XMLUtils.convertToString(assessmentReview.getId()));
		reviewE.setAttribute("assessmentid", XMLUtils.convertToString(assessmentReview.getAssessmentId()));
		reviewE.setAttribute("timeperiod", XMLUtils.convertToString(assessmentReview.getTimePeriod()));
		reviewE.setAttribute("reviewer", XMLUtils.convertToString(assessmentReview.getReviewer()));
		reviewE.setAttribute("state", XMLUtils.convertToString(assessmentReview.getState()));
		reviewE.setAttribute("assessmentreviewvalue", XMLUtils.convertToString(assessmentReview.getAssessmentReviewValue()));
		reviewE.setAttribute("comments", XMLUtils.convertToString(assessmentReview.getComments()));
		reviewE.setAttribute("reasons", XMLUtils.convertToString(assessmentReview.getReasons()));
		reviewE.setAttribute("lastrevieweddate", XMLUtils.convertToString(assessmentReview.getLastReviewedDate()));
		reviewE.setAttribute("assessor", XMLUtils.convertToString(assessmentReview.getAssessment() == null ? null : assessmentReview.getAssessment().getAssessor()));
		reviewE.setAttribute("controlid", XMLUtils.convertToString(assessmentReview.getAssessment() == null ? null : assessmentReview.getAssessment().getControlId()));
	    reviewE.setAttribute("isactive", XMLUtils.convertToString(assessmentReview.getIsActive()));
	    reviewE.setAttribute("entityPath", XMLUtils.convertToString(assessmentReview.getEntityPath()));
		return reviewE;
	}

	/**
	 * The linked assessment is not rebuilt; only its id comes back through the assessmentid
	 * attribute.
	 */
	public static AssessmentReview fromXML(org.jdom.Element reviewE) {
		if (reviewE == null) return null;
		// The no-arg constructor is used, so a missing state attribute leaves state null rather
		// than "notreviewed".
		AssessmentReview assessmentReview = new AssessmentReview();
		if (reviewE.getAttributeValue("id") != null)
			assessmentReview.setId(reviewE.getAttributeValue("id"));
		if (reviewE.getAttributeValue("assessmentid") != null)
			assessmentReview.setAssessmentId(reviewE.getAttributeValue("assessmentid"));
		if (reviewE.getAttributeValue("timeperiod") != null)
			assessmentReview.setTimePeriod(reviewE.getAttributeValue("timeperiod"));
		if (reviewE.getAttributeValue("reviewer") != null)
			assessmentReview.setReviewer(reviewE.getAttributeValue("reviewer"));
		if (reviewE.getAttributeValue("state") != null)
			assessmentReview.setState(reviewE.getAttributeValue("state"));
		if (reviewE.getAttributeValue("assessmentreviewvalue") != null)
			assessmentReview.setAssessmentReviewValue(reviewE.getAttributeValue("assessmentreviewvalue"));
		if (reviewE.getAttributeValue("comments") != null)
			assessmentReview.setComments(reviewE.getAttributeValue("comments"));
		// The setter applies the VARCHAR_LIMIT truncation, so overlong reasons or comments in the
		// XML are shortened on load.
		if (reviewE.getAttributeValue("reasons") != null)
			assessmentReview.setReasons(reviewE.getAttributeValue("reasons"));
		if (reviewE.getAttributeValue("lastrevieweddate") != null)
			assessmentReview.setLastReviewedDate(XMLUtils.convertToDate(reviewE.getAttributeValue("lastrevieweddate")));
		// Without an isactive attribute the review keeps its initial true.
		if (reviewE.getAttributeValue("isactive") != null)
			assessmentReview.setIsActive(XMLUtils.convertToBoolean(reviewE.getAttributeValue("isactive")));
		if (reviewE.getAttributeValue("entityPath") != null)
			assessmentReview.setEntityPath(reviewE.getAttributeValue("entityPath"));
		return assessmentReview;
	}

}
