/*
 * Plugin entry point that holds the one shared instance, owns a RuleEngineManager and forwards the
 * IRuleEngineManager calls to it. Its constructor publishes the instance for getDefault before
 * anything else, then registers two object converters with the default registry. Dialog settings
 * are loaded lazily on the first getDialogSettings and saved on stop, together with engine state
 * unless setSaveStateOnExit(false) was called. The remaining helpers build File locations under
 * this plugin's state location or under an extension provider's.
 */
package com.ibm.r2a.internal.engine;

import com.ibm.r2a.internal.engine.converter.CategoryPathCategoryConverter;
import com.ibm.r2a.internal.engine.converter.ResourceFilterResourceConverter;
import com.ibm.r2a.internal.engine.extension.impl.NameBuilder;
import com.ibm.r2a.internal.engine.serializer.impl.ClassSerializer;
import com.ibm.r2a.internal.engine.serializer.impl.UtilSerializer;
import com.ibm.r2a.internal.util.AbstractR2APlugin;
import com.ibm.r2a.internal.util.converter.ObjectConverterRegistry;
import com.ibm.r2a.internal.util.filter.AbstractFilter;
import com.ibm.r2a.internal.util.ui.propertysheet.ILabelLookup;
import com.ibm.r2a.internal.util.ui.propertysheet.impl.BasicLabelLookup;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.MissingResourceException;

import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.ui.internal.util.BundleUtility;
import org.osgi.framework.BundleContext;

/**
 * RuleEngine plugin entry point.
 */
public class R2ARuleEnginePlugin extends AbstractR2APlugin implements IRuleEngineManager {
	public final static String CODE_REVIEW_ENGINE = "Code Review"; //$NON-NLS-1$
	
	/** Loaded engines are persisted in the engines sub-directory */
	public static final String ENGINES_SUB_DIR = "engines";

	/** User defined rules are stored in the user defined sub-directory */
	public static final String USER_DEFINED = "userdefined";
	/** Report preferences are stored into the report preferences sub-directory */
	public static final String REPORT_PREFERENCES = "reportpreferences";
	/** The shared plugin instance. */
	private static R2ARuleEnginePlugin plugin;

	/** Provides labels for the objects managed by this plugin. */
	private ILabelLookup labelLookup;

	/**
     * List of the registered rule engines, and their plugins (metrics and
     * rules)
     */
	private RuleEngineManager manager= new RuleEngineManager();

	/** Whether to save the rule engine state at exit time. */
	private boolean bSaveStateOnExit= true;
	
	/**
	 * File name to save the Dialog settings
	 */
	private static final String DIALOG_SETTINGS = "dialog_settings.xml";
	/**
	 * Dialog settings
	 */
	private IDialogSettings dialogSettings= null;

	/**
	 * The constructor.
	 */
	public R2ARuleEnginePlugin() throws MissingResourceException {
		super();
		// Assigned first so any code reached from the rest of the constructor that calls
		// getDefault sees this instance rather than null; constructing a second plugin would
		// replace the shared instance.
		plugin= this;
		labelLookup= new BasicLabelLookup(this);
        // converter registration
		ObjectConverterRegistry.DEFAULT_INSTANCE.registerConverter(
                categoryClass == null
                        ? (categoryClass = classForName("com.ibm.r2a.internal.engine.ICategory"))
                        : categoryClass,
                stringArrayClass == null
                        ? (stringArrayClass = classForName("[Ljava.lang.String;"))
                        : stringArrayClass,
                CategoryPathCategoryConverter.INSTANCE
        );

        // Links IResource and ResourceFilter through ResourceFilterResourceConverter; like the
        // registration above, its Class arguments are resolved lazily into static fields, and a
        // missing class surfaces from the constructor as NoClassDefFoundError.
        ObjectConverterRegistry.DEFAULT_INSTANCE.registerConverter(
                resourceClass == null
                        ? (resourceClass = classForName("org.eclipse.core.resources.IResource"))
                        : resourceClass,
                resourceFilterClass == null
                        ? (resourceFilterClass = classForName("com.ibm.r2a.internal.util.filter.ResourceFilter"))
                        : resourceFilterClass,
                ResourceFilterResourceConverter.INSTANCE
        );
    }

	/**
	 * Returns the shared instance.
	 */
	public static R2ARuleEnginePlugin getDefault() {
		return plugin;
	}

