/*
 * Gathers preference keys, default colors and default fonts for data table cell styles, plus
 * dialog-settings keys. The outer class creates shared colors and fonts on Display.getDefault()
 * when it initializes, shrinking the system font and deriving bold and small variants, and the
 * nested groups copy those references into their own defaults. In the Metrics, TDC and CellStyles
 * groups, each color and font preference ID is a style ID plus a FgColor, BgColor or FontType
 * suffix. A nested group initializes on first use by reading UICst's fields, so UICst's static
 * block has already finished and the fonts it sets are never null there.
 */
package com.ibm.rational.test.ct.infrastructure.ui.datatable;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * <code>UICst</code> contains constants used on the Datapool UI.
 *
 */
public class UICst{
	
	public static class PrefsKeys {
		
		public static class Editors{

			/**
			 * Four context identifiers, plain strings not built from other IDs.
			 */
			public static class StyleContext{
				public static final String TDT     = "tdtUIContext";
				public static final String SDT     = "sdtUIContext";
				public static final String TDC     = "tdcUIContext";
				public static final String METRICS = "metricsUIContext";
			}
			
			/**
			 * Normal and highlighted styles, each with a default foreground, background and font,
			 * and three preference IDs made by suffixing the style ID, so metricsCellStyleNormal
			 * plus FgColor gives metricsCellStyleNormalFgColor; the highlighted default is black
			 * on light yellow in bold.
			 */
			public static class Metrics {
				public static final String CELL_STYLE_NORMAL_ID = 
					"metricsCellStyleNormal";
				
				public static final String CELL_STYLE_HILIGHTED_ID = 
					"metricsCellStyleHilighted";
				
				public static final Color CELL_STYLE_DEFAUT_NORMAL_FG_COLOR = UICst.black;
				
				public static final Color CELL_STYLE_DEFAUT_NORMAL_BG_COLOR = UICst.white;
				
				public static final Font CELL_STYLE_DEFAUT_NORMAL_FONT_TYPE = UICst.systemFont;
				
				public static final Color CELL_STYLE_DEFAUT_HILIGHTED_FG_COLOR = UICst.black;
				
				public static final Color CELL_STYLE_DEFAUT_HILIGHTED_BG_COLOR = UICst.lightYellow;
				
				public static final Font CELL_STYLE_DEFAUT_HILIGHTED_FONT_TYPE = UICst.systemFontBold;
				
				public static final String CELL_STYLE_NORMAL_FG_COLOR_ID    = CELL_STYLE_NORMAL_ID+"FgColor";
				
				public static final String CELL_STYLE_NORMAL_BG_COLOR_ID    = CELL_STYLE_NORMAL_ID+"BgColor";
				
				public static final String CELL_STYLE_NORMAL_FONT_TYPE_ID    = CELL_STYLE_NORMAL_ID+"FontType";
				
				public static final String CELL_STYLE_HILIGHTED_FG_COLOR_ID = CELL_STYLE_HILIGHTED_ID+"FgColor";
				
				public static final String CELL_STYLE_HILIGHTED_BG_COLOR_ID = CELL_STYLE_HILIGHTED_ID+"BgColor";
				
				public static final String CELL_STYLE_HILIGHTED_FONT_TYPE_ID = CELL_STYLE_HILIGHTED_ID+"FontType";
			}
			
			/**
			 * Normal, passed and failed styles laid out as in Metrics; passed differs from normal
			 * only in its dark green foreground, while failed is red on light red in bold.
			 */
			public static class TDC{
				public static final String CELL_STYLE_NORMAL_ID 
					= "tdcCellStyleNormal";
				public static final String CELL_STYLE_PASSED_ID = "tdcCellStylePassed";
				public static final String CELL_STYLE_FAILED_ID = "tdcCellStyleFailed";
				
