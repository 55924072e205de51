/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.uml2.Component;
import org.eclipse.uml2.PackageableElement;
import org.eclipse.uml2.Realization;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'Component' metaclass.
 */
public class ComponentImpl extends ClassImpl implements Component {

	protected ComponentImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getComponent();
	}

	public boolean isIndirectlyInstantiated() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getComponent_IsIndirectlyInstantiated(), true)).booleanValue();
	}

	public void setIsIndirectlyInstantiated(boolean value) {
		eSet(UML2Package.eINSTANCE.getComponent_IsIndirectlyInstantiated(), Boolean.valueOf(value));
	}

	public EList getRealizations() {
		return (EList) eGet(UML2Package.eINSTANCE.getComponent_Realization(), true);
	}

	public Realization createRealization(EClass eClass) {
		Realization created = (Realization) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getRealizations().add(created);
		return created;
	}

	public Realization createRealization() {
		return createRealization(UML2Package.eINSTANCE.getRealization());
	}

	public EList getOwnedMembers() {
		return (EList) eGet(UML2Package.eINSTANCE.getComponent_OwnedMember(), true);
	}

	public PackageableElement createOwnedMember(EClass eClass) {
		PackageableElement created = (PackageableElement) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getOwnedMembers().add(created);
		return created;
	}

	public EList getRequireds() {
		return UML2Operations.required(this);
	}

	public EList getProvideds() {
		return UML2Operations.provided(this);
	}

	protected Object eGetDerived(EStructuralFeature feature) {
		if (feature == UML2Package.eINSTANCE.getComponent_Required()) {
			return getRequireds();
		}
		if (feature == UML2Package.eINSTANCE.getComponent_Provided()) {
			return getProvideds();
		}
		return super.eGetDerived(feature);
	}
}
