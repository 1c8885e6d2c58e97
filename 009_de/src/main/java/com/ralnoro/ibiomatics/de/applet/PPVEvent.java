/*
 * Defines the event passed to PPVListener callbacks, plus 23 int codes, one for each callback. An
 * event holds only its source and an optional payload set after construction. No code is stored in
 * the event itself, so the receiver learns what changed from the callback that is invoked.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.util.EventObject;

public class PPVEvent extends EventObject {
	/**
	 * Codes 1 to 16 are session-level changes, 17 to 20 their DMR counterparts, and 21 to 23
	 * applet options. Group is 11 and query is 12, the reverse of the listener's method order, so
	 * don't map codes to methods by position.
	 */
	public static final int PPV_PROJECT_CHANGED = 1;
	public static final int PPV_PRE_SELECTED_STUDY_CHANGED = 2;
	public static final int PPV_POST_SELECTED_STUDY_CHANGED = 3;
	public static final int PPV_DMR_MODEL_CHANGED = 4;
	public static final int PPV_SELECTED_MEASURES_CHANGED = 5;
	public static final int PPV_EXCLUDED_ROWS_CHANGED = 6;
	public static final int PPV_EXCLUDED_CELLS_CHANGED = 7;
	public static final int PPV_SORT_ORDER_CHANGED = 8;
	public static final int PPV_FILTER_CHANGED = 9;
	public static final int PPV_COMPUTED_VAR_CHANGED = 10;
	public static final int PPV_GROUP_VAR_CHANGED = 11;
	public static final int PPV_QUERY_VAR_CHANGED = 12;
	public static final int PPV_TL_CHANGED = 13;
	public static final int PPV_VAR_DISPLAY_NAME_CHANGED = 14;
	public static final int PPV_VAR_DISPLAY_PRECISION_CHANGED = 15;
	public static final int PPV_COLUMN_LABEL_CHANGED = 16;

	public static final int PPV_DMR_COMPUTED_VAR_CHANGED = 17;
	public static final int PPV_DMR_GROUP_VAR_CHANGED = 18;
	public static final int PPV_DMR_QUERY_VAR_CHANGED = 19;
	public static final int PPV_DMR_COLUMN_LABEL_CHANGED = 20;

	public static final int PPV_APPLET_OPTION_HOLDKEYS_CHANGED = 21;
	public static final int PPV_APPLET_OPTION_ALLOWCOLDRAG_CHANGED = 22;
	public static final int PPV_APPLET_OPTION_SHOWTOOLTIPS_CHANGED = 23;

	/**
	 * Untyped payload, null until setData is called; receivers must cast it to whatever the sender
	 * stored.
	 */
	private Object data;

	//----------------------------------------------------------------------------
	public PPVEvent(Object source) {
		// EventObject rejects a null source with IllegalArgumentException.
		super(source);
	}
	//----------------------------------------------------------------------------
	public void setData(Object data){
		this.data = data;
	}
	//----------------------------------------------------------------------------
	public Object getData() {
		return data;
	}
	//----------------------------------------------------------------------------

}
//--------------------------------------------------
