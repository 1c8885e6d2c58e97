package com.bridelin.fileSystem.properties.sql.oracle;

import com.bridelin.common.InternalException;
import com.bridelin.common.api.ClassVersionCache;
import com.bridelin.common.dbConnect.JDBCUtil;
import com.bridelin.fileSystem.properties.PropertyID;
import com.bridelin.util.WebdavUtil;
import com.bridelin.webdav.api.BadRequestException;

import java.text.ParseException;
import java.util.Vector;

/**
 * Oracle SQL fragments for DASL searches. Each method appends to shared from, where and order by
 * buffers and pushes bind values in the same order as the "?" markers it writes, so the two must
 * stay in step.
 */
public class DaslSql extends com.bridelin.fileSystem.properties.sql.DaslSql {

	/**
	* method to add webdav property string where clause sql statements to the viz clause sql.
	* It will modify the from, where and order by clauses of the viz filter sql statement for the webdav (string) property request
	* @param StringBuffer p_from is the from clause
	* @param StringBuffer p_where is the where clause
	* @param StringBuffer p_orderBy is the order by clause
	* @param Vector p_whereBinds will be filled with the needed binds for the where clause
	* @param String p_value is the prop to search for
	* @param int p_operator is the operator 
	* @param boolean p_isCaseSensitive is the String to be compared case sensitive
	 * @param p_isDefined sometimes requires checking based on the type of the file (I.E. size requires
	 * 		checking for folder or file)
	* @param PropertyID p_propID is the property ID so that we can lookup columns if needed
	* @param boolean p_isNot will add the not sql where clause if set to true
	* @exception ParseException is thrown.
	* @exception InternalException is thrown.
	* @exception BadRequestException is thrown.
	 */  

	public  void webdavPropertyStringWhereSql(StringBuffer p_from, StringBuffer p_where, StringBuffer p_orderBy, Vector p_whereBinds, String p_value, int p_operator, boolean p_isCaseSensitive,
											  int p_isDefined, PropertyID p_propID, boolean p_isNot )
													throws ParseException, InternalException, BadRequestException {
		
		// NOT is written before the opening parenthesis so it negates the whole grouped condition,
		// including any file type test.
		if( p_isNot ) p_where.append(" NOT ");
		
		if (!p_isCaseSensitive) {
			// Case-insensitive matching upper-cases both the column and the bound value, so the
			// bind itself is left as given.
			p_where.append("(UPPER(" + columnLookupByPropertyID(p_propID) + ") ");
			p_where.append(operatorLookup(p_operator));
			p_where.append(" UPPER(?) ");
		} else {
			p_where.append("(" + columnLookupByPropertyID(p_propID) + " ");
			p_where.append(operatorLookup(p_operator));
			p_where.append(" ? ");

		}
		
		if( p_operator == 5 ) {
			p_where.append("ESCAPE '\\' ");
		}
		
		// 1 limits the match to type code 'F' and 2 to 'D'; any other value only closes the
		// parenthesis.
		if(p_isDefined == 1) {
			p_where.append("AND XF.FILE_TYPE_CODE = 'F') ");
		} else if (p_isDefined == 2) {
			p_where.append("AND XF.FILE_TYPE_CODE = 'D') ");
		} else {
			p_where.append(") ");
		}

		// Operator 5 takes a LIKE pattern, so the value is escaped; every other operator binds the
		// trimmed value as is. A null value throws NullPointerException on trim.
		if( p_operator == 5 ) {
			p_whereBinds.addElement(JDBCUtil.escapeDavLikeString(p_value.trim()));
		} else {
			p_whereBinds.addElement(p_value.trim());
		}
		
	}
	
	
	/**
	 * method to add webdav property string where clause sql statements to the viz clause sql.
	 * It will modify the from, where and order by clauses of the viz filter sql statement for the webdav (string) property request
	 * @param StringBuffer p_from is the from clause
	 * @param StringBuffer p_where is the where clause
	 * @param StringBuffer p_orderBy is the order by clause
	 * @param Vector p_whereBinds will be filled with the needed binds for the where clause
	 * @param String p_value is the prop to search for
	 * @param int p_operator is the operator 
	 * @param boolean p_isCaseSensitive is the String to be compared case sensitive
	 * @param p_isDefined sometimes requires checking based on the type of the file (I.E. size requires
	 * 		checking for folder or file)
	 * @param PropertyID p_propID is the property ID so that we can lookup columns if needed
	 * @param boolean p_isNot will add the not sql where clause if set to true
	 * @exception ParseException is thrown.
	 * @exception InternalException is thrown.
	 * @exception BadRequestException is thrown.
	 */  
	
