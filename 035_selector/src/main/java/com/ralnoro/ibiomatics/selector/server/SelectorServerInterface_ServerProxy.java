package com.ralnoro.ibiomatics.selector.server;

import com.ralnoro.ibiomatics.common.FileComparator;
import com.ralnoro.ibiomatics.framework.remote.Remotable;
import com.ralnoro.ibiomatics.framework.server.remote.ServerProxy;
import com.ralnoro.ibiomatics.selector.fileinfo.DestinationInfo;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfoSet;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SelectorServerInterface_ServerProxy extends ServerProxy {

   /**
    * Holds the class object resolved once for the logger name; it is package-visible and lazily
    * assigned so the logger initialiser can read or fill it.
    */
   static Class proxyClass;

   /**
    * The ternary fills proxyClass on first use; since it runs during static initialisation it is
    * always null here, so the lookup by name always happens once.
    */
   private static Log logger = LogFactory.getLog((proxyClass == null
      ? (proxyClass = classForName("com.ralnoro.ibiomatics.selector.server.SelectorServerInterface_ServerProxy"))
      : proxyClass).getName());

   /**
    * Stays null until setTarget is called; any invoke before that fails with a
    * NullPointerException that is caught and returned as the result.
    */
   private SelectorServerInterface target = null;

   /**
    * Declare method for executing selected method on the target implementation object.
    */
   public Object invoke(Object[] args) throws Exception {

      // args[0] selects the target method and must be a boxed Integer; a null or non-Integer first
      // element throws here, outside the try, so it reaches the caller instead of being logged and
      // returned.
      int method = ((Integer) args[0]).intValue();
      Object ret = null;

      try {

         // The case numbers form the wire contract with the calling side: inserting, removing or
         // renumbering a case shifts every later method, so new methods belong at the end. A
         // number with no case falls through and returns null, the same as a void method.
         switch (method) {

         case 0: {
            ret = target.getParent((java.lang.String) args[1], (java.lang.String) args[2]);
            break;
         }
         case 1: {
            ret = target.getProperties((com.ralnoro.ibiomatics.selector.fileinfo.FileInfo) args[1]);
            break;
         }
         case 2: {
            ret = target.setProperties((com.ralnoro.ibiomatics.selector.fileinfo.FileInfo) args[1], (java.util.HashMap) args[2]);
            break;
         }
         case 3: {
            ret = target.delete((com.ralnoro.ibiomatics.selector.fileinfo.FileInfo) args[1]);
            break;
         }
         case 4: {
            // Primitive boolean results are boxed so that every result fits in the single Object
            // return value; the same holds for the other Boolean-wrapped cases.
            ret = new Boolean(target.canRead((FileInfo) args[1]));
            break;
         }
         case 5: {
            ret = new Boolean(target.canWrite((FileInfo) args[1]));
            break;
         }
         case 6: {
            ret = (String[][]) target.getUserInfo((java.lang.String) args[1]);
            break;
         }
         case 7: {
            // The offset and length arrive as boxed Long and Integer and are passed on unboxed by
            // the callee's signature, so a null in either position fails inside this case and is
            // returned as an exception.
            ret = (byte[]) target.fileRead((java.lang.String) args[1], (java.lang.Long) args[2],
                  (Integer) args[3]);
            break;
         }
         case 8: {
            // Void methods leave ret as null, so the caller receives null on success.
            target.fileWrite((java.lang.String) args[1], (byte[]) args[2], (Boolean) args[3]);
            break;
         }
         case 9: {
            ret = new Boolean(target.userCanEditSASLibraries());
            break;
         }
         case 10: {
            ret = (SASLibrarySpec[]) target.getSASLibrarySpecs((Boolean) args[1]);
            break;
         }
         case 11: {
            ret = (FileInfo[]) target.getLibraryFileInfoList((SASLibrarySpec) args[1]);
            break;
         }
         case 12: {
            ret = target.updateLibraryManifest((SASLibrarySpec) args[1], (java.util.LinkedHashMap) args[2]);
            break;
         }
         case 13: {
            ret = target.getLibraryManifest((SASLibrarySpec) args[1]);
            break;
         }
         case 14: {
            ret = target.getLibraryManifestFileInfo((SASLibrarySpec) args[1]);
            break;
         }
         case 15: {
            ret = (String[][]) target.getFileTypes();
            break;
         }
         case 16: {
            ret = (String[][]) target.getFileTypesFromExtension((String) args[1]);
            break;
         }
         case 17: {
            ret = (String[][]) target.getExtensionsFromFileType((java.lang.String) args[1]);
            break;
         }
         case 18: {
            ret = target.getFileList();
            break;
         }
         case 19: {
            ret = target.getCategoryList();
            break;
         }
         case 20: {
            ret = target.getFileTypeInfo();
            break;
         }
         case 21: {
            ret = target.getFileListFromTypes((java.lang.String[]) args[1]);
            break;
         }
         case 22: {
            ret = target.getFileListFromAllTypes();
            break;
         }
         case 23: {
            ret = target.getFileTypeInfoFromTypes((java.lang.String[]) args[1]);
            break;
         }
         case 24: {
            ret = target.parseFileHashForDisplay((com.ralnoro.ibiomatics.selector.fileinfo.FileInfo) args[1], (String) args[2]);
            break;
         }
         case 25: {
            ret = new Boolean(target.refreshOfCacheFileRequired((com.ralnoro.ibiomatics.selector.fileinfo.FileInfo) args[1]));
            break;
         }
         case 26: {
            ret = target.getFilePathFromCache((com.ralnoro.ibiomatics.selector.fileinfo.FileInfo) args[1]);
            break;
         }
         case 27: {
            ret = target.addNewFileToCache((com.ralnoro.ibiomatics.selector.fileinfo.FileInfo) args[1]);
            break;
         }
         case 28: {
            ret = new Boolean(target.addNewRenditionToCache((com.ralnoro.ibiomatics.selector.fileinfo.FileInfo) args[1],
                  (com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[]) args[2], (String) args[3], (String) args[4]));
            break;
         }
         case 29: {
            ret = new Boolean(target.renditionExists((com.ralnoro.ibiomatics.selector.fileinfo.FileInfo) args[1],
                  (String) args[2]));
            break;
         }
         case 30: {
            ret = target.getRenditionFromCache((com.ralnoro.ibiomatics.selector.fileinfo.FileInfo) args[1],
                  (String) args[2], (String) args[3], (String) args[4]);
            break;
         }
         case 31: {
            target.updateFileInCache((com.ralnoro.ibiomatics.selector.fileinfo.FileInfo) args[1]);
            break;
         }
         case 32: {
            target.deleteFileInCache((com.ralnoro.ibiomatics.selector.fileinfo.FileInfo) args[1]);
            break;
         }
         case 33: {
            ret = target.getFileWorkspaceRootPath();
            break;
         }
         case 34: {
            target.setSelectionSet((String) args[1], (java.util.Hashtable) args[2]);
            break;
         }
         case 35: {
            ret = target.getSelectionSet((String) args[1]);
            break;
         }
         case 36: {
            target.clearSelectionSet((java.lang.String) args[1]);
            break;
         }
         case 37: {
            // Cases 37 to 42 all call getFileAsType and differ only in argument count and types;
            // the case number, not the argument list, decides which overload runs, so the caller
            // must send exactly the arguments that overload expects. Boolean arguments are unboxed
            // here and throw if null.
            ret = target.getFileAsType((com.ralnoro.ibiomatics.selector.fileinfo.FileInfo) args[1], (String) args[2],
                  ((Boolean) args[3]).booleanValue(), (String) args[4], (java.lang.String) args[5]);
            break;
         }
         case 38: {
            ret = target.getFileAsType((com.ralnoro.ibiomatics.selector.fileinfo.FileInfo) args[1], (String) args[2],
                  (String) args[3], (String) args[4]);
            break;
         }
         case 39: {
            ret = target.getFileAsType((com.ralnoro.ibiomatics.selector.fileinfo.FileInfo) args[1], (String) args[2],
                  ((Boolean) args[3]).booleanValue(), (String) args[4], ((Boolean) args[5]).booleanValue());
            break;
         }
         case 40: {
            ret = target.getFileAsType((com.ralnoro.ibiomatics.selector.fileinfo.FileInfo) args[1], (String) args[2],
                  ((Boolean) args[3]).booleanValue(), (String) args[4]);
            break;
         }
         case 41: {
            ret = target.getFileAsType((com.ralnoro.ibiomatics.selector.fileinfo.FileInfo) args[1], (String) args[2],
                  (String) args[3]);
            break;
         }
         case 42: {
            ret = target.getFileAsType((com.ralnoro.ibiomatics.selector.fileinfo.FileInfo) args[1], (String) args[2],
                  (String) args[3], ((Boolean) args[4]).booleanValue());
            break;
         }
         case 43: {
            ret = target.getFileInfosForContainer((com.ralnoro.ibiomatics.selector.fileinfo.FileInfoSet) args[1],
                  (com.ralnoro.ibiomatics.selector.fileinfo.FileInfo) args[2]);
            break;
         }
         case 44: {
            ret = new Boolean(target.isUpToDate((com.ralnoro.ibiomatics.selector.fileinfo.FileInfo) args[1],
                  (com.ralnoro.ibiomatics.common.FileComparator) args[2]));
            break;
         }
         case 45: {
            ret = (boolean[]) target.getSupports((java.lang.String) args[1]);
            break;
         }
         case 46: {
            ret = (String[][]) target.domainConnect((java.lang.String) args[1], (java.lang.String[][]) args[2],
                  (Boolean) args[3], (Boolean) args[4]);
            break;
         }
         case 47: {
            ret = target.getDomainList();
            break;
         }
         case 48: {
            target.setUserInfo((java.lang.String) args[1], (java.lang.String[][]) args[2]);
            break;
         }
         case 49: {
            target.removeUserInfo((java.lang.String) args[1]);
            break;
         }
         case 50: {
            ret = target.getRoot((java.lang.String) args[1]);
            break;
         }
         case 51: {
            ret = target.getFileInfo((java.lang.String) args[1], (String) args[2]);
            break;
         }
         case 52: {
            ret = target.resolveFileInfo((com.ralnoro.ibiomatics.selector.fileinfo.FileInfo) args[1]);
            break;
         }
         case 53: {
            ret = (FileInfo[]) target.getChildren((java.lang.String) args[1], (java.lang.String) args[2]);
            break;
         }
         case 54: {
            ret = (FileInfo[]) target.getChildrenOfType((String) args[1],
                  (java.lang.String) args[2], (String[]) args[3]);
            break;
         }
         case 55: {
            ret = target.addItem((com.ralnoro.ibiomatics.selector.fileinfo.FileInfo) args[1],
                  (com.ralnoro.ibiomatics.selector.fileinfo.FileInfo) args[2], (java.util.HashMap) args[3]);
            break;
         }
         case 56: {
            ret = target.addItem((com.ralnoro.ibiomatics.selector.fileinfo.FileInfo) args[1],
                  (com.ralnoro.ibiomatics.selector.fileinfo.FileInfo) args[2]);
            break;
         }
         case 57: {
            ret = target.addContainer((FileInfo) args[1]);
            break;
         }
         case 58: {
            ret = (String[]) target.getVersions((com.ralnoro.ibiomatics.selector.fileinfo.FileInfo) args[1]);
            break;
         }
         case 59: {
            ret = (String[][]) target.getRequiredParms((java.lang.String) args[1]);
            break;
         }
         case 60: {
            ret = (String[][]) target.encryptUserInfo((String[][]) args[1]);
            break;
         }
         case 61: {
            ret = (String[][]) target.decryptUserInfo((String[][]) args[1]);
            break;
         }
         case 62: {
            ret = new Boolean(target
                  .canDelete((com.ralnoro.ibiomatics.selector.fileinfo.FileInfo) args[1]));
            break;
         }
         case 63: {
            ret = new Boolean(target
                  .fileInfoExists((com.ralnoro.ibiomatics.selector.fileinfo.FileInfo) args[1]));
            break;
         }
         case 64: {
            ret = target.getEmailAddress((java.lang.String) args[1]);
            break;
         }
         case 65: {
            ret = target.saveServerFile((String) args[1], (FileInfo) args[2], (String) args[3],
                  (String) args[4], ((Boolean) args[5]).booleanValue());
            break;
         }
         case 66: {
            // Cases 65 to 67 are overloads of saveServerFile chosen the same way; 67 takes a
            // DestinationInfo instead of a FileInfo and path strings.
            ret = target.saveServerFile((String) args[1], (FileInfo) args[2], (String) args[3],
                  ((Boolean) args[4]).booleanValue());
            break;
         }
         case 67: {
            ret = target.saveServerFile((String) args[1], (DestinationInfo) args[2],
                  ((Boolean) args[3]).booleanValue());
            break;
         }
         case 68: {
            ret = new Boolean(target.startSAS());
            break;
         }
         case 69: {
            ret = new Boolean(target.stopSAS());
            break;
         }
         case 70: {
            ret = (Hashtable[]) target.catalogListInitialize((String) args[1],
                  (FileInfo[]) args[2], (Boolean) args[3]);
            break;
         }
         case 71: {
            ret = (String[][]) target.getCatalogMembers();
            break;
         }
         case 72: {
            ret = target.getCatalogMemberContent((String) args[1], (String) args[2],
                  (String) args[3]);
            break;
         }
         case 73: {
            ret = target.updateCatalog((String) args[1], (FileInfo) args[2], (String) args[3]);
            break;
         }
         case 74: {
            ret = target.getCatalogMemberLabel((String) args[1], (String) args[2],
                  (String) args[3]);
            break;
         }
         case 75: {
            ret = target.catalogInitialize((String) args[1]);
            break;
         }
         case 76: {
            // Cases 75 and 76 both call catalogInitialize, one with a String and one with a
            // FileInfo; the cast picks the overload at compile time.
            ret = target.catalogInitialize((FileInfo) args[1]);
            break;
         }
         case 77: {
            ret = (String[][]) target.getMembers();
            break;
         }
         case 78: {
            // Cases 77 and 78 split the two getMembers overloads by whether a String argument is
            // sent.
            ret = (String[][]) target.getMembers((String) args[1]);
            break;
         }
         case 79: {
            ret = target.getMemberTypeInfo();
            break;
         }
         case 80: {
            ret = (String[][]) target.getMemberActions();
            break;
         }
         case 81: {
            ret = target.getMemberTypeActions();
            break;
         }
         case 82: {
            ret = new Boolean(target.renameMember((String) args[1], (String) args[2], (String) args[3],
                  (String) args[4]));
            break;
         }
         case 83: {
            ret = new Boolean(target.copyMember((String) args[1], (String) args[2], (String) args[3],
                  (String) args[4], ((Boolean) args[5]).booleanValue()));
            break;
         }
         case 84: {
            ret = new Boolean(target.deleteMember((String) args[1], (String) args[2]));
            break;
         }
         case 85: {
            ret = target.getMemberContent((String) args[1], (String) args[2]);
            break;
         }
         case 86: {
            ret = target.getMemberContent((String) args[1], (String) args[2], (String) args[3]);
            break;
         }
         case 87: {
            ret = target.setMemberContent((String) args[1], (String) args[2], (String) args[3],
                  (Hashtable) args[4], (Boolean) args[5]);
            break;
         }
         case 88: {
            ret = target.compileMember((String) args[1], (String) args[2]);
            break;
         }
         case 89: {
            ret = target.compileSourceCode((String) args[1]);
            break;
         }
         case 90: {
            ret = target.getEditedFile();
            break;
         }
         case 91: {
            ret = target.copyEntity((FileInfo) args[1], (FileInfo) args[2]);
            break;
         }
         case 92: {
            ret = target.moveEntity((FileInfo) args[1], (FileInfo) args[2]);
            break;
         }
         case 93: {
            ret = target.getTypeDefInfo((FileInfo) args[1]);
            break;
         }
         case 94: {
            ret = target.getTableInfo((String) args[1], (FileInfo) args[2], (String) args[3]);
            break;
         }
         case 95: {
            ret = target.getTableViewDataFiles((FileInfo) args[1]);
            break;
         }
         case 96: {
            ret = (String[]) target.getDomainListFromSDFXMLs((FileInfo[]) args[1]);
            break;
         }
         case 97: {
            ret = target.getPossibleValues((FileInfo) args[1], (String) args[2]);
            break;
         }
         case 98: {
            ret = target.getApplicationURL((String) args[1]);
            break;
         }
         case 99: {
            ret = target.getApplicationTypes((String) args[1]);
            break;
         }
         case 100: {
    	  	 ret = new Boolean(target.serverFileExists((String) args[1]));
    	  	 break;
         }
         case 101: {
         	 ret = target.getSessionEncoding();
         	 break;
         }
         case 102: {
        	 ret = target.getRemotedInterface();
        	 break;
         }
         }

      } catch ( Exception e ) {
         // A ClassCastException from a wrong argument type or an ArrayIndexOutOfBoundsException
         // from too few arguments is caught here as well, so bad call encodings show up as a
         // returned exception rather than a crash.
         logger.error("in execute", e);
         // Exceptions from the target are handed back as the return value rather than thrown, so
         // callers must test whether the result is an Exception before using it; a method that
         // legitimately returned an Exception object could not be told apart from a failure.
         ret = e;
      }

      return ret;
   }

   /**
    * Set the server implementation object to be used by this proxy.
    */
   protected void setTarget(Remotable obj) {
      // The cast throws ClassCastException if the object does not implement
      // SelectorServerInterface, so only such implementations can be installed.
      target = (SelectorServerInterface) obj;
   }

   protected Remotable getTarget() {
      return (Remotable) target;
   }

   /*
    * Return boolean indicating if the resource supervisor should be used to execute requests through this proxy
    */
   protected boolean useResourceSupervisor() {
      // Returning false means requests through this proxy run without the resource supervisor.
      return false;
   }

   static Class classForName(String pClassName) {
      try {
         return Class.forName(pClassName);
      } catch ( ClassNotFoundException lException ) {
         // A missing class is rethrown as an Error with the ClassNotFoundException kept as its
         // cause, so a failure during static initialisation surfaces as an initialisation error
         // instead of a checked exception.
         throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(lException);
      }
   }
}
