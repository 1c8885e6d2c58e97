package com.ralnoro.ibiomatics.selector.server;

import com.ralnoro.ibiomatics.registry.RegistryInterface;

import java.util.HashSet;
import java.util.Hashtable;

/**
 * Utility methods for file metadata in the registry.
 * 
 */
public class RegistryFileUtils {
    private static String commonPath = "/system/sas/ibiomatics/common/";

    /**
      * Get Hashtable of files that are defined in the registry.
      * key is the file ID
      * value is the display label 
      *
      * @param reg Connection to the distributed registry
      *
      * @returns null if not found in registry
      *
      */
    public static Hashtable getFileList(RegistryInterface reg) {
        Hashtable fileInfo = null;
        if (reg != null) {
            try {
                // A null branch list leaves the result null, while an existing but empty branch
                // yields an empty table, so callers can tell "no file node" from "no files".
                String[] filevals = reg.getBranches(commonPath+"file");
                if (filevals != null) {
                    fileInfo = new Hashtable();
                    for (int i = 0; i < filevals.length; i++) {
                        String label = reg.getValue(commonPath+"file/"+filevals[i], "LABEL");
                        // Entries without a LABEL are left out rather than stored, since a
                        // Hashtable cannot hold a null value.
                        if (label != null) {
                            fileInfo.put(filevals[i], label);
                        }
                    }
                }
            }
            catch (Exception ex) {}
        }
        return fileInfo;
    }

    /**
      * Get Hashtable of file categories that are defined in the registry.
      * key is the category ID
      * value is the display label 
      *
      * @param reg Connection to the distributed registry
      *
      * @returns null if not found in registry
      *
      */
    public static Hashtable getCategoryList(RegistryInterface reg) {
        Hashtable fileInfo = null;
        if (reg != null) {
            try {
                // Same shape as getFileList but read from the category branch; keys are category
                // IDs.
                String[] filevals = reg.getBranches(commonPath+"category");
                if (filevals != null) {
                    fileInfo = new Hashtable();
                    for (int i = 0; i < filevals.length; i++) {
                        String label = reg.getValue(commonPath+"category/"+filevals[i], "LABEL");
                        if (label != null) {
                            fileInfo.put(filevals[i], label);
                        }
                    }
                }
            }
            catch (Exception ex) {}
        }
        return fileInfo;
    }

    /**
      * Get Hashtable of files that are defined in the registry.  This will
      * give detailed info (attributes) for each file.  Each attribute value
      * will result in another Hashtable where
      * key is the attribute name
      * value is the attribute value 
      *
      * @param reg Connection to the distributed registry
      *
      * @returns null if not found in registry
      *
      */
    public static Hashtable getFileInfo(RegistryInterface reg) {
        Hashtable fileInfo = null;
        if (reg != null) {
            try {
                String[] filevals = reg.getBranches(commonPath+"file");
                if (filevals != null) {
                    fileInfo = new Hashtable();
                    for (int i = 0; i < filevals.length; i++) {
                        // Each row of the result is read as a name/value pair, so every row must
                        // have at least two elements.
                        String file[][] = reg.getValues(commonPath+"file/"+filevals[i]);
                        // Files with no attributes are skipped, so a file ID present under the
                        // file branch may be missing from the result.
                        if (file != null && file.length > 0) {
                            Hashtable f = new Hashtable();
                            for (int j = 0; j < file.length; j++) {
                                // A repeated attribute name keeps the last value read.
                                f.put(file[j][0], file[j][1]);
                            }
                            fileInfo.put(filevals[i], f);
                        }
                    }    
                }
            }
            catch (Exception ex) {}
        }
        return fileInfo;
    }
    
    /**
      * Get Hashtable of files that are defined in the registry for the specified
      * file categories.
      * key is the file ID
      * value is the display label 
      *
      * @param reg Connection to the distributed registry
      * @param types Array of categories that files must belong to
      *
      * @returns null if reg is null or no types are given
      *
      */
    public static Hashtable getFileListFromTypes(RegistryInterface reg, String[] types) {
        return getFileListFromTypes(reg, types, null);
    }

