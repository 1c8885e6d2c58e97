/*
 * String fragments for building an XML report: a UTF-16 XML declaration, opening and closing tag
 * pairs grouped by report section (request parameters, dataset headers and metadata, job logs,
 * signatures, versions, processes, columns), a few complete elements with fixed text, and some
 * plain label texts. The class checks no structure, so well-formed output depends on the caller
 * writing each opening tag, then its content, then the matching closing tag. Under the XML
 * standard, the declared UTF-16 encoding must match how the finished text is actually encoded, or
 * a parser will reject or misread it.
 */
package com.ralnoro.ibiomatics.p21.server.documenter;

/**
 * Holds only public static final String constants and no methods. Each is a compile-time constant,
 * so Java copies its value into every class that uses it; after a value changes, each user class
 * must be recompiled or it keeps emitting the old text.
 */
public class DocumenterConstants {
	

	//
	//  XML Element Definitions 
	//
	
	public static final String 	XML_ELEMENT_XML_FILE_HEADER			=	"<?xml version=\"1.0\" encoding=\"UTF-16\"?>";
	
	//
	//  Link elements: opening tags are left unclosed so that attributes can be appended
	//
	public static final String	XML_ELEMENT_OUTSIDE_LINK			=	"<outsideLink";
	/**
	 * The closing tag is complete, unlike its opening string. Between them the caller must write
	 * any attributes, then the closing bracket of the opening tag, then the content. For example,
	 * the opening string plus a="1", a closing bracket, the text go and then this tag yields an
	 * outsideLink element with attribute a set to 1 around go.
	 */
	public static final String	XML_ELEMENT_CLOSE_OUTSIDE_LINK		=	"</outsideLink>";

	public static final String	XML_ELEMENT_INSIDE_LINK				=	"<insideLink";						//	 <insideLink 
	public static final String	XML_ELEMENT_CLOSE_INSIDE_LINK		=	"</insideLink>";					//	 </insideLink >
	public static final String	XML_ELEMENT_INLINK					=	"<inLink";							//	<inLink
	public static final String	XML_ELEMENT_CLOSE_INLINK			=	"</inLink>";						//	</inLink >

	//
	//  Misc
	//
	public static final String	XML_ELEMENT_DEFINE_DOC				=	"<defineDoc>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_DOC		=	"</defineDoc>";
	
	/**
	 * Its closing partner, XML_ELEMENT_CLOSE_DEFINE_TITLE, is declared further down after the
	 * include-job-logs pair, not beside it.
	 */
	public static final String	XML_ELEMENT_DEFINE_TITLE			=	"<defineTitle>";
	
	/**
	 * The element written is defineParms, and the close constant leaves DEFINE out of its name.
	 * When tracing output, look partners up by element text rather than by constant name.
	 */
	public static final String	XML_ELEMENT_DEFINE_PARAMETERS		=	"<defineParms>";
	public static final String	XML_ELEMENT_CLOSE_PARAMETERS		=	"</defineParms>";

	public static final String	XML_ELEMENT_DEFINE_PARAMETERS_TITLE		=	"<parmsTableTitle>";
	public static final String	XML_ELEMENT_CLOSE_PARAMETERS_TITLE		=	"</parmsTableTitle>";

	/**
	 * Despite the XML_ELEMENT prefix this is plain text with no angle brackets. It is content to
	 * go between tags, not a tag, and written alone it would be bare character data.
	 */
	public static final String	XML_ELEMENT_DEFINE_PARAMETERS_TABLE_NAME =	"Documenter Request Parameters:";
	
	public static final String	XML_ELEMENT_DEFINE_SELECTEDENTITY	=	"<selectedEntity>";
	public static final String	XML_ELEMENT_CLOSE_SELECTEDENTITY	=	"</selectedEntity>";

	public static final String	XML_ELEMENT_DEFINE_ENTITYTYPE		=	"<entityType>";
	public static final String	XML_ELEMENT_CLOSE_ENTITYTYPE		=	"</entityType>";

	public static final String	XML_ELEMENT_DEFINE_REQUESTDT		=	"<requestDT>";
	public static final String	XML_ELEMENT_CLOSE_REQUESTDT			=	"</requestDT>";
	
