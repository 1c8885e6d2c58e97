/*
 * Dispatches a remote call to the wrapped SASManagerServerInterface by an integer method code in
 * args[0], reading that method's arguments from the following array entries. Boolean results are
 * boxed, void methods and unmatched codes return null, and any exception from the target is logged
 * and returned as the result instead of being thrown.
 */
package com.ralnoro.ibiomatics.pacman.sasmanager.server;

import com.ralnoro.ibiomatics.framework.remote.Remotable;
import com.ralnoro.ibiomatics.framework.server.remote.ServerProxy;
import com.ralnoro.ibiomatics.selector.sassession.serializable.PoolItem;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/*
* Server proxy dispatching remote calls to a SASManagerServerInterface.
*
*/
public class SASManagerServerInterface_ServerProxy extends ServerProxy
{
	private static Log logger =
		LogFactory.getLog(SASManagerServerInterface_ServerProxy.class.getName());
	private SASManagerServerInterface target = null;
	public Object invoke( Object[] args ) throws Exception
	{
		// This cast runs before the try, so a missing or non-Integer code propagates to the
		// caller; for example, code 4 calls getProcessList.
		int method = ((Integer)args[0]).intValue();
		Object ret = null;
		try
		{ 
			// Codes outside 0 to 13 match no case and leave ret null.
			switch( method )
			{ 
				case 0: 
					ret = target.getPoolList();
					break;
				case 1: 
					ret = target.getSelectedPool();
					break;
				case 2: 
					target.setSelectedPool(
						(PoolItem)args[1], ((Boolean)args[2]).booleanValue());
					break;
				case 3: 
					ret = target.getSystemDefaultPool();
					break;
				case 4: 
					ret = target.getProcessList();
					break;
				case 5: 
					ret = new Boolean(
						target.isProcessRunning((ProcessItem)args[1]));
					break;
				case 6: 
					ret = target.getAdmins();
					break;
				case 7: 
					ret = new Boolean(target.isAdmin((String)args[1]));
					break;
				case 8: 
					ret = new Boolean(target.isAdmin());
					break;
				case 9: 
					ret = new Boolean(target.onlyAdminCanViewOthersProcesses());
					break;
				case 10: 
					ret = target.getUserId();
					break;
				case 11: 
					target.killSASSessions((Vector)args[1]);
					break;
				case 12: 
					ret = target.getRemotedInterface();
					break;
				case 13: 
					target.endProcess((ProcessItem)args[1]);
					break;
			}
		} catch( Exception e ){
			logger.error("in execute", e); 
			// Failures in the target call surface only as the returned value.
			ret = e;
		}
		return ret;
	}
	protected void setTarget(Remotable obj)
	{
		target = (SASManagerServerInterface)obj;
	}
	protected Remotable getTarget()
	{
		return target;
	}
	protected boolean useResourceSupervisor()
	{
		return false;
	}
}
