/*
 * Holds an ordered chain of contour segments for one level index. Segments are appended at the
 * end, and the list stays null until the first one is added.
 */
package com.klg.jclass.chart3d;

import java.io.Serializable;
import java.util.LinkedList;

public class ContourLine
    implements Serializable
{
    protected LinkedList segments;
    protected int level;

    ContourLine() {
        segments = null;
        level = 0;
    }

    ContourLine(int i) {
        segments = null;
        level = 0;
        // Sets only the level; the segment list is still created on first add.
        level = i;
    }

    protected void setLevel(int i) {
        level = i;
    }

    protected int getLevel() {
        return level;
    }

    protected void addContourSegment(ContourSegment segment) {
        if(segments == null)
            segments = new LinkedList();
        segments.addLast(segment);
    }

    public LinkedList getSegments() {
        return segments;
    }
}
