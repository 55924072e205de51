package com.ibm.xtools.viz.datamodel.internal;

import org.eclipse.core.runtime.Plugin;

/**
 * The plug-in of the visualization of data models (databases, schemas,
 * tables ... shown as UML).
 */
public class DatamodelPluin
	extends Plugin {

	/** The plug-in id. */
	public static final String PLUGIN_ID = "com.ibm.xtools.viz.datamodel"; //$NON-NLS-1$

	private static DatamodelPluin plugin;

	/**
	 * Created by the platform; the last instance is the shared one.
	 */
	public DatamodelPluin() {
		super();
		// Each construction replaces the shared instance; until the platform creates one,
		// getInstance returns null.
		plugin = this;
	}

	/**
	 * @return the shared instance, or null outside a running platform
	 */
	public static DatamodelPluin getInstance() {
		return plugin;
	}
}
