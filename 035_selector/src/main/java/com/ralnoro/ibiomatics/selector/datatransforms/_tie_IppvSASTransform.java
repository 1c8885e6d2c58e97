/*
 * Forwards every IppvSASTransform operation, plus the get and set pair for the ibxUtilsID
 * attribute, to one IppvSASTransformOperations object given at construction. This lets an object
 * that implements only the operations interface be reached through the _IppvSASTransformImplBase
 * skeleton. The class keeps no state besides that delegate reference. Arguments, return values and
 * exceptions pass through untouched, so any checks, required call order or shared study state live
 * in the delegate. The delegate is assigned only in the constructor, so each tie object stays
 * bound to one delegate for its whole life.
 */
package com.ralnoro.ibiomatics.selector.datatransforms;

/**
 * Tie class: extends the skeleton base and implements each operation purely by delegation, so
 * changes to behaviour belong in the delegate rather than here.
 */
public class _tie_IppvSASTransform extends _IppvSASTransformImplBase
{

	  //
	  //  Constructor
	  //

	  public _tie_IppvSASTransform( IppvSASTransformOperations delegate )
	  {
	    // There is no null check: a tie built with a null delegate constructs fine, but every
	    // later call fails with a NullPointerException.
	    _delegate = delegate;
	  }

	  //
	  //  Methods from IDL attribute __ibxUtilsID
	  //

	  public org.omg.CORBA.Object ibxUtilsID()
	  {
		// The attribute is not cached here, so each read goes to the delegate and at once sees a
		// value set through any other reference to that delegate.
		return _delegate.ibxUtilsID(  );
	  }

	  public void ibxUtilsID( org.omg.CORBA.Object ibxUtilsID)
	  {
		// Writes straight through; the tie keeps no copy, so a later ibxUtilsID() read returns
		// whatever the delegate now holds.
		_delegate.ibxUtilsID( ibxUtilsID );
	  }

	  //
	  //  Methods from IDL interface IppvSASTransform
	  //

	  public void makeStats(  )
	  {
		// Takes no arguments, so any input it uses must come from state the delegate already
		// holds.
		_delegate.makeStats(  );
	  }

	  public void setAnalysisTypeStats( java.lang.String[][] anTypeStats,
										java.lang.String[] fitStats )
	  {
		// Both arrays are handed over as the same references, not copies; if the delegate keeps
		// them, later changes the caller makes to them in process are visible to it.
		_delegate.setAnalysisTypeStats( anTypeStats, fitStats );
	  }

	  public void setOptions( java.lang.String[][] options )
	  {
		_delegate.setOptions( options );
	  }

	  public java.lang.String getOption( java.lang.String optionName )
	  {
		return _delegate.getOption( optionName );
	  }

	  public java.lang.String isOpen( java.lang.String studyID )
	  {
		return _delegate.isOpen( studyID );
	  }

	  public void openStudy( java.lang.String actualID, 
							  java.lang.String displayID, 
							  java.lang.String[] tmpTblList, 
							  java.lang.String periodVarKey, 
							  java.lang.String periodKey, 
							  java.lang.String treatVar, 
							  java.lang.String visitKey, 
							  java.lang.String baselineSelector )
	  {
		// All eight parameters are Strings, so the positional order here must match the delegate's
		// signature exactly; swapping two still compiles and silently passes, for example, the
		// period key as the visit key.
		_delegate.openStudy( actualID, displayID, tmpTblList, periodVarKey, periodKey, treatVar, visitKey, baselineSelector );
	  }

	  public java.lang.String[] closeStudy( java.lang.String studyID )
	  {
		// The array the delegate returns is passed back as-is, without copying.
		return _delegate.closeStudy( studyID );
	  }

	  public org.omg.CORBA.Object getStudy( java.lang.String studyID )
	  {
		return _delegate.getStudy( studyID );
	  }

	  public java.lang.String getDomainID( java.lang.String domain )
	  {
		return _delegate.getDomainID( domain );
	  }

