package com.klg.jclass.chart3d;

import com.klg.jclass.chart3d.shape.JCSymbolShape;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Hashtable;

/**
 * The <code>JCSymbolStyle</code> class defines how to draw a symbol representing each individual data point.
 *
 * @see com.klg.jclass.chart3d.shape.JCSymbolShape
 */
public class JCSymbolStyle extends JCStyle {

    /**
     * This is the class name of a shape, instantiated by reflection. NONE is null and draws
     * nothing.
     */
    protected String shape = DOT;
    protected int colorIndex = 0;
    protected int shapeIndex = 0;
    protected java.awt.Color color = null;
    protected int size = 6;

    /** Default symbol size. */
    public static final int DEFAULT_SIZE = 6;
    // lazy instantiation of symbols
    public static Hashtable symbolInstances = new Hashtable();

    /** No symbol. */
    public static final String NONE = null;

    /** Circular dot symbol. */
    public static final String DOT = "com.klg.jclass.chart3d.shape.Dot";

    /** Box symbol. */
    public static final String BOX = "com.klg.jclass.chart3d.shape.Box";

    /** Triangular shaped symbol. */
    public static final String TRIANGLE = "com.klg.jclass.chart3d.shape.Triangle";

    /** Diamond shaped symbol. */
    public static final String DIAMOND = "com.klg.jclass.chart3d.shape.Diamond";

    /** Star shaped symbol. */
    public static final String STAR = "com.klg.jclass.chart3d.shape.Star";

    /** Vertical line symbol. */
    public static final String VERT_LINE = "com.klg.jclass.chart3d.shape.VerticalLine";

    /** Horizontal line symbol. */
    public static final String HORIZ_LINE = "com.klg.jclass.chart3d.shape.HorizontalLine";

    /** Cross shaped symbol. */
    public static final String CROSS = "com.klg.jclass.chart3d.shape.Cross";

    /** Circle shaped symbol. */
    public static final String CIRCLE = "com.klg.jclass.chart3d.shape.Circle";

    /** Square shaped symbol. */
    public static final String SQUARE = "com.klg.jclass.chart3d.shape.Square";

    /** Rectangular shaped symbol. */
    public static final String RECTANGLE = "com.klg.jclass.chart3d.shape.Rectangle";

    /** 3d Sphere. */
    public static final String SPHERE = "com.klg.jclass.chart3d.shape3d.Sphere";

    /** 3d Cube. */
    public static final String CUBE = "com.klg.jclass.chart3d.shape3d.Cube";

    /** 3d Cone. */
    public static final String CONE = "com.klg.jclass.chart3d.shape3d.Cone";

    /** 3d Point. */
    public static final String POINT = "com.klg.jclass.chart3d.shape3d.Point";

    /** 3d Cylinder. */
    public static final String CYLINDER = "com.klg.jclass.chart3d.shape3d.Cylinder";

    /** 3d Tetrahedron. */
    public static final String TETRAHEDRON = "com.klg.jclass.chart3d.shape3d.Tetrahedron";

    private static String[] standard2dShapes = {
        DOT,
        BOX,
        TRIANGLE,
        DIAMOND,
        STAR,
        VERT_LINE,
        HORIZ_LINE,
        CROSS,
        CIRCLE,
        SQUARE,
        RECTANGLE
    };
    private static String[] standard3dShapes = { SPHERE, CUBE, CONE, CYLINDER, TETRAHEDRON };
    /**
     * The list of shapes that default cycling rotates through. The setters swap it for every chart
     * at once.
     */
    protected static String[] defaultShapes = standard2dShapes;

    /**
     * Constructs a <code>JCSymbolStyle</code> based on the specified values.
     *
     * @param shape  the shape of the symbol
     * @param color  the color of the symbol
     * @param size   the size of the symbol
     */
    public JCSymbolStyle(String shape, java.awt.Color color, int size) {
        super();
        setShape(shape);
        this.color = color;
        this.size = size;
    }

    /**
     * Creates a symbol style with the next default shape and color for the chart.
     */
    public static JCSymbolStyle makeDefault(JCChart3d chart3d) {
        // Calling getDefaultShape advances the chart's shape index as a side effect, so each call
        // yields the next shape.
        JCSymbolStyle style = new JCSymbolStyle(getDefaultShape(chart3d), JCStyle.getDefaultColor(chart3d, 3), DEFAULT_SIZE);
        int colorIndex = 0;
        int shapeIndex = 0;
        if (chart3d != null) {
            colorIndex = chart3d.getSymbolColorIndex();
            // Stores the index of the item just used by stepping back one with wraparound. An
            // index of 0 maps to the last entry.
            if (colorIndex == 0) {
                colorIndex = defaultColors.length - 1;
            } else {
                colorIndex--;
            }
            shapeIndex = chart3d.getSymbolShapeIndex();
            if (shapeIndex == 0) {
                shapeIndex = defaultShapes.length - 1;
            } else {
                shapeIndex--;
            }
        }
        style.colorIndex = colorIndex;
        style.shapeIndex = shapeIndex;
        return style;
    }

    /**
     * Returns the default shapes for symbols.
     *
     * @return an array of strings defining the default symbol shapes
     */
    public static String[] getDefaultShapes() {
        return defaultShapes;
    }

    /**
     * Sets the default shapes of symbols for use in 2D charts.
     *
     * @param shapes an array of strings defining the default shapes for symbols
     */
    public static void setDefault2dShapes(String[] shapes) {
        // A null or empty array falls back to the standard set, so defaultShapes is never empty.
        if (shapes == null || shapes.length < 1) {
            shapes = standard2dShapes;
        }
        defaultShapes = shapes;
    }

