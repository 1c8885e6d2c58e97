/*
 * Forwards calls on SelectorServerInterface to a remote server object through the ref field
 * inherited from RemoteStub, so a client can use the remote server like a local implementation.
 * When the class loads, the static initializer looks for the RemoteRef.invoke(Remote, Method,
 * Object[], long) form. If it is present, the initializer caches one Method per remote operation
 * and sets useNewInvoke. Each method then takes one of two paths. One is a single ref.invoke with
 * its cached Method, its boxed arguments and its own hash. The other gets a call from ref.newCall
 * with an index into operations, writes the arguments in declaration order, runs ref.invoke(call),
 * reads the reply and ends with ref.done(call). The flag, the Method fields and the operations
 * table are static and shared by every instance, and each method's index, Method, hash and
 * argument order must agree with what the server expects.
 */
package com.ralnoro.ibiomatics.selector.server;
import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfoSet;
import com.ralnoro.ibiomatics.selector.server.typeinfo.TableValueProperty;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/*
 * The class and field javadoc of the pieces merged into this file (SelectorServer_Stub.2-5):
 * SelectorServer_Stub.2:
 * Client-side RMI proxy for SelectorServerInterface. Every method forwards its arguments to the
 * remote object through the inherited ref and returns the server's result, with one of two wire
 * paths per call chosen by useNewInvoke.
public final class SelectorServer_Stub
    extends RemoteStub
    implements SelectorServerInterface, Remote {
     * Selects the call path for every method. When true, calls go through RemoteRef.invoke with a
     * Method and a per-method hash. When false, they use the older newCall/invoke/done sequence
     * keyed by operation index and one interface hash.
     * Each $method_ field is passed to ref.invoke on the new path. The suffix matches the
     * operation index used on the old path, so addContainer is both $method_addContainer_0 and
     * operation 0.
 * SelectorServer_Stub.3:
 * Client-side stub for SelectorServerInterface. Each remote method has two paths chosen by
 * useNewInvoke: a single reflective invoke with a per-method hash, or the older newCall, write
 * arguments, invoke, read result, done sequence. Both paths must send the arguments in declaration
 * order with the same types, or the server reads them misaligned.
public final class SelectorServer_Stub extends RemoteStub implements SelectorServerInterface, Remote
{
   * Static, so the choice of call path applies to every stub instance in the JVM at once.
   * One Method object per remote method, used only on the useNewInvoke path. The numeric suffix
   * matches the operation number used on the older path.
   * Three overloads of getFileAsType each need their own Method field, operation number and hash,
   * since the runtime tells them apart by signature, not by name.
   * The overload taking a primitive boolean, operation 40, is the only one here marshalled with a
   * primitive write.
 * SelectorServer_Stub.4:
 * Client-side RMI stub for SelectorServerInterface, in the shape the rmic tool generates. Each
 * method has two paths: the reflective ref.invoke(Method, args, hash) path used when useNewInvoke
 * is set, and the older path that calls ref.newCall with an operation number and marshals the
 * arguments by hand. The two paths must stay in step with the server skeleton and with each other:
 * argument order, operation numbers and method hashes all have to match what the server side
 * expects.
    * Picks between the two invocation paths. Nothing in this file assigns it, so it keeps its
    * default of false unless a static initializer outside these lines sets it. While it is false,
    * every call goes through the operation-number path.
    * One cached Method per remote operation, used only on the useNewInvoke path. The numeric
    * suffix matches the operation number passed to ref.newCall on the other path; for example
    * getMemberContent_56 pairs with operation 56. Overloads such as the two getMemberContent and
    * the two getMembers methods each get their own entry and number.
 * SelectorServer_Stub.5:
 * Client-side RMI stub for SelectorServerInterface. Every method has two wire paths: the
 * per-method-hash invoke, and the older call protocol that uses an operation number plus one
 * shared interface hash. Both paths must stay in step with the server, so any change to a
 * signature, argument order or return type has to be matched on the server side.
    implements SelectorServerInterface, Remote
   * Picks the wire protocol for every method in this class. When true, calls go through ref.invoke
   * with a java.lang.reflect.Method and its 64-bit method hash. When false, they use newCall with
   * an operation number and stream the arguments by hand.
   * Each Method field is paired with one stub method and its hash literal. The numeric suffix
   * matches the operation number used on the older path, for example 75 for getUserInfo.
 */
public final class SelectorServer_Stub extends RemoteStub implements SelectorServerInterface, Remote {
  /**
   * Assigned only in the static initializer below. It is true when the Method-based invoke exists
   * and all 99 Method lookups succeed, and false once any of them throws NoSuchMethodException.
   * Nothing else in the class writes it, so every instance keeps the path chosen at class loading
   * for the life of the class.
   */
  private static boolean useNewInvoke;
  /**
   * Each Method field is filled by the static initializer with the matching interface method. If a
   * lookup throws, the fields after it stay null, but useNewInvoke is then false, so the new path
   * never reads them. The fields set before the failure are also left unused.
   */
  private static Method $method_addContainer_0;
  /**
   * The two addItem fields differ only in the parameter list used to resolve them: two FileInfo
   * for index 1, and two FileInfo plus a HashMap for index 2.
   */
  private static Method $method_addItem_1;
  private static Method $method_addItem_2;
  private static Method $method_addNewFileToCache_3;
  private static Method $method_addNewRenditionToCache_4;
  private static Method $method_canDelete_5;
  private static Method $method_canRead_6;
  private static Method $method_canWrite_7;
  /**
   * The two catalogInitialize overloads are resolved separately, one with a FileInfo parameter and
   * one with a String. The stub method that the compiler binds decides which field and hash are
   * used.
   */
  private static Method $method_catalogInitialize_8;
  private static Method $method_catalogInitialize_9;
  private static Method $method_catalogListInitialize_10;
  private static Method $method_clearSelectionSet_11;
  private static Method $method_compileMember_12;
  private static Method $method_compileSourceCode_13;
  private static Method $method_copyEntity_14;
  private static Method $method_copyMember_15;
  private static Method $method_decryptUserInfo_16;
  private static Method $method_delete_17;
  private static Method $method_deleteFileInCache_18;
  private static Method $method_deleteMember_19;
  private static Method $method_domainConnect_20;
  private static Method $method_encryptUserInfo_21;
  private static Method $method_fileInfoExists_22;
  private static Method $method_fileRead_23;
  private static Method $method_fileWrite_24;
  private static Method $method_getApplicationTypes_25;
  private static Method $method_getApplicationURL_26;
  private static Method $method_getCatalogMemberContent_27;
  private static Method $method_getCatalogMemberLabel_28;
  private static Method $method_getCatalogMembers_29;
  private static Method $method_getCategoryList_30;
  private static Method $method_getChildren_31;
  private static Method $method_getChildrenOfType_32;
  private static Method $method_getDomainList_33;
  private static Method $method_getDomainListFromSDFXMLs_34;
  private static Method $method_getEditedFile_35;
  private static Method $method_getEmailAddress_36;
  private static Method $method_getExtensionsFromFileType_37;
  /**
   * The three getFileAsType Methods share a name but not a parameter list. Their lookups name
   * FileInfo and two Strings, then add a String or a primitive boolean. A call binds at compile
   * time to one of indexes 38, 39 or 40.
   */
  private static Method $method_getFileAsType_38;
  private static Method $method_getFileAsType_39;
  private static Method $method_getFileAsType_40;
  private static Method $method_getFileInfo_41;
  private static Method $method_getFileInfosForContainer_42;
  private static Method $method_getFileList_43;
  private static Method $method_getFileListFromAllTypes_44;
  private static Method $method_getFileListFromTypes_45;
  private static Method $method_getFilePathFromCache_46;
  private static Method $method_getFileTypeInfo_47;
  private static Method $method_getFileTypeInfoFromTypes_48;
  private static Method $method_getFileTypes_49;
  private static Method $method_getFileTypesFromExtension_50;
  private static Method $method_getFileWorkspaceRootPath_51;
  private static Method $method_getLibraryFileInfoList_52;
  private static Method $method_getLibraryManifest_53;
  private static Method $method_getLibraryManifestFileInfo_54;
  private static Method $method_getMemberActions_55;
  /**
   * The two getMemberContent fields, indexes 56 and 57, are told apart only by a two-String or
   * three-String parameter list.
   */
  private static Method $method_getMemberContent_56;
  private static Method $method_getMemberContent_57;
  private static Method $method_getMemberTypeActions_58;
  private static Method $method_getMemberTypeInfo_59;
  /**
   * getMembers at index 60 takes no arguments and at 61 takes one String. Each has its own Method,
   * so calling with or without the String reaches different remote methods.
   */
  private static Method $method_getMembers_60;
  private static Method $method_getMembers_61;
  private static Method $method_getParent_62;
  private static Method $method_getPossibleValues_63;
  private static Method $method_getProperties_64;
  /**
   * This Method is looked up on Remotable, not on SelectorServerInterface like the others. Its
   * index in operations is still 65.
   */
  private static Method $method_getRemotedInterface_65;
  private static Method $method_getRenditionFromCache_66;
  private static Method $method_getRequiredParms_67;
  private static Method $method_getRoot_68;
  private static Method $method_getSASLibrarySpecs_69;
  private static Method $method_getSelectionSet_70;
  private static Method $method_getSupports_71;
  private static Method $method_getTableInfo_72;
  private static Method $method_getTableViewDataFiles_73;
  private static Method $method_getTypeDefInfo_74;
  private static Method $method_getUserInfo_75;
  private static Method $method_getVersions_76;
  private static Method $method_isUpToDate_77;
  private static Method $method_moveEntity_78;
  private static Method $method_parseFileHashForDisplay_79;
  private static Method $method_refreshOfCacheFileRequired_80;
  private static Method $method_removeUserInfo_81;
  private static Method $method_renameMember_82;
  private static Method $method_renditionExists_83;
  private static Method $method_resolveFileInfo_84;
  /**
   * The three saveServerFile fields, 85 to 87, match the DestinationInfo form, the five-argument
   * FileInfo form and the four-argument FileInfo form, in that order.
   */
  private static Method $method_saveServerFile_85;
  private static Method $method_saveServerFile_86;
  private static Method $method_saveServerFile_87;
  private static Method $method_serverFileExists_88;
  private static Method $method_setMemberContent_89;
  private static Method $method_setProperties_90;
  private static Method $method_setSelectionSet_91;
  private static Method $method_setUserInfo_92;
  private static Method $method_startSAS_93;
  private static Method $method_stopSAS_94;
  private static Method $method_updateCatalog_95;
  private static Method $method_updateFileInCache_96;
  private static Method $method_updateLibraryManifest_97;
  private static Method $method_userCanEditSASLibraries_98;
  /**
   * These Class fields act as a cache for class$. The ternaries in the static initializer load
   * each class once, on first need, and reuse it for every later parameter list that names the
   * same type.
   */
  static Class class$java$rmi$server$RemoteRef;
  static Class class$java$rmi$Remote;
  static Class class$java$lang$reflect$Method;
  static Class array$Ljava$lang$Object;
  static Class class$java$util$HashMap;
  static Class class$com$sas$ibiomatics$selector$server$SelectorServerInterface;
  static Class class$com$sas$ibiomatics$selector$fileinfo$FileInfo;
  static Class array$Lcom$sas$ibiomatics$selector$fileinfo$FileInfo;
  static Class class$java$lang$String;
  static Class array$$Ljava$lang$String;
  static Class array$B;
  static Class array$Ljava$lang$String;
  static Class class$com$sas$ibiomatics$selector$fileinfo$FileInfoSet;
  static Class class$com$sas$ibiomatics$selector$server$SASLibrarySpec;
  static Class class$com$sas$ibiomatics$framework$remote$Remotable;
  static Class class$com$sas$ibiomatics$common$FileComparator;
  static Class class$com$sas$ibiomatics$selector$fileinfo$DestinationInfo;
  static Class class$java$util$Hashtable;
  static Class class$java$util$LinkedHashMap;

