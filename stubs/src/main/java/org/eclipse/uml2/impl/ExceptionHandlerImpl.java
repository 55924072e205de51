/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.ExceptionHandler;
import org.eclipse.uml2.ExecutableNode;
import org.eclipse.uml2.ObjectNode;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'ExceptionHandler' metaclass.
 */
public class ExceptionHandlerImpl extends ElementImpl implements ExceptionHandler {

	protected ExceptionHandlerImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getExceptionHandler();
	}

	public ExecutableNode getProtectedNode() {
		return (ExecutableNode) eGet(UML2Package.eINSTANCE.getExceptionHandler_ProtectedNode(), true);
	}

	public void setProtectedNode(ExecutableNode value) {
		eSet(UML2Package.eINSTANCE.getExceptionHandler_ProtectedNode(), value);
	}

	public ExecutableNode getHandlerBody() {
		return (ExecutableNode) eGet(UML2Package.eINSTANCE.getExceptionHandler_HandlerBody(), true);
	}

	public void setHandlerBody(ExecutableNode value) {
		eSet(UML2Package.eINSTANCE.getExceptionHandler_HandlerBody(), value);
	}

	public ObjectNode getExceptionInput() {
		return (ObjectNode) eGet(UML2Package.eINSTANCE.getExceptionHandler_ExceptionInput(), true);
	}

	public void setExceptionInput(ObjectNode value) {
		eSet(UML2Package.eINSTANCE.getExceptionHandler_ExceptionInput(), value);
	}

	public EList getExceptionTypes() {
		return (EList) eGet(UML2Package.eINSTANCE.getExceptionHandler_ExceptionType(), true);
	}
}
