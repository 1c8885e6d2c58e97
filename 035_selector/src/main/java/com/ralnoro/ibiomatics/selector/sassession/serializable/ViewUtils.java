/*
 * Serializes the state of a table view into JDOM XML elements for a session. createViewRootElement
 * picks the root tag by view kind, may attach the contributing-file data, and then attaches the
 * view element. getViewElement writes, in fixed order, the viewed source columns, held columns, CV
 * columns, display, sort, filter and, for clinical views, one nested view per domain by calling
 * itself. getExpnArray and string2DArrayToElement flatten string tables into indexed cell
 * elements.
 */
package com.ralnoro.ibiomatics.selector.sassession.serializable;

import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfoUtils;

import java.rmi.server.UID;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.jdom.Element;

public class ViewUtils {
    
    /**
     * Returns null when tbv or its transform ID is null. Otherwise a ClinicalDataView gets a
     * clinicaldataview root and any other view a tableview root. The data element is added before
     * the view element, so data precedes the view in the output.
     */
    public static Element createViewRootElement(TableView tbv,
    	boolean incData, String sessionID) {
	Element root = null;
	String transformID = null;
	if (tbv != null) {
	    transformID = tbv.getTransformID();
	    if (transformID != null) {
		// the data element is only output when incData is true
		Element tableEl = null;
		if (tbv instanceof ClinicalDataView) {
		    root = new Element("clinicaldataview");
		    if (incData) tableEl = getCDVDataElement(tbv);
		} else {
		    root = new Element("tableview");
		    if (incData) tableEl = getTableViewDataElement(tbv);
		}
	    	root.setAttribute("sddversion", "3.4");
	    	root.setAttribute("transform", transformID);
		if (tableEl != null) {
		    root.addContent(tableEl);
		}
	    	Element viewEl = getViewElement(tbv, sessionID);
	    	if (viewEl != null) root.addContent(viewEl);
	    }
	}
	return root;
    }
    
    /**
     * Returns null only when the file array is null; an empty array still yields an empty
     * tabledef. A single file is nested directly, while several are wrapped in one append element
     * in array order.
     */
    public static Element getTableViewDataElement(TableView tbv) {
	Element tableEl = null;
	FileInfo[] files = tbv.getContributingFiles();
	if (files != null) {
    	    tableEl = new Element("tabledef");
    	    if (files.length == 1) {
    		tableEl.addContent(
			FileInfoUtils.fileInfoToElement(files[0]));
	    } else if (files.length > 1) {
    		Element filesEl = new Element("append");
    		for (int i = 0; i < files.length; i++) {
    		    filesEl.addContent(
			FileInfoUtils.fileInfoToElement(files[i]));
		}
		tableEl.addContent(filesEl);
	    }
	}
	return tableEl;
    }
    
    /**
     * Unlike getTableViewDataElement, an empty array returns null here, and each file becomes a
     * direct child of studies with no append wrapper.
     */
    public static Element getCDVDataElement(TableView cdv) {
	Element tableEl = null;
	FileInfo[] files = cdv.getContributingFiles();
	if (files != null && files.length > 0) {
	    tableEl = new Element("studies");
	    for (int i = 0; i < files.length; i++) {
		tableEl.addContent(FileInfoUtils.fileInfoToElement(files[i]));
	    }
	}
	return tableEl;
    }
    