    /**
      * Get Hashtable of files that are defined in the registry for the specified
      * file categories and can be converted to or from a specified type.
      * key is the file ID
      * value is the display label 
      *
      * @param reg Connection to the distributed registry
      * @param types Array of categories that files must belong to
      * @param convertType if "TO", list only files that can be converted to another format.
      * if "FROM", list only files that can be converted from another format.
      *
      * @returns null if reg is null or no types are given
      *
      */
    public static Hashtable getFileListFromTypes(RegistryInterface reg, String[] types, String convertType) {
        Hashtable fileInfo = null;
        if (reg != null && types != null && types.length > 0) {
            try {
                // The table is created before any registry call, so once reg and types pass the
                // check the result is never null, only possibly empty.
                fileInfo = new Hashtable();
                // Types are kept in a set so duplicates in the array collapse and each requested
                // ID is handled once.
                HashSet typeids = new HashSet();
                for (int i = 0; i < types.length; i++) {
                    typeids.add(types[i]);            
                }
                
                // Pass one: every requested ID that names a category contributes the files listed
                // under that category's type node.
                String[] cats = reg.getBranches(commonPath+"category");
                for (int i = 0; i < (cats == null ? 0 : cats.length); i++) {
                    if (typeids.contains(cats[i])) {
                        // Only the first column of each type row is used, as the file ID.
                        String catvals[][] = reg.getValues(commonPath+"category/"+cats[i]+"/type");
                        for (int j = 0; j < (catvals == null ? 0 : catvals.length); j++) 
                        {
                            if (!fileInfo.containsKey(catvals[j][0])) { // only add once even if defined in multiple categories
                                boolean add = false;
                                // A null convertType, or any value other than "TO" or "FROM",
                                // applies no conversion filter.
                                if (convertType == null) {
                                    add = true;
                                }
                                else if (convertType.equalsIgnoreCase("TO")) {
                                    String convertTo = reg.getValue(commonPath+"file/"+catvals[j][0], "CONVERTTO");
                                    // Only the exact string "Y" counts as convertible; "y" or
                                    // "yes" does not.
                                    if (convertTo != null && convertTo.equals("Y")) {
                                        add = true;
                                    }
                                }
                                else if (convertType.equalsIgnoreCase("FROM")) {
                                    String convertFrom = reg.getValue(commonPath+"file/"+catvals[j][0], "CONVERTFROM");
                                    if (convertFrom != null && convertFrom.equals("Y")) {
                                        add = true;
                                    }
                                }
                                else {
                                    add = true;
                                }
                                if (add) {
                                    String label = reg.getValue(commonPath+"file/"+catvals[j][0], "LABEL");
                                    if (label != null) {
                                        fileInfo.put(catvals[j][0], label);
                                    }
                                }
                            }
                        }
                        // Matched categories are dropped so that pass two only sees IDs that were
                        // not categories.
                        typeids.remove(cats[i]);
                    }
                }
                
                // Check for file definitions that weren't categories
                if (typeids.size() > 0) {
                    String[] filevals = reg.getBranches(commonPath+"file");
                    if (filevals != null) {
                        for (int i = 0; i < filevals.length; i++) {
                            if (typeids.contains(filevals[i]) && !fileInfo.containsKey(filevals[i])) {
                                String label = reg.getValue(commonPath+"file/"+filevals[i], "LABEL");
                                if (label != null) {
                                    fileInfo.put(filevals[i], label);
                                }
                                // The ID is removed even when the file has no LABEL, so it is not
                                // looked at again.
                                typeids.remove(filevals[i]);
                            }
                        }
                    }
                }
            }
            catch (Exception ex) {}
        }
        return fileInfo;
    }
    
    /**
      * Get Hashtable with two entries:
      * "categories" maps each category ID to a Hashtable of file ID to display label
      * for the files assigned to that category.
      * "files" maps each file ID defined in the registry to its display label.
      *
      * @param reg Connection to the distributed registry
      *
      * @returns null if reg is null
      *
      */
    public static Hashtable getFileListFromAllTypes(RegistryInterface reg) {
        Hashtable categories = null;
        Hashtable categoryFileTypes = null;
        Hashtable files = null;
        Hashtable ret = null;
        if (reg != null) {
            try {
                // All tables are created up front, so when reg is non-null the result always holds
                // both keys, even if a registry call fails partway.
                ret = new Hashtable();
                categories = new Hashtable();
                categoryFileTypes = new Hashtable();
                files = new Hashtable();
                
                String[] cats = reg.getBranches(commonPath+"category");
                for (int i = 0; i < (cats == null ? 0 : cats.length); i++) {
                    String catvals[][] = reg.getValues(commonPath+"category/"+cats[i]+"/type");
                    // A fresh table per category keeps each category's files separate; a category
                    // with no types still gets an empty table.
                    categoryFileTypes = new Hashtable();
                    for (int j = 0; j < (catvals == null ? 0 : catvals.length); j++) 
                    {
                        // Labels come from the file branch, so a type listed in a category without
                        // a matching LABEL is left out of that category.
                        String label = reg.getValue(commonPath+"file/"+catvals[j][0], "LABEL");
                        if (label != null) {
                            categoryFileTypes.put(catvals[j][0], label);
                        }
                    }
                    categories.put(cats[i], categoryFileTypes);
                }
                String[] filevals = reg.getBranches(commonPath+"file");
                if (filevals != null) {
                    for (int i = 0; i < filevals.length; i++) {
                        String label = reg.getValue(commonPath+"file/"+filevals[i], "LABEL");
                        if (label != null) {
                            files.put(filevals[i], label);
                        }
                    }
                }
            }
            catch (Exception ex) {}
            // These puts sit outside the try so the two entries are present even after an
            // exception.
            ret.put("categories", categories);
            ret.put("files", files);
        }
        return ret;
    }
    
