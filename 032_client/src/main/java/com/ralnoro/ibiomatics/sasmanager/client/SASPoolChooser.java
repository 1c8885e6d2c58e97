package com.ralnoro.ibiomatics.sasmanager.client;

import com.ralnoro.ibiomatics.framework.client.ApplicationFactory;
import com.ralnoro.ibiomatics.nls.Message;
import com.ralnoro.ibiomatics.selector.sassession.serializable.PoolItem;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The <code>SASPoolChooser</code> class is a component for selecting
 * SAS Pools. It contains an optional radio button for the current SAS Pool
 * and a combo box of external SAS Pools, and it can
 * be used alone or embedded in other components.<br><br>
 * An example using the SASPoolChooser component:<br>
 * <pre>
 *      SASPoolChooser poolChooser = new SASPoolChooser(args, null, true);
 *      int selLibs = poolChooser.showDialog(selNode);
 *      if (selLibs != JOptionPane.CANCEL_OPTION) {
 *          PoolItem selPool = poolChooser.getSelectedPool();
 *          if (selPool != null) {
 *              :
 *          }
 *      }
 *      poolChooser.close();
 * </pre>
 */
public class SASPoolChooser extends JPanel {
    /**
     * Class name string for this class
     */
    private static final String CLASS_NAME = SASPoolChooser.class.getName();
    /**
     * Resource tag for this SASPoolChooser class
     */
    private static final String MAIN_RESOURCE_TAG = CLASS_NAME.substring(CLASS_NAME.lastIndexOf('.') + 1) + ".";
    /**
     * Logger for this class
     */
    private static final Log logger = LogFactory.getLog(CLASS_NAME);

    /**
     * Maximum number of files that can be open in the server session.
     */
    public static final int MAX_FILE_OPEN_COUNT = 20;

    /**
     * Controller class that communicates with the business logic
     */
    private SASManagerController controller;
    /**
     * Flag indicating that the controller was created locally
     * and has to be closed by this class
     */
    private boolean controllerCreated = false;
    /**
     * The modal dialog we use to display the content of this SASPoolChooser
     */
    JDialog dlgMain;

    /**
     * Static label in front of the pool combo box
     */
    private JLabel poolLabel;
    /**
     * Radio button for selecting the current server pool
     */
    private JRadioButton rbCurrentPool;
    /**
     * Radio button for selecting a server pool
     */
    private JRadioButton rbSelectPool;
    /**
     * Combo box with available SAS Pool names
     */
    private JComboBox cboPools;

    /**
     * Layout for positioning all member components
     */
    private GridBagLayout gridbag = null;

    /**
     * The return value of the pool selection: 0=OK and 2=CANCEL
     */
    private int returnValue = JOptionPane.CANCEL_OPTION;

    /**
     * Flag for showing the border and the current pool radio button.
     */
    private boolean showInternal = false;

    /**
     * Flag for using the current pool rather then the pool in the list
     */
    private boolean useCurrent = true;

    /**
     * Keeps track of the external pools
     */
    private List extPools = new ArrayList();

    /**
     * Creates a new pool chooser panel with its own controller.
     * @param props the map of property sets used for connecting to the server.
     * @param appFactory the application factory object that we are working with
     */
    public SASPoolChooser(Map props, ApplicationFactory appFactory) {
        this(props, appFactory, true);
    }

    /**
     * Creates a new pool chooser panel with its own controller.
     * @param props the map of property sets used for connecting to the server.
     * @param appFactory the application factory object that we are working with
     * @param showInternal if TRUE then the "current" pool selection radio button is added
     */
    public SASPoolChooser(Map props, ApplicationFactory appFactory, boolean showInternal) {
        try {
            if (null == appFactory)
                appFactory = new ApplicationFactory(props);
            // Only this path marks the controller as owned, so close() releases a controller
            // created here but never one passed in by the caller.
            controller = new SASManagerController(props, appFactory);
            controllerCreated = true;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, Message.format(RB.getStringResource(MAIN_RESOURCE_TAG, "strCouldNotConnect.txt"),
                                                               ex.toString()), "Error", JOptionPane.ERROR_MESSAGE);
            // The panel is left empty and no controller is kept, so controllerCreated stays false
            // and close() does nothing; any later call that uses the controller will fail on the
            // null reference.
            return;
        }

