/*
 * A credential whose XML form is produced and parsed by UserMarshaller; its value, creation date,
 * equality and ordering all come from UserCredential.
 */
package com.ralnoro.ibiomatics.p21.server.security.dao.entity;

import com.ralnoro.ibiomatics.utils.XMLSerializable;

import java.util.Date;

import org.jdom.Element;

public class UserCertificate extends UserCredential implements XMLSerializable 
{

	public UserCertificate()
	{
		super();
	}
	
	public UserCertificate( String value, Date created )
	{
		super( value, created );
	}
	
	public Element toXML() 
	{
		return UserMarshaller.userCertificateToXML( this );
	}

	/**
	 * Returns whatever UserMarshaller builds from the element; this instance's own fields are
	 * neither read nor changed.
	 */
	public Object fromXML(Element element) 
	{
		return UserMarshaller.userCertificateFromXML( element );
	}
	
}
