/*
 * Gives this plugin's preference store its defaults and then moves preferences from an older
 * preference node into it. First, fonts and colours for the Datapool Manager and for several
 * cell-style editors are registered as defaults through PreferenceConverter, along with the
 * metrics display and sorting defaults. Next, the dialog settings section is created if it is not
 * there yet. Last, the stored "ct.preferences.version" value is compared with this version; on a
 * mismatch, migratePreferences uses UiPreferencesMigrator to copy each user-set value from the old
 * datapool node into the same key of this store, logs the outcome and then writes the current
 * version.
 */
package com.ibm.rational.test.ct.infrastructure.ui.preferences;

import com.ibm.rational.test.ct.infrastructure.java.metrics.MetricsCst;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.InfrastructureUiPlugin;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.UICst;
import com.ibm.rational.test.ct.infrastructure.ui.metrics.MetricsStoreAdapter;

import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;

/**
 * Initializes the default UI preferences and the dialog settings sections,
 * and migrates the UI preferences of version 6.0.0.
 */
public class PreferencesInitializer extends AbstractPreferenceInitializer {

	/**
	 * Compared against the "ct.preferences.version" entry of the store. Any stored value other
	 * than this one, including no value, makes the next initialization run the migration.
	 */
	private static final String THIS_VERSION_PREFERENCES_ID = "6.0.1";

