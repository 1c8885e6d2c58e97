/*
 * Builds DASL searchrequest XML for a WebDAV SEARCH by filling the $$name$$ placeholders of one
 * static template. One entry point reads a Query object and combines its items with and/or
 * according to its match value. The other reads a Hashtable of form parameters and chooses between
 * entity ids, type filters and free-text word matching. Both build a where fragment from
 * queryStatement conditions and an orderby fragment from createOrderSpecs. They then substitute
 * these, the escaped path and href, the namespaces and the virtual server name into the template
 * with stringSubstitution. The static settings are read once at class load and shared by every
 * call.
 */
package com.ralnoro.ibiomatics.p21.server.webdav;

import com.ralnoro.ibiomatics.p21.server.common.query.Query;
import com.ralnoro.ibiomatics.p21.server.common.query.QueryItem;
import com.ralnoro.ibiomatics.p21.server.webdav.bridelin.DaslImpl;
import com.bridelin.common.api.VirtualServer;

import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DaslUtil
{
    protected static Log log = LogFactory.getLog(DaslUtil.class.getName());

    /**
     * Prefixed to the %20-encoded search context to form the scope href; it is public and
     * non-final, so any change affects every later query.
     */
    public static String webdavUrl = WebDAVProperties.getWebDAVURL();
    private static String sddDefaultNameSpace = WebDAVProperties.getDefaultNamespace();
    private static String sddDefaultNamespacePrefix = WebDAVProperties.getDefaultNamespacePrefix();
    /**
     * Read once when the class loads, so a later change of the default virtual server is not
     * picked up; it is inserted into the X:vserver element without escaping.
     */
    private static String vserver = VirtualServer.getDefaultVirtualServer().getName();
    /**
     * Copied from DaslImpl when this class loads and inserted into the template without escaping.
     */
    public static String bridelinNameSpace = DaslImpl.nameSpace;

    /**
     * Attribute names listed here are queried under the DAV namespace prefix instead of the sdd
     * prefix, but only in the Query-based where builder; the Hashtable path picks a prefix per
     * field itself.
     */
    private static Vector attributesInBridelinNamespace = new Vector();

    //Initialize vector of attributes in the Bridelin namespace
    static
    {
        attributesInBridelinNamespace.addElement("creationdate");
        attributesInBridelinNamespace.addElement("displayname");
        attributesInBridelinNamespace.addElement("getlastmodified");
        attributesInBridelinNamespace.addElement("getcontentlength");
        attributesInBridelinNamespace.addElement("owner");
    }

    /**
     * Placeholders of the form $$name$$ are filled by createQueryString. The sdd prefix is
     * appended once at class load, but its namespace URI is substituted per query.
     * $$bridelinNameSpace$$ sits inside the start tag, so its value must be attribute text that
     * declares the X prefix used by vserver and localpath. The select always asks only for
     * getcontentlength.
     */
    private static String new_queryTemplate = "<?xml version=\"1.0\"?>\n<D:searchrequest $$bridelinNameSpace$$ xmlns:" + sddDefaultNamespacePrefix + "=\"$$sddNameSpace$$\">\n" + "<D:basicsearch>\n" + "  <D:select>\n" + "    <D:prop><D:getcontentlength/></D:prop>\n" + "  </D:select>\n" + "  <D:from>\n" + "    <D:scope>\n" + "      <D:href>" + "$$href$$" + "</D:href>\n" + "      <D:depth>$$queryDepthString$$</D:depth>\n" + "    </D:scope>\n" + "  </D:from>\n" + "$$searchWhereSpecifications$$\n" + "$$orderSpecifications$$\n" + "</D:basicsearch>\n" + "<X:vserver>" + "$$vserver$$" + "</X:vserver>\n" + "<X:localpath>" + "$$localPath$$" + "</X:localpath>\n" + "</D:searchrequest>\n";

    /* Method to create DASL Query String */
    /* Uses the structure of the Query object */
    public static String createQueryString(Query query)
    {
        // An empty result means no conditions were produced, and then no where element is emitted
        // at all, leaving only the scope to limit the search.
        String querySpec = createQueryWhereString(query);
        if (!querySpec.equals(""))
        {
            querySpec = "  <D:where>\n" + querySpec + "\n  </D:where>\n";
        }

        // Gives "" when the sort attribute is null, so the orderby slot is cleared.
        String orderSpecs = createOrderSpecs(query.getSortAttribute(), query.getSortOrder());

        String queryString = new String(new_queryTemplate);

        // Spaces become %20, e.g. "/my docs" turns into "/my%20docs"; that same encoded path fills
        // X:localpath and, prefixed with webdavUrl, the D:href.
        String searchContext = htmlSafe(query.getStartLocation());
        String fullHref = htmlSafe(webdavUrl + searchContext);

        // Each substitution scans the whole current string, so text inserted by an earlier step
        // that contains a later placeholder is replaced too; the where fragment, which carries
        // user text, is inserted after every slot except the depth.
        queryString = stringSubstitution(queryString, "$$localPath$$", xmlEscape(searchContext));
        queryString = stringSubstitution(queryString, "$$href$$", xmlEscape(fullHref));
        queryString = stringSubstitution(queryString, "$$sddNameSpace$$", sddDefaultNameSpace);
        queryString = stringSubstitution(queryString, "$$bridelinNameSpace$$", bridelinNameSpace);
        queryString = stringSubstitution(queryString, "$$vserver$$", vserver);
        queryString = stringSubstitution(queryString, "$$orderSpecifications$$", orderSpecs);
        queryString = stringSubstitution(queryString, "$$searchWhereSpecifications$$", querySpec);

        // Unlike the Hashtable overload there is no default depth here; a null depth is written as
        // the text "null" because xmlEscape uses String.valueOf.
        queryString = stringSubstitution(queryString, "$$queryDepthString$$", xmlEscape(query.getQueryDepth()));

        return queryString;
    }

    /**
     * With match "all" every condition from every item is collected into one flat and; with any
     * other match value each item forms its own group and the groups are joined by or. An item
     * contributes a typeDefName exactEquals condition unless its type is "any", plus one condition
     * on its attribute. For example match "any" with item one (type Study, name contains x) and
     * item two (type any, owner exactEquals bob) gives or(and(type=Study, name like %x%), eq
     * owner), since three conditions were counted.
     */
    public static String createQueryWhereString(Query query)
    {
        StringBuffer qsb = new StringBuffer();

        // match is dereferenced directly, so a Query without a match value throws
        // NullPointerException.
        String match = query.getMatch();
                
        List queryItems = query.getQueryItems();

        String nameSpace = sddDefaultNamespacePrefix;

        int numberOfItems = 0;

        String type;
        String caseSensitive;

        if (match.equals("all"))
        {
            for (int i = 0; i < queryItems.size(); i++)
            {
                // Reset for each item because the previous item may have switched to the DAV
                // prefix below.
                nameSpace = sddDefaultNamespacePrefix;

                QueryItem queryItem = (QueryItem) queryItems.get(i);

                type = queryItem.getType();

                // Passed on as "1" or "0" and parsed back to an integer in queryStatement.
                if (queryItem.getCaseSensitive())
                {
                    caseSensitive = "1";
                }
                else
                {
                    caseSensitive = "0";
                }
                if (!type.equals("any"))
                {
                    // Always uses the sdd prefix, since the switch to the DAV prefix happens only
                    // after this call.
                    String aQueryStatement = queryStatement("typeDefName", nameSpace, type, "exactEquals", caseSensitive);
                    if (!aQueryStatement.equals(""))
                    {
                        qsb.append(aQueryStatement);
                        numberOfItems++;
                    }
                }

                String attribute = queryItem.getAttribute();
                if (attributesInBridelinNamespace.contains(attribute))
                {
                    nameSpace = WebDAVProperties.getDAVNamespacePrefix();
                }

                // An operator that queryStatement does not handle returns "", which is neither
                // appended nor counted.
                String aQueryStatement = queryStatement(queryItem.getAttribute(), nameSpace, queryItem.getAttributeValue(), queryItem.getOperator(), caseSensitive);
                if (!aQueryStatement.equals(""))
                {
                    qsb.append(aQueryStatement);
                    numberOfItems++;
                }
            }
            // numberOfItems counts conditions, not items, so one item with both a type and an
            // attribute condition already gets the and; a lone condition stays unwrapped and none
            // yields "".
            if (numberOfItems > 1)
            {
                qsb.insert(0, "  <D:and>\n");
                qsb.append("  </D:and>\n");
            }
        }
        else
        {
            for (int i = 0; i < queryItems.size(); i++)
            {
                nameSpace = sddDefaultNamespacePrefix;

                QueryItem queryItem = (QueryItem) queryItems.get(i);

                type = queryItem.getType();

                if (queryItem.getCaseSensitive())
                {
                    caseSensitive = "1";
                }
                else
                {
                    caseSensitive = "0";
                }
                // Set only when the type condition was added, and cleared if the attribute
                // condition turns out empty, so a single condition is never wrapped in its own
                // and.
                boolean insertAnd = false;

                StringBuffer andBuffer = new StringBuffer();

                if (!type.equals("any"))
                {
                    String aQueryStatement = queryStatement("typeDefName", nameSpace, type, "exactEquals", caseSensitive);
                    if (!aQueryStatement.equals(""))
                    {
                        andBuffer.append(aQueryStatement);
                        numberOfItems++;
                        insertAnd = true;
                    }
                }

                String attribute = queryItem.getAttribute();
                if (attributesInBridelinNamespace.contains(attribute))
                {
                    nameSpace = WebDAVProperties.getDAVNamespacePrefix();
                }

                String aQueryStatement = queryStatement(queryItem.getAttribute(), nameSpace, queryItem.getAttributeValue(), queryItem.getOperator(), caseSensitive);
                if (!aQueryStatement.equals(""))
                {
                    andBuffer.append(aQueryStatement);
                    numberOfItems++;
                }
                else
                {
                    insertAnd = false;
                }

                if (insertAnd)
                {
                    andBuffer.insert(0, "  <D:and>\n");
                    andBuffer.append("  </D:and>\n");
                }

                qsb.append(andBuffer.toString());
            }
            // Counts conditions across all items, so even one item with a type and an attribute
            // condition gives 2 and an or around its single and group.
            if (numberOfItems > 1)
            {
                qsb.insert(0, "  <D:or>\n");
                qsb.append("  </D:or>\n");
            }
        }
        return qsb.toString();
    }

    /**
     * A non-null entityIds entry takes precedence, and all type and text parameters are then
     * ignored; the rest of the assembly matches the Query overload.
     */
    public static String createQueryString(Hashtable queryParms)
    {
        String querySpec;

        if (queryParms.get("entityIds") != null)
        {
            querySpec = createQueryEntityIdsWhereString(queryParms);
        }
        else
        {
            querySpec = createQueryWhereString(queryParms);
        }
        if (!querySpec.equals(""))
        {
            querySpec = "  <D:where>\n" + querySpec + "\n  </D:where>\n";
        }

        String orderSpecs = createOrderSpecs(queryParms);

        String queryString = new String(new_queryTemplate);

        // searchContext must be present; htmlSafe on null throws NullPointerException inside
        // stringSubstitution.
        String searchContext = htmlSafe((String) queryParms.get("searchContext"));
        String fullHref = htmlSafe(webdavUrl + searchContext);

        queryString = stringSubstitution(queryString, "$$localPath$$", xmlEscape(searchContext));
        queryString = stringSubstitution(queryString, "$$href$$", xmlEscape(fullHref));
        queryString = stringSubstitution(queryString, "$$sddNameSpace$$", sddDefaultNameSpace);
        queryString = stringSubstitution(queryString, "$$bridelinNameSpace$$", bridelinNameSpace);
        queryString = stringSubstitution(queryString, "$$vserver$$", vserver);
        queryString = stringSubstitution(queryString, "$$orderSpecifications$$", orderSpecs);
        queryString = stringSubstitution(queryString, "$$searchWhereSpecifications$$", querySpec);

        String queryDepth = (String) queryParms.get("queryDepth");

        // A missing or empty depth defaults to infinity, the WebDAV depth value for the whole
        // subtree below the scope.
        if (queryDepth == null || (queryDepth != null && queryDepth.equals("")))
        {
            queryDepth = "infinity";
        }

        if (DaslUtil.log.isDebugEnabled())
        {
            DaslUtil.log.debug("queryDepth: " + queryDepth);
        }

        //Replace the queryDepthString template value
        queryString = stringSubstitution(queryString, "$$queryDepthString$$", xmlEscape(queryDepth));

        return queryString;
    }

    //This procedure create the Where part of a DASL query string
    public static String createQueryWhereString(Hashtable queryParms)
    {
        StringBuffer qsb = new StringBuffer();

        // ibioTypeFilter is required; a null value throws NullPointerException at the indexOf
        // checks below.
        String ibioTypeFilter = (String) queryParms.get("ibioTypeFilter");

        //Unless a specific types has been specified
        if (ibioTypeFilter.indexOf("$$all$$") == -1 && ibioTypeFilter.indexOf("all") == -1)
        {
            String simpleQueryString = "";

            //If only a single type has been specified
            if (ibioTypeFilter.indexOf("$$") == -1)
            {
                // A filter without "$$" is one type name; it is matched with a case-sensitive
                // exactEquals, and-ed with the text conditions when there are any.
                simpleQueryString = createSimpleQueryString(queryParms);

                if (simpleQueryString.equals(""))
                {
                    qsb.append(queryStatement("typeDefName", sddDefaultNamespacePrefix, ibioTypeFilter, "exactEquals", "1"));
                }
                else
                {
                    qsb.append("  <D:and>\n");
                    qsb.append(simpleQueryString);
                    qsb.append(queryStatement("typeDefName", sddDefaultNamespacePrefix, ibioTypeFilter, "exactEquals", "1"));
                    qsb.append("  </D:and>\n");
                }
            }
            else //Then several types have been specified
            {
                //Parsed the different types
                String[] types = stringToArray(ibioTypeFilter, "$$");
                // Types are given as "$$A$$B$$"; "$$Study$$Form$$" yields Study and Form, and each
                // gets its own copy of the same text conditions under one or. A single type
                // written as "$$Study$$" also lands here and gets an or with one child.
                qsb.append("  <D:or>\n");
                for (int i = 0; i < types.length; i++)
                {
                    // Recomputed for every type from the same parameters, so each iteration
                    // produces identical text conditions.
                    simpleQueryString = createSimpleQueryString(queryParms);

                    if (simpleQueryString.equals(""))
                    {
                        qsb.append(queryStatement("typeDefName", sddDefaultNamespacePrefix, types[i], "exactEquals", "1"));
                    }
                    else
                    {
                        qsb.append("  <D:and>\n");
                        qsb.append(simpleQueryString);
                        qsb.append(queryStatement("typeDefName", sddDefaultNamespacePrefix, types[i], "exactEquals", "1"));
                        qsb.append("  </D:and>\n");
                    }
                }
                qsb.append("  </D:or>\n");
            }
        }
        else
        {
            // Reached when the filter text contains "all" anywhere, including "$$all$$": only the
            // text conditions are used, so a search without text conditions yields "" and no where
            // element.
            qsb.append(createSimpleQueryString(queryParms));
        }
        return qsb.toString();
    }


    /**
     * Chooses the word-matching mode by exact label: "This exact phrase" uses the whole text, "All
     * of the words" requires every token, and any other value goes to createOrQueryString.
     */
    public static String createSimpleQueryString(Hashtable queryParms)
    {
        //Return if wordsToUse is not defined
        String wordsToUse = (String) queryParms.get("wordsToUse");

        // Without wordsToUse no text conditions are built, and callers fall back to type
        // conditions alone.
        if (wordsToUse == null)
        {
            return "";
        }

        String queryString;


        if (wordsToUse.equals("This exact phrase"))
        {
            queryString = createEqualQueryString(queryParms);
        }
        else
        {
            if (wordsToUse.equals("All of the words"))
            {
                queryString = createAndOrQueryString(queryParms);
            }
            else
            {
                queryString = createOrQueryString(queryParms);
            }
        }

        return queryString;
    }

    /**
     * Matches the whole textToFind, untokenized, with one like %text% per selected field; a field
     * is selected only when its flag is exactly "true". displayname uses the D prefix and the
     * other fields use the sdd prefix.
     */
    public static String createEqualQueryString(Hashtable queryParms)
    {
        String queryString = "";

        String searchName = (String) queryParms.get("searchName");
        String searchKeyword = (String) queryParms.get("searchKeyword");
        String searchDesc = (String) queryParms.get("searchDesc");
        String searchStandardId = (String) queryParms.get("searchStandardId");
        String wordsToUse = (String) queryParms.get("wordsToUse");

        String caseSensitive = (String) queryParms.get("caseSensitive");

        String textToFind = (String) queryParms.get("textToFind");

        int counter = 0;

        if (searchName != null && searchName.equals("true"))
        {
            queryString = queryString + queryStatement("displayname", "D", textToFind, "contains", caseSensitive);
            counter++;
        }

        if (searchKeyword != null && searchKeyword.equals("true"))
        {
            queryString = queryString + queryStatement("keywords", sddDefaultNamespacePrefix, textToFind, "contains", caseSensitive);
            counter++;
        }

        if (searchDesc != null && searchDesc.equals("true"))
        {
            queryString = queryString + queryStatement("description", sddDefaultNamespacePrefix, textToFind, "contains", caseSensitive);
            counter++;
        }

        if (searchStandardId != null && searchStandardId.equals("true"))
        {
            queryString = queryString + queryStatement("standardid", sddDefaultNamespacePrefix, textToFind, "contains", caseSensitive);
            counter++;
        }

        //If more than one search attribute has been requested
        if (counter > 1)
        {
            // counter counts selected fields rather than produced conditions, so with empty text
            // two selected fields give an or element with no children.
            queryString = "  <D:or>\n" + queryString + "  </D:or>\n";
        }

        return queryString;
    }


    /**
     * Tokenizes textToFind; with exactly one token it delegates to createEqualQueryString, which
     * uses the original text and also searches standardid, while the multi-token branch does not
     * search standardid.
     */
    public static String createAndOrQueryString(Hashtable queryParms)
    {
        String queryString = "";

        String searchName = (String) queryParms.get("searchName");
        String searchKeyword = (String) queryParms.get("searchKeyword");
        String searchDesc = (String) queryParms.get("searchDesc");
        String wordsToUse = (String) queryParms.get("wordsToUse");

        String caseSensitive = (String) queryParms.get("caseSensitive");
        String textToFind = (String) queryParms.get("textToFind");

        //Parse the search for words

        Object[] texts = DaslUtil.getToken(textToFind);

        int numberOfTexts = texts.length;

        //If only one word has been typed in
        if (numberOfTexts == 1)
        {
            queryString = createEqualQueryString(queryParms);
        }
        else
        {
            // With two or more tokens each selected field gets an and of one like per token; "foo
            // bar" on name and description gives or(and(name like %foo%, name like %bar%),
            // and(description like %foo%, description like %bar%)). Blank text yields zero tokens
            // and lands here too, giving empty and elements.
            int counter = 0;
            if (searchName != null && searchName.equals("true"))
            {
                queryString = queryString + DaslUtil.createAndQueryString("displayname", "D", texts, "contains", caseSensitive);
                counter++;
            }

            if (searchKeyword != null && searchKeyword.equals("true"))
            {
                queryString = queryString + DaslUtil.createAndQueryString("keywords", sddDefaultNamespacePrefix, texts, "contains", caseSensitive);
                counter++;
            }

            if (searchDesc != null && searchDesc.equals("true"))
            {
                queryString = queryString + DaslUtil.createAndQueryString("description", sddDefaultNamespacePrefix, texts, "contains", caseSensitive);
                counter++;
            }

            //If more than one search attribute has been requested
            if (counter > 1)
            {
                queryString = "  <D:or>\n" + queryString + "  </D:or>\n";
            }
        }
        return queryString;
    }

    /**
     * Always emits the and wrapper, even for a single text or an empty array; the wordsToUse
     * argument is passed to queryStatement as the operator for every text.
     */
    public static String createAndQueryString(String name, String namespace, Object[] texts, String wordsToUse, String caseSensitive)
    {
        int numberOfTexts = texts.length;

        StringBuffer sb = new StringBuffer();

        //if several words has been typed in
        sb.append("  <D:and>\n");

        for (int i = 0; i < numberOfTexts; i++)
        {
            sb.append(queryStatement(name, namespace, (String) texts[i], wordsToUse, caseSensitive));
        }
        sb.append("  </D:and>\n");

        return sb.toString();
    }

    public static String createOrQueryString(Hashtable queryParms)
    {
        // Builds one statement per token per selected field, all under one or; two words on name
        // and description give four statements. "Any of the words" matches each word with
        // contains; any other wordsToUse is passed as the operator, such as "exactEquals".
        String queryString = "";

        String searchName = (String) queryParms.get("searchName");
        String searchKeyword = (String) queryParms.get("searchKeyword");
        String searchDesc = (String) queryParms.get("searchDesc");
        String searchStandardId = (String) queryParms.get("searchStandardId");
        String wordsToUse = (String) queryParms.get("wordsToUse");
        // wordsToUse is dereferenced here, so a direct caller must supply it;
        // createSimpleQueryString only calls this with a non-null value.
        if (wordsToUse.equals("Any of the words"))
        {
            wordsToUse = "contains";
        }

        String caseSensitive = (String) queryParms.get("caseSensitive");
        String textToFind = (String) queryParms.get("textToFind");

        //Parse the search for words
        Object[] texts = DaslUtil.getToken(textToFind);
        int numberOfTexts = texts.length;

        //If several words has been typed in
        StringBuffer sb = new StringBuffer();
        int counter = 0;

        for (int i = 0; i < numberOfTexts; i++)
        {
            if (searchName != null && searchName.equals("true"))
            {
                sb.append(queryStatement("displayname", "D", (String) texts[i], wordsToUse, caseSensitive));
                counter++;
            }

            if (searchKeyword != null && searchKeyword.equals("true"))
            {
                sb.append(queryStatement("keywords", sddDefaultNamespacePrefix, (String) texts[i], wordsToUse, caseSensitive));
                counter++;
            }

            if (searchDesc != null && searchDesc.equals("true"))
            {
                sb.append(queryStatement("description", sddDefaultNamespacePrefix, (String) texts[i], wordsToUse, caseSensitive));
                counter++;
            }

            if (searchStandardId != null && searchStandardId.equals("true"))
            {
                sb.append(queryStatement("standardid", sddDefaultNamespacePrefix, (String) texts[i], wordsToUse, caseSensitive));
                counter++;
            }
        }

        // counter counts field and token pairs; with one pair the single condition is returned
        // bare, and zero tokens or no selected field give "".
        if (counter > 1)
        {
            queryString = "  <D:or>\n" + sb.toString() + "  </D:or>";
        }
        else
        {
            queryString = sb.toString();
        }

        return queryString;
    }


    //Return one dasl query statement based on passed in parameter
    //caseSensitive is a string indicator
    private static String queryStatement(String queryKey, String nameSpace, Object text, String textOper, String caseSensitive)
    {
        // A null flag means case-insensitive; any other value is parsed as an integer, so
        // non-numeric text throws NumberFormatException.
        int caseInt = 0;
        if (caseSensitive != null)
        {
            caseInt = new Integer(caseSensitive).intValue();
        }

        String textQuery = "";

        // Exactly one operator branch can match; an unknown operator leaves textQuery empty and
        // the caller drops it.
        if (textOper.equals("exactEquals"))
        {
            textQuery = "<D:eq casesensitive=\"" + caseInt + "\">\n<D:prop><" + nameSpace + ":" + queryKey + "/></D:prop>\n<D:literal>";
            // Equality literals pass through updateEqualText, so an owner value is replaced by the
            // matching user id before escaping.
            textQuery = textQuery + xmlEscape(updateEqualText(queryKey, text));
            textQuery = textQuery + "</D:literal>\n</D:eq>\n";
        }

        // Text is wrapped in % wildcards, e.g. "a&b" becomes "%a&amp;b%". A % inside the text is
        // passed through unescaped. Empty text produces no condition.
        if (textOper.equals("contains") && !text.equals(""))
        {
            textQuery = "<D:like casesensitive=\"" + caseInt + "\">\n<D:prop><" + nameSpace + ":" + queryKey + "/></D:prop>\n<D:literal>";
            textQuery = textQuery + "%" + xmlEscape(text) + "%";
            textQuery = textQuery + "</D:literal>\n</D:like>\n";
        }

        // greater and after both become gt, and less and before both become lt; these elements
        // carry no casesensitive attribute, so the case flag has no effect for them.
        if (textOper.equals("greater") || textOper.equals("after"))
        {
            textQuery = "<D:gt>\n<D:prop><" + nameSpace + ":" + queryKey + "/></D:prop>\n<D:literal>";
            textQuery = textQuery + xmlEscape(text);
            textQuery = textQuery + "</D:literal>\n</D:gt>\n";
        }

        if (textOper.equals("less") || textOper.equals("before"))
        {
            textQuery = "<D:lt>\n<D:prop><" + nameSpace + ":" + queryKey + "/></D:prop>\n<D:literal>";
            textQuery = textQuery + xmlEscape(text);
            textQuery = textQuery + "</D:literal>\n</D:lt>\n";
        }

        return textQuery;
    }

    //Escape the XML special characters of a literal value
    private static String xmlEscape(Object value)
    {
        // String.valueOf turns null into the text "null". Only &, < and > are replaced, e.g.
        // "a<b&c" becomes "a&lt;b&amp;c"; quotes pass through unchanged.
        String input = String.valueOf(value);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < input.length(); i++)
        {
            char c = input.charAt(i);
            if (c == '&')
            {
                sb.append("&amp;");
            }
            else if (c == '<')
            {
                sb.append("&lt;");
            }
            else if (c == '>')
            {
                sb.append("&gt;");
            }
            else
            {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Only the owner attribute is translated; any other key returns the text unchanged.
     */
    private static Object updateEqualText(String queryKey, Object text)
    {
        Object updatedText = text;
        if (queryKey.equals("owner"))
        {
            // A fresh permissions implementation is loaded on every call; if loading fails it is
            // null, and this call throws NullPointerException.
            updatedText = getPermissionsImpl().findUserId(text.toString());
                //If the user does not exist, keep the original text
            if (updatedText == null)
            {
                updatedText = text;
            }
        }
        return updatedText;
    }

    /**
     * Instantiates the class named by WebDAVProperties through the thread context class loader, so
     * the class must be visible there and have a public no-argument constructor. Any failure is
     * logged only at debug level, and null is returned.
     */
    private static PermissionsInterface getPermissionsImpl()
    {
        final boolean debug = log.isDebugEnabled();
        if (debug) log.debug(">>> getPermissionsImpl()");

        PermissionsInterface iPermissions = null;

        try
        {
           //Retrieve the implementing class name
            String implementingClassName = WebDAVProperties.getPermissionsImpl();

           //Instantiate the object
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            iPermissions = (PermissionsInterface) cl.loadClass(implementingClassName).newInstance();
        }
        catch (Exception e)
        {
            if (debug) log.debug("   Throwing Exception on loading permissions impl class: " + e);
        }

        if (debug) log.debug("<<< getPermissionsImpl()");

        return iPermissions;
     }


    /**
     * Each id becomes a case-insensitive exactEquals on the sdd id property; two or more are
     * or-ed, one stays bare, and an empty array gives "", so no where element is emitted.
     */
    public static String createQueryEntityIdsWhereString(Hashtable queryParms)
    {
        String queryString = "";

        // The entry must be a String[]; any other type throws ClassCastException.
        String [] entityIds = (String[]) queryParms.get("entityIds");

        int numberOfIds = entityIds.length;

        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < numberOfIds; i++)
        {
            sb.append(queryStatement("id", sddDefaultNamespacePrefix, entityIds[i], "exactEquals", "0"));
        }

        if (numberOfIds > 1)
        {
            queryString = "  <D:or>\n" + sb.toString() + "  </D:or>";
        }
        else
        {
            queryString = sb.toString();
        }

        return queryString;
    }

    private static String createOrderSpecs(Hashtable queryParms)
    {
        return createOrderSpecs((String) queryParms.get("sortAttribute"), (String) queryParms.get("sortOrder"));
    }


    /**
     * A null attribute yields no orderby. Any sortOrder other than exactly "descending", null
     * included, becomes ascending. Both branches set the same sort property, so every non-null
     * attribute orders by displayname.
     */
    private static String createOrderSpecs(String sortAttribute, String sortOrder)
    {
        if (sortAttribute == null)
        {
            return "";
        }

        if ("descending".equals(sortOrder))
        {
            sortOrder = "descending";
        }
        else
        {
            sortOrder = "ascending";
        }

        String sortAttrString = "  <D:prop><D:displayname/></D:prop>\n";

        //If sorting by display name was requested
        if (sortAttribute.equals("displayname"))
        {
            sortAttrString = "  <D:prop><D:displayname/></D:prop>\n";
        }

        String sortSpecs = "<D:orderby>\n  <D:order>\n" + sortAttrString + "  <D:" + sortOrder + "/>\n" + "  </D:order>\n" + "</D:orderby>\n";

        return sortSpecs;
    }


    /**
     * Splits on space, comma, tab, CR and LF; runs of delimiters collapse, so "a,, b" gives a and
     * b, and blank text gives an empty array. A null text throws NullPointerException.
     */
    private static Object[] getToken(String textToFind)
    {
        //Parse the search for words
        StringTokenizer st = new StringTokenizer(textToFind, " ,\t\r\n");

        Vector tokens = new Vector();
        String token;

        while (st.hasMoreTokens())
        {
            token = st.nextToken();
            tokens.addElement(token);
        }

        return tokens.toArray();
    }

    /**
     * Replaces every occurrence, restarting the search at index 0 after each replacement, e.g. ("a
     * b c", " ", "%20") gives "a%20b%20c". The target must not contain the source, or the inserted
     * text is found again and the loop never ends.
     */
    public static String stringSubstitution(String inputString, String source, String target)
    {
        String outputString = inputString;

        boolean done = false;
        while (!done)
        {
            int startIndex = inputString.indexOf(source);
            if (startIndex != -1)
            {
                outputString = inputString.substring(0, startIndex) + target + inputString.substring(startIndex + source.length(), inputString.length());
                inputString = outputString;
            }
            else
            {
                done = true;
            }
        }
        return outputString;
    }


    /**
     * Copies the result of stringToVector into a String array of the same length and order.
     */
    public static String[] stringToArray(String inputString, String separator)
    {
        Vector allObjects = DaslUtil.stringToVector(inputString, separator);

        String[] allObjectsArray = new String[allObjects.size()];
        for (int i = 0; i < allObjectsArray.length; i++)
        {
            allObjectsArray[i] = (String) allObjects.elementAt(i);
        }

        return allObjectsArray;
    }

    /**
     * Collects the values that are enclosed between separators;
     * the separator is assumed to be two characters long.
     */
    public static Vector stringToVector(String inputString, String separator)
    {
        Vector allObjects = new Vector();

        // Input without the separator becomes a single value, e.g. "Study" gives just Study.
        if (inputString.indexOf(separator) != -1) //If the input contains the separator
        {
            while (!inputString.equals(""))
            {
                int index;
                // Searching from index 2 skips the leading separator, so the input must start with
                // one: "$$Study$$Form$$" yields Study, then Form, then stops on the trailing "$$".
                // Without the leading separator the first two characters are lost, e.g. "Study$$"
                // yields "udy".
                if ((index = inputString.indexOf(separator, 2)) != -1)
                {
                    String objectString = inputString.substring(2, index);

                    inputString = inputString.substring(index, inputString.length());

                    allObjects.addElement(objectString);
                }
                else
                {
                    // A value with no closing separator is dropped, so "$$Study$$Form" yields only
                    // Study.
                    return allObjects;
                }
            }

        }
        else
        {
            allObjects.addElement(inputString);
        }

        return allObjects;
    }

    /**
     * Only spaces are encoded, as %20; every other character is left as it is.
     */
    private static String htmlSafe(String input)
    {
        return stringSubstitution(input, " ", "%20");
    }
}
