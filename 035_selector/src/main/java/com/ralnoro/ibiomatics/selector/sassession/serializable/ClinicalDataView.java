/*
 * Holds the serializable state of a clinical data view: its study descriptions, a table of domain
 * IDs and labels, per-column transform definitions and one DomainView per domain. Column names are
 * upper-cased before they go into transformDefinitions, columnSequence and columnList. A transform
 * definition therefore changes how updateColumnSequence classifies that column. setTableDef copies
 * study and domain settings from another ClinicalDataView, and setStudyInfo passes each study's
 * contributing and received FileInfo on to the file setters.
 */
package com.ralnoro.ibiomatics.selector.sassession.serializable;

import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

public class ClinicalDataView extends TableView implements Serializable {
	
	protected Hashtable[] studyInfo = null;
	protected String[][] domainList = null;
	/**
	 * Keyed by upper-cased column name; any column with an entry here is classified as type T by
	 * updateColumnSequence.
	 */
	protected Hashtable transformDefinitions = new Hashtable();
	/**
	 * Maps domain ID to DomainView, with keys kept in the exact case passed to setDomainView.
	 */
	protected Hashtable domainViews = new Hashtable();
	protected Hashtable domainLookUp = null;

	public ClinicalDataView() {
		super();
        transformID = "PPV";
        fileType = "cdvxml";
	}

	/**
	 * Each row is {name, type}. For example, {"VISIT","D"} is sequenced, {"AGE","C"} is accepted
	 * but not sequenced, and {"X","Z"} is returned as undefined.
	 */
	public String[] updateColumnSequence(String[][] columns) {
		ArrayList undefined = new ArrayList();
		String colName;
		String colType;
		for (int i=0; i<((columns==null)?0:columns.length); i++) {
			colName = columns[i][0];
			colType = columns[i][1];
			// A transform definition overrides the given type, so such a column is never reported
			// as undefined.
			if (transformDefinitions.containsKey(colName.toUpperCase())) {
				colType = "T";
			} else if (colType == null || colType.length() != 1 || "CDEFGHI".indexOf(colType)<0) {
				undefined.add(colName);
			}
			// Only types D, T and H are sequenced. Names already in columnList are skipped, so
			// repeated calls add nothing twice, and the stored row keeps the caller's original
			// type.
			if (!columnList.containsKey(colName.toUpperCase()) && colType != null && colType.length() == 1 && "DTH".indexOf(colType) > -1) {
		        columnSequence.add(colName.toUpperCase());
		        columnList.put(colName.toUpperCase(), columns[i]);
			}
		}
		// Returns null rather than an empty array when every column had a recognised type.
		return (undefined.size()<1)?null:(String[]) undefined.toArray(new String[undefined.size()]);
	}
	
	public void updateTransformDefinitions(Hashtable columnDefs) {
		if (columnDefs != null && columnDefs.size() > 0) {
			Iterator i = columnDefs.keySet().iterator();
			String colName;
			Hashtable colDef;
			while (i.hasNext()) {
				colName = (String)i.next();
				colDef = (Hashtable)columnDefs.get(colName);
				setTransformDefinition(colName, colDef);
			}
		}
	}
	
	public Hashtable getTransformDefinition(String colName) {
		return (colName==null)?null:(Hashtable) transformDefinitions.get(colName.toUpperCase());
	}
	
	public void setTransformDefinition(String colName, Hashtable colDef) {
		if (colName != null && colDef != null) {
			transformDefinitions.put(colName.toUpperCase(), colDef);
			// The column is appended to the sequence on every call and recorded in columnList with
			// type T.
			columnSequence.add(colName.toUpperCase());
			columnList.put(colName.toUpperCase(), new String[]{colName, "T"});
		}
	}
	
	public void setStudyInfo(Hashtable[] studyInfo) {
		FileInfo[] conFiles;
		FileInfo[] recFiles;
		
		this.studyInfo = studyInfo;
		// A null or empty array is still stored, but the current contributing and returned files
		// are left as they are.
		if (studyInfo != null && studyInfo.length > 0) {
			if (studyInfo.length == 1) {
				setContributingFile((FileInfo)studyInfo[0].get("contributingfile"));
				setReturnedFile((FileInfo)studyInfo[0].get("receivedfile"));
			} else {
				conFiles = new FileInfo[studyInfo.length];
				recFiles = new FileInfo[studyInfo.length];
				for (int i=0; i<studyInfo.length; i++) {
					// Both arrays share one index, so entry i of each comes from the same study.
					conFiles[i] = (FileInfo)studyInfo[i].get("contributingfile");
					recFiles[i] = (FileInfo)studyInfo[i].get("receivedfile");
				}
				setContributingFiles(conFiles);
				setReturnedFiles(recFiles);
			}
		}
	}

	public Hashtable[] getStudyInfo() {
		return studyInfo;
	}

	public void setDomainView(String domainID, DomainView domView) {
		if (domainID != null && domView != null) domainViews.put(domainID, domView);
		return;
	}

	public Hashtable getDomainViews() {
		return domainViews;
	}

	public ArrayList getDomainViewIDs() {
		ArrayList a = new ArrayList();
		DomainView dom;
		String deID;
		// The result follows Hashtable iteration order, not insertion order, and skips views whose
		// DEID is null.
		for (Iterator iter=domainViews.values().iterator(); iter.hasNext();) {
			dom = (DomainView) iter.next();
			deID = dom.getDEID();
			if (deID != null) a.add(deID);
		}
		return a;
	}

	public DomainView getDomainView(String domainID) {
		return (domainID==null)?null:(DomainView) domainViews.get(domainID);
	}

	public void setDomainList(String[][] domainList) {
		this.domainList = domainList;
	}
 
	public String[][] getDomainList() {
		return domainList;
	}
 
	/**
	 * With {{"DM","Demographics"}}, "dm" gives "Demographics", and "demographics" gives
	 * "demographics" back through the second pass.
	 */
	public String getDomainLabel(String domainID) {
		String label = null;
		if (domainID != null) {
			for (int i=0; i<((domainList==null)?0:domainList.length); i++) {
				if (domainID.equalsIgnoreCase(domainList[i][0])) {
					label = domainList[i][1];
				}
				// A matching row with a null label does not stop the search, so a later match can
				// still supply one.
				if (label != null) break;
			}
			if (label == null) {
				for (int i=0; i<((domainList==null)?0:domainList.length); i++) {
					if (domainID.equalsIgnoreCase(domainList[i][1])) {
						label = domainID;
					}
					if (label != null) break;
				}
			}
		}
		return label;
	}
	
    public void setTableDef(TableDef tdf) {
    	super.setTableDef(tdf);
        if (tdf instanceof ClinicalDataView) {
            setStudyInfo(((ClinicalDataView)tdf).getStudyInfo());
            setDomainList(((ClinicalDataView)tdf).getDomainList());
            // The lookup is only taken when none is set yet, so a view keeps any lookup it already
            // has.
            if (domainLookUp == null) domainLookUp = ((ClinicalDataView)tdf).getDomainLookUp();
        }
    }
    
    public Hashtable getDomainLookUp() {
        return domainLookUp;
    }
    
    public void setDomainLookUp(Hashtable lookUp) {
        this.domainLookUp = lookUp;
    }
    
    /**
     * Returns the first non-null "basepath" in study order, or null when there is none.
     */
    public FileInfo getStudyBasePath() {
    	FileInfo base = null;
    	for (int i=0; i<((studyInfo==null)?0:studyInfo.length); i++) {
    		base = (FileInfo) studyInfo[i].get("basepath");
    		if (base != null) break;
    	}
    	return base;
    }
}