	  public java.lang.String addDomain( java.lang.String studyID, 
										 java.lang.String domainLabel, 
										 java.lang.String domainDS, 
										 java.lang.String cacheDS, 
										 java.lang.String[][] cachedMetadata, 
										 java.lang.String mdcVar, 
										 java.lang.String mdcType, 
										 java.lang.String mgcVar, 
										 java.lang.String incPeriod, 
										 java.lang.String incTreatment, 
										 java.lang.String incVisit, 
										 java.lang.String uniqueOption, 
										 java.lang.String timeVar, 
										 java.lang.String timeUnits, 
										 java.lang.String baselineTime, 
										 java.lang.String[][] respList )
	  {
		// Sixteen arguments are forwarded in declaration order; as with openStudy, almost all are
		// Strings, so a misordered argument is not caught by the compiler.
		return _delegate.addDomain( studyID, domainLabel, domainDS, cacheDS, cachedMetadata, mdcVar, mdcType, mgcVar, incPeriod, incTreatment, incVisit, uniqueOption, timeVar, timeUnits, baselineTime, respList );
	  }

	  public byte[] getMeasureStats( java.lang.String anType )
	  {
		// The byte[] results here and in getAntypeStats are returned unchanged; this class never
		// interprets their contents.
		return _delegate.getMeasureStats( anType );
	  }

	  public byte[] getAntypeStats( java.lang.String anType, 
									java.lang.String stdName, 
									java.lang.String compName )
	  {
		return _delegate.getAntypeStats( anType, stdName, compName );
	  }

	  public java.lang.String getDomainLabel( java.lang.String mnemonic )
	  {
		return _delegate.getDomainLabel( mnemonic );
	  }

	  public java.lang.String getMeasureMnemonic( java.lang.String domain, 
												  java.lang.String label )
	  {
		return _delegate.getMeasureMnemonic( domain, label );
	  }

	  public void assignMeasureIDs( java.lang.String domain, 
									com.ralnoro.iom.SASIOMDefs.OctetSeqHolder list )
	  {
		// OctetSeqHolder is a CORBA holder for out or inout values: the delegate may read and
		// replace list.value, and since the same holder object is passed on, the caller sees any
		// replacement after the call returns.
		_delegate.assignMeasureIDs( domain, list );
	  }

	  public java.lang.String getResponseMnemonic( java.lang.String label )
	  {
		return _delegate.getResponseMnemonic( label );
	  }

	  public void assignResponseIDs( com.ralnoro.iom.SASIOMDefs.OctetSeqHolder list )
	  {
		// Same holder pass-through as assignMeasureIDs, but with no domain argument;
		// assignVisitIDs, assignPeriodIDs and assignTreatmentIDs follow the same pattern.
		_delegate.assignResponseIDs( list );
	  }

	  public java.lang.String getGroupID( java.lang.String responseID, 
										  java.lang.String groupName )
	  {
		return _delegate.getGroupID( responseID, groupName );
	  }

	  public java.lang.String getVisitMnemonic( java.lang.String label )
	  {
		return _delegate.getVisitMnemonic( label );
	  }

	  public void assignVisitIDs( com.ralnoro.iom.SASIOMDefs.OctetSeqHolder list )
	  {
		_delegate.assignVisitIDs( list );
	  }

	  public java.lang.String getPeriodMnemonic( java.lang.String label )
	  {
		return _delegate.getPeriodMnemonic( label );
	  }

	  public void assignPeriodIDs( com.ralnoro.iom.SASIOMDefs.OctetSeqHolder list )
	  {
		_delegate.assignPeriodIDs( list );
	  }

	  public java.lang.String getTreatmentMnemonic( java.lang.String label )
	  {
		return _delegate.getTreatmentMnemonic( label );
	  }

	  public void assignTreatmentIDs( com.ralnoro.iom.SASIOMDefs.OctetSeqHolder list )
	  {
		_delegate.assignTreatmentIDs( list );
	  }

	  public java.lang.String[][] getSelectorData( java.lang.String dsName )
	  {
		return _delegate.getSelectorData( dsName );
	  }

	  public java.lang.String getMnemonicName( java.lang.String[][] map )
	  {
		return _delegate.getMnemonicName( map );
	  }

	  public java.lang.String[][] getMnemonics( java.lang.String[][] list )
	  {
		return _delegate.getMnemonics( list );
	  }

	  public byte[] resolveMnemonics( byte[] list )
	  {
		// Bytes go in and come out with no transformation in this class.
		return _delegate.resolveMnemonics( list );
	  }

	  public java.lang.String[][] getMnemonicData( java.lang.String[] list )
	  {
		return _delegate.getMnemonicData( list );
	  }

	  public java.lang.String setActiveStudies( java.lang.String[] list )
	  {
		return _delegate.setActiveStudies( list );
	  }

