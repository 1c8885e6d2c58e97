/*
 * Turns four JDOM documents (an XML schema, an attribute layout, a localized label document and a
 * properties instance) into HTML form markup and a JavaScript validation array. The constructor
 * reads the documents by position. initialize() then caches their roots, the schema's last
 * sequence, the locale's typeDef labels and a map of simple-type restrictions, and
 * initializeValidation() loads per-type JavaScript info from the application. parseDocs walks the
 * top-level layout groups, writing one panel per group through parseGroup and parseProperty into
 * the shared returnHtml buffer, and then prepends a tab-name array. parseValInfo walks the same
 * groups to build the valData script. Output buffers are fields created once, so repeated calls on
 * one instance append to earlier output.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.common.URLDecoder;
import com.ralnoro.ibiomatics.p21.portal.common.Utilities;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.utils.DateUtils;
import com.ralnoro.ibiomatics.utils.I18nUtils;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;

/**
 * PropertyParserHTML
 * 
 * <pre>
 * Class          PropertyParserHTML
 * Applies to     Exploration Services
 * Inherits       None
 * Instantiation  Public
 * Usages         None
 * Attributes     None
 *
 * Parses a collection of documents that describe a properties
 * object into the appropriate HTML to display the document
 * </pre>
 */
public class PropertyParserHTML implements PropertyParserInterface
{

    /**
     * disabled holds the attribute text written into controls, either "disabled" or empty.
     * initialize() sets it from the mode, and parseProperty forces it on for read-only properties
     * and clears it again afterwards.
     */
    private String mode = null;
    private String disabled = null;

    /**
     * Schema document, taken from position 0 of the constructor's vector; its simpleType and
     * element declarations drive type lookups.
     */
    private Document schemaDoc;

    /**
     * Layout document, taken from position 1; its layoutInfo child lists the groups and properties
     * in display order.
     */
    private Document attrLayoutDoc;

    /**
     * Label document, taken from position 2; holds typeDef children, one of which is picked by
     * locale.
     */
    private Document i18nDoc;

    /**
     * Property values, taken from position 3; layout element names are looked up as children or
     * attributes of its root.
     */
    private Document propertiesDoc;

    /**
     * Maps each named simpleType to a Hashtable of its facets, filled by getTypeInfo (for example
     * "maxLength" to "40", plus "enum0".."enumN-1" and an "enumerations" count).
     */
    private Hashtable typeDefHash;

    /**
     * Accumulates all form HTML; parseGroup, parseProperty and parseContentInOneLine append to it,
     * and parseDocs finally inserts the tab script at its start.
     */
    private StringBuffer returnHtml;

    /**
     * Accumulates the valData script; parseValProperty appends one quoted entry per validated
     * property.
     */
    private StringBuffer valInfoJs;

    /**
     * The properties child most recently looked up; parseProperty and parseSentenceHtml each
     * overwrite it before reading it.
     */
    private Element propertyElement;

    private Element propertiesRoot;

    private Element schemaRoot;

    /**
     * The locale-specific typeDef element from the label document; all labels and column headers
     * are read beneath it.
     */
    private Element typeI18nElement;

    /**
     * The last sequence element found in the schema; property names are matched against the
     * element declarations beneath it.
     */
    private Element sequenceElement;

    /**
     * The layoutInfo child of the layout root; both parseDocs and parseValInfo iterate its direct
     * children.
     */
    private Element layoutInfoElement;

    private Locale locale;

    /**
     * Counts the entries already written to valData so that every entry after the first is
     * preceded by a comma.
     */
    private int propCounter;

    /**
     * Maps a schema type name to the comma-split tokens from validationTypesInfo: index 0 is the
     * JavaScript type, index 1 the default minimum and index 2 the default maximum, where "NA"
     * means none.
     */
    private Hashtable jsTypes;

    /**
     * Decides whether the displayName text field stays editable; other fields ignore it.
     */
    private boolean canRename = true;

    private static Log log = LogFactory.getLog(PropertyParserHTML.class.getName());

    /**
     * The constructor.
     * 
     * @param docs
     *            A collection of docments describing the properties to display.
     * @param editMode
     *            The mode to display properties.
     * @param userLocale
     *            The user's locale.
     * @param canRenameParam
     *            True if user can edit displayName.
     */
    public PropertyParserHTML(Vector docs, String editMode, Locale userLocale, boolean canRenameParam)
    {

        // set the docs
        schemaDoc = (Document) (docs.elementAt(0));
        // Each document is passed to XMLUtils.printXMLDoc with a label as it is taken from the
        // vector. The vector must hold at least four Documents in this order; fewer throws
        // ArrayIndexOutOfBoundsException, and another type throws ClassCastException.
        XMLUtils.printXMLDoc(schemaDoc, "schemaDoc: ");

        attrLayoutDoc = (Document) (docs.elementAt(1));
        XMLUtils.printXMLDoc(attrLayoutDoc, "attrLayoutDoc: ");

        i18nDoc = (Document) (docs.elementAt(2));
        XMLUtils.printXMLDoc(i18nDoc, "i18nDoc: ");

        propertiesDoc = (Document) (docs.elementAt(3));
        XMLUtils.printXMLDoc(propertiesDoc, "propertiesDoc: ");

        // set the mode
        mode = editMode;
        // mode is assigned before initialize() because initialize calls mode.equals, so a null
        // editMode fails there with NullPointerException.
        locale = userLocale;

        // Permission
        canRename = canRenameParam;

        // initialize
        initialize();
        // Both initializers run in the constructor, so the parse methods can rely on the roots,
        // buffers, typeDefHash and jsTypes being set.
        initializeValidation();

    }

    /**
     * public method to get validatin information
     * 
     */
    public String parseValInfo()
    {
        if (log.isDebugEnabled())
        {
            log.debug(">>> parseValInfo()");
        }

        // The counter is reset so the first entry written by this call has no leading comma.
        // valInfoJs itself is not reset, so a second call appends a second script after the first.
        propCounter = 0;
        // Opens a JavaScript array literal. Each entry appended between here and the closing text
        // is a single quoted string such as 'age NUMBER MININCLUSIVE 0 REQUIRED'.
        valInfoJs.append("<script language='JavaScript'> var valData = new Array(");

        List layoutInfoChildren = layoutInfoElement.getChildren();
        Iterator layoutInfoChildrenIterator = layoutInfoChildren.iterator();
        Element layoutInfoChild;

        // Only direct children named group are visited here; any other element kind under
        // layoutInfo adds no validation entries.
        while (layoutInfoChildrenIterator.hasNext())
        {
            layoutInfoChild = (Element) (layoutInfoChildrenIterator.next());

            if (log.isDebugEnabled())
            {
                log.debug("layoutInfoChild = " + layoutInfoChild.getName() + ".");
            }

            // Parse a group of property info.
            if (layoutInfoChild.getName().equals("group"))
            {
                parseValGroup(layoutInfoChild);
            }
        }

        // close JavaScript
        valInfoJs.append(" ); </script>");

        if (log.isDebugEnabled())
        {
            log.debug("<<< parseValInfo()");
        }

        // Returns the whole buffer, including output from any earlier call on the same instance.
        return valInfoJs.toString();
    }

    /**
     * This method parses a group of properties.
     * 
     * @param groupElement
     *            The element describing the property group.
     */
    public void parseValGroup(Element groupElement)
    {

        if (log.isDebugEnabled())
        {
            log.debug(">>> parseValGroup()");
        }

        // Loop through the children of the group
        Iterator children;
        Element groupChild;
        Element attrLayoutElement = null;

        // Children are processed in document order, and nested groups are handled depth-first, so
        // valData entries appear in the same order as the layout.
        List groupChildren = groupElement.getChildren();
        children = groupChildren.iterator();

        // process the various elements of this group
        while (children.hasNext())
        {

            groupChild = (Element) (children.next());

            // If we have a subgroup, call this method recursively.
            if (groupChild.getName().equals("group"))
            {
                parseValGroup(groupChild);
            }

            // Otherwise we are a property display element - process it.
            else
            {
                // Copy of local reference.
                attrLayoutElement = groupChild;
                // Any child that is not a group is treated as a property layout element whose
                // element name is the property name.
                parseValProperty(attrLayoutElement);
            }
        }

        if (log.isDebugEnabled())
        {
            log.debug("<<< parseValGroup()");
        }

        return;
    }

