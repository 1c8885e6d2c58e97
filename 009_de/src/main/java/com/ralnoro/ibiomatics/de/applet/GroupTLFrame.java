/*
 * Frame that places a computed-column expression builder (tab 0) and a grouping panel (tab 1)
 * behind one shared set of OK, Cancel and Apply buttons. Each button forwards to both panels. The
 * frame is built hidden. showPanel clears both panels and may pick a tab, actionPerformed applies
 * or cancels and decides whether to hide, and close passes the close on to both panels.
 */
package com.ralnoro.ibiomatics.de.applet;

import com.ralnoro.ibiomatics.de.expr.ExprBuilderPanel;
import com.ralnoro.ibiomatics.nls.Utils;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

// Put Expr Builder and Group Panel into one

public class GroupTLFrame extends JFrame implements ActionListener {

	public final GroupTLPanel group;
	public final ExprBuilderPanel expr;
	private JTabbedPane tab;

	GroupTLFrame(String title, DataExplorerController dataexplorerController) {

		super(title);

		// The grouping panel is created in PANEL_GROUP mode. The expression panel gets
		// MODE_BUILDER.
		this.group = new GroupTLPanel(RB.getStringResource("GroupTLFrame.",
				"titleGroupTLPanel.txt"), dataexplorerController, GroupTLPanel.PANEL_GROUP);
		this.expr = new ExprBuilderPanel(dataexplorerController,
				ExprBuilderPanel.MODE_BUILDER, 1);

		this.tab = new JTabbedPane();
		// The order in which tabs are added fixes the indices that showPanel selects: 0 for
		// computed, 1 for grouped.
		this.tab.addTab(RB.getStringResource("GroupTLFrame.",
				"tabNewComputed.txt"), expr);
		this.tab.addTab(
				RB.getStringResource("GroupTLFrame.", "tabNewGrouped.txt"),
				group);
		this.getContentPane().add(tab, BorderLayout.CENTER);

		JButton ok = new JButton(Utils.getCommonStringResource("Ok.txt"));
		ok.setMnemonic(KeyEvent.VK_O);
		ok.setActionCommand("ok");
		ok.addActionListener(this);

		JButton cancel = new JButton(Utils.getCommonStringResource("Cancel.txt"));
		cancel.setMnemonic(KeyEvent.VK_C);
		cancel.setActionCommand("cancel");
		cancel.addActionListener(this);

		JButton apply = new JButton(Utils.getCommonStringResource("Apply.txt"));
		apply.setMnemonic(KeyEvent.VK_C);
		apply.setActionCommand("apply");
		apply.addActionListener(this);

		JPanel bot = new JPanel();
		bot.setLayout(new FlowLayout(FlowLayout.CENTER));
		bot.add(ok);
		bot.add(cancel);
		bot.add(apply);
		this.getContentPane().add(bot, BorderLayout.SOUTH);

		this.setVisible(false);
		// setSize runs after pack, so the frame opens at 600 by 572 regardless of the packed
		// preferred size.
		this.pack();
		this.setSize(600, 572);

	}

	/**
	 * Handle expr frame button clicks.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("apply")) {
			// Apply runs both panels, ignores the expression panel's result, and leaves the frame
			// open.
			expr.doApply();
			group.doApply();
		} else if (e.getActionCommand().equals("ok")) {
			// The group panel is applied first, unconditionally. The frame hides only when the
			// expression panel's doApply returns true; otherwise it stays open with the group
			// changes already applied.
			group.doApply();
			if (expr.doApply())
				this.setVisible(false);
		} else if (e.getActionCommand().equals("cancel")) {
			// Cancel always hides the frame after both panels cancel.
			expr.doCancel();
			group.doCancel();
			this.setVisible(false);
		}

	}

	public ExprBuilderPanel getExprBuilderPanel() {
		return this.expr;
	}

	public void showPanel() {
		this.showPanel(null);
	}

	/**
	 * Clear both panels. If cid is not null, select the grouping tab when it
	 * starts with "Group", otherwise the computed column tab.
	 * 
	 * @param cid
	 *            The mnemonic or title to edit.
	 */
	public void showPanel(String cid) {

		this.group.clearText();
		this.expr.clearText();

		// A null cid keeps whichever tab was showing. Otherwise "Group1" selects the grouping tab
		// and any id not starting with "Group" selects the computed tab.
		if (cid != null) {
			if (cid.startsWith("Group")) {
				this.tab.setSelectedIndex(1);
			} else {
				this.tab.setSelectedIndex(0);
			}
		}

	}

	public void close() {

		if (this.group != null)
			this.group.close();
		if (this.expr != null)
			this.expr.close();

	}

}
