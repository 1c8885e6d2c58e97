/*
 * Maps WebDAV permission operations onto the access control entries of a Bridelin storage server.
 * Most public methods take a path, get a Context (the caller's from getContext, or an admin one),
 * resolve the entry with getFileSystemEntry, and then read or change its entries; writes are
 * committed on that context, usually audited through PermissionsAudit, and the context is released
 * in a finally block. Principal names from callers are turned into Bridelin principal IDs by
 * getPrincipalId, which tries special names first, then users, then groups. Bridelin entries are
 * converted to Ace or DirectoryAce values by the convert overloads. The overloads that take a
 * Context or a FileSystemEntry neither commit nor release, so the caller owns that context and its
 * commit.
 */
package com.ralnoro.ibiomatics.p21.server.webdav.bridelin;

import com.ralnoro.ibiomatics.p21.server.webdav.PermissionException;
import com.ralnoro.ibiomatics.p21.server.webdav.PermissionsInterface;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVException;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVInterface;
import com.ralnoro.ibiomatics.p21.server.webdav.permissions.Ace;
import com.ralnoro.ibiomatics.p21.server.webdav.permissions.AceImpl;
import com.ralnoro.ibiomatics.p21.server.webdav.permissions.Acl;
import com.ralnoro.ibiomatics.p21.server.webdav.permissions.AclImpl;
import com.ralnoro.ibiomatics.p21.server.webdav.permissions.DirectoryAce;
import com.ralnoro.ibiomatics.p21.server.webdav.permissions.DirectoryAceImpl;
import com.ralnoro.ibiomatics.p21.server.webdav.permissions.PermissionsAudit;
import com.ralnoro.ibiomatics.utils.I18nUtils;
import com.bridelin.common.api.BridelinException;
import com.bridelin.security.api.Context;
import com.bridelin.security.api.GlobalGroup;
import com.bridelin.security.api.Group;
import com.bridelin.security.api.PrincipalManager;
import com.bridelin.security.api.UserBase;
import com.bridelin.storageServer.admin.api.AdminUtil;
import com.bridelin.storageServer.api.EntryPermissionDeniedException;
import com.bridelin.storageServer.api.EntryPermissionException;
import com.bridelin.storageServer.api.FileSystemDirectory;
import com.bridelin.storageServer.api.FileSystemEntry;
import com.bridelin.storageServer.permissions.api.AccessControlEntry;
import com.bridelin.storageServer.permissions.api.DirectoryAccessControlEntry;
import com.bridelin.util.api.RecursiveDirectoryTraversal;

import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * BridelinPermissions is the Bridelin implementation of PermissionsInterface.
 * 
 */
