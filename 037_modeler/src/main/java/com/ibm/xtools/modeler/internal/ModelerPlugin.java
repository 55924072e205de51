/*
 * Acts as the Modeler plug-in's activator and keeps a static handle to the single plug-in instance
 * so that static helpers can reach the bundle, workspace and workbench. Start-up runs in two
 * stages: `start` requests a license before calling `super.start`, and then `doStartup` registers
 * the validation reporter, creates listener singletons, enables the explorer decorator and sets up
 * the path variable manager. Path map setup is lazy and shared through the `pathVariableManager`
 * field: the first `getPathVariableManager` call copies every stored path variable into
 * `ResourceUtil` and then listens for later changes. Preference defaults are added on top of those
 * of the base class.
 */
package com.ibm.xtools.modeler.internal;

import com.ibm.etools.lum.utils.LUMCheck;
import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.internal.pathmap.PathMapListener;
import com.ibm.xtools.modeler.internal.profile.migration.BMProfileFixListener;
import com.ibm.xtools.modeler.internal.profile.migration.ResourceOpenedListener;
import com.ibm.xtools.modeler.internal.ui.resources.ModelDirtiedListener;
import com.ibm.xtools.modeler.internal.ui.views.tasklist.ValidationProblemsReporter;
import com.ibm.xtools.msl.core.internal.events.ModelOpenedListener;
import com.ibm.xtools.msl.core.internal.util.ValidationMediator;
import com.ibm.xtools.pathvariables.PathVariablePlugin;
import com.ibm.xtools.uml.ui.internal.action.ForeignModelActionManager;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.eclipse.core.resources.IPathVariableManager;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.core.runtime.Assert;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Modeler plugin.  Entry point for Modeler.
 */