    /**
     * Parse the validation information for a specific property.
     * 
     * @param attrLayoutElement
     *            The element describing this property attribute.
     */
    public void parseValProperty(Element attrLayoutElement)
    {

        if (log.isDebugEnabled())
        {
            log.debug(">>> parseValProperty()");
        }

        String jsType = null;
        String[] simpleTypeInfo = null;

        // Should we display this property?
        String readOnly = attrLayoutElement.getAttributeValue("readOnly");
        // Read-only properties cannot be edited, so they produce no validation entry.
        if (null != readOnly && readOnly.equalsIgnoreCase("true"))
        {
            return;
        }

        // Check to see if we have a special case:
        String controlType = attrLayoutElement.getAttributeValue("control");
        // Display-only control types get no entry. The comparisons ignore case, and a missing
        // control attribute passes this test, so such a property is still validated.
        if (!"hidden".equalsIgnoreCase(controlType) && !"hiddenAttribute".equalsIgnoreCase(controlType) && !"plain".equalsIgnoreCase(controlType) && !"separator".equalsIgnoreCase(controlType) && !"none".equalsIgnoreCase(controlType) && !"plainDate".equalsIgnoreCase(controlType))
        {
            // get the "isRequired" attribute.

            String isRequired = attrLayoutElement.getAttributeValue("isRequired");
            StringBuffer tmp = new StringBuffer();
            // The layout element's name must match a schema element's name attribute, compared
            // ignoring case.
            String currName = attrLayoutElement.getName();
            String elementType = "";

            // Loop to find the element in the ,sequence> "s" of the schema.
            int i;
            Vector elementsToSearch = new Vector();
            // Collects the element declarations beneath the cached sequence so that the property's
            // declared type can be found.
            Utilities.findAllChildElementsByTagName(sequenceElement, "element", true, elementsToSearch);

            // Iterate through all of the returned elements.
            for (i = 0; i < elementsToSearch.size(); i++)
            {
                // The loop does not break, so when several declarations share the name, the type
                // of the last one wins.
                if (((Element) (elementsToSearch.elementAt(i))).getAttributeValue("name").equalsIgnoreCase(currName))
                {
                    elementType = ((Element) (elementsToSearch.elementAt(i))).getAttributeValue("type");
                }
            }

            // Starts empty so the containsKey checks below are always safe to call.
            Hashtable restrictions = new Hashtable();

            // We've found the element - get the restrictions.
            if (!elementType.equals(""))
            {
                // Get the restrictions hashtable.
                restrictions = (Hashtable) (typeDefHash.get(elementType));
                // A type that is not a named simpleType in the schema has no facet table, and the
                // property is skipped.
                if (null == restrictions)
                {
                    return;
                }
                //*** Get the type info from the properties file.
                simpleTypeInfo = (String[]) (jsTypes.get(elementType));

                // A type missing from validationTypesInfo cannot be mapped to a JavaScript type,
                // so no entry is written.
                if (simpleTypeInfo == null)
                {
                    return;
                }

                // set the JS type.
                jsType = simpleTypeInfo[0];

                if (null == jsType)
                {
                    return;
                }

                // The counter moves only after every skip check has passed, so skipped properties
                // never leave a stray comma.
                propCounter++;
                if (propCounter > 1)
                {
                    tmp.append(", ");
                }

                // Add label if not a special case
                tmp.append("\'").append(currName);

                // Add the type.
                tmp.append(" ").append(jsType);
            }
            else
            {
                return;
            }

            // Get the other values that we need
            if (restrictions.containsKey("length"))
            {
                // A fixed length facet becomes equal bounds; for example, length 8 writes "
                // MINLENGTH 8 MAXLENGTH 8". A separate maxLength or minLength facet below is
                // appended as well, so a token can appear twice.
                tmp.append(" MINLENGTH ").append((String) (restrictions.get("length")));
                tmp.append(" MAXLENGTH ").append((String) (restrictions.get("length")));
            }

            if (restrictions.containsKey("maxLength"))
            {
                tmp.append(" MAXLENGTH ").append((String) (restrictions.get("maxLength")));
            }

            if (restrictions.containsKey("minLength"))
            {
                tmp.append(" MINLENGTH ").append((String) (restrictions.get("minLength")));
            }

            // Schema bounds take precedence: an inclusive bound over an exclusive one, and either
            // over the configured default. Only when both are absent is simpleTypeInfo[1] used.
            // For a config value "NUMBER, 0, NA", that writes " MININCLUSIVE 0" and no configured
            // maximum.
            if (restrictions.containsKey("minInclusive"))
            {
                tmp.append(" MININCLUSIVE ").append((String) (restrictions.get("minInclusive")));
            }
            else if (restrictions.containsKey("minExclusive"))
            {
                tmp.append(" MINEXCLUSIVE ").append((String) (restrictions.get("minExclusive")));
            }
            else
            {
                // process config file
                String minVal = simpleTypeInfo[1];
                // Falling back here needs at least two tokens in the config value, and the maximum
                // fallback below needs three; fewer throws ArrayIndexOutOfBoundsException.
                if (!minVal.equals("NA"))
                {
                    tmp.append(" MININCLUSIVE ").append(minVal);
                }
            }

            if (restrictions.containsKey("maxInclusive"))
            {
                tmp.append(" MAXINCLUSIVE ").append((String) (restrictions.get("maxInclusive")));
            }
            else if (restrictions.containsKey("maxExclusive"))
            {
                tmp.append(" MAXEXCLUSIVE ").append((String) (restrictions.get("maxExclusive")));
            }
            else
            {
                // process config file
                String maxVal = simpleTypeInfo[2];
                if (!maxVal.equals("NA"))
                {
                    tmp.append(" MAXINCLUSIVE ").append(maxVal);
                }
            }

            // The pattern facet is copied as written, without quoting, into the single-quoted
            // entry.
            if (restrictions.containsKey("pattern"))
            {
                tmp.append(" PATTERN ").append((String) (restrictions.get("pattern")));
            }

            if (restrictions.containsKey("fractionDigits"))
            {
                tmp.append(" FRACTIONDIGITS ").append((String) (restrictions.get("fractionDigits")));
            }

            // FORMAT is added only for date controls that carry a format attribute, such as
            // mm-dd-yyyy.
            if ("date".equalsIgnoreCase(controlType))
            {
                String format = attrLayoutElement.getAttributeValue("format");
                if (null != format)
                {
                    tmp.append(" FORMAT ").append(format);
                }
            }

            // isRequired must be exactly "true" (case-sensitive), unlike readOnly, which ignores
            // case.
            if (null != isRequired && isRequired.equals("true"))
            {
                tmp.append(" REQUIRED");
            }

            // Closes the quoted entry. A full example is 'name TEXT MAXLENGTH 40 REQUIRED'.
            tmp.append("\'");

            valInfoJs.append(tmp);
        }
        else
        {
            return;
        }

        if (log.isDebugEnabled())
        {
            log.debug("<<< parseValProperty()");
        }

    }

