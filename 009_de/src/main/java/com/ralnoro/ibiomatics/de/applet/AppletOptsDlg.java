/*
 * A non-modal options dialog that edits the table display, number format, save-as and patient-data
 * settings held by a DataExplorerController. Four nested panel classes each build their own
 * controls and store them into the enclosing dialog's fields, reading starting values through the
 * owner's controller. One shared listener serves the OK, Apply and Cancel buttons. OK and Apply
 * compare each control with the controller's current value and write back only the settings that
 * differ, while Cancel reloads every control from the controller. show(String) also reloads the
 * controls before picking a tab and displaying the dialog, so edits that were never applied do not
 * survive a reopen.
 */
package com.ralnoro.ibiomatics.de.applet;

import com.ralnoro.ibiomatics.nls.Utils;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.text.Document;

public class AppletOptsDlg extends JDialog {

    /**
     * Both the source of every control's starting value and the target of every applied change. It
     * must be assigned before any pane is constructed, because each pane constructor reads
     * owner.pc directly.
     */
    private DataExplorerController pc;
    /**
     * Tabs are added in a fixed order: General, Data Display, Save As, Patient Data. show(String)
     * and initializeValues rely on this by using index 3 for the Patient Data tab.
     */
    final JTabbedPane tabbedpane = new JTabbedPane();

    // Panels for the tabbed pane...

    private GeneralPane generalPane = null;
    private DataDisplayPane dataDisplayPane = null;
    private SaveAsPane saveAsPane = null;
    private PatientDataPane patientDataPane = null;

    // Buttons for the action pane...

    private JButton btnOK = new JButton(
            Utils.getCommonStringResource("Ok.txt"));
    private JButton btnCancel = new JButton(
            Utils.getCommonStringResource("Cancel.txt"));
    private JButton btnApply = new JButton(
            Utils.getCommonStringResource("Apply.txt"));

    /**
     * Change flags, one per setting that the listener applies in a second pass. The listener sets
     * a flag when a control differs from the controller and clears it right after writing the
     * value, so all of them are false between button clicks. The four save-as settings have no
     * flag and are written back directly.
     */
    private boolean holdKeyColumnsIsDirty = false;
    private boolean allowColumnDragIsDirty = false;
    private boolean showToolTipsIsDirty = false;
    private boolean displayNameIsDirty = false;
    private boolean precisionIsDirty = false;
    private boolean sortColSelByNameIsDirty = false;
    private boolean unionMultipleStudiesIsDirty = false;
    private boolean showScrollingPerformanceWarningIsDirty = false;

    // Data Display...

    private JRadioButton varNameRdo = null;
    private JRadioButton varMnemonicRdo = null;
    private JRadioButton noRoundRdo = null;
    private JRadioButton sigFigRdo = null;
    private JRadioButton decPlacesRdo = null;
    /**
     * Holds the digit count for the chosen rounding type as free text. It is parsed only when OK
     * or Apply is pressed.
     */
    private JTextField precText = null;
    private JCheckBox chbHoldKeyColumns = null; //hold keys
    private JCheckBox chbAllowColumnDrag = null; //drag and drop columns
    private JCheckBox chbShowToolTips = null; //Show tool tips
    private JCheckBox chbShowScrollingPerformanceWarning = null; // Show scrolling performance warning

    // Save As...

    private JCheckBox chbSaveAsUseSort = null;
    private JCheckBox chbSaveAsUseQueries = null;
    private JCheckBox chbSaveAsExcludeRows = null;
    private JCheckBox chbSaveAsExcludeCells = null;

    // Patient Data...

    private JRadioButton sortColSelByNameRdo = null;
    private JRadioButton sortColSelByFreqRdo = null;
    private JRadioButton unionMultipleStudiesRdo = null;
    private JRadioButton intersectMultipleStudiesRdo = null;


    /**
     * Builds the General tab and fills the owner's four table-display checkboxes. Each checkbox
     * starts from the controller's current value.
     */
    private static class GeneralPane extends JPanel {
        ButtonGroup group = null;

        private final AppletOptsDlg owner;

