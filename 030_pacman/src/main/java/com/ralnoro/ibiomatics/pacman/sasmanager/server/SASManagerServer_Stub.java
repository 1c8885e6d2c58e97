/*
 * Client-side proxy for a remote SAS manager server. Each method of SASManagerServerInterface is
 * forwarded over Java RMI through the inherited RemoteRef, and the server's result, if any, is
 * handed back to the caller. A static initializer decides once per class load which of two
 * transports every method uses. One is the reflective RemoteRef.invoke with a cached Method and a
 * per-method hash. The other is the operation-based sequence: open a RemoteCall with newCall,
 * write the arguments, invoke, read the return value, then release the call with done. In the
 * operation-based path, I/O failures while writing arguments or reading results are rethrown as
 * MarshalException or UnmarshalException.
 */
package com.ralnoro.ibiomatics.pacman.sasmanager.server;

public final class SASManagerServer_Stub extends java.rmi.server.RemoteStub implements com.ralnoro.ibiomatics.pacman.sasmanager.server.SASManagerServerInterface, java.rmi.Remote
{
  /**
   * Operation descriptors for the operation-based path. The position of each entry is the index
   * the matching method passes to newCall; for example, getUserId is entry 6. Inserting or
   * reordering entries would therefore route calls to the wrong remote signature.
   */
  private static final java.rmi.server.Operation[] operations = { 
    new java.rmi.server.Operation("java.lang.String getAdmins()"),
    new java.rmi.server.Operation("java.util.List getPoolList()"),
    new java.rmi.server.Operation("java.util.List getProcessList()"),
    new java.rmi.server.Operation("java.lang.String getRemotedInterface()"),
    new java.rmi.server.Operation("com.ralnoro.ibiomatics.selector.sassession.serializable.PoolItem getSelectedPool()"),
    new java.rmi.server.Operation("java.lang.String getSystemDefaultPool()"),
    new java.rmi.server.Operation("java.lang.String getUserId()"),
    new java.rmi.server.Operation("boolean isAdmin()"),
    new java.rmi.server.Operation("boolean isAdmin(java.lang.String)"),
    new java.rmi.server.Operation("boolean isProcessRunning(com.ralnoro.ibiomatics.pacman.sasmanager.server.ProcessItem)"),
    new java.rmi.server.Operation("void killSASSessions(java.util.Vector)"),
    new java.rmi.server.Operation("boolean onlyAdminCanViewOthersProcesses()"),
    new java.rmi.server.Operation("void setSelectedPool(com.ralnoro.ibiomatics.selector.sassession.serializable.PoolItem, boolean)")
  };
  
  /**
   * Sent with every operation-based call together with the operation index. The reflective path
   * never uses it and passes a per-method long instead.
   */
  private static final long interfaceHash = 116365222817746185L;
  
  /**
   * Version tag for Java serialization of the stub itself, since stubs travel to clients in
   * serialized form. Changing it makes stubs serialized under the old value incompatible.
   */
  private static final long serialVersionUID = 2L;
  
  /**
   * Set once in the static initializer. True selects RemoteRef.invoke with a Method and a hash;
   * false selects the newCall, invoke, done sequence. Every forwarding method tests it before
   * doing anything else.
   */
  private static boolean useNewInvoke;
  /**
   * Method objects cached for the reflective path, one per remote method. The numeric suffix
   * matches the index into the operations table, so both paths refer to the same signature.
   */
  private static java.lang.reflect.Method $method_getAdmins_0;
  private static java.lang.reflect.Method $method_getPoolList_1;
  private static java.lang.reflect.Method $method_getProcessList_2;
  private static java.lang.reflect.Method $method_getRemotedInterface_3;
  private static java.lang.reflect.Method $method_getSelectedPool_4;
  private static java.lang.reflect.Method $method_getSystemDefaultPool_5;
  private static java.lang.reflect.Method $method_getUserId_6;
  private static java.lang.reflect.Method $method_isAdmin_7;
  /**
   * The two isAdmin overloads get separate entries: 7 takes no arguments and 8 takes a String. The
   * lookups below tell them apart only by parameter types.
   */
  private static java.lang.reflect.Method $method_isAdmin_8;
  private static java.lang.reflect.Method $method_isProcessRunning_9;
  private static java.lang.reflect.Method $method_killSASSessions_10;
  private static java.lang.reflect.Method $method_onlyAdminCanViewOthersProcesses_11;
  private static java.lang.reflect.Method $method_setSelectedPool_12;
  
