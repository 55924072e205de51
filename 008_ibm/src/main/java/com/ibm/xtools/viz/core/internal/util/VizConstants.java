package com.ibm.xtools.viz.core.internal.util;

import org.eclipse.emf.common.util.URI;

/**
 * Shared Viz constants.
 */
public class VizConstants
{
	/**
	 * Vizref URI scheme
	 */
	public static final String VIZREF_SCHEME = "vizref"; //$NON-NLS-1$

	/**
	 * URIs used to identify VizRef
	 */
	public static final URI VIZREF_URI = URI.createHierarchicalURI(
		VIZREF_SCHEME, "", null, null,
		null, null);
}
