/*
 * Builds a zip of a folder's documents in a temporary file, saves it through the object model at
 * the archive path, and tells the requesting user the outcome. perform drives the job: addFolder
 * walks the WebDAV tree and streams each document into the zip, setText fills the entity's
 * description and keywords, and notify sends the closing notice. Temporary files are deleted in
 * finally blocks, and any failure is logged, reported and rethrown.
 */
package com.ralnoro.ibiomatics.p21.server.archive;

import com.ralnoro.ibiomatics.p21.server.messaging.MessagingConstants;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingException;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingLocal;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingUtil;
import com.ralnoro.ibiomatics.p21.server.messaging.workflow.WorkflowAction;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelUtil;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVLocal;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVUtil;
import com.ralnoro.ibiomatics.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Workflow action of the event RunArchive, which the portal's ArchiveServiceHandler sends: zips the
 * documents of the starting folder (with its sub-folders when recursive is "true"), stores the zip
 * as archiveFileName in that folder, its description the comments and its keywords the keywords,
 * and tells the user how the job ended (event Archived).
 */
public class ArchiveAction implements WorkflowAction
{
    private static Log log = LogFactory.getLog(ArchiveAction.class.getName());

    public void perform(Hashtable parameters) throws MessagingException
    {
        String user = (String) parameters.get("username");
        String folder = (String) parameters.get("startingFolder");
        // The folder and file name are joined by a slash, e.g. "/projects/a" and "out.zip" give
        // "/projects/a/out.zip". The same path's extension later picks the entity type.
        String archivePath = folder + "/" + parameters.get("archiveFileName");
        // Declared outside the try so the finally block can delete it; it stays null if the WebDAV
        // bean or the temp file cannot be made.
        File zip = null;
        try {
            WebDAVLocal dav = WebDAVUtil.getLocalHome().create();
            zip = File.createTempFile("archive", ".zip");
            ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
            // The inner finally closes the stream even when addFolder fails. Closing must come
            // before saveEntity, because the zip's central directory is written only on close.
            try {
                // Only the exact string "true" turns recursion on; a missing or other value
                // archives the top folder's documents alone.
                addFolder(dav, folder, "", "true".equals(parameters.get("recursive")), out);
            } finally {
                out.close();
            }
            ObjectModelLocal om = ObjectModelUtil.getLocalHome().create();
            Document doc = om.createEntityByFileExtension(FileUtils.getExtension(archivePath));
            Element root = doc.getRootElement();
            root.setAttribute("path", archivePath);
            setText(root, "description", (String) parameters.get("archiveComments"));
            setText(root, "keywords", (String) parameters.get("archiveKeywords"));
            om.saveEntity(doc, zip);
            // Sent only after saveEntity returns. notify never throws, so a lost notice cannot
            // turn a saved archive into a failure.
            notify(user, archivePath, "Your archive job completed successfully.  The archive is " + archivePath);
        } catch (Exception e) {
            log.error("The archive of " + folder + " failed", e);
            notify(user, archivePath, "Your archive job failed.  " + e.getMessage());
            throw new MessagingException(e);
        } finally {
            if (zip != null)
                zip.delete();
        }
    }

    /** Adds the documents of the folder under the prefix, and those of its sub-folders when recursive. */
    private void addFolder(WebDAVLocal dav, String folder, String prefix, boolean recursive, ZipOutputStream out) throws Exception
    {
        // Each child arrives as Properties with name, path and isContainer. Folders are recursed
        // into or skipped, and every other child becomes one zip entry.
        for (Iterator i = dav.getChildren(folder).iterator(); i.hasNext();) {
            Properties child = (Properties) i.next();
            String name = prefix + child.getProperty("name");
            if ("true".equals(child.getProperty("isContainer"))) {
                if (recursive)
                    addFolder(dav, child.getProperty("path"), name + "/", true, out);
                continue;
            }
            File content = File.createTempFile("archive", ".entry");
            try {
                // The document is first downloaded to a temporary file, with null passed as the
                // version argument, and then copied into the entry.
                dav.getEntityVersionToFile(child.getProperty("path"), null, content.getPath());
                // ZipOutputStream rejects a repeated entry name with a ZipException, which ends
                // the job through perform's catch.
                out.putNextEntry(new ZipEntry(name));
                Files.copy(content.toPath(), out);
                out.closeEntry();
            } finally {
                content.delete();
            }
        }
    }

    /**
     * Sets the text only when the root already has that child and a value was given; otherwise the
     * element stays as the object model created it.
     */
    private static void setText(Element root, String name, String text)
    {
        if (root.getChild(name) != null && text != null)
            root.getChild(name).setText(text);
    }

    /** The user's notice of the job's end; a notice that cannot be sent is only logged. */
    private void notify(String user, String path, String description)
    {
        try {
            MessagingLocal messaging = MessagingUtil.getLocalHome().create();
            Hashtable message = new Hashtable();
            // Sender and recipient are both the requesting user. Hashtable rejects null values, so
            // a missing user makes put throw, and the notice is only logged.
            message.put(MessagingConstants.JMS_SENDER, user);
            message.put(MessagingConstants.JMS_EVENTCODE, "Archived");
            message.put(MessagingConstants.JMS_DESCRIPTION, description);
            message.put(MessagingConstants.JMS_PATH, path);
            message.put(MessagingConstants.JMS_METHOD, MessagingConstants.NOTIFICATION_INTERNAL);
            message.put(MessagingConstants.JMS_RECIPIENTS, user);
            messaging.sendMessage(message);
            messaging.remove();
        } catch (Exception e) {
            log.error("The notice of the archive job could not be sent", e);
        }
    }
}
