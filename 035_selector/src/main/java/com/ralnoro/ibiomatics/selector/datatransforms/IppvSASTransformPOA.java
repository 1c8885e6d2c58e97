/*
 * Receives each request for the transform interface through the CORBA Dynamic Skeleton Interface
 * and turns it into a plain Java call on the abstract operations that a concrete subclass
 * implements. invoke looks up the operation name in the static _methodTable to get a case number.
 * In that branch it builds an NVList whose Anys carry each declared parameter's typecode and
 * direction, and lets the ServerRequest decode the arguments into them. It then extracts Java
 * values, calls the operation, and wraps any return value in a fresh Any passed to set_result.
 * In-out octet sequences are written back into their argument Any after the call so the reply
 * carries the updated bytes. The name table and the switch must stay in step, and _all_interfaces
 * and _this rely on the single repository id held in __ids.
 */
package com.ralnoro.ibiomatics.selector.datatransforms;

import com.ralnoro.iom.SASIOMDefs.OctetSeqHelper;
import com.ralnoro.iom.SASIOMDefs.OctetSeqHolder;
import com.ralnoro.iom.SASIOMDefs.StringSeqHelper;
import com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper;

import java.util.Hashtable;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.NVList;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ServerRequest;
import org.omg.CORBA.TCKind;
import org.omg.PortableServer.DynamicImplementation;
import org.omg.PortableServer.POA;

/**
 * Abstract servant base that decodes requests; a subclass supplies the bodies of the
 * IppvSASTransformOperations methods. When an instance of such a subclass is active in a POA, the
 * ORB routes each incoming call into invoke, which dispatches to those bodies by name. Fields are
 * static, so the name table and id list are shared by every servant of this type and built once
 * when the class is initialised.
 */
public abstract class IppvSASTransformPOA extends DynamicImplementation implements IppvSASTransformOperations {
  /**
   * Get a reference to the "this" object.
   *
   * @return an object reference corresponding to this.
   */
	// Type-specific CORBA::Object operations
  public IppvSASTransform _this() {
    // Narrows the reference returned by _this_object() to the typed interface through
    // IppvSASTransformHelper, so callers get a typed reference rather than a plain
    // org.omg.CORBA.Object. Outside a request, _this_object() may implicitly activate the servant,
    // as the POA policies allow.
    return IppvSASTransformHelper.narrow(_this_object());
  }

  public IppvSASTransform _this(ORB orb) {
    // Same as the no-argument form, but passes the ORB so the servant can be tied to it when it is
    // not yet bound to one, before the result is narrowed.
    return IppvSASTransformHelper.narrow(_this_object(orb));
  }

  public String[] _all_interfaces(POA poa, byte[] objectID) {
    // The poa and objectID arguments are ignored: every object this servant incarnates reports the
    // same one-element id list. The DSI runtime relies on this list to answer interface queries
    // such as _is_a for the servant.
    return __ids;
  }

