/*
 * Converts Account objects to and from JDOM elements. Each account becomes a user element whose id
 * and creation and modification stamps are attributes and whose other fields are child elements
 * holding text. Collections are wrapped in a users element through XMLUtils. Dates, flags and
 * counts go out as text through XMLUtils.convertToString and come back through
 * XMLUtils.convertToDate, Boolean and Integer.parseInt. Reading tolerates missing fields but not
 * malformed counts. The names written in toXML must match those read in fromXML, so renaming one
 * side alone breaks round trips.
 */
package com.ralnoro.ibiomatics.p21.server.security.dao.entity;

import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.util.Collection;
import java.util.List;

import org.jdom.Element;

/**
 * Responsible for serializing and deserializing accounts to and from XML format.
 *   
 * @{tag ibiomatics.component}
 * 
 */
public class AccountMarshaller 
{

	/**
	 * Wraps the accounts in a users element with no record count; how each entry is rendered is
	 * left to XMLUtils.toXML.
	 */
	public static Element accountsToXML( Collection accounts )
	{
		return XMLUtils.toXML( new Element( "users" ), accounts );
	}
	
	/**
	 * Paged variant: total is written as given rather than counted, so it can exceed the
	 * collection size, e.g. a page of 10 accounts under record-count 57.
	 */
	public static Element accountsToXML( Collection accounts, int total )
	{
		Element e = new Element( "users" );
		e.setAttribute( "record-count", ( new Integer( total ) ).toString() );
		return XMLUtils.toXML( e, accounts );
	}
	
	/**
	 * Hands the element and a blank Account to XMLUtils.fromXML and returns the resulting list as
	 * is.
	 */
	public static List accountsFromXML( Element element )
	{
		return XMLUtils.fromXML( element, new Account() );
	}

	/**
	 * A null account yields null rather than an empty user element.
	 */
	public static Element toXML( Account account )
	{
		if ( account == null )
		{
			return null;
		}
		
		Element element = new Element( "user" );
		
		element.setAttribute( "id", account.getId() );
		// Dates and names are turned to text by XMLUtils.convertToString; fromXML turns the four
		// date values back with XMLUtils.convertToDate.
		element.setAttribute( "created", XMLUtils.convertToString( account.getCreated() ) );
		element.setAttribute( "createdby", XMLUtils.convertToString( account.getCreatedBy() ) );
		element.setAttribute( "modified", XMLUtils.convertToString( account.getModified() ) );
		element.setAttribute( "modifiedby", XMLUtils.convertToString( account.getModifiedBy() ) );
		
		// Children are written in a fixed order, but fromXML looks each one up by name, so their
		// order does not matter when reading.
		element.addContent( new Element( "username" ).addContent( XMLUtils.convertToString( account.getUsername() ) ) );
		element.addContent( new Element( "password" ).addContent( XMLUtils.convertToString( account.getPassword() ) ) );
		element.addContent( new Element( "password-date" ).addContent( XMLUtils.convertToString( account.getPasswordDate() ) ) );
		element.addContent( new Element( "certificate" ).addContent( XMLUtils.convertToString( account.getCertificate() ) ) );
		element.addContent( new Element( "certificate-date" ).addContent( XMLUtils.convertToString( account.getCertificateDate() ) ) );
		element.addContent( new Element( "authentication" ).addContent( XMLUtils.convertToString( account.getAuthentication() ) ) );
		element.addContent( new Element( "authentication-provider" ).addContent( XMLUtils.convertToString( account.getAuthenticationProvider() ) ) );
		element.addContent( new Element( "provider-username" ).addContent( XMLUtils.convertToString( account.getProviderUsername() ) ) );
		element.addContent( new Element( "consent" ).addContent( XMLUtils.convertToString( account.getConsent() ) ) );
		element.addContent( new Element( "status" ).addContent( XMLUtils.convertToString( account.getStatus() ) ) );
		element.addContent( new Element( "status-date" ).addContent( XMLUtils.convertToString( account.getStatusDate() ) ) );
		element.addContent( new Element( "status-reason" ).addContent( XMLUtils.convertToString( account.getStatusReason() ) ) );
		element.addContent( new Element( "password-reset" ).addContent( XMLUtils.convertToString( account.getPasswordReset() ) ) );
		element.addContent( new Element( "login-attempts" ).addContent( XMLUtils.convertToString( account.getLoginAttempts() ) ) );
		element.addContent( new Element( "logins" ).addContent( XMLUtils.convertToString( account.getLogins() ) ) );	
		element.addContent( new Element( "last-login" ).addContent( XMLUtils.convertToString( account.getLastLogin() ) ) );
		element.addContent( new Element( "salutation" ).addContent( XMLUtils.convertToString( account.getSalutation() ) ) );
		element.addContent( new Element( "firstname" ).addContent( XMLUtils.convertToString( account.getFirstname() ) ) );
		element.addContent( new Element( "middlename" ).addContent( XMLUtils.convertToString( account.getMiddlename() ) ) );
		element.addContent( new Element( "lastname" ).addContent( XMLUtils.convertToString( account.getLastname() ) ) );
		
		return element;
	}

