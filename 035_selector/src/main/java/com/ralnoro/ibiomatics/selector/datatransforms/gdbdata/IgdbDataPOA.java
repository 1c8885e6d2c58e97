/*
 * Receives CORBA requests for the IgdbData interface through the Dynamic Skeleton Interface and
 * turns each one into a call on the abstract IgdbDataOperations methods that a subclass supplies.
 * The ORB calls invoke with a ServerRequest. invoke looks the operation name up in the static
 * _methodTable to get an index, and the switch case for that index does the rest: it builds an
 * NVList of typed Anys, lets the request fill them, extracts the Java values, calls the matching
 * method and wraps any return value in an Any for the reply. Attribute reads and writes arrive as
 * operations whose names start with _get_ and _set_, and they are handled the same way. The name
 * table and the switch share one numbering, so each table entry must match a case label.
 */
package com.ralnoro.ibiomatics.selector.datatransforms.gdbdata;

import com.ralnoro.iom.SASIOMDefs.DoubleSeqHelper;
import com.ralnoro.iom.SASIOMDefs.OctetSeqHelper;
import com.ralnoro.iom.SASIOMDefs.StringSeqHelper;
import com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper;

import org.omg.CORBA.ARG_IN;
import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.NVList;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ServerRequest;
import org.omg.CORBA.TCKind;
import org.omg.PortableServer.DynamicImplementation;
import org.omg.PortableServer.POA;

/**
 * Subclasses supply the operation bodies by implementing IgdbDataOperations. This class stays
 * abstract because it only unpacks requests and forwards them; it never implements those methods
 * itself. Once an instance is activated in a POA, the ORB hands every request for that object to
 * invoke, which is the single entry point for all of the operations listed in _methodTable.
 */
public abstract class IgdbDataPOA extends DynamicImplementation implements IgdbDataOperations {


    /**
     * Default Constructor
     */
    public IgdbDataPOA() {
        // Nothing is bound to an ORB or POA here. That happens when the servant is activated, and
        // invoke depends on it through _orb() in every case.
        super();
    }

    /**
     * Returns a typed IgdbData reference to this servant by narrowing the plain reference from
     * _this_object() through IgdbDataHelper, so callers get the interface type instead of
     * org.omg.CORBA.Object.
     */
    public IgdbData _this() {
        return IgdbDataHelper.narrow(_this_object());
    }

    /**
     * Same as _this() except that the ORB is passed to _this_object explicitly, so the reference
     * is obtained through that ORB; the result is narrowed the same way.
     */
    public IgdbData _this(ORB orb) {
        return IgdbDataHelper.narrow(_this_object(orb));
    }

    /* (non-Javadoc)
     * @see org.omg.PortableServer.DynamicImplementation#_all_interfaces(org.omg.PortableServer.POA, byte[])
     */
    public String[] _all_interfaces(POA poa, byte[] objectID) {
        // Ignores both the POA and the object id and returns the same one-element array for any
        // object this servant incarnates. As a result one servant can only present itself as
        // IgdbData. The array returned is the static field itself, so callers must treat it as
        // read-only: a write into it would change the answer for every later call.
        return __ids;
    }


