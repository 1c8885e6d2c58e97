package com.ralnoro.ibiomatics.de.expr;

import com.ralnoro.ibiomatics.de.applet.ColumnInfo;
import com.ralnoro.ibiomatics.de.applet.DMRTree;
import com.ralnoro.ibiomatics.de.applet.DataExplorerController;
import com.ralnoro.ibiomatics.de.applet.PPVAdapter;
import com.ralnoro.ibiomatics.de.applet.PPVEvent;
import com.ralnoro.ibiomatics.settings.client.DefaultLoadSettingsEventListener;
import com.ralnoro.ibiomatics.settings.client.DefaultSettingsSaveValidator;
import com.ralnoro.ibiomatics.settings.client.LoadSettingsEvent;
import com.ralnoro.ibiomatics.settings.client.PreSaveSettingsEvent;
import com.ralnoro.ibiomatics.settings.client.PreSaveSettingsEventListener;
import com.ralnoro.ibiomatics.settings.client.SettingsLoadAndSavePanel;
import com.ralnoro.ibiomatics.utils.SASutils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Matcher;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.PlainDocument;
import javax.swing.tree.TreeSelectionModel;
import javax.swing.undo.UndoManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * {@link ExprBuilderPanel} is the Data Explorer expression panel that is used in 
 * both the Manager and Builder modes. It uses the DMRTree, JTextArea, JList and other 
 * standard Swing components.
 */
@SuppressWarnings("deprecation")
public class ExprBuilderPanel extends JPanel implements ActionListener {

	public static final int MODE_MANAGER = 0;
	public static final int MODE_BUILDER = 1;

	// Class and resource tag names
	private final static String CLASS_NAME = ExprBuilderPanel.class.getName();
	@SuppressWarnings("unused")
	private final static String MAIN_RESOURCE_TAG = CLASS_NAME.substring(CLASS_NAME.lastIndexOf('.') + 1) + ".";

	// Obtain logger instance
	private final static Log logger = LogFactory.getLog(CLASS_NAME);

	/** Listener list for {@link ExprEvent}S that get fired by this pane. **/
	protected EventListenerList listenerList = new EventListenerList();
	/** The {@link ExprEvent} object that gets fired from this dialog. **/
	protected ExprEvent exprEvent = null;
	/*
	 * Other member variables
	 */
	JTextArea exprText;
	JTextField label;
	private JButton clear;
	JButton undob, redob;
	private ExpressionController ctrl;
	private Expression localExpr;
	DMRTree dmr;
	private JFrame parent = null;
	int tabsel = -1;
	private DataExplorerController dataexplorerController;
	private JList values;
	private Vector vals;
	private String lastDMR = "";
	private String currentCol = null;
	UndoManager undo = new UndoManager();
	private boolean valsAreChar = false;
	private JTable otb, ftb;
	boolean isDirty = false;
	private String edit = "";
	private JTabbedPane tabbedPaneR;
	private int mode;
	int settingType = 1;
	private String currentAggregatedExpressionText = null;
	private Hashtable filterElementsCache = new Hashtable (5);

	/**
	 * In Manager mode, appends each newly created expression to the aggregated filter
	 * and applies it; clears the text when the aggregate is reset.
	 */
	public ExprListener expressionEventListener = new ExprAdapter() {
		// Manager mode joins each new expression to the existing filter text with " and ". A blank
		// filter takes the mnemonic alone.
		public void exprCreated(ExprEvent e) {
			if (mode == MODE_MANAGER) {
				String aggFilterString = exprText.getText();
				if (aggFilterString != null && aggFilterString.trim().length() > 0) {
					aggFilterString = aggFilterString + " and ";
				} else {
					aggFilterString = "";
				}
				aggFilterString = aggFilterString + e.getExpression().getColumnMnemonic();
				exprText.setText(aggFilterString);
				doApply();
			}
		}

		public void exprAggregateChanged(ExprEvent e) {
			// A null aggregate means the filter was reset, so the stored text is dropped before
			// clearText restores it.
			if (e.getExpression() == null) {
				currentAggregatedExpressionText = null;
				clearText();
			}
		}
	};

