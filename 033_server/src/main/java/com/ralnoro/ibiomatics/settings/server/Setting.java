package com.ralnoro.ibiomatics.settings.server;

import java.io.Serializable;
import java.util.Date;

/**
 * A setting that a user keeps on the server: a name, a type (an application's number for the
 * kind of setting, e.g. 128 for a default pool), a context, and any serializable value. The
 * SettingsServer records the user who owns it and when it was last stored.
 */
public class Setting implements Serializable {

    private String name = null;
    private int type = 0;
    private String context = null;
    private Object value = null;
    private String user = null;
    private Date lastModified = null;

    public Setting() {
    }

    /**
     * Context, user and last modified date stay null; SettingsServer fills in the user and date
     * when storing.
     */
    public Setting(String name, int type, Object value) {
        this.name = name;
        this.type = type;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * Whether the other setting has the same owner, name, type and context, so that storing it
     * replaces this one.
     */
    public boolean sameKey(Setting other) {
        // Other must not be null. The user is part of the key, so different users can each keep a
        // setting under the same name, type and context.
        return type == other.type && equal(name, other.name) && equal(context, other.context) && equal(user, other.user);
    }

    private static boolean equal(String a, String b) {
        // Two nulls count as equal.
        return a == null ? b == null : a.equals(b);
    }

    /**
     * The values of a group or traffic-light setting as a loaded one holds them: status, column,
     * type code (R range, K custom, F frequency, after the panel's states 3, 4 and 5), one entry
     * per range row, and an empty trailer; they become this setting's value.
     */
    public Object[] copyRanges(java.util.Vector ranges, String column, int state) {
        java.util.Vector vals = new java.util.Vector();
        vals.add("ok");
        vals.add(column);
        // State 3 gives "R", 5 gives "F", and any other state, 4 included, gives "K".
        vals.add(state == 3 ? "R" : state == 5 ? "F" : "K");
        // With null ranges the value holds only status, column, code and the empty trailer, four
        // entries.
        if (ranges != null)
            vals.addAll(ranges);
        vals.add("");
        // The value is the Vector itself; the returned array is a separate copy and does not
        // follow later changes to it.
        value = vals;
        return vals.toArray();
    }
}
