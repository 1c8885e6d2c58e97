/*
 * Hosts a Swing toolbar for building filter expressions in two ExprBuilderFrame windows, a manager
 * and a builder, and keeps the list of created expressions plus one aggregated expression. Both
 * panels report back through the inner NewExprListener, which stores each result and re-broadcasts
 * it with fireExprEvent to every registered ExprListener, including the manager panel itself. A
 * right-click popup on the button, its label or the toolbar switches between Subset, Exclude and
 * Select modes, toggles whether the aggregate is active, and clears it. Editing sets lastEdit
 * before the builder is shown, so the next created expression replaces the old one.
 */
package com.ralnoro.ibiomatics.de.expr;

import com.ralnoro.ibiomatics.de.applet.DataExplorerController;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.border.Border;
import javax.swing.event.EventListenerList;

public class ExprBuilderToolBar extends JToolBar implements ActionListener {

	private ExprBuilderFrame exprManagerFrame = null;
	private ExprBuilderFrame exprBuilderFrame = null;
	
	private ExprBuilderPanel exprManagerPanel = null;
	private ExprBuilderPanel exprBuilderPanel = null;

	private Expression lastEdit = null;
	private Expression lastSelect = null;

	private EventListenerList listenerList = new EventListenerList();
	/**
	 * Single event object reused by every fire and by addExpression; its expression, type and
	 * column are overwritten each time, so a listener holding on to it sees only the latest
	 * values.
	 */
	private ExprEvent exprEvent = null;
	
	private JPopupMenu popup;
	private JPopupMenu popupMain;

	/**
	 * Shared by the button, the label and the toolbar itself, so a popup trigger on any of them
	 * opens popupMain.
	 */
	private MouseListener popupListener = new PopupListener(this);

	private Border raised = BorderFactory.createRaisedBevelBorder();
	private Border lowered = BorderFactory.createLoweredBevelBorder();

	// The filter "Control"
	private JButton filter = null;
	private JLabel lblAggregatedFilter = null;
	
	private NewExprListener listener = null;

	private DataExplorerController dataexplorerController = null;

	/**
	 * Column taken from the last created event and stamped onto every event fired afterwards.
	 */
	private String currColumn = null;

	/**
	 * Created expressions in creation order; an edited entry is removed and its replacement
	 * appended at the end.
	 */
	private ArrayList expressionList = new ArrayList(5);
	private Expression aggregatedExpression = null;
	/**
	 * Applied to each new aggregate and shown by the label colour: black when active, gray when
	 * not.
	 */
	private boolean aggregatedFilterActive = true;

	private String label;
	private JCheckBoxMenuItem filterActiveMenuItem;
	private JMenuItem filterItem;
	private JMenuItem excludeItem;

	public ExprBuilderToolBar() {
		this("Filter", null);
	}

    public ExprBuilderToolBar(String label) {
        this(label, null); 
    }