	public static final String	XML_ELEMENT_DEFINE_REQUESTBY		=	"<requestBY>";
	public static final String	XML_ELEMENT_CLOSE_REQUESTBY			=	"</requestBY>";

	
	/**
	 * Values such as a request string go between a tag pair as raw text. Nothing here escapes
	 * them, so a value containing a less-than sign or an ampersand must be escaped before it is
	 * written, or the XML is no longer well-formed.
	 */
	public static final String	XML_ELEMENT_DEFINE_REQUESTSTRING		=	"<requestString>";
	public static final String	XML_ELEMENT_CLOSE_REQUESTSTRING			=	"</requestString>";

	public static final String	XML_ELEMENT_DEFINE_INCLUDE_DATATABLES		=	"<includeDataTables>";
	public static final String	XML_ELEMENT_CLOSE_INCLUDE_DATATABLES		=	"</includeDataTables>";

	public static final String	XML_ELEMENT_DEFINE_INCLUDE_JOBLOGS			=	"<includeJobLogs>";
	public static final String	XML_ELEMENT_CLOSE_INCLUDE_JOBLOGS			=	"</includeJobLogs>";

	public static final String	XML_ELEMENT_CLOSE_DEFINE_TITLE		=	"</defineTitle>";
	
	/******** header determine column labels ************************************************************************************/
	public static final String	XML_ELEMENT_DEFINE_HEADER_DATATABLE_COLUMNLABEL0		=	"<defineHeaderDatatableColumnLabel0>";
	/**
	 * Four numbered label pairs, 0 to 3. The number is part of the element name, so a fifth column
	 * would need a new pair of constants rather than a parameter.
	 */
	public static final String	XML_ELEMENT_CLOSE_DEFINE_HEADER_DATATABLE_COLUMNLABEL0	=	"</defineHeaderDatatableColumnLabel0>";
	public static final String	XML_ELEMENT_DEFINE_HEADER_DATATABLE_COLUMNLABEL1		=	"<defineHeaderDatatableColumnLabel1>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_HEADER_DATATABLE_COLUMNLABEL1	=	"</defineHeaderDatatableColumnLabel1>";
	public static final String	XML_ELEMENT_DEFINE_HEADER_DATATABLE_COLUMNLABEL2		=	"<defineHeaderDatatableColumnLabel2>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_HEADER_DATATABLE_COLUMNLABEL2	=	"</defineHeaderDatatableColumnLabel2>";
	public static final String	XML_ELEMENT_DEFINE_HEADER_DATATABLE_COLUMNLABEL3		=	"<defineHeaderDatatableColumnLabel3>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_HEADER_DATATABLE_COLUMNLABEL3	=	"</defineHeaderDatatableColumnLabel3>";
	

	/**
	 * Plain texts with no tags, four of them like the numbered label elements above. Nothing in
	 * this class ties a text to a number, so which text goes into which label is left to the
	 * caller.
	 */
	public static final String	XML_ELEMENT_DEFINE_COLUMNLABEL_DATA_TYPE				=	"Object type";
	public static final String	XML_ELEMENT_DEFINE_COLUMNLABEL_DATASET_NAME				=	"Name";
	public static final String	XML_ELEMENT_DEFINE_COLUMNLABEL_DATASET_DESC				=	"SDD Description";
	public static final String	XML_ELEMENT_DEFINE_COLUMNLABEL_DATASET_LOCATION			=	"Source Location";
	/**************** data dictionary: repeating datasets entry ************************************************************************************/
	//  <defineHeaderDatatableEntry    ></defineHeaderDatatableEntry
	public static final String	XML_ELEMENT_DEFINE_HEADER_DATATABLE_ENTRY		=	"<defineHeaderDatatableEntry";
	/**
	 * Like the link tags, the entry opening string above stops before its closing bracket, so the
	 * caller appends attributes and the bracket before any content. This closing tag is complete.
	 */
	public static final String	XML_ELEMENT_CLOSE_DEFINE_HEADER_DATATABLE_ENTRY	=	"</defineHeaderDatatableEntry>";
	
	//  <defineHeaderDatasetDesc   ></defineHeaderDatasetDesc
	public static final String	XML_ELEMENT_DEFINE_HEADER_DATASETDESC			=	"<defineHeaderDatasetDesc>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_HEADER_DATASETDESC		=	"</defineHeaderDatasetDesc>";

	//  <defineHeaderEntityType   ></defineHeaderEntityType
	public static final String	XML_ELEMENT_DEFINE_HEADER_ENTITYTYPE			=	"<defineHeaderEntityType>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_HEADER_ENTITYTYPE		=	"</defineHeaderEntityType>";

