/*
 * Renders text containing inline tags of the form {{key:value,...}} by laying a span over each
 * tag. The spans are icons, colored dots, button-like labels, currency amounts or alternate text.
 * setInstrumentedText finds each tag, parseTags turns it into an attribute map, and buildSpan
 * chooses the span from its type attribute. Dyslexia and color-blind preferences, read once in the
 * constructor, select alternate text and images.
 */
package com.evsatia.client.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import com.evsatia.client.R;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.game.model.Money;
import com.evsatia.client.ui.games.LabelDrawable;
import com.evsatia.client.util.KeyValueStore;
import com.evsatia.client.util.RxUtils;

import java.util.HashMap;
import java.util.Map;

public class InstrumentedTextView extends AppCompatTextView {

	/**
	 * Shared by all instances and filled once when the class loads; image tags look up their src
	 * here. Several names share one drawable.
	 */
	private static Map<String, Integer> icons;
	private KeyValueStore prefs;
	/**
	 * Both stay false in the layout editor, where the store is not read.
	 */
	private boolean dyslexia, colorBlind;

	static {
		icons = new HashMap<>();

		Integer face = R.drawable.ic_face;
		icons.put("faceShort", face);
		icons.put("faceLong", face);

		Integer key = R.drawable.ic_info_key;
		icons.put("btnLeft", key);
		icons.put("btnRight", key);


		icons.put("eohEasy", R.drawable.ic_eoh_on);
		icons.put("eohHard", R.drawable.ic_eoh_off);

		icons.put("money", Money.getMediumIconRes());
		icons.put("card", R.drawable.ic_wallet);

		icons.put("arrowsBlue", R.drawable.ic_arrows_blue);
		icons.put("arrowsRed", R.drawable.ic_arrows_red);
		icons.put("arrowsYellow", R.drawable.ic_arrows_yellow);

		icons.put("sequencesInstructionsOne", R.drawable.ic_num_1);
		icons.put("sequencesInstructionsTwo", R.drawable.ic_num_2);

		icons.put("shapesExampleTrial", R.drawable.ic_shapes_mini_trial);
		icons.put("shapesInstrucOne", R.drawable.ic_shapes_instruc_one);
		icons.put("shapesExampleTrialComplete", R.drawable.ic_shapes_instruc_done);
		icons.put("shapesExampleChoices", R.drawable.ic_shapes_instruc_choices);
		icons.put("shapesExampleChoicesComplete", R.drawable.ic_shapes_instruc_choices_ok);
		icons.put("shapesExampleChoicesSelect", R.drawable.ic_shapes_instruc_choices_select);

		icons.put("magnitudesExample", R.drawable.ic_magnitudes_example);
		icons.put("magnitudesFractionExampleLeft", R.drawable.ic_magnitudes_fraction_example_left);
		icons.put("magnitudesFractionExampleRight", R.drawable.ic_magnitudes_fraction_example_right);

		Integer patterns = R.drawable.ic_patterns;
		icons.put("patternsBig", patterns);
		icons.put("patternsInstructions", patterns);
	}

	/**
	 * An image span drawn 4 dp higher unless it sits on the last line of text.
	 */
	public static class PaddedImageSpan extends ImageSpan {

		private final boolean lastLine;

		public PaddedImageSpan(Drawable drawable, int verticalAlignment, boolean lastLine) {
			super(drawable, verticalAlignment);
			this.lastLine = lastLine;
		}

		@Override
		public void draw(Canvas canvas, CharSequence text, int start, int end,
						 float x, int top, int y, int bottom, Paint paint) {
			int offset = lastLine ? 0 : (int) RxUtils.dpToPixelsFloat(4);
			// save and restore keep the shift from moving whatever is drawn after this span.
			canvas.save();
			canvas.translate(0, -offset);
			super.draw(canvas, text, start, end, x, top, y, bottom, paint);
			canvas.restore();
		}

	}

	public InstrumentedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		if (!isInEditMode()) {
			prefs = BaseApplication.component.keyValueStore();
			dyslexia = prefs.getBoolean2("dyslexia", false);
			colorBlind = prefs.getBoolean2("colorBlind", false);
		}

