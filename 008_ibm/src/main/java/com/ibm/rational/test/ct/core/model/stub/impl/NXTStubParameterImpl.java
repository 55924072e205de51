/*
 * Models one parameter of a stub method as an EMF object whose container is that method, adding an
 * expanded flag to the valued-element features it inherits. The reflective eGet, eSet, eUnset and
 * eIsSet switch on feature ids to reach typed accessors. eInverseAdd, eInverseRemove and
 * eBasicRemoveFromContainer keep both ends of the method-to-parameters link and the datas list in
 * step, collecting notifications in one chain. The parameter's direction decides which kind of
 * data createAppropriateData builds, and its data columns are the states of the owning method.
 */
package com.ibm.rational.test.ct.core.model.stub.impl;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpandable;
import com.ibm.rational.test.ct.core.model.behavior.NXTPosition;
import com.ibm.rational.test.ct.core.model.data.DataFactory;
import com.ibm.rational.test.ct.core.model.data.NXTData;
import com.ibm.rational.test.ct.core.model.data.NXTGeneratedVariableKind;
import com.ibm.rational.test.ct.core.model.data.NXTValueDirection;
import com.ibm.rational.test.ct.core.model.data.impl.NXTValuedElementImpl;
import com.ibm.rational.test.ct.core.model.stub.NXTStubMethod;
import com.ibm.rational.test.ct.core.model.stub.NXTStubParameter;
import com.ibm.rational.test.ct.core.model.stub.StubPackage;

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

