package com.klg.jclass.chart3d.customizer.util;

import com.klg.jclass.util.JCLocaleManager;
import com.klg.jclass.util.swing.JCIconCreator;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.event.EventListenerList;

/**
 *  This class represents a color editor that edits values
 *  of type java.awt.Color.
 *
 */
public class JCColorChooser extends JPanel implements ActionListener, FocusListener {
    protected JCLocaleManager lm = JCLocaleManager.getDefault();

    // all the event listeners
    protected EventListenerList listeners;

    // all the ui elements
    protected JTextField colorRGB;
    protected JComboBox colorName;

    // the color value...
    protected Color color;

    // the button to pop up the Swing color chooser
    protected JButton colorPickButton;

    // ArrayList of the color names that correspond to their values
    //  represented in the colorcombo box
    protected ArrayList colornameList;

    // register the localized resources of this package
    static {
        // This runs once, when the class loads, so the String keys used below resolve before any
        // instance is built.
        JCLocaleManager.getDefault().add("com.klg.jclass.chart3d.customizer.util.resources.LocaleInfo");
    }


    /**
     *  Creates a new JCColor with an initial color value
     */
    public JCColorChooser(Color initVal) {
        if (initVal == null) {
            // A null start color becomes white, so color is never null after construction.
            initVal = Color.white;
        }
        color = initVal;
        initialize();
    }


    /**
     *  Creates a new JCColor with an initial color value
     */
    public JCColorChooser() {
        this(Color.white);
    }


    /**
     *  Initialize the JCColorChooser
     */
    public void initialize() {
        colornameList = new ArrayList();
        // colornameList holds the names in the same order as the colors in the combo model, and
        // the renderer looks names up by that shared index.
        Object[] colornames = JCColorList.getColornames();
        for (int i = 0; i < colornames.length; i++) {
            colornameList.add(colornames[i]);
        }
        listeners = new EventListenerList();

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;

        // initialize all the components...
        JPanel colorPanel1 = new JPanel();

        colorPickButton = new JButton(
                new ImageIcon(rainbowImage())
                );
        colorPickButton.addActionListener(this);

        colorRGB = new JTextField(9);
        colorRGB.addActionListener(this);
        colorRGB.addFocusListener(this);

        // initialize the combo
        DefaultComboBoxModel model = new DefaultComboBoxModel(JCColorList.getColors());
        // The localized entry is a String added after all the Color entries. It stands for a
        // custom color that is not in the list.
        model.addElement(lm.getString("com.klg.jclass.chart3d.customizer.util.String21"));

        colorName = new JComboBox(model);
        colorName.addActionListener(this);
        colorName.setRenderer(new CustomCellRenderer(this));

        // do layout
        GridBagLayout layout = new GridBagLayout();
        colorPanel1.setLayout(layout);

        JPanel rgbPanel = new JPanel();
        rgbPanel.add(new javax.swing.JLabel(lm.getString("com.klg.jclass.chart3d.customizer.util.String1")));
        rgbPanel.add(new JPanel());
        rgbPanel.add(new JPanel());
        rgbPanel.add(colorRGB);
        rgbPanel.add(new JPanel());
        rgbPanel.add(colorPickButton);
        layout.setConstraints(rgbPanel, gbc);
        colorPanel1.add(rgbPanel);

        JPanel cnamePanel = new JPanel();
        cnamePanel.add(new javax.swing.JLabel(lm.getString("com.klg.jclass.chart3d.customizer.util.String2") + ":"));
        cnamePanel.add(new JPanel());
        cnamePanel.add(colorName);
        layout.setConstraints(cnamePanel, gbc);
        colorPanel1.add(cnamePanel);

        add(colorPanel1);

        // update values in fields
        colorRGB.setText("#" + JCColorList.getHexRGBFromColor(color));
        // The text field and combo are filled only after both exist, so the setters here need the
        // components above.
        setColorname(color);
    }

