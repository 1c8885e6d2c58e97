package com.ralnoro.ibiomatics.selector.datatransforms;

import com.ralnoro.iom.SASIOMDefs.OctetSeqHolder;

/**
 * CORBA client view of the transform service; every call is a remote invocation, so array and
 * holder arguments are copied across the wire rather than shared.
 */
public interface IppvSASTransform extends org.omg.CORBA.Object
{
	/** Gets the ibxUtilsID attribute */
	org.omg.CORBA.Object ibxUtilsID();

	/** Sets the ibxUtilsID attribute */
	void ibxUtilsID(org.omg.CORBA.Object ibxUtilsID);

	void makeStats();

	/** Set the Stats info for a specified analysis type. */
	void setAnalysisTypeStats(String[][] statLabels, String[] anTypeStats);

	/** Sets SAS Option Values */
	void setOptions(String[][] options);

	/** Gets a SAS Option Value */
	String getOption(String optionName);

	/** Check if a study is open */
	String isOpen(String studyID);

	/** Opens study */
	void openStudy(String studyID, String studyDesc, String[] keyList, String patientLabel, 
		String periodKey, String treatmentKey, String visitKey, String baseLine);

	/** closes study */
	String[] closeStudy(String studyID);

	/** Returns the study object */
	org.omg.CORBA.Object getStudy(String studyID);

	/** Gets the Domain ID based on the label */
	String getDomainID(String domainLabel);

	/** add a domain to a study */
	String addDomain(String studyID, String domainLabel, String domainDS, String cacheDS,
		String[][] cachedMetadata, String mdcVar, String mdcType, String mgcVar, String incPeriod,
		String incTreatment, String incVisit, String uniqueOption, String timeVar, String timeUnits,
		String baselineTime, String[][] respList);


// Evaluation Methods

	byte[] getMeasureStats(String anType);

	/**
	 * The stats come back as an opaque byte sequence; the interface fixes no format, so the caller
	 * must decode it to match what the server wrote.
	 */
	byte[] getAntypeStats(String anType, String repMeas, String retType);


// Information Methods


	String getDomainLabel(String domainID);


// Properties Methods

	// Measure Methods

	String getMeasureMnemonic(String domainID, String measureLabel);

	/** assign mnemonic Ids to measures; the list is passed in and out through the holder */
	void assignMeasureIDs(String domainID, OctetSeqHolder measureList);

	// Response Methods

	String getResponseMnemonic(String responseLabel);

	/**
	 * The holder carries the list in and out, so after the call the caller must read the holder's
	 * value, not the array it passed in.
	 */
	void assignResponseIDs(OctetSeqHolder responseList);

	// Group Methods

	String getGroupID(String domainID, String groupLabel);


	// Visit Methods

	String getVisitMnemonic(String visitLabel);

	void assignVisitIDs(OctetSeqHolder visitList);


	// Period Methods

	String getPeriodMnemonic(String periodLabel);

	void assignPeriodIDs(OctetSeqHolder periodList);


	// Treatment Methods

	String getTreatmentMnemonic(String treatLabel);

	void assignTreatmentIDs(OctetSeqHolder treatList);


	// GetData Methods

	String[][] getSelectorData(String transDS);

	String getMnemonicName(String[][] values);

	String[][] getMnemonics(String[][] values);

	/**
	 * Takes and returns a raw byte sequence; the encoding of the mnemonic list is a contract
	 * between client and server that this interface does not state.
	 */
	byte[] resolveMnemonics(byte[] mnemList);
	

	String[][] getMnemonicData(String[] mnemonics);


	// StudySpace

	String setActiveStudies(String[] studyIDList);

	String[] getStudyIDList(String selDS);  
  
	/**
	 * Takes a single study ID, while setActiveStudies above takes a list.
	 */
	String setActiveStudy(String studyID);	


	String[] replaceKeys(String transDS, String[] colList); 

	String[] getIDcolumns(String transDS);

	String[] getKeys(String transDS, String keyType);

	String getDomainTable(String transDS, String domainID); 

	String[][] getDomainTableColumns(String transDS, String domainDS);

	String[][] buildColumns(String transDS, String[] colList);

	String[] getExpandColumns(String transDS, String mnemonic);

	String[][] getDomains(String transDS);

	String[][] getSourceColumnMetadata(String studyID, String domainID);


	String[] getBuildableColumns(String transDS, String[] colList); 

	String buildDomainQueries(String transDS, String domainDS, String domainCVDS, String[][] unBuiltQueries);

	/**
	 * Names a frame set up by setupDD; the getDDrow methods below take the same frameID and a row
	 * number passed as a string.
	 */
	void closeDD(String frameID);

	void setupDD(String transDS, String frameID, String type, String[] rows, String value, String colName); 

	String[][] getDDrowDomains(String frameID, String cRowNum);

	String[] getDDrowSelectors(String frameID, String cRowNum, String domainID);


	String[][] getDDrowData(String frameID, String cRowNum, String domainID, String labelOpt);


	String getDDdataset(String dsName, String replace, String frameID, String cRowNum, String domainID); 


	/**
	 * Declared last in both this interface and the operations interface; the two method lists are
	 * kept the same.
	 */
	void SAS_term();
}
