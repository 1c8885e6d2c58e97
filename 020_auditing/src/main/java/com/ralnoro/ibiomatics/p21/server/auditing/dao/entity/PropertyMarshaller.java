/*
 * Converts Property objects to and from JDOM elements, with id and entity id as attributes and
 * namespace, name and value as child elements named by PropertyXML. The value is written as one
 * joined string and split into chunks again by setValue when read. The collection methods pass
 * lists to XMLUtils along with a Property prototype, whose fromXML calls back into this class.
 */
package com.ralnoro.ibiomatics.p21.server.auditing.dao.entity;

import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.util.Collection;
import java.util.List;

import org.jdom.Element;

public class PropertyMarshaller {

    public static Element toXML(Property node)
	{
        if ( node == null ) return null;
		// A single property's element has the same name, PROPERTIES, as the collection wrapper
		// built in propertiesToXML.
		Element property = new Element(PropertyXML.PROPERTIES);
		property.setAttribute(PropertyXML.PROPERTY_ID, XMLUtils.convertToString(node.getId()));
		property.setAttribute(PropertyXML.PROPERTY_ENTITYID, XMLUtils.convertToString(node.getEntityId()));
		property.addContent( new Element( PropertyXML.PROPERTY_NAMESPACE ).addContent( XMLUtils.convertToString( node.getNamespace() ) ) );
		property.addContent( new Element( PropertyXML.PROPERTY_NAME ).addContent( XMLUtils.convertToString( node.getName() ) ) );
		// getValue needs the chunks to be set, so a Property that never had a value cannot be
		// written.
		property.addContent( new Element( PropertyXML.PROPERTY_VALUE ).addContent( XMLUtils.convertToString( node.getValue() ) ) );

        return property;
    }

    public static Property fromXML(Element element)
	{
        if ( element == null ) return null;
        Property property = new Property();
		// The protected setters can be called from here because this class is in Property's
		// package.
		if ( element.getAttributeValue(PropertyXML.PROPERTY_ID)       != null ) property.setId                 ( element.getAttributeValue(PropertyXML.PROPERTY_ID)                      );
		if ( element.getAttributeValue(PropertyXML.PROPERTY_ENTITYID) != null ) property.setEntityId           ( element.getAttributeValue(PropertyXML.PROPERTY_ENTITYID)                );
		if ( element.getChildText( PropertyXML.PROPERTY_NAMESPACE )   != null ) property.setNamespace   ( element.getChildText( PropertyXML.PROPERTY_NAMESPACE ) );
		if ( element.getChildText( PropertyXML.PROPERTY_NAME )        != null ) property.setName        ( element.getChildText( PropertyXML.PROPERTY_NAME ) );
		// Without a value child the result has no chunks set, and a later getValue on it fails.
		if ( element.getChildText( PropertyXML.PROPERTY_VALUE )       != null ) property.setValue       ( element.getChildText( PropertyXML.PROPERTY_VALUE ) );
        return property;
    }
    
    public static Element propertiesToXML( Collection nodes )
	{
		return XMLUtils.toXML(new Element(PropertyXML.PROPERTIES), nodes);
    }
    
    public static List propertiesFromXML( Element element )
	{
        return XMLUtils.fromXML( element, new Property() );
    }
}
