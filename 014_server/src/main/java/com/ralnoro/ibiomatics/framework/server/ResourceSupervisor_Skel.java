/*
 * Server-side dispatcher that turns an incoming remote call into a method call on a
 * ResourceSupervisor object. dispatch first settles on an operation number: either it is given
 * directly and checked against the interface hash, or it is looked up from a per-method hash. It
 * then reads that method's arguments from the call's input stream in declared order, releases the
 * input, and invokes the method. Finally it opens the result stream and writes any return value.
 * The case numbers, the hash table and the operations array share one index order, so all three
 * must change together.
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

/**
 * Holds no state of its own beyond two constant tables, so one instance can serve many calls.
 */
public final class ResourceSupervisor_Skel implements Skeleton
{
  /**
   * Index i describes the method dispatched by case i, for example operations[6] is
   * getAllAppsInactiveTime and case 6 reads a String then a boolean for it.
   */
  private static final Operation[] operations = { new Operation("void checkConnection()"), new Operation("void clearFileWorkspace(java.lang.String, java.util.Date)"), new Operation("java.lang.Object createApplication(java.lang.String, java.lang.String, java.lang.String)"), new Operation("java.lang.String decrypt(java.lang.String)"), new Operation("java.lang.String encrypt(java.lang.String)"), new Operation("void forceCleanUpForUser(java.lang.String)"), new Operation("int getAllAppsInactiveTime(java.lang.String, boolean)"), new Operation("java.lang.Object getFileWorkspace(java.lang.String)"), new Operation("java.lang.String getResourcesForUser(java.lang.String)[][]"), new Operation("java.lang.Object getSchedulerService()"), new Operation("java.lang.String getUsersWithResources()[]"), new Operation("java.lang.String getVMMemoryInfo()"), new Operation("void reloadLoggingConfiguration()"), new Operation("void removeApplication(java.lang.String, java.lang.String, java.lang.String)"), new Operation("void removeApplications(java.lang.String)"), new Operation("void runGarbageCollector()"), new Operation("void setEncryptionFacilityPassword(char[])"), new Operation("void shutDown()") };

  /**
   * Hash of the whole remote interface; a caller that sends a nonnegative operation number must
   * send this value as its hash, as checked in dispatch.
   */
  private static final long interfaceHash = 3354201621158408081L;