				public static final Color CELL_STYLE_DEFAUT_NORMAL_FG_COLOR = UICst.black;
				public static final Color CELL_STYLE_DEFAUT_NORMAL_BG_COLOR = UICst.white;
				public static final Font CELL_STYLE_DEFAUT_NORMAL_FONT_TYPE = UICst.systemFont;

				
				public static final Color CELL_STYLE_DEFAUT_PASSED_FG_COLOR = UICst.darkGreen;
				public static final Color CELL_STYLE_DEFAUT_PASSED_BG_COLOR = UICst.white;
				public static final Font  CELL_STYLE_DEFAUT_PASSED_FONT_TYPE = UICst.systemFont;

				public static final Color CELL_STYLE_DEFAUT_FAILED_FG_COLOR = UICst.red;
				public static final Color CELL_STYLE_DEFAUT_FAILED_BG_COLOR = UICst.lightRed;
				public static final Font  CELL_STYLE_DEFAUT_FAILED_FONT_TYPE = UICst.systemFontBold;
				
				public static final String CELL_STYLE_NORMAL_FG_COLOR_ID 
					= CELL_STYLE_NORMAL_ID+"FgColor";
				
				public static final String CELL_STYLE_NORMAL_BG_COLOR_ID 
					=	CELL_STYLE_NORMAL_ID+"BgColor";
				public static final String CELL_STYLE_NORMAL_FONT_TYPE_ID 
					=	CELL_STYLE_NORMAL_ID+"FontType";
				
				public static final String CELL_STYLE_PASSED_FG_COLOR_ID 
					= CELL_STYLE_PASSED_ID+"FgColor";
				public static final String CELL_STYLE_PASSED_BG_COLOR_ID 
					= CELL_STYLE_PASSED_ID+"BgColor";
				public static final String CELL_STYLE_PASSED_FONT_TYPE_ID 
					= CELL_STYLE_PASSED_ID+"FontType";
				
				
				public static final String CELL_STYLE_FAILED_FG_COLOR_ID 
					= CELL_STYLE_FAILED_ID+"FgColor";
				public static final String CELL_STYLE_FAILED_BG_COLOR_ID 
					= CELL_STYLE_FAILED_ID+"BgColor";
				public static final String CELL_STYLE_FAILED_FONT_TYPE_ID 
					= CELL_STYLE_FAILED_ID+"FontType";
				
				
			}
			
			/**
			 * A single style whose three preference IDs are fixed strings rather than suffixes of
			 * CELL_STYLE_NORMAL_ID; its default is blue on white in the small font.
			 */
			public static class HyadesDatapool{
				public static final String CELL_STYLE_NORMAL_ID 
					= "datapoolCellStyleNormal";
				public static final Color CELL_STYLE_NORMAL_FG_COLOR = UICst.blue;
				public static final Color CELL_STYLE_NORMAL_BG_COLOR = UICst.white;
				public static final Font  CELL_STYLE_NORMAL_FONT = UICst.systemFontSmall;
				public static final String CELL_STYLE_NORMAL_FG_COLOR_ID  = 
					"datapoolCellStyleFGColor";
				public static final String CELL_STYLE_NORMAL_BG_COLOR_ID 
					= "datapoolCellStyleBGColor";
				public static final String CELL_STYLE_NORMAL_FONT_ID 
					= "datapoolCellStyleFont";
			}
			
			/**
			 * Export style IDs without prebuilt preference keys; FONT_TYPE_ID, FG_COLOR_ID and
			 * BG_COLOR_ID hold the same suffixes the other groups append, for joining to a style
			 * ID.
			 */
			public static class EXPORT{
				public static final String CELL_STYLE_NORMAL_ID="exportCellStyleNormal";

				public static final String CELL_STYLE_PASSED_ID="exportCellStylePassed";
				
