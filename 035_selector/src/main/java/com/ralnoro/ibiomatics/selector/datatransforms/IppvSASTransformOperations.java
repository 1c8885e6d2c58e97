package com.ralnoro.ibiomatics.selector.datatransforms;

import com.ralnoro.iom.SASIOMDefs.OctetSeqHolder;

/**
 * Server-side signatures, matching IppvSASTransform method for method; a servant implements this
 * and is wrapped by IppvSASTransformPOATie.
 */
public interface IppvSASTransformOperations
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
	 * Same byte-sequence return as getMeasureStats; the layout is decided by the implementation.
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
	 * The implementation is expected to store the result in responseList.value for it to reach the
	 * caller.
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
	 * Input and output are both raw byte sequences whose layout this interface leaves open.
	 */
	byte[] resolveMnemonics(byte[] mnemList);
	

	String[][] getMnemonicData(String[] mnemonics);


	// StudySpace

	String setActiveStudies(String[] studyIDList);

	String[] getStudyIDList(String selDS);  
  
	/**
	 * Differs from setActiveStudies in taking one ID instead of a list.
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

	void closeDD(String frameID);

	void setupDD(String transDS, String frameID, String type, String[] rows, String value, String colName); 

	String[][] getDDrowDomains(String frameID, String cRowNum);

	String[] getDDrowSelectors(String frameID, String cRowNum, String domainID);


	String[][] getDDrowData(String frameID, String cRowNum, String domainID, String labelOpt);


	String getDDdataset(String dsName, String replace, String frameID, String cRowNum, String domainID); 


	/**
	 * Last operation; the interface leaves open whether anything may be called after it.
	 */
	void SAS_term();
}