    public static Element getViewElement(TableView tbv,
    	String sessionID) {
	if (tbv == null) return null;
	
	Element viewEl = new Element("view");
	viewEl.setAttribute("sessionid", sessionID);
	// A fresh UID is generated on every call, so serializing the same view twice produces
	// different viewid values.
	viewEl.setAttribute("viewid", new UID().toString());
	
	// if this is a cdv then cast
	ClinicalDataView cdv = null;
	if (tbv instanceof ClinicalDataView)
	    cdv = (ClinicalDataView)tbv;

	ArrayList viewedColumns = tbv.getViewedColumns();
	if (viewedColumns != null && viewedColumns.size() > 0) {
	    Element scEl = new Element("sourcecolumns");
	    for (int i = 0; i < viewedColumns.size(); i++) {
	    	Element colEl = new Element("column");
		// Each entry is read as a String[] with the name at index 0 and the type at 1. Hidden
		// columns also read indexes 2 and 3, and vartype is read only when the array has more than
		// four entries.
		String[] colAttrs = (String[])viewedColumns.get(i);
		String colType = colAttrs[1];
		colEl.setAttribute("name", colAttrs[0]);
		// The type must be exactly one character among D, T and H; the length check also keeps an
		// empty type out. Any other type still emits a column element, but it carries only its
		// name.
		if (colType != null
		    && colType.length() == 1
		    && "DTH".indexOf(colType) > -1) {
		    
		    // only D, T and H columns get their type recorded
	            colEl.setAttribute("type", colType);
		    
		    // get the variable type if exists
		    if (colAttrs.length > 4) {
			String varType = colAttrs[4];
			if (varType != null)
			    colEl.setAttribute("vartype", colAttrs[4]);
		    }

		    if (colType.equals("H")) {
		    	// for Hidden columns save domainid and filter
			colEl.setAttribute("domainid", colAttrs[2]);
			colEl.setAttribute("domainfilter", colAttrs[3]);
		    } else if (colType.equals("T") && cdv != null) {
			// if field type is transform then save the xfor def
			Hashtable h = cdv.getTransformDefinition(colAttrs[0]);
			if (h != null && h.size() > 0) {
			    Element defEl = new Element("definition");
			    Iterator keys = h.keySet().iterator();
			    while (keys.hasNext()) {
				Element compEl = new Element("defattr");
				String key = (String)keys.next();
				compEl.setAttribute("key", key);
				compEl.setAttribute("value", (String)h.get(key));
				defEl.addContent(compEl);
			    }
			    colEl.addContent(defEl);
			}
		    }
		}
	        scEl.addContent(colEl);
	    }
	    viewEl.addContent(scEl);
	}
	
	String[] heldColumns = tbv.getHeldColumns(false);
	if (heldColumns != null && heldColumns.length > 0) {
	    Element holdEl = new Element("hold");
	    for (int i = 0; i < heldColumns.length; i++) {
	        Element sortCol = new Element("column");
	    	sortCol.setAttribute("name", heldColumns[i]);
		holdEl.addContent(sortCol);
	    }
	    viewEl.addContent(holdEl);
	}
	
	// Each entry is a Hashtable whose column, type, id and data keys are read unconditionally;
	// label, from and gtype are optional depending on the type.
	ArrayList allCVs = tbv.getAllCVSequence();
	if (allCVs != null && allCVs.size() > 0) {
	    Element allcvEl = new Element("allcvcolumns");
	    for (int i = 0; i < allCVs.size(); i++) {
		Hashtable h = (Hashtable)allCVs.get(i);
		String colType = (String)h.get("type");
		String[][] cvData = (String[][])h.get("data");
		// E and F columns have each data row collapsed to two columns by getExpnArray before
		// writing, so extra tokens end up tab-joined in the second column.
		if ("EF".indexOf(colType) > -1)
		    cvData = getExpnArray(cvData);
		
		Element cvEl = new Element("cvcolumn");
		cvEl.setAttribute("name", (String)h.get("column"));
		cvEl.setAttribute("type", colType);
		cvEl.setAttribute("id", (String)h.get("id"));
		String label = (String)h.get("label");
		if (label != null)
		    cvEl.setAttribute("label", label);
		// Only G columns carry the from and gtype attributes.
		if (colType.equals("G")) {
		    cvEl.setAttribute("from", (String)h.get("from"));
		    cvEl.setAttribute("gtype", (String)h.get("gtype"));
		}
		cvEl.addContent(string2DArrayToElement(cvData, "definition"));
		allcvEl.addContent(cvEl);
	    }
	    viewEl.addContent(allcvEl);
	}

	String[] displayColumns = tbv.getDisplayColumns();
	if (displayColumns != null && displayColumns.length > 0) {
	    Element displayEl = new Element("display");
	    for (int i = 0; i < displayColumns.length; i++) {
	        Element sortCol = new Element("column");
	    	sortCol.setAttribute("name", displayColumns[i]);
		displayEl.addContent(sortCol);
	    }
	    viewEl.addContent(displayEl);
	}
	
	// Each sort row supplies the column name at index 0 and its sort type at index 1.
	String[][] sortColumns = tbv.getSortColumns();
	if (sortColumns != null && sortColumns.length > 0) {
	    Element sortEl = new Element("sort");
	    for (int i = 0; i < sortColumns.length; i++) {
	        Element sortCol = new Element("column");
	    	sortCol.setAttribute("name", sortColumns[i][0]);
	        sortCol.setAttribute("type", sortColumns[i][1]);
		sortEl.addContent(sortCol);
	    }
	    viewEl.addContent(sortEl);
	}
	
	String[][] filterData = tbv.getFilterData();
	if (filterData != null && filterData.length > 0) {
	    Element filtEl = new Element("filter");
	    // Filter rows are always passed through getExpnArray, and the active flag is written even
	    // when filtering is currently off.
	    filtEl.setAttribute("active", // Y/N status of filtering
	    	tbv.filterActive()?"Y":"N");
	    filtEl.addContent(string2DArrayToElement(
		getExpnArray(filterData), "definition"));
	    viewEl.addContent(filtEl);
	}

	if (cdv != null) {
	    String[][] domains = cdv.getDomainList();
	    if (domains != null && domains.length > 0) {
	    	Element domainsEl = new Element("domains");
		for (int i = 0; i < domains.length; i++) {
		    Element dEl = new Element("domain");
		    String domainID = domains[i][0];
		    dEl.setAttribute("id", domainID);
		    dEl.setAttribute("label", domains[i][1]);
		    dEl.setAttribute("type", domains[i][2]);
		    // Each domain's view is serialized by recursing into getViewElement with the same
		    // session ID, so its XML nests inside its domain element. A domain without a view
		    // keeps only its id, label and type.
		    DomainView domainTdf = cdv.getDomainView(domainID);
		    if (domainTdf != null) {
		    	dEl.addContent(getViewElement(domainTdf, sessionID));
		    }
		    domainsEl.addContent(dEl);
		}
		viewEl.addContent(domainsEl);
	    }
	}
	
	return viewEl;
    }
    
