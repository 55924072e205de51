/*
 * Gives data table cells their colours and fonts from the plugin preference store, and repaints
 * them when the table asks. The first manager builds shared static colours and fonts, and each
 * instance wraps them in its own CellStyle objects plus grayed copies through setUpCellStyle. A
 * preference listener replaces a changed static value and rebuilds the styles. A paint listener on
 * the table handles only events whose detail is -666. For those it finds each row's model object
 * by matching the row index to the visible table tree items, asks the viewer's ICellStyleProvider
 * for a style kind, and applies the matching CellStyle. It then redraws and asks the layout to
 * update.
 */
package com.ibm.rational.test.ct.infrastructure.ui.datatable.managers;

import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.InfrastructureUiPlugin;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.utils.CellEditorUtils;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.providers.ICellStyleProvider;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.styles.ICellStyle;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.util.CSTUtil;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.DataViewer;

import java.util.ArrayList;

import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.tabletree.TableTree;
import org.eclipse.swt.custom.tabletree.TableTreeItem;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * Owns the colours, fonts and style codes for data table cells, and repaints cells when the table
 * asks for a style refresh. The preference-derived values below are static, so they are shared by
 * every instance; the first manager loads them.
 */
public class CellStyleManager  {

	/**
	 * Set once in the constructor. table is the TableTree's inner Table: its rows are styled, its
	 * paint events are listened to, and its row indexes are matched to the visible tree items.
	 */
	DataViewer editor;
	TableTree tableTree;
	Table table;
	
	/**
	 * Static style values are read from the plugin preference store by the first constructor and
	 * replaced one at a time by the preference listener. setUpCellStyle() must run after any
	 * change, or the CellStyle objects keep the old values.
	 */
	static Color tdtNormalFgColor;
	static Color tdtNormalBgColor;
	static Font tdtNormalFont;
	/**
	 * Unlike the colours and fonts, every constructor rereads the int style codes, not only the
	 * first one.
	 */
	static int tdtNormalStyle;
	
	static Color tdtLockedFgColor;
	static Color tdtLockedBgColor;
	static Font tdtLockedFont;
	static int tdtLockedStyle;

	static Color tdtDisabledFgColor;
	static Color tdtDisabledBgColor;
	static Font tdtDisabledFont;
	static int tdtDisabledStyle;
	
	static Color tdtErrorFgColor;
	static Color tdtErrorBgColor;
	static Font tdtErrorFont;
	static int tdtErrorStyle;
	
	static Color tdtHyadesDatapoolNormalFgColor;
	static Color tdtHyadesDatapoolNormalBgColor;
	static Font tdtHyadesDatapoolNormalFont;
	static int tdtHyadesDatapoolNormalStyle;
	
	static Color metricsNormalFgColor;
	static Color metricsNormalBgColor;
	static Font metricsNormalFont;
	static int metricsNormalStyle;
	
	static Color metricsHilightedFgColor;
	static Color metricsHilightedBgColor;
	static Font metricsHilightedFont;
	static int metricsHilightedStyle;
	
	static Color tdcNormalFgColor;
	static Color tdcNormalBgColor;
	static Font tdcNormalFont;
	static int tdcNormalStyle;
	
	static Color tdcPassedFgColor;
	static Color tdcPassedBgColor;
	static Font tdcPassedFont;
	static int tdcPassedStyle;
	
	static Color tdcFailedFgColor;
	static Color tdcFailedBgColor;
	static Font tdcFailedFont;
	static int tdcFailedStyle;
		
	
	/**
	 * Bundle of one cell look: foreground, background, font and an integer style code. Only the
	 * font is replaced, when it is raised to the editor font height.
	 */
	public class CellStyle {
		
		/**
		 * Package-visible. setStyleColorsFromCellStyleKind assigns ft directly when it rebuilds
		 * the font at the editor height.
		 */
		Color fg;
		Color bg;
		Font ft;
		int st;

		/**
		 * Constructor CellStyle Class
		 * @param fg foreground color
		 * @param bg background color
		 * @param ft font
		 * @param st style
		 */
		public CellStyle(Color fg, Color bg, Font ft, int st) {
			this.fg = fg;
			this.bg = bg;
			this.ft = ft;
			this.st = st;
		}

		/********  Accessors ********/
		public Color getBG() {
			return this.bg;
		}
		
		public Color getFG() {
			return this.fg;
		}
		
		public Font getFont(){
			return this.ft;
		}
		
