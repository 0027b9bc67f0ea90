/*
 * Draws a vertical progress bar that fills from the bottom: a rounded gray track with an orange
 * gradient clipped to the progress fraction of the height. setProgress stores the fraction and
 * requests a redraw. onSizeChanged rebuilds the gradient for the new height, and onDraw paints
 * with it.
 */
package com.evsatia.client.ui.games.eoh;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.evsatia.client.R;
import com.evsatia.client.util.RxUtils;

public class EohProgressView extends View {

    private RectF bounds = new RectF();
    private LinearGradient gradient;
    /**
     * Colors and radius are resolved as fields initialize, which happens after the View super
     * constructor and before the constructor body.
     */
    private int trackColor = getResources().getColor(R.color.colorGray200);
    /**
     * Radius of 16 dp converted to pixels, shared by the track, the bar and the outline.
     */
    private float radius = RxUtils.dpToPixelsFloat(16);
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;

    public EohProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(trackColor);

        // In the layout editor the bar is drawn half full so it shows up in previews.
        if (isInEditMode()) {
            progress = 0.5f;
        }

        // On API 21 and above the outline is a rounded rect with the same radius, so the shadow
        // and outline clipping follow the rounded shape.
        if (Build.VERSION.SDK_INT >= 21) {
            this.setOutlineProvider(new ViewOutlineProvider() {
                @Override @TargetApi(21)
                public void getOutline(View view, Outline outline) {
                    int width = view.getWidth();
                    int height = view.getHeight();
                    outline.setRoundRect(0, 0, width, height, radius);
                }
            });
        }
    }

    public float getProgress() {
        return progress;
    }

    @Override protected void onDraw(Canvas canvas) {
        // Flips the canvas vertically about its middle so y = 0 is the bottom edge and the fill
        // below grows upward.
        canvas.scale(1, -1, 0, canvas.getHeight() / 2);

        // draw background
        bounds.set(0, 0, canvas.getWidth(), canvas.getHeight());
        paint.setColor(trackColor);
        canvas.drawRoundRect(bounds, radius, radius, paint);

        // change clip area
        float factor = progress;
        // The clip height is progress times height: with height 200 and progress 0.25 it keeps 0
        // to 50, which after the flip is the bottom 50 pixels; progress is not clamped here.
        bounds.set(0, 0, canvas.getWidth(), canvas.getHeight() * factor);
        canvas.clipRect(bounds);

        // draw progress bar
        paint.setShader(gradient);
        bounds.set(0, 0, canvas.getWidth(), canvas.getHeight());
        // The full-size rounded rect is drawn and the clip trims it to the filled part, so the
        // bottom corners stay rounded.
        canvas.drawRoundRect(bounds, radius, radius, paint);
        // Clearing the shader lets the next frame draw the track in plain trackColor.
        paint.setShader(null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The gradient spans the full height; because of the flip in onDraw its first color lands
        // at the bottom.
        gradient = new LinearGradient(0, 0, 0, h,
                new int[]{
                        getResources().getColor(R.color.colorOrange400),
                        getResources().getColor(R.color.colorOrange500),
                        getResources().getColor(R.color.colorOrange600),
                },
                new float[] { 0f, 0.5f, 1f },
                Shader.TileMode.CLAMP);
    }

    /**
     * The value is stored as given: 0 draws only the track, and 1 or more fills the whole height.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }
}
