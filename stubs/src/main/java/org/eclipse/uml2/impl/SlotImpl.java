/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.InstanceSpecification;
import org.eclipse.uml2.Slot;
import org.eclipse.uml2.StructuralFeature;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.ValueSpecification;

/**
 * Implementation of the 'Slot' metaclass.
 */
public class SlotImpl extends ElementImpl implements Slot {

	protected SlotImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getSlot();
	}

	public StructuralFeature getDefiningFeature() {
		return (StructuralFeature) eGet(UML2Package.eINSTANCE.getSlot_DefiningFeature(), true);
	}

	public void setDefiningFeature(StructuralFeature value) {
		eSet(UML2Package.eINSTANCE.getSlot_DefiningFeature(), value);
	}

	public EList getValues() {
		return (EList) eGet(UML2Package.eINSTANCE.getSlot_Value(), true);
	}

	public ValueSpecification createValue(EClass eClass) {
		ValueSpecification created = (ValueSpecification) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getValues().add(created);
		return created;
	}

	public InstanceSpecification getOwningInstance() {
		return (InstanceSpecification) eGet(UML2Package.eINSTANCE.getSlot_OwningInstance(), true);
	}

	public void setOwningInstance(InstanceSpecification value) {
		eSet(UML2Package.eINSTANCE.getSlot_OwningInstance(), value);
	}
}