    private void setColorname(Color c) {
        if (JCColorList.isColorInList(c)) {
            // setSelectedItem fires the combo's action event, and that re-enters changePerformed
            // with colorName as the source.
            colorName.setSelectedItem(c);
        } else {
            colorName.setSelectedItem(lm.getString("com.klg.jclass.chart3d.customizer.util.String21"));
            colorName.repaint();
        }
    }

    /**
     * Enables or disables all the components that make up the color editor widget.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        colorRGB.setEnabled(enabled);
        colorName.setEnabled(enabled);
        colorPickButton.setEnabled(enabled);
    }

    public void actionPerformed(ActionEvent e) {
        changePerformed(e.getSource());
    }

    public void focusLost(FocusEvent e) {
        changePerformed(e.getSource());
    }

    public void focusGained(FocusEvent e) {
    }

    public void changePerformed(Object source) {
        // This snapshot lets every source path share one compare, so listeners are notified only
        // when the color really changes.
        Color startColor = color;
        if (source == colorRGB) {
            // gets the RGB value from the textfield

            try {
                color = JCColorList.getColorFromHexRGB(colorRGB.getText());

                setColorname(color);
            } catch (NumberFormatException nfe) {
                // put back the right color
                colorRGB.setText("#" + JCColorList.getHexRGBFromColor(color));
                JOptionPane.showMessageDialog(this, lm.getString("com.klg.jclass.chart3d.customizer.util.Error1"),
                        lm.getString("com.klg.jclass.chart3d.customizer.util.String22"),
                        JOptionPane.ERROR_MESSAGE);
                colorRGB.setText("#" + JCColorList.getHexRGBFromColor(color));
            }
        } else if (source == colorName) {
            // gets the RGB value from ComboBox
            Object item = colorName.getSelectedItem();
            // A Color entry is applied directly. The custom String entry only re-selects the name
            // of the current color.
            if (item instanceof Color) {
                color = (Color)item;
                colorRGB.setText("#" + JCColorList.getHexRGBFromColor(color));
            } else if (item instanceof String) {
                // custom color...
                setColorname(color);
            }
        } else if (source == colorPickButton) {
            Color oldColor = color;
            // bring up the color picker
            JColorChooser pick = new JColorChooser(color);

            // showDialog is static, so the pick instance is not what is shown. A cancel returns
            // null.
            color = pick.showDialog(this, lm.getString("com.klg.jclass.chart3d.customizer.util.String23"), color);

            if (color == null) {
                // On cancel the previous color is restored, which keeps color non-null for the
                // equals check below.
                color = oldColor;
            }
        }
        // A re-entrant call from setColorname sees the same color and does not fire again.
        if (!color.equals(startColor)) {
            colorRGB.setText("#" + JCColorList.getHexRGBFromColor(color));
            setColorname(color);
            fireAction();
        }
    }

    /**
     * Set the color in this editor.
     * @param c the color to set.
     */
    public void setColor(Color c) {
        // A null color is ignored so that color stays non-null. This setter never fires an action.
        if (c == null) {
            return;
        }
        color = c;
        colorRGB.setText("#" + JCColorList.getHexRGBFromColor(color));
        setColorname(color);
    }


    /**
     * Get the color in this editor.
     * @return the currently selected color.
     */
    public Color getColor() {
        return color;
    }


    /**
     * Add a color choice to the color combo box.
     * @param name the name of the color.
     * @param c the color value itself.
     */
    public void addColor(String name, Color c) throws NullPointerException {
        if (name == null) {
            throw new NullPointerException("Color name cannot be null");
        }
        if (c == null) {
            throw new NullPointerException("Color cannot be null");
        }
        DefaultComboBoxModel model = (DefaultComboBoxModel)colorName.getModel();
        model.insertElementAt(c, model.getSize() - 1);
        colornameList.add(name);
    }


    /**
     * Add the specified ActionListener.
     * @param l the listener to add
     */
    public void addActionListener(ActionListener l) {
        listeners.add(ActionListener.class, l);
    }


    /**
     * Remove the specified ActionListener.
     * @param l the listener to remove
     */
    public void removeActionListener(ActionListener l) {
        listeners.remove(ActionListener.class, l);
    }


