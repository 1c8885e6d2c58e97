/*
 * Forwards each IppvSASTransform call to a remote CORBA object through the Dynamic Invocation
 * Interface. Every method follows one pattern. It creates a Request named after the remote
 * operation and appends the arguments in signature order. It declares the expected reply type when
 * there is one, invokes synchronously, and rethrows any exception recorded on the request as a
 * SystemException. Only then does it decode the reply. Plain strings travel as CORBA strings,
 * while string lists, two-dimensional string tables and byte buffers go through the StringSeq,
 * VariableArray2dOfString and OctetSeq helpers; the stub keeps no state beyond the object
 * reference held by ObjectImpl.
 */
package com.ralnoro.ibiomatics.selector.datatransforms;

import com.ralnoro.iom.SASIOMDefs.OctetSeqHolder;

import org.omg.CORBA.portable.ObjectImpl;

/**
 * Binds the remote reference managed by ObjectImpl to the IppvSASTransform interface; a delegate
 * must be set on the instance before any method runs, because _request and _orb both go through
 * it.
 */
public class _portable_stub_IppvSASTransform extends ObjectImpl implements
		IppvSASTransform {
	/**
	 * Reports the repository IDs this stub stands for, which the ORB consults when checking the
	 * object's type; the returned array is the shared static one below.
	 */
	public String[] _ids() {
		return __ids;
	}

	/**
	 * Holds exactly one repository ID, taken from IppvSASTransformHelper once when the class is
	 * loaded.
	 */
	private static String[] __ids = new String[] { IppvSASTransformHelper.id() };

	/**
	 * Reads the remote attribute ibxUtilsID; the operation name _get_ibxUtilsID follows the CORBA
	 * convention for attribute getters, and no arguments are sent.
	 */
	public org.omg.CORBA.Object ibxUtilsID() {
		org.omg.CORBA.Request _request = this._request("_get_ibxUtilsID");
		// The reply is declared as an object reference so that extract_Object can decode it;
		// without a declared return type the reply would carry no value to extract.
		_request.set_return_type(_orb().get_primitive_tc(
				org.omg.CORBA.TCKind.tk_objref));
		// invoke blocks until the reply arrives or the call fails.
		_request.invoke();
		// Failures are read back from the request's environment rather than relied on to escape
		// invoke, then rethrown unchecked, so callers see no checked exceptions from any method
		// here.
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		// Returns the bare CORBA Object the server sent; a caller needing a typed interface must
		// narrow it.
		return _request.return_value().extract_Object();
	}

	/**
	 * Writes the attribute through the _set_ prefixed operation, sending the new reference as the
	 * sole in argument and declaring no return type because the setter replies with nothing.
	 */
	public void ibxUtilsID(org.omg.CORBA.Object ibxUtilsID) {
		org.omg.CORBA.Request _request = this._request("_set_ibxUtilsID");
		// add_in_arg appends a fresh empty Any at the end of the argument list, and filling it
		// immediately fixes its position in the call.
		org.omg.CORBA.Any _ibxUtilsID_Any = _request.add_in_arg();
		_ibxUtilsID_Any.insert_Object(ibxUtilsID);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

	}

	/**
	 * Fires the remote makeStats operation with no arguments and no result; the exception check is
	 * the only signal of whether it ran.
	 */
	public void makeStats() {
		org.omg.CORBA.Request _request = this._request("makeStats");
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		return;
	}

	/**
	 * Sends two arguments in this order, a two-dimensional label table and then a flat string
	 * list; DII arguments are matched by position, so swapping the two blocks would hand each
	 * value to the wrong parameter on the server.
	 */
	public void setAnalysisTypeStats(String[][] statLabels,
			String[] anTypeStats) {
		org.omg.CORBA.Request _request = this._request("setAnalysisTypeStats");
		org.omg.CORBA.Any _statLabels_Any = _request.add_in_arg();
		com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(
				_statLabels_Any, statLabels);
		org.omg.CORBA.Any _anTypeStats_Any = _request.add_in_arg();
		com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(_anTypeStats_Any,
				anTypeStats);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		return;
	}

	/**
	 * Sends the whole options table as one VariableArray2dOfString value in a single round trip;
	 * how its rows are read is left to the server.
	 */
	public void setOptions(String[][] options) {
		org.omg.CORBA.Request _request = this._request("setOptions");
		org.omg.CORBA.Any _options_Any = _request.add_in_arg();
		com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(
				_options_Any, options);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		return;
	}

	/**
	 * Looks up one option by name; the tk_string return type is set before invoke so that
	 * extract_string can decode the reply afterwards.
	 */
	public String getOption(String optionName) {
		org.omg.CORBA.Request _request = this._request("getOption");
		_request.set_return_type(_orb().get_primitive_tc(
				org.omg.CORBA.TCKind.tk_string));
		org.omg.CORBA.Any _optionName_Any = _request.add_in_arg();
		_optionName_Any.insert_string(optionName);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		return _request.return_value().extract_string();
	}

	/**
	 * Passes one study ID and returns the server's string answer unchanged; the stub does not turn
	 * it into a boolean.
	 */
	public String isOpen(String studyID) {
		org.omg.CORBA.Request _request = this._request("isOpen");
		_request.set_return_type(_orb().get_primitive_tc(
				org.omg.CORBA.TCKind.tk_string));
		org.omg.CORBA.Any _studyID_Any = _request.add_in_arg();
		_studyID_Any.insert_string(studyID);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		return _request.return_value().extract_string();
	}

	/**
	 * Sends eight arguments, seven plain strings plus keyList as a string sequence in third place,
	 * and expects no reply value; the request carries no parameter names, so the order of the
	 * add_in_arg blocks must track the signature exactly.
	 */
	public void openStudy(String studyID, String studyDesc, String[] keyList,
			String patientLabel, String periodKey, String treatmentKey,
			String visitKey, String baseLine) {
		org.omg.CORBA.Request _request = this._request("openStudy");
		org.omg.CORBA.Any _studyID_Any = _request.add_in_arg();
		_studyID_Any.insert_string(studyID);
		org.omg.CORBA.Any _studyDesc_Any = _request.add_in_arg();
		_studyDesc_Any.insert_string(studyDesc);
		org.omg.CORBA.Any _keyList_Any = _request.add_in_arg();
		// keyList is an array, so it is written with StringSeqHelper rather than insert_string.
		com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(_keyList_Any, keyList);
		org.omg.CORBA.Any _patientLabel_Any = _request.add_in_arg();
		_patientLabel_Any.insert_string(patientLabel);
		org.omg.CORBA.Any _periodKey_Any = _request.add_in_arg();
		_periodKey_Any.insert_string(periodKey);
		org.omg.CORBA.Any _treatmentKey_Any = _request.add_in_arg();
		_treatmentKey_Any.insert_string(treatmentKey);
		org.omg.CORBA.Any _visitKey_Any = _request.add_in_arg();
		_visitKey_Any.insert_string(visitKey);
		org.omg.CORBA.Any _baseLine_Any = _request.add_in_arg();
		_baseLine_Any.insert_string(baseLine);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		return;
	}

	/**
	 * Declares the reply type with StringSeqHelper.type() instead of a primitive TypeCode, because
	 * a list reply needs the full sequence TypeCode for StringSeqHelper.extract to succeed.
	 */
	public String[] closeStudy(String studyID) {
		org.omg.CORBA.Request _request = this._request("closeStudy");
		_request.set_return_type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
		org.omg.CORBA.Any _studyID_Any = _request.add_in_arg();
		_studyID_Any.insert_string(studyID);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		return com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_request
				.return_value());
	}

	/**
	 * Same reply handling as the ibxUtilsID getter, but keyed by a study ID: a bare object
	 * reference comes back.
	 */
	public org.omg.CORBA.Object getStudy(String studyID) {
		org.omg.CORBA.Request _request = this._request("getStudy");
		_request.set_return_type(_orb().get_primitive_tc(
				org.omg.CORBA.TCKind.tk_objref));
		org.omg.CORBA.Any _studyID_Any = _request.add_in_arg();
		_studyID_Any.insert_string(studyID);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		return _request.return_value().extract_Object();
	}

	/**
	 * Maps a domain label to an ID string; getDomainLabel below runs the reverse lookup with the
	 * same one-string-in, one-string-out shape.
	 */
	public String getDomainID(String domainLabel) {
		org.omg.CORBA.Request _request = this._request("getDomainID");
		_request.set_return_type(_orb().get_primitive_tc(
				org.omg.CORBA.TCKind.tk_string));
		org.omg.CORBA.Any _domainLabel_Any = _request.add_in_arg();
		_domainLabel_Any.insert_string(domainLabel);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		return _request.return_value().extract_string();
	}

	/**
	 * Carries the longest argument list here, sixteen values: fourteen strings plus two string
	 * tables, cachedMetadata in fifth place and respList last. Because each add_in_arg appends at
	 * the end, adding a parameter means inserting its block at the matching point and keeping the
	 * server operation in step.
	 */
	public String addDomain(String studyID, String domainLabel,
			String domainDS, String cacheDS, String[][] cachedMetadata,
			String mdcVar, String mdcType, String mgcVar, String incPeriod,
			String incTreatment, String incVisit, String uniqueOption,
			String timeVar, String timeUnits, String baselineTime,
			String[][] respList) {
		org.omg.CORBA.Request _request = this._request("addDomain");
		_request.set_return_type(_orb().get_primitive_tc(
				org.omg.CORBA.TCKind.tk_string));
		org.omg.CORBA.Any _studyID_Any = _request.add_in_arg();
		_studyID_Any.insert_string(studyID);
		org.omg.CORBA.Any _domainLabel_Any = _request.add_in_arg();
		_domainLabel_Any.insert_string(domainLabel);
		org.omg.CORBA.Any _domainDS_Any = _request.add_in_arg();
		_domainDS_Any.insert_string(domainDS);
		org.omg.CORBA.Any _cacheDS_Any = _request.add_in_arg();
		_cacheDS_Any.insert_string(cacheDS);
		org.omg.CORBA.Any _cachedMetadata_Any = _request.add_in_arg();
		// cachedMetadata is a table, so it is marshalled through VariableArray2dOfStringHelper
		// rather than as a string.
		com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(
				_cachedMetadata_Any, cachedMetadata);
		org.omg.CORBA.Any _mdcVar_Any = _request.add_in_arg();
		_mdcVar_Any.insert_string(mdcVar);
		org.omg.CORBA.Any _mdcType_Any = _request.add_in_arg();
		_mdcType_Any.insert_string(mdcType);
		org.omg.CORBA.Any _mgcVar_Any = _request.add_in_arg();
		_mgcVar_Any.insert_string(mgcVar);
		org.omg.CORBA.Any _incPeriod_Any = _request.add_in_arg();
		_incPeriod_Any.insert_string(incPeriod);
		org.omg.CORBA.Any _incTreatment_Any = _request.add_in_arg();
		_incTreatment_Any.insert_string(incTreatment);
		org.omg.CORBA.Any _incVisit_Any = _request.add_in_arg();
		_incVisit_Any.insert_string(incVisit);
		org.omg.CORBA.Any _uniqueOption_Any = _request.add_in_arg();
		_uniqueOption_Any.insert_string(uniqueOption);
		org.omg.CORBA.Any _timeVar_Any = _request.add_in_arg();
		_timeVar_Any.insert_string(timeVar);
		org.omg.CORBA.Any _timeUnits_Any = _request.add_in_arg();
		_timeUnits_Any.insert_string(timeUnits);
		org.omg.CORBA.Any _baselineTime_Any = _request.add_in_arg();
		_baselineTime_Any.insert_string(baselineTime);
		org.omg.CORBA.Any _respList_Any = _request.add_in_arg();
		// respList, the final argument, is also a table and uses the same helper.
		com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(
				_respList_Any, respList);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		// The server's reply to adding the domain comes back as one string.
		return _request.return_value().extract_string();
	}

	/**
	 * Returns the reply as raw bytes decoded by OctetSeqHelper; the stub never parses the buffer,
	 * so its layout is agreed between the caller and the server.
	 */
	public byte[] getMeasureStats(String anType) {
		org.omg.CORBA.Request _request = this._request("getMeasureStats");
		_request.set_return_type(com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.type());
		org.omg.CORBA.Any _anType_Any = _request.add_in_arg();
		_anType_Any.insert_string(anType);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		return com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.extract(_request
				.return_value());
	}

	/**
	 * Works like getMeasureStats but sends three string selectors in the order anType, repMeas,
	 * retType; the byte reply is passed through untouched.
	 */
	public byte[] getAntypeStats(String anType, String repMeas,
			String retType) {
		org.omg.CORBA.Request _request = this._request("getAntypeStats");
		_request.set_return_type(com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.type());
		org.omg.CORBA.Any _anType_Any = _request.add_in_arg();
		_anType_Any.insert_string(anType);
		org.omg.CORBA.Any _repMeas_Any = _request.add_in_arg();
		_repMeas_Any.insert_string(repMeas);
		org.omg.CORBA.Any _retType_Any = _request.add_in_arg();
		_retType_Any.insert_string(retType);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		return com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.extract(_request
				.return_value());
	}

	/**
	 * Reverse of getDomainID: one domain ID in, its label string out.
	 */
	public String getDomainLabel(String domainID) {
		org.omg.CORBA.Request _request = this._request("getDomainLabel");
		_request.set_return_type(_orb().get_primitive_tc(
				org.omg.CORBA.TCKind.tk_string));
		org.omg.CORBA.Any _domainID_Any = _request.add_in_arg();
		_domainID_Any.insert_string(domainID);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		return _request.return_value().extract_string();
	}

	/**
	 * Sends the domain ID first and the measure label second, and returns a single string.
	 */
	public String getMeasureMnemonic(String domainID, String measureLabel) {
		org.omg.CORBA.Request _request = this._request("getMeasureMnemonic");
		_request.set_return_type(_orb().get_primitive_tc(
				org.omg.CORBA.TCKind.tk_string));
		org.omg.CORBA.Any _domainID_Any = _request.add_in_arg();
		_domainID_Any.insert_string(domainID);
		org.omg.CORBA.Any _measureLabel_Any = _request.add_in_arg();
		_measureLabel_Any.insert_string(measureLabel);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		return _request.return_value().extract_string();
	}

	/**
	 * Uses an inout argument: the holder's current bytes are sent, the server may rewrite them,
	 * and the updated bytes are copied back into measureList.value, so results arrive through the
	 * holder rather than a return value. The holder itself must not be null, since its value field
	 * is read before the request is sent.
	 */
	public void assignMeasureIDs(String domainID, OctetSeqHolder measureList) {
		org.omg.CORBA.Request _request = this._request("assignMeasureIDs");
		org.omg.CORBA.Any _domainID_Any = _request.add_in_arg();
		_domainID_Any.insert_string(domainID);
		// add_inout_arg, unlike add_in_arg, makes the ORB write the server's returned value back
		// into this same Any, which the final statement reads.
		org.omg.CORBA.Any _measureList_Any = _request.add_inout_arg();
		com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.insert(_measureList_Any,
				measureList.value);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		// Reached only when no exception was recorded; after a failure measureList.value still
		// holds the bytes the caller sent.
		measureList.value = com.ralnoro.iom.SASIOMDefs.OctetSeqHelper
				.extract(_measureList_Any);
	}

	/**
	 * One label in, one string out; unlike the assign calls it changes nothing the caller holds.
	 */
	public String getResponseMnemonic(String responseLabel) {
		org.omg.CORBA.Request _request = this._request("getResponseMnemonic");
		_request.set_return_type(_orb().get_primitive_tc(
				org.omg.CORBA.TCKind.tk_string));
		org.omg.CORBA.Any _responseLabel_Any = _request.add_in_arg();
		_responseLabel_Any.insert_string(responseLabel);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		return _request.return_value().extract_string();
	}

	/**
	 * Same inout round trip as assignMeasureIDs but with no domain argument: the byte list is the
	 * only parameter, and the returned bytes replace responseList.value.
	 */
	public void assignResponseIDs(OctetSeqHolder responseList) {
		org.omg.CORBA.Request _request = this._request("assignResponseIDs");
		org.omg.CORBA.Any _responseList_Any = _request.add_inout_arg();
		com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.insert(_responseList_Any,
				responseList.value);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		responseList.value = com.ralnoro.iom.SASIOMDefs.OctetSeqHelper
				.extract(_responseList_Any);
	}

	/**
	 * Resolves a group label within a domain; the domain ID is sent first and the label second.
	 */
	public String getGroupID(String domainID, String groupLabel) {
		org.omg.CORBA.Request _request = this._request("getGroupID");
		_request.set_return_type(_orb().get_primitive_tc(
				org.omg.CORBA.TCKind.tk_string));
		org.omg.CORBA.Any _domainID_Any = _request.add_in_arg();
		_domainID_Any.insert_string(domainID);
		org.omg.CORBA.Any _groupLabel_Any = _request.add_in_arg();
		_groupLabel_Any.insert_string(groupLabel);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		return _request.return_value().extract_string();
	}

	/**
	 * Single-label lookup returning a string, with the same shape as the other mnemonic getters.
	 */
	public String getVisitMnemonic(String visitLabel) {
		org.omg.CORBA.Request _request = this._request("getVisitMnemonic");
		_request.set_return_type(_orb().get_primitive_tc(
				org.omg.CORBA.TCKind.tk_string));
		org.omg.CORBA.Any _visitLabel_Any = _request.add_in_arg();
		_visitLabel_Any.insert_string(visitLabel);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		return _request.return_value().extract_string();
	}

	/**
	 * Inout exchange of visitList, with the same marshal, invoke and copy-back steps as
	 * assignMeasureIDs.
	 */
	public void assignVisitIDs(OctetSeqHolder visitList) {
		org.omg.CORBA.Request _request = this._request("assignVisitIDs");
		org.omg.CORBA.Any _visitList_Any = _request.add_inout_arg();
		com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.insert(_visitList_Any,
				visitList.value);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		// The holder is overwritten only after a successful call.
		visitList.value = com.ralnoro.iom.SASIOMDefs.OctetSeqHelper
				.extract(_visitList_Any);
	}

	/**
	 * Period label in, string out.
	 */
	public String getPeriodMnemonic(String periodLabel) {
		org.omg.CORBA.Request _request = this._request("getPeriodMnemonic");
		_request.set_return_type(_orb().get_primitive_tc(
				org.omg.CORBA.TCKind.tk_string));
		org.omg.CORBA.Any _periodLabel_Any = _request.add_in_arg();
		_periodLabel_Any.insert_string(periodLabel);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		return _request.return_value().extract_string();
	}

	/**
	 * Inout exchange of periodList; on failure the exception leaves the holder as it was.
	 */
	public void assignPeriodIDs(OctetSeqHolder periodList) {
		org.omg.CORBA.Request _request = this._request("assignPeriodIDs");
		org.omg.CORBA.Any _periodList_Any = _request.add_inout_arg();
		com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.insert(_periodList_Any,
				periodList.value);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		periodList.value = com.ralnoro.iom.SASIOMDefs.OctetSeqHelper
				.extract(_periodList_Any);
	}

	/**
	 * Treatment label in, string out.
	 */
	public String getTreatmentMnemonic(String treatLabel) {
		org.omg.CORBA.Request _request = this._request("getTreatmentMnemonic");
		_request.set_return_type(_orb().get_primitive_tc(
				org.omg.CORBA.TCKind.tk_string));
		org.omg.CORBA.Any _treatLabel_Any = _request.add_in_arg();
		_treatLabel_Any.insert_string(treatLabel);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		return _request.return_value().extract_string();
	}

	/**
	 * Inout exchange of treatList, following the same three steps as the other assign calls.
	 */
	public void assignTreatmentIDs(OctetSeqHolder treatList) {
		org.omg.CORBA.Request _request = this._request("assignTreatmentIDs");
		org.omg.CORBA.Any _treatList_Any = _request.add_inout_arg();
		com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.insert(_treatList_Any,
				treatList.value);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		treatList.value = com.ralnoro.iom.SASIOMDefs.OctetSeqHelper
				.extract(_treatList_Any);
	}

	/**
	 * Returns a two-dimensional string table; the return TypeCode comes from
	 * VariableArray2dOfStringHelper so the same helper can extract the reply.
	 */
	public String[][] getSelectorData(String transDS) {
		org.omg.CORBA.Request _request = this._request("getSelectorData");
		_request.set_return_type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper
				.type());
		org.omg.CORBA.Any _transDS_Any = _request.add_in_arg();
		_transDS_Any.insert_string(transDS);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		return com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper
				.extract(_request.return_value());
	}

	/**
	 * Sends a string table and receives a single string.
	 */
	public String getMnemonicName(String[][] values) {
		org.omg.CORBA.Request _request = this._request("getMnemonicName");
		_request.set_return_type(_orb().get_primitive_tc(
				org.omg.CORBA.TCKind.tk_string));
		org.omg.CORBA.Any _values_Any = _request.add_in_arg();
		com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(
				_values_Any, values);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		return _request.return_value().extract_string();
	}

	/**
	 * Table in, table out, in one request.
	 */
	public String[][] getMnemonics(String[][] values) {
		org.omg.CORBA.Request _request = this._request("getMnemonics");
		_request.set_return_type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper
				.type());
		org.omg.CORBA.Any _values_Any = _request.add_in_arg();
		com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(
				_values_Any, values);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		return com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper
				.extract(_request.return_value());
	}

	/**
	 * Byte buffer in, byte buffer out; here the input goes as a plain in argument, so the stub
	 * never replaces the caller's array, and the result arrives as a separate return value.
	 */
	public byte[] resolveMnemonics(byte[] mnemList) {
		org.omg.CORBA.Request _request = this._request("resolveMnemonics");
		_request.set_return_type(com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.type());
		org.omg.CORBA.Any _mnemList_Any = _request.add_in_arg();
		com.ralnoro.iom.SASIOMDefs.OctetSeqHelper
				.insert(_mnemList_Any, mnemList);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		return com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.extract(_request
				.return_value());
	}

	/**
	 * Takes a flat list of mnemonics as a string sequence and returns a table.
	 */
	public String[][] getMnemonicData(String[] mnemonics) {
		org.omg.CORBA.Request _request = this._request("getMnemonicData");
		_request.set_return_type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper
				.type());
		org.omg.CORBA.Any _mnemonics_Any = _request.add_in_arg();
		com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(_mnemonics_Any,
				mnemonics);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		return com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper
				.extract(_request.return_value());
	}

	/**
	 * Sends the full list of study IDs as one sequence and returns the server's string reply;
	 * setActiveStudy below sends a single ID instead.
	 */
	public String setActiveStudies(String[] studyIDList) {
		org.omg.CORBA.Request _request = this._request("setActiveStudies");
		_request.set_return_type(_orb().get_primitive_tc(
				org.omg.CORBA.TCKind.tk_string));
		org.omg.CORBA.Any _studyIDList_Any = _request.add_in_arg();
		com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(_studyIDList_Any,
				studyIDList);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		return _request.return_value().extract_string();
	}

	/**
	 * Sends one name string and decodes the reply as a string list.
	 */
	public String[] getStudyIDList(String selDS) {
		org.omg.CORBA.Request _request = this._request("getStudyIDList");
		_request.set_return_type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
		org.omg.CORBA.Any _selDS_Any = _request.add_in_arg();
		_selDS_Any.insert_string(selDS);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		return com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_request
				.return_value());
	}

	public String setActiveStudy(String studyID) {
		org.omg.CORBA.Request _request = this._request("setActiveStudy");
		_request.set_return_type(_orb().get_primitive_tc(
				org.omg.CORBA.TCKind.tk_string));
		org.omg.CORBA.Any _studyID_Any = _request.add_in_arg();
		_studyID_Any.insert_string(studyID);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		return _request.return_value().extract_string();
	}

	/**
	 * Sends transDS first as a string and colList second as a sequence; the reply is a new string
	 * list, and colList itself is left untouched.
	 */
	public String[] replaceKeys(String transDS, String[] colList) {
		org.omg.CORBA.Request _request = this._request("replaceKeys");
		_request.set_return_type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
		org.omg.CORBA.Any _transDS_Any = _request.add_in_arg();
		_transDS_Any.insert_string(transDS);
		org.omg.CORBA.Any _colList_Any = _request.add_in_arg();
		com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(_colList_Any, colList);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		return com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_request
				.return_value());
	}

	/**
	 * One name in, a string list out.
	 */
	public String[] getIDcolumns(String transDS) {
		org.omg.CORBA.Request _request = this._request("getIDcolumns");
		_request.set_return_type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
		org.omg.CORBA.Any _transDS_Any = _request.add_in_arg();
		_transDS_Any.insert_string(transDS);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		return com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_request
				.return_value());
	}

	/**
	 * Sends transDS and then keyType, both as strings, and returns a string list.
	 */
	public String[] getKeys(String transDS, String keyType) {
		org.omg.CORBA.Request _request = this._request("getKeys");
		_request.set_return_type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
		org.omg.CORBA.Any _transDS_Any = _request.add_in_arg();
		_transDS_Any.insert_string(transDS);
		org.omg.CORBA.Any _keyType_Any = _request.add_in_arg();
		_keyType_Any.insert_string(keyType);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		return com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_request
				.return_value());
	}

	/**
	 * Takes a domain ID as its second argument, whereas getDomainTableColumns below takes a data
	 * set name there; both are plain strings, so the stub cannot catch a mix-up.
	 */
	public String getDomainTable(String transDS, String domainID) {
		org.omg.CORBA.Request _request = this._request("getDomainTable");
		_request.set_return_type(_orb().get_primitive_tc(
				org.omg.CORBA.TCKind.tk_string));
		org.omg.CORBA.Any _transDS_Any = _request.add_in_arg();
		_transDS_Any.insert_string(transDS);
		org.omg.CORBA.Any _domainID_Any = _request.add_in_arg();
		_domainID_Any.insert_string(domainID);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		return _request.return_value().extract_string();
	}

	/**
	 * Sends two names and decodes the reply as a table.
	 */
	public String[][] getDomainTableColumns(String transDS, String domainDS) {
		org.omg.CORBA.Request _request = this
				._request("getDomainTableColumns");
		_request.set_return_type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper
				.type());
		org.omg.CORBA.Any _transDS_Any = _request.add_in_arg();
		_transDS_Any.insert_string(transDS);
		org.omg.CORBA.Any _domainDS_Any = _request.add_in_arg();
		_domainDS_Any.insert_string(domainDS);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		return com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper
				.extract(_request.return_value());
	}

	/**
	 * Same inputs as replaceKeys, but the reply is a table rather than a flat list.
	 */
	public String[][] buildColumns(String transDS, String[] colList) {
		org.omg.CORBA.Request _request = this._request("buildColumns");
		_request.set_return_type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper
				.type());
		org.omg.CORBA.Any _transDS_Any = _request.add_in_arg();
		_transDS_Any.insert_string(transDS);
		org.omg.CORBA.Any _colList_Any = _request.add_in_arg();
		com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(_colList_Any, colList);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		return com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper
				.extract(_request.return_value());
	}

	/**
	 * Sends transDS and a single mnemonic, and returns a string list.
	 */
	public String[] getExpandColumns(String transDS, String mnemonic) {
		org.omg.CORBA.Request _request = this._request("getExpandColumns");
		_request.set_return_type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
		org.omg.CORBA.Any _transDS_Any = _request.add_in_arg();
		_transDS_Any.insert_string(transDS);
		org.omg.CORBA.Any _mnemonic_Any = _request.add_in_arg();
		_mnemonic_Any.insert_string(mnemonic);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		return com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_request
				.return_value());
	}

	/**
	 * One name in, a table out.
	 */
	public String[][] getDomains(String transDS) {
		org.omg.CORBA.Request _request = this._request("getDomains");
		_request.set_return_type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper
				.type());
		org.omg.CORBA.Any _transDS_Any = _request.add_in_arg();
		_transDS_Any.insert_string(transDS);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		return com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper
				.extract(_request.return_value());
	}

	/**
	 * Keyed by study and domain IDs rather than by transDS; the reply is a table.
	 */
	public String[][] getSourceColumnMetadata(String studyID,
			String domainID) {
		org.omg.CORBA.Request _request = this
				._request("getSourceColumnMetadata");
		_request.set_return_type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper
				.type());
		org.omg.CORBA.Any _studyID_Any = _request.add_in_arg();
		_studyID_Any.insert_string(studyID);
		org.omg.CORBA.Any _domainID_Any = _request.add_in_arg();
		_domainID_Any.insert_string(domainID);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		return com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper
				.extract(_request.return_value());
	}

	/**
	 * Sends transDS and a column list, and returns a string list.
	 */
	public String[] getBuildableColumns(String transDS, String[] colList) {
		org.omg.CORBA.Request _request = this._request("getBuildableColumns");
		_request.set_return_type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
		org.omg.CORBA.Any _transDS_Any = _request.add_in_arg();
		_transDS_Any.insert_string(transDS);
		org.omg.CORBA.Any _colList_Any = _request.add_in_arg();
		com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(_colList_Any,
				colList);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		return com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_request
				.return_value());
	}

	/**
	 * Sends three names followed by the table of queries, in that order, and returns one string.
	 */
	public String buildDomainQueries(String transDS, String domainDS,
			String domainCVDS, String[][] unBuiltQueries) {
		org.omg.CORBA.Request _request = this._request("buildDomainQueries");
		_request.set_return_type(_orb().get_primitive_tc(
				org.omg.CORBA.TCKind.tk_string));
		org.omg.CORBA.Any _transDS_Any = _request.add_in_arg();
		_transDS_Any.insert_string(transDS);
		org.omg.CORBA.Any _domainDS_Any = _request.add_in_arg();
		_domainDS_Any.insert_string(domainDS);
		org.omg.CORBA.Any _domainCVDS_Any = _request.add_in_arg();
		_domainCVDS_Any.insert_string(domainCVDS);
		org.omg.CORBA.Any _unBuiltQueries_Any = _request.add_in_arg();
		com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(
				_unBuiltQueries_Any, unBuiltQueries);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		return _request.return_value().extract_string();
	}

	/**
	 * Void call keyed only by frameID; success shows only as the absence of an exception.
	 */
	public void closeDD(String frameID) {
		org.omg.CORBA.Request _request = this._request("closeDD");
		org.omg.CORBA.Any _frameID_Any = _request.add_in_arg();
		_frameID_Any.insert_string(frameID);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		return;
	}

	/**
	 * Sends six arguments with rows as a string sequence in fourth place and the rest as strings;
	 * no reply value is declared.
	 */
	public void setupDD(String transDS, String frameID, String type,
			String[] rows, String value, String colName) {
		org.omg.CORBA.Request _request = this._request("setupDD");
		org.omg.CORBA.Any _transDS_Any = _request.add_in_arg();
		_transDS_Any.insert_string(transDS);
		org.omg.CORBA.Any _frameID_Any = _request.add_in_arg();
		_frameID_Any.insert_string(frameID);
		org.omg.CORBA.Any _type_Any = _request.add_in_arg();
		_type_Any.insert_string(type);
		org.omg.CORBA.Any _rows_Any = _request.add_in_arg();
		com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(_rows_Any, rows);
		org.omg.CORBA.Any _value_Any = _request.add_in_arg();
		_value_Any.insert_string(value);
		org.omg.CORBA.Any _colName_Any = _request.add_in_arg();
		_colName_Any.insert_string(colName);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		return;
	}

	/**
	 * cRowNum travels as a string, not an integer, so the caller must format any row number before
	 * passing it.
	 */
	public String[][] getDDrowDomains(String frameID, String cRowNum) {
		org.omg.CORBA.Request _request = this._request("getDDrowDomains");
		_request.set_return_type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper
				.type());
		org.omg.CORBA.Any _frameID_Any = _request.add_in_arg();
		_frameID_Any.insert_string(frameID);
		org.omg.CORBA.Any _cRowNum_Any = _request.add_in_arg();
		_cRowNum_Any.insert_string(cRowNum);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		return com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper
				.extract(_request.return_value());
	}

	/**
	 * Sends frame, row and domain identifiers in that order, and returns a string list.
	 */
	public String[] getDDrowSelectors(String frameID, String cRowNum,
			String domainID) {
		org.omg.CORBA.Request _request = this._request("getDDrowSelectors");
		_request.set_return_type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
		org.omg.CORBA.Any _frameID_Any = _request.add_in_arg();
		_frameID_Any.insert_string(frameID);
		org.omg.CORBA.Any _cRowNum_Any = _request.add_in_arg();
		_cRowNum_Any.insert_string(cRowNum);
		org.omg.CORBA.Any _domainID_Any = _request.add_in_arg();
		_domainID_Any.insert_string(domainID);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		return com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_request
				.return_value());
	}

	/**
	 * Same three identifiers as getDDrowSelectors plus labelOpt last; the reply is a table.
	 */
	public String[][] getDDrowData(String frameID, String cRowNum,
			String domainID, String labelOpt) {
		org.omg.CORBA.Request _request = this._request("getDDrowData");
		_request.set_return_type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper
				.type());
		org.omg.CORBA.Any _frameID_Any = _request.add_in_arg();
		_frameID_Any.insert_string(frameID);
		org.omg.CORBA.Any _cRowNum_Any = _request.add_in_arg();
		_cRowNum_Any.insert_string(cRowNum);
		org.omg.CORBA.Any _domainID_Any = _request.add_in_arg();
		_domainID_Any.insert_string(domainID);
		org.omg.CORBA.Any _labelOpt_Any = _request.add_in_arg();
		_labelOpt_Any.insert_string(labelOpt);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		return com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper
				.extract(_request.return_value());
	}

	/**
	 * Sends five strings, the data set name and replace flag first and the frame, row and domain
	 * identifiers after, and returns one string.
	 */
	public String getDDdataset(String dsName, String replace, String frameID,
			String cRowNum, String domainID) {
		org.omg.CORBA.Request _request = this._request("getDDdataset");
		_request.set_return_type(_orb().get_primitive_tc(
				org.omg.CORBA.TCKind.tk_string));
		org.omg.CORBA.Any _dsName_Any = _request.add_in_arg();
		_dsName_Any.insert_string(dsName);
		org.omg.CORBA.Any _replace_Any = _request.add_in_arg();
		_replace_Any.insert_string(replace);
		org.omg.CORBA.Any _frameID_Any = _request.add_in_arg();
		_frameID_Any.insert_string(frameID);
		org.omg.CORBA.Any _cRowNum_Any = _request.add_in_arg();
		_cRowNum_Any.insert_string(cRowNum);
		org.omg.CORBA.Any _domainID_Any = _request.add_in_arg();
		_domainID_Any.insert_string(domainID);
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		return _request.return_value().extract_string();
	}

	/**
	 * No arguments and no result; like makeStats, only the exception check reports failure.
	 */
	public void SAS_term() {
		org.omg.CORBA.Request _request = this._request("SAS_term");
		_request.invoke();
		java.lang.Exception _exception = _request.env().exception();
		if (_exception != null)
			throw (org.omg.CORBA.SystemException) _exception;

		return;
	}

}