		// Runs the XML text through tag parsing; toString drops any spans that text carried.
		setInstrumentedText(getText().toString());
	}

	/**
	 * Returns the span for one tag's attributes, or null for an unknown type. Java cannot switch
	 * on a null String, so a missing type throws NullPointerException. So does a missing color or
	 * src in a case that switches on it.
	 */
	private Object buildSpan(Map<String, String> attrs) {
		// Only the key's presence counts. parseTags needs a colon in every token, though, so the
		// key is written with some value, e.g. lastLine:1.
		boolean lastLine = attrs.containsKey("lastLine");
		String type = attrs.get("type");
		switch (type) {
			case "circle": {
				ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
				// Unlisted color names leave the dot black; SRC_ATOP recolors the oval's filled
				// pixels.
				int color = Color.BLACK;
				switch (attrs.get("color")) {
					case "green":
						color = getResources().getColor(R.color.color_green);
						break;
					case "blue":
						color = getResources().getColor(R.color.color_qshapes_blue);
						break;
					case "red":
						color = getResources().getColor(R.color.color_red);
						break;
					case "yellow":
						color = getResources().getColor(R.color.color_qshapes_yellow);
						break;
				}

				drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
				drawable.setBounds(0, 0, (int) RxUtils.dpToPixelsFloat(18),
						(int) RxUtils.dpToPixelsFloat(18));

				return new PaddedImageSpan(drawable, ImageSpan.ALIGN_BOTTOM, lastLine);
			}
			case "btn": {
				int color = getResources().getColor(R.color.color_accent_primary_dark);
				int textColor = getResources().getColor(R.color.color_text_ternary);

				// An unlisted src leaves text null. The 68x24 dp bounds are set before fitToText
				// is called.
				String text = null;
				switch (attrs.get("src")) {
					case "right":
					case "rightArrow":
						text = ">";
						break;
					case "left":
					case "leftArrow":
						text = "<";
						break;
					case "undo":
						text = getResources().getString(R.string.button_undo);
						break;
					case "collect":
						color = getResources().getColor(R.color.color_green);
						text = getResources().getString(R.string.button_collect);
						break;
					case "pump":
						color = 0xFFE7E7E7;
						textColor = getResources().getColor(R.color.color_text_secondary);
						text = getResources().getString(R.string.button_pump);
						break;
					case "clearAll":
						text = getResources().getString(R.string.button_delete_all);
						break;

				}

				LabelDrawable drawable = new LabelDrawable(text, color, textColor);
				int h = (int) RxUtils.dpToPixelsFloat(24);
				int w = (int) RxUtils.dpToPixelsFloat(68);
				drawable.setBounds(0, 0, w, h);
				drawable.fitToText();

				return new PaddedImageSpan(drawable, ImageSpan.ALIGN_BOTTOM, lastLine);
			}
			case "image": {

				String src = attrs.get("src");
				// With the color-blind preference on, srcCb replaces src when the tag offers it.
				if (colorBlind && attrs.containsKey("srcCb"))
					src = attrs.get("srcCb");

				// Special case: the eoh tags are drawn as text labels instead of icons
				if ("eohEasy".equals(src) || "eohHard".equals(src)) {
					int backgroundColor = getResources().getColor(R.color.color_accent_primary_dark);
					int textColor = getResources().getColor(R.color.color_text_ternary);
					String id = "";
					switch (src) {
						case "eohEasy":
							id = getResources().getString(R.string.eoh_qualifier_easy);
							break;
						case "eohHard":
							id = getResources().getString(R.string.eoh_qualifier_hard);
							break;
					}

					// Removes a "%s" placeholder line and lowercases the rest, e.g. "%s\nEasy"
					// becomes "easy".
					String text = id.replace("%s\n", "").toLowerCase();
					LabelDrawable drawable = new LabelDrawable(text, backgroundColor, textColor, true);
					// height is given in dp, 18 by default, and converted to pixels. The width
					// keeps the drawable's intrinsic aspect ratio.
					int height = (int) RxUtils.dpToPixelsFloat(attrs.containsKey("height") ? Integer.parseInt(attrs.get("height")) : 18);
					drawable.setBounds(0, 0, (int) ((float) (drawable.getIntrinsicWidth() * height) / drawable.getIntrinsicHeight()), height);
					drawable.fitToText();
					return new PaddedImageSpan(drawable, ImageSpan.ALIGN_BOTTOM, lastLine);

				} else {

					// A src not in icons unboxes null here and throws NullPointerException.
					Drawable drawable = getResources().getDrawable(icons.get(src));
					// Example: an intrinsic size of 48x32 with 18 dp converting to 36 px gives
					// bounds 36 px high and 48*36/32 = 54 px wide.
					int height = attrs.containsKey("height") ? Integer.parseInt(attrs.get("height")) : 18;
					height = (int) RxUtils.dpToPixelsFloat(height);
					drawable.setBounds(0, 0,
							(int) ((float) (drawable.getIntrinsicWidth() * height) / drawable.getIntrinsicHeight()), height);

					return new PaddedImageSpan(drawable, ImageSpan.ALIGN_BOTTOM, lastLine);
				}
			}
			case "currency": {
				// value is parsed as a float, so a non-numeric value throws NumberFormatException.
				Money value = new Money(Float.parseFloat(attrs.get("value")));
				return new LabelSpan(value.formatTrimmed());
			}
			case "currencySymbol":
				return new LabelSpan(Money.getSymbol2());
			case "dyslexia": {
				// Shows the extended attribute's text when the dyslexia preference is on, and the
				// normal one otherwise.
				return new LabelSpan(attrs.get(dyslexia ? "extended" : "normal"));
			}
			case "cb": {
				// Colors other than blue and red stay 0. Red switches to its color-blind variant
				// when that preference is on.
				int color = 0;
				switch (attrs.get("color")) {
					case "blue":
						color = getResources().getColor(R.color.color_accent_primary);
						break;
					case "red":
						color = colorBlind ?
								getResources().getColor(R.color.color_red_cb) :
								getResources().getColor(R.color.color_red);
						break;
				}
				return new LabelSpan(attrs.get(colorBlind ? "cb" : "normal"), color);
			}
		}

		return null;
	}

	/**
	 * Strips the two-character delimiters at each end, splits on commas, then splits each token at
	 * colons. Example: {{type:image,src:money,height:24}} gives type=image, src=money, height=24.
	 * A repeated key keeps its last value, a token with no colon throws
	 * ArrayIndexOutOfBoundsException, and anything after a second colon is dropped.
	 */
	public static Map<String, String> parseTags(String tag) {
		Map<String, String> tags = new HashMap<>();

		String content = tag.substring(2, tag.length() - 2);
		String[] tokens = content.split(",");
		for (String token : tokens) {
			String[] pieces = token.split(":");
			tags.put(pieces[0], pieces[1]);
		}
		return tags;
	}

	public void setInstrumentedText(int stringId) {
		setInstrumentedText(getResources().getString(stringId));
	}

	public void setInstrumentedText(String value) {
		setInstrumentedText(new SpannableString(value));
	}

	public void setInstrumentedText(Spanned value) {
		String str = value.toString();
		// SpannableString copies the spans of value, so styling from fromHtml survives alongside
		// the tag spans.
		SpannableString ss = new SpannableString(value);
		int i = 0;
		int start;
		int end;
		// Each pass resumes after the previous tag. A "{{" with no later "}}" gives end = 1, and
		// the substring calls then throw.
		while ((start = str.indexOf("{{", i)) != -1) {
			i = start;

			String tag = null;
			end = str.indexOf("}}", i);
			end += 2;
			tag = str.substring(start, end);

			Map<String, String> attrs = parseTags(tag);
			Object span = buildSpan(attrs);
			// The span covers the whole tag, so an image span draws in place of the tag's
			// characters.
			ss.setSpan(span, start, end, 0);

			i = end;
		}

		setText(ss);
	}

	/**
	 * Uses the API 24 form with FROM_HTML_MODE_LEGACY on newer devices, matching the one-argument
	 * form older ones use. The result can be passed to setInstrumentedText(Spanned).
	 */
	public static Spanned fromHtml(String html) {
		Spanned result;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
		} else {
			result = Html.fromHtml(html);
		}
		return result;
	}

}
