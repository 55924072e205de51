/*
 * Models a timer initialization action as an EMF object. It extends the shared action
 * implementation with a single timer name string. The reflective getters and setters cover the
 * inherited features (unique ID, merge status, parent block, hypothesis, position, breakpoint)
 * plus the timer name. Any other feature goes to EMF's dynamic handling. The link to the parent
 * block is kept consistent by eInverseAdd, eInverseRemove and eBasicRemoveFromContainer, which
 * talk to the block's actions list. The object reports no valued elements, and moving data into it
 * only checks the type of the source action.
 */
package com.ibm.rational.test.ct.core.model.behavior.impl;

import com.ibm.rational.test.ct.core.model.behavior.BehaviorPackage;
import com.ibm.rational.test.ct.core.model.behavior.NXTAction;
import com.ibm.rational.test.ct.core.model.behavior.NXTBlock;
import com.ibm.rational.test.ct.core.model.behavior.NXTCodeMergeStatus;
import com.ibm.rational.test.ct.core.model.behavior.NXTPosition;
import com.ibm.rational.test.ct.core.model.behavior.NXTTimerInitializationPoint;
import com.ibm.rational.test.ct.core.model.data.NXTBreakpoint;
import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * EMF implementation of a timer initialization action. It adds the timer name to the inherited
 * action features.
 */
