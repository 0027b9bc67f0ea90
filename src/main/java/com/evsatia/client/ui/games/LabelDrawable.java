/*
 * Draws a filled label with its text centered in the drawable's bounds, either as a rounded
 * rectangle or as a circle. The constructor fixes the colors, a 4dp corner radius, and an
 * anti-aliased, center-aligned 10dp text paint. fitToText can widen the bounds before drawing so
 * the text fits.
 */
package com.evsatia.client.ui.games;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.evsatia.client.util.RxUtils;

public class LabelDrawable extends Drawable {
    private Paint paint;
    private String text;
    private RectF roundRect;
    private int fillColor;
    private int textColor;
    private float cornerRadius;
    private Rect textBounds;
    private boolean circle;


    @Override
    public void setAlpha(int i) {

    }

    /**
     * Only grows the bounds: bounds 30px wide with text measuring 50px become 0 to 50px plus 8dp,
     * keeping the bottom.
     */
    public void fitToText() {
        float width = getBounds().width();
        float textWidth = paint.measureText(text);
        if (width < textWidth) {
            setBounds(0, 0, (int) (textWidth + RxUtils.dpToPixelsFloat(8)), getBounds().bottom);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    /**
     * Upper-cases the text, so the text must not be null here; the four-argument form keeps the
     * text as given.
     */
    public LabelDrawable(String text, int fillColor, int textColor) {
       this(text.toUpperCase(), fillColor, textColor, false);
    }

    public LabelDrawable(String text, int fillColor, int textColor, boolean circle) {
        this.fillColor = fillColor;
        this.textColor = textColor;
        this.text = text;
        roundRect = new RectF();
        textBounds = new Rect();
        cornerRadius = RxUtils.dpToPixelsFloat(4);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(RxUtils.dpToPixelsFloat(10));
        this.circle = circle;
    }

    @Override
    public int getOpacity() {
        return 255;
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setColor(fillColor);
        if (circle) {
            // Radius is the smaller of centerX and centerY; bounds 0,0,40,20 give center (20,10)
            // and radius 10.
            canvas.drawCircle(getBounds().centerX(), getBounds().centerY(), Math.min(
                    getBounds().centerX(), getBounds().centerY()), paint);
        } else {
            roundRect.set(0, 0, getBounds().right, getBounds().bottom);
            canvas.drawRoundRect(roundRect, cornerRadius, cornerRadius, paint);
        }
        paint.setColor(textColor);
        paint.getTextBounds(text, 0, text.length(), textBounds);
        // The baseline sits half the text height below the middle, which centers the glyphs
        // vertically, and center alignment makes x their midpoint.
        canvas.drawText(text, getBounds().width()/2, getBounds().height()/2 + textBounds.height()/2, paint);
    }
}