        public GeneralPane(AppletOptsDlg owner) {
            super();

            this.owner = owner;

            // This constructor runs from the dialog constructor after pc has been set, so owner.pc
            // is already usable here.
            owner.chbHoldKeyColumns =
                    new JCheckBox(RB.getStringResource("AppletOptsDlg.", "chbHoldKeyColumns.txt"));
            owner.chbHoldKeyColumns.setMnemonic(KeyEvent.VK_H);
            owner.chbHoldKeyColumns.setActionCommand("holdKeyColumns");
            owner.chbHoldKeyColumns.setSelected(owner.pc.getHoldKeyColumns());

            owner.chbAllowColumnDrag = new JCheckBox(
                    RB.getStringResource("AppletOptsDlg.", "chbAllowColumnDragging.txt"));
            owner.chbAllowColumnDrag.setMnemonic(KeyEvent.VK_A);
            owner.chbAllowColumnDrag.setActionCommand("allowColumnDrag");
            owner.chbAllowColumnDrag.setSelected(owner.pc.getAllowColumnDrag());

            owner.chbShowToolTips = new JCheckBox(
                    RB.getStringResource("AppletOptsDlg.", "chbShowToolTips.txt"));
            owner.chbShowToolTips.setMnemonic(KeyEvent.VK_S);
            owner.chbShowToolTips.setActionCommand("showToolTips");
            owner.chbShowToolTips.setSelected(owner.pc.getShowToolTips());

            owner.chbShowScrollingPerformanceWarning = new JCheckBox(
                    RB.getStringResource("AppletOptsDlg.", "chbShowScrollingPerformanceWarning.txt"));
            owner.chbShowScrollingPerformanceWarning.setMnemonic(KeyEvent.VK_S);
            owner.chbShowScrollingPerformanceWarning.setActionCommand("showScrollingPerformanceWarning");
            owner.chbShowScrollingPerformanceWarning.setSelected(owner.pc.getShowScrollingPerformanceWarning());
            this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
            this.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 5));

            JPanel dispOpts1 = new JPanel();
            dispOpts1.setLayout(new BoxLayout(dispOpts1, BoxLayout.X_AXIS));
            JPanel vdop = new JPanel();
            vdop.setLayout(new BoxLayout(vdop, BoxLayout.Y_AXIS));

