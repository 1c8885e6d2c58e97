package com.ralnoro.ibiomatics.selector.client;

import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;
import com.ralnoro.ibiomatics.framework.client.ApplicationFactory;
import com.ralnoro.ibiomatics.framework.client.CodedMessageHelper;
import com.ralnoro.ibiomatics.framework.client.UserSuppliedInfoDialog;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.server.SelectorServerInterface;

import java.awt.Frame;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.swing.JFrame;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The client of the user's SelectorServer: file types and categories, domain log-on, and files
 * moved between this machine and the server.
 */
public class SelectorController
{
    private static final Log logger = LogFactory.getLog(SelectorController.class.getName());
    private static final String SELECTOR_CLASS = "com.ralnoro.ibiomatics.selector.server.SelectorServer";
    /**
     * Bytes per block, 65536, both for uploads read from a local file and for each fileRead
     * request to the server.
     */
    private static final int BLOCK = 65536;

    private ApplicationFactory appFactory;
    private String connectionID;
    private SelectorServerInterface selectorServer;

    /**
     * The connectionID from props names the server session that the application is created in and
     * later released from.
     */
    public SelectorController(Hashtable props, ApplicationFactory appFactory) throws Exception
    {
        this.appFactory = appFactory;
        connectionID = (String) props.get("connectionID");
        selectorServer = (SelectorServerInterface) appFactory.createApplication(SELECTOR_CLASS, connectionID);
    }

    /**
     * A second call does nothing, since the reference is cleared after the release.
     */
    public void close() throws Exception
    {
        if (selectorServer != null)
            appFactory.releaseApplication(selectorServer, SELECTOR_CLASS, connectionID);
        selectorServer = null;
    }

    /**
     * Logs on to the domain of a DOMAIN file, asking the user for what the domain needs until it
     * accepts them; false when the user gives up. Other files need no log-on.
     */
    public boolean authenticateToDomain(FileInfo file, Frame owner, boolean useNative) throws Exception
    {
        if (file == null || !"DOMAIN".equalsIgnoreCase(file.getSource()))
            return true;
        // A null answer ends the loop with success; any other answer is handed to the dialog as
        // what to ask the user for.
        String[][] required = selectorServer.domainConnect(file.getSystem(), null, true, useNative);
        while (required != null)
        {
            UserSuppliedInfoDialog dlg = new UserSuppliedInfoDialog(owner instanceof JFrame ? (JFrame) owner : null,
                    null, file.getSystem(), required);
            dlg.show(null);
            Properties info = dlg.getUserInfo();
            // A null result means the user gave up, so the log-on fails without another server
            // call.
            if (info == null)
                return false;
            // The answers go back as {key, value} rows, so two answers give two rows; their order
            // follows the Properties key set.
            String[][] parms = new String[info.size()][];
            int i = 0;
            for (Iterator it = info.keySet().iterator(); it.hasNext(); i++)
            {
                String key = (String) it.next();
                parms[i] = new String[]{key, info.getProperty(key)};
            }
            required = selectorServer.domainConnect(file.getSystem(), parms, false, false);
        }
        return true;
    }

    /** The files, numbered 0, 1, ..., as they are on the server (see the array form). */
    public Hashtable putFilesOnServer(Hashtable files) throws Exception
    {
        // Each entry is uploaded on its own, so the result keeps the input's keys with each
        // FileInfo replaced by its server form.
        Hashtable ret = new Hashtable();
        for (Enumeration e = files.keys(); e.hasMoreElements();)
        {
            Object key = e.nextElement();
            ret.put(key, putFilesOnServer(new FileInfo[]{(FileInfo) files.get(key)}, null)[0]);
        }
        return ret;
    }

    /**
     * Copies each LOCAL file to a temporary file of the server (a SERVERTEMP file); files that are
     * on the server or in a domain are returned as they are.
     */
    public FileInfo[] putFilesOnServer(FileInfo[] files, String serverDir) throws Exception
    {
        FileInfo[] ret = new FileInfo[files.length];
        for (int i = 0; i < files.length; i++)
        {
            ret[i] = files[i];
            if (!"LOCAL".equalsIgnoreCase(files[i].getSource()))
                continue;
            // The server path is dir/millis/name, e.g. "upload/123456/a.txt", so the same name
            // uploaded in different milliseconds gets a different folder.
            String serverPath = selectorServer.addNewFileToCache(new FileInfo("SERVERTEMP", "SERVERTEMP",
                    (serverDir == null ? "upload" : serverDir) + "/" + System.currentTimeMillis() + "/" + files[i].getName(), "Item", null));
            FileInputStream in = new FileInputStream(files[i].getPath());
            try
            {
                byte[] buf = new byte[BLOCK];
                boolean append = false;
                // The first block replaces the server file and later blocks append to it; only the
                // n bytes read are sent, since the last block is usually short.
                for (int n; (n = in.read(buf)) > 0; append = true)
                {
                    byte[] block = new byte[n];
                    System.arraycopy(buf, 0, block, 0, n);
                    selectorServer.fileWrite(serverPath, block, append);
                }
                // An empty local file still creates an empty server file.
                if (!append)
                    selectorServer.fileWrite(serverPath, new byte[0], false);
            } finally
            {
                in.close();
            }
            // This uses the path the server returned, not the one requested.
            ret[i] = new FileInfo("SERVERTEMP", "SERVERTEMP", serverPath, "Item", null);
        }
        return ret;
    }

