/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.UniqueEList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.uml2.BehavioralFeature;
import org.eclipse.uml2.CallConcurrencyKind;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.RedefinableElement;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'BehavioralFeature' metaclass.
 */
public abstract class BehavioralFeatureImpl extends NamespaceImpl implements BehavioralFeature {

	protected BehavioralFeatureImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getBehavioralFeature();
	}

	public boolean isLeaf() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), true)).booleanValue();
	}

	public void setIsLeaf(boolean value) {
		eSet(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), Boolean.valueOf(value));
	}

	public boolean isStatic() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getFeature_IsStatic(), true)).booleanValue();
	}

	public void setIsStatic(boolean value) {
		eSet(UML2Package.eINSTANCE.getFeature_IsStatic(), Boolean.valueOf(value));
	}

	public boolean isAbstract() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getBehavioralFeature_IsAbstract(), true)).booleanValue();
	}

	public void setIsAbstract(boolean value) {
		eSet(UML2Package.eINSTANCE.getBehavioralFeature_IsAbstract(), Boolean.valueOf(value));
	}

	public EList getMethods() {
		return (EList) eGet(UML2Package.eINSTANCE.getBehavioralFeature_Method(), true);
	}

	public CallConcurrencyKind getConcurrency() {
		return (CallConcurrencyKind) eGet(UML2Package.eINSTANCE.getBehavioralFeature_Concurrency(), true);
	}

	public void setConcurrency(CallConcurrencyKind value) {
		eSet(UML2Package.eINSTANCE.getBehavioralFeature_Concurrency(), value);
	}

	public EList getFormalParameters() {
		return (EList) eGet(UML2Package.eINSTANCE.getBehavioralFeature_FormalParameter(), true);
	}

	public Parameter createFormalParameter(EClass eClass) {
		Parameter created = (Parameter) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getFormalParameters().add(created);
		return created;
	}

	public Parameter createFormalParameter() {
		return createFormalParameter(UML2Package.eINSTANCE.getParameter());
	}

	public EList getReturnResults() {
		return (EList) eGet(UML2Package.eINSTANCE.getBehavioralFeature_ReturnResult(), true);
	}

	public Parameter createReturnResult(EClass eClass) {
		Parameter created = (Parameter) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getReturnResults().add(created);
		return created;
	}

	public Parameter createReturnResult() {
		return createReturnResult(UML2Package.eINSTANCE.getParameter());
	}

	public EList getRaisedExceptions() {
		return (EList) eGet(UML2Package.eINSTANCE.getBehavioralFeature_RaisedException(), true);
	}

	public EList getRedefinedElements() {
		EList result = new UniqueEList();
		for (Iterator i = eClass().getEAllReferences().iterator(); i.hasNext();) {
			EReference r = (EReference) i.next();
			if (r.getName().startsWith("redefined") && !r.isContainment()) { //$NON-NLS-1$
				Object v = eGet(r);
				if (v instanceof Collection) {
					result.addAll((Collection) v);
				} else if (v != null) {
					result.add(v);
				}
			}
		}
		return ECollections.unmodifiableEList(result);
	}

	public EList getRedefinitionContexts() {
		EList result = new BasicEList();
		if (eContainer() instanceof Classifier) {
			result.add(eContainer());
		}
		return ECollections.unmodifiableEList(result);
	}

	public boolean isConsistentWith(RedefinableElement redefinee) {
		return redefinee != null && redefinee.eClass() == eClass();
	}

	public EList getFeaturingClassifiers() {
		EList result = new BasicEList();
		if (eContainer() instanceof Classifier) {
			result.add(eContainer());
		}
		return ECollections.unmodifiableEList(result);
	}

	public EList getParameters() {
		EList result = new UniqueEList();
		if (this instanceof Operation) {
			result.addAll(((Operation) this).getOwnedParameters());
		}
		result.addAll(getFormalParameters());
		result.addAll(getReturnResults());
		return ECollections.unmodifiableEList(result);
	}

}
