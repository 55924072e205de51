package com.ibm.rational.test.ct.ui;

import com.ibm.rational.test.ct.ui.java.editor.selection.TestcodePartMonitor;
import com.ibm.rational.test.ct.ui.java.editor.selection.TestcodeWindowsListener;
import com.ibm.rational.test.ct.ui.project.TestScopeListener;
import com.ibm.rational.test.ct.ui.selection.NXTIndividualTestSelectionListener;
import com.ibm.rational.test.ct.ui.selection.NXTSelectionManager;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class NXTUiPlugin extends AbstractUIPlugin {
	
	// The shared instance.
	private static NXTUiPlugin plugin;
	
	// Resource bundle.
	private ResourceBundle resourceBundle;

	private NXTSelectionManager selectionManager;
	private NXTIndividualTestSelectionListener individualTestListener;
	
	protected TestcodePartMonitor partMonitor;

	private TestScopeListener testScopeListener;
	
	/**
	 * The constructor.
	 */
	public NXTUiPlugin() {
		super();
		// getDefault returns null until this constructor has run.
		plugin = this;
	}
	
	/**
	 * Returns the shared instance.
	 */
	public static NXTUiPlugin getDefault() {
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
		// Throws a NullPointerException if no instance was ever constructed; bundle is null when
		// start returned early or the lookup failed.
		ResourceBundle bundle= NXTUiPlugin.getDefault().getResourceBundle();
		if (bundle == null)
			return key;
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
	
	/**
	 * Returns the string from the plugin's resource bundle,
	 * or 'key' if not found, formatted with the given argument.
	 */
	public static String getString(String key, Object arg) {
		// When the key is missing, the key itself is used as the pattern, so any braces or
		// apostrophes in it are still parsed by MessageFormat.
		return MessageFormat.format(NXTUiPlugin.getString(key), arg);
	}

	/**
	 * Returns the plugin's resource bundle,
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}
	
	public NXTSelectionManager getSelectionManager() {
		return selectionManager;
	}
	
	public NXTIndividualTestSelectionListener getIndividualTestSelectionListener() {
		return individualTestListener;
	}
	
	/**
	 * Returns an identifier of this plugin.
	 * 
	 * @return an identifier of this plugin.
	 */
	public static String getPluginId() {
		// Fails with a NullPointerException if the shared instance has not been created yet.
		return NXTUiPlugin.getDefault().getBundle().getSymbolicName();
	}
	
	
	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {
		// Null when start returned early because no workbench was running.
		if (testScopeListener != null)
			testScopeListener.dispose();
		
		super.stop(context);
	}

	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext context) throws Exception {
		
		// Without a running workbench the plug-in is not started
		try{ getWorkbench();}
		catch(IllegalStateException ex)	{ return;}

		// The early return above skips super.start, so every field set below stays null, and
		// callers must allow for that.
		super.start(context);
		try {
			resourceBundle= Platform.getResourceBundle(getBundle());
		} catch (MissingResourceException x) {
			resourceBundle = null;
		}
		selectionManager = new NXTSelectionManager();
		individualTestListener = new NXTIndividualTestSelectionListener();
		testScopeListener = new TestScopeListener();
		Runnable runnable = new Runnable() {
			public void run() {
				partMonitor = new TestcodePartMonitor();
				getWorkbench().addWindowListener(new TestcodeWindowsListener(partMonitor));				
			}
		};
		// On the UI thread the monitor is created at once; otherwise it is queued, so partMonitor
		// may still be null right after start returns.
		if(Display.getDefault() == Display.getCurrent()) runnable.run();
		else Display.getDefault().asyncExec(runnable);
	}
	
}
