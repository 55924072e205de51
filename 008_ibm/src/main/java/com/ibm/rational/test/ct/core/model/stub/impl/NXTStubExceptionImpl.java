/*
 * Models an exception thrown by a stub method. It reuses the superclass's valued-element features
 * but fixes its name to a localized label and its type to "Throwable", and it refuses writes to
 * either. It adds an expanded flag and the owning NXTStubMethod, which holds these objects through
 * its thrown exception feature. setMethod, the inverse hooks and eBasicRemoveFromContainer keep
 * both sides of that containment consistent. The expanded flag is also exposed as feature 0 of
 * NXTExpandable through the two ID-translation methods. Data for an exception is created as
 * generated exception data, and its applicable columns are the owning method's states.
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
import com.ibm.rational.test.ct.core.model.stub.NXTStubException;
import com.ibm.rational.test.ct.core.model.stub.NXTStubMethod;
import com.ibm.rational.test.ct.core.model.stub.StubPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>NXT Stub Exception</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.rational.test.ct.core.model.stub.impl.NXTStubExceptionImpl#isExpanded <em>Expanded</em>}</li>
 *   <li>{@link com.ibm.rational.test.ct.core.model.stub.impl.NXTStubExceptionImpl#getMethod <em>Method</em>}</li>
 * </ul>
 * </p>
 *
 * Feature ids: 0-7 are inherited from the valued element, 8 = expanded, 9 = owning method.
 */
