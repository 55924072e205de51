/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.ConnectableElement;
import org.eclipse.uml2.ConnectorEnd;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'ConnectorEnd' metaclass.
 */
public class ConnectorEndImpl extends MultiplicityElementImpl implements ConnectorEnd {

	protected ConnectorEndImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getConnectorEnd();
	}

	public ConnectableElement getRole() {
		return (ConnectableElement) eGet(UML2Package.eINSTANCE.getConnectorEnd_Role(), true);
	}

	public void setRole(ConnectableElement value) {
		eSet(UML2Package.eINSTANCE.getConnectorEnd_Role(), value);
	}

	public Property getPartWithPort() {
		return (Property) eGet(UML2Package.eINSTANCE.getConnectorEnd_PartWithPort(), true);
	}

	public void setPartWithPort(Property value) {
		eSet(UML2Package.eINSTANCE.getConnectorEnd_PartWithPort(), value);
	}
}
