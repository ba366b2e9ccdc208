// Stand-in for the outside library MPAndroidChart (com.github.mikephil.charting, not served by any registry reached
// here): keeps the data sets the app hands it and draws their lines plainly. Only the members this app calls.
package com.github.mikephil.charting.components;

/** An axis: its range (NaN: taken from the data) and where its labels go. */
public class AxisBase extends ComponentBase {
    private float axisMinimum = Float.NaN;
    private float axisMaximum = Float.NaN;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private int labelCount = 6;
    private boolean forceLabels;

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float axisMinimum) {
        this.axisMinimum = axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisMaximum(float axisMaximum) {
        this.axisMaximum = axisMaximum;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public boolean isGranularityEnabled() {
        return granularityEnabled;
    }

    public void setGranularityEnabled(boolean granularityEnabled) {
        this.granularityEnabled = granularityEnabled;
    }

    /** With force, exactly count labels are spread evenly from minimum to maximum. */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    /** Label values from min to max: a forced count, else steps of the granularity, else labelCount - 1 steps. */
    public float[] labels(float min, float max) {
        float step = forceLabels || !granularityEnabled ? (max - min) / (labelCount - 1) : granularity;
        int count = step > 0 ? (int) Math.floor((max - min) / step + 1e-3) + 1 : 1;
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            values[i] = min + i * step;
        }
        return values;
    }
}
