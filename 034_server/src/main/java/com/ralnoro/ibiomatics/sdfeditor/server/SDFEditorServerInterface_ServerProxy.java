/*
 * Dispatches a remote call to an SDFEditorServerInterface target, choosing the method by a numeric
 * code. invoke reads the code from args[0] and casts the later entries to that method's parameter
 * types. It calls the target and returns the result: null for void methods, boxed Boolean for
 * boolean results. setTarget must supply the target before invoke is used. Exceptions raised
 * during dispatch are logged and handed back as the return value instead of being thrown.
 */
package com.ralnoro.ibiomatics.sdfeditor.server;

import com.ralnoro.ibiomatics.framework.remote.Remotable;
import com.ralnoro.ibiomatics.framework.server.remote.ServerProxy;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ServerProxy  - class for server side
 */

public class SDFEditorServerInterface_ServerProxy extends ServerProxy
{
	/**
	 * Used only to record exceptions caught in invoke.
	 */
	private static Log logger = LogFactory.getLog(SDFEditorServerInterface_ServerProxy.class.getName());

	/**
	 * Set through setTarget; while it is null, every known code fails with an exception that
	 * invoke catches and returns.
	 */
	private SDFEditorServerInterface target = null;

	/**
	 * args[1] onward hold the chosen method's parameters in order, for example {2, a, b, c} calls
	 * getOption(a, b, c).
	 */
	public Object invoke(Object[] args) throws Exception
	{
		// Read outside the try, so a missing or non-Integer code throws out of invoke rather than
		// being returned.
		int method = ((Integer) args[0]).intValue();

		// Stays null for void methods and unknown codes, so callers cannot tell these apart from a
		// method that returned null.
		Object ret = null;

		// Cast failures on args[1] and beyond happen inside the try, so they come back as the
		// result.
		try
		{
			switch (method)
			{
				case 0:
					ret = target.save();
					break;

				case 1:
					ret = ((String[][]) target.getOptions( ((String) args[1]), ((String) args[2])));
					break;

				case 2:
					ret = target.getOption( ((String) args[1]), ((String) args[2]), ((String) args[3]));
					break;

				case 3:
					// Void methods leave ret as null.
					target.setOptions( ((String) args[1]), ((String) args[2]), ((String[][]) args[3]));
					break;

				case 4:
					target.setOption( ((String) args[1]), ((String) args[2]), ((String) args[3]), ((String) args[4]));
					break;

				case 5:
					ret = ((String[][]) target.resetOptions( ((String) args[1]), ((String) args[2])));
					break;

				case 6:
					ret = target.resetOption( ((String) args[1]), ((String) args[2]), ((String) args[3]));
					break;

				case 7:
					// The Boolean is unboxed here, so a null args[1] raises an exception that the
					// catch below returns.
					target.setAudit( ((Boolean) args[1]).booleanValue());
					break;

				case 8:
					ret = target.getBasePath();
					break;

				case 9:
					target.setBasePath( ((FileInfo) args[1]));
					break;

				case 10:
					ret = target.getStudyLocation();
					break;

				case 11:
					target.setStudyLocation( ((FileInfo) args[1]));
					break;

				case 12:
					// The primitive boolean result is wrapped so it fits the Object return value.
					ret = new Boolean(target.setFormatSearchPath( ((FileInfo[]) args[1])));
					break;

				case 13:
					ret = ((FileInfo[]) target.getFormatSearchPath());
					break;

				case 14:
					ret = target.getStatistics();
					break;

				case 15:
					ret = target.getColumnUses();
					break;

				case 16:
					ret = target.getStudyMetadata( ((Hashtable) args[1]));
					break;

				case 17:
					ret = new Boolean(target.setStudyInfo( ((String) args[1]), ((String) args[2])));
					break;

				case 18:
					ret = target.saveToServer();
					break;

				case 19:
					ret = ((Hashtable[]) target.getDomains());
					break;

				case 20:
					ret = target.getDomain( ((String) args[1]));
					break;

				case 21:
					ret = target.getDomainUniqueness( ((String) args[1]));
					break;

				case 22:
					ret = new Boolean(target.removeDomains( ((String[]) args[1])));
					break;

				case 23:
					ret = ((Hashtable[]) target.addDomains( ((Hashtable) args[1])));
					break;

				case 24:
					ret = new Boolean(target.setDomainOrder( ((String[]) args[1])));
					break;

				case 25:
					ret = new Boolean(target.setPatientIDs( ((String[]) args[1])));
					break;

				case 26:
					ret = new Boolean(target.setVisitID( ((String) args[1]), ((String) args[2])));
					break;

				case 27:
					ret = new Boolean(target.setMultiIDs( ((String) args[1]), ((String) args[2])));
					break;

				case 28:
					ret = target.setDomainLocation( ((String) args[1]), ((Hashtable) args[2]));
					break;

				case 29:
					ret = ((Hashtable[]) target.refreshDomainLocations());
					break;

				case 30:
					ret = new Boolean(target.setDomainLabel( ((String) args[1]), ((String) args[2])));
					break;

				case 31:
					ret = new Boolean(target.initCustomizeDomain( ((String) args[1])));
					break;

				case 32:
					ret = target.termCustomizeDomain( ((String) args[1]), ((Boolean) args[2]));
					break;

				case 33:
					ret = target.setDomainKeys( ((String) args[1]), ((Hashtable) args[2]));
					break;

				case 34:
					ret = target.setRMTime( ((String) args[1]), ((String) args[2]), ((String) args[3]), ((String) args[4]));
					break;

				case 35:
					ret = target.setUniqueOption( ((String) args[1]), ((String) args[2]));
					break;

				case 36:
					ret = new Boolean(target.setColumnLabel( ((String) args[1]), ((String) args[2]), ((String) args[3])));
					break;

				case 37:
					ret = target.setColumnUse( ((String) args[1]), ((String) args[2]), ((String) args[3]));
					break;

				case 38:
					ret = target.setColumnMetadata( ((String) args[1]), ((String) args[2]), ((Hashtable) args[3]));
					break;

				case 39:
					ret = target.setColumnAlias( ((String) args[1]), ((String) args[2]), ((String) args[3]));
					break;

				case 40:
					ret = ((String[]) target.getAllDomainColumns());
					break;

				case 41:
					ret = ((Hashtable[]) target.getDomainColumns( ((String) args[1])));
					break;

				case 42:
					ret = ((String[]) target.getColumnValues( ((String) args[1]), ((String) args[2])));
					break;

				case 43:
					ret = ((String[]) target.getDomainColumnValues( ((String) args[1]), ((String) args[2])));
					break;

				case 44:
					ret = ((String[]) target.getMDCColumns( ((String) args[1])));
					break;

				case 45:
					ret = ((String[]) target.getRMColumns( ((String) args[1])));
					break;

				case 46:
					ret = new Boolean(target.setColumnOrder( ((String) args[1]), ((String[]) args[2])));
					break;

				case 47:
					ret = target.getRemotedInterface();
					break;

				// Unknown codes touch nothing and return null.
				default:
					break;
			}
		}
		catch (Exception e)
		{
			// The exception becomes the return value, so callers must check whether the result is
			// an Exception before using it.
			logger.error("in execute", e);
			ret = e;
		}

		return ret;
	}

	/**
	 * A cast failure surfaces here, at setup, not later in invoke.
	 */
	protected void setTarget(Remotable obj)
	{
		target = ((SDFEditorServerInterface) obj);
	}

	/**
	 * Returns the object given to setTarget, or null if none was given.
	 */
	protected Remotable getTarget()
	{
		return target;
	}

	/**
	 * Always false for this proxy; what the flag controls lies with the ServerProxy base class.
	 */
	protected boolean useResourceSupervisor()
	{
		return false;
	}
}
