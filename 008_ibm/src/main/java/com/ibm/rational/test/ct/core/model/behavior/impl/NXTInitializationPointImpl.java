package com.ibm.rational.test.ct.core.model.behavior.impl;

import com.ibm.rational.test.ct.core.model.behavior.BehaviorPackage;
import com.ibm.rational.test.ct.core.model.behavior.NXTAction;
import com.ibm.rational.test.ct.core.model.behavior.NXTBlock;
import com.ibm.rational.test.ct.core.model.behavior.NXTCodeMergeStatus;
import com.ibm.rational.test.ct.core.model.behavior.NXTInitializationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTPosition;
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
import com.ibm.rational.test.ct.core.model.behavior.NXTExpandable;

/**
 * 
 * Implementation of the initialization point action, a valued element
 * holding a variable with its datas and its position.
 *
 */
public class NXTInitializationPointImpl extends NXTActionImpl implements NXTInitializationPoint {
	
	/* (non-Javadoc)
	 * 
	 * CONSTRUCTOR
	 * 
	 * @generated NOT
	 */
	protected NXTInitializationPointImpl(){
		super();
	}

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

	/*
	 * (non-Javadoc)
	 * 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected EClass eStaticClass()
	{
		return BehaviorPackage.eINSTANCE.getNXTInitializationPoint();
	}

	/**
	 * 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isExpanded()
	{
		return expanded;
	}

	/**
	 * 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setExpanded(boolean newExpanded)
	{
		expanded = newExpanded;
	}

	/**
	 * 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NXTValueDirection getKind()
	{
		return kind;
	}

	/**
	 * 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setKind(NXTValueDirection newKind)
	{
		NXTValueDirection oldKind = kind;
		kind = newKind == null ? KIND_EDEFAULT : newKind;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_INITIALIZATION_POINT__KIND, oldKind, kind));
	}

	/**
	 * 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setName(String newName)
	{
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_INITIALIZATION_POINT__NAME, oldName, name));
	}

	/**
	 * Return the element name.
	 * 
	 * @return the name the user can see and change
	 * 
	 * @generated NOT
	 */
	public String getUserName() {
		if (getGeneratedVariableKind() != NXTGeneratedVariableKind.NONE_LITERAL) {
			return getGeneratedVariableKind().getUserFriendlyText();
		}
		return getName();
	}

	/**
	 * Sets the element name only if the element isn't a generated variable.
	 * If the generated kind is set this method throws {@link IllegalStateException}.
	 * 
	 * @param userName
	 *            the name of the element to set
	 * @throws IllegalStateException
	 *             if the GeneratedVariableKind is set
	 * @generated NOT
	 */
	public void setUserName(String userName) {
		if (getGeneratedVariableKind() != NXTGeneratedVariableKind.NONE_LITERAL) {
			throw new IllegalStateException("Cannot set the name of a generated variable");
		}
		setName(userName);
	}
	