    /* (non-Javadoc)
     * @see org.omg.PortableServer.DynamicImplementation#invoke(org.omg.CORBA.ServerRequest)
     */
    public void invoke(ServerRequest _request) {
    	// The operation name from the request is the key. IDL operations use their plain names and
    	// attribute accessors use the _get_ and _set_ prefixes, so this is an exact,
    	// case-sensitive match against the keys added in the static block. The cast is needed
    	// because the raw Hashtable returns Object.
    	Integer _method = (Integer) _methodTable.get(_request.operation());

        // An unknown name yields null. Throwing BAD_OPERATION with the operation name as its
        // message makes the ORB send that system exception back to the caller instead of a normal
        // reply. Nothing in the request has been read at this point, so there is no partial state
        // to undo.
        if (_method == null)
            throw new BAD_OPERATION(_request.operation());

        // Each case keeps the same fixed order that a ServerRequest requires. It builds the
        // argument list from typed but empty Anys, passes the list to arguments() so the ORB fills
        // it, extracts the values, calls the operation, and only then sets a result. Each case
        // ends with its own return, so there is no fall-through between cases.
        switch (_method.intValue()) {
        	// Attribute read for ibxUtilsID. It takes no arguments and returns an object
        	// reference, which travels back in an Any of object-reference type.
        	case 0 : { // _get_ibxUtilsID
                // create_list(0) gives an empty list. The 0 is only an initial size, and add_value
                // grows the list, which is why every case starts with this same call whatever its
                // parameter count.
                NVList _params    = _orb().create_list(0);
                // The DSI contract requires arguments() to be called exactly once, before
                // set_result, even when the operation has no parameters. Skipping this call would
                // leave the request in a state in which no result can be set.
                _request.arguments(_params);
                // The subclass getter runs only after the arguments step. Any exception it throws
                // propagates out of invoke, and the ORB reports it to the caller in place of a
                // result.
                org.omg.CORBA.Object _result    = ibxUtilsID();
                Any _resultAny    = _orb().create_any();
                // insert_Object sets both the value and the object-reference type on the Any.
                // Result Anys therefore need no separate type() call, unlike the input Anys in the
                // setter cases.
                _resultAny.insert_Object(_result);
                // A result may be set only once per request. Returning straight after it keeps
                // later code from touching the request again.
                _request.set_result(_resultAny);
                return;
				}

        	// Attribute write for ibxUtilsID. It takes one in-parameter holding an object
        	// reference and has no result, so the reply carries nothing back.
        	case 1 : { // _set_ibxUtilsID
                NVList _params    = _orb().create_list(0);
                Any ibxUtilsIDAny    = _orb().create_any();
                // The Any's TypeCode must be set before arguments(), because the ORB decodes the
                // incoming value according to that type. An Any without a type would give the ORB
                // nothing to decode into.
                ibxUtilsIDAny.type(_orb().get_primitive_tc(TCKind.tk_objref));
                // ARG_IN marks the entry as an in-parameter. The name string only describes it;
                // the ORB matches entries to the incoming request by their position in the list.
                _params.add_value("ibxUtilsID",ibxUtilsIDAny, ARG_IN.value);
                _request.arguments(_params);
                // Extraction works only after arguments() has filled the Any. Before that the Any
                // is empty and extract_Object would throw BAD_OPERATION.
                org.omg.CORBA.Object ibxUtilsID    = ibxUtilsIDAny.extract_Object();
                ibxUtilsID(ibxUtilsID);
                return;
				}

        	// Attribute read for validStatList. The value is an octet sequence, which
        	// OctetSeqHelper writes into the result Any together with its TypeCode.
        	case 2 : { // _get_validStatList
                NVList _params    = _orb().create_list(0);
                _request.arguments(_params);
                // Java bytes are signed, so an octet with the value 200 is held here as -56 (200 -
                // 256). The bit pattern, not the sign, is what crosses the wire, so the value is
                // unchanged for a client in another language.
                byte _result[]    = validStatList();
                Any _resultAny    = _orb().create_any();
                // OctetSeqHelper.insert writes the byte array into the Any and gives the Any the
                // octet-sequence TypeCode. The reply then describes its own type without a
                // separate type() call.
                OctetSeqHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// Attribute write for validStatList. The input Any gets OctetSeqHelper.type() rather
        	// than a primitive TypeCode, because a sequence type can only be described through its
        	// helper.
        	case 3 : { // _set_validStatList
                NVList _params    = _orb().create_list(0);
                Any validStatListAny    = _orb().create_any();
                validStatListAny.type(OctetSeqHelper.type());
                _params.add_value("validStatList",validStatListAny, ARG_IN.value);
                _request.arguments(_params);
                // OctetSeqHelper.extract reads the filled Any back into a byte array. An empty
                // sequence from the client reaches the setter as a zero-length array.
                byte validStatList[]    = OctetSeqHelper.extract(validStatListAny);
                validStatList(validStatList);
                return;
				}

        	// Attribute read for gdbBuiltCVList. It is marshalled exactly like validStatList, as
        	// an octet sequence, but it reaches its own getter on the subclass.
        	case 4 : { // _get_gdbBuiltCVList
                NVList _params    = _orb().create_list(0);
                _request.arguments(_params);
                byte _result[]    = gdbBuiltCVList();
                Any _resultAny    = _orb().create_any();
                OctetSeqHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// Attribute write for gdbBuiltCVList, using the same octet-sequence typing as case 3.
        	// The parameter name differs from case 3, but only its position and TypeCode matter to
        	// the ORB.
        	case 5 : { // _set_gdbBuiltCVList
                NVList _params    = _orb().create_list(0);
                Any gdbBuiltCVListAny    = _orb().create_any();
                gdbBuiltCVListAny.type(OctetSeqHelper.type());
                _params.add_value("gdbBuiltCVList",gdbBuiltCVListAny, ARG_IN.value);
                _request.arguments(_params);
                byte gdbBuiltCVList[]    = OctetSeqHelper.extract(gdbBuiltCVListAny);
                gdbBuiltCVList(gdbBuiltCVList);
                return;
				}

        	// Attribute read for gdbFreqRows. The value is an IDL double, so an integral count
        	// such as 500 travels as 500.0. A double holds whole numbers exactly only up to
        	// 9007199254740992, which is 2 to the 53rd.
        	case 6 : { // _get_gdbFreqRows
                NVList _params    = _orb().create_list(0);
                _request.arguments(_params);
                double _result    = gdbFreqRows();
                Any _resultAny    = _orb().create_any();
                // insert_double stores the value and also sets the Any's type, so the client
                // receives an IDL double.
                _resultAny.insert_double(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// Attribute write for gdbFreqRows. The tk_double TypeCode makes the ORB decode the
        	// incoming value as an eight-byte IEEE double before extract_double reads it.
        	case 7 : { // _set_gdbFreqRows
                NVList _params    = _orb().create_list(0);
                Any gdbFreqRowsAny    = _orb().create_any();
                gdbFreqRowsAny.type(_orb().get_primitive_tc(TCKind.tk_double));
                _params.add_value("gdbFreqRows",gdbFreqRowsAny, ARG_IN.value);
                _request.arguments(_params);
                double gdbFreqRows    = gdbFreqRowsAny.extract_double();
                gdbFreqRows(gdbFreqRows);
                return;
				}

        	// Attribute read for gdbFreqCols, handled exactly like gdbFreqRows. insert_double sets
        	// the double TypeCode on the result Any itself.
        	case 8 : { // _get_gdbFreqCols
                NVList _params    = _orb().create_list(0);
                _request.arguments(_params);
                double _result    = gdbFreqCols();
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_double(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// Attribute write for gdbFreqCols. A fractional value such as 12.5 passes through
        	// unchanged, because nothing in this case rounds or checks it.
        	case 9 : { // _set_gdbFreqCols
                NVList _params    = _orb().create_list(0);
                Any gdbFreqColsAny    = _orb().create_any();
                gdbFreqColsAny.type(_orb().get_primitive_tc(TCKind.tk_double));
                _params.add_value("gdbFreqCols",gdbFreqColsAny, ARG_IN.value);
                _request.arguments(_params);
                double gdbFreqCols    = gdbFreqColsAny.extract_double();
                gdbFreqCols(gdbFreqCols);
                return;
				}

        	// Attribute read for gdbFreqTime, also an IDL double with no arguments.
        	case 10 : { // _get_gdbFreqTime
                NVList _params    = _orb().create_list(0);
                _request.arguments(_params);
                double _result    = gdbFreqTime();
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_double(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// Attribute write for gdbFreqTime. Any range check, for example against negative
        	// values, belongs in the subclass setter, because this case forwards whatever double
        	// arrives.
        	case 11 : { // _set_gdbFreqTime
                NVList _params    = _orb().create_list(0);
                Any gdbFreqTimeAny    = _orb().create_any();
                gdbFreqTimeAny.type(_orb().get_primitive_tc(TCKind.tk_double));
                _params.add_value("gdbFreqTime",gdbFreqTimeAny, ARG_IN.value);
                _request.arguments(_params);
                double gdbFreqTime    = gdbFreqTimeAny.extract_double();
                gdbFreqTime(gdbFreqTime);
                return;
				}

        	// Attribute read for gdbUse34Code, returned as an IDL string. The IDL string type has
        	// no null value, so the getter should return a real string for insert_string to place
        	// in the reply.
        	case 12 : { // _get_gdbUse34Code
                NVList _params    = _orb().create_list(0);
                _request.arguments(_params);
                String _result    = gdbUse34Code();
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_string(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// Attribute write for gdbUse34Code. This is separate from the setUse34Code operation
        	// in case 15, which also takes one string; the two reach different methods on the
        	// subclass.
        	case 13 : { // _set_gdbUse34Code
                NVList _params    = _orb().create_list(0);
                Any gdbUse34CodeAny    = _orb().create_any();
                gdbUse34CodeAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("gdbUse34Code",gdbUse34CodeAny, ARG_IN.value);
                _request.arguments(_params);
                String gdbUse34Code    = gdbUse34CodeAny.extract_string();
                gdbUse34Code(gdbUse34Code);
                return;
				}

        	// setAudit takes one string named flag and returns nothing. The string is passed on
        	// exactly as received; this layer gives its content no meaning.
        	case 14 : { // setAudit
                NVList _params    = _orb().create_list(0);
                Any flagAny    = _orb().create_any();
                flagAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("flag",flagAny, ARG_IN.value);
                _request.arguments(_params);
                String flag    = flagAny.extract_string();
                setAudit(flag);
                return;
				}

        	// setUse34Code has the same shape as setAudit: one string named flag and no result.
        	// Only the operation name in the request decides which of the two subclass methods
        	// runs.
        	case 15 : { // setUse34Code
                NVList _params    = _orb().create_list(0);
                Any flagAny    = _orb().create_any();
                flagAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("flag",flagAny, ARG_IN.value);
                _request.arguments(_params);
                String flag    = flagAny.extract_string();
                setUse34Code(flag);
                return;
				}

        	// getUtilsID returns a double with no inputs. The ibxUtilsID attribute in cases 0 and
        	// 1 carries an object reference instead; the two are independent methods on the
        	// subclass.
        	case 16 : { // getUtilsID
                NVList _params    = _orb().create_list(0);
                _request.arguments(_params);
                double _result    = getUtilsID();
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_double(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// getOption sends one string, the option name, and returns one string. For a name the
        	// subclass does not recognise, it must still either return a string or throw.
        	case 17 : { // getOption
                NVList _params    = _orb().create_list(0);
                Any optionNameAny    = _orb().create_any();
                optionNameAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("optionName",optionNameAny, ARG_IN.value);
                _request.arguments(_params);
                String optionName    = optionNameAny.extract_string();
                // The extracted name is passed straight to the subclass. No trimming or case
                // folding happens here, so "Name" and "name" reach getOption as different values.
                String _result    = getOption(optionName);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_string(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// setOption takes the name and then the value, in that order, and returns a string.
        	// Swapping the two add_value calls would swap the values the subclass receives,
        	// because the ORB fills the list by position.
        	case 18 : { // setOption
                NVList _params    = _orb().create_list(0);
                Any optionNameAny    = _orb().create_any();
                optionNameAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("optionName",optionNameAny, ARG_IN.value);
                Any optionValueAny    = _orb().create_any();
                optionValueAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("optionValue",optionValueAny, ARG_IN.value);
                _request.arguments(_params);
                // Both strings are extracted only after the single arguments() call has filled
                // every Any in the list.
                String optionName    = optionNameAny.extract_string();
                String optionValue    = optionValueAny.extract_string();
                String _result    = setOption(optionName, optionValue);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_string(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// getOptions returns all options as a String[][]. Each inner array is a separate Java
        	// array, so rows may have different lengths.
        	case 19 : { // getOptions
                NVList _params    = _orb().create_list(0);
                _request.arguments(_params);
                String _result[][]    = getOptions();
                Any _resultAny    = _orb().create_any();
                // VariableArray2dOfStringHelper.insert writes the nested String[][] into the Any
                // together with its TypeCode. A result with zero rows is still a valid array.
                VariableArray2dOfStringHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// setOptions has the same data shape as getOptions, but in reverse: a String[][] comes
        	// in and nothing goes out. A jagged array, for example one row of two strings and one
        	// row of three, reaches the subclass with the shape the client sent.
        	case 20 : { // setOptions
                NVList _params    = _orb().create_list(0);
                Any optionListAny    = _orb().create_any();
                // Two-dimensional string parameters take their TypeCode from
                // VariableArray2dOfStringHelper.type(). A primitive TypeCode could not describe a
                // nested sequence.
                optionListAny.type(VariableArray2dOfStringHelper.type());
                _params.add_value("optionList",optionListAny, ARG_IN.value);
                _request.arguments(_params);
                // The helper reads the filled Any back into String[][]. This can only happen after
                // arguments(), for the same reason as the scalar extracts.
                String optionList[][]    = VariableArray2dOfStringHelper.extract(optionListAny);
                setOptions(optionList);
                return;
				}

        	// resetOptions has neither parameters nor a result. The empty list still goes through
        	// arguments() before the subclass method is called.
        	case 21 : { // resetOptions
                NVList _params    = _orb().create_list(0);
                _request.arguments(_params);
                resetOptions();
                return;
				}

        	// resetOption takes a single option name, unlike resetOptions. The two names therefore
        	// reach different cases and different subclass methods.
        	case 22 : { // resetOption
                NVList _params    = _orb().create_list(0);
                Any optionNameAny    = _orb().create_any();
                optionNameAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("optionName",optionNameAny, ARG_IN.value);
                _request.arguments(_params);
                String optionName    = optionNameAny.extract_string();
                resetOption(optionName);
                return;
				}

        	// buildIVs has no parameters and no result. Whatever it builds is visible to the
        	// client only through later calls.
        	case 23 : { // buildIVs
                NVList _params    = _orb().create_list(0);
                _request.arguments(_params);
                buildIVs();
                return;
				}

        	// setAuditMacro forwards one string, auditSwitch, and returns nothing. It is a
        	// separate entry point from setAudit in case 14, although both take a single string.
        	case 24 : { // setAuditMacro
                NVList _params    = _orb().create_list(0);
                Any auditSwitchAny    = _orb().create_any();
                auditSwitchAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("auditSwitch",auditSwitchAny, ARG_IN.value);
                _request.arguments(_params);
                String auditSwitch    = auditSwitchAny.extract_string();
                setAuditMacro(auditSwitch);
                return;
				}

        	// getInactiveTime returns a double and takes no inputs. The unit and meaning of the
        	// value come from the subclass, not from this marshalling.
        	case 25 : { // getInactiveTime
                NVList _params    = _orb().create_list(0);
                _request.arguments(_params);
                double _result    = getInactiveTime();
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_double(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// getValidStats returns a String[][]. By contrast, getValidStatList in case 27 and the
        	// validStatList attribute both return octet sequences.
        	case 26 : { // getValidStats
                NVList _params    = _orb().create_list(0);
                _request.arguments(_params);
                String _result[][]    = getValidStats();
                Any _resultAny    = _orb().create_any();
                VariableArray2dOfStringHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// getValidStatList returns bytes through OctetSeqHelper, the same encoding as the
        	// validStatList attribute read in case 2, but it reaches a different subclass method.
        	case 27 : { // getValidStatList
                NVList _params    = _orb().create_list(0);
                _request.arguments(_params);
                byte _result[]    = getValidStatList();
                Any _resultAny    = _orb().create_any();
                OctetSeqHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// getNextWorkDS takes nothing and returns one string, so successive calls can differ
        	// only through state kept by the subclass.
        	case 28 : { // getNextWorkDS
                NVList _params    = _orb().create_list(0);
                _request.arguments(_params);
                String _result    = getNextWorkDS();
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_string(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// getLibraryList returns a String[][] and takes no inputs.
        	case 29 : { // getLibraryList
                NVList _params    = _orb().create_list(0);
                _request.arguments(_params);
                String _result[][]    = getLibraryList();
                Any _resultAny    = _orb().create_any();
                VariableArray2dOfStringHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// getDSList takes one string, libRef, and returns a String[][]. No check is made here
        	// that libRef names anything the subclass knows.
        	case 30 : { // getDSList
                NVList _params    = _orb().create_list(0);
                Any libRefAny    = _orb().create_any();
                libRefAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("libRef",libRefAny, ARG_IN.value);
                _request.arguments(_params);
                String libRef    = libRefAny.extract_string();
                String _result[][]    = getDSList(libRef);
                Any _resultAny    = _orb().create_any();
                VariableArray2dOfStringHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// setUpDETable takes four strings, in the order deID, filePath, metaFile,
        	// updateMetadata, and returns a string. Even a flag-like value such as updateMetadata
        	// travels as a string, so the subclass must interpret its text.
        	case 31 : { // setUpDETable
                NVList _params    = _orb().create_list(0);
                Any deIDAny    = _orb().create_any();
                deIDAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("deID",deIDAny, ARG_IN.value);
                Any filePathAny    = _orb().create_any();
                filePathAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("filePath",filePathAny, ARG_IN.value);
                Any metaFileAny    = _orb().create_any();
                metaFileAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("metaFile",metaFileAny, ARG_IN.value);
                Any updateMetadataAny    = _orb().create_any();
                updateMetadataAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("updateMetadata",updateMetadataAny, ARG_IN.value);
                // A single arguments() call fills all four Anys at once. The list must hold
                // exactly this operation's parameters in its IDL order for the values to land in
                // the right variables.
                _request.arguments(_params);
                String deID    = deIDAny.extract_string();
                String filePath    = filePathAny.extract_string();
                String metaFile    = metaFileAny.extract_string();
                String updateMetadata    = updateMetadataAny.extract_string();
                String _result    = setUpDETable(deID, filePath, metaFile, updateMetadata);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_string(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// getMetadataDS takes one workDS string and returns one string.
        	case 32 : { // getMetadataDS
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String _result    = getMetadataDS(workDS);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_string(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// setUpWorkDS takes workDS and returns a string from the subclass. Many later
        	// operations take a workDS string as their first parameter, and this case passes that
        	// value through without checking it.
        	case 33 : { // setUpWorkDS
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String _result    = setUpWorkDS(workDS);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_string(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// getSelectorData returns a String[][] for one workDS.
        	case 34 : { // getSelectorData
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String _result[][]    = getSelectorData(workDS);
                Any _resultAny    = _orb().create_any();
                VariableArray2dOfStringHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// getRowCount returns a double. A count of 1000000 arrives as 1000000.0, so a caller
        	// that needs an int or a long must convert it.
        	case 35 : { // getRowCount
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                double _result    = getRowCount(workDS);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_double(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// setColumnLabel takes workDS, cvName and cvLabel, in that order, and returns a double
        	// rather than a string.
        	case 36 : { // setColumnLabel
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any cvNameAny    = _orb().create_any();
                cvNameAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("cvName",cvNameAny, ARG_IN.value);
                Any cvLabelAny    = _orb().create_any();
                cvLabelAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("cvLabel",cvLabelAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String cvName    = cvNameAny.extract_string();
                String cvLabel    = cvLabelAny.extract_string();
                double _result    = setColumnLabel(workDS, cvName, cvLabel);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_double(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// getColumnLabel takes workDS and varName. Its second parameter is named varName,
        	// while setColumnLabel names its second parameter cvName; because matching is
        	// positional, the names have no effect on the wire.
        	case 37 : { // getColumnLabel
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any varNameAny    = _orb().create_any();
                varNameAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("varName",varNameAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String varName    = varNameAny.extract_string();
                String _result    = getColumnLabel(workDS, varName);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_string(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// getCVDS maps one workDS string to one result string.
        	case 38 : { // getCVDS
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String _result    = getCVDS(workDS);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_string(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// refreshColumns takes workDS and returns a string, unlike refreshCVs in case 68,
        	// which returns nothing.
        	case 39 : { // refreshColumns
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String _result    = refreshColumns(workDS);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_string(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// getSelectedColumns returns an octet sequence for a workDS. As with every byte result
        	// here, values above 127 appear as negative numbers in Java.
        	case 40 : { // getSelectedColumns
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                byte _result[]    = getSelectedColumns(workDS);
                Any _resultAny    = _orb().create_any();
                OctetSeqHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// hasZeroObs reports its answer as a string rather than a boolean, so the client and
        	// the subclass must agree on the text used.
        	case 41 : { // hasZeroObs
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String _result    = hasZeroObs(workDS);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_string(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// getCVSelectorData takes workDS and then cvType, and returns a String[][].
        	case 42 : { // getCVSelectorData
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any cvTypeAny    = _orb().create_any();
                cvTypeAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("cvType",cvTypeAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String cvType    = cvTypeAny.extract_string();
                String _result[][]    = getCVSelectorData(workDS, cvType);
                Any _resultAny    = _orb().create_any();
                VariableArray2dOfStringHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// getTableInfo returns a String[][] for one workDS.
        	case 43 : { // getTableInfo
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String _result[][]    = getTableInfo(workDS);
                Any _resultAny    = _orb().create_any();
                VariableArray2dOfStringHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// getColumnInfo takes workDS and varName and returns a String[][].
        	case 44 : { // getColumnInfo
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any varNameAny    = _orb().create_any();
                varNameAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("varName",varNameAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String varName    = varNameAny.extract_string();
                String _result[][]    = getColumnInfo(workDS, varName);
                Any _resultAny    = _orb().create_any();
                VariableArray2dOfStringHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// getDiscreteValuesDS takes four strings (workDS, varName, viewType and useExclude)
        	// and returns a single string. getDiscreteValues in case 46 omits viewType and returns
        	// a String[][] instead.
        	case 45 : { // getDiscreteValuesDS
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any varNameAny    = _orb().create_any();
                varNameAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("varName",varNameAny, ARG_IN.value);
                Any viewTypeAny    = _orb().create_any();
                viewTypeAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("viewType",viewTypeAny, ARG_IN.value);
                Any useExcludeAny    = _orb().create_any();
                useExcludeAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("useExclude",useExcludeAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String varName    = varNameAny.extract_string();
                String viewType    = viewTypeAny.extract_string();
                String useExclude    = useExcludeAny.extract_string();
                String _result    = getDiscreteValuesDS(workDS, varName, viewType, useExclude);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_string(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// getDiscreteValues takes workDS, varName and useExclude. useExclude is a string, so
        	// any yes or no meaning is decided by the subclass.
        	case 46 : { // getDiscreteValues
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any varNameAny    = _orb().create_any();
                varNameAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("varName",varNameAny, ARG_IN.value);
                Any useExcludeAny    = _orb().create_any();
                useExcludeAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("useExclude",useExcludeAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String varName    = varNameAny.extract_string();
                String useExclude    = useExcludeAny.extract_string();
                String _result[][]    = getDiscreteValues(workDS, varName, useExclude);
                Any _resultAny    = _orb().create_any();
                VariableArray2dOfStringHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// getColumnValues returns a flat String[] through StringSeqHelper, for one column
        	// named by varName in workDS.
        	case 47 : { // getColumnValues
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any varNameAny    = _orb().create_any();
                varNameAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("varName",varNameAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String varName    = varNameAny.extract_string();
                String _result[]    = getColumnValues(workDS, varName);
                Any _resultAny    = _orb().create_any();
                StringSeqHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// getColumnFreqs has the same parameters and result shape as getColumnValues. The
        	// frequencies come back as strings, so any numeric parsing is left to the client.
        	case 48 : { // getColumnFreqs
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any varNameAny    = _orb().create_any();
                varNameAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("varName",varNameAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String varName    = varNameAny.extract_string();
                String _result[]    = getColumnFreqs(workDS, varName);
                Any _resultAny    = _orb().create_any();
                StringSeqHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// getNextCrVarName takes nothing and returns a string.
        	case 49 : { // getNextCrVarName
                NVList _params    = _orb().create_list(0);
                _request.arguments(_params);
                String _result    = getNextCrVarName();
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_string(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// registerCRvar takes cvType, cvName and cvData and returns nothing. The lookups
        	// getCVtype, getCVdata and getCVname in cases 51 to 53 each take a subset of these
        	// same three strings.
        	case 50 : { // registerCRvar
                NVList _params    = _orb().create_list(0);
                Any cvTypeAny    = _orb().create_any();
                cvTypeAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("cvType",cvTypeAny, ARG_IN.value);
                Any cvNameAny    = _orb().create_any();
                cvNameAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("cvName",cvNameAny, ARG_IN.value);
                Any cvDataAny    = _orb().create_any();
                cvDataAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("cvData",cvDataAny, ARG_IN.value);
                _request.arguments(_params);
                String cvType    = cvTypeAny.extract_string();
                String cvName    = cvNameAny.extract_string();
                String cvData    = cvDataAny.extract_string();
                registerCRvar(cvType, cvName, cvData);
                return;
				}

        	// getCVtype takes only cvName and returns a string.
        	case 51 : { // getCVtype
                NVList _params    = _orb().create_list(0);
                Any cvNameAny    = _orb().create_any();
                cvNameAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("cvName",cvNameAny, ARG_IN.value);
                _request.arguments(_params);
                String cvName    = cvNameAny.extract_string();
                String _result    = getCVtype(cvName);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_string(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// getCVdata takes cvType and then cvName, the first two parameters of registerCRvar in
        	// the same order.
        	case 52 : { // getCVdata
                NVList _params    = _orb().create_list(0);
                Any cvTypeAny    = _orb().create_any();
                cvTypeAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("cvType",cvTypeAny, ARG_IN.value);
                Any cvNameAny    = _orb().create_any();
                cvNameAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("cvName",cvNameAny, ARG_IN.value);
                _request.arguments(_params);
                String cvType    = cvTypeAny.extract_string();
                String cvName    = cvNameAny.extract_string();
                String _result    = getCVdata(cvType, cvName);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_string(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// getCVname takes cvType and then cvData, and returns a string. Compared with
        	// getCVdata, its second parameter is the data rather than the name.
        	case 53 : { // getCVname
                NVList _params    = _orb().create_list(0);
                Any cvTypeAny    = _orb().create_any();
                cvTypeAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("cvType",cvTypeAny, ARG_IN.value);
                Any cvDataAny    = _orb().create_any();
                cvDataAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("cvData",cvDataAny, ARG_IN.value);
                _request.arguments(_params);
                String cvType    = cvTypeAny.extract_string();
                String cvData    = cvDataAny.extract_string();
                String _result    = getCVname(cvType, cvData);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_string(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// getGroupColumnNames takes groupID and fromColumn and returns a String[].
        	case 54 : { // getGroupColumnNames
                NVList _params    = _orb().create_list(0);
                Any groupIDAny    = _orb().create_any();
                groupIDAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("groupID",groupIDAny, ARG_IN.value);
                Any fromColumnAny    = _orb().create_any();
                fromColumnAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("fromColumn",fromColumnAny, ARG_IN.value);
                _request.arguments(_params);
                String groupID    = groupIDAny.extract_string();
                String fromColumn    = fromColumnAny.extract_string();
                String _result[]    = getGroupColumnNames(groupID, fromColumn);
                Any _resultAny    = _orb().create_any();
                StringSeqHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// getExpressionVars returns a String[] for one cvName.
        	case 55 : { // getExpressionVars
                NVList _params    = _orb().create_list(0);
                Any cvNameAny    = _orb().create_any();
                cvNameAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("cvName",cvNameAny, ARG_IN.value);
                _request.arguments(_params);
                String cvName    = cvNameAny.extract_string();
                String _result[]    = getExpressionVars(cvName);
                Any _resultAny    = _orb().create_any();
                StringSeqHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// getExpressionListVars takes a whole String[] of names instead of one, typed with
        	// StringSeqHelper.type(), and returns a String[].
        	case 56 : { // getExpressionListVars
                NVList _params    = _orb().create_list(0);
                Any cvListAny    = _orb().create_any();
                cvListAny.type(StringSeqHelper.type());
                _params.add_value("cvList",cvListAny, ARG_IN.value);
                _request.arguments(_params);
                // StringSeqHelper.extract turns the filled Any into a String[]. An empty input
                // list reaches the subclass as a zero-length array.
                String cvList[]    = StringSeqHelper.extract(cvListAny);
                String _result[]    = getExpressionListVars(cvList);
                Any _resultAny    = _orb().create_any();
                StringSeqHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// getBoundaries takes workDS, colName, nGroups and bType, so one list mixes string and
        	// double TypeCodes. nGroups arrives as a double: a request for 4 groups comes in as
        	// 4.0, and a fractional value such as 4.5 is not rejected here.
        	case 57 : { // getBoundaries
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any colNameAny    = _orb().create_any();
                colNameAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("colName",colNameAny, ARG_IN.value);
                Any nGroupsAny    = _orb().create_any();
                nGroupsAny.type(_orb().get_primitive_tc(TCKind.tk_double));
                _params.add_value("nGroups",nGroupsAny, ARG_IN.value);
                Any bTypeAny    = _orb().create_any();
                bTypeAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("bType",bTypeAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String colName    = colNameAny.extract_string();
                // extract_double matches the tk_double set on this Any above. Each TypeCode in the
                // list must match the IDL parameter type, because the ORB decodes the request by
                // those types.
                double nGroups    = nGroupsAny.extract_double();
                String bType    = bTypeAny.extract_string();
                String _result[][]    = getBoundaries(workDS, colName, nGroups, bType);
                Any _resultAny    = _orb().create_any();
                VariableArray2dOfStringHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// defineGrouping takes groupType and a String[] valueList and returns a string.
        	case 58 : { // defineGrouping
                NVList _params    = _orb().create_list(0);
                Any groupTypeAny    = _orb().create_any();
                groupTypeAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("groupType",groupTypeAny, ARG_IN.value);
                Any valueListAny    = _orb().create_any();
                valueListAny.type(StringSeqHelper.type());
                _params.add_value("valueList",valueListAny, ARG_IN.value);
                _request.arguments(_params);
                String groupType    = groupTypeAny.extract_string();
                String valueList[]    = StringSeqHelper.extract(valueListAny);
                String _result    = defineGrouping(groupType, valueList);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_string(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// defineNewGrouping takes only groupType, with no value list, and returns a string.
        	case 59 : { // defineNewGrouping
                NVList _params    = _orb().create_list(0);
                Any groupTypeAny    = _orb().create_any();
                groupTypeAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("groupType",groupTypeAny, ARG_IN.value);
                _request.arguments(_params);
                String groupType    = groupTypeAny.extract_string();
                String _result    = defineNewGrouping(groupType);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_string(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// getGroupInputData returns a String[] for one groupID.
        	case 60 : { // getGroupInputData
                NVList _params    = _orb().create_list(0);
                Any groupIDAny    = _orb().create_any();
                groupIDAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("groupID",groupIDAny, ARG_IN.value);
                _request.arguments(_params);
                String groupID    = groupIDAny.extract_string();
                String _result[]    = getGroupInputData(groupID);
                Any _resultAny    = _orb().create_any();
                StringSeqHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// getGroupType returns a single string for one groupID.
        	case 61 : { // getGroupType
                NVList _params    = _orb().create_list(0);
                Any groupIDAny    = _orb().create_any();
                groupIDAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("groupID",groupIDAny, ARG_IN.value);
                _request.arguments(_params);
                String groupID    = groupIDAny.extract_string();
                String _result    = getGroupType(groupID);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_string(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// getExpressionInputData returns a String[][] for one cvName.
        	case 62 : { // getExpressionInputData
                NVList _params    = _orb().create_list(0);
                Any cvNameAny    = _orb().create_any();
                cvNameAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("cvName",cvNameAny, ARG_IN.value);
                _request.arguments(_params);
                String cvName    = cvNameAny.extract_string();
                String _result[][]    = getExpressionInputData(cvName);
                Any _resultAny    = _orb().create_any();
                VariableArray2dOfStringHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// getExpression returns an object reference rather than data, inserted with
        	// insert_Object as in the ibxUtilsID attribute read. A client receives a plain
        	// reference and must narrow it to the right interface itself.
        	case 63 : { // getExpression
                NVList _params    = _orb().create_list(0);
                Any cvNameAny    = _orb().create_any();
                cvNameAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("cvName",cvNameAny, ARG_IN.value);
                _request.arguments(_params);
                String cvName    = cvNameAny.extract_string();
                org.omg.CORBA.Object _result    = getExpression(cvName);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_Object(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// getExpressionLabel returns a string for one cvName.
        	case 64 : { // getExpressionLabel
                NVList _params    = _orb().create_list(0);
                Any cvNameAny    = _orb().create_any();
                cvNameAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("cvName",cvNameAny, ARG_IN.value);
                _request.arguments(_params);
                String cvName    = cvNameAny.extract_string();
                String _result    = getExpressionLabel(cvName);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_string(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// updateGrouping takes groupType, valueList and groupID. It keeps defineGrouping's two
        	// parameters in the same order and adds groupID at the end.
        	case 65 : { // updateGrouping
                NVList _params    = _orb().create_list(0);
                Any groupTypeAny    = _orb().create_any();
                groupTypeAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("groupType",groupTypeAny, ARG_IN.value);
                Any valueListAny    = _orb().create_any();
                valueListAny.type(StringSeqHelper.type());
                _params.add_value("valueList",valueListAny, ARG_IN.value);
                Any groupIDAny    = _orb().create_any();
                groupIDAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("groupID",groupIDAny, ARG_IN.value);
                _request.arguments(_params);
                String groupType    = groupTypeAny.extract_string();
                String valueList[]    = StringSeqHelper.extract(valueListAny);
                String groupID    = groupIDAny.extract_string();
                String _result    = updateGrouping(groupType, valueList, groupID);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_string(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// getVGObject returns an object reference for a groupID, marshalled the same way as
        	// getExpression.
        	case 66 : { // getVGObject
                NVList _params    = _orb().create_list(0);
                Any groupIDAny    = _orb().create_any();
                groupIDAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("groupID",groupIDAny, ARG_IN.value);
                _request.arguments(_params);
                String groupID    = groupIDAny.extract_string();
                org.omg.CORBA.Object _result    = getVGObject(groupID);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_Object(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// getFormat takes fmtType and then groupID, and returns a string.
        	case 67 : { // getFormat
                NVList _params    = _orb().create_list(0);
                Any fmtTypeAny    = _orb().create_any();
                fmtTypeAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("fmtType",fmtTypeAny, ARG_IN.value);
                Any groupIDAny    = _orb().create_any();
                groupIDAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("groupID",groupIDAny, ARG_IN.value);
                _request.arguments(_params);
                String fmtType    = fmtTypeAny.extract_string();
                String groupID    = groupIDAny.extract_string();
                String _result    = getFormat(fmtType, groupID);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_string(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// refreshCVs takes workDS and returns nothing.
        	case 68 : { // refreshCVs
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                refreshCVs(workDS);
                return;
				}

        	// getTableStatus returns a String[] for one workDS.
        	case 69 : { // getTableStatus
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String _result[]    = getTableStatus(workDS);
                Any _resultAny    = _orb().create_any();
                StringSeqHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// checkExpression takes cvName, cvType and an expList String[][], mixing primitive and
        	// helper TypeCodes in one list, and returns a string.
        	case 70 : { // checkExpression
                NVList _params    = _orb().create_list(0);
                Any cvNameAny    = _orb().create_any();
                cvNameAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("cvName",cvNameAny, ARG_IN.value);
                Any cvTypeAny    = _orb().create_any();
                cvTypeAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("cvType",cvTypeAny, ARG_IN.value);
                Any expListAny    = _orb().create_any();
                expListAny.type(VariableArray2dOfStringHelper.type());
                _params.add_value("expList",expListAny, ARG_IN.value);
                _request.arguments(_params);
                String cvName    = cvNameAny.extract_string();
                String cvType    = cvTypeAny.extract_string();
                // The String[][] is extracted in the same position it was added, third, after both
                // string extracts.
                String expList[][]    = VariableArray2dOfStringHelper.extract(expListAny);
                String _result    = checkExpression(cvName, cvType, expList);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_string(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// updateExpression puts expList first, then exLabel, exType and cvName. That order
        	// differs from defineLabelledExpression in case 72, so each list has to follow its own
        	// operation's IDL order, not a shared pattern.
        	case 71 : { // updateExpression
                NVList _params    = _orb().create_list(0);
                Any expListAny    = _orb().create_any();
                expListAny.type(VariableArray2dOfStringHelper.type());
                _params.add_value("expList",expListAny, ARG_IN.value);
                Any exLabelAny    = _orb().create_any();
                exLabelAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("exLabel",exLabelAny, ARG_IN.value);
                Any exTypeAny    = _orb().create_any();
                exTypeAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("exType",exTypeAny, ARG_IN.value);
                Any cvNameAny    = _orb().create_any();
                cvNameAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("cvName",cvNameAny, ARG_IN.value);
                _request.arguments(_params);
                String expList[][]    = VariableArray2dOfStringHelper.extract(expListAny);
                String exLabel    = exLabelAny.extract_string();
                String exType    = exTypeAny.extract_string();
                String cvName    = cvNameAny.extract_string();
                String _result    = updateExpression(expList, exLabel, exType, cvName);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_string(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// defineLabelledExpression orders its parameters exType, expList, exLabel and returns
        	// a string.
        	case 72 : { // defineLabelledExpression
                NVList _params    = _orb().create_list(0);
                Any exTypeAny    = _orb().create_any();
                exTypeAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("exType",exTypeAny, ARG_IN.value);
                Any expListAny    = _orb().create_any();
                expListAny.type(VariableArray2dOfStringHelper.type());
                _params.add_value("expList",expListAny, ARG_IN.value);
                Any exLabelAny    = _orb().create_any();
                exLabelAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("exLabel",exLabelAny, ARG_IN.value);
                _request.arguments(_params);
                String exType    = exTypeAny.extract_string();
                String expList[][]    = VariableArray2dOfStringHelper.extract(expListAny);
                String exLabel    = exLabelAny.extract_string();
                String _result    = defineLabelledExpression(exType, expList, exLabel);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_string(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// defineExpression is defineLabelledExpression without exLabel: exType and expList go
        	// in and a string comes out.
        	case 73 : { // defineExpression
                NVList _params    = _orb().create_list(0);
                Any exTypeAny    = _orb().create_any();
                exTypeAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("exType",exTypeAny, ARG_IN.value);
                Any expListAny    = _orb().create_any();
                expListAny.type(VariableArray2dOfStringHelper.type());
                _params.add_value("expList",expListAny, ARG_IN.value);
                _request.arguments(_params);
                String exType    = exTypeAny.extract_string();
                String expList[][]    = VariableArray2dOfStringHelper.extract(expListAny);
                String _result    = defineExpression(exType, expList);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_string(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// registerDomainQuery takes domainID and domainQuery and returns a string.
        	case 74 : { // registerDomainQuery
                NVList _params    = _orb().create_list(0);
                Any domainIDAny    = _orb().create_any();
                domainIDAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("domainID",domainIDAny, ARG_IN.value);
                Any domainQueryAny    = _orb().create_any();
                domainQueryAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("domainQuery",domainQueryAny, ARG_IN.value);
                _request.arguments(_params);
                String domainID    = domainIDAny.extract_string();
                String domainQuery    = domainQueryAny.extract_string();
                String _result    = registerDomainQuery(domainID, domainQuery);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_string(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// getBuiltQueries returns a String[][] for one workDS.
        	case 75 : { // getBuiltQueries
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String _result[][]    = getBuiltQueries(workDS);
                Any _resultAny    = _orb().create_any();
                VariableArray2dOfStringHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// getUnBuiltDomainQueries takes workDS, domainID and a String[][] of domainQueries,
        	// and returns another String[][].
        	case 76 : { // getUnBuiltDomainQueries
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any domainIDAny    = _orb().create_any();
                domainIDAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("domainID",domainIDAny, ARG_IN.value);
                Any domainQueriesAny    = _orb().create_any();
                domainQueriesAny.type(VariableArray2dOfStringHelper.type());
                _params.add_value("domainQueries",domainQueriesAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String domainID    = domainIDAny.extract_string();
                String domainQueries[][]    = VariableArray2dOfStringHelper.extract(domainQueriesAny);
                String _result[][]    = getUnBuiltDomainQueries(workDS, domainID, domainQueries);
                Any _resultAny    = _orb().create_any();
                VariableArray2dOfStringHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// updateDomainQueries takes five parameters, four strings followed by a String[][],
        	// and returns a String[][]. Its parameters are those of getUnBuiltDomainQueries with
        	// domainLabel and queryDS inserted before domainQueries.
        	case 77 : { // updateDomainQueries
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any domainIDAny    = _orb().create_any();
                domainIDAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("domainID",domainIDAny, ARG_IN.value);
                Any domainLabelAny    = _orb().create_any();
                domainLabelAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("domainLabel",domainLabelAny, ARG_IN.value);
                Any queryDSAny    = _orb().create_any();
                queryDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("queryDS",queryDSAny, ARG_IN.value);
                Any domainQueriesAny    = _orb().create_any();
                domainQueriesAny.type(VariableArray2dOfStringHelper.type());
                _params.add_value("domainQueries",domainQueriesAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String domainID    = domainIDAny.extract_string();
                String domainLabel    = domainLabelAny.extract_string();
                String queryDS    = queryDSAny.extract_string();
                String domainQueries[][]    = VariableArray2dOfStringHelper.extract(domainQueriesAny);
                String _result[][]    = updateDomainQueries(workDS, domainID, domainLabel, queryDS, domainQueries);
                Any _resultAny    = _orb().create_any();
                VariableArray2dOfStringHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// buildQueries takes workDS and a String[] exList and returns a String[][].
        	case 78 : { // buildQueries
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any exListAny    = _orb().create_any();
                exListAny.type(StringSeqHelper.type());
                _params.add_value("exList",exListAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String exList[]    = StringSeqHelper.extract(exListAny);
                String _result[][]    = buildQueries(workDS, exList);
                Any _resultAny    = _orb().create_any();
                VariableArray2dOfStringHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// setTableFilterActive takes workDS and filterActive, both strings, and returns
        	// nothing. Whether the filter is on or off is carried in the text of the string.
        	case 79 : { // setTableFilterActive
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any filterActiveAny    = _orb().create_any();
                filterActiveAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("filterActive",filterActiveAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String filterActive    = filterActiveAny.extract_string();
                setTableFilterActive(workDS, filterActive);
                return;
				}

        	// updateTableFilter takes workDS, an expList String[][] and an excludeRows string.
        	// That parameter shares its name with the excludeRows operation in case 112, but the
        	// two are unrelated in this dispatch.
        	case 80 : { // updateTableFilter
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any expListAny    = _orb().create_any();
                expListAny.type(VariableArray2dOfStringHelper.type());
                _params.add_value("expList",expListAny, ARG_IN.value);
                Any excludeRowsAny    = _orb().create_any();
                excludeRowsAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("excludeRows",excludeRowsAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String expList[][]    = VariableArray2dOfStringHelper.extract(expListAny);
                String excludeRows    = excludeRowsAny.extract_string();
                updateTableFilter(workDS, expList, excludeRows);
                return;
				}

        	// getTableFilter returns a String[][] for one workDS.
        	case 81 : { // getTableFilter
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String _result[][]    = getTableFilter(workDS);
                Any _resultAny    = _orb().create_any();
                VariableArray2dOfStringHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// getQueryVars maps a String[] of names to a String[].
        	case 82 : { // getQueryVars
                NVList _params    = _orb().create_list(0);
                Any cvListAny    = _orb().create_any();
                cvListAny.type(StringSeqHelper.type());
                _params.add_value("cvList",cvListAny, ARG_IN.value);
                _request.arguments(_params);
                String cvList[]    = StringSeqHelper.extract(cvListAny);
                String _result[]    = getQueryVars(cvList);
                Any _resultAny    = _orb().create_any();
                StringSeqHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// unApplyQuery takes workDS and returns nothing.
        	case 83 : { // unApplyQuery
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                unApplyQuery(workDS);
                return;
				}

        	// getColumnValuesForQuery takes workDS, a String[] cols and cvName, and returns a
        	// single string rather than an array.
        	case 84 : { // getColumnValuesForQuery
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any colsAny    = _orb().create_any();
                colsAny.type(StringSeqHelper.type());
                _params.add_value("cols",colsAny, ARG_IN.value);
                Any cvNameAny    = _orb().create_any();
                cvNameAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("cvName",cvNameAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String cols[]    = StringSeqHelper.extract(colsAny);
                String cvName    = cvNameAny.extract_string();
                String _result    = getColumnValuesForQuery(workDS, cols, cvName);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_string(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// addColumnToSelected takes workDS, colName and afterCol and returns nothing.
        	// addColumnsToSelected in case 130 is the multi-column form, and it does return a
        	// String[][].
        	case 85 : { // addColumnToSelected
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any colNameAny    = _orb().create_any();
                colNameAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("colName",colNameAny, ARG_IN.value);
                Any afterColAny    = _orb().create_any();
                afterColAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("afterCol",afterColAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String colName    = colNameAny.extract_string();
                String afterCol    = afterColAny.extract_string();
                addColumnToSelected(workDS, colName, afterCol);
                return;
				}

        	// createColumn takes workDS, cvName and afterCol and returns a double.
        	case 86 : { // createColumn
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any cvNameAny    = _orb().create_any();
                cvNameAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("cvName",cvNameAny, ARG_IN.value);
                Any afterColAny    = _orb().create_any();
                afterColAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("afterCol",afterColAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String cvName    = cvNameAny.extract_string();
                String afterCol    = afterColAny.extract_string();
                double _result    = createColumn(workDS, cvName, afterCol);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_double(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// updateGroupColumn takes six strings in the order workDS, cvName, cvLabel,
        	// fromColumn, groupID, afterCol, and returns a string.
        	case 87 : { // updateGroupColumn
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any cvNameAny    = _orb().create_any();
                cvNameAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("cvName",cvNameAny, ARG_IN.value);
                Any cvLabelAny    = _orb().create_any();
                cvLabelAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("cvLabel",cvLabelAny, ARG_IN.value);
                Any fromColumnAny    = _orb().create_any();
                fromColumnAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("fromColumn",fromColumnAny, ARG_IN.value);
                Any groupIDAny    = _orb().create_any();
                groupIDAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("groupID",groupIDAny, ARG_IN.value);
                Any afterColAny    = _orb().create_any();
                afterColAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("afterCol",afterColAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String cvName    = cvNameAny.extract_string();
                String cvLabel    = cvLabelAny.extract_string();
                String fromColumn    = fromColumnAny.extract_string();
                String groupID    = groupIDAny.extract_string();
                String afterCol    = afterColAny.extract_string();
                String _result    = updateGroupColumn(workDS, cvName, cvLabel, fromColumn, groupID, afterCol);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_string(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// getCRvarList returns an octet sequence for one workDS.
        	case 88 : { // getCRvarList
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                byte _result[]    = getCRvarList(workDS);
                Any _resultAny    = _orb().create_any();
                OctetSeqHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// updateCRvarList takes workDS followed by cvType, cvName and cvData, the same three
        	// strings that registerCRvar takes, and returns nothing.
        	case 89 : { // updateCRvarList
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any cvTypeAny    = _orb().create_any();
                cvTypeAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("cvType",cvTypeAny, ARG_IN.value);
                Any cvNameAny    = _orb().create_any();
                cvNameAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("cvName",cvNameAny, ARG_IN.value);
                Any cvDataAny    = _orb().create_any();
                cvDataAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("cvData",cvDataAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String cvType    = cvTypeAny.extract_string();
                String cvName    = cvNameAny.extract_string();
                String cvData    = cvDataAny.extract_string();
                updateCRvarList(workDS, cvType, cvName, cvData);
                return;
				}

        	// createGroupColumn takes updateGroupColumn's parameters without cvName (workDS,
        	// cvLabel, fromColumn, groupID, afterCol) and returns a string.
        	case 90 : { // createGroupColumn
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any cvLabelAny    = _orb().create_any();
                cvLabelAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("cvLabel",cvLabelAny, ARG_IN.value);
                Any fromColumnAny    = _orb().create_any();
                fromColumnAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("fromColumn",fromColumnAny, ARG_IN.value);
                Any groupIDAny    = _orb().create_any();
                groupIDAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("groupID",groupIDAny, ARG_IN.value);
                Any afterColAny    = _orb().create_any();
                afterColAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("afterCol",afterColAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String cvLabel    = cvLabelAny.extract_string();
                String fromColumn    = fromColumnAny.extract_string();
                String groupID    = groupIDAny.extract_string();
                String afterCol    = afterColAny.extract_string();
                String _result    = createGroupColumn(workDS, cvLabel, fromColumn, groupID, afterCol);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_string(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// setTrafficLighting takes workDS, colName and groupID and returns a double.
        	case 91 : { // setTrafficLighting
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any colNameAny    = _orb().create_any();
                colNameAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("colName",colNameAny, ARG_IN.value);
                Any groupIDAny    = _orb().create_any();
                groupIDAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("groupID",groupIDAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String colName    = colNameAny.extract_string();
                String groupID    = groupIDAny.extract_string();
                double _result    = setTrafficLighting(workDS, colName, groupID);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_double(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// getTrafficLighting takes workDS and colName and returns a string.
        	case 92 : { // getTrafficLighting
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any colNameAny    = _orb().create_any();
                colNameAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("colName",colNameAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String colName    = colNameAny.extract_string();
                String _result    = getTrafficLighting(workDS, colName);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_string(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// removeAllTrafficLighting takes only workDS; no column is named.
        	case 93 : { // removeAllTrafficLighting
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                removeAllTrafficLighting(workDS);
                return;
				}

        	// removeTrafficLighting names a single column through colName.
        	case 94 : { // removeTrafficLighting
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any colNameAny    = _orb().create_any();
                colNameAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("colName",colNameAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String colName    = colNameAny.extract_string();
                removeTrafficLighting(workDS, colName);
                return;
				}

        	// removeTrafficLightingList passes its columns as an octet sequence, whereas
        	// removeTrafficLightingArray in case 96 passes column names as a String[]. The
        	// TypeCodes differ, so a client must call the operation that matches the data it
        	// sends.
        	case 95 : { // removeTrafficLightingList
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any colListAny    = _orb().create_any();
                colListAny.type(OctetSeqHelper.type());
                _params.add_value("colList",colListAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                byte colList[]    = OctetSeqHelper.extract(colListAny);
                removeTrafficLightingList(workDS, colList);
                return;
				}

        	// removeTrafficLightingArray takes workDS and a String[] colList typed with
        	// StringSeqHelper.type().
        	case 96 : { // removeTrafficLightingArray
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any colListAny    = _orb().create_any();
                colListAny.type(StringSeqHelper.type());
                _params.add_value("colList",colListAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String colList[]    = StringSeqHelper.extract(colListAny);
                removeTrafficLightingArray(workDS, colList);
                return;
				}

        	// getColumnList returns a String[][], while getAllColumns in case 98 returns a flat
        	// String[].
        	case 97 : { // getColumnList
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String _result[][]    = getColumnList(workDS);
                Any _resultAny    = _orb().create_any();
                VariableArray2dOfStringHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// getAllColumns returns a String[] for one workDS.
        	case 98 : { // getAllColumns
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String _result[]    = getAllColumns(workDS);
                Any _resultAny    = _orb().create_any();
                StringSeqHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// getData takes workDS and a row range as two doubles, startRow and endRow, and
        	// returns a String[][]. Rows 1 to 50 arrive as 1.0 and 50.0. Whether the range
        	// includes its ends, and what happens when startRow is greater than endRow, is decided
        	// by the subclass.
        	case 99 : { // getData
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any startRowAny    = _orb().create_any();
                startRowAny.type(_orb().get_primitive_tc(TCKind.tk_double));
                _params.add_value("startRow",startRowAny, ARG_IN.value);
                Any endRowAny    = _orb().create_any();
                endRowAny.type(_orb().get_primitive_tc(TCKind.tk_double));
                _params.add_value("endRow",endRowAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                double startRow    = startRowAny.extract_double();
                double endRow    = endRowAny.extract_double();
                // Both row bounds reach the subclass as doubles. Any conversion to int indices,
                // and any handling of values past the last row, happens there.
                String _result[][]    = getData(workDS, startRow, endRow);
                Any _resultAny    = _orb().create_any();
                VariableArray2dOfStringHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// getDataDS takes the same three parameters as getData but returns a single string
        	// instead of the rows themselves.
        	case 100 : { // getDataDS
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any startRowAny    = _orb().create_any();
                startRowAny.type(_orb().get_primitive_tc(TCKind.tk_double));
                _params.add_value("startRow",startRowAny, ARG_IN.value);
                Any endRowAny    = _orb().create_any();
                endRowAny.type(_orb().get_primitive_tc(TCKind.tk_double));
                _params.add_value("endRow",endRowAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                double startRow    = startRowAny.extract_double();
                double endRow    = endRowAny.extract_double();
                String _result    = getDataDS(workDS, startRow, endRow);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_string(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// getRowData takes its rows as a double sequence through DoubleSeqHelper and its
        	// columns as a String[]. It is the only case that reads a DoubleSeqHelper argument, so
        	// row 7 arrives as 7.0.
        	case 101 : { // getRowData
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any rowListAny    = _orb().create_any();
                rowListAny.type(DoubleSeqHelper.type());
                _params.add_value("rowList",rowListAny, ARG_IN.value);
                Any colListAny    = _orb().create_any();
                colListAny.type(StringSeqHelper.type());
                _params.add_value("colList",colListAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                // DoubleSeqHelper.extract gives a double[] whose length equals the number of rows
                // the client sent.
                double rowList[]    = DoubleSeqHelper.extract(rowListAny);
                String colList[]    = StringSeqHelper.extract(colListAny);
                String _result[][]    = getRowData(workDS, rowList, colList);
                Any _resultAny    = _orb().create_any();
                VariableArray2dOfStringHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// getDataTableListInput takes workDS, an octet-sequence colList and four strings
        	// (dsName, dsLabel, replace and renameCVs), and returns a string.
        	case 102 : { // getDataTableListInput
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any colListAny    = _orb().create_any();
                colListAny.type(OctetSeqHelper.type());
                _params.add_value("colList",colListAny, ARG_IN.value);
                Any dsNameAny    = _orb().create_any();
                dsNameAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("dsName",dsNameAny, ARG_IN.value);
                Any dsLabelAny    = _orb().create_any();
                dsLabelAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("dsLabel",dsLabelAny, ARG_IN.value);
                Any replaceAny    = _orb().create_any();
                replaceAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("replace",replaceAny, ARG_IN.value);
                Any renameCVsAny    = _orb().create_any();
                renameCVsAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("renameCVs",renameCVsAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                // The byte array is extracted in second position, matching its place in the list,
                // before the four strings that follow it.
                byte colList[]    = OctetSeqHelper.extract(colListAny);
                String dsName    = dsNameAny.extract_string();
                String dsLabel    = dsLabelAny.extract_string();
                String replace    = replaceAny.extract_string();
                String renameCVs    = renameCVsAny.extract_string();
                String _result    = getDataTableListInput(workDS, colList, dsName, dsLabel, replace, renameCVs);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_string(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// getDataTableArrayInput sends colList as a String[] instead of bytes and has no
        	// renameCVs parameter. Apart from that, its order follows case 102.
        	case 103 : { // getDataTableArrayInput
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any colListAny    = _orb().create_any();
                colListAny.type(StringSeqHelper.type());
                _params.add_value("colList",colListAny, ARG_IN.value);
                Any dsNameAny    = _orb().create_any();
                dsNameAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("dsName",dsNameAny, ARG_IN.value);
                Any dsLabelAny    = _orb().create_any();
                dsLabelAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("dsLabel",dsLabelAny, ARG_IN.value);
                Any replaceAny    = _orb().create_any();
                replaceAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("replace",replaceAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String colList[]    = StringSeqHelper.extract(colListAny);
                String dsName    = dsNameAny.extract_string();
                String dsLabel    = dsLabelAny.extract_string();
                String replace    = replaceAny.extract_string();
                String _result    = getDataTableArrayInput(workDS, colList, dsName, dsLabel, replace);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_string(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// getDataTableKeyInput puts an octet-sequence keyList between workDS and a String[]
        	// colList, then takes dsName, dsLabel and replace. Its list mixes three TypeCode
        	// sources: primitive strings, OctetSeqHelper and StringSeqHelper.
        	case 104 : { // getDataTableKeyInput
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any keyListAny    = _orb().create_any();
                keyListAny.type(OctetSeqHelper.type());
                _params.add_value("keyList",keyListAny, ARG_IN.value);
                Any colListAny    = _orb().create_any();
                colListAny.type(StringSeqHelper.type());
                _params.add_value("colList",colListAny, ARG_IN.value);
                Any dsNameAny    = _orb().create_any();
                dsNameAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("dsName",dsNameAny, ARG_IN.value);
                Any dsLabelAny    = _orb().create_any();
                dsLabelAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("dsLabel",dsLabelAny, ARG_IN.value);
                Any replaceAny    = _orb().create_any();
                replaceAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("replace",replaceAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                byte keyList[]    = OctetSeqHelper.extract(keyListAny);
                String colList[]    = StringSeqHelper.extract(colListAny);
                String dsName    = dsNameAny.extract_string();
                String dsLabel    = dsLabelAny.extract_string();
                String replace    = replaceAny.extract_string();
                String _result    = getDataTableKeyInput(workDS, keyList, colList, dsName, dsLabel, replace);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_string(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// exportDataTable takes workDS and dsLabel and returns a string.
        	case 105 : { // exportDataTable
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any dsLabelAny    = _orb().create_any();
                dsLabelAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("dsLabel",dsLabelAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String dsLabel    = dsLabelAny.extract_string();
                String _result    = exportDataTable(workDS, dsLabel);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_string(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// getDataTableDefaults returns a string for one workDS.
        	case 106 : { // getDataTableDefaults
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String _result    = getDataTableDefaults(workDS);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_string(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// getDataTableKeyInputDefaults takes workDS and the same octet-sequence keyList as
        	// getDataTableKeyInput, and returns a string.
        	case 107 : { // getDataTableKeyInputDefaults
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any keyListAny    = _orb().create_any();
                keyListAny.type(OctetSeqHelper.type());
                _params.add_value("keyList",keyListAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                byte keyList[]    = OctetSeqHelper.extract(keyListAny);
                String _result    = getDataTableKeyInputDefaults(workDS, keyList);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_string(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// setDefaultColumns takes workDS and returns a double.
        	case 108 : { // setDefaultColumns
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                // The double result is wrapped with insert_double like every other double result
                // here, so the client receives an IDL double even when the value is whole, for
                // example 3.0.
                double _result    = setDefaultColumns(workDS);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_double(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// setHeldColumns takes workDS and a String[] colList and returns a double.
        	case 109 : { // setHeldColumns
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any colListAny    = _orb().create_any();
                colListAny.type(StringSeqHelper.type());
                _params.add_value("colList",colListAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String colList[]    = StringSeqHelper.extract(colListAny);
                double _result    = setHeldColumns(workDS, colList);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_double(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// sortData takes workDS and a String[][] colList and returns a double. Unlike most
        	// colList parameters here, this one is two-dimensional, so each inner array describes
        	// one sort entry in a layout the subclass defines.
        	case 110 : { // sortData
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any colListAny    = _orb().create_any();
                colListAny.type(VariableArray2dOfStringHelper.type());
                _params.add_value("colList",colListAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String colList[][]    = VariableArray2dOfStringHelper.extract(colListAny);
                double _result    = sortData(workDS, colList);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_double(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// unSortData takes workDS and returns nothing.
        	case 111 : { // unSortData
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                unSortData(workDS);
                return;
				}

        	// excludeRows takes its rows as a String[], whereas getRowData takes rows as doubles,
        	// so row values for this operation travel as text.
        	case 112 : { // excludeRows
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any rowListAny    = _orb().create_any();
                rowListAny.type(StringSeqHelper.type());
                _params.add_value("rowList",rowListAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String rowList[]    = StringSeqHelper.extract(rowListAny);
                excludeRows(workDS, rowList);
                return;
				}

        	// unexcludeRows mirrors excludeRows and takes the same two parameters.
        	case 113 : { // unexcludeRows
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any rowListAny    = _orb().create_any();
                rowListAny.type(StringSeqHelper.type());
                _params.add_value("rowList",rowListAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String rowList[]    = StringSeqHelper.extract(rowListAny);
                unexcludeRows(workDS, rowList);
                return;
				}

        	// unexcludeAllRows needs only workDS.
        	case 114 : { // unexcludeAllRows
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                unexcludeAllRows(workDS);
                return;
				}

        	// excludeCells takes a String[][] cellList, so each cell is described by an inner
        	// array of strings whose layout the subclass defines.
        	case 115 : { // excludeCells
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any cellListAny    = _orb().create_any();
                cellListAny.type(VariableArray2dOfStringHelper.type());
                _params.add_value("cellList",cellListAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String cellList[][]    = VariableArray2dOfStringHelper.extract(cellListAny);
                excludeCells(workDS, cellList);
                return;
				}

        	// unexcludeCells mirrors excludeCells and takes the same two parameters.
        	case 116 : { // unexcludeCells
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any cellListAny    = _orb().create_any();
                cellListAny.type(VariableArray2dOfStringHelper.type());
                _params.add_value("cellList",cellListAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String cellList[][]    = VariableArray2dOfStringHelper.extract(cellListAny);
                unexcludeCells(workDS, cellList);
                return;
				}

        	// unexcludeColumnCells limits the operation to one column, named by colName.
        	case 117 : { // unexcludeColumnCells
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any colNameAny    = _orb().create_any();
                colNameAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("colName",colNameAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String colName    = colNameAny.extract_string();
                unexcludeColumnCells(workDS, colName);
                return;
				}

        	// unexcludeAllCells needs only workDS.
        	case 118 : { // unexcludeAllCells
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                unexcludeAllCells(workDS);
                return;
				}

        	// getColumnStats takes workDS, colName, a String[] statList, useExclude and
        	// includeFreqs, and returns a String[][].
        	case 119 : { // getColumnStats
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any colNameAny    = _orb().create_any();
                colNameAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("colName",colNameAny, ARG_IN.value);
                Any statListAny    = _orb().create_any();
                statListAny.type(StringSeqHelper.type());
                _params.add_value("statList",statListAny, ARG_IN.value);
                Any useExcludeAny    = _orb().create_any();
                useExcludeAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("useExclude",useExcludeAny, ARG_IN.value);
                Any includeFreqsAny    = _orb().create_any();
                includeFreqsAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("includeFreqs",includeFreqsAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String colName    = colNameAny.extract_string();
                String statList[]    = StringSeqHelper.extract(statListAny);
                String useExclude    = useExcludeAny.extract_string();
                String includeFreqs    = includeFreqsAny.extract_string();
                String _result[][]    = getColumnStats(workDS, colName, statList, useExclude, includeFreqs);
                Any _resultAny    = _orb().create_any();
                VariableArray2dOfStringHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// getBySummaryStats carries three String[] parameters (colList, byList and statList)
        	// between workDS and two flag strings, and returns a flat String[].
        	case 120 : { // getBySummaryStats
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any colListAny    = _orb().create_any();
                colListAny.type(StringSeqHelper.type());
                _params.add_value("colList",colListAny, ARG_IN.value);
                Any byListAny    = _orb().create_any();
                byListAny.type(StringSeqHelper.type());
                _params.add_value("byList",byListAny, ARG_IN.value);
                Any statListAny    = _orb().create_any();
                statListAny.type(StringSeqHelper.type());
                _params.add_value("statList",statListAny, ARG_IN.value);
                Any useExcludeAny    = _orb().create_any();
                useExcludeAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("useExclude",useExcludeAny, ARG_IN.value);
                Any includeFreqsAny    = _orb().create_any();
                includeFreqsAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("includeFreqs",includeFreqsAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String colList[]    = StringSeqHelper.extract(colListAny);
                String byList[]    = StringSeqHelper.extract(byListAny);
                String statList[]    = StringSeqHelper.extract(statListAny);
                String useExclude    = useExcludeAny.extract_string();
                String includeFreqs    = includeFreqsAny.extract_string();
                String _result[]    = getBySummaryStats(workDS, colList, byList, statList, useExclude, includeFreqs);
                Any _resultAny    = _orb().create_any();
                StringSeqHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// getSummaryStats is getBySummaryStats without byList; the other five parameters keep
        	// the same order.
        	case 121 : { // getSummaryStats
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any colListAny    = _orb().create_any();
                colListAny.type(StringSeqHelper.type());
                _params.add_value("colList",colListAny, ARG_IN.value);
                Any statListAny    = _orb().create_any();
                statListAny.type(StringSeqHelper.type());
                _params.add_value("statList",statListAny, ARG_IN.value);
                Any useExcludeAny    = _orb().create_any();
                useExcludeAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("useExclude",useExcludeAny, ARG_IN.value);
                Any includeFreqsAny    = _orb().create_any();
                includeFreqsAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("includeFreqs",includeFreqsAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String colList[]    = StringSeqHelper.extract(colListAny);
                String statList[]    = StringSeqHelper.extract(statListAny);
                String useExclude    = useExcludeAny.extract_string();
                String includeFreqs    = includeFreqsAny.extract_string();
                String _result[]    = getSummaryStats(workDS, colList, statList, useExclude, includeFreqs);
                Any _resultAny    = _orb().create_any();
                StringSeqHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// setColumnAttributes takes workDS and a String[][] colList and returns nothing.
        	case 122 : { // setColumnAttributes
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any colListAny    = _orb().create_any();
                colListAny.type(VariableArray2dOfStringHelper.type());
                _params.add_value("colList",colListAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String colList[][]    = VariableArray2dOfStringHelper.extract(colListAny);
                setColumnAttributes(workDS, colList);
                return;
				}

        	// getGroupPositionColumn takes only colName, with no workDS, and returns a string.
        	case 123 : { // getGroupPositionColumn
                NVList _params    = _orb().create_list(0);
                Any colNameAny    = _orb().create_any();
                colNameAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("colName",colNameAny, ARG_IN.value);
                _request.arguments(_params);
                String colName    = colNameAny.extract_string();
                String _result    = getGroupPositionColumn(colName);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_string(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// getColumnAlias takes workDS and colName and returns a string.
        	case 124 : { // getColumnAlias
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any colNameAny    = _orb().create_any();
                colNameAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("colName",colNameAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String colName    = colNameAny.extract_string();
                String _result    = getColumnAlias(workDS, colName);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_string(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// setColumnAlias adds alias as a third string and returns nothing.
        	case 125 : { // setColumnAlias
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any colNameAny    = _orb().create_any();
                colNameAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("colName",colNameAny, ARG_IN.value);
                Any aliasAny    = _orb().create_any();
                aliasAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("alias",aliasAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String colName    = colNameAny.extract_string();
                String alias    = aliasAny.extract_string();
                setColumnAlias(workDS, colName, alias);
                return;
				}

        	// getColumnMetadata takes workDS, a String[] colList and makeActive, and returns a
        	// String[][].
        	case 126 : { // getColumnMetadata
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any colListAny    = _orb().create_any();
                colListAny.type(StringSeqHelper.type());
                _params.add_value("colList",colListAny, ARG_IN.value);
                Any makeActiveAny    = _orb().create_any();
                makeActiveAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("makeActive",makeActiveAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String colList[]    = StringSeqHelper.extract(colListAny);
                String makeActive    = makeActiveAny.extract_string();
                String _result[][]    = getColumnMetadata(workDS, colList, makeActive);
                Any _resultAny    = _orb().create_any();
                VariableArray2dOfStringHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// resetOriginal takes workDS and a String[] colList and returns nothing.
        	case 127 : { // resetOriginal
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any colListAny    = _orb().create_any();
                colListAny.type(StringSeqHelper.type());
                _params.add_value("colList",colListAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String colList[]    = StringSeqHelper.extract(colListAny);
                resetOriginal(workDS, colList);
                return;
				}

        	// getColTypes maps workDS and a String[] colList to a String[][].
        	case 128 : { // getColTypes
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any colListAny    = _orb().create_any();
                colListAny.type(StringSeqHelper.type());
                _params.add_value("colList",colListAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String colList[]    = StringSeqHelper.extract(colListAny);
                String _result[][]    = getColTypes(workDS, colList);
                Any _resultAny    = _orb().create_any();
                VariableArray2dOfStringHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// getTableMetadata returns a String[][] for one workDS.
        	case 129 : { // getTableMetadata
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String _result[][]    = getTableMetadata(workDS);
                Any _resultAny    = _orb().create_any();
                VariableArray2dOfStringHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// addColumnsToSelected takes workDS, afterCol, a String[] newColumns and
        	// updateTrafficLighting. Here afterCol comes before the column list, the reverse of
        	// addColumnToSelected, which takes colName and then afterCol.
        	case 130 : { // addColumnsToSelected
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any afterColAny    = _orb().create_any();
                afterColAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("afterCol",afterColAny, ARG_IN.value);
                Any newColumnsAny    = _orb().create_any();
                newColumnsAny.type(StringSeqHelper.type());
                _params.add_value("newColumns",newColumnsAny, ARG_IN.value);
                Any updateTrafficLightingAny    = _orb().create_any();
                updateTrafficLightingAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("updateTrafficLighting",updateTrafficLightingAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String afterCol    = afterColAny.extract_string();
                String newColumns[]    = StringSeqHelper.extract(newColumnsAny);
                String updateTrafficLighting    = updateTrafficLightingAny.extract_string();
                String _result[][]    = addColumnsToSelected(workDS, afterCol, newColumns, updateTrafficLighting);
                Any _resultAny    = _orb().create_any();
                VariableArray2dOfStringHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// removeColumnsFromSelected takes workDS and a String[] named newColumns, and returns
        	// a String[][].
        	case 131 : { // removeColumnsFromSelected
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any newColumnsAny    = _orb().create_any();
                newColumnsAny.type(StringSeqHelper.type());
                _params.add_value("newColumns",newColumnsAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String newColumns[]    = StringSeqHelper.extract(newColumnsAny);
                String _result[][]    = removeColumnsFromSelected(workDS, newColumns);
                Any _resultAny    = _orb().create_any();
                VariableArray2dOfStringHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// setDSLabel takes workDS and dsLabel and returns nothing.
        	case 132 : { // setDSLabel
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any dsLabelAny    = _orb().create_any();
                dsLabelAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("dsLabel",dsLabelAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String dsLabel    = dsLabelAny.extract_string();
                setDSLabel(workDS, dsLabel);
                return;
				}

        	// getDSLabel returns the string for one workDS.
        	case 133 : { // getDSLabel
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String _result    = getDSLabel(workDS);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_string(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// getSourceColumnMetadata returns a String[][] for one workDS.
        	case 134 : { // getSourceColumnMetadata
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String _result[][]    = getSourceColumnMetadata(workDS);
                Any _resultAny    = _orb().create_any();
                VariableArray2dOfStringHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// getDDrows takes workDS and frameID and returns a String[][]. Every case from here
        	// through closeDD takes workDS and frameID as its first two parameters.
        	case 135 : { // getDDrows
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any frameIDAny    = _orb().create_any();
                frameIDAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("frameID",frameIDAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String frameID    = frameIDAny.extract_string();
                String _result[][]    = getDDrows(workDS, frameID);
                Any _resultAny    = _orb().create_any();
                VariableArray2dOfStringHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// getDDdataset takes rowNum as a string, not a double, so row numbers in this group of
        	// cases travel as text. It returns a string.
        	case 136 : { // getDDdataset
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any frameIDAny    = _orb().create_any();
                frameIDAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("frameID",frameIDAny, ARG_IN.value);
                Any rowNumAny    = _orb().create_any();
                rowNumAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("rowNum",rowNumAny, ARG_IN.value);
                Any dsNameAny    = _orb().create_any();
                dsNameAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("dsName",dsNameAny, ARG_IN.value);
                Any replaceAny    = _orb().create_any();
                replaceAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("replace",replaceAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String frameID    = frameIDAny.extract_string();
                String rowNum    = rowNumAny.extract_string();
                String dsName    = dsNameAny.extract_string();
                String replace    = replaceAny.extract_string();
                String _result    = getDDdataset(workDS, frameID, rowNum, dsName, replace);
                Any _resultAny    = _orb().create_any();
                _resultAny.insert_string(_result);
                _request.set_result(_resultAny);
                return;
				}

        	// setupDDbyValue takes a value and a colName after the frame, and returns a String[].
        	case 137 : { // setupDDbyValue
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any frameIDAny    = _orb().create_any();
                frameIDAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("frameID",frameIDAny, ARG_IN.value);
                Any valueAny    = _orb().create_any();
                valueAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("value",valueAny, ARG_IN.value);
                Any colNameAny    = _orb().create_any();
                colNameAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("colName",colNameAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String frameID    = frameIDAny.extract_string();
                String value    = valueAny.extract_string();
                String colName    = colNameAny.extract_string();
                String _result[]    = setupDDbyValue(workDS, frameID, value, colName);
                Any _resultAny    = _orb().create_any();
                StringSeqHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// setupDDbyCell takes rowNum and colName, both strings, after the frame, and returns a
        	// String[].
        	case 138 : { // setupDDbyCell
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any frameIDAny    = _orb().create_any();
                frameIDAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("frameID",frameIDAny, ARG_IN.value);
                Any rowNumAny    = _orb().create_any();
                rowNumAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("rowNum",rowNumAny, ARG_IN.value);
                Any colNameAny    = _orb().create_any();
                colNameAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("colName",colNameAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String frameID    = frameIDAny.extract_string();
                String rowNum    = rowNumAny.extract_string();
                String colName    = colNameAny.extract_string();
                String _result[]    = setupDDbyCell(workDS, frameID, rowNum, colName);
                Any _resultAny    = _orb().create_any();
                StringSeqHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// setupDDbyRows takes a String[] selrows after the frame and returns a String[].
        	case 139 : { // setupDDbyRows
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any frameIDAny    = _orb().create_any();
                frameIDAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("frameID",frameIDAny, ARG_IN.value);
                Any selrowsAny    = _orb().create_any();
                selrowsAny.type(StringSeqHelper.type());
                _params.add_value("selrows",selrowsAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String frameID    = frameIDAny.extract_string();
                String selrows[]    = StringSeqHelper.extract(selrowsAny);
                String _result[]    = setupDDbyRows(workDS, frameID, selrows);
                Any _resultAny    = _orb().create_any();
                StringSeqHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// getDDrowData returns a String[][] for one row, given as the string rowNum.
        	case 140 : { // getDDrowData
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any frameIDAny    = _orb().create_any();
                frameIDAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("frameID",frameIDAny, ARG_IN.value);
                Any rowNumAny    = _orb().create_any();
                rowNumAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("rowNum",rowNumAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String frameID    = frameIDAny.extract_string();
                String rowNum    = rowNumAny.extract_string();
                String _result[][]    = getDDrowData(workDS, frameID, rowNum);
                Any _resultAny    = _orb().create_any();
                VariableArray2dOfStringHelper.insert(_resultAny, _result);
                _request.set_result(_resultAny);
                return;
				}

        	// closeDD takes workDS and frameID and returns nothing.
        	case 141 : { // closeDD
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                Any frameIDAny    = _orb().create_any();
                frameIDAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("frameID",frameIDAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                String frameID    = frameIDAny.extract_string();
                closeDD(workDS, frameID);
                return;
				}

        	// clearTableSettings takes only workDS and returns nothing.
        	case 142 : { // clearTableSettings
                NVList _params    = _orb().create_list(0);
                Any workDSAny    = _orb().create_any();
                workDSAny.type(_orb().get_primitive_tc(TCKind.tk_string));
                _params.add_value("workDS",workDSAny, ARG_IN.value);
                _request.arguments(_params);
                String workDS    = workDSAny.extract_string();
                clearTableSettings(workDS);
                return;
				}

        	// SAS_term has no parameters and no result. Its name is matched exactly as written,
        	// including case.
        	case 143 : { // SAS_term
                NVList _params    = _orb().create_list(0);
                _request.arguments(_params);
                // The subclass method runs after the empty arguments step. Because no result is
                // set, the reply carries only the completion of the call.
                SAS_term();
                return;
				}


		// Reached only when _methodTable maps a name to an index that has no case here. invoke
		// then returns without calling arguments() or set_result, so every new table entry needs a
		// matching case.
		default : break;
        }
    }

    /**
     * Repository ids returned by _all_interfaces. It holds exactly one id, taken from
     * IgdbDataHelper.id(), so the servant claims no other interface.
     */
    private static String[] __ids = {
        com.ralnoro.ibiomatics.selector.datatransforms.gdbdata.IgdbDataHelper.id()
    };

    
    /**
     * Maps each operation name to its case index in invoke. The static block fills it once, when
     * the class loads, and the code here only reads it afterwards. Hashtable is synchronized, so
     * concurrent requests can look up names at the same time.
     */
    private static java.util.Hashtable _methodTable = new java.util.Hashtable();
	static {
		// The numbers must match the case labels in invoke one for one. An index without a case
		// ends in the default branch, and a case without an entry is never reached. Adding an
		// operation means adding both a put here and a case with the same number.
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
		_methodTable.put("setAudit",new java.lang.Integer(14));
		_methodTable.put("setUse34Code",new java.lang.Integer(15));
		_methodTable.put("getUtilsID",new java.lang.Integer(16));
		_methodTable.put("getOption",new java.lang.Integer(17));
		_methodTable.put("setOption",new java.lang.Integer(18));
		_methodTable.put("getOptions",new java.lang.Integer(19));
		_methodTable.put("setOptions",new java.lang.Integer(20));
		_methodTable.put("resetOptions",new java.lang.Integer(21));
		_methodTable.put("resetOption",new java.lang.Integer(22));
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
		_methodTable.put("SAS_term",new java.lang.Integer(143));
	}

}
