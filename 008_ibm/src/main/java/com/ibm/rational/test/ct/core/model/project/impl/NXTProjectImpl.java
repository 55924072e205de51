package com.ibm.rational.test.ct.core.model.project.impl;

import com.ibm.rational.test.ct.core.model.project.NXTProject;
import com.ibm.rational.test.ct.core.model.project.NXTScopeResource;
import com.ibm.rational.test.ct.core.model.project.ProjectPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>NXT Project</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.rational.test.ct.core.model.project.impl.NXTProjectImpl#getScopeResources <em>Scope Resources</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class NXTProjectImpl extends EObjectImpl implements NXTProject {
	/**
	 * The cached value of the '{@link #getScopeResources() <em>Scope Resources</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getScopeResources()
	 * @generated
	 * @ordered
	 */
	protected EList scopeResources = null;

	protected NXTProjectImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ProjectPackage.eINSTANCE.getNXTProject();
	}

	public EList getScopeResources() {
		if (scopeResources == null) {
			// The inverse is the resource's project on the contained side
			scopeResources = new EObjectContainmentWithInverseEList(NXTScopeResource.class, this, ProjectPackage.NXT_PROJECT__SCOPE_RESOURCES, ProjectPackage.NXT_SCOPE_RESOURCE__PROJECT);
		}
		return scopeResources;
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case ProjectPackage.NXT_PROJECT__SCOPE_RESOURCES:
					return ((InternalEList)getScopeResources()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case ProjectPackage.NXT_PROJECT__SCOPE_RESOURCES:
					return ((InternalEList)getScopeResources()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ProjectPackage.NXT_PROJECT__SCOPE_RESOURCES:
				return getScopeResources();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ProjectPackage.NXT_PROJECT__SCOPE_RESOURCES:
				getScopeResources().clear();
				getScopeResources().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ProjectPackage.NXT_PROJECT__SCOPE_RESOURCES:
				getScopeResources().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case ProjectPackage.NXT_PROJECT__SCOPE_RESOURCES:
				return scopeResources != null && !scopeResources.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

} //NXTProjectImpl
