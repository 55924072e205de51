/*
 * Wraps the invocation event of one individual test and links it up to its equivalence class and
 * down to the actions recorded in the run it invoked. Actions and the verdict are read through the
 * invoked execution result. The equivalence class is found by walking from the event's own history
 * to its execution result and that result's invocation event, then cached in cachedParentEvent.
 * getActions hands this wrapper to each action as its cached parent. The sequence number comes
 * from the event name, and the three column widths are plain in-memory values with change
 * notification. getActions, getVerdict and an uncached equivalence-class lookup all need the event
 * to be a TPFInvocationEvent.
 */
package com.ibm.rational.test.ct.core.facade.execution.impl;

import com.ibm.rational.test.ct.core.facade.execution.ExecutionFacade;
import com.ibm.rational.test.ct.core.facade.execution.ExecutionPackage;
import com.ibm.rational.test.ct.core.facade.execution.NXTEquivalenceClassEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTExecutionEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTIndividualTestEventInfo;

import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionHistory;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionResult;
import org.eclipse.hyades.models.common.testprofile.TPFInvocationEvent;
import org.eclipse.hyades.models.common.testprofile.TPFVerdict;

public class NXTIndividualTestEventInfoImpl extends
		NXTExecutionEventInfoImpl implements
		NXTIndividualTestEventInfo {

	/**
	 * Used only by eIsSet: an event name that parses to 0, such as "0" or "00", makes the sequence
	 * number count as unset.
	 */
	protected static final int SEQUENCE_NUMBER_EDEFAULT = 0;

	/**
	 * The three widths default to 0; eIsSet reports each one as set only when it differs from 0,
	 * and eUnset puts it back to 0.
	 */
	protected static final long IN_COLUMN_WIDTH_EDEFAULT = 0L;

	protected long inColumnWidth = IN_COLUMN_WIDTH_EDEFAULT;

	protected static final long EXPECTED_COLUMN_WIDTH_EDEFAULT = 0L;

	protected long expectedColumnWidth = EXPECTED_COLUMN_WIDTH_EDEFAULT;

	protected static final long ACTUAL_COLUMN_WIDTH_EDEFAULT = 0L;

	protected long actualColumnWidth = ACTUAL_COLUMN_WIDTH_EDEFAULT;

	protected NXTIndividualTestEventInfoImpl() {
	}

	@Override
	protected EClass eStaticClass() {
		return ExecutionPackage.eINSTANCE.getNXTIndividualTestEventInfo();
	}

	/**
	 * Parsed from the event name on every call and never stored, so eSet ignores it. A
	 * non-numeric name throws NumberFormatException, including from eIsSet.
	 */
	public int getSequenceNumber() {
		return Integer.parseInt(this.getExecutionEvent().getName());
	}

	public long getInColumnWidth() {
		return inColumnWidth;
	}

	public void setInColumnWidth(long newInColumnWidth) {
		long oldInColumnWidth = inColumnWidth;
		inColumnWidth = newInColumnWidth;
		
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ExecutionPackage.NXT_INDIVIDUAL_TEST_EVENT_INFO__IN_COLUMN_WIDTH,
					oldInColumnWidth, inColumnWidth));
	}

	public long getExpectedColumnWidth() {
		return expectedColumnWidth;
	}

	public void setExpectedColumnWidth(long newExpectedColumnWidth) {
		long oldExpectedColumnWidth = expectedColumnWidth;
		expectedColumnWidth = newExpectedColumnWidth;
		
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ExecutionPackage.NXT_INDIVIDUAL_TEST_EVENT_INFO__EXPECTED_COLUMN_WIDTH,
					oldExpectedColumnWidth, expectedColumnWidth));
	}

	public long getActualColumnWidth() {
		return actualColumnWidth;
	}

	public void setActualColumnWidth(long newActualColumnWidth) {
		long oldActualColumnWidth = actualColumnWidth;
		actualColumnWidth = newActualColumnWidth;
		
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ExecutionPackage.NXT_INDIVIDUAL_TEST_EVENT_INFO__ACTUAL_COLUMN_WIDTH,
					oldActualColumnWidth, actualColumnWidth));
	}

	/**
	 * Reaches the actions through the invoked execution result's history, not through the event's
	 * own children. Each call returns a new list of fresh wrappers, ordered as the history lists
	 * its events and skipping events the facade does not recognize. Each wrapper gets this object
	 * as its cached parent, so every action carries a reference back to this test.
	 */
	public EList getActions() {
		TPFInvocationEvent ev = (TPFInvocationEvent) getExecutionEvent();
		TPFExecutionHistory eh = 
			ev.getInvokedExecutionResult().getExecutionHistory();
		
		Iterator children = eh.getExecutionEvents().iterator();
		EList result = new BasicEList(eh.getExecutionEvents().size());
		while (children.hasNext()) {
			TPFExecutionEvent curr = (TPFExecutionEvent) children.next();
			if (ExecutionFacade.INSTANCE.isNXTExecutionEvent(curr)) {
				NXTExecutionEventInfo newItem = ExecutionFacade.INSTANCE
						.createExecutionEventInfo(curr);
				((NXTExecutionEventInfoImpl)newItem).setCachedParentEvent(this);
				result.add(newItem);
			}
		}
		return result;
	}

	/**
	 * Same lookup as basicGetEquivalenceClass, but the result goes through eResolveProxy, which
	 * swaps a proxy for the object it resolves to.
	 */
	public NXTEquivalenceClassEventInfo getEquivalenceClass() {
		NXTEquivalenceClassEventInfo ec = basicGetEquivalenceClass();
		return ec == null ? null : (NXTEquivalenceClassEventInfo)eResolveProxy((InternalEObject) ec);
	}

	/**
	 * Lazy and cached. The first call walks from the invocation event to its execution history,
	 * then to that history's execution result, then to the invocation event that started that
	 * result, wraps that event and stores it in cachedParentEvent. Later calls return the cached
	 * wrapper even if the event has changed. A parent set earlier through setCachedParentEvent is
	 * returned as is, and whatever is cached is cast to NXTEquivalenceClassEventInfo.
	 */
	public NXTEquivalenceClassEventInfo basicGetEquivalenceClass() {
		if (cachedParentEvent == null)
		{
			TPFInvocationEvent ev = (TPFInvocationEvent) getExecutionEvent();
			TPFExecutionHistory eh = 
				ev.getExecutionHistory();
			TPFExecutionResult res = eh.getExecutionResult();
			TPFInvocationEvent ec = res.getInvocationExecutionEvent();  
			
			cachedParentEvent = ExecutionFacade.INSTANCE
					.createExecutionEventInfo(ec);
		}
		return (NXTEquivalenceClassEventInfo) cachedParentEvent;
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.NXT_INDIVIDUAL_TEST_EVENT_INFO__EXECUTION_EVENT:
			return getExecutionEvent();
		case ExecutionPackage.NXT_INDIVIDUAL_TEST_EVENT_INFO__VERDICT:
			return getVerdict();
		case ExecutionPackage.NXT_INDIVIDUAL_TEST_EVENT_INFO__SEQUENCE_NUMBER:
			return new Integer(getSequenceNumber());
		case ExecutionPackage.NXT_INDIVIDUAL_TEST_EVENT_INFO__IN_COLUMN_WIDTH:
			return new Long(getInColumnWidth());
		case ExecutionPackage.NXT_INDIVIDUAL_TEST_EVENT_INFO__EXPECTED_COLUMN_WIDTH:
			return new Long(getExpectedColumnWidth());
		case ExecutionPackage.NXT_INDIVIDUAL_TEST_EVENT_INFO__ACTUAL_COLUMN_WIDTH:
			return new Long(getActualColumnWidth());
		case ExecutionPackage.NXT_INDIVIDUAL_TEST_EVENT_INFO__ACTIONS:
			return getActions();
		case ExecutionPackage.NXT_INDIVIDUAL_TEST_EVENT_INFO__EQUIVALENCE_CLASS:
			// With resolve false the wrapper is returned without proxy resolution, matching the
			// reflective EMF contract.
			if (resolve) return getEquivalenceClass();
			return basicGetEquivalenceClass();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.NXT_INDIVIDUAL_TEST_EVENT_INFO__EXECUTION_EVENT:
			setExecutionEvent((TPFExecutionEvent)newValue);
			return;
		case ExecutionPackage.NXT_INDIVIDUAL_TEST_EVENT_INFO__IN_COLUMN_WIDTH:
			setInColumnWidth(((Long) newValue).longValue());
			return;
		case ExecutionPackage.NXT_INDIVIDUAL_TEST_EVENT_INFO__EXPECTED_COLUMN_WIDTH:
			setExpectedColumnWidth(((Long) newValue).longValue());
			return;
		case ExecutionPackage.NXT_INDIVIDUAL_TEST_EVENT_INFO__ACTUAL_COLUMN_WIDTH:
			setActualColumnWidth(((Long) newValue).longValue());
			return;
		}
		// Sequence number, actions, equivalence class and verdict have no case here and go to
		// eDynamicSet.
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.NXT_INDIVIDUAL_TEST_EVENT_INFO__EXECUTION_EVENT:
			setExecutionEvent(EXECUTION_EVENT_EDEFAULT);
			return;
		case ExecutionPackage.NXT_INDIVIDUAL_TEST_EVENT_INFO__IN_COLUMN_WIDTH:
			setInColumnWidth(IN_COLUMN_WIDTH_EDEFAULT);
			return;
		case ExecutionPackage.NXT_INDIVIDUAL_TEST_EVENT_INFO__EXPECTED_COLUMN_WIDTH:
			setExpectedColumnWidth(EXPECTED_COLUMN_WIDTH_EDEFAULT);
			return;
		case ExecutionPackage.NXT_INDIVIDUAL_TEST_EVENT_INFO__ACTUAL_COLUMN_WIDTH:
			setActualColumnWidth(ACTUAL_COLUMN_WIDTH_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.NXT_INDIVIDUAL_TEST_EVENT_INFO__EXECUTION_EVENT:
			return EXECUTION_EVENT_EDEFAULT == null ? this.executionEvent != null
					: !EXECUTION_EVENT_EDEFAULT.equals(this.executionEvent);
		case ExecutionPackage.NXT_INDIVIDUAL_TEST_EVENT_INFO__VERDICT:
			return VERDICT_EDEFAULT == null ? getVerdict() != null : !VERDICT_EDEFAULT
					.equals(getVerdict());
		case ExecutionPackage.NXT_INDIVIDUAL_TEST_EVENT_INFO__SEQUENCE_NUMBER:
			return getSequenceNumber() != SEQUENCE_NUMBER_EDEFAULT;
		case ExecutionPackage.NXT_INDIVIDUAL_TEST_EVENT_INFO__IN_COLUMN_WIDTH:
			return inColumnWidth != IN_COLUMN_WIDTH_EDEFAULT;
		case ExecutionPackage.NXT_INDIVIDUAL_TEST_EVENT_INFO__EXPECTED_COLUMN_WIDTH:
			return expectedColumnWidth != EXPECTED_COLUMN_WIDTH_EDEFAULT;
		case ExecutionPackage.NXT_INDIVIDUAL_TEST_EVENT_INFO__ACTUAL_COLUMN_WIDTH:
			return actualColumnWidth != ACTUAL_COLUMN_WIDTH_EDEFAULT;
		case ExecutionPackage.NXT_INDIVIDUAL_TEST_EVENT_INFO__ACTIONS:
			// Builds the full action list just to answer whether it is empty.
			return !getActions().isEmpty();
		case ExecutionPackage.NXT_INDIVIDUAL_TEST_EVENT_INFO__EQUIVALENCE_CLASS:
			// Has a side effect: the first call fills cachedParentEvent.
			return basicGetEquivalenceClass() != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Output starts with "[IT] (EC: name)", then one "Action #n: ..." line per action counted from
	 * 0, then "[End of IT]", so two actions give four lines. There is no proxy check and no null
	 * guard on the equivalence class, so this needs a fully attached event.
	 */
	public String toString(){
		StringBuffer sb = new StringBuffer();
		NXTEquivalenceClassEventInfo nxtEquivalenceClass = getEquivalenceClass();
		sb.append("[IT] (EC: ");
		sb.append(nxtEquivalenceClass.getName());
		sb.append(")\n");
		int i = 0;
		for (Iterator j = getActions().iterator(); j.hasNext();) {
			// Each action is cast to NXTExecutionEventInfoImpl, the same class getActions already
			// relies on when setting the cached parent.
			NXTExecutionEventInfoImpl element = (NXTExecutionEventInfoImpl) j
					.next();
			
			sb.append("Action #");
			sb.append(i++);
			sb.append(": ");
			sb.append(element.toString());
			sb.append("\n");
		}
		sb.append("[End of IT]\n");
		
		return sb.toString();
	}

	@Override
	protected String getEventType() {
		return "com.ibm.rational.test.ct.it";
	}

	/**
	 * Returns the verdict of the run this invocation started, found through its invoked execution
	 * result. It reads the field directly and needs a non-null invocation event that has an
	 * invoked result.
	 */
	@Override
	public TPFVerdict getVerdict() {
		TPFInvocationEvent ev = (TPFInvocationEvent)executionEvent;
		
		TPFExecutionResult result = ev.getInvokedExecutionResult();
		return result.getVerdict();
	}

}
