package com.ralnoro.ibiomatics.de.applet;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

/**
 * This class is used to change the sort order, the traffic lighting and the
 * order of the columns in the data explorer.
 */
public class DataOptsDlg extends JFrame 
{
   // Reference to the DataExplorerController
   //
   DataExplorerController pc;

   // JTabbedPane that keeps the three panels
   //
   final JTabbedPane tabbedpane = new JTabbedPane();

   // Use standard OK, Cancel, and Apply button strings
   //
   private JButton btnOK     = new JButton(com.ralnoro.ibiomatics.nls.Utils.getCommonStringResource("Ok.txt"));
   private JButton btnCancel = new JButton(com.ralnoro.ibiomatics.nls.Utils.getCommonStringResource("Cancel.txt"));
   private JButton btnApply  = new JButton(com.ralnoro.ibiomatics.nls.Utils.getCommonStringResource("Apply.txt"));
   
   // This is the DMR we use for the sort table
   //
   DMRTree dmr = null;
   
   // These are things that the SortTable functions will need
   //
   JTable sortColTable;
   AbstractTableModel sortTableModel;
   private SortSelector sorterPane;
   // 
   // This contains the data for the sort table
   // 
   String[][] sortData = new String[0][];
   // set when the sort table holds changes that are not applied yet
   boolean sortIsDirty = false;
   
   // These are things that the OrderTable functions will need
   //
   JTable orderColTable;
   private AbstractTableModel orderTableModel;
   private OrderSelector orderPane;
   // This contains the data for the order table
   // 
   String[][] orderData = new String[0][];
   // set when the order table holds changes that are not applied yet
   boolean orderIsDirty = false;

   // This contains the GroupTLPanel object for the traffic lighting stuff
   //
   public GroupTLPanel traffic;

   /**
    * This Listener handles the following events from the PPV: measure select
    * changed (column added or removed), sort order changed (values are now
    * sorted differently), and variable display name changed.
    */
   private class MyPPVListener extends PPVAdapter 
   {
      /**
       * Measure select changed, so the column order list needs to be rebuilt.
       */
      public void selectedMeasuresChanged(PPVEvent e) 
      {
         if (orderPane != null)
            orderPane.buildOrderedColumnList();
      }

      /**
       * Sort order for data set changed, so the sorted column list needs to be
       * rebuilt.
       */
      public void sortOrderChanged(PPVEvent e) 
      {
         if (sorterPane != null)
            sorterPane.buildSortedColumnList();
      }

      /**
       * A display name changed, so both lists need to be rebuilt.
       */
      public void varDisplayNameChanged(PPVEvent e) 
      {
         if(pc.auditSwitch)
            System.out.println("varDisplayNameChanged event caught in DataOptsDlg\n");
     
            if (sorterPane != null) 
            sorterPane.buildSortedColumnList();
     
            if (orderPane != null) 
               orderPane.buildOrderedColumnList();
         }
   }

   /**
    * This public inner class is the master container for all the stuff that
    * makes up the sort table section of the DataOptsDlg.
    * <p>
    * The SortSelector is constructed by its owning DataOptsDlg.
    */
   public static class SortSelector extends JPanel
   {
      String currRow;
      int currRowNum;
      
      // The containing DataOptsDlg
      final DataOptsDlg owner;

      // various buttons
      //
      private JButton mvUp;
      private JButton mvDown;
      private JButton clrAll;
      
