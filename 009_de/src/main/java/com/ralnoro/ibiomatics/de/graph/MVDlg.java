/*
 * Builds a frame where the user picks columns for a multivariate graph. Clicking a variable in the
 * column tree appends it to a table, whose rows can be moved up or down or cleared; the third
 * column shows each row's role by position: X, then Y, then Group By. The rows live in sortData,
 * an array of [mnemonic, value] string pairs shared by the frame and its DataSelector panel. The
 * panel mostly replaces that array wholesale and then notifies the table model. OK and Apply pass
 * sortData to the graph controller, and sort-order or display-name events reload it from the
 * controller's sort columns.
 */
package com.ralnoro.ibiomatics.de.graph;

import com.ralnoro.ibiomatics.de.applet.DMRTree;
import com.ralnoro.ibiomatics.de.applet.DataExplorerController;
import com.ralnoro.ibiomatics.de.applet.PPVAdapter;
import com.ralnoro.ibiomatics.de.applet.PPVEvent;
import com.ralnoro.ibiomatics.de.expr.ExprBuilderToolBar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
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

public class MVDlg extends JFrame {

  /**
   * Supplies sort columns, display names and the graph controller to the panel and the OK/Apply
   * handler.
   */
  DataExplorerController pc = null;

  ExprBuilderToolBar filter = null;

  // graphing properties
  private static final String NAME_GRAPH = "Graphing";

  final JTabbedPane mvTabbedPane = new JTabbedPane();

  private JButton btnOK = new JButton("OK");

  private JButton btnCancel = new JButton("Cancel");

  private JButton btnApply = new JButton("Apply");

  /**
   * Column tree, created by the DataSelector constructor and null until then.
   */
  DMRTree dmr = null;

  JTable sortColTable;

  /**
   * Recreated by each buildSortedColumnList call; its row count and cells read sortData live, so a
   * new array shows after fireTableDataChanged.
   */
  AbstractTableModel sortTableModel;

  private DataSelector dataselectorPane = null;

  /**
   * Table rows as [mnemonic, value]; rows with an empty value are dropped on the next update or
   * tree click. Starts with no rows.
   */
  String[][] sortData = new String[0][];

  /**
   * PPVListener implementation to handle sort order changes and variable name
   * changes
   */
  private class MyPPVListener extends PPVAdapter {

    /**
     * Rebuilds sortData from the controller's sort columns, discarding any rows picked in this
     * dialog.
     */
    public void sortOrderChanged(PPVEvent e) {
      if (dataselectorPane != null) {
        dataselectorPane.buildSortedColumnList();
      }
    }

    public void varDisplayNameChanged(PPVEvent e) {
      if (pc.auditSwitch) {
        System.out.println("varDisplayNameChanged event caught in DataOptsDlg\n");
      }
      // This routine refreshes the panel itself.
      if (dataselectorPane != null) {
        dataselectorPane.buildSortedColumnList();
      }
    }
  }

  public static class DataSelector extends JPanel {

    /**
     * Mnemonic of the row being moved or edited, used by updateSortedColumnList to reselect that
     * row after the array is rebuilt.
     */
    String currRow;

    /**
     * Row index taken at the last move-button press; -1 until then.
     */
    int currRowNum;

    private JButton mvUp;

    private JButton mvDown;

    private JButton clrAll;

    final MVDlg mvDlg;

