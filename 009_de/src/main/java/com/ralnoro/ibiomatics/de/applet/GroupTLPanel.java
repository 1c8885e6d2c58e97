/*
 * Lets a user pick a data column, choose range, frequency or explicit grouping, build bucket rows
 * in an editable table and publish them to GroupListeners as GroupEvents; in traffic light mode
 * each row carries a style instead of a group text and order number. Two row vectors, one for
 * range and frequency and one for explicit value lists, are swapped into a single lazily created
 * table model by setModel. setBuckets rebuilds both vectors, createRanges fills boundaries from
 * the controller, trimValues drops rows left without a first value, and doApply or the settings
 * panel's Create action sends the result through fireGroupEvent. A settings load and save panel
 * restores and stores configurations through two listeners, and the static createValues builds the
 * same row layout without any panel.
 */
package com.ralnoro.ibiomatics.de.applet;

import com.ralnoro.ibiomatics.settings.client.LoadSettingsEvent;
import com.ralnoro.ibiomatics.settings.client.LoadSettingsEventListener;
import com.ralnoro.ibiomatics.settings.client.PreSaveSettingsEvent;
import com.ralnoro.ibiomatics.settings.client.PreSaveSettingsEventListener;
import com.ralnoro.ibiomatics.settings.client.SettingsLoadAndSavePanel;
import com.ralnoro.ibiomatics.settings.server.Setting;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.EventListenerList;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.tree.TreeSelectionModel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Provides a GUI interface for creating groups or traffic lights from one or all of the data
 * columns available in the results.
 */
public class GroupTLPanel extends JPanel implements ActionListener
{
   private static final String CLASS_NAME = GroupTLPanel.class.getName();
   /**
    * Prefix for every resource key of this class: the simple class name plus a dot, so a class
    * name ending in GroupTLPanel yields "GroupTLPanel.".
    */
   private static final String MAIN_RESOURCE_TAG = CLASS_NAME.substring(CLASS_NAME.lastIndexOf('.') + 1) + ".";
    /** The common used access to the log. */
    static final Log logger = LogFactory.getLog(CLASS_NAME);

    /**
     * Base title of the selected-variable border; setCurrentColumn and the load listener append a
     * space and the column mnemonic, and clearText puts the bare text back.
     */
    private static final String SELTEXT = RB.getStringResource(MAIN_RESOURCE_TAG, "lblSelectedVariable.txt");

    /** Used to set this panel to "Group" mode */
    public static final int PANEL_GROUP = 1;
    /** Used to set this panel to "Traffic Light" mode */
    public static final int PANEL_TL    = 2;

    /**
     * Grouping kinds held in state: boundaries by range, explicit value lists picked by the user,
     * or boundaries by frequency, which is passed as the frequency flag to getBoundaries.
     * fireGroupEvent maps them to GroupEvent.RANGE, EXPLICIT and FREQ; setCurrentColumn briefly
     * sets state to -1 so the radio click that follows is not ignored as a repeat.
     */
    public static final int SEL_RANGE    = 3;
    public static final int SEL_EXPLICIT = 4;
    public static final int SEL_FREQ     = 5;

    /**
     * Kinds held in withState, set by the lwith, pwith and uwith radio buttons and mapped by
     * fireGroupEvent to GroupEvent.OTHER_LABEL, OTHER_PREFIX and OTHER_VALUE; OTH_LABEL and
     * OTH_PREFIX also serve as the mode argument of setupDoit.
     */
    public static final int OTH_LABEL  = 1;
    public static final int OTH_PREFIX = 2;
    public static final int OTH_VALUE  = 3;

    /**
     * Collection of listeners for {@link com.ralnoro.ibiomatics.de.applet.GroupEvent}s.
     */
    protected EventListenerList listenerList = new EventListenerList();

    /**
     * Source of column data, boundaries, styles and settings; set once in the constructor and
     * dropped by close.
     */
    DataExplorerController controller;

    /**
     * Column tree shown beside the editor; it exists only when the constructor got a non-null
     * title, which is why each use checks it for null.
     */
    DMRTree domainMeasureResponseTree = null;

    private TitledBorder selVar;
    /**
     * Boundary table; it shows whichever row vector setModel selected, and its per-column editors
     * are reinstalled by updateTable after every structure change.
     */
    JTable selTable;
    /**
     * Headers for a range or frequency group row, laid out as lower bound, upper bound, cell text
     * and order number, matching the four-slot arrays built by setBuckets.
     */
    private String[] columnNamesC = 
    { 
        RB.getStringResource(MAIN_RESOURCE_TAG, "lblLessThanLower.txt"), 
        RB.getStringResource(MAIN_RESOURCE_TAG, "lblEqualUpper.txt"), 
        RB.getStringResource(MAIN_RESOURCE_TAG, "lblCellText.txt"), 
        RB.getStringResource(MAIN_RESOURCE_TAG, "lblOrder.txt")
    };
    /**
     * Headers for a range or frequency traffic light row: lower bound, upper bound and style,
     * matching the three-slot arrays in setBuckets; the last column holds a PPVStyle.
     */
    private String[] columnNamesT = 
    { 
        RB.getStringResource(MAIN_RESOURCE_TAG, "lblLessThanLower.txt"), 
        RB.getStringResource(MAIN_RESOURCE_TAG, "lblEqualUpper.txt"), 
        RB.getStringResource(MAIN_RESOURCE_TAG, "lblStyle.txt")
    };
    /**
     * Headers for an explicit group row: a tab-separated list of values, the cell text and the
     * order number.
     */
    private String[] columnNamesEC = 
    { 
        RB.getStringResource(MAIN_RESOURCE_TAG, "lblValueList.txt"), 
        RB.getStringResource(MAIN_RESOURCE_TAG, "lblCellText.txt"), 
        RB.getStringResource(MAIN_RESOURCE_TAG, "lblOrder.txt")
    };
    /**
     * Headers for an explicit traffic light row: a tab-separated list of values and its style.
     */
    private String[] columnNamesET =
    { 
        RB.getStringResource(MAIN_RESOURCE_TAG, "lblValueList.txt"), 
        RB.getStringResource(MAIN_RESOURCE_TAG, "lblStyle.txt")
    };
    /**
     * Current header set; setModel points it at one of the four arrays above and the table model
     * reads it on every call, so its length is the column count.
     */
    String[] columnNames = null;
    /**
     * columnValuesR holds range and frequency rows and columnValuesE explicit rows, each element
     * an Object[] row; setBuckets and trimValues keep both at the same length, and columnValues
     * below is an alias for whichever one setModel chose.
     */
    private Vector columnValuesR = null;
    private Vector columnValuesE = null;
    Vector columnValues = null;
    /**
     * Mnemonic of the selected column, or null when none is chosen; generating, picking and saving
     * all need it.
     */
    String variable = null;

    /** Button which produces default bucketizing. */
    private JButton doit = null;

    private JTextField txtNumBuckets;
    private JTextField labtext;
    private JLabel  textlabel;
    private JLabel  tlabel;
    private JLabel  lblLabel;
    private JRadioButton range;
    private JRadioButton freq;
    private JRadioButton explicit;

    /**
     * Single table model, created lazily by setModel; it reads columnNames and columnValues at
     * call time, so swapping those fields and firing a structure change is enough to show another
     * layout.
     */
    AbstractTableModel model = null;
    protected StyleRenderer styleRenderer = null;
    protected StyleEditor  styleEditor = null;
    protected DefaultCellEditor textEditor = null;

    /**
     * Context menus for the boundary table: popupText offers pick and clear for text cells,
     * popupStyle offers default style and edit for the traffic light style column.
     */
    JPopupMenu popupText;
    JPopupMenu popupStyle;
    private JMenuItem pickItem = new JMenuItem(RB.getStringResource(MAIN_RESOURCE_TAG, "lblPickValues.txt"));
    JMenuItem editItem = new JMenuItem(RB.getStringResource(MAIN_RESOURCE_TAG, "lblEdit.txt"));

    /**
     * Event object reused for every notification from fireGroupEvent; its fields are overwritten
     * before each listener call.
     */
    private GroupEvent groupEvent = null;

    private String columnDataType;

    /**
     * pickValsComplete keeps every value of the column as loaded, pickVals only those not yet
     * placed in a row; clearing a cell rebuilds pickVals from the complete list, and setBuckets
     * resets pickVals to null so the next pick reloads it.
     */
    private ArrayList pickValsComplete;
    private ArrayList pickVals;
    /**
     * Panel kind, PANEL_GROUP or PANEL_TL, fixed at construction; it decides row layout, headers
     * and which controls exist, so group-only controls such as labtext, wtext and othPanel stay
     * null for traffic lights.
     */
    int type;
    /**
     * Current grouping kind, one of the SEL_ values, or -1 for a moment inside setCurrentColumn.
     */
    int state;

    /** Maximum number of buckets supported.  For discrete values */
    private int maxBuckets = Integer.MAX_VALUE;

    /**
     * Set by any edit, key release or radio action; doApply works only while it is true, and
     * populateFrom and the load listener clear it after filling the panel.
     */
    boolean isDirty;

    /**
     * Other-values box with its text field and the three OTH_ radio buttons; it is built only for
     * group panels and stays null for traffic lights.
     */
    private JPanel othPanel;
    private JTextField wtext;
    private JRadioButton lwith;
    private JRadioButton pwith;
    private JRadioButton uwith;
    private int withState = OTH_LABEL;

    /**
     * Mnemonic handed in by populateFrom and passed to listeners through GroupEvent.setEdit;
     * doApply resets it to empty after notifying.
     */
    private String edit = "";

    /**
     * Order table and its model, created only by buildOrderTable and null before that; the Up and
     * Down actions and setEnabledState rely on them.
     */
    JTable orderTable = null;
    OrderTableModel orderModel = null;
    
    private JButton btnCreateGroup = null;
    private JButton btnLoadGroup = null;
    private JButton btnSaveGroup = null;
    
    /** current enable state */
    boolean enableState = true;

    /**
     * When false, loading or saving a setting keeps the current column; the load listener combines
     * it with the event's own flag.
     */
    private boolean settingCanChangeColumn = true;

    private AbstractAction rowsUpAction = new AbstractAction("Up")
    {
        public void actionPerformed(ActionEvent event)
        {
            // Events whose source is the order table itself are ignored, so only the Up button
            // moves rows.
            if (event.getSource() == orderTable)
                return;

            int[] selectedRows = orderTable.getSelectedRows();
            if (selectedRows == null || selectedRows.length == 0)
                return;

            List currentData = orderModel.orderData;
            // Scans from the top and swaps each selected row with the one above, so a contiguous
            // block moves as one: with rows 1 and 2 selected, row 1 goes to 0 and then row 2 goes
            // to 1. Row 0 cannot move and stays put.
            for (int i = 0; i < selectedRows.length; i++)
            {
                int currRow = selectedRows[i];
                if (currRow > 0)
                {
                    Object temp = currentData.get(currRow - 1);
                    currentData.set(currRow - 1, currentData.get(currRow));
                    currentData.set(currRow, temp);
                }
            }
            // A full data-changed event clears the table selection, so the moved rows are selected
            // again at their new positions below.
            orderModel.fireTableDataChanged();

            for (int i = 0; i < selectedRows.length; i++)
            {
                int currRow = selectedRows[i];
                if (currRow > 0)
                    orderTable.addRowSelectionInterval(currRow - 1, currRow - 1);
                else
                    orderTable.addRowSelectionInterval(currRow, currRow);
            }

            // Reordering counts as an edit that doApply must publish.
            isDirty = true;
        }
    };

