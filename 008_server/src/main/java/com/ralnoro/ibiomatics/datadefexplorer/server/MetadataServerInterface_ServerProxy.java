/*
 * Server-side dispatcher matching the client proxy: invoke reads the Integer in slot 0, selects
 * the matching case, casts the remaining slots back to the argument types, and calls the
 * same-named method on target. target is not created here, because createTarget always throws, so
 * setTarget must supply the object before invoke is used. Void methods and indices with no case
 * return null. Any Exception raised inside the switch is logged and returned as the result instead
 * of being thrown.
 */
package com.ralnoro.ibiomatics.datadefexplorer.server;

import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p><b>Server proxy for MetadataServerInterface.</b></p><br>
 * <b>Each method index passed to invoke calls the corresponding method
 * in MetadataServerInterface.</b></br>
 * 
 * <br>Any changes to the MetadataServerInterface Remotable interface
 * must be mirrored in the invoke switch statement in this ServerProxy class.</br>
 */

public class MetadataServerInterface_ServerProxy
		extends com.ralnoro.ibiomatics.framework.server.remote.ServerProxy {

	public MetadataServerInterface_ServerProxy() {
	}

	protected void createTarget(java.util.Map initParms, java.util.Map clientParms)
			throws Exception {
		// Always fails, so this proxy only works with an existing implementation passed in through
		// setTarget.
		throw new Exception("This proxy can't instantiate it's own object");
	}

	protected void setTarget(com.ralnoro.ibiomatics.framework.remote.Remotable obj) {
		// Casting to MetadataServerInterface means an object of any other type fails here with
		// ClassCastException rather than on a later call.
		target = (MetadataServerInterface) obj;
	}

	protected com.ralnoro.ibiomatics.framework.remote.Remotable getTarget() {
		return target;
	}

	/**
	 * A fixed true, so the base class sees the resource supervisor option switched on for every
	 * instance.
	 */
	protected boolean useResourceSupervisor() {
		return true;
	}

	public Object invoke(Object[] params) throws Exception {
		// This cast is outside the try, so a non-Integer index escapes as ClassCastException; a
		// null index gets past it and fails at intValue inside the try, where it is caught.
		Integer meth = (Integer) params[0];
		// Stays null for the void methods (3, 4, 8, 43, 50) and for any index without a case, such
		// as 56, so the caller gets null in both situations.
		Object ret = null;
		try {
			switch (meth.intValue()) {
			
				case 0:
					ret = (String[][]) target.getRegistryUserOptions((String) params[1], (String) params[2]);
					break;

				case 1:
					ret = (String[][]) target.getOptions((String) params[1], (String) params[2]);
					break;

				case 2:
					ret = target.getOption((String) params[1], (String) params[2], (String) params[3]);
					break;

				case 3:
					target.setOptions((String) params[1], (String) params[2], (String[][]) params[3]);
					break;

				case 4:
					target.setOption((String) params[1], (String) params[2], (String) params[3], (String) params[4]);
					break;

				case 5:
					ret = (String[][]) target.resetOptions((String) params[1], (String) params[2]);
					break;

				case 6:
					ret = target.resetOption((String) params[1], (String) params[2], (String) params[3]);
					break;

				case 7:
					// Slots 2 and 3 must be a Long and an Integer, matching the boxing in the
					// client's fileRead, and are unboxed before the call.
					ret = (byte[]) target.fileRead((String) params[1], ((Long) params[2]).longValue(), ((Integer) params[3]).intValue());
					break;

				case 8:
					// The Boolean in slot 3 is unboxed to the primitive append flag.
					target.fileWrite((String) params[1], (byte[]) params[2] , ((Boolean) params[3]).booleanValue());
					break;

	    		case 9:
		        	ret = (String[][])target.getContents((String[]) params[1], (String) params[2]);
			    	break;
	    	
	    		case 10:
		        	ret = (String[])target.getLibraryTimeStamp();
			    	break;

				case 11:
					ret = (String[][]) target.getLibraries((String[]) params[1]);
					break;
				
			    	case 12:
		        	ret = (String[][])target.getMembers((String[])params[1],(String) params[2]);
			    	break;
			
					  case 13:
					     ret = (String[][])target.getDatasetAttributes((String[])params[1]);
					  break;
					  
					  case 14:
					     // The Hashtable in slot 1 is passed through as one object.
					     ret = (String[][])target.runReport((java.util.Hashtable)params[1],(String[])params[2]);
					  break;
					  
			    	case 15:
		        	ret = (String[])target.getTableModelHeaders();
			    	break;

					  case 16:
					     ret = (String) target.runHTMLReport((java.util.Hashtable)params[1],(String[])params[2]);
					  break;

					  case 17:
	        				ret = (String[][])target.getAvailableReports();
	        			break;
	        			
	        			case 18:
	        				ret = (String[])target.getAvailableReportsColumnHeaders();
	        			break;

	        			case 19:
        				ret = (String[][])target.getAvailableReportsShortList();
        			break;
        			
        			case 20:
        				ret = (String[])target.getAvailableReportsColumnHeadersShortList();
        			break;
        			
        			case 21:
        				ret = (String[])target.getCurrentLibrariesColumnHeaders();
        			break;
        			
        			case 22:
        				ret = (String[])target.getCurrentMembersColumnHeaders();
        			break;
        			
        			case 23:
        				ret = (String[])target.getCurrentContentsColumnHeaders();
        			break;
        			
        			case 24:
        				ret = (String[][])target.getReportOptions((String)params[1]);
        			break;
        			
        			case 25:
        				ret = (String[][])target.getGenericReportOptions();
        			break;
        			
        			case 26:
        				ret = (String)target.getGenericReportOption((String)params[1]);
        			break;
        			
        			case 27:
        				ret = (String[][])target.getSupportedFileTypes();
        			break;
        			
        			case 28:
        				ret = (String[][])target.getRegistryFileInfo();
        			break;                      
        			
        			case 29:
        				ret = (String[][])target.getFileTypeActions((String)params[1]);
        			break;  
        			
        			case 30:
        				ret = (String[][])target.getActionSettings((String)params[1]);
        			break;

        			case 31:
        				ret = (String)target.getCategoryFromFileType((String)params[1]);
        			break;

              case 32:
                 ret = (String)target.getSASLog((String)params[1]);
              break;

              case 33:
                 ret = (String)target.getSASLogAsString((String)params[1]);
              break;

              case 34:
              	  ret = (String)target.getSourceCode((String)params[1]);
              break;
        			
        			  case 35:
        			  	 ret = (String)target.getServerFileAsString((String)params[1]);
        			  break;
        			  
        			  case 36:
   			  	 		 ret = (String)target.getSASFormatRanges((String[])params[1]);
        			  break;

        			  case 37:
   			  	 		 ret = (java.lang.String)target.compareMetadata((String[])params[1]);
        			  break;
        			  
        			  case 38:
   			  	 		 // The primitive boolean is boxed so it can be returned as an Object; the
   			  	 		 // client unboxes it again.
   			  	 		 ret = new Boolean(target.attemptCatalogConversion((String)params[1]));
        			  break;

        			  case 39:
   			  	 		 ret = (String)target.getLibraryPath((String)params[1]);
        			  break;
        			  
        			  case 40:
   			  	 		 ret = (String)target.getOSFileSeparator();
        			  break;

        			  case 41:
   			  	 		 ret = (String)target.createNewTempLib();
        			  break;

        			  case 42:
   			  	 		 ret = (String)target.allocateNewTempLib((String)params[1]);
        			  break;

        			  case 43:
   			  	 		 target.removeTempLib((String)params[1]);
        			  break;
        			  
        			  case 44:
   			  	 		 ret = (String)target.allocateLibrary((String)params[1]);
        			  break;	  
        			  
        			  case 45:
        				 ret = (String[][])target.getAllocatedFormatCatalogs((String[])params[1]);
       				  break;
						
        			  case 46:
        				 ret = (String[])target.getFmtSearch();
       				  break;

        			  case 47:
        			  	ret = (String)target.setFmtSearch((String[])params[1]);
       				  break;
       				  
        			  case 48:
        				 ret = target.startBundle();
			    	  break;             
			    	  
        			  case 49:
        				 // Case 48 sends no argument and this case sends a FileInfo, so the
        				 // argument list chosen here picks the startBundle overload.
        				 ret = target.startBundle((FileInfo)params[1]);
			    	  break;	 
			    	  
        			  case 50:
        				 target.stopBundle((String)params[1]);
        		      break;					    	                         				  
			    	  
					case 51:
						ret = (Hashtable[]) target.getBundleManifest((String)params[1]);
						break;
			    	  
        			  case 52:
        				 ret = (String)target.getBundleLocation((String)params[1]);
			    	  break;
			    	  
        			  case 53:
        				 ret = (String)target.getBundleZipLocation((String)params[1]);
			    	  break;
			    	  
        			  case 54:
        				 ret = (String)target.getWorkingFolder((String)params[1]);
			    	  break;
			    	  					    	                         										
        			  case 55:
			    	      ret = (String)target.getRemotedInterface();
			    	  break;
			   			   								   								   
    			}
		} catch (Exception e) {
			// This catch covers failures in target, bad casts of argument slots, and a null target
			// before setTarget; the exception itself becomes the return value, so callers must
			// check whether the result is an Exception.
			log.error("in execute", e);
			ret = e;
		}
		return ret;
	}

	/**
	 * Null until setTarget runs; every case dereferences it.
	 */
	private MetadataServerInterface target = null;
	/**
	 * One static logger shared by all instances, used only for the caught exceptions.
	 */
	private static Log log = LogFactory.getLog(MetadataServerInterface_ServerProxy.class.getName());
}
