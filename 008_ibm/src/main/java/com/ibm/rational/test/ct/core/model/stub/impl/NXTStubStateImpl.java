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
 * Stub state column held by a stub method as feature 6, with an optional breakpoint as feature 7
 * and datas as feature 5.
 */
public class NXTStubStateImpl extends NXTDataColumnImpl implements
		NXTStubState {
	protected NXTBreakpoint breakpoint = null;

	protected NXTStubStateImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return StubPackage.eINSTANCE.getNXTStubState();
	}

	public NXTStubMethod getMethod() {
		// 6 is the method container feature
		if (eContainerFeatureID != 6)
			return null;
		return (NXTStubMethod) eContainer;
	}

	/**
	 * Precedence makes this newMethod != eContainer || (eContainerFeatureID != 6 && newMethod !=
	 * null). An unchanged container only sends a touch notification.
	 */
	public void setMethod(NXTStubMethod newMethod) {
		if (newMethod != eContainer || eContainerFeatureID != 6
				&& newMethod != null) {
			if (EcoreUtil.isAncestor(this, newMethod))
				throw new IllegalArgumentException(
						"Recursive containment not allowed for " + toString());
			NotificationChain msgs = null;
			// Leave the old method's states list before joining the new one (feature 8 there),
			// then record the container. One chain is dispatched at the end.
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			// 8 is the states feature on the method side
			if (newMethod != null)
				msgs = ((InternalEObject) newMethod).eInverseAdd(
						this,
						8,
						NXTStubMethod.class, msgs);
			msgs = eBasicSetContainer((InternalEObject) newMethod,
					6, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this,
					Notification.SET, 6,
					newMethod, newMethod));
	}

	public NXTBreakpoint getBreakpoint() {
		return breakpoint;
	}

	/**
	 * Sets the field and queues a SET notification only. The link on the breakpoint's side is
	 * handled by setBreakpoint or by the caller.
	 */
	public NotificationChain basicSetBreakpoint(
			NXTBreakpoint newBreakpoint, NotificationChain msgs) {
		NXTBreakpoint oldBreakpoint = breakpoint;
		breakpoint = newBreakpoint;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					7, oldBreakpoint, newBreakpoint);
			// Starts a chain if none was passed, otherwise appends, so the caller dispatches
			// everything together.
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setBreakpoint(NXTBreakpoint newBreakpoint) {
		if (newBreakpoint != breakpoint) {
			NotificationChain msgs = null;
			// The old breakpoint is detached first. The new one then records this state through
			// the negative id EOPPOSITE_FEATURE_BASE - 7, which maps back to feature 7 here.
			if (breakpoint != null)
				msgs = ((InternalEObject) breakpoint).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE - 7, null,
						msgs);
			if (newBreakpoint != null)
				msgs = ((InternalEObject) newBreakpoint).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE - 7, null,
						msgs);
			msgs = basicSetBreakpoint(newBreakpoint, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this,
					Notification.SET, 7,
					newBreakpoint, newBreakpoint));
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 5:
				return ((InternalEList) getDatas()).basicAdd(otherEnd, msgs);
			case 6:
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd,
						6, msgs);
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
			case 5:
				return ((InternalEList) getDatas()).basicRemove(otherEnd, msgs);
			case 6:
				return eBasicSetContainer(null,
						6, msgs);
			// Reached when the breakpoint leaves this state; clears the field without calling back
			// into it.
			case 7:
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
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
			case 6:
				return eContainer
						.eInverseRemove(
								this,
								8,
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
		case 0:
			return new Integer(getUniqueId());
		case 1:
			return isExpanded() ? Boolean.TRUE : Boolean.FALSE;
		case 2:
			return new Integer(getNumberOfSetOrRangeValues());
		case 3:
			return new Long(getInColumnWidth());
		case 4:
			return new Long(getOutColumnWidth());
		case 5:
			return getDatas();
		case 6:
			return getMethod();
		case 7:
			return getBreakpoint();
		default:
			return eDynamicGet(eFeature, resolve);
		}
	}

	public void eSet(EStructuralFeature eFeature,
			Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setUniqueId(((Integer) newValue).intValue());
			return;
		case 1:
			setExpanded(((Boolean) newValue).booleanValue());
			return;
		case 3:
			setInColumnWidth(((Long) newValue).longValue());
			return;
		case 4:
			setOutColumnWidth(((Long) newValue).longValue());
			return;
		case 5:
			getDatas().clear();
			getDatas().addAll((Collection) newValue);
			return;
		case 6:
			setMethod((NXTStubMethod) newValue);
			return;
		case 7:
			setBreakpoint((NXTBreakpoint) newValue);
			return;
		default:
			eDynamicSet(eFeature, newValue);
			return;
		}
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setUniqueId(0);
			return;
		case 1:
			// Restores the default of true.
			setExpanded(true);
			return;
		case 3:
			// A zero width counts as unset in eIsSet.
			setInColumnWidth(0L);
			return;
		case 4:
			setOutColumnWidth(0L);
			return;
		case 5:
			getDatas().clear();
			return;
		case 6:
			setMethod((NXTStubMethod) null);
			return;
		case 7:
			setBreakpoint((NXTBreakpoint) null);
			return;
		default:
			eDynamicUnset(eFeature);
			return;
		}
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return uniqueId != 0;
		case 1:
			// Expanded defaults to true, so only false counts as set.
			return !expanded;
		case 2:
			return numberOfSetOrRangeValues != 0;
		case 3:
			return inColumnWidth != 0L;
		case 4:
			return outColumnWidth != 0L;
		case 5:
			return datas != null && !datas.isEmpty();
		case 6:
			// Derived from the container link, not from a field.
			return getMethod() != null;
		case 7:
			return breakpoint != null;
		default:
			return eDynamicIsSet(eFeature);
		}
	}
} //NXTStubStateImpl