    /**
     * This method is called to parse the properties documents. It uses the
     * scemaDoc to figure out how to parse the property documents
     * 
     * @return HTML text
     */
    public String parseDocs() throws ActionHandlerException
    {
        if (log.isDebugEnabled())
        {
            log.debug(">>> ");
        }
        String tabName = "";
        // return the html
        int tabNumber = 0;
        // Opens the tab-name array with its first quote. Each group then adds its name followed by
        // "','".
        StringBuffer listOfTabs = new StringBuffer(
                "<script language='JavaScript'> var listOfTabs = new Array(\'");

        List layoutInfoChildren = layoutInfoElement.getChildren();
        Iterator layoutInfoChildrenIterator = layoutInfoChildren.iterator();
        Element layoutInfoChild;

        while (layoutInfoChildrenIterator.hasNext())
        {
            layoutInfoChild = (Element) (layoutInfoChildrenIterator.next());

            if (log.isDebugEnabled())
            {
                log.debug("layoutInfoChild = " + layoutInfoChild.getName() + ".");
            }

            // Parse a group of property info.
            if (layoutInfoChild.getName().equals("group"))
            {
                // A group without a name attribute appends the text null as its tab name.
                tabName = layoutInfoChild.getAttributeValue("name");
                listOfTabs.append(tabName).append("\',\'");
                // Panel ids are numbered from 1 in group order (panel1, panel2, ...) to line up
                // with the positions in listOfTabs.
                tabNumber++;

                returnHtml.append("<DIV id=\"panel").append(tabNumber).append("\" class=\"panel\">");
                returnHtml.append("\n");
                returnHtml.append(" <table class=\"properties\"> ");
                returnHtml.append("\n");
                // parseGroup writes the group's rows straight into returnHtml, between the table
                // tags written around it here.
                parseGroup(layoutInfoChild);
                returnHtml.append("\n");
                returnHtml.append(" </table> ");
                returnHtml.append("\n");
                returnHtml.append("</DIV>");
            }
        }

        // Removes the trailing ",'" left by the last group. For groups A and B, the text
        // ...Array('A','B',' becomes ...Array('A','B' before the closing text is added.
        listOfTabs = listOfTabs.delete(listOfTabs.length() - 2, listOfTabs.length());
        listOfTabs.append("); </script>");

        // Inserting at position 0 puts the tab array ahead of every panel, so the script is
        // defined before the panels that use it.
        returnHtml.insert(0, listOfTabs.toString() + "<br/>");

        if (log.isDebugEnabled())
        {
            log.debug("returnHtml.toString(): " + returnHtml.toString());
        }

        if (log.isDebugEnabled())
        {
            log.debug("<<< ");
        }

        return returnHtml.toString();
    }

    /**
     * This method parses a group of properties.
     * 
     * @param groupElement
     *            The element describing the property group.
     */
    public void parseGroup(Element groupElement) throws ActionHandlerException
    {

        if (log.isDebugEnabled())
        {
            log.debug(">>>");
        }

        // Loop through the children of the group

        Iterator children;

        // A missing layout attribute is treated as empty, which selects the default
        // row-per-property rendering.
        String groupLayout = (groupElement.getAttributeValue("layout") == null) ? "" : groupElement
                .getAttributeValue("layout");

        if (log.isDebugEnabled())
        {
            log.debug("groupLayout.toString(): " + groupLayout.toString());
        }

        // scrollableTable and sentenceInMultipleLines return their HTML as a string to append,
        // while contentInOneLine writes to returnHtml itself.
        if (groupLayout.equals("scrollableTable"))
        {
            String scrollableTableHtml = createScrollableTableHtml(groupElement);
            returnHtml.append(scrollableTableHtml);
        }
        else if (groupLayout.equals("sentenceInMultipleLines"))
        {
            String sentenceHtml = parseSentenceHtml(groupElement);
            returnHtml.append(sentenceHtml);
        }
        else if (groupLayout.equals("contentInOneLine"))
        {
            parseContentInOneLine(groupElement);
        }
        else if (!groupElement.getChildren().isEmpty())
        {
            Element groupChild;
            List groupChildren = groupElement.getChildren();
            children = groupChildren.iterator();

            // process the various elements of this group
            while (children.hasNext())
            {
                groupChild = (Element) (children.next());

                // If we have a subgroup, call this method recursively.
                if (groupChild.getName().equals("group"))
                {
                    // Make a recursive call to process the sub group.
                    parseGroup(groupChild);
                }
                // Otherwise we are a property display element - process it.
                else
                {

                    // append html for row start

                    returnHtml.append(" <tr> ");
                    // newLine is true, so parseProperty writes the star cell and the label cell,
                    // and opens and closes the value cell inside this row.
                    parseProperty(groupChild, true);
                    returnHtml.append(" </tr> ");
                }
            }
        }
        if (log.isDebugEnabled())
        {
            log.debug("<<< parseGroup()");
        }
    }

