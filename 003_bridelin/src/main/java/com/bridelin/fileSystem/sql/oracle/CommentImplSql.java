/*
 * Adds a substring search on file comment text to a DASL WHERE clause as a correlated EXISTS
 * subquery, with one bind for the pattern.
 */
package com.bridelin.fileSystem.sql.oracle;

import com.bridelin.common.api.ClassVersionCache;
import com.bridelin.common.dbConnect.JDBCUtil;
import com.bridelin.webdav.api.BadRequestException;

import java.text.ParseException;
import java.util.Vector;

/**
 * <p> Oracle SQL for comment searches </p>
 */

public class CommentImplSql extends com.bridelin.fileSystem.sql.CommentImplSql
{

    public void whereSql(
            StringBuffer p_from,
            StringBuffer p_where,
            Vector p_whereBinds,
            String p_value,
            boolean p_isCaseSensitive)
        throws ParseException,BadRequestException
    {
    // The subquery compares against XF.FILE_ID, so the outer query must alias a files table as XF.
    // p_from is not changed.
    p_where.append(" EXISTS (SELECT ");
    p_where.append("XC.FILE_ID FROM XYF_COMMENTS XC WHERE ");
    if(!p_isCaseSensitive)
    {
      // When matching is case-insensitive, both the column here and the placeholder below are
      // wrapped in UPPER.
      p_where.append(" UPPER(");
    }
    p_where.append("XC.COMMENT_TEXT");
    if(!p_isCaseSensitive)
    {
      p_where.append(") ");
    }
    else
    {
      p_where.append(" ");
    }
    p_where.append(" LIKE");
    if(!p_isCaseSensitive)
    {
      p_where.append(" UPPER(");
    }
      p_where.append(" ? ");
    if(!p_isCaseSensitive)
    {
      p_where.append(")");
    }
    // The ESCAPE clause makes backslash the escape character for the pattern bound below.
    p_where.append(" ESCAPE N'\\' AND XC.FILE_ID = XF.FILE_ID)");           
        // The value is escaped, then wrapped in % so it matches anywhere in the comment text.
        String [] l_searchString = new String [] {("%"+JDBCUtil.escapeDavLikeString(p_value)+"%")};
        // This is the only bind added, as a one-element String array.
        p_whereBinds.addElement(l_searchString);
    }

    private static final String RCSVersion = ClassVersionCache.addClass("$Header: /usr/cvs/wfs42/com/bridelin/fileSystem/sql/oracle/CommentImplSql.java,v 42.0 2003/12/05 01:58:20 bjones Exp $");

}
