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
		if (eContainerFeatureID != 8) return null;
		return (NXTExpression)eContainer;
	}

	public void setNXTExpression(NXTExpression newNXTExpression) {
		// Re-parents only when the container or its feature changes; re-setting the same parent
		// just sends a SET notification with equal old and new values.
		if (newNXTExpression != eContainer || (eContainerFeatureID != 8 && newNXTExpression != null)) {
			// Refuses to become contained in one of its own descendants, which would form a
			// containment cycle.
			if (EcoreUtil.isAncestor(this, newNXTExpression))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString()); //$NON-NLS-1$
			NotificationChain msgs = null;
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newNXTExpression != null)
				msgs = ((InternalEObject)newNXTExpression).eInverseAdd(this, 12, NXTExpression.class, msgs);
			msgs = eBasicSetContainer((InternalEObject)newNXTExpression, 8, msgs);
			// Removal, inverse add and container change are batched so listeners are notified
			// once, after the model is consistent.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, newNXTExpression, newNXTExpression));
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class inverseFeatureClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, inverseFeatureClass)) {
				case 6:
					return ((InternalEList)getDatas()).basicAdd(otherEnd, msgs);
				case 8:
					// Being added to a new container first detaches it from the old one, since an
					// object has at most one container.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 8, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, inverseFeatureClass, msgs);
		}
		else {
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			// A negative feature ID stands for a container reference with no explicit opposite
			// feature.
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
	}
	
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class inverseFeatureClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, inverseFeatureClass)) {
				case 6:
					return ((InternalEList)getDatas()).basicRemove(otherEnd, msgs);
				case 8:
					return eBasicSetContainer(null, 8, msgs);
				case 7:
					// Clears the variable position without sending it a further inverse removal,
					// since the other end is already detaching.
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
				case 8:
					// Detaches from the owning expression through its feature 12, the inverse of
					// feature 8 here.
					return eContainer.eInverseRemove(this, 12, NXTExpression.class, msgs);
			}
			return eDynamicBasicRemoveFromContainer(msgs);
		}
		else {
			// For a container reached without an explicit opposite, the feature ID is mapped back
			// from the negative encoding.
			return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
		}
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Boxes the unique id, since the reflective API returns objects.
				return new Integer(getUniqueId());
			case 1:
				return getKind();
			case 2:
				return getName();
			case 3:
				return getType();
			case 4:
				return getComplexSkeleton();
			case 5:
				return getGeneratedVariableKind();
			case 6:
				return getDatas();
			case 7:
				return getVariablePosition();
			case 8:
				return getNXTExpression();
		}
		return eDynamicGet(eFeature, resolve);
	}
	
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setUniqueId(((Integer)newValue).intValue());
				return;
			case 1:
				setKind((NXTValueDirection)newValue);
				return;
			case 2:
				setName((String)newValue);
				return;
			case 3:
				setType((String)newValue);
				return;
			case 4:
				setComplexSkeleton((String)newValue);
				return;
			case 5:
				setGeneratedVariableKind((NXTGeneratedVariableKind)newValue);
				return;
			case 6:
				// Replaces the whole datas list; a null value throws when addAll runs after the
				// list has been cleared.
				getDatas().clear();
				getDatas().addAll((Collection)newValue);
				return;
			case 7:
				setVariablePosition((NXTPosition)newValue);
				return;
			case 8:
				// Setting to null detaches it from its current expression.
				setNXTExpression((NXTExpression)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}
	
	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Zero is the unset value for uniqueId and matches the eIsSet check below.
				setUniqueId(0);
				return;
			case 1:
				setKind(KIND_EDEFAULT);
				return;
			case 2:
				setName(NAME_EDEFAULT);
				return;
			case 3:
				setType(TYPE_EDEFAULT);
				return;
			case 4:
				setComplexSkeleton(COMPLEX_SKELETON_EDEFAULT);
				return;
			case 5:
				setGeneratedVariableKind(GENERATED_VARIABLE_KIND_EDEFAULT);
				return;
			case 6:
				getDatas().clear();
				return;
			case 7:
				setVariablePosition((NXTPosition)null);
				return;
			case 8:
				setNXTExpression((NXTExpression)null);
				return;
		}
		eDynamicUnset(eFeature);
	}
	
	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return uniqueId != 0;
			case 1:
				return kind != KIND_EDEFAULT;
			case 2:
				// Null-safe comparison against the default value, which may be null.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 3:
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
			case 4:
				return COMPLEX_SKELETON_EDEFAULT == null ? complexSkeleton != null : !COMPLEX_SKELETON_EDEFAULT.equals(complexSkeleton);
			case 5:
				return generatedVariableKind != GENERATED_VARIABLE_KIND_EDEFAULT;
			case 6:
				return datas != null && !datas.isEmpty();
			case 7:
				return variablePosition != null;
			case 8:
				// Computed from the container, so an object detached from any expression reports
				// this feature as unset.
				return getNXTExpression() != null;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public NXTData createAppropriateData() {
		return DataFactory.eINSTANCE.createNXTExpectedExceptionData();
	}
	
	/**
	 * Columns come from the owning expression; returns null when there is no such expression.
	 */
	public EList getApplicableDataColumns() {
		EList result = null;
		NXTExpression nxtExpression = getNXTExpression();
		if (nxtExpression != null)
			result = ((NXTExpressionImpl) nxtExpression).getApplicableDataColumns();
		return result; 
	}

	@Override
	public String getName() {
		// The name is fixed and localized, not stored; the stored name field is ignored.
		return NXTCore.getString("NXTExpectedExceptionImpl.expectedException");
	}

	@Override
	public String getType() {
		// Any expected exception is typed as Throwable, whatever type was stored.
		return "java.lang.Throwable";
	}
	
	public void setName(String name) {
		// Fixed name; the reflective eSet and eUnset for this feature also reach here and throw.
		throw new UnsupportedOperationException("Name property cannot be changed on NXTExpectedException");
	}

	public void setType(String type) {
		// Fixed type; the reflective eSet and eUnset for this feature also throw.
		throw new UnsupportedOperationException("Type property cannot be changed on NXTExpectedException");
	}


}