	/**
	 * Constructor 
	 * 
	 * @param dataexplorerController The data explorer controller
	 * @param mode {@link #MODE_MANAGER} or {@link #MODE_BUILDER}
	 * @param settingType The setting type used by the settings panel
	 */
	public ExprBuilderPanel(DataExplorerController dataexplorerController, int mode, int settingType) {
		super(new BorderLayout(), true);

		this.dataexplorerController = dataexplorerController;
		this.ctrl = dataexplorerController.getExpressionController();
		this.mode = mode;
		this.settingType = settingType;

		// clear text area and cache when the selected study changes
		dataexplorerController.addPPVListener(new PPVAdapter(){
			public void postSelectedStudyChanged(PPVEvent e){
				clearText();
				exprText.setText(null);

				filterElementsCache.clear();
			}
		}
		);

		TitledBorder title = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Expression");
		this.setBorder(title);

		// any change of the text marks the expression as modified
		exprText = new JTextArea(new PlainDocument() {
			public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
				super.insertString(offs, str, a);
				isDirty = true;
			}

			public void remove(int offs, int len) throws BadLocationException {
				super.remove(offs, len);
				isDirty = true;
			}
		});
		// Keep the label in sync with the expression text
		exprText.addCaretListener(new CaretListener(){
			// Every caret move rebuilds the label from the expression text, which overwrites any
			// label typed by hand.
			public void caretUpdate(CaretEvent e) {
				getAggregatedLabel();
			}		       
		});
		exprText.getDocument().addUndoableEditListener(new UndoableEditListener(){
			public void undoableEditHappened(UndoableEditEvent e) {
				undo.addEdit(e.getEdit());
				undob.setEnabled(true);
			}
		});

