/*
 * Builds a define document for one folder of the object store and saves it back into the store.
 * builder checks its parameters against the store and gathers every non-folder item below the
 * selected path in collect. It then appends the sections in a fixed order to the shared doc
 * buffer: parameters, the item table, and one metadata table per item the flags select. save
 * writes the buffer last, so nothing reaches the store unless every earlier step succeeded. All
 * write methods depend on builder having set om and doc first.
 */
package com.ralnoro.ibiomatics.p21.server.documenter;

import com.ralnoro.ibiomatics.p21.server.common.ServerProperties;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelUtil;
import com.ralnoro.ibiomatics.p21.server.model.dao.SignatureDAOFactory;
import com.ralnoro.ibiomatics.p21.server.model.dao.entity.Signature;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.I18nUtils;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

/**
 * The Documenter engine. It writes the define document of the selected folder (the elements of
 * DocumenterConstants, in UTF-16): the request, one entry for each item below the folder, and the
 * metadata of its data tables and job logs with their signatures and versions, as the
 * dataMetadata and jobLogMetadata parameters ask. The document is saved as sddDocName in the
 * folder saveAsLoc.
 */
public class DocumenterBuilder {

	private static Log log = LogFactory.getLog(DocumenterBuilder.class.getName());
	/**
	 * Bundle name is the package name plus ".DocumenterBundle", which getMessage uses to look up
	 * every error text.
	 */
	private static final String MESSAGE_BUNDLE =
		DocumenterBuilder.class.getPackage().getName() + ".DocumenterBundle";
	/**
	 * Joins saveAsLoc and sddDocName into the target path; the extension checks also use it to
	 * split item paths.
	 */
	private static final String SEPARATOR = "/";
	/**
	 * Compared case-insensitively, so paths ending in "log" or "LOG" both count as job logs.
	 */
	private static final String JOBLOG_EXTENSION = "log";

	/**
	 * Created at the start of each builder call; every write and save step reads through this one
	 * object model.
	 */
	private ObjectModelLocal om = null;
	/**
	 * The document text for the current build; builder replaces it on each call, and
	 * writeDatatable and writeJobLog cut it back to a saved length when an item fails.
	 */
	private StringBuffer doc = null;
	/**
	 * Used only for its escaping methods; nothing is output through it.
	 */
	private XMLOutputter outputter = new XMLOutputter();

