package com.ibm.xtools.viz.j2se.internal.refactoring.updates;

import com.ibm.xtools.viz.core.internal.update.IUpdate;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.SourceRootVizRefHandler;

/**
 * Rename update for a source root; only VizRefs change, synchronize does nothing.
 */
public class PackageRootRenameUpdate
	implements IUpdate
{
	private VizRef	oldVr;

	private String	newName;

	public PackageRootRenameUpdate(VizRef oldVr, String newName) {
		this.oldVr = oldVr;
		this.newName = newName;
	}

	public boolean isUpdateNeeded(VizRef vr) {
		if (SourceRootVizRefHandler.getInstance().equal(vr, oldVr)) {
			return true;
		}
		return false;
	}

	/**
	 * Sets the new source root name on the given VizRef
	 * 
	 * @param vr
	 *            The UML Vizref to be updated
	 */
	public void update(VizRef vr) {
		SourceRootVizRefHandler.getInstance().setName(newName, vr);
	}

	public void synchronize() {
	}
}
