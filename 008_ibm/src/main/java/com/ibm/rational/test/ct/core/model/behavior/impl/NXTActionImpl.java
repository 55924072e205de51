/*
 * Implements a model object held in a block's actions list. It stores a merge status, a lazily
 * built list of other actions called hypothesis, and single links to a position and a breakpoint.
 * The parent block is not a field but the EMF container. Setters for linked features first update
 * the other object through eInverseRemove and eInverseAdd, then change the local field, and gather
 * every notification into one chain that is dispatched at the end. The reflective eGet, eSet,
 * eUnset and eIsSet methods route by feature ID to these accessors and fall back to dynamic
 * handling for unlisted IDs, while subclasses supply getValuedElements for updateDatas to walk.
 */
package com.ibm.rational.test.ct.core.model.behavior.impl;

import com.ibm.rational.test.ct.core.model.behavior.BehaviorPackage;
import com.ibm.rational.test.ct.core.model.behavior.NXTAction;
import com.ibm.rational.test.ct.core.model.behavior.NXTBlock;
import com.ibm.rational.test.ct.core.model.behavior.NXTCodeMergeStatus;
import com.ibm.rational.test.ct.core.model.behavior.NXTPosition;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.data.NXTBreakpoint;
import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Feature IDs: 0 uniqueId, 1 mergeStatus, 2 parentBlock, 3 hypothesis, 4 actionPosition, 5 breakpoint.
 */
public abstract class NXTActionImpl extends NXTDefinitionElementImpl implements NXTAction {
	/**
	 * eIsSet compares against this default by identity, so a status equal to it reads as unset.
	 */
	protected static final NXTCodeMergeStatus MERGE_STATUS_EDEFAULT = NXTCodeMergeStatus.NONE_LITERAL;

	/**
	 * Never null, because setMergeStatus maps null back to the default.
	 */
	protected NXTCodeMergeStatus mergeStatus = MERGE_STATUS_EDEFAULT;
	/**
	 * Created on the first getHypothesis call; eIsSet checks for null so that querying does not
	 * create it.
	 */
	protected EList hypothesis = null;
    /**
     * setActionPosition hands the position a negative inverse ID, and eInverseRemove clears this
     * field when the link is dropped from the other side.
     */
    protected NXTPosition actionPosition = null;
    protected NXTBreakpoint breakpoint = null;

