/*
 * Draws a row of evenly spaced step circles on a track line and lets a touch pick one step,
 * mirrored for right-to-left locales. onTouchEvent maps the touch x to an index, stores it in
 * selection, calls invalidate and tells the listener. onDraw then draws that index as a large
 * circle in the selected color and the others as small ringed markers.
 */
package com.evsatia.client.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.text.TextUtilsCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evsatia.client.R;
import com.evsatia.client.util.RxUtils;

import java.util.Locale;

public class MoneySeekBar extends View {

    public interface OnSeekListener {
        void onSelectionChanged(int index);
    }

    private int circleCount;
    private float circleRadius;

    private int inactiveColor;
    private int lineColor;
    private int selectedColor;

    /**
     * -1 means nothing is selected, so no circle is drawn large until the first touch.
     */
    private int selection = -1;

    private boolean rightToLeft;
    private OnSeekListener listener;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MoneySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint.setStrokeWidth(RxUtils.dpToPixelsFloat(2f));

        circleCount = 11;
        inactiveColor = getResources().getColor(R.color.app_secondaryLavenderFill_5);
        lineColor = getResources().getColor(R.color.app_linear_1a);
        selectedColor = getResources().getColor(R.color.app_accentPrimary);
        circleRadius = RxUtils.dpToPixelsFloat(12f);
        rightToLeft = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public int getSelection() {
        return selection;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (rightToLeft) {
            // Mirrors the canvas around its horizontal middle so index 0 is drawn at the right
            // edge.
            canvas.scale(-1, 1, canvas.getWidth() / 2, 0);
        }

        // Draw the track line and one circle per step
        float viewWidth = canvas.getWidth();
        float gaps = viewWidth - 2 * circleRadius;
        // e.g. width 264 and radius 12 leave 240 between the end circles' centers, so 11 circles
        // sit 24 apart.
        float step = gaps / (circleCount - 1);

        paint.setColor(lineColor);
        // Moves the origin to the center of the first circle at mid-height, so circle i sits at x
        // = i × step.
        canvas.translate(circleRadius, canvas.getHeight() / 2);
        canvas.drawLine(0, 0, canvas.getWidth() - 2 * circleRadius, 0, paint);

        for (int i = 0; i < circleCount; i++) {
            // Reset on each pass because the small-marker branch leaves the paint in STROKE style.
            paint.setStyle(Paint.Style.FILL);
            if (i == selection) {
                paint.setColor(selectedColor);
                canvas.drawCircle(i * step, 0, circleRadius, paint);
            } else if (circleCount <= 11 || i % 2 != 1) {
                paint.setColor(inactiveColor);
                canvas.drawCircle(i * step, 0, 0.25f * circleRadius, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(lineColor);
                canvas.drawCircle(i * step, 0, 0.25f * circleRadius + paint.getStrokeWidth() / 2, paint);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        int width = getWidth();
        // Integer division splits the width into circleCount equal slots; e.g. width 220 and 11
        // circles give slots of 20, so x = 105 picks index 5, and touches beyond either edge are
        // clamped to 0 or circleCount - 1.
        int newSelection = Math.min(circleCount - 1, Math.max((int) (x / (width / circleCount)), 0));

        if (rightToLeft) {
            // Flips the index to match the mirrored drawing.
            newSelection = circleCount - newSelection - 1;
        }

        // The listener fires only when the index changes, so moving within one slot sends nothing.
        if (newSelection != selection) {
            selection = newSelection;
            invalidate();
            if (listener != null) {
                listener.onSelectionChanged(selection);
            }
        }

        // Returning true consumes every touch event, including moves and releases.
        return true;
    }

    public void setCircleCount(int circleCount) {
        // selection is left unchanged, even if it now lies past the last circle.
        this.circleCount = circleCount;
        invalidate();
    }

    public void setListener(OnSeekListener listener) {
        this.listener = listener;
    }
}
