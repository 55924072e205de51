/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.ActivityParameterNode;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'ActivityParameterNode' metaclass.
 */
public class ActivityParameterNodeImpl extends ObjectNodeImpl implements ActivityParameterNode {

	protected ActivityParameterNodeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getActivityParameterNode();
	}

	public Parameter getParameter() {
		return (Parameter) eGet(UML2Package.eINSTANCE.getActivityParameterNode_Parameter(), true);
	}

	public void setParameter(Parameter value) {
		eSet(UML2Package.eINSTANCE.getActivityParameterNode_Parameter(), value);
	}
}
