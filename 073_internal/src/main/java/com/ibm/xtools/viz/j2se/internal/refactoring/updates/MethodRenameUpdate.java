/*
 * Carries a method rename into the visualization model. isUpdateNeeded matches VizRefs that the
 * method handler judges equal to the pre-rename reference, update writes the new method name into
 * each matched VizRef, and synchronize renames the UML element cached under the post-rename
 * reference.
 */
package com.ibm.xtools.viz.j2se.internal.refactoring.updates;

import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.core.internal.cache.VizRefSemanticKey;
import com.ibm.xtools.viz.core.internal.update.IUpdate;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.MethodVizRefHandler;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.NamedElement;

public class MethodRenameUpdate
	implements IUpdate
{
	private VizRef	oldVr;

	private VizRef	newVr;

	private String	newName;

	public MethodRenameUpdate(VizRef oldVr, VizRef newVr, String newName) {
		this.oldVr = oldVr;
		this.newVr = newVr;
		this.newName = newName;
	}

	public boolean isUpdateNeeded(VizRef vr) {
		if (MethodVizRefHandler.getInstance().equal(vr, oldVr)) {
			return true;
		}
		return false;
	}

	/**
	 * Sets the new method name on the given VizRef
	 * 
	 * @param vr
	 *            The UML Vizref to be updated
	 */
	public void update(VizRef vr) {
		MethodVizRefHandler.getInstance().setMethodName(newName, vr);
	}

	public void synchronize() {
		// Unlike the field update, this renames any UML NamedElement found under newVr, not one
		// specific subtype; a null result or any other kind of element is skipped.
		EObject el = SemanticCache.getCachedElement(new VizRefSemanticKey(newVr));

		if (el instanceof NamedElement) {
			((NamedElement)el).setName(newName);
		}
	}
}
