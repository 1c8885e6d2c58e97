/*
 * Serves the remote IibxUtils interface through the CORBA dynamic skeleton. The POA hands each
 * incoming request to invoke, which turns the operation name into a number through the static
 * _methodTable and switches on that number. Each case builds an NVList of typed, empty in-argument
 * Anys in declared order, lets the ServerRequest fill them, extracts plain Java values and calls
 * the matching abstract operation from IibxUtilsOperations, which a concrete subclass supplies.
 * For operations with a return value, the result is wrapped in a new Any and handed back through
 * set_result; void operations return with no result. _this and _all_interfaces give callers and
 * the POA the typed reference and the repository id list for the servant.
 */
package com.ralnoro.ibiomatics.selector.sassession;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ServerRequest;
import org.omg.PortableServer.DynamicImplementation;
import org.omg.PortableServer.POA;

/**
 * Abstract because every business operation named in _methodTable is left to a subclass; this
 * class only unmarshals arguments and marshals results. Extending DynamicImplementation means the
 * POA never calls those operations directly, only invoke. A new operation therefore has to appear
 * in three places that agree with each other: the Operations interface, a put in the static table
 * with a new number, and a case in invoke carrying that same number.
 */
public abstract class IibxUtilsPOA extends DynamicImplementation implements IibxUtilsOperations
{
    /**
     * Returns a typed reference to this servant by passing the generic object from _this_object
     * through IibxUtilsHelper.narrow. Called while the servant is serving a request, _this_object
     * refers to the target of that request; called outside a request, the POA's policies decide
     * whether the servant is activated implicitly or an exception is raised.
     */
    public IibxUtils _this()
    {
        return IibxUtilsHelper.narrow(_this_object());
    }

  
    /**
     * Same as _this() but takes the ORB explicitly, which lets a reference be obtained when the
     * servant has not yet been tied to an ORB through a POA; the generic reference from
     * _this_object(orb) is narrowed the same way.
     */
    public IibxUtils _this(ORB orb)
    {
        return IibxUtilsHelper.narrow(_this_object(orb));
    }

  
    /**
     * The POA calls this to learn which repository ids the servant supports. It returns the shared
     * static __ids array, which holds the single id from IibxUtilsHelper, whatever POA or object
     * id is passed, so every object this servant incarnates reports the same interface.
     */
    public String[] _all_interfaces(POA poa, byte[] objectID)
    {
        return __ids;
    }

  
    /**
     * Entry point for every request the POA dispatches to this servant. Each case keeps a fixed
     * order: declare the in-arguments, call _request.arguments once so the ORB unmarshals them,
     * extract them, run the operation, and for a non-void operation call set_result once. The DSI
     * rules require arguments before set_result and allow each only once per request, so the steps
     * must not be reordered or repeated. Exceptions thrown by an operation are not caught here and
     * leave invoke as thrown.
     */
    public void invoke(ServerRequest _request)
    {
      // Boxed case number read from _methodTable; it stays null for any operation name the table
      // does not hold.
      Integer  _method;
    
      // Lookup is by the exact, case-sensitive operation string: "getNRows" yields 46 and runs
      // case 46, while "getnrows" or a name absent from the table yields null and ends the request
      // with BAD_OPERATION, whose message is that name. The cast is needed because the raw
      // Hashtable returns Object.
      if ((_method = (Integer) _methodTable.get(_request.operation())) == null)
      {
        throw new BAD_OPERATION(_request.operation());
      }
    
      // Case labels equal the numbers stored in the static table: "createOdsStyle" maps to 0 and
      // "SAS_term" to 118. Renumbering one side without the other would send a call to the wrong
      // operation, and the request would then be decoded against the wrong argument types.
      switch (_method.intValue())
      {

        // void createOdsStyle (in string style, in VariableArray2dOfString fonts)
        case 0:
        {
          // A fresh list for each request; the 0 is only an initial size, and add_value grows the
          // list. Entries are matched to the request's values by position, not by the names given
          // to add_value, so they must follow the declared order, style then fonts.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          // Each argument gets its own empty Any from the ORB; it holds nothing until the request
          // fills it.
          org.omg.CORBA.Any     $style = _orb().create_any();
          // Setting the TypeCode before the arguments call tells the ORB to read a string into
          // this slot; without a type the ORB could not decode the value.
          $style.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          // ARG_IN marks a value sent by the client only; nothing in it is written back into the
          // reply.
          _params.add_value("style", $style, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $fonts = _orb().create_any();
          // The two-dimensional string array is a named IDL type, so its TypeCode comes from
          // VariableArray2dOfStringHelper rather than from get_primitive_tc.
          $fonts.type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
          _params.add_value("fonts", $fonts, org.omg.CORBA.ARG_IN.value);
          // This call unmarshals both request values into the Anys already in the list. Before it
          // they are empty, so every extract below has to come after it.
          _request.arguments(_params);
    
          // Reads the string the request placed in $style; the type set earlier is string, so
          // extract_string matches it.
          java.lang.String  style = $style.extract_string();
          // The helper turns the filled Any back into a String[][] for the operation.
          java.lang.String[][]  fonts =
            com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract($fonts);
          // createOdsStyle is void in the interface, so no set_result follows and the reply
          // carries no return value once the call finishes.
          createOdsStyle(style, fonts);
          return;
        }

        // string replaceHexChars (in string inString)
        case 1:
        {
          // One string argument, inString, is declared, filled from the request and passed to
          // replaceHexChars. The returned string goes back as the reply's return value.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $inString = _orb().create_any();
          $inString.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("inString", $inString, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  inString = $inString.extract_string();
          // Any exception from replaceHexChars leaves invoke here, before a result Any is made.
          java.lang.String  _result = replaceHexChars(inString);
          // A new Any is created for the result instead of reusing an argument Any; insert_string
          // both stores the value and sets the TypeCode to string.
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          // set_result attaches the return value; it follows the arguments call, as the DSI rules
          // require, and is made once.
          _request.set_result(_resultAny);
          return;
        }

        // string getMacroValue (in string macName, in string macType)
        case 2:
        {
          // Two string arguments, macName then macType. Both share the string TypeCode, so
          // swapping the two add_value calls would not raise an error but would swap the values
          // the operation receives.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $macName = _orb().create_any();
          $macName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("macName", $macName, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $macType = _orb().create_any();
          $macType.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("macType", $macType, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  macName = $macName.extract_string();
          java.lang.String  macType = $macType.extract_string();
          // The string from getMacroValue becomes the return value; the skeleton gives its content
          // no meaning.
          java.lang.String  _result = getMacroValue(macName, macType);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // string isDBCS ()
        case 3:
        {
          // isDBCS takes no arguments, yet an empty list is still passed to arguments, because
          // that call must come before set_result even when the request carries no values.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
    	  _request.arguments(_params);
    
          // The answer is a string, not a boolean, and is returned as the operation produced it.
          java.lang.String  _result = isDBCS();
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // void setFmterrOption (in string option)
        case 4:
        {
          // setFmterrOption receives one string, option. Being void, it returns without
          // set_result, so the client gets an empty reply once the call completes.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $option = _orb().create_any();
          $option.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("option", $option, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  option = $option.extract_string();
          setFmterrOption(option);
          return;
        }

        // string getSeparator ()
        case 5:
        {
          // Like case 3 there is no input: the empty list is consumed by the arguments call, and
          // the string from getSeparator becomes the return value.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          _request.arguments(_params);
    
          java.lang.String  _result = getSeparator();
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // string changeSeparators (in string SAS_String)
        case 6:
        {
          // changeSeparators takes one string, declared with the name SAS_String; the returned
          // string is wrapped in a new Any and set as the result.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $SAS_String = _orb().create_any();
          $SAS_String.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("SAS_String", $SAS_String, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  SAS_String = $SAS_String.extract_string();
          java.lang.String  _result = changeSeparators(SAS_String);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // string resolveSASpath (in string path)
        case 7:
        {
          // resolveSASpath follows the single-string pattern: one in string, path, and one string
          // result, in the same four steps as case 1.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $path = _orb().create_any();
          $path.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("path", $path, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  path = $path.extract_string();
          java.lang.String  _result = resolveSASpath(path);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // void submitRemote (in string SAS_code)
        case 8:
        {
          // submitRemote receives the string SAS_code and returns nothing. The call runs before
          // invoke returns, so the reply reaches the client only after submitRemote itself has
          // returned.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $SAS_code = _orb().create_any();
          $SAS_code.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("SAS_code", $SAS_code, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  SAS_code = $SAS_code.extract_string();
          submitRemote(SAS_code);
          return;
        }

        // string getWorkFilePath (in string fileName)
        case 9:
        {
          // getWorkFilePath maps one string, fileName, to a string result.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $fileName = _orb().create_any();
          $fileName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("fileName", $fileName, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  fileName = $fileName.extract_string();
          java.lang.String  _result = getWorkFilePath(fileName);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // void deleteFile (in string filePath)
        case 10:
        {
          // deleteFile takes one string, filePath, and returns nothing, so an exception thrown by
          // deleteFile is the only outcome besides an empty reply.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $filePath = _orb().create_any();
          $filePath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("filePath", $filePath, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  filePath = $filePath.extract_string();
          deleteFile(filePath);
          return;
        }

        // string directLog (in string filePath, in string append)
        case 11:
        {
          // directLog takes filePath then append, both strings. append travels as a string in the
          // interface, so its value is passed through unchanged for the operation to interpret.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $filePath = _orb().create_any();
          $filePath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("filePath", $filePath, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $append = _orb().create_any();
          $append.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("append", $append, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  filePath = $filePath.extract_string();
          java.lang.String  append = $append.extract_string();
          java.lang.String  _result = directLog(filePath, append);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // string directOutput (in string filePath, in string append)
        case 12:
        {
          // directOutput uses the same two strings in the same order and a string result as case
          // 11; the two cases differ only in the operation they call.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $filePath = _orb().create_any();
          $filePath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("filePath", $filePath, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $append = _orb().create_any();
          $append.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("append", $append, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  filePath = $filePath.extract_string();
          java.lang.String  append = $append.extract_string();
          java.lang.String  _result = directOutput(filePath, append);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // double searchTextFile (in string fileName, in StringSeq text, in string sameRecord, in string caseSensitive, in string dumpContents)
        case 13:
        {
          // searchTextFile has five in-arguments: fileName, the StringSeq text, then three
          // strings, sameRecord, caseSensitive and dumpContents. The list must declare them in
          // exactly that order for the request to decode.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $fileName = _orb().create_any();
          $fileName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("fileName", $fileName, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $text = _orb().create_any();
          // The sequence argument uses StringSeqHelper's TypeCode, and after the arguments call
          // its extract returns a String[].
          $text.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
          _params.add_value("text", $text, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $sameRecord = _orb().create_any();
          $sameRecord.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("sameRecord", $sameRecord, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $caseSensitive = _orb().create_any();
          $caseSensitive.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("caseSensitive", $caseSensitive, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $dumpContents = _orb().create_any();
          $dumpContents.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("dumpContents", $dumpContents, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  fileName = $fileName.extract_string();
          java.lang.String[]  text =
            com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract($text);
          java.lang.String  sameRecord = $sameRecord.extract_string();
          java.lang.String  caseSensitive = $caseSensitive.extract_string();
          java.lang.String  dumpContents = $dumpContents.extract_string();
          // The answer is an IDL double; insert_double sets the result Any's TypeCode to double,
          // matching the declared return type.
          double  _result = searchTextFile(fileName, text, sameRecord, caseSensitive, dumpContents);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_double(_result);
          _request.set_result(_resultAny);
          return;
        }

        // void setFileType (in string fileType, in VariableArray2dOfString fileTypeInfo)
        case 14:
        {
          // setFileType pairs a string with a two-dimensional string array, decoded through
          // VariableArray2dOfStringHelper as in case 0; nothing is returned.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $fileType = _orb().create_any();
          $fileType.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("fileType", $fileType, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $fileTypeInfo = _orb().create_any();
          $fileTypeInfo.type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
          _params.add_value("fileTypeInfo", $fileTypeInfo, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  fileType = $fileType.extract_string();
          java.lang.String[][]  fileTypeInfo =
            com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract($fileTypeInfo);
          setFileType(fileType, fileTypeInfo);
          return;
        }

        // string getNextWorkDS (in string dsPrefix)
        case 15:
        {
          // getNextWorkDS takes one string, dsPrefix, and returns one string.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $dsPrefix = _orb().create_any();
          $dsPrefix.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("dsPrefix", $dsPrefix, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  dsPrefix = $dsPrefix.extract_string();
          java.lang.String  _result = getNextWorkDS(dsPrefix);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // string getNextSASPath (in string dsPrefix)
        case 16:
        {
          // getNextSASPath has the same argument name and shape as case 15 but calls a different
          // operation; only the table number tells the two apart.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $dsPrefix = _orb().create_any();
          $dsPrefix.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("dsPrefix", $dsPrefix, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  dsPrefix = $dsPrefix.extract_string();
          java.lang.String  _result = getNextSASPath(dsPrefix);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // string getNextWorkCatalog (in string catPrefix)
        case 17:
        {
          // getNextWorkCatalog takes a single string, catPrefix, and returns a string.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $catPrefix = _orb().create_any();
          $catPrefix.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("catPrefix", $catPrefix, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  catPrefix = $catPrefix.extract_string();
          java.lang.String  _result = getNextWorkCatalog(catPrefix);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // string getNextSASCatalogPath (in string catPrefix)
        case 18:
        {
          // getNextSASCatalogPath shares case 17's single catPrefix string, and its result is
          // returned the same way.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $catPrefix = _orb().create_any();
          $catPrefix.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("catPrefix", $catPrefix, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
      
          java.lang.String  catPrefix = $catPrefix.extract_string();
          java.lang.String  _result = getNextSASCatalogPath(catPrefix);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // string checkSASName (in string objName)
        case 19:
        {
          // checkSASName takes one string, objName; the string it returns is passed back
          // untouched.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $objName = _orb().create_any();
          $objName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("objName", $objName, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String objName = $objName.extract_string();
          java.lang.String  _result = checkSASName(objName);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // string checkExists (in string objName, in string objType)
        case 20:
        {
          // checkExists reads objName before objType; both are strings, and the answer comes back
          // as a string rather than a boolean.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $objName = _orb().create_any();
          $objName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("objName", $objName, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $objType = _orb().create_any();
          $objType.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("objType", $objType, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  objName = $objName.extract_string();
          java.lang.String  objType = $objType.extract_string();
          java.lang.String  _result = checkExists(objName, objType);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // double roundNum (in double nValue, in string type, in double nFigs)
        case 21:
        {
          // roundNum is the one case whose inputs mix doubles and a string: nValue and nFigs use
          // the tk_double TypeCode and are read with extract_double, while type stays a string.
          // The order nValue, type, nFigs must match the interface, since a double slot cannot be
          // filled from a string.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $nValue = _orb().create_any();
          $nValue.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_double));
          _params.add_value("nValue", $nValue, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $type = _orb().create_any();
          $type.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("type", $type, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $nFigs = _orb().create_any();
          $nFigs.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_double));
          _params.add_value("nFigs", $nFigs, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          double  nValue = $nValue.extract_double();
          java.lang.String  type = $type.extract_string();
          double  nFigs = $nFigs.extract_double();
          // The skeleton rounds nothing itself: for inputs 3.14159, a type string and 2.0, the
          // client gets back exactly the double roundNum returns.
          double  _result = roundNum(nValue, type, nFigs);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_double(_result);
          _request.set_result(_resultAny);
          return;
        }

        // octet[] createListFromArray (in VariableArray2dOfString inArray)
        case 22:
        {
          // createListFromArray receives a String[][] and returns a byte[]. The result is
          // marshalled as an octet sequence through OctetSeqHelper.insert, since Any has no insert
          // method for that named sequence type.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $inArray = _orb().create_any();
          $inArray.type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
          _params.add_value("inArray", $inArray, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String[][]  inArray =
            com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract($inArray);
          byte[]  _result = createListFromArray(inArray);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          // The helper sets the result Any's TypeCode and writes the bytes, so no separate type
          // call is made.
          com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
          return;
        }

        // VariableArray2dOfString createArrayFromList (in octet[] inList)
        case 23:
        {
          // The reverse of case 22: an octet sequence, inList, arrives as a byte[], and a
          // String[][] goes back through VariableArray2dOfStringHelper.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $inList = _orb().create_any();
          $inList.type(com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.type());
          _params.add_value("inList", $inList, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          byte[]  inList =
            com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.extract($inList);
          java.lang.String[][]  _result = createArrayFromList(inList);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
          return;
        }

        // string getOSPath (in string SASref)
        case 24:
        {
          // getOSPath takes one string, SASref, and returns one string.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $SASref = _orb().create_any();
          $SASref.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("SASref", $SASref, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  SASref = $SASref.extract_string();
          java.lang.String  _result = getOSPath(SASref);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // string getSASFilePath (in string SASname, in string fileExt)
        case 25:
        {
          // getSASFilePath reads SASname then fileExt, both strings, and returns a string.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $SASname = _orb().create_any();
          $SASname.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("SASname", $SASname, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $fileExt = _orb().create_any();
          $fileExt.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("fileExt", $fileExt, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  SASname = $SASname.extract_string();
          java.lang.String  fileExt = $fileExt.extract_string();
          java.lang.String  _result = getSASFilePath(SASname, fileExt);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // string getPath (in string filePath)
        case 26:
        {
          // getPath, getFileExtension, getFileRoot and getFileType, in cases 26 to 29, each take a
          // single string filePath and return a string; only the operation called differs.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $filePath = _orb().create_any();
          $filePath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("filePath", $filePath, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  filePath = $filePath.extract_string();
          java.lang.String  _result = getPath(filePath);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // string getFileExtension (in string filePath)
        case 27:
        {
          // Same shape as case 26; the string from getFileExtension becomes the result.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $filePath = _orb().create_any();
          $filePath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("filePath", $filePath, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  filePath = $filePath.extract_string();
          java.lang.String  _result = getFileExtension(filePath);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // string getFileRoot (in string filePath)
        case 28:
        {
          // Same shape as case 26; getFileRoot receives filePath.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $filePath = _orb().create_any();
          $filePath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("filePath", $filePath, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  filePath = $filePath.extract_string();
          java.lang.String  _result = getFileRoot(filePath);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // string getFileType (in string filePath)
        case 29:
        {
          // Same shape as case 26; getFileType receives filePath, unrelated to the setFileType
          // call in case 14 as far as this skeleton goes.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $filePath = _orb().create_any();
          $filePath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("filePath", $filePath, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  filePath = $filePath.extract_string();
          java.lang.String  _result = getFileType(filePath);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // string isLibAllocated (in string libRef)
        case 30:
        {
          // isLibAllocated answers with a string, not a boolean; reading its content is left to
          // the caller.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $libRef = _orb().create_any();
          $libRef.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("libRef", $libRef, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  libRef = $libRef.extract_string();
          java.lang.String  _result = isLibAllocated(libRef);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // string allocateLibref (in string path, in string libRef)
        case 31:
        {
          // allocateLibref receives path first and libRef second; as elsewhere, the order of the
          // add_value calls decides which request value lands in which variable.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $path = _orb().create_any();
          $path.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("path", $path, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $libRef = _orb().create_any();
          $libRef.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("libRef", $libRef, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  path = $path.extract_string();
          java.lang.String  libRef = $libRef.extract_string();
          java.lang.String  _result = allocateLibref(path, libRef);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // string allocateLib (in string dirPath, in string engine)
        case 32:
        {
          // allocateLib takes dirPath and engine, both strings, and returns a string.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $dirPath = _orb().create_any();
          $dirPath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("dirPath", $dirPath, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $engine = _orb().create_any();
          $engine.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("engine", $engine, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  dirPath = $dirPath.extract_string();
          java.lang.String  engine = $engine.extract_string();
          java.lang.String  _result = allocateLib(dirPath, engine);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // void deallocateLibrary (in string libRef)
        case 33:
        {
          // deallocateLibrary is void and takes a single libRef string, so no result is attached.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $libRef = _orb().create_any();
          $libRef.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("libRef", $libRef, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  libRef = $libRef.extract_string();
          deallocateLibrary(libRef);
          return;
        }

        // string allocateLibrary (in string dirPath)
        case 34:
        {
          // allocateLibrary takes a single dirPath string and returns a string; unlike case 32 it
          // has no engine argument.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $dirPath = _orb().create_any();
          $dirPath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("dirPath", $dirPath, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  dirPath = $dirPath.extract_string();
          java.lang.String  _result = allocateLibrary(dirPath);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // string getNewFilePath (in string dsPath)
        case 35:
        {
          // getNewFilePath takes one dsPath string and returns a string.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $dsPath = _orb().create_any();
          $dsPath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("dsPath", $dsPath, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  dsPath = $dsPath.extract_string();
          java.lang.String  _result = getNewFilePath(dsPath);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // string allocateDataset (in string dsPath)
        case 36:
        {
          // allocateDataset has the same shape as case 35 and calls its own operation.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $dsPath = _orb().create_any();
          $dsPath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("dsPath", $dsPath, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  dsPath = $dsPath.extract_string();
          java.lang.String  _result = allocateDataset(dsPath);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // string allocateXport (in string xptPath)
        case 37:
        {
          // allocateXport takes one xptPath string and returns a string.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $xptPath = _orb().create_any();
          $xptPath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("xptPath", $xptPath, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  xptPath = $xptPath.extract_string();
          java.lang.String  _result = allocateXport(xptPath);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // string allocateDS (in string dsPath, in string engine)
        case 38:
        {
          // allocateDS adds engine after dsPath, in the same layout as allocateLib in case 32.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $dsPath = _orb().create_any();
          $dsPath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("dsPath", $dsPath, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $engine = _orb().create_any();
          $engine.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("engine", $engine, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  dsPath = $dsPath.extract_string();
          java.lang.String  engine = $engine.extract_string();
          java.lang.String  _result = allocateDS(dsPath, engine);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // string checkCatalogExists (in string catalog)
        case 39:
        {
          // checkCatalogExists takes one catalog string and returns a string answer.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $catalog = _orb().create_any();
          $catalog.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("catalog", $catalog, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  catalog = $catalog.extract_string();
          java.lang.String  _result = checkCatalogExists(catalog);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // string setFmtsearch (in StringSeq fmtCats)
        case 40:
        {
          // setFmtsearch is given a StringSeq, fmtCats, extracted as a String[]; although it sets
          // something, it still returns a string result.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $fmtCats = _orb().create_any();
          $fmtCats.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
          _params.add_value("fmtCats", $fmtCats, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String[]  fmtCats =
            com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract($fmtCats);
          java.lang.String  _result = setFmtsearch(fmtCats);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // StringSeq getFmtsearch ()
        case 41:
        {
          // getFmtsearch has no inputs and returns a StringSeq, so the empty argument list is
          // still consumed before the result is set.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          _request.arguments(_params);
    
          java.lang.String[]  _result = getFmtsearch();
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          // StringSeqHelper.insert fills the Any with the array and the sequence TypeCode in one
          // step.
          com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
          return;
        }

        // string getWorkCopy (in string dsName, in StringSeq keepVars, in StringSeq dropVars, in StringSeq renameVars, in StringSeq sortVars, in string outPrefix)
        case 42:
        {
          // getWorkCopy has six in-arguments: dsName, four StringSeq values, keepVars, dropVars,
          // renameVars and sortVars, and then outPrefix. The four sequences share one TypeCode, so
          // a change in their order would not be caught by any type check and would silently swap
          // the lists.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $dsName = _orb().create_any();
          $dsName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("dsName", $dsName, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $keepVars = _orb().create_any();
          $keepVars.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
          _params.add_value("keepVars", $keepVars, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $dropVars = _orb().create_any();
          $dropVars.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
          _params.add_value("dropVars", $dropVars, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $renameVars = _orb().create_any();
          $renameVars.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
          _params.add_value("renameVars", $renameVars, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $sortVars = _orb().create_any();
          $sortVars.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
          _params.add_value("sortVars", $sortVars, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $outPrefix = _orb().create_any();
          $outPrefix.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("outPrefix", $outPrefix, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  dsName = $dsName.extract_string();
          java.lang.String[]  keepVars =
            com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract($keepVars);
          java.lang.String[]  dropVars =
            com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract($dropVars);
          java.lang.String[]  renameVars =
            com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract($renameVars);
          java.lang.String[]  sortVars =
            com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract($sortVars);
          java.lang.String  outPrefix = $outPrefix.extract_string();
          // All six values are passed in declared order, and the string result is returned as in
          // the other single-string cases.
          java.lang.String  _result = getWorkCopy(dsName, keepVars, dropVars, renameVars, sortVars, outPrefix);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // string getDSLabel (in string dsPath)
        case 43:
        {
          // getDSLabel takes dsPath and returns a string.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $dsPath = _orb().create_any();
          $dsPath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("dsPath", $dsPath, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  dsPath = $dsPath.extract_string();
          java.lang.String  _result = getDSLabel(dsPath);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // void setDSLabel (in string dsPath, in string label)
        case 44:
        {
          // setDSLabel is the void counterpart, taking dsPath then label.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $dsPath = _orb().create_any();
          $dsPath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("dsPath", $dsPath, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $label = _orb().create_any();
          $label.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("label", $label, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  dsPath = $dsPath.extract_string();
          java.lang.String  label = $label.extract_string();
          setDSLabel(dsPath, label);
          return;
        }

        // double getNColumns (in string dsPath)
        case 45:
        {
          // getNColumns returns its count as an IDL double, so a count of 12 reaches the client as
          // 12.0 and callers need to convert it back.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $dsPath = _orb().create_any();
          $dsPath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("dsPath", $dsPath, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  dsPath = $dsPath.extract_string();
          double  _result = getNColumns(dsPath);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_double(_result);
          _request.set_result(_resultAny);
          return;
        }

        // double getNRows (in string dsPath)
        case 46:
        {
          // getNRows follows case 45: one dsPath string in, one double out.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $dsPath = _orb().create_any();
          $dsPath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("dsPath", $dsPath, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  dsPath = $dsPath.extract_string();
          double  _result = getNRows(dsPath);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_double(_result);
          _request.set_result(_resultAny);
          return;
        }

        // StringSeq getTableMetadata (in string dsName)
        case 47:
        {
          // getTableMetadata takes one dsName string and returns a StringSeq written through
          // StringSeqHelper.insert.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $dsName = _orb().create_any();
          $dsName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("dsName", $dsName, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  dsName = $dsName.extract_string();
          java.lang.String[]  _result = getTableMetadata(dsName);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
          return;
        }

        // string setColumnAttributes (in string dsName, in VariableArray2dOfString colInfo, in string createNew)
        case 48:
        {
          // setColumnAttributes reads dsName, the String[][] colInfo and createNew, in that order;
          // createNew comes after the array, so its Any must be added after colInfo's.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $dsName = _orb().create_any();
          $dsName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("dsName", $dsName, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $colInfo = _orb().create_any();
          $colInfo.type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
          _params.add_value("colInfo", $colInfo, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $createNew = _orb().create_any();
          $createNew.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("createNew", $createNew, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  dsName = $dsName.extract_string();
          java.lang.String[][]  colInfo =
            com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract($colInfo);
          java.lang.String  createNew = $createNew.extract_string();
          java.lang.String  _result = setColumnAttributes(dsName, colInfo, createNew);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // VariableArray2dOfString zapColumnUnderbars (in string dsPath, in string update)
        case 49:
        {
          // zapColumnUnderbars takes two strings, dsPath and update, and returns a String[][]
          // marshalled through VariableArray2dOfStringHelper.insert.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $dsPath = _orb().create_any();
          $dsPath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("dsPath", $dsPath, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $update = _orb().create_any();
          $update.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("update", $update, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  dsPath = $dsPath.extract_string();
          java.lang.String  update = $update.extract_string();
          java.lang.String[][]  _result = zapColumnUnderbars(dsPath, update);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
          return;
        }

        // VariableArray2dOfString getTableAttrValues (in StringSeq dsArray, in StringSeq attrs)
        case 50:
        {
          // getTableAttrValues receives two StringSeq values, dsArray then attrs. They share a
          // TypeCode, so, as in case 42, their order is not protected by type checks; the result
          // is a String[][].
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $dsArray = _orb().create_any();
          $dsArray.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
          _params.add_value("dsArray", $dsArray, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $attrs = _orb().create_any();
          $attrs.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
          _params.add_value("attrs", $attrs, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String[]  dsArray =
            com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract($dsArray);
          java.lang.String[]  attrs =
            com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract($attrs);
          java.lang.String[][]  _result = getTableAttrValues(dsArray, attrs);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
          return;
        }

        // VariableArray2dOfString getTableAttrComparison (in string basePath, in string comparePath, in StringSeq attrs)
        case 51:
        {
          // getTableAttrComparison, tablesAreSame and getTableColumnComparison, in cases 51 to 53,
          // share the inputs basePath, comparePath and the StringSeq attrs; 51 and 53 return a
          // String[][], and 52 returns a string.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $basePath = _orb().create_any();
          $basePath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("basePath", $basePath, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $comparePath = _orb().create_any();
          $comparePath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("comparePath", $comparePath, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $attrs = _orb().create_any();
          $attrs.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
          _params.add_value("attrs", $attrs, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  basePath = $basePath.extract_string();
          java.lang.String  comparePath = $comparePath.extract_string();
          java.lang.String[]  attrs =
            com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract($attrs);
          java.lang.String[][]  _result = getTableAttrComparison(basePath, comparePath, attrs);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
          return;
        }

        // string tablesAreSame (in string basePath, in string comparePath, in StringSeq attrs)
        case 52:
        {
          // Same three inputs as case 51, but the answer from tablesAreSame is a single string.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $basePath = _orb().create_any();
          $basePath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("basePath", $basePath, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $comparePath = _orb().create_any();
          $comparePath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("comparePath", $comparePath, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $attrs = _orb().create_any();
          $attrs.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
          _params.add_value("attrs", $attrs, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  basePath = $basePath.extract_string();
          java.lang.String  comparePath = $comparePath.extract_string();
          java.lang.String[]  attrs =
            com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract($attrs);
          java.lang.String  _result = tablesAreSame(basePath, comparePath, attrs);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // VariableArray2dOfString getTableColumnComparison (in string basePath, in string comparePath, in StringSeq attrs)
        case 53:
        {
          // getTableColumnComparison takes the same three inputs and returns a String[][].
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $basePath = _orb().create_any();
          $basePath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("basePath", $basePath, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $comparePath = _orb().create_any();
          $comparePath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("comparePath", $comparePath, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $attrs = _orb().create_any();
          $attrs.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
          _params.add_value("attrs", $attrs, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  basePath = $basePath.extract_string();
          java.lang.String  comparePath = $comparePath.extract_string();
          java.lang.String[]  attrs =
            com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract($attrs);
          java.lang.String[][]  _result = getTableColumnComparison(basePath, comparePath, attrs);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
          return;
        }

        // string tableColumnsAreSame (in string basePath, in string comparePath, in StringSeq attrs, in string commonOnly)
        case 54:
        {
          // tableColumnsAreSame extends the case 53 inputs with a trailing string, commonOnly, and
          // returns a string.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $basePath = _orb().create_any();
          $basePath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("basePath", $basePath, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $comparePath = _orb().create_any();
          $comparePath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("comparePath", $comparePath, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $attrs = _orb().create_any();
          $attrs.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
          _params.add_value("attrs", $attrs, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $commonOnly = _orb().create_any();
          $commonOnly.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("commonOnly", $commonOnly, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  basePath = $basePath.extract_string();
          java.lang.String  comparePath = $comparePath.extract_string();
          java.lang.String[]  attrs =
            com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract($attrs);
          java.lang.String  commonOnly = $commonOnly.extract_string();
          java.lang.String  _result = tableColumnsAreSame(basePath, comparePath, attrs, commonOnly);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // octet[] getColumnMetadataList (in string dsName)
        case 55:
        {
          // getColumnMetadataList returns raw bytes through OctetSeqHelper, as createListFromArray
          // does in case 22; case 64 returns the String[][] form for a dsPath.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $dsName = _orb().create_any();
          $dsName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("dsName", $dsName, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  dsName = $dsName.extract_string();
          byte[]  _result = getColumnMetadataList(dsName);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
          return;
        }

        // StringSeq getColumnValues (in string dsName, in string colName, in string useFormats)
        case 56:
        {
          // getColumnValues takes dsName, colName and useFormats, all strings, and returns a
          // StringSeq.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $dsName = _orb().create_any();
          $dsName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("dsName", $dsName, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $colName = _orb().create_any();
          $colName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("colName", $colName, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $useFormats = _orb().create_any();
          $useFormats.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("useFormats", $useFormats, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  dsName = $dsName.extract_string();
          java.lang.String  colName = $colName.extract_string();
          java.lang.String  useFormats = $useFormats.extract_string();
          java.lang.String[]  _result = getColumnValues(dsName, colName, useFormats);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
          return;
        }

        // StringSeq getXDSColumnValues (in StringSeq dsList, in string colName, in string useFormats)
        case 57:
        {
          // getXDSColumnValues is case 56 with a StringSeq, dsList, in place of the single dsName;
          // colName and useFormats keep their positions.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $dsList = _orb().create_any();
          $dsList.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
          _params.add_value("dsList", $dsList, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $colName = _orb().create_any();
          $colName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("colName", $colName, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $useFormats = _orb().create_any();
          $useFormats.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("useFormats", $useFormats, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String[]  dsList =
            com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract($dsList);
          java.lang.String  colName = $colName.extract_string();
          java.lang.String  useFormats = $useFormats.extract_string();
          java.lang.String[]  _result = getXDSColumnValues(dsList, colName, useFormats);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
          return;
        }

        // VariableArray2dOfString getDSsortVars (in string dsName)
        case 58:
        {
          // getDSsortVars takes one dsName and returns a String[][].
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $dsName = _orb().create_any();
          $dsName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("dsName", $dsName, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  dsName = $dsName.extract_string();
          java.lang.String[][]  _result = getDSsortVars(dsName);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
          return;
        }

        // octet[] getCommonColumnsList (in StringSeq dsList)
        case 59:
        {
          // getCommonColumnsList and getCommonColumnsArray, in cases 59 and 60, both take a
          // StringSeq dsList; the first returns bytes and the second a StringSeq.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $dsList = _orb().create_any();
          $dsList.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
          _params.add_value("dsList", $dsList, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String[]  dsList =
            com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract($dsList);
          byte[]  _result = getCommonColumnsList(dsList);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
          return;
        }

        // StringSeq getCommonColumnsArray (in StringSeq dsList)
        case 60:
        {
          // Same input as case 59; the result goes back through StringSeqHelper instead of
          // OctetSeqHelper.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $dsList = _orb().create_any();
          $dsList.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
          _params.add_value("dsList", $dsList, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String[]  dsList =
            com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract($dsList);
          java.lang.String[]  _result = getCommonColumnsArray(dsList);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
          return;
        }

        // VariableArray2dOfString getDSdataArray (in string inDS, in string headerType, in string includeRowNum, in octet[] valueList, in string responseVar)
        case 61:
        {
          // getDSdataArray mixes two kinds of input: the strings inDS, headerType and
          // includeRowNum, an octet sequence, valueList, in fourth place, and the string
          // responseVar last. The byte[] is extracted with OctetSeqHelper, and the result is a
          // String[][].
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $inDS = _orb().create_any();
          $inDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("inDS", $inDS, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $headerType = _orb().create_any();
          $headerType.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("headerType", $headerType, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $includeRowNum = _orb().create_any();
          $includeRowNum.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("includeRowNum", $includeRowNum, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $valueList = _orb().create_any();
          $valueList.type(com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.type());
          _params.add_value("valueList", $valueList, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $responseVar = _orb().create_any();
          $responseVar.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("responseVar", $responseVar, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  inDS = $inDS.extract_string();
          java.lang.String  headerType = $headerType.extract_string();
          java.lang.String  includeRowNum = $includeRowNum.extract_string();
          byte[]  valueList =
            com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.extract($valueList);
          java.lang.String  responseVar = $responseVar.extract_string();
          // All five values are passed in declared order; the operation's String[][] is then
          // marshalled by the array helper.
          java.lang.String[][]  _result = getDSdataArray(inDS, headerType, includeRowNum, valueList, responseVar);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
          return;
        }

        // octet[] getFormatDefinedList (in StringSeq fmtArray, in string getWidths)
        case 62:
        {
          // getFormatDefinedList takes a StringSeq, fmtArray, then a string, getWidths, and
          // returns bytes.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $fmtArray = _orb().create_any();
          $fmtArray.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
          _params.add_value("fmtArray", $fmtArray, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $getWidths = _orb().create_any();
          $getWidths.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("getWidths", $getWidths, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String[]  fmtArray =
            com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract($fmtArray);
          java.lang.String  getWidths = $getWidths.extract_string();
          byte[]  _result = getFormatDefinedList(fmtArray, getWidths);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
          return;
        }

        // VariableArray2dOfString getFormatDefinedArray (in StringSeq fmtArray, in string getWidths)
        case 63:
        {
          // getFormatDefinedArray takes the same inputs as case 62 and returns a String[][]
          // instead of bytes.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $fmtArray = _orb().create_any();
          $fmtArray.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
          _params.add_value("fmtArray", $fmtArray, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $getWidths = _orb().create_any();
          $getWidths.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("getWidths", $getWidths, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String[]  fmtArray =
            com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract($fmtArray);
          java.lang.String  getWidths = $getWidths.extract_string();
          java.lang.String[][]  _result = getFormatDefinedArray(fmtArray, getWidths);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
          return;
        }

        // VariableArray2dOfString getColumnMetadata (in string dsPath)
        case 64:
        {
          // getColumnMetadata returns a String[][], whereas getColumnMetadataList in case 55
          // returns bytes.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $dsPath = _orb().create_any();
          $dsPath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("dsPath", $dsPath, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  dsPath = $dsPath.extract_string();
          java.lang.String[][]  _result = getColumnMetadata(dsPath);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
          return;
        }

        // string getCNTLOUTfile (in string catPath)
        case 65:
        {
          // getCNTLOUTfile takes one catPath string and returns a string.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $catPath = _orb().create_any();
          $catPath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("catPath", $catPath, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  catPath = $catPath.extract_string();
          java.lang.String  _result = getCNTLOUTfile(catPath);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // VariableArray2dOfString getCatalogFormats (in string catPath)
        case 66:
        {
          // getCatalogFormats takes catPath and returns a String[][].
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $catPath = _orb().create_any();
          $catPath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("catPath", $catPath, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  catPath = $catPath.extract_string();
          java.lang.String[][]  _result = getCatalogFormats(catPath);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
          return;
        }

        // VariableArray2dOfString getFormatValues (in string dsName, in string fmtName, in string fmtType)
        case 67:
        {
          // getFormatValues reads dsName, fmtName and fmtType, then returns a String[][].
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $dsName = _orb().create_any();
          $dsName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("dsName", $dsName, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $fmtName = _orb().create_any();
          $fmtName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("fmtName", $fmtName, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $fmtType = _orb().create_any();
          $fmtType.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("fmtType", $fmtType, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  dsName = $dsName.extract_string();
          java.lang.String  fmtName = $fmtName.extract_string();
          java.lang.String  fmtType = $fmtType.extract_string();
          java.lang.String[][]  _result = getFormatValues(dsName, fmtName, fmtType);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
          return;
        }

        // VariableArray2dOfString getDSIndexes (in string dsName)
        case 68:
        {
          // getDSIndexes takes dsName and returns a String[][].
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $dsName = _orb().create_any();
          $dsName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("dsName", $dsName, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  dsName = $dsName.extract_string();
          java.lang.String[][]  _result = getDSIndexes(dsName);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
          return;
        }

        // string createCatalog ()
        case 69:
        {
          // createCatalog has no inputs; the empty argument list is still consumed before the
          // string result is set.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          _request.arguments(_params);
    
          java.lang.String  _result = createCatalog();
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // octet[] getCatalogContentsList (in string catPath)
        case 70:
        {
          // getCatalogContentsList returns bytes for a catPath, alongside getCatalogContents in
          // case 82, which returns a String[][].
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $catPath = _orb().create_any();
          $catPath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("catPath", $catPath, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  catPath = $catPath.extract_string();
          byte[]  _result = getCatalogContentsList(catPath);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
          return;
        }

        // StringSeq getCatalogMembers (in string catPath, in string memType)
        case 71:
        {
          // getCatalogMembers takes the strings catPath and memType and returns a StringSeq.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $catPath = _orb().create_any();
          $catPath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("catPath", $catPath, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $memType = _orb().create_any();
          $memType.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("memType", $memType, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  catPath = $catPath.extract_string();
          java.lang.String  memType = $memType.extract_string();
          java.lang.String[]  _result = getCatalogMembers(catPath, memType);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
          return;
        }

        // string getCatalogMemberLabel (in string catPath, in string memName, in string memType)
        case 72:
        {
          // Cases 72, 74, 75, 78 and 80 all begin with catPath, memName and memType in this order;
          // here getCatalogMemberLabel returns a string.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $catPath = _orb().create_any();
          $catPath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("catPath", $catPath, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $memName = _orb().create_any();
          $memName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("memName", $memName, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $memType = _orb().create_any();
          $memType.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("memType", $memType, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  catPath = $catPath.extract_string();
          java.lang.String  memName = $memName.extract_string();
          java.lang.String  memType = $memType.extract_string();
          java.lang.String  _result = getCatalogMemberLabel(catPath, memName, memType);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // VariableArray2dOfString getCatalogTypeMembers (in string catPath, in StringSeq memTypes)
        case 73:
        {
          // getCatalogTypeMembers takes a catPath string and a StringSeq, memTypes, and returns a
          // String[][].
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $catPath = _orb().create_any();
          $catPath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("catPath", $catPath, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $memTypes = _orb().create_any();
          $memTypes.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
          _params.add_value("memTypes", $memTypes, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  catPath = $catPath.extract_string();
          java.lang.String[]  memTypes =
            com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract($memTypes);
          java.lang.String[][]  _result = getCatalogTypeMembers(catPath, memTypes);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
          return;
        }

        // StringSeq getCatalogMemberText (in string catPath, in string memName, in string memType)
        case 74:
        {
          // getCatalogMemberText takes the three catalog strings and returns a StringSeq rather
          // than a single string.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $catPath = _orb().create_any();
          $catPath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("catPath", $catPath, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $memName = _orb().create_any();
          $memName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("memName", $memName, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $memType = _orb().create_any();
          $memType.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("memType", $memType, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  catPath = $catPath.extract_string();
          java.lang.String  memName = $memName.extract_string();
          java.lang.String  memType = $memType.extract_string();
          java.lang.String[]  _result = getCatalogMemberText(catPath, memName, memType);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
          return;
        }

        // string deleteCatalogMember (in string catPath, in string memName, in string memType)
        case 75:
        {
          // deleteCatalogMember takes the three catalog strings and returns a string.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $catPath = _orb().create_any();
          $catPath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("catPath", $catPath, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $memName = _orb().create_any();
          $memName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("memName", $memName, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $memType = _orb().create_any();
          $memType.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("memType", $memType, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  catPath = $catPath.extract_string();
          java.lang.String  memName = $memName.extract_string();
          java.lang.String  memType = $memType.extract_string();
          java.lang.String  _result = deleteCatalogMember(catPath, memName, memType);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // string renameCatalogMember (in string catPath, in string memName, in string memType, in string newName, in string newLabel)
        case 76:
        {
          // renameCatalogMember adds newName and newLabel after the three catalog strings. All
          // five are strings, so swapping any two add_value calls would pass values under the
          // wrong names without a type error.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $catPath = _orb().create_any();
          $catPath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("catPath", $catPath, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $memName = _orb().create_any();
          $memName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("memName", $memName, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $memType = _orb().create_any();
          $memType.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("memType", $memType, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $newName = _orb().create_any();
          $newName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("newName", $newName, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $newLabel = _orb().create_any();
          $newLabel.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("newLabel", $newLabel, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  catPath = $catPath.extract_string();
          java.lang.String  memName = $memName.extract_string();
          java.lang.String  memType = $memType.extract_string();
          java.lang.String  newName = $newName.extract_string();
          java.lang.String  newLabel = $newLabel.extract_string();
          java.lang.String  _result = renameCatalogMember(catPath, memName, memType, newName, newLabel);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // string copyCatalogMember (in string catPath, in string memName, in string memType, in string newName, in string newLabel, in string replace)
        case 77:
        {
          // copyCatalogMember is case 76 plus a sixth string, replace, at the end.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $catPath = _orb().create_any();
          $catPath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("catPath", $catPath, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $memName = _orb().create_any();
          $memName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("memName", $memName, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $memType = _orb().create_any();
          $memType.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("memType", $memType, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $newName = _orb().create_any();
          $newName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("newName", $newName, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $newLabel = _orb().create_any();
          $newLabel.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("newLabel", $newLabel, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $replace = _orb().create_any();
          $replace.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("replace", $replace, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  catPath = $catPath.extract_string();
          java.lang.String  memName = $memName.extract_string();
          java.lang.String  memType = $memType.extract_string();
          java.lang.String  newName = $newName.extract_string();
          java.lang.String  newLabel = $newLabel.extract_string();
          java.lang.String  replace = $replace.extract_string();
          java.lang.String  _result = copyCatalogMember(catPath, memName, memType, newName, newLabel, replace);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // StringSeq compileCatalogMember (in string catPath, in string memName, in string memType)
        case 78:
        {
          // compileCatalogMember takes the three catalog strings and returns a StringSeq.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $catPath = _orb().create_any();
          $catPath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("catPath", $catPath, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $memName = _orb().create_any();
          $memName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("memName", $memName, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $memType = _orb().create_any();
          $memType.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("memType", $memType, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  catPath = $catPath.extract_string();
          java.lang.String  memName = $memName.extract_string();
          java.lang.String  memType = $memType.extract_string();
          java.lang.String[]  _result = compileCatalogMember(catPath, memName, memType);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
          return;
        }

        // string setCatalogMemberText (in string catPath, in string memName, in string memType, in string label, in string fileName, in string replace)
        case 79:
        {
          // setCatalogMemberText takes six strings: catPath, memName, memType, label, fileName and
          // replace; label comes before fileName.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $catPath = _orb().create_any();
          $catPath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("catPath", $catPath, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $memName = _orb().create_any();
          $memName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("memName", $memName, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $memType = _orb().create_any();
          $memType.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("memType", $memType, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $label = _orb().create_any();
          $label.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("label", $label, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $fileName = _orb().create_any();
          $fileName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("fileName", $fileName, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $replace = _orb().create_any();
          $replace.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("replace", $replace, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  catPath = $catPath.extract_string();
          java.lang.String  memName = $memName.extract_string();
          java.lang.String  memType = $memType.extract_string();
          java.lang.String  label = $label.extract_string();
          java.lang.String  fileName = $fileName.extract_string();
          java.lang.String  replace = $replace.extract_string();
          java.lang.String  _result = setCatalogMemberText(catPath, memName, memType, label, fileName, replace);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // VariableArray2dOfString getCatalogFormatValues (in string catPath, in string memName, in string memType)
        case 80:
        {
          // getCatalogFormatValues takes the three catalog strings and returns a String[][].
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $catPath = _orb().create_any();
          $catPath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("catPath", $catPath, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $memName = _orb().create_any();
          $memName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("memName", $memName, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $memType = _orb().create_any();
          $memType.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("memType", $memType, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  catPath = $catPath.extract_string();
          java.lang.String  memName = $memName.extract_string();
          java.lang.String  memType = $memType.extract_string();
          java.lang.String[][]  _result = getCatalogFormatValues(catPath, memName, memType);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
          return;
        }

        // string setCatalogFormatValues (in string catPath, in string memName, in string memType, in string label, in VariableArray2dOfString values, in string replace)
        case 81:
        {
          // setCatalogFormatValues places a String[][], values, fifth, between label and replace;
          // the list must keep that position for the request to decode.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $catPath = _orb().create_any();
          $catPath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("catPath", $catPath, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $memName = _orb().create_any();
          $memName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("memName", $memName, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $memType = _orb().create_any();
          $memType.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("memType", $memType, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $label = _orb().create_any();
          $label.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("label", $label, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $values = _orb().create_any();
          $values.type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
          _params.add_value("values", $values, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $replace = _orb().create_any();
          $replace.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("replace", $replace, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  catPath = $catPath.extract_string();
          java.lang.String  memName = $memName.extract_string();
          java.lang.String  memType = $memType.extract_string();
          java.lang.String  label = $label.extract_string();
          java.lang.String[][]  values =
            com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract($values);
          java.lang.String  replace = $replace.extract_string();
          java.lang.String  _result = setCatalogFormatValues(catPath, memName, memType, label, values, replace);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // VariableArray2dOfString getCatalogContents (in string catPath)
        case 82:
        {
          // getCatalogContents takes catPath and returns a String[][].
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $catPath = _orb().create_any();
          $catPath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("catPath", $catPath, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  catPath = $catPath.extract_string();
          java.lang.String[][]  _result = getCatalogContents(catPath);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
          return;
        }

        // double getNCatalogEntries (in string catPath)
        case 83:
        {
          // getNCatalogEntries returns a double count for catPath, sent the same way as the counts
          // in cases 45 and 46.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $catPath = _orb().create_any();
          $catPath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("catPath", $catPath, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  catPath = $catPath.extract_string();
          double  _result = getNCatalogEntries(catPath);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_double(_result);
          _request.set_result(_resultAny);
          return;
        }

        // VariableArray2dOfString getCatalogEntryTypes (in string catPath)
        case 84:
        {
          // getCatalogEntryTypes takes catPath and returns a String[][].
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $catPath = _orb().create_any();
          $catPath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("catPath", $catPath, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  catPath = $catPath.extract_string();
          java.lang.String[][]  _result = getCatalogEntryTypes(catPath);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
          return;
        }

        // string setAutocall (in StringSeq paths, in string type)
        case 85:
        {
          // setAutocall takes a StringSeq, paths, followed by a string, type, and returns a
          // string.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $paths = _orb().create_any();
          $paths.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
          _params.add_value("paths", $paths, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $type = _orb().create_any();
          $type.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("type", $type, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String[]  paths =
            com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract($paths);
          java.lang.String  type = $type.extract_string();
          java.lang.String  _result = setAutocall(paths, type);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // VariableArray2dOfString getLibraryContents (in string libRef)
        case 86:
        {
          // getLibraryContents takes libRef and returns a String[][].
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $libRef = _orb().create_any();
          $libRef.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("libRef", $libRef, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  libRef = $libRef.extract_string();
          java.lang.String[][]  _result = getLibraryContents(libRef);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
          return;
        }

        // string concatenateDatasets (in octet[] inList)
        case 87:
        {
          // concatenateDatasets receives an octet sequence, inList, as a byte[] and returns a
          // string.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $inList = _orb().create_any();
          $inList.type(com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.type());
          _params.add_value("inList", $inList, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          byte[]  inList =
            com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.extract($inList);
          java.lang.String  _result = concatenateDatasets(inList);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // string appendTables (in VariableArray2dOfString tables, in string idColName, in string idColLabel, in string addRowNum)
        case 88:
        {
          // appendTables starts with a String[][], tables, followed by three strings, idColName,
          // idColLabel and addRowNum, and returns a string.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $tables = _orb().create_any();
          $tables.type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
          _params.add_value("tables", $tables, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $idColName = _orb().create_any();
          $idColName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("idColName", $idColName, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $idColLabel = _orb().create_any();
          $idColLabel.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("idColLabel", $idColLabel, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $addRowNum = _orb().create_any();
          $addRowNum.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("addRowNum", $addRowNum, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String[][]  tables =
            com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract($tables);
          java.lang.String  idColName = $idColName.extract_string();
          java.lang.String  idColLabel = $idColLabel.extract_string();
          java.lang.String  addRowNum = $addRowNum.extract_string();
          java.lang.String  _result = appendTables(tables, idColName, idColLabel, addRowNum);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // string getNextFileRef ()
        case 89:
        {
          // getNextFileRef has no inputs and returns a string.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          _request.arguments(_params);
    
          java.lang.String  _result = getNextFileRef();
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // string allocateFile (in string inFile)
        case 90:
        {
          // allocateFile takes an inFile string and returns a string.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $inFile = _orb().create_any();
          $inFile.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("inFile", $inFile, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  inFile = $inFile.extract_string();
          java.lang.String  _result = allocateFile(inFile);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // void setRemotePCconnection (in string pcName, in string COMAMID, in string rLink)
        case 91:
        {
          // setRemotePCconnection reads pcName, COMAMID and rLink, all strings, in that order, and
          // returns nothing.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $pcName = _orb().create_any();
          $pcName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("pcName", $pcName, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $COMAMID = _orb().create_any();
          $COMAMID.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("COMAMID", $COMAMID, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $rLink = _orb().create_any();
          $rLink.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("rLink", $rLink, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  pcName = $pcName.extract_string();
          java.lang.String  COMAMID = $COMAMID.extract_string();
          java.lang.String  rLink = $rLink.extract_string();
          setRemotePCconnection(pcName, COMAMID, rLink);
          return;
        }

        // double signonRemote ()
        case 92:
        {
          // signonRemote takes nothing and returns a double, passed through as the operation
          // produced it.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          _request.arguments(_params);
    
          double  _result = signonRemote();
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_double(_result);
          _request.set_result(_resultAny);
          return;
        }

        // void signoffRemote ()
        case 93:
        {
          // signoffRemote takes and returns nothing, so the request consists only of the empty
          // arguments call and the operation.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          _request.arguments(_params);
    
          signoffRemote();
          return;
        }

        // string getRemoteWorkFileref (in string filePath, in string fileRef)
        case 94:
        {
          // getRemoteWorkFileref takes filePath then fileRef and returns a string.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $filePath = _orb().create_any();
          $filePath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("filePath", $filePath, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $fileRef = _orb().create_any();
          $fileRef.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("fileRef", $fileRef, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  filePath = $filePath.extract_string();
          java.lang.String  fileRef = $fileRef.extract_string();
          java.lang.String  _result = getRemoteWorkFileref(filePath, fileRef);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // double uploadFileToRemote (in string filePath, in string outRef, in string transferType)
        case 95:
        {
          // uploadFileToRemote reads filePath, outRef and transferType and returns a double.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $filePath = _orb().create_any();
          $filePath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("filePath", $filePath, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $outRef = _orb().create_any();
          $outRef.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("outRef", $outRef, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $transferType = _orb().create_any();
          $transferType.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("transferType", $transferType, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  filePath = $filePath.extract_string();
          java.lang.String  outRef = $outRef.extract_string();
          java.lang.String  transferType = $transferType.extract_string();
          double  _result = uploadFileToRemote(filePath, outRef, transferType);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_double(_result);
          _request.set_result(_resultAny);
          return;
        }

        // double downloadFileToLocal (in string inRef, in string outFile, in string transferType)
        case 96:
        {
          // downloadFileToLocal has the same layout as case 95, with inRef, outFile and
          // transferType, and returns a double.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $inRef = _orb().create_any();
          $inRef.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("inRef", $inRef, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $outFile = _orb().create_any();
          $outFile.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("outFile", $outFile, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $transferType = _orb().create_any();
          $transferType.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("transferType", $transferType, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  inRef = $inRef.extract_string();
          java.lang.String  outFile = $outFile.extract_string();
          java.lang.String  transferType = $transferType.extract_string();
          double  _result = downloadFileToLocal(inRef, outFile, transferType);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_double(_result);
          _request.set_result(_resultAny);
          return;
        }

        // void downloadRemoteDataset (in string remoteDS, in string localDS)
        case 97:
        {
          // downloadRemoteDataset takes remoteDS first and localDS second; case 98 uses the
          // reverse order, so either block copied into the other would need its add_value and
          // extract lines swapped.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $remoteDS = _orb().create_any();
          $remoteDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("remoteDS", $remoteDS, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $localDS = _orb().create_any();
          $localDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("localDS", $localDS, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  remoteDS = $remoteDS.extract_string();
          java.lang.String  localDS = $localDS.extract_string();
          downloadRemoteDataset(remoteDS, localDS);
          return;
        }

        // void uploadLocalDataset (in string localDS, in string remoteDS)
        case 98:
        {
          // uploadLocalDataset takes localDS then remoteDS and returns nothing.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $localDS = _orb().create_any();
          $localDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("localDS", $localDS, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $remoteDS = _orb().create_any();
          $remoteDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("remoteDS", $remoteDS, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  localDS = $localDS.extract_string();
          java.lang.String  remoteDS = $remoteDS.extract_string();
          uploadLocalDataset(localDS, remoteDS);
          return;
        }

        // string uploadDataset (in string localPath, in string type, in string engine)
        case 99:
        {
          // uploadDataset reads localPath, type and engine and returns a string.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $localPath = _orb().create_any();
          $localPath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("localPath", $localPath, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $type = _orb().create_any();
          $type.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("type", $type, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $engine = _orb().create_any();
          $engine.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("engine", $engine, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  localPath = $localPath.extract_string();
          java.lang.String  type = $type.extract_string();
          java.lang.String  engine = $engine.extract_string();
          java.lang.String  _result = uploadDataset(localPath, type, engine);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // string printToPDF (in string inDS, in string header, in string footer, in string pdfFile)
        case 100:
        {
          // printToPDF orders its strings inDS, header, footer, pdfFile, while writeTextFileToPDF
          // in case 101 puts pdfFile second; each list follows its own operation's declared order.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $inDS = _orb().create_any();
          $inDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("inDS", $inDS, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $header = _orb().create_any();
          $header.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("header", $header, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $footer = _orb().create_any();
          $footer.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("footer", $footer, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $pdfFile = _orb().create_any();
          $pdfFile.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("pdfFile", $pdfFile, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  inDS = $inDS.extract_string();
          java.lang.String  header = $header.extract_string();
          java.lang.String  footer = $footer.extract_string();
          java.lang.String  pdfFile = $pdfFile.extract_string();
          java.lang.String  _result = printToPDF(inDS, header, footer, pdfFile);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // string writeTextFileToPDF (in string textFile, in string pdfFile, in string header, in string footer)
        case 101:
        {
          // writeTextFileToPDF takes textFile, pdfFile, header and footer and returns a string.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $textFile = _orb().create_any();
          $textFile.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("textFile", $textFile, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $pdfFile = _orb().create_any();
          $pdfFile.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("pdfFile", $pdfFile, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $header = _orb().create_any();
          $header.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("header", $header, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $footer = _orb().create_any();
          $footer.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("footer", $footer, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  textFile = $textFile.extract_string();
          java.lang.String  pdfFile = $pdfFile.extract_string();
          java.lang.String  header = $header.extract_string();
          java.lang.String  footer = $footer.extract_string();
          java.lang.String  _result = writeTextFileToPDF(textFile, pdfFile, header, footer);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // string createDSfromFile (in string tableLabel, in string dataPath, in string tableType, in string delimiter, in string crecLen, in string cnRecords, in VariableArray2dOfString columns)
        case 102:
        {
          // createDSfromFile has seven inputs: six strings, tableLabel, dataPath, tableType,
          // delimiter, crecLen and cnRecords, then a String[][], columns. crecLen and cnRecords
          // travel as strings, so any number parsing is left to the operation.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $tableLabel = _orb().create_any();
          $tableLabel.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("tableLabel", $tableLabel, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $dataPath = _orb().create_any();
          $dataPath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("dataPath", $dataPath, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $tableType = _orb().create_any();
          $tableType.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("tableType", $tableType, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $delimiter = _orb().create_any();
          $delimiter.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("delimiter", $delimiter, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $crecLen = _orb().create_any();
          $crecLen.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("crecLen", $crecLen, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $cnRecords = _orb().create_any();
          $cnRecords.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("cnRecords", $cnRecords, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $columns = _orb().create_any();
          $columns.type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
          _params.add_value("columns", $columns, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  tableLabel = $tableLabel.extract_string();
          java.lang.String  dataPath = $dataPath.extract_string();
          java.lang.String  tableType = $tableType.extract_string();
          java.lang.String  delimiter = $delimiter.extract_string();
          java.lang.String  crecLen = $crecLen.extract_string();
          java.lang.String  cnRecords = $cnRecords.extract_string();
          java.lang.String[][]  columns =
            com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract($columns);
          // All seven values are passed in declared order, and the string result is returned.
          java.lang.String  _result = createDSfromFile(tableLabel, dataPath, tableType, delimiter, crecLen, cnRecords, columns);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // double runXXport (in string method, in string dsName, in string fileRef, in string dbms, in string remote)
        case 103:
        {
          // runXXport takes five strings, method, dsName, fileRef, dbms and remote, and returns a
          // double. The local variable named method holds the first argument and has nothing to do
          // with the _method case number.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $method = _orb().create_any();
          $method.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("method", $method, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $dsName = _orb().create_any();
          $dsName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("dsName", $dsName, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $fileRef = _orb().create_any();
          $fileRef.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("fileRef", $fileRef, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $dbms = _orb().create_any();
          $dbms.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("dbms", $dbms, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $remote = _orb().create_any();
          $remote.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("remote", $remote, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  method = $method.extract_string();
          java.lang.String  dsName = $dsName.extract_string();
          java.lang.String  fileRef = $fileRef.extract_string();
          java.lang.String  dbms = $dbms.extract_string();
          java.lang.String  remote = $remote.extract_string();
          double  _result = runXXport(method, dsName, fileRef, dbms, remote);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_double(_result);
          _request.set_result(_resultAny);
          return;
        }

        // string attemptCatalogConversion (in string catFile)
        case 104:
        {
          // attemptCatalogConversion takes a catFile string and returns a string.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $catFile = _orb().create_any();
          $catFile.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("catFile", $catFile, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
      
          java.lang.String  catFile = $catFile.extract_string();
          java.lang.String  _result = attemptCatalogConversion(catFile);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // StringSeq checkTableMetadata (in string dsPath, in string mustexist, in string cminobs, in string cmincols, in VariableArray2dOfString mustcontain, in VariableArray2dOfString sortedby)
        case 105:
        {
          // checkTableMetadata has four strings, dsPath, mustexist, cminobs and cmincols, followed
          // by two String[][] values, mustcontain and sortedby, and returns a StringSeq. The two
          // arrays share a TypeCode, so their order is not checked by type.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $dsPath = _orb().create_any();
          $dsPath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("dsPath", $dsPath, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $mustexist = _orb().create_any();
          $mustexist.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("mustexist", $mustexist, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $cminobs = _orb().create_any();
          $cminobs.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("cminobs", $cminobs, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $cmincols = _orb().create_any();
          $cmincols.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("cmincols", $cmincols, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $mustcontain = _orb().create_any();
          $mustcontain.type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
          _params.add_value("mustcontain", $mustcontain, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $sortedby = _orb().create_any();
          $sortedby.type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
          _params.add_value("sortedby", $sortedby, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  dsPath = $dsPath.extract_string();
          java.lang.String  mustexist = $mustexist.extract_string();
          java.lang.String  cminobs = $cminobs.extract_string();
          java.lang.String  cmincols = $cmincols.extract_string();
          java.lang.String[][]  mustcontain =
            com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract($mustcontain);
          java.lang.String[][]  sortedby =
            com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract($sortedby);
          java.lang.String[]  _result = checkTableMetadata(dsPath, mustexist, cminobs, cmincols, mustcontain, sortedby);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(_resultAny, _result);
          _request.set_result(_resultAny);
          return;
        }

        // string listToDataset (in octet[] inList, in string dsName, in string replace)
        case 106:
        {
          // listToDataset reads the byte[] inList, then dsName and replace, and returns a string.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $inList = _orb().create_any();
          $inList.type(com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.type());
          _params.add_value("inList", $inList, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $dsName = _orb().create_any();
          $dsName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("dsName", $dsName, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $replace = _orb().create_any();
          $replace.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("replace", $replace, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          byte[]  inList =
            com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.extract($inList);
          java.lang.String  dsName = $dsName.extract_string();
          java.lang.String  replace = $replace.extract_string();
          java.lang.String  _result = listToDataset(inList, dsName, replace);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // string sortData (in string dsName, in VariableArray2dOfString sortVars, in string replaceDS, in string outDS, in string omitMissing)
        case 107:
        {
          // sortData takes dsName, a String[][] sortVars, then replaceDS, outDS and omitMissing as
          // strings, and returns a string.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $dsName = _orb().create_any();
          $dsName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("dsName", $dsName, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $sortVars = _orb().create_any();
          $sortVars.type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
          _params.add_value("sortVars", $sortVars, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $replaceDS = _orb().create_any();
          $replaceDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("replaceDS", $replaceDS, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $outDS = _orb().create_any();
          $outDS.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("outDS", $outDS, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $omitMissing = _orb().create_any();
          $omitMissing.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("omitMissing", $omitMissing, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  dsName = $dsName.extract_string();
          java.lang.String[][]  sortVars =
            com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract($sortVars);
          java.lang.String  replaceDS = $replaceDS.extract_string();
          java.lang.String  outDS = $outDS.extract_string();
          java.lang.String  omitMissing = $omitMissing.extract_string();
          java.lang.String  _result = sortData(dsName, sortVars, replaceDS, outDS, omitMissing);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // string getTableUniqueness (in string dsName, in VariableArray2dOfString sortVars)
        case 108:
        {
          // getTableUniqueness takes dsName and a String[][] sortVars and returns a string.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $dsName = _orb().create_any();
          $dsName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("dsName", $dsName, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $sortVars = _orb().create_any();
          $sortVars.type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
          _params.add_value("sortVars", $sortVars, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  dsName = $dsName.extract_string();
          java.lang.String[][]  sortVars =
            com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract($sortVars);
          java.lang.String  _result = getTableUniqueness(dsName, sortVars);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // double getNUniqueValues (in string dsPath, in StringSeq cols)
        case 109:
        {
          // getNUniqueValues takes dsPath and a StringSeq, cols, and returns a double.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $dsPath = _orb().create_any();
          $dsPath.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("dsPath", $dsPath, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $cols = _orb().create_any();
          $cols.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
          _params.add_value("cols", $cols, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  dsPath = $dsPath.extract_string();
          java.lang.String[]  cols =
            com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract($cols);
          double  _result = getNUniqueValues(dsPath, cols);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_double(_result);
          _request.set_result(_resultAny);
          return;
        }

        // string copySASFile (in string oldFile, in string newFile, in string type)
        case 110:
        {
          // copySASFile takes oldFile, newFile and type; renameSASFile in case 111 has the same
          // shape, with newName in the middle.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $oldFile = _orb().create_any();
          $oldFile.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("oldFile", $oldFile, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $newFile = _orb().create_any();
          $newFile.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("newFile", $newFile, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $type = _orb().create_any();
          $type.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("type", $type, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  oldFile = $oldFile.extract_string();
          java.lang.String  newFile = $newFile.extract_string();
          java.lang.String  type = $type.extract_string();
          java.lang.String  _result = copySASFile(oldFile, newFile, type);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // string renameSASFile (in string oldFile, in string newName, in string type)
        case 111:
        {
          // renameSASFile takes oldFile, newName and type, all strings, and returns a string.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $oldFile = _orb().create_any();
          $oldFile.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("oldFile", $oldFile, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $newName = _orb().create_any();
          $newName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("newName", $newName, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $type = _orb().create_any();
          $type.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("type", $type, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  oldFile = $oldFile.extract_string();
          java.lang.String  newName = $newName.extract_string();
          java.lang.String  type = $type.extract_string();
          java.lang.String  _result = renameSASFile(oldFile, newName, type);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // string deleteSASFile (in string fileName, in string fileType)
        case 112:
        {
          // deleteSASFile takes fileName and fileType strings and returns a string.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $fileName = _orb().create_any();
          $fileName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("fileName", $fileName, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $fileType = _orb().create_any();
          $fileType.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("fileType", $fileType, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  fileName = $fileName.extract_string();
          java.lang.String  fileType = $fileType.extract_string();
          java.lang.String  _result = deleteSASFile(fileName, fileType);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // void deleteSASFiles (in VariableArray2dOfString files)
        case 113:
        {
          // deleteSASFiles takes a whole String[][], files, and returns nothing, unlike the
          // single-file case 112.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $files = _orb().create_any();
          $files.type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
          _params.add_value("files", $files, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String[][]  files =
            com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract($files);
          deleteSASFiles(files);
          return;
        }

        // void deleteWorkDatasets (in string dsPrefix)
        case 114:
        {
          // deleteWorkDatasets takes one dsPrefix string and is void.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $dsPrefix = _orb().create_any();
          $dsPrefix.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("dsPrefix", $dsPrefix, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  dsPrefix = $dsPrefix.extract_string();
          deleteWorkDatasets(dsPrefix);
          return;
        }

        // void deAllocateFiles ()
        case 115:
        {
          // deAllocateFiles takes no inputs and returns no result.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          _request.arguments(_params);
    
          deAllocateFiles();
          return;
        }

        // string getSessionEncoding ()
        case 116:
        {
          // getSessionEncoding takes no inputs and returns a string.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          _request.arguments(_params);
    
          java.lang.String  _result = getSessionEncoding();
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // string transcodeFile (in string inFile, in string inEncoding, in string outFile, in string outEncoding)
        case 117:
        {
          // transcodeFile reads inFile, inEncoding, outFile and outEncoding as strings and returns
          // a string; the encoding names are passed on as text and are not checked here.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          org.omg.CORBA.Any     $inFile = _orb().create_any();
          $inFile.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("inFile", $inFile, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $inEncoding = _orb().create_any();
          $inEncoding.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("inEncoding", $inEncoding, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $outFile = _orb().create_any();
          $outFile.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("outFile", $outFile, org.omg.CORBA.ARG_IN.value);
          org.omg.CORBA.Any     $outEncoding = _orb().create_any();
          $outEncoding.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
          _params.add_value("outEncoding", $outEncoding, org.omg.CORBA.ARG_IN.value);
          _request.arguments(_params);
    
          java.lang.String  inFile = $inFile.extract_string();
          java.lang.String  inEncoding = $inEncoding.extract_string();
          java.lang.String  outFile = $outFile.extract_string();
          java.lang.String  outEncoding = $outEncoding.extract_string();
          java.lang.String  _result = transcodeFile(inFile, inEncoding, outFile, outEncoding);
          org.omg.CORBA.Any  _resultAny = _orb().create_any();
          _resultAny.insert_string(_result);
          _request.set_result(_resultAny);
          return;
        }

        // void SAS_term ()
        case 118:
        {
          // SAS_term takes no inputs and returns no result; its name, with underscore and upper
          // case, must match the table key exactly.
          org.omg.CORBA.NVList  _params = _orb().create_list(0);
          _request.arguments(_params);
    
          SAS_term();
          return;
        }

        // Reached only if a table number had no case. The table holds 0 to 118 and each of those
        // numbers has a case, so with the table as it stands this branch is not taken; it would
        // return with no result set.
        default:
          break;
      }
    
    }
  //••• Data •••////////////////////////////////////////////////////////////////////////

    // Type strings for this class and its superclasses
    private static String[]  __ids = {IibxUtilsHelper.id()};

    /**
     * Maps each operation name a client may send to its case number in invoke. It is filled once
     * in the static block below, before any request can arrive, and only read afterwards;
     * Hashtable's synchronized get lets concurrent requests share it.
     */
    private static java.util.Hashtable  _methodTable = new java.util.Hashtable();
    /**
     * Runs when the class is initialised, so every entry is in place before invoke can be called.
     */
    static
    {
      // Keys are the exact IDL operation strings, and the numbers 0 to 118 follow the same order
      // as the cases, one entry per case.
      _methodTable.put("createOdsStyle", new java.lang.Integer(0));
      _methodTable.put("replaceHexChars", new java.lang.Integer(1));
      _methodTable.put("getMacroValue", new java.lang.Integer(2));
      _methodTable.put("isDBCS", new java.lang.Integer(3));
      _methodTable.put("setFmterrOption", new java.lang.Integer(4));
      _methodTable.put("getSeparator", new java.lang.Integer(5));
      _methodTable.put("changeSeparators", new java.lang.Integer(6));
      _methodTable.put("resolveSASpath", new java.lang.Integer(7));
      _methodTable.put("submitRemote", new java.lang.Integer(8));
      _methodTable.put("getWorkFilePath", new java.lang.Integer(9));
      _methodTable.put("deleteFile", new java.lang.Integer(10));
      _methodTable.put("directLog", new java.lang.Integer(11));
      _methodTable.put("directOutput", new java.lang.Integer(12));
      _methodTable.put("searchTextFile", new java.lang.Integer(13));
      _methodTable.put("setFileType", new java.lang.Integer(14));
      _methodTable.put("getNextWorkDS", new java.lang.Integer(15));
      _methodTable.put("getNextSASPath", new java.lang.Integer(16));
      _methodTable.put("getNextWorkCatalog", new java.lang.Integer(17));
      _methodTable.put("getNextSASCatalogPath", new java.lang.Integer(18));
      _methodTable.put("checkSASName", new java.lang.Integer(19));
      _methodTable.put("checkExists", new java.lang.Integer(20));
      _methodTable.put("roundNum", new java.lang.Integer(21));
      _methodTable.put("createListFromArray", new java.lang.Integer(22));
      _methodTable.put("createArrayFromList", new java.lang.Integer(23));
      _methodTable.put("getOSPath", new java.lang.Integer(24));
      _methodTable.put("getSASFilePath", new java.lang.Integer(25));
      _methodTable.put("getPath", new java.lang.Integer(26));
      _methodTable.put("getFileExtension", new java.lang.Integer(27));
      _methodTable.put("getFileRoot", new java.lang.Integer(28));
      _methodTable.put("getFileType", new java.lang.Integer(29));
      _methodTable.put("isLibAllocated", new java.lang.Integer(30));
      _methodTable.put("allocateLibref", new java.lang.Integer(31));
      _methodTable.put("allocateLib", new java.lang.Integer(32));
      _methodTable.put("deallocateLibrary", new java.lang.Integer(33));
      _methodTable.put("allocateLibrary", new java.lang.Integer(34));
      _methodTable.put("getNewFilePath", new java.lang.Integer(35));
      _methodTable.put("allocateDataset", new java.lang.Integer(36));
      _methodTable.put("allocateXport", new java.lang.Integer(37));
      _methodTable.put("allocateDS", new java.lang.Integer(38));
      _methodTable.put("checkCatalogExists", new java.lang.Integer(39));
      _methodTable.put("setFmtsearch", new java.lang.Integer(40));
      _methodTable.put("getFmtsearch", new java.lang.Integer(41));
      _methodTable.put("getWorkCopy", new java.lang.Integer(42));
      _methodTable.put("getDSLabel", new java.lang.Integer(43));
      _methodTable.put("setDSLabel", new java.lang.Integer(44));
      _methodTable.put("getNColumns", new java.lang.Integer(45));
      _methodTable.put("getNRows", new java.lang.Integer(46));
      _methodTable.put("getTableMetadata", new java.lang.Integer(47));
      // Number 48 must stay equal to the setColumnAttributes case label, or that request would be
      // decoded with another operation's argument list.
      _methodTable.put("setColumnAttributes", new java.lang.Integer(48));
      _methodTable.put("zapColumnUnderbars", new java.lang.Integer(49));
      _methodTable.put("getTableAttrValues", new java.lang.Integer(50));
      _methodTable.put("getTableAttrComparison", new java.lang.Integer(51));
      _methodTable.put("tablesAreSame", new java.lang.Integer(52));
      _methodTable.put("getTableColumnComparison", new java.lang.Integer(53));
      _methodTable.put("tableColumnsAreSame", new java.lang.Integer(54));
      _methodTable.put("getColumnMetadataList", new java.lang.Integer(55));
      _methodTable.put("getColumnValues", new java.lang.Integer(56));
      _methodTable.put("getXDSColumnValues", new java.lang.Integer(57));
      _methodTable.put("getDSsortVars", new java.lang.Integer(58));
      _methodTable.put("getCommonColumnsList", new java.lang.Integer(59));
      _methodTable.put("getCommonColumnsArray", new java.lang.Integer(60));
      _methodTable.put("getDSdataArray", new java.lang.Integer(61));
      _methodTable.put("getFormatDefinedList", new java.lang.Integer(62));
      _methodTable.put("getFormatDefinedArray", new java.lang.Integer(63));
      _methodTable.put("getColumnMetadata", new java.lang.Integer(64));
      _methodTable.put("getCNTLOUTfile", new java.lang.Integer(65));
      _methodTable.put("getCatalogFormats", new java.lang.Integer(66));
      _methodTable.put("getFormatValues", new java.lang.Integer(67));
      _methodTable.put("getDSIndexes", new java.lang.Integer(68));
      _methodTable.put("createCatalog", new java.lang.Integer(69));
      _methodTable.put("getCatalogContentsList", new java.lang.Integer(70));
      _methodTable.put("getCatalogMembers", new java.lang.Integer(71));
      _methodTable.put("getCatalogMemberLabel", new java.lang.Integer(72));
      _methodTable.put("getCatalogTypeMembers", new java.lang.Integer(73));
      _methodTable.put("getCatalogMemberText", new java.lang.Integer(74));
      _methodTable.put("deleteCatalogMember", new java.lang.Integer(75));
      _methodTable.put("renameCatalogMember", new java.lang.Integer(76));
      _methodTable.put("copyCatalogMember", new java.lang.Integer(77));
      _methodTable.put("compileCatalogMember", new java.lang.Integer(78));
      _methodTable.put("setCatalogMemberText", new java.lang.Integer(79));
      _methodTable.put("getCatalogFormatValues", new java.lang.Integer(80));
      _methodTable.put("setCatalogFormatValues", new java.lang.Integer(81));
      _methodTable.put("getCatalogContents", new java.lang.Integer(82));
      _methodTable.put("getNCatalogEntries", new java.lang.Integer(83));
      _methodTable.put("getCatalogEntryTypes", new java.lang.Integer(84));
      _methodTable.put("setAutocall", new java.lang.Integer(85));
      _methodTable.put("getLibraryContents", new java.lang.Integer(86));
      _methodTable.put("concatenateDatasets", new java.lang.Integer(87));
      _methodTable.put("appendTables", new java.lang.Integer(88));
      _methodTable.put("getNextFileRef", new java.lang.Integer(89));
      _methodTable.put("allocateFile", new java.lang.Integer(90));
      // 91 routes setRemotePCconnection to its three-string case; 92 and 93 after it carry the
      // argument-free sign-on and sign-off calls.
      _methodTable.put("setRemotePCconnection", new java.lang.Integer(91));
      _methodTable.put("signonRemote", new java.lang.Integer(92));
      _methodTable.put("signoffRemote", new java.lang.Integer(93));
      _methodTable.put("getRemoteWorkFileref", new java.lang.Integer(94));
      _methodTable.put("uploadFileToRemote", new java.lang.Integer(95));
      _methodTable.put("downloadFileToLocal", new java.lang.Integer(96));
      _methodTable.put("downloadRemoteDataset", new java.lang.Integer(97));
      _methodTable.put("uploadLocalDataset", new java.lang.Integer(98));
      _methodTable.put("uploadDataset", new java.lang.Integer(99));
      _methodTable.put("printToPDF", new java.lang.Integer(100));
      _methodTable.put("writeTextFileToPDF", new java.lang.Integer(101));
      _methodTable.put("createDSfromFile", new java.lang.Integer(102));
      _methodTable.put("runXXport", new java.lang.Integer(103));
      _methodTable.put("attemptCatalogConversion", new java.lang.Integer(104));
      _methodTable.put("checkTableMetadata", new java.lang.Integer(105));
      _methodTable.put("listToDataset", new java.lang.Integer(106));
      _methodTable.put("sortData", new java.lang.Integer(107));
      _methodTable.put("getTableUniqueness", new java.lang.Integer(108));
      _methodTable.put("getNUniqueValues", new java.lang.Integer(109));
      _methodTable.put("copySASFile", new java.lang.Integer(110));
      _methodTable.put("renameSASFile", new java.lang.Integer(111));
      _methodTable.put("deleteSASFile", new java.lang.Integer(112));
      _methodTable.put("deleteSASFiles", new java.lang.Integer(113));
      _methodTable.put("deleteWorkDatasets", new java.lang.Integer(114));
      _methodTable.put("deAllocateFiles", new java.lang.Integer(115));
      _methodTable.put("getSessionEncoding", new java.lang.Integer(116));
      _methodTable.put("transcodeFile", new java.lang.Integer(117));
      // Last entry; a new operation would take 119 here together with a case 119 in invoke.
      _methodTable.put("SAS_term", new java.lang.Integer(118));
    }
}
