package com.ralnoro.ibiomatics.framework.client;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Modal dialog asking the user for values. Each row of the fields is
 * {label, key, "T|P|X,width", default}: T a text field, P a password field,
 * X a check box; the values are returned under their keys.
 */
public class UserSuppliedInfoDialog extends JDialog {
	/**
	 * Starts true, so closing the window without pressing a button reads as canceled; only OK sets
	 * it false.
	 */
	public boolean isCanceled = true;

	private String[][] fields;
	private JComponent[] inputs;

	public UserSuppliedInfoDialog(JFrame owner, String message, String title, String[][] fields) {
		super(owner, title, true);
		this.fields = fields;
		inputs = new JComponent[fields.length];

		// Two columns and one row per field: the label, then its input.
		JPanel rows = new JPanel(new GridLayout(fields.length, 2, 4, 4));
		for (int i = 0; i < fields.length; i++) {
			StringTokenizer toker = new StringTokenizer(fields[i][2], ",");
			String type = toker.nextToken();
			// The third entry is the type, then an optional width, e.g. "P,12" gives a password
			// field 12 columns wide; with no width it is 20.
			int width = toker.hasMoreTokens() ? Integer.parseInt(toker.nextToken().trim()) : 20;
			String value = fields[i][3] == null ? "" : fields[i][3];
			if ("P".equals(type)) {
				inputs[i] = new JPasswordField(value, width);
			} else if ("X".equals(type)) {
				// The box starts checked only when the default is exactly "true"; any other
				// default, null included, leaves it clear.
				inputs[i] = new JCheckBox("", "true".equals(value));
			} else {
				inputs[i] = new JTextField(value, width);
			}
			rows.add(new JLabel(fields[i][0]));
			rows.add(inputs[i]);
		}

		JButton ok = new JButton("OK");
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				isCanceled = false;
				setVisible(false);
			}
		});
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				isCanceled = true;
				setVisible(false);
			}
		});
		JPanel buttons = new JPanel();
		buttons.add(ok);
		buttons.add(cancel);

		if (message != null) {
			getContentPane().add(new JLabel(message), BorderLayout.NORTH);
		}
		getContentPane().add(rows, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// Pressing Enter in any field acts as OK.
		getRootPane().setDefaultButton(ok);
		// Sizing and placing come after every row is added, so the dialog fits them all.
		pack();
		setLocationRelativeTo(owner);
	}

	/**
	 * Shows the dialog and waits until the user closes it.
	 * @param focus the component that gets the focus first, or null for the first field
	 */
	public void show(Component focus) {
		((focus != null) ? focus : inputs[0]).requestFocusInWindow();
		// The dialog is modal, so this call returns only once OK, Cancel or closing the window
		// hides it.
		setVisible(true);
	}

	/**
	 * Returns the values entered by key, or null when the dialog was canceled.
	 */
	public Properties getUserInfo() {
		if (isCanceled) {
			return null;
		}
		Properties ret = new Properties();
		for (int i = 0; i < fields.length; i++) {
			// A password field is also a JTextField, so this test has to come before the
			// text-field case to read it through getPassword.
			if (inputs[i] instanceof JPasswordField) {
				// If two rows share a key, the later row's value wins.
				ret.setProperty(fields[i][1], new String(((JPasswordField) inputs[i]).getPassword()));
			} else if (inputs[i] instanceof JCheckBox) {
				// Check boxes give "true" or "false".
				ret.setProperty(fields[i][1], String.valueOf(((JCheckBox) inputs[i]).isSelected()));
			} else {
				ret.setProperty(fields[i][1], ((JTextField) inputs[i]).getText());
			}
		}
		return ret;
	}
}
