/*
 * Looks up per-task-type settings in a table keyed by task type, where each value is a nested
 * Hashtable holding the entries taskClass, runnerClass, label and filetypes. The single-type
 * lookups return null when a type is not present, while getTaskTypes lists every type with its
 * label. The object is Serializable, but the logger is static and so is not part of the serialized
 * state.
 */
package com.ralnoro.ibiomatics.pacman.server;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JobRunnerRegistryData implements Serializable {

    private static transient Log logger = LogFactory.getLog(JobRunnerRegistryData.class.getName());

    /**
     * Stays null after the no-argument constructor, and every lookup dereferences it, so
     * setRegInfo must run before any lookup.
     */
    protected Hashtable regInfo = null;


    public JobRunnerRegistryData() {
        super();
    }

    public JobRunnerRegistryData(Hashtable h) {
        super();
        // The given table is stored by reference, so later changes made by the caller are seen
        // here.
        regInfo = h;
    }


    protected String getTaskClassname(String type) {
        logger.debug(">> JobRunnerRegistryData: getTaskClassname: " + type);
        String name = null;
        Hashtable h = (Hashtable) regInfo.get(type);
        if (h != null) {
            name = (String) h.get("taskClass");
        }
        logger.debug("<< JobRunnerRegistryData: getTaskClassname: " + name);
        return name;
    }


    protected String getRunnerClassname(Task t) {
        logger.debug(">> JobRunnerRegistryData: getRunnerClassname: " + t);
        String classname = null;
        // The task's type is used as the key, so t must not be null.
        Hashtable h = (Hashtable) regInfo.get(t.getType());
        if (h != null) {
            classname = (String) h.get("runnerClass");
        }
        logger.debug("<< JobRunnerRegistryData: getRunnerClassname: " + classname);
        return classname;
    }


    /**
     * Get the list of registered tasks types as a 2 dimensional String array; one dimension contains the task type,
     * the other the tasks label.
     *
     * @return A 2 dimensional String array of task types / labels
     */
    public String[][] getTaskTypes() {
        logger.debug(">> JobRunnerRegistryData: getTaskTypes");
        int i = 0;
        // One row per registered type: column 0 holds the key, and column 1 holds its label, or
        // null if the nested table has no label. Row order follows Hashtable iteration, which is
        // neither insertion order nor sorted.
        String[][] types = new String[regInfo.size()][2];
        for (Iterator iter = regInfo.keySet().iterator(); iter.hasNext();) {
            types[i][0] = (String) iter.next();
            Hashtable h = (Hashtable) regInfo.get(types[i][0]);
            types[i++][1] = (String) h.get("label");
        }
        logger.debug("<< JobRunnerRegistryData: getTaskTypes");
        return types;
    }


    public String[][] getFileTypes(String type) {
        logger.debug(">> JobRunnerRegistryData: getFileTypes");
        String[][] types = null;
        Hashtable h = (Hashtable) regInfo.get(type);
        if (h != null) {
            types = (String[][]) h.get("filetypes");
        }
        logger.debug("<< JobRunnerRegistryData: getFileTypes");
        return types;
    }


    public Hashtable getRegInfo() {
        return regInfo;
    }

    public void setRegInfo(Hashtable regInfo) {
        this.regInfo = regInfo;
    }

}
