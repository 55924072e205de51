/*
 * Implements a model argument: a valued element with two flags, expanded and generated, that can
 * be contained by an NXTExpression through that expression's arguments list. Containment is kept
 * consistent from both sides: setNXTExpression moves the argument by detaching it from its old
 * container, asking the new expression to record it, then setting the container, and the
 * expression's side reaches back through eInverseAdd and eInverseRemove. The eGet, eSet, eUnset
 * and eIsSet switches give reflective access to every feature, with any unmatched feature going to
 * the dynamic handlers. The argument's kind picks which data object createAppropriateData builds,
 * and data columns come from the containing expression.
 */
package com.ibm.rational.test.ct.core.model.behavior.impl;

import com.ibm.rational.test.ct.core.model.behavior.BehaviorPackage;
import com.ibm.rational.test.ct.core.model.behavior.NXTArgument;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpression;
import com.ibm.rational.test.ct.core.model.behavior.NXTPosition;
import com.ibm.rational.test.ct.core.model.data.DataFactory;
import com.ibm.rational.test.ct.core.model.data.NXTData;
import com.ibm.rational.test.ct.core.model.data.NXTGeneratedVariableKind;
import com.ibm.rational.test.ct.core.model.data.NXTValueDirection;
import com.ibm.rational.test.ct.core.model.data.impl.NXTValuedElementImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpandable;

/**
 * Inherits unique id, kind, name, type, complex skeleton, generated variable kind, datas and
 * variable position from NXTValuedElementImpl, and adds the expanded, generated and
 * containing-expression features.
 */
public class NXTArgumentImpl extends NXTValuedElementImpl implements NXTArgument {

	/**
	 * The default value of the '{@link #isExpanded() <em>Expanded</em>}' attribute.
	 * @see #isExpanded()
	 */
	protected static final boolean EXPANDED_EDEFAULT = true;
	/**
	 * The cached value of the '{@link #isExpanded() <em>Expanded</em>}' attribute.
	 * @see #isExpanded()
	 */
	protected boolean expanded = EXPANDED_EDEFAULT;

	/**
	 * The default value of the '{@link #isGenerated() <em>Generated</em>}' attribute.
	 * @see #isGenerated()
	 */
	protected static final boolean GENERATED_EDEFAULT = false;
	/**
	 * The cached value of the '{@link #isGenerated() <em>Generated</em>}' attribute.
	 * @see #isGenerated()
	 */
	protected boolean generated = GENERATED_EDEFAULT;

