/*
 * Receives dynamic CORBA requests for the IibxUtils interface and routes each one to an abstract
 * Java method that a subclass implements. The operation name of each request is looked up in a
 * static table that maps names to numbers, and that number picks a case in invoke's switch. Each
 * case builds an NVList of typed, in-mode Anys in parameter order. It hands the list to the
 * ServerRequest so the ORB can unmarshal the caller's values into it, then extracts them, calls
 * the matching method and wraps any return value as the reply. The table and the switch share the
 * numbers 0 through 118, so the two must change together.
 */
package com.ralnoro.ibiomatics.selector.sassession;

import com.ralnoro.iom.SASIOMDefs.StringSeqHelper;
import com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.DynamicImplementation;
import org.omg.CORBA.ServerRequest;

/**
 * Servant base for the dynamic skeleton interface. Because it extends DynamicImplementation, the
 * ORB delivers every call to invoke instead of to a typed skeleton. Because it implements
 * IibxUtils, every operation called from the switch is an abstract method that a concrete subclass
 * must supply. The class holds no instance state. Its two static fields are private and are only
 * written during class initialization.
 */
public abstract class _IibxUtilsImplBase extends DynamicImplementation implements IibxUtils {
   /**
    * Repository ids returned by _ids. It holds one entry, taken from IibxUtilsHelper.id(), so the
    * servant reports support for that single interface and no other.
    */
   private static String[] __ids = { IibxUtilsHelper.id() };

