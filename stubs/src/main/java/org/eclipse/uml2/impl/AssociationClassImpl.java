/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import java.util.Iterator;

import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.UniqueEList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.AssociationClass;
import org.eclipse.uml2.DirectedRelationship;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'AssociationClass' metaclass.
 */
public class AssociationClassImpl extends ClassImpl implements AssociationClass {

	protected AssociationClassImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getAssociationClass();
	}

	public boolean isDerived() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getAssociation_IsDerived(), true)).booleanValue();
	}

	public void setIsDerived(boolean value) {
		eSet(UML2Package.eINSTANCE.getAssociation_IsDerived(), Boolean.valueOf(value));
	}

	public EList getOwnedEnds() {
		return (EList) eGet(UML2Package.eINSTANCE.getAssociation_OwnedEnd(), true);
	}

	public Property createOwnedEnd(EClass eClass) {
		Property created = (Property) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getOwnedEnds().add(created);
		return created;
	}

	public Property createOwnedEnd() {
		return createOwnedEnd(UML2Package.eINSTANCE.getProperty());
	}

	public EList getMemberEnds() {
		return (EList) eGet(UML2Package.eINSTANCE.getAssociation_MemberEnd(), true);
	}

	public EList getRelatedElements() {
		EList result = new UniqueEList();
		if (this instanceof DirectedRelationship) {
			result.addAll(((DirectedRelationship) this).getSources());
			result.addAll(((DirectedRelationship) this).getTargets());
		} else if (this instanceof Association) {
			result.addAll(((Association) this).getEndTypes());
		}
		return ECollections.unmodifiableEList(result);
	}

	public EList getEndTypes() {
		EList result = new UniqueEList();
		for (Iterator i = getMemberEnds().iterator(); i.hasNext();) {
			Object t = ((Property) i.next()).getType();
			if (t != null) {
				result.add(t);
			}
		}
		return ECollections.unmodifiableEList(result);
	}

	protected Object eGetDerived(EStructuralFeature feature) {
		if (feature == UML2Package.eINSTANCE.getAssociation_EndType()) {
			return getEndTypes();
		}
		return super.eGetDerived(feature);
	}
}
