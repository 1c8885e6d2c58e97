/*
 * Locks every XYF_FILES row for a directory and everything beneath it on one virtual server by
 * running an UPDATE that sets FILE_ID to itself. No commit is made, so the row locks last until
 * the caller's transaction ends.
 */
package com.bridelin.fileSystem.sql.oracle;

import com.bridelin.common.InternalException;
import com.bridelin.common.api.ClassVersionCache;
import com.bridelin.common.dbConnect.JDBCConnection;
import com.bridelin.common.dbConnect.JDBCPreparedStatement;
import com.bridelin.common.dbConnect.JDBCUtil;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class DirectorySql extends com.bridelin.fileSystem.sql.DirectorySql
{

    public void lockDBDepthInfinity(JDBCConnection p_dbcon, int p_vsID, String p_directoryName)
        throws InternalException
    {
        PreparedStatement l_stmt = null;
        try
        {
            try
            {
                // The hints force the XYF_FILES_U1 and XYF_URLS_U1 indexes. A path matches when it
                // equals the directory or starts with it plus "/". For example, "/docs" matches
                // "/docs" and "/docs/a/b" but not "/docs2".
                l_stmt = p_dbcon.prepareStatement(
                        "UPDATE /*+ INDEX(XYF_FILES XYF_FILES_U1) */ " +
                        " XYF_FILES SET FILE_ID = FILE_ID WHERE FILE_ID IN " +
                        " (SELECT /*+ INDEX(XU XYF_URLS_U1) */ FILE_ID " +
                        " FROM XYF_URLS XU WHERE VIRTUAL_SERVER = ? AND (FULL_PATH = ? OR " +
                        " FULL_PATH LIKE ? || N'/%' ESCAPE N'\\')) ");
                // Bind 2 takes the raw name for the equality test. Bind 3 takes the name escaped
                // for the LIKE test, which uses backslash as its escape character.
                l_stmt.setInt(1,p_vsID);
                ((JDBCPreparedStatement)l_stmt).setUTF8String(2, p_directoryName);
                ((JDBCPreparedStatement)l_stmt).setUTF8String(3, JDBCUtil.escapeStandardLikeString(p_directoryName));
                // The row count is ignored; only the locks taken matter.
                l_stmt.executeUpdate();
            }
            finally {
                if(l_stmt != null) {l_stmt.close();}
            }
        }
        catch(SQLException l_se) {
            throw new InternalException("DirectorySql:20",l_se);
        }
    }

    private static final String RCSVersion = ClassVersionCache.addClass("$Header: /usr/cvs/wfs42/com/bridelin/fileSystem/sql/oracle/DirectorySql.java,v 42.1 2003/12/23 17:12:32 dgreen Exp $");

}
