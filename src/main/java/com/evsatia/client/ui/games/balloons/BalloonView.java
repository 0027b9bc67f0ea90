/*
 * Draws a balloon in the colour and size set through setBalloonData. The canvas is flipped so y
 * grows upward from the bottom edge. Normally it draws a stem with two highlight ovals and an oval
 * balloon that grows 10% per level; while pumping it draws eight rays from the balloon's centre
 * instead.
 */
package com.evsatia.client.ui.games.balloons;

import com.evsatia.client.R;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evsatia.client.util.RxUtils;

public class BalloonView extends View {

    private Paint paint;

    private RectF bounds;

    private int color, highlightColor;

    private int level;

    private boolean pumping;

    private float balloonWidth, balloonHeight;

    private float stemWidth, stemHeight;

    public BalloonView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bounds = new RectF();

        balloonWidth = RxUtils.dpToPixelsFloat(24);
        balloonHeight = RxUtils.dpToPixelsFloat(36);

        stemWidth = RxUtils.dpToPixelsFloat(12);
        stemHeight = RxUtils.dpToPixelsFloat(12);

        highlightColor = getResources().getColor(R.color.balloon_highlight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Mirrors about mid-height, so y = 0 is the bottom edge and every shape below is laid out
        // upward.
        canvas.scale(1, -1, 0, canvas.getHeight() / 2);

        if (pumping) {
            paint.setColor(color);

            // Each ray starts one balloon width from the centre and runs out to the canvas height,
            // stemWidth thick around the x axis.
            bounds.set(balloonWidth,
                    -stemWidth / 2,
                    canvas.getHeight(),
                    stemWidth / 2);

            float scale = 1 + level * .1f;

            // Eight rays drawn around the balloon's centre.
            canvas.translate(canvas.getWidth() / 2,
                    stemHeight * .8f + balloonHeight * scale * .5f);

            for (int i = 0; i < 8; i++) {
                canvas.drawRect(bounds, paint);
                canvas.rotate(45);
            }
        } else {
            canvas.translate(canvas.getWidth() / 2, 0);

            paint.setColor(color);
            bounds.set(-stemWidth / 2,
                    0,
                    stemWidth / 2,
                    stemHeight);
            canvas.drawRect(bounds, paint);

            bounds.set(-stemWidth / 3,
                    0,
                    stemWidth / 3,
                    stemHeight);
            paint.setColor(highlightColor);

            canvas.save();

            // The two highlights sit centred on the stem's left and right edges; save/restore
            // returns to the stem centre before the balloon is placed.
            canvas.translate(stemWidth / 2, 0);
            canvas.drawOval(bounds, paint);

            canvas.translate(-stemWidth, 0);
            canvas.drawOval(bounds, paint);

            canvas.restore();

            // The balloon begins at 80% of the stem height, so it overlaps the top of the stem.
            canvas.translate(0, stemHeight * .8f);

            // Example: level 5 gives scale 1.5, so the balloon is 36 × 54 dp.
            float scale = 1 + level * .1f;

            float w = balloonWidth * scale;
            float h = balloonHeight * scale;

            bounds.set(-w / 2,
                    0,
                    w / 2,
                    h);
            paint.setColor(color);
            canvas.drawOval(bounds, paint);
        }
    }

    public void setBalloonData(int color, int level, boolean pumping) {
        this.color = color;
        this.level = level;
        this.pumping = pumping;

        invalidate();
    }

}