	/**
	 * Builds and saves the define document.
	 *
	 * @param params username, selectedItem, saveAsLoc, sddDocName, dataMetadata,
	 * 		jobLogMetadata and overwriteExisting ("true" or "false")
	 * @throws DocumenterException doc002 when the selected item does not exist, doc003 when the
	 * 		location to save in cannot be written, doc008 when the document exists and
	 * 		overwriteExisting is not "true", doc007 on any other failure
	 */
	public void builder(Hashtable params) throws DocumenterException {
		String userName = (String) params.get("username");
		String selectedItem = (String) params.get("selectedItem");
		String saveAsLoc = (String) params.get("saveAsLoc");
		String sddDocName = (String) params.get("sddDocName");
		// Only the exact string "true" switches a flag on; "TRUE", any other value or a missing
		// key gives false, because equals on null returns false.
		boolean dataMetadata = "true".equals(params.get("dataMetadata"));
		boolean jobLogMetadata = "true".equals(params.get("jobLogMetadata"));
		boolean overwriteExisting = "true".equals(params.get("overwriteExisting"));
		if (log.isDebugEnabled()) {
			log.debug(">>> builder(" + params + ")");
		}
		try {
			om = ObjectModelUtil.getLocalHome().create();
			// The checks run before any text is built, so a bad parameter fails fast with its own
			// code and writes nothing.
			if (!om.entityExistsByPath(selectedItem)) {
				throw new DocumenterException("doc002", getMessage("doc002", selectedItem, null));
			}
			if (!om.entityExistsByPath(saveAsLoc) || !om.isWriteable(saveAsLoc)) {
				throw new DocumenterException("doc003", getMessage("doc003", saveAsLoc, null));
			}
			// Example: saveAsLoc "/proj/out" and sddDocName "define.xml" give the target
			// "/proj/out/define.xml"; if it exists and overwriteExisting is not "true", doc008 is
			// thrown.
			if (!overwriteExisting && om.entityExistsByPath(saveAsLoc + SEPARATOR + sddDocName)) {
				throw new DocumenterException("doc008", getMessage("doc008", saveAsLoc + SEPARATOR + sddDocName, null));
			}
			List entities = new ArrayList();
			// Items are gathered first because writeHeader needs the full list before any metadata
			// table is written.
			collect(selectedItem, entities);

			doc = new StringBuffer(DocumenterConstants.XML_ELEMENT_XML_FILE_HEADER);
			doc.append(DocumenterConstants.XML_ELEMENT_DEFINE_DOC);
			writeParameters(selectedItem, userName, saveAsLoc + SEPARATOR + sddDocName, dataMetadata, jobLogMetadata);
			writeHeader(entities, dataMetadata, jobLogMetadata);
			for (Iterator i = entities.iterator(); i.hasNext();) {
				Element entity = (Element) i.next();
				// The same test as linked in writeHeader, so every "#path" link in the item table
				// has a table carrying that name. An item that matches neither branch gets only
				// its row in the item table.
				if (dataMetadata && isDatatable(entity)) {
					writeDatatable(entity);
				} else if (jobLogMetadata && isJobLog(entity)) {
					writeJobLog(entity);
				}
			}
			doc.append(DocumenterConstants.XML_ELEMENT_CLOSE_DEFINE_DOC);

			save(saveAsLoc + SEPARATOR + sddDocName, userName);
		} catch (DocumenterException de) {
			throw de;
		} catch (Exception e) {
			log.error("Documenter failed on " + selectedItem, e);
			throw new DocumenterException("doc007", getMessage("doc007", e.toString(), null), e);
		}
		if (log.isDebugEnabled()) {
			log.debug("<<< builder()");
		}
	}

	/**
	 * Adds the items below the path, depth first, folders left out.
	 */
	private void collect(String path, List entities) throws Exception {
		// Order is depth first: for a folder holding x, subfolder B (holding y) and z, the list
		// becomes x, y, z. The selected item itself is never added, and an empty folder adds
		// nothing.
		List children = om.getChildren(path).getRootElement().getChildren("Entity");
		for (Iterator i = children.iterator(); i.hasNext();) {
			Element child = (Element) i.next();
			// The container flag is matched case-insensitively, unlike the "true" parameter flags
			// in builder.
			if ("true".equalsIgnoreCase(child.getAttributeValue("isContainer"))) {
				collect(child.getAttributeValue("path"), entities);
			} else {
				entities.add(child);
			}
		}
	}