public class NXTStubParameterImpl extends NXTValuedElementImpl implements
		NXTStubParameter {
	/**
	 * The expanded flag starts true; eUnset restores it, and eIsSet reports it set only once it is
	 * false.
	 */
	protected static final boolean EXPANDED_EDEFAULT = true;
	protected boolean expanded = EXPANDED_EDEFAULT;

	protected NXTStubParameterImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return StubPackage.eINSTANCE.getNXTStubParameter();
	}

	public boolean isExpanded() {
		return expanded;
	}

	/**
	 * Writes the field directly and sends no notification.
	 */
	public void setExpanded(boolean newExpanded) {
		expanded = newExpanded;
	}

	/**
	 * Returns the container only when it holds this parameter through the method feature; a
	 * parameter held by any other container, or by none, yields null.
	 */
	public NXTStubMethod getMethod() {
		// 9 is the method container feature
		if (eContainerFeatureID != StubPackage.NXT_STUB_PARAMETER__METHOD)
			return null;
		return (NXTStubMethod) eContainer;
	}

	public void setMethod(NXTStubMethod newMethod) {
		// Re-parents when the target differs from the current container, or is the same non-null
		// object held through another feature. Setting the same method again, or setting null when
		// already uncontained, only sends a SET notification whose old and new values are equal.
		if (newMethod != eContainer || eContainerFeatureID != StubPackage.NXT_STUB_PARAMETER__METHOD
				&& newMethod != null) {
			// Rejects a method that lies inside this parameter's own containment tree, since
			// attaching to it would form a cycle.
			if (EcoreUtil.isAncestor(this, newMethod))
				throw new IllegalArgumentException(
						"Recursive containment not allowed for " + toString());
			NotificationChain msgs = null;
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			// Adds this to the new method's parameters list, the opposite end, before recording
			// the container here, so both sides agree by the time the single chain is dispatched.
			if (newMethod != null)
				msgs = ((InternalEObject) newMethod).eInverseAdd(
						this,
						StubPackage.NXT_STUB_METHOD__PARAMETERS,
						NXTStubMethod.class, msgs);
			msgs = eBasicSetContainer((InternalEObject) newMethod,
					StubPackage.NXT_STUB_PARAMETER__METHOD, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this,
					Notification.SET, StubPackage.NXT_STUB_PARAMETER__METHOD,
					newMethod, newMethod));
	}

	/**
	 * Called by the other end of a bidirectional link to attach this object without calling back.
	 * A negative featureID means the other side holds this through a feature with no opposite, so
	 * that id is stored as the container id as it stands.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case StubPackage.NXT_STUB_PARAMETER__DATAS:
				return ((InternalEList) getDatas()).basicAdd(otherEnd, msgs);
			case StubPackage.NXT_STUB_PARAMETER__METHOD:
				// A parameter has one container, so it first leaves its old method before the new
				// one is recorded.
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd,
						StubPackage.NXT_STUB_PARAMETER__METHOD, msgs);
			default:
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Detaches this side of a link at the other end's request and clears only this object's half:
	 * the method or variable position is set to null, or a datas entry is removed from the list.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case StubPackage.NXT_STUB_PARAMETER__DATAS:
				return ((InternalEList) getDatas()).basicRemove(otherEnd, msgs);
			case StubPackage.NXT_STUB_PARAMETER__METHOD:
				return eBasicSetContainer(null,
						StubPackage.NXT_STUB_PARAMETER__METHOD, msgs);
			case StubPackage.NXT_STUB_PARAMETER__VARIABLE_POSITION:
				return basicSetVariablePosition(null, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public NotificationChain eBasicRemoveFromContainer(
			NotificationChain msgs) {
		// A non-negative id names a feature of this class whose opposite is known. A negative id
		// encodes the container's own feature as EOPPOSITE_FEATURE_BASE minus that feature, and
		// subtracting again recovers it: an id stored as EOPPOSITE_FEATURE_BASE - f turns back
		// into f.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
			case StubPackage.NXT_STUB_PARAMETER__METHOD:
				return eContainer
						.eInverseRemove(
								this,
								StubPackage.NXT_STUB_METHOD__PARAMETERS,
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
		case StubPackage.NXT_STUB_PARAMETER__UNIQUE_ID:
			// Primitive features are boxed for the reflective API: the unique id as an Integer,
			// and expanded as a shared Boolean constant.
			return new Integer(getUniqueId());
		case StubPackage.NXT_STUB_PARAMETER__KIND:
			return getKind();
		case StubPackage.NXT_STUB_PARAMETER__NAME:
			return getName();
		case StubPackage.NXT_STUB_PARAMETER__TYPE:
			return getType();
		case StubPackage.NXT_STUB_PARAMETER__COMPLEX_SKELETON:
			return getComplexSkeleton();
		case StubPackage.NXT_STUB_PARAMETER__GENERATED_VARIABLE_KIND:
			return getGeneratedVariableKind();
		case StubPackage.NXT_STUB_PARAMETER__DATAS:
			return getDatas();
		case StubPackage.NXT_STUB_PARAMETER__VARIABLE_POSITION:
			return getVariablePosition();
		case StubPackage.NXT_STUB_PARAMETER__EXPANDED:
			return isExpanded() ? Boolean.TRUE : Boolean.FALSE;
		case StubPackage.NXT_STUB_PARAMETER__METHOD:
			return getMethod();
		default:
			return eDynamicGet(eFeature, resolve);
		}
	}

	/**
	 * Values are cast unchecked: a wrong type throws ClassCastException, and null throws
	 * NullPointerException for the unique id and expanded.
	 */
	public void eSet(EStructuralFeature eFeature,
			Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case StubPackage.NXT_STUB_PARAMETER__UNIQUE_ID:
			setUniqueId(((Integer) newValue).intValue());
			return;
		case StubPackage.NXT_STUB_PARAMETER__KIND:
			setKind((NXTValueDirection) newValue);
			return;
		case StubPackage.NXT_STUB_PARAMETER__NAME:
			setName((String) newValue);
			return;
		case StubPackage.NXT_STUB_PARAMETER__TYPE:
			setType((String) newValue);
			return;
		case StubPackage.NXT_STUB_PARAMETER__COMPLEX_SKELETON:
			setComplexSkeleton((String) newValue);
			return;
		case StubPackage.NXT_STUB_PARAMETER__GENERATED_VARIABLE_KIND:
			setGeneratedVariableKind((NXTGeneratedVariableKind) newValue);
			return;
		case StubPackage.NXT_STUB_PARAMETER__DATAS:
			// Replaces the whole list: it is cleared first, then every element of the given
			// collection is added, so an empty collection leaves it empty.
			getDatas().clear();
			getDatas().addAll((Collection) newValue);
			return;
		case StubPackage.NXT_STUB_PARAMETER__VARIABLE_POSITION:
			setVariablePosition((NXTPosition) newValue);
			return;
		case StubPackage.NXT_STUB_PARAMETER__EXPANDED:
			setExpanded(((Boolean) newValue).booleanValue());
			return;
		case StubPackage.NXT_STUB_PARAMETER__METHOD:
			setMethod((NXTStubMethod) newValue);
			return;
		default:
			eDynamicSet(eFeature, newValue);
			return;
		}
	}

	/**
	 * Restores each feature to its default: unique id 0, no variable position, an empty datas
	 * list, no method, and expanded true.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case StubPackage.NXT_STUB_PARAMETER__UNIQUE_ID:
			setUniqueId(0);
			return;
		case StubPackage.NXT_STUB_PARAMETER__KIND:
			setKind(KIND_EDEFAULT);
			return;
		case StubPackage.NXT_STUB_PARAMETER__NAME:
			setName(NAME_EDEFAULT);
			return;
		case StubPackage.NXT_STUB_PARAMETER__TYPE:
			setType(TYPE_EDEFAULT);
			return;
		case StubPackage.NXT_STUB_PARAMETER__COMPLEX_SKELETON:
			setComplexSkeleton(COMPLEX_SKELETON_EDEFAULT);
			return;
		case StubPackage.NXT_STUB_PARAMETER__GENERATED_VARIABLE_KIND:
			setGeneratedVariableKind(GENERATED_VARIABLE_KIND_EDEFAULT);
			return;
		case StubPackage.NXT_STUB_PARAMETER__DATAS:
			getDatas().clear();
			return;
		case StubPackage.NXT_STUB_PARAMETER__VARIABLE_POSITION:
			setVariablePosition((NXTPosition) null);
			return;
		case StubPackage.NXT_STUB_PARAMETER__EXPANDED:
			setExpanded(EXPANDED_EDEFAULT);
			return;
		case StubPackage.NXT_STUB_PARAMETER__METHOD:
			setMethod((NXTStubMethod) null);
			return;
		default:
			eDynamicUnset(eFeature);
			return;
		}
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case StubPackage.NXT_STUB_PARAMETER__UNIQUE_ID:
			// A feature counts as set only when it differs from its default, so a unique id of 0
			// reads as unset.
			return uniqueId != 0;
		case StubPackage.NXT_STUB_PARAMETER__KIND:
			return kind != KIND_EDEFAULT;
		case StubPackage.NXT_STUB_PARAMETER__NAME:
			// Compares against the default with equals and copes with a null default, so when the
			// default is null a name is set exactly when it is non-null.
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT
					.equals(name);
		case StubPackage.NXT_STUB_PARAMETER__TYPE:
			return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT
					.equals(type);
		case StubPackage.NXT_STUB_PARAMETER__COMPLEX_SKELETON:
			return COMPLEX_SKELETON_EDEFAULT == null ? complexSkeleton != null
					: !COMPLEX_SKELETON_EDEFAULT.equals(complexSkeleton);
		case StubPackage.NXT_STUB_PARAMETER__GENERATED_VARIABLE_KIND:
			return generatedVariableKind != GENERATED_VARIABLE_KIND_EDEFAULT;
		case StubPackage.NXT_STUB_PARAMETER__DATAS:
			return datas != null && !datas.isEmpty();
		case StubPackage.NXT_STUB_PARAMETER__VARIABLE_POSITION:
			return variablePosition != null;
		case StubPackage.NXT_STUB_PARAMETER__EXPANDED:
			return expanded != EXPANDED_EDEFAULT;
		case StubPackage.NXT_STUB_PARAMETER__METHOD:
			return getMethod() != null;
		default:
			return eDynamicIsSet(eFeature);
		}
	}

	// Maps the local expanded feature (8) to the NXTExpandable feature (0)
	public int eBaseStructuralFeatureID(int derivedFeatureID,
			Class baseClass) {
		if (baseClass == NXTExpandable.class) {
			switch (derivedFeatureID) {
			case 8:
				return 0;
			default:
				return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	public int eDerivedStructuralFeatureID(int baseFeatureID,
			Class baseClass) {
		if (baseClass == NXTExpandable.class) {
			switch (baseFeatureID) {
			case 0:
				return 8;
			default:
				return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	public String toString() {
		// A proxy shows only the superclass text; any other parameter appends the flag, for
		// example " (expanded: true)".
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (expanded: ");
		result.append(expanded);
		result.append(')');
		return result.toString();
	}

	public NXTData createAppropriateData() {
		// 0 = input, 1 = output, 2 = in/out
		switch (getKind().getValue()) {
		case 0:
			return DataFactory.eINSTANCE.createNXTInputData();
		case 1:
			return DataFactory.eINSTANCE.createNXTOutputData();
		case 2:
			return DataFactory.eINSTANCE.createNXTInOutData();
		}

		return null;
	}

	public EList getApplicableDataColumns() {
		NXTStubMethod method = getMethod();
		// Yields null, not an empty list, when the parameter has no method container.
		return (method != null) ? method.getStates() : null;
	}

	public String getUserName() {
		// A generate-literal parameter shows the string NXTCore returns for the key
		// NXTGeneratedVariableKind.return instead of its own name.
		if(getKind() == NXTValueDirection.GENERATE_LITERAL) {
			return NXTCore.getString("NXTGeneratedVariableKind.return");
		}
		else {
			return getName();
		}
	}
} //NXTStubParameterImpl
