/*
 * Event object that GroupListener methods receive when a group or timeline is created or changed.
 * The constructor takes only the source; the Vector list, name, label, other text, edit text and
 * three int codes are set afterwards through setters. The setters accept any int, whether or not
 * it matches one of the constants below.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.util.EventObject;
import java.util.Vector;

/**
 * A class for Group events.
**/

public class GroupEvent extends EventObject {

    /**
     * The GroupEvent types.
     */
    public static final int GROUP_CREATED =  1,
                            GROUP_CHANGED =  2;
    /**
     * The group or timeline types.
     */
    public static final int GROUP         =  1,
                            TL            =  2,
                            RANGE		  =  3,
                            EXPLICIT	  =  4,
                            FREQ          =  5;

    public static final int OTHER_LABEL   =  6,
                            OTHER_PREFIX  =  7,
                            OTHER_VALUE   =  8;

    private Vector       list;
    /**
     * An event built without setters reports type GROUP and state RANGE. otherState starts at 0,
     * which matches none of the constants. GROUP and TL reuse 1 and 2, the same values as
     * GROUP_CREATED and GROUP_CHANGED, so an int alone does not show which set it belongs to.
     */
    private int          type       = GROUP;
    private int          state      = RANGE;
    private int			 otherState;
    private String       name;
    private String       label;
    private String       other;
    private String       edit;


    /**
     * Create a GroupEvent.
     *
     * @param source The source of the GroupEvent.
     */
    public GroupEvent(Object source) {
        super(source);
    }


    /**
     * The Vector is stored by reference, so later changes the caller makes to it show through
     * getList.
     */
    public void setList(Vector list) {
        this.list = list;
    }


    public Vector getList() {
        return this.list;
    }


    public void setType(int type) {
        this.type = type;
    }


    public int getType() {
        return this.type;
    }


    public void setState(int state) {
		this.state = state;
    }


    public int getState() {
		return this.state;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getName() {
        return this.name;
    }


    public void setLabel(String label) {
        this.label = label;
    }


    public String getLabel() {
		return this.label;
    }


    public void setOther(String other) {
        this.other = other;
    }


    public String getOther() {
		return this.other;
    }


    public void setOtherState(int state) {
		this.otherState = state;
    }


    public int getOtherState() {
		return this.otherState;
    }


    public void setEdit(String edit) {
	    this.edit = edit;
    }


    public String getEdit() {
		return this.edit;
    }

}
