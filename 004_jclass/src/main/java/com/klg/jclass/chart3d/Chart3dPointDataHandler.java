/*
 * Applies change events from a Chart3dPointDataModel to the Chart3dPointData it was built with,
 * which is held in the inherited data field. handleEvent maps each event type to one method here.
 * Before copying anything, the series methods check their indices against the data and, where they
 * read points, against the model's current points array. Whole-data methods rebuild or refresh
 * every series and then reload the labels and the hole value. The single-series and single-point
 * methods only swap one point array into an existing series.
 */
package com.klg.jclass.chart3d;

import com.klg.jclass.chart3d.event.Chart3dDataEvent;
import com.klg.jclass.chart3d.event.Chart3dPointDataEvent;
import com.klg.jclass.chart3d.resources.LocaleBundle;

import java.util.ArrayList;

import javax.vecmath.Point3d;

public class Chart3dPointDataHandler extends Chart3dDataHandler
{
    public Chart3dPointDataHandler(Chart3dPointData pointData3d) {
        super(pointData3d);
    }

    public boolean handleEvent(Chart3dDataModel model, Chart3dDataEvent event) {
        // Returns false for a null model or event. For types above 4 it also returns false unless
        // the event is a Chart3dPointDataEvent, because those cases read the series or point index
        // from it.
        boolean flag = false;
        if(model == null || event == null)
            return flag;
        // The cast runs before the type is examined, so any model that is not a
        // Chart3dPointDataModel throws here.
        Chart3dPointDataModel pointModel = (Chart3dPointDataModel)model;
        Chart3dPointDataEvent pointData3dEvent = null;
        if(event instanceof Chart3dPointDataEvent)
            pointData3dEvent = (Chart3dPointDataEvent)event;
        if(pointData3dEvent == null && event.getType() > 4)
            return flag;
        switch(event.getType()) {
        case 2:
            flag = reset(model);
            break;

        case 1:
            flag = reloadDataSourceName(model);
            break;

        case 3:
            flag = reload(model);
            break;

        case 4:
            flag = reloadHoleValue(model);
            break;

        case 8:
            flag = insertSeries(pointModel, pointData3dEvent.getSeries());
            break;

        case 5:
            flag = reloadPoint(pointModel, pointData3dEvent.getSeries(), pointData3dEvent.getPoint());
            break;

        case 6:
            flag = reloadSeries(pointModel, pointData3dEvent.getSeries());
            break;

        case 7:
            flag = addSeries(pointModel);
            break;

        case 9:
            flag = removeSeries(pointModel, pointData3dEvent.getSeries());
            break;

        case 10:
            flag = reloadSeriesLabel(pointModel, pointData3dEvent.getSeries());
            break;

        case 11:
            flag = reloadAllSeriesLabels(pointModel);
            break;

        default:
            // A type that gets past the earlier check but matches no case throws instead of
            // returning false.
            throw new RuntimeException(LocaleBundle.string("Unknown event type: ") + event.getType());
        }
        return flag;
    }

    public boolean reset(Chart3dDataModel model) {
        // Rebuilds every series from the model, so the series count may change, then copies the
        // labels, hole value and source name. Returns true for any non-null model, even when its
        // points array is null.
        if(model == null) {
            return false;
        } else {
            Chart3dPointData data = (Chart3dPointData)this.data;
            Chart3dPointDataModel pointModel = (Chart3dPointDataModel)model;
            data.makePointSeriesList(pointModel.getPoints());
            reloadAllSeriesLabels(pointModel);
            reloadHoleValue(model);
            reloadDataSourceName(model);
            return true;
        }
    }

    public boolean reload(Chart3dDataModel model) {
        // Refreshes points in place. When the model's series count differs from the data's the
        // points stay as they were, yet the labels and hole value are still reloaded and true is
        // returned.
        if(model == null) { 
            return false;
        } else {
            Chart3dPointData data = (Chart3dPointData)this.data;
            Chart3dPointDataModel pointModel = (Chart3dPointDataModel)model;
            data.refreshPointSeriesList(pointModel.getPoints());
            reloadAllSeriesLabels(pointModel);
            reloadHoleValue(model);
            return true;
        }
    }

    public boolean reloadPoint(Chart3dPointDataModel pointData3dModel, int i, int j) {
        // Checks the series and point indices against the current data, then replaces the whole
        // point array of that series from the model's matching row. For example, i=1 and j=3 with
        // series 1 holding 10 points copies all of model row 1.
        if(pointData3dModel == null) {
            return false;
        } else {
            Chart3dPointData data = (Chart3dPointData)this.data;
            if(i < 0 || i >= data.getNumSeries()) {
                return false;
            } else {
                Chart3dPointSeries pointData3dSeries = (Chart3dPointSeries)data.getSeries().get(i);
                if(j < 0 || j >= pointData3dSeries.getNumPoints()) {
                    return false;
                } else {
                    Point3d point3d[][] = pointData3dModel.getPoints();
                    if(point3d == null || i >= point3d.length) {
                        return false;
                    } else {
                        pointData3dSeries.setPoints(point3d[i]);
                        return true;
                    }
                }
            }
        }
    }

