package com.ralnoro.ibiomatics.selector.server;
import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfoSet;

import java.io.IOException;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteStub;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

/**
 * Client-side stub for SelectorServerInterface. Each remote method has two paths chosen by
 * useNewInvoke: a single reflective invoke with a per-method hash, or the older newCall, write
 * arguments, invoke, read result, done sequence. Both paths must send the arguments in declaration
 * order with the same types, or the server reads them misaligned.
 */
public final class SelectorServer_Stub extends RemoteStub implements SelectorServerInterface, Remote
{
  /**
   * Static, so the choice of call path applies to every stub instance in the JVM at once.
   */
  private static boolean useNewInvoke;
  /**
   * One Method object per remote method, used only on the useNewInvoke path. The numeric suffix
   * matches the operation number used on the older path.
   */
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
   * Three overloads of getFileAsType each need their own Method field, operation number and hash,
   * since the runtime tells them apart by signature, not by name.
   */
  private static Method $method_getFileAsType_38;
  private static Method $method_getFileAsType_39;
  private static Method $method_getFileAsType_40;
  private static Method $method_getFileInfo_41;
  private static Method $method_getFileInfosForContainer_42;
  /**
   * The overload taking a primitive boolean, operation 40, is the only one here marshalled with a
   * primitive write.
   */
  private static Method $method_getFileList_43;
  private static Method $method_getFileListFromAllTypes_44;
  private static Method $method_getFileListFromTypes_45;
  private static Method $method_getFilePathFromCache_46;
  private static Method $method_getFileTypeInfo_47;
  private static Method $method_getFileTypeInfoFromTypes_48;
  private static Method $method_getFileTypes_49;
  
  public ArrayList getApplicationTypes ( String arg0 ) throws Exception
	{
		if (useNewInvoke) {
	        // The long is the per-method hash the runtime uses to pick the server method, so each
	        // method has its own value. Changing a parameter list changes the hash the server
	        // expects.
	        Object $result = ref.invoke(this, $method_getApplicationTypes_25, new java.lang.Object[] {arg0}, -7628930738344547364L);
	        return ((java.util.ArrayList) $result);
		} else {
    	// In the older stub protocol the call carries an operation number and one hash shared by
    	// the whole interface, so every newCall in this class passes the same long. The operation
    	// number 25 must match this method's slot in the operations table and on the server side.
    	java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 25, -3097761169365662827L);
			try
			{
        		java.io.ObjectOutput out = call.getOutputStream();
        		out.writeObject(arg0);
			}
			catch (java.io.IOException ex)
			{
        			// Any I/O failure while writing arguments is reported as MarshalException; the
        			// call has not been sent, so the server method never ran.
        			throw new java.rmi.MarshalException("error marshalling arguments", ex);
			}
			// invoke sits outside the try blocks, so RemoteException and any exception thrown by
			// the server method reach the caller unwrapped, not as a MarshalException or
			// UnmarshalException.
			ref.invoke(call);
			Object $result;
			try
			{
        		java.io.ObjectInput in = call.getInputStream();
        		$result = in.readObject();
				// A null return stays null through this cast; a result of the wrong type throws
				// ClassCastException, which is not wrapped as an UnmarshalException.
				return (ArrayList) $result;
			}
			catch (java.io.IOException ex)
			{
        		// Failures while reading the reply are reported as UnmarshalException; by this
        		// point the server method has already run, so its effects may have happened even
        		// though the caller sees an error.
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			catch (java.lang.ClassNotFoundException ex)
			{
        		// A returned class that cannot be loaded on this side is also reported as
        		// UnmarshalException, with the ClassNotFoundException as its cause.
        		throw new java.rmi.UnmarshalException("error unmarshalling return", ex);
			}
			finally
			{
        		// done runs in finally so the connection is released whether reading the result
        		// succeeds, fails or the cast throws ClassCastException.
        		ref.done(call);
			}
		}
	}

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
        		// A single String argument, written as an object so null is allowed.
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
	
