package com.ibm.xtools.comparemerge.emf.internal;

import org.eclipse.core.runtime.Plugin;

/**
 * The plug-in of the EMF compare/merge engine (delta generation, conflict
 * analysis, resolution); its id names its extension points and its debug
 * options.
 */
public class EmfPlugin
	extends Plugin {

	/** The id of the plug-in. */
	public static final String PLUGIN_ID = "com.ibm.xtools.comparemerge.emf"; //$NON-NLS-1$
}
