/*
 * Turns an incoming remote call into a method call on RegistryServiceResource. dispatch first
 * works out which operation is meant: it either maps a method hash to an index, or checks the
 * interface hash when an index is supplied. It then installs a deserialization filter that admits
 * only strings and string arrays. Each case reads its arguments, releases the input stream,
 * invokes the resource, and opens a normal result stream, writing the return value if there is
 * one. The operations table, the hash chain and the case numbers must all agree on one ordering.
 */
package com.ralnoro.ibiomatics.registry;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

/**
 * RMI skeleton for 'RegistryServiceResource', which wraps the Registry Service. Incoming calls are
 * identified by operation number or method hash, their arguments are unmarshalled, the call is
 * forwarded to the resource and any result is marshalled back.
 */
public final class RegistryServiceResource_Skel implements Skeleton {
   /**
    * Operation descriptors in index order, sorted by method name, with the two getValues overloads
    * told apart by their parameters. Position n describes the method handled by case n of
    * dispatch, and the hash chain maps each method hash to that same position. Array return types
    * appear as brackets after the parameter list, as in the findPath entry. Inserting or
    * reordering an entry means changing all three places together.
    */
   private static final Operation[] operations = {
      new Operation("void addBranch(java.lang.String)"), 
      new Operation("void addBranches(java.lang.String[])"), 
      new Operation("void addKey(java.lang.String, java.lang.String, java.lang.String)"), 
      new Operation("void addKeys(java.lang.String, java.lang.String[][])"),
      new Operation("boolean branchExists(java.lang.String)"),  
      new Operation("java.lang.String exportRegistry(java.lang.String)"),
      new Operation("java.lang.String findPath(java.lang.String, java.lang.String, boolean, boolean, boolean, boolean)[][]"),
      new Operation("java.lang.String getBranches(java.lang.String)[]"), 
      new Operation("java.lang.String getRootBranch()"),                                                               
      new Operation("java.lang.String getValue(java.lang.String, java.lang.String)"), 
      new Operation("java.lang.String getValues(java.lang.String)[][]"), 
      new Operation("java.lang.String getValues(java.lang.String, java.lang.String[])[]"), 
      new Operation("void importRegistry(java.lang.String)"), 
      new Operation("void initialize(java.lang.String[])"), 
      new Operation("boolean keyExists(java.lang.String, java.lang.String)"), 
      new Operation("void removeBranch(java.lang.String)"),                                                             
      new Operation("void removeBranches(java.lang.String[])"),                        
      new Operation("void removeKey(java.lang.String, java.lang.String)"),
      new Operation("void removeKeys(java.lang.String, java.lang.String[])"),                                    
      new Operation("void renameBranch(java.lang.String, java.lang.String)"),  
      new Operation("void renameKey(java.lang.String, java.lang.String, java.lang.String)"),
      new Operation("void setValue(java.lang.String, java.lang.String, java.lang.String)"), 
      new Operation("void setValues(java.lang.String, java.lang.String[][])")
   };
	
   /**
    * dispatch compares incoming hashes against a literal of this same value, so a change to either
    * must be mirrored in the other.
    */
   private static final long interfaceHash = -8715416899266188860L;

