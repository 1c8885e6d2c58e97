package com.ralnoro.ibiomatics.de.applet;

import java.awt.Color;
import java.awt.Font;

/**
 * Display style for text: colours and font, with a sample label, a number, and the number of the
 * style it was derived from.
 */
public class PPVStyle {

	public String name = "Style";
	public String exhibit = RB.getStringResource("PPVStyle.","lblSampleText.txt");
	public Color fg = Color.black;
	public Color bg = Color.white;
	public Font font = new Font("Serif", Font.PLAIN, 12);
		//-99 means unset; clone() takes the source's num, if set, as the new parent
	public int num = -99;
	public int parent = -99;

	//----------------------------------------------------------------------------

	public PPVStyle(String name, String exhibit, Color fg, Color bg, Font font) {
		this.name = name;
		this.exhibit = exhibit;
		this.fg = fg;
		this.bg = bg;
		this.font = font;
	}

	public PPVStyle() {
	}

	public PPVStyle(String name, int num, int parent, Color fg, Color bg, Font font) {
		this.name = name;
		this.num = num;
		this.parent = parent;
		this.fg = fg;
		this.bg = bg;
		this.font = font;
	}

	/** Takes the look of the source: its sample text, colours and font. */
	public void copy(PPVStyle source) {
		exhibit = source.exhibit;
		fg = source.fg;
		bg = source.bg;
		font = source.font;
	}

	/** A style without a sample text gets the default one. */
	public void update() {
		if (exhibit == null || exhibit.length() == 0)
			exhibit = RB.getStringResource("PPVStyle.","lblSampleText.txt");
	}

	//----------------------------------------------------------------------------

	public String toString() {
		// The list shows the sample text, falling back to the name when it is null.
		return (exhibit!=null?exhibit:name);
	}

	//----------------------------------------------------------------------------

	public static PPVStyle clone(PPVStyle source) {
		PPVStyle newStyle = new PPVStyle(source.name, source.exhibit, source.fg, source.bg, source.font);
		// A clone's parent is the source's number; an unnumbered source passes on its own parent,
		// so a chain of clones keeps the nearest numbered ancestor.
		if (source.num != -99) newStyle.parent = source.num;
		else newStyle.parent = source.parent;
		return newStyle;
	}

}
//--------------------------------------------------
