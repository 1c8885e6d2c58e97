package com.bridelin.installer.databases.oracle;

import com.bridelin.common.api.ClassVersionCache;
import com.bridelin.common.dbAbstract.BigIntColumn;
import com.bridelin.common.dbAbstract.BlobColumn;
import com.bridelin.common.dbAbstract.Column;
import com.bridelin.common.dbAbstract.DataColumn;
import com.bridelin.common.dbAbstract.DecimalColumn;
import com.bridelin.common.dbAbstract.Index;
import com.bridelin.common.dbAbstract.IntColumn;
import com.bridelin.common.dbAbstract.LargeTable;
import com.bridelin.common.dbAbstract.LongStringColumn;
import com.bridelin.common.dbAbstract.MediumStringColumn;
import com.bridelin.common.dbAbstract.MediumTable;
import com.bridelin.common.dbAbstract.PathColumn;
import com.bridelin.common.dbAbstract.RawColumn;
import com.bridelin.common.dbAbstract.SmallTable;
import com.bridelin.common.dbAbstract.SqlTable;
import com.bridelin.common.dbAbstract.StringColumn;
import com.bridelin.common.dbAbstract.TimestampColumn;
import com.bridelin.common.dbAbstract.TinyTable;
import com.bridelin.common.dbAbstract.ValueConstraint;
import com.bridelin.installer.databases.TableHandler;

/**
 * This class constructs Oracle SQL that places tables, indexes
 * and BLOBs in their respective tablespaces.
 * <p>
 * The variables m_tableTablespace, m_indexTablespace and m_blobTablespace
 * are names of the respective tablespaces into which to split objects.
 */
public class OracleTableHandler extends TableHandler
{
    /**
     * Constructor takes key values for tablespace names.  
     * @param p_tableTablespace tablespace to use for standard columns
     * @param p_indexTablespace tablespace to use for indexes
     * @param p_blobTablespace tablespace to use for blob columns
     */
    public OracleTableHandler(
            String p_tableTablespace,
            String p_indexTablespace,
            String p_blobTablespace) 
    {
        // Null tablespace names are not rejected. They are added to the SQL as the text "null".
        m_tableTablespace = p_tableTablespace;
        m_indexTablespace = p_indexTablespace;
        m_blobTablespace  = p_blobTablespace;
    }

    /**
     * Completely generates the create statement for the 
     * table represented by this table handler.  
     * @param p_table The table to use in the definition
     * @return create statement 
     */
    public String getCreateStatement(SqlTable p_table)
    {
        // The flag is static and is reset here before the columns are built. getColumnTypeString
        // sets it when it meets a BLOB column. Sharing it across instances means concurrent calls
        // on different handlers can mix up each other's table clause.
        m_tableHasBlobColumn = false;

        String l_columnList = getCreateColumnList(p_table);

        return getCreateStatement(p_table, l_columnList);
    }


    /**
     * Completely generates the create statement for the 
     * table represented by this table handler.  
     * @param p_table The table to use in the definition
     * @return create statement 
     */
    public String getCreateStatement(    
            SqlTable p_table, 
            int p_precision, 
            int p_scale, 
            int p_length)
    {
        m_tableHasBlobColumn = false;

        String l_columnList =
                getCreateColumnList(
                        p_table,
                        p_precision,
                        p_scale, 
                        p_length);

        return getCreateStatement(p_table, l_columnList);
    }


    /**
     * Generates the create statement for the index specified by this
     * handle (and using tablespace m_indexTablespace).
     * @param p_index The index to use in the definition
     * @param p_table Table to use in the definition
     * @return create statement
     */
    public String getCreateIndexStatement(Index p_index, SqlTable p_table)
    {
        StringBuffer l_statement = new StringBuffer();
        l_statement.append("CREATE");
        if(p_index.isUnique())
        {
            l_statement.append(" UNIQUE");
        }
        l_statement.append(" INDEX ");
        l_statement.append(p_index.getName());
        l_statement.append(" ON ");
        l_statement.append(p_table.getName());
        l_statement.append(" (");
        l_statement.append(p_index.getColumnList());
        l_statement.append(") ");

        // The index storage sizes follow the table's size class, not anything about the index
        // itself.
        l_statement.append(getIndexStorageSizes(p_table));

        l_statement.append(" TABLESPACE ");
        l_statement.append(m_indexTablespace);

        return l_statement.toString();
    }


