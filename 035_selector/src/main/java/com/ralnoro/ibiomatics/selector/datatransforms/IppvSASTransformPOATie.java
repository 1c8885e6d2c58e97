/*
 * Turns any IppvSASTransformOperations implementation into a POA servant by extending the
 * IppvSASTransformPOA skeleton and forwarding each operation to a held delegate. Every method
 * passes its arguments unchanged and in the same order to the delegate and returns its result
 * directly, so behaviour, exceptions and thread safety all come from the delegate. The delegate
 * can be replaced after construction, and an optional POA given to the constructor overrides the
 * default POA reported to the ORB.
 */
package com.ralnoro.ibiomatics.selector.datatransforms;

import com.ralnoro.iom.SASIOMDefs.OctetSeqHolder;

import org.omg.PortableServer.POA;

public class IppvSASTransformPOATie extends IppvSASTransformPOA
{
	/**
	 * Target of every forwarded call; it is dereferenced without a check, so it must be non-null
	 * before any request arrives or the call fails with a NullPointerException.
	 */
	private IppvSASTransformOperations _delegate;

	/**
	 * Stays null unless the two-argument constructor is used.
	 */
	private POA _poa;
	/**
	 * Leaves _poa null, so _default_POA falls back to the skeleton's inherited default.
	 */
	public IppvSASTransformPOATie (IppvSASTransformOperations delegate) {
		_delegate = delegate;
	}

	public IppvSASTransformPOATie (IppvSASTransformOperations delegate, POA poa) {
		_delegate = delegate;
		_poa = poa;
	}

	public IppvSASTransformOperations _delegate() {
		return _delegate;
	}

	/**
	 * Swaps the implementation behind this servant; each later request reads the field afresh and
	 * goes to the new delegate, while calls already running keep the delegate they started with.
	 */
	public void _delegate (IppvSASTransformOperations delegate) {
		_delegate = delegate;
	}

	/**
	 * Prefers the POA supplied at construction and only consults the superclass when none was
	 * given.
	 */
	public POA _default_POA() {
		if (_poa != null)
			return _poa;
		else
			return super._default_POA();
	}

	/** Gets the ibxUtilsID attribute */
	public org.omg.CORBA.Object ibxUtilsID()
	{
		// Both the getter and the setter for ibxUtilsID go straight to the delegate; the tie keeps
		// no copy of the value.
		return _delegate.ibxUtilsID();
	}

	/** Sets the ibxUtilsID attribute */
	public void ibxUtilsID(org.omg.CORBA.Object ibxUtilsID)
	{
		_delegate.ibxUtilsID(ibxUtilsID);
	}

	public void makeStats()
	{
		_delegate.makeStats();
	}

	/** Set the Stats info for a specified analysis type. */
	public void setAnalysisTypeStats(String[][] statLabels, String[] anTypeStats)
	{
		_delegate.setAnalysisTypeStats(statLabels, anTypeStats);
	}

	/** Sets SAS Option Values */
	public void setOptions(String[][] options)
	{
		_delegate.setOptions(options);
	}

	/** Gets a SAS Option Value */
	public String getOption(String optionName)
	{
		return _delegate.getOption(optionName);
	}

	/** Check if a study is open */
	public String isOpen(String studyID)
	{
		return _delegate.isOpen(studyID);
	}

	/** Opens study */
	public void openStudy(String studyID, String studyDesc, String[] keyList, String patientLabel, String periodKey, String treatmentKey, String visitKey, String baseLine)
	{
		// All eight arguments, including the key list array, are handed on as the same references
		// with no copying or validation here.
		_delegate.openStudy(studyID, studyDesc, keyList, patientLabel, periodKey, treatmentKey, visitKey, baseLine);
	}

	/** closes study */
	public String[] closeStudy(String studyID)
	{
		return _delegate.closeStudy(studyID);
	}

	/** Returns the study object */
	public org.omg.CORBA.Object getStudy(String studyID)
	{
		return _delegate.getStudy(studyID);
	}

	/** Gets the Domain ID based on the label */
	public String getDomainID(String domainLabel)
	{
		return _delegate.getDomainID(domainLabel);
	}

	/** add a domain to a study */
	public String addDomain(String studyID, String domainLabel, String domainDS, String cacheDS, String[][] cachedMetadata, String mdcVar, String mdcType, String mgcVar, String incPeriod, String incTreatment, String incVisit, String uniqueOption, String timeVar, String timeUnits, String baselineTime, String[][] respList)
	{
		// Sixteen arguments are forwarded positionally; since most share the String type, changing
		// the order in either the interface or this call would still compile but silently swap
		// values such as the period, treatment and visit flags.
		return _delegate.addDomain(studyID, domainLabel, domainDS, cacheDS, cachedMetadata, mdcVar, mdcType, mgcVar, incPeriod, incTreatment, incVisit, uniqueOption, timeVar, timeUnits, baselineTime, respList);
	}

	public byte[] getMeasureStats(String anType)
	{
		return _delegate.getMeasureStats(anType);
	}

	public byte[] getAntypeStats(String anType, String repMeas, String retType)
	{
		return _delegate.getAntypeStats(anType, repMeas, retType);
	}

	public String getDomainLabel(String domainID)
	{
		return _delegate.getDomainLabel(domainID);
	}

	public String getMeasureMnemonic(String domainID, String measureLabel)
	{
		return _delegate.getMeasureMnemonic(domainID, measureLabel);
	}

