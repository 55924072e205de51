package com.ibm.xtools.uml.core.internal.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.uml2.Element;

/**
 * Moves the references to an element onto another element: each element of
 * the resource set that refers to the old one through a changeable
 * reference refers to the new one instead, in the same place. Must run in a
 * write operation.
 */
public class UML2RefactorHelper {

	/**
	 * Creates a helper.
	 */
	public UML2RefactorHelper() {
		super();
	}

	/**
	 * Makes the referencers of the old element refer to the new one.
	 * 
	 * @param oldElement the element referred to
	 * @param newElement the element to refer to instead
	 */
	public void refactor(Element oldElement, Element newElement) {
		Collection settings = findReferences(oldElement);
		// The loop runs over a copy so the reference changes made below cannot disturb it.
		for (Iterator i = new ArrayList(settings).iterator(); i.hasNext();) {
			EStructuralFeature.Setting setting = (EStructuralFeature.Setting) i.next();
			EStructuralFeature feature = setting.getEStructuralFeature();
			// Derived, unchangeable, containment and container references are left alone.
			// Rewriting them would move elements or cannot be done by setting.
			if (feature instanceof EReference && feature.isChangeable() && !feature.isDerived()
				&& !((EReference) feature).isContainment()
				&& !((EReference) feature).isContainer()) {
				refactorAReference(oldElement, newElement, (EReference) feature,
					setting.getEObject());
			}
		}
	}

	/**
	 * Makes the referencer refer to the new element instead of the old one
	 * through the reference.
	 * 
	 * @param oldElement the element referred to
	 * @param newElement the element to refer to instead
	 * @param reference the reference
	 * @param referencer the element that refers
	 */
	protected void refactorAReference(Element oldElement, Element newElement,
			EReference reference, EObject referencer) {
		if (reference.isMany()) {
			List values = (List) referencer.eGet(reference);
			// Only the first occurrence of the old element is replaced.
			int index = values.indexOf(oldElement);
			if (index < 0) {
				return;
			}
			// If the list already holds the new element, the old one is removed instead of
			// replaced, so no duplicate appears. For example, [A, B] with A refactored to B gives
			// [B].
			if (values.contains(newElement)) {
				values.remove(index);
			} else {
				values.set(index, newElement);
			}
		} else if (referencer.eGet(reference) == oldElement) {
			referencer.eSet(reference, newElement);
		}
	}

	private static Collection findReferences(EObject element) {
		Resource resource = element.eResource();
		// The widest scope available is searched: the resource set, else the resource, else the
		// element's containment tree.
		if (resource != null && resource.getResourceSet() != null) {
			return EcoreUtil.UsageCrossReferencer.find(element, resource.getResourceSet());
		}
		if (resource != null) {
			return EcoreUtil.UsageCrossReferencer.find(element, resource);
		}
		return EcoreUtil.UsageCrossReferencer.find(element, EcoreUtil.getRootContainer(element));
	}
}
