package com.ibm.xtools.viz.ui.bootstrap.internal.refactoring;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ltk.core.refactoring.Change;

/**
 * Makes the change that updates the visualizer models when a Java element is
 * refactored. The refactoring participants load the factories by class name
 * from the Java visualization plug-in.
 */
public interface IChangeFactory {

	/**
	 * Creates the change of the visualizer models.
	 * 
	 * @param changingObject the Java element being refactored
	 * @param changeData what it changes to (e.g. its new name or destination)
	 * @param pm the progress monitor
	 * @return the change, or <code>null</code> for none
	 */
	public Change createChange(Object changingObject, Object changeData, IProgressMonitor pm);
}
