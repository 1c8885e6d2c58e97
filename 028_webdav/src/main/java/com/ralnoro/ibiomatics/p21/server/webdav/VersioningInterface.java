package com.ralnoro.ibiomatics.p21.server.webdav;

import org.jdom.Document;

/*-----------------------------------------------------------------------------
 |  /**
 |     Interface spec for Versioning system used by WebDAV
 |
 ---------------------------------------------------------------------------- */
public interface VersioningInterface
{
    /** Sets up persistent configuration */
    public void          setUp( String username ) throws WebDAVException;

    /** Method to get an entity versions information document by path */
    public Document    getVersionsInfo( String entityPath ) throws WebDAVException;

    /** Method to add/remove main file to the versioning system */
    public boolean       setEntityVersioning( String entityPath, boolean isBeVersioned ) throws WebDAVException;

    /** Method to get an entity main file by version num */
    public boolean       getEntityVersionToFile( String entityPath, String versionId, String localFile ) throws WebDAVException;

   /** Method to get latest version number */
    public int    getLatestVersionNumber( String entityPath ) throws WebDAVException;

    /** Method to get current entity "versioning" property */
    public boolean       getEntityVersioning( String entityPath ) throws WebDAVException;

   /** Method to set the "default versioning" property */
    public boolean       setDefaultVersioning( String entityPath, boolean setVersioning, boolean recursive ) throws WebDAVException;

   /** Method to get the "default versioning" property */
    public boolean       getDefaultVersioning( String entityPath ) throws WebDAVException;

    /** Method to get an entity main file digital fingerprint by version num */
    public String        getEntityVersionDigest( String entityPath, String versionId ) throws WebDAVException;
}
