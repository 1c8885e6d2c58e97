/*
 * Builds the tabbed HTML of the user settings page from the settings table of a
 * UserSettingsHtmlUtil and from data fetched through a UserSettingsServiceHandler. createContents
 * reads requestedUser, currentUser and mode while it runs, so set them before calling it. It
 * builds the user and Preferences tabs and, unless the mode is PREFS, the Policies and Groups
 * tabs, and returns the parts in a Hashtable. Each control's name is a request parameter that the
 * page posts back, and getRequestPolicyValues reads the ticked policies from such a post. Labels
 * with no resource fall back to the last part of their key.
 */
package com.ralnoro.ibiomatics.p21.portal.admin;

import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.utils.HtmlUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.util.MessageResources;

/**
 * Writes the HTML of the user settings page, one part a tab: the user's settings (tab "", saved
 * by updateUser), the preferences (saved by updateUserPreferences) and, outside the preferences
 * mode, the policies and the groups. The fields are those of the settings table that
 * UserSettingsAction builds from the user schema; their names are the request parameters that
 * the action reads back.
 */
public class UserSettingsParserHtml
{
    private static Log log = LogFactory.getLog(UserSettingsParserHtml.class.getName());

    private MessageResources mr;
    private UserSettingsServiceHandler serviceHandler;
    private UserSettingsHtmlUtil htmlUtil;
    private String requestedUser;
    private String currentUser;
    private String mode = "VIEW";

    /**
     * Leaves mr, serviceHandler and htmlUtil null; message copes with a null mr, but
     * createContents calls serviceHandler at once, so rendering needs the three-argument
     * constructor.
     */
    public UserSettingsParserHtml()
    {
    }

    public UserSettingsParserHtml(MessageResources mr, UserSettingsServiceHandler serviceHandler, UserSettingsHtmlUtil htmlUtil)
    {
        this.mr = mr;
        this.serviceHandler = serviceHandler;
        this.htmlUtil = htmlUtil;
    }

    public void setRequestedUser(String requestedUser)
    {
        this.requestedUser = requestedUser;
    }

    public void setCurrentUser(String currentUser)
    {
        this.currentUser = currentUser;
    }

    public void setMode(String mode)
    {
        // Compared with equalsIgnoreCase, so "new" acts like "NEW"; the default VIEW shows
        // policies disabled and groups read-only.
        this.mode = mode;
    }

    /** The policies ticked on the page (parameter "policies"). */
    public ArrayList getRequestPolicyValues(HttpServletRequest request)
    {
        // Browsers submit neither disabled nor unticked checkboxes, so after a page whose policy
        // boxes were rendered disabled (VIEW, RETR, or no PolicyManager) this returns an empty
        // list. It never returns null.
        String[] values = request.getParameterValues("policies");
        return values == null ? new ArrayList() : new ArrayList(Arrays.asList(values));
    }

    /**
     * The page's parts: tabTextValuesArray, contentHtml, errorMsg, initiallySelectedTab,
     * sddProviderText, displayedSddPwFields and authenticationInitialValue.
     */
    public Hashtable createContents(boolean errorGettingInfo, Hashtable validationSummary)
    {
        Hashtable results = new Hashtable();
        StringBuffer errorMsg = new StringBuffer();
        StringBuffer html = new StringBuffer();
        List tabs = new ArrayList();
        // Looked up even when errorGettingInfo is set, because sddProviderText and the SDD flags
        // are returned in both cases.
        Hashtable providers = serviceHandler.getAuthenticationProvidersInfo();
        String sddProvider = (String) providers.get("sddProviderText");
        String provider = value("authentication-provider");
        // On a retrieval error no tab is built: contentHtml is "" and the tab list is empty, which
        // leaves only the error text.
        if (errorGettingInfo) {
            errorMsg.append(message("admin.userSettings.error.retrieve"));
        } else {
            tabs.add("user");
            html.append(tab("user", settingsHtml((Hashtable) providers.get("providersHT"))));
            tabs.add("Preferences");
            html.append(tab("Preferences", preferencesHtml()));
            if (!mode.equalsIgnoreCase("PREFS")) {
                tabs.add("Policies");
                html.append(tab("Policies", policiesHtml()));
                tabs.add("Groups");
                html.append(tab("Groups", groupsHtml()));
            }
        }
        // The messages sit two levels down, under "validationSummary" and then "errorMessage" as a
        // List; each entry is HTML-encoded, ended by <br> and placed after any retrieval error.
        Hashtable summary = validationSummary == null ? null : (Hashtable) validationSummary.get("validationSummary");
        if (summary != null && summary.get("errorMessage") != null) {
            for (Iterator i = ((List) summary.get("errorMessage")).iterator(); i.hasNext();)
                errorMsg.append(HtmlUtils.htmlEncodeWithoutSpace(String.valueOf(i.next()))).append("<br>");
        }
        results.put("tabTextValuesArray", tabs.toArray(new String[tabs.size()]));
        results.put("contentHtml", html.toString());
        results.put("errorMsg", errorMsg.toString());
        results.put("initiallySelectedTab", "0");
        // Hashtable rejects null values, so the providers info must contain sddProviderText or
        // this put throws NullPointerException.
        results.put("sddProviderText", sddProvider);
        // "true" when no provider is set or the provider matches the SDD provider ignoring case.
        // For example, against "SDD", the provider "" or "sdd" gives "true" and "other" gives
        // "false".
        results.put("displayedSddPwFields", String.valueOf(provider.equals("") || provider.equalsIgnoreCase(sddProvider)));
        results.put("authenticationInitialValue", provider);
        return results;
    }