            dispOpts1.add(vdop);
            dispOpts1.add(Box.createHorizontalGlue());
            dispOpts1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), RB
                    .getStringResource("AppletOptsDlg.", "grpGeneralDisplayOptions.txt")));

            // Stacks the four checkboxes vertically. The trailing horizontal glue pushes the stack
            // to the left edge of the titled box.
            JPanel dispOpts2 = new JPanel();
            dispOpts2.setLayout(new BoxLayout(dispOpts2, BoxLayout.X_AXIS));
            vdop = new JPanel();
            vdop.setLayout(new BoxLayout(vdop, BoxLayout.Y_AXIS));
            vdop.add(owner.chbHoldKeyColumns);
            vdop.add(owner.chbAllowColumnDrag);
            vdop.add(owner.chbShowToolTips);
            vdop.add(owner.chbShowScrollingPerformanceWarning);
            dispOpts2.add(vdop);
            dispOpts2.add(Box.createHorizontalGlue());
            dispOpts2.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), RB
                    .getStringResource("AppletOptsDlg.", "grpTableDisplayOptions.txt")));

            add(dispOpts2);
        }
    }


    /**
     * Builds the Data Display tab: how variables are named, how numbers are rounded, and the
     * precision field with its two-character limit.
     */
    static class DataDisplayPane extends JPanel {
        ButtonGroup group = null;

        private final AppletOptsDlg owner;

        public DataDisplayPane(AppletOptsDlg owner) {
            super();

            this.owner = owner;

            // The starting selections made here are only defaults. initializeValues replaces them
            // from the controller each time the dialog is shown or cancelled.
            owner.varNameRdo =
                    new JRadioButton(RB.getStringResource("AppletOptsDlg.", "rdoDisplayFullVarNames.txt"));
            owner.varNameRdo.setMnemonic(KeyEvent.VK_F);
            owner.varNameRdo.setActionCommand("varNameRdo");
            owner.varNameRdo.setSelected(true);
            owner.varMnemonicRdo =
                    new JRadioButton(RB.getStringResource("AppletOptsDlg.", "rdoDisplayVarMnemonic.txt"));
            owner.varMnemonicRdo.setMnemonic(KeyEvent.VK_M);
            owner.varMnemonicRdo.setActionCommand("varMnemonicRdo");
            // The group makes the two name options mutually exclusive. Because of that, the
            // listener reads only varNameRdo to decide between full names and mnemonics.
            ButtonGroup group = new ButtonGroup();
            group.add(owner.varNameRdo);
            group.add(owner.varMnemonicRdo);
            owner.noRoundRdo =
                    new JRadioButton(RB.getStringResource("AppletOptsDlg.", "rdoDisplayNumNoRound.txt"));
            owner.noRoundRdo.setMnemonic(KeyEvent.VK_N);
            owner.noRoundRdo.setActionCommand("sigFigRdo");
            owner.noRoundRdo.setSelected(true);
            owner.sigFigRdo =
                    new JRadioButton(RB.getStringResource("AppletOptsDlg.", "rdoDisplayNumSigFig.txt"));
            owner.sigFigRdo.setMnemonic(KeyEvent.VK_S);
            owner.sigFigRdo.setActionCommand("sigFigRdo");
            owner.decPlacesRdo =
                    new JRadioButton(RB.getStringResource("AppletOptsDlg.", "rdoDisplayNumRound.txt"));
            owner.decPlacesRdo.setMnemonic(KeyEvent.VK_D);
            owner.decPlacesRdo.setActionCommand("decPlacesRdo");
            // A three-way exclusive group. The listener turns the selected button into round type
            // 0, 1 or 2, and initializeValues maps the controller's type back to a button.
            group = new ButtonGroup();
            group.add(owner.noRoundRdo);
            group.add(owner.sigFigRdo);
            group.add(owner.decPlacesRdo);
            owner.precText = new JTextField(6);

            // Pinning preferred, minimum and maximum to the same size stops the BoxLayout row from
            // stretching the field to the width of the panel.
            Dimension dim = new Dimension(40, 25);
            owner.precText.setPreferredSize(dim);
            owner.precText.setMinimumSize(dim);
            owner.precText.setMaximumSize(dim);
            owner.precText.addKeyListener(new java.awt.event.KeyAdapter() {
                // Carries a decision from keyPressed to the keyTyped event that follows it. It is
                // reset on every press, so at most one typed event is swallowed per blocked key.
                private boolean blockTyped = false;

                // Consumes the typed character only when the preceding press was blocked, then
                // clears the flag so later typing is unaffected.
                public void keyTyped(KeyEvent e) {
                    if (blockTyped) {
                        e.consume();
                        blockTyped = false;
                    }
                }

                public void keyPressed(KeyEvent e) {
                    blockTyped = false;
                    Document doc = owner.precText.getDocument();
                    // A Swing document's end position sits one past its length, counting the
                    // implied trailing newline, so an offset of 3 means two characters are already
                    // present. For example, with "12" in the field, pressing 5 shows the warning,
                    // while arrows, Delete, Backspace and Shift still pass so the user can edit
                    // the text.
                    if (doc.getEndPosition().getOffset() == 3) {
                        if (e.getKeyCode() != KeyEvent.VK_LEFT && e.getKeyCode() != KeyEvent.VK_RIGHT
                                && e.getKeyCode() != KeyEvent.VK_DELETE
                                && e.getKeyCode() != KeyEvent.VK_BACK_SPACE
                                && e.getKeyCode() != KeyEvent.VK_SHIFT) {
                            WarningDlg.show((JFrame) null, RB
                                    .getStringResource("AppletOptsDlg.",
                                            "maxNumberDigitsWarning.txt"), Utils
                                    .getCommonStringResource("Attention.txt"));
                            // Consuming the key press, and the key-typed event that follows it,
                            // keeps the third character out of the field after the warning is
                            // dismissed.
                            e.consume();
                            blockTyped = true;
                        }
                    }
                }
            });

            this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
            this.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 5));

            JPanel varDispOpts = new JPanel();
            varDispOpts.setLayout(new BoxLayout(varDispOpts, BoxLayout.X_AXIS));
            JPanel vdop = new JPanel();
            vdop.setLayout(new BoxLayout(vdop, BoxLayout.Y_AXIS));
            vdop.add(owner.varNameRdo);
            vdop.add(owner.varMnemonicRdo);

            varDispOpts.add(vdop);
            varDispOpts.add(Box.createHorizontalGlue());
            varDispOpts.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), RB
                    .getStringResource("AppletOptsDlg.", "grpVariableDisplayOptions.txt")));

            add(varDispOpts);

            JPanel varFormatOpts = new JPanel();
            varFormatOpts.setLayout(new BoxLayout(varFormatOpts, BoxLayout.X_AXIS));
            vdop = new JPanel();
            vdop.setLayout(new BoxLayout(vdop, BoxLayout.Y_AXIS));

            // In a Y_AXIS BoxLayout, children with different X alignments are offset from one
            // another. Giving the radios and the digit row the same 0.0 alignment keeps them flush
            // left.
            owner.noRoundRdo.setAlignmentX((float) 0.0);
            vdop.add(owner.noRoundRdo);
            owner.sigFigRdo.setAlignmentX((float) 0.0);
            vdop.add(owner.sigFigRdo);
            owner.decPlacesRdo.setAlignmentX((float) 0.0);
            vdop.add(owner.decPlacesRdo);

            // Horizontal row with the label, a 5-pixel gap and the fixed-size precision field. It
            // is added below the three rounding radios.
            JPanel vdop2 = new JPanel();
            vdop2.setLayout(new BoxLayout(vdop2, BoxLayout.X_AXIS));
            vdop2.add(new JLabel("Number of digits:"));
            vdop2.add(Box.createRigidArea(new Dimension(5, 0)));
            vdop2.add(owner.precText);
            vdop2.setAlignmentX((float) 0.0);
            vdop.add(vdop2);

            varFormatOpts.add(vdop);
            varFormatOpts.add(Box.createHorizontalGlue());
            varFormatOpts.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), RB
                    .getStringResource("AppletOptsDlg.", "grpVariableFormatOptions.txt")));

            add(varFormatOpts);
        }
    }


    /**
     * Builds the Save As tab's four checkboxes. Each starts from the controller's matching save-as
     * setting.
     */
    private static class SaveAsPane extends JPanel {
        ButtonGroup group = null;

        private final AppletOptsDlg owner;

        public SaveAsPane(AppletOptsDlg owner) {
            super();
            this.owner = owner;

            owner.chbSaveAsUseSort = new JCheckBox(
                    RB.getStringResource("AppletOptsDlg.", "chbSaveAsUseSort.txt"));
            owner.chbSaveAsUseSort.setActionCommand("chbSaveAsUseSort");
            owner.chbSaveAsUseSort.setSelected(owner.pc.getSaveAsUseSort());

            owner.chbSaveAsUseQueries = new JCheckBox(
                    RB.getStringResource("AppletOptsDlg.", "chbSaveAsUseQueries.txt"));
            owner.chbSaveAsUseQueries.setActionCommand("chbSaveAsUseQueries");
            owner.chbSaveAsUseQueries.setSelected(owner.pc.getSaveAsUseQueries());

            owner.chbSaveAsExcludeRows = new JCheckBox(
                    RB.getStringResource("AppletOptsDlg.", "chbSaveAsExcludeRows.txt"));
            owner.chbSaveAsExcludeRows.setActionCommand("chbSaveAsExcludeRows");
            owner.chbSaveAsExcludeRows.setSelected(owner.pc.getSaveAsExcludeRows());

            owner.chbSaveAsExcludeCells = new JCheckBox(
                    RB.getStringResource("AppletOptsDlg.", "chbSaveAsExcludeCells.txt"));
            owner.chbSaveAsExcludeCells.setActionCommand("chbSaveAsExcludeCells");
            owner.chbSaveAsExcludeCells.setSelected(owner.pc.getSaveAsExcludeCells());

            this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
            this.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 5));

            JPanel dispOpts1 = new JPanel();
            dispOpts1.setLayout(new BoxLayout(dispOpts1, BoxLayout.X_AXIS));
            JPanel vdop = new JPanel();
            vdop.setLayout(new BoxLayout(vdop, BoxLayout.Y_AXIS));

            dispOpts1.add(vdop);
            dispOpts1.add(Box.createHorizontalGlue());
            dispOpts1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), RB
                    .getStringResource("AppletOptsDlg.", "grpSaveAsOptions.txt")));

            // Holds the four save-as checkboxes stacked vertically under a titled border. This is
            // the only box this constructor adds to the tab.
            JPanel dispOpts2 = new JPanel();
            dispOpts2.setLayout(new BoxLayout(dispOpts2, BoxLayout.X_AXIS));
            vdop = new JPanel();
            vdop.setLayout(new BoxLayout(vdop, BoxLayout.Y_AXIS));
            vdop.add(owner.chbSaveAsUseSort);
            vdop.add(owner.chbSaveAsUseQueries);
            vdop.add(owner.chbSaveAsExcludeRows);
            vdop.add(owner.chbSaveAsExcludeCells);
            dispOpts2.add(vdop);
            dispOpts2.add(Box.createHorizontalGlue());

            dispOpts2.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), RB
                    .getStringResource("AppletOptsDlg.", "grpSaveAsOptions.txt")));

            add(dispOpts2);
        }
    }


    /**
     * Builds the Patient Data tab, which holds two independent pairs of exclusive radios:
     * column-selector sort order and how multiple studies are combined.
     */
    private static class PatientDataPane extends JPanel {
        ButtonGroup group = null;

        private final AppletOptsDlg owner;

        public PatientDataPane(AppletOptsDlg owner) {
            super();

            this.owner = owner;

            owner.sortColSelByNameRdo =
                    new JRadioButton(RB.getStringResource("AppletOptsDlg.", "rdoSortColSelByName.txt"));
            owner.sortColSelByNameRdo.setMnemonic(KeyEvent.VK_N);
            owner.sortColSelByNameRdo.setActionCommand("sortColSelByNameRdo");
            owner.sortColSelByNameRdo.setSelected(true);
            owner.sortColSelByFreqRdo =
                    new JRadioButton(RB.getStringResource("AppletOptsDlg.", "rdoSortColSelByFreq.txt"));
            owner.sortColSelByFreqRdo.setMnemonic(KeyEvent.VK_F);
            owner.sortColSelByFreqRdo.setActionCommand("sortColSelByFreqRdo");
            // Each pair gets its own ButtonGroup, so the sort choice and the study choice can be
            // changed independently. The listener reads only the first radio of each pair.
            ButtonGroup group = new ButtonGroup();
            group.add(owner.sortColSelByNameRdo);
            group.add(owner.sortColSelByFreqRdo);
            owner.unionMultipleStudiesRdo =
                    new JRadioButton(RB.getStringResource("AppletOptsDlg.", "rdoUnionMultipleStudies.txt"));
            owner.unionMultipleStudiesRdo.setMnemonic(KeyEvent.VK_N);
            owner.unionMultipleStudiesRdo.setActionCommand("unionMultipleStudiesRdo");
            owner.unionMultipleStudiesRdo.setSelected(true);
            owner.intersectMultipleStudiesRdo =
                    new JRadioButton(RB.getStringResource("AppletOptsDlg.",
                            "rdoIntersectMultipleStudies.txt"));
            owner.intersectMultipleStudiesRdo.setMnemonic(KeyEvent.VK_F);
            owner.intersectMultipleStudiesRdo.setActionCommand("intersectMultipleStudiesRdo");
            group = new ButtonGroup();
            group.add(owner.unionMultipleStudiesRdo);
            group.add(owner.intersectMultipleStudiesRdo);
            this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
            this.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 5));

            // The first titled box holds the sort-by-name and sort-by-frequency radios. The second
            // box, built below, holds the union and intersect radios.
            JPanel optsPanel1 = new JPanel();
            optsPanel1.setLayout(new BoxLayout(optsPanel1, BoxLayout.X_AXIS));
            JPanel vdop = new JPanel();
            vdop.setLayout(new BoxLayout(vdop, BoxLayout.Y_AXIS));

            vdop.add(owner.sortColSelByNameRdo);
            vdop.add(owner.sortColSelByFreqRdo);
            optsPanel1.add(vdop);
            optsPanel1.add(Box.createHorizontalGlue());
            optsPanel1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), RB
                    .getStringResource("AppletOptsDlg.", "grpColumnSelectorSorting.txt")));

            add(optsPanel1);

            JPanel optsPanel2 = new JPanel();
            optsPanel2.setLayout(new BoxLayout(optsPanel2, BoxLayout.X_AXIS));
            vdop = new JPanel();
            vdop.setLayout(new BoxLayout(vdop, BoxLayout.Y_AXIS));
            vdop.add(owner.unionMultipleStudiesRdo);
            vdop.add(owner.intersectMultipleStudiesRdo);
            optsPanel2.add(vdop);
            optsPanel2.add(Box.createHorizontalGlue());
            optsPanel2.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), RB
                    .getStringResource("AppletOptsDlg.", "grpMultipleStudyOptions.txt")));

            add(optsPanel2);
        }
    }


    /**
     * Builds the whole dialog: button row, shared listener and the four tabs. Call show(String)
     * afterwards to load the current settings and display it.
     */
    public AppletOptsDlg(DataExplorerController _pc) {
        // The parent frame is looked up from the controller's main component. JOptionPane falls
        // back to its shared root frame when that component has no frame.
        super(JOptionPane.getFrameForComponent(_pc.glpMain));
        setTitle(RB.getStringResource("AppletOptsDlg.", "title.txt"));

        // This assignment must come before the pane constructors further down, since they read pc
        // while setting their checkboxes.
        this.pc = _pc;

        // Being non-modal, showing the dialog does not block the caller. Settings reach the
        // controller only through the button listener.
        setModal(false);

        addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent we) {
            }
        });

        Container contPane = getContentPane();
        contPane.setLayout(new BorderLayout());

        // Button panel

        JPanel buttonPane = new JPanel();
        buttonPane.setLayout(new BoxLayout(buttonPane, BoxLayout.X_AXIS));
        buttonPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        buttonPane.add(Box.createHorizontalGlue());

        buttonPane.add(btnOK);
        buttonPane.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonPane.add(btnCancel);
        buttonPane.add(Box.createRigidArea(new Dimension(10, 0)));

        buttonPane.add(btnApply);

        buttonPane.add(Box.createHorizontalGlue());

        // A single listener serves all three buttons and branches on the action command. Any other
        // command does nothing.
        ActionListener doItListener = new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                // OK and Apply run the same compare-and-apply logic. They differ only in whether
                // the dialog is hidden at the end.
                if (ae.getActionCommand().equals("OK") || ae.getActionCommand().equals("Apply")) {

                    // This condition is true exactly when the checkbox and the controller
                    // disagree. For example, checkbox selected and controller false gives true and
                    // marks the setting dirty, while both true or both false leaves the flag
                    // untouched.
                    if (chbHoldKeyColumns.isSelected() && !pc.getHoldKeyColumns()
                            || (!chbHoldKeyColumns.isSelected() && pc.getHoldKeyColumns()))
                        holdKeyColumnsIsDirty = true;

                    if (chbAllowColumnDrag.isSelected() && !pc.getAllowColumnDrag()
                            || (!chbAllowColumnDrag.isSelected() && pc.getAllowColumnDrag()))
                        allowColumnDragIsDirty = true;

                    if (chbShowToolTips.isSelected() && !pc.getShowToolTips()
                            || (!chbShowToolTips.isSelected() && pc.getShowToolTips()))
                        showToolTipsIsDirty = true;

                    if (chbShowScrollingPerformanceWarning.isSelected() &&
                            !pc.getShowScrollingPerformanceWarning()
                            || (!chbShowScrollingPerformanceWarning.isSelected() &&
                            pc.getShowScrollingPerformanceWarning()))
                        showScrollingPerformanceWarningIsDirty = true;

                    if (varNameRdo.isSelected() && !pc.getShowFullname()
                            || (!varNameRdo.isSelected() && pc.getShowFullname()))
                        displayNameIsDirty = true;

                    // Any text that does not parse as an int, including an empty field, becomes
                    // precision 0. For example, "" or "ab" both give tmpPrec = 0.
                    int tmpPrec = 0;
                    try {
                        tmpPrec = Integer.parseInt(precText.getText());
                    } catch (Exception ex) {
                        tmpPrec = 0;
                    }

                    // Round type codes: 0 means no rounding, 1 means significant figures and 2
                    // means decimal places. If no radio were selected, the value would stay 0.
                    int tmpRoundType = 0;

                    if (noRoundRdo.isSelected())
                        tmpRoundType = 0;
                    else if (sigFigRdo.isSelected())
                        tmpRoundType = 1;
                    else if (decPlacesRdo.isSelected()) tmpRoundType = 2;

                    // The save-as settings skip the dirty flags. Each one is written to the
                    // controller as soon as its checkbox is found to differ.
                    if (chbSaveAsUseSort.isSelected() && !pc.getSaveAsUseSort()
                            || (!chbSaveAsUseSort.isSelected() && pc.getSaveAsUseSort())) {
                        pc.setSaveAsUseSort(chbSaveAsUseSort.isSelected());
                    }

                    if (chbSaveAsUseQueries.isSelected() && !pc.getSaveAsUseQueries()
                            || (!chbSaveAsUseQueries.isSelected() && pc.getSaveAsUseQueries())) {
                        pc.setSaveAsUseQueries(chbSaveAsUseQueries.isSelected());
                    }

                    if (chbSaveAsExcludeRows.isSelected() && !pc.getSaveAsExcludeRows()
                            || (!chbSaveAsExcludeRows.isSelected() && pc.getSaveAsExcludeRows())) {
                        pc.setSaveAsExcludeRows(chbSaveAsExcludeRows.isSelected());
                    }

                    if (chbSaveAsExcludeCells.isSelected() && !pc.getSaveAsExcludeCells()
                            || (!chbSaveAsExcludeCells.isSelected() && pc.getSaveAsExcludeCells())) {
                        pc.setSaveAsExcludeCells(chbSaveAsExcludeCells.isSelected());
                    }

                    // Type and precision are written together through one setter, so a change in
                    // either marks both. For example, switching from type 1 with 3 digits to type
                    // 2 with 3 digits still calls setPrecision(2, 3).
                    if (tmpRoundType != pc.getRoundType() || tmpPrec != pc.getPrecision())

                        precisionIsDirty = true;
                    if (sortColSelByNameRdo.isSelected() && !pc.getSortColSelByName()
                            || (!sortColSelByNameRdo.isSelected() && pc.getSortColSelByName()))
                        sortColSelByNameIsDirty = true;

                    if (unionMultipleStudiesRdo.isSelected() && !pc.getUnionMultipleStudies()
                            || (!unionMultipleStudiesRdo.isSelected() && pc.getUnionMultipleStudies()))
                        unionMultipleStudiesIsDirty = true;

                    // Second pass: each flagged setting is pushed to the controller and its flag
                    // cleared. This leaves every flag false for the next click.
                    if (holdKeyColumnsIsDirty) {
                        pc.setHoldKeyColumns(chbHoldKeyColumns.isSelected());
                        holdKeyColumnsIsDirty = false;
                    }

                    if (allowColumnDragIsDirty) {
                        pc.setAllowColumnDrag(chbAllowColumnDrag.isSelected());
                        allowColumnDragIsDirty = false;
                    }

                    if (showToolTipsIsDirty) {
                        pc.setShowToolTips(chbShowToolTips.isSelected());
                        showToolTipsIsDirty = false;
                    }

                    if (showScrollingPerformanceWarningIsDirty) {
                        pc.setShowScrollingPerformanceWarning(chbShowScrollingPerformanceWarning.isSelected());
                        showScrollingPerformanceWarningIsDirty = false;
                    }

                    if (displayNameIsDirty) {
                        pc.setShowFullname(varNameRdo.isSelected());
                        displayNameIsDirty = false;
                    }

                    // The field is rewritten with the parsed number, so unparseable text shows as
                    // "0" after applying.
                    if (precisionIsDirty) {
                        pc.setPrecision(tmpRoundType, tmpPrec);
                        precText.setText(String.valueOf(tmpPrec));
                        precisionIsDirty = false;
                    }

                    if (sortColSelByNameIsDirty) {
                        pc.setSortColSelByName(sortColSelByNameRdo.isSelected());
                        sortColSelByNameIsDirty = false;
                    }

                    if (unionMultipleStudiesIsDirty) {
                        pc.setUnionMultipleStudies(unionMultipleStudiesRdo.isSelected());
                        unionMultipleStudiesIsDirty = false;
                    }

                    // Only OK closes the dialog. Apply keeps it open, and its controls now match
                    // the controller.
                    if (ae.getActionCommand().equals("OK")) {
                        AppletOptsDlg.this.hide();
                    }
                } else if (ae.getActionCommand().equals("Cancel")) {
                    // Reset values.

                    initializeValues();

                    // Cancel first reloads every control from the controller, discarding unapplied
                    // edits, then hides the dialog so the same instance can be shown again.
                    AppletOptsDlg.this.hide();
                }

            }
        };

        // These command strings must match the literals the listener compares against, or the
        // click falls through with no effect.
        btnOK.setActionCommand("OK");
        btnOK.addActionListener(doItListener);
        btnCancel.setActionCommand("Cancel");
        btnCancel.addActionListener(doItListener);
        btnApply.setActionCommand("Apply");
        btnApply.addActionListener(doItListener);

        // Tabs...

        tabbedpane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // The tabs fill the center of the content pane and the button row sits along the bottom
        // edge.
        contPane.add(tabbedpane, BorderLayout.CENTER);

        contPane.add(buttonPane, BorderLayout.SOUTH);

        // General
        String name = RB.getStringResource("AppletOptsDlg.", "tabGeneral.txt");
        // The panes are built and added in this order, which fixes the tab indices used by
        // show(String) and initializeValues. Each constructor also fills the dialog's control
        // fields.
        this.generalPane = new GeneralPane(this);
        tabbedpane.add(name, generalPane);

        // Data Display
        name = RB.getStringResource("AppletOptsDlg.", "tabDataDisplay.txt");
        this.dataDisplayPane = new DataDisplayPane(this);
        tabbedpane.add(name, dataDisplayPane);

        // Save As
        name = RB.getStringResource("AppletOptsDlg.", "tabSaveAs.txt");
        this.saveAsPane = new SaveAsPane(this);
        tabbedpane.add(name, saveAsPane);

        // Patient Data selectors
        name = RB.getStringResource("AppletOptsDlg.", "tabPatientData.txt");
        this.patientDataPane = new PatientDataPane(this);
        tabbedpane.add(name, patientDataPane);

        // pack lays out the components, and the setSize call that follows replaces the packed size
        // with a fixed 400 by 350.
        this.pack();

        setSize(400, 350);
    }


    /**
     * Reloads the controls from the controller, selects the tab named by ac, centers the dialog
     * and shows it. ac must not be null, because equals is called on it.
     */
    public void show(String ac) {
        int selIndex = 0;

        // Reset values.

        initializeValues();

        // Unknown names leave the index at 0, so the General tab is selected. For example, ac =
        // "Other" opens General.
        if (ac.equals("General")) selIndex = 0;
        if (ac.equals("DataDisplay")) selIndex = 1;
        if (ac.equals("SaveAs")) selIndex = 2;
        // The Patient Data tab is selected only when the GDB setting is off. Otherwise the index
        // stays 0, matching initializeValues, which disables tab 3 in that case.
        if (ac.equals("PatientData") && !pc.getIsGDBenabled()) selIndex = 3;
        tabbedpane.getModel().setSelectedIndex(selIndex);

        // Passing null centers the dialog on the screen rather than over its parent frame.
        setLocationRelativeTo(null);

        // This calls the inherited no-argument show to make the window visible, not this
        // show(String) overload, so there is no recursion.
        this.show();
    }


    /**
     * Copies every setting from the controller into its control and enables or disables the parts
     * that depend on the GDB setting. It is called before each display and on Cancel, so the
     * dialog always opens showing stored values.
     */
    public void initializeValues() {
        // With GDB enabled, the hold-key-columns checkbox is disabled but still shows the
        // controller's value.
        chbHoldKeyColumns.setEnabled(!pc.getIsGDBenabled());
        chbHoldKeyColumns.setSelected(pc.getHoldKeyColumns());
        chbAllowColumnDrag.setSelected(pc.getAllowColumnDrag());
        chbShowToolTips.setSelected(pc.getShowToolTips());
        chbShowScrollingPerformanceWarning.setSelected(pc.getShowScrollingPerformanceWarning());
        // Index 3 is the Patient Data tab, the fourth one added in the constructor.
        tabbedpane.setEnabledAt(3, !pc.getIsGDBenabled());

        // Both radios of each pair are set explicitly, so the selection matches the controller
        // whichever button was active before.
        varNameRdo.setSelected(pc.getShowFullname());
        varMnemonicRdo.setSelected(!pc.getShowFullname());

        // Maps the stored round type back to a radio button. Any code other than 1 or 2 selects no
        // rounding, so an unexpected value such as 5 shows as no rounding.
        switch (pc.getRoundType()) {
        case 0:
            noRoundRdo.setSelected(true); // Round Type: No round
                                                // values.
            break;
        case 1:
            sigFigRdo.setSelected(true); // Round Type: Round significant
                                                // figure.
            break;
        case 2:
            decPlacesRdo.setSelected(true); // Round Type: Round decimal
                                                    // places.
            break;
        default:
            noRoundRdo.setSelected(true); // Round Type: No round
                                                // values.
            break;
        }

        // The precision is shown as plain digits, for example 3 becomes "3". The key listener only
        // limits typing, so a stored value with more than two digits is still displayed in full.
        precText.setText(String.valueOf(pc.getPrecision()));

        chbSaveAsUseSort.setSelected(pc.getSaveAsUseSort());
        chbSaveAsUseQueries.setSelected(pc.getSaveAsUseQueries());
        chbSaveAsExcludeRows.setSelected(pc.getSaveAsExcludeRows());
        chbSaveAsExcludeCells.setSelected(pc.getSaveAsExcludeCells());

        // The sort pair and the study pair are each restored from a single boolean, with the
        // second radio set to its opposite.
        sortColSelByNameRdo.setSelected(pc.getSortColSelByName());
        sortColSelByFreqRdo.setSelected(!pc.getSortColSelByName());

        unionMultipleStudiesRdo.setSelected(pc.getUnionMultipleStudies());
        intersectMultipleStudiesRdo.setSelected(!pc.getUnionMultipleStudies());
    }
}