	/**
	 * 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getType()
	{
		return type;
	}

	/**
	 * 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setType(String newType)
	{
		String oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_INITIALIZATION_POINT__TYPE, oldType, type));
	}

	/**
	 * 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getComplexSkeleton()
	{
		return complexSkeleton;
	}

	/**
	 * 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setComplexSkeleton(String newComplexSkeleton)
	{
		String oldComplexSkeleton = complexSkeleton;
		complexSkeleton = newComplexSkeleton;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_INITIALIZATION_POINT__COMPLEX_SKELETON, oldComplexSkeleton, complexSkeleton));
	}

	/**
	 * 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NXTGeneratedVariableKind getGeneratedVariableKind()
	{
		return generatedVariableKind;
	}

	/**
	 * 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setGeneratedVariableKind(NXTGeneratedVariableKind newGeneratedVariableKind)
	{
		NXTGeneratedVariableKind oldGeneratedVariableKind = generatedVariableKind;
		generatedVariableKind = newGeneratedVariableKind == null ? GENERATED_VARIABLE_KIND_EDEFAULT : newGeneratedVariableKind;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_INITIALIZATION_POINT__GENERATED_VARIABLE_KIND, oldGeneratedVariableKind, generatedVariableKind));
	}

	/**
	 * @comment    containment='true'
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getDatas()
	{
		if(datas == null)
			datas = new EObjectContainmentWithInverseEList(NXTData.class, this, BehaviorPackage.NXT_INITIALIZATION_POINT__DATAS, 0);
		return datas;
	}

	/**
	 * @comment    containment='true'
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NXTPosition getVariablePosition()
	{
		return variablePosition;
	}

	/**
	 * 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetVariablePosition(NXTPosition newVariablePosition, NotificationChain msgs)
	{
		NXTPosition oldVariablePosition = variablePosition;
		variablePosition = newVariablePosition;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_INITIALIZATION_POINT__VARIABLE_POSITION, oldVariablePosition, newVariablePosition);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setVariablePosition(NXTPosition newVariablePosition)
	{
		if(newVariablePosition != variablePosition)
		{
			NotificationChain msgs = null;
			if(variablePosition != null)
				msgs = ((InternalEObject)variablePosition).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - BehaviorPackage.NXT_INITIALIZATION_POINT__VARIABLE_POSITION, null, msgs);
			if(newVariablePosition != null)
				msgs = ((InternalEObject)newVariablePosition).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - BehaviorPackage.NXT_INITIALIZATION_POINT__VARIABLE_POSITION, null, msgs);
			msgs = basicSetVariablePosition(newVariablePosition, msgs);
			if(msgs != null)
				msgs.dispatch();
		} else
		if(eNotificationRequired())
			eNotify(new ENotificationImpl(this, 1, BehaviorPackage.NXT_INITIALIZATION_POINT__VARIABLE_POSITION, newVariablePosition, newVariablePosition));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.rational.test.ct.core.model.data.NXTValuedElement#getData(com.ibm.rational.test.ct.core.model.data.NXTDataColumn)
	 * 
	 * @generated NOT
	 */
	public NXTData getData(NXTDataColumn column) {
		return NXTValuedElementImpl.getData(this, column);
	}