	public  void webdavPropertyUtfStringWhereSql(StringBuffer p_from, StringBuffer p_where, StringBuffer p_orderBy, Vector p_whereBinds, String p_value, int p_operator, boolean p_isCaseSensitive,
		  int p_isDefined, PropertyID p_propID, boolean p_isNot )
			throws ParseException, InternalException, BadRequestException {
		
		if( p_isNot ) p_where.append(" NOT ");
		
		if (!p_isCaseSensitive) {
			p_where.append("(UPPER(" + columnLookupByPropertyID(p_propID) + ") ");
			p_where.append(operatorLookup(p_operator));
			p_where.append(" UPPER(?) ");
		} else {
			p_where.append("(" + columnLookupByPropertyID(p_propID) + " ");
			p_where.append(operatorLookup(p_operator));
			p_where.append(" ? ");
		}
		
		if( p_operator == 5 ) {
			// Operator 5 gets an explicit backslash ESCAPE character to match the escaping done on
			// the bound value below. The plain string variant above writes a non-national ESCAPE literal.
			p_where.append("ESCAPE N'\\' ");
		}
		
		if(p_isDefined == 1) {
			p_where.append("AND XF.FILE_TYPE_CODE = 'F') ");
		} else if (p_isDefined == 2) {
			p_where.append("AND XF.FILE_TYPE_CODE = 'D') ");
		} else {
			p_where.append(") ");
		}

		if( p_operator == 5 ) {
			// Unlike the plain string variant, the value is bound as a one-element String array,
			// which marks it for separate handling when bound; the same form is used for both
			// branches.
			String[] l_set = new String[] { JDBCUtil.escapeDavLikeString(p_value.trim()) };
			p_whereBinds.addElement(l_set);
		} else {
			String[] l_set = new String[] { p_value.trim() };
			p_whereBinds.addElement(l_set);
		}
	}

	
	/**
	 * method to add webdav property string order by clause sql statements to the viz clause sql.
	 * It will modify the from, where and order by clauses of the viz filter sql statement for the webdav (string) property request
	 * This is used only to put the principal.id in the orderBy clause.  To do so, a from clause has to be performed at the same time
	 * @param StringBuffer p_from is the from clause
	 * @param StringBuffer p_where is the where clause
	 * @param StringBuffer p_orderBy is the order by clause
	 * @param Vector p_whereBinds will be filled with the needed binds for the where clause
	 * @param boolean p_isCaseSensitive is the String to by compare case sensitive
	 * @param PropertyID p_propID is the property ID so that we can lookup columns if needed
	 * @param int p_sqlCounter is the integer used to keep the ending of the table alias unique.
	 * @exception ParseException is thrown.
	 * @exception InternalException is thrown.
	 * @exception BadRequestException is thrown.
	 */
	
	public void webdavPropertyPrincipalStringOrderBySql(StringBuffer p_from, StringBuffer p_where, StringBuffer p_orderBy, Vector p_whereBinds, 
														boolean p_isCaseSensitive, PropertyID p_propID, int p_sqlCounter)
	throws ParseException, InternalException, BadRequestException {
		
		// The lookup table alias is suffixed with p_sqlCounter, so each call needs a distinct
		// counter or the aliases in the from clause collide.
		p_from.append(", XYF_PRINCIPAL_LOOKUPS XPL");
		p_from.append(p_sqlCounter);
		// Begins with AND, so this assumes the where clause already has an earlier condition.
		p_where.append(" AND ");
		p_where.append(columnLookupByPropertyID(p_propID));
		p_where.append(" = XPL");
		p_where.append(p_sqlCounter);
		p_where.append(".INTERNAL_PRINCIPAL_ID ");
		// UPPER() for case-insensitive sorting
		if (! p_isCaseSensitive)
		{
			// Sorting is on the external principal id joined from the lookup table, not on the
			// stored internal id.
			p_orderBy.append(" UPPER(");
		}
		p_orderBy.append(" XPL");
		p_orderBy.append(p_sqlCounter);
		p_orderBy.append(".PRINCIPAL_ID");
		if (! p_isCaseSensitive)
		{
			p_orderBy.append(") ");
		}
	}