    /**
     * Writes the HTML for one property into returnHtml. The layout element supplies the control
     * type and options, the properties root supplies the name and value, the schema supplies
     * restrictions, and the label document supplies the label. When newLine is true, the star
     * cell, the label cell and the value cell's open and close tags are written as well. When it
     * is false, only the control is written, so several controls can share one cell. Every layout
     * element must carry a control attribute; a missing one throws NullPointerException.
     */
    public void parseProperty(Element attrLayoutElement, boolean newLine) throws ActionHandlerException
    {
        if (log.isDebugEnabled())
        {
            log.debug(">>> parseProperty()");
        }

        String label = "";
        String labelNoColon = "";
        StringBuffer tmp = new StringBuffer();

        // get the type of control
        String controlType = attrLayoutElement.getAttributeValue("control");

        // Some fields can be displayed but not edited.
        String readOnly = attrLayoutElement.getAttributeValue("readOnly");
        // Sets the shared disabled field for this control; it is restored near the end of the
        // method.
        if (null != readOnly && readOnly.equalsIgnoreCase("true"))
        {
            disabled = "disabled";
        }

        // Starts empty so the containsKey checks in each control branch are safe even when no type
        // is found.
        Hashtable restrictions = new Hashtable();
        // get the name, value and label.
        String controlName = "";
        String controlValue = "";
        String hiddenFieldName = "";

        String controlRows = null;
        String controlCols = null;

        String msg = null;

        // get the "isRequired" attribute.
        boolean isRequired = false;
        String isRequiredString = null;

        if (!controlType.equals("separator"))
        {

            // hiddenAttribute reads an XML attribute of the properties root, named after the
            // layout element, instead of a child element. No label or hiddenFieldName is derived
            // for it.
            if (controlType.equals("hiddenAttribute"))
            {
                Attribute propertyAttribute = propertiesRoot.getAttribute(attrLayoutElement.getName());

                controlName = propertyAttribute.getName();
                controlValue = propertyAttribute.getValue();
            }
            else
            {
                // The properties root must have a child named like the layout element; otherwise
                // getName below throws NullPointerException.
                propertyElement = propertiesRoot.getChild(attrLayoutElement.getName());

                String elementType = "";
                String elementName = propertyElement.getName();

                // Loop to find the element in the ,sequence> "s" of the schema.
                int i;
                Vector elementsToSearch = new Vector();
                Utilities.findAllChildElementsByTagName(sequenceElement, "element", true, elementsToSearch);

                // Iterate through all of the returned elements.
                for (i = 0; i < elementsToSearch.size(); i++)
                {
                    // Same lookup as in parseValProperty: the name is compared ignoring case, and
                    // the last matching declaration's type is kept.
                    if (((Element) (elementsToSearch.elementAt(i))).getAttributeValue("name").equalsIgnoreCase(
                            elementName))
                    {
                        elementType = ((Element) (elementsToSearch.elementAt(i))).getAttributeValue("type");
                    }
                }

                // Get the restrictions hashtable.
                if (!elementType.equals(""))
                {

                    // An undeclared type falls back to an empty table, so rendering continues
                    // without maxlength or enumerations.
                    restrictions = (Hashtable) (typeDefHash.get(elementType));
                    if (null == restrictions)
                    {
                        restrictions = new Hashtable();
                    }
                }

                // Get the label element by Locale.

                elementsToSearch = new Vector();
                // The label is taken from the first element beneath the locale's typeDef whose
                // name equals the property name. For a label "Title", label becomes
                // "Title:&nbsp;&nbsp;" and labelNoColon stays "Title".
                Utilities.findAllChildElementsByTagName(typeI18nElement, elementName, true, elementsToSearch);

                if (!elementsToSearch.isEmpty())
                {
                    labelNoColon = ((Element) (elementsToSearch.firstElement())).getAttributeValue("label");
                    label = labelNoColon + ":&nbsp;&nbsp;";
                }

                controlName = propertyElement.getName();
                controlValue = propertyElement.getText();
                // hiddenFieldName keeps the unsuffixed name for the plain, plainDate and
                // plainLongString hidden inputs, even though controlName may get "Disabled" added
                // below.
                hiddenFieldName = controlName;
            }

            if (log.isDebugEnabled())
            {
                log.debug("in parseProperty controlType: " + controlType);
            }
            if (log.isDebugEnabled())
            {
                log.debug("in parseProperty controlName: " + controlName);
            }
            if (log.isDebugEnabled())
            {
                log.debug("in parseProperty controlValue: " + controlValue);
            }

            controlRows = attrLayoutElement.getAttributeValue("rows");

            controlCols = attrLayoutElement.getAttributeValue("cols");

            isRequiredString = attrLayoutElement.getAttributeValue("isRequired");
            // Only the exact string "true" marks a property as required; this drives the star and
            // the date defaults.
            isRequired = null == isRequiredString ? false : isRequiredString.equals("true");
        }

        if (newLine)
        {
            // The star cell is always written, so rows line up, but it holds "*&nbsp;" only for
            // required properties.
            returnHtml.append(" <td class=\"propertyGroupHeadingStar\"> ");
            if (isRequired)
            {
                returnHtml.append("*&nbsp;");
            }
            returnHtml.append("</td>\n");

            // process labels depending on the control types
            // labels are displayed in text area

            if (controlType.equals("hidden") || controlType.equals("hiddenAttribute") || disabled
                    .equalsIgnoreCase("separator"))
            {
                // Hidden controls get an empty label cell, so the label is not shown for values
                // the user cannot see.
                returnHtml.append(" <td class=\"propertyGroupHeadingMultipleLines\">&nbsp; ");
            }
            else
            {
                returnHtml.append(" <td class=\"propertyGroupHeadingMultipleLines\"> ").append(label);
            }
            // Opens the value cell; it is closed after the control when newLine is true.
            returnHtml.append("</td>\n<td>");
            returnHtml.append("\n");
        }

        // process the hidden controls and their disabled siblings.
        if (controlType.equals("hidden") || controlType.equals("hiddenAttribute") || disabled
                .equalsIgnoreCase("disabled"))
        {
            // For hidden, hiddenAttribute or disabled controls, the value is posted through a
            // hidden input under the real name. The visible control is renamed with a "Disabled"
            // suffix (title becomes titleDisabled) because browsers do not submit disabled form
            // controls.
            tmp.append(" <input type=\"hidden\" ").append(" name=\"").append(controlName)
                    .append("\" value = \"").append(escapeHtml(controlValue)).append("\"> ");

            controlName = controlName + "Disabled";

        }

        if (controlType.equals("separator"))
        {
            tmp.append("&nbsp;");
        }

        // process the text controls
        if (controlType.equals("text"))
        {
            // An optional id attribute from the layout is copied onto the input.
            String controlId = attrLayoutElement.getAttributeValue("id");

            // displayName is only editable if the user may rename.
            String tmpDisabled = disabled;

            // The class written next depends on whether displayName is locked.
            tmp.append(" <input class=");

            // controlName already carries any "Disabled" suffix at this point, so this matches
            // only when the control was not turned into a hidden-plus-disabled pair above.
            if ("displayName".equalsIgnoreCase(controlName))
            {
                // For displayName, canRename alone decides the state. The literal "enabled" is
                // written as a bare attribute in place of "disabled".
                tmpDisabled = canRename ? "enabled" : "disabled";
            }

            // A locked displayName in edit or apply mode gets the greyed style and, further down,
            // an explanatory message.
            if ("displayName".equalsIgnoreCase(controlName) && tmpDisabled.equals("disabled") && ("edit"
                    .equals(this.mode) || "apply".equals(this.mode)))
            {
                tmp.append("\"propertyInputDisabled\" ");
            }
            else
            {
                tmp.append("\"propertyDetail\" ");
            }

            // tmpDisabled is written as a bare attribute. The value is HTML-escaped because it is
            // placed inside a quoted attribute.
            tmp.append("type=\"text\" ").append(tmpDisabled).append(" name=\"").append(controlName)
                    .append("\" value = \"").append(escapeHtml(controlValue));
            if ((controlId != null))
            {
                tmp.append("\" id = \"").append(controlId);
            }

            // cols is reused as the text input's size.
            if (controlCols != null)
            {
                tmp.append("\" size = \"").append(controlCols);
            }

            tmp.append("\" ");

            // The schema's maxLength facet becomes the browser-side maxlength limit.
            if (restrictions.containsKey("maxLength"))
            {
                String controlMaxLength = (String) (restrictions.get("maxLength"));
                tmp.append(" maxlength = \"").append(controlMaxLength).append("\"> ");
            }
            else
            {
                tmp.append("> ");
            }

            if ("displayName".equalsIgnoreCase(controlName) && tmpDisabled.equals("disabled") && ("edit"
                    .equals(this.mode) || "apply".equals(this.mode)))
            {
                // The message us0106 is loaded from the ErrorMessages bundle for the user's
                // locale.
                msg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                        this.locale, "us0106", new String[0]);
                tmp.append("<br/><i>").append(msg).append("</i><br/>");
                // The lower-case displayname hidden input carries the current value alongside the
                // locked field.
                tmp.append("<input type=\"hidden\" name=\"" + "displayname" + "\" value=\"" + escapeHtml(controlValue) + "\"/>");
            }
        }

        // process the plain controls
        if (controlType.equals("plain"))
        {
            // plain shows the value as text, and a hidden input under the unsuffixed name keeps it
            // in the posted form.
            tmp.append(" <input type=\"hidden\" ").append(" name=\"").append(hiddenFieldName).append(
                    "\" value = \"").append(escapeHtml(controlValue)).append("\"> ");

            tmp.append(" <span class=\"propertyDetail\">").append(escapeHtml(controlValue));
        }

        // process plain date controls
        if (controlType.equals("plainDate"))
        {
            tmp.append(" <input type=\"hidden\" ").append(" name=\"").append(hiddenFieldName).append(
                    "\" value = \"").append(escapeHtml(controlValue)).append("\"> ");

            tmp.append(" <span class=\"propertyDetail\">");

            // format date based on locale
            tmp.append(escapeHtml(DateUtils.convertToLongString(controlValue,
                    (String) Application.getApplication().getAttribute(
                            "sdd.server.om.webdav.getlastmodified.dateformat.input"),
                    TimeZone.getTimeZone("GMT"), locale)));
        }

        // process the plain controls
        if (controlType.equals("plainLongString"))
        {
            tmp.append(" <input type=\"hidden\" ").append(" name=\"").append(hiddenFieldName).append(
                    "\" value = \"").append(escapeHtml(controlValue)).append("\"> ");

            tmp.append(" <span class=\"propertyDetail\">");

            // format date based on locale
            tmp.append(escapeHtml(DateUtils.convertToLongString(controlValue, locale)));
        }

        // process the textarea controls
        if (controlType.equals("textarea"))
        {
            // rows and cols come straight from the layout attributes.
            tmp.append(" <textarea class=\"propertyDetail\" ").append(disabled).append(" name=\"").append(
                    controlName).append("\" rows = \"").append(controlRows).append("\" cols = \"").append(
                    controlCols).append("\"");

            if (restrictions.containsKey("maxLength"))
            {
                String controlMaxLength = (String) (restrictions.get("maxLength"));
                // With a maxLength facet, each key event calls textCounter with the field and the
                // limit; for field notes and limit 200, it calls textCounter(this.form.notes,200).
                tmp.append(" wrap=\"physical\" " + "onKeyDown=\"textCounter(this.form.").append(controlName)
                        .append(",").append(controlMaxLength).append(")\" " + "onKeyUp=\"textCounter(this.form.")
                        .append(controlName).append(",").append(controlMaxLength).append(")\"");
            }

            tmp.append(">").append(escapeHtml(controlValue)).append("</textarea> ");
        }

        // process the button controls
        if (controlType.equals("button"))
        {
            // text becomes the button label, and the click handler calls the named JavaScript
            // function with refId and an empty string. For method openDialog and refId x, it
            // writes onClick="openDialog('x', '');".
            String bText = attrLayoutElement.getAttributeValue("text");
            String refId = attrLayoutElement.getAttributeValue("refId");
            String method = attrLayoutElement.getAttributeValue("method");

            tmp.append(" <input type=\"button\" ").append(disabled).append(" id=\"").append(controlName)
                    .append("\"").append(" value = \"").append(bText).append("\"").append(" onClick=\"").append(
                            method).append("(\'").append(refId).append("\', \'\');\"").append("> ");
        }