  static {
    try {
      // Use the reflective RemoteRef.invoke when available, otherwise fall back to the operation-based calls
      java.lang.Class<?> cl = classForName("java.rmi.server.RemoteRef");
      // When this four-argument invoke is absent, getMethod throws and control jumps to the catch,
      // which selects the operation-based path.
      useNewInvoke = (cl.getMethod("invoke", new java.lang.Class[] {
        (java.rmi.Remote.class), (java.lang.reflect.Method.class), (java.lang.Object[].class), (java.lang.Long.TYPE)
      }) != null);
    
      // Each lookup uses the exact parameter types of the interface method. If any lookup throws,
      // the catch turns off the reflective path for all methods, including those whose lookup
      // already succeeded.
      $method_getAdmins_0 = com.ralnoro.ibiomatics.pacman.sasmanager.server.SASManagerServerInterface.class.getMethod("getAdmins", new java.lang.Class[] {});
      $method_getPoolList_1 = com.ralnoro.ibiomatics.pacman.sasmanager.server.SASManagerServerInterface.class.getMethod("getPoolList", new java.lang.Class[] {});
      $method_getProcessList_2 = com.ralnoro.ibiomatics.pacman.sasmanager.server.SASManagerServerInterface.class.getMethod("getProcessList", new java.lang.Class[] {});
      // getRemotedInterface is looked up through Remotable rather than through the server
      // interface used for the other methods.
      $method_getRemotedInterface_3 = com.ralnoro.ibiomatics.framework.remote.Remotable.class.getMethod("getRemotedInterface", new java.lang.Class[] {});
      $method_getSelectedPool_4 = com.ralnoro.ibiomatics.pacman.sasmanager.server.SASManagerServerInterface.class.getMethod("getSelectedPool", new java.lang.Class[] {});
      $method_getSystemDefaultPool_5 = com.ralnoro.ibiomatics.pacman.sasmanager.server.SASManagerServerInterface.class.getMethod("getSystemDefaultPool", new java.lang.Class[] {});
      $method_getUserId_6 = com.ralnoro.ibiomatics.pacman.sasmanager.server.SASManagerServerInterface.class.getMethod("getUserId", new java.lang.Class[] {});
      $method_isAdmin_7 = com.ralnoro.ibiomatics.pacman.sasmanager.server.SASManagerServerInterface.class.getMethod("isAdmin", new java.lang.Class[] {});
      $method_isAdmin_8 = com.ralnoro.ibiomatics.pacman.sasmanager.server.SASManagerServerInterface.class.getMethod("isAdmin", new java.lang.Class[] {java.lang.String.class});
      $method_isProcessRunning_9 = com.ralnoro.ibiomatics.pacman.sasmanager.server.SASManagerServerInterface.class.getMethod("isProcessRunning", new java.lang.Class[] {com.ralnoro.ibiomatics.pacman.sasmanager.server.ProcessItem.class});
      $method_killSASSessions_10 = com.ralnoro.ibiomatics.pacman.sasmanager.server.SASManagerServerInterface.class.getMethod("killSASSessions", new java.lang.Class[] {java.util.Vector.class});
      $method_onlyAdminCanViewOthersProcesses_11 = com.ralnoro.ibiomatics.pacman.sasmanager.server.SASManagerServerInterface.class.getMethod("onlyAdminCanViewOthersProcesses", new java.lang.Class[] {});
      // The flag parameter is matched with boolean.class, the primitive type. Boolean.class would
      // not find this method.
      $method_setSelectedPool_12 = com.ralnoro.ibiomatics.pacman.sasmanager.server.SASManagerServerInterface.class.getMethod("setSelectedPool", new java.lang.Class[] {com.ralnoro.ibiomatics.selector.sassession.serializable.PoolItem.class, boolean.class});
    } catch (final java.lang.NoSuchMethodException e) {
      // After this fallback, every call uses the operations table and interfaceHash. Any Method
      // fields already assigned are left set but never read.
      useNewInvoke = false;
    }
    
  }
  
  /**
   * Leaves the inherited ref unset, so calls only work once a reference has been supplied, for
   * example when the stub is deserialized.
   */
  public SASManagerServer_Stub()
  {
    super();
  }
  
  
  /**
   * Wraps the given reference; every forwarding method sends its call through this ref.
   */
  public SASManagerServer_Stub(final java.rmi.server.RemoteRef ref) {
    super(ref);
  }
  
