/*
 * Orders PlatformObjects by one attribute chosen at construction, ascending or descending. Each
 * attribute name selects its own comparison: case-insensitive text, numeric size, date compareTo,
 * or booleans compared as text. Negating the result reverses the order.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import java.util.Comparator;

/**
 * Compares two DomainObjects
 */
public class DomainObjectComparator implements Comparator {
    
    /**
     * Matched case-sensitively against the names tested in compare; an unmatched name makes every
     * pair compare equal.
     */
    private String sortAttribute;
    
    // 0-ascending, 1-descending
    private int order;
    
    /**
     * Only a sortOrder of 1 reverses the result; any other value sorts ascending.
     */
    public DomainObjectComparator(String sortAttribute, int sortOrder) {
        this.sortAttribute = sortAttribute;
        this.order = sortOrder;
    }    
    
    /**
     * Compare two DomainObjects
     */
    public int compare(Object o1, Object o2) {
       // Stays 0 when the attribute matches no branch, so a stable sort keeps the input order.
       int result = 0;
        
        PlatformObject c1 = (PlatformObject) o1;
        PlatformObject c2 = (PlatformObject) o2;
        
        // sort by name
        if (this.sortAttribute.equals("name")) {
            result = c1.getName().compareToIgnoreCase(c2.getName());
        
        // sort by size
        } else if (this.sortAttribute.equals("size")) {
            // Sizes are compared explicitly, so the result is always -1, 0 or 1.
            if (c1.getSize() < c2.getSize()) {
                result= -1;
            } else if (c1.getSize() > c2.getSize()) {
                result= 1;               
            }
        
        // sort by type
        } else if (this.sortAttribute.equals("type")) {
            result = c1.getType().compareToIgnoreCase(c2.getType()); 

        // sort by modified date
        } else if (this.sortAttribute.equals("modifiedDate")) {
            result = c1.getModifiedDate().compareTo(c2.getModifiedDate());
        
        // sort by modifier
        } else if (this.sortAttribute.equals("modifiedBy")) {
           result = c1.getModifiedBy().compareToIgnoreCase(c2.getModifiedBy());

        } else if (this.sortAttribute.equals("signed")) {
           result = c1.getSigned().compareToIgnoreCase(c2.getSigned());
 
        } else if (this.sortAttribute.equals("locked")) {
            result = c1.getLocked().compareToIgnoreCase(c2.getLocked());
         
        } else if (this.sortAttribute.equals("hasChildDocuments")) {
           // The booleans become "false" and "true", so ascending order puts false first.
           result = String.valueOf(c1.getHasChildDocuments()).compareToIgnoreCase(String.valueOf(c2.getHasChildDocuments()));
         
        } else if (this.sortAttribute.equals("versioned")) {
           result = String.valueOf(c1.getVersioned()).compareToIgnoreCase(String.valueOf(c2.getVersioned()));

        } else if (this.sortAttribute.equals("checkedOut")) {
           result = String.valueOf(c1.isCheckedOut()).compareToIgnoreCase(String.valueOf(c2.isCheckedOut()));
        
        } else if (this.sortAttribute.equals("signingStatus")) {
          result = c1.getSigningStatus().compareToIgnoreCase(c2.getSigningStatus());
       }
        
        
        // Reverse sort order
        if (this.order == 1) result = -result; 
      
        return result;    
    }
    
    // Overload, not an override of Object.equals(); always returns true
    public boolean equals(PlatformObject c1) {
        return true;
    }

}
