/*
 * Holds the names used for signature XML elements and attributes.
 * SignatureMarshaller.signaturesToXML uses SIGNATURES as the name of the element that wraps a list
 * of serialized signatures.
 */
package com.ralnoro.ibiomatics.p21.server.model.dao.entity;

/**
 * SAS Document Data Model - Signature XML
 */
public class SignatureXML
{
    public static final String SIGNATURES                   = "signatures";    
    public static final String SIGNATURE_ID                 = "id";
    public static final String SIGNATURE_ENTITYID           = "entityid";
    public static final String SIGNATURE_USERNAME           = "user";
    public static final String SIGNATURE_VERSION            = "version";
    public static final String SIGNATURE                    = "signature";
    public static final String SIGNATURE_NOTREQUIRED        = "notRequired";    
    public static final String SIGNATURE_COMPLETE           = "complete";
    public static final String SIGNATURE_INCOMPLETE         = "incomplete";    
    
}
