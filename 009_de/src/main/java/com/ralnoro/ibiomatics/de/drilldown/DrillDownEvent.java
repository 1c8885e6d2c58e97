package com.ralnoro.ibiomatics.de.drilldown;

import java.util.EventObject;

/**
 * A change of a drill-down model's lists, selections or table, with the data that changed.
 */
public class DrillDownEvent extends EventObject
{
    /**
     * Null until setData is called; the constructor sets only the source.
     */
    private Object data;

    public DrillDownEvent(DrillDownModel source)
    {
        super(source);
    }

    public Object getData()
    {
        return data;
    }

    public void setData(Object data)
    {
        this.data = data;
    }
}