	/**
	 * method to add webdav property string where clause sql statements to the viz clause sql.
	 * It will modify the from, where and order by clauses of the viz filter sql statement 
	 * for the webdav (string) property request which looks at the principal id, not the 
	 * internal ID in the database
	 * @param StringBuffer p_from is the from clause
	 * @param StringBuffer p_where is the where clause
	 * @param StringBuffer p_orderBy is the order by clause
	 * @param Vector p_whereBinds will be filled with the needed binds for the where clause
	 * @param String p_value is the prop to search for
	 * @param int p_operator is the operator 
	 * @param p_isDefined sometimes requires checking based on the type of the file (I.E. size requires checking for folder or file)
	 * @param PropertyID p_propID is the property ID so that we can lookup columns if needed
	 * @param boolean p_isNot will add the not sql where clause if set to true
	 * @param int p_sqlCounter is needed so that the from clause tableNames are unique
	 * @exception ParseException is thrown.
	 * @exception InternalException is thrown.
	 * @exception BadRequestException is thrown.
	 */

	public  void webdavPropertyPrincipalStringWhereSql(StringBuffer p_from, StringBuffer p_where, StringBuffer p_orderBy, Vector p_whereBinds, String p_value, int p_operator, boolean p_isCaseSensitive,
													   int p_isDefined, PropertyID p_propID, boolean p_isNot, int p_sqlCounter )
															throws ParseException, InternalException, BadRequestException {

		// Uses the same counter-suffixed alias scheme as the order by variant; reusing a counter
		// in one query repeats the alias.
		p_from.append(", XYF_PRINCIPAL_LOOKUPS XPL");
		p_from.append(p_sqlCounter);
		
		p_where.append("(");
		p_where.append(columnLookupByPropertyID(p_propID));
		p_where.append(" = XPL"); 
		p_where.append(p_sqlCounter);
		// Principal ids are always compared upper-cased on the column side, whatever
		// p_isCaseSensitive says, and the bind is upper-cased in Java below to match.
		p_where.append(".INTERNAL_PRINCIPAL_ID AND ");
		if( p_isNot ) p_where.append(" NOT ");
		p_where.append("(UPPER(XPL");
		p_where.append(p_sqlCounter);
		p_where.append(".PRINCIPAL_ID)"); 
		p_where.append(operatorLookup(p_operator)); 
		p_where.append(" ? ");
		if( p_operator == 5 ) p_where.append("ESCAPE N'\\' ");

		if(p_isDefined == 1) {
			p_where.append("AND XF.FILE_TYPE_CODE = 'F') ");
		} else if (p_isDefined == 2) {
			p_where.append("AND XF.FILE_TYPE_CODE = 'D') ");
		} else {
			p_where.append(") ");
		}

		p_where.append(") ");

		if( p_operator == 5 )
		{
			// For LIKE, escaping runs before upper-casing, so any escape characters added must
			// survive toUpperCase unchanged.
			String[] l_principals = new String[] { JDBCUtil.escapeDavLikeString(p_value.trim()).toUpperCase() };
			p_whereBinds.addElement(l_principals);
		} else {
			String[] l_principals = new String[] { p_value.trim().toUpperCase() };
			p_whereBinds.addElement(l_principals);
		}
	}

	
	/**
	 * method to add webdav property date where clause sql statements to the viz clause sql.
	 * It will modify the from, where and order by clauses of the viz filter sql statement for the webdav (date) property request
	 * @param StringBuffer p_from is the from clause
	 * @param StringBuffer p_where is the where clause
	 * @param StringBuffer p_orderBy is the order by clause
	 * @param Vector p_whereBinds will be filled with the needed binds for the where clause
	 * @param String p_value is the prop to search for
	 * @param int p_operator is the operator
	 * @param PropertyID p_propID is the property ID so that we can lookup columns if needed
	 * @param boolean p_isNot will add the not sql where clause if set to true
	 * @exception ParseException is thrown.
	 * @exception InternalException is thrown.
	 * @exception BadRequestException is thrown.
	 */

