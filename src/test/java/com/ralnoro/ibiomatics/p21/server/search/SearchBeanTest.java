/*
 * Stores files with description properties through the WebDAV bean, then searches for them through
 * the search bean signed in as sdd, checking which paths come back. search() builds a structured
 * Query for one property over a folder's whole tree, while the text test passes the parameter
 * table of the simple search form. paths() turns either result into the ordered list of Entity
 * paths, so results compare directly with Arrays.asList.
 */
package com.ralnoro.ibiomatics.p21.server.search;

import static com.ralnoro.ibiomatics.p21.server.webdav.DavTestSupport.file;
import static com.ralnoro.ibiomatics.p21.server.webdav.DavTestSupport.folder;
import static com.ralnoro.ibiomatics.p21.server.webdav.DavTestSupport.login;
import static com.ralnoro.ibiomatics.p21.server.webdav.DavTestSupport.webdav;
import static org.junit.Assert.assertEquals;

import com.ralnoro.ibiomatics.p21.server.common.query.Query;
import com.ralnoro.ibiomatics.p21.server.common.query.QueryItem;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVLocal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.junit.Test;

/** The Search bean (026) over the WebDAV bean's DASL search. */
public class SearchBeanTest {

    /** The paths of the entities a search found, in their order. */
    public static List paths(Document result) {
        // Only Entity children of the root are taken; any other children are skipped.
        List paths = new ArrayList();
        for (Iterator i = result.getRootElement().getChildren("Entity").iterator(); i.hasNext();)
            paths.add(((Element) i.next()).getAttributeValue("path"));
        return paths;
    }

    /** A search of the folder's tree for one property (DAV or sdd) of the given value. */
    public static Document search(String folder, String attribute, String value, String operator) throws Exception {
        // Page 1 of up to 10 results, sorted by display name ascending; depth infinity reaches
        // every level below the folder.
        Query query = new Query(folder, "all", 1, 10, "displayname", "ascending");
        query.setQueryDepth("infinity");
        List items = new ArrayList();
        // One condition on the named attribute with the given operator, such as exactEquals or
        // contains.
        items.add(new QueryItem("any", attribute, value, operator, false));
        query.setQueryItems(items);
        SearchLocal search = ((SearchLocalHome) login("sdd").lookup(SearchLocalHome.JNDI_NAME)).create();
        return search.doDaslSearch(query);
    }

    @Test
    public void fileIsFoundByItsProperty() throws Exception {
        WebDAVLocal dav = webdav("sdd");
        String top = folder(dav);
        dav.mkcolMethod(top + "/sub");
        dav.putMethod(top + "/sub/hit.txt", file("hit"));
        dav.putMethod(top + "/miss.txt", file("miss"));
        // The nanoTime suffix makes the value unique in the store, so an exact match can only be
        // the file set here.
        String value = "needle" + System.nanoTime();
        dav.setEntityProperty(top + "/sub/hit.txt", "description", value);
        dav.setEntityProperty(top + "/miss.txt", "description", "hay");

        assertEquals(Arrays.asList(new String[] {top + "/sub/hit.txt"}), paths(search(top, "description", value, "exactEquals")));
        // contains with "eedle" matches inside the value, while miss.txt's "hay" does not.
        assertEquals(Arrays.asList(new String[] {top + "/sub/hit.txt"}), paths(search(top, "description", "eedle", "contains")));
        // the scope: only under the folder searched
        assertEquals(0, paths(search(top + "/sub", "description", "hay", "exactEquals")).size());
    }

    /** The simple search of the words of a text: only the entity whose description holds them is found. */
    @Test
    public void textSearchFindsOnlyTheText() throws Exception {
        WebDAVLocal dav = webdav("sdd");
        String top = folder(dav);
        dav.putMethod(top + "/hit.txt", file("hit"));
        dav.putMethod(top + "/miss.txt", file("miss"));
        dav.setEntityProperty(top + "/hit.txt", "description", "red apple pie");
        dav.setEntityProperty(top + "/miss.txt", "description", "hay");

        Hashtable parms = new Hashtable();
        parms.put("searchContext", top);
        // All types are searched, in descriptions only.
        parms.put("ibioTypeFilter", "$$all$$");
        parms.put("searchDesc", "true");
        parms.put("textToFind", "apple pie");
        SearchLocal search = ((SearchLocalHome) login("sdd").lookup(SearchLocalHome.JNDI_NAME)).create();
        // "apple pie" as an exact phrase matches "red apple pie", and taken as any of the words it
        // still finds only that file and not "hay".
        parms.put("wordsToUse", "This exact phrase");
        assertEquals(Arrays.asList(new String[] {top + "/hit.txt"}), paths(search.doDaslSearch(parms)));
        parms.put("wordsToUse", "Any of the words");
        assertEquals(Arrays.asList(new String[] {top + "/hit.txt"}), paths(search.doDaslSearch(parms)));
    }
}
