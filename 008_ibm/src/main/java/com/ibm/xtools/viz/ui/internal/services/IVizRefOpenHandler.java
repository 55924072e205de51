package com.ibm.xtools.viz.ui.internal.services;

import com.ibm.xtools.viz.core.internal.vizref.VizRef;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * @see com.ibm.xtools.common.core.service.IProvider#execute
 */
public interface IVizRefOpenHandler {
	/**
	 * Whether the given VizRef can be opened by this handler.
	 */
	boolean canOpenVizRef(VizRef vizRef);
	
	/**
	 * Opens the given VizRef.
	 */
	void openVizRef(VizRef vizRef, IProgressMonitor pm);
}
