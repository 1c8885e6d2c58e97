/*
 * Wraps one SAS catalog held by the session manager and offers listing, labels, browse, edit,
 * copy, rename, delete and compile for its members, passing each remote step to ibxUtils and
 * flushing the session log after many of them. One of the initialize methods picks the catalog.
 * Reads go to the source allocation until the first write. That write copies the catalog file to a
 * new path and allocates the copy, and from then on both reads and writes use the copy, whose path
 * getEditedFile returns. Tables loaded once from the registry map each member type to action
 * method names. getMemberContent, setMemberContent and compileMember look up those names to choose
 * between text handling and format-value handling.
 */
package com.ralnoro.ibiomatics.selector.sassession;

import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.server.FormatChecker;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.SASutils;
import com.ralnoro.ibiomatics.utils.nullString;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeMap;

import org.apache.commons.logging.LogFactory;

public class Catalog
{

    private final String CLASS_NAME = getClass().getName();
    private final org.apache.commons.logging.Log logger =
        LogFactory.getLog(CLASS_NAME);

    //    Object members

    private SASSessionManager SASMan = null;
    /**
     * Helper taken from the session manager; every remote catalog call in this class goes through
     * it.
     */
    private IibxUtils ibxUtils = null;
    /**
     * Filesystem path of the source catalog file. getCopyForEdit copies from it, so no edit copy
     * can be made from a source while this is null.
     */
    private String catPath = null;
    /**
     * Allocation reference for the source catalog, as returned by allocateDataset. getCat(false)
     * returns it only while no edit copy is allocated.
     */
    private String allocCat = null;
    /**
     * Keyed by member type name from the registry. Each value is a Hashtable of that type's
     * registry attributes plus an "actions" entry that maps action names to handler method names.
     */
    private Hashtable typeInfo = null;
    /**
     * Rows of {action name, label}, sorted by numeric registry position. It stays null when no
     * action has both a label and a position.
     */
    private String[][] memberActions = null;
    /**
     * Keyed by member type, including *ALL*. Each value is an array of {action name, label} rows
     * for the actions that type supports, in the same position order as memberActions.
     */
    private Hashtable memberTypeActions = null;
    /**
     * Validates format rows in setFormatValues before anything is sent to the catalog.
     */
    private FormatChecker checker = new FormatChecker();
    /**
     * Path of the working catalog file, created by the first edit or by initialize("*NEW*"). It is
     * null until then and after a failed copy.
     */
    private String editCopy = null;
    /**
     * Allocation for editCopy. Once this is non-null, getCat sends read calls as well as writes to
     * it.
     */
    private String allocEdit = null;

    //    Constructor

    public Catalog(SASSessionManagerInterface2 s)
        throws Exception
    {
        logger.debug(">> Catalog: Constructor");
        try
        {
            // The cast throws ClassCastException for any other implementation of the interface.
            // The handler logs it and rethrows, so no instance is returned.
            SASMan = (SASSessionManager) s;
            ibxUtils = SASMan.ibxUtils;
            // Loading the registry here is what lets setMemberContent and compileMember read
            // typeInfo without loading it themselves.
            initializeRegistry();
        }
        catch (Exception ex)
        {
            logger.error("ERROR in Catalog: Constructor: ", ex);
            throw ex;
        }
        logger.debug("<< Catalog: Constructor");
    }

    public Hashtable getMemberTypeInfo()
    {
        logger.debug(">> Catalog: getMemberTypeInfo");
        
        // After the first run initializeRegistry does nothing, so each call returns the same table
        // instance, and changes a caller makes to it affect later type lookups here.
        initializeRegistry();
        
        logger.debug("<< Catalog: getMemberTypeInfo");
        return typeInfo;
    }

    public String[][] getMemberActions()
    {
        logger.debug(">> Catalog: getMemberActions");
        
        // The result is null when the registry defines no action with both a label and a position.
        initializeRegistry();
        
        logger.debug("<< Catalog: getMemberActions");
        return memberActions;
    }

    public Hashtable getMemberTypeActions()
    {
        logger.debug(">> Catalog: getMemberTypeActions");
        
        // The returned table also holds an entry for the *ALL* branch, which typeInfo does not
        // have.
        initializeRegistry();
        
        logger.debug("<< Catalog: getMemberTypeActions");
        return memberTypeActions;
    }

