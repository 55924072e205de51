package com.ibm.xtools.transform.uml2;

import com.ibm.xtools.transform.core.AbstractTransform;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Extracts the elements the source element contains that are of a kind or
 * of a subtype of it (for example every classifier), and satisfy the filter
 * condition.
 */
public class UMLSubtypeOfKindExtractor
	extends UMLElementKindExtractor {

	/**
	 * @param id
	 *            the extractor id
	 * @param transform
	 *            the transformation run on each extracted element
	 * @param elementKind
	 *            the metaclass the extracted elements are instances of
	 */
	public UMLSubtypeOfKindExtractor(String id, AbstractTransform transform, EClass elementKind) {
		super(id, transform, elementKind);
	}

	protected boolean isOfKind(EObject element) {
		// With no metaclass every element passes this check. Otherwise instances of the metaclass
		// and of its subtypes pass.
		return getElementKind() == null || getElementKind().isInstance(element);
	}
}