    /**
     * Notifies all listeners that have registered interest for
     * notification on this event type.
     */
    protected void fireAction() {
        // Guaranteed to return a non-null array
        Object[] list = listeners.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        ActionEvent event = new ActionEvent(this, 0, null);
        // EventListenerList stores pairs of class and listener, so i steps by 2 and list[i + 1] is
        // the listener. Listeners are notified last added first.
        for (int i = list.length - 2; i >= 0; i -= 2) {
            if (list[i + 1] instanceof ActionListener) {
                ((ActionListener)list[i + 1]).actionPerformed(event);
            }
        }
    }


    // pixel pattern of the color pick button icon
    private static final String[] rainbow = {
        "rrrr gggg bbbb",
        "rrrr gggg bbbb",
        "rrrr gggg bbbb",
        "rrrr gggg bbbb",
        "rrrr gggg bbbb",
        "rrrr gggg bbbb",
        "rrrr gggg bbbb",
        "rrrr gggg bbbb",
        "              ",
        "              ",
        "              ",
        "  ..  ..  ..  ",
        "  ..  ..  ..  "
    };


    private static Image rainbowImage() {
        // The icon is 14 by 13 pixels, one pixel per character. Spaces get no color assigned here.
        JCIconCreator icon = new JCIconCreator(rainbow[0].length(), rainbow.length);
        // The alpha byte of these colors is zero, but the one-argument Color constructor treats
        // the value as opaque RGB.
        icon.setColor('.', new Color(0x00000000));
        icon.setColor('r', new Color(0x00ff0000));
        icon.setColor('g', new Color(0x0000ff00));
        icon.setColor('b', new Color(0x000000ff));
        icon.setPixels(rainbow);
        return icon.getIcon().getImage();
    }


    /**
     *  A list cell renderer that displays the color as
     *  a box to the left of the color name. This is used
     *  with the combo box.
     */
    private static class CustomCellRenderer extends JLabel implements
            ListCellRenderer, Icon {
        int iconWidth;
        int iconHeight;
        Color color;

        private final JCColorChooser owner;



        public CustomCellRenderer(JCColorChooser c) {
            owner = c;
            iconWidth = 12;
            iconHeight = 12;
            setOpaque(true);
            setIcon(this);
            setIconTextGap(8);
            setBorder(new javax.swing.border.EmptyBorder(1, 1, 1, 1));
        }


        public Component getListCellRendererComponent(
                JList list,
                Object value,
                int index,
                boolean isSelected,
                boolean cellHasFocus) {
            // Get the name from the colornameList
            // In the case of the custom entry,
            //  display the chooser's current color
            if (value instanceof String) {
                setText((String)value);
                // The custom entry shows the chooser's current color as its swatch, so it follows
                // edits.
                color = owner.color;
            } else if (value instanceof Color) {
                color = (Color)value;
                if (index < 0) {
                    // Index is negative when the closed combo paints its selected value, so the
                    // position is found in the model instead.
                    index = ((DefaultComboBoxModel)list.getModel()).getIndexOf(value);
                }
                // This index is used as a position in colornameList, so the two lists must stay in
                // the same order.
                setText((String)owner.colornameList.get(index));
            } else {
                // value is not null-checked, so an empty selection would throw here.
                setText(value.toString());
            }

            setFont(list.getFont());
            if (isSelected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            } else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }
            return this;
        }


        /**
         * Paints the color swatch.
         */
        public void paintIcon(Component c, Graphics g, int x, int y) {
            g.setColor(color);
            // Drawn raised at the fixed 12 by 12 size reported by the getters below, so the layout
            // matches the painted swatch.
            g.fill3DRect(x, y, iconWidth, iconHeight, true);
        }


        /**
         * Get the width of painted cell.
         */
        public int getIconWidth() {
            return iconWidth;
        }


        /**
         * Get the height of painted cell.
         */
        public int getIconHeight() {
            return iconHeight;
        }
    }
}
