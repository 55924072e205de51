/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.UniqueEList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Collaboration;
import org.eclipse.uml2.Connector;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'Collaboration' metaclass.
 */
public class CollaborationImpl extends BehavioredClassifierImpl implements Collaboration {

	protected CollaborationImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getCollaboration();
	}

	public EList getOwnedAttributes() {
		return (EList) eGet(UML2Package.eINSTANCE.getStructuredClassifier_OwnedAttribute(), true);
	}

	public Property createOwnedAttribute(EClass eClass) {
		Property created = (Property) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getOwnedAttributes().add(created);
		return created;
	}

	public Property createOwnedAttribute() {
		return createOwnedAttribute(UML2Package.eINSTANCE.getProperty());
	}

	public EList getOwnedConnectors() {
		return (EList) eGet(UML2Package.eINSTANCE.getStructuredClassifier_OwnedConnector(), true);
	}

	public Connector createOwnedConnector(EClass eClass) {
		Connector created = (Connector) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getOwnedConnectors().add(created);
		return created;
	}

	public Connector createOwnedConnector() {
		return createOwnedConnector(UML2Package.eINSTANCE.getConnector());
	}

	public EList getCollaborationRoles() {
		return (EList) eGet(UML2Package.eINSTANCE.getCollaboration_CollaborationRole(), true);
	}

	public EList getParts() {
		EList result = new BasicEList();
		for (Iterator i = getOwnedAttributes().iterator(); i.hasNext();) {
			Property p = (Property) i.next();
			if (p.isComposite()) {
				result.add(p);
			}
		}
		return ECollections.unmodifiableEList(result);
	}

	public EList getRoles() {
		EList result = new UniqueEList(getOwnedAttributes());
		if (this instanceof Collaboration) {
			result.addAll(((Collaboration) this).getCollaborationRoles());
		}
		return ECollections.unmodifiableEList(result);
	}

}
