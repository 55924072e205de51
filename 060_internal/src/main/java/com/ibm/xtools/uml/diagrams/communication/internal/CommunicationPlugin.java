package com.ibm.xtools.uml.diagrams.communication.internal;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;
import com.ibm.xtools.uml.diagrams.communication.internal.l10n.CommunicationDiagramResourceManager;


public class CommunicationPlugin
		extends XToolsUIPlugin {

	private static CommunicationPlugin plugin;

	public static final String SHORT_NAME = "Communication Diagram"; //$NON-NLS-1$

	/**
	 * Called by the platform with the plug-in descriptor; a later instance never replaces the
	 * shared one.
	 */
	public CommunicationPlugin() {
		super();

		/*
		 * Only the first created instance becomes the shared instance.
		 */
		if (null == plugin) {
			plugin = this;
		}
	}

	/**
	 * Returns the CommunicationPlugin instance, to let other plugins to access instance methods.
	 * 
	 * @return CommunicationPlugin instance
	 */
	public static CommunicationPlugin getInstance() {
		// Returns null until the first instance has been constructed.
		return plugin;
	}

	public static String getPluginId() {
		// Fails with a NullPointerException if called before the plug-in instance exists.
		return getInstance().getBundle().getSymbolicName();
	}

	public AbstractResourceManager getResourceManager() {
		return CommunicationDiagramResourceManager.getInstance();
	}
}