	/**
	 * 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if(featureID >= 0)
			switch(eDerivedStructuralFeatureID(featureID, baseClass))
			{
			case BehaviorPackage.NXT_INITIALIZATION_POINT__PARENT_BLOCK:
				if(eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd, BehaviorPackage.NXT_INITIALIZATION_POINT__PARENT_BLOCK, msgs);

			case BehaviorPackage.NXT_INITIALIZATION_POINT__DATAS:
				return ((InternalEList)getDatas()).basicAdd(otherEnd, msgs);
			}
		else
		{
			if(eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
		return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
	}

	/**
	 * 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if(featureID >= 0)
			switch(eDerivedStructuralFeatureID(featureID, baseClass))
			{
			case BehaviorPackage.NXT_INITIALIZATION_POINT__PARENT_BLOCK:
				return eBasicSetContainer(null, BehaviorPackage.NXT_INITIALIZATION_POINT__PARENT_BLOCK, msgs);

			case BehaviorPackage.NXT_INITIALIZATION_POINT__ACTION_POSITION:
				return basicSetActionPosition(null, msgs);

			case BehaviorPackage.NXT_INITIALIZATION_POINT__BREAKPOINT:
				return basicSetBreakpoint(null, msgs);

			case BehaviorPackage.NXT_INITIALIZATION_POINT__DATAS:
				return ((InternalEList)getDatas()).basicRemove(otherEnd, msgs);

			case BehaviorPackage.NXT_INITIALIZATION_POINT__VARIABLE_POSITION:
				return basicSetVariablePosition(null, msgs);
			}
		else
			return eBasicSetContainer(null, featureID, msgs);
		return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
	}

	/**
	 * 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
	{
		if(eContainerFeatureID >= 0)
			switch(eContainerFeatureID)
			{
			case BehaviorPackage.NXT_INITIALIZATION_POINT__PARENT_BLOCK:
				return eContainer.eInverseRemove(this, BehaviorPackage.NXT_BLOCK__ACTIONS, NXTBlock.class, msgs);
			}
		else
			return eContainer.eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
		return eDynamicBasicRemoveFromContainer(msgs);
	}

	/**
	 * 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch(eDerivedStructuralFeatureID(eFeature))
		{
		case BehaviorPackage.NXT_INITIALIZATION_POINT__UNIQUE_ID:
			return new Integer(getUniqueId());

		case BehaviorPackage.NXT_INITIALIZATION_POINT__MERGE_STATUS:
			return getMergeStatus();

		case BehaviorPackage.NXT_INITIALIZATION_POINT__PARENT_BLOCK:
			return getParentBlock();

		case BehaviorPackage.NXT_INITIALIZATION_POINT__HYPOTHESIS:
			return ((Object) (getHypothesis()));

		case BehaviorPackage.NXT_INITIALIZATION_POINT__ACTION_POSITION:
			return getActionPosition();

		case BehaviorPackage.NXT_INITIALIZATION_POINT__BREAKPOINT:
			return getBreakpoint();

		case BehaviorPackage.NXT_INITIALIZATION_POINT__EXPANDED:
			return isExpanded() ? ((Object) (Boolean.TRUE)) : ((Object) (Boolean.FALSE));

		case BehaviorPackage.NXT_INITIALIZATION_POINT__KIND:
			return getKind();

		case BehaviorPackage.NXT_INITIALIZATION_POINT__NAME:
			return getName();

		case BehaviorPackage.NXT_INITIALIZATION_POINT__TYPE:
			return getType();

		case BehaviorPackage.NXT_INITIALIZATION_POINT__COMPLEX_SKELETON:
			return getComplexSkeleton();

		case BehaviorPackage.NXT_INITIALIZATION_POINT__GENERATED_VARIABLE_KIND:
			return getGeneratedVariableKind();

		case BehaviorPackage.NXT_INITIALIZATION_POINT__DATAS:
			return getDatas();

		case BehaviorPackage.NXT_INITIALIZATION_POINT__VARIABLE_POSITION:
			return getVariablePosition();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch(eDerivedStructuralFeatureID(eFeature))
		{
		case BehaviorPackage.NXT_INITIALIZATION_POINT__UNIQUE_ID:
			setUniqueId(((Integer)newValue).intValue());
			return;

		case BehaviorPackage.NXT_INITIALIZATION_POINT__MERGE_STATUS:
			setMergeStatus((NXTCodeMergeStatus)newValue);
			return;

		case BehaviorPackage.NXT_INITIALIZATION_POINT__PARENT_BLOCK:
			setParentBlock((NXTBlock)newValue);
			return;

		case BehaviorPackage.NXT_INITIALIZATION_POINT__HYPOTHESIS:
			getHypothesis().clear();
			getHypothesis().addAll((Collection)newValue);
			return;

		case BehaviorPackage.NXT_INITIALIZATION_POINT__ACTION_POSITION:
			setActionPosition((NXTPosition)newValue);
			return;

		case BehaviorPackage.NXT_INITIALIZATION_POINT__BREAKPOINT:
			setBreakpoint((NXTBreakpoint)newValue);
			return;

		case BehaviorPackage.NXT_INITIALIZATION_POINT__EXPANDED:
			setExpanded(((Boolean)newValue).booleanValue());
			return;

		case BehaviorPackage.NXT_INITIALIZATION_POINT__KIND:
			setKind((NXTValueDirection)newValue);
			return;

		case BehaviorPackage.NXT_INITIALIZATION_POINT__NAME:
			setName((String)newValue);
			return;

		case BehaviorPackage.NXT_INITIALIZATION_POINT__TYPE:
			setType((String)newValue);
			return;

		case BehaviorPackage.NXT_INITIALIZATION_POINT__COMPLEX_SKELETON:
			setComplexSkeleton((String)newValue);
			return;

		case BehaviorPackage.NXT_INITIALIZATION_POINT__GENERATED_VARIABLE_KIND:
			setGeneratedVariableKind((NXTGeneratedVariableKind)newValue);
			return;

		case BehaviorPackage.NXT_INITIALIZATION_POINT__DATAS:
			getDatas().clear();
			getDatas().addAll((Collection)newValue);
			return;

		case BehaviorPackage.NXT_INITIALIZATION_POINT__VARIABLE_POSITION:
			setVariablePosition((NXTPosition)newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature)
	{
		switch(eDerivedStructuralFeatureID(eFeature))
		{
		case BehaviorPackage.NXT_INITIALIZATION_POINT__UNIQUE_ID:
			setUniqueId(0);
			return;

		case BehaviorPackage.NXT_INITIALIZATION_POINT__MERGE_STATUS:
			setMergeStatus(MERGE_STATUS_EDEFAULT);
			return;

		case BehaviorPackage.NXT_INITIALIZATION_POINT__PARENT_BLOCK:
			setParentBlock((NXTBlock)null);
			return;

		case BehaviorPackage.NXT_INITIALIZATION_POINT__HYPOTHESIS:
			getHypothesis().clear();
			return;

		case BehaviorPackage.NXT_INITIALIZATION_POINT__ACTION_POSITION:
			setActionPosition((NXTPosition)null);
			return;

		case BehaviorPackage.NXT_INITIALIZATION_POINT__BREAKPOINT:
			setBreakpoint((NXTBreakpoint)null);
			return;

		case BehaviorPackage.NXT_INITIALIZATION_POINT__EXPANDED:
			setExpanded(true);
			return;

		case BehaviorPackage.NXT_INITIALIZATION_POINT__KIND:
			setKind(KIND_EDEFAULT);
			return;

		case BehaviorPackage.NXT_INITIALIZATION_POINT__NAME:
			setName(NAME_EDEFAULT);
			return;

		case BehaviorPackage.NXT_INITIALIZATION_POINT__TYPE:
			setType(TYPE_EDEFAULT);
			return;

		case BehaviorPackage.NXT_INITIALIZATION_POINT__COMPLEX_SKELETON:
			setComplexSkeleton(COMPLEX_SKELETON_EDEFAULT);
			return;

		case BehaviorPackage.NXT_INITIALIZATION_POINT__GENERATED_VARIABLE_KIND:
			setGeneratedVariableKind(GENERATED_VARIABLE_KIND_EDEFAULT);
			return;

		case BehaviorPackage.NXT_INITIALIZATION_POINT__DATAS:
			getDatas().clear();
			return;

		case BehaviorPackage.NXT_INITIALIZATION_POINT__VARIABLE_POSITION:
			setVariablePosition((NXTPosition)null);
			return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch(eDerivedStructuralFeatureID(eFeature))
		{
		case BehaviorPackage.NXT_INITIALIZATION_POINT__UNIQUE_ID:
			return uniqueId != 0;

		case BehaviorPackage.NXT_INITIALIZATION_POINT__MERGE_STATUS:
			return mergeStatus != MERGE_STATUS_EDEFAULT;

		case BehaviorPackage.NXT_INITIALIZATION_POINT__PARENT_BLOCK:
			return getParentBlock() != null;

		case BehaviorPackage.NXT_INITIALIZATION_POINT__HYPOTHESIS:
			return hypothesis != null && !hypothesis.isEmpty();

		case BehaviorPackage.NXT_INITIALIZATION_POINT__ACTION_POSITION:
			return actionPosition != null;

		case BehaviorPackage.NXT_INITIALIZATION_POINT__BREAKPOINT:
			return breakpoint != null;

		case BehaviorPackage.NXT_INITIALIZATION_POINT__EXPANDED:
			return expanded != true;

		case BehaviorPackage.NXT_INITIALIZATION_POINT__KIND:
			return kind != KIND_EDEFAULT;

		case BehaviorPackage.NXT_INITIALIZATION_POINT__NAME:
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);

		case BehaviorPackage.NXT_INITIALIZATION_POINT__TYPE:
			return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);

		case BehaviorPackage.NXT_INITIALIZATION_POINT__COMPLEX_SKELETON:
			return COMPLEX_SKELETON_EDEFAULT == null ? complexSkeleton != null : !COMPLEX_SKELETON_EDEFAULT.equals(complexSkeleton);

		case BehaviorPackage.NXT_INITIALIZATION_POINT__GENERATED_VARIABLE_KIND:
			return generatedVariableKind != GENERATED_VARIABLE_KIND_EDEFAULT;

		case BehaviorPackage.NXT_INITIALIZATION_POINT__DATAS:
			return datas != null && !datas.isEmpty();

		case BehaviorPackage.NXT_INITIALIZATION_POINT__VARIABLE_POSITION:
			return variablePosition != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass)
	{
		if(baseClass == NXTExpandable.class)
		{
			switch(derivedFeatureID)
			{
			case 6:
				return 0;
			}
			return -1;
		}
		if(baseClass == NXTValuedElement.class)
		{
			switch(derivedFeatureID)
			{
			case 7:
				return 1;

			case 8: // '\b'
				return 2;

			case 9: // '\t'
				return 3;

			case 10: // '\n'
				return 4;

			case 11:
				return 5;

			case 12: // '\f'
				return 6;

			case 13: // '\r'
				return 7;
			}
			return -1;
		} else
		{
			return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
		}
	}

	/**
	 * 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass)
	{
		if(baseClass == NXTExpandable.class)
		{
			switch(baseFeatureID)
			{
			case 0: // '\0'
				return 6;
			}
			return -1;
		}
		if(baseClass == NXTValuedElement.class)
		{
			switch(baseFeatureID)
			{
			case 1:
				return 7;

			case 2:
				return 8;

			case 3:
				return 9;

			case 4:
				return 10;

			case 5:
				return 11;

			case 6:
				return 12;

			case 7:
				return 13;
			}
			return -1;
		} else
		{
			return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
		}
	}

	/**
	 * 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String toString()
	{
		if(eIsProxy())
			return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (expanded: ");
		result.append(expanded);
		result.append(", kind: ");
		result.append(kind);
		result.append(", name: ");
		result.append(name);
		result.append(", type: ");
		result.append(type);
		result.append(", complexSkeleton: ");
		result.append(complexSkeleton);
		result.append(", generatedVariableKind: ");
		result.append(generatedVariableKind);
		result.append(')');
		return result.toString();
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.core.model.data.NXTValuedElement#getValuedElements()
	 */
	public NXTValuedElement[] getValuedElements()
	{
		NXTValuedElement[] t = {this};
		return t;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.core.model.data.NXTValuedElement#populateWithData()
	 */
	public void populateWithData()
	{
		NXTValuedElementImpl.populateWithData(this);	
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTAction#createAppropriateData()
	 */
	public NXTData createAppropriateData()
	{
		return DataFactory.eINSTANCE.createNXTInputData();
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTAction#moveDatasFrom(com.ibm.rational.test.ct.core.model.behavior.NXTAction)
	 */
	public void moveDatasFrom(NXTAction action)
	{
		if (action instanceof NXTInitializationPoint)
			this.moveDatasFrom((NXTValuedElement)action);
		else
			throw new IllegalArgumentException("action must be of type NXTInitializationPoint");
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.core.model.data.NXTValuedElement#moveDatasFrom(com.ibm.rational.test.ct.core.model.data.NXTValuedElement)
	 */
	public void moveDatasFrom(NXTValuedElement element)
	{
		NXTValuedElementImpl.moveDatasFrom(this, element);
	}
	
}
