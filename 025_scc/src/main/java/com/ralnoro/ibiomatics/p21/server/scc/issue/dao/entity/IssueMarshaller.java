/*
 * Converts Issue beans to and from a flat "Issue" element that carries one attribute per field,
 * and wraps collections in an "Issues" element through XMLUtils. toXML writes all ten attributes.
 * fromXML copies only the attributes that are present, so a missing one leaves the Issue default:
 * null, or true for isActive. The attribute names in the two methods must stay identical, and the
 * date and boolean conversions must stay paired, or a value written by toXML is lost when read
 * back.
 */
package com.ralnoro.ibiomatics.p21.server.scc.issue.dao.entity;

import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.util.Collection;

import org.jdom.Element;

public class IssueMarshaller {
    /**
     * Creates an empty "Issues" root and returns whatever XMLUtils.toXML produces from it and the
     * untyped collection.
     */
    public static Element issuesToXML(Collection pIssues) {
        Element returnElement = new Element("Issues");
        return XMLUtils.toXML(returnElement, pIssues);
    }

    public static Collection issuesFromXML( Element pElement ) {
        // A fresh Issue is supplied as the instance XMLUtils works from; Issue.fromXML reads no
        // instance state, so any Issue serves.
        return XMLUtils.fromXML( pElement, new Issue() );
    }
    
    public static Element toXML(Issue pIssue) {
        // A null issue yields a null element rather than an exception.
        if ( pIssue  == null) return null;
        Element returnElement = new Element("Issue");
        // Every field is written, including nulls. How a null is rendered depends on
        // XMLUtils.convertToString.
        returnElement.setAttribute("id", 		    XMLUtils.convertToString( pIssue.getId() ) );
        returnElement.setAttribute("issueid", 		XMLUtils.convertToString( pIssue.getIssueId() ) );
        returnElement.setAttribute("timeperiod", 	XMLUtils.convertToString( pIssue.getTimePeriod() ) );
        returnElement.setAttribute("owner", 		XMLUtils.convertToString( pIssue.getOwner() ) );
        returnElement.setAttribute("issuestate", 	XMLUtils.convertToString( pIssue.getIssueState() ) );
        returnElement.setAttribute("comments",		XMLUtils.convertToString( pIssue.getComments() ) );
        returnElement.setAttribute("reasons", 		XMLUtils.convertToString( pIssue.getReasons() ) );
        // The date and the boolean use convertToString overloads; fromXML reverses them with
        // convertToDate and convertToBoolean.
        returnElement.setAttribute("lastmodifieddate", XMLUtils.convertToString( pIssue.getLastModifiedDate() ) );
        returnElement.setAttribute("isactive", 		   XMLUtils.convertToString( pIssue.getIsActive() ) );
        // Unlike the other attributes this name is camel case; the read at the end of fromXML must
        // use the same spelling.
        returnElement.setAttribute("entityPath", 	   XMLUtils.convertToString( pIssue.getEntityPath() ) );
        return returnElement;
    }

    /**
     * Converts an XML Element to an Issue object.
     */
    public static Issue fromXML( Element pElement ) {
        // A null element gives a null Issue.
        if ( pElement == null ) return null;
        Issue returnIssue = new Issue();
        // Each attribute is checked for presence before it is set, so an absent attribute leaves
        // the field at its no-arg-constructor value.
        if ( pElement.getAttributeValue("id") != null )
            returnIssue.setId( pElement.getAttributeValue("id") );
        if ( pElement.getAttributeValue("issueid") != null )
            returnIssue.setIssueId( pElement.getAttributeValue("issueid") );
        if ( pElement.getAttributeValue("timeperiod") != null )
            returnIssue.setTimePeriod( pElement.getAttributeValue("timeperiod") );
        if ( pElement.getAttributeValue("owner") != null )
            returnIssue.setOwner( pElement.getAttributeValue("owner") );
        if ( pElement.getAttributeValue("issuestate") != null )
            returnIssue.setIssueState( pElement.getAttributeValue("issuestate") );
        // Comments and reasons pass through the truncating setters, so values in the XML that
        // exceed IssueConstants.VARCHAR_LIMIT are shortened on reading.
        if ( pElement.getAttributeValue("comments") != null )
            returnIssue.setComments( pElement.getAttributeValue("comments") );
        if ( pElement.getAttributeValue("reasons") != null )
            returnIssue.setReasons( pElement.getAttributeValue("reasons") );
        if ( pElement.getAttributeValue("lastmodifieddate") != null )
            returnIssue.setLastModifiedDate( XMLUtils.convertToDate(pElement.getAttributeValue("lastmodifieddate") ) );
        // Without this attribute the parsed Issue stays active, because isActive defaults to true.
        if ( pElement.getAttributeValue("isactive") != null )
            returnIssue.setIsActive( XMLUtils.convertToBoolean( pElement.getAttributeValue("isactive") ) );
        if ( pElement.getAttributeValue("entityPath") != null )
            returnIssue.setEntityPath( pElement.getAttributeValue("entityPath"));
        return returnIssue;
    }
}
