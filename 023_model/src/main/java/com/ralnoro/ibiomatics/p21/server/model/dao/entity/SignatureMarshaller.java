package com.ralnoro.ibiomatics.p21.server.model.dao.entity;

import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.util.Collection;
import java.util.List;

import org.jdom.Element;
import org.jdom.output.XMLOutputter;

/**
 * SAS Document Data Model - Signature marshaller 
 */
public class SignatureMarshaller
{

    /**
     * Create an XML element from the signature object
     * 
     * @param signature to create xml for
     * @return
     */
    public static Element toXML(Signature signature)
    {
        if(signature == null)
        {
            return null;
        }
        
        // The stored signature value must be a complete XML document string, since it is parsed
        // and only its root element returned.
        return XMLUtils.convertXmlString(signature.getValue()).detachRootElement();
    }
    
    /**
     * Create a Signature object from an XML element
     * 
     * @param root
     * @return
     */
    public static Signature fromXML(Element root)
    {
        if(root == null)
        {
            return null;
        }
        
        Signature signature = new Signature();
        // Only the value is filled from the XML; id, entityId, username and version stay at their
        // defaults.
        signature.setValue(new XMLOutputter().outputString(root));
                
        return signature;
    }    
    
    /**
     * Create a signatures xml element from a list of signatures
     * 
     * @param signatures to create xml for
     * @return
     */
    public static Element signaturesToXML(Collection signatures)
    {        
        return XMLUtils.toXML(new Element(SignatureXML.SIGNATURES), signatures);                
    }
    
    /**
     * Create a list of signatures from an xml element
     * 
     * @param root
     * @return
     */
    public static List signaturesFromXML(Element root)
    {
        // The blank Signature serves as the template whose fromXML builds each list entry.
        return XMLUtils.fromXML(root, new Signature());       
    }
    
}
