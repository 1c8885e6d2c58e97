// Plain stand-in for the com.klg.jclass page layout renderer (not served): only the members the code calls; it holds the document's content and lays out nothing.
package com.klg.jclass.page;

public class JCUnit {
	public static final JCUnit POINTS = new JCUnit(72);

	private double perInch;

	private JCUnit(double perInch) {
		this.perInch = perInch;
	}

	public static double getAsInches(JCUnit unit, int value) {
		return value / unit.perInch;
	}

	public static class Dimension {
		public double width;
		public double height;

		public Dimension(double width, double height) {
			this.width = width;
			this.height = height;
		}
	}
}