	public ExprBuilderToolBar(String label, DataExplorerController pc) {

        super(label);
        dataexplorerController = pc;
        this.label = label;
        
		popupMain = new JPopupMenu();

		JMenuItem menuItem = new JMenuItem("Filter Manager...");
		menuItem.setActionCommand("FilterManager");
		menuItem.addActionListener(this);
		popupMain.add(menuItem);

		menuItem = new JMenuItem("Filter Builder...");
		menuItem.setActionCommand("FilterBuilder");
		menuItem.addActionListener(this);
		popupMain.add(menuItem);

		popupMain.addSeparator();

		// Agg Filter Active
		filterActiveMenuItem = new JCheckBoxMenuItem("Active");
		filterActiveMenuItem.setActionCommand("Active");
		filterActiveMenuItem.addActionListener(this);
		filterActiveMenuItem.setSelected(aggregatedFilterActive);

		popupMain.add(filterActiveMenuItem);
		filterItem = new JMenuItem(label + " - Subset");
		// The subset item's command is the toolbar label itself, so actionPerformed matches it
		// against label; it starts disabled because the button starts in Subset mode.
		filterItem.setActionCommand(label);
		filterItem.addActionListener(this);
		popupMain.add(filterItem);
		filterItem.setEnabled(false);

		excludeItem = new JMenuItem(label + " - Exclude");
		excludeItem.setActionCommand("Exclude");
		excludeItem.addActionListener(this);
		popupMain.add(excludeItem);

		popupMain.addSeparator();

		menuItem = new JMenuItem("Clear");
		menuItem.setActionCommand("ClearFilter");
		menuItem.addActionListener(this);
		popupMain.add(menuItem);

		// The manager frame is centred on the screen while the builder is placed relative to this
		// toolbar.
		exprManagerFrame = new ExprBuilderFrame("Filter Manager", pc, ExprBuilderPanel.MODE_MANAGER);
		exprManagerFrame.setLocationRelativeTo(null);
		exprManagerPanel = exprManagerFrame.expr;

		exprBuilderFrame = new ExprBuilderFrame(label, pc, ExprBuilderPanel.MODE_BUILDER);
		exprBuilderFrame.setLocationRelativeTo(this);
		exprBuilderPanel = exprBuilderFrame.expr;

		// Wiring in both directions: events fired here reach the manager panel, and expressions
		// created in either panel come back through NewExprListener.
		this.addExprListener(exprManagerPanel.expressionEventListener);
		listener = new NewExprListener();
		exprManagerPanel.addExprListener(listener);
		exprBuilderPanel.addExprListener(listener);

		// The suffix in parentheses is the filter mode that getFilterType reads back; a plain
		// click opens the manager.
		filter = new JButton(label + "(Subset)");
		filter.setMargin(new Insets(1, 1, 1, 1));
		filter.setBorderPainted(false);
		filter.addMouseListener(popupListener);
		filter.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showFilterManager();
			}
		});

		add(filter);

		lblAggregatedFilter = new JLabel();
		add(lblAggregatedFilter);

		lblAggregatedFilter.addMouseListener(popupListener);

		addMouseListener(popupListener);

		setMargin(new Insets(0, 0, 0, 0));

	}

	/**
	 * Parses text through the controller; on a ParseException or TokenMgrError a dialog is shown,
	 * expr stays null and nothing is stored or fired. A parsed expression gets the raw text as its
	 * label and goes straight to NewExprListener with lastEdit cleared, so it is appended as new
	 * and announced with type 1.
	 */
	public void addExpression(String text) {

		Expression expr = null;
		try {
			expr = dataexplorerController.getExpressionController().createExpression(text);
		} catch (ParseException pe) {
			JOptionPane.showMessageDialog(this, "Syntax error in fiter expression!");
		} catch (TokenMgrError error) {
			JOptionPane.showMessageDialog(this, "Syntax error in filter expression!");
		}

		if (expr != null) {
			lastEdit = null;
			expr.setLabel(text);
			if (exprEvent == null)
				exprEvent = new ExprEvent(this);
			exprEvent.setExpression(expr);
			listener.exprCreated(exprEvent);
		}

	}

    /**
     * Fires an aggregate-changed event (type 2) even when no aggregate exists, in which case
     * listeners receive a null expression.
     */
    public void setFilterActive(boolean active) {
		aggregatedFilterActive = active;
		filterActiveMenuItem.setSelected(active);
		if (aggregatedFilterActive)
			lblAggregatedFilter.setForeground(Color.black);
		else
			lblAggregatedFilter.setForeground(Color.gray);

		if (aggregatedExpression != null)
			aggregatedExpression.setActive(aggregatedFilterActive);
        fireExprEvent(aggregatedExpression, 2);

	}

    /**
     * Routes the text through the manager panel and its apply step rather than setting
     * aggregatedExpression directly.
     */
    public void setAggregatedExpressionText(String expText) 
    {
        exprManagerPanel.setText(expText);
        exprManagerPanel.doApply();
    }

	/**
	 * Storing ex in lastEdit first is what turns the builder's next result into a replacement:
	 * editing A and then applying B removes A from expressionList, appends B and fires type 5
	 * instead of 1.
	 */
	public void editExpression(Expression ex) {
		lastEdit = ex;
		exprBuilderPanel.populateFrom(ex.getExprText(), ex.getMnemonic(), ex.getLabel());
		showFilterBuilder();
	}

	/**
	 * Listeners get a remove-all event (7) followed by an aggregate-changed event (2), both with a
	 * null expression, in that order.
	 */
	public void removeAllExpressions() {
		expressionList.clear();
		aggregatedExpression = null;
		lblAggregatedFilter.setText(null);
        fireExprEvent(null, 7);
        fireExprEvent(null, 2);

	}

	/**
	 * Mode commands change only the button text suffix and which menu items are enabled, then fire
	 * type 2 with the current aggregate so listeners can re-read getFilterType. Subset and Exclude
	 * each disable their own item; Select leaves both enabled.
	 */
	public void actionPerformed(ActionEvent e) {

		if (e.getActionCommand().equals("FilterManager")) {
			showFilterManager();
		} else if (e.getActionCommand().equals("FilterBuilder")) {
			showFilterBuilder();
		} else if (e.getActionCommand().equals("Active")) {
			setFilterActive(!aggregatedFilterActive);
			repaint();
		} else if (e.getActionCommand().equals(label)) {
			filter.setText(label + "(Subset)");
			filterItem.setEnabled(false);
			excludeItem.setEnabled(true);
			repaint();
            fireExprEvent(aggregatedExpression, 2);
		} else if (e.getActionCommand().equals("Exclude")) {
			filter.setText(label + "(Exclude)");
			filterItem.setEnabled(true);
			excludeItem.setEnabled(false);
			repaint();
            fireExprEvent(aggregatedExpression, 2);
		} else if (e.getActionCommand().equals("Select")) {
			filter.setText(label + "(Select)");
			filterItem.setEnabled(true);
			excludeItem.setEnabled(true);
			repaint();
            fireExprEvent(aggregatedExpression, 2);
		} else if (e.getActionCommand().equals("ClearFilter")) {
			repaint();
			// Clearing drops only the aggregate and its label; expressionList is kept, unlike
			// removeAllExpressions.
			aggregatedExpression = null;
			lblAggregatedFilter.setText(null);
            fireExprEvent(aggregatedExpression, 2);
		}

	}

	/**
	 * Clears lastEdit so anything applied from the manager is treated as a new expression.
	 */
	private void showFilterManager() {
		lastEdit = null;
		exprManagerPanel.clearText();
		if (!exprManagerFrame.isVisible())
			exprManagerFrame.setVisible(true);
		else
			exprManagerFrame.requestFocus();
	}

	private void showFilterBuilder() {
		if (!exprBuilderFrame.isVisible())
			exprBuilderFrame.setVisible(true);
		else
			exprBuilderFrame.requestFocus();
	}

	public void showPanel() {
		showPanel(null);
	}

	/**
	 * With a column the builder is pointed at it, otherwise its text is cleared; either way
	 * lastEdit is cleared so the result is added, not substituted.
	 */
	public void showPanel(String column) {
		if (column != null)
			exprBuilderPanel.setCurrentColumn(column);
		else
			exprBuilderPanel.clearText();
		lastEdit = null;
		showFilterBuilder();
	}

	public void addExprListener(ExprListener l) {
		listenerList.add(ExprListener.class, l);
	}

	public void removeExprListener(ExprListener l) {
		listenerList.remove(ExprListener.class, l);
	}

    protected void fireExprEvent(Expression expr, int type) {
		// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ExprListener.class) {
				if (exprEvent == null)
					exprEvent = new ExprEvent(this);
				exprEvent.setExpression(expr);
				exprEvent.setType(type);
				exprEvent.setColumn(currColumn);
				// Type codes: 1 created, 2 aggregate changed, 3 removed, 4 selected, 5 changed, 6
				// deselected, 7 remove all, 8 refresh; any other value notifies nobody.
				switch (type) {
					case 1 :
						((ExprListener) listeners[i + 1]).exprCreated(exprEvent);
						break;
					case 2 :
						((ExprListener) listeners[i + 1]).exprAggregateChanged(exprEvent);
						break;
					case 3 :
						((ExprListener) listeners[i + 1]).exprRemoved(exprEvent);
						break;
					case 4 :
						((ExprListener) listeners[i + 1]).exprSelected(exprEvent);
						break;
					case 5 :
						((ExprListener) listeners[i + 1]).exprChanged(exprEvent);
						break;
					case 6 :
						((ExprListener) listeners[i + 1]).exprDeselected(exprEvent);
						break;
					case 7 :
						((ExprListener) listeners[i + 1]).exprRemoveAll(exprEvent);
						break;
					case 8 :
						((ExprListener) listeners[i + 1]).exprRefresh(exprEvent);
						break;
				}
			}
		}
	}

	/**
	 * Extract the Aggregated Expression.
	 */
	public Expression getAggregatedExpression() {
		return aggregatedExpression;
	}

	/**
	 * Returns null, not an empty array, when no expression has been created.
	 */
	public Expression[] getExpressions() {

		Expression[] expressions = null;
		if (expressionList != null && expressionList.size() > 0) {
			expressions = (Expression[]) expressionList.toArray(new Expression[0]);
		}

		return expressions;
	}

	/**
	 * Derived from the button text: an Exclude suffix gives E, a Select suffix gives H, and Subset
	 * gives null.
	 */
	public String getFilterType() {
		
		if (filter.getText().endsWith("(Exclude)"))
			return "E";
		if (filter.getText().endsWith("(Select)"))
			return "H";
			
		return null;
	}
	
	/**
	 * Closes both frames and panels and drops the listener list and controller; the show, edit and
	 * fire methods rely on these fields, so close must be the last call.
	 */
	public void close() {
		if (exprManagerFrame != null) {
			exprManagerFrame.close();
		}
		exprManagerFrame = null;
		if (exprBuilderFrame != null) {
			exprBuilderFrame.close();
		}
		exprBuilderFrame = null;
		if (exprManagerPanel != null) {
			exprManagerPanel.close();
		}
		exprManagerPanel = null;
		if (exprBuilderPanel != null) {
			exprBuilderPanel.close();
		}
		exprBuilderPanel = null;

		listenerList = null;
		dataexplorerController = null;
	}

	/**
	 * Receives results from both panels and turns them into toolbar state plus outgoing events.
	 */
	class NewExprListener extends ExprAdapter {
		public void exprCreated(ExprEvent expr) {

			currColumn = expr.getColumn();
			Expression e = expr.getExpression();
			e.getExprText().trim();
			e.getLabel().trim();
			Expression newExpr = null;
			// When an edit is pending, the new expression e replaces the edited object in the
			// list.
			if (lastEdit != null) {
				newExpr = e;
			} else {
				newExpr = e;
			}

			// Removal uses equals(), which Expression does not override, so it matches only the
			// very object passed to editExpression.
			if (expressionList.contains(lastEdit)) {
				expressionList.remove(lastEdit); // remove it according to equals()
			}

			expressionList.add(newExpr);

			if (newExpr != null) {
				// lastEdit is cleared after firing so a later creation counts as new again.
				if (lastEdit != null) {
					fireExprEvent(e, 5);
					lastEdit = null;
				} else {
					fireExprEvent(e, 1);
				}
			}
		}

		public void exprAggregateChanged(ExprEvent expr) {

			// The new aggregate inherits the current active flag, so an inactive toggle survives a
			// fresh aggregate; the label text comes from the manager panel before the event is
			// passed on as type 2.
			aggregatedExpression = expr.getExpression();

			aggregatedExpression.setActive(aggregatedFilterActive);
			lblAggregatedFilter.setText(exprManagerPanel.getAggregatedLabel());
			fireExprEvent(aggregatedExpression, 2);
		}

	}

	static class PopupListener extends MouseAdapter {
		private final ExprBuilderToolBar toolBar; 
		
		PopupListener(ExprBuilderToolBar toolBar) {
		    this.toolBar = toolBar; 
		}
		public void mousePressed(MouseEvent e) {
			maybeShowPopup(e);
		}

		public void mouseReleased(MouseEvent e) {
			maybeShowPopup(e);
		}

		/**
		 * Checked on both press and release because platforms differ in which of the two reports
		 * the popup trigger.
		 */
		private void maybeShowPopup(MouseEvent e) {
			if (e.isPopupTrigger()) {
				toolBar.popupMain.show(e.getComponent(), e.getX(), e.getY());
			}
		}

	}

}
