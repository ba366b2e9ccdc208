// Stand-in for the outside library MPAndroidChart (com.github.mikephil.charting, not served by any registry reached
// here): keeps the data sets the app hands it and draws their lines plainly. Only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** Draws each data set as a polyline over the x axis range (bottom labels) and the left axis range (left labels). */
public class LineChart extends Chart<LineData> {
    private final AxisBase axisLeft = new AxisBase();
    private final AxisBase axisRight = new AxisBase();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public AxisBase getAxisLeft() {
        return axisLeft;
    }

    /** The right axis is never drawn; only its enabled flag is kept. */
    public AxisBase getAxisRight() {
        return axisRight;
    }

    /** No grid background is drawn. */
    public void setDrawGridBackground(boolean draw) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.getDataSets().isEmpty()) {
            canvas.drawText("No chart data", 0, getHeight() / 2f, infoPaint);
            return;
        }
        // Ranges: the axis settings, or else the data's own.
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (!Float.isNaN(getXAxis().getAxisMinimum())) xMin = getXAxis().getAxisMinimum();
        if (!Float.isNaN(getXAxis().getAxisMaximum())) xMax = getXAxis().getAxisMaximum();
        if (!Float.isNaN(axisLeft.getAxisMinimum())) yMin = axisLeft.getAxisMinimum();
        if (!Float.isNaN(axisLeft.getAxisMaximum())) yMax = axisLeft.getAxisMaximum();
        float text = Math.max(getXAxis().getTextSize(), axisLeft.getTextSize());
        float[] o = viewPortOffsets != null ? viewPortOffsets : new float[] {text * 3, text, text, text * 2};
        float left = o[0], top = o[1], width = getWidth() - o[0] - o[2], height = getHeight() - o[1] - o[3];
        // With a flat range the scale is 0, so every point sits on the left or bottom edge; the
        // library instead widens such a range by one on each side.
        float xScale = xMax > xMin ? width / (xMax - xMin) : 0, yScale = yMax > yMin ? height / (yMax - yMin) : 0;

        // Neither grid lines nor axis lines are drawn here, though the library draws both by
        // default.
        if (getXAxis().isEnabled()) {
            textPaint.setColor(getXAxis().getTextColor());
            textPaint.setTextSize(getXAxis().getTextSize());
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (float v : getXAxis().labels(xMin, xMax)) {
                canvas.drawText(label(v), left + (v - xMin) * xScale, top + height + text * 1.2f, textPaint);
            }
        }
        if (axisLeft.isEnabled()) {
            textPaint.setColor(axisLeft.getTextColor());
            textPaint.setTextSize(axisLeft.getTextSize());
            textPaint.setTextAlign(Paint.Align.RIGHT);
            for (float v : axisLeft.labels(yMin, yMax)) {
                canvas.drawText(label(v), left - text / 3, top + height - (v - yMin) * yScale + text / 3, textPaint);
            }
        }
        canvas.save();
        canvas.clipRect(left, top, left + width, top + height);
        for (ILineDataSet set : data.getDataSets()) {
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = left + (e.getX() - xMin) * xScale, y = top + height - (e.getY() - yMin) * yScale;
                if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
            }
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(set.getLineWidth() * getResources().getDisplayMetrics().density);
            canvas.drawPath(path, linePaint);
        }
        canvas.restore();
    }

    private static String label(float v) {
        // Whole values print without decimals and others as raw floats, unlike the library's axis
        // value formatter, which uses a digit count set from the range.
        return v == Math.round(v) ? String.valueOf(Math.round(v)) : String.valueOf(v);
    }
}