        buildSASPoolChooser(props, controller, showInternal);
    }

    /**
     * Creates a new pool chooser panel using a shared controller.
     * @param props the map of property sets used for connecting to the server.
     * @param smCon the shared SASManagerController
     * @param showInternal if TRUE then the "current" pool selection radio button is added
     */
    public SASPoolChooser(Map props, SASManagerController smCon, boolean showInternal) {
        buildSASPoolChooser(props, smCon, showInternal);

        // This is set after building because buildSASPoolChooser does not touch the flag; the
        // shared controller belongs to the caller and close() must leave it open.
        controllerCreated = false;
    }

    /**
     * Builds this SASPoolChooser panel with all its components
     * @param props the map of property sets being edited. Each key in the map
     * is a <code>String</code> specifying the property set, and each value is
     * a <code>java.util.Map</code> specifying a property set.
     * @param smCon the shared SASManagerController
     * @param showInternal if TRUE then the "current" pool selection radio button is added
     */
    private void buildSASPoolChooser(Map props, SASManagerController smCon, boolean showInternal) {
        logger.debug(">> buildSASPoolChooser >>");

        // Both constructors end up here, so the field is set again even when it already holds the
        // locally created controller.
        controller = smCon;
        this.showInternal = showInternal;
        if (showInternal)
            setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                      RB.getStringResource(MAIN_RESOURCE_TAG, "strPoolBorderTitleLabel.txt"), TitledBorder.LEFT,
                      TitledBorder.TOP));

        gridbag = new GridBagLayout();
        setLayout(gridbag);
        GridBagConstraints c = new GridBagConstraints();
        int row = 0;
        // With showInternal the label is replaced by two grouped radio buttons, and the combo box
        // goes on the second row next to rbSelectPool; without it the combo box sits on row 0 next
        // to the label.
        if (showInternal) {
            rbCurrentPool = new JRadioButton(RB.getStringResource(MAIN_RESOURCE_TAG, "strCurrentLabel.txt"));
            c.weightx = 0.0;
            c.weighty = 0.0;
            c.gridx = 0;
            c.gridy = row;
            c.gridwidth = 1;
            c.gridheight = 1;
            c.insets = new Insets(2, 2, 2, 2);
            c.anchor = GridBagConstraints.WEST;
            c.fill = GridBagConstraints.NONE;
            gridbag.setConstraints(rbCurrentPool, c);
            this.add(rbCurrentPool);

            rbSelectPool = new JRadioButton(RB.getStringResource(MAIN_RESOURCE_TAG, "strPoolListLabel.txt"));
            c.weightx = 0.0;
            c.weighty = 0.0;
            c.gridx = 0;
            c.gridy = ++row;
            c.gridwidth = 1;
            c.gridheight = 1;
            c.insets = new Insets(2, 2, 2, 2);
            c.anchor = GridBagConstraints.WEST;
            c.fill = GridBagConstraints.NONE;
            gridbag.setConstraints(rbSelectPool, c);
            this.add(rbSelectPool);

            ButtonGroup groupRadButtons = new ButtonGroup();
            groupRadButtons.add(rbCurrentPool);
            groupRadButtons.add(rbSelectPool);

            // The listeners read cboPools while they run; it is assigned further down, and a click
            // can only come after construction has finished, so the field is set by then.
            rbCurrentPool.addActionListener(new ActionListener() {
                                                public void actionPerformed(ActionEvent e) {
                                                    // Disabling the list and setting useCurrent together
                                                    // keeps getSelectedPool returning null whenever the
                                                    // current pool is chosen.
                                                    cboPools.setEnabled(false);
                                                    useCurrent = true;
                                                }
                                            });
            rbSelectPool.addActionListener(new ActionListener() {
                                               public void actionPerformed(ActionEvent e) {
                                                   cboPools.setEnabled(true);
                                                   useCurrent = false;
                                               }
                                           });
        } else {
            poolLabel = new JLabel(RB.getStringResource(MAIN_RESOURCE_TAG, "strPoolListLabel.txt"));
            c.weightx = 0.0;
            c.weighty = 0.0;
            c.gridx = 0;
            c.gridy = row;
            c.gridwidth = 1;
            c.gridheight = 1;
            c.insets = new Insets(2, 2, 2, 2);
            c.anchor = GridBagConstraints.EAST;
            c.fill = GridBagConstraints.NONE;
            gridbag.setConstraints(poolLabel, c);
            this.add(poolLabel);
        }
        cboPools = new JComboBox();
        cboPools.addItemListener(new ItemListener() {
                                     public void itemStateChanged(ItemEvent e) {
                                         if (e.getStateChange() != ItemEvent.SELECTED) {
                                             PoolItem poolItem = (PoolItem)cboPools.getSelectedItem();
                                         }
                                     }
                                 });
        // The model holds PoolItem objects, so the renderer shows each item's name instead of its
        // toString.
        cboPools.setRenderer(new DefaultListCellRenderer() {
                                 public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                                                                               boolean cellHasFocus) {
                                     Object ret = value;
                                     if (value instanceof PoolItem)
                                         ret = ((PoolItem)value).getName();

                                     return super.getListCellRendererComponent(list, ret, index, isSelected, cellHasFocus);
                                 }
                             });
        // weightx 1.0 and a horizontal fill let the combo box take all the extra width, while the
        // left column keeps its preferred size.
        c.weightx = 1.0;
        c.weighty = 0.0;
        c.gridx = 1;
        c.gridy = row;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.insets = new Insets(2, 2, 2, 2);
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        gridbag.setConstraints(cboPools, c);
        this.add(cboPools);
        // This runs last because buildPoolList fills cboPools and needs both the controller and
        // the combo box.
        buildPoolList();
        logger.debug("<< buildSASPoolChooser <<");
    }

    /**
     * Closes the controller if it was created locally
     */
    public void close() {
        try {
            // The controller is closed only once; setting it to null makes a second call, such as
            // from windowClosed after an explicit close(), do nothing.
            if ((controller != null) && controllerCreated) {
                controller.close();
                controller = null;
            }
        } catch (Exception ex) {
            logger.error("Closing SASPoolChooser", ex);
        }
    }

    /**
     * Creates, displays, and waits for input on a modal pool
     * chooser dialog. It does not return until the modal dialog is hidden.
     *
     * @param parent the parent component for the dialog
     * @return the return value from the SASPool Dialog chooser. This is one of the following values:
     * JOptionPane.OK_OPTION
     * JOptionPane.CANCEL_OPTION
     */
    public int showDialog(Component parent) {
        AbstractAction actionFileExit = new AbstractAction("Close") {
            public void actionPerformed(ActionEvent e) {
                dlgMain.dispose();
            }
        };
        // A new dialog is created on each call, and this panel is moved into its content pane.
        dlgMain = new JDialog(JOptionPane.getFrameForComponent(parent));
        dlgMain.setModal(true);
        dlgMain.setTitle(RB.getStringResource("SASPoolChooserAppLoader.app.main.title.txt"));
        dlgMain.getContentPane().setLayout(new BorderLayout());
        dlgMain.getContentPane().add(this);

        dlgMain.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        dlgMain.pack();
        dlgMain.setLocationRelativeTo(null);
        // Closing or disposing the dialog releases a locally created controller, so the chooser
        // cannot be used after showDialog returns unless the controller was shared.
        dlgMain.addWindowListener(new WindowAdapter() {
                                      public void windowClosed(WindowEvent e) {
                                          close();
                                      }
                                  });

        // A modal show() blocks until the dialog is disposed. Nothing shown here changes
        // returnValue, so it keeps its initial value of CANCEL_OPTION.
        dlgMain.show();
        return returnValue;
    }

    /**
     * Retrieves the list of available SAS pools from the server, stores
     * the external pools in the combo box and selects the default pool.
     */
    public void buildPoolList() {
        List sasPools;

        logger.debug(" >> buildPoolList >>");
        sasPools = controller.getPoolList();

        if (sasPools != null) {
            this.extPools.clear();
            // Internal pools are dropped, so combo box index i always refers to extPools entry i;
            // getSelectedPool and setSelectedPool depend on this.
            for (int k = 0; k < sasPools.size(); k++) {
                if (!((PoolItem)sasPools.get(k)).isInternal())
                    this.extPools.add(sasPools.get(k));
            }

            cboPools.setModel(new DefaultComboBoxModel(this.extPools.toArray()));
            // The default pool is preselected only when the controller already has a selected
            // pool; otherwise the combo box model picks its first item, if any. When the server
            // returns null, the previous list and model are left unchanged.
            if (controller.getSelectedPool() != null)
                for (int i = 0; i < this.extPools.size(); i++) {
                    PoolItem pool = (PoolItem)this.extPools.get(i);
                    if (pool.isDefault()) {
                        cboPools.setSelectedItem(pool);
                        break;
                    }
                }
        }

        logger.debug(" << buildPoolList <<");
    }

    /**
     * Returns the currently selected pool in the pool list
     * @return the currently selected pool or NULL if the current pool is used
     */
    public PoolItem getSelectedPool() {
        PoolItem ret = null;
        // Without showInternal, useCurrent is ignored, so the combo box selection is always
        // returned.
        if (showInternal && useCurrent)
            ret = null;
        else {
            // the combo box indexes refer to the filtered external pool list
            if ((controller.getPoolList() != null) && (cboPools.getSelectedIndex() >= 0))
                ret = (PoolItem)this.extPools.get(cboPools.getSelectedIndex());
        }

        return ret;
    }

    /**
     * Selects the given pool name in the combo box
     * @param poolName the name of a pool
     */
    public void setSelectedPool(String poolName) {
        logger.debug(">> setSelectedPool with: " + poolName);
        // A null name means the current pool only when the radio button exists; without
        // showInternal, a null name reaches poolName.equals and throws.
        if (poolName == null && showInternal) {
            useCurrent = true;
            this.rbCurrentPool.setSelected(true);
            cboPools.setEnabled(false);
        } else {
            if (showInternal)
                this.rbSelectPool.setSelected(true);
            cboPools.setEnabled(true);
            useCurrent = false;
            // An unknown name leaves the previous combo box selection unchanged while still
            // switching to list mode.
            for (int i = 0; i < this.extPools.size(); i++) {
                PoolItem pool = (PoolItem)this.extPools.get(i);
                if (poolName.equals(pool.getName())) {
                    cboPools.setSelectedIndex(i);
                    break;
                }
            }
        }
    }

    /**
     * Gets the pool combo box so its contents can be editable.
     *
     * @return The pool combo box.
     */
    public JComboBox getPoolComboBox() {
        return cboPools;
    }
}