public class NXTTimerInitializationPointImpl
    extends NXTActionImpl
    implements NXTTimerInitializationPoint
{

    /**
     * Starts the timer name at its default so that eIsSet reports it as unset.
     */
    protected NXTTimerInitializationPointImpl()
    {
        timerName = TIMER_NAME_EDEFAULT;
    }

    protected EClass eStaticClass()
    {
        return BehaviorPackage.eINSTANCE.getNXTTimerInitializationPoint();
    }

    public String getTimerName()
    {
        return timerName;
    }

    /**
     * Always sends a SET notification when notification is required, even when the name is
     * unchanged.
     */
    public void setTimerName(String newTimerName)
    {
        String oldTimerName = timerName;
        timerName = newTimerName;
        if(eNotificationRequired())
            eNotify(new ENotificationImpl(this, 1, BehaviorPackage.NXT_TIMER_INITIALIZATION_POINT__TIMER_NAME, oldTimerName, timerName));
    }

    /**
     * Called when a block adds this point to its actions. A negative featureID instead means a
     * container with no named opposite is taking it.
     */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
    {
        if(featureID >= 0)
            switch(eDerivedStructuralFeatureID(featureID, baseClass))
            {
            // This is the container reference to the parent NXTBlock. Attaching to a new
            // block first leaves the current container, so the point belongs to at most one block.
            case BehaviorPackage.NXT_TIMER_INITIALIZATION_POINT__PARENT_BLOCK:
                if(eContainer != null)
                    msgs = eBasicRemoveFromContainer(msgs);
                return eBasicSetContainer(otherEnd, BehaviorPackage.NXT_TIMER_INITIALIZATION_POINT__PARENT_BLOCK, msgs);

            default:
                return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        // Leaves any current container before recording the new one, keeping a single owner.
        if(eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    /**
     * Called by the other end, or by EMF containment, once that side has already dropped this
     * object.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
    {
        if(featureID >= 0)
            switch(eDerivedStructuralFeatureID(featureID, baseClass))
            {
            // The breakpoint and position are contained objects. Their removal just clears
            // the field, without calling back to them.
            case BehaviorPackage.NXT_TIMER_INITIALIZATION_POINT__BREAKPOINT:
                return basicSetBreakpoint(null, msgs);

            case BehaviorPackage.NXT_TIMER_INITIALIZATION_POINT__ACTION_POSITION:
                return basicSetActionPosition(null, msgs);

            case BehaviorPackage.NXT_TIMER_INITIALIZATION_POINT__PARENT_BLOCK:
                // Clears only the container link. The block has already removed this point from
                // its actions.
                return eBasicSetContainer(null, BehaviorPackage.NXT_TIMER_INITIALIZATION_POINT__PARENT_BLOCK, msgs);

            default:
                return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        // A negative featureID means the container had no named opposite, so only the container
        // link is cleared.
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * Asks the current container to drop this point from its own side before a new container is
     * set.
     */
    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
    {
        // The parent block is left through the block's own list of actions.
        if(eContainerFeatureID >= 0)
            switch(eContainerFeatureID)
            {
            case BehaviorPackage.NXT_TIMER_INITIALIZATION_POINT__PARENT_BLOCK:
                // Passes the block's actions feature so the block removes this point from that
                // list.
                return eContainer.eInverseRemove(this, BehaviorPackage.NXT_BLOCK__ACTIONS, NXTBlock.class, msgs);

            default:
                return eDynamicBasicRemoveFromContainer(msgs);
            }
        // A negative container ID is turned back into the container's feature ID by -1 - id; for
        // example, -5 becomes 4.
        return eContainer.eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
    }

    /**
     * Maps each known feature to its typed getter; the resolve flag is passed on only to the
     * dynamic fallback.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve)
    {
        switch(eDerivedStructuralFeatureID(eFeature))
        {
        case BehaviorPackage.NXT_TIMER_INITIALIZATION_POINT__UNIQUE_ID:
            // The int unique ID is boxed because eGet returns Object.
            return new Integer(getUniqueId());

        case BehaviorPackage.NXT_TIMER_INITIALIZATION_POINT__MERGE_STATUS:
            return getMergeStatus();

        case BehaviorPackage.NXT_TIMER_INITIALIZATION_POINT__PARENT_BLOCK:
            return getParentBlock();

        case BehaviorPackage.NXT_TIMER_INITIALIZATION_POINT__HYPOTHESIS:
            return getHypothesis();

        case BehaviorPackage.NXT_TIMER_INITIALIZATION_POINT__ACTION_POSITION:
            return getActionPosition();

        case BehaviorPackage.NXT_TIMER_INITIALIZATION_POINT__BREAKPOINT:
            return getBreakpoint();

        case BehaviorPackage.NXT_TIMER_INITIALIZATION_POINT__TIMER_NAME:
            return getTimerName();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * Hypothesis is replaced wholesale by clearing and adding all. The other features go through
     * their typed setters, so notifications and inverse links are kept.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue)
    {
        switch(eDerivedStructuralFeatureID(eFeature))
        {
        case BehaviorPackage.NXT_TIMER_INITIALIZATION_POINT__UNIQUE_ID:
            setUniqueId(((Integer)newValue).intValue());
            return;

        case BehaviorPackage.NXT_TIMER_INITIALIZATION_POINT__MERGE_STATUS:
            setMergeStatus((NXTCodeMergeStatus)newValue);
            return;

        case BehaviorPackage.NXT_TIMER_INITIALIZATION_POINT__PARENT_BLOCK:
            setParentBlock((NXTBlock)newValue);
            return;

        case BehaviorPackage.NXT_TIMER_INITIALIZATION_POINT__HYPOTHESIS:
            getHypothesis().clear();
            getHypothesis().addAll((Collection)newValue);
            return;

        case BehaviorPackage.NXT_TIMER_INITIALIZATION_POINT__ACTION_POSITION:
            setActionPosition((NXTPosition)newValue);
            return;

        case BehaviorPackage.NXT_TIMER_INITIALIZATION_POINT__BREAKPOINT:
            setBreakpoint((NXTBreakpoint)newValue);
            return;

        case BehaviorPackage.NXT_TIMER_INITIALIZATION_POINT__TIMER_NAME:
            setTimerName((String)newValue);
            return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Resets each feature to its default: 0, the default merge status, null references, an empty
     * hypothesis and the default timer name.
     */
    public void eUnset(EStructuralFeature eFeature)
    {
        switch(eDerivedStructuralFeatureID(eFeature))
        {
        case BehaviorPackage.NXT_TIMER_INITIALIZATION_POINT__UNIQUE_ID:
            setUniqueId(0);
            return;

        case BehaviorPackage.NXT_TIMER_INITIALIZATION_POINT__MERGE_STATUS:
            setMergeStatus(MERGE_STATUS_EDEFAULT);
            return;

        case BehaviorPackage.NXT_TIMER_INITIALIZATION_POINT__PARENT_BLOCK:
            setParentBlock((NXTBlock)null);
            return;

        case BehaviorPackage.NXT_TIMER_INITIALIZATION_POINT__HYPOTHESIS:
            getHypothesis().clear();
            return;

        case BehaviorPackage.NXT_TIMER_INITIALIZATION_POINT__ACTION_POSITION:
            setActionPosition((NXTPosition)null);
            return;

        case BehaviorPackage.NXT_TIMER_INITIALIZATION_POINT__BREAKPOINT:
            setBreakpoint((NXTBreakpoint)null);
            return;

        case BehaviorPackage.NXT_TIMER_INITIALIZATION_POINT__TIMER_NAME:
            setTimerName(TIMER_NAME_EDEFAULT);
            return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * The parent block is checked through getParentBlock rather than a field because it is stored
     * as the EMF container.
     */
    public boolean eIsSet(EStructuralFeature eFeature)
    {
        switch(eDerivedStructuralFeatureID(eFeature))
        {
        case BehaviorPackage.NXT_TIMER_INITIALIZATION_POINT__UNIQUE_ID:
            return uniqueId != 0;

        case BehaviorPackage.NXT_TIMER_INITIALIZATION_POINT__MERGE_STATUS:
            return mergeStatus != MERGE_STATUS_EDEFAULT;

        case BehaviorPackage.NXT_TIMER_INITIALIZATION_POINT__PARENT_BLOCK:
            return getParentBlock() != null;

        case BehaviorPackage.NXT_TIMER_INITIALIZATION_POINT__HYPOTHESIS:
            return hypothesis != null && !hypothesis.isEmpty();

        case BehaviorPackage.NXT_TIMER_INITIALIZATION_POINT__ACTION_POSITION:
            return actionPosition != null;

        case BehaviorPackage.NXT_TIMER_INITIALIZATION_POINT__BREAKPOINT:
            return breakpoint != null;

        case BehaviorPackage.NXT_TIMER_INITIALIZATION_POINT__TIMER_NAME:
            // Because the default is null, the name counts as set exactly when timerName is
            // non-null.
            return TIMER_NAME_EDEFAULT != null ? !TIMER_NAME_EDEFAULT.equals(timerName) : timerName != null;
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * Proxies show only the base text. Otherwise " (timerName: X)" is appended, with a null name
     * printed as "null".
     */
    public String toString()
    {
        if(eIsProxy())
            return super.toString();
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (timerName: ");
        result.append(timerName);
        result.append(')');
        return result.toString();
    }

    /**
     * A new empty array is returned on each call, never null, so callers can iterate without a
     * check.
     */
    public NXTValuedElement[] getValuedElements()
    {
        return new NXTValuedElement[0];
    }

    /**
     * Throws IllegalArgumentException for any action that is not a timer initialization point. For
     * a matching action it returns without copying anything, so the timer name is not moved.
     */
    public void moveDatasFrom(NXTAction action)
    {
        if(!(action instanceof NXTTimerInitializationPoint))
            throw new IllegalArgumentException("action must be of type NXTTestInvocation");
        else
            return;
    }

    /**
     * A null default means a new point has no timer name.
     */
    protected static final String TIMER_NAME_EDEFAULT = null;
    protected String timerName;
}