   /**
    * Called by the ORB once for each incoming request. It maps the operation name to a case
    * number. The selected case declares the parameter list, lets the request fill it, reads the
    * values out, calls the abstract method and, for operations that return a value, attaches the
    * result. For example, a request for getNRows maps to 46; case 46 declares one string, dsPath,
    * calls getNRows with it and sends the returned double back. An exception thrown by an
    * implementation method leaves invoke before set_result runs.
    */
   public void invoke(ServerRequest _request)
   {
      // The name is looked up exactly as received. Hashtable keys are compared with String.equals,
      // so the match is case-sensitive and a name such as getnrows finds nothing. The cast is
      // needed because the table is a raw Hashtable whose values are Integer objects.
      Integer _method = (Integer)_methodTable.get(_request.operation());
      // An operation name that is not in the table is rejected with BAD_OPERATION, carrying that
      // name as its message, before any argument is read from the request.
      if (_method == null)
         throw new BAD_OPERATION(_request.operation());
      // Each case label must equal the number stored for its name in the static table. A table
      // entry whose number has no case here would reach no branch, so invoke would return without
      // reading arguments or setting a result.
      switch (_method.intValue()) {
      // Handles createOdsStyle. Its two in-mode parameters arrive as a string followed by a
      // two-dimensional string array. The method returns nothing, so this case never calls
      // set_result.
      case 0:   // IDL operation: createOdsStyle
         {
            // The list starts with capacity 0 and grows as add_value appends. The order of the
            // appends must match the operation's parameter order, because the ORB fills the list
            // by position from the request body, not by name.
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            // Each parameter gets its own empty Any from the same ORB that owns the request.
            org.omg.CORBA.Any styleAny = _orb().create_any();
            // Setting a TypeCode before the list is handed over tells the ORB which type to
            // unmarshal into this Any. Here it is a primitive string.
            styleAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            // ARG_IN marks the value as input only, so nothing left in this Any goes back to the
            // caller.
            _params.add_value("style", styleAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any fontsAny = _orb().create_any();
            // The TypeCode for the nested string array comes from VariableArray2dOfStringHelper,
            // so the same helper's extract must be used to read the value.
            fontsAny.type(VariableArray2dOfStringHelper.type());
            _params.add_value("fonts", fontsAny, org.omg.CORBA.ARG_IN.value);
            // Only after this call do the Anys hold the caller's data. All unmarshalling happens
            // here, so the order of the extract calls that follow has no effect on which value
            // lands where.
            _request.arguments(_params);
            // extract_string must agree with the string TypeCode set above. Calling a different
            // extract method on this Any would throw BAD_OPERATION.
            String style = styleAny.extract_string();
            String[][] fonts = VariableArray2dOfStringHelper.extract(fontsAny);
            // Calls the subclass's implementation. With a void return, the reply carries no result
            // value.
            createOdsStyle(style, fonts);
         }
         break;

      // Handles replaceHexChars, the simplest case that returns a value: one in-mode string,
      // inString, goes in and one string comes back.
      case 1:   // IDL operation: replaceHexChars
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any inStringAny = _orb().create_any();
            inStringAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("inString", inStringAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String inString = inStringAny.extract_string();
            // The returned string is passed straight into the result Any without any conversion in
            // this class.
            String _result = replaceHexChars(inString);
            // The return value gets an Any of its own.
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            // insert_string sets both the string TypeCode and the value in one call, so no
            // separate type call is needed as it was for the arguments.
            _resultAny.insert_string(_result);
            // set_result is called only after arguments, and it hands this Any to the ORB as the
            // operation's return value.
            _request.set_result(_resultAny);
         }
         break;

      // Handles getMacroValue, which takes two in-mode strings, macName then macType, and returns
      // a string. Swapping the two add_value calls would put the caller's first value into
      // macTypeAny, so each Java argument would receive the other's text.
      case 2:   // IDL operation: getMacroValue
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any macNameAny = _orb().create_any();
            macNameAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("macName", macNameAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any macTypeAny = _orb().create_any();
            macTypeAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("macType", macTypeAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String macName = macNameAny.extract_string();
            String macType = macTypeAny.extract_string();
            String _result = getMacroValue(macName, macType);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles isDBCS, which has no parameters, so the list stays empty. It is still passed to
      // arguments, which the ServerRequest expects once before a result is set. The method's
      // string return is then wrapped as the reply.
      case 3:   // IDL operation: isDBCS
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            _request.arguments(_params);
            String _result = isDBCS();
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles setFmterrOption, which receives a single in-mode string, option, and returns
      // nothing. After the call, control goes straight to break without creating a result Any.
      case 4:   // IDL operation: setFmterrOption
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any optionAny = _orb().create_any();
            optionAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("option", optionAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String option = optionAny.extract_string();
            setFmterrOption(option);
         }
         break;

      // Handles getSeparator, which takes no input and returns a string. Like isDBCS in case 3, it
      // still supplies an empty list to arguments before attaching the result.
      case 5:   // IDL operation: getSeparator
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            _request.arguments(_params);
            String _result = getSeparator();
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles changeSeparators, which reads one in-mode string registered under the name
      // SAS_String and returns the method's string as the result. The list name and the Java local
      // are spelled the same, but only position matters for unmarshalling.
      case 6:   // IDL operation: changeSeparators
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any SAS_StringAny = _orb().create_any();
            SAS_StringAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("SAS_String", SAS_StringAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String SAS_String = SAS_StringAny.extract_string();
            String _result = changeSeparators(SAS_String);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles resolveSASpath, number 7 in the table. Its one string parameter is path, and its
      // string return is sent back unchanged.
      case 7:   // IDL operation: resolveSASpath
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any pathAny = _orb().create_any();
            pathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("path", pathAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String path = pathAny.extract_string();
            String _result = resolveSASpath(path);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles submitRemote, which receives the string SAS_code and returns nothing, so the reply
      // carries no value.
      case 8:   // IDL operation: submitRemote
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any SAS_codeAny = _orb().create_any();
            SAS_codeAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("SAS_code", SAS_codeAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String SAS_code = SAS_codeAny.extract_string();
            submitRemote(SAS_code);
         }
         break;

      // Handles getWorkFilePath, which reads the string fileName and replies with the string the
      // implementation returns.
      case 9:   // IDL operation: getWorkFilePath
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any fileNameAny = _orb().create_any();
            fileNameAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("fileName", fileNameAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String fileName = fileNameAny.extract_string();
            String _result = getWorkFilePath(fileName);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles deleteFile, which reads one string, filePath, and returns nothing. The caller gets
      // no value back.
      case 10:   // IDL operation: deleteFile
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any filePathAny = _orb().create_any();
            filePathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("filePath", filePathAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String filePath = filePathAny.extract_string();
            deleteFile(filePath);
         }
         break;

      // Handles directLog, which takes filePath then append, both strings rather than a boolean,
      // and returns a string. The append text is passed through unchanged, so how it is read is
      // left to the implementation.
      case 11:   // IDL operation: directLog
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any filePathAny = _orb().create_any();
            filePathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("filePath", filePathAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any appendAny = _orb().create_any();
            appendAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("append", appendAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String filePath = filePathAny.extract_string();
            String append = appendAny.extract_string();
            String _result = directLog(filePath, append);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles directOutput, which has the same two-string signature and string return as
      // directLog in case 11. Only the abstract method called differs.
      case 12:   // IDL operation: directOutput
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any filePathAny = _orb().create_any();
            filePathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("filePath", filePathAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any appendAny = _orb().create_any();
            appendAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("append", appendAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String filePath = filePathAny.extract_string();
            String append = appendAny.extract_string();
            String _result = directOutput(filePath, append);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles searchTextFile, which has five in-mode parameters in this order: the string
      // fileName, a string sequence text, then three strings sameRecord, caseSensitive and
      // dumpContents. The result is a double, so the caller must decode it as an IDL double, not
      // as text.
      case 13:   // IDL operation: searchTextFile
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any fileNameAny = _orb().create_any();
            fileNameAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("fileName", fileNameAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any textAny = _orb().create_any();
            // A sequence parameter takes its TypeCode from StringSeqHelper instead of
            // get_primitive_tc, because sequences are not primitive kinds.
            textAny.type(StringSeqHelper.type());
            _params.add_value("text", textAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any sameRecordAny = _orb().create_any();
            sameRecordAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("sameRecord", sameRecordAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any caseSensitiveAny = _orb().create_any();
            caseSensitiveAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("caseSensitive", caseSensitiveAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any dumpContentsAny = _orb().create_any();
            dumpContentsAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("dumpContents", dumpContentsAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String fileName = fileNameAny.extract_string();
            // StringSeqHelper.extract reads the sequence out as a String array. It must pair with
            // the StringSeqHelper type set on this Any.
            String[] text = StringSeqHelper.extract(textAny);
            String sameRecord = sameRecordAny.extract_string();
            String caseSensitive = caseSensitiveAny.extract_string();
            String dumpContents = dumpContentsAny.extract_string();
            double _result = searchTextFile(fileName, text, sameRecord, caseSensitive, dumpContents);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            // insert_double gives the result Any a double TypeCode. Using insert_string here would
            // change the reply type the caller decodes.
            _resultAny.insert_double(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles setFileType, which reads a string fileType and a two-dimensional string array
      // fileTypeInfo and returns nothing. Its argument shape is the same as createOdsStyle in case
      // 0.
      case 14:   // IDL operation: setFileType
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any fileTypeAny = _orb().create_any();
            fileTypeAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("fileType", fileTypeAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any fileTypeInfoAny = _orb().create_any();
            fileTypeInfoAny.type(VariableArray2dOfStringHelper.type());
            _params.add_value("fileTypeInfo", fileTypeInfoAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String fileType = fileTypeAny.extract_string();
            String[][] fileTypeInfo = VariableArray2dOfStringHelper.extract(fileTypeInfoAny);
            setFileType(fileType, fileTypeInfo);
         }
         break;

      // Handles getNextWorkDS, which takes the string dsPrefix and returns a string. The next
      // three cases share this shape of one string in and one string out.
      case 15:   // IDL operation: getNextWorkDS
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any dsPrefixAny = _orb().create_any();
            dsPrefixAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("dsPrefix", dsPrefixAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String dsPrefix = dsPrefixAny.extract_string();
            String _result = getNextWorkDS(dsPrefix);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles getNextSASPath, which also takes a parameter named dsPrefix. Parameter names are
      // local to each request block, so reusing a name across cases has no effect on dispatch.
      case 16:   // IDL operation: getNextSASPath
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any dsPrefixAny = _orb().create_any();
            dsPrefixAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("dsPrefix", dsPrefixAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String dsPrefix = dsPrefixAny.extract_string();
            String _result = getNextSASPath(dsPrefix);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles getNextWorkCatalog, which takes catPrefix instead of dsPrefix but otherwise
      // marshals exactly like case 15.
      case 17:   // IDL operation: getNextWorkCatalog
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any catPrefixAny = _orb().create_any();
            catPrefixAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("catPrefix", catPrefixAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String catPrefix = catPrefixAny.extract_string();
            String _result = getNextWorkCatalog(catPrefix);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles getNextSASCatalogPath, which pairs with case 17 the way case 16 pairs with case
      // 15: the same catPrefix string argument and a string result.
      case 18:   // IDL operation: getNextSASCatalogPath
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any catPrefixAny = _orb().create_any();
            catPrefixAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("catPrefix", catPrefixAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String catPrefix = catPrefixAny.extract_string();
            String _result = getNextSASCatalogPath(catPrefix);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles checkSASName, which reads objName and returns a string. Whatever the method
      // reports travels as text, because the result TypeCode is string.
      case 19:   // IDL operation: checkSASName
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any objNameAny = _orb().create_any();
            objNameAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("objName", objNameAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String objName = objNameAny.extract_string();
            String _result = checkSASName(objName);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles checkExists, which reads objName then objType, both strings, and returns a string.
      // It extends the shape of case 19 with a second argument appended after the first.
      case 20:   // IDL operation: checkExists
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any objNameAny = _orb().create_any();
            objNameAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("objName", objNameAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any objTypeAny = _orb().create_any();
            objTypeAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("objType", objTypeAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String objName = objNameAny.extract_string();
            String objType = objTypeAny.extract_string();
            String _result = checkExists(objName, objType);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles roundNum, the only operation whose inputs include doubles. The parameters come in
      // the order nValue, type, nFigs, with nValue and nFigs as doubles around the string type.
      // Tracing a call with 3.14159, a type string and 2.0: the three Anys are typed double,
      // string and double, filled in that order, and read back with extract_double, extract_string
      // and extract_double. The double result is returned with insert_double.
      case 21:   // IDL operation: roundNum
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any nValueAny = _orb().create_any();
            nValueAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_double));
            _params.add_value("nValue", nValueAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any typeAny = _orb().create_any();
            typeAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("type", typeAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any nFigsAny = _orb().create_any();
            nFigsAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_double));
            _params.add_value("nFigs", nFigsAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            // extract_double pairs with the tk_double TypeCode set above. Calling extract_string
            // on this Any would throw BAD_OPERATION.
            double nValue = nValueAny.extract_double();
            String type = typeAny.extract_string();
            double nFigs = nFigsAny.extract_double();
            double _result = roundNum(nValue, type, nFigs);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_double(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles createListFromArray, which takes one two-dimensional string array, inArray, and
      // returns a byte array. The bytes go back as an octet sequence through OctetSeqHelper.
      case 22:   // IDL operation: createListFromArray
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any inArrayAny = _orb().create_any();
            inArrayAny.type(VariableArray2dOfStringHelper.type());
            _params.add_value("inArray", inArrayAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String[][] inArray = VariableArray2dOfStringHelper.extract(inArrayAny);
            // The byte array from the implementation is handed directly to the octet-sequence
            // insert below. Its length becomes the length of the sequence the caller receives.
            byte[] _result = createListFromArray(inArray);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            // OctetSeqHelper.insert sets both the octet-sequence TypeCode and the bytes in one
            // call.
            com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.insert(_resultAny, _result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles createArrayFromList, whose shape is the reverse of case 22. The in-mode inList is
      // an octet sequence read into a byte array, and the two-dimensional string array result is
      // inserted with VariableArray2dOfStringHelper.
      case 23:   // IDL operation: createArrayFromList
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any inListAny = _orb().create_any();
            inListAny.type(com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.type());
            _params.add_value("inList", inListAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            // OctetSeqHelper.extract must pair with the octet-sequence TypeCode set on inListAny.
            // It yields the bytes as a Java byte array for the implementation.
            byte[] inList = com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.extract(inListAny);
            String[][] _result = createArrayFromList(inList);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            // The two-dimensional helper's insert sets both the nested-sequence TypeCode and the
            // contents of the result Any.
            VariableArray2dOfStringHelper.insert(_resultAny, _result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles getOSPath, which reads the string SASref and returns a string. The list entry and
      // the Java local both use the name SASref as it stands.
      case 24:   // IDL operation: getOSPath
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any SASrefAny = _orb().create_any();
            SASrefAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("SASref", SASrefAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String SASref = SASrefAny.extract_string();
            String _result = getOSPath(SASref);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles getSASFilePath, which reads SASname then fileExt, two strings in that order, and
      // returns a string.
      case 25:   // IDL operation: getSASFilePath
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any SASnameAny = _orb().create_any();
            SASnameAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("SASname", SASnameAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any fileExtAny = _orb().create_any();
            fileExtAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("fileExt", fileExtAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String SASname = SASnameAny.extract_string();
            String fileExt = fileExtAny.extract_string();
            String _result = getSASFilePath(SASname, fileExt);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles getPath, the first of four cases, 26 to 29, that each take one string named
      // filePath and return a string. The four differ only in which abstract method they call.
      case 26:   // IDL operation: getPath
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any filePathAny = _orb().create_any();
            filePathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("filePath", filePathAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String filePath = filePathAny.extract_string();
            String _result = getPath(filePath);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles getFileExtension, which follows the pattern of case 26. The name filePath is
      // declared again inside this block, which Java allows because each case body is its own
      // brace-delimited scope.
      case 27:   // IDL operation: getFileExtension
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any filePathAny = _orb().create_any();
            filePathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("filePath", filePathAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String filePath = filePathAny.extract_string();
            String _result = getFileExtension(filePath);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles getFileRoot, again one filePath string in and one string out.
      case 28:   // IDL operation: getFileRoot
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any filePathAny = _orb().create_any();
            filePathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("filePath", filePathAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String filePath = filePathAny.extract_string();
            String _result = getFileRoot(filePath);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles getFileType, the last of the filePath run. It is distinct from setFileType in case
      // 14, which takes a string and a two-dimensional array and returns nothing.
      case 29:   // IDL operation: getFileType
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any filePathAny = _orb().create_any();
            filePathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("filePath", filePathAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String filePath = filePathAny.extract_string();
            String _result = getFileType(filePath);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles isLibAllocated, which reads one string, libRef, and replies with a string, so the
      // caller decodes the answer as text.
      case 30:   // IDL operation: isLibAllocated
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any libRefAny = _orb().create_any();
            libRefAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("libRef", libRefAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String libRef = libRefAny.extract_string();
            String _result = isLibAllocated(libRef);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles allocateLibref, which takes path first and libRef second. The order of the
      // add_value calls, not the names, decides which incoming value lands in which Any.
      case 31:   // IDL operation: allocateLibref
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any pathAny = _orb().create_any();
            pathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("path", pathAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any libRefAny = _orb().create_any();
            libRefAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("libRef", libRefAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String path = pathAny.extract_string();
            String libRef = libRefAny.extract_string();
            String _result = allocateLibref(path, libRef);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles allocateLib, which takes dirPath and engine, both strings, and returns a string.
      // It is separate from allocateLibref in case 31 and allocateLibrary in case 34, and each has
      // its own number in the table.
      case 32:   // IDL operation: allocateLib
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any dirPathAny = _orb().create_any();
            dirPathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("dirPath", dirPathAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any engineAny = _orb().create_any();
            engineAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("engine", engineAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String dirPath = dirPathAny.extract_string();
            String engine = engineAny.extract_string();
            String _result = allocateLib(dirPath, engine);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles deallocateLibrary, which takes one string, libRef, and returns nothing, so no
      // result is set.
      case 33:   // IDL operation: deallocateLibrary
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any libRefAny = _orb().create_any();
            libRefAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("libRef", libRefAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String libRef = libRefAny.extract_string();
            deallocateLibrary(libRef);
         }
         break;

      // Handles allocateLibrary, which takes only dirPath, one argument fewer than allocateLib in
      // case 32, and returns a string.
      case 34:   // IDL operation: allocateLibrary
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any dirPathAny = _orb().create_any();
            dirPathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("dirPath", dirPathAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String dirPath = dirPathAny.extract_string();
            String _result = allocateLibrary(dirPath);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles getNewFilePath, which reads dsPath and returns a string.
      case 35:   // IDL operation: getNewFilePath
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any dsPathAny = _orb().create_any();
            dsPathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("dsPath", dsPathAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String dsPath = dsPathAny.extract_string();
            String _result = getNewFilePath(dsPath);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles allocateDataset, which reads dsPath and returns a string. allocateDS in case 38
      // adds an engine string after dsPath.
      case 36:   // IDL operation: allocateDataset
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any dsPathAny = _orb().create_any();
            dsPathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("dsPath", dsPathAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String dsPath = dsPathAny.extract_string();
            String _result = allocateDataset(dsPath);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles allocateXport, which reads the string xptPath and returns a string.
      case 37:   // IDL operation: allocateXport
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any xptPathAny = _orb().create_any();
            xptPathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("xptPath", xptPathAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String xptPath = xptPathAny.extract_string();
            String _result = allocateXport(xptPath);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles allocateDS, which reads dsPath then engine and returns a string.
      case 38:   // IDL operation: allocateDS
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any dsPathAny = _orb().create_any();
            dsPathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("dsPath", dsPathAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any engineAny = _orb().create_any();
            engineAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("engine", engineAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String dsPath = dsPathAny.extract_string();
            String engine = engineAny.extract_string();
            String _result = allocateDS(dsPath, engine);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles checkCatalogExists, which reads one string, catalog, and returns a string.
      case 39:   // IDL operation: checkCatalogExists
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any catalogAny = _orb().create_any();
            catalogAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("catalog", catalogAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String catalog = catalogAny.extract_string();
            String _result = checkCatalogExists(catalog);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles setFmtsearch, which takes a string sequence, fmtCats, extracted as a String array
      // with one element per sequence entry, and returns a string.
      case 40:   // IDL operation: setFmtsearch
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any fmtCatsAny = _orb().create_any();
            fmtCatsAny.type(StringSeqHelper.type());
            _params.add_value("fmtCats", fmtCatsAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String[] fmtCats = StringSeqHelper.extract(fmtCatsAny);
            String _result = setFmtsearch(fmtCats);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles getFmtsearch, which takes nothing and returns a string sequence.
      // StringSeqHelper.insert writes the returned array into the result Any, so the caller gets
      // one sequence element per array entry.
      case 41:   // IDL operation: getFmtsearch
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            _request.arguments(_params);
            String[] _result = getFmtsearch();
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            StringSeqHelper.insert(_resultAny, _result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles getWorkCopy, which has six in-mode parameters: dsName, then four string sequences
      // keepVars, dropVars, renameVars and sortVars, then outPrefix. The four sequences share one
      // TypeCode, so only position tells them apart; a caller sending them in another order would
      // have keepVars read as dropVars with no type error. The method's string return is the
      // reply.
      case 42:   // IDL operation: getWorkCopy
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any dsNameAny = _orb().create_any();
            dsNameAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("dsName", dsNameAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any keepVarsAny = _orb().create_any();
            keepVarsAny.type(StringSeqHelper.type());
            _params.add_value("keepVars", keepVarsAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any dropVarsAny = _orb().create_any();
            dropVarsAny.type(StringSeqHelper.type());
            _params.add_value("dropVars", dropVarsAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any renameVarsAny = _orb().create_any();
            renameVarsAny.type(StringSeqHelper.type());
            _params.add_value("renameVars", renameVarsAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any sortVarsAny = _orb().create_any();
            sortVarsAny.type(StringSeqHelper.type());
            _params.add_value("sortVars", sortVarsAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any outPrefixAny = _orb().create_any();
            outPrefixAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("outPrefix", outPrefixAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String dsName = dsNameAny.extract_string();
            String[] keepVars = StringSeqHelper.extract(keepVarsAny);
            String[] dropVars = StringSeqHelper.extract(dropVarsAny);
            String[] renameVars = StringSeqHelper.extract(renameVarsAny);
            String[] sortVars = StringSeqHelper.extract(sortVarsAny);
            String outPrefix = outPrefixAny.extract_string();
            // The four arrays and two strings are passed in the same positions in which they were
            // declared in the list, so the list order and the method's parameter order line up.
            String _result = getWorkCopy(dsName, keepVars, dropVars, renameVars, sortVars, outPrefix);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles getDSLabel, which reads dsPath and returns a string. Its counterpart by name is
      // setDSLabel in case 44.
      case 43:   // IDL operation: getDSLabel
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any dsPathAny = _orb().create_any();
            dsPathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("dsPath", dsPathAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String dsPath = dsPathAny.extract_string();
            String _result = getDSLabel(dsPath);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles setDSLabel, which reads dsPath then label and returns nothing, so the new label is
      // not echoed back.
      case 44:   // IDL operation: setDSLabel
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any dsPathAny = _orb().create_any();
            dsPathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("dsPath", dsPathAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any labelAny = _orb().create_any();
            labelAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("label", labelAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String dsPath = dsPathAny.extract_string();
            String label = labelAny.extract_string();
            setDSLabel(dsPath, label);
         }
         break;

      // Handles getNColumns, which reads dsPath and returns its result as an IDL double through
      // insert_double. A count of 12 therefore reaches the caller as 12.0.
      case 45:   // IDL operation: getNColumns
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any dsPathAny = _orb().create_any();
            dsPathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("dsPath", dsPathAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String dsPath = dsPathAny.extract_string();
            double _result = getNColumns(dsPath);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_double(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles getNRows, which has the same shape as case 45: one dsPath string in and a double
      // out.
      case 46:   // IDL operation: getNRows
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any dsPathAny = _orb().create_any();
            dsPathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("dsPath", dsPathAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String dsPath = dsPathAny.extract_string();
            double _result = getNRows(dsPath);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_double(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles getTableMetadata, which reads dsName and returns a string sequence built by
      // StringSeqHelper.insert from the method's array.
      case 47:   // IDL operation: getTableMetadata
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any dsNameAny = _orb().create_any();
            dsNameAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("dsName", dsNameAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String dsName = dsNameAny.extract_string();
            String[] _result = getTableMetadata(dsName);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            StringSeqHelper.insert(_resultAny, _result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles setColumnAttributes, which takes dsName, the two-dimensional colInfo array and the
      // string createNew, in that order, and returns a string.
      case 48:   // IDL operation: setColumnAttributes
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any dsNameAny = _orb().create_any();
            dsNameAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("dsName", dsNameAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any colInfoAny = _orb().create_any();
            colInfoAny.type(VariableArray2dOfStringHelper.type());
            _params.add_value("colInfo", colInfoAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any createNewAny = _orb().create_any();
            createNewAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("createNew", createNewAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String dsName = dsNameAny.extract_string();
            String[][] colInfo = VariableArray2dOfStringHelper.extract(colInfoAny);
            String createNew = createNewAny.extract_string();
            String _result = setColumnAttributes(dsName, colInfo, createNew);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles zapColumnUnderbars, which reads dsPath and update, both strings. Unlike most
      // string-in operations, it returns a two-dimensional string array instead of a single
      // string.
      case 49:   // IDL operation: zapColumnUnderbars
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any dsPathAny = _orb().create_any();
            dsPathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("dsPath", dsPathAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any updateAny = _orb().create_any();
            updateAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("update", updateAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String dsPath = dsPathAny.extract_string();
            String update = updateAny.extract_string();
            String[][] _result = zapColumnUnderbars(dsPath, update);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            VariableArray2dOfStringHelper.insert(_resultAny, _result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles getTableAttrValues, which takes two string sequences, dsArray then attrs, and
      // returns a two-dimensional string array. The two sequences share a TypeCode, so only their
      // order separates them.
      case 50:   // IDL operation: getTableAttrValues
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any dsArrayAny = _orb().create_any();
            dsArrayAny.type(StringSeqHelper.type());
            _params.add_value("dsArray", dsArrayAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any attrsAny = _orb().create_any();
            attrsAny.type(StringSeqHelper.type());
            _params.add_value("attrs", attrsAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String[] dsArray = StringSeqHelper.extract(dsArrayAny);
            String[] attrs = StringSeqHelper.extract(attrsAny);
            String[][] _result = getTableAttrValues(dsArray, attrs);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            VariableArray2dOfStringHelper.insert(_resultAny, _result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles getTableAttrComparison, which takes basePath, comparePath and the attrs sequence
      // and returns a two-dimensional string array. Cases 51 to 54 all begin with these three
      // parameters in this order.
      case 51:   // IDL operation: getTableAttrComparison
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any basePathAny = _orb().create_any();
            basePathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("basePath", basePathAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any comparePathAny = _orb().create_any();
            comparePathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("comparePath", comparePathAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any attrsAny = _orb().create_any();
            attrsAny.type(StringSeqHelper.type());
            _params.add_value("attrs", attrsAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String basePath = basePathAny.extract_string();
            String comparePath = comparePathAny.extract_string();
            String[] attrs = StringSeqHelper.extract(attrsAny);
            String[][] _result = getTableAttrComparison(basePath, comparePath, attrs);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            VariableArray2dOfStringHelper.insert(_resultAny, _result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles tablesAreSame, which reads the same three parameters as case 51 but returns a
      // single string instead of an array.
      case 52:   // IDL operation: tablesAreSame
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any basePathAny = _orb().create_any();
            basePathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("basePath", basePathAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any comparePathAny = _orb().create_any();
            comparePathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("comparePath", comparePathAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any attrsAny = _orb().create_any();
            attrsAny.type(StringSeqHelper.type());
            _params.add_value("attrs", attrsAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String basePath = basePathAny.extract_string();
            String comparePath = comparePathAny.extract_string();
            String[] attrs = StringSeqHelper.extract(attrsAny);
            String _result = tablesAreSame(basePath, comparePath, attrs);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles getTableColumnComparison, which repeats the basePath, comparePath, attrs shape and
      // returns a two-dimensional string array, like case 51.
      case 53:   // IDL operation: getTableColumnComparison
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any basePathAny = _orb().create_any();
            basePathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("basePath", basePathAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any comparePathAny = _orb().create_any();
            comparePathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("comparePath", comparePathAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any attrsAny = _orb().create_any();
            attrsAny.type(StringSeqHelper.type());
            _params.add_value("attrs", attrsAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String basePath = basePathAny.extract_string();
            String comparePath = comparePathAny.extract_string();
            String[] attrs = StringSeqHelper.extract(attrsAny);
            String[][] _result = getTableColumnComparison(basePath, comparePath, attrs);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            VariableArray2dOfStringHelper.insert(_resultAny, _result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles tableColumnsAreSame, which adds a fourth string, commonOnly, after attrs and
      // returns a string. It therefore has one more Any to type, add and extract than case 52.
      case 54:   // IDL operation: tableColumnsAreSame
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any basePathAny = _orb().create_any();
            basePathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("basePath", basePathAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any comparePathAny = _orb().create_any();
            comparePathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("comparePath", comparePathAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any attrsAny = _orb().create_any();
            attrsAny.type(StringSeqHelper.type());
            _params.add_value("attrs", attrsAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any commonOnlyAny = _orb().create_any();
            commonOnlyAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("commonOnly", commonOnlyAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String basePath = basePathAny.extract_string();
            String comparePath = comparePathAny.extract_string();
            String[] attrs = StringSeqHelper.extract(attrsAny);
            String commonOnly = commonOnlyAny.extract_string();
            String _result = tableColumnsAreSame(basePath, comparePath, attrs, commonOnly);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles getColumnMetadataList, which reads dsName and returns a byte array sent as an
      // octet sequence.
      case 55:   // IDL operation: getColumnMetadataList
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any dsNameAny = _orb().create_any();
            dsNameAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("dsName", dsNameAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String dsName = dsNameAny.extract_string();
            byte[] _result = getColumnMetadataList(dsName);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.insert(_resultAny, _result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles getColumnValues, which reads dsName, colName and useFormats, all strings, and
      // returns a string sequence.
      case 56:   // IDL operation: getColumnValues
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any dsNameAny = _orb().create_any();
            dsNameAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("dsName", dsNameAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any colNameAny = _orb().create_any();
            colNameAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("colName", colNameAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any useFormatsAny = _orb().create_any();
            useFormatsAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("useFormats", useFormatsAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String dsName = dsNameAny.extract_string();
            String colName = colNameAny.extract_string();
            String useFormats = useFormatsAny.extract_string();
            String[] _result = getColumnValues(dsName, colName, useFormats);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            StringSeqHelper.insert(_resultAny, _result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles getXDSColumnValues, which replaces the single dsName of case 56 with a string
      // sequence, dsList. It keeps colName and useFormats after it and also returns a string
      // sequence.
      case 57:   // IDL operation: getXDSColumnValues
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any dsListAny = _orb().create_any();
            dsListAny.type(StringSeqHelper.type());
            _params.add_value("dsList", dsListAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any colNameAny = _orb().create_any();
            colNameAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("colName", colNameAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any useFormatsAny = _orb().create_any();
            useFormatsAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("useFormats", useFormatsAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String[] dsList = StringSeqHelper.extract(dsListAny);
            String colName = colNameAny.extract_string();
            String useFormats = useFormatsAny.extract_string();
            String[] _result = getXDSColumnValues(dsList, colName, useFormats);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            StringSeqHelper.insert(_resultAny, _result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles getDSsortVars, which reads dsName and returns a two-dimensional string array.
      case 58:   // IDL operation: getDSsortVars
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any dsNameAny = _orb().create_any();
            dsNameAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("dsName", dsNameAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String dsName = dsNameAny.extract_string();
            String[][] _result = getDSsortVars(dsName);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            VariableArray2dOfStringHelper.insert(_resultAny, _result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles getCommonColumnsList, which reads a string sequence, dsList, and returns bytes as
      // an octet sequence. Case 60 takes the same input but returns a string sequence.
      case 59:   // IDL operation: getCommonColumnsList
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any dsListAny = _orb().create_any();
            dsListAny.type(StringSeqHelper.type());
            _params.add_value("dsList", dsListAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String[] dsList = StringSeqHelper.extract(dsListAny);
            byte[] _result = getCommonColumnsList(dsList);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.insert(_resultAny, _result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles getCommonColumnsArray, which takes dsList like case 59, but whose result goes
      // through StringSeqHelper instead of OctetSeqHelper.
      case 60:   // IDL operation: getCommonColumnsArray
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any dsListAny = _orb().create_any();
            dsListAny.type(StringSeqHelper.type());
            _params.add_value("dsList", dsListAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String[] dsList = StringSeqHelper.extract(dsListAny);
            String[] _result = getCommonColumnsArray(dsList);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            StringSeqHelper.insert(_resultAny, _result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles getDSdataArray, which mixes types across five parameters: the strings inDS,
      // headerType and includeRowNum, then an octet sequence valueList, then the string
      // responseVar. Because the fourth Any is typed with OctetSeqHelper, the caller must send
      // bytes in that position. The result is a two-dimensional string array.
      case 61:   // IDL operation: getDSdataArray
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any inDSAny = _orb().create_any();
            inDSAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("inDS", inDSAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any headerTypeAny = _orb().create_any();
            headerTypeAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("headerType", headerTypeAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any includeRowNumAny = _orb().create_any();
            includeRowNumAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("includeRowNum", includeRowNumAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any valueListAny = _orb().create_any();
            valueListAny.type(com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.type());
            _params.add_value("valueList", valueListAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any responseVarAny = _orb().create_any();
            responseVarAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("responseVar", responseVarAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String inDS = inDSAny.extract_string();
            String headerType = headerTypeAny.extract_string();
            String includeRowNum = includeRowNumAny.extract_string();
            // The octet sequence sits between string parameters. Its position in the list, set by
            // the add_value order above, is what matters; this extract line could move without
            // changing the result.
            byte[] valueList = com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.extract(valueListAny);
            String responseVar = responseVarAny.extract_string();
            String[][] _result = getDSdataArray(inDS, headerType, includeRowNum, valueList, responseVar);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            VariableArray2dOfStringHelper.insert(_resultAny, _result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles getFormatDefinedList, which takes a string sequence fmtArray and a string
      // getWidths and returns an octet sequence.
      case 62:   // IDL operation: getFormatDefinedList
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any fmtArrayAny = _orb().create_any();
            fmtArrayAny.type(StringSeqHelper.type());
            _params.add_value("fmtArray", fmtArrayAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any getWidthsAny = _orb().create_any();
            getWidthsAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("getWidths", getWidthsAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String[] fmtArray = StringSeqHelper.extract(fmtArrayAny);
            String getWidths = getWidthsAny.extract_string();
            byte[] _result = getFormatDefinedList(fmtArray, getWidths);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.insert(_resultAny, _result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles getFormatDefinedArray, which takes the same fmtArray and getWidths as case 62 but
      // returns a two-dimensional string array instead of bytes.
      case 63:   // IDL operation: getFormatDefinedArray
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any fmtArrayAny = _orb().create_any();
            fmtArrayAny.type(StringSeqHelper.type());
            _params.add_value("fmtArray", fmtArrayAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any getWidthsAny = _orb().create_any();
            getWidthsAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("getWidths", getWidthsAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String[] fmtArray = StringSeqHelper.extract(fmtArrayAny);
            String getWidths = getWidthsAny.extract_string();
            String[][] _result = getFormatDefinedArray(fmtArray, getWidths);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            VariableArray2dOfStringHelper.insert(_resultAny, _result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles getColumnMetadata, which reads dsPath and returns a two-dimensional string array.
      // By contrast, case 55 reads dsName and returns bytes.
      case 64:   // IDL operation: getColumnMetadata
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any dsPathAny = _orb().create_any();
            dsPathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("dsPath", dsPathAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String dsPath = dsPathAny.extract_string();
            String[][] _result = getColumnMetadata(dsPath);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            VariableArray2dOfStringHelper.insert(_resultAny, _result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles getCNTLOUTfile, which reads catPath and returns a string. Cases 65, 66, 70, 82, 83
      // and 84 each take catPath as their only parameter.
      case 65:   // IDL operation: getCNTLOUTfile
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any catPathAny = _orb().create_any();
            catPathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("catPath", catPathAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String catPath = catPathAny.extract_string();
            String _result = getCNTLOUTfile(catPath);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles getCatalogFormats, which reads catPath and returns a two-dimensional string array.
      case 66:   // IDL operation: getCatalogFormats
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any catPathAny = _orb().create_any();
            catPathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("catPath", catPathAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String catPath = catPathAny.extract_string();
            String[][] _result = getCatalogFormats(catPath);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            VariableArray2dOfStringHelper.insert(_resultAny, _result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles getFormatValues, which reads three strings, dsName, fmtName and fmtType, and
      // returns a two-dimensional string array.
      case 67:   // IDL operation: getFormatValues
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any dsNameAny = _orb().create_any();
            dsNameAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("dsName", dsNameAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any fmtNameAny = _orb().create_any();
            fmtNameAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("fmtName", fmtNameAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any fmtTypeAny = _orb().create_any();
            fmtTypeAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("fmtType", fmtTypeAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String dsName = dsNameAny.extract_string();
            String fmtName = fmtNameAny.extract_string();
            String fmtType = fmtTypeAny.extract_string();
            String[][] _result = getFormatValues(dsName, fmtName, fmtType);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            VariableArray2dOfStringHelper.insert(_resultAny, _result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles getDSIndexes, which reads dsName and returns a two-dimensional string array.
      case 68:   // IDL operation: getDSIndexes
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any dsNameAny = _orb().create_any();
            dsNameAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("dsName", dsNameAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String dsName = dsNameAny.extract_string();
            String[][] _result = getDSIndexes(dsName);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            VariableArray2dOfStringHelper.insert(_resultAny, _result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles createCatalog, which takes no arguments and returns a string. The empty list still
      // goes to arguments before the result is set.
      case 69:   // IDL operation: createCatalog
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            _request.arguments(_params);
            String _result = createCatalog();
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles getCatalogContentsList, which reads catPath and returns bytes as an octet
      // sequence. Case 82 reads the same catPath but returns a two-dimensional string array.
      case 70:   // IDL operation: getCatalogContentsList
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any catPathAny = _orb().create_any();
            catPathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("catPath", catPathAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String catPath = catPathAny.extract_string();
            byte[] _result = getCatalogContentsList(catPath);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.insert(_resultAny, _result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles getCatalogMembers, which reads catPath and memType and returns a string sequence.
      case 71:   // IDL operation: getCatalogMembers
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any catPathAny = _orb().create_any();
            catPathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("catPath", catPathAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any memTypeAny = _orb().create_any();
            memTypeAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("memType", memTypeAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String catPath = catPathAny.extract_string();
            String memType = memTypeAny.extract_string();
            String[] _result = getCatalogMembers(catPath, memType);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            StringSeqHelper.insert(_resultAny, _result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles getCatalogMemberLabel, which reads catPath, memName and memType and returns a
      // string. Cases 74 through 81 also open with this same triple of strings.
      case 72:   // IDL operation: getCatalogMemberLabel
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any catPathAny = _orb().create_any();
            catPathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("catPath", catPathAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any memNameAny = _orb().create_any();
            memNameAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("memName", memNameAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any memTypeAny = _orb().create_any();
            memTypeAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("memType", memTypeAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String catPath = catPathAny.extract_string();
            String memName = memNameAny.extract_string();
            String memType = memTypeAny.extract_string();
            String _result = getCatalogMemberLabel(catPath, memName, memType);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles getCatalogTypeMembers, which takes catPath and a sequence memTypes, unlike the
      // single string memType of cases 71 and 72, and returns a two-dimensional string array.
      case 73:   // IDL operation: getCatalogTypeMembers
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any catPathAny = _orb().create_any();
            catPathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("catPath", catPathAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any memTypesAny = _orb().create_any();
            memTypesAny.type(StringSeqHelper.type());
            _params.add_value("memTypes", memTypesAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String catPath = catPathAny.extract_string();
            String[] memTypes = StringSeqHelper.extract(memTypesAny);
            String[][] _result = getCatalogTypeMembers(catPath, memTypes);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            VariableArray2dOfStringHelper.insert(_resultAny, _result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles getCatalogMemberText, which reads the catPath, memName, memType triple and returns
      // a string sequence.
      case 74:   // IDL operation: getCatalogMemberText
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any catPathAny = _orb().create_any();
            catPathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("catPath", catPathAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any memNameAny = _orb().create_any();
            memNameAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("memName", memNameAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any memTypeAny = _orb().create_any();
            memTypeAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("memType", memTypeAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String catPath = catPathAny.extract_string();
            String memName = memNameAny.extract_string();
            String memType = memTypeAny.extract_string();
            String[] _result = getCatalogMemberText(catPath, memName, memType);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            StringSeqHelper.insert(_resultAny, _result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles deleteCatalogMember, which reads the same triple and returns a string.
      case 75:   // IDL operation: deleteCatalogMember
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any catPathAny = _orb().create_any();
            catPathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("catPath", catPathAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any memNameAny = _orb().create_any();
            memNameAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("memName", memNameAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any memTypeAny = _orb().create_any();
            memTypeAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("memType", memTypeAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String catPath = catPathAny.extract_string();
            String memName = memNameAny.extract_string();
            String memType = memTypeAny.extract_string();
            String _result = deleteCatalogMember(catPath, memName, memType);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles renameCatalogMember, which appends newName and newLabel after the triple, five
      // strings in all, and returns a string.
      case 76:   // IDL operation: renameCatalogMember
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any catPathAny = _orb().create_any();
            catPathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("catPath", catPathAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any memNameAny = _orb().create_any();
            memNameAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("memName", memNameAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any memTypeAny = _orb().create_any();
            memTypeAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("memType", memTypeAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any newNameAny = _orb().create_any();
            newNameAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("newName", newNameAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any newLabelAny = _orb().create_any();
            newLabelAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("newLabel", newLabelAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String catPath = catPathAny.extract_string();
            String memName = memNameAny.extract_string();
            String memType = memTypeAny.extract_string();
            String newName = newNameAny.extract_string();
            String newLabel = newLabelAny.extract_string();
            String _result = renameCatalogMember(catPath, memName, memType, newName, newLabel);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles copyCatalogMember, which takes the five strings of case 76 plus replace as a
      // sixth, all in-mode, and returns a string.
      case 77:   // IDL operation: copyCatalogMember
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any catPathAny = _orb().create_any();
            catPathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("catPath", catPathAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any memNameAny = _orb().create_any();
            memNameAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("memName", memNameAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any memTypeAny = _orb().create_any();
            memTypeAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("memType", memTypeAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any newNameAny = _orb().create_any();
            newNameAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("newName", newNameAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any newLabelAny = _orb().create_any();
            newLabelAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("newLabel", newLabelAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any replaceAny = _orb().create_any();
            replaceAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("replace", replaceAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String catPath = catPathAny.extract_string();
            String memName = memNameAny.extract_string();
            String memType = memTypeAny.extract_string();
            String newName = newNameAny.extract_string();
            String newLabel = newLabelAny.extract_string();
            String replace = replaceAny.extract_string();
            String _result = copyCatalogMember(catPath, memName, memType, newName, newLabel, replace);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles compileCatalogMember, which reads the triple and returns a string sequence, like
      // case 74.
      case 78:   // IDL operation: compileCatalogMember
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any catPathAny = _orb().create_any();
            catPathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("catPath", catPathAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any memNameAny = _orb().create_any();
            memNameAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("memName", memNameAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any memTypeAny = _orb().create_any();
            memTypeAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("memType", memTypeAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String catPath = catPathAny.extract_string();
            String memName = memNameAny.extract_string();
            String memType = memTypeAny.extract_string();
            String[] _result = compileCatalogMember(catPath, memName, memType);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            StringSeqHelper.insert(_resultAny, _result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles setCatalogMemberText, which takes six strings: the triple, then label, fileName
      // and replace. Its string result is the only value sent back.
      case 79:   // IDL operation: setCatalogMemberText
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any catPathAny = _orb().create_any();
            catPathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("catPath", catPathAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any memNameAny = _orb().create_any();
            memNameAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("memName", memNameAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any memTypeAny = _orb().create_any();
            memTypeAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("memType", memTypeAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any labelAny = _orb().create_any();
            labelAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("label", labelAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any fileNameAny = _orb().create_any();
            fileNameAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("fileName", fileNameAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any replaceAny = _orb().create_any();
            replaceAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("replace", replaceAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String catPath = catPathAny.extract_string();
            String memName = memNameAny.extract_string();
            String memType = memTypeAny.extract_string();
            String label = labelAny.extract_string();
            String fileName = fileNameAny.extract_string();
            String replace = replaceAny.extract_string();
            String _result = setCatalogMemberText(catPath, memName, memType, label, fileName, replace);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles getCatalogFormatValues, which reads the triple and returns a two-dimensional
      // string array.
      case 80:   // IDL operation: getCatalogFormatValues
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any catPathAny = _orb().create_any();
            catPathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("catPath", catPathAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any memNameAny = _orb().create_any();
            memNameAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("memName", memNameAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any memTypeAny = _orb().create_any();
            memTypeAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("memType", memTypeAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String catPath = catPathAny.extract_string();
            String memName = memNameAny.extract_string();
            String memType = memTypeAny.extract_string();
            String[][] _result = getCatalogFormatValues(catPath, memName, memType);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            VariableArray2dOfStringHelper.insert(_resultAny, _result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles setCatalogFormatValues, which follows case 79 except that its fifth parameter,
      // values, is a two-dimensional string array in place of fileName. The order is the triple,
      // label, values, replace, and the result is a string.
      case 81:   // IDL operation: setCatalogFormatValues
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any catPathAny = _orb().create_any();
            catPathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("catPath", catPathAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any memNameAny = _orb().create_any();
            memNameAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("memName", memNameAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any memTypeAny = _orb().create_any();
            memTypeAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("memType", memTypeAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any labelAny = _orb().create_any();
            labelAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("label", labelAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any valuesAny = _orb().create_any();
            valuesAny.type(VariableArray2dOfStringHelper.type());
            _params.add_value("values", valuesAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any replaceAny = _orb().create_any();
            replaceAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("replace", replaceAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String catPath = catPathAny.extract_string();
            String memName = memNameAny.extract_string();
            String memType = memTypeAny.extract_string();
            String label = labelAny.extract_string();
            String[][] values = VariableArray2dOfStringHelper.extract(valuesAny);
            String replace = replaceAny.extract_string();
            String _result = setCatalogFormatValues(catPath, memName, memType, label, values, replace);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles getCatalogContents, which reads catPath and returns a two-dimensional string
      // array.
      case 82:   // IDL operation: getCatalogContents
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any catPathAny = _orb().create_any();
            catPathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("catPath", catPathAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String catPath = catPathAny.extract_string();
            String[][] _result = getCatalogContents(catPath);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            VariableArray2dOfStringHelper.insert(_resultAny, _result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles getNCatalogEntries, which reads catPath and returns a double through
      // insert_double.
      case 83:   // IDL operation: getNCatalogEntries
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any catPathAny = _orb().create_any();
            catPathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("catPath", catPathAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String catPath = catPathAny.extract_string();
            double _result = getNCatalogEntries(catPath);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_double(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles getCatalogEntryTypes, which reads catPath and returns a two-dimensional string
      // array.
      case 84:   // IDL operation: getCatalogEntryTypes
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any catPathAny = _orb().create_any();
            catPathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("catPath", catPathAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String catPath = catPathAny.extract_string();
            String[][] _result = getCatalogEntryTypes(catPath);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            VariableArray2dOfStringHelper.insert(_resultAny, _result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles setAutocall, which takes a string sequence, paths, followed by the string type,
      // and returns a string.
      case 85:   // IDL operation: setAutocall
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any pathsAny = _orb().create_any();
            pathsAny.type(StringSeqHelper.type());
            _params.add_value("paths", pathsAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any typeAny = _orb().create_any();
            typeAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("type", typeAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String[] paths = StringSeqHelper.extract(pathsAny);
            String type = typeAny.extract_string();
            String _result = setAutocall(paths, type);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles getLibraryContents, which reads libRef and returns a two-dimensional string array.
      case 86:   // IDL operation: getLibraryContents
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any libRefAny = _orb().create_any();
            libRefAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("libRef", libRefAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String libRef = libRefAny.extract_string();
            String[][] _result = getLibraryContents(libRef);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            VariableArray2dOfStringHelper.insert(_resultAny, _result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles concatenateDatasets, which takes one octet sequence, inList, as a byte array and
      // returns a string. Its input has the same shape as inList in case 23.
      case 87:   // IDL operation: concatenateDatasets
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any inListAny = _orb().create_any();
            inListAny.type(com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.type());
            _params.add_value("inList", inListAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            byte[] inList = com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.extract(inListAny);
            String _result = concatenateDatasets(inList);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles appendTables, which takes a two-dimensional string array, tables, followed by
      // three strings, idColName, idColLabel and addRowNum, and returns a string.
      case 88:   // IDL operation: appendTables
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any tablesAny = _orb().create_any();
            tablesAny.type(VariableArray2dOfStringHelper.type());
            _params.add_value("tables", tablesAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any idColNameAny = _orb().create_any();
            idColNameAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("idColName", idColNameAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any idColLabelAny = _orb().create_any();
            idColLabelAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("idColLabel", idColLabelAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any addRowNumAny = _orb().create_any();
            addRowNumAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("addRowNum", addRowNumAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String[][] tables = VariableArray2dOfStringHelper.extract(tablesAny);
            String idColName = idColNameAny.extract_string();
            String idColLabel = idColLabelAny.extract_string();
            String addRowNum = addRowNumAny.extract_string();
            String _result = appendTables(tables, idColName, idColLabel, addRowNum);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles getNextFileRef, which takes no arguments and returns a string.
      case 89:   // IDL operation: getNextFileRef
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            _request.arguments(_params);
            String _result = getNextFileRef();
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles allocateFile, which reads the string inFile and returns a string.
      case 90:   // IDL operation: allocateFile
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any inFileAny = _orb().create_any();
            inFileAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("inFile", inFileAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String inFile = inFileAny.extract_string();
            String _result = allocateFile(inFile);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles setRemotePCconnection, which reads pcName, COMAMID and rLink, three strings, and
      // returns nothing. COMAMID is used as it stands, both as the list name and as the Java
      // local.
      case 91:   // IDL operation: setRemotePCconnection
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any pcNameAny = _orb().create_any();
            pcNameAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("pcName", pcNameAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any COMAMIDAny = _orb().create_any();
            COMAMIDAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("COMAMID", COMAMIDAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any rLinkAny = _orb().create_any();
            rLinkAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("rLink", rLinkAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String pcName = pcNameAny.extract_string();
            String COMAMID = COMAMIDAny.extract_string();
            String rLink = rLinkAny.extract_string();
            setRemotePCconnection(pcName, COMAMID, rLink);
         }
         break;

      // Handles signonRemote, which takes no parameters and returns a double. Even with nothing to
      // read, the empty list is handed to arguments before insert_double builds the result.
      case 92:   // IDL operation: signonRemote
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            _request.arguments(_params);
            double _result = signonRemote();
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_double(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles signoffRemote, which takes and returns nothing. The block only completes the
      // argument step and calls the method.
      case 93:   // IDL operation: signoffRemote
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            _request.arguments(_params);
            signoffRemote();
         }
         break;

      // Handles getRemoteWorkFileref, which reads filePath then fileRef and returns a string.
      case 94:   // IDL operation: getRemoteWorkFileref
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any filePathAny = _orb().create_any();
            filePathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("filePath", filePathAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any fileRefAny = _orb().create_any();
            fileRefAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("fileRef", fileRefAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String filePath = filePathAny.extract_string();
            String fileRef = fileRefAny.extract_string();
            String _result = getRemoteWorkFileref(filePath, fileRef);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles uploadFileToRemote, which reads filePath, outRef and transferType, all strings,
      // and returns a double.
      case 95:   // IDL operation: uploadFileToRemote
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any filePathAny = _orb().create_any();
            filePathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("filePath", filePathAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any outRefAny = _orb().create_any();
            outRefAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("outRef", outRefAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any transferTypeAny = _orb().create_any();
            transferTypeAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("transferType", transferTypeAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String filePath = filePathAny.extract_string();
            String outRef = outRefAny.extract_string();
            String transferType = transferTypeAny.extract_string();
            double _result = uploadFileToRemote(filePath, outRef, transferType);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_double(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles downloadFileToLocal, which reads inRef, outFile and transferType and returns a
      // double. It mirrors case 95 with the reference first and the file second.
      case 96:   // IDL operation: downloadFileToLocal
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any inRefAny = _orb().create_any();
            inRefAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("inRef", inRefAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any outFileAny = _orb().create_any();
            outFileAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("outFile", outFileAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any transferTypeAny = _orb().create_any();
            transferTypeAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("transferType", transferTypeAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String inRef = inRefAny.extract_string();
            String outFile = outFileAny.extract_string();
            String transferType = transferTypeAny.extract_string();
            double _result = downloadFileToLocal(inRef, outFile, transferType);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_double(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles downloadRemoteDataset, which reads remoteDS then localDS and returns nothing.
      case 97:   // IDL operation: downloadRemoteDataset
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any remoteDSAny = _orb().create_any();
            remoteDSAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("remoteDS", remoteDSAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any localDSAny = _orb().create_any();
            localDSAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("localDS", localDSAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String remoteDS = remoteDSAny.extract_string();
            String localDS = localDSAny.extract_string();
            downloadRemoteDataset(remoteDS, localDS);
         }
         break;

      // Handles uploadLocalDataset, which takes the same two names as case 97 in the opposite
      // order, localDS then remoteDS. Copying one block's add_value lines into the other would
      // swap the caller's values.
      case 98:   // IDL operation: uploadLocalDataset
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any localDSAny = _orb().create_any();
            localDSAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("localDS", localDSAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any remoteDSAny = _orb().create_any();
            remoteDSAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("remoteDS", remoteDSAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String localDS = localDSAny.extract_string();
            String remoteDS = remoteDSAny.extract_string();
            uploadLocalDataset(localDS, remoteDS);
         }
         break;

      // Handles uploadDataset, which reads localPath, type and engine, three strings, and returns
      // a string.
      case 99:   // IDL operation: uploadDataset
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any localPathAny = _orb().create_any();
            localPathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("localPath", localPathAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any typeAny = _orb().create_any();
            typeAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("type", typeAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any engineAny = _orb().create_any();
            engineAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("engine", engineAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String localPath = localPathAny.extract_string();
            String type = typeAny.extract_string();
            String engine = engineAny.extract_string();
            String _result = uploadDataset(localPath, type, engine);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles printToPDF, which reads inDS, header, footer and pdfFile in that order and returns
      // a string.
      case 100:   // IDL operation: printToPDF
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any inDSAny = _orb().create_any();
            inDSAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("inDS", inDSAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any headerAny = _orb().create_any();
            headerAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("header", headerAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any footerAny = _orb().create_any();
            footerAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("footer", footerAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any pdfFileAny = _orb().create_any();
            pdfFileAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("pdfFile", pdfFileAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String inDS = inDSAny.extract_string();
            String header = headerAny.extract_string();
            String footer = footerAny.extract_string();
            String pdfFile = pdfFileAny.extract_string();
            String _result = printToPDF(inDS, header, footer, pdfFile);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles writeTextFileToPDF, which reads textFile, pdfFile, header and footer and returns a
      // string. pdfFile comes second here but last in case 100, so the two parameter lists are not
      // interchangeable.
      case 101:   // IDL operation: writeTextFileToPDF
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any textFileAny = _orb().create_any();
            textFileAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("textFile", textFileAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any pdfFileAny = _orb().create_any();
            pdfFileAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("pdfFile", pdfFileAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any headerAny = _orb().create_any();
            headerAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("header", headerAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any footerAny = _orb().create_any();
            footerAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("footer", footerAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String textFile = textFileAny.extract_string();
            String pdfFile = pdfFileAny.extract_string();
            String header = headerAny.extract_string();
            String footer = footerAny.extract_string();
            String _result = writeTextFileToPDF(textFile, pdfFile, header, footer);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles createDSfromFile, which has the longest parameter list in the class: seven in-mode
      // values. They are six strings, tableLabel, dataPath, tableType, delimiter, crecLen and
      // cnRecords, followed by the two-dimensional array columns. crecLen and cnRecords travel as
      // strings, so any numeric reading of them happens in the implementation. The result is a
      // string.
      case 102:   // IDL operation: createDSfromFile
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any tableLabelAny = _orb().create_any();
            tableLabelAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("tableLabel", tableLabelAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any dataPathAny = _orb().create_any();
            dataPathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("dataPath", dataPathAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any tableTypeAny = _orb().create_any();
            tableTypeAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("tableType", tableTypeAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any delimiterAny = _orb().create_any();
            delimiterAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("delimiter", delimiterAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any crecLenAny = _orb().create_any();
            crecLenAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("crecLen", crecLenAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any cnRecordsAny = _orb().create_any();
            cnRecordsAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("cnRecords", cnRecordsAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any columnsAny = _orb().create_any();
            columnsAny.type(VariableArray2dOfStringHelper.type());
            _params.add_value("columns", columnsAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String tableLabel = tableLabelAny.extract_string();
            String dataPath = dataPathAny.extract_string();
            String tableType = tableTypeAny.extract_string();
            String delimiter = delimiterAny.extract_string();
            String crecLen = crecLenAny.extract_string();
            String cnRecords = cnRecordsAny.extract_string();
            String[][] columns = VariableArray2dOfStringHelper.extract(columnsAny);
            // All seven values are passed in declaration order. columns, the only array, comes
            // last both in the request and in the call.
            String _result = createDSfromFile(tableLabel, dataPath, tableType, delimiter, crecLen, cnRecords, columns);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles runXXport, which reads five strings, method, dsName, fileRef, dbms and remote, and
      // returns a double. The local named method is just a string value taken from the request.
      case 103:   // IDL operation: runXXport
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any methodAny = _orb().create_any();
            methodAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("method", methodAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any dsNameAny = _orb().create_any();
            dsNameAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("dsName", dsNameAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any fileRefAny = _orb().create_any();
            fileRefAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("fileRef", fileRefAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any dbmsAny = _orb().create_any();
            dbmsAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("dbms", dbmsAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any remoteAny = _orb().create_any();
            remoteAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("remote", remoteAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String method = methodAny.extract_string();
            String dsName = dsNameAny.extract_string();
            String fileRef = fileRefAny.extract_string();
            String dbms = dbmsAny.extract_string();
            String remote = remoteAny.extract_string();
            double _result = runXXport(method, dsName, fileRef, dbms, remote);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_double(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles attemptCatalogConversion, which reads catFile and returns a string.
      case 104:   // IDL operation: attemptCatalogConversion
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any catFileAny = _orb().create_any();
            catFileAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("catFile", catFileAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String catFile = catFileAny.extract_string();
            String _result = attemptCatalogConversion(catFile);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles checkTableMetadata, which takes dsPath, mustexist, cminobs and cmincols as
      // strings, then two two-dimensional arrays, mustcontain and sortedby, and returns a string
      // sequence. The two arrays share one TypeCode, so only their order tells them apart.
      case 105:   // IDL operation: checkTableMetadata
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any dsPathAny = _orb().create_any();
            dsPathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("dsPath", dsPathAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any mustexistAny = _orb().create_any();
            mustexistAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("mustexist", mustexistAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any cminobsAny = _orb().create_any();
            cminobsAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("cminobs", cminobsAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any cmincolsAny = _orb().create_any();
            cmincolsAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("cmincols", cmincolsAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any mustcontainAny = _orb().create_any();
            mustcontainAny.type(VariableArray2dOfStringHelper.type());
            _params.add_value("mustcontain", mustcontainAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any sortedbyAny = _orb().create_any();
            sortedbyAny.type(VariableArray2dOfStringHelper.type());
            _params.add_value("sortedby", sortedbyAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String dsPath = dsPathAny.extract_string();
            String mustexist = mustexistAny.extract_string();
            String cminobs = cminobsAny.extract_string();
            String cmincols = cmincolsAny.extract_string();
            String[][] mustcontain = VariableArray2dOfStringHelper.extract(mustcontainAny);
            String[][] sortedby = VariableArray2dOfStringHelper.extract(sortedbyAny);
            // The string sequence returned here is inserted with StringSeqHelper below, even
            // though both of its array inputs used the two-dimensional helper.
            String[] _result = checkTableMetadata(dsPath, mustexist, cminobs, cmincols, mustcontain, sortedby);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            StringSeqHelper.insert(_resultAny, _result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles listToDataset, which reads an octet sequence, inList, then dsName and replace, and
      // returns a string.
      case 106:   // IDL operation: listToDataset
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any inListAny = _orb().create_any();
            inListAny.type(com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.type());
            _params.add_value("inList", inListAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any dsNameAny = _orb().create_any();
            dsNameAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("dsName", dsNameAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any replaceAny = _orb().create_any();
            replaceAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("replace", replaceAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            byte[] inList = com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.extract(inListAny);
            String dsName = dsNameAny.extract_string();
            String replace = replaceAny.extract_string();
            String _result = listToDataset(inList, dsName, replace);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles sortData, which reads dsName, a two-dimensional sortVars array, then replaceDS,
      // outDS and omitMissing, and returns a string. Here sortVars is two-dimensional, while
      // getWorkCopy in case 42 sends a parameter of the same name as a flat string sequence.
      case 107:   // IDL operation: sortData
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any dsNameAny = _orb().create_any();
            dsNameAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("dsName", dsNameAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any sortVarsAny = _orb().create_any();
            sortVarsAny.type(VariableArray2dOfStringHelper.type());
            _params.add_value("sortVars", sortVarsAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any replaceDSAny = _orb().create_any();
            replaceDSAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("replaceDS", replaceDSAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any outDSAny = _orb().create_any();
            outDSAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("outDS", outDSAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any omitMissingAny = _orb().create_any();
            omitMissingAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("omitMissing", omitMissingAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String dsName = dsNameAny.extract_string();
            // The two-dimensional extract must match the VariableArray2dOfStringHelper type set on
            // sortVarsAny. The flat StringSeqHelper.extract used for sortVars in case 42 would not
            // fit this Any.
            String[][] sortVars = VariableArray2dOfStringHelper.extract(sortVarsAny);
            String replaceDS = replaceDSAny.extract_string();
            String outDS = outDSAny.extract_string();
            String omitMissing = omitMissingAny.extract_string();
            String _result = sortData(dsName, sortVars, replaceDS, outDS, omitMissing);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles getTableUniqueness, which reads dsName and the two-dimensional sortVars, the same
      // shape as the first two parameters of case 107, and returns a string.
      case 108:   // IDL operation: getTableUniqueness
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any dsNameAny = _orb().create_any();
            dsNameAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("dsName", dsNameAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any sortVarsAny = _orb().create_any();
            sortVarsAny.type(VariableArray2dOfStringHelper.type());
            _params.add_value("sortVars", sortVarsAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String dsName = dsNameAny.extract_string();
            String[][] sortVars = VariableArray2dOfStringHelper.extract(sortVarsAny);
            String _result = getTableUniqueness(dsName, sortVars);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles getNUniqueValues, which reads dsPath and a string sequence, cols, and returns a
      // double.
      case 109:   // IDL operation: getNUniqueValues
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any dsPathAny = _orb().create_any();
            dsPathAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("dsPath", dsPathAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any colsAny = _orb().create_any();
            colsAny.type(StringSeqHelper.type());
            _params.add_value("cols", colsAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String dsPath = dsPathAny.extract_string();
            String[] cols = StringSeqHelper.extract(colsAny);
            double _result = getNUniqueValues(dsPath, cols);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_double(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles copySASFile, which reads oldFile, newFile and type and returns a string.
      case 110:   // IDL operation: copySASFile
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any oldFileAny = _orb().create_any();
            oldFileAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("oldFile", oldFileAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any newFileAny = _orb().create_any();
            newFileAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("newFile", newFileAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any typeAny = _orb().create_any();
            typeAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("type", typeAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String oldFile = oldFileAny.extract_string();
            String newFile = newFileAny.extract_string();
            String type = typeAny.extract_string();
            String _result = copySASFile(oldFile, newFile, type);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles renameSASFile, which reads oldFile, newName and type and returns a string. It
      // differs from case 110 only in the name of its second parameter.
      case 111:   // IDL operation: renameSASFile
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any oldFileAny = _orb().create_any();
            oldFileAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("oldFile", oldFileAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any newNameAny = _orb().create_any();
            newNameAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("newName", newNameAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any typeAny = _orb().create_any();
            typeAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("type", typeAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String oldFile = oldFileAny.extract_string();
            String newName = newNameAny.extract_string();
            String type = typeAny.extract_string();
            String _result = renameSASFile(oldFile, newName, type);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles deleteSASFile, which reads fileName and fileType and returns a string. Case 113
      // takes a two-dimensional array instead.
      case 112:   // IDL operation: deleteSASFile
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any fileNameAny = _orb().create_any();
            fileNameAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("fileName", fileNameAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any fileTypeAny = _orb().create_any();
            fileTypeAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("fileType", fileTypeAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String fileName = fileNameAny.extract_string();
            String fileType = fileTypeAny.extract_string();
            String _result = deleteSASFile(fileName, fileType);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles deleteSASFiles, which reads one two-dimensional string array, files, and returns
      // nothing.
      case 113:   // IDL operation: deleteSASFiles
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any filesAny = _orb().create_any();
            filesAny.type(VariableArray2dOfStringHelper.type());
            _params.add_value("files", filesAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String[][] files = VariableArray2dOfStringHelper.extract(filesAny);
            deleteSASFiles(files);
         }
         break;

      // Handles deleteWorkDatasets, which reads the string dsPrefix and returns nothing.
      case 114:   // IDL operation: deleteWorkDatasets
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any dsPrefixAny = _orb().create_any();
            dsPrefixAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("dsPrefix", dsPrefixAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String dsPrefix = dsPrefixAny.extract_string();
            deleteWorkDatasets(dsPrefix);
         }
         break;

      // Handles deAllocateFiles, which takes no arguments and returns nothing. The table lookup is
      // case-sensitive, so the caller must use this exact spelling with its capital A, which
      // differs from names such as deallocateLibrary.
      case 115:   // IDL operation: deAllocateFiles
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            _request.arguments(_params);
            deAllocateFiles();
         }
         break;

      // Handles getSessionEncoding, which takes no arguments and returns a string.
      case 116:   // IDL operation: getSessionEncoding
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            _request.arguments(_params);
            String _result = getSessionEncoding();
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles transcodeFile, which reads inFile, inEncoding, outFile and outEncoding,
      // alternating file and encoding, and returns a string.
      case 117:   // IDL operation: transcodeFile
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            org.omg.CORBA.Any inFileAny = _orb().create_any();
            inFileAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("inFile", inFileAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any inEncodingAny = _orb().create_any();
            inEncodingAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("inEncoding", inEncodingAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any outFileAny = _orb().create_any();
            outFileAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("outFile", outFileAny, org.omg.CORBA.ARG_IN.value);
            org.omg.CORBA.Any outEncodingAny = _orb().create_any();
            outEncodingAny.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
            _params.add_value("outEncoding", outEncodingAny, org.omg.CORBA.ARG_IN.value);
            _request.arguments(_params);
            String inFile = inFileAny.extract_string();
            String inEncoding = inEncodingAny.extract_string();
            String outFile = outFileAny.extract_string();
            String outEncoding = outEncodingAny.extract_string();
            String _result = transcodeFile(inFile, inEncoding, outFile, outEncoding);
            org.omg.CORBA.Any _resultAny = _orb().create_any();
            _resultAny.insert_string(_result);
            _request.set_result(_resultAny);
         }
         break;

      // Handles SAS_term, the last operation, numbered 118, with no arguments and no result. The
      // table therefore holds 119 names for the numbers 0 through 118.
      case 118:   // IDL operation: SAS_term
         {
            org.omg.CORBA.NVList _params = _orb().create_list(0);
            _request.arguments(_params);
            SAS_term();
         }
         break;

      }
   }

   /**
    * Returns the static __ids array as the list of repository ids this servant reports to the ORB.
    * With its single entry, the servant claims the IibxUtils interface and no other.
    */
   public String[] _ids() { return __ids; }

   /**
    * Maps each operation name the ORB can deliver to the case number used by invoke. It is a raw
    * Hashtable with String keys and Integer values, filled once in the static block below when the
    * class loads, before any request can reach invoke.
    */
   private static java.util.Hashtable _methodTable = new java.util.Hashtable();
   static {
      // Numbers run from 0 upward in the same order as the cases. To add an operation, put its
      // name with the next free number, 119, and add a case with that label. Putting an existing
      // name again would replace its number, because a Hashtable keeps one value per key.
      _methodTable.put( "createOdsStyle", new java.lang.Integer(0) );
      _methodTable.put( "replaceHexChars", new java.lang.Integer(1) );
      _methodTable.put( "getMacroValue", new java.lang.Integer(2) );
      _methodTable.put( "isDBCS", new java.lang.Integer(3) );
      _methodTable.put( "setFmterrOption", new java.lang.Integer(4) );
      _methodTable.put( "getSeparator", new java.lang.Integer(5) );
      _methodTable.put( "changeSeparators", new java.lang.Integer(6) );
      _methodTable.put( "resolveSASpath", new java.lang.Integer(7) );
      _methodTable.put( "submitRemote", new java.lang.Integer(8) );
      _methodTable.put( "getWorkFilePath", new java.lang.Integer(9) );
      _methodTable.put( "deleteFile", new java.lang.Integer(10) );
      _methodTable.put( "directLog", new java.lang.Integer(11) );
      _methodTable.put( "directOutput", new java.lang.Integer(12) );
      _methodTable.put( "searchTextFile", new java.lang.Integer(13) );
      _methodTable.put( "setFileType", new java.lang.Integer(14) );
      _methodTable.put( "getNextWorkDS", new java.lang.Integer(15) );
      _methodTable.put( "getNextSASPath", new java.lang.Integer(16) );
      _methodTable.put( "getNextWorkCatalog", new java.lang.Integer(17) );
      _methodTable.put( "getNextSASCatalogPath", new java.lang.Integer(18) );
      _methodTable.put( "checkSASName", new java.lang.Integer(19) );
      _methodTable.put( "checkExists", new java.lang.Integer(20) );
      _methodTable.put( "roundNum", new java.lang.Integer(21) );
      _methodTable.put( "createListFromArray", new java.lang.Integer(22) );
      _methodTable.put( "createArrayFromList", new java.lang.Integer(23) );
      _methodTable.put( "getOSPath", new java.lang.Integer(24) );
      _methodTable.put( "getSASFilePath", new java.lang.Integer(25) );
      _methodTable.put( "getPath", new java.lang.Integer(26) );
      _methodTable.put( "getFileExtension", new java.lang.Integer(27) );
      _methodTable.put( "getFileRoot", new java.lang.Integer(28) );
      _methodTable.put( "getFileType", new java.lang.Integer(29) );
      _methodTable.put( "isLibAllocated", new java.lang.Integer(30) );
      _methodTable.put( "allocateLibref", new java.lang.Integer(31) );
      _methodTable.put( "allocateLib", new java.lang.Integer(32) );
      _methodTable.put( "deallocateLibrary", new java.lang.Integer(33) );
      _methodTable.put( "allocateLibrary", new java.lang.Integer(34) );
      _methodTable.put( "getNewFilePath", new java.lang.Integer(35) );
      _methodTable.put( "allocateDataset", new java.lang.Integer(36) );
      _methodTable.put( "allocateXport", new java.lang.Integer(37) );
      _methodTable.put( "allocateDS", new java.lang.Integer(38) );
      _methodTable.put( "checkCatalogExists", new java.lang.Integer(39) );
      _methodTable.put( "setFmtsearch", new java.lang.Integer(40) );
      _methodTable.put( "getFmtsearch", new java.lang.Integer(41) );
      _methodTable.put( "getWorkCopy", new java.lang.Integer(42) );
      _methodTable.put( "getDSLabel", new java.lang.Integer(43) );
      _methodTable.put( "setDSLabel", new java.lang.Integer(44) );
      _methodTable.put( "getNColumns", new java.lang.Integer(45) );
      _methodTable.put( "getNRows", new java.lang.Integer(46) );
      _methodTable.put( "getTableMetadata", new java.lang.Integer(47) );
      _methodTable.put( "setColumnAttributes", new java.lang.Integer(48) );
      _methodTable.put( "zapColumnUnderbars", new java.lang.Integer(49) );
      _methodTable.put( "getTableAttrValues", new java.lang.Integer(50) );
      _methodTable.put( "getTableAttrComparison", new java.lang.Integer(51) );
      _methodTable.put( "tablesAreSame", new java.lang.Integer(52) );
      _methodTable.put( "getTableColumnComparison", new java.lang.Integer(53) );
      _methodTable.put( "tableColumnsAreSame", new java.lang.Integer(54) );
      _methodTable.put( "getColumnMetadataList", new java.lang.Integer(55) );
      _methodTable.put( "getColumnValues", new java.lang.Integer(56) );
      _methodTable.put( "getXDSColumnValues", new java.lang.Integer(57) );
      _methodTable.put( "getDSsortVars", new java.lang.Integer(58) );
      _methodTable.put( "getCommonColumnsList", new java.lang.Integer(59) );
      _methodTable.put( "getCommonColumnsArray", new java.lang.Integer(60) );
      _methodTable.put( "getDSdataArray", new java.lang.Integer(61) );
      _methodTable.put( "getFormatDefinedList", new java.lang.Integer(62) );
      _methodTable.put( "getFormatDefinedArray", new java.lang.Integer(63) );
      _methodTable.put( "getColumnMetadata", new java.lang.Integer(64) );
      _methodTable.put( "getCNTLOUTfile", new java.lang.Integer(65) );
      _methodTable.put( "getCatalogFormats", new java.lang.Integer(66) );
      _methodTable.put( "getFormatValues", new java.lang.Integer(67) );
      _methodTable.put( "getDSIndexes", new java.lang.Integer(68) );
      _methodTable.put( "createCatalog", new java.lang.Integer(69) );
      _methodTable.put( "getCatalogContentsList", new java.lang.Integer(70) );
      _methodTable.put( "getCatalogMembers", new java.lang.Integer(71) );
      _methodTable.put( "getCatalogMemberLabel", new java.lang.Integer(72) );
      _methodTable.put( "getCatalogTypeMembers", new java.lang.Integer(73) );
      _methodTable.put( "getCatalogMemberText", new java.lang.Integer(74) );
      _methodTable.put( "deleteCatalogMember", new java.lang.Integer(75) );
      _methodTable.put( "renameCatalogMember", new java.lang.Integer(76) );
      _methodTable.put( "copyCatalogMember", new java.lang.Integer(77) );
      _methodTable.put( "compileCatalogMember", new java.lang.Integer(78) );
      _methodTable.put( "setCatalogMemberText", new java.lang.Integer(79) );
      _methodTable.put( "getCatalogFormatValues", new java.lang.Integer(80) );
      _methodTable.put( "setCatalogFormatValues", new java.lang.Integer(81) );
      _methodTable.put( "getCatalogContents", new java.lang.Integer(82) );
      _methodTable.put( "getNCatalogEntries", new java.lang.Integer(83) );
      _methodTable.put( "getCatalogEntryTypes", new java.lang.Integer(84) );
      _methodTable.put( "setAutocall", new java.lang.Integer(85) );
      _methodTable.put( "getLibraryContents", new java.lang.Integer(86) );
      _methodTable.put( "concatenateDatasets", new java.lang.Integer(87) );
      _methodTable.put( "appendTables", new java.lang.Integer(88) );
      _methodTable.put( "getNextFileRef", new java.lang.Integer(89) );
      _methodTable.put( "allocateFile", new java.lang.Integer(90) );
      _methodTable.put( "setRemotePCconnection", new java.lang.Integer(91) );
      _methodTable.put( "signonRemote", new java.lang.Integer(92) );
      _methodTable.put( "signoffRemote", new java.lang.Integer(93) );
      _methodTable.put( "getRemoteWorkFileref", new java.lang.Integer(94) );
      _methodTable.put( "uploadFileToRemote", new java.lang.Integer(95) );
      _methodTable.put( "downloadFileToLocal", new java.lang.Integer(96) );
      _methodTable.put( "downloadRemoteDataset", new java.lang.Integer(97) );
      _methodTable.put( "uploadLocalDataset", new java.lang.Integer(98) );
      _methodTable.put( "uploadDataset", new java.lang.Integer(99) );
      _methodTable.put( "printToPDF", new java.lang.Integer(100) );
      _methodTable.put( "writeTextFileToPDF", new java.lang.Integer(101) );
      _methodTable.put( "createDSfromFile", new java.lang.Integer(102) );
      _methodTable.put( "runXXport", new java.lang.Integer(103) );
      _methodTable.put( "attemptCatalogConversion", new java.lang.Integer(104) );
      _methodTable.put( "checkTableMetadata", new java.lang.Integer(105) );
      _methodTable.put( "listToDataset", new java.lang.Integer(106) );
      _methodTable.put( "sortData", new java.lang.Integer(107) );
      _methodTable.put( "getTableUniqueness", new java.lang.Integer(108) );
      _methodTable.put( "getNUniqueValues", new java.lang.Integer(109) );
      _methodTable.put( "copySASFile", new java.lang.Integer(110) );
      _methodTable.put( "renameSASFile", new java.lang.Integer(111) );
      _methodTable.put( "deleteSASFile", new java.lang.Integer(112) );
      _methodTable.put( "deleteSASFiles", new java.lang.Integer(113) );
      _methodTable.put( "deleteWorkDatasets", new java.lang.Integer(114) );
      _methodTable.put( "deAllocateFiles", new java.lang.Integer(115) );
      _methodTable.put( "getSessionEncoding", new java.lang.Integer(116) );
      _methodTable.put( "transcodeFile", new java.lang.Integer(117) );
      // This entry's number, 118, must stay in step with the last case in invoke. These names and
      // numbers are the only link between an incoming operation and the code that handles it.
      _methodTable.put( "SAS_term", new java.lang.Integer(118) );
   }
}
