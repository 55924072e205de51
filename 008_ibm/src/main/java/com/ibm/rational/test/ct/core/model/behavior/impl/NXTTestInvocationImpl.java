package com.ibm.rational.test.ct.core.model.behavior.impl;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorPackage;
import com.ibm.rational.test.ct.core.model.behavior.NXTAction;
import com.ibm.rational.test.ct.core.model.behavior.NXTBlock;
import com.ibm.rational.test.ct.core.model.behavior.NXTCodeMergeStatus;
import com.ibm.rational.test.ct.core.model.behavior.NXTPosition;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestInvocation;
import com.ibm.rational.test.ct.core.model.data.DataFactory;
import com.ibm.rational.test.ct.core.model.data.NXTBreakpoint;
import com.ibm.rational.test.ct.core.model.data.NXTData;
import com.ibm.rational.test.ct.core.model.data.NXTDataColumn;
import com.ibm.rational.test.ct.core.model.data.NXTGeneratedVariableKind;
import com.ibm.rational.test.ct.core.model.data.NXTValueDirection;
import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;
import com.ibm.rational.test.ct.core.model.data.impl.NXTValuedElementImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>NXT Test Invocation</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.rational.test.ct.core.model.behavior.impl.NXTTestInvocationImpl#getKind <em>Kind</em>}</li>
 *   <li>{@link com.ibm.rational.test.ct.core.model.behavior.impl.NXTTestInvocationImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.rational.test.ct.core.model.behavior.impl.NXTTestInvocationImpl#getType <em>Type</em>}</li>
 *   <li>{@link com.ibm.rational.test.ct.core.model.behavior.impl.NXTTestInvocationImpl#getComplexSkeleton <em>Complex Skeleton</em>}</li>
 *   <li>{@link com.ibm.rational.test.ct.core.model.behavior.impl.NXTTestInvocationImpl#getGeneratedVariableKind <em>Generated Variable Kind</em>}</li>
 *   <li>{@link com.ibm.rational.test.ct.core.model.behavior.impl.NXTTestInvocationImpl#getDatas <em>Datas</em>}</li>
 *   <li>{@link com.ibm.rational.test.ct.core.model.behavior.impl.NXTTestInvocationImpl#getVariablePosition <em>Variable Position</em>}</li>
 *   <li>{@link com.ibm.rational.test.ct.core.model.behavior.impl.NXTTestInvocationImpl#getTestSuiteName <em>Test Suite Name</em>}</li>
 *   <li>{@link com.ibm.rational.test.ct.core.model.behavior.impl.NXTTestInvocationImpl#getTestCaseName <em>Test Case Name</em>}</li>
 * </ul>
 *
 * @generated
 */
public class NXTTestInvocationImpl extends NXTActionImpl implements NXTTestInvocation {
	/**
	 * The default value of the '{@link #getKind() <em>Kind</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getKind()
	 * @generated
	 * @ordered
	 */
	protected static final NXTValueDirection KIND_EDEFAULT = NXTValueDirection.CHECK_LITERAL;

	/**
	 * The cached value of the '{@link #getKind() <em>Kind</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getKind()
	 * @generated
	 * @ordered
	 */
	protected NXTValueDirection kind = KIND_EDEFAULT;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getType()
	 * @generated
	 * @ordered
	 */
	protected static final String TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getType()
	 * @generated
	 * @ordered
	 */
	protected String type = TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getComplexSkeleton() <em>Complex Skeleton</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getComplexSkeleton()
	 * @generated
	 * @ordered
	 */
	protected static final String COMPLEX_SKELETON_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getComplexSkeleton() <em>Complex Skeleton</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getComplexSkeleton()
	 * @generated
	 * @ordered
	 */
	protected String complexSkeleton = COMPLEX_SKELETON_EDEFAULT;

	/**
	 * The default value of the '{@link #getGeneratedVariableKind() <em>Generated Variable Kind</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getGeneratedVariableKind()
	 * @generated
	 * @ordered
	 */
	protected static final NXTGeneratedVariableKind GENERATED_VARIABLE_KIND_EDEFAULT = NXTGeneratedVariableKind.NONE_LITERAL;

	/**
	 * The cached value of the '{@link #getGeneratedVariableKind() <em>Generated Variable Kind</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getGeneratedVariableKind()
	 * @generated
	 * @ordered
	 */
	protected NXTGeneratedVariableKind generatedVariableKind = GENERATED_VARIABLE_KIND_EDEFAULT;

	/**
	 * The cached value of the '{@link #getDatas() <em>Datas</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDatas()
	 * @generated
	 * @ordered
	 */
	protected EList datas = null;

	/**
	 * The cached value of the '{@link #getVariablePosition() <em>Variable Position</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getVariablePosition()
	 * @generated
	 * @ordered
	 */
	protected NXTPosition variablePosition = null;

	/**
	 * The default value of the '{@link #getTestSuiteName() <em>Test Suite Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTestSuiteName()
	 * @generated
	 * @ordered
	 */
	protected static final String TEST_SUITE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTestSuiteName() <em>Test Suite Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTestSuiteName()
	 * @generated
	 * @ordered
	 */
	protected String testSuiteName = TEST_SUITE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getTestCaseName() <em>Test Case Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTestCaseName()
	 * @generated
	 * @ordered
	 */
	protected static final String TEST_CASE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTestCaseName() <em>Test Case Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTestCaseName()
	 * @generated
	 * @ordered
	 */
	protected String testCaseName = TEST_CASE_NAME_EDEFAULT;

	protected NXTTestInvocationImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return BehaviorPackage.eINSTANCE.getNXTTestInvocation();
	}

	public NXTValueDirection getKind() {
		return kind;
	}

	public void setKind(NXTValueDirection newKind) {
		NXTValueDirection oldKind = kind;
		kind = newKind == null ? KIND_EDEFAULT : newKind;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_TEST_INVOCATION__KIND, oldKind, kind));
	}

	/**
	 * The name of a test invocation is fixed and taken from the resource strings.
	 */
	public String getName() {
		return NXTCore.getString("NXTTestInvocationImpl.invokedTest");
	}

	public void setName(String newName) {
		throw new UnsupportedOperationException("Name property cannot be changed on NXTTestInvocation");
	}

   public String getUserName() {
      if (getGeneratedVariableKind() != NXTGeneratedVariableKind.NONE_LITERAL)
         return getGeneratedVariableKind().getUserFriendlyText();
      else
         return getName();
   }
   public void setUserName(String newName) {
      if (getGeneratedVariableKind() != NXTGeneratedVariableKind.NONE_LITERAL)
         throw new IllegalStateException("Cannot set the name of a generated variable");
      setName(newName);
   }

	public String getType() {
		return "EquivalenceClass";
	}

	public void setType(String newType) {
		throw new UnsupportedOperationException("Type property cannot be changed on NXTTestInvocation");
	}

	public String getComplexSkeleton() {
		return complexSkeleton;
	}

	public void setComplexSkeleton(String newComplexSkeleton) {
		String oldComplexSkeleton = complexSkeleton;
		complexSkeleton = newComplexSkeleton;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_TEST_INVOCATION__COMPLEX_SKELETON, oldComplexSkeleton, complexSkeleton));
	}

	public NXTGeneratedVariableKind getGeneratedVariableKind() {
		return generatedVariableKind;
	}

	public void setGeneratedVariableKind(NXTGeneratedVariableKind newGeneratedVariableKind) {
		NXTGeneratedVariableKind oldGeneratedVariableKind = generatedVariableKind;
		generatedVariableKind = newGeneratedVariableKind == null ? GENERATED_VARIABLE_KIND_EDEFAULT : newGeneratedVariableKind;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_TEST_INVOCATION__GENERATED_VARIABLE_KIND, oldGeneratedVariableKind, generatedVariableKind));
	}

	public EList getDatas() {
		if (datas == null) {
			datas = new EObjectContainmentWithInverseEList(NXTData.class, this, BehaviorPackage.NXT_TEST_INVOCATION__DATAS, 0);
		}
		return datas;
	}

	public NXTPosition getVariablePosition() {
		return variablePosition;
	}

	public NotificationChain basicSetVariablePosition(NXTPosition newVariablePosition, NotificationChain msgs) {
		NXTPosition oldVariablePosition = variablePosition;
		variablePosition = newVariablePosition;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_TEST_INVOCATION__VARIABLE_POSITION, oldVariablePosition, newVariablePosition);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setVariablePosition(NXTPosition newVariablePosition) {
		if (newVariablePosition != variablePosition) {
			NotificationChain msgs = null;
			if (variablePosition != null)
				msgs = ((InternalEObject)variablePosition).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - BehaviorPackage.NXT_TEST_INVOCATION__VARIABLE_POSITION, null, msgs);
			if (newVariablePosition != null)
				msgs = ((InternalEObject)newVariablePosition).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - BehaviorPackage.NXT_TEST_INVOCATION__VARIABLE_POSITION, null, msgs);
			msgs = basicSetVariablePosition(newVariablePosition, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_TEST_INVOCATION__VARIABLE_POSITION, newVariablePosition, newVariablePosition));
	}

	public String getTestSuiteName() {
		return testSuiteName;
	}

	public void setTestSuiteName(String newTestSuiteName) {
		String oldTestSuiteName = testSuiteName;
		testSuiteName = newTestSuiteName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_TEST_INVOCATION__TEST_SUITE_NAME, oldTestSuiteName, testSuiteName));
	}

	public String getTestCaseName() {
		return testCaseName;
	}

	public void setTestCaseName(String newTestCaseName) {
		String oldTestCaseName = testCaseName;
		testCaseName = newTestCaseName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_TEST_INVOCATION__TEST_CASE_NAME, oldTestCaseName, testCaseName));
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case BehaviorPackage.NXT_TEST_INVOCATION__PARENT_BLOCK:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, BehaviorPackage.NXT_TEST_INVOCATION__PARENT_BLOCK, msgs);
				case BehaviorPackage.NXT_TEST_INVOCATION__DATAS:
					return ((InternalEList)getDatas()).basicAdd(otherEnd, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case BehaviorPackage.NXT_TEST_INVOCATION__PARENT_BLOCK:
					return eBasicSetContainer(null, BehaviorPackage.NXT_TEST_INVOCATION__PARENT_BLOCK, msgs);
				case BehaviorPackage.NXT_TEST_INVOCATION__ACTION_POSITION:
					return basicSetActionPosition(null, msgs);
				case BehaviorPackage.NXT_TEST_INVOCATION__BREAKPOINT:
					return basicSetBreakpoint(null, msgs);
				case BehaviorPackage.NXT_TEST_INVOCATION__DATAS:
					return ((InternalEList)getDatas()).basicRemove(otherEnd, msgs);
				case BehaviorPackage.NXT_TEST_INVOCATION__VARIABLE_POSITION:
					return basicSetVariablePosition(null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case BehaviorPackage.NXT_TEST_INVOCATION__PARENT_BLOCK:
					return eContainer.eInverseRemove(this, BehaviorPackage.NXT_BLOCK__ACTIONS, NXTBlock.class, msgs);
			}
			return eDynamicBasicRemoveFromContainer(msgs);
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case BehaviorPackage.NXT_TEST_INVOCATION__UNIQUE_ID:
				return new Integer(getUniqueId());
			case BehaviorPackage.NXT_TEST_INVOCATION__MERGE_STATUS:
				return getMergeStatus();
			case BehaviorPackage.NXT_TEST_INVOCATION__PARENT_BLOCK:
				return getParentBlock();
			case BehaviorPackage.NXT_TEST_INVOCATION__HYPOTHESIS:
				return getHypothesis();
			case BehaviorPackage.NXT_TEST_INVOCATION__ACTION_POSITION:
				return getActionPosition();
			case BehaviorPackage.NXT_TEST_INVOCATION__BREAKPOINT:
				return getBreakpoint();
			case BehaviorPackage.NXT_TEST_INVOCATION__KIND:
				return getKind();
			case BehaviorPackage.NXT_TEST_INVOCATION__NAME:
				return getName();
			case BehaviorPackage.NXT_TEST_INVOCATION__TYPE:
				return getType();
			case BehaviorPackage.NXT_TEST_INVOCATION__COMPLEX_SKELETON:
				return getComplexSkeleton();
			case BehaviorPackage.NXT_TEST_INVOCATION__GENERATED_VARIABLE_KIND:
				return getGeneratedVariableKind();
			case BehaviorPackage.NXT_TEST_INVOCATION__DATAS:
				return getDatas();
			case BehaviorPackage.NXT_TEST_INVOCATION__VARIABLE_POSITION:
				return getVariablePosition();
			case BehaviorPackage.NXT_TEST_INVOCATION__TEST_SUITE_NAME:
				return getTestSuiteName();
			case BehaviorPackage.NXT_TEST_INVOCATION__TEST_CASE_NAME:
				return getTestCaseName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case BehaviorPackage.NXT_TEST_INVOCATION__UNIQUE_ID:
				setUniqueId(((Integer)newValue).intValue());
				return;
			case BehaviorPackage.NXT_TEST_INVOCATION__MERGE_STATUS:
				setMergeStatus((NXTCodeMergeStatus)newValue);
				return;
			case BehaviorPackage.NXT_TEST_INVOCATION__PARENT_BLOCK:
				setParentBlock((NXTBlock)newValue);
				return;
			case BehaviorPackage.NXT_TEST_INVOCATION__HYPOTHESIS:
				getHypothesis().clear();
				getHypothesis().addAll((Collection)newValue);
				return;
			case BehaviorPackage.NXT_TEST_INVOCATION__ACTION_POSITION:
				setActionPosition((NXTPosition)newValue);
				return;
			case BehaviorPackage.NXT_TEST_INVOCATION__BREAKPOINT:
				setBreakpoint((NXTBreakpoint)newValue);
				return;
			case BehaviorPackage.NXT_TEST_INVOCATION__KIND:
				setKind((NXTValueDirection)newValue);
				return;
			case BehaviorPackage.NXT_TEST_INVOCATION__NAME:
				setName((String)newValue);
				return;
			case BehaviorPackage.NXT_TEST_INVOCATION__TYPE:
				setType((String)newValue);
				return;
			case BehaviorPackage.NXT_TEST_INVOCATION__COMPLEX_SKELETON:
				setComplexSkeleton((String)newValue);
				return;
			case BehaviorPackage.NXT_TEST_INVOCATION__GENERATED_VARIABLE_KIND:
				setGeneratedVariableKind((NXTGeneratedVariableKind)newValue);
				return;
			case BehaviorPackage.NXT_TEST_INVOCATION__DATAS:
				getDatas().clear();
				getDatas().addAll((Collection)newValue);
				return;
			case BehaviorPackage.NXT_TEST_INVOCATION__VARIABLE_POSITION:
				setVariablePosition((NXTPosition)newValue);
				return;
			case BehaviorPackage.NXT_TEST_INVOCATION__TEST_SUITE_NAME:
				setTestSuiteName((String)newValue);
				return;
			case BehaviorPackage.NXT_TEST_INVOCATION__TEST_CASE_NAME:
				setTestCaseName((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case BehaviorPackage.NXT_TEST_INVOCATION__UNIQUE_ID:
				setUniqueId(0);
				return;
			case BehaviorPackage.NXT_TEST_INVOCATION__MERGE_STATUS:
				setMergeStatus(MERGE_STATUS_EDEFAULT);
				return;
			case BehaviorPackage.NXT_TEST_INVOCATION__PARENT_BLOCK:
				setParentBlock((NXTBlock)null);
				return;
			case BehaviorPackage.NXT_TEST_INVOCATION__HYPOTHESIS:
				getHypothesis().clear();
				return;
			case BehaviorPackage.NXT_TEST_INVOCATION__ACTION_POSITION:
				setActionPosition((NXTPosition)null);
				return;
			case BehaviorPackage.NXT_TEST_INVOCATION__BREAKPOINT:
				setBreakpoint((NXTBreakpoint)null);
				return;
			case BehaviorPackage.NXT_TEST_INVOCATION__KIND:
				setKind(KIND_EDEFAULT);
				return;
			case BehaviorPackage.NXT_TEST_INVOCATION__NAME:
				setName(NAME_EDEFAULT);
				return;
			case BehaviorPackage.NXT_TEST_INVOCATION__TYPE:
				setType(TYPE_EDEFAULT);
				return;
			case BehaviorPackage.NXT_TEST_INVOCATION__COMPLEX_SKELETON:
				setComplexSkeleton(COMPLEX_SKELETON_EDEFAULT);
				return;
			case BehaviorPackage.NXT_TEST_INVOCATION__GENERATED_VARIABLE_KIND:
				setGeneratedVariableKind(GENERATED_VARIABLE_KIND_EDEFAULT);
				return;
			case BehaviorPackage.NXT_TEST_INVOCATION__DATAS:
				getDatas().clear();
				return;
			case BehaviorPackage.NXT_TEST_INVOCATION__VARIABLE_POSITION:
				setVariablePosition((NXTPosition)null);
				return;
			case BehaviorPackage.NXT_TEST_INVOCATION__TEST_SUITE_NAME:
				setTestSuiteName(TEST_SUITE_NAME_EDEFAULT);
				return;
			case BehaviorPackage.NXT_TEST_INVOCATION__TEST_CASE_NAME:
				setTestCaseName(TEST_CASE_NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case BehaviorPackage.NXT_TEST_INVOCATION__UNIQUE_ID:
				return uniqueId != 0;
			case BehaviorPackage.NXT_TEST_INVOCATION__MERGE_STATUS:
				return mergeStatus != MERGE_STATUS_EDEFAULT;
			case BehaviorPackage.NXT_TEST_INVOCATION__PARENT_BLOCK:
				return getParentBlock() != null;
			case BehaviorPackage.NXT_TEST_INVOCATION__HYPOTHESIS:
				return hypothesis != null && !hypothesis.isEmpty();
			case BehaviorPackage.NXT_TEST_INVOCATION__ACTION_POSITION:
				return actionPosition != null;
			case BehaviorPackage.NXT_TEST_INVOCATION__BREAKPOINT:
				return breakpoint != null;
			case BehaviorPackage.NXT_TEST_INVOCATION__KIND:
				return kind != KIND_EDEFAULT;
			case BehaviorPackage.NXT_TEST_INVOCATION__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case BehaviorPackage.NXT_TEST_INVOCATION__TYPE:
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
			case BehaviorPackage.NXT_TEST_INVOCATION__COMPLEX_SKELETON:
				return COMPLEX_SKELETON_EDEFAULT == null ? complexSkeleton != null : !COMPLEX_SKELETON_EDEFAULT.equals(complexSkeleton);
			case BehaviorPackage.NXT_TEST_INVOCATION__GENERATED_VARIABLE_KIND:
				return generatedVariableKind != GENERATED_VARIABLE_KIND_EDEFAULT;
			case BehaviorPackage.NXT_TEST_INVOCATION__DATAS:
				return datas != null && !datas.isEmpty();
			case BehaviorPackage.NXT_TEST_INVOCATION__VARIABLE_POSITION:
				return variablePosition != null;
			case BehaviorPackage.NXT_TEST_INVOCATION__TEST_SUITE_NAME:
				return TEST_SUITE_NAME_EDEFAULT == null ? testSuiteName != null : !TEST_SUITE_NAME_EDEFAULT.equals(testSuiteName);
			case BehaviorPackage.NXT_TEST_INVOCATION__TEST_CASE_NAME:
				return TEST_CASE_NAME_EDEFAULT == null ? testCaseName != null : !TEST_CASE_NAME_EDEFAULT.equals(testCaseName);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Maps this class's feature IDs to those of NXTValuedElement.
	 */
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) {
		if (baseClass == NXTValuedElement.class) {
			switch (derivedFeatureID) {
				case 6: return 1;
				case 7: return 2;
				case 8: return 3;
				case 9: return 4;
				case 10: return 5;
				case 11: return 6;
				case 12: return 7;
				default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * Maps NXTValuedElement's feature IDs to those of this class.
	 */
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
		if (baseClass == NXTValuedElement.class) {
			switch (baseFeatureID) {
				case 1: return 6;
				case 2: return 7;
				case 3: return 8;
				case 4: return 9;
				case 5: return 10;
				case 6: return 11;
				case 7: return 12;
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (kind: ");
		result.append(kind);
		result.append(", name: ");
		result.append(name);
		result.append(", type: ");
		result.append(type);
		result.append(", complexSkeleton: ");
		result.append(complexSkeleton);
		result.append(", generatedVariableKind: ");
		result.append(generatedVariableKind);
		result.append(", testSuiteName: ");
		result.append(testSuiteName);
		result.append(", testCaseName: ");
		result.append(testCaseName);
		result.append(')');
		return result.toString();
	}

	public NXTValuedElement[] getValuedElements ()
	{
		return new NXTValuedElement[] { this };
	}

	public NXTData createAppropriateData ()
	{
		return DataFactory.eINSTANCE.createNXTTestInvocationData();
	}

	public void populateWithData ()
	{
		NXTValuedElementImpl.populateWithData(this);
	}

	public void moveDatasFrom (NXTAction source)
	{
		if (!(source instanceof NXTTestInvocation))
			throw new IllegalArgumentException("action must be of type NXTTestInvocation");
		moveDatasFrom((NXTValuedElement) source);
	}

	public void moveDatasFrom (NXTValuedElement source)
	{
		NXTValuedElementImpl.moveDatasFrom(this, source);
	}

	public NXTData getData (NXTDataColumn column)
	{
		return NXTValuedElementImpl.getData(this, column); 
	}

}