	private void writeParameters(String selectedItem, String userName, String saveAs,
			boolean dataMetadata, boolean jobLogMetadata) throws Exception {
		// Only typeDefName is read from the selected item's properties; every other parameter
		// value comes from the arguments.
		Element selected = om.getEntityPropsByPath(selectedItem).getRootElement();
		doc.append(DocumenterConstants.XML_ELEMENT_DEFINE_TITLE);
		doc.append(DocumenterConstants.XML_ELEMENT_DEFINE_PARAMETERS);
		append(DocumenterConstants.XML_ELEMENT_DEFINE_PARAMETERS_TITLE, DocumenterConstants.XML_ELEMENT_DEFINE_PARAMETERS_TABLE_NAME, DocumenterConstants.XML_ELEMENT_CLOSE_PARAMETERS_TITLE);
		append(DocumenterConstants.XML_ELEMENT_DEFINE_SELECTEDENTITY, selectedItem, DocumenterConstants.XML_ELEMENT_CLOSE_SELECTEDENTITY);
		append(DocumenterConstants.XML_ELEMENT_DEFINE_ENTITYTYPE, selected.getChildText("typeDefName"), DocumenterConstants.XML_ELEMENT_CLOSE_ENTITYTYPE);
		// The request date is the moment of writing, not the time of the request.
		append(DocumenterConstants.XML_ELEMENT_DEFINE_REQUESTDT, XMLUtils.convertToString(new Date()), DocumenterConstants.XML_ELEMENT_CLOSE_REQUESTDT);
		append(DocumenterConstants.XML_ELEMENT_DEFINE_REQUESTBY, userName, DocumenterConstants.XML_ELEMENT_CLOSE_REQUESTBY);
		// The request string element holds the full target path built in builder.
		append(DocumenterConstants.XML_ELEMENT_DEFINE_REQUESTSTRING, saveAs, DocumenterConstants.XML_ELEMENT_CLOSE_REQUESTSTRING);
		append(DocumenterConstants.XML_ELEMENT_DEFINE_INCLUDE_DATATABLES, String.valueOf(dataMetadata), DocumenterConstants.XML_ELEMENT_CLOSE_INCLUDE_DATATABLES);
		append(DocumenterConstants.XML_ELEMENT_DEFINE_INCLUDE_JOBLOGS, String.valueOf(jobLogMetadata), DocumenterConstants.XML_ELEMENT_CLOSE_INCLUDE_JOBLOGS);
		doc.append(DocumenterConstants.XML_ELEMENT_CLOSE_PARAMETERS);
		doc.append(DocumenterConstants.XML_ELEMENT_CLOSE_DEFINE_TITLE);
	}

	/**
	 * The table of the items: object type, name (linked to its metadata table when one is
	 * written), description and location.
	 */
	private void writeHeader(List entities, boolean dataMetadata, boolean jobLogMetadata) {
		// The four column labels come first; each entry below fills the same four columns in
		// order: type, name, description, location.
		append(DocumenterConstants.XML_ELEMENT_DEFINE_HEADER_DATATABLE_COLUMNLABEL0, DocumenterConstants.XML_ELEMENT_DEFINE_COLUMNLABEL_DATA_TYPE, DocumenterConstants.XML_ELEMENT_CLOSE_DEFINE_HEADER_DATATABLE_COLUMNLABEL0);
		append(DocumenterConstants.XML_ELEMENT_DEFINE_HEADER_DATATABLE_COLUMNLABEL1, DocumenterConstants.XML_ELEMENT_DEFINE_COLUMNLABEL_DATASET_NAME, DocumenterConstants.XML_ELEMENT_CLOSE_DEFINE_HEADER_DATATABLE_COLUMNLABEL1);
		append(DocumenterConstants.XML_ELEMENT_DEFINE_HEADER_DATATABLE_COLUMNLABEL2, DocumenterConstants.XML_ELEMENT_DEFINE_COLUMNLABEL_DATASET_DESC, DocumenterConstants.XML_ELEMENT_CLOSE_DEFINE_HEADER_DATATABLE_COLUMNLABEL2);
		append(DocumenterConstants.XML_ELEMENT_DEFINE_HEADER_DATATABLE_COLUMNLABEL3, DocumenterConstants.XML_ELEMENT_DEFINE_COLUMNLABEL_DATASET_LOCATION, DocumenterConstants.XML_ELEMENT_CLOSE_DEFINE_HEADER_DATATABLE_COLUMNLABEL3);
		for (Iterator i = entities.iterator(); i.hasNext();) {
			Element entity = (Element) i.next();
			String path = entity.getAttributeValue("path");
			boolean jobLog = isJobLog(entity);
			boolean linked = (dataMetadata && isDatatable(entity)) || (jobLogMetadata && jobLog);
			// The entry constants leave their start tag open, since the id attribute and the
			// closing ">" are appended here; a constant that closed its own tag would break the
			// document.
			doc.append(jobLog ? DocumenterConstants.XML_ELEMENT_DEFINE_HEADER_JOBLOG_ENTRY : DocumenterConstants.XML_ELEMENT_DEFINE_HEADER_DATATABLE_ENTRY);
			doc.append(" id=\"").append(escapeAttribute(entity.getAttributeValue("id"))).append("\">");
			append(DocumenterConstants.XML_ELEMENT_DEFINE_HEADER_ENTITYTYPE, entity.getAttributeValue("typeDefName"), DocumenterConstants.XML_ELEMENT_CLOSE_DEFINE_HEADER_ENTITYTYPE);
			doc.append(DocumenterConstants.XML_ELEMENT_DEFINE_HEADER_ENTITYNAME);
			if (linked) {
				// The target "#"+path matches the name attribute openTable writes for the same
				// item's metadata table.
				link(DocumenterConstants.XML_ELEMENT_INSIDE_LINK, "#" + path, entity.getAttributeValue("name"), DocumenterConstants.XML_ELEMENT_CLOSE_INSIDE_LINK);
			} else {
				doc.append(escape(entity.getAttributeValue("name")));
			}
			doc.append(DocumenterConstants.XML_ELEMENT_CLOSE_DEFINE_HEADER_ENTITYNAME);
			if (jobLog) {
				append(DocumenterConstants.XML_ELEMENT_DEFINE_HEADER_JOBLOGDESC, entity.getAttributeValue("description"), DocumenterConstants.XML_ELEMENT_CLOSE_DEFINE_HEADER_JOBLOGDESC);
			} else {
				append(DocumenterConstants.XML_ELEMENT_DEFINE_HEADER_DATASETDESC, entity.getAttributeValue("description"), DocumenterConstants.XML_ELEMENT_CLOSE_DEFINE_HEADER_DATASETDESC);
			}
			// Links to the item's own href, showing its path; a missing href yields an empty href
			// attribute.
			link(DocumenterConstants.XML_ELEMENT_OUTSIDE_LINK, entity.getAttributeValue("href"), path, DocumenterConstants.XML_ELEMENT_CLOSE_OUTSIDE_LINK);
			doc.append(jobLog ? DocumenterConstants.XML_ELEMENT_CLOSE_DEFINE_HEADER_JOBLOG_ENTRY : DocumenterConstants.XML_ELEMENT_CLOSE_DEFINE_HEADER_DATATABLE_ENTRY);
		}
	}

