// Stand-in for the outside library MPAndroidChart (com.github.mikephil.charting, not served by any registry reached
// here): keeps the data sets the app hands it and draws their lines plainly. Only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/** A chart view holding one ChartData; subclasses draw it. */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    /** The paint for the text shown while the chart has no data. */
    public static final int PAINT_INFO = 7;

    protected T data;
    protected final Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ComponentBase description = new ComponentBase();
    private final ComponentBase legend = new ComponentBase();
    private final XAxis xAxis = new XAxis();
    /** Left, top, right, bottom space around the plot in pixels; null: worked out from the text size. */
    protected float[] viewPortOffsets;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        infoPaint.setTextSize(xAxis.getTextSize());
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public void clearValues() {
        if (data != null) {
            data.clearValues();
        }
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /** No animation: the chart is drawn at once. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    /** The description is never drawn; only its enabled flag is kept. */
    public ComponentBase getDescription() {
        return description;
    }

    /** The legend is never drawn; only its enabled flag is kept. */
    public ComponentBase getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public Paint getPaint(int which) {
        return which == PAINT_INFO ? infoPaint : null;
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        viewPortOffsets = new float[] {left, top, right, bottom};
        invalidate();
    }
}
