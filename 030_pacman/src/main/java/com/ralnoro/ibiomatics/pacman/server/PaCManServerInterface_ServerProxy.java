/*
 * Routes one remote call to a PaCManServerInterface target. The caller picks the method by an
 * integer index in the first array slot, and passes the arguments in the following slots in the
 * order that method takes them. invoke casts each argument to its declared type and calls the
 * target. It returns the result, null for void methods, or a Boolean wrapping a primitive boolean.
 * Any exception thrown inside the switch is logged and handed back as the return value instead of
 * being rethrown. setTarget must have stored a target before invoke can do anything useful.
 */
package com.ralnoro.ibiomatics.pacman.server;

import com.ralnoro.ibiomatics.framework.remote.Remotable;
import com.ralnoro.ibiomatics.framework.server.remote.ServerProxy;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.sassession.serializable.ClinicalDataView;

import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Server Proxy for PaCMan Server interface.
 */
public class PaCManServerInterface_ServerProxy extends ServerProxy {

	// Class variables
	private static Log logger = LogFactory.getLog(PaCManServerInterface_ServerProxy.class.getName());

	// Variables
	private PaCManServerInterface target = null;

	// Public methods
	public Object invoke(Object[] params) throws Exception
	{
		// The first argument is the index of the method to call on the target.
		int method = ((Integer)params[0]).intValue();
		// Starts as null so that void methods, and indexes the switch does not handle, return null
		// to the caller.
		Object retObj = null;

		// The index is read before this try, so a missing params[0], or one that is not an
		// Integer, throws straight to the caller instead of being returned as a value.
		try {

			// The indexes are the contract with the calling side, which must number methods the
			// same way; renumbering or reusing a case silently sends calls to the wrong method.
			// For example, {Integer(3), "u"} calls setURL("u") and returns null.
			switch (method) {

			case 0:
				// Arguments are cast from params[1] onward; a wrong type in any slot raises a
				// ClassCastException, which the catch below turns into the return value.
				retObj = target.getField((String) params[1], (String) params[2]);
				break;
			case 1:
				// The array cast only restates the declared type; the value is stored as a plain
				// Object either way.
				retObj = (Hashtable[]) target.getFields((String) params[1]);
				break;
			case 2:
				// The Boolean is unboxed here, so a null in params[2] becomes a
				// NullPointerException, which is returned rather than thrown.
				retObj = (Hashtable[]) target.getFields((String) params[1], ((Boolean) params[2]).booleanValue());
				break;
			case 3:
				target.setURL((String) params[1]);
				break;
			case 4:
				retObj = target.getOption((String)params[1], (String)params[2], (String)params[3]);
				break;
			case 5:
				target.setOptions((String) params[1], (String)params[2], (String[][]) params[3]);
				break;
			case 6:
				target.setOption((String)params[1], (String) params[2], (String)params[3], (String)params[4]);
				break;
			case 7:
				retObj = (String[][]) target.resetOptions((String)params[1], (String)params[2]);
				break;
			case 8:
				retObj = target.resetOption((String) params[1], (String) params[2], (String)params[3]);
				break;
			case 9:
				// The Boolean object is passed as it is, without unboxing, so a null here reaches
				// the target unchanged.
				target.setAudit((Boolean) params[1]);
				break;
			case 10:
				retObj = (Hashtable[]) target.getParameterDefaults();
				break;
			case 11:
				retObj = (String[][]) target.getPredefinedLists();
				break;
			case 12:
				retObj = (String[][]) target.getPredefinedList((String)params[1]);
				break;
			case 13:
				retObj = target.getSessionID();
				break;
			case 14:
				retObj = target.getParser();
				break;

				/** Log Methods **/
			case 15:
				retObj = target.getSASWorkLogItem();
				break;
			case 16:
				// The primitive boolean result is wrapped in a Boolean so it can travel back as an
				// Object.
				retObj = new Boolean(target.deleteSASWorkFile((LogItem)params[1]));
				break;
			case 17:
				target.deleteAllSASWorkFiles();
				break;
			case 18:
				retObj = target.copySASWorkFile((LogItem)params[1], (String)params[2]);
				break;
			case 19:
				retObj = target.renameSASWorkFile((LogItem)params[1], (String)params[2]);
				break;

				/** Process Methods **/
			case 20:
				// Cases 20 to 23 are overloads of startProcess; the caller picks the overload by
				// index, because Java picks it here at compile time from the casts.
				retObj = target.startProcess((FileInfo)params[1], ((Boolean) params[2]).booleanValue());
				break;
			case 21:
				retObj = target.startProcess((String) params[1], (FileInfo)params[2]);
				break;
			case 22:
				retObj = target.startProcess((FileInfo)params[1]);
				break;
			case 23:
				// Takes no arguments, so only params[0] has to be present.
				retObj = target.startProcess();
				break;
			case 24:
				target.stopProcess((String) params[1]);
				break;
			case 25:
				retObj = target.getProcessDescription((String) params[1]);
				break;
			case 26:
				target.setProcessDescription((String) params[1], (String) params[2]);
				break;
			case 27:
				retObj = target.getProcessCDVUse((String) params[1]);
				break;
			case 28:
				target.setProcessCDVUse((String) params[1], (String) params[2]);
				break;
			case 29:
				retObj = target.getParserOption((String) params[1]);
				break;
			case 30:
				target.setParserOption((String) params[1], (String) params[2]);
				break;
			case 31:
				retObj = target.getLogChecks((String)params[1]);
				break;
			case 32:
				target.setLogChecks((String)params[1], (LogCheck[])params[2]);
				break;
			case 33:
				retObj = target.getAutocallCatalogs((String) params[1]);
				break;
			case 34:
				retObj = target.setAutocallCatalogs((String) params[1], (FileInfo[]) params[2]);
				break;
			case 35:
				retObj = target.getSource((String) params[1]);
				break;
			case 36:
				target.setSource((String) params[1], (String) params[2]);
				break;
			case 37:
				retObj = target.setSource((String) params[1], (FileInfo) params[2]);
				break;
			case 38:
				retObj = target.setSource((String) params[1], (FileInfo) params[2], ((Boolean) params[3]).booleanValue());
				break;
			case 39:
				retObj = new Boolean(target.isSourceEmbedded((String) params[1]));
				break;
			case 40:
				retObj = new Boolean(target.isPoolingEnabled());
				break;
			case 41:
				retObj = target.getPool();
				break;
			case 42:
				target.setPool((String) params[1]);
				break;

			case 43:
				retObj = target.startInputProcess((String) params[1], (String) params[2], (FileInfo)params[3]);
				break;			
			case 44:
				target.clearPartialSettings((String)params[1]);
				break;			

			case 45:
				// The two Integer objects are passed through without unboxing.
				retObj = target.startPartialProcess((String)params[1], (Integer)params[2], (Integer)params[3]);
				break;			

			case 46:
				retObj = target.getParameters((String) params[1]);
				break;			
			case 47:
				retObj = target.getDefType((String) params[1], (String) params[2]);
				break;
			case 48:
				retObj = target.setField((String) params[1], (String) params[2], (Hashtable) params[3]);
				break;
			case 49:
				retObj = target.setFields((String) params[1], (Hashtable) params[2], ((Boolean) params[3]).booleanValue());
				break;
			case 50:
				// Cases 49 to 51 choose between setFields overloads by argument count; here params
				// must hold at least five elements, or the array access fails.
				retObj = target.setFields((String) params[1], (Hashtable) params[2], ((Boolean) params[3]).booleanValue(), ((Boolean) params[4]).booleanValue());
				break;
			case 51:
				retObj = target.setFields((String) params[1], (Hashtable) params[2]);
				break;
			case 52:
				retObj = target.getSettings((String) params[1]);
				break;
			case 53:
				target.clearSettings((String) params[1]);
				break;
			case 54:
				retObj = new Boolean(target.setParameters((String) params[1], (Hashtable[])(params[2])));
				break;			
			case 55:
				retObj = target.getWindowSize((String)(params[1])); 
				break;
			case 56:
				target.setWindowSize((String)(params[1]), (String)(params[2])); 
				break;
			case 57:
				retObj = new Boolean(target.hideInvalidParms((String) params[1]));
				break;
			case 58:
				target.setHideInvalidParms((String) params[1], (Boolean)params[2]);
				break;

			case 59:
				retObj = new Boolean(target.canDisplay((String)params[1]));
				break;			
			case 60:
				retObj = target.getProcessFileDomains((String)params[1]);
				break;			
			case 61:
				retObj = target.getDisplayErrors((String)params[1]);
				break;
			case 62:
				retObj = new Boolean(target.canRun((String)params[1]));
				break;			
			case 63:
				retObj = new Boolean(target.displayUI((String)params[1]));
				break;			
			case 64:
				retObj = target.getRunCheckErrors((String)params[1]);
				break;			
			case 65:
				target.updateDefaults((String)params[1]);
				break;			

			case 66:
				retObj = target.saveProcess((String)params[1]);
				break;			
			case 67:
				retObj = target.saveTextToFile((String)params[1]);
				break;			
			case 68:
				target.setProcessRootname((FileInfo)params[1], (String)params[2], (String)params[3]);
				break;			

			case 69:
				target.startSASSession((String)params[1]);
				break;			

			case 70:
				retObj = target.getJobRunnerRegistryInfo();
				break;			
			case 71:
				retObj = target.startJob((FileInfo)params[1], (FileInfo)params[2]);
				break;
			case 72:
				target.setJobIsRunning((String)params[1], (Boolean)params[2]);
				break;			
			case 73:
				retObj = new Boolean(target.isJobCDVDirty((String)params[1]));
				break;
			case 74:
				retObj = target.initializeJob((String) params[1]);
				break;
			case 75:
				retObj = target.getJobSessionID((String) params[1]);
				break;
			case 76:
				target.setJobBasePath((String) params[1], (FileInfo) params[2]);
				break;
			case 77:
				retObj = target.getJobBasePath((String) params[1]);
				break;
			case 78:
				retObj = target.getJobBaseLocation((String) params[1]);
				break;
			case 79:
				retObj = target.getJobFileDomains((FileInfo)params[1]);
				break;
			case 80:
				retObj = target.getJobFileDomains((String)params[1]);
				break;			
			case 81:
				target.stopJob((String)params[1]);
				break;
			case 82:
				retObj = target.getInitialJobTask((String) params[1]);
				break;
			case 83:
				// params[3] must be a Task array, and params[2] a single Task.
				retObj = target.setInitialJobTask((String) params[1], (Task) params[2], (Task[]) params[3]);
				break;
			case 84:
				retObj = target.syncJobTaskToInitial((String) params[1], (Task) params[2]);
				break;
			case 85:
				retObj = (Task[]) target.getJobTasks((String) params[1]);
				break;
			case 86:
				target.setJobTasks((String) params[1], (Task[]) params[2]);
				break;
			case 87:
				retObj = target.saveJob((String) params[1]);
				break;
			case 88:
				retObj = target.getJobFileInfo((String) params[1]);
				break;
			case 89:
				target.setJobFileInfo((String) params[1], (FileInfo) params[2]);
				break;
			case 90:
				retObj = target.getJobCDVLogItem((String) params[1]);
				break;			

			case 91:
				// Cases 91 to 94 are runTask overloads; 91 and 93 differ only by the trailing
				// String in params[4].
				retObj = target.runTask((String) params[1], (LogCheck[]) params[2], (FileInfo) params[3], (String) params[4]);
				break;			
			case 92:
				retObj = target.runTask((Task) params[1]);
				break;			
			case 93:
				retObj = target.runTask((String) params[1], (LogCheck[]) params[2], (FileInfo) params[3]);
				break;			
			case 94:
				retObj = target.runTask((Task) params[1], ((Boolean) params[2]).booleanValue());
				break;			

			case 95:
				// Both flags are unboxed, so neither params[2] nor params[3] may be null.
				retObj = target.runJob((String)params[1], ((Boolean)params[2]).booleanValue(), ((Boolean)params[3]).booleanValue());
				break;			
			case 96:
				retObj = target.runJob((String)params[1], ((Boolean)params[2]).booleanValue());
				break;			
			case 97:
				target.setUpStatusMessages((String) params[1]);
				break;			

			case 98:
				retObj = target.getJobRunStatus((String) params[1], ((Boolean)params[2]).booleanValue());
				break;
			case 99:
				retObj = target.getJobRunStatus((String) params[1]);
				break;
			case 100:
				target.setJobRunInterruptFlag((String) params[1], (Boolean)params[2]);
				break;
			case 101:
				target.interruptAllJobs();
				break;
			case 102:
				retObj = target.startJobLog((FileInfo) params[1]);
				break;
			case 103:
				retObj = target.startJobLog((String) params[1]);
				break;
			case 104:
				target.stopJobLog((JobLog) params[1]);
				break;
			case 105:
				retObj = target.saveJobLog((JobLog)params[1]);
				break;
			case 106:
				retObj = target.saveTaskLogFiles((TaskLog)params[1], (FileInfo)params[2]);
				break;
			case 107:
				retObj = target.saveTaskLogFiles((TaskLog)params[1]);
				break;
			case 108:
				// The flag is passed as a Boolean object, unlike the unboxed flags of runJob
				// above.
				retObj = target.rerun((TaskLog)params[1], (Boolean)params[2]);
				break;

			case 109:
				retObj = target.writeTextToPDF((String) params[1], (String) params[2], (String) params[3]);
				break;


			case 110:
				retObj = new Boolean(target.isDBCS());
				break;

			case 111:
				retObj = target.startCDV((String) params[1], (FileInfo) params[2], (FileInfo[]) params[3]);
				break;
			case 112:
				retObj = target.startJobCDV((String) params[1], (FileInfo) params[2], (FileInfo[]) params[3]);
				break;
			case 113:
				retObj = target.getJobCDV((String) params[1]);
				break;
			case 114:
				retObj = new Boolean (target.jobHasCDV((String) params[1]));
				break;
			case 115:
				target.setJobCDV((String) params[1], (ClinicalDataView) params[2]);
				break;

				/* Job Helper Methods */
			case 116:
				retObj = target.createJobFileForProcess((FileInfo) params[1], (FileInfo[]) params[2], (String)params[3], (String)params[4]);
				break;
			case 117:
				retObj = target.createJobFileForProcess((FileInfo) params[1], (FileInfo[]) params[2], (FileInfo)params[3], (String)params[4]);
				break;
			case 118:									
				retObj = target.createJobForProcess((FileInfo) params[1], (FileInfo[]) params[2], (FileInfo)params[3], (String)params[4]);
				break;
			case 119:
				retObj = target.createJobForProcess((FileInfo) params[1], (FileInfo[]) params[2], (String)params[3], (String)params[4]);
				break;
			case 120:
				// Case 120 matches case 119 but adds an unboxed flag in params[5], so the array
				// needs six elements.
				retObj = target.createJobForProcess((FileInfo) params[1], (FileInfo[]) params[2], (String)params[3], (String)params[4], ((Boolean)params[5]).booleanValue());
				break;
			case 121:
				retObj = target.createJobForProcess((ClinicalDataView)params[1], (String)params[2], (String)params[3]);
				break;
			case 122:
				retObj = target.createJobForProcess((ClinicalDataView)params[1], (String)params[2], (String)params[3], ((Boolean)params[4]).booleanValue());
				break;
			case 123:
				// This overload reads five arguments, from params[1] to params[5].
				retObj = target.createJobForProcess((ClinicalDataView)params[1], (FileInfo)params[2], (FileInfo)params[3], (Hashtable)params[4], (String)params[5]);
				break;
			case 124:
				retObj = target.createJobForProcess((ClinicalDataView)params[1], (AppItem)params[2], (String)params[3]);
				break;

			case 125:
				// Returns whatever the target reports as its remoted interface.
				retObj = target.getRemotedInterface();
				break;

			default:
				// An unknown index, negative or above 125, returns null, which the caller cannot
				// tell apart from a void method's result.
				break;
			}

		} catch (Exception e) {
			// Catches everything from the case bodies, including cast failures and a null target.
			// The caller must check whether the returned object is an Exception before using it as
			// a result.
			logger.error("in execute", e);
			// The exception itself becomes the return value, so this method only throws for a bad
			// params[0].
			retObj = e;
		}
		
		return retObj;
	}	


	protected void setTarget(Remotable target) {
		// A target that does not implement PaCManServerInterface throws a ClassCastException here,
		// not later in invoke.
		this.target = (PaCManServerInterface) target;
	}


	protected Remotable getTarget() {
		// Returns the same stored reference, or null if no target has been set.
		return target;
	}


	protected boolean useResourceSupervisor() {
		// Always false for this proxy; no case in invoke reads it.
		return false;
	}

}
