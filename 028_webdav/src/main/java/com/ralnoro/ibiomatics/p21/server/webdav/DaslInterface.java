/*
 * Defines a search service that is set up with a user name, can reload its configuration and runs
 * query statements, returning either a JDOM Document, optionally paged and sorted by an attribute
 * and order, or a Vector.
 */
package com.ralnoro.ibiomatics.p21.server.webdav;

import java.util.Vector;

import org.jdom.Document;

public interface DaslInterface
{
    public void setUp(String username) throws WebDAVException;

    public void reloadConfiguration();

    public Document doSearch(String queryStatement) throws WebDAVException;

    public Document doSearch(String queryStatement, int queryPageNumber, int pageSize) throws WebDAVException;

    public Document doSearch(String queryStatement, int queryPageNumber, int pageSize, String sortAttribute, String sortOrder) throws WebDAVException;

    public Vector searchIds(String queryStatement) throws WebDAVException;

    public Vector searchIdsAndPaths(String queryStatement) throws WebDAVException;

    public Vector searchPaths(String queryStatement) throws WebDAVException;

}
