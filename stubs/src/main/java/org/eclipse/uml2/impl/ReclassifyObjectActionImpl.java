/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.InputPin;
import org.eclipse.uml2.ReclassifyObjectAction;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'ReclassifyObjectAction' metaclass.
 */
public class ReclassifyObjectActionImpl extends ActionImpl implements ReclassifyObjectAction {

	protected ReclassifyObjectActionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getReclassifyObjectAction();
	}

	public boolean isReplaceAll() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getReclassifyObjectAction_IsReplaceAll(), true)).booleanValue();
	}

	public void setIsReplaceAll(boolean value) {
		eSet(UML2Package.eINSTANCE.getReclassifyObjectAction_IsReplaceAll(), Boolean.valueOf(value));
	}

	public EList getOldClassifiers() {
		return (EList) eGet(UML2Package.eINSTANCE.getReclassifyObjectAction_OldClassifier(), true);
	}

	public EList getNewClassifiers() {
		return (EList) eGet(UML2Package.eINSTANCE.getReclassifyObjectAction_NewClassifier(), true);
	}

	public InputPin getObject() {
		return (InputPin) eGet(UML2Package.eINSTANCE.getReclassifyObjectAction_Object(), true);
	}

	public void setObject(InputPin value) {
		eSet(UML2Package.eINSTANCE.getReclassifyObjectAction_Object(), value);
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
