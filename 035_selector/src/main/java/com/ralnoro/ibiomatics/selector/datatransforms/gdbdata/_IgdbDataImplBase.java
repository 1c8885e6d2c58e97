/*
 * Receives remote calls for the IgdbData interface through the CORBA dynamic skeleton and turns
 * each one into a direct Java call on an abstract method that a subclass supplies. The ORB hands
 * every request to invoke. invoke looks the operation name up in the static _methodTable to get an
 * integer and switches on it. Each case builds an NVList of typed, in-only Any entries in
 * parameter order, lets the ServerRequest fill them from the wire, extracts the Java values, calls
 * the method, and wraps any return value in an Any for the reply. The table entries and the switch
 * labels must stay in step, one for one.
 */
package com.ralnoro.ibiomatics.selector.datatransforms.gdbdata;

/**
 * Abstract because none of the interface's operations are implemented here. A concrete subclass
 * must supply every method the switch in invoke calls, and the ORB reaches it only through invoke,
 * never by calling those methods directly.
 */
public abstract class _IgdbDataImplBase extends org.omg.CORBA.DynamicImplementation implements com.ralnoro.ibiomatics.selector.datatransforms.gdbdata.IgdbData {
// Constructor
public _IgdbDataImplBase() {
// The superclass constructor leaves the servant unattached to any ORB. Every case in invoke calls
// _orb(), so the object must be connected to an ORB before requests can arrive.
super();
}
// Type ids for this class
private static String[] __ids = {IgdbDataHelper.id()};
/**
 * Hands the ORB the single repository id from IgdbDataHelper.id(), so the servant claims exactly
 * one interface. The shared static array is returned by reference on each call rather than
 * rebuilt.
 */
public String[] _ids() { return __ids; }
/**
 * Entry point for every incoming request. Its only outputs are the result placed on _request and
 * any exception that escapes. No case calls set_exception, so an exception thrown by an
 * implementation method or by an extract call leaves invoke unhandled.
 */
public void invoke(org.omg.CORBA.ServerRequest _request) {
	// The following Hashtable provides a convenient string-to-int mapping for methods.
	Integer _method=(Integer)_methodTable.get(_request.operation());
	// The lookup is an exact, case-sensitive string match, so any operation name not listed in the
	// static block, including a wrong-case spelling, ends here as BAD_OPERATION carrying the
	// offending name.
	if (_method == null) 
	throw new org.omg.CORBA.BAD_OPERATION(_request.operation()); 

	// Each label is the Integer stored for one name in _methodTable. For example, the name
	// getRowCount maps to 35 and selects case 35, which reads one string and returns a double.
	switch (_method.intValue()){

		// The _get_ and _set_ prefixes are the names CORBA gives to the read and write sides of an
		// IDL attribute. Cases 0 to 13 therefore come in getter and setter pairs for seven
		// attributes.
		case 0: {	// _get_ibxUtilsID
			// The list starts empty (the 0 is only a size hint). A getter takes no parameters, so
			// nothing is added before it is handed to the request.
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			// arguments is still called with the empty list because the ORB expects it once per
			// request, before any result is set. Skipping it would leave the request in a state
			// where set_result is not allowed.
			_request.arguments(_params);
			// in, inout, out args
	
org.omg.CORBA.Object _result=ibxUtilsID();
			// A fresh Any from the servant's ORB carries the return value. insert_Object gives it
			// an object-reference TypeCode matching the attribute's type.
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_Object(_result);
			// set_result may be called only after arguments, which is why every returning case
			// sets the result as its last step.
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// The setter for the object-reference attribute. The single incoming value is declared as
		// tk_objref so that the ORB unmarshals an object reference into it.
		case 1: {	// _set_ibxUtilsID
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $ibxUtilsID=_orb().create_any();
			// The TypeCode must be set before the list goes to arguments. The ORB uses it to
			// decide how to read the bytes, and an Any with the wrong type would mis-decode the
			// request body.
			$ibxUtilsID.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_objref));
			// ARG_IN marks the value as caller-to-servant only, so nothing is written back into
			// the reply for this parameter. Every parameter in this class is added with ARG_IN.
			_params.add_value("ibxUtilsID",$ibxUtilsID,org.omg.CORBA.ARG_IN.value);
			// After this call returns, $ibxUtilsID holds the unmarshalled reference, which
			// extract_Object then reads out.
			_request.arguments(_params);
			// in, inout, out args
	
org.omg.CORBA.Object ibxUtilsID=$ibxUtilsID.extract_Object();
            // The setter returns void, so no result is set. The ORB sends a reply with no return
            // value once invoke returns.
            ibxUtilsID(ibxUtilsID);
			// Unmarshal, call method, marshal. 
			return;
			}

		// The getter for an octet-sequence attribute. The byte array is carried as one IDL
		// sequence rather than as separate values.
		case 2: {	// _get_validStatList
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			_request.arguments(_params);
			// in, inout, out args
	
byte[] $result=validStatList();
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			// OctetSeqHelper both sets the sequence TypeCode on the Any and copies the bytes in. A
			// plain insert method would not give the sequence type the client expects.
			com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// The setter counterpart of case 2. The incoming Any must be typed with
		// OctetSeqHelper.type() so its contents can be read back by OctetSeqHelper.extract.
		case 3: {	// _set_validStatList
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $validStatList=_orb().create_any();
			// Here the TypeCode comes from the helper rather than from get_primitive_tc, because a
			// sequence is a constructed type and has no primitive TypeCode kind.
			$validStatList.type(com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.type());
			_params.add_value("validStatList",$validStatList,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
byte[] validStatList=com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.extract($validStatList);
            validStatList(validStatList);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Same pattern as case 2 for a second octet-sequence attribute. The getter returns the raw
		// byte array packed through the sequence helper.
		case 4: {	// _get_gdbBuiltCVList
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			_request.arguments(_params);
			// in, inout, out args
	
byte[] $result=gdbBuiltCVList();
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// The setter for the octet-sequence attribute read in case 4. The argument name
		// gdbBuiltCVList in add_value is informational, and the ORB fills the entry by position.
		case 5: {	// _set_gdbBuiltCVList
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $gdbBuiltCVList=_orb().create_any();
			$gdbBuiltCVList.type(com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.type());
			_params.add_value("gdbBuiltCVList",$gdbBuiltCVList,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
byte[] gdbBuiltCVList=com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.extract($gdbBuiltCVList);
            gdbBuiltCVList(gdbBuiltCVList);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Getter for a double-valued attribute. The result uses insert_double, so the wire type is
		// IDL double with no conversion.
		case 6: {	// _get_gdbFreqRows
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			_request.arguments(_params);
			// in, inout, out args
	
double $result=gdbFreqRows();
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			// insert_double both stores the value and sets the Any's TypeCode to tk_double, so no
			// separate type call is needed on the result side.
			_resultAny.insert_double($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Setter for the double attribute. tk_double tells the ORB to read an eight-byte IDL
		// double from the request body.
		case 7: {	// _set_gdbFreqRows
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $gdbFreqRows=_orb().create_any();
			$gdbFreqRows.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_double));
			_params.add_value("gdbFreqRows",$gdbFreqRows,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
double gdbFreqRows=$gdbFreqRows.extract_double();
            gdbFreqRows(gdbFreqRows);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Getter and setter pair for another double attribute. The structure is identical to cases
		// 6 and 7, and only the attribute name differs.
		case 8: {	// _get_gdbFreqCols
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			_request.arguments(_params);
			// in, inout, out args
	
double $result=gdbFreqCols();
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_double($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// The setter for the attribute read in case 8. It reads one double in and returns nothing.
		case 9: {	// _set_gdbFreqCols
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $gdbFreqCols=_orb().create_any();
			$gdbFreqCols.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_double));
			_params.add_value("gdbFreqCols",$gdbFreqCols,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
double gdbFreqCols=$gdbFreqCols.extract_double();
            gdbFreqCols(gdbFreqCols);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Getter for a third double attribute. Its value travels as an IDL double in the reply,
		// like the two before it.
		case 10: {	// _get_gdbFreqTime
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			_request.arguments(_params);
			// in, inout, out args
	
double $result=gdbFreqTime();
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_double($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// The setter paired with case 10. It takes one double argument and sends an empty reply.
		case 11: {	// _set_gdbFreqTime
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $gdbFreqTime=_orb().create_any();
			$gdbFreqTime.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_double));
			_params.add_value("gdbFreqTime",$gdbFreqTime,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
double gdbFreqTime=$gdbFreqTime.extract_double();
            gdbFreqTime(gdbFreqTime);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Getter for a string attribute. The returned Java String is sent as an IDL string through
		// insert_string.
		case 12: {	// _get_gdbUse34Code
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			_request.arguments(_params);
			// in, inout, out args
	
String $result=gdbUse34Code();
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_string($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// The setter paired with case 12. tk_string makes the ORB read one IDL string from the
		// request.
		case 13: {	// _set_gdbUse34Code
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $gdbUse34Code=_orb().create_any();
			$gdbUse34Code.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("gdbUse34Code",$gdbUse34Code,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String gdbUse34Code=$gdbUse34Code.extract_string();
            gdbUse34Code(gdbUse34Code);
			// Unmarshal, call method, marshal. 
			return;
			}

		// The first ordinary (non-attribute) operation. It takes one string parameter named flag
		// and returns nothing.
		case 14: {	// setAudit
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $flag=_orb().create_any();
			$flag.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("flag",$flag,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String flag=$flag.extract_string();
            setAudit(flag);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Shares the parameter name flag with case 14. Each case body is its own block, so the
		// locals $flag and flag do not clash between cases.
		case 15: {	// setUse34Code
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $flag=_orb().create_any();
			$flag.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("flag",$flag,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String flag=$flag.extract_string();
            setUse34Code(flag);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Takes no arguments and returns a double. The empty list still goes to arguments, as in
		// every no-parameter case.
		case 16: {	// getUtilsID
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			_request.arguments(_params);
			// in, inout, out args
	
double $result=getUtilsID();
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_double($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// One string in, one string out. The value to return is whatever the subclass's getOption
		// gives for that name, wrapped as an IDL string.
		case 17: {	// getOption
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $optionName=_orb().create_any();
			$optionName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("optionName",$optionName,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String optionName=$optionName.extract_string();
// optionName has already been unmarshalled by the time this call runs. Arguments are always fully
// read before the implementation method is called.
String $result=getOption(optionName);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_string($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Two string parameters, declared in the order optionName then optionValue. The ORB fills
		// list entries in declaration order, so reversing the two add_value calls would swap the
		// values the method receives.
		case 18: {	// setOption
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $optionName=_orb().create_any();
			$optionName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("optionName",$optionName,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $optionValue=_orb().create_any();
			$optionValue.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("optionValue",$optionValue,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String optionName=$optionName.extract_string();
			String optionValue=$optionValue.extract_string();
			// Both extractions happen before the call, each from its own Any. The returned string
			// becomes the reply.
			String $result=setOption(optionName,optionValue);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_string($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Returns a two-dimensional string array. VariableArray2dOfStringHelper supplies both the
		// TypeCode and the marshalling for the nested arrays.
		case 19: {	// getOptions
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			_request.arguments(_params);
			// in, inout, out args
	
String[][] $result=getOptions();
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			// insert goes through the helper because a String[][] has no built-in Any insert
			// method.
			com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Receives a two-dimensional string array and returns nothing, the inverse direction of
		// case 19.
		case 20: {	// setOptions
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $optionList=_orb().create_any();
			// The helper's TypeCode must be set before arguments so that the ORB reads the nested
			// sequence structure, not a flat value.
			$optionList.type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
			_params.add_value("optionList",$optionList,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String[][] optionList=com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract($optionList);
            setOptions(optionList);
			// Unmarshal, call method, marshal. 
			return;
			}

		// No parameters and no result. The whole case is just an empty list handed to the request
		// and then the implementation call.
		case 21: {	// resetOptions
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			_request.arguments(_params);
			// in, inout, out args
	
resetOptions();
			// Unmarshal, call method, marshal. 
			return;
			}

		// One string in and a void return. The structure matches setAudit in case 14, with a
		// different method and parameter name.
		case 22: {	// resetOption
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $optionName=_orb().create_any();
			$optionName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("optionName",$optionName,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String optionName=$optionName.extract_string();
            resetOption(optionName);
			// Unmarshal, call method, marshal. 
			return;
			}

		

		// Another operation with no parameters and no result. The reply signals only that the call
		// completed.
		case 23: {	// buildIVs
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			_request.arguments(_params);
			// in, inout, out args
	
buildIVs();
			// Unmarshal, call method, marshal. 
			return;
			}

		// A single string parameter named auditSwitch and a void return.
		case 24: {	// setAuditMacro
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $auditSwitch=_orb().create_any();
			$auditSwitch.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("auditSwitch",$auditSwitch,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String auditSwitch=$auditSwitch.extract_string();
            setAuditMacro(auditSwitch);
			// Unmarshal, call method, marshal. 
			return;
			}

		

		// No arguments and a double result, the same shape as case 16.
		case 25: {	// getInactiveTime
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			_request.arguments(_params);
			// in, inout, out args
	
double $result=getInactiveTime();
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_double($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// No arguments. The two-dimensional string result is packed by the VariableArray2dOfString
		// helper.
		case 26: {	// getValidStats
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			_request.arguments(_params);
			// in, inout, out args
	
String[][] $result=getValidStats();
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// No arguments, returns bytes. It has the same reply shape as the attribute getter in case
		// 2 but is an ordinary operation with its own name.
		case 27: {	// getValidStatList
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			_request.arguments(_params);
			// in, inout, out args
	
byte[] $result=getValidStatList();
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// No arguments and one string result.
		case 28: {	// getNextWorkDS
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			_request.arguments(_params);
			// in, inout, out args
	
String $result=getNextWorkDS();
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_string($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// No arguments. The result is a two-dimensional string array, marshalled the same way as
		// in case 19.
		case 29: {	// getLibraryList
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			_request.arguments(_params);
			// in, inout, out args
	
String[][] $result=getLibraryList();
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Takes one string, libRef, and returns a two-dimensional string array.
		case 30: {	// getDSList
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $libRef=_orb().create_any();
			$libRef.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("libRef",$libRef,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String libRef=$libRef.extract_string();
String[][] $result=getDSList(libRef);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Four string parameters, filled positionally in the order deID, filePath, metaFile,
		// updateMetadata. The first is read into the first Any, and so on.
		case 31: {	// setUpDETable
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $deID=_orb().create_any();
			$deID.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("deID",$deID,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $filePath=_orb().create_any();
			$filePath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("filePath",$filePath,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $metaFile=_orb().create_any();
			$metaFile.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("metaFile",$metaFile,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $updateMetadata=_orb().create_any();
			$updateMetadata.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("updateMetadata",$updateMetadata,org.omg.CORBA.ARG_IN.value);
			// A single arguments call unmarshals all four values at once, which is why all four
			// add_value calls have to come before it.
			_request.arguments(_params);
			// in, inout, out args
	
String deID=$deID.extract_string();
			String filePath=$filePath.extract_string();
			String metaFile=$metaFile.extract_string();
			String updateMetadata=$updateMetadata.extract_string();
			// The four extracted strings are passed in the same order they were declared. The
			// string result is returned to the caller.
			String $result=setUpDETable(deID,filePath,metaFile,updateMetadata);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_string($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// One string, workDS, in and a string out. Many later cases start with the same workDS
		// parameter.
		case 32: {	// getMetadataDS
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String $result=getMetadataDS(workDS);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_string($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Same shape as case 32: workDS in, string out.
		case 33: {	// setUpWorkDS
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String $result=setUpWorkDS(workDS);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_string($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// workDS in and a two-dimensional string array out.
		case 34: {	// getSelectorData
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String[][] $result=getSelectorData(workDS);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// workDS in and a double out. The count comes back as an IDL double, not an integer type.
		case 35: {	// getRowCount
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
double $result=getRowCount(workDS);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_double($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Three strings in the order workDS, cvName, cvLabel, and a double result.
		case 36: {	// setColumnLabel
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $cvName=_orb().create_any();
			$cvName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("cvName",$cvName,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $cvLabel=_orb().create_any();
			$cvLabel.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("cvLabel",$cvLabel,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
			String cvName=$cvName.extract_string();
			String cvLabel=$cvLabel.extract_string();
			// Extraction order does not matter once arguments has run, but the order of the
			// add_value calls above does, because it fixes which wire value lands in which Any.
			double $result=setColumnLabel(workDS,cvName,cvLabel);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_double($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Two strings in, workDS then varName, and a string out.
		case 37: {	// getColumnLabel
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $varName=_orb().create_any();
			$varName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("varName",$varName,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String varName=$varName.extract_string();
String $result=getColumnLabel(workDS,varName);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_string($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// workDS in and a string out, the same shape as case 32.
		case 38: {	// getCVDS
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String $result=getCVDS(workDS);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_string($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		

		// workDS in and a string out.
		case 39: {	// refreshColumns
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String $result=refreshColumns(workDS);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_string($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// workDS in, with the result returned as an octet sequence through OctetSeqHelper.
		case 40: {	// getSelectedColumns
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
// The byte array goes into the reply unchanged through the sequence helper.
byte[] $result=getSelectedColumns(workDS);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		

		// workDS in and the answer returned as a string, not as an IDL boolean.
		case 41: {	// hasZeroObs
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String $result=hasZeroObs(workDS);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_string($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		

		// Two strings, workDS and cvType, in that order, and a two-dimensional string array out.
		case 42: {	// getCVSelectorData
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $cvType=_orb().create_any();
			$cvType.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("cvType",$cvType,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String cvType=$cvType.extract_string();
String[][] $result=getCVSelectorData(workDS,cvType);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// workDS in and a two-dimensional string array out.
		case 43: {	// getTableInfo
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String[][] $result=getTableInfo(workDS);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Two strings, workDS then varName, and a two-dimensional string array out.
		case 44: {	// getColumnInfo
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $varName=_orb().create_any();
			$varName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("varName",$varName,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String varName=$varName.extract_string();
String[][] $result=getColumnInfo(workDS,varName);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Four strings in the order workDS, varName, viewType, useExclude, and a string result.
		// Unlike case 46 it takes viewType and returns a single string.
		case 45: {	// getDiscreteValuesDS
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $varName=_orb().create_any();
			$varName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("varName",$varName,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $viewType=_orb().create_any();
			$viewType.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("viewType",$viewType,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $useExclude=_orb().create_any();
			$useExclude.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("useExclude",$useExclude,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String varName=$varName.extract_string();
String viewType=$viewType.extract_string();
String useExclude=$useExclude.extract_string();
String $result=getDiscreteValuesDS(workDS,varName,viewType,useExclude);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_string($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Three strings, workDS, varName, useExclude, with a two-dimensional result. Compared with
		// case 45 it has no viewType and a different result type.
		case 46: {	// getDiscreteValues
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $varName=_orb().create_any();
			$varName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("varName",$varName,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $useExclude=_orb().create_any();
			$useExclude.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("useExclude",$useExclude,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String varName=$varName.extract_string();
String useExclude=$useExclude.extract_string();
String[][] $result=getDiscreteValues(workDS,varName,useExclude);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Two strings in. The result is a one-dimensional String[] marshalled by StringSeqHelper.
		case 47: {	// getColumnValues
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $varName=_orb().create_any();
			$varName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("varName",$varName,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String varName=$varName.extract_string();
String[] $result=getColumnValues(workDS,varName);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			// StringSeqHelper sets the string-sequence TypeCode and copies the elements. The reply
			// carries a single flat list.
			com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Same signature as case 47: workDS and varName in, string sequence out.
		case 48: {	// getColumnFreqs
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $varName=_orb().create_any();
			$varName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("varName",$varName,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String varName=$varName.extract_string();
String[] $result=getColumnFreqs(workDS,varName);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// No arguments and one string result.
		case 49: {	// getNextCrVarName
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			_request.arguments(_params);
			// in, inout, out args
	
String $result=getNextCrVarName();
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_string($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Three strings in the order cvType, cvName, cvData, and no result.
		case 50: {	// registerCRvar
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $cvType=_orb().create_any();
			$cvType.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("cvType",$cvType,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $cvName=_orb().create_any();
			$cvName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("cvName",$cvName,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $cvData=_orb().create_any();
			$cvData.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("cvData",$cvData,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String cvType=$cvType.extract_string();
			String cvName=$cvName.extract_string();
			String cvData=$cvData.extract_string();
			// The values are passed on in declaration order. The implementation returns nothing,
			// so no result Any is made.
			registerCRvar(cvType,cvName,cvData);
			// Unmarshal, call method, marshal. 
			return;
			}

		// One string, cvName, in and a string out.
		case 51: {	// getCVtype
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $cvName=_orb().create_any();
			$cvName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("cvName",$cvName,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String cvName=$cvName.extract_string();
String $result=getCVtype(cvName);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_string($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// cvType then cvName in, and a string out.
		case 52: {	// getCVdata
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $cvType=_orb().create_any();
			$cvType.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("cvType",$cvType,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $cvName=_orb().create_any();
			$cvName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("cvName",$cvName,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String cvType=$cvType.extract_string();
String cvName=$cvName.extract_string();
String $result=getCVdata(cvType,cvName);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_string($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// cvType then cvData in, and a string out. Compared with case 52, cvData takes the place
		// of cvName.
		case 53: {	// getCVname
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $cvType=_orb().create_any();
			$cvType.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("cvType",$cvType,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $cvData=_orb().create_any();
			$cvData.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("cvData",$cvData,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String cvType=$cvType.extract_string();
String cvData=$cvData.extract_string();
String $result=getCVname(cvType,cvData);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_string($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// groupID then fromColumn in, and a string sequence out.
		case 54: {	// getGroupColumnNames
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $groupID=_orb().create_any();
			$groupID.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("groupID",$groupID,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $fromColumn=_orb().create_any();
			$fromColumn.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("fromColumn",$fromColumn,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String groupID=$groupID.extract_string();
String fromColumn=$fromColumn.extract_string();
String[] $result=getGroupColumnNames(groupID,fromColumn);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// One string, cvName, in and a string sequence out.
		case 55: {	// getExpressionVars
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $cvName=_orb().create_any();
			$cvName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("cvName",$cvName,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String cvName=$cvName.extract_string();
String[] $result=getExpressionVars(cvName);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// The single parameter is itself a string sequence, so its Any is typed with
		// StringSeqHelper.type() instead of tk_string.
		case 56: {	// getExpressionListVars
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $cvList=_orb().create_any();
			$cvList.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
			_params.add_value("cvList",$cvList,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String[] cvList=com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract($cvList);
String[] $result=getExpressionListVars(cvList);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Mixes types: workDS, colName, nGroups and bType are declared string, string, double,
		// string. Each Any's TypeCode must match its own position.
		case 57: {	// getBoundaries
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $colName=_orb().create_any();
			$colName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("colName",$colName,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $nGroups=_orb().create_any();
			// nGroups is the only numeric parameter in this case. tk_double makes the ORB read
			// eight bytes here instead of a string.
			$nGroups.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_double));
			_params.add_value("nGroups",$nGroups,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $bType=_orb().create_any();
			$bType.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("bType",$bType,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String colName=$colName.extract_string();
// For a call sending workDS "a", colName "b", nGroups 5.0 and bType "c", this line yields 5.0, and
// the neighbouring lines yield the three strings.
double nGroups=$nGroups.extract_double();
String bType=$bType.extract_string();
// All four values go to the implementation in declaration order, and the two-dimensional result is
// packed by the helper.
String[][] $result=getBoundaries(workDS,colName,nGroups,bType);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// A string groupType followed by a string sequence valueList, returning a string.
		case 58: {	// defineGrouping
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $groupType=_orb().create_any();
			$groupType.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("groupType",$groupType,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $valueList=_orb().create_any();
			// The second parameter is a sequence, so the helper's TypeCode is used. Declaring it
			// as tk_string would mis-read the request body.
			$valueList.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
			_params.add_value("valueList",$valueList,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String groupType=$groupType.extract_string();
String[] valueList=com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract($valueList);
// The extracted String[] is passed to the implementation method as a Java array.
String $result=defineGrouping(groupType,valueList);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_string($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		

		// One string, groupType, in and a string out.
		case 59: {	// defineNewGrouping
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $groupType=_orb().create_any();
			$groupType.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("groupType",$groupType,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String groupType=$groupType.extract_string();
String $result=defineNewGrouping(groupType);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_string($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// One string, groupID, in and a string sequence out.
		case 60: {	// getGroupInputData
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $groupID=_orb().create_any();
			$groupID.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("groupID",$groupID,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String groupID=$groupID.extract_string();
String[] $result=getGroupInputData(groupID);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// One string, groupID, in and a string out.
		case 61: {	// getGroupType
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $groupID=_orb().create_any();
			$groupID.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("groupID",$groupID,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String groupID=$groupID.extract_string();
String $result=getGroupType(groupID);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_string($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// One string, cvName, in and a two-dimensional string array out.
		case 62: {	// getExpressionInputData
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $cvName=_orb().create_any();
			$cvName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("cvName",$cvName,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String cvName=$cvName.extract_string();
String[][] $result=getExpressionInputData(cvName);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		

		// One string in. The result is an object reference rather than data.
		case 63: {	// getExpression
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $cvName=_orb().create_any();
			$cvName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("cvName",$cvName,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String cvName=$cvName.extract_string();
// The reference returned by the implementation is put into an Any with insert_Object, the same way
// as in the attribute getter in case 0.
org.omg.CORBA.Object $result=getExpression(cvName);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_Object($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// cvName in and a string out.
		case 64: {	// getExpressionLabel
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $cvName=_orb().create_any();
			$cvName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("cvName",$cvName,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String cvName=$cvName.extract_string();
String $result=getExpressionLabel(cvName);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_string($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Three parameters in order: groupType (string), valueList (string sequence), groupID
		// (string). It returns a string.
		case 65: {	// updateGrouping
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $groupType=_orb().create_any();
			$groupType.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("groupType",$groupType,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $valueList=_orb().create_any();
			$valueList.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
			_params.add_value("valueList",$valueList,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $groupID=_orb().create_any();
			$groupID.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("groupID",$groupID,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String groupType=$groupType.extract_string();
// This value comes from the middle Any. Its position in the list must match the middle parameter
// in the request.
String[] valueList=com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract($valueList);
String groupID=$groupID.extract_string();
String $result=updateGrouping(groupType,valueList,groupID);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_string($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// groupID in and an object reference out, the same reply shape as case 63.
		case 66: {	// getVGObject
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $groupID=_orb().create_any();
			$groupID.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("groupID",$groupID,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String groupID=$groupID.extract_string();
org.omg.CORBA.Object $result=getVGObject(groupID);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_Object($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		

		// Two strings, fmtType then groupID, and a string out.
		case 67: {	// getFormat
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $fmtType=_orb().create_any();
			$fmtType.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("fmtType",$fmtType,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $groupID=_orb().create_any();
			$groupID.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("groupID",$groupID,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String fmtType=$fmtType.extract_string();
String groupID=$groupID.extract_string();
String $result=getFormat(fmtType,groupID);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_string($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		

		

		// workDS in and no result.
		case 68: {	// refreshCVs
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
refreshCVs(workDS);
			// Unmarshal, call method, marshal. 
			return;
			}

		

		// workDS in and a string sequence out.
		case 69: {	// getTableStatus
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String[] $result=getTableStatus(workDS);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		

		// Three parameters: cvName and cvType as strings, then expList as a two-dimensional string
		// array. It returns a string.
		case 70: {	// checkExpression
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $cvName=_orb().create_any();
			$cvName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("cvName",$cvName,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $cvType=_orb().create_any();
			$cvType.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("cvType",$cvType,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $expList=_orb().create_any();
			$expList.type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
			_params.add_value("expList",$expList,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String cvName=$cvName.extract_string();
String cvType=$cvType.extract_string();
// The nested array is read back through the same helper whose TypeCode was set on $expList.
String[][] expList=com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract($expList);
String $result=checkExpression(cvName,cvType,expList);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_string($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		

		// Four parameters with the array first: expList, then exLabel, exType and cvName as
		// strings. It returns a string.
		case 71: {	// updateExpression
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $expList=_orb().create_any();
			$expList.type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
			_params.add_value("expList",$expList,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $exLabel=_orb().create_any();
			$exLabel.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("exLabel",$exLabel,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $exType=_orb().create_any();
			$exType.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("exType",$exType,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $cvName=_orb().create_any();
			$cvName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("cvName",$cvName,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String[][] expList=com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract($expList);
String exLabel=$exLabel.extract_string();
String exType=$exType.extract_string();
String cvName=$cvName.extract_string();
String $result=updateExpression(expList,exLabel,exType,cvName);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_string($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// exType (string), expList (two-dimensional array), exLabel (string), returning a string.
		// The array sits in the middle here, unlike case 71.
		case 72: {	// defineLabelledExpression
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $exType=_orb().create_any();
			$exType.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("exType",$exType,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $expList=_orb().create_any();
			$expList.type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
			_params.add_value("expList",$expList,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $exLabel=_orb().create_any();
			$exLabel.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("exLabel",$exLabel,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String exType=$exType.extract_string();
String[][] expList=com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract($expList);
String exLabel=$exLabel.extract_string();
String $result=defineLabelledExpression(exType,expList,exLabel);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_string($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Like case 72 without the trailing label: exType and expList in, a string out.
		case 73: {	// defineExpression
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $exType=_orb().create_any();
			$exType.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("exType",$exType,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $expList=_orb().create_any();
			$expList.type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
			_params.add_value("expList",$expList,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String exType=$exType.extract_string();
String[][] expList=com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract($expList);
String $result=defineExpression(exType,expList);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_string($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Two strings, domainID then domainQuery, and a string out.
		case 74: {	// registerDomainQuery
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $domainID=_orb().create_any();
			$domainID.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("domainID",$domainID,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $domainQuery=_orb().create_any();
			$domainQuery.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("domainQuery",$domainQuery,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String domainID=$domainID.extract_string();
String domainQuery=$domainQuery.extract_string();
String $result=registerDomainQuery(domainID,domainQuery);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_string($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// workDS in and a two-dimensional string array out.
		case 75: {	// getBuiltQueries
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String[][] $result=getBuiltQueries(workDS);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// workDS and domainID as strings, then domainQueries as a two-dimensional array. It
		// returns a two-dimensional array.
		case 76: {	// getUnBuiltDomainQueries
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $domainID=_orb().create_any();
			$domainID.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("domainID",$domainID,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $domainQueries=_orb().create_any();
			$domainQueries.type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
			_params.add_value("domainQueries",$domainQueries,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String domainID=$domainID.extract_string();
String[][] domainQueries=com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract($domainQueries);
String[][] $result=getUnBuiltDomainQueries(workDS,domainID,domainQueries);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Five parameters: four strings (workDS, domainID, domainLabel, queryDS) followed by a
		// two-dimensional array, domainQueries. It returns a two-dimensional array.
		case 77: {	// updateDomainQueries
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $domainID=_orb().create_any();
			$domainID.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("domainID",$domainID,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $domainLabel=_orb().create_any();
			$domainLabel.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("domainLabel",$domainLabel,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $queryDS=_orb().create_any();
			$queryDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("queryDS",$queryDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $domainQueries=_orb().create_any();
			$domainQueries.type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
			_params.add_value("domainQueries",$domainQueries,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String domainID=$domainID.extract_string();
String domainLabel=$domainLabel.extract_string();
String queryDS=$queryDS.extract_string();
String[][] domainQueries=com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract($domainQueries);
// The five values are passed in declaration order, and the result is packed with the
// two-dimensional helper.
String[][] $result=updateDomainQueries(workDS,domainID,domainLabel,queryDS,domainQueries);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// workDS as a string and exList as a string sequence, returning a two-dimensional array.
		case 78: {	// buildQueries
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $exList=_orb().create_any();
			$exList.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
			_params.add_value("exList",$exList,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String[] exList=com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract($exList);
String[][] $result=buildQueries(workDS,exList);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Two strings, workDS and filterActive, with no result. The flag travels as a string, not
		// as an IDL boolean.
		case 79: {	// setTableFilterActive
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $filterActive=_orb().create_any();
			$filterActive.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("filterActive",$filterActive,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String filterActive=$filterActive.extract_string();
            // The call returns void, so the case ends without set_result.
            setTableFilterActive(workDS,filterActive);
			// Unmarshal, call method, marshal. 
			return;
			}

		

		// workDS (string), expList (two-dimensional array), excludeRows (string), with no result.
		case 80: {	// updateTableFilter
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $expList=_orb().create_any();
			$expList.type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
			_params.add_value("expList",$expList,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $excludeRows=_orb().create_any();
			$excludeRows.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("excludeRows",$excludeRows,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String[][] expList=com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract($expList);
String excludeRows=$excludeRows.extract_string();
            updateTableFilter(workDS,expList,excludeRows);
			// Unmarshal, call method, marshal. 
			return;
			}

		// workDS in and a two-dimensional string array out.
		case 81: {	// getTableFilter
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String[][] $result=getTableFilter(workDS);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Takes a string sequence and returns a string sequence. Both directions go through
		// StringSeqHelper.
		case 82: {	// getQueryVars
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $cvList=_orb().create_any();
			$cvList.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
			_params.add_value("cvList",$cvList,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String[] cvList=com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract($cvList);
String[] $result=getQueryVars(cvList);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// workDS in and no result.
		case 83: {	// unApplyQuery
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
            unApplyQuery(workDS);
			// Unmarshal, call method, marshal. 
			return;
			}

		// workDS as a string, cols as a string sequence, cvName as a string. It returns a string.
		case 84: {	// getColumnValuesForQuery
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $cols=_orb().create_any();
			$cols.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
			_params.add_value("cols",$cols,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $cvName=_orb().create_any();
			$cvName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("cvName",$cvName,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String[] cols=com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract($cols);
String cvName=$cvName.extract_string();
String $result=getColumnValuesForQuery(workDS,cols,cvName);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_string($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Three strings, workDS, colName, afterCol, with no result.
		case 85: {	// addColumnToSelected
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $colName=_orb().create_any();
			$colName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("colName",$colName,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $afterCol=_orb().create_any();
			$afterCol.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("afterCol",$afterCol,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String colName=$colName.extract_string();
String afterCol=$afterCol.extract_string();
            addColumnToSelected(workDS,colName,afterCol);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Three strings, workDS, cvName, afterCol, and a double result.
		case 86: {	// createColumn
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $cvName=_orb().create_any();
			$cvName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("cvName",$cvName,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $afterCol=_orb().create_any();
			$afterCol.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("afterCol",$afterCol,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String cvName=$cvName.extract_string();
String afterCol=$afterCol.extract_string();
double $result=createColumn(workDS,cvName,afterCol);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_double($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Six string parameters in the order workDS, cvName, cvLabel, fromColumn, groupID,
		// afterCol. The result is a string.
		case 87: {	// updateGroupColumn
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $cvName=_orb().create_any();
			$cvName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("cvName",$cvName,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $cvLabel=_orb().create_any();
			$cvLabel.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("cvLabel",$cvLabel,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $fromColumn=_orb().create_any();
			$fromColumn.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("fromColumn",$fromColumn,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $groupID=_orb().create_any();
			$groupID.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("groupID",$groupID,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $afterCol=_orb().create_any();
			$afterCol.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("afterCol",$afterCol,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String cvName=$cvName.extract_string();
String cvLabel=$cvLabel.extract_string();
String fromColumn=$fromColumn.extract_string();
String groupID=$groupID.extract_string();
String afterCol=$afterCol.extract_string();
// The call wraps across two lines but passes all six strings in declaration order.
String $result=updateGroupColumn(workDS,cvName,cvLabel,fromColumn,groupID,
			afterCol);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_string($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// workDS in and an octet-sequence result.
		case 88: {	// getCRvarList
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
byte[] $result=getCRvarList(workDS);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Four strings, workDS, cvType, cvName, cvData, with no result. It takes the same three cv
		// values as case 50, with workDS in front.
		case 89: {	// updateCRvarList
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $cvType=_orb().create_any();
			$cvType.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("cvType",$cvType,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $cvName=_orb().create_any();
			$cvName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("cvName",$cvName,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $cvData=_orb().create_any();
			$cvData.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("cvData",$cvData,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String cvType=$cvType.extract_string();
String cvName=$cvName.extract_string();
String cvData=$cvData.extract_string();
            updateCRvarList(workDS,cvType,cvName,cvData);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Five strings, workDS, cvLabel, fromColumn, groupID, afterCol, returning a string. It
		// lacks the cvName that case 87 takes.
		case 90: {	// createGroupColumn
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $cvLabel=_orb().create_any();
			$cvLabel.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("cvLabel",$cvLabel,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $fromColumn=_orb().create_any();
			$fromColumn.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("fromColumn",$fromColumn,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $groupID=_orb().create_any();
			$groupID.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("groupID",$groupID,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $afterCol=_orb().create_any();
			$afterCol.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("afterCol",$afterCol,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String cvLabel=$cvLabel.extract_string();
String fromColumn=$fromColumn.extract_string();
String groupID=$groupID.extract_string();
String afterCol=$afterCol.extract_string();
// The closing parenthesis sits on the next line, and the argument order still follows the
// add_value calls.
String $result=createGroupColumn(workDS,cvLabel,fromColumn,groupID,afterCol
			);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_string($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Three strings, workDS, colName, groupID, and a double result.
		case 91: {	// setTrafficLighting
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $colName=_orb().create_any();
			$colName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("colName",$colName,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $groupID=_orb().create_any();
			$groupID.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("groupID",$groupID,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String colName=$colName.extract_string();
String groupID=$groupID.extract_string();
double $result=setTrafficLighting(workDS,colName,groupID);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_double($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// workDS and colName in, and a string out.
		case 92: {	// getTrafficLighting
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $colName=_orb().create_any();
			$colName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("colName",$colName,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String colName=$colName.extract_string();
String $result=getTrafficLighting(workDS,colName);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_string($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// workDS in and no result.
		case 93: {	// removeAllTrafficLighting
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
            removeAllTrafficLighting(workDS);
			// Unmarshal, call method, marshal. 
			return;
			}

		// workDS and colName in, with no result.
		case 94: {	// removeTrafficLighting
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $colName=_orb().create_any();
			$colName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("colName",$colName,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String colName=$colName.extract_string();
            removeTrafficLighting(workDS,colName);
			// Unmarshal, call method, marshal. 
			return;
			}

		

		// The second parameter, colList, is an octet sequence here. Case 96 sends a list with the
		// same name as a string sequence.
		case 95: {	// removeTrafficLightingList
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $colList=_orb().create_any();
			// Typed through OctetSeqHelper, so the request must carry bytes. A client sending a
			// string sequence for this parameter would not match the declared type.
			$colList.type(com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.type());
			_params.add_value("colList",$colList,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
byte[] colList=com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.extract($colList);
            removeTrafficLightingList(workDS,colList);
			// Unmarshal, call method, marshal. 
			return;
			}

		// The same workDS and colList pair as case 95, but colList is declared with
		// StringSeqHelper and extracted as String[].
		case 96: {	// removeTrafficLightingArray
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $colList=_orb().create_any();
			$colList.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
			_params.add_value("colList",$colList,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String[] colList=com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract($colList);
            removeTrafficLightingArray(workDS,colList);
			// Unmarshal, call method, marshal. 
			return;
			}

		// workDS in and a two-dimensional string array out.
		case 97: {	// getColumnList
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String[][] $result=getColumnList(workDS);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// workDS in and a string sequence out.
		case 98: {	// getAllColumns
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String[] $result=getAllColumns(workDS);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// workDS as a string followed by startRow and endRow as doubles. It returns a
		// two-dimensional string array.
		case 99: {	// getData
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $startRow=_orb().create_any();
			// The row bounds are declared as IDL doubles, so the ORB reads eight-byte floating
			// values for both. For startRow 1.0 and endRow 50.0 the method receives 1.0 and 50.0
			// exactly.
			$startRow.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_double));
			_params.add_value("startRow",$startRow,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $endRow=_orb().create_any();
			$endRow.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_double));
			_params.add_value("endRow",$endRow,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
double startRow=$startRow.extract_double();
double endRow=$endRow.extract_double();
// Both bounds are passed on unchanged. Any checking of their range or order is left to the
// implementation.
String[][] $result=getData(workDS,startRow,endRow);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Same three parameters as case 99, but the result is one string instead of a
		// two-dimensional array.
		case 100: {	// getDataDS
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $startRow=_orb().create_any();
			$startRow.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_double));
			_params.add_value("startRow",$startRow,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $endRow=_orb().create_any();
			$endRow.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_double));
			_params.add_value("endRow",$endRow,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
double startRow=$startRow.extract_double();
double endRow=$endRow.extract_double();
String $result=getDataDS(workDS,startRow,endRow);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_string($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// workDS as a string, rowList as a sequence of doubles, colList as a string sequence,
		// returning a two-dimensional array.
		case 101: {	// getRowData
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $rowList=_orb().create_any();
			// DoubleSeqHelper gives the Any a sequence-of-double TypeCode. This is the only
			// parameter in the class declared that way.
			$rowList.type(com.ralnoro.iom.SASIOMDefs.DoubleSeqHelper.type());
			_params.add_value("rowList",$rowList,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $colList=_orb().create_any();
			$colList.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
			_params.add_value("colList",$colList,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
// The extracted double[] has one entry per value the client sent. An empty sequence gives a
// zero-length array.
double[] rowList=com.ralnoro.iom.SASIOMDefs.DoubleSeqHelper.extract($rowList);
String[] colList=com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract($colList);
String[][] $result=getRowData(workDS,rowList,colList);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Six parameters: workDS (string), colList (octet sequence), dsName, dsLabel, replace and
		// renameCVs (all strings). It returns a string.
		case 102: {	// getDataTableListInput
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $colList=_orb().create_any();
			$colList.type(com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.type());
			_params.add_value("colList",$colList,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $dsName=_orb().create_any();
			$dsName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("dsName",$dsName,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $dsLabel=_orb().create_any();
			$dsLabel.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("dsLabel",$dsLabel,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $replace=_orb().create_any();
			$replace.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("replace",$replace,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $renameCVs=_orb().create_any();
			$renameCVs.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("renameCVs",$renameCVs,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
byte[] colList=com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.extract($colList);
String dsName=$dsName.extract_string();
String dsLabel=$dsLabel.extract_string();
String replace=$replace.extract_string();
String renameCVs=$renameCVs.extract_string();
// The wrapped call passes all six values in declaration order. Only the string result goes back.
String $result=getDataTableListInput(workDS,colList,dsName,dsLabel,replace,
			renameCVs);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_string($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Five parameters. It matches case 102 except that colList is a string sequence and there
		// is no renameCVs.
		case 103: {	// getDataTableArrayInput
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $colList=_orb().create_any();
			$colList.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
			_params.add_value("colList",$colList,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $dsName=_orb().create_any();
			$dsName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("dsName",$dsName,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $dsLabel=_orb().create_any();
			$dsLabel.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("dsLabel",$dsLabel,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $replace=_orb().create_any();
			$replace.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("replace",$replace,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String[] colList=com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract($colList);
String dsName=$dsName.extract_string();
String dsLabel=$dsLabel.extract_string();
String replace=$replace.extract_string();
String $result=getDataTableArrayInput(workDS,colList,dsName,dsLabel,replace
			);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_string($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Six parameters: workDS, keyList as an octet sequence, colList as a string sequence, then
		// dsName, dsLabel and replace as strings. It returns a string.
		case 104: {	// getDataTableKeyInput
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $keyList=_orb().create_any();
			$keyList.type(com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.type());
			_params.add_value("keyList",$keyList,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $colList=_orb().create_any();
			$colList.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
			_params.add_value("colList",$colList,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $dsName=_orb().create_any();
			$dsName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("dsName",$dsName,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $dsLabel=_orb().create_any();
			$dsLabel.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("dsLabel",$dsLabel,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $replace=_orb().create_any();
			$replace.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("replace",$replace,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
// keyList and colList use different helpers, so each Any's TypeCode must match its own helper for
// the two extract calls to succeed.
byte[] keyList=com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.extract($keyList);
String[] colList=com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract($colList);
String dsName=$dsName.extract_string();
String dsLabel=$dsLabel.extract_string();
String replace=$replace.extract_string();
String $result=getDataTableKeyInput(workDS,keyList,colList,dsName,dsLabel,
			replace);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_string($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// workDS and dsLabel in, and a string out.
		case 105: {	// exportDataTable
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $dsLabel=_orb().create_any();
			$dsLabel.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("dsLabel",$dsLabel,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String dsLabel=$dsLabel.extract_string();
String $result=exportDataTable(workDS,dsLabel);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_string($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		

		// workDS in and a string out.
		case 106: {	// getDataTableDefaults
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String $result=getDataTableDefaults(workDS);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_string($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// workDS as a string and keyList as an octet sequence, returning a string. It takes the
		// same keyList type as case 104.
		case 107: {	// getDataTableKeyInputDefaults
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $keyList=_orb().create_any();
			$keyList.type(com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.type());
			_params.add_value("keyList",$keyList,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
byte[] keyList=com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.extract($keyList);
String $result=getDataTableKeyInputDefaults(workDS,keyList);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_string($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// workDS in and a double result.
		case 108: {	// setDefaultColumns
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
double $result=setDefaultColumns(workDS);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_double($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// workDS as a string and colList as a string sequence, returning a double.
		case 109: {	// setHeldColumns
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $colList=_orb().create_any();
			$colList.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
			_params.add_value("colList",$colList,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String[] colList=com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract($colList);
double $result=setHeldColumns(workDS,colList);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_double($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		

		// workDS and a two-dimensional colList, returning a double. Here colList is nested, unlike
		// the flat lists in cases 109 and 96.
		case 110: {	// sortData
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $colList=_orb().create_any();
			$colList.type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
			_params.add_value("colList",$colList,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
// The nested array is read through the two-dimensional helper, which matches the TypeCode set on
// $colList above.
String[][] colList=com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract($colList);
double $result=sortData(workDS,colList);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_double($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		

		// workDS in and no result.
		case 111: {	// unSortData
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
            unSortData(workDS);
			// Unmarshal, call method, marshal. 
			return;
			}

		

		// workDS and a string sequence rowList, with no result. Row identifiers arrive as strings
		// here, whereas case 101 takes them as doubles.
		case 112: {	// excludeRows
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $rowList=_orb().create_any();
			// StringSeqHelper's TypeCode means the ORB expects a sequence of strings for rowList.
			// A double sequence would not match.
			$rowList.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
			_params.add_value("rowList",$rowList,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String[] rowList=com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract($rowList);
            excludeRows(workDS,rowList);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Same parameters as case 112, with no result.
		case 113: {	// unexcludeRows
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $rowList=_orb().create_any();
			$rowList.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
			_params.add_value("rowList",$rowList,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String[] rowList=com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract($rowList);
            unexcludeRows(workDS,rowList);
			// Unmarshal, call method, marshal. 
			return;
			}

		// workDS in and no result.
		case 114: {	// unexcludeAllRows
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
            unexcludeAllRows(workDS);
			// Unmarshal, call method, marshal. 
			return;
			}

		

		// workDS and a two-dimensional cellList, with no result.
		case 115: {	// excludeCells
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $cellList=_orb().create_any();
			$cellList.type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
			_params.add_value("cellList",$cellList,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String[][] cellList=com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract($cellList);
            excludeCells(workDS,cellList);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Same parameters as case 115, with no result.
		case 116: {	// unexcludeCells
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $cellList=_orb().create_any();
			$cellList.type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
			_params.add_value("cellList",$cellList,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String[][] cellList=com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract($cellList);
            unexcludeCells(workDS,cellList);
			// Unmarshal, call method, marshal. 
			return;
			}

		// workDS and colName in, and no result.
		case 117: {	// unexcludeColumnCells
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $colName=_orb().create_any();
			$colName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("colName",$colName,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String colName=$colName.extract_string();
            unexcludeColumnCells(workDS,colName);
			// Unmarshal, call method, marshal. 
			return;
			}

		// workDS in and no result.
		case 118: {	// unexcludeAllCells
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
            unexcludeAllCells(workDS);
			// Unmarshal, call method, marshal. 
			return;
			}

		

		// Five parameters: workDS and colName as strings, statList as a string sequence, then
		// useExclude and includeFreqs as strings. It returns a two-dimensional array.
		case 119: {	// getColumnStats
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $colName=_orb().create_any();
			$colName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("colName",$colName,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $statList=_orb().create_any();
			$statList.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
			_params.add_value("statList",$statList,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $useExclude=_orb().create_any();
			$useExclude.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("useExclude",$useExclude,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $includeFreqs=_orb().create_any();
			$includeFreqs.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("includeFreqs",$includeFreqs,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String colName=$colName.extract_string();
String[] statList=com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract($statList);
String useExclude=$useExclude.extract_string();
String includeFreqs=$includeFreqs.extract_string();
// All five values are passed in declaration order across the wrapped line. The nested result goes
// out through the two-dimensional helper.
String[][] $result=getColumnStats(workDS,colName,statList,useExclude,
			includeFreqs);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Six parameters: workDS (string), three string sequences colList, byList and statList,
		// then useExclude and includeFreqs as strings. It returns a flat string sequence.
		case 120: {	// getBySummaryStats
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $colList=_orb().create_any();
			$colList.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
			_params.add_value("colList",$colList,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $byList=_orb().create_any();
			$byList.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
			_params.add_value("byList",$byList,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $statList=_orb().create_any();
			$statList.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
			_params.add_value("statList",$statList,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $useExclude=_orb().create_any();
			$useExclude.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("useExclude",$useExclude,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $includeFreqs=_orb().create_any();
			$includeFreqs.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("includeFreqs",$includeFreqs,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String[] colList=com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract($colList);
String[] byList=com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract($byList);
String[] statList=com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract($statList);
String useExclude=$useExclude.extract_string();
String includeFreqs=$includeFreqs.extract_string();
// The three sequences keep their declared order, so colList, byList and statList reach the method
// as the first, second and third arrays.
String[] $result=getBySummaryStats(workDS,colList,byList,statList,useExclude,
			includeFreqs);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// The same as case 120 without byList: five parameters, returning a string sequence.
		case 121: {	// getSummaryStats
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $colList=_orb().create_any();
			$colList.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
			_params.add_value("colList",$colList,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $statList=_orb().create_any();
			$statList.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
			_params.add_value("statList",$statList,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $useExclude=_orb().create_any();
			$useExclude.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("useExclude",$useExclude,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $includeFreqs=_orb().create_any();
			$includeFreqs.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("includeFreqs",$includeFreqs,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String[] colList=com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract($colList);
String[] statList=com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract($statList);
String useExclude=$useExclude.extract_string();
String includeFreqs=$includeFreqs.extract_string();
String[] $result=getSummaryStats(workDS,colList,statList,useExclude,
			includeFreqs);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		

		// workDS and a two-dimensional colList, with no result.
		case 122: {	// setColumnAttributes
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $colList=_orb().create_any();
			$colList.type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
			_params.add_value("colList",$colList,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String[][] colList=com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract($colList);
            setColumnAttributes(workDS,colList);
			// Unmarshal, call method, marshal. 
			return;
			}

		// One string, colName, and a string result. It is one of the few operations that takes no
		// workDS.
		case 123: {	// getGroupPositionColumn
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $colName=_orb().create_any();
			$colName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("colName",$colName,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String colName=$colName.extract_string();
String $result=getGroupPositionColumn(colName);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_string($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// workDS and colName in, and a string out.
		case 124: {	// getColumnAlias
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $colName=_orb().create_any();
			$colName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("colName",$colName,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String colName=$colName.extract_string();
String $result=getColumnAlias(workDS,colName);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_string($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Three strings, workDS, colName, alias, with no result.
		case 125: {	// setColumnAlias
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $colName=_orb().create_any();
			$colName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("colName",$colName,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $alias=_orb().create_any();
			$alias.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("alias",$alias,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String colName=$colName.extract_string();
String alias=$alias.extract_string();
            setColumnAlias(workDS,colName,alias);
			// Unmarshal, call method, marshal. 
			return;
			}

		// workDS, colList as a string sequence, and makeActive as a string. It returns a
		// two-dimensional array.
		case 126: {	// getColumnMetadata
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $colList=_orb().create_any();
			$colList.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
			_params.add_value("colList",$colList,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $makeActive=_orb().create_any();
			$makeActive.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("makeActive",$makeActive,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String[] colList=com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract($colList);
String makeActive=$makeActive.extract_string();
String[][] $result=getColumnMetadata(workDS,colList,makeActive);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// workDS and a string-sequence colList, with no result.
		case 127: {	// resetOriginal
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $colList=_orb().create_any();
			$colList.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
			_params.add_value("colList",$colList,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String[] colList=com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract($colList);
            resetOriginal(workDS,colList);
			// Unmarshal, call method, marshal. 
			return;
			}

		

		// workDS and a string-sequence colList, returning a two-dimensional array.
		case 128: {	// getColTypes
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $colList=_orb().create_any();
			$colList.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
			_params.add_value("colList",$colList,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String[] colList=com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract($colList);
String[][] $result=getColTypes(workDS,colList);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		

		// workDS in and a two-dimensional array out.
		case 129: {	// getTableMetadata
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String[][] $result=getTableMetadata(workDS);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Four parameters: workDS and afterCol as strings, newColumns as a string sequence, and
		// updateTrafficLighting as a string. It returns a two-dimensional array.
		case 130: {	// addColumnsToSelected
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $afterCol=_orb().create_any();
			$afterCol.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("afterCol",$afterCol,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $newColumns=_orb().create_any();
			$newColumns.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
			_params.add_value("newColumns",$newColumns,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $updateTrafficLighting=_orb().create_any();
			$updateTrafficLighting.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("updateTrafficLighting",$updateTrafficLighting,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String afterCol=$afterCol.extract_string();
String[] newColumns=com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract($newColumns);
String updateTrafficLighting=$updateTrafficLighting.extract_string();
// Passes the four values in the order afterCol before newColumns, matching the add_value order
// rather than alphabetical or grouping order.
String[][] $result=addColumnsToSelected(workDS,afterCol,newColumns,updateTrafficLighting
			);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		

		// workDS and a string-sequence newColumns, returning a two-dimensional array.
		case 131: {	// removeColumnsFromSelected
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $newColumns=_orb().create_any();
			$newColumns.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
			_params.add_value("newColumns",$newColumns,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String[] newColumns=com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract($newColumns);
String[][] $result=removeColumnsFromSelected(workDS,newColumns);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// workDS and dsLabel in, and no result.
		case 132: {	// setDSLabel
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $dsLabel=_orb().create_any();
			$dsLabel.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("dsLabel",$dsLabel,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String dsLabel=$dsLabel.extract_string();
            setDSLabel(workDS,dsLabel);
			// Unmarshal, call method, marshal. 
			return;
			}

		// workDS in and a string out.
		case 133: {	// getDSLabel
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String $result=getDSLabel(workDS);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_string($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// workDS in and a two-dimensional array out.
		case 134: {	// getSourceColumnMetadata
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String[][] $result=getSourceColumnMetadata(workDS);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// workDS and frameID in, and a two-dimensional array out.
		case 135: {	// getDDrows
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $frameID=_orb().create_any();
			$frameID.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("frameID",$frameID,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String frameID=$frameID.extract_string();
String[][] $result=getDDrows(workDS,frameID);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Five strings, workDS, frameID, rowNum, dsName, replace, returning a string. rowNum is
		// declared as a string here, not as a double.
		case 136: {	// getDDdataset
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $frameID=_orb().create_any();
			$frameID.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("frameID",$frameID,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $rowNum=_orb().create_any();
			$rowNum.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("rowNum",$rowNum,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $dsName=_orb().create_any();
			$dsName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("dsName",$dsName,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $replace=_orb().create_any();
			$replace.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("replace",$replace,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String frameID=$frameID.extract_string();
String rowNum=$rowNum.extract_string();
String dsName=$dsName.extract_string();
String replace=$replace.extract_string();
String $result=getDDdataset(workDS,frameID,rowNum,dsName,replace);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			_resultAny.insert_string($result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Four strings, workDS, frameID, value, colName, returning a string sequence.
		case 137: {	// setupDDbyValue
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $frameID=_orb().create_any();
			$frameID.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("frameID",$frameID,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $value=_orb().create_any();
			$value.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("value",$value,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $colName=_orb().create_any();
			$colName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("colName",$colName,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String frameID=$frameID.extract_string();
String value=$value.extract_string();
String colName=$colName.extract_string();
String[] $result=setupDDbyValue(workDS,frameID,value,colName);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Four strings, workDS, frameID, rowNum, colName, returning a string sequence.
		case 138: {	// setupDDbyCell
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $frameID=_orb().create_any();
			$frameID.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("frameID",$frameID,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $rowNum=_orb().create_any();
			$rowNum.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("rowNum",$rowNum,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $colName=_orb().create_any();
			$colName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("colName",$colName,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String frameID=$frameID.extract_string();
String rowNum=$rowNum.extract_string();
String colName=$colName.extract_string();
String[] $result=setupDDbyCell(workDS,frameID,rowNum,colName);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// workDS and frameID as strings plus a string sequence selrows. It returns a string
		// sequence.
		case 139: {	// setupDDbyRows
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $frameID=_orb().create_any();
			$frameID.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("frameID",$frameID,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $selrows=_orb().create_any();
			$selrows.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
			_params.add_value("selrows",$selrows,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String frameID=$frameID.extract_string();
String[] selrows=com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract($selrows);
String[] $result=setupDDbyRows(workDS,frameID,selrows);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// Three strings, workDS, frameID, rowNum, returning a two-dimensional array.
		case 140: {	// getDDrowData
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $frameID=_orb().create_any();
			$frameID.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("frameID",$frameID,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $rowNum=_orb().create_any();
			$rowNum.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("rowNum",$rowNum,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String frameID=$frameID.extract_string();
String rowNum=$rowNum.extract_string();
String[][] $result=getDDrowData(workDS,frameID,rowNum);
			org.omg.CORBA.Any _resultAny=_orb().create_any();
			com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(_resultAny,$result);
			_request.set_result(_resultAny);
			// Unmarshal, call method, marshal. 
			return;
			}

		// workDS and frameID in, and no result.
		case 141: {	// closeDD
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			org.omg.CORBA.Any $frameID=_orb().create_any();
			$frameID.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("frameID",$frameID,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
String frameID=$frameID.extract_string();
            closeDD(workDS,frameID);
			// Unmarshal, call method, marshal. 
			return;
			}

		

		// workDS in and no result.
		case 142: {	// clearTableSettings
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			org.omg.CORBA.Any $workDS=_orb().create_any();
			$workDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
			_params.add_value("workDS",$workDS,org.omg.CORBA.ARG_IN.value);
			_request.arguments(_params);
			// in, inout, out args
	
String workDS=$workDS.extract_string();
            clearTableSettings(workDS);
			// Unmarshal, call method, marshal. 
			return;
			}

		

		

		// The last mapped operation. It takes no parameters and returns nothing, so the case only
		// consumes the empty argument list and calls the method.
		case 143: {	// SAS_term
			org.omg.CORBA.NVList _params=_orb().create_list(0);
			_request.arguments(_params);
			// in, inout, out args
	
SAS_term();
			// Unmarshal, call method, marshal. 
			return;
			}

		

		// Every Integer in _methodTable, 0 through 143, has its own case, and unknown names are
		// rejected earlier. So this branch runs only if a table entry is added without a matching
		// case. It then returns without calling arguments or setting a result.
		default:
			return;
	}
 
	}
/**
 * A raw Hashtable mapping operation names to Integer case labels. It is filled once in the static
 * initializer and only read by invoke. Hashtable's methods are synchronized, so concurrent invoke
 * calls see a consistent map.
 */
private static java.util.Hashtable _methodTable=new java.util.Hashtable();
static {
	// Class initialization finishes before any instance exists, so this block has run before the
	// first invoke. Each key must be the exact operation name the client sends, and each value
	// must equal a case label above.
	_methodTable.put("_get_ibxUtilsID",new java.lang.Integer(0));
	_methodTable.put("_set_ibxUtilsID",new java.lang.Integer(1));
	_methodTable.put("_get_validStatList",new java.lang.Integer(2));
	_methodTable.put("_set_validStatList",new java.lang.Integer(3));
	_methodTable.put("_get_gdbBuiltCVList",new java.lang.Integer(4));
	_methodTable.put("_set_gdbBuiltCVList",new java.lang.Integer(5));
	_methodTable.put("_get_gdbFreqRows",new java.lang.Integer(6));
	_methodTable.put("_set_gdbFreqRows",new java.lang.Integer(7));
	_methodTable.put("_get_gdbFreqCols",new java.lang.Integer(8));
	_methodTable.put("_set_gdbFreqCols",new java.lang.Integer(9));
	_methodTable.put("_get_gdbFreqTime",new java.lang.Integer(10));
	_methodTable.put("_set_gdbFreqTime",new java.lang.Integer(11));
	_methodTable.put("_get_gdbUse34Code",new java.lang.Integer(12));
	_methodTable.put("_set_gdbUse34Code",new java.lang.Integer(13));
	// From here on the keys are plain operation names without the _get_ or _set_ prefix. Their
	// numbering continues straight on from the attribute entries.
	_methodTable.put("setAudit",new java.lang.Integer(14));
	_methodTable.put("setUse34Code",new java.lang.Integer(15));
	_methodTable.put("getUtilsID",new java.lang.Integer(16));
	_methodTable.put("getOption",new java.lang.Integer(17));
	_methodTable.put("setOption",new java.lang.Integer(18));
	_methodTable.put("getOptions",new java.lang.Integer(19));
	_methodTable.put("setOptions",new java.lang.Integer(20));
	_methodTable.put("resetOptions",new java.lang.Integer(21));
	_methodTable.put("resetOption",new java.lang.Integer(22));
	// Numbers are assigned in the same order as the cases appear in the switch. A new operation
	// needs both a new entry here and a case with the same number.
	_methodTable.put("buildIVs",new java.lang.Integer(23));
	_methodTable.put("setAuditMacro",new java.lang.Integer(24));
	_methodTable.put("getInactiveTime",new java.lang.Integer(25));
	_methodTable.put("getValidStats",new java.lang.Integer(26));
	_methodTable.put("getValidStatList",new java.lang.Integer(27));
	_methodTable.put("getNextWorkDS",new java.lang.Integer(28));
	_methodTable.put("getLibraryList",new java.lang.Integer(29));
	_methodTable.put("getDSList",new java.lang.Integer(30));
	_methodTable.put("setUpDETable",new java.lang.Integer(31));
	_methodTable.put("getMetadataDS",new java.lang.Integer(32));
	_methodTable.put("setUpWorkDS",new java.lang.Integer(33));
	_methodTable.put("getSelectorData",new java.lang.Integer(34));
	_methodTable.put("getRowCount",new java.lang.Integer(35));
	_methodTable.put("setColumnLabel",new java.lang.Integer(36));
	_methodTable.put("getColumnLabel",new java.lang.Integer(37));
	_methodTable.put("getCVDS",new java.lang.Integer(38));
	_methodTable.put("refreshColumns",new java.lang.Integer(39));
	_methodTable.put("getSelectedColumns",new java.lang.Integer(40));
	_methodTable.put("hasZeroObs",new java.lang.Integer(41));
	_methodTable.put("getCVSelectorData",new java.lang.Integer(42));
	_methodTable.put("getTableInfo",new java.lang.Integer(43));
	_methodTable.put("getColumnInfo",new java.lang.Integer(44));
	_methodTable.put("getDiscreteValuesDS",new java.lang.Integer(45));
	_methodTable.put("getDiscreteValues",new java.lang.Integer(46));
	_methodTable.put("getColumnValues",new java.lang.Integer(47));
	_methodTable.put("getColumnFreqs",new java.lang.Integer(48));
	_methodTable.put("getNextCrVarName",new java.lang.Integer(49));
	_methodTable.put("registerCRvar",new java.lang.Integer(50));
	_methodTable.put("getCVtype",new java.lang.Integer(51));
	_methodTable.put("getCVdata",new java.lang.Integer(52));
	_methodTable.put("getCVname",new java.lang.Integer(53));
	_methodTable.put("getGroupColumnNames",new java.lang.Integer(54));
	_methodTable.put("getExpressionVars",new java.lang.Integer(55));
	_methodTable.put("getExpressionListVars",new java.lang.Integer(56));
	_methodTable.put("getBoundaries",new java.lang.Integer(57));
	_methodTable.put("defineGrouping",new java.lang.Integer(58));
	_methodTable.put("defineNewGrouping",new java.lang.Integer(59));
	_methodTable.put("getGroupInputData",new java.lang.Integer(60));
	_methodTable.put("getGroupType",new java.lang.Integer(61));
	_methodTable.put("getExpressionInputData",new java.lang.Integer(62));
	_methodTable.put("getExpression",new java.lang.Integer(63));
	_methodTable.put("getExpressionLabel",new java.lang.Integer(64));
	_methodTable.put("updateGrouping",new java.lang.Integer(65));
	_methodTable.put("getVGObject",new java.lang.Integer(66));
	_methodTable.put("getFormat",new java.lang.Integer(67));
	_methodTable.put("refreshCVs",new java.lang.Integer(68));
	_methodTable.put("getTableStatus",new java.lang.Integer(69));
	_methodTable.put("checkExpression",new java.lang.Integer(70));
	_methodTable.put("updateExpression",new java.lang.Integer(71));
	_methodTable.put("defineLabelledExpression",new java.lang.Integer(72));
	_methodTable.put("defineExpression",new java.lang.Integer(73));
	_methodTable.put("registerDomainQuery",new java.lang.Integer(74));
	_methodTable.put("getBuiltQueries",new java.lang.Integer(75));
	_methodTable.put("getUnBuiltDomainQueries",new java.lang.Integer(76));
	_methodTable.put("updateDomainQueries",new java.lang.Integer(77));
	_methodTable.put("buildQueries",new java.lang.Integer(78));
	_methodTable.put("setTableFilterActive",new java.lang.Integer(79));
	_methodTable.put("updateTableFilter",new java.lang.Integer(80));
	_methodTable.put("getTableFilter",new java.lang.Integer(81));
	_methodTable.put("getQueryVars",new java.lang.Integer(82));
	_methodTable.put("unApplyQuery",new java.lang.Integer(83));
	_methodTable.put("getColumnValuesForQuery",new java.lang.Integer(84));
	_methodTable.put("addColumnToSelected",new java.lang.Integer(85));
	_methodTable.put("createColumn",new java.lang.Integer(86));
	_methodTable.put("updateGroupColumn",new java.lang.Integer(87));
	_methodTable.put("getCRvarList",new java.lang.Integer(88));
	_methodTable.put("updateCRvarList",new java.lang.Integer(89));
	_methodTable.put("createGroupColumn",new java.lang.Integer(90));
	_methodTable.put("setTrafficLighting",new java.lang.Integer(91));
	_methodTable.put("getTrafficLighting",new java.lang.Integer(92));
	_methodTable.put("removeAllTrafficLighting",new java.lang.Integer(93));
	_methodTable.put("removeTrafficLighting",new java.lang.Integer(94));
	_methodTable.put("removeTrafficLightingList",new java.lang.Integer(95));
	_methodTable.put("removeTrafficLightingArray",new java.lang.Integer(96));
	_methodTable.put("getColumnList",new java.lang.Integer(97));
	_methodTable.put("getAllColumns",new java.lang.Integer(98));
	// For example, a request naming getData finds 99 here, and case 99 then reads one string and
	// two doubles.
	_methodTable.put("getData",new java.lang.Integer(99));
	_methodTable.put("getDataDS",new java.lang.Integer(100));
	_methodTable.put("getRowData",new java.lang.Integer(101));
	_methodTable.put("getDataTableListInput",new java.lang.Integer(102));
	_methodTable.put("getDataTableArrayInput",new java.lang.Integer(103));
	_methodTable.put("getDataTableKeyInput",new java.lang.Integer(104));
	_methodTable.put("exportDataTable",new java.lang.Integer(105));
	_methodTable.put("getDataTableDefaults",new java.lang.Integer(106));
	_methodTable.put("getDataTableKeyInputDefaults",new java.lang.Integer(107));
	_methodTable.put("setDefaultColumns",new java.lang.Integer(108));
	_methodTable.put("setHeldColumns",new java.lang.Integer(109));
	_methodTable.put("sortData",new java.lang.Integer(110));
	_methodTable.put("unSortData",new java.lang.Integer(111));
	_methodTable.put("excludeRows",new java.lang.Integer(112));
	_methodTable.put("unexcludeRows",new java.lang.Integer(113));
	_methodTable.put("unexcludeAllRows",new java.lang.Integer(114));
	_methodTable.put("excludeCells",new java.lang.Integer(115));
	_methodTable.put("unexcludeCells",new java.lang.Integer(116));
	_methodTable.put("unexcludeColumnCells",new java.lang.Integer(117));
	_methodTable.put("unexcludeAllCells",new java.lang.Integer(118));
	_methodTable.put("getColumnStats",new java.lang.Integer(119));
	_methodTable.put("getBySummaryStats",new java.lang.Integer(120));
	_methodTable.put("getSummaryStats",new java.lang.Integer(121));
	_methodTable.put("setColumnAttributes",new java.lang.Integer(122));
	_methodTable.put("getGroupPositionColumn",new java.lang.Integer(123));
	_methodTable.put("getColumnAlias",new java.lang.Integer(124));
	_methodTable.put("setColumnAlias",new java.lang.Integer(125));
	_methodTable.put("getColumnMetadata",new java.lang.Integer(126));
	_methodTable.put("resetOriginal",new java.lang.Integer(127));
	_methodTable.put("getColTypes",new java.lang.Integer(128));
	_methodTable.put("getTableMetadata",new java.lang.Integer(129));
	_methodTable.put("addColumnsToSelected",new java.lang.Integer(130));
	_methodTable.put("removeColumnsFromSelected",new java.lang.Integer(131));
	_methodTable.put("setDSLabel",new java.lang.Integer(132));
	_methodTable.put("getDSLabel",new java.lang.Integer(133));
	_methodTable.put("getSourceColumnMetadata",new java.lang.Integer(134));
	_methodTable.put("getDDrows",new java.lang.Integer(135));
	_methodTable.put("getDDdataset",new java.lang.Integer(136));
	_methodTable.put("setupDDbyValue",new java.lang.Integer(137));
	_methodTable.put("setupDDbyCell",new java.lang.Integer(138));
	_methodTable.put("setupDDbyRows",new java.lang.Integer(139));
	_methodTable.put("getDDrowData",new java.lang.Integer(140));
	_methodTable.put("closeDD",new java.lang.Integer(141));
	_methodTable.put("clearTableSettings",new java.lang.Integer(142));
	// The final entry makes 144 names in all, numbered 0 to 143 with no gaps or repeats, which
	// matches the 144 case labels in the switch.
	_methodTable.put("SAS_term",new java.lang.Integer(143));
}
}
