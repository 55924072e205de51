/*
 * Holds the default look of report text and table cells. A few DFont and DColor instances are
 * defined here, and CELL_STYLE_DEFAULTS pairs each style ID with a foreground color, a background
 * color and a font, in that column order. PreferencesInitializer.getDefaultStyleRegistry reads
 * every row by index and casts each column, so each row must keep four entries of those types. The
 * style ID strings also serve as keys for the localized style names.
 */
package com.ibm.rational.test.ct.execution.report.preferences;

import com.ibm.rational.jscrib.core.DColor;
import com.ibm.rational.jscrib.core.DFont;

/**
 *  Report preferences constants and default values
 */
public class ReportPrefsCst {
    // FONTS
    private static DFont titleFont1 = new DFont(null, null, 20, 1);
    /**
     * The fonts differ only in their third and fourth constructor arguments. The first two
     * arguments are null for every font.
     */
    private static DFont titleFont2 = new DFont(null, null, 16, 1);
    private static DFont titleFont3 = new DFont(null, null, 12, 1);
    /**
     * One boldFont instance is referenced by most rows of the defaults table, and normalFont by
     * only one.
     */
    private static DFont  boldFont = new DFont(null, null, 10, 1);
    private static DFont  normalFont = new DFont(null, null, 10, 0);
    private static DFont  hLinkFont  = new DFont(null, null, 10, 4);
    
    // COLORS
    private static DColor black = new DColor();
    /**
     * The colors are built from three integer components. black is the only one made with the
     * no-argument constructor.
     */
    private static DColor white = new DColor(255,255,255);
    private static DColor red = new DColor(255,0,0);
    private static DColor blue = new DColor(0,0,255);
    private static DColor lightRed = new DColor(255,183,183);
    private static DColor mediumGray = new DColor(220,220,220);
    private static DColor darkGreen = new DColor(0,125,0);
    private static DColor orange    = new DColor(255,129,17);

    private static DColor inconclusiveGray = new DColor(255,240,220);
  
    // STYLES
    public  static final String TEXT_STYLE_TITLE1_ID = "REPORTS.PREFERENCES.TEXT_STYLE_TITLE1_ID";
    /**
     * Text style IDs. Each one is stored as a DStyle ID and also passed to
     * NXTExecutionCore.getString to fetch that style's display name, so renaming one needs a
     * matching resource key.
     */
    public  static final String TEXT_STYLE_TITLE2_ID = "REPORTS.PREFERENCES.TEXT_STYLE_TITLE2_ID";
    public  static final String TEXT_STYLE_TITLE3_ID = "REPORTS.PREFERENCES.TEXT_STYLE_TITLE3_ID";
    public  static final String TEXT_STYLE_TITLE4_ID = "REPORTS.PREFERENCES.TEXT_STYLE_TITLE4_ID";
    public  static final String TEXT_STYLE_PASSED_ID = "REPORTS.PREFERENCES.TEXT_STYLE_PASSED_ID";
    public  static final String TEXT_STYLE_FAILED_ID = "REPORTS.PREFERENCES.TEXT_STYLE_FAILED_ID";
    public  static final String TEXT_STYLE_HLINK_ID  = "REPORTS.PREFERENCES.TEXT_STYLE_HLINK_ID";
    
    /**
     * Cell style IDs. All seven appear in CELL_STYLE_DEFAULTS together with the seven text styles,
     * giving fourteen default styles.
     */
    public  static final String CELL_STYLE_NORMAL_ID  = "REPORTS.PREFERENCES.CELL_STYLE_NORMAL_ID";
    public  static final String CELL_STYLE_PASSED_ID  = "REPORTS.PREFERENCES.CELL_STYLE_PASSED_ID";
    public  static final String CELL_STYLE_FAILED_ID  = "REPORTS.PREFERENCES.CELL_STYLE_FAILED_ID";
    public  static final String CELL_STYLE_INCONCLUSIVE_ID  = "REPORTS.PREFERENCES.CELL_STYLE_INCONCLUSIVE_ID";
    public  static final String CELL_STYLE_ERROR_ID  = "REPORTS.PREFERENCES.CELL_STYLE_ERROR_ID";
    public  static final String CELL_STYLE_HEADER_ID  = "REPORTS.PREFERENCES.CELL_STYLE_HEADER_ID";
    public  static final String CELL_STYLE_HLINK_ID  = "REPORTS.PREFERENCES.CELL_STYLE_HLINK_ID";
    
    /**
     * These short identifiers are plain strings, separate from the style IDs and from the table.
     */
    public static final String FONT_TYPE_ID = "FontType";
    public static final String FG_COLOR_ID = "FgColor";
    public static final String BG_COLOR_ID = "BgColor";
    
    // style id, foreground color, background color, font
    public static final Object[][] CELL_STYLE_DEFAULTS = new Object[][] {
        {TEXT_STYLE_TITLE1_ID, black,               white,               titleFont1          },
        {TEXT_STYLE_TITLE2_ID, black,               white,               titleFont2          },
        {TEXT_STYLE_TITLE3_ID, black,               white,               titleFont3          },
        {TEXT_STYLE_TITLE4_ID, black,               white,               boldFont            },
        {TEXT_STYLE_PASSED_ID, darkGreen,           white,               boldFont            },
        {TEXT_STYLE_FAILED_ID, red,                 white,               boldFont            },
        {TEXT_STYLE_HLINK_ID , blue,                white,               hLinkFont           },

        {CELL_STYLE_HEADER_ID, black,               mediumGray,    boldFont            },
        {CELL_STYLE_NORMAL_ID, black,               white,               normalFont          }, 
        {CELL_STYLE_PASSED_ID, darkGreen,           white,               boldFont            },
        {CELL_STYLE_FAILED_ID, red,                 lightRed,       boldFont            },
        {CELL_STYLE_INCONCLUSIVE_ID, orange,     inconclusiveGray,     boldFont          },
        {CELL_STYLE_ERROR_ID, white,                black,               boldFont            },
        {CELL_STYLE_HLINK_ID , blue,                white,               hLinkFont           },

    };
}