    private String tab(String name, String content)
    {
        return "<div class='userSettingsTab' id='tab" + name + "'><h3>"
            + message("admin.userSettings.tab." + name) + "</h3>\n" + content + "</div>\n";
    }

    /** The user's settings, in the schema's order. */
    private String settingsHtml(Hashtable providers)
    {
        final Hashtable table = htmlUtil.getUserSettingsTable();
        List names = new ArrayList(table.keySet());
        // Sorted ascending by each field's order attribute. Collections.sort is stable, so fields
        // without a number come after all numbered ones and keep their key-set order among
        // themselves.
        Collections.sort(names, new Comparator() {
            public int compare(Object o1, Object o2)
            {
                // The Integer.MAX_VALUE / 2 fallback keeps this difference in range for modest
                // orders; e.g. 3 against a missing order gives 3 - 1073741823, a negative number,
                // so the numbered field comes first.
                return order((Hashtable) table.get(o1)) - order((Hashtable) table.get(o2));
            }
        });
        StringBuffer html = new StringBuffer("<table>\n");
        html.append("<input type='hidden' name='savedUsername' value='").append(escape(requestedUser)).append("'>\n");
        for (Iterator i = names.iterator(); i.hasNext();) {
            Hashtable field = (Hashtable) table.get(i.next());
            // the settings of a complex type (policies, groups, passwords, ...) are not fields
            String dataType = (String) field.get("dataType");
            // Three kinds of field are skipped: those with displayed "false", those without a
            // fieldType, and those whose dataType is non-empty and does not start with xs. For
            // example, "xs:string" is shown, a custom type name is not, and a null or empty
            // dataType is shown.
            if ("false".equals(field.get("displayed")) || field.get("fieldType") == null
                || (dataType != null && dataType.length() > 0 && !dataType.startsWith("xs")))
                continue;
            String name = (String) field.get("fieldName");
            String type = (String) field.get("fieldType");
            String value = escape((String) field.get("value"));
            String attrs = " name='" + name + "' id='" + field.get("fieldId") + "'"
                + ("true".equals(field.get("disabled")) ? " disabled" : "") + " onchange='" + field.get("onClickText") + "'";
            html.append("<tr><td>").append(message("admin.userSettings." + name))
                .append("true".equals(field.get("required")) ? " *" : "").append("</td><td>");
            // Shown as text plus a hidden copy, so the value is still posted though it cannot be
            // edited; these two types skip attrs and get no id, disabled flag or handler.
            if (type.equals("text") || type.equals("StaticInput")) {
                html.append(value).append("<input type='hidden' name='").append(name).append("' value='").append(value).append("'>");
            } else if (type.equals("textarea")) {
                html.append("<textarea").append(attrs).append(" rows='").append(field.get("rows")).append("' cols='")
                    .append(field.get("cols")).append("'>").append(value).append("</textarea>");
            } else if (type.equals("checkbox")) {
                // Ticked only for the exact string "true".
                html.append("<input type='checkbox' value='true'").append(attrs).append("true".equals(value) ? " checked" : "").append('>');
            } else if (type.equals("radio")) {
                for (Iterator s = serviceHandler.getStatusValuesList().iterator(); s.hasNext();) {
                    String status = (String) s.next();
                    html.append("<input type='radio' value='").append(status).append("'").append(attrs)
                        .append(status.equals(value) ? " checked" : "").append("> ").append(status).append(' ');
                }
            } else if (type.equals("select")) {
                html.append("<select").append(attrs).append('>');
                // Options follow the providers Hashtable's enumeration order; each key is the
                // posted value and the escaped name is the label.
                for (Enumeration p = providers.keys(); p.hasMoreElements();) {
                    String key = (String) p.nextElement();
                    html.append("<option value='").append(key).append("'").append(key.equals(value) ? " selected" : "")
                        .append('>').append(escape((String) providers.get(key))).append("</option>");
                }
                html.append("</select>");
            } else {
                // Any other fieldType needs inputType, which is dereferenced here; for password
                // inputs the stored value is never written, so the box starts empty.
                html.append("<input type='").append(field.get("inputType")).append("' size='").append(field.get("length"))
                    .append("' value='").append(field.get("inputType").equals("password") ? "" : value).append("'").append(attrs).append('>');
            }
            html.append("</td></tr>\n");
        }
        return html.append("</table>\n").toString();
    }

