/*
 * Receives remote calls on the IppvSASTransform interface through the CORBA Dynamic Skeleton
 * Interface and routes each one to an implementation method that a concrete subclass must supply,
 * since the class is abstract and declares none of the interface's methods itself. The ORB hands
 * every request to invoke, which turns the operation name into a small integer through the static
 * _methodTable and then switches on that integer. Each case builds a list of typed, empty Anys in
 * parameter order, lets the request fill them, extracts Java values, calls the matching method,
 * and wraps any return value or in-out value back into an Any for the reply. The table and the
 * switch share one numbering, so an operation only works when its name, its table entry and its
 * case all agree. _ids supplies the single repository ID the ORB uses to identify the servant's
 * type.
 */
package com.ralnoro.ibiomatics.selector.datatransforms;

import com.ralnoro.iom.SASIOMDefs.OctetSeqHolder;

/**
 * Dynamic skeleton that dispatches incoming IppvSASTransform requests by
 * operation name to the implementation methods.
 */
public abstract class _IppvSASTransformImplBase extends
        org.omg.CORBA.DynamicImplementation implements IppvSASTransform {

    /**
     * Reports the repository IDs this servant supports; the ORB consults this list when it needs
     * the servant's type, for example to answer an is_a query. The method returns the static __ids
     * array itself rather than a copy, so every instance of every subclass reports the same
     * one-element list taken from IppvSASTransformHelper.
     */
    public String[] _ids() {
        return __ids;
    }

    /**
     * Single entry point for every remote call on this servant. Each case follows the same fixed
     * order: build an NVList of empty Anys typed to match the operation's parameters, pass it to
     * _request.arguments, extract Java values from those Anys, call the implementation method,
     * then wrap a non-void result with set_result. The order cannot be changed, because the Anys
     * hold no values until arguments has filled them, and the reply value may only be set after
     * the arguments have been consumed.
     */
    public void invoke(org.omg.CORBA.ServerRequest _request) {
        // Turns the operation name the client sent into a case index; for example "getOption" maps
        // to 5 and "SAS_term" to 51. Names are matched exactly as strings, including letter case
        // and the "_get_" or "_set_" prefix on attribute accessors, and the raw Hashtable returns
        // Object, hence the cast to Integer.
        Integer _method = (Integer) _methodTable.get(_request.operation());
        // A null lookup means the client named an operation that this skeleton does not list in
        // its table.
        if (_method == null) {
            // Rejects the unknown name with the CORBA system exception BAD_OPERATION, using the
            // name as its message; this happens before any arguments are read, so no
            // implementation method runs for such a request.
            throw new org.omg.CORBA.BAD_OPERATION(_request.operation());
        }

        // Every case number below must equal the Integer stored for its operation name in
        // _methodTable. A table value with no matching case would pass through the switch without
        // doing anything, leaving the request with neither arguments read nor a result set.
        switch (_method.intValue()) {
        // Read side of the ibxUtilsID attribute. Attribute reads arrive as operations whose names
        // carry the "_get_" prefix and have no parameters; the reply carries one object reference.
        case 0: // _get_ibxUtilsID
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            // An empty list is still handed over, because the Dynamic Skeleton Interface expects
            // arguments to be called exactly once on every request, even one with no parameters,
            // before a result can be set.
            _request.arguments(_params);

            //invoke implementation method and assign to return value
            org.omg.CORBA.Object _result = ibxUtilsID();

            //write return value to client
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            // insert_Object stores the returned object reference in the Any, which also gives the
            // Any the object-reference TypeCode the reply needs.
            _resultAny.insert_Object(_result);
            // set_result is called once per request and only after arguments; the ORB marshals
            // this Any as the return value once invoke returns.
            _request.set_result(_resultAny);

        }
            break;

        // Write side of the ibxUtilsID attribute, the "_set_" counterpart of case 0: one
        // object-reference parameter and no return value, so no result Any is created.
        case 1: // _set_ibxUtilsID
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            // Every incoming parameter gets its own Any, created empty; its TypeCode, set on the
            // next line, tells the ORB how to unmarshal that position of the request body.
            org.omg.CORBA.Any ibxUtilsIDAny = _orb().create_any();
            // tk_objref gives the Any the generic object-reference TypeCode, so the slot accepts
            // any CORBA object reference rather than one of a particular interface.
            ibxUtilsIDAny.type(_orb().get_primitive_tc(
                    org.omg.CORBA.TCKind.tk_objref));
            // ARG_IN marks a value that travels only from client to server. The entries are
            // matched to the request by their position in the list, so the order of add_value
            // calls has to follow the operation's parameter order.
            _params
                    .add_value("ibxUtilsID", ibxUtilsIDAny,
                            org.omg.CORBA.ARG_IN.value);
            // After this call the ORB has filled ibxUtilsIDAny from the request body; extracting
            // before this point would read an Any that holds no value.
            _request.arguments(_params);
            // extract_Object reads the reference back out of the filled Any; an Any holding some
            // other type would make the extraction throw BAD_OPERATION instead of returning.
            org.omg.CORBA.Object ibxUtilsID = ibxUtilsIDAny.extract_Object();

            //invoke implementation method
            ibxUtilsID(ibxUtilsID);

        }
            // Each case ends with break so control never runs on into the next operation's
            // unmarshalling code, which would try to read parameters that this request does not
            // have.
            break;

        // makeStats takes no parameters and returns nothing, so the request is only acknowledged:
        // arguments is called with an empty list, the method runs, and no result is set, leaving
        // the reply without a return value.
        case 2: // makeStats
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            // Required even with zero parameters, for the same reason as in case 0.
            _request.arguments(_params);

            //invoke implementation method 
            makeStats();

        }
            break;

        // setAnalysisTypeStats takes two inputs in this order: a two-dimensional string array,
        // then a flat string sequence. It returns nothing, so the case ends right after the call.
        case 3: // setAnalysisTypeStats
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any statLabelsAny = _orb().create_any();
            // The helper's type() supplies the TypeCode for the two-dimensional string array,
            // which has no primitive TypeCode, so it cannot come from get_primitive_tc like the
            // plain strings elsewhere.
            statLabelsAny.type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
            _params.add_value("statLabels", statLabelsAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any anTypeStatsAny = _orb().create_any();
            anTypeStatsAny.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
            _params.add_value("anTypeStats", anTypeStatsAny,
                    org.omg.CORBA.ARG_IN.value);
            // One arguments call fills both Anys; reading either one before this line would find
            // no value.
            _request.arguments(_params);
            // The helper converts the filled Any into a String[][] for the implementation; the
            // matching helper insert is used on the output side in cases that return this type.
            String[][] statLabels = com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper
                    .extract(statLabelsAny);
            String[] anTypeStats = com.ralnoro.iom.SASIOMDefs.StringSeqHelper
                    .extract(anTypeStatsAny);

            //invoke implementation method 
            setAnalysisTypeStats(statLabels, anTypeStats);

        }
            break;

        // setOptions takes one two-dimensional string array and returns nothing, so the request is
        // finished as soon as setOptions returns.
        case 4: // setOptions
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any optionsAny = _orb().create_any();
            optionsAny.type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
            _params.add_value("options", optionsAny,
                    org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String[][] options = com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper
                    .extract(optionsAny);

            //invoke implementation method 
            setOptions(options);

        }
            break;

        // getOption shows the simplest string-in, string-out shape used by many cases below.
        // Traced: the name "getOption" maps to 5, one tk_string Any is filled with the option
        // name, getOption runs with that name, and the string it returns becomes the reply value.
        case 5: // getOption
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any optionNameAny = _orb().create_any();
            // get_primitive_tc(tk_string) gives the unbounded string TypeCode, used for every
            // plain string parameter in this class.
            optionNameAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("optionName", optionNameAny,
                    org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            // extract_string pulls the Java String out of the filled Any; it would throw
            // BAD_OPERATION if the Any held a different type.
            String optionName = optionNameAny.extract_string();

            //invoke implementation method and assign to return value
            String _result = getOption(optionName);

            //write return value to client
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            // insert_string wraps the returned string for the reply; a CORBA string has no null
            // value, so the implementation is expected to return an actual string, even an empty
            // one.
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);

        }
            break;

        // isOpen has the same single-string-in, string-out shape as getOption; its answer travels
        // back as a string rather than a boolean, so callers read its text.
        case 6: // isOpen
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any studyIDAny = _orb().create_any();
            studyIDAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("studyID", studyIDAny,
                    org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String studyID = studyIDAny.extract_string();

            //invoke implementation method and assign to return value
            String _result = isOpen(studyID);

            //write return value to client
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);

        }
            break;

        // openStudy takes eight parameters and returns nothing: seven plain strings plus the
        // string sequence keyList in third position.
        case 7: // openStudy
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            // Anys are created and appended one per parameter, strictly in this order: studyID,
            // studyDesc, keyList, patientLabel, periodKey, treatmentKey, visitKey, baseLine.
            // Inserting, dropping or reordering one entry without the interface changing in step
            // shifts every later value into the wrong variable, or makes unmarshalling fail where
            // the TypeCodes disagree, as at keyList.
            org.omg.CORBA.Any studyIDAny = _orb().create_any();
            studyIDAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("studyID", studyIDAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any studyDescAny = _orb().create_any();
            studyDescAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("studyDesc", studyDescAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any keyListAny = _orb().create_any();
            keyListAny.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
            _params.add_value("keyList", keyListAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any patientLabelAny = _orb().create_any();
            patientLabelAny
                    .type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("patientLabel", patientLabelAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any periodKeyAny = _orb().create_any();
            periodKeyAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("periodKey", periodKeyAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any treatmentKeyAny = _orb().create_any();
            treatmentKeyAny
                    .type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("treatmentKey", treatmentKeyAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any visitKeyAny = _orb().create_any();
            visitKeyAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("visitKey", visitKeyAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any baseLineAny = _orb().create_any();
            baseLineAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("baseLine", baseLineAny,
                    org.omg.CORBA.ARG_IN.value);
            // A single arguments call fills all eight Anys at once from the request body.
            _request.arguments(_params);
            // Once the list is filled, the order of the extractions below no longer matters,
            // because each value is read from its own Any rather than from a stream.
            String studyID = studyIDAny.extract_string();
            String studyDesc = studyDescAny.extract_string();
            String[] keyList = com.ralnoro.iom.SASIOMDefs.StringSeqHelper
                    .extract(keyListAny);
            String patientLabel = patientLabelAny.extract_string();
            String periodKey = periodKeyAny.extract_string();
            String treatmentKey = treatmentKeyAny.extract_string();
            String visitKey = visitKeyAny.extract_string();
            String baseLine = baseLineAny.extract_string();

            //invoke implementation method 
            openStudy(studyID, studyDesc, keyList, patientLabel, periodKey,
                    treatmentKey, visitKey, baseLine);

        }
            break;

        // closeStudy takes one study ID and returns a string sequence rather than a single string.
        case 8: // closeStudy
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any studyIDAny = _orb().create_any();
            studyIDAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("studyID", studyIDAny,
                    org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String studyID = studyIDAny.extract_string();

            //invoke implementation method and assign to return value
            String[] _result = closeStudy(studyID);

            //write return value to client
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            // On output the helper's insert wraps the String[] for the reply; input Anys, by
            // contrast, must have their TypeCode set before arguments so the ORB knows how to read
            // them.
            com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(_resultAny, _result);
            _request.set_result(_resultAny);

        }
            break;

        // getStudy takes a study ID and returns an object reference, sent back through
        // insert_Object as in case 0.
        case 9: // getStudy
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any studyIDAny = _orb().create_any();
            studyIDAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("studyID", studyIDAny,
                    org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String studyID = studyIDAny.extract_string();

            //invoke implementation method and assign to return value
            org.omg.CORBA.Object _result = getStudy(studyID);

            //write return value to client
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_Object(_result);
            _request.set_result(_resultAny);

        }
            break;

        // getDomainID maps one string argument to one string result, with the same path as
        // getOption.
        case 10: // getDomainID
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any domainLabelAny = _orb().create_any();
            domainLabelAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("domainLabel", domainLabelAny,
                    org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String domainLabel = domainLabelAny.extract_string();

            //invoke implementation method and assign to return value
            String _result = getDomainID(domainLabel);

            //write return value to client
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);

        }
            break;

        // addDomain is the largest case: sixteen ARG_IN parameters, fifteen plain strings and two
        // two-dimensional string arrays, and one string result.
        case 11: // addDomain
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any studyIDAny = _orb().create_any();
            studyIDAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("studyID", studyIDAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any domainLabelAny = _orb().create_any();
            domainLabelAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("domainLabel", domainLabelAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any domainDSAny = _orb().create_any();
            domainDSAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("domainDS", domainDSAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any cacheDSAny = _orb().create_any();
            cacheDSAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("cacheDS", cacheDSAny,
                    org.omg.CORBA.ARG_IN.value);
            // The fifth parameter, cachedMetadata, breaks the run of strings; its Any must carry
            // the two-dimensional array TypeCode, or this slot and every slot after it would be
            // read wrongly.
            org.omg.CORBA.Any cachedMetadataAny = _orb().create_any();
            cachedMetadataAny
                    .type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
            _params.add_value("cachedMetadata", cachedMetadataAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any mdcVarAny = _orb().create_any();
            mdcVarAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("mdcVar", mdcVarAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any mdcTypeAny = _orb().create_any();
            mdcTypeAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("mdcType", mdcTypeAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any mgcVarAny = _orb().create_any();
            mgcVarAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("mgcVar", mgcVarAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any incPeriodAny = _orb().create_any();
            incPeriodAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("incPeriod", incPeriodAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any incTreatmentAny = _orb().create_any();
            incTreatmentAny
                    .type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("incTreatment", incTreatmentAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any incVisitAny = _orb().create_any();
            incVisitAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("incVisit", incVisitAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any uniqueOptionAny = _orb().create_any();
            uniqueOptionAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("uniqueOption", uniqueOptionAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any timeVarAny = _orb().create_any();
            timeVarAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("timeVar", timeVarAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any timeUnitsAny = _orb().create_any();
            timeUnitsAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("timeUnits", timeUnitsAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any baselineTimeAny = _orb().create_any();
            baselineTimeAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("baselineTime", baselineTimeAny,
                    org.omg.CORBA.ARG_IN.value);
            // respList is the sixteenth and last parameter and the second two-dimensional array;
            // its position at the end of the list has to match the operation's signature.
            org.omg.CORBA.Any respListAny = _orb().create_any();
            respListAny.type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
            _params.add_value("respList", respListAny,
                    org.omg.CORBA.ARG_IN.value);
            // One call fills all sixteen Anys; all extractions that follow depend on it.
            _request.arguments(_params);
            String studyID = studyIDAny.extract_string();
            String domainLabel = domainLabelAny.extract_string();
            String domainDS = domainDSAny.extract_string();
            String cacheDS = cacheDSAny.extract_string();
            String[][] cachedMetadata = com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper
                    .extract(cachedMetadataAny);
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
            String[][] respList = com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper
                    .extract(respListAny);

            //invoke implementation method and assign to return value
            String _result = addDomain(studyID, domainLabel, domainDS, cacheDS,
                    cachedMetadata, mdcVar, mdcType, mgcVar, incPeriod,
                    incTreatment, incVisit, uniqueOption, timeVar, timeUnits,
                    baselineTime, respList);

            //write return value to client
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);

        }
            break;

        // getMeasureStats takes one string and returns raw bytes: the result is an octet sequence
        // rather than a string or an array of strings.
        case 12: // getMeasureStats
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any anTypeAny = _orb().create_any();
            anTypeAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("anType", anTypeAny,
                    org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String anType = anTypeAny.extract_string();

            //invoke implementation method and assign to return value
            byte[] _result = getMeasureStats(anType);

            //write return value to client
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            // OctetSeqHelper.insert wraps the byte[] as an octet sequence; this skeleton passes
            // the bytes through as they are, with no interpretation of their contents.
            com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.insert(_resultAny, _result);
            _request.set_result(_resultAny);

        }
            break;

        // getAntypeStats takes three strings, anType, repMeas and retType, and replies with an
        // octet sequence by the same path as case 12.
        case 13: // getAntypeStats
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any anTypeAny = _orb().create_any();
            anTypeAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("anType", anTypeAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any repMeasAny = _orb().create_any();
            repMeasAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("repMeas", repMeasAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any retTypeAny = _orb().create_any();
            retTypeAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("retType", retTypeAny,
                    org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String anType = anTypeAny.extract_string();
            String repMeas = repMeasAny.extract_string();
            String retType = retTypeAny.extract_string();

            //invoke implementation method and assign to return value
            byte[] _result = getAntypeStats(anType, repMeas, retType);

            //write return value to client
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.insert(_resultAny, _result);
            _request.set_result(_resultAny);

        }
            break;

        // getDomainLabel takes a single domain ID string and returns one string.
        case 14: // getDomainLabel
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any domainIDAny = _orb().create_any();
            domainIDAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("domainID", domainIDAny,
                    org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String domainID = domainIDAny.extract_string();

            //invoke implementation method and assign to return value
            String _result = getDomainLabel(domainID);

            //write return value to client
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);

        }
            break;

        // getMeasureMnemonic takes two strings, domainID then measureLabel, and returns one
        // string.
        case 15: // getMeasureMnemonic
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any domainIDAny = _orb().create_any();
            domainIDAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("domainID", domainIDAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any measureLabelAny = _orb().create_any();
            measureLabelAny
                    .type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("measureLabel", measureLabelAny,
                    org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String domainID = domainIDAny.extract_string();
            String measureLabel = measureLabelAny.extract_string();

            //invoke implementation method and assign to return value
            String _result = getMeasureMnemonic(domainID, measureLabel);

            //write return value to client
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);

        }
            break;

        // assignMeasureIDs is the first operation with an in-out parameter: measureList arrives as
        // an octet sequence, the implementation may replace it, and the resulting bytes go back to
        // the client. There is no separate return value, so set_result is never called here.
        case 16: // assignMeasureIDs
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any domainIDAny = _orb().create_any();
            domainIDAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("domainID", domainIDAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any measureListAny = _orb().create_any();
            measureListAny.type(com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.type());
            // ARG_INOUT tells the ORB that this Any is read from the request and also written into
            // the reply, so the same Any object carries the output after the call.
            _params.add_value("measureList", measureListAny,
                    org.omg.CORBA.ARG_INOUT.value);
            // Fills domainIDAny and the incoming bytes of measureListAny together.
            _request.arguments(_params);
            String domainID = domainIDAny.extract_string();
            // The implementation takes an OctetSeqHolder, the standard Java mapping for an in-out
            // parameter; the holder lets assignMeasureIDs replace the array reference itself, not
            // only change its elements.
            OctetSeqHolder measureList = new OctetSeqHolder();
            measureList.value = com.ralnoro.iom.SASIOMDefs.OctetSeqHelper
                    .extract(measureListAny);

            //invoke implementation method 
            assignMeasureIDs(domainID, measureList);
            // Copies whatever the holder holds after the call back into measureListAny, which
            // still sits in _params; the reply is built from that list once invoke returns, so
            // without this line the reply would carry the Any's old content instead of the
            // holder's current value. It must run after the call, not before.
            com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.insert(measureListAny,
                    measureList.value);

        }
            break;

        // Cases 17 to 25 alternate between a lookup taking one label string and returning one
        // string, and an assign operation that updates an octet sequence in place.
        // getResponseMnemonic is a lookup of this kind.
        case 17: // getResponseMnemonic
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any responseLabelAny = _orb().create_any();
            responseLabelAny
                    .type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("responseLabel", responseLabelAny,
                    org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String responseLabel = responseLabelAny.extract_string();

            //invoke implementation method and assign to return value
            String _result = getResponseMnemonic(responseLabel);

            //write return value to client
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);

        }
            break;

        // assignResponseIDs repeats the in-out pattern of case 16 with a single parameter and no
        // domain ID.
        case 18: // assignResponseIDs
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any responseListAny = _orb().create_any();
            responseListAny.type(com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.type());
            _params.add_value("responseList", responseListAny,
                    org.omg.CORBA.ARG_INOUT.value);
            _request.arguments(_params);
            // The holder starts with the bytes the client sent.
            OctetSeqHolder responseList = new OctetSeqHolder();
            responseList.value = com.ralnoro.iom.SASIOMDefs.OctetSeqHelper
                    .extract(responseListAny);

            //invoke implementation method 
            assignResponseIDs(responseList);
            // Writes the possibly replaced bytes back into the in-out Any after the call, as in
            // case 16.
            com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.insert(responseListAny,
                    responseList.value);

        }
            break;

        // getGroupID takes two strings, domainID then groupLabel, and returns one string.
        case 19: // getGroupID
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any domainIDAny = _orb().create_any();
            domainIDAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("domainID", domainIDAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any groupLabelAny = _orb().create_any();
            groupLabelAny
                    .type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("groupLabel", groupLabelAny,
                    org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String domainID = domainIDAny.extract_string();
            String groupLabel = groupLabelAny.extract_string();

            //invoke implementation method and assign to return value
            String _result = getGroupID(domainID, groupLabel);

            //write return value to client
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);

        }
            break;

        // getVisitMnemonic is a one-label lookup returning a string, like getResponseMnemonic.
        case 20: // getVisitMnemonic
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any visitLabelAny = _orb().create_any();
            visitLabelAny
                    .type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("visitLabel", visitLabelAny,
                    org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String visitLabel = visitLabelAny.extract_string();

            //invoke implementation method and assign to return value
            String _result = getVisitMnemonic(visitLabel);

            //write return value to client
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);

        }
            break;

        // assignVisitIDs follows the same in-out octet-sequence pattern as case 18.
        case 21: // assignVisitIDs
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any visitListAny = _orb().create_any();
            visitListAny.type(com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.type());
            _params.add_value("visitList", visitListAny,
                    org.omg.CORBA.ARG_INOUT.value);
            _request.arguments(_params);
            OctetSeqHolder visitList = new OctetSeqHolder();
            visitList.value = com.ralnoro.iom.SASIOMDefs.OctetSeqHelper
                    .extract(visitListAny);

            //invoke implementation method 
            assignVisitIDs(visitList);
            // Returns the holder's current bytes through the same Any the request filled.
            com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.insert(visitListAny,
                    visitList.value);

        }
            break;

        // getPeriodMnemonic is a one-label lookup returning a string.
        case 22: // getPeriodMnemonic
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any periodLabelAny = _orb().create_any();
            periodLabelAny
                    .type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("periodLabel", periodLabelAny,
                    org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String periodLabel = periodLabelAny.extract_string();

            //invoke implementation method and assign to return value
            String _result = getPeriodMnemonic(periodLabel);

            //write return value to client
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);

        }
            break;

        // assignPeriodIDs follows the in-out octet-sequence pattern.
        case 23: // assignPeriodIDs
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any periodListAny = _orb().create_any();
            periodListAny.type(com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.type());
            _params.add_value("periodList", periodListAny,
                    org.omg.CORBA.ARG_INOUT.value);
            _request.arguments(_params);
            OctetSeqHolder periodList = new OctetSeqHolder();
            periodList.value = com.ralnoro.iom.SASIOMDefs.OctetSeqHelper
                    .extract(periodListAny);

            //invoke implementation method 
            assignPeriodIDs(periodList);
            // Write-back after the call, as in the other assign cases.
            com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.insert(periodListAny,
                    periodList.value);

        }
            break;

        // getTreatmentMnemonic is a one-label lookup returning a string; note the parameter name
        // treatLabel.
        case 24: // getTreatmentMnemonic
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any treatLabelAny = _orb().create_any();
            treatLabelAny
                    .type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("treatLabel", treatLabelAny,
                    org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String treatLabel = treatLabelAny.extract_string();

            //invoke implementation method and assign to return value
            String _result = getTreatmentMnemonic(treatLabel);

            //write return value to client
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);

        }
            break;

        // assignTreatmentIDs is the last of the in-out octet-sequence operations in the table.
        case 25: // assignTreatmentIDs
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any treatListAny = _orb().create_any();
            treatListAny.type(com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.type());
            _params.add_value("treatList", treatListAny,
                    org.omg.CORBA.ARG_INOUT.value);
            _request.arguments(_params);
            OctetSeqHolder treatList = new OctetSeqHolder();
            treatList.value = com.ralnoro.iom.SASIOMDefs.OctetSeqHelper
                    .extract(treatListAny);

            //invoke implementation method 
            assignTreatmentIDs(treatList);
            // Write-back after the call; without it the client would not see the holder's updated
            // value.
            com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.insert(treatListAny,
                    treatList.value);

        }
            break;

        // getSelectorData takes one string and returns a two-dimensional string array.
        case 26: // getSelectorData
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any transDSAny = _orb().create_any();
            transDSAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("transDS", transDSAny,
                    org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String transDS = transDSAny.extract_string();

            //invoke implementation method and assign to return value
            String[][] _result = getSelectorData(transDS);

            //write return value to client
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            // VariableArray2dOfStringHelper.insert is the output counterpart of the extract calls
            // used for two-dimensional inputs.
            com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(
                    _resultAny, _result);
            _request.set_result(_resultAny);

        }
            break;

        // getMnemonicName takes a two-dimensional string array and reduces it to a single string
        // result.
        case 27: // getMnemonicName
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any valuesAny = _orb().create_any();
            valuesAny
                    .type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
            _params.add_value("values", valuesAny,
                    org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String[][] values = com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper
                    .extract(valuesAny);

            //invoke implementation method and assign to return value
            String _result = getMnemonicName(values);

            //write return value to client
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);

        }
            break;

        // getMnemonics reads its input exactly as case 27 does and differs only in replying with a
        // two-dimensional array instead of a string.
        case 28: // getMnemonics
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any valuesAny = _orb().create_any();
            valuesAny
                    .type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
            _params.add_value("values", valuesAny,
                    org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String[][] values = com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper
                    .extract(valuesAny);

            //invoke implementation method and assign to return value
            String[][] _result = getMnemonics(values);

            //write return value to client
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(
                    _resultAny, _result);
            _request.set_result(_resultAny);

        }
            break;

        // resolveMnemonics is octet-in, octet-out, but unlike the assign cases its mnemList is
        // ARG_IN: input and result travel in separate Anys, and the input Any is never written
        // back.
        case 29: // resolveMnemonics
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any mnemListAny = _orb().create_any();
            mnemListAny.type(com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.type());
            _params.add_value("mnemList", mnemListAny,
                    org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            // extract gives the received byte[] directly to resolveMnemonics.
            byte[] mnemList = com.ralnoro.iom.SASIOMDefs.OctetSeqHelper
                    .extract(mnemListAny);

            //invoke implementation method and assign to return value
            byte[] _result = resolveMnemonics(mnemList);

            //write return value to client
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.insert(_resultAny, _result);
            _request.set_result(_resultAny);

        }
            break;

        // getMnemonicData takes a string sequence and returns a two-dimensional string array.
        case 30: // getMnemonicData
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any mnemonicsAny = _orb().create_any();
            mnemonicsAny.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
            _params.add_value("mnemonics", mnemonicsAny,
                    org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String[] mnemonics = com.ralnoro.iom.SASIOMDefs.StringSeqHelper
                    .extract(mnemonicsAny);

            //invoke implementation method and assign to return value
            String[][] _result = getMnemonicData(mnemonics);

            //write return value to client
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(
                    _resultAny, _result);
            _request.set_result(_resultAny);

        }
            break;

        // setActiveStudies takes a string sequence of study IDs and replies with one string.
        case 31: // setActiveStudies
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any studyIDListAny = _orb().create_any();
            studyIDListAny.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
            _params.add_value("studyIDList", studyIDListAny,
                    org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String[] studyIDList = com.ralnoro.iom.SASIOMDefs.StringSeqHelper
                    .extract(studyIDListAny);

            //invoke implementation method and assign to return value
            String _result = setActiveStudies(studyIDList);

            //write return value to client
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);

        }
            break;

        // getStudyIDList takes one string and returns a string sequence.
        case 32: // getStudyIDList
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any selDSAny = _orb().create_any();
            selDSAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("selDS", selDSAny,
                    org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String selDS = selDSAny.extract_string();

            //invoke implementation method and assign to return value
            String[] _result = getStudyIDList(selDS);

            //write return value to client
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(_resultAny, _result);
            _request.set_result(_resultAny);

        }
            break;

        // setActiveStudy takes a single study ID and gives the same one-string reply shape as
        // setActiveStudies.
        case 33: // setActiveStudy
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any studyIDAny = _orb().create_any();
            studyIDAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("studyID", studyIDAny,
                    org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String studyID = studyIDAny.extract_string();

            //invoke implementation method and assign to return value
            String _result = setActiveStudy(studyID);

            //write return value to client
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);

        }
            break;

        // replaceKeys takes a string and a string sequence and returns a string sequence;
        // buildColumns and getBuildableColumns read the same two inputs, transDS then colList, but
        // reply with other types.
        case 34: // replaceKeys
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any transDSAny = _orb().create_any();
            transDSAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("transDS", transDSAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any colListAny = _orb().create_any();
            colListAny.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
            _params.add_value("colList", colListAny,
                    org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String transDS = transDSAny.extract_string();
            String[] colList = com.ralnoro.iom.SASIOMDefs.StringSeqHelper
                    .extract(colListAny);

            //invoke implementation method and assign to return value
            String[] _result = replaceKeys(transDS, colList);

            //write return value to client
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(_resultAny, _result);
            _request.set_result(_resultAny);

        }
            break;

        // getIDcolumns takes one string and returns a string sequence.
        case 35: // getIDcolumns
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any transDSAny = _orb().create_any();
            transDSAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("transDS", transDSAny,
                    org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String transDS = transDSAny.extract_string();

            //invoke implementation method and assign to return value
            String[] _result = getIDcolumns(transDS);

            //write return value to client
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(_resultAny, _result);
            _request.set_result(_resultAny);

        }
            break;

        // getKeys takes two strings, transDS then keyType, and returns a string sequence.
        case 36: // getKeys
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any transDSAny = _orb().create_any();
            transDSAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("transDS", transDSAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any keyTypeAny = _orb().create_any();
            keyTypeAny
                    .type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("keyType", keyTypeAny,
                    org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String transDS = transDSAny.extract_string();
            String keyType = keyTypeAny.extract_string();

            //invoke implementation method and assign to return value
            String[] _result = getKeys(transDS, keyType);

            //write return value to client
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(_resultAny, _result);
            _request.set_result(_resultAny);

        }
            break;

        // getDomainTable takes two strings, transDS then domainID, and returns one string.
        case 37: // getDomainTable
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any transDSAny = _orb().create_any();
            transDSAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("transDS", transDSAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any domainIDAny = _orb().create_any();
            domainIDAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("domainID", domainIDAny,
                    org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String transDS = transDSAny.extract_string();
            String domainID = domainIDAny.extract_string();

            //invoke implementation method and assign to return value
            String _result = getDomainTable(transDS, domainID);

            //write return value to client
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);

        }
            break;

        // getDomainTableColumns takes two strings, transDS then domainDS, and returns a
        // two-dimensional string array.
        case 38: // getDomainTableColumns
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any transDSAny = _orb().create_any();
            transDSAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("transDS", transDSAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any domainDSAny = _orb().create_any();
            domainDSAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("domainDS", domainDSAny,
                    org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String transDS = transDSAny.extract_string();
            String domainDS = domainDSAny.extract_string();

            //invoke implementation method and assign to return value
            String[][] _result = getDomainTableColumns(transDS, domainDS);

            //write return value to client
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(
                    _resultAny, _result);
            _request.set_result(_resultAny);

        }
            break;

        // buildColumns reads transDS and colList as replaceKeys does but replies with a
        // two-dimensional array.
        case 39: // buildColumns
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any transDSAny = _orb().create_any();
            transDSAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("transDS", transDSAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any colListAny = _orb().create_any();
            colListAny.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
            _params.add_value("colList", colListAny,
                    org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String transDS = transDSAny.extract_string();
            String[] colList = com.ralnoro.iom.SASIOMDefs.StringSeqHelper
                    .extract(colListAny);

            //invoke implementation method and assign to return value
            String[][] _result = buildColumns(transDS, colList);

            //write return value to client
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(
                    _resultAny, _result);
            _request.set_result(_resultAny);

        }
            break;

        // getExpandColumns takes two strings, transDS then mnemonic, and returns a string
        // sequence.
        case 40: // getExpandColumns
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any transDSAny = _orb().create_any();
            transDSAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("transDS", transDSAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any mnemonicAny = _orb().create_any();
            mnemonicAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("mnemonic", mnemonicAny,
                    org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String transDS = transDSAny.extract_string();
            String mnemonic = mnemonicAny.extract_string();

            //invoke implementation method and assign to return value
            String[] _result = getExpandColumns(transDS, mnemonic);

            //write return value to client
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(_resultAny, _result);
            _request.set_result(_resultAny);

        }
            break;

        // getDomains takes one string and returns a two-dimensional string array.
        case 41: // getDomains
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any transDSAny = _orb().create_any();
            transDSAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("transDS", transDSAny,
                    org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String transDS = transDSAny.extract_string();

            //invoke implementation method and assign to return value
            String[][] _result = getDomains(transDS);

            //write return value to client
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(
                    _resultAny, _result);
            _request.set_result(_resultAny);

        }
            break;

        // getSourceColumnMetadata takes studyID then domainID and returns a two-dimensional string
        // array.
        case 42: // getSourceColumnMetadata
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any studyIDAny = _orb().create_any();
            studyIDAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("studyID", studyIDAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any domainIDAny = _orb().create_any();
            domainIDAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("domainID", domainIDAny,
                    org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String studyID = studyIDAny.extract_string();
            String domainID = domainIDAny.extract_string();

            //invoke implementation method and assign to return value
            String[][] _result = getSourceColumnMetadata(studyID, domainID);

            //write return value to client
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(
                    _resultAny, _result);
            _request.set_result(_resultAny);

        }
            break;

        // getBuildableColumns reads transDS and colList as replaceKeys does and also returns a
        // string sequence.
        case 43: // getBuildableColumns
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any transDSAny = _orb().create_any();
            transDSAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("transDS", transDSAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any colListAny = _orb().create_any();
            colListAny.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
            _params.add_value("colList", colListAny,
                    org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String transDS = transDSAny.extract_string();
            String[] colList = com.ralnoro.iom.SASIOMDefs.StringSeqHelper
                    .extract(colListAny);

            //invoke implementation method and assign to return value
            String[] _result = getBuildableColumns(transDS, colList);

            //write return value to client
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(_resultAny, _result);
            _request.set_result(_resultAny);

        }
            break;

        // buildDomainQueries takes three strings followed by a two-dimensional array,
        // unBuiltQueries, and returns one string; the array comes last, so its TypeCode must be
        // set on the fourth Any.
        case 44: // buildDomainQueries
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any transDSAny = _orb().create_any();
            transDSAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("transDS", transDSAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any domainDSAny = _orb().create_any();
            domainDSAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("domainDS", domainDSAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any domainCVDSAny = _orb().create_any();
            domainCVDSAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("domainCVDS", domainCVDSAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any unBuiltQueriesAny = _orb().create_any();
            unBuiltQueriesAny
                    .type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
            _params.add_value("unBuiltQueries", unBuiltQueriesAny,
                    org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String transDS = transDSAny.extract_string();
            String domainDS = domainDSAny.extract_string();
            String domainCVDS = domainCVDSAny.extract_string();
            String[][] unBuiltQueries = com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper
                    .extract(unBuiltQueriesAny);

            //invoke implementation method and assign to return value
            String _result = buildDomainQueries(transDS, domainDS, domainCVDS,
                    unBuiltQueries);

            //write return value to client
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);

        }
            break;

        // closeDD takes one frameID string and returns nothing, so no result is set.
        case 45: // closeDD
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any frameIDAny = _orb().create_any();
            frameIDAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("frameID", frameIDAny,
                    org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String frameID = frameIDAny.extract_string();

            //invoke implementation method 
            closeDD(frameID);

        }
            break;

        // setupDD takes six inputs and returns nothing: transDS, frameID, type, the string
        // sequence rows in fourth place, value and colName.
        case 46: // setupDD
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any transDSAny = _orb().create_any();
            transDSAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("transDS", transDSAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any frameIDAny = _orb().create_any();
            frameIDAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("frameID", frameIDAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any typeAny = _orb().create_any();
            typeAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            // The label "type" only names the entry in the list; the Any's TypeCode, set just
            // above, is what controls how the slot is read.
            _params.add_value("type", typeAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any rowsAny = _orb().create_any();
            rowsAny.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
            _params.add_value("rows", rowsAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any valueAny = _orb().create_any();
            valueAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("value", valueAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any colNameAny = _orb().create_any();
            colNameAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("colName", colNameAny,
                    org.omg.CORBA.ARG_IN.value);
            // Fills all six Anys; rows is then extracted with the sequence helper, the others as
            // plain strings.
            _request.arguments(_params);
            String transDS = transDSAny.extract_string();
            String frameID = frameIDAny.extract_string();
            String type = typeAny.extract_string();
            String[] rows = com.ralnoro.iom.SASIOMDefs.StringSeqHelper
                    .extract(rowsAny);
            String value = valueAny.extract_string();
            String colName = colNameAny.extract_string();

            //invoke implementation method 
            setupDD(transDS, frameID, type, rows, value, colName);

        }
            break;

        // getDDrowDomains takes frameID and cRowNum, both as strings, and returns a
        // two-dimensional string array; cRowNum is never parsed here, so any numeric meaning is
        // left to the implementation.
        case 47: // getDDrowDomains
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any frameIDAny = _orb().create_any();
            frameIDAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("frameID", frameIDAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any cRowNumAny = _orb().create_any();
            cRowNumAny
                    .type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("cRowNum", cRowNumAny,
                    org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String frameID = frameIDAny.extract_string();
            String cRowNum = cRowNumAny.extract_string();

            //invoke implementation method and assign to return value
            String[][] _result = getDDrowDomains(frameID, cRowNum);

            //write return value to client
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(
                    _resultAny, _result);
            _request.set_result(_resultAny);

        }
            break;

        // getDDrowSelectors takes frameID, cRowNum and domainID and returns a string sequence.
        case 48: // getDDrowSelectors
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any frameIDAny = _orb().create_any();
            frameIDAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("frameID", frameIDAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any cRowNumAny = _orb().create_any();
            cRowNumAny
                    .type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("cRowNum", cRowNumAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any domainIDAny = _orb().create_any();
            domainIDAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("domainID", domainIDAny,
                    org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String frameID = frameIDAny.extract_string();
            String cRowNum = cRowNumAny.extract_string();
            String domainID = domainIDAny.extract_string();

            //invoke implementation method and assign to return value
            String[] _result = getDDrowSelectors(frameID, cRowNum, domainID);

            //write return value to client
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(_resultAny, _result);
            _request.set_result(_resultAny);

        }
            break;

        // getDDrowData adds a fourth string, labelOpt, to the inputs of case 48 and returns a
        // two-dimensional string array.
        case 49: // getDDrowData
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any frameIDAny = _orb().create_any();
            frameIDAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("frameID", frameIDAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any cRowNumAny = _orb().create_any();
            cRowNumAny
                    .type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("cRowNum", cRowNumAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any domainIDAny = _orb().create_any();
            domainIDAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("domainID", domainIDAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any labelOptAny = _orb().create_any();
            labelOptAny
                    .type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("labelOpt", labelOptAny,
                    org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String frameID = frameIDAny.extract_string();
            String cRowNum = cRowNumAny.extract_string();
            String domainID = domainIDAny.extract_string();
            String labelOpt = labelOptAny.extract_string();

            //invoke implementation method and assign to return value
            String[][] _result = getDDrowData(frameID, cRowNum, domainID,
                    labelOpt);

            //write return value to client
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(
                    _resultAny, _result);
            _request.set_result(_resultAny);

        }
            break;

        // getDDdataset takes five strings and returns one; here frameID is third, after dsName and
        // replace, rather than first as in the other operations that take it, so the add_value
        // order must stay as written.
        case 50: // getDDdataset
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any dsNameAny = _orb().create_any();
            dsNameAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("dsName", dsNameAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any replaceAny = _orb().create_any();
            replaceAny
                    .type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("replace", replaceAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any frameIDAny = _orb().create_any();
            frameIDAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("frameID", frameIDAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any cRowNumAny = _orb().create_any();
            cRowNumAny
                    .type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("cRowNum", cRowNumAny,
                    org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any domainIDAny = _orb().create_any();
            domainIDAny.type(_orb()
                    .get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("domainID", domainIDAny,
                    org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String dsName = dsNameAny.extract_string();
            String replace = replaceAny.extract_string();
            String frameID = frameIDAny.extract_string();
            String cRowNum = cRowNumAny.extract_string();
            String domainID = domainIDAny.extract_string();

            //invoke implementation method and assign to return value
            String _result = getDDdataset(dsName, replace, frameID, cRowNum,
                    domainID);

            //write return value to client
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);

        }
            break;

        // SAS_term takes no parameters and returns nothing; like makeStats, it only acknowledges
        // the request.
        case 51: // SAS_term
        {
            //read arguments from client
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            // Called with an empty list so the request is still consumed before invoke returns.
            _request.arguments(_params);

            //invoke implementation method 
            SAS_term();

        }
            break;

        }
    }

    /**
     * Holds the one repository ID, obtained from IppvSASTransformHelper when the class is loaded,
     * that _ids reports for every servant.
     */
    private static String[] __ids = { IppvSASTransformHelper.id() };

    /**
     * Maps each operation name to its case number in invoke. It is a raw Hashtable, so values come
     * back as Object and must be cast; Hashtable's methods are synchronized, so concurrent invoke
     * calls can look names up in it.
     */
    static private java.util.Hashtable _methodTable = new java.util.Hashtable();

    static {
        // Filled once by the static initializer when the class is loaded, before any instance can
        // receive a call. It holds fifty-two entries numbered 0 to 51 without gaps, one for each
        // case in invoke.
        _methodTable.put("_get_ibxUtilsID", new Integer(0));
        _methodTable.put("_set_ibxUtilsID", new Integer(1));
        _methodTable.put("makeStats", new Integer(2));
        _methodTable.put("setAnalysisTypeStats", new Integer(3));
        _methodTable.put("setOptions", new Integer(4));
        _methodTable.put("getOption", new Integer(5));
        _methodTable.put("isOpen", new Integer(6));
        _methodTable.put("openStudy", new Integer(7));
        _methodTable.put("closeStudy", new Integer(8));
        _methodTable.put("getStudy", new Integer(9));
        _methodTable.put("getDomainID", new Integer(10));
        _methodTable.put("addDomain", new Integer(11));
        _methodTable.put("getMeasureStats", new Integer(12));
        _methodTable.put("getAntypeStats", new Integer(13));
        _methodTable.put("getDomainLabel", new Integer(14));
        _methodTable.put("getMeasureMnemonic", new Integer(15));
        _methodTable.put("assignMeasureIDs", new Integer(16));
        _methodTable.put("getResponseMnemonic", new Integer(17));
        _methodTable.put("assignResponseIDs", new Integer(18));
        _methodTable.put("getGroupID", new Integer(19));
        _methodTable.put("getVisitMnemonic", new Integer(20));
        _methodTable.put("assignVisitIDs", new Integer(21));
        _methodTable.put("getPeriodMnemonic", new Integer(22));
        _methodTable.put("assignPeriodIDs", new Integer(23));
        _methodTable.put("getTreatmentMnemonic", new Integer(24));
        _methodTable.put("assignTreatmentIDs", new Integer(25));
        _methodTable.put("getSelectorData", new Integer(26));
        _methodTable.put("getMnemonicName", new Integer(27));
        _methodTable.put("getMnemonics", new Integer(28));
        _methodTable.put("resolveMnemonics", new Integer(29));
        _methodTable.put("getMnemonicData", new Integer(30));
        _methodTable.put("setActiveStudies", new Integer(31));
        _methodTable.put("getStudyIDList", new Integer(32));
        _methodTable.put("setActiveStudy", new Integer(33));
        _methodTable.put("replaceKeys", new Integer(34));
        _methodTable.put("getIDcolumns", new Integer(35));
        _methodTable.put("getKeys", new Integer(36));
        _methodTable.put("getDomainTable", new Integer(37));
        _methodTable.put("getDomainTableColumns", new Integer(38));
        _methodTable.put("buildColumns", new Integer(39));
        _methodTable.put("getExpandColumns", new Integer(40));
        _methodTable.put("getDomains", new Integer(41));
        _methodTable.put("getSourceColumnMetadata", new Integer(42));
        _methodTable.put("getBuildableColumns", new Integer(43));
        _methodTable.put("buildDomainQueries", new Integer(44));
        _methodTable.put("closeDD", new Integer(45));
        _methodTable.put("setupDD", new Integer(46));
        _methodTable.put("getDDrowDomains", new Integer(47));
        _methodTable.put("getDDrowSelectors", new Integer(48));
        _methodTable.put("getDDrowData", new Integer(49));
        _methodTable.put("getDDdataset", new Integer(50));
        // SAS_term takes the last number, 51. A new operation would need the next free number here
        // and a case with that number in invoke; putting a name that is already present would
        // replace its earlier index.
        _methodTable.put("SAS_term", new Integer(51));
    }
}
