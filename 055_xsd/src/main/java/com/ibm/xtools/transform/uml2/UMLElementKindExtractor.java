package com.ibm.xtools.transform.uml2;

import com.ibm.xtools.emf.query.conditions.Condition;
import com.ibm.xtools.transform.core.AbstractContentExtractor;
import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.TransformCondition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Extracts the elements the source element contains that are of one kind
 * (exactly that metaclass; every kind when none is given) and satisfy the
 * filter condition.
 */
public class UMLElementKindExtractor
	extends AbstractContentExtractor {

	private final EClass elementKind;

	/**
	 * @param id
	 *            the extractor id
	 * @param transform
	 *            the transformation run on each extracted element
	 * @param elementKind
	 *            the metaclass of the elements to extract, or
	 *            <code>null</code> for all contained elements
	 */
	public UMLElementKindExtractor(String id, AbstractTransform transform, EClass elementKind) {
		super(id, transform);
		this.elementKind = elementKind;
	}

	/**
	 * @param context
	 *            the context
	 * @return the contained elements of the kind that pass the filter, in
	 *         their order
	 */
	public Collection execute(ITransformContext context) {
		Object source = context.getSource();
		if (!(source instanceof EObject)) {
			// A source that is not an EObject, null included, has no contents to extract.
			return Collections.EMPTY_LIST;
		}
		Collection result = new ArrayList();
		// eContents holds only the direct containment children, so deeper elements are not
		// extracted.
		for (Iterator i = ((EObject) source).eContents().iterator(); i.hasNext();) {
			EObject element = (EObject) i.next();
			if (isOfKind(element) && passesFilter(element, context)) {
				result.add(element);
			}
		}
		return result;
	}

	/**
	 * @param element
	 *            a contained element
	 * @return whether it is exactly of the extracted kind
	 */
	protected boolean isOfKind(EObject element) {
		// A null kind accepts every contained element.
		return elementKind == null || element.eClass() == elementKind;
	}

	/**
	 * @return the metaclass of the extracted elements, or <code>null</code>
	 */
	protected EClass getElementKind() {
		return elementKind;
	}

	/**
	 * A {@link TransformCondition} tests the context with the element as its
	 * source for the time of the test.
	 */
	private boolean passesFilter(EObject element, ITransformContext context) {
		Condition filter = getFilterCondition();
		if (filter == null) {
			return true;
		}
		if (!(filter instanceof TransformCondition)) {
			return filter.isSatisfied(element);
		}
		// The element is set as CONTEXT_SOURCE for the test. The finally puts the earlier source
		// back even when the condition throws, so the caller's context is left as it was.
		Object source = context.getSource();
		context.setPropertyValue("CONTEXT_SOURCE", element); //$NON-NLS-1$
		try {
			return filter.isSatisfied(context);
		} finally {
			context.setPropertyValue("CONTEXT_SOURCE", source); //$NON-NLS-1$
		}
	}
}