	/**
	 * Builds a fresh Account and copies only the attributes and children that are present, so
	 * anything missing keeps the Account's default. Returns null for a null element, and does not
	 * check the element's own name, so any element carrying these children is read.
	 */
	public static Account fromXML( Element element )
	{
		if ( element == null )
		{
			return null;
		}
		
		Account account = new Account();
		// getAttributeValue and getChildText return null when the attribute or child is absent,
		// which is what these checks skip; an empty child gives an empty string and is still
		// applied.
		if ( element.getAttributeValue( "id" ) != null )
		{
			account.setId( element.getAttributeValue( "id" ) );
		}
		if ( element.getAttributeValue( "created" ) != null )
		{
			account.setCreated( XMLUtils.convertToDate( element.getAttributeValue( "created" ) ) );
		}
		if ( element.getAttributeValue( "createdby" ) != null )
		{
			account.setCreatedBy( element.getAttributeValue( "createdby" ) );
		}
		if ( element.getAttributeValue( "modified" ) != null )
		{
			account.setModified( XMLUtils.convertToDate( element.getAttributeValue( "modified" ) ) );
		}
		if ( element.getAttributeValue( "modifiedby" ) != null )
		{
			account.setModifiedBy( element.getAttributeValue( "modifiedby" ) );
		}
		if ( element.getChildText( "username" ) != null )
		{
			account.setUsername( element.getChildText( "username" ) );
		}
		if ( element.getChildText( "password" ) != null )
		{
			account.setPassword( element.getChildText( "password" ) );
		}
		if ( element.getChildText( "password-date" ) != null )
		{
			account.setPasswordDate( XMLUtils.convertToDate( element.getChildText( "password-date" ) ) );
		}
		if ( element.getChildText( "certificate" ) != null )
		{
			account.setCertificate( element.getChildText( "certificate" ) );
		}
		if ( element.getChildText( "certificate-date" ) != null )
		{
			account.setCertificateDate( XMLUtils.convertToDate( element.getChildText( "certificate-date" ) ) );
		}
		if ( element.getChildText( "authentication" ) != null )
		{
			account.setAuthentication( element.getChildText( "authentication" ) );
		}
		if ( element.getChildText( "authentication-provider" ) != null )
		{
			account.setAuthenticationProvider( element.getChildText( "authentication-provider" ) );
		}
		if ( element.getChildText( "provider-username" ) != null )
		{
			account.setProviderUsername( element.getChildText( "provider-username" ) );
		}
		if ( element.getChildText( "consent" ) != null )
		{
			// new Boolean gives true only for the text true in any letter case; anything else,
			// including an empty child, sets false.
			account.setConsent( new Boolean( element.getChildText( "consent" ) ) );
		}
		if ( element.getChildText( "status" ) != null )
		{
			account.setStatus( element.getChildText( "status" ) );
		}
		if ( element.getChildText( "status-date" ) != null )
		{
			account.setStatusDate( XMLUtils.convertToDate( element.getChildText( "status-date" ) ) );
		}
		if ( element.getChildText( "status-reason" ) != null )
		{
			account.setStatusReason( element.getChildText( "status-reason" ) );
		}
		if ( element.getChildText( "password-reset" ) != null )
		{
			account.setPasswordReset( new Boolean( element.getChildText( "password-reset" ) ) );
		}
		if ( element.getChildText( "login-attempts" ) != null )
		{
			// Integer.parseInt throws NumberFormatException for text that is not a decimal
			// integer, such as an empty child, which aborts the whole conversion; the same holds
			// for logins below.
			account.setLoginAttempts( Integer.parseInt( element.getChildText( "login-attempts" ) ) );
		}
		if ( element.getChildText( "logins" ) != null )
		{
			account.setLogins( Integer.parseInt( element.getChildText( "logins" ) ) );
		}
		if ( element.getChildText( "last-login" ) != null )
		{
			account.setLastLogin( XMLUtils.convertToDate( element.getChildText( "last-login" ) ) );
		}
		if ( element.getChildText( "salutation" ) != null )
		{
			account.setSalutation( element.getChildText( "salutation" ) );
		}
		if ( element.getChildText( "firstname" ) != null )
		{
			account.setFirstname( element.getChildText( "firstname" ) );
		}
		if ( element.getChildText( "middlename" ) != null )
		{
			account.setMiddlename( element.getChildText( "middlename" ) );
		}
		if ( element.getChildText( "lastname" ) != null )
		{
			account.setLastname( element.getChildText( "lastname" ) );
		}
		
		return account;
	}
	
}
