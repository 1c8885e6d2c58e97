package com.ralnoro.ibiomatics.p21.portal.admin;

import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;

/**
 * Helpers of the user settings page: the table of the settings shown (a Hashtable of each
 * setting's attributes, by setting name), field ids, and the comma-separated lists that the page
 * posts back (tabs, required fields, groups).
 */
public class UserSettingsHtmlUtil
{
    private UserSettingsServiceHandler userSettingsServiceHandler;
    /**
     * Starts as an empty table, so getUserSettingsTable gives null only after a setter passes
     * null.
     */
    private Hashtable userSettingsTable = new Hashtable();

    public UserSettingsHtmlUtil()
    {
    }

    public void setUserSettingsServiceHandler(UserSettingsServiceHandler userSettingsServiceHandler)
    {
        this.userSettingsServiceHandler = userSettingsServiceHandler;
    }

    public void setUserSettingsTable(Hashtable userSettingsTable)
    {
        this.userSettingsTable = userSettingsTable;
    }

    public Hashtable getUserSettingsTable()
    {
        return userSettingsTable;
    }

    /** The HTML id of a field: its name without the characters other than letters and digits. */
    public static String compressFieldName(String fieldName)
    {
        // fieldName must not be null. For example, "first-name 2" gives "firstname2". Two names
        // that differ only in such characters get the same id.
        return fieldName.replaceAll("[^A-Za-z0-9]", "");
    }

    public static String convertArrayToString(String[] values)
    {
        // null gives "", the same as an empty array, so the two can't be told apart once the list
        // is read back.
        return values == null ? "" : convertListToString(Arrays.asList(values));
    }

    public static String convertListToString(List values)
    {
        StringBuffer sb = new StringBuffer();
        // Joined with bare commas and no escaping: a value holding a comma comes back as two
        // entries. A null element is appended as "null".
        for (Iterator i = values.iterator(); i.hasNext();) {
            sb.append(i.next());
            if (i.hasNext())
                sb.append(',');
        }
        return sb.toString();
    }

    /** The values of a comma-separated list (empty entries kept); none for null or "". */
    public static List convertStringToList(String values)
    {
        ArrayList list = new ArrayList();
        if (values != null && values.length() > 0)
            list.addAll(Arrays.asList(values.split(",", -1)));
        return list;
    }

    public static void printXMLDoc(Document doc, String comment)
    {
        XMLUtils.printXMLDoc(doc, comment);
    }
}
