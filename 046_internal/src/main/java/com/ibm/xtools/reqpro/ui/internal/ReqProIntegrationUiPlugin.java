/*
 * Acts as the UI plug-in's activation point. Eclipse constructs it, which publishes the instance
 * through a static field. Then doStartup initialises the debug options, registers this object as
 * the core plug-in's console provider, installs the adapter factory, wires the event broker to the
 * requirement observer and the application, and instantiates each extender contributed to the
 * reqproUIExtenders extension point. doShutdown saves the project model's state. The static debug
 * options are shared with other classes and are initialised with the plug-in only when
 * initDebugOptions runs during startup.
 */
package com.ibm.xtools.reqpro.ui.internal;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.core.internal.util.DebugOption;
import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;
import com.ibm.xtools.reqpro.core.internal.IReqProIntegrationConsole;
import com.ibm.xtools.reqpro.core.internal.IReqProIntegrationConsoleProvider;
import com.ibm.xtools.reqpro.core.internal.ReqProIntegrationCorePlugin;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.RpApplicationUtil;
import com.ibm.xtools.reqpro.ui.internal.adapters.ReqProAdapterFactory;
import com.ibm.xtools.reqpro.ui.internal.events.EventBroker;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.project.ProjectModel;
import com.ibm.xtools.reqpro.ui.internal.sync.RequirementObserver;
import com.ibm.xtools.reqpro.ui.internal.util.ErrorUtil;

import java.io.IOException;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdapterManager;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Main plug-in class for ReqPro integration UI.
 */