	//  <defineHeaderEntityName  ></defineHeaderEntityName
	public static final String	XML_ELEMENT_DEFINE_HEADER_ENTITYNAME			=	"<defineHeaderEntityName>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_HEADER_ENTITYNAME		=	"</defineHeaderEntityName>";

	
	//<defineDataMetadataTable			    	  					></defineDataMetadataTable>
	public static final String	XML_ELEMENT_DEFINE_DATA_METADATATABLE					=	"<defineDataMetadataTable";
	/**
	 * The metadata table opening string above is open-ended in the same way and must be finished
	 * by the caller before its content.
	 */
	public static final String	XML_ELEMENT_CLOSE_DEFINE_DATA_METADATATABLE				=	"</defineDataMetadataTable>";
	public static final String  XML_ELEMENT_DEFINE_METADATATABLE_TITLE					=   "<metadataTableTitle>";
	public static final String  XML_ELEMENT_CLOSE_DEFINE_METADATATABLE_TITLE			=   "</metadataTableTitle>";
	
	public static final String	XML_ELEMENT_DEFINE_DATATABLE_LABEL						=	"<datatableLabel>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_DATATABLE_LABEL				=	"</datatableLabel>";
	
	public static final String	XML_ELEMENT_DEFINE_DATATABLE_CREATED					=	"<datatableCreated>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_DATATABLE_CREATED				=	"</datatableCreated>";

	public static final String	XML_ELEMENT_DEFINE_DATATABLE_MODIFIED					=	"<datatableModified>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_DATATABLE_MODIFIED				=	"</datatableModified>";
	
	public static final String	XML_ELEMENT_DEFINE_DATATABLE_OWNER						=	"<datatableOwner>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_DATATABLE_OWNER				=	"</datatableOwner>";

	/**
	 * An error text goes into datatableError like any other value and needs the same escaping
	 * first.
	 */
	public static final String	XML_ELEMENT_DEFINE_DATATABLE_ERROR						=	"<datatableError>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_DATATABLE_ERROR				=	"</datatableError>";

	public static final String	XML_ELEMENT_DEFINE_DATATABLE_LOCATION					=	"<datatableLocation>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_DATATABLE_LOCATION				=	"</datatableLocation>";

	public static final String	XML_ELEMENT_DEFINE_DATATABLE_SASVERSION					=	"<datatableSASVersion>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_DATATABLE_SASVERSION			=	"</datatableSASVersion>";

	public static final String	XML_ELEMENT_DEFINE_DATATABLE_ROWS						=	"<datatableRows>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_DATATABLE_ROWS					=	"</datatableRows>";

	public static final String	XML_ELEMENT_DEFINE_DATATABLE_COLS						=	"<datatableCols>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_DATATABLE_COLS					=	"</datatableCols>";

	
	//
	//  JOB LOG ELEMENT DEFINITIONS
	//
	public static final String	XML_ELEMENT_DEFINE_JOBLOG_METADATATABLE					=	"<defineJobLogMetadataTable";
	/**
	 * The job log metadata table opening string is open-ended like the dataset one, so both tables
	 * can carry attributes on their opening tag.
	 */
	public static final String	XML_ELEMENT_CLOSE_DEFINE_JOBLOG_METADATATABLE			=	"</defineJobLogMetadataTable>";

	public static final String	XML_ELEMENT_DEFINE_JOBLOG_CREATED						=	"<jobLogCreated>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_JOBLOG_CREATED					=	"</jobLogCreated>";

	public static final String	XML_ELEMENT_DEFINE_JOBLOG_MODIFIED						=	"<jobLogModified>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_JOBLOG_MODIFIED				=	"</jobLogModified>";
	
	public static final String	XML_ELEMENT_DEFINE_JOBLOG_OWNER							=	"<jobLogOwner>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_JOBLOG_OWNER					=	"</jobLogOwner>";

	public static final String	XML_ELEMENT_DEFINE_JOBLOG_LOCATION						=	"<jobLogLocation>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_JOBLOG_LOCATION				=	"</jobLogLocation>";

	/**************** job log entry ************************************************************************************/
	//  <defineHeaderJobLogEntry   ></defineHeaderJobLogEntry
	public static final String	XML_ELEMENT_DEFINE_HEADER_JOBLOG_ENTRY					=	"<defineHeaderJobLogEntry";
	/**
	 * The job log entry opening string above also lacks its closing bracket; this closing tag is
	 * complete.
	 */
	public static final String	XML_ELEMENT_CLOSE_DEFINE_HEADER_JOBLOG_ENTRY			=	"</defineHeaderJobLogEntry>";
	
