/*
 * Models an expected exception as a valued data element whose name and type are fixed: a localized
 * label and java.lang.Throwable. It can be contained by an expression through the nxtExpression
 * feature. setNXTExpression, eInverseAdd, eInverseRemove and eBasicRemoveFromContainer keep this
 * containment in step with the expression's expected exception feature. Each change gathers
 * notifications in one chain that is dispatched at the end. The reflective eGet, eSet, eUnset and
 * eIsSet map each feature ID to accessors, most of them inherited, and otherwise fall back to
 * dynamic handling. Data columns come from the owning expression, and new data objects come from
 * the data factory.
 */
package com.ibm.rational.test.ct.core.model.behavior.impl;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorPackage;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpectedException;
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

public class NXTExpectedExceptionImpl extends NXTValuedElementImpl implements NXTExpectedException {

	protected NXTExpectedExceptionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return BehaviorPackage.eINSTANCE.getNXTExpectedException();
	}

	public NXTExpression getNXTExpression() {
		// The container counts only when it holds this object through the nxtExpression feature; a
		// container linked through any other feature gives null.
		if (eContainerFeatureID != BehaviorPackage.NXT_EXPECTED_EXCEPTION__NXT_EXPRESSION) return null;
		return (NXTExpression)eContainer;
	}

	public void setNXTExpression(NXTExpression newNXTExpression) {
		// Work is done when the target differs from the current container, or when it is the same
		// object but linked through another feature. Passing the current expression again skips to
		// the else branch, which only sends a SET notification whose old and new values are both
		// that expression.
		if (newNXTExpression != eContainer || (eContainerFeatureID != BehaviorPackage.NXT_EXPECTED_EXCEPTION__NXT_EXPRESSION && newNXTExpression != null)) {
			// Rejects an expression that already lies inside this object, because containing it
			// here would form a containment cycle.
			if (EcoreUtil.isAncestor(this, newNXTExpression))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString()); //$NON-NLS-1$
			NotificationChain msgs = null;
			// The order matters: detach from the old container first, then ask the new expression
			// to add this to its expected exception feature, then record the container pointer.
			// All notifications go into msgs.
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newNXTExpression != null)
				msgs = ((InternalEObject)newNXTExpression).eInverseAdd(this, BehaviorPackage.NXT_EXPRESSION__EXPECTED_EXCEPTION, NXTExpression.class, msgs);
			msgs = eBasicSetContainer((InternalEObject)newNXTExpression, BehaviorPackage.NXT_EXPECTED_EXCEPTION__NXT_EXPRESSION, msgs);
			// Dispatches the gathered notifications once, after both ends are consistent.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_EXPECTED_EXCEPTION__NXT_EXPRESSION, newNXTExpression, newNXTExpression));
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class inverseFeatureClass, NotificationChain msgs) {
		// A negative featureID stands for a container link with no named opposite, and it is
		// handled by the else branch.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, inverseFeatureClass)) {
				case BehaviorPackage.NXT_EXPECTED_EXCEPTION__DATAS:
					// The other end has already recorded its side, so basicAdd updates only this
					// list and makes no inverse call.
					return ((InternalEList)getDatas()).basicAdd(otherEnd, msgs);
				case BehaviorPackage.NXT_EXPECTED_EXCEPTION__NXT_EXPRESSION:
					// An expression is adopting this object, so it is first removed from any
					// previous container before the new container is recorded.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, BehaviorPackage.NXT_EXPECTED_EXCEPTION__NXT_EXPRESSION, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, inverseFeatureClass, msgs);
		}
		else {
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
	}
	
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class inverseFeatureClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, inverseFeatureClass)) {
				case BehaviorPackage.NXT_EXPECTED_EXCEPTION__DATAS:
					return ((InternalEList)getDatas()).basicRemove(otherEnd, msgs);
				case BehaviorPackage.NXT_EXPECTED_EXCEPTION__NXT_EXPRESSION:
					// Clears only the container pointer; the expression is already removing this
					// object on its own side.
					return eBasicSetContainer(null, BehaviorPackage.NXT_EXPECTED_EXCEPTION__NXT_EXPRESSION, msgs);
				case BehaviorPackage.NXT_EXPECTED_EXCEPTION__VARIABLE_POSITION:
					// Drops the variable position reference through the basic setter, without
					// starting a further inverse call from here.
					return basicSetVariablePosition(null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, inverseFeatureClass, msgs);
		}
		else {
			return eBasicSetContainer(null, featureID, msgs);
		}
	}
	
	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case BehaviorPackage.NXT_EXPECTED_EXCEPTION__NXT_EXPRESSION:
					// Detaches from the owning expression through its expected exception feature, the
					// inverse of nxtExpression here.
					return eContainer.eInverseRemove(this, BehaviorPackage.NXT_EXPRESSION__EXPECTED_EXCEPTION, NXTExpression.class, msgs);
			}
			return eDynamicBasicRemoveFromContainer(msgs);
		}
		else {
			// Negative container IDs encode the container's own feature ID. With
			// EOPPOSITE_FEATURE_BASE at -1, an eContainerFeatureID of -4 gives -1 - (-4) = 3.
			return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
		}
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case BehaviorPackage.NXT_EXPECTED_EXCEPTION__UNIQUE_ID:
				return new Integer(getUniqueId());
			case BehaviorPackage.NXT_EXPECTED_EXCEPTION__KIND:
				return getKind();
			case BehaviorPackage.NXT_EXPECTED_EXCEPTION__NAME:
				// Returns the localized label from the getName override, not the stored name
				// field.
				return getName();
			case BehaviorPackage.NXT_EXPECTED_EXCEPTION__TYPE:
				return getType();
			case BehaviorPackage.NXT_EXPECTED_EXCEPTION__COMPLEX_SKELETON:
				return getComplexSkeleton();
			case BehaviorPackage.NXT_EXPECTED_EXCEPTION__GENERATED_VARIABLE_KIND:
				return getGeneratedVariableKind();
			case BehaviorPackage.NXT_EXPECTED_EXCEPTION__DATAS:
				return getDatas();
			case BehaviorPackage.NXT_EXPECTED_EXCEPTION__VARIABLE_POSITION:
				return getVariablePosition();
			case BehaviorPackage.NXT_EXPECTED_EXCEPTION__NXT_EXPRESSION:
				return getNXTExpression();
		}
		return eDynamicGet(eFeature, resolve);
	}
	
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case BehaviorPackage.NXT_EXPECTED_EXCEPTION__UNIQUE_ID:
				// newValue must be an Integer, otherwise the cast fails.
				setUniqueId(((Integer)newValue).intValue());
				return;
			case BehaviorPackage.NXT_EXPECTED_EXCEPTION__KIND:
				setKind((NXTValueDirection)newValue);
				return;
			case BehaviorPackage.NXT_EXPECTED_EXCEPTION__NAME:
				// Both setName and setType throw UnsupportedOperationException, so setting the
				// name or type reflectively ends in that exception.
				setName((String)newValue);
				return;
			case BehaviorPackage.NXT_EXPECTED_EXCEPTION__TYPE:
				setType((String)newValue);
				return;
			case BehaviorPackage.NXT_EXPECTED_EXCEPTION__COMPLEX_SKELETON:
				setComplexSkeleton((String)newValue);
				return;
			case BehaviorPackage.NXT_EXPECTED_EXCEPTION__GENERATED_VARIABLE_KIND:
				setGeneratedVariableKind((NXTGeneratedVariableKind)newValue);
				return;
			case BehaviorPackage.NXT_EXPECTED_EXCEPTION__DATAS:
				// Replaces the whole list: existing entries are cleared before the new collection
				// is added, and newValue must be a Collection.
				getDatas().clear();
				getDatas().addAll((Collection)newValue);
				return;
			case BehaviorPackage.NXT_EXPECTED_EXCEPTION__VARIABLE_POSITION:
				setVariablePosition((NXTPosition)newValue);
				return;
			case BehaviorPackage.NXT_EXPECTED_EXCEPTION__NXT_EXPRESSION:
				setNXTExpression((NXTExpression)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}
	
	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case BehaviorPackage.NXT_EXPECTED_EXCEPTION__UNIQUE_ID:
				setUniqueId(0);
				return;
			case BehaviorPackage.NXT_EXPECTED_EXCEPTION__KIND:
				setKind(KIND_EDEFAULT);
				return;
			case BehaviorPackage.NXT_EXPECTED_EXCEPTION__NAME:
				setName(NAME_EDEFAULT);
				return;
			case BehaviorPackage.NXT_EXPECTED_EXCEPTION__TYPE:
				setType(TYPE_EDEFAULT);
				return;
			case BehaviorPackage.NXT_EXPECTED_EXCEPTION__COMPLEX_SKELETON:
				setComplexSkeleton(COMPLEX_SKELETON_EDEFAULT);
				return;
			case BehaviorPackage.NXT_EXPECTED_EXCEPTION__GENERATED_VARIABLE_KIND:
				setGeneratedVariableKind(GENERATED_VARIABLE_KIND_EDEFAULT);
				return;
			case BehaviorPackage.NXT_EXPECTED_EXCEPTION__DATAS:
				getDatas().clear();
				return;
			case BehaviorPackage.NXT_EXPECTED_EXCEPTION__VARIABLE_POSITION:
				setVariablePosition((NXTPosition)null);
				return;
			case BehaviorPackage.NXT_EXPECTED_EXCEPTION__NXT_EXPRESSION:
				// Setting a null expression goes through setNXTExpression, which detaches this
				// object from its current expression.
				setNXTExpression((NXTExpression)null);
				return;
		}
		eDynamicUnset(eFeature);
	}
	
	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case BehaviorPackage.NXT_EXPECTED_EXCEPTION__UNIQUE_ID:
				return uniqueId != 0;
			case BehaviorPackage.NXT_EXPECTED_EXCEPTION__KIND:
				return kind != KIND_EDEFAULT;
			case BehaviorPackage.NXT_EXPECTED_EXCEPTION__NAME:
				// Compares in a way that works when the default is null or not, so a null name
				// counts as unset only when the default is null.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case BehaviorPackage.NXT_EXPECTED_EXCEPTION__TYPE:
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
			case BehaviorPackage.NXT_EXPECTED_EXCEPTION__COMPLEX_SKELETON:
				return COMPLEX_SKELETON_EDEFAULT == null ? complexSkeleton != null : !COMPLEX_SKELETON_EDEFAULT.equals(complexSkeleton);
			case BehaviorPackage.NXT_EXPECTED_EXCEPTION__GENERATED_VARIABLE_KIND:
				return generatedVariableKind != GENERATED_VARIABLE_KIND_EDEFAULT;
			case BehaviorPackage.NXT_EXPECTED_EXCEPTION__DATAS:
				// A list that was never created counts as unset, and so does an empty one.
				return datas != null && !datas.isEmpty();
			case BehaviorPackage.NXT_EXPECTED_EXCEPTION__VARIABLE_POSITION:
				return variablePosition != null;
			case BehaviorPackage.NXT_EXPECTED_EXCEPTION__NXT_EXPRESSION:
				// Derived from the container link and not from a stored field.
				return getNXTExpression() != null;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public NXTData createAppropriateData() {
		// Each call gives a fresh expected exception data object from the data factory.
		return DataFactory.eINSTANCE.createNXTExpectedExceptionData();
	}
	
	public EList getApplicableDataColumns() {
		EList result = null;
		// Returns null, not an empty list, when this object is not held by an expression.
		NXTExpression nxtExpression = getNXTExpression();
		if (nxtExpression != null)
			result = ((NXTExpressionImpl) nxtExpression).getApplicableDataColumns();
		return result; 
	}

	@Override
	public String getName() {
		// Looks up a localized label through NXTCore by a fixed key, whatever value the name field
		// holds.
		return NXTCore.getString("NXTExpectedExceptionImpl.expectedException");
	}

	@Override
	public String getType() {
		// The type is fixed to Throwable, so any thrown exception matches it.
		return "java.lang.Throwable";
	}
	
	public void setName(String name) {
		// Every call throws, so the name stays fixed.
		throw new UnsupportedOperationException("Name property cannot be changed on NXTExpectedException");
	}

	public void setType(String type) {
		// Every call throws, so the type stays java.lang.Throwable.
		throw new UnsupportedOperationException("Type property cannot be changed on NXTExpectedException");
	}


}
