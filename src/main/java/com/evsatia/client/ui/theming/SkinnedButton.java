/*
 * A button whose background drawable is tinted with one theme color. The colorText attribute, read
 * from the SkinnedEditText styleable, picks the color, and the primary accent role is the default.
 */
package com.evsatia.client.ui.theming;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.evsatia.client.R;

public class SkinnedButton extends AppCompatButton {

	private int tintColor;

	public SkinnedButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.getTheme().
				obtainStyledAttributes(attrs, R.styleable.SkinnedEditText, 0, 0);

		try {
			int tintKey = a.getInt(R.styleable.SkinnedEditText_colorText, ThemeManager.ROLE_PRIMARY);
			tintColor = ThemeManager.getColorByRole(tintKey);
		} finally {
			a.recycle();
		}

		// Re-applies the background now that tintColor is set. A background inflated from XML
		// during the super constructor goes through the override below while tintColor is still 0.
		setBackgroundDrawable(getBackground());
	}

	@Override
	public void setBackgroundDrawable(Drawable drawable) {
		DrawableCompat.setTintList(drawable, ColorStateList.valueOf(tintColor));
		super.setBackgroundDrawable(drawable);
	}
}