	//  <defineHeaderJobLogDesc    ></defineHeaderJobLogDesc
	public static final String	XML_ELEMENT_DEFINE_HEADER_JOBLOGDESC					=	"<defineHeaderJobLogDesc>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_HEADER_JOBLOGDESC				=	"</defineHeaderJobLogDesc>";
	
	public static final String	XML_ELEMENT_DEFINE_JOBLOG								=	"<jobLog>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_JOBLOG							=	"</jobLog>";

	public static final String	XML_ELEMENT_DEFINE_JOBLOGTASK							=	"<jobLogTask>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_JOBLOGTASK						=	"</jobLogTask>";

	public static final String	XML_ELEMENT_DEFINE_JOBLOGTASK_TITLE						=	"<jobLogTaskTitle>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_JOBLOGTASK_TITLE				=	"</jobLogTaskTitle>";
	
	public static final String	XML_ELEMENT_DEFINE_JOBLOGCDV							=	"<jobLogCDV>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_JOBLOGCDV						=	"</jobLogCDV>";

	public static final String	XML_ELEMENT_DEFINE_JOBLOGCDV_TITLE						=	"<jobLogCDVTitle>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_JOBLOGCDV_TITLE				=	"</jobLogCDVTitle>";

	public static final String	XML_ELEMENT_DEFINE_JOBLOGCDV_STUDY						=	"<jobLogCDVStudy>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_JOBLOGCDV_STUDY				=	"</jobLogCDVStudy>";

	public static final String	XML_ELEMENT_DEFINE_JOBLOGCDV_STUDYLABEL					=	"<jobLogCDVStudyLabel>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_JOBLOGCDV_STUDYLABEL			=	"</jobLogCDVStudyLabel>";

	/**
	 * The constant is named JOBLOGFILE_CDVDOMAIN, but the element it writes is jobLogCDVDomain,
	 * which matches the jobLogCDV names above rather than the jobLogFile ones.
	 */
	public static final String	XML_ELEMENT_DEFINE_JOBLOGFILE_CDVDOMAIN					=	"<jobLogCDVDomain>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_JOBLOGFILE_CDVDOMAIN			=	"</jobLogCDVDomain>";
		
	public static final String	XML_ELEMENT_DEFINE_CODED_MESSAGES						=	"<codedMessages>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_CODED_MESSAGES					=	"</codedMessages>";
	
	public static final String	XML_ELEMENT_DEFINE_CODED_MESSAGE_LABEL				=	"<codedMessageLabel>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_CODED_MESSAGE_LABEL			=	"</codedMessageLabel>";

	/**  job log objects   ********************************************************************/
	public static final String	XML_ELEMENT_DEFINE_JOBLOGINPUTFILE					=	"<jobLogInputFile>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_JOBLOGINPUTFILE			=	"</jobLogInputFile>";
	
	public static final String	XML_ELEMENT_DEFINE_JOBLOGOUTPUTFILE					=	"<jobLogOutputFile>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_JOBLOGOUTPUTFILE			=	"</jobLogOutputFile>";
	
	public static final String	XML_ELEMENT_DEFINE_JOBLOGSYSTEMFILE					=	"<jobLogSystemFile>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_JOBLOGSYSTEMFILE			=	"</jobLogSystemFile>";

	public static final String	XML_ELEMENT_DEFINE_JOBLOGINPUTFILE_LABEL				=	"<jobLogInputFileLabel>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_JOBLOGINPUTFILE_LABEL			=	"</jobLogInputFileLabel>";
	
	public static final String	XML_ELEMENT_DEFINE_JOBLOGOUTPUTFILE_LABEL			=	"<jobLogOutputFileLabel>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_JOBLOGOUTPUTFILE_LABEL		=	"</jobLogOutputFileLabel>";
	
	public static final String	XML_ELEMENT_DEFINE_JOBLOGSYSTEMFILE_LABEL			=	"<jobLogSystemFileLabel>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_JOBLOGSYSTEMFILE_LABEL		=	"</jobLogSystemFileLabel>";

