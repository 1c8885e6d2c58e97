package com.ralnoro.ibiomatics.selector.server;

import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteStub;

/**
 * Client-side RMI stub for SelectorServerInterface. Every method has two wire paths: the
 * per-method-hash invoke, and the older call protocol that uses an operation number plus one
 * shared interface hash. Both paths must stay in step with the server, so any change to a
 * signature, argument order or return type has to be matched on the server side.
 */
public final class SelectorServer_Stub
    extends RemoteStub
    implements SelectorServerInterface, Remote
{
  /**
   * Picks the wire protocol for every method in this class. When true, calls go through ref.invoke
   * with a java.lang.reflect.Method and its 64-bit method hash. When false, they use newCall with
   * an operation number and stream the arguments by hand.
   */
  private static boolean useNewInvoke;
  /**
   * Each Method field is paired with one stub method and its hash literal. The numeric suffix
   * matches the operation number used on the older path, for example 75 for getUserInfo.
   */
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
   * Returns whatever String[][] the server sends. On the older path the cast runs inside the read
   * block, so a value of the wrong type fails as a ClassCastException rather than an
   * UnmarshalException.
   */
  public String[][] getUserInfo(String user) throws Exception {
    if (useNewInvoke) {
      Object $result = ref.invoke(this,
          $method_getUserInfo_75, new Object[] { user }, 5524464707862207661L);
      return (String[][])$result;
    }
    else {
      // Operation 75 and the interface hash -3097761169365662827L identify the method on the older
      // protocol. That hash is the same in every method here, while the operation number is unique
      // to each one.
      RemoteCall call = ref.newCall(this, operations, 75,
          -3097761169365662827L);
      Object obj;
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        // On the older path, arguments are written in declaration order. The server reads them
        // back in exactly that order, so reordering these writes corrupts the call.
        out.writeObject(user);
      }
      catch (java.io.IOException ex) {
        // Any stream failure while writing arguments is wrapped in MarshalException, so the call
        // is never sent with partial arguments.
        throw new java.rmi.MarshalException("error marshalling arguments", ex);
      }
      // Sends the call and waits for the reply. A remote exception from the server is rethrown
      // here, before any result is read.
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
        // done releases the connection whether reading succeeded or threw. It is in finally so a
        // failed read does not leak the call.
        ref.done(call);
      }
      return (java.lang.String[][]) obj;
    }
  }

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
   * Both arguments go over the wire as objects in the order fileinfo, then filecomparator.
   */
  public boolean isUpToDate(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo fileinfo, com.ralnoro.ibiomatics.common.FileComparator filecomparator) throws Exception {
    if (useNewInvoke) {
      Object $result = ref.invoke(this,
          $method_isUpToDate_77, new Object[] { fileinfo, filecomparator }, -3246138242852588465L);
      // The new invoke path returns primitives boxed, so the Boolean is unwrapped here. A null
      // result would throw NullPointerException.
      return ((Boolean)$result).booleanValue();
    }
    else {
      RemoteCall call = ref.newCall(this, operations, 77,
          -3097761169365662827L);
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
        // The older path carries a boolean as a raw primitive rather than an object, so it must be
        // read with readBoolean. readObject would misread the stream.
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
   * from is written before to. Swapping them silently swaps source and destination on the server.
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
   * A void method: on the older path nothing is read back after invoke.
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
  
      // Unlike the value-returning methods, done is not inside a finally block. It runs only when
      // invoke returns normally.
      ref.done(call);
    }
  }

  /**
   * All four strings are written in parameter order: library, member, new member name, then type.
   * Adjacent String parameters are easy to transpose without any compile error.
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
        // The primitive is written last with writeBoolean, so the server must read it with
        // readBoolean after the two objects.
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
   * flag is written as a primitive after the four objects. The Hashtable is serialized whole, so
   * its keys and values must be serializable.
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
   * The HashMap is sent by serialization, so the server works on its own deserialized copy.
   * Changes the server makes to it are not seen by the caller.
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
   * A method with no arguments passes null instead of an empty array to the new invoke. The older
   * path writes nothing before calling invoke.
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
      // With no arguments there is no marshalling block, so the call is sent immediately.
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
   * Arguments go in the order catalogName, fileinfo, entryName, and a String comes back.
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
   * LinkedHashMap is sent as its own type, so its iteration order is carried across by
   * serialization.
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
   * The no-argument boolean pattern is the same as in startSAS and stopSAS: null arguments on the
   * new path, and a raw readBoolean on the older one.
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
