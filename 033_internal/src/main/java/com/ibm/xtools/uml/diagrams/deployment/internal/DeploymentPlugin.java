package com.ibm.xtools.uml.diagrams.deployment.internal;

import org.eclipse.core.runtime.Plugin;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;

/**
 * The plug-in of the deployment diagrams: it holds their icons (e.g. the
 * stereotyped node, attribute and unknown element images).
 */
public class DeploymentPlugin
	extends XToolsUIPlugin {

	/** Set by the constructor; null until the platform has created the plug-in. */
	private static DeploymentPlugin plugin;

	/** The resource manager, reading the icons through this plug-in. */
	private static AbstractResourceManager resourceManager;

	/**
	 * The constructor.
	 */
	public DeploymentPlugin() {
		super();
		// The static field is set by the constructor, so getInstance returns null until the
		// platform has made the plug-in.
		plugin = this;
	}

	/**
	 * @return the plug-in, or <code>null</code> before the platform created it
	 */
	public static DeploymentPlugin getInstance() {
		return plugin;
	}

	/**
	 * @see com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin#getResourceManager()
	 */
	public AbstractResourceManager getResourceManager() {
		// The manager is made lazily under the class lock, so concurrent first callers share one
		// manager.
		synchronized (DeploymentPlugin.class) {
			if (resourceManager == null)
				resourceManager = new DeploymentResourceManager();
		}
		return resourceManager;
	}

	/**
	 * The images of the deployment diagrams.
	 */
	private static class DeploymentResourceManager
		extends AbstractResourceManager {

		/**
		 * Only images are read, from this plug-in's icons.
		 */
		protected void initializeResources() {
			// Only images are read, no messages.
			initializeImageResources();
		}

		/**
		 * The plug-in is looked up at call time, so this is null if it has not been created yet.
		 */
		protected Plugin getPlugin() {
			return DeploymentPlugin.getInstance();
		}
	}
}
