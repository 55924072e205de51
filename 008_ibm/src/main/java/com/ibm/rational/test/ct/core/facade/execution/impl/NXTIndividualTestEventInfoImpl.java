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

/**
 * Individual test event wrapping a TPFInvocationEvent. The column widths are plain fields that
 * default to 0. Actions and the equivalence class are derived from the execution history.
 */
public class NXTIndividualTestEventInfoImpl extends
		NXTExecutionEventInfoImpl implements
		NXTIndividualTestEventInfo {

	protected static final int SEQUENCE_NUMBER_EDEFAULT = 0;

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
	 * Parsed from the event name on every call and never stored, so eSet ignores ID 2. A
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
			eNotify(new ENotificationImpl(this, Notification.SET, 3,
					oldInColumnWidth, inColumnWidth));
	}

	public long getExpectedColumnWidth() {
		return expectedColumnWidth;
	}

	public void setExpectedColumnWidth(long newExpectedColumnWidth) {
		long oldExpectedColumnWidth = expectedColumnWidth;
		expectedColumnWidth = newExpectedColumnWidth;
		
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4,
					oldExpectedColumnWidth, expectedColumnWidth));
	}

	public long getActualColumnWidth() {
		return actualColumnWidth;
	}

	public void setActualColumnWidth(long newActualColumnWidth) {
		long oldActualColumnWidth = actualColumnWidth;
		actualColumnWidth = newActualColumnWidth;
		
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5,
					oldActualColumnWidth, actualColumnWidth));
	}

	/**
	 * Actions come from the history of the result this invocation started, not from this event's
	 * children. Each action wrapper gets this test as its cached parent.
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

	public NXTEquivalenceClassEventInfo getEquivalenceClass() {
		NXTEquivalenceClassEventInfo ec = basicGetEquivalenceClass();
		// Returns the resolved object when the cached equivalence class is a proxy.
		return ec == null ? null : (NXTEquivalenceClassEventInfo)eResolveProxy((InternalEObject) ec);
	}

	/**
	 * The first call walks up from this event's history to its result, then to the invocation
	 * event that started it, and caches that wrapper. A value already given through
	 * setCachedParentEvent is returned unchanged, so it must be an equivalence-class info or the
	 * cast fails.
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
		case 0:
			return getExecutionEvent();
		case 1:
			return getVerdict();
		case 2:
			return new Integer(getSequenceNumber());
		case 3:
			return new Long(getInColumnWidth());
		case 4:
			return new Long(getExpectedColumnWidth());
		case 5:
			return new Long(getActualColumnWidth());
		case 6:
			return getActions();
		case 7:
			// With resolve false, the unresolved, possibly proxy, value is returned.
			if (resolve) return getEquivalenceClass();
			return basicGetEquivalenceClass();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setExecutionEvent((TPFExecutionEvent)newValue);
			return;
		case 3:
			setInColumnWidth(((Long) newValue).longValue());
			return;
		case 4:
			setExpectedColumnWidth(((Long) newValue).longValue());
			return;
		case 5:
			setActualColumnWidth(((Long) newValue).longValue());
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setExecutionEvent(EXECUTION_EVENT_EDEFAULT);
			return;
		case 3:
			setInColumnWidth(IN_COLUMN_WIDTH_EDEFAULT);
			return;
		case 4:
			setExpectedColumnWidth(EXPECTED_COLUMN_WIDTH_EDEFAULT);
			return;
		case 5:
			setActualColumnWidth(ACTUAL_COLUMN_WIDTH_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return EXECUTION_EVENT_EDEFAULT == null ? this.executionEvent != null
					: !EXECUTION_EVENT_EDEFAULT.equals(this.executionEvent);
		case 1:
			return VERDICT_EDEFAULT == null ? getVerdict() != null : !VERDICT_EDEFAULT
					.equals(getVerdict());
		case 2:
			return getSequenceNumber() != SEQUENCE_NUMBER_EDEFAULT;
		case 3:
			return inColumnWidth != IN_COLUMN_WIDTH_EDEFAULT;
		case 4:
			return expectedColumnWidth != EXPECTED_COLUMN_WIDTH_EDEFAULT;
		case 5:
			return actualColumnWidth != ACTUAL_COLUMN_WIDTH_EDEFAULT;
		case 6:
			return !getActions().isEmpty();
		case 7:
			// Asking whether the feature is set triggers the lazy lookup and caches its result.
			return basicGetEquivalenceClass() != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Needs a resolvable equivalence class, since getName is called on it directly. Output looks
	 * like "[IT] (EC: n)\nAction #0: ...\n[End of IT]\n".
	 */
	public String toString(){
		StringBuffer sb = new StringBuffer();
		NXTEquivalenceClassEventInfo nxtEquivalenceClass = getEquivalenceClass();
		sb.append("[IT] (EC: ");
		sb.append(nxtEquivalenceClass.getName());
		sb.append(")\n");
		int i = 0;
		for (Iterator j = getActions().iterator(); j.hasNext();) {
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

	@Override
	public TPFVerdict getVerdict() {
		// The verdict belongs to the run this invocation started, read through the invoked
		// execution result. The wrapped event must be a TPFInvocationEvent.
		TPFInvocationEvent ev = (TPFInvocationEvent)executionEvent;
		
		TPFExecutionResult result = ev.getInvokedExecutionResult();
		return result.getVerdict();
	}

}