    public CodedMessage initialize(FileInfo cat)
    {
        logger.debug(">> Catalog: initialize (FileInfo) : " + cat);
        CodedMessage msg = null;
        // All four state fields are cleared first, so a catalog or edit copy from an earlier
        // initialize is not used for this one.
        allocCat = null;
        editCopy = null;
        allocEdit = null;
        catPath = null;
        String catName = null;
        try
        {
            // Any exception from these lookups is dropped. It shows up only as a null catPath and
            // warning 8, and catName stays null if getLocationText itself threw.
            catName = SASMan.getLocationText(cat);
            catPath = SASMan.getFile(cat, false, "sas7bcat");
        }
        catch (Exception ex)
        {
        }
        // Returns null on success. Otherwise it returns warning 8 when no path could be found, or
        // warning 9 when no catalog exists at the path.
        if (catPath == null)
        {
            msg = new CodedMessage(8, CodedMessage.WARNING_MESSAGE, catName);
        }
        else
        {
            if (!SASMan.checkCatalogExists(catPath))
            {
                msg = new CodedMessage(9, CodedMessage.WARNING_MESSAGE, catName);
            }
            else
            {
                // Only the source is allocated here. The edit copy waits for the first write.
                allocCat = SASMan.allocateDataset(catPath);
            }
        }
        logger.debug("<< Catalog: initialize");
        return msg;
    }

    public CodedMessage initialize(String cat)
    {
        logger.debug(">> Catalog: initialize (String) : " + cat);
        CodedMessage msg = null;
        allocCat = null;
        editCopy = null;
        allocEdit = null;
        // The "*NEW*" keyword is matched in any case, so "*new*" also works. It creates a fresh
        // catalog and allocates it directly as the edit copy. allocCat stays null, and getCat
        // returns allocEdit for reads and writes without copying anything.
        if ((cat != null) && cat.equalsIgnoreCase("*NEW*"))
        {
            editCopy = ibxUtils.createCatalog();
            allocEdit = ibxUtils.allocateDataset(editCopy);
        }
        else
        {
            // Any other value, null included, is passed on as the catalog to check. Warning 9 is
            // returned when it does not exist.
            if (!SASMan.checkCatalogExists(cat))
            {
                msg = new CodedMessage(9, CodedMessage.WARNING_MESSAGE, cat);
            }
            else
            {
                allocCat = SASMan.allocateDataset(cat);
                // catPath is taken from the new allocation so that a later edit can copy the file
                // behind it.
                catPath = ibxUtils.getSASFilePath(allocCat, "sas7bcat");
            }
        }
        logger.debug("<< Catalog: initialize");
        return msg;
    }

    public String[][] getMembers()
    {
        logger.debug(">> Catalog: getMembers");
        
        String[][] memberList = null;
        // Goes through getCat(false), so after the first edit this lists the members of the edit
        // copy, not the source.
        if (getCat(false) != null)
        {
            try
            {
                // Blank cells from the remote listing become nulls. The result is null when no
                // catalog is set or the call throws, and the exception is only logged.
                memberList =
                    nullString.setBlanksToNulls(ibxUtils.getCatalogContents(getCat(false)));
                SASMan.flushLog();
            }
            catch (Exception ex)
            {
                logger.error("Exception: Catalog: getMembers: ", ex);
            }
        }
        
        logger.debug("<< Catalog: getMembers");
        return memberList;
    }

    public String[][] getMembers(String catalog)
    {
        logger.debug(">> Catalog: getMembers: "+catalog);
        
        // Loads the registry if needed, although the listing below does not use it.
        initializeRegistry();
        
        String[][] memberList = null;
        // Lists the catalog reference given by the caller, regardless of which catalog this
        // instance was initialized with.
        if (catalog != null)
        {
            try
            {
                memberList =
                    nullString.setBlanksToNulls(ibxUtils.getCatalogContents(catalog));
                SASMan.flushLog();
            }
            catch (Exception ex)
            {
                logger.error("Exception: Catalog: getMembers: ", ex);
            }
        }
        
        logger.debug("<< Catalog: getMembers");
        return memberList;
    }

    //    renameMember

    public boolean renameMember(
        String memName,
        String memType,
        String newName,
        String newLabel)
    {
        logger.debug(
            ">> Catalog: renameMember: "+memName+"\t"+memType+"\t"+newName+"\t"+newLabel);
        boolean renamed = false;
        // Needs a catalog, a member name and type, and at least one of newName or newLabel. The
        // new name is checked against the member type before any remote call.
        if ((getCat(true) != null)
            && (memName != null)
            && (memType != null)
            && (newName != null | newLabel != null)
            && (SASutils.isValidCatalogMemberName(newName, memType)))
        {
            try
            {
                // The rename works on the edit copy and creates it first if needed. A null newName
                // is sent as an empty string, and a null or empty label as a single space.
                String ren = ibxUtils.renameCatalogMember(
                    getCat(true),
                    memName,
                    memType.toUpperCase(),
                    newName == null ? "" : newName,
                        newLabel != null && newLabel.length() >= 1 ? newLabel : " ");
                SASMan.flushLog();
                // Only the literal reply "Y" counts as success. Any other reply, null included,
                // returns false.
                if ((ren != null) && ren.equals("Y"))
                {
                    renamed = true;
                }
            }
            catch (Exception ex)
            {
                logger.error("Exception: Catalog: renameMember: ", ex);
            }
        }
        logger.debug("<< Catalog: renameMember: "+renamed);
        return renamed;
    }

