/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.ExceptionHandler;
import org.eclipse.uml2.ExecutableNode;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'ExecutableNode' metaclass.
 */
public abstract class ExecutableNodeImpl extends ActivityNodeImpl implements ExecutableNode {

	protected ExecutableNodeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getExecutableNode();
	}

	public EList getHandlers() {
		return (EList) eGet(UML2Package.eINSTANCE.getExecutableNode_Handler(), true);
	}

	public ExceptionHandler createHandler(EClass eClass) {
		ExceptionHandler created = (ExceptionHandler) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getHandlers().add(created);
		return created;
	}

	public ExceptionHandler createHandler() {
		return createHandler(UML2Package.eINSTANCE.getExceptionHandler());
	}
}
