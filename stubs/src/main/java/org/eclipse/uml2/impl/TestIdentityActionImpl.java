/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.InputPin;
import org.eclipse.uml2.OutputPin;
import org.eclipse.uml2.TestIdentityAction;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'TestIdentityAction' metaclass.
 */
public class TestIdentityActionImpl extends ActionImpl implements TestIdentityAction {

	protected TestIdentityActionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getTestIdentityAction();
	}

	public InputPin getFirst() {
		return (InputPin) eGet(UML2Package.eINSTANCE.getTestIdentityAction_First(), true);
	}

	public void setFirst(InputPin value) {
		eSet(UML2Package.eINSTANCE.getTestIdentityAction_First(), value);
	}

	public InputPin createFirst(EClass eClass) {
		InputPin created = (InputPin) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setFirst(created);
		return created;
	}

	public InputPin createFirst() {
		return createFirst(UML2Package.eINSTANCE.getInputPin());
	}

	public InputPin getSecond() {
		return (InputPin) eGet(UML2Package.eINSTANCE.getTestIdentityAction_Second(), true);
	}

	public void setSecond(InputPin value) {
		eSet(UML2Package.eINSTANCE.getTestIdentityAction_Second(), value);
	}

	public InputPin createSecond(EClass eClass) {
		InputPin created = (InputPin) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setSecond(created);
		return created;
	}

	public InputPin createSecond() {
		return createSecond(UML2Package.eINSTANCE.getInputPin());
	}

	public OutputPin getResult() {
		return (OutputPin) eGet(UML2Package.eINSTANCE.getTestIdentityAction_Result(), true);
	}

	public void setResult(OutputPin value) {
		eSet(UML2Package.eINSTANCE.getTestIdentityAction_Result(), value);
	}

	public OutputPin createResult(EClass eClass) {
		OutputPin created = (OutputPin) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setResult(created);
		return created;
	}

	public OutputPin createResult() {
		return createResult(UML2Package.eINSTANCE.getOutputPin());
	}
}
