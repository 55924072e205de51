/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Interval;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'Interval' metaclass.
 */
public class IntervalImpl extends ValueSpecificationImpl implements Interval {

	protected IntervalImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getInterval();
	}

	public EList getMins() {
		return (EList) eGet(UML2Package.eINSTANCE.getInterval_Min(), true);
	}

	public EList getMaxes() {
		return (EList) eGet(UML2Package.eINSTANCE.getInterval_Max(), true);
	}
}
