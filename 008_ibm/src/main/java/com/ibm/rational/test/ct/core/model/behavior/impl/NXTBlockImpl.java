/*
 * Implements a block that contains an ordered list of actions and, optionally, sits inside a test
 * case behavior. The actions list is a bidirectional containment: adding or removing an action
 * there also sets or clears that action's parent block, and eInverseAdd and eInverseRemove handle
 * the same link when it is changed from the action's side. The reflective switches cover the
 * unique id and the actions list. updateDatas and purgeOrphans pass the same request on to every
 * action in list order.
 */
package com.ibm.rational.test.ct.core.model.behavior.impl;

import com.ibm.rational.test.ct.core.model.behavior.BehaviorPackage;
import com.ibm.rational.test.ct.core.model.behavior.NXTAction;
import com.ibm.rational.test.ct.core.model.behavior.NXTBlock;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class NXTBlockImpl extends NXTDefinitionElementImpl implements NXTBlock {
	
	/**
	 * The cached value of the '{@link #getActions() <em>Actions</em>}' containment reference list.
	 * @see #getActions()
	 */
	protected EList actions = null;

	protected NXTBlockImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return BehaviorPackage.eINSTANCE.getNXTBlock();
	}

	/**
	 * Lazily created, so callers must go through this getter rather than reading the field, which
	 * may still be null.
	 */
	public EList getActions() {
		if (actions == null) {
			// Created on first access. The opposite feature is NXTAction's parent block, so adding an
			// action also sets its container end.
			actions = new EObjectContainmentWithInverseEList(NXTAction.class, this, BehaviorPackage.NXT_BLOCK__ACTIONS, BehaviorPackage.NXT_ACTION__PARENT_BLOCK);
		}
		return actions;
	}

	public NXTTestCaseBehavior getTestCaseBehavior() {
		// Any other kind of container, or none at all, gives null.
		EObject container = eContainer();
		if (container instanceof NXTTestCaseBehavior) {
			return (NXTTestCaseBehavior)container;
		}
		return null;
	}

	/**
	 * The actions feature adds the action without calling back to the action.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case BehaviorPackage.NXT_BLOCK__ACTIONS:
					return ((InternalEList)getActions()).basicAdd(otherEnd, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		}
		else {
			// A negative id marks a container feature with no declared opposite; the block leaves
			// any current container before recording the new one.
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
	}

	/**
	 * Called when the other end drops its link; only this side's state is changed, so the caller
	 * is not called back.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case BehaviorPackage.NXT_BLOCK__ACTIONS:
					return ((InternalEList)getActions()).basicRemove(otherEnd, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		else {
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case BehaviorPackage.NXT_BLOCK__UNIQUE_ID:
				return new Integer(getUniqueId());
			case BehaviorPackage.NXT_BLOCK__ACTIONS:
				return getActions();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case BehaviorPackage.NXT_BLOCK__UNIQUE_ID:
				setUniqueId(((Integer)newValue).intValue());
				return;
			case BehaviorPackage.NXT_BLOCK__ACTIONS:
				// Replacing actions clears the list first, which detaches the old actions, and
				// then adds the new ones in collection order.
				getActions().clear();
				getActions().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case BehaviorPackage.NXT_BLOCK__UNIQUE_ID:
				setUniqueId(UNIQUE_ID_EDEFAULT);
				return;
			case BehaviorPackage.NXT_BLOCK__ACTIONS:
				getActions().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case BehaviorPackage.NXT_BLOCK__UNIQUE_ID:
				return uniqueId != UNIQUE_ID_EDEFAULT;
			case BehaviorPackage.NXT_BLOCK__ACTIONS:
				// A list that was never created, or is empty, counts as unset.
				return actions != null && !actions.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Each action updates its own datas; the block holds no data of its own.
	 */
	public void updateDatas() {
		for (Iterator iter = getActions().iterator(); iter.hasNext();) {
			NXTAction action = (NXTAction)iter.next();
			action.updateDatas();
		}
	}

	/**
	 * The purge is done action by action, in list order.
	 */
	public void purgeOrphans() {
		for (Iterator iter = getActions().iterator(); iter.hasNext();) {
			NXTAction action = (NXTAction)iter.next();
			action.purgeOrphans();
		}
	}

}
