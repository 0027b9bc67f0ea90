/*
 * Draws one left-pointing block-arrow outline, centred in the view, in a colour read from the
 * view's XML attributes with black as the default. onSizeChanged rebuilds the outline from the
 * width, and onDraw reuses it.
 */
package com.evsatia.client.ui.games.arrows;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.evsatia.client.R;
import com.evsatia.client.util.RxUtils;

public class SingleArrowView extends View {

    private Paint paint;
    private Path arrowPath;
    private int color;

    public SingleArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(RxUtils.dpToPixelsFloat(4));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.SQUARE);

        color = Color.BLACK;

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SingleArrowView, 0, 0);
        try {
            color = a.getColor(0, Color.BLACK);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(color);

        canvas.translate(canvas.getWidth() / 2, canvas.getHeight() / 2);
        canvas.drawPath(arrowPath, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Eight units span the outline from x = -4 to +4, leaving half a stroke on each side. For
        // example, w = 100 with a 4 px stroke gives sw = 12, an outline 96 px wide and 72 px tall.
        float sw = (w - paint.getStrokeWidth()) / 8;

        arrowPath = new Path();
        arrowPath.moveTo(sw * 4, sw);
        arrowPath.rLineTo(-sw * 4, 0);
        arrowPath.rLineTo(0, sw * 2);
        arrowPath.rLineTo(-sw * 4, -sw * 3);
        arrowPath.rLineTo(sw * 4, -sw * 3);
        arrowPath.rLineTo(0, sw * 2);
        arrowPath.rLineTo(sw * 4, 0);
        arrowPath.rLineTo(0, sw * 2);
    }


}