				public static final String CELL_STYLE_FAILED_ID="exportCellStyleFailed";
				public static final String CELL_STYLE_INCONCLUSIVE_ID="exportCellStyleInconclusive";
				public static final String CELL_STYLE_ERROR_ID="exportCellStyleError";
				public static final String CELL_STYLE_HEADER_ID="exportCellStyleHeader";

				public static final String CELL_STYLE_TITLE1_ID="exportStyleTitle1";
				public static final String CELL_STYLE_TITLE2_ID="exportStyleTitle2";
				public static final String CELL_STYLE_TITLE3_ID="exportStyleTitle3";
				public static final String CELL_STYLE_TITLE4_ID="exportStyleTitle4";

				public static final String CELL_STYLE_HLINK_ID="exportStyleHyperLink";
				
				public static final String FONT_TYPE_ID="FontType";
				public static final String FG_COLOR_ID="FgColor";
				public static final String BG_COLOR_ID="BgColor";
				
				/**
				 * These start as null and are set only by the static block that follows.
				 */
				private static Font titleFont1, titleFont2, titleFont3;
				
				static {
					// fd keeps the bold style, so all three title fonts are bold; height is the
					// bold font's height, which already reflects UICst's shrinking.
					FontData fd = systemFontBold.getFontData()[0];
					int height = systemFontBold.getFontData()[0].getHeight();
					
					// Each Font is made from fd's current height, so the three set-and-create
					// pairs must stay in this order; with a height of 10 the title fonts are 25,
					// 20 and 15, and with 9 they are 22 (22.5 truncated), 18 and 13 (13.5
					// truncated).
					fd.setHeight((int) (height*2.5));
					titleFont1 = new Font(Display.getDefault(), fd);
					fd.setHeight(height*2);
					titleFont2 = new Font(Display.getDefault(), fd);
					fd.setHeight((int) (height*1.5));
					titleFont3 = new Font(Display.getDefault(), fd);
				}
				
				/**
				 * Each row is {style ID, foreground, background, font}. Static initializers run in
				 * textual order, so the title fonts are already set here; moving this array above
				 * the static block would leave null in the first three rows.
				 */
				public static final Object[][] CELL_STYLE_DEFAULTS = {
					{CELL_STYLE_TITLE1_ID, UICst.black, UICst.white, titleFont1},
					{CELL_STYLE_TITLE2_ID, UICst.black, UICst.white, titleFont2},
					{CELL_STYLE_TITLE3_ID, UICst.black, UICst.white, titleFont3},
					{CELL_STYLE_TITLE4_ID, UICst.black, UICst.white, systemFontBold},
					
					{CELL_STYLE_HEADER_ID,         UICst.black,	UICst.mediumGray,	   systemFontBold},
					{CELL_STYLE_NORMAL_ID,	       UICst.black,		UICst.white,		   systemFont},
					{CELL_STYLE_PASSED_ID,	       UICst.darkGreen,	UICst.white,		   systemFontBold},
					{CELL_STYLE_FAILED_ID,	       UICst.red,	    UICst.lightRed,		   systemFontBold},
					{CELL_STYLE_INCONCLUSIVE_ID,   UICst.orange,	UICst.inconclusiveGray,systemFontBold},
					{CELL_STYLE_ERROR_ID,	       UICst.white,	    UICst.black,		   systemFontBold},

					{CELL_STYLE_HLINK_ID,	UICst.blue,	UICst.white,	systemFont},
				};
			}
			
			/**
			 * Normal, disabled, locked and error styles; the font keys are named _FONT_STYLE_ID
			 * but end in the same FontType suffix the other groups use.
			 */
			public static class CellStyles {
				
				public static final String CELL_STYLE_NORMAL_ID = 
					"cellStyleNormal";
				
				public static final String CELL_STYLE_DISABLED_ID = 
					"cellStyleDisabled";
				
				public static final String CELL_STYLE_LOCKED_ID = 
					"cellStyleLocked";
				
				public static final String CELL_STYLE_ERROR_ID = 
					"cellStyleError";
				