		exprText.setRows(4);
		// Control Z keyboard shortcut to undo edits
		KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK).getKeyChar();
		exprText.addKeyListener(new KeyAdapter(){
			public void keyPressed(KeyEvent e) {
				if (isVisible() && e.isControlDown() && e.getKeyCode() == KeyEvent.VK_Z) {
					if (undo.canUndo()) {
						undo.undo();
						redob.setEnabled(true);
						if (!undo.canUndo())
							undob.setEnabled(false);
					}
				} 
			}
		});
		JScrollPane topPane = new JScrollPane(exprText);

		if (mode == MODE_BUILDER) {
			dmr = new DMRTree(dataexplorerController);
		} else {
			dmr = new DMRTree(dataexplorerController, DMRTree.VIEW_SHOW_FILTERS);
		}

		dmr.setPreferredSize(new Dimension(200, 250));
		dmr.setMinimumSize(new Dimension(200, 150));
		dmr.tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		
		if (mode == MODE_BUILDER) {			
			// Double click on a variable inserts it into the expression
			dmr.tree.addMouseListener(new MouseAdapter() {
				public void mousePressed(MouseEvent mE) {
					int selRow = dmr.tree.getRowForLocation(mE.getX(), mE.getY());

					if (selRow != -1 && isVisible()) 
					{
						// Tab index 2 is the Values tab, which exists only in Builder mode.
						// Clicking a variable there refreshes its value list.
						if (tabsel == 2)
							getDMRValues();
						if (mE.getClickCount() == 2) {
							String[] selectedMnemonics = dmr.getSelectedMnemonics();
							if (selectedMnemonics != null && selectedMnemonics.length > 0) {
								// A trailing space is added only when nothing is selected, so a
								// replaced selection keeps its surrounding spacing.
								exprText.replaceSelection(selectedMnemonics[0] + (exprText.getSelectedText()==null?" ":""));
								exprText.requestFocus();
							}
						}
					}
				}
			});
			dmr.populateColumnTree();
		} else {
			// Double click on a filter inserts it into the expression
			dmr.tree.addMouseListener(new MouseAdapter() {
				public void mousePressed(MouseEvent mouseEvent) {
					int selRow = dmr.tree.getRowForLocation(mouseEvent.getX(), mouseEvent.getY());
					if(selRow != -1) 
					{
						if(mouseEvent.getClickCount() == 2 && isVisible()) 
						{
							String[] selectedMnemonics = dmr.getSelectedMnemonics();
							if (selectedMnemonics != null && selectedMnemonics.length > 0) {
								ExprBuilderPanel.this.exprText.replaceSelection(selectedMnemonics[0] + (exprText.getSelectedText()==null?" ":""));
								// Manager mode clears the tree selection after an insert, so the
								// same filter can be double-clicked again.
								dmr.tree.clearSelection();
							}
							ExprBuilderPanel.this.exprText.requestFocus();
						} 
					}
				}
			});
		}

		Object[][] olist = null;
		if (mode == MODE_BUILDER) {
			olist = new Object[][] { 
					{"and",  "Logical And"}, 
					{"or",   "Logical Or"}, 
					{"<",    "Less Than"}, 
					{"<=",   "Less Than or Equals"}, 
					{">",    "Greater Than"}, 
					{">=",   "Greater Than or Equals"}, 
					{"=",    "Equals"}, 
					{"^=",   "Not Equals"}, 
					{"+",    "Addition"}, 
					{"-",    "Subtraction"}, 
					{"*",    "Multiplication"}, 
					{"/",    "Division"}, 
					{"%",    "Modulo"}, 
					{"||",   "Concatenation"}, 
					{"^",    "Not"}, 
					{"if",   "Conditional"}, 
					{"then", "Conditional"}, 
					{"else", "Conditional"}, 
					{"(",    "Grouping"}, 
					{")",    "Grouping"},
					{",",    "Argument Separator"}
			};
		} else {
			// Manager mode only offers the logical operators and grouping
			olist = new Object[][] { 
					{"and",  "Logical And"}, 
					{"or",   "Logical Or"}, 
					{"^",    "Not"}, 
					{"(",    "Grouping"}, 
					{")",    "Grouping"}
			};
		}
		Object[] ohead = {"", ""};
		otb = buildTabTable(olist, ohead, false, false);

		if (mode == MODE_BUILDER) {
			// functions
			HashMap funcs = ctrl.metaModel.getFunctionList();

			Vector v = new Vector<Object> (funcs.keySet());
			Collections.sort(v);

			Object[][] flist = new Object[v.size()][2];

			for (int i = 0; i < flist.length; i++) {
				flist[i][0] = v.elementAt(i);
				flist[i][1] = ((String[])(funcs.get(v.elementAt(i))))[1];
			}

			Object[] fhead = {"", ""};
			ftb = buildTabTable(flist, fhead, false, true);

			// values
			vals = new Vector ();
			values = new JList(vals);
			values.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			values.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					// Each inserted value clears the list selection below. The same value can then
					// be picked again, and the clear itself fires with no selection, which the
					// index check ignores.
					if (e.getValueIsAdjusting())
						return;

					int sel = values.getSelectedIndex();
					if (sel >= 0) {
						String selected = (String)vals.get(sel);
						if (valsAreChar)
							selected = DataExplorerController.quoteString(selected);
						exprText.replaceSelection(selected + 
								(exprText.getSelectedText()==null ? " " : ""));
						exprText.requestFocus();
						values.clearSelection();
					}
				}
			});
		}

		clear = new JButton("Clear");
		clear.setToolTipText("Click this button to clear the Expression");
		clear.setMnemonic(KeyEvent.VK_C);
		clear.setActionCommand("clear");
		clear.addActionListener(this);

		undob = new JButton("Undo");
		undob.setToolTipText("Click this button to undo edits");
		undob.setMnemonic(KeyEvent.VK_U);
		undob.setActionCommand("undo");
		undob.addActionListener(this);
		undob.setEnabled(false);

		redob = new JButton("Redo");
		redob.setToolTipText("Click this button to redo edits");
		redob.setMnemonic(KeyEvent.VK_R);
		redob.setActionCommand("redo");
		redob.addActionListener(this);
		redob.setEnabled(false);

		JTabbedPane tabbedPaneL = new JTabbedPane();

		if (mode == MODE_BUILDER) {
			tabbedPaneL.addTab("Variables", 
					null, dmr, "Valid variables...");
		} else {
			tabbedPaneL.addTab("Filters", 
					null, dmr, "Current filters");
		}	

		tabbedPaneL.setSelectedIndex(0);
		tabbedPaneR = new JTabbedPane();
		tabbedPaneR.setPreferredSize(new Dimension(210, 280));
		tabbedPaneR.setMinimumSize(new Dimension(210, 180));
		tabbedPaneR.addChangeListener(new ChangeListener() {
			// This method is called whenever the selected tab changes
			public void stateChanged(ChangeEvent evt) {
				tabsel = tabbedPaneR.getSelectedIndex();
				if (tabsel == 2)
					getDMRValues();
			}
		});

		JPanel otbp = new JPanel();
		otbp.setLayout(new BoxLayout(otbp, BoxLayout.Y_AXIS));
		otbp.add(otb);
		otbp.setBackground(java.awt.Color.white);
		otbp.setOpaque(true);
		otbp.setBorder(new EmptyBorder(3, 3, 3, 3));
		tabbedPaneR.addTab("Operators", null, new JScrollPane(otbp), 
				"Valid operators...");
		tabbedPaneR.setSelectedIndex(0);

		if (mode == MODE_BUILDER) {
			JPanel ftbp = new JPanel();
			ftbp.setLayout(new BoxLayout(ftbp, BoxLayout.Y_AXIS));
			ftbp.add(ftb);
			ftbp.setBackground(java.awt.Color.white);
			ftbp.setOpaque(true);
			ftbp.setBorder(new EmptyBorder(3, 3, 3, 3));
			tabbedPaneR.addTab("Functions", 
					null, new JScrollPane(ftbp), "Valid functions...");
			tabbedPaneR.addTab("Values", null, new JScrollPane(values),
					"Values of currently selected variable...");
		}

		JPanel botPane = new JPanel();
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;

		botPane.setLayout(gridbag);
		c.anchor = GridBagConstraints.NORTH;
		c.gridy = 0;
		c.gridx = 1;
		c.gridheight = 1;
		c.gridwidth = 1;
		c.weightx = 0;
		c.weighty = 0;
		c.insets = new Insets(5, 5, 0, 0);
		gridbag.setConstraints(clear, c);
		botPane.add(clear);
		c.gridx = 1;
		c.gridy = 1;
		c.gridheight = 1;
		c.gridwidth = 1;
		c.weightx = 0;
		c.weighty = 0;
		c.insets = new Insets(5, 5, 0, 0);
		gridbag.setConstraints(undob, c);
		botPane.add(undob);		
		c.gridx = 1;
		c.gridy = 2;
		c.gridheight = 1;
		c.gridwidth = 1;
		c.weightx = 0;
		c.weighty = 0;
		c.insets = new Insets(5, 5, 0, 0);
		gridbag.setConstraints(redob, c);
		botPane.add(redob);

		c.anchor = GridBagConstraints.NORTHWEST;			
		c.gridx = 0;
		c.gridy = 0;
		c.gridheight = 4;
		c.gridwidth = 1;
		c.weightx = 1;
		c.weighty = 1;
		c.insets = new Insets(5, 5, 0, 0);
		gridbag.setConstraints(tabbedPaneL, c);
		botPane.add(tabbedPaneL);
		c.anchor = GridBagConstraints.NORTHEAST;
		c.gridx = 2;
		c.gridy = 0;
		c.gridheight = 4;
		c.gridwidth = 1;
		c.weightx = 1;
		c.weighty = 1;
		c.insets = new Insets(5, 5, 0, 5);
		gridbag.setConstraints(tabbedPaneR, c);
		botPane.add(tabbedPaneR);

		try {
			// Creating an expression from null yields an empty expression that later calls fill by
			// parsing.
			localExpr = ctrl.createExpression(null);
		} catch (ParseException pe) {
			// should not happen
		}

		JLabel ll = new JLabel("Label:");
		c.gridx = 0;
		c.gridy = 5;
		c.gridheight = 1;
		c.gridwidth = 1;
		c.weightx = 0;
		c.weighty = 0;
		c.insets = new Insets(5, 5, 5, 5);
		gridbag.setConstraints(ll, c);
		botPane.add(ll);
		label = new JTextField();
		// typing a label marks the expression as modified
		label.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				isDirty = true;
			}
		});
		c.gridx = 0;
		c.gridy = 6;
		c.gridheight = 1;
		c.gridwidth = 3;
		c.insets = new Insets(0, 5, 5, 5);
		gridbag.setConstraints(label, c);
		botPane.add(label);
		if (mode == MODE_BUILDER) {
			label.setEditable(true);
		} else label.setEditable(false);

		// create the settings component for adding in save/load settings functionality
		SettingsLoadAndSavePanel slsSettingsOptions = new SettingsLoadAndSavePanel(dataexplorerController.getSettingsController(), 
				new DefaultSettingsSaveValidator("Create") {

			public boolean validateForSave(){
				// check if name is present and is not the default
				boolean retVal = super.validateForSave();

				if (retVal == false) {
					return false;
				}

				// only check for text if no errors from parent window
				if (exprText.getText().length() == 0) {
					JOptionPane.showMessageDialog(ExprBuilderPanel.this,
							"Please enter an expression before saving.");
					return false;
				}

				return true;
			}
		}, settingType);

		// create listener that gets the current settings information being loaded
		slsSettingsOptions.addLoadSettingsEventListener(new DefaultLoadSettingsEventListener() {
			public void notifySettingLoaded(LoadSettingsEvent loadSettingsEvent) {
				// The panel is cleared before a loaded setting is applied, because setText inserts
				// at the caret instead of replacing the text.
				if (loadSettingsEvent.isFirstSettingValid() == true){
					org.jdom.Element root = dataexplorerController.getSettingEntryRootNode(loadSettingsEvent.getData(), false);
					clearText();
					// get all values only if method was able to extract saved information
					if (root != null){
						// the label of the expression
						label.setText(root.getAttributeValue("expLabel"));
						// the expression itself
						setText(root.getChild("text").getValue());
						// the expression edit
						edit = root.getAttributeValue("expEdit");
					}
				}
			}
		});

		// create listener gets current settings information before saving
		slsSettingsOptions.addPreSaveSettingsEventListener(new PreSaveSettingsEventListener() {
			public void notifyPreFinalSaveAction(PreSaveSettingsEvent preSaveSettingsEvent) {
				if (preSaveSettingsEvent.isFirstSettingValid() == true){
					org.jdom.Element root = dataexplorerController.getSettingEntryRootNode(preSaveSettingsEvent.getData(), true);
					root.setAttribute("expLabel", label.getText());
					org.jdom.Element exprText = new org.jdom.Element("text");
					// The saved text is the raw text area contents, which is what loading
					// restores into the text area.
					exprText.setText(getAggregatedExpressionText());
					root.addContent(exprText);
					root.setAttribute("expEdit", edit);

					// sets the current setting version
					root.setAttribute("settingsVersion", "1");
				}
			}
		});


		c.gridx = 0;
		c.gridy = 7;
		c.gridheight = 1;
		c.gridwidth = 3;
		c.insets = new Insets(0, 5, 5, 5);
		gridbag.setConstraints(slsSettingsOptions, c);
		// the settings panel is only shown in Builder mode
		if (mode == MODE_BUILDER) {
			botPane.add(slsSettingsOptions);
		}

		JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, topPane, botPane);
		splitPane.setOneTouchExpandable(true);
		splitPane.setDividerSize(8);

		add(splitPane);
	}

	/**
	 * Maps an expression mnemonic to the tree column derived from it. If there is no match, the
	 * input is returned unchanged.
	 */
	private String getColumnMnemonicForExpressionMnemonic(String exprMnemonic) {
		// default is the expression mnemonic
		String ret = exprMnemonic;

		// get the actual "filter" variable names and save them
		String[] filterColumnMnemonics = dmr.getLeafMnemonicList(-1);
		boolean found = false;
		if (filterColumnMnemonics != null && filterColumnMnemonics.length > 0) {
			// first, try to find the expression mnemonic in the tree model(s)
			for (int i = 0; i < filterColumnMnemonics.length; i++) {
				ColumnInfo ci = dataexplorerController.getColumnInfoByMnemonic(filterColumnMnemonics[i]);
				// only columns built from an expression can match
				if (ci != null && ci.isBuiltFromExpression && ci.grgid.equals(exprMnemonic)) {
					ret = filterColumnMnemonics[i];
					found = true;
					break;
				}
			}			
			// then, try to find the expression mnemonic in the expression array model
			if (!found) {
				Expression builtExps[] = dataexplorerController.getExprBuilderToolBar().getExpressions();
				if (builtExps != null) {
					for (int i=0; i<builtExps.length; i++) {
						// Falls back to matching by position: the i-th built expression is assumed
						// to sit at the i-th leaf. The bound check keeps that index inside the
						// leaf list.
						if (builtExps[i].getMnemonic().equals(exprMnemonic) && i<filterColumnMnemonics.length) {
							// get the actual column mnemonic at the same location
							ret = filterColumnMnemonics[i];
							break;
						}
					}
				}
			}
		}

		return ret;
	}

	private String buildAggregatedExpression(boolean makeLabel) {
		// clear from leading-trailing whitespaces if any
		String aggregatedText = exprText.getText().trim();
		/**
		 * get the actual "filter" variable names and save them
		 */
		String[] filterColumnMnemonics = aggregatedText.split("\\W");
		if (filterColumnMnemonics != null && filterColumnMnemonics.length > 0) {
			HashSet filterElementsSet = new HashSet ();

			for (int i = 0; i < filterColumnMnemonics.length; i++) {
				String filterColumnMnemonic = filterColumnMnemonics[i];

				// skip nonexistent and empty tokens
				if (filterColumnMnemonic == null || filterColumnMnemonic.trim().length() == 0)
					continue;

				// avoid duplicates
				if (!filterElementsSet.contains(filterColumnMnemonic.toUpperCase())) {

					// mark each occurrence of the token with \u001e delimiters
					aggregatedText =
						aggregatedText.replaceAll("(?i)^" + filterColumnMnemonic + "$", 
								"\u001e" + filterColumnMnemonic + "\u001e")
								.replaceAll("(?i)^" + filterColumnMnemonic + "([^\\w\\036]+)", 
										"\u001e" + filterColumnMnemonic + "\u001e" + "$1")
										.replaceAll("(?i)([^\\w\\036]+)" + filterColumnMnemonic + "([^\\w\\036]+)", 
												"$1\u001e" + filterColumnMnemonic + "\u001e" + "$2")
												.replaceAll("(?i)([^\\w\\036]+)" + filterColumnMnemonic + "$", 
														"$1\u001e" + filterColumnMnemonic + "\u001e");

					filterElementsSet.add(filterColumnMnemonic.toUpperCase());
				}

				/**
				 * get the label for the current filter, if not already available
				 */
				if (!filterElementsCache.containsKey(filterColumnMnemonic.toUpperCase())) {
					// Only valid SAS names with a known column are stored as two-element entries.
					// The length of the entry is what marks a token as a mnemonic in the second
					// pass.
					boolean isMnemonic = SASutils.isValidSASName(filterColumnMnemonic) &&
					dataexplorerController.getColumnInfoByMnemonic(filterColumnMnemonic) != null;
					String displayName = dataexplorerController.getDisplayNameByMnemonic(filterColumnMnemonic, " ", true);
					filterElementsCache.put(filterColumnMnemonic.toUpperCase(), 
							isMnemonic ? new String[] { displayName, "Y" } : new String[] { filterColumnMnemonic });
				} 				
			}

			Iterator i = filterElementsSet.iterator();
			while (i.hasNext()) {
				String filterColumnMnemonic = (String)i.next();

				// get the filter element from the cache
				String[] filterElement = (String[]) filterElementsCache.get(filterColumnMnemonic);

				if (filterElement == null)
					continue;

				// When building the expression rather than the label, a mnemonic becomes an
				// equality test against "Y". For example, token F1 turns into (F1="Y").
				boolean isMnemonic = filterElement.length == 2;
				String displayName = makeLabel == false && isMnemonic ? 
						"(" + filterColumnMnemonic + "=\"Y\")" : filterElement[0];
				// the display name is inserted literally
				if (displayName != null)
					displayName = Matcher.quoteReplacement(displayName);

						// do actual replacing
						aggregatedText =
							aggregatedText.replaceAll("(?i)^\u001e" + filterColumnMnemonic + "\u001e$", 
									displayName)
									.replaceAll("(?i)^\u001e" + filterColumnMnemonic + "\u001e(\\W+)", 
											displayName + "$1")
											.replaceAll("(?i)(\\W+)\u001e" + filterColumnMnemonic + "\u001e(\\W+)", 
													"$1" + displayName + "$2")
													.replaceAll("(?i)(\\W+)\u001e" + filterColumnMnemonic + "\u001e$", 
															"$1" + displayName);
			}
		}

		return aggregatedText;		
	}

	public String getAggregatedLabel() {
		label.setText(buildAggregatedExpression(true));
		return label.getText();
	}

	public String getAggregatedExpression() {
		return buildAggregatedExpression(false);
	}

	public String getAggregatedExpressionText() {
		return exprText.getText();
	}

	private JTable buildTabTable(Object olist[][], Object ohead[], boolean showHead, final boolean parens) {
		JTable otb = new JTable( new AbstractTableModel() {
			private Object[] colName = ohead;
			private Object[][] cellData = olist;
			private Class[] colType = new Class[] {String.class, String.class};

			public int getColumnCount() { return colName.length;}
			public int getRowCount() { return cellData.length;}
			public String getColumnName(int col) {return (String) colName[col];}
			public Object getValueAt(int row, int col) {return cellData[row][col];}

			public Class getColumnClass(int c) {
				return colType[c];
			}
			public boolean isCellEditable(int row, int col)
			{
				return false;
			}
			public void setValueAt(Object aValue, int row, int column) {
				cellData[row][column] = aValue;
			}
		});
		otb.getTableHeader().setReorderingAllowed(false);
		otb.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		otb.setCellSelectionEnabled(false);
		otb.setColumnSelectionAllowed(false);
		otb.setRowSelectionAllowed(true);
		otb.getColumnModel().getColumn(0).setMinWidth(25);
		otb.getColumnModel().getColumn(0).setMaxWidth(60);
		otb.setShowGrid(false);
		if (!showHead)
			otb.setTableHeader(null);
		otb.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				//Ignore extra messages.
				if (e.getValueIsAdjusting()) return;

				ListSelectionModel lsm = (ListSelectionModel) e.getSource();
				if (!lsm.isSelectionEmpty()) {
					// Find out which indexes are selected.
					int selectedRow = lsm.getMinSelectionIndex();
					// select operator and clear selection
					String selected = ((String)otb.getModel().getValueAt(selectedRow, 0)).trim();
					if (selected.length() > 0) {
						String space = " ";
						if (parens) {
							HashMap funcs = ctrl.metaModel.getFunctionList();
							// Function metadata index 2 equal to "V" marks a function with no
							// arguments. Such a function gets "() ", and the others get "(  ) "
							// with the caret placed between the spaces.
							space = ((String[])(funcs.get(selected)))[2].equals("V") ? "() " : "(  ) ";
						}
						exprText.replaceSelection(selected + 
								(exprText.getSelectedText()==null ? space : ""));

						if (parens && space.startsWith("( ")) {
							// move cursor inside parens
							exprText.setCaretPosition(exprText.getCaretPosition() - 3);
						}
						exprText.requestFocus();
						lsm.clearSelection();
					}
				}
			}
		});
		otb.setIntercellSpacing(new Dimension(0, 0)); 
		return otb;
	}

	/**
	 * Listens for events from buttons
	 * 
	 * @param e ActionEvent
	 * 
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("clear")) {
			clearText();
			exprText.setText(null);
		} else if (e.getActionCommand().equals("undo")) {
			if (undo.canUndo()) {
				undo.undo();
				redob.setEnabled(true);
				if (!undo.canUndo())
					undob.setEnabled(false);
			}
		} else if (e.getActionCommand().equals("redo")) {
			if (undo.canRedo()) {
				undo.redo();
				undob.setEnabled(true);
				if (!undo.canRedo())
					redob.setEnabled(false);
			}
		}
	}

	/**
	 * Manager mode restores the last applied aggregate rather than blanking the text, so a cancel
	 * returns to the previous filter. Undo history and the Builder-only value list are reset in
	 * both modes.
	 */
	public void clearText() {
		if (mode == MODE_MANAGER) { // Manager
			// restore previous "state" of the filter expression
			exprText.setText(currentAggregatedExpressionText);
		} else { // Builder only
			exprText.setText(null);
		}

		undo.discardAllEdits();
		undob.setEnabled(false);
		redob.setEnabled(false);
		// these are Builder only elements
		if (mode == MODE_BUILDER) {
			vals.removeAllElements();
			values.setListData(vals);
			ftb.getSelectionModel().clearSelection();
			values.getSelectionModel().clearSelection();
		}
		otb.getSelectionModel().clearSelection();
		lastDMR = "";
		edit = "";
		tabbedPaneR.setSelectedIndex(0);
	}

	/**
	 * Inserts at the caret, replacing any selection, rather than overwriting the whole text.
	 */
	public void setText(String text) {
		exprText.replaceSelection(text);
		exprText.requestFocus();
	}

	/**
	 * Add an {@link ExprListener} to this form.
	 * 
	 * @param l The {@link ExprListener} to add.
	 */
	public void addExprListener(ExprListener l) {
		listenerList.add(ExprListener.class, l);}

	/**
	 * Remove an {@link ExprListener} from this form.
	 * 
	 * @param l The {@link ExprListener} to remove.
	 */
	public void removeExprListener(ExprListener l) {
		listenerList.remove(ExprListener.class, l);}

	/**
	 * Notifies the {@link ExprListener}s that an expression event has fired.
	 * 
	 * @param expr The associated expression, may be null
	 * @param type The event type: 1 for a created expression, 2 for a changed aggregate
	 */
	protected void fireExprEvent(Expression expr, int type) {
		//Guaranteed to return a non-null array of listener type / listener pairs
		Object[] listeners = listenerList.getListenerList();

		// The listener list stores type/listener pairs. Walking backwards notifies the most
		// recently added listener first.
		for (int i = listeners.length-2; i>=0; i-=2) {
			if (listeners[i]==ExprListener.class) {
				// A single event object is reused and mutated for every firing, so listeners must
				// not keep it beyond the call.
				if (this.exprEvent == null) {
					this.exprEvent = new ExprEvent(this);
				}

				this.exprEvent.setExpression(expr);
				this.exprEvent.setType(type);
				this.exprEvent.setColumn(this.currentCol);

				switch (type) {
				// Type 1 means an expression was created, and type 2 means the aggregate changed.
				case 1:
					((ExprListener)listeners[i+1]).exprCreated(exprEvent);
					break;
				case 2:
					((ExprListener)listeners[i+1]).exprAggregateChanged(exprEvent);
					break;
				}
			}
		}
	}

	/**
	 * Sets the frame for this form
	 * 
	 * @param frame
	 */
	public void setFrame(JFrame frame) {
		parent = frame;
	}

	/**
	 * Returns the frame associated with this form
	 * 
	 * @return frame
	 */
	public JFrame getFrame() {
		return parent;
	}

	/**
	 * Parses and type-checks the text. On success, the event is fired and localExpr is replaced
	 * with a fresh expression, so each successful apply hands listeners a distinct object. Returns
	 * false and highlights the error span on failure. A clean panel returns true without doing
	 * anything.
	 */
	public boolean doApply() {
		if (!isDirty)
			return true;

		Document doc = exprText.getDocument();
		String lbl = label.getText().trim();
		if (lbl.equals(""))
			lbl = null;
		boolean ok = true;
		// Manager mode parses the aggregated form, where filter mnemonics have been rewritten as
		// (X="Y") tests, not the raw text.
		String text = mode == MODE_BUILDER ? exprText.getText(): buildAggregatedExpression(false);

		// An empty Builder expression is accepted without firing any event and leaves isDirty set.
		if (mode == MODE_BUILDER && text.trim().length() == 0)
			return true;

		// is the expression text null or blank?
		// if yes, clear, no need for anything else, if no, do this otherwise
		if (mode == MODE_MANAGER && text.trim().length() == 0) {
			ok = true;
			try {
				localExpr = ctrl.createExpression(null);
			} catch (ParseException pe) {
				// should not happen
			}	    	
			isDirty = false;
		} else {
			// set label, if not null
			if (lbl != null)
				localExpr.setLabel(lbl);
			// parse the expression associated value and check types
			try {
				localExpr.parse(text);
				localExpr.typeCheck(ctrl.metaModel);
			} catch (ParseException pe) {
				Token token = pe.currentToken;
				ok = false;

				if (token != null) {
					// The token after the current one is where parsing failed. Its 1-based line
					// and column are converted to a 0-based document offset.
					if (token.next != null)
						token = token.next;
					int line = token.beginLine, col = token.beginColumn;
					Element root = doc.getDefaultRootElement();
					// Line numbers start at 1, so line 1 is element 0 of the document root. For
					// example, line 2, column 5 maps to the start offset of element 1 plus 4.
					Element elem = root != null && line > 0 ? root.getElement(line - 1) : null;
					if (elem != null) {
						int off = elem.getStartOffset();
						off = off + col - 1;
						exprText.setSelectionColor(Color.red);
						exprText.select(off, off + token.image.length());
						exprText.getCaret().setSelectionVisible(true);
					}
					JOptionPane.showMessageDialog(exprText, pe.getMessage(), "Parsing Error", JOptionPane.ERROR_MESSAGE);
					exprText.requestFocus();
				}
			} catch (TypeException te) {
				ok = false;
				SimpleNode s = te.getNode();
				if (s != null) {
					Element root = doc.getDefaultRootElement();
					if (root != null) {
						int bline = s.bline, bcol = s.bcol, eline = s.eline, ecol = s.ecol, offS, offE;
						Element elemS = root.getElement(bline - 1);
						Element elemE = root.getElement(eline - 1);
						offS = elemS.getStartOffset();
						offS = offS + bcol - 1;
						offE = elemE.getStartOffset();
						// The end column is inclusive, so it is not reduced by one, and the
						// selection then covers the last character of the node.
						offE = offE + ecol;
						exprText.setSelectionColor(Color.red);
						exprText.select(offS, offE);
						exprText.getCaret().setSelectionVisible(true);
					}
					JOptionPane.showMessageDialog(exprText, te.getMessage(), "Type Error", JOptionPane.ERROR_MESSAGE);
					exprText.requestFocus();
				}
			} catch (TokenMgrError error) {
				ok = false;
				int line = error.errorLine, col = error.errorColumn;
				int off = doc.getDefaultRootElement().getElement(line - 1).getStartOffset();
				off = off + col - 1;
				exprText.setSelectionColor(Color.red);
				exprText.select(off, off + 1);
				exprText.getCaret().setSelectionVisible(true);
				JOptionPane.showMessageDialog(exprText, error.getMessage(), "Lexical Error", JOptionPane.ERROR_MESSAGE);
				exprText.requestFocus();
			}
		}

		if (ok) {
			if (edit != null && !edit.trim().equals("") && localExpr != null) {
				// keep the mnemonic of the expression being edited
				localExpr.setMnemonic(edit);
			}

			// Store text value for future restoration from within "Manager Expression" dialog
			currentAggregatedExpressionText = exprText.getText();
			if (mode == MODE_BUILDER)
				fireExprEvent(localExpr, 1);
			else {
				// an empty or single-character aggregate is reported as no expression
				if (currentAggregatedExpressionText == null || currentAggregatedExpressionText.trim().length() == 1)
					localExpr = null;

				fireExprEvent(localExpr, 2);				
			}
			try {
				localExpr = ctrl.createExpression(null);
			} catch (ParseException pe) {
				// should not happen
			}
			isDirty = false;

		}

		return ok;
	}

	public boolean doCancel() {
		clearText();
		label.setText(null);
		return true;
	}

	final void getDMRValues() {
		// get all discrete values

		dataexplorerController.setWaitCursor();

		String[] list = dmr.getSelectedMnemonics();

		// only reload the values if the selected column changed
		if (list != null && !lastDMR.equals(list[0])) {
			String[][] data = null;
			lastDMR = list[0];
			vals.removeAllElements();
			ColumnInfo ci = dataexplorerController.getColumnInfoByMnemonic(list[0]);
			// Character columns have their values quoted before they are inserted into the
			// expression text.
			valsAreChar = ci.datatype.equals("C");
			data = dataexplorerController.getDiscreteValues(list[0], false);
			if (data != null) {
				for (int i = 0; i < data.length; i++) 
				{
					vals.add(data[i][0]);
				}			
			}
			values.setListData(vals);
		}

		dataexplorerController.setNormalCursor();
	}

	public void setCurrentColumn(String column) {
		if (column == null || column.equals("")) {
			currentCol = null;
			// A null or empty column clears the current column without touching the expression
			// text.
			dmr.resetNodes();
		} else {
			clearText();
			currentCol = column;
			dmr.selectTreeNodeByMnemonic(column, false);
			// A new column starts the expression with its mnemonic followed by a space. isDirty is
			// then reset, so an unchanged start does not count as an edit.
			setText(column + " ");
			isDirty = false;
		}
	}

	public void populateFrom(String expr, String mnemonic, String ltext) {
		// The edit mnemonic makes the next successful apply reuse this mnemonic instead of
		// creating a new one.
		edit = mnemonic;
		setText(expr);
		isDirty = false;
		label.setText(ltext);
		dmr.resetNodes();
		return;
	}

	public void close() {
		// After close, the listener list is null, so adding, removing or firing listeners throws.
		this.listenerList = null;

		if (ctrl != null)
			ctrl.close();
		ctrl = null;
		dmr = null;
		dataexplorerController = null;
	}
}