    private AbstractAction rowsDownAction = new AbstractAction("Down")
    {
        public void actionPerformed(ActionEvent event)
        {
            // Events whose source is the order table itself are ignored, so only the Down button
            // moves rows.
            if (event.getSource() == orderTable)
                return;

            int[] selectedRows = orderTable.getSelectedRows();
            if (selectedRows == null || selectedRows.length == 0)
                return;
            boolean needsReselection = false;
            List currentData = orderModel.orderData;
            // Scans from the bottom so a block moves as one: with rows 1 and 2 of five selected,
            // row 2 swaps with 3 first and then row 1 with 2, leaving the block at 2 and 3. A
            // selected last row cannot move and sets needsReselection.
            for (int i = selectedRows.length - 1; i >= 0; i--)
            {
                int currRow = selectedRows[i];
                if (currRow + 1 < orderModel.getRowCount())
                {
                    Object temp = currentData.get(currRow + 1);
                    currentData.set(currRow + 1, currentData.get(currRow));
                    currentData.set(currRow, temp);
                }
                else
                    needsReselection = true;
            }
            // The data-changed event drops the selection, so each moved row is reselected one
            // place lower and unmoved rows where they were.
            orderModel.fireTableDataChanged();
            for (int i = 0; i < selectedRows.length; i++)
            {
                int currRow = selectedRows[i];
                if (currRow + 1 < orderModel.getRowCount())
                    orderTable.addRowSelectionInterval(currRow + 1, currRow + 1);
                else
                    orderTable.addRowSelectionInterval(currRow, currRow);
            }

            if (needsReselection)
            {
                // keep the last row selected when it could not move further down
                orderTable.addRowSelectionInterval(orderModel.getRowCount() - 1, orderModel.getRowCount() - 1);
            }

            isDirty = true;
        }
    };

    /**
     * Creates a GroupTLPanel.
     * @param cont See {@link #controller}
     * @param type See {@link #type}
     */
    public GroupTLPanel(String title, DataExplorerController cont, int type)
    {
        // Delegates with settingCanChangeColumn true, so loading or saving a setting may change
        // the selected column.
        this(title, cont, type, true);
    }