    /**
     * Generates the create statement for the value constraint specified
     * by this handle
     * @param p_constraint The constraint to use in the definition
     * @param p_table The table to use in the definition
     * @return create statement
     */
    public String getCreateValueConstraintStatement(
            ValueConstraint p_constraint, 
            SqlTable p_table)
    {
        StringBuffer l_statement = new StringBuffer();
        l_statement.append("ALTER TABLE ");
        l_statement.append(p_table.getName());
        l_statement.append(" ADD CONSTRAINT ");
        l_statement.append(p_constraint.getName());
        l_statement.append(" CHECK (");
        l_statement.append(p_constraint.getColumn().getName());
        l_statement.append(" IN (");
        for(int i = 0 ; i < p_constraint.getConstraintValues().length; i++)
        {
            if(i != 0)
            {
                l_statement.append(",");
            }
            l_statement.append("'");
            // The values are quoted but not escaped, so a value containing a single quote breaks
            // the statement. An empty values array produces "IN ()", which Oracle rejects.
            l_statement.append(p_constraint.getConstraintValues()[i]);
            l_statement.append("'");
        }
        // Two ")" are added here, closing the IN list and then the CHECK parenthesis opened before
        // the column name.
        l_statement.append("))");

        return l_statement.toString();
    }


    /**
     * Obtains the Oracle-specific column type string for the type of
     * column specified to split tablespaces appropriately
     *
     * @param p_column The column to retrieve type for
     * @return a String with SQL for the column
     */
    public String getColumnTypeString(Column p_column)
    {
        if(p_column instanceof StringColumn)
        {
            StringColumn l_stringColumn = (StringColumn) p_column;
            int l_size = l_stringColumn.getSize();
			if ((p_column instanceof PathColumn)  || (p_column instanceof MediumStringColumn) || (p_column instanceof LongStringColumn))
	  		{
				// Path, medium and long string columns are all given 2000, whatever size they
				// declare. Other string columns keep their declared size.
				l_size = 2000;
	  		}    
            if(l_stringColumn.isUTF8())
            {
                return "NVARCHAR2(" + l_size + ")";
            }
            else
            {
                return "VARCHAR2(" + l_size + ")";
            }
        }
        else if((p_column instanceof IntColumn)
            || (p_column instanceof BigIntColumn))
        {
            return "NUMBER";
        }
        else if(p_column instanceof TimestampColumn)
        {
            return "DATE";
        }
        else if(p_column instanceof RawColumn)
        {
            return "RAW(" + ((RawColumn)p_column).getSize() + ")";
        }
        else if(p_column instanceof DataColumn)
        {
            // Data columns get a fixed RAW(2000) instead of a declared size.
            return "RAW(2000)";
        }
        else if(p_column instanceof BlobColumn)
        {
            // This side effect is what getCreateStatement relies on to choose the LOB storage
            // clause. It must run while the column list is being built.
            m_tableHasBlobColumn = true;
            return "BLOB";
        }
        else if(p_column instanceof DecimalColumn)
        {
            return "NUMBER";
        }
        else
        {
            throw new IllegalArgumentException(
                "OracleTableHandler:139"
                + ", Unknown Column Type encountered " + p_column.getName());
        }
    }

