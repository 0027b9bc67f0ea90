/*
 * Holds a group's branding and feature settings as ThemeManager parses them from JSON with Gson.
 * They are welcome and exit texts, a video and logo reference, six visibility flags, and a map of
 * named colors, each stored as 0–255 channels plus a float alpha.
 */
package com.evsatia.client.ui.theming;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class GroupSettings {

	public String slug;

	public String welcomeText, exitText;
	public String welcomeVideo;

	public String logoImage;
	/**
	 * Any flag the JSON omits keeps its default of true, because Gson builds the object through
	 * its no-argument constructor, which runs these initializers.
	 */
	public boolean showTraitReport = true;
	public boolean showCareerReport = true;
	public boolean showCompanyReport = true;
	public boolean showConnections = true;
	public boolean showMessaging = true;
	public boolean showProfile = true;

	@SerializedName("ios_colors")
	public Map<String, IosColor> colors;

	public class IosColor {
		public int red, green, blue;
		public float alpha;

		/**
		 * Packs the channels into one ARGB int and expects each channel within 0–255, so the
		 * shifted parts don't overlap. Example: alpha 0.5 gives (int) 127.5 = 127 = 0x7F, and red
		 * 0x10, green 0x20, blue 0x30 give 0x7F102030.
		 */
		public int toArgb() {
			int a = (int) (alpha * 0xFF);
			int r = red;
			int g = green;
			int b = blue;

			return (a << 24) + (r << 16) + (g << 8 ) + b;
		}
	}

	@Override
	public String toString() {
		return "GroupSettings{" +
				"slug='" + slug + '\'' +
				", welcomeText='" + welcomeText + '\'' +
				", welcomeVideo='" + welcomeVideo + '\'' +
				", exitText='" + exitText + '\'' +
				", logoImage='" + logoImage + '\'' +
				", showTraitReport=" + showTraitReport +
				", showCareerReport=" + showCareerReport +
				", showCompanyReport=" + showCompanyReport +
				", showConnections=" + showConnections +
				", showMessaging=" + showMessaging +
				", showProfile=" + showProfile +
				", colors=" + colors +
				'}';
	}
}
