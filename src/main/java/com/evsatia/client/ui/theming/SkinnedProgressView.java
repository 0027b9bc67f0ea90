/*
 * A progress bar whose indeterminate animation is tinted with the theme's primary accent color.
 */
package com.evsatia.client.ui.theming;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SkinnedProgressView extends ProgressBar {

	/**
	 * Read when the instance is built, so ThemeManager must already be initialized.
	 */
	private int tintColor = ThemeManager.getAccentPrimaryColor();

	public SkinnedProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// setIndeterminateTintList exists only from API 21; older devices keep the default tint.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			setIndeterminateTintList(ColorStateList.valueOf(tintColor));
	}

}
