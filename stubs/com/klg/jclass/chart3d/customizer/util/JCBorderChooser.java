// Stand-in for the absent com.klg.jclass Chart 3D core (a renderer, not served): only the members 004_jclass calls.
package com.klg.jclass.chart3d.customizer.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.border.Border;

/** Chooses one of a few plain Swing borders. */
public class JCBorderChooser extends JPanel implements ActionListener {
    private static final String[] NAMES = { "None", "Etched", "Raised", "Lowered", "Line" };
    private final Border[] borders = {
        null, BorderFactory.createEtchedBorder(), BorderFactory.createRaisedBevelBorder(),
        BorderFactory.createLoweredBevelBorder(), BorderFactory.createLineBorder(java.awt.Color.black) };
    private final JComboBox combo = new JComboBox(NAMES);
    private Border selected;

    public JCBorderChooser() {
        add(combo);
        combo.addActionListener(this);
    }

    public Border getSelectedBorder() {
        return selected;
    }

    public void setSelectedBorder(Border border) {
        selected = border;
    }

    public void actionPerformed(ActionEvent e) {
        selected = borders[combo.getSelectedIndex()];
        ActionEvent ae = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "border");
        ActionListener[] ls = listenerList.getListeners(ActionListener.class);
        for (int i = 0; i < ls.length; i++) {
            ls[i].actionPerformed(ae);
        }
    }

    public void addActionListener(ActionListener l) {
        listenerList.add(ActionListener.class, l);
    }

    public void removeActionListener(ActionListener l) {
        listenerList.remove(ActionListener.class, l);
    }
}
