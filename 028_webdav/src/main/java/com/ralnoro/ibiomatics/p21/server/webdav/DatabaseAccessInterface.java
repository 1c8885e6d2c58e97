package com.ralnoro.ibiomatics.p21.server.webdav;

import java.util.Vector;

/*-----------------------------------------------------------------------------
 |  /**
 |     Interface spec for database access used by WebDAV
 |
 ---------------------------------------------------------------------------- */
public interface DatabaseAccessInterface
{
    /** Sets up persistent configuration */
    public void      setUp( String dbConfig ) throws WebDAVException;

    /** Returns a List of Paths and Types for objects specified by the given paths */
    public Vector    findPathsAndTypes( Vector paths, String ownerPath ) throws WebDAVException;

    /** Returns the count of concrete objects under the path */
    public int       getConcreteObjectCount( String path ) throws WebDAVException;
}