        // process the checkbox controls
        if (controlType.equals("checkbox"))
        {
            // A ticked box always posts the value true.
            tmp.append(" <input type=\"checkbox\" ").append("value=\"true\" ").append(disabled).append(
                    " name=\"").append(controlName);

            // Only a stored value of exactly "true" renders the box checked.
            if (controlValue.equals("true"))
            {
                tmp.append("\" checked>");
            }
            else
            {
                tmp.append("\"> ");
            }

            // Without a label cell (the one-line layout), the plain label is written after the box
            // instead.
            if (!newLine)
            {
                tmp.append(labelNoColon);
            }
        }

        // process the password controls
        if (controlType.equals("password"))
        {
            tmp.append(" <input type=\"password\" ").append(disabled).append(" name=\"").append(controlName);

            if (controlCols != null)
            {
                tmp.append("\" size = \"").append(controlCols);
            }

            tmp.append("\" value = \"").append(escapeHtml(controlValue));

            if (restrictions.containsKey("maxLength"))
            {
                String controlMaxLength = (String) (restrictions.get("maxLength"));
                // The same maxLength rule as for text inputs applies to password fields.
                tmp.append("\" maxlength = \"").append(controlMaxLength).append("\"> ");
            }
            else
            {
                tmp.append("\"> ");
            }
        }

        // process radio buttons
        if (controlType.equals("radio") && restrictions.containsKey("enumerations"))
        {
            // Get the enumerations
            int options = ((Integer) (restrictions.get("enumerations"))).intValue();
            // getTypeInfo stores the enumeration values under the keys enum0 to enum(n-1) and the
            // count under "enumerations". A type with no enumeration facets gives a count of 0, so
            // no buttons are written.
            String enumValue;
            for (int i = 0; i < options; i++)
            {
                enumValue = (String) (restrictions.get("enum" + i));
                tmp.append(" <input type=\"radio\" ").append(disabled).append(" name=\"").append(controlName);
                tmp.append("\" value = \"").append(enumValue).append("\" ");
                // The stored value's button is pre-selected by exact string match.
                if (controlValue.equals(enumValue))
                {
                    tmp.append(" checked=\"checked\" ");
                }
                tmp.append(" />").append(enumValue).append("<br />");
            }
        }

        // process dropdowns
        if (controlType.equals("dropdown"))
        {

            tmp.append(" <select ").append(disabled).append(" name=\"").append(controlName);

            if (controlRows != null)
            {
                tmp.append("\" size = \"").append(controlRows);
            }

            // Any numSels value other than "1" makes a multi-select. The attribute must be
            // present, because a missing one throws NullPointerException.
            if (!attrLayoutElement.getAttributeValue("numSels").equals("1"))
            {
                tmp.append("\" multiple> ");
            }
            else
            {

                tmp.append("\"> ");
            }

            // The stored value is split with the "$$" delimiter, so a multi-select value such as
            // A$$B can pre-select several options.
            Vector controlValueVector = Utilities.stringToVector(controlValue, "$$");

            // process the enumerations.
            int options;
            // options is assigned inside the condition, only after containsKey succeeds. A count
            // of 0 falls through to the ibioTypeFilter branch.
            if (restrictions.containsKey("enumerations") && (options = ((Integer) (restrictions
                    .get("enumerations"))).intValue()) > 0)
            {
                String enumValue;

                if (log.isDebugEnabled())
                {
                    log.debug("restrictions contain enumeration: " + restrictions + " " + options);
                }
                // Get the enumerations

                for (int i = 0; i < options; i++)
                {
                    // An option is marked selected when the split stored value contains it.
                    enumValue = (String) (restrictions.get("enum" + i));
                    if (controlValueVector.contains(enumValue))
                    {
                        tmp.append("<option value=\"").append(enumValue).append("\" selected>").append(enumValue)
                                .append("</option> ");
                    }
                    else
                    {
                        tmp.append("<option value=\"").append(enumValue).append("\" >").append(enumValue).append(
                                "</option> ");
                    }
                }

            }
            else if (controlName.equals("ibioTypeFilter") || controlName.equals("ibioTypeFilterDisabled"))
            {
                // With no enumerations, the ibioTypeFilter control lists the display names of
                // every type definition. Both name forms are checked because a disabled control
                // carries the "Disabled" suffix.
                String[] typeDefsName = getAllTypeDefDisplayNames();
                String enumValue;
                for (int i = 0; i < typeDefsName.length; i++)
                {
                    enumValue = typeDefsName[i];
                    if (controlValueVector.contains(enumValue))
                    {
                        tmp.append("<option value=\"").append(enumValue).append("\" selected>").append(enumValue)
                                .append("</option> ");
                    }
                    else
                    {
                        tmp.append("<option value=\"").append(enumValue).append("\" >").append(enumValue).append(
                                "</option> ");
                    }
                }
            }
        }

        // Process "url" controls.
        if (controlType.equals("url"))
        {
            // The href is escaped; the link text is the localized label with its trailing colon.
            tmp.append(" <a href = \"").append(escapeHtml(controlValue)).append("\" >").append(label).append("</a>");
        }

