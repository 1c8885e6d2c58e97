// Stands in for the com.bridelin file-server API (outside product; a working replacement): a DASL basicsearch, evaluated over the entries and their properties.
package com.bridelin.webdav.dasl.api;

import com.bridelin.common.api.BridelinException;
import com.bridelin.fileSystem.Store;
import com.bridelin.security.ContextImpl;
import com.bridelin.security.api.Context;
import com.bridelin.storageServer.api.FileSystem;
import com.bridelin.storageServer.api.FileSystemDirectory;
import com.bridelin.storageServer.api.FileSystemEntry;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * The searchrequest: basicsearch with from/scope (href, depth 0, 1 or infinity; the request's
 * localpath element names the scope's path when present), where (and, or, not, eq, like with % and _,
 * gt, lt; casesensitive="0" compares without case) and orderby displayname. A prop is a DAV live
 * property (displayname, getcontentlength, owner: the owner's principal id, creationdate and
 * getlastmodified as yyyy-MM-dd'T'HH:mm:ss'Z') or a dead property of its namespace.
 */
public class DaslStatement {
    private static final String DAV = "DAV:";

    private String m_query;
    private ContextImpl m_ctx;

    public DaslStatement(String p_query, Context p_context) {
        m_query = p_query;
        m_ctx = (ContextImpl) p_context;
    }

    /** The entries in the scope that match, in order; readable: only those the principal may read. */
    public DaslResultSet executeDaslQuery(boolean p_readable) throws BridelinException {
        Element l_request;
        try {
            DocumentBuilderFactory l_factory = DocumentBuilderFactory.newInstance();
            l_factory.setNamespaceAware(true);
            l_request = l_factory.newDocumentBuilder().parse(new InputSource(new StringReader(m_query))).getDocumentElement();
        } catch (Exception l_e) {
            throw new BridelinException("Invalid search request: " + l_e.getMessage(), l_e);
        }
        Element l_search = child(l_request, "basicsearch");
        Element l_scope = child(child(l_search, "from"), "scope");
        String l_path = text(child(l_request, "localpath"));
        if (l_path == null) {
            // the href's path, less the web context the store is served at
            l_path = text(child(l_scope, "href")).replaceFirst("^[a-zA-Z]+://[^/]*", "").replaceFirst("^/[^/]*", "");
        }
        l_path = Store.normalize(l_path.replaceAll("%20", " "));
        String l_depth = text(child(l_scope, "depth"));
        FileSystemEntry l_root = FileSystem.getEntry(null, l_path, false, m_ctx);
        if (l_root == null) {
            throw new ScopeException("No folder " + l_path + " (paths are case-sensitive)");
        }
        ArrayList l_entries = new ArrayList();
        l_entries.add(l_root);
        if (l_root instanceof FileSystemDirectory && !"0".equals(l_depth)) {
            boolean l_deep = !"1".equals(l_depth);
            FileSystemDirectory l_dir = (FileSystemDirectory) l_root;
            FileSystemEntry[] l_below = p_readable ? l_dir.getReadableDirectoryContents(l_deep) : l_dir.getDirectoryContents(l_deep);
            for (int i = 0; i < l_below.length; i++) {
                l_entries.add(l_below[i]);
            }
        }
        Element l_where = first(child(l_search, "where"));
        ArrayList l_matches = new ArrayList();
        Store l_store = Store.get();
        synchronized (l_store) {
            for (int i = 0; i < l_entries.size(); i++) {
                com.bridelin.fileSystem.Node l_node = l_store.node(((FileSystemEntry) l_entries.get(i)).getName(), m_ctx);
                if (l_node != null && (l_where == null || matches(l_where, l_node))) {
                    l_matches.add(l_entries.get(i));
                }
            }
        }
        Element l_order = child(child(l_search, "orderby"), "order");
        if (l_order != null) {
            final boolean l_descending = child(l_order, "descending") != null;
            Collections.sort(l_matches, new Comparator() {
                public int compare(Object p_a, Object p_b) {
                    int l_result = name(((FileSystemEntry) p_a).getName()).compareToIgnoreCase(name(((FileSystemEntry) p_b).getName()));
                    return l_descending ? -l_result : l_result;
                }
            });
        }
        return new DaslResultSet(l_matches);
    }

