/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.TimeExpression;
import org.eclipse.uml2.TimeObservationAction;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'TimeObservationAction' metaclass.
 */
public class TimeObservationActionImpl extends WriteStructuralFeatureActionImpl implements TimeObservationAction {

	protected TimeObservationActionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getTimeObservationAction();
	}

	public EList getNows() {
		return (EList) eGet(UML2Package.eINSTANCE.getTimeObservationAction_Now(), true);
	}

	public TimeExpression createNow(EClass eClass) {
		TimeExpression created = (TimeExpression) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getNows().add(created);
		return created;
	}

	public TimeExpression createNow() {
		return createNow(UML2Package.eINSTANCE.getTimeExpression());
	}
}
