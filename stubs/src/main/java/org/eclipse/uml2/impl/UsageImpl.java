/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.Usage;

/**
 * Implementation of the 'Usage' metaclass.
 */
public class UsageImpl extends DependencyImpl implements Usage {

	protected UsageImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getUsage();
	}

}
