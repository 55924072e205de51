/*
 * Carries a package rename into the visualization model. isUpdateNeeded matches VizRefs that the
 * package handler judges equal to the old reference, update writes the new package name into each
 * match, and synchronize renames the UML element cached under the new reference.
 */
package com.ibm.xtools.viz.j2se.internal.refactoring.updates;

import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.core.internal.cache.VizRefSemanticKey;
import com.ibm.xtools.viz.core.internal.update.IUpdate;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.PackageVizRefHandler;

import org.eclipse.emf.ecore.EObject;

public class PackageRenameUpdate
	implements IUpdate
{
	private VizRef	oldVr;

	private VizRef	newVr;

	private String	newName;

	public PackageRenameUpdate(VizRef oldVr, VizRef newVr, String newName) {
		this.oldVr = oldVr;
		this.newVr = newVr;
		this.newName = newName;
	}

	public boolean isUpdateNeeded(VizRef vr) {
		if (PackageVizRefHandler.getInstance().equal(vr, oldVr)) {
			return true;
		}
		return false;
	}

	/**
	 * Sets the new package name on the given VizRef
	 * 
	 * @param vr
	 *            The UML Vizref to be updated
	 */
	public void update(VizRef vr) {
		PackageVizRefHandler.getInstance().setPackageName(newName, vr);
	}

	public void synchronize() {
		// Only a UML Package found under newVr is renamed. The type is written fully qualified
		// because a bare Package would mean java.lang.Package.
		EObject el = SemanticCache.getCachedElement(new VizRefSemanticKey(newVr));

		if (el instanceof org.eclipse.uml2.Package) {
			((org.eclipse.uml2.Package)el).setName(newName);
		}
	}
}
