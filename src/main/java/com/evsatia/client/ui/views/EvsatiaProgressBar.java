/*
 * Draws a horizontal rounded bar: a full-width track in the background color, then a foreground
 * segment whose length is the track width scaled by progress. Colors are read once from XML
 * attributes in the constructor. onSizeChanged sets the padded rectangle that onDraw reuses and
 * reshapes on every pass. The setters store a value and call invalidate so the next onDraw picks
 * it up.
 */
package com.evsatia.client.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evsatia.client.R;
import com.evsatia.client.ui.theming.ThemeManager;

public class EvsatiaProgressBar extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set in onSizeChanged; onDraw overwrites only its right edge, so left, top and bottom keep
     * the padded values from the last size change.
     */
    private RectF bounds = new RectF();

    private int foregroundColor;
    private int backgroundColor;

    private float progress;

    public EvsatiaProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.EvsatiaProgressBar, 0, 0);
        try {
            // A colorRole of -1 means the attribute is absent, and then borderColor, or failing
            // that the secondary accent color, is used instead.
            int colorRoleIndex = a.getInt(R.styleable.EvsatiaProgressBar_colorRole, -1);
            if (colorRoleIndex != -1) {
                foregroundColor = ThemeManager.getColorByRole(colorRoleIndex);
            } else {
                foregroundColor = a.getColor(R.styleable.EvsatiaProgressBar_borderColor,
                        context.getResources().getColor(R.color.app_accentSecondary));
            }
            backgroundColor = a.getColor(R.styleable.EvsatiaProgressBar_backgroundColor,
                    context.getResources().getColor(R.color.app_separator));
        } finally {
            // Recycled in finally so the TypedArray is returned even if a lookup throws.
            a.recycle();
        }

        if (isInEditMode()) {
            // In the layout editor the bar shows three quarters filled so it is visible in
            // previews.
            setProgress(.75f);
        }
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Half the height is passed as the corner radius, which rounds each end into a semicircle.
        float cornerDiameter = bounds.height() / 2;

        // Draw the background
        bounds.right = canvas.getWidth() - getPaddingRight();
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(bounds, cornerDiameter, cornerDiameter, paint);

        // Draw the progress
        bounds.right = bounds.left + (canvas.getWidth() - getPaddingRight() - bounds.left) * progress;
        paint.setColor(foregroundColor);
        canvas.drawRoundRect(bounds, cornerDiameter, cornerDiameter, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
    }

    public void setForegroundColor(int foregroundColor) {
        this.foregroundColor = foregroundColor;
        invalidate();
    }

    public void setProgress(float value) {
        progress = value;
        invalidate();
    }
}