    //    copyMember

    public boolean copyMember(
        String memName,
        String memType,
        String newName,
        boolean replace)
    {
        logger.debug(">> Catalog: copyMember: "+memName+"\t"+memType+"\t"+newName+"\t"+replace);
        logger.debug("<< Catalog: copyMember");
        // Same as the five-argument copy with a null label, which is then sent as a single space.
        return copyMember(memName, memType, newName, null, replace);
    }

    public boolean copyMember(
        String memName,
        String memType,
        String newName,
        String newLabel,
        boolean replace)
    {
        logger.debug(
            ">> Catalog: copyMember: "+memName+"\t"+memType+"\t"+newName+"\t"+newLabel+"\t"+replace);
        boolean copied = false;
        // Copying a member onto itself is refused, and the names are compared ignoring case, so
        // "Fmt1" to "FMT1" returns false without a remote call.
        if ((getCat(true) != null)
            && (memName != null)
            && (memType != null)
            && (newName != null)
            && !memName.equalsIgnoreCase(newName)
            && SASutils.isValidCatalogMemberName(newName, memType))
        {
            try
            {
                // The replace flag is sent as "Y" or "N", and the type is sent in upper case.
                String copy = ibxUtils.copyCatalogMember(
                    getCat(true),
                    memName,
                    memType.toUpperCase(),
                    newName,
                    newLabel != null && newLabel.length() >= 1 ? newLabel : " ",
                        replace ? "Y" : "N");
                SASMan.flushLog();
                if ((copy != null) && copy.equals("Y"))
                {
                    copied = true;
                }
            }
            catch (Exception ex)
            {
                logger.error("Exception: Catalog: copyMember: ", ex);
            }
        }
        logger.debug("<< Catalog: copyMember: "+copied);
        return copied;
    }

    //    deleteMember

    public boolean deleteMember(String memName, String memType)
    {
        logger.debug(">> Catalog: deleteMember: "+memName+"\t"+memType);
        boolean deleted = false;
        // getCat(true) creates the edit copy if needed, so the delete goes to the copy and not to
        // the source allocation.
        if ((getCat(true) != null) && (memName != null) && (memType != null))
        {
            try
            {
                // Returns true only when the remote reply is exactly "Y".
                String del = ibxUtils.deleteCatalogMember(
                    getCat(true),
                    memName,
                    memType.toUpperCase());
                SASMan.flushLog();
                if ((del != null) && del.equals("Y"))
                {
                    deleted = true;
                }
            }
            catch (Exception ex)
            {
                logger.error("Exception: Catalog: deleteMember: ", ex);
            }
        }
        logger.debug("<< Catalog: deleteMember: "+deleted);
        return deleted;
    }

    //    getMemberLabel

    public String getMemberLabel(String memName, String memType)
    {
        // Uses the current catalog, which is the edit copy once one exists.
        return getMemberLabel(null, memName, memType);
    }

    public String getMemberLabel(String catalog, String memName, String memType)
    {
        logger.debug(">> Catalog: getMemberLabel: "+catalog+"\t"+memName+"\t"+memType);
        String memLabel = null;
        // A null catalog falls back to getCat(false). Unlike the other remote calls, this one does
        // not flush the session log.
        if (catalog == null)
        {
            catalog = getCat(false);
        }
        if ((catalog != null) && (memName != null) && (memType != null))
        {
            memLabel = ibxUtils.getCatalogMemberLabel(
                catalog,
                memName,
                memType);
        }
        logger.debug("<< Catalog: getMemberLabel: "+memLabel);
        return memLabel;
    }

    //    getMemberContent

    public CodedMessageReturnValue getMemberContent(String memName, String memType)
    {
        return getMemberContent(null, memName, memType);
    }