public class ModelerPlugin
		extends XToolsUIPlugin {

	/**
	 * Set only by the constructor, so `getInstance` returns null until the framework has built the
	 * plug-in, and `getPluginId` and `getInstallLocation` would then fail.
	 */
	private static ModelerPlugin plugin;

	/**
	 * Decorator id that `initDecorators` switches on at start-up.
	 */
	private final String MODEL_EXPLORER_DECORATOR_ID = "com.ibm.xtools.modeler.internal.decorators.label.ModelExplorerDecorator"; //$NON-NLS-1$

	/**
	 * Stays null until the first `getPathVariableManager` call, which fills it through
	 * `initPathMapHandling`.
	 */
	private IPathVariableManager pathVariableManager = null;

	/**
	 * The constructor.
	 */
	public ModelerPlugin() {
		super();
		// If more than one instance were built, the last one constructed would win.
		plugin = this;
	}

	public static ModelerPlugin getInstance() {
		return plugin;
	}

	
	public static String getPluginId() {
		return getInstance().getBundle().getSymbolicName();
	}

	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	public static Path getInstallLocation() {
		try {
			String s = null;
			// Gets the bundle root entry, resolves it to a local file URL, takes its path part and
			// converts it to native separators; for example, a root of /opt/x/plugins/modeler
			// becomes /opt/x/plugins/modeler/.
			URL url = getInstance().getBundle().getEntry("/");
			s = Platform.resolve(url).getFile();
			s = new Path(s).toOSString();
			// Adds a trailing separator so callers can append a file name directly.
			if (!s.endsWith(File.separator))
				s = new StringBuffer().append(s).append(File.separator).toString();
			return new Path(s);
		} catch (IOException ioexception) {
			Trace
				.catching(
					getInstance(),
					ModelerDebugOptions.EXCEPTIONS_CATCHING, ModelerPlugin.class,
					ioexception.getMessage(), ioexception);
			Log.warning(
				getInstance(),
				ModelerStatusCodes.IGNORED_EXCEPTION_WARNING,
				ioexception.getMessage(), ioexception);
			return null;
		}
	}

	/**
	 * Each of these three accessors returns null when there is no active window or page.
	 */
	public static IWorkbenchWindow getActiveWorkbenchWindow() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow();
	}

	public static IWorkbenchPage getActivePage() {
		IWorkbenchWindow window = getActiveWorkbenchWindow();
		// Each accessor builds on the one before, so a missing window gives a null page and a null
		// page gives a null editor.
		return window != null ? window.getActivePage() : null;
	}

	public static IEditorPart getActiveEditor() {
		IWorkbenchPage page = getActivePage();
		return page != null ? page.getActiveEditor() : null;
	}

	
	/**
	 * Runs the start-up steps in a fixed order, and path map handling comes last.
	 */
	protected void doStartup() {
		registerValidationproblemsReporter();
		registerEventListeners();
		initDecorators();
		// The returned manager is discarded; the call only triggers the one-time path map setup.
		getPathVariableManager();
	}

	
	/**
	 * Ensure that the Modeler Explorer decorator is enabled
	 */
	private void initDecorators() {
		try {
			// A `CoreException` is traced and logged but not rethrown, so the remaining start-up
			// steps still run.
			PlatformUI.getWorkbench().getDecoratorManager().setEnabled(MODEL_EXPLORER_DECORATOR_ID, true);
		} catch (CoreException e) {
			Trace.catching(getInstance(), ModelerDebugOptions.EXCEPTIONS_CATCHING, getClass(), e.getMessage(), e);
			Log.warning(getInstance(), ModelerStatusCodes.IGNORED_EXCEPTION_WARNING, e.getMessage(), e);
		}
	}

	
	/**
	 * Register the modeler validation problem reporter events with the msl
	 * validator.
	 */
	private void registerValidationproblemsReporter() {
		ValidationMediator.getInstance().addParticipant(
			ValidationProblemsReporter.getInstance());
	}

	/**
	 * Register the modeler event listeners.
	 */
	private void registerEventListeners() {
		// Each result is discarded; the calls only make sure each singleton exists at start-up, so
		// any work a singleton does when it is created happens here.
		BMProfileFixListener.getInstance();
		ModelOpenedListener.getInstance();
		ResourceOpenedListener.getInstance();
		ForeignModelActionManager.getDefault();
		ModelDirtiedListener.getInstance();
	}

	public AbstractResourceManager getResourceManager() {
		return ResourceManager.getInstance();
	}

	/**
	 * Sets the default values for preferences
	 */
	protected void initializeDefaultPreferences(IPreferenceStore store) {
		// The base defaults are set first, so a key set below would replace a base default with
		// the same name.
		super.initializeDefaultPreferences(store);
		
		store.setDefault("modelexplorerstereotype", 2); //$NON-NLS-1$
		store.setDefault("modelexplorerrepair", 0); //$NON-NLS-1$
		
        store.setDefault("modelexplorerwarnintermodel", true); //$NON-NLS-1$
		store.setDefault("modelexplorerwarnfiltered", true); //$NON-NLS-1$
        store.setDefault("propertiesview.showsuppressed", true); //$NON-NLS-1$
        store.setDefault("propertiesview.aliasongeneraltab", false); //$NON-NLS-1$
        store.setDefault("misc.warnnonreleasedprofile", true); //$NON-NLS-1$
	}

	protected void doShutdown() {
		unRegisterEventListeners();
	}

	/**
	 * Unregister the Ui event listeners.
	 */
	private void unRegisterEventListeners() {
	}
	
	
	/**
	 * Intialize Path Map Handling.
	 */
	private void initPathMapHandling() {
		// load path map contents into Runtime Path Map, and add the change listener
		pathVariableManager = PathVariablePlugin.getPathVariableManager(getPluginPreferences());
		// Throws if the path variable plug-in returned no manager; the field is then null, so the
		// next `getPathVariableManager` call tries again.
		Assert.isNotNull(pathVariableManager);
		String[] theNames = pathVariableManager.getPathVariableNames();
		// Copies each stored variable's value, as a string, into the runtime path map held by
		// `ResourceUtil`.
		for (int i = 0; i < theNames.length; i++) {
			ResourceUtil.setPathVariable(theNames[i], pathVariableManager.getValue(theNames[i]).toString());
		}
		// The listener is added only after the first copy, so it handles later changes only.
		pathVariableManager.addChangeListener(new PathMapListener());
	}

	/**
	 * Returns the Path Variable Manager for this plugin.
	 * 
	 * @return the IPathVariableManager instance managing this plugin's path variables
	 */
	public IPathVariableManager getPathVariableManager() {
		// Lazy setup; both `doStartup` and outside callers reach the manager through this method.
		if (pathVariableManager == null)
			initPathMapHandling();
		return pathVariableManager;
	}
	
	
	public void start(org.osgi.framework.BundleContext context) throws Exception {
		// The license request runs before super.start, so it happens before the rest of plugin
		// startup.
		LUMCheck.requestLicense(this);
		super.start(context);
	}	


}
