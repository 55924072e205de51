package com.ibm.rational.test.ct.core.model.data.impl;

import com.ibm.rational.test.ct.core.model.behavior.NXTExpandable;
import com.ibm.rational.test.ct.core.model.behavior.NXTPosition;
import com.ibm.rational.test.ct.core.model.behavior.impl.NXTDefinitionElementImpl;
import com.ibm.rational.test.ct.core.model.data.DataPackage;
import com.ibm.rational.test.ct.core.model.data.NXTData;
import com.ibm.rational.test.ct.core.model.data.NXTDataColumn;
import com.ibm.rational.test.ct.core.model.data.NXTGeneratedVariableKind;
import com.ibm.rational.test.ct.core.model.data.NXTValueDirection;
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
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>NXT Valued Element</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.rational.test.ct.core.model.data.impl.NXTValuedElementImpl#getKind <em>Kind</em>}</li>
 *   <li>{@link com.ibm.rational.test.ct.core.model.data.impl.NXTValuedElementImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.rational.test.ct.core.model.data.impl.NXTValuedElementImpl#getType <em>Type</em>}</li>
 *   <li>{@link com.ibm.rational.test.ct.core.model.data.impl.NXTValuedElementImpl#getComplexSkeleton <em>Complex Skeleton</em>}</li>
 *   <li>{@link com.ibm.rational.test.ct.core.model.data.impl.NXTValuedElementImpl#getGeneratedVariableKind <em>Generated Variable Kind</em>}</li>
 *   <li>{@link com.ibm.rational.test.ct.core.model.data.impl.NXTValuedElementImpl#getDatas <em>Datas</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public abstract class NXTValuedElementImpl extends NXTDefinitionElementImpl implements NXTValuedElement {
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
	 * @generated NOT
	 * @ordered
	 */
	protected EList datas = null;
	
	/**
	 * The cached value of the '{@link #getVariablePosition() <em>Variable Position</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getVariablePosition()
	 * @generated NOT
	 * @ordered
	 */
	protected NXTPosition variablePosition = null;
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected NXTValuedElementImpl() {
		super();
		setKind(NXTValueDirection.BOTH_LITERAL);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return DataPackage.eINSTANCE.getNXTValuedElement();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NXTValueDirection getKind() {
		return kind;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setKind(NXTValueDirection newKind) {
		NXTValueDirection oldKind = kind;
		kind = newKind == null ? KIND_EDEFAULT : newKind;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldKind, kind));
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getName() {
		return name;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String getUserName() {
		if (getGeneratedVariableKind() != NXTGeneratedVariableKind.NONE_LITERAL)
			return getGeneratedVariableKind().getUserFriendlyText();
		return this.getName();
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setUserName(String newUserName) {
		if (getGeneratedVariableKind() != NXTGeneratedVariableKind.NONE_LITERAL)
			throw new IllegalStateException("Cannot set the name of a generated variable"); //$NON-NLS-1$
		setName(newUserName);
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldName, name));
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getType() {
		return type;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setType(String newType) {
		String oldType = type;
		type = newType;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldType, type));
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getComplexSkeleton() {
		return complexSkeleton;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setComplexSkeleton(String newComplexSkeleton) {
		String oldComplexSkeleton = complexSkeleton;
		complexSkeleton = newComplexSkeleton;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldComplexSkeleton, complexSkeleton));
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NXTGeneratedVariableKind getGeneratedVariableKind() {
		return generatedVariableKind;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setGeneratedVariableKind(NXTGeneratedVariableKind newGeneratedVariableKind) {
		NXTGeneratedVariableKind oldGeneratedVariableKind = generatedVariableKind;
		generatedVariableKind = newGeneratedVariableKind == null ? GENERATED_VARIABLE_KIND_EDEFAULT : newGeneratedVariableKind;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldGeneratedVariableKind, generatedVariableKind));
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public EList getDatas() {
		if (datas == null) {
			datas = new EObjectContainmentWithInverseEList(NXTData.class, this, 6, 0);
		}
		return datas;
	}

	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public NXTPosition getVariablePosition() {
		return this.variablePosition;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public NotificationChain basicSetVariablePosition(NXTPosition position, NotificationChain msgs) {
		NXTPosition oldVariablePosition = this.variablePosition;
		this.variablePosition = position;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 7, oldVariablePosition, position);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setVariablePosition(NXTPosition newVariablePosition) {
		if (newVariablePosition != this.variablePosition) {
			NotificationChain msgs = null;
			// -8 is the opposite-feature id of the variable position feature (7)
			if (this.variablePosition != null)
				msgs = ((InternalEObject) this.variablePosition).eInverseRemove(this, -8, null, msgs);
			if (newVariablePosition != null)
				msgs = ((InternalEObject) newVariablePosition).eInverseAdd(this, -8, null, msgs);
			msgs = basicSetVariablePosition(newVariablePosition, msgs);
			if (msgs != null) msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, newVariablePosition, newVariablePosition));
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public NXTData getData(NXTDataColumn column) {
		return getData(this, column);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 6:
					return ((InternalEList)getDatas()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 6:
					return ((InternalEList)getDatas()).basicRemove(otherEnd, msgs);
				case 7:
					return basicSetVariablePosition(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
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
				getDatas().clear();
				getDatas().addAll((Collection)newValue);
				return;
			case 7:
				setVariablePosition((NXTPosition)newValue);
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
			case 0:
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
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return uniqueId != 0;
			case 1:
				return kind != KIND_EDEFAULT;
			case 2:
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
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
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
		result.append(')');
		return result.toString();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public static NXTData getData(NXTValuedElement element, NXTDataColumn column) {
		for (Iterator iterator = element.getDatas().iterator(); iterator.hasNext(); ) {
			NXTData data = (NXTData) iterator.next();
			if (data.getDataColumn().equals(column))
				return data;
		}
			
		return null;
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void populateWithData() {
		populateWithData(this);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public static void populateWithData(NXTValuedElement element) {
		EList existingDataCols = element.getApplicableDataColumns();
		if (existingDataCols != null) { // because there may not be any applicable data columns!
			EList datas = element.getDatas();
			if (datas.size() == 0) {
				// create one data for each applicable column
				for (Iterator diter = existingDataCols.iterator(); diter.hasNext(); ) {
					NXTDataColumn col = (NXTDataColumn) diter.next();
					NXTData data = element.createAppropriateData();
					data.setDataColumn(col);
					datas.add(data); // add to end of list
				}
			} else {
				// delete any that aren't from existing columns
				for (Iterator diter = datas.iterator(); diter.hasNext(); ) {
					NXTData data = (NXTData) diter.next();
					if (!existingDataCols.contains(data.getDataColumn()))
						diter.remove(); // this datacol was deleted
				}
				
				// add any that aren't already there
				int i = 0;
				for (Iterator diter = existingDataCols.iterator(); diter.hasNext(); ) {
					NXTDataColumn col = (NXTDataColumn) diter.next();
					if (element.getData(col) == null) {
						NXTData data = element.createAppropriateData();
						data.setDataColumn(col);
						datas.add(i, data);
					}
					
					// keep iterating through the whole list so they will be added in the right order
					i++;
				}
			}
		}
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void moveDatasFrom(NXTValuedElement other) {
		moveDatasFrom(this, other);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public static void moveDatasFrom(NXTValuedElement thisOne, NXTValuedElement other) {
		EList thisDatas = thisOne.getDatas();
		if (thisDatas.size() > 0)
			thisDatas.clear();
			
		// work on a copy, since adding each data here removes it from the other list
		NXTData[] otherDatas = new NXTData[other.getDatas().size()];
		otherDatas = (NXTData[]) other.getDatas().toArray(otherDatas);
		for (int i = 0; i < otherDatas.length; i++)
			thisDatas.add(otherDatas[i]);

		if ((thisOne instanceof NXTExpandable)
			&& (other instanceof NXTExpandable)) {
			// carry over the expanded state
			((NXTExpandable) thisOne).setExpanded(((NXTExpandable) other).isExpanded());
		}
		
		thisOne.setComplexSkeleton(other.getComplexSkeleton());
	}
} //NXTValuedElementImpl
