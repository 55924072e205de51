package com.ibm.xtools.viz.core.internal;

import com.ibm.xtools.emf.query.conditions.eobjects.EObjectCondition;
import com.ibm.xtools.emf.query.conditions.eobjects.structuralfeatures.EStructuralFeatureValueGetter;
import com.ibm.xtools.emf.query.conditions.eobjects.structuralfeatures.IEStructuralFeatureValueGetter;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * A version of {@link EStructuralFeatureValueGetter} that enables
 * clients to choose whether or not to trigger synchronization operations
 * on viz elements.
 */
public class VizStructuralFeatureValueGetter
		implements IEStructuralFeatureValueGetter {

	private boolean synchronize;

	private final static IEStructuralFeatureValueGetter standardGetter = new EStructuralFeatureValueGetter();

	public VizStructuralFeatureValueGetter(boolean synchronize) {
		this.synchronize = synchronize;
	}

	/**
	 * Returns the contents of an EObject, optionally triggering synchronization
	 * on its children elements if they are VizElements.
	 * 
	 * @param eObject -
	 *            The eObject whose contents/children are to be returned.
	 * @param filterCondition -
	 *            An EOBjectCondition with which to filter the children.
	 */
	public List eContents(EObject eObject, EObjectCondition filterCondition) {
		// Stays null when synchronizing or when the object is no viz element, so the finally
		// clause leaves those untouched.
		IVizElement vizElement = null;
		
		if (!synchronize) {
			if (eObject instanceof IVizElement) {
				vizElement = (IVizElement) eObject;
				// Only the given object is disabled, not its children; synchronization is turned
				// back on afterwards even if it was off before the call.
				vizElement.enableSynchronization(false);
			}
		}

		try {
			List list = standardGetter.eContents(eObject, filterCondition);
			if (list == null) {
				// A null result from the standard getter is passed through without copying.
				return null;
			}
			// The copy is made before synchronization is turned back on, so callers iterate a
			// snapshot that later synchronization cannot change.
			return new ArrayList(list);
		} finally {
			if (vizElement != null) {
				vizElement.enableSynchronization(true);
			}
		}
	}

	/**
	 * Returns the value of a given EStructuralFeature of an EObject,
	 * optionally triggering synchronization on the value if the EObject is a
	 * VizElement.
	 */
	public Object eGet(EObject eObject, EStructuralFeature eFeature,
			boolean resolve) {

		IVizElement vizElement = null;
		// Same pattern as eContents: when synchronization is not wanted, only a viz element is
		// disabled for the read and always re-enabled.
		if (!synchronize) {
			if (eObject instanceof IVizElement) {
				vizElement = (IVizElement) eObject;
				vizElement.enableSynchronization(false);
			}
		}

		try {
			return standardGetter.eGet(eObject, eFeature, resolve);
		} finally {
			if (vizElement != null) {
				vizElement.enableSynchronization(true);
			}
		}
	}

	/**
	 * Resolution never disables synchronization, whatever the flag is.
	 */
	public EObject resolve(EObject eObject) {
		return standardGetter.resolve(eObject);
	}
}