    public CodedMessageReturnValue getMemberContent(
        String catalog,
        String memName,
        String memType)
    {
        logger.debug(
            ">> Catalog: getMemberContent: "+catalog+"\t"+memName+"\t"+memType);
        
        // Ensures typeInfo is filled before the type lookup below.
        initializeRegistry();
        
        CodedMessageReturnValue m = null;
        CodedMessage[] msgs = null;
        // Warning 11 stays when the type is null, has no registry entry, or has no actions. Type
        // names are upper-cased first, so "scl" finds the entry stored as "SCL".
        CodedMessage msg = new CodedMessage(11, CodedMessage.WARNING_MESSAGE, memType);
        if (memType != null)
        {
            memType = memType.toUpperCase();
            Hashtable t = (Hashtable) typeInfo.get(memType);
            if (t != null)
            {
                Hashtable a = (Hashtable) t.get("actions");
                if (a != null)
                {
                    String method = (String) a.get("browse");
                    if (method != null)
                    {
                        // Once a browse method is registered, warning 13 replaces warning 11. It
                        // stays if the method name matches neither handler below.
                        msg = new CodedMessage(13, CodedMessage.WARNING_MESSAGE, memType);
                        if (method.equalsIgnoreCase("getMemberText"))
                        {
                            // The text comes back trimmed and filtered by removeDross. A null
                            // result means the member could not be read, and that becomes warning
                            // 12 with the member name and type.
                            String source =
                                getMemberText(catalog, memName, memType);
                            if (source == null)
                            {
                                msg = new CodedMessage(12, CodedMessage.WARNING_MESSAGE, memName, memType);
                            }
                            else
                            {
                                msg = null;
                            }
                            m = new CodedMessageReturnValue(msg, source);
                        }
                        else if (method.equalsIgnoreCase("getFormatValues"))
                        {
                            // The map holds the keys ARRAY, TYPE and sometimes OTHER. These are
                            // the keys setMemberContent reads back for an edit.
                            Hashtable values =
                                getFormatValues(catalog, memName, memType);
                            if (values == null)
                            {
                                msg = new CodedMessage(12, CodedMessage.WARNING_MESSAGE, memName, memType);
                            }
                            else
                            {
                                msg = null;
                            }
                            m = new CodedMessageReturnValue(msg, values);
                        }
                    }
                }
            }
        }
        if (msg != null)
        {
            msgs = new CodedMessage[] { msg};
        }
        logger.debug("<< Catalog: getMemberContent");
        // When no handler ran, the result carries only the warning and a null value. On success
        // the message is null.
        return m == null ? new CodedMessageReturnValue(msg, null) : m;
    }

    //    setMemberContent

