/*
 * Wraps an expression execution event, keeps an expanded flag and a description in memory, and
 * exposes the event's child events as argument wrappers. Because hasAdditionalInfo returns true,
 * attaching an event serializes this wrapper into the event's info property. The event is then
 * typed with the expression type string. Arguments are never stored: getArguments rebuilds them
 * from the event's children through ExecutionFacade on every call, and eGet, eIsSet and toString
 * all depend on that. The verdict is always null, and the NXTExpandable feature ID is mapped onto
 * this class's own feature IDs.
 */
package com.ibm.rational.test.ct.core.facade.execution.impl;

import com.ibm.rational.test.ct.core.facade.execution.ExecutionFacade;
import com.ibm.rational.test.ct.core.facade.execution.ExecutionPackage;
import com.ibm.rational.test.ct.core.facade.execution.NXTExpressionEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTValuedElementEventInfo;

import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent;
import org.eclipse.hyades.models.common.testprofile.TPFVerdict;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpandable;

public class NXTExpressionEventInfoImpl extends NXTExecutionEventInfoImpl
		implements NXTExpressionEventInfo {

	/**
	 * Starts true, so eIsSet reports it as set only once it becomes false.
	 */
	protected boolean expanded = EXPANDED_EDEFAULT;

	protected static final boolean EXPANDED_EDEFAULT = true;

	/**
	 * Held only in memory; the event gets only what the XMI snapshot taken at attach time
	 * contains, so later changes here are not written to the event.
	 */
	protected String description = DESCRIPTION_EDEFAULT;

	protected static final String DESCRIPTION_EDEFAULT = null;

	protected NXTExpressionEventInfoImpl() {
	}

	@Override
	protected EClass eStaticClass() {
		return ExecutionPackage.eINSTANCE.getNXTExpressionEventInfo();
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean newExpanded) {
		boolean oldExpanded = expanded;
		expanded = newExpanded;
		
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ExecutionPackage.NXT_EXPRESSION_EVENT_INFO__EXPANDED,
					oldExpanded, expanded));
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ExecutionPackage.NXT_EXPRESSION_EVENT_INFO__DESCRIPTION,
					oldDescription, description));
	}

	/**
	 * Needs an attached event. Builds a new list on each call, presized to the child count,
	 * keeping child order and skipping children the facade does not recognize. For example, three
	 * children of which one is not an NXT event give a two-element list. Edits to the returned
	 * list do not touch the event.
	 */
	public EList getArguments() {
		TPFExecutionEvent ev = getExecutionEvent();
		
		Iterator children = ev.getChildren().iterator();
		EList result = new BasicEList(ev.getChildren().size());
		while (children.hasNext()) {
			TPFExecutionEvent curr = (TPFExecutionEvent) children.next();
			if (ExecutionFacade.INSTANCE.isNXTExecutionEvent(curr)) {
				result.add(ExecutionFacade.INSTANCE
						.createExecutionEventInfo(curr));
			}
		}
		return result;
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.NXT_EXPRESSION_EVENT_INFO__EXECUTION_EVENT:
			return getExecutionEvent();
		case ExecutionPackage.NXT_EXPRESSION_EVENT_INFO__VERDICT:
			return getVerdict();
		case ExecutionPackage.NXT_EXPRESSION_EVENT_INFO__EXPANDED:
			return isExpanded() ? Boolean.TRUE : Boolean.FALSE;
		case ExecutionPackage.NXT_EXPRESSION_EVENT_INFO__DESCRIPTION:
			return getDescription();
		case ExecutionPackage.NXT_EXPRESSION_EVENT_INFO__ARGUMENTS:
			return getArguments();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.NXT_EXPRESSION_EVENT_INFO__EXECUTION_EVENT:
			setExecutionEvent((TPFExecutionEvent)newValue);
			return;
		case ExecutionPackage.NXT_EXPRESSION_EVENT_INFO__EXPANDED:
			setExpanded(((Boolean) newValue).booleanValue());
			return;
		case ExecutionPackage.NXT_EXPRESSION_EVENT_INFO__DESCRIPTION:
			setDescription((String)newValue);
			return;
		}
		// Verdict and arguments are derived and have no case here, so attempts to set them go to
		// eDynamicSet.
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.NXT_EXPRESSION_EVENT_INFO__EXECUTION_EVENT:
			setExecutionEvent(EXECUTION_EVENT_EDEFAULT);
			return;
		case ExecutionPackage.NXT_EXPRESSION_EVENT_INFO__EXPANDED:
			setExpanded(EXPANDED_EDEFAULT);
			return;
		case ExecutionPackage.NXT_EXPRESSION_EVENT_INFO__DESCRIPTION:
			setDescription(DESCRIPTION_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.NXT_EXPRESSION_EVENT_INFO__EXECUTION_EVENT:
			return EXECUTION_EVENT_EDEFAULT == null ? this.executionEvent != null
					: !EXECUTION_EVENT_EDEFAULT.equals(this.executionEvent);
		case ExecutionPackage.NXT_EXPRESSION_EVENT_INFO__VERDICT:
			return VERDICT_EDEFAULT == null ? getVerdict() != null : !VERDICT_EDEFAULT
					.equals(getVerdict());
		case ExecutionPackage.NXT_EXPRESSION_EVENT_INFO__EXPANDED:
			return expanded != EXPANDED_EDEFAULT;
		case ExecutionPackage.NXT_EXPRESSION_EVENT_INFO__DESCRIPTION:
			return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT
					.equals(description);
		case ExecutionPackage.NXT_EXPRESSION_EVENT_INFO__ARGUMENTS:
			// Builds the whole argument list just to test whether it is empty.
			return !getArguments().isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Maps this class's feature ID 2 to NXTExpandable's feature 0 and returns -1 for any other ID
	 * of that interface. The method below is its inverse, and both literals must match the
	 * position of the inherited NXTExpandable feature in this class.
	 */
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) {
		if (baseClass == NXTExpandable.class) {
			switch (derivedFeatureID) {
			case 2: return 0;
			default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
		if (baseClass == NXTExpandable.class) {
			switch (baseFeatureID) {
			case 0: return 2;
			default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();
		
		// Output looks like "[EXPR] desc (Arg#0=x,Arg#1=y,)", with a comma after every argument. A
		// null description prints as "null", and with no event the parentheses stay empty.
		StringBuffer sb = new StringBuffer();
		sb.append("[EXPR] ");
		sb.append(description);
		sb.append(" (");
		int i = 0;
		if (getExecutionEvent() != null)
		for (Iterator j = getArguments().iterator(); j.hasNext();) {
			// Each argument is cast to NXTValuedElementEventInfo, so any other wrapper type
			// returned by the facade throws ClassCastException here.
			NXTValuedElementEventInfo element = (NXTValuedElementEventInfo) j
					.next();
			
			sb.append("Arg#");
			sb.append(i++);
			sb.append("=");
			sb.append(element.toString());
			sb.append(",");
		}
		sb.append(")");
		
		return sb.toString();
	}

	@Override
	protected boolean hasAdditionalInfo() {
		return true;
	}
	
	@Override
	protected String getEventType() {
		return "com.ibm.rational.test.ct.expr";
	}

	/**
	 * Always null, so eIsSet reports the verdict as unset.
	 */
	@Override
	public TPFVerdict getVerdict() {
		return null;
	}
}