	protected NXTArgumentImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return BehaviorPackage.eINSTANCE.getNXTArgument();
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean newExpanded) {
		expanded = newExpanded;
	}

	public boolean isGenerated() {
		return generated;
	}

	public void setGenerated(boolean newGenerated) {
		boolean oldGenerated = generated;
		generated = newGenerated;
		// The notification is built only when adapters are attached.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_ARGUMENT__GENERATED, oldGenerated, generated));
	}

	public NXTExpression getNXTExpression() {
		// Returns null whenever the container is held through any other feature, even if that
		// container happens to be an expression.
		if (eContainerFeatureID != BehaviorPackage.NXT_ARGUMENT__NXT_EXPRESSION) return null;
		return (NXTExpression)eContainer;
	}

	public void setNXTExpression(NXTExpression newNXTExpression) {
		// A full move happens when the target differs from the current container, or is the same
		// non-null object reached through a different feature; otherwise (same expression and
		// feature, or null to null) only a SET notification with equal old and new values is sent.
		if (newNXTExpression != eContainer || (eContainerFeatureID != BehaviorPackage.NXT_ARGUMENT__NXT_EXPRESSION && newNXTExpression != null)) {
			// Rejects an expression that this argument itself contains, directly or deeper,
			// because containing it would form a cycle.
			if (EcoreUtil.isAncestor(this, newNXTExpression))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
			NotificationChain msgs = null;
			// Detaching first removes the argument from the old container's list, so it is never
			// listed by two containers.
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			// The inverse add lets the expression record this argument in its arguments list.
			if (newNXTExpression != null)
				msgs = ((InternalEObject)newNXTExpression).eInverseAdd(this, BehaviorPackage.NXT_EXPRESSION__ARGUMENTS, NXTExpression.class, msgs);
			// Only after both list updates is the container field itself set; all notifications
			// are gathered into one chain.
			msgs = eBasicSetContainer((InternalEObject)newNXTExpression, BehaviorPackage.NXT_ARGUMENT__NXT_EXPRESSION, msgs);
			// Queued notifications are sent together here, once the model is consistent on both
			// ends.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_ARGUMENT__NXT_EXPRESSION, newNXTExpression, newNXTExpression));
	}

	/**
	 * Called by the opposite end of a bidirectional reference. The expression feature sets the
	 * container, after detaching from any previous one. Datas adds to the datas list without
	 * calling back.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case BehaviorPackage.NXT_ARGUMENT__NXT_EXPRESSION:
					// An argument has one container, so any previous one is left before the new
					// one is recorded.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, BehaviorPackage.NXT_ARGUMENT__NXT_EXPRESSION, msgs);
				case BehaviorPackage.NXT_ARGUMENT__DATAS:
					return ((InternalEList)getDatas()).basicAdd(otherEnd, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		}
		else {
			// A negative id marks a container feature with no declared opposite; the argument
			// still detaches first and then records the new container.
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
	}

	/**
	 * Called when the other end drops its link to this argument; each case clears only this side,
	 * without calling back.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case BehaviorPackage.NXT_ARGUMENT__NXT_EXPRESSION:
					return eBasicSetContainer(null, BehaviorPackage.NXT_ARGUMENT__NXT_EXPRESSION, msgs);
				case BehaviorPackage.NXT_ARGUMENT__DATAS:
					return ((InternalEList)getDatas()).basicRemove(otherEnd, msgs);
				case BehaviorPackage.NXT_ARGUMENT__VARIABLE_POSITION:
					// The variable position is cleared through the inherited basic setter, so the
					// other end is not told again.
					return basicSetVariablePosition(null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		else {
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	/**
	 * Asks the current container to drop this argument from whichever feature holds it.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case BehaviorPackage.NXT_ARGUMENT__NXT_EXPRESSION:
					return eContainer.eInverseRemove(this, BehaviorPackage.NXT_EXPRESSION__ARGUMENTS, NXTExpression.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		else {
			// EMF stores a container feature with no declared opposite as EOPPOSITE_FEATURE_BASE
			// minus its id, so the subtraction recovers the container's own feature id.
			return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
		}
	}

	/**
	 * Maps each feature id to its getter; primitive values are boxed, and unknown features go to
	 * the dynamic store.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case BehaviorPackage.NXT_ARGUMENT__UNIQUE_ID:
				return new Integer(getUniqueId());
			case BehaviorPackage.NXT_ARGUMENT__KIND:
				return getKind();
			case BehaviorPackage.NXT_ARGUMENT__NAME:
				return getName();
			case BehaviorPackage.NXT_ARGUMENT__TYPE:
				return getType();
			case BehaviorPackage.NXT_ARGUMENT__COMPLEX_SKELETON:
				return getComplexSkeleton();
			case BehaviorPackage.NXT_ARGUMENT__GENERATED_VARIABLE_KIND:
				return getGeneratedVariableKind();
			case BehaviorPackage.NXT_ARGUMENT__DATAS:
				return getDatas();
			case BehaviorPackage.NXT_ARGUMENT__VARIABLE_POSITION:
				return getVariablePosition();
			case BehaviorPackage.NXT_ARGUMENT__EXPANDED:
				// Returns the shared Boolean constants rather than creating new objects.
				return isExpanded() ? Boolean.TRUE : Boolean.FALSE;
			case BehaviorPackage.NXT_ARGUMENT__GENERATED:
				return isGenerated() ? Boolean.TRUE : Boolean.FALSE;
			case BehaviorPackage.NXT_ARGUMENT__NXT_EXPRESSION:
				return getNXTExpression();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * newValue must match the feature's type (Integer, Boolean, String, enum or Collection); a
	 * mismatch throws ClassCastException.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case BehaviorPackage.NXT_ARGUMENT__UNIQUE_ID:
				setUniqueId(((Integer)newValue).intValue());
				return;
			case BehaviorPackage.NXT_ARGUMENT__KIND:
				setKind((NXTValueDirection)newValue);
				return;
			case BehaviorPackage.NXT_ARGUMENT__NAME:
				setName((String)newValue);
				return;
			case BehaviorPackage.NXT_ARGUMENT__TYPE:
				setType((String)newValue);
				return;
			case BehaviorPackage.NXT_ARGUMENT__COMPLEX_SKELETON:
				setComplexSkeleton((String)newValue);
				return;
			case BehaviorPackage.NXT_ARGUMENT__GENERATED_VARIABLE_KIND:
				setGeneratedVariableKind((NXTGeneratedVariableKind)newValue);
				return;
			case BehaviorPackage.NXT_ARGUMENT__DATAS:
				// Replaces the whole list: clear first, then add every element of the given
				// collection in its order.
				getDatas().clear();
				getDatas().addAll((Collection)newValue);
				return;
			case BehaviorPackage.NXT_ARGUMENT__VARIABLE_POSITION:
				setVariablePosition((NXTPosition)newValue);
				return;
			case BehaviorPackage.NXT_ARGUMENT__EXPANDED:
				setExpanded(((Boolean)newValue).booleanValue());
				return;
			case BehaviorPackage.NXT_ARGUMENT__GENERATED:
				setGenerated(((Boolean)newValue).booleanValue());
				return;
			case BehaviorPackage.NXT_ARGUMENT__NXT_EXPRESSION:
				setNXTExpression((NXTExpression)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Restores each feature to its default; unsetting the expression detaches the argument from
	 * its container.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case BehaviorPackage.NXT_ARGUMENT__UNIQUE_ID:
				setUniqueId(0);
				return;
			case BehaviorPackage.NXT_ARGUMENT__KIND:
				setKind(KIND_EDEFAULT);
				return;
			case BehaviorPackage.NXT_ARGUMENT__NAME:
				setName(NAME_EDEFAULT);
				return;
			case BehaviorPackage.NXT_ARGUMENT__TYPE:
				setType(TYPE_EDEFAULT);
				return;
			case BehaviorPackage.NXT_ARGUMENT__COMPLEX_SKELETON:
				setComplexSkeleton(COMPLEX_SKELETON_EDEFAULT);
				return;
			case BehaviorPackage.NXT_ARGUMENT__GENERATED_VARIABLE_KIND:
				setGeneratedVariableKind(GENERATED_VARIABLE_KIND_EDEFAULT);
				return;
			case BehaviorPackage.NXT_ARGUMENT__DATAS:
				getDatas().clear();
				return;
			case BehaviorPackage.NXT_ARGUMENT__VARIABLE_POSITION:
				setVariablePosition((NXTPosition)null);
				return;
			case BehaviorPackage.NXT_ARGUMENT__EXPANDED:
				setExpanded(EXPANDED_EDEFAULT);
				return;
			case BehaviorPackage.NXT_ARGUMENT__GENERATED:
				setGenerated(GENERATED_EDEFAULT);
				return;
			case BehaviorPackage.NXT_ARGUMENT__NXT_EXPRESSION:
				// Going through setNXTExpression keeps the expression's arguments list in step.
				setNXTExpression((NXTExpression)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * A feature counts as set only when it differs from its default.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case BehaviorPackage.NXT_ARGUMENT__UNIQUE_ID:
				return uniqueId != 0;
			case BehaviorPackage.NXT_ARGUMENT__KIND:
				return kind != KIND_EDEFAULT;
			case BehaviorPackage.NXT_ARGUMENT__NAME:
				// String features compare with equals, handling a null default; with a null
				// default, any non-null name counts as set.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case BehaviorPackage.NXT_ARGUMENT__TYPE:
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
			case BehaviorPackage.NXT_ARGUMENT__COMPLEX_SKELETON:
				return COMPLEX_SKELETON_EDEFAULT == null ? complexSkeleton != null : !COMPLEX_SKELETON_EDEFAULT.equals(complexSkeleton);
			case BehaviorPackage.NXT_ARGUMENT__GENERATED_VARIABLE_KIND:
				return generatedVariableKind != GENERATED_VARIABLE_KIND_EDEFAULT;
			case BehaviorPackage.NXT_ARGUMENT__DATAS:
				// An empty datas list, or one never created, counts as unset.
				return datas != null && !datas.isEmpty();
			case BehaviorPackage.NXT_ARGUMENT__VARIABLE_POSITION:
				return variablePosition != null;
			case BehaviorPackage.NXT_ARGUMENT__EXPANDED:
				return expanded != EXPANDED_EDEFAULT;
			case BehaviorPackage.NXT_ARGUMENT__GENERATED:
				return generated != GENERATED_EDEFAULT;
			case BehaviorPackage.NXT_ARGUMENT__NXT_EXPRESSION:
				// True only when contained through the expression feature.
				return getNXTExpression() != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * For NXTExpandable, feature 8 of this class maps to that interface's feature 0, and any other
	 * number gives -1; other interfaces are resolved by the superclass.
	 */
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) {
		if (baseClass == NXTExpandable.class) {
			switch (derivedFeatureID) {
				case 8: return 0;
				default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * Reverse of the mapping above: NXTExpandable feature 0 becomes this class's feature 8.
	 */
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
		if (baseClass == NXTExpandable.class) {
			switch (baseFeatureID) {
				case 0: return 8;
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	/**
	 * A proxy prints only the base form; otherwise the flags are appended, for example "...
	 * (expanded: true, generated: false)".
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (expanded: ");
		result.append(expanded);
		result.append(", generated: ");
		result.append(generated);
		result.append(')');
		return result.toString();
	}

	/**
	 * Chooses the data class from the numeric value of the argument's kind: 1 gives input data, 2
	 * in-out data, 0 output data.
	 */
	public NXTData createAppropriateData() {
		switch (getKind().getValue()) {
		case 1 :
			return DataFactory.eINSTANCE.createNXTInputData();
		case 2 :
			return DataFactory.eINSTANCE.createNXTInOutData();
		case 0 :
			return DataFactory.eINSTANCE.createNXTOutputData();
		}
		// Any other kind value yields null.
		return null;
	}

	
	/**
	 * Delegates to the containing expression; null when the argument is not contained by one.
	 */
	public EList getApplicableDataColumns() {
		NXTExpression expression = getNXTExpression();
		if (expression != null) {
			return ((NXTExpressionImpl)expression).getApplicableDataColumns();
		}
		return null;
	}

} //NXTArgumentImpl
