/*
 * A client-side proxy for a remote SDF editor server. Each interface method sends its arguments
 * over Java RMI through the inherited RemoteRef ref and returns the decoded reply. A static
 * initializer decides once, for all instances, which of two calling paths to use and records the
 * result in useNewInvoke. On the newer path a method passes a cached reflective Method, an
 * argument array and a long hash to ref.invoke. On the older path it opens a RemoteCall by its
 * index into operations, writes the arguments, invokes the call, reads the result and releases the
 * call with ref.done. Both paths only work while the operation indexes, hashes and argument order
 * stay in step with the server.
 */
package com.ralnoro.ibiomatics.sdfeditor.server;

import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteObject;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Hashtable;

/**
 * 
 * <p>Description: SDF Editor Server Stub</p>
 */
public final class SDFEditorServer_Stub
    extends RemoteStub
    implements SDFEditorServerInterface, Remote
{
  /**
   * Each entry's position is the operation number that the older path passes to ref.newCall. For
   * example, getDomain(String) sits at index 5, and getDomain passes 5. There are 48 entries,
   * numbered 0 to 47, in ASCII order of method name, so getRMColumns comes before
   * getRemotedInterface because 'M' sorts before 'e'. Adding or removing an entry shifts every
   * later index, so the literal numbers in the methods below would have to move with it. A
   * trailing [] after a descriptor's parameter list belongs to the return type:
   * "addDomains(java.util.Hashtable)[]" describes a method that returns Hashtable[].
   */
  private static final Operation[] operations = {
      new Operation("java.util.Hashtable addDomains(java.util.Hashtable)[]"),
      new Operation("java.lang.String getAllDomainColumns()[]"),
      new Operation(
          "com.ralnoro.ibiomatics.selector.fileinfo.FileInfo getBasePath()"),
      new Operation("java.util.Hashtable getColumnUses()"),
      new Operation(
          "java.lang.String getColumnValues(java.lang.String, java.lang.String)[]"),
      new Operation("java.util.Hashtable getDomain(java.lang.String)"),
      new Operation(
          "java.lang.String getDomainColumnValues(java.lang.String, java.lang.String)[]"),
      new Operation("java.util.Hashtable getDomainColumns(java.lang.String)[]"),
      new Operation(
          "java.lang.String getDomainUniqueness(java.lang.String)"),
      new Operation("java.util.Hashtable getDomains()[]"),
      new Operation("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo getFormatSearchPath()[]"),
      new Operation("java.lang.String getMDCColumns(java.lang.String)[]"),
      new Operation("java.lang.String getOption(java.lang.String, java.lang.String, java.lang.String)"),
      new Operation("java.lang.String getOptions(java.lang.String, java.lang.String)[][]"),
      new Operation("java.lang.String getRMColumns(java.lang.String)[]"),
      new Operation("java.lang.String getRemotedInterface()"),
      new Operation("java.util.Hashtable getStatistics()"),
      new Operation("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo getStudyLocation()"),
      new Operation("java.util.Hashtable getStudyMetadata(java.util.Hashtable)"),
      new Operation("boolean initCustomizeDomain(java.lang.String)"),
      new Operation("java.util.Hashtable refreshDomainLocations()[]"),
      new Operation("boolean removeDomains(java.lang.String[])"),
      new Operation("java.lang.String resetOption(java.lang.String, java.lang.String, java.lang.String)"),
      new Operation("java.lang.String resetOptions(java.lang.String, java.lang.String)[][]"),
      new Operation("java.lang.String save()"),
      new Operation("java.util.Hashtable saveToServer()"),
      new Operation("void setAudit(boolean)"),
      new Operation(
          "void setBasePath(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
      new Operation(
          "java.util.Hashtable setColumnAlias(java.lang.String, java.lang.String, java.lang.String)"),
      new Operation(
          "boolean setColumnLabel(java.lang.String, java.lang.String, java.lang.String)"),
      new Operation(
          "java.util.Hashtable setColumnMetadata(java.lang.String, java.lang.String, java.util.Hashtable)"),
      new Operation(
          "boolean setColumnOrder(java.lang.String, java.lang.String[])"),
      new Operation(
          "java.util.Hashtable setColumnUse(java.lang.String, java.lang.String, java.lang.String)"),
      new Operation(
          "java.util.Hashtable setDomainKeys(java.lang.String, java.util.Hashtable)"),
      new Operation(
          "boolean setDomainLabel(java.lang.String, java.lang.String)"),
      new Operation(
          "java.util.Hashtable setDomainLocation(java.lang.String, java.util.Hashtable)"),
      new Operation("boolean setDomainOrder(java.lang.String[])"),
      new Operation("boolean setFormatSearchPath(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[])"),
      new Operation("boolean setMultiIDs(java.lang.String, java.lang.String)"),
      new Operation("void setOption(java.lang.String, java.lang.String, java.lang.String, java.lang.String)"),
      new Operation("void setOptions(java.lang.String, java.lang.String, java.lang.String[][])"),
      new Operation("boolean setPatientIDs(java.lang.String[])"),
      new Operation("java.util.Hashtable setRMTime(java.lang.String, java.lang.String, java.lang.String, java.lang.String)"),
      new Operation("boolean setStudyInfo(java.lang.String, java.lang.String)"),
      new Operation("void setStudyLocation(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
      new Operation("java.util.Hashtable setUniqueOption(java.lang.String, java.lang.String)"),
      new Operation("boolean setVisitID(java.lang.String, java.lang.String)"),
      new Operation("java.util.Hashtable termCustomizeDomain(java.lang.String, boolean)")
  };

  /**
   * On the older path this value goes with the operation index into every ref.newCall, so that the
   * receiving side can tell which interface the numbered operations belong to. Keep it as given,
   * and change it only together with the server's matching value.
   */
  private static final long interfaceHash = 2721490702158360915L;
  /**
   * Stubs travel as serialized objects, and the class on the receiving JVM must declare the same
   * value, here 2, or deserializing the stub fails with an InvalidClassException.
   */
  private static final long serialVersionUID = 2;
  
  /**
   * Only the static initializer writes this flag, and every remote method reads it to pick a path.
   * It is true only when the four-argument RemoteRef.invoke exists and every Method lookup below
   * succeeded. Otherwise it ends false and all calls go through operations and ref.newCall.
   */
  private static boolean useNewInvoke;
  /**
   * This field and the ones after it each cache one reflective Method for the newer path. They are
   * set in declaration order by the static initializer. Any left null by a failed lookup is never
   * read, because that failure also leaves useNewInvoke false.
   */
  private static java.lang.reflect.Method addDomainsMethod;
  private static java.lang.reflect.Method getAllDomainColumnsMethod;
  private static java.lang.reflect.Method getBasePathMethod;
  private static java.lang.reflect.Method getColumnUsesMethod;
  private static java.lang.reflect.Method getColumnValuesMethod;
  private static java.lang.reflect.Method getDomainMethod;
  private static java.lang.reflect.Method getDomainColumnValuesMethod;
  private static java.lang.reflect.Method getDomainColumnsMethod;
  private static java.lang.reflect.Method getDomainUniquenessMethod;
  private static java.lang.reflect.Method getDomainsMethod;  
  private static java.lang.reflect.Method getFormatSearchPathMethod;
  private static java.lang.reflect.Method getMDCColumnsMethod;
  private static java.lang.reflect.Method getOptionMethod;
  private static java.lang.reflect.Method getOptionsMethod;
  private static java.lang.reflect.Method getRMColumnsMethod;
  private static java.lang.reflect.Method getRemotedInterfaceMethod;
  private static java.lang.reflect.Method getStatisticsMethod;
  private static java.lang.reflect.Method getStudyLocationMethod;
  private static java.lang.reflect.Method getStudyMetadataMethod;
  private static java.lang.reflect.Method initCustomizeDomainMethod;
  private static java.lang.reflect.Method refreshDomainLocationsMethod;
  private static java.lang.reflect.Method removeDomainsMethod;
  private static java.lang.reflect.Method resetOptionMethod;
  private static java.lang.reflect.Method resetOptionsMethod;
  private static java.lang.reflect.Method saveMethod;
  private static java.lang.reflect.Method saveToServerMethod;
  private static java.lang.reflect.Method setAuditMethod;
  private static java.lang.reflect.Method setBasePathMethod;
  private static java.lang.reflect.Method setColumnAliasMethod;
  private static java.lang.reflect.Method setColumnLabelMethod;
  private static java.lang.reflect.Method setColumnMetadataMethod;
  private static java.lang.reflect.Method setColumnOrderMethod;
  private static java.lang.reflect.Method setColumnUseMethod;
  private static java.lang.reflect.Method setDomainKeysMethod;
  private static java.lang.reflect.Method setDomainLabelMethod;
  private static java.lang.reflect.Method setDomainLocationMethod;
  private static java.lang.reflect.Method setDomainOrderMethod;
  private static java.lang.reflect.Method setFormatSearchPathMethod;
  private static java.lang.reflect.Method setMultiIDsMethod;
  private static java.lang.reflect.Method setOptionMethod;
  private static java.lang.reflect.Method setOptionsMethod;
  private static java.lang.reflect.Method setPatientIDsMethod;
  private static java.lang.reflect.Method setRMTimeMethod;
  private static java.lang.reflect.Method setStudyInfoMethod;
  private static java.lang.reflect.Method setStudyLocationMethod;
  private static java.lang.reflect.Method setUniqueOptionMethod;
  private static java.lang.reflect.Method setVisitIDMethod;
  private static java.lang.reflect.Method termCustomizeDomainMethod;
  
  static {
    // All the probes and lookups share one try block, so a single NoSuchMethodException anywhere
    // switches every method of every instance to the older path at once. There is no per-method
    // mix.
    try {
      // The Method this returns is discarded. The call serves only to show whether RemoteRef
      // offers invoke(Remote, Method, Object[], long); when it does not, control jumps straight to
      // the catch.
      java.rmi.server.RemoteRef.class.getMethod("invoke", new Class[] {
        java.rmi.Remote.class,
        java.lang.reflect.Method.class,
        java.lang.Object[].class,
        long.class
      });
      // The flag is raised before the interface lookups run, so a later getMethod failure must
      // undo it; the catch below does that.
      useNewInvoke = true;
      // getMethod needs the exact declared parameter types. Passing Map.class here instead of
      // Hashtable.class, for example, would throw NoSuchMethodException and push every call onto
      // the older path.
      addDomainsMethod = com.ralnoro.ibiomatics.sdfeditor.server.SDFEditorServerInterface.class
                         .getMethod("addDomains",
                                    new Class[] {java.util.Hashtable.class});
      // An empty Class array matches only the no-argument overload of getAllDomainColumns.
      getAllDomainColumnsMethod = com.ralnoro.ibiomatics.sdfeditor.server.
                                  SDFEditorServerInterface.class.getMethod(
          "getAllDomainColumns", new Class[] {});
      getBasePathMethod = com.ralnoro.ibiomatics.sdfeditor.server.
                          SDFEditorServerInterface.class.getMethod(
          "getBasePath", new Class[] {});
      getColumnUsesMethod = com.ralnoro.ibiomatics.sdfeditor.server.
                            SDFEditorServerInterface.class.getMethod(
          "getColumnUses", new Class[] {});
      // getColumnValues takes two Strings, in the same order as the stub method's parameters, so
      // the cached Method has the (String, String) signature.
      getColumnValuesMethod = com.ralnoro.ibiomatics.sdfeditor.server.
                              SDFEditorServerInterface.class.getMethod(
          "getColumnValues",
          new Class[] {java.lang.String.class, java.lang.String.class});
      getDomainMethod = com.ralnoro.ibiomatics.sdfeditor.server.
                        SDFEditorServerInterface.class.getMethod("getDomain",
          new Class[] {java.lang.String.class});
      getDomainColumnValuesMethod = com.ralnoro.ibiomatics.sdfeditor.server.
                                    SDFEditorServerInterface.class.getMethod(
          "getDomainColumnValues",
          new Class[] {java.lang.String.class, java.lang.String.class});
      getDomainColumnsMethod = com.ralnoro.ibiomatics.sdfeditor.server.
                               SDFEditorServerInterface.class.getMethod(
          "getDomainColumns", new Class[] {java.lang.String.class});
      getDomainUniquenessMethod = com.ralnoro.ibiomatics.sdfeditor.server.
                                  SDFEditorServerInterface.class.getMethod(
          "getDomainUniqueness", new Class[] {java.lang.String.class});
      getDomainsMethod = com.ralnoro.ibiomatics.sdfeditor.server.
                         SDFEditorServerInterface.class.getMethod("getDomains",
          new Class[] {});
      getFormatSearchPathMethod = com.ralnoro.ibiomatics.sdfeditor.server.
                                  SDFEditorServerInterface.class.getMethod(
          "getFormatSearchPath", new Class[] {});
      getMDCColumnsMethod = com.ralnoro.ibiomatics.sdfeditor.server.
                            SDFEditorServerInterface.class.getMethod(
          "getMDCColumns", new Class[] {java.lang.String.class});
      // getOption takes three String parameters, and the array must list all three for the lookup
      // to succeed.
      getOptionMethod = com.ralnoro.ibiomatics.sdfeditor.server.
                        SDFEditorServerInterface.class.getMethod("getOption",
          new Class[] {java.lang.String.class, java.lang.String.class, java.lang.String.class});
      getOptionsMethod = com.ralnoro.ibiomatics.sdfeditor.server.
                         SDFEditorServerInterface.class.getMethod("getOptions",
          new Class[] {java.lang.String.class, java.lang.String.class});
      getRMColumnsMethod = com.ralnoro.ibiomatics.sdfeditor.server.
                           SDFEditorServerInterface.class.getMethod(
          "getRMColumns", new Class[] {java.lang.String.class});
      // This one method is looked up on Remotable instead of SDFEditorServerInterface. The Method
      // handed to ref.invoke therefore carries Remotable as its declaring class.
      getRemotedInterfaceMethod = com.ralnoro.ibiomatics.framework.remote.Remotable.
                                  class.getMethod("getRemotedInterface",
          new Class[] {});
      // getStatistics has no parameters, so only its name selects it.
      getStatisticsMethod = com.ralnoro.ibiomatics.sdfeditor.server.
                            SDFEditorServerInterface.class.getMethod("getStatistics", new Class[] {});
      getStudyLocationMethod = com.ralnoro.ibiomatics.sdfeditor.server.
                               SDFEditorServerInterface.class.getMethod(
          "getStudyLocation", new Class[] {});
      getStudyMetadataMethod = com.ralnoro.ibiomatics.sdfeditor.server.
                               SDFEditorServerInterface.class.getMethod(
          "getStudyMetadata", new Class[] {java.util.Hashtable.class});
      initCustomizeDomainMethod = com.ralnoro.ibiomatics.sdfeditor.server.
                                  SDFEditorServerInterface.class.getMethod(
          "initCustomizeDomain", new Class[] {java.lang.String.class});
      refreshDomainLocationsMethod = com.ralnoro.ibiomatics.sdfeditor.server.
                                     SDFEditorServerInterface.class.getMethod(
          "refreshDomainLocations", new Class[] {});
      // Array parameters are matched by their array class. String[].class matches
      // removeDomains(String[]) but not a String or varargs-free overload.
      removeDomainsMethod = com.ralnoro.ibiomatics.sdfeditor.server.
                            SDFEditorServerInterface.class.getMethod(
          "removeDomains", new Class[] {java.lang.String[].class});
      // resetOption has the same three-String shape as getOption, and only the name tells the two
      // lookups apart.
      resetOptionMethod = com.ralnoro.ibiomatics.sdfeditor.server.SDFEditorServerInterface.class
                          .getMethod("resetOption",
                                     new Class[] {java.lang.String.class,
                                     java.lang.String.class, java.lang.String.class});
      resetOptionsMethod = com.ralnoro.ibiomatics.sdfeditor.server.SDFEditorServerInterface.class
                           .getMethod("resetOptions",
                                      new Class[] {java.lang.String.class,
                                      java.lang.String.class});
      saveMethod = com.ralnoro.ibiomatics.sdfeditor.server.
                   SDFEditorServerInterface.class.getMethod("save",
          new Class[] {});
      saveToServerMethod = com.ralnoro.ibiomatics.sdfeditor.server.
                           SDFEditorServerInterface.class.getMethod(
          "saveToServer", new Class[] {});
      // A primitive parameter is matched by boolean.class. Boolean.class would not find
      // setAudit(boolean).
      setAuditMethod = com.ralnoro.ibiomatics.sdfeditor.server.
                       SDFEditorServerInterface.class.getMethod("setAudit",
          new Class[] {boolean.class});
      // FileInfo is this project's own type, so the lookup also depends on that class loading in
      // the same class loader.
      setBasePathMethod = com.ralnoro.ibiomatics.sdfeditor.server.
                          SDFEditorServerInterface.class.getMethod(
          "setBasePath",
          new Class[] {com.ralnoro.ibiomatics.selector.fileinfo.FileInfo.class});
      setColumnAliasMethod = com.ralnoro.ibiomatics.sdfeditor.server.
                             SDFEditorServerInterface.class.getMethod(
          "setColumnAlias",
          new Class[] {java.lang.String.class, java.lang.String.class,
          java.lang.String.class});
      setColumnLabelMethod = com.ralnoro.ibiomatics.sdfeditor.server.
                             SDFEditorServerInterface.class.getMethod(
          "setColumnLabel",
          new Class[] {java.lang.String.class, java.lang.String.class,
          java.lang.String.class});
      setColumnMetadataMethod = com.ralnoro.ibiomatics.sdfeditor.server.
                                SDFEditorServerInterface.class.getMethod(
          "setColumnMetadata",
          new Class[] {java.lang.String.class, java.lang.String.class,
          java.util.Hashtable.class});
      setColumnOrderMethod = com.ralnoro.ibiomatics.sdfeditor.server.
                             SDFEditorServerInterface.class.getMethod(
          "setColumnOrder",
          new Class[] {java.lang.String.class, java.lang.String[].class});
      setColumnUseMethod = com.ralnoro.ibiomatics.sdfeditor.server.SDFEditorServerInterface.class
                           .getMethod("setColumnUse",
                                      new Class[] {java.lang.String.class,
                                      java.lang.String.class,
                                      java.lang.String.class});
      setDomainKeysMethod = com.ralnoro.ibiomatics.sdfeditor.server.
                            SDFEditorServerInterface.class.getMethod(
          "setDomainKeys",
          new Class[] {java.lang.String.class, java.util.Hashtable.class});
      setDomainLabelMethod = com.ralnoro.ibiomatics.sdfeditor.server.
                             SDFEditorServerInterface.class.getMethod(
          "setDomainLabel",
          new Class[] {java.lang.String.class, java.lang.String.class});
      setDomainLocationMethod = com.ralnoro.ibiomatics.sdfeditor.server.
                                SDFEditorServerInterface.class.getMethod(
          "setDomainLocation",
          new Class[] {java.lang.String.class, java.util.Hashtable.class});
      setDomainOrderMethod = com.ralnoro.ibiomatics.sdfeditor.server.
                             SDFEditorServerInterface.class.getMethod(
          "setDomainOrder", new Class[] {java.lang.String[].class});
      // A FileInfo[] parameter must be named by its array class for the lookup of
      // setFormatSearchPath.
      setFormatSearchPathMethod = com.ralnoro.ibiomatics.sdfeditor.server.
                                  SDFEditorServerInterface.class.getMethod(
          "setFormatSearchPath", new Class[] {com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[].class});
      setMultiIDsMethod = com.ralnoro.ibiomatics.sdfeditor.server.
                          SDFEditorServerInterface.class.getMethod("setMultiIDs",
          new Class[] {java.lang.String.class, java.lang.String.class});
      setOptionMethod = com.ralnoro.ibiomatics.sdfeditor.server.SDFEditorServerInterface.class
                        .getMethod("setOption",
                                   new Class[] {java.lang.String.class, java.lang.String.class,
                                   java.lang.String.class, java.lang.String.class});
      // setOptions takes a two-dimensional array, matched with String[][].class.
      setOptionsMethod = com.ralnoro.ibiomatics.sdfeditor.server.SDFEditorServerInterface.class
                         .getMethod("setOptions",
                                    new Class[] {java.lang.String.class, java.lang.String.class,
                                    java.lang.String[][].class});
      setPatientIDsMethod = com.ralnoro.ibiomatics.sdfeditor.server.
                            SDFEditorServerInterface.class.getMethod(
          "setPatientIDs", new Class[] {java.lang.String[].class});
      // setRMTime is the only lookup here with four parameters besides setOption, and both list
      // four String classes.
      setRMTimeMethod = com.ralnoro.ibiomatics.sdfeditor.server.SDFEditorServerInterface.class
                        .getMethod("setRMTime",
                                   new Class[] {java.lang.String.class, java.lang.String.class,
                                   java.lang.String.class, java.lang.String.class});
      setStudyInfoMethod = com.ralnoro.ibiomatics.sdfeditor.server.
                           SDFEditorServerInterface.class.getMethod(
          "setStudyInfo",
          new Class[] {java.lang.String.class, java.lang.String.class});
      setStudyLocationMethod = com.ralnoro.ibiomatics.sdfeditor.server.
                               SDFEditorServerInterface.class.getMethod(
          "setStudyLocation",
          new Class[] {com.ralnoro.ibiomatics.selector.fileinfo.FileInfo.class});
      setUniqueOptionMethod = com.ralnoro.ibiomatics.sdfeditor.server.
                              SDFEditorServerInterface.class.getMethod(
          "setUniqueOption",
          new Class[] {java.lang.String.class, java.lang.String.class});
      setVisitIDMethod = com.ralnoro.ibiomatics.sdfeditor.server.
                         SDFEditorServerInterface.class.getMethod("setVisitID",
          new Class[] {java.lang.String.class, java.lang.String.class});
      // termCustomizeDomain mixes an object and a primitive parameter, so its array lists
      // String.class followed by boolean.class.
      termCustomizeDomainMethod = com.ralnoro.ibiomatics.sdfeditor.server.
                                  SDFEditorServerInterface.class.getMethod(
          "termCustomizeDomain",
          new Class[] {java.lang.String.class, boolean.class});
    } catch (NoSuchMethodException e) {
      // Any failed probe or lookup lands here. Methods already assigned keep their values, but the
      // false flag means none of them is used.
      useNewInvoke = false;
    }
  }

  // constructors
  public SDFEditorServer_Stub()
  {
    // This constructor leaves the inherited ref unset. Each remote method dereferences ref, so a
    // stub built this way needs its reference supplied before any call.
    super();
  }

  /**
   * Takes the live remote reference that every method in this class sends its calls through.
   */
  public SDFEditorServer_Stub(RemoteRef ref)
  {
    // RemoteObject stores the reference in its protected ref field, which every method below
    // reads.
    super(ref);
  }

  /**
   * addDomains
   *
   * @param param0 Hashtable
   * @throws Exception
   * @return Hashtable[]
   */
  public Hashtable[] addDomains(Hashtable param0) throws
      Exception
  {
    // Both branches send one Hashtable and expect a Hashtable[] back. The newer branch hands the
    // argument array to ref.invoke. The older branch uses operation 0 and writes the argument to
    // the call's stream itself.
    if (useNewInvoke) {
      // ref.invoke returns Object, so the cast turns it into Hashtable[]. A reply of some other
      // type would surface as a ClassCastException.
      return (Hashtable[])
             ref.invoke(this, addDomainsMethod,
                        new Object[] {param0},
                        2294816171013973107L);
    } else {
      // Operation 0 is the first entry in operations. newCall opens the call and writes the
      // request header, so the arguments written next follow it on the same connection.
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 0, interfaceHash);
      try {
        // The output stream belongs to this call only, and it has to be fetched after newCall and
        // before invoke.
        java.io.ObjectOutput out = call.getOutputStream();
        // The argument goes out through Java serialization, so every object in the Hashtable must
        // be Serializable or the write throws an IOException.
        out.writeObject(param0);
      } catch (java.io.IOException ex) {
        // Failures while writing the arguments are reported as MarshalException, so callers can
        // tell them apart from failures while reading the reply.
        throw new MarshalException("error marshalling arguments", ex);
      }
      // This sends the request and waits for the reply. If the server method threw,
      // RemoteRef.invoke rethrows that exception here, before any result is read.
      ref.invoke(call);
      try {
        // The input stream exists only once invoke has returned normally, so reading has to come
        // after it.
        java.io.ObjectInput in = call.getInputStream();
        return (Hashtable[]) in.readObject();
      } catch (java.io.IOException ex) {
        // IOException and ClassNotFoundException both become UnmarshalException, and the catch
        // order does not matter because neither type extends the other.
        throw new UnmarshalException("error unmarshalling return", ex);
      } catch (ClassNotFoundException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } finally {
        // The finally block runs ref.done even when reading fails, so the call's connection is
        // released on every outcome of this read.
        ref.done(call);
      }
    }
  }

  /**
   * Class.forName throws the checked ClassNotFoundException. This helper turns it into an
   * unchecked NoClassDefFoundError carrying the same message, so it can be called where no checked
   * exception is allowed. Only the message is carried over, not the original exception as cause.
   */
  static java.lang.Class classForName(String param0) 
  {
    try
    {
      return Class.forName(param0);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * getAllDomainColumns
   *
   * @throws Exception
   * @return String[]
   */
  public String[] getAllDomainColumns() throws
      Exception
  {
    // getAllDomainColumns takes no arguments. The newer branch passes null as the argument array,
    // and the older branch goes straight from newCall to invoke without opening an output stream.
    if (useNewInvoke) {
      return (java.lang.String[]) ref.invoke(this, getAllDomainColumnsMethod,
                                             null,
                                             -6453335178495735803L);
    } else {
      // Operation 1 matches the getAllDomainColumns entry in operations.
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 1, interfaceHash);
      ref.invoke(call);
      try {
        java.io.ObjectInput in = call.getInputStream();
        // The String[] reply is read with readObject. A null reply from the server comes back as
        // null, and the cast lets it through.
        return (java.lang.String[]) in.readObject();
      } catch (java.io.IOException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } catch (ClassNotFoundException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } finally {
        ref.done(call);
      }
    }
  }

  /**
   * getBasePath
   *
   * @throws Exception
   * @return FileInfo
   */
  public com.ralnoro.ibiomatics.selector.fileinfo.FileInfo getBasePath() throws
      Exception
  {
    // getBasePath has no arguments and returns one FileInfo. The class must be loadable on this
    // side for the older branch's readObject to succeed; otherwise the ClassNotFoundException
    // becomes an UnmarshalException.
    if (useNewInvoke) {
      return (com.ralnoro.ibiomatics.selector.fileinfo.FileInfo) ref.invoke(this,
          getBasePathMethod, null, 738573881312634575L);
    } else {
      // Operation 2 is the getBasePath entry.
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 2, interfaceHash);
      ref.invoke(call);
      try {
        java.io.ObjectInput in = call.getInputStream();
        return (com.ralnoro.ibiomatics.selector.fileinfo.FileInfo) in.readObject();
      } catch (java.io.IOException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } catch (ClassNotFoundException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } finally {
        ref.done(call);
      }
    }
  }

  /**
   * getColumnUses
   *
   * @throws Exception
   * @return Hashtable
   */
  public Hashtable getColumnUses() throws
      Exception
  {
    // getColumnUses has no arguments and a Hashtable result. The older branch uses operation 3 and
    // only reads.
    if (useNewInvoke) {
      return (Hashtable) ref.invoke(this, getColumnUsesMethod, null,
                                    1280461698116791269L);
    } else {
      // Index 3 corresponds to getColumnUses in operations.
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 3, interfaceHash);
      ref.invoke(call);
      try {
        java.io.ObjectInput in = call.getInputStream();
        return (Hashtable) in.readObject();
      } catch (java.io.IOException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } catch (ClassNotFoundException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } finally {
        ref.done(call);
      }
    }
  }

  /**
   * getColumnValues
   *
   * @param param0 String
   * @param param1 String
   * @throws Exception
   * @return String[]
   */
  public String[] getColumnValues(String param0, String param1) throws
      Exception
  {
    // Two Strings are sent in parameter order, as the argument array on the newer branch and as
    // two writeObject calls on the older one. The reply is a String[].
    if (useNewInvoke) {
      return (java.lang.String[]) ref.invoke(this, getColumnValuesMethod,
          new Object[] {param0, param1}, -6480609999910220405L);
    } else {
      // Operation 4 is getColumnValues(String, String).
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 4, interfaceHash);
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        // The arguments have to be written in the same order the server reads them. Swapping these
        // two lines would deliver param1 as the first argument.
        out.writeObject(param0);
        out.writeObject(param1);
      } catch (java.io.IOException ex) {
        throw new MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
      try {
        java.io.ObjectInput in = call.getInputStream();
        return (java.lang.String[]) in.readObject();
      } catch (java.io.IOException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } catch (ClassNotFoundException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } finally {
        ref.done(call);
      }
    }
  }

  /**
   * getDomain
   *
   * @param param0 String
   * @throws Exception
   * @return Hashtable
   */
  public Hashtable getDomain(String param0) throws
      Exception
  {
    // One String in, one Hashtable out. On the older branch this is operation 5.
    if (useNewInvoke) {
      return (Hashtable) ref.invoke(this, getDomainMethod,
          new Object[] {param0}, -91185698497649555L);
    } else {
      // Operation 5 is getDomain(String).
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 5, interfaceHash);
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        // A null param0 is serialized as a null reference, not rejected on this side.
        out.writeObject(param0);
      } catch (java.io.IOException ex) {
        throw new MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
      try {
        java.io.ObjectInput in = call.getInputStream();
        return (Hashtable) in.readObject();
      } catch (java.io.IOException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } catch (ClassNotFoundException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } finally {
        ref.done(call);
      }
    }
  }

  /**
   * getDomainColumnValues
   *
   * @param param0 String
   * @param param1 String
   * @throws Exception
   * @return String[]
   */
  public String[] getDomainColumnValues(String param0, String param1) throws
      Exception
  {
    // getDomainColumnValues has the same (String, String) to String[] shape as getColumnValues.
    // The two differ only in the cached Method and hash on the newer branch and in operation
    // number 6 on the older one.
    if (useNewInvoke) {
      return (java.lang.String[]) ref.invoke(this, getDomainColumnValuesMethod,
                                             new Object[] {param0, param1},
                                             -4437480336717500549L);
    } else {
      // Operation 6 is the getDomainColumnValues entry.
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 6, interfaceHash);
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(param0);
        out.writeObject(param1);
      } catch (java.io.IOException ex) {
        throw new MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
      try {
        java.io.ObjectInput in = call.getInputStream();
        return (java.lang.String[]) in.readObject();
      } catch (java.io.IOException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } catch (ClassNotFoundException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } finally {
        ref.done(call);
      }
    }
  }

  /**
   * getDomainColumns
   *
   * @param param0 String
   * @throws Exception
   * @return Hashtable[]
   */
  public Hashtable[] getDomainColumns(String param0) throws
      Exception
  {
    // One String goes out and a Hashtable[] comes back. The older branch uses operation 7.
    if (useNewInvoke) {
      return (Hashtable[])
             ref.invoke(this, getDomainColumnsMethod,
                        new Object[] {param0},
                        8613632852773379012L);
    } else {
      // Operation 7 is getDomainColumns(String), whose descriptor ends in [] for the array result.
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 7, interfaceHash);
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(param0);
      } catch (java.io.IOException ex) {
        throw new MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
      try {
        java.io.ObjectInput in = call.getInputStream();
        return (Hashtable[]) in.readObject();
      } catch (java.io.IOException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } catch (ClassNotFoundException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } finally {
        ref.done(call);
      }
    }
  }

  /**
   * getDomainUniqueness
   *
   * @param param0 String
   * @throws Exception
   * @return String
   */
  public String getDomainUniqueness(String param0) throws
      Exception
  {
    // One String goes out and one String comes back. The older branch writes the argument under
    // operation 8 and casts the read object to String.
    if (useNewInvoke) {
      return (java.lang.String) ref.invoke(this, getDomainUniquenessMethod,
                                           new Object[] {param0},
                                           5770447770553956855L);
    } else {
      // Operation 8 is getDomainUniqueness(String).
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 8, interfaceHash);
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(param0);
      } catch (java.io.IOException ex) {
        throw new MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
      try {
        java.io.ObjectInput in = call.getInputStream();
        return (java.lang.String) in.readObject();
      } catch (java.io.IOException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } catch (ClassNotFoundException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } finally {
        ref.done(call);
      }
    }
  }

  /**
   * getDomains
   *
   * @throws Exception
   * @return Hashtable[]
   */
  public Hashtable[] getDomains() throws
      Exception
  {
    // getDomains takes no arguments and returns a Hashtable[]. The older branch opens operation 9
    // and reads only.
    if (useNewInvoke) {
      return (Hashtable[]) ref.invoke(this, getDomainsMethod, null,
                                      691261907795821693L);
    } else {
      // Operation 9 is getDomains.
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 9, interfaceHash);
      ref.invoke(call);
      try {
        java.io.ObjectInput in = call.getInputStream();
        return (Hashtable[]) in.readObject();
      } catch (java.io.IOException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } catch (ClassNotFoundException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } finally {
        ref.done(call);
      }
    }
  }

  /**
   * getFormatSearchPath
   *
   * @throws Exception
   * @return FileInfo[]
   */
  public FileInfo[] getFormatSearchPath() throws Exception
  {
    // getFormatSearchPath returns a FileInfo[] and takes nothing. Reading the array needs FileInfo
    // on this side's class path.
    if (useNewInvoke) {
      return (com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[]) ref.invoke(this,
          getFormatSearchPathMethod, null, -4410650444053574977L);
    } else {
      // Operation 10 is getFormatSearchPath.
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 10, interfaceHash);
      ref.invoke(call);
      try {
        java.io.ObjectInput in = call.getInputStream();
        return (com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[]) in.readObject();
      } catch (java.io.IOException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } catch (ClassNotFoundException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } finally {
        ref.done(call);
      }
    }
  }

  /**
   * getMDCColumns
   *
   * @param param0 String
   * @throws Exception
   * @return String[]
   */
  public String[] getMDCColumns(String param0) throws
      Exception
  {
    // One String goes out and a String[] comes back. The older branch is operation 11.
    if (useNewInvoke) {
      return (java.lang.String[]) ref.invoke(this, getMDCColumnsMethod,
                                             new Object[] {param0},
                                             -680881849692721373L);
    } else {
      // Operation 11 is getMDCColumns(String).
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 11, interfaceHash);
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(param0);
      } catch (java.io.IOException ex) {
        throw new MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
      try {
        java.io.ObjectInput in = call.getInputStream();
        return (java.lang.String[]) in.readObject();
      } catch (java.io.IOException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } catch (ClassNotFoundException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } finally {
        ref.done(call);
      }
    }
  }

  /**
   * getOption
   *
   * @param param0 String
   * @param param1 String
   * @param param2 String
   * @throws Exception
   * @return String
   */
  public String getOption(String param0, String param1, String param2) throws
      Exception
  {
    // Three Strings are sent in parameter order and a String is returned. The older branch writes
    // them one after another under operation 12.
    if (useNewInvoke) {
      return (java.lang.String) ref.invoke(this, getOptionMethod,
                                           new Object[] {param0, param1, param2},
                                           -6333403478914893100L);
    } else {
      // Operation 12 is getOption with three String parameters.
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 12, interfaceHash);
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        // The three writes follow the parameter order param0, param1, param2, which the server
        // reads back in the same sequence.
        out.writeObject(param0);
        out.writeObject(param1);
        out.writeObject(param2);
      } catch (java.io.IOException ex) {
        throw new MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
      try {
        java.io.ObjectInput in = call.getInputStream();
        return (java.lang.String) in.readObject();
      } catch (java.io.IOException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } catch (ClassNotFoundException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } finally {
        ref.done(call);
      }
    }
  }

  /**
   * getOptions
   *
   * @param param0 String
   * @param param1 String
   * @throws Exception
   * @return String[][]
   */
  public String[][] getOptions(String param0, String param1) throws
      Exception
  {
    // Two Strings go out and a String[][] comes back. On the older branch the two-dimensional
    // array is read as one object.
    if (useNewInvoke) {
      return (java.lang.String[][]) ref.invoke(this, getOptionsMethod,
                                               new Object[] {param0, param1},
                                               -6182262488395039225L);
    } else {
      // Operation 13 is getOptions(String, String).
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 13, interfaceHash);
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(param0);
        out.writeObject(param1);
      } catch (java.io.IOException ex) {
        throw new MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
      try {
        java.io.ObjectInput in = call.getInputStream();
        return (java.lang.String[][]) in.readObject();
      } catch (java.io.IOException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } catch (ClassNotFoundException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } finally {
        ref.done(call);
      }
    }
  }

  /**
   * getRMColumns
   *
   * @param param0 String
   * @throws Exception
   * @return String[]
   */
  public String[] getRMColumns(String param0) throws
      Exception
  {
    // One String goes out and a String[] comes back. The older branch is operation 14.
    if (useNewInvoke) {
      return (java.lang.String[]) ref.invoke(this, getRMColumnsMethod,
                                             new Object[] {param0},
                                             -8663562322074014786L);
    } else {
      // Operation 14 is getRMColumns(String).
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 14, interfaceHash);
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(param0);
      } catch (java.io.IOException ex) {
        throw new MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
      try {
        java.io.ObjectInput in = call.getInputStream();
        return (java.lang.String[]) in.readObject();
      } catch (java.io.IOException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } catch (ClassNotFoundException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } finally {
        ref.done(call);
      }
    }
  }

  /**
   * getRemotedInterface
   *
   * @throws Exception
   * @return String
   */
  public String getRemotedInterface() throws
      Exception
  {
    // getRemotedInterface takes no arguments and returns a String. The newer branch uses the
    // Method looked up on Remotable.
    if (useNewInvoke) {
      return (java.lang.String) ref.invoke(this, getRemotedInterfaceMethod,
                                           null, 1899880252148536580L);
    } else {
      // Operation 15 is getRemotedInterface.
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 15, interfaceHash);
      ref.invoke(call);
      try {
        java.io.ObjectInput in = call.getInputStream();
        return (java.lang.String) in.readObject();
      } catch (java.io.IOException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } catch (ClassNotFoundException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } finally {
        ref.done(call);
      }
    }
  }

  /**
   * getStatistics
   *
   * @throws Exception
   * @return Hashtable
   */
  public Hashtable getStatistics() throws Exception
  {
    // getStatistics takes no arguments and returns a Hashtable. The older branch uses operation 16
    // and reads only.
    if (useNewInvoke) {
      return (Hashtable) ref.invoke(this, getStatisticsMethod, null,
                                    -5324970439069859287L);
    } else {
      // Operation 16 is getStatistics.
      java.rmi.server.RemoteCall call = 
        ref.newCall((RemoteObject) this, operations, 16, interfaceHash);
      ref.invoke(call);
      try {
        java.io.ObjectInput in = call.getInputStream();
        return (Hashtable) in.readObject();
      } catch (java.io.IOException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } catch (ClassNotFoundException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } finally {
        ref.done(call);
      }
    }
  }

  /**
   * getStudyLocation
   *
   * @throws Exception
   * @return FileInfo
   */
  public FileInfo getStudyLocation() throws Exception
  {
    // No arguments go out and a FileInfo comes back. The older branch uses operation 17.
    if (useNewInvoke) {
      return (com.ralnoro.ibiomatics.selector.fileinfo.FileInfo) ref.invoke(this,
          getStudyLocationMethod, null, 481564489692617558L);
    } else {
      // Operation 17 is getStudyLocation.
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 17, interfaceHash);
      ref.invoke(call);
      try {
        java.io.ObjectInput in = call.getInputStream();
        return (com.ralnoro.ibiomatics.selector.fileinfo.FileInfo) in.readObject();
      } catch (java.io.IOException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } catch (ClassNotFoundException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } finally {
        ref.done(call);
      }
    }
  }

  /**
   * getStudyMetadata
   *
   * @param param0 Hashtable
   * @throws Exception
   * @return Hashtable
   */
  public Hashtable getStudyMetadata(Hashtable param0) throws Exception
  {
    // A Hashtable goes out and a Hashtable comes back. On the older branch both are serialized
    // whole, under operation 18.
    if (useNewInvoke) {
      return (Hashtable) ref.invoke(this, getStudyMetadataMethod,
          new Object[] {param0}, -802589204429990647L);
    } else {
      // Operation 18 is getStudyMetadata(Hashtable).
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 18, interfaceHash);
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(param0);
      } catch (java.io.IOException ex) {
        throw new MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
      try {
        java.io.ObjectInput in = call.getInputStream();
        return (Hashtable) in.readObject();
      } catch (java.io.IOException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } catch (ClassNotFoundException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } finally {
        ref.done(call);
      }
    }
  }

  /**
   * initCustomizeDomain
   *
   * @param param0 String
   * @throws Exception
   * @return boolean
   */
  public boolean initCustomizeDomain(String param0) throws Exception
  {
    // On the newer branch the boolean result arrives boxed as a Boolean and is unboxed by the
    // cast. The older branch reads it as a primitive.
    if (useNewInvoke) {
      // The cast to Boolean, followed by automatic unboxing, yields the primitive boolean this
      // method returns.
      return (java.lang.Boolean) ref.invoke(this, initCustomizeDomainMethod,
                                            new Object[] {param0},
                                            5749110731079806365L);
    } else {
      // Operation 19 is initCustomizeDomain(String).
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 19, interfaceHash);
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(param0);
      } catch (java.io.IOException ex) {
        throw new MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
      try {
        java.io.ObjectInput in = call.getInputStream();
        // A primitive boolean is read with readBoolean, which resolves no classes. That is why
        // this method catches only IOException and has no ClassNotFoundException handler.
        return in.readBoolean();
      } catch (java.io.IOException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } finally {
        ref.done(call);
      }
    }
  }

  /**
   * refreshDomainLocations
   *
   * @throws Exception
   * @return Hashtable[]
   */
  public Hashtable[] refreshDomainLocations() throws
      Exception
  {
    // No arguments go out and a Hashtable[] comes back. The older branch opens operation 20.
    if (useNewInvoke) {
      return (Hashtable[])
             ref.invoke(this, refreshDomainLocationsMethod, null,
                        7222866522972925839L);
    } else {
      // Operation 20 is refreshDomainLocations.
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 20, interfaceHash);
      ref.invoke(call);
      try {
        java.io.ObjectInput in = call.getInputStream();
        return (Hashtable[]) in.readObject();
      } catch (java.io.IOException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } catch (ClassNotFoundException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } finally {
        ref.done(call);
      }
    }
  }

  /**
   * removeDomains
   *
   * @param param0 String[]
   * @throws Exception
   * @return boolean
   */
  public boolean removeDomains(String[] param0) throws Exception
  {
    // A String[] goes out and a boolean comes back. The array is sent as one serialized object,
    // and the boolean is unboxed on the newer branch and read as a primitive on the older one.
    if (useNewInvoke) {
      return (java.lang.Boolean) ref.invoke(this, removeDomainsMethod,
                                            new Object[] {param0},
                                            8177497467094481077L);
    } else {
      // Operation 21 is removeDomains(String[]).
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 21, interfaceHash);
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(param0);
      } catch (java.io.IOException ex) {
        throw new MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
      try {
        java.io.ObjectInput in = call.getInputStream();
        // Reading a primitive boolean can fail only with an IOException, so a single catch clause
        // is enough here.
        return in.readBoolean();
      } catch (java.io.IOException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } finally {
        ref.done(call);
      }
    }
  }

  /**
   * resetOption
   *
   * @param param0 String
   * @param param1 String
   * @param param2 String
   * @throws Exception
   * @return String
   */
  public String resetOption(String param0, String param1, String param2) throws
      Exception
  {
    // Three Strings go out and a String comes back. This has the same shape as getOption, with
    // operation 22 and its own hash.
    if (useNewInvoke) {
      return (java.lang.String) ref.invoke(this, resetOptionMethod,
                                           new Object[] {param0, param1, param2},
                                           -4842060288633492647L);
    } else {
      // Operation 22 is resetOption.
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 22, interfaceHash);
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(param0);
        out.writeObject(param1);
        out.writeObject(param2);
      } catch (java.io.IOException ex) {
        throw new MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
      try {
        java.io.ObjectInput in = call.getInputStream();
        return (java.lang.String) in.readObject();
      } catch (java.io.IOException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } catch (ClassNotFoundException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } finally {
        ref.done(call);
      }
    }
  }

  /**
   * resetOptions
   *
   * @param param0 String
   * @param param1 String
   * @throws Exception
   * @return String[][]
   */
  public String[][] resetOptions(String param0, String param1) throws
      Exception
  {
    // Two Strings go out and a String[][] comes back. This has the same shape as getOptions, with
    // operation 23.
    if (useNewInvoke) {
      return (java.lang.String[][]) ref.invoke(this, resetOptionsMethod,
                                               new Object[] {param0, param1},
                                               4356946977291418904L);
    } else {
      // Operation 23 is resetOptions.
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 23, interfaceHash);
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(param0);
        out.writeObject(param1);
      } catch (java.io.IOException ex) {
        throw new MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
      try {
        java.io.ObjectInput in = call.getInputStream();
        return (java.lang.String[][]) in.readObject();
      } catch (java.io.IOException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } catch (ClassNotFoundException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } finally {
        ref.done(call);
      }
    }
  }

  /**
   * save
   *
   * @throws Exception
   * @return String
   */
  public String save() throws
      Exception
  {
    // save takes no arguments and returns a String. The older branch opens operation 24, invokes
    // it and reads the reply.
    if (useNewInvoke) {
      return (java.lang.String) ref.invoke(this, saveMethod, null,
                                           8341053850081625269L);
    } else {
      // Operation 24 is save.
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 24, interfaceHash);
      ref.invoke(call);
      try {
        java.io.ObjectInput in = call.getInputStream();
        return (java.lang.String) in.readObject();
      } catch (java.io.IOException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } catch (ClassNotFoundException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } finally {
        ref.done(call);
      }
    }
  }

  /**
   * saveToServer
   *
   * @throws Exception
   * @return Hashtable
   */
  public Hashtable saveToServer() throws
      Exception
  {
    // saveToServer takes no arguments and returns a Hashtable, using operation 25 on the older
    // branch.
    if (useNewInvoke) {
      return (Hashtable) ref.invoke(this, saveToServerMethod, null,
                                    -8930019706206406484L);
    } else {
      // Operation 25 is saveToServer.
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 25, interfaceHash);
      ref.invoke(call);
      try {
        java.io.ObjectInput in = call.getInputStream();
        return (Hashtable) in.readObject();
      } catch (java.io.IOException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } catch (ClassNotFoundException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } finally {
        ref.done(call);
      }
    }
  }

  /**
   * setAudit
   *
   * @param param0 boolean
   * @throws Exception
   */
  public void setAudit(boolean param0) throws Exception
  {
    // The newer branch needs objects in its argument array, so the primitive is boxed with new
    // Boolean. The older branch writes it as a primitive with writeBoolean, which the server has
    // to read back as a primitive.
    if (useNewInvoke) {
      ref.invoke(this, setAuditMethod, new Object[] {new java.lang.Boolean(param0)},
                 -2179862064977289914L);
    } else {
      // Operation 26 is setAudit(boolean).
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 26, interfaceHash);
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        // writeBoolean puts a single primitive on the stream, not a Boolean object, so the two
        // branches encode the argument differently.
        out.writeBoolean(param0);
      } catch (java.io.IOException ex) {
        throw new MarshalException("error marshalling arguments", ex);
      }
      // A void method has nothing to read back, so ref.done follows the invoke directly instead of
      // sitting in a finally block around a read.
      ref.invoke(call);
      ref.done(call);
    }
  }

  /**
   * setBasePath
   *
   * @param param0 FileInfo
   * @throws Exception
   */
  public void setBasePath(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo param0)
      throws Exception
  {
    // A FileInfo is sent and nothing is returned. The newer branch ignores ref.invoke's result,
    // and the older branch writes the argument under operation 27.
    if (useNewInvoke) {
      ref.invoke(this, setBasePathMethod, new Object[] {param0},
                 -411838374753097738L);
    } else {
      // Operation 27 is setBasePath(FileInfo).
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 27, interfaceHash);
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(param0);
      } catch (java.io.IOException ex) {
        throw new MarshalException("error marshalling arguments", ex);
      }
      // ref.done runs only if invoke returns normally. An exception thrown by invoke leaves this
      // method before reaching it.
      ref.invoke(call);
      ref.done(call);
    }
  }

  /**
   * setColumnAlias
   *
   * @param param0 String
   * @param param1 String
   * @param param2 String
   * @throws Exception
   * @return Hashtable
   */
  public Hashtable setColumnAlias(String param0, String param1, String param2) throws
      Exception
  {
    // Three Strings go out and a Hashtable comes back. The older branch writes them in parameter
    // order under operation 28.
    if (useNewInvoke) {
      return (Hashtable) ref.invoke(this, setColumnAliasMethod,
                                    new Object[] {param0, param1, param2},
                                    -1082454112465815004L);
    } else {
      // Operation 28 is setColumnAlias.
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 28, interfaceHash);
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(param0);
        out.writeObject(param1);
        out.writeObject(param2);
      } catch (java.io.IOException ex) {
        throw new MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
      try {
        java.io.ObjectInput in = call.getInputStream();
        return (Hashtable) in.readObject();
      } catch (java.io.IOException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } catch (ClassNotFoundException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } finally {
        ref.done(call);
      }
    }
  }

  /**
   * setColumnLabel
   *
   * @param param0 String
   * @param param1 String
   * @param param2 String
   * @throws Exception
   * @return boolean
   */
  public boolean setColumnLabel(String param0, String param1, String param2) throws
      Exception
  {
    // Three Strings go out and a boolean comes back. The newer branch unboxes a Boolean, and the
    // older branch reads a primitive under operation 29.
    if (useNewInvoke) {
      return (java.lang.Boolean) ref.invoke(this, setColumnLabelMethod,
                                            new Object[] {param0, param1, param2},
                                            175252522541212952L);
    } else {
      // Operation 29 is setColumnLabel.
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 29, interfaceHash);
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(param0);
        out.writeObject(param1);
        out.writeObject(param2);
      } catch (java.io.IOException ex) {
        throw new MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
      try {
        java.io.ObjectInput in = call.getInputStream();
        return in.readBoolean();
      } catch (java.io.IOException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } finally {
        ref.done(call);
      }
    }
  }

  /**
   * setColumnMetadata
   *
   * @param param0 String
   * @param param1 String
   * @param param2 Hashtable
   * @throws Exception
   * @return Hashtable
   */
  public Hashtable setColumnMetadata(String param0, String param1, Hashtable param2) throws
      Exception
  {
    // Two Strings and a Hashtable go out, in that order, and a Hashtable comes back. The older
    // branch uses operation 30.
    if (useNewInvoke) {
      return (Hashtable) ref.invoke(this, setColumnMetadataMethod,
          new Object[] {param0, param1, param2}, 2011709249389507053L);
    } else {
      // Operation 30 is setColumnMetadata.
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 30, interfaceHash);
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(param0);
        out.writeObject(param1);
        // The Hashtable is written last to match its position as the third parameter. Its contents
        // must be serializable.
        out.writeObject(param2);
      } catch (java.io.IOException ex) {
        throw new MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
      try {
        java.io.ObjectInput in = call.getInputStream();
        return (Hashtable) in.readObject();
      } catch (java.io.IOException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } catch (ClassNotFoundException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } finally {
        ref.done(call);
      }
    }
  }

  /**
   * setColumnOrder
   *
   * @param param0 String
   * @param param1 String[]
   * @throws Exception
   * @return boolean
   */
  public boolean setColumnOrder(String param0, String[] param1) throws
      Exception
  {
    // A String and a String[] go out and a boolean comes back. The older branch uses operation 31
    // and reads the result with readBoolean.
    if (useNewInvoke) {
      return (java.lang.Boolean) ref.invoke(this, setColumnOrderMethod,
                                            new Object[] {param0, param1},
                                            1206400609867705807L);
    } else {
      // Operation 31 is setColumnOrder.
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 31, interfaceHash);
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(param0);
        out.writeObject(param1);
      } catch (java.io.IOException ex) {
        throw new MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
      try {
        java.io.ObjectInput in = call.getInputStream();
        return in.readBoolean();
      } catch (java.io.IOException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } finally {
        ref.done(call);
      }
    }
  }

  /**
   * setColumnUse
   *
   * @param param0 String
   * @param param1 String
   * @param param2 String
   * @throws Exception
   * @return Hashtable
   */
  public Hashtable setColumnUse(String param0, String param1, String param2) throws
      Exception
  {
    // Three Strings go out and a Hashtable comes back. The older branch is operation 32.
    if (useNewInvoke) {
      return (Hashtable) ref.invoke(this, setColumnUseMethod,
                                    new Object[] {param0, param1, param2},
                                    -9023173268672708179L);
    } else {
      // Operation 32 is setColumnUse.
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 32, interfaceHash);
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(param0);
        out.writeObject(param1);
        out.writeObject(param2);
      } catch (java.io.IOException ex) {
        throw new MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
      try {
        java.io.ObjectInput in = call.getInputStream();
        return (Hashtable) in.readObject();
      } catch (java.io.IOException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } catch (ClassNotFoundException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } finally {
        ref.done(call);
      }
    }
  }

  /**
   * setDomainKeys
   *
   * @param param0 String
   * @param param1 Hashtable
   * @throws Exception
   * @return Hashtable
   */
  public Hashtable setDomainKeys(String param0, Hashtable param1) throws
      Exception
  {
    // A String and a Hashtable go out and a Hashtable comes back. The older branch is operation
    // 33.
    if (useNewInvoke) {
      return (Hashtable) ref.invoke(this, setDomainKeysMethod,
          new Object[] {param0, param1}, 4935690120703926630L);
    } else {
      // Operation 33 is setDomainKeys.
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 33, interfaceHash);
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(param0);
        out.writeObject(param1);
      } catch (java.io.IOException ex) {
        throw new MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
      try {
        java.io.ObjectInput in = call.getInputStream();
        return (Hashtable) in.readObject();
      } catch (java.io.IOException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } catch (ClassNotFoundException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } finally {
        ref.done(call);
      }
    }
  }

  /**
   * setDomainLabel
   *
   * @param param0 String
   * @param param1 String
   * @throws Exception
   * @return boolean
   */
  public boolean setDomainLabel(String param0, String param1) throws
      Exception
  {
    // Two Strings go out and a boolean comes back. The result is unboxed on the newer branch and
    // read as a primitive under operation 34 on the older one.
    if (useNewInvoke) {
      return (java.lang.Boolean) ref.invoke(this, setDomainLabelMethod,
                                            new Object[] {param0, param1},
                                            -3501636681511597198L);
    } else {
      // Operation 34 is setDomainLabel.
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 34, interfaceHash);
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(param0);
        out.writeObject(param1);
      } catch (java.io.IOException ex) {
        throw new MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
      try {
        java.io.ObjectInput in = call.getInputStream();
        return in.readBoolean();
      } catch (java.io.IOException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } finally {
        ref.done(call);
      }
    }
  }

  /**
   * setDomainLocation
   *
   * @param param0 String
   * @param param1 Hashtable
   * @throws Exception
   * @return Hashtable
   */
  public Hashtable setDomainLocation(String param0, Hashtable param1) throws
      Exception
  {
    // A String and a Hashtable go out and a Hashtable comes back. This has the same shape as
    // setDomainKeys, but with operation 35 and its own hash.
    if (useNewInvoke) {
      return (Hashtable) ref.invoke(this, setDomainLocationMethod,
          new Object[] {param0, param1}, -6987751425981423048L);
    } else {
      // Operation 35 is setDomainLocation.
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 35, interfaceHash);
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(param0);
        out.writeObject(param1);
      } catch (java.io.IOException ex) {
        throw new MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
      try {
        java.io.ObjectInput in = call.getInputStream();
        return (Hashtable) in.readObject();
      } catch (java.io.IOException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } catch (ClassNotFoundException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } finally {
        ref.done(call);
      }
    }
  }

  /**
   * setDomainOrder
   *
   * @param param0 String[]
   * @throws Exception
   * @return boolean
   */
  public boolean setDomainOrder(String[] param0) throws Exception
  {
    // A String[] goes out and a boolean comes back. The older branch is operation 36.
    if (useNewInvoke) {
      return (java.lang.Boolean) ref.invoke(this, setDomainOrderMethod,
                                            new Object[] {param0},
                                            838189658052639826L);
    } else {
      // Operation 36 is setDomainOrder.
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 36, interfaceHash);
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(param0);
      } catch (java.io.IOException ex) {
        throw new MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
      try {
        java.io.ObjectInput in = call.getInputStream();
        return in.readBoolean();
      } catch (java.io.IOException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } finally {
        ref.done(call);
      }
    }
  }

  /**
   * setFormatSearchPath
   *
   * @param param0 FileInfo[]
   * @throws Exception
   * @return boolean
   */
  public boolean setFormatSearchPath(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[] param0) throws
      Exception
  {
    // A FileInfo[] goes out and a boolean comes back. The older branch serializes the whole array
    // as one object under operation 37.
    if (useNewInvoke) {
      return (java.lang.Boolean) ref.invoke(this, setFormatSearchPathMethod,
                                            new Object[] {param0},
                                            1887587028680067264L);
    } else {
      // Operation 37 is setFormatSearchPath.
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 37, interfaceHash);
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(param0);
      } catch (java.io.IOException ex) {
        throw new MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
      try {
        java.io.ObjectInput in = call.getInputStream();
        return in.readBoolean();
      } catch (java.io.IOException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } finally {
        ref.done(call);
      }
    }
  }

  /**
   * setMultiIDs
   *
   * @param param0 String
   * @param param1 String
   * @throws Exception
   * @return boolean
   */
  public boolean setMultiIDs(String param0, String param1) throws Exception
  {
    // Two Strings go out and a boolean comes back. The older branch is operation 38.
    if (useNewInvoke) {
      return (java.lang.Boolean) ref.invoke(this, setMultiIDsMethod,
                                            new Object[] {param0, param1},
                                            -1703439382686908958L);
    } else {
      // Operation 38 is setMultiIDs.
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 38, interfaceHash);
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(param0);
        out.writeObject(param1);
      } catch (java.io.IOException ex) {
        throw new MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
      try {
        java.io.ObjectInput in = call.getInputStream();
        return in.readBoolean();
      } catch (java.io.IOException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } finally {
        ref.done(call);
      }
    }
  }

  /**
   * setOption
   *
   * @param param0 String
   * @param param1 String
   * @param param2 String
   * @param param3 String
   * @throws Exception
   */
  public void setOption(String param0, String param1, String param2, String param3) throws
      Exception
  {
    // Four Strings are sent and nothing is returned. The newer branch discards ref.invoke's
    // result, and the older branch writes all four under operation 39 and then releases the call.
    if (useNewInvoke) {
      ref.invoke(this, setOptionMethod, new Object[] {param0, param1, param2, param3},
                 2523661544753005864L);
    } else {
      // Operation 39 is setOption with four String parameters.
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 39, interfaceHash);
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(param0);
        out.writeObject(param1);
        out.writeObject(param2);
        out.writeObject(param3);
      } catch (java.io.IOException ex) {
        throw new MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
      // There is no reply to read, so the call is released right after invoke.
      ref.done(call);
    }
  }

  /**
   * setOptions
   *
   * @param param0 String
   * @param param1 String
   * @param param2 String[][]
   * @throws Exception
   */
  public void setOptions(String param0, String param1, String[][] param2) throws
      Exception
  {
    // Two Strings and a String[][] are sent and nothing is returned. The older branch is operation
    // 40.
    if (useNewInvoke) {
      ref.invoke(this, setOptionsMethod, new Object[] {param0, param1, param2},
                 -7352091716573019369L);
    } else {
      // Operation 40 is setOptions.
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 40, interfaceHash);
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(param0);
        out.writeObject(param1);
        out.writeObject(param2);
      } catch (java.io.IOException ex) {
        throw new MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
      ref.done(call);
    }
  }

  /**
   * setPatientIDs
   *
   * @param param0 String[]
   * @throws Exception
   * @return boolean
   */
  public boolean setPatientIDs(String[] param0) throws Exception
  {
    // A String[] goes out and a boolean comes back. The older branch is operation 41.
    if (useNewInvoke) {
      return (java.lang.Boolean) ref.invoke(this, setPatientIDsMethod,
                                            new Object[] {param0},
                                            -2399593557742701735L);
    } else {
      // Operation 41 is setPatientIDs.
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 41, interfaceHash);
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(param0);
      } catch (java.io.IOException ex) {
        throw new MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
      try {
        java.io.ObjectInput in = call.getInputStream();
        return in.readBoolean();
      } catch (java.io.IOException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } finally {
        ref.done(call);
      }
    }
  }

  /**
   * setRMTime
   *
   * @param param0 String
   * @param param1 String
   * @param param2 String
   * @param param3 String
   * @throws Exception
   * @return Hashtable
   */
  public Hashtable setRMTime(String param0, String param1, String param2, String param3) throws
      Exception
  {
    // Four Strings go out and a Hashtable comes back. This is the only four-argument method here
    // that returns a value, using operation 42 on the older branch.
    if (useNewInvoke) {
      return (Hashtable) ref.invoke(this, setRMTimeMethod,
                                    new Object[] {param0, param1, param2, param3},
                                    -3173984220793277192L);
    } else {
      // Operation 42 is setRMTime.
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 42, interfaceHash);
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(param0);
        out.writeObject(param1);
        out.writeObject(param2);
        out.writeObject(param3);
      } catch (java.io.IOException ex) {
        throw new MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
      try {
        java.io.ObjectInput in = call.getInputStream();
        return (Hashtable) in.readObject();
      } catch (java.io.IOException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } catch (ClassNotFoundException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } finally {
        ref.done(call);
      }
    }
  }

  /**
   * setStudyInfo
   *
   * @param param0 String
   * @param param1 String
   * @throws Exception
   * @return boolean
   */
  public boolean setStudyInfo(String param0, String param1) throws
      Exception
  {
    // Two Strings go out and a boolean comes back. The older branch is operation 43.
    if (useNewInvoke) {
      return (java.lang.Boolean) ref.invoke(this, setStudyInfoMethod,
                                            new Object[] {param0, param1},
                                            6188174679750748551L);
    } else {
      // Operation 43 is setStudyInfo.
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 43, interfaceHash);
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(param0);
        out.writeObject(param1);
      } catch (java.io.IOException ex) {
        throw new MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
      try {
        java.io.ObjectInput in = call.getInputStream();
        return in.readBoolean();
      } catch (java.io.IOException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } finally {
        ref.done(call);
      }
    }
  }

  /**
   * setStudyLocation
   *
   * @param param0 FileInfo
   * @throws Exception
   */
  public void setStudyLocation(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo
                               param0) throws Exception
  {
    // A FileInfo is sent and nothing is returned. This has the same shape as setBasePath, with
    // operation 44.
    if (useNewInvoke) {
      ref.invoke(this, setStudyLocationMethod, new Object[] {param0},
                 7093288037171774750L);
    } else {
      // Operation 44 is setStudyLocation.
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 44, interfaceHash);
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(param0);
      } catch (java.io.IOException ex) {
        throw new MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
      ref.done(call);
    }
  }

  /**
   * setUniqueOption
   *
   * @param param0 String
   * @param param1 String
   * @throws Exception
   * @return Hashtable
   */
  public Hashtable setUniqueOption(String param0, String param1) throws
      Exception
  {
    // Two Strings go out and a Hashtable comes back. The older branch is operation 45.
    if (useNewInvoke) {
      return (Hashtable) ref.invoke(this, setUniqueOptionMethod,
                                    new Object[] {param0, param1},
                                    -8689853609115827767L);
    } else {
      // Operation 45 is setUniqueOption.
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 45, interfaceHash);
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(param0);
        out.writeObject(param1);
      } catch (java.io.IOException ex) {
        throw new MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
      try {
        java.io.ObjectInput in = call.getInputStream();
        return (Hashtable) in.readObject();
      } catch (java.io.IOException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } catch (ClassNotFoundException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } finally {
        ref.done(call);
      }
    }
  }

  /**
   * setVisitID
   *
   * @param param0 String
   * @param param1 String
   * @throws Exception
   * @return boolean
   */
  public boolean setVisitID(String param0, String param1) throws Exception
  {
    // Two Strings go out and a boolean comes back. The older branch is operation 46.
    if (useNewInvoke) {
      return (java.lang.Boolean) ref.invoke(this, setVisitIDMethod,
                                            new Object[] {param0, param1},
                                            67558351428466429L);
    } else {
      // Operation 46 is setVisitID.
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 46, interfaceHash);
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(param0);
        out.writeObject(param1);
      } catch (java.io.IOException ex) {
        throw new MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
      try {
        java.io.ObjectInput in = call.getInputStream();
        return in.readBoolean();
      } catch (java.io.IOException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } finally {
        ref.done(call);
      }
    }
  }

  /**
   * termCustomizeDomain
   *
   * @param param0 String
   * @param param1 boolean
   * @throws Exception
   * @return Hashtable
   */
  public Hashtable termCustomizeDomain(String param0, boolean param1) throws
      Exception
  {
    // A String and a primitive boolean go out and a Hashtable comes back. The newer branch boxes
    // the boolean into the argument array, and the older branch writes the String as an object and
    // the boolean as a primitive.
    if (useNewInvoke) {
      return (Hashtable) ref.invoke(this, termCustomizeDomainMethod,
          new Object[] {param0, new java.lang.Boolean(param1)},
          -8723487037305196252L);
    } else {
      // Operation 47 is the last entry in operations, termCustomizeDomain.
      java.rmi.server.RemoteCall call = ref.newCall((RemoteObject) this,
          operations, 47, interfaceHash);
      try {
        java.io.ObjectOutput out = call.getOutputStream();
        out.writeObject(param0);
        // writeBoolean follows writeObject, matching the (String, boolean) order. The server has
        // to read an object and then a primitive, in that sequence.
        out.writeBoolean(param1);
      } catch (java.io.IOException ex) {
        throw new MarshalException("error marshalling arguments", ex);
      }
      ref.invoke(call);
      try {
        java.io.ObjectInput in = call.getInputStream();
        // The Hashtable reply is read only after invoke has returned normally. The finally block
        // below releases the call whether or not this read succeeds.
        return (Hashtable) in.readObject();
      } catch (java.io.IOException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } catch (ClassNotFoundException ex) {
        throw new UnmarshalException("error unmarshalling return", ex);
      } finally {
        ref.done(call);
      }
    }
  }
}
