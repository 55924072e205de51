/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.uml2.Action;
import org.eclipse.uml2.Activity;
import org.eclipse.uml2.ActivityEdge;
import org.eclipse.uml2.ActivityGroup;
import org.eclipse.uml2.ActivityNode;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'Activity' metaclass.
 */
public class ActivityImpl extends BehaviorImpl implements Activity {

	protected ActivityImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getActivity();
	}

	public String getBody() {
		return (String) eGet(UML2Package.eINSTANCE.getActivity_Body(), true);
	}

	public void setBody(String value) {
		eSet(UML2Package.eINSTANCE.getActivity_Body(), value);
	}

	public String getLanguage() {
		return (String) eGet(UML2Package.eINSTANCE.getActivity_Language(), true);
	}

	public void setLanguage(String value) {
		eSet(UML2Package.eINSTANCE.getActivity_Language(), value);
	}

	public EList getEdges() {
		return (EList) eGet(UML2Package.eINSTANCE.getActivity_Edge(), true);
	}

	public ActivityEdge createEdge(EClass eClass) {
		ActivityEdge created = (ActivityEdge) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getEdges().add(created);
		return created;
	}

	public EList getGroups() {
		return (EList) eGet(UML2Package.eINSTANCE.getActivity_Group(), true);
	}

	public ActivityGroup createGroup(EClass eClass) {
		ActivityGroup created = (ActivityGroup) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getGroups().add(created);
		return created;
	}

	public EList getNodes() {
		return (EList) eGet(UML2Package.eINSTANCE.getActivity_Node(), true);
	}

	public ActivityNode createNode(EClass eClass) {
		ActivityNode created = (ActivityNode) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getNodes().add(created);
		return created;
	}

	public boolean isSingleExecution() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getActivity_IsSingleExecution(), true)).booleanValue();
	}

	public void setIsSingleExecution(boolean value) {
		eSet(UML2Package.eINSTANCE.getActivity_IsSingleExecution(), Boolean.valueOf(value));
	}

	public boolean isReadOnly() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getActivity_IsReadOnly(), true)).booleanValue();
	}

	public void setIsReadOnly(boolean value) {
		eSet(UML2Package.eINSTANCE.getActivity_IsReadOnly(), Boolean.valueOf(value));
	}

	public EList getActions() {
		return UML2Operations.filter(getNodes(), Action.class);
	}

	protected Object eGetDerived(EStructuralFeature feature) {
		if (feature == UML2Package.eINSTANCE.getActivity_Action()) {
			return getActions();
		}
		return super.eGetDerived(feature);
	}
}
