package com.ibm.xtools.common.core.internal.viewers.explorer;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A viewer whose refresh can report progress.
 */
public interface IStructuredViewerWithProgress {

	/**
	 * Refreshes the viewer, reporting progress to the given monitor.
	 * 
	 * @param monitor the progress monitor
	 */
	public void refresh(IProgressMonitor monitor);
	
}
