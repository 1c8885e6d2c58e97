/*
 * Runs on the server and turns a client request array into a call on the target. Slot 0 selects
 * the method, and the remaining slots are cast to its parameter types. A boolean result is wrapped
 * as a Boolean, and void calls return null. The target comes only from setTarget, since
 * createTarget always throws.
 */
package com.ralnoro.ibiomatics.sasmanager.server;

import com.ralnoro.ibiomatics.framework.remote.Remotable;
import com.ralnoro.ibiomatics.framework.server.remote.ServerProxy;
import com.ralnoro.ibiomatics.selector.sassession.serializable.PoolItem;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SASManagerServerInterface_ServerProxy	extends ServerProxy {
	private static Log log = LogFactory.getLog(SASManagerServerInterface_ServerProxy.class.getName());

	public Object invoke(Object[] inObjs) throws Exception {
		// This cast sits outside the try block. A non-Integer in slot 0 therefore throws to the
		// caller instead of being returned.
		int method = ((Integer) inObjs[0]).intValue();
		Object result = null;
		try {
			switch (method) {
				case 0:
					result = target.getPoolList();
					break;
				case 1:
					result = target.getSelectedPool();
					break;
				case 2:
					target.setSelectedPool(
						(PoolItem) inObjs[1], 
						((Boolean) inObjs[2]).booleanValue());
					break;
				case 3:
					result = target.getSystemDefaultPool();
					break;
				case 4:
					result = target.getProcessList();
					break;
				case 5:
					target.endProcess(
						(com.ralnoro.ibiomatics.sasmanager.server.ProcessItem) inObjs[1]);
					break;
				case 6:
					result = new Boolean(target.isProcessRunning(
						(com.ralnoro.ibiomatics.sasmanager.server.ProcessItem) inObjs[1]));
					break;
				case 7:
					result = target.getAdmins();
					break;
				case 8:
					result = new Boolean(target.isAdmin((String) inObjs[1]));
					break;
				case 9:
					result = new Boolean(target.isAdmin());
					break;
				case 10:
					result = new Boolean(target.onlyAdminCanViewOthersProcesses());
					break;
				case 11:
					result = target.getUserId();
					break;
				case 12:
					result = target.getRemotedInterface();
					break;
				// An unknown index matches no case and returns null.
				default:
					break;
			}
		} catch (Exception e) {
			log.error("in execute", e);
			// A failure in the target is logged and then returned as the result value, not
			// rethrown. The exception object travels back to the client as the reply.
			result = e;
		}
		return result;
	}

	/********* Don't touch below here ************/

	private SASManagerServerInterface target = null;

	protected void setTarget(Remotable obj) {
		// Throws ClassCastException when obj does not implement SASManagerServerInterface.
		target = (SASManagerServerInterface) obj;
	}

	protected Remotable getTarget() {
		return target;
	}

	protected boolean useResourceSupervisor() {
		return true;
	}

	protected void createTarget(Map initParms, Map clientParms) throws Exception {
		// Always throws, so a target has to be supplied through setTarget.
		throw new Exception("This proxy can't instantiate it's own object");
	}
}
