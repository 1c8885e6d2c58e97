/*
 * Shows an OK/Cancel dialog for choosing a view file and the data to open it on. The Browse button
 * opens a single-file chooser filtered to TBVXML and CDVXML files and copies a local choice to the
 * server through putFilesOnServer. It then builds a ViewAndDataSpec, whose constructor asks the
 * selector controller for the view's transform and data files. The spec field is shared by the
 * constructor, the Browse listener and showDialog: a spec passed in is returned unchanged unless
 * Browse replaces it. On OK, the radio buttons set the spec's two flags.
 */
package com.ralnoro.ibiomatics.selector.client;

import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.sassession.serializable.TableView;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Asks which view (TBVXML or CDVXML file) to open and on which data: the view's own data, the
 * data open now, or new data in the view open now.
 */
public class OpenViewDialog
{
    private Component parent;
    private SelectorController selectorController;
    private boolean hasView;
    private boolean hasData;
    /**
     * May start as null; it stays null until Browse succeeds, and a null spec makes showDialog
     * return null even on OK.
     */
    private ViewAndDataSpec spec;

    public OpenViewDialog(Component parent, SelectorController selectorController, boolean dataOnly,
            boolean hasView, boolean hasData, ViewAndDataSpec spec)
    {
        this.parent = parent;
        this.selectorController = selectorController;
        // With dataOnly set, the third radio button is disabled whatever the caller passed.
        this.hasView = hasView && !dataOnly;
        this.hasData = hasData;
        this.spec = spec;
    }

    /** The choice, or null when the user cancels. */
    public ViewAndDataSpec showDialog()
    {
        // Declared final so that the anonymous Browse listener can relabel it after a new spec is
        // built.
        final JLabel viewLabel = new JLabel(viewText());
        JButton browse = new JButton("Browse...");
        browse.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                Hashtable props = new Hashtable();
                props.put("dialogMode", "open");
                // With "false", the chooser returns at most one entry, keyed by Integer 0, which
                // is the key read back below.
                props.put("selectMultiple", "false");
                Hashtable filters = new Hashtable();
                filters.put("Views", new String[]{"TBVXML", "CDVXML"});
                props.put("filterHash", filters);
                props.put("defaultFilter", "Views");
                try
                {
                    Hashtable files = new SelectorItemChooser(props, selectorController).showDialog(parent);
                    if (files != null && files.size() > 0)
                    {
                        // putFilesOnServer keeps the chooser's keys, so Integer 0 is still the one
                        // file; a LOCAL file comes back as a SERVERTEMP copy.
                        FileInfo view = (FileInfo) selectorController.putFilesOnServer(files).get(new Integer(0));
                        // If the constructor throws, the assignment never happens, so spec and the
                        // label keep their previous values.
                        spec = new ViewAndDataSpec(view, selectorController);
                        viewLabel.setText(viewText());
                    }
                } catch (Exception ex)
                {
                    // The listener runs while the confirm dialog is still up, so after this
                    // message the user can browse again.
                    JOptionPane.showMessageDialog(parent, "The view could not be read.\n" + ex);
                }
            }
        });
        // Selected by default and never disabled, so exactly one option is always chosen.
        JRadioButton viewData = new JRadioButton("Open the view with its data", true);
        JRadioButton currentData = new JRadioButton("Apply the view to the data open now");
        JRadioButton currentView = new JRadioButton("Open the view's data in the view open now");
        currentData.setEnabled(hasData);
        currentView.setEnabled(hasView);
        ButtonGroup group = new ButtonGroup();
        group.add(viewData);
        group.add(currentData);
        group.add(currentView);

        JPanel top = new JPanel(new BorderLayout(5, 5));
        top.add(viewLabel, BorderLayout.CENTER);
        top.add(browse, BorderLayout.EAST);
        JPanel choices = new JPanel(new GridLayout(0, 1));
        choices.add(viewData);
        choices.add(currentData);
        choices.add(currentView);
        JPanel panel = new JPanel(new BorderLayout(5, 5));
        panel.add(top, BorderLayout.NORTH);
        panel.add(choices, BorderLayout.CENTER);

        if (JOptionPane.showConfirmDialog(parent, panel, "Open View", JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION || spec == null)
            return null;
        // Both flags are overwritten. For example, a spec built from a TableView starts with
        // useCurrentView true, but it ends false if the user leaves the first option selected.
        // Both false means the view's own data.
        spec.useCurrentData = currentData.isSelected();
        spec.useCurrentView = currentView.isSelected();
        return spec;
    }

    private String viewText()
    {
        // Gives "No view chosen" both when spec is null and when the spec has no view file.
        FileInfo view = spec == null ? null : spec.getViewFileInfo();
        return view == null ? "No view chosen" : "View: " + view.getName();
    }

    /** A view file, its transform, the data files to open it on, and what to keep. */
    public static class ViewAndDataSpec
    {
        private FileInfo viewFileInfo;
        private String viewTransform;
        private FileInfo[] fileReferences;
        /**
         * Package-private with no setters, so only code in this package, such as showDialog, can
         * set these flags.
         */
        boolean useCurrentData;
        boolean useCurrentView;

        /** The view open now: its data files again in it. */
        public ViewAndDataSpec(TableView tableView)
        {
            viewFileInfo = tableView.getViewInitializationFileInfo();
            viewTransform = tableView.getTransformID();
            fileReferences = tableView.getContributingFiles();
            useCurrentView = true;
        }

        /** A view file and the data files it names. */
        public ViewAndDataSpec(FileInfo viewFile, SelectorController selectorController) throws Exception
        {
            viewFileInfo = viewFile;
            Hashtable dataFiles = selectorController.getTableViewDataFiles(viewFile);
            // Missing keys leave these fields null, and values of another type make the casts
            // throw, which the Browse listener reports as an unreadable view.
            viewTransform = (String) dataFiles.get("transform");
            fileReferences = (FileInfo[]) dataFiles.get("files");
        }

        public FileInfo getViewFileInfo()
        {
            return viewFileInfo;
        }

        public String getViewTransform()
        {
            return viewTransform;
        }

        public FileInfo[] getFileReferences()
        {
            return fileReferences;
        }

        public void setFileReferences(FileInfo[] fileReferences)
        {
            this.fileReferences = fileReferences;
        }

        public boolean getUseCurrentData()
        {
            return useCurrentData;
        }

        public boolean getUseCurrentView()
        {
            return useCurrentView;
        }
    }
}
