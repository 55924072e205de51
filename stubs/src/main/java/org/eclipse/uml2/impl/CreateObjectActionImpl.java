/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.CreateObjectAction;
import org.eclipse.uml2.OutputPin;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'CreateObjectAction' metaclass.
 */
public class CreateObjectActionImpl extends ActionImpl implements CreateObjectAction {

	protected CreateObjectActionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getCreateObjectAction();
	}

	public Classifier getClassifier() {
		return (Classifier) eGet(UML2Package.eINSTANCE.getCreateObjectAction_Classifier(), true);
	}

	public void setClassifier(Classifier value) {
		eSet(UML2Package.eINSTANCE.getCreateObjectAction_Classifier(), value);
	}

	public OutputPin getResult() {
		return (OutputPin) eGet(UML2Package.eINSTANCE.getCreateObjectAction_Result(), true);
	}

	public void setResult(OutputPin value) {
		eSet(UML2Package.eINSTANCE.getCreateObjectAction_Result(), value);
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
