/*
 * Builds the default report styles, writes them as XML to be the default of the
 * "reportpreferences" preference, and rebuilds the styles in current use by laying the stored
 * values over a fresh set of defaults. getCurrentReportStyles caches its result in the static
 * reportStyleRegistry. A listener registered in initializeDefaultPreferences clears that cache
 * whenever "reportpreferences" changes, so the next call rereads the store. Every call to
 * getDefaultReportStyles also refreshes defaultStylesMap through addStyle.
 * R2ARuleEnginePlugin.getDefault() must return the running plugin for any of this to work.
 */
package com.ibm.r2a.internal.reporting.preferences;

import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.util.EngineMessages;
import com.ibm.rational.jscrib.core.DColor;
import com.ibm.rational.jscrib.core.DFont;
import com.ibm.rational.jscrib.core.DStyle;
import com.ibm.rational.jscrib.core.DStyleRegistry;
import com.ibm.rational.jscrib.core.IDColor;
import com.ibm.rational.jscrib.core.IDFont;
import com.ibm.rational.jscrib.core.IDStyle;
import com.ibm.rational.jscrib.drivers.xml.DXmlReader;
import com.ibm.rational.jscrib.drivers.xml.DXmlWriter;
import com.ibm.rational.jscrib.drivers.xml.XSDXmlParserAdapter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.xsd.util.XSDParser;

