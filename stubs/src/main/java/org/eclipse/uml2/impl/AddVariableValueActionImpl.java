/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.AddVariableValueAction;
import org.eclipse.uml2.InputPin;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'AddVariableValueAction' metaclass.
 */
public class AddVariableValueActionImpl extends WriteVariableActionImpl implements AddVariableValueAction {

	protected AddVariableValueActionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getAddVariableValueAction();
	}

	public boolean isReplaceAll() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getAddVariableValueAction_IsReplaceAll(), true)).booleanValue();
	}

	public void setIsReplaceAll(boolean value) {
		eSet(UML2Package.eINSTANCE.getAddVariableValueAction_IsReplaceAll(), Boolean.valueOf(value));
	}

	public InputPin getInsertAt() {
		return (InputPin) eGet(UML2Package.eINSTANCE.getAddVariableValueAction_InsertAt(), true);
	}

	public void setInsertAt(InputPin value) {
		eSet(UML2Package.eINSTANCE.getAddVariableValueAction_InsertAt(), value);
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
