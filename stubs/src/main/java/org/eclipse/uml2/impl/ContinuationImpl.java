/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Continuation;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'Continuation' metaclass.
 */
public class ContinuationImpl extends InteractionFragmentImpl implements Continuation {

	protected ContinuationImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getContinuation();
	}

	public boolean isSetting() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getContinuation_Setting(), true)).booleanValue();
	}

	public void setSetting(boolean value) {
		eSet(UML2Package.eINSTANCE.getContinuation_Setting(), Boolean.valueOf(value));
	}
}
