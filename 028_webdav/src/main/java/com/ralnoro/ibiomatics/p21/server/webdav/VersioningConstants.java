/*
 * Keeps the fixed String names used for versioning and signature results in one place, so every
 * piece of code that uses these constants spells the names the same way; the class holds only
 * public static final String fields and has no behavior.
 */
package com.ralnoro.ibiomatics.p21.server.webdav;

/*-----------------------------------------------------------------------------
 |  /**
 |     Constants used by the Versioning engine
 |
 ---------------------------------------------------------------------------- */
public class VersioningConstants
{
   /* Constants used to build the return XML Document object */
   public static final String XML_VERSION                    = "version";
   public static final String XML_VERSION_NUM                = "number";
   public static final String XML_VERSION_CREATEDATE         = "created";
   public static final String XML_VERSION_CONTENTLENGTH      = "contentLength";
   public static final String XML_VERSION_CREATEDBY          = "createdBy";
   public static final String XML_VERSION_HREF               = "href";
   /**
    * The value is "isSigned", not "signed", so code must use the constant rather than guess the
    * value from its name.
    */
   public static final String XML_VERSION_SIGNED             = "isSigned";
   /**
    * Differs from XML_VERSION only by a trailing s, so picking the wrong one swaps the plural and
    * singular names.
    */
   public static final String XML_VERSIONS                   = "versions";
   public static final String XML_VERSIONS_PATH              = "entityPath";
   public static final String XML_VERSIONS_ISVERSIONED       = "isVersioned";
   public static final String XML_SIGN                       = "signature";
   public static final String XML_SIGN_USERID                = "userid";
   public static final String XML_SIGN_REASON                = "reason";
   public static final String XML_SIGN_DATE                  = "date";
   /**
    * Likewise differs from XML_SIGN only by a trailing s.
    */
   public static final String XML_SIGNS                      = "signatures";
}