public class NXTStubExceptionImpl extends NXTValuedElementImpl implements NXTStubException {
	/**
	 * Exceptions start expanded, so expanded counts as set only after collapsing.
	 */
	protected static final boolean EXPANDED_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isExpanded() <em>Expanded</em>}' attribute.
	 * @see #isExpanded()
	 */
	protected boolean expanded = EXPANDED_EDEFAULT;

	protected NXTStubExceptionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return StubPackage.eINSTANCE.getNXTStubException();
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean newExpanded) {
		// Plain assignment: unlike setMethod, this sends no change notification.
		expanded = newExpanded;
	}

	public NXTStubMethod getMethod() {
		// Null unless the container holds this object through the method feature.
		if (eContainerFeatureID != StubPackage.NXT_STUB_EXCEPTION__METHOD) return null;
		return (NXTStubMethod)eContainer;
	}

	/**
	 * Moves this exception under a new method, or detaches it on null. When the container actually
	 * changes, these steps run in order: the cycle check, removal from the old container, the
	 * inverse add into the new method's thrown exception feature, then the local container update.
	 * The gathered notifications go out together at the end. Reassigning the same method only
	 * sends a notification with equal old and new values.
	 */
	public void setMethod(NXTStubMethod newMethod) {
		if (newMethod != eContainer || (eContainerFeatureID != StubPackage.NXT_STUB_EXCEPTION__METHOD && newMethod != null)) {
			// A method that already lies inside this exception cannot become its container, since
			// that would form a cycle.
			if (EcoreUtil.isAncestor(this, newMethod))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
			NotificationChain msgs = null;
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newMethod != null)
				msgs = ((InternalEObject)newMethod).eInverseAdd(this, StubPackage.NXT_STUB_METHOD__THROWN_EXCEPTION, NXTStubMethod.class, msgs);
			msgs = eBasicSetContainer((InternalEObject)newMethod, StubPackage.NXT_STUB_EXCEPTION__METHOD, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, 1, StubPackage.NXT_STUB_EXCEPTION__METHOD, newMethod, newMethod));
	}

	/**
	 * Called from the other end of a bidirectional reference. Data elements join the datas list
	 * through basicAdd, which does not call back into the data. For the method feature, the old
	 * container is left first and the new one is recorded.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class inverseFeatureClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, inverseFeatureClass)) {
				case StubPackage.NXT_STUB_EXCEPTION__DATAS:
					return ((InternalEList)getDatas()).basicAdd(otherEnd, msgs);
				case StubPackage.NXT_STUB_EXCEPTION__METHOD:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, StubPackage.NXT_STUB_EXCEPTION__METHOD, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, inverseFeatureClass, msgs);
		}
		// Negative IDs stand for a container feature with no declared opposite, encoded as
		// EOPPOSITE_FEATURE_BASE minus the ID. The old container is detached before the new one is
		// stored.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Mirror of eInverseAdd. The variable position case clears that reference through
	 * basicSetVariablePosition. The method case only nulls the container field, because the other
	 * end has already updated itself.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class inverseFeatureClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, inverseFeatureClass)) {
				case StubPackage.NXT_STUB_EXCEPTION__DATAS:
					return ((InternalEList)getDatas()).basicRemove(otherEnd, msgs);
				case StubPackage.NXT_STUB_EXCEPTION__VARIABLE_POSITION:
					return basicSetVariablePosition(null, msgs);
				case StubPackage.NXT_STUB_EXCEPTION__METHOD:
					return eBasicSetContainer(null, StubPackage.NXT_STUB_EXCEPTION__METHOD, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, inverseFeatureClass, msgs);
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Asks the owning method to drop this exception from its thrown exception feature before a new
	 * container is set. Negative IDs are turned back into the container's feature ID.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case StubPackage.NXT_STUB_EXCEPTION__METHOD:
					return eContainer.eInverseRemove(this, StubPackage.NXT_STUB_METHOD__THROWN_EXCEPTION, NXTStubMethod.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case StubPackage.NXT_STUB_EXCEPTION__UNIQUE_ID:
				// The int unique ID is boxed because reflective access returns objects.
				return new Integer(getUniqueId());
			case StubPackage.NXT_STUB_EXCEPTION__KIND:
				return getKind();
			case StubPackage.NXT_STUB_EXCEPTION__NAME:
				// getName and getType return the fixed values, not the stored fields.
				return getName();
			case StubPackage.NXT_STUB_EXCEPTION__TYPE:
				return getType();
			case StubPackage.NXT_STUB_EXCEPTION__COMPLEX_SKELETON:
				return getComplexSkeleton();
			case StubPackage.NXT_STUB_EXCEPTION__GENERATED_VARIABLE_KIND:
				return getGeneratedVariableKind();
			case StubPackage.NXT_STUB_EXCEPTION__DATAS:
				return getDatas();
			case StubPackage.NXT_STUB_EXCEPTION__VARIABLE_POSITION:
				return getVariablePosition();
			case StubPackage.NXT_STUB_EXCEPTION__EXPANDED:
				return isExpanded() ? Boolean.TRUE : Boolean.FALSE;
			case StubPackage.NXT_STUB_EXCEPTION__METHOD:
				return getMethod();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case StubPackage.NXT_STUB_EXCEPTION__UNIQUE_ID:
				// The casts expect the feature's declared or boxed type. A wrong type throws
				// ClassCastException, and a null here throws NullPointerException on intValue.
				setUniqueId(((Integer)newValue).intValue());
				return;
			case StubPackage.NXT_STUB_EXCEPTION__KIND:
				setKind((NXTValueDirection)newValue);
				return;
			case StubPackage.NXT_STUB_EXCEPTION__NAME:
				setName((String)newValue);
				return;
			case StubPackage.NXT_STUB_EXCEPTION__TYPE:
				setType((String)newValue);
				return;
			case StubPackage.NXT_STUB_EXCEPTION__COMPLEX_SKELETON:
				setComplexSkeleton((String)newValue);
				return;
			case StubPackage.NXT_STUB_EXCEPTION__GENERATED_VARIABLE_KIND:
				setGeneratedVariableKind((NXTGeneratedVariableKind)newValue);
				return;
			case StubPackage.NXT_STUB_EXCEPTION__DATAS:
				// Replaces the whole list: it is cleared, then each element of the collection is
				// added in order, so an empty collection leaves it empty.
				getDatas().clear();
				getDatas().addAll((Collection)newValue);
				return;
			case StubPackage.NXT_STUB_EXCEPTION__VARIABLE_POSITION:
				setVariablePosition((NXTPosition)newValue);
				return;
			case StubPackage.NXT_STUB_EXCEPTION__EXPANDED:
				setExpanded(((Boolean)newValue).booleanValue());
				return;
			case StubPackage.NXT_STUB_EXCEPTION__METHOD:
				setMethod((NXTStubMethod)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case StubPackage.NXT_STUB_EXCEPTION__UNIQUE_ID:
				// 0 counts as the unset unique ID, matching the uniqueId != 0 check in eIsSet.
				setUniqueId(0);
				return;
			case StubPackage.NXT_STUB_EXCEPTION__KIND:
				setKind(KIND_EDEFAULT);
				return;
			case StubPackage.NXT_STUB_EXCEPTION__NAME:
				setName(NAME_EDEFAULT);
				return;
			case StubPackage.NXT_STUB_EXCEPTION__TYPE:
				setType(TYPE_EDEFAULT);
				return;
			case StubPackage.NXT_STUB_EXCEPTION__COMPLEX_SKELETON:
				setComplexSkeleton(COMPLEX_SKELETON_EDEFAULT);
				return;
			case StubPackage.NXT_STUB_EXCEPTION__GENERATED_VARIABLE_KIND:
				setGeneratedVariableKind(GENERATED_VARIABLE_KIND_EDEFAULT);
				return;
			case StubPackage.NXT_STUB_EXCEPTION__DATAS:
				getDatas().clear();
				return;
			case StubPackage.NXT_STUB_EXCEPTION__VARIABLE_POSITION:
				setVariablePosition((NXTPosition)null);
				return;
			case StubPackage.NXT_STUB_EXCEPTION__EXPANDED:
				// Restores true, so unsetting reopens a collapsed exception.
				setExpanded(EXPANDED_EDEFAULT);
				return;
			case StubPackage.NXT_STUB_EXCEPTION__METHOD:
				setMethod((NXTStubMethod)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case StubPackage.NXT_STUB_EXCEPTION__UNIQUE_ID:
				return uniqueId != 0;
			case StubPackage.NXT_STUB_EXCEPTION__KIND:
				return kind != KIND_EDEFAULT;
			case StubPackage.NXT_STUB_EXCEPTION__NAME:
				// This checks the stored name field, not getName(), so the fixed label alone does
				// not make the name count as set.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case StubPackage.NXT_STUB_EXCEPTION__TYPE:
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
			case StubPackage.NXT_STUB_EXCEPTION__COMPLEX_SKELETON:
				return COMPLEX_SKELETON_EDEFAULT == null ? complexSkeleton != null : !COMPLEX_SKELETON_EDEFAULT.equals(complexSkeleton);
			case StubPackage.NXT_STUB_EXCEPTION__GENERATED_VARIABLE_KIND:
				return generatedVariableKind != GENERATED_VARIABLE_KIND_EDEFAULT;
			case StubPackage.NXT_STUB_EXCEPTION__DATAS:
				// A list that was never created counts as unset, and so does an empty one.
				return datas != null && !datas.isEmpty();
			case StubPackage.NXT_STUB_EXCEPTION__VARIABLE_POSITION:
				return variablePosition != null;
			case StubPackage.NXT_STUB_EXCEPTION__EXPANDED:
				return expanded != EXPANDED_EDEFAULT;
			case StubPackage.NXT_STUB_EXCEPTION__METHOD:
				// The method reads as set only while the container holds this exception through
				// the method feature.
				return getMethod() != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Maps the expanded feature (8) to feature 0 of NXTExpandable.
	 */
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) {
		if (baseClass == NXTExpandable.class) {
			switch (derivedFeatureID) {
				case 8: return 0;
				// -1 tells the caller that the feature has no counterpart in NXTExpandable.
				default: return -1;
			}
		}
		// Features of any other base class are resolved by the superclass.
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * Maps feature 0 of NXTExpandable to the expanded feature (8).
	 */
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
		if (baseClass == NXTExpandable.class) {
			switch (baseFeatureID) {
				case 0: return 8;
				// Any other NXTExpandable feature has no counterpart here, signalled by -1.
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		// Appends the flag to the base text, for example a suffix " (expanded: true)". Proxies get
		// only the base text.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (expanded: "); //$NON-NLS-1$
		result.append(expanded);
		result.append(')');
		return result.toString();
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTStubException#createAppropriateData()
	 */
	public NXTData createAppropriateData() {
		// Each call builds a new generated exception data object, whatever state this exception is
		// in.
		return DataFactory.eINSTANCE.createNXTGeneratedExceptionData();
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.core.model.stub.NXTStubException#getApplicableDataColumns()
	 */
	public EList getApplicableDataColumns() {
		// Columns come from the owning method's states. A detached exception returns null rather
		// than an empty list.
		NXTStubMethod method = getMethod();
		if (null != method) {
			return method.getStates();
		}
		return null;
	}
	
	public String getName()
	{
		// The label is looked up by key on every call, so any value in the stored name field is
		// ignored.
		return NXTCore.getString("NXTStubExceptionImpl.generatedException"); //$NON-NLS-1$
	}

	public String getType()
	{
		// The type is fixed, whatever the stored type field holds.
		return "Throwable"; //$NON-NLS-1$
	}

	public void setName(String value)
	{
		// Name and type are derived, so writes are refused. This includes reflective eSet and
		// eUnset on name and type, which call these setters.
		throw new UnsupportedOperationException("Name property cannot be changed on NXTStubException"); //$NON-NLS-1$
	}

	public void setType(String value)
	{
		// The type is derived like the name, so any write is refused.
		throw new UnsupportedOperationException("Type property cannot be changed on NXTStubException"); //$NON-NLS-1$
	}
	
	/**
	 * Same as {@link #getMethod()}.
	 */
	public NXTStubMethod getNXTStubMethod()
	{
		// Alias kept so both accessor names reach the same containment feature.
		return getMethod();
	}
	
	/**
	 * Same as {@link #setMethod(NXTStubMethod)}.
	 */
	public void setNXTStubMethod(NXTStubMethod value)
	{
		// Delegates, so this alias runs the full containment protocol of setMethod, notifications
		// included.
		setMethod(value);
	}
} //NXTStubExceptionImpl