	/**
	 * The metadata of a data table: what the metadata updater stored as its properties (label,
	 * rows, columns), its dates, owner, signatures and versions. A table that cannot be read gets
	 * an error element (doc006) in place of its metadata.
	 */
	private void writeDatatable(Element entity) {
		String path = entity.getAttributeValue("path");
		openTable(DocumenterConstants.XML_ELEMENT_DEFINE_DATA_METADATATABLE, path);
		append(DocumenterConstants.XML_ELEMENT_DEFINE_METADATATABLE_TITLE, entity.getAttributeValue("name"), DocumenterConstants.XML_ELEMENT_CLOSE_DEFINE_METADATATABLE_TITLE);
		// Marks the length after the title so a failure below discards only the partly written
		// metadata. The table keeps its title and still gets its closing element.
		int mark = doc.length();
		try {
			Element props = om.getEntityPropsByPath(path).getRootElement();
			append(DocumenterConstants.XML_ELEMENT_DEFINE_DATATABLE_LABEL, props.getChildText("tableLabel"), DocumenterConstants.XML_ELEMENT_CLOSE_DEFINE_DATATABLE_LABEL);
			append(DocumenterConstants.XML_ELEMENT_DEFINE_DATATABLE_CREATED, props.getChildText("creationdate"), DocumenterConstants.XML_ELEMENT_CLOSE_DEFINE_DATATABLE_CREATED);
			append(DocumenterConstants.XML_ELEMENT_DEFINE_DATATABLE_MODIFIED, props.getChildText("getlastmodified"), DocumenterConstants.XML_ELEMENT_CLOSE_DEFINE_DATATABLE_MODIFIED);
			// Owner comes from the listing attribute, not from the properties read above.
			append(DocumenterConstants.XML_ELEMENT_DEFINE_DATATABLE_OWNER, entity.getAttributeValue("owner"), DocumenterConstants.XML_ELEMENT_CLOSE_DEFINE_DATATABLE_OWNER);
			append(DocumenterConstants.XML_ELEMENT_DEFINE_DATATABLE_LOCATION, path, DocumenterConstants.XML_ELEMENT_CLOSE_DEFINE_DATATABLE_LOCATION);
			append(DocumenterConstants.XML_ELEMENT_DEFINE_DATATABLE_ROWS, props.getChildText("numberOfRows"), DocumenterConstants.XML_ELEMENT_CLOSE_DEFINE_DATATABLE_ROWS);
			append(DocumenterConstants.XML_ELEMENT_DEFINE_DATATABLE_COLS, props.getChildText("numberOfColumns"), DocumenterConstants.XML_ELEMENT_CLOSE_DEFINE_DATATABLE_COLS);
			writeColumns(props.getChildText("columns"));
			writeSignatures(entity);
			writeVersions(entity);
		} catch (Exception e) {
			log.error("Cannot document " + path, e);
			// Truncating to the mark drops everything appended since, including a half-written
			// columns or signature section.
			doc.setLength(mark);
			append(DocumenterConstants.XML_ELEMENT_DEFINE_DATATABLE_ERROR, getMessage("doc006", path, e.toString()), DocumenterConstants.XML_ELEMENT_CLOSE_DEFINE_DATATABLE_ERROR);
		}
		// Written on both paths, so the table element is always closed.
		doc.append(DocumenterConstants.XML_ELEMENT_CLOSE_DEFINE_DATA_METADATATABLE);
	}

