package com.ralnoro.ibiomatics.selector.sassession;

import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeMap;

import org.apache.commons.logging.LogFactory;

/**
 * Holds the catalogs picked for one app, the SAS allocation name of each, and a merged, sorted
 * member listing built from them.
 */
public class CatalogList {
    private final String CLASS_NAME = getClass().getName();
    private final org.apache.commons.logging.Log logger = LogFactory.getLog(CLASS_NAME);

    private SASSessionManager SASMan = null;
    private Hashtable allocNames = null;
    private FileInfo[] autoCats = null;
    private String[][] catMembers = null;
    private String[] memTypes = null;
    private Hashtable memMethods = null;
    private Hashtable memData = null;
    private Catalog cat = null;
    private String currentApp = null;

    /**
     * Maps a catalog FileInfo to its allocation name. It is created only by initialize with
     * refresh true, so the first initialize call must pass refresh true or the lookups below fail.
     */
    private Hashtable lookUp = null;
    // Purpose: initialize the class
    public CatalogList(SASSessionManagerInterface2 s) throws Exception {
        logger.debug(">> CatalogList: Constructor");
        try {
            // The cast means only a SASSessionManager is accepted, even though the parameter type
            // is the interface.
            SASMan = (SASSessionManager)s;
            cat    = new Catalog(SASMan);
        }
        catch (Exception ex) {
            logger.error("ERROR in CatalogList: Constructor: ", ex);
            throw ex;
        }
        logger.debug("<< CatalogList: Constructor");
    }
    // Purpose: get the member type info from the Catalog class
    // Return: Hashtable of info
    public Hashtable getMemberTypeInfo() {
        logger.debug(">> CatalogList: getMemberTypeInfo");
        logger.debug("<< CatalogList: getMemberTypeInfo");
        return cat.getMemberTypeInfo();
    }
    // Purpose: initialize a CatalogList object
    // Parameter app: name of the application metadata to use
    // Parameter cats: array of metadata catalogs used by the app
    // Parameter refresh: indicates if metadata needs to be refreshed
    // Return: array of hashtable for each metadata catalog currently allocated
    public Hashtable[] initialize(String app, FileInfo[] cats, boolean refresh) {
        logger.debug(">> CatalogList: initialize: " + app + "\t" + refresh);
        // With refresh false the lookUp entries from earlier calls are kept, so a catalog already
        // allocated is reused and not allocated again.
        if (refresh) {
            lookUp = new Hashtable();
        }
        // Clears the cached member listing so getCatalogMembers rebuilds it from the new catalog
        // set.
        catMembers = null;
        autoCats   = cats;
        allocNames = new Hashtable();
        // populate the allocNames hashtable
        Hashtable[] ret = null;
        if (app != null) {
            // Member types and methods are read again only when the app changes, and names are
            // compared ignoring case. A call with the same app keeps memTypes and memMethods from
            // before.
            if ((currentApp == null) || (!currentApp.equalsIgnoreCase(app))) {
                // grab the metadata member info
                memTypes   = null;
                memMethods = null;
                String[][] vals = null;
                try {
                    vals = SASMan.registry.getValues(
                               "/system/sas/ibiomatics/SASSessionManager/catalog/app/" +
                                   app.toLowerCase());
                }
                catch(Exception ex) {
                    // A registry failure is handled the same way as an app with no registered
                    // member types, so nothing is allocated.
                    vals = null;
                }
                // if member types are registered for the app, process them
                if ((vals != null) && (vals.length > 0)) {
                    // initialize hashtables for names and methods
                    memMethods = new Hashtable();
                    // The first column of each registry value row is taken as the member type
                    // name. Each type starts with an empty method so it still appears when no
                    // ssmmethod is registered.
                    memTypes   = new String[vals.length];
                    for(int i=0; i<vals.length; i++) {
                        memTypes[i] = vals[i][0];
                        memMethods.put(memTypes[i], "");
                    }
                    // grab SSM methods for the member types
                    try {
                        String[] memberTypes =
                            SASMan.registry.getBranches(
                                "/system/sas/ibiomatics/SASSessionManager/catalog/memberTypes");
                        for(int i=0; i<((memberTypes == null) ? 0 : memberTypes.length); i++) {
                            // Only member types this app uses get a method. Other branches under
                            // memberTypes are skipped.
                            if (memMethods.containsKey(memberTypes[i])) {
                                String method =
                                    SASMan.registry.getValue(
                                        "/system/sas/ibiomatics/SASSessionManager/catalog/memberTypes/" +
                                            memberTypes[i], "ssmmethod");
                                if (method != null) memMethods.put(memberTypes[i], method);
                            }
                        }
                    }
                    catch(Exception ex) {
                    }
                }
            }
            // allocate the catalogs
            if ((memTypes != null) && (memTypes.length > 0) &&
                 (cats != null) && (cats.length > 0)) {
                // The result has one slot for each input catalog, in the same order. A null
                // catalog gets an empty Hashtable with no ALLOC and no MESSAGE.
                ret = new Hashtable[cats.length];
                for(int i=0; i<cats.length; i++) {
                    ret[i] = new Hashtable();
                    CodedMessage msg = null;
                    if (cats[i] != null) {
                        String allocName = (String)lookUp.get(cats[i]);
                        // if not found, add it to the catalogs being used
                        if (allocName == null) {
                            String catName = SASMan.getLocationText(cats[i]);
                            String file = null;
                            try {
                                file = SASMan.getFile(cats[i], false, "sas7bcat");
                            }
                            catch(Exception ex) {
                                file = null;
                            }
                            if (file == null) {
                                // A catalog whose file cannot be resolved gets code 8, and a file
                                // that is not an existing catalog gets code 9. Both carry the
                                // location text, and neither goes into lookUp, so the next call
                                // tries it again.
                                msg = new CodedMessage(8, CodedMessage.WARNING_MESSAGE, catName);
                            }
                            else {
                                if (!SASMan.checkCatalogExists(file)) {
                                    msg = new CodedMessage(9, CodedMessage.WARNING_MESSAGE, catName);
                                }
                                else {
                                    allocName = SASMan.allocateDataset(file);

                                    lookUp.put(cats[i], allocName);
                                }
                            }
                            // add message to the return hashtable
                            if (msg != null) ret[i].put("MESSAGE", msg);
                        }
                        if (allocName != null) {
                            // allocNames is keyed by the catalog's position in cats, and
                            // getCatalogMembers reads it by that position.
                            allocNames.put(new Integer(i), allocName);
                            ret[i].put("ALLOC", allocName);
                        }
                    }
                }
            }
        }
        logger.debug("<< CatalogList: initialize");
        return ret;
    }
    // Purpose: update catalog information after it's reselected
    // Parameter allocName: current allocated catalog
    // Parameter file: FileInfo for the selected catalog
    // Parameter newPath: new physical path of the selected catalog
    // Return: allocated name of the new catalog
    public String updateCatalog(String allocName, FileInfo file,
                                  String newPath) {
        logger.debug(">> CatalogList: updateCatalog: " + allocName + "\t" + newPath);
        String newName = null;
        boolean replaced = false;
        // Any change to the catalogs makes the cached member listing stale.
        catMembers   = null;
        // allocate the catalog
        if (SASMan.checkCatalogExists(newPath)) {
            newName = SASMan.allocateDataset(newPath);
            // if allocName passed in, we are replacing an existing catalog
            if (allocName != null) {
                // search the lookUp table for the current catalog
                Iterator i = lookUp.keySet().iterator();
                while (i.hasNext()) {
                    FileInfo cat = (FileInfo)i.next();
                    String aName = (String)lookUp.get(cat);
                    // Names are compared ignoring case. Only the first lookUp entry with a
                    // matching name is replaced.
                    if (aName.equalsIgnoreCase(allocName)) {
                        replaced = true;
                        // The entry is removed before the iterator moves on again, and the loop
                        // breaks right after. Calling next() after the remove would throw
                        // ConcurrentModificationException.
                        lookUp.remove(cat);
                        lookUp.put(file, newName);
                        // update the cached entry for the file
                        SASMan.replaceCachedFile(file, newPath, "sas7bcat");
                    }
                    if (replaced) break;
                }
            }
            // else this is a new one
            else {
                // A new catalog is appended to autoCats. Its position becomes its allocNames key,
                // so it follows the catalogs from initialize. For example, three existing catalogs
                // give index 3.
                lookUp.put(file, newName);
                // place catalog in FileInfo system
                SASMan.replaceCachedFile(file, newPath, "sas7bcat");
                // first expand the autoCats array
                int index = 0;
                if (autoCats == null) {
                    autoCats = new FileInfo[1];
                    autoCats[0] = file;
                }
                else {
                    index = autoCats.length;
                    FileInfo[] newCats = new FileInfo[index + 1];
                    for(int i=0; i<index; i++) newCats[i] = autoCats[i];
                    newCats[index] = file;
                    autoCats = newCats;
                }
                allocNames.put(new Integer(index), newName);
            }
            // if replaced, take the new and replace the old
            if (replaced) {
                boolean found = false;
                Iterator i = allocNames.keySet().iterator();
                while (i.hasNext()) {
                    Integer index = (Integer)i.next();
                    String aName = (String)allocNames.get(index);
                    if (aName.equalsIgnoreCase(allocName)) {
                        allocNames.put(index, newName);
                        found = true;
                    }
                    if (found) break;
                }
            }
        }
        logger.debug("<< CatalogList: updateCatalog: " + newName);
        return newName;
    }
    // Purpose: get catalog members for the selected catalogs
    // Return: array of members, where first element is memName, second memType
    //         and the rest are the catStores where the member is from
    public String[][] getCatalogMembers() {
        logger.debug(">> CatalogList: getCatalogMembers");
        // The listing is built only once. initialize and updateCatalog set catMembers to null to
        // force a rebuild.
        if (catMembers == null) {
            // init sorted map used to store the members
            TreeMap memlist = new TreeMap();
            // Positions with no allocation name are skipped, such as a catalog that failed to
            // allocate or a null entry.
            for(int i=0; i<((autoCats == null) ? 0 : autoCats.length); i++) {
                String file = (String)allocNames.get(new Integer(i));
                if (file != null) {
                    String[][] catMems = null;
                    try {
                        catMems = SASMan.getCatalogTypeMembers(file, memTypes);
                    }
                    catch (Exception ex) {
                        // A catalog whose members cannot be read adds nothing to the listing. It
                        // does not stop the other catalogs.
                        catMems = null;
                    }
                    // add the members to the memlist map
                    for(int j=0; j<((catMems == null) ? 0 : catMems.length); j++) {
                        ArrayList mlist =
                            (ArrayList)memlist.get(catMems[j][0] + '\t' + catMems[j][1]);
                        if (mlist == null) {
                            mlist = new ArrayList();
                            mlist.add(catMems[j][0]);
                            mlist.add(catMems[j][1]);
                            memlist.put(catMems[j][0] + '\t' + catMems[j][1], mlist);
                        }
                        mlist.add(file);
                    }
                }
            }
            // copy into a 2-D array
            if (memlist.size() > 0) {
                catMembers = new String[memlist.size()][0];
                int counter = 0;
                Iterator i = memlist.values().iterator();
                while (i.hasNext()) {
                    ArrayList mlist = (ArrayList)i.next();
                    catMembers[counter++] =
                        (String[])mlist.toArray(new String[mlist.size()]);
                }
            }
        }
        logger.debug("<< CatalogList: getCatalogMembers");
        return catMembers;
    }
    // Purpose: get the label for a metadata object
    // Parameter catName: name of the catalog containing the object
    // Parameter memName: name of the object
    // Parameter memType: type of the object
    // Return: label for the object
    public String getCatalogMemberLabel(String catName, String memName,
                                                         String memType) {
        logger.debug(">> CatalogList: getCatalogMemberLabel: " + catName +
                        "\t" + memName + "\t" + memType);
        logger.debug("<< CatalogList: getCatalogMemberLabel");
        return cat.getMemberLabel(catName, memName, memType);
    }
    // Purpose: grab the contents of a metadata object
    // Parameter catName: name of the catalog containing the object
    // Parameter memName: name of the object
    // Parameter memType: type of the object
    // Return: CodedMessageReturnValue containing the contents of the object
    public CodedMessageReturnValue getCatalogMemberContent(String catName,
                                                    String memName, String memType) {
        logger.debug(">> CatalogList: getCatalogMemberContent: " + catName +
                        "\t" + memName + "\t" + memType);
        logger.debug("<< CatalogList: getCatalogMemberContent");
        return cat.getMemberContent(catName, memName, memType);
    }
    // Purpose: get any metadata items from the registry
    // Return: hashtable of name-value pairs for each metadata item
    public Hashtable getMemberRegistryInfo() {
        logger.debug(">> CatalogList: getMemberRegistryInfo");
        // This is built once and kept for the life of this object. A registry error partway
        // through leaves a partial table that is still cached.
        if (memData == null) {
            memData = new Hashtable();
            try {
                String[] memberTypes =
                    SASMan.registry.getBranches(
                        "/system/sas/ibiomatics/SASSessionManager/catalog/memberTypes");
                for(int i=0; i<((memberTypes == null) ? 0 : memberTypes.length); i++) {
                    String[][] vals =
                        SASMan.registry.getValues(
                            "/system/sas/ibiomatics/SASSessionManager/catalog/memberTypes/" +
                                            memberTypes[i]);
                    // For each member type, the first column of each registry value row becomes
                    // the key and the second column becomes the value.
                    Hashtable h = new Hashtable();
                    for(int j=0; j<((vals == null) ? 0 : vals.length); j++) {
                        h.put(vals[j][0], vals[j][1]);
                    }
                    memData.put(memberTypes[i], h);
                }
            }
            catch(Exception ex) {
            }
        }
        logger.debug("<< CatalogList: getMemberRegistryInfo");
        return memData;
    }
}
