/*
 * Replaces a span of text with a fixed label string: getSize reports the label's measured width,
 * and draw paints the label at the given baseline, ignoring the characters the span covers.
 */
package com.evsatia.client.ui.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class LabelSpan extends ReplacementSpan {

    private String text;
    private int color;

    public LabelSpan(String text) {
        this.text = text;
        this.color = 0;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // A color of 0, as set by the single-argument constructor, keeps the paint's current
        // color.
        if (color != 0) paint.setColor(color);
        canvas.drawText(this.text, x, y, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) paint.measureText(this.text);
    }

    public LabelSpan(String text, int color) {
        this.text = text;
        this.color = color;
    }
}
