package com.klg.jclass.beans;

import java.beans.PropertyEditorSupport;

/**
 * This is an enumeration editor that is associated with property that
 * uses String or StringChoice class.
 */
public abstract class StringChoiceEditor extends java.beans.PropertyEditorSupport
{
    /**
     * Parallel arrays: i18n_strings[i] is the display form of strings[i], so both must have the
     * same length and order.
     */
    String[] strings;
    String[] i18n_strings;

    /**
     * Create an editor for a String enumeration.
     * @param strings array of possible values in internal code (English)
     * @param i18n_strings that user can choose from in localized form
     */
    public StringChoiceEditor(String[] strings, String[] i18n_strings)
    {
        this.strings = strings;
        this.i18n_strings = i18n_strings;
    }

    /**
     * Convenience method for non-i18n class.
     * Defaults the display strings.
     */
    public StringChoiceEditor(String[] strings)
    {
        this.strings = strings;
        i18n_strings = strings;
    }

    public void setAsText(String s) throws IllegalArgumentException
    {
        // Duplicate display strings map to the first matching internal value.
        String val = null;
        // map the name back into a value
        for (int i=0; i< i18n_strings.length; i++)
        {
            if (i18n_strings[i].equals(s))
            {
                val = strings[i];
                break;
            }
        }
        // Text that matches no display string, including null, is rejected rather than stored.
        if (val == null)
        {
            throw new IllegalArgumentException("invalid enum: " + s);
        }
        setValue( val );
    }

    public String getAsText()
    {
        // map the value to a name
        String val = (String) getValue();
        String i18n_s = null;
        for (int i=0; i< strings.length; i++)
        {
            // The first equal entry wins. A null or unknown value matches nothing and yields empty
            // text.
            if (strings[i].equals(val))
            {
                i18n_s = i18n_strings[i];
                break;
            }
        }
        if (i18n_s == null) i18n_s = "";
        return i18n_s;
    }

    /**
     * Get choices.
     * @return localized choices
     */
    public String[] getTags()
    {
        // Returns the internal array itself, so changes by a caller alter this editor's choices.
        return i18n_strings;
    }

    /**
     * Get stringized form.
     * @return the java code that will produce the value
     */
    public String getJavaInitializationString()
    {
        String v = (String) getValue();
        // A null value yields the text null. Otherwise the value is placed between quotes as it
        // stands.
        return v == null ? "null" : "\"" + v + "\"";
    }
}