    public DataSelector(final MVDlg mvDlg) {
      this.mvDlg = mvDlg;
      // Initialize the current row tracking
      currRow = "";
      currRowNum = -1;

      // configure gui components
      mvUp = new JButton("Up");
      mvDown = new JButton("Down");
      clrAll = new JButton("Clear All");

      // set up column table
      buildSortedColumnList();

      setLayout(new BorderLayout());
      JPanel btPane = new JPanel();
      btPane.setLayout(new BoxLayout(btPane, BoxLayout.X_AXIS));

      // Available columns
      JPanel tablePane = new JPanel();
      tablePane.setLayout(new BoxLayout(tablePane, BoxLayout.Y_AXIS));
      tablePane.setBorder(BorderFactory.createTitledBorder(BorderFactory
          .createEtchedBorder(), "Columns"));

      // Create a DMRTree of the available columns.
      mvDlg.dmr = new DMRTree(mvDlg.pc);
      mvDlg.dmr.setPreferredSize(new Dimension(250, 250));
      mvDlg.dmr.setMinimumSize(new Dimension(200, 150));
      mvDlg.dmr.setMaximumSize(new Dimension(300, 300));
      mvDlg.dmr.tree.getSelectionModel().setSelectionMode(
          TreeSelectionModel.SINGLE_TREE_SELECTION);

      // Add listener to select the variable when clicking on the tree.
      mvDlg.dmr.tree.addMouseListener(new MouseAdapter() {
        // A left click on a variable, not a folder, appends its mnemonic as [mnemonic, "A"] unless
        // it is already present. The rebuild also drops rows with an empty value; for example,
        // rows [a,"A"],[b,""] plus a click on c give [a,"A"],[c,"A"].
        public void mousePressed(MouseEvent e) {
          String list[];
          DefaultMutableTreeNode node = (DefaultMutableTreeNode) mvDlg.dmr.tree
              .getLastSelectedPathComponent();
          if (node == null) {
            return;
          }
          int selRow = mvDlg.dmr.tree.getRowForLocation(e.getX(), e.getY());
          if (selRow == -1) {
            return;
          }
          // Modifiers must equal BUTTON1_MASK exactly, so a left click with Shift or Ctrl held is
          // ignored.
          if (e.getClickCount() > 0 && e.getModifiers() == e.BUTTON1_MASK) { // Left
                                                                             // button
            if (node.getAllowsChildren()) { // If its a folder
              return;
            } else { // Actual variable selected
              // Only the first mnemonic is used; the tree was set to single selection above.
              list = mvDlg.dmr.getSelectedMnemonics();
              // Don't add duplicate entries
              if (list.length > 0) {
                List sortCols = new ArrayList();
                boolean alreadyInList = false;
                for (int i = 0; i < mvDlg.sortData.length; i++) {
                  // A mnemonic in a row with an empty value is not counted as a duplicate, since
                  // that row is dropped here anyway.
                  if (!mvDlg.sortData[i][1].equals("")) {
                    sortCols.add(mvDlg.sortData[i]);
                    if (mvDlg.sortData[i][0].equals(list[0])) {
                      // This is a dup entry
                      alreadyInList = true;
                    }
                  }
                }
                if (!alreadyInList) {
                  sortCols.add(new String[] {
                      list[0], "A"});
                  mvDlg.sortData = (String[][]) sortCols
                      .toArray(new String[][] {});
                  // The existing model reads sortData on each call, so notifying it is enough for
                  // the new array to show.
                  mvDlg.sortTableModel.fireTableDataChanged();
                }
              }
            }
          }
        }
      });

      // makeColumnTable wraps the model created by the buildSortedColumnList call above, so that
      // call must come first for the table to get a model.
      JScrollPane columnList = makeColumnTable();
      JSplitPane dmrPanel = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
          mvDlg.dmr, columnList);
      dmrPanel.setDividerSize(4);
      dmrPanel.setDividerLocation(0.5);
      dmrPanel.setAlignmentX(0.f);
      tablePane.add(dmrPanel);

      tablePane.setAlignmentY(0.5f);

      // Move-related buttons
      JPanel movePane = new JPanel();
      movePane.setLayout(new BoxLayout(movePane, BoxLayout.Y_AXIS));
      mvUp.setAlignmentX(0.5f);
      movePane.add(mvUp);
      movePane.add(Box.createRigidArea(new Dimension(0, 20)));
      mvDown.setAlignmentX(0.5f);
      movePane.add(mvDown);
      movePane.add(Box.createRigidArea(new Dimension(0, 20)));
      clrAll.setAlignmentX(0.5f);
      movePane.add(clrAll);
      movePane.setAlignmentY(0.5f);
      // Put these on the panel
      btPane.add(tablePane);
      btPane.add(Box.createRigidArea(new Dimension(2, 0)));
      btPane.add(movePane);
      btPane.add(Box.createRigidArea(new Dimension(4, 0)));
      add(btPane, BorderLayout.CENTER);

      // configure action listener
      mvUp.setActionCommand("moveUp");
      mvDown.setActionCommand("moveDown");
      clrAll.setActionCommand("clearAll");

