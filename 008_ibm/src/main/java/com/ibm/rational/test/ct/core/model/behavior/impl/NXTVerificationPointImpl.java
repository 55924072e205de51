/*
 * An EMF model object for a verification point. It is an action held in a parent block, and it
 * adds an expandable flag, a set of valued-element attributes, a contained list of NXTData
 * children and a variable position reference. Most setters store the new value and, when listeners
 * are attached, send a SET notification with the old and new values. The reflective eGet, eSet,
 * eUnset and eIsSet methods translate a feature to its derived ID and route it to those accessors.
 * Inverse add and remove keep both ends of the container, datas and variable position links in
 * step, and data handling is delegated to static helpers on NXTValuedElementImpl.
 */
package com.ibm.rational.test.ct.core.model.behavior.impl;

import com.ibm.rational.test.ct.core.model.behavior.BehaviorPackage;
import com.ibm.rational.test.ct.core.model.behavior.NXTAction;
import com.ibm.rational.test.ct.core.model.behavior.NXTBlock;
import com.ibm.rational.test.ct.core.model.behavior.NXTCodeMergeStatus;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpandable;
import com.ibm.rational.test.ct.core.model.behavior.NXTPosition;
import com.ibm.rational.test.ct.core.model.behavior.NXTVerificationPoint;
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

public class NXTVerificationPointImpl extends NXTActionImpl implements NXTVerificationPoint {
	protected NXTVerificationPointImpl() {
		super();
	}

	/**
	 * Defaults to true, so a fresh point starts expanded and eIsSet reports this feature as set
	 * only after it becomes false.
	 */
	protected static final boolean EXPANDED_EDEFAULT = true;
	protected boolean expanded = EXPANDED_EDEFAULT;

	/**
	 * setKind maps null back to this default, so kind is never null once that setter has run.
	 */
	protected static final NXTValueDirection KIND_EDEFAULT = NXTValueDirection.CHECK_LITERAL;
	protected NXTValueDirection kind = KIND_EDEFAULT;

	/**
	 * The name, type and complexSkeleton defaults are all null, so eIsSet treats any non-null
	 * value of these three as set.
	 */
	protected static final String NAME_EDEFAULT = null;
	protected String name = NAME_EDEFAULT;

	protected static final String TYPE_EDEFAULT = null;
	protected String type = TYPE_EDEFAULT;

	protected static final String COMPLEX_SKELETON_EDEFAULT = null;
	protected String complexSkeleton = COMPLEX_SKELETON_EDEFAULT;

	/**
	 * NONE_LITERAL marks an ordinary point. Any other kind makes it a generated variable, which
	 * changes what getUserName returns and makes setUserName throw.
	 */
	protected static final NXTGeneratedVariableKind GENERATED_VARIABLE_KIND_EDEFAULT = NXTGeneratedVariableKind.NONE_LITERAL;
	protected NXTGeneratedVariableKind generatedVariableKind = GENERATED_VARIABLE_KIND_EDEFAULT;

	@Override
	protected EClass eStaticClass() {
		return BehaviorPackage.eINSTANCE.getNXTVerificationPoint();
	}

	@Override
	public boolean isExpanded() {
		return expanded;
	}

	@Override
	public void setExpanded(boolean newExpanded) {
		expanded = newExpanded;
	}

	@Override
	public NXTValueDirection getKind() {
		return kind;
	}

