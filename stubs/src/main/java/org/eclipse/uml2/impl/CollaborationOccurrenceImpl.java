/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Collaboration;
import org.eclipse.uml2.CollaborationOccurrence;
import org.eclipse.uml2.Dependency;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'CollaborationOccurrence' metaclass.
 */
public class CollaborationOccurrenceImpl extends NamedElementImpl implements CollaborationOccurrence {

	protected CollaborationOccurrenceImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getCollaborationOccurrence();
	}

	public Collaboration getType() {
		return (Collaboration) eGet(UML2Package.eINSTANCE.getCollaborationOccurrence_Type(), true);
	}

	public void setType(Collaboration value) {
		eSet(UML2Package.eINSTANCE.getCollaborationOccurrence_Type(), value);
	}

	public EList getRoleBindings() {
		return (EList) eGet(UML2Package.eINSTANCE.getCollaborationOccurrence_RoleBinding(), true);
	}

	public Dependency createRoleBinding(EClass eClass) {
		Dependency created = (Dependency) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getRoleBindings().add(created);
		return created;
	}

	public Dependency createRoleBinding() {
		return createRoleBinding(UML2Package.eINSTANCE.getDependency());
	}
}
