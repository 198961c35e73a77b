/*
 * Draws a circular progress ring sized to the view. setMax and setProgress store their values and
 * request a redraw, and onDraw recomputes both arcs from them each time.
 */
package com.selraren.woyo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring: a grey track and a green-to-blue arc from the top, clockwise, for progress of max.
 */
public class GradientRoundProgress extends View {
    private int max = 100;
    private int progress = 0;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();

    public GradientRoundProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = paint.getStrokeWidth() / 2;
        // Insetting by half the stroke keeps the stroke inside the view. At density 3 the stroke
        // is 18px, so a 300px view gets an oval from 9 to 291.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        // The same Paint draws both arcs, so the shader must be cleared before drawing the plain
        // grey track.
        paint.setShader(null);
        paint.setColor(0xffeeeeee);
        canvas.drawArc(oval, 0, 360, false, paint);
        if (max > 0 && progress > 0) {
            paint.setShader(new SweepGradient(getWidth() / 2f, getHeight() / 2f,
                    new int[]{0xff64ca3a, 0xff5c9eff, 0xff64ca3a}, null));
            // Progress 25 of max 100 sweeps 90° from -90, which is the top. Values above max clamp
            // to a full circle, and the guard above skips a max of 0 before any division.
            canvas.drawArc(oval, -90, 360f * Math.min(progress, max) / max, false, paint);
        }
    }
}