		/**
		 * A snapshot built from a TableItem's current colours and font carries -1 here, because a
		 * TableItem holds no style code.
		 */
		public int getStyle() {
			return this.st;
		}
		
	}
	
	/**
	 * Each setUpCellStyle call builds these as new objects. A reference to an older CellStyle
	 * keeps the values it was built with.
	 */
	CellStyle tdtNormalCellStyle;
	CellStyle tdtLockedCellStyle;
	CellStyle tdtDisabledCellStyle;
	CellStyle tdtErrorCellStyle;
	
	CellStyle tdtHyadesDataPoolNormalStyle;

	CellStyle metricsNormalCellStyle;
	CellStyle metricsHilightedCellStyle;
	
	CellStyle tdcNormalCellStyle;
	CellStyle tdcPassedCellStyle;
	CellStyle tdcFailedCellStyle;
	
	/**
	 * These are chosen instead of the plain styles whenever editor.isDisabled() is true at the
	 * moment a cell is styled.
	 */
	CellStyle tdtNormalCellStyle_grayed;
	CellStyle tdtLockedCellStyle_grayed;
	CellStyle tdtDisabledCellStyle_grayed;
	CellStyle tdtErrorCellStyle_grayed;
		
	CellStyle tdtHyadesDataPoolNormalStyle_grayed;

	CellStyle metricsNormalCellStyle_grayed;
	CellStyle metricsHilightedCellStyle_grayed;

	CellStyle tdcNormalCellStyle_grayed;
	CellStyle tdcPassedCellStyle_grayed;
	CellStyle tdcFailedCellStyle_grayed;

	/*
	 * Method which set in cell the corresponding style colors giving the style kind and the dynamic GUI settings cellStyle. 
	 * If the data are disable (read access only) the grayed colors are used
	 * @param kind = dataTableCell style kind
	 * @param item = The cell edited
	 * @param column = The column which contains the edited cell
	 * @param cs = The existing cell style of the cell; each attribute is only set when it differs from this one
	 */
	private void setStyleColorsFromCellStyleKind(int kind, TableItem item, int column, CellStyle cs) {
		// Stays null only on the default branch, which returns before cellStyle is used.
		CellStyle cellStyle = null;
		// Mapped kinds are 0, 2, 3, 4 and 6 to 11. Kinds 1 and 5, and any other value such as 12
		// or a negative one, fall to the default and leave the cell as it is.
		switch (kind) {
		case 0: 
			cellStyle = (editor.isDisabled()) ? this.tdtNormalCellStyle_grayed :this.tdtNormalCellStyle;    
			break;
		case 2: 
			cellStyle = (editor.isDisabled()) ? this.tdtLockedCellStyle_grayed :this.tdtLockedCellStyle;	 
			break;
		case 3: 
			cellStyle = (editor.isDisabled()) ? this.tdtDisabledCellStyle_grayed :this.tdtDisabledCellStyle; 
			break;
		case 4: 
			cellStyle = (editor.isDisabled()) ? this.tdtErrorCellStyle_grayed :this.tdtErrorCellStyle;
			break;
		case 6: 
			cellStyle = (editor.isDisabled()) ? this.tdcNormalCellStyle_grayed :this.tdcNormalCellStyle; 
			break;
		case 7: 
			cellStyle = (editor.isDisabled()) ? this.tdcPassedCellStyle_grayed :this.tdcPassedCellStyle; 
			break;
		case 8: 
			cellStyle = (editor.isDisabled()) ? this.tdcFailedCellStyle_grayed :this.tdcFailedCellStyle;	
			break;
		case 9: 
			cellStyle = (editor.isDisabled()) ? this.metricsNormalCellStyle_grayed :this.metricsNormalCellStyle;	
			break;
		case 10: 
			cellStyle = (editor.isDisabled()) ? this.metricsHilightedCellStyle_grayed :this.metricsHilightedCellStyle;	
			break;
		case 11:
			cellStyle = (editor.isDisabled()) ? this.tdtHyadesDataPoolNormalStyle_grayed :this.tdtHyadesDataPoolNormalStyle;
			break;			
		default : return; //Do nothing if nothing to do
		}

		// Any exception in applying colours or rebuilding fonts is logged and ends this call.
		// Attributes already set on the item stay set.
		try {
			if(item.getBackground(column)!=cs.getBG()) item.setBackground(column, cellStyle.getBG());
			if(item.getForeground(column)!=cs.getFG()) item.setForeground(column, cellStyle.getFG());
			if(item.getFont(column)!=cs.getFont()) {
				Font f = cellStyle.getFont();
				Font fStyle = editor.getEditorFont();
				// Only the first FontData entry is read and adjusted. Any further entries of a
				// multi-entry font are not looked at. getFontData returns copies, so a new font
				// is built from each adjusted entry; a raised style font is kept in the style.
				if(fStyle.getFontData()[0].getHeight() < f.getFontData()[0].getHeight()) {
					// Example: editor font 9 and style font 12. The editor and header fonts are
					// rebuilt at 12 and set on the editor, and the cell gets the unchanged
					// 12-point style font. Later cells are then compared against the larger editor
					// font.
					FontData fdEditor = fStyle.getFontData()[0];
					fdEditor.setHeight(f.getFontData()[0].getHeight());
					fStyle = new Font(Display.getDefault(), fdEditor);
					FontData fdHeader = editor.getHeaderFont().getFontData()[0];
					fdHeader.setHeight(f.getFontData()[0].getHeight());
					Font fontHeader = new Font(Display.getDefault(), fdHeader);
					editor.setHeaderFont(fontHeader);
					editor.setEditorFont(fStyle);
				} else if(fStyle.getFontData()[0].getHeight() > f.getFontData()[0].getHeight()) {
					// Example: editor font 10 and style font 8. A font with the style's face at
					// height 10 replaces the style's font, so the next call for this kind finds
					// equal heights and skips both branches.
					FontData fd = f.getFontData()[0];
					fd.setHeight(fStyle.getFontData()[0].getHeight());
					f = cellStyle.ft = new Font(Display.getDefault(), fd);
				}
				// With equal heights neither branch runs, and the style's own font is applied as
				// is.
				item.setFont(column, f);
			}
		} catch (Exception e) {
			// Code 5600 is also used by updateStyleForRequestedCell when the model lookup fails.
			Log.error(InfrastructureUiPlugin.getDefault(), 5600, "Cannot set Data Table cell style", e); //$NON-NLS-1$
		}
	}


