/*
 * Collects the intersections belonging to one cell, filed by index: 0 to 3 into four corner lists
 * and 4 into a single side list. nIntersections counts every accepted addition. Once the lists are
 * filled, sortIntersectionLists orders each list holding more than one entry with compare.
 */
package com.klg.jclass.chart3d;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.vecmath.Point3d;

public class ContourCell
    implements Comparator, Serializable
{
    /**
     * Index of the side list in addIntersection and getIntersectionList; 0 to 3 select corner
     * lists.
     */
    public static final int SIDE = 4;
    protected boolean hole;
    protected int nIntersections;
    protected ArrayList corners[];
    protected ArrayList side;
    protected Intersection newIntersection;

    ContourCell() {
        hole = false;
        nIntersections = 0;
        corners = new ArrayList[4];
        side = null;
        newIntersection = null;
    }

    protected void setHole(boolean flag) {
        hole = flag;
    }

    protected boolean isHole() {
        return hole;
    }

    protected void addIntersection(Intersection intersection, int i) {
        // An index outside 0 to 4 is ignored and not counted.
        if(i >= 0 && i <= 4) {
            if(i == 4) {
                if(side == null)
                    side = new ArrayList();
                side.add(intersection);
            } else {
                if(corners[i] == null)
                    corners[i] = new ArrayList();
                corners[i].add(intersection);
            }
            nIntersections++;
        } else {
            return;
        }
    }

    public int getNIntersections() {
        return nIntersections;
    }

    protected Intersection getNewIntersection() {
        return newIntersection;
    }

    protected void setNewIntersection(Intersection intersection) {
        newIntersection = intersection;
    }

    public ArrayList getIntersectionList(int i) {
        // Returns null both for an index outside 0 to 4 and for a list that has no intersections
        // yet.
        if(i >= 0 && i <= 4) {
            if(i == 4)
                return side;
            else
                return corners[i];
        } else {
            return null;
        }
    }

    protected void sortIntersectionLists() {
        for(int i = 0; i < corners.length; i++)
            if(corners[i] != null && corners[i].size() > 1)
                Collections.sort(corners[i], this);

        if(side != null && side.size() > 1)
            Collections.sort(side, this);
    }

    // Orders intersections along the cell side they lie on.
    public int compare(Object obj, Object obj1) {
        // The order depends only on side2 of the second argument and compares each intersection's
        // getSegment2 point. Side 0 sorts by ascending y, side 2 by descending y, side 1 by
        // descending x and side 3 by ascending x. Any other value makes all pairs equal, so the
        // stable sort keeps insertion order.
        Intersection intersection = (Intersection)obj;
        Intersection intersection1 = (Intersection)obj1;
        Point3d point3d = intersection.getSegment2().getPoint();
        Point3d point3d1 = intersection1.getSegment2().getPoint();
        int i = 0;
        switch(intersection1.side2) {
        default:
            break;

        case 0:
            i = point3d.y < point3d1.y ? -1 : point3d.y > point3d1.y ? 1 : 0;
            break;

        case 2:
            i = point3d.y > point3d1.y ? -1 : point3d.y < point3d1.y ? 1 : 0;
            break;

        case 1:
            i = point3d.x > point3d1.x ? -1 : point3d.x < point3d1.x ? 1 : 0;
            break;

        case 3:
            i = point3d.x < point3d1.x ? -1 : point3d.x > point3d1.x ? 1 : 0;
            break;
        }
        return i;
    }
}