	/** assign mnemonic Ids to measures; the list is passed in and out through the holder */
	public void assignMeasureIDs(String domainID, OctetSeqHolder measureList)
	{
		// The caller's holder object itself is passed on, so whatever the delegate stores in
		// measureList.value is what the caller observes after this returns; the same holds for the
		// other assign methods below.
		_delegate.assignMeasureIDs(domainID, measureList);
	}

	public String getResponseMnemonic(String responseLabel)
	{
		return _delegate.getResponseMnemonic(responseLabel);
	}

	public void assignResponseIDs(OctetSeqHolder responseList)
	{
		_delegate.assignResponseIDs(responseList);
	}

	public String getGroupID(String domainID, String groupLabel)
	{
		return _delegate.getGroupID(domainID, groupLabel);
	}

	public String getVisitMnemonic(String visitLabel)
	{
		return _delegate.getVisitMnemonic(visitLabel);
	}

	public void assignVisitIDs(OctetSeqHolder visitList)
	{
		_delegate.assignVisitIDs(visitList);
	}

	public String getPeriodMnemonic(String periodLabel)
	{
		return _delegate.getPeriodMnemonic(periodLabel);
	}

	public void assignPeriodIDs(OctetSeqHolder periodList)
	{
		_delegate.assignPeriodIDs(periodList);
	}

	public String getTreatmentMnemonic(String treatLabel)
	{
		return _delegate.getTreatmentMnemonic(treatLabel);
	}

	public void assignTreatmentIDs(OctetSeqHolder treatList)
	{
		_delegate.assignTreatmentIDs(treatList);
	}

	public String[][] getSelectorData(String transDS)
	{
		return _delegate.getSelectorData(transDS);
	}

	public String getMnemonicName(String[][] values)
	{
		return _delegate.getMnemonicName(values);
	}

	public String[][] getMnemonics(String[][] values)
	{
		return _delegate.getMnemonics(values);
	}

	public byte[] resolveMnemonics(byte[] mnemList)
	{
		// The byte array goes in and comes out untouched by this class; its layout is defined only
		// by the delegate.
		return _delegate.resolveMnemonics(mnemList);
	}

	public String[][] getMnemonicData(String[] mnemonics)
	{
		return _delegate.getMnemonicData(mnemonics);
	}

	public String setActiveStudies(String[] studyIDList)
	{
		return _delegate.setActiveStudies(studyIDList);
	}

	public String[] getStudyIDList(String selDS)
	{
		return _delegate.getStudyIDList(selDS);
	}

	public String setActiveStudy(String studyID)
	{
		return _delegate.setActiveStudy(studyID);
	}

	public String[] replaceKeys(String transDS, String[] colList)
	{
		return _delegate.replaceKeys(transDS, colList);
	}

	public String[] getIDcolumns(String transDS)
	{
		return _delegate.getIDcolumns(transDS);
	}

	public String[] getKeys(String transDS, String keyType)
	{
		return _delegate.getKeys(transDS, keyType);
	}

	public String getDomainTable(String transDS, String domainID)
	{
		return _delegate.getDomainTable(transDS, domainID);
	}

	public String[][] getDomainTableColumns(String transDS, String domainDS)
	{
		return _delegate.getDomainTableColumns(transDS, domainDS);
	}

	public String[][] buildColumns(String transDS, String[] colList)
	{
		return _delegate.buildColumns(transDS, colList);
	}

	public String[] getExpandColumns(String transDS, String mnemonic)
	{
		return _delegate.getExpandColumns(transDS, mnemonic);
	}

	public String[][] getDomains(String transDS)
	{
		return _delegate.getDomains(transDS);
	}

	public String[][] getSourceColumnMetadata(String studyID, String domainID)
	{
		return _delegate.getSourceColumnMetadata(studyID, domainID);
	}

	public String[] getBuildableColumns(String transDS, String[] colList)
	{
		return _delegate.getBuildableColumns(transDS, colList);
	}

	public String buildDomainQueries(String transDS, String domainDS, String domainCVDS, String[][] unBuiltQueries)
	{
		// The unbuilt query table is passed through as the same two-dimensional array reference.
		return _delegate.buildDomainQueries(transDS, domainDS, domainCVDS, unBuiltQueries);
	}

	public void closeDD(String frameID)
	{
		_delegate.closeDD(frameID);
	}

	public void setupDD(String transDS, String frameID, String type, String[] rows, String value, String colName)
	{
		// setupDD and closeDD return nothing, so only an exception thrown by the delegate tells
		// the caller that something failed.
		_delegate.setupDD(transDS, frameID, type, rows, value, colName);
	}

	public String[][] getDDrowDomains(String frameID, String cRowNum)
	{
		return _delegate.getDDrowDomains(frameID, cRowNum);
	}

	public String[] getDDrowSelectors(String frameID, String cRowNum, String domainID)
	{
		return _delegate.getDDrowSelectors(frameID, cRowNum, domainID);
	}

	public String[][] getDDrowData(String frameID, String cRowNum, String domainID, String labelOpt)
	{
		return _delegate.getDDrowData(frameID, cRowNum, domainID, labelOpt);
	}

	public String getDDdataset(String dsName, String replace, String frameID, String cRowNum, String domainID)
	{
		return _delegate.getDDdataset(dsName, replace, frameID, cRowNum, domainID);
	}

	public void SAS_term()
	{
		// Forwarded like every other operation; the tie holds no state of its own that needs
		// releasing here.
		_delegate.SAS_term();
	}

}
