/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.ExecutionEnvironment;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'ExecutionEnvironment' metaclass.
 */
public class ExecutionEnvironmentImpl extends NodeImpl implements ExecutionEnvironment {

	protected ExecutionEnvironmentImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getExecutionEnvironment();
	}

}
