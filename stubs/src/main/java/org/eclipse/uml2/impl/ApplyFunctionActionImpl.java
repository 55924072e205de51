/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.ApplyFunctionAction;
import org.eclipse.uml2.InputPin;
import org.eclipse.uml2.OutputPin;
import org.eclipse.uml2.PrimitiveFunction;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'ApplyFunctionAction' metaclass.
 */
public class ApplyFunctionActionImpl extends ActionImpl implements ApplyFunctionAction {

	protected ApplyFunctionActionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getApplyFunctionAction();
	}

	public PrimitiveFunction getFunction() {
		return (PrimitiveFunction) eGet(UML2Package.eINSTANCE.getApplyFunctionAction_Function(), true);
	}

	public void setFunction(PrimitiveFunction value) {
		eSet(UML2Package.eINSTANCE.getApplyFunctionAction_Function(), value);
	}

	public EList getArguments() {
		return (EList) eGet(UML2Package.eINSTANCE.getApplyFunctionAction_Argument(), true);
	}

	public InputPin createArgument(EClass eClass) {
		InputPin created = (InputPin) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getArguments().add(created);
		return created;
	}

	public InputPin createArgument() {
		return createArgument(UML2Package.eINSTANCE.getInputPin());
	}

	public EList getResults() {
		return (EList) eGet(UML2Package.eINSTANCE.getApplyFunctionAction_Result(), true);
	}

	public OutputPin createResult(EClass eClass) {
		OutputPin created = (OutputPin) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getResults().add(created);
		return created;
	}

	public OutputPin createResult() {
		return createResult(UML2Package.eINSTANCE.getOutputPin());
	}
}
