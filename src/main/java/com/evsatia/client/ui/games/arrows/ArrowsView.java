/*
 * Draws the arrows task. With no trial it shows a black fixation cross at the centre. With a trial
 * it draws five cells across the width: the middle from the trial's word, the four flankers from
 * its colour, all in one colour chosen by the trial's condition. onSizeChanged rebuilds the arrow
 * and dash paths for the current width, and setTask swaps the trial and requests a redraw.
 */
package com.evsatia.client.ui.games.arrows;

import com.evsatia.client.R;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.evsatia.client.game.model.StroopTask;
import com.evsatia.client.util.RxUtils;

public class ArrowsView extends View {

    private Paint paint;

    private Path arrowPath;

    private Path crossPath;

    private StroopTask.Trial task;

    private int taskColor;

    private float arrowLength;

    public ArrowsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(RxUtils.dpToPixelsFloat(7));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);

        arrowLength = RxUtils.dpToPixelsFloat(96);
    }

    private void drawArrow(Canvas canvas, int type, float w, int color) {
        paint.setColor(color);

        canvas.save();

        // Type 1 turns the left-pointing path about the cell centre so it points right; type 2
        // draws only the shaft. The save/restore pair keeps the rotation from leaking into the
        // next cell's translate.
        if (type == 1) {
            canvas.rotate(180);
        }
        if (type == 2) {
            canvas.drawPath(crossPath, paint);
        } else {
            canvas.drawPath(arrowPath, paint);
        }

        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer division happens before widening: a 1083-pixel canvas gives cells of 216, not
        // 216.6.
        float width = canvas.getWidth() / 5;

        if (task == null) {
            paint.setColor(Color.BLACK);

            canvas.translate(canvas.getWidth() / 2, canvas.getHeight() / 2);

            canvas.drawLine(-arrowLength / 2, 0, arrowLength / 2, 0, paint);
            canvas.rotate(90);
            canvas.drawLine(-arrowLength / 2, 0, arrowLength / 2, 0, paint);
        } else {
            paint.setStyle(Paint.Style.STROKE);

            // Starts at the first cell's centre, where the paths are anchored, and steps one cell
            // width per loop.
            canvas.translate(width / 2, canvas.getHeight() / 2);

            for (int i = 0; i < 5; i++) {
                if (i == 2) {
                    drawArrow(canvas, task.word, width, taskColor);
                } else {
                    drawArrow(canvas, task.colour, width, taskColor);
                }
                canvas.translate(width, 0);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Each of the five cells is laid out on a 132-unit grid, centred on its middle.
        float sw = (float) w / 5 / 132;

        // Example: w = 1320 gives sw = 2 and xAnchor = 132. The tip then sits near x = -97 px, the
        // arms end near (-11, ±86) and the shaft ends near +97, centring the arrow in its cell.
        float xAnchor = 66 * sw;

        arrowPath = new Path();
        arrowPath.moveTo(17.44f * sw - xAnchor, sw * 0);
        arrowPath.lineTo(60.44f * sw - xAnchor, sw * 43);
        arrowPath.moveTo(17.44f * sw - xAnchor, sw * 0);
        arrowPath.lineTo(60.44f * sw - xAnchor, -sw * 43);
        arrowPath.moveTo(17.44f * sw - xAnchor, sw * 0);
        arrowPath.lineTo(114.44f * sw - xAnchor, sw * 0);

        crossPath = new Path();
        crossPath.moveTo(17.44f * sw - xAnchor, sw * 0);
        crossPath.lineTo(114.44f * sw - xAnchor, sw * 0);
    }

    public void setTask(StroopTask.Trial task, boolean colorBlind) {
        if (task != null) {
            // Condition values other than 0 to 2 leave the previous taskColor in place.
            switch (task.condition) {
                case 0:
                    taskColor = getResources().getColor(R.color.game_neutral_ink);
                    break;
                case 1:
                    taskColor = getResources().getColor(colorBlind ? R.color.arrows_switch_colorblind : R.color.colorError);
                    break;
                case 2:
                    taskColor = Color.BLACK;
                    break;
            }
        }

        this.task = task;

        invalidate();
    }

}