	/*
	 * Method to initialise all the corresponding CellStyle objects (including grayed ones)
	 */
	protected void setUpCellStyle(){
		// The base styles take the current static Color and Font objects themselves, so every
		// manager's styles share those objects.
		this.tdtNormalCellStyle = new CellStyle(tdtNormalFgColor, tdtNormalBgColor, tdtNormalFont, tdtNormalStyle);
		this.tdtDisabledCellStyle = new CellStyle(tdtDisabledFgColor, tdtDisabledBgColor, tdtDisabledFont, tdtDisabledStyle);
		this.tdtLockedCellStyle = new CellStyle(tdtLockedFgColor, tdtLockedBgColor, tdtLockedFont, tdtLockedStyle);
		this.tdtErrorCellStyle = new CellStyle(tdtErrorFgColor, tdtErrorBgColor, tdtErrorFont, tdtErrorStyle);
		this.tdtHyadesDataPoolNormalStyle = new CellStyle(tdtHyadesDatapoolNormalFgColor, tdtHyadesDatapoolNormalBgColor, tdtHyadesDatapoolNormalFont, tdtHyadesDatapoolNormalStyle);
		this.metricsNormalCellStyle = new CellStyle(metricsNormalFgColor, metricsNormalBgColor, metricsNormalFont, metricsNormalStyle);
		this.metricsHilightedCellStyle = new CellStyle(metricsHilightedFgColor, metricsHilightedBgColor, metricsHilightedFont, metricsHilightedStyle);
		this.tdcNormalCellStyle = new CellStyle(tdcNormalFgColor, tdcNormalBgColor, tdcNormalFont, tdcNormalStyle);
		this.tdcPassedCellStyle = new CellStyle(tdcPassedFgColor, tdcPassedBgColor, tdcPassedFont, tdcPassedStyle);
		this.tdcFailedCellStyle = new CellStyle(tdcFailedFgColor, tdcFailedBgColor, tdcFailedFont, tdcFailedStyle);

		// The grayed styles are derived from the base styles just built, so they must come after
		// them. Run earlier, they would copy the previous styles or fail on null.
		this.tdtNormalCellStyle_grayed = getGrayedCellStyle(this.tdtNormalCellStyle);
		this.tdtDisabledCellStyle_grayed = getGrayedCellStyle(this.tdtDisabledCellStyle);
		this.tdtLockedCellStyle_grayed = getGrayedCellStyle(this.tdtLockedCellStyle);
		this.tdtErrorCellStyle_grayed = getGrayedCellStyle(this.tdtErrorCellStyle);
		this.tdtHyadesDataPoolNormalStyle_grayed = getGrayedCellStyle(this.tdtHyadesDataPoolNormalStyle);
		this.metricsNormalCellStyle_grayed = getGrayedCellStyle(this.metricsNormalCellStyle);
		this.metricsHilightedCellStyle_grayed = getGrayedCellStyle(this.metricsHilightedCellStyle);
		this.tdcNormalCellStyle_grayed = getGrayedCellStyle(this.tdcNormalCellStyle);
		this.tdcPassedCellStyle_grayed = getGrayedCellStyle(this.tdcPassedCellStyle);
		this.tdcFailedCellStyle_grayed = getGrayedCellStyle(this.tdcFailedCellStyle);
	}

