/*
 * Serializable holder for one type definition's search metadata: a type name fixed at
 * construction, a display name, and four tables for searchable and common searchable attributes
 * and their display names. Every field but the name starts null and is filled by its setter.
 * Setters and getters pass the same table objects through, so a change made through any reference
 * to a table is visible to every holder of it.
 */
package com.ralnoro.ibiomatics.p21.server.model.persistence;

import java.io.Serializable;
import java.util.Hashtable;

public class TypeAttribute implements Serializable {

    private String         typeDefName = null;
    private String         typeDefDisplayName = null;
    /**
     * Raw Hashtables: key and value types are not fixed here, and nothing checks that the
     * display-name tables share keys with the attribute tables.
     */
    private Hashtable      searchableAttributes = null;
    private Hashtable      commonSearchableAttributes = null;
    private Hashtable      searchableAttributesDisplayName = null;
    private Hashtable      commonSearchableAttributesDisplayName = null;

    public TypeAttribute(String pTypeDefName) {
        typeDefName = pTypeDefName;
    }

    public void setTypeDefDisplayName(String pTypeDefDisplayName) {
        typeDefDisplayName = pTypeDefDisplayName;
    }

    public void setSearchableAttributes(Hashtable pSearchableAttributes) {
        searchableAttributes = pSearchableAttributes;
    }

    public void setCommonSearchableAttributes(Hashtable pCommonSearchableAttributes) {
        commonSearchableAttributes = pCommonSearchableAttributes;
    }

    public void setSearchableAttributesDisplayName(Hashtable pSearchableAttributesDisplayName) {
        searchableAttributesDisplayName = pSearchableAttributesDisplayName;
    }

    public void setCommonSearchableAttributesDisplayName(Hashtable pCommonSearchableAttributesDisplayName) {
        commonSearchableAttributesDisplayName = pCommonSearchableAttributesDisplayName;
    }

    public String getTypeDefName() {
        return typeDefName;
    }

    public String getTypeDefDisplayName() {
        return typeDefDisplayName;
    }

    public Hashtable getSearchableAttributes() {
        return searchableAttributes;
    }

    public Hashtable getCommonSearchableAttributes() {
        return commonSearchableAttributes;
    }

    public Hashtable getSearchableAttributesDisplayName() {
        return searchableAttributesDisplayName;
    }

    public Hashtable getCommonSearchableAttributesDisplayName() {
        return commonSearchableAttributesDisplayName;
    }
}
