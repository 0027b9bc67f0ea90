/*
 * A toolbar whose background and title colors can each be set from a theme role through XML
 * attributes. Each is left untouched when its attribute is absent.
 */
package com.evsatia.client.ui.theming;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

import com.evsatia.client.R;

public class SkinnedToolbar extends Toolbar {

	public SkinnedToolbar(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.getTheme().
				obtainStyledAttributes(attrs, R.styleable.SkinnedToolbar, 0, 0);

		try {
			// -1 is the absent-attribute sentinel. The background lookup goes through roleName and
			// getColor, the same path getColorByRole uses for the title.
			int background = a.getInt(R.styleable.SkinnedToolbar_colorBackground, -1);
			if (background != -1)
				setBackgroundColor(ThemeManager.getInstance().getColor(ThemeManager.roleName(background)));

			int titleTextKey = a.getInt(R.styleable.SkinnedToolbar_colorTitle, -1);
			if (titleTextKey != -1)
				setTitleTextColor(ThemeManager.getColorByRole(titleTextKey));
		} finally {
			a.recycle();
		}
	}

	/**
	 * Set the icon to use for the toolbar's navigation button.
	 *
	 * @param resId Resource ID of a drawable to set
	 */
	@Override
	public void setNavigationIcon(int resId) {
		super.setNavigationIcon(resId);
	}

}
