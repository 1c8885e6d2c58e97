/*
 * A JSP tag that asks a MenuGenerator, built from the actionXml attribute, for a menu string of
 * the kind named by type. It wraps that string in a script block that declares a menuItems array
 * and calls a client-side build function. It then applies the replaceParms substitution and writes
 * the result to the page. The container sets the attributes through the setters before doStartTag
 * runs, and the tag body is always included.
 */
package com.ralnoro.ibiomatics.p21.portal.taglib;

import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.common.Utilities;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This tag is used to build menuitems and place the dhtml function onto the JSP where invoked.
 *
 */
public class BuildMenuTag extends TagSupport implements Serializable {

    private static Log log = LogFactory.getLog(BuildMenuTag.class.getName());

    private String type;
    private String jsType;
    private String name;
    private String filter;
    private String filteron;
    private String actionXml;
    /**
     * These two default to empty strings rather than null. When the stylePrefix attribute is
     * omitted, the generated call gets an empty quoted prefix.
     */
    private String stylePrefix = "";
    private String replaceParms = "";



    /**
     * Process the start tag.
     *
     * @return EVAL_BODY_INCLUDE
     *
     * @exception JspException if the menu cannot be built or written
     */
    public int doStartTag() throws JspException
    {
        if (log.isDebugEnabled()) {
            log.trace(">>> doStartTag()");
        }


        StringBuffer html = new StringBuffer();

        MenuGenerator menuGenerator = new MenuGenerator(actionXml);

        String menu = "";
        String outputString = "";

        try {

            // type is compared with type.equals, so a missing type attribute throws
            // NullPointerException. A value other than the three known ones leaves menu empty.
            if (type.equals("dropDown"))
                menu = menuGenerator.getDropdownMenu(name, filter, filteron, (HttpServletRequest) pageContext.getRequest());
            if (type.equals("global"))
                menu = menuGenerator.getGlobalMenu(name, (HttpServletRequest) pageContext.getRequest());
            if (type.equals("object"))
                menu = menuGenerator.getObjectMenu(name, filter, filteron, (HttpServletRequest) pageContext.getRequest());

        } catch (ActionHandlerException e) {
           // Only the message of the ActionHandlerException is carried into the JspException; the
           // cause itself is not attached.
           throw new JspException(e.getMessage());
        }

        // An empty menu skips the whole script, so outputString stays empty and an empty string is
        // written.
        if (!menu.equals("")) {

            html.append("<script language=\"JavaScript\"> \n");
            html.append("    var menuItems = new Array(");
            html.append(menu);
            html.append("    ); \n");

            if (type.equals("dropDown"))
                html.append("    buildDropdownMenu(\"");

            if (type.equals("global"))
                html.append("    buildGlobalMenu(\"");

            // "object" menus use the same client-side dropdown builder as "dropDown"; they differ
            // only in getObjectMenu versus getDropdownMenu on the server side.
            if (type.equals("object"))
                html.append("    buildDropdownMenu(\"");


            // This closes the call with the URL-encoded jsType in quotes, the menuItems array, the
            // generator's attribute length and the quoted prefix. For example, jsType "main",
            // length 4 and prefix "nav" give buildGlobalMenu("main", menuItems, 4,"nav");.
            html.append( URLEncoder.encode(jsType)+"\", menuItems, "+ menuGenerator.getMenuItemAttributeLength() + "," + "\"" + stylePrefix + "\"" + "); \n" );
            html.append("</script> \n");

            // The substitution runs over the whole assembled script, menu items included, not just
            // over the tag's own text.
            outputString = Utilities.stringSubstitution(html.toString(), replaceParms);

        }


        try {
            pageContext.getOut().write(outputString);
        } catch (IOException ioException) {
            if (log.isErrorEnabled()) {
                log.error(Utilities.getStackTraceString(ioException));
            }

            // On a write failure the stack trace is logged, and a message with code 2000 and
            // argument "menu" is looked up in the request's locale and thrown.
            Locale locale = pageContext.getRequest().getLocale();

            String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "2000", new String[]{"menu"});

            throw new JspException(exceptionMsg);
        }

        if (log.isDebugEnabled()) {
            log.trace("<<< doStartTag()");
        }

        // EVAL_BODY_INCLUDE makes the tag's body render after the script.
        return EVAL_BODY_INCLUDE;
    }
    public void setType(String value) {

        this.type = value;

    }


    public void setJsType(String value) {

        this.jsType = value;

    }

    public void setName(String value) {

        this.name = value;

    }

    public void setFilter(String value) {

        this.filter = value;

    }

    public void setFilteron(String value) {

        this.filteron = value;

    }

    public void setActionXml(String value) {

        this.actionXml = value;

    }

    public void setStylePrefix(String value) {

        this.stylePrefix = value;

    }
    public void setReplaceParms(String value) {

        this.replaceParms = value;

    }

}