    /** A checkbox a preference; the columns shown as one checkbox a column (assignedCols). */
    private String preferencesHtml()
    {
        StringBuffer html = new StringBuffer("<table>\n");
        try {
            Hashtable userPreferences = serviceHandler.getUserPreferences(requestedUser);
            Properties preferences = (Properties) Application.getApplication().getAttribute("preferences");
            // Iterates the values, not the keys, of the preferences Properties: each value is a
            // preference name, used as the resource key suffix and as the checkbox name.
            for (Iterator i = preferences.values().iterator(); i.hasNext();) {
                String name = (String) i.next();
                List values = (List) userPreferences.get(name);
                html.append("<tr><td>").append(message("admin.userSettings.preference." + name)).append("</td><td>");
                if (name.equals("columnsDisplay")) {
                    Properties columns = (Properties) Application.getApplication().getAttribute("columns");
                    for (Enumeration c = columns.propertyNames(); c.hasMoreElements();) {
                        String column = (String) c.nextElement();
                        html.append("<input type='checkbox' name='assignedCols' value='").append(column).append("'")
                            .append(values.contains(column) ? " checked" : "").append("> ").append(escape(columns.getProperty(column))).append(' ');
                    }
                } else {
                    html.append("<input type='checkbox' name='").append(name).append("' value='true'")
                        .append(values.contains("true") ? " checked" : "").append('>');
                }
                html.append("</td></tr>\n");
            }
        } catch (Exception e) {
            log.error("preferences of " + requestedUser, e);
            html.append("<tr><td>").append(escape(e.getMessage())).append("</td></tr>\n");
        }
        return html.append("</table>\n").toString();
    }

    /** A checkbox a policy of the platform (parameter "policies"). */
    private String policiesHtml()
    {
        StringBuffer html = new StringBuffer("<table>\n");
        List userPolicies = mode.equalsIgnoreCase("NEW") ? new ArrayList() : serviceHandler.getUserPoliciesList(requestedUser);
        Hashtable policies = (Hashtable) serviceHandler.getPlatformPoliciesHT().get("platformPoliciesHT");
        // Editable only outside VIEW and RETR, and only when the current user, not the requested
        // one, has the PolicyManager policy.
        boolean disabled = mode.equalsIgnoreCase("VIEW") || mode.equalsIgnoreCase("RETR")
            || !serviceHandler.userHasPolicy(currentUser, "PolicyManager");
        for (Enumeration e = policies.keys(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            html.append("<tr><td><input type='checkbox' name='policies' value='").append(name).append("'")
                .append(userPolicies.contains(name) ? " checked" : "").append(disabled ? " disabled" : "").append("></td><td>")
                .append(escape((String) ((Hashtable) policies.get(name)).get("displayname"))).append("</td></tr>\n");
        }
        return html.append("</table>\n").toString();
    }

    /** The groups of the user, as the comma-separated list selectedGroupsString. */
    private String groupsHtml()
    {
        String groups = "";
        boolean failed = false;
        try {
            if (!mode.equalsIgnoreCase("NEW"))
                groups = UserSettingsHtmlUtil.convertArrayToString(serviceHandler.getUserManagerBean().getGroups(requestedUser));
        } catch (Exception e) {
            log.error("groups of " + requestedUser, e);
            // On failure the box stays empty and is disabled, so its empty value is not posted
            // back.
            failed = true;
        }
        // Unlike disabled, readonly still posts the value, so in VIEW and RETR the groups list is
        // submitted unchanged.
        return "<input type='text' name='selectedGroupsString' size='60' value='" + escape(groups) + "'"
            + (mode.equalsIgnoreCase("VIEW") || mode.equalsIgnoreCase("RETR") ? " readonly" : "")
            + (failed ? " disabled" : "") + ">\n";
    }

    private String value(String setting)
    {
        Hashtable field = (Hashtable) htmlUtil.getUserSettingsTable().get(setting);
        Object value = field == null ? null : field.get("value");
        return value == null ? "" : (String) value;
    }

    private static int order(Hashtable field)
    {
        try {
            return Integer.parseInt((String) field.get("order"));
        } catch (Exception e) {
            return Integer.MAX_VALUE / 2;
        }
    }

    private String message(String key)
    {
        String text = mr == null ? null : mr.getMessage(key);
        // Struts may answer a missing key with null or with text starting "???"; either way the
        // last key segment is shown, e.g. admin.userSettings.preference.columnsDisplay gives
        // columnsDisplay.
        return text == null || text.startsWith("???") ? key.substring(key.lastIndexOf('.') + 1) : text;
    }

    private static String escape(String value)
    {
        return value == null ? "" : HtmlUtils.htmlEncodeWithoutSpace(value);
    }
}
