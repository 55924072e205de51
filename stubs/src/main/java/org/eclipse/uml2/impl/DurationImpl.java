/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Duration;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'Duration' metaclass.
 */
public class DurationImpl extends ValueSpecificationImpl implements Duration {

	protected DurationImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getDuration();
	}

	public boolean isFirstTime() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getDuration_FirstTime(), true)).booleanValue();
	}

	public void setFirstTime(boolean value) {
		eSet(UML2Package.eINSTANCE.getDuration_FirstTime(), Boolean.valueOf(value));
	}

	public EList getEvents() {
		return (EList) eGet(UML2Package.eINSTANCE.getDuration_Event(), true);
	}
}