  /**
   * Operation table for the older call path. The position of each entry is the operation number
   * passed to ref.newCall.
   */
  private static final java.rmi.server.Operation[] operations = {
    new java.rmi.server.Operation("java.lang.String addContainer(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo addItem(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo addItem(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, java.util.HashMap)"),
    new java.rmi.server.Operation("java.lang.String addNewFileToCache(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
    new java.rmi.server.Operation("boolean addNewRenditionToCache(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[], java.lang.String, java.lang.String)"),
    new java.rmi.server.Operation("boolean canDelete(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
    new java.rmi.server.Operation("boolean canRead(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
    new java.rmi.server.Operation("boolean canWrite(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.common.CodedMessage catalogInitialize(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.common.CodedMessage catalogInitialize(java.lang.String)"),
    new java.rmi.server.Operation("java.util.Hashtable[] catalogListInitialize(java.lang.String, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[], boolean)"),
    new java.rmi.server.Operation("void clearSelectionSet(java.lang.String)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue compileMember(java.lang.String, java.lang.String)"),
    new java.rmi.server.Operation("java.lang.String compileSourceCode(java.lang.String)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue copyEntity(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
    new java.rmi.server.Operation("boolean copyMember(java.lang.String, java.lang.String, java.lang.String, java.lang.String, boolean)"),
    new java.rmi.server.Operation("java.lang.String[][] decryptUserInfo(java.lang.String[][])"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue delete(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
    new java.rmi.server.Operation("void deleteFileInCache(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
    new java.rmi.server.Operation("boolean deleteMember(java.lang.String, java.lang.String)"),
    new java.rmi.server.Operation("java.lang.String[][] domainConnect(java.lang.String, java.lang.String[][], boolean, boolean)"),
    new java.rmi.server.Operation("java.lang.String[][] encryptUserInfo(java.lang.String[][])"),
    new java.rmi.server.Operation("boolean fileInfoExists(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
    new java.rmi.server.Operation("byte[] fileRead(java.lang.String, long, int)"),
    new java.rmi.server.Operation("void fileWrite(java.lang.String, byte[], boolean)"),
    new java.rmi.server.Operation("java.util.ArrayList getApplicationTypes(java.lang.String)"),
    new java.rmi.server.Operation("java.lang.String getApplicationURL(java.lang.String)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue getCatalogMemberContent(java.lang.String, java.lang.String, java.lang.String)"),
    new java.rmi.server.Operation("java.lang.String getCatalogMemberLabel(java.lang.String, java.lang.String, java.lang.String)"),
    new java.rmi.server.Operation("java.lang.String[][] getCatalogMembers()"),
    new java.rmi.server.Operation("java.util.Hashtable getCategoryList()"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[] getChildren(java.lang.String, java.lang.String)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[] getChildrenOfType(java.lang.String, java.lang.String, java.lang.String[])"),
    new java.rmi.server.Operation("java.util.Map getDomainList()"),
    new java.rmi.server.Operation("java.lang.String[] getDomainListFromSDFXMLs(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[])"),
    new java.rmi.server.Operation("java.lang.String getEditedFile()"),
    new java.rmi.server.Operation("java.lang.String getEmailAddress(java.lang.String)"),
    new java.rmi.server.Operation("java.lang.String[][] getExtensionsFromFileType(java.lang.String)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue getFileAsType(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, java.lang.String, java.lang.String)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue getFileAsType(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, java.lang.String, java.lang.String, java.lang.String)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue getFileAsType(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, java.lang.String, java.lang.String, boolean)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo getFileInfo(java.lang.String, java.lang.String)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue getFileInfosForContainer(com.ralnoro.ibiomatics.selector.fileinfo.FileInfoSet, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
    new java.rmi.server.Operation("java.util.Hashtable getFileList()"),
    new java.rmi.server.Operation("java.util.Hashtable getFileListFromAllTypes()"),
    new java.rmi.server.Operation("java.util.Hashtable getFileListFromTypes(java.lang.String[])"),
    new java.rmi.server.Operation("java.lang.String getFilePathFromCache(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
    new java.rmi.server.Operation("java.util.Hashtable getFileTypeInfo()"),
    new java.rmi.server.Operation("java.util.Hashtable getFileTypeInfoFromTypes(java.lang.String[])"),
    new java.rmi.server.Operation("java.lang.String[][] getFileTypes()"),
    new java.rmi.server.Operation("java.lang.String[][] getFileTypesFromExtension(java.lang.String)"),
    new java.rmi.server.Operation("java.lang.String getFileWorkspaceRootPath()"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[] getLibraryFileInfoList(com.ralnoro.ibiomatics.selector.server.SASLibrarySpec)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue getLibraryManifest(com.ralnoro.ibiomatics.selector.server.SASLibrarySpec)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo getLibraryManifestFileInfo(com.ralnoro.ibiomatics.selector.server.SASLibrarySpec)"),
    new java.rmi.server.Operation("java.lang.String[][] getMemberActions()"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue getMemberContent(java.lang.String, java.lang.String)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue getMemberContent(java.lang.String, java.lang.String, java.lang.String)"),
    new java.rmi.server.Operation("java.util.Hashtable getMemberTypeActions()"),
    new java.rmi.server.Operation("java.util.Hashtable getMemberTypeInfo()"),
    new java.rmi.server.Operation("java.lang.String[][] getMembers()"),
    new java.rmi.server.Operation("java.lang.String[][] getMembers(java.lang.String)"),
    new java.rmi.server.Operation("java.lang.String getParent(java.lang.String, java.lang.String)"),
    new java.rmi.server.Operation("java.util.List getPossibleValues(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, java.lang.String)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue getProperties(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
    new java.rmi.server.Operation("java.lang.String getRemotedInterface()"),
    new java.rmi.server.Operation("java.lang.String getRenditionFromCache(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, java.lang.String, java.lang.String, java.lang.String)"),
    new java.rmi.server.Operation("java.lang.String[][] getRequiredParms(java.lang.String)"),
    new java.rmi.server.Operation("java.lang.String getRoot(java.lang.String)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.selector.server.SASLibrarySpec[] getSASLibrarySpecs(boolean)"),
    new java.rmi.server.Operation("java.util.Hashtable getSelectionSet(java.lang.String)"),
    new java.rmi.server.Operation("boolean[] getSupports(java.lang.String)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.selector.server.typeinfo.TableValueProperty getTableInfo(java.lang.String, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, java.lang.String)"),
    new java.rmi.server.Operation("java.util.Hashtable getTableViewDataFiles(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
    new java.rmi.server.Operation("java.util.ArrayList getTypeDefInfo(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
    new java.rmi.server.Operation("java.lang.String[][] getUserInfo(java.lang.String)"),
    new java.rmi.server.Operation("java.lang.String[] getVersions(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
    new java.rmi.server.Operation("boolean isUpToDate(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, com.ralnoro.ibiomatics.common.FileComparator)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue moveEntity(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
    new java.rmi.server.Operation("java.lang.String parseFileHashForDisplay(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, java.lang.String)"),
    new java.rmi.server.Operation("boolean refreshOfCacheFileRequired(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
    new java.rmi.server.Operation("void removeUserInfo(java.lang.String)"),
    new java.rmi.server.Operation("boolean renameMember(java.lang.String, java.lang.String, java.lang.String, java.lang.String)"),
    new java.rmi.server.Operation("boolean renditionExists(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, java.lang.String)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo resolveFileInfo(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue saveServerFile(java.lang.String, com.ralnoro.ibiomatics.selector.fileinfo.DestinationInfo, boolean)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue saveServerFile(java.lang.String, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, java.lang.String, java.lang.String, boolean)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue saveServerFile(java.lang.String, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, java.lang.String, boolean)"),
    new java.rmi.server.Operation("boolean serverFileExists(java.lang.String)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.common.CodedMessage setMemberContent(java.lang.String, java.lang.String, java.lang.String, java.util.Hashtable, boolean)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue setProperties(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, java.util.HashMap)"),
    new java.rmi.server.Operation("void setSelectionSet(java.lang.String, java.util.Hashtable)"),
    new java.rmi.server.Operation("void setUserInfo(java.lang.String, java.lang.String[][])"),
    new java.rmi.server.Operation("boolean startSAS()"),
    new java.rmi.server.Operation("boolean stopSAS()"),
    new java.rmi.server.Operation("java.lang.String updateCatalog(java.lang.String, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, java.lang.String)"),
    new java.rmi.server.Operation("void updateFileInCache(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue updateLibraryManifest(com.ralnoro.ibiomatics.selector.server.SASLibrarySpec, java.util.LinkedHashMap)"),
    new java.rmi.server.Operation("boolean userCanEditSASLibraries()")
  };

  static {
    // A single try covers the probe and all 99 lookups. Any NoSuchMethodException, from the probe
    // or from one interface method, sends the class to the catch below, which turns off the new
    // path for all methods at once.
    try {
      // The method-based invoke on RemoteRef is only used when it is available; otherwise the stub falls back.
      (class$java$rmi$server$RemoteRef != null ? class$java$rmi$server$RemoteRef : (class$java$rmi$server$RemoteRef = class$("java.rmi.server.RemoteRef"))).getMethod("invoke", class$java$rmi$Remote != null ? class$java$rmi$Remote : (class$java$rmi$Remote = class$("java.rmi.Remote")), class$java$lang$reflect$Method != null ? class$java$lang$reflect$Method : (class$java$lang$reflect$Method = class$("java.lang.reflect.Method")), array$Ljava$lang$Object != null ? array$Ljava$lang$Object : (array$Ljava$lang$Object = class$("[Ljava.lang.Object;")), Long.TYPE);
      // The flag is set before the lookups rather than after them. If a later getMethod throws,
      // the catch resets it, so the flag stays true only when the probe and every lookup after it
      // succeed.
      useNewInvoke = true;
      // Each statement resolves one remote method by name and exact parameter types. If the list
      // differs from the interface declaration, getMethod throws NoSuchMethodException. A Class
      // field that is still null is loaded through class$ and stored, so FileInfo, String and the
      // interface itself are loaded once despite being named many times.
      $method_addContainer_0 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("addContainer", class$com$sas$ibiomatics$selector$fileinfo$FileInfo != null ? class$com$sas$ibiomatics$selector$fileinfo$FileInfo : (class$com$sas$ibiomatics$selector$fileinfo$FileInfo = class$("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo")));
      $method_addItem_1 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("addItem", class$com$sas$ibiomatics$selector$fileinfo$FileInfo != null ? class$com$sas$ibiomatics$selector$fileinfo$FileInfo : (class$com$sas$ibiomatics$selector$fileinfo$FileInfo = class$("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo")), class$com$sas$ibiomatics$selector$fileinfo$FileInfo != null ? class$com$sas$ibiomatics$selector$fileinfo$FileInfo : (class$com$sas$ibiomatics$selector$fileinfo$FileInfo = class$("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo")));
      // The third addItem parameter is looked up as HashMap. A declaration that used Map or
      // another map type would not match this lookup.
      $method_addItem_2 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("addItem", class$com$sas$ibiomatics$selector$fileinfo$FileInfo != null ? class$com$sas$ibiomatics$selector$fileinfo$FileInfo : (class$com$sas$ibiomatics$selector$fileinfo$FileInfo = class$("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo")), class$com$sas$ibiomatics$selector$fileinfo$FileInfo != null ? class$com$sas$ibiomatics$selector$fileinfo$FileInfo : (class$com$sas$ibiomatics$selector$fileinfo$FileInfo = class$("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo")), class$java$util$HashMap != null ? class$java$util$HashMap : (class$java$util$HashMap = class$("java.util.HashMap")));
      $method_addNewFileToCache_3 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("addNewFileToCache", class$com$sas$ibiomatics$selector$fileinfo$FileInfo != null ? class$com$sas$ibiomatics$selector$fileinfo$FileInfo : (class$com$sas$ibiomatics$selector$fileinfo$FileInfo = class$("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo")));
      $method_addNewRenditionToCache_4 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("addNewRenditionToCache", class$com$sas$ibiomatics$selector$fileinfo$FileInfo != null ? class$com$sas$ibiomatics$selector$fileinfo$FileInfo : (class$com$sas$ibiomatics$selector$fileinfo$FileInfo = class$("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo")), array$Lcom$sas$ibiomatics$selector$fileinfo$FileInfo != null ? array$Lcom$sas$ibiomatics$selector$fileinfo$FileInfo : (array$Lcom$sas$ibiomatics$selector$fileinfo$FileInfo = class$("[Lcom.ralnoro.ibiomatics.selector.fileinfo.FileInfo;")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
      $method_canDelete_5 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("canDelete", class$com$sas$ibiomatics$selector$fileinfo$FileInfo != null ? class$com$sas$ibiomatics$selector$fileinfo$FileInfo : (class$com$sas$ibiomatics$selector$fileinfo$FileInfo = class$("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo")));
      $method_canRead_6 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("canRead", class$com$sas$ibiomatics$selector$fileinfo$FileInfo != null ? class$com$sas$ibiomatics$selector$fileinfo$FileInfo : (class$com$sas$ibiomatics$selector$fileinfo$FileInfo = class$("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo")));
      $method_canWrite_7 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("canWrite", class$com$sas$ibiomatics$selector$fileinfo$FileInfo != null ? class$com$sas$ibiomatics$selector$fileinfo$FileInfo : (class$com$sas$ibiomatics$selector$fileinfo$FileInfo = class$("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo")));
      $method_catalogInitialize_8 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("catalogInitialize", class$com$sas$ibiomatics$selector$fileinfo$FileInfo != null ? class$com$sas$ibiomatics$selector$fileinfo$FileInfo : (class$com$sas$ibiomatics$selector$fileinfo$FileInfo = class$("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo")));
      $method_catalogInitialize_9 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("catalogInitialize", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
      // Boolean.TYPE names the primitive boolean, not the Boolean wrapper. A parameter declared as
      // boolean is found only with Boolean.TYPE, and passing Boolean.class would make getMethod
      // throw.
      $method_catalogListInitialize_10 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("catalogListInitialize", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), array$Lcom$sas$ibiomatics$selector$fileinfo$FileInfo != null ? array$Lcom$sas$ibiomatics$selector$fileinfo$FileInfo : (array$Lcom$sas$ibiomatics$selector$fileinfo$FileInfo = class$("[Lcom.ralnoro.ibiomatics.selector.fileinfo.FileInfo;")), Boolean.TYPE);
      $method_clearSelectionSet_11 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("clearSelectionSet", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
      $method_compileMember_12 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("compileMember", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
      $method_compileSourceCode_13 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("compileSourceCode", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
      $method_copyEntity_14 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("copyEntity", class$com$sas$ibiomatics$selector$fileinfo$FileInfo != null ? class$com$sas$ibiomatics$selector$fileinfo$FileInfo : (class$com$sas$ibiomatics$selector$fileinfo$FileInfo = class$("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo")), class$com$sas$ibiomatics$selector$fileinfo$FileInfo != null ? class$com$sas$ibiomatics$selector$fileinfo$FileInfo : (class$com$sas$ibiomatics$selector$fileinfo$FileInfo = class$("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo")));
      $method_copyMember_15 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("copyMember", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), Boolean.TYPE);
      $method_decryptUserInfo_16 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("decryptUserInfo", array$$Ljava$lang$String != null ? array$$Ljava$lang$String : (array$$Ljava$lang$String = class$("[[Ljava.lang.String;")));
      $method_delete_17 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("delete", class$com$sas$ibiomatics$selector$fileinfo$FileInfo != null ? class$com$sas$ibiomatics$selector$fileinfo$FileInfo : (class$com$sas$ibiomatics$selector$fileinfo$FileInfo = class$("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo")));
      $method_deleteFileInCache_18 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("deleteFileInCache", class$com$sas$ibiomatics$selector$fileinfo$FileInfo != null ? class$com$sas$ibiomatics$selector$fileinfo$FileInfo : (class$com$sas$ibiomatics$selector$fileinfo$FileInfo = class$("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo")));
      $method_deleteMember_19 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("deleteMember", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
      $method_domainConnect_20 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("domainConnect", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), array$$Ljava$lang$String != null ? array$$Ljava$lang$String : (array$$Ljava$lang$String = class$("[[Ljava.lang.String;")), Boolean.TYPE, Boolean.TYPE);
      $method_encryptUserInfo_21 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("encryptUserInfo", array$$Ljava$lang$String != null ? array$$Ljava$lang$String : (array$$Ljava$lang$String = class$("[[Ljava.lang.String;")));
      $method_fileInfoExists_22 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("fileInfoExists", class$com$sas$ibiomatics$selector$fileinfo$FileInfo != null ? class$com$sas$ibiomatics$selector$fileinfo$FileInfo : (class$com$sas$ibiomatics$selector$fileinfo$FileInfo = class$("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo")));
      // Long.TYPE and Integer.TYPE stand for the primitive long and int of fileRead. These two
      // types appear in the lookups only here.
      $method_fileRead_23 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("fileRead", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), Long.TYPE, Integer.TYPE);
      $method_fileWrite_24 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("fileWrite", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), array$B != null ? array$B : (array$B = class$("[B")), Boolean.TYPE);
      $method_getApplicationTypes_25 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getApplicationTypes", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
      $method_getApplicationURL_26 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getApplicationURL", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
      $method_getCatalogMemberContent_27 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getCatalogMemberContent", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
      $method_getCatalogMemberLabel_28 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getCatalogMemberLabel", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
      $method_getCatalogMembers_29 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getCatalogMembers");
      $method_getCategoryList_30 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getCategoryList");
      $method_getChildren_31 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getChildren", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
      $method_getChildrenOfType_32 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getChildrenOfType", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), array$Ljava$lang$String != null ? array$Ljava$lang$String : (array$Ljava$lang$String = class$("[Ljava.lang.String;")));
      $method_getDomainList_33 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getDomainList");
      $method_getDomainListFromSDFXMLs_34 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getDomainListFromSDFXMLs", array$Lcom$sas$ibiomatics$selector$fileinfo$FileInfo != null ? array$Lcom$sas$ibiomatics$selector$fileinfo$FileInfo : (array$Lcom$sas$ibiomatics$selector$fileinfo$FileInfo = class$("[Lcom.ralnoro.ibiomatics.selector.fileinfo.FileInfo;")));
      $method_getEditedFile_35 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getEditedFile");
      $method_getEmailAddress_36 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getEmailAddress", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
      $method_getExtensionsFromFileType_37 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getExtensionsFromFileType", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
      $method_getFileAsType_38 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getFileAsType", class$com$sas$ibiomatics$selector$fileinfo$FileInfo != null ? class$com$sas$ibiomatics$selector$fileinfo$FileInfo : (class$com$sas$ibiomatics$selector$fileinfo$FileInfo = class$("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
      $method_getFileAsType_39 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getFileAsType", class$com$sas$ibiomatics$selector$fileinfo$FileInfo != null ? class$com$sas$ibiomatics$selector$fileinfo$FileInfo : (class$com$sas$ibiomatics$selector$fileinfo$FileInfo = class$("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
      $method_getFileAsType_40 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getFileAsType", class$com$sas$ibiomatics$selector$fileinfo$FileInfo != null ? class$com$sas$ibiomatics$selector$fileinfo$FileInfo : (class$com$sas$ibiomatics$selector$fileinfo$FileInfo = class$("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), Boolean.TYPE);
      $method_getFileInfo_41 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getFileInfo", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
      $method_getFileInfosForContainer_42 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getFileInfosForContainer", class$com$sas$ibiomatics$selector$fileinfo$FileInfoSet != null ? class$com$sas$ibiomatics$selector$fileinfo$FileInfoSet : (class$com$sas$ibiomatics$selector$fileinfo$FileInfoSet = class$("com.ralnoro.ibiomatics.selector.fileinfo.FileInfoSet")), class$com$sas$ibiomatics$selector$fileinfo$FileInfo != null ? class$com$sas$ibiomatics$selector$fileinfo$FileInfo : (class$com$sas$ibiomatics$selector$fileinfo$FileInfo = class$("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo")));
      $method_getFileList_43 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getFileList");
      $method_getFileListFromAllTypes_44 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getFileListFromAllTypes");
      $method_getFileListFromTypes_45 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getFileListFromTypes", array$Ljava$lang$String != null ? array$Ljava$lang$String : (array$Ljava$lang$String = class$("[Ljava.lang.String;")));
      $method_getFilePathFromCache_46 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getFilePathFromCache", class$com$sas$ibiomatics$selector$fileinfo$FileInfo != null ? class$com$sas$ibiomatics$selector$fileinfo$FileInfo : (class$com$sas$ibiomatics$selector$fileinfo$FileInfo = class$("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo")));
      $method_getFileTypeInfo_47 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getFileTypeInfo");
      $method_getFileTypeInfoFromTypes_48 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getFileTypeInfoFromTypes", array$Ljava$lang$String != null ? array$Ljava$lang$String : (array$Ljava$lang$String = class$("[Ljava.lang.String;")));
      $method_getFileTypes_49 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getFileTypes");
      $method_getFileTypesFromExtension_50 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getFileTypesFromExtension", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
      $method_getFileWorkspaceRootPath_51 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getFileWorkspaceRootPath");
      $method_getLibraryFileInfoList_52 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getLibraryFileInfoList", class$com$sas$ibiomatics$selector$server$SASLibrarySpec != null ? class$com$sas$ibiomatics$selector$server$SASLibrarySpec : (class$com$sas$ibiomatics$selector$server$SASLibrarySpec = class$("com.ralnoro.ibiomatics.selector.server.SASLibrarySpec")));
      $method_getLibraryManifest_53 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getLibraryManifest", class$com$sas$ibiomatics$selector$server$SASLibrarySpec != null ? class$com$sas$ibiomatics$selector$server$SASLibrarySpec : (class$com$sas$ibiomatics$selector$server$SASLibrarySpec = class$("com.ralnoro.ibiomatics.selector.server.SASLibrarySpec")));
      $method_getLibraryManifestFileInfo_54 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getLibraryManifestFileInfo", class$com$sas$ibiomatics$selector$server$SASLibrarySpec != null ? class$com$sas$ibiomatics$selector$server$SASLibrarySpec : (class$com$sas$ibiomatics$selector$server$SASLibrarySpec = class$("com.ralnoro.ibiomatics.selector.server.SASLibrarySpec")));
      $method_getMemberActions_55 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getMemberActions");
      $method_getMemberContent_56 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getMemberContent", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
      $method_getMemberContent_57 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getMemberContent", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
      $method_getMemberTypeActions_58 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getMemberTypeActions");
      $method_getMemberTypeInfo_59 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getMemberTypeInfo");
      $method_getMembers_60 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getMembers");
      $method_getMembers_61 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getMembers", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
      $method_getParent_62 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getParent", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
      $method_getPossibleValues_63 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getPossibleValues", class$com$sas$ibiomatics$selector$fileinfo$FileInfo != null ? class$com$sas$ibiomatics$selector$fileinfo$FileInfo : (class$com$sas$ibiomatics$selector$fileinfo$FileInfo = class$("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
      $method_getProperties_64 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getProperties", class$com$sas$ibiomatics$selector$fileinfo$FileInfo != null ? class$com$sas$ibiomatics$selector$fileinfo$FileInfo : (class$com$sas$ibiomatics$selector$fileinfo$FileInfo = class$("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo")));
      // This lookup goes to Remotable, so getRemotedInterface has to be declared there with no
      // parameters for the new path to be enabled.
      $method_getRemotedInterface_65 = (class$com$sas$ibiomatics$framework$remote$Remotable != null ? class$com$sas$ibiomatics$framework$remote$Remotable : (class$com$sas$ibiomatics$framework$remote$Remotable = class$("com.ralnoro.ibiomatics.framework.remote.Remotable"))).getMethod("getRemotedInterface");
      $method_getRenditionFromCache_66 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getRenditionFromCache", class$com$sas$ibiomatics$selector$fileinfo$FileInfo != null ? class$com$sas$ibiomatics$selector$fileinfo$FileInfo : (class$com$sas$ibiomatics$selector$fileinfo$FileInfo = class$("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
      $method_getRequiredParms_67 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getRequiredParms", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
      $method_getRoot_68 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getRoot", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
      // The only parameter of getSASLibrarySpecs is a primitive boolean, so Boolean.TYPE is the
      // sole entry in its lookup.
      $method_getSASLibrarySpecs_69 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getSASLibrarySpecs", Boolean.TYPE);
      $method_getSelectionSet_70 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getSelectionSet", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
      $method_getSupports_71 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getSupports", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
      $method_getTableInfo_72 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getTableInfo", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$com$sas$ibiomatics$selector$fileinfo$FileInfo != null ? class$com$sas$ibiomatics$selector$fileinfo$FileInfo : (class$com$sas$ibiomatics$selector$fileinfo$FileInfo = class$("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
      $method_getTableViewDataFiles_73 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getTableViewDataFiles", class$com$sas$ibiomatics$selector$fileinfo$FileInfo != null ? class$com$sas$ibiomatics$selector$fileinfo$FileInfo : (class$com$sas$ibiomatics$selector$fileinfo$FileInfo = class$("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo")));
      $method_getTypeDefInfo_74 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getTypeDefInfo", class$com$sas$ibiomatics$selector$fileinfo$FileInfo != null ? class$com$sas$ibiomatics$selector$fileinfo$FileInfo : (class$com$sas$ibiomatics$selector$fileinfo$FileInfo = class$("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo")));
      $method_getUserInfo_75 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getUserInfo", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
      $method_getVersions_76 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("getVersions", class$com$sas$ibiomatics$selector$fileinfo$FileInfo != null ? class$com$sas$ibiomatics$selector$fileinfo$FileInfo : (class$com$sas$ibiomatics$selector$fileinfo$FileInfo = class$("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo")));
      $method_isUpToDate_77 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("isUpToDate", class$com$sas$ibiomatics$selector$fileinfo$FileInfo != null ? class$com$sas$ibiomatics$selector$fileinfo$FileInfo : (class$com$sas$ibiomatics$selector$fileinfo$FileInfo = class$("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo")), class$com$sas$ibiomatics$common$FileComparator != null ? class$com$sas$ibiomatics$common$FileComparator : (class$com$sas$ibiomatics$common$FileComparator = class$("com.ralnoro.ibiomatics.common.FileComparator")));
      $method_moveEntity_78 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("moveEntity", class$com$sas$ibiomatics$selector$fileinfo$FileInfo != null ? class$com$sas$ibiomatics$selector$fileinfo$FileInfo : (class$com$sas$ibiomatics$selector$fileinfo$FileInfo = class$("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo")), class$com$sas$ibiomatics$selector$fileinfo$FileInfo != null ? class$com$sas$ibiomatics$selector$fileinfo$FileInfo : (class$com$sas$ibiomatics$selector$fileinfo$FileInfo = class$("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo")));
      $method_parseFileHashForDisplay_79 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("parseFileHashForDisplay", class$com$sas$ibiomatics$selector$fileinfo$FileInfo != null ? class$com$sas$ibiomatics$selector$fileinfo$FileInfo : (class$com$sas$ibiomatics$selector$fileinfo$FileInfo = class$("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
      $method_refreshOfCacheFileRequired_80 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("refreshOfCacheFileRequired", class$com$sas$ibiomatics$selector$fileinfo$FileInfo != null ? class$com$sas$ibiomatics$selector$fileinfo$FileInfo : (class$com$sas$ibiomatics$selector$fileinfo$FileInfo = class$("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo")));
      $method_removeUserInfo_81 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("removeUserInfo", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
      $method_renameMember_82 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("renameMember", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
      $method_renditionExists_83 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("renditionExists", class$com$sas$ibiomatics$selector$fileinfo$FileInfo != null ? class$com$sas$ibiomatics$selector$fileinfo$FileInfo : (class$com$sas$ibiomatics$selector$fileinfo$FileInfo = class$("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
      $method_resolveFileInfo_84 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("resolveFileInfo", class$com$sas$ibiomatics$selector$fileinfo$FileInfo != null ? class$com$sas$ibiomatics$selector$fileinfo$FileInfo : (class$com$sas$ibiomatics$selector$fileinfo$FileInfo = class$("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo")));
      $method_saveServerFile_85 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("saveServerFile", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$com$sas$ibiomatics$selector$fileinfo$DestinationInfo != null ? class$com$sas$ibiomatics$selector$fileinfo$DestinationInfo : (class$com$sas$ibiomatics$selector$fileinfo$DestinationInfo = class$("com.ralnoro.ibiomatics.selector.fileinfo.DestinationInfo")), Boolean.TYPE);
      $method_saveServerFile_86 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("saveServerFile", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$com$sas$ibiomatics$selector$fileinfo$FileInfo != null ? class$com$sas$ibiomatics$selector$fileinfo$FileInfo : (class$com$sas$ibiomatics$selector$fileinfo$FileInfo = class$("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), Boolean.TYPE);
      $method_saveServerFile_87 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("saveServerFile", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$com$sas$ibiomatics$selector$fileinfo$FileInfo != null ? class$com$sas$ibiomatics$selector$fileinfo$FileInfo : (class$com$sas$ibiomatics$selector$fileinfo$FileInfo = class$("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), Boolean.TYPE);
      $method_serverFileExists_88 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("serverFileExists", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
      $method_setMemberContent_89 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("setMemberContent", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$java$util$Hashtable != null ? class$java$util$Hashtable : (class$java$util$Hashtable = class$("java.util.Hashtable")), Boolean.TYPE);
      $method_setProperties_90 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("setProperties", class$com$sas$ibiomatics$selector$fileinfo$FileInfo != null ? class$com$sas$ibiomatics$selector$fileinfo$FileInfo : (class$com$sas$ibiomatics$selector$fileinfo$FileInfo = class$("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo")), class$java$util$HashMap != null ? class$java$util$HashMap : (class$java$util$HashMap = class$("java.util.HashMap")));
      $method_setSelectionSet_91 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("setSelectionSet", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$java$util$Hashtable != null ? class$java$util$Hashtable : (class$java$util$Hashtable = class$("java.util.Hashtable")));
      $method_setUserInfo_92 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("setUserInfo", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), array$$Ljava$lang$String != null ? array$$Ljava$lang$String : (array$$Ljava$lang$String = class$("[[Ljava.lang.String;")));
      $method_startSAS_93 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("startSAS");
      $method_stopSAS_94 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("stopSAS");
      $method_updateCatalog_95 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("updateCatalog", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$com$sas$ibiomatics$selector$fileinfo$FileInfo != null ? class$com$sas$ibiomatics$selector$fileinfo$FileInfo : (class$com$sas$ibiomatics$selector$fileinfo$FileInfo = class$("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
      $method_updateFileInCache_96 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("updateFileInCache", class$com$sas$ibiomatics$selector$fileinfo$FileInfo != null ? class$com$sas$ibiomatics$selector$fileinfo$FileInfo : (class$com$sas$ibiomatics$selector$fileinfo$FileInfo = class$("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo")));
      $method_updateLibraryManifest_97 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("updateLibraryManifest", class$com$sas$ibiomatics$selector$server$SASLibrarySpec != null ? class$com$sas$ibiomatics$selector$server$SASLibrarySpec : (class$com$sas$ibiomatics$selector$server$SASLibrarySpec = class$("com.ralnoro.ibiomatics.selector.server.SASLibrarySpec")), class$java$util$LinkedHashMap != null ? class$java$util$LinkedHashMap : (class$java$util$LinkedHashMap = class$("java.util.LinkedHashMap")));
      $method_userCanEditSASLibraries_98 = (class$com$sas$ibiomatics$selector$server$SelectorServerInterface != null ? class$com$sas$ibiomatics$selector$server$SelectorServerInterface : (class$com$sas$ibiomatics$selector$server$SelectorServerInterface = class$("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface"))).getMethod("userCanEditSASLibraries");
    } catch (NoSuchMethodException ex) {
      // Only NoSuchMethodException lands here. A class that cannot be found comes out of class$ as
      // NoClassDefFoundError, which this catch does not handle, so class initialization fails
      // instead of falling back.
      useNewInvoke = false;
    }
  }
    
    /**
     * Sends one FileInfo as operation 0 and returns the server's String. On the new path, {arg1}
     * and this method's hash go to ref.invoke and the Object it returns is cast. On the old path,
     * index 0 selects the addContainer(FileInfo) entry of operations. A null reply passes the
     * String cast and is returned as null on both paths.
     */
    public String addContainer(FileInfo arg1)	throws Exception {
	if (useNewInvoke) {
	    return (String)ref.invoke(this, $method_addContainer_0, new java.lang.Object[] {arg1}, 7754616671660268745L);
	} else {
	    // The index must match the position of this signature in operations. The long is the
	    // interface hash shared by the newCall in every method of this class. The new path instead
	    // passes a per-method hash.
	    RemoteCall call = ref.newCall(this, operations, 0, -3097761169365662827L);
	    try {
		ObjectOutput out = call.getOutputStream();
		// A failure while writing the FileInfo is reported as MarshalException and raised before
		// ref.invoke(call) runs. The receiving side reads exactly one object for this operation.
		out.writeObject(arg1);
	    } catch (java.io.IOException ex) {
		throw new java.rmi.MarshalException("error marshalling arguments", ex);
	    }
	    // Any exception from the remote side propagates out of this call to the caller unchanged.
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		// readObject can throw IOException or ClassNotFoundException. Both are wrapped in
		// UnmarshalException, so a bad reply reaches the caller as a single RMI exception type.
		return (String)in.readObject();
	    } catch (java.io.IOException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
	    } catch (java.lang.ClassNotFoundException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
	    } finally {
		// This runs after a successful read and also after a failed one, so the call is released
		// before the String or the UnmarshalException leaves the method.
		ref.done(call);
	    }
	}
    }
    
    /**
     * The two-argument addItem, operation 1, returns a FileInfo. Both arguments have the same
     * type, so arg1 and arg2 swapped at a call site still compile and are sent as given. The stub
     * does not compare or check them.
     */
    public FileInfo addItem(FileInfo arg1, FileInfo arg2)	throws Exception {
	if (useNewInvoke) {
	    return (FileInfo)ref.invoke(this, $method_addItem_1, new java.lang.Object[] {arg1, arg2}, 2567223861245703116L);
	} else {
	    RemoteCall call = ref.newCall(this, operations, 1, -3097761169365662827L);
	    try {
		ObjectOutput out = call.getOutputStream();
		// arg1 is written before arg2. The stream is read by position, so this order must match
		// the parameter order of operation 1.
		out.writeObject(arg1);
		out.writeObject(arg2);
	    } catch (java.io.IOException ex) {
		throw new java.rmi.MarshalException("error marshalling arguments", ex);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		return (FileInfo)in.readObject();
	    } catch (java.io.IOException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
	    } catch (java.lang.ClassNotFoundException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
	    } finally {
		ref.done(call);
	    }
	}
    }
    
    /**
     * The three-argument addItem, operation 2, adds a HashMap after the two FileInfo objects. On
     * the old path the map is serialized whole with one writeObject. A null map is written as a
     * null reference, which an object stream can carry for any object argument.
     */
    public FileInfo addItem(FileInfo arg1, FileInfo arg2, HashMap arg3)	throws Exception {
	if (useNewInvoke) {
	    return (FileInfo)ref.invoke(this, $method_addItem_2, new java.lang.Object[] {arg1, arg2, arg3}, -6324864079440371650L);
	} else {
	    RemoteCall call = ref.newCall(this, operations, 2, -3097761169365662827L);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(arg1);
		out.writeObject(arg2);
		out.writeObject(arg3);
	    } catch (java.io.IOException ex) {
		throw new java.rmi.MarshalException("error marshalling arguments", ex);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		return (FileInfo)in.readObject();
	    } catch (java.io.IOException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
	    } catch (java.lang.ClassNotFoundException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
	    } finally {
		ref.done(call);
	    }
	}
    }
    
    /**
     * Operation 3, shaped like addContainer with one FileInfo out and one String back. Only the
     * index, the Method field and the hash literal differ, and they must change together if the
     * interface signature changes.
     */
    public String addNewFileToCache(FileInfo arg1)	throws Exception {
	if (useNewInvoke) {
	    return (String)ref.invoke(this, $method_addNewFileToCache_3, new java.lang.Object[] {arg1}, 8140142207383572306L);
	} else {
	    RemoteCall call = ref.newCall(this, operations, 3, -3097761169365662827L);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(arg1);
	    } catch (java.io.IOException ex) {
		throw new java.rmi.MarshalException("error marshalling arguments", ex);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		return (String)in.readObject();
	    } catch (java.io.IOException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
	    } catch (java.lang.ClassNotFoundException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
	    } finally {
		ref.done(call);
	    }
	}
    }
    
    /**
     * Operation 4 returns a primitive boolean, which the two paths unwrap differently. The new
     * path casts the Object from ref.invoke to Boolean and calls booleanValue, while the old path
     * reads the raw value with readBoolean. For (info, files, "a", "b") the old path writes info,
     * the FileInfo[] as one object, then "a" and "b".
     */
    public boolean addNewRenditionToCache(FileInfo arg1, FileInfo[] arg2, String arg3, String arg4)	throws Exception {
	if (useNewInvoke) {
	    return ((Boolean)ref.invoke(this, $method_addNewRenditionToCache_4, new java.lang.Object[] {arg1, arg2, arg3, arg4}, -6176473560520618191L)).booleanValue();
	} else {
	    RemoteCall call = ref.newCall(this, operations, 4, -3097761169365662827L);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(arg1);
		out.writeObject(arg2);
		out.writeObject(arg3);
		out.writeObject(arg4);
	    } catch (java.io.IOException ex) {
		throw new java.rmi.MarshalException("error marshalling arguments", ex);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		// readBoolean cannot throw ClassNotFoundException. So, unlike the object-returning
		// methods, only IOException is mapped to UnmarshalException here.
		return in.readBoolean();
	    } catch (java.io.IOException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
	    } finally {
		ref.done(call);
	    }
	}
    }
    
    /**
     * Operation 5 sends one FileInfo and returns a primitive boolean. The stub returns the
     * server's answer as it is. A failure on the way reaches the caller as an exception, never as
     * a false result.
     */
    public boolean canDelete(FileInfo arg1)	throws Exception {
	if (useNewInvoke) {
	    return ((Boolean)ref.invoke(this, $method_canDelete_5, new java.lang.Object[] {arg1}, -7477990761849601101L)).booleanValue();
	} else {
	    RemoteCall call = ref.newCall(this, operations, 5, -3097761169365662827L);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(arg1);
	    } catch (java.io.IOException ex) {
		throw new java.rmi.MarshalException("error marshalling arguments", ex);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		return in.readBoolean();
	    } catch (java.io.IOException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
	    } finally {
		ref.done(call);
	    }
	}
    }
    
    /**
     * Operation 6, built like canDelete and canWrite. On the wire the three differ only in index
     * and hash, so calling the wrong one compiles and silently asks the server a different
     * question.
     */
    public boolean canRead(FileInfo arg1)	throws Exception {
	if (useNewInvoke) {
	    return ((Boolean)ref.invoke(this, $method_canRead_6, new java.lang.Object[] {arg1}, 938616482173801415L)).booleanValue();
	} else {
	    RemoteCall call = ref.newCall(this, operations, 6, -3097761169365662827L);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(arg1);
	    } catch (java.io.IOException ex) {
		throw new java.rmi.MarshalException("error marshalling arguments", ex);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		return in.readBoolean();
	    } catch (java.io.IOException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
	    } finally {
		ref.done(call);
	    }
	}
    }
    
    /**
     * Operation 7. On the new path the hash literal identifies the method, and on the old path the
     * index does. Moving an entry in operations therefore affects only the old path, and changing
     * a hash affects only the new one.
     */
    public boolean canWrite(FileInfo arg1)	throws Exception {
	if (useNewInvoke) {
	    return ((Boolean)ref.invoke(this, $method_canWrite_7, new java.lang.Object[] {arg1}, 8403874823034412989L)).booleanValue();
	} else {
	    RemoteCall call = ref.newCall(this, operations, 7, -3097761169365662827L);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(arg1);
	    } catch (java.io.IOException ex) {
		throw new java.rmi.MarshalException("error marshalling arguments", ex);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		return in.readBoolean();
	    } catch (java.io.IOException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
	    } finally {
		ref.done(call);
	    }
	}
    }
    
    /**
     * The catalogInitialize overload taking a FileInfo, operation 8. The compiler picks an
     * overload from the static argument type, so a call with a String argument binds to the method
     * below, operation 9, and never reaches this code.
     */
    public CodedMessage catalogInitialize(FileInfo arg1)	throws Exception {
	if (useNewInvoke) {
	    return (CodedMessage)ref.invoke(this, $method_catalogInitialize_8, new java.lang.Object[] {arg1}, 936143230802334080L);
	} else {
	    RemoteCall call = ref.newCall(this, operations, 8, -3097761169365662827L);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(arg1);
	    } catch (java.io.IOException ex) {
		throw new java.rmi.MarshalException("error marshalling arguments", ex);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		return (CodedMessage)in.readObject();
	    } catch (java.io.IOException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
	    } catch (java.lang.ClassNotFoundException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
	    } finally {
		ref.done(call);
	    }
	}
    }
    
    /**
     * The String overload, operation 9. A bare null literal as the argument would be ambiguous
     * between this form and the FileInfo form and would not compile. A null held in a String
     * variable binds here and is written as a null object.
     */
    public CodedMessage catalogInitialize(String arg1)	throws Exception {
	if (useNewInvoke) {
	    return (CodedMessage)ref.invoke(this, $method_catalogInitialize_9, new java.lang.Object[] {arg1}, 7007595042182259684L);
	} else {
	    RemoteCall call = ref.newCall(this, operations, 9, -3097761169365662827L);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(arg1);
	    } catch (java.io.IOException ex) {
		throw new java.rmi.MarshalException("error marshalling arguments", ex);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		return (CodedMessage)in.readObject();
	    } catch (java.io.IOException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
	    } catch (java.lang.ClassNotFoundException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
	    } finally {
		ref.done(call);
	    }
	}
    }
    
    /**
     * Operation 10 takes a String, a FileInfo[] and a boolean. The boolean is boxed into a Boolean
     * for the new path's array. On the old path it is written with writeBoolean after the two
     * objects, so the reader must take a primitive boolean in that position or the remaining
     * stream is misread.
     */
    public Hashtable[] catalogListInitialize(String arg1, FileInfo[] arg2, boolean arg3)	throws Exception {
	if (useNewInvoke) {
	    // The argument array is Object[], so the primitive boolean has to be wrapped. The Method
	    // records boolean.class for that parameter, and the wrapper is unwrapped again before the
	    // remote method runs.
	    return (Hashtable[])ref.invoke(this, $method_catalogListInitialize_10, new java.lang.Object[] {arg1, arg2, new java.lang.Boolean(arg3)}, 802750692148235158L);
	} else {
	    RemoteCall call = ref.newCall(this, operations, 10, -3097761169365662827L);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(arg1);
		out.writeObject(arg2);
		out.writeBoolean(arg3);
	    } catch (java.io.IOException ex) {
		throw new java.rmi.MarshalException("error marshalling arguments", ex);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		// The reply is cast to Hashtable[]. A reply of another type fails with ClassCastException.
		// That exception is not caught here, so it is not wrapped in UnmarshalException, although
		// the finally still releases the call.
		return (Hashtable[])in.readObject();
	    } catch (java.io.IOException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
	    } catch (java.lang.ClassNotFoundException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
	    } finally {
		ref.done(call);
	    }
	}
    }
    
    /**
     * Loads a class by name for the static initializer and the Class cache fields.
     * ClassNotFoundException is rethrown as NoClassDefFoundError with the same message. That error
     * is unchecked, so the ternaries that call this need no try of their own.
     */
    static java.lang.Class class$(String name) {
	try {
	    return java.lang.Class.forName(name);
	} catch (java.lang.ClassNotFoundException ex) {
	    throw new NoClassDefFoundError(ex.getMessage());
	}
    }
    
    /**
     * The no-argument constructor leaves ref unset through RemoteStub's matching constructor.
     * Every remote method below dereferences ref, so an instance made this way has to receive its
     * reference before any call.
     */
    public SelectorServer_Stub() {
	super();
    }
    /**
     * Operation 11, a void method taking one String. The new path ignores the value from
     * ref.invoke. The old path has no reply to read, so it releases the call directly after
     * ref.invoke(call).
     */
    public void clearSelectionSet(String arg1)	throws Exception {
	if (useNewInvoke) {
	    ref.invoke(this, $method_clearSelectionSet_11, new java.lang.Object[] {arg1}, -5040786416866927573L);
	} else {
	    RemoteCall call = ref.newCall(this, operations, 11, -3097761169365662827L);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(arg1);
	    } catch (java.io.IOException ex) {
		throw new java.rmi.MarshalException("error marshalling arguments", ex);
	    }
	    ref.invoke(call);
	    // There is no result stream to read here, so the call is released right after the remote
	    // call returns normally.
	    ref.done(call);
	}
    }
    
    /**
     * Operation 12 sends two Strings, arg1 first, and returns a CodedMessageReturnValue. The cast
     * is the only check the stub applies to the reply; it does not look inside the message.
     */
    public CodedMessageReturnValue compileMember(String arg1, String arg2)	throws Exception {
	if (useNewInvoke) {
	    return (CodedMessageReturnValue)ref.invoke(this, $method_compileMember_12, new java.lang.Object[] {arg1, arg2}, -8735881483121638329L);
	} else {
	    RemoteCall call = ref.newCall(this, operations, 12, -3097761169365662827L);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(arg1);
		out.writeObject(arg2);
	    } catch (java.io.IOException ex) {
		throw new java.rmi.MarshalException("error marshalling arguments", ex);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		return (CodedMessageReturnValue)in.readObject();
	    } catch (java.io.IOException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
	    } catch (java.lang.ClassNotFoundException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
	    } finally {
		ref.done(call);
	    }
	}
    }
    
    /**
     * Operation 13, with the same one-object-in, one-object-out shape as addContainer, using a
     * String argument. A null argument is written as a null reference rather than rejected by the
     * stub.
     */
    public String compileSourceCode(String arg1)	throws Exception {
	if (useNewInvoke) {
	    return (String)ref.invoke(this, $method_compileSourceCode_13, new java.lang.Object[] {arg1}, 4374729202816151335L);
	} else {
	    RemoteCall call = ref.newCall(this, operations, 13, -3097761169365662827L);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(arg1);
	    } catch (java.io.IOException ex) {
		throw new java.rmi.MarshalException("error marshalling arguments", ex);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		return (String)in.readObject();
	    } catch (java.io.IOException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
	    } catch (java.lang.ClassNotFoundException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
	    } finally {
		ref.done(call);
	    }
	}
    }
    
    /**
     * Operation 14 sends two FileInfo values, arg1 then arg2, and returns a
     * CodedMessageReturnValue. The stub does not compare the two values or check them for null.
     */
    public CodedMessageReturnValue copyEntity(FileInfo arg1, FileInfo arg2)	throws Exception {
	if (useNewInvoke) {
	    return (CodedMessageReturnValue)ref.invoke(this, $method_copyEntity_14, new java.lang.Object[] {arg1, arg2}, 6753288969453106760L);
	} else {
	    RemoteCall call = ref.newCall(this, operations, 14, -3097761169365662827L);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(arg1);
		out.writeObject(arg2);
	    } catch (java.io.IOException ex) {
		throw new java.rmi.MarshalException("error marshalling arguments", ex);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		return (CodedMessageReturnValue)in.readObject();
	    } catch (java.io.IOException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
	    } catch (java.lang.ClassNotFoundException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
	    } finally {
		ref.done(call);
	    }
	}
    }
    
    /**
     * Operation 15 has four Strings and a trailing boolean. For ("a","b","c","d",true), the old
     * path writes four objects and then one boolean byte with writeBoolean. The new path sends the
     * same five values as four Strings and a Boolean.
     */
    public boolean copyMember(String arg1, String arg2, String arg3, String arg4, boolean arg5)	throws Exception {
	if (useNewInvoke) {
	    return ((Boolean)ref.invoke(this, $method_copyMember_15, new java.lang.Object[] {arg1, arg2, arg3, arg4, new java.lang.Boolean(arg5)}, 3957341382618025937L)).booleanValue();
	} else {
	    RemoteCall call = ref.newCall(this, operations, 15, -3097761169365662827L);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(arg1);
		out.writeObject(arg2);
		out.writeObject(arg3);
		out.writeObject(arg4);
		out.writeBoolean(arg5);
	    } catch (java.io.IOException ex) {
		throw new java.rmi.MarshalException("error marshalling arguments", ex);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		return in.readBoolean();
	    } catch (java.io.IOException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
	    } finally {
		ref.done(call);
	    }
	}
    }
    
    /**
     * Operation 16 sends a String[][] as one serialized object and reads one back the same way.
     * The stub does not look at the inner arrays, so null rows or rows of different lengths go
     * through as given.
     */
    public String[][] decryptUserInfo(String[][] arg1)	throws Exception {
	if (useNewInvoke) {
	    return (String[][])ref.invoke(this, $method_decryptUserInfo_16, new java.lang.Object[] {arg1}, -3298585101282568254L);
	} else {
	    RemoteCall call = ref.newCall(this, operations, 16, -3097761169365662827L);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(arg1);
	    } catch (java.io.IOException ex) {
		throw new java.rmi.MarshalException("error marshalling arguments", ex);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		return (String[][])in.readObject();
	    } catch (java.io.IOException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
	    } catch (java.lang.ClassNotFoundException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
	    } finally {
		ref.done(call);
	    }
	}
    }
    
    /**
     * Operation 17 returns the reply object cast to CodedMessageReturnValue. A null reply passes
     * the cast and reaches the caller as null.
     */
    public CodedMessageReturnValue delete(FileInfo arg1)	throws Exception {
	if (useNewInvoke) {
	    return (CodedMessageReturnValue)ref.invoke(this, $method_delete_17, new java.lang.Object[] {arg1}, -3887785676932077218L);
	} else {
	    RemoteCall call = ref.newCall(this, operations, 17, -3097761169365662827L);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(arg1);
	    } catch (java.io.IOException ex) {
		throw new java.rmi.MarshalException("error marshalling arguments", ex);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		return (CodedMessageReturnValue)in.readObject();
	    } catch (java.io.IOException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
	    } catch (java.lang.ClassNotFoundException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
	    } finally {
		ref.done(call);
	    }
	}
    }
    
    /**
     * Operation 18, void with one FileInfo. A failure on the server still reaches the caller, as
     * an exception from ref.invoke, since there is no return value to carry it.
     */
    public void deleteFileInCache(FileInfo arg1)	throws Exception {
	if (useNewInvoke) {
	    ref.invoke(this, $method_deleteFileInCache_18, new java.lang.Object[] {arg1}, -4755565248376663312L);
	} else {
	    RemoteCall call = ref.newCall(this, operations, 18, -3097761169365662827L);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(arg1);
	    } catch (java.io.IOException ex) {
		throw new java.rmi.MarshalException("error marshalling arguments", ex);
	    }
	    ref.invoke(call);
	    ref.done(call);
	}
    }
    
    /**
     * Operation 19 sends two Strings and returns a primitive boolean, read on the old path with
     * readBoolean and unwrapped from Boolean on the new path.
     */
    public boolean deleteMember(String arg1, String arg2)	throws Exception {
	if (useNewInvoke) {
	    return ((Boolean)ref.invoke(this, $method_deleteMember_19, new java.lang.Object[] {arg1, arg2}, -7671927088385208451L)).booleanValue();
	} else {
	    RemoteCall call = ref.newCall(this, operations, 19, -3097761169365662827L);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(arg1);
		out.writeObject(arg2);
	    } catch (java.io.IOException ex) {
		throw new java.rmi.MarshalException("error marshalling arguments", ex);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		return in.readBoolean();
	    } catch (java.io.IOException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
	    } finally {
		ref.done(call);
	    }
	}
    }
    
    /**
     * Operation 20 has two primitive booleans, written one after the other with writeBoolean.
     * domainConnect(s, rows, true, false) puts the byte for true before the byte for false.
     * Swapping the two at a call site swaps them on the wire with no type error to catch it.
     */
    public String[][] domainConnect(String arg1, String[][] arg2, boolean arg3, boolean arg4)	throws Exception {
	if (useNewInvoke) {
	    return (String[][])ref.invoke(this, $method_domainConnect_20, new java.lang.Object[] {arg1, arg2, new java.lang.Boolean(arg3), new java.lang.Boolean(arg4)}, 5353316076002434296L);
	} else {
	    RemoteCall call = ref.newCall(this, operations, 20, -3097761169365662827L);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(arg1);
		out.writeObject(arg2);
		out.writeBoolean(arg3);
		out.writeBoolean(arg4);
	    } catch (java.io.IOException ex) {
		throw new java.rmi.MarshalException("error marshalling arguments", ex);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		return (String[][])in.readObject();
	    } catch (java.io.IOException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
	    } catch (java.lang.ClassNotFoundException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
	    } finally {
		ref.done(call);
	    }
	}
    }
    
    /**
     * Operation 21 has the same parameter and return types as decryptUserInfo but its own index
     * and hash. Calling one in place of the other compiles, so the method name is the only thing
     * that selects the remote operation.
     */
    public String[][] encryptUserInfo(String[][] arg1)	throws Exception {
	if (useNewInvoke) {
	    return (String[][])ref.invoke(this, $method_encryptUserInfo_21, new java.lang.Object[] {arg1}, 6576953431570717816L);
	} else {
	    RemoteCall call = ref.newCall(this, operations, 21, -3097761169365662827L);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(arg1);
	    } catch (java.io.IOException ex) {
		throw new java.rmi.MarshalException("error marshalling arguments", ex);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		return (String[][])in.readObject();
	    } catch (java.io.IOException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
	    } catch (java.lang.ClassNotFoundException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
	    } finally {
		ref.done(call);
	    }
	}
    }
    
    /**
     * Operation 22 sends one FileInfo and returns a primitive boolean. The answer is passed
     * through as the server gave it.
     */
    public boolean fileInfoExists(FileInfo arg1)	throws Exception {
	if (useNewInvoke) {
	    return ((Boolean)ref.invoke(this, $method_fileInfoExists_22, new java.lang.Object[] {arg1}, 1828689625069972090L)).booleanValue();
	} else {
	    RemoteCall call = ref.newCall(this, operations, 22, -3097761169365662827L);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(arg1);
	    } catch (java.io.IOException ex) {
		throw new java.rmi.MarshalException("error marshalling arguments", ex);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		return in.readBoolean();
	    } catch (java.io.IOException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
	    } finally {
		ref.done(call);
	    }
	}
    }
    
    /**
     * Operation 23 is the only method with long and int parameters. The new path boxes them as
     * Long and Integer. The old path writes, after the String, arg2 with writeLong (eight bytes)
     * and then arg3 with writeInt (four bytes), so fileRead(name, 1024L, 512) sends name, then
     * 1024, then 512.
     */
    public byte[] fileRead(String arg1, long arg2, int arg3)	throws Exception {
	if (useNewInvoke) {
	    return (byte[])ref.invoke(this, $method_fileRead_23, new java.lang.Object[] {arg1, new java.lang.Long(arg2), new java.lang.Integer(arg3)}, 5776213620735851650L);
	} else {
	    RemoteCall call = ref.newCall(this, operations, 23, -3097761169365662827L);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(arg1);
		out.writeLong(arg2);
		out.writeInt(arg3);
	    } catch (java.io.IOException ex) {
		throw new java.rmi.MarshalException("error marshalling arguments", ex);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		// The byte[] reply is read as a single object. The stub does not compare its length with
		// arg3, so the caller gets whatever array the server returned, or null.
		return (byte[])in.readObject();
	    } catch (java.io.IOException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
	    } catch (java.lang.ClassNotFoundException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
	    } finally {
		ref.done(call);
	    }
	}
    }
    
    /**
     * Operation 24, void: a String, a byte[] sent as one object, and a boolean written last with
     * writeBoolean. No reply is read, so the call is released directly after ref.invoke(call).
     */
    public void fileWrite(String arg1, byte[] arg2, boolean arg3)	throws Exception {
	if (useNewInvoke) {
	    ref.invoke(this, $method_fileWrite_24, new java.lang.Object[] {arg1, arg2, new java.lang.Boolean(arg3)}, -6496000877660718605L);
	} else {
	    RemoteCall call = ref.newCall(this, operations, 24, -3097761169365662827L);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(arg1);
		out.writeObject(arg2);
		out.writeBoolean(arg3);
	    } catch (java.io.IOException ex) {
		throw new java.rmi.MarshalException("error marshalling arguments", ex);
	    }
	    ref.invoke(call);
	    ref.done(call);
	}
    }
    
    /**
     * Hands the reference to RemoteStub, which keeps it as the inherited ref that every method
     * here uses for newCall, invoke and done.
     */
    public SelectorServer_Stub(RemoteRef ref) {
	super(ref);
    }
  
  /**
   * Operation 25 sends one String and returns an ArrayList. The reply goes into $result before the
   * cast, which behaves the same as the direct casts in the methods above. A reply that is some
   * other List type fails the ArrayList cast.
   */
  public ArrayList getApplicationTypes ( String arg0 ) throws Exception
	{
		if (useNewInvoke) {
	        Object $result = ref.invoke(this, $method_getApplicationTypes_25, new java.lang.Object[] {arg0}, -7628930738344547364L);
	        return ((java.util.ArrayList) $result);
		} else {
    	// Casting this to RemoteObject only matches newCall's declared parameter type. A
    	// RemoteStub already is a RemoteObject, so the call is the same as in the methods that
    	// leave the cast out.
    	java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 25, -3097761169365662827L);
			try
			{
        		java.io.ObjectOutput out = call.getOutputStream();
        		out.writeObject(arg0);
			}
			catch (java.io.IOException ex)
			{
        			throw new java.rmi.MarshalException("error marshalling arguments", ex);
			}
			ref.invoke(call);
			Object $result;
			try
			{
        		java.io.ObjectInput in = call.getInputStream();
        		$result = in.readObject();
				// Returning from inside the try still runs the finally block first, so ref.done is
				// called before the caller receives the list.
				return (ArrayList) $result;
			}
			catch (java.io.IOException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			catch (java.lang.ClassNotFoundException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			finally
			{
        		ref.done(call);
			}
		}
	}

	/**
	 * Operation 26 sends one String and returns a String, through the same $result-then-cast steps
	 * as getApplicationTypes.
	 */
	public String getApplicationURL ( String arg0 ) throws Exception
	{
		if (useNewInvoke) {
	        Object $result = ref.invoke(this, $method_getApplicationURL_26, new java.lang.Object[] {arg0}, 6393875573337241204L);
	        return ((java.lang.String) $result);
		} else {
    	java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 26, -3097761169365662827L);
			try
			{
        		java.io.ObjectOutput out = call.getOutputStream();
        		out.writeObject(arg0);
			}
			catch (java.io.IOException ex)
			{
        			throw new java.rmi.MarshalException("error marshalling arguments", ex);
			}
			ref.invoke(call);
			Object $result;
			try
			{
        		java.io.ObjectInput in = call.getInputStream();
        		$result = in.readObject();
				return (String) $result;
			}
			catch (java.io.IOException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			catch (java.lang.ClassNotFoundException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			finally
			{
        		ref.done(call);
			}
		}
	}
	
	/**
	 * Operation 27 writes three Strings in the order arg0, arg1, arg2. All three share a type, so
	 * a call with them out of order compiles and is sent as given.
	 */
	public CodedMessageReturnValue getCatalogMemberContent ( String arg0, String arg1, String arg2 ) throws Exception
	{
		if (useNewInvoke) {
	        Object $result = ref.invoke(this, $method_getCatalogMemberContent_27, new java.lang.Object[] {arg0, arg1, arg2}, 4859815010120012630L);
	        return ((com.ralnoro.ibiomatics.common.CodedMessageReturnValue) $result);
		} else {
    	java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 27, -3097761169365662827L);
			try
			{
        		java.io.ObjectOutput out = call.getOutputStream();
        		out.writeObject(arg0);
        		out.writeObject(arg1);
        		out.writeObject(arg2);
			}
			catch (java.io.IOException ex)
			{
        			throw new java.rmi.MarshalException("error marshalling arguments", ex);
			}
			ref.invoke(call);
			Object $result;
			try
			{
        		java.io.ObjectInput in = call.getInputStream();
        		$result = in.readObject();
				return (CodedMessageReturnValue) $result;
			}
			catch (java.io.IOException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			catch (java.lang.ClassNotFoundException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			finally
			{
        		ref.done(call);
			}
		}
	}

	/**
	 * Operation 28 has the same three-String argument list as getCatalogMemberContent but returns
	 * a plain String. Its own index and hash let the server tell the two apart although the
	 * arguments match.
	 */
	public String getCatalogMemberLabel ( String arg0, String arg1, String arg2 ) throws Exception
	{
		if (useNewInvoke) {
	        Object $result = ref.invoke(this, $method_getCatalogMemberLabel_28, new java.lang.Object[] {arg0, arg1, arg2}, 1893641694897328083L);
	        return ((java.lang.String) $result);
		} else {
    	java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 28, -3097761169365662827L);
			try
			{
        		java.io.ObjectOutput out = call.getOutputStream();
        		out.writeObject(arg0);
        		out.writeObject(arg1);
        		out.writeObject(arg2);
			}
			catch (java.io.IOException ex)
			{
        			throw new java.rmi.MarshalException("error marshalling arguments", ex);
			}
			ref.invoke(call);
			Object $result;
			try
			{
        		java.io.ObjectInput in = call.getInputStream();
        		$result = in.readObject();
				return (String) $result;
			}
			catch (java.io.IOException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			catch (java.lang.ClassNotFoundException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			finally
			{
        		ref.done(call);
			}
		}
	}

	/**
	 * Operation 29 takes no arguments. The new path passes null instead of an empty Object array.
	 * The old path never opens the output stream and goes straight from newCall to
	 * ref.invoke(call).
	 */
	public String[][] getCatalogMembers ( ) throws Exception
	{
		if (useNewInvoke) {
	        Object $result = ref.invoke(this, $method_getCatalogMembers_29, null, 7740849101935326990L);
	        return ((java.lang.String[][]) $result);
		} else {
    	java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 29, -3097761169365662827L);
			// With nothing to marshal, there is no MarshalException branch in this method. Any
			// transport failure before the reply comes from ref.invoke itself.
			ref.invoke(call);
			Object $result;
			try
			{
        		java.io.ObjectInput in = call.getInputStream();
        		$result = in.readObject();
				return (String[][]) $result;
			}
			catch (java.io.IOException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			catch (java.lang.ClassNotFoundException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			finally
			{
        		ref.done(call);
			}
		}
	}

	/**
	 * Operation 30, no arguments, returns a Hashtable read as one object. The new path again
	 * passes null for the argument array.
	 */
	public Hashtable getCategoryList ( ) throws Exception
	{
		if (useNewInvoke) {
	        Object $result = ref.invoke(this, $method_getCategoryList_30, null, -3541179787378740336L);
	        return ((java.util.Hashtable) $result);
		} else {
    	java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 30, -3097761169365662827L);
			ref.invoke(call);
			Object $result;
			try
			{
        		java.io.ObjectInput in = call.getInputStream();
        		$result = in.readObject();
				return (Hashtable) $result;
			}
			catch (java.io.IOException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			catch (java.lang.ClassNotFoundException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			finally
			{
        		ref.done(call);
			}
		}
	}

	/**
	 * Operation 31 sends two Strings and returns a FileInfo[]. An empty array and a null reply are
	 * both passed through, so callers have to handle either.
	 */
	public FileInfo[] getChildren ( String arg0, String arg1 ) throws Exception
	{
		if (useNewInvoke) {
	        Object $result = ref.invoke(this, $method_getChildren_31, new java.lang.Object[] {arg0, arg1}, 2218397730944493904L);
	        return ((com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[]) $result);
		} else {
    	java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 31, -3097761169365662827L);
			try
			{
        		java.io.ObjectOutput out = call.getOutputStream();
        		out.writeObject(arg0);
        		out.writeObject(arg1);
			}
			catch (java.io.IOException ex)
			{
        			throw new java.rmi.MarshalException("error marshalling arguments", ex);
			}
			ref.invoke(call);
			Object $result;
			try
			{
        		java.io.ObjectInput in = call.getInputStream();
        		$result = in.readObject();
				return (FileInfo[]) $result;
			}
			catch (java.io.IOException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			catch (java.lang.ClassNotFoundException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			finally
			{
        		ref.done(call);
			}
		}
	}

	/**
	 * Operation 32 adds a String[] third argument to getChildren's two Strings. The array is
	 * written as one object after them, and a null array is written as a null reference.
	 */
	public FileInfo[] getChildrenOfType ( String arg0, String arg1, String[] arg2 ) throws Exception
	{
		if (useNewInvoke) {
	        Object $result = ref.invoke(this, $method_getChildrenOfType_32, new java.lang.Object[] {arg0, arg1, arg2}, 3112066631315129593L);
	        return ((com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[]) $result);
		} else {
    	java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 32, -3097761169365662827L);
			try
			{
        		java.io.ObjectOutput out = call.getOutputStream();
        		out.writeObject(arg0);
        		out.writeObject(arg1);
        		out.writeObject(arg2);
			}
			catch (java.io.IOException ex)
			{
        			throw new java.rmi.MarshalException("error marshalling arguments", ex);
			}
			ref.invoke(call);
			Object $result;
			try
			{
        		java.io.ObjectInput in = call.getInputStream();
        		$result = in.readObject();
				return (FileInfo[]) $result;
			}
			catch (java.io.IOException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			catch (java.lang.ClassNotFoundException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			finally
			{
        		ref.done(call);
			}
		}
	}

	/**
	 * Operation 33, no arguments. The declared return is the Map interface, so the concrete Map
	 * the server serialized is handed back as it is after the cast.
	 */
	public Map getDomainList ( ) throws Exception
	{
		if (useNewInvoke) {
	        Object $result = ref.invoke(this, $method_getDomainList_33, null, 5040201843745823969L);
	        return ((java.util.Map) $result);
		} else {
    	java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 33, -3097761169365662827L);
			ref.invoke(call);
			Object $result;
			try
			{
        		java.io.ObjectInput in = call.getInputStream();
        		$result = in.readObject();
				return (Map) $result;
			}
			catch (java.io.IOException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			catch (java.lang.ClassNotFoundException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			finally
			{
        		ref.done(call);
			}
		}
	}
	
	/**
	 * Operation 34 sends a FileInfo[] as one object and returns a String[].
	 */
	public String[] getDomainListFromSDFXMLs ( FileInfo[] arg0 ) throws Exception
	{
		if (useNewInvoke) {
	        Object $result = ref.invoke(this, $method_getDomainListFromSDFXMLs_34, new java.lang.Object[] {arg0}, -7013401164361671478L);
	        return ((java.lang.String[]) $result);
		} else {
    	java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 34, -3097761169365662827L);
			try
			{
        		java.io.ObjectOutput out = call.getOutputStream();
        		out.writeObject(arg0);
			}
			catch (java.io.IOException ex)
			{
        			throw new java.rmi.MarshalException("error marshalling arguments", ex);
			}
			ref.invoke(call);
			Object $result;
			try
			{
        		java.io.ObjectInput in = call.getInputStream();
        		$result = in.readObject();
				return (String[]) $result;
			}
			catch (java.io.IOException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			catch (java.lang.ClassNotFoundException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			finally
			{
        		ref.done(call);
			}
		}
	}

	/**
	 * Operation 35, no arguments, String reply. The new path passes null for the argument array,
	 * and the old path writes nothing before ref.invoke(call).
	 */
	public String getEditedFile ( ) throws Exception
	{
		if (useNewInvoke) {
	        Object $result = ref.invoke(this, $method_getEditedFile_35, null, 2453817814466277721L);
	        return ((java.lang.String) $result);
		} else {
    	java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 35, -3097761169365662827L);
			ref.invoke(call);
			Object $result;
			try
			{
        		java.io.ObjectInput in = call.getInputStream();
        		$result = in.readObject();
				return (String) $result;
			}
			catch (java.io.IOException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			catch (java.lang.ClassNotFoundException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			finally
			{
        		ref.done(call);
			}
		}
	}

	/**
	 * Operation 36 sends one String and returns one String, with both exceptions from reading
	 * wrapped in UnmarshalException.
	 */
	public String getEmailAddress ( String arg0 ) throws Exception
	{
		if (useNewInvoke) {
	        Object $result = ref.invoke(this, $method_getEmailAddress_36, new java.lang.Object[] {arg0}, 8751515910650416222L);
	        return ((java.lang.String) $result);
		} else {
    	java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 36, -3097761169365662827L);
			try
			{
        		java.io.ObjectOutput out = call.getOutputStream();
        		out.writeObject(arg0);
			}
			catch (java.io.IOException ex)
			{
        			throw new java.rmi.MarshalException("error marshalling arguments", ex);
			}
			ref.invoke(call);
			Object $result;
			try
			{
        		java.io.ObjectInput in = call.getInputStream();
        		$result = in.readObject();
				return (String) $result;
			}
			catch (java.io.IOException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			catch (java.lang.ClassNotFoundException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			finally
			{
        		ref.done(call);
			}
		}
	}

  /**
   * Operation 37. The new path returns early from inside the if, so the old-path code after it
   * needs no else. It behaves the same as the if/else form used by the methods around it.
   */
  public String[][] getExtensionsFromFileType(String fileType)
    throws Exception
  {
    if (useNewInvoke) {
      Object $result = ref.invoke(this, $method_getExtensionsFromFileType_37, new java.lang.Object[] {fileType}, -7323627956924533628L);
      return ((java.lang.String[][]) $result);
    }
      RemoteCall call = ref.newCall((java.rmi.server.RemoteObject)this, operations, 37, -3097761169365662827L);
      try
      {
        ObjectOutput out = call.getOutputStream();
        out.writeObject(fileType);
      }
      catch (IOException ex)
      {
        throw new MarshalException("error marshalling arguments", ex);
      }
      // this.ref and the plain ref used elsewhere name the same inherited field.
      this.ref.invoke(call);
      try
      {
        java.io.ObjectInput in = call.getInputStream();
        return (String[][])in.readObject();
      }
      catch (IOException ex)
      {
        throw new UnmarshalException("error unmarshalling return", ex);
      }
      catch (ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling return", ex);
      }
      finally
      {
        this.ref.done(call);
      }
  }
	
	/**
	 * The first of three getFileAsType overloads, operation 38, taking a FileInfo and two Strings.
	 * Each overload has its own index, Method and hash, because the name alone does not identify
	 * which remote method runs.
	 */
	public CodedMessageReturnValue getFileAsType ( FileInfo arg0, String arg1, String arg2 ) throws Exception
	{
		if (useNewInvoke) {
	        Object $result = ref.invoke(this, $method_getFileAsType_38, new java.lang.Object[] {arg0, arg1, arg2}, -3549263360229666310L);
	        return ((com.ralnoro.ibiomatics.common.CodedMessageReturnValue) $result);
		} else {
    	java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 38, -3097761169365662827L);
			try
			{
        		java.io.ObjectOutput out = call.getOutputStream();
        		out.writeObject(arg0);
        		out.writeObject(arg1);
        		out.writeObject(arg2);
			}
			catch (java.io.IOException ex)
			{
        			throw new java.rmi.MarshalException("error marshalling arguments", ex);
			}
			ref.invoke(call);
			Object $result;
			try
			{
        		java.io.ObjectInput in = call.getInputStream();
        		$result = in.readObject();
				return (CodedMessageReturnValue) $result;
			}
			catch (java.io.IOException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			catch (java.lang.ClassNotFoundException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			finally
			{
        		ref.done(call);
			}
		}
	}

	/**
	 * Operation 39 is the overload with a third String. A call whose fourth argument has the
	 * static type String binds here, and that String is written after arg2.
	 */
	public CodedMessageReturnValue getFileAsType ( FileInfo arg0, String arg1, String arg2, String arg3 ) throws Exception
	{
		if (useNewInvoke) {
	        Object $result = ref.invoke(this, $method_getFileAsType_39, new java.lang.Object[] {arg0, arg1, arg2, arg3}, 4388597332931347441L);
	        return ((com.ralnoro.ibiomatics.common.CodedMessageReturnValue) $result);
		} else {
    	java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 39, -3097761169365662827L);
			try
			{
        		java.io.ObjectOutput out = call.getOutputStream();
        		out.writeObject(arg0);
        		out.writeObject(arg1);
        		out.writeObject(arg2);
        		out.writeObject(arg3);
			}
			catch (java.io.IOException ex)
			{
        			throw new java.rmi.MarshalException("error marshalling arguments", ex);
			}
			ref.invoke(call);
			Object $result;
			try
			{
        		java.io.ObjectInput in = call.getInputStream();
        		$result = in.readObject();
				return (CodedMessageReturnValue) $result;
			}
			catch (java.io.IOException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			catch (java.lang.ClassNotFoundException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			finally
			{
        		ref.done(call);
			}
		}
	}

	/**
	 * Operation 40 is the overload whose fourth argument is a primitive boolean.
	 * getFileAsType(info, "a", "b", true) binds here, and the flag travels as a Boolean wrapper on
	 * the new path and through writeBoolean on the old path. Putting "true" in quotes would select
	 * operation 39 instead.
	 */
	public CodedMessageReturnValue getFileAsType ( FileInfo arg0, String arg1, String arg2, boolean arg3 ) throws Exception
	{
		if (useNewInvoke) {
	        Object $result = ref.invoke(this, $method_getFileAsType_40, new java.lang.Object[] {arg0, arg1, arg2, new java.lang.Boolean(arg3)}, 6231581157988643693L);
	        return ((com.ralnoro.ibiomatics.common.CodedMessageReturnValue) $result);
		} else {
    	java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 40, -3097761169365662827L);
			try
			{
        		java.io.ObjectOutput out = call.getOutputStream();
        		out.writeObject(arg0);
        		out.writeObject(arg1);
        		out.writeObject(arg2);
        		out.writeBoolean(arg3);
			}
			catch (java.io.IOException ex)
			{
        			throw new java.rmi.MarshalException("error marshalling arguments", ex);
			}
			ref.invoke(call);
			Object $result;
			try
			{
        		java.io.ObjectInput in = call.getInputStream();
        		$result = in.readObject();
				return (CodedMessageReturnValue) $result;
			}
			catch (java.io.IOException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			catch (java.lang.ClassNotFoundException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			finally
			{
        		ref.done(call);
			}
		}
	}

	/**
	 * Operation 41 sends two Strings, arg0 first, and returns a FileInfo. A null reply is returned
	 * as null.
	 */
	public FileInfo getFileInfo ( String arg0, String arg1 ) throws Exception
	{
		if (useNewInvoke) {
	        Object $result = ref.invoke(this, $method_getFileInfo_41, new java.lang.Object[] {arg0, arg1}, 5415364764098552135L);
	        return ((com.ralnoro.ibiomatics.selector.fileinfo.FileInfo) $result);
		} else {
    	java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 41, -3097761169365662827L);
			try
			{
        		java.io.ObjectOutput out = call.getOutputStream();
        		out.writeObject(arg0);
        		out.writeObject(arg1);
			}
			catch (java.io.IOException ex)
			{
        			throw new java.rmi.MarshalException("error marshalling arguments", ex);
			}
			ref.invoke(call);
			Object $result;
			try
			{
        		java.io.ObjectInput in = call.getInputStream();
        		$result = in.readObject();
				return (FileInfo) $result;
			}
			catch (java.io.IOException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			catch (java.lang.ClassNotFoundException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			finally
			{
        		ref.done(call);
			}
		}
	}

	/**
	 * Operation 42 sends a FileInfoSet first and a FileInfo second, the same order its Method
	 * lookup names them in. The result is a CodedMessageReturnValue, not a FileInfoSet.
	 */
	public CodedMessageReturnValue getFileInfosForContainer ( FileInfoSet arg0, FileInfo arg1 ) throws Exception
	{
		if (useNewInvoke) {
	        Object $result = ref.invoke(this, $method_getFileInfosForContainer_42, new java.lang.Object[] {arg0, arg1}, 5588642530000529362L);
	        return ((com.ralnoro.ibiomatics.common.CodedMessageReturnValue) $result);
		} else {
    	java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 42, -3097761169365662827L);
			try
			{
        		java.io.ObjectOutput out = call.getOutputStream();
        		out.writeObject(arg0);
        		out.writeObject(arg1);
			}
			catch (java.io.IOException ex)
			{
        			throw new java.rmi.MarshalException("error marshalling arguments", ex);
			}
			ref.invoke(call);
			Object $result;
			try
			{
        		java.io.ObjectInput in = call.getInputStream();
        		$result = in.readObject();
				return (CodedMessageReturnValue) $result;
			}
			catch (java.io.IOException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			catch (java.lang.ClassNotFoundException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			finally
			{
        		ref.done(call);
			}
		}
	}

	/**
	 * Operation 43, no arguments, returns a Hashtable read as one object.
	 */
	public Hashtable getFileList ( ) throws Exception
	{
		if (useNewInvoke) {
	        Object $result = ref.invoke(this, $method_getFileList_43, null, -3422317582726408831L);
	        return ((java.util.Hashtable) $result);
		} else {
    	java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 43, -3097761169365662827L);
			ref.invoke(call);
			Object $result;
			try
			{
        		java.io.ObjectInput in = call.getInputStream();
        		$result = in.readObject();
				return (Hashtable) $result;
			}
			catch (java.io.IOException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			catch (java.lang.ClassNotFoundException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			finally
			{
        		ref.done(call);
			}
		}
	}

	/**
	 * Operation 44 has the same no-argument, Hashtable-returning shape as getFileList, with its
	 * own index and hash.
	 */
	public Hashtable getFileListFromAllTypes ( ) throws Exception
	{
		if (useNewInvoke) {
	        Object $result = ref.invoke(this, $method_getFileListFromAllTypes_44, null, 1825070776722844187L);
	        return ((java.util.Hashtable) $result);
		} else {
    	java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 44, -3097761169365662827L);
			ref.invoke(call);
			Object $result;
			try
			{
        		java.io.ObjectInput in = call.getInputStream();
        		$result = in.readObject();
				return (Hashtable) $result;
			}
			catch (java.io.IOException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			catch (java.lang.ClassNotFoundException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			finally
			{
        		ref.done(call);
			}
		}
	}

	/**
	 * Operation 45 sends a String[] as one object. The stub passes a null or empty array through
	 * without checking it.
	 */
	public Hashtable getFileListFromTypes ( String[] arg0 ) throws Exception
	{
		if (useNewInvoke) {
	        Object $result = ref.invoke(this, $method_getFileListFromTypes_45, new java.lang.Object[] {arg0}, 2925953216781789498L);
	        return ((java.util.Hashtable) $result);
		} else {
    	java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 45, -3097761169365662827L);
			try
			{
        		java.io.ObjectOutput out = call.getOutputStream();
        		out.writeObject(arg0);
			}
			catch (java.io.IOException ex)
			{
        			throw new java.rmi.MarshalException("error marshalling arguments", ex);
			}
			ref.invoke(call);
			Object $result;
			try
			{
        		java.io.ObjectInput in = call.getInputStream();
        		$result = in.readObject();
				return (Hashtable) $result;
			}
			catch (java.io.IOException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			catch (java.lang.ClassNotFoundException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			finally
			{
        		ref.done(call);
			}
		}
	}

	/**
	 * Operation 46 sends one FileInfo and returns a String.
	 */
	public String getFilePathFromCache ( FileInfo arg0 ) throws Exception
	{
		if (useNewInvoke) {
	        Object $result = ref.invoke(this, $method_getFilePathFromCache_46, new java.lang.Object[] {arg0}, 8874387715770922339L);
	        return ((java.lang.String) $result);
		} else {
    	java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 46, -3097761169365662827L);
			try
			{
        		java.io.ObjectOutput out = call.getOutputStream();
        		out.writeObject(arg0);
			}
			catch (java.io.IOException ex)
			{
        			throw new java.rmi.MarshalException("error marshalling arguments", ex);
			}
			ref.invoke(call);
			Object $result;
			try
			{
        		java.io.ObjectInput in = call.getInputStream();
        		$result = in.readObject();
				return (String) $result;
			}
			catch (java.io.IOException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			catch (java.lang.ClassNotFoundException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			finally
			{
        		ref.done(call);
			}
		}
	}

	/**
	 * Operation 47, no arguments, returns a Hashtable.
	 */
	public Hashtable getFileTypeInfo ( ) throws Exception
	{
		if (useNewInvoke) {
	        Object $result = ref.invoke(this, $method_getFileTypeInfo_47, null, 4665581314388445648L);
	        return ((java.util.Hashtable) $result);
		} else {
    	java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 47, -3097761169365662827L);
			ref.invoke(call);
			Object $result;
			try
			{
        		java.io.ObjectInput in = call.getInputStream();
        		$result = in.readObject();
				return (Hashtable) $result;
			}
			catch (java.io.IOException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			catch (java.lang.ClassNotFoundException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			finally
			{
        		ref.done(call);
			}
		}
	}

	/**
	 * Operation 48. The parameter uses the String arg0[] form, which has the same type as String[]
	 * arg0, so the Method lookup that names a String array matches it.
	 */
	public Hashtable getFileTypeInfoFromTypes ( String arg0[] ) throws Exception
	{
		if (useNewInvoke) {
	        Object $result = ref.invoke(this, $method_getFileTypeInfoFromTypes_48, new java.lang.Object[] {arg0}, -7077240091017695479L);
	        return ((java.util.Hashtable) $result);
		} else {
    	java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 48, -3097761169365662827L);
			try
			{
        		java.io.ObjectOutput out = call.getOutputStream();
        		out.writeObject(arg0);
			}
			catch (java.io.IOException ex)
			{
        			throw new java.rmi.MarshalException("error marshalling arguments", ex);
			}
			ref.invoke(call);
			Object $result;
			try
			{
        		java.io.ObjectInput in = call.getInputStream();
        		$result = in.readObject();
				return (Hashtable) $result;
			}
			catch (java.io.IOException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			catch (java.lang.ClassNotFoundException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			finally
			{
        		ref.done(call);
			}
		}
	}

	/**
	 * Operation 49, no arguments. The reply is a String[][] read as one object.
	 */
	public String[][] getFileTypes ( ) throws Exception
	{
		if (useNewInvoke) {
	        Object $result = ref.invoke(this, $method_getFileTypes_49, null, -8305354025647284445L);
	        return ((java.lang.String[][]) $result);
		} else {
    	java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 49, -3097761169365662827L);
			ref.invoke(call);
			Object $result;
			try
			{
        		java.io.ObjectInput in = call.getInputStream();
        		$result = in.readObject();
				return (String[][]) $result;
			}
			catch (java.io.IOException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			catch (java.lang.ClassNotFoundException ex)
			{
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			finally
			{
        		ref.done(call);
			}
		}
	}

   /**
    * Operation 50. From here on, the old path stores the reply in a local and returns it after the
    * try. The finally still calls ref.done before that return, as in the return-inside-try form.
    */
   public String[][] getFileTypesFromExtension(String extension) throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         return (String[][])ref.invoke(this, $method_getFileTypesFromExtension_50, new Object[]{extension}, -5290419523935117609L);
      } else {
         call = ref.newCall(this, operations, 50, -3097761169365662827L);

         try {
            // getOutputStream and writeObject are chained. An IOException from either one becomes
            // MarshalException.
            call.getOutputStream().writeObject(extension);
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         ref.invoke(call);

         String[][] result;
         try {
            result = (String[][])call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   /**
    * Operation 51, no arguments, String reply.
    */
   public String getFileWorkspaceRootPath() throws Exception {
      // call is declared before the if but assigned only on the old path. The new path returns
      // without touching it.
      RemoteCall call;
      if (useNewInvoke) {
         return (String)ref.invoke(this, $method_getFileWorkspaceRootPath_51, null, 2542206119363028170L);
      } else {
         call = ref.newCall(this, operations, 51, -3097761169365662827L);
         ref.invoke(call);

         String result;
         try {
            result = (String)call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   /**
    * Operation 52 sends a SASLibrarySpec and returns a FileInfo[]. SASLibrarySpec is used without
    * an import, so it resolves to this package, the same class the static initializer loads by its
    * full name.
    */
   public FileInfo[] getLibraryFileInfoList(SASLibrarySpec spec) throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         return (FileInfo[])ref.invoke(this, $method_getLibraryFileInfoList_52, new Object[]{spec}, 5819690485591071989L);
      } else {
         call = ref.newCall(this, operations, 52, -3097761169365662827L);

         try {
            call.getOutputStream().writeObject(spec);
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         ref.invoke(call);

         FileInfo[] result;
         try {
            result = (FileInfo[])call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   /**
    * Operation 53 sends a SASLibrarySpec and returns a CodedMessageReturnValue.
    */
   public CodedMessageReturnValue getLibraryManifest(SASLibrarySpec spec) throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         return (CodedMessageReturnValue)ref.invoke(this, $method_getLibraryManifest_53, new Object[]{spec}, -7836762805456465520L);
      } else {
         call = ref.newCall(this, operations, 53, -3097761169365662827L);

         try {
            call.getOutputStream().writeObject(spec);
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         ref.invoke(call);

         CodedMessageReturnValue result;
         try {
            result = (CodedMessageReturnValue)call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   /**
    * Operation 54 sends a SASLibrarySpec and returns a single FileInfo. Its argument matches
    * getLibraryManifest, and only the index and hash separate the two.
    */
   public FileInfo getLibraryManifestFileInfo(SASLibrarySpec spec) throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         return (FileInfo)ref.invoke(this, $method_getLibraryManifestFileInfo_54, new Object[]{spec}, -4466563904976503423L);
      } else {
         call = ref.newCall(this, operations, 54, -3097761169365662827L);

         try {
            call.getOutputStream().writeObject(spec);
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         ref.invoke(call);

         FileInfo result;
         try {
            result = (FileInfo)call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   /**
    * Operation 55, no arguments, returns a String[][].
    */
   public String[][] getMemberActions() throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         return (String[][])ref.invoke(this, $method_getMemberActions_55, null, -7023311791459409660L);
      } else {
         call = ref.newCall(this, operations, 55, -3097761169365662827L);
         ref.invoke(call);

         String[][] result;
         try {
            result = (String[][])call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   /**
    * Operation 56 is the two-String getMemberContent. The three-String form is operation 57 with a
    * different hash, so adding or dropping an argument at a call site changes which remote method
    * runs.
    */
   public CodedMessageReturnValue getMemberContent(String arg1, String arg2) throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         return (CodedMessageReturnValue)ref.invoke(this, $method_getMemberContent_56, new Object[]{arg1, arg2}, -854592904767989197L);
      } else {
         call = ref.newCall(this, operations, 56, -3097761169365662827L);

         try {
            ObjectOutput out = call.getOutputStream();
            out.writeObject(arg1);
            out.writeObject(arg2);
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         ref.invoke(call);

         CodedMessageReturnValue result;
         try {
            result = (CodedMessageReturnValue)call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   /**
    * Operation 57 writes three Strings in the order arg1, arg2, arg3 and returns a
    * CodedMessageReturnValue.
    */
   public CodedMessageReturnValue getMemberContent(String arg1, String arg2, String arg3) throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         return (CodedMessageReturnValue)ref.invoke(this, $method_getMemberContent_57, new Object[]{arg1, arg2, arg3}, 7033603344003503680L);
      } else {
         call = ref.newCall(this, operations, 57, -3097761169365662827L);

         try {
            ObjectOutput out = call.getOutputStream();
            out.writeObject(arg1);
            out.writeObject(arg2);
            out.writeObject(arg3);
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         ref.invoke(call);

         CodedMessageReturnValue result;
         try {
            result = (CodedMessageReturnValue)call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   /**
    * Operation 58, no arguments, returns a Hashtable.
    */
   public Hashtable getMemberTypeActions() throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         return (Hashtable)ref.invoke(this, $method_getMemberTypeActions_58, null, 4297083862389214692L);
      } else {
         call = ref.newCall(this, operations, 58, -3097761169365662827L);
         ref.invoke(call);

         Hashtable result;
         try {
            result = (Hashtable)call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   /**
    * Operation 59, no arguments, returns a Hashtable. It has the same shape as
    * getMemberTypeActions but a different index and hash.
    */
   public Hashtable getMemberTypeInfo() throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         return (Hashtable)ref.invoke(this, $method_getMemberTypeInfo_59, null, -3346178884798047709L);
      } else {
         call = ref.newCall(this, operations, 59, -3097761169365662827L);
         ref.invoke(call);

         Hashtable result;
         try {
            result = (Hashtable)call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   /**
    * Operation 60 is the getMembers with no arguments. The new path passes null as the argument
    * array.
    */
   public String[][] getMembers() throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         return (String[][])ref.invoke(this, $method_getMembers_60, null, -3374786371836109857L);
      } else {
         call = ref.newCall(this, operations, 60, -3097761169365662827L);
         ref.invoke(call);

         String[][] result;
         try {
            result = (String[][])call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   /**
    * Operation 61 is getMembers with one String. On the wire it differs from operation 60 by its
    * index or hash and by the single object written.
    */
   public String[][] getMembers(String arg) throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         return (String[][])ref.invoke(this, $method_getMembers_61, new Object[]{arg}, -2540348373302862975L);
      } else {
         call = ref.newCall(this, operations, 61, -3097761169365662827L);

         try {
            call.getOutputStream().writeObject(arg);
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         ref.invoke(call);

         String[][] result;
         try {
            result = (String[][])call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   /**
    * Operation 62 sends two Strings, arg1 first, and returns a String.
    */
   public String getParent(String arg1, String arg2) throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         return (String)ref.invoke(this, $method_getParent_62, new Object[]{arg1, arg2}, -4960016122157533277L);
      } else {
         call = ref.newCall(this, operations, 62, -3097761169365662827L);

         try {
            ObjectOutput out = call.getOutputStream();
            out.writeObject(arg1);
            out.writeObject(arg2);
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         ref.invoke(call);

         String result;
         try {
            result = (String)call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   /**
    * Operation 63 sends a FileInfo then a String. The declared return is the List interface, so
    * the list the server serialized is returned after the cast.
    */
   public List getPossibleValues(FileInfo info, String arg) throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         return (List)ref.invoke(this, $method_getPossibleValues_63, new Object[]{info, arg}, 7675551250453697591L);
      } else {
         call = ref.newCall(this, operations, 63, -3097761169365662827L);

         try {
            ObjectOutput out = call.getOutputStream();
            out.writeObject(info);
            out.writeObject(arg);
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         ref.invoke(call);

         List result;
         try {
            result = (List)call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   /**
    * Operation 64 sends one FileInfo and returns a CodedMessageReturnValue.
    */
   public CodedMessageReturnValue getProperties(FileInfo info) throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         return (CodedMessageReturnValue)ref.invoke(this, $method_getProperties_64, new Object[]{info}, -6456826601599466780L);
      } else {
         call = ref.newCall(this, operations, 64, -3097761169365662827L);

         try {
            call.getOutputStream().writeObject(info);
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         ref.invoke(call);

         CodedMessageReturnValue result;
         try {
            result = (CodedMessageReturnValue)call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   /**
    * Operation 65. Its Method comes from Remotable rather than from SelectorServerInterface, while
    * the old path still uses index 65 of this class's operations table.
    */
   public String getRemotedInterface() throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         return (String)ref.invoke(this, $method_getRemotedInterface_65, null, 1899880252148536580L);
      } else {
         call = ref.newCall(this, operations, 65, -3097761169365662827L);
         ref.invoke(call);

         String result;
         try {
            result = (String)call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   /**
    * Operation 66 writes a FileInfo and three Strings in the order info, arg1, arg2, arg3, and
    * returns a String.
    */
   public String getRenditionFromCache(FileInfo info, String arg1, String arg2, String arg3) throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         return (String)ref.invoke(this, $method_getRenditionFromCache_66, new Object[]{info, arg1, arg2, arg3}, -2112692359004657665L);
      } else {
         call = ref.newCall(this, operations, 66, -3097761169365662827L);

         try {
            ObjectOutput out = call.getOutputStream();
            out.writeObject(info);
            out.writeObject(arg1);
            out.writeObject(arg2);
            out.writeObject(arg3);
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         ref.invoke(call);

         String result;
         try {
            result = (String)call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   /**
    * Operation 67 sends one String and returns a String[][].
    */
   public String[][] getRequiredParms(String arg) throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         return (String[][])ref.invoke(this, $method_getRequiredParms_67, new Object[]{arg}, 626677353248308413L);
      } else {
         call = ref.newCall(this, operations, 67, -3097761169365662827L);

         try {
            call.getOutputStream().writeObject(arg);
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         ref.invoke(call);

         String[][] result;
         try {
            result = (String[][])call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   /**
    * Operation 68 sends one String and returns a String.
    */
   public String getRoot(String arg) throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         return (String)ref.invoke(this, $method_getRoot_68, new Object[]{arg}, 7180076583273799432L);
      } else {
         call = ref.newCall(this, operations, 68, -3097761169365662827L);

         try {
            call.getOutputStream().writeObject(arg);
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         ref.invoke(call);

         String result;
         try {
            result = (String)call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   /**
    * Operation 69 takes only a primitive boolean. On the old path the stream carries nothing but
    * that value, written with writeBoolean; on the new path it is wrapped in a Boolean. The reply,
    * an array of SASLibrarySpec, is read as one object.
    */
   public SASLibrarySpec[] getSASLibrarySpecs(boolean flag) throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         return (SASLibrarySpec[])ref.invoke(this, $method_getSASLibrarySpecs_69, new Object[]{new Boolean(flag)}, -5809386653153691579L);
      } else {
         call = ref.newCall(this, operations, 69, -3097761169365662827L);

         try {
            call.getOutputStream().writeBoolean(flag);
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         ref.invoke(call);

         SASLibrarySpec[] result;
         try {
            result = (SASLibrarySpec[])call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   /**
    * Operation 70 sends one String and returns a Hashtable.
    */
   public Hashtable getSelectionSet(String arg) throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         return (Hashtable)ref.invoke(this, $method_getSelectionSet_70, new Object[]{arg}, -4304477596338297045L);
      } else {
         call = ref.newCall(this, operations, 70, -3097761169365662827L);

         try {
            call.getOutputStream().writeObject(arg);
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         ref.invoke(call);

         Hashtable result;
         try {
            result = (Hashtable)call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   /**
    * Operation 71. The reply is a boolean[] read with readObject as one object, unlike single
    * boolean results, which use readBoolean.
    */
   public boolean[] getSupports(String arg) throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         return (boolean[])ref.invoke(this, $method_getSupports_71, new Object[]{arg}, -1741086476111993970L);
      } else {
         call = ref.newCall(this, operations, 71, -3097761169365662827L);

         try {
            call.getOutputStream().writeObject(arg);
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         ref.invoke(call);

         boolean[] result;
         try {
            result = (boolean[])call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   /**
    * Operation 72 puts the FileInfo between the two Strings. The write order is arg1, info, arg2,
    * following the operation's parameter list rather than grouping by type.
    */
   public TableValueProperty getTableInfo(String arg1, FileInfo info, String arg2) throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         return (TableValueProperty)ref.invoke(this, $method_getTableInfo_72, new Object[]{arg1, info, arg2}, 2965294442125074146L);
      } else {
         call = ref.newCall(this, operations, 72, -3097761169365662827L);

         try {
            ObjectOutput out = call.getOutputStream();
            out.writeObject(arg1);
            out.writeObject(info);
            out.writeObject(arg2);
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         ref.invoke(call);

         TableValueProperty result;
         try {
            result = (TableValueProperty)call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   /**
    * Operation 73 sends one FileInfo and returns a Hashtable.
    */
   public Hashtable getTableViewDataFiles(FileInfo info) throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         return (Hashtable)ref.invoke(this, $method_getTableViewDataFiles_73, new Object[]{info}, 1974129982591260925L);
      } else {
         call = ref.newCall(this, operations, 73, -3097761169365662827L);

         try {
            call.getOutputStream().writeObject(info);
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         ref.invoke(call);

         Hashtable result;
         try {
            result = (Hashtable)call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   /**
    * Operation 74 sends one FileInfo and returns an ArrayList.
    */
   public ArrayList getTypeDefInfo(FileInfo info) throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         return (ArrayList)ref.invoke(this, $method_getTypeDefInfo_74, new Object[]{info}, -2525435789360351876L);
      } else {
         call = ref.newCall(this, operations, 74, -3097761169365662827L);

         try {
            call.getOutputStream().writeObject(info);
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         ref.invoke(call);

         ArrayList result;
         try {
            result = (ArrayList)call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

  /**
   * Operation 75 sends one String and returns a String[][]. The old path casts the reply while
   * reading it and again on return. The first cast already fails for a wrong type, so the second
   * one cannot.
   */
  public String[][] getUserInfo(String user) throws Exception {
    if (useNewInvoke) {
      Object $result = ref.invoke(this,
          $method_getUserInfo_75, new Object[] { user }, 5524464707862207661L);
      return (String[][])$result;
    }
    else {
      RemoteCall call = ref.newCall(this, operations, 75,
          -3097761169365662827L);
      // obj is declared before the try blocks so the value read inside the try can be returned
      // after finally has released the call.
      Object obj;
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(user);
      }
      catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
  
      try {
        java.io.ObjectInput in = call.getInputStream();
        obj = (String[][])in.readObject();
      }
      catch (java.io.IOException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
      }
      catch (java.lang.ClassNotFoundException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
      }
      finally {
        ref.done(call);
      }
      return (java.lang.String[][]) obj;
    }
  }

  /**
   * Operation 76 sends one FileInfo and returns a String[], using the same read-then-cast-again
   * steps as getUserInfo.
   */
  public String[] getVersions(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo fileinfo) throws Exception {
    if (useNewInvoke) {
      Object $result = ref.invoke(this,
          $method_getVersions_76, new Object[] { fileinfo }, 3659966235536282304L);
      return (String[])$result;
    }
    else {
      RemoteCall call = ref.newCall(this, operations, 76,
          -3097761169365662827L);
      Object obj;
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(fileinfo);
      }
      catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
  
      try {
        java.io.ObjectInput in = call.getInputStream();
        obj = (String[])in.readObject();
      }
      catch (java.io.IOException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
      }
      catch (java.lang.ClassNotFoundException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
      }
      finally {
        ref.done(call);
      }
      return (java.lang.String[]) obj;
    }
  }

  /**
   * Operation 77 sends a FileInfo and then a FileComparator and returns a primitive boolean. The
   * old path reads it with readBoolean and so catches only IOException.
   */
  public boolean isUpToDate(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo fileinfo, com.ralnoro.ibiomatics.common.FileComparator filecomparator) throws Exception {
    if (useNewInvoke) {
      Object $result = ref.invoke(this,
          $method_isUpToDate_77, new Object[] { fileinfo, filecomparator }, -3246138242852588465L);
      return ((Boolean)$result).booleanValue();
    }
    else {
      RemoteCall call = ref.newCall(this, operations, 77,
          -3097761169365662827L);
      // result is declared before the try so that it can be returned once finally has called
      // ref.done.
      boolean result;
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(fileinfo);
        out.writeObject(filecomparator);
      }
      catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
  
      try {
        java.io.ObjectInput in = call.getInputStream();
        result = in.readBoolean();
      }
      catch (java.io.IOException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
      }
      finally {
        ref.done(call);
      }
      return result;
    }
  }

  /**
   * Operation 78 writes from before to, and the receiving side reads them in that order.
   */
  public com.ralnoro.ibiomatics.common.CodedMessageReturnValue moveEntity(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo from, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo to) throws Exception {
    if (useNewInvoke) {
      Object $result = ref.invoke(this,
          $method_moveEntity_78, new Object[] { from, to }, 3434578355823034047L);
      return (CodedMessageReturnValue)$result;
    }
    else {
      RemoteCall call = ref.newCall(this, operations, 78,
          -3097761169365662827L);
      Object obj;
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(from);
        out.writeObject(to);
      }
      catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
  
      try {
        java.io.ObjectInput in = call.getInputStream();
        obj = (com.ralnoro.ibiomatics.common.CodedMessageReturnValue)in.readObject();
      }
      catch (java.io.IOException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
      }
      catch (java.lang.ClassNotFoundException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
      }
      finally {
        ref.done(call);
      }
      return (com.ralnoro.ibiomatics.common.CodedMessageReturnValue) obj;
    }
  }

  /**
   * Operation 79 sends a FileInfo and then a String and returns a String.
   */
  public String parseFileHashForDisplay(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo fileinfo, String displayHash) throws Exception {
    if (useNewInvoke) {
      Object $result = ref.invoke(this,
          $method_parseFileHashForDisplay_79, new Object[] { fileinfo, displayHash }, 2212885980616831528L);
      return (String)$result;
    }
    else {
      RemoteCall call = ref.newCall(this, operations, 79,
          -3097761169365662827L);
      Object obj;
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(fileinfo);
        out.writeObject(displayHash);
      }
      catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
  
      try {
        java.io.ObjectInput in = call.getInputStream();
        obj = (String)in.readObject();
      }
      catch (java.io.IOException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
      }
      catch (java.lang.ClassNotFoundException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
      }
      finally {
        ref.done(call);
      }
      return (String) obj;
    }
  }

  /**
   * Operation 80 sends one FileInfo and returns a primitive boolean.
   */
  public boolean refreshOfCacheFileRequired(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo fileinfo) throws Exception {
    if (useNewInvoke) {
      Object $result = ref.invoke(this,
          $method_refreshOfCacheFileRequired_80, new Object[] { fileinfo }, 8067109396677355149L);
      return ((Boolean)$result).booleanValue();
    }
    else {
      RemoteCall call = ref.newCall(this, operations, 80,
          -3097761169365662827L);
      boolean result;
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(fileinfo);
      }
      catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
  
      try {
        java.io.ObjectInput in = call.getInputStream();
        result = in.readBoolean();
      }
      catch (java.io.IOException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
      }
      finally {
        ref.done(call);
      }
      return result;
    }
  }

  /**
   * Operation 81, void, with one String. No reply is read, so ref.done follows ref.invoke(call).
   */
  public void removeUserInfo(String user) throws Exception {
    if (useNewInvoke) {
      ref.invoke(this,
          $method_removeUserInfo_81, new Object[] { user }, -2272843208338326819L);
    }
    else {
      RemoteCall call = ref.newCall(this, operations, 81,
          -3097761169365662827L);
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(user);
      }
      catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
  
      ref.done(call);
    }
  }

  /**
   * Operation 82 writes four Strings in the order libraryName, memberName, newMemberName,
   * memberType. All four share a type, so a swapped pair at a call site compiles and is sent as
   * given.
   */
  public boolean renameMember(String libraryName, String memberName, String newMemberName, String memberType) throws Exception {
    if (useNewInvoke) {
      Object $result = ref.invoke(this,
          $method_renameMember_82, new Object[] { libraryName, memberName, newMemberName, memberType }, 7368756670506949714L);
      return ((Boolean)$result).booleanValue();
    }
    else {
      RemoteCall call = ref.newCall(this, operations, 82,
          -3097761169365662827L);
      boolean result;
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(libraryName);
        out.writeObject(memberName);
        out.writeObject(newMemberName);
        out.writeObject(memberType);
      }
      catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
  
      try {
        java.io.ObjectInput in = call.getInputStream();
        result = in.readBoolean();
      }
      catch (java.io.IOException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
      }
      finally {
        ref.done(call);
      }
      return result;
    }
  }

  /**
   * Operation 83 sends a FileInfo and then a String and returns a primitive boolean.
   */
  public boolean renditionExists(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo fileinfo, String rendition) throws Exception {
    if (useNewInvoke) {
      Object $result = ref.invoke(this,
          $method_renditionExists_83, new Object[] { fileinfo, rendition }, -8369091622949830810L);
      return ((Boolean)$result).booleanValue();
    }
    else {
      RemoteCall call = ref.newCall(this, operations, 83,
          -3097761169365662827L);
      boolean result;
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(fileinfo);
        out.writeObject(rendition);
      }
      catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
  
      try {
        java.io.ObjectInput in = call.getInputStream();
        result = in.readBoolean();
      }
      catch (java.io.IOException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
      }
      finally {
        ref.done(call);
      }
      return result;
    }
  }

  /**
   * Operation 84 sends one FileInfo and returns a FileInfo, with a null reply passed through as
   * null.
   */
  public com.ralnoro.ibiomatics.selector.fileinfo.FileInfo resolveFileInfo(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo fileinfo) throws Exception {
    if (useNewInvoke) {
      Object $result = ref.invoke(this,
          $method_resolveFileInfo_84, new Object[] { fileinfo }, -6484271635814467808L);
      return (FileInfo)$result;
    }
    else {
      RemoteCall call = ref.newCall(this, operations, 84,
          -3097761169365662827L);
      Object obj;
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(fileinfo);
      }
      catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
  
      try {
        java.io.ObjectInput in = call.getInputStream();
        obj = (com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)in.readObject();
      }
      catch (java.io.IOException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
      }
      catch (java.lang.ClassNotFoundException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
      }
      finally {
        ref.done(call);
      }
      return (com.ralnoro.ibiomatics.selector.fileinfo.FileInfo) obj;
    }
  }

  // OVERLOADED NAME
  public com.ralnoro.ibiomatics.common.CodedMessageReturnValue saveServerFile(String serverFileName, com.ralnoro.ibiomatics.selector.fileinfo.DestinationInfo destinationinfo, boolean saveLatest) throws Exception {
    if (useNewInvoke) {
      Object $result = ref.invoke(this,
          $method_saveServerFile_85, new Object[] { serverFileName, destinationinfo, new Boolean(saveLatest) }, 5685908755354558398L);
      return (CodedMessageReturnValue)$result;
    }
    else {
      RemoteCall call = ref.newCall(this, operations, 85,
          -3097761169365662827L);
      Object obj;
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(serverFileName);
        out.writeObject(destinationinfo);
        out.writeBoolean(saveLatest);
      }
      catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
  
      try {
        java.io.ObjectInput in = call.getInputStream();
        obj = (com.ralnoro.ibiomatics.common.CodedMessageReturnValue)in.readObject();
      }
      catch (java.io.IOException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
      }
      catch (java.lang.ClassNotFoundException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
      }
      finally {
        ref.done(call);
      }
      return (com.ralnoro.ibiomatics.common.CodedMessageReturnValue) obj;
    }
  }

  // OVERLOADED NAME
  public CodedMessageReturnValue saveServerFile(String serverFileName, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo oldServerFileInfo, String newFQFileName, String newHash, boolean saveLatest) throws Exception {
    if (useNewInvoke) {
      Object $result = ref.invoke(this,
          $method_saveServerFile_86, new Object[] { serverFileName,
                                                    oldServerFileInfo,
                                                    newFQFileName, newHash,
                                                    new Boolean(saveLatest) }, -3433266895796748783L);
      return (CodedMessageReturnValue)$result;
    }
    else {
      RemoteCall call = ref.newCall(this, operations, 86,
          -3097761169365662827L);
      Object obj;
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(serverFileName);
        out.writeObject(oldServerFileInfo);
        out.writeObject(newFQFileName);
        out.writeObject(newHash);
        out.writeBoolean(saveLatest);
      }
      catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);

      try {
        java.io.ObjectInput in = call.getInputStream();
        obj = (CodedMessageReturnValue)in.readObject();
      }
      catch (java.io.IOException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
      }
      catch (java.lang.ClassNotFoundException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
      }
      finally {
        ref.done(call);
      }
      return (CodedMessageReturnValue) obj;
    }
  }

  // OVERLOADED NAME
  public CodedMessageReturnValue saveServerFile(String serverFileName, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo oldServerFileInfo, String newFQFileName, boolean saveLatest) throws Exception {
    if (useNewInvoke) {
      Object $result = ref.invoke(this,
          $method_saveServerFile_87, new Object[] { serverFileName,
                                                    oldServerFileInfo,
                                                    newFQFileName,
                                                    new Boolean(saveLatest) }, 3377695461330087399L);
      return (CodedMessageReturnValue)$result;
    }
    else {
      RemoteCall call = ref.newCall(this, operations, 87,
          -3097761169365662827L);
      Object obj;
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(serverFileName);
        out.writeObject(oldServerFileInfo);
        out.writeObject(newFQFileName);
        out.writeBoolean(saveLatest);
      }
      catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);

      try {
        java.io.ObjectInput in = call.getInputStream();
        obj = (CodedMessageReturnValue)in.readObject();
      }
      catch (java.io.IOException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
      }
      catch (java.lang.ClassNotFoundException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
      }
      finally {
        ref.done(call);
      }
      return (CodedMessageReturnValue) obj;
    }
  }

  /**
   * Operation 88 sends one String and returns a primitive boolean.
   */
  public boolean serverFileExists(String fqfileName) throws Exception {
    if (useNewInvoke) {
      Object $result = ref.invoke(this,
          $method_serverFileExists_88, new Object[] { fqfileName }, 2068547780990938438L);
      return ((Boolean)$result).booleanValue();
    }
    else {
      RemoteCall call = ref.newCall(this, operations, 88,
          -3097761169365662827L);
      boolean result;
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(fqfileName);
      }
      catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
  
      try {
        java.io.ObjectInput in = call.getInputStream();
        result = in.readBoolean();
      }
      catch (java.io.IOException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
      }
      finally {
        ref.done(call);
      }
      return result;
    }
  }

  /**
   * Operation 89 sends three Strings, a Hashtable and a trailing boolean. The Hashtable is
   * serialized whole as one object, and the reply is cast to CodedMessage, not
   * CodedMessageReturnValue.
   */
  public com.ralnoro.ibiomatics.common.CodedMessage setMemberContent(String libraryName, String memberName, String memberType, java.util.Hashtable hashtable, boolean flag) throws Exception {
    if (useNewInvoke) {
      Object $result = ref.invoke(this,
          $method_setMemberContent_89, new Object[] { libraryName, memberName, memberType, hashtable, new Boolean(flag) }, 4876527258795367991L);
      return (CodedMessage)$result;
    }
    else {
      RemoteCall call = ref.newCall(this, operations, 89,
          -3097761169365662827L);
      Object obj;
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(libraryName);
        out.writeObject(memberName);
        out.writeObject(memberType);
        out.writeObject(hashtable);
        out.writeBoolean(flag);
      }
      catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
  
      try {
        java.io.ObjectInput in = call.getInputStream();
        obj = (com.ralnoro.ibiomatics.common.CodedMessage)in.readObject();
      }
      catch (java.io.IOException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
      }
      catch (java.lang.ClassNotFoundException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
      }
      finally {
        ref.done(call);
      }
      return (com.ralnoro.ibiomatics.common.CodedMessage) obj;
    }
  }

  /**
   * Operation 90 sends a FileInfo and then a HashMap, and returns a CodedMessageReturnValue.
   */
  public com.ralnoro.ibiomatics.common.CodedMessageReturnValue setProperties(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo fileinfo, java.util.HashMap hashmap) throws Exception {
    if (useNewInvoke) {
      Object $result = ref.invoke(this,
          $method_setProperties_90, new Object[] { fileinfo, hashmap }, 4118235581940684183L);
      return (CodedMessageReturnValue)$result;
    }
    else {
      RemoteCall call = ref.newCall(this, operations, 90,
          -3097761169365662827L);
      Object obj;
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(fileinfo);
        out.writeObject(hashmap);
      }
      catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
  
      try {
        java.io.ObjectInput in = call.getInputStream();
        obj = (com.ralnoro.ibiomatics.common.CodedMessageReturnValue)in.readObject();
      }
      catch (java.io.IOException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
      }
      catch (java.lang.ClassNotFoundException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
      }
      finally {
        ref.done(call);
      }
      return (com.ralnoro.ibiomatics.common.CodedMessageReturnValue) obj;
    }
  }

  /**
   * Operation 91, void, sends a String and then a Hashtable. No reply is read.
   */
  public void setSelectionSet(String name, java.util.Hashtable hashtable) throws Exception {
    if (useNewInvoke) {
      ref.invoke(this,
          $method_setSelectionSet_91, new Object[] { name, hashtable }, -3280415259511501261L);
    }
    else {
      RemoteCall call = ref.newCall(this, operations, 91,
          -3097761169365662827L);
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(name);
        out.writeObject(hashtable);
      }
      catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
  
      ref.done(call);
    }
  }

  /**
   * Operation 92, void, sends a String and then a String[][].
   */
  public void setUserInfo(String user, String[][] userInfo) throws Exception {
    if (useNewInvoke) {
      ref.invoke(this,
          $method_setUserInfo_92, new Object[] { user, userInfo }, 3262385506319301821L);
    }
    else {
      RemoteCall call = ref.newCall(this, operations, 92,
          -3097761169365662827L);
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(user);
        out.writeObject(userInfo);
      }
      catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
  
      ref.done(call);
    }
  }

  /**
   * Operation 93 takes no arguments and returns a primitive boolean. The new path passes null for
   * the arguments and unwraps the Boolean. The old path goes from newCall straight to
   * ref.invoke(call).
   */
  public boolean startSAS() throws Exception {
    if (useNewInvoke) {
      Object $result = ref.invoke(this,
          $method_startSAS_93, null, 607782812212662713L);
      return ((Boolean)$result).booleanValue();
    }
    else {
      RemoteCall call = ref.newCall(this, operations, 93,
          -3097761169365662827L);
      boolean result;
      // With no arguments there is no marshalling step, so ref.invoke(call) follows newCall
      // directly.
      ref.invoke(call);
  
      try {
        java.io.ObjectInput in = call.getInputStream();
        result = in.readBoolean();
      }
      catch (java.io.IOException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
      }
      finally {
        ref.done(call);
      }
      return result;
    }
  }

  /**
   * Operation 94 is built like startSAS, with its own index and hash.
   */
  public boolean stopSAS() throws Exception {
    if (useNewInvoke) {
      Object $result = ref.invoke(this,
          $method_stopSAS_94, null, 112693552111578822L);
      return ((Boolean)$result).booleanValue();
    }
    else {
      RemoteCall call = ref.newCall(this, operations, 94,
          -3097761169365662827L);
      boolean result;
      ref.invoke(call);
  
      try {
        java.io.ObjectInput in = call.getInputStream();
        result = in.readBoolean();
      }
      catch (java.io.IOException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
      }
      finally {
        ref.done(call);
      }
      return result;
    }
  }

  /**
   * Operation 95 writes a String, a FileInfo and a String in that order, and returns a String.
   */
  public String updateCatalog(String catalogName, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo fileinfo, String entryName) throws Exception {
    if (useNewInvoke) {
      Object $result = ref.invoke(this,
          $method_updateCatalog_95, new Object[] { catalogName, fileinfo, entryName }, 5387426031718553225L);
      return (String)$result;
    }
    else {
      RemoteCall call = ref.newCall(this, operations, 95,
          -3097761169365662827L);
      Object obj;
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(catalogName);
        out.writeObject(fileinfo);
        out.writeObject(entryName);
      }
      catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
  
      try {
        java.io.ObjectInput in = call.getInputStream();
        obj = (String)in.readObject();
      }
      catch (java.io.IOException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
      }
      catch (java.lang.ClassNotFoundException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
      }
      finally {
        ref.done(call);
      }
      return (java.lang.String) obj;
    }
  }

  /**
   * Operation 96, void, sends one FileInfo and reads no reply.
   */
  public void updateFileInCache(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo fileinfo) throws Exception {
    if (useNewInvoke) {
      ref.invoke(this,
          $method_updateFileInCache_96, new Object[] { fileinfo }, 7558284134824450324L);
    }
    else {
      RemoteCall call = ref.newCall(this, operations, 96,
          -3097761169365662827L);
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(fileinfo);
      }
      catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
  
      ref.done(call);
    }
  }

  /**
   * Operation 97 sends a SASLibrarySpec and a LinkedHashMap. The Method lookup names
   * LinkedHashMap, so the declared parameter is that class rather than Map or HashMap.
   */
  public com.ralnoro.ibiomatics.common.CodedMessageReturnValue updateLibraryManifest(com.ralnoro.ibiomatics.selector.server.SASLibrarySpec saslibraryspec, java.util.LinkedHashMap linkedhashmap) throws Exception {
    if (useNewInvoke) {
      Object $result = ref.invoke(this,
          $method_updateLibraryManifest_97, new Object[] { saslibraryspec, linkedhashmap }, 3642688708711844399L);
      return (CodedMessageReturnValue)$result;
    }
    else {
      RemoteCall call = ref.newCall(this, operations, 97,
          -3097761169365662827L);
      Object obj;
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(saslibraryspec);
        out.writeObject(linkedhashmap);
      }
      catch (java.io.IOException ex) {
        throw new java.rmi.MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
  
      try {
        java.io.ObjectInput in = call.getInputStream();
        obj = (com.ralnoro.ibiomatics.common.CodedMessageReturnValue)in.readObject();
      }
      catch (java.io.IOException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
      }
      catch (java.lang.ClassNotFoundException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
      }
      finally {
        ref.done(call);
      }
      return (com.ralnoro.ibiomatics.common.CodedMessageReturnValue) obj;
    }
  }

  /**
   * Operation 98 is the last entry in operations and takes no arguments. Its boolean reply is
   * unwrapped from a Boolean on the new path and read with readBoolean on the old one.
   */
  public boolean userCanEditSASLibraries() throws Exception {
    if (useNewInvoke) {
      Object $result = ref.invoke(this,
          $method_userCanEditSASLibraries_98, null, 444141286953505079L);
      return ((Boolean)$result).booleanValue();
    }
    else {
      RemoteCall call = ref.newCall(this, operations, 98,
          -3097761169365662827L);
      boolean result;
      ref.invoke(call);
  
      try {
        java.io.ObjectInput in = call.getInputStream();
        result = in.readBoolean();
      }
      catch (java.io.IOException ex) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
      }
      finally {
        ref.done(call);
      }
      return result;
    }
  }
}
