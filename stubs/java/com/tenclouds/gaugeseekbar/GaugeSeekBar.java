// Stand-in for the outside library com.tenclouds.gaugeseekbar (not served by any registry reached here):
// a round gauge whose progress runs 0..1 along a 270-degree arc; dragging it reports the new progress
// and the MotionEvent action. Only the members this app calls, written from its callers.
package com.tenclouds.gaugeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class GaugeSeekBar extends View {

    /** Called with the new progress and the MotionEvent action while the user drags the gauge. */
    public interface ProgressChangedCallback {
        void onProgressChanged(float progress, int action);
    }

    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private float progress;
    private boolean interactive = true;
    private Drawable thumbDrawable;
    private ProgressChangedCallback progressChangedCallback;

    public GaugeSeekBar(Context context) {
        this(context, null);
    }

    public GaugeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(Color.rgb(0, 150, 136));
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public Drawable getThumbDrawable() {
        return thumbDrawable;
    }

    public void setThumbDrawable(Drawable thumbDrawable) {
        this.thumbDrawable = thumbDrawable;
        invalidate();
    }

    public boolean isInteractive() {
        return interactive;
    }

    /** A gauge that is not interactive ignores touches. */
    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public void setProgressChangedCallback(ProgressChangedCallback callback) {
        this.progressChangedCallback = callback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!interactive) {
            return false;
        }
        // Angle of the touch around the centre, measured clockwise from the start of the arc.
        double angle = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
        float fromStart = (float) ((angle - START_ANGLE + 720) % 360);
        // In the gap below the arc, the nearer end is taken.
        setProgress(fromStart <= SWEEP_ANGLE ? fromStart / SWEEP_ANGLE : (fromStart < (360 + SWEEP_ANGLE) / 2 ? 1f : 0f));
        if (progressChangedCallback != null) {
            progressChangedCallback.onProgressChanged(progress, event.getAction());
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float thumb = size / 8f;
        float radius = size / 2f - thumb;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        trackPaint.setStrokeWidth(thumb / 2f);
        progressPaint.setStrokeWidth(thumb / 2f);
        arc.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(arc, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        canvas.drawArc(arc, START_ANGLE, SWEEP_ANGLE * progress, false, progressPaint);
        double angle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * progress);
        int tx = (int) (cx + radius * Math.cos(angle));
        int ty = (int) (cy + radius * Math.sin(angle));
        if (thumbDrawable != null) {
            thumbDrawable.setBounds((int) (tx - thumb), (int) (ty - thumb), (int) (tx + thumb), (int) (ty + thumb));
            thumbDrawable.draw(canvas);
        } else {
            canvas.drawCircle(tx, ty, thumb, progressPaint);
        }
    }
}
