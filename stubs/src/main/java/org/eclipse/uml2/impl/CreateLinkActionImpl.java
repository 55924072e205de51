/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.CreateLinkAction;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'CreateLinkAction' metaclass.
 */
public class CreateLinkActionImpl extends LinkActionImpl implements CreateLinkAction {

	protected CreateLinkActionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getCreateLinkAction();
	}

}