      // One listener serves all three buttons and branches on the action command. Clear All works
      // with no selection; moves need a selected row and are skipped while a cell editor is open.
      ActionListener moveListener = new ActionListener() {
        public void actionPerformed(ActionEvent ae) {
          if (ae.getActionCommand().equals("clearAll")) {
            mvDlg.sortData = new String[][] {};
            // With sortData empty, updateSortedColumnList makes no selection.
            updateSortedColumnList();
            mvDlg.sortTableModel.fireTableDataChanged();
            return;
          }
          // The move helpers read this saved index rather than the live selection.
          currRowNum = mvDlg.sortColTable.getSelectedRow();
          if ((currRowNum < 0) || (mvDlg.sortColTable.isEditing()))
            return;
          if (ae.getActionCommand().equals("moveUp")) {
            // Row 0 cannot move up. Moving row 2 swaps rows 1 and 2, and updateSortedColumnList
            // then reselects the row at index 1 by matching currRow.
            if (currRowNum >= 1) {
              // move row up
              currRow = mvDlg.sortData[currRowNum][0];
              moveCurrRowUp();
              updateSortedColumnList();
              mvDlg.sortColTable.repaint();
            }
          } else if (ae.getActionCommand().equals("moveDown")) {
            // The last row cannot move down.
            if (currRowNum < mvDlg.sortColTable.getRowCount() - 1) {
              // move row down
              currRow = mvDlg.sortData[currRowNum][0];
              moveCurrRowDown();
              updateSortedColumnList();
              mvDlg.sortColTable.repaint();
            }
          }
        }
      };
      mvUp.addActionListener(moveListener);
      mvDown.addActionListener(moveListener);
      clrAll.addActionListener(moveListener);
    }

    /**
     * Reloads sortData from the controller and makes a fresh model over it. When the table exists,
     * it gets the new model and its widths and renderer are set again, because setModel recreates
     * the table columns.
     */
    public void buildSortedColumnList() {
      mvDlg.sortData = mvDlg.pc.getSortColumns();
      mvDlg.sortTableModel = new AbstractTableModel() {
        public int getColumnCount() {
          return 3;
        }

        public int getRowCount() {
          return mvDlg.sortData.length;
        }

        // Column 0 is the 1-based row number. Column 1 is the display name for the row's mnemonic,
        // or the raw mnemonic when the name is null or empty. Column 2 is the role from the row
        // position alone: row 0 is X, row 1 is Y and any later row is Group By.
        public Object getValueAt(int row, int col) {
          Object val;

          if (col == 0) {
            val = new Integer(row + 1);
          } else if (col == 1) {
            String tmp = mvDlg.sortData[row][col - 1];
            tmp = mvDlg.pc.getDisplayNameByMnemonic(tmp, " "); // translate name field
            if ((tmp == null) || (tmp.length() == 0)) {
              val = mvDlg.sortData[row][col - 1];
            } else {
              val = tmp;
            }
          } else if (row == 0) {
            val = "X";
          } else if (row == 1) {
            val = "Y";
          } else {
            val = "Group By";
          }
          return (val);
        }

        // Only column 2 is editable, so col - 1 writes the value slot sortData[row][1]. Any text
        // other than X or Y is stored as ByGraph, while the displayed role still comes from the
        // row position. currRow is set first so that updateSortedColumnList keeps the edited row
        // selected.
        public void setValueAt(Object val, int row, int col) {
          if (val.equals("X")) {
            val = "X";
          } else if (val.equals("Y")) {
            val = "Y";
          } else {
            val = "ByGraph";
          }
          mvDlg.sortData[row][col - 1] = (String) val;
          currRow = mvDlg.sortData[row][0];
          updateSortedColumnList();
          fireTableDataChanged();
        }

        public String getColumnName(int column) {
          String val;
          switch (column) {
          case 0:
            val = "#";
            break;
          case 1:
            val = "Column Name";
            break;
          case 2:
            val = "Graph Variable";
            break;
          default:
            val = "";
            break;
          }
          return (val);
        }

        public boolean isCellEditable(int row, int col) {
          if (col == 2) {
            return true;
          } else {
            return false;
          }
        }

      };
      // Null on the first call from the DataSelector constructor, before makeColumnTable runs.
      if (mvDlg.sortColTable != null) {
        mvDlg.sortColTable.setModel(mvDlg.sortTableModel);

        TableColumn c;
        c = mvDlg.sortColTable.getColumnModel().getColumn(0);
        c.setPreferredWidth(20);
        DefaultTableCellRenderer myRend = new DefaultTableCellRenderer();
        myRend.setBackground(Color.lightGray);
        myRend.setHorizontalAlignment(SwingConstants.CENTER);
        c.setCellRenderer(myRend);

        c = mvDlg.sortColTable.getColumnModel().getColumn(1);
        c.setPreferredWidth(100);

        c = mvDlg.sortColTable.getColumnModel().getColumn(2);
        c.setPreferredWidth(88);
      }

      // ...else table hasn't been created yet.. ignore
    }

