package com.ibm.xtools.viz.j2se.internal.refactoring.updates;

import com.ibm.xtools.viz.core.internal.update.IUpdate;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.CompilationUnitVizRefHandler;

/**
 * Rename update for a compilation unit; it changes only VizRefs and does no model synchronization.
 */
public class CompilationUnitRenameUpdate
	implements IUpdate
{
	private VizRef	oldVr;

	private String	newName;

	public CompilationUnitRenameUpdate(VizRef oldVr, String newName) {
		this.oldVr = oldVr;
		this.newName = newName;
	}

	/**
	 * True only for VizRefs the compilation unit handler judges equal to the old reference.
	 */
	public boolean isUpdateNeeded(VizRef vr) {
		if (CompilationUnitVizRefHandler.getInstance().equal(vr, oldVr)) {
			return true;
		}
		return false;
	}

	/**
	 * Sets the new compilation unit name on the given VizRef
	 * 
	 * @param vr
	 *            The UML Vizref to be updated
	 */
	public void update(VizRef vr) {
		CompilationUnitVizRefHandler.getInstance().setCuName(newName, vr);
	}

	public void synchronize() {
	}
}