	public static final String	XML_ELEMENT_DEFINE_JOBLOGSYSTEMFILE_TYPE			=	"<jobLogSystemFileType>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_JOBLOGSYSTEMFILE_TYPE		=	"</jobLogSystemFileType>";

	/**
	 * These created, modified, owner and location pairs repeat for job log files what the jobLog
	 * pairs above give job logs. They use distinct element names (jobLogFile versus jobLog), so
	 * the two must not be swapped.
	 */
	public static final String	XML_ELEMENT_DEFINE_JOBLOGFILE_CREATED					=	"<jobLogFileCreated>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_JOBLOGFILE_CREATED				=	"</jobLogFileCreated>";

	public static final String	XML_ELEMENT_DEFINE_JOBLOGFILE_MODIFIED					=	"<jobLogFileModified>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_JOBLOGFILE_MODIFIED			=	"</jobLogFileModified>";
	
	public static final String	XML_ELEMENT_DEFINE_JOBLOGFILE_OWNER						=	"<jobLogFileOwner>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_JOBLOGFILE_OWNER				=	"</jobLogFileOwner>";

	public static final String	XML_ELEMENT_DEFINE_JOBLOGFILE_LOCATION					=	"<jobLogFileLocation>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_JOBLOGFILE_LOCATION			=	"</jobLogFileLocation>";

	
	
	//
	//  SIGNATURE ELEMENT DEFINITIONS
	//
	public static final String	XML_ELEMENT_DEFINE_SIGNATURE_INFORMATION			=	"<signatureInformation>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_SIGNATURE_INFORMATION		=	"</signatureInformation>";

	public static final String	XML_ELEMENT_DEFINE_SIGNATURE							=	"<signature>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_SIGNATURE						=	"</signature>";
	
	public static final String	XML_ELEMENT_DEFINE_SIGNATURE_DESC					=	"<signatureDescription>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_SIGNATURE_DESC				=	"</signatureDescription>";

	public static final String	XML_ELEMENT_DEFINE_SIGNATURE_VERSION				=	"<signatureVersion>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_SIGNATURE_VERSION			=	"</signatureVersion>";
	
	public static final String	XML_ELEMENT_DEFINE_SIGNATURE_USER					=	"<signatureUser>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_SIGNATURE_USER			=	"</signatureUser>";

	/**
	 * The constant is named DATE_TIME, but the element written is signatureDateStamp.
	 */
	public static final String	XML_ELEMENT_DEFINE_SIGNATURE_DATE_TIME				=	"<signatureDateStamp>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_SIGNATURE_DATE_TIME		=	"</signatureDateStamp>";
	
	public static final String	XML_ELEMENT_DEFINE_SIGNATURE_REASON					=	"<signatureReason>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_SIGNATURE_REASON			=	"</signatureReason>";

	/**
	 * A complete element with its text built in and no close constant. It is written in one piece,
	 * and because it already ends with its own closing tag, no closing tag may follow it.
	 */
	public static final String	XML_ELEMENT_DEFINE_NOT_SIGNED						=	"<noSignature>No signatures</noSignature>";

	//
	//  VERSION ELEMENTS
	//
	public static final String	XML_ELEMENT_DEFINE_VERSIONINFO						=	"<versionInformation>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_VERSIONINFO				=	"</versionInformation>";

	public static final String	XML_ELEMENT_DEFINE_ISVERSIONED					=	"<isVersioned>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_ISVERSIONED				=	"</isVersioned>";

	public static final String	XML_ELEMENT_DEFINE_LATESTVERSION					=	"<latestVersion>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_LATESTVERSION				=	"</latestVersion>";

	//
	//  IBIO PROCESS ELEMENTS  
	//
	public static final String	XML_ELEMENT_DEFINE_PROCESS_CREATED					=	"<processCreated>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_PROCESS_CREATED				=	"</processCreated>";

	public static final String	XML_ELEMENT_DEFINE_PROCESS_MODIFIED				=	"<processModified>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_PROCESS_MODIFIED			=	"</processModified>";

	public static final String	XML_ELEMENT_DEFINE_PROCESS_OWNER					=	"<processOwner>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_PROCESS_OWNER				=	"</processOwner>";

	public static final String	XML_ELEMENT_DEFINE_PROCESS_LOCATION					=	"<processLocation>";
	public static final String	XML_ELEMENT_CLOSE_DEFINE_PROCESS_LOCATION			=	"</processLocation>";