	/**
	 * The columns as the statistics session described them (the XML text of the columns
	 * property): each column's name, label, type, length, informat and format, read from its
	 * attributes or child elements of those names.
	 */
	private void writeColumns(String columns) {
		doc.append(DocumenterConstants.XML_ELEMENT_DEFINE_COLUMNS);
		// A null or blank columns property gives an empty columns element; any exception from
		// parsing falls into writeDatatable's catch.
		if (columns != null && columns.trim().length() > 0) {
			// Every child of the root is taken as a column, whatever its element name.
			List list = XMLUtils.convertXmlString(columns).getRootElement().getChildren();
			for (Iterator i = list.iterator(); i.hasNext();) {
				Element column = (Element) i.next();
				doc.append(DocumenterConstants.XML_ELEMENT_DEFINE_COLUMN);
				append(DocumenterConstants.XML_ELEMENT_COLUMN_NAME, value(column, "name"), DocumenterConstants.XML_ELEMENT_CLOSE_COLUMN_NAME);
				append(DocumenterConstants.XML_ELEMENT_COLUMN_LABEL, value(column, "label"), DocumenterConstants.XML_ELEMENT_CLOSE_COLUMN_LABEL);
				append(DocumenterConstants.XML_ELEMENT_COLUMN_TYPE, value(column, "type"), DocumenterConstants.XML_ELEMENT_CLOSE_COLUMN_TYPE);
				append(DocumenterConstants.XML_ELEMENT_COLUMN_LENGTH, value(column, "length"), DocumenterConstants.XML_ELEMENT_CLOSE_COLUMN_LENGTH);
				append(DocumenterConstants.XML_ELEMENT_COLUMN_INFORMAT, value(column, "informat"), DocumenterConstants.XML_ELEMENT_CLOSE_COLUMN_INFORMAT);
				append(DocumenterConstants.XML_ELEMENT_COLUMN_FORMAT, value(column, "format"), DocumenterConstants.XML_ELEMENT_CLOSE_COLUMN_FORMAT);
				doc.append(DocumenterConstants.XML_ELEMENT_CLOSE_DEFINE_COLUMN);
			}
		}
		doc.append(DocumenterConstants.XML_ELEMENT_CLOSE_DEFINE_COLUMNS);
	}

