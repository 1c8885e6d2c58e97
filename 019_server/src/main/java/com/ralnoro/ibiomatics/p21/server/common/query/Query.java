/*
 * Bundles the parameters of one paged, sorted search into a serializable value. The constructor
 * fixes the start location, match text, page and sort settings. The item list and depth are added
 * afterwards through their two setters. Getters return each field as stored, with no checks.
 */
package com.ralnoro.ibiomatics.p21.server.common.query;

import java.io.Serializable;
import java.util.List;

public class Query implements Serializable {
    private String                 startLocation   = null;
    private String                 match           = null;
    /**
     * The only constructor overwrites this field and the next three, so these initial values never
     * survive construction. Only queryDepth and queryItems keep their defaults when their setters
     * are not called.
     */
    private int                    pageNumber      = 1;
    private int                    pageSize        = 10;
    private String                 sortAttribute   = QueryConstants.ENTITY_DISPLAYNAME;
    private String                 sortOrder       = "ascending";
    private String                 queryDepth      = "infinity";

    /**
     * Raw list, null until setQueryItems runs; the setter stores the caller's reference itself, so
     * later changes to that list show through getQueryItems.
     */
    private List                   queryItems      = null;

    public Query(String pStartLocation, String pMatch, int pPageNumber, int pPageSize, String pSortAttribute, String pSortOrder) {
        startLocation   = pStartLocation;
        match           = pMatch;
        pageNumber      = pPageNumber;
        pageSize        = pPageSize;
        sortAttribute   = pSortAttribute;
        sortOrder       = pSortOrder;
    }

    public void setQueryItems(List pQueryItems) {
        queryItems = pQueryItems;
    }

    public void setQueryDepth(String pQueryDepth) {
        queryDepth = pQueryDepth;
    }

    public String getStartLocation() {
        return startLocation;
    }

    public String getMatch() {
        return match;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getSortAttribute() {
        return sortAttribute;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public String getQueryDepth() {
        return queryDepth;
    }

    public List getQueryItems() {
        return queryItems;
    }
}
