package com.ibm.xtools.uml.diagrams.structure.internal;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;
import com.ibm.xtools.uml.diagrams.structure.internal.l10n.StructureDiagramResourceManager;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;

/**
 * The UML Structure Diagram Plug-in. This plug-in is the base plug-in class of
 * the com.ibm.xtools.uml.diagrams.structure plug-in.
 */
public class StructureDiagramPlugin
	extends XToolsUIPlugin {
	/**
	 * Static reference to the plug-in instance.
	 */
	private static StructureDiagramPlugin _plugin;

	/**
	 * Constructor. Does nothing beyond the default implementation, except for
	 * setting the plug-in instance static field.
	 * 
	 */
	public StructureDiagramPlugin() {
		// The superclass constructor must run first so it is set up before the
		// instance is published through the static field.
		super();
		/*
		 * We have a static field for the plug-in instance.
		 */
		_plugin = this;
	}

	/**
	 * Retrieve the static plug-in instance.
	 * 
	 * @return plug-in instance.
	 */
	public static StructureDiagramPlugin getInstance() {
		// Returns null until the plug-in constructor has run; the last constructed instance wins
		// if more than one is created.
		return _plugin;
	}

	/**
	 * Getter for the workspace instance
	 */
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	/**
	 * Returns the plugin ID of the StructureDiagramPlugin
	 */
	public static String getPluginId() {
		// Depends on getInstance, so calling this before the plug-in is constructed throws a
		// NullPointerException.
		return getInstance().getBundle().getSymbolicName();
	}

	/**
	 * Returns the resource manager of this plug-in.
	 */
	public AbstractResourceManager getResourceManager() {
		return StructureDiagramResourceManager.getInstance();
	}
}
