/*
 * Defines the string IDs of the report styles and two title font sizes. PreferencesInitializer
 * registers exactly one default style for each STYLE_KEY value and matches stored styles to
 * defaults by these IDs.
 */
package com.ibm.r2a.internal.reporting.preferences;

public class PreferencesConstants {

	/**
	 * Each value is set as a style's ID and used as the key in getStylesById and defaultStylesMap.
	 * Renaming one stops previously saved style preferences from matching their default.
	 */
	public static class STYLE_KEY {

		public static final String TITLE = "title";

		public static final String TITLE_1 = "title1";

		public static final String TITLE_2 = "title2";

		public static final String HEADER = "header";

		public static final String NORMAL_CELL = "normalcell";

		public static final String PROBLEM_CELL = "problemcell";

		public static final String WARNING_CELL = "warningcell";

		public static final String RECOMMENDATION_CELL = "recommendationcell";

		public static final String AXIS = "axis";

		public static final String PERFECTS = "perfects";

		public static final String TREE = "tree";
	}

	public static final int DEFAULT_FONT_SIZE_TITLE1 = 20;

	public static final int DEFAULT_FONT_SIZE_TITLE2 = 16;

}
