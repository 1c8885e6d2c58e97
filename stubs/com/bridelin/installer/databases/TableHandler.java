// Stand-in for an internal of the outside file-server product (not served; 003_bridelin runs only inside it): only what 003 extends or calls.
package com.bridelin.installer.databases;

import com.bridelin.common.dbAbstract.SqlTable;

/** Builds the DDL of the product's table model; the table model itself is the product's. */
public abstract class TableHandler {
    protected String getCreateColumnList(SqlTable p_table) {
        throw new UnsupportedOperationException("table model of the file-server product");
    }

    protected String getCreateColumnList(SqlTable p_table, int p_precision, int p_scale, int p_length) {
        throw new UnsupportedOperationException("table model of the file-server product");
    }
}
