/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.InputPin;
import org.eclipse.uml2.OutputPin;
import org.eclipse.uml2.ReadIsClassifiedObjectAction;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'ReadIsClassifiedObjectAction' metaclass.
 */
public class ReadIsClassifiedObjectActionImpl extends ActionImpl implements ReadIsClassifiedObjectAction {

	protected ReadIsClassifiedObjectActionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getReadIsClassifiedObjectAction();
	}

	public boolean isDirect() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getReadIsClassifiedObjectAction_IsDirect(), true)).booleanValue();
	}

	public void setIsDirect(boolean value) {
		eSet(UML2Package.eINSTANCE.getReadIsClassifiedObjectAction_IsDirect(), Boolean.valueOf(value));
	}

	public Classifier getClassifier() {
		return (Classifier) eGet(UML2Package.eINSTANCE.getReadIsClassifiedObjectAction_Classifier(), true);
	}

	public void setClassifier(Classifier value) {
		eSet(UML2Package.eINSTANCE.getReadIsClassifiedObjectAction_Classifier(), value);
	}

	public OutputPin getResult() {
		return (OutputPin) eGet(UML2Package.eINSTANCE.getReadIsClassifiedObjectAction_Result(), true);
	}

	public void setResult(OutputPin value) {
		eSet(UML2Package.eINSTANCE.getReadIsClassifiedObjectAction_Result(), value);
	}

	public OutputPin createResult(EClass eClass) {
		OutputPin created = (OutputPin) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setResult(created);
		return created;
	}

	public OutputPin createResult() {
		return createResult(UML2Package.eINSTANCE.getOutputPin());
	}

	public InputPin getObject() {
		return (InputPin) eGet(UML2Package.eINSTANCE.getReadIsClassifiedObjectAction_Object(), true);
	}

	public void setObject(InputPin value) {
		eSet(UML2Package.eINSTANCE.getReadIsClassifiedObjectAction_Object(), value);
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
