package com.ralnoro.ibiomatics.selector.server;
import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.server.typeinfo.TableValueProperty;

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
import java.util.List;

/**
 * Client-side RMI stub for SelectorServerInterface, in the shape the rmic tool generates. Each
 * method has two paths: the reflective ref.invoke(Method, args, hash) path used when useNewInvoke
 * is set, and the older path that calls ref.newCall with an operation number and marshals the
 * arguments by hand. The two paths must stay in step with the server skeleton and with each other:
 * argument order, operation numbers and method hashes all have to match what the server side
 * expects.
 */
public final class SelectorServer_Stub extends RemoteStub implements SelectorServerInterface, Remote {
   /**
    * Picks between the two invocation paths. Nothing in this file assigns it, so it keeps its
    * default of false unless a static initializer outside these lines sets it. While it is false,
    * every call goes through the operation-number path.
    */
   private static boolean useNewInvoke;
   /**
    * One cached Method per remote operation, used only on the useNewInvoke path. The numeric
    * suffix matches the operation number passed to ref.newCall on the other path; for example
    * getMemberContent_56 pairs with operation 56. Overloads such as the two getMemberContent and
    * the two getMembers methods each get their own entry and number.
    */
   private static Method $method_getFileTypesFromExtension_50;
   private static Method $method_getFileWorkspaceRootPath_51;
   private static Method $method_getLibraryFileInfoList_52;
   private static Method $method_getLibraryManifest_53;
   private static Method $method_getLibraryManifestFileInfo_54;
   private static Method $method_getMemberActions_55;
   private static Method $method_getMemberContent_56;
   private static Method $method_getMemberContent_57;
   private static Method $method_getMemberTypeActions_58;
   private static Method $method_getMemberTypeInfo_59;
   private static Method $method_getMembers_60;
   private static Method $method_getMembers_61;
   private static Method $method_getParent_62;
   private static Method $method_getPossibleValues_63;
   private static Method $method_getProperties_64;
   private static Method $method_getRemotedInterface_65;
   private static Method $method_getRenditionFromCache_66;
   private static Method $method_getRequiredParms_67;
   private static Method $method_getRoot_68;
   private static Method $method_getSASLibrarySpecs_69;
   private static Method $method_getSelectionSet_70;
   private static Method $method_getSupports_71;
   private static Method $method_getTableInfo_72;
   private static Method $method_getTableViewDataFiles_73;
   private static Method $method_getTypeDefInfo_74;

