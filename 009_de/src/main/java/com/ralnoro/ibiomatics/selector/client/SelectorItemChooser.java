package com.ralnoro.ibiomatics.selector.client;

import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

import java.awt.Component;
import java.io.File;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * Lets the user choose files to open or a file to save to, as the chooser properties say:
 * dialogMode (open, save), selectMultiple, filterHash (filter label to the file types it shows),
 * defaultFilter and includeAllFilter. The files are this machine's (LOCAL files).
 */
public class SelectorItemChooser
{
    private Hashtable props;
    private SelectorController selectorController;

    public SelectorItemChooser(Hashtable props, SelectorController selectorController)
    {
        this.props = props;
        this.selectorController = selectorController;
    }

    /** The chosen files by number (0, 1, ...), or null when the user cancels. */
    public Hashtable showDialog(Component parent) throws Exception
    {
        JFileChooser chooser = new JFileChooser();
        // Multiple selection only when selectMultiple is "true"; the all-files filter stays unless
        // includeAllFilter is "false".
        chooser.setMultiSelectionEnabled("true".equalsIgnoreCase((String) props.get("selectMultiple")));
        chooser.setAcceptAllFileFilterUsed(!"false".equalsIgnoreCase((String) props.get("includeAllFilter")));
        Map filters = (Map) props.get("filterHash");
        for (Iterator it = filters == null ? null : filters.entrySet().iterator(); it != null && it.hasNext();)
        {
            Map.Entry entry = (Map.Entry) it.next();
            FileFilter filter = new TypeFilter((String) entry.getKey(), (String[]) entry.getValue());
            chooser.addChoosableFileFilter(filter);
            // defaultFilter must equal a filterHash key exactly, or the chooser keeps its own
            // default filter.
            if (entry.getKey().equals(props.get("defaultFilter")))
                chooser.setFileFilter(filter);
        }
        boolean save = "save".equalsIgnoreCase((String) props.get("dialogMode"));
        // Anything but approval, such as cancel or closing the dialog, returns null.
        if ((save ? chooser.showSaveDialog(parent) : chooser.showOpenDialog(parent)) != JFileChooser.APPROVE_OPTION)
            return null;
        File[] files = chooser.isMultiSelectionEnabled() ? chooser.getSelectedFiles() : new File[]{chooser.getSelectedFile()};
        Hashtable ret = new Hashtable();
        for (int i = 0; i < files.length; i++)
        {
            // Only a name with no dot after the last separator gets an extension, the chosen
            // filter's first type in lower case: "report" with {"TXT"} becomes "report.txt".
            String path = files[i].getPath();
            // a file to save gets the extension of the chosen type
            if (save && path.indexOf('.', path.lastIndexOf(File.separatorChar) + 1) < 0 && chooser.getFileFilter() instanceof TypeFilter)
                path = path + "." + ((TypeFilter) chooser.getFileFilter()).types[0].toLowerCase();
            // Keys are Integers 0 to n-1, in the order the chooser returns the files.
            ret.put(new Integer(i), new FileInfo("LOCAL", "LOCAL", path, "Item", null));
        }
        return ret;
    }

    /** Shows folders and the files of the types (the types are extensions). */
    private static class TypeFilter extends FileFilter
    {
        private String label;
        private String[] types;

        TypeFilter(String label, String[] types)
        {
            this.label = label;
            this.types = types;
        }

        public boolean accept(File f)
        {
            // Folders always pass so the user can browse into them.
            if (f.isDirectory())
                return true;
            // Case-insensitive match on "." plus the type: "A.TXT" matches "txt", "atxt" does not.
            for (int i = 0; i < types.length; i++)
                if (f.getName().toLowerCase().endsWith("." + types[i].toLowerCase()))
                    return true;
            return false;
        }

        public String getDescription()
        {
            return label;
        }
    }
}
