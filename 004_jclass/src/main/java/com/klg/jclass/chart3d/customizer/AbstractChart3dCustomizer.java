package com.klg.jclass.chart3d.customizer;

import com.klg.jclass.chart3d.JCChart3d;
import com.klg.jclass.chart3d.JCChart3dCustomizer;
import com.klg.jclass.chart3d.event.JCChart3dEvent;
import com.klg.jclass.chart3d.event.JCChart3dListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * AbstractChart3dCustomizer is a class that allows a programmer
 * to visually modify a JCChart3d.
 */
public abstract class AbstractChart3dCustomizer
extends com.klg.jclass.chart3d.customizer.Chart3dPropertyEditor
implements JCChart3dCustomizer, PropertyEditorRoot, ActionListener, JCChart3dListener
{
    /** Path containing the about file. */
    private static final String ABOUT_PATH = "com.klg.jclass.chart3d.beans";

    /** The name of the about file. */
    private static final String ABOUT_FILENAME = "banner.gif";

    /** URL opened by the about page link. */
    private static final String REDIRECT_URL = "http://products.example/jclass/";

    /**
     * Fully qualified class names of the top-level editor pages, handed to the superclass
     * constructor; their order is the order they are passed on.
     */
    private static final String[] children = {
        "com.klg.jclass.chart3d.customizer.ControlEditor",
        "com.klg.jclass.chart3d.customizer.ChartAreaEditor",
        "com.klg.jclass.chart3d.customizer.View3dEditor",
        "com.klg.jclass.chart3d.customizer.PlotCubeEditor",
        "com.klg.jclass.chart3d.customizer.TitlesEditor",
        "com.klg.jclass.chart3d.customizer.LegendEditor",
        "com.klg.jclass.chart3d.customizer.AxesEditor",
        "com.klg.jclass.chart3d.customizer.DataViewEditor"
    };
    
    /** Host window in which to display the customizer */
    public JFrame customizerFrame;

    /**
     * Set only through setTarget, which rejects null; showCustomizer and shutdown do nothing while
     * this is still null.
     */
    private JCChart3d    target = null;  // the Chart3d that this is customizing
    private PropertyEditorTemplate template = null;

    // the main customizer components
    private JCheckBox    isBatchedCheckBox;
    private JButton      okButton, applyButton;
    private JPanel       customizerComponent = null;
    
    private static boolean isOSWindows;
    private static boolean firstTime = true;
    private static ImageIcon aboutIcon;
    
    /**
     * Default constructor for an AbstractChart3dCustomizer.  Setting the
     * customized chart3d has to be done using <code>setTarget()</code>
     * @see #setTarget(JCChart3d)
     */
    public AbstractChart3dCustomizer() {
	// No name key is given because this is the root of the editor tree.
	super(null, children);
    }
    
    /**
     * Sets the JCChart3d component that will be customized.
     * @param target The JCChart3d to be customized.
     */
    public void setTarget(JCChart3d target) {
	if (target == null)
	{
	    throw new IllegalArgumentException("setChart(JCChart3d) must be non-null.");
	}

	// Detach from the previous chart first so it stops sending change and paint events that would
	// refresh editors bound to another chart.
	if (this.target != null) {
	    this.target.removeChart3dListener(this);
	}

	this.target = target;	
	this.target.addChart3dListener(this);	
    }

    /**
     * Returns the JCChart3d that is being customized.
     */
    public JCChart3d getTarget() {
	return target;
    }

    /**
     * Shows the customizer at the specified location.
     * @param point Parent's coordinates, such as a mouse click location.
     */
    public void showCustomizer(java.awt.Point point) {
	// make sure the target of this customizer is setup.
	if (target == null)
	{
	    return;
	}
	
	// The frame is built once and reused until shutdown clears it; the next call after shutdown
	// builds a fresh frame and component.
	if( customizerFrame == null ) {	    
	    customizerFrame = new JFrame("JClass Chart 3D Customizer");
	    customizerFrame.getContentPane().add(getCustomizerComponent());
	    customizerFrame.pack();
	}
	// This mutates the caller's point in place before it is used as the frame location.
	guaranteePointOnScreen(point);
	customizerFrame.setLocation(point);
	customizerFrame.show();
	// okButton exists here because getCustomizerComponent created it when the frame was built.
	okButton.requestFocus();
    }
    
    /**
     * Ensures that the given point lies on the screen.  If the point is not on the screen, changes
     * the point value to a fake point on the screen.
     * @param point The point to check against the screen bounds.
     */
    public static void guaranteePointOnScreen(java.awt.Point point) {
        // Points are clamped one axis at a time to a 10 pixel margin. On a 1024x768 screen, (-5,
        // 900) becomes (10, 758).
        java.awt.Dimension ssize = Toolkit.getDefaultToolkit().getScreenSize();
        if (point.x < 0)
        {
            point.x = 10;
        }
        if (point.y < 0)
        {
            point.y = 10;
        }
        if (point.x > ssize.width)
        {
            point.x = ssize.width - 10;
        }
        if (point.y > ssize.height)
        {
            point.y = ssize.height - 10;
        }
    }
    
    /**
     * Notify the customizer that the JCCustomizer shown using
     * <code>showCustomizer</code> has been hidden and can be
     * destroyed.
     */
    public void hideCustomizer() {
	shutdown();
    }
    
    /**
     * Returns null since this customizer has no one editor matching
     * its customization needs.
     *
     * @return a null value since there is no one editor that matches
     * 	       the need of this customizer.
     */
    public java.awt.Component getEditor() {
	return null;
    }

    /**
     * Returns the component holding the customizer's editors and
     * buttons, creating it on first use.
     */
    public Component getCustomizerComponent() {
      // Built lazily and cached; shutdown sets it to null so the next call rebuilds the panel and
      // a new template.
      if( customizerComponent == null ) {
	  customizerComponent = new JPanel(new java.awt.BorderLayout());
	  customizerComponent.setMinimumSize(new java.awt.Dimension(150, 150));
	  customizerComponent.setPreferredSize(new java.awt.Dimension(600, 550));
          
	  isBatchedCheckBox = Chart3dPropertyEditor.createCheckBox(Chart3dPropertyEditor.getLocalizedString("Batched"), this);
	  okButton = Chart3dPropertyEditor.createButton(Chart3dPropertyEditor.getLocalizedString("Ok"), this);
	  applyButton = Chart3dPropertyEditor.createButton(Chart3dPropertyEditor.getLocalizedString("Apply"), this);
          
	  JPanel buttonArea = new JPanel(new java.awt.GridLayout(1, 0, 5, 5));
	  buttonArea.add(okButton);
	  buttonArea.add(applyButton);
	  
	  JPanel southArea = Chart3dPropertyEditor.createBorderPanel();
	  southArea.add(isBatchedCheckBox, java.awt.BorderLayout.WEST);
	  southArea.add(buttonArea, java.awt.BorderLayout.EAST);
          customizerComponent.add(southArea, java.awt.BorderLayout.SOUTH);

	  // The template is created only after the buttons exist and is added to the panel centre,
	  // while the buttons sit in the south area.
	  template = new TabbedTemplate(this);
	  customizerComponent.add(template.getEditorComponent());
      }
      return customizerComponent;
    }

    // method from JCChart3dListener

    /**
     * Synchronize this customizer with the chart it customizes.
     */
    public void changeChart(JCChart3dEvent evt) {
	// Any chart change pushes fresh values into every editor in the tree.
	refreshEditorTree();
    }

    /** Called when a chart is about to paint. */
    public void paintChart(JCChart3d chart3d){
	// Also refreshes before every paint, so the editors follow changes made to the chart from
	// outside the customizer.
	refreshEditorTree();
    }

    // Button and check box event handling

    /**
     * Handles all events of the buttons and the batched check box.
     */
    public void actionPerformed(ActionEvent ae) {
        Object source = ae.getSource();
	// Apply first clears batching, then turns it back on if the box is checked; switching it off
	// and on is what lets pending batched changes reach the chart.
	if (source == applyButton) {
	    target.setBatched(false);
	    if (isBatchedCheckBox.isSelected()) {
		target.setBatched(true);
	    }
        } else if (source == okButton) {
	    // OK applies nothing itself; it only closes the customizer.
	    shutdown();
	} else if (source == isBatchedCheckBox) {
            target.setBatched(isBatchedCheckBox.isSelected());
        }
    }

    /**
     * Cleanup on exit.
     */
    private void shutdown () {
        // Nothing to tear down if no target was ever set.
        if (target == null)
	{
            return;
	}

	// Nothing was built yet, or an earlier close already tore everything down.
	if (customizerComponent == null)
	{
	    return;
	}

	// The frame exists only if showCustomizer ran after setTarget.
	if (customizerFrame != null) {
	    customizerFrame.dispose();
	}
	customizerComponent = null;
	customizerFrame = null;
	
	// Batching is switched off on close so the chart does not stay batched after the customizer is
	// gone.
	target.setBatched(false);

	// clean up editors
	finalizeEditorTree();
	template = null;

        isBatchedCheckBox.removeActionListener(this);
        isBatchedCheckBox = null;
       	applyButton.removeActionListener(this);
	applyButton = null;
    }

    /**
     * Creates a label showing the banner image and a link that opens
     * in the system browser when pressed.
     */
    public static JLabel createAboutPage() {
	// The OS check and icon loading run once and are cached in statics shared by all about pages.
	if (aboutIcon == null) {
	    String os = System.getProperty("os.name");
	    if (os != null && os.startsWith("Windows"))
		isOSWindows = true;
	    else
		isOSWindows = false;
	    Class cls = AbstractChart3dCustomizer.class;
	    URL url = cls.getResource("/com/klg/jclass/beans/resources/" + ABOUT_FILENAME);
	    aboutIcon = new ImageIcon(url);
	}
	
	JLabel hyperlink = new JLabel(REDIRECT_URL);
	hyperlink.setIcon(aboutIcon);
	hyperlink.setForeground(Color.blue);   
	hyperlink.setBorder(new EmptyBorder(20,20,20,20));
	hyperlink.setHorizontalTextPosition(SwingConstants.CENTER);
	hyperlink.setVerticalTextPosition(SwingConstants.BOTTOM);
	hyperlink.addMouseListener(new MouseAdapter() {
		public void mousePressed(MouseEvent e) {
		    try {
			Process p;
			// On Windows the URL is passed to the system URL handler; elsewhere an already running
			// browser is asked to open it remotely.
			if (isOSWindows) {
			    String[] cmd = {"rundll32", "url.dll,FileProtocolHandler", REDIRECT_URL};
			    p = Runtime.getRuntime().exec(cmd[0] + " " + cmd[1] + " " + cmd[2]);
			} else {
			    p = Runtime.getRuntime().exec("netscape -remote openURL(" + REDIRECT_URL + ")");
			    try {
				// A nonzero exit from the remote request means no running browser accepted it, so
				// a new browser process is started with the URL.
				if (p.waitFor() != 0) { // process failed
				    Runtime.getRuntime().exec("netscape " + REDIRECT_URL);
				}
			    }
			    catch (InterruptedException ex) {
				System.err.println("Error launching browser");
			    }
			} // if OS is Windows
		    }
		    catch (Exception ex) {
		    }	    
		}
	    });
	
	return hyperlink;
    }
}
