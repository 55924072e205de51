/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Behavior;
import org.eclipse.uml2.BehavioralFeature;
import org.eclipse.uml2.BehavioredClassifier;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.ParameterSet;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'Behavior' metaclass.
 */
public abstract class BehaviorImpl extends ClassImpl implements Behavior {

	protected BehaviorImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getBehavior();
	}

	public boolean isReentrant() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getBehavior_IsReentrant(), true)).booleanValue();
	}

	public void setIsReentrant(boolean value) {
		eSet(UML2Package.eINSTANCE.getBehavior_IsReentrant(), Boolean.valueOf(value));
	}

	public BehavioredClassifier getContext() {
		return (BehavioredClassifier) eGet(UML2Package.eINSTANCE.getBehavior_Context(), true);
	}

	public void setContext(BehavioredClassifier value) {
		eSet(UML2Package.eINSTANCE.getBehavior_Context(), value);
	}

	public EList getRedefinedBehaviors() {
		return (EList) eGet(UML2Package.eINSTANCE.getBehavior_RedefinedBehavior(), true);
	}

	public BehavioralFeature getSpecification() {
		return (BehavioralFeature) eGet(UML2Package.eINSTANCE.getBehavior_Specification(), true);
	}

	public void setSpecification(BehavioralFeature value) {
		eSet(UML2Package.eINSTANCE.getBehavior_Specification(), value);
	}

	public EList getParameters() {
		return (EList) eGet(UML2Package.eINSTANCE.getBehavior_Parameter(), true);
	}

	public Parameter createParameter(EClass eClass) {
		Parameter created = (Parameter) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getParameters().add(created);
		return created;
	}

	public Parameter createParameter() {
		return createParameter(UML2Package.eINSTANCE.getParameter());
	}

	public EList getPreconditions() {
		return (EList) eGet(UML2Package.eINSTANCE.getBehavior_Precondition(), true);
	}

	public EList getPostconditions() {
		return (EList) eGet(UML2Package.eINSTANCE.getBehavior_Postcondition(), true);
	}

	public EList getOwnedParameterSets() {
		return (EList) eGet(UML2Package.eINSTANCE.getBehavior_OwnedParameterSet(), true);
	}

	public ParameterSet createOwnedParameterSet(EClass eClass) {
		ParameterSet created = (ParameterSet) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getOwnedParameterSets().add(created);
		return created;
	}

	public ParameterSet createOwnedParameterSet() {
		return createOwnedParameterSet(UML2Package.eINSTANCE.getParameterSet());
	}

	public EList getFormalParameters() {
		return UML2Operations.parameters(getParameters(), false);
	}

	public EList getReturnResults() {
		return UML2Operations.parameters(getParameters(), true);
	}

}
