/*
 * Keeps one process-wide table of theme colors, keyed by names such as colorAccentPrimary, built
 * from a JSON config in a KeyValueStore laid over app color resources. init must run first: it
 * creates the singleton and calls applyConfig, and every static getter goes through getInstance,
 * which throws until then. Widgets pass integer roles, which roleName turns into table keys before
 * getColor reads them. saveConfig stores new JSON and rebuilds the table, and reload falls back to
 * resource defaults.
 */
package com.evsatia.client.ui.theming;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evsatia.client.R;
import com.evsatia.client.util.KeyValueStore;

import java.util.HashMap;
import java.util.Map;

public class ThemeManager {

	private static ThemeManager instance;

	// Color roles
	public static final int ROLE_BACKGROUND = 0;
	public static final int ROLE_TEXT_PRIMARY = 1;
	public static final int ROLE_TEXT_SECONDARY = 2;

	public static final int ROLE_PRIMARY = 3;
	public static final int ROLE_SECONDARY = 4;
	public static final int ROLE_TINT = 5;
	public static final int ROLE_TEXT_TINT = 6;

	private final Context context;
	private final KeyValueStore prefs;

	/**
	 * Result of one applyConfig run: color names mapped to ARGB ints, plus the parsed settings
	 * they came from.
	 */
	public static class ThemeColors {
		public Map<String, Integer> values = new HashMap<>();
		public GroupSettings settings;

		/**
		 * A null color falls back to defaultColor, so every name put here gets a value.
		 */
		public void put(String name, GroupSettings.IosColor value, int defaultColor) {
			if (value == null) {
				values.put(name, defaultColor);
			} else {
				values.put(name, value.toArgb());
			}
		}
	}

	/**
	 * Replaced by a newly built ThemeColors at the end of applyConfig rather than edited in place.
	 */
	private ThemeColors settings;

	public static int getBackgroundColor() {
		return getInstance().getColor("colorBackground");
	}

	public static ThemeColors getSettings() { return getInstance().settings; }

	public static ThemeManager getInstance() {
		if (instance == null)
			throw new RuntimeException("SkinJacker not initialized");

		return instance;
	}

	private ThemeManager(@NonNull Context context, @NonNull ThemeColors settings,
						 @NonNull final KeyValueStore prefs) {
		this.context = context;
		this.settings = settings;
		this.prefs = prefs;
	}

	public static void init(Context context, KeyValueStore prefs) {
		// Later calls are ignored, so the first context and store passed in stay in use.
		if (instance != null)
			return;

		ThemeManager.instance = new ThemeManager(context, new ThemeColors(), prefs);
		instance.applyConfig();
	}


	private void applyConfig() {
		String json = prefs.getString2("skinJackerConfig");
		Map<String, GroupSettings.IosColor> iosColors;

		GroupSettings groupSettings;
		// A missing entry, or the text "null" that saveConfig writes for a null map, yields
		// default settings with an empty color map. Every color below then takes its resource
		// default.
		if (json == null || "null".equals(json)) {
			groupSettings = new GroupSettings();
			groupSettings.colors = new HashMap<>();
		} else {
			// The naming policy maps camelCase fields to snake_case keys, e.g. welcomeText from
			// welcome_text. Color map keys such as BackgroundColor are read as written. A config
			// with no ios_colors entry leaves colors null, and the get calls below then throw.
			Gson gson = new GsonBuilder().setFieldNamingPolicy(
					FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
			groupSettings = gson.fromJson(json, GroupSettings.class);
		}

		iosColors = groupSettings.colors;

		ThemeColors s = new ThemeColors();
		Resources res = context.getResources();

		s.put("colorBackground", iosColors.get("BackgroundColor"),
				res.getColor(R.color.color_background));
		s.put("colorTextPrimary", iosColors.get("PrimaryTextColor"),
				res.getColor(R.color.color_text_primary));
		s.put("colorTextSecondary", iosColors.get("SecondaryTextColor"),
				res.getColor(R.color.color_text_secondary));

		s.put("colorAccentPrimary", iosColors.get("PrimaryAccentColor"),
				res.getColor(R.color.color_accent_primary));
		s.put("colorAccentPrimaryDark", null,
				res.getColor(R.color.color_accent_primary_dark));

		s.put("colorAccentSecondary", iosColors.get("PrimaryAccentColor"),
				res.getColor(R.color.color_accent_secondary));

		s.put("colorAccentTertiary", null,
				res.getColor(R.color.color_accent_tertiary));

		s.put("colorTextTernary", null,
				res.getColor(R.color.color_text_ternary));

		// The welcome colors fall back to values already stored above. These two puts must stay
		// after colorTextPrimary and colorBackground are set.
		s.put("colorTextWelcome", iosColors.get("WelcomeScreenTextColor"),
				s.values.get("colorTextPrimary"));
		s.put("colorBackgroundWelcome", iosColors.get("WelcomeScreenBackgroundColor"),
				s.values.get("colorBackground"));

		String welcomeText = groupSettings.welcomeText;
		String exitText = groupSettings.exitText;

		String welcomeVideo = TextUtils.isEmpty(welcomeText) ? groupSettings.welcomeVideo : null;

		String logoImage = groupSettings.logoImage;

		boolean showTraitReport = groupSettings.showTraitReport;
		boolean showCareerReport = groupSettings.showCareerReport;
		boolean showCompanyReport = groupSettings.showCompanyReport;
		boolean showConnections = groupSettings.showConnections;
		boolean showMessaging = groupSettings.showMessaging;
		boolean showProfile = groupSettings.showProfile;

		s.settings = groupSettings;
		this.settings = s;
	}

	// ---
	// Color Profile

	public static int getAccentPrimaryColor() {
		return getInstance().getColor("colorAccentPrimary");
	}

	public static int getAccentPrimaryDarkColor() {
		return getInstance().getColor("colorAccentPrimaryDark");
	}

	public static int getTextSecondaryColor() {
		return getInstance().getColor("colorTextSecondary");
	}

	/**
	 * Stores the map as JSON and rebuilds the table at once. Gson serializes a null map as the
	 * text "null", which applyConfig treats as no config.
	 */
	public void saveConfig(Map<String, Object> json) {
		Gson gson = new Gson();
		prefs.putString("skinJackerConfig", gson.toJson(json));
		applyConfig();
	}

	/**
	 * Unboxes the stored Integer. A key never put in applyConfig throws NullPointerException, and
	 * so does the null name roleName gives for an unknown role.
	 */
	public int getColor(String key) {
		return this.settings.values.get(key);
	}

	public static int getColorByRole(int role) {
		return getInstance().getColor(roleName(role));
	}

	/**
	 * Resets to resource colors and default settings by saving a null config.
	 */
	public void reload() {
		saveConfig(null);
	}

	/**
	 * Maps the seven ROLE_ constants used in XML attributes to table keys; e.g. ROLE_TINT (5)
	 * gives colorAccentTertiary. Any other value gives null.
	 */
	public static String roleName(int role) {
		switch (role) {
			case ROLE_BACKGROUND:
				return "colorBackground";
			case ROLE_TEXT_PRIMARY:
				return "colorTextPrimary";
			case ROLE_TEXT_SECONDARY:
				return "colorTextSecondary";
			case ROLE_PRIMARY:
				return "colorAccentPrimary";
			case ROLE_SECONDARY:
				return "colorAccentSecondary";
			case ROLE_TINT:
				return "colorAccentTertiary";
			case ROLE_TEXT_TINT:
				return "colorTextTernary";
			default:
				return null;
		}
	}
}
