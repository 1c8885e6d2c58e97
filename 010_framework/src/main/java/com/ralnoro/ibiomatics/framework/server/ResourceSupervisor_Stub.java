/*
 * Forwards calls on the resource supervisor to a remote object through the RemoteRef held by
 * RemoteStub, so a client can use it wherever the interface is expected. A static initializer
 * decides once, for the whole class, which of two calling styles every method uses. When
 * useNewInvoke is true, a method hands ref.invoke its cached reflective Method, its arguments and
 * a per-method hash. Otherwise it opens a call with newCall, using its index in operations and
 * interfaceHash, writes its arguments to the call's output stream, invokes, reads any result from
 * the input stream and finally calls done. Each index must match that method's position in
 * operations.
 */
package com.ralnoro.ibiomatics.framework.server;

import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * RMI client stub for {@link ResourceSupervisorInterface}.
 */

// class definition ---------------------------------------------------------------------------------------------------------
public final class ResourceSupervisor_Stub 
  extends RemoteStub
  implements Remote, ResourceSupervisorInterface
{

	// descriptors of the remote operations ---------------------------------------------------------------------------------------
	private static final Operation[] operations = new Operation[] {
		new Operation("void checkConnection()"),
		new Operation("void clearFileWorkspace(java.lang.String, java.util.Date)"),
		new Operation("java.lang.Object createApplication(java.lang.String, java.lang.String, java.lang.String)"),
		new Operation("java.lang.String decrypt(java.lang.String)"),
		new Operation("java.lang.String encrypt(java.lang.String)"),
		new Operation("void forceCleanUpForUser(java.lang.String)"),
		new Operation("java.lang.Object getFileWorkspace(java.lang.String)"),
		new Operation("java.lang.String getResourcesForUser(java.lang.String)[][]"),
		new Operation("java.lang.Object getSchedulerService()"),
		new Operation("java.lang.String getUsersWithResources()[]"),
		new Operation("java.lang.String getVMMemoryInfo()"),
		new Operation("void reloadLoggingConfiguration()"),
		new Operation("void removeApplication(java.lang.String, java.lang.String, java.lang.String)"),
		new Operation("void removeApplications(java.lang.String)"),
		new Operation("void runGarbageCollector()"),
		new Operation("void setEncryptionFacilityPassword(char[])"),
		new Operation("void shutDown()")
	};
	
	// interface hash stuff ---------------------------------------------------------------------------------------------------------------
	private static final long interfaceHash = 1283157191388272015L;
	
	/**
	 * RemoteStub is Serializable, and stubs travel as serialized objects, so this ID must agree
	 * between peers that exchange stubs or deserialization fails.
	 */
	private static final long serialVersionUID = 2;
	
	/**
	 * Written only by the static initializer. It ends up true only when the probe and every
	 * interface lookup succeeded; every method branches on it.
	 */
	private static boolean useNewInvoke;
	/**
	 * The Method fields are filled only on the path that sets useNewInvoke, and each is read only
	 * inside that branch, so they stay null without harm when the fallback is chosen.
	 */
	private static java.lang.reflect.Method $method_checkConnection_0;
	private static java.lang.reflect.Method $method_clearFileWorkspace_1;
	private static java.lang.reflect.Method $method_createApplication_2;
	private static java.lang.reflect.Method $method_decrypt_3;
	private static java.lang.reflect.Method $method_encrypt_4;
	private static java.lang.reflect.Method $method_forceCleanUpForUser_5;
	private static java.lang.reflect.Method $method_getFileWorkspace_6;
	private static java.lang.reflect.Method $method_getResourcesForUser_7;
	private static java.lang.reflect.Method $method_getSchedulerService_8;
	private static java.lang.reflect.Method $method_getUsersWithResources_9;
	private static java.lang.reflect.Method $method_getVMMemoryInfo_10;
	private static java.lang.reflect.Method $method_reloadLoggingConfiguration_11;
	private static java.lang.reflect.Method $method_removeApplication_12;
	private static java.lang.reflect.Method $method_removeApplications_13;
	private static java.lang.reflect.Method $method_runGarbageCollector_14;
	private static java.lang.reflect.Method $method_setEncryptionFacilityPassword_15;
	private static java.lang.reflect.Method $method_shutDown_16;
	
	// static initializer -----------------------------------------------------------------------------------------------------------------
	static {
		// One catch covers both the probe and the interface lookups, so a method missing from the
		// interface also switches the whole stub to the stream-based path.
		try {
			// The looked-up Method is discarded; all that matters is whether RemoteRef declares
			// the four-argument invoke. If it doesn't, NoSuchMethodException skips straight to the
			// catch before useNewInvoke is set.
			java.rmi.server.RemoteRef.class.getMethod("invoke", new java.lang.Class[] {
				java.rmi.Remote.class, java.lang.reflect.Method.class, java.lang.Object[].class, long.class
			});
			// Set before the interface lookups; if any later getMethod throws, the catch resets it
			// to false, so a partially filled set of Method fields is never used.
			useNewInvoke = true;
			// getMethod matches name and exact parameter types, so renaming a method or changing
			// its parameters in the interface makes this lookup throw.
			$method_checkConnection_0 = com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface.class.getMethod("checkConnection", new java.lang.Class[] {});
			// The parameter classes must list String then Date in the same order as the
			// declaration, or the lookup fails.
			$method_clearFileWorkspace_1 = com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface.class.getMethod("clearFileWorkspace", new java.lang.Class[] {
				java.lang.String.class, java.util.Date.class
			});
			$method_createApplication_2 = com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface.class.getMethod("createApplication", new java.lang.Class[] {
				java.lang.String.class, java.lang.String.class, java.lang.String.class
			});
			$method_decrypt_3 = com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface.class.getMethod("decrypt", new java.lang.Class[] {
				java.lang.String.class
			});
			$method_encrypt_4 = com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface.class.getMethod("encrypt", new java.lang.Class[] {
				java.lang.String.class
			});
			$method_forceCleanUpForUser_5 = com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface.class.getMethod("forceCleanUpForUser", new java.lang.Class[] {
				java.lang.String.class
			});
			$method_getFileWorkspace_6 = com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface.class.getMethod("getFileWorkspace", new java.lang.Class[] {
				java.lang.String.class
			});
			$method_getResourcesForUser_7 = com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface.class.getMethod("getResourcesForUser", new java.lang.Class[] {
				java.lang.String.class
			});
			$method_getSchedulerService_8 = com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface.class.getMethod("getSchedulerService", new java.lang.Class[] {});
			$method_getUsersWithResources_9 = com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface.class.getMethod("getUsersWithResources", new java.lang.Class[] {});
			$method_getVMMemoryInfo_10 = com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface.class.getMethod("getVMMemoryInfo", new java.lang.Class[] {});
			$method_reloadLoggingConfiguration_11 = com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface.class.getMethod("reloadLoggingConfiguration", new java.lang.Class[] {});
			$method_removeApplication_12 = com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface.class.getMethod("removeApplication", new java.lang.Class[] {
				java.lang.String.class, java.lang.String.class, java.lang.String.class
			});
			$method_removeApplications_13 = com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface.class.getMethod("removeApplications", new java.lang.Class[] {
				java.lang.String.class
			});
			$method_runGarbageCollector_14 = com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface.class.getMethod("runGarbageCollector", new java.lang.Class[] {});
			// The parameter type is the primitive array class char[].class, not an array of
			// Character.
			$method_setEncryptionFacilityPassword_15 = com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface.class.getMethod("setEncryptionFacilityPassword", new java.lang.Class[] {
				char[].class
			});
			$method_shutDown_16 = com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface.class.getMethod("shutDown", new java.lang.Class[] {});
		} catch (java.lang.NoSuchMethodException e) {
			// From here on every method takes its else branch and relies on operations and
			// interfaceHash instead of the Method fields.
			useNewInvoke = false;
		}
	}
	
	// constructors ---------------------------------------------------------------------------------------------------------------
	public ResourceSupervisor_Stub() { }

	/**
	 * Hands the remote reference to RemoteStub, which keeps it in the inherited ref field that
	 * every method below dispatches through.
	 */
	public ResourceSupervisor_Stub(RemoteRef ref) {
		super(ref);
	}
	/**
	 * @see com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface#checkConnection()
	 */
	public void checkConnection() throws java.lang.Exception {
		// No parameters, so null is passed as the argument array, and the returned value is
		// ignored. The long literal is this method's hash, which the remote side uses to pick the
		// method, so each method keeps its own constant.
		if (useNewInvoke) {
			ref.invoke(this, $method_checkConnection_0, null, -2976929886911086763L);
		} else {
			// Index 0 is the position of "void checkConnection()" in operations. There is nothing
			// to write or read, so the call is invoked and released at once.
			java.rmi.server.RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
			ref.invoke(call);
			ref.done(call);
		}
	}
	/**
	 * @see com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface#clearFileWorkspace(java.lang.String, java.util.Date)
	 */
	public void clearFileWorkspace(java.lang.String $param_String_1, java.util.Date $param_Date_2) throws java.lang.Exception {
		// Arguments go in declaration order, user ID first and then the date.
		if (useNewInvoke) {
			ref.invoke(this, $method_clearFileWorkspace_1, new java.lang.Object[] {
				$param_String_1, $param_Date_2
			}, -2267244283401541089L);
		} else {
			// Index 1 selects the clearFileWorkspace descriptor.
			java.rmi.server.RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
			try {
				java.io.ObjectOutput out = call.getOutputStream();
				// Writing order must match the order the remote side reads the arguments: String,
				// then Date.
				out.writeObject($param_String_1);
				out.writeObject($param_Date_2);
			} catch (java.io.IOException e) {
				// An IOException while writing the arguments is wrapped in MarshalException, so
				// the caller sees an RMI failure rather than a bare I/O error.
				throw new MarshalException("error marshalling arguments", e);
			}
			// Sends the call and waits; a void method reads no result, so done follows at once.
			ref.invoke(call);
			ref.done(call);
		}
	}
	/**
	 * @see com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface#createApplication(java.lang.String, java.lang.String, java.lang.String)
	 */
	public java.lang.Object createApplication(java.lang.String $param_String_1, java.lang.String $param_String_2, java.lang.String $param_String_3) throws java.lang.Exception {
		// The result cast is to Object, so any returned value passes unchanged; a null return
		// comes back as null.
		if (useNewInvoke) {
			java.lang.Object $result = ref.invoke(this, $method_createApplication_2, new java.lang.Object[] {
				$param_String_1, $param_String_2, $param_String_3
			}, -4972850517857880550L);
			return ((java.lang.Object) $result);
		} else {
			// Index 2 selects the createApplication descriptor; the three strings are written as
			// userName, applicationName, applicationID.
			java.rmi.server.RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
			try {
				java.io.ObjectOutput out = call.getOutputStream();
				out.writeObject($param_String_1);
				out.writeObject($param_String_2);
				out.writeObject($param_String_3);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				java.io.ObjectInput in = call.getInputStream();
				// readObject needs the class of the returned object to be loadable on this side;
				// otherwise ClassNotFoundException is raised and rethrown as UnmarshalException.
				java.lang.Object $result = in.readObject();
				return ((java.lang.Object) $result);
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				// The finally releases the call whether the result was read, failed to read, or
				// the cast threw.
				ref.done(call);
			}
		}
	}
	/**
	 * @see com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface#decrypt(java.lang.String)
	 */
	public java.lang.String decrypt(java.lang.String $param_String_1) throws java.lang.Exception {
		// The cast to String throws ClassCastException here if the remote side ever returns
		// another type; null passes through.
		if (useNewInvoke) {
			java.lang.Object $result = ref.invoke(this, $method_decrypt_3, new java.lang.Object[] {
				$param_String_1
			}, -5116876679453706174L);
			return ((java.lang.String) $result);
		} else {
			// Index 3 selects the decrypt descriptor, which sits before encrypt because operations
			// is in alphabetical order.
			java.rmi.server.RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
			try {
				java.io.ObjectOutput out = call.getOutputStream();
				out.writeObject($param_String_1);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				java.io.ObjectInput in = call.getInputStream();
				java.lang.Object $result = in.readObject();
				return ((java.lang.String) $result);
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		}
	}
	/**
	 * @see com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface#encrypt(java.lang.String)
	 */
	public java.lang.String encrypt(java.lang.String $param_String_1) throws java.lang.Exception {
		// Same shape as decrypt but with index 4 and its own hash; swapping the two indices would
		// run the opposite operation remotely.
		if (useNewInvoke) {
			java.lang.Object $result = ref.invoke(this, $method_encrypt_4, new java.lang.Object[] {
				$param_String_1
			}, -6183605027477346078L);
			return ((java.lang.String) $result);
		} else {
			java.rmi.server.RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
			try {
				java.io.ObjectOutput out = call.getOutputStream();
				out.writeObject($param_String_1);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				java.io.ObjectInput in = call.getInputStream();
				java.lang.Object $result = in.readObject();
				return ((java.lang.String) $result);
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		}
	}
	/**
	 * @see com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface#forceCleanUpForUser(java.lang.String)
	 */
	public void forceCleanUpForUser(java.lang.String $param_String_1) throws java.lang.Exception {
		// Void, so only the user ID is sent and nothing is read back.
		if (useNewInvoke) {
			ref.invoke(this, $method_forceCleanUpForUser_5, new java.lang.Object[] {
				$param_String_1
			}, 4274490432665182000L);
		} else {
			// Index 5 selects forceCleanUpForUser.
			java.rmi.server.RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
			try {
				java.io.ObjectOutput out = call.getOutputStream();
				out.writeObject($param_String_1);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			ref.done(call);
		}
	}
	/**
	 * @see com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface#getFileWorkspace(java.lang.String)
	 */
	public java.lang.Object getFileWorkspace(java.lang.String $param_String_1) throws java.lang.Exception {
		// As with createApplication, the workspace object comes back typed as Object, and its
		// class must be available on this side to deserialize it.
		if (useNewInvoke) {
			java.lang.Object $result = ref.invoke(this, $method_getFileWorkspace_6, new java.lang.Object[] {
				$param_String_1
			}, -9170061326890240003L);
			return ((java.lang.Object) $result);
		} else {
			// Index 6 selects getFileWorkspace.
			java.rmi.server.RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
			try {
				java.io.ObjectOutput out = call.getOutputStream();
				out.writeObject($param_String_1);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				java.io.ObjectInput in = call.getInputStream();
				java.lang.Object $result = in.readObject();
				return ((java.lang.Object) $result);
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		}
	}
	/**
	 * @see com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface#getResourcesForUser(java.lang.String)
	 */
	public java.lang.String[][] getResourcesForUser(java.lang.String $param_String_1) throws java.lang.Exception {
		// The result is cast to a two-dimensional String array; a one-dimensional array or other
		// object returned by the remote side would fail this cast.
		if (useNewInvoke) {
			java.lang.Object $result = ref.invoke(this, $method_getResourcesForUser_7, new java.lang.Object[] {
				$param_String_1
			}, -7688858833853210218L);
			return ((java.lang.String[][]) $result);
		} else {
			// Index 7 selects getResourcesForUser, whose descriptor places the array brackets
			// after the parameter list.
			java.rmi.server.RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
			try {
				java.io.ObjectOutput out = call.getOutputStream();
				out.writeObject($param_String_1);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
				java.io.ObjectInput in = call.getInputStream();
				java.lang.Object $result = in.readObject();
				return ((java.lang.String[][]) $result);
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		}
	}
	/**
	 * @see com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface#getSchedulerService()
	 */
	public java.lang.Object getSchedulerService() throws java.lang.Exception {
		// No arguments, so null is passed and the stream-based branch skips the output stream
		// entirely.
		if (useNewInvoke) {
			java.lang.Object $result = ref.invoke(this, $method_getSchedulerService_8, null, 2231486253444934343L);
			return ((java.lang.Object) $result);
		} else {
			// Index 8 selects getSchedulerService; the call goes straight from newCall to invoke
			// before the result is read.
			java.rmi.server.RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
			ref.invoke(call);
			try {
				java.io.ObjectInput in = call.getInputStream();
				java.lang.Object $result = in.readObject();
				return ((java.lang.Object) $result);
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		}
	}
	/**
	 * @see com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface#getUsersWithResources()
	 */
	public java.lang.String[] getUsersWithResources() throws java.lang.Exception {
		// The String array result is returned as received; a null return from the remote side
		// passes the cast.
		if (useNewInvoke) {
			java.lang.Object $result = ref.invoke(this, $method_getUsersWithResources_9, null, 3409034083888658124L);
			return ((java.lang.String[]) $result);
		} else {
			// Index 9 selects getUsersWithResources.
			java.rmi.server.RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
			ref.invoke(call);
			try {
				java.io.ObjectInput in = call.getInputStream();
				java.lang.Object $result = in.readObject();
				return ((java.lang.String[]) $result);
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		}
	}
	/**
	 * @see com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface#getVMMemoryInfo()
	 */
	public java.lang.String getVMMemoryInfo() throws java.lang.Exception {
		// The memory report comes back as a single String.
		if (useNewInvoke) {
			java.lang.Object $result = ref.invoke(this, $method_getVMMemoryInfo_10, null, 6545241803991185146L);
			return ((java.lang.String) $result);
		} else {
			// Index 10 selects getVMMemoryInfo.
			java.rmi.server.RemoteCall call = ref.newCall(this, operations, 10, interfaceHash);
			ref.invoke(call);
			try {
				java.io.ObjectInput in = call.getInputStream();
				java.lang.Object $result = in.readObject();
				return ((java.lang.String) $result);
			} catch (java.io.IOException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling return", e);
			} finally {
				ref.done(call);
			}
		}
	}
	/**
	 * @see com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface#reloadLoggingConfiguration()
	 */
	public void reloadLoggingConfiguration() throws java.lang.Exception {
		// No arguments and no result, so the call carries only the method identity.
		if (useNewInvoke) {
			ref.invoke(this, $method_reloadLoggingConfiguration_11, null, 3282104717218492301L);
		} else {
			// Index 11 selects reloadLoggingConfiguration.
			java.rmi.server.RemoteCall call = ref.newCall(this, operations, 11, interfaceHash);
			ref.invoke(call);
			ref.done(call);
		}
	}
	/**
	 * @see com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface#removeApplication(java.lang.String, java.lang.String, java.lang.String)
	 */
	public void removeApplication(java.lang.String $param_String_1, java.lang.String $param_String_2, java.lang.String $param_String_3) throws java.lang.Exception {
		// The three strings keep the interface order: user ID, application type, application ID.
		if (useNewInvoke) {
			ref.invoke(this, $method_removeApplication_12, new java.lang.Object[] {
				$param_String_1, $param_String_2, $param_String_3
			}, 8544411556227923877L);
		} else {
			// Index 12 selects removeApplication; the write order below must stay in step with
			// that parameter order.
			java.rmi.server.RemoteCall call = ref.newCall(this, operations, 12, interfaceHash);
			try {
				java.io.ObjectOutput out = call.getOutputStream();
				out.writeObject($param_String_1);
				out.writeObject($param_String_2);
				out.writeObject($param_String_3);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			ref.done(call);
		}
	}
	/**
	 * @see com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface#removeApplications(java.lang.String)
	 */
	public void removeApplications(java.lang.String $param_String_1) throws java.lang.Exception {
		// Sends only the user ID; the remote side decides which applications of that user to
		// remove.
		if (useNewInvoke) {
			ref.invoke(this, $method_removeApplications_13, new java.lang.Object[] {
				$param_String_1
			}, -1639846419002183353L);
		} else {
			// Index 13 selects removeApplications, distinct from index 12 for the
			// single-application form.
			java.rmi.server.RemoteCall call = ref.newCall(this, operations, 13, interfaceHash);
			try {
				java.io.ObjectOutput out = call.getOutputStream();
				out.writeObject($param_String_1);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			ref.done(call);
		}
	}
	/**
	 * @see com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface#runGarbageCollector()
	 */
	public void runGarbageCollector() throws java.lang.Exception {
		// Asks the remote JVM, not this one, to collect garbage; nothing is returned.
		if (useNewInvoke) {
			ref.invoke(this, $method_runGarbageCollector_14, null, 7257053248197146060L);
		} else {
			// Index 14 selects runGarbageCollector.
			java.rmi.server.RemoteCall call = ref.newCall(this, operations, 14, interfaceHash);
			ref.invoke(call);
			ref.done(call);
		}
	}
	/**
	 * @see com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface#setEncryptionFacilityPassword(char[])
	 */
	public void setEncryptionFacilityPassword(char[] $param_arrayOfChar_1) throws java.lang.Exception {
		// The char array travels as one element of the argument array, not as separate characters.
		if (useNewInvoke) {
			ref.invoke(this, $method_setEncryptionFacilityPassword_15, new java.lang.Object[] {
				$param_arrayOfChar_1
			}, 53420386620639677L);
		} else {
			// Index 15 selects setEncryptionFacilityPassword; the array is written with
			// writeObject as a single object.
			java.rmi.server.RemoteCall call = ref.newCall(this, operations, 15, interfaceHash);
			try {
				java.io.ObjectOutput out = call.getOutputStream();
				out.writeObject($param_arrayOfChar_1);
			} catch (java.io.IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			ref.done(call);
		}
	}
	/**
	 * @see com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface#shutDown()
	 */
	public void shutDown() throws java.lang.Exception {
		// No arguments and no result are exchanged for this call.
		if (useNewInvoke) {
			ref.invoke(this, $method_shutDown_16, null, 8641904352811051448L);
		} else {
			// Index 16 is the last entry in operations, selecting shutDown.
			java.rmi.server.RemoteCall call = ref.newCall(this, operations, 16, interfaceHash);
			ref.invoke(call);
			ref.done(call);
		}
	}
}
