/*
 * Fills its measured bounds with an oval, a circle when the view is square, in a color resolved
 * from resources.
 */
package com.evsatia.client.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.evsatia.client.R;

public class CircleView extends View {

	private ShapeDrawable shape = new ShapeDrawable(new OvalShape());
	private int fillColor = 0;

	public CircleView(Context context, AttributeSet attrs) {
		super(context, attrs);

		fillColor = ContextCompat.getColor(context, R.color.color_accent_tertiary);
		shape.getPaint().setColor(fillColor);
	}

	/**
	 * Returns the resolved color value, not a resource id.
	 */
	public int getFillColor() {
		return fillColor;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Bounds are reset on each draw, so the oval follows the current measured size.
		shape.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
		shape.draw(canvas);
	}

	/**
	 * Takes a color resource id, not a color value, and resolves it through the context. It
	 * doesn't call invalidate, so the new color shows at the next redraw.
	 */
	public void setFillColor(int color) {
		fillColor = ContextCompat.getColor(getContext(), color);
		shape.getPaint().setColor(fillColor);
	}
}