	/**
	 * The no-inputs and inputs variants are both complete processInputsLabel elements that differ
	 * only in their text. A reader of the XML sees the same element name whichever one is written.
	 */
	public static final String	XML_ELEMENT_DEFINE_PROCESS_NO_INPUTS_LABEL			=	"<processInputsLabel>No inputs found for this process</processInputsLabel>";
	public static final String	XML_ELEMENT_DEFINE_PROCESS_INPUTS_LABEL				=	"<processInputsLabel>Inputs:</processInputsLabel>";
	
	/*** process input and output links *****/
	public static final String	XML_ELEMENT_PROCESS_INPUT_LINK						=	"<processInputLink";
	/**
	 * Process input, output, code, log and listing links all follow the link pattern: an opening
	 * string without its closing bracket, to which the caller adds attributes, and a complete
	 * closing tag.
	 */
	public static final String	XML_ELEMENT_CLOSE_PROCESS_INPUT_LINK				=	"</processInputLink>";

	
	/**
	 * The same two-variant pattern as the inputs labels, under the processOutputsLabel element.
	 */
	public static final String	XML_ELEMENT_DEFINE_PROCESS_NO_OUTPUTS_LABEL		=	"<processOutputsLabel>No outputs found for this process</processOutputsLabel>";
	public static final String	XML_ELEMENT_DEFINE_PROCESS_OUTPUTS_LABEL			=	"<processOutputsLabel>Outputs:</processOutputsLabel>";
	
	public static final String	XML_ELEMENT_PROCESS_OUTPUT_LINK						=	"<processOutputLink";
	public static final String	XML_ELEMENT_CLOSE_PROCESS_OUTPUT_LINK				=	"</processOutputLink>";

	/*** process code, log and listing links *****/
	public static final String	XML_ELEMENT_PROCESS_CODE_LINK						=	"<processCodeLink";
	public static final String	XML_ELEMENT_CLOSE_PROCESS_CODE_LINK					=	"</processCodeLink>";

	public static final String	XML_ELEMENT_PROCESS_LOG_LINK						=	"<processLogLink";
	public static final String	XML_ELEMENT_CLOSE_PROCESS_LOG_LINK					=	"</processLogLink>";

	public static final String	XML_ELEMENT_PROCESS_LST_LINK						=	"<processLstLink";
	public static final String	XML_ELEMENT_CLOSE_PROCESS_LST_LINK					=	"</processLstLink>";

	//
// COLUMN ELEMENTS
//
public static final String	XML_ELEMENT_DEFINE_COLUMNS							=	"<columns>";
public static final String	XML_ELEMENT_CLOSE_DEFINE_COLUMNS					=	"</columns>";

public static final String	XML_ELEMENT_DEFINE_COLUMN							=	"<column>";
public static final String	XML_ELEMENT_CLOSE_DEFINE_COLUMN						=	"</column>";

/**
 * From here the column-detail pairs drop DEFINE from both names (XML_ELEMENT_COLUMN_NAME,
 * XML_ELEMENT_CLOSE_COLUMN_NAME), while the columns and column pairs keep it.
 */
public static final String	XML_ELEMENT_COLUMN_NAME								=	"<columnName>";
public static final String	XML_ELEMENT_CLOSE_COLUMN_NAME						=	"</columnName>";

public static final String	XML_ELEMENT_COLUMN_LABEL							=	"<columnLabel>";
public static final String	XML_ELEMENT_CLOSE_COLUMN_LABEL						=	"</columnLabel>";

public static final String	XML_ELEMENT_COLUMN_TYPE								=	"<columnType>";
public static final String	XML_ELEMENT_CLOSE_COLUMN_TYPE						=	"</columnType>";

public static final String	XML_ELEMENT_COLUMN_LENGTH							=	"<columnLength>";
public static final String	XML_ELEMENT_CLOSE_COLUMN_LENGTH						=	"</columnLength>";

/**
 * columnInformat and columnFormat are distinct elements. Swapping these constants would quietly
 * put each value under the other name, since nothing checks which is which.
 */
public static final String	XML_ELEMENT_COLUMN_INFORMAT							=	"<columnInformat>";
public static final String	XML_ELEMENT_CLOSE_COLUMN_INFORMAT					=	"</columnInformat>";

public static final String	XML_ELEMENT_COLUMN_FORMAT							=	"<columnFormat>";
public static final String	XML_ELEMENT_CLOSE_COLUMN_FORMAT						=	"</columnFormat>";

}