    /**
     * Creates a GroupTLPanel.
     * @param title Label for providing a context to what the panel is being used in.  
     * @param cont See {@link #controller}
     * @param type See {@link #type}
     * @param settingCanChangeColumn boolean to indicate if loading/saving a setting can
     *                               change the current column selection.<br>
     *                               true : selection can be changed<br>
     *                               false: selection cannot be changed 
     */
    public GroupTLPanel(String title, DataExplorerController cont, int type, boolean settingCanChangeColumn)
    {
        super(new BorderLayout(), true);

        controller = cont;

        this.type = type;

        this.settingCanChangeColumn = settingCanChangeColumn;

        isDirty = false;
        range = new JRadioButton(RB.getStringResource(MAIN_RESOURCE_TAG, "rdoRange.txt"));
        range.setMnemonic(KeyEvent.VK_R);
        range.setActionCommand("range");
        range.setToolTipText(RB.getStringResource(MAIN_RESOURCE_TAG, "rdoDescRange.txt"));
        range.addActionListener(this);
        range.setSelected(true);
        // Runs before setupTable so the lazily created model exists when the JTable is built;
        // updateTable skips its editor setup while selTable is still null.
        setModel(SEL_RANGE);

        freq = new JRadioButton(RB.getStringResource(MAIN_RESOURCE_TAG, "rdoFrequency.txt"));
        freq.setMnemonic(KeyEvent.VK_F);
        freq.setActionCommand("freq");
        freq.setToolTipText(RB.getStringResource(MAIN_RESOURCE_TAG, "rdoDescFrequency.txt"));
        freq.addActionListener(this);

        explicit = new JRadioButton(RB.getStringResource(MAIN_RESOURCE_TAG, "rdoCustom.txt"));
        explicit.setMnemonic(KeyEvent.VK_C);
        explicit.setActionCommand("explicit");
        explicit.setToolTipText(RB.getStringResource(MAIN_RESOURCE_TAG, "rdoDescCustom.txt"));
        explicit.addActionListener(this);

        // Creates the generate button before any layout uses it; othPanel is still null here, so
        // only the button and its tooltip are set up.
        setupDoit(OTH_LABEL);

        // button group for range, frequency & custom
        ButtonGroup group = new ButtonGroup();
        group.add(range);
        group.add(freq);
        group.add(explicit);

        txtNumBuckets = new JTextField(6);
        Dimension dim = new Dimension(40, 25);
        txtNumBuckets.setPreferredSize(dim);
        txtNumBuckets.setMinimumSize(dim);
        txtNumBuckets.setMaximumSize(dim);
        // Pressing Enter in the bucket field resizes the rows at once through the txtNumBuckets
        // branch of actionPerformed; typing alone only marks the panel dirty.
        txtNumBuckets.addActionListener(this);
        txtNumBuckets.addKeyListener(new KeyAdapter()
        {
            public void keyReleased(KeyEvent e)
            {
                isDirty = true;
            }
        });

        textlabel = new JLabel(RB.getStringResource(MAIN_RESOURCE_TAG, "lblNumberOfBuckets.txt"));

        JPanel textPanel = new JPanel();
        textPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        textPanel.add(textlabel);
        textPanel.add(txtNumBuckets);

        JPanel labPanel = new JPanel();
        othPanel = null;

        // build up label panel for groups
        if (type == PANEL_GROUP)
        {
            // Group panels get a label field and the other-values box; traffic light panels skip
            // this block, leaving labtext, lwith, pwith, uwith, wtext, tlabel, lblLabel and
            // othPanel null.
            labtext = new JTextField(13);
            dim = new Dimension(60, 25);
            labtext.setPreferredSize(dim);
            labtext.setMinimumSize(dim);
            labtext.setMaximumSize(dim);
            labtext.addKeyListener(new KeyAdapter()
            {
                public void keyReleased(KeyEvent e)
                {
                    isDirty = true;
                }
            });

            labPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
            lblLabel = new JLabel(RB.getStringResource(MAIN_RESOURCE_TAG, "lblLabel.txt"));
            labPanel.add(lblLabel);
            labPanel.add(labtext);

            othPanel = new JPanel();
            lwith = new JRadioButton(RB.getStringResource(MAIN_RESOURCE_TAG, "lblLabelWithText.txt"));
            lwith.setMnemonic(KeyEvent.VK_L);
            lwith.setActionCommand("lwith");
            lwith.setSelected(true);
            lwith.setToolTipText(RB.getStringResource(MAIN_RESOURCE_TAG, "lblDescLabelWithText.txt"));
            lwith.addActionListener(this);
            lwith.setAlignmentX(0f);

            pwith = new JRadioButton(RB.getStringResource(MAIN_RESOURCE_TAG, "lblPrefixUnderlying.txt"));
            pwith.setMnemonic(KeyEvent.VK_P);
            pwith.setActionCommand("pwith");
            pwith.setToolTipText(RB.getStringResource(MAIN_RESOURCE_TAG, "lblDescPrefixUnderlying.txt"));
            pwith.addActionListener(this);
            pwith.setAlignmentX(0f);

            uwith = new JRadioButton(RB.getStringResource(MAIN_RESOURCE_TAG, "lblUseUnderlyingValue.txt"));
            uwith.setMnemonic(KeyEvent.VK_U);
            uwith.setActionCommand("uwith");
            uwith.setToolTipText(RB.getStringResource(MAIN_RESOURCE_TAG, "lblDescUseUnderlyingValue.txt"));
            uwith.addActionListener(this);
            uwith.setAlignmentX(0f);

            ButtonGroup wgroup = new ButtonGroup();
            wgroup.add(lwith);
            wgroup.add(pwith);
            wgroup.add(uwith);

            wtext = new JTextField(20);
            dim = new Dimension(40, 25);
            wtext.setPreferredSize(dim);
            wtext.setMinimumSize(dim);
            wtext.setMaximumSize(dim);
            wtext.setAlignmentX(0f);
            // The other-values text starts as "*", the same value clearText puts back and
            // createValues sends as the other text.
            wtext.setText("*");
            wtext.addKeyListener(new KeyAdapter()
            {
                public void keyReleased(KeyEvent e)
                {
                    isDirty = true;
                }
            });

            tlabel = new JLabel(RB.getStringResource(MAIN_RESOURCE_TAG, "lblText.txt"));
            tlabel.setAlignmentX(0f);
            JPanel wpanel = new JPanel();
            wpanel.setLayout(new FlowLayout(FlowLayout.LEFT));
            wpanel.add(tlabel);
            wpanel.add(wtext);

            wpanel.setAlignmentX(0f);

            othPanel.setLayout(new BoxLayout(othPanel, javax.swing.BoxLayout.Y_AXIS));
            othPanel.add(wpanel);
            othPanel.add(lwith);
            othPanel.add(pwith);
            othPanel.add(uwith);
            othPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), RB.getStringResource(MAIN_RESOURCE_TAG, "lblOtherValues.txt")));
        }
        // create button panel
        JPanel butPanel = new JPanel();
        butPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        butPanel.add(doit);

        JPanel right = new JPanel();
        right.setLayout(new BorderLayout(0, 0));
        right.add(textPanel, BorderLayout.NORTH);
        right.add(labPanel, BorderLayout.CENTER);
        right.add(butPanel, BorderLayout.SOUTH);

        JPanel left = new JPanel();
        left.setLayout(new BoxLayout(left, javax.swing.BoxLayout.Y_AXIS));
        left.add(range);
        left.add(freq);
        left.add(explicit);

        left.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), RB.getStringResource(MAIN_RESOURCE_TAG, "lblGroupType.txt")));

        JPanel both = new JPanel();
        both.setLayout(new BoxLayout(both, javax.swing.BoxLayout.X_AXIS));
        both.add(left);
        both.add(right);

        JPanel master = new JPanel();
        master.setLayout(new BorderLayout());
        master.add(both, BorderLayout.NORTH);
        // The other-values box sits under the controls only on group panels.
        if (othPanel != null)
            master.add(othPanel, BorderLayout.SOUTH);

        // The border is kept in selVar so its title can follow the selected column.
        selVar = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), SELTEXT);

        // setupTable reads columnNames, already set by setModel above, to find the style column
        // for traffic lights.
        selTable = setupTable(type);

        JScrollPane tblPane = new JScrollPane(selTable);

        tblPane.setPreferredSize(new Dimension(250, 100));
        tblPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), RB.getStringResource(MAIN_RESOURCE_TAG, "lblBoundaries.txt")));

        master.setBorder(selVar);
        master.add(tblPane, BorderLayout.CENTER);

        JPanel fullMaster = new JPanel();
        fullMaster.setLayout(new BorderLayout());
        fullMaster.add(master, BorderLayout.CENTER);

        final SettingsLoadAndSavePanel slsSettingsOptions;

        // The settings panel's Create action applies pending edits and then notifies listeners
        // with groupCreated even when doApply found nothing dirty to apply.
        slsSettingsOptions = new SettingsLoadAndSavePanel(controller.getSettingsController(),
                                                          new AbstractAction("Create")
                                                          {
                                                            public void actionPerformed(final ActionEvent e)
                                                            {
                                                                doApply();

                                                                fireGroupEvent(PANEL_GROUP);
                                                            }
                                                          }, 4);
        final int finalType = type;
        final boolean finalSettingCanChangeColumn = settingCanChangeColumn;

        slsSettingsOptions.addLoadSettingsEventListener(new LoadSettingsEventListener()
        {
            public void loadSettingsEventReceived(final LoadSettingsEvent lsiEvent)
            {
                final Vector setVals;
                final PPVStyle  st;
                final boolean changeColumn;

                if(lsiEvent != null && lsiEvent.getEventDataVect() != null)
                {
                    // Example:
                    // [
                    //  ('ok'),          
                    //  ('CONTOURC'),    
                    //  ('F'),           
                    //  (0L, 165L, 1L)
                    //  (1L, 185L, 2L)
                    //  (2L, 210L, 3L)
                    //  (1L, 291L, 4L)
                    //  (0L, 120L, 5L)
                    //  ('')
                    // ]
                    //      or  pick values creates:
                    // [
                    //  ('ok'),
                    //  ('SEX'),
                    //  ('K'),
                    //  ('M', '2'),
                    //  ('M', '3'),
                    //  ('M', '4'),
                    //  ('F', '3'),
                    //  ('M', '1'),
                    //  ('M')
                    // ]

                    setVals = lsiEvent.getEventDataVect();
                    // A column change on load needs both the constructor's permission and the
                    // event's own flag.
                    changeColumn = finalSettingCanChangeColumn && lsiEvent.canChangeColumn();
                    // Everything is cleared first; clearText leaves the panel in range mode with
                    // no rows before the loaded values are applied.
                    doCancel();

                    if (setVals.size() > 0)
                    {
                        pickVals = null;
                        // Index 1 of the loaded vector holds the column mnemonic and index 2 a
                        // one-letter grouping code.
                        variable = (String) setVals.get(1);

                        // set y variable
                        selVar.setTitle(SELTEXT + " " + variable);
                        if (changeColumn && domainMeasureResponseTree != null)
                            domainMeasureResponseTree.selectTreeNodeByMnemonic(variable, false);
          
                        // A loaded setting holds status, column, type code and a trailing empty
                        // entry around the boundary rows. Here the bucket count is size minus 4.
                        // For the 9-entry example that gives 5, matching its 5 boundary
                        // rows.
                        txtNumBuckets.setText(Integer.toString(setVals.size() - 4));
                        // set radio type buttons (range/frequency/custom)
                        // R -> range case
                        if (((String) setVals.get(2)).equals("R"))
                        {
                            // The grouping code decides state: R gives range, K explicit and F
                            // frequency; any other code leaves the state the clear left behind.
                            state = SEL_RANGE;
                            range.setSelected(true);
                        }
                        // K -> custom case
                        else if (((String) setVals.get(2)).equals("K"))
                        {
                            state = SEL_EXPLICIT;
                            explicit.setSelected(true);
                        }
                        // F -> freq
                        else if (((String) setVals.get(2)).equals("F"))
                        {
                            state = SEL_FREQ;
                            freq.setSelected(true);
                        }

                        enableState = true;
                        // The generate button is turned on only for explicit settings that keep
                        // the column and have at least one bucket; group panels also need label
                        // text, and the second test accepts traffic lights or a non-empty
                        // other-values text.
                        if (explicit.isSelected() && txtNumBuckets.getText().length() > 0 && !changeColumn)
                        {
                            if (finalType==PANEL_GROUP && labtext.getText().length() > 0 && setVals.size() - 4 > 0)
                                doit.setEnabled(true);
                            if ((finalType==PANEL_TL || (!wtext.getText().equalsIgnoreCase("") && othPanel != null)) && setVals.size() - 4 > 0)
                                doit.setEnabled(true);
                        }
                        selTable.setEnabled(true);

                        if (othPanel != null)
                            othPanel.setEnabled(true);

                        // Loading is not an edit, so the panel starts clean.
                        isDirty = false;

                        if (changeColumn && domainMeasureResponseTree != null)
                            domainMeasureResponseTree.selectTreeNodeByMnemonic((String) setVals.get(1), true);
                        // Switches the table to the headers and row vector of the loaded state.
                        setModel(state);

                    } // end of set values

                    // The controller is told the column only when the change is allowed.
                    if(changeColumn)
                        controller.resetResponseColumn((String) setVals.get(1));
                } // end if setVals not null
            } // end of loadSettingsEventReceived
        });//slsSettingsOptions.addLoadSettingsEventListener


        slsSettingsOptions.addPreSaveSettingsEventListener(new PreSaveSettingsEventListener() {
           public void preSaveSettingsEventReceived(final PreSaveSettingsEvent preSaveSettingsEvent)
           {
               String errorMsg = null;
               Integer type = null;
               String subtype = null;
               // Index 2 of the client data carries the can-change-column flag as text;
               // Boolean.parseBoolean reads only "true", ignoring case, as true and anything else
               // as false.
               boolean canChangeColumn = Boolean.parseBoolean((String)preSaveSettingsEvent.getClientSettingData()[2]);
               // Display parameters for the save dialog: 0 name, left null, 1 item type label, 2
               // column, 3 and 4 labels, 5 grouping kind text, 6 the can-change flag, 7 its label,
               // 8 the group label or an empty string for traffic lights.
               String[] parameters = new String[9];
               parameters[0] = null; //originalName
               parameters[1] = RB.getStringResource(MAIN_RESOURCE_TAG, "lblItemType.txt")+":"; //label

               // Settings that may change column are saved under the contour table with a label or
               // traffic light subtype; otherwise under the group or traffic light table matching
               // this panel.
               if (finalType == PANEL_GROUP)
               {
                   if (canChangeColumn)
                   {
                       type = PPVSettingUtil.CONTOUR_TYPE_TABLE;
                       subtype = PPVSettingUtil.CONTOUR_TYPE_TABLE_LABEL;
                   }
                   else
                   {
                       type = PPVSettingUtil.GROUP_TYPE_TABLE;
                       subtype = PPVSettingUtil.GROUP_TYPE_TABLE_LABEL;
                   }
               }
               else //assume finalType == GroupTLpanel.PANEL_TL
               {
                   if (canChangeColumn)
                   {
                       type = PPVSettingUtil.CONTOUR_TYPE_TABLE;
                       subtype = PPVSettingUtil.CONTOUR_TYPE_TABLE_TL;
                   }
                   else
                   {
                       type = PPVSettingUtil.TRAFFIC_LIGHT_TYPE_TABLE;
                       subtype = PPVSettingUtil.TRAFFIC_LIGHT_TYPE_TABLE_LABEL;
                   }
               }

               // Without a selected column nothing is filled in and the save is stopped further
               // down.
               if (variable == null)
                   errorMsg = RB.getStringResource(MAIN_RESOURCE_TAG, "msgNoVariableSelectedToSave.txt");
 
               else
               {
                   parameters[2] = variable; // columnName
                   parameters[3] = RB.getStringResource(MAIN_RESOURCE_TAG, "lblColumnName.txt")+":"; //labelColumnName
                   parameters[4] = RB.getStringResource(MAIN_RESOURCE_TAG, "lblType.txt")+":"; //labelType

                   // range case
                   if (state == SEL_RANGE)
                       parameters[5] = RB.getStringResource(MAIN_RESOURCE_TAG, "rdoRange.txt");
                   else if (state == SEL_FREQ)
                       parameters[5] = RB.getStringResource(MAIN_RESOURCE_TAG, "rdoFrequency.txt");
                   else if (state == SEL_EXPLICIT)
                       parameters[5] = RB.getStringResource(MAIN_RESOURCE_TAG, "rdoCustom.txt");
   
                   parameters[6] = Boolean.toString(canChangeColumn); //canChangeColumn
                   parameters[7] = RB.getStringResource(MAIN_RESOURCE_TAG, "lblChangeColumn.txt")+":"; //labelType

                   if (errorMsg == null)
                   {
                       if (finalType == PANEL_GROUP)
                           parameters[8] = labtext.getText(); // label
                       else
                           parameters[8] = ""; // label
   
                       // Rows are copied through Setting.copyRanges; the entry at index 7 of that
                       // result is dropped and an empty string appended, giving the trailing empty
                       // entry that the load listener allows for when it subtracts 4.
                       Object[] setObjs = makeSetting().copyRanges(columnValues, variable, state);
                       Vector    setVals = new Vector(Arrays.asList(setObjs));
                       setVals.remove(7);
                       setVals.add("");
   
                       preSaveSettingsEvent.setEventData(setVals, subtype, null, parameters);
                       String settingName = "";   
   
                       // refreshTree fills this map with the user's existing settings, keyed by
                       // priority prefix, setting kind and user name; the lookups below must build
                       // their keys the same way.
                       Map<String, List<Setting>> possibleDuplicateSettings = new HashMap<String,List<Setting>>();
                       List<String> userNames = new ArrayList<String>();
                       userNames.add(preSaveSettingsEvent.getUserName());
                       preSaveSettingsEvent.getSettingsLoadAndSavePanel().refreshTree(
                               DataExplorerSettingsController.PROPERTY_ORDER_USER,
                               DataExplorerSettingsController.PROPERTY_ORDER_NAME,
                               userNames,
                               true,
                               null,
                               0,
                               false,
                               possibleDuplicateSettings,
                               DataExplorerSettingsController.settingsDataExplorerSettingsObjectTypeId,
                               DataExplorerSettingsController.settingsDataExplorerSettingsObjectType,
                               null);

                       List<Setting> setList = null;
                       // The tree reports its default-settings flag as text, so it is parsed like
                       // the flag above.
                       final boolean useDefaultSettings = Boolean.parseBoolean(preSaveSettingsEvent.getSettingsLoadAndSavePanel().getSettingsTree().useDefaultSettingsTree);
                       if (useDefaultSettings)
                       {
                            setList = possibleDuplicateSettings
                                                        .get(DataExplorerSettingsController.settingsDefaultMessagePriority + 
                                                             DataExplorerSettingsController.settingsDataExplorerSetting + 
                                                             preSaveSettingsEvent.getUserName());
                       }
                       else
                       {
                            setList = possibleDuplicateSettings
                                                        .get(DataExplorerSettingsController.settingsMessagePriority + 
                                                             DataExplorerSettingsController.settingsDataExplorerSetting + 
                                                             preSaveSettingsEvent.getUserName());
                       }

                       //iterate over the Vector
                       boolean selectedNodeExists = false;

                       // A node counts as existing when some saved setting has the column's name,
                       // compared without regard to case.
                       if ((setList!=null) && (setList.size()!=0))
                       {
                           for (Iterator j=setList.iterator(); j.hasNext();)
                           {
                               settingName = ((Setting)j.next()).getName();
                               if (settingName.equalsIgnoreCase(variable))
                               {
                                   selectedNodeExists = true;
                                   break;
                               }
                           }
                       }

                       // Default settings tree will always be able to create
                       // a new setting, or override an existing one.
                       if (useDefaultSettings)
                       {
                           if (selectedNodeExists)
                               selectedNodeExists = false;
                       }

                       // Set the tree node path accordingly.
                       if (selectedNodeExists || variable == null)
                       {
                           if (finalType == PANEL_GROUP)//Group type
                               preSaveSettingsEvent.setSelectedNodePath(0, 0, 1, 0, 0);
                           else
                               preSaveSettingsEvent.setSelectedNodePath(0, 0, 2, 0, 0);
                       }
                       else
                       {
                           if (finalType == PANEL_GROUP)//Group type
                               preSaveSettingsEvent.setSelectedNodePath(0, 0, 1, 0);
                           else
                               preSaveSettingsEvent.setSelectedNodePath(0, 0, 2, 0);
                       }
                       preSaveSettingsEvent.selectedNodeExists(selectedNodeExists);
                   } // end of if errorMsg == null



               }
               if (errorMsg != null)
               {
                   // Without a column there is nothing to save, so the user is told and the save
                   // is stopped.
                   JOptionPane.showMessageDialog(GroupTLPanel.this,
                                                 errorMsg,
                                                 "Save Preferences",
                                                 JOptionPane.INFORMATION_MESSAGE);
                   preSaveSettingsEvent.preventSave(true);

               }
           }//end of preSaveSettingsEventReceived
        });

        fullMaster.add(slsSettingsOptions, BorderLayout.SOUTH);

        // With a title the panel shows the column tree and clears itself when the study changes;
        // without one only the editor is shown and domainMeasureResponseTree stays null.
        if (title != null)
        {
            // clear panel if study is changed
            controller.addPPVListener(new PPVAdapter()
            {
                                        public void postSelectedStudyChanged(PPVEvent e)
                                        {
                                            clearText();
                                        }
                                      });

            domainMeasureResponseTree = new DMRTree(controller);
            domainMeasureResponseTree.setPreferredSize(new Dimension(250, 250));
            domainMeasureResponseTree.setMinimumSize(new Dimension(200, 150));
            domainMeasureResponseTree.setMaximumSize(new Dimension(300, 300));
            // Single selection keeps exactly one column in play at a time.
            domainMeasureResponseTree.tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

            // Listen for when the selection changes.
            domainMeasureResponseTree.tree.addMouseListener(new MouseListener()
            {
                public void mouseClicked(MouseEvent e)
                {
                    // Each click reloads the tree's selected column with clear set, so the rows
                    // are rebuilt even when the same node is clicked again.
                    setCurrentColumn(domainMeasureResponseTree.getSelectedVariable(), true);
                }
                public void mousePressed(MouseEvent e)
                {

                }
                public void mouseReleased(MouseEvent e)
                {

                }
                public void mouseEntered(MouseEvent e)
                {

                }
                public void mouseExited(MouseEvent e)
                {

                }
            });

            TitledBorder etched = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), title);
            domainMeasureResponseTree.setBorder(etched);

            // Fills the tree from the controller before it is shown.
            domainMeasureResponseTree.populateColumnTree();

            JSplitPane dmrPanel = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, domainMeasureResponseTree, fullMaster);
            dmrPanel.setDividerSize(4);
            dmrPanel.setDividerLocation(0.5);

            add(dmrPanel);
        }
        else
        {
            add(fullMaster);
        }
    }


    /**
     * Builds a fresh Setting with a fixed type and an empty context; the save listener uses it
     * only as the receiver of copyRanges.
     */
    final Setting makeSetting()
    {
        final Setting ret;

        ret = new Setting();

        ret.setType(4);
        ret.setContext("");

        return(ret);
    }


    /**
     * Sets the enabled state of the gui based on the current enable state of
     * the gui.
     *
     * @param enabled Sets the state
     */
    public void setEnabledState(boolean enabled)
    {
        // enableState only records the flag; the controls are switched directly below. Both
        // branches use group-only fields such as tlabel, wtext, lblLabel and othPanel, which exist
        // only on group panels.
        enableState = enabled;
        String othPanelStr = "othPanel";
        if (enabled)
        {
            textlabel.setEnabled(true);
            tlabel.setEnabled(true);
            wtext.setEnabled(true);
            range.setEnabled(true);
            freq.setEnabled(true);
            explicit.setEnabled(true);
            doit.setEnabled(true);
            txtNumBuckets.setEnabled(true);
            lblLabel.setEnabled(true);
            popupText.setEnabled(true);
            popupStyle.setEnabled(true);
            // In explicit mode setupDoit re-enables the other-values box and ties its text field
            // to whether uwith is selected.
            if (explicit.isSelected())
            {
                setupDoit(OTH_PREFIX);
            }
            editItem.setEnabled(true);
            if (selTable != null)
                selTable.setEnabled(true);

            if (orderTable != null)
                orderTable.setEnabled(true);
            if (type == PANEL_GROUP)
            {
                labtext.setEnabled(true);
            }
        }
        else
        {
            // Every child of the other-values box is disabled, including its radio buttons and
            // text row.
            Component[] list = othPanel.getComponents();
            for (int i = 0; i < list.length; i++)
            {
                Integer theI = new Integer(i);
                String name = othPanelStr + theI.toString();
                list[i].setEnabled(false);
            }
            textlabel.setEnabled(false);
            tlabel.setEnabled(false);
            lblLabel.setEnabled(false);
            wtext.setEnabled(false);
            range.setEnabled(false);
            freq.setEnabled(false);
            explicit.setEnabled(false);
            doit.setEnabled(false);
            txtNumBuckets.setEnabled(false);
            popupText.setEnabled(false);
            popupStyle.setEnabled(false);
            editItem.setEnabled(false);
            if (selTable != null)
                selTable.setEnabled(false);

            if (orderTable != null)
                orderTable.setEnabled(false);

            if (type == PANEL_GROUP)
            {
                labtext.setEnabled(false);
            }
        }
    }


    /**
     * Creates the generate button on the first call, then sets its tooltip and the other-values
     * controls for a mode: OTH_LABEL, used for range and frequency, disables the whole box; any
     * other value, used for explicit lists, enables it and keeps its text field off only while
     * uwith is selected. While othPanel is null only the tooltip changes.
     */
    protected void setupDoit(int which)
    {
        if (doit == null)
        {
            doit = new JButton();
            doit.setActionCommand("doit");
            doit.addActionListener(this);
            Dimension dim = new Dimension(110, 25);
            doit.setPreferredSize(dim);
            doit.setMinimumSize(dim);
            doit.setMaximumSize(dim);
            doit.setText("Generate");
            doit.setMnemonic(KeyEvent.VK_G);
        }

        if (which == OTH_LABEL)
        {
            doit.setToolTipText("Generate lower/upper ranges based on the number of buckets.");
            if (othPanel != null)
            {
                Component[] list = othPanel.getComponents();
                for (int i = 0; i < list.length; i++)
                    list[i].setEnabled(false);
                tlabel.setEnabled(false);
                wtext.setEnabled(false);
            }
        }
        else
        {
            doit.setToolTipText("Generate empty value cells based on the number of buckets.");
            if (othPanel != null)
            {
                Component[] list = othPanel.getComponents();
                for (int i = 0; i < list.length; i++)
                    list[i].setEnabled(true);
                if (uwith.isSelected())
                {
                    tlabel.setEnabled(false);
                    wtext.setEnabled(false);
                }
                else
                {
                    tlabel.setEnabled(true);
                    wtext.setEnabled(true);
                }
            }
        }
    }


    /**
     * Full clear that also forgets the selected column; same as clearText(true).
     */
    public void clearText()
    {
        clearText(true);
    }

    /**
     * Empties the bucket and label fields, puts "*" back in the other-values text and drops both
     * row vectors and the pick list. With setRange true it also forgets the column and resets the
     * grouping: state is set to SEL_EXPLICIT first so the range click that follows is not ignored
     * as a repeat, and that click runs setupDoit(OTH_LABEL) and setBuckets(0), leaving an empty
     * range table; lwith is clicked the same way to reset withState.
     */
    public void clearText(boolean setRange)
    {
        txtNumBuckets.setText("");
        if (type == PANEL_GROUP)
            labtext.setText("");
        if (othPanel != null)
            wtext.setText("*");
        columnValuesR = null;
        columnValuesE = null;
        columnValues = null;
        pickVals = null;

        if (setRange)
        {
            variable = null;
            selVar.setTitle(SELTEXT);

            state = SEL_EXPLICIT;
            if (!range.isSelected())
                range.setSelected(true);
            range.doClick();

            if (othPanel != null)
            {
                if (!lwith.isSelected())
                    lwith.setSelected(true);
                lwith.doClick();
            }
        }
    }


    /**
     * Removes every row whose first cell is blank after trimming, walking from the end so removals
     * do not shift rows still to be checked, and returns true if any were removed; a null vector
     * gives false. Rows that createRanges got no boundary for keep "" in slot 0, so with 5 rows
     * and 3 boundaries the last 2 go. Each row's first slot must hold a String.
     */
    private static boolean trimList(Vector v)
    {
        boolean doModel = false;
        if (v != null)
            for (int i = v.size() - 1; i >= 0; i--)
            {
                Object[] list = (Object[]) v.get(i);
                String s = (String) list[0];
                if (s.trim().length() == 0)
                {
                    doModel = true;
                    v.remove(i);
                }
            }
        return doModel;
    }

    /**
     * Trims the active row vector and, when rows were dropped, shows the new count and refreshes
     * the table; the other vector is then cut or padded with nulls to the same length so both stay
     * aligned. It expects both vectors to exist whenever columnValues does, as setBuckets ensures.
     */
    private void trimValues()
    {
        if (columnValues != null)
        {
            if (trimList(columnValues))
            {
                txtNumBuckets.setText(String.valueOf(columnValues.size()));
                setModel(state);
            }

            if (columnValues == columnValuesE)
                columnValuesR.setSize(columnValues.size());
            else
                columnValuesE.setSize(columnValues.size());
        }
    }

    /**
     * Publishes pending edits: does nothing unless isDirty, commits an open cell edit, trims blank
     * rows and, for traffic lights, removes the column's old lighting first. Each custom style,
     * marked by num -99, is stored in the controller under its parent number and the row gets the
     * controller's copy back. Listeners get groupCreated only when rows remain; the dirty flag and
     * edit mnemonic are reset either way, and the result is always true.
     */
    public boolean doApply()
    {
        if (isDirty)
        {
            if (selTable.isEditing())
                selTable.getCellEditor().stopCellEditing();

            trimValues();

            if (type == PANEL_TL)
            {

                controller.removeTrafficLighting(controller.getColumnInfoByMnemonic(variable));
            }

            if (columnValues != null && columnValues.size() > 0)
            {
                for (int i = 0; i < columnValues.size(); i++)
                {
                    Object[] vals = (Object[]) columnValues.get(i);
                    boolean doMod = false;
                    for (int j = 0; j < vals.length; j++)
                        if (vals[j] instanceof PPVStyle)
                        {
                            PPVStyle st = (PPVStyle) vals[j];

                            if (st.num == -99)
                            {
                                controller.setStyle(st.parent, st);
                                vals[j] = controller.getStyle(st.parent);
                                doMod = true;
                            }
                        }
                    if (doMod)
                        columnValues.set(i, vals);
                }

                fireGroupEvent(PANEL_GROUP);
            }
            isDirty = false;
            edit = "";
        }
        return true;
    }

    /**
     * Discards all state through a full clear and always reports success.
     */
    boolean doCancel()
    {
        clearText();
        return true;
    }


    /**
     * Fetches the discrete values of a column from the controller, showing the wait cursor during
     * the call.
     */
    private static String[][] getDiscrete(DataExplorerController controller, String variable)
    {
        String[][] data = null;
        controller.setWaitCursor();
        data = controller.getDiscreteValues(variable, false);
        controller.setNormalCursor();
        return data;
    }


    /**
     * Fetches a column's values for picking, showing the wait cursor during the call; makePickVals
     * copes with a null result.
     */
    private static String[] getValues(DataExplorerController controller, String variable)
    {
        String[] data = null;
        controller.setWaitCursor();
        data = controller.getColumnValues(variable);
        controller.setNormalCursor();
        return data;
    }

    /**
     * One handler for the grouping radios, generate button, bucket field, pick, clear,
     * default-style and other-values commands, told apart by action command or, for the bucket
     * field, by source. Every action first marks the panel dirty.
     */
    public void actionPerformed(ActionEvent e)
    {
        isDirty = true;
        if (e.getActionCommand().equals("range"))
        {
            // Clicking the current mode again does nothing; leaving explicit mode hands the
            // other-values box back to label mode. Rows are rebuilt empty at the current count, so
            // switching modes discards entered values.
            if (state == SEL_RANGE)
                return;
            if (state == SEL_EXPLICIT)
                setupDoit(OTH_LABEL);
            state = SEL_RANGE;

            setBuckets(columnValues == null ? 0 : columnValues.size());
        }
        else if (e.getActionCommand().equals("freq"))
        {
            if (state == SEL_FREQ)
                return;
            if (state == SEL_EXPLICIT)
                setupDoit(OTH_LABEL);
            state = SEL_FREQ;

            setBuckets(columnValues == null ? 0 : columnValues.size());
        }
        else if (e.getActionCommand().equals("explicit"))
        {
            if (state == SEL_EXPLICIT)
                return;
            setupDoit(OTH_PREFIX);
            state = SEL_EXPLICIT;

            setBuckets(columnValues == null ? 0 : columnValues.size());
        }
        else if (e.getActionCommand().equals("doit"))
        {
            // Without a column the user gets a message suited to the mode and panel kind.
            if (variable == null)
            {
                JOptionPane.showMessageDialog(this,
                                              (state == SEL_EXPLICIT
                                               ?RB.getStringResource(MAIN_RESOURCE_TAG, "lblSelectVarPickFrom.txt")
                                               :(type == PANEL_TL
                                                ?RB.getStringResource(MAIN_RESOURCE_TAG, "lblSelectVarTrafficLight.txt")
                                                :RB.getStringResource(MAIN_RESOURCE_TAG, "lblSelectVarGroup.txt"))),
                                              RB.getStringResource(MAIN_RESOURCE_TAG, "lblInputError.txt"),
                                              JOptionPane.ERROR_MESSAGE);
            }
            else
            {
                int buckets = 0;
                try
                {
                    // The count is clamped to maxBuckets, and outside explicit mode a single
                    // bucket is raised to two; text that is not a number becomes -1. For a column
                    // limited to two buckets, an entry of 5 becomes 2.
                    buckets = Integer.parseInt(txtNumBuckets.getText());
                    if (buckets > maxBuckets)
                    {
                        buckets = Math.min(buckets, maxBuckets);
                        txtNumBuckets.setText(Integer.toString(buckets));
                    }
                    else if (state != SEL_EXPLICIT && buckets == 1)
                    {
                        buckets = 2;
                        txtNumBuckets.setText("2");
                    }
                }
                catch (NumberFormatException pe)
                {
                    buckets = -1;
                }

                // Zero, negative and unparseable counts stop here with an error.
                if (buckets <= 0)
                {
                    JOptionPane.showMessageDialog(this,
                                                  RB.getStringResource(MAIN_RESOURCE_TAG, "msgNumBucketsGrreaterThan0.txt"),
                                                  RB.getStringResource(MAIN_RESOURCE_TAG, "lblInputError.txt"),
                                                  JOptionPane.ERROR_MESSAGE);
                }
                else
                {
                    setBuckets(buckets);

                    // Range and frequency rows get boundaries from the controller; explicit rows
                    // stay empty for the user to fill by picking.
                    if (state == SEL_RANGE  ||  state == SEL_FREQ)
                    {
                        createRanges(this.controller, columnValues, variable, buckets, type, state);
                        // Drops rows the controller returned no boundary for and updates the count
                        // shown.
                        trimValues();

                        if (type == PANEL_TL)
                        {
                            int len = columnValues.size();
                        }
                        updateTable();
                    }
                }
            }
        }
        else if (e.getActionCommand().equals("Pick"))
        {
            // The pick list is loaded on first use for this column.
            if (pickVals == null)
                makePickVals();
            String currentSelections = null;

            // A text cell already holding values is cleared first, which returns its values to
            // pickVals, and then given its text back so those values can be shown preselected in
            // the dialog.
            if (selTable.getSelectedRow()!= -1
                && ((Object[])columnValues.get(selTable.getSelectedRow()))[0] instanceof String)
            {
                currentSelections = (String)model.getValueAt(selTable.getSelectedRow(),0);
                doActionCommandClear();
                model.setValueAt(currentSelections, selTable.getSelectedRow(),0);
            }

            JList list = new JList((String[]) pickVals.toArray(new String[0]));
            JScrollPane scroll = new JScrollPane(list);

            if (currentSelections!=null)
            {
                // Stored value lists are tab-separated; each token is selected at its index in
                // pickVals.
                StringTokenizer tok = new StringTokenizer(currentSelections,"\t");
                while (tok.hasMoreTokens())
                {
                    String val = tok.nextToken();
                    list.addSelectionInterval(pickVals.indexOf(val), pickVals.indexOf(val));
                }
            }


            JOptionPane jop = new JOptionPane(scroll,JOptionPane.PLAIN_MESSAGE,JOptionPane.OK_CANCEL_OPTION);
            JDialog dialog = jop.createDialog(this,RB.getStringResource(MAIN_RESOURCE_TAG, "lblPickYourValues.txt"));
            dialog.setSize(500,400);
            dialog.show();
            Object selectedValue = jop.getValue();

            // Closing the dialog any way other than OK counts as cancel.
            int okCan = JOptionPane.CANCEL_OPTION;

            if (selectedValue instanceof Integer)
                okCan = ((Integer)selectedValue).intValue();

            if (JOptionPane.OK_OPTION == okCan) {
                ListSelectionModel lsm = list.getSelectionModel();
                if (!lsm.isSelectionEmpty())
                {
                    int row = selTable.getSelectedRow();
                    int col = selTable.getSelectedColumn();
                    // Only a selected cell holding text can take the list.
                    if (row != -1 && col != -1 && (((Object[]) columnValues.get(row))[col] instanceof String))
                    {
                        int minIndex = lsm.getMinSelectionIndex();
                        int maxIndex = lsm.getMaxSelectionIndex();
                        // The chosen values are joined with a tab before each one except the
                        // first, since the separator is added only below maxIndex: picking items 0
                        // and 2 of A, B, C gives A and C with one tab between.
                        String n = "";

                        // Create string of selections
                        for (int i = minIndex; i <= maxIndex; i++)
                        {
                            if (lsm.isSelectedIndex(i))
                            {
                                n += (String) pickVals.get(i);
                                if (i < maxIndex)
                                    n += ("\t");
                            }
                        }

                        // Remove selections from the values still available
                        for (int i = maxIndex; i >= minIndex; i--)
                        {
                            // Walks from the highest index down so removing an entry does not
                            // shift entries not yet visited.
                            if (lsm.isSelectedIndex(i))
                                pickVals.remove(i);
                        }

                        // Set value on string
                        model.setValueAt(n, row, col);
                    }
                }
            }
        }
        else if (e.getActionCommand().equals("lwith"))
        {
            // Label and prefix modes use the text field; the underlying-value mode does not, so
            // there it is disabled.
            withState = OTH_LABEL;
            wtext.setEnabled(true);
            tlabel.setEnabled(true);
        }
        else if (e.getActionCommand().equals("pwith"))
        {
            withState = OTH_PREFIX;
            wtext.setEnabled(true);
            tlabel.setEnabled(true);
        }
        else if (e.getActionCommand().equals("uwith"))
        {
            withState = OTH_VALUE;
            wtext.setEnabled(false);
            tlabel.setEnabled(false);
        }
        else if (e.getActionCommand().equals("Clear"))
        {
            doActionCommandClear();
        }
        else if (e.getActionCommand().equals("Default"))
        {
            // Resets the selected style cell to a clone of controller style -1; the new style's
            // parent is the cell's base style number, taken from num for a shared style and from
            // parent for a custom one, so setValueAt and later doApply keep targeting the same
            // base style.
            int row = selTable.getSelectedRow();
            int col = selTable.getSelectedColumn();
            if (row != -1 && col != -1)
            {
                PPVStyle currStyle = (PPVStyle) model.getValueAt(row, col);
                PPVStyle newStyle = PPVStyle.clone(controller.getStyle(-1));
                if (currStyle.num != -99)
                    newStyle.parent = currStyle.num;
                else
                {
                    newStyle.parent = currStyle.parent;
                }
                model.setValueAt(newStyle, row, col);
                model.fireTableDataChanged();
            }
        }
        else if (e.getSource() == txtNumBuckets)
        {
            // Enter in the bucket field resizes at once: outside explicit mode one bucket becomes
            // two, the count is clamped to maxBuckets, 0 is accepted and empties the table, and
            // unparseable text is ignored.
            int buckets = 0;
            try
            {
                buckets = Integer.parseInt(txtNumBuckets.getText());
                if (state != SEL_EXPLICIT && buckets == 1)
                {
                    txtNumBuckets.setText("2");
                    buckets = 2;
                }
            }
            catch (NumberFormatException pe)
            {
                buckets = -1;
            }

            if (buckets > maxBuckets)
            {
                buckets = Math.min(buckets, maxBuckets);
                txtNumBuckets.setText(Integer.toString(buckets));
            }
            if (buckets >= 0)
                setBuckets(buckets);
        }
    }

    /**
    * Performs the remove selected command on an explicit set of values.
    */

    private void doActionCommandClear()
    {
        int row = selTable.getSelectedRow();
        int col = selTable.getSelectedColumn();
        if (row != -1 && col != -1)
        {
            // In explicit mode the available list is rebuilt from the complete list minus every
            // value in the same column of the other rows, so the values of the cleared cell become
            // pickable again.
            if (state == SEL_EXPLICIT && pickValsComplete != null)
            {
                pickVals = new ArrayList(pickValsComplete);
                for (int i = 0; i < selTable.getRowCount(); i++)
                {
                    if (i != row)
                    {
                        String val = (String) model.getValueAt(i, col);
                        StringTokenizer tok = new StringTokenizer(val,"\t");
                        while (tok.hasMoreTokens())
                        {
                            val = tok.nextToken();
                            pickVals.remove(val);
                        }
                    }
                }
            }

            model.setValueAt("", row, col);
        }
    }

    /**
     * Loads the column's values into both pick lists, the complete one and the available one; a
     * null result gives two empty lists.
     */
    private void makePickVals()
    {
        String[] data = getValues(controller, variable);

        if (data != null)
        {
            pickValsComplete = new ArrayList(data.length);
            pickVals = new ArrayList(data.length);
            for (int i = 0; i < data.length; i++)
            {
                pickValsComplete.add(data[i]);
                pickVals.add(data[i]);
            }
        }
        else
        {
            pickValsComplete = new ArrayList(0);
            pickVals = new ArrayList(0);
        }
    }

    /**
     * Asks the controller for boundaries and writes them into the existing rows, never adding any.
     * A first returned row starting with "RANGE" makes column 1 of later rows the boundary,
     * otherwise column 0. Row i-1 takes the previous boundary as lower bound, starting from the
     * ellipsis text, and list[i] as upper; group rows also take list[i][0] as text. Boundaries b1,
     * b2, b3 over three rows give (…, b1), (b1, b2), (b2, …). Returns -1 for a null result or any
     * exception, else 0, restoring the cursor on every path.
     */
    private static int createRanges(DataExplorerController controller, Vector values, String varName, int buckets, int type, int state)
    {
        String[][] list = null;

            controller.setWaitCursor();

        try {

            logger.debug("Var: " + varName +
            " Buckets: " + buckets +
            "Freq: " + (state == SEL_FREQ));
            list = controller.getBoundaries(varName, buckets, (state == SEL_FREQ));
            if (list == null)
            {
                                logger.debug("List: NULL");
                controller.setNormalCursor();
                return -1;
            }
            logger.debug("List: " + list.length + " " + list);
            if (list.length > 0)
            {
                int sz;
                boolean doRange = list[0][0].equals("RANGE");
                sz = values.size();
                String last = RB.getStringResource(MAIN_RESOURCE_TAG, "lblEllipses.txt");

                Object[] row = null;
                logger.debug("List[0][0]: " + list[0][0]);
                for (int i = 1; i < list.length && i <= sz; i++)
                {
                    row = (Object[]) values.get(i - 1);
                    row[0] = last;
                    row[1] = list[i][doRange ? 1 : 0];
                    last = list[i][doRange ? 1 : 0];
                    if (type == PANEL_GROUP)
                    {
                        row[2] = list[i][0];
                    }
                }

                if (row != null)
                    row[1] = RB.getStringResource(MAIN_RESOURCE_TAG, "lblEllipses.txt");
            }
        } catch (Exception re)
        {
            logger.error("Remote Exception: ", re);
            controller.setNormalCursor();
            return -1;
        }
            controller.setNormalCursor();
        return 0;
    }


    /**
     * Rebuilds both row vectors with the given number of fresh rows, discarding earlier content
     * and the pick list, then reapplies the current state. Range rows hold lower, upper and text
     * or style, explicit rows a value list and text or style, each plus an order number for
     * groups. Group rows get texts "Group1", "Group2" and so on; traffic light rows share one
     * style object between both vectors, taken from controller styles 2, 3 and 4 for three
     * buckets. A count of 0 sets both vectors to null.
     */
    private void setBuckets(int buckets)
    {
        int size = 0;
        if (columnValuesR == null)
            columnValuesR = new Vector(buckets);
        else
            size = columnValuesR.size();
        if (columnValuesE == null)
            columnValuesE = new Vector(buckets);

        pickVals = null;

        // Both vectors are emptied here, so each call builds its rows from zero.
        columnValuesR.removeAllElements();
        columnValuesE.removeAllElements();
        size = 0;

        if (buckets < size)
        {
            for (int i = size - 1; i >= buckets; i--)
            {
                columnValuesR.removeElementAt(i);
                columnValuesE.removeElementAt(i);
            }
        }
        else if (buckets > size)
        {
            int color = 2 + size;
            if (buckets == 3 && size == 2)
                color++;
            for (int i = size; i < buckets; i++)
            {
                Object[] valR = new Object[3 + (type == PANEL_GROUP ? 1 : 0)];
                columnValuesR.add(valR);
                valR[0] = "";
                valR[1] = "";

                if (type == PANEL_GROUP)
                {
                    valR[3] = new Integer(i + 1);
                }
                Object[] valE = new Object[2 + (type == PANEL_GROUP ? 1 : 0)];
                columnValuesE.add(valE);
                valE[0] = "";
                if (type == PANEL_GROUP)
                {
                    valE[2] = new Integer(i + 1);
                }

                if (type == PANEL_TL)
                {
                    PPVStyle id = controller.getStyle(color++);
                    valR[2] = id;
                    valE[1] = id;
                }
                else
                {
                    String def = "Group" + (i + 1);
                    valR[2] = def;
                    valE[1] = def;
                }
            }
        }
        else
        {
            // Zero rows turns both vectors to null, which getRowCount shows as an empty table.
            if (buckets == 0)
            {
                columnValuesE = null;
                columnValuesR = null;
            }
            else
                return; // Do nothing...
        }

        setModel(state);
    }

    /**
     * Creates the shared table model once, records sel as the state and points columnNames and
     * columnValues at the explicit or range layout for the panel kind, then refreshes the table;
     * it is the only method that points columnValues at a row vector.
     */
    protected void setModel(int sel)
    {
        if (model == null)
            model = new AbstractTableModel()
            {
                public int getColumnCount()
                {
                    return columnNames.length;
                }
                // A shared style, num not -99, is never changed: the cell gets a new style marked
                // num -99 with the shared number kept in parent, and the edited values are copied
                // into it. A custom cell is updated in place and keeps its parent. Every set marks
                // the panel dirty.
                public void setValueAt(Object value, int row, int col)
                {
                    Object[] list = (Object[]) columnValues.get(row);
                    if (list[col] instanceof PPVStyle)
                    {
                        PPVStyle st = (PPVStyle) list[col];
                        int num = st.parent;
                        if (st.num != -99)
                        {
                            num = st.num;
                            st = new PPVStyle("", num, -99, Color.white, Color.black, new Font("Dialog", Font.PLAIN, 12));
                            list[col] = st;
                        }
                        st.copy((PPVStyle) value);
                        st.update();
                        st.num = -99;
                        st.parent = num;
                    }
                    else
                        list[col] = value;
                    isDirty = true;
                    fireTableCellUpdated(row, col);
                }

                // Text cells are editable; other cells only in the first column in explicit mode.
                public boolean isCellEditable(int row, int col)
                {
                    Object[] list = (Object[]) columnValues.get(row);
                    if (list[col] instanceof String)
                        return true;
                    else
                        return (state == SEL_EXPLICIT && col == 0);
                }

                // Only the last traffic light column reports PPVStyle, which ties it to the style
                // renderer and editor.
                public Class getColumnClass(int col)
                {
                    return col == columnNames.length - 1 && type == PANEL_TL ? PPVStyle.class : String.class;
                }

                public String getColumnName(int col)
                {
                    return columnNames[col];
                }

                public int getRowCount()
                {
                    // Null rows count as an empty table, as after clearText.
                    return columnValues == null ? 0 : columnValues.size();
                }

                public Object getValueAt(int row, int col)
                {
                    Object[] list = (Object[]) columnValues.get(row);
                    return list[col];
                }
            };

        state = sel;
        if (type == PANEL_TL)
        {
            if (sel == SEL_EXPLICIT)
            {
                columnNames = columnNamesET;
                columnValues = columnValuesE;
            }
            else
            {
                columnNames = columnNamesT;
                columnValues = columnValuesR;
            }

        }
        else
        {
            if (sel == SEL_EXPLICIT)
            {
                columnNames = columnNamesEC;
                columnValues = columnValuesE;
            }
            else
            {
                columnNames = columnNamesC;
                columnValues = columnValuesR;
            }
        }

        updateTable();
    }

    /**
     * A structure change makes the JTable rebuild its columns and lose per-column editors and
     * renderers, so they are reinstalled here: style editor and renderer on the last traffic light
     * column, the text editor on the text columns. In explicit mode the first column gets a
     * renderer whose tooltip asks for a double click. While selTable is still null only the model
     * event fires.
     */
    final void updateTable()
    {
        model.fireTableStructureChanged();
        if (selTable != null)
        {
            if (type == PANEL_TL)
            {
                selTable.getColumnModel().getColumn(columnNames.length - 1).setCellEditor(styleEditor);
                if (columnNames.length > 2)
                    selTable.getColumnModel().getColumn(columnNames.length - 2).setCellEditor(textEditor);
                selTable.getColumnModel().getColumn(columnNames.length - 1).setCellRenderer(styleRenderer);
            }
            else
            {
                selTable.getColumnModel().getColumn(1).setCellEditor(textEditor);
                if (columnNames.length > 3)
                    selTable.getColumnModel().getColumn(2).setCellEditor(textEditor);
            }

            if (state == SEL_EXPLICIT)
                selTable.getColumnModel().getColumn(0).setCellRenderer(new DefaultTableCellRenderer()
                {
                    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                    boolean hasFocus, int row, int column)
                    {

                    JComponent label = (JComponent) super.getTableCellRendererComponent(table, value, isSelected,
                            hasFocus, row, column);
                        label.setToolTipText(RB.getStringResource(MAIN_RESOURCE_TAG, "msgDoubleClickToEdit.txt"));
                        return label;
                    }
                });

        }
    }


    /**
     * Builds the boundary table on the shared model with single-cell selection and fixed column
     * order, attaches the popup menus and creates the text editor, plus, for traffic lights, the
     * style renderer and a combo-based style editor whose choices open colour or font choosers.
     * Popups are checked on both press and release because the popup trigger arrives on different
     * mouse events on different platforms.
     */
    protected JTable setupTable(int t)
    {
        JTable tbl = new JTable(model);
        tbl.setCellSelectionEnabled(true);
        tbl.getTableHeader().setReorderingAllowed(false);
        tbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tbl.addMouseListener(new MouseAdapter()
        {
            public void mousePressed(MouseEvent e)
            {
                // if right button, edit cell!
                if (e.isPopupTrigger() && selTable.isCellSelected(selTable.rowAtPoint(e.getPoint()),
                        selTable.columnAtPoint(e.getPoint())))
                {
                    int row = selTable.getSelectedRow();
                    int col = selTable.getSelectedColumn();
                    if (col == selTable.getColumnModel().getColumnCount() - 1 && type == PANEL_TL)
                    {
                        // check if style is custom to enable/disable menu item
                        if (((PPVStyle) model.getValueAt(row, col)).num == -99)
                            editItem.setEnabled(true);
                        else
                            editItem.setEnabled(false);
                        popupStyle.show(e.getComponent(), e.getX(), e.getY());
                    }
                    else
                        popupText.show(e.getComponent(), e.getX(), e.getY());
                }
            }

            public void mouseReleased(MouseEvent e)
            {
                // if right button, edit cell!
                if (e.isPopupTrigger() && selTable.isCellSelected(selTable.rowAtPoint(e.getPoint()),
                        selTable.columnAtPoint(e.getPoint())))
                {
                    int row = selTable.getSelectedRow();
                    int col = selTable.getSelectedColumn();
                    if (col == selTable.getColumnModel().getColumnCount() - 1 && type == PANEL_TL)
                    {
                        // check if style is custom to enable/disable menu item
                        if (((PPVStyle) model.getValueAt(row, col)).num == -99)
                            editItem.setEnabled(true);
                        else
                            editItem.setEnabled(false);
                        popupStyle.show(e.getComponent(), e.getX(), e.getY());
                    }
                    else
                        popupText.show(e.getComponent(), e.getX(), e.getY());
                }
            }
        });

        popupText = new JPopupMenu();
        pickItem.setActionCommand("Pick");
        pickItem.addActionListener(this);
        popupText.add(pickItem);
        // This item has no action command set, so its label text serves as the command;
        // actionPerformed matches "Clear", so the resource text must read exactly that.
        JMenuItem menuItem = new JMenuItem(RB.getStringResource(MAIN_RESOURCE_TAG, "lblClear.txt"));
        menuItem.addActionListener(this);
        popupText.add(menuItem);

        popupStyle = new JPopupMenu();
        menuItem = new JMenuItem(RB.getStringResource(MAIN_RESOURCE_TAG, "lblDefaultStyle.txt"));
        menuItem.setActionCommand("Default");
        menuItem.addActionListener(this);
        popupStyle.add(menuItem);

        editItem.addActionListener(this);
        popupStyle.add(editItem);

        textEditor = new DefaultCellEditor(new JTextField());
        textEditor.setClickCountToStart(1);

        if (t == PANEL_TL)
        {
            styleRenderer = new StyleRenderer(this);
            tbl.getColumnModel().getColumn(columnNames.length - 1).setCellRenderer(styleRenderer);
            String[] list =
            {RB.getStringResource(MAIN_RESOURCE_TAG, "lblForeground.txt"),
             RB.getStringResource(MAIN_RESOURCE_TAG, "lblBackground.txt"),
             RB.getStringResource(MAIN_RESOURCE_TAG, "lblFont.txt")};
            JComboBox combo = new JComboBox(list);
            combo.setBackground(Color.white);
            styleEditor = new StyleEditor(this,combo);
            tbl.getColumnModel().getColumn(columnNames.length - 1).setCellEditor(styleEditor);
            if (columnNames.length > 2)
                tbl.getColumnModel().getColumn(columnNames.length - 2).setCellEditor(textEditor);

            // Choosing an item opens the matching colour or font chooser; after approval the
            // editor value becomes a clone with the new colour or font, which the table stores
            // through setValueAt when the edit ends. The local isDirty only tracks whether
            // anything was chosen and is separate from the panel's field.
            combo.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    JComboBox cb = (JComboBox) e.getSource();
                    String which = (String) cb.getSelectedItem();
                    if (which == null)
                        return;
                    PPVStyle currStyle = (PPVStyle) styleEditor.getCellEditorValue();
                    boolean isDirty = false;
                    Color fgColor = currStyle.fg;
                    Color bgColor = currStyle.bg;
                    Font font = currStyle.font;

                    if (which.equals(RB.getStringResource(MAIN_RESOURCE_TAG, "lblForeground.txt")))
                    {
                        Color color = JColorChooser.showDialog(GroupTLPanel.this,
                                                               RB.getStringResource(MAIN_RESOURCE_TAG, "lblChooseForegroundColor.txt"),
                                                               fgColor);
                        if (color != null)
                        {
                            isDirty = true;
                            fgColor = color;
                        }

                    }
                    else if (which.equals(RB.getStringResource(MAIN_RESOURCE_TAG, "lblBackground.txt")))
                    {
                        Color color = JColorChooser.showDialog(GroupTLPanel.this,
                                                               RB.getStringResource(MAIN_RESOURCE_TAG, "lblChooseBackgroundColor.txt"),
                                                               bgColor);
                        if (color != null)
                        {
                            isDirty = true;
                            bgColor = color;
                        }

                    }
                    else if (which.equals(RB.getStringResource(MAIN_RESOURCE_TAG, "lblFont.txt")))
                    {
                        JFontChooser chooser = new JFontChooser(font);
                        int val = chooser.showDialog(GroupTLPanel.this, RB.getStringResource(MAIN_RESOURCE_TAG, "lblChooseFont.txt"));
                        if (val == JFontChooser.APPROVE_OPTION)
                        {
                            isDirty = true;
                            font = chooser.getSelectedFont();
                        }

                    }
                    if (isDirty)
                    {
                        PPVStyle newStyle = PPVStyle.clone(currStyle);
                        newStyle.fg = fgColor;
                        newStyle.bg = bgColor;
                        newStyle.font = font;
                        styleEditor.setCellEditorValue(newStyle);
                    }
                }
            });
        }
        else
        {
            tbl.getColumnModel().getColumn(1).setCellEditor(textEditor);
            if (columnNames.length > 3)
                tbl.getColumnModel().getColumn(2).setCellEditor(textEditor);
        }

        return tbl;
    }

    /**
     * Registers a listener for the groupCreated and groupChanged notifications sent by
     * fireGroupEvent.
     */
    public void addGroupListener(GroupListener l)
    {
        listenerList.add(GroupListener.class, l);
    }

    /**
     * Removes a listener added by addGroupListener.
     */
    public void removeGroupListener(GroupListener l)
    {
        listenerList.remove(GroupListener.class, l);
    }

    /**
     * Describes the panel in one reused GroupEvent and calls groupCreated for PANEL_GROUP or
     * groupChanged for PANEL_TL on every GroupListener; any other value notifies no one. Panel
     * constants are translated to GroupEvent constants, and an empty label or other text is sent
     * as null.
     */
    protected void fireGroupEvent(int which)
    {
        int t = (type == PANEL_TL ? GroupEvent.TL : GroupEvent.GROUP);
        int s = (state == SEL_RANGE ? GroupEvent.RANGE :
                 (state == SEL_FREQ  ? GroupEvent.FREQ : GroupEvent.EXPLICIT));
        int w = (withState == OTH_LABEL ? GroupEvent.OTHER_LABEL : (withState == OTH_PREFIX ? GroupEvent.OTHER_PREFIX : GroupEvent.OTHER_VALUE));
        String label = (type == PANEL_GROUP ? labtext.getText() : "");
        if (label.equals(""))
            label = null;
        String other = (type == PANEL_GROUP ? wtext.getText() : "");
        if (other.equals(""))
            other = null;

        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 2; i >= 0; i -= 2)
        {
            if (listeners[i] == GroupListener.class)
            {
                // Lazily create the event:
                if (groupEvent == null)
                    groupEvent = new GroupEvent(this);
                groupEvent.setList(columnValues);
                groupEvent.setType(t);
                groupEvent.setState(s);
                groupEvent.setName(variable);
                groupEvent.setLabel(label);
                groupEvent.setOther(other);
                groupEvent.setOtherState(w);
                groupEvent.setEdit(edit);

                switch (which)
                {
                case PANEL_GROUP:
                   ((GroupListener) listeners[i + 1]).groupCreated(groupEvent);
                   break;

                case PANEL_TL:
                   ((GroupListener) listeners[i + 1]).groupChanged(groupEvent);
                   break;
                }
            }
        }
    }


    /**
     * Selects a column and sets the controls from its extlflag: "K" disables generation and sets
     * maxBuckets to 0; "R" allows range, frequency and explicit lists without limit; any other
     * flag allows only explicit lists, loads the pick values and caps buckets at 1 for "1", 2 for
     * "2", else at the number of values. A null or empty column resets the tree and, with clear,
     * the panel; an unknown column shows a message and clears.
     */
    public void setCurrentColumn(String column, boolean clear)
    {
        variable = column;
        // The border shows the column name before it is checked, even one that turns out unknown.
        selVar.setTitle(SELTEXT + " " + variable);

        if (column != null && !column.equals(""))
        {
            if (domainMeasureResponseTree != null)
                domainMeasureResponseTree.selectTreeNodeByMnemonic(column, false);

            ColumnInfo c = controller.getColumnInfoByMnemonic(column);

            if (c == null)
            {
                JOptionPane.showMessageDialog(this, "Selected variable, " + variable + ", does not exist in the data.");
                clearText();
            }
            else
            {
                if (c.extlflag.equals("K"))
                {
                    if (clear)
                        clearText();
                    range.setEnabled(false);
                    freq.setEnabled(false);
                    explicit.setEnabled(false);
                    doit.setEnabled(false);
                    txtNumBuckets.setEnabled(false);
                    if (type == PANEL_GROUP)
                    {
                        labtext.setEnabled(false);
                    }
                    maxBuckets = 0;
                }
                else if (!c.extlflag.equals("R"))
                {
                    if (clear)
                    {
                        clearText(false);
                        // state -1 makes the explicit click below act instead of returning as a
                        // repeat, so rows are rebuilt; without clear an already explicit panel
                        // keeps its rows.
                        state = -1;
                    }
                    range.setEnabled(false);
                    freq.setEnabled(false);
                    explicit.setEnabled(true);
                    doit.setEnabled(true);
                    txtNumBuckets.setEnabled(true);
                    if (type == PANEL_GROUP)
                    {
                        labtext.setEnabled(true);
                    }

                    explicit.setSelected(true);
                    explicit.doClick();

                    if (pickVals == null)
                        makePickVals();
                    // Pick values are loaded here so their count can serve as the limit.
                    maxBuckets = c.extlflag.equals("1") ? 1 : (c.extlflag.equals("2") ? 2 : pickVals.size());
                }
                else
                {
                    range.setEnabled(true);
                    freq.setEnabled(true);
                    explicit.setEnabled(true);
                    doit.setEnabled(true);
                    txtNumBuckets.setEnabled(true);
                    if (type == PANEL_GROUP)
                    {
                        labtext.setEnabled(true);
                    }
                    if (clear)
                    {
                        clearText(false);
                        // state -1 makes the range click below rebuild the rows even when the
                        // panel was already in range mode.
                        state = -1;
                    }
                    range.setSelected(true);
                    range.doClick();
                    maxBuckets = Integer.MAX_VALUE;
                }
                columnDataType = c.datatype;
            }
        }
        else
        {
            if (domainMeasureResponseTree != null) 
                domainMeasureResponseTree.resetNodes();
            if (clear)
                clearText();
        }
        repaint();
    }


    /**
     * Fills the editor from rows of strings. A last row with a null or empty first entry means
     * range form, one table row per list row: entry 0 is the upper bound, entries 1 and 2 group
     * text and order, or entry 2 a traffic light style number; the last row gets no upper bound.
     * Otherwise the last row names the other-values kind, "VALUE", "PREFIX" or label, with its
     * text in entry 1, and earlier rows are tab-separated value lists removed from pickVals. The
     * mnemonic goes into edit; dirty is cleared at the end because setValueAt sets it.
     */
    public void populateFrom(String[][] list, String mnemonic, String label)
    {
        int llen = list.length;
        edit = mnemonic;

        if (type == PANEL_GROUP)
        {
            labtext.setText(label);
            labtext.setCaretPosition(0);
        }

        if (list[llen - 1][0] == null  ||  list[llen - 1][0].equals(""))
        {
            if (!range.isSelected())
                range.doClick();
            txtNumBuckets.setText(Integer.toString(llen));
            setBuckets(llen);
            int i;
            for (i = 0; i < llen - 1; i++)
            {
                model.setValueAt(list[i][0], i, 1);
                if (type == PANEL_GROUP)
                {
                    model.setValueAt(list[i][1], i, 2);
                    model.setValueAt(Integer.valueOf(list[i][2]), i, 3);
                }
                else
                    model.setValueAt(controller.getStyle(Integer.parseInt(list[i][2])), i, 2);
            }
            if (type == PANEL_GROUP)
            {
                model.setValueAt(list[i][1], i, 2);
                model.setValueAt(Integer.valueOf(list[i][2]), i, 3);
            }
            else
                model.setValueAt(controller.getStyle(Integer.parseInt(list[i][2])), i, 2);
        }
        else
        {
            if (!explicit.isSelected())
                explicit.doClick();
            txtNumBuckets.setText(Integer.toString(llen - 1));
            setBuckets(llen - 1);
            if (type == PANEL_GROUP)
            {
                wtext.setText(list[llen - 1][1]);
                wtext.setCaretPosition(0);
                // Selects the other-values radio matching the stored kind, clicking only when it
                // is not already selected so withState is set through the normal handler.
                if (list[llen - 1][0].equals("VALUE") && !uwith.isSelected())
                    uwith.doClick();
                else if (list[llen - 1][0].equals("PREFIX") && !pwith.isSelected())
                    pwith.doClick();
                else if (!lwith.isSelected())
                    lwith.doClick();
            }

            // Pick lists are reloaded so values already used by the listed rows can be taken out.
            makePickVals();
            for (int i = 0; i < llen - 1; i++)
            {
                StringTokenizer tok = new StringTokenizer(list[i][0],"\t");
                while (tok.hasMoreTokens())
                {
                    pickVals.remove(tok.nextToken());
                }
                String n = list[i][0];
                // A trailing tab is stripped before the list is shown.
                if (n.endsWith("\t"))
                    n = n.substring(0,n.length()-1);
                model.setValueAt(n, i, 0);
                if (type == PANEL_GROUP)
                {
                    model.setValueAt(list[i][1], i, 1);
                    model.setValueAt(Integer.valueOf(list[i][2]), i, 2);
                }
                else
                    model.setValueAt(controller.getStyle(Integer.parseInt(list[i][2])), i, 1);
            }
        }

        isDirty = false;
    }

    /**
     * Builds a GroupEvent without a panel; a negative bucket count means reverse order. With a
     * point and at most two buckets rows split there: two range group buckets at "5" read (…, 5,
     * "<=5") and (5, …, "*"), reversed "*" and ">5"; an explicit list puts the point and "=5" in
     * row 0 only. Otherwise boundaries come from createRanges and blank rows are trimmed. The
     * event carries "*" as other text in label mode, like the panel's initial other-values text.
     */
    public static GroupEvent createValues(DataExplorerController controller, String column, int type, int subtype, int buckets, String point)
    {
        boolean reverse = buckets < 0;
        if (reverse)
            buckets = -buckets;

        Vector v = new Vector();
        int color = 2;
        for (int i = 0; i < buckets; i++)
        {
            int j = 0;
            Object[] o = new Object[(subtype == SEL_EXPLICIT ? 2 : 3) + (type == PANEL_TL ? 0 : 1)];

            o[j++] = "";
            if (subtype != SEL_EXPLICIT)
                o[j++] = "";

            if (type == PANEL_TL)
            {
                PPVStyle id;
                // The cases fall through: a two-bucket row that misses the reverse test is checked
                // against the forward test of case 3 before taking the next numbered style. With a
                // point, forward two buckets give styles 2 then 0 and reversed two give 0 then 2;
                // forward three put style 0 on the middle row.
                switch (buckets)
                {
                case 2:
                    if (reverse && i == 0 && subtype != SEL_EXPLICIT && point != null)
                    {
                        id = controller.getStyle(0);
                        break;
                    }
                case 3:
                    if (!reverse && i == 1 && subtype != SEL_EXPLICIT && point != null)
                    {
                        id = controller.getStyle(0);
                        break;
                    }
                default:
                    id = controller.getStyle(color++);
                }
                o[j] = id;
            }
            else
            {
                o[j] = "";
                o[o.length - 1] = new Integer(i + 1);
            }

            v.add(o);
        }

        // A point split applies only up to two buckets; three or more always ask the controller.
        if (point != null && buckets <= 2)
        {
            if (subtype != SEL_EXPLICIT)
            {
                String last = RB.getStringResource(MAIN_RESOURCE_TAG, "lblEllipses.txt");
                Object[] row = null;
                for (int i = 0; i < buckets; i++)
                {
                    row = (Object[]) v.get(i);
                    row[0] = last;
                    row[1] = point;
                    last = point;
                    if (type == PANEL_GROUP)
                    {
                        if (!reverse)
                        {
                            row[2] = (i == 0  ? "<=" + point : "*");
                        }
                        else
                        {
                            row[2] = (i == 0 ? "*" : ">" + point);
                        }
                    }
                }

                if (row != null)
                    row[1] = RB.getStringResource(MAIN_RESOURCE_TAG, "lblEllipses.txt");
            }
            else
            {
                Object[] row = null;
                row = (Object[]) v.get(0);
                row[0] = point;
                if (type == PANEL_GROUP)
                    row[1] = "=" + point;
            }
        }
        else
        {
            createRanges(controller, v, column, buckets, type, subtype);
            // Rows left with an empty first entry are removed, as in the panel's trimValues.
            trimList(v);
        }

        // The event source is the row vector itself because no panel exists here.
        GroupEvent g = new GroupEvent(v);
        g.setType(type);
        g.setState(subtype);
        g.setList(v);
        g.setName(column);
        g.setOther("*");
        g.setOtherState(GroupEvent.OTHER_LABEL);

        return g;
    }


    /////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////   BUILD TABLE 
    //////////////////////////////////////////////////////////////////////////////////////////////////////

    final JPanel buildOrderTable(Vector columnData)
    {
        // Builds the order editor: a table of the group rows in order-number order beside Up and
        // Down buttons that move the selected rows; the model reads the panel's current column
        // count, so columnData must use the current row layout.
        orderModel = new OrderTableModel(this,columnData);
        orderTable = new JTable();
        orderTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        JScrollPane statusScrollPane = new JScrollPane(orderTable);
        statusScrollPane.setPreferredSize(new java.awt.Dimension(400, 200));
        orderTable.setModel(orderModel);
        TableColumn c = orderTable.getColumnModel().getColumn(0);

        DefaultTableCellRenderer myRend = new DefaultTableCellRenderer()
        {
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                           boolean hasFocus,int row, int column) 
            {
               return (JComponent)super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);
           }
        };
        myRend.setHorizontalAlignment (JLabel.CENTER);

        // The number column is kept narrow and centred; auto resize is off, so the widths stay as
        // set.
        c.setPreferredWidth(20);
        c.setCellRenderer(myRend);

        // no selections
        orderTable.clearSelection();

        JPanel main = new JPanel();
        GridBagLayout gridBag = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = gbc.BOTH;
        main.setLayout(gridBag);
        gbc.weightx = 1.0d;
        gbc.weighty = 1.0d;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.anchor = GridBagConstraints.WEST;
        gridBag.setConstraints(statusScrollPane, gbc);
        main.add(statusScrollPane);
        // The button panel sits in column 1 of the main grid with no weight, so the table takes
        // all spare space; inside it Up is above Down.
        JPanel orderPanel = new JPanel();
        orderPanel.setLayout(gridBag);
        gbc.weightx = 0.0d;
        gbc.weighty = 0.0d;
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.anchor = GridBagConstraints.WEST;
        gridBag.setConstraints(orderPanel, gbc);
        main.add(orderPanel);
        JButton orderUp = new JButton(rowsUpAction);
        gbc.weightx = 0.0d;
        gbc.weighty = 0.0d;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.insets = new Insets(1, 1, 1, 1);
        gbc.anchor = GridBagConstraints.WEST;
        gridBag.setConstraints(orderUp, gbc);
        orderPanel.add(orderUp);
        JButton orderDown = new JButton(rowsDownAction);
        gbc.weightx = 0.0d;
        gbc.weighty = 0.0d;
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.insets = new Insets(1, 1, 1, 1);
        gbc.anchor = GridBagConstraints.WEST;
        gridBag.setConstraints(orderDown, gbc);
        orderPanel.add(orderDown);
        return main;
    }


    /**
     * This method is used to close out this
     * class in preparation for cleanup.
     */
    public void close()
    {
        // Drops the controller, listener list and tree; fireGroupEvent and anything using the
        // controller need them, so those calls must come before this one.
        listenerList = null;
        controller = null;
        domainMeasureResponseTree = null;
    }

    /**
     * Read-only model of the group order: each entry is an Object[] holding a row's original index
     * and its cell text, listed by the row's order number.
     */
    static class OrderTableModel extends AbstractTableModel
    {
        private String[] columnNames;
        public List orderData;
        private final GroupTLPanel outer;

        public OrderTableModel(GroupTLPanel outer, Vector columnData)
        {
            this.outer = outer;
            columnNames = new String[0];
            orderData = new ArrayList();
            columnNames = new String[] {"#", "Group"};
            if (columnData != null)
            {
                // orderData is first filled with columnData only to give it the right size; each
                // slot order-1 is then overwritten with the row index and cell text, read from the
                // last two model columns. Rows A with order 2 and B with order 1 give entries (1,
                // B) and (0, A). Order numbers must lie in 1..n; a number used twice leaves some
                // slot holding an original row array.
                orderData.addAll(columnData);
                for (int i=0; i<columnData.size(); i++)
                    orderData.set(((Integer)((Object[])columnData.get(i))[outer.model.getColumnCount()-1]).intValue()-1, new Object[] {new Integer(i), ((Object[])columnData.get(i))[outer.model.getColumnCount()-2]});
            }
        }

        public int getColumnCount()
        {
            return columnNames.length;
        }

        public String getColumnName(int columnIndex)
        {
            return columnNames[columnIndex];
        }

        public int getRowCount()
        {
            return orderData.size();
        }

        public Object getValueAt(int rowIndex, int columnIndex)
        {
            Object ret = null;
            switch (columnIndex)
            {
                case 0:
                   // Column 0 shows the current position plus one, not the stored index, so
                   // numbers read 1..n after any move.
                   ret = new Integer(rowIndex + 1);
                   break;

                case 1:
                   ret = ((Object[]) orderData.get(rowIndex))[1];
                   break;
            }

            return ret;
        }

        /**
         * Edits are ignored; rows change only through the Up and Down actions working on
         * orderData.
         */
        public void setValueAt(Object aValue, int rowIndex, int columnIndex)
        {}

        public boolean isCellEditable(int rowIndex, int columnIndex)
        {
            return false;
        }
    }

    /**
     * Cell editor that shows the style combo but hands the table a PPVStyle: current is set to the
     * cell's style when editing starts, replaced by the combo listener in setupTable after a
     * chooser is approved, and returned by getCellEditorValue.
     */
    static class StyleEditor extends DefaultCellEditor
    {
        PPVStyle current;
        private final GroupTLPanel outer;

        public StyleEditor(GroupTLPanel outer, JComboBox b)
        {
            super(b);
            this.outer = outer;
            current = null;
            // No item starts selected, so choosing any entry, even the first, fires the combo's
            // action; each new edit clears the selection again.
            b.setSelectedIndex(-1);
            setClickCountToStart(1);
        }

        public Object getCellEditorValue()
        {
            return current;
        }

        public void setCellEditorValue(PPVStyle newVal)
        {
            current = newVal;
        }

        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
        {
            ((JComboBox) editorComponent).setSelectedIndex(-1);

            current = (PPVStyle) value;
            return editorComponent;
        }
    }

    /**
     * Renders a PPVStyle cell as a flat, borderless button in the style's colours and font,
     * labelled with the style's toString.
     */
    static class StyleRenderer extends JButton implements TableCellRenderer
    {
        private final GroupTLPanel outer;

        public StyleRenderer(GroupTLPanel outer)
        {
            this.outer = outer;
            setOpaque(true);
            setBackground(Color.white);
            setBorderPainted(false);
            setMargin(new Insets(0, 0, 0, 0));
        }

        public Component getTableCellRendererComponent(JTable table, Object style, boolean isSelected, boolean hasFocus, int row, int column)
        {
            PPVStyle s = (PPVStyle) style;
            setBorderPainted(false);

            this.setBackground(s.bg);
            this.setForeground(s.fg);
            this.setFont(s.font);

            this.setText(s.toString());

            return this;
        }
    }
}
