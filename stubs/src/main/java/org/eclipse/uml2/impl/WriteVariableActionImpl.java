/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.InputPin;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.WriteVariableAction;

/**
 * Implementation of the 'WriteVariableAction' metaclass.
 */
public abstract class WriteVariableActionImpl extends VariableActionImpl implements WriteVariableAction {

	protected WriteVariableActionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getWriteVariableAction();
	}

	public InputPin getValue() {
		return (InputPin) eGet(UML2Package.eINSTANCE.getWriteVariableAction_Value(), true);
	}

	public void setValue(InputPin value) {
		eSet(UML2Package.eINSTANCE.getWriteVariableAction_Value(), value);
	}

	public InputPin createValue(EClass eClass) {
		InputPin created = (InputPin) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setValue(created);
		return created;
	}

	public InputPin createValue() {
		return createValue(UML2Package.eINSTANCE.getInputPin());
	}
}
