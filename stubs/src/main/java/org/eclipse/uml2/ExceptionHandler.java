/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;

/**
 * The 'ExceptionHandler' metaclass.
 */
public interface ExceptionHandler extends Element {

	/**
	 * The 'protectedNode' container reference.
	 */
	ExecutableNode getProtectedNode();

	void setProtectedNode(ExecutableNode value);

	/**
	 * The 'handlerBody' reference.
	 */
	ExecutableNode getHandlerBody();

	void setHandlerBody(ExecutableNode value);

	/**
	 * The 'exceptionInput' reference.
	 */
	ObjectNode getExceptionInput();

	void setExceptionInput(ObjectNode value);

	/**
	 * The 'exceptionType' reference list.
	 */
	EList getExceptionTypes();

}