        // process the "date" controls
        if (controlType.equals("date"))
        {
            Date date = null;
            SimpleDateFormat formatter = null;
            SimpleDateFormat uiFormatter = null;

            String type = attrLayoutElement.getAttributeValue("type");
            String format = attrLayoutElement.getAttributeValue("format");

            // Used to parse and format the stored date value
            formatter = new SimpleDateFormat("yyyy-MM-dd");

            // A required date defaults to today when the stored value is empty. An optional one
            // stays null, and its fields are left blank.
            if (isRequired)
            {
                date = new Date();
            }

            if (null != controlValue && !controlValue.trim().equals(""))
            {
                if (log.isDebugEnabled())
                {
                    log.debug("controlValue: " + controlValue);
                }

                try
                {
                    // Stored dates use yyyy-MM-dd. SimpleDateFormat is lenient by default, so an
                    // out-of-range day rolls into the next month. On ParseException, date keeps
                    // its earlier value: today if required, null otherwise.
                    date = formatter.parse(controlValue);
                }
                catch (ParseException e)
                {
                    log.error("Error parsing date - defaulting to today", e);
                }
            }

            // Generating year dropdowns
            Calendar calendar = new GregorianCalendar();
            // The current year anchors the year dropdown range below.
            int currentYear = calendar.get(Calendar.YEAR);

            // Used for dropdown date entry
            int year = -1;
            // -1 never equals a loop index, so when there is no date, no year, month or day option
            // is pre-selected.
            int month = -1;
            int day = -1;
            int maxDays = 31;
            String number = null;
            if (date != null)
            {
                calendar.setTime(date);
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH) + 1;
                day = calendar.get(Calendar.DATE);
                // maxDays becomes the real length of the stored month, for example 30 for April
                // and 28 or 29 for February, so the day list matches that month.
                maxDays = calendar.getActualMaximum(Calendar.DATE);
            }
            // A text-type date shows one input and relies on the hidden field written at the end
            // for the stored value.
            if ("text".equals(type))
            {
                if ("mm-dd-yyyy".equals(format))
                {
                    // Only "mm-dd-yyyy" changes the visible pattern; any other format shows
                    // yyyy-MM-dd.
                    uiFormatter = new SimpleDateFormat("MM-dd-yyyy");
                }
                else
                {
                    uiFormatter = formatter; // same as above
                }

                // The visible field is named <name>__date, so it does not clash with the hidden
                // field that carries the real name.
                tmp.append(" <input class=\"propertyDetail\" type=\"text\" ").append(disabled).append(" name=\"")
                        .append(controlName + "__date").append("\" value = \"").append(
                                (date == null ? "" : uiFormatter.format(date)));

                if (controlCols != null)
                {
                    tmp.append("\" size = \"").append(controlCols);
                }
                tmp.append("\" ");

                if (restrictions.containsKey("maxLength"))
                {
                    String controlMaxLength = (String) (restrictions.get("maxLength"));
                    tmp.append(" maxlength = \"").append(controlMaxLength).append("\"> ");
                }
                else
                {
                    tmp.append("> ");
                }
            }
            else if ("dropdowns".equals(type))
            {
                // Month names are fixed English labels whatever the user's locale; only the option
                // values are numeric.
                String[] months = new String[] {"January", "February", "March", "April", "May", "June", "July",
                        "August", "September", "October", "November", "December"};
                // Every select shares one handler. It calls populate with the three selects, then
                // buildDate with the hidden field and the three selects; the selects are named
                // <name>__year, <name>__month and <name>__day.
                String onChange = "onChange=\" populate( this.form." + controlName + "__year, " + "this.form."
                        + controlName + "__month, " + "this.form." + controlName + "__day); " + "buildDate( this.form."
                        + controlName + ", " + "this.form." + controlName + "__year, " + "this.form." + controlName
                        + "__month, " + "this.form." + controlName + "__day);\">\n";

                StringBuffer yTmp = new StringBuffer();
                StringBuffer mTmp = new StringBuffer();
                StringBuffer dTmp = new StringBuffer();

                yTmp.append("<select ").append(disabled).append(" name=\"").append(controlName + "__year\" ").append(
                        onChange);
                // Optional dates start with a blank option so the user can leave the date empty.
                if (!isRequired)
                {
                    yTmp.append("<option value=\" \"> </option>\n");
                }
                // Offers 14 years: for a current year Y, the options run from Y-4 to Y+9. A stored
                // year outside that range leaves no year selected.
                for (int i = currentYear - 4; i < currentYear + 10; i++)
                {
                    if (year == i)
                    {
                        yTmp.append("<option value=\"").append(i).append("\" selected>").append(i).append(
                                "</option>\n");
                    }
                    else
                    {
                        yTmp.append("<option value=\"").append(i).append("\" >").append(i).append("</option>\n");
                    }
                }
                yTmp.append("</select>\n");

                mTmp.append("<select ").append(disabled).append(" name=\"").append(controlName + "__month\" ").append(
                        onChange);
                if (!isRequired)
                {
                    mTmp.append("<option value=\" \"> </option>\n");
                }
                for (int i = 1; i <= months.length; i++)
                {
                    // Month values are zero-padded to two digits, so 3 becomes "03", while the
                    // option text is the month name.
                    number = (i < 10) ? "0" + i : Integer.toString(i);
                    if (month == i)
                    {
                        mTmp.append("<option value=\"").append(number).append("\" selected>").append(months[i - 1])
                                .append("</option>\n");
                    }
                    else
                    {
                        mTmp.append("<option value=\"").append(number).append("\" >").append(months[i - 1]).append(
                                "</option>\n");
                    }
                }
                mTmp.append("</select>\n");

                dTmp.append("<select ").append(disabled).append(" name=\"").append(controlName + "__day\" ").append(
                        onChange);
                if (!isRequired)
                {
                    dTmp.append("<option value=\" \"> </option>\n");
                }

                // Day values are zero-padded like months, and the option text is the plain number.
                for (int i = 1; i <= maxDays; i++)
                {
                    number = (i < 10) ? "0" + i : Integer.toString(i);
                    if (day == i)
                    {
                        dTmp.append("<option value=\"").append(number).append("\" selected>").append(i).append(
                                "</option>\n");
                    }
                    else
                    {
                        dTmp.append("<option value=\"").append(number).append("\" >").append(i).append("</option>\n");
                    }
                }
                dTmp.append("</select>\n");

                // Print the fields in the order given by the format attribute
                if ("yyyy-mm-dd".equals(format))
                {
                    // The order of the three selects follows format: yyyy-mm-dd and any
                    // unrecognised format give year, month, day; mm-dd-yyyy gives month, day,
                    // year.
                    tmp.append(yTmp).append(mTmp).append(dTmp);
                }
                else if ("mm-dd-yyyy".equals(format))
                {
                    tmp.append(mTmp).append(dTmp).append(yTmp);
                }
                else
                {
                    // Default to yyyy-mm-dd
                    tmp.append(yTmp).append(mTmp).append(dTmp);
                }
            }

