/*
 * Builds Oracle SQL fragments for DASL searches on dead properties by joining XYF_FILE_PROPERTIES,
 * under the alias "XFP" plus the counter, into the caller's FROM and WHERE buffers. Bind values go
 * into p_whereBinds in the same order as their placeholders. Each method first looks for a table
 * qualifier in the first ten characters of p_from. With none, it starts an inline view's select
 * list. With one, it adds the table after a comma and ties it to the outer alias on FILE_ID and
 * version.
 */
package com.bridelin.fileSystem.properties.sql.oracle;

import com.bridelin.common.api.ClassVersionCache;
import com.bridelin.common.dbConnect.JDBCUtil;
import com.bridelin.util.WebdavUtil;
import com.bridelin.webdav.api.BadRequestException;

import java.text.ParseException;
import java.util.Vector;

/**
 * SQL that applies only to the Oracle database implementation.
 *
 *
 */

public class InlineViewDaslSql extends DaslSql
{

    /**
     * @see com.bridelin.fileSystem.properties.sql.DaslSql#deadPropertyWhereSql(StringBuffer, StringBuffer, Vector, String, int, boolean, int, int, int, boolean)
     */
    public void deadPropertyWhereSql(
            StringBuffer p_from,
            StringBuffer p_where,
            Vector p_whereBinds,
            String p_value,
            int p_operator,
            boolean p_isCaseSensitive,
            int p_propDef,
            int p_sqlCounter,
            int p_column,
            boolean p_isNot)
        throws ParseException,BadRequestException
    {
        // The counter gives each condition its own alias, so counter 2 yields XFP2 and several
        // property conditions can join the same table.
        String l_xfp = "XFP" + p_sqlCounter;

        // IF the tableName is just a short name, then no table qualifiers were used
        // and an inline view needs to be prepared
        String l_firstPrefix = null;
        // Only the first ten characters are scanned, and a later dot overwrites an earlier one, so
        // "XF.FILE_ID, ..." yields the prefix "XF". An empty buffer or one with no dot there
        // leaves the prefix null.
        for(int i=0;i<10 && i<p_from.length();i++)
        {
            if(p_from.charAt(i)=='.')
            {
                l_firstPrefix = p_from.substring(0,i);
            }
        }
          // With no prefix, p_from is taken to be the start of an inline view. The view's select
          // list and FROM are appended before the table name.
          if(l_firstPrefix==null)
              p_from.append(l_xfp + ".FILE_ID, " + l_xfp + ".VERSION_NUMBER FROM ");
          else
              p_from.append(", ");
        p_from.append("XYF_FILE_PROPERTIES ");
        p_from.append(l_xfp);

        // Nothing is prepended here, so any AND joining this to earlier conditions must already be
        // in p_where.
        p_where.append(l_xfp);
        p_where.append(".PROPERTY_DEFINITION_ID = ? AND ");

        StringBuffer l_prefix = new StringBuffer();
        StringBuffer l_suffix = new StringBuffer(" ");

        // NOT and UPPER( go into the prefix given to getWhereColumnName. A negated
        // case-insensitive test therefore reads "NOT UPPER(column) ".
        if(p_isNot)
        {
            l_prefix.append("NOT ");
        }
        if(!p_isCaseSensitive)
        {
            l_prefix.append("UPPER(");
            l_suffix.append(") ");
        }

        // The property definition id is bound first to match the placeholder just appended. The
        // comparison value is bound last, at the end of the method.
        p_whereBinds.addElement(new Integer(p_propDef));

        p_where.append(this.getWhereColumnName(l_xfp,p_column,l_prefix.toString(),l_suffix.toString()));

        p_where.append(operatorLookup(p_operator));

        // Wrapping the placeholder in UPPER as well makes both sides of the comparison
        // case-insensitive.
        if(!p_isCaseSensitive)
        {
            p_where.append(" UPPER(");
        }

        p_where.append(" ? ");

        if(!p_isCaseSensitive)
        {
            p_where.append(")");
        }

        // columns 0 and 3 hold string values, operator 5 is LIKE
        if((p_column==0 || p_column==3) && p_operator==5)
        { 
            p_where.append(" ESCAPE N'\\' ");
        }

        // construct a where clause to compare to the outside table
        if(l_firstPrefix!=null)
        {
            // These join conditions have no placeholders, so the bind order is unchanged.
            p_where.append(" AND ");
            p_where.append(l_firstPrefix+".FILE_ID = "+l_xfp+".FILE_ID AND (");
            p_where.append(l_firstPrefix+".VERSION_NUMBER = "+l_xfp+".VERSION_NUMBER OR ");
            // An outer row whose VERSION_NUMBER is -1 matches a property row of any version.
            p_where.append(l_firstPrefix+".VERSION_NUMBER = -1)");
        }

        // The bind type follows the column. Columns 0 and 3 bind a one-element String array,
        // escaped for LIKE. Column 1 binds a Long, and Long.valueOf throws NumberFormatException
        // on non-numeric text. Any other column binds the trimmed value converted from ISO 8601 to
        // a timestamp.
        if(p_column==0 || p_column==3)
        {
            String l_value = p_value;
            if(p_operator==5)
            {
                l_value = JDBCUtil.escapeDavLikeString(p_value);
            }
            String [] l_searchString = new String [] {l_value};
            p_whereBinds.addElement(l_searchString);
        }
        else if(p_column==1)
        {
            p_whereBinds.addElement(Long.valueOf(p_value));
        }
        else
        {
            p_whereBinds.addElement(WebdavUtil.convertISO8601ToTimeStamp(p_value.trim()));
        }
    }

