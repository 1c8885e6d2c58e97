/*
 * Receives incoming remote calls for a ResourceSupervisorAdapter and turns each one into a local
 * method call. The RMI runtime calls dispatch with the target object, the call and either an
 * operation number or a method hash. dispatch first resolves a hash to an index into the
 * operations table. It then reads the arguments from the call's input stream in declared order,
 * releases that stream, invokes the adapter and writes any return value to the result stream. The
 * operations table and the interface hash are shared constants that must match what callers send.
 */
package com.ralnoro.ibiomatics.framework.server;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;
import java.util.Date;

public final class ResourceSupervisorAdapter_Skel
  implements Skeleton
{
  /**
   * Method signatures in operation-number order: index 0 is checkConnection and index 17 is
   * shutDown. Each switch case in dispatch calls the method listed at its index, so inserting or
   * reordering an entry shifts every number after it.
   */
  private static final Operation[] operations = { new Operation("void checkConnection()"), new Operation("void clearFileWorkspace(java.lang.String, java.util.Date)"), new Operation("java.lang.Object createApplication(java.lang.String, java.lang.String, java.lang.String)"), new Operation("java.lang.String decrypt(java.lang.String)"), new Operation("java.lang.String encrypt(java.lang.String)"), new Operation("void forceCleanUpForUser(java.lang.String)"), new Operation("int getAllAppsInactiveTime(java.lang.String, boolean)"), new Operation("java.lang.Object getFileWorkspace(java.lang.String)"), new Operation("java.lang.String getResourcesForUser(java.lang.String)[][]"), new Operation("java.lang.Object getSchedulerService()"), new Operation("java.lang.String getUsersWithResources()[]"), new Operation("java.lang.String getVMMemoryInfo()"), new Operation("void reloadLoggingConfiguration()"), new Operation("void removeApplication(java.lang.String, java.lang.String, java.lang.String)"), new Operation("void removeApplications(java.lang.String)"), new Operation("void runGarbageCollector()"), new Operation("void setEncryptionFacilityPassword(char[])"), new Operation("void shutDown()") };
  /**
   * Hash that callers using numbered operations must send. dispatch compares against the same
   * literal rather than reading this field, so the two values must change together.
   */
  private static final long interfaceHash = 3354201621158408081L;
  
  /**
   * Returns a copy of the array so that callers cannot replace or reorder entries in the shared
   * static table.
   */
  public Operation[] getOperations() {
    try {
      return (Operation[])operations.clone();
    }
    catch (Throwable t) {
      // Any Throwable is rethrown unchanged through sneakyThrow instead of being wrapped.
      throw sneakyThrow(t);
    }
  }
  
  /**
   * Because T is erased, the cast is unchecked, and the original Throwable, checked or not, is
   * thrown as it is. The RuntimeException return type only lets callers write throw sneakyThrow(t)
   * so that the statement ends their control flow.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw ((T)thrown);
  }

  /**
   * Runs one incoming call. Normally opnum selects the method and hash must be the interface hash,
   * but when opnum is negative, hash alone names the method. Exceptions thrown by adapter methods
   * are not caught here and leave dispatch unchanged. Stream failures become UnmarshalException
   * for arguments or MarshalException for the return value.
   */
  public void dispatch(Remote remote, RemoteCall call, int opnum, long hash)
    throws Exception
    {
    // A negative operation number means the method is identified by its hash
    if (opnum < 0) {
      // Each known method hash maps to the index of its signature in operations. For example,
      // opnum -1 with the first hash below becomes 0 and runs checkConnection. An unknown hash is
      // rejected before the adapter is touched.
      if (hash == -2976929886911086763L)
        {
        opnum = 0;
      } else if (hash == -2267244283401541089L)
        {
        opnum = 1;
      } else if (hash == -4972850517857880550L)
        {
        opnum = 2;
      } else if (hash == -5116876679453706174L)
        {
        opnum = 3;
      } else if (hash == -6183605027477346078L)
        {
        opnum = 4;
      } else if (hash == 4274490432665182000L)
        {
        opnum = 5;
      } else if (hash == -304447856580164744L)
        {
        opnum = 6;
      } else if (hash == -9170061326890240003L)
        {
        opnum = 7;
      } else if (hash == -7688858833853210218L)
        {
        opnum = 8;
      } else if (hash == 2231486253444934343L)
        {
        opnum = 9;
      } else if (hash == 3409034083888658124L)
        {
        opnum = 10;
      } else if (hash == 6545241803991185146L)
        {
        opnum = 11;
      } else if (hash == 3282104717218492301L)
        {
        opnum = 12;
      } else if (hash == 8544411556227923877L)
        {
        opnum = 13;
      } else if (hash == -1639846419002183353L)
        {
        opnum = 14;
      } else if (hash == 7257053248197146060L)
        {
        opnum = 15;
      } else if (hash == 53420386620639677L)
        {
        opnum = 16;
      } else if (hash == 8641904352811051448L)
        {
        opnum = 17;
      } else {
        throw new UnmarshalException("invalid method hash");  }
    } else {
      // With a non-negative opnum the caller must send the interface hash. A caller built against
      // a different method set therefore fails here instead of running the wrong method.
      if (hash != 3354201621158408081L) {
        throw new SkeletonMismatchException("interface hash mismatch");
      }
    }
    
    // A remote object that is not a ResourceSupervisorAdapter fails here with ClassCastException.
    ResourceSupervisorAdapter adapter = (ResourceSupervisorAdapter)remote;
    switch (opnum) {
    case 0:
      // Every case releases the input stream before calling the adapter, which lets the transport
      // free the incoming side before the work runs.
      call.releaseInputStream();
      adapter.checkConnection();
      
      // getResultStream(true) marks a normal return. For void methods nothing is written after it,
      // but it is still needed so the caller receives a completed reply.
      try { call.getResultStream(true); break; } catch (IOException e) {
        throw new MarshalException("error marshalling return", e);
      }
    case 1:
      String clearArg = null;
      Date clearDate = null;
      try {
        ObjectInput in = call.getInputStream();
        // Arguments are read in declared order, String then Date, and this must match the order in
        // which the caller wrote them. A value of another class fails the cast with
        // ClassCastException, which is not turned into UnmarshalException.
        clearArg = (String)in.readObject();
        clearDate = (Date)in.readObject();
      } catch (IOException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      } catch (ClassNotFoundException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      } finally {
        // The finally block releases the input stream whether or not the reads succeeded, so a
        // failed read still frees it before the exception leaves dispatch.
        call.releaseInputStream();
      }
      
      adapter.clearFileWorkspace(clearArg, clearDate);
      
      try { call.getResultStream(true); break; } catch (IOException e) {
        throw new MarshalException("error marshalling return", e);
      }
    case 2:
      String createArg1 = null;
      String createArg2 = null;
      String createArg3 = null;
      try {
        ObjectInput in = call.getInputStream();
        createArg1 = (String)in.readObject();
        createArg2 = (String)in.readObject();
        createArg3 = (String)in.readObject();
      } catch (IOException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      } catch (ClassNotFoundException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      } finally {
        call.releaseInputStream();
      }
      // The returned object goes out through writeObject, so it must be writable by the result
      // stream; otherwise the write fails as a MarshalException.
      Object application = adapter.createApplication(createArg1, createArg2, createArg3);
      try {
        ObjectOutput out = call.getResultStream(true);
        out.writeObject(application);
        break;
      } catch (IOException e) {
        throw new MarshalException("error marshalling return", e);
      }
    case 3:
      String decryptArg = null;
      try {
        ObjectInput in = call.getInputStream();
        decryptArg = (String)in.readObject();
      } catch (IOException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      } catch (ClassNotFoundException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      } finally {
        call.releaseInputStream();
      }
      
      String decrypted = adapter.decrypt(decryptArg);
      try {
        ObjectOutput out = call.getResultStream(true);
        out.writeObject(decrypted);
        break;
      } catch (IOException e) {
        throw new MarshalException("error marshalling return", e);
      }
    case 4:
      String encryptArg = null;
      try {
        ObjectInput in = call.getInputStream();
        encryptArg = (String)in.readObject();
      } catch (IOException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      } catch (ClassNotFoundException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      } finally {
        call.releaseInputStream();
      }
      
      String encrypted = adapter.encrypt(encryptArg);
      try {
        ObjectOutput out = call.getResultStream(true);
        out.writeObject(encrypted);
        break;
      } catch (IOException e) {
        throw new MarshalException("error marshalling return", e);
      }
    case 5:
      String cleanUpArg = null;
      try {
        ObjectInput in = call.getInputStream();
        cleanUpArg = (String)in.readObject();
      } catch (IOException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      } catch (ClassNotFoundException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      } finally {
        call.releaseInputStream();
      }
      adapter.forceCleanUpForUser(cleanUpArg);
      
      try { call.getResultStream(true); break; } catch (IOException e) {
        throw new MarshalException("error marshalling return", e);
      }
    case 6:
      String inactiveArg = null;
      boolean inactiveFlag = false;
      try {
        ObjectInput in = call.getInputStream();
        inactiveArg = (String)in.readObject();
        // The boolean is a primitive, so it is read with readBoolean rather than readObject to
        // match how a primitive argument is written.
        inactiveFlag = in.readBoolean();
      } catch (IOException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      } catch (ClassNotFoundException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      } finally {
        call.releaseInputStream();
      }
      
      int inactiveTime = adapter.getAllAppsInactiveTime(inactiveArg, inactiveFlag);
      try {
        ObjectOutput out = call.getResultStream(true);
        // The int result is written as a primitive with writeInt, and the caller must read it the
        // same way.
        out.writeInt(inactiveTime);
        break;
      } catch (IOException e) {
        throw new MarshalException("error marshalling return", e);
      }
    case 7:
      String workspaceArg = null;
      try {
        ObjectInput in = call.getInputStream();
        workspaceArg = (String)in.readObject();
      } catch (IOException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      } catch (ClassNotFoundException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      } finally {
        call.releaseInputStream();
      }
      
      Object fileWorkspace = adapter.getFileWorkspace(workspaceArg);
      try {
        ObjectOutput out = call.getResultStream(true);
        out.writeObject(fileWorkspace);
        break;
      } catch (IOException e) {
        throw new MarshalException("error marshalling return", e);
      }
    case 8:
      String resourcesArg = null;
      try {
        ObjectInput in = call.getInputStream();
        resourcesArg = (String)in.readObject();
      } catch (IOException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      } catch (ClassNotFoundException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      } finally {
        call.releaseInputStream();
      }
      
      String[][] resourcesForUser = adapter.getResourcesForUser(resourcesArg);
      try {
        ObjectOutput out = call.getResultStream(true);
        // The two-dimensional array travels as a single object; writeObject also accepts null
        // here.
        out.writeObject(resourcesForUser);
        break;
      } catch (IOException e) {
        throw new MarshalException("error marshalling return", e);
      }
    case 9:
      call.releaseInputStream();
      Object schedulerService = adapter.getSchedulerService();
      try {
        ObjectOutput out = call.getResultStream(true);
        out.writeObject(schedulerService);
        break;
      } catch (IOException e) {
        throw new MarshalException("error marshalling return", e);
      }
    case 10:
      call.releaseInputStream();
      String[] usersWithResources = adapter.getUsersWithResources();
      try {
        ObjectOutput out = call.getResultStream(true);
        out.writeObject(usersWithResources);
        break;
      } catch (IOException e) {
        throw new MarshalException("error marshalling return", e);
      }
    case 11:
      call.releaseInputStream();
      String vmMemoryInfo = adapter.getVMMemoryInfo();
      try {
        ObjectOutput out = call.getResultStream(true);
        out.writeObject(vmMemoryInfo);
        break;
      } catch (IOException e) {
        throw new MarshalException("error marshalling return", e);
      }
    case 12:
      call.releaseInputStream();
      adapter.reloadLoggingConfiguration();
      
      try { call.getResultStream(true); break; } catch (IOException e) {
        throw new MarshalException("error marshalling return", e);
      }
    case 13:
      String removeArg1 = null;
      String removeArg2 = null;
      String removeArg3 = null;
      try {
        ObjectInput in = call.getInputStream();
        removeArg1 = (String)in.readObject();
        removeArg2 = (String)in.readObject();
        removeArg3 = (String)in.readObject();
      } catch (IOException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      } catch (ClassNotFoundException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      } finally {
        call.releaseInputStream();
      }
      // The three Strings are passed to the adapter by position, so a swap in the caller's write
      // order would go through unnoticed.
      adapter.removeApplication(removeArg1, removeArg2, removeArg3);
      
      try { call.getResultStream(true); break; } catch (IOException e) {
        throw new MarshalException("error marshalling return", e);
      }
    case 14:
      String removeAllArg = null;
      try {
        ObjectInput in = call.getInputStream();
        removeAllArg = (String)in.readObject();
      } catch (IOException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      } catch (ClassNotFoundException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      } finally {
        call.releaseInputStream();
      }
      adapter.removeApplications(removeAllArg);
      
      try { call.getResultStream(true); break; } catch (IOException e) {
        throw new MarshalException("error marshalling return", e);
      }
    case 15:
      call.releaseInputStream();
      adapter.runGarbageCollector();
      
      try { call.getResultStream(true); break; } catch (IOException e) {
        throw new MarshalException("error marshalling return", e);
      }
    case 16:
      char[] password = null;
      try {
        ObjectInput in = call.getInputStream();
        // The char array is read as one object, so the caller must have written it with
        // writeObject and not character by character.
        password = (char[])in.readObject();
      } catch (IOException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      } catch (ClassNotFoundException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      } finally {
        call.releaseInputStream();
      }
      adapter.setEncryptionFacilityPassword(password);
      
      try { call.getResultStream(true); break; } catch (IOException e) {
        throw new MarshalException("error marshalling return", e);
      }
    case 17:
      call.releaseInputStream();
      adapter.shutDown();
      
      try { call.getResultStream(true); break; } catch (IOException e) {
        throw new MarshalException("error marshalling return", e);
      }
    default:
      // After hash resolution only 0 to 17 are valid. An opnum of 18 or more sent with the
      // interface hash ends here.
      throw new UnmarshalException("invalid method number");
    }
  }
}
