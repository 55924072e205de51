/*
 * Keeps the report style registry and the report icons path in the plugin preference store. The
 * registry is stored as an XML string, so fromText and toText convert between the registry object
 * and that string. getStyleRegistry and getIconsPath both fill in defaults lazily. When the stored
 * value is empty, they compute a default, store it as both the value and the default, and save the
 * preferences at once. The setters overwrite the stored value and save immediately.
 */
package com.ibm.rational.test.ct.execution.report.preferences;

import com.ibm.rational.jscrib.core.DColor;
import com.ibm.rational.jscrib.core.DFont;
import com.ibm.rational.jscrib.core.DStyle;
import com.ibm.rational.jscrib.core.DStyleRegistry;
import com.ibm.rational.jscrib.drivers.xml.DXmlReader;
import com.ibm.rational.jscrib.drivers.xml.DXmlWriter;
import com.ibm.rational.jscrib.drivers.xml.XSDXmlParserAdapter;
import com.ibm.rational.test.ct.execution.NXTExecutionCore;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.eclipse.xsd.util.XSDParser;

/**
 * This class is used to initialize the preferences ( convert from string to objects )
 */
public class PreferencesInitializer {

    /**
     * These are the keys under which the values live in the plugin preference store. Changing one
     * makes values saved under the old key invisible, so the defaults are rebuilt.
     */
    static public String  STYLE_REGISTRY_NAME = "CTA_REPORT_PREFERENCES";
    static public String  ICONS_REGISTRY_NAME = "CTA_REPORT_ICONS_PREFERENCES"; 
    static public String  ICONS_SPECIFIC_PATH_REGISTRY_NAME = "CTA_REPORT_ICONS_SPECIFIC_PATH_PREFERENCES";
   
    /**
     * Convert a xml text to a style registry
     * @param from
     * @return the style registry, or null if error.
     */
    private static DStyleRegistry fromText(String from) {
        // A null input returns null without logging. A parse failure also returns null, after
        // logging. Callers must therefore handle a null registry.
        if (from == null) return null;
        
        DStyleRegistry styleReg = null;
        DXmlReader reader = new DXmlReader(new XSDXmlParserAdapter(new XSDParser()));
        // getBytes uses the platform default charset, which matches the charset used by
        // baop.toString() in toText, so the round trip agrees on one machine.
        ByteArrayInputStream baip = new ByteArrayInputStream(from.getBytes());
        
        try {
            reader.read(baip);
            styleReg = reader.getStyleRegistry();         
        } catch (Exception e) {
        	Log.error(NXTExecutionCore.getDefault(), -1,"Unable to read style registry from XML string",e); 
        }
        return styleReg;
    }
    
    /**
     * Convert a style registry to a xml view
     * @param registry
     * @return the XML view
     */
    private static String toText(DStyleRegistry registry) {
        DXmlWriter xmlWriter = new DXmlWriter();
        
        ByteArrayOutputStream baop = new ByteArrayOutputStream();
        
        try {
            xmlWriter.write(baop, registry);
            
        } catch (Exception e) {
        	// On failure the method still returns whatever bytes were already written, which may
        	// be an empty string.
        	Log.error(NXTExecutionCore.getDefault(), -1,"Unable to write style registry to XML string",e);

        }
        
        return baop.toString(); 
    }
    
    
    public static DStyleRegistry getStyleRegistry() {
        DStyleRegistry dStyleRegistry = null;
        String registryXml = NXTExecutionCore.getDefault().getPluginPreferences().getString(STYLE_REGISTRY_NAME);      
        // An empty string counts as no stored registry, because the preference store returns an
        // empty string for an unset key. Stored XML that fails to parse returns null here rather
        // than the defaults.
        if (registryXml != null && registryXml.length() > 0) {
            dStyleRegistry = fromText(registryXml);
        } else {
            // Defaults are computed only when nothing is stored, so later edits to ReportPrefsCst
            // do not reach registries that were already saved.
            dStyleRegistry = getDefaultStyleRegistry();
            String defaultXmlRegistry = toText(dStyleRegistry);
            NXTExecutionCore.getDefault().getPluginPreferences().setValue(STYLE_REGISTRY_NAME,defaultXmlRegistry);
            NXTExecutionCore.getDefault().getPluginPreferences().setDefault(STYLE_REGISTRY_NAME,defaultXmlRegistry);
            NXTExecutionCore.getDefault().savePluginPreferences();
        }
        
        return dStyleRegistry;
    }
    
    
    /**
     * If serialization fails and toText returns an empty string, the stored value becomes empty,
     * and the next getStyleRegistry call rebuilds and stores the defaults.
     */
    public static void setStyleRegistry(DStyleRegistry registry) {
        NXTExecutionCore.getDefault().getPluginPreferences().setValue(STYLE_REGISTRY_NAME,toText(registry));
        NXTExecutionCore.getDefault().savePluginPreferences();
    }
    
    /**
     * @return the default style registry
     */
    public static DStyleRegistry getDefaultStyleRegistry() {
        // Builds one DStyle per row of ReportPrefsCst.CELL_STYLE_DEFAULTS. The casts depend on the
        // column order: ID, foreground, background, font. A row in another order throws
        // ClassCastException.
        DStyleRegistry dStyleRegistry = new DStyleRegistry();
        
        for (int i=0; i<ReportPrefsCst.CELL_STYLE_DEFAULTS.length; ++i) {
            String styleId      = (String) ReportPrefsCst.CELL_STYLE_DEFAULTS[i][0];
            DColor fgColor         = (DColor) ReportPrefsCst.CELL_STYLE_DEFAULTS[i][1];
            DColor bgColor         = (DColor) ReportPrefsCst.CELL_STYLE_DEFAULTS[i][2];
            DFont   dFont           = (DFont)  ReportPrefsCst.CELL_STYLE_DEFAULTS[i][3];
            // The display name is a localized lookup keyed by the style ID, while the ID itself
            // stays the constant string.
            String styleName    = NXTExecutionCore.getString(styleId);
            
            DStyle newStyle = new DStyle(styleName, dFont, fgColor, bgColor);
            newStyle.setID(styleId);
            
            dStyleRegistry.putStyle(newStyle);
        }
        
        return dStyleRegistry;
    }
    
    /**
     * @param iconsPath
     * Set the icons path
     */
    public static void setIconsPath(String iconsPath) {
        // Storing an empty string makes the next getIconsPath call fall back to the default and
        // store that default again.
        NXTExecutionCore.getDefault().getPluginPreferences().setValue(ICONS_REGISTRY_NAME, iconsPath);
        NXTExecutionCore.getDefault().savePluginPreferences();
    }
    
    /**
     * @return the icons path
     */
    public static String getIconsPath() {
        String iconsPath = NXTExecutionCore.getDefault().getPluginPreferences().getString(ICONS_REGISTRY_NAME);      
        // This follows the same lazy-default pattern as getStyleRegistry, but the default here is
        // a localized string rather than a serialized registry.
        if (iconsPath == null || iconsPath.length() == 0) {
            iconsPath = getDefaultIconsPath();
            NXTExecutionCore.getDefault().getPluginPreferences().setValue(ICONS_REGISTRY_NAME,iconsPath);
            NXTExecutionCore.getDefault().getPluginPreferences().setDefault(ICONS_REGISTRY_NAME,iconsPath);
            NXTExecutionCore.getDefault().savePluginPreferences();
        } 
        
        return iconsPath;
    }
    
    /**
     * @return the default icons path
     */
    public static String getDefaultIconsPath() {
        return NXTExecutionCore.getString("REPORTS_ICONS_PATH_DEF");
    }
}
