/*
 * Forwards every ResourceSupervisorInterface call over Java RMI to a remote object, through the
 * RemoteRef inherited from RemoteStub. A static initializer checks once whether RemoteRef has the
 * reflective invoke(Remote, Method, Object[], long) form. If it does, each method passes a cached
 * Method, an argument array and a per-method hash. Otherwise each method opens a RemoteCall by
 * operation index and interfaceHash, serializes its arguments, runs the call, reads back any
 * result and releases the call. The static fields are filled during class initialization, and each
 * method then reads the flag to choose its path.
 */
package com.ralnoro.ibiomatics.framework.server;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * Client-side stub of methods in ResourceSupervisor
 *
 **/
public final 
   class ResourceSupervisorAdapter_Stub extends RemoteStub 
   implements ResourceSupervisorInterface, Remote 
{
	// from ResourceSupervisorInterface
	private static final Operation[] operations = {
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
	
	/**
	 * Sent with every newCall on the older path, together with an index into operations. The
	 * entries there are sorted by method name, and each method passes its own position, so index
	 * and hash only name a method when both sides share this same list of 17 operations.
	 */
	private static final long interfaceHash = 1283157191388272015L;
	/**
	 * Fixed serialization version for this stub class. It can be serialized because RemoteStub
	 * inherits Serializable from RemoteObject.
	 */
	private static final long serialVersionUID = 2;	
	/**
	 * Set once by the static initializer and read by every remote method to choose its path. It
	 * stays true only when RemoteRef declares the four-argument invoke and every interface method
	 * below was found.
	 */
	private static boolean useNewInvoke;
	/**
	 * Reflective handles on the interface methods, looked up once at class load so calls do not
	 * search by name. They are read only on the useNewInvoke branch, so if the older path is
	 * chosen it does not matter that some of them are unset.
	 */
	private static java.lang.reflect.Method methodCheckConnection;
	private static java.lang.reflect.Method methodClearFileWorkspace;
	private static java.lang.reflect.Method methodCreateApplication;
	private static java.lang.reflect.Method methodDecrypt;
	private static java.lang.reflect.Method methodEncrypt;
	private static java.lang.reflect.Method methodForceCleanUpForUser;
	private static java.lang.reflect.Method methodGetFileWorkspace;
	private static java.lang.reflect.Method methodGetResourcesForUser;
	private static java.lang.reflect.Method methodGetSchedulerService;
	private static java.lang.reflect.Method methodGetUsersWithResources;
	private static java.lang.reflect.Method methodGetVMMemoryInfo;
	private static java.lang.reflect.Method methodReloadLoggingConfiguration;
	private static java.lang.reflect.Method methodRemoveApplication;
	private static java.lang.reflect.Method methodRemoveApplications;
	private static java.lang.reflect.Method methodRunGarbageCollector;
	private static java.lang.reflect.Method methodSetEncryptionFacilityPassword;
	private static java.lang.reflect.Method methodShutDown;

	/**
	 * Lazy caches of Class objects used while building parameter lists. Each use checks the field
	 * first and calls classForName only when it is null. So String, which appears in many
	 * signatures, is resolved once and reused.
	 */
	static java.lang.Class remoteRefClass;
	static java.lang.Class remoteClass;
	static java.lang.Class methodClass;
	static java.lang.Class objectArrayClass;
	static java.lang.Class resourceSupervisorInterfaceClass;	
	static java.lang.Class stringClass;
	static java.lang.Class dateClass;
	static java.lang.Class charArrayClass;
	
	/**
	 * Runs once at class load. The first getMethod result is thrown away: it serves only as a test
	 * for the four-argument invoke on RemoteRef, and getMethod throws NoSuchMethodException when
	 * that method is absent, which jumps to the catch.
	 */
	static 
	{
		try
		{
		  (remoteRefClass != null ? remoteRefClass : (remoteRefClass = classForName("java.rmi.server.RemoteRef"))).
		  getMethod("invoke", 
		       new Class[] { 
		       (remoteClass != null ? remoteClass : (remoteClass = classForName("java.rmi.Remote"))), 
		       (methodClass != null ? methodClass : (methodClass = classForName("java.lang.reflect.Method"))), 
		       (objectArrayClass != null ? objectArrayClass : (objectArrayClass = classForName("[Ljava.lang.Object;"))),
		       Long.TYPE });
		  // Set before the interface methods are looked up. If any of those getMethod calls also
		  // throws NoSuchMethodException, the same catch turns the flag back to false, and every
		  // method then uses the RemoteCall path.
		  useNewInvoke = true;
		  // The interface class is resolved on the first lookup and cached in
		  // resourceSupervisorInterfaceClass, so the later lookups reuse it. An empty
		  // parameter-type array matches only a method declared with no arguments.
		  methodCheckConnection = (resourceSupervisorInterfaceClass != null
			? resourceSupervisorInterfaceClass : (resourceSupervisorInterfaceClass =
			classForName("com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface"))).
		getMethod("checkConnection", new Class[] {
			});
		  // getMethod matches parameter types exactly and in order. So clearFileWorkspace is found
		  // only as (String, Date), matching operations[1].
		  methodClearFileWorkspace = (resourceSupervisorInterfaceClass != null
			? resourceSupervisorInterfaceClass : (resourceSupervisorInterfaceClass =
			classForName("com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface"))).
		getMethod("clearFileWorkspace", new Class[] {
			(stringClass != null ? stringClass : (stringClass =
			classForName("java.lang.String"))),
			(dateClass != null ? dateClass : (dateClass =
			classForName("java.util.Date")))
			});
		  methodCreateApplication = (resourceSupervisorInterfaceClass != null
			? resourceSupervisorInterfaceClass : (resourceSupervisorInterfaceClass =
			classForName("com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface"))).
		getMethod("createApplication", new Class[] {
			(stringClass != null ? stringClass : (stringClass =
			classForName("java.lang.String"))),
			(stringClass != null ? stringClass : (stringClass =
			classForName("java.lang.String"))),
			(stringClass != null ? stringClass : (stringClass =
			classForName("java.lang.String")))
			});
		  methodDecrypt = (resourceSupervisorInterfaceClass != null
			? resourceSupervisorInterfaceClass : (resourceSupervisorInterfaceClass =
			classForName("com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface"))).
		getMethod("decrypt", new Class[] {
			(stringClass != null ? stringClass : (stringClass =
			classForName("java.lang.String")))
			});
		  methodEncrypt = (resourceSupervisorInterfaceClass != null
			? resourceSupervisorInterfaceClass : (resourceSupervisorInterfaceClass =
			classForName("com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface"))).
		getMethod("encrypt", new Class[] {
			(stringClass != null ? stringClass : (stringClass =
			classForName("java.lang.String")))
			});
		  methodForceCleanUpForUser = (resourceSupervisorInterfaceClass != null
			? resourceSupervisorInterfaceClass : (resourceSupervisorInterfaceClass =
			classForName("com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface"))).
		getMethod("forceCleanUpForUser", new Class[] {
			(stringClass != null ? stringClass : (stringClass =
			classForName("java.lang.String")))
			});
		  methodGetFileWorkspace = (resourceSupervisorInterfaceClass != null
			? resourceSupervisorInterfaceClass : (resourceSupervisorInterfaceClass =
			classForName("com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface"))).
		getMethod("getFileWorkspace", new Class[] {
			(stringClass != null ? stringClass : (stringClass =
			classForName("java.lang.String")))
			});
		  methodGetResourcesForUser = (resourceSupervisorInterfaceClass != null
			? resourceSupervisorInterfaceClass : (resourceSupervisorInterfaceClass =
			classForName("com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface"))).
		getMethod("getResourcesForUser", new Class[] {
			(stringClass != null ? stringClass : (stringClass =
			classForName("java.lang.String")))
			});
		  methodGetSchedulerService = (resourceSupervisorInterfaceClass != null
			? resourceSupervisorInterfaceClass : (resourceSupervisorInterfaceClass =
			classForName("com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface"))).
		getMethod("getSchedulerService", new Class[] {
			});
		  methodGetUsersWithResources = (resourceSupervisorInterfaceClass != null
			? resourceSupervisorInterfaceClass : (resourceSupervisorInterfaceClass =
			classForName("com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface"))).
		getMethod("getUsersWithResources", new Class[] {
			});
		  methodGetVMMemoryInfo = (resourceSupervisorInterfaceClass != null
			? resourceSupervisorInterfaceClass : (resourceSupervisorInterfaceClass =
			classForName("com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface"))).
		getMethod("getVMMemoryInfo", new Class[] {
			});
	  	  methodReloadLoggingConfiguration = (resourceSupervisorInterfaceClass != null
			? resourceSupervisorInterfaceClass : (resourceSupervisorInterfaceClass =
			classForName("com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface"))).
		getMethod("reloadLoggingConfiguration", new Class[] {
			});
	  	  methodRemoveApplication = (resourceSupervisorInterfaceClass != null
			? resourceSupervisorInterfaceClass : (resourceSupervisorInterfaceClass =
			classForName("com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface"))).
		getMethod("removeApplication", new Class[] {
			(stringClass != null ? stringClass : (stringClass =
			classForName("java.lang.String"))),
			(stringClass != null ? stringClass : (stringClass =
			classForName("java.lang.String"))),
			(stringClass != null ? stringClass : (stringClass =
			classForName("java.lang.String")))
			});
		methodRemoveApplications = (resourceSupervisorInterfaceClass != null
			? resourceSupervisorInterfaceClass : (resourceSupervisorInterfaceClass =
			classForName("com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface"))).
		  getMethod("removeApplications", new Class[] {
			(stringClass != null ? stringClass : (stringClass =
			classForName("java.lang.String")))
			});
		  methodRunGarbageCollector = (resourceSupervisorInterfaceClass != null
			? resourceSupervisorInterfaceClass : (resourceSupervisorInterfaceClass =
			classForName("com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface"))).
		getMethod("runGarbageCollector", new Class[] {
			});
		  // The parameter type is named by its array binary name so classForName can resolve
		  // char[]. The result is cached in charArrayClass like the other types.
		  methodSetEncryptionFacilityPassword = (resourceSupervisorInterfaceClass != null
			? resourceSupervisorInterfaceClass : (resourceSupervisorInterfaceClass =
			classForName("com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface"))).
		getMethod("setEncryptionFacilityPassword", new Class[] {
			(charArrayClass != null ? charArrayClass : (charArrayClass =
			classForName("[C")))
			});
		  methodShutDown = (resourceSupervisorInterfaceClass != null
			? resourceSupervisorInterfaceClass : (resourceSupervisorInterfaceClass =
			classForName("com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface"))).
		getMethod("shutDown", new Class[] {
			});
		}
		catch (NoSuchMethodException e) 
		{
		  // Reached when RemoteRef lacks the reflective invoke or when an interface method is not
		  // found. Method fields assigned before the failure keep their values, but with the flag
		  // false no method reads them.
		  useNewInvoke = false;
		}		
	}
	
	/**
	 * Creates the stub without a remote reference, so the inherited ref is not set by this
	 * constructor.
	 */
	public ResourceSupervisorAdapter_Stub() 
	{
		super();
	}
	
	/**
	 * Binds the stub to the given remote reference, and every method below sends its call through
	 * this ref. This is the constructor to use when a stub must be able to make calls.
	 */
	public ResourceSupervisorAdapter_Stub(RemoteRef ref) 
	{
		super(ref);
	}
	
	/**
	 * Checks that the connection to the server is valid.
	 * @throws Exception
	 */
	public void checkConnection() 
	throws java.lang.Exception
	{
		// Takes no arguments on either path. The reflective branch passes null for the argument
		// array, and the RemoteCall branch writes nothing to the output stream and reads no
		// result.
		if (useNewInvoke) 
		{
			// The long is the per-method hash the RMI runtime uses on this path to find the remote
			// method. It has to match the value the server side computes for the same signature,
			// or the call is not dispatched.
			ref.invoke(this, methodCheckConnection, null, -2976929886911086763L);
		} 
		else 
		{
			// Index 0 selects operations[0], the checkConnection entry. After invoke returns, done
			// releases the call.
			RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
			ref.invoke(call);
			ref.done(call);
		}
	}	
	
	/**
	 * Resolves a class by name for the static initializer. It turns the checked
	 * ClassNotFoundException into NoClassDefFoundError, which needs no throws clause to leave the
	 * initializer, so a missing class makes initialization of this stub class fail.
	 */
	static Class classForName(java.lang.String name) 
	{
       try 
       {
    	   return(Class.forName(name));
       } 
       catch (ClassNotFoundException ex) 
       {
    	   throw new java.lang.NoClassDefFoundError(ex.getMessage());
       }
	}
	
	/**
	 * Clears the file workspace for specified userName.
	 *
	 * @param userName name of user.
	 * @param deleteTime time for deletion/cleanup.
	 * @throws Exception
	 */
	public void clearFileWorkspace(java.lang.String userName, java.util.Date deleteTime) 
	throws java.lang.Exception 
	{
		// Arguments go into the array in the Method's parameter order: userName first, then
		// deleteTime.
		if (useNewInvoke) 
		{
			Object parameters[] = { userName, deleteTime};
			ref.invoke(this, methodClearFileWorkspace, parameters, -2267244283401541089L);
		} 
		else 
		{
			// Index 1 is the clearFileWorkspace entry. Arguments are serialized in signature
			// order, and any IOException while writing is reported as MarshalException before the
			// call is sent.
			RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
			try
			{
				ObjectOutput out = call.getOutputStream();
				out.writeObject(userName);
			    out.writeObject(deleteTime);
			} 
			catch (java.io.IOException e) 
			{
				throw new MarshalException("error marshalling arguments", e);
			}
			// invoke sends the call and waits for the reply. With no return value to read, done
			// follows straight after.
			ref.invoke(call);
			ref.done(call);
		}
	}

	/**
	 * Creates an application object in the ResourceSupervisor context
	 *
	 * @param applicationClassName A fully qualified name for the application class and package
	 * @param userName String name of specified user
	 * @param applicationID a String identifying the application.
	 * @return Object an application object.
	 * @throws Exception
	 */
	public java.lang.Object createApplication(java.lang.String applicationClassName, java.lang.String userName, java.lang.String applicationID) 
	throws java.lang.Exception
	{
		if (useNewInvoke) 
		{
			// Order must match the parameter types looked up for createApplication: class name,
			// user name, application ID.
			Object parameters[] = { applicationClassName, userName, applicationID};
			// The reflective invoke hands back the remote result as an Object, which is passed on
			// unchanged.
			return (java.lang.Object) ref.invoke(this, methodCreateApplication, parameters, -4972850517857880550L);
		} 
		else 
		{
			// Index 2 selects createApplication, and the three Strings are written in the same
			// order the reflective branch uses.
			RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
			try 
			{
				ObjectOutput out = call.getOutputStream();
				out.writeObject(applicationClassName);
				out.writeObject(userName);
				out.writeObject(applicationID);
			} 
			catch (java.io.IOException e) 
			{
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			// The result is read from the call's input stream only after invoke returns.
			// IOException or ClassNotFoundException while reading become UnmarshalException, and
			// the finally releases the call on every outcome of the read.
			try
			{
			    ObjectInput inputStream = call.getInputStream();
			    return (java.lang.Object) inputStream.readObject();
			} 
			catch (java.io.IOException e) 
			{
				throw new UnmarshalException("error unmarshalling return", e);
			} 
			catch (ClassNotFoundException e) 
			{
				throw new UnmarshalException("error unmarshalling return", e);
			} 
			finally 
			{
			    ref.done(call);
			}
		}
	}	
	
    /**
     * Decrypts a string on the server.
     * @param encryptedMessage the encrypted message.
     * @return the decrypted message.
     */
	public java.lang.String decrypt(java.lang.String encryptedMessage) 
	throws java.lang.Exception 
	{
		if (useNewInvoke) 
		{
			Object parameters[] = { encryptedMessage};
			// The result is cast to String, so a remote result of any other type raises
			// ClassCastException here.
			return (java.lang.String) ref.invoke(this, methodDecrypt, parameters, -5116876679453706174L);
		} 
		else 
		{
			// Index 3 selects decrypt. It follows the same write, invoke, read and done sequence
			// as createApplication, with one String argument.
			RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
			try 
			{
				ObjectOutput out = call.getOutputStream();
				out.writeObject(encryptedMessage);
			} 
			catch (java.io.IOException e) 
			{
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try 
			{
			    ObjectInput inputStream = call.getInputStream();
			    return (java.lang.String) inputStream.readObject();
			} 
			catch (java.io.IOException e) 
			{
				throw new UnmarshalException("error unmarshalling return", e);
			} 
			catch (ClassNotFoundException e) 
			{
				throw new UnmarshalException("error unmarshalling return", e);
			} 
			finally 
			{
			    ref.done(call);
			}
		}
	}
	
    /**
     * Encrypts a string on the server.
     * @param message the string to be encrypted.
     * @return the encrypted message.
     */
	public java.lang.String encrypt(java.lang.String message) 
	throws java.lang.Exception 
	{
		if (useNewInvoke) 
		{
			Object parameters[] = { message};
			// Hash for encrypt(String), used only while useNewInvoke is true.
			return (java.lang.String) ref.invoke(this, methodEncrypt, parameters, -6183605027477346078L);
		} 
		else 
		{
			// Index 4 selects encrypt. The message is serialized as one object, the String result
			// is read back, and done runs in the finally.
			RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
			try 
			{
				ObjectOutput out = call.getOutputStream();
				out.writeObject(message);
			} 
			catch (java.io.IOException e) 
			{
			    throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try 
			{
			    ObjectInput inputStream = call.getInputStream();
				return (java.lang.String) inputStream.readObject();
			} 
			catch (java.io.IOException e) 
			{
				throw new UnmarshalException("error unmarshalling return", e);
			} 
			catch (ClassNotFoundException e) 
			{
				throw new UnmarshalException("error unmarshalling return", e);
			} 
			finally 
			{
			    ref.done(call);
			}
		}
	}	
	
	/**
	 * Applications housed for specified user name should be cleaned up fully.
	 * @param userName String name of user.
	 * @throws Exception
	 */
	public void forceCleanUpForUser(java.lang.String userName)
	throws java.lang.Exception 
	{
		if (useNewInvoke) 
		{
			Object parameters[] = { userName};
			// Hash for forceCleanUpForUser(String). Its result is ignored because the method is
			// void.
			ref.invoke(this, methodForceCleanUpForUser, parameters, 4274490432665182000L);
		} 
		else 
		{
			// Index 5 selects forceCleanUpForUser. One String is written and no result is read.
			RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
			try 
			{
				ObjectOutput out = call.getOutputStream();
				out.writeObject(userName);
			} 
			catch (java.io.IOException e) 
			{
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			ref.done(call);
		}
	}

	/**
	 * Returns the FileWorkspace object.
	 * @param userName name of user for whom to get the FileWorkspace.
	 * @return Object FileWorkspace.
	 * @throws Exception
	 */
	public Object getFileWorkspace(String userName) 
	throws java.lang.Exception 
	{
		if (useNewInvoke) 
		{
			Object parameters[] = { userName};
			// The returned object is whatever the server serializes. It is deserialized on this
			// side, so its class must be loadable here.
			return (java.lang.Object) ref.invoke(this, methodGetFileWorkspace, parameters, -9170061326890240003L);
		} 
		else 
		{
			// Index 6 selects getFileWorkspace. A result class that cannot be found locally makes
			// readObject throw ClassNotFoundException, which is reported as UnmarshalException.
			RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
		    try 
		    {
			   ObjectOutput out = call.getOutputStream();
			   out.writeObject(userName);
			} 
		    catch (java.io.IOException e) 
		    {
			   throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try 
			{
			    ObjectInput inputStream = call.getInputStream();
			    return (java.lang.Object) inputStream.readObject();
			} 
			catch (java.io.IOException e) 
			{
				throw new UnmarshalException("error unmarshalling return", e);
			} 
			catch (ClassNotFoundException e) 
			{
			    throw new UnmarshalException("error unmarshalling return", e);
			} 
			finally 
			{
				ref.done(call);
			}
		}
	}

	/**
	 * This returns a list of resources for this user as arrays of Strings.
	 * @param userName String name of user for which to get resource info.
	 * @return String[][] Resource descriptions.
	 * @throws Exception
	 */
	public String[][] getResourcesForUser(String userName) 
	throws java.lang.Exception 
	{
		if (useNewInvoke) 
		{
			Object parameters[] = { userName};
			// The result is cast to String[][] on both paths. Its row and column layout is decided
			// by the server and is not checked here.
			return (java.lang.String[][]) ref.invoke(this, methodGetResourcesForUser, parameters, -7688858833853210218L);
		} 
		else 
		{
			// Index 7 is the getResourcesForUser entry, the one whose return type reads as
			// String[][] in the operations table.
			RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
			try 
			{
				ObjectOutput out = call.getOutputStream();
				out.writeObject(userName);
			} 
			catch (java.io.IOException e) 
			{
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try 
			{
			    ObjectInput inputStream = call.getInputStream();
			    return (java.lang.String[][]) inputStream.readObject();
			} 
			catch (java.io.IOException e) 
			{
				throw new UnmarshalException("error unmarshalling return", e);
			} 
			catch (ClassNotFoundException e) 
			{
				throw new UnmarshalException("error unmarshalling return", e);
			} 
			finally 
			{
				ref.done(call);
			}
		}
	}	
	
	public java.lang.Object getSchedulerService() 
	throws java.lang.Exception 
	{
		if (useNewInvoke) 
		{
			// No arguments, so null stands in for the argument array, as in checkConnection.
			return (java.lang.Object) ref.invoke(this, methodGetSchedulerService, null, 2231486253444934343L);
		} 
		else 
		{
			// Index 8 selects getSchedulerService. Nothing is written before invoke; only the
			// result is read, with done in the finally.
			RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
			ref.invoke(call);
			try 
			{
				ObjectInput inputStream = call.getInputStream();
				return (java.lang.Object) inputStream.readObject();
			} 
			catch (java.io.IOException e) 
			{
				throw new UnmarshalException("error unmarshalling return", e);
			} 
			catch (ClassNotFoundException e) 
			{
				throw new UnmarshalException("error unmarshalling return", e);
			} 
			finally 
			{
				ref.done(call);
			}
		}
	}
	
	/**
	 * Returns a list of user names with resources.
	 * @return String[] user names.
	 * @throws Exception
	 */
	public java.lang.String[] getUsersWithResources() 
	throws java.lang.Exception 
	{
		if (useNewInvoke) 
		{
			// The result is cast to String[] here and on the older path.
			return (java.lang.String[]) ref.invoke(this, methodGetUsersWithResources, null, 3409034083888658124L);
		} 
		else 
		{
			// Index 9 selects getUsersWithResources. There are no arguments, and the String[]
			// result is read after invoke.
			RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
			ref.invoke(call);
			try 
			{
				ObjectInput inputStream = call.getInputStream();
			    return (java.lang.String[]) inputStream.readObject();
			} 
			catch (java.io.IOException e) 
			{
				throw new UnmarshalException("error unmarshalling return", e);
			} 
			catch (ClassNotFoundException e) 
			{
				throw new UnmarshalException("error unmarshalling return", e);
			} 
			finally 
			{
				ref.done(call);
			}
		}
	}

	/**
	 * Gets some simple information about the Java VM.
	 * @return information about the Java VM.
	 * @throws Exception  
	 */
	public java.lang.String getVMMemoryInfo() 
	throws java.lang.Exception 
	{
		if (useNewInvoke) 
		{
		    // Hash for getVMMemoryInfo(), whose String result is returned as is.
		    return (java.lang.String) ref.invoke(this, methodGetVMMemoryInfo, null, 6545241803991185146L);
		} 
		else 
		{
			// Index 10 selects getVMMemoryInfo. It uses the same read-and-release sequence as the
			// other no-argument methods with results.
			RemoteCall call = ref.newCall(this, operations, 10, interfaceHash);
			ref.invoke(call);
			try 
			{
			    ObjectInput inputStream = call.getInputStream();
			    return (java.lang.String) inputStream.readObject();
			} 
			catch (java.io.IOException e) 
			{
				throw new UnmarshalException("error unmarshalling return", e);
			} 
			catch (ClassNotFoundException e) 
			{
				throw new UnmarshalException("error unmarshalling return", e);
			} 
			finally 
			{
				ref.done(call);
			}
		}
	}

	/**
	 * Reloads the resource supervisor's logging configuration at runtime.
	 * @throws Exception
	 */
	public void reloadLoggingConfiguration() 
	throws java.lang.Exception
	{
		if (useNewInvoke) 
		{
			// No arguments and no result; the value returned by invoke is discarded.
			ref.invoke(this, methodReloadLoggingConfiguration, null, 3282104717218492301L);
		} 
		else 
		{
			// Index 11 selects reloadLoggingConfiguration. The call is sent and released without
			// any stream use.
			RemoteCall call = ref.newCall(this, operations, 11, interfaceHash);
			ref.invoke(call);
			ref.done(call);
		}
	}

	/**
	 * Removes the application object in the ResourceSupervisor context.
	 * @param applicationClassName A fully qualified name for the application class and package.
	 * @param userName  String name of specified user.
	 * @param applicationID a String identifying the application.
	 * @throws Exception
	 */
	public void removeApplication(java.lang.String applicationClassName, java.lang.String userName, java.lang.String applicationID) 
	throws java.lang.Exception
	{
		if (useNewInvoke) 
		{
			// Same argument order as createApplication: class name, user name, application ID. A
			// mismatch would hand the server the values in the wrong parameters.
			Object parameters[] = { applicationClassName, userName, applicationID};
			ref.invoke(this, methodRemoveApplication, parameters, 8544411556227923877L);
		} 
		else
		{
			// Index 12 selects removeApplication, which directly follows
			// reloadLoggingConfiguration in the sorted table.
			RemoteCall call = ref.newCall(this, operations, 12, interfaceHash);
			try 
			{
				ObjectOutput out = call.getOutputStream();
				out.writeObject(applicationClassName);
				out.writeObject(userName);
				out.writeObject(applicationID);
			} 
			catch (java.io.IOException e) 
			{
			    throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			ref.done(call);
		}
	}

	/**
	 * Remove user's application objects.
	 * @param userName name of user.
	 * @throws Exception
	 */
	public void removeApplications(java.lang.String userName) 
	throws java.lang.Exception 
	{
		if (useNewInvoke) 
		{
			Object parameters[] = { userName};
			// Hash for removeApplications(String), which differs from removeApplication's hash
			// because the signatures differ.
			ref.invoke(this, methodRemoveApplications, parameters, -1639846419002183353L);
		} 
		else 
		{
			// Index 13 selects removeApplications. One String is written and no result is read.
			RemoteCall call = ref.newCall(this, operations, 13, interfaceHash);
			try 
			{
				ObjectOutput out = call.getOutputStream();
				out.writeObject(userName);
			} 
			catch (java.io.IOException e) 
			{
			   throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			ref.done(call);
		}
	}

	/**
	 * Runs the garbage collector at the request of the client.
	 * @throws Exception
	 */
	public void runGarbageCollector() 
	throws java.lang.Exception 
	{
		if (useNewInvoke) 
		{
		    // No arguments, so null is passed for the argument array.
		    ref.invoke(this, methodRunGarbageCollector, null, 7257053248197146060L);
		} 
		else 
		{
			// Index 14 selects runGarbageCollector, which sends no data and reads no result.
			RemoteCall call = ref.newCall(this, operations, 14, interfaceHash);
			ref.invoke(call);
			ref.done(call);
		}
	}

	/**
	 * Sets the password for the encryption algorithm.
	 * @param password the password for the encryption algorithm.
	 * @throws Exception
	 */
	public void setEncryptionFacilityPassword(char[] password) 
	  throws java.lang.Exception 
	{
		if (useNewInvoke) 
		{
			// The char array is passed as one element of the argument array, not spread into
			// separate arguments.
			Object parameters[] = { password };
			ref.invoke(this, methodSetEncryptionFacilityPassword, parameters, 53420386620639677L);
		} 
		else 
		{
			// Index 15 selects setEncryptionFacilityPassword.
			RemoteCall call = ref.newCall(this, operations, 15, interfaceHash);
			try 
			{
				ObjectOutput out = call.getOutputStream();
				// writeObject serializes the whole char array as a single object. An IOException
				// here becomes MarshalException and the call is not sent.
				out.writeObject(password);
			} 
			catch (java.io.IOException e) 
			{
				throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			ref.done(call);
		}
	}

	/**
	 * Shuts down the resource supervisor.
	 * @throws Exception
	 */
	public void shutDown() 
	throws java.lang.Exception
	{
		if (useNewInvoke) 
		{
			// Hash for shutDown(). Its result is ignored because the method is void.
			ref.invoke(this, methodShutDown, null, 8641904352811051448L);
		} 
		else 
		{
			// Index 16 is the last of the 17 operations. shutDown sends no arguments and reads no
			// result.
			RemoteCall call = ref.newCall(this, operations, 16, interfaceHash);
			ref.invoke(call);
			ref.done(call);
		}
	}	
}