   /**
    * Sends a file extension and returns a two-level String array; the meaning of each row is
    * decided by the server.
    */
   public String[][] getFileTypesFromExtension(String extension) throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         // The long literal is the per-method hash that the reflective path uses to identify the
         // operation. It has to equal the hash the server computes for the same signature, or the
         // call is rejected.
         return (String[][])ref.invoke(this, $method_getFileTypesFromExtension_50, new Object[]{extension}, -5290419523935117609L);
      } else {
         // 50 is this method's index in the stub's operations table. The second long is the
         // interface hash that every method in this stub shares; changing either one breaks calls
         // on the older path.
         call = ref.newCall(this, operations, 50, -3097761169365662827L);

         try {
            // The argument is written before ref.invoke(call) sends the request. An IOException
            // here is wrapped as MarshalException, and this happens before ref.done is reached.
            call.getOutputStream().writeObject(extension);
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         // Runs the remote call. Exceptions thrown by the server come back from here and propagate
         // out, so ref.done below is skipped on that route.
         ref.invoke(call);

         String[][] result;
         try {
            result = (String[][])call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            // Runs whether the read succeeded or failed, and releases the call's connection.
            // Without it, every failed unmarshal would leak the connection.
            ref.done(call);
         }

         return result;
      }
   }

   /**
    * Takes no arguments, so the older path writes nothing to the output stream and invokes
    * straight away.
    */
   public String getFileWorkspaceRootPath() throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         // A null argument array is how the reflective path marks a method with no parameters.
         return (String)ref.invoke(this, $method_getFileWorkspaceRootPath_51, null, 2542206119363028170L);
      } else {
         call = ref.newCall(this, operations, 51, -3097761169365662827L);
         ref.invoke(call);

         String result;
         try {
            result = (String)call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   /**
    * Sends a SASLibrarySpec, so that class must be serializable and present on both ends. The same
    * holds for FileInfo, which comes back as an array.
    */
   public FileInfo[] getLibraryFileInfoList(SASLibrarySpec spec) throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         return (FileInfo[])ref.invoke(this, $method_getLibraryFileInfoList_52, new Object[]{spec}, 5819690485591071989L);
      } else {
         call = ref.newCall(this, operations, 52, -3097761169365662827L);

         try {
            call.getOutputStream().writeObject(spec);
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         ref.invoke(call);

         FileInfo[] result;
         try {
            // A ClassNotFoundException here means the client lacks a class in the returned graph.
            // It is reported as UnmarshalException, the same as an IO failure.
            result = (FileInfo[])call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   /**
    * Result is a CodedMessageReturnValue; any status checking is left to the caller.
    */
   public CodedMessageReturnValue getLibraryManifest(SASLibrarySpec spec) throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         return (CodedMessageReturnValue)ref.invoke(this, $method_getLibraryManifest_53, new Object[]{spec}, -7836762805456465520L);
      } else {
         call = ref.newCall(this, operations, 53, -3097761169365662827L);

         try {
            call.getOutputStream().writeObject(spec);
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         ref.invoke(call);

         CodedMessageReturnValue result;
         try {
            result = (CodedMessageReturnValue)call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   public FileInfo getLibraryManifestFileInfo(SASLibrarySpec spec) throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         return (FileInfo)ref.invoke(this, $method_getLibraryManifestFileInfo_54, new Object[]{spec}, -4466563904976503423L);
      } else {
         call = ref.newCall(this, operations, 54, -3097761169365662827L);

         try {
            call.getOutputStream().writeObject(spec);
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         ref.invoke(call);

         FileInfo result;
         try {
            result = (FileInfo)call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   /**
    * The remaining no-argument methods below use the same pattern: newCall, then invoke, then a
    * single readObject.
    */
   public String[][] getMemberActions() throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         return (String[][])ref.invoke(this, $method_getMemberActions_55, null, -7023311791459409660L);
      } else {
         call = ref.newCall(this, operations, 55, -3097761169365662827L);
         ref.invoke(call);

         String[][] result;
         try {
            result = (String[][])call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   /**
    * First getMemberContent overload (operation 56), taking two strings. arg1 and arg2 must be
    * written in declaration order, because the server reads them back in that order.
    */
   public CodedMessageReturnValue getMemberContent(String arg1, String arg2) throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         return (CodedMessageReturnValue)ref.invoke(this, $method_getMemberContent_56, new Object[]{arg1, arg2}, -854592904767989197L);
      } else {
         call = ref.newCall(this, operations, 56, -3097761169365662827L);

         try {
            ObjectOutput out = call.getOutputStream();
            out.writeObject(arg1);
            out.writeObject(arg2);
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         ref.invoke(call);

         CodedMessageReturnValue result;
         try {
            result = (CodedMessageReturnValue)call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   /**
    * Three-string overload, a separate operation (57) with its own hash. It has to stay distinct
    * from the two-string form.
    */
   public CodedMessageReturnValue getMemberContent(String arg1, String arg2, String arg3) throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         return (CodedMessageReturnValue)ref.invoke(this, $method_getMemberContent_57, new Object[]{arg1, arg2, arg3}, 7033603344003503680L);
      } else {
         call = ref.newCall(this, operations, 57, -3097761169365662827L);

         try {
            ObjectOutput out = call.getOutputStream();
            out.writeObject(arg1);
            out.writeObject(arg2);
            out.writeObject(arg3);
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         ref.invoke(call);

         CodedMessageReturnValue result;
         try {
            result = (CodedMessageReturnValue)call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   /**
    * Returns a raw Hashtable, so key and value types are not checked at compile time and are not
    * known from this code.
    */
   public Hashtable getMemberTypeActions() throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         return (Hashtable)ref.invoke(this, $method_getMemberTypeActions_58, null, 4297083862389214692L);
      } else {
         call = ref.newCall(this, operations, 58, -3097761169365662827L);
         ref.invoke(call);

         Hashtable result;
         try {
            result = (Hashtable)call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   public Hashtable getMemberTypeInfo() throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         return (Hashtable)ref.invoke(this, $method_getMemberTypeInfo_59, null, -3346178884798047709L);
      } else {
         call = ref.newCall(this, operations, 59, -3097761169365662827L);
         ref.invoke(call);

         Hashtable result;
         try {
            result = (Hashtable)call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   /**
    * Overload with no arguments (operation 60). It must not be confused with getMembers(String),
    * which is operation 61.
    */
   public String[][] getMembers() throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         return (String[][])ref.invoke(this, $method_getMembers_60, null, -3374786371836109857L);
      } else {
         call = ref.newCall(this, operations, 60, -3097761169365662827L);
         ref.invoke(call);

         String[][] result;
         try {
            result = (String[][])call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   public String[][] getMembers(String arg) throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         return (String[][])ref.invoke(this, $method_getMembers_61, new Object[]{arg}, -2540348373302862975L);
      } else {
         call = ref.newCall(this, operations, 61, -3097761169365662827L);

         try {
            call.getOutputStream().writeObject(arg);
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         ref.invoke(call);

         String[][] result;
         try {
            result = (String[][])call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   /**
    * Two string arguments, written in declaration order.
    */
   public String getParent(String arg1, String arg2) throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         return (String)ref.invoke(this, $method_getParent_62, new Object[]{arg1, arg2}, -4960016122157533277L);
      } else {
         call = ref.newCall(this, operations, 62, -3097761169365662827L);

         try {
            ObjectOutput out = call.getOutputStream();
            out.writeObject(arg1);
            out.writeObject(arg2);
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         ref.invoke(call);

         String result;
         try {
            result = (String)call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   /**
    * Mixes a FileInfo and a String. They are written in parameter order, and that same order is
    * what the server reads.
    */
   public List getPossibleValues(FileInfo info, String arg) throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         return (List)ref.invoke(this, $method_getPossibleValues_63, new Object[]{info, arg}, 7675551250453697591L);
      } else {
         call = ref.newCall(this, operations, 63, -3097761169365662827L);

         try {
            ObjectOutput out = call.getOutputStream();
            out.writeObject(info);
            out.writeObject(arg);
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         ref.invoke(call);

         List result;
         try {
            result = (List)call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   public CodedMessageReturnValue getProperties(FileInfo info) throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         return (CodedMessageReturnValue)ref.invoke(this, $method_getProperties_64, new Object[]{info}, -6456826601599466780L);
      } else {
         call = ref.newCall(this, operations, 64, -3097761169365662827L);

         try {
            call.getOutputStream().writeObject(info);
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         ref.invoke(call);

         CodedMessageReturnValue result;
         try {
            result = (CodedMessageReturnValue)call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   /**
    * Returns the server's own description of its remoted interface as a String.
    */
   public String getRemotedInterface() throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         return (String)ref.invoke(this, $method_getRemotedInterface_65, null, 1899880252148536580L);
      } else {
         call = ref.newCall(this, operations, 65, -3097761169365662827L);
         ref.invoke(call);

         String result;
         try {
            result = (String)call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   /**
    * Four arguments: FileInfo first, then three strings, all serialized in this exact order.
    */
   public String getRenditionFromCache(FileInfo info, String arg1, String arg2, String arg3) throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         return (String)ref.invoke(this, $method_getRenditionFromCache_66, new Object[]{info, arg1, arg2, arg3}, -2112692359004657665L);
      } else {
         call = ref.newCall(this, operations, 66, -3097761169365662827L);

         try {
            ObjectOutput out = call.getOutputStream();
            out.writeObject(info);
            out.writeObject(arg1);
            out.writeObject(arg2);
            out.writeObject(arg3);
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         ref.invoke(call);

         String result;
         try {
            result = (String)call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   public String[][] getRequiredParms(String arg) throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         return (String[][])ref.invoke(this, $method_getRequiredParms_67, new Object[]{arg}, 626677353248308413L);
      } else {
         call = ref.newCall(this, operations, 67, -3097761169365662827L);

         try {
            call.getOutputStream().writeObject(arg);
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         ref.invoke(call);

         String[][] result;
         try {
            result = (String[][])call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   public String getRoot(String arg) throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         return (String)ref.invoke(this, $method_getRoot_68, new Object[]{arg}, 7180076583273799432L);
      } else {
         call = ref.newCall(this, operations, 68, -3097761169365662827L);

         try {
            call.getOutputStream().writeObject(arg);
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         ref.invoke(call);

         String result;
         try {
            result = (String)call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   /**
    * The only method here with a primitive argument.
    */
   public SASLibrarySpec[] getSASLibrarySpecs(boolean flag) throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         // The reflective path needs an Object[], so the flag is boxed into a Boolean. The older
         // path writes it as a raw boolean instead.
         return (SASLibrarySpec[])ref.invoke(this, $method_getSASLibrarySpecs_69, new Object[]{new Boolean(flag)}, -5809386653153691579L);
      } else {
         call = ref.newCall(this, operations, 69, -3097761169365662827L);

         try {
            // writeBoolean rather than writeObject. The server must read it with readBoolean, or
            // the argument stream gets out of step.
            call.getOutputStream().writeBoolean(flag);
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         ref.invoke(call);

         SASLibrarySpec[] result;
         try {
            result = (SASLibrarySpec[])call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   public Hashtable getSelectionSet(String arg) throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         return (Hashtable)ref.invoke(this, $method_getSelectionSet_70, new Object[]{arg}, -4304477596338297045L);
      } else {
         call = ref.newCall(this, operations, 70, -3097761169365662827L);

         try {
            call.getOutputStream().writeObject(arg);
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         ref.invoke(call);

         Hashtable result;
         try {
            result = (Hashtable)call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   /**
    * Returns a boolean array. Its length and what each slot means are decided by the server.
    */
   public boolean[] getSupports(String arg) throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         return (boolean[])ref.invoke(this, $method_getSupports_71, new Object[]{arg}, -1741086476111993970L);
      } else {
         call = ref.newCall(this, operations, 71, -3097761169365662827L);

         try {
            call.getOutputStream().writeObject(arg);
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         ref.invoke(call);

         boolean[] result;
         try {
            result = (boolean[])call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   /**
    * Argument order is String, FileInfo, String, and the write sequence below follows it exactly.
    */
   public TableValueProperty getTableInfo(String arg1, FileInfo info, String arg2) throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         return (TableValueProperty)ref.invoke(this, $method_getTableInfo_72, new Object[]{arg1, info, arg2}, 2965294442125074146L);
      } else {
         call = ref.newCall(this, operations, 72, -3097761169365662827L);

         try {
            ObjectOutput out = call.getOutputStream();
            out.writeObject(arg1);
            out.writeObject(info);
            out.writeObject(arg2);
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         ref.invoke(call);

         TableValueProperty result;
         try {
            result = (TableValueProperty)call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   /**
    * Sends a FileInfo and receives a raw Hashtable.
    */
   public Hashtable getTableViewDataFiles(FileInfo info) throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         return (Hashtable)ref.invoke(this, $method_getTableViewDataFiles_73, new Object[]{info}, 1974129982591260925L);
      } else {
         call = ref.newCall(this, operations, 73, -3097761169365662827L);

         try {
            call.getOutputStream().writeObject(info);
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         ref.invoke(call);

         Hashtable result;
         try {
            result = (Hashtable)call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }

   /**
    * Final operation (74). The method slots run consecutively from 50 to 74 in this stub, one per
    * operation.
    */
   public ArrayList getTypeDefInfo(FileInfo info) throws Exception {
      RemoteCall call;
      if (useNewInvoke) {
         return (ArrayList)ref.invoke(this, $method_getTypeDefInfo_74, new Object[]{info}, -2525435789360351876L);
      } else {
         call = ref.newCall(this, operations, 74, -3097761169365662827L);

         try {
            call.getOutputStream().writeObject(info);
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         ref.invoke(call);

         ArrayList result;
         try {
            result = (ArrayList)call.getInputStream().readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
         } finally {
            ref.done(call);
         }

         return result;
      }
   }
}
