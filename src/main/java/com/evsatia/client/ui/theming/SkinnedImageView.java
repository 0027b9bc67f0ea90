/*
 * An image view that is tinted with a theme role color only when its colorText attribute is given.
 */
package com.evsatia.client.ui.theming;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.evsatia.client.R;

public class SkinnedImageView extends ImageView {

	public SkinnedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.getTheme().
				obtainStyledAttributes(attrs, R.styleable.SkinnedTextView, 0, 0);

		try {

			// -1 marks the attribute as absent, which leaves the image untinted.
			// setColorFilter(int) applies the color in SRC_ATOP mode.
			int tintKey = a.getInt(R.styleable.SkinnedTextView_colorText, -1);
			if (tintKey != -1) {
				int tintColor = ThemeManager.getColorByRole(tintKey);
				setColorFilter(tintColor);
			}

		} finally {
			a.recycle();
		}
	}

}
