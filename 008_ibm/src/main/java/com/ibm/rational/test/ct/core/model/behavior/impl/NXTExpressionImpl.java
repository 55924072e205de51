package com.ibm.rational.test.ct.core.model.behavior.impl;

import com.ibm.rational.test.ct.core.model.behavior.BehaviorPackage;
import com.ibm.rational.test.ct.core.model.behavior.NXTAction;
import com.ibm.rational.test.ct.core.model.behavior.NXTArgument;
import com.ibm.rational.test.ct.core.model.behavior.NXTBlock;
import com.ibm.rational.test.ct.core.model.behavior.NXTCodeMergeStatus;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpandable;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpectedException;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpression;
import com.ibm.rational.test.ct.core.model.behavior.NXTMethod;
import com.ibm.rational.test.ct.core.model.behavior.NXTPosition;
import com.ibm.rational.test.ct.core.model.data.NXTBreakpoint;
import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * 
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>NXT Expression</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.rational.test.ct.core.model.behavior.impl.NXTExpressionImpl#isExpanded <em>Expanded</em>}</li>
 *   <li>{@link com.ibm.rational.test.ct.core.model.behavior.impl.NXTExpressionImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.ibm.rational.test.ct.core.model.behavior.impl.NXTExpressionImpl#isMandatory <em>Mandatory</em>}</li>
 *   <li>{@link com.ibm.rational.test.ct.core.model.behavior.impl.NXTExpressionImpl#isLast <em>Last</em>}</li>
 *   <li>{@link com.ibm.rational.test.ct.core.model.behavior.impl.NXTExpressionImpl#getArguments <em>Arguments</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class NXTExpressionImpl extends NXTActionImpl implements NXTExpression{
	/**
	 * The default value of the '{@link #isExpanded() <em>Expanded</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isExpanded()
	 * @generated
	 * @ordered
	 */
	protected static final boolean EXPANDED_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isExpanded() <em>Expanded</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isExpanded()
	 * @generated
	 * @ordered
	 */
	protected boolean expanded = EXPANDED_EDEFAULT;
	
	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #isMandatory() <em>Mandatory</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isMandatory()
	 * @generated
	 * @ordered
	 */
	protected static final boolean MANDATORY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isMandatory() <em>Mandatory</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isMandatory()
	 * @generated
	 * @ordered
	 */
	protected boolean mandatory = MANDATORY_EDEFAULT;

	/**
	 * The default value of the '{@link #isLast() <em>Last</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isLast()
	 * @generated
	 * @ordered
	 */
	protected static final boolean LAST_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isLast() <em>Last</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isLast()
	 * @generated
	 * @ordered
	 */
	protected boolean last = LAST_EDEFAULT;

	/**
	 * The cached value of the '{@link #getArguments() <em>Arguments</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getArguments()
	 * @generated
	 * @ordered
	 */
	protected EList arguments = null;

	/**
	 * The cached value of the '{@link #getMethods() <em>Methods</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMethods()
	 * @generated
	 * @ordered
	 */
	protected EList methods = null;

	/**
	 * The cached value of the '{@link #getExpectedException() <em>Expected Exception</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getExpectedException()
	 * @generated
	 * @ordered
	 */
	protected NXTExpectedException expectedException = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * Reference to the semantic tree position
	 * <!-- end-model-doc -->
	 * @see #getSemanticPosition()
	 * @generated
	 * @ordered
	 */
	protected NXTPosition semanticPosition = null;

	/**
	 * The cached value of the '{@link #getTrashedArguments() <em>Trashed Arguments</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTrashedArguments()
	 * @generated
	 * @ordered
	 */
	protected EList trashedArguments = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected NXTExpressionImpl() {
		// Add an empty ExpectedException
		setExpectedException(BehaviorFactoryImpl.eINSTANCE.createNXTExpectedException());
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return BehaviorPackage.eINSTANCE.getNXTExpression();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isExpanded() {
		return expanded;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setExpanded(boolean newExpanded) {
		expanded = newExpanded;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_EXPRESSION__DESCRIPTION, oldDescription, description));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isMandatory() {
		return mandatory;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setMandatory(boolean newMandatory) {
		boolean oldMandatory = mandatory;
		mandatory = newMandatory;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_EXPRESSION__MANDATORY, oldMandatory, mandatory));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isLast() {
		return last;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setLast(boolean newLast) {
		boolean oldLast = last;
		last = newLast;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_EXPRESSION__LAST, oldLast, last));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	public EList getArguments() {
		if (arguments == null) {
			arguments = new EObjectContainmentWithInverseEList(NXTArgument.class, this, BehaviorPackage.NXT_EXPRESSION__ARGUMENTS, 10);
		}
		return arguments;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	public EList getMethods() {
		if (methods == null) {
			methods = new EObjectContainmentWithInverseEList(NXTMethod.class, this, BehaviorPackage.NXT_EXPRESSION__METHODS, 2);
		}
		return methods;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NXTExpectedException getExpectedException() {
		return expectedException;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetExpectedException(NXTExpectedException newExpectedException, NotificationChain msgs) {
		NXTExpectedException oldExpectedException = expectedException;
		expectedException = newExpectedException;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_EXPRESSION__EXPECTED_EXCEPTION, oldExpectedException, newExpectedException);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setExpectedException(NXTExpectedException newExpectedException) {
		if (newExpectedException != expectedException) {
			NotificationChain msgs = null;
			if (expectedException != null)
				msgs = ((InternalEObject)expectedException).eInverseRemove(this, BehaviorPackage.NXT_EXPECTED_EXCEPTION__NXT_EXPRESSION, NXTExpectedException.class, msgs);
			if (newExpectedException != null)
				msgs = ((InternalEObject)newExpectedException).eInverseAdd(this, BehaviorPackage.NXT_EXPECTED_EXCEPTION__NXT_EXPRESSION, NXTExpectedException.class, msgs);
			msgs = basicSetExpectedException(newExpectedException, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_EXPRESSION__EXPECTED_EXCEPTION, newExpectedException, newExpectedException));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NXTPosition getSemanticPosition() {
		return semanticPosition;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetSemanticPosition(NXTPosition newSemanticPosition, NotificationChain msgs) {
		NXTPosition oldSemanticPosition = semanticPosition;
		semanticPosition = newSemanticPosition;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_EXPRESSION__SEMANTIC_POSITION, oldSemanticPosition, newSemanticPosition);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setSemanticPosition(NXTPosition newSemanticPosition) {
		if (newSemanticPosition != semanticPosition) {
			NotificationChain msgs = null;
			if (semanticPosition != null)
				msgs = ((InternalEObject)semanticPosition).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - BehaviorPackage.NXT_EXPRESSION__SEMANTIC_POSITION, null, msgs);
			if (newSemanticPosition != null)
				msgs = ((InternalEObject)newSemanticPosition).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - BehaviorPackage.NXT_EXPRESSION__SEMANTIC_POSITION, null, msgs);
			msgs = basicSetSemanticPosition(newSemanticPosition, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_EXPRESSION__SEMANTIC_POSITION, newSemanticPosition, newSemanticPosition));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getTrashedArguments() {
		if (trashedArguments == null) {
			trashedArguments = new EObjectContainmentEList(NXTArgument.class, this, BehaviorPackage.NXT_EXPRESSION__TRASHED_ARGUMENTS);
		}
		return trashedArguments;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case BehaviorPackage.NXT_EXPRESSION__PARENT_BLOCK:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, BehaviorPackage.NXT_EXPRESSION__PARENT_BLOCK, msgs);
				case BehaviorPackage.NXT_EXPRESSION__ARGUMENTS:
					return ((InternalEList)getArguments()).basicAdd(otherEnd, msgs);
				case BehaviorPackage.NXT_EXPRESSION__METHODS:
					return ((InternalEList)getMethods()).basicAdd(otherEnd, msgs);
				case BehaviorPackage.NXT_EXPRESSION__EXPECTED_EXCEPTION:
					if (expectedException != null)
						msgs = ((InternalEObject)expectedException).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - BehaviorPackage.NXT_EXPRESSION__EXPECTED_EXCEPTION, null, msgs);
					return basicSetExpectedException((NXTExpectedException)otherEnd, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		}
		else {
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case BehaviorPackage.NXT_EXPRESSION__PARENT_BLOCK:
					return eBasicSetContainer(null, BehaviorPackage.NXT_EXPRESSION__PARENT_BLOCK, msgs);
				case BehaviorPackage.NXT_EXPRESSION__BREAKPOINT:
					return basicSetBreakpoint(null, msgs);
				case BehaviorPackage.NXT_EXPRESSION__ACTION_POSITION:
					return basicSetActionPosition(null, msgs);
				case BehaviorPackage.NXT_EXPRESSION__ARGUMENTS:
					return ((InternalEList)getArguments()).basicRemove(otherEnd, msgs);
				case BehaviorPackage.NXT_EXPRESSION__METHODS:
					return ((InternalEList)getMethods()).basicRemove(otherEnd, msgs);
				case BehaviorPackage.NXT_EXPRESSION__EXPECTED_EXCEPTION:
					return basicSetExpectedException(null, msgs);
				case BehaviorPackage.NXT_EXPRESSION__SEMANTIC_POSITION:
					return basicSetSemanticPosition(null, msgs);
				case BehaviorPackage.NXT_EXPRESSION__TRASHED_ARGUMENTS:
					return ((InternalEList)getTrashedArguments()).basicRemove(otherEnd, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		else {
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case BehaviorPackage.NXT_EXPRESSION__PARENT_BLOCK:
					return eContainer.eInverseRemove(this, BehaviorPackage.NXT_BLOCK__ACTIONS, NXTBlock.class, msgs);
			}
			return eDynamicBasicRemoveFromContainer(msgs);
		}
		else {
			return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case BehaviorPackage.NXT_EXPRESSION__UNIQUE_ID:
				return new Integer(getUniqueId());
			case BehaviorPackage.NXT_EXPRESSION__MERGE_STATUS:
				return getMergeStatus();
			case BehaviorPackage.NXT_EXPRESSION__PARENT_BLOCK:
				return getParentBlock();
			case BehaviorPackage.NXT_EXPRESSION__HYPOTHESIS:
				return getHypothesis();
			case BehaviorPackage.NXT_EXPRESSION__ACTION_POSITION:
				return getActionPosition();
			case BehaviorPackage.NXT_EXPRESSION__BREAKPOINT:
				return getBreakpoint();
			case BehaviorPackage.NXT_EXPRESSION__EXPANDED:
				return isExpanded() ? Boolean.TRUE : Boolean.FALSE;
			case BehaviorPackage.NXT_EXPRESSION__DESCRIPTION:
				return getDescription();
			case BehaviorPackage.NXT_EXPRESSION__MANDATORY:
				return isMandatory() ? Boolean.TRUE : Boolean.FALSE;
			case BehaviorPackage.NXT_EXPRESSION__LAST:
				return isLast() ? Boolean.TRUE : Boolean.FALSE;
			case BehaviorPackage.NXT_EXPRESSION__ARGUMENTS:
				return getArguments();
			case BehaviorPackage.NXT_EXPRESSION__METHODS:
				return getMethods();
			case BehaviorPackage.NXT_EXPRESSION__EXPECTED_EXCEPTION:
				return getExpectedException();
			case BehaviorPackage.NXT_EXPRESSION__SEMANTIC_POSITION:
				return getSemanticPosition();
			case BehaviorPackage.NXT_EXPRESSION__TRASHED_ARGUMENTS:
				return getTrashedArguments();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case BehaviorPackage.NXT_EXPRESSION__UNIQUE_ID:
				setUniqueId(((Integer)newValue).intValue());
				return;
			case BehaviorPackage.NXT_EXPRESSION__MERGE_STATUS:
				setMergeStatus((NXTCodeMergeStatus)newValue);
				return;
			case BehaviorPackage.NXT_EXPRESSION__PARENT_BLOCK:
				setParentBlock((NXTBlock)newValue);
				return;
			case BehaviorPackage.NXT_EXPRESSION__HYPOTHESIS:
				getHypothesis().clear();
				getHypothesis().addAll((Collection)newValue);
				return;
			case BehaviorPackage.NXT_EXPRESSION__ACTION_POSITION:
				setActionPosition((NXTPosition)newValue);
				return;
			case BehaviorPackage.NXT_EXPRESSION__BREAKPOINT:
				setBreakpoint((NXTBreakpoint)newValue);
				return;
			case BehaviorPackage.NXT_EXPRESSION__EXPANDED:
				setExpanded(((Boolean)newValue).booleanValue());
				return;
			case BehaviorPackage.NXT_EXPRESSION__DESCRIPTION:
				setDescription((String)newValue);
				return;
			case BehaviorPackage.NXT_EXPRESSION__MANDATORY:
				setMandatory(((Boolean)newValue).booleanValue());
				return;
			case BehaviorPackage.NXT_EXPRESSION__LAST:
				setLast(((Boolean)newValue).booleanValue());
				return;
			case BehaviorPackage.NXT_EXPRESSION__ARGUMENTS:
				getArguments().clear();
				getArguments().addAll((Collection)newValue);
				return;
			case BehaviorPackage.NXT_EXPRESSION__METHODS:
				getMethods().clear();
				getMethods().addAll((Collection)newValue);
				return;
			case BehaviorPackage.NXT_EXPRESSION__EXPECTED_EXCEPTION:
				setExpectedException((NXTExpectedException)newValue);
				return;
			case BehaviorPackage.NXT_EXPRESSION__SEMANTIC_POSITION:
				setSemanticPosition((NXTPosition)newValue);
				return;
			case BehaviorPackage.NXT_EXPRESSION__TRASHED_ARGUMENTS:
				getTrashedArguments().clear();
				getTrashedArguments().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case BehaviorPackage.NXT_EXPRESSION__UNIQUE_ID:
				setUniqueId(0);
				return;
			case BehaviorPackage.NXT_EXPRESSION__MERGE_STATUS:
				setMergeStatus(MERGE_STATUS_EDEFAULT);
				return;
			case BehaviorPackage.NXT_EXPRESSION__PARENT_BLOCK:
				setParentBlock((NXTBlock)null);
				return;
			case BehaviorPackage.NXT_EXPRESSION__HYPOTHESIS:
				getHypothesis().clear();
				return;
			case BehaviorPackage.NXT_EXPRESSION__ACTION_POSITION:
				setActionPosition((NXTPosition)null);
				return;
			case BehaviorPackage.NXT_EXPRESSION__BREAKPOINT:
				setBreakpoint((NXTBreakpoint)null);
				return;
			case BehaviorPackage.NXT_EXPRESSION__EXPANDED:
				setExpanded(EXPANDED_EDEFAULT);
				return;
			case BehaviorPackage.NXT_EXPRESSION__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case BehaviorPackage.NXT_EXPRESSION__MANDATORY:
				setMandatory(MANDATORY_EDEFAULT);
				return;
			case BehaviorPackage.NXT_EXPRESSION__LAST:
				setLast(LAST_EDEFAULT);
				return;
			case BehaviorPackage.NXT_EXPRESSION__ARGUMENTS:
				getArguments().clear();
				return;
			case BehaviorPackage.NXT_EXPRESSION__METHODS:
				getMethods().clear();
				return;
			case BehaviorPackage.NXT_EXPRESSION__EXPECTED_EXCEPTION:
				setExpectedException((NXTExpectedException)null);
				return;
			case BehaviorPackage.NXT_EXPRESSION__SEMANTIC_POSITION:
				setSemanticPosition((NXTPosition)null);
				return;
			case BehaviorPackage.NXT_EXPRESSION__TRASHED_ARGUMENTS:
				getTrashedArguments().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case BehaviorPackage.NXT_EXPRESSION__UNIQUE_ID:
				return uniqueId != 0;
			case BehaviorPackage.NXT_EXPRESSION__MERGE_STATUS:
				return mergeStatus != MERGE_STATUS_EDEFAULT;
			case BehaviorPackage.NXT_EXPRESSION__PARENT_BLOCK:
				return getParentBlock() != null;
			case BehaviorPackage.NXT_EXPRESSION__HYPOTHESIS:
				return hypothesis != null && !hypothesis.isEmpty();
			case BehaviorPackage.NXT_EXPRESSION__ACTION_POSITION:
				return actionPosition != null;
			case BehaviorPackage.NXT_EXPRESSION__BREAKPOINT:
				return breakpoint != null;
			case BehaviorPackage.NXT_EXPRESSION__EXPANDED:
				return expanded != EXPANDED_EDEFAULT;
			case BehaviorPackage.NXT_EXPRESSION__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case BehaviorPackage.NXT_EXPRESSION__MANDATORY:
				return mandatory != MANDATORY_EDEFAULT;
			case BehaviorPackage.NXT_EXPRESSION__LAST:
				return last != LAST_EDEFAULT;
			case BehaviorPackage.NXT_EXPRESSION__ARGUMENTS:
				return arguments != null && !arguments.isEmpty();
			case BehaviorPackage.NXT_EXPRESSION__METHODS:
				return methods != null && !methods.isEmpty();
			case BehaviorPackage.NXT_EXPRESSION__EXPECTED_EXCEPTION:
				return expectedException != null;
			case BehaviorPackage.NXT_EXPRESSION__SEMANTIC_POSITION:
				return semanticPosition != null;
			case BehaviorPackage.NXT_EXPRESSION__TRASHED_ARGUMENTS:
				return trashedArguments != null && !trashedArguments.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) {
		if (baseClass == NXTExpandable.class) {
			switch (derivedFeatureID) {
				case BehaviorPackage.NXT_EXPRESSION__EXPANDED: return 0;
				default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
		if (baseClass == NXTExpandable.class) {
			switch (baseFeatureID) {
				case 0: return BehaviorPackage.NXT_EXPRESSION__EXPANDED;
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (expanded: "); //$NON-NLS-1$
		result.append(expanded);
		result.append(", description: "); //$NON-NLS-1$
		result.append(description);
		result.append(", mandatory: "); //$NON-NLS-1$
		result.append(mandatory);
		result.append(", last: "); //$NON-NLS-1$
		result.append(last);
		result.append(')');
		return result.toString();
	}

	/**
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTAction#getValuedElements()
	 * @generated NOT
	 */
	public NXTValuedElement[] getValuedElements() {
		NXTValuedElement[] valuedElements = new NXTValuedElement[getArguments().size()+1];
		EList argList = getArguments();
		int i=0;
		for (Iterator iter = argList.iterator(); iter.hasNext();) {
			valuedElements[i++] = (NXTArgument) iter.next();
		}
		//	Manage ExpectedException
		valuedElements[i++] = getExpectedException();

		return valuedElements;
	}
	/**
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTAction#moveDatasFrom(com.ibm.rational.test.ct.core.model.behavior.NXTAction)
	 * @generated NOT
	 */	
	public void moveDatasFrom(NXTAction oldAction) {
		if (oldAction instanceof NXTExpression)	{
			NXTExpression oldExpr = (NXTExpression) oldAction;
	    	if (this.getArguments().size() != oldExpr.getArguments().size())
	    		throw new IllegalArgumentException("previous and new expression must have the same number of arguments");
	        for (Iterator iter1 = this.getArguments().iterator(), iter2 = oldExpr.getArguments().iterator(); iter1.hasNext();)
	        	((NXTArgument) iter1.next()).moveDatasFrom(((NXTArgument) iter2.next()));
	        this.getExpectedException().moveDatasFrom(oldExpr.getExpectedException());
	        this.setExpanded(oldExpr.isExpanded());
		} else {
			throw new IllegalArgumentException("action argument must be an NXTExpression");
		}
	}	

} //NXTExpressionImpl