	/**
	 * Constructor CellStyleManager class which observes the GUI settings (preference store listener) and the table events
	 * @param editor
	 */
	public CellStyleManager(DataViewer editor) {
		// getTableTree must return a tree whose getTable works, since both fields are dereferenced
		// later without null checks.
		this.editor = editor;
		tableTree = editor.getTableTree();
		table = tableTree.getTable();	
		
		// Colours and fonts are made by the first manager only: the tables open hold them, and the
		// preference listeners below keep them up to date.
		if (tdtNormalFgColor == null) {
			// Only tdtNormalFgColor is tested, so all thirty colours and fonts are made together
			// in this block. Each font here is made from the single FontData that
			// PreferenceConverter.getFontData returns.
			tdtNormalFgColor = new Color(Display.getDefault(), PreferenceConverter.getColor(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "cellStyleNormalFgColor"));
			tdtDisabledFgColor = new Color(Display.getDefault(), PreferenceConverter.getColor(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "cellStyleDisabledFgColor"));
			tdtLockedFgColor = new Color(Display.getDefault(), PreferenceConverter.getColor(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "cellStyleLockedFgColor"));
			tdtErrorFgColor = new Color(Display.getDefault(), PreferenceConverter.getColor(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "cellStyleErrorFgColor"));
			tdtHyadesDatapoolNormalFgColor = new Color(Display.getDefault(), PreferenceConverter.getColor(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "datapoolCellStyleFGColor"));
			metricsNormalFgColor = new Color(Display.getDefault(), PreferenceConverter.getColor(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "metricsCellStyleNormalFgColor"));
			metricsHilightedFgColor = new Color(Display.getDefault(), PreferenceConverter.getColor(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "metricsCellStyleHilightedFgColor"));
			tdcNormalFgColor = new Color(Display.getDefault(), PreferenceConverter.getColor(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "tdcCellStyleNormalFgColor"));
			tdcPassedFgColor = new Color(Display.getDefault(), PreferenceConverter.getColor(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "tdcCellStylePassedFgColor"));
			tdcFailedFgColor = new Color(Display.getDefault(), PreferenceConverter.getColor(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "tdcCellStyleFailedFgColor"));

			tdtNormalBgColor = new Color(Display.getDefault(), PreferenceConverter.getColor(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "cellStyleNormalBgColor"));
			tdtDisabledBgColor = new Color(Display.getDefault(), PreferenceConverter.getColor(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "cellStyleDisabledBgColor"));
			tdtLockedBgColor = new Color(Display.getDefault(), PreferenceConverter.getColor(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "cellStyleLockedBgColor"));
			tdtErrorBgColor = new Color(Display.getDefault(), PreferenceConverter.getColor(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "cellStyleErrorBgColor"));
			tdtHyadesDatapoolNormalBgColor = new Color(Display.getDefault(), PreferenceConverter.getColor(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "datapoolCellStyleBGColor"));
			metricsNormalBgColor = new Color(Display.getDefault(), PreferenceConverter.getColor(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "metricsCellStyleNormalBgColor"));
			metricsHilightedBgColor = new Color(Display.getDefault(), PreferenceConverter.getColor(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "metricsCellStyleHilightedBgColor"));
			tdcNormalBgColor = new Color(Display.getDefault(), PreferenceConverter.getColor(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "tdcCellStyleNormalBgColor"));
			tdcPassedBgColor = new Color(Display.getDefault(), PreferenceConverter.getColor(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "tdcCellStylePassedBgColor"));
			tdcFailedBgColor = new Color(Display.getDefault(), PreferenceConverter.getColor(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "tdcCellStyleFailedBgColor"));

			tdtNormalFont = new Font(Display.getDefault(), PreferenceConverter.getFontData(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "cellStyleNormalFontType"));
			tdtDisabledFont = new Font(Display.getDefault(), PreferenceConverter.getFontData(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "cellStyleDisabledFontType"));
			tdtLockedFont = new Font(Display.getDefault(), PreferenceConverter.getFontData(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "cellStyleLockedFontType"));
			tdtErrorFont = new Font(Display.getDefault(), PreferenceConverter.getFontData(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "cellStyleErrorFontType"));
			tdtHyadesDatapoolNormalFont = new Font(Display.getDefault(), PreferenceConverter.getFontData(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "datapoolCellStyleFont"));
			metricsNormalFont = new Font(Display.getDefault(), PreferenceConverter.getFontData(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "metricsCellStyleNormalFontType"));
			metricsHilightedFont = new Font(Display.getDefault(), PreferenceConverter.getFontData(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "metricsCellStyleHilightedFontType"));
			tdcNormalFont = new Font(Display.getDefault(), PreferenceConverter.getFontData(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "tdcCellStyleNormalFontType"));
			tdcPassedFont = new Font(Display.getDefault(), PreferenceConverter.getFontData(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "tdcCellStylePassedFontType"));
			tdcFailedFont = new Font(Display.getDefault(), PreferenceConverter.getFontData(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "tdcCellStyleFailedFontType"));
		}

		// getDefaultInt reads the store's default value, not a value the user set. The preference
		// listener below does not reread these codes.
		tdtNormalStyle = InfrastructureUiPlugin.getDefault().getPreferenceStore().getDefaultInt("cellStyleNormal");
		tdtDisabledStyle = InfrastructureUiPlugin.getDefault().getPreferenceStore().getDefaultInt("cellStyleDisabled");
		tdtLockedStyle = InfrastructureUiPlugin.getDefault().getPreferenceStore().getDefaultInt("cellStyleLocked");
		tdtErrorStyle = InfrastructureUiPlugin.getDefault().getPreferenceStore().getDefaultInt("cellStyleError");
		tdtHyadesDatapoolNormalStyle = InfrastructureUiPlugin.getDefault().getPreferenceStore().getDefaultInt("datapoolCellStyleNormal");
		metricsNormalStyle = InfrastructureUiPlugin.getDefault().getPreferenceStore().getDefaultInt("metricsCellStyleNormal");
		metricsHilightedStyle = InfrastructureUiPlugin.getDefault().getPreferenceStore().getDefaultInt("metricsCellStyleHilighted");
		tdcNormalStyle = InfrastructureUiPlugin.getDefault().getPreferenceStore().getDefaultInt("tdcCellStyleNormal");
		tdcPassedStyle = InfrastructureUiPlugin.getDefault().getPreferenceStore().getDefaultInt("tdcCellStylePassed");
		tdcFailedStyle = InfrastructureUiPlugin.getDefault().getPreferenceStore().getDefaultInt("tdcCellStyleFailed");
				
		// Must follow both blocks above, because it reads every static colour, font and style
		// code.
		setUpCellStyle();
		
		//Add a Listener to this preference store
		IPropertyChangeListener propertyListener = new IPropertyChangeListener() {
			// Each manager registers its own listener. With several managers open, each listener
			// replaces the shared static field with its own new object, and each rebuilds its own
			// styles. setUpCellStyle runs on every property change, even for keys this class does
			// not use.
			public void propertyChange(PropertyChangeEvent event) {
				//Set values according to the current preference page values
				if (event.getProperty().equals("cellStyleNormalFgColor")) tdtNormalFgColor = new Color(Display.getDefault(), PreferenceConverter.getColor(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "cellStyleNormalFgColor"));
				if (event.getProperty().equals("cellStyleDisabledFgColor")) tdtDisabledFgColor = new Color(Display.getDefault(), PreferenceConverter.getColor(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "cellStyleDisabledFgColor"));
				if (event.getProperty().equals("cellStyleLockedFgColor")) tdtLockedFgColor = new Color(Display.getDefault(), PreferenceConverter.getColor(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "cellStyleLockedFgColor"));
				if (event.getProperty().equals("cellStyleErrorFgColor")) tdtErrorFgColor = new Color(Display.getDefault(), PreferenceConverter.getColor(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "cellStyleErrorFgColor"));
				if (event.getProperty().equals("datapoolCellStyleFGColor")) tdtHyadesDatapoolNormalFgColor = new Color(Display.getDefault(), PreferenceConverter.getColor(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "datapoolCellStyleFGColor"));
				if (event.getProperty().equals("metricsCellStyleNormalFgColor")) metricsNormalFgColor = new Color(Display.getDefault(), PreferenceConverter.getColor(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "metricsCellStyleNormalFgColor"));
				if (event.getProperty().equals("metricsCellStyleHilightedFgColor")) metricsHilightedFgColor = new Color(Display.getDefault(), PreferenceConverter.getColor(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "metricsCellStyleHilightedFgColor"));
				if (event.getProperty().equals("tdcCellStyleNormalFgColor")) tdcNormalFgColor = new Color(Display.getDefault(), PreferenceConverter.getColor(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "tdcCellStyleNormalFgColor"));
				if (event.getProperty().equals("tdcCellStylePassedFgColor")) tdcPassedFgColor = new Color(Display.getDefault(), PreferenceConverter.getColor(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "tdcCellStylePassedFgColor"));
				if (event.getProperty().equals("tdcCellStyleFailedFgColor")) tdcFailedFgColor = new Color(Display.getDefault(), PreferenceConverter.getColor(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "tdcCellStyleFailedFgColor"));

				if (event.getProperty().equals("cellStyleNormalBgColor")) tdtNormalBgColor = new Color(Display.getDefault(), PreferenceConverter.getColor(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "cellStyleNormalBgColor"));
				if (event.getProperty().equals("cellStyleDisabledBgColor")) tdtDisabledBgColor = new Color(Display.getDefault(), PreferenceConverter.getColor(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "cellStyleDisabledBgColor"));
				if (event.getProperty().equals("cellStyleLockedBgColor")) tdtLockedBgColor = new Color(Display.getDefault(), PreferenceConverter.getColor(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "cellStyleLockedBgColor"));
				if (event.getProperty().equals("cellStyleErrorBgColor")) tdtErrorBgColor = new Color(Display.getDefault(), PreferenceConverter.getColor(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "cellStyleErrorBgColor"));
				if (event.getProperty().equals("datapoolCellStyleBGColor")) tdtHyadesDatapoolNormalBgColor = new Color(Display.getDefault(), PreferenceConverter.getColor(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "datapoolCellStyleBGColor"));
				if (event.getProperty().equals("metricsCellStyleNormalBgColor")) metricsNormalBgColor = new Color(Display.getDefault(), PreferenceConverter.getColor(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "metricsCellStyleNormalBgColor"));
				if (event.getProperty().equals("metricsCellStyleHilightedBgColor")) metricsHilightedBgColor = new Color(Display.getDefault(), PreferenceConverter.getColor(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "metricsCellStyleHilightedBgColor"));
				if (event.getProperty().equals("tdcCellStyleNormalBgColor")) tdcNormalBgColor = new Color(Display.getDefault(), PreferenceConverter.getColor(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "tdcCellStyleNormalBgColor"));
				if (event.getProperty().equals("tdcCellStylePassedBgColor")) tdcPassedBgColor = new Color(Display.getDefault(), PreferenceConverter.getColor(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "tdcCellStylePassedBgColor"));
				if (event.getProperty().equals("tdcCellStyleFailedBgColor")) tdcFailedBgColor = new Color(Display.getDefault(), PreferenceConverter.getColor(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "tdcCellStyleFailedBgColor"));

				// The listener builds the five tdt and datapool fonts from the full FontData
				// array, but the five metrics and tdc fonts from the single FontData, as the
				// constructor does.
				if (event.getProperty().equals("cellStyleNormalFontType")) tdtNormalFont = new Font(Display.getDefault(), PreferenceConverter.getFontDataArray(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "cellStyleNormalFontType"));
				if (event.getProperty().equals("cellStyleDisabledFontType")) tdtDisabledFont = new Font(Display.getDefault(), PreferenceConverter.getFontDataArray(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "cellStyleDisabledFontType"));
				if (event.getProperty().equals("cellStyleLockedFontType")) tdtLockedFont = new Font(Display.getDefault(), PreferenceConverter.getFontDataArray(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "cellStyleLockedFontType"));
				if (event.getProperty().equals("cellStyleErrorFontType")) tdtErrorFont = new Font(Display.getDefault(), PreferenceConverter.getFontDataArray(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "cellStyleErrorFontType"));
				if (event.getProperty().equals("datapoolCellStyleFont")) tdtHyadesDatapoolNormalFont = new Font(Display.getDefault(), PreferenceConverter.getFontDataArray(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "datapoolCellStyleFont"));
				if (event.getProperty().equals("metricsCellStyleNormalFontType")) metricsNormalFont = new Font(Display.getDefault(), PreferenceConverter.getFontData(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "metricsCellStyleNormalFontType"));
				if (event.getProperty().equals("metricsCellStyleHilightedFontType")) metricsHilightedFont = new Font(Display.getDefault(), PreferenceConverter.getFontData(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "metricsCellStyleHilightedFontType"));
				if (event.getProperty().equals("tdcCellStyleNormalFontType")) tdcNormalFont = new Font(Display.getDefault(), PreferenceConverter.getFontData(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "tdcCellStyleNormalFontType"));
				if (event.getProperty().equals("tdcCellStylePassedFontType")) tdcPassedFont = new Font(Display.getDefault(), PreferenceConverter.getFontData(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "tdcCellStylePassedFontType"));
				if (event.getProperty().equals("tdcCellStyleFailedFontType")) tdcFailedFont = new Font(Display.getDefault(), PreferenceConverter.getFontData(InfrastructureUiPlugin.getDefault().getPreferenceStore(), "tdcCellStyleFailedFontType"));

				//Update all
				setUpCellStyle();
			}
		};
		InfrastructureUiPlugin.getDefault().getPreferenceStore().addPropertyChangeListener(propertyListener);

		//Add table listener to observe cell style refresh requests
		Listener tableListener = new Listener() {
			// Runs for every paint of the table. Exceptions are caught so that a failing refresh
			// does not break painting.
			public void handleEvent(Event e) {
				try {
					switch (e.detail) {
					// Any other detail value, which ordinary paint events carry, falls to the
					// default and does nothing.
					case -666: //refresh cell styles request
						//Get the provider app contribution has added if necessary
						ICellStyleProvider cellStyleProvider = editor.getCellStyleProvider();
						// Returning here also skips the layout update below.
						if (cellStyleProvider == null) return;
						//Is it an update for all cells or only one cell?
						if ((e.data != null) && (e.data instanceof TableItem)) {
							//The case of an edited cell which has to be just refreshed (and not all the cells)
							if ((editor.getCellManager() != null) && (editor.getCellManager().cellEditorIsOpened())) break; //Do nothing if edition is in progress
							//Get the index of the edited cell
							if (e.count != -1) {
								// e.count carries the column index. A value of -1 skips the cell
								// update, but the layout update below still runs.
								updateStyleForRequestedCell(cellStyleProvider, (TableItem) e.data, e.count);
							}
						} else {
							// Any event without a TableItem in data, including a null data,
							// restyles the whole table.
							updateStyleForEachCell(cellStyleProvider);
						}						
						// Reached after a single-cell update, a whole-table update, or a count of
						// -1. The break taken while a cell editor is open leaves the switch before
						// this line.
						if(editor.getTableTree().getLayout() instanceof DataViewer.CSTEditorLayout) ((DataViewer.CSTEditorLayout)editor.getTableTree().getLayout()).updateLayout();
						break;
					default: 
						break;
					}
				} catch (Throwable ex) {
					// Only the throwable's text is logged, joined to the message, not the
					// throwable itself.
					Log.error(InfrastructureUiPlugin.getDefault(), 5601, "Refresh cell styles event failed"+ ex); //$NON-NLS-1$
				}
			}
		};
		// Registered for SWT.Paint only, so a refresh request must arrive as a Paint event with
		// detail -666.
		this.table.addListener(SWT.Paint, tableListener);
	}
	
