/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.TypedElement;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'TypedElement' metaclass.
 */
public abstract class TypedElementImpl extends NamedElementImpl implements TypedElement {

	protected TypedElementImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getTypedElement();
	}

	public Type getType() {
		return (Type) eGet(UML2Package.eINSTANCE.getTypedElement_Type(), true);
	}

	public void setType(Type value) {
		eSet(UML2Package.eINSTANCE.getTypedElement_Type(), value);
	}
}