	  public java.lang.String[] getStudyIDList( java.lang.String dsName )
	  {
		return _delegate.getStudyIDList( dsName );
	  }

	  public java.lang.String setActiveStudy( java.lang.String mnemonic )
	  {
		return _delegate.setActiveStudy( mnemonic );
	  }

	  public java.lang.String[] replaceKeys( java.lang.String studyID, 
											 java.lang.String[] list )
	  {
		return _delegate.replaceKeys( studyID, list );
	  }

	  public java.lang.String[] getIDcolumns( java.lang.String studyID )
	  {
		return _delegate.getIDcolumns( studyID );
	  }

	  public java.lang.String[] getKeys( java.lang.String studyID, 
										 java.lang.String option )
	  {
		return _delegate.getKeys( studyID, option );
	  }

	  public java.lang.String getDomainTable( java.lang.String studyID, 
											  java.lang.String domain )
	  {
		return _delegate.getDomainTable( studyID, domain );
	  }

	  public java.lang.String[][] getDomainTableColumns( java.lang.String domain, 
															java.lang.String group )
	  {
		return _delegate.getDomainTableColumns( domain, group );
	  }

	  public java.lang.String[][] buildColumns( java.lang.String domain, 
												java.lang.String[] list )
	  {
		return _delegate.buildColumns( domain, list );
	  }

	  public java.lang.String[] getExpandColumns( java.lang.String dsName, 
												  java.lang.String type )
	  {
		return _delegate.getExpandColumns( dsName, type );
	  }

	  public java.lang.String[][] getDomains( java.lang.String studyID )
	  {
		return _delegate.getDomains( studyID );
	  }

	  public java.lang.String[][] getSourceColumnMetadata( java.lang.String dsName, 
															  java.lang.String domain )
	  {
		return _delegate.getSourceColumnMetadata( dsName, domain );
	  }

	  public java.lang.String[] getBuildableColumns( java.lang.String sourceDS, 
													 java.lang.String[] colList )
	  {
		return _delegate.getBuildableColumns( sourceDS, colList );
	  }

	  public java.lang.String buildDomainQueries( java.lang.String domain, 
												  java.lang.String metadata, 
												  java.lang.String sourceData, 
												  java.lang.String[][] sourceCols )
	  {
		return _delegate.buildDomainQueries( domain, metadata, sourceData, sourceCols );
	  }

	  public void closeDD( java.lang.String dsName )
	  {
		_delegate.closeDD( dsName );
	  }

	  public void setupDD( java.lang.String domainID, 
						   java.lang.String useID, 
						   java.lang.String useSeq, 
						   java.lang.String[] cols, 
						   java.lang.String colName, 
						   java.lang.String useDD )
	  {
		// Four separate String parameters plus a String array are forwarded by position, so their
		// order must stay aligned with the delegate's setupDD.
		_delegate.setupDD( domainID, useID, useSeq, cols, colName, useDD );
	  }

	  public java.lang.String[][] getDDrowDomains( java.lang.String dsName, 
													  java.lang.String rowNum )
	  {
		return _delegate.getDDrowDomains( dsName, rowNum );
	  }

	  public java.lang.String[] getDDrowSelectors( java.lang.String domain, 
													  java.lang.String rowNum, 
													  java.lang.String option )
	  {
		return _delegate.getDDrowSelectors( domain, rowNum, option );
	  }

	  public java.lang.String[][] getDDrowData( java.lang.String domain, 
												   java.lang.String rowNum, 
												   java.lang.String seq, 
												   java.lang.String colLabel )
	  {
		return _delegate.getDDrowData( domain, rowNum, seq, colLabel );
	  }

	  public java.lang.String getDDdataset( java.lang.String useMapping, 
											java.lang.String rowNum, 
											java.lang.String incPperiod, 
											java.lang.String incTrtmnt, 
											java.lang.String incVisit )
	  {
		// Five String parameters are forwarded in the same positional order, so editing the order
		// on one side only would still compile.
		return _delegate.getDDdataset( useMapping, rowNum, incPperiod, incTrtmnt, incVisit );
	  }

	  public void SAS_term(  )
	  {
		// Only forwards the termination request; the tie holds nothing of its own to release and
		// stays bound to the delegate, so calls made after this one still reach it.
		_delegate.SAS_term(  );
	  }

	  //
	  //  Local reference to delegate.
	  //

	  private IppvSASTransformOperations _delegate = null;

} // class _tie_IppvSASTransform
