/*
 * Wraps object-model and WebDAV storage operations (save, delete, move, copy) in in-memory locks,
 * tells each stateful type's action handler about the change, and mails the recipients those
 * handlers return. The assignment queries ask every stateful type's handler for entity ids,
 * resolve those ids to paths and types under a start path through WebDAV, and group them by type.
 * Each type's handler then builds its assignment XML, and the non-empty results are gathered under
 * one Assignments root. Handlers are loaded by class name and cached in a static table shared by
 * all bean instances; performAssignments is the one caller that asks for a fresh instance. Each
 * mutating method records whether each lock call succeeded and, in a finally block, releases only
 * the locks whose flags are set.
 */
package com.ralnoro.ibiomatics.p21.server.scc;

import com.ralnoro.ibiomatics.common.exception.RecursiveServerException;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelException;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocal;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVException;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVLocal;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Text;

/**
 * The caller principal from the session context supplies the doer name for handler calls and
 * mails, so setSessionContext must run before any business method that reads ctx.
 */
public class SCCObjectModelBean implements SessionBean {

    /**
     * General trace logging; most methods only build their debug strings when debug is enabled.
     */
    private static Log log = LogFactory.getLog(SCCObjectModelBean.class.getName());
    /**
     * Separate "performance" category that getActiveAssignmentsByUsername writes elapsed
     * milliseconds to, and only when its debug level is on.
     */
    private static Log p_log = LogFactory.getLog("performance");

    /**
     * Passed to List.toArray so the result has the runtime type String[]; because it is empty,
     * toArray allocates a right-sized array whenever the list has elements.
     */
    private static final String[] EMPTY_STRING_ARRAY = new String[0];
    /**
     * Property names that createConcreteObject skips when copying a standard object's properties
     * onto a new concrete object; filled once by the static block below.
     */
    private static List DO_NOT_INHERIT_PROPS = null;

    static {
        String[] tmp = {"modifiedBy", "owner", "typeDefName",
            "modifiedDate", "createdBy", "displayname", "id",
            "standardid", "creationdate"};
        // Arrays.asList gives a fixed-size list backed by tmp; only contains() is used on it.
        DO_NOT_INHERIT_PROPS = Arrays.asList(tmp);
    }

    /**
     * Holds the handler classes where it's key
     * is the classname and the value is the
     * instantiated handler
     */
    private static Hashtable actionHandlerClasses = new Hashtable();
    /**
     * Object types that moveEntityByPath refuses before taking any lock; matched with equals, so
     * the comparison is exact and case-sensitive.
     */
    String[] cutNotAllowed = new String[]{"test", "issue", "actionplan"};

    /**
     * Set by the container; read for the caller's principal name.
     */
    protected SessionContext ctx;

    public SCCObjectModelBean() {
    }