    /**
     * @see com.bridelin.fileSystem.properties.sql.DaslSql#deadPropertyIsDefinedSql(StringBuffer, StringBuffer, Vector, int, int)
     */
    public void deadPropertyIsDefinedSql(
            StringBuffer p_from,
            StringBuffer p_where,
            Vector p_whereBinds,
            int p_propDefID,
            int p_sqlCounter)
        throws ParseException
    {
        // This builds the same join as the method above but only tests that the property is
        // defined, so it adds exactly one bind.
        String l_xfp = "XFP" + p_sqlCounter;

        // IF the tableName is just a short name, then no table qualifiers were used
        // and an inline view needs to be prepared
        String l_firstPrefix = null;
        for(int i=0;i<10 && i<p_from.length();i++)
        {
            if(p_from.charAt(i)=='.')
            {
                l_firstPrefix = p_from.substring(0,i);
            }
        }
          if(l_firstPrefix==null)
              p_from.append(l_xfp + ".FILE_ID, " + l_xfp + ".VERSION_NUMBER FROM ");
          else
              p_from.append(", ");
        p_from.append("XYF_FILE_PROPERTIES ");
        p_from.append(l_xfp);

        p_where.append(l_xfp);
        // No operator or value follows, because the property definition id is the only condition
        // here.
        p_where.append(".PROPERTY_DEFINITION_ID = ? ");

        p_whereBinds.addElement(new Integer(p_propDefID));

        // construct a where clause to compare to the outside table
        if(l_firstPrefix!=null)
        {
            p_where.append(" AND ");
            p_where.append(l_firstPrefix+".FILE_ID = "+l_xfp+".FILE_ID AND (");
            p_where.append(l_firstPrefix+".VERSION_NUMBER = "+l_xfp+".VERSION_NUMBER OR ");
            p_where.append(l_firstPrefix+".VERSION_NUMBER = -1)");
        }
    }

    /**
     * The class header is registered with ClassVersionCache when the class loads.
     */
    private static final String RCSVersion = ClassVersionCache.addClass("$Header: /usr/cvs/wfs42/com/bridelin/fileSystem/properties/sql/oracle/InlineViewDaslSql.java,v 42.6 2005/01/31 22:02:25 jdoe Exp $");

}
