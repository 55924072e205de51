/*
 * Models a declared exception as a qualified-name string that can be contained either by a method
 * or by a stub method. Both container features share the single eContainer slot, so attaching it
 * through one feature removes it from the other. The setters update the other end through inverse
 * add and remove calls and dispatch the collected notifications once. The reflective methods route
 * the three features to these accessors and send others to the dynamic handlers.
 */
package com.ibm.rational.test.ct.core.model.behavior.impl;

import com.ibm.rational.test.ct.core.model.behavior.BehaviorPackage;
import com.ibm.rational.test.ct.core.model.behavior.NXTException;
import com.ibm.rational.test.ct.core.model.behavior.NXTMethod;
import com.ibm.rational.test.ct.core.model.stub.NXTStubMethod;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import com.ibm.rational.test.ct.core.model.stub.StubPackage;

public class NXTExceptionImpl extends EObjectImpl implements NXTException {
	/**
	 * Null default, so eIsSet reports the name as set for any non-null value, and eUnset restores
	 * null.
	 */
	protected static final String QUALIFIED_NAME_EDEFAULT = null;
	protected String qualifiedName = QUALIFIED_NAME_EDEFAULT;

	protected NXTExceptionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return BehaviorPackage.eINSTANCE.getNXTException();
	}

	public String getQualifiedName() {
		return qualifiedName;
	}

	/**
	 * No equality check is made, so setting the same name again still sends a SET notification
	 * when listeners are present.
	 */
	public void setQualifiedName(String newQualifiedName) {
		String oldQualifiedName = qualifiedName;
		qualifiedName = newQualifiedName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_EXCEPTION__QUALIFIED_NAME, oldQualifiedName, qualifiedName));
	}

	public NXTMethod getNXTMethod() {
		// Returns null while the exception sits in a stub method instead, even though eContainer
		// is then non-null.
		if (eContainerFeatureID != BehaviorPackage.NXT_EXCEPTION__NXT_METHOD) return null;
		return (NXTMethod)eContainer;
	}

	public void setNXTMethod(NXTMethod newNXTMethod) {
		// A full move happens when the target differs from the current container, or is the same
		// object holding this one through the other feature. Otherwise only a SET notification
		// with identical old and new values is sent.
		if (newNXTMethod != eContainer || (eContainerFeatureID != BehaviorPackage.NXT_EXCEPTION__NXT_METHOD && newNXTMethod != null)) {
			if (EcoreUtil.isAncestor(this, newNXTMethod))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
			NotificationChain msgs = null;
			// The old container may be either kind; eBasicRemoveFromContainer picks the matching
			// opposite feature.
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newNXTMethod != null)
				msgs = ((InternalEObject)newNXTMethod).eInverseAdd(this, BehaviorPackage.NXT_METHOD__EXCEPTIONS, NXTMethod.class, msgs);
			msgs = eBasicSetContainer((InternalEObject)newNXTMethod, BehaviorPackage.NXT_EXCEPTION__NXT_METHOD, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_EXCEPTION__NXT_METHOD, newNXTMethod, newNXTMethod));
	}

	public NXTStubMethod getMethod() {
		if (eContainerFeatureID != BehaviorPackage.NXT_EXCEPTION__METHOD) return null;
		return (NXTStubMethod)eContainer;
	}

	/**
	 * For example, if the exception is held by method m, then setMethod(s) removes it from m's
	 * exceptions and adds it to s's throwable exceptions. Afterwards getNXTMethod returns null and
	 * getMethod returns s.
	 */
	public void setMethod(NXTStubMethod newMethod) {
		if (newMethod != eContainer || (eContainerFeatureID != BehaviorPackage.NXT_EXCEPTION__METHOD && newMethod != null)) {
			if (EcoreUtil.isAncestor(this, newMethod))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
			NotificationChain msgs = null;
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newMethod != null)
				msgs = ((InternalEObject)newMethod).eInverseAdd(this, StubPackage.NXT_STUB_METHOD__THROWABLE_EXCEPTIONS, NXTStubMethod.class, msgs);
			msgs = eBasicSetContainer((InternalEObject)newMethod, BehaviorPackage.NXT_EXCEPTION__METHOD, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_EXCEPTION__METHOD, newMethod, newMethod));
	}

	/**
	 * Called by the container that is adding this object. Each case first leaves any current
	 * container, because one object can be held by only one of the two methods.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case BehaviorPackage.NXT_EXCEPTION__NXT_METHOD:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, BehaviorPackage.NXT_EXCEPTION__NXT_METHOD, msgs);
				case BehaviorPackage.NXT_EXCEPTION__METHOD:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, BehaviorPackage.NXT_EXCEPTION__METHOD, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * The calling container has already dropped this object, so only the container slot is cleared
	 * and no call goes back to it.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case BehaviorPackage.NXT_EXCEPTION__NXT_METHOD:
					return eBasicSetContainer(null, BehaviorPackage.NXT_EXCEPTION__NXT_METHOD, msgs);
				case BehaviorPackage.NXT_EXCEPTION__METHOD:
					return eBasicSetContainer(null, BehaviorPackage.NXT_EXCEPTION__METHOD, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Chooses the opposite feature by how this object is currently held, so the right list drops
	 * it.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case BehaviorPackage.NXT_EXCEPTION__NXT_METHOD:
					return eContainer.eInverseRemove(this, BehaviorPackage.NXT_METHOD__EXCEPTIONS, NXTMethod.class, msgs);
				case BehaviorPackage.NXT_EXCEPTION__METHOD:
					return eContainer.eInverseRemove(this, StubPackage.NXT_STUB_METHOD__THROWABLE_EXCEPTIONS, NXTStubMethod.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// A negative feature ID means the container's reference has no opposite, so the offset
		// encoding is passed back to identify it.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case BehaviorPackage.NXT_EXCEPTION__QUALIFIED_NAME:
				return getQualifiedName();
			case BehaviorPackage.NXT_EXCEPTION__NXT_METHOD:
				return getNXTMethod();
			case BehaviorPackage.NXT_EXCEPTION__METHOD:
				return getMethod();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * The casts throw ClassCastException if the value is not of the matching type; null is
	 * accepted and detaches or clears.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case BehaviorPackage.NXT_EXCEPTION__QUALIFIED_NAME:
				setQualifiedName((String)newValue);
				return;
			case BehaviorPackage.NXT_EXCEPTION__NXT_METHOD:
				setNXTMethod((NXTMethod)newValue);
				return;
			case BehaviorPackage.NXT_EXCEPTION__METHOD:
				setMethod((NXTStubMethod)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case BehaviorPackage.NXT_EXCEPTION__QUALIFIED_NAME:
				setQualifiedName(QUALIFIED_NAME_EDEFAULT);
				return;
			case BehaviorPackage.NXT_EXCEPTION__NXT_METHOD:
				// Setting null detaches this object from its container through the full setter,
				// which also updates the method's list.
				setNXTMethod((NXTMethod)null);
				return;
			case BehaviorPackage.NXT_EXCEPTION__METHOD:
				setMethod((NXTStubMethod)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case BehaviorPackage.NXT_EXCEPTION__QUALIFIED_NAME:
				return QUALIFIED_NAME_EDEFAULT == null ? qualifiedName != null : !QUALIFIED_NAME_EDEFAULT.equals(qualifiedName);
			case BehaviorPackage.NXT_EXCEPTION__NXT_METHOD:
				// Each container feature counts as set only while this object is held through that
				// exact feature, so at most one of the two reports true.
				return getNXTMethod() != null;
			case BehaviorPackage.NXT_EXCEPTION__METHOD:
				return getMethod() != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Proxies print only the base representation. Otherwise the qualified name is appended, and
	 * null prints as "null".
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (qualifiedName: ");
		result.append(qualifiedName);
		result.append(')');
		return result.toString();
	}

} //NXTExceptionImpl