    /**
     * Container lifecycle callbacks; the bean keeps no per-instance resources, so these have
     * nothing to do.
     */
    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }

    public void ejbCreate() {
    }

    public void ejbRemove() {
    }

    public void setSessionContext(SessionContext context) {
        // Kept so later calls can ask for the caller principal.
        ctx = context;
    }

    /**
     * Gets all assignemnts within this startPath for objects that have assignments associated with it.
     *
     * @param startPath
     * @param depth
     * @return
     */
    public Document getAllAssignments(String startPath, int depth) throws SCCObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug(">>>getAllAssignments " + startPath);
        }

        Hashtable langTable = new Hashtable();
        Element assignments = new Element("Assignments");

        // The stateful type list drives the loop, so the result holds at most one child block per
        // type, in this list's order.
        String[] statefulObjectTypes = SCCUtils.getStatefulObjectTypes();
        // Passing no username makes each handler report its entity ids without a user filter.
        Hashtable allStatefulChildren = getStatefulChildren(startPath);

        for (int i = 0; i < statefulObjectTypes.length; i++) {
            String entityType = statefulObjectTypes[i];
            // The value is a Vector whose element 0 is the vector of entity ids of that type; the
            // next line needs an entry for every stateful type, even one with no ids.
            Vector idsAndPaths = (Vector) allStatefulChildren.get(entityType);

            // Types with no entities under startPath are skipped, so no handler is loaded or asked
            // for them.
            if (((Vector) idsAndPaths.elementAt(0)).size() != 0) {
                if (log.isDebugEnabled()) {
                    log.debug("entitytype and classname: " + entityType + " " + SCCUtils.getHandlerClass(entityType));
                }

                // false selects the cached handler instance, shared across calls and threads.
                ActionHandlerInterface actionHandler = getActionHandler(SCCUtils.getHandlerClass(entityType), false);
                // The handler gets the whole ids-and-paths vector for its type and returns one
                // element holding that type's assignments.
                Element objectAssignments = actionHandler.findByEntityIds(idsAndPaths, entityType);

                // Empty per-type elements are dropped, so Assignments contains only types that
                // have at least one assignment.
                if (objectAssignments.getChildren().size() != 0) {
                    assignments.addContent(objectAssignments);
                }
            }
        }
        // Dumps the assembled XML through the shared XML utility.
        XMLUtils.printXMLElement(assignments, "All assignments - ");

        return new Document(assignments);
    }

    /**
     *
     * @param startPath
     * @param username
     * @param depth
     * @return
     */
    public Document getAssignmentsByUsername(String startPath, String username, int depth) throws SCCObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug(">>>getAssignmentsByUsername " + startPath);
        }

        Hashtable langTable = new Hashtable();
        Element assignments = new Element("Assignments");

        String[] statefulObjectTypes = SCCUtils.getStatefulObjectTypes();
        // The username goes to each handler's getEntityIds, so only entities that handler reports
        // for this user are resolved to paths.
        Hashtable allStatefulChildren = getStatefulChildren(startPath, username);

        for (int i = 0; i < statefulObjectTypes.length; i++) {
            String entityType = statefulObjectTypes[i];
            Vector idsAndPaths = (Vector) allStatefulChildren.get(entityType);

            if (((Vector) idsAndPaths.elementAt(0)).size() != 0) {
                ActionHandlerInterface actionHandler = getActionHandler(SCCUtils.getHandlerClass(entityType), false);
                // Same per-type step as getAllAssignments, but the handler also filters the
                // assignments by username.
                Element objectAssignments = actionHandler.findByEntityIdsAndUsername(idsAndPaths, username, entityType);

                if (objectAssignments.getChildren().size() != 0) {
                    assignments.addContent(objectAssignments);
                }
            }
        }

        XMLUtils.printXMLElement(assignments, "Assignments - ");

        return new Document(assignments);
    }

    /**
     * Get the active assignemnts for the given username
     * @param startPath
     * @param username
     * @param depth
     * @return
     */
    public Document getActiveAssignmentsByUsername(String startPath, String username, int depth) throws SCCObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug(">>>getActiveAssignmentsByUsername " + startPath);
        }

        // Stays 0 when performance logging is off; every read of it is guarded by the same check.
        long starttime = 0;
        if (p_log.isDebugEnabled()) {
            starttime = System.currentTimeMillis();
            p_log.debug(">>>>> getActiveAssignmentsByUsername ");
        }

        Hashtable langTable = new Hashtable();
        Element assignments = new Element("Assignments");

        String[] statefulObjectTypes = SCCUtils.getStatefulObjectTypes();
        // Ids are gathered for this user only, as in getAssignmentsByUsername.
        Hashtable allStatefulChildren = getStatefulChildren(startPath, username);

        if (p_log.isDebugEnabled()) {
            // Elapsed time for collecting and resolving the stateful children.
            p_log.debug("<<<<< getChildren " + (System.currentTimeMillis() - starttime));
        }

        long starttime1 = 0;

        for (int i = 0; i < statefulObjectTypes.length; i++) {
            if (log.isInfoEnabled()) {
                starttime1 = System.currentTimeMillis();
            }

            String entityType = statefulObjectTypes[i];
            Vector idsAndPaths = (Vector) allStatefulChildren.get(entityType);

            if (((Vector) idsAndPaths.elementAt(0)).size() != 0) {
                if (log.isDebugEnabled()) {
                    log.debug("object ids: " + idsAndPaths.elementAt(0));
                }

                ActionHandlerInterface actionHandler = getActionHandler(SCCUtils.getHandlerClass(entityType), false);
                // The handler returns only this user's active assignments for the given ids.
                Element objectAssignments = actionHandler.findActiveAssignmentsByEntityIdsAndUsername(idsAndPaths, username, entityType);

                if (objectAssignments.getChildren().size() != 0) {
                    assignments.addContent(objectAssignments);
                }
            }

            if (p_log.isDebugEnabled()) {
                // Logs the time measured from starttime1 for this entity type.
                p_log.debug("<<<<< " + entityType + " " + (System.currentTimeMillis() - starttime1));
            }
        }

        XMLUtils.printXMLElement(assignments, "Active assignments - ");

        if (p_log.isDebugEnabled()) {
            // Total elapsed time for the whole call.
            p_log.debug("<<<<< getActiveAssignmentByUsername " + (System.currentTimeMillis() - starttime));
        }

        return new Document(assignments);
    }

    /**
     * Expects a root element carrying startlocation and depth attributes whose children are
     * per-type containers (named in plural form), each holding action elements. Every action is
     * passed with the caller's name to that type's handler. The result root
     * Performassignments-results holds one Exceptions element that lists, per type, the exception
     * elements the handlers returned; types whose actions all succeeded do not appear in it.
     */
    public Document performAssignments(Document input) throws SCCObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug(">>> performAssignments");
        }

        XMLUtils.printXMLDoc(input, "Input perform assignments - ");

        Element root = input.getRootElement();
        // The doer is always the authenticated caller, never a name taken from the input.
        String username = ctx.getCallerPrincipal().getName();
        String startLocation = root.getAttributeValue("startlocation");

        // new Integer parses the attribute text and throws NumberFormatException if it is missing
        // or not a whole number.
        int depth = new Integer(root.getAttributeValue("depth")).intValue();

        List children = root.getChildren();

        if (children == null) {
            if (log.isDebugEnabled()) {
                log.debug("<<< performAssignments - children null");
            }
            return getActiveAssignmentsByUsername(startLocation, username, depth);
        }

        Element exceptions = new Element("Exceptions");

        // Containers are processed from the last child to the first, and the inner loop does the
        // same for actions, so actions run in reverse document order.
        for (int i = children.size() - 1; i >= 0; i--) {
            Element actions = (Element) children.get(i);

            String actionsName = actions.getName();

            if (log.isDebugEnabled()) {
                log.debug("actions: " + actions);
            }
            if (log.isDebugEnabled()) {
                log.debug("entity types: " + actionsName);
            }

            // The container name is lowercased and passed to SCCUtils.getSingular to get the type
            // name used for the handler lookup.
            String inputName = SCCUtils.getSingular(actionsName.toLowerCase());
            String handlerName = SCCUtils.getHandlerClass(inputName);
            // true makes getActionHandler build a new handler instance for this container instead
            // of returning the cached one.
            ActionHandlerInterface actionHandler = getActionHandler(handlerName, true);

            List actionsList = actions.getChildren();

            // Collects this type's failures under an element with the same name as the input
            // container.
            Element objectLevelExceptionXML = new Element(actionsName);

            boolean hasException = false;

            for (int j = actionsList.size() - 1; j >= 0; j--) {
                Element action = (Element) actionsList.get(j);

                // A null return means the action succeeded; anything else is an exception element
                // to report.
                Element exceptionXML = actionHandler.performAction(action, username);
                if (exceptionXML != null) {
                    hasException = true;
                    objectLevelExceptionXML.addContent(exceptionXML);
                }
            }

            if (hasException) {
                exceptions.addContent(objectLevelExceptionXML);
            }
        }

        // The variable now names the output root; the input document is not changed here.
        root = new Element("Performassignments-results");
        root.addContent(exceptions);

        XMLUtils.printXMLElement(root, "Output perform assignments - ");
        if (log.isDebugEnabled()) {
            log.debug("<<< performAssignments");
        }

        return new Document(root);
    }

    /**
     * Deletes entity and entire subtree of entities specified by the full path
     * and based on the input entity type
     *
     * @param fullPath full path of the root of the tree to delete
     * @param entityType type of root entity to be deleted
     * @return boolean indicating that delete completed successfully
     *
     * @throws SCCObjectModelException
     */
    public boolean deleteEntityByPath(String fullPath, String entityType) throws SCCObjectModelException, RecursiveServerException {
        if (log.isDebugEnabled()) {
            log.debug(">>> deleteEntityByPath");
        }
        boolean locked = false;
        // Computed once so the same level is used to lock and, in finally, to unlock the tree.
        int uplevel = SCCUtils.getUpLevel(fullPath, entityType);
        boolean result = true;
        String parentPath = "";
        boolean requireDocLock = false;
        try {
            ObjectModelLocal omObject = SCCUtils.getOMObject();
            WebDAVLocal wdObject = SCCUtils.getWebDAVObject();
            // Assignment inside the condition: for documents the flag is set and the parent's
            // delete lock is taken; the finally block reads the same flag to pick the release
            // call.
            if (requireDocLock = docLockRequired(entityType)) {
                parentPath = SCCUtils.getParent(fullPath);
                locked = MemoryLock.getLockImpl().lockForDelete(parentPath, "delete");
            }
            if (SCCUtils.isStatefulObject(entityType)) {
                // Stateful types lock the whole subtree at the computed level.
                locked = MemoryLock.getLockImpl().lockTree(fullPath, uplevel);
            }
            //  Get all descendants of the root
            Vector children;
            try {

                // Recursive listing with the security flag off; the result is a Vector of three
                // parallel vectors of types, ids and paths (indexes 0, 1 and 2), reused below for
                // the permission check and the stateful grouping.
                children = wdObject.getChildren(fullPath, true, false);

            } catch (WebDAVException e) {
                throw new SCCObjectModelException("Failed to get children of: " + fullPath, e);
            }

            // Every descendant must be deletable by the caller before anything is removed; the
            // check throws rather than returning false.
            if (!isRecursiveDeleteable(fullPath, children)) {
                throw new SCCObjectModelException("You don't have permission to delete this object.");
            }

            // A standard object that concrete objects still refer to cannot be deleted.
            if (getConcreteObjectCount(fullPath) != 0) {
                throw new SCCObjectModelException("Standard object has concrete references.");
            }

            Vector mailTo = new Vector();
            boolean issccparent = false;
            try {
                Vector sccObjects = new Vector();

                String[] statefulObjectTypes = SCCUtils.getStatefulObjectTypes();
                String doer = ctx.getCallerPrincipal().getName();

                // Groups the descendants by stateful type, giving each type a vector whose element
                // 0 is its id list.
                Hashtable allStatefulChildren = SCCUtils.getStatefulEntity(children);

                for (int i = 0; i < statefulObjectTypes.length; i++) {

                    Vector idsAndPaths = (Vector) allStatefulChildren.get(statefulObjectTypes[i]);
                    // Takes the live id vector from the table, so the addElement below changes
                    // that table's entry.
                    sccObjects = (Vector) idsAndPaths.elementAt(0);


                    if (log.isDebugEnabled()) {
                        log.debug("Number of objects for " + statefulObjectTypes[i] + " " + sccObjects.size());
                    }

                    Vector tempMailTo = new Vector();

                    // For the root's own type the root id is appended and the handler also
                    // receives fullPath; that handler is called even when the subtree has no other
                    // objects of this type.
                    if (statefulObjectTypes[i].equals(entityType)) {
                        String topEntityId = omObject.getEntityIdFromPath(fullPath);

                        sccObjects.addElement(topEntityId);

                        ActionHandlerInterface actionHandler = getActionHandler(SCCUtils.getHandlerClass(statefulObjectTypes[i]), false);
                        tempMailTo = actionHandler.deleteObjects(sccObjects, doer, fullPath, statefulObjectTypes[i]);
                        issccparent = true;
                    } else if (sccObjects.size() != 0) {
                        ActionHandlerInterface actionHandler = getActionHandler(SCCUtils.getHandlerClass(statefulObjectTypes[i]), false);
                        tempMailTo = actionHandler.deleteObjects(sccObjects, doer, null, statefulObjectTypes[i]);
                        issccparent = true;
                    }

                    if (log.isDebugEnabled()) {
                        log.debug("tempmailto: " + tempMailTo);
                    }

                    // Collects recipients across all types into one list for the single
                    // notification mail.
                    mailTo = SCCUtils.union(mailTo, tempMailTo);
                }

                if (log.isDebugEnabled()) {
                    log.debug("mailto: " + mailTo);
                }

            } catch (Exception e) {
                FileUtils.printException(e);
                throw new SCCObjectModelException("Failed to conduct object deletion", e);
            }

            try {
                // The object model's return value becomes this method's result.
                result = omObject.deleteEntityByPath(fullPath);
                if (requireDocLock) {
                    // After a document is removed, the parent's hasChildDocuments property is
                    // updated, passing the typeDefName and document values.
                    wdObject.updateEntityProperty(parentPath, "hasChildDocuments", "typeDefName", "document");
                }
            } catch (ObjectModelException e) {
                FileUtils.printException(e);
                throw new SCCObjectModelException("You object specific information may have been removed", e);
            }

            // Mail goes out only if at least one handler took part in the delete; the doer is
            // passed as the second recipient list.
            if (issccparent) {
                try {
                    String subjectcode = "delete.subject";
                    String titlecode = "delete.title";
                    String doer = ctx.getCallerPrincipal().getName();
                    Object[] titleparms = {doer, fullPath};
                    String warningcode = "warning";
                    String mailContent = "";

                    SCCUtils.sendMail(mailTo.toArray(), new String[]{doer}, subjectcode, titlecode, titleparms, warningcode, mailContent);
                } catch (Exception e) {
                    FileUtils.printException(e);
                    throw new SCCObjectModelException("Failed to send email", e);
                }
            }
        } catch (SCCObjectModelException e) {
            // Already the right type, so it passes through unchanged.
            throw e;
        } catch (WebDAVException e) {
            FileUtils.printException(e);
            throw new SCCObjectModelException(e);
        } catch (LockException e) {
            // Only the lock exception's message is kept; it is not attached as the cause.
            throw new SCCObjectModelException("Exception occurred when locking entity " + e.getMessage());
        } finally {

            // Releases only after a lock call returned true; document deletes free the parent's
            // delete lock, all others unlock the tree at the same uplevel.
            if (locked) {
                if (requireDocLock) {
                    MemoryLock.getLockImpl().releaseDeleteLock(parentPath);
                } else {
                    MemoryLock.getLockImpl().unLockTree(fullPath, uplevel);
                }
            }
        }

        if (log.isDebugEnabled()) {
            log.debug("<<<");
        }

        return result;
    }

    /**
     * Saves the entity described by the input properties document, locking
     * the affected location while the entity is added or renamed
     *
     * @param inPropsDoc
     * @param inFile
     * @return always null
     * @throws SCCObjectModelException
     */
    public String saveEntity(Document inPropsDoc, File inFile) throws SCCObjectModelException, RecursiveServerException {
        if (log.isDebugEnabled()) {
            log.debug(">>> saveEntity");
        }
        String result = null;
        boolean locked = false;
        // Stays -1 unless a lock level is computed; it is only used when the matching lock was
        // taken.
        int uplevel = -1;
        String ipEntityFullPath = "";
        String parentPath = "";
        boolean exist = false;
        boolean rename = false;
        boolean requireDocLock = false;
        try {
            ObjectModelLocal omObject = SCCUtils.getOMObject();
            WebDAVLocal wdObject = SCCUtils.getWebDAVObject();


            Element ipElementRoot = inPropsDoc.getRootElement();

            String ipTypeDefName = ipElementRoot.getName();

            ipEntityFullPath = ipElementRoot.getAttributeValue("path");

            // Existence decides between the add path (lock parent, check handler condition) and
            // the update path (lock only on rename).
            exist = omObject.entityExistsByPath(ipEntityFullPath);

            if (log.isDebugEnabled()) {
                log.debug("entity " + ipEntityFullPath + " exists - " + exist);
            }

            String id = "";
            String handlerClassname = null;
            String doer = ctx.getCallerPrincipal().getName();

            if (!exist) {

                parentPath = SCCUtils.getParent(ipEntityFullPath);

                // New documents take the parent's add lock; such documents never set
                // handlerClassname, so no handler call or add mail follows for them.
                if (requireDocLock = docLockRequired(ipTypeDefName)) {
                    locked = MemoryLock.getLockImpl().lockForAdd(parentPath, "import");
                } else {
                    id = ipElementRoot.getChildText("id");

                    if (log.isDebugEnabled()) {
                        log.debug("input TypeDefName " + ipTypeDefName + " and id " + id);
                    }

                    handlerClassname = SCCUtils.getHandlerClass(ipTypeDefName);

                    // Only types with a handler class get an object lock and a preAddCondition
                    // check; types without one are saved with no lock.
                    if (handlerClassname != null) {
                        uplevel = SCCUtils.getUpLevelWithParentPath(parentPath, ipTypeDefName);

                        // A level of 0 means no lock; otherwise the parent is locked one level
                        // lower, for example 3 becomes 2, and that same value is used to unlock.
                        if (uplevel != 0) {
                            uplevel -= 1;
                            locked = MemoryLock.getLockImpl().lockObject(parentPath, uplevel);
                        }

                        // A false precondition aborts before saving; the finally block still
                        // releases any lock taken.
                        boolean ok = getActionHandler(handlerClassname, false).preAddCondition(ipEntityFullPath, doer);
                        if (!ok) {
                            throw new SCCObjectModelException("Cannot add this type of object to this location.");
                        }
                    }
                }
            } else {
                // An existing entity's document must have a displayname child, or getChild returns
                // null and getText fails.
                String originalEntityName = SCCUtils.getName(ipEntityFullPath);
                String newEntityName = ipElementRoot.getChild("displayname").getText();

                if (log.isDebugEnabled()) {
                    log.debug("originalEntityName " + originalEntityName + " - newEntityName " + newEntityName);
                }

                // A rename, meaning the last path segment differs from displayname, locks the
                // entity's tree; a plain property update takes no lock.
                if (!(originalEntityName.equals(newEntityName))) {
                    uplevel = SCCUtils.getUpLevel(ipEntityFullPath, ipTypeDefName);
                    locked = MemoryLock.getLockImpl().lockTree(ipEntityFullPath, uplevel);
                    rename = true;
                }
            }

            // inFile is handed to the object model with the properties.
            omObject.saveEntity(inPropsDoc, inFile);
            if (requireDocLock) {
                // Marks the parent as holding at least one document.
                wdObject.setEntityProperty(parentPath, "hasChildDocuments", Boolean.toString(true), false);
            }

            // Only newly added entities whose type has a handler are registered and announced.
            if (!exist && handlerClassname != null) {

                // The handler records the new object and returns the addresses to notify.
                Vector mailto = getActionHandler(handlerClassname, false).addObject(ipEntityFullPath, ipTypeDefName, doer);

                try {
                    String subjectcode = "add.subject";
                    String titlecode = "add.title";
                    Object[] titleparms = {doer, ipEntityFullPath};
                    String warningcode = "warning";
                    String mailContent = "";

                    SCCUtils.sendMail(mailto.toArray(), new String[]{doer}, subjectcode, titlecode, titleparms, warningcode, mailContent);

                } catch (Exception e) {
                    FileUtils.printException(e);
                    throw new SCCObjectModelException("Failed to send email", e);
                }
            }
        } catch (ObjectModelException e) {
            FileUtils.printException(e);
            throw new SCCObjectModelException(e);
        } catch (WebDAVException e) {
            FileUtils.printException(e);
            throw new SCCObjectModelException(e);
        } catch (LockException e) {
            if (log.isErrorEnabled()) {
                log.error("Exception occurred when locking entity " + e.getMessage());
            }
            throw new SCCObjectModelException("Exception occurred when locking entity " + e.getMessage());
        } finally {

            // The release call matches the branch that locked: add lock or object lock for a new
            // entity, tree unlock only for a rename.
            if (locked) {
                if (!exist) {
                    if (requireDocLock) {
                        MemoryLock.getLockImpl().releaseAddLock(parentPath);
                    } else {
                        MemoryLock.getLockImpl().unLockObject(parentPath, uplevel);
                    }
                } else if (rename) {
                    MemoryLock.getLockImpl().unLockTree(ipEntityFullPath, uplevel);
                }
            }
        }

        if (log.isDebugEnabled()) {
            log.debug("<<< saveEntity");
        }

        // Nothing assigns result after its declaration, so this returns null.
        return result;
    }

    /**
     * Handles moving entities, i.e. "cutting" and "pasting" with a mandatory
     * "target" and "source"
     *
     * @return boolean indicating that move completed successfully
     */
    public boolean moveEntityByPath(String sourceFullPath, String targetFullPath, String objectType) throws SCCObjectModelException, RecursiveServerException {
        if (log.isDebugEnabled()) {
            log.debug(">>> moveEntityByPath");
        }
        boolean result = true;
        boolean locked = false;
        boolean locked1 = false;
        boolean locked2 = false;
        int srcuplevel = -1;
        int dstuplevel = -1;
        String sourceParentPath = SCCUtils.getParent(sourceFullPath);
        String targetParentPath = SCCUtils.getParent(targetFullPath);
        try {
            // Checked before any lock is taken, so a refused type leaves nothing for finally to
            // release.
            for (int i = 0; i < cutNotAllowed.length; i++) {
                if (cutNotAllowed[i].equals(objectType)) {
                    throw new SCCObjectModelException("The object " + sourceFullPath + " is not allowed to be cut/paste");
                }
            }
            // Stateful objects lock the source tree and the target object together in one call,
            // each at its own level.
            if (SCCUtils.isStatefulObject(objectType)) {
                srcuplevel = SCCUtils.getUpLevel(sourceFullPath, objectType);
                dstuplevel = SCCUtils.getUpLevel(targetFullPath, objectType);
                locked = MemoryLock.getLockImpl().lockTreeAndObject(sourceFullPath, srcuplevel, targetFullPath, dstuplevel);
            } else if (docLockRequired(objectType)) {
                locked1 = MemoryLock.getLockImpl().lockForDelete(sourceParentPath, "cut-paste");
                locked2 = MemoryLock.getLockImpl().lockForAdd(targetParentPath, "cut-paste");
            }

            // The object model's result is returned even though handler and mail steps follow.
            result = SCCUtils.getOMObject().moveEntityByPath(sourceFullPath, targetFullPath);

            // locked2 is only set for documents, so this refreshes the source parent's flag and
            // sets the target parent's flag to true.
            if (locked2) {
                WebDAVLocal wdObject = SCCUtils.getWebDAVObject();
                wdObject.updateEntityProperty(sourceParentPath, "hasChildDocuments", "typeDefName", "document");
                wdObject.setEntityProperty(targetParentPath, "hasChildDocuments", Boolean.toString(true), false);
            }

            String handlerClassname = SCCUtils.getHandlerClass(objectType);

            if (handlerClassname != null) {
                ActionHandlerInterface actionHandler = getActionHandler(handlerClassname, false);
                String doer = ctx.getCallerPrincipal().getName();

                // The handler sees a move as a delete at the source path, with an empty id list,
                // followed by an add at the target.
                Vector mailto = actionHandler.deleteObjects(new Vector(), doer, sourceFullPath, objectType);

                Vector tempmailto = actionHandler.addObject(targetFullPath, objectType, doer);

                // Both recipient lists are merged so one "cut" mail goes out.
                mailto = SCCUtils.union(mailto, tempmailto);

                String subjectcode = "cut.subject";
                String titlecode = "cut.title";
                Object[] titleparms = {doer, sourceFullPath, targetFullPath};
                String warningcode = "warning";
                String mailContent = "";

                SCCUtils.sendMail(mailto.toArray(), new String[]{doer}, subjectcode, titlecode, titleparms, warningcode, mailContent);
            }
        } catch (ObjectModelException e) {
            FileUtils.printException(e);
            throw new SCCObjectModelException(e);
        } catch (WebDAVException e) {
            throw new SCCObjectModelException(e);
        } catch (LockException e) {
            if (log.isErrorEnabled()) {
                log.error("Exception occurred when locking entity " + e.getMessage());
            }
            throw new SCCObjectModelException("Exception occurred when locking entity " + e.getMessage());
        } finally {
            // Each lock kind is released independently, based on its own flag.
            if (locked) {
                MemoryLock.getLockImpl().unLockTreeAndObject(sourceFullPath, srcuplevel, targetFullPath, dstuplevel);
            }
            if (locked1) {
                MemoryLock.getLockImpl().releaseDeleteLock(sourceParentPath);
            }
            if (locked2) {
                MemoryLock.getLockImpl().releaseAddLock(targetParentPath);
            }
        }

        if (log.isDebugEnabled()) {
            log.debug("<<< moveEntityByPath");
        }

        return result;
    }

    /**
     * Handles copying of entities, i.e. "copying" and "pasting" with a mandatory
     * "target" and "source".  Also handles special paste
     *
     * @return boolean indicating that copy completed successfully
     */
    public boolean copyEntityByPath(String sourceFullPath, String targetFullPath, String entityType, boolean isSpecialPaste) throws SCCObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug(">>> copyEntityByPath");
        }
        // If the source is a concrete object, the caller must be able to read its standard object;
        // this is checked before any lock.
        String standardObject = getStandardObject(sourceFullPath);
        if (null != standardObject) {
            try {
                if (!SCCUtils.getWebDAVObject().isReadable(standardObject)) {
                    throw new SCCObjectModelException("Can't copy concrete object because user doesn't have read permission for the standard object with which it was created: " + standardObject);
                }
            } catch (WebDAVException wde) {
                throw new SCCObjectModelException(wde);
            }

        }
        int uplevel = -1;
        boolean result = false;
        boolean locked = false;
        // Stateful types get an object lock on the target and a handler registration after the
        // copy.
        boolean stateChange = SCCUtils.isStatefulObject(entityType);
        boolean requireDocLock = false;
        String targetParentPath = SCCUtils.getParent(targetFullPath);

        try {
            // requireDocLock is only evaluated when the type is not stateful.
            if (stateChange) {
                uplevel = SCCUtils.getUpLevel(targetFullPath, entityType);
                locked = MemoryLock.getLockImpl().lockObject(targetFullPath, uplevel);
            } else if (requireDocLock = docLockRequired(entityType)) {
                locked = MemoryLock.getLockImpl().lockForAdd(targetParentPath, "copy-paste");
            }

            try {
                // isSpecialPaste is passed on to the object model as well as deciding whether
                // assignments are copied below.
                result = SCCUtils.getOMObject().copyEntityByPath(sourceFullPath, targetFullPath, isSpecialPaste);
                if (requireDocLock) {
                    SCCUtils.getWebDAVObject().setEntityProperty(targetParentPath, "hasChildDocuments", Boolean.toString(true), false);
                }
            } catch (ObjectModelException e) {
                throw new SCCObjectModelException("Failed to copy entity in Object Model", e);
            } catch (WebDAVException e) {
                throw new SCCObjectModelException("Failed to set parent property", e);
            }

            // Assignment copying and handler notification run only when the object model reports
            // success.
            if (result) {
                try {
                    // Assignments are copied only for a special paste, and only when
                    // SCCUtils.getCopyAssignments enables it.
                    if (isSpecialPaste && SCCUtils.getCopyAssignments()) {
                        String sourceId = SCCUtils.getOMObject().getEntityIdFromPath(sourceFullPath);
                        String targetId = SCCUtils.getOMObject().getEntityIdFromPath(targetFullPath);

                        copyEntityAssignments(sourceFullPath, sourceId, targetFullPath, targetId, entityType);
                    }
                } catch (ObjectModelException e) {
                    throw new SCCObjectModelException("Failed to get entity ids", e);
                }

                if (stateChange) {
                    String handlerClassname = null;
                    handlerClassname = SCCUtils.getHandlerClass(entityType);

                    if (handlerClassname == null) {
                        // Unlike save and move, a stateful type without a handler is an error
                        // here.
                        throw new SCCObjectModelException("Unexpected error: cannot find handler class for entity type: " + entityType);
                    }

                    try {
                        String doer = ctx.getCallerPrincipal().getName();

                        Vector mailto = getActionHandler(handlerClassname, false).addObject(targetFullPath, entityType, doer);

                        String subjectcode = "copy.subject";
                        String titlecode = "copy.title";
                        Object[] titleparms = {doer, sourceFullPath, targetFullPath};
                        String warningcode = "warning";
                        String mailContent = "";
                        SCCUtils.sendMail(mailto.toArray(), new String[]{doer}, subjectcode, titlecode, titleparms, warningcode, mailContent);
                    } catch (Exception e) {
                        FileUtils.printException(e);
                        throw new SCCObjectModelException("Failed to send email", e);
                    }
                }

            }
        } catch (LockException e) {
            if (log.isErrorEnabled()) {
                log.error("Exception occurred when locking entity " + e.getMessage());
            }
            throw new SCCObjectModelException("Exception occurred when locking entity " + e.getMessage());
        } finally {
            // Document copies free the target parent's add lock; stateful copies unlock the target
            // object.
            if (locked) {
                if (requireDocLock) {
                    MemoryLock.getLockImpl().releaseAddLock(targetParentPath);
                } else {
                    MemoryLock.getLockImpl().unLockObject(targetFullPath, uplevel);
                }
            }
        }

        if (log.isDebugEnabled()) {
            log.debug("<<< copyEntityByPath");
        }

        return result;
    }

    /**
     * Returns a String[] of all type definitons that are stateful; that means they will
     * have assignments attached to them or managed according to the handler for the object type
     */
    public String[] getStatefulObjectTypes() throws SCCObjectModelException {
        // Delegates to SCCUtils.
        return SCCUtils.getStatefulObjectTypes();
    }

    /**
     * Returns a String[] of all type definitons that are signoffable
     */
    public String[] getSignoffableObjectTypes() throws SCCObjectModelException {
        return SCCUtils.getSignoffableObjectTypes();
    }

    /**
     * Finds the stateful entities in the tree beginning at startPath
     *
     * @param startPath parent of passed in path or ancestory
     * @param recursive whether to search the whole subtree
     * @param security whether to apply security to the search
     */
    public Hashtable getStatefulChildren(String startPath, boolean recursive, boolean security) throws SCCObjectModelException {
        // Delegates to SCCUtils; callers receive the table keyed by stateful type.
        return SCCUtils.getStatefulChildren(startPath, recursive, security);
    }

    /**
     * Finds children of entity specified by fullPath
     */
    public Document getChildren(String path) throws SCCObjectModelException {
        Document children = null;
        try {
            // false is passed for the object model's second argument, which this method cannot
            // change.
            children = SCCUtils.getOMObject().getChildren(path, false);
        } catch (ObjectModelException e) {
            throw new SCCObjectModelException("Failed to get entity children", e);
        }
        return children;
    }

    /**
     * Gets entity path from OM given input id
     */
    public String getEntityPathFromId(String id) throws SCCObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug(">>> getEntityPathFromId");
        }
        // Replaced by the object model's answer; a failure throws instead of returning this value.
        String path = "";
        try {
            path = SCCUtils.getOMObject().getEntityPathFromId(id);
        } catch (ObjectModelException e) {
            throw new SCCObjectModelException("Failed to get entity path", e);
        }

        return path;
    }

    public String getPlural(String entityType) throws SCCObjectModelException {
        return SCCUtils.getPlural(entityType);
    }

    /**
     * Returns whether or not document objects have any children documents
     *
     * @param paths the fullpaths of document objects or ancestory
     * @return the "hasChildDocuments" property of the given paths
     */
    public Hashtable getHasDocuments(Vector paths, boolean security) throws SCCObjectModelException {
        try {
            // A WebDAV failure is rewrapped; the table comes back as WebDAV returns it.
            return SCCUtils.getWebDAVObject().getEntityProperties(paths, "hasChildDocuments", security);
        } catch (WebDAVException wde) {
            throw new SCCObjectModelException(wde);
        }
    }

    /**
     * Use WebDAV search to recursive search for all objects beneath the startPath
     *
     * return true if the user can delete all the objects otherwise throws an exception
     *
     * @param startPath fullpath of object or ancestory
     */
    public boolean isRecursiveDeleteable(String startPath) throws SCCObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug("<<< isRecursiveDeteleable");
        }
        try {
            WebDAVLocal wdLocal = SCCUtils.getWebDAVObject();

            if (!wdLocal.isDeleteable(startPath)) {
                throw new SCCObjectModelException("You don't have permission to delete " + startPath);
            }

            boolean recursive = true;
            boolean security = false;

            // Lists all descendants with the security flag off, so the check covers the whole
            // subtree.
            Vector children = wdLocal.getChildren(startPath, recursive, security);

            // Element 2 of the listing holds the descendant paths.
            Vector objectPaths = (Vector) children.elementAt(2);

            if (log.isDebugEnabled()) {
                log.debug("object paths: " + objectPaths);
            }

            for (int i = 0; i < objectPaths.size(); i++) {
                if (!wdLocal.isDeleteable((String) objectPaths.elementAt(i))) {
                    throw new SCCObjectModelException("You don't have permission to delete the child object " + objectPaths.elementAt(i));
                }
            }

        } catch (WebDAVException e) {
            FileUtils.printException(e);
            throw new SCCObjectModelException("Failed to retrive objects from webdav search");
        }

        if (log.isDebugEnabled()) {
            log.debug("<<< isRecursiveDeteleable");
        }

        return true;
    }

    /**
     * Same check as the overload above, but it reuses a listing the caller already has, which
     * deleteEntityByPath uses to avoid a second search; children must have paths at index 2.
     */
    public boolean isRecursiveDeleteable(String startPath, Vector children) throws SCCObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug("<<< isRecursiveDeteleable");
        }
        try {
            WebDAVLocal wdLocal = SCCUtils.getWebDAVObject();

            if (!wdLocal.isDeleteable(startPath)) {
                throw new SCCObjectModelException("You don't have permission to delete " + startPath);
            }

            Vector objectPaths = (Vector) children.elementAt(2);

            if (log.isDebugEnabled()) {
                log.debug("object paths: " + objectPaths);
            }

            for (int i = 0; i < objectPaths.size(); i++) {
                if (!wdLocal.isDeleteable((String) objectPaths.elementAt(i))) {
                    throw new SCCObjectModelException("You don't have permission to delete the child object " + objectPaths.elementAt(i));
                }
            }

        } catch (WebDAVException e) {
            FileUtils.printException(e);
            throw new SCCObjectModelException("Failed to retrive objects from webdav search");
        }

        if (log.isDebugEnabled()) {
            log.debug("<<< isRecursiveDeteleable");
        }

        return true;
    }

    /**
     * Reads the standardid property; a missing or empty value returns null, otherwise the id is
     * resolved to the standard object's path.
     */
    public String getStandardObject(String pathToConcreteObject) throws SCCObjectModelException {

        String id;
        try {
            id = getEntityPropertyByPath(pathToConcreteObject, "standardid");
        } catch (ObjectModelException e) {
            throw new SCCObjectModelException(e);
        }
        // An empty property text counts the same as a missing property.
        if ("".equals(id)) {
            id = null;
        }
        return id == null ? null : getEntityPathFromId(id);

    }

    /**
     * Finds concrete objects made from a standard object by searching WebDAV from "/" for objects
     * of the standard type's concreteType whose standard id exactly equals this object's id,
     * case-sensitive. Types that are not standard or have no concreteType yield an empty array.
     */
    public String[] getConcreteObjects(String pathToStandardObject) throws SCCObjectModelException {
        String typeDefName = null;
        String id = null;
        Document typeProps = null;
        try {

            Document props = SCCUtils.getOMObject().getEntityPropsByPath(pathToStandardObject);
            typeDefName = getPropertyFromDocument(props, "typeDefName");
            id = getPropertyFromDocument(props, "id");
            typeProps = SCCUtils.getOMObject().getTypeDefPropertiesByName(typeDefName);

        } catch (ObjectModelException e) {
            log.error("Getting id for standard object on: " + pathToStandardObject, e);
            throw new SCCObjectModelException("Getting id for standard object on: " + pathToStandardObject, e);
        }
        String standardTypeStr = getPropertyFromDocument(typeProps, "isStandardType");
        // Boolean.valueOf is true only for the text "true" (ignoring case); any other value, or no
        // value, means not a standard type.
        boolean isStandardType = standardTypeStr == null ? false : Boolean.valueOf(standardTypeStr).booleanValue();
        String concreteType = getPropertyFromDocument(typeProps, "concreteType");

        if (isStandardType && null != concreteType) {
            WebDAVLocal wdLocal = SCCUtils.getWebDAVObject();
            Hashtable queryParms = new Hashtable();
            queryParms.put("textToFind", id);
            queryParms.put("ibioTypeFilter", concreteType);
            queryParms.put("searchContext", "/");
            queryParms.put("searchStandardId", "true");
            queryParms.put("wordsToUse", "exactEquals");
            queryParms.put("caseSensitive", "1");

            List results;
            try {
                results = wdLocal.searchPaths(queryParms);
            } catch (WebDAVException e) {
                log.error("Searching for concrete objects on: " + pathToStandardObject, e);
                throw new SCCObjectModelException("Searching for concrete objects on: " + pathToStandardObject, e);
            }
            log.debug("search results: " + results);

            // The search results are copied into a String[].
            return (String[]) results.toArray(EMPTY_STRING_ARRAY);

        }

        return new String[0];
    }

    /**
     * Counts the concrete objects referring to this standard object through WebDAV, keyed by the
     * standard object's id; any failure is logged and wrapped.
     */
    public int getConcreteObjectCount(String pathToStandardObject) throws SCCObjectModelException {
        WebDAVLocal wdLocal = SCCUtils.getWebDAVObject();

        try {
            String id = SCCUtils.getOMObject().getEntityIdFromPath(pathToStandardObject);
            return wdLocal.getConcreteObjectCount(id);
        } catch (Exception e) {
            log.error("", e);
            throw new SCCObjectModelException(e);
        }



    }

    /**
     * Builds a concrete-object property document from a standard object: a new entity of the
     * standard type's concreteType, its standardid set to the standard's id, and every other
     * standard property copied except those in DO_NOT_INHERIT_PROPS. The document is returned;
     * this method does not call saveEntity.
     */
    public Document createConcreteObject(String standardObjectPath) throws SCCObjectModelException {
        try {

            String standardObjectId = SCCUtils.getOMObject().getEntityIdFromPath(standardObjectPath);
            String typeDefName = getEntityPropertyByPath(standardObjectPath, "typeDefName");
            String concreteTypeDef = getConcreteTypeDef(typeDefName);
            // getConcreteTypeDef throws for a non-standard type and returns null when no concrete
            // type is defined.
            if (null == concreteTypeDef) {
                throw new SCCObjectModelException("Invalid type def.  No concrete type defined: " + typeDefName);
            }
            Document ret = SCCUtils.getOMObject().createEntityByName(concreteTypeDef);
            Element root = ret.getRootElement();
            Element standardObjectElement = root.getChild("standardid");
            // The template may lack a standardid child, in which case one is added; otherwise its
            // content is replaced.
            if (standardObjectElement == null) {
                standardObjectElement = new Element("standardid");
                root.addContent(standardObjectElement);
                standardObjectElement.addContent(standardObjectId);
            } else {
                List newContent = new Vector();
                newContent.add(new Text(standardObjectId));
                standardObjectElement.setContent(newContent);
            }
            Document standardProps = SCCUtils.getOMObject().getEntityPropsByPath(standardObjectPath);
            Element standardRootElement = standardProps.getRootElement();
            List standardKids = standardRootElement.getChildren();
            for (Iterator iter = standardKids.iterator(); iter.hasNext();) {
                Element element = (Element) iter.next();
                String name = element.getName();
                String value = element.getText();
                // standardid is in the skip list, so the value set above is not overwritten by the
                // standard's own standardid.
                if (DO_NOT_INHERIT_PROPS.contains(name)) {
                    continue;
                }
                Element concreteElement = root.getChild(name);
                // Properties the template lacks are added, so the result carries every copied
                // property of the standard.
                if (concreteElement == null) {
                    concreteElement = new Element(name);
                    root.addContent(concreteElement);
                }
                List newContent = new Vector();
                newContent.add(new Text(value));
                // setContent replaces all existing content, including any child elements, with the
                // standard's text value.
                concreteElement.setContent(newContent);
            }
            return ret;
        } catch (ObjectModelException e) {
            throw new SCCObjectModelException(e);
        }

    }

    private String getEntityPropertyByPath(String path, String property) throws ObjectModelException, SCCObjectModelException {
        Document doc = SCCUtils.getOMObject().getEntityPropsByPath(path);
        // Null when the property element is absent.
        return getPropertyFromDocument(doc, property);
    }

    private String getPropertyFromDocument(Document doc, String property) {
        Element root = doc.getRootElement();
        Element element = root.getChild(property);
        // getText gives "" for an element without text, so callers can see "" as well as null.
        return element == null ? null : element.getText();
    }

    private String getConcreteTypeDef(String standardTypeDefName) throws ObjectModelException, SCCObjectModelException {
        Document typeDefProps = SCCUtils.getOMObject().getTypeDefPropertiesByName(standardTypeDefName);
        String standardTypeStr = getPropertyFromDocument(typeDefProps, "isStandardType");
        // Same parsing as in getConcreteObjects: only "true" in any case counts.
        boolean isStandardType = standardTypeStr == null ? false : Boolean.valueOf(standardTypeStr).booleanValue();
        if (!isStandardType) {
            throw new SCCObjectModelException("Typedef given isn't of a standard type: " + standardTypeDefName);
        }
        // May return null when the standard type defines no concreteType.
        return getPropertyFromDocument(typeDefProps, "concreteType");
    }

    public String getStandardTypeDef(String concreteTypeDefName) throws SCCObjectModelException {
        Document typeDefProps;
        try {
            typeDefProps = SCCUtils.getOMObject().getTypeDefPropertiesByName(concreteTypeDefName);
        } catch (ObjectModelException e) {
            throw new SCCObjectModelException(e);
        }
        // Null when the type has no standardType property.
        return getPropertyFromDocument(typeDefProps, "standardType");
    }

    /**
     *
     * @param actionHandlerClassname
     * @param newObj
     * @return an Object of class with name actionHandlerClassname; a fresh one if newObj,
     *         otherwise the cached one
     * @throws com.ralnoro.ibiomatics.p21.server.scc.SCCObjectModelException
     */
    private ActionHandlerInterface getActionHandler(String actionHandlerClassname, boolean newObj) throws SCCObjectModelException {
        ActionHandlerInterface actionHandler = null;
        try {
            boolean needtoadd = false;

            if (!newObj) {
                actionHandler = (ActionHandlerInterface) actionHandlerClasses.get(actionHandlerClassname);
                if (actionHandler != null) {
                    return actionHandler;
                }
                needtoadd = true;
            }

            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            actionHandler = (ActionHandlerInterface) loader.loadClass(actionHandlerClassname).newInstance();
            // Only instances built for the cached path are stored, so fresh instances never
            // replace a cached one.
            if (needtoadd) {
                actionHandlerClasses.put(actionHandlerClassname, actionHandler);
            }
        } catch (Exception e) {
            FileUtils.printException(e);
            throw new SCCObjectModelException("Can not get handler for " + actionHandlerClassname, e);
        }
        return actionHandler;
    }

    /**
     * Converts the given inputArray to one string separated by the given seperator
     *
     * For example: {"TestProject", "23456", "61227"} seperator : /
     * result: /TestProject/23456/61227/
     *
     * @param inputArray
     * @param seperator
     * @return
     */
    private String arrayToString(String[] inputArray, String seperator) {
        String result = "";
        if (inputArray.length == 0) {
            result = "";
        } else if (inputArray.length == 1) {
            result = inputArray[0];
        } else {
            for (int i = 0; i < inputArray.length; i++) {
                result += seperator + inputArray[i];
            }
            result += seperator;
        }
        return result;
    }

    /**
     * Copies the assignments of the source entity and of its descendants
     * to the matching entities under the target.
     */
    private void copyEntityAssignments(String sourceFullPath, String sourceId, String targetFullPath, String targetId, String entityType) throws SCCObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug(">>> copyEntityAssignments");
        }

        try {
            String handlerClassname = SCCUtils.getHandlerClass(entityType);

            if (handlerClassname != null) {
                getActionHandler(handlerClassname, false).copyAssignments(sourceId, targetId);
            }

            WebDAVLocal webdav = SCCUtils.getWebDAVObject();
            boolean recursive = true;
            boolean security = true;

            // The listing uses the security flag, so only descendants it returns are considered;
            // elements 0, 1 and 2 are parallel vectors of types, ids and paths.
            Vector children = webdav.getChildren(targetFullPath, recursive, security);
            Vector types = (Vector) children.elementAt(0);
            Vector ids = (Vector) children.elementAt(1);
            Vector paths = (Vector) children.elementAt(2);

            for (int i = 0; i < types.size(); i++) {
                // Descendants whose type has no handler class are skipped.
                handlerClassname = SCCUtils.getHandlerClass((String) types.elementAt(i));

                if (handlerClassname != null) {
                    String target = (String) paths.elementAt(i);
                    // Derives the source counterpart by replacing the target prefix with the
                    // source prefix.
                    String source = getSource(sourceFullPath, targetFullPath, target);

                    // The source id is looked up from the derived path, so the source subtree must
                    // still contain that object.
                    sourceId = SCCUtils.getOMObject().getEntityIdFromPath(source);
                    targetId = (String) ids.elementAt(i);

                    getActionHandler(handlerClassname, false).copyAssignments(sourceId, targetId);
                }
            }
        } catch (ObjectModelException e) {
            throw new SCCObjectModelException("Failed to copy entity assignments", e);
        } catch (WebDAVException e) {
            throw new SCCObjectModelException("Failed to copy entity assignments", e);
        }

        if (log.isDebugEnabled()) {
            log.debug("<<< copyEntityAssignments");
        }
    }

    /**
     * Method that returns the object under source which is the counterpart
     * of the target full path using the target start path and source start path
     *
     * @param sourceStartPath
     * @param targetStartPath
     * @param targetFullPath
     * @return
     */
    private String getSource(String sourceStartPath, String targetStartPath, String targetFullPath) {
        int startIndex = targetFullPath.indexOf(targetStartPath) + targetStartPath.length();

        return sourceStartPath + targetFullPath.substring(startIndex, targetFullPath.length());
    }

    private Hashtable getStatefulChildren(String startPath) throws SCCObjectModelException {
        // A null username means handlers report ids without a user filter.
        return getStatefulChildren(startPath, null);
    }

    /**
     * Collects entity ids from each stateful type's handler, asks WebDAV for the paths and types
     * of those ids under startPath, and groups the result by stateful type.
     */
    private Hashtable getStatefulChildren(String startPath, String username) throws SCCObjectModelException {
        Vector entityIds = new Vector();

        try {
            boolean doneSignoff = false;
            String[] statefulObjectTypes = SCCUtils.getStatefulObjectTypes();

            for (int i = 0; i < statefulObjectTypes.length; i++) {
                String entityType = statefulObjectTypes[i];

                // signoffable types are queried only once
                if (SCCUtils.isSignoffableObject(entityType)) {
                    // The first signoffable type's handler supplies the ids for all signoffable
                    // types; later signoffable types are skipped.
                    if (doneSignoff == true) {
                        continue;
                    } else {
                        doneSignoff = true;
                    }
                }
                ActionHandlerInterface actionHandler = getActionHandler(SCCUtils.getHandlerClass(statefulObjectTypes[i]), false);

                Vector tempIds = actionHandler.getEntityIds(username);
                // Ids from all handlers are merged into one list before the single WebDAV lookup.
                entityIds.addAll(tempIds);
            }

            if (log.isDebugEnabled()) {
                log.debug("entity ids returned from the assignment tables " + entityIds);
            }

            // The lookup limits the ids to those located under startPath.
            Vector children = SCCUtils.getWebDAVObject().findPathsAndTypes(entityIds, startPath);

            return SCCUtils.getStatefulEntity(children);

        } catch (WebDAVException e) {
            throw new SCCObjectModelException("Failed to find paths and types from webdav.", e);
        }
    }

    private boolean docLockRequired(String entityType) {
        // Exact, case-sensitive match; only the type "document" uses the parent add and delete
        // locks.
        return entityType.equals("document");
    }

    public Vector getObjectLocks() throws SCCObjectModelException {
        // Delegates to the lock implementation returned by MemoryLock.getLockImpl; the same holds
        // for the other lock accessors below.
        return MemoryLock.getLockImpl().getObjectLocks();
    }

    public Vector getTreeLocks() throws SCCObjectModelException {
        return MemoryLock.getLockImpl().getTreeLocks();
    }

    public Hashtable getAddLocks() throws SCCObjectModelException {
        return MemoryLock.getLockImpl().getAddLocks();
    }

    public Hashtable getDeleteLocks() throws SCCObjectModelException {
        return MemoryLock.getLockImpl().getDeleteLocks();
    }

    public void removeLocks() throws SCCObjectModelException {
        // Delegates to the lock implementation's removeLocks.
        MemoryLock.getLockImpl().removeLocks();
    }

    /**
     * Repeats the same lookup counter times and returns the last answer; a counter of 0 or less
     * does no lookup and returns null, and a counter of 3 makes three identical calls.
     */
    public String getEntityIdFromPath(String path, int counter) throws SCCObjectModelException {
        String id = null;
        try {
            for (int i = 0; i < counter; i++) {
                id = SCCUtils.getOMObject().getEntityIdFromPath(path);
            }
        } catch (Exception e) {
            throw new SCCObjectModelException(e);
        }

        return id;
    }

    /**
     * Same repetition as the id lookup; a counter of 0 or less returns "" without calling the
     * object model.
     */
    public String getEntityPathFromId(String id, int counter) throws SCCObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug(">>> getEntityPathFromId");
        }
        String path = "";
        try {
            for (int i = 0; i < counter; i++) {
                path = SCCUtils.getOMObject().getEntityPathFromId(id);
            }
        } catch (ObjectModelException e) {
            throw new SCCObjectModelException("Failed to get entity path", e);
        }

        return path;
    }
}
