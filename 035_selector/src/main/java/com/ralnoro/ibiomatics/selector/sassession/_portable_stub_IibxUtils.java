/*
 * Forwards every call on the IibxUtils interface to a remote object through CORBA's dynamic
 * invocation interface, with no compiled marshalling code. Each method follows the same path.
 * _request builds a Request named after the remote operation, and each argument is wrapped in an
 * Any in declaration order. The expected return TypeCode is registered, invoke sends the call and
 * waits for the reply, and any exception left in the request's environment is rethrown as a CORBA
 * SystemException before the result Any is unpacked. Strings and doubles use the Any primitives;
 * string arrays, string tables and byte arrays go through the StringSeq, VariableArray2dOfString
 * and OctetSeq helpers. The only shared state is the static repository-id array and the delegate
 * inherited from ObjectImpl, which must be set before any method here is called, because _request
 * and _orb both go through it.
 */
package com.ralnoro.ibiomatics.selector.sassession;

import com.ralnoro.iom.SASIOMDefs.StringSeqHelper;
import com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper;

/**
 * Extending ObjectImpl supplies _request, _orb and the delegate from the standard CORBA portable
 * layer. Implementing IibxUtils lets callers hold this object wherever the interface is expected,
 * but every method call becomes a network round trip rather than local work.
 */
public class _portable_stub_IibxUtils extends org.omg.CORBA.portable.ObjectImpl implements IibxUtils {
  /**
   * Repository ids this object claims to support. They are read once from IibxUtilsHelper when the
   * class loads and held in one static array shared by every instance.
   */
  private static java.lang.String[] ids = {IibxUtilsHelper.id()};

  /**
   * The portable layer consults this list to learn which interfaces the object supports. The
   * shared static array itself is returned, not a copy, so writing into the result would change
   * the answer for every instance of this class.
   */
  public java.lang.String[] _ids() {return ids;}

  // *****************************************************************************************************************
  //
  // Style file procedures
  //
  // *****************************************************************************************************************

  public void createOdsStyle(String style, java.lang.String[][] fonts) {
    // Sends the style name first and the fonts table second. No return type is set, so the request
    // carries only the two in-arguments and expects a void reply. Arguments are positional on the
    // wire: reversing the two add_in_arg calls would put the table where the server reads the
    // style name.
    org.omg.CORBA.Request r = _request("createOdsStyle");
    org.omg.CORBA.Any _style = r.add_in_arg ();
    _style.insert_string(style);
    org.omg.CORBA.Any _fonts = r.add_in_arg ();
    // VariableArray2dOfStringHelper writes the whole String[][] into the Any in one step; every
    // two-dimensional string argument and result in this class goes through this same helper, so
    // tables built for one method have the encoding the others expect.
    VariableArray2dOfStringHelper.insert(_fonts,fonts);
    r.invoke();
    // After invoke, the request's environment holds any exception raised during the call. The cast
    // rethrows it unchecked as a SystemException, so remote failures reach callers as runtime
    // exceptions rather than as a status value, and nothing after this check runs for a failed
    // call.
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

  }

  // *****************************************************************************************************************
  //
  // General program procedures
  //
  // *****************************************************************************************************************