      /**
       * Creates a new SortSelector for the given dialog.
       */
      public SortSelector(DataOptsDlg p)
      {
         owner = p;
         currRow = "";
         currRowNum = -1;
         // fill in dialog text
         mvUp = new JButton(RB.getStringResource("DataOptsDlg.", "btnUp.txt"));
         mvDown = new JButton(RB.getStringResource("DataOptsDlg.", "btnDown.txt"));
         clrAll = new JButton(RB.getStringResource("DataOptsDlg.", "btnClearAll.txt"));
         // This runs before makeColumnTable, so sortColTable is still null and only the data and
         // model are set up; makeColumnTable then builds the table on that model.
         buildSortedColumnList();
         setLayout(new BorderLayout());	
         
         JPanel btPane = new JPanel();
         btPane.setLayout(new BoxLayout(btPane, BoxLayout.X_AXIS));
         
         JPanel tablePane = new JPanel();
         tablePane.setLayout(new BoxLayout(tablePane, BoxLayout.Y_AXIS));          
         tablePane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), RB.getStringResource("DataOptsDlg.", "grpColumns.txt")));
               
         // The column tree is created here rather than by the dialog, so owner.dmr is null until
         // the first SortSelector is built; setCurrentColumn relies on this having run.
         owner.dmr = new DMRTree(owner.pc);
         owner.dmr.setPreferredSize(new Dimension(250,250));
         owner.dmr.setMinimumSize(new Dimension(200,150));
         owner.dmr.setMaximumSize(new Dimension(300,300));
         owner.dmr.tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
         owner.dmr.tree.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e)
            {
               DefaultMutableTreeNode node = (DefaultMutableTreeNode)owner.dmr.tree.getLastSelectedPathComponent();

               if (node == null) return;

               int selRow = owner.dmr.tree.getRowForLocation(e.getX(), e.getY());
               
               // A press only counts when a row is hit, the left button is the sole modifier, and
               // the selected node is a leaf; folder nodes never add a sort column.
               if (selRow != -1 && e.getClickCount() > 0 && e.getModifiers() == InputEvent.BUTTON1_MASK && !node.getAllowsChildren()) {
                  String list[] = owner.dmr.getSelectedMnemonics();
                  if (list.length > 0) {
                     List sortCols = new ArrayList();
                     boolean alreadyInList = false;
                     for (int i = 0 ; i < owner.sortData.length ; i++) {
                        // Rows whose direction is the empty string are unsorted entries; they are
                        // dropped here, so adding one column also compacts the list to the sorted
                        // columns plus the new one.
                        if (!owner.sortData[i][1].equals("")) {
                           sortCols.add(owner.sortData[i]);
                           // Only the first selected mnemonic is compared and added, even though
                           // the tree may report several.
                           if (owner.sortData[i][0].equals(list[0]))
                              alreadyInList = true;
                        }
                     }
                     if (!alreadyInList) {
                        // A column that is already sorted is left unchanged, so a repeat click
                        // never duplicates it or resets its direction.
                        sortCols.add(new String[] { list[0], "A" });  // add it in ascending order by default
                        owner.sortData = (String[][])sortCols.toArray(new String[0][]);
                        // The change stays local until OK or Apply hands sortData to the
                        // controller.
                        owner.sortIsDirty = true;
                        owner.sortTableModel.fireTableDataChanged();
                     }
                  }
               }
            }
        });
        
        owner.dmr.populateColumnTree();

        JScrollPane columnList = makeColumnTable();       
        JSplitPane dmrPanel = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, owner.dmr, columnList);
        dmrPanel.setDividerSize(4);
        dmrPanel.setDividerLocation(0.5);
        dmrPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        tablePane.add(dmrPanel);
        tablePane.setAlignmentY(0.5f);     

        JPanel movePane = new JPanel();
        movePane.setLayout(new BoxLayout(movePane, BoxLayout.Y_AXIS));          
        mvUp.setAlignmentX(Component.CENTER_ALIGNMENT);
        movePane.add(mvUp);
        movePane.add(Box.createRigidArea(new Dimension(0,20)));
        mvDown.setAlignmentX(Component.CENTER_ALIGNMENT);
        movePane.add(mvDown);
        movePane.add(Box.createRigidArea(new Dimension(0,20)));
        clrAll.setAlignmentX(Component.CENTER_ALIGNMENT);
        movePane.add(clrAll);
        movePane.setAlignmentY(0.5f);

        btPane.add(tablePane);
        btPane.add(Box.createRigidArea(new Dimension(2,0)));
        btPane.add(movePane);
        btPane.add(Box.createRigidArea(new Dimension(4,0)));
        add(btPane, BorderLayout.CENTER);
        mvUp.setActionCommand("moveUp");
        mvDown.setActionCommand("moveDown");
        clrAll.setActionCommand("clearAll");
        
        ActionListener moveListener =  new DataOptsDlg$2(this);
        mvUp.addActionListener(moveListener);
        mvDown.addActionListener(moveListener);
        clrAll.addActionListener(moveListener);
     }
      
      /**
       * This method initializes and/or refreshes the sort table data.
       * <p>
       * This method is contained here so that it can be called externally, from
       * the initial constructor, and from the PPV event listeners.
       */
      public void buildSortedColumnList()
      {
         // Generate the columns for sorting
         //
         owner.sortData = owner.pc.getSortColumns();
         // A new model is made on every rebuild, and setModel rebuilds the table's columns, so the
         // widths, renderer and combo box editor must be set again each time.
         owner.sortTableModel = new DataOptsDlg$3(this);
         if (owner.sortColTable != null) {
            owner.sortColTable.setModel(owner.sortTableModel);
            JComboBox comboBox = new JComboBox();
            comboBox.addItem(RB.getStringResource("DataOptsDlg.", "lblNone.txt"));
            comboBox.addItem(RB.getStringResource("DataOptsDlg.", "lblAscending.txt"));
            comboBox.addItem(RB.getStringResource("DataOptsDlg.", "lblDescending.txt"));
            // Column 0 is grey and centered so it reads as a fixed row label rather than an
            // editable cell.
            TableColumn c = owner.sortColTable.getColumnModel().getColumn(0);
            c.setPreferredWidth(20);
            DefaultTableCellRenderer myRend = new DefaultTableCellRenderer();
             myRend.setBackground(java.awt.Color.lightGray);
             myRend.setHorizontalAlignment(SwingConstants.CENTER);            
             c.setCellRenderer(myRend);
            c = owner.sortColTable.getColumnModel().getColumn(1);
            c.setMinWidth(115);
            c.setPreferredWidth(115);
            c = owner.sortColTable.getColumnModel().getColumn(2);
            // Column 2 holds the direction and is edited with the None / Ascending / Descending
            // choice.
            c.setCellEditor(new DefaultCellEditor(comboBox));
            c.setPreferredWidth(73);
         }
      }
      
      /**
       * This method drops the unsorted entries from the sort data and selects
       * the current row in the sort table.
       */
      public void updateSortedColumnList()
      {
         List sortCols = new ArrayList();
         for (int i = 0 ; i < owner.sortData.length ; i++) {
            if (!owner.sortData[i][1].equals("")) {
               sortCols.add(owner.sortData[i]);
            }
         }
         // Unsorted rows are discarded before reselecting, so currRow is looked up in the
         // compacted list.
         owner.sortData = (String[][])sortCols.toArray(new String[0][]);
         if (owner.sortData.length > 0) {
            int rowCnt = 0;
            for (int i = 0 ; i < owner.sortData.length ; i++) {
               // The current row is matched on column 0 of the data; when no row matches, the
               // first row is selected.
               if (owner.sortData[i][0].equals(currRow)) {
                  rowCnt = i;
                  break;
               }
            }
            // The bound check uses ">" not ">=", so an index equal to the row count passes through
            // unchanged.
            if (rowCnt < 0 || rowCnt > owner.sortColTable.getRowCount())
               rowCnt = 0;
            // The selection is only changed when at least one sorted row remains; with an empty
            // list nothing is selected.
            owner.sortColTable.setRowSelectionInterval(rowCnt, rowCnt);
            owner.sortColTable.scrollRectToVisible( owner.sortColTable.getCellRect(rowCnt, 0, true) );
         }
      }
      
      /**
       * This method moves the current row up in the order.
       */
      public void moveCurrRowUp()
      {
         // This swaps rows currRowNum-1 and currRowNum and keeps every other row in place; for
         // example with currRowNum 2, rows [a,b,c,d] become [a,c,b,d]. The caller must ensure
         // currRowNum is at least 1, or the array access fails.
         List sortCols = new ArrayList();
         for (int i = 0 ; i < owner.sortData.length ; i++) {
            if (i == currRowNum -1)
               sortCols.add(owner.sortData[currRowNum]);
            else if (i == currRowNum)
               sortCols.add(owner.sortData[currRowNum -1]);
            else
               sortCols.add(owner.sortData[i]);
         }
         owner.sortData = (String[][])sortCols.toArray(new String[0][]);
      }
      
      /**
       * This method moves the current row down in the order.
       */
      public void moveCurrRowDown()
      {
         // This swaps rows currRowNum and currRowNum+1; with currRowNum 1, [a,b,c,d] becomes
         // [a,c,b,d]. The caller must ensure currRowNum+1 is a valid row.
         List sortCols = new ArrayList();
         for (int i = 0 ; i < owner.sortData.length ; i++) {
            if (i == currRowNum)
               sortCols.add(owner.sortData[currRowNum +1]);
            else if (i == currRowNum +1)
               sortCols.add(owner.sortData[currRowNum]);
            else
               sortCols.add(owner.sortData[i]);
         }
         owner.sortData = (String[][])sortCols.toArray(new String[0][]);
      }

      /**
       * Construct the sort table and wrap it in a scroll pane.
       */
      public JScrollPane makeColumnTable()
      {
         // Build the table and add it to the panel
         //
         owner.sortColTable = new JTable(owner.sortTableModel);
         // Header reordering is turned off because column indexes 0 to 2 are fixed by position in
         // the model and renderer setup.
         owner.sortColTable.getTableHeader().setReorderingAllowed(false);
         owner.sortColTable.setShowHorizontalLines(true);
         owner.sortColTable.setShowVerticalLines(true);
         owner.sortColTable.setColumnSelectionAllowed(false);
         owner.sortColTable.setRowSelectionAllowed(true);
         owner.sortColTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
         owner.sortColTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
         TableColumn c = owner.sortColTable.getColumnModel().getColumn(0);
         c.setPreferredWidth(20);
         c = owner.sortColTable.getColumnModel().getColumn(1);
         c.setPreferredWidth(115);
         c = owner.sortColTable.getColumnModel().getColumn(2);
         c.setPreferredWidth(73);

         return new JScrollPane(owner.sortColTable);
      }

      /**
       * Use this routine to set the current column in the column tree; with no
       * column the tree nodes are reset.
       */
      public void setCurrentColumn(String mnem)
      {
         // Both null and the empty string clear the tree selection instead of selecting a node.
         if (mnem != null && !mnem.equals("")) {
            owner.dmr.selectTreeNodeByMnemonic(mnem, false);
         }
         else 
            owner.dmr.resetNodes();
      }
   }
   //
   // End of Inner SortSelector class 
   //
   
   

   /**
    * This public inner class is the master container for all the stuff that
    * makes up the order the columns are processed.
    * <p>
    * The OrderSelector is constructed by its owning DataOptsDlg.
    */
   public static class OrderSelector extends JPanel
   {
      String currRow;
      int currRowNum;
      
      // The containing DataOptsDlg
      final DataOptsDlg owner;

      // up and down buttons
      //
      private JButton mvUp;
      private JButton mvDown;

      /**
       * Creates a new OrderSelector for the given dialog.
       */
      public OrderSelector(DataOptsDlg p)
      {
         owner = p;
         currRow = "";
         currRowNum = -1;
         // fill in dialog text
         mvUp = new JButton(RB.getStringResource("DataOptsDlg.", "btnUp.txt"));
         mvDown = new JButton(RB.getStringResource("DataOptsDlg.", "btnDown.txt"));
         // As in SortSelector, the data and model are built while orderColTable is still null, and
         // makeColumnTable then uses that model.
         buildOrderedColumnList();
         setLayout(new BorderLayout());	
         
         JPanel btPane = new JPanel();
         btPane.setLayout(new BoxLayout(btPane, BoxLayout.X_AXIS));
         
         JPanel tablePane = new JPanel();
         tablePane.setLayout(new BoxLayout(tablePane, BoxLayout.Y_AXIS));          
         tablePane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), RB.getStringResource("DataOptsDlg.", "grpColumns.txt")));
               
         JScrollPane columnList = makeColumnTable();       
         columnList.setAlignmentX(Component.LEFT_ALIGNMENT);
         tablePane.add(columnList);
         tablePane.setAlignmentY(0.5f);  
         
         JPanel movePane = new JPanel();
         movePane.setLayout(new BoxLayout(movePane, BoxLayout.Y_AXIS));          
         mvUp.setAlignmentX(Component.CENTER_ALIGNMENT);
         movePane.add(mvUp);
         movePane.add(Box.createRigidArea(new Dimension(0,20)));
         mvDown.setAlignmentX(Component.CENTER_ALIGNMENT);
         movePane.add(mvDown);
         movePane.setAlignmentY(0.5f);

         btPane.add(tablePane);
         btPane.add(Box.createRigidArea(new Dimension(5,0)));
         btPane.add(movePane);
         btPane.add(Box.createRigidArea(new Dimension(10,0)));
         add(btPane, BorderLayout.CENTER);
         mvUp.setActionCommand("moveUp");
         mvDown.setActionCommand("moveDown");
        
         ActionListener moveListener =  new DataOptsDlg$4(this);
         mvUp.addActionListener(moveListener);
         mvDown.addActionListener(moveListener);
      }
      
      /**
       * This method initializes and/or refreshes the order table data.
       * <p>
       * This method is contained here so that it can be called externally, from
       * the initial constructor, and from the PPV event listeners.
       */
      public void buildOrderedColumnList()
      {
         // Generate the columns for order
         //
         List cols = owner.pc.getColumns();
         List oDat = new ArrayList();
         if (cols != null) {
            Iterator i = cols.iterator();
            while(i.hasNext()) {
               ColumnInfo ci = (ColumnInfo)i.next();
               // The _study_ and _pid_ columns never appear in the order list, so they cannot be
               // moved by the user.
               if ( !ci.mnemonic.equals("_study_") && !ci.mnemonic.equals("_pid_") )
                  oDat.add(new String[] { owner.pc.getDisplayNameByMnemonic(ci.mnemonic, " "), ci.mnemonic });
            }
        }
         owner.orderData = (String[][])oDat.toArray(new String[0][]);
         owner.orderTableModel = new DataOptsDlg$5(this);
         if (owner.orderColTable != null) {
           owner.orderColTable.setModel(owner.orderTableModel);
           DefaultTableCellRenderer myRend = new DefaultTableCellRenderer();
           myRend.setBackground(java.awt.Color.lightGray);
           myRend.setHorizontalAlignment(SwingConstants.CENTER);            
           TableColumn c = owner.orderColTable.getColumnModel().getColumn(0);
           c.setCellRenderer(myRend);
           c.setPreferredWidth(20);
           c = owner.orderColTable.getColumnModel().getColumn(1);
           c.setPreferredWidth(398);
         }
      }
      
      /**
       * This method selects the current row in the order table.
       */
      public void updateOrderedColumnList()
      {
         int rowCnt = 0;
         for (int i = 0 ; i < owner.orderData.length ; i++) {
            // Rows are matched on the display name in column 0, not the mnemonic.
            if (owner.orderData[i][0].equals(currRow)) {
               rowCnt = i;
               break;
            }
         }
         if (rowCnt < 0 || rowCnt > owner.orderColTable.getRowCount())
            rowCnt = 0;
         owner.orderColTable.setRowSelectionInterval(rowCnt, rowCnt);
         owner.orderColTable.scrollRectToVisible(owner.orderColTable.getCellRect(rowCnt, 0, true));
      }
      
      /**
       * This method moves the current row up in the order.
       */
      public void moveCurrRowUp()
      {
         // Same swap as in SortSelector but on orderData; currRowNum must be at least 1.
         List sortCols = new ArrayList();
         for (int i = 0 ; i < owner.orderData.length ; i++) {
            if (i == currRowNum -1)
               sortCols.add(owner.orderData[currRowNum]);
            else if (i == currRowNum)
               sortCols.add(owner.orderData[currRowNum -1]);
            else
               sortCols.add(owner.orderData[i]);
         }
         owner.orderData = (String[][])sortCols.toArray(new String[0][]);
      }
      
      /**
       * This method moves the current row down in the order.
       */
      public void moveCurrRowDown()
      {
         // currRowNum+1 must be a valid row of orderData.
         List sortCols = new ArrayList();
         for (int i = 0 ; i < owner.orderData.length ; i++) {
            if (i == currRowNum)
               sortCols.add(owner.orderData[currRowNum +1]);
            else if (i == currRowNum +1)
               sortCols.add(owner.orderData[currRowNum]);
            else
               sortCols.add(owner.orderData[i]);
         }
         owner.orderData = (String[][])sortCols.toArray(new String[0][]);
      }

      /**
       * Construct the order table and wrap it in a scroll pane.
       */
      public JScrollPane makeColumnTable()
      {
         // Build the table and add it to the panel
         //
         owner.orderColTable = new JTable(owner.orderTableModel);
         owner.orderColTable.getTableHeader().setReorderingAllowed(false);
         owner.orderColTable.setShowHorizontalLines(true);
         owner.orderColTable.setShowVerticalLines(true);
         owner.orderColTable.setColumnSelectionAllowed(false);
         owner.orderColTable.setRowSelectionAllowed(true);
         owner.orderColTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
         owner.orderColTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
         TableColumn c = owner.orderColTable.getColumnModel().getColumn(0);
         c.setPreferredWidth(20);
         c = owner.orderColTable.getColumnModel().getColumn(1);
         c.setPreferredWidth(398);

         return new JScrollPane(owner.orderColTable);
      }
   }
   //
   // End of Inner OrderSelector class
   //


   // Constructor
   /**
    * Creates a new DataOptsDlg dialog.
    */
   public DataOptsDlg(DataExplorerController _pc) 
   {
      super(RB.getStringResource("DataOptsDlg.", "title.txt"));
      String name;

      pc = _pc;
      addWindowListener(new DataOptsDlg$6(this));

      MouseAdapter madCols = new DataOptsDlg$7(this);
      addMouseListener(madCols);

      Container contPane = getContentPane();
      contPane.setLayout(new BorderLayout());

      JPanel buttonPane = new JPanel();
      buttonPane.setLayout(new BoxLayout(buttonPane, BoxLayout.X_AXIS));
      buttonPane.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));

      // Tag the 3 buttons together
      //
      buttonPane.add(Box.createHorizontalGlue());
      buttonPane.add(btnOK);
      buttonPane.add(Box.createRigidArea(new Dimension(10,0)));
      buttonPane.add(btnCancel);
      buttonPane.add(Box.createRigidArea(new Dimension(10,0)));
      buttonPane.add(btnApply);
      buttonPane.add(Box.createHorizontalGlue());

      // Setup a common/shared ActionListener for all 3 buttons and give them
      // different ActionCommands
      //
      ActionListener doItListener = new ActionListener() {
         public void actionPerformed(ActionEvent ae) {
            // OK and Apply share the same path; OK only adds hiding the window afterwards.
            if (ae.getActionCommand().equals("OK") || ae.getActionCommand().equals("Apply") ) {
               // first rebuild the sort column array if needed
               //
               if (sortIsDirty) {
                  // The sort is pushed before the column order, so the order change works on the
                  // data as already re-sorted.
                  pc.sortData(sortData);
                  sortIsDirty = false;
               }
               // now fix up the order column array if needed
               //
               if (orderIsDirty) {
                  // The wait cursor must be reset on every early return below, or it stays set.
                  pc.setWaitCursor();
                  List tmpMnems = new ArrayList();
                  for (int i = 0 ; i < orderData.length; i++) {
                     tmpMnems.add(orderData[i][1]);
                  }
                  String mnems[] = (String[])tmpMnems.toArray(new String[0]);
                  // With no order rows the handler returns at once, which also skips
                  // traffic.doApply and, for OK, leaves the window open; orderIsDirty stays true.
                  if (mnems == null || mnems.length == 0) {
                     pc.setNormalCursor();
                     return;
                  }
                  String metaBuff[][] = null;
                  // A failure fetching metadata is only printed; metaBuff stays null and the early
                  // return below keeps orderIsDirty set so a later Apply retries.
                  try { metaBuff = pc.getColumnMetadata(mnems, true); }
                  catch (Exception ex) { 
                     System.out.println("DataOptsDialog:getColumnMetaData: " + ex);
                  }
                  if (metaBuff == null) {
                     pc.setNormalCursor();
                     return;
                  }
                  pc.setColumns(metaBuff);
                  pc.setNormalCursor();
                  orderIsDirty = false;
               }
               traffic.doApply();

               if (ae.getActionCommand().equals("OK")) {
                  hide();
                  // After the traffic settings are applied, doCancel is still called on OK, which
                  // closes the panel's editing state.
                  traffic.doCancel();
               }
            } else if (ae.getActionCommand().equals("Cancel") ) {
               hide();
               traffic.doCancel();
               // if we look at the sort panel now, we want it to be up to date
               if (sortIsDirty) {
                  sorterPane.buildSortedColumnList();
                  sortIsDirty = false;
               }
               // if we look at the order panel now, we want it to be up to date
               if (orderIsDirty) {
                  orderPane.buildOrderedColumnList();
                  orderIsDirty = false;
               }
            }
         }
      };

      btnOK.setActionCommand("OK");
      btnOK.addActionListener(doItListener);
      btnCancel.setActionCommand("Cancel");
      btnCancel.addActionListener(doItListener);
      btnApply.setActionCommand("Apply");
      btnApply.addActionListener(doItListener); // end buttons

      // populate the tabbedpane with the three panels
      //
      tabbedpane.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
      contPane.add(tabbedpane, BorderLayout.CENTER);
      contPane.add(buttonPane, BorderLayout.SOUTH);

      // Tabs are added in the order Sort, Traffic, Order; show(String) selects them by index 0, 1
      // and 2, so this order must match.
      name = RB.getStringResource("DataOptsDlg.", "tabSorting.txt");
      sorterPane = new SortSelector(this);
      tabbedpane.add(name, sorterPane);

      name = RB.getStringResource("DataOptsDlg.", "tabTrafficLighting.txt");
      // Traffic lighting is created after sorterPane so that the sort panel's tree already exists
      // when setCurrentColumn reaches both.
      traffic = new GroupTLPanel("Variable", _pc, GroupTLPanel.PANEL_TL);
      tabbedpane.add(name, traffic);

      name = RB.getStringResource("DataOptsDlg.", "tabColumnOrder.txt");
      orderPane = new OrderSelector(this);
      tabbedpane.add(name, orderPane);
   
      // Add a PPV listener to us, to catch some events
      //
      pc.addPPVListener(new MyPPVListener());

      pack();
      // The fixed size set after pack overrides the packed size.
      setSize(550, 400);
   }

   /**
    * Shows the dialog with the tab selected by the given action command.
    */
   public void show(String ac) 
   {
      int selIndex = 0;

      // The sort list is always rebuilt on show so it reflects the controller's current sort, even
      // on other tabs.
      sorterPane.buildSortedColumnList();

      // An unknown action command falls back to index 0, the Sort tab.
      if (ac.equals("Sort"))
         selIndex = 0;
      if (ac.equals("Traffic")) {
         selIndex = 1;
      }
      if (ac.equals("Order")) {
         selIndex = 2;
      }

      tabbedpane.getModel().setSelectedIndex(selIndex);

      show();
   }

   /**
    * Releases the references held by this window and closes the traffic
    * lighting panel.
    */
   public void close() 
   {
      // After close, pc and traffic are null, so the button handlers and setCurrentColumn must not
      // run again.
      pc = null;
      dmr = null;
      if (traffic != null)
         traffic.close();
      traffic = null;
   }
   
   /**
    * Used to set the current column in the tables.
    */
   public void setCurrentColumn(String column)
   {
      traffic.setCurrentColumn(column, true);
      sorterPane.setCurrentColumn(column);
   }
}
