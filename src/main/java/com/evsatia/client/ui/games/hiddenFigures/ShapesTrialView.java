/*
 * Draws the trial figure of the hidden-figures game as separate line segments read from a flat
 * list of integer grid coordinates. setPoints replaces the list and requests a redraw, and onDraw
 * strokes the segments with a 1 dp anti-aliased line, or fills green in the layout editor.
 */
package com.evsatia.client.ui.games.hiddenFigures;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.evsatia.client.R;
import com.evsatia.client.util.RxUtils;

import java.util.ArrayList;
import java.util.List;

public class ShapesTrialView extends View {

    /**
     * Groups of four values, x1 y1 x2 y2, each one segment.
     */
    private List<Integer> points;
    private Paint paint;
    private Path path;

    /**
     * Leaves points and paint unset; only the AttributeSet constructor below prepares them for
     * drawing.
     */
    public ShapesTrialView(Context context) {
        super(context);
    }

    public void setPoints(List<Integer> points) {
        this.points = points;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isInEditMode()) {
            canvas.drawColor(Color.GREEN);
        } else {
            drawTrial(canvas);
        }
    }

    public ShapesTrialView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.points = new ArrayList<>();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(RxUtils.dpToPixelsFloat(1));
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getResources().getColor(R.color.hidden_figures_line));
    }

    private void drawTrial(Canvas canvas) {
        float SCALE = 1.5f;
        float TRANSLATE = 50;
        double TARGET_WIDTH_PERCENT = 0.1;

        canvas.save();
        // The translation comes before the scale, so it is in pixels and the grid is then enlarged
        // 1.5 times: with a 300 px canvas, point (2,3) lands at 50 + 1.5 × 60 = 140 and 50 + 1.5 ×
        // 90 = 185.
        canvas.translate(TRANSLATE, TRANSLATE);
        canvas.scale(SCALE, SCALE);

        float singleWidthPixel = (float) (TARGET_WIDTH_PERCENT * canvas.getWidth());
        path = new Path();
        // Trailing values short of a full group are ignored, so 10 values draw two segments; an
        // empty list draws nothing.
        for(int j = 0; j <= points.size() - 4; j += 4) {
            path.moveTo(points.get(j) * singleWidthPixel, points.get(j + 1) * singleWidthPixel);
            path.lineTo(points.get(j + 2) * singleWidthPixel, points.get(j + 3) * singleWidthPixel);
            // One path collects every segment, so each pass redraws the earlier ones as well; the
            // final image is the same.
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }
}
