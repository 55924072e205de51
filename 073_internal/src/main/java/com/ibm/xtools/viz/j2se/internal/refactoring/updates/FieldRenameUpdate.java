/*
 * Carries a field rename into the visualization model. isUpdateNeeded matches VizRefs that the
 * field handler judges equal to the pre-rename reference, update writes the new field name into
 * each matched VizRef, and synchronize renames the UML element cached under the post-rename
 * reference.
 */
package com.ibm.xtools.viz.j2se.internal.refactoring.updates;

import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.core.internal.cache.VizRefSemanticKey;
import com.ibm.xtools.viz.core.internal.update.IUpdate;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.FieldVizRefHandler;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Property;

public class FieldRenameUpdate
	implements IUpdate
{
	/**
	 * Pre-rename reference, used only to match candidates in isUpdateNeeded.
	 */
	private VizRef	oldVr;

	private VizRef	newVr;

	private String	newName;

	public FieldRenameUpdate(VizRef oldVr, VizRef newVr, String newName) {
		this.oldVr = oldVr;
		this.newVr = newVr;
		this.newName = newName;
	}

	public boolean isUpdateNeeded(VizRef vr) {
		if (FieldVizRefHandler.getInstance().equal(vr, oldVr)) {
			return true;
		}
		return false;
	}

	/**
	 * Sets the new field name on the given VizRef
	 * 
	 * @param vr
	 *            The UML Vizref to be updated
	 */
	public void update(VizRef vr) {
		FieldVizRefHandler.getInstance().setFieldName(newName, vr);
	}

	public void synchronize() {
		// The cache lookup uses newVr, not oldVr; anything that is not a UML Property, including
		// null when nothing is cached, is left unchanged.
		EObject el = SemanticCache.getCachedElement(new VizRefSemanticKey(newVr));

		if (el instanceof Property) {
			((Property)el).setName(newName);
		}
	}
}