  /**
   * Exceptions thrown by the supervisor method itself are not caught here and leave dispatch
   * unchanged, while stream failures are wrapped as UnmarshalException on input or
   * MarshalException on output.
   */
  public void dispatch(Remote remote, RemoteCall call, int opnum, long hash) throws Exception
  {
    // A negative operation number means the method is identified by its hash
    if (opnum < 0 )
    {
      // Each hash picks one index; for example a call with opnum -1 and hash 53420386620639677
      // becomes opnum 16, which is setEncryptionFacilityPassword. An unknown hash ends the call
      // before anything is read.
      if (hash == -2976929886911086763L)
        opnum = 0;
      else if (hash == -2267244283401541089L)
        opnum = 1;
      else if (hash == -4972850517857880550L)
        opnum = 2;
      else if (hash == -5116876679453706174L)
        opnum = 3;
      else if (hash == -6183605027477346078L)
        opnum = 4;
      else if (hash == 4274490432665182000L)
        opnum = 5;
      else if (hash == -304447856580164744L)
        opnum = 6;
      else if (hash == -9170061326890240003L)
        opnum = 7;
      else if (hash == -7688858833853210218L)
        opnum = 8;
      else if (hash == 2231486253444934343L)
        opnum = 9;
      else if (hash == 3409034083888658124L)
        opnum = 10;
      else if (hash == 6545241803991185146L)
        opnum = 11;
      else if (hash == 3282104717218492301L)
        opnum = 12;
      else if (hash == 8544411556227923877L)
        opnum = 13;
      else if (hash == -1639846419002183353L)
        opnum = 14;
      else if (hash == 7257053248197146060L)
        opnum = 15;
      else if (hash == 53420386620639677L)
        opnum = 16;
      else if (hash == 8641904352811051448L)
        opnum = 17;
      else
        throw new UnmarshalException("invalid method hash");
    }
    else
    {
      // Only reached for a nonnegative opnum, which is trusted as an index only when the interface
      // hash matches; any mismatch rejects the call before reading arguments.
      if (hash != 3354201621158408081L)
        throw new SkeletonMismatchException("interface hash mismatch");
    }

    // Cast happens before any stream is touched, so a remote object of the wrong type fails with
    // ClassCastException and no arguments are consumed.
    ResourceSupervisor supervisor = (ResourceSupervisor)remote;
    // An opnum that got past the checks but lies outside 0 to 17 falls to the default case.
    switch (opnum)
    {
    case 0:
      // No arguments to read, so the input is released at once before the method runs.
      call.releaseInputStream();
      supervisor.checkConnection();
      try
      {
        // Passing true starts a normal return; for void methods nothing more is written, but the
        // call still has to be marked as returned.
        call.getResultStream(true);
      }
      catch (IOException e)
      {
        // Failure here happens after the supervisor method has already run, so its side effects
        // stand even though the caller sees an error.
        throw new MarshalException("error marshalling return", e);
      }
      break;

    case 1:
      // These locals are declared in switch scope and reused by later cases; each case assigns
      // them before use.
      String stringArg;
      Date dateArg;
      try
      {
        ObjectInput input = call.getInputStream();
        // Read order must match the order the caller wrote the arguments; swapping these casts
        // would throw ClassCastException, which is not wrapped.
        stringArg = (String)input.readObject();
        dateArg = (Date)input.readObject();
      }
      catch (IOException e)
      {
        // Both IOException and ClassNotFoundException become the same UnmarshalException so the
        // caller sees one kind of argument error.
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      finally {
        // Runs whether or not reading succeeded, so the input is always released before the method
        // is called or the error propagates.
        call.releaseInputStream();
      }

      // Called only after all arguments are read and the input released; a null read from the
      // stream is passed through as null.
      supervisor.clearFileWorkspace(stringArg, dateArg);
      try
      {
        call.getResultStream(true);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;

    case 2:
      // Shared by case 2 and case 13, which both take three strings.
      String firstArg;
      String secondArg;
      String thirdArg;
      try
      {
        ObjectInput input = call.getInputStream();
        firstArg = (String)input.readObject();
        secondArg = (String)input.readObject();
        thirdArg = (String)input.readObject();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      finally {
        call.releaseInputStream();
      }

      // The returned object is written as is; it must be serializable or exported as remote, or
      // writeObject fails with MarshalException.
      Object application = supervisor.createApplication(firstArg, secondArg, thirdArg);
      try
      {
        ObjectOutput output = call.getResultStream(true);
        output.writeObject(application);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;

    case 3:
      try
      {
        ObjectInput input = call.getInputStream();
        stringArg = (String)input.readObject();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      finally {
        call.releaseInputStream();
      }

      // decrypt and encrypt in cases 3 and 4 share the same one-string-in, one-string-out shape.
      String decrypted = supervisor.decrypt(stringArg);
      try
      {
        ObjectOutput output = call.getResultStream(true);
        output.writeObject(decrypted);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;

    case 4:
      try
      {
        ObjectInput input = call.getInputStream();
        stringArg = (String)input.readObject();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      finally {
        call.releaseInputStream();
      }

      String encrypted = supervisor.encrypt(stringArg);
      try
      {
        ObjectOutput output = call.getResultStream(true);
        output.writeObject(encrypted);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;

    case 5:
      try
      {
        ObjectInput input = call.getInputStream();
        stringArg = (String)input.readObject();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      finally {
        call.releaseInputStream();
      }

      // Void call with one string argument; only the return header is sent afterwards.
      supervisor.forceCleanUpForUser(stringArg);
      try
      {
        call.getResultStream(true);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;

    case 6:
      // Primitive boolean argument, read with readBoolean rather than readObject, so it follows
      // the string in the stream.
      boolean flag;
      try
      {
        ObjectInput input = call.getInputStream();
        stringArg = (String)input.readObject();
        flag = input.readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      finally {
        call.releaseInputStream();
      }

      // The int result is written with writeInt, not as an object, so the caller must read it as a
      // primitive int.
      int inactiveTime = supervisor.getAllAppsInactiveTime(stringArg, flag);
      try
      {
        ObjectOutput output = call.getResultStream(true);
        output.writeInt(inactiveTime);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;

    case 7:
      try
      {
        ObjectInput input = call.getInputStream();
        stringArg = (String)input.readObject();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      finally {
        call.releaseInputStream();
      }

      // A null workspace is written as a null object reference.
      Object fileWorkspace = supervisor.getFileWorkspace(stringArg);
      try
      {
        ObjectOutput output = call.getResultStream(true);
        output.writeObject(fileWorkspace);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;

    case 8:
      try
      {
        ObjectInput input = call.getInputStream();
        stringArg = (String)input.readObject();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      finally {
        call.releaseInputStream();
      }

      // Two-dimensional array returned whole as one serialized object.
      String[][] resources = supervisor.getResourcesForUser(stringArg);
      try
      {
        ObjectOutput output = call.getResultStream(true);
        output.writeObject(resources);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;

    case 9:
      // No-argument method with a value result: release input, call, then write the value.
      call.releaseInputStream();
      Object schedulerService = supervisor.getSchedulerService();
      try
      {
        ObjectOutput output = call.getResultStream(true);
        output.writeObject(schedulerService);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;

    case 10:
      call.releaseInputStream();
      // The whole String array, null or empty included, is written in one writeObject.
      String[] users = supervisor.getUsersWithResources();
      try
      {
        ObjectOutput output = call.getResultStream(true);
        output.writeObject(users);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;

    case 11:
      call.releaseInputStream();
      String memoryInfo = supervisor.getVMMemoryInfo();
      try
      {
        ObjectOutput output = call.getResultStream(true);
        output.writeObject(memoryInfo);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;

    case 12:
      call.releaseInputStream();
      // Void, no-argument call; only the normal-return header is sent.
      supervisor.reloadLoggingConfiguration();
      try
      {
        call.getResultStream(true);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;

    case 13:
      try
      {
        ObjectInput input = call.getInputStream();
        // Same three-string argument layout as case 2, reusing its locals.
        firstArg = (String)input.readObject();
        secondArg = (String)input.readObject();
        thirdArg = (String)input.readObject();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      finally {
        call.releaseInputStream();
      }

      supervisor.removeApplication(firstArg, secondArg, thirdArg);
      try
      {
        call.getResultStream(true);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;

    case 14:
      try
      {
        ObjectInput input = call.getInputStream();
        stringArg = (String)input.readObject();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      finally {
        call.releaseInputStream();
      }

      // Single-string void call; same read, release, call, return sequence as case 5.
      supervisor.removeApplications(stringArg);
      try
      {
        call.getResultStream(true);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;

    case 15:
      call.releaseInputStream();
      // Runs on the server only after the input is released, and replies with an empty normal
      // return.
      supervisor.runGarbageCollector();
      try
      {
        call.getResultStream(true);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;

    case 16:
      // The only case that reads an array argument from the stream.
      char[] password;
      try
      {
        ObjectInput input = call.getInputStream();
        // The char array arrives as one serialized object; a non-array object in the stream fails
        // the cast with an unwrapped ClassCastException.
        password = (char[])input.readObject();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      finally {
        call.releaseInputStream();
      }

      // The array read from the stream is passed straight to the supervisor method.
      supervisor.setEncryptionFacilityPassword(password);
      try
      {
        call.getResultStream(true);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;

    case 17:
      call.releaseInputStream();
      // The return header is written only after shutDown returns; if it throws, that exception
      // leaves dispatch instead.
      supervisor.shutDown();
      try
      {
        call.getResultStream(true);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;

    // Reached only for an out-of-range opnum, since all 18 defined operations have their own case.
    default:
      throw new UnmarshalException("invalid method number");
    }
  }

  public Operation[] getOperations()
  {
    // Returns a copy of the array so callers cannot reorder or replace the shared table that the
    // case numbers rely on; the Operation elements themselves are shared.
    return ((Operation[])operations.clone());
  }
}