	@Override
	public void setKind(NXTValueDirection newKind) {
		NXTValueDirection oldKind = kind;
		// A null argument is replaced by CHECK_LITERAL. For example, setKind(null) leaves kind
		// equal to KIND_EDEFAULT, and the notification reports that default as the new value.
		kind = newKind == null ? KIND_EDEFAULT : newKind;
		// The notification is built only when adapters are listening, so objects with no observers
		// pay no extra cost.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_VERIFICATION_POINT__KIND, oldKind, kind));
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_VERIFICATION_POINT__NAME, oldName, name));
	}

	@Override
	public String getUserName() {
		// For a generated variable, the label comes from the kind's user-friendly text, not the
		// stored name. With NONE_LITERAL and name "x", the result is "x".
		if (getGeneratedVariableKind() != NXTGeneratedVariableKind.NONE_LITERAL)
			return getGeneratedVariableKind().getUserFriendlyText();
		return getName();
	}

	@Override
	public void setUserName(String name) {
		// Generated variables take their label from their kind, so renaming them is refused.
		// Otherwise the call goes through setName and sends its notification.
		if (getGeneratedVariableKind() != NXTGeneratedVariableKind.NONE_LITERAL)
			throw new IllegalStateException("Cannot set the name of a generated variable");
		setName(name);
	}

	@Override
	public String getType() {
		return type;
	}

	@Override
	public void setType(String newType) {
		String oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_VERIFICATION_POINT__TYPE, oldType, type));
	}

	@Override
	public String getComplexSkeleton() {
		return complexSkeleton;
	}

	@Override
	public void setComplexSkeleton(String newComplexSkeleton) {
		String oldComplexSkeleton = complexSkeleton;
		complexSkeleton = newComplexSkeleton;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_VERIFICATION_POINT__COMPLEX_SKELETON, oldComplexSkeleton,
					complexSkeleton));
	}

	@Override
	public NXTGeneratedVariableKind getGeneratedVariableKind() {
		return generatedVariableKind;
	}

	@Override
	public void setGeneratedVariableKind(NXTGeneratedVariableKind newGeneratedVariableKind) {
		NXTGeneratedVariableKind oldGeneratedVariableKind = generatedVariableKind;
		// Null is replaced by NONE_LITERAL, so a null argument turns the point back into an
		// ordinary, non-generated one.
		generatedVariableKind = newGeneratedVariableKind == null ? GENERATED_VARIABLE_KIND_EDEFAULT : newGeneratedVariableKind;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_VERIFICATION_POINT__GENERATED_VARIABLE_KIND,
					oldGeneratedVariableKind, generatedVariableKind));
	}

	/**
	 * This field stays null until getDatas is first called. eIsSet and toString read it directly
	 * and never create it.
	 */
	protected EList datas = null;

	public EList getDatas() {
		if (datas == null) {
			// The list is created on first access. eIsSet reads the field directly, so a list that
			// was never touched counts as unset. The datas feature owns the NXTData children, and
			// each child's inverse link is feature 0 on NXTData.
			datas = new EObjectContainmentWithInverseEList(NXTData.class, this, BehaviorPackage.NXT_VERIFICATION_POINT__DATAS, 0);
		}
		return datas;
	}

	/**
	 * The reference is changed through setVariablePosition, which updates both this field and the
	 * position's link back to this point.
	 */
	protected NXTPosition variablePosition = null;

	public NXTPosition getVariablePosition() {
		return variablePosition;
	}

	/**
	 * Swaps only this object's field and queues a notification on the chain. The other end is not
	 * touched, so callers that already updated the opposite side, such as eInverseRemove, use this
	 * to avoid looping back.
	 */
	public NotificationChain basicSetVariablePosition(NXTPosition newVariablePosition, NotificationChain msgs) {
		NXTPosition oldVariablePosition = variablePosition;
		variablePosition = newVariablePosition;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_VERIFICATION_POINT__VARIABLE_POSITION,
					oldVariablePosition, newVariablePosition);
			// With no chain yet, the single notification starts one. Otherwise it is appended, so
			// all changes are sent together when the caller dispatches.
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setVariablePosition(NXTPosition newVariablePosition) {
		// If the same object is set again, no links change, but a SET notification with equal old
		// and new values is still sent.
		if (newVariablePosition != variablePosition) {
			NotificationChain msgs = null;
			// The negative ID EOPPOSITE_FEATURE_BASE minus the feature ID tells the position it is
			// held through a feature with no opposite on its side. The old position is released
			// before the new one is attached.
			if (variablePosition != null)
				msgs = ((InternalEObject) variablePosition).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - BehaviorPackage.NXT_VERIFICATION_POINT__VARIABLE_POSITION,
						null, msgs);
			if (newVariablePosition != null)
				msgs = ((InternalEObject) newVariablePosition).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - BehaviorPackage.NXT_VERIFICATION_POINT__VARIABLE_POSITION,
						null, msgs);
			// The field is updated after both ends are adjusted. All queued notifications are then
			// dispatched at once, so listeners only see the finished state.
			msgs = basicSetVariablePosition(newVariablePosition, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_VERIFICATION_POINT__VARIABLE_POSITION, newVariablePosition, newVariablePosition));
	}

	public NXTData getData(NXTDataColumn dataColumn) {
		// The lookup for the given column is done by the shared helper, with this point passed as
		// the valued element.
		return NXTValuedElementImpl.getData(this, dataColumn);
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A non-negative ID names a feature of this class that has an opposite. A negative ID
		// means the new container holds this point through a feature with no opposite.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case BehaviorPackage.NXT_VERIFICATION_POINT__PARENT_BLOCK:
				// The point is detached from its current container before the new parent block is
				// recorded, so it is never held by two containers at once.
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd, BehaviorPackage.NXT_VERIFICATION_POINT__PARENT_BLOCK, msgs);
			case BehaviorPackage.NXT_VERIFICATION_POINT__DATAS:
				// basicAdd inserts the child without calling back into the child, because the
				// child's side of the link has already been set.
				msgs = ((InternalEList) getDatas()).basicAdd(otherEnd, msgs);
				return msgs;
			}
			msgs = eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			return msgs;
		}
		// In the negative-ID case, the point still leaves its old container first, and the encoded
		// ID is stored as the container feature.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Each case clears only this object's side of the link, because the other end started the
		// removal and has already updated itself.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case BehaviorPackage.NXT_VERIFICATION_POINT__PARENT_BLOCK:
				return eBasicSetContainer(null, BehaviorPackage.NXT_VERIFICATION_POINT__PARENT_BLOCK, msgs);
			case BehaviorPackage.NXT_VERIFICATION_POINT__ACTION_POSITION:
				return basicSetActionPosition(null, msgs);
			case BehaviorPackage.NXT_VERIFICATION_POINT__BREAKPOINT:
				return basicSetBreakpoint(null, msgs);
			case BehaviorPackage.NXT_VERIFICATION_POINT__DATAS:
				return ((InternalEList) getDatas()).basicRemove(otherEnd, msgs);
			case BehaviorPackage.NXT_VERIFICATION_POINT__VARIABLE_POSITION:
				return basicSetVariablePosition(null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// A non-negative container feature ID means the container sees this point through an
		// opposite feature of its own, so the container is asked to drop it from that feature.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
			case BehaviorPackage.NXT_VERIFICATION_POINT__PARENT_BLOCK:
				// When the container is a parent block, the point is removed from the actions feature
				// on NXTBlock, which is the block's side of the parentBlock link.
				return eContainer.eInverseRemove(this, BehaviorPackage.NXT_BLOCK__ACTIONS, NXTBlock.class, msgs);
			}
			return eDynamicBasicRemoveFromContainer(msgs);
		}
		// A negative ID is decoded back into the container's own feature by subtracting it from
		// EOPPOSITE_FEATURE_BASE.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	// Feature IDs 0-5 come from NXTAction, 6 from NXTExpandable, 7-13 from NXTValuedElement.
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Primitive features are boxed: uniqueId as an Integer and expanded as Boolean.TRUE or
		// Boolean.FALSE. Features not handled here fall through to the dynamic lookup.
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case BehaviorPackage.NXT_VERIFICATION_POINT__UNIQUE_ID:
			return new Integer(getUniqueId());
		case BehaviorPackage.NXT_VERIFICATION_POINT__MERGE_STATUS:
			return getMergeStatus();
		case BehaviorPackage.NXT_VERIFICATION_POINT__PARENT_BLOCK:
			return getParentBlock();
		case BehaviorPackage.NXT_VERIFICATION_POINT__HYPOTHESIS:
			return getHypothesis();
		case BehaviorPackage.NXT_VERIFICATION_POINT__ACTION_POSITION:
			return getActionPosition();
		case BehaviorPackage.NXT_VERIFICATION_POINT__BREAKPOINT:
			return getBreakpoint();
		case BehaviorPackage.NXT_VERIFICATION_POINT__EXPANDED:
			return isExpanded() ? Boolean.TRUE : Boolean.FALSE;
		case BehaviorPackage.NXT_VERIFICATION_POINT__KIND:
			return getKind();
		case BehaviorPackage.NXT_VERIFICATION_POINT__NAME:
			return getName();
		case BehaviorPackage.NXT_VERIFICATION_POINT__TYPE:
			return getType();
		case BehaviorPackage.NXT_VERIFICATION_POINT__COMPLEX_SKELETON:
			return getComplexSkeleton();
		case BehaviorPackage.NXT_VERIFICATION_POINT__GENERATED_VARIABLE_KIND:
			return getGeneratedVariableKind();
		case BehaviorPackage.NXT_VERIFICATION_POINT__DATAS:
			return getDatas();
		case BehaviorPackage.NXT_VERIFICATION_POINT__VARIABLE_POSITION:
			return getVariablePosition();
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case BehaviorPackage.NXT_VERIFICATION_POINT__UNIQUE_ID:
			// The value is unboxed directly, so a null newValue here, or for EXPANDED, throws a
			// NullPointerException.
			setUniqueId(((Integer) newValue).intValue());
			return;
		case BehaviorPackage.NXT_VERIFICATION_POINT__MERGE_STATUS:
			setMergeStatus((NXTCodeMergeStatus) newValue);
			return;
		case BehaviorPackage.NXT_VERIFICATION_POINT__PARENT_BLOCK:
			setParentBlock((NXTBlock) newValue);
			return;
		case BehaviorPackage.NXT_VERIFICATION_POINT__HYPOTHESIS:
			// Many-valued features are replaced by clearing the list and then adding the
			// collection. For datas, clearing first removes the old children from this container.
			getHypothesis().clear();
			getHypothesis().addAll((Collection) newValue);
			return;
		case BehaviorPackage.NXT_VERIFICATION_POINT__ACTION_POSITION:
			setActionPosition((NXTPosition) newValue);
			return;
		case BehaviorPackage.NXT_VERIFICATION_POINT__BREAKPOINT:
			setBreakpoint((NXTBreakpoint) newValue);
			return;
		case BehaviorPackage.NXT_VERIFICATION_POINT__EXPANDED:
			setExpanded(((Boolean) newValue).booleanValue());
			return;
		case BehaviorPackage.NXT_VERIFICATION_POINT__KIND:
			setKind((NXTValueDirection) newValue);
			return;
		case BehaviorPackage.NXT_VERIFICATION_POINT__NAME:
			setName((String) newValue);
			return;
		case BehaviorPackage.NXT_VERIFICATION_POINT__TYPE:
			setType((String) newValue);
			return;
		case BehaviorPackage.NXT_VERIFICATION_POINT__COMPLEX_SKELETON:
			setComplexSkeleton((String) newValue);
			return;
		case BehaviorPackage.NXT_VERIFICATION_POINT__GENERATED_VARIABLE_KIND:
			setGeneratedVariableKind((NXTGeneratedVariableKind) newValue);
			return;
		case BehaviorPackage.NXT_VERIFICATION_POINT__DATAS:
			getDatas().clear();
			getDatas().addAll((Collection) newValue);
			return;
		case BehaviorPackage.NXT_VERIFICATION_POINT__VARIABLE_POSITION:
			setVariablePosition((NXTPosition) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		// Each feature is reset to its default. uniqueId goes to 0, references go to null and
		// lists are emptied.
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case BehaviorPackage.NXT_VERIFICATION_POINT__UNIQUE_ID:
			setUniqueId(0);
			return;
		case BehaviorPackage.NXT_VERIFICATION_POINT__MERGE_STATUS:
			setMergeStatus(MERGE_STATUS_EDEFAULT);
			return;
		case BehaviorPackage.NXT_VERIFICATION_POINT__PARENT_BLOCK:
			setParentBlock((NXTBlock) null);
			return;
		case BehaviorPackage.NXT_VERIFICATION_POINT__HYPOTHESIS:
			getHypothesis().clear();
			return;
		case BehaviorPackage.NXT_VERIFICATION_POINT__ACTION_POSITION:
			setActionPosition((NXTPosition) null);
			return;
		case BehaviorPackage.NXT_VERIFICATION_POINT__BREAKPOINT:
			setBreakpoint((NXTBreakpoint) null);
			return;
		case BehaviorPackage.NXT_VERIFICATION_POINT__EXPANDED:
			setExpanded(EXPANDED_EDEFAULT);
			return;
		case BehaviorPackage.NXT_VERIFICATION_POINT__KIND:
			setKind(KIND_EDEFAULT);
			return;
		case BehaviorPackage.NXT_VERIFICATION_POINT__NAME:
			setName(NAME_EDEFAULT);
			return;
		case BehaviorPackage.NXT_VERIFICATION_POINT__TYPE:
			setType(TYPE_EDEFAULT);
			return;
		case BehaviorPackage.NXT_VERIFICATION_POINT__COMPLEX_SKELETON:
			setComplexSkeleton(COMPLEX_SKELETON_EDEFAULT);
			return;
		case BehaviorPackage.NXT_VERIFICATION_POINT__GENERATED_VARIABLE_KIND:
			setGeneratedVariableKind(GENERATED_VARIABLE_KIND_EDEFAULT);
			return;
		case BehaviorPackage.NXT_VERIFICATION_POINT__DATAS:
			getDatas().clear();
			return;
		case BehaviorPackage.NXT_VERIFICATION_POINT__VARIABLE_POSITION:
			setVariablePosition((NXTPosition) null);
			return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case BehaviorPackage.NXT_VERIFICATION_POINT__UNIQUE_ID:
			// Every check compares the field with its default. Because those defaults are null,
			// the ternaries for name, type and complexSkeleton reduce to a plain non-null check.
			return uniqueId != 0;
		case BehaviorPackage.NXT_VERIFICATION_POINT__MERGE_STATUS:
			return mergeStatus != MERGE_STATUS_EDEFAULT;
		case BehaviorPackage.NXT_VERIFICATION_POINT__PARENT_BLOCK:
			return getParentBlock() != null;
		case BehaviorPackage.NXT_VERIFICATION_POINT__HYPOTHESIS:
			// A list counts as set only if it was created and is not empty. Reading the field
			// instead of the getter avoids creating an empty list just to ask.
			return hypothesis != null && !hypothesis.isEmpty();
		case BehaviorPackage.NXT_VERIFICATION_POINT__ACTION_POSITION:
			return actionPosition != null;
		case BehaviorPackage.NXT_VERIFICATION_POINT__BREAKPOINT:
			return breakpoint != null;
		case BehaviorPackage.NXT_VERIFICATION_POINT__EXPANDED:
			return expanded != EXPANDED_EDEFAULT;
		case BehaviorPackage.NXT_VERIFICATION_POINT__KIND:
			return kind != KIND_EDEFAULT;
		case BehaviorPackage.NXT_VERIFICATION_POINT__NAME:
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case BehaviorPackage.NXT_VERIFICATION_POINT__TYPE:
			return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
		case BehaviorPackage.NXT_VERIFICATION_POINT__COMPLEX_SKELETON:
			return COMPLEX_SKELETON_EDEFAULT == null ? complexSkeleton != null : !COMPLEX_SKELETON_EDEFAULT.equals(complexSkeleton);
		case BehaviorPackage.NXT_VERIFICATION_POINT__GENERATED_VARIABLE_KIND:
			return generatedVariableKind != GENERATED_VARIABLE_KIND_EDEFAULT;
		case BehaviorPackage.NXT_VERIFICATION_POINT__DATAS:
			return datas != null && !datas.isEmpty();
		case BehaviorPackage.NXT_VERIFICATION_POINT__VARIABLE_POSITION:
			return variablePosition != null;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) {
		// Converts this class's feature IDs to the numbering local to each mixed-in interface.
		// NXTExpandable's single feature is derived ID 6, and derived IDs 7 to 13 map to 1 to 7 on
		// NXTValuedElement, so derived 9 becomes 3.
		if (baseClass == NXTExpandable.class) {
			switch (derivedFeatureID) {
			case 6:
				return 0;
			default:
				return -1;
			}
		}
		if (baseClass == NXTValuedElement.class) {
			switch (derivedFeatureID) {
			case 7:
				return 1;
			case 8:
				return 2;
			case 9:
				return 3;
			case 10:
				return 4;
			case 11:
				return 5;
			case 12:
				return 6;
			case 13:
				return 7;
			default:
				return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * Mirror of eBaseStructuralFeatureID: base 3 on NXTValuedElement maps back to 9. The two
	 * tables must stay exact inverses, or reflective access and inverse links would reach the
	 * wrong feature.
	 */
	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
		if (baseClass == NXTExpandable.class) {
			switch (baseFeatureID) {
			case 0:
				return 6;
			default:
				return -1;
			}
		}
		if (baseClass == NXTValuedElement.class) {
			switch (baseFeatureID) {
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
			default:
				return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	@Override
	public String toString() {
		// A proxy has not been loaded yet, so its fields are not printed and only the superclass
		// text is used.
		if (eIsProxy())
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

	public NXTValuedElement[] getValuedElements() {
		// A verification point is its own only valued element, so the array always has exactly one
		// entry.
		return new NXTValuedElement[] { this };
	}

	public NXTData createAppropriateData() {
		// New data for a verification point is always created as output data through the shared
		// DataFactory instance.
		return DataFactory.eINSTANCE.createNXTOutputData();
	}

	public void populateWithData() {
		NXTValuedElementImpl.populateWithData(this);
	}

	public void moveDatasFrom(NXTAction anAction) {
		// Only another verification point is accepted. The cast then picks the NXTValuedElement
		// overload; without it, this call would resolve to this same method and recurse.
		if (!(anAction instanceof NXTVerificationPoint)) {
			throw new IllegalArgumentException("action must be of type NXTVerificationPoint"); //$NON-NLS-1$
		}
		moveDatasFrom((NXTValuedElement) anAction);
	}

	public void moveDatasFrom(NXTValuedElement anAction) {
		// The data transfer from the given element into this point is done by the shared static
		// helper.
		NXTValuedElementImpl.moveDatasFrom(this, anAction);
	}
}