    /**
     * Returns a CREATE TABLE statement with the p_columnList
     * column listing the the body of the statement.
     *
     * @param p_table The table being created
     * @param p_columnList A column list for the table in proper SQL
     * @return A CREATE TABLE statment in proper SQL
     */
    protected String getCreateStatement(SqlTable p_table, String p_columnList)
    {
        StringBuffer l_statement = new StringBuffer();
        l_statement.append("CREATE TABLE ");
        l_statement.append(p_table.getName());
        l_statement.append(" ");
        l_statement.append(p_columnList);

        if(m_tableHasBlobColumn)
        {
            // Tables with a BLOB ignore their size class and always get large-table storage with
            // four initial transaction slots.
            l_statement.append(" INITRANS 4 TABLESPACE ");
            l_statement.append(m_tableTablespace);
            l_statement.append(" STORAGE (INITIAL 5M NEXT 100M MAXEXTENTS 150 FREELISTS 4) ");
            // The LOB clause always names the column DATA. A table whose BLOB column has any other
            // name makes this statement fail.
            l_statement.append("LOB (DATA) STORE AS (TABLESPACE ");
            l_statement.append(m_blobTablespace);
            l_statement.append(" DISABLE STORAGE IN ROW ");
            l_statement.append(" STORAGE (INITIAL 50M NEXT 500M PCTINCREASE 0) CHUNK 8K CACHE)");
        }
        else
        {
            l_statement.append(" TABLESPACE ");
            l_statement.append(m_tableTablespace);
            l_statement.append(" ");
            l_statement.append(getTableStorageSizes(p_table));
        }
        return l_statement.toString();
    }

    /**
     * Gets the storage clause for a table of the size passed in.
     * @param p_table
     * @return storage clause for a table of the size passed in
     */
    private static String getTableStorageSizes(SqlTable p_table)
    {
        if(p_table instanceof TinyTable)
        {
            return "STORAGE (INITIAL 32K NEXT 32K MAXEXTENTS 150)";
        }
        else if (p_table instanceof SmallTable)
        {
            return "STORAGE (INITIAL 32K NEXT 512K MAXEXTENTS 150)";
        }
        else if(p_table instanceof MediumTable)
        {
            return "STORAGE (INITIAL 512K NEXT 10M MAXEXTENTS 150)";
        }
        else if(p_table instanceof LargeTable)
        {
            return "STORAGE (INITIAL 5M NEXT 100M MAXEXTENTS 150)";
        }
        else
        {
            throw new IllegalArgumentException(
                "OracleTableHandler:158"
                + ", Unknown Table Type encountered " + p_table.getName());
        }

    }
    
    /**
     * Gets the sizing information for an index of the size
     * passed in
     * @param p_table
     * @return sizing information for an index of the size passed in
     */
    private static String getIndexStorageSizes(SqlTable p_table)
    {
        if(p_table instanceof TinyTable)
        {
            return "STORAGE (INITIAL 8K NEXT 8K MAXEXTENTS 150)";
        }
        else if (p_table instanceof SmallTable)
        {
            return "STORAGE (INITIAL 8K NEXT 128K MAXEXTENTS 150)";
        }
        else if(p_table instanceof MediumTable)
        {
            return "STORAGE (INITIAL 128K NEXT 2M MAXEXTENTS 150)";
        }
        else if(p_table instanceof LargeTable)
        {
            return "STORAGE (INITIAL 1M NEXT 25M MAXEXTENTS 150)";
        }
        else
        {
            throw new IllegalArgumentException(
                "OracleTableHandler:170"
                + ", Unknown Table Type encountered " + p_table.getName());
        }

    }

    /*
     * True if the table being accessed by this handler has a column
     * of BLOB type.
     */
    private static boolean m_tableHasBlobColumn = false;

    /*
     * Stored tablespace names.
     */
    private String m_tableTablespace;
    private String m_indexTablespace;
    private String m_blobTablespace;

    private static final String RCSVersion = ClassVersionCache.addClass("$Header: /usr/cvs/wfs42/com/bridelin/installer/databases/oracle/OracleTableHandler.java,v 42.5 2004/07/05 15:49:30 jsmith Exp $");
}