    public boolean reloadSeries(Chart3dPointDataModel pointData3dModel, int i) {
        // Same as reloadPoint, without the point index check.
        if(pointData3dModel == null) {
            return false;
        } else {
            Chart3dPointData data = (Chart3dPointData)this.data;
            if(i < 0 || i >= data.getNumSeries()) {
                return false;
            } else {
                Chart3dPointSeries pointData3dSeries = (Chart3dPointSeries)data.getSeries().get(i);
                Point3d point3d[][] = pointData3dModel.getPoints();
                if(point3d == null || i >= point3d.length) {
                    return false;
                } else {
                    pointData3dSeries.setPoints(point3d[i]);
                    return true;
                }
            }
        }
    }

    public boolean addSeries(Chart3dPointDataModel pointData3dModel) {
        // Takes the model row whose index equals the data's current series count, so the model is
        // expected to have appended its new row already. With 3 series in the data and 4 rows in
        // the model, row 3 is added; with only 3 rows, false is returned.
        if(pointData3dModel == null) {
            return false;
        } else {
            Chart3dPointData data = (Chart3dPointData)this.data;
            int i = data.getNumSeries();
            Point3d point3d[][] = pointData3dModel.getPoints();
            if(point3d == null || i >= point3d.length) {
                return false;
            } else {
                data.addSeries(point3d[i]);
                return true;
            }
        }
    }

    public boolean insertSeries(Chart3dPointDataModel pointData3dModel, int i) {
        // The index must name an existing series, so appending at the end goes through addSeries.
        // The model row at the same index is inserted there and later series move up.
        if(pointData3dModel == null) {
            return false;
        } else {
            Chart3dPointData data = (Chart3dPointData)this.data;
            if(i < 0 || i >= data.getNumSeries()) {
                return false;
            } else {
                Point3d point3d[][] = pointData3dModel.getPoints();
                if(point3d == null || i >= point3d.length) {
                    return false;
                } else {
                    data.addSeries(point3d[i], i);
                    return true;
                }
            }
        }
    }

    public boolean removeSeries(Chart3dPointDataModel pointData3dModel, int i) {
        // Only the index is checked against the data; the model's points are not read.
        if(pointData3dModel == null) {
            return false;
        } else {
            Chart3dPointData data = (Chart3dPointData)this.data;
            if(i < 0 || i >= data.getNumSeries()) {
                return false;
            } else {
                data.removeSeries(i);
                return true;
            }
        }
    }
    public boolean reloadSeriesLabel(Chart3dPointDataModel pointData3dModel, int i) {
        // Works only for a LabelledChart3dPointDataModel. The label is written straight to the
        // series field, so, unlike setLabel, the data is not flagged as changed.
        if(pointData3dModel == null || !(pointData3dModel instanceof LabelledChart3dPointDataModel)) {
            return false;
        } else {
            Chart3dPointData data = (Chart3dPointData)this.data;
            String seriesLabels[] = ((LabelledChart3dPointDataModel)pointData3dModel).getSeriesLabels();
            if(seriesLabels == null || i < 0 || i >= data.getNumSeries() || i >= seriesLabels.length)
                return false;
            ArrayList seriesList = data.getSeries();
            if(seriesList == null) {
                return false;
            } else {
                ((Chart3dPointSeries)seriesList.get(i)).label = seriesLabels[i];
                return true;
            }
        }
    }

    public boolean reloadAllSeriesLabels(Chart3dPointDataModel pointData3dModel) {
        // Copies labels up to the shorter of the series count and the label array; with 4 series
        // and 2 labels, only series 0 and 1 are set. Returns false when there are no series or no
        // labels.
        if(pointData3dModel == null || !(pointData3dModel instanceof LabelledChart3dPointDataModel)) {
            return false;
        } else {
            Chart3dPointData data = (Chart3dPointData)this.data;
            String seriesLabels[] = ((LabelledChart3dPointDataModel)pointData3dModel).getSeriesLabels();
            if(seriesLabels == null || data.getNumSeries() == 0) {
                return false;
            } else {
                ArrayList seriesList = data.getSeries();
                if(seriesList == null) {
                    return false;
                } else {
                    for(int i = 0; i < data.getNumSeries() && i < seriesLabels.length; i++)
                        ((Chart3dPointSeries)seriesList.get(i)).label = seriesLabels[i];
    
                    return true;
                }
            }
        }
    }

    public boolean editZValue(JCData3dIndex index, double d) {
        // Leaves the local data unchanged. It hands the edit to the source if that is an
        // EditableChart3dDataModel and returns the source's result.
        if(index == null || !(index instanceof JCData3dPointIndex)) {
            return false;
        } else {
            JCData3dPointIndex pointData3dIndex = (JCData3dPointIndex)index;
            Chart3dDataModel dataSource = data.getDataSource();
            if(dataSource == null || !(dataSource instanceof EditableChart3dDataModel))
                return false;
            else
                return ((EditableChart3dDataModel)dataSource).setZValue(pointData3dIndex, d);
        }
    }
}
