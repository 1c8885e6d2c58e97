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
    public void          setUp( String dbConfig ) throws WebDAVException;

    /** Method to get an entity versions information document by id */
    public Document    getVersionsInfo( String entityId ) throws WebDAVException;

    /** Method to add/remove main file to the versioning system */
    public boolean       setEntityVersioning( String entityId, boolean isBeVersioned ) throws WebDAVException;

    /** Method to get an entity main file by version num */
    public boolean       getEntityVersionToFile( String entityPath, String versionId, String localFile ) throws WebDAVException;

   /** Method to get latest version number */
    public int    getLatestVersionNumber( String entityPath ) throws WebDAVException;

    /** Method to get current entity "versioning" property */
    public boolean       getEntityVersioning( String entityId ) throws WebDAVException;

   /** Method to set the "default versioning" property */
    public boolean       setDefaultVersioning( String entityId, boolean setVersioning, boolean recursive ) throws WebDAVException;

   /** Method to get the "default versioning" property */
    public boolean       getDefaultVersioning( String entityId ) throws WebDAVException;

    /** Method to get an entity main file digital fingerprint by version num */
    public String        getEntityVersionDigest( String entityPath, String versionId ) throws WebDAVException;
}
