/*
 * Struts action that shows or clears the locks held by the SCC object model bean, depending on the
 * form's actionType. "getLock" reads the tree and object locks plus the keys of the add and delete
 * lock maps. For each list it also builds a parallel list of last path segments and stores all of
 * them on the form. "removeLock" asks the bean to drop its locks and sets the four lock lists to
 * empty vectors. Failures put the exception on the request and forward to "failure"; otherwise
 * control passes to the parent action.
 */
package com.ralnoro.ibiomatics.p21.portal.scc;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.p21.server.scc.SCCObjectModelLocal;
import com.ralnoro.ibiomatics.p21.server.scc.SCCObjectModelUtil;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class LockAction
        extends RightFrameAction {
//** variable(s)
    private static Log log = LogFactory.getLog(LockAction.class.getName());
//** method(s)

    public ActionForward perform(ActionMapping mapping,
                                 ActionForm       form,
                                 HttpServletRequest    request,
                                 HttpServletResponse   response)
            throws IOException,
            ServletException {
        log.info(">>> perform()");
        LockForm lockForm = (LockForm) form;
        String actionType = lockForm.getActionType();
        if (log.isDebugEnabled()){
            log.debug("actionType: " + actionType);
        }
        // Set first so the flag stays "false" when the action fails or the type matches neither
        // branch.
        lockForm.setCompletedOK("false");
        try {
            // A null actionType throws here inside the try and so ends in the failure forward. Any
            // other unknown value does nothing and still reaches the parent action.
            if (actionType.equalsIgnoreCase("getLock")) {
                SCCObjectModelLocal sccom = SCCObjectModelUtil.getLocalHome().create();

                Vector treeLocks = sccom.getTreeLocks();
                Vector objectLocks = sccom.getObjectLocks();
                Vector treeLockNames = getNames(treeLocks);
                Vector objectLockNames = getNames(objectLocks);
                // Add and delete locks come from the keys of the bean's maps, copied into vectors
                // so getNames can index them.
                Vector addLocks = new Vector(sccom.getAddLocks().keySet());
                Vector deleteLocks = new Vector(sccom.getDeleteLocks().keySet());
                Vector addLockNames = getNames(addLocks);
                Vector deleteLockNames = getNames(deleteLocks);

                lockForm.setCompletedOK("true");
                lockForm.setTreeLocks(treeLocks);
                lockForm.setObjectLocks(objectLocks);
                lockForm.setTreeLockNames(treeLockNames);
                lockForm.setObjectLockNames(objectLockNames);
                lockForm.setAddLocks(addLocks);
                lockForm.setDeleteLocks(deleteLocks);
                lockForm.setAddLockNames(addLockNames);
                lockForm.setDeleteLockNames(deleteLockNames);

            } else if (actionType.equalsIgnoreCase("removeLock")) {
                SCCObjectModelLocal sccom = SCCObjectModelUtil.getLocalHome().create();
                sccom.removeLocks();
                lockForm.setCompletedOK("true");
                // Only the lock vectors are reset here. The name vectors keep whatever values the
                // form already held.
                lockForm.setTreeLocks(new Vector());
                lockForm.setObjectLocks(new Vector());
                lockForm.setAddLocks(new Vector());
                lockForm.setDeleteLocks(new Vector());
            }
        } catch (Exception e) {
            request.setAttribute("exception", e);
            // The back link carries an empty parentPath, since this action has no path of its own.
            request.setAttribute("backToUrl", "mainContent.do?parentPath=");

            return mapping.findForward("failure");
        }
        log.info("<<< perform()");
        return super.perform(mapping, form, request, response);
    }

    /**
     * Each element is cast to String, and the names keep the same order as the locks.
     */
    private Vector getNames(Vector locks) {
        Vector names = new Vector();
        for (int i = 0; i < locks.size(); i++) {
            names.addElement(getName((String) locks.elementAt(i)));
        }
        return names;
    }

    /**
     * "/a/b/Lock1" gives "Lock1". A path with no "/" gives lastIndexOf -1, so the substring starts
     * at 0 and the whole string is returned.
     */
    private String getName(String path) {
        return path.substring(path.lastIndexOf("/") + 1, path.length());
    }
}