	/**
	 * returns the plugin id
	 * @return String
	 */
	public static String getPluginId() {
		// Throws NullPointerException if called before the plugin has been constructed, since
		// getDefault is then null.
		return getDefault().getBundle().getSymbolicName();
	}

	/**
     * @see com.ibm.r2a.internal.engine.IRuleEngineManager#getEngine(java.lang.String)
     */
	public IRuleEngine getEngine(String name) {
		// Linear search by exact, case-sensitive engine name returning the first match; a null or
		// unknown name finds nothing and returns null.
		IRuleEngine[] engines= getRuleEngines();
		IRuleEngine found= null;
		for (int nLoop= 0; nLoop < engines.length; nLoop++) {
			if (engines[nLoop].getName().equals(name)) {
				found= engines[nLoop];
				break;
			}
		}
		return found;
	}

	public ILabelLookup getLabelLookup() {
		return labelLookup;
	}

	/**
     * Saves the engines (if requested), the dialog settings and the plugin
     * preferences before stopping.
     */
	public void stop(BundleContext context) throws Exception {
		// All saving happens before super.stop; engine saving is skipped when
		// setSaveStateOnExit(false) was called, while dialog settings and preferences are saved
		// either way.
		if (bSaveStateOnExit) {
			saveEngines();
		}
		saveDialogSettings();
		//save the plugin preferences
		savePluginPreferences();
		super.stop(context);
	}

	/**
	 * Saves each engine from getRuleEngines one at a time through the manager; an exception from
	 * one engine stops the rest from being saved.
	 */
	public void saveEngines() {
		IRuleEngine[] engines= getRuleEngines();
		for (int nLoop= 0; nLoop < engines.length; nLoop++) {
			saveRuleEngine(engines[nLoop]);
		}
	}

	public void setSaveStateOnExit(boolean state) {
		bSaveStateOnExit= state;
	}
	
	/**
	 * The first call loads settings from the state location or the bundle default; later calls
	 * return the same object.
	 */
	public IDialogSettings getDialogSettings() {
		if (dialogSettings == null)
			loadDialogSettings();
		return dialogSettings;
	}

	private void loadDialogSettings() {
        // Created up front under the section name CODE_REVIEW_ENGINE so a usable, possibly empty
        // object exists on every path below, including the early return when the bundle has no
        // default file.
        dialogSettings= new DialogSettings(CODE_REVIEW_ENGINE);
		final String fileName= getStateLocation().append(DIALOG_SETTINGS).toOSString();
		// A saved file in the state location takes precedence over the bundle default; a read
		// failure falls back to fresh empty settings rather than a partly loaded object.
		if (new File(fileName).exists()) {
			try {
				dialogSettings.load(fileName);
			} catch (IOException e) {
				// Initialize empty if we cannot load
                dialogSettings= new DialogSettings(CODE_REVIEW_ENGINE);
			}
		} else {
			// Load default settings from bundle
			URL url= BundleUtility.find(getBundle(), DIALOG_SETTINGS);
			// No default file in the bundle, so the empty settings created above are kept.
			if (url == null)
				return;
			InputStream stream= null;
			try {
				stream= url.openStream();
				// Read as UTF-8 explicitly so the default file does not depend on the platform
				// charset.
				BufferedReader reader= new BufferedReader(new InputStreamReader(stream, "utf-8")); //$NON-NLS-1$
				dialogSettings.load(reader);
			} catch (IOException e) {
				// Initialize empty if we cannot load
                dialogSettings= new DialogSettings(CODE_REVIEW_ENGINE);
			} finally {
				// The stream is closed whether loading worked or not; a close failure is ignored
				// because the settings are already loaded or already reset.
				try {
					if (stream != null) {
						stream.close();
					}
				} catch (IOException e) {
					// ignore
				}
			}
		}		
	}
	/**
	 * If getDialogSettings was never called there is nothing to write, so stop skips the file and
	 * leaves any earlier saved copy untouched.
	 */
	private void saveDialogSettings() {
		if (dialogSettings == null)
			return; // not loaded yet
		try {
			final String fileName= getStateLocation().append(DIALOG_SETTINGS).toOSString();			
			dialogSettings.save(fileName);
		} catch (IOException e) {
			// Logged rather than thrown so stop still goes on to save preferences and stop the
			// bundle.
			getDefault().error("unable to save the dialog settings",e);
		}
	}
    /**
     * @see com.ibm.r2a.internal.engine.IRuleEngineManager#getRuleEngines()
     */
	public IRuleEngine[] getRuleEngines() {
		// Forwards to the manager; the IRuleEngineManager methods that follow likewise delegate
		// with no further logic.
		return manager.getRuleEngines();
	}

