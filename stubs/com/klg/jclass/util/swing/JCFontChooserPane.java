// Stand-in for the absent com.klg.jclass support library (not served): only the members 004_jclass calls.
package com.klg.jclass.util.swing;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.font.TextAttribute;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/** Chooses a font by family, style, size and underline, and tells its listeners. */
public class JCFontChooserPane extends JPanel implements ActionListener {
    private static final String[] STYLES = { "Plain", "Bold", "Italic", "Bold Italic" };
    private static final Integer[] SIZES = { 8, 9, 10, 11, 12, 14, 16, 18, 20, 24, 28, 36 };
    private final JComboBox family = new JComboBox(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
    private final JComboBox style = new JComboBox(STYLES);
    private final JComboBox size = new JComboBox(SIZES);
    private final JCheckBox underline = new JCheckBox("Underline");
    private Font selectedFont = new Font("Dialog", Font.PLAIN, 12);
    private boolean refreshing;

    public JCFontChooserPane() {
        add(family);
        add(style);
        add(size);
        size.setEditable(true);
        add(underline);
        setSelectedFont(selectedFont);
        family.addActionListener(this);
        style.addActionListener(this);
        size.addActionListener(this);
        underline.addActionListener(this);
    }

    public Font getSelectedFont() {
        return selectedFont;
    }

    public void setSelectedFont(Font font) {
        if (font == null) {
            return;
        }
        selectedFont = font;
        refreshing = true;
        family.setSelectedItem(font.getFamily());
        style.setSelectedIndex(font.getStyle() & 3);
        size.setSelectedItem(Integer.valueOf(font.getSize()));
        underline.setSelected(TextAttribute.UNDERLINE_ON.equals(font.getAttributes().get(TextAttribute.UNDERLINE)));
        refreshing = false;
    }

    public boolean isUnderline() {
        return underline.isSelected();
    }

    public void actionPerformed(ActionEvent e) {
        if (refreshing) {
            return;
        }
        Object s = size.getSelectedItem();
        int points = (s instanceof Integer) ? ((Integer) s).intValue() : Integer.parseInt(String.valueOf(s).trim());
        Font f = new Font((String) family.getSelectedItem(), style.getSelectedIndex(), points);
        selectedFont = JCFontChooser.setUnderline(f, isUnderline());
        JCFontEvent evt = new JCFontEvent(this, selectedFont);
        JCFontListener[] ls = listenerList.getListeners(JCFontListener.class);
        for (int i = 0; i < ls.length; i++) {
            ls[i].fontChanging(evt);
            ls[i].fontChanged(evt);
        }
    }

    public void addJCFontListener(JCFontListener l) {
        listenerList.add(JCFontListener.class, l);
    }

    public void removeJCFontListener(JCFontListener l) {
        listenerList.remove(JCFontListener.class, l);
    }
}
