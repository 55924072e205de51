/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.TimeExpression;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'TimeExpression' metaclass.
 */
public class TimeExpressionImpl extends ValueSpecificationImpl implements TimeExpression {

	protected TimeExpressionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getTimeExpression();
	}

	public boolean isFirstTime() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getTimeExpression_FirstTime(), true)).booleanValue();
	}

	public void setFirstTime(boolean value) {
		eSet(UML2Package.eINSTANCE.getTimeExpression_FirstTime(), Boolean.valueOf(value));
	}

	public NamedElement getEvent() {
		return (NamedElement) eGet(UML2Package.eINSTANCE.getTimeExpression_Event(), true);
	}

	public void setEvent(NamedElement value) {
		eSet(UML2Package.eINSTANCE.getTimeExpression_Event(), value);
	}
}
