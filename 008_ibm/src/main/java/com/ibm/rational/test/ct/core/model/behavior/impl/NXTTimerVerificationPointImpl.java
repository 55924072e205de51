/*
 * Implements an EMF model object for a timer verification point action, adding valued-element
 * features to the inherited action features: an expanded flag, a value direction kind, a name, a
 * type that always reads "Timer", a complex skeleton, a generated variable kind, a contained list
 * of NXTData objects and a bidirectional variable position. The reflective eGet, eSet, eUnset and
 * eIsSet switch on this class's feature IDs. eBaseStructuralFeatureID and
 * eDerivedStructuralFeatureID translate those IDs to and from the IDs that NXTExpandable and
 * NXTValuedElement use. eInverseAdd, eInverseRemove and eBasicRemoveFromContainer keep both ends
 * of the container and bidirectional references consistent. Data lookup, population and moving are
 * delegated to static helpers in NXTValuedElementImpl, with this object passed as the element.
 */
package com.ibm.rational.test.ct.core.model.behavior.impl;

import com.ibm.rational.test.ct.core.model.behavior.BehaviorPackage;
import com.ibm.rational.test.ct.core.model.behavior.NXTAction;
import com.ibm.rational.test.ct.core.model.behavior.NXTBlock;
import com.ibm.rational.test.ct.core.model.behavior.NXTCodeMergeStatus;
import com.ibm.rational.test.ct.core.model.behavior.NXTPosition;
import com.ibm.rational.test.ct.core.model.behavior.NXTTimerVerificationPoint;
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
 * The derived feature IDs 6 to 13 in the maps at the end of the class belong to the NXTExpandable
 * and NXTValuedElement features that this class implements; lower IDs are handled by the
 * superclass.
 */
public class NXTTimerVerificationPointImpl extends NXTActionImpl implements NXTTimerVerificationPoint {