	private CellStyle getGrayedCellStyle(CellStyle cs){
		// Colours come from CSTUtil.getGrayedColor and the style code is copied. The font is a new
		// Font built from the same FontData, so the font fix-up in setStyleColorsFromCellStyleKind
		// can replace it without touching the base style.
		return new CellStyle(CSTUtil.getGrayedColor(cs.getFG()), CSTUtil.getGrayedColor(cs.getBG()), new Font(Display.getDefault(), cs.getFont().getFontData()), cs.getStyle());
	}


	/*
	 * Method which update the cell style of a requested cell
	 */
	protected void updateStyleForRequestedCell(ICellStyleProvider cellStyleProvider, TableItem item, int column) {
		//Get the array of visible element of table tree
		ArrayList visibleTableTreeItems = (ArrayList) CellEditorUtils.getVisibleTableTreeItems(tableTree.getItems());
		// The visible list is indexed by table row in getModelData. It is built fresh for each
		// request, so it matches the tree's current expansion.
		Object modelData = null;
		try {
			modelData = getModelData(tableTree, visibleTableTreeItems, item);
		} catch (Throwable ex) {
			Log.error(InfrastructureUiPlugin.getDefault(), 5600, "CellManager::updateStyleForRequestedCell (modelData) " + ex); //$NON-NLS-1$
		} finally {
			// This return inside finally runs both after a normal lookup that found nothing and
			// after a logged throwable. In both cases the cell is left unstyled and not redrawn.
			if (modelData == null) return;
		}
		ICellStyle cellStyle = null;
		try {
			cellStyle = cellStyleProvider.getStyle(modelData, column);
		} catch (Throwable ex) {
			Log.error(InfrastructureUiPlugin.getDefault(), 5601, "CellManager::updateStyleForRequestedCell (cellStyle) " + ex); //$NON-NLS-1$
		} finally {
			// A provider that returns null, or throws, leaves the cell unchanged.
			if (cellStyle == null) return;
		}
		// The snapshot holds the item's current look, with -1 for the style code that a TableItem
		// does not carry.
		setStyleColorsFromCellStyleKind(cellStyle.getKind(), item, column, new CellStyle(item.getForeground(column), item.getBackground(column), item.getFont(column), -1));
		Rectangle rect = item.getBounds(column);
		// Only this cell's rectangle is redrawn. The final true also redraws child controls inside
		// it.
		table.redraw(rect.x, rect.y, rect.width, rect.height, true);
	}


