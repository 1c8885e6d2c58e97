/*
 * Edits a java.util.Locale property with three combo boxes for language, country and variant.
 * getEditorComponent fills the lists once from the code tables below, and it adds a name looked up
 * through getName to each item. Any selection change rebuilds the held locale from all three
 * combos through their code readers. setValue stores a locale directly, and getValue prefers the
 * held locale over the combos. getJavaInitializationString and getValueAsText both go through
 * getValue.
 */
package com.klg.jclass.beans;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * A property editor for <code>java.util.Locale</code>.
 *
 * @see             java.util.Locale
 */

public class LocaleEditor extends AbstractBeanEditor
{
    /**
     * Each entry starts with a two-letter language code followed by " - " and a name, which is the
     * layout getLanguage relies on when it cuts the first two characters. Some languages appear
     * under two codes, such as he and iw, and each shows as its own item.
     */
    protected static final String[] languages = {
        "ab - Abkhazian", "aa - Afar", "af - Afrikaans", "sq - Albanian",
        "am - Amharic", "ar - Arabic", "hy - Armenian", "as - Assamese",
        "ay - Aymara", "az - Azerbaijani", "ba - Bashkir", "eu - Basque",
        "bn - Bengali", "dz - Bhutani", "bh - Bihari", "bi - Bislama",
        "br - Breton", "bg - Bulgarian", "my - Burmese", "be - Byelorussian",
        "km - Cambodian", "ca - Catalan", "zh - Chinese", "co - Corsican",
        "hr - Croatian", "cs - Czech", "da - Danish", "nl - Dutch",
        "en - English", "eo - Esperanto", "et - Estonian", "fo - Faeroese",
        "fj - Fiji", "fi - Finnish", "fr - French", "fy - Frisian",
        "gl - Galician", "ka - Georgian", "de - German", "el - Greek",
        "kl - Greenlandic", "gn - Guarani", "gu - Gujarati", "ha - Hausa",
        "he - Hebrew", "iw - Hebrew", "hi - Hindi", "hu - Hungarian",
        "is - Icelandic", "id - Indonesian", "in - Indonesian", "ia - Interlingua",
        "ie - Interlingue", "iu - Inukitut", "ik - Inupiak", "ga - Irish",
        "it - Italian", "ja - Japanese", "jw - Javanese", "kn - Kannada",
        "ks - Kashmiri", "kk - Kazakh", "rw - Kinyarwanda", "ky - Kirghiz",
        "rn - Kirundi", "ko - Korean", "ku - Kurdish", "lo - Laothian",
        "la - Latin", "lv - Latvian (Lettish)", "ln - Lingala", "lt - Lithuanian",
        "mk - Macedonian", "mg - Malagasy", "ms - Malay", "ml - Malayalam",
        "mt - Maltese", "mi - Maori", "mr - Marathi", "mo - Moldavian",
        "mn - Mongolian", "na - Nauru", "ne - Nepali", "no - Norwegian",
        "oc - Occitan", "or - Oriya", "om - Oromo (Afan)", "ps - Pashto (Pushto)",
        "fa - Persian", "pl - Polish", "pt - Portuguese", "pa - Punjabi", "qu - Quechua",
        "rm - Rhaeto-Romance", "ro - Romanian", "ru - Russian", "sm - Samoan",
        "sg - Sangro", "sa - Sanskrit", "gd - Scots Gaelic", "sr - Serbian",
        "sh - Serbo-Croatian", "st - Sesotho", "tn - Setswana", "sn - Shona",
        "sd - Sindhi", "si - Singhalese", "ss - Siswati", "sk - Slovak",
        "sl - Slovenian", "so - Somali", "es - Spanish", "su - Sundanese",
        "sw - Swahili", "sv - Swedish", "tl - Tagalog", "tg - Tajik", "ta - Tamil",
        "tt - Tatar", "te - Telugu", "th - Thai", "bo - Tibetan", "ti - Tigrinya",
        "to - Tonga", "ts - Tsonga", "tr - Turkish", "tk - Turkmen", "tw - Twi",
        "ug - Uighur", "uk - Ukrainian", "ur - Urdu", "uz - Uzbek", "vi - Vietnamese",
        "vo - Volapuk", "cy - Welsh", "wo - Wolof", "xh - Xhosa", "ji - Yiddish",
        "yi - Yiddish", "yo - Yoruba", "za - Zhuang", "zu - Zulu"
    };
    /**
     * Same layout as languages, with a two-letter country code first, which getCountry cuts out.
     */
    protected static final String[] countries = {
        "AF - Afghanistan", "AL - Albania", "DZ - Algeria", "AD - Andorra",
        "AO - Angola", "AI - Anguilla", "AR - Argentina", "AM - Armenia",
        "AW - Aruba", "AU - Australia", "AT - Austria", "AZ - Azerbaijan",
        "BS - Bahamas", "BH - Bahrain", "BD - Bangladesh", "BB - Barbados",
        "BY - Belarus", "BE - Belgium", "BZ - Belize", "BJ - Benin", "BM - Bermuda",
        "BT - Bhutan", "BO - Bolivia", "BA - Bosnia and Herzegovina",
        "BW - Botswana", "BR - Brazil", "BN - Brunei", "BG - Bulgaria",
        "BF - Burkina Faso", "BI - Burundi", "KH - Cambodia", "CM - Cameroon",
        "CA - Canada", "CV - Cape Verde", "CF - Central African Republic",
        "TD - Chad", "CL - Chile", "CN - China", "CO - Colombia", "KM - Comoros",
        "CG - Congo", "CR - Costa Rica", "CI - C\u00f4te d'Ivoire", "HR - Croatia",
        "CU - Cuba", "CY - Cyprus", "CZ - Czech Republic", "DK - Denmark",
        "DJ - Djibouti", "DM - Dominica", "DO - Dominican Republic", "TP - East Timor",
        "EC - Ecuador", "EG - Egypt", "SV - El Salvador", "GQ - Equatorial Guinea",
        "ER - Eritrea", "EE - Estonia", "ET - Ethiopia", "FJ - Fiji", "FI - Finland",
        "FR - France", "GF - French Guiana", "PF - French Polynesia",
        "TF - French Southern Territories", "GA - Gabon", "GM - Gambia",
        "GE - Georgia", "DE - Germany", "GH - Ghana", "GR - Greece", "GP - Guadeloupe",
        "GT - Guatemala", "GN - Guinea", "GW - Guinea-Bissau", "GY - Guyana",
        "HT - Haiti", "HN - Honduras", "HK - Hong Kong", "HU - Hungary", "IS - Iceland",
        "IN - India", "ID - Indonesia", "IR - Iran", "IQ - Iraq", "IE - Ireland",
        "IL - Israel", "IT - Italy", "JM - Jamaica", "JP - Japan", "JO - Jordan",
        "KZ - Kazakhstan", "KE - Kenya", "KI - Kiribati", "KP - North Korea",
        "KR - South Korea", "KW - Kuwait", "KG - Kyrgyzstan", "LA - Laos",
        "LV - Latvia", "LB - Lebanon", "LS - Lesotho", "LR - Liberia", "LY - Libya",
        "LI - Liechtenstein", "LT - Lithuania", "LU - Luxembourg", "MK - Macedonia",
        "MG - Madagascar", "MY - Malaysia", "ML - Mali", "MT - Malta",
        "MQ - Martinique", "MR - Mauritania", "MU - Mauritius", "YT - Mayotte",
        "MX - Mexico", "FM - Micronesia", "MD - Moldova", "MC - Monaco",
        "MN - Mongolia", "MS - Montserrat", "MA - Morocco", "MZ - Mozambique",
        "MM - Myanmar", "NA - Namibia", "NP - Nepal", "NL - Netherlands",
        "AN - Netherlands Antilles", "NC - New Caledonia", "NZ - New Zealand",
        "NI - Nicaragua", "NE - Niger", "NG - Nigeria", "NU - Niue", "NO - Norway",
        "OM - Oman", "PK - Pakistan", "PA - Panama", "PG - Papua New Guinea",
        "PY - Paraguay", "PE - Peru", "PH - Philippines", "PL - Poland",
        "PT - Portugal", "PR - Puerto Rico", "QA - Qatar", "RO - Romania",
        "RU - Russia", "RW - Rwanda", "SA - Saudi Arabia", "SN - Senegal",
        "SP - Serbia", "SC - Seychelles", "SL - Sierra Leone", "SG - Singapore",
        "SK - Slovakia", "SI - Slovenia", "SO - Somalia", "ZA - South Africa",
        "ES - Spain", "LK - Sri Lanka", "SD - Sudan", "SR - Suriname",
        "SZ - Swaziland", "SE - Sweden", "CH - Switzerland", "SY - Syria",
        "TW - Taiwan", "TJ - Tajikistan", "TZ - Tanzania", "TH - Thailand",
        "TG - Togo", "TK - Tokelau", "TO - Tonga", "TT - Trinidad and Tobago",
        "TN - Tunisia", "TR - Turkey", "TM - Turkmenistan", "UG - Uganda",
        "UA - Ukraine", "AE - United Arab Emirates", "GB - United Kingdom",
        "US - United States", "UY - Uruguay", "UZ - Uzbekistan", "VU - Vanuatu",
        "VA - Vatican", "VE - Venezuela", "VN - Vietnam", "VG - British Virgin Islands",
        "VI - U.S. Virgin Islands", "EH - Western Sahara", "YE - Yemen",
        "YU - Yugoslavia", "ZR - Zaire", "ZM - Zambia", "ZW - Zimbabwe"
    };
    /**
     * Unlike the other lists, codes here are not two letters, so getVariant cuts a selected item at
     * the first " - " instead of after two characters.
     */
    protected static final String[] variants = {"EURO", "NY"};