	/**
	 * The metadata of a job log: its dates, owner, location, signatures and versions.
	 */
	private void writeJobLog(Element entity) {
		String path = entity.getAttributeValue("path");
		openTable(DocumenterConstants.XML_ELEMENT_DEFINE_JOBLOG_METADATATABLE, path);
		append(DocumenterConstants.XML_ELEMENT_DEFINE_METADATATABLE_TITLE, entity.getAttributeValue("name"), DocumenterConstants.XML_ELEMENT_CLOSE_DEFINE_METADATATABLE_TITLE);
		// Same recovery as writeDatatable: on failure the buffer goes back to just after the title
		// and doc006 text takes the metadata's place.
		int mark = doc.length();
		try {
			Element props = om.getEntityPropsByPath(path).getRootElement();
			append(DocumenterConstants.XML_ELEMENT_DEFINE_JOBLOG_CREATED, props.getChildText("creationdate"), DocumenterConstants.XML_ELEMENT_CLOSE_DEFINE_JOBLOG_CREATED);
			append(DocumenterConstants.XML_ELEMENT_DEFINE_JOBLOG_MODIFIED, props.getChildText("getlastmodified"), DocumenterConstants.XML_ELEMENT_CLOSE_DEFINE_JOBLOG_MODIFIED);
			append(DocumenterConstants.XML_ELEMENT_DEFINE_JOBLOG_OWNER, entity.getAttributeValue("owner"), DocumenterConstants.XML_ELEMENT_CLOSE_DEFINE_JOBLOG_OWNER);
			append(DocumenterConstants.XML_ELEMENT_DEFINE_JOBLOG_LOCATION, path, DocumenterConstants.XML_ELEMENT_CLOSE_DEFINE_JOBLOG_LOCATION);
			writeSignatures(entity);
			writeVersions(entity);
		} catch (Exception e) {
			log.error("Cannot document " + path, e);
			doc.setLength(mark);
			append(DocumenterConstants.XML_ELEMENT_DEFINE_DATATABLE_ERROR, getMessage("doc006", path, e.toString()), DocumenterConstants.XML_ELEMENT_CLOSE_DEFINE_DATATABLE_ERROR);
		}
		doc.append(DocumenterConstants.XML_ELEMENT_CLOSE_DEFINE_JOBLOG_METADATATABLE);
	}

	/**
	 * Looks signatures up by the item's id attribute; with no id or an empty id no lookup is made
	 * and the item is written as not signed. Exceptions reach the caller's catch.
	 */
	private void writeSignatures(Element entity) throws Exception {
		doc.append(DocumenterConstants.XML_ELEMENT_DEFINE_SIGNATURE_INFORMATION);
		String id = entity.getAttributeValue("id");
		List signatures = new ArrayList();
		if (id != null && id.length() > 0) {
			signatures.addAll(SignatureDAOFactory.getInstance().find(id));
		}
		if (signatures.isEmpty()) {
			doc.append(DocumenterConstants.XML_ELEMENT_DEFINE_NOT_SIGNED);
		}
		for (Iterator i = signatures.iterator(); i.hasNext();) {
			Signature signature = (Signature) i.next();
			// One element per signature in the order the lookup returned them, each holding the
			// signer and the signed version.
			doc.append(DocumenterConstants.XML_ELEMENT_DEFINE_SIGNATURE);
			append(DocumenterConstants.XML_ELEMENT_DEFINE_SIGNATURE_USER, signature.getUsername(), DocumenterConstants.XML_ELEMENT_CLOSE_DEFINE_SIGNATURE_USER);
			append(DocumenterConstants.XML_ELEMENT_DEFINE_SIGNATURE_VERSION, String.valueOf(signature.getVersion()), DocumenterConstants.XML_ELEMENT_CLOSE_DEFINE_SIGNATURE_VERSION);
			doc.append(DocumenterConstants.XML_ELEMENT_CLOSE_DEFINE_SIGNATURE);
		}
		doc.append(DocumenterConstants.XML_ELEMENT_CLOSE_DEFINE_SIGNATURE_INFORMATION);
	}