	public  void webdavPropertyDateWhereSql(StringBuffer p_from, StringBuffer p_where, StringBuffer p_orderBy, Vector p_whereBinds, String p_value, int p_operator,
											PropertyID p_propID, boolean p_isCaseSensitive, boolean p_isNot )
												throws ParseException, InternalException, BadRequestException {

		if( p_isNot ) p_where.append(" NOT ");
		
		// LIKE on a date renders the column as text in the ISO 8601 form, such as
		// 2004-04-16T18:20:42Z, so the pattern matches that string form.
		if( p_operator == 5 ) {

			p_where.append("TO_CHAR(");
			p_where.append(columnLookupByPropertyID(p_propID));
			p_where.append(", 'YYYY-MM-DD\"T\"HH24:MI:SS\"Z\"') LIKE ? ESCAPE '\\' ");
			p_whereBinds.addElement(JDBCUtil.escapeDavLikeString(p_value.trim()));
		} else {
			p_where.append(columnLookupByPropertyID(p_propID) + " ");
			p_where.append(operatorLookup(p_operator));
			p_where.append(" ? ");
			try {
				// Other operators compare timestamps directly; a NumberFormatException from the
				// conversion is reported as a ParseException at offset 0.
				p_whereBinds.addElement(WebdavUtil.convertISO8601ToTimeStamp(p_value.trim()));
			} catch (NumberFormatException l_nfe) {
				throw new ParseException("DaslSql:20", 0);			
			}
		}
	}


	/**
	 * method to add eTag order by clause sql statements to the viz clause sql.
	 * It will modify the from, where and order by clauses of the viz filter sql statement for the webdav (eTag) property request
	 * @param StringBuffer p_from is the from clause
	 * @param StringBuffer p_where is the where clause
	 * @param StringBuffer p_orderBy is the order by clause
	 * @param Vector p_whereBinds will be filled with the needed binds for the where clause
	 * @exception ParseException is thrown.
	 */

	public  void eTagOrderBySql(StringBuffer p_from, StringBuffer p_where, StringBuffer p_orderBy, Vector p_whereBinds )
		throws ParseException {
		// Alias XFV33 is fixed, so this can be added once per query; the join picks only the row
		// of the latest version.
		p_from.append(", XYF_FILE_VERSIONS XFV33 ");
		// Starts with AND, so an earlier where condition must already exist.
		p_where.append("AND XF.FILE_ID = XFV33.FILE_ID AND XF.LATEST_VERSION = XFV33.VERSION ");
		p_orderBy.append(" XFV33.FILE_VERSION_ID ");
	}

	/**
	 * method to add eTag where clause sql statements to the viz clause sql.
	 * It will modify the from, where and order by clauses of the viz filter sql statement
	 * for the webdav (eTag) property request
	 * @param StringBuffer p_from is the from clause
	 * @param StringBuffer p_where is the where clause
	 * @param StringBuffer p_orderBy is the order by clause
	 * @param Vector p_whereBinds will be filled with the needed binds for the where clause
	 * @param String p_value is the prop to search for
	 * @param int p_operator is the operator
	 * @param boolean p_isNot will add the not sql where clause if set to true
	 * @exception ParseException is thrown.
	 * @exception BadRequestException is thrown.
	 */

	public  void eTagWhereSql(StringBuffer p_from, StringBuffer p_where, StringBuffer p_orderBy, Vector p_whereBinds, String p_value, int p_operator, boolean p_isCaseSensitive,
								   boolean p_isNot )
		throws ParseException, BadRequestException {
		// Alias XFV22 is fixed. Unlike the order by form, this join does not limit the match to
		// the latest version, so any version row can satisfy it.
		p_from.append(", XYF_FILE_VERSIONS XFV22 ");

		p_where.append("(XF.FILE_ID = XFV22.FILE_ID AND ");
		if( p_isNot ) p_where.append(" NOT ");
		p_where.append("(XFV22.FILE_VERSION_ID ");
		p_where.append(operatorLookup(p_operator));
		p_where.append(" ?");
		if( p_operator == 5 ) p_where.append(" ESCAPE '\\'");
		p_where.append(")) ");

		if( p_operator == 5 ) {
			p_whereBinds.addElement(JDBCUtil.escapeDavLikeString(p_value.trim()));
		} else {
			p_whereBinds.addElement(p_value.trim());
		}
	}