public class PreferencesInitializer
extends AbstractPreferenceInitializer {

	/**
	 * Serializes the defaults into memory. If writing throws, the error is logged and whatever
	 * text was written, possibly none, still becomes the default.
	 */
	public void initializeDefaultPreferences() {
		DXmlWriter writer = new DXmlWriter();
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		try {
			writer.write(os, PreferencesInitializer.getDefaultReportStyles());
		} catch (Exception ex) {
			R2ARuleEnginePlugin.getDefault().error(ex);
		}
		// This sets only the default, so a value the user saved earlier still wins when getString
		// reads the key.
		R2ARuleEnginePlugin.getDefault().getPluginPreferences().setDefault("reportpreferences", os.toString());
		// Clearing the cache here is what makes edits from the preference page reach later
		// reports. Without it, getCurrentReportStyles would keep returning the first registry it
		// built.
		R2ARuleEnginePlugin.getDefault().getPluginPreferences().addPropertyChangeListener(new Preferences.IPropertyChangeListener() {
			public void propertyChange(Preferences.PropertyChangeEvent arg0) {
				if ( arg0.getProperty().equals("reportpreferences"))
					reportStyleRegistry = null;
			}
		});
	}
	
	/**
	 * This is shared by every caller. A null value means getCurrentReportStyles must rebuild it
	 * from the defaults and the stored XML.
	 */
	static DStyleRegistry reportStyleRegistry = null;

	/**
	 * Keys are the fixed STYLE_KEY IDs, so a repeated getDefaultReportStyles call replaces entries
	 * rather than growing the map.
	 */
	static Map defaultStylesMap = new HashMap(20);

	/**
	 * Each call returns a new registry with eleven styles, built from newly created colors and
	 * fonts. Changes a caller makes to one result do not affect the next.
	 */
	public static DStyleRegistry getDefaultReportStyles() {
		DStyleRegistry registry = new DStyleRegistry();
		
		//prepare colors		
		DColor problemForeColor = new DColor(255, 49, 29);
		DColor problemBackColor = new DColor(255, 206, 206);

		DColor warningForeColor = new DColor(170, 157, 0);
		DColor warningBackColor = new DColor(255, 255, 166);

		DColor recommendationForeColor = new DColor(0, 128, 255);
		DColor recommendationBackColor = new DColor(198, 226, 255);
		
		DColor whiteColor = new DColor(255, 255, 255);
		DColor blackColor = new DColor(0, 0, 0);
		DColor headerBackColor = new DColor(220, 220, 220);

		DColor perfectsForeColor = new DColor(0, 128, 0);
		DColor perfectsBackColor = new DColor(185, 255, 185);

		// A 10-point fallback, kept when reading the JFace text font throws anything, errors
		// included, because the catch is on Throwable.
		int fontHeight = 10;
		//if possible, take default font size
		try {
			// Only the height of the first FontData entry is used.
			fontHeight = JFaceResources.getTextFont().getFontData()[0].getHeight();
		} catch (Throwable t) {}
		
		//create default fonts
		DFont titleFont = new DFont("Tahoma", "Tahoma", 20, 1);
		DFont title2Font = new DFont("Tahoma", "Tahoma", 16, 1);
		DFont headerFont = new DFont("Tahoma", "Tahoma", fontHeight, 1);
		DFont normalFont = new DFont("Tahoma", "Tahoma", fontHeight, 0);
		DFont cellFont = new DFont("Tahoma", "Tahoma", fontHeight, 1);
		
		//for Korean, Chinese and Japanese locales
		//the style names are not translated
		if (isAsian(Platform.getNL())) {
			// Both branches register the same IDs, fonts and colors, and only the display name
			// differs. Here the name equals the ID, so TITLE is named "title"; otherwise the name
			// comes from EngineMessages under "Preferences.Styles".
			addStyle(registry, PreferencesConstants.STYLE_KEY.TITLE, PreferencesConstants.STYLE_KEY.TITLE, titleFont, blackColor, whiteColor);
			addStyle(registry, PreferencesConstants.STYLE_KEY.TITLE_1, PreferencesConstants.STYLE_KEY.TITLE_1, titleFont, blackColor, whiteColor);
			addStyle(registry, PreferencesConstants.STYLE_KEY.TITLE_2, PreferencesConstants.STYLE_KEY.TITLE_2, title2Font, blackColor, whiteColor);
			addStyle(registry, PreferencesConstants.STYLE_KEY.HEADER, PreferencesConstants.STYLE_KEY.HEADER, headerFont, blackColor, headerBackColor);
			addStyle(registry, PreferencesConstants.STYLE_KEY.NORMAL_CELL, PreferencesConstants.STYLE_KEY.NORMAL_CELL, normalFont, blackColor, whiteColor);
			addStyle(registry, PreferencesConstants.STYLE_KEY.PROBLEM_CELL, PreferencesConstants.STYLE_KEY.PROBLEM_CELL, cellFont, problemForeColor, problemBackColor);
			addStyle(registry, PreferencesConstants.STYLE_KEY.WARNING_CELL, PreferencesConstants.STYLE_KEY.WARNING_CELL, cellFont, warningForeColor, warningBackColor);
			addStyle(registry, PreferencesConstants.STYLE_KEY.RECOMMENDATION_CELL, PreferencesConstants.STYLE_KEY.RECOMMENDATION_CELL, cellFont, recommendationForeColor, recommendationBackColor);
			addStyle(registry, PreferencesConstants.STYLE_KEY.AXIS, PreferencesConstants.STYLE_KEY.AXIS, normalFont, blackColor, whiteColor);
			addStyle(registry, PreferencesConstants.STYLE_KEY.PERFECTS, PreferencesConstants.STYLE_KEY.PERFECTS, cellFont, perfectsForeColor, perfectsBackColor);
			addStyle(registry, PreferencesConstants.STYLE_KEY.TREE, PreferencesConstants.STYLE_KEY.TREE, normalFont, blackColor, whiteColor);
		} else {
			//add styles, key as IDs
			addStyle(registry, EngineMessages.get("Preferences.Styles", PreferencesConstants.STYLE_KEY.TITLE), PreferencesConstants.STYLE_KEY.TITLE, titleFont, blackColor, whiteColor);
			addStyle(registry, EngineMessages.get("Preferences.Styles", PreferencesConstants.STYLE_KEY.TITLE_1), PreferencesConstants.STYLE_KEY.TITLE_1, titleFont, blackColor, whiteColor);
			addStyle(registry, EngineMessages.get("Preferences.Styles", PreferencesConstants.STYLE_KEY.TITLE_2), PreferencesConstants.STYLE_KEY.TITLE_2, title2Font, blackColor, whiteColor);
			addStyle(registry, EngineMessages.get("Preferences.Styles", PreferencesConstants.STYLE_KEY.HEADER), PreferencesConstants.STYLE_KEY.HEADER, headerFont, blackColor, headerBackColor);
			addStyle(registry, EngineMessages.get("Preferences.Styles", PreferencesConstants.STYLE_KEY.NORMAL_CELL), PreferencesConstants.STYLE_KEY.NORMAL_CELL, normalFont, blackColor, whiteColor);
			addStyle(registry, EngineMessages.get("Preferences.Styles", PreferencesConstants.STYLE_KEY.PROBLEM_CELL), PreferencesConstants.STYLE_KEY.PROBLEM_CELL, cellFont, problemForeColor, problemBackColor);
			addStyle(registry, EngineMessages.get("Preferences.Styles", PreferencesConstants.STYLE_KEY.WARNING_CELL), PreferencesConstants.STYLE_KEY.WARNING_CELL, cellFont, warningForeColor, warningBackColor);
			addStyle(registry, EngineMessages.get("Preferences.Styles", PreferencesConstants.STYLE_KEY.RECOMMENDATION_CELL), PreferencesConstants.STYLE_KEY.RECOMMENDATION_CELL, cellFont, recommendationForeColor, recommendationBackColor);
			addStyle(registry, EngineMessages.get("Preferences.Styles", PreferencesConstants.STYLE_KEY.AXIS), PreferencesConstants.STYLE_KEY.AXIS, normalFont, blackColor, whiteColor);
			addStyle(registry, EngineMessages.get("Preferences.Styles", PreferencesConstants.STYLE_KEY.PERFECTS), PreferencesConstants.STYLE_KEY.PERFECTS, cellFont, perfectsForeColor, perfectsBackColor);
			addStyle(registry, EngineMessages.get("Preferences.Styles", PreferencesConstants.STYLE_KEY.TREE), PreferencesConstants.STYLE_KEY.TREE, normalFont, blackColor, whiteColor);
		}

		return registry;
	}

	/**
	 * The check is by prefix, so "ja_JP", "zh_TW" and "ko" all return true, and a null locale
	 * returns false.
	 */
	private static boolean isAsian(String locale) {
		if (locale == null)
			return false;
		return (locale.startsWith("ko") || locale.startsWith("zh") || locale.startsWith("ja"));
	}
	
	/**
	 * Adds a new style to default styles registry 
	 * @param registry - default registry
	 * @param name - style's name
	 * @param id - the style key
	 * @param font - default font to apply
	 * @param foreColor - default color to apply
	 * @param backColor - default background color to apply
	 */
	private static void addStyle(DStyleRegistry registry, String name, String id, IDFont font, IDColor foreColor, IDColor backColor) {
		// The display name goes to the constructor and the ID is set afterwards. Lookups and
		// stored preferences match on the ID, so translating the name does not break them.
		DStyle style = new DStyle(name, font, foreColor, backColor);
		style.setID(id);
		registry.putStyle(style);
		// This overwrites any earlier style under the same ID, leaving the map with the styles
		// from the most recent getDefaultReportStyles call.
		defaultStylesMap.put(id, style);
	}

	/**
	 * Returns DStylesRegistry that keeps newest values of
	 * the styles. It is built according to the DXml settings
	 * stored in the preference store.
	 * 
	 * If reported preferences are changed, then reinitialisation 
	 * is required to keep actual values in reportStyleRegistry.
	 * 
	 * @return currently applied DStylesRegistry
	 * @throws Exception
	 */
	public static DStyleRegistry getCurrentReportStyles() throws Exception {
		// A cached registry is returned as is, including any changes callers have made to its
		// styles.
		if (reportStyleRegistry != null)
			return reportStyleRegistry;

		// The cache is set before the stored XML is parsed. If reading throws, the exception
		// propagates, but later calls return these plain defaults without trying again.
		reportStyleRegistry = PreferencesInitializer.getDefaultReportStyles();
		String string = R2ARuleEnginePlugin.getDefault().getPluginPreferences().getString("reportpreferences");
		// A missing or empty stored value leaves the defaults untouched.
		if (string != null && string.length() > 0) {
			DXmlReader reader = new DXmlReader(new XSDXmlParserAdapter(new XSDParser()));
			reader.read(new ByteArrayInputStream(string.getBytes("UTF-8")));
			DStyleRegistry registry = reader.getStyleRegistry();
			if (registry != null) {
				// A stored style whose ID matches no default is ignored. If several defaults share
				// an ID, each one receives the stored values.
				for ( Iterator registryIterator = registry.iterator(); registryIterator.hasNext();) {
					Object tmp = registryIterator.next();
					if (tmp instanceof IDStyle) {
						IDStyle source = (IDStyle) tmp;
						for (Iterator iter = reportStyleRegistry.getStylesById(source.getID()).iterator(); iter.hasNext();) {
							tmp = iter.next();
							if (tmp instanceof IDStyle)
								updateStyle(source, (IDStyle) tmp);
						}
					}
				}
			}
		}
		return reportStyleRegistry;
	}
	
	/**
	 * Method replace target style's values with source's ones. 
	 * @param source
	 * @param target
	 */
	private static void updateStyle ( IDStyle source, IDStyle target ) {
		// Copies only colors, font, numbering format and wallpaper. The target keeps its own name
		// and ID, so a stored style cannot rename a default.
		target.setBackColor( source.getBackColor() );
		target.setForeColor( source.getForeColor() );
		target.setFont( source.getFont() );
		target.setNumberingFormat( source.getNumberingFormat() );
		target.setWallpaper( source.getWallpaper() );
	}
}
