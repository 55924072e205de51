/*
 * Builds a preference page where the user edits the font, foreground colour and background colour
 * of data-table cell styles, and saves them to the plug-in preference store. The constructor reads
 * ten fixed styles into styleList and one style per row of the export defaults table into
 * exportStyleList; each is a Style built from a Font and two Colors made from stored values.
 * createContents builds a tab folder, one list viewer that shows whichever list the selected tab
 * index picks, and the preview, font, colour and comment controls. Selecting a style copies its
 * values into those controls, and the font and colour buttons change the selected Style in place.
 * performDefaults rebuilds the current tab's list from default values, and performOk writes every
 * style of that list back to the store and saves the tab index.
 */
package com.ibm.rational.test.ct.infrastructure.ui.datatable.pages;

import com.ibm.rational.test.ct.infrastructure.ui.InfrastructureUiPlugin;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.DatapoolPlugin;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.UICst;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.util.Style;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.viewers.EditorCellStyleViewer;
import com.ibm.rational.test.ct.infrastructure.ui.util.TabFolderLayout;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FontDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

/** 
 * Data tables main page (cell styles)
 */
public class CTAEditorsMainPage extends PreferencePage implements
		IWorkbenchPreferencePage {

	/** Tab folder for the style pages */
	protected TabFolder stylesTabFolder;

	/** Cell style list viewer */
	private EditorCellStyleViewer cellStyleListViewer;

	/** TDT Cell styles */
	private Style tdtErrorStyle;

	/**
	 * The TDT, metrics and TDC Style fields are built in initCellStyles and rebuilt in
	 * initDefaultCellStyles; their string ids are what updatePreferenceFromCurrentCellStyle
	 * matches to find the preference keys.
	 */
	private Style tdtNormalStyle;

	private Style tdtLockedStyle;
	
	private Style tdtDisabledStyle;

	private Style tdtHyadesDatapoolNormalStyle;
	/** Metrics Cell styles */
	private Style metricsNormalStyle;

	private Style metricsHilightedStyle;

	/** TDC result Cell styles */
	private Style tdcNormalStyle;

	private Style tdcPassedStyle;

	private Style tdcFailedStyle;

	/** TDT Cell styles properties */
	private Font tdtErrorFont;

	/**
	 * Each Font and Color field here is a new SWT resource on the default display, created in
	 * initCellStyles, replaced by a new object in initDefaultCellStyles and passed to the matching
	 * Style when it is built.
	 */
	private Color tdtErrorFG;

	private Color tdtErrorBG;

	private Font tdtNormalFont;

	private Color tdtNormalFG;

	private Color tdtNormalBG;

	private Font tdtLockedFont;

	private Color tdtLockedFG;

	private Color tdtLockedBG;
	
	private Font tdtDisabledFont;

	private Color tdtDisabledFG;

	private Color tdtDisabledBG;
	
	private Font tdtHyadesDatapoolNormalFont;

	private Color tdtHyadesDatapoolNormalFG;

	private Color tdtHyadesDatapoolNormalBG;
	/** Metrics Cell styles properties */
	private Font metricsNormalFont;

	private Color metricsNormalFG;

	private Color metricsNormalBG;

	private Font metricsHilightedFont;

	private Color metricsHilightedFG;

	private Color metricsHilightedBG;

	/** TDC result Cell styles properties */
	private Font tdcNormalFont;

	private Color tdcNormalFG;

	private Color tdcNormalBG;

	private Font tdcPassedFont;

	private Color tdcPassedFG;

	private Color tdcPassedBG;

	private Font tdcFailedFont;

	private Color tdcFailedFG;

	private Color tdcFailedBG;

	/** All styles list */
	protected ArrayList styleList;

	/** Export tab styles list */
	protected ArrayList exportStyleList;


	/** Font example text */
	private Text fontExampleText;

	/** Font choice controls */
	protected Button fontButton;

	/**
	 * The colour buttons come from the pickers through getButton; the page only adds layout data
	 * and its own selection listeners to them.
	 */
	private Button fgColorButton;

	private Button bgColorButton;

	/**
	 * Read-only field that updateStyleFields fills with the name and height of the selected
	 * style's first FontData.
	 */
	protected Text fontText;

	private Label fgColorLabel;

	private Label bgColorLabel;

	/** Style comment field */
	private Label commentLabel;

	/** FG color picker */
	private ColorButtonPicker fgColorPicker;
	/** BG color picker */
	private ColorButtonPicker bgColorPicker;


	/**
	 * Type ids passed as the first argument of every Style. The value 0 is also compared with the
	 * tab folder's selection index to mean the tab showing styleList.
	 */
	private  static final int TDT_CELL_STYLE_TYPE_ID = 0;
	private  static final int TDC_CELL_STYLE_TYPE_ID = 2;	
	private  static final int METRICS_CELL_STYLE_TYPE_ID = 3;
	/**
	 * Every style built from the export defaults table gets this type id, in both the
	 * current-value and the default-value builders.
	 */
	private  static final int EXPORT_CELL_STYLE_TYPE_ID = 10;



	/** Cell styles comments */
	private static final String TDT_CELL_STYLE_ERROR_COMMENT = DatapoolPlugin.getString("CTAEditorsMainPage.TDT.ErrorCellStyle.Comments"); //$NON-NLS-1$

	/**
	 * Like the other comment constants, this is looked up through DatapoolPlugin once, when the
	 * class is initialised, and shown in commentLabel when the matching style is selected.
	 */
	private static final String TDT_CELL_STYLE_NORMAL_COMMENT = DatapoolPlugin.getString("CTAEditorsMainPage.TDT.NormalCellStyle.Comments"); //$NON-NLS-1$

	private static final String TDT_CELL_STYLE_LOCKED_COMMENT = DatapoolPlugin.getString("CTAEditorsMainPage.TDT.LockedCellStyle.Comments"); //$NON-NLS-1$
	
	private static final String TDT_CELL_STYLE_DISABLED_COMMENT = DatapoolPlugin.getString("CTAEditorsMainPage.TDT.DisabledCellStyle.Comments"); //$NON-NLS-1$
	
	private static final String TDT_CELL_STYLE_HYADES_DATAPOOL_NORMAL_COMMENT = DatapoolPlugin.getString("CTAEditorsMainPage.TDT.HyadesDatapoolNormal.Comments"); //$NON-NLS-1$

	private static final String METRICS_CELL_STYLE_NORMAL_COMMENT = DatapoolPlugin.getString("CTAEditorsMainPage.Metrics.NormalCellStyle.Comments"); //$NON-NLS-1$

	private static final String METRICS_CELL_STYLE_HILIGHT_COMMENT = DatapoolPlugin.getString("CTAEditorsMainPage.Metrics.HighlightedCellStyle.Comments"); //$NON-NLS-1$

	private static final String TDC_CELL_STYLE_NORMAL_COMMENT = DatapoolPlugin.getString("CTAEditorsMainPage.TDC.NormalCellStyle.Comments"); //$NON-NLS-1$

	private static final String TDC_CELL_STYLE_PASSED_COMMENT = DatapoolPlugin.getString("CTAEditorsMainPage.TDC.PassedCellStyle.Comments"); //$NON-NLS-1$
	
	private static final String TDC_CELL_STYLE_FAILED_COMMENT = DatapoolPlugin.getString("CTAEditorsMainPage.TDC.FailedCellStyle.Comments"); //$NON-NLS-1$

	/** Cell style example */
	private static final String FONT_EXAMPLE_TEXT = "\r\n" //$NON-NLS-1$
			+ DatapoolPlugin.getString("CTAEditorsSubPages.Main.TextExample1")
			+ '\r'
			+ '\n'
			+ DatapoolPlugin.getString("CTAEditorsSubPages.Main.TextExample2")
			+ '\r'
			+ '\n'
			+ DatapoolPlugin.getString("CTAEditorsSubPages.Main.TextExample3"); //$NON-NLS-1$

	/** Cell styles list label provider. */
	private class cellStyleListLabelProvider implements ILabelProvider {

		/**
		 * Listener registration is ignored, so this provider never notifies the viewer; the page
		 * calls refresh after each setInput instead.
		 */
		public void addListener(ILabelProviderListener listener) {
		}

		public void removeListener(ILabelProviderListener listener) {
		}

		public void dispose() {
		}

		/**
		 * Returns the Style's label, or an empty string for any other element, including null,
		 * since instanceof is false for null.
		 */
		public String getText(Object element) {
			String text = "";
			if (element instanceof Style)
				text = ((Style) element).getLabel();
			return text;
		}

		/**
		 * No icons are shown in the style list.
		 */
		public Image getImage(Object element) {
			return null;
		}

		/**
		 * Returning false means no property change forces a relabel through this provider.
		 */
		public boolean isLabelProperty(Object element,String property) {
			return false;
		}
	}


	/** Cell styles list content provider. */
	private class cellStyleListContentProvider implements IStructuredContentProvider {

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		/**
		 * Returns elements only when the input is the very same object as styleList or
		 * exportStyleList, compared by identity; null or any other input yields an empty array.
		 * Because the init methods clear and refill these same list objects, an input set earlier
		 * still matches after a rebuild.
		 */
		public Object[] getElements(Object inputElement) {
			Object [] emptyObjArray = new Object[0];
			if (inputElement==null) return emptyObjArray;
			if (styleList == inputElement) 
				return ((ArrayList)inputElement).toArray();
			if (exportStyleList == inputElement) 
				return ((ArrayList)inputElement).toArray();
			
			return emptyObjArray;
		}

	}

	/**
	 * The preference store must be set before initCellStyles and initExportCellStyles run, because
	 * both read every font and colour through getPreferenceStore().
	 */
	public CTAEditorsMainPage() {
		super (DatapoolPlugin.getString("CTAEditorsMainPage.subTitle")); //$NON-NLS-1$
		setPreferenceStore(InfrastructureUiPlugin.getDefault().getPreferenceStore());
		// Each list is created before its init method fills it; both init methods call clear() on
		// the existing list object rather than creating a new one.
		styleList = new ArrayList();
		initCellStyles();
		exportStyleList = new ArrayList();
		initExportCellStyles();
	}
	/**
	 * Reads the current stored font and colours for each of the ten built-in styles, wraps each
	 * triple in a new Style, and fills styleList in display order: five TDT styles, two metrics
	 * styles, then three TDC styles. Most keys follow the pattern prefix + FontType, FgColor,
	 * BgColor; the datapool style uses its own key names, which
	 * updatePreferenceFromCurrentCellStyle mirrors when saving.
	 */
	private void initCellStyles()
	{
		// Each Font is built from the FontData array stored under the key and each Color from the
		// stored RGB, all on the default display.
		tdtErrorFont = new Font (Display.getDefault(),PreferenceConverter.getFontDataArray(getPreferenceStore(),"cellStyleErrorFontType")); //$NON-NLS-1$
		tdtErrorFG =  new Color (Display.getDefault(),PreferenceConverter.getColor(getPreferenceStore(),"cellStyleErrorFgColor")); //$NON-NLS-1$
		tdtErrorBG = new Color (Display.getDefault(),PreferenceConverter.getColor(getPreferenceStore(),"cellStyleErrorBgColor"));
		
		tdtHyadesDatapoolNormalFont = new Font (Display.getDefault(),PreferenceConverter.getFontDataArray(getPreferenceStore(),"datapoolCellStyleFont"));
		tdtHyadesDatapoolNormalFG =  new Color(Display.getDefault(),PreferenceConverter.getColor(getPreferenceStore(), "datapoolCellStyleFGColor"));
		tdtHyadesDatapoolNormalBG = new Color(Display.getDefault(),PreferenceConverter.getColor(getPreferenceStore(), "datapoolCellStyleBGColor"));
		
		tdtNormalFont = new Font (Display.getDefault(),PreferenceConverter.getFontDataArray(getPreferenceStore(),"cellStyleNormalFontType")); //$NON-NLS-1$
		tdtNormalFG =  new Color (Display.getDefault(),PreferenceConverter.getColor(getPreferenceStore(),"cellStyleNormalFgColor")); //$NON-NLS-1$
		tdtNormalBG = new Color (Display.getDefault(),PreferenceConverter.getColor(getPreferenceStore(),"cellStyleNormalBgColor"));

		tdtLockedFont = new Font  (Display.getDefault(),PreferenceConverter.getFontDataArray(getPreferenceStore(),"cellStyleLockedFontType")); //$NON-NLS-1$
		tdtLockedFG = new Color (Display.getDefault(),PreferenceConverter.getColor(getPreferenceStore(), "cellStyleLockedFgColor")); //$NON-NLS-1$
		tdtLockedBG = new Color (Display.getDefault(),PreferenceConverter.getColor(getPreferenceStore(), "cellStyleLockedBgColor")); //$NON-NLS-1$
		
		tdtDisabledFont = new Font  (Display.getDefault(),PreferenceConverter.getFontDataArray(getPreferenceStore(),"cellStyleDisabledFontType")); //$NON-NLS-1$
		tdtDisabledFG = new Color (Display.getDefault(),PreferenceConverter.getColor(getPreferenceStore(), "cellStyleDisabledFgColor")); //$NON-NLS-1$
		tdtDisabledBG = new Color (Display.getDefault(),PreferenceConverter.getColor(getPreferenceStore(), "cellStyleDisabledBgColor")); //$NON-NLS-1$

		// All five TDT styles share type id 0; the second argument is the style id, and the
		// resource key gives the label shown in the list.
		tdtErrorStyle = new Style 
		(TDT_CELL_STYLE_TYPE_ID,"cellStyleError",DatapoolPlugin.getString("CTAEditorsMainPage.TDT.ErrorCellStyle"),
				tdtErrorFont,tdtErrorFG,tdtErrorBG,TDT_CELL_STYLE_ERROR_COMMENT);

		tdtNormalStyle = new Style 
		(TDT_CELL_STYLE_TYPE_ID,"cellStyleNormal",DatapoolPlugin.getString("CTAEditorsMainPage.TDT.NormalCellStyle"),
				tdtNormalFont,tdtNormalFG,tdtNormalBG,TDT_CELL_STYLE_NORMAL_COMMENT);

		tdtLockedStyle = new Style 
		(TDT_CELL_STYLE_TYPE_ID,"cellStyleLocked",DatapoolPlugin.getString("CTAEditorsMainPage.TDT.LockedCellStyle"),
				tdtLockedFont,tdtLockedFG,tdtLockedBG,TDT_CELL_STYLE_LOCKED_COMMENT);

		tdtDisabledStyle = new Style 
		(TDT_CELL_STYLE_TYPE_ID,"cellStyleDisabled",DatapoolPlugin.getString("CTAEditorsMainPage.TDT.DisabledCellStyle"),
				tdtDisabledFont,tdtDisabledFG,tdtDisabledBG,TDT_CELL_STYLE_DISABLED_COMMENT);

		tdtHyadesDatapoolNormalStyle = new Style 
		(TDT_CELL_STYLE_TYPE_ID,"datapoolCellStyleNormal",DatapoolPlugin.getString("CTAEditorsMainPage.TDT.HyadesDatapoolNormal"),
				tdtHyadesDatapoolNormalFont,tdtHyadesDatapoolNormalFG,tdtHyadesDatapoolNormalBG,TDT_CELL_STYLE_HYADES_DATAPOOL_NORMAL_COMMENT);
		
		//Metrics styles		
		metricsNormalFont = new Font (Display.getDefault(),PreferenceConverter.getFontDataArray(getPreferenceStore(),"metricsCellStyleNormalFontType")); //$NON-NLS-1$
		metricsNormalFG = new Color (Display.getDefault(),PreferenceConverter.getColor(getPreferenceStore(),"metricsCellStyleNormalFgColor")); //$NON-NLS-1$
		metricsNormalBG = new Color (Display.getDefault(),PreferenceConverter.getColor(getPreferenceStore(),"metricsCellStyleNormalBgColor"));

		metricsHilightedFont = new Font  (Display.getDefault(),PreferenceConverter.getFontDataArray(getPreferenceStore(),"metricsCellStyleHilightedFontType")); //$NON-NLS-1$
		metricsHilightedFG = new Color (Display.getDefault(),PreferenceConverter.getColor(getPreferenceStore(), "metricsCellStyleHilightedFgColor")); //$NON-NLS-1$
		metricsHilightedBG = new Color (Display.getDefault(),PreferenceConverter.getColor(getPreferenceStore(), "metricsCellStyleHilightedBgColor")); //$NON-NLS-1$

		metricsNormalStyle = new Style 
		(METRICS_CELL_STYLE_TYPE_ID,"metricsCellStyleNormal",DatapoolPlugin.getString("CTAEditorsMainPage.Metrics.NormalCellStyle"),
				metricsNormalFont,metricsNormalFG,metricsNormalBG,METRICS_CELL_STYLE_NORMAL_COMMENT);

		metricsHilightedStyle = new Style 
		(METRICS_CELL_STYLE_TYPE_ID,"metricsCellStyleHilighted",DatapoolPlugin.getString("CTAEditorsMainPage.Metrics.HighlightedCellStyle"),
				metricsHilightedFont,metricsHilightedFG,metricsHilightedBG,METRICS_CELL_STYLE_HILIGHT_COMMENT);

		//TDC styles		
		tdcNormalFont = new Font (Display.getDefault(),PreferenceConverter.getFontDataArray(getPreferenceStore(),"tdcCellStyleNormalFontType")); //$NON-NLS-1$
		tdcNormalFG = new Color (Display.getDefault(),PreferenceConverter.getColor(getPreferenceStore(),"tdcCellStyleNormalFgColor")); //$NON-NLS-1$
		tdcNormalBG = new Color (Display.getDefault(),PreferenceConverter.getColor(getPreferenceStore(),"tdcCellStyleNormalBgColor"));

		tdcPassedFont = new Font  (Display.getDefault(),PreferenceConverter.getFontDataArray(getPreferenceStore(),"tdcCellStylePassedFontType")); //$NON-NLS-1$
		tdcPassedFG = new Color (Display.getDefault(),PreferenceConverter.getColor(getPreferenceStore(), "tdcCellStylePassedFgColor")); //$NON-NLS-1$
		tdcPassedBG = new Color (Display.getDefault(),PreferenceConverter.getColor(getPreferenceStore(), "tdcCellStylePassedBgColor")); //$NON-NLS-1$

		tdcFailedFont = new Font  (Display.getDefault(),PreferenceConverter.getFontDataArray(getPreferenceStore(),"tdcCellStyleFailedFontType")); //$NON-NLS-1$
		tdcFailedFG = new Color (Display.getDefault(),PreferenceConverter.getColor(getPreferenceStore(), "tdcCellStyleFailedFgColor")); //$NON-NLS-1$
		tdcFailedBG = new Color (Display.getDefault(),PreferenceConverter.getColor(getPreferenceStore(), "tdcCellStyleFailedBgColor")); //$NON-NLS-1$

		// Failed is built before Passed, but the add calls below put Passed first, so only those
		// calls decide the list order.
		tdcNormalStyle = new Style 
		(TDC_CELL_STYLE_TYPE_ID,"tdcCellStyleNormal",DatapoolPlugin.getString("CTAEditorsMainPage.TDC.NormalCellStyle"),
				tdcNormalFont,tdcNormalFG,tdcNormalBG,TDC_CELL_STYLE_NORMAL_COMMENT);

		tdcFailedStyle = new Style 
		(TDC_CELL_STYLE_TYPE_ID,"tdcCellStyleFailed",DatapoolPlugin.getString("CTAEditorsMainPage.TDC.FailedCellStyle"),
				tdcFailedFont,tdcFailedFG,tdcFailedBG,TDC_CELL_STYLE_FAILED_COMMENT);

		tdcPassedStyle = new Style 
		(TDC_CELL_STYLE_TYPE_ID,"tdcCellStylePassed",DatapoolPlugin.getString("CTAEditorsMainPage.TDC.PassedCellStyle"),
				tdcPassedFont,tdcPassedFG,tdcPassedBG,TDC_CELL_STYLE_PASSED_COMMENT);

		// The order of these add calls is the order shown in the viewer; the first entry,
		// tdtNormalStyle, is the style selected when the page opens.
		styleList.clear();
		styleList.add(tdtNormalStyle);
		styleList.add(tdtErrorStyle);
		styleList.add(tdtLockedStyle);
		styleList.add(tdtDisabledStyle);
		styleList.add(tdtHyadesDatapoolNormalStyle);
		
		styleList.add(metricsNormalStyle);  
		styleList.add(metricsHilightedStyle);
		
		styleList.add(tdcNormalStyle);
		styleList.add(tdcPassedStyle);
		styleList.add(tdcFailedStyle);
	}//END init Cell Styles	

	/** Fills exportStyleList from the current preference values */
	private void initExportCellStyles() {
		// Reused on each loop pass; every pass assigns new objects, so each export Style is built
		// from its own Font and Colors.
		Font cellFont = null;
		Color cellFG = null;
		Color cellBG = null;
		Style exportStyle = null;
		// Clearing first makes a repeated call rebuild the list instead of appending duplicates.
		exportStyleList.clear();
		// One Style per row of CELL_STYLE_DEFAULTS. Column 0 holds the style name, which serves as
		// the Style id, as the prefix of its three preference keys, and inside the label and
		// comment resource keys. For a row named X the keys are XFontType, XFgColor and XBgColor,
		// the label key is CTAEditorsMainPage.EXPORT.X and the comment key is
		// CTAEditorsMainPage.EXPORT.X.Comments.
		for (int i=0;i<UICst.PrefsKeys.Editors.EXPORT.CELL_STYLE_DEFAULTS.length;i++) {
			String styleName = (String)UICst.PrefsKeys.Editors.EXPORT.CELL_STYLE_DEFAULTS[i][0];
			cellFont = new Font (Display.getDefault(),PreferenceConverter.getFontDataArray(getPreferenceStore(),styleName+"FontType")); //$NON-NLS-1$
			cellFG =  new Color (Display.getDefault(),PreferenceConverter.getColor(getPreferenceStore(),styleName+"FgColor"));
			cellBG =  new Color (Display.getDefault(),PreferenceConverter.getColor(getPreferenceStore(),styleName+"BgColor"));
			exportStyle = new Style 
			(EXPORT_CELL_STYLE_TYPE_ID,styleName,DatapoolPlugin.getString("CTAEditorsMainPage.EXPORT." + styleName),
					cellFont,cellFG,cellBG,DatapoolPlugin.getString("CTAEditorsMainPage.EXPORT." + styleName +".Comments"));
			exportStyleList.add(exportStyle);
		}
	
}//END initExportCellStyles
/**
 * Follows initCellStyles step by step, but most values come from the registered defaults through
 * getDefaultFontDataArray and getDefaultColor, and every style field and Style object is replaced
 * with a new one. performDefaults calls it for tab 0; nothing is written to the store here, so the
 * defaults reach the store only if performOk later runs.
 */
private void initDefaultCellStyles() {
	//Current Style properties	= Default values
tdtErrorFont = new Font (Display.getDefault(),PreferenceConverter.getDefaultFontDataArray(getPreferenceStore(),"cellStyleErrorFontType")); //$NON-NLS-1$
tdtErrorFG =  new Color (Display.getDefault(),PreferenceConverter.getDefaultColor(getPreferenceStore(),"cellStyleErrorFgColor")); //$NON-NLS-1$
tdtErrorBG = new Color (Display.getDefault(),PreferenceConverter.getDefaultColor(getPreferenceStore(),"cellStyleErrorBgColor"));

tdtHyadesDatapoolNormalFont = new Font (Display.getDefault(),PreferenceConverter.getFontDataArray(getPreferenceStore(),"datapoolCellStyleFont"));
tdtHyadesDatapoolNormalFG =  new Color(Display.getDefault(),PreferenceConverter.getColor(getPreferenceStore(), "datapoolCellStyleFGColor"));
tdtHyadesDatapoolNormalBG = new Color(Display.getDefault(),PreferenceConverter.getColor(getPreferenceStore(), "datapoolCellStyleBGColor"));

tdtNormalFont = new Font (Display.getDefault(),PreferenceConverter.getDefaultFontDataArray(getPreferenceStore(),"cellStyleNormalFontType")); //$NON-NLS-1$
tdtNormalFG =  new Color (Display.getDefault(),PreferenceConverter.getDefaultColor(getPreferenceStore(),"cellStyleNormalFgColor")); //$NON-NLS-1$
tdtNormalBG = new Color (Display.getDefault(),PreferenceConverter.getDefaultColor(getPreferenceStore(),"cellStyleNormalBgColor"));

tdtLockedFont = new Font  (Display.getDefault(),PreferenceConverter.getDefaultFontDataArray(getPreferenceStore(),"cellStyleLockedFontType")); //$NON-NLS-1$
tdtLockedFG = new Color (Display.getDefault(),PreferenceConverter.getDefaultColor(getPreferenceStore(), "cellStyleLockedFgColor")); //$NON-NLS-1$
tdtLockedBG = new Color (Display.getDefault(),PreferenceConverter.getDefaultColor(getPreferenceStore(), "cellStyleLockedBgColor")); //$NON-NLS-1$

tdtDisabledFont = new Font  (Display.getDefault(),PreferenceConverter.getDefaultFontDataArray(getPreferenceStore(),"cellStyleDisabledFontType")); //$NON-NLS-1$
tdtDisabledFG = new Color (Display.getDefault(),PreferenceConverter.getDefaultColor(getPreferenceStore(), "cellStyleDisabledFgColor")); //$NON-NLS-1$
tdtDisabledBG = new Color (Display.getDefault(),PreferenceConverter.getDefaultColor(getPreferenceStore(), "cellStyleDisabledBgColor")); //$NON-NLS-1$

// New Style objects replace the old ones, so the Style the viewer showed before is no longer in
// styleList; the viewer must be given the list again and reselected, which performDefaults does.
tdtErrorStyle = new Style 
(TDT_CELL_STYLE_TYPE_ID,"cellStyleError",DatapoolPlugin.getString("CTAEditorsMainPage.TDT.ErrorCellStyle"),
		tdtErrorFont,tdtErrorFG,tdtErrorBG,TDT_CELL_STYLE_ERROR_COMMENT);

tdtNormalStyle = new Style 
(TDT_CELL_STYLE_TYPE_ID,"cellStyleNormal",DatapoolPlugin.getString("CTAEditorsMainPage.TDT.NormalCellStyle"),
		tdtNormalFont,tdtNormalFG,tdtNormalBG,TDT_CELL_STYLE_NORMAL_COMMENT);

tdtLockedStyle = new Style 
(TDT_CELL_STYLE_TYPE_ID,"cellStyleLocked",DatapoolPlugin.getString("CTAEditorsMainPage.TDT.LockedCellStyle"),
		tdtLockedFont,tdtLockedFG,tdtLockedBG,TDT_CELL_STYLE_LOCKED_COMMENT);

tdtDisabledStyle = new Style 
(TDT_CELL_STYLE_TYPE_ID,"cellStyleDisabled",DatapoolPlugin.getString("CTAEditorsMainPage.TDT.DisabledCellStyle"),
		tdtDisabledFont,tdtDisabledFG,tdtDisabledBG,TDT_CELL_STYLE_DISABLED_COMMENT);

tdtHyadesDatapoolNormalStyle = new Style 
(TDT_CELL_STYLE_TYPE_ID,"datapoolCellStyleNormal",DatapoolPlugin.getString("CTAEditorsMainPage.TDT.HyadesDatapoolNormal"),
		tdtHyadesDatapoolNormalFont,tdtHyadesDatapoolNormalFG,tdtHyadesDatapoolNormalBG,TDT_CELL_STYLE_HYADES_DATAPOOL_NORMAL_COMMENT);

//Metrics styles		
metricsNormalFont = new Font (Display.getDefault(),PreferenceConverter.getDefaultFontDataArray(getPreferenceStore(),"metricsCellStyleNormalFontType")); //$NON-NLS-1$
metricsNormalFG = new Color (Display.getDefault(),PreferenceConverter.getDefaultColor(getPreferenceStore(),"metricsCellStyleNormalFgColor")); //$NON-NLS-1$
metricsNormalBG = new Color (Display.getDefault(),PreferenceConverter.getDefaultColor(getPreferenceStore(),"metricsCellStyleNormalBgColor"));

metricsHilightedFont = new Font  (Display.getDefault(),PreferenceConverter.getDefaultFontDataArray(getPreferenceStore(),"metricsCellStyleHilightedFontType")); //$NON-NLS-1$
metricsHilightedFG = new Color (Display.getDefault(),PreferenceConverter.getDefaultColor(getPreferenceStore(), "metricsCellStyleHilightedFgColor")); //$NON-NLS-1$
metricsHilightedBG = new Color (Display.getDefault(),PreferenceConverter.getDefaultColor(getPreferenceStore(), "metricsCellStyleHilightedBgColor")); //$NON-NLS-1$

metricsNormalStyle = new Style 
(METRICS_CELL_STYLE_TYPE_ID,"metricsCellStyleNormal",DatapoolPlugin.getString("CTAEditorsMainPage.Metrics.NormalCellStyle"),
		metricsNormalFont,metricsNormalFG,metricsNormalBG,METRICS_CELL_STYLE_NORMAL_COMMENT);

metricsHilightedStyle = new Style 
(METRICS_CELL_STYLE_TYPE_ID,"metricsCellStyleHilighted",DatapoolPlugin.getString("CTAEditorsMainPage.Metrics.HighlightedCellStyle"),
		metricsHilightedFont,metricsHilightedFG,metricsHilightedBG,METRICS_CELL_STYLE_HILIGHT_COMMENT);

//TDC styles		
tdcNormalFont = new Font (Display.getDefault(),PreferenceConverter.getDefaultFontDataArray(getPreferenceStore(),"tdcCellStyleNormalFontType")); //$NON-NLS-1$
tdcNormalFG = new Color (Display.getDefault(),PreferenceConverter.getDefaultColor(getPreferenceStore(),"tdcCellStyleNormalFgColor")); //$NON-NLS-1$
tdcNormalBG = new Color (Display.getDefault(),PreferenceConverter.getDefaultColor(getPreferenceStore(),"tdcCellStyleNormalBgColor"));

tdcPassedFont = new Font  (Display.getDefault(),PreferenceConverter.getDefaultFontDataArray(getPreferenceStore(),"tdcCellStylePassedFontType")); //$NON-NLS-1$
tdcPassedFG = new Color (Display.getDefault(),PreferenceConverter.getDefaultColor(getPreferenceStore(), "tdcCellStylePassedFgColor")); //$NON-NLS-1$
tdcPassedBG = new Color (Display.getDefault(),PreferenceConverter.getDefaultColor(getPreferenceStore(), "tdcCellStylePassedBgColor")); //$NON-NLS-1$

tdcFailedFont = new Font  (Display.getDefault(),PreferenceConverter.getDefaultFontDataArray(getPreferenceStore(),"tdcCellStyleFailedFontType")); //$NON-NLS-1$
tdcFailedFG = new Color (Display.getDefault(),PreferenceConverter.getDefaultColor(getPreferenceStore(), "tdcCellStyleFailedFgColor")); //$NON-NLS-1$
tdcFailedBG = new Color (Display.getDefault(),PreferenceConverter.getDefaultColor(getPreferenceStore(), "tdcCellStyleFailedBgColor")); //$NON-NLS-1$

tdcNormalStyle = new Style 
(TDC_CELL_STYLE_TYPE_ID,"tdcCellStyleNormal",DatapoolPlugin.getString("CTAEditorsMainPage.TDC.NormalCellStyle"),
		tdcNormalFont,tdcNormalFG,tdcNormalBG,TDC_CELL_STYLE_NORMAL_COMMENT);

tdcFailedStyle = new Style 
(TDC_CELL_STYLE_TYPE_ID,"tdcCellStyleFailed",DatapoolPlugin.getString("CTAEditorsMainPage.TDC.FailedCellStyle"),
		tdcFailedFont,tdcFailedFG,tdcFailedBG,TDC_CELL_STYLE_FAILED_COMMENT);

tdcPassedStyle = new Style 
(TDC_CELL_STYLE_TYPE_ID,"tdcCellStylePassed",DatapoolPlugin.getString("CTAEditorsMainPage.TDC.PassedCellStyle"),
		tdcPassedFont,tdcPassedFG,tdcPassedBG,TDC_CELL_STYLE_PASSED_COMMENT);

// Same order as initCellStyles, so the viewer order and the first, preselected entry stay the same
// after a reset.
styleList.clear();
styleList.add(tdtNormalStyle);
styleList.add(tdtErrorStyle);
styleList.add(tdtLockedStyle);
styleList.add(tdtDisabledStyle);
styleList.add(tdtHyadesDatapoolNormalStyle);

styleList.add(metricsNormalStyle);  
styleList.add(metricsHilightedStyle);

styleList.add(tdcNormalStyle);
styleList.add(tdcPassedStyle);
styleList.add(tdcFailedStyle);
}//END initDefaultCellStyles	

	/**
	* Fills exportStyleList with the default preference values.
	*/
	private void initDefaultExportCellStyles() {
		// Export styles are rebuilt from the default values. They reach the store only through
		// updatePreferenceFromCurrentCellStyle.
		exportStyleList.clear();
	
		// Same per-row naming as initExportCellStyles, but the RGB and FontData come from the
		// store defaults, and the Font and Colors are created inline in the Style constructor
		// call.
		for (int i=0;i<UICst.PrefsKeys.Editors.EXPORT.CELL_STYLE_DEFAULTS.length;i++) {
			String styleName = (String)UICst.PrefsKeys.Editors.EXPORT.CELL_STYLE_DEFAULTS[i][0];
			RGB defaultFG = PreferenceConverter.getDefaultColor(getPreferenceStore(),styleName+"FgColor");
			RGB defaultBG = PreferenceConverter.getDefaultColor(getPreferenceStore(),styleName+"BgColor");
			FontData [] defaultFontData = PreferenceConverter.getDefaultFontDataArray(getPreferenceStore(),styleName+"FontType");
			Style currentStyle = new Style 
			(EXPORT_CELL_STYLE_TYPE_ID,styleName,DatapoolPlugin.getString("CTAEditorsMainPage.EXPORT." + styleName),
					new Font (Display.getDefault(),defaultFontData),
			new Color (Display.getDefault(),defaultFG),
			new Color (Display.getDefault(),defaultBG),
			DatapoolPlugin.getString("CTAEditorsMainPage.EXPORT." + styleName +".Comments"));
			exportStyleList.add(currentStyle); 
		}
	}//END initDefaultExportCellStyles
	/**
	* Creates the preference page controls
	*/
	protected Control createContents(Composite parent) {
		// Order matters: readDialogSettings uses stylesTabFolder and cellStyleListViewer, which
		// createStylesTab creates. The method returns parent itself, not the composite built
		// inside it.
		createStylesTab(parent);
		readDialogSettings();
		return parent;
	}
	/*Read stored dialog settings.*/
	private void readDialogSettings() {
		// Section and key names must match those in storeDialogSettings exactly, or the saved tab
		// index is not found.
		final String DATATABLE_PREFERENCE_PAGE = "Data Tables Preference Page";
		final String SELECTED_TAB_INDEX_KEY = "Selected Tab"; //$NON-NLS-1$
		IDialogSettings dialogSettings = InfrastructureUiPlugin.getDefault().getDialogSettings();
		// Stays 0 when the section is missing or getInt throws NumberFormatException, which is
		// caught and ignored.
		int selectedTab = 0;
		IDialogSettings section = dialogSettings.getSection(DATATABLE_PREFERENCE_PAGE);
		try {
			if (section != null) {
				selectedTab = section.getInt(SELECTED_TAB_INDEX_KEY); 
			}
		} catch (NumberFormatException e) {
		}
		// Negative indices are skipped. The viewer input is then chosen from the same index: 0
		// shows styleList, 1 shows exportStyleList, and any other value leaves the viewer as
		// createStylesTab set it.
		if(selectedTab >= 0) {
			stylesTabFolder.setSelection(selectedTab);
		}
		ArrayList styleListToUse = null;
		if (selectedTab==0)  styleListToUse=styleList;
		else if (selectedTab==1)  styleListToUse=exportStyleList;
		if (styleListToUse != null) {
			//Manage styles
			cellStyleListViewer.setInput(styleListToUse);
			cellStyleListViewer.refresh();
			// Selects and reveals the first style. setSelection on a JFace viewer notifies its
			// selection listeners, so the listener from createStylesTab may already refresh the
			// fields; the direct call below makes sure they match the selection either way.
			if (!styleListToUse.isEmpty())  {
				cellStyleListViewer.setSelection (new StructuredSelection(styleListToUse.get(0)),true);

			}		
			Style currentStyle = getCellStyleListViewerSelection();
			if (currentStyle != null) {
				updateStyleFields(currentStyle);
			}
		}
	}	

	/**
	 * Creates the font styles Tab contents
	 */
	private void createStylesTab (Composite parent) {
		// Lays out a two-column composite: the tab folder with the style list on the left, the
		// preview, font and colour groups on the right, and the comment group spanning both
		// columns below. It also wires the listeners that keep the list selection, the controls
		// and the selected Style in step. updateStyleFields needs fontExampleText, fontText, both
		// pickers and commentLabel, all of which are created here.
		GridLayout gridl = new GridLayout();
		gridl.numColumns = 2;
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(gridl);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setFont(parent.getFont());
		// Joined with HELP to build help context ids of the form bundle symbolic name, a dot, then
		// prefdtstryles0001.
		String pluginId = InfrastructureUiPlugin.getDefault().getBundle().getSymbolicName();
		String HELP=".";

		/*/ Sub Tabs*/
		stylesTabFolder = new TabFolder (composite, SWT.NONE);
		stylesTabFolder.setLayout(new TabFolderLayout());
		stylesTabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));	
		//DataTable Fonts
		TabItem ti = new TabItem(stylesTabFolder, SWT.MULTI);
		ti.setText(DatapoolPlugin.getString("CTAEditorsSubPages.Main.Style.GroupTitle")); //$NON-NLS-1$
		Composite tableComposite = new Composite(stylesTabFolder, SWT.NONE); 		
		GridLayout tableLayout = new GridLayout();
		tableLayout.marginWidth = 0;
		tableLayout.marginHeight = 0;
		tableComposite.setLayout(tableLayout);
		GridData gridd = new GridData(GridData.FILL_BOTH);
		tableComposite.setLayoutData(gridd);

		// List of styles 
		GridData gridData = new GridData (GridData.FILL_BOTH);
		// The viewer lives in tableComposite, a child of the tab folder; one viewer serves both
		// style lists by swapping its input.
		cellStyleListViewer = new EditorCellStyleViewer(tableComposite, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);		
		// Setting the layout data for the viewer and the list widget.
		cellStyleListViewer.getControl().setLayoutData(gridData);
		cellStyleListViewer.getControl().setSize(composite.getClientArea().width,120);
		// A label provider returns a string for an element
		// Here we only return the name.
		cellStyleListViewer.setLabelProvider(new cellStyleListLabelProvider());
		// TableViewer has no default content provider.
		cellStyleListViewer.setContentProvider(new cellStyleListContentProvider());
		cellStyleListViewer.setInput(styleList);
		cellStyleListViewer.refresh();
		// This selection happens before the selection listener is added and before the style
		// controls exist, so no updateStyleFields call runs on controls that are still null; the
		// preview and comment are set by hand further down.
		if (styleList != null && !styleList.isEmpty())  {
			cellStyleListViewer.setSelection (new StructuredSelection(styleList.get(0)),true);	
		}
		// The anonymous tab listener below uses this final local to reach the viewer.
		final EditorCellStyleViewer styleViewer = cellStyleListViewer;

		// Show the style list of the selected tab
		stylesTabFolder.addSelectionListener(new SelectionListener() {
			// Index 0 shows styleList and index 1 shows exportStyleList; any other index leaves
			// the viewer unchanged. Selecting the first entry fires the viewer's selection
			// listener, which refreshes the style controls.
			public void widgetSelected(SelectionEvent e) {
				ArrayList styleListToUse=null;
				if (stylesTabFolder.getSelectionIndex()==TDT_CELL_STYLE_TYPE_ID) styleListToUse=styleList;
				else if (stylesTabFolder.getSelectionIndex()==1) styleListToUse=exportStyleList;
				if (styleListToUse != null) {
					styleViewer.setInput(styleListToUse);
					styleViewer.refresh();
					if (!styleListToUse.isEmpty())
						styleViewer.setSelection (new StructuredSelection(styleListToUse.get(0)));
				}

			}
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		// Add listener for selection changes
		cellStyleListViewer.addSelectionChangedListener(
				new ISelectionChangedListener() {
					// Non-structured or empty selections are ignored. Casting the first element to
					// Style holds because both possible inputs contain only Style objects.
					public void selectionChanged(SelectionChangedEvent event) {
						if (!(event.getSelection() instanceof IStructuredSelection))
							return;
						IStructuredSelection ss = (IStructuredSelection)event.getSelection();
						Style selectedStyle = (Style)ss.getFirstElement();
						if (selectedStyle != null)
							updateStyleFields(selectedStyle);			       
					}
				});
		Composite styleComp = new Composite(composite,SWT.SHADOW_ETCHED_IN);
		GridLayout styleLayout = new GridLayout();
		styleLayout.marginWidth = 0;
		styleLayout.marginHeight = 0;
		styleComp.setLayout(styleLayout);
		styleComp.setLayoutData(new GridData(GridData.FILL_BOTH));

		GridData gd;
		Group styleGroup;
		/* Style Properties */
		styleGroup = new Group(styleComp, SWT.SHADOW_ETCHED_IN);
		GridLayout layout2 = new GridLayout (2,true);
		layout2.marginWidth = 5;
		layout2.marginHeight = 5;
		styleGroup.setLayout(layout2);		
		styleGroup.setLayoutData(new GridData(GridData.FILL_BOTH));
		styleGroup.setText(DatapoolPlugin.getString("CTAEditorsSubPages.Main.Style.Settings")); //$NON-NLS-1$

		gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 3;
		gd.heightHint = 60;
		// Starts showing tdtNormalStyle, which matches the first entry of styleList, since no
		// listener ran when the list was first selected.
		fontExampleText = new Text(styleGroup,SWT.MULTI|SWT.READ_ONLY|SWT.BORDER|SWT.CENTER);
		fontExampleText.setLayoutData(gd);
		fontExampleText.setText(tdtNormalStyle.getLabel() + FONT_EXAMPLE_TEXT);
		fontExampleText.setFont(tdtNormalFont);
		fontExampleText.setForeground(tdtNormalFG);
		fontExampleText.setBackground(tdtNormalBG);



		Group fontGroup = new Group (styleComp,SWT.SHADOW_ETCHED_IN);
		GridLayout fontLayout = new GridLayout();
		fontLayout.numColumns = 2;
		fontLayout.marginWidth = 5;
		fontLayout.marginHeight = 5;
		fontGroup.setLayout(fontLayout);
		fontGroup.setLayoutData(new GridData(GridData.FILL_BOTH));
		fontGroup.setText(DatapoolPlugin.getString("CTAEditorsSubPages.Main.Style.Font.Group")); //$NON-NLS-1$

		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		fontButton = new Button (fontGroup,SWT.PUSH);
		fontButton.setLayoutData(gd);
		fontButton.setText(DatapoolPlugin.getString("CTAEditorsSubPages.Main.Style.Font.Choose")); //$NON-NLS-1$
		// Both the normal and the default selection event open the font dialog.
		fontButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				selectFontButton(fontButton);
			}
			public void widgetDefaultSelected(SelectionEvent e) {
				selectFontButton(fontButton);
			}
		});

		gd=new GridData(GridData.FILL_HORIZONTAL|GridData.HORIZONTAL_ALIGN_BEGINNING);
		fontText = new Text(fontGroup,SWT.BORDER|SWT.READ_ONLY);
		fontText.setLayoutData(gd);


		Group colorGroup = new Group(styleComp,SWT.SHADOW_ETCHED_IN);
		GridLayout colorLayout = new GridLayout(2,true);
		colorLayout.marginWidth = 5;
		colorLayout.marginHeight = 5;
		colorGroup.setLayout(colorLayout);		
		colorGroup.setLayoutData(new GridData(GridData.FILL_BOTH));
		colorGroup.setText(DatapoolPlugin.getString("CTAEditorsSubPages.Main.Style.Color.Group")); //$NON-NLS-1$

		gd=new GridData(GridData.HORIZONTAL_ALIGN_END);
		fgColorLabel = new Label(colorGroup, SWT.NONE);
		fgColorLabel.setLayoutData(gd);
		fgColorLabel.setText(DatapoolPlugin.getString("CTAEditorsSubPages.Main.Style.SetForeGround")); //$NON-NLS-1$
		gd=new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		// Each picker creates its own button. The page adds a listener so that each press also
		// copies both pickers' colours into the selected Style.
		fgColorPicker = new ColorButtonPicker(colorGroup);		
		fgColorButton = fgColorPicker.getButton();
		fgColorButton.setLayoutData(gd);
		fgColorButton.addSelectionListener (new SelectionListener(){
			public void widgetSelected(SelectionEvent e) {
				selectColorButton();
			}
			public void widgetDefaultSelected(SelectionEvent e) {
				selectColorButton();
			}
		});
		gd=new GridData(GridData.HORIZONTAL_ALIGN_END);
		bgColorLabel = new Label(colorGroup,SWT.NONE);
		bgColorLabel.setLayoutData(gd);
		bgColorLabel.setText(DatapoolPlugin.getString("CTAEditorsSubPages.Main.Style.SetBackGround")); //$NON-NLS-1$		
		gd=new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		bgColorPicker = new ColorButtonPicker(colorGroup);
		bgColorButton = bgColorPicker.getButton();
		bgColorButton.setLayoutData(gd);
		bgColorButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {				
				selectColorButton();			
			}
			public void widgetDefaultSelected(SelectionEvent e) {
				selectColorButton();				
			}
		});




		Group commentGroup = new Group(composite, SWT.SHADOW_ETCHED_IN);
		GridLayout commentLayout = new GridLayout();
		commentGroup.setLayout(commentLayout);
		gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 2;
		commentGroup.setLayoutData(gd);
		commentGroup.setText (DatapoolPlugin.getString("CTAEditorsSubPages.Main.Style.Comments")); //$NON-NLS-1$

		gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 2;
		// The initial comment is tdtNormalStyle's, consistent with the preview set above.
		commentLabel = new Label(commentGroup, SWT.SHADOW_OUT);
		commentLabel.setLayoutData(gd);		
		commentLabel.setText (tdtNormalStyle.getComment());


		// The list and the preview share one help context id, the same one performHelp shows for
		// tab 0.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(cellStyleListViewer.getControl(),pluginId+ HELP + "prefdtstryles0001"); //$NON-NLS-1$
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fontExampleText,pluginId + HELP + "prefdtstryles0001"); //$NON-NLS-1$
	}

	/** Lets the user choose a font for the selected style */
	protected void selectFontButton(Button button) {
		// Does nothing when no style is selected. The dialog starts from the style's current
		// FontData; open() returns null on cancel, leaving the style unchanged. On OK the chosen
		// FontData list becomes a new Font on the selected Style. That Style is the same object
		// held in the list, so updatePreferences later saves the change.
		Style currentStyle = getCellStyleListViewerSelection();
		if (currentStyle != null) {
			FontDialog fd = new FontDialog(button.getShell());
			fd.setFontList(currentStyle.getFont().getFontData());
			if(fd.open() != null) {
				currentStyle.setFont(new Font(Display.getDefault(),fd.getFontList()));
				updateStyleFields(currentStyle);
			} 
		}
	}

	/** Instantiate bg/fg Color. */
	protected void selectColorButton() {
		// Reads both pickers, not only the one pressed, and sets both colours on the selected
		// Style. The picker that was not used was last set by updateStyleFields from this style's
		// own colour. With no selection nothing changes.
		Style currentStyle = getCellStyleListViewerSelection();		
		if (currentStyle != null) {
			currentStyle.setBackGround(new Color(Display.getDefault(),bgColorPicker.getColorValue()));
			currentStyle.setForeGround(new Color(Display.getDefault(),fgColorPicker.getColorValue()));		
			updateStyleFields(currentStyle);
		}
	}

	// Get the selected style rule
	private Style getCellStyleListViewerSelection() {
		// Returns null before createStylesTab has built the viewer, for a non-structured selection
		// and for an empty one; otherwise only the first selected element is used.
		Style styleRoot = null;
		ISelection selection = null;
		IStructuredSelection ss = null;
		if (cellStyleListViewer == null)
			return null;
		selection = cellStyleListViewer.getSelection();
		if (!(selection instanceof IStructuredSelection))
			return null;
		ss = (IStructuredSelection)selection;
		if (ss.isEmpty())
			return null;
		styleRoot = (Style)ss.getFirstElement();
		return styleRoot;
	}
	/**
	 * Copies one Style into every control: preview text, font and colours, the font name field,
	 * both colour pickers and the comment. Every control it touches must already exist, so it may
	 * only run after createStylesTab has finished building them.
	 */
	protected void updateStyleFields(Style currentStyle)
	{
		fontExampleText.setText(currentStyle.getLabel() + FONT_EXAMPLE_TEXT);
		fontExampleText.setFont(currentStyle.getFont());
		fontExampleText.setForeground(currentStyle.getForeGround());
		fontExampleText.setBackground(currentStyle.getBackGround());
		// The font field shows the first FontData as name,height; for a 10-point font named Serif
		// it reads Serif,10. A null font, an empty FontData array or a null first entry leaves the
		// field's previous text.
		Font font = currentStyle.getFont();
		if ( font   != null) {
			FontData[] fd = font.getFontData();
			if ((fd!=null) && (fd.length >0) && (fd[0]!=null)) {
				FontData currentFont = fd[0];
				if (currentFont!=null) {
					fontText.setText(currentFont.getName() + "," + currentFont.height); //$NON-NLS-1$
					fontText.redraw();
				}
			}
		}

		// Both colours must be non-null here, because getRGB is called on them directly.
		fgColorPicker.setColorValue(currentStyle.getForeGround().getRGB());
		bgColorPicker.setColorValue(currentStyle.getBackGround().getRGB());
		commentLabel.setText(currentStyle.getComment());

		// update() and redraw() make the preview repaint with the new font and colours right away.
		fontExampleText.update();
		fontExampleText.redraw();
	}
	/** Writes the font and colors of a style to the preference store **/
	private void updatePreferenceFromCurrentCellStyle(Style currentStyle) {
		// Maps the style id to its three preference keys and writes the style's FontData and RGB
		// values under them. The ten built-in ids are matched one by one; any other style found in
		// exportStyleList uses id + FontType, FgColor and BgColor, the same keys
		// initExportCellStyles read. A style matching neither keeps empty keys, and nothing is
		// written for it.
		String fontPrefs = "";
		String fgPrefs = "";
		String bgPrefs = "";
		// Store current values in the preferences
		if  (currentStyle.getId().equals("cellStyleError")) {
			fontPrefs = "cellStyleErrorFontType";
			fgPrefs = "cellStyleErrorFgColor";
			bgPrefs = "cellStyleErrorBgColor";
		}		
		else if (currentStyle.getId().equals("cellStyleNormal")) {
			fontPrefs = "cellStyleNormalFontType";
			fgPrefs = "cellStyleNormalFgColor";
			bgPrefs = "cellStyleNormalBgColor";
		}	
		else if (currentStyle.getId().equals("cellStyleLocked")) {
			fontPrefs = "cellStyleLockedFontType";
			fgPrefs = "cellStyleLockedFgColor";
			bgPrefs = "cellStyleLockedBgColor";
		}
		else if (currentStyle.getId().equals("cellStyleDisabled")) {
			fontPrefs = "cellStyleDisabledFontType";
			fgPrefs = "cellStyleDisabledFgColor";
			bgPrefs = "cellStyleDisabledBgColor";
		}
		else if (currentStyle.getId().equals("datapoolCellStyleNormal")) {			
			// The datapool style's keys do not follow the FontType, FgColor, BgColor pattern; they
			// are the same keys initCellStyles reads for it.
			fontPrefs = "datapoolCellStyleFont";
			fgPrefs = "datapoolCellStyleFGColor";
			bgPrefs = "datapoolCellStyleBGColor";
		}	
		else if (currentStyle.getId().equals("tdcCellStyleNormal")) {			
			fontPrefs = "tdcCellStyleNormalFontType";
			fgPrefs = "tdcCellStyleNormalFgColor";
			bgPrefs = "tdcCellStyleNormalBgColor";
		}						
		else if (currentStyle.getId().equals("tdcCellStyleFailed")) {
			fontPrefs = "tdcCellStyleFailedFontType";
			fgPrefs = "tdcCellStyleFailedFgColor";
			bgPrefs = "tdcCellStyleFailedBgColor";
		}
		else if (currentStyle.getId().equals("tdcCellStylePassed")) {			
			fontPrefs = "tdcCellStylePassedFontType";
			fgPrefs = "tdcCellStylePassedFgColor";
			bgPrefs = "tdcCellStylePassedBgColor";
		}						
		else if (currentStyle.getId().equals("metricsCellStyleNormal")) {			
			fontPrefs = "metricsCellStyleNormalFontType";
			fgPrefs = "metricsCellStyleNormalFgColor";
			bgPrefs = "metricsCellStyleNormalBgColor";
		}						
		else if (currentStyle.getId().equals("metricsCellStyleHilighted")) {			
			fontPrefs = "metricsCellStyleHilightedFontType";
			fgPrefs = "metricsCellStyleHilightedFgColor";
			bgPrefs = "metricsCellStyleHilightedBgColor";
		}						
		else if (exportStyleList.contains(currentStyle)) {
			fontPrefs = currentStyle.getId() + "FontType";
			fgPrefs = currentStyle.getId() + "FgColor";
			bgPrefs = currentStyle.getId() + "BgColor";
		}

		// An empty key means no branch above matched, so that value is skipped.
		if (!fontPrefs.equals(""))
			PreferenceConverter.setValue(getPreferenceStore(), fontPrefs, currentStyle.getFont().getFontData() );
		if (!fgPrefs.equals(""))
			PreferenceConverter.setValue(getPreferenceStore(), fgPrefs, currentStyle.getForeGround().getRGB() );
		if (!bgPrefs.equals(""))
			PreferenceConverter.setValue(getPreferenceStore(), bgPrefs, currentStyle.getBackGround().getRGB() );
	}
	/** update Preferences from styles array.
	 * Used from performOK method*/
	private void updatePreferences() {
		// Only the list of the currently selected tab is written: index 0 writes the ten built-in
		// styles, index 1 the export styles, and any other index writes nothing.
		ArrayList styleListToUse=null;
		if (stylesTabFolder.getSelectionIndex()==TDT_CELL_STYLE_TYPE_ID) styleListToUse=styleList;
		else if (stylesTabFolder.getSelectionIndex()==1) styleListToUse=exportStyleList;
		if (styleListToUse!=null) {
			Style currentStyle;
			Iterator styleIterator=styleListToUse.iterator();
			while (styleIterator.hasNext()) {
				currentStyle=(Style) styleIterator.next();
				updatePreferenceFromCurrentCellStyle(currentStyle);
			}
		}

	}


	/**
	 * Sets the same store the constructor already set, so the styles built in the constructor and
	 * the values written by performOk use one store.
	 */
	public void init(IWorkbench workbench) {
		setPreferenceStore(InfrastructureUiPlugin.getDefault().getPreferenceStore()); 
	}

	/**
	 * Sets the default values the stylesLists
	 */
	protected void performDefaults() {
		// Resets only the list of the selected tab: index 0 rebuilds styleList from the defaults,
		// index 1 rebuilds exportStyleList. The store is not changed here; the defaults reach it
		// only when performOk writes the list. The viewer gets its input again because the rebuilt
		// list holds new Style objects, and then the first style is selected and shown.
		ArrayList styleListToUse = null;
		if (stylesTabFolder.getSelectionIndex()==TDT_CELL_STYLE_TYPE_ID) {
			initDefaultCellStyles();
			styleListToUse=styleList;
		}
		else if (stylesTabFolder.getSelectionIndex()==1){
			initDefaultExportCellStyles();
			styleListToUse=exportStyleList;
		}

		if (styleListToUse != null) {
			//Manage styles
			cellStyleListViewer.setInput(styleListToUse);
			cellStyleListViewer.refresh();
			if (!styleListToUse.isEmpty()) {
				cellStyleListViewer.setSelection (new StructuredSelection(styleListToUse.get(0)),true);
			}		
			Style currentStyle = getCellStyleListViewerSelection();
			if (currentStyle != null) {
				updateStyleFields(currentStyle);
			}
		}
		// The superclass call runs after the page's own lists and controls have been reset.
		super.performDefaults();	
	}
	/**
	 * Override IPreferencePage method.
	 * Stores the styles of the selected tab in the preferences.
	 */
	public boolean performOk() {
		// Styles are written before the tab index is saved and before the superclass finishes;
		// updatePreferences uses the tab still selected at this point.
		updatePreferences();
		storeDialogSettings();
		return super.performOk();
	}
	
	/**
	 * Saves the selected tab index under the same section and key that readDialogSettings reads.
	 */
	protected void storeDialogSettings() {
		final String DATATABLE_PREFERENCE_PAGE = "Data Tables Preference Page";
		final String SELECTED_TAB_INDEX_KEY = "Selected Tab"; //$NON-NLS-1$
		IDialogSettings dialogSettings = InfrastructureUiPlugin.getDefault().getDialogSettings();
		// The section is only looked up here, never created, so nothing is saved when it does not
		// already exist.
		IDialogSettings section = dialogSettings.getSection(DATATABLE_PREFERENCE_PAGE);
		if (section != null) {					
			section.put(SELECTED_TAB_INDEX_KEY, stylesTabFolder.getSelectionIndex());
		}
		
	}
	/**
	 * Triggered by the Help button.
	 */
	public void performHelp() {
		// Tab 0 gets the context pluginId.prefdtstryles0001, the same id set on the list and the
		// preview; any other tab gets only the plug-in id followed by a dot.
		String pluginId = InfrastructureUiPlugin.getDefault().getBundle().getSymbolicName();		
		String context = pluginId + ".";
		if (stylesTabFolder.getSelectionIndex()==TDT_CELL_STYLE_TYPE_ID) context += "prefdtstryles0001";
		PlatformUI.getWorkbench().getHelpSystem().displayHelp(context);
		super.performHelp();
	}
}//END CLASS
