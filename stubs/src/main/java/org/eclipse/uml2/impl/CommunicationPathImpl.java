/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.CommunicationPath;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'CommunicationPath' metaclass.
 */
public class CommunicationPathImpl extends AssociationImpl implements CommunicationPath {

	protected CommunicationPathImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getCommunicationPath();
	}

}
