/*
 * Forwards each RegistryInterface call across Java RMI to a remote registry object and hands back
 * the reply. Every public method has two paths, chosen by the static flag useNewInvoke. When
 * RemoteRef offers invoke(Remote, Method, Object[], long), the call goes out in one step with a
 * reflected Method and a per-method hash. Otherwise the method opens a RemoteCall by index into
 * the operations table, writes the arguments in order, invokes, reads any return value and
 * releases the call with done. The static initializer sets the flag and fills the Method fields
 * before any instance can be used, and all instances share that state, differing only in the
 * inherited ref.
 */
package com.ralnoro.ibiomatics.registry;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * Final, and implements Remote so it can stand in wherever RegistryInterface is expected. Every
 * call goes through the inherited ref field, which is set by the constructor or restored by
 * deserialization.
 */
public final class RegistryServiceResource_Stub extends RemoteStub
    implements RegistryInterface, Remote
{
    /**
     * Version stamp for serialized stubs. A stub written with one value will not read back into a
     * class declaring another.
     */
    private static final long serialVersionUID = 2L;

    /**
     * Written only by the static initializer. True sends every method down the reflective invoke
     * path and false down the stream path; the one value is shared by all instances.
     */
    private static boolean useNewInvoke;
    /**
     * Signatures of the remote methods, in the order the stream path refers to them. The int
     * passed to newCall is an index into this array: addBranch is 0 and setValues is 22. The two
     * getValues overloads sit at 10 (one string, 2-D result) and 11 (string plus key array).
     * Reordering or inserting an entry without renumbering the calls makes the server run a
     * different method.
     */
    private static final java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("void addBranch(java.lang.String)"),
	new java.rmi.server.Operation("void addBranches(java.lang.String[])"),
	new java.rmi.server.Operation("void addKey(java.lang.String, java.lang.String, java.lang.String)"),
	new java.rmi.server.Operation("void addKeys(java.lang.String, java.lang.String[][])"),
	new java.rmi.server.Operation("boolean branchExists(java.lang.String)"),
	new java.rmi.server.Operation("java.lang.String exportRegistry(java.lang.String)"),
	new java.rmi.server.Operation("java.lang.String findPath(java.lang.String, java.lang.String, boolean, boolean, boolean, boolean)[][]"),
	new java.rmi.server.Operation("java.lang.String getBranches(java.lang.String)[]"),
	new java.rmi.server.Operation("java.lang.String getRootBranch()"),
	new java.rmi.server.Operation("java.lang.String getValue(java.lang.String, java.lang.String)"),
	new java.rmi.server.Operation("java.lang.String getValues(java.lang.String)[][]"),
	new java.rmi.server.Operation("java.lang.String getValues(java.lang.String, java.lang.String[])[]"),
	new java.rmi.server.Operation("void importRegistry(java.lang.String)"),
	new java.rmi.server.Operation("void initialize(java.lang.String[])"),
	new java.rmi.server.Operation("boolean keyExists(java.lang.String, java.lang.String)"),
	new java.rmi.server.Operation("void removeBranch(java.lang.String)"),
	new java.rmi.server.Operation("void removeBranches(java.lang.String[])"),
	new java.rmi.server.Operation("void removeKey(java.lang.String, java.lang.String)"),
	new java.rmi.server.Operation("void removeKeys(java.lang.String, java.lang.String[])"),
	new java.rmi.server.Operation("void renameBranch(java.lang.String, java.lang.String)"),
	new java.rmi.server.Operation("void renameKey(java.lang.String, java.lang.String, java.lang.String)"),
	new java.rmi.server.Operation("void setValue(java.lang.String, java.lang.String, java.lang.String)"),
	new java.rmi.server.Operation("void setValues(java.lang.String, java.lang.String[][])")
    };

    /**
     * Hash for the whole interface. The same literal is written out as the last argument of every
     * newCall below, so the two must be changed together to stay equal.
     */
    private static final long interfaceHash = -8715416899266188860L;

    /**
     * Reflected RegistryInterface methods, one per remote operation, numbered like the operations
     * table. Only the static initializer assigns them, and only the reflective path reads them, so
     * they may stay null when useNewInvoke is false.
     */
    private static java.lang.reflect.Method $method_addBranch_0;
    private static java.lang.reflect.Method $method_addBranches_1;
    private static java.lang.reflect.Method $method_addKey_2;
    private static java.lang.reflect.Method $method_addKeys_3;
    private static java.lang.reflect.Method $method_branchExists_4;
    private static java.lang.reflect.Method $method_exportRegistry_5;
    private static java.lang.reflect.Method $method_findPath_6;
    private static java.lang.reflect.Method $method_getBranches_7;
    private static java.lang.reflect.Method $method_getRootBranch_8;
    private static java.lang.reflect.Method $method_getValue_9;
    private static java.lang.reflect.Method $method_getValues_10;
    private static java.lang.reflect.Method $method_getValues_11;
    private static java.lang.reflect.Method $method_importRegistry_12;
    private static java.lang.reflect.Method $method_initialize_13;
    private static java.lang.reflect.Method $method_keyExists_14;
    private static java.lang.reflect.Method $method_removeBranch_15;
    private static java.lang.reflect.Method $method_removeBranches_16;
    private static java.lang.reflect.Method $method_removeKey_17;
    private static java.lang.reflect.Method $method_removeKeys_18;
    private static java.lang.reflect.Method $method_renameBranch_19;
    private static java.lang.reflect.Method $method_renameKey_20;
    private static java.lang.reflect.Method $method_setValue_21;
    private static java.lang.reflect.Method $method_setValues_22;

    // Uses the method-based invoke when RemoteRef offers it, otherwise falls back to operation-based calls
    static {
	try {
	    // Loads the four parameter types of the newer RemoteRef.invoke so the probe below can ask
	    // for that exact overload.
	    Class remoteRefClass = loadClass("java.rmi.server.RemoteRef");
	    Class remoteClass = loadClass("java.rmi.Remote");
	    Class methodClass = loadClass("java.lang.reflect.Method");
	    Class objectArrayClass = loadClass("[Ljava.lang.Object;");
	    // This is the probe itself. getMethod throws NoSuchMethodException when RemoteRef lacks
	    // this overload, which jumps to the catch before useNewInvoke is ever set to true.
	    remoteRefClass.getMethod("invoke", new Class[] { remoteClass, methodClass, objectArrayClass, long.class });
	    // Set before the interface lookups. If any getMethod call after this point fails, the
	    // catch resets the flag to false and every call falls back to the stream path.
	    useNewInvoke = true;
	    Class registryInterfaceClass = loadClass("com.ralnoro.ibiomatics.registry.RegistryInterface");
	    Class stringClass = loadClass("java.lang.String");
	    // Each lookup pairs a name with exact parameter classes. Array types must be loaded by
	    // their binary names, such as "[Ljava.lang.String;" on the next line for String[].
	    $method_addBranch_0 = registryInterfaceClass.getMethod("addBranch", new Class[] {stringClass});
	    Class stringArrayClass = loadClass("[Ljava.lang.String;");
	    $method_addBranches_1 = registryInterfaceClass.getMethod("addBranches", new Class[] {stringArrayClass});
	    $method_addKey_2 = registryInterfaceClass.getMethod("addKey", new Class[] {stringClass, stringClass, stringClass});
	    // The binary name with two brackets yields the class of String[][], used by addKeys and
	    // setValues.
	    Class stringArray2DClass = loadClass("[[Ljava.lang.String;");
	    $method_addKeys_3 = registryInterfaceClass.getMethod("addKeys", new Class[] {stringClass, stringArray2DClass});
	    $method_branchExists_4 = registryInterfaceClass.getMethod("branchExists", new Class[] {stringClass});
	    $method_exportRegistry_5 = registryInterfaceClass.getMethod("exportRegistry", new Class[] {stringClass});
	    // The four flags are matched with boolean.class rather than Boolean, because getMethod
	    // compares parameter types exactly.
	    $method_findPath_6 = registryInterfaceClass.getMethod("findPath", new Class[] {stringClass, stringClass, boolean.class, boolean.class, boolean.class, boolean.class});
	    $method_getBranches_7 = registryInterfaceClass.getMethod("getBranches", new Class[] {stringClass});
	    // An empty class array selects the no-argument getRootBranch.
	    $method_getRootBranch_8 = registryInterfaceClass.getMethod("getRootBranch", new Class[] {});
	    $method_getValue_9 = registryInterfaceClass.getMethod("getValue", new Class[] {stringClass, stringClass});
	    // The two getValues overloads are told apart here only by their parameter lists, matching
	    // entries 10 and 11 of the operations table.
	    $method_getValues_10 = registryInterfaceClass.getMethod("getValues", new Class[] {stringClass});
	    $method_getValues_11 = registryInterfaceClass.getMethod("getValues", new Class[] {stringClass, stringArrayClass});
	    $method_importRegistry_12 = registryInterfaceClass.getMethod("importRegistry", new Class[] {stringClass});
	    $method_initialize_13 = registryInterfaceClass.getMethod("initialize", new Class[] {stringArrayClass});
	    $method_keyExists_14 = registryInterfaceClass.getMethod("keyExists", new Class[] {stringClass, stringClass});
	    $method_removeBranch_15 = registryInterfaceClass.getMethod("removeBranch", new Class[] {stringClass});
	    $method_removeBranches_16 = registryInterfaceClass.getMethod("removeBranches", new Class[] {stringArrayClass});
	    $method_removeKey_17 = registryInterfaceClass.getMethod("removeKey", new Class[] {stringClass, stringClass});
	    $method_removeKeys_18 = registryInterfaceClass.getMethod("removeKeys", new Class[] {stringClass, stringArrayClass});
	    $method_renameBranch_19 = registryInterfaceClass.getMethod("renameBranch", new Class[] {stringClass, stringClass});
	    $method_renameKey_20 = registryInterfaceClass.getMethod("renameKey", new Class[] {stringClass, stringClass, stringClass});
	    $method_setValue_21 = registryInterfaceClass.getMethod("setValue", new Class[] {stringClass, stringClass, stringClass});
	    $method_setValues_22 = registryInterfaceClass.getMethod("setValues", new Class[] {stringClass, stringArray2DClass});
	} catch (NoSuchMethodException e) {
	    // Reached when the probe or any interface lookup fails. Method fields assigned before the
	    // failure keep their values but are no longer read.
	    useNewInvoke = false;
	}
    }

    
	/**
	 * Leaves ref unset, so calls work only once ref has been restored, as RemoteObject's
	 * deserialization does.
	 */
	public RegistryServiceResource_Stub() {
	}
    
	/**
	 * The RemoteRef given here becomes the inherited ref that every method calls through.
	 */
	public RegistryServiceResource_Stub (RemoteRef ref) {
	super(ref);
    
	}
 
    /**
     * Pattern shared by the void methods. On the reflective path the argument goes in an Object
     * array and the long is the hash that represents this method to the remote reference. On the
     * stream path the argument is serialized after newCall and nothing is read back.
     */
    public void addBranch (String $param_String_1) throws Exception {
	if (useNewInvoke) {
	    ref.invoke(this, $method_addBranch_0, new Object[] {$param_String_1}, 4712806723453057272L);
	} else {
	     // Opens a call for entry 0 of operations, "void addBranch(java.lang.String)"; the index
	     // and the table must stay in step.
	     RemoteCall call = ref.newCall((RemoteStub) this, operations, 0, -8715416899266188860L);
	    try {
		ObjectOutput objectOutprivate_ = call.getOutputStream();
		// Arguments are written in declaration order, and the receiving side reads them back in
		// that same order.
		objectOutprivate_.writeObject($param_String_1);
	    } catch (IOException ex) {
		// A serialization failure surfaces as MarshalException, with the IOException kept as its
		// cause.
		throw new MarshalException("error marshalling arguments", ex);
	    }

	    // Executes the remote call; done then lets the reference release the resources held by
	    // this call.
	    ref.invoke(call);
	    ref.done(call);
	}
    }

    /**
     * Sends the whole String array as one serialized object at operation index 1, not element by
     * element.
     */
    public void addBranches (String[] $param_arrayOfString_1) throws Exception {
	if (useNewInvoke) {
	    ref.invoke(this, $method_addBranches_1, new Object[] {$param_arrayOfString_1}, -8503941508318911275L);
	} else {
	     RemoteCall call = ref.newCall((RemoteStub) this, operations, 1, -8715416899266188860L);
	    try {
		ObjectOutput objectOutprivate_ = call.getOutputStream();
		objectOutprivate_.writeObject($param_arrayOfString_1);
	    } catch (IOException ex) {
		throw new MarshalException("error marshalling arguments", ex);
	    }

	    ref.invoke(call);
	    ref.done(call);
	}
    }

    /**
     * Three strings go out in parameter order, at index 2 of the operations table.
     */
    public void addKey (String $param_String_1,
	    String $param_String_2,
	    String $param_String_3) throws Exception {
	if (useNewInvoke) {
	    ref.invoke(this, $method_addKey_2, new Object[] {$param_String_1, $param_String_2, $param_String_3}, -2168460528122510419L);
	} else {
	     RemoteCall call = ref.newCall((RemoteStub) this, operations, 2, -8715416899266188860L);
	    try {
		ObjectOutput objectOutprivate_ = call.getOutputStream();
		objectOutprivate_.writeObject($param_String_1);
		objectOutprivate_.writeObject($param_String_2);
		objectOutprivate_.writeObject($param_String_3);
	    } catch (IOException ex) {
		throw new MarshalException("error marshalling arguments", ex);
	    }

	    ref.invoke(call);
	    ref.done(call);
	}
    }

    /**
     * After the leading string, the 2-D array is written as a single object; operation index 3.
     */
    public void addKeys (String $param_String_1,
	    String[][] $param_arrayOfArrayOfString_2) throws Exception {
	if (useNewInvoke) {
	    ref.invoke(this, $method_addKeys_3, new Object[] {$param_String_1, $param_arrayOfArrayOfString_2}, 3586049229221590948L);
	} else {
	     RemoteCall call = ref.newCall((RemoteStub) this, operations, 3, -8715416899266188860L);
	    try {
		ObjectOutput objectOutprivate_ = call.getOutputStream();
		objectOutprivate_.writeObject($param_String_1);
		objectOutprivate_.writeObject($param_arrayOfArrayOfString_2);
	    } catch (IOException ex) {
		throw new MarshalException("error marshalling arguments", ex);
	    }

	    ref.invoke(call);
	    ref.done(call);
	}
    }

    /**
     * Pattern for boolean results, also used by keyExists. The reflective path gets the result
     * back as a Boolean object and unwraps it, while the stream path reads a raw boolean.
     */
    public boolean branchExists (String $param_String_1) throws Exception {
	if (useNewInvoke) {
	    Object result = ref.invoke(this, $method_branchExists_4, new Object[] {$param_String_1}, -7000934666731640589L);
	    return ((Boolean) result).booleanValue();
	} else {
	     RemoteCall call = ref.newCall((RemoteStub) this, operations, 4, -8715416899266188860L);
	    try {
		ObjectOutput objectOutprivate_ = call.getOutputStream();
		objectOutprivate_.writeObject($param_String_1);
	    } catch (IOException ex) {
		throw new MarshalException("error marshalling arguments", ex);
	    }

	    ref.invoke(call);
	    try {    
		// readBoolean reads a primitive written by the other side. The finally block releases the
		// call whether the read succeeds or throws.
		return call.getInputStream().readBoolean();
	    } catch (IOException ex) {
		// readBoolean can fail only with IOException, so unlike the object-returning methods there
		// is no ClassNotFoundException branch here.
		throw new UnmarshalException("error unmarshalling return", ex);
	    } finally {
		ref.done(call);
	    }
	}
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError. The static initializer does not
     * catch that Error, so a missing class makes this class fail to initialize rather than fall
     * back to the stream path.
     */
    static Class loadClass (String name) {
	try {
	    return Class.forName(name);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

    /**
     * Pattern for object results, used by the remaining getters. The reflective path casts the
     * returned Object, and the stream path reads one object and casts it.
     */
    public String exportRegistry (String $param_String_1) throws Exception {
	if (useNewInvoke) {
	    Object result = ref.invoke(this, $method_exportRegistry_5, new Object[] {$param_String_1}, 4085790717544409237L);
	    return (String) result;
	} else {
	     RemoteCall call = ref.newCall((RemoteStub) this, operations, 5, -8715416899266188860L);
	    try {
		ObjectOutput objectOutprivate_ = call.getOutputStream();
		objectOutprivate_.writeObject($param_String_1);
	    } catch (IOException ex) {
		throw new MarshalException("error marshalling arguments", ex);
	    }

	    ref.invoke(call);
	    try {    
		ObjectInput objectInprivate_ = call.getInputStream();
		// A reply of another type fails here with ClassCastException, which is not converted into
		// an RMI exception.
		return (String) objectInprivate_.readObject();
	    } catch (IOException ex) {
		throw new UnmarshalException("error unmarshalling return", ex);
	    } catch (ClassNotFoundException ex) {
		// A reply naming a class this side cannot load also becomes UnmarshalException, the same
		// as an I/O failure while reading.
		throw new UnmarshalException("error unmarshalling return", ex);
	    } finally {
		// Runs whether the read succeeds or fails, so the call is released once invoke has
		// returned.
		ref.done(call);
	    }
	}
    }

    /**
     * Two strings followed by four boolean flags, passed by position; the stub does not look at
     * their values.
     */
    public String[][] findPath (String $param_String_1,
	    String $param_String_2,
	    boolean $param_boolean_3,
	    boolean $param_boolean_4,
	    boolean $param_boolean_5,
	    boolean $param_boolean_6) throws Exception {
	if (useNewInvoke) {
	    // Each primitive flag is boxed into a Boolean because the argument array holds objects.
	    // Their order must follow the Method's parameter list: for example, the third parameter
	    // becomes the third element.
	    Object result = ref.invoke(this, $method_findPath_6, new Object[] {$param_String_1, $param_String_2, new Boolean($param_boolean_3), new Boolean($param_boolean_4), new Boolean($param_boolean_5), new Boolean($param_boolean_6)}, -1921385291665423747L);
	    return (String[][]) result;
	} else {
	     RemoteCall call = ref.newCall((RemoteStub) this, operations, 6, -8715416899266188860L);
	    try {
		ObjectOutput objectOutprivate_ = call.getOutputStream();
		objectOutprivate_.writeObject($param_String_1);
		objectOutprivate_.writeObject($param_String_2);
		// On the stream path the flags are written as raw booleans after the two objects, in the
		// same order as the parameters.
		objectOutprivate_.writeBoolean($param_boolean_3);
		objectOutprivate_.writeBoolean($param_boolean_4);
		objectOutprivate_.writeBoolean($param_boolean_5);
		objectOutprivate_.writeBoolean($param_boolean_6);
	    } catch (IOException ex) {
		throw new MarshalException("error marshalling arguments", ex);
	    }

	    ref.invoke(call);
	    try {    
		ObjectInput objectInprivate_ = call.getInputStream();
		// The reply is cast to String[][]. An array of any other shape fails with
		// ClassCastException.
		return (String[][]) objectInprivate_.readObject();
	    } catch (IOException ex) {
		throw new UnmarshalException("error unmarshalling return", ex);
	    } catch (ClassNotFoundException ex) {
		throw new UnmarshalException("error unmarshalling return", ex);
	    } finally {
		ref.done(call);
	    }
	}
    }

    /**
     * One string in and a String array back; operation index 7.
     */
    public String[] getBranches (String $param_String_1) throws Exception {
	if (useNewInvoke) {
	    Object result = ref.invoke(this, $method_getBranches_7, new Object[] {$param_String_1}, -1466526605911590767L);
	    return (String[]) result;
	} else {
	     RemoteCall call = ref.newCall((RemoteStub) this, operations, 7, -8715416899266188860L);
	    try {
		ObjectOutput objectOutprivate_ = call.getOutputStream();
		objectOutprivate_.writeObject($param_String_1);
	    } catch (IOException ex) {
		throw new MarshalException("error marshalling arguments", ex);
	    }

	    ref.invoke(call);
	    try {    
		ObjectInput objectInprivate_ = call.getInputStream();
		return (String[]) objectInprivate_.readObject();
	    } catch (IOException ex) {
		throw new UnmarshalException("error unmarshalling return", ex);
	    } catch (ClassNotFoundException ex) {
		throw new UnmarshalException("error unmarshalling return", ex);
	    } finally {
		ref.done(call);
	    }
	}
    }

    public String getRootBranch () throws Exception {
	if (useNewInvoke) {
	    // With no arguments, the reflective path passes null rather than an empty array.
	    Object result = ref.invoke(this, $method_getRootBranch_8, null, 1439381343361594410L);
	    return (String) result;
	} else {
	     // The stream path skips the output step entirely and invokes right after newCall;
	     // operation index 8.
	     RemoteCall call = ref.newCall((RemoteStub) this, operations, 8, -8715416899266188860L);
	    ref.invoke(call);
	    try {    
		ObjectInput objectInprivate_ = call.getInputStream();
		return (String) objectInprivate_.readObject();
	    } catch (IOException ex) {
		throw new UnmarshalException("error unmarshalling return", ex);
	    } catch (ClassNotFoundException ex) {
		throw new UnmarshalException("error unmarshalling return", ex);
	    } finally {
		ref.done(call);
	    }
	}
    }

    /**
     * Two strings go out in order and one string comes back; operation index 9.
     */
    public String getValue (String $param_String_1,
	    String $param_String_2) throws Exception {
	if (useNewInvoke) {
	    Object result = ref.invoke(this, $method_getValue_9, new Object[] {$param_String_1, $param_String_2}, 1628549881738301994L);
	    return (String) result;
	} else {
	     RemoteCall call = ref.newCall((RemoteStub) this, operations, 9, -8715416899266188860L);
	    try {
		ObjectOutput objectOutprivate_ = call.getOutputStream();
		objectOutprivate_.writeObject($param_String_1);
		objectOutprivate_.writeObject($param_String_2);
	    } catch (IOException ex) {
		throw new MarshalException("error marshalling arguments", ex);
	    }

	    ref.invoke(call);
	    try {    
		ObjectInput objectInprivate_ = call.getInputStream();
		return (String) objectInprivate_.readObject();
	    } catch (IOException ex) {
		throw new UnmarshalException("error unmarshalling return", ex);
	    } catch (ClassNotFoundException ex) {
		throw new UnmarshalException("error unmarshalling return", ex);
	    } finally {
		ref.done(call);
	    }
	}
    }

    /**
     * This overload takes one string, is entry 10, and returns a 2-D array. The overload taking a
     * key array is entry 11.
     */
    public String[][] getValues (String $param_String_1) throws Exception {
	if (useNewInvoke) {
	    Object result = ref.invoke(this, $method_getValues_10, new Object[] {$param_String_1}, 3968473346634319209L);
	    return (String[][]) result;
	} else {
	     RemoteCall call = ref.newCall((RemoteStub) this, operations, 10, -8715416899266188860L);
	    try {
		ObjectOutput objectOutprivate_ = call.getOutputStream();
		objectOutprivate_.writeObject($param_String_1);
	    } catch (IOException ex) {
		throw new MarshalException("error marshalling arguments", ex);
	    }

	    ref.invoke(call);
	    try {    
		ObjectInput objectInprivate_ = call.getInputStream();
		return (String[][]) objectInprivate_.readObject();
	    } catch (IOException ex) {
		throw new UnmarshalException("error unmarshalling return", ex);
	    } catch (ClassNotFoundException ex) {
		throw new UnmarshalException("error unmarshalling return", ex);
	    } finally {
		ref.done(call);
	    }
	}
    }

    /**
     * The overload taking a key array. Its own hash and index 11 keep it apart from the one-string
     * getValues.
     */
    public String[] getValues (String $param_String_1,
	    String[] $param_arrayOfString_2) throws Exception {
	if (useNewInvoke) {
	    Object result = ref.invoke(this, $method_getValues_11, new Object[] {$param_String_1, $param_arrayOfString_2}, 7620984854164865786L);
	    return (String[]) result;
	} else {
	     RemoteCall call = ref.newCall((RemoteStub) this, operations, 11, -8715416899266188860L);
	    try {
		ObjectOutput objectOutprivate_ = call.getOutputStream();
		objectOutprivate_.writeObject($param_String_1);
		objectOutprivate_.writeObject($param_arrayOfString_2);
	    } catch (IOException ex) {
		throw new MarshalException("error marshalling arguments", ex);
	    }

	    ref.invoke(call);
	    try {    
		ObjectInput objectInprivate_ = call.getInputStream();
		return (String[]) objectInprivate_.readObject();
	    } catch (IOException ex) {
		throw new UnmarshalException("error unmarshalling return", ex);
	    } catch (ClassNotFoundException ex) {
		throw new UnmarshalException("error unmarshalling return", ex);
	    } finally {
		ref.done(call);
	    }
	}
    }

    /**
     * One string goes out and nothing comes back; operation index 12.
     */
    public void importRegistry (String $param_String_1) throws Exception {
	if (useNewInvoke) {
	    ref.invoke(this, $method_importRegistry_12, new Object[] {$param_String_1}, -8850900930805669960L);
	} else {
	     RemoteCall call = ref.newCall((RemoteStub) this, operations, 12, -8715416899266188860L);
	    try {
		ObjectOutput objectOutprivate_ = call.getOutputStream();
		objectOutprivate_.writeObject($param_String_1);
	    } catch (IOException ex) {
		throw new MarshalException("error marshalling arguments", ex);
	    }

	    ref.invoke(call);
	    ref.done(call);
	}
    }

    /**
     * The String array is sent as a single object; operation index 13.
     */
    public void initialize (String[] $param_arrayOfString_1) throws Exception {
	if (useNewInvoke) {
	    ref.invoke(this, $method_initialize_13, new Object[] {$param_arrayOfString_1}, 5301391952422152053L);
	} else {
	     RemoteCall call = ref.newCall((RemoteStub) this, operations, 13, -8715416899266188860L);
	    try {
		ObjectOutput objectOutprivate_ = call.getOutputStream();
		objectOutprivate_.writeObject($param_arrayOfString_1);
	    } catch (IOException ex) {
		throw new MarshalException("error marshalling arguments", ex);
	    }

	    ref.invoke(call);
	    ref.done(call);
	}
    }

    /**
     * Same boolean reply handling as branchExists, with two strings sent; operation index 14.
     */
    public boolean keyExists (String $param_String_1,
	    String $param_String_2) throws Exception {
	if (useNewInvoke) {
	    Object result = ref.invoke(this, $method_keyExists_14, new Object[] {$param_String_1, $param_String_2}, 444089373883000401L);
	    return ((Boolean) result).booleanValue();
	} else {
	     RemoteCall call = ref.newCall((RemoteStub) this, operations, 14, -8715416899266188860L);
	    try {
		ObjectOutput objectOutprivate_ = call.getOutputStream();
		objectOutprivate_.writeObject($param_String_1);
		objectOutprivate_.writeObject($param_String_2);
	    } catch (IOException ex) {
		throw new MarshalException("error marshalling arguments", ex);
	    }

	    ref.invoke(call);
	    try {    
		// Released in finally, like branchExists, so a failed read still ends the call.
		return call.getInputStream().readBoolean();
	    } catch (IOException ex) {
		throw new UnmarshalException("error unmarshalling return", ex);
	    } finally {
		ref.done(call);
	    }
	}
    }

    /**
     * One string goes out, with no reply value; operation index 15.
     */
    public void removeBranch (String $param_String_1) throws Exception {
	if (useNewInvoke) {
	    ref.invoke(this, $method_removeBranch_15, new Object[] {$param_String_1}, 2552235794288938152L);
	} else {
	     RemoteCall call = ref.newCall((RemoteStub) this, operations, 15, -8715416899266188860L);
	    try {
		ObjectOutput objectOutprivate_ = call.getOutputStream();
		objectOutprivate_.writeObject($param_String_1);
	    } catch (IOException ex) {
		throw new MarshalException("error marshalling arguments", ex);
	    }

	    ref.invoke(call);
	    ref.done(call);
	}
    }

    /**
     * The array is sent as one object; operation index 16.
     */
    public void removeBranches (String[] $param_arrayOfString_1) throws Exception {
	if (useNewInvoke) {
	    ref.invoke(this, $method_removeBranches_16, new Object[] {$param_arrayOfString_1}, 363165904060193777L);
	} else {
	     RemoteCall call = ref.newCall((RemoteStub) this, operations, 16, -8715416899266188860L);
	    try {
		ObjectOutput objectOutprivate_ = call.getOutputStream();
		objectOutprivate_.writeObject($param_arrayOfString_1);
	    } catch (IOException ex) {
		throw new MarshalException("error marshalling arguments", ex);
	    }

	    ref.invoke(call);
	    ref.done(call);
	}
    }

    /**
     * Two strings go out in order; operation index 17.
     */
    public void removeKey (String $param_String_1,
	    String $param_String_2) throws Exception {
	if (useNewInvoke) {
	    ref.invoke(this, $method_removeKey_17, new Object[] {$param_String_1, $param_String_2}, 5380376508069384531L);
	} else {
	     RemoteCall call = ref.newCall((RemoteStub) this, operations, 17, -8715416899266188860L);
	    try {
		ObjectOutput objectOutprivate_ = call.getOutputStream();
		objectOutprivate_.writeObject($param_String_1);
		objectOutprivate_.writeObject($param_String_2);
	    } catch (IOException ex) {
		throw new MarshalException("error marshalling arguments", ex);
	    }

	    ref.invoke(call);
	    ref.done(call);
	}
    }

    /**
     * A string and then a String array, each written as one object; operation index 18.
     */
    public void removeKeys (String $param_String_1,
	    String[] $param_arrayOfString_2) throws Exception {
	if (useNewInvoke) {
	    ref.invoke(this, $method_removeKeys_18, new Object[] {$param_String_1, $param_arrayOfString_2}, 5190058389143736576L);
	} else {
	     RemoteCall call = ref.newCall((RemoteStub) this, operations, 18, -8715416899266188860L);
	    try {
		ObjectOutput objectOutprivate_ = call.getOutputStream();
		objectOutprivate_.writeObject($param_String_1);
		objectOutprivate_.writeObject($param_arrayOfString_2);
	    } catch (IOException ex) {
		throw new MarshalException("error marshalling arguments", ex);
	    }

	    ref.invoke(call);
	    ref.done(call);
	}
    }

    /**
     * Two strings go out in the order given; operation index 19.
     */
    public void renameBranch (String $param_String_1,
	    String $param_String_2) throws Exception {
	if (useNewInvoke) {
	    ref.invoke(this, $method_renameBranch_19, new Object[] {$param_String_1, $param_String_2}, -8620778345364372847L);
	} else {
	     RemoteCall call = ref.newCall((RemoteStub) this, operations, 19, -8715416899266188860L);
	    try {
		ObjectOutput objectOutprivate_ = call.getOutputStream();
		objectOutprivate_.writeObject($param_String_1);
		objectOutprivate_.writeObject($param_String_2);
	    } catch (IOException ex) {
		throw new MarshalException("error marshalling arguments", ex);
	    }

	    ref.invoke(call);
	    ref.done(call);
	}
    }

    /**
     * Three strings go out in parameter order; operation index 20.
     */
    public void renameKey (String $param_String_1,
	    String $param_String_2,
	    String $param_String_3) throws Exception {
	if (useNewInvoke) {
	    ref.invoke(this, $method_renameKey_20, new Object[] {$param_String_1, $param_String_2, $param_String_3}, 3526399882428306242L);
	} else {
	     RemoteCall call = ref.newCall((RemoteStub) this, operations, 20, -8715416899266188860L);
	    try {
		ObjectOutput objectOutprivate_ = call.getOutputStream();
		objectOutprivate_.writeObject($param_String_1);
		objectOutprivate_.writeObject($param_String_2);
		objectOutprivate_.writeObject($param_String_3);
	    } catch (IOException ex) {
		throw new MarshalException("error marshalling arguments", ex);
	    }

	    ref.invoke(call);
	    ref.done(call);
	}
    }

    /**
     * Three strings go out in parameter order; operation index 21.
     */
    public void setValue (String $param_String_1,
	    String $param_String_2,
	    String $param_String_3) throws Exception {
	if (useNewInvoke) {
	    ref.invoke(this, $method_setValue_21, new Object[] {$param_String_1, $param_String_2, $param_String_3}, 7453290439104267429L);
	} else {
	     RemoteCall call = ref.newCall((RemoteStub) this, operations, 21, -8715416899266188860L);
	    try {
		ObjectOutput objectOutprivate_ = call.getOutputStream();
		objectOutprivate_.writeObject($param_String_1);
		objectOutprivate_.writeObject($param_String_2);
		objectOutprivate_.writeObject($param_String_3);
	    } catch (IOException ex) {
		throw new MarshalException("error marshalling arguments", ex);
	    }

	    ref.invoke(call);
	    ref.done(call);
	}
    }

    /**
     * Last entry of the operations table, index 22. The 2-D array goes out as one object after the
     * string.
     */
    public void setValues (String $param_String_1,
	    String[][] $param_arrayOfArrayOfString_2) throws Exception {
	if (useNewInvoke) {
	    ref.invoke(this, $method_setValues_22, new Object[] {$param_String_1, $param_arrayOfArrayOfString_2}, 7611789554609028418L);
	} else {
	     RemoteCall call = ref.newCall((RemoteStub) this, operations, 22, -8715416899266188860L);
	    try {
		ObjectOutput objectOutprivate_ = call.getOutputStream();
		objectOutprivate_.writeObject($param_String_1);
		objectOutprivate_.writeObject($param_arrayOfArrayOfString_2);
	    } catch (IOException ex) {
		throw new MarshalException("error marshalling arguments", ex);
	    }

	    ref.invoke(call);
	    ref.done(call);
	}
    }
}