public class ReqProIntegrationUiPlugin
	extends XToolsUIPlugin
	implements IReqProIntegrationConsoleProvider
{

	/**
	 * Preference key for the folder where a project-open browse starts; its default is set in
	 * initializeDefaultPreferences.
	 */
	public static final String PREF_NAME_PROJECT_OPEN_PATH = "ProjectOpenPath"; //$NON-NLS-1$

	/**
	 * Preference key that remembers the last login name; its default is an empty string.
	 */
	public static final String LAST_USER_NAME = "LastLoginName"; //$NON-NLS-1$

	/**
	 * Name of the extension point through which dependent plug-ins are loaded.
	 */
	public static final String REQPRO_UI_EXTENDERS_EXT_P_NAME = "reqproUIExtenders"; //$NON-NLS-1$

	/**
	 * Plug-in instance
	 */
	private static ReqProIntegrationUiPlugin reqproUiPlugin;

	/**
	 * Constructor. Require(ed) by Eclipse.
	 */
	public ReqProIntegrationUiPlugin() {
		super();
		// Publishes this instance for getDefault; until Eclipse has constructed the plug-in,
		// getDefault returns null and getPluginId would fail.
		reqproUiPlugin = this;
	}

	/**
	 * Return singleton instance
	 * 
	 * @return singleton instance
	 */
	public static ReqProIntegrationUiPlugin getDefault() {
		return reqproUiPlugin;
	}

	/**
	 * Initialise preference store default values
	 * 
	 * @param store
	 *            Preference store
	 */
	protected void initializeDefaultPreferences(IPreferenceStore store) {
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		// The default is the workspace root's filesystem location in OS-native form, computed when
		// defaults are initialised rather than fixed in code.
		store.setDefault(PREF_NAME_PROJECT_OPEN_PATH,
			workspaceRoot.getLocation().toOSString());

		store.setDefault(LAST_USER_NAME, ""); //$NON-NLS-1$
	}

	/**
	 * Get resource manager
	 */
	public AbstractResourceManager getResourceManager() {
		return ResourceManager.getInstance();
	}

	/**
	 * Get plugin Id
	 * 
	 * @return plugin Id
	 */
	public static String getPluginId() {
		return getDefault().getBundle().getSymbolicName();
	}

	/**
	 * @see com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin#doStartup()
	 */
	protected void doStartup() {
		super.doStartup();

		// Must run before loadDependentPlugins, which checks OPTION_DEBUG to decide whether to
		// trace.
		initDebugOptions(this);
		// Lets the core plug-in get the console through getConsole, which lazily creates the
		// shared ReqProIntegrationConsole.
		ReqProIntegrationCorePlugin.getDefault().initConsoleProvider(this);

		// Register the adapter factory
		IAdapterManager adapterManager = Platform.getAdapterManager();
		ReqProAdapterFactory adapterFactory = new ReqProAdapterFactory();
		adapterFactory.initialize(adapterManager);

		EventBroker eventBroker = EventBroker.getInstance();
		// The observer is attached to the broker before the broker is registered as an application
		// listener.
		eventBroker.addListener(RequirementObserver.getInstance());
		RpApplicationUtil.addApplicationListener(eventBroker);

		// Load dependant plug-ins through extension point
		loadDependentPlugins();
	}

	private void loadDependentPlugins() {
		String pluginId = getPluginId();
		IExtensionPoint extPoint = Platform.getExtensionRegistry()
			.getExtensionPoint(pluginId, REQPRO_UI_EXTENDERS_EXT_P_NAME);

		// Each configuration element is expected to carry a "class" attribute naming the extender
		// to instantiate.
		IConfigurationElement ifcs[] = extPoint.getConfigurationElements();
		for (int i = 0; i < ifcs.length; i++) {
			IConfigurationElement ife = ifcs[i];

			try {
				// The created object is not kept; only the act of creating it matters here.
				ife.createExecutableExtension("class"); //$NON-NLS-1$

				if (OPTION_DEBUG.isEnabled()) {
					OPTION_DEBUG.trace(new StringBuffer("loadDependentPlugins: ") //$NON-NLS-1$
						.append(ife.getAttribute("class")).toString()); //$NON-NLS-1$
				}
			} catch (CoreException ce) {
				// A CoreException from one extender is caught so the remaining extenders still
				// load; it is recorded only when debug tracing is enabled, otherwise the failure
				// is silent.
				if (OPTION_DEBUG.isEnabled()) {
					OPTION_DEBUG.catching(getClass(), "loadDependentPlugins", ce); //$NON-NLS-1$
				}
			}
		}
	}

	/**
	 * Shutdown. Ensure state is saved.
	 */
	protected void doShutdown() {
		// Save the state of last projects.
		try {
			// Saves the project model's state; an IOException is shown in an error dialog instead
			// of propagating out of shutdown.
			ProjectModel.getInstance().saveState();
		} catch (IOException e) {
			ErrorUtil
				.openError(
					ResourceManager
						.getI18NString("_ERROR_ReqPro.Error.CantPersistProjects.text"), e); //$NON-NLS-1$
		}
	}

	/**
	 * Get ReqPro integration console
	 * 
	 * @return ReqPro integration console
	 */
	public IReqProIntegrationConsole getConsole() {
		return ReqProIntegrationConsole.getInstance();
	}

	/**
	 * Debug option that always passes the fixed "ReqPro.UI" argument, so the options below differ
	 * only by their suffix.
	 */
	private static class UIDebugOption
		extends DebugOption
	{
		UIDebugOption(String optionSuffix) {
			super(optionSuffix, "ReqPro.UI"); //$NON-NLS-1$
		}
	}

	/**
	 * These options are created when the class loads but are initialised against the plug-in only
	 * in initDebugOptions.
	 */
	public static final DebugOption OPTION_DEBUG = new UIDebugOption("/debug"); //$NON-NLS-1$
	public static final DebugOption OPTION_DND = new UIDebugOption("/debug/dnd"); //$NON-NLS-1$
	public static final DebugOption OPTION_URIFIXUP = new UIDebugOption(
		"/debug/uriFixup"); //$NON-NLS-1$
	public static final DebugOption OPTION_EVENTS = new UIDebugOption("/debug/events"); //$NON-NLS-1$
	public static final DebugOption OPTION_DECORATORS = new UIDebugOption(
		"/debug/decorators"); //$NON-NLS-1$
	public static final DebugOption OPTION_SYNC = new UIDebugOption("/debug/sync"); //$NON-NLS-1$
	public static final DebugOption OPTION_PROPERTIES = new UIDebugOption(
		"/debug/properties"); //$NON-NLS-1$
	public static final DebugOption OPTION_SHOW_HIDDEN_PROPERTIES = new UIDebugOption(
		"/debug/showHiddenProperties"); //$NON-NLS-1$
	public static final DebugOption OPTION_ORGANIZEPROXIES = new UIDebugOption(
		"/debug/organizeproxies"); //$NON-NLS-1$

	/**
	 * Initialises each option declared above with this plug-in; an option added there needs a
	 * matching call here or it is never initialised.
	 */
	private void initDebugOptions(Plugin plugin) {
		OPTION_DEBUG.initialize(plugin);
		OPTION_DND.initialize(plugin);
		OPTION_URIFIXUP.initialize(plugin);
		OPTION_EVENTS.initialize(plugin);
		OPTION_DECORATORS.initialize(plugin);
		OPTION_SYNC.initialize(plugin);
		OPTION_PROPERTIES.initialize(plugin);
		OPTION_SHOW_HIDDEN_PROPERTIES.initialize(plugin);
		OPTION_ORGANIZEPROXIES.initialize(plugin);
	}

}
