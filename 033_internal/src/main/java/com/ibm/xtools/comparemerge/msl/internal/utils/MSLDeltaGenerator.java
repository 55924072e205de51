package com.ibm.xtools.comparemerge.msl.internal.utils;

import com.ibm.xtools.comparemerge.emf.internal.Delta;
import com.ibm.xtools.comparemerge.emf.internal.DeltaType;
import com.ibm.xtools.comparemerge.emf.internal.deltagenerator.ExtensibleDeltaGenerator;
import com.ibm.xtools.comparemerge.emf.internal.deltagenerator.FeatureFilter;
import com.ibm.xtools.comparemerge.emf.internal.matcher.Matcher;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.UML2Package;

public class MSLDeltaGenerator
		extends ExtensibleDeltaGenerator
{
	/**
	 * Runs the base setup first so the feature filter installed here replaces whatever filter the
	 * base configured.
	 */
	public void init(String newResourceType, Matcher newMatcher, Resource newBase,
			Resource newContributor) {

		super.init(newResourceType, newMatcher, newBase, newContributor);

		FeatureFilter filter = new FeatureFilter();
		// The first filter passes no boolean flag, unlike the three after it; all four are
		// registered under the UML2 namespace URI.
		filter.addFeatureFilter(UML2Package.eINSTANCE.getNsURI(), 107, 16);
		filter.addFeatureFilter(UML2Package.eINSTANCE.getNsURI(), 207, 48, true);
		filter.addFeatureFilter(UML2Package.eINSTANCE.getNsURI(), 13, 21, true);
		filter.addFeatureFilter(UML2Package.eINSTANCE.getNsURI(), 37, 8, true);
		setFeatureFilter(filter);
	}

	/**
	 * Creates the reference add/remove deltas
	 */
	protected void createReferenceAddOrDeleteDelta(EObject container1, EObject container2,
			EReference reference, EObject object) {

		// If it's an EAnnotation other than eObjectShortcut ignore it
		if (object.eClass() == EcorePackage.eINSTANCE.getEAnnotation()
				&& !"eObjectShortcut".equals(((EAnnotation) object).getSource())) { //$NON-NLS-1$
			// Annotations count only when their source is eObjectShortcut; any other annotation
			// add or remove, including one without a source, makes no delta.
			return;
		}

		// The container id is resolved in the first resource for both directions, and is used for
		// the ancestor check below.
		String containerId = matcher.getMatchingId(context.getResource1(), container1);
		Delta delta = null;
		// Direction 0 gives delete deltas and any other direction gives add deltas; either is
		// dropped when an ancestor already has the same kind of delta, so a removed or added
		// subtree yields a single delta.
		if (context.getDirection() == 0) {
			// If an ancestor has been deleted we're going to ignore the delete
			// delta
			if (doesAncestorHaveDelta(containerId, DeltaType.DELETE_DELTA_LITERAL)) return;
			delta = createReferenceDeleteDelta(container1, reference, object);
		} else {
			// If an ancestor has been added we're going to ignore the add
			// delta
			if (doesAncestorHaveDelta(containerId, DeltaType.ADD_DELTA_LITERAL)) return;
			delta = createReferenceAddDelta(container1, reference, object);
		}
		addDelta(delta);
	}
}