            // Whatever the type, the hidden field under the real name holds the date as
            // yyyy-MM-dd, or is empty. A type other than text or dropdowns writes only this hidden
            // field.
            tmp.append(" <input type=\"hidden\" ").append(" name=\"").append(controlName).append("\" value = \"")
                    .append((date == null ? "" : formatter.format(date))).append("\"> ");
        }

        // put it all together
        returnHtml.append(tmp);
        // The value cell was opened only when newLine is true, so it is closed only then.
        if (newLine)
        {
            returnHtml.append(" </td> ");
        }
        returnHtml.append("\n");

        // restore disabled value
        if (null != readOnly && readOnly.equalsIgnoreCase("true") && !mode.equals("browse"))
        {
            // disabled is cleared only after a read-only property outside browse mode. In browse
            // mode it stays "disabled", as initialize() set it, for every later control.
            disabled = "";
        }

        if (log.isDebugEnabled())
        {
            log.debug("<<< parseProperty()");
        }
    }

    /**
     * This method returns all typeDef display names.
     * 
     * @return All typeDef display names.
     */
    private String[] getAllTypeDefDisplayNames() throws ActionHandlerException
    {
        // Get display names.
        PropertyServiceHandler handler = new PropertyServiceHandler(locale);
        // A new PropertyServiceHandler is created for the user's locale on each call, to fetch the
        // type definition names.
        String[] r = handler.getAllTypeDefNames();
        return getDisplayNames(r);
    }

    /**
     * Maps type definition names to display names position by position, passing "all" through as
     * is. A null input returns null. If any lookup throws, the loop stops and the remaining
     * positions stay null.
     */
    private String[] getDisplayNames(String[] typeDefNames)
    {
        String[] displayNames = null;
        if (null != typeDefNames)
        {
            // Get display names.
            displayNames = new String[typeDefNames.length];
            try
            {
                for (int i = 0; i < typeDefNames.length; i++)
                {
                    if (typeDefNames[i].equals("all"))
                    {
                        displayNames[i] = "all";
                    }
                    else
                    {
                        // Display names come from the application's type definition registry.
                        displayNames[i] = Application.getApplication().getTypeDefDisplayname(typeDefNames[i]);
                    }
                }
            }
            catch (Exception e)
            {
                // Do nothing
            }
        }
        return displayNames;
    }

    /**
     * Get an element by name and locale from the typeDef i18n document.
     * 
     * @param name
     *            The element's name.
     * @param attrName
     *            The element's attribute name.
     * @param defaultValue
     *            The default attribute value to return if we can't fine one.
     * @return The attribute value.
     */
    private String getI18nAttribute(String name, String attrName, String defaultValue)
    {
        // Delegates with the cached locale-specific typeDef element as the search root.
        return getI18nAttribute(typeI18nElement, name, attrName, defaultValue);
    }

    /**
     * Get an element by name and locale from the typeDef i18n document.
     * 
     * @param name
     *            The element's name.
     * @param attrName
     *            The element's attribute name.
     * @param defaultValue
     *            The default attribute value to return if we can't fine one.
     * @return The attribute value.
     */
    private String getI18nAttribute(Element i18nElement, String name, String attrName, String defaultValue)
    {
        // Only a direct child with the exact name is checked; deeper elements are not searched
        // here.
        Element e = i18nElement.getChild(name);
        if (e == null)
        {
            return defaultValue;
        }
        String value = e.getAttributeValue(attrName);
        // A missing or empty attribute gives the caller's default; for example, a column with no
        // label falls back to its element name.
        if (value == null || value.equals(""))
        {
            return defaultValue;
        }
        else
        {
            return value;
        }
    }

    /**
     * Replaces the five characters that can break HTML text or quoted attributes. For example,
     * a<"b"> becomes a&lt;&quot;b&quot;&gt;. A null input is returned unchanged.
     */
    private static String escapeHtml(String s)
    {
        if (s == null)
        {
            return s;
        }
        // Sized to the input length, since most characters are copied as they are.
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch (c)
            {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                case '\'':
                    // A numeric reference is used for the single quote.
                    sb.append("&#39;");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Renders each child property as its own table. The property's text is URL-decoded and then
     * parsed as XML: the root's children are rows, and each row's children are cells. The first
     * row's element names become localized column headers, followed by a blank spacer row, and
     * then every row, the first included, is written as data. Empty or unparseable content shows
     * message 1000 from the ErrorMessages bundle instead of a table body.
     */
    private String createScrollableTableHtml(Element groupElement)
    {

        if (log.isDebugEnabled())
        {
            log.debug(">>> createScrollableTableHtml()");
        }

        List groupChildren = groupElement.getChildren();
        Iterator children = groupChildren.iterator();

        StringBuffer htmlString = new StringBuffer();

        Document propertyChildDoc = null;

        // process the various elements of this group
        boolean firstRow = true;
        while (children.hasNext())
        {
            Element propertyChild;
            Element groupChild = (Element) (children.next());
            String groupChildName = groupChild.getName();
            // The properties root must have a child named like each layout child; otherwise
            // getText below throws NullPointerException.
            propertyChild = propertiesRoot.getChild(groupChildName);

            String propertyChildContent = propertyChild.getText();
            log.debug("propertyChildContent = " + propertyChildContent);
            // The decoded text is both posted back (escaped, in the hidden input) and parsed
            // below.
            propertyChildContent = URLDecoder.decode(propertyChildContent);

            // Reset for each property so that a document parsed for an earlier child cannot be
            // reused.
            propertyChildDoc = null;

            htmlString.append("<input type=\"hidden\" ").
                    append(" name=\"").append(propertyChild.getName()).
                    append("\" value = \"").append(escapeHtml(propertyChildContent)).
                    append("\"> ");

            htmlString.append("<table class=tableContents>");

            if (propertyChildContent != null && (!propertyChildContent.equals("")))
            {
                // An empty value skips parsing and leaves propertyChildDoc null, which leads to
                // the error-message row.
                propertyChildDoc = XMLUtils.convertXmlString(propertyChildContent);
            }

            if (propertyChildDoc == null)
            {
                // if there is an error, display message 1000
                String message = I18nUtils.getI18nMessage(
                    "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "1000", new Object[]
                    {});

                htmlString.append("<tr class=\"propertyGroupHeadingMultipleLines\"><td>").append(message).append(
                    "</td></table>\n");
                // Skips the row loop for this property and moves on to the next one.
                continue;
            }

            List rowsList = propertyChildDoc.getRootElement().getChildren();
            Iterator rows = rowsList.iterator();

            // Reset for each property so every table gets its own header row.
            firstRow = true;
            while (rows.hasNext())
            {
                Element row = (Element) (rows.next());

                if (firstRow)
                {
                    // display the column headers in this row
                    List fieldsList = row.getChildren();
                    Iterator fields = fieldsList.iterator();

                    // Counts the header cells so the spacer row below can span all the columns.
                    int cols = 0;

                    htmlString.append("<tr class=\"colColumnHeaderLeft\">");

                    while (fields.hasNext())
                    {
                        htmlString.append("<td>");

                        Element field = (Element) (fields.next());
                        // The header text comes from the label of the "column" + name element
                        // under the typeDef; for a cell named Size, that is columnSize, with Size
                        // as the fallback.
                        String fieldContent = getI18nAttribute("column" + field.getName(), "label", field.getName());

                        htmlString.append(fieldContent);
                        htmlString.append("</td>");
                        htmlString.append("\n");
                        cols++;
                    }

                    htmlString.append("</tr>");
                    htmlString.append("\n");

                    firstRow = false;

                    // A blank row spanning every column separates the headers from the data.
                    htmlString.append("<tr class=\"contentsMetadataCellLeft\"> <td colspan=");
                    htmlString.append(cols);
                    htmlString.append("> &nbsp;");
                    htmlString.append("</td> </tr>");
                    htmlString.append("\n");

                }

                // displaying the content
                List fieldsList = row.getChildren();
                Iterator fields = fieldsList.iterator();

                htmlString.append("<tr class=\"contentsMetadataCellLeft\">");

                while (fields.hasNext())
                {
                    htmlString.append("<td>");

                    Element field = (Element) (fields.next());
                    // Cell text is escaped, because it comes from the stored property value.
                    String fieldContent = escapeHtml(field.getText());

                    htmlString.append(fieldContent);
                    htmlString.append("</td>");
                    htmlString.append("\n");
                }

                htmlString.append("</tr>");
                htmlString.append("\n");

            }

            htmlString.append("</table>");
            htmlString.append("\n");

        }

        if (log.isDebugEnabled())
        {
            log.debug("<<< createScrollableTableHtml()");
        }

        return htmlString.toString();

    }

    /**
     * Renders a group as stacked rows. The first row carries a label cell that spans all the
     * children's rows, with the first value shown as a locale long-date string; later rows show
     * their own label inline next to the escaped raw value. Every child also gets a hidden input
     * with its value so that the form posts it.
     */
    private String parseSentenceHtml(Element groupElement)
    {

        if (log.isDebugEnabled())
        {
            log.debug(">>> parseSentenceHtml()");
        }

        List groupChildren = groupElement.getChildren();
        Iterator children = groupChildren.iterator();

        // label is declared outside the loop, so a child without a localized label reuses the
        // previous child's label.
        String label = "";

        StringBuffer htmlString = new StringBuffer();
        // process the various elements of this group
        boolean firstRow = true;
        while (children.hasNext())
        {

            Element groupChild = (Element) (children.next());

            String groupChildName = groupChild.getName();
            // Overwrites the shared propertyElement. Each layout child must exist in the
            // properties root, or getName below throws NullPointerException.
            propertyElement = propertiesRoot.getChild(groupChildName);

            String elementName = propertyElement.getName();

            Vector elementsToSearch = new Vector();
            Utilities.findAllChildElementsByTagName(sequenceElement, "element", true, elementsToSearch);

            // Get the label element by Locale.
            elementsToSearch = new Vector();
            // The label is the first element beneath the typeDef with the property's name, as in
            // parseProperty.
            Utilities.findAllChildElementsByTagName(typeI18nElement, elementName, true, elementsToSearch);

            if (!elementsToSearch.isEmpty())
            {
                label = ((Element) (elementsToSearch.firstElement())).getAttributeValue("label");
            }

            String controlName = propertyElement.getName();
            String controlValue = propertyElement.getText();

            if (log.isDebugEnabled())
            {
                log.debug(" name and value: " + controlName + " : " + controlValue);
            }

            // process labels depending on the control types
            // labels are displayed in text area

            if (firstRow)
            {
                // Both leading cells span every child's row. For three children, each gets
                // rowspan=3, so the later rows hold only their value cell.
                htmlString.
                        append(" <tr><td rowspan=").
                        append(groupChildren.size()).
                        append("></td><td ").
                        append("class=\"propertyGroupHeadingMultipleLines\" ").
                        append("valign=\"top\" rowspan=").
                        append(groupChildren.size()).
                        append("> ").
                        append(label).
                        append(":&nbsp;&nbsp;").
                        append("</td> <td>");
                htmlString.append("\n");

                // Only the first child's value is formatted as a long date string; the rest are
                // shown as they are.
                htmlString.
                        append(" <span class=\"propertyDetail\">").
                        append(escapeHtml(DateUtils.convertToLongString(controlValue, locale))).
                        append("</span>");

                firstRow = false;
            }
            else
            {
                htmlString.
                        append(" <tr><td><span class=\"propertyGroupHeading\">").
                        append(label).
                        append("</span>");

                // Later values are escaped raw text shown after their inline label.
                htmlString.
                        append(" <span class=\"propertyDetail\">").
                        append(escapeHtml(controlValue)).
                        append("</span>");
            }
            htmlString.append("</td></tr>");
            htmlString.append("\n");

            // The hidden input posts the unformatted stored value under the property name.
            htmlString.
                    append(" <input type=\"hidden\" ").
                    append(" name=\"").
                    append(controlName).
                    append("\" value = \"").
                    append(escapeHtml(controlValue)).
                    append("\"> ");

        }

        if (log.isDebugEnabled())
        {
            log.debug("<<< parseSentenceHtml()");
        }

        return htmlString.toString();
    }

    /**
     * Writes one row for the whole group: a star cell driven by the group's own isRequired, a cell
     * with the group name as its title, and one cell that holds every child's control. Because
     * newLine is false, parseProperty writes no star or label cells and does not close the cell,
     * so this method closes it.
     */
    private void parseContentInOneLine(Element groupElement) throws ActionHandlerException
    {
        if (log.isDebugEnabled())
        {
            log.debug(">>> parseContentInOneLine()");
        }

        Iterator children;

        List groupChildren = groupElement.getChildren();
        children = groupChildren.iterator();
        Element groupChild;
        String title = groupElement.getAttributeValue("name");
        boolean newLine;

        // Required-ness here is read from the group, not from its children.
        String isRequired = groupElement.getAttributeValue("isRequired");

        returnHtml.append(" <tr><td class=\"propertyGroupHeadingStar\"> ");
        if (null != isRequired && isRequired.equals("true"))
        {
            returnHtml.append("*");
        }

        returnHtml.append("</td>\n<td class=\"propertyGroupHeadingMultipleLines\">").append(title).append("</td>");
        returnHtml.append("\n");

        returnHtml.append("\n<td class=\"propertyGroupHeadingTextArea\">\n");

        // false keeps each control inline; checkboxes then show their label after the box.
        newLine = false;
        // process the various elements of this group
        while (children.hasNext())
        {
            groupChild = (Element) (children.next());

            // Every child, including a nested group, is passed to parseProperty as a property.
            parseProperty(groupChild, newLine);
        }
        returnHtml.append("</td></tr>");

        if (log.isDebugEnabled())
        {
            log.debug("<<< parseContentInOneLine()");
        }

        return;

    }

    /**
     * This initializes class variables.
     */
    private void initialize()
    {

        if (log.isDebugEnabled())
        {
            log.debug(">>>");
        }

        // Browse mode disables every control; other modes start enabled, and parseProperty may
        // still disable individual read-only properties.
        if (mode.equals("browse"))
        {
            disabled = "disabled";
        }
        else
        {
            disabled = "";
        }

        // get the root element in the schema doc
        schemaRoot = schemaDoc.getRootElement();
        propertiesRoot = propertiesDoc.getRootElement();
        // getTypeInfo below walks schemaRoot, so the root assignments must come first.
        returnHtml = new StringBuffer();
        valInfoJs = new StringBuffer();

        // get the simple type defs
        typeDefHash = getTypeInfo(schemaDoc);

        // get the root element in the attribute layout document
        Element layoutRoot = attrLayoutDoc.getRootElement();

        // Get the typeDef i18n document, and save the locale specific
        // information.
        List typeI18nList = i18nDoc.getRootElement().getChildren("typeDef");
        // Utilities.getElementByLocale chooses one typeDef for the locale, and all later label and
        // column-header lookups read only from it.
        typeI18nElement = Utilities.getElementByLocale(typeI18nList, locale);

        // Get the sequence, and element elements.
        Vector seqs = new Vector();
        Utilities.findAllChildElementsByTagName(schemaRoot, "sequence", true, seqs);
        // The last sequence found is used. A schema without any sequence makes seqs.get(-1) throw
        // ArrayIndexOutOfBoundsException.
        sequenceElement = (Element) (seqs.get(seqs.size() - 1));
        // Get the layoutInfo element.
        layoutInfoElement = layoutRoot.getChild("layoutInfo");

        if (log.isDebugEnabled())
        {
            log.debug("<<< ");
        }
    }

    /**
     * Initialize the data members that we require for property
     * validation.
     */
    private void initializeValidation()
    {

        if (log.isDebugEnabled())
        {
            log.debug(">>> initializeValidation()");
        }

        // Rebuilt for each instance from the application-wide validationTypesInfo properties.
        jsTypes = new Hashtable();
        Properties valTypes = new Properties();

        String key = null;
        String token = null;

        // Get the validation types info from the application.
        valTypes = (Properties) (Application.getApplication().getAttribute("validationTypesInfo"));

        // The application attribute must be a Properties object; a missing one makes propertyNames
        // throw NullPointerException.
        Enumeration keys = valTypes.propertyNames();

        while (keys.hasMoreElements())
        {

            key = (String) (keys.nextElement());

            // parse
            StringTokenizer tokenizer = new StringTokenizer((String) (valTypes.get(key)), ",");

            Vector tokens = new Vector();

            while (tokenizer.hasMoreTokens())
            {
                token = tokenizer.nextToken().trim();
                tokens.addElement(token);
            }

            // Save in data member
            jsTypes.put(key, tokens.toArray(new String[] {}));
        }

        if (log.isDebugEnabled())
        {
            log.debug("<<< initializeValidation()");
        }
    }

    /**
     * This method returns a hashtable for each simpleType
     * 
     * @param doc
     *            the schema document
     * 
     * @return Hashtable the hashtable of simpleTypes and their restrictions
     */
    public Hashtable getTypeInfo(Document doc)
    {

        if (log.isDebugEnabled())
        {
            log.debug(">>> getTypeInfo()");
        }

        String elementName = null;
        // temporary variable - element representing one simpleType
        Element tempElement = null;
        Element restrictionElement = null;
        // temporary variable - one of the elements representing a restriction
        // i.e. maxLength
        Element currentRest = null;

        Hashtable simpleTypes = new Hashtable();
        Vector typeVec = new Vector();

        // The search starts at schemaRoot, so schemaRoot must already be set when this runs.
        Utilities.findAllChildElementsByTagName(schemaRoot, "simpleType", true, typeVec);

        int i, enumCounter, k;

        for (i = 0; i < typeVec.size(); i++)
        {
            // The enumeration counter restarts for each simpleType, so every type's values are
            // numbered from enum0.
            enumCounter = 0;
            // Each simpleType needs a name attribute, because Hashtable rejects null keys with
            // NullPointerException when the table is stored.
            tempElement = (Element) (typeVec.elementAt(i));
            List kidList = tempElement.getChildren();

            Hashtable thisHash = new Hashtable();

            for (k = 0; k < kidList.size(); k++)
            {
                restrictionElement = (Element) (kidList.get(k));

                String base = restrictionElement.getAttributeValue("base");

                // Every child of the simpleType must carry a base attribute, since Hashtable
                // rejects null values. With several children, the last base wins.
                thisHash.put("base", base);
                if (!restrictionElement.getChildren().isEmpty())
                {
                    List restrictionList = restrictionElement.getChildren();

                    Iterator rests = restrictionList.iterator();

                    // Loop through the restrictions
                    while (rests.hasNext())
                    {
                        currentRest = (Element) (rests.next());
                        elementName = currentRest.getName();
                        if (!elementName.equals("enumeration"))
                        {
                            // Facets are stored by element name with their value attribute; for
                            // example, a maxLength facet with value 40 stores "maxLength" to "40".
                            // A repeated facet keeps the last value.
                            thisHash.put(elementName, currentRest.getAttributeValue("value"));
                        }
                        else
                        {
                            // Enumeration values are numbered in document order; values A, B and C
                            // give enum0=A, enum1=B and enum2=C, and "enumerations" is then 3.
                            // Every type gets an "enumerations" count, which is 0 when it has
                            // none.
                            thisHash.put("enum" + enumCounter, currentRest.getAttributeValue("value"));
                            enumCounter++;
                        }
                    }
                }
            }

            // Add the number of enumerations to the hashtable
            thisHash.put("enumerations", new Integer(enumCounter));

            // Add this restriction hashtable to the simple Types
            simpleTypes.put(tempElement.getAttributeValue("name"), thisHash);
        }

        log.debug("simpleTypes: " + simpleTypes);
        if (log.isDebugEnabled())
        {
            log.debug("<<< ");
        }
        // Keys are simpleType names, matching the type attribute values that parseProperty and
        // parseValProperty look up.
        return simpleTypes;
    }
}
