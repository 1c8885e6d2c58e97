/*
 * Looks up localised text for the chart from the resource bundle family named by BUNDLE_PATH. One
 * bundle, loaded for the default locale when the class is initialised, is kept in a shared static
 * field and read by the string overloads. setBundleLocale swaps it for another locale so that
 * later lookups use the new language. The overload taking a language and country loads its own
 * bundle on each call and leaves the shared one untouched. The formatting overloads use the
 * looked-up text as a MessageFormat pattern, and one of them also installs a ChoiceFormat for a
 * single placeholder.
 */
package com.klg.jclass.chart3d.resources;

import java.text.ChoiceFormat;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class LocaleBundle
{
    /**
     * Base name passed to ResourceBundle.getBundle, which searches this package for LocaleInfo
     * classes or properties files with locale suffixes. For French Canada it tries
     * LocaleInfo_fr_CA, then LocaleInfo_fr, then the candidates for the default locale, and
     * finally the base name alone.
     */
    private static final String BUNDLE_PATH = "com.klg.jclass.chart3d.resources.LocaleInfo"; //NOI18N

    /**
     * Loaded during class initialisation; if no bundle for the base name exists, getBundle throws
     * MissingResourceException and the class fails to initialise. JCChart3dEnumMappings then fails
     * as well, since its arrays call string(key). The field is static, so a change made through
     * setBundleLocale is seen by every later lookup.
     */
    private static ResourceBundle chart3d_bundle
        = ResourceBundle.getBundle(BUNDLE_PATH, Locale.getDefault());

    /**
     * Get a string from the bundle for the given language and country,
     * independent of the locale set by {@link #setBundleLocale}.
     */
    public static String string(String language, String country, String key) {
        
        // The Locale constructor lowercases the language and uppercases the country, so ("FR",
        // "ca") and ("fr", "CA") name the same locale.
        Locale current = new Locale(language, country);
        
        // getBundle is called again on each invocation, but ResourceBundle caches loaded bundles,
        // so repeated calls for the same locale do not reread files. For a locale with no bundle
        // of its own, the lookup falls back to less specific bundles instead of failing.
        ResourceBundle cur_bundle = ResourceBundle.getBundle(BUNDLE_PATH, current);
        
        // A key that is absent from this bundle and all its parents raises
        // MissingResourceException, and a null key raises NullPointerException.
        return cur_bundle.getString(key);
    }
    public static String string(String key)
    {
        MessageFormat temp = null;
        // Returns the raw bundle text with no MessageFormat processing, so placeholders like {0}
        // and doubled quotes stay exactly as written. The text comes from the locale of the most
        // recent setBundleLocale call, or from the default locale if there was none.
        return chart3d_bundle.getString(key);
    }
    public static String string(String key, Object[] parameters)
    {
        MessageFormat temp = null;
        // The bundle text is used as a MessageFormat pattern: the pattern "{0} of {1}" with
        // parameters {"Axis", 3} gives "Axis of 3". Single quotes in a pattern start quoted text,
        // so a literal apostrophe must be doubled in the bundle for this overload but written once
        // for string(key).
        return MessageFormat.format(chart3d_bundle.getString(key), parameters);
    }
    public static String string(String key, MessageFormat temp, Object[] parameters)
    {
        return MessageFormat.format(chart3d_bundle.getString(key), parameters);
    }
    public static void setBundleLocale(Locale locale) {
        // Only later lookups see the new bundle. Text already fetched and stored, such as the i18n
        // label arrays built when JCChart3dEnumMappings was initialised, keeps the old language. A
        // locale with no matching bundle falls back the way getBundle does rather than failing.
        chart3d_bundle = ResourceBundle.getBundle(BUNDLE_PATH, locale);
    }        
    public static String string(String key, Object[] parameters,  double[] limits,
                                 String[] strings, int item)
    {
        // Built fresh on each call, so the ChoiceFormat set below affects only this one result.
        MessageFormat temp = new MessageFormat(chart3d_bundle.getString(key));
        
        // The constructor throws IllegalArgumentException if limits and strings differ in length.
        // A number x picks strings[i] where limits[i] <= x < limits[i+1], and anything below
        // limits[0] gets strings[0]. For example, with limits {0,1,2} and strings {"no
        // points","one point","many points"}, 1 gives "one point", 5 gives "many points" and -1
        // gives "no points".
        ChoiceFormat choice = new ChoiceFormat(limits, strings);
        
        // item counts format elements in the order they appear in the pattern, not by argument
        // number: in "{1} has {0}", item 0 is the {1} element.
        temp.setFormat(item, choice);
        // With the pattern "{0} in {1}", item 0, the limits and strings from the example above,
        // and parameters {1, "plot"}, the result is "one point in plot".
        return temp.format(parameters);
    }
  
    /**
     * Each keyN holds a dotted key string, and only the listed numbers are defined, so the
     * sequence has gaps such as key8 to key19. Nothing here checks them against the bundle, so a
     * name with no entry in LocaleInfo fails only when a string method looks it up, with
     * MissingResourceException.
     */
    public static final String key1 = "com.klg.jclass.chart3d.Key1";
    public static final String key2 = "com.klg.jclass.chart3d.Key2";
    public static final String key3 = "com.klg.jclass.chart3d.Key3";
    public static final String key4 = "com.klg.jclass.chart3d.Key4";
    public static final String key5 = "com.klg.jclass.chart3d.Key5";
    public static final String key6 = "com.klg.jclass.chart3d.Key6";
    public static final String key7 = "com.klg.jclass.chart3d.Key7";
    public static final String key20 = "com.klg.jclass.chart3d.Key20";
    public static final String key26 = "com.klg.jclass.chart3d.Key26";
    public static final String key27 = "com.klg.jclass.chart3d.Key27";
    public static final String key28 = "com.klg.jclass.chart3d.Key28";
    public static final String key29 = "com.klg.jclass.chart3d.Key29";
    public static final String key30 = "com.klg.jclass.chart3d.Key30";
    public static final String key31 = "com.klg.jclass.chart3d.Key31";
    public static final String key44 = "com.klg.jclass.chart3d.Key44";
    public static final String key45 = "com.klg.jclass.chart3d.Key45";
    public static final String key87 = "com.klg.jclass.chart3d.Key87";
    public static final String key88 = "com.klg.jclass.chart3d.Key88";
    public static final String key89 = "com.klg.jclass.chart3d.Key89";
    public static final String key90 = "com.klg.jclass.chart3d.Key90";
    public static final String key100 = "com.klg.jclass.chart3d.Key100";
    public static final String key105 = "com.klg.jclass.chart3d.Key105";
    public static final String key118 = "com.klg.jclass.chart3d.Key118";
    public static final String key121 = "com.klg.jclass.chart3d.Key121";
    public static final String key123 = "com.klg.jclass.chart3d.Key123";
    public static final String key125 = "com.klg.jclass.chart3d.Key125";
    public static final String key127 = "com.klg.jclass.chart3d.Key127";
    public static final String key128 = "com.klg.jclass.chart3d.Key128";
    public static final String key129 = "com.klg.jclass.chart3d.Key129";
    public static final String key130 = "com.klg.jclass.chart3d.Key130";
    public static final String key132 = "com.klg.jclass.chart3d.Key132";
    public static final String key141 = "com.klg.jclass.chart3d.Key141";
    public static final String key142 = "com.klg.jclass.chart3d.Key142";
    public static final String key143 = "com.klg.jclass.chart3d.Key143";
    public static final String key146 = "com.klg.jclass.chart3d.Key146";
    public static final String key147 = "com.klg.jclass.chart3d.Key147";
    public static final String key163 = "com.klg.jclass.chart3d.Key163";
    public static final String key165 = "com.klg.jclass.chart3d.Key165";
    public static final String key166 = "com.klg.jclass.chart3d.Key166";
    public static final String key167 = "com.klg.jclass.chart3d.Key167";
    public static final String key168 = "com.klg.jclass.chart3d.Key168";
    public static final String key169 = "com.klg.jclass.chart3d.Key169";
    public static final String key170 = "com.klg.jclass.chart3d.Key170";
    public static final String key176 = "com.klg.jclass.chart3d.Key176";
    public static final String key177 = "com.klg.jclass.chart3d.Key177";
    public static final String key178 = "com.klg.jclass.chart3d.Key178";
    public static final String key179 = "com.klg.jclass.chart3d.Key179";
    public static final String key180 = "com.klg.jclass.chart3d.Key180";
    public static final String key181 = "com.klg.jclass.chart3d.Key181";
    public static final String key182 = "com.klg.jclass.chart3d.Key182";
    public static final String key183 = "com.klg.jclass.chart3d.Key183";
    public static final String key184 = "com.klg.jclass.chart3d.Key184";
    public static final String key185 = "com.klg.jclass.chart3d.Key185";
    public static final String key186 = "com.klg.jclass.chart3d.Key186";
    public static final String key187 = "com.klg.jclass.chart3d.Key187";
    public static final String key188 = "com.klg.jclass.chart3d.Key188";
    public static final String key189 = "com.klg.jclass.chart3d.Key189";
    public static final String key191 = "com.klg.jclass.chart3d.Key191";
    public static final String key192 = "com.klg.jclass.chart3d.Key192";
    public static final String key193 = "com.klg.jclass.chart3d.Key193";
    public static final String key194 = "com.klg.jclass.chart3d.Key194";
    public static final String key201 = "com.klg.jclass.chart3d.Key201";
    public static final String key202 = "com.klg.jclass.chart3d.Key202";
    public static final String key203 = "com.klg.jclass.chart3d.Key203";
    public static final String key208 = "com.klg.jclass.chart3d.Key208";
    public static final String key209 = "com.klg.jclass.chart3d.Key209";
    public static final String key210 = "com.klg.jclass.chart3d.Key210";
    public static final String key211 = "com.klg.jclass.chart3d.Key211";
    public static final String key212 = "com.klg.jclass.chart3d.Key212";
    public static final String key213 = "com.klg.jclass.chart3d.Key213";
    public static final String key214 = "com.klg.jclass.chart3d.Key214";
    public static final String key215 = "com.klg.jclass.chart3d.Key215";
    public static final String key216 = "com.klg.jclass.chart3d.Key216";
    public static final String key224 = "com.klg.jclass.chart3d.Key224";
    public static final String key225 = "com.klg.jclass.chart3d.Key225";
    public static final String key226 = "com.klg.jclass.chart3d.Key226";
    public static final String key227 = "com.klg.jclass.chart3d.Key227";
    public static final String key228 = "com.klg.jclass.chart3d.Key228";
    public static final String key229 = "com.klg.jclass.chart3d.Key229";
    public static final String key230 = "com.klg.jclass.chart3d.Key230";
    public static final String key231 = "com.klg.jclass.chart3d.Key231";
    public static final String key232 = "com.klg.jclass.chart3d.Key232";
    public static final String key233 = "com.klg.jclass.chart3d.Key233";
    public static final String key234 = "com.klg.jclass.chart3d.Key234";
    public static final String key235 = "com.klg.jclass.chart3d.Key235";
    public static final String key236 = "com.klg.jclass.chart3d.Key236";
    public static final String key237 = "com.klg.jclass.chart3d.Key237";
    public static final String key238 = "com.klg.jclass.chart3d.Key238";
    public static final String key239 = "com.klg.jclass.chart3d.Key239";
    public static final String key240 = "com.klg.jclass.chart3d.Key240";
    public static final String key244 = "com.klg.jclass.chart3d.Key244";
    public static final String key245 = "com.klg.jclass.chart3d.Key245";
    public static final String key246 = "com.klg.jclass.chart3d.Key246";
    public static final String key247 = "com.klg.jclass.chart3d.Key247";
    public static final String key248 = "com.klg.jclass.chart3d.Key248";
    public static final String key249 = "com.klg.jclass.chart3d.Key249";
    public static final String key250 = "com.klg.jclass.chart3d.Key250";
    public static final String key251 = "com.klg.jclass.chart3d.Key251";
    public static final String key252 = "com.klg.jclass.chart3d.Key252";
    public static final String key253 = "com.klg.jclass.chart3d.Key253";
    public static final String key254 = "com.klg.jclass.chart3d.Key254";
    public static final String key255 = "com.klg.jclass.chart3d.Key255";
    public static final String key256 = "com.klg.jclass.chart3d.Key256";
    public static final String key257 = "com.klg.jclass.chart3d.Key257";
    public static final String key258 = "com.klg.jclass.chart3d.Key258";
    public static final String key259 = "com.klg.jclass.chart3d.Key259";
    public static final String key260 = "com.klg.jclass.chart3d.Key260";
    public static final String key261 = "com.klg.jclass.chart3d.Key261";
    public static final String key262 = "com.klg.jclass.chart3d.Key262";
    public static final String key263 = "com.klg.jclass.chart3d.Key263";
    public static final String key264 = "com.klg.jclass.chart3d.Key264";
    public static final String key265 = "com.klg.jclass.chart3d.Key265";
    public static final String key266 = "com.klg.jclass.chart3d.Key266";
    public static final String key267 = "com.klg.jclass.chart3d.Key267";
    public static final String key268 = "com.klg.jclass.chart3d.Key268";
    public static final String key269 = "com.klg.jclass.chart3d.Key269";
    public static final String key275 = "com.klg.jclass.chart3d.Key275";
    public static final String key276 = "com.klg.jclass.chart3d.Key276";
    public static final String key277 = "com.klg.jclass.chart3d.Key277";
    public static final String key278 = "com.klg.jclass.chart3d.Key278";
    public static final String key279 = "com.klg.jclass.chart3d.Key279";
    public static final String key280 = "com.klg.jclass.chart3d.Key280";
    public static final String key281 = "com.klg.jclass.chart3d.Key281";
    public static final String key282 = "com.klg.jclass.chart3d.Key282";
    public static final String key283 = "com.klg.jclass.chart3d.Key283";
    public static final String key284 = "com.klg.jclass.chart3d.Key284";
    /**
     * These are compile-time constant strings, so code that uses them has the text inlined when it
     * is compiled and keeps the old text until it is recompiled after a value here changes.
     */
    public static final String key298 = "com.klg.jclass.chart3d.Key298";

}