    public CodedMessage setMemberContent(
        String memName,
        String memType,
        String memLabel,
        Hashtable content,
        boolean replace)
    {
        logger.debug(">> Catalog: setMemberContent: "+memName+"\t"+memType);
        // Possible results: warning 14 for a null or unknown type or one with no actions, error 24
        // for an invalid member name, warning 15 for an unrecognized edit method, warning 16 for
        // missing content, warning 17 for a failed save, and null on success.
        CodedMessage msg = new CodedMessage(14, CodedMessage.WARNING_MESSAGE, memType);
        if (memType != null)
        {
            // The name is checked with the type as the caller gave it, before the type is
            // upper-cased for the lookup.
            if (!SASutils.isValidCatalogMemberName(memName, memType))
            {
                msg = new CodedMessage(24, CodedMessage.ERROR_MESSAGE, memName, memType);
            }
            else
            {
                memType = memType.toUpperCase();
                // No initializeRegistry call is made here, because the constructor already loaded
                // typeInfo.
                Hashtable t = (Hashtable) typeInfo.get(memType);
                if (t != null)
                {
                    Hashtable a = (Hashtable) t.get("actions");
                    if (a != null)
                    {
                        boolean set = false;
                        // The "edit" action uses the same method names as "browse", so the content
                        // map has the shape getMemberContent returned.
                        String method = (String) a.get("edit");
                        if (method != null)
                        {
                            msg = new CodedMessage(15, CodedMessage.WARNING_MESSAGE, memType);
                            if (method.equalsIgnoreCase("getMemberText"))
                            {
                                String source = null;
                                if (content != null)
                                {
                                    source = (String) content.get("TEXT");
                                }
                                if (source == null)
                                {
                                    msg =
                                        new CodedMessage(16, CodedMessage.WARNING_MESSAGE, memName, memType);
                                }
                                else
                                {
                                    // The source is trimmed and then filtered by removeDross.
                                    // Leading and trailing whitespace, and any characters
                                    // removeDross drops, are not saved.
                                    set =
                                        setMemberText(
                                            memName,
                                            memType,
                                            memLabel,
                                            removeDross(source.trim()),
                                            replace);
                                    if (!set)
                                    {
                                        msg =
                                            new CodedMessage(
                                                17,
                                                CodedMessage.WARNING_MESSAGE,
                                                memName,
                                                memType);
                                    }
                                    else
                                    {
                                        msg = null;
                                    }
                                }
                            }
                            else if (method.equalsIgnoreCase("getFormatValues"))
                            {
                                String[][] values = null;
                                if (content != null)
                                {
                                    // An ARRAY with zero rows is treated the same as a missing one
                                    // and gives warning 16.
                                    values = (String[][]) content.get("ARRAY");
                                }
                                if ((values == null) || (values.length < 1))
                                {
                                    msg =
                                        new CodedMessage(16, CodedMessage.WARNING_MESSAGE, memName, memType);
                                }
                                else
                                {
                                    // OTHER and TYPE may be absent from the map and are passed as
                                    // null. getFormatValues leaves OTHER out when it is empty.
                                    set =
                                        setFormatValues(
                                            memName,
                                            memType,
                                            memLabel,
                                            values,
                                            (String) content.get("OTHER"),
                                            (String) content.get("TYPE"),
                                            replace);
                                    if (!set)
                                    {
                                        msg =
                                            new CodedMessage(
                                                17,
                                                CodedMessage.WARNING_MESSAGE,
                                                memName,
                                                memType);
                                    }
                                    else
                                    {
                                        msg = null;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        
        logger.debug("<< Catalog: setMemberContent");
        return msg;
    }

    //    compileMember

    public CodedMessageReturnValue compileMember(String memName, String memType)
    {
        logger.debug(">> Catalog: compileMember: "+memName+"\t"+memType);
        String text = null;
        // Warning 18 covers a null or unknown type or one with no actions. Warning 19 covers a
        // compile method that is registered but not recognized, an empty reply, or a thrown
        // exception.
        CodedMessage msg = new CodedMessage(18, CodedMessage.WARNING_MESSAGE, memType);
        if (memType != null)
        {
            memType = memType.toUpperCase();
            Hashtable t = (Hashtable) typeInfo.get(memType);
            if (t != null)
            {
                Hashtable a = (Hashtable) t.get("actions");
                if (a != null)
                {
                    boolean set = false;
                    String method = (String) a.get("compile");
                    if (method != null)
                    {
                        msg = new CodedMessage(19, CodedMessage.WARNING_MESSAGE, memType);
                        if (method.equalsIgnoreCase("compileMember"))
                        {
                            try
                            {
                                // Compiles in the edit copy and creates it first if needed, so
                                // compiling also starts an edit session on this catalog.
                                String[] l =
                                    ibxUtils.compileCatalogMember(
                                        getCat(true),
                                        memName,
                                        memType.toUpperCase());
                                if ((l != null) && (l.length > 0))
                                {
                                    // The first element is a status. "N" gives warning 20, "E"
                                    // gives warning 21, and any other value gives information 22.
                                    if (l[0].equals("N"))
                                    {
                                        msg =
                                            new CodedMessage(20, CodedMessage.WARNING_MESSAGE, memName, memType);
                                    }
                                    else if (l[0].equals("E"))
                                    {
                                        msg =
                                            new CodedMessage(21, CodedMessage.WARNING_MESSAGE, memName, memType);
                                    }
                                    else
                                    {
                                        msg =
                                            new CodedMessage(22, CodedMessage.INFORMATION_MESSAGE, memName, memType);
                                    }
                                    // The remaining elements become the text, each followed by a
                                    // newline. For example, {"N","line1","line2"} gives warning 20
                                    // and the text "line1\nline2\n". A reply with only the status
                                    // gives an empty string.
                                    StringBuffer s = new StringBuffer();
                                    for (int i = 1; i < l.length; i++)
                                    {
                                        s.append(l[i] + "\n");
                                    }
                                    text = s.toString();
                                }
                                SASMan.flushLog();
                            }
                            catch (Exception ex)
                            {
                                logger.error("Exception: Catalog: compileMember: ", ex);
                            }
                        }
                    }
                }
            }
        }
        logger.debug("<< Catalog: compileMember");
        return new CodedMessageReturnValue(msg, text);
    }

    //compileSourceCode

    public String compileSourceCode(String source)
    {
        logger.debug(">> Catalog: compileSourceCode");
        String text = null;
        if (source != null && source.length() > 0)
        {
            try
            {
                Hashtable h = new Hashtable();
                h.put("TEXT", source);
                // Uses a scratch member of type SCL. Saving with replace true overwrites any
                // earlier member with the same name.
                String tempMember = "__TMP__";
                // A null message means the save worked. This depends on the registry giving type
                // SCL an edit method of getMemberText. If it does not, nothing is compiled and the
                // method returns null.
                if (setMemberContent(tempMember, "SCL", null, h, true) == null)
                {
                    String[] l =
                        ibxUtils.compileCatalogMember(
                            getCat(true),
                            tempMember,
                            "SCL");
                    // The status element is ignored, and the caller gets only the listing lines.
                    // At least one line after the status is needed, or the text stays null.
                    if ((l != null) && (l.length > 1))
                    {
                        StringBuffer s = new StringBuffer();
                        for (int i = 1; i < l.length; i++)
                        {
                            s.append(l[i] + "\n");
                        }
                        text = s.toString();
                    }
                    // The scratch member is deleted from the edit copy once compiling has
                    // returned, whatever the compile outcome.
                    deleteMember(tempMember, "SCL");
                    SASMan.flushLog();
                }
            }
            catch (Exception ex)
            {
                logger.error("Exception: Catalog: compileMember: ", ex);
            }
        }
        logger.debug("<< Catalog: compileSourceCode: "+text);
        return text;
    }

    //getEditedFile

    public String getEditedFile()
    {
        logger.debug(">> Catalog: getEditedFile");
        logger.debug("<< Catalog: getEditedFile: "+editCopy);
        // Null until an edit copy or a "*NEW*" catalog exists, and also null after getCopyForEdit
        // has failed.
        return editCopy;
    }

    private String getMemberText(
        String catalog,
        String memName,
        String memType)
    {
        logger.debug(
            ">> Catalog: getMemberText: "+memName+"\t"+memType);
        String text = null;
        if (catalog == null)
        {
            // A null catalog means the current one, which is the edit copy once one exists.
            catalog = getCat(false);
        }
        if ((catalog != null) && (memName != null) && (memType != null))
        {
            try
            {
                String[] t =
                    ibxUtils.getCatalogMemberText(
                        catalog,
                        memName,
                        memType.toUpperCase());
                // An empty or null reply leaves text null, and getMemberContent reports that as
                // warning 12.
                if ((t != null) && (t.length > 0))
                {
                    StringBuffer s = new StringBuffer();
                    for (int i = 0; i < t.length; i++)
                    {
                        s.append(t[i] + "\n");
                    }
                    // The lines are joined with newlines and the result is trimmed before
                    // filtering, so {"a","b"} becomes "a\nb".
                    text = removeDross(s.toString().trim());
                }
                SASMan.flushLog();
            }
            catch (Exception ex)
            {
                logger.error("Exception: Catalog: getMemberText: ", ex);
            }
        }
        logger.debug("<< Catalog: getMemberText");
        return text;
    }

    private Hashtable getFormatValues(
        String catalog,
        String memName,
        String memType)
    {
        logger.debug(
            ">> Catalog: getFormatValues: "+catalog+"\t"+memName+"\t"+memType);
        Hashtable hash = null;
        if (catalog == null)
        {
            catalog = getCat(false);
        }
        if ((catalog != null) && (memName != null) && (memType != null))
        {
            try
            {
                String[][] values =
                    nullString.setBlanksToNulls(
                        ibxUtils.getCatalogFormatValues(
                            catalog,
                            memName,
                            memType.toUpperCase()));
                SASMan.flushLog();
                // At least two rows are needed, because the last row is always taken as the
                // trailer. A reply with only the trailer row returns null.
                if ((values != null) && (values.length > 1))
                {
                    hash = new Hashtable();
                    // The last row holds the format type and the "other" value
                    String[][] v = new String[values.length - 1][2];
                    // The rows are copied by reference, so each keeps its original length. For
                    // example, three returned rows give an ARRAY of two rows, with TYPE and OTHER
                    // read from the third row.
                    for (int i = 0; i < values.length - 1; i++)
                    {
                        v[i] = values[i];
                    }
                    hash.put("ARRAY", v);
                    hash.put("TYPE", values[values.length - 1][0]);
                    // OTHER is left out of the map when the label is empty, and setMemberContent
                    // then passes null for it. A blank label that setBlanksToNulls turned into
                    // null is left out the same way.
                    if (values[values.length - 1][1] != null
                        && values[values.length - 1][1].length() > 0)
                    {
                        hash.put(
                            "OTHER",
                            values[values.length - 1][1]);
                    }
                }
            }
            catch (Exception ex)
            {
                logger.error("Exception: Catalog: getFormatValues: ", ex);
            }
        }
        logger.debug("<< Catalog: getFormatValues");
        return hash;
    }

    private boolean setMemberText(
        String memName,
        String memType,
        String memLabel,
        String memSource,
        boolean replace)
    {
        logger.debug(
            ">> Catalog: setMemberText: "+memName+"\t"+memType+"\t"+memLabel+"\t"+replace);
        boolean set = false;
        if ((getCat(true) != null) && (memName != null) && (memType != null))
        {
            try
            {

                // The text reaches the catalog through a temporary file and not as a call
                // argument. The file is deleted after the remote call, whether or not the save
                // worked.
                String sourceFile =
                    SASMan.getTemporaryFilepath("txt");
                File sFile = new File(sourceFile);
                FileUtils.writeString(sFile, memSource);
                // If writing produced no file, the remote call is skipped and the method returns
                // false.
                if (sFile.exists())
                {
                    String saved =
                        ibxUtils.setCatalogMemberText(
                            getCat(true),
                            memName,
                            memType.toUpperCase(),
                            memLabel != null && memLabel.length() >= 1
                                ? memLabel
                                : " ",
                            sourceFile,
                            replace ? "Y" : "N");
                    SASMan.flushLog();
                    if ((saved != null) && saved.equals("Y"))
                    {
                        set = true;
                    }
                    sFile.delete();
                }
            }
            catch (Exception ex)
            {
                logger.error("Exception: Catalog: setMemberText: ", ex);
            }
        }
        logger.debug("<< Catalog: setMemberText: "+set);
        return set;
    }

    private boolean setFormatValues(
        String memName,
        String memType,
        String memLabel,
        String[][] memValues,
        String other,
        String type,
        boolean replace)
    {
        logger.debug(
            ">> Catalog: setFormatValues: "+memName+"\t"+memType);
        boolean set = false;
        boolean attempt = false;
        // The rows must first pass the checker. Any message it returns blocks the save, so the
        // method returns false and setMemberContent reports warning 17.
        if ((memValues != null) && (memValues.length > 0))
        {
            CodedMessageReturnValue ret =
                checker.checkFormatData(memType, type, memValues, other);
            if (ret != null)
            {
                CodedMessage[] msgs = ret.getCodedMessages();
                if (msgs == null || msgs.length < 1)
                {
                    attempt = true;
                    // The checker's returned rows replace the caller's rows, so what gets saved is
                    // the checker's version.
                    memValues = (String[][]) ret.getReturnValues();
                }
            }
        }
        if (attempt && (getCat(true) != null) && (memName != null) && (memType != null))
        {
            try
            {
                String saved =
                    ibxUtils.setCatalogFormatValues(
                        getCat(true),
                        memName,
                        memType.toUpperCase(),
                        memLabel != null && memLabel.length() >= 1
                            ? memLabel
                            : " ",
                        nullString.setNullsToBlanks(memValues),
                        replace ? "Y" : "N");
                SASMan.flushLog();
                if ((saved != null) && saved.equals("Y"))
                {
                    set = true;
                }
            }
            catch (Exception ex)
            {
                logger.error("Exception: Catalog: setFormatValues: ", ex);
            }
        }
        logger.debug("<< Catalog: setFormatValues: "+set);
        return set;
    }

    // Reads member types, their actions and attributes from the registry once
    private void initializeRegistry()
    {
        logger.debug(">> Catalog: initializeRegistry");
        
        // The tables are loaded only once. typeInfo is assigned before any registry read, so a
        // failure part way leaves partly filled tables, and later calls do not retry.
        if (typeInfo == null)
        {
            try
            {
                typeInfo = new Hashtable();
                memberTypeActions = new Hashtable();
                String rootPath =
                    "/system/sas/ibiomatics/SASSessionManager/catalog/";
                // Actions under the *ALL* branch are the defaults for every member type.
                String[][] allActions =
                    SASMan.registry.getValues(
                        rootPath + "memberTypes/*ALL*/actions");
                String[] memberTypes =
                    SASMan.registry.getBranches(rootPath + "memberTypes");
                String[] mActions =
                    SASMan.registry.getBranches(rootPath + "memberActions");
                TreeMap m = new TreeMap();
                if ((mActions != null) && (mActions.length > 0))
                {
                    for (int i = 0; i < mActions.length; i++)
                    {
                        String label =
                            SASMan.registry.getValue(
                                rootPath + "memberActions/" + mActions[i],
                                "label");
                        String position =
                            SASMan.registry.getValue(
                                rootPath + "memberActions/" + mActions[i],
                                "position");
                        if ((label != null) && (position != null))
                        {
                            // The TreeMap key is the parsed integer position, so the sort is
                            // numeric: positions "10" and "2" put 2 first. Two actions with the
                            // same position keep the later one. A non-numeric position throws
                            // NumberFormatException, and the outer catch then ends the loading.
                            m.put(
                                new Integer(position),
                                new String[] { mActions[i], label });
                        }
                    }
                    if (m.size() > 0)
                    {
                        memberActions = new String[m.size()][2];
                        int index = 0;
                        for (Iterator i = m.values().iterator();
                            i.hasNext();
        )
                        {
                            memberActions[index++] = (String []) i.next();
                        }
                    }
                }
                for (int i = 0;
                    i < (memberTypes == null ? 0 : memberTypes.length);
                    i++)
                {
                    // The action map is built fresh for each type. The *ALL* defaults are added
                    // first, and the type's own actions then replace any defaults with the same
                    // name.
                    Hashtable a = new Hashtable();
                    ArrayList l = new ArrayList();
                    for (int j = 0;
                        j < (allActions == null ? 0 : allActions.length);
                        j++)
                    {
                        a.put(allActions[j][0], allActions[j][1]);
                    }
                    String[][] actions =
                        SASMan.registry.getValues(
                            rootPath
                                + "memberTypes/"
                                + memberTypes[i]
                                + "/actions");
                    for (int j = 0;
                        j < (actions == null ? 0 : actions.length);
                        j++)
                    {
                        a.put(actions[j][0], actions[j][1]);
                    }
                    // Only actions that have both a label and a position, and that the type
                    // defines, are listed, in position order. An action the type defines without a
                    // label can still be used by the content methods but is not listed.
                    for (Iterator it = m.values().iterator(); it.hasNext();)
                    {
                        String[] act = (String[]) it.next();
                        if (a.containsKey(act[0]))
                        {
                            l.add(new String[] { act[0], act[1]});
                        }
                    }
                    memberTypeActions.put(
                        memberTypes[i],
                        (String[][]) l.toArray(new String[l.size()][]));
                    // *ALL* gets a list entry but no typeInfo entry, so the content methods treat
                    // type "*ALL*" as unknown.
                    if (!memberTypes[i].equals("*ALL*"))
                    {
                        Hashtable t = new Hashtable();
                        t.put("actions", a);
                        String[][] attrs =
                            SASMan.registry.getValues(
                                rootPath + "memberTypes/" + memberTypes[i]);
                        for (int j = 0;
                            j < (attrs == null ? 0 : attrs.length);
                            j++)
                        {
                            t.put(attrs[j][0], attrs[j][1]);
                        }
                        // Types are stored under their registry branch names as given, while
                        // lookups upper-case memType. A branch whose name is not upper case will
                        // not be found by those lookups.
                        typeInfo.put(memberTypes[i], t);
                    }
                }
            }
            catch (Exception ex)
            {
                logger.error("Exception: Catalog: initializeRegistry: ", ex);
            }
        }
        logger.debug("<< Catalog: initializeRegistry");
    }

    // Edits are made on a copy of the catalog file
    private String getCopyForEdit()
    {
        logger.debug(">> Catalog: getCopyForEdit");
        // A copy is made only when the source path is known and no edit allocation exists yet, and
        // later calls return the existing allocation. After "*NEW*", allocEdit is already set, so
        // nothing is copied.
        if (catPath != null && allocEdit == null)
        {
            try
            {
                // The allocation comes before the file copy. If the copy throws, the handler
                // clears allocEdit and editCopy, so later edits report failure instead of going
                // to that allocation.
                editCopy = ibxUtils.getNextSASCatalogPath("IBX");
                allocEdit = ibxUtils.allocateDataset(editCopy);
                File sFile = new File(catPath);
                File bFile = new File(editCopy);
                // The whole source file is copied, so edits go to the copy and the file at catPath
                // stays as it was.
                FileUtils.copyFile(sFile, bFile);
            }
            catch (Exception ex)
            {
                logger.error("Exception: Catalog: getCopyForEdit: ", ex);
                allocEdit = null;
                editCopy = null;
            }
        }
        logger.debug("<< Catalog: getCopyForEdit: "+allocEdit);
        return allocEdit;
    }

    private String getCat(boolean edit)
    {
        logger.debug(">> Catalog: getCat");
        logger.debug("<< Catalog: getCat");
        // The | operator binds tighter than ?:, so the test is (allocEdit != null | edit). With no
        // copy, edit false returns allocCat and edit true may create the copy. Once a copy exists,
        // edit false also returns it.
        return allocEdit != null | edit ? getCopyForEdit() : allocCat;
    }

    // Keeps newlines and characters whose hex code has exactly two digits
    private String removeDross(String txt)
    {
        StringBuffer s = new StringBuffer();
        // A null input gives an empty string, not null.
        for (int i = 0; i < (txt == null ? 0 : txt.length()); i++)
        {
            char chr = txt.charAt(i);
            if (chr == '\n')
            {
                s.append(chr);
            }
            else
            {
                try
                {
                    // Only codes 0x10 to 0xFF give two hex digits. So 'A' (0x41) is kept, tab
                    // (0x9) and carriage return (0xD) are dropped, and characters above 0xFF such
                    // as U+20AC are dropped.
                    String hex_char = Integer.toHexString(chr);
                    if (hex_char != null && hex_char.length() == 2)
                    {
                        s.append(chr);
                    }
                }
                catch (Exception ex)
                {
                }
            }
        }
        return s.toString();
    }

} // End of class Catalog