	/**
     * @see com.ibm.r2a.internal.engine.IRuleEngineManager#saveRuleEngine(com.ibm.r2a.internal.engine.IRuleEngine)
     */
	public void saveRuleEngine(IRuleEngine ruleEngine) {
		manager.saveRuleEngine(ruleEngine);

	}
    /**
     * @see com.ibm.r2a.internal.engine.IRuleEngineManager#newRuleCreated(com.ibm.r2a.internal.engine.IRule, com.ibm.r2a.internal.engine.IRuleTemplate)
     */
	public void newRuleCreated(IRule newRule, IRuleTemplate matchingTemplate) {
		manager.newRuleCreated(newRule,matchingTemplate);
	}
	
	/**
     * @see com.ibm.r2a.internal.engine.IRuleEngineManager#removeRule(com.ibm.r2a.internal.engine.IRule)
     */
	public void removeRule(IRule rule) {
		manager.removeRule(rule);
	}

	/**
	 * Adds the given object's class loader to the ClassSerializer of the
	 * ISerializerHandler singleton.
	 */
	public void initializeRuleEnginePluginServicesForPlugin(Object plugin) {
		((ClassSerializer) UtilSerializer.getISerializerHandler().getISerializer(
                classClass == null
                        ? (classClass = classForName("java.lang.Class"))
                        : classClass))
                .addClassLoader(plugin.getClass().getClassLoader());
	}


    /**
     * @see com.ibm.r2a.internal.engine.IRuleEngineManager#getPlugin(com.ibm.r2a.internal.engine.IRuleTemplate)
     */
	public IRuleEngineExtension getPlugin(IRuleTemplate template) {
		return manager.getPlugin(template);
	}
    /**
     * @see com.ibm.r2a.internal.engine.IRuleEngineManager#getPlugin(com.ibm.r2a.internal.engine.IRule)
     */
	public IRuleEngineExtension getPlugin(IRule rule) {
		return manager.getPlugin(rule);
	}

    /**
     * @see com.ibm.r2a.internal.engine.IRuleEngineManager#getExtensions()
     */
	public IRuleEngineExtension[] getExtensions() {
		return manager.getExtensions();
	}
    /**
     * @return a File
     */
	public File getCodeReviewEngineFile() {
        // Path is stateLocation/engines/Code Review, so the engine name, space included, becomes
        // the file name.
        return getDefault().getStateLocation().append(ENGINES_SUB_DIR).append(CODE_REVIEW_ENGINE).toFile();
    }
	
    /**
     * @param plugin
     * @return a File
     */
	public File getUserDefinedRulesDirectory(IRuleEngineExtension plugin) {
		// Uses the extension provider's state location, not this plugin's, so each extension keeps
		// its own userdefined directory.
		return plugin.getProvider().getStateLocation().append(USER_DEFINED).toFile();
	}

	public File getRuleStateDirectory(IRuleEngineExtension plugin) {
		// Like getUserDefinedRulesDirectory, but the subdirectory name is computed by
		// NameBuilder.makeLocalCode() on each call.
		return plugin.getProvider().getStateLocation().append(NameBuilder.makeLocalCode()).toFile();
	}	
    
    public AbstractFilter getFileStateFilter(IRuleEngineExtension plugin) {
        // Returns the extension's export filter unchanged.
        return plugin.getExportFilter();
    }

/**
 * Lazily resolved Class caches for the converter registrations and the serializer lookup, each
 * filled on first use by classForName.
 */
static Class categoryClass;

	static Class stringArrayClass;

	static Class resourceClass;

	static Class resourceFilterClass;

	static Class classClass;

	/**
	 * A missing class becomes NoClassDefFoundError with the ClassNotFoundException as cause, so
	 * the constructor and initializeRuleEnginePluginServicesForPlugin need no checked handling.
	 */
	static Class classForName( String pClassName ) {
		try
		{
			return Class.forName(pClassName);
		}
		catch (ClassNotFoundException e)
		{
			NoClassDefFoundError error = new NoClassDefFoundError();
			error.initCause(e);
			throw error;
		}
	}
}