	/**
	 * method to add webdav property integer where clause sql statements to the viz clause sql.
	 * It will modify the from, where and order by clauses of the viz filter sql statement for the webdav (integer) property request
	 * @param StringBuffer p_from is the from clause
	 * @param StringBuffer p_where is the where clause
	 * @param StringBuffer p_orderBy is the order by clause
	 * @param Vector p_whereBinds will be filled with the needed binds for the where clause
	 * @param String p_value is the prop to search for
	 * @param int p_operator is the operator
	 * @param PropertyID p_propID is the property ID so that we can lookup columns if needed
	 * @param boolean p_isNot will add the not sql where clause if set to true
	 * @exception ParseException is thrown.
	 * @exception InternalException is thrown.
	 * @exception BadRequestException is thrown.
	 */

	public  void webdavPropertyIntWhereSql(StringBuffer p_from, StringBuffer p_where, StringBuffer p_orderBy, Vector p_whereBinds, String p_value, int p_operator, PropertyID p_propID,
										   int isDefined, boolean p_isCaseSensitive, boolean p_isNot )
			throws ParseException, InternalException, BadRequestException {
		if( p_isNot ) p_where.append(" NOT ");
		p_where.append("(");
			p_where.append(columnLookupByPropertyID(p_propID));
			p_where.append(" ");
			p_where.append(operatorLookup(p_operator));

			// The bind marker is written inside each branch so the closing parenthesis lands after
			// the file type test.
			if(isDefined == 1) {
				p_where.append(" ? AND XF.FILE_TYPE_CODE = 'F') ");
			} else if (isDefined == 2) {
				p_where.append(" ? AND XF.FILE_TYPE_CODE = 'D') ");
			} else {
				p_where.append(" ? ) ");
			}

			if( p_operator == 5 ) {
				p_whereBinds.addElement(JDBCUtil.escapeDavLikeString(p_value.trim()));
			} else {
			try {
					// Non-LIKE values must parse as an integer; "12" binds 12, while "12.5" or an
					// empty string raise ParseException at offset 0.
					p_whereBinds.addElement(new Integer(p_value.trim()));
				} catch (NumberFormatException l_nfe) {
					throw new ParseException("DaslSql:60", 0);				
				}
			}
		}

	/**
	 * method to add the version property where clause sql statements to the viz clause sql.
	 * It will modify the from, where and order by clauses of the viz filter sql statement for the version property
	 * @param StringBuffer p_from is the from clause
	 * @param StringBuffer p_where is the where clause
	 * @param StringBuffer p_orderBy is the order by clause
	 * @param Vector p_whereBinds will be filled with the needed binds for the where clause
	 * @param String p_value is the prop to search for
	 * @param int p_operator is the operator
	 * @param boolean p_isNot will add the not sql where clause if set to true
	 * @exception ParseException is thrown.
	 * @exception BadRequestException is thrown.
	 */


	public  void versionWhereSql(StringBuffer p_from, StringBuffer p_where, StringBuffer p_orderBy, Vector p_whereBinds, String p_value, int p_operator, boolean p_isCaseSensitive,
								 boolean p_isNot )
		throws ParseException, BadRequestException {
		// Alias XFV44 is fixed, so this can be added once per query; any version row of the file
		// can match.
		p_from.append(", XYF_FILE_VERSIONS XFV44 ");

		p_where.append("(XF.FILE_ID = XFV44.FILE_ID AND ");
		if( p_isNot ) p_where.append(" NOT ");
		p_where.append("(XFV44.VERSION ");
		p_where.append(operatorLookup(p_operator));
		p_where.append(" ?");
		if( p_operator == 5 ) p_where.append(" ESCAPE '\\'");
		p_where.append(")) ");

		if( p_operator == 5 ) {
			p_whereBinds.addElement(JDBCUtil.escapeDavLikeString(p_value.trim()));
		} else {
			p_whereBinds.addElement(p_value.trim());
		}
	}
	