	protected NXTActionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return BehaviorPackage.eINSTANCE.getNXTAction();
	}

	public NXTCodeMergeStatus getMergeStatus() {
		return mergeStatus;
	}

	/**
	 * The notification reports the stored value, so a null argument is announced as the default
	 * literal rather than null.
	 */
	public void setMergeStatus(NXTCodeMergeStatus newMergeStatus) {
		NXTCodeMergeStatus oldMergeStatus = mergeStatus;
		mergeStatus = newMergeStatus == null ? MERGE_STATUS_EDEFAULT : newMergeStatus;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_ACTION__MERGE_STATUS, oldMergeStatus, mergeStatus));
	}

	public NXTBlock getParentBlock() {
		// Only a container that holds this action through its parent block feature counts as the parent block. A
		// container holding it through any other feature yields null.
		if (eContainerFeatureID != BehaviorPackage.NXT_ACTION__PARENT_BLOCK) return null;
		return (NXTBlock)eContainer;
	}

	public void setParentBlock(NXTBlock newParentBlock) {
		// Work is needed when the block is not the current container, or when it is but holds this
		// action through another feature; null with any container still detaches. Otherwise only a
		// touch notification with equal old and new values is sent.
		if (newParentBlock != eContainer || (eContainerFeatureID != BehaviorPackage.NXT_ACTION__PARENT_BLOCK && newParentBlock != null)) {
			// Rejects a block that lies inside this action (or is this action), which would turn
			// containment into a cycle.
			if (EcoreUtil.isAncestor(this, newParentBlock))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
			NotificationChain msgs = null;
			// The order is: detach from the old container, register with the block's actions,
			// then record the container. All notifications are collected in msgs and dispatched
			// together.
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newParentBlock != null)
				msgs = ((InternalEObject)newParentBlock).eInverseAdd(this, BehaviorPackage.NXT_BLOCK__ACTIONS, NXTBlock.class, msgs);
			msgs = eBasicSetContainer((InternalEObject)newParentBlock, BehaviorPackage.NXT_ACTION__PARENT_BLOCK, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_ACTION__PARENT_BLOCK, newParentBlock, newParentBlock));
	}

	public EList getHypothesis() {
		if (hypothesis == null) {
			// EObjectResolvingEList holds plain references, not children, so adding an action here
			// leaves its container unchanged and proxies resolve on access.
			hypothesis = new EObjectResolvingEList(NXTAction.class, this, BehaviorPackage.NXT_ACTION__HYPOTHESIS);
		}
		return hypothesis;
	}

    public NXTPosition getActionPosition() {
        return actionPosition;
    }

    /**
     * Changes only the field and queues a SET notification onto msgs, creating the chain when msgs
     * is null; the caller must update the other end and dispatch.
     */
    public NotificationChain basicSetActionPosition(NXTPosition newActionPosition, NotificationChain msgs) {
        NXTPosition oldActionPosition = actionPosition;
        actionPosition = newActionPosition;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_ACTION__ACTION_POSITION, oldActionPosition, newActionPosition);
            if (msgs == null) msgs = notification; else msgs.add(notification);
        }
        return msgs;
    }

    public void setActionPosition(NXTPosition newActionPosition) {
        // Unlinks the old position before linking the new one, so after dispatch only the new
        // position carries the back link; setting the same position again only sends a touch
        // notification.
        if (newActionPosition != actionPosition) {
            NotificationChain msgs = null;
            // The ID passed is EOPPOSITE_FEATURE_BASE minus this feature's ID, the negative form
            // that eInverseAdd below treats as a link with no named opposite feature.
            if (actionPosition != null)
                msgs = ((InternalEObject)actionPosition).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - BehaviorPackage.NXT_ACTION__ACTION_POSITION, null, msgs);
            if (newActionPosition != null)
                msgs = ((InternalEObject)newActionPosition).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - BehaviorPackage.NXT_ACTION__ACTION_POSITION, null, msgs);
            msgs = basicSetActionPosition(newActionPosition, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_ACTION__ACTION_POSITION, newActionPosition, newActionPosition));
    }

    public NXTBreakpoint getBreakpoint() {
        return breakpoint;
    }

    public NotificationChain basicSetBreakpoint(NXTBreakpoint newBreakpoint, NotificationChain msgs) {
        NXTBreakpoint oldBreakpoint = breakpoint;
        breakpoint = newBreakpoint;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_ACTION__BREAKPOINT, oldBreakpoint, newBreakpoint);
            if (msgs == null) msgs = notification; else msgs.add(notification);
        }
        return msgs;
    }

    /**
     * Same steps as setActionPosition: unlink the old breakpoint, link the new one, set the field,
     * then dispatch once.
     */
    public void setBreakpoint(NXTBreakpoint newBreakpoint) {
        if (newBreakpoint != breakpoint) {
            NotificationChain msgs = null;
            if (breakpoint != null)
                msgs = ((InternalEObject)breakpoint).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - BehaviorPackage.NXT_ACTION__BREAKPOINT, null, msgs);
            if (newBreakpoint != null)
                msgs = ((InternalEObject)newBreakpoint).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - BehaviorPackage.NXT_ACTION__BREAKPOINT, null, msgs);
            msgs = basicSetBreakpoint(newBreakpoint, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_ACTION__BREAKPOINT, newBreakpoint, newBreakpoint));
    }

    /**
     * Null when the action sits in no block, or when the block itself reports no test case
     * behavior.
     */
    public NXTTestCaseBehavior getTestCaseBehavior() {
		NXTBlock block = getParentBlock ();
		if (block != null) return block.getTestCaseBehavior ();
		return null;
	}

	/**
	 * Must return a non-null array, since updateDatas reads its length without a null check.
	 */
	public abstract NXTValuedElement [] getValuedElements ();

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class inverseFeatureClass, NotificationChain msgs) {
		if (featureID >= 0) {
			// Maps the other end's feature ID to this class's feature. Parent block means a block is
			// adding this action, so any existing container is released first.
			switch (eDerivedStructuralFeatureID(featureID, inverseFeatureClass)) {
				case BehaviorPackage.NXT_ACTION__PARENT_BLOCK:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, BehaviorPackage.NXT_ACTION__PARENT_BLOCK, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, inverseFeatureClass, msgs);
			}
		}
		// A negative ID comes from a container with no named opposite feature; the action leaves
		// its current container and records the new one under that negative ID.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class inverseFeatureClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, inverseFeatureClass)) {
				// The block is already taking this action out of its list, so only the container
				// is cleared here, with no call back to the block.
				case BehaviorPackage.NXT_ACTION__PARENT_BLOCK:
					return eBasicSetContainer(null, BehaviorPackage.NXT_ACTION__PARENT_BLOCK, msgs);
                // Reached when the position drops the link from its side; the field is cleared
                // without calling back to it.
                case BehaviorPackage.NXT_ACTION__ACTION_POSITION:
                    return basicSetActionPosition(null, msgs);
                case BehaviorPackage.NXT_ACTION__BREAKPOINT:
                    return basicSetBreakpoint(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, inverseFeatureClass, msgs);
			}
		}
		// Clears a container recorded under a negative ID by eInverseAdd above.
		return eBasicSetContainer(null, featureID, msgs);
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case BehaviorPackage.NXT_ACTION__PARENT_BLOCK:
					// Leaving a block goes through the block's actions feature, the inverse of
					// parentBlock.
					return eContainer.eInverseRemove(this, BehaviorPackage.NXT_BLOCK__ACTIONS, NXTBlock.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// For a negative stored ID, EOPPOSITE_FEATURE_BASE minus it gives back the container's own
		// feature number: a stored EOPPOSITE_FEATURE_BASE - 4 yields 4.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case BehaviorPackage.NXT_ACTION__UNIQUE_ID:
				// uniqueId is boxed for the reflective API, and eSet expects a non-null Integer
				// back.
				return new Integer(getUniqueId());
			case BehaviorPackage.NXT_ACTION__MERGE_STATUS:
				return getMergeStatus();
			case BehaviorPackage.NXT_ACTION__PARENT_BLOCK:
				return getParentBlock();
			case BehaviorPackage.NXT_ACTION__HYPOTHESIS:
				return getHypothesis();
            case BehaviorPackage.NXT_ACTION__ACTION_POSITION:
                return getActionPosition();
            case BehaviorPackage.NXT_ACTION__BREAKPOINT:
                return getBreakpoint();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case BehaviorPackage.NXT_ACTION__UNIQUE_ID:
				// A null value throws NullPointerException when unboxed.
				setUniqueId(((Integer)newValue).intValue());
				return;
			case BehaviorPackage.NXT_ACTION__MERGE_STATUS:
				setMergeStatus((NXTCodeMergeStatus)newValue);
				return;
			case BehaviorPackage.NXT_ACTION__PARENT_BLOCK:
				setParentBlock((NXTBlock)newValue);
				return;
			case BehaviorPackage.NXT_ACTION__HYPOTHESIS:
				// Replaces the whole list with clear then addAll, so newValue must be a Collection
				// of actions.
				getHypothesis().clear();
				getHypothesis().addAll((Collection)newValue);
				return;
            case BehaviorPackage.NXT_ACTION__ACTION_POSITION:
                setActionPosition((NXTPosition)newValue);
                return;
            case BehaviorPackage.NXT_ACTION__BREAKPOINT:
                setBreakpoint((NXTBreakpoint)newValue);
                return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case BehaviorPackage.NXT_ACTION__UNIQUE_ID:
				// Zero is the unset value for uniqueId, matching the test in eIsSet.
				setUniqueId(0);
				return;
			case BehaviorPackage.NXT_ACTION__MERGE_STATUS:
				setMergeStatus(MERGE_STATUS_EDEFAULT);
				return;
			case BehaviorPackage.NXT_ACTION__PARENT_BLOCK:
				// Goes through setParentBlock, so the action is detached from whatever container
				// it has.
				setParentBlock((NXTBlock)null);
				return;
			case BehaviorPackage.NXT_ACTION__HYPOTHESIS:
				getHypothesis().clear();
				return;
            case BehaviorPackage.NXT_ACTION__ACTION_POSITION:
                setActionPosition((NXTPosition)null);
                return;
            case BehaviorPackage.NXT_ACTION__BREAKPOINT:
                setBreakpoint((NXTBreakpoint)null);
                return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case BehaviorPackage.NXT_ACTION__UNIQUE_ID:
				return uniqueId != 0;
			case BehaviorPackage.NXT_ACTION__MERGE_STATUS:
				return mergeStatus != MERGE_STATUS_EDEFAULT;
			case BehaviorPackage.NXT_ACTION__PARENT_BLOCK:
				// Uses getParentBlock, so a container holding the action through another feature
				// reads as unset.
				return getParentBlock() != null;
			case BehaviorPackage.NXT_ACTION__HYPOTHESIS:
				return hypothesis != null && !hypothesis.isEmpty();
            case BehaviorPackage.NXT_ACTION__ACTION_POSITION:
                return actionPosition != null;
            case BehaviorPackage.NXT_ACTION__BREAKPOINT:
                return breakpoint != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// Proxies print only the inherited text, without the merge status.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mergeStatus: ");
		result.append(mergeStatus);
		result.append(')');
		return result.toString();
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTAction#getApplicableDataColumns()
	 */
	public EList getApplicableDataColumns() {
		NXTTestCaseBehavior tcb = getTestCaseBehavior ();
		// Null when the action has no test case behavior through its block.
		if (tcb != null) return tcb.getEquivalenceClasses ();
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.core.model.behavior.NXTAction#updateDatas()
	 */
	public void updateDatas() {
		// Each valued element refills itself from data, in array order.
		NXTValuedElement [] valuedElements = getValuedElements ();
		for (int i = 0; i < valuedElements.length; i++) {
			valuedElements [i].populateWithData ();
		}
	}

	/**
	 * Removes from the hypothesis list the actions that no longer belong to a resource.
	 */
	public void purgeOrphans() {
		// Takes a snapshot first so that removing entries does not shift the indices still to be
		// visited.
		Object [] actions = getHypothesis ().toArray ();
		for (int i= 0; i < actions.length; i++) {
			// eResource returns null for an action that is not held, directly or through its
			// containers, in any resource.
			if ( ((NXTAction)actions [i]).eResource() == null) {
				getHypothesis ().remove(actions [i]);
			}
		}
	}
}