    private boolean matches(Element p_condition, com.bridelin.fileSystem.Node p_node) throws BridelinException {
        String l_op = p_condition.getLocalName();
        if (l_op.equals("and") || l_op.equals("or")) {
            boolean l_and = l_op.equals("and");
            for (Node l_child = p_condition.getFirstChild(); l_child != null; l_child = l_child.getNextSibling()) {
                if (l_child instanceof Element && matches((Element) l_child, p_node) != l_and) {
                    return !l_and;
                }
            }
            return l_and;
        }
        if (l_op.equals("not")) {
            return !matches(first(p_condition), p_node);
        }
        Element l_prop = first(child(p_condition, "prop"));
        String l_value = value(p_node, l_prop.getNamespaceURI(), l_prop.getLocalName());
        String l_literal = text(child(p_condition, "literal"));
        if (l_value == null || l_literal == null) {
            return false;
        }
        boolean l_case = !"0".equals(p_condition.getAttribute("casesensitive"));
        if (l_op.equals("eq")) {
            return l_case ? l_value.equals(l_literal) : l_value.equalsIgnoreCase(l_literal);
        }
        if (l_op.equals("like")) {
            StringBuffer l_regex = new StringBuffer();
            for (int i = 0; i < l_literal.length(); i++) {
                char l_c = l_literal.charAt(i);
                l_regex.append(l_c == '%' ? ".*" : l_c == '_' ? "." : Pattern.quote(String.valueOf(l_c)));
            }
            return Pattern.compile(l_regex.toString(), Pattern.DOTALL | (l_case ? 0 : Pattern.CASE_INSENSITIVE))
                    .matcher(l_value).matches();
        }
        if (l_op.equals("gt") || l_op.equals("lt")) {
            int l_compare;
            try {
                l_compare = Double.compare(Double.parseDouble(l_value), Double.parseDouble(l_literal));
            } catch (NumberFormatException l_e) {
                l_compare = l_value.compareTo(l_literal);
            }
            return l_op.equals("gt") ? l_compare > 0 : l_compare < 0;
        }
        throw new BridelinException("Unknown search operator " + l_op);
    }

    /** A DAV live property, else the entry's dead property; null when it has none. */
    private String value(com.bridelin.fileSystem.Node p_node, String p_namespace, String p_name) {
        if (DAV.equals(p_namespace)) {
            if (p_name.equals("displayname")) {
                return name(p_node.m_path);
            }
            if (p_name.equals("getcontentlength")) {
                return String.valueOf(p_node.m_dir ? 0 : Store.get().file(p_node.m_path).length());
            }
            if (p_name.equals("owner")) {
                return p_node.m_owner;
            }
            if (p_name.equals("creationdate") || p_name.equals("getlastmodified")) {
                SimpleDateFormat l_format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                l_format.setTimeZone(TimeZone.getTimeZone("GMT"));
                return l_format.format(new Date(p_name.equals("creationdate") ? p_node.m_created : p_node.m_updated));
            }
        }
        String[] l_prop = (String[]) p_node.m_props.get(p_namespace + " " + p_name);
        return l_prop == null ? null : l_prop[2];
    }

    private static String name(String p_path) {
        return p_path.substring(p_path.lastIndexOf('/') + 1);
    }

    private static Element child(Element p_parent, String p_name) {
        for (Node l_child = p_parent == null ? null : p_parent.getFirstChild(); l_child != null; l_child = l_child.getNextSibling()) {
            if (l_child instanceof Element && p_name.equals(l_child.getLocalName())) {
                return (Element) l_child;
            }
        }
        return null;
    }

    private static Element first(Element p_parent) {
        for (Node l_child = p_parent == null ? null : p_parent.getFirstChild(); l_child != null; l_child = l_child.getNextSibling()) {
            if (l_child instanceof Element) {
                return (Element) l_child;
            }
        }
        return null;
    }

    private static String text(Element p_element) {
        return p_element == null ? null : p_element.getTextContent().trim();
    }
}