   /**
    * The target must be a RegistryServiceResource because it is cast without a check. opnum is
    * either an index from 0 to 22, or negative with hash naming the method. Exceptions thrown by
    * the resource are not caught here and leave dispatch unchanged. Only stream failures are
    * wrapped: UnmarshalException while arguments are read, MarshalException while the result is
    * written.
    */
   public void dispatch(Remote target, RemoteCall call, int opnum, long hash) throws Exception {
      // A negative operation number means the method is identified by its hash
      if(opnum < 0) {
         // Each known method hash is turned into the position of its descriptor in operations. For
         // example, the first branch resolves to 0, which case 0 handles as addBranch. From here
         // on the call proceeds exactly as if that index had been sent.
         if(hash == 4712806723453057272L) {
            opnum = 0;
         } else if(hash == -8503941508318911275L) {
            opnum = 1;
         } else if(hash == -2168460528122510419L) {
            opnum = 2;
         } else if(hash == 3586049229221590948L) {
            opnum = 3;
         } else if(hash == -7000934666731640589L) {
            opnum = 4;
         } else if(hash == 4085790717544409237L) {
            opnum = 5;
         } else if(hash == -1921385291665423747L) {
            opnum = 6;
         } else if(hash == -1466526605911590767L) {
            opnum = 7;
         } else if(hash == 1439381343361594410L) {
            opnum = 8;
         } else if(hash == 1628549881738301994L) {
            opnum = 9;
         } else if(hash == 3968473346634319209L) {
            opnum = 10;
         } else if(hash == 7620984854164865786L) {
            opnum = 11;
         } else if(hash == -8850900930805669960L) {
            opnum = 12;
         } else if(hash == 5301391952422152053L) {
            opnum = 13;
         } else if(hash == 444089373883000401L) {
            opnum = 14;
         } else if(hash == 2552235794288938152L) {
            opnum = 15;
         } else if(hash == 363165904060193777L) {
            opnum = 16;
         } else if(hash == 5380376508069384531L) {
            opnum = 17;
         } else if(hash == 5190058389143736576L) {
            opnum = 18;
         } else if(hash == -8620778345364372847L) {
            opnum = 19;
         } else if(hash == 3526399882428306242L) {
            opnum = 20;
         } else if(hash == 7453290439104267429L) {
            opnum = 21;
         } else if(hash == 7611789554609028418L) {
            opnum = 22;
         } else {
            // A hash matching none of the 23 known methods is rejected here, before any argument
            // is read or the resource is touched.
            throw new UnmarshalException("invalid method hash");
         }
      } else if(hash != -8715416899266188860L) {
         // Reached with a non-negative opnum whose accompanying hash differs from the interface
         // hash. An index with a matching hash but above 22 passes this check and is caught by the
         // default case.
         throw new SkeletonMismatchException("interface hash mismatch");
      }

      // Called before the switch, so the filter is in place before any readObject below. A class
      // the filter rejects makes the read fail with an IOException, which the case then reports as
      // UnmarshalException.
      restrictArguments(call.getInputStream());

      // Unchecked cast: a target of any other class fails here with ClassCastException, before any
      // argument is read.
      RegistryServiceResource resource = (RegistryServiceResource)target;
      // Shared string slots reused by every case that takes plain string arguments. The compiler
      // accepts their later use because each read path either assigns them or throws.
      String firstArg;
      String secondArg;
      String thirdArg;
      // Every case follows the same order. It reads the arguments, then releases the input stream
      // in a finally block so the stream is freed even when reading fails. It then calls the
      // resource and opens the result stream with true for a normal return. The break sits inside
      // the try, so a marshalling failure throws instead of leaving the switch quietly.
      switch(opnum) {
      case 0:
         String branchPath;
         try {
            ObjectInput in = call.getInputStream();
            branchPath = (String)in.readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } finally {
            call.releaseInputStream();
         }

         resource.addBranch(branchPath);

         try {
            // A void method still opens the result stream, so the caller is told of a normal
            // return even though no value follows.
            call.getResultStream(true);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 1:
         String[] branchPaths;
         try {
            ObjectInput in = call.getInputStream();
            branchPaths = (String[])in.readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } finally {
            call.releaseInputStream();
         }

         resource.addBranches(branchPaths);

         try {
            call.getResultStream(true);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 2:
         try {
            ObjectInput in = call.getInputStream();
            // The three strings arrive in the order addKey declares them: path, key name, then key
            // value. Reading them in any other order would store the value under the wrong name.
            firstArg = (String)in.readObject();
            secondArg = (String)in.readObject();
            thirdArg = (String)in.readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } finally {
            call.releaseInputStream();
         }

         resource.addKey(firstArg, secondArg, thirdArg);

         try {
            call.getResultStream(true);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 3:
         String[][] keysToAdd;
         try {
            ObjectInput in = call.getInputStream();
            firstArg = (String)in.readObject();
            // The cast to String[][] succeeds only because the filter has already admitted the
            // array, whose innermost element type is String. Any other nested type fails during
            // the read.
            keysToAdd = (String[][])in.readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } finally {
            call.releaseInputStream();
         }

         resource.addKeys(firstArg, keysToAdd);

         try {
            call.getResultStream(true);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 4:
         String existsPath;
         try {
            ObjectInput in = call.getInputStream();
            existsPath = (String)in.readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } finally {
            call.releaseInputStream();
         }

         boolean branchExists = resource.branchExists(existsPath);

         try {
            ObjectOutput out = call.getResultStream(true);
            // The boolean return is written as a primitive with writeBoolean, not as an object,
            // matching the boolean return type in the descriptor.
            out.writeBoolean(branchExists);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 5:
         try {
            ObjectInput in = call.getInputStream();
            firstArg = (String)in.readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } finally {
            call.releaseInputStream();
         }

         String exported = resource.exportRegistry(firstArg);

         try {
            ObjectOutput out = call.getResultStream(true);
            // The exported registry goes back as one String object, written with writeObject like
            // every other object result.
            out.writeObject(exported);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 6:
         boolean findBranch;
         boolean findKey;
         boolean findValue;
         boolean isRegExp;
         try {
            ObjectInput in = call.getInputStream();
            firstArg = (String)in.readObject();
            secondArg = (String)in.readObject();
            // The four flags are primitives read with readBoolean, so they pass no class through
            // the filter. They are read in descriptor order: findBranch, findKey, findValue, then
            // the last flag.
            findBranch = in.readBoolean();
            findKey = in.readBoolean();
            findValue = in.readBoolean();
            // The last flag is held as isRegExp here and passed as findPath's sixth argument,
            // which the resource names wholeWord.
            isRegExp = in.readBoolean();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } finally {
            call.releaseInputStream();
         }

         String[][] foundPaths = resource.findPath(firstArg, secondArg, findBranch, findKey, findValue, isRegExp);

         try {
            ObjectOutput out = call.getResultStream(true);
            out.writeObject(foundPaths);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 7:
         String startingBranch;
         try {
            ObjectInput in = call.getInputStream();
            startingBranch = (String)in.readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } finally {
            call.releaseInputStream();
         }

         String[] branches = resource.getBranches(startingBranch);

         try {
            ObjectOutput out = call.getResultStream(true);
            // An array result goes back as a single object, with all its elements in one
            // writeObject call.
            out.writeObject(branches);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 8:
         // getRootBranch takes no arguments, so the input stream is released at once without any
         // read, and the installed filter is never consulted for this operation.
         call.releaseInputStream();
         String rootBranch = resource.getRootBranch();

         try {
            ObjectOutput out = call.getResultStream(true);
            out.writeObject(rootBranch);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 9:
         try {
            ObjectInput in = call.getInputStream();
            firstArg = (String)in.readObject();
            secondArg = (String)in.readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } finally {
            call.releaseInputStream();
         }

         String value = resource.getValue(firstArg, secondArg);

         try {
            ObjectOutput out = call.getResultStream(true);
            out.writeObject(value);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      // This case handles the one-argument getValues overload, which returns a table. Case 11
      // handles the overload that takes key names. Which one runs depends only on the resolved
      // opnum.
      case 10:
         String valuesPath;
         try {
            ObjectInput in = call.getInputStream();
            valuesPath = (String)in.readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } finally {
            call.releaseInputStream();
         }

         String[][] allValues = resource.getValues(valuesPath);

         try {
            ObjectOutput out = call.getResultStream(true);
            out.writeObject(allValues);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 11:
         String[] keyNames;
         try {
            ObjectInput in = call.getInputStream();
            firstArg = (String)in.readObject();
            // Read with the filter active, so the key-name array is admitted only as String[]. Its
            // element count is whatever the caller sent.
            keyNames = (String[])in.readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } finally {
            call.releaseInputStream();
         }

         String[] values = resource.getValues(firstArg, keyNames);

         try {
            ObjectOutput out = call.getResultStream(true);
            out.writeObject(values);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 12:
         try {
            ObjectInput in = call.getInputStream();
            firstArg = (String)in.readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } finally {
            call.releaseInputStream();
         }

         // The whole import document arrives as one String argument, so it passes the filter like
         // any other string.
         resource.importRegistry(firstArg);

         try {
            call.getResultStream(true);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 13:
         String[] initParams;
         try {
            ObjectInput in = call.getInputStream();
            // initialize receives all of its parameters as one String array, read as a single
            // object.
            initParams = (String[])in.readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } finally {
            call.releaseInputStream();
         }

         resource.initialize(initParams);

         try {
            call.getResultStream(true);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 14:
         try {
            ObjectInput in = call.getInputStream();
            firstArg = (String)in.readObject();
            secondArg = (String)in.readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } finally {
            call.releaseInputStream();
         }

         boolean keyExists = resource.keyExists(firstArg, secondArg);

         try {
            ObjectOutput out = call.getResultStream(true);
            // Like branchExists, the answer is written as a primitive boolean rather than a boxed
            // object.
            out.writeBoolean(keyExists);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 15:
         try {
            ObjectInput in = call.getInputStream();
            firstArg = (String)in.readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } finally {
            call.releaseInputStream();
         }

         resource.removeBranch(firstArg);

         try {
            call.getResultStream(true);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 16:
         String[] branchesToRemove;
         try {
            ObjectInput in = call.getInputStream();
            branchesToRemove = (String[])in.readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } finally {
            call.releaseInputStream();
         }

         resource.removeBranches(branchesToRemove);

         try {
            call.getResultStream(true);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 17:
         try {
            ObjectInput in = call.getInputStream();
            firstArg = (String)in.readObject();
            secondArg = (String)in.readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } finally {
            call.releaseInputStream();
         }

         resource.removeKey(firstArg, secondArg);

         try {
            call.getResultStream(true);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 18:
         String[] keysToRemove;
         try {
            ObjectInput in = call.getInputStream();
            firstArg = (String)in.readObject();
            keysToRemove = (String[])in.readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } finally {
            call.releaseInputStream();
         }

         resource.removeKeys(firstArg, keysToRemove);

         try {
            call.getResultStream(true);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 19:
         try {
            ObjectInput in = call.getInputStream();
            // renameBranch takes the current full path first and the new name second. Swapping the
            // two reads would rename the wrong branch.
            firstArg = (String)in.readObject();
            secondArg = (String)in.readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } finally {
            call.releaseInputStream();
         }

         resource.renameBranch(firstArg, secondArg);

         try {
            call.getResultStream(true);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 20:
         try {
            ObjectInput in = call.getInputStream();
            firstArg = (String)in.readObject();
            secondArg = (String)in.readObject();
            // renameKey reads path, current key name, then new key name, the order the resource
            // method declares.
            thirdArg = (String)in.readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } finally {
            call.releaseInputStream();
         }

         resource.renameKey(firstArg, secondArg, thirdArg);

         try {
            call.getResultStream(true);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 21:
         try {
            ObjectInput in = call.getInputStream();
            firstArg = (String)in.readObject();
            secondArg = (String)in.readObject();
            thirdArg = (String)in.readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } finally {
            call.releaseInputStream();
         }

         resource.setValue(firstArg, secondArg, thirdArg);

         try {
            call.getResultStream(true);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 22:
         String[][] keysToSet;
         try {
            ObjectInput in = call.getInputStream();
            firstArg = (String)in.readObject();
            // setValues, like addKeys, takes a path followed by a two-dimensional string array, so
            // both rely on the filter's array stripping to reach String.
            keysToSet = (String[][])in.readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } finally {
            call.releaseInputStream();
         }

         resource.setValues(firstArg, keysToSet);

         try {
            call.getResultStream(true);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      // Reached for an index above 22 sent with the correct interface hash. Indexes produced by
      // the hash chain always match one of the cases.
      default:
         throw new UnmarshalException("invalid method number");
      }

   }

   /**
    * Returns a copy of the array, so callers cannot reorder or replace entries in the static table
    * that the case numbers depend on. The Operation objects themselves are shared, not copied.
    */
   public Operation[] getOperations() {
      return (Operation[])operations.clone();
   }

   /**
    * Only an ObjectInputStream accepts a filter. Any other ObjectInput implementation is left as
    * it is and dispatch continues.
    */
   private static void restrictArguments(ObjectInput in) {
      if (in instanceof ObjectInputStream) {
         // If the stream refuses a new filter with IllegalStateException, the existing setting
         // stays in place for this call and dispatch carries on without failing.
         try {
            ((ObjectInputStream)in).setObjectInputFilter(RegistryServiceResource_Skel::checkArgumentClass);
         } catch (IllegalStateException e) {
            // a filter has already been set for this call
         }
      }
   }

   /**
    * Filter callback. It allows String and arrays of String at any depth, rejects every other
    * class, and leaves checks that carry no class undecided.
    */
   private static ObjectInputFilter.Status checkArgumentClass(ObjectInputFilter.FilterInfo info) {
      Class<?> type = info.serialClass();
      // A null class means this check has no type to judge, so the verdict is left to whatever
      // other limits the stream applies.
      if (type == null) {
         return ObjectInputFilter.Status.UNDECIDED;
      }
      // Strips array levels down to the element type. For example, a String[][] from addKeys or
      // setValues becomes String after two steps, and a String[] after one.
      while (type.isArray()) {
         type = type.getComponentType();
      }
      // Everything else, including boxed primitives and arrays of other types, is rejected. That
      // is why the findPath flags must be sent as primitives rather than as objects.
      return type == String.class ? ObjectInputFilter.Status.ALLOWED : ObjectInputFilter.Status.REJECTED;
   }
}