	public PreferencesInitializer() {
		super();
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer#initializeDefaultPreferences()
	 */
	public void initializeDefaultPreferences() {
		// Every default below goes into this one store. setDefault only changes the fallback
		// value, so values a user has already set keep taking precedence.
		IPreferenceStore preferenceStore = InfrastructureUiPlugin.getDefault().getPreferenceStore();

			// Datapool Manager Preferences
		PreferenceConverter.setDefault(preferenceStore, "editorFont", 
			UICst.PrefsKeys.Infrastructure.Datapool.P_EDITOR_DEFAULT_FONT.getFontData());
		// Colour defaults are stored from the RGB of the constant Color, and font defaults from
		// its FontData. The converter writes them in its own string form, which the matching
		// PreferenceConverter getters read back.
		PreferenceConverter.setDefault(preferenceStore, "headerFontColor", 
			UICst.PrefsKeys.Infrastructure.Datapool.P_HEADER_DEFAULT_FONT_COLOR.getRGB());
		PreferenceConverter.setDefault(preferenceStore, "headerFGColor", 
			UICst.PrefsKeys.Infrastructure.Datapool.P_HEADER_DEFAULT_FG_COLOR.getRGB());
		PreferenceConverter.setDefault(preferenceStore, "headerBGColor", 
			UICst.PrefsKeys.Infrastructure.Datapool.P_HEADER_DEFAULT_BG_COLOR.getRGB());
				
			// Generic UI Preferences
		PreferenceConverter.setDefault(preferenceStore, "cellStyleNormalFgColor", 
			UICst.PrefsKeys.Editors.CellStyles.CELL_STYLE_DEFAUT_NORMAL_FG_COLOR.getRGB());
		PreferenceConverter.setDefault(preferenceStore, "cellStyleNormalBgColor", 
			UICst.PrefsKeys.Editors.CellStyles.CELL_STYLE_DEFAUT_NORMAL_BG_COLOR.getRGB());
		PreferenceConverter.setDefault(preferenceStore, "cellStyleNormalFontType", 
			UICst.PrefsKeys.Editors.CellStyles.CELL_STYLE_DEFAUT_NORMAL_FONT_TYPE.getFontData());
					
		// Each cell state has three keys: Fg colour, Bg colour and font. These key strings must
		// stay identical to the names passed in migratePreferences, because the migrator copies
		// values by exact key name.
		PreferenceConverter.setDefault(preferenceStore, "cellStyleDisabledFgColor", 
			UICst.PrefsKeys.Editors.CellStyles.CELL_STYLE_DEFAUT_DISABLED_FG_COLOR.getRGB());
		PreferenceConverter.setDefault(preferenceStore, "cellStyleDisabledBgColor", 
			UICst.PrefsKeys.Editors.CellStyles.CELL_STYLE_DEFAUT_DISABLED_BG_COLOR.getRGB());
		PreferenceConverter.setDefault(preferenceStore, "cellStyleDisabledFontType", 
			UICst.PrefsKeys.Editors.CellStyles.CELL_STYLE_DEFAUT_DISABLED_FONT_TYPE.getFontData());
				
		PreferenceConverter.setDefault(preferenceStore, "cellStyleLockedFgColor", 
			UICst.PrefsKeys.Editors.CellStyles.CELL_STYLE_DEFAUT_LOCKED_FG_COLOR.getRGB());
		PreferenceConverter.setDefault(preferenceStore, "cellStyleLockedBgColor", 
			UICst.PrefsKeys.Editors.CellStyles.CELL_STYLE_DEFAUT_LOCKED_BG_COLOR.getRGB());
		PreferenceConverter.setDefault(preferenceStore, "cellStyleLockedFontType", 
			UICst.PrefsKeys.Editors.CellStyles.CELL_STYLE_DEFAUT_LOCKED_FONT_TYPE.getFontData());
				
		PreferenceConverter.setDefault(preferenceStore, "cellStyleErrorFgColor", 
			UICst.PrefsKeys.Editors.CellStyles.CELL_STYLE_DEFAUT_ERROR_FG_COLOR.getRGB());
		PreferenceConverter.setDefault(preferenceStore, "cellStyleErrorBgColor", 
			UICst.PrefsKeys.Editors.CellStyles.CELL_STYLE_DEFAUT_ERROR_BG_COLOR.getRGB());
		PreferenceConverter.setDefault(preferenceStore, "cellStyleErrorFontType", 
			UICst.PrefsKeys.Editors.CellStyles.CELL_STYLE_DEFAUT_ERROR_FONT_TYPE.getFontData());
			
			// TDC UI Preferences
		PreferenceConverter.setDefault(preferenceStore, "tdcCellStyleNormalFgColor",
			UICst.PrefsKeys.Editors.TDC.CELL_STYLE_DEFAUT_NORMAL_FG_COLOR.getRGB());
		PreferenceConverter.setDefault(preferenceStore, "tdcCellStyleNormalBgColor", 
			UICst.PrefsKeys.Editors.TDC.CELL_STYLE_DEFAUT_NORMAL_BG_COLOR.getRGB());
		PreferenceConverter.setDefault(preferenceStore, "tdcCellStyleNormalFontType", 
			UICst.PrefsKeys.Editors.TDC.CELL_STYLE_DEFAUT_NORMAL_FONT_TYPE.getFontData());
				
		// TDC keys carry a "tdc" prefix so that they stay separate from the generic cell-style
		// keys above, which have the same suffixes.
		PreferenceConverter.setDefault(preferenceStore, "tdcCellStylePassedFgColor", 
			UICst.PrefsKeys.Editors.TDC.CELL_STYLE_DEFAUT_PASSED_FG_COLOR.getRGB());
		PreferenceConverter.setDefault(preferenceStore, "tdcCellStylePassedBgColor", 
			UICst.PrefsKeys.Editors.TDC.CELL_STYLE_DEFAUT_PASSED_BG_COLOR.getRGB());
		PreferenceConverter.setDefault(preferenceStore, "tdcCellStylePassedFontType", 
			UICst.PrefsKeys.Editors.TDC.CELL_STYLE_DEFAUT_PASSED_FONT_TYPE.getFontData());
				
		PreferenceConverter.setDefault(preferenceStore, "tdcCellStyleFailedFgColor", 
			UICst.PrefsKeys.Editors.TDC.CELL_STYLE_DEFAUT_FAILED_FG_COLOR.getRGB());
		PreferenceConverter.setDefault(preferenceStore, "tdcCellStyleFailedBgColor", 
			UICst.PrefsKeys.Editors.TDC.CELL_STYLE_DEFAUT_FAILED_BG_COLOR.getRGB());
		PreferenceConverter.setDefault(preferenceStore, "tdcCellStyleFailedFontType", 
			UICst.PrefsKeys.Editors.TDC.CELL_STYLE_DEFAUT_FAILED_FONT_TYPE.getFontData());
		
			// Metrics Editor UI Preferences
		PreferenceConverter.setDefault(preferenceStore, "metricsCellStyleNormalFgColor",
			UICst.PrefsKeys.Editors.Metrics.CELL_STYLE_DEFAUT_NORMAL_FG_COLOR.getRGB());
		PreferenceConverter.setDefault(preferenceStore, "metricsCellStyleNormalBgColor", 
			UICst.PrefsKeys.Editors.Metrics.CELL_STYLE_DEFAUT_NORMAL_BG_COLOR.getRGB());
		PreferenceConverter.setDefault(preferenceStore, "metricsCellStyleNormalFontType", 
			UICst.PrefsKeys.Editors.Metrics.CELL_STYLE_DEFAUT_NORMAL_FONT_TYPE.getFontData());
				
		PreferenceConverter.setDefault(preferenceStore, "metricsCellStyleHilightedFgColor", 
			UICst.PrefsKeys.Editors.Metrics.CELL_STYLE_DEFAUT_HILIGHTED_FG_COLOR.getRGB());
		PreferenceConverter.setDefault(preferenceStore, "metricsCellStyleHilightedBgColor", 
			UICst.PrefsKeys.Editors.Metrics.CELL_STYLE_DEFAUT_HILIGHTED_BG_COLOR.getRGB());
		PreferenceConverter.setDefault(preferenceStore, "metricsCellStyleHilightedFontType", 
			UICst.PrefsKeys.Editors.Metrics.CELL_STYLE_DEFAUT_HILIGHTED_FONT_TYPE.getFontData());

			// Export Editor UI Preferences
		for (int i = 0; i < UICst.PrefsKeys.Editors.EXPORT.CELL_STYLE_DEFAULTS.length; i++) {
			// Each row is read as {String id, Color fg, Color bg, Font font}, and a row of any
			// other shape fails on these casts. For an id "x", the keys "xFgColor", "xBgColor" and
			// "xFontType" are registered.
			final String styleID = (String)UICst.PrefsKeys.Editors.EXPORT.CELL_STYLE_DEFAULTS[i][0];
			PreferenceConverter.setDefault(preferenceStore, styleID+"FgColor", 
				((Color)UICst.PrefsKeys.Editors.EXPORT.CELL_STYLE_DEFAULTS[i][1]).getRGB());
			PreferenceConverter.setDefault(preferenceStore, styleID+"BgColor", 
				((Color)UICst.PrefsKeys.Editors.EXPORT.CELL_STYLE_DEFAULTS[i][2]).getRGB());
			PreferenceConverter.setDefault(preferenceStore, styleID+"FontType", 
				((Font)UICst.PrefsKeys.Editors.EXPORT.CELL_STYLE_DEFAULTS[i][3]).getFontData());
		}

			// Datapool Editor UI Preferences
		PreferenceConverter.setDefault(preferenceStore, "datapoolCellStyleFGColor", 
			UICst.PrefsKeys.Editors.HyadesDatapool.CELL_STYLE_NORMAL_FG_COLOR.getRGB());
		// These keys use "FGColor", "BGColor" and "Font" as suffixes rather than the
		// "FgColor"/"FontType" pattern, so code that reads them must use these exact names.
		PreferenceConverter.setDefault(preferenceStore, "datapoolCellStyleBGColor", 
			UICst.PrefsKeys.Editors.HyadesDatapool.CELL_STYLE_NORMAL_BG_COLOR.getRGB());
		PreferenceConverter.setDefault(preferenceStore, "datapoolCellStyleFont", 
			UICst.PrefsKeys.Editors.HyadesDatapool.CELL_STYLE_NORMAL_FONT.getFontData());
				
		PreferenceConverter.setDefault(preferenceStore, "metricsCellStyleHilightedFgColor", 
			UICst.PrefsKeys.Editors.Metrics.CELL_STYLE_DEFAUT_HILIGHTED_FG_COLOR.getRGB());
		PreferenceConverter.setDefault(preferenceStore, "metricsCellStyleHilightedBgColor", 
			UICst.PrefsKeys.Editors.Metrics.CELL_STYLE_DEFAUT_HILIGHTED_BG_COLOR.getRGB());
		PreferenceConverter.setDefault(preferenceStore, "metricsCellStyleHilightedFontType", 
			UICst.PrefsKeys.Editors.Metrics.CELL_STYLE_DEFAUT_HILIGHTED_FONT_TYPE.getFontData());
			
		// Holds the list in the string form produced by MetricsStoreAdapter.asString, so readers
		// must decode it with that adapter's matching format.
		preferenceStore.setDefault("Displayed Metrics",
			                        MetricsStoreAdapter.asString(MetricsCst.defaultDisplayedMetrics));
		// Qualified names are off unless the user enables them.
		preferenceStore.setDefault("Display Qualified Names", false);
		
		// Default sorting method, as a list of sort codes
		List defaultSorting = Arrays.asList(new Integer[] {
		        new Integer(11),
		            new Integer(1),
		                new Integer(-7),
		            new Integer(-9),
		        new Integer(10),
		            new Integer(-3), 
		            new Integer(0),
		                new Integer(1),
		                new Integer(-2),
		                new Integer(-4),
		                new Integer(-5),
		                new Integer(-6),
		            new Integer(-8)});
		
		// The list passes to asString in the order given above, so changing the order of the
		// entries changes the default.
		preferenceStore.setDefault("Sorting Method", MetricsStoreAdapter.asString(defaultSorting));
		
		// Runs on every default initialization, before any migration, and does not depend on the
		// version check.
		initializeDialogSettings();
		
		// The migration is attempted only when the stored version differs from
		// THIS_VERSION_PREFERENCES_ID. After the version is recorded below, later startups skip
		// this whole block.
		if (!THIS_VERSION_PREFERENCES_ID.equals(preferenceStore.getString("ct.preferences.version"))) {
			
			// Catching Throwable means that any failure while migrating is logged and never
			// propagates out of initializeDefaultPreferences, so the defaults set above stay in
			// place.
			try {
				// Migrate preferences from version 6.0.0 to v6.0.1 and above
				migratePreferences();
				// Reached only when migratePreferences returns normally. A failure on any key
				// skips this message and jumps to the error log.
				Log.info(InfrastructureUiPlugin.getDefault(), -1, "Component Test UI preferences were successfully migrated from version 6.0.0");
				
			} catch (Throwable e) {
				// Because the finally block still records the version, a migration that fails is
				// not retried, which is what this message warns about.
				Log.error(InfrastructureUiPlugin.getDefault(), -1, "Unable to migrate UI preferences from version 6.0.0."+
			                                                                                           " Any Component Test 6.0.0 UI preference may be lost.",
					       e);
				
			} finally {
				// Record the current version so the migration is not attempted again.
				preferenceStore.setValue("ct.preferences.version", THIS_VERSION_PREFERENCES_ID);
			}
		}
	}
	
	// Creates the data tables section in the plugin dialog settings if it does not exist yet
	private void initializeDialogSettings() {
		// Dialog settings are per plugin and separate from the preference store used above.
		IDialogSettings dialogSettings = InfrastructureUiPlugin.getDefault().getDialogSettings();
		
		// The section is added only when getSection finds none, so an existing section and the
		// values stored in it are left untouched.
		if (dialogSettings.getSection("Data Tables Preference Page") == null) {
			dialogSettings.addNewSection("Data Tables Preference Page");
		}
	} 
	
	// Move the old Datapool Manager preferences from the com.ibm.rational.test.ct.infrastructure.datapool
	// node to the preference store of this plugin.
	private void migratePreferences () {
	    // The old node is looked up under the instance scope. The migrator's read view of it falls
	    // back on this plugin's store for defaults, and its reads consult that fallback only for
	    // keys the node lacks.
	    UiPreferencesMigrator manager = new UiPreferencesMigrator(InfrastructureUiPlugin.getDefault(), "com.ibm.rational.test.ct.infrastructure.datapool");
	    
			// Datapool Manager Preferences
	    manager.convertFontData("editorFont");
	    // Each call returns without changes when the old node has no entry for the key. Otherwise
	    // it copies the value into this plugin's store and removes it from the old node, so a
	    // second run finds nothing left to move.
	    manager.convertRGBPreference("headerFontColor");
	    manager.convertRGBPreference("headerFGColor");
	    manager.convertRGBPreference("headerBGColor");
	    
			// Generic UI Preferences
	    manager.convertRGBPreference("cellStyleNormalFgColor");
	    manager.convertRGBPreference("cellStyleNormalBgColor");
	    // Font keys go through convertFontData and colour keys through convertRGBPreference. Each
	    // converter parses the stored string in its own format, so a key must use the converter
	    // that matches the kind of value it holds.
	    manager.convertFontData("cellStyleNormalFontType");
	    manager.convertRGBPreference("cellStyleDisabledFgColor");
	    manager.convertRGBPreference("cellStyleDisabledBgColor");
	    manager.convertFontData("cellStyleDisabledFontType");
	    manager.convertRGBPreference("cellStyleLockedFgColor"); 
	    manager.convertRGBPreference("cellStyleLockedBgColor"); 
	    manager.convertFontData("cellStyleLockedFontType");
	    manager.convertRGBPreference("cellStyleErrorFgColor");
	    manager.convertRGBPreference("cellStyleErrorBgColor");
	    manager.convertFontData("cellStyleErrorFontType");
	        
	        // TDC UI Preferences
	    manager.convertRGBPreference("tdcCellStyleNormalFgColor");
	    // The TDC keys use the same names as the defaults registered in
	    // initializeDefaultPreferences, so a migrated value replaces the effective default for the
	    // same key.
	    manager.convertRGBPreference("tdcCellStyleNormalBgColor");
	    manager.convertFontData("tdcCellStyleNormalFontType");
	    manager.convertRGBPreference("tdcCellStylePassedFgColor");
	    manager.convertRGBPreference("tdcCellStylePassedBgColor");
	    manager.convertFontData("tdcCellStylePassedFontType");
	    manager.convertRGBPreference("tdcCellStyleFailedFgColor");
	    manager.convertRGBPreference("tdcCellStyleFailedBgColor");
	    manager.convertFontData("tdcCellStyleFailedFontType");
	    
	        // Metrics Editor UI Preferences
	    manager.convertRGBPreference( "metricsCellStyleNormalFgColor");
	    manager.convertRGBPreference("metricsCellStyleNormalBgColor");
	    manager.convertFontData("metricsCellStyleNormalFontType");
	    // The Export and Datapool Editor style keys registered above have no conversion step in
	    // this list.
	    manager.convertRGBPreference("metricsCellStyleHilightedFgColor");
	    manager.convertRGBPreference("metricsCellStyleHilightedBgColor");
	    manager.convertFontData("metricsCellStyleHilightedFontType");
	}
}
