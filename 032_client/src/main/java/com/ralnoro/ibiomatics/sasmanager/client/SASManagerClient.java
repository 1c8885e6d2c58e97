/*
 * Builds a Swing panel for viewing and ending processes, with an external tab (index 0) and an
 * internal tab (index 1), each holding a user filter, a process table and End Process, Refresh and
 * Close buttons; the external tab also has a pool filter. The controller holds the data and the
 * filter state. The panel reads table models and user lists from it and sends it end, filter and
 * reload requests. The controller is either created here from the argument map, and then closed by
 * close(), or supplied by the caller and left open. showDialog wraps the panel in a frame built
 * once and reused, while other hosts embed the panel directly and may take its menu bar from
 * getMenuBar.
 */
package com.ralnoro.ibiomatics.sasmanager.client;

import com.ralnoro.ibiomatics.framework.client.Application;
import com.ralnoro.ibiomatics.framework.client.ApplicationFactory;
import com.ralnoro.ibiomatics.nls.Message;
import com.ralnoro.ibiomatics.nls.Utils;
import com.ralnoro.ibiomatics.selector.sassession.serializable.PoolItem;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SASManagerClient extends JPanel
{
	private static final String CLASS_NAME = SASManagerClient.class.getName();
	/**
	 * Resource key prefix from the simple class name plus a dot, e.g.
	 * "com.ralnoro.ibiomatics.sasmanager.client.SASManagerClient" becomes "SASManagerClient.".
	 */
	private static final String MAIN_RESOURCE_TAG = CLASS_NAME.substring(CLASS_NAME.lastIndexOf('.') + 1) + ".";
	static final Log logger = LogFactory.getLog(CLASS_NAME);

	public static final int MAX_FILE_OPEN_COUNT = 20;

	/**
	 * Also read by the nested AboutAction through its owner reference to show and toggle auditing.
	 */
	SASManagerController controller;

	/**
	 * True only when the first constructor built the controller itself; close() closes the
	 * controller only in that case, so a controller passed in by a caller stays open for that
	 * caller.
	 */
	private boolean controllerCreated = false;
	private ApplicationFactory appFactory;

	/**
	 * Stays null until showDialog builds the frame; the Close action uses null to tell that the
	 * panel sits in some other window.
	 */
	JFrame dlgMain = null;
	private JMenuBar menuBar = null;
	/**
	 * Tab index 0 is the external table and index 1 the internal one; both the End Process action
	 * and setActions branch on that index.
	 */
	JTabbedPane tabbedPane = null;
	JTable internalTable = null;
	JTable externalTable = null;
	private JPanel mainPanel = null;
	private JPanel buttonPanel = null;
	private JPanel userPanel = null;
	private JPanel advancedPanel = null;
	private JButton btnEndProcess = null;
	private JButton btnCancel = null;
	private JButton btnRefresh = null;
	private JComboBox cboPools = null;
	JComboBox cboUsersExternal = null;
	JComboBox cboUsersInternal = null;
	private SASPoolChooser sasPoolChooser = null;
	private JList internalProcessList = null;
	private JList externalProcessList = null;
	private JMenu fileMenu = null;
	private JMenu optionsMenu = null;
	private JMenu helpMenu = null;
	private Container contentPane = null;
	/**
	 * One constraints object and one GridBagLayout are shared by every component laid out in
	 * createPanel, so any field not set before a setConstraints call keeps the value from the
	 * previous component.
	 */
	private GridBagConstraints c = null;
	private GridBagLayout gridbag = null;
	int returnValue = 2;
	/**
	 * Only passes the tab kind into createPanel; after construction it is left true.
	 */
	private static boolean internalFlag=false;
	/**
	 * When false, the two user combo boxes are never created and stay null, no filter combo is
	 * added to either tab, and Refresh skips refilling them.
	 */
	boolean canViewOtherUsers = false;

	/* Actions */
	private AbstractAction btnEndProcessAction = new AbstractAction(RB.getStringResource("SASManagerClient.strEndProcess.txt")){
		// Passes the selected view row indices of the current tab's table to the controller, then
		// fires a full data change so the table redraws from the model.
		public void actionPerformed(ActionEvent e) {
			int tabIndex = tabbedPane.getSelectedIndex();
			String selectedProcess = null;
			if (tabIndex == 0){
				int[] rows = externalTable.getSelectedRows();
				controller.endExtProcess(rows);
				controller.getExternalTableModel().fireTableDataChanged();
			}
			else if (tabIndex == 1){
				int[] rows = internalTable.getSelectedRows();
				controller.endIntProcess(rows);
				controller.getInternalTableModel().fireTableDataChanged();
			}
		}
	};

	private AbstractAction btnRefreshAction = new AbstractAction(RB.getStringResource("SASManagerClient.strRefresh.txt")){
		// The filter is read before the boxes are refilled because clearing and adding items fires
		// their action listeners, which can change the controller filter. Example: users [a, b, c]
		// with filter b. Adding a to the empty box selects a and sets the filter to a. Adding b
		// then reselects b and restores it.
		public void actionPerformed(ActionEvent e) {
			controller.updateProcessList();
			String selectedUser = controller.getFilter();
			if (canViewOtherUsers){
				cboUsersExternal.removeAllItems();
				cboUsersInternal.removeAllItems();
				for (int i = 0 ; i < controller.getUsers().size() ; i++){
					cboUsersExternal.addItem((String)controller.getUsers().get(i));
					cboUsersInternal.addItem((String)controller.getUsers().get(i));
					if (selectedUser.equals((String)controller.getUsers().get(i)))
						cboUsersExternal.setSelectedItem(selectedUser);
					if (selectedUser.equals((String)controller.getUsers().get(i)))
						cboUsersInternal.setSelectedItem(selectedUser);
				}
			}
		}
	};

	private AbstractAction btnCancelAction = new AbstractAction(Utils.getCommonStringResource("Close.txt")){
		// With a frame from showDialog, Close only hides it, so the next showDialog shows the same
		// frame; cleanup is left to close().
		public void actionPerformed(ActionEvent e) {
			logger.debug(">> Close Action >>");	
			returnValue = 2;
			// In a loader's frame (no showDialog) Close closes that frame as its close box does.
			Window w = SwingUtilities.getWindowAncestor(SASManagerClient.this);
			if (dlgMain == null)
				w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
			else
				dlgMain.hide();
		}
	};

	/**
	 * A null factory is replaced by one built from args. If building the factory or the controller
	 * throws, an error dialog is shown and the constructor returns before any component is built,
	 * so the tab pane and both tables stay null.
	 */
	public SASManagerClient(Map args, ApplicationFactory applicationFactory){
		appFactory = applicationFactory;
		try{
			if (null == appFactory)
				appFactory = new ApplicationFactory(args);
			controller = new SASManagerController(args,appFactory);
			controllerCreated = true;
		}catch(Exception ex){
			JOptionPane.showMessageDialog(this,
					Message.format(RB.getStringResource(MAIN_RESOURCE_TAG,"CouldNotConnect.txt"), ex.toString()),
					"Error",
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		buildSASManagerClient(args,controller);
	}

	/**
	 * The controller comes from the caller, so controllerCreated stays false and close() will not
	 * close it.
	 */
	public SASManagerClient(Map args,SASManagerController con){
		buildSASManagerClient(args,con);
		controllerCreated = false;
	}

	/**
	 * Order matters here: canViewOtherUsers must be known before the combo boxes and panels are
	 * made, and the pool and data lists are built before createPanel asks the controller for table
	 * models.
	 */
	private void buildSASManagerClient(Map args,SASManagerController con){
		controller = con;
		appFactory = controller.getApplicationFactory();
		try{
			// Example: only admins may view others and the user is not an admin, giving false; if
			// that restriction is off, or the user is an admin, it gives true. If either check
			// throws, the value keeps its default of false.
			canViewOtherUsers = !(controller.onlyAdminCanViewOthersProcesses() && !controller.isAdmin());
		}catch(Exception ex){
			ex.printStackTrace();
		}		
		
		// Build our pools, based on what we were given
		controller.buildPoolList();
		controller.buildDataList();

		setLayout(new BorderLayout());
		c = new GridBagConstraints();
		gridbag = new GridBagLayout();

		// Build the tab pane
		tabbedPane = new JTabbedPane(SwingConstants.TOP);
		tabbedPane.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent ce) {
				// Need to reset buttons when we change tabs.
				setActions();
			}
		});

		// Both boxes set the same controller filter, so a choice in one tab also filters the other
		// tab's data.
		if (canViewOtherUsers){
			cboUsersExternal = new JComboBox(controller.getUsers().toArray());
			cboUsersExternal.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					updateProcessList((String)cboUsersExternal.getSelectedItem(),null);
				}
			});		

			cboUsersInternal = new JComboBox(controller.getUsers().toArray());
			cboUsersInternal.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					updateProcessList((String)cboUsersInternal.getSelectedItem(),null);
				}
			});		
		}
		// The external tab is added first so that it gets index 0 and the internal tab gets index
		// 1.
		internalFlag=false;
		tabbedPane.addTab(RB.getStringResource("SASManagerClient.strTabPaneUser.txt"),createPanel(args,appFactory,internalFlag));
		internalFlag=true;
		tabbedPane.addTab(RB.getStringResource("SASManagerClient.strTabPaneAdvanced.txt"),createPanel(args,appFactory,internalFlag));

		// Add the tab pane to the panel
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.insets = new Insets(1,1,1,1);
		c.anchor=GridBagConstraints.NORTHWEST;
		c.fill=GridBagConstraints.BOTH;
		gridbag.setConstraints(tabbedPane, c);
		add(tabbedPane,BorderLayout.CENTER);

		// Nothing is selected yet, so this starts with End Process disabled.
		setActions();
	}
	
	/**
	 * End Process is disabled with no selection. With a selection, it is enabled for an admin or
	 * when column 3 of the first selected row equals the user id. Only that first row is compared.
	 * If the check throws, the stack trace is printed and the enabled state is left as it was.
	 */
	private void setActions(){
		int tabIndex = tabbedPane.getSelectedIndex();
		if (tabIndex == 0){ // External
			if (externalTable.getSelectedRowCount() == 0){
				// Disable the end process button
				btnEndProcessAction.setEnabled(false);
			}else if (externalTable.getSelectedRowCount() > 0){
				try{
					if (controller.isAdmin() || externalTable.getValueAt(externalTable.getSelectedRow(), 3).equals(controller.getUserId()))
						btnEndProcessAction.setEnabled(true);
					else
						btnEndProcessAction.setEnabled(false);
				}catch(Exception ex){ex.printStackTrace();}
			}
		}
		else if (tabIndex == 1){ // Internal
			if (internalTable.getSelectedRowCount() == 0){
				// Disable the end process button
				btnEndProcessAction.setEnabled(false);
			}
			else if (internalTable.getSelectedRowCount() > 0){
				try{
					if (controller.isAdmin() || internalTable.getValueAt(internalTable.getSelectedRow(), 3).equals(controller.getUserId()))
						btnEndProcessAction.setEnabled(true);
					else
						btnEndProcessAction.setEnabled(false);
				}catch(Exception ex){ex.printStackTrace();}
			}
		}
	}
	
	/**
	 * The frame is disposed and the pool chooser closed and dropped. The controller is closed only
	 * if this instance created it, and any failure there is logged, not thrown.
	 */
	public void close(){
		// Dispose of the dialog (which is really a frame now)
		if (dlgMain != null)
			dlgMain.dispose();

		// Clean up the pool list
		if (sasPoolChooser != null){
			sasPoolChooser.close();
			sasPoolChooser = null;
		}

		try{
			
			// Clean up the controller
			if ( (controller != null) && controllerCreated ){
				controller.close();
				controller = null;
			}

		}catch (Exception ex){
			logger.error("Closing SASManagerClient",ex);
		}
	}
	/**
	 * The frame is built only on the first call; later calls show it again. Its close box runs the
	 * listener that hides it and then the DISPOSE_ON_CLOSE default, while File > Close disposes it
	 * and also runs close().
	 */
	public void showDialog(){
		if (dlgMain == null){
			// Unlike the Close button, this menu action disposes the frame and releases the pool
			// chooser and any owned controller.
			final AbstractAction closeAction = new AbstractAction("Close"){

				public void actionPerformed(ActionEvent e) {
					// Close the frame
					dlgMain.dispose();
					close();
				}
			};
			
			dlgMain = new JFrame();
			Application.setMainTitle(dlgMain, RB.getStringResource("SASManagerClientAppLoader.app.main.title.txt"));

			dlgMain.getRootPane().setJMenuBar(getMenuBar());
			contentPane = dlgMain.getContentPane();
			contentPane.setLayout(new BorderLayout());
			contentPane.add(this, BorderLayout.CENTER);
			// The Close item is added inside the one-time build, so it appears once however often
			// showDialog is called.
			JMenu jm = getFileMenu();
			if (jm != null){
				jm.addSeparator();
				JMenuItem menuItem = RB.makeMenuItem(closeAction,
						MAIN_RESOURCE_TAG,
						"mnuFile_Close.txt",
						"mnudescFile_Close.txt",
						"mnumnemFile_Close.txt",
						"mnuacclFile_Close.txt");
				jm.add(menuItem);
			}
			dlgMain.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

			// Packing first gives the frame its final size, which setLocationRelativeTo(null)
			// needs to centre it on the screen.
			dlgMain.pack();
			// Center the window on the screen
			dlgMain.setLocationRelativeTo(null);

			dlgMain.addWindowListener(new WindowAdapter()
			{
				public void windowClosing(WindowEvent e)
				{
					dlgMain.hide();
				}
			});
		}

		// Launch the dialog
		dlgMain.show();
	}

	/**
	 * Builds one tab, with y as the row counter. For the internal tab, the warning panel sits at
	 * row 0, the filter row at 2, the table at 3 and the buttons at 4; the third label takes row 1
	 * inside the warning panel's own grid. For the external tab, the filter row and the pool
	 * chooser share row 1 in columns 0 and 2, the table is at 2 and the buttons at 3.
	 */
	private JPanel createPanel(Map args, ApplicationFactory applicationFactory, boolean internal){
		JPanel returnPanel = new JPanel();

		returnPanel.setLayout(gridbag);
		int y = 0;

		if(internal){
			// Warning Label in the Internal Process Panel
			JPanel warningPanel = new JPanel();
			warningPanel.setLayout(gridbag);
			c.weightx = 0.0;
			c.weighty = 0.0;
			c.gridx = 0;
			c.gridy = y;
			c.gridwidth = 1;
			c.gridheight = 1;
			c.insets = new Insets(1,1,1,1);
			c.anchor=GridBagConstraints.CENTER;
			c.fill=GridBagConstraints.NONE;
			gridbag.setConstraints(warningPanel,c);
			returnPanel.add(warningPanel);

			JLabel warningLabel=new JLabel(RB.getStringResource("SASManagerClient.strWarningInternalProcesses.txt"));
			c.weightx = 0.0;
			c.weighty = 0.0;
			c.gridx = 0;
			c.gridy = y;
			c.gridwidth = 1;
			c.gridheight =1;
			c.insets = new Insets(1,1,1,1);
			c.anchor=GridBagConstraints.WEST;
			c.fill=GridBagConstraints.NONE;
			gridbag.setConstraints(warningLabel,c);
			warningPanel.add(warningLabel);

			JLabel warningLabel2=new JLabel(RB.getStringResource("SASManagerClient.strWarningInternalProcesses2.txt"));
			c.weightx = 0.0;
			c.weighty = 0.0;
			c.gridx = 1;
			c.gridy = y;
			c.gridwidth = 1;
			c.gridheight =1;
			c.insets = new Insets(1,1,1,1);
			c.anchor=GridBagConstraints.WEST;
			c.fill=GridBagConstraints.NONE;
			gridbag.setConstraints(warningLabel2,c);
			warningPanel.add(warningLabel2);

			JLabel warningLabel3=new JLabel(RB.getStringResource("SASManagerClient.strWarningInternalProcesses3.txt"));
			c.weightx = 0.0;
			c.weighty = 0.0;
			c.gridx = 1;
			c.gridy = ++y;
			c.gridwidth = 1;
			c.gridheight =1;
			c.insets = new Insets(1,1,1,1);
			c.anchor=GridBagConstraints.WEST;
			c.fill=GridBagConstraints.NONE;
			gridbag.setConstraints(warningLabel3,c);
			warningPanel.add(warningLabel3);
		}

		// Panel holds the user filter label and combo box
		JPanel filterPanel=new JPanel();
		filterPanel.setLayout(gridbag);
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.gridx = 0;
		c.gridy = ++y;
		c.gridwidth = 1;
		c.gridheight =1;
		c.insets = new Insets(1,1,1,1);
		c.anchor=GridBagConstraints.WEST;
		c.fill=GridBagConstraints.NONE;
		gridbag.setConstraints(filterPanel,c);
		returnPanel.add(filterPanel);

		if (canViewOtherUsers){
			JLabel userFilterLabel;
			userFilterLabel = new JLabel(RB.getStringResource("SASManagerClient.strUserFilter.txt"));
			c.weightx = 0.0;
			c.weighty = 0.0;
			c.gridx = 0;
			c.gridy = 0;
			c.gridwidth = 1;
			c.gridheight =1;
			c.insets = new Insets(2,2,2,2);
			c.anchor=GridBagConstraints.WEST;
			c.fill=GridBagConstraints.NONE;
			gridbag.setConstraints(userFilterLabel,c);
			filterPanel.add(userFilterLabel);

			// Only put usernames in the combobox if viewing other users processes is allowed.
			if(internal){
				c.weightx = 1.0;
				c.weighty = 0.0;
				c.gridx = 1;
				c.gridy = 0;
				c.gridwidth = 1;
				c.gridheight = 1;
				c.insets = new Insets(2,2,2,2);
				c.anchor = GridBagConstraints.WEST;
				c.fill = GridBagConstraints.HORIZONTAL;
				gridbag.setConstraints(cboUsersInternal,c);
				filterPanel.add(cboUsersInternal);
			} else {
				c.weightx = 1.0;
				c.weighty = 0.0;
				c.gridx = 1;
				c.gridy = 0;
				c.gridwidth = 1;
				c.gridheight = 1;
				c.insets = new Insets(2,2,2,2);
				c.anchor = GridBagConstraints.WEST;
				c.fill = GridBagConstraints.HORIZONTAL;
				gridbag.setConstraints(cboUsersExternal,c);
				filterPanel.add(cboUsersExternal);
			} 
		}

		// Only the external tab has a pool chooser, so sasPoolChooser refers to that tab's chooser
		// and close() releases it.
		if(!internal){
			// Pool filter
			sasPoolChooser = new SASPoolChooser(args,applicationFactory,false);

			c.weightx = 0.0;
			c.weighty = 0.0;
			c.gridx = 2;
			c.gridy = y;
			c.gridwidth = 1;
			c.gridheight = 1;
			c.insets = new Insets(2,2,2,2);
			c.anchor = GridBagConstraints.EAST;
			c.fill = GridBagConstraints.NONE;
			gridbag.setConstraints(sasPoolChooser,c);
			returnPanel.add(sasPoolChooser);

			cboPools = sasPoolChooser.getPoolComboBox();
			//Pool Combo Box Listener
			cboPools.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e){
					// Passes a pool with no user, so only the pool selection changes before the
					// reload and the user filter is kept.
					updateProcessList(null,(PoolItem)cboPools.getSelectedItem());
				}
			});
		}

		// Build the table of processes here
		JScrollPane scrollPane=null;
		if(internal){
			controller.createInternalProcessTableModel();
			internalTable = new JTable();
			internalTable.setModel(controller.getInternalTableModel());
			internalTable.getSelectionModel().addListSelectionListener(
					new ListSelectionListener(){
						public void valueChanged(ListSelectionEvent e) {
							// The buttons are re-evaluated once the selection has settled,
							// including when it has been cleared.
							if (!e.getValueIsAdjusting())
								// Disable/enable the buttons for the current selection
								{
									setActions();
								}
						}
					}
			);
			// Create the scrollpane with the list
			scrollPane = new JScrollPane(internalTable);
			// Preferred viewport size
			internalTable.setPreferredScrollableViewportSize(new Dimension(500,80));
		} else {
			controller.createExternalProcessTableModel();
			externalTable = new JTable();
            // Several rows can be selected, and End Process passes all of them to the controller.
            externalTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			externalTable.setModel(controller.getExternalTableModel());
			externalTable.getSelectionModel().addListSelectionListener(
				new ListSelectionListener(){
					public void valueChanged(ListSelectionEvent e) {
						if (!e.getValueIsAdjusting())
							// Disable/enable the buttons for the current selection
							{
								setActions();
							}
					}
				}
			);
			// Create the scrollpane with the list
			scrollPane = new JScrollPane(externalTable);
			// Preferred viewport size
			externalTable.setPreferredScrollableViewportSize(new Dimension(500,80));
		}
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.gridx = 0;
		c.gridy = ++y;
		// Spans four columns so the table stretches under the filter row and the pool chooser.
		c.gridwidth = 4;
		c.gridheight = 1;
		c.insets = new Insets(1,1,1,1);
		c.anchor=GridBagConstraints.NORTHWEST;
		c.fill=GridBagConstraints.BOTH;
		gridbag.setConstraints(scrollPane, c);
		returnPanel.add(scrollPane);

		// Panel holds the buttons
		buttonPanel=new JPanel();
		buttonPanel.setLayout(gridbag);
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.gridx = 0;
		c.gridy = ++y;
		c.gridwidth = 4;
		c.gridheight =1;
		c.insets = new Insets(2,2,2,2);
		c.anchor=GridBagConstraints.NORTH;
		gridbag.setConstraints(buttonPanel,c);
		returnPanel.add(buttonPanel);

		// Both tabs' buttons wrap the same three action objects, so enabling or disabling
		// btnEndProcessAction changes the End Process button on both tabs at once; the button
		// fields end up holding the last tab built.
		btnEndProcess = new JButton(btnEndProcessAction);
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight =1;
		c.insets = new Insets(2,2,2,2);
		c.anchor=GridBagConstraints.EAST;
		gridbag.setConstraints(btnEndProcess,c);
		buttonPanel.add(btnEndProcess);

		btnRefresh = new JButton(btnRefreshAction);
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.gridx = 1;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight =1;
		c.insets = new Insets(2,2,2,2);
		c.anchor=GridBagConstraints.EAST;
		gridbag.setConstraints(btnRefresh,c);
		buttonPanel.add(btnRefresh);

		btnCancel = new JButton(btnCancelAction);
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.gridx = 2;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight =1;
		c.insets = new Insets(2,2,2,2);
		c.anchor=GridBagConstraints.WEST;
		gridbag.setConstraints(btnCancel,c);
		buttonPanel.add(btnCancel);

		return returnPanel;
	}

	/**
	 * A null argument leaves that filter as it is: the user boxes pass only a user and the pool
	 * box passes only a pool. The list is reloaded after either change.
	 */
	private void updateProcessList(String user, PoolItem pool){
		
		// Called when changing filters
		logger.debug(">> updateProcessList >>");
		java.util.List selectedPools = new ArrayList();
		if (user != null)
			controller.setFilter(user);
		if (pool != null)
			controller.setSelectedPool(pool,false);
		controller.updateProcessList();
		logger.debug("<< updateProcessList <<");
	}

	/**
	 * Built once and cached; showDialog installs it on its frame and other hosts may install it on
	 * theirs.
	 */
	public JMenuBar getMenuBar() {
		if (menuBar == null){
			menuBar = new JMenuBar ();
			menuBar.add(getFileMenu ());
			menuBar.add(getHelpMenu ());
		}
		return menuBar;
	}

	public JMenu getFileMenu() {
		if (fileMenu == null){
			fileMenu = RB.makeMenu(MAIN_RESOURCE_TAG,"mnuFile.txt","mnudescFile.txt","mnumnemFile.txt");
		}
		return fileMenu;
	}

	public JMenu getHelpMenu() {
		if (helpMenu == null){
			helpMenu = RB.makeMenu(MAIN_RESOURCE_TAG,"mnuHelp.txt","mnudescHelp.txt","mnumnemHelp.txt");
			JMenuItem aboutMenuItem = RB.makeMenuItem(new AboutAction(this),
					MAIN_RESOURCE_TAG,
					"mnuHelp_About.txt",
					"mnudescHelp_About.txt",
					"mnumnemHelp_About.txt",
					"mnuacclHelp_About.txt");
			helpMenu.add(aboutMenuItem);
		}
		return helpMenu;
	}

   /**
    * Keeps a reference to its panel so it can reach the controller when the menu item fires.
    */
   static class AboutAction extends AbstractAction
   {
     final SASManagerClient owner;

     private AboutAction(SASManagerClient owner)
     {
       this.owner = owner;
     }

     public void actionPerformed(ActionEvent e)
     {
       String title = RB.getStringResource(MAIN_RESOURCE_TAG,"msgAboutDialogTitle.txt");
       String text = RB.getStringResource(MAIN_RESOURCE_TAG,"msgAboutDialogText.txt");
		// Adds an "Audit ON" line when controller auditing is on; otherwise just a newline.
		final JOptionPane jp = new JOptionPane(text + (owner.controller.getAudit()?"\nAudit ON\n":"\n"), JOptionPane.PLAIN_MESSAGE);
		final JDialog jd = jp.createDialog(owner,title);
		// Ctrl+Shift double-click toggles auditing
		jd.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
			 boolean shiftPressed = e.isShiftDown();
			 boolean ctrlPressed = e.isControlDown();
			 // Toggles only on a double click with both Ctrl and Shift held, then rebuilds the
			 // message so the audit line matches the new state.
			 if ( e.getClickCount() == 2 && shiftPressed && ctrlPressed ){
				owner.controller.setAudit(!owner.controller.getAudit());
				jp.setMessage(text + (owner.controller.getAudit()?"\nAudit ON\n":"\n"));
				jp.repaint();				
			 }			  
			}
		  });
		  // The dialog from createDialog is modal, so this call returns only after the About box
		  // is closed.
		  jd.show();
     }
   }
}
