/*
 * Client-side proxy for SASSessionManagerRemoteInterface that forwards every call over Java RMI
 * through the RemoteRef held by RemoteStub. A static block runs once at class load and probes for
 * RemoteRef.invoke(Remote, Method, Object[], long); when it is present, each method hands the
 * reference its cached reflective Method, a boxed argument array and a per-method hash. When it is
 * absent, each method follows the older sequence instead: newCall with an index into the
 * operations table, write the arguments to the call's output stream in parameter order, invoke,
 * read the result from the input stream, then done. The static operations table, the useNewInvoke
 * flag and the cached Method fields are shared by all instances and written only during class
 * initialization.
 */
package com.ralnoro.ibiomatics.selector.sassession;

import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

import java.io.DataOutput;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.List;

import org.jdom.Document;

/**
 * Final so its wire behaviour cannot be altered by subclassing; RemoteStub supplies the ref field
 * used by every method and makes the stub serializable so it can be passed between JVMs.
 */
public final class SASSessionManagerRemote_Stub
extends RemoteStub
implements SASSessionManagerRemoteInterface, Remote
{
  /**
   * Position in this array is the operation number each method passes to newCall, so entries must
   * stay in this exact order. For example, getNCatalogEntries passes 5 and the entry at index 5 is
   * its signature. The strings are method signatures in the form the old call protocol exchanges,
   * with array return types written after the parameter list.
   */
  private static final Operation[] operations = {
    new Operation("void Quit()"), new Operation("java.lang.String allocateDataset(java.lang.String)"), new Operation("java.lang.String convertFile(java.lang.String, java.lang.String, java.lang.String)"), new Operation("boolean getFileAsType(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, java.lang.String, java.lang.String, java.lang.String)"), new Operation("boolean getFileAsType(java.lang.String, java.lang.String, java.lang.String, java.lang.String)"), new Operation("long getNCatalogEntries(java.lang.String)"), new Operation("int getNumberOfColumns(java.lang.String)"), new Operation("int getNumberOfRows(java.lang.String)"), new Operation("java.lang.String getSASColumnMetaDataArray(java.lang.String)[][]"), new Operation("org.jdom.Document getSASColumnsXML(java.lang.String)"), new Operation("org.jdom.Document getSASFormatsXML(java.lang.String)"), new Operation("java.util.List getSASServicePools()"), new Operation("com.ralnoro.ibiomatics.selector.sassession.SASSessionInfo getSASSessionInfo()"), new Operation("java.lang.String getSASTableLabel(java.lang.String)"), new Operation("java.lang.String getSasServicePoolInternal()"), new Operation("java.lang.String getSessionEncoding()"), new Operation("java.lang.String getSystemDefaultPool()"), new Operation("java.lang.String getTableAttrComparison(java.lang.String, java.lang.String, java.lang.String[])[][]"), new Operation("java.lang.String getTableColumnComparison(java.lang.String, java.lang.String, java.lang.String[])[][]"), new Operation("void killSASSession(boolean)"), new Operation("boolean tableColumnsAreSame(java.lang.String, java.lang.String, java.lang.String[], boolean)"), new Operation("boolean tablesAreSame(java.lang.String, java.lang.String, java.lang.String[])") };
  
  /**
   * The same value is passed as a literal to every newCall below; client and server must agree on
   * it for the older protocol to accept a call.
   */
  private static final long interfaceHash = 4202484710150315677L;
  /**
   * Fixed so that serialized stubs stay compatible across builds of this class.
   */
  private static final long serialVersionUID = 2L;
  /**
   * Chosen once in the static block and read by every method to pick a protocol; it stays false if
   * the probe fails.
   */
  private static boolean useNewInvoke;
  /**
   * Reflective handles used only on the useNewInvoke path, one per remote method; when that path
   * is off they are never read, so any left null are harmless.
   */
  private static Method $method_Quit_0;
  private static Method $method_allocateDataset_1;
  private static Method $method_convertFile_2;
  private static Method $method_getFileAsType_3;
  private static Method $method_getFileAsType_4;
  private static Method $method_getNCatalogEntries_5;
  private static Method $method_getNumberOfColumns_6;
  private static Method $method_getNumberOfRows_7;
  private static Method $method_getSASColumnMetaDataArray_8;
  private static Method $method_getSASColumnsXML_9;
  private static Method $method_getSASFormatsXML_10;
  private static Method $method_getSASServicePools_11;
  private static Method $method_getSASSessionInfo_12;
  private static Method $method_getSASTableLabel_13;
  private static Method $method_getSasServicePoolInternal_14;
  private static Method $method_getSessionEncoding_15;
  private static Method $method_getSystemDefaultPool_16;
  private static Method $method_getTableAttrComparison_17;
  private static Method $method_getTableColumnComparison_18;
  private static Method $method_killSASSession_19;
  private static Method $method_tableColumnsAreSame_20;
  private static Method $method_tablesAreSame_21;
  
  /**
   * Runs once when the class is initialized, before any stub method can be called.
   */
  static
  {
    try
    {
      // Probe for RemoteRef.invoke(Remote, Method, Object[], long); without it the old call protocol is used
      loadClass("java.rmi.server.RemoteRef").getMethod("invoke", new Class[]{loadClass("java.rmi.Remote"), loadClass("java.lang.reflect.Method"), loadClass("[Ljava.lang.Object;"), Long.TYPE });
      


      // Set before the lookups that follow; if any of them throws NoSuchMethodException the catch
      // resets the flag, so the new path is taken only when every Method below was found.
      useNewInvoke = true;
      // Each lookup resolves the method on the remote interface by name and exact parameter types,
      // so a signature change on the interface must be mirrored here.
      $method_Quit_0 = loadClass("com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerRemoteInterface").getMethod("Quit", new Class[0]);
      $method_allocateDataset_1 = loadClass("com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerRemoteInterface").getMethod("allocateDataset", new Class[] { loadClass("java.lang.String") });
      $method_convertFile_2 = loadClass("com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerRemoteInterface").getMethod("convertFile", new Class[] { loadClass("java.lang.String"), loadClass("java.lang.String"), loadClass("java.lang.String") });
      // The two getFileAsType overloads differ only in the type of the first parameter, FileInfo
      // here and String on the next line, which is what lets getMethod tell them apart.
      $method_getFileAsType_3 = loadClass("com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerRemoteInterface").getMethod("getFileAsType", new Class[] { loadClass("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo"), loadClass("java.lang.String"), loadClass("java.lang.String"), loadClass("java.lang.String") });
      $method_getFileAsType_4 = loadClass("com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerRemoteInterface").getMethod("getFileAsType", new Class[] { loadClass("java.lang.String"), loadClass("java.lang.String"), loadClass("java.lang.String"), loadClass("java.lang.String") });
      $method_getNCatalogEntries_5 = loadClass("com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerRemoteInterface").getMethod("getNCatalogEntries", new Class[] { loadClass("java.lang.String") });
      $method_getNumberOfColumns_6 = loadClass("com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerRemoteInterface").getMethod("getNumberOfColumns", new Class[] { loadClass("java.lang.String") });
      $method_getNumberOfRows_7 = loadClass("com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerRemoteInterface").getMethod("getNumberOfRows", new Class[] { loadClass("java.lang.String") });
      $method_getSASColumnMetaDataArray_8 = loadClass("com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerRemoteInterface").getMethod("getSASColumnMetaDataArray", new Class[] { loadClass("java.lang.String") });
      $method_getSASColumnsXML_9 = loadClass("com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerRemoteInterface").getMethod("getSASColumnsXML", new Class[] { loadClass("java.lang.String") });
      $method_getSASFormatsXML_10 = loadClass("com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerRemoteInterface").getMethod("getSASFormatsXML", new Class[] { loadClass("java.lang.String") });
      $method_getSASServicePools_11 = loadClass("com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerRemoteInterface").getMethod("getSASServicePools", new Class[0]);
      $method_getSASSessionInfo_12 = loadClass("com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerRemoteInterface").getMethod("getSASSessionInfo", new Class[0]);
      $method_getSASTableLabel_13 = loadClass("com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerRemoteInterface").getMethod("getSASTableLabel", new Class[] { loadClass("java.lang.String") });
      $method_getSasServicePoolInternal_14 = loadClass("com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerRemoteInterface").getMethod("getSasServicePoolInternal", new Class[0]);
      $method_getSessionEncoding_15 = loadClass("com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerRemoteInterface").getMethod("getSessionEncoding", new Class[0]);
      $method_getSystemDefaultPool_16 = loadClass("com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerRemoteInterface").getMethod("getSystemDefaultPool", new Class[0]);
      // The string form with a leading bracket is the JVM binary name of String[], which
      // Class.forName needs to load an array class.
      $method_getTableAttrComparison_17 = loadClass("com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerRemoteInterface").getMethod("getTableAttrComparison", new Class[] { loadClass("java.lang.String"), loadClass("java.lang.String"), loadClass("[Ljava.lang.String;") });
      $method_getTableColumnComparison_18 = loadClass("com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerRemoteInterface").getMethod("getTableColumnComparison", new Class[] { loadClass("java.lang.String"), loadClass("java.lang.String"), loadClass("[Ljava.lang.String;") });
      // Boolean.TYPE stands for the primitive boolean parameter, which cannot be loaded by name
      // through loadClass.
      $method_killSASSession_19 = loadClass("com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerRemoteInterface").getMethod("killSASSession", new Class[] { Boolean.TYPE });
      $method_tableColumnsAreSame_20 = loadClass("com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerRemoteInterface").getMethod("tableColumnsAreSame", new Class[] { loadClass("java.lang.String"), loadClass("java.lang.String"), loadClass("[Ljava.lang.String;"), Boolean.TYPE });
      $method_tablesAreSame_21 = loadClass("com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerRemoteInterface").getMethod("tablesAreSame", new Class[] { loadClass("java.lang.String"), loadClass("java.lang.String"), loadClass("[Ljava.lang.String;") });
    }
    catch (NoSuchMethodException e)
    {
      // Falls back to the older newCall/invoke/done protocol for every method of this stub.
      useNewInvoke = false;
    }
  }
  
  /**
   * Passes no RemoteRef to the superclass, so ref stays unset until one is supplied another way,
   * as RemoteObject deserialization does when a stub is read from a stream.
   */
  public SASSessionManagerRemote_Stub() {}
  
  /**
   * Normal construction path: the given reference carries every call made through this stub.
   */
  public SASSessionManagerRemote_Stub(RemoteRef ref)
  {
    super(ref);
  }
  
  /**
   * Sends a call with no arguments and no result, so neither path touches a stream; only the
   * call's completion or an exception comes back.
   */
  public void Quit()
    throws Exception
  {
    if (useNewInvoke) {
      // A null argument array is passed for methods without parameters; the trailing long is this
      // method's hash, which the server uses to select the method, and each method passes a
      // different one.
      this.ref.invoke(this, $method_Quit_0, null, -5996971981520898198L);
    } else {
      try
      {
        // Operation 0 matches the "void Quit()" entry at the start of the operations table.
        RemoteCall call = this.ref.newCall(this, operations, 0, 4202484710150315677L);
        







        // Sends the call and waits for the reply; an exception raised by the server method is
        // rethrown from here.
        this.ref.invoke(call);
        



        // Reached only when invoke returns normally; with no result to read, it releases the call
        // straight away.
        this.ref.done(call);














      }
      catch (RuntimeException e)
      {











        // All three catch clauses rethrow the same exception object unchanged, so callers see
        // runtime, remote and checked exceptions exactly as they arose.
        throw e;
      }
      catch (RemoteException e)
      {











        throw e;
      }
      catch (Exception e) {
        throw e;
      }
    }
  }
  
  /**
   * Returns the String produced on the server for the given argument, over whichever protocol the
   * static block chose.
   */
  public String allocateDataset(String $param_String_1)
    throws Exception
  {
    Object invokeResult;
    if (useNewInvoke) {
      // The reference serializes the single argument and deserializes the reply, handing back the
      // result as a plain Object.
      invokeResult = this.ref.invoke(this, $method_allocateDataset_1, new Object[] { $param_String_1 }, -1378433596474547449L);
      
      // The cast sits outside any try, so a reply of another type surfaces as ClassCastException;
      // a null reply passes through as null.
      return (String)invokeResult;
    }
    try {
      // Operation 1 is the allocateDataset entry of the operations table.
      RemoteCall $call_call = this.ref.newCall(this, operations, 1, 4202484710150315677L);
      




      try
      {
        ObjectOutput out = $call_call.getOutputStream();
        // The argument goes out with writeObject, so a null String is sent as null and read back
        // as null on the server.
        out.writeObject($param_String_1);
      }
      catch (IOException e) {
        // Wrapping the IOException as MarshalException, a RemoteException, lets it pass through
        // the RemoteException catch below unchanged.
        throw new MarshalException("error marshalling arguments", e);
      }
      
      // Sends the marshalled arguments and blocks until the server replies; a server-side
      // exception is rethrown here, before any result is read.
      this.ref.invoke($call_call);
      


      Object $result;
      


      try
      {
        ObjectInput in = $call_call.getInputStream();
        // readObject can fail with ClassNotFoundException when the returned class is not available
        // locally, which is why that case is caught as well as IOException.
        $result = in.readObject();
      }
      catch (IOException e) {
        throw new UnmarshalException("error unmarshalling return", e);

      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally {
        // In a finally block so the call is released whether reading the result succeeds or
        // throws.
        this.ref.done($call_call);
      }
      



      return (String)$result;













    }
    catch (RuntimeException e)
    {








      throw e;
    }
    catch (RemoteException e)
    {








      throw e;
    }
    catch (Exception e) {
      throw e;
    }
  }
  


  /**
   * Converts a missing class into NoClassDefFoundError, an Error, so during static initialization
   * it escapes the NoSuchMethodException catch and the stub class fails to initialize instead of
   * quietly switching protocol.
   */
  static Class loadClass(String name) { try { return Class.forName(name); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); } }
  


  /**
   * Sends three Strings and returns the server's String result; the arguments travel as one array
   * on the new path and as three separate writes on the old one.
   */
  public String convertFile(String $param_String_1, String $param_String_2, String $param_String_3) throws Exception { Object invokeResult; if (useNewInvoke) {
      invokeResult = this.ref.invoke(this, $method_convertFile_2, new Object[] { $param_String_1, $param_String_2, $param_String_3 }, 6640158121770150936L);
      
      return (String)invokeResult;
    }
    try {
      // Operation 2 is the convertFile entry of the operations table.
      RemoteCall $call_call = this.ref.newCall(this, operations, 2, 4202484710150315677L);
      




      try
      {
        ObjectOutput out = $call_call.getOutputStream();
        // The three writes must stay in parameter order because the receiving side reads them back
        // in that same sequence.
        out.writeObject($param_String_1);
        out.writeObject($param_String_2);
        out.writeObject($param_String_3);
      }
      catch (IOException e) {
        throw new MarshalException("error marshalling arguments", e);
      }
      
      // Server exceptions surface from this call, after the arguments are sent and before the
      // result is read.
      this.ref.invoke($call_call);
      


      Object $result;
      


      try
      {
        ObjectInput in = $call_call.getInputStream();
        // The reply is a single serialized object that is cast to String after the call has been
        // released.
        $result = in.readObject();
      }
      catch (IOException e) {
        throw new UnmarshalException("error unmarshalling return", e);

      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally {
        this.ref.done($call_call);
      }
      



      return (String)$result;













    }
    catch (RuntimeException e)
    {








      throw e;
    }
    catch (RemoteException e)
    {








      throw e;
    }
    catch (Exception e)
    {
      throw e;
    }
  }
  









  /**
   * Overload whose first argument is a FileInfo; it is sent with writeObject, so the object must
   * be serializable, and if it is not, the resulting NotSerializableException becomes a
   * MarshalException.
   */
  public boolean getFileAsType(FileInfo $param_FileInfo_1, String $param_String_2, String $param_String_3, String $param_String_4)
    throws Exception
  {
    Object invokeResult;
    if (useNewInvoke) {
      // The hash here differs from that of the String overload below, which is how the server
      // tells the two calls apart on this path.
      invokeResult = this.ref.invoke(this, $method_getFileAsType_3, new Object[] { $param_FileInfo_1, $param_String_2, $param_String_3, $param_String_4 }, -8517102670916566224L);
      
      // A primitive boolean comes back boxed from the reference, so it is cast to Boolean and then
      // unboxed.
      return ((Boolean)invokeResult).booleanValue();
    }
    try {
      // Operation 3 selects the FileInfo overload, while operation 4 selects the String overload
      // below.
      RemoteCall $call_call = this.ref.newCall(this, operations, 3, 4202484710150315677L);
      





      try
      {
        ObjectOutput out = $call_call.getOutputStream();
        out.writeObject($param_FileInfo_1);
        out.writeObject($param_String_2);
        out.writeObject($param_String_3);
        out.writeObject($param_String_4);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling arguments", e);
      }
      
      this.ref.invoke($call_call);
      

      boolean $result;
      

      try
      {
        ObjectInput in = $call_call.getInputStream();
        // The boolean result is read as a primitive, so no class lookup happens and only
        // IOException has to be handled.
        $result = in.readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      } finally {
        // Releases the call even when readBoolean fails.
        this.ref.done($call_call);
      }
      

      return $result;











    }
    catch (RuntimeException e)
    {











      throw e;
    }
    catch (RemoteException e)
    {











      throw e;
    }
    catch (Exception e)
    {
      throw e;
    }
  }
  










  /**
   * Overload taking four Strings; apart from the first argument's type and its operation number
   * and hash, it works the same way as the FileInfo overload.
   */
  public boolean getFileAsType(String $param_String_1, String $param_String_2, String $param_String_3, String $param_String_4)
    throws Exception
  {
    Object invokeResult;
    if (useNewInvoke) {
      invokeResult = this.ref.invoke(this, $method_getFileAsType_4, new Object[] { $param_String_1, $param_String_2, $param_String_3, $param_String_4 }, 9081083821419700621L);
      
      return ((Boolean)invokeResult).booleanValue();
    }
    try {
      // Operation 4, the second getFileAsType entry in the operations table.
      RemoteCall $call_call = this.ref.newCall(this, operations, 4, 4202484710150315677L);
      





      try
      {
        ObjectOutput out = $call_call.getOutputStream();
        out.writeObject($param_String_1);
        out.writeObject($param_String_2);
        out.writeObject($param_String_3);
        out.writeObject($param_String_4);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling arguments", e);
      }
      
      this.ref.invoke($call_call);
      

      boolean $result;
      

      try
      {
        ObjectInput in = $call_call.getInputStream();
        // Primitive result; no ClassNotFoundException can occur, so only IOException is mapped to
        // UnmarshalException.
        $result = in.readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      } finally {
        this.ref.done($call_call);
      }
      

      return $result;











    }
    catch (RuntimeException e)
    {











      throw e;
    }
    catch (RemoteException e)
    {











      throw e;
    }
    catch (Exception e)
    {
      throw e;
    }
  }
  




  /**
   * Returns a primitive long produced on the server for one String argument.
   */
  public long getNCatalogEntries(String $param_String_1)
    throws Exception
  {
    Object invokeResult;
    if (useNewInvoke) {
      invokeResult = this.ref.invoke(this, $method_getNCatalogEntries_5, new Object[] { $param_String_1 }, 2107732088869918216L);
      
      // The reference returns a Long, which is unboxed here.
      return ((Long)invokeResult).longValue();
    }
    try {
      // Operation 5 lines up with "long getNCatalogEntries(java.lang.String)" in the operations
      // table.
      RemoteCall $call_call = this.ref.newCall(this, operations, 5, 4202484710150315677L);
      




      try
      {
        ObjectOutput out = $call_call.getOutputStream();
        out.writeObject($param_String_1);
      }
      catch (IOException e) {
        throw new MarshalException("error marshalling arguments", e);
      }
      
      this.ref.invoke($call_call);
      

      long $result;
      

      try
      {
        ObjectInput in = $call_call.getInputStream();
        // On the old path the long is read directly as eight bytes with readLong rather than as a
        // serialized object.
        $result = in.readLong();
      }
      catch (IOException e) {
        throw new UnmarshalException("error unmarshalling return", e);
      } finally {
        this.ref.done($call_call);
      }
      

      return $result;











    }
    catch (RuntimeException e)
    {











      throw e;
    }
    catch (RemoteException e)
    {











      throw e;
    }
    catch (Exception e)
    {
      throw e;
    }
  }
  




  /**
   * Returns a primitive int for one String argument; the int comes back as an Integer on the new
   * path and through readInt on the old one.
   */
  public int getNumberOfColumns(String $param_String_1)
    throws Exception
  {
    Object invokeResult;
    if (useNewInvoke) {
      invokeResult = this.ref.invoke(this, $method_getNumberOfColumns_6, new Object[] { $param_String_1 }, 152349588783184214L);
      
      return ((Integer)invokeResult).intValue();
    }
    try {
      // Operation 6 is the getNumberOfColumns entry.
      RemoteCall $call_call = this.ref.newCall(this, operations, 6, 4202484710150315677L);
      




      try
      {
        ObjectOutput out = $call_call.getOutputStream();
        out.writeObject($param_String_1);
      }
      catch (IOException e) {
        throw new MarshalException("error marshalling arguments", e);
      }
      
      this.ref.invoke($call_call);
      

      int $result;
      

      try
      {
        ObjectInput in = $call_call.getInputStream();
        // The read must match a primitive int written by the server; a mismatch shows up as an
        // IOException, wrapped as UnmarshalException.
        $result = in.readInt();
      }
      catch (IOException e) {
        throw new UnmarshalException("error unmarshalling return", e);
      } finally {
        this.ref.done($call_call);
      }
      

      return $result;











    }
    catch (RuntimeException e)
    {











      throw e;
    }
    catch (RemoteException e)
    {











      throw e;
    }
    catch (Exception e)
    {
      throw e;
    }
  }
  




  /**
   * Same shape as getNumberOfColumns, but it uses its own Method, hash and operation number.
   */
  public int getNumberOfRows(String $param_String_1)
    throws Exception
  {
    Object invokeResult;
    if (useNewInvoke) {
      invokeResult = this.ref.invoke(this, $method_getNumberOfRows_7, new Object[] { $param_String_1 }, 3061246863450473324L);
      
      return ((Integer)invokeResult).intValue();
    }
    try {
      // Operation 7 is the getNumberOfRows entry.
      RemoteCall $call_call = this.ref.newCall(this, operations, 7, 4202484710150315677L);
      




      try
      {
        ObjectOutput out = $call_call.getOutputStream();
        out.writeObject($param_String_1);
      }
      catch (IOException e) {
        throw new MarshalException("error marshalling arguments", e);
      }
      
      this.ref.invoke($call_call);
      

      int $result;
      

      try
      {
        ObjectInput in = $call_call.getInputStream();
        $result = in.readInt();
      }
      catch (IOException e) {
        throw new UnmarshalException("error unmarshalling return", e);
      } finally {
        this.ref.done($call_call);
      }
      

      return $result;











    }
    catch (RuntimeException e)
    {











      throw e;
    }
    catch (RemoteException e)
    {











      throw e;
    }
    catch (Exception e)
    {
      throw e;
    }
  }
  




  /**
   * Returns a two-dimensional String array, which travels as one serialized object.
   */
  public String[][] getSASColumnMetaDataArray(String $param_String_1)
    throws Exception
  {
    Object invokeResult;
    if (useNewInvoke) {
      invokeResult = this.ref.invoke(this, $method_getSASColumnMetaDataArray_8, new Object[] { $param_String_1 }, 580668036173270672L);
      
      // Casting to String[][] fails with ClassCastException if the server replies with any other
      // type; null passes through.
      return (String[][])invokeResult;
    }
    try {
      // Operation 8, whose table entry puts the [][] after the parameter list.
      RemoteCall $call_call = this.ref.newCall(this, operations, 8, 4202484710150315677L);
      




      try
      {
        ObjectOutput out = $call_call.getOutputStream();
        out.writeObject($param_String_1);
      }
      catch (IOException e) {
        throw new MarshalException("error marshalling arguments", e);
      }
      
      this.ref.invoke($call_call);
      


      Object $result;
      


      try
      {
        ObjectInput in = $call_call.getInputStream();
        // A String[][] is read as a single object graph, with its inner arrays restored by the
        // same readObject call.
        $result = in.readObject();
      }
      catch (IOException e) {
        throw new UnmarshalException("error unmarshalling return", e);

      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally {
        this.ref.done($call_call);
      }
      



      return (String[][])$result;













    }
    catch (RuntimeException e)
    {








      throw e;
    }
    catch (RemoteException e)
    {








      throw e;
    }
    catch (Exception e) {
      throw e;
    }
  }
  




  /**
   * Returns an org.jdom Document; the JDOM classes must be present on this side or readObject
   * fails with ClassNotFoundException, reported as UnmarshalException.
   */
  public Document getSASColumnsXML(String $param_String_1)
    throws Exception
  {
    Object invokeResult;
    if (useNewInvoke) {
      invokeResult = this.ref.invoke(this, $method_getSASColumnsXML_9, new Object[] { $param_String_1 }, 1635489934761465500L);
      
      return (Document)invokeResult;
    }
    try {
      // Operation 9 is the getSASColumnsXML entry.
      RemoteCall $call_call = this.ref.newCall(this, operations, 9, 4202484710150315677L);
      




      try
      {
        ObjectOutput out = $call_call.getOutputStream();
        out.writeObject($param_String_1);
      }
      catch (IOException e) {
        throw new MarshalException("error marshalling arguments", e);
      }
      
      this.ref.invoke($call_call);
      


      Object $result;
      


      try
      {
        ObjectInput in = $call_call.getInputStream();
        $result = in.readObject();
      }
      catch (IOException e) {
        throw new UnmarshalException("error unmarshalling return", e);

      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally {
        this.ref.done($call_call);
      }
      



      return (Document)$result;













    }
    catch (RuntimeException e)
    {








      throw e;
    }
    catch (RemoteException e)
    {








      throw e;
    }
    catch (Exception e) {
      throw e;
    }
  }
  




  /**
   * Same flow as getSASColumnsXML, with its own Method, hash and operation number.
   */
  public Document getSASFormatsXML(String $param_String_1)
    throws Exception
  {
    Object invokeResult;
    if (useNewInvoke) {
      invokeResult = this.ref.invoke(this, $method_getSASFormatsXML_10, new Object[] { $param_String_1 }, 8167730650669725517L);
      
      return (Document)invokeResult;
    }
    try {
      // Operation 10 is the getSASFormatsXML entry.
      RemoteCall $call_call = this.ref.newCall(this, operations, 10, 4202484710150315677L);
      




      try
      {
        ObjectOutput out = $call_call.getOutputStream();
        out.writeObject($param_String_1);
      }
      catch (IOException e) {
        throw new MarshalException("error marshalling arguments", e);
      }
      
      this.ref.invoke($call_call);
      


      Object $result;
      


      try
      {
        ObjectInput in = $call_call.getInputStream();
        $result = in.readObject();
      }
      catch (IOException e) {
        throw new UnmarshalException("error unmarshalling return", e);

      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally {
        this.ref.done($call_call);
      }
      



      return (Document)$result;













    }
    catch (RuntimeException e)
    {








      throw e;
    }
    catch (RemoteException e)
    {








      throw e;
    }
    catch (Exception e) {
      throw e;
    }
  }
  











  /**
   * Takes no arguments and returns a raw List; its element types are not checked here, only the
   * cast to List.
   */
  public List getSASServicePools()
    throws Exception
  {
    Object invokeResult;
    if (useNewInvoke) {
      // A null argument array, because this method has no parameters.
      invokeResult = this.ref.invoke(this, $method_getSASServicePools_11, null, 7085043948054239101L);
      
      return (List)invokeResult;
    }
    try {
      // Operation 11 is the getSASServicePools entry.
      RemoteCall $call_call = this.ref.newCall(this, operations, 11, 4202484710150315677L);
      



      // No output stream is opened, since there are no arguments to write before the call is sent.
      this.ref.invoke($call_call);
      


      Object $result;
      


      try
      {


        ObjectInput in = $call_call.getInputStream();
        // The whole list and its elements are deserialized in one readObject, so every element
        // class must be loadable here.
        $result = in.readObject();
      }
      catch (IOException e) {
        throw new UnmarshalException("error unmarshalling return", e);

      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally {
        this.ref.done($call_call);
      }
      



      return (List)$result;














    }
    catch (RuntimeException e)
    {











      throw e;
    }
    catch (RemoteException e)
    {











      throw e;
    }
    catch (Exception e) {
      throw e;
    }
  }
  








  /**
   * Returns a SASSessionInfo object, which must be deserializable on this side of the connection.
   */
  public SASSessionInfo getSASSessionInfo()
    throws Exception
  {
    Object invokeResult;
    if (useNewInvoke) {
      invokeResult = this.ref.invoke(this, $method_getSASSessionInfo_12, null, 8794412069457833698L);
      
      return (SASSessionInfo)invokeResult;
    }
    try {
      // Operation 12 is the getSASSessionInfo entry.
      RemoteCall $call_call = this.ref.newCall(this, operations, 12, 4202484710150315677L);
      






      this.ref.invoke($call_call);
      


      Object $result;
      


      try
      {


        ObjectInput in = $call_call.getInputStream();
        // If the SASSessionInfo class cannot be found locally, the ClassNotFoundException is
        // caught below and reported as UnmarshalException.
        $result = in.readObject();
      }
      catch (IOException e) {
        throw new UnmarshalException("error unmarshalling return", e);

      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally {
        this.ref.done($call_call);
      }
      



      return (SASSessionInfo)$result;














    }
    catch (RuntimeException e)
    {











      throw e;
    }
    catch (RemoteException e)
    {











      throw e;
    }
    catch (Exception e) {
      throw e;
    }
  }
  




  /**
   * Returns a String for one String argument, by the same flow as allocateDataset but with its own
   * operation number and hash.
   */
  public String getSASTableLabel(String $param_String_1)
    throws Exception
  {
    Object invokeResult;
    if (useNewInvoke) {
      invokeResult = this.ref.invoke(this, $method_getSASTableLabel_13, new Object[] { $param_String_1 }, -7419492781044431051L);
      
      return (String)invokeResult;
    }
    try {
      // Operation 13 is the getSASTableLabel entry.
      RemoteCall $call_call = this.ref.newCall(this, operations, 13, 4202484710150315677L);
      




      try
      {
        ObjectOutput out = $call_call.getOutputStream();
        out.writeObject($param_String_1);
      }
      catch (IOException e) {
        throw new MarshalException("error marshalling arguments", e);
      }
      
      this.ref.invoke($call_call);
      


      Object $result;
      


      try
      {
        ObjectInput in = $call_call.getInputStream();
        $result = in.readObject();
      }
      catch (IOException e) {
        throw new UnmarshalException("error unmarshalling return", e);

      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally {
        this.ref.done($call_call);
      }
      



      return (String)$result;













    }
    catch (RuntimeException e)
    {








      throw e;
    }
    catch (RemoteException e)
    {








      throw e;
    }
    catch (Exception e) {
      throw e;
    }
  }
  









  /**
   * No-argument String getter; on both paths it only sends the call and reads a single object
   * back.
   */
  public String getSasServicePoolInternal()
    throws Exception
  {
    Object invokeResult;
    if (useNewInvoke) {
      invokeResult = this.ref.invoke(this, $method_getSasServicePoolInternal_14, null, -3515287567243640171L);
      
      return (String)invokeResult;
    }
    try {
      // Operation 14 is the getSasServicePoolInternal entry.
      RemoteCall $call_call = this.ref.newCall(this, operations, 14, 4202484710150315677L);
      



      this.ref.invoke($call_call);
      


      Object $result;
      


      try
      {


        ObjectInput in = $call_call.getInputStream();
        $result = in.readObject();
      }
      catch (IOException e) {
        throw new UnmarshalException("error unmarshalling return", e);

      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally {
        this.ref.done($call_call);
      }
      



      return (String)$result;














    }
    catch (RuntimeException e)
    {











      throw e;
    }
    catch (RemoteException e)
    {











      throw e;
    }
    catch (Exception e) {
      throw e;
    }
  }
  








  /**
   * No-argument String getter that follows the same steps as getSasServicePoolInternal.
   */
  public String getSessionEncoding()
    throws Exception
  {
    Object invokeResult;
    if (useNewInvoke) {
      invokeResult = this.ref.invoke(this, $method_getSessionEncoding_15, null, 680919053709154431L);
      
      return (String)invokeResult;
    }
    try {
      // Operation 15 is the getSessionEncoding entry.
      RemoteCall $call_call = this.ref.newCall(this, operations, 15, 4202484710150315677L);
      



      this.ref.invoke($call_call);
      


      Object $result;
      


      try
      {


        ObjectInput in = $call_call.getInputStream();
        $result = in.readObject();
      }
      catch (IOException e) {
        throw new UnmarshalException("error unmarshalling return", e);

      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally {
        this.ref.done($call_call);
      }
      



      return (String)$result;














    }
    catch (RuntimeException e)
    {











      throw e;
    }
    catch (RemoteException e)
    {











      throw e;
    }
    catch (Exception e) {
      throw e;
    }
  }
  









  /**
   * No-argument String getter; only its Method, hash and operation number set it apart from the
   * two getters above.
   */
  public String getSystemDefaultPool()
    throws Exception
  {
    Object invokeResult;
    if (useNewInvoke) {
      invokeResult = this.ref.invoke(this, $method_getSystemDefaultPool_16, null, 7707247094202970702L);
      
      return (String)invokeResult;
    }
    try {
      // Operation 16 is the getSystemDefaultPool entry.
      RemoteCall $call_call = this.ref.newCall(this, operations, 16, 4202484710150315677L);
      



      this.ref.invoke($call_call);
      


      Object $result;
      


      try
      {


        ObjectInput in = $call_call.getInputStream();
        $result = in.readObject();
      }
      catch (IOException e) {
        throw new UnmarshalException("error unmarshalling return", e);

      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally {
        this.ref.done($call_call);
      }
      



      return (String)$result;














    }
    catch (RuntimeException e)
    {











      throw e;
    }
    catch (RemoteException e)
    {











      throw e;
    }
    catch (Exception e) {
      throw e;
    }
  }
  







  /**
   * Sends two Strings and a String array and returns a two-dimensional String array built on the
   * server.
   */
  public String[][] getTableAttrComparison(String $param_String_1, String $param_String_2, String[] $param_arrayOfString_3)
    throws Exception
  {
    Object invokeResult;
    if (useNewInvoke) {
      // The String[] sits in the argument array as a single element, not spread out, so the server
      // receives it as one parameter.
      invokeResult = this.ref.invoke(this, $method_getTableAttrComparison_17, new Object[] { $param_String_1, $param_String_2, $param_arrayOfString_3 }, 8863258075514168616L);
      
      return (String[][])invokeResult;
    }
    try {
      // Operation 17 is the getTableAttrComparison entry.
      RemoteCall $call_call = this.ref.newCall(this, operations, 17, 4202484710150315677L);
      





      try
      {
        ObjectOutput out = $call_call.getOutputStream();
        out.writeObject($param_String_1);
        out.writeObject($param_String_2);
        // The whole array is written as one object, so a null array arrives as null and an empty
        // array as an empty array.
        out.writeObject($param_arrayOfString_3);
      }
      catch (IOException e) {
        throw new MarshalException("error marshalling arguments", e);
      }
      
      this.ref.invoke($call_call);
      


      Object $result;
      


      try
      {
        ObjectInput in = $call_call.getInputStream();
        $result = in.readObject();
      }
      catch (IOException e) {
        throw new UnmarshalException("error unmarshalling return", e);

      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally {
        this.ref.done($call_call);
      }
      



      return (String[][])$result;













    }
    catch (RuntimeException e)
    {








      throw e;
    }
    catch (RemoteException e)
    {








      throw e;
    }
    catch (Exception e) {
      throw e;
    }
  }
  







  /**
   * Same argument and result types as getTableAttrComparison; only its Method, hash and operation
   * number differ.
   */
  public String[][] getTableColumnComparison(String $param_String_1, String $param_String_2, String[] $param_arrayOfString_3)
    throws Exception
  {
    Object invokeResult;
    if (useNewInvoke) {
      invokeResult = this.ref.invoke(this, $method_getTableColumnComparison_18, new Object[] { $param_String_1, $param_String_2, $param_arrayOfString_3 }, 2692024020375852250L);
      
      return (String[][])invokeResult;
    }
    try {
      // Operation 18 is the getTableColumnComparison entry.
      RemoteCall $call_call = this.ref.newCall(this, operations, 18, 4202484710150315677L);
      





      try
      {
        ObjectOutput out = $call_call.getOutputStream();
        out.writeObject($param_String_1);
        out.writeObject($param_String_2);
        // Written last, after the two Strings, matching the parameter order that the server reads
        // back.
        out.writeObject($param_arrayOfString_3);
      }
      catch (IOException e) {
        throw new MarshalException("error marshalling arguments", e);
      }
      
      this.ref.invoke($call_call);
      


      Object $result;
      


      try
      {
        ObjectInput in = $call_call.getInputStream();
        $result = in.readObject();
      }
      catch (IOException e) {
        throw new UnmarshalException("error unmarshalling return", e);

      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      }
      finally {
        this.ref.done($call_call);
      }
      



      return (String[][])$result;













    }
    catch (RuntimeException e)
    {








      throw e;
    }
    catch (RemoteException e)
    {








      throw e;
    }
    catch (Exception e) {
      throw e;
    }
  }
  









  /**
   * Sends one primitive boolean and gets nothing back, so like Quit it reads no result stream.
   */
  public void killSASSession(boolean $param_boolean_1)
    throws Exception
  {
    if (useNewInvoke) {
      // The primitive is boxed with new Boolean because the argument array can only hold objects.
      this.ref.invoke(this, $method_killSASSession_19, new Object[] { new Boolean($param_boolean_1) }, -8612579533281569899L);
    } else {
      try
      {
        // Operation 19 is the killSASSession entry.
        RemoteCall $call_call = this.ref.newCall(this, operations, 19, 4202484710150315677L);
        





        try
        {
          // getOutputStream returns an ObjectOutput, which extends DataOutput; only writeBoolean
          // is needed, so the narrower type is enough.
          DataOutput out = $call_call.getOutputStream();
          out.writeBoolean($param_boolean_1);
        }
        catch (IOException e) {
          throw new MarshalException("error marshalling arguments", e);
        }
        
        this.ref.invoke($call_call);
        




        // Called right after invoke, because with a void return there is nothing to unmarshal
        // first.
        this.ref.done($call_call);


















      }
      catch (RuntimeException e)
      {










        // The three catch clauses rethrow unchanged, so a failure reaches the caller as the
        // exception that was raised.
        throw e;
      }
      catch (RemoteException e)
      {










        throw e;
      }
      catch (Exception e)
      {
        throw e;
      }
    }
  }
  









  /**
   * Mixes three object arguments with a trailing primitive boolean and returns a primitive
   * boolean.
   */
  public boolean tableColumnsAreSame(String $param_String_1, String $param_String_2, String[] $param_arrayOfString_3, boolean $param_boolean_4)
    throws Exception
  {
    Object invokeResult;
    if (useNewInvoke) {
      // Only the last argument needs boxing; the Strings and the String[] go into the array as
      // they are.
      invokeResult = this.ref.invoke(this, $method_tableColumnsAreSame_20, new Object[] { $param_String_1, $param_String_2, $param_arrayOfString_3, new Boolean($param_boolean_4) }, -4770950686219580027L);
      
      return ((Boolean)invokeResult).booleanValue();
    }
    try {
      // Operation 20 is the tableColumnsAreSame entry.
      RemoteCall $call_call = this.ref.newCall(this, operations, 20, 4202484710150315677L);
      






      try
      {
        ObjectOutput out = $call_call.getOutputStream();
        out.writeObject($param_String_1);
        out.writeObject($param_String_2);
        out.writeObject($param_arrayOfString_3);
        // Written as a raw boolean after the three objects, so the server must read three objects
        // and then one boolean, in that order.
        out.writeBoolean($param_boolean_4);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling arguments", e);
      }
      
      this.ref.invoke($call_call);
      

      boolean $result;
      

      try
      {
        ObjectInput in = $call_call.getInputStream();
        // The reply is read as a primitive, so only IOException can arise here.
        $result = in.readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      } finally {
        this.ref.done($call_call);
      }
      

      return $result;











    }
    catch (RuntimeException e)
    {











      throw e;
    }
    catch (RemoteException e)
    {











      throw e;
    }
    catch (Exception e)
    {
      throw e;
    }
  }
  




  /**
   * Like tableColumnsAreSame without the trailing boolean flag; it sends two Strings and a String
   * array and returns a primitive boolean.
   */
  public boolean tablesAreSame(String $param_String_1, String $param_String_2, String[] $param_arrayOfString_3)
    throws Exception
  {
    Object invokeResult;
    if (useNewInvoke) {
      invokeResult = this.ref.invoke(this, $method_tablesAreSame_21, new Object[] { $param_String_1, $param_String_2, $param_arrayOfString_3 }, 5089343612252529971L);
      
      return ((Boolean)invokeResult).booleanValue();
    }
    try {
      // Operation 21 is the final tablesAreSame entry.
      RemoteCall $call_call = this.ref.newCall(this, operations, 21, 4202484710150315677L);
      





      try
      {
        ObjectOutput out = $call_call.getOutputStream();
        out.writeObject($param_String_1);
        out.writeObject($param_String_2);
        out.writeObject($param_arrayOfString_3);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling arguments", e);
      }
      
      this.ref.invoke($call_call);
      

      boolean $result;
      

      try
      {
        ObjectInput in = $call_call.getInputStream();
        // If the server writes anything other than a boolean, the read fails with IOException,
        // reported as UnmarshalException.
        $result = in.readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling return", e);
      } finally {
        // Releases the call whether or not the result could be read.
        this.ref.done($call_call);
      }
      

      return $result;











    }
    catch (RuntimeException e)
    {











      throw e;
    }
    catch (RemoteException e)
    {











      throw e;
    }
    catch (Exception e)
    {
      throw e;
    }
  }
}