	/*
	 * Method to update cell style for each cell of the table
	 */
	protected void updateStyleForEachCell(ICellStyleProvider cellStyleProvider) {
		// Built once per refresh and shared by all rows.
		ArrayList visibleTableTreeItems = (ArrayList) CellEditorUtils.getVisibleTableTreeItems(tableTree.getItems());
		//Update all items of the table
		TableItem[] tableItems = table.getItems();
		int tableItemsCount = tableItems.length;
		// Rows are walked in table order. Their indexes are the same ones getModelData maps to the
		// visible list.
		for (int row = 0; row < tableItemsCount; row++) {
			Object modelData = null;
			try {
				// getModelData returns null without throwing for a row outside the visible list.
				// Such a null is passed on to the provider here, unlike the single-cell path,
				// which stops on null.
				modelData = getModelData(tableTree, visibleTableTreeItems, tableItems[row]);
			} catch (Throwable ex) {
				Log.error(InfrastructureUiPlugin.getDefault(), 5602, "Cannot retrieve object from data model", ex); //$NON-NLS-1$
				continue;
			}
			//Update all cells of this item
			int tableColumnsCount = table.getColumnCount();
			// Each column of the row is asked separately. A throwing or null-returning provider
			// skips only that column.
			for (int column = 0; column < tableColumnsCount; column++) {
				Object cellData = null;
				ICellStyle cellStyle = null;
				try {
					cellStyle = cellStyleProvider.getStyle(modelData, column);
				} catch (Throwable ex) {
					Log.error(InfrastructureUiPlugin.getDefault(), 5603, "Cannot retieve style from data model object", ex); //$NON-NLS-1$
					continue;
				}
				if (cellStyle == null) continue;
				setStyleColorsFromCellStyleKind(cellStyle.getKind(), table.getItem(row), column, new CellStyle(table.getItem(row).getForeground(column), table.getItem(row).getBackground(column), table.getItem(row).getFont(column), -1));					
			}
		}
		// One redraw of the whole table after all cells are set, rather than one per cell.
		table.redraw();
	}

	/**
	 * From a data table tree item, return the object stored into the table tree item (which can be transformed or sub element of the original model object)
	 * @param dataTableTree
	 * @param visibleTableTreeItems (The table tree items visible to not traverse twice the first level!)
	 * @param tableItem
	 * @return The data of the table tree item which corresponds to the table item, or null
	 */
	private Object getModelData(TableTree dataTableTree, ArrayList visibleTableTreeItems, TableItem tableItem) {
		Object hostobject = null;
		TableTreeItem ttI = null;
		// Example: a TableItem at row 3 maps to visibleTableTreeItems.get(3), and that tree item's
		// data is returned. An item not in the table gives -1 and so null.
		int lineIndex = table.indexOf(tableItem);
		// Guards against a null tree, an unknown item, and a row beyond the visible list. A tree
		// item whose data is null also yields null.
		if ((dataTableTree != null) && (lineIndex >= 0) && (lineIndex < visibleTableTreeItems.size())) {
			ttI = (TableTreeItem) visibleTableTreeItems.get(lineIndex);
		}
		hostobject = (ttI == null) ? null : ttI.getData();
		return hostobject;
	}




	
}
