// Stand-in for the outside library MPAndroidChart (com.github.mikephil.charting, not served by any registry reached
// here): keeps the data sets the app hands it and draws their lines plainly. Only the members this app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import java.util.List;

/** The data sets one chart shows. */
public class ChartData<T extends IDataSet<? extends Entry>> {
    private final List<T> dataSets;

    public ChartData(List<T> dataSets) {
        this.dataSets = dataSets;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public void clearValues() {
        dataSets.clear();
    }

    /** Value labels are never drawn here. */
    public void setDrawValues(boolean drawValues) {
    }

    /** Nothing is cached: the chart reads the data sets afresh each time it draws. */
    public void notifyDataChanged() {
    }
}
