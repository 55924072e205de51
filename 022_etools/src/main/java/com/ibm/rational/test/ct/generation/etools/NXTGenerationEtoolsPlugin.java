package com.ibm.rational.test.ct.generation.etools;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class NXTGenerationEtoolsPlugin extends AbstractUIPlugin {

    //The shared instance.
    private static NXTGenerationEtoolsPlugin plugin;

    //Resource bundle.
    private ResourceBundle resourceBundle;

    /**
     * The constructor.
     */
    public NXTGenerationEtoolsPlugin() {
        // The static instance is set in the constructor, so getDefault() returns null until the
        // platform has created this plugin.
        super();
        plugin = this;
    }

    /**
     * This method is called upon plug-in activation
     */
    public void start(BundleContext context) throws Exception {
        super.start(context);

        try {
            // A missing bundle leaves resourceBundle null, and getString/getValue then call
            // getString on a null bundle.
            resourceBundle = Platform.getResourceBundle(getBundle());
        } catch (MissingResourceException x) {
            resourceBundle = null;
        }
    }
    /**
     * Returns the shared instance.
     */
    public static NXTGenerationEtoolsPlugin getDefault() {
        return plugin;
    }
    /**
     * Returns the workspace instance.
     */
    public static IWorkspace getWorkspace() {
        return ResourcesPlugin.getWorkspace();
    }

    /**
     * Returns the string from the plugin's resource bundle,
     * or 'key' if not found.
     */
    public static String getString(String key) {
        // A value that is found is trimmed, and a key with no entry is returned unchanged, so
        // callers see the key rather than an exception.
        ResourceBundle bundle = NXTGenerationEtoolsPlugin.getDefault().getResourceBundle();
        try {
            String bundleValue=bundle.getString(key);
            if ( null != bundleValue ) {
                //remove any leading and trailing space characters
                bundleValue=bundleValue.trim();
            } else {
                bundleValue = "";
            }
            return bundleValue;
        } catch (MissingResourceException e) {
            return key;
        }
    }

    /**
     * Returns the string from the plugin's resource bundle.
     * If the value is true, then true is returned. else false is returned
     * And also if the entry is not found, then false is returned
     * Note that value true is case insensitive
     */
    public static boolean getValue(String key) {
        // Only "true", "yes" or "on" in any case, after trimming, give true; any other value or a
        // missing key gives false.
        ResourceBundle bundle = NXTGenerationEtoolsPlugin.getDefault().getResourceBundle();
        try {
            String bundleValue=bundle.getString(key);
            if ( null == bundleValue )
                return false;
            else {
                //remove any leading and trailing space characters
                bundleValue = bundleValue.trim(); 
                if(bundleValue.equalsIgnoreCase("true") ){ //$NON-NLS-1$
                    return true;
                }
                else if(bundleValue.equalsIgnoreCase("yes") ){ //$NON-NLS-1$
                    return true;
                }
                else if(bundleValue.equalsIgnoreCase("on") ){ //$NON-NLS-1$
                    return true;
                }
                else {
                    return false;
                }
            }
        } catch (MissingResourceException e) {
            return false;
        }
    }

    /**
     * Returns a formatted string with parameterized arguments from the
     * plugin's resource bundle, or 'key' if not found.
     */
    public static String getString(String key, Object arg0) {
        // MessageFormat is applied to whatever getString returns, so a missing key is formatted as
        // the pattern itself, with {0} replaced by arg0.
        return MessageFormat.format(getString(key),  new Object[]{arg0});
    }

    /**
     * Returns a formatted string with parameterized arguments from the
     * plugin's resource bundle, or 'key' if not found.
     */
    public static String getString(String key, Object[] args) {
        return MessageFormat.format(getString(key),  args);
    }

    public ResourceBundle getResourceBundle() {
        return resourceBundle;
    }
    public static String getPluginId(){
        // The plugin id is the bundle's symbolic name, read from the shared instance, so it needs
        // the plugin to be started.
        return NXTGenerationEtoolsPlugin.getDefault().getBundle().getSymbolicName();
    }

}
