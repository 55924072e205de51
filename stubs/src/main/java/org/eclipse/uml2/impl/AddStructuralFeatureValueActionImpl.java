/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.AddStructuralFeatureValueAction;
import org.eclipse.uml2.InputPin;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'AddStructuralFeatureValueAction' metaclass.
 */
public class AddStructuralFeatureValueActionImpl extends WriteStructuralFeatureActionImpl implements AddStructuralFeatureValueAction {

	protected AddStructuralFeatureValueActionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getAddStructuralFeatureValueAction();
	}

	public boolean isReplaceAll() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getAddStructuralFeatureValueAction_IsReplaceAll(), true)).booleanValue();
	}

	public void setIsReplaceAll(boolean value) {
		eSet(UML2Package.eINSTANCE.getAddStructuralFeatureValueAction_IsReplaceAll(), Boolean.valueOf(value));
	}

	public InputPin getInsertAt() {
		return (InputPin) eGet(UML2Package.eINSTANCE.getAddStructuralFeatureValueAction_InsertAt(), true);
	}

	public void setInsertAt(InputPin value) {
		eSet(UML2Package.eINSTANCE.getAddStructuralFeatureValueAction_InsertAt(), value);
	}

	public InputPin createInsertAt(EClass eClass) {
		InputPin created = (InputPin) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setInsertAt(created);
		return created;
	}

	public InputPin createInsertAt() {
		return createInsertAt(UML2Package.eINSTANCE.getInputPin());
	}
}