		/**
	 * method to add webdav property directory only order by clause sql statements to the viz clause sql.
	 * It will modify the order by clause of the viz filter sql statement for the webdav 
	 * (directory only) property request
	 * @param StringBuffer p_from is the from clause
	 * @param StringBuffer p_where is the where clause
	 * @param StringBuffer p_orderBy is the order by clause
	 * @param boolean p_isCaseSensitive is the String to by compare case sensitive
	 * @param Vector p_whereBinds will be filled with the needed binds for the where clause
	 * @param PropertyID p_propID is the property ID so that we can lookup columns if needed
	 * @exception ParseException is thrown.
	 * @exception InternalException is thrown.
	 */


	public  void webdavPropertyDirectoryOnlyOrderBySql(StringBuffer p_from, StringBuffer p_where, StringBuffer p_orderBy, boolean p_isCaseSensitive, Vector p_whereBinds,
											PropertyID p_propID)
		throws ParseException, InternalException {

		// DECODE yields the column only for type code 'D' and NULL otherwise, so only those rows
		// get a sort key and the rest sort together.
		p_orderBy.append(" DECODE(XF.FILE_TYPE_CODE, 'D', "); 
		if (! p_isCaseSensitive)
		{
			p_orderBy.append(" UPPER(");
		}
		p_orderBy.append(columnLookupByPropertyID(p_propID));
 		if (! p_isCaseSensitive)
		{
			p_orderBy.append(") ");
		}
		p_orderBy.append(", NULL) ");
	}


	/**
	 * method to add viz clause sql statements to the webdav viz clause sql.
	 * It will modify the from and where clauses of the viz filter sql statement
	 * for the dead property "is defined" request
	 * @param StringBuffer p_from is the from clause
	 * @param StringBuffer p_where is the where clause
	 * @param Vector p_whereBinds will be filled with the needed binds for the where clause
	 * @param int p_propDefID is the definition ID so that we can lookup properties
	 * @param int p_sqlCounter is needed so that the from clause tableNames are unique
	 * @exception ParseException is thrown.
	 */


	public void deadPropertyIsDefinedSql(StringBuffer p_from, StringBuffer p_where, Vector p_whereBinds,  
										 int p_propDefID, int p_sqlCounter )
		throws ParseException {

		// Aliases are built as XFP plus the counter, so the counter must be unique among property
		// joins in one query.
		String l_xfp = "XFP" + p_sqlCounter;

		p_from.append(", XYF_FILE_PROPERTIES ");
		p_from.append(l_xfp);
		p_from.append(" ");

		// Unlike the other where methods this starts with no AND or NOT, so the caller supplies
		// the connector.
		p_where.append("(");
		p_where.append(l_xfp);
		// This bind is added right after its marker to keep the bind order in step with the
		// markers.
		p_where.append(".PROPERTY_DEFINITION_ID = ? ");
		p_whereBinds.addElement(new Integer(p_propDefID));

		p_where.append("AND ");
		p_where.append(l_xfp);
		p_where.append(".FILE_ID = XF.FILE_ID AND (");
		p_where.append(l_xfp);
		// Version number -1 appears to mark a property shared by all versions; the other match is
		// a property on the latest version only.
		p_where.append(".VERSION_NUMBER = -1 OR ");
		p_where.append(l_xfp);
		p_where.append(".VERSION_NUMBER = XF.LATEST_VERSION ) ) ");
	}
	

	/**
	 * method to add viz clause sql statements to the webdav viz clause sql.
	 * It will modify the from, where and order by clauses of the viz filter sql statement
	 * for the webdav orderby sql with dead property request
	 * @param StringBuffer p_from is the from clause
	 * @param StringBuffer p_where is the where clause
	 * @param Vector p_whereBinds will be filled with the needed binds for the where clause
	 * @param StringBuffer p_orderBy is the order by clause
	 * @param boolean p_isCaseSensitive is set to false to sort case-insensitively
	 * @param int p_propDefID is the definition ID so that we can lookup properties
	 * @param int p_sqlCounter is needed so that the from clause tableNames are unique
	 * @param int p_column is the column datatype of the property ID
	 * @exception ParseException is thrown.
	 */


