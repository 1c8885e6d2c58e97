/*
 * Integer codes 1, 2 and 3 name the group, traffic-light and contour table kinds; the String
 * constants are their display labels, with a fourth label for contour traffic lights.
 */
package com.ralnoro.ibiomatics.de.applet;

/**
 * The kinds of group and traffic-light settings, with their labels.
 */
public class PPVSettingUtil
{
    public static final Integer GROUP_TYPE_TABLE = new Integer(1);
    public static final Integer TRAFFIC_LIGHT_TYPE_TABLE = new Integer(2);
    public static final Integer CONTOUR_TYPE_TABLE = new Integer(3);
    public static final String GROUP_TYPE_TABLE_LABEL = "Group";
    public static final String TRAFFIC_LIGHT_TYPE_TABLE_LABEL = "Traffic Light";
    public static final String CONTOUR_TYPE_TABLE_LABEL = "Contour Group";
    public static final String CONTOUR_TYPE_TABLE_TL = "Contour Traffic Light";
}
