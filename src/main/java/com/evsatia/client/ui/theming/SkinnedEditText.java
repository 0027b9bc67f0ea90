/*
 * A text input whose text, hint and highlight colors come from ThemeManager roles named in XML
 * attributes, and whose background tint follows focus state. ThemeManager must be initialized
 * before inflation, since every color lookup here goes through its singleton.
 */
package com.evsatia.client.ui.theming;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TextInputEditText;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;

import com.evsatia.client.R;

public class SkinnedEditText extends TextInputEditText {

	public SkinnedEditText(Context context, AttributeSet attrs) {
		super(context, attrs);

		applyDefaults();

		TypedArray a = context.getTheme().
				obtainStyledAttributes(attrs, R.styleable.SkinnedEditText, 0, 0);

		try {
			int textRole = a.getInt(R.styleable.SkinnedEditText_colorText, ThemeManager.ROLE_TEXT_PRIMARY);
			setTextColor(ThemeManager.getColorByRole(textRole));

			int hintRole = a.getInt(R.styleable.SkinnedEditText_colorHint, ThemeManager.ROLE_TEXT_SECONDARY);
			setHintTextColor(ThemeManager.getColorByRole(hintRole));
			// The highlight reuses the hint role rather than having its own attribute.
			setHighlightColor(ThemeManager.getColorByRole(hintRole));
		} finally {
			a.recycle();
		}
	}

	@Override
	public void setBackgroundDrawable(Drawable drawable) {
		// The tint reads ThemeManager statically rather than from a field, so it works even when
		// the super constructor sets the background before this constructor's body runs. Unfocused
		// states match the first row and get the secondary text color; focused states get the
		// accent color.
		int[][] states = new int[][]{
				new int[]{-android.R.attr.state_focused},
				new int[]{android.R.attr.state_focused}
		};
		int colors[] = new int[] {
				ThemeManager.getTextSecondaryColor(),
				ThemeManager.getAccentPrimaryColor()
		};
		ColorStateList stateList = new ColorStateList(states, colors);
		DrawableCompat.setTintList(drawable, stateList);
		super.setBackgroundDrawable(drawable);
	}

	private void applyDefaults() {
	}

}
