/*
 * A text view whose text and hint colors come from ThemeManager roles given by the colorText and
 * colorHint attributes.
 */
package com.evsatia.client.ui.theming;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evsatia.client.R;

public class SkinnedTextView extends TextView {

	public SkinnedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SkinnedTextView, 0, 0);

		try {

			// Without attributes the text uses the primary text role and the hint uses the
			// secondary one. A value outside the seven roles has no name in ThemeManager, and its
			// color lookup throws.
			int textRole = a.getInt(R.styleable.SkinnedTextView_colorText, ThemeManager.ROLE_TEXT_PRIMARY);
			setTextColor(ThemeManager.getColorByRole(textRole));

			int hintRole = a.getInt(R.styleable.SkinnedTextView_colorHint, ThemeManager.ROLE_TEXT_SECONDARY);
			setHintTextColor(ThemeManager.getColorByRole(hintRole));

		} finally {
			a.recycle();
		}
	}

}