				public static final Color CELL_STYLE_DEFAUT_NORMAL_FG_COLOR = UICst.black;
				public static final Color CELL_STYLE_DEFAUT_NORMAL_BG_COLOR = UICst.white;
				public static final Font CELL_STYLE_DEFAUT_NORMAL_FONT_TYPE = UICst.systemFont;

				public static final Color CELL_STYLE_DEFAUT_DISABLED_FG_COLOR = UICst.black;
				public static final Color CELL_STYLE_DEFAUT_DISABLED_BG_COLOR = UICst.disabledGray;
				public static final Font CELL_STYLE_DEFAUT_DISABLED_FONT_TYPE = UICst.systemFont;
				
				public static final Color CELL_STYLE_DEFAUT_LOCKED_FG_COLOR = UICst.lockedFGGray;
				public static final Color CELL_STYLE_DEFAUT_LOCKED_BG_COLOR = UICst.lockedBGGray;
				public static final Font CELL_STYLE_DEFAUT_LOCKED_FONT_TYPE = UICst.systemFont;
				
				public static final Color CELL_STYLE_DEFAUT_ERROR_FG_COLOR = UICst.red;
				public static final Color CELL_STYLE_DEFAUT_ERROR_BG_COLOR = UICst.lightRed;
				public static final Font CELL_STYLE_DEFAUT_ERROR_FONT_TYPE = UICst.systemFontBold;

				public static final String CELL_STYLE_NORMAL_FG_COLOR_ID = CELL_STYLE_NORMAL_ID+"FgColor";
				public static final String CELL_STYLE_NORMAL_BG_COLOR_ID = CELL_STYLE_NORMAL_ID+"BgColor";
				public static final String CELL_STYLE_NORMAL_FONT_STYLE_ID = CELL_STYLE_NORMAL_ID+"FontType";

				public static final String CELL_STYLE_DISABLED_FG_COLOR_ID = CELL_STYLE_DISABLED_ID+"FgColor";
				public static final String CELL_STYLE_DISABLED_BG_COLOR_ID = CELL_STYLE_DISABLED_ID+"BgColor";
				public static final String CELL_STYLE_DISABLED_FONT_STYLE_ID = CELL_STYLE_DISABLED_ID+"FontType";

				public static final String CELL_STYLE_LOCKED_FG_COLOR_ID = CELL_STYLE_LOCKED_ID+"FgColor";
				public static final String CELL_STYLE_LOCKED_BG_COLOR_ID = CELL_STYLE_LOCKED_ID+"BgColor";
				public static final String CELL_STYLE_LOCKED_FONT_STYLE_ID = CELL_STYLE_LOCKED_ID+"FontType";

				public static final String CELL_STYLE_ERROR_FG_COLOR_ID = CELL_STYLE_ERROR_ID+"FgColor";
				public static final String CELL_STYLE_ERROR_BG_COLOR_ID = CELL_STYLE_ERROR_ID+"BgColor";
				public static final String CELL_STYLE_ERROR_FONT_STYLE_ID = CELL_STYLE_ERROR_ID+"FontType";
			}
		}

		/**
		 * Keys outside the per-style groups: a preferences version key and the Datapool group's
		 * header and editor settings.
		 */
		public static class Infrastructure {
			
			public static final String P_PREFERENCES_VERSION_ID = "ct.preferences.version";

			public static class Datapool {
				
				public static final String P_HEADER_FG_COLOR_ID   = "headerFGColor";
				public static final String P_HEADER_BG_COLOR_ID   = "headerBGColor";
				
				public static final String P_HEADER_FONT_COLOR_ID = "headerFontColor";
				
				
				public static final String P_EDITOR_FONT_ID = "editorFont";
				/**
				 * Picks up the shrunk system font, since UICst has finished initializing by the
				 * time this group does.
				 */
				public static final Font   P_EDITOR_DEFAULT_FONT = systemFont;
				
