/*
 * Models one state column of a stub method: an EMF data column whose container is that method and
 * which may hold one breakpoint linked in both directions. setMethod and setBreakpoint update the
 * opposite ends first, then build a notification chain that is dispatched once. eInverseAdd,
 * eInverseRemove and eBasicRemoveFromContainer are the callbacks the other ends use to change only
 * this side. The reflective eGet, eSet, eUnset and eIsSet route feature ids to the inherited
 * column features plus method and breakpoint, and these states are what a stub parameter reports
 * as its data columns.
 */
package com.ibm.rational.test.ct.core.model.stub.impl;

import com.ibm.rational.test.ct.core.model.data.NXTBreakpoint;
import com.ibm.rational.test.ct.core.model.data.impl.NXTDataColumnImpl;
import com.ibm.rational.test.ct.core.model.stub.NXTStubMethod;
import com.ibm.rational.test.ct.core.model.stub.NXTStubState;
import com.ibm.rational.test.ct.core.model.stub.StubPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Stub state column held by a stub method, with an optional breakpoint and datas.
 */
public class NXTStubStateImpl extends NXTDataColumnImpl implements
		NXTStubState {
	/**
	 * Starts null and is changed through setBreakpoint, or through basicSetBreakpoint when the
	 * breakpoint end clears the link.
	 */
	protected NXTBreakpoint breakpoint = null;

	protected NXTStubStateImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return StubPackage.eINSTANCE.getNXTStubState();
	}

	/**
	 * Returns the container only when it holds this state through the method feature; otherwise
	 * the result is null.
	 */
	public NXTStubMethod getMethod() {
		// 6 is the method container feature
		if (eContainerFeatureID != StubPackage.NXT_STUB_STATE__METHOD)
			return null;
		return (NXTStubMethod) eContainer;
	}

	public void setMethod(NXTStubMethod newMethod) {
		// Re-parents when the target differs from the current container, or is the same non-null
		// object held through another feature. Otherwise only a SET notification with equal old
		// and new values is sent.
		if (newMethod != eContainer || eContainerFeatureID != StubPackage.NXT_STUB_STATE__METHOD
				&& newMethod != null) {
			// Rejects a method that lies inside this state's own containment tree, since attaching
			// to it would form a cycle.
			if (EcoreUtil.isAncestor(this, newMethod))
				throw new IllegalArgumentException(
						"Recursive containment not allowed for " + toString());
			NotificationChain msgs = null;
			// Leave the old method's states list before joining the new one,
			// then record the container. One chain is dispatched at the end.
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newMethod != null)
				msgs = ((InternalEObject) newMethod).eInverseAdd(
						this,
						StubPackage.NXT_STUB_METHOD__STATES,
						NXTStubMethod.class, msgs);
			msgs = eBasicSetContainer((InternalEObject) newMethod,
					StubPackage.NXT_STUB_STATE__METHOD, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this,
					Notification.SET, StubPackage.NXT_STUB_STATE__METHOD,
					newMethod, newMethod));
	}

	public NXTBreakpoint getBreakpoint() {
		return breakpoint;
	}

	/**
	 * Writes the field without touching the breakpoint's side and appends a SET notification with
	 * old and new values to the chain, starting a chain when msgs is null. The caller must
	 * dispatch the returned chain.
	 */
	public NotificationChain basicSetBreakpoint(
			NXTBreakpoint newBreakpoint, NotificationChain msgs) {
		NXTBreakpoint oldBreakpoint = breakpoint;
		breakpoint = newBreakpoint;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					StubPackage.NXT_STUB_STATE__BREAKPOINT, oldBreakpoint, newBreakpoint);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setBreakpoint(NXTBreakpoint newBreakpoint) {
		// Setting the same breakpoint again skips the link work and only sends a SET with equal
		// old and new values when there are listeners.
		if (newBreakpoint != breakpoint) {
			NotificationChain msgs = null;
			// The old breakpoint is detached first. The new one then records this state through
			// the negative id of the breakpoint feature, which maps back to that feature here.
			if (breakpoint != null)
				msgs = ((InternalEObject) breakpoint).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE - StubPackage.NXT_STUB_STATE__BREAKPOINT, null,
						msgs);
			if (newBreakpoint != null)
				msgs = ((InternalEObject) newBreakpoint).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE - StubPackage.NXT_STUB_STATE__BREAKPOINT, null,
						msgs);
			// The field is written after both ends are updated, and one dispatch then sends every
			// notification collected.
			msgs = basicSetBreakpoint(newBreakpoint, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this,
					Notification.SET, StubPackage.NXT_STUB_STATE__BREAKPOINT,
					newBreakpoint, newBreakpoint));
	}

	/**
	 * Attaches without calling back: datas entries are added directly to the list, a method link
	 * first leaves the old container, and a negative id is stored as the container id as it
	 * stands.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case StubPackage.NXT_STUB_STATE__DATAS:
				return ((InternalEList) getDatas()).basicAdd(otherEnd, msgs);
			case StubPackage.NXT_STUB_STATE__METHOD:
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd,
						StubPackage.NXT_STUB_STATE__METHOD, msgs);
			default:
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case StubPackage.NXT_STUB_STATE__DATAS:
				return ((InternalEList) getDatas()).basicRemove(otherEnd, msgs);
			case StubPackage.NXT_STUB_STATE__METHOD:
				return eBasicSetContainer(null,
						StubPackage.NXT_STUB_STATE__METHOD, msgs);
			// When the breakpoint end drops this state, only the field is cleared, with no call
			// back to the breakpoint.
			case StubPackage.NXT_STUB_STATE__BREAKPOINT:
				return basicSetBreakpoint(null, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public NotificationChain eBasicRemoveFromContainer(
			NotificationChain msgs) {
		// A non-negative id is a known feature of this class, which here means the method's states
		// list. A negative id is turned back into the container's own feature by subtracting it
		// from EOPPOSITE_FEATURE_BASE.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
			case StubPackage.NXT_STUB_STATE__METHOD:
				return eContainer
						.eInverseRemove(
								this,
								StubPackage.NXT_STUB_METHOD__STATES,
								NXTStubMethod.class, msgs);
			default:
				return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE
				- eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature,
			boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case StubPackage.NXT_STUB_STATE__UNIQUE_ID:
			// Primitive features are boxed for the reflective API: the unique id and the value
			// count as Integer, and both widths as Long.
			return new Integer(getUniqueId());
		case StubPackage.NXT_STUB_STATE__EXPANDED:
			return isExpanded() ? Boolean.TRUE : Boolean.FALSE;
		case StubPackage.NXT_STUB_STATE__NUMBER_OF_SET_OR_RANGE_VALUES:
			return new Integer(getNumberOfSetOrRangeValues());
		case StubPackage.NXT_STUB_STATE__IN_COLUMN_WIDTH:
			return new Long(getInColumnWidth());
		case StubPackage.NXT_STUB_STATE__OUT_COLUMN_WIDTH:
			return new Long(getOutColumnWidth());
		case StubPackage.NXT_STUB_STATE__DATAS:
			return getDatas();
		case StubPackage.NXT_STUB_STATE__METHOD:
			return getMethod();
		case StubPackage.NXT_STUB_STATE__BREAKPOINT:
			return getBreakpoint();
		default:
			return eDynamicGet(eFeature, resolve);
		}
	}

	public void eSet(EStructuralFeature eFeature,
			Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case StubPackage.NXT_STUB_STATE__UNIQUE_ID:
			setUniqueId(((Integer) newValue).intValue());
			return;
		case StubPackage.NXT_STUB_STATE__EXPANDED:
			setExpanded(((Boolean) newValue).booleanValue());
			return;
		case StubPackage.NXT_STUB_STATE__IN_COLUMN_WIDTH:
			setInColumnWidth(((Long) newValue).longValue());
			return;
		case StubPackage.NXT_STUB_STATE__OUT_COLUMN_WIDTH:
			setOutColumnWidth(((Long) newValue).longValue());
			return;
		case StubPackage.NXT_STUB_STATE__DATAS:
			// Replaces the whole list: it is cleared, then every element of the collection is
			// added.
			getDatas().clear();
			getDatas().addAll((Collection) newValue);
			return;
		case StubPackage.NXT_STUB_STATE__METHOD:
			setMethod((NXTStubMethod) newValue);
			return;
		case StubPackage.NXT_STUB_STATE__BREAKPOINT:
			setBreakpoint((NXTBreakpoint) newValue);
			return;
		default:
			eDynamicSet(eFeature, newValue);
			return;
		}
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case StubPackage.NXT_STUB_STATE__UNIQUE_ID:
			setUniqueId(0);
			return;
		case StubPackage.NXT_STUB_STATE__EXPANDED:
			// Unset expanded means true, which matches eIsSet reporting the flag as set only when
			// it is false.
			setExpanded(true);
			return;
		case StubPackage.NXT_STUB_STATE__IN_COLUMN_WIDTH:
			setInColumnWidth(0L);
			return;
		case StubPackage.NXT_STUB_STATE__OUT_COLUMN_WIDTH:
			setOutColumnWidth(0L);
			return;
		case StubPackage.NXT_STUB_STATE__DATAS:
			getDatas().clear();
			return;
		case StubPackage.NXT_STUB_STATE__METHOD:
			setMethod((NXTStubMethod) null);
			return;
		case StubPackage.NXT_STUB_STATE__BREAKPOINT:
			setBreakpoint((NXTBreakpoint) null);
			return;
		default:
			eDynamicUnset(eFeature);
			return;
		}
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case StubPackage.NXT_STUB_STATE__UNIQUE_ID:
			// Each feature reads as set only when it differs from its default, which is zero,
			// null, an empty list, or true for expanded.
			return uniqueId != 0;
		case StubPackage.NXT_STUB_STATE__EXPANDED:
			return !expanded;
		case StubPackage.NXT_STUB_STATE__NUMBER_OF_SET_OR_RANGE_VALUES:
			return numberOfSetOrRangeValues != 0;
		case StubPackage.NXT_STUB_STATE__IN_COLUMN_WIDTH:
			return inColumnWidth != 0L;
		case StubPackage.NXT_STUB_STATE__OUT_COLUMN_WIDTH:
			return outColumnWidth != 0L;
		case StubPackage.NXT_STUB_STATE__DATAS:
			return datas != null && !datas.isEmpty();
		case StubPackage.NXT_STUB_STATE__METHOD:
			return getMethod() != null;
		case StubPackage.NXT_STUB_STATE__BREAKPOINT:
			return breakpoint != null;
		default:
			return eDynamicIsSet(eFeature);
		}
	}
} //NXTStubStateImpl