  /**
   * Called by the ORB once per incoming request. Each branch follows the same sequence: declare
   * every parameter's typecode and direction in an NVList, then hand the list to
   * _request.arguments. That call must happen exactly once and before any value is extracted or
   * set_result is called. Next come extraction, the call to the abstract operation, and a return
   * value through set_result where the operation has one. A runtime exception thrown by an
   * operation leaves invoke before set_result is reached.
   */
  public void invoke(ServerRequest _request) {
    // Dispatch the request by operation name to the matching operation.
    Integer _method = (Integer)_methodTable.get(_request.operation());
    // A name missing from the table yields null, so the request fails with BAD_OPERATION carrying
    // the requested name. An operation added to the interface but not registered in the static
    // block fails this way.
    if (_method == null)
      throw new BAD_OPERATION(_request.operation());

    // The int switched on is the Integer stored for the name in the static block. For example, the
    // name getOption maps to 5 and reaches the branch that reads one string and returns one
    // string. A number must match the same operation in both places, or a request would decode the
    // wrong parameter list.
    switch (_method.intValue()) {
      case 0:  // _get_ibxUtilsID
        {
          // Reading the attribute takes no arguments, but arguments must still be called with the
          // empty list before set_result, since the DSI expects the argument step once per
          // request.
          NVList _params = _orb().create_list(0);
          _request.arguments(_params);
          org.omg.CORBA.Object _result = ibxUtilsID();
          Any _resultAny = _orb().create_any();
          // The attribute value travels back as an untyped object reference via insert_Object;
          // narrowing to a concrete interface is left to the caller.
          _resultAny.insert_Object(_result);
          _request.set_result(_resultAny);
        }
        break;

      case 1:  // _set_ibxUtilsID
        {
          NVList _params = _orb().create_list(0);
          Any ibxUtilsIDAny = _orb().create_any();
          // The incoming value is described with the generic object-reference kind rather than a
          // specific interface typecode, so the decoded value is handed over as a plain
          // org.omg.CORBA.Object.
          ibxUtilsIDAny.type(_orb().get_primitive_tc(TCKind.tk_objref));
          _params.add_value("ibxUtilsID", ibxUtilsIDAny, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
          // Extraction works only after arguments has filled the Any. Before that call it holds a
          // typecode but no value, and extraction would raise BAD_OPERATION.
          org.omg.CORBA.Object ibxUtilsID = ibxUtilsIDAny.extract_Object();
          // Attribute writes return nothing, so no set_result follows and the reply only signals
          // completion.
          ibxUtilsID(ibxUtilsID);
        }
        break;

      case 2:  // makeStats
        {
          NVList _params = _orb().create_list(0);
          // No parameters and no return value, yet the empty list is still passed to arguments.
          // The request is complete once makeStats returns.
          _request.arguments(_params);
          makeStats();
        }
        break;

      case 3:  // setAnalysisTypeStats
        {
          NVList _params = _orb().create_list(0);
          Any statLabelsAny = _orb().create_any();
          // Two in-parameters, declared in interface order: a two-dimensional string array, then a
          // string sequence. The ORB decodes arguments positionally into the list's Anys, so
          // swapping these add_value calls would decode the payload into the wrong slots.
          statLabelsAny.type(VariableArray2dOfStringHelper.type());
          _params.add_value("statLabels", statLabelsAny, org.omg.CORBA.ARG_IN.value);
          Any anTypeStatsAny = _orb().create_any();
          anTypeStatsAny.type(StringSeqHelper.type());
          _params.add_value("anTypeStats", anTypeStatsAny, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
          // Arrays and sequences are not built-in Any contents, so both values come out through
          // their helper classes, whose typecodes were set above.
          String[][] statLabels = VariableArray2dOfStringHelper.extract(statLabelsAny);
          String[] anTypeStats = StringSeqHelper.extract(anTypeStatsAny);
          // setAnalysisTypeStats is void; no result Any is created for this request.
          setAnalysisTypeStats(statLabels, anTypeStats);
        }
        break;

      case 4:  // setOptions
        {
          NVList _params = _orb().create_list(0);
          Any optionsAny = _orb().create_any();
          // The whole option set arrives as one two-dimensional string array, passed as is to
          // setOptions with no checking here.
          optionsAny.type(VariableArray2dOfStringHelper.type());
          _params.add_value("options", optionsAny, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
          String[][] options = VariableArray2dOfStringHelper.extract(optionsAny);
          // setOptions returns nothing, so the branch ends without set_result.
          setOptions(options);
        }
        break;

      case 5:  // getOption
        {
          NVList _params = _orb().create_list(0);
          Any optionNameAny = _orb().create_any();
          // Worked path for a one-string operation: the name getOption maps to 5, the list gets
          // one string Any named optionName, arguments fills it, and the decoded text is passed to
          // getOption.
          optionNameAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("optionName", optionNameAny, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
          String optionName = optionNameAny.extract_string();
          String _result = getOption(optionName);
          Any _resultAny = _orb().create_any();
          // The returned string is wrapped with insert_string, which also sets the result Any's
          // typecode to string before it is attached to the reply.
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
        }
        break;

      case 6:  // isOpen
        {
          NVList _params = _orb().create_list(0);
          Any studyIDAny = _orb().create_any();
          // One string in, one string out. The answer from isOpen is a string rather than a
          // boolean, so callers receive whatever text the operation returns.
          studyIDAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("studyID", studyIDAny, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
          String studyID = studyIDAny.extract_string();
          // studyID is passed unchanged; any meaning of the returned text is decided by the
          // operation.
          String _result = isOpen(studyID);
          Any _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
        }
        break;

      case 7:  // openStudy
        {
          NVList _params = _orb().create_list(0);
          Any studyIDAny = _orb().create_any();
          // Eight in-parameters in interface order: seven strings plus keyList, a string sequence
          // in third position. All eight Anys must be in the list before _request.arguments so the
          // ORB can fill them in one pass.
          studyIDAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("studyID", studyIDAny, org.omg.CORBA.ARG_IN.value);
          Any studyDescAny = _orb().create_any();
          studyDescAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("studyDesc", studyDescAny, org.omg.CORBA.ARG_IN.value);
          Any keyListAny = _orb().create_any();
          // keyList is the only non-string parameter of openStudy and so the only one typed
          // through StringSeqHelper.
          keyListAny.type(StringSeqHelper.type());
          _params.add_value("keyList", keyListAny, org.omg.CORBA.ARG_IN.value);
          Any patientLabelAny = _orb().create_any();
          patientLabelAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("patientLabel", patientLabelAny, org.omg.CORBA.ARG_IN.value);
          Any periodKeyAny = _orb().create_any();
          periodKeyAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("periodKey", periodKeyAny, org.omg.CORBA.ARG_IN.value);
          Any treatmentKeyAny = _orb().create_any();
          treatmentKeyAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("treatmentKey", treatmentKeyAny, org.omg.CORBA.ARG_IN.value);
          Any visitKeyAny = _orb().create_any();
          visitKeyAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("visitKey", visitKeyAny, org.omg.CORBA.ARG_IN.value);
          Any baseLineAny = _orb().create_any();
          baseLineAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("baseLine", baseLineAny, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
          String studyID = studyIDAny.extract_string();
          String studyDesc = studyDescAny.extract_string();
          // Extraction order need not match declaration order, because each value is read from its
          // own named Any. Only the add_value order is tied to the wire.
          String[] keyList = StringSeqHelper.extract(keyListAny);
          String patientLabel = patientLabelAny.extract_string();
          String periodKey = periodKeyAny.extract_string();
          String treatmentKey = treatmentKeyAny.extract_string();
          String visitKey = visitKeyAny.extract_string();
          String baseLine = baseLineAny.extract_string();
          // openStudy is void; the reply carries no result value.
          openStudy(studyID, studyDesc, keyList, patientLabel, periodKey, treatmentKey, visitKey, baseLine);
        }
        break;

      case 8:  // closeStudy
        {
          NVList _params = _orb().create_list(0);
          Any studyIDAny = _orb().create_any();
          // Takes one studyID string and returns a string array, so this branch mixes a primitive
          // parameter with a sequence result.
          studyIDAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("studyID", studyIDAny, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
          String studyID = studyIDAny.extract_string();
          String[] _result = closeStudy(studyID);
          Any _resultAny = _orb().create_any();
          // A String[] cannot go through a primitive insert, so StringSeqHelper.insert stores the
          // value and sets the sequence typecode on the result Any.
          StringSeqHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
        }
        break;

      case 9:  // getStudy
        {
          NVList _params = _orb().create_list(0);
          Any studyIDAny = _orb().create_any();
          // One string in; the result is an object reference, not data.
          studyIDAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("studyID", studyIDAny, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
          String studyID = studyIDAny.extract_string();
          org.omg.CORBA.Object _result = getStudy(studyID);
          Any _resultAny = _orb().create_any();
          // The reference from getStudy is returned untyped through insert_Object; the caller must
          // narrow it to use a specific interface.
          _resultAny.insert_Object(_result);
          _request.set_result(_resultAny);
        }
        break;

      case 10:  // getDomainID
        {
          NVList _params = _orb().create_list(0);
          Any domainLabelAny = _orb().create_any();
          // One string label in, one string out, following the same shape as getOption.
          domainLabelAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("domainLabel", domainLabelAny, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
          String domainLabel = domainLabelAny.extract_string();
          String _result = getDomainID(domainLabel);
          Any _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
        }
        break;

      case 11:  // addDomain
        {
          NVList _params = _orb().create_list(0);
          Any studyIDAny = _orb().create_any();
          studyIDAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          // Sixteen in-parameters, the longest signature handled here: fourteen strings plus two
          // two-dimensional string arrays, cachedMetadata in fifth place and respList last.
          // Adding, removing or reordering a parameter needs matching changes to this add_value
          // sequence, to the extraction lines and to the addDomain call.
          _params.add_value("studyID", studyIDAny, org.omg.CORBA.ARG_IN.value);
          Any domainLabelAny = _orb().create_any();
          domainLabelAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("domainLabel", domainLabelAny, org.omg.CORBA.ARG_IN.value);
          Any domainDSAny = _orb().create_any();
          domainDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("domainDS", domainDSAny, org.omg.CORBA.ARG_IN.value);
          Any cacheDSAny = _orb().create_any();
          cacheDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("cacheDS", cacheDSAny, org.omg.CORBA.ARG_IN.value);
          Any cachedMetadataAny = _orb().create_any();
          // cachedMetadata needs the array helper's typecode; with a string typecode here the ORB
          // would fail to decode the argument or misread it.
          cachedMetadataAny.type(VariableArray2dOfStringHelper.type());
          _params.add_value("cachedMetadata", cachedMetadataAny, org.omg.CORBA.ARG_IN.value);
          Any mdcVarAny = _orb().create_any();
          mdcVarAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("mdcVar", mdcVarAny, org.omg.CORBA.ARG_IN.value);
          Any mdcTypeAny = _orb().create_any();
          mdcTypeAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("mdcType", mdcTypeAny, org.omg.CORBA.ARG_IN.value);
          Any mgcVarAny = _orb().create_any();
          mgcVarAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("mgcVar", mgcVarAny, org.omg.CORBA.ARG_IN.value);
          Any incPeriodAny = _orb().create_any();
          incPeriodAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("incPeriod", incPeriodAny, org.omg.CORBA.ARG_IN.value);
          Any incTreatmentAny = _orb().create_any();
          incTreatmentAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("incTreatment", incTreatmentAny, org.omg.CORBA.ARG_IN.value);
          Any incVisitAny = _orb().create_any();
          incVisitAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("incVisit", incVisitAny, org.omg.CORBA.ARG_IN.value);
          Any uniqueOptionAny = _orb().create_any();
          uniqueOptionAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("uniqueOption", uniqueOptionAny, org.omg.CORBA.ARG_IN.value);
          Any timeVarAny = _orb().create_any();
          timeVarAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("timeVar", timeVarAny, org.omg.CORBA.ARG_IN.value);
          Any timeUnitsAny = _orb().create_any();
          timeUnitsAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("timeUnits", timeUnitsAny, org.omg.CORBA.ARG_IN.value);
          Any baselineTimeAny = _orb().create_any();
          baselineTimeAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("baselineTime", baselineTimeAny, org.omg.CORBA.ARG_IN.value);
          Any respListAny = _orb().create_any();
          // respList, the final parameter, is the second two-dimensional array; its position at
          // the end must match the interface declaration.
          respListAny.type(VariableArray2dOfStringHelper.type());
          _params.add_value("respList", respListAny, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
          String studyID = studyIDAny.extract_string();
          String domainLabel = domainLabelAny.extract_string();
          String domainDS = domainDSAny.extract_string();
          String cacheDS = cacheDSAny.extract_string();
          // The two array values are unpacked with VariableArray2dOfStringHelper.extract, while
          // every other value uses extract_string.
          String[][] cachedMetadata = VariableArray2dOfStringHelper.extract(cachedMetadataAny);
          String mdcVar = mdcVarAny.extract_string();
          String mdcType = mdcTypeAny.extract_string();
          String mgcVar = mgcVarAny.extract_string();
          String incPeriod = incPeriodAny.extract_string();
          String incTreatment = incTreatmentAny.extract_string();
          String incVisit = incVisitAny.extract_string();
          String uniqueOption = uniqueOptionAny.extract_string();
          String timeVar = timeVarAny.extract_string();
          String timeUnits = timeUnitsAny.extract_string();
          String baselineTime = baselineTimeAny.extract_string();
          String[][] respList = VariableArray2dOfStringHelper.extract(respListAny);
          // All sixteen values are passed in declaration order, and the single string addDomain
          // returns becomes the reply.
          String _result = addDomain(studyID, domainLabel, domainDS, cacheDS, cachedMetadata, mdcVar, mdcType, mgcVar, incPeriod, incTreatment, incVisit, uniqueOption, timeVar, timeUnits, baselineTime, respList);
          Any _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
        }
        break;

      case 12:  // getMeasureStats
        {
          NVList _params = _orb().create_list(0);
          Any anTypeAny = _orb().create_any();
          // One string in; the result is an octet sequence rather than text.
          anTypeAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("anType", anTypeAny, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
          String anType = anTypeAny.extract_string();
          byte[] _result = getMeasureStats(anType);
          Any _resultAny = _orb().create_any();
          // The byte[] from getMeasureStats is wrapped with OctetSeqHelper.insert. Its content is
          // not examined here, so its layout is a matter between the operation and the caller.
          OctetSeqHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
        }
        break;

      case 13:  // getAntypeStats
        {
          NVList _params = _orb().create_list(0);
          Any anTypeAny = _orb().create_any();
          anTypeAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("anType", anTypeAny, org.omg.CORBA.ARG_IN.value);
          Any repMeasAny = _orb().create_any();
          // Three string in-parameters, anType, repMeas and retType, in that wire order; all three
          // are primitive strings.
          repMeasAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("repMeas", repMeasAny, org.omg.CORBA.ARG_IN.value);
          Any retTypeAny = _orb().create_any();
          retTypeAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("retType", retTypeAny, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
          String anType = anTypeAny.extract_string();
          String repMeas = repMeasAny.extract_string();
          String retType = retTypeAny.extract_string();
          byte[] _result = getAntypeStats(anType, repMeas, retType);
          Any _resultAny = _orb().create_any();
          // Like getMeasureStats, the reply is a raw octet sequence passed through without
          // inspection.
          OctetSeqHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
        }
        break;

      case 14:  // getDomainLabel
        {
          NVList _params = _orb().create_list(0);
          Any domainIDAny = _orb().create_any();
          // One string key in, one string out; nothing in this branch checks that the domainID is
          // known.
          domainIDAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("domainID", domainIDAny, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
          String domainID = domainIDAny.extract_string();
          String _result = getDomainLabel(domainID);
          Any _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
        }
        break;

      case 15:  // getMeasureMnemonic
        {
          NVList _params = _orb().create_list(0);
          Any domainIDAny = _orb().create_any();
          domainIDAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("domainID", domainIDAny, org.omg.CORBA.ARG_IN.value);
          Any measureLabelAny = _orb().create_any();
          measureLabelAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          // Two string in-parameters, domainID then measureLabel; the positional decoding makes
          // their order significant.
          _params.add_value("measureLabel", measureLabelAny, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
          String domainID = domainIDAny.extract_string();
          String measureLabel = measureLabelAny.extract_string();
          // The mnemonic comes back as a single string wrapped with insert_string.
          String _result = getMeasureMnemonic(domainID, measureLabel);
          Any _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
        }
        break;

      case 16:  // assignMeasureIDs
        {
          NVList _params = _orb().create_list(0);
          Any domainIDAny = _orb().create_any();
          domainIDAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("domainID", domainIDAny, org.omg.CORBA.ARG_IN.value);
          Any measureListAny = _orb().create_any();
          measureListAny.type(OctetSeqHelper.type());
          // measureList is in-out, unlike domainID. The ORB decodes the client's bytes into this
          // Any, and after invoke returns it sends whatever value the Any then holds back to the
          // client.
          _params.add_value("measureList", measureListAny, org.omg.CORBA.ARG_INOUT.value);
          _request.arguments(_params);
          String domainID = domainIDAny.extract_string();
          // The holder gives assignMeasureIDs a slot it can replace, since a byte[] parameter
          // alone could not be swapped for a new array.
          OctetSeqHolder measureList = new OctetSeqHolder();
          measureList.value = OctetSeqHelper.extract(measureListAny);
          assignMeasureIDs(domainID, measureList);
          // Writing the holder's value back into the same Any held by the NVList is what returns
          // the new bytes. Without this line the client would receive its original bytes
          // unchanged.
          OctetSeqHelper.insert(measureListAny, measureList.value);
        }
        break;

      case 17:  // getResponseMnemonic
        {
          NVList _params = _orb().create_list(0);
          Any responseLabelAny = _orb().create_any();
          // Single string label in, single string mnemonic out, with no other parameters.
          responseLabelAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("responseLabel", responseLabelAny, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
          String responseLabel = responseLabelAny.extract_string();
          String _result = getResponseMnemonic(responseLabel);
          Any _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
        }
        break;

      case 18:  // assignResponseIDs
        {
          NVList _params = _orb().create_list(0);
          Any responseListAny = _orb().create_any();
          responseListAny.type(OctetSeqHelper.type());
          // The only parameter is in-out and the operation has no return value, so the reply
          // carries just the updated responseList bytes.
          _params.add_value("responseList", responseListAny, org.omg.CORBA.ARG_INOUT.value);
          _request.arguments(_params);
          OctetSeqHolder responseList = new OctetSeqHolder();
          responseList.value = OctetSeqHelper.extract(responseListAny);
          assignResponseIDs(responseList);
          // The write-back follows the same holder pattern as assignMeasureIDs; skipping it would
          // echo the input bytes to the client.
          OctetSeqHelper.insert(responseListAny, responseList.value);
        }
        break;

      case 19:  // getGroupID
        {
          NVList _params = _orb().create_list(0);
          Any domainIDAny = _orb().create_any();
          domainIDAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("domainID", domainIDAny, org.omg.CORBA.ARG_IN.value);
          Any groupLabelAny = _orb().create_any();
          groupLabelAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          // Two string in-parameters, domainID then groupLabel, and a string result.
          _params.add_value("groupLabel", groupLabelAny, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
          String domainID = domainIDAny.extract_string();
          String groupLabel = groupLabelAny.extract_string();
          String _result = getGroupID(domainID, groupLabel);
          Any _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
        }
        break;

      case 20:  // getVisitMnemonic
        {
          NVList _params = _orb().create_list(0);
          Any visitLabelAny = _orb().create_any();
          // Single string label in, string mnemonic out.
          visitLabelAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("visitLabel", visitLabelAny, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
          String visitLabel = visitLabelAny.extract_string();
          String _result = getVisitMnemonic(visitLabel);
          Any _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
        }
        break;

      case 21:  // assignVisitIDs
        {
          NVList _params = _orb().create_list(0);
          Any visitListAny = _orb().create_any();
          visitListAny.type(OctetSeqHelper.type());
          // In-out byte sequence with no return value; the updated bytes reach the client only
          // through the write-back below.
          _params.add_value("visitList", visitListAny, org.omg.CORBA.ARG_INOUT.value);
          _request.arguments(_params);
          OctetSeqHolder visitList = new OctetSeqHolder();
          visitList.value = OctetSeqHelper.extract(visitListAny);
          assignVisitIDs(visitList);
          // Reinserting into visitListAny rather than into a new Any keeps the value in the Any
          // the ORB will marshal for the reply.
          OctetSeqHelper.insert(visitListAny, visitList.value);
        }
        break;

      case 22:  // getPeriodMnemonic
        {
          NVList _params = _orb().create_list(0);
          Any periodLabelAny = _orb().create_any();
          // Single string label in, string mnemonic out.
          periodLabelAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("periodLabel", periodLabelAny, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
          String periodLabel = periodLabelAny.extract_string();
          String _result = getPeriodMnemonic(periodLabel);
          Any _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
        }
        break;

      case 23:  // assignPeriodIDs
        {
          NVList _params = _orb().create_list(0);
          Any periodListAny = _orb().create_any();
          periodListAny.type(OctetSeqHelper.type());
          // In-out byte sequence with no return value, decoded and returned through the same Any.
          _params.add_value("periodList", periodListAny, org.omg.CORBA.ARG_INOUT.value);
          _request.arguments(_params);
          OctetSeqHolder periodList = new OctetSeqHolder();
          periodList.value = OctetSeqHelper.extract(periodListAny);
          assignPeriodIDs(periodList);
          // The write-back makes any array that assignPeriodIDs placed in the holder part of the
          // reply.
          OctetSeqHelper.insert(periodListAny, periodList.value);
        }
        break;

      case 24:  // getTreatmentMnemonic
        {
          NVList _params = _orb().create_list(0);
          Any treatLabelAny = _orb().create_any();
          // Single string treatLabel in, string mnemonic out.
          treatLabelAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("treatLabel", treatLabelAny, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
          String treatLabel = treatLabelAny.extract_string();
          String _result = getTreatmentMnemonic(treatLabel);
          Any _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
        }
        break;

      case 25:  // assignTreatmentIDs
        {
          NVList _params = _orb().create_list(0);
          Any treatListAny = _orb().create_any();
          treatListAny.type(OctetSeqHelper.type());
          // In-out byte sequence with no return value, handled with the same holder steps as the
          // other assign operations.
          _params.add_value("treatList", treatListAny, org.omg.CORBA.ARG_INOUT.value);
          _request.arguments(_params);
          OctetSeqHolder treatList = new OctetSeqHolder();
          treatList.value = OctetSeqHelper.extract(treatListAny);
          assignTreatmentIDs(treatList);
          // Without this insert the reply would carry the client's original treatList bytes.
          OctetSeqHelper.insert(treatListAny, treatList.value);
        }
        break;

      case 26:  // getSelectorData
        {
          NVList _params = _orb().create_list(0);
          Any transDSAny = _orb().create_any();
          // One string transDS in; the result is a two-dimensional string array.
          transDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("transDS", transDSAny, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
          String transDS = transDSAny.extract_string();
          String[][] _result = getSelectorData(transDS);
          Any _resultAny = _orb().create_any();
          // A String[][] needs VariableArray2dOfStringHelper.insert, which sets the matching
          // typecode on the result Any.
          VariableArray2dOfStringHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
        }
        break;

      case 27:  // getMnemonicName
        {
          NVList _params = _orb().create_list(0);
          Any valuesAny = _orb().create_any();
          // A two-dimensional string array comes in and a single string goes out, the reverse of
          // getSelectorData's shape.
          valuesAny.type(VariableArray2dOfStringHelper.type());
          _params.add_value("values", valuesAny, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
          String[][] values = VariableArray2dOfStringHelper.extract(valuesAny);
          String _result = getMnemonicName(values);
          Any _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
        }
        break;

      case 28:  // getMnemonics
        {
          NVList _params = _orb().create_list(0);
          Any valuesAny = _orb().create_any();
          // Array in, array out: both directions use VariableArray2dOfStringHelper, one to type
          // and extract the argument, one to insert the result.
          valuesAny.type(VariableArray2dOfStringHelper.type());
          _params.add_value("values", valuesAny, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
          String[][] values = VariableArray2dOfStringHelper.extract(valuesAny);
          String[][] _result = getMnemonics(values);
          Any _resultAny = _orb().create_any();
          VariableArray2dOfStringHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
        }
        break;

      case 29:  // resolveMnemonics
        {
          NVList _params = _orb().create_list(0);
          Any mnemListAny = _orb().create_any();
          // mnemList is an in-only octet sequence, so unlike the assign operations there is no
          // holder. The new bytes come back as a separate return value.
          mnemListAny.type(OctetSeqHelper.type());
          _params.add_value("mnemList", mnemListAny, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
          byte[] mnemList = OctetSeqHelper.extract(mnemListAny);
          byte[] _result = resolveMnemonics(mnemList);
          Any _resultAny = _orb().create_any();
          // The returned bytes are wrapped as an octet sequence and sent as the reply.
          OctetSeqHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
        }
        break;

      case 30:  // getMnemonicData
        {
          NVList _params = _orb().create_list(0);
          Any mnemonicsAny = _orb().create_any();
          // A string sequence of mnemonics comes in and a two-dimensional string array goes out.
          mnemonicsAny.type(StringSeqHelper.type());
          _params.add_value("mnemonics", mnemonicsAny, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
          String[] mnemonics = StringSeqHelper.extract(mnemonicsAny);
          String[][] _result = getMnemonicData(mnemonics);
          Any _resultAny = _orb().create_any();
          VariableArray2dOfStringHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
        }
        break;

      case 31:  // setActiveStudies
        {
          NVList _params = _orb().create_list(0);
          Any studyIDListAny = _orb().create_any();
          // The list of study ids arrives as a string sequence; the operation's string result is
          // returned as is.
          studyIDListAny.type(StringSeqHelper.type());
          _params.add_value("studyIDList", studyIDListAny, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
          String[] studyIDList = StringSeqHelper.extract(studyIDListAny);
          String _result = setActiveStudies(studyIDList);
          Any _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
        }
        break;

      case 32:  // getStudyIDList
        {
          NVList _params = _orb().create_list(0);
          Any selDSAny = _orb().create_any();
          // One string selDS in; the ids come back as a string sequence through
          // StringSeqHelper.insert.
          selDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("selDS", selDSAny, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
          String selDS = selDSAny.extract_string();
          String[] _result = getStudyIDList(selDS);
          Any _resultAny = _orb().create_any();
          StringSeqHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
        }
        break;

      case 33:  // setActiveStudy
        {
          NVList _params = _orb().create_list(0);
          Any studyIDAny = _orb().create_any();
          // Single string studyID in, string result out; it has the same shape as setActiveStudies
          // except the parameter is one id rather than a sequence.
          studyIDAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("studyID", studyIDAny, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
          String studyID = studyIDAny.extract_string();
          String _result = setActiveStudy(studyID);
          Any _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
        }
        break;

      case 34:  // replaceKeys
        {
          NVList _params = _orb().create_list(0);
          Any transDSAny = _orb().create_any();
          transDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("transDS", transDSAny, org.omg.CORBA.ARG_IN.value);
          // Second parameter colList is a string sequence declared after transDS; the result is
          // also a string sequence.
          Any colListAny = _orb().create_any();
          colListAny.type(StringSeqHelper.type());
          _params.add_value("colList", colListAny, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
          String transDS = transDSAny.extract_string();
          String[] colList = StringSeqHelper.extract(colListAny);
          String[] _result = replaceKeys(transDS, colList);
          Any _resultAny = _orb().create_any();
          StringSeqHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
        }
        break;

      case 35:  // getIDcolumns
        {
          NVList _params = _orb().create_list(0);
          Any transDSAny = _orb().create_any();
          // One string in, string sequence out.
          transDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("transDS", transDSAny, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
          String transDS = transDSAny.extract_string();
          String[] _result = getIDcolumns(transDS);
          Any _resultAny = _orb().create_any();
          StringSeqHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
        }
        break;

      case 36:  // getKeys
        {
          NVList _params = _orb().create_list(0);
          Any transDSAny = _orb().create_any();
          transDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("transDS", transDSAny, org.omg.CORBA.ARG_IN.value);
          // Two string in-parameters, transDS then keyType, returning a string sequence.
          Any keyTypeAny = _orb().create_any();
          keyTypeAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("keyType", keyTypeAny, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
          String transDS = transDSAny.extract_string();
          String keyType = keyTypeAny.extract_string();
          String[] _result = getKeys(transDS, keyType);
          Any _resultAny = _orb().create_any();
          StringSeqHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
        }
        break;

      case 37:  // getDomainTable
        {
          NVList _params = _orb().create_list(0);
          Any transDSAny = _orb().create_any();
          transDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("transDS", transDSAny, org.omg.CORBA.ARG_IN.value);
          // Two strings in, transDS then domainID, and one string out.
          Any domainIDAny = _orb().create_any();
          domainIDAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("domainID", domainIDAny, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
          String transDS = transDSAny.extract_string();
          String domainID = domainIDAny.extract_string();
          String _result = getDomainTable(transDS, domainID);
          Any _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
        }
        break;

      case 38:  // getDomainTableColumns
        {
          NVList _params = _orb().create_list(0);
          Any transDSAny = _orb().create_any();
          transDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("transDS", transDSAny, org.omg.CORBA.ARG_IN.value);
          // Two strings in, transDS then domainDS, returning a two-dimensional string array.
          Any domainDSAny = _orb().create_any();
          domainDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("domainDS", domainDSAny, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
          String transDS = transDSAny.extract_string();
          String domainDS = domainDSAny.extract_string();
          String[][] _result = getDomainTableColumns(transDS, domainDS);
          Any _resultAny = _orb().create_any();
          VariableArray2dOfStringHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
        }
        break;

      case 39:  // buildColumns
        {
          NVList _params = _orb().create_list(0);
          Any transDSAny = _orb().create_any();
          transDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("transDS", transDSAny, org.omg.CORBA.ARG_IN.value);
          // A string and a string sequence in, returning a two-dimensional string array.
          Any colListAny = _orb().create_any();
          colListAny.type(StringSeqHelper.type());
          _params.add_value("colList", colListAny, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
          String transDS = transDSAny.extract_string();
          String[] colList = StringSeqHelper.extract(colListAny);
          String[][] _result = buildColumns(transDS, colList);
          Any _resultAny = _orb().create_any();
          VariableArray2dOfStringHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
        }
        break;

      case 40:  // getExpandColumns
        {
          NVList _params = _orb().create_list(0);
          Any transDSAny = _orb().create_any();
          transDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("transDS", transDSAny, org.omg.CORBA.ARG_IN.value);
          // Two strings in, transDS then mnemonic, returning a string sequence.
          Any mnemonicAny = _orb().create_any();
          mnemonicAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("mnemonic", mnemonicAny, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
          String transDS = transDSAny.extract_string();
          String mnemonic = mnemonicAny.extract_string();
          String[] _result = getExpandColumns(transDS, mnemonic);
          Any _resultAny = _orb().create_any();
          StringSeqHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
        }
        break;

      case 41:  // getDomains
        {
          NVList _params = _orb().create_list(0);
          Any transDSAny = _orb().create_any();
          // One string in, two-dimensional string array out.
          transDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("transDS", transDSAny, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
          String transDS = transDSAny.extract_string();
          String[][] _result = getDomains(transDS);
          Any _resultAny = _orb().create_any();
          VariableArray2dOfStringHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
        }
        break;

      case 42:  // getSourceColumnMetadata
        {
          NVList _params = _orb().create_list(0);
          Any studyIDAny = _orb().create_any();
          studyIDAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("studyID", studyIDAny, org.omg.CORBA.ARG_IN.value);
          // Two strings in, studyID then domainID, returning a two-dimensional string array.
          Any domainIDAny = _orb().create_any();
          domainIDAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("domainID", domainIDAny, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
          String studyID = studyIDAny.extract_string();
          String domainID = domainIDAny.extract_string();
          String[][] _result = getSourceColumnMetadata(studyID, domainID);
          Any _resultAny = _orb().create_any();
          VariableArray2dOfStringHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
        }
        break;

      case 43:  // getBuildableColumns
        {
          NVList _params = _orb().create_list(0);
          Any transDSAny = _orb().create_any();
          transDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("transDS", transDSAny, org.omg.CORBA.ARG_IN.value);
          // A string and a string sequence in; the result is a string sequence.
          Any colListAny = _orb().create_any();
          colListAny.type(StringSeqHelper.type());
          _params.add_value("colList", colListAny, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
          String transDS = transDSAny.extract_string();
          String[] colList = StringSeqHelper.extract(colListAny);
          String[] _result = getBuildableColumns(transDS, colList);
          Any _resultAny = _orb().create_any();
          StringSeqHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
        }
        break;

      case 44:  // buildDomainQueries
        {
          NVList _params = _orb().create_list(0);
          Any transDSAny = _orb().create_any();
          transDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("transDS", transDSAny, org.omg.CORBA.ARG_IN.value);
          Any domainDSAny = _orb().create_any();
          domainDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("domainDS", domainDSAny, org.omg.CORBA.ARG_IN.value);
          Any domainCVDSAny = _orb().create_any();
          domainCVDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("domainCVDS", domainCVDSAny, org.omg.CORBA.ARG_IN.value);
          // Four in-parameters: three strings, then unBuiltQueries, a two-dimensional string array
          // declared last.
          Any unBuiltQueriesAny = _orb().create_any();
          unBuiltQueriesAny.type(VariableArray2dOfStringHelper.type());
          _params.add_value("unBuiltQueries", unBuiltQueriesAny, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
          String transDS = transDSAny.extract_string();
          String domainDS = domainDSAny.extract_string();
          String domainCVDS = domainCVDSAny.extract_string();
          String[][] unBuiltQueries = VariableArray2dOfStringHelper.extract(unBuiltQueriesAny);
          // The single string result of buildDomainQueries becomes the reply.
          String _result = buildDomainQueries(transDS, domainDS, domainCVDS, unBuiltQueries);
          Any _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
        }
        break;

      case 45:  // closeDD
        {
          NVList _params = _orb().create_list(0);
          Any frameIDAny = _orb().create_any();
          // One string frameID in; closeDD is void, so no result follows.
          frameIDAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("frameID", frameIDAny, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
          String frameID = frameIDAny.extract_string();
          closeDD(frameID);
        }
        break;

      case 46:  // setupDD
        {
          NVList _params = _orb().create_list(0);
          Any transDSAny = _orb().create_any();
          transDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("transDS", transDSAny, org.omg.CORBA.ARG_IN.value);
          Any frameIDAny = _orb().create_any();
          frameIDAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("frameID", frameIDAny, org.omg.CORBA.ARG_IN.value);
          Any typeAny = _orb().create_any();
          typeAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("type", typeAny, org.omg.CORBA.ARG_IN.value);
          Any rowsAny = _orb().create_any();
          // Six in-parameters in wire order; rows, the fourth, is the only string sequence and the
          // other five are strings.
          rowsAny.type(StringSeqHelper.type());
          _params.add_value("rows", rowsAny, org.omg.CORBA.ARG_IN.value);
          Any valueAny = _orb().create_any();
          valueAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("value", valueAny, org.omg.CORBA.ARG_IN.value);
          Any colNameAny = _orb().create_any();
          colNameAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("colName", colNameAny, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
          String transDS = transDSAny.extract_string();
          String frameID = frameIDAny.extract_string();
          String type = typeAny.extract_string();
          String[] rows = StringSeqHelper.extract(rowsAny);
          String value = valueAny.extract_string();
          String colName = colNameAny.extract_string();
          // setupDD returns nothing, so the reply only signals completion.
          setupDD(transDS, frameID, type, rows, value, colName);
        }
        break;

      case 47:  // getDDrowDomains
        {
          NVList _params = _orb().create_list(0);
          Any frameIDAny = _orb().create_any();
          frameIDAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("frameID", frameIDAny, org.omg.CORBA.ARG_IN.value);
          Any cRowNumAny = _orb().create_any();
          // cRowNum travels as a string; any numeric reading of it happens inside the operation,
          // not in this decoding.
          cRowNumAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("cRowNum", cRowNumAny, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
          String frameID = frameIDAny.extract_string();
          String cRowNum = cRowNumAny.extract_string();
          // The row domains come back as a two-dimensional string array.
          String[][] _result = getDDrowDomains(frameID, cRowNum);
          Any _resultAny = _orb().create_any();
          VariableArray2dOfStringHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
        }
        break;

      case 48:  // getDDrowSelectors
        {
          NVList _params = _orb().create_list(0);
          Any frameIDAny = _orb().create_any();
          frameIDAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("frameID", frameIDAny, org.omg.CORBA.ARG_IN.value);
          Any cRowNumAny = _orb().create_any();
          cRowNumAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("cRowNum", cRowNumAny, org.omg.CORBA.ARG_IN.value);
          // Three string in-parameters, frameID, cRowNum and domainID, returning a string
          // sequence.
          Any domainIDAny = _orb().create_any();
          domainIDAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("domainID", domainIDAny, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
          String frameID = frameIDAny.extract_string();
          String cRowNum = cRowNumAny.extract_string();
          String domainID = domainIDAny.extract_string();
          String[] _result = getDDrowSelectors(frameID, cRowNum, domainID);
          Any _resultAny = _orb().create_any();
          StringSeqHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
        }
        break;

      case 49:  // getDDrowData
        {
          NVList _params = _orb().create_list(0);
          Any frameIDAny = _orb().create_any();
          frameIDAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("frameID", frameIDAny, org.omg.CORBA.ARG_IN.value);
          Any cRowNumAny = _orb().create_any();
          cRowNumAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("cRowNum", cRowNumAny, org.omg.CORBA.ARG_IN.value);
          Any domainIDAny = _orb().create_any();
          domainIDAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("domainID", domainIDAny, org.omg.CORBA.ARG_IN.value);
          // Four string in-parameters, the last being labelOpt, returning a two-dimensional string
          // array.
          Any labelOptAny = _orb().create_any();
          labelOptAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("labelOpt", labelOptAny, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
          String frameID = frameIDAny.extract_string();
          String cRowNum = cRowNumAny.extract_string();
          String domainID = domainIDAny.extract_string();
          String labelOpt = labelOptAny.extract_string();
          String[][] _result = getDDrowData(frameID, cRowNum, domainID, labelOpt);
          Any _resultAny = _orb().create_any();
          VariableArray2dOfStringHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
        }
        break;

      case 50:  // getDDdataset
        {
          NVList _params = _orb().create_list(0);
          Any dsNameAny = _orb().create_any();
          dsNameAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("dsName", dsNameAny, org.omg.CORBA.ARG_IN.value);
          Any replaceAny = _orb().create_any();
          // Five string in-parameters in the order dsName, replace, frameID, cRowNum, domainID.
          // replace is a string, not a boolean, and is passed on without reading.
          replaceAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("replace", replaceAny, org.omg.CORBA.ARG_IN.value);
          Any frameIDAny = _orb().create_any();
          frameIDAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("frameID", frameIDAny, org.omg.CORBA.ARG_IN.value);
          Any cRowNumAny = _orb().create_any();
          cRowNumAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("cRowNum", cRowNumAny, org.omg.CORBA.ARG_IN.value);
          Any domainIDAny = _orb().create_any();
          domainIDAny.type(_orb().get_primitive_tc(TCKind.tk_string));
          _params.add_value("domainID", domainIDAny, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
          String dsName = dsNameAny.extract_string();
          String replace = replaceAny.extract_string();
          String frameID = frameIDAny.extract_string();
          String cRowNum = cRowNumAny.extract_string();
          String domainID = domainIDAny.extract_string();
          // The single string from getDDdataset is wrapped with insert_string as the reply.
          String _result = getDDdataset(dsName, replace, frameID, cRowNum, domainID);
          Any _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
        }
        break;

      case 51:  // SAS_term
        {
          NVList _params = _orb().create_list(0);
          // Like makeStats, SAS_term takes no parameters and returns nothing, but the empty
          // argument list is still supplied to the request.
          _request.arguments(_params);
          SAS_term();
        }
        break;

    }
  }

  // Data members
  //  Fields
  private static String[] __ids = {IppvSASTransformHelper.id()};
  /**
   * Maps each operation name as sent on the wire to its case number in invoke. It is filled once
   * by the static block during class initialisation and only read by invoke afterwards.
   */
  private static Hashtable _methodTable = new Hashtable();
  static {
    // The _get_ and _set_ prefixes are the wire names CORBA gives to reading and writing the
    // ibxUtilsID attribute, so a client request never arrives under the bare attribute name.
    _methodTable.put("_get_ibxUtilsID", new java.lang.Integer(0));
    _methodTable.put("_set_ibxUtilsID", new java.lang.Integer(1));
    _methodTable.put("makeStats", new java.lang.Integer(2));
    _methodTable.put("setAnalysisTypeStats", new java.lang.Integer(3));
    _methodTable.put("setOptions", new java.lang.Integer(4));
    _methodTable.put("getOption", new java.lang.Integer(5));
    _methodTable.put("isOpen", new java.lang.Integer(6));
    _methodTable.put("openStudy", new java.lang.Integer(7));
    _methodTable.put("closeStudy", new java.lang.Integer(8));
    _methodTable.put("getStudy", new java.lang.Integer(9));
    _methodTable.put("getDomainID", new java.lang.Integer(10));
    _methodTable.put("addDomain", new java.lang.Integer(11));
    _methodTable.put("getMeasureStats", new java.lang.Integer(12));
    _methodTable.put("getAntypeStats", new java.lang.Integer(13));
    _methodTable.put("getDomainLabel", new java.lang.Integer(14));
    _methodTable.put("getMeasureMnemonic", new java.lang.Integer(15));
    _methodTable.put("assignMeasureIDs", new java.lang.Integer(16));
    _methodTable.put("getResponseMnemonic", new java.lang.Integer(17));
    _methodTable.put("assignResponseIDs", new java.lang.Integer(18));
    _methodTable.put("getGroupID", new java.lang.Integer(19));
    _methodTable.put("getVisitMnemonic", new java.lang.Integer(20));
    _methodTable.put("assignVisitIDs", new java.lang.Integer(21));
    _methodTable.put("getPeriodMnemonic", new java.lang.Integer(22));
    _methodTable.put("assignPeriodIDs", new java.lang.Integer(23));
    _methodTable.put("getTreatmentMnemonic", new java.lang.Integer(24));
    _methodTable.put("assignTreatmentIDs", new java.lang.Integer(25));
    _methodTable.put("getSelectorData", new java.lang.Integer(26));
    _methodTable.put("getMnemonicName", new java.lang.Integer(27));
    _methodTable.put("getMnemonics", new java.lang.Integer(28));
    _methodTable.put("resolveMnemonics", new java.lang.Integer(29));
    _methodTable.put("getMnemonicData", new java.lang.Integer(30));
    _methodTable.put("setActiveStudies", new java.lang.Integer(31));
    _methodTable.put("getStudyIDList", new java.lang.Integer(32));
    _methodTable.put("setActiveStudy", new java.lang.Integer(33));
    _methodTable.put("replaceKeys", new java.lang.Integer(34));
    _methodTable.put("getIDcolumns", new java.lang.Integer(35));
    _methodTable.put("getKeys", new java.lang.Integer(36));
    _methodTable.put("getDomainTable", new java.lang.Integer(37));
    _methodTable.put("getDomainTableColumns", new java.lang.Integer(38));
    _methodTable.put("buildColumns", new java.lang.Integer(39));
    _methodTable.put("getExpandColumns", new java.lang.Integer(40));
    _methodTable.put("getDomains", new java.lang.Integer(41));
    _methodTable.put("getSourceColumnMetadata", new java.lang.Integer(42));
    _methodTable.put("getBuildableColumns", new java.lang.Integer(43));
    _methodTable.put("buildDomainQueries", new java.lang.Integer(44));
    _methodTable.put("closeDD", new java.lang.Integer(45));
    _methodTable.put("setupDD", new java.lang.Integer(46));
    _methodTable.put("getDDrowDomains", new java.lang.Integer(47));
    _methodTable.put("getDDrowSelectors", new java.lang.Integer(48));
    _methodTable.put("getDDrowData", new java.lang.Integer(49));
    _methodTable.put("getDDdataset", new java.lang.Integer(50));
    // Numbers run from 0 to 51 with no gaps, and each matches one case label in invoke. A new
    // operation needs an entry here and a branch carrying the same number.
    _methodTable.put("SAS_term", new java.lang.Integer(51));
  }
}