  public java.lang.String getAdmins()
  throws java.lang.Exception
  {
    // The static flag is read through this. Both branches ask the server for the same result and
    // differ only in transport.
    if (this.useNewInvoke) {
      // Null stands for an empty argument list. The long is the per-method value the reflective
      // invoke sends to identify getAdmins on the server.
      final Object $result = ref.invoke(this, $method_getAdmins_0, null, -4968588332142561136L);
      return ((java.lang.String)$result);
    }
    // Index 0 selects the first operations entry, the getAdmins signature.
    final java.rmi.server.RemoteCall $call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 0, interfaceHash);
    // No arguments are written, so the call is sent at once. The return value can only be read
    // after invoke completes.
    ref.invoke($call);
    try
    {
      final java.lang.String $result;
      try {
        final java.io.ObjectInput $in = $call.getInputStream();
        $result = ((java.lang.String) $in.readObject());
      } catch (final java.io.IOException e) {
        // Stream failures and an unknown class in the reply are both reported as
        // UnmarshalException, keeping the original cause.
        throw new java.rmi.UnmarshalException("error unmarshalling return", e);
      } catch (final java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", e);
      }
      return $result;
    } finally {
      // Runs both on success and on an unmarshalling failure, releasing the call after the result
      // has been read.
      ref.done($call);
    }
  }
  
  public java.util.List getPoolList()
  throws java.lang.Exception
  {
    if (this.useNewInvoke) {
      // The result arrives as Object and is cast to a raw List. Its element types are whatever the
      // server serialized.
      final Object $result = ref.invoke(this, $method_getPoolList_1, null, -3558076798159882605L);
      return ((java.util.List)$result);
    }
    // Index 1 pairs with the getPoolList entry in the operations table.
    final java.rmi.server.RemoteCall $call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 1, interfaceHash);
    ref.invoke($call);
    try
    {
      final java.util.List $result;
      try {
        final java.io.ObjectInput $in = $call.getInputStream();
        $result = ((java.util.List) $in.readObject());
      } catch (final java.io.IOException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", e);
      } catch (final java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", e);
      }
      return $result;
    } finally {
      ref.done($call);
    }
  }
  
  public java.util.List getProcessList()
  throws java.lang.Exception
  {
    if (this.useNewInvoke) {
      final Object $result = ref.invoke(this, $method_getProcessList_2, null, -4449332966434145965L);
      return ((java.util.List)$result);
    }
    // Index 2 pairs with the getProcessList entry.
    final java.rmi.server.RemoteCall $call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 2, interfaceHash);
    ref.invoke($call);
    try
    {
      final java.util.List $result;
      try {
        final java.io.ObjectInput $in = $call.getInputStream();
        $result = ((java.util.List) $in.readObject());
      } catch (final java.io.IOException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", e);
      } catch (final java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", e);
      }
      return $result;
    } finally {
      ref.done($call);
    }
  }
  
  public java.lang.String getRemotedInterface()
  throws java.lang.Exception
  {
    if (this.useNewInvoke) {
      final Object $result = ref.invoke(this, $method_getRemotedInterface_3, null, 1899880252148536580L);
      return ((java.lang.String)$result);
    }
    // Index 3 pairs with the getRemotedInterface entry.
    final java.rmi.server.RemoteCall $call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 3, interfaceHash);
    ref.invoke($call);
    try
    {
      final java.lang.String $result;
      try {
        final java.io.ObjectInput $in = $call.getInputStream();
        $result = ((java.lang.String) $in.readObject());
      } catch (final java.io.IOException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", e);
      } catch (final java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", e);
      }
      return $result;
    } finally {
      ref.done($call);
    }
  }
  
  public com.ralnoro.ibiomatics.selector.sassession.serializable.PoolItem getSelectedPool()
  throws java.lang.Exception
  {
    if (this.useNewInvoke) {
      final Object $result = ref.invoke(this, $method_getSelectedPool_4, null, -9067308566376640784L);
      return ((com.ralnoro.ibiomatics.selector.sassession.serializable.PoolItem)$result);
    }
    // Index 4 pairs with the getSelectedPool entry.
    final java.rmi.server.RemoteCall $call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 4, interfaceHash);
    ref.invoke($call);
    try
    {
      final com.ralnoro.ibiomatics.selector.sassession.serializable.PoolItem $result;
      try {
        final java.io.ObjectInput $in = $call.getInputStream();
        // The PoolItem class must be loadable on the client. Otherwise readObject throws
        // ClassNotFoundException, which is rethrown below as UnmarshalException.
        $result = ((com.ralnoro.ibiomatics.selector.sassession.serializable.PoolItem) $in.readObject());
      } catch (final java.io.IOException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", e);
      } catch (final java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", e);
      }
      return $result;
    } finally {
      ref.done($call);
    }
  }
  
  public java.lang.String getSystemDefaultPool()
  throws java.lang.Exception
  {
    if (this.useNewInvoke) {
      final Object $result = ref.invoke(this, $method_getSystemDefaultPool_5, null, 7707247094202970702L);
      return ((java.lang.String)$result);
    }
    // Index 5 pairs with the getSystemDefaultPool entry.
    final java.rmi.server.RemoteCall $call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 5, interfaceHash);
    ref.invoke($call);
    try
    {
      final java.lang.String $result;
      try {
        final java.io.ObjectInput $in = $call.getInputStream();
        $result = ((java.lang.String) $in.readObject());
      } catch (final java.io.IOException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", e);
      } catch (final java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", e);
      }
      return $result;
    } finally {
      ref.done($call);
    }
  }
  
  public java.lang.String getUserId()
  throws java.lang.Exception
  {
    if (this.useNewInvoke) {
      final Object $result = ref.invoke(this, $method_getUserId_6, null, 7380468583311437461L);
      return ((java.lang.String)$result);
    }
    // Index 6 pairs with the getUserId entry.
    final java.rmi.server.RemoteCall $call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 6, interfaceHash);
    ref.invoke($call);
    try
    {
      final java.lang.String $result;
      try {
        final java.io.ObjectInput $in = $call.getInputStream();
        $result = ((java.lang.String) $in.readObject());
      } catch (final java.io.IOException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", e);
      } catch (final java.lang.ClassNotFoundException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", e);
      }
      return $result;
    } finally {
      ref.done($call);
    }
  }
  
  public boolean isAdmin()
  throws java.lang.Exception
  {
    if (this.useNewInvoke) {
      final Object $result = ref.invoke(this, $method_isAdmin_7, null, -8130958699237127582L);
      // The reflective path returns the primitive result boxed as a Boolean, so it is unboxed
      // before returning.
      return ((java.lang.Boolean)$result).booleanValue();
    }
    final java.rmi.server.RemoteCall $call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 7, interfaceHash);
    ref.invoke($call);
    try
    {
      final boolean $result;
      try {
        final java.io.ObjectInput $in = $call.getInputStream();
        // A primitive boolean is read with readBoolean rather than readObject. No class has to be
        // resolved, so only IOException is caught.
        $result = $in.readBoolean();
      } catch (final java.io.IOException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", e);
      }
      return $result;
    } finally {
      ref.done($call);
    }
  }
  
  public boolean isAdmin(java.lang.String $param_String_1)
  throws java.lang.Exception
  {
    if (this.useNewInvoke) {
      // The single String argument is wrapped in an Object array for the reflective call.
      final Object $result = ref.invoke(this, $method_isAdmin_8, new java.lang.Object[] {$param_String_1}, -7256621504234502969L);
      return ((java.lang.Boolean)$result).booleanValue();
    }
    // Index 8 is the String overload; index 7 would call the no-argument isAdmin instead.
    final java.rmi.server.RemoteCall $call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 8, interfaceHash);
    try
    {
      // Arguments must be written to the call's output stream before ref.invoke sends the call.
      final java.io.ObjectOutput $out = $call.getOutputStream();
      $out.writeObject($param_String_1);
    } catch (final java.io.IOException e) {
      // Write failures surface as MarshalException before ref.invoke has run.
      throw new java.rmi.MarshalException("error marshalling arguments", e);
    }
    ref.invoke($call);
    final boolean $result;
    try
    {
      final java.io.ObjectInput $in = $call.getInputStream();
      $result = $in.readBoolean();
    } catch (final java.io.IOException e) {
      throw new java.rmi.UnmarshalException("error unmarshalling return", e);
    } finally {
      // Reached only once invoke has returned. It runs whether or not reading the boolean fails.
      ref.done($call);
    }
    return $result;
  }
  
  public boolean isProcessRunning(com.ralnoro.ibiomatics.pacman.sasmanager.server.ProcessItem $param_ProcessItem_1)
  throws java.lang.Exception
  {
    if (this.useNewInvoke) {
      final Object $result = ref.invoke(this, $method_isProcessRunning_9, new java.lang.Object[] {$param_ProcessItem_1}, -1124715027601039554L);
      return ((java.lang.Boolean)$result).booleanValue();
    }
    final java.rmi.server.RemoteCall $call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 9, interfaceHash);
    try
    {
      final java.io.ObjectOutput $out = $call.getOutputStream();
      // The ProcessItem goes through writeObject, so it must be serializable. A
      // NotSerializableException is an IOException and becomes the MarshalException below.
      $out.writeObject($param_ProcessItem_1);
    } catch (final java.io.IOException e) {
      throw new java.rmi.MarshalException("error marshalling arguments", e);
    }
    ref.invoke($call);
    final boolean $result;
    try
    {
      final java.io.ObjectInput $in = $call.getInputStream();
      $result = $in.readBoolean();
    } catch (final java.io.IOException e) {
      throw new java.rmi.UnmarshalException("error unmarshalling return", e);
    } finally {
      ref.done($call);
    }
    return $result;
  }
  
  public void killSASSessions(java.util.Vector $param_Vector_1)
  throws java.lang.Exception
  {
    if (this.useNewInvoke) {
      // The method returns nothing, so whatever invoke returns is discarded.
      ref.invoke(this, $method_killSASSessions_10, new java.lang.Object[] {$param_Vector_1}, -2567436669568000074L);
      return;

    }
    final java.rmi.server.RemoteCall $call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 10, interfaceHash);
    try
    {
      final java.io.ObjectOutput $out = $call.getOutputStream();
      // The whole Vector is serialized, so every element must be serializable too. A single
      // non-serializable element fails the call here as MarshalException.
      $out.writeObject($param_Vector_1);
    } catch (final java.io.IOException e) {
      throw new java.rmi.MarshalException("error marshalling arguments", e);
    }
    ref.invoke($call);
    // With no return value, done follows invoke directly and the input stream is never read.
    ref.done($call);
  }
  
  public boolean onlyAdminCanViewOthersProcesses()
  throws java.lang.Exception
  {
    if (this.useNewInvoke) {
      final Object $result = ref.invoke(this, $method_onlyAdminCanViewOthersProcesses_11, null, 7012611027469734050L);
      return ((java.lang.Boolean)$result).booleanValue();
    }
    // Index 11 pairs with the onlyAdminCanViewOthersProcesses entry.
    final java.rmi.server.RemoteCall $call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 11, interfaceHash);
    ref.invoke($call);
    try
    {
      final boolean $result;
      try {
        final java.io.ObjectInput $in = $call.getInputStream();
        $result = $in.readBoolean();
      } catch (final java.io.IOException e) {
        throw new java.rmi.UnmarshalException("error unmarshalling return", e);
      }
      return $result;
    } finally {
      ref.done($call);
    }
  }
  
  public void setSelectedPool(com.ralnoro.ibiomatics.selector.sassession.serializable.PoolItem $param_PoolItem_1, boolean $param_boolean_2)
  throws java.lang.Exception
  {
    if (this.useNewInvoke) {
      // The primitive flag is boxed into a Boolean because the reflective argument array can hold
      // only objects.
      ref.invoke(this, $method_setSelectedPool_12, new java.lang.Object[] {$param_PoolItem_1, new java.lang.Boolean($param_boolean_2)}, 2420912986053950587L);
      return;

    }
    // Index 12 pairs with the setSelectedPool entry.
    final java.rmi.server.RemoteCall $call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 12, interfaceHash);
    try
    {
      final java.io.ObjectOutput $out = $call.getOutputStream();
      // Arguments are written in parameter order, PoolItem first and then the raw boolean. The
      // receiving side reads them back in that same sequence.
      $out.writeObject($param_PoolItem_1);
      $out.writeBoolean($param_boolean_2);
    } catch (final java.io.IOException e) {
      throw new java.rmi.MarshalException("error marshalling arguments", e);
    }
    ref.invoke($call);
    ref.done($call);
  }
  
  static java.lang.Class<?> remoteRefClass;
  static java.lang.Class<?> remoteClass;
  static java.lang.Class<?> methodClass;
  static java.lang.Class<?> objectArrayClass;
  static java.lang.Class<?> interfaceClass;
  static java.lang.Class<?> remotableClass;
  static java.lang.Class<?> stringClass;
  static java.lang.Class<?> processItemClass;
  static java.lang.Class<?> vectorClass;
  static java.lang.Class<?> poolItemClass;
  
  /**
   * Loads a class by name and rethrows ClassNotFoundException as NoClassDefFoundError. Because
   * that is an unchecked error, the static initializer can call this without a matching catch.
   */
  static java.lang.Class<?> classForName(java.lang.String s) {
    try {
      return java.lang.Class.forName(s);
    } catch (final ClassNotFoundException e) {
      throw new java.lang.NoClassDefFoundError(e.getMessage());
    }
  }

}
