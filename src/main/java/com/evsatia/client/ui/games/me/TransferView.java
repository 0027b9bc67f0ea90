/*
 * Draws a filled progress bar seen through a row of round holes, with small diamonds along the top
 * and bottom edges. setProgress stores a fraction and invalidates the view. onDraw then paints in
 * this order: the background, the progress fill across that fraction of the width, a thick stroked
 * mask that leaves mDotCount circular holes, and finally the diamonds. In a right-to-left layout
 * the whole canvas is mirrored around its centre, so the progress grows from the right.
 */
package com.evsatia.client.ui.games.me;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import com.evsatia.client.R;

public class TransferView extends View {
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float mProgress;
    private int mDotCount = 5;

    private int mDotColor = getResources().getColor(R.color.greyish);
    private int mBackgroundColor = getResources().getColor(R.color.money_exchange_transfer_done);
    private int mProgressColor = getResources().getColor(R.color.lightish_blue);

    public TransferView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public float getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // Mirroring the canvas horizontally about half the width flips every later drawing call,
        // so none of them need separate right-to-left handling.
        final boolean rtl = ViewCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL;
        if (rtl) {
            canvas.scale(-1, 1, canvas.getWidth() / 2, 0);
        }

        mPaint.setStyle(Style.FILL);

        mPaint.setColor(mBackgroundColor);
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), mPaint);

        mPaint.setColor(mProgressColor);
        // The fill width is the raw fraction times the canvas width, so progress 0.5 on a
        // 400-pixel view covers 200 pixels.
        canvas.drawRect(0, 0, mProgress * canvas.getWidth(), canvas.getHeight(), mPaint);

        float w; // radius of dot (half the view height)
        float d; // diameter of dot
        float s; // separation of dot centres
        // Example with a view 400 by 40 and five dots: w = 20, d = 40, s = (400 - 40) / 4 = 90,
        // and the stroke width is 50. The height is halved with integer division, so an odd height
        // of 41 also gives 20.
        w = canvas.getHeight() / 2;
        d = 2 * w;
        s = (canvas.getWidth() - d) / (mDotCount - 1);

        mPaint.setColor(mDotColor);

        // a thick stroke around each dot masks everything outside the dot holes
        mPaint.setStyle(Style.STROKE);
        canvas.translate(w, w);
        mPaint.setStrokeWidth(s - d);
        for (int i = 0; i < mDotCount; i++) {
            final float x = i * s;
            final float y = 0;
            // The stroke is centred on radius r0, so with w = 20 and a stroke of 50, r0 = 45 and
            // the stroke covers 20 to 70. That leaves a clear hole of radius w and reaches the
            // neighbouring hole at 90. The stroked square covers the corners the ring leaves open.
            final float r0 = w + mPaint.getStrokeWidth() / 2;
            canvas.drawCircle(x, y, r0, mPaint);
            canvas.drawRect(x - r0, y - r0, x + r0, y + r0, mPaint);
        }

        // draw diamonds along the top edge
        mPaint.setStyle(Style.FILL);
        canvas.translate(-w, -w);
        // The outer save and restore undo the s-sized steps of the top row, so the bottom row
        // starts again at x = 0.
        canvas.save();
        final float r2 = w / 3; // radius of diamond
        // mDotCount + 1 diamonds are drawn, one every s pixels starting from the left edge. Each
        // is a square with half-side w / 3, rotated 45 degrees about its own centre.
        for (int i = 0; i < mDotCount + 1; i++) {
            canvas.save();
            final float x = 0;
            final float y = 0;
            canvas.rotate(45);
            canvas.drawRect(x - r2, y - r2, x + r2, y + r2, mPaint);
            canvas.restore();

            canvas.translate(s, 0);
        }
        canvas.restore();

        // draw diamonds along the bottom edge
        canvas.translate(0, d);
        // The translate by d moves the origin to the bottom edge. No restore follows, because
        // nothing else is drawn after this row.
        for (int i = 0; i < mDotCount + 1; i++) {
            canvas.save();
            final float x = 0;
            final float y = 0;
            canvas.rotate(45);
            canvas.drawRect(x - r2, y - r2, x + r2, y + r2, mPaint);
            canvas.restore();

            canvas.translate(s, 0);
        }
    }

    /**
     * The value is stored as given. invalidate makes onDraw repaint the bar at the new fraction.
     */
    public void setProgress(final float progress) {
        mProgress = progress;
        invalidate();
    }
}