				public static final String P_EDITOR_ALTERNATE_ROW_COLORS_ID = 
					"alternatRowColors";
				public static final boolean P_EDITOR_DEFAULT_ALTERNATE_ROW_COLORS_BOOL = true;

				public static final Color P_HEADER_DEFAULT_FG_COLOR = black;
				/**
				 * The header background defaults to the display's widget light shadow system
				 * color.
				 */
				public static final Color P_HEADER_DEFAULT_BG_COLOR = widgetLightShadow;
				public static final Color P_HEADER_DEFAULT_FONT_COLOR = black;
			}
		}
	}
	
	/**
	 * String keys for dialog settings, kept apart from the preference keys above.
	 */
	public static class DialogSettings {
		public static final String KEY = "Data Tables Preference Page";
		
		public static final String SELECTED_TAB = "Selected Tab";
	}
	
	/**
	 * Holds the display's own system font only until the static block at the end replaces it with
	 * a shrunk copy; nested classes always see the copy.
	 */
	static Font systemFont = Display.getDefault().getSystemFont();
	/**
	 * Both stay null until the static block at the end of the class runs.
	 */
	static Font systemFontBold;
	static Font systemFontSmall;
	/**
	 * Display system colors; the display owns these, unlike the RGB colors below, which are
	 * allocated here.
	 */
	static Color black    = Display.getDefault().getSystemColor(SWT.COLOR_BLACK);
	static Color white    = Display.getDefault().getSystemColor(SWT.COLOR_WHITE);
	static Color red      = Display.getDefault().getSystemColor(SWT.COLOR_RED);
	static Color blue     = Display.getDefault().getSystemColor(SWT.COLOR_BLUE);
	/**
	 * Allocated once on the default display and shared by reference through every nested default
	 * that names it.
	 */
	static Color lightBlue= new Color(Display.getDefault(), new RGB(225,240,255));
	static Color lightRed= new Color(Display.getDefault(), new RGB(255, 183, 183));
	static Color mediumGray = new Color(Display.getDefault(), new RGB(220, 220, 220));
	static Color disabledGray = new Color(Display.getDefault(), new RGB(225, 225, 225));
	static Color lockedFGGray = new Color(Display.getDefault(), new RGB(149, 149, 149));
	static Color lockedBGGray = new Color(Display.getDefault(), new RGB(247, 246, 239));
	static Color darkGreen = new Color(Display.getDefault(), new RGB(0, 125, 0));
	static Color orange = new Color(Display.getDefault(), new RGB( 255, 129, 17));
	static Color inconclusiveGray = new Color(Display.getDefault(), new RGB(255, 240, 220));
	static Color lightYellow = new Color(Display.getDefault(), new RGB(255,255,128));
	
	static Color widgetLightShadow = Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_LIGHT_SHADOW);
	
	static
	{
		
		/*
		 * Shrink the system font and derive the bold and small variants
		 */
		FontData fd = systemFont.getFontData()[0];
		// height is the unshrunk size and is reused for the small variant below.
		int height = fd.getHeight();
		// Sizes below 10 are kept and larger ones lose 2, so 9 stays 9 and 12 becomes 10.
		fd.setHeight((height < 10) ? height : height-2);
		// Runs after all the field initializers above, so this replacement is the systemFont every
		// later reader gets.
		systemFont = new Font(Display.getDefault(), fd);
		
		// fd still has the shrunk height, so the bold font matches systemFont in size.
		fd.setStyle(SWT.BOLD);
		systemFontBold = new Font(Display.getDefault(), fd);
		
		fd.setStyle(SWT.NORMAL);
		// Uses the original height minus 1, not the shrunk one: 12 gives 11 against systemFont's
		// 10, while 9 gives 8 against 9.
		fd.setHeight(height-1);
		systemFontSmall= new Font(Display.getDefault(), fd);
	}
}
