package com.ibm.xtools.viz.core.internal.services;

import com.ibm.xtools.common.core.internal.util.HashUtil;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.core.service.IProvider;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.core.runtime.Assert;

/**
 * AdaptOperation instances are equal if the adapted PSM elements
 * are of identical type and if the lang kinds are identical.
 *
 */
public class AdaptOperation implements IOperation {

	// The psm element to be adapted to UML.
	public final Object psmElement;
	// The optional lang kind of the desired UML element.
	public final EClass langKind;

	// If true, this operation just checks whether an adapter exists
	// for the operation's psm element and lang kind.
	private final boolean checkOnly;

	/**
	 * langKind may be null, but psmElement must not be. The assert runs after the fields are set.
	 */
	AdaptOperation(Object psmElement, EClass langKind, boolean checkOnly) {
		this.psmElement = psmElement;
		this.langKind = langKind;
		this.checkOnly = checkOnly;

		Assert.isLegal(psmElement != null);
	}

	public Object execute(IProvider provider) {
		IUMLVisualizationProvider vizProvider =
			(IUMLVisualizationProvider)provider;

		// With checkOnly the result is a Boolean from canAdapt. Otherwise it is the adapted
		// EObject or null.
		if (checkOnly) {
			// whether the provider can adapt the psmElement
			return vizProvider.canAdapt(psmElement, langKind);
		} else {
			// the adapted element
			return vizProvider.adapt(psmElement, langKind);
		}
	}

	/**
	 * @return true if and only if the psm class of the given object is
	 * 			identical to the psm class of this object and the lang kinds are equal.
	 */
	public boolean equals(Object object) {
		if (object instanceof AdaptOperation) {
			AdaptOperation operation = (AdaptOperation)object;

			// Equality compares only the runtime class of psmElement, not the element itself. Two
			// different elements of the same class with equal lang kinds are equal operations,
			// which lets providers be matched per type.
			if (nullOrSameClass(psmElement, operation.psmElement))
				if (nullOrEqual(langKind, operation.langKind))
					return true;
		}

		return false;
	}

	public int hashCode() {
		// The hash uses the class, not the element, so that it stays consistent with equals.
		Class psmClass = (psmElement != null) ? psmElement.getClass() : null;

		return HashUtil.hash(HashUtil.hash(psmClass), langKind);
	}

	private static boolean nullOrEqual(Object o1, Object o2) {
		return (o1 == null) ? (o2 == null) : o1.equals(o2);
	}

	private static boolean nullOrSameClass(Object o1, Object o2) {
		// Exact class identity is required here; subclasses do not match.
		return (o1 == null) ? (o2 == null) : ((o2 != null) && (o1.getClass() == o2.getClass()));
	}
}