	private void writeVersions(Element entity) throws Exception {
		// Matched case-insensitively; a missing attribute counts as not versioned.
		boolean versioned = "true".equalsIgnoreCase(entity.getAttributeValue("versioned"));
		doc.append(DocumenterConstants.XML_ELEMENT_DEFINE_VERSIONINFO);
		append(DocumenterConstants.XML_ELEMENT_DEFINE_ISVERSIONED, String.valueOf(versioned), DocumenterConstants.XML_ELEMENT_CLOSE_DEFINE_ISVERSIONED);
		if (versioned) {
			// The latest version number is fetched from the store only for versioned items.
			append(DocumenterConstants.XML_ELEMENT_DEFINE_LATESTVERSION, String.valueOf(om.getLatestVersionNumber(entity.getAttributeValue("path"))), DocumenterConstants.XML_ELEMENT_CLOSE_DEFINE_LATESTVERSION);
		}
		doc.append(DocumenterConstants.XML_ELEMENT_CLOSE_DEFINE_VERSIONINFO);
	}

	/**
	 * Writes the document to a temporary file in UTF-16 and saves it in the store at entityPath,
	 * over the entity there or as a new one of the type its extension gives.
	 */
	private void save(String entityPath, String userName) throws Exception {
		// The extension comes from the target path; it names the temporary file and, for a new
		// entity, picks the entity type.
		String extension = FileUtils.getExtension(entityPath);
		// The temporary file is created in the server's temp folder with the user name passed to
		// createTempFile.
		File file = new File(FileUtils.createTempFile(ServerProperties.getTempDir(), userName, extension));
		try {
			FileUtils.writeStringWithEncoding(file, doc.toString(), "UTF-16");
			// An existing entity's own properties are reused, so saving updates it in place
			// instead of creating a second entity.
			Document entityDoc = om.entityExistsByPath(entityPath) ? om.getEntityPropsByPath(entityPath)
				: om.createEntityByFileExtension(extension);
			// Set in both cases, so the saved entity lands at the requested path.
			entityDoc.getRootElement().setAttribute("path", entityPath);
			om.saveEntity(entityDoc, file);
		} finally {
			// Runs whether saving succeeded or not, so no temporary file outlives the call.
			file.delete();
		}
	}

	private boolean isDatatable(Element entity) {
		// Takes the extension of the item's path as FileUtils splits it on "/" and lets FileUtils
		// decide whether that extension is a data table.
		return FileUtils.isDatatable(FileUtils.getFileExtension(entity.getAttributeValue("path"), SEPARATOR));
	}

	private boolean isJobLog(Element entity) {
		return JOBLOG_EXTENSION.equalsIgnoreCase(FileUtils.getFileExtension(entity.getAttributeValue("path"), SEPARATOR));
	}

	private void openTable(String element, String path) {
		// Like the header entries, the element constant must leave its start tag open; the name
		// attribute is the item path, escaped for attribute use.
		doc.append(element).append(" name=\"").append(escapeAttribute(path)).append("\">");
	}

	private void append(String open, String text, String close) {
		doc.append(open).append(escape(text)).append(close);
	}

	private void link(String open, String href, String text, String close) {
		// Both link constants must end inside the start tag, since href and ">" are appended here.
		doc.append(open).append(" href=\"").append(escapeAttribute(href)).append("\">").append(escape(text)).append(close);
	}

	private String escape(String text) {
		// A null becomes an empty string, so missing attributes give empty elements rather than
		// the text "null".
		return text == null ? "" : outputter.escapeElementEntities(text);
	}

	private String escapeAttribute(String text) {
		// Attribute escaping, unlike element escaping, also covers quotes, which matters because
		// every attribute is written inside double quotes.
		return text == null ? "" : outputter.escapeAttributeEntities(text);
	}

	private static String value(Element column, String name) {
		String value = column.getAttributeValue(name);
		// An attribute wins over a child element of the same name; with neither, null is returned
		// and escape turns it into an empty element.
		return value != null ? value : column.getChildText(name);
	}

	private static String getMessage(String code, String arg0, String arg1) {
		// Messages take two arguments; callers that need only one pass null for the second.
		return I18nUtils.getI18nMessage(MESSAGE_BUNDLE, Locale.getDefault(), code, new String[] {arg0, arg1});
	}
}