    /**
     * Drops rows whose value is empty, then selects the first row whose mnemonic equals currRow,
     * or row 0 when none matches. sortColTable must exist whenever any rows remain.
     */
    public void updateSortedColumnList() {
      // Check for empty rows and strip them out
      List sortCols = new ArrayList();
      // If this row has a non-empty sort order value,
      // just put it back in the list
      for (int i = 0; i < mvDlg.sortData.length; i++) {
        if (!mvDlg.sortData[i][1].equals("")) {
          sortCols.add(mvDlg.sortData[i]);
        }
      }

      // Rows after a dropped one shift down by one index.
      mvDlg.sortData = (String[][]) sortCols.toArray(new String[][] {});
      // If we have something in the table, set the current row selection
      // to the row with the same mnemonic as was in the old "current" row
      if (mvDlg.sortData.length > 0) {
        int rowCnt = 0;
        for (int i = 0; i < mvDlg.sortData.length; i++) {
          if (mvDlg.sortData[i][0].equals(currRow)) {
            rowCnt = i;
            break;
          }
        }

        // Some sanity checks
        if ((rowCnt < 0) || (rowCnt > mvDlg.sortColTable.getRowCount())) {
          rowCnt = 0;
        }

        // Selecting and scrolling keeps the moved or edited row visible after the rebuild.
        mvDlg.sortColTable.setRowSelectionInterval(rowCnt, rowCnt);
        mvDlg.sortColTable.scrollRectToVisible(mvDlg.sortColTable
            .getCellRect(rowCnt, 0, true));
      } // else no rows, no selection to make

    }

    /**
     * Requires currRowNum >= 1; builds a new array with rows currRowNum - 1 and currRowNum
     * swapped, so [a,b,c] with currRowNum 2 gives [a,c,b].
     */
    public void moveCurrRowUp() {
      List sortCols = new ArrayList();
      // Rebuild the table data, swapping the row above with the
      // current row

      for (int i = 0; i < mvDlg.sortData.length; i++) {
        if (i == currRowNum - 1) { // move it up
          sortCols.add(mvDlg.sortData[currRowNum]);
        } else if (i == currRowNum) { // replace the one we moved up
          sortCols.add(mvDlg.sortData[currRowNum - 1]);
        } else { // no change
          sortCols.add(mvDlg.sortData[i]);
        }
      }

      mvDlg.sortData = (String[][]) sortCols.toArray(new String[][] {});

    }

    /**
     * Requires currRowNum below the last index; [a,b,c] with currRowNum 0 gives [b,a,c].
     */
    public void moveCurrRowDown() {
      List sortCols = new ArrayList();
      // Rebuild the table data, swapping the row below with the
      // current row
      for (int i = 0; i < mvDlg.sortData.length; i++) {
        if (i == currRowNum) { // move "next" row up
          sortCols.add(mvDlg.sortData[currRowNum + 1]);
        } else if (i == currRowNum + 1) { // move "current" row down
          sortCols.add(mvDlg.sortData[currRowNum]);
        } else { // no change
          sortCols.add(mvDlg.sortData[i]);
        }
      }

      mvDlg.sortData = (String[][]) sortCols.toArray(new String[][] {});
    }