    /**
     * The three combos are null until the first getEditorComponent call, so getLanguage,
     * getCountry and getVariant need that call to have run.
     */
    protected JComboBox language;
    protected JComboBox country;
    protected JComboBox variant;
    /**
     * Also serves as the built-once marker: a non-null panel makes getEditorComponent return it
     * without rebuilding the combos.
     */
    protected JPanel    panel;

    /**
     * Null until a combo selection or setValue sets it; while it is null, getValue reads the
     * combos instead.
     */
    protected Locale    locale;

    public LocaleEditor()
    {
        super ("com.klg.jclass.beans.resource.LocaleInfo",
               "????",
               "?????");
    }

    public java.awt.Component getEditorComponent()
    {
        if (panel == null)
        {
            language = new JComboBox();
            for (int i = 0; i < languages.length;  ++i)
            {
                // Each item reads code, English name, then the looked-up name, for example "en -
                // English - " followed by whatever getName returns for "en - English", or nothing
                // when the lookup fails.
                language.addItem(languages[i] + " - " + getName(languages[i]));
            }
            country = new JComboBox();
            for (int i = 0; i < countries.length; ++i)
            {
                country.addItem(countries[i] + " - " + getName(countries[i]));
            }
            variant = new JComboBox();
            for (int i = 0; i < variants.length; ++i)
            {
                variant.addItem(variants[i] + " - " + getName(variants[i]));
            }
            // Every change in any combo replaces locale with one built from all three current
            // selections, so "fr - French" with "CA - Canada" and "EURO" gives fr_CA_EURO.
            ActionListener sync = new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    locale = new Locale(getLanguage(), getCountry(), getVariant());
                }
            };
            // Listeners are attached only after the combos are filled, so filling them does not
            // reach sync.
            language.addActionListener(sync);
            country.addActionListener(sync);
            variant.addActionListener(sync);
            panel = new JPanel();
            panel.add(language);
            panel.add(country);
            panel.add(variant);
        }
        return panel;
    }

    protected String getName(String str)
    {
        // For languages and countries the key is the whole table entry, such as "sq - Albanian",
        // not the bare code.
        String val = JCBeanInfo.getLocaleManager().getString(str);
        if (val == null)
        {
            // A missing name becomes empty so the item text never contains the word null.
            val = "";
        }
        return val;
    }

    /**
     * Returns the two-letter code of the selected language item, or an empty string when nothing
     * usable is selected.
     */
    protected String getLanguage()
    {
        String obj = (String) language.getSelectedItem();
        // Fewer than two characters cannot hold a code, and substring(0,2) would throw on them, so
        // such items give an empty language.
        if ((obj == null) || (obj.length() == 0) || (obj.length() == 1))
        {
            return "";
        }
        else
        {
            // Takes the code from an item such as "de - German - ...", giving "de".
            return obj.substring(0,2);
        }
    }

    protected String getCountry()
    {
        String obj = (String) country.getSelectedItem();
        if ((obj == null) || (obj.length() == 0) || (obj.length() == 1))
        {
            return "";
        }
        else
        {
            // Same cut as getLanguage: "US - United States - ..." gives "US".
            return obj.substring(0,2);
        }
    }

    protected String getVariant()
    {
        String obj = (String) variant.getSelectedItem();
        if ((obj == null) || (obj.length() == 0) || (obj.length() == 1))
        {
            return "";
        }
        else
        {
            // Returns the code before the " - " and localized-name suffix added in
            // getEditorComponent.
            int idx = obj.indexOf(" - ");
            // For "NY - ..." the separator is at index 2, giving "NY"; an item with no separator
            // is returned whole.
            return (idx >= 0) ? obj.substring(0, idx) : obj;
        }
    }

    public String getJavaInitializationString()
    {
        Locale l = (Locale) getValue();
        // Quotes each part as the locale returns it; a locale of en, US and no variant yields new
        // Locale("en", "US", "").
        return "new Locale(\"" + l.getLanguage() + "\", \"" + l.getCountry() +
            "\", \"" + l.getVariant() + "\")";
    }

    public Object getValue()
    {
        // Returns the locale stored by setValue or by the latest combo change, else the combos.
        if (locale != null)
        {
            return locale;
        }
        // Reached before any selection or after setValue(null), and it reads the combos' current
        // items, so the editor component must already be built.
        return new Locale( getLanguage(), getCountry(), getVariant());
    }

    protected String getValueAsText()
    {
        // Locale.toString joins the non-empty parts with underscores, for example en_US_EURO, or
        // just fr when only a language is set.
        return getValue().toString();
    }

    /**
     * Casting a non-Locale argument throws ClassCastException before any field changes.
     */
    public void setValue( Object obj )
    {
        // A null argument gives an empty string. The combo selections are not changed here.
        locale = (Locale)obj;
        // Otherwise the text is Locale.toString, such as fr_FR.
        editorString = (locale == null) ? "" : locale.toString();
    }
}
