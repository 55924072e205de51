/*
 * Carries a type rename, and optionally a rename of the type's compilation unit, into the
 * visualization model. isUpdateNeeded matches VizRefs equal to the old type reference, and update
 * sets the new type name in each match. synchronize first sets the compilation unit name on
 * newVr's first supporting VizRef when newCuName is given, and then renames the cached Classifier.
 */
package com.ibm.xtools.viz.j2se.internal.refactoring.updates;

import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.core.internal.cache.VizRefSemanticKey;
import com.ibm.xtools.viz.core.internal.update.IUpdate;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.CompilationUnitVizRefHandler;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.SourceClassVizRefHandler;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Classifier;

public class TypeRenameUpdate
	implements IUpdate
{
	private VizRef	oldVr;

	private VizRef	newVr;

	private String	newName;

	/**
	 * May be null, in which case synchronize leaves the compilation unit name as it is.
	 */
	private String	newCuName;

	public TypeRenameUpdate(VizRef oldVr, VizRef newVr, String newName, String newCuName) {
		this.oldVr = oldVr;
		this.newVr = newVr;
		this.newName = newName;
		this.newCuName = newCuName;
	}

	public boolean isUpdateNeeded(VizRef vr) {
		if (SourceClassVizRefHandler.getInstance().equal(vr, oldVr)) {
			return true;
		}
		return false;
	}

	/**
	 * Sets the new type name on the given VizRef
	 * 
	 * @param vr
	 *            The UML Vizref to be updated
	 */
	public void update(VizRef vr) {
		SourceClassVizRefHandler.getInstance().setTypeName(newName, vr);
	}

	public void synchronize() {
		// the first supporting VizRef is the compilation unit of the type
		if (newCuName != null)
			CompilationUnitVizRefHandler.getInstance().setCuName(newCuName, newVr.getSupportingVizRefs()[0]);

		// The classifier is looked up under newVr only after the compilation unit name has been
		// set; a null or non-Classifier result is skipped.
		EObject el = SemanticCache.getCachedElement(new VizRefSemanticKey(newVr));

		if (el instanceof Classifier) {
			((Classifier)el).setName(newName);
		}
	}
}