    /**
     * Returns null for null or empty input. Otherwise each row becomes exactly two entries: the
     * first value, then the rest joined with tabs. For example, {"A","x","y"} becomes {"A","x\ty"}
     * and {"A"} becomes {"A",""}.
     */
    public static String[][] getExpnArray(String[][] expList) {
	String[][] eList = (String[][])null;
	if (expList != null && expList.length > 0) {
	    eList = new String[expList.length][2];
	    for (int i = 0; i < expList.length; i++) {
		eList[i][0] = expList[i][0];
		eList[i][1] = "";
		if (expList[i].length == 2) {
		    eList[i][1] = expList[i][1];
		} else if (expList[i].length > 2) {
		    // multiple tokens
		    String text = expList[i][1];
		    for (int j = 2; j < expList[i].length; j++) {
			text = text + "\t" + expList[i][j];
		    }
		    eList[i][1] = text;
		}
	    }
	}
	return eList;
    }

    /**
     * Writes one cell per non-empty value, tagged with row r and column c; null rows and null or
     * empty values are skipped. The length attribute holds the row count, not the cell count.
     */
    private static Element string2DArrayToElement(
                                   String[][] s, String nodeName) {
        Element el = new Element(nodeName);
        int len = 0;
        if ((s != null) && (s.length > 0)) {
            len = s.length;
            for (int i =0; i < len; i++) {
                for (int j = 0;
		     j < (s[i] == null ? 0 : s[i].length); j++) {
                    if ((s[i][j] != null) && (s[i][j].length() > 0)) {
                        Element cellEl = new Element("cell");
                            cellEl.setAttribute("r",
                                new Integer(i).toString());
                            cellEl.setAttribute("c",
                                new Integer(j).toString());
                        // A value without a tab keeps index 1, so it is written as v0 with n=1. A
                        // tabbed value is split into v0, v1 and so on, with n as the token count.
                        // StringTokenizer drops empty tokens, so "x\t\ty" gives v0=x, v1=y and
                        // n=2. A value made only of tabs yields no tokens and is left out.
                        int index = 1;
                        if (s[i][j].indexOf("\t") < 0) {
                            cellEl.setAttribute("v0", s[i][j]);
                        } else {
                            StringTokenizer token = 
				new StringTokenizer(s[i][j], "\t"); 
                            index = 0;
                            while (token.hasMoreTokens()) {
                            String value = token.nextToken().trim();
                                cellEl.setAttribute("v" +
                                new Integer(index++).toString(), value);
                            }
                        }
                        if (index > 0) {
                            cellEl.setAttribute("n",
                                new Integer(index).toString());
                            el.addContent(cellEl);
                        }
                    }
                }
            }
        }
        // Set after the loop, so a null or empty input still produces an element with length 0.
        el.setAttribute("length" , new Integer(len).toString());
        return el;
    }
    
}