	public CodedMessageReturnValue getCatalogMemberContent ( String arg0, String arg1, String arg2 ) throws Exception
	{
		if (useNewInvoke) {
	        // The three strings are sent in order arg0, arg1, arg2; the server side must read them
	        // in the same order.
	        Object $result = ref.invoke(this, $method_getCatalogMemberContent_27, new java.lang.Object[] {arg0, arg1, arg2}, 4859815010120012630L);
	        return ((com.ralnoro.ibiomatics.common.CodedMessageReturnValue) $result);
		} else {
    	java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 27, -3097761169365662827L);
			try
			{
        		java.io.ObjectOutput out = call.getOutputStream();
        		// Writes follow the parameter order exactly; swapping two lines silently swaps the
        		// values the server sees.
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

	public String[][] getCatalogMembers ( ) throws Exception
	{
		if (useNewInvoke) {
	        // No arguments, so null is passed instead of an empty array; the older path below
	        // skips the argument-writing block entirely.
	        Object $result = ref.invoke(this, $method_getCatalogMembers_29, null, 7740849101935326990L);
	        return ((java.lang.String[][]) $result);
		} else {
    	// Without arguments nothing is written to the output stream, so invoke follows newCall
    	// directly.
    	java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 29, -3097761169365662827L);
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

	public Hashtable getCategoryList ( ) throws Exception
	{
		if (useNewInvoke) {
	        Object $result = ref.invoke(this, $method_getCategoryList_30, null, -3541179787378740336L);
	        // The Hashtable comes back as a deserialized copy; changing it on the client does not
	        // affect the server.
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

	public FileInfo[] getChildren ( String arg0, String arg1 ) throws Exception
	{
		if (useNewInvoke) {
	        // Both strings travel as objects, so a null is sent as null rather than rejected here.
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
        		// The String array is written as one object; null and empty arrays are both
        		// carried through as they are.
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
        		// The whole FileInfo array is serialized in one write, so FileInfo and its fields
        		// must be serializable.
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

	public String getEditedFile ( ) throws Exception
	{
		// No arguments; on the older path only the result is read back.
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
   * Same two paths as the other methods, but the older path follows the if block without an else;
   * the early return keeps the two paths exclusive.
   */
  public String[][] getExtensionsFromFileType(String fileType)
    throws Exception
  {
    if (useNewInvoke) {
      Object $result = ref.invoke(this, $method_getExtensionsFromFileType_37, new java.lang.Object[] {fileType}, -7323627956924533628L);
      return ((java.lang.String[][]) $result);
    }
      // Operation 37 and the shared interface hash, as in every older-path call in this class.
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
      this.ref.invoke(call);
      try
      {
        java.io.ObjectInput in = call.getInputStream();
        // The read result is cast and returned directly; done in the finally block still runs
        // after the return value is computed.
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

	public CodedMessageReturnValue getFileAsType ( FileInfo arg0, String arg1, String arg2, String arg3 ) throws Exception
	{
		if (useNewInvoke) {
	        // Four object arguments; this overload differs from the three-argument one only by the
	        // trailing String, so its hash and operation number differ too.
	        Object $result = ref.invoke(this, $method_getFileAsType_39, new java.lang.Object[] {arg0, arg1, arg2, arg3}, 4388597332931347441L);
	        return ((com.ralnoro.ibiomatics.common.CodedMessageReturnValue) $result);
		} else {
    	java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 39, -3097761169365662827L);
			try
			{
        		java.io.ObjectOutput out = call.getOutputStream();
        		// FileInfo is written first, then the three strings, matching the parameter order
        		// of this overload.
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

	public CodedMessageReturnValue getFileAsType ( FileInfo arg0, String arg1, String arg2, boolean arg3 ) throws Exception
	{
		if (useNewInvoke) {
	        // The primitive boolean is boxed for the reflective invoke, but line 620 writes it
	        // with writeBoolean, so the server reads it as a primitive, not as an object.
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
        		// Written as a raw boolean rather than an object; the skeleton side must read it
        		// with readBoolean in this same position, after the three objects.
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

	public CodedMessageReturnValue getFileInfosForContainer ( FileInfoSet arg0, FileInfo arg1 ) throws Exception
	{
		if (useNewInvoke) {
	        // A FileInfoSet and a FileInfo are both serialized here, so both types must be
	        // serializable and the same class versions must exist on each side.
	        Object $result = ref.invoke(this, $method_getFileInfosForContainer_42, new java.lang.Object[] {arg0, arg1}, 5588642530000529362L);
	        return ((com.ralnoro.ibiomatics.common.CodedMessageReturnValue) $result);
		} else {
    	java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 42, -3097761169365662827L);
			try
			{
        		java.io.ObjectOutput out = call.getOutputStream();
        		// The set is written before the single FileInfo, in parameter order.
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
        		// The FileInfo is sent as a serialized copy, so changes the server makes to it are
        		// not seen by the caller.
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

	public Hashtable getFileTypeInfoFromTypes ( String arg0[] ) throws Exception
	{
		if (useNewInvoke) {
	        // The array parameter is declared in the older style arg0[], but it is the same
	        // String[] type and is written as one object.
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

	public String[][] getFileTypes ( ) throws Exception
	{
		if (useNewInvoke) {
	        // The two-dimensional String array is returned as one object; the cast fails only if
	        // the server sends another type.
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
}
