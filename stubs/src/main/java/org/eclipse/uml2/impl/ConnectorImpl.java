/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Connector;
import org.eclipse.uml2.ConnectorEnd;
import org.eclipse.uml2.ConnectorKind;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'Connector' metaclass.
 */
public class ConnectorImpl extends FeatureImpl implements Connector {

	protected ConnectorImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getConnector();
	}

	public Association getType() {
		return (Association) eGet(UML2Package.eINSTANCE.getConnector_Type(), true);
	}

	public void setType(Association value) {
		eSet(UML2Package.eINSTANCE.getConnector_Type(), value);
	}

	public EList getRedefinedConnectors() {
		return (EList) eGet(UML2Package.eINSTANCE.getConnector_RedefinedConnector(), true);
	}

	public EList getEnds() {
		return (EList) eGet(UML2Package.eINSTANCE.getConnector_End(), true);
	}

	public ConnectorEnd createEnd(EClass eClass) {
		ConnectorEnd created = (ConnectorEnd) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getEnds().add(created);
		return created;
	}

	public ConnectorEnd createEnd() {
		return createEnd(UML2Package.eINSTANCE.getConnectorEnd());
	}

	public ConnectorKind getKind() {
		return (ConnectorKind) eGet(UML2Package.eINSTANCE.getConnector_Kind(), true);
	}

	public void setKind(ConnectorKind value) {
		eSet(UML2Package.eINSTANCE.getConnector_Kind(), value);
	}

	public EList getContracts() {
		return (EList) eGet(UML2Package.eINSTANCE.getConnector_Contract(), true);
	}
}
