// Stand-in for an internal of the outside file-server product (not served; 003_bridelin runs only inside it): only what 003 extends or calls.
package com.bridelin.fileSystem.properties.sql;

import com.bridelin.fileSystem.properties.PropertyID;

/** The product's DASL search to SQL mapping; its property-to-column tables are the product's. */
public class DaslSql {
    protected String columnLookupByPropertyID(PropertyID p_propID) {
        throw new UnsupportedOperationException("property columns of the file-server product");
    }

    protected String getColumnName(int p_column) {
        throw new UnsupportedOperationException("property columns of the file-server product");
    }

    protected String getColumnName(int p_datatype, int p_columnNumber) {
        throw new UnsupportedOperationException("property columns of the file-server product");
    }

    protected String getWhereColumnName(String p_property, int p_column, String p_prefix, String p_suffix) {
        throw new UnsupportedOperationException("property columns of the file-server product");
    }

    protected static String operatorLookup(int p_operator) {
        throw new UnsupportedOperationException("DASL operators of the file-server product");
    }
}
