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
    public void      setUp( String username ) throws WebDAVException;

    /** Returns a List of Paths and Types for objects specified by the given entity ids */
    public Vector    findPathsAndTypes( Vector entityIds, String startPath ) throws WebDAVException;

    /** Returns the count of concrete objects made from the standard object with the given id */
    public int       getConcreteObjectCount( String standardid ) throws WebDAVException;
}