  public java.lang.String replaceHexChars(java.lang.String inString) {
    // Round-trips one string: the input text goes out as the only in-argument and the server's
    // string comes back.
    org.omg.CORBA.Request r = _request("replaceHexChars");
    // The return TypeCode must be declared before invoke, because the reply is decoded against it;
    // every method with a result sets it at this point in the sequence.
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _inString = r.add_in_arg ();
    _inString.insert_string(inString);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    // The result is read only after the exception check, so a failed call never reaches
    // extract_string.
    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public java.lang.String getMacroValue(java.lang.String macName, java.lang.String macType) {
    // Two string in-arguments, macName then macType, and a string result. Both parameters are
    // plain strings, so the compiler cannot catch them being passed in the wrong order; the server
    // sees whatever arrives first as the name.
    org.omg.CORBA.Request r = _request("getMacroValue");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _macName = r.add_in_arg ();
    _macName.insert_string(macName);
    org.omg.CORBA.Any _macType = r.add_in_arg ();
    _macType.insert_string(macType);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public java.lang.String isDBCS() {
    // Takes no arguments, so the request holds only a return type. The answer arrives as a string,
    // not a boolean, and callers must interpret its text themselves.
    org.omg.CORBA.Request r = _request("isDBCS");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public void setFmterrOption(java.lang.String option) {
    // One string argument and no declared return type. The only observable outcome is normal
    // return or a thrown SystemException; nothing about the option's effect comes back to the
    // caller.
    org.omg.CORBA.Request r = _request("setFmterrOption");
    org.omg.CORBA.Any _option = r.add_in_arg ();
    _option.insert_string(option);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

  }

  public java.lang.String getSeparator() {
    // Argument-free string query. This class keeps no cache, so each call is a fresh round trip to
    // the server even if the value never changes between calls.
    org.omg.CORBA.Request r = _request("getSeparator");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public java.lang.String changeSeparators(java.lang.String SAS_String) {
    // Sends one string and returns one string. Nothing on the client side touches the text, so any
    // change seen in the result is made remotely.
    org.omg.CORBA.Request r = _request("changeSeparators");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _SAS_String = r.add_in_arg ();
    _SAS_String.insert_string(SAS_String);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public java.lang.String resolveSASpath(java.lang.String path) {
    // One path string out and one string back. The path is not checked or normalised locally
    // before it is sent.
    org.omg.CORBA.Request r = _request("resolveSASpath");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _path = r.add_in_arg ();
    _path.insert_string(path);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public void submitRemote(java.lang.String SAS_code) {
    // Ships SAS_code as a single string with no return value. The method returns once invoke
    // completes; if the remote side records an exception it surfaces through the check below,
    // otherwise the caller gets no report on what the code did.
    org.omg.CORBA.Request r = _request("submitRemote");
    org.omg.CORBA.Any _SAS_code = r.add_in_arg ();
    _SAS_code.insert_string(SAS_code);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

  }

  public java.lang.String getWorkFilePath(java.lang.String fileName) {
    // Maps fileName to a path string on the server. The stub adds nothing to fileName before
    // sending it, so any directory or extension in the answer comes from the remote side.
    org.omg.CORBA.Request r = _request("getWorkFilePath");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _fileName = r.add_in_arg ();
    _fileName.insert_string(fileName);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public void deleteFile(java.lang.String filePath) {
    // Void call with one string argument. Since no result is read, the caller cannot tell from the
    // return whether anything was deleted; only a thrown exception signals failure.
    org.omg.CORBA.Request r = _request("deleteFile");
    org.omg.CORBA.Any _filePath = r.add_in_arg ();
    _filePath.insert_string(filePath);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

  }

  public java.lang.String directLog(java.lang.String filePath, java.lang.String append) {
    // filePath goes first and append second, both as strings. A flag such as append therefore
    // travels as text, and its meaning depends entirely on how the server reads that text. The
    // reply is a string.
    org.omg.CORBA.Request r = _request("directLog");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _filePath = r.add_in_arg ();
    _filePath.insert_string(filePath);
    org.omg.CORBA.Any _append = r.add_in_arg ();
    _append.insert_string(append);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public java.lang.String directOutput(java.lang.String filePath, java.lang.String append) {
    // Same two-string signature and argument order as directLog; the two differ only in the
    // operation name passed to _request, which is what selects the remote method.
    org.omg.CORBA.Request r = _request("directOutput");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _filePath = r.add_in_arg ();
    _filePath.insert_string(filePath);
    org.omg.CORBA.Any _append = r.add_in_arg ();
    _append.insert_string(append);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public double searchTextFile(java.lang.String fileName, java.lang.String[] text, java.lang.String sameRecord, java.lang.String caseSensitive, java.lang.String dumpContents) {
    // Five in-arguments in this exact order: fileName as a string, text as a StringSeq, then
    // sameRecord, caseSensitive and dumpContents as strings. For example, with a two-element text
    // array the request holds one string Any, one sequence Any with two elements, then three more
    // string Anys. The reply is declared tk_double, so the result arrives as a double whatever it
    // measures.
    org.omg.CORBA.Request r = _request("searchTextFile");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_double));
    org.omg.CORBA.Any _fileName = r.add_in_arg ();
    _fileName.insert_string(fileName);
    org.omg.CORBA.Any _text = r.add_in_arg ();
    // StringSeqHelper.insert writes the whole array into the Any as a CORBA sequence, which
    // carries its own length, so a zero-length array goes over as an empty sequence rather than
    // being dropped.
    StringSeqHelper.insert(_text,text);
    org.omg.CORBA.Any _sameRecord = r.add_in_arg ();
    _sameRecord.insert_string(sameRecord);
    org.omg.CORBA.Any _caseSensitive = r.add_in_arg ();
    _caseSensitive.insert_string(caseSensitive);
    org.omg.CORBA.Any _dumpContents = r.add_in_arg ();
    _dumpContents.insert_string(dumpContents);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    double __result;
    __result = r.return_value().extract_double();

    return __result;
  }

  public void setFileType(java.lang.String fileType, java.lang.String[][] fileTypeInfo) {
    // Pairs a file type string with a table of settings and returns nothing. The table is sent
    // second; as with every call here, the server reads arguments by position, not by name.
    org.omg.CORBA.Request r = _request("setFileType");
    org.omg.CORBA.Any _fileType = r.add_in_arg ();
    _fileType.insert_string(fileType);
    org.omg.CORBA.Any _fileTypeInfo = r.add_in_arg ();
    VariableArray2dOfStringHelper.insert(_fileTypeInfo,fileTypeInfo);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

  }

  public java.lang.String getNextWorkDS(java.lang.String dsPrefix) {
    // The prefix is the only input. The returned name is whatever string the server composes, and
    // repeated calls with the same prefix each make a separate request; this class tracks nothing
    // between them.
    org.omg.CORBA.Request r = _request("getNextWorkDS");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _dsPrefix = r.add_in_arg ();
    _dsPrefix.insert_string(dsPrefix);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public java.lang.String getNextSASPath(java.lang.String dsPrefix) {
    // Same single-prefix, string-result signature as getNextWorkDS; only the operation name
    // differs.
    org.omg.CORBA.Request r = _request("getNextSASPath");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _dsPrefix = r.add_in_arg ();
    _dsPrefix.insert_string(dsPrefix);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public java.lang.String getNextWorkCatalog(java.lang.String catPrefix) {
    // Prefix in, string out, like the two dataset-naming calls above but with its own operation
    // name.
    org.omg.CORBA.Request r = _request("getNextWorkCatalog");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _catPrefix = r.add_in_arg ();
    _catPrefix.insert_string(catPrefix);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public java.lang.String getNextSASCatalogPath(java.lang.String catPrefix) {
    // Same prefix-to-string shape as getNextWorkCatalog, differing only in the operation name.
    org.omg.CORBA.Request r = _request("getNextSASCatalogPath");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _catPrefix = r.add_in_arg ();
    _catPrefix.insert_string(catPrefix);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public java.lang.String checkSASName(java.lang.String objName) {
    // Sends objName and returns the verdict as a string. No typed result exists, so callers must
    // compare the returned text to decide what it means.
    org.omg.CORBA.Request r = _request("checkSASName");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _objName = r.add_in_arg ();
    _objName.insert_string(objName);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public java.lang.String checkExists(java.lang.String objName, java.lang.String objType) {
    // objName precedes objType in the request. Both are strings, so a swapped call compiles and is
    // sent as is; the answer comes back as a string.
    org.omg.CORBA.Request r = _request("checkExists");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _objName = r.add_in_arg ();
    _objName.insert_string(objName);
    org.omg.CORBA.Any _objType = r.add_in_arg ();
    _objType.insert_string(objType);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public double roundNum(double nValue, java.lang.String type, double nFigs) {
    // Mixes argument kinds: nValue and nFigs go in through insert_double, and type goes in as a
    // string between them. For roundNum(2.456, t, 1) the request holds double 2.456, string t and
    // double 1.0 in that order. The rounding happens remotely and the reply is read with
    // extract_double.
    org.omg.CORBA.Request r = _request("roundNum");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_double));
    org.omg.CORBA.Any _nValue = r.add_in_arg ();
    _nValue.insert_double(nValue);
    org.omg.CORBA.Any _type = r.add_in_arg ();
    _type.insert_string(type);
    org.omg.CORBA.Any _nFigs = r.add_in_arg ();
    _nFigs.insert_double(nFigs);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    double __result;
    __result = r.return_value().extract_double();

    return __result;
  }

  public byte[] createListFromArray(java.lang.String[][] inArray) {
    // Converts a string table into an opaque byte sequence. The table goes out through
    // VariableArray2dOfStringHelper, and the bytes come back as an OctetSeq. The byte[] result has
    // the OctetSeq form that createArrayFromList, concatenateDatasets, listToDataset and
    // getDSdataArray accept, so it can be passed to them unchanged.
    org.omg.CORBA.Request r = _request("createListFromArray");
    // A sequence is not a primitive kind, so the return TypeCode comes from OctetSeqHelper.type()
    // instead of get_primitive_tc; extract below must use the matching helper.
    r.set_return_type(com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.type());
    org.omg.CORBA.Any _inArray = r.add_in_arg ();
    VariableArray2dOfStringHelper.insert(_inArray,inArray);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    byte[] __result;
    __result = com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.extract(r.return_value());

    return __result;
  }

  public java.lang.String[][] createArrayFromList(final byte[] inList) {
    // Runs the marshalling of createListFromArray the other way: bytes go in as an OctetSeq and a
    // VariableArray2dOfString table comes back. The final modifier only prevents reassignment of
    // inList inside this method; the array's contents are still read when inserted.
    org.omg.CORBA.Request r = _request("createArrayFromList");
    r.set_return_type(VariableArray2dOfStringHelper.type());
    org.omg.CORBA.Any _inList = r.add_in_arg ();
    com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.insert(_inList,inList);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String[][] __result;
    __result = VariableArray2dOfStringHelper.extract(r.return_value());

    return __result;
  }

  // *****************************************************************************************************************
  //
  // File Related procedures
  //
  // *****************************************************************************************************************

  public java.lang.String getOSPath(java.lang.String SASref) {
    // Translates SASref into a path string remotely. Nothing here checks that the reference or the
    // resulting path exists; the caller gets whatever text the server returns.
    org.omg.CORBA.Request r = _request("getOSPath");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _SASref = r.add_in_arg ();
    _SASref.insert_string(SASref);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public java.lang.String getSASFilePath(java.lang.String SASname, java.lang.String fileExt) {
    // SASname goes before fileExt, both as strings, and one string comes back. The extension is a
    // separate argument, not something appended on the client.
    org.omg.CORBA.Request r = _request("getSASFilePath");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _SASname = r.add_in_arg ();
    _SASname.insert_string(SASname);
    org.omg.CORBA.Any _fileExt = r.add_in_arg ();
    _fileExt.insert_string(fileExt);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public java.lang.String getPath(java.lang.String filePath) {
    // The next four path helpers share this single-string-in, string-out shape. Even simple
    // splitting of a path into parts costs a full round trip, because none of it is done locally.
    org.omg.CORBA.Request r = _request("getPath");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _filePath = r.add_in_arg ();
    _filePath.insert_string(filePath);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public java.lang.String getFileExtension(java.lang.String filePath) {
    // Same shape as getPath; only the operation name tells the server which part of filePath to
    // return.
    org.omg.CORBA.Request r = _request("getFileExtension");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _filePath = r.add_in_arg ();
    _filePath.insert_string(filePath);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public java.lang.String getFileRoot(java.lang.String filePath) {
    // Another filePath-to-string call; the server decides what counts as the root.
    org.omg.CORBA.Request r = _request("getFileRoot");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _filePath = r.add_in_arg ();
    _filePath.insert_string(filePath);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public java.lang.String getFileType(java.lang.String filePath) {
    // Same filePath-to-string signature as the three helpers before it.
    org.omg.CORBA.Request r = _request("getFileType");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _filePath = r.add_in_arg ();
    _filePath.insert_string(filePath);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public java.lang.String isLibAllocated(java.lang.String libRef) {
    // libRef is the only argument, and the answer is text, not a boolean.
    org.omg.CORBA.Request r = _request("isLibAllocated");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _libRef = r.add_in_arg ();
    _libRef.insert_string(libRef);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public java.lang.String allocateLibref(java.lang.String path, java.lang.String libRef) {
    // Path first, libRef second. Both are strings, so swapped arguments still compile; the order
    // must be kept by hand to match the server's parameter list.
    org.omg.CORBA.Request r = _request("allocateLibref");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _path = r.add_in_arg ();
    _path.insert_string(path);
    org.omg.CORBA.Any _libRef = r.add_in_arg ();
    _libRef.insert_string(libRef);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public java.lang.String allocateLib(java.lang.String dirPath, java.lang.String engine) {
    // dirPath and engine, both strings, with a string result. Unlike allocateLibrary further down,
    // this form passes an explicit engine argument.
    org.omg.CORBA.Request r = _request("allocateLib");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _dirPath = r.add_in_arg ();
    _dirPath.insert_string(dirPath);
    org.omg.CORBA.Any _engine = r.add_in_arg ();
    _engine.insert_string(engine);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public void deallocateLibrary(java.lang.String libRef) {
    // Void counterpart that takes only libRef. No result is returned, so success is known only by
    // the absence of an exception.
    org.omg.CORBA.Request r = _request("deallocateLibrary");
    org.omg.CORBA.Any _libRef = r.add_in_arg ();
    _libRef.insert_string(libRef);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

  }

  public java.lang.String allocateLibrary(java.lang.String dirPath) {
    // Single-argument form taking only dirPath; allocateLib is the variant that also sends an
    // engine.
    org.omg.CORBA.Request r = _request("allocateLibrary");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _dirPath = r.add_in_arg ();
    _dirPath.insert_string(dirPath);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public java.lang.String getNewFilePath(java.lang.String dsPath) {
    // dsPath in, string out. Any new path in the result is computed remotely.
    org.omg.CORBA.Request r = _request("getNewFilePath");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _dsPath = r.add_in_arg ();
    _dsPath.insert_string(dsPath);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public java.lang.String allocateDataset(java.lang.String dsPath) {
    // One dataset path in, string result back, with the same request sequence as the other
    // allocate calls.
    org.omg.CORBA.Request r = _request("allocateDataset");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _dsPath = r.add_in_arg ();
    _dsPath.insert_string(dsPath);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public java.lang.String allocateXport(java.lang.String xptPath) {
    // Takes xptPath and returns a string, following the single-argument allocate pattern.
    org.omg.CORBA.Request r = _request("allocateXport");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _xptPath = r.add_in_arg ();
    _xptPath.insert_string(xptPath);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public java.lang.String allocateDS(java.lang.String dsPath, java.lang.String engine) {
    // Two-argument form with dsPath and engine, mirroring allocateLib's dirPath/engine order.
    org.omg.CORBA.Request r = _request("allocateDS");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _dsPath = r.add_in_arg ();
    _dsPath.insert_string(dsPath);
    org.omg.CORBA.Any _engine = r.add_in_arg ();
    _engine.insert_string(engine);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public java.lang.String checkCatalogExists(java.lang.String catalog) {
    // One catalog string in, string verdict out; callers must interpret the returned text.
    org.omg.CORBA.Request r = _request("checkCatalogExists");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _catalog = r.add_in_arg ();
    _catalog.insert_string(catalog);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public java.lang.String setFmtsearch(java.lang.String[] fmtCats) {
    // Sends the whole catalog list as one StringSeq and gets a string back. getFmtsearch returns a
    // String[] through the same helper, so its result can be passed straight back in here, for
    // example to restore an earlier list.
    org.omg.CORBA.Request r = _request("setFmtsearch");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _fmtCats = r.add_in_arg ();
    StringSeqHelper.insert(_fmtCats,fmtCats);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public java.lang.String[] getFmtsearch() {
    org.omg.CORBA.Request r = _request("getFmtsearch");
    // Typed with StringSeqHelper.type() so the reply decodes as a String[] rather than a single
    // string.
    r.set_return_type(StringSeqHelper.type());
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String[] __result;
    __result = StringSeqHelper.extract(r.return_value());

    return __result;
  }

  public java.lang.String getWorkCopy(java.lang.String dsName, java.lang.String[] keepVars, java.lang.String[] dropVars, java.lang.String[] renameVars, java.lang.String[] sortVars, java.lang.String outPrefix) {
    // Six in-arguments: dsName, then four arrays (keepVars, dropVars, renameVars, sortVars), then
    // outPrefix. All four arrays share the type String[], so the compiler cannot catch a swap;
    // passing a sort list in the dropVars slot would send it as the second sequence.
    org.omg.CORBA.Request r = _request("getWorkCopy");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _dsName = r.add_in_arg ();
    _dsName.insert_string(dsName);
    org.omg.CORBA.Any _keepVars = r.add_in_arg ();
    StringSeqHelper.insert(_keepVars,keepVars);
    org.omg.CORBA.Any _dropVars = r.add_in_arg ();
    StringSeqHelper.insert(_dropVars,dropVars);
    org.omg.CORBA.Any _renameVars = r.add_in_arg ();
    StringSeqHelper.insert(_renameVars,renameVars);
    org.omg.CORBA.Any _sortVars = r.add_in_arg ();
    StringSeqHelper.insert(_sortVars,sortVars);
    org.omg.CORBA.Any _outPrefix = r.add_in_arg ();
    _outPrefix.insert_string(outPrefix);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public java.lang.String getDSLabel(java.lang.String dsPath) {
    // dsPath in and the label string back; setDSLabel is the matching write call.
    org.omg.CORBA.Request r = _request("getDSLabel");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _dsPath = r.add_in_arg ();
    _dsPath.insert_string(dsPath);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public void setDSLabel(java.lang.String dsPath, java.lang.String label) {
    // dsPath then label, with no return value. Only a thrown exception reports failure.
    org.omg.CORBA.Request r = _request("setDSLabel");
    org.omg.CORBA.Any _dsPath = r.add_in_arg ();
    _dsPath.insert_string(dsPath);
    org.omg.CORBA.Any _label = r.add_in_arg ();
    _label.insert_string(label);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

  }

  public double getNColumns(java.lang.String dsPath) {
    // The count arrives as a double. A caller needing an int must cast, and a double above
    // Integer.MAX_VALUE saturates to that value under a Java cast.
    org.omg.CORBA.Request r = _request("getNColumns");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_double));
    org.omg.CORBA.Any _dsPath = r.add_in_arg ();
    _dsPath.insert_string(dsPath);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    double __result;
    __result = r.return_value().extract_double();

    return __result;
  }

  public double getNRows(java.lang.String dsPath) {
    // Same double-typed result as getNColumns, read with extract_double after the exception check.
    org.omg.CORBA.Request r = _request("getNRows");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_double));
    org.omg.CORBA.Any _dsPath = r.add_in_arg ();
    _dsPath.insert_string(dsPath);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    double __result;
    __result = r.return_value().extract_double();

    return __result;
  }

  public java.lang.String[] getTableMetadata(java.lang.String dsName) {
    // One dataset name in, a string array back, decoded with StringSeqHelper from the reply Any.
    org.omg.CORBA.Request r = _request("getTableMetadata");
    r.set_return_type(StringSeqHelper.type());
    org.omg.CORBA.Any _dsName = r.add_in_arg ();
    _dsName.insert_string(dsName);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String[] __result;
    __result = StringSeqHelper.extract(r.return_value());

    return __result;
  }

  public java.lang.String setColumnAttributes(java.lang.String dsName, java.lang.String[][] colInfo, java.lang.String createNew) {
    // Three in-arguments: dsName, the colInfo table, then createNew as a string flag; a string
    // result comes back.
    org.omg.CORBA.Request r = _request("setColumnAttributes");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _dsName = r.add_in_arg ();
    _dsName.insert_string(dsName);
    org.omg.CORBA.Any _colInfo = r.add_in_arg ();
    VariableArray2dOfStringHelper.insert(_colInfo,colInfo);
    org.omg.CORBA.Any _createNew = r.add_in_arg ();
    _createNew.insert_string(createNew);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public java.lang.String[][] zapColumnUnderbars(java.lang.String dsPath, java.lang.String update) {
    // Returns a table, so the return TypeCode is VariableArray2dOfStringHelper.type(). update is
    // sent as text after dsPath.
    org.omg.CORBA.Request r = _request("zapColumnUnderbars");
    r.set_return_type(VariableArray2dOfStringHelper.type());
    org.omg.CORBA.Any _dsPath = r.add_in_arg ();
    _dsPath.insert_string(dsPath);
    org.omg.CORBA.Any _update = r.add_in_arg ();
    _update.insert_string(update);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String[][] __result;
    __result = VariableArray2dOfStringHelper.extract(r.return_value());

    return __result;
  }

  public java.lang.String[][] getTableAttrValues(final java.lang.String[] dsArray, final java.lang.String[] attrs) {
    // Two StringSeq inputs, dsArray then attrs, and a table back. The final modifiers only stop
    // reassignment here; both arrays are read when inserted.
    org.omg.CORBA.Request r = _request("getTableAttrValues");
    r.set_return_type(VariableArray2dOfStringHelper.type());
    org.omg.CORBA.Any _dsArray = r.add_in_arg ();
    StringSeqHelper.insert(_dsArray,dsArray);
    org.omg.CORBA.Any _attrs = r.add_in_arg ();
    StringSeqHelper.insert(_attrs,attrs);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String[][] __result;
    __result = VariableArray2dOfStringHelper.extract(r.return_value());

    return __result;
  }

  public java.lang.String[][] getTableAttrComparison(java.lang.String basePath, java.lang.String comparePath, java.lang.String[] attrs) {
    // basePath, comparePath and the attrs sequence, in that order, with a table result. Exchanging
    // the two paths sends the comparison the other way round, since the server sees them by
    // position.
    org.omg.CORBA.Request r = _request("getTableAttrComparison");
    r.set_return_type(VariableArray2dOfStringHelper.type());
    org.omg.CORBA.Any _basePath = r.add_in_arg ();
    _basePath.insert_string(basePath);
    org.omg.CORBA.Any _comparePath = r.add_in_arg ();
    _comparePath.insert_string(comparePath);
    org.omg.CORBA.Any _attrs = r.add_in_arg ();
    StringSeqHelper.insert(_attrs,attrs);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String[][] __result;
    __result = VariableArray2dOfStringHelper.extract(r.return_value());

    return __result;
  }

  public java.lang.String tablesAreSame(java.lang.String basePath, java.lang.String comparePath, java.lang.String[] attrs) {
    // Same three arguments as getTableAttrComparison but a single string result instead of a
    // table.
    org.omg.CORBA.Request r = _request("tablesAreSame");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _basePath = r.add_in_arg ();
    _basePath.insert_string(basePath);
    org.omg.CORBA.Any _comparePath = r.add_in_arg ();
    _comparePath.insert_string(comparePath);
    org.omg.CORBA.Any _attrs = r.add_in_arg ();
    StringSeqHelper.insert(_attrs,attrs);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public java.lang.String[][] getTableColumnComparison(java.lang.String basePath, java.lang.String comparePath, java.lang.String[] attrs) {
    // Takes the same basePath, comparePath and attrs triple as the attribute comparison and also
    // returns a table.
    org.omg.CORBA.Request r = _request("getTableColumnComparison");
    r.set_return_type(VariableArray2dOfStringHelper.type());
    org.omg.CORBA.Any _basePath = r.add_in_arg ();
    _basePath.insert_string(basePath);
    org.omg.CORBA.Any _comparePath = r.add_in_arg ();
    _comparePath.insert_string(comparePath);
    org.omg.CORBA.Any _attrs = r.add_in_arg ();
    StringSeqHelper.insert(_attrs,attrs);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String[][] __result;
    __result = VariableArray2dOfStringHelper.extract(r.return_value());

    return __result;
  }

  public java.lang.String tableColumnsAreSame(java.lang.String basePath, java.lang.String comparePath, java.lang.String[] attrs, java.lang.String commonOnly) {
    // Adds a fourth string, commonOnly, after the three-argument comparison signature, and returns
    // a string.
    org.omg.CORBA.Request r = _request("tableColumnsAreSame");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _basePath = r.add_in_arg ();
    _basePath.insert_string(basePath);
    org.omg.CORBA.Any _comparePath = r.add_in_arg ();
    _comparePath.insert_string(comparePath);
    org.omg.CORBA.Any _attrs = r.add_in_arg ();
    StringSeqHelper.insert(_attrs,attrs);
    org.omg.CORBA.Any _commonOnly = r.add_in_arg ();
    _commonOnly.insert_string(commonOnly);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public byte[] getColumnMetadataList(java.lang.String dsName) {
    // Returns the result in OctetSeq byte form; getColumnMetadata returns a String[][] instead for
    // callers that want a table.
    org.omg.CORBA.Request r = _request("getColumnMetadataList");
    r.set_return_type(com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.type());
    org.omg.CORBA.Any _dsName = r.add_in_arg ();
    _dsName.insert_string(dsName);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    byte[] __result;
    __result = com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.extract(r.return_value());

    return __result;
  }

  public java.lang.String[] getColumnValues(java.lang.String dsName, java.lang.String colName, java.lang.String useFormats) {
    // dsName, colName and useFormats in that order, with a string array back. useFormats travels
    // as text like the other flags here.
    org.omg.CORBA.Request r = _request("getColumnValues");
    r.set_return_type(StringSeqHelper.type());
    org.omg.CORBA.Any _dsName = r.add_in_arg ();
    _dsName.insert_string(dsName);
    org.omg.CORBA.Any _colName = r.add_in_arg ();
    _colName.insert_string(colName);
    org.omg.CORBA.Any _useFormats = r.add_in_arg ();
    _useFormats.insert_string(useFormats);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String[] __result;
    __result = StringSeqHelper.extract(r.return_value());

    return __result;
  }

  public java.lang.String[] getXDSColumnValues(final java.lang.String[] dsList, java.lang.String colName, java.lang.String useFormats) {
    // Takes a list of datasets as a StringSeq in place of the single dsName used by
    // getColumnValues; the other two arguments and the String[] result are the same.
    org.omg.CORBA.Request r = _request("getXDSColumnValues");
    r.set_return_type(StringSeqHelper.type());
    org.omg.CORBA.Any _dsList = r.add_in_arg ();
    StringSeqHelper.insert(_dsList,dsList);
    org.omg.CORBA.Any _colName = r.add_in_arg ();
    _colName.insert_string(colName);
    org.omg.CORBA.Any _useFormats = r.add_in_arg ();
    _useFormats.insert_string(useFormats);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String[] __result;
    __result = StringSeqHelper.extract(r.return_value());

    return __result;
  }

  public java.lang.String[][] getDSsortVars(java.lang.String dsName) {
    // Returns a table from one dataset name. sortData and getTableUniqueness take their sortVars
    // through the same VariableArray2dOfString helper, so this result has the shape those
    // parameters use.
    org.omg.CORBA.Request r = _request("getDSsortVars");
    r.set_return_type(VariableArray2dOfStringHelper.type());
    org.omg.CORBA.Any _dsName = r.add_in_arg ();
    _dsName.insert_string(dsName);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String[][] __result;
    __result = VariableArray2dOfStringHelper.extract(r.return_value());

    return __result;
  }

  public byte[] getCommonColumnsList(final java.lang.String[] dsList) {
    // A StringSeq of datasets in, OctetSeq bytes out; getCommonColumnsArray is the String[]
    // variant.
    org.omg.CORBA.Request r = _request("getCommonColumnsList");
    r.set_return_type(com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.type());
    org.omg.CORBA.Any _dsList = r.add_in_arg ();
    StringSeqHelper.insert(_dsList,dsList);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    byte[] __result;
    __result = com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.extract(r.return_value());

    return __result;
  }

  public java.lang.String[] getCommonColumnsArray(final java.lang.String[] dsList) {
    // Same input as getCommonColumnsList, but the reply is typed and extracted as a StringSeq.
    org.omg.CORBA.Request r = _request("getCommonColumnsArray");
    r.set_return_type(StringSeqHelper.type());
    org.omg.CORBA.Any _dsList = r.add_in_arg ();
    StringSeqHelper.insert(_dsList,dsList);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String[] __result;
    __result = StringSeqHelper.extract(r.return_value());

    return __result;
  }

  public java.lang.String[][] getDSdataArray(java.lang.String inDS, java.lang.String headerType, java.lang.String includeRowNum, byte[] valueList, java.lang.String responseVar) {
    // Five in-arguments of mixed kinds: inDS, headerType and includeRowNum as strings, valueList
    // as OctetSeq bytes, then responseVar as a string. valueList can be a byte[] produced by the
    // list-returning methods here. The reply is a table.
    org.omg.CORBA.Request r = _request("getDSdataArray");
    r.set_return_type(VariableArray2dOfStringHelper.type());
    org.omg.CORBA.Any _inDS = r.add_in_arg ();
    _inDS.insert_string(inDS);
    org.omg.CORBA.Any _headerType = r.add_in_arg ();
    _headerType.insert_string(headerType);
    org.omg.CORBA.Any _includeRowNum = r.add_in_arg ();
    _includeRowNum.insert_string(includeRowNum);
    org.omg.CORBA.Any _valueList = r.add_in_arg ();
    com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.insert(_valueList,valueList);
    org.omg.CORBA.Any _responseVar = r.add_in_arg ();
    _responseVar.insert_string(responseVar);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String[][] __result;
    __result = VariableArray2dOfStringHelper.extract(r.return_value());

    return __result;
  }

  public byte[] getFormatDefinedList(final java.lang.String[] fmtArray, java.lang.String getWidths) {
    // fmtArray as a StringSeq and getWidths as a string flag, with bytes back;
    // getFormatDefinedArray has the same inputs.
    org.omg.CORBA.Request r = _request("getFormatDefinedList");
    r.set_return_type(com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.type());
    org.omg.CORBA.Any _fmtArray = r.add_in_arg ();
    StringSeqHelper.insert(_fmtArray,fmtArray);
    org.omg.CORBA.Any _getWidths = r.add_in_arg ();
    _getWidths.insert_string(getWidths);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    byte[] __result;
    __result = com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.extract(r.return_value());

    return __result;
  }

  public java.lang.String[][] getFormatDefinedArray(final java.lang.String[] fmtArray, java.lang.String getWidths) {
    // Same two inputs as getFormatDefinedList, but the reply is declared and decoded as a table.
    org.omg.CORBA.Request r = _request("getFormatDefinedArray");
    r.set_return_type(VariableArray2dOfStringHelper.type());
    org.omg.CORBA.Any _fmtArray = r.add_in_arg ();
    StringSeqHelper.insert(_fmtArray,fmtArray);
    org.omg.CORBA.Any _getWidths = r.add_in_arg ();
    _getWidths.insert_string(getWidths);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String[][] __result;
    __result = VariableArray2dOfStringHelper.extract(r.return_value());

    return __result;
  }

  public java.lang.String[][] getColumnMetadata(java.lang.String dsPath) {
    // dsPath in and a table back; the OctetSeq form is getColumnMetadataList.
    org.omg.CORBA.Request r = _request("getColumnMetadata");
    r.set_return_type(VariableArray2dOfStringHelper.type());
    org.omg.CORBA.Any _dsPath = r.add_in_arg ();
    _dsPath.insert_string(dsPath);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String[][] __result;
    __result = VariableArray2dOfStringHelper.extract(r.return_value());

    return __result;
  }

  public java.lang.String getCNTLOUTfile(java.lang.String catPath) {
    // catPath in, one string back.
    org.omg.CORBA.Request r = _request("getCNTLOUTfile");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _catPath = r.add_in_arg ();
    _catPath.insert_string(catPath);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public java.lang.String[][] getCatalogFormats(java.lang.String catPath) {
    // catPath in, a table back, decoded with VariableArray2dOfStringHelper.
    org.omg.CORBA.Request r = _request("getCatalogFormats");
    r.set_return_type(VariableArray2dOfStringHelper.type());
    org.omg.CORBA.Any _catPath = r.add_in_arg ();
    _catPath.insert_string(catPath);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String[][] __result;
    __result = VariableArray2dOfStringHelper.extract(r.return_value());

    return __result;
  }

  public java.lang.String[][] getFormatValues(java.lang.String dsName, java.lang.String fmtName, java.lang.String fmtType) {
    // dsName, fmtName and fmtType in that order, all strings, with a table result.
    org.omg.CORBA.Request r = _request("getFormatValues");
    r.set_return_type(VariableArray2dOfStringHelper.type());
    org.omg.CORBA.Any _dsName = r.add_in_arg ();
    _dsName.insert_string(dsName);
    org.omg.CORBA.Any _fmtName = r.add_in_arg ();
    _fmtName.insert_string(fmtName);
    org.omg.CORBA.Any _fmtType = r.add_in_arg ();
    _fmtType.insert_string(fmtType);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String[][] __result;
    __result = VariableArray2dOfStringHelper.extract(r.return_value());

    return __result;
  }

  public java.lang.String[][] getDSIndexes(java.lang.String dsName) {
    // One dataset name in, a table out.
    org.omg.CORBA.Request r = _request("getDSIndexes");
    r.set_return_type(VariableArray2dOfStringHelper.type());
    org.omg.CORBA.Any _dsName = r.add_in_arg ();
    _dsName.insert_string(dsName);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String[][] __result;
    __result = VariableArray2dOfStringHelper.extract(r.return_value());

    return __result;
  }

  public java.lang.String createCatalog() {
    // No arguments at all; the only input to the remote side is the operation name, and a string
    // comes back.
    org.omg.CORBA.Request r = _request("createCatalog");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public byte[] getCatalogContentsList(java.lang.String catPath) {
    // catPath in and OctetSeq bytes out; getCatalogContents returns the same request as a table.
    org.omg.CORBA.Request r = _request("getCatalogContentsList");
    r.set_return_type(com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.type());
    org.omg.CORBA.Any _catPath = r.add_in_arg ();
    _catPath.insert_string(catPath);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    byte[] __result;
    __result = com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.extract(r.return_value());

    return __result;
  }

  public java.lang.String[] getCatalogMembers(java.lang.String catPath, java.lang.String memType) {
    // catPath then memType, with a string array back.
    org.omg.CORBA.Request r = _request("getCatalogMembers");
    r.set_return_type(StringSeqHelper.type());
    org.omg.CORBA.Any _catPath = r.add_in_arg ();
    _catPath.insert_string(catPath);
    org.omg.CORBA.Any _memType = r.add_in_arg ();
    _memType.insert_string(memType);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String[] __result;
    __result = StringSeqHelper.extract(r.return_value());

    return __result;
  }

  public java.lang.String getCatalogMemberLabel(java.lang.String catPath, java.lang.String memName, java.lang.String memType) {
    // catPath, memName and memType, in that order, start many of the catalog calls that follow.
    // Keeping this triple in the same order matters because all three are strings.
    org.omg.CORBA.Request r = _request("getCatalogMemberLabel");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _catPath = r.add_in_arg ();
    _catPath.insert_string(catPath);
    org.omg.CORBA.Any _memName = r.add_in_arg ();
    _memName.insert_string(memName);
    org.omg.CORBA.Any _memType = r.add_in_arg ();
    _memType.insert_string(memType);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public java.lang.String[][] getCatalogTypeMembers(java.lang.String catPath, final java.lang.String[] memTypes) {
    // catPath and a StringSeq of memTypes, with a table back. Several types can be asked for in
    // one round trip.
    org.omg.CORBA.Request r = _request("getCatalogTypeMembers");
    r.set_return_type(VariableArray2dOfStringHelper.type());
    org.omg.CORBA.Any _catPath = r.add_in_arg ();
    _catPath.insert_string(catPath);
    org.omg.CORBA.Any _memTypes = r.add_in_arg ();
    StringSeqHelper.insert(_memTypes,memTypes);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String[][] __result;
    __result = VariableArray2dOfStringHelper.extract(r.return_value());

    return __result;
  }

  public java.lang.String[] getCatalogMemberText(java.lang.String catPath, java.lang.String memName, java.lang.String memType) {
    // Standard catPath, memName, memType triple with a string array result.
    org.omg.CORBA.Request r = _request("getCatalogMemberText");
    r.set_return_type(StringSeqHelper.type());
    org.omg.CORBA.Any _catPath = r.add_in_arg ();
    _catPath.insert_string(catPath);
    org.omg.CORBA.Any _memName = r.add_in_arg ();
    _memName.insert_string(memName);
    org.omg.CORBA.Any _memType = r.add_in_arg ();
    _memType.insert_string(memType);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String[] __result;
    __result = StringSeqHelper.extract(r.return_value());

    return __result;
  }

  public java.lang.String deleteCatalogMember(java.lang.String catPath, java.lang.String memName, java.lang.String memType) {
    // Same triple, with a string result instead of void; the returned text is the only report of
    // what happened.
    org.omg.CORBA.Request r = _request("deleteCatalogMember");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _catPath = r.add_in_arg ();
    _catPath.insert_string(catPath);
    org.omg.CORBA.Any _memName = r.add_in_arg ();
    _memName.insert_string(memName);
    org.omg.CORBA.Any _memType = r.add_in_arg ();
    _memType.insert_string(memType);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public java.lang.String renameCatalogMember(java.lang.String catPath, java.lang.String memName, java.lang.String memType, java.lang.String newName, java.lang.String newLabel) {
    // Five strings: the usual triple, then newName and newLabel. newName and newLabel are adjacent
    // and both strings, so a swap between them would compile.
    org.omg.CORBA.Request r = _request("renameCatalogMember");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _catPath = r.add_in_arg ();
    _catPath.insert_string(catPath);
    org.omg.CORBA.Any _memName = r.add_in_arg ();
    _memName.insert_string(memName);
    org.omg.CORBA.Any _memType = r.add_in_arg ();
    _memType.insert_string(memType);
    org.omg.CORBA.Any _newName = r.add_in_arg ();
    _newName.insert_string(newName);
    org.omg.CORBA.Any _newLabel = r.add_in_arg ();
    _newLabel.insert_string(newLabel);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public java.lang.String copyCatalogMember(java.lang.String catPath, java.lang.String memName, java.lang.String memType, java.lang.String newName, java.lang.String newLabel, java.lang.String replace) {
    // Six strings: the triple, newName, newLabel, and replace as a text flag in the last position.
    org.omg.CORBA.Request r = _request("copyCatalogMember");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _catPath = r.add_in_arg ();
    _catPath.insert_string(catPath);
    org.omg.CORBA.Any _memName = r.add_in_arg ();
    _memName.insert_string(memName);
    org.omg.CORBA.Any _memType = r.add_in_arg ();
    _memType.insert_string(memType);
    org.omg.CORBA.Any _newName = r.add_in_arg ();
    _newName.insert_string(newName);
    org.omg.CORBA.Any _newLabel = r.add_in_arg ();
    _newLabel.insert_string(newLabel);
    org.omg.CORBA.Any _replace = r.add_in_arg ();
    _replace.insert_string(replace);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public java.lang.String[] compileCatalogMember(java.lang.String catPath, java.lang.String memName, java.lang.String memType) {
    // Triple in, string array back, decoded with StringSeqHelper.
    org.omg.CORBA.Request r = _request("compileCatalogMember");
    r.set_return_type(StringSeqHelper.type());
    org.omg.CORBA.Any _catPath = r.add_in_arg ();
    _catPath.insert_string(catPath);
    org.omg.CORBA.Any _memName = r.add_in_arg ();
    _memName.insert_string(memName);
    org.omg.CORBA.Any _memType = r.add_in_arg ();
    _memType.insert_string(memType);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String[] __result;
    __result = StringSeqHelper.extract(r.return_value());

    return __result;
  }

  public java.lang.String setCatalogMemberText(java.lang.String catPath, java.lang.String memName, java.lang.String memType, java.lang.String label, java.lang.String fileName, java.lang.String replace) {
    // Six strings: the triple, label, fileName, then replace. fileName sits in fifth position,
    // unlike copyCatalogMember where that slot holds newLabel.
    org.omg.CORBA.Request r = _request("setCatalogMemberText");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _catPath = r.add_in_arg ();
    _catPath.insert_string(catPath);
    org.omg.CORBA.Any _memName = r.add_in_arg ();
    _memName.insert_string(memName);
    org.omg.CORBA.Any _memType = r.add_in_arg ();
    _memType.insert_string(memType);
    org.omg.CORBA.Any _label = r.add_in_arg ();
    _label.insert_string(label);
    org.omg.CORBA.Any _fileName = r.add_in_arg ();
    _fileName.insert_string(fileName);
    org.omg.CORBA.Any _replace = r.add_in_arg ();
    _replace.insert_string(replace);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public java.lang.String[][] getCatalogFormatValues(java.lang.String catPath, java.lang.String memName, java.lang.String memType) {
    // Triple in, table out. setCatalogFormatValues takes its values through the same helper, so a
    // result read here can be sent back there.
    org.omg.CORBA.Request r = _request("getCatalogFormatValues");
    r.set_return_type(VariableArray2dOfStringHelper.type());
    org.omg.CORBA.Any _catPath = r.add_in_arg ();
    _catPath.insert_string(catPath);
    org.omg.CORBA.Any _memName = r.add_in_arg ();
    _memName.insert_string(memName);
    org.omg.CORBA.Any _memType = r.add_in_arg ();
    _memType.insert_string(memType);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String[][] __result;
    __result = VariableArray2dOfStringHelper.extract(r.return_value());

    return __result;
  }

  public java.lang.String setCatalogFormatValues(java.lang.String catPath, java.lang.String memName, java.lang.String memType, java.lang.String label, java.lang.String[][] values, java.lang.String replace) {
    // Six in-arguments: the triple, label, the values table, then replace. The table is the only
    // non-string argument and sits fifth.
    org.omg.CORBA.Request r = _request("setCatalogFormatValues");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _catPath = r.add_in_arg ();
    _catPath.insert_string(catPath);
    org.omg.CORBA.Any _memName = r.add_in_arg ();
    _memName.insert_string(memName);
    org.omg.CORBA.Any _memType = r.add_in_arg ();
    _memType.insert_string(memType);
    org.omg.CORBA.Any _label = r.add_in_arg ();
    _label.insert_string(label);
    org.omg.CORBA.Any _values = r.add_in_arg ();
    VariableArray2dOfStringHelper.insert(_values,values);
    org.omg.CORBA.Any _replace = r.add_in_arg ();
    _replace.insert_string(replace);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public java.lang.String[][] getCatalogContents(java.lang.String catPath) {
    // catPath in and a table back; the byte form is getCatalogContentsList.
    org.omg.CORBA.Request r = _request("getCatalogContents");
    r.set_return_type(VariableArray2dOfStringHelper.type());
    org.omg.CORBA.Any _catPath = r.add_in_arg ();
    _catPath.insert_string(catPath);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String[][] __result;
    __result = VariableArray2dOfStringHelper.extract(r.return_value());

    return __result;
  }

  public double getNCatalogEntries(java.lang.String catPath) {
    // The count comes back as a double, like getNRows; cast before using it as an index.
    org.omg.CORBA.Request r = _request("getNCatalogEntries");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_double));
    org.omg.CORBA.Any _catPath = r.add_in_arg ();
    _catPath.insert_string(catPath);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    double __result;
    __result = r.return_value().extract_double();

    return __result;
  }

  public java.lang.String[][] getCatalogEntryTypes(java.lang.String catPath) {
    // catPath in and a table back.
    org.omg.CORBA.Request r = _request("getCatalogEntryTypes");
    r.set_return_type(VariableArray2dOfStringHelper.type());
    org.omg.CORBA.Any _catPath = r.add_in_arg ();
    _catPath.insert_string(catPath);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String[][] __result;
    __result = VariableArray2dOfStringHelper.extract(r.return_value());

    return __result;
  }

  public java.lang.String setAutocall(java.lang.String[] paths, java.lang.String type) {
    // paths as a StringSeq, then type as a string, with a string result.
    org.omg.CORBA.Request r = _request("setAutocall");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _paths = r.add_in_arg ();
    StringSeqHelper.insert(_paths,paths);
    org.omg.CORBA.Any _type = r.add_in_arg ();
    _type.insert_string(type);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public java.lang.String[][] getLibraryContents(java.lang.String libRef) {
    // libRef in and a table back.
    org.omg.CORBA.Request r = _request("getLibraryContents");
    r.set_return_type(VariableArray2dOfStringHelper.type());
    org.omg.CORBA.Any _libRef = r.add_in_arg ();
    _libRef.insert_string(libRef);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String[][] __result;
    __result = VariableArray2dOfStringHelper.extract(r.return_value());

    return __result;
  }

  public java.lang.String concatenateDatasets(byte[] inList) {
    // Takes only an OctetSeq byte list and returns a string. A byte[] built with
    // createListFromArray can be passed here unchanged.
    org.omg.CORBA.Request r = _request("concatenateDatasets");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _inList = r.add_in_arg ();
    com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.insert(_inList,inList);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public java.lang.String appendTables(java.lang.String[][] tables, java.lang.String idColName, java.lang.String idColLabel, java.lang.String addRowNum) {
    // The tables list goes first as a String[][], followed by idColName, idColLabel and addRowNum
    // as strings.
    org.omg.CORBA.Request r = _request("appendTables");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _tables = r.add_in_arg ();
    VariableArray2dOfStringHelper.insert(_tables,tables);
    org.omg.CORBA.Any _idColName = r.add_in_arg ();
    _idColName.insert_string(idColName);
    org.omg.CORBA.Any _idColLabel = r.add_in_arg ();
    _idColLabel.insert_string(idColLabel);
    org.omg.CORBA.Any _addRowNum = r.add_in_arg ();
    _addRowNum.insert_string(addRowNum);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public java.lang.String getNextFileRef() {
    // No arguments; each call is a separate request, and the stub keeps no record of references
    // handed out.
    org.omg.CORBA.Request r = _request("getNextFileRef");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public java.lang.String allocateFile(java.lang.String inFile) {
    // inFile in and a string back, following the single-argument allocate pattern.
    org.omg.CORBA.Request r = _request("allocateFile");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _inFile = r.add_in_arg ();
    _inFile.insert_string(inFile);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  // *****************************************************************************************************************
  //
  // Remote PC procedures
  //
  // *****************************************************************************************************************

  public void setRemotePCconnection(java.lang.String pcName, java.lang.String COMAMID, java.lang.String rLink) {
    // Three strings in order pcName, COMAMID, rLink, with no result. Any later call that relies on
    // these settings depends on this having completed first, since the stub itself stores none of
    // them.
    org.omg.CORBA.Request r = _request("setRemotePCconnection");
    org.omg.CORBA.Any _pcName = r.add_in_arg ();
    _pcName.insert_string(pcName);
    org.omg.CORBA.Any _COMAMID = r.add_in_arg ();
    _COMAMID.insert_string(COMAMID);
    org.omg.CORBA.Any _rLink = r.add_in_arg ();
    _rLink.insert_string(rLink);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

  }

  public double signonRemote() {
    // No arguments and a double result read with extract_double.
    org.omg.CORBA.Request r = _request("signonRemote");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_double));
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    double __result;
    __result = r.return_value().extract_double();
    return __result;

  }

  public void signoffRemote() {
    // Argument-free void call; only an exception reports failure.
    org.omg.CORBA.Request r = _request("signoffRemote");
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

  }

  public java.lang.String getRemoteWorkFileref(java.lang.String filePath, java.lang.String fileRef) {
    // filePath then fileRef, with a string result.
    org.omg.CORBA.Request r = _request("getRemoteWorkFileref");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _filePath = r.add_in_arg ();
    _filePath.insert_string(filePath);
    org.omg.CORBA.Any _fileRef = r.add_in_arg ();
    _fileRef.insert_string(fileRef);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();
    return __result;

  }

  public double uploadFileToRemote(java.lang.String filePath, java.lang.String outRef, java.lang.String transferType) {
    // filePath, outRef, then transferType, all strings, with a double result.
    org.omg.CORBA.Request r = _request("uploadFileToRemote");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_double));
    org.omg.CORBA.Any _filePath = r.add_in_arg ();
    _filePath.insert_string(filePath);
    org.omg.CORBA.Any _outRef = r.add_in_arg ();
    _outRef.insert_string(outRef);
    org.omg.CORBA.Any _transferType = r.add_in_arg ();
    _transferType.insert_string(transferType);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    double __result;
    __result = r.return_value().extract_double();

    return __result;
  }

  public double downloadFileToLocal(java.lang.String inRef, java.lang.String outFile, java.lang.String transferType) {
    // inRef, outFile, then transferType; the source comes first, as in uploadFileToRemote, and the
    // result is again a double.
    org.omg.CORBA.Request r = _request("downloadFileToLocal");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_double));
    org.omg.CORBA.Any _inRef = r.add_in_arg ();
    _inRef.insert_string(inRef);
    org.omg.CORBA.Any _outFile = r.add_in_arg ();
    _outFile.insert_string(outFile);
    org.omg.CORBA.Any _transferType = r.add_in_arg ();
    _transferType.insert_string(transferType);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    double __result;
    __result = r.return_value().extract_double();

    return __result;
  }

  public void downloadRemoteDataset(java.lang.String remoteDS, java.lang.String localDS) {
    // remoteDS is sent first and localDS second. uploadLocalDataset uses the reverse order,
    // localDS then remoteDS, so code moving between the two must swap its arguments.
    org.omg.CORBA.Request r = _request("downloadRemoteDataset");
    org.omg.CORBA.Any _remoteDS = r.add_in_arg ();
    _remoteDS.insert_string(remoteDS);
    org.omg.CORBA.Any _localDS = r.add_in_arg ();
    _localDS.insert_string(localDS);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

  }

  public void uploadLocalDataset(java.lang.String localDS, java.lang.String remoteDS) {
    // localDS first and remoteDS second, the mirror of downloadRemoteDataset's order; no result is
    // returned.
    org.omg.CORBA.Request r = _request("uploadLocalDataset");
    org.omg.CORBA.Any _localDS = r.add_in_arg ();
    _localDS.insert_string(localDS);
    org.omg.CORBA.Any _remoteDS = r.add_in_arg ();
    _remoteDS.insert_string(remoteDS);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

  }

  public java.lang.String uploadDataset(java.lang.String localPath, java.lang.String type, java.lang.String engine) {
    // localPath, type, engine, all strings, with a string result.
    org.omg.CORBA.Request r = _request("uploadDataset");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _localPath = r.add_in_arg ();
    _localPath.insert_string(localPath);
    org.omg.CORBA.Any _type = r.add_in_arg ();
    _type.insert_string(type);
    org.omg.CORBA.Any _engine = r.add_in_arg ();
    _engine.insert_string(engine);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  // *****************************************************************************************************************
  //
  // PDF procedures
  //
  // *****************************************************************************************************************

  public java.lang.String printToPDF(java.lang.String inDS, java.lang.String header, java.lang.String footer, java.lang.String pdfFile) {
    // Order is inDS, header, footer, pdfFile. writeTextFileToPDF puts the output file second
    // instead, before header and footer, so the two calls are not interchangeable by position.
    org.omg.CORBA.Request r = _request("printToPDF");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _inDS = r.add_in_arg ();
    _inDS.insert_string(inDS);
    org.omg.CORBA.Any _header = r.add_in_arg ();
    _header.insert_string(header);
    org.omg.CORBA.Any _footer = r.add_in_arg ();
    _footer.insert_string(footer);
    org.omg.CORBA.Any _pdfFile = r.add_in_arg ();
    _pdfFile.insert_string(pdfFile);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public java.lang.String writeTextFileToPDF(java.lang.String textFile, java.lang.String pdfFile, java.lang.String header, java.lang.String footer) {
    // Order is textFile, pdfFile, header, footer, unlike printToPDF where pdfFile comes last.
    org.omg.CORBA.Request r = _request("writeTextFileToPDF");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _textFile = r.add_in_arg ();
    _textFile.insert_string(textFile);
    org.omg.CORBA.Any _pdfFile = r.add_in_arg ();
    _pdfFile.insert_string(pdfFile);
    org.omg.CORBA.Any _header = r.add_in_arg ();
    _header.insert_string(header);
    org.omg.CORBA.Any _footer = r.add_in_arg ();
    _footer.insert_string(footer);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  // *****************************************************************************************************************
  //
  // File conversion procedures
  //
  // *****************************************************************************************************************

  public java.lang.String createDSfromFile(java.lang.String tableLabel, java.lang.String dataPath, java.lang.String tableType, java.lang.String delimiter, java.lang.String crecLen, java.lang.String cnRecords, java.lang.String[][] columns) {
    // Seven in-arguments: tableLabel, dataPath, tableType, delimiter, crecLen, cnRecords, then the
    // columns table. crecLen and cnRecords are strings, so a numeric record length such as 80 must
    // be sent as the text "80".
    org.omg.CORBA.Request r = _request("createDSfromFile");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _tableLabel = r.add_in_arg ();
    _tableLabel.insert_string(tableLabel);
    org.omg.CORBA.Any _dataPath = r.add_in_arg ();
    _dataPath.insert_string(dataPath);
    org.omg.CORBA.Any _tableType = r.add_in_arg ();
    _tableType.insert_string(tableType);
    org.omg.CORBA.Any _delimiter = r.add_in_arg ();
    _delimiter.insert_string(delimiter);
    org.omg.CORBA.Any _crecLen = r.add_in_arg ();
    _crecLen.insert_string(crecLen);
    org.omg.CORBA.Any _cnRecords = r.add_in_arg ();
    _cnRecords.insert_string(cnRecords);
    org.omg.CORBA.Any _columns = r.add_in_arg ();
    VariableArray2dOfStringHelper.insert(_columns,columns);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public double runXXport(java.lang.String method, java.lang.String dsName, java.lang.String fileRef, java.lang.String dbms, java.lang.String remote) {
    // Five strings (method, dsName, fileRef, dbms, remote) and a double result read with
    // extract_double.
    org.omg.CORBA.Request r = _request("runXXport");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_double));
    org.omg.CORBA.Any _method = r.add_in_arg ();
    _method.insert_string(method);
    org.omg.CORBA.Any _dsName = r.add_in_arg ();
    _dsName.insert_string(dsName);
    org.omg.CORBA.Any _fileRef = r.add_in_arg ();
    _fileRef.insert_string(fileRef);
    org.omg.CORBA.Any _dbms = r.add_in_arg ();
    _dbms.insert_string(dbms);
    org.omg.CORBA.Any _remote = r.add_in_arg ();
    _remote.insert_string(remote);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    double __result;
    __result = r.return_value().extract_double();

    return __result;
  }

  public java.lang.String attemptCatalogConversion(java.lang.String catFile) {
    // catFile in and a string back.
    org.omg.CORBA.Request r = _request("attemptCatalogConversion");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _catFile = r.add_in_arg ();
    _catFile.insert_string(catFile);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public java.lang.String[] checkTableMetadata(java.lang.String dsPath, java.lang.String mustexist, java.lang.String cminobs, java.lang.String cmincols, java.lang.String[][] mustcontain, java.lang.String[][] sortedby) {
    // Six in-arguments: dsPath, mustexist, cminobs, cmincols as strings, then mustcontain and
    // sortedby as tables. The minimums travel as text, and the reply is a string array.
    org.omg.CORBA.Request r = _request("checkTableMetadata");
    r.set_return_type(StringSeqHelper.type());
    org.omg.CORBA.Any _dsPath = r.add_in_arg ();
    _dsPath.insert_string(dsPath);
    org.omg.CORBA.Any _mustexist = r.add_in_arg ();
    _mustexist.insert_string(mustexist);
    org.omg.CORBA.Any _cminobs = r.add_in_arg ();
    _cminobs.insert_string(cminobs);
    org.omg.CORBA.Any _cmincols = r.add_in_arg ();
    _cmincols.insert_string(cmincols);
    org.omg.CORBA.Any _mustcontain = r.add_in_arg ();
    VariableArray2dOfStringHelper.insert(_mustcontain,mustcontain);
    org.omg.CORBA.Any _sortedby = r.add_in_arg ();
    VariableArray2dOfStringHelper.insert(_sortedby,sortedby);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String[] __result;
    __result = StringSeqHelper.extract(r.return_value());

    return __result;
  }

  public java.lang.String listToDataset(byte[] inList, java.lang.String dsName, java.lang.String replace) {
    // The OctetSeq inList comes first, then dsName and replace as strings. A byte[] from
    // createListFromArray has the form this parameter takes.
    org.omg.CORBA.Request r = _request("listToDataset");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _inList = r.add_in_arg ();
    com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.insert(_inList,inList);
    org.omg.CORBA.Any _dsName = r.add_in_arg ();
    _dsName.insert_string(dsName);
    org.omg.CORBA.Any _replace = r.add_in_arg ();
    _replace.insert_string(replace);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  // *****************************************************************************************************************
  //
  // Dataset manipulation procedures
  //
  // *****************************************************************************************************************

  public java.lang.String sortData(java.lang.String dsName, java.lang.String[][] sortVars, java.lang.String replaceDS, java.lang.String outDS, java.lang.String omitMissing) {
    // dsName, the sortVars table, then replaceDS, outDS and omitMissing as strings. sortVars has
    // the table shape getDSsortVars returns.
    org.omg.CORBA.Request r = _request("sortData");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _dsName = r.add_in_arg ();
    _dsName.insert_string(dsName);
    org.omg.CORBA.Any _sortVars = r.add_in_arg ();
    VariableArray2dOfStringHelper.insert(_sortVars,sortVars);
    org.omg.CORBA.Any _replaceDS = r.add_in_arg ();
    _replaceDS.insert_string(replaceDS);
    org.omg.CORBA.Any _outDS = r.add_in_arg ();
    _outDS.insert_string(outDS);
    org.omg.CORBA.Any _omitMissing = r.add_in_arg ();
    _omitMissing.insert_string(omitMissing);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public java.lang.String getTableUniqueness(java.lang.String dsName, java.lang.String[][] sortVars) {
    // dsName and the sortVars table, with a string result; the same table shape as sortData.
    org.omg.CORBA.Request r = _request("getTableUniqueness");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _dsName = r.add_in_arg ();
    _dsName.insert_string(dsName);
    org.omg.CORBA.Any _sortVars = r.add_in_arg ();
    VariableArray2dOfStringHelper.insert(_sortVars,sortVars);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public double getNUniqueValues(java.lang.String dsPath, java.lang.String[] cols) {
    // dsPath and a StringSeq of column names in, a double count back.
    org.omg.CORBA.Request r = _request("getNUniqueValues");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_double));
    org.omg.CORBA.Any _dsPath = r.add_in_arg ();
    _dsPath.insert_string(dsPath);
    org.omg.CORBA.Any _cols = r.add_in_arg ();
    StringSeqHelper.insert(_cols,cols);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    double __result;
    __result = r.return_value().extract_double();

    return __result;
  }

  // *****************************************************************************************************************
  //
  // File and dataset clean up procedures
  //
  // *****************************************************************************************************************

  public java.lang.String copySASFile(java.lang.String oldFile, java.lang.String newFile, java.lang.String type) {
    // oldFile, newFile, type, all strings, with a string result.
    org.omg.CORBA.Request r = _request("copySASFile");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _oldFile = r.add_in_arg ();
    _oldFile.insert_string(oldFile);
    org.omg.CORBA.Any _newFile = r.add_in_arg ();
    _newFile.insert_string(newFile);
    org.omg.CORBA.Any _type = r.add_in_arg ();
    _type.insert_string(type);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public java.lang.String renameSASFile(java.lang.String oldFile, java.lang.String newName, java.lang.String type) {
    // oldFile, newName, type; the second argument is a name, unlike copySASFile where it is a
    // file.
    org.omg.CORBA.Request r = _request("renameSASFile");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _oldFile = r.add_in_arg ();
    _oldFile.insert_string(oldFile);
    org.omg.CORBA.Any _newName = r.add_in_arg ();
    _newName.insert_string(newName);
    org.omg.CORBA.Any _type = r.add_in_arg ();
    _type.insert_string(type);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public java.lang.String deleteSASFile(java.lang.String fileName, java.lang.String fileType) {
    // fileName then fileType, with a string result; deleteSASFiles handles many at once.
    org.omg.CORBA.Request r = _request("deleteSASFile");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _fileName = r.add_in_arg ();
    _fileName.insert_string(fileName);
    org.omg.CORBA.Any _fileType = r.add_in_arg ();
    _fileType.insert_string(fileType);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public void deleteSASFiles(java.lang.String[][] files) {
    // Takes a table of files and returns nothing. Success or failure of individual entries is not
    // reported back, only a thrown exception for the call as a whole.
    org.omg.CORBA.Request r = _request("deleteSASFiles");
    org.omg.CORBA.Any _files = r.add_in_arg ();
    VariableArray2dOfStringHelper.insert(_files,files);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

  }

  public void deleteWorkDatasets(java.lang.String dsPrefix) {
    // dsPrefix in, no result; the matching happens remotely.
    org.omg.CORBA.Request r = _request("deleteWorkDatasets");
    org.omg.CORBA.Any _dsPrefix = r.add_in_arg ();
    _dsPrefix.insert_string(dsPrefix);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

  }

  public void deAllocateFiles() {
    // No arguments and no result; the request carries only the operation name.
    org.omg.CORBA.Request r = _request("deAllocateFiles");
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

  }

  // *****************************************************************************************************************
  //
  // Translation procedures
  //
  // *****************************************************************************************************************

  public java.lang.String getSessionEncoding() {
    // Argument-free string query, read with extract_string.
    org.omg.CORBA.Request r = _request("getSessionEncoding");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  public java.lang.String transcodeFile(java.lang.String inFile, java.lang.String inEncoding, java.lang.String outFile, java.lang.String outEncoding) {
    // Four strings: inFile, inEncoding, outFile, outEncoding. Each file is followed by its own
    // encoding, so swapping a pair still compiles but sends the wrong encoding.
    org.omg.CORBA.Request r = _request("transcodeFile");
    r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    org.omg.CORBA.Any _inFile = r.add_in_arg ();
    _inFile.insert_string(inFile);
    org.omg.CORBA.Any _inEncoding = r.add_in_arg ();
    _inEncoding.insert_string(inEncoding);
    org.omg.CORBA.Any _outFile = r.add_in_arg ();
    _outFile.insert_string(outFile);
    org.omg.CORBA.Any _outEncoding = r.add_in_arg ();
    _outEncoding.insert_string(outEncoding);
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

    java.lang.String __result;
    __result = r.return_value().extract_string();

    return __result;
  }

  // *****************************************************************************************************************
  //
  // SAS Workspace Termination procedures
  //
  // *****************************************************************************************************************

  public void SAS_term() {
    // No arguments and no result. After it returns, further calls on this object still build and
    // send requests; nothing in the stub blocks them.
    org.omg.CORBA.Request r = _request("SAS_term");
    r.invoke();
    java.lang.Exception _exception = r.env().exception();
    if (_exception != null) throw (org.omg.CORBA.SystemException)_exception;

  }

}