	public void deadPropertyOrderBySql(StringBuffer p_from, StringBuffer p_where, Vector p_whereBinds, StringBuffer p_orderBy, boolean p_isCaseSensitive,
									   int p_propDefID, int p_sqlCounter, int p_column )
		throws ParseException {

		String l_xfp = "XFP" + p_sqlCounter;

		p_from.append(", XYF_FILE_PROPERTIES ");
		p_from.append(l_xfp);
		p_from.append(" ");

		// Starts with AND, so it assumes an earlier where condition. VALUE_POSITION = 1 keeps one
		// row per file so the join does not repeat files in the sort.
		p_where.append("AND (");
		p_where.append(l_xfp);
		p_where.append(".PROPERTY_DEFINITION_ID = ? AND ");
		p_whereBinds.addElement(new Integer(p_propDefID));
		p_where.append(l_xfp);
		p_where.append(".VALUE_POSITION = 1 AND ");

		p_where.append(l_xfp);
		p_where.append(".FILE_ID = XF.FILE_ID AND (");
		p_where.append(l_xfp);
		p_where.append(".VERSION_NUMBER = -1 OR ");
		p_where.append(l_xfp);
		p_where.append(".VERSION_NUMBER = XF.LATEST_VERSION ) ) ");

		if (!p_isCaseSensitive)
			p_orderBy.append(" UPPER(");
		p_orderBy.append(l_xfp);
		p_orderBy.append(getColumnName(p_column));
		if (!p_isCaseSensitive)
			p_orderBy.append(") ");
	}
	
	/**
	 * method to add viz clause sql statements to the webdav viz clause sql.
	 * It will modify the where clause of the viz filter sql statement
	 * for the webdav, general dead property request
	 * @param StringBuffer p_from is the from clause
	 * @param StringBuffer p_where is the where clause
	 * @param Vector p_whereBinds will be filled with the needed binds for the where clause
	 * @param String p_value is the prop to search for
	 * @param int p_operator is the operator 
	 * @param boolean p_isCaseSensitive is set to false to compare case-insensitively
	 * @param int p_propDef is the definition ID so that we can lookup properties
	 * @param int p_sqlCounter is needed so that the table aliases are unique
	 * @param int p_column is the column datatype of the property ID
	 * @param boolean p_isNot will add the not sql where clause if set to true
	 * @exception ParseException is thrown.
	 */


		public void deadPropertyWhereSql(StringBuffer p_from, StringBuffer p_where, Vector p_whereBinds,  String p_value, int p_operator, boolean p_isCaseSensitive, 
										 int p_propDef, int p_sqlCounter, int p_column, boolean p_isNot )
			throws ParseException, BadRequestException {

		String l_xfp = "XFP" + p_sqlCounter;

		// An EXISTS subquery is used, so a multi-valued property matches when any one value does,
		// without duplicating file rows.
		p_where.append("EXISTS (");
		p_where.append("SELECT 1 FROM XYF_FILE_PROPERTIES ");
		p_where.append(l_xfp);
		p_where.append(" WHERE ");

		p_where.append(l_xfp);
		p_where.append(".PROPERTY_DEFINITION_ID = ? AND ");
		
		StringBuffer l_prefix = new StringBuffer();
		StringBuffer l_suffix = new StringBuffer(" ");
		
		// NOT goes into the prefix handed to getWhereColumnName, so it applies inside the
		// subquery, not to the whole EXISTS.
		if( p_isNot ) l_prefix.append("NOT ");

		if (!p_isCaseSensitive) {
			l_prefix.append("UPPER(");
			l_suffix.append(") ");
		}
		
		// The property definition id must be bound before the value, since its marker comes
		// earlier in the text.
		p_whereBinds.addElement(new Integer(p_propDef));
		p_where.append(getWhereColumnName(l_xfp, p_column, l_prefix.toString(), l_suffix.toString()));

		p_where.append(operatorLookup(p_operator));

		if (!p_isCaseSensitive)
			p_where.append(" UPPER(");
		p_where.append(" ? ");
		if (!p_isCaseSensitive)
			p_where.append(")");

		// Column types 0 and 3 are the string columns; only those get the LIKE escape clause and a
		// String array bind.
		if( (p_column == 0 || p_column == 3) && p_operator == 5 ) {
			p_where.append(" ESCAPE N'\\' ");
		}
		
		if(p_column == 0 || p_column == 3 ) {
			String l_value = p_value;
			//do escaping of the like string	if necessary	
			if( p_operator == 5 ) {
				// Unlike the other methods, the string value is not trimmed here before binding.
				l_value = JDBCUtil.escapeDavLikeString(p_value);
			}
			// the string is bound as a one-element array
			p_whereBinds.addElement(new String[] { l_value });
		} else if (p_column == 1) {
			// Column type 1 binds a Long; a non-numeric value throws NumberFormatException, which
			// is not turned into a ParseException here.
			p_whereBinds.addElement(Long.valueOf(p_value));				
		} else {
			// Every other column type is treated as a date in ISO 8601 form.
			p_whereBinds.addElement(WebdavUtil.convertISO8601ToTimeStamp(p_value.trim()));
		}
	
		p_where.append(" AND ");
		p_where.append(l_xfp);
		p_where.append(".FILE_ID = XF.FILE_ID AND (");
		p_where.append(l_xfp);
		p_where.append(".VERSION_NUMBER = XF.LATEST_VERSION OR ");
		p_where.append(l_xfp);
		p_where.append(".VERSION_NUMBER = -1) ) ");
	}