    /**
     * Sets the default shapes for use on for use in 3D charts.
     *
     * @param shapes an array of strings defining the default shapes of symbols
     */
    public static void setDefault3dShapes(String[] shapes) {
        if (shapes == null || shapes.length < 1) {
            shapes = standard3dShapes;
        }
        defaultShapes = shapes;
    }

    /** Converts a shape to its index.
     * @param shape The string representation of the shape.
     * @return The index in the default shapes array.
     */
    public static int shapeToIndex(String shape) {
        if (shape == null) {
            return -1;
        }
        for (int i = 0; i < defaultShapes.length; i++) {
            if (defaultShapes[i].equals(shape)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Draws a symbol, based on the symbol style and size.
     *
     * @param gc  an incoming graphics object so the symbol can be
     *               drawn on this graphics object
     * @param cx  the x center position of the symbol
     * @param cy  the y center position of the symbol
     */
    public void draw(Graphics gc, int cx, int cy) {
        draw(gc, cx, cy, size, null);
    }

    /**
     * Draws a symbol, based on the symbol style and drawing color.
     * Leave the drawing color null to get the default drawing color.
     *
     * @param g   an incoming graphics object so the symbol can be
     *               drawn on this graphics object
     * @param x   the x center position of the symbol
     * @param y   the y center position of the symbol
     * @param col the drawing color
     */
    public void draw(Graphics g, int x, int y, Color col) {
        draw(g, x, y, size, col);
    }

    /**
     * Draws a symbol, based on the incoming symbol style and size.
     *
     * @param gc     an incoming graphics object so the symbol can be
     *                  drawn on this graphics object
     * @param cx     the x center position of the symbol
     * @param cy     the y center position of the symbol
     * @param size   the size of the symbol
     */
    public void draw(Graphics gc, int cx, int cy, int size) {
        draw(gc, cx, cy, size, null);
    }

    /**
     * Draws a symbol, based on the incoming symbol style and size.
     * Use a null drawing color for default drawing color.
     *
     * @param g    an incoming graphics object so the symbol can be
     *                drawn on this graphics object
     * @param x    the x center position of the symbol
     * @param y    the y center position of the symbol
     * @param size the size of the symbol
     * @param col  the drawing color
     */
    public void draw(Graphics g, int x, int y, int size, Color col) {
        // A null col falls back to this style's color. A null shape, or one that cannot be loaded,
        // draws nothing.
        Color color = (col != null) ? col : this.color;
        g.setColor(color);
        JCSymbolShape symbol = getSymbolShapeInstance(shape);
        if (symbol != null) {
            symbol.resize(size);
            symbol.draw(g, x, y);
        }
    }

    /**
     * Returns the shape of this symbol.
     *
     * @return the symbol shape; for example, <code>JCSymbolStyle.CIRCLE</code>.
     */
    public String getShape() {
        return shape;
    }

    /**
     * Sets the shape of the symbol.
     *
     * @param shape the symbol shape; for example, <code>JCSymbolStyle.CIRCLE</code>.
     */
    public void setShape(String shape) {
        // A null shape is accepted and draws nothing.
        if (this.shape == null ? shape == null : this.shape.equals(shape)) {
            return;
        }
        this.shape = shape;
        setChanged(true, 17);
    }

    /**
     * Returns the current drawing color.
     *
     * @return the current drawing color, expressed as a JDK <code>Color</code> object
     * @see java.awt.Color
     */
    public Color getColor() {
        return color;
    }

    /**
     * Sets the drawing color.
     *
     * @param color the drawing color, specified as a JDK <code>Color</code> object defining
     *              one of the primary colors (rgb)
     * @see java.awt.Color
     */
    public void setColor(Color color) {
        if (this.color == color) {
            return;
        }
        this.color = color;
        setChanged(true, 17);
    }

    /**
     * Returns the size of the symbol.
     *
     * @return the symbol size, measured in pixels
     */
    public int getSize() {
        return size;
    }

    /**
     * Sets the size of the symbol.
     *
     * @param size the size of the symbol, in pixels
     */
    public void setSize(int size) {
        if (this.size == size) {
            return;
        }
        this.size = size;
        setChanged(true, 18);
    }

    /**
     * Gets the default shape to use based on the specified
     * <code>JCChart3d</code> object.
     *
     * @param chart3d the chart that you need default shapes for
     * @return the default shape to use
     */
    protected static String getDefaultShape(JCChart3d chart3d) {
        String shape;
        if (chart3d == null) {
            shape = defaultShapes[0];
        } else {
            int shapeIndex = chart3d.getSymbolShapeIndex();
            shapeIndex++;
            // Wraps around to 0 after the last default shape, then stores the new index back into
            // the chart.
            if (shapeIndex >= defaultShapes.length) {
                shapeIndex = 0;
            }
            shape = defaultShapes[shapeIndex];
            chart3d.setSymbolShapeIndex(shapeIndex);
        }
        return shape;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    /**
     * Shapes are created once through their no-argument constructor and cached. Names that fail to
     * load or are not a JCSymbolShape are not cached and are retried on the next call.
     */
    public static JCSymbolShape getSymbolShapeInstance(String name) {
        if (name == null) {
            return null;
        }
        Object o = symbolInstances.get(name);
        if (o == null) {
            try {
                o = Class.forName(name).newInstance();
            } catch (ClassNotFoundException e) {
            } catch (InstantiationException e) {
            } catch (IllegalAccessException e) {
            }
            if (o instanceof JCSymbolShape) {
                symbolInstances.put(name, o);
            }
        }
        if (o instanceof JCSymbolShape) {
            return (JCSymbolShape) o;
        }
        return null;
    }

}
