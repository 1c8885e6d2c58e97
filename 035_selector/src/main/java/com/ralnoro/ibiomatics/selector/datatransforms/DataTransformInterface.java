package com.ralnoro.ibiomatics.selector.datatransforms;

import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.sassession.serializable.DomainView;
import com.ralnoro.ibiomatics.selector.sassession.serializable.TableView;

import java.util.HashSet;
import java.util.Hashtable;

import org.jdom.Element;

/************************************************************************************************************************
** This is the primary interface for the data transform methods including the construction of the data transform view.
**
**/
public interface DataTransformInterface {

	// options

	/**
	** Set any options that will be needed by the datatransform.
	*/
	public void setOptions(String[][] options);

	/**
	** Return every option.
	*/
	public Hashtable getTransformOptions();

	/**
	** Return the option for this name.
	*/
	public String getTransformOption(String optionName);


	// pointer viewing

	/**
	** Create a new view.
	*/
	public TableView getNewView();

	/**
	** Close current view.
	*/
	public HashSet closeTable(TableView tbv) throws Exception;


	// import/export

	/**
	** Go through proper steps to open tableview and get datafiles.
	*/
	public FileInfo[] getDataFileInfos(Element viewRoot) throws Exception;

	/**
	** Initialize a full TableView using the passed FileInfos data files.
	*/
	public CodedMessageReturnValue initializeTable(FileInfo[] files, FileInfo[] cats) throws Exception;

	/**
	** Initialize a full TableView using the passed TableViewDoc.
	*/
	public CodedMessageReturnValue initializeTable(Element viewRoot) throws Exception;

	/**
	** Initialize a full TableView using the passed FileInfos data files.
	*/
	public CodedMessageReturnValue initializeTable(String clientID, FileInfo[] files, FileInfo[] cats) throws Exception;

	/**
	** Initialize a full TableView using the passed TableViewDoc.
	*/
	public CodedMessageReturnValue initializeTable(String clientID, Element viewRoot) throws Exception;

	/**
	** Whether this transform uses DE metadata.
	*/
	public boolean usesDEMetadata();

	/**
	** Return existing keys of the passed keyType for a dataview.
	*/
	public String[] getKeys(String ds, String keyType) throws Exception;

	/**
	** Return result from the query.
	*/
	public String[][] getSelectorData(String ds) throws Exception;


	// domains

	/**
	** Construct domain query objects.
	*/
	public String[][] buildColumns(String ds, String[] columns);

	/**
	** Construct a plain domain query object.
	*/
	public String buildDomainQueries(String ds, String domDS, String domCVDS, String[][] domQueries);

	/**
	** Get mnemonic data for the list of columns passed.
	*/
	public Hashtable getMnemonicData(String[] columns);

	/**
	** Dependent Columns
	*/
	public String[] getDependentColumns(String ds, String colName) throws Exception;

	/**
	** Resolve specified domainID.
	*/
	public String resolveDomainID(String domain) throws Exception;

	/**
	** Retrieve the label for the specified domainID.
	*/
	public String getDomainLabel(String domainID) throws Exception;

	/**
	** Get table domains.
	*/
	public String[][] getDomains(String ds) throws Exception;

	/**
	** Start the DomainView.
	*/
	public DomainView startDomainView(TableView tbv, String domainID) throws Exception;

	/**
	** Get the metadata for this table.
	*/
	public String[][] getSourceColumnMetadata(String ds, String selectionID, String domainID) throws Exception;


	// domain definition (TableDef)

	/**
	** Setup the DD for the specified domain.
	*/
	public void setupDD(String ds, String deID, String frameID, String type, String[] rows, String colName, String value) throws Exception;

	/**
	** Return the available domains for the current view.
	*/
	public String[][] getDDrowDomains(String ds, String deID, String frameID, String rowNum) throws Exception;

	/**
	** Return the list of columns which are selectable for the specified domainID.
	*/
	public String[] getDDrowSelectors(String ds, String deID, String frameID, String rowNum, String domainID) throws Exception;

	/**
	** Return the row data for the specified domainID.
	*/
	public String[][] getDDrowData(String ds, String deID, String frameID, String rowNum, String domainID, boolean useLabel) throws Exception;

	/**
	** Return the name of the dataset for the specified domain.
	*/
	public String getDDdataset(String ds, String deID, String frameID, String rowNum, String domainID, String outDS, boolean replace) throws Exception;

	/**
	** Close the domain definition.
	*/
	public void closeDD(String ds, String deID, String frameID) throws Exception;

	/**
	** Replace keys in the column list.
	*/
	public String[] replaceKeys(String ds, String[] colList) throws Exception;


	// TableViewHandlerInterface

	/**
	** Get the file extention that this transform uses.
	*/
	public String getFileExtension();

	/**
	** Get the name of this transform.
	*/
	public String getTransformID();

	/**
	** Get the name of the tag which will be added to the exported tableview XML.
	*/
	public String getTagName();

	/**
	** Get the data Element which will be imported.
	*/
	public Element getSourceDataElement(TableView tdf) throws Exception;

	/**
	** Initialize the viewed columns from the view element.
	*/
	public Hashtable initializeViewedColumns(Element viewEl, TableView tbv);
}
