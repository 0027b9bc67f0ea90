/*
 * A custom view that draws, centered on itself, either a black plus sign when no trial is set or a
 * filled face. The face has two white eyes and a horizontal mouth that is short when the trial's
 * face flag is true and long otherwise. onSizeChanged scales the face geometry from a 160-unit
 * width, so only the view's width sets the face size. setFace swaps the trial and triggers a
 * redraw, and XML attributes can set an initial face.
 */
package com.evsatia.client.ui.games.lengths;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evsatia.client.R;
import com.evsatia.client.game.model.ChoiceTask;
import com.evsatia.client.util.RxUtils;

public class LengthsView extends View {

    private ChoiceTask.BanditTrial face;
    private int faceColor = getResources().getColor(R.color.game_neutral_ink);

    private float dotRadius;
    private float scale;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float shortLength;
    private float longLength;
    private float lineLength;
    private float strokeWidth;

    public LengthsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint.setColor(faceColor);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke width (4dp) and the length of the plus arms (96dp) are converted to pixels
        // once and do not depend on the view's size.
        strokeWidth = RxUtils.dpToPixelsFloat(4.0f);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        lineLength = RxUtils.dpToPixelsFloat(96.0f);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LengthsView, 0, 0);
        try {
            // Index 0: draw a face, index 1: short selection
            if (a.getBoolean(0, false)) {
                face = new ChoiceTask.BanditTrial(
                    a.getBoolean(1, false),
                    false);
            }
        } finally {
            // The finally block recycles the TypedArray even if reading an attribute throws.
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The origin moves to the view's center. Integer division means a width of 161 centers at
        // 80.
        canvas.translate(canvas.getWidth() / 2, canvas.getHeight() / 2);

        if (face == null) {
            // Draw a plus
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);
            canvas.drawLine(-lineLength / 2, 0, lineLength / 2, 0, paint);
            // The rotation turns a second copy of the horizontal line into the vertical arm of the
            // plus.
            canvas.rotate(90);
            canvas.drawLine(-lineLength / 2, 0, lineLength / 2, 0, paint);
        } else {
            // Draw the medium length game face
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(faceColor);
            // The radius is half the width, so the disc spans the full width, and a view shorter
            // than it is wide clips the disc.
            canvas.drawCircle(0, 0, canvas.getWidth() / 2, paint);
            paint.setColor(Color.WHITE);

            // With a width of 320, scale is 2, so the eyes sit at x = ±62 and y = -28 with radius
            // 38.5.
            float eyeOffsetX = 31 * scale;
            float eyeOffsetY = -14 * scale;
            canvas.drawCircle(-eyeOffsetX, eyeOffsetY, dotRadius, paint);
            canvas.drawCircle(eyeOffsetX, eyeOffsetY, dotRadius, paint);
            // The mouth stroke is 9.6 units, or 19.2 px at scale 2.
            paint.setStrokeWidth(scale * 9.6f);
            float y = 32 * scale;
            // At scale 2, the short mouth is 140.44 px and the long mouth is 154.72 px, drawn 64
            // px below center.
            float x = face.face ? shortLength : longLength;
            canvas.drawLine(-x / 2, y, x / 2, y, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Face dimensions are defined on a 160-unit-wide canvas.
        float rawWidth = 160;
        // Only the width sets the scale; for example, w = 320 gives 2. Height does not affect face
        // sizes.
        scale = w / rawWidth;
        dotRadius = 19.25f * scale;
        shortLength = 70.22f * scale;
        longLength = 77.36f * scale;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setFace(ChoiceTask.BanditTrial face) {
        this.face = face;
        // invalidate schedules onDraw, so the new face or plus appears on the next frame.
        invalidate();
    }
}
