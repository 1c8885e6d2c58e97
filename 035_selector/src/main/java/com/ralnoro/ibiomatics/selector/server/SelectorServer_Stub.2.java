package com.ralnoro.ibiomatics.selector.server;

import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * Client-side RMI proxy for SelectorServerInterface. Every method forwards its arguments to the
 * remote object through the inherited ref and returns the server's result, with one of two wire
 * paths per call chosen by useNewInvoke.
 */
public final class SelectorServer_Stub
    extends RemoteStub
    implements SelectorServerInterface, Remote {
    /**
     * Selects the call path for every method. When true, calls go through RemoteRef.invoke with a
     * Method and a per-method hash. When false, they use the older newCall/invoke/done sequence
     * keyed by operation index and one interface hash.
     */
    private static boolean useNewInvoke;
    /**
     * Each $method_ field is passed to ref.invoke on the new path. The suffix matches the
     * operation index used on the old path, so addContainer is both $method_addContainer_0 and
     * operation 0.
     */
    private static Method $method_addContainer_0;
    private static Method $method_addItem_1;
    private static Method $method_addItem_2;
    private static Method $method_addNewFileToCache_3;
    private static Method $method_addNewRenditionToCache_4;
    private static Method $method_canDelete_5;
    private static Method $method_canRead_6;
    private static Method $method_canWrite_7;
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
    
    public String addContainer(FileInfo arg1)	throws Exception {
	if (useNewInvoke) {
	    // The long literal is the per-method hash the server uses to find the target method. It
	    // belongs to this exact signature and must not be copied to another method, even an
	    // overload.
	    return (String)ref.invoke(this, $method_addContainer_0, new java.lang.Object[] {arg1}, 7754616671660268745L);
	} else {
	    // Old path: the index (0 here) selects the operation and the second long is the interface
	    // hash, which is the same in every method. Reordering or inserting methods without
	    // renumbering breaks the index-to-method mapping on the server.
	    RemoteCall call = ref.newCall(this, operations, 0, -3097761169365662827L);
	    try {
		ObjectOutput out = call.getOutputStream();
		// Arguments must be written in declaration order because the server reads them back
		// positionally.
		out.writeObject(arg1);
	    } catch (java.io.IOException ex) {
		throw new java.rmi.MarshalException("error marshalling arguments", ex);
	    }
	    // Sends the call and waits for the reply. Remote exceptions from the server surface here,
	    // before the return value is read.
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		return (String)in.readObject();
	    } catch (java.io.IOException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
	    } catch (java.lang.ClassNotFoundException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
	    } finally {
		// Releases the call in finally, so the connection is freed even when unmarshalling the
		// return fails.
		ref.done(call);
	    }
	}
    }
    
    public FileInfo addItem(FileInfo arg1, FileInfo arg2)	throws Exception {
	if (useNewInvoke) {
	    // The two addItem overloads have different hashes and indices (1 and 2). The server tells
	    // them apart only by these values, not by argument count.
	    return (FileInfo)ref.invoke(this, $method_addItem_1, new java.lang.Object[] {arg1, arg2}, 2567223861245703116L);
	} else {
	    RemoteCall call = ref.newCall(this, operations, 1, -3097761169365662827L);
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
    
    public boolean addNewRenditionToCache(FileInfo arg1, FileInfo[] arg2, String arg3, String arg4)	throws Exception {
	if (useNewInvoke) {
	    // On the new path a boolean result comes back boxed as Boolean and is unboxed here. The
	    // old path below reads a primitive boolean from the stream instead.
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
		// Only IOException is caught here. readBoolean cannot throw ClassNotFoundException, unlike
		// readObject in the object-returning methods.
		return in.readBoolean();
	    } catch (java.io.IOException ex) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
	    } finally {
		// done still runs in finally after a failed readBoolean.
		ref.done(call);
	    }
	}
    }
    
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
     * This String overload of catalogInitialize is a separate remote operation (index 9) from the
     * FileInfo overload (index 8), each with its own hash.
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
    
    public Hashtable[] catalogListInitialize(String arg1, FileInfo[] arg2, boolean arg3)	throws Exception {
	if (useNewInvoke) {
	    // Primitive arguments are boxed for the reflective path. On the old path they are written
	    // with writeBoolean/writeLong/writeInt, and the server must read them back with the
	    // matching primitive calls in the same order.
	    return (Hashtable[])ref.invoke(this, $method_catalogListInitialize_10, new java.lang.Object[] {arg1, arg2, new java.lang.Boolean(arg3)}, 802750692148235158L);
	} else {
	    RemoteCall call = ref.newCall(this, operations, 10, -3097761169365662827L);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(arg1);
		out.writeObject(arg2);
		// Written as a raw boolean rather than an object, after the two object arguments.
		out.writeBoolean(arg3);
	    } catch (java.io.IOException ex) {
		throw new java.rmi.MarshalException("error marshalling arguments", ex);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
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
     * Resolves a class by name and rethrows a missing class as NoClassDefFoundError, an Error, so
     * callers do not need to handle a checked exception.
     */
    static java.lang.Class class$(String name) {
	try {
	    return java.lang.Class.forName(name);
	} catch (java.lang.ClassNotFoundException ex) {
	    throw new NoClassDefFoundError(ex.getMessage());
	}
    }
    
    /**
     * No-argument constructor. The remote reference is not set here, so ref is not yet usable
     * through this constructor alone.
     */
    public SelectorServer_Stub() {
	super();
    }
    /**
     * Void operation. There is no return value to read, so done is called right after invoke
     * without a finally block.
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
	    // Unlike the value-returning methods, done is not in a finally here. If invoke throws,
	    // done is not reached.
	    ref.done(call);
	}
    }
    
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
     * The final boolean argument goes last in both paths: boxed into the Object array, or written
     * with writeBoolean after the four strings.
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
     * Void operation with the same invoke-then-done sequence as clearSelectionSet.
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
    
    public String[][] domainConnect(String arg1, String[][] arg2, boolean arg3, boolean arg4)	throws Exception {
	if (useNewInvoke) {
	    // Both trailing booleans are boxed in order for the new path. On the old path they are
	    // written as two writeBoolean calls after the two objects.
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
     * Argument order on the wire is String, then long, then int. On the old path, arg2 takes 8
     * bytes via writeLong and arg3 takes 4 bytes via writeInt, and the server must read them back
     * with the matching sizes.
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
		// A byte array comes back as a single serialized object, not as raw stream bytes.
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
     * The byte array is sent as one serialized object, followed by a primitive boolean.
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
	    // No return value is read, so the call is released right after invoke.
	    ref.done(call);
	}
    }
    
    /**
     * Binds the stub to a remote reference. All calls depend on ref being set through this
     * constructor.
     */
    public SelectorServer_Stub(RemoteRef ref) {
	super(ref);
    }
}
