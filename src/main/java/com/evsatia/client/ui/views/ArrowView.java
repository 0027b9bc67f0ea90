/*
 * Draws a horizontal base line across the padded width, and an arrow in the accent color growing
 * from the horizontal center toward the left or right. target sets the direction and full length,
 * progress scales the shaft and opens the head, and both setters trigger a redraw.
 */
package com.evsatia.client.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evsatia.client.R;
import com.evsatia.client.util.RxUtils;

public class ArrowView extends View {

	private float progress;
	private float target;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int baseColor, arrowColor;

	public ArrowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(RxUtils.dpToPixelsFloat(6));
		paint.setStrokeCap(Paint.Cap.ROUND);

		baseColor = context.getResources().getColor(R.color.color_control);
		arrowColor = context.getResources().getColor(R.color.color_accent_primary);

		progress = 0.5f;
		target = 0.25f;
	}

	public float getProgress(){
		return progress;
	}

	@Override
	protected void onDraw(Canvas canvas){
		// Full length as a fraction of the padded width: target 0.25 and 0.75 both give 0.25, and
		// 0.5 gives no arrow. Targets under 0.5 point left through the 180° rotation below.
		float length = Math.abs(target - 0.5f);

		canvas.save();

		canvas.translate(0, canvas.getHeight() / 2);
		paint.setColor(baseColor);
		canvas.drawLine(getPaddingLeft(), 0, getWidth() - getPaddingRight(), 0, paint);

		canvas.translate(canvas.getWidth() / 2, 0);
		if (target < 0.5f) {
			canvas.rotate(180);
		}

		float lineLength = ((float) getWidth() - getPaddingLeft() - getPaddingRight()) * length;

		// Example: width 300 px with no padding, target 0.25 and progress 0.5 give lineLength 75
		// and a 37.5 px shaft.
		float len = lineLength * progress;

		paint.setColor(arrowColor);
		canvas.drawLine(0, 0, len, 0, paint);

		// The head is at most a third of the view height (integer division) and never longer than
		// the shaft, and is then scaled again by progress.
		float headLength = Math.min(getHeight() / 3, len);
		headLength *= progress;
		canvas.translate(len, 0);
		// At progress 1 the two head strokes sit at 135° and 225°, 45° either side of the reversed
		// shaft. At 0 both lie back along the shaft with zero length.
		canvas.rotate(180.0f - 45.0f * progress);
		canvas.drawLine(0, 0, headLength, 0, paint);

		canvas.rotate(90.0f * progress);
		canvas.drawLine(0, 0, headLength, 0, paint);

	}

	public void setProgress(float progress){
		this.progress = progress;
		invalidate();
	}
	public void setTarget(float target){
		this.target = target;
		invalidate();
	}

}
