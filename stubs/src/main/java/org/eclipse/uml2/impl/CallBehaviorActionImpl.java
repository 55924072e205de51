/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Behavior;
import org.eclipse.uml2.CallBehaviorAction;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'CallBehaviorAction' metaclass.
 */
public class CallBehaviorActionImpl extends CallActionImpl implements CallBehaviorAction {

	protected CallBehaviorActionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getCallBehaviorAction();
	}

	public Behavior getBehavior() {
		return (Behavior) eGet(UML2Package.eINSTANCE.getCallBehaviorAction_Behavior(), true);
	}

	public void setBehavior(Behavior value) {
		eSet(UML2Package.eINSTANCE.getCallBehaviorAction_Behavior(), value);
	}
}
