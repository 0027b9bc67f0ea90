/*
 * Draws a diagonal line from the top-left to the bottom-right padded corner, with a point on it
 * placed by a percentile. setData stores the percentile, and setProgress scales how far the point
 * has moved from the line's midpoint toward that position. Both call invalidate so onDraw redraws
 * with the new values.
 */
package com.evsatia.client.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evsatia.client.R;
import com.evsatia.client.util.RxUtils;
import com.evsatia.client.ui.theming.ThemeManager;

public class TraitGraphView extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int pointColor;
    private int lineColor;

    private float padding;

    private float value;
    /**
     * 0 keeps the point at the line's midpoint and 1 puts it at the percentile position.
     */
    private float progress;

    private float radius;

    public TraitGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(RxUtils.dpToPixelsFloat(2f));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setTextSize(RxUtils.dpToPixelsFloat(14f));
        lineColor = ThemeManager.getAccentPrimaryColor();
        pointColor = getResources().getColor(R.color.app_libra);
        radius = RxUtils.dpToPixelsFloat(9f);
        padding = RxUtils.dpToPixelsFloat(16f);
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        float start = padding;
        float end = canvas.getWidth() - padding;
        float bottom = canvas.getHeight() - padding;

        // Draw the line
        paint.setColor(lineColor);
        // start serves as both x and y of the upper end, so that end sits padding in from the top
        // and the left.
        canvas.drawLine(start, start, end, bottom, paint);

        // Draw the point, moving from the center of the line towards the percentile's position as progress grows
        float xInterval = (end - start) * (value / 100);
        float centerX = (end - start) / 2 + start;
        // Linear interpolation from the midpoint; e.g. span 200 from start 16, value 80 and
        // progress 0.5: target 16 + 160 = 176, center 116, so x = 116 + 60 × 0.5 = 146.
        float x = centerX + (start + xInterval - centerX) * progress;
        float yInterval = (bottom - start) * (value / 100);
        float centerY = (bottom - start) / 2 + start;
        float y = centerY + (start + yInterval - centerY) * progress;

        paint.setStyle(Paint.Style.STROKE);
        // The stroke in the line color is drawn first; the fill of the same radius then covers its
        // inner half, leaving a thin ring.
        canvas.drawCircle(x, y, radius, paint);
        paint.setColor(pointColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, y, radius, paint);
    }

    public void setData(String startLabel, String endLabel, float percentile) {
        // Only the percentile is stored; the two labels are not kept.
        value = percentile;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }
}
