/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Duration;
import org.eclipse.uml2.DurationObservationAction;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'DurationObservationAction' metaclass.
 */
public class DurationObservationActionImpl extends WriteStructuralFeatureActionImpl implements DurationObservationAction {

	protected DurationObservationActionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getDurationObservationAction();
	}

	public EList getDurations() {
		return (EList) eGet(UML2Package.eINSTANCE.getDurationObservationAction_Duration(), true);
	}

	public Duration createDuration(EClass eClass) {
		Duration created = (Duration) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getDurations().add(created);
		return created;
	}

	public Duration createDuration() {
		return createDuration(UML2Package.eINSTANCE.getDuration());
	}
}
