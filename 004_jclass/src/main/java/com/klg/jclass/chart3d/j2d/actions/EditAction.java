package com.klg.jclass.chart3d.j2d.actions;

import com.klg.jclass.chart3d.Chart3dData;
import com.klg.jclass.chart3d.Chart3dDataModel;
import com.klg.jclass.chart3d.Chart3dDataView;
import com.klg.jclass.chart3d.Chart3dGridData;
import com.klg.jclass.chart3d.Chart3dPointData;
import com.klg.jclass.chart3d.EditableChart3dDataModel;
import com.klg.jclass.chart3d.JCChart3d;
import com.klg.jclass.chart3d.JCData3dGridIndex;
import com.klg.jclass.chart3d.JCData3dIndex;
import com.klg.jclass.chart3d.JCData3dPointIndex;

import java.awt.Point;
import java.awt.event.InputEvent;

/**
The <code>EditAction</code> class edits data points
**/
public class EditAction extends BaseAction
{
    /**
     * These fields live from a successful start until end or cancel clears them; animate, end and
     * cancel return early while any of them is null.
     */
    protected Chart3dDataView       dataView     = null;
    protected Chart3dData           data         = null;
    protected JCData3dIndex         index        = null;
    protected Point                 p            = null;
    /**
     * Holds the z value seen at the press so cancel can write it back.
     */
    protected double origZValue = Double.MAX_VALUE;

    /**
	Constructs a <code>EditAction</code> object with default values.
	**/
    public EditAction()
    {
    }

    /**
	This method is called when the correct action value is set and the user presses a mouse button.
    @param e the <code>InputEvent</code> to start the action
    @param x the x position in chart area coordinates of the event
    @param y the y position in chart area coordinates of the event
	**/
    public void start(InputEvent e, int x, int y)
    {
        if (chart3dArea == null || !enabled)
        {
            return;
        }
        // Cleared first so an early return below leaves no index from an earlier edit for cancel
        // to restore.
        index = null;
        status = 0;

        JCChart3d chart3d = getChart3d();
        // convert to absolute coords
        p = new Point(chart3d.convertChartAreaXToX(x), chart3d.convertChartAreaYToY(y));
        // Picking works in absolute coordinates, so the converted point is used, not x and y.
        index = getChart3d().pick(p, null);
        if (index==null || index.getDataView()==null)
        {
            return;
        }
        dataView = index.getDataView();
        Chart3dDataModel ds = dataView.getElevationDataSource();
        // Only editable elevation models can take a new z value; anything else ends here with
        // status unchanged.
        if (ds==null || !(ds instanceof EditableChart3dDataModel))
        {
            return;
        }
        data = dataView.getElevationData();
        // The index kind must match the data kind, or the casts below would throw a
        // ClassCastException.
        if ((index instanceof JCData3dGridIndex && !(data instanceof Chart3dGridData))  ||
            (index instanceof JCData3dPointIndex && !(data instanceof Chart3dPointData)))
        {
            return;
        }
        if (index instanceof JCData3dGridIndex)
        {
            JCData3dGridIndex dgi = (JCData3dGridIndex)index;
            Chart3dGridData dg = (Chart3dGridData)data;
            int xindex = dgi.getX();
            int yindex = dgi.getY();
            // A negative x index means the pick did not land on a grid cell.
            if (xindex < 0)
            {
                return;
            }
            origZValue = dg.getZValue(xindex,yindex);
        }
        else if (index instanceof JCData3dPointIndex)
        {
            // A hit on the legend names a series but no data point, so it is not edited.
            if (index.getObject() == chart3d.getLegend())
            {
                return;
            }
            JCData3dPointIndex dpi = (JCData3dPointIndex)index;
            Chart3dPointData dp = (Chart3dPointData)data;
            int i = dpi.getSeries();
            int j = dpi.getPoint();
            // A negative series means no series was hit.
            if (i < 0)
            {
                return;
            }
            origZValue = dp.getSeries(i).getPoint(j).z;
        }
        else
        {
            return;
        }
        // action started
        status = 1;
    }

    /**
	This method is called when the correct action value is set and the user moves the mouse over the target.
    @param e the <code>InputEvent</code> to start the action
    @param x the x position in chart area coordinates of the event
    @param y the y position in chart area coordinates of the event
	**/
    public void animate(InputEvent e, int x, int y)
    {
        // The drag turns into a new z value only after start has set every field; otherwise it is
        // ignored.
        if (chart3dArea == null || !enabled || status == 0 || index == null || dataView == null || data == null)
        {
            return;
        }
        // action animated
        status = 2;
        JCChart3d chart3d = getChart3d();
        p.setLocation(chart3d.convertChartAreaXToX(x), chart3d.convertChartAreaYToY(y));
        // The new z value comes from the pointer position, not from the size of the move.
        double value = dataView.dragZValue(data, index, p.x, p.y);
        data.getDataHandler().editZValue(index,value);
    }

    /**
	This method is called when the user moves the mouse while the action is active.
    @param x the x position in chart area coordinates of the event
    @param y the y position in chart area coordinates of the event
	**/
    public void reanimate(int x, int y)
    {
        // Calls animate with a null event, so redrawing repeats the last edit at the given point.
        animate(null, x, y);
    }

    /**
	This method is called when the correct action value is set and the user releases a mouse button.
    @param e the <code>InputEvent</code> to start the action
    @param x the x position in chart area coordinates of the event
    @param y the y position in chart area coordinates of the event
	**/
    public void end(InputEvent e, int x, int y)
    {
        if (chart3dArea == null || !enabled || status == 0 || index == null || dataView == null || data == null)
        {
            return;
        }
        JCChart3d chart3d = getChart3d();
        // The event goes out before the final edit, so listeners see the value from the last drag
        // step.
        chart3d.sendEvent();
        double lastX = p.getX();
        double lastY = p.getY();
        p.setLocation(chart3d.convertChartAreaXToX(x), chart3d.convertChartAreaYToY(y));
        // Edits again only if the release point differs from the last drag point, so the handler
        // is not given the same value twice.
        if (lastX != p.getX() || lastY != p.getY())
        {
            double value = dataView.dragZValue(data, index, p.x, p.y);
            data.getDataHandler().editZValue(index,value);
        }
        // Clearing the fields here makes a later cancel return without restoring the original
        // value.
        status = 0;
        index = null;
        dataView = null;
        data = null;
    }

    /**
	This method is called when the existing action is canceled when another action is started.
	**/
    public void cancel()
    {
        if (status == 0 || index == null || dataView == null || data == null)
        {
            return;
        }
        // Writes back the value saved at start, undoing every z edit made by the drag.
        data.getDataHandler().editZValue(index,origZValue);
        status = 0;
        index = null;
        dataView = null;
        data = null;
    }
}

// end of class EditAction