    /**
     * Creates the table over whatever sortTableModel holds at the time, with single-row selection
     * and fixed column widths. Auto-resize is off, so the preferred widths apply and the scroll
     * pane can scroll sideways.
     */
    public JScrollPane makeColumnTable() {
      // set up scrolling columnList panel.
      // The table itself holds the data.
      mvDlg.sortColTable = new JTable(mvDlg.sortTableModel);

      mvDlg.sortColTable.getTableHeader().setReorderingAllowed(false);

      mvDlg.sortColTable.setShowHorizontalLines(true);
      mvDlg.sortColTable.setShowVerticalLines(true);

      mvDlg.sortColTable.setColumnSelectionAllowed(false);
      mvDlg.sortColTable.setRowSelectionAllowed(true);

      mvDlg.sortColTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      // restrict the table to single line selections
      mvDlg.sortColTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      TableColumn c;
      c = mvDlg.sortColTable.getColumnModel().getColumn(0);
      c.setPreferredWidth(20);

      // Resize columns
      c = mvDlg.sortColTable.getColumnModel().getColumn(1);
      c.setPreferredWidth(115);

      // Resize columns
      c = mvDlg.sortColTable.getColumnModel().getColumn(2);
      c.setPreferredWidth(73);

      return (new JScrollPane(mvDlg.sortColTable));
    }

    /**
     * A null or empty mnemonic resets the tree instead of selecting a node.
     */
    public void setCurrentColumn(String mnem) {
      // Select the tree node for this mnemonic if it is specified,
      // else reset the tree.
      if ((mnem != null) && (!mnem.equals(""))) {
        mvDlg.dmr.selectTreeNodeByMnemonic(mnem, false);
      } else {
        mvDlg.dmr.resetNodes();

      }
    }

  }

  /**
   * pc must be set before DataSelector is created below, because the panel's constructor reads it
   * to load sort columns and build the tree.
   */
  public MVDlg(DataExplorerController _pc, ExprBuilderToolBar _filter) {
    super("MultiVariate Graphing Options");
    pc = _pc;
    filter = _filter;
    pc.getGraphController().addFilterReference(filter);

    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        // Closing the window disposes the frame, whereas Cancel only hides it.
        dispose();
      }
    });

    // 1st init this gui
    Container contPane = getContentPane();
    contPane.setLayout(new BorderLayout());

    // layout OK, Cancel and Apply buttons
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

    // button listener for OK, Cancel and Apply buttons
    ActionListener doItListener = new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        // OK and Apply act the same here: both send sortData to the graph controller, and neither
        // closes the frame.
        if (ae.getActionCommand().equals("OK")
            || ae.getActionCommand().equals("Apply")) {
          for (int i = 0; i < sortData.length; i++) {
            for (int j = 0; j < sortData[i].length; j++) {
              System.out.println("sortData[" + i + "][" + j + "] is "
                  + sortData[i][j]);
            }
          }
          // create and display multivariate graph based on the selected
          // variables
          pc.getGraphController().getMultiVariateGraph(sortData);

        } else if (ae.getActionCommand().equals("Cancel")) hide();
      }
    };
    btnOK.setActionCommand("OK");
    btnOK.addActionListener(doItListener);
    btnCancel.setActionCommand("Cancel");
    btnCancel.addActionListener(doItListener);
    btnApply.setActionCommand("Apply");
    btnApply.addActionListener(doItListener);

    // 2nd add graphing panel to toggle for Multivariate tabs
    mvTabbedPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    contPane.add(mvTabbedPane, BorderLayout.CENTER);
    // add OK, Cancel and Apply buttons
    contPane.add(buttonPane, BorderLayout.SOUTH);

    // 3rd add content to the multivariate dialog, graphing properties
    String name = NAME_GRAPH;

    dataselectorPane = new DataSelector(this);

    mvTabbedPane.add(name, dataselectorPane);

    // Registered with the controller so that sort-order and display-name changes rebuild the
    // panel's table.
    pc.addPPVListener(new MyPPVListener());

    pack();
    // setSize after pack overrides the packed size with a fixed 550 by 400.
    setSize(550, 400);

  }

  /**
   * Only valid after construction, once dataselectorPane and its tree exist.
   */
  public void setCurrentColumn(String column) {
    dataselectorPane.setCurrentColumn(column);
  }
}