public class BridelinPermissions extends BridelinBase implements
        PermissionsInterface {

    /**
     * Shared by every instance of the class. Most debug output below is wrapped in isDebugEnabled
     * checks, so the message strings are only built when debug logging is on.
     */
    private static Log			log					= LogFactory.getLog( BridelinPermissions.class
																				.getName() );

    /**
     * Bundle name is the package of WebDAVInterface plus ".WebDAVBundle"; for a package p it is
     * "p.WebDAVBundle". Every I18nUtils lookup in this class passes it, with the codes wd001,
     * wd009, wd020, wd023 and wd024.
     */
    private static final String	MESSAGE_BUNDLE		= WebDAVInterface.class
																.getPackage()
																.getName()
																+ ".WebDAVBundle";

    /**
     * Convert the Bridelin access control entries to Aces.
     */
    private Ace[] convert(AccessControlEntry[] xaces) throws BridelinException {

        // The result has the same length and order as the input, and a null element stays null
        // because the single-entry convert returns null for it. An empty array gives an empty
        // array. The array itself must not be null, since its length is read directly.
        Ace[] aces = new Ace[xaces.length];

        for (int i = 0; i < xaces.length; i++) {
            // Each element goes through the single-entry overload, which picks the directory or
            // plain form from the runtime type.
            aces[i] = convert(xaces[i]);
        }

        return aces;

    }

    /**
     * All eight flags are copied. The Bridelin "permissionable" flag fills the slot that the rest
     * of this class reads and writes as "manageable", for example in setAcl and setDirectoryAce. A
     * null entry gives null.
     */
    private DirectoryAce convert(DirectoryAccessControlEntry xace)
            throws BridelinException {

        if (xace == null) {
            return null;
        }

        DirectoryAce ace = new DirectoryAceImpl(xace.getPrincipalID(), xace
                .isReadable(), xace.isWriteable(), xace.isDeleteable(), xace
                .isPermissionable(), xace.isChildInheritReadable(), xace
                .isChildInheritWriteable(), xace.isChildInheritDeleteable(),
                xace.isChildInheritPermissionable());

        return ace;

    }

    /**
     * Returns null for null input. The instanceof test must run first: without it a directory
     * entry would be built as a plain AceImpl and lose its four child-inherit flags.
     */
    private Ace convert(AccessControlEntry xace) throws BridelinException {

        if (xace == null) {
            return null;
        }

        if (xace instanceof DirectoryAccessControlEntry) {
            return convert((DirectoryAccessControlEntry) xace);
        }

        // The principal stored in the Ace is the Bridelin principal ID as returned by the entry,
        // not a short or login name. Later lookups pass it back through getPrincipalId.
        Ace ace = new AceImpl(xace.getPrincipalID(), xace.isReadable(), xace
                .isWriteable(), xace.isDeleteable(), xace.isPermissionable());

        return ace;

    }

    /**
     * getPrincipalId returns the properly formed Bridelin Principal string for
     * the user or group based on the principal provided
     */
    private String getPrincipalId(String principal) {

        // first see if the principal matches one of our known globals,
        // if so then just return it as global.

        if (principal.equals("OWNER@PUBLIC")
                || principal.equals("ALL_PRINCIPALS@PUBLIC")
                || principal.equals("NO_USER@PUBLIC")
                || principal.equals("AUTHENTICATED@PUBLIC")
                || principal.equals(PrincipalManager.UNAUTHENTICATED_PRINCIPAL_ID)) {
            // These fixed names, and the unauthenticated principal ID from PrincipalManager, are
            // returned unchanged with no user or group lookup. For example "AUTHENTICATED@PUBLIC"
            // comes back as is, even though it contains '@' and would otherwise go to the direct
            // user lookup.
            if (log.isDebugEnabled()) {
                log.debug("Principal matches predefined special case '"
                        + principal + "'");
            }
            return principal;
        }

        // try to find the principal as a user first, if that doesn't
        // work then try to find it as a group.
        // since user and group lookups perform differently depending
        // on the form of the user or group string, code has been
        // written to attempt to look it up as a string assuming it
        // is more than just a login name
        // if it fails automatically try looking it up via search if
        // that fails then give up.

        String userId = findUserId(principal);
        // User lookup comes first, so a name that matches both a user and a group resolves to the
        // user's ID.
        if (userId != null) {
            return userId;
        }

        // The group lookup is the last attempt. When neither a user nor a group matches, the
        // result is null and callers pass that null on to the entry methods.
        return findGroupId(principal);

    }

    /*
     * findUserId returns the Bridelin principal id of the user matching the
     * principal provided, or null if no user is found or the lookup fails.
     */
    public String findUserId(String principal) {

        // Read once so that every debug check in this method sees the same value.
        boolean debug = log.isDebugEnabled();

        if (debug) {
            log.debug("Attempting to locate Bridelin user '" + principal + "'");
        }

        // A name containing '@' is treated as a full user@area string and looked up directly; any
        // other name is looked up within this server's name. For example "jdoe@area" uses the
        // single-argument findUser, while "jdoe" becomes findUser("jdoe", serverName).
        if (principal.indexOf("@") > -1) {
            // lookup by user@area directly
            try {

                if (debug) {
                    log
                            .debug("Principal '"
                                    + principal
                                    + "' contains '@' looking up Bridelin user directly");
                }

                UserBase user = PrincipalManager.findUser(principal);
                if (user == null) {
                    if (debug) {
                        log
                                .debug("Bridelin user does not exist matching: '"
                                        + principal + "'");
                    }
                    return null;
                }
                if (debug) {
                    log.debug("User found: '" + principal + "' -> '"
                            + user.getPrincipalID() + "'");
                }
                // Returns the user's principal ID from Bridelin, which may differ from the text
                // the caller passed in.
                return user.getPrincipalID();

            } catch (BridelinException xe) {
                // A lookup failure is reported as null, the same as "not found". This lets
                // getPrincipalId fall through to the group lookup instead of failing.
                return null;
            }

        }

        try {

            if (debug) {
                log.debug("Searching for Bridelin user");
            }

            // The server name comes from getServer() in the base class and scopes the lookup of a
            // bare login name.
            UserBase user = PrincipalManager.findUser(principal, this
                    .getServer().getName());
            if (user == null) {
                if (debug) {
                    log.debug("Bridelin user does not exist matching: '"
                            + principal + "'");
                }
                return null;
            }

            if (debug) {
                log.debug("User found: '" + principal + "' -> '"
                        + user.getPrincipalID() + "'");
            }
            return user.getPrincipalID();

        } catch (BridelinException xe) {
            return null;
        }

    }

    /*
     * findGroupId returns the Bridelin principal id of the group matching the
     * principal provided, or null if no group is found or the lookup fails.
     */
    private String findGroupId(String principal) {

        boolean debug = log.isDebugEnabled();

        if (debug) {
            log.debug("Attempting to locate Bridelin group '" + principal + "'");
        }

        // A ':' marks the text as a Bridelin global group string, so it is looked up directly
        // instead of searched.
        if (principal.indexOf(":") > -1) {
            GlobalGroup group;
            // try to match as bridelin group string
            try {

                if (debug) {
                    log
                            .debug("Principal '"
                                    + principal
                                    + "' contains ':' looking up Bridelin group directly");
                }

                group = PrincipalManager.findGlobalGroup(principal);
                if (group == null) {
                    if (debug) {
                        log
                                .debug("Bridelin group does not exist matching: '"
                                        + principal + "'");
                    }
                    return null;
                }

                if (debug) {
                    log.debug("Group found: '" + principal + "' -> '"
                            + group.getPrincipalID() + "'");
                }
                // On a match the caller's own text is returned, not group.getPrincipalID(), so the
                // string as given becomes the principal ID used for entry lookups.
                return principal;

            } catch (BridelinException xe) {
                // Failures become null, so getPrincipalId returns null as well.
                return null;
            }
        }

        // Not an bridelin group string, now need to do a search to find the group

        try {

            if (debug) {
                log.debug("Searching for Bridelin group");
            }

            // perform a substring search

            Group[] xgroups = PrincipalManager.searchForGroups(
                    principal, "*", this.getServer().getName(), -1).getGroups();

            // No match, or a null result array from the search, gives null.
            if (xgroups == null || xgroups.length < 1) {
                // No groups found so return null
                if (debug) {
                    log.debug("Bridelin group does not exist matching: '"
                            + principal + "'");
                }
                return null;
            } else if (xgroups.length == 1) {
                // Only one group was found so return the value
                if (debug) {
                    log.debug("Group found: " + principal + " -> "
                            + xgroups[0].getPrincipalID());
                }
            } else {
                // multiple groups found
                log.error(xgroups.length + " groups were found matching '"
                        + principal + "' - returning the first found");

                // With several matches the full list is only logged when debug is on; the error
                // line above is logged in any case.
                if (debug) {
                    // list all the groups found to help with process
                    for (int i = 0; i < xgroups.length; i++) {
                        log.debug("  Group found: " + principal + " -> "
                                + xgroups[i].getPrincipalID());
                    }
                }
            }

            // Reached with one or more groups. On several matches the first element is returned,
            // in whatever order the search produced.
            return xgroups[0].getPrincipalID();

        } catch (BridelinException xe) {
            return null;
        }

    }

    /**
     * Opens its own context for a read-only lookup, so there is no commit; the context is released
     * in the finally block whether or not the lookup succeeds. A Bridelin failure becomes
     * WebDAVException wd001 with the path and the cause's message.
     */
    private Ace getExistingAce(String path, String principal)
            throws WebDAVException {

        boolean debug = log.isDebugEnabled();

        Context context = null;
        String msg;

        try {
            context = getContext();
            return getExistingAce(path, principal, context);
        } catch (BridelinException xe) {
            msg = I18nUtils.getI18nMessage(MESSAGE_BUNDLE, "wd001",
                    new Object[] { path + ": " + xe.getMessage() });

            if (debug) {
                log.debug("   Caught Exception:   " + xe.getMessage());
            }

            if (debug) {
                log.debug("   Throwing Exception: " + msg);
            }

            throw new WebDAVException("wd001", msg);

        } finally {
            releaseContext(context);
        }

    }

    /**
     * Resolves the principal name to an ID, then scans all principal entries on the entry in order
     * and returns the first whose ID is equal. If the name resolves to null, String.equals(null)
     * is false for every entry and the result is null. Returns null when no entry matches.
     */
    private AccessControlEntry getExistingAccessControlEntry(String path,
            String principal, Context context) throws BridelinException {

        boolean debug = log.isDebugEnabled();

        String principalId = getPrincipalId(principal);
        FileSystemEntry xentry = getFileSystemEntry(path, context);

        if (debug) {
            log.debug("Getting all access control entries for " + path);
        }

        AccessControlEntry[] xaces = xentry.getPrincipalAccessControlEntries();

        if (debug) {
            log.debug("Trying to find access control entry for " + principal);
        }

        for (int i = 0; i < xaces.length; i++) {
            if (xaces[i].getPrincipalID().equals(principalId)) {
                if (debug) {
                    log.debug("Found a match: " + xaces[i]);
                }
                return xaces[i];
            }
        }

        return null;
    }

    /**
     * Returns null when the principal has no entry on the path; otherwise the found entry is
     * converted, so directory entries come back as DirectoryAce.
     */
    private Ace getExistingAce(String path, String principal, Context context)
            throws BridelinException {

        AccessControlEntry xace = getExistingAccessControlEntry(path,
                principal, context);
        if (xace == null) {
            return null;
        } else {
            return convert(getExistingAccessControlEntry(path, principal,
                    context));
        }

    }

    /**
     * Like getExistingAce, but an existing entry must be in directory form; a plain entry raises
     * WebDAVException instead of being converted. A missing entry still gives null, which
     * setDirectoryAce treats as a new entry.
     */
    private DirectoryAce getExistingDirectoryAce(String path, String principal,
            Context context) throws BridelinException, WebDAVException {

        AccessControlEntry xace = getExistingAccessControlEntry(path,
                principal, context);
        if (xace == null) {
            return null;
        }

        if (!(xace instanceof DirectoryAccessControlEntry)) {
            throw new WebDAVException(
                    "Ace returned is not a valid DirectoryAccessControlEntry - "
                            + path);
        }

        DirectoryAccessControlEntry xdace = (DirectoryAccessControlEntry) xace;

        return convert(xdace);

    }

    /*
     * reloadConfiguration does nothing for the bridelin implementation
     */
    public void reloadConfiguration() {
    }

    /*
     * aceExists returns if the specific Ace exists for the resource and
     * principal provided.
     */
    public boolean aceExists(String path, String principal)
            throws WebDAVException {

        // return true if an existing Ace exists at this path for this principal
        // return false otherwise

        Ace tempAce = getExistingAce(path, principal);

        // A Bridelin failure surfaces as WebDAVException wd001 from getExistingAce, not as false.
        return (tempAce != null);
    }

    /*
     * getAcl gets all the access control entries for the resource provided.
     */
    public Acl getAcl(String path) throws WebDAVException {
        // The single-argument form reads with the caller's own permissions.
        return getAcl(path, true);
    }

    public Acl getAcl(String path, boolean usePermissions)
            throws WebDAVException {

        Context context = null;
        Acl acl = null;

        try {

            // With usePermissions false, the read runs on an admin context obtained from AdminUtil
            // under the name "ADD_ADMIN" instead of the caller's context.
            if (usePermissions) {
                context = getContext();
            } else {
                context = AdminUtil.getContextForAdmin("ADD_ADMIN");
            }

            acl = getAcl(path, context);

        } catch (EntryPermissionDeniedException edex) {

            // A denial on the entry is reported as PermissionException wd020 carrying the entry
            // name, instead of the generic wd001.
            String message = I18nUtils.getI18nMessage(
                    MESSAGE_BUNDLE, "wd020", new Object[] { edex
                            .getEntryName() });
            throw new PermissionException("wd020", message, edex.getEntryName());

        } catch (BridelinException xe) {

            String msg = I18nUtils.getI18nMessage(MESSAGE_BUNDLE, "wd001",
                    new Object[] { path + ": " + xe.getMessage() });

            // These debug lines are not guarded, so the strings are built even when debug is off.
            log.debug("   Caught Exception:   " + xe.getMessage());
            log.debug("   Throwing Exception: " + msg);
            throw new WebDAVException("wd001", msg);

        } finally {
            releaseContext(context);
        }

        return acl;
    }

    /*
     * getAcl gets all the access control entries for the resource provided in
     * the given context.
     */
    public Acl getAcl(String path, Context context) throws BridelinException {
        // The caller owns the context; nothing is committed or released here.
        FileSystemEntry target = getFileSystemEntry(path, context);
        return getAcl(target);
    }

    public Acl getAcl(FileSystemEntry entry) throws BridelinException {

        AccessControlEntry[] xaces;

        log.debug("Getting access control entries");
        xaces = entry.getPrincipalAccessControlEntries();

        // The Acl holds the converted entries in Bridelin's order, together with the owner's
        // principal ID.
        Acl acl = new AclImpl(convert(xaces), entry
                .getEntryOwnerPrincipalID());

        return acl;
    }

    public void copyAcl(String sourcePath, String targetPath)
            throws WebDAVException {

        boolean debug = log.isDebugEnabled();
        Context context = null;
        String msg;

        if (debug) {
            log.debug("Getting context");
        }
        // The context is fetched before the try, so the finally block always has a context to
        // release.
        context = getContext();

        try {
            copyAcl(sourcePath, targetPath, context);

            if (debug) {
                log.debug("Commiting changes");
            }
            // Commits only after the whole copy has succeeded; on a Bridelin failure the context
            // is released without a commit.
            context.commitContext();

        } catch (BridelinException xe) {
            // The message names the source path even when the failure happened while resolving or
            // writing the target.
            msg = I18nUtils.getI18nMessage(MESSAGE_BUNDLE, "wd001",
                    new Object[] { sourcePath + ": " + xe.getMessage() });

            if (debug) {
                log.debug("   Caught Exception:   " + xe.getMessage());
            }

            if (debug) {
                log.debug("   Throwing Exception: " + msg);
            }

            throw new WebDAVException("wd001", msg);

        } finally {
            releaseContext(context);
        }

    }

    public void copyAcl(String sourcePath, String targetPath, Context context)
            throws BridelinException {
        // Both paths are resolved in the same context, so the read and the write are committed
        // together by the caller.
        FileSystemEntry source = getFileSystemEntry(sourcePath, context);
        FileSystemEntry target = getFileSystemEntry(targetPath, context);
        copyAcl(source, target);
    }

    public void copyAcl(FileSystemEntry source, FileSystemEntry target)
            throws BridelinException {
        // setAcl on the target reads its current list and applies the difference. It does not
        // change the owner, so the target keeps its own owner.
        Acl acl = getAcl(source);
        setAcl(target, acl);
    }

    public void setAcl(String path, Acl acl) throws WebDAVException {

        Context context = null;
        boolean debug = log.isDebugEnabled();
        String msg;

        if (debug) {
            log.debug("Getting context");
        }
        // Same pattern as copyAcl: get a context, write, commit on success, and release in the
        // finally block.
        context = getContext();

        try {
            setAcl(path, acl, context);

            if (debug) {
                log.debug("Commiting changes");
            }
            context.commitContext();
        } catch (BridelinException xe) {
            msg = I18nUtils.getI18nMessage(MESSAGE_BUNDLE, "wd001",
                    new Object[] { path + ": " + xe.getMessage() });

            if (debug) {
                log.debug("   Caught Exception:   " + xe.getMessage());
            }

            if (debug) {
                log.debug("   Throwing Exception: " + msg);
            }

            throw new WebDAVException("wd001", msg);
        } finally {
            releaseContext(context);
        }

    }

    public void setAcl(String path, Acl acl, Context context)
            throws BridelinException {

        // The caller owns the context and its commit.
        setAcl(getFileSystemEntry(path, context), acl);

    }

    public void setAcl(FileSystemEntry entry, Acl acl) throws BridelinException {

        boolean debug = log.isDebugEnabled();
        Acl old;
        Ace ace;
        AccessControlEntry xace;
        DirectoryAccessControlEntry xdace;
        DirectoryAce dace;

        if (debug) {
            log.debug("Getting existing access control list");
        }
        // The current list is read first and drives both the no-change test and the removal pass.
        old = getAcl(entry);

        if (debug) {
            log
                    .debug("Comparing old and new acl to determine if update should occur:");
            log.debug("  Old acl = '" + old + "'");
            log.debug("  New acl = '" + acl + "'");
        }
        // An equal list causes no writes at all. acl must not be null, because the removal pass
        // below calls acl.contains.
        if ((acl != null) && (old != null) && acl.equals(old)) {
            if (debug) {
                log.debug("  No change - nothing to do");
            }
            return;
        }

        // Remove ace entries that are no longer present
        Enumeration elements = old.elements();
        ace = null;
        // Removal runs before any write, so principals missing from the new list lose their entry
        // on this resource.
        while (elements.hasMoreElements()) {
            ace = (Ace) elements.nextElement();
            // Presence is decided by acl.contains, so whether an entry whose flags changed counts
            // as present depends on Ace equality.
            if (!acl.contains(ace)) {
                if (debug) {
                    log.debug("Removing access control entry -> "
                            + ace.getPrincipal());
                }
                // The old Ace's principal is already a Bridelin ID from convert; it is resolved
                // again through getPrincipalId before the delete.
                entry.deleteAccessControlEntry(getPrincipalId(ace
                        .getPrincipal()));
            }
        }

        xace = null;
        xdace = null;
        dace = null;
        elements = acl.elements();
        // Every Ace in the new list is written, including ones identical to the old list; only the
        // whole-list equality test above skips writes.
        while (elements.hasMoreElements()) {
            ace = (Ace) elements.nextElement();

            if (debug) {
                log.debug("Getting access control entry -> "
                        + ace.getPrincipal());
            }
            // The entry is looked up by the resolved principal id, so a name in the Ace and its
            // Bridelin id map to the same entry.
            xace = entry.getAccessControlEntry(getPrincipalId(ace
                    .getPrincipal()));

            // The directory form is used only when both the Bridelin entry and the Ace are
            // directory types; any other pairing writes just the four base flags, so a
            // DirectoryAce on a plain entry loses its inherit flags.
            if ((xace instanceof DirectoryAccessControlEntry)
                    && (ace instanceof DirectoryAce)) {
                xdace = (DirectoryAccessControlEntry) xace;
                dace = (DirectoryAce) ace;

                if (debug) {
                    log.debug("Setting directory access control entry");
                }
                // The leading false is the same slot that setDirectoryAce fills with its recursive
                // flag. Every flag is passed as a non-null Boolean, unlike setDirectoryAce, which
                // passes null for flags that did not change.
                xdace.setAccessControlEntry(false, new Boolean(dace
                        .isReadable()), new Boolean(dace.isWriteable()),
                        new Boolean(dace.isDeleteable()), new Boolean(dace
                                .isManageable()), new Boolean(dace
                                .isInheritReadable()), new Boolean(dace
                                .isInheritWriteable()), new Boolean(dace
                                .isInheritDeleteable()), new Boolean(dace
                                .isInheritManageable()));

            } else {
                if (debug) {
                    log.debug("Setting access control entry");
                }
                // The manageable flag goes into the fourth slot, which convert reads back as
                // permissionable.
                xace.setAccessControlEntry(new Boolean(ace.isReadable()),
                        new Boolean(ace.isWriteable()), new Boolean(ace
                                .isDeleteable()), new Boolean(ace
                                .isManageable()));
            }

        }

    }

    /*
     * getAce gets the Ace for the specific resource and principal provided.
     */
    public Ace getAce(String path, String principal) throws WebDAVException {

        boolean debug = log.isDebugEnabled();
        AccessControlEntry xace;
        Context context = null;
        String msg;

        try {

            if (debug) {
                log.debug("Getting context");
            }
            context = getContext();

            FileSystemEntry xentry = getFileSystemEntry(path, context);

            if (debug) {
                log.debug("Getting access control entry");
            }
            // Read-only, so no commit follows. convert returns null when no entry comes back for
            // the principal.
            xace = xentry.getAccessControlEntry(getPrincipalId(principal));

            return convert(xace);

        } catch (EntryPermissionDeniedException edex) {
            String message = I18nUtils.getI18nMessage(MESSAGE_BUNDLE, "wd020",
                    new Object[] { edex.getEntryName() });
            throw new PermissionException("wd020", message, edex.getEntryName());
        } catch (BridelinException xe) {
            msg = I18nUtils.getI18nMessage(MESSAGE_BUNDLE, "wd001",
                    new Object[] { path + ": " + xe.getMessage() });

            if (debug) {
                log.debug("   Caught Exception:   " + xe.getMessage());
            }
            if (debug) {
                log.debug("   Throwing Exception: " + msg);
            }
            throw new WebDAVException("wd001", msg);

        } finally {
            releaseContext(context);
        }
    }

    public void setAce(String path, Ace ace) throws WebDAVException {
        // Public entry point; runs with the caller's context so their rights apply.
        setAce(path, ace, true);
    }

    void setAce(String path, Ace ace, boolean checkPermission)
            throws WebDAVException {

        Context context = null;
        String msg;

        try {
            if (checkPermission) {
                // With checkPermission false the write runs on getAdminContext from the base class
                // instead of the caller's context.
                context = getContext();
            } else {
                context = getAdminContext();
            }
            // The context overload converts its own Bridelin failures to WebDAV exceptions; the
            // commit runs only if it returns normally.
            setAce(path, ace, context);

            log.debug("Commiting changes");
            context.commitContext();

        } catch (BridelinException xe) {
            msg = I18nUtils.getI18nMessage(MESSAGE_BUNDLE, "wd001",
                    new Object[] { path + ": " + xe.getMessage() });

            log.debug("   Caught Exception:   " + xe.getMessage());
            log.debug("   Throwing Exception: " + msg);

            throw new WebDAVException("wd001", msg);

        } finally {
            releaseContext(context);
        }

    }

    /*
     * setAce adds the principal's ace for the resource provided, if an existing
     * ace exists it will be overwritten by the new ace.
     */
    void setAce(String path, Ace ace, Context context) throws WebDAVException {

        boolean debug = log.isDebugEnabled();
        AccessControlEntry xace;
        Ace old;

        try {
            // ace must not be null: its principal is read before the equality test below.
            FileSystemEntry xentry = getFileSystemEntry(path, context);

            if (debug) {
                log.debug("Getting existing access control entry if it exists");
            }
            // The existing entry is found by the Ace's principal name; a null result marks this
            // write as a create for the audit below.
            old = getExistingAce(path, ace.getPrincipal(), context);

            if (debug) {
                log
                        .debug("Comparing old and new ace to determine if update should occur:");
                log.debug("  Old ace = '" + old + "'");
                log.debug("  New ace = '" + ace + "'");
            }
            // An identical existing Ace causes no write and no audit record.
            if ((ace != null) && (old != null) && ace.equals(old)) {
                if (debug) {
                    log.debug("  No change - nothing to do");
                }
                return;
            }

            if (debug) {
                log.debug("Getting access control entry");
            }
            xace = xentry.getAccessControlEntry(getPrincipalId(ace
                    .getPrincipal()));

            if (debug) {
                log.debug("Setting access control entry");
            }
            // Only the four base flags are written, even for a directory entry or a DirectoryAce.
            xace.setAccessControlEntry(new Boolean(ace.isReadable()),
                    new Boolean(ace.isWriteable()), new Boolean(ace
                            .isDeleteable()), new Boolean(ace.isManageable()));

            // The audit records the acting user and the target principal in short form. Here it
            // runs before the caller commits the context, because this overload does not commit.
            if (old == null) {

                PermissionsAudit.auditCreate(path, getShortPrincipalID(),
                        getId(xentry), getTypeDefName(xentry),
                        getShortPrincipalID(ace.getPrincipal()), ace);

            } else {

                PermissionsAudit.auditUpdate(path, getShortPrincipalID(),
                        getId(xentry), getTypeDefName(xentry),
                        getShortPrincipalID(ace.getPrincipal()), old, ace);
            }

        } catch (EntryPermissionDeniedException edex) {
            String message = I18nUtils.getI18nMessage(MESSAGE_BUNDLE, "wd020",
                    new Object[] { edex.getEntryName() });
            throw new PermissionException("wd020", message, edex.getEntryName());
        } catch (BridelinException xe) {
            String msg = I18nUtils.getI18nMessage(MESSAGE_BUNDLE, "wd001",
                    new Object[] { path + ": " + xe.getMessage() });

            if (debug) {
                log.debug("   Caught Exception:   " + xe.getMessage());
            }
            if (debug) {
                log.debug("   Throwing Exception: " + msg);
            }
            throw new WebDAVException("wd001", msg);
        }

    }

    /*
     * setDirectoryAce adds the principal's directory ace for the container
     * provided, if an existing directory ace exists it will be overwritten by
     * the new ace. boolean recursive
     */
    public void setDirectoryAce(String path, DirectoryAce ace, boolean recursive)
            throws WebDAVException {

        // Works on a container's directory entry for one principal, optionally pushing the change
        // to children, and audits the container and, when recursive, each affected child.
        boolean debug = log.isDebugEnabled();
        Context context = null;
        DirectoryAccessControlEntry xdace;
        AccessControlEntry xace;
        DirectoryAce old;
        FileSystemDirectory xdir;
        FileSystemEntry[] children = null;
        String user = null;

        try {

            context = getContext();
            FileSystemEntry xentry = getFileSystemEntry(path, context);

            // Only directories carry directory entries; any other entry type is rejected before
            // anything is read or changed.
            if (!(xentry instanceof FileSystemDirectory)) {
                throw new WebDAVException(
                        "Path provided is not a valid container - " + path);
            }

            xdir = (FileSystemDirectory) xentry;

            if (debug) {
                log
                        .debug("Getting existing directory access control entry if it exists");
            }
            // Raises WebDAVException if the principal already has a plain, non-directory entry on
            // this path.
            old = getExistingDirectoryAce(path, ace.getPrincipal(), context);

            // The acting user is captured once and reused for every child audit record below.
            user = getShortPrincipalID();

            if (debug) {
                log
                        .debug("Comparing old and new directory ace to determine if update should occur:");
                log.debug("  Old ace = '" + old + "'");
                log.debug("  New ace = '" + ace + "'");
            }
            // Returns before any write or commit when nothing changed; the finally block still
            // releases the context.
            if ((ace != null) && (old != null) && ace.equals(old)) {
                if (debug) {
                    log.debug("  No change - nothing to do");
                }
                return;
            }

            if (debug) {
                log.debug("Getting directory access control entry");
            }
            xace = xdir.getAccessControlEntry(getPrincipalId(ace
                    .getPrincipal()));
            if (!(xace instanceof DirectoryAccessControlEntry)) {
                throw new WebDAVException(
                        "Ace returned is not a valid DirectoryAccessControlEntry - "
                                + path);
            }

            xdace = (DirectoryAccessControlEntry) xace;

            if (debug) {
                log.debug("Setting directory access control entry");
            }
            // A new entry gets all eight flags as non-null values.
            if (old == null) {
                children = xdace.setAccessControlEntry(recursive, new Boolean(
                        ace.isReadable()), new Boolean(ace.isWriteable()),
                        new Boolean(ace.isDeleteable()), new Boolean(ace
                                .isManageable()), new Boolean(ace
                                .isInheritReadable()), new Boolean(ace
                                .isInheritWriteable()), new Boolean(ace
                                .isInheritDeleteable()), new Boolean(ace
                                .isInheritManageable()));

            } else {

                // For an existing entry a flag equal to the old value is passed as null and only
                // changed flags carry a Boolean. For example, old readable true and new readable
                // true pass null, while old writeable false and new writeable true pass
                // Boolean.TRUE. The returned array is the list of children used for auditing.
                children = xdace
                        .setAccessControlEntry(
                                recursive,
                                (old.isReadable() == ace.isReadable()) ? null
                                        : new Boolean(ace.isReadable()),
                                (old.isWriteable() == ace.isWriteable()) ? null
                                        : new Boolean(ace.isWriteable()),
                                (old.isDeleteable() == ace.isDeleteable()) ? null
                                        : new Boolean(ace.isDeleteable()),
                                (old.isManageable() == ace.isManageable()) ? null
                                        : new Boolean(ace.isManageable()),
                                (old.isInheritReadable() == ace
                                        .isInheritReadable()) ? null
                                        : new Boolean(ace.isInheritReadable()),
                                (old.isInheritWriteable() == ace
                                        .isInheritWriteable()) ? null
                                        : new Boolean(ace.isInheritWriteable()),
                                (old.isInheritDeleteable() == ace
                                        .isInheritDeleteable()) ? null
                                        : new Boolean(ace.isInheritDeleteable()),
                                (old.isInheritManageable() == ace
                                        .isInheritManageable()) ? null
                                        : new Boolean(ace.isInheritManageable()));
            }
            if (debug) {
                log.debug("Commiting changes");
            }
            // Commits before auditing, so audit records are only written for a change that has
            // been committed.
            context.commitContext();

            if (old == null) {

                PermissionsAudit.auditCreate(path, getShortPrincipalID(),
                        getId(xentry), getTypeDefName(xentry),
                        getShortPrincipalID(ace.getPrincipal()), ace);

            } else {

                PermissionsAudit.auditUpdate(path, getShortPrincipalID(),
                        getId(xentry), getTypeDefName(xentry),
                        getShortPrincipalID(ace.getPrincipal()), old, ace);

            }

            // Children are audited only for a recursive change; each record uses the container's
            // path and the new Ace, with no old value.
            if (recursive) {

                if (debug) {
                    log
                            .debug("Directory access control update was marked recursive - auditing "
                                    + children.length + " affected children");
                }

                // Since the setDirectoryAce is recursive, audit the changes to
                // children as well
                for (int i = 0; i < children.length; i++) {

                    PermissionsAudit.auditUpdate(path, user, getId(children[i]),
                            getTypeDefName(children[i]),
                            getShortPrincipalID(ace.getPrincipal()), ace);

                }
            }

        } catch (EntryPermissionException edex) {
            // Catches EntryPermissionException, not only the denied variant caught elsewhere, and
            // reports it as wd020 with the entry name.
            String message = I18nUtils.getI18nMessage(MESSAGE_BUNDLE, "wd020",
                    new Object[] { edex.getEntryName() });
            throw new PermissionException("wd020", message, edex.getEntryName());
        } catch (BridelinException xe) {
            String msg = I18nUtils.getI18nMessage(MESSAGE_BUNDLE, "wd001",
                    new Object[] { path + ": " + xe.getMessage() });

            if (debug) {
                log.debug("   Caught Exception:   " + xe.getMessage());
            }
            if (debug) {
                log.debug("   Throwing Exception: " + msg);
            }
            throw new WebDAVException("wd001", msg);
        } finally {
            releaseContext(context);
        }

    }

    /*
     * removeAce removes the principal's ace for the resource provided.
     */
    public void removeAce(String path, String principal) throws WebDAVException {

        boolean debug = log.isDebugEnabled();
        Context context = null;
        String msg;

        try {
            context = getContext();
            FileSystemEntry xentry = getFileSystemEntry(path, context);
            if (debug) {
                log.debug("Deleting access control entry");
            }
            // Deletes by the resolved principal ID, so either a user or group name or a Bridelin
            // ID can be passed.
            xentry.deleteAccessControlEntry(getPrincipalId(principal));

            if (debug) {
                log.debug("Commiting changes");
            }
            context.commitContext();

            // Audited after the commit; the record holds the acting user and the removed
            // principal, both in short form.
            PermissionsAudit.auditRemove(path, getShortPrincipalID(),
                    getId(xentry), getTypeDefName(xentry),
                    getShortPrincipalID(principal));

        } catch (EntryPermissionDeniedException edex) {
            String message = I18nUtils.getI18nMessage(MESSAGE_BUNDLE, "wd020",
                    new Object[] { edex.getEntryName() });
            throw new PermissionException("wd020", message, edex.getEntryName());
        } catch (BridelinException xe) {
            msg = I18nUtils.getI18nMessage(MESSAGE_BUNDLE, "wd001",
                    new Object[] { path + ": " + xe.getMessage() });

            if (debug) {
                log.debug("   Caught Exception:   " + xe.getMessage());
            }
            if (debug) {
                log.debug("   Throwing Exception: " + msg);
            }
            throw new WebDAVException("wd001", msg);
        } finally {
            releaseContext(context);
        }

    }

    /*
     * setReadable sets the read permission for all Aces for the resource
     * provided, not inherited children.
     */
    public void setReadable(String path, boolean readable)
            throws WebDAVException {
        // Each of these four setters passes a fixed name that setPermission accepts, and checks
        // the caller's permissions.
        setPermission(path, "read", readable);
    }

    /*
     * setWriteable sets the write permission for all Aces for the resource
     * provided, not inherited children.
     */
    public void setWriteable(String path, boolean writeable)
            throws WebDAVException {
        setPermission(path, "write", writeable);
    }

    /*
     * setDeleteable sets the delete permission for all Aces for the resource
     * provided, not inherited children.
     */
    public void setDeleteable(String path, boolean deleteable)
            throws WebDAVException {
        setPermission(path, "delete", deleteable);
    }

    /*
     * setManageable sets the manage permission for all Aces for the resource
     * provided, not inherited children.
     */
    public void setManageable(String path, boolean manageable)
            throws WebDAVException {
        setPermission(path, "manage", manageable);
    }

    void setPermission(String path, String permission, boolean allow)
            throws WebDAVException {
        // Defaults to checking the caller's permissions.
        setPermission(path, permission, allow, true);
    }

    public void setPermission(String path, String permission, boolean allow,
            boolean checkPermission) throws WebDAVException {

        Context context = null;
        String msg;

        try {
            if (checkPermission) {
                context = getContext();
            } else {
                // With checkPermission false every per-entry write runs on the admin context from
                // getAdminContext.
                context = getAdminContext();
            }

            setPermission(path, permission, allow, context);

            log.debug("Commiting changes");
            // One commit covers all the per-entry writes made on the shared context.
            context.commitContext();

        } catch (BridelinException xe) {
            msg = I18nUtils.getI18nMessage(MESSAGE_BUNDLE, "wd001",
                    new Object[] { path + ": " + xe.getMessage() });

            log.debug("   Caught Exception:   " + xe.getMessage());
            log.debug("   Throwing Exception: " + msg);

            throw new WebDAVException("wd001", msg);

        } finally {
            releaseContext(context);
        }
    }

    public void setPermission(String path, String permission, boolean allow,
            Context context) throws WebDAVException {

        boolean debug = log.isDebugEnabled();
        FileSystemEntry xentry;
        String msg;

        // The name is matched without regard to case, so "READ" is accepted here, whereas
        // checkPermission only matches lowercase names.
        if (!permission.equalsIgnoreCase("delete")
                && !permission.equalsIgnoreCase("manage")
                && !permission.equalsIgnoreCase("read")
                && !permission.equalsIgnoreCase("write"))

        {
            throw new WebDAVException("The permission '" + permission
                    + "' is invalid");
        }

        try {

            xentry = getFileSystemEntry(path, context);

            log.debug("Setting permission -> " + permission + " = " + allow);
            // The entry list and the owner are read once, before any entry is rewritten.
            AccessControlEntry[] entries = xentry
                    .getPrincipalAccessControlEntries();
            String owner = xentry.getEntryOwnerPrincipalID();

            Ace ace;
            // Each entry is converted, one flag is changed, and the result is written through
            // setAce, which looks the entry up again, skips it if unchanged, writes the four base
            // flags and audits. Delete and write apply to every entry; read and manage skip the
            // owner's own entry. For example, with entries for owner O and user U, setting read to
            // false changes only U.
            for (int i = 0; i < entries.length; i++) {
                // A directory entry converts to a DirectoryAce, but setAce writes only its four
                // base flags.
                ace = convert(entries[i]);
                if (permission.equalsIgnoreCase("delete")) {
                    ace.setDeleteable(allow);
                    setAce(path, ace, context);
                } else if (permission.equalsIgnoreCase("manage")) {
                    if (!entries[i].getPrincipalID().equals(owner)) {
                        ace.setManageable(allow);
                        setAce(path, ace, context);
                    }
                } else if (permission.equalsIgnoreCase("read")) {
                    if (!entries[i].getPrincipalID().equals(owner)) {
                        ace.setReadable(allow);
                        setAce(path, ace, context);
                    }
                } else if (permission.equalsIgnoreCase("write")) {
                    ace.setWriteable(allow);
                    setAce(path, ace, context);
                }
            }

        } catch (EntryPermissionDeniedException edex) {
            String message = I18nUtils.getI18nMessage(MESSAGE_BUNDLE, "wd020",
                    new Object[] { edex.getEntryName() });
            throw new PermissionException("wd020", message, edex.getEntryName());
        } catch (BridelinException xe) {
            msg = I18nUtils.getI18nMessage(MESSAGE_BUNDLE, "wd001",
                    new Object[] { path + ": " + xe.getMessage() });

            if (debug) {
                log.debug("   Caught Exception:   " + xe.getMessage());
            }

            if (debug) {
                log.debug("   Throwing Exception: " + msg);
            }

            throw new WebDAVException("wd001", msg);
        }

    }

    /*
     * removeDirectoryAce removes the principal's directory ace for the
     * container provided, and from all children at the same time if
     * recursive.
     */
    public void removeDirectoryAce(String path, String principal,
            boolean recursive) throws WebDAVException {

        boolean debug = log.isDebugEnabled();
        Context context = null;
        FileSystemDirectory xdir;
        String msg;

        try {
            context = getContext();
            FileSystemEntry xentry = getFileSystemEntry(path, context);

            // Without recursion the entry may be a file or a directory, and only its own entry for
            // the principal is deleted.
            if (!recursive) {
                if (debug) {
                    log.debug("Deleting access control entry");
                }
                xentry.deleteAccessControlEntry(getPrincipalId(principal));

            } else {
                // A recursive removal needs a directory; a file path is rejected.
                if (!(xentry instanceof FileSystemDirectory)) {
                    throw new WebDAVException(
                            "Path provided is not a valid container - " + path);
                }

                xdir = (FileSystemDirectory) xentry;

                if (debug) {
                    log.debug("Recursively deleting access control entry");
                }

                xdir.deleteAccessControlEntryRecursive(getPrincipalId(principal));
            }

            if (debug) {
                log.debug("Commiting changes");
            }
            context.commitContext();

            // A single audit record is written for the path, with the recursive flag, rather than
            // one per child.
            PermissionsAudit.auditRemove(path, getShortPrincipalID(), getId(xentry),
                    getTypeDefName(xentry), getShortPrincipalID(principal),
                    recursive);

        } catch (EntryPermissionDeniedException edex) {
            String message = I18nUtils.getI18nMessage(MESSAGE_BUNDLE, "wd020",
                    new Object[] { edex.getEntryName() });
            throw new PermissionException("wd020", message, edex.getEntryName());
        } catch (BridelinException xe) {
            msg = I18nUtils.getI18nMessage(MESSAGE_BUNDLE, "wd001",
                    new Object[] { path + ": " + xe.getMessage() });

            if (debug) {
                log.debug("   Caught Exception:   " + xe.getMessage());
            }
            if (debug) {
                log.debug("   Throwing Exception: " + msg);
            }
            throw new WebDAVException("wd001", msg);
        } finally {
            releaseContext(context);
        }

    }

    public boolean isReadable(String path) throws WebDAVException {
        // Each of these four checks passes the lowercase name that checkPermission matches.
        return (checkPermission(path, "read"));
    }

    public boolean isWriteable(String path) throws WebDAVException {
        return (checkPermission(path, "write"));
    }

    public boolean isDeleteable(String path) throws WebDAVException {
        return (checkPermission(path, "delete"));
    }

    public boolean isManageable(String path) throws WebDAVException {
        return (checkPermission(path, "manage"));
    }

    public boolean checkPermission(String path, String permission)
            throws WebDAVException {

        boolean debug = log.isDebugEnabled();
        Context context = null;

        try {

            if (debug) {
                log.debug("Getting context");
            }
            context = getContext();

            // Uses the four-argument lookup with both flags false, the same form getOwner uses
            // when usePermissions is false.
            FileSystemEntry xentry = getFileSystemEntry(path, context, false,
                    false);

            if (debug) {
                // The caller's principal is read only for this debug line.
                log.debug("Checking if '" + getPrincipal().getPrincipalID()
                        + "' has " + permission + " permission on entity "
                        + path);
            }

            // Names are matched with case: an unknown name, or "READ", returns false rather than
            // throwing.
            if ("read".equals(permission)) {
                return context.isEntryReadable(xentry);
            } else if ("write".equals(permission)) {
                return context.isEntryWriteable(xentry);
            } else if ("delete".equals(permission)) {
                return context.isEntryDeleteable(xentry);
            } else if ("manage".equals(permission)) {
                return context.isEntryPermissionable(xentry);
            } else {
                return false;
            }

        } catch (Exception e) {
            throw new WebDAVException(e);
        } finally {
            releaseContext(context);
        }
    }

    /*
     * propagateAcl(String path) sets the Aces of the children to match the
     * parent and removes any other child Aces. Also even if a parent inherits
     * from its parent, the changes are only forced one level.
     */
    public String[] propagateAcl(String path) throws WebDAVException {
        boolean debug = log.isDebugEnabled();
        boolean canManage = false;

        FileSystemDirectory xdir;
        FileSystemEntry[] entries = null;
        FileSystemEntry xentry;
        AccessControlEntry tempAce;
        AccessControlEntry[] xaces = null;
        AccessControlEntry[] subAces = null;
        Context context = null;
        boolean isDirectory = false;
        String key;
        String entry;
        Hashtable topLevelHash = new Hashtable();
        Hashtable currentEntryHash = new Hashtable();

        // Check permissions
        try {
            // Manage permission on the parent is checked first, and a denial is reported as wd020,
            // before the path is tested as a container.
            context = getContext();
            xentry = getFileSystemEntry(path, context);
            canManage = context.isEntryPermissionable(xentry);
            if (!canManage) {

                String message = I18nUtils.getI18nMessage(MESSAGE_BUNDLE,
                        "wd020", new Object[] { path });
                throw new PermissionException("wd020", message, path);
            }
            if (!(xentry instanceof FileSystemDirectory)) {
                throw new WebDAVException(
                        "Path provided is not a valid container - " + path);
            }

            xdir = (FileSystemDirectory) xentry;

            if (debug) {
                log.debug("Getting access control entries");
            }
            xaces = xentry.getPrincipalAccessControlEntries();

            // get the contents of the directory

            entries = xdir.getDirectoryContents(true);

            // Every child is checked for manage permission before any change, so a denial on one
            // child aborts the whole operation before any child is modified.
            for (int i = 0; i < entries.length; i++) {
                canManage = context.isEntryPermissionable(entries[i]);
                if (!canManage) {
                    entry = entries[i].getName();
                    String message = I18nUtils.getI18nMessage(MESSAGE_BUNDLE,
                            "wd020", new Object[] { entry });
                    throw new PermissionException("wd020", message, entry);
                }
            }

            // loop through the topLevelAces to get the keys
            for (int i = 0; i < xaces.length; i++) {
                // Parent entries are keyed by principal ID; if two share an ID, the later one
                // replaces the earlier in the table.
                topLevelHash.put((Object) (xaces[i].getPrincipalID()),
                        (Object) xaces[i]);
            }

            for (int i = 0; i < entries.length; i++) {
                // loop through all the currentChildren Aces for this entry to
                // see if they match up to the topAces

                currentEntryHash.clear();
                // The child hash is cleared at the top of each iteration and reused for every
                // child.
                isDirectory = (entries[i] instanceof FileSystemDirectory);
                subAces = entries[i].getPrincipalAccessControlEntries();

                // hash the currentChildren
                for (int j = 0; j < subAces.length; j++) {
                    currentEntryHash.put((Object) subAces[j].getPrincipalID(),
                            (Object) subAces[j]);
                }

                if (debug) {
                    log.debug("Modifying permissions for " + entries[i].getName());
                }

                for (Enumeration topLevelKeys = topLevelHash.keys(); topLevelKeys
                        .hasMoreElements();) {
                    key = (String) topLevelKeys.nextElement();
                    // A matching child entry is removed from the child hash so that it is not
                    // deleted later; in both branches the parent's entry is then applied below.
                    tempAce = (AccessControlEntry) currentEntryHash.get(key);
                    if (tempAce != null) {
                        // this exists on the current entry so modify it
                        if (debug) {
                            log.debug("Modifying ace: " + key);
                            // Since the setAce is going to set all ace items,
                            // just remove it
                            // from the currentEntryHash
                        }
                        if (debug) {
                            log.debug("Removing key from currentEntryHash: "
                                    + key);
                        }
                        currentEntryHash.remove(key);

                    } else {
                        // add the permission to the current Entry
                        // each of the permissions in the currentHash now
                        // represents
                        // an old Bridelin ACE item which can be removed
                        if (debug) {
                            log.debug("Adding ace: " + key);
                        }
                    }

                    // A directory child gets the parent's entry as a non-recursive directory Ace.
                    // This relies on the parent's entry being a DirectoryAccessControlEntry, since
                    // it is cast without a check.
                    if (isDirectory) {
                        // The child's name is used as the path. Each call gets its own context,
                        // commits and audits on its own, so children already updated keep their
                        // changes if a later call fails.
                        setDirectoryAce(entries[i].getName(),
                                convert((DirectoryAccessControlEntry) topLevelHash
                                        .get(key)), false);
                    } else {
                        Ace topAce = convert((AccessControlEntry) topLevelHash
                                .get(key));
                        // A file child gets a plain Ace keyed by the parent's principal ID with
                        // the parent's four base flags.
                        Ace ace = new AceImpl(key, topAce.isReadable(), topAce
                                .isWriteable(), topAce.isDeleteable(), topAce
                                .isManageable());
                        setAce(entries[i].getName(), ace);
                    }

                }

                // the currentEntryHash only contains the items which do not
                // match the topLevel Aces so remove them
                for (Enumeration currentKeys = currentEntryHash.keys(); currentKeys
                        .hasMoreElements();) {
                    // Whatever is left in the child hash has no counterpart on the parent and is
                    // removed, again with its own context and commit per call.
                    key = (String) currentKeys.nextElement();

                    if (debug) {
                        log.debug("Removing ace: " + key);
                    }
                    // Now that the permissions are set, remove any remaining
                    // old
                    // ace items

                    if (isDirectory) {
                        removeDirectoryAce(entries[i].getName(), key, false);
                    } else {
                        removeAce(entries[i].getName(), key);
                    }
                }

            }

            if (entries == null || entries.length < 0) {
                return null;

            } else {
                if (debug) {
                    log.debug("Children affected: " + entries.length);
                }
                // Returns the names of all children examined; an empty directory gives an empty
                // array.
                String[] paths = new String[entries.length];
                for (int i = 0; i < entries.length; i++) {
                    paths[i] = entries[i].getName();
                }
                return paths;
            }

        } catch (BridelinException xe) {
            // The entry name is cut from the message text: from one character after the first "//"
            // up to the next carriage return. For a message containing "//store/dir/file" followed
            // by "\r", the name is "/store/dir/file". If either marker is missing, or "//" starts
            // the message, the name stays "Not Found".
            if (xe.getMessage().indexOf("EntryPermissionException") > -1) {
                int start = xe.getMessage().indexOf("//");
                int end = xe.getMessage().indexOf("\r", start);
                entry = "Not Found";
                if ((start > 0) && (end > 0)) {
                    entry = xe.getMessage().substring(start + 1, end);
                }

                String message = I18nUtils.getI18nMessage(MESSAGE_BUNDLE,
                        "wd020", new Object[] { entry });
                throw new PermissionException("wd020", message, entry);
            }

            if (debug) {
                log.debug("   >>>>>> class:   " + xe.getClass().getName());
            }

            String msg = I18nUtils.getI18nMessage(MESSAGE_BUNDLE, "wd001",
                    new Object[] { path + ": " + xe.getMessage() });

            if (debug) {
                log.debug("   Caught Exception:   " + xe.getMessage());
            }
            if (debug) {
                log.debug("   Throwing Exception: " + msg);
            }
            throw new WebDAVException("wd001", msg);

        } finally {
            releaseContext(context);
        }

    }

    /*
     * getOwner returns the id of the user which is the current owner of the
     * resource provided in the path.
     */
    public String getOwner(String path, boolean usePermissions)
            throws WebDAVException {

        boolean debug = log.isDebugEnabled();
        Context context = null;
        String owner = null;
        String msg;

        try {
            // As in getAcl, usePermissions false reads through the admin context from AdminUtil.
            if (usePermissions) {
                context = getContext();
            } else {
                context = AdminUtil.getContextForAdmin("ADD_ADMIN");
            }
            // usePermissions is also passed to the lookup as its fourth argument.
            FileSystemEntry xentry = getFileSystemEntry(path, context, false,
                    usePermissions);

            owner = xentry.getEntryOwnerPrincipalID();
            // The owner ID is shortened to the part before '@', so "jdoe@area" is returned as
            // "jdoe".
            owner = getUsername(owner);

            // Commits even though the method only reads.
            context.commitContext();

        } catch (EntryPermissionDeniedException edex) {
            // An owner read that is denied is reported with code wd024 rather than wd020.
            String message = I18nUtils.getI18nMessage(MESSAGE_BUNDLE, "wd024",
                    new Object[] { edex.getEntryName() });
            throw new PermissionException("wd024", message, edex.getEntryName());

        } catch (BridelinException xe) {
            msg = I18nUtils.getI18nMessage(MESSAGE_BUNDLE, "wd001",
                    new Object[] { path + ": " + xe.getMessage() });

            if (debug) {
                log.debug("   Caught Exception:   " + xe.getMessage());
            }

            if (debug) {
                log.debug("   Throwing Exception: " + msg);
            }

            throw new WebDAVException("wd001", msg);

        } finally {
            releaseContext(context);
        }

        return owner;
    }

    /*
     * setOwner changes the owner of the path to the new id specified, and
     * changes the owner to the new id for the children of the path provided,
     * down to the depth given.
     */
    public void setOwner(String path, String newOwner, int depth,
            boolean usePermissions) throws WebDAVException {

        boolean debug = log.isDebugEnabled();
        Context context = null;
        String currentOwnerId;
        String newOwnerId;

        // any depth other than 0 or 1 is treated as 2
        if (depth != 0 && depth != 1) {
            // Normalises the depth: for example -1 or 5 become 2, while 0 and 1 are kept as given.
            depth = 2;
        }
        String msg = null;

        try {

            if (usePermissions) {
                context = getContext();
            } else {
                context = AdminUtil.getContextForAdmin("ADD_ADMIN");
            }

            // The new owner must resolve as a user; this uses findUserId alone, so group names are
            // not accepted.
            newOwnerId = findUserId(newOwner);
            if (debug) {
                log.debug("newOwnerId: " + newOwnerId);
            }

            // A name that does not resolve raises a PermissionException with no message code or
            // text.
            if (newOwnerId == null) {
                // TODO: add message
                throw new PermissionException();
            }

            FileSystemEntry xentry = getFileSystemEntry(path, context, false,
                    usePermissions);
            // A path with no entry is reported as wd009 and logged at info level.
            if (xentry == null) {
                msg = I18nUtils.getI18nMessage(MESSAGE_BUNDLE, "wd009",
                        new Object[] { path });
                if (log.isInfoEnabled()) {
                    log.info("wd009: " + msg);
                }

                throw new WebDAVException("wd009", msg);
            }

            // The previous owner is captured before the traversal so the audit can record it.
            currentOwnerId = xentry.getEntryOwnerPrincipalID();

            // The traversal starts at the entry, runs the action on each visited entry, and limits
            // descent by the normalised depth.
            ChangeOwnersAction tAction = new ChangeOwnersAction(newOwnerId);
            RecursiveDirectoryTraversal traversal = new RecursiveDirectoryTraversal(
                    xentry, false, depth, 1);
            traversal.addEntryAction(tAction, 2);
            traversal.traverse();

            // The action counts how many entries it updated; the count is read only after traverse
            // returns.
            int updated = tAction.getUpdated();
            if (debug) {
                log.debug("# of the updated owners? " + updated);
            }

            context.commitContext();

            // Audited after the commit and only when at least one entry changed, recording the old
            // owner in short form and the new owner exactly as the caller gave it.
            if (updated != 0) {

                PermissionsAudit.auditChangeOwner(path, getShortPrincipalID(),
                        getId(xentry), getTypeDefName(xentry),
                        getUsername(currentOwnerId), newOwner, updated, depth);
            }

        } catch (EntryPermissionDeniedException edex) {
            // A denied ownership change is reported with code wd023.
            String message = I18nUtils.getI18nMessage(MESSAGE_BUNDLE, "wd023",
                    new Object[] { edex.getEntryName() });
            throw new PermissionException("wd023", message, edex.getEntryName());

        } catch (BridelinException xe) {
            msg = I18nUtils.getI18nMessage(MESSAGE_BUNDLE, "wd001",
                    new Object[] { path + ": " + xe.getMessage() });

            if (debug) {
                log.debug("   Caught Exception:   " + xe.getMessage());
            }

            if (debug) {
                log.debug("   Throwing Exception: " + msg);
            }

            throw new WebDAVException("wd001", msg);

        } finally {
            releaseContext(context);
        }
    }

    /**
     * Returns the text before the first '@', or the whole string when there is none; for example
     * "jdoe@area" becomes "jdoe" and "group:x" is returned unchanged. userId must not be null.
     */
    private String getUsername(String userId) {

        String username = userId;
        int index = userId.indexOf('@');

        if (index != -1) {
            username = userId.substring(0, index);
        }

        return username;

    }

}