    /**
     * Copies a file to the destination: a file of the server is saved there (or on this machine
     * for a LOCAL destination), a domain's file is copied within its domain. Returns the copy.
     */
    public FileInfo copyFiles(FileInfo source, FileInfo destination, String returnType) throws Exception
    {
        // A server temp file going to a LOCAL destination is a plain download and never goes
        // through the server's save.
        if ("LOCAL".equalsIgnoreCase(destination.getSource()) && "SERVERTEMP".equalsIgnoreCase(source.getSource()))
        {
            copyServerFileToClient(source.getPath(), destination.getPath());
            return destination;
        }
        CodedMessageReturnValue cmrv = "SERVERTEMP".equalsIgnoreCase(source.getSource())
                ? selectorServer.saveServerFile(source.getPath(), destination, destination.getExtension(), true)
                : selectorServer.copyEntity(source, destination);
        CodedMessage[] msgs = cmrv == null ? null : cmrv.getCodedMessages();
        // Only messages more serious than a warning fail the copy; the exception text is every
        // message, one per line.
        if (msgs != null && CodedMessageHelper.getMostSeriousType(msgs) > CodedMessage.WARNING_MESSAGE)
            throw new Exception(CodedMessageHelper.getMessages(msgs, "\n"));
        // When the server returns no FileInfo, the destination as given is returned.
        return cmrv != null && cmrv.getReturnValues() instanceof FileInfo ? (FileInfo) cmrv.getReturnValues() : destination;
    }

    public void copyServerFileToClient(String serverPath, String clientPath) throws Exception
    {
        // The local file is created or truncated before the first read.
        FileOutputStream out = new FileOutputStream(clientPath);
        try
        {
            long pos = 0;
            // Reading stops at a null or empty block; with full 65536-byte blocks, a 150000-byte
            // file is read at 0, 65536 and 131072, then gets an empty block at 150000.
            for (byte[] block; (block = selectorServer.fileRead(serverPath, pos, BLOCK)) != null && block.length > 0; pos += block.length)
                out.write(block);
        } finally
        {
            out.close();
        }
    }

    /** The transform ("transform") and data files ("files") of a view file. */
    public Hashtable getTableViewDataFiles(FileInfo viewFile) throws Exception
    {
        return selectorServer.getTableViewDataFiles(viewFile);
    }

    /** Each file type's settings (LABEL, CONVERSIONTYPE, CONVERTTO, ...), by type. */
    public Hashtable getFileInfo()
    {
        try
        {
            // A failure is logged and an empty table is returned, so callers see no file types
            // instead of an exception.
            return selectorServer.getFileTypeInfo();
        } catch (Exception ex)
        {
            logger.error("Error reading the file types", ex);
            return new Hashtable();
        }
    }

    /** The labels of the file types of the categories, by type. */
    public Hashtable getFileListFromTypes(String[] categories)
    {
        Hashtable ret = new Hashtable();
        try
        {
            Hashtable types = selectorServer.getFileListFromTypes(categories);
            for (Iterator it = types == null ? null : types.entrySet().iterator(); it != null && it.hasNext();)
            {
                Map.Entry entry = (Map.Entry) it.next();
                // A type's value is either a map whose LABEL is used, or the label itself; with no
                // label, the type key is shown.
                Object label = entry.getValue() instanceof Map ? ((Map) entry.getValue()).get("LABEL") : entry.getValue();
                ret.put(entry.getKey(), label == null ? entry.getKey() : label);
            }
        } catch (Exception ex)
        {
            logger.error("Error reading the file types", ex);
        }
        return ret;
    }

    /** The labels of the file categories, by category. */
    public Map getCategoryList()
    {
        try
        {
            // As with the file types, a failure gives an empty table rather than an exception.
            return selectorServer.getCategoryList();
        } catch (Exception ex)
        {
            logger.error("Error reading the file categories", ex);
            return new Hashtable();
        }
    }

    /**
     * The file's text in the format: %N name, %P folder, %S system, %V version, %D date, %T type,
     * %% a percent sign.
     */
    public static String parseFileHashForDisplay(FileInfo file, String format)
    {
        if (file == null)
            return "";
        // The date is null when the file has no comparator, which %D then reports.
        Date date = file.getFileComparator() == null ? null : file.getFileComparator().getDate();
        StringBuffer ret = new StringBuffer();
        for (int i = 0; i < format.length(); i++)
        {
            char c = format.charAt(i);
            // Characters not after a '%', and a '%' at the very end, are copied as they are.
            if (c != '%' || i + 1 == format.length())
            {
                ret.append(c);
                continue;
            }
            switch (format.charAt(++i))
            {
                case 'N': ret.append(file.getName()); break;
                case 'P': ret.append(file.getParent() == null ? "/" : file.getParent()); break;
                case 'S': ret.append(file.getSystem()); break;
                case 'V': ret.append(file.getVersion() == null ? "<version not available>" : file.getVersion()); break;
                case 'D': ret.append(date == null ? "<date not available>" : date.toString()); break;
                case 'T': ret.append(file.getExtension()); break;
                // An unknown code gives the character after '%', so "%%" yields "%" and "%X"
                // yields "X".
                default: ret.append(format.charAt(i));
            }
        }
        return ret.toString();
    }
}
