/*
 * Client-side RMI proxy for the SAS manager server interface: each interface method forwards its
 * arguments through the inherited RemoteRef and returns the remote result. A static initializer
 * picks one of two call paths once for all instances. The first is the reflective
 * RemoteRef.invoke, which takes a Method and a per-method hash. The second is the stream path,
 * which opens a RemoteCall by operation number, writes the arguments, invokes, reads the result
 * and then calls done. The operations array and the Method fields are static tables that every
 * call reads, and I/O failures while writing or reading are rethrown as MarshalException or
 * UnmarshalException.
 */
package com.ralnoro.ibiomatics.sasmanager.server;

import com.ralnoro.ibiomatics.selector.sassession.serializable.PoolItem;

import java.rmi.server.RemoteCall;

/**
 * Extends RemoteStub so the inherited ref field carries every call, and implements the server
 * interface so callers can hold it wherever that interface is expected.
 */
public final class SASManagerServer_Stub extends java.rmi.server.RemoteStub
        implements SASManagerServerInterface, java.rmi.Remote {
    /**
     * Signatures in the order of the operation numbers 0 through 12 that the stream path passes to
     * newCall. Inserting or reordering entries shifts every later index; getUserId, for example,
     * passes 7 because its signature is the eighth entry.
     */
    private static final java.rmi.server.Operation[] operations = {
            new java.rmi.server.Operation("void endProcess(com.ralnoro.ibiomatics.sasmanager.server.ProcessItem)"),
            new java.rmi.server.Operation("java.lang.String getAdmins()"),
            new java.rmi.server.Operation("java.util.List getPoolList()"),
            new java.rmi.server.Operation("java.util.List getProcessList()"),
            new java.rmi.server.Operation("java.lang.String getRemotedInterface()"),
            new java.rmi.server.Operation("com.ralnoro.ibiomatics.selector.sassession.serializable.PoolItem getSelectedPool()"),
            new java.rmi.server.Operation("java.lang.String getSystemDefaultPool()"),
            new java.rmi.server.Operation("java.lang.String getUserId()"),
            new java.rmi.server.Operation("boolean isAdmin()"),
            new java.rmi.server.Operation("boolean isAdmin(java.lang.String)"),
            new java.rmi.server.Operation("boolean isProcessRunning(com.ralnoro.ibiomatics.sasmanager.server.ProcessItem)"),
            new java.rmi.server.Operation("boolean onlyAdminCanViewOthersProcesses()"),
            new java.rmi.server.Operation("void setSelectedPool(com.ralnoro.ibiomatics.selector.sassession.serializable.PoolItem, boolean)")
    };
    /**
     * The same value appears as a literal in every newCall below, so changing this field alone
     * does not change what those calls send.
     */
    private static final long interfaceHash = 5431842666782768311L;
    /**
     * The stub is serializable through RemoteStub, so this id must match on both sides that
     * exchange it, or deserialization fails with InvalidClassException.
     */
    private static final long serialVersionUID = 2L;
    /**
     * Set by the static initializer and read by every method to choose its path. It ends true only
     * when RemoteRef has the four-argument invoke and every Method lookup succeeds.
     */
    private static boolean useNewInvoke;
    /**
     * Method handles used only by the reflective path; each is handed to ref.invoke together with
     * its method's hash.
     */
    private static java.lang.reflect.Method endProcessMethod;
    private static java.lang.reflect.Method getAdminsMethod;
    private static java.lang.reflect.Method getPoolListMethod;
    private static java.lang.reflect.Method getProcessListMethod;
    private static java.lang.reflect.Method getRemotedInterfaceMethod;
    private static java.lang.reflect.Method getSelectedPoolMethod;
    private static java.lang.reflect.Method getSystemDefaultPoolMethod;
    private static java.lang.reflect.Method getUserIdMethod;
    private static java.lang.reflect.Method isAdminMethod;
    private static java.lang.reflect.Method isAdminWithIdMethod;
    private static java.lang.reflect.Method isProcessRunningMethod;
    private static java.lang.reflect.Method onlyAdminCanViewOthersProcessesMethod;
    private static java.lang.reflect.Method setSelectedPoolMethod;
    /**
     * Class objects loaded on demand and cached in package-visible static fields; the null checks
     * in the initializer load each one at most once.
     */
    static java.lang.Class remoteRefClass;
    static java.lang.Class remoteClass;
    static java.lang.Class methodClass;
    static java.lang.Class objectArrayClass;
    static java.lang.Class serverInterfaceClass;
    static java.lang.Class processItemClass;
    static java.lang.Class remotableClass;
    static java.lang.Class stringClass;
    static java.lang.Class poolItemClass;

    // Use the reflective RemoteRef.invoke (1.2 stub protocol) when available, otherwise fall back to the 1.1 protocol.
    static {
        // The getMethod probe on RemoteRef decides the protocol: if it throws
        // NoSuchMethodException, control jumps to the catch and the flag stays false. A failing
        // lookup after the flag is set also lands in the catch and resets it, so the reflective
        // path is not chosen with a partly filled set of Method fields.
        try {
            if (remoteRefClass == null) {
                remoteRefClass = loadClass("java.rmi.server.RemoteRef");
            }
            if (remoteClass == null) {
                remoteClass = loadClass("java.rmi.Remote");
            }
            if (methodClass == null) {
                methodClass = loadClass("java.lang.reflect.Method");
            }
            if (objectArrayClass == null) {
                // Binary name of Object[], the form Class.forName accepts for array types.
                objectArrayClass = loadClass("[Ljava.lang.Object;");
            }
            remoteRefClass.getMethod("invoke", remoteClass, methodClass, objectArrayClass, long.class);
            useNewInvoke = true;
            if (serverInterfaceClass == null) {
                serverInterfaceClass = loadClass("com.ralnoro.ibiomatics.sasmanager.server.SASManagerServerInterface");
            }
            if (processItemClass == null) {
                processItemClass = loadClass("com.ralnoro.ibiomatics.sasmanager.server.ProcessItem");
            }
            endProcessMethod = serverInterfaceClass.getMethod("endProcess", processItemClass);
            getAdminsMethod = serverInterfaceClass.getMethod("getAdmins");
            getPoolListMethod = serverInterfaceClass.getMethod("getPoolList");
            getProcessListMethod = serverInterfaceClass.getMethod("getProcessList");
            // getRemotedInterface is looked up on Remotable rather than on the server interface,
            // so that type must declare it.
            if (remotableClass == null) {
                remotableClass = loadClass("com.ralnoro.ibiomatics.framework.remote.Remotable");
            }
            getRemotedInterfaceMethod = remotableClass.getMethod("getRemotedInterface");
            getSelectedPoolMethod = serverInterfaceClass.getMethod("getSelectedPool");
            getSystemDefaultPoolMethod = serverInterfaceClass.getMethod("getSystemDefaultPool");
            getUserIdMethod = serverInterfaceClass.getMethod("getUserId");
            isAdminMethod = serverInterfaceClass.getMethod("isAdmin");
            if (stringClass == null) {
                stringClass = loadClass("java.lang.String");
            }
            // The String parameter type selects this overload; the no-argument isAdmin and this
            // one get separate Method fields and separate hashes.
            isAdminWithIdMethod = serverInterfaceClass.getMethod("isAdmin", stringClass);
            isProcessRunningMethod = serverInterfaceClass.getMethod("isProcessRunning", processItemClass);
            onlyAdminCanViewOthersProcessesMethod = serverInterfaceClass.getMethod("onlyAdminCanViewOthersProcesses");
            if (poolItemClass == null) {
                poolItemClass = loadClass("com.ralnoro.ibiomatics.selector.sassession.serializable.PoolItem");
            }
            // boolean.class matches the primitive parameter; the flag is boxed only later, in the
            // args array at call time.
            setSelectedPoolMethod = serverInterfaceClass.getMethod("setSelectedPool", poolItemClass, boolean.class);
        } catch (java.lang.NoSuchMethodException e) {
            useNewInvoke = false;
        }
    }

    /**
     * Leaves the inherited ref unset, so calling any method on such an instance dereferences null
     * and throws NullPointerException.
     */
    public SASManagerServer_Stub() {
    }

    /**
     * The reference given here becomes this.ref, which every method below uses to send its call.
     */
    public SASManagerServer_Stub(java.rmi.server.RemoteRef ref) {
        super(ref);
    }

    /**
     * Static initializers cannot throw checked exceptions, so ClassNotFoundException is rethrown
     * as NoClassDefFoundError. That error escapes the NoSuchMethodException handler and fails
     * initialization of the stub class.
     */
    static java.lang.Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public void endProcess(ProcessItem proc) throws java.lang.Exception {
        // Reflective path: the single argument goes into a one-element array, and the last
        // argument to invoke is this method's hash. There is no result to return.
        if (this.useNewInvoke) {
            java.lang.Object[] args = new java.lang.Object[1];
            args[0] = proc;
            this.ref.invoke(this, this.endProcessMethod, args, -6185232951854289026L);
        } else {
            // Stream path with operation number 0. The argument must be written to the call's
            // output stream before ref.invoke sends it.
            RemoteCall call = this.ref.newCall(this, this.operations, 0, 5431842666782768311L);
            try {
                java.io.ObjectOutput stream = call.getOutputStream();
                stream.writeObject(proc);
            } catch (java.io.IOException e) {
                throw new java.rmi.MarshalException("error marshalling arguments", e);
            }
            // With no result to read, done follows invoke directly so the reference can release or
            // reuse the connection.
            this.ref.invoke(call);
            this.ref.done(call);
        }
    }

    public java.lang.String getAdmins() throws java.lang.Exception {
        if (this.useNewInvoke) {
            // No parameters, so args is null; the Object that invoke returns is cast to String.
            return (java.lang.String) this.ref.invoke(this, this.getAdminsMethod, null, -4968588332142561136L);
        }
        // Operation 1 writes no arguments, so invoke follows newCall directly.
        java.rmi.server.RemoteCall call = this.ref.newCall(this, this.operations, 1, 5431842666782768311L);
        this.ref.invoke(call);
        // The result is read only after invoke. The finally block runs done whether the read
        // succeeds or throws, and ClassNotFoundException arises when the returned object's class
        // cannot be resolved locally.
        try {
            java.io.ObjectInput input = call.getInputStream();
            return (java.lang.String) input.readObject();
        } catch (java.io.IOException e) {
            throw new java.rmi.UnmarshalException("error unmarshalling return", e);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.rmi.UnmarshalException("error unmarshalling return", e);
        } finally {
            this.ref.done(call);
        }
    }

    public java.util.List getPoolList() throws java.lang.Exception {
        if (this.useNewInvoke) {
            // The element type of the returned list is not checked here; only the raw List cast is
            // applied.
            return (java.util.List) this.ref.invoke(this, this.getPoolListMethod, null, -3558076798159882605L);
        }
        // Operation 2; same read-then-done sequence as getAdmins.
        java.rmi.server.RemoteCall call = this.ref.newCall(this, this.operations, 2, 5431842666782768311L);
        this.ref.invoke(call);
        try {
            java.io.ObjectInput input = call.getInputStream();
            return (java.util.List) input.readObject();
        } catch (java.io.IOException e) {
            throw new java.rmi.UnmarshalException("error unmarshalling return", e);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.rmi.UnmarshalException("error unmarshalling return", e);
        } finally {
            this.ref.done(call);
        }
    }

    public java.util.List getProcessList() throws java.lang.Exception {
        if (this.useNewInvoke) {
            return (java.util.List) this.ref.invoke(this, this.getProcessListMethod, null, -4449332966434145965L);
        }
        // Operation 3; the list is read as a single object from the call's input stream.
        java.rmi.server.RemoteCall call = this.ref.newCall(this, this.operations, 3, 5431842666782768311L);
        this.ref.invoke(call);
        try {
            java.io.ObjectInput input = call.getInputStream();
            return (java.util.List) input.readObject();
        } catch (java.io.IOException e) {
            throw new java.rmi.UnmarshalException("error unmarshalling return", e);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.rmi.UnmarshalException("error unmarshalling return", e);
        } finally {
            this.ref.done(call);
        }
    }

    public java.lang.String getRemotedInterface() throws java.lang.Exception {
        if (this.useNewInvoke) {
            // Uses the Method found on Remotable, with its own hash.
            return (java.lang.String) this.ref.invoke(this, this.getRemotedInterfaceMethod, null, 1899880252148536580L);
        }
        // Operation 4, the entry whose signature was taken from Remotable.
        java.rmi.server.RemoteCall call = this.ref.newCall(this, this.operations, 4, 5431842666782768311L);
        this.ref.invoke(call);
        try {
            java.io.ObjectInput input = call.getInputStream();
            return (java.lang.String) input.readObject();
        } catch (java.io.IOException e) {
            throw new java.rmi.UnmarshalException("error unmarshalling return", e);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.rmi.UnmarshalException("error unmarshalling return", e);
        } finally {
            this.ref.done(call);
        }
    }

    public PoolItem getSelectedPool() throws java.lang.Exception {
        if (this.useNewInvoke) {
            return (PoolItem) this.ref.invoke(this, this.getSelectedPoolMethod, null, -9067308566376640784L);
        }
        // Operation 5; a PoolItem comes back as one serialized object, so its class must be
        // loadable here or the read fails with an UnmarshalException.
        java.rmi.server.RemoteCall call = this.ref.newCall(this, this.operations, 5, 5431842666782768311L);
        this.ref.invoke(call);
        try {
            java.io.ObjectInput input = call.getInputStream();
            return (PoolItem) input.readObject();
        } catch (java.io.IOException e) {
            throw new java.rmi.UnmarshalException("error unmarshalling return", e);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.rmi.UnmarshalException("error unmarshalling return", e);
        } finally {
            this.ref.done(call);
        }
    }

    public java.lang.String getSystemDefaultPool() throws java.lang.Exception {
        if (this.useNewInvoke) {
            return (java.lang.String) this.ref.invoke(this, this.getSystemDefaultPoolMethod, null, 7707247094202970702L);
        }
        // Operation 6; returns the String exactly as read, including null if the remote side sent
        // null.
        java.rmi.server.RemoteCall call = this.ref.newCall(this, this.operations, 6, 5431842666782768311L);
        this.ref.invoke(call);
        try {
            java.io.ObjectInput input = call.getInputStream();
            return (java.lang.String) input.readObject();
        } catch (java.io.IOException e) {
            throw new java.rmi.UnmarshalException("error unmarshalling return", e);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.rmi.UnmarshalException("error unmarshalling return", e);
        } finally {
            this.ref.done(call);
        }
    }

    public java.lang.String getUserId() throws java.lang.Exception {
        if (this.useNewInvoke) {
            return (java.lang.String) this.ref.invoke(this, this.getUserIdMethod, null, 7380468583311437461L);
        }
        // Operation 7, the eighth operations entry.
        java.rmi.server.RemoteCall call = this.ref.newCall(this, this.operations, 7, 5431842666782768311L);
        this.ref.invoke(call);
        try {
            java.io.ObjectInput input = call.getInputStream();
            return (java.lang.String) input.readObject();
        } catch (java.io.IOException e) {
            throw new java.rmi.UnmarshalException("error unmarshalling return", e);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.rmi.UnmarshalException("error unmarshalling return", e);
        } finally {
            this.ref.done(call);
        }
    }

    public boolean isAdmin() throws java.lang.Exception {
        if (this.useNewInvoke) {
            // For a primitive return the reflective invoke yields a boxed Boolean, which is
            // unboxed here; for example a remote true arrives as Boolean.TRUE and is returned as
            // true.
            java.lang.Object result = this.ref.invoke(this, this.isAdminMethod, null, -8130958699237127582L);
            return ((java.lang.Boolean) result).booleanValue();
        }
        // Operation 8 is the no-argument overload; the String overload uses 9.
        java.rmi.server.RemoteCall call = this.ref.newCall(this, this.operations, 8, 5431842666782768311L);
        this.ref.invoke(call);
        try {
            java.io.ObjectInput input = call.getInputStream();
            // The primitive result is read with readBoolean, not readObject, so
            // ClassNotFoundException cannot occur and only IOException is handled.
            boolean result = input.readBoolean();
            return result;
        } catch (java.io.IOException e) {
            throw new java.rmi.UnmarshalException("error unmarshalling return", e);
        } finally {
            this.ref.done(call);
        }
    }

    public boolean isAdmin(java.lang.String userId) throws java.lang.Exception {
        if (this.useNewInvoke) {
            java.lang.Object[] args = new java.lang.Object[1];
            args[0] = userId;
            // This hash differs from the no-argument isAdmin, which is how the two overloads are
            // told apart on the reflective path.
            java.lang.Object result = this.ref.invoke(this, this.isAdminWithIdMethod, args, -7256621504234502969L);
            return ((java.lang.Boolean) result).booleanValue();
        }
        // userId is written with writeObject, so a null id is sent as a null reference rather than
        // failing here.
        java.rmi.server.RemoteCall call = this.ref.newCall(this, this.operations, 9, 5431842666782768311L);
        try {
            java.io.ObjectOutput output = call.getOutputStream();
            output.writeObject(userId);
        } catch (java.io.IOException e) {
            throw new java.rmi.MarshalException("error marshalling arguments", e);
        }
        this.ref.invoke(call);
        try {
            java.io.ObjectInput input = call.getInputStream();
            boolean result = input.readBoolean();
            return result;
        } catch (java.io.IOException e) {
            throw new java.rmi.UnmarshalException("error unmarshalling return", e);
        } finally {
            this.ref.done(call);
        }
    }

    public boolean isProcessRunning(ProcessItem item) throws java.lang.Exception {
        if (this.useNewInvoke) {
            java.lang.Object[] args = new java.lang.Object[1];
            args[0] = item;
            // The hash for isProcessRunning; the result is unboxed the same way as in isAdmin.
            java.lang.Object result = this.ref.invoke(this, this.isProcessRunningMethod, args, 3121463620630004858L);
            return ((java.lang.Boolean) result).booleanValue();
        }
        // Operation 10. The item is written before invoke and the boolean is read after it, and
        // done runs in the finally block on either outcome.
        java.rmi.server.RemoteCall call = this.ref.newCall(this, this.operations, 10, 5431842666782768311L);
        try {
            java.io.ObjectOutput output = call.getOutputStream();
            output.writeObject(item);
        } catch (java.io.IOException e) {
            throw new java.rmi.MarshalException("error marshalling arguments", e);
        }
        this.ref.invoke(call);
        try {
            java.io.ObjectInput input = call.getInputStream();
            boolean result = input.readBoolean();
            return result;
        } catch (java.io.IOException e) {
            throw new java.rmi.UnmarshalException("error unmarshalling return", e);
        } finally {
            this.ref.done(call);
        }
    }

    public boolean onlyAdminCanViewOthersProcesses() throws java.lang.Exception {
        if (this.useNewInvoke) {
            // Same boxed-result handling as the other boolean methods.
            java.lang.Object result = this.ref.invoke(this, this.onlyAdminCanViewOthersProcessesMethod, null, 7012611027469734050L);
            return ((java.lang.Boolean) result).booleanValue();
        }
        // Operation 11, no arguments; the result is read as a primitive boolean.
        java.rmi.server.RemoteCall call = this.ref.newCall(this, this.operations, 11, 5431842666782768311L);
        this.ref.invoke(call);
        try {
            java.io.ObjectInput input = call.getInputStream();
            boolean result = input.readBoolean();
            return result;
        } catch (java.io.IOException e) {
            throw new java.rmi.UnmarshalException("error unmarshalling return", e);
        } finally {
            this.ref.done(call);
        }
    }

    public void setSelectedPool(PoolItem item, boolean flag) throws java.lang.Exception {
        if (this.useNewInvoke) {
            java.lang.Object[] args = new java.lang.Object[2];
            args[0] = item;
            // The primitive is wrapped because args is an Object array; for example,
            // setSelectedPool(item, true) sends {item, Boolean.TRUE}.
            args[1] = new java.lang.Boolean(flag);
            this.ref.invoke(this, this.setSelectedPoolMethod, args, 2420912986053950587L);
        } else {
            // Operation 12. The arguments are written in declaration order, the object first and
            // then the primitive boolean, and the receiving side must read them in that same
            // order.
            RemoteCall call = this.ref.newCall(this, this.operations, 12, 5431842666782768311L);
            try {
                java.io.ObjectOutput stream = call.getOutputStream();
                stream.writeObject(item);
                stream.writeBoolean(flag);
            } catch (java.io.IOException e) {
                throw new java.rmi.MarshalException("error marshalling arguments", e);
            }
            this.ref.invoke(call);
            this.ref.done(call);
        }
    }
}
