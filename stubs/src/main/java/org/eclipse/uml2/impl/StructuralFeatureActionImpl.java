/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.InputPin;
import org.eclipse.uml2.StructuralFeature;
import org.eclipse.uml2.StructuralFeatureAction;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'StructuralFeatureAction' metaclass.
 */
public abstract class StructuralFeatureActionImpl extends ActionImpl implements StructuralFeatureAction {

	protected StructuralFeatureActionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getStructuralFeatureAction();
	}

	public StructuralFeature getStructuralFeature() {
		return (StructuralFeature) eGet(UML2Package.eINSTANCE.getStructuralFeatureAction_StructuralFeature(), true);
	}

	public void setStructuralFeature(StructuralFeature value) {
		eSet(UML2Package.eINSTANCE.getStructuralFeatureAction_StructuralFeature(), value);
	}

	public InputPin getObject() {
		return (InputPin) eGet(UML2Package.eINSTANCE.getStructuralFeatureAction_Object(), true);
	}

	public void setObject(InputPin value) {
		eSet(UML2Package.eINSTANCE.getStructuralFeatureAction_Object(), value);
	}

	public InputPin createObject(EClass eClass) {
		InputPin created = (InputPin) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setObject(created);
		return created;
	}

	public InputPin createObject() {
		return createObject(UML2Package.eINSTANCE.getInputPin());
	}
}