    /**
      * Get Hashtable of files that are defined in the registry for the specified
      * file categories.
      * key is the file ID
      * value is the hashtable of file info
      *
      * @param reg Connection to the distributed registry
      * @param types Array of categories that files must belong to
      *
      * @returns null if reg is null or no types are given
      *
      */
    public static Hashtable getFileInfoFromTypes(RegistryInterface reg, String[] types) {
        return getFileInfoFromTypes(reg, types, null);
    }

    /**
      * Get Hashtable of files that are defined in the registry for the specified
      * file categories and can be converted to or from a specified type.
      * key is the file ID
      * value is the hashtable of file info
      *
      * @param reg Connection to the distributed registry
      * @param types Array of categories that files must belong to
      * @param convertType if "TO", list only files that can be converted to another format.
      * if "FROM", list only files that can be converted from another format.
      *
      * @returns null if reg is null or no types are given
      *
      */
    public static Hashtable getFileInfoFromTypes(RegistryInterface reg, String[] types, String convertType) {
        Hashtable fileInfo = null;
        if (reg != null && types != null && types.length > 0) {
            try {
                // The table is created before any registry call, so once reg and types pass the
                // check the result is never null.
                fileInfo = new Hashtable();
                HashSet typeids = new HashSet();
                for (int i = 0; i < types.length; i++) {
                    typeids.add(types[i]);            
                }
                
                String[] cats = reg.getBranches(commonPath+"category");
                for (int i = 0; i < (cats == null ? 0 : cats.length); i++) {
                    if (typeids.contains(cats[i])) {
                        String catvals[][] = reg.getValues(commonPath+"category/"+cats[i]+"/type");
                        for (int j = 0; j < (catvals == null ? 0 : catvals.length); j++) 
                        {
                            // The first category that lists a file wins; its CATEGORY value is the
                            // one recorded.
                            if (!fileInfo.containsKey(catvals[j][0])) { // only add once even if defined in multiple categories
                                boolean add = false;
                                if (convertType == null) {
                                    add = true;
                                }
                                else if (convertType.equalsIgnoreCase("TO")) {
                                    String convertTo = reg.getValue(commonPath+"file/"+catvals[j][0], "CONVERTTO");
                                    if (convertTo != null && convertTo.equals("Y")) {
                                        add = true;
                                    }
                                }
                                else if (convertType.equalsIgnoreCase("FROM")) {
                                    String convertFrom = reg.getValue(commonPath+"file/"+catvals[j][0], "CONVERTFROM");
                                    if (convertFrom != null && convertFrom.equals("Y")) {
                                        add = true;
                                    }
                                }
                                else {
                                    add = true;
                                }
                                if (add) {
                                    String file[][] = reg.getValues(commonPath+"file/"+catvals[j][0]);
                                    if (file != null && file.length > 0) {
                                        Hashtable f = new Hashtable();
                                        for (int k = 0; k < file.length; k++) {
                                            f.put(file[k][0], file[k][1]);
                                        }
                                        // CATEGORY is added after the file's own attributes, so it
                                        // replaces any stored attribute of that name.
                                        f.put("CATEGORY", cats[i]);
                                        fileInfo.put(catvals[j][0], f);
                                    }
                                }
                            }
                        }
                        typeids.remove(cats[i]);
                    }
                }
                
                // Check for file definitions that weren't categories
                if (typeids.size() > 0) {
                    // Files matched directly by ID get no CATEGORY entry, and this pass ignores
                    // convertType.
                    String[] filevals = reg.getBranches(commonPath+"file");
                    if (filevals != null) {
                        for (int i = 0; i < filevals.length; i++) {
                            if (typeids.contains(filevals[i]) && !fileInfo.containsKey(filevals[i])) {
                                String file[][] = reg.getValues(commonPath+"file/"+filevals[i]);
                                if (file != null && file.length > 0) {
                                    Hashtable f = new Hashtable();
                                    for (int j = 0; j < file.length; j++) {
                                        f.put(file[j][0], file[j][1]);
                                    }
                                    fileInfo.put(filevals[i], f);
                                }
                                // The ID is removed even when the file has no attributes, so it is
                                // not looked at again.
                                typeids.remove(filevals[i]);
                            }
                        }
                    }
                }
            }
            catch (Exception ex) {}
        }
        return fileInfo;
    }
}
