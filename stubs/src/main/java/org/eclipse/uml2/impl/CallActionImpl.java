/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.CallAction;
import org.eclipse.uml2.OutputPin;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'CallAction' metaclass.
 */
public abstract class CallActionImpl extends InvocationActionImpl implements CallAction {

	protected CallActionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getCallAction();
	}

	public boolean isSynchronous() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getCallAction_IsSynchronous(), true)).booleanValue();
	}

	public void setIsSynchronous(boolean value) {
		eSet(UML2Package.eINSTANCE.getCallAction_IsSynchronous(), Boolean.valueOf(value));
	}

	public EList getResults() {
		return (EList) eGet(UML2Package.eINSTANCE.getCallAction_Result(), true);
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
