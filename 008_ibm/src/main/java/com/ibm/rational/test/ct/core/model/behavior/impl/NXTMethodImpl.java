/*
 * An EMF model object for a called method. It holds a name attribute, a containment list of
 * NXTException children whose opposite reference points back here, and a container reference to
 * the owning NXTExpression, which holds it in its methods list. Setters fire EMF notifications.
 * The reflective eGet, eSet, eUnset and eIsSet map a feature id to those accessors and pass
 * unknown ids to the eDynamic methods. eInverseAdd, eInverseRemove and eBasicRemoveFromContainer
 * are the callbacks through which the other end of each bidirectional reference keeps both sides
 * consistent, gathering notifications in a NotificationChain that is dispatched once.
 */
package com.ibm.rational.test.ct.core.model.behavior.impl;

import com.ibm.rational.test.ct.core.model.behavior.BehaviorPackage;
import com.ibm.rational.test.ct.core.model.behavior.NXTException;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpression;
import com.ibm.rational.test.ct.core.model.behavior.NXTMethod;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * A method called by an expression, with the exceptions it declares; it is held by its expression.
 */
public class NXTMethodImpl extends EObjectImpl implements NXTMethod {

	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	/**
	 * Created lazily by getExceptions. Null and empty both count as unset in eIsSet.
	 */
	protected EList exceptions = null;

	protected NXTMethodImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return BehaviorPackage.eINSTANCE.getNXTMethod();
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_METHOD__NAME, oldName, name));
	}

	public EList getExceptions() {
		if (exceptions == null) {
			// Adding an exception here also sets its NXT_EXCEPTION__NXT_METHOD end to this method
			// and takes it out of any previous container.
			exceptions = new EObjectContainmentWithInverseEList(NXTException.class, this, BehaviorPackage.NXT_METHOD__EXCEPTIONS, BehaviorPackage.NXT_EXCEPTION__NXT_METHOD);
		}
		return exceptions;
	}

	public NXTExpression getNXTExpression() {
		// The container may hold this object through another feature, in which case this returns
		// null rather than the container.
		if (eContainerFeatureID != BehaviorPackage.NXT_METHOD__NXT_EXPRESSION) return null;
		return (NXTExpression)eContainer;
	}

	public void setNXTExpression(NXTExpression newNXTExpression) {
		// Relinks only when the container object changes, or when the same object holds this
		// through another feature. Otherwise it just sends a SET notification with equal old and
		// new values.
		if (newNXTExpression != eContainer || (eContainerFeatureID != BehaviorPackage.NXT_METHOD__NXT_EXPRESSION && newNXTExpression != null)) {
			// Rejects a new expression that is this method itself or is contained under it, which
			// would make a containment cycle.
			if (EcoreUtil.isAncestor(this, newNXTExpression))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
			NotificationChain msgs = null;
			// Detaches from the old container first, so the old expression's methods list drops
			// this before the new one adds it.
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newNXTExpression != null)
				msgs = ((InternalEObject)newNXTExpression).eInverseAdd(this, BehaviorPackage.NXT_EXPRESSION__METHODS, NXTExpression.class, msgs);
			msgs = eBasicSetContainer((InternalEObject)newNXTExpression, BehaviorPackage.NXT_METHOD__NXT_EXPRESSION, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_METHOD__NXT_EXPRESSION, newNXTExpression, newNXTExpression));
	}

	/**
	 * Called by the other end when it links to this object. The list case uses basicAdd so the add
	 * does not bounce back to the caller.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case BehaviorPackage.NXT_METHOD__EXCEPTIONS:
					return ((InternalEList)getExceptions()).basicAdd(otherEnd, msgs);
				case BehaviorPackage.NXT_METHOD__NXT_EXPRESSION:
					// A method has a single container, so it leaves its current one before taking
					// the new expression.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, BehaviorPackage.NXT_METHOD__NXT_EXPRESSION, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative id means the container holds this through a reference with no opposite. The
		// same detach-then-set order applies.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case BehaviorPackage.NXT_METHOD__EXCEPTIONS:
					return ((InternalEList)getExceptions()).basicRemove(otherEnd, msgs);
				case BehaviorPackage.NXT_METHOD__NXT_EXPRESSION:
					// Only clears the container locally, because the expression has already
					// removed this from its list.
					return eBasicSetContainer(null, BehaviorPackage.NXT_METHOD__NXT_EXPRESSION, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case BehaviorPackage.NXT_METHOD__NXT_EXPRESSION:
					return eContainer.eInverseRemove(this, BehaviorPackage.NXT_EXPRESSION__METHODS, NXTExpression.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// Negative ids encode the container's own feature as EOPPOSITE_FEATURE_BASE minus that id,
		// and this subtraction recovers it.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case BehaviorPackage.NXT_METHOD__NAME:
				return getName();
			case BehaviorPackage.NXT_METHOD__EXCEPTIONS:
				return getExceptions();
			case BehaviorPackage.NXT_METHOD__NXT_EXPRESSION:
				return getNXTExpression();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case BehaviorPackage.NXT_METHOD__NAME:
				setName((String)newValue);
				return;
			case BehaviorPackage.NXT_METHOD__EXCEPTIONS:
				// Replacing the list clears it first, which takes the old exceptions out of
				// containment, then adds the new ones, taking them from any other container.
				// newValue must be a Collection.
				getExceptions().clear();
				getExceptions().addAll((Collection)newValue);
				return;
			case BehaviorPackage.NXT_METHOD__NXT_EXPRESSION:
				setNXTExpression((NXTExpression)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case BehaviorPackage.NXT_METHOD__NAME:
				setName(NAME_EDEFAULT);
				return;
			case BehaviorPackage.NXT_METHOD__EXCEPTIONS:
				getExceptions().clear();
				return;
			case BehaviorPackage.NXT_METHOD__NXT_EXPRESSION:
				setNXTExpression((NXTExpression)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case BehaviorPackage.NXT_METHOD__NAME:
				// Because the default is null, any non-null name counts as set.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case BehaviorPackage.NXT_METHOD__EXCEPTIONS:
				return exceptions != null && !exceptions.isEmpty();
			case BehaviorPackage.NXT_METHOD__NXT_EXPRESSION:
				return getNXTExpression() != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ").append(name).append(')');
		return result.toString();
	}
}