	/**
	 * method to add viz clause sql statements to the webdav viz clause sql.
	 * It will modify the where clause of the viz filter sql statement
	 * for the webdav just an indexed property request
	 * @param StringBuffer p_from is the from clause
	 * @param StringBuffer p_where is the where clause
	 * @param Vector p_whereBinds will be filled with the needed binds for the where clause
	 * @param String p_value is the prop to search for
	 * @param int p_operator is the operator 
	 * @param boolean p_isCaseSensitive is set to false to compare case-insensitively
	 * @param int p_datatype is the datatype of the property
	 * @param int p_columnNumber is the column number of the indexed property
	 * @param boolean p_isNot will add the not sql where clause if set to true
	 * @exception ParseException is thrown.
	 */
	
	public void deadIndexedPropertyWhereSql(StringBuffer p_from, StringBuffer p_where, Vector p_whereBinds,  String p_value, int p_operator, boolean p_isCaseSensitive, 
									 int p_datatype, int p_columnNumber, boolean p_isNot )
	throws ParseException, BadRequestException {
	
		if( p_isNot ) p_where.append(" NOT ");
		
		if (!p_isCaseSensitive)
			p_where.append("UPPER(");
		p_where.append(" XFIP");
		// No join is added, so the query must already have an XFIP alias in its from clause.
		p_where.append(getColumnName(p_datatype, p_columnNumber));

		if (!p_isCaseSensitive) {
			p_where.append(") ");
		} else {
			p_where.append(" ");
		}

		p_where.append(operatorLookup(p_operator));

		if (!p_isCaseSensitive)
			p_where.append(" UPPER(");
		p_where.append(" ? ");
		if (!p_isCaseSensitive)
			p_where.append(")");

		// Datatype 9 is bound as a string array, with LIKE escaping only for operator 5; datatype
		// 3 binds a Long, and anything else a timestamp.
		if(p_datatype == 9 ) {
			
			String l_value = p_value;
			if( p_operator == 5 ) {
			p_where.append(" ESCAPE N'\\' ");
			l_value = JDBCUtil.escapeDavLikeString(p_value);				
			}
			
			p_whereBinds.addElement(new String[] {l_value});
		} else if (p_datatype == 3) {
			p_whereBinds.addElement(Long.valueOf(p_value));				
		} else {
			p_whereBinds.addElement(WebdavUtil.convertISO8601ToTimeStamp(p_value.trim()));
		}
	}
	
	protected static String operatorLookup(int p_operator)
	{
		return com.bridelin.fileSystem.properties.sql.DaslSql.operatorLookup( p_operator );
	}


	private static final String RCSVersion = ClassVersionCache.addClass("$Header: /usr/cvs/wfs42/com/bridelin/fileSystem/properties/sql/oracle/DaslSql.java,v 42.13 2004/09/24 04:45:16 devthree Exp $");
}
