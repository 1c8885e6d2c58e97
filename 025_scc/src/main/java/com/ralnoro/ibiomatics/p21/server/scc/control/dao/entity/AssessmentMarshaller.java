/*
 * Converts Assessment objects to and from JDOM elements named "Assessment", with one string
 * attribute per field, and wraps collections under an "Assessments" element through XMLUtils.
 * toXML writes all twelve attributes, turning the date and boolean into strings with
 * XMLUtils.convertToString, and fromXML reverses them with convertToDate and convertToBoolean, so
 * those conversions must stay paired. fromXML starts from the no-arg constructor and sets only the
 * attributes that are present, so a missing attribute leaves that field at its default. The review
 * set is not part of the XML.
 */
package com.ralnoro.ibiomatics.p21.server.scc.control.dao.entity;

import com.ralnoro.ibiomatics.utils.XMLUtils;

/**
 * 
 * <p>
 * 
 * The Assessment object XML marshalling/unmarshalling
 * 
 * <p>
 */

public class AssessmentMarshaller {

	/**
	 * Each Assessment in the collection is written by XMLUtils under the "Assessments" parent.
	 */
	public static org.jdom.Element assessmentsToXML(java.util.Collection assessments) {
		org.jdom.Element topElement = new org.jdom.Element("Assessments");
		return XMLUtils.toXML(topElement, assessments);
	}
	
	public static java.util.Collection assessmentsFromXML(org.jdom.Element element) {
		// A fresh Assessment is handed to XMLUtils together with the element to read the
		// collection back.
		return XMLUtils.fromXML(element, new Assessment());
	}

	public static org.jdom.Element toXML(Assessment assessment) {
		// Null in gives null out.
		if (assessment == null) return null;
		org.jdom.Element assessmentE = new org.jdom.Element("Assessment");
		assessmentE.setAttribute("id", XMLUtils.convertToString(assessment.getId()));
		assessmentE.setAttribute("controlid", XMLUtils.convertToString(assessment.getControlId()));
		assessmentE.setAttribute("timeperiod", XMLUtils.convertToString(assessment.getTimePeriod()));
		assessmentE.setAttribute("assessor", XMLUtils.convertToString(assessment.getAssessor()));
		assessmentE.setAttribute("assessmentstate", XMLUtils.convertToString(assessment.getAssessmentState()));
		assessmentE.setAttribute("assessmentvalue", XMLUtils.convertToString(assessment.getAssessmentValue()));
		assessmentE.setAttribute("comments", XMLUtils.convertToString(assessment.getComments()));
		assessmentE.setAttribute("reasons", XMLUtils.convertToString(assessment.getReasons()));
		assessmentE.setAttribute("lastassesseddate", XMLUtils.convertToString(assessment.getLastAssessedDate()));
		assessmentE.setAttribute("lastrejectedby", XMLUtils.convertToString(assessment.getLastRejectedBy()));
	    assessmentE.setAttribute("isactive", XMLUtils.convertToString(assessment.getIsActive()));
	    assessmentE.setAttribute("entityPath", XMLUtils.convertToString(assessment.getEntityPath()));
		return assessmentE;
	}

	public static Assessment fromXML(org.jdom.Element assessmentE) {
		if (assessmentE == null) return null;
		// The no-arg constructor is used, so a missing assessmentstate stays null instead of
		// becoming "notassessed".
		Assessment assessment = new Assessment();
		// Each attribute is applied only when present; an absent attribute leaves that field at
		// its default.
		if (assessmentE.getAttributeValue("id") != null)
			assessment.setId(assessmentE.getAttributeValue("id"));
		if (assessmentE.getAttributeValue("controlid") != null)
			assessment.setControlId(assessmentE.getAttributeValue("controlid"));
		if (assessmentE.getAttributeValue("timeperiod") != null)
			assessment.setTimePeriod(assessmentE.getAttributeValue("timeperiod"));
		if (assessmentE.getAttributeValue("assessor") != null)
			assessment.setAssessor(assessmentE.getAttributeValue("assessor"));
		if (assessmentE.getAttributeValue("assessmentstate") != null)
			assessment.setAssessmentState(assessmentE.getAttributeValue("assessmentstate"));
		if (assessmentE.getAttributeValue("assessmentvalue") != null)
			assessment.setAssessmentValue(assessmentE.getAttributeValue("assessmentvalue"));
		// Read through the setter, so an overlong comment in the XML is truncated to VARCHAR_LIMIT
		// on load, and the same holds for reasons.
		if (assessmentE.getAttributeValue("comments") != null)
			assessment.setComments(assessmentE.getAttributeValue("comments"));
		if (assessmentE.getAttributeValue("reasons") != null)
			assessment.setReasons(assessmentE.getAttributeValue("reasons"));
		if (assessmentE.getAttributeValue("lastassesseddate") != null)
			assessment.setLastAssessedDate(XMLUtils.convertToDate(assessmentE.getAttributeValue("lastassesseddate")));
		if (assessmentE.getAttributeValue("lastrejectedby") != null)
			assessment.setLastRejectedBy(assessmentE.getAttributeValue("lastrejectedby"));
		// With no isactive attribute the field keeps its initial true.
		if (assessmentE.getAttributeValue("isactive") != null)
			assessment.setIsActive(XMLUtils.convertToBoolean(assessmentE.getAttributeValue("isactive")));
		if (assessmentE.getAttributeValue("entityPath") != null)
			assessment.setEntityPath(assessmentE.getAttributeValue("entityPath"));
		return assessment;
	}

}
