/*
 * Draws one closed outline from a flat list of integer coordinates in grid units, used for the
 * option and result shapes of the hidden-figures game. setPoints swaps in a list and requests a
 * redraw, and onDraw strokes the outline with a 1 dp anti-aliased line, or fills green in the
 * layout editor.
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

public class ShapeView extends View {

    /**
     * Alternating x and y values, so 0,0, 2,0, 2,2 is a triangle of three points.
     */
    private List<Integer> points = new ArrayList<>();
    private Paint paint;

    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(RxUtils.dpToPixelsFloat(1));
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getResources().getColor(R.color.hidden_figures_line));
    }

    public void setPoints(List<Integer> points) {
        // The caller's list is kept by reference, so later changes to it show on the next draw.
        this.points = points;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isInEditMode()) {
            canvas.drawColor(Color.GREEN);
        } else {

            drawShape(canvas);
        }
    }

    /**
     * Needs at least two coordinates; with the empty initial list get(0) throws, so setPoints must
     * supply points before the first draw.
     */
    private void drawShape(Canvas canvas) {
        canvas.save();
        canvas.scale((float) 1.3, (float) 1.3);
        double TARGET_WIDTH_PERCENT = 0.1;

        // One grid unit is a tenth of the canvas width: 300 px wide gives 30 px, so a point (2,3)
        // sits at (60,90) before the transforms.
        float singleWidthPixel = (float) (canvas.getWidth() * TARGET_WIDTH_PERCENT);
        // The translation follows the scale, so it is in scaled units: 120 by 20 moves the shape
        // 156 by 26 pixels.
        canvas.translate(120, 20);
        Path path = new Path();

        // This single segment from the last point back to the first closes the outline; the loop
        // below draws the rest.
        path.moveTo(this.points.get(0) * singleWidthPixel, this.points.get(1) * singleWidthPixel);
        path.lineTo(
                this.points.get(this.points.size() - 2) * singleWidthPixel,
                this.points.get(this.points.size() - 1) * singleWidthPixel);
        canvas.drawPath(path, paint);

        // Draw all the lines between the points
        for (int i = 0; i < this.points.size() - 2; i += 2) {
            // Draw a stroke from this point to the next one
            float x1, y1, x2, y2;
            // The first point
            x1 = this.points.get(i) * singleWidthPixel;
            y1 = this.points.get(i+1) * singleWidthPixel;

            // The second point
            x2 = this.points.get(i+2) * singleWidthPixel;
            y2 = this.points.get(i+3) * singleWidthPixel;

            canvas.drawLine(x1, y1, x2, y2, paint);
        }
        canvas.restore();
    }
}