	/**
	 * Protected, so only this package and subclasses can construct it directly; every field starts
	 * at its EDEFAULT value.
	 */
	protected NXTTimerVerificationPointImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// The returned EClass is the metadata that the feature switches below are resolved
		// against, so it must match the BehaviorPackage feature constants they use.
		return BehaviorPackage.eINSTANCE.getNXTTimerVerificationPoint();
	}

	/**
	 * Because the default is true, eIsSet reports expanded as set only when it is false, and
	 * eUnset puts it back to true.
	 */
	protected static final boolean EXPANDED_EDEFAULT = true;

	protected boolean expanded = EXPANDED_EDEFAULT;

	public boolean isExpanded() {
		return this.expanded;
	}
	
	/**
	 * Unlike the other setters here, this one sends no change notification, so adapters are not
	 * told when expanded changes.
	 */
	public void setExpanded(boolean newExpanded) {
		this.expanded = newExpanded;
	}
	
	protected static final NXTValueDirection KIND_EDEFAULT = NXTValueDirection.CHECK_LITERAL;

	/**
	 * Holds the value direction; setKind and eUnset keep it non-null, and eIsSet compares it by
	 * identity with the default.
	 */
	protected NXTValueDirection kind = KIND_EDEFAULT;

	public NXTValueDirection getKind() {
		return this.kind;
	}
	
	/**
	 * A null kind is stored as CHECK_LITERAL, so kind is never null.
	 */
	public void setKind(NXTValueDirection newKind) {
		NXTValueDirection oldKind = this.kind;
		this.kind = (newKind == null) ? KIND_EDEFAULT
				: newKind;
		if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__KIND, oldKind, this.kind));
	}

	protected static final String NAME_EDEFAULT = null;
	
	/**
	 * Stays null until set, so getUserName can return null for an object that is not a generated
	 * variable.
	 */
	protected String name = NAME_EDEFAULT;
	
	public String getName() {
		return this.name;
	}

	public void setName(String newName) {
		String oldName = this.name;
		this.name = newName;
		if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__NAME, oldName, this.name));
	}
	
	
	/**
	 * Generated variables show the kind's user-friendly text instead of the stored name; for
	 * example, with the kind NONE_LITERAL and the name "t1", this returns "t1".
	 */
	public String getUserName() {
		if (this.getGeneratedVariableKind() != NXTGeneratedVariableKind.NONE_LITERAL)
			return this.getGeneratedVariableKind().getUserFriendlyText();
		else 
			return this.getName();
	}

	/**
	 * The check runs before any change, so a failed call leaves the name untouched; set the
	 * generated kind back to NONE_LITERAL first to rename.
	 */
	public void setUserName(String newName) {
		if (this.getGeneratedVariableKind() != NXTGeneratedVariableKind.NONE_LITERAL) {
			throw new IllegalStateException("Cannot set the name of a generated variable");
		}
		setName(newName);
	}

	protected static final String TYPE_EDEFAULT = null;

	protected String type = TYPE_EDEFAULT;
	
	/**
	 * The type is fixed as "Timer". The type field is never written, so eIsSet stays false for it and
	 * toString always prints null for it.
	 */
	public String getType() {
		return "Timer";
	}

	/**
	 * Throws UnsupportedOperationException on every call, including from eSet and eUnset.
	 */
	public void setType(String value) {
		throw new UnsupportedOperationException("Type property cannot be changed on NXTTimerVerificationPoint");
	}


	protected static final String COMPLEX_SKELETON_EDEFAULT = null;
	
	/**
	 * Free-form text with a null default; eIsSet treats any non-null value, even an empty string,
	 * as set.
	 */
	protected String complexSkeleton = COMPLEX_SKELETON_EDEFAULT;
	
	public String getComplexSkeleton() {
		return this.complexSkeleton;
	}

	public void setComplexSkeleton(String newComplexSkeleton) {
		String oldComplexSkeleton = this.complexSkeleton;
		this.complexSkeleton = newComplexSkeleton;
		if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__COMPLEX_SKELETON, oldComplexSkeleton, this.complexSkeleton));
	}
	
	protected static final NXTGeneratedVariableKind GENERATED_VARIABLE_KIND_EDEFAULT = NXTGeneratedVariableKind.NONE_LITERAL;

	/**
	 * Starts at NONE_LITERAL, which is the only kind that lets setUserName change the name and
	 * makes getUserName return it.
	 */
	protected NXTGeneratedVariableKind generatedVariableKind = GENERATED_VARIABLE_KIND_EDEFAULT;

	public NXTGeneratedVariableKind getGeneratedVariableKind() {
		return this.generatedVariableKind;
	}

	public void setGeneratedVariableKind(NXTGeneratedVariableKind newGeneratedVariableKind) {
		NXTGeneratedVariableKind oldGeneratedVariableKind = this.generatedVariableKind;
		this.generatedVariableKind = (newGeneratedVariableKind == null) ? GENERATED_VARIABLE_KIND_EDEFAULT
				: newGeneratedVariableKind;
		if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__GENERATED_VARIABLE_KIND, oldGeneratedVariableKind, this.generatedVariableKind));
	}
	
	/**
	 * Null until getDatas is first called; eIsSet and eInverseRemove depend on that lazy creation.
	 */
	protected EList datas = null;

	/**
	 * The containment list is created on first access, so eIsSet treats a null list the same as an
	 * empty one. The datas feature is this end; the 0 is the feature on the NXTData side that points
	 * back here.
	 */
	public EList getDatas() {
		if (this.datas == null) {
			this.datas = new EObjectContainmentWithInverseEList(
					NXTData.class,
					this,
					BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__DATAS,
					0);
		}
		return this.datas;
	}

	/**
	 * One end of a bidirectional reference; setVariablePosition keeps the position's opposite end
	 * in step with it.
	 */
	protected com.ibm.rational.test.ct.core.model.behavior.NXTPosition variablePosition = null;

	public com.ibm.rational.test.ct.core.model.behavior.NXTPosition getVariablePosition() {
		return this.variablePosition;
	}

	/**
	 * Changes only this end and adds the SET notification to the chain, or starts a new chain when
	 * msgs is null; the caller must update the other end and dispatch the chain.
	 */
	public NotificationChain basicSetVariablePosition(com.ibm.rational.test.ct.core.model.behavior.NXTPosition newVariablePosition, NotificationChain msgs) {
		com.ibm.rational.test.ct.core.model.behavior.NXTPosition oldVariablePosition = this.variablePosition;
		this.variablePosition = newVariablePosition;
		if (this.eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__VARIABLE_POSITION, oldVariablePosition, newVariablePosition);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * This reference is bidirectional with the position. The old position is unhooked first, then
	 * the new one is hooked, and all notifications go out in one batch. The -14 is the -1 -
	 * featureID encoding for this end's feature 13.
	 */
	public void setVariablePosition(com.ibm.rational.test.ct.core.model.behavior.NXTPosition newVariablePosition) {
		// Passing the current value again skips the inverse calls and only sends a touch
		// notification, whose old and new values are equal.
		if (newVariablePosition != this.variablePosition) {
			NotificationChain msgs = null;
			if (this.variablePosition != null)
				msgs = ((InternalEObject) this.variablePosition).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__VARIABLE_POSITION, null, msgs);
			if (newVariablePosition != null)
				msgs = ((InternalEObject) newVariablePosition).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__VARIABLE_POSITION, null, msgs);
			// The field is written after both inverse calls, so the old position is unhooked from
			// the old value and the chain holds every notification when it is dispatched once
			// below.
			msgs = basicSetVariablePosition(newVariablePosition, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET,
					BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__VARIABLE_POSITION, newVariablePosition, newVariablePosition));
	}
	
	/**
	 * Delegates to the shared helper, which searches this element's datas for the entry that
	 * belongs to the given column.
	 */
	public NXTData getData(NXTDataColumn column) {
		return NXTValuedElementImpl.getData(this, column);
	}

	/**
	 * Called by the other end of a bidirectional reference after it has added this object; only
	 * the reverse side is updated here, so nothing calls back to the other end.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			// The parent block is bidirectional: an object has only one container, so it
			// is detached from the current one first.
			case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__PARENT_BLOCK:
				if (this.eContainer != null)
					msgs = this.eBasicRemoveFromContainer(msgs);
				return this.eBasicSetContainer(otherEnd, BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__PARENT_BLOCK, msgs);
			case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__DATAS:
				// basicAdd puts the data into the list without calling the inverse again, because
				// the NXTData side has already set its own end.
				return ((InternalEList) getDatas()).basicAdd(otherEnd, msgs);
			default:
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative featureID encodes a containment feature of the other object, so this object
		// is moved into it after leaving its current container.
		if (this.eContainer != null)
			msgs = this.eBasicRemoveFromContainer(msgs);
		return this.eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Clears this object's end of a reference after the other end has dropped it; each case uses
	 * the basic setter or basicRemove so the other end is not called again.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__PARENT_BLOCK:
				return this.eBasicSetContainer(null, BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__PARENT_BLOCK, msgs);
			case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__ACTION_POSITION:
				// The action position and breakpoint are inherited bidirectional references whose
				// other ends can unhook this object through this path.
				return this.basicSetActionPosition(null, msgs);
			case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__BREAKPOINT:
				return this.basicSetBreakpoint(null, msgs);
			case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__DATAS:
				return ((InternalEList) getDatas()).basicRemove(otherEnd, msgs);
			case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__VARIABLE_POSITION:
				return basicSetVariablePosition(null, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID means the container was removing this object from one of its own
		// containment features, so only the container link is cleared.
		return this.eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Detaches this object from its container by asking the container to remove it from the right
	 * feature; the caller still has to reset eContainer.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (this.eContainerFeatureID >= 0) {
			switch (this.eContainerFeatureID) {
			case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__PARENT_BLOCK:
				// The parent block is told to drop this object from its actions list so both ends
				// stay consistent.
				return this.eContainer.eInverseRemove(this, BehaviorPackage.NXT_BLOCK__ACTIONS, NXTBlock.class, msgs);
			default:
				return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// A negative container feature ID is the container's own feature encoded as -1 - id; for
		// example, -5 gives back feature 4 for the container's eInverseRemove.
		return this.eContainer.eInverseRemove(this, -1 - this.eContainerFeatureID, null, msgs);
	}

	/**
	 * Reflective read used by EMF editors and serializers; primitive features are boxed and
	 * unknown IDs fall through to dynamic features.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__UNIQUE_ID:
			// The int unique ID is wrapped as an Integer because the reflective API returns
			// Object.
			return new Integer(this.getUniqueId());
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__MERGE_STATUS:
			return this.getMergeStatus();
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__PARENT_BLOCK:
			return this.getParentBlock();
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__HYPOTHESIS:
			return this.getHypothesis();
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__ACTION_POSITION:
			return this.getActionPosition();
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__BREAKPOINT:
			return this.getBreakpoint();
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__EXPANDED:
			return this.isExpanded() ? Boolean.TRUE : Boolean.FALSE;
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__KIND:
			return getKind();
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__NAME:
			return this.getName();
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__TYPE:
			return this.getType();
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__COMPLEX_SKELETON:
			return this.getComplexSkeleton();
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__GENERATED_VARIABLE_KIND:
			return this.getGeneratedVariableKind();
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__DATAS:
			return this.getDatas();
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__VARIABLE_POSITION:
			return this.getVariablePosition();
		default:
			return eDynamicGet(eFeature, resolve);
		}
	}

	/**
	 * Reflective write; each case casts newValue to the feature's type, so a value of the wrong
	 * type throws ClassCastException.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__UNIQUE_ID:
			// Unboxing a null newValue throws NullPointerException; unique ID and expanded do not
			// accept null here.
			setUniqueId(((Integer) newValue).intValue());
			return;
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__MERGE_STATUS:
			setMergeStatus((NXTCodeMergeStatus)newValue);
			return;
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__PARENT_BLOCK:
			setParentBlock((NXTBlock) newValue);
			return;
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__HYPOTHESIS:
			// Many-valued features are replaced wholesale: the list is cleared and the given
			// collection is added in its iteration order.
			getHypothesis().clear();
			getHypothesis().addAll((Collection) newValue);
			return;
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__ACTION_POSITION:
			setActionPosition((NXTPosition)newValue);
			return;
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__BREAKPOINT:
			setBreakpoint((NXTBreakpoint)newValue);
			return;
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__EXPANDED:
			this.setExpanded(((Boolean) newValue).booleanValue());
			return;
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__KIND:
			setKind((NXTValueDirection) newValue);
			return;
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__NAME:
			setName((String)newValue);
			return;
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__TYPE:
			// The type feature rejects every write, so reflective callers that copy all features
			// must skip it.
			setType((String)newValue);
			return;
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__COMPLEX_SKELETON:
			setComplexSkeleton((String)newValue);
			return;
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__GENERATED_VARIABLE_KIND:
			setGeneratedVariableKind((NXTGeneratedVariableKind) newValue);
			return;
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__DATAS:
			// Clearing the containment list detaches the old NXTData objects, and adding the new
			// ones makes this object their container.
			getDatas().clear();
			getDatas().addAll((Collection) newValue);
			return;
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__VARIABLE_POSITION:
			setVariablePosition((NXTPosition) newValue);
			return;
		default:
			eDynamicSet(eFeature, newValue);
			return;
		}
	}

	/**
	 * Puts each feature back to its default through the public setters, so notifications and
	 * inverse updates run as they would for a normal set.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__UNIQUE_ID:
			// Zero is the default that eIsSet compares against, so after this call eIsSet reports
			// the unique ID as not set.
			setUniqueId(0);
			return;
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__MERGE_STATUS:
			setMergeStatus(MERGE_STATUS_EDEFAULT);
			return;
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__PARENT_BLOCK:
			setParentBlock((NXTBlock) null);
			return;
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__HYPOTHESIS:
			getHypothesis().clear();
			return;
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__ACTION_POSITION:
			setActionPosition((NXTPosition)null);
			return;
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__BREAKPOINT:
			setBreakpoint((NXTBreakpoint)null);
			return;
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__EXPANDED:
			setExpanded(EXPANDED_EDEFAULT);
			return;
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__KIND:
			setKind(KIND_EDEFAULT);
			return;
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__NAME:
			setName(NAME_EDEFAULT);
			return;
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__TYPE:
			// Unsetting the type goes through setType, which throws UnsupportedOperationException.
			setType(TYPE_EDEFAULT);
			return;
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__COMPLEX_SKELETON:
			setComplexSkeleton(COMPLEX_SKELETON_EDEFAULT);
			return;
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__GENERATED_VARIABLE_KIND:
			setGeneratedVariableKind(GENERATED_VARIABLE_KIND_EDEFAULT);
			return;
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__DATAS:
			getDatas().clear();
			return;
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__VARIABLE_POSITION:
			setVariablePosition((NXTPosition) null);
			return;
		default:
			eDynamicUnset(eFeature);
			return;
		}
	}

	/**
	 * Reports whether a feature differs from its default; serializers commonly use this to decide
	 * which features to write.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__UNIQUE_ID:
			return this.uniqueId != 0;
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__MERGE_STATUS:
			return mergeStatus != MERGE_STATUS_EDEFAULT;
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__PARENT_BLOCK:
			return getParentBlock() != null;
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__HYPOTHESIS:
			// A list that was never created and an empty list both count as not set.
			return this.hypothesis != null && !this.hypothesis.isEmpty();
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__ACTION_POSITION:
			return actionPosition != null;
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__BREAKPOINT:
			return breakpoint != null;
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__EXPANDED:
			return this.expanded != EXPANDED_EDEFAULT;
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__KIND:
			return this.kind != KIND_EDEFAULT;
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__NAME:
			// NAME_EDEFAULT is null, so only the first branch runs and any non-null name, ""
			// included, counts as set.
			return NAME_EDEFAULT == null ? this.name != null : !NAME_EDEFAULT.equals(this.name);
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__TYPE:
			return TYPE_EDEFAULT == null ? this.type != null : !TYPE_EDEFAULT.equals(this.type);
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__COMPLEX_SKELETON:
			return COMPLEX_SKELETON_EDEFAULT == null ? this.complexSkeleton != null : !COMPLEX_SKELETON_EDEFAULT.equals(this.complexSkeleton);
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__GENERATED_VARIABLE_KIND:
			return this.generatedVariableKind != GENERATED_VARIABLE_KIND_EDEFAULT;
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__DATAS:
			return this.datas != null && !this.datas.isEmpty();
		case BehaviorPackage.NXT_TIMER_VERIFICATION_POINT__VARIABLE_POSITION:
			return this.variablePosition != null;
		default:
			return eDynamicIsSet(eFeature);
		}
	}

	/**
	 * Maps this class's feature ID to the local ID of the same feature in the given interface; for
	 * example, derived 9 with NXTValuedElement gives 3, and IDs the interface does not declare
	 * give -1.
	 */
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) {
		if (baseClass == NXTExpandable.class) {
			switch (derivedFeatureID) {
			// NXTExpandable declares only one feature, with local ID 0, mapped here to this
			// class's ID 6.
			case 6:
				return 0;
			default:
				return -1;
			}
		}
		if (baseClass == NXTValuedElement.class) {
			switch (derivedFeatureID) {
			// NXTValuedElement's local IDs 1 to 7 line up with this class's IDs 7 to 13 at a fixed
			// offset of 6; local ID 0 has no case and gives -1.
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
		// Any other interface or class goes to the superclass, which knows the action features.
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * The exact inverse of eBaseStructuralFeatureID; when a feature is added or renumbered, both
	 * methods must change together so that the round trip gives back the same ID.
	 */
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
		// A proxy has not been resolved, so its fields hold no loaded values and only the
		// superclass text is shown.
		if (this.eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (expanded: ");
		result.append(this.expanded);
		result.append(", kind: ");
		result.append(this.kind);
		result.append(", name: ");
		result.append(this.name);
		result.append(", type: ");
		result.append(this.type);
		result.append(", complexSkeleton: ");
		result.append(this.complexSkeleton);
		result.append(", generatedVariableKind: ");
		result.append(this.generatedVariableKind);
		result.append(')');
		return result.toString();
	}
	
	/**
	 * A timer verification point is its own, and only, valued element, so the returned array
	 * always has length 1.
	 */
	public NXTValuedElement[] getValuedElements() {
		return new NXTValuedElement[] { this };
	}
	
	/**
	 * Each time it is called, the factory is asked for a new timer data object; the data type
	 * created has to be consistent with this element's datas.
	 */
	public NXTData createAppropriateData() {
		return DataFactory.eINSTANCE.createNXTTimerData();
	}
	
	/**
	 * The shared helper fills this element's datas; this method passes itself as the element.
	 */
	public void populateWithData() {
		NXTValuedElementImpl.populateWithData(this);
	}
	
	public void moveDatasFrom(NXTAction action) {
		// Only another timer verification point is accepted; any other action, null included,
		// throws IllegalArgumentException. The cast selects the NXTValuedElement overload.
		if (action instanceof NXTTimerVerificationPoint)
			this.moveDatasFrom((NXTValuedElement) action);
		else
			throw new IllegalArgumentException("action must be of type NXTTimerVerificationPoint");
	}
	
	/**
	 * The shared helper moves the given element's datas onto this element.
	 */
	public void moveDatasFrom(NXTValuedElement element) {
		NXTValuedElementImpl.moveDatasFrom(this, element);
	}

}
