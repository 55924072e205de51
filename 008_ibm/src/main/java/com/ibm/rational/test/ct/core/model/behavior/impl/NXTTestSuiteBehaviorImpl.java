/*
 * Models a test suite behavior as an EMF object that owns its test case behaviors, its dependent
 * resources and a separate list of trashed test case behaviors. It also holds an ancestor
 * reference and a generation info object. The three lists are created on first access. The typed
 * accessors keep both ends of each two-way link in step by calling eInverseAdd and eInverseRemove
 * on the other object and sending one batched notification. The reflective eGet, eSet, eUnset and
 * eIsSet methods switch on the feature ID and route to those accessors. Anything they do not
 * recognise goes to the dynamic fallbacks. Two skip flags sit outside the EMF features as plain
 * fields.
 */
package com.ibm.rational.test.ct.core.model.behavior.impl;

import com.ibm.rational.test.ct.core.model.behavior.BehaviorPackage;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;
import com.ibm.rational.test.ct.core.model.stub.NXTGenerationInfo;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;
import com.ibm.rational.test.ct.core.model.stub.StubPackage;

/**
 * EMF implementation of a test suite behavior.
 */
public class NXTTestSuiteBehaviorImpl
    extends NXTDefinitionElementImpl
    implements NXTTestSuiteBehavior
{

    /**
     * Fields start null here. Each list is built lazily by its getter, so reading a list field
     * directly can give null.
     */
    protected NXTTestSuiteBehaviorImpl()
    {
    }

    /**
     * Feature IDs in the switches below are resolved against this EClass through
     * eDerivedStructuralFeatureID.
     */
    protected EClass eStaticClass()
    {
        return BehaviorPackage.eINSTANCE.getNXTTestSuiteBehavior();
    }

    /**
     * Returns the same list instance on every call. Adding a test case makes this suite its
     * container, and the list also sets the test case's opposite suite feature; removing one
     * clears both.
     */
    public EList getTestCaseBehaviors()
    {
        if(testCaseBehaviors == null)
            testCaseBehaviors = new EObjectContainmentWithInverseEList(com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior.class, this, BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__TEST_CASE_BEHAVIORS, BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__TEST_SUITE_BEHAVIOR);
        return testCaseBehaviors;
    }

    /**
     * If the stored ancestor is a proxy, it is resolved and the field is replaced on read. Later
     * calls then return the resolved object.
     */
    public NXTTestSuiteBehavior getAncestor()
    {
        if(ancestor != null && ancestor.eIsProxy())
        {
            InternalEObject oldAncestor = (InternalEObject)ancestor;
            ancestor = (NXTTestSuiteBehavior)eResolveProxy(oldAncestor);
            // Notification type 9 is EMF's RESOLVE. It is sent only when resolution produced a
            // different object, so a proxy that could not be resolved triggers no event.
            if(ancestor != oldAncestor && eNotificationRequired())
                eNotify(new ENotificationImpl(this, 9, BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__ANCESTOR, oldAncestor, ancestor));
        }
        return ancestor;
    }

    /**
     * Returns the field as stored, possibly an unresolved proxy. eGet uses it when resolve is
     * false.
     */
    public NXTTestSuiteBehavior basicGetAncestor()
    {
        return ancestor;
    }

    /**
     * The ancestor has no opposite end, so only this field changes. A SET notification is sent
     * even when the old and new values are the same object.
     */
    public void setAncestor(NXTTestSuiteBehavior newAncestor)
    {
        NXTTestSuiteBehavior oldAncestor = ancestor;
        ancestor = newAncestor;
        if(eNotificationRequired())
            eNotify(new ENotificationImpl(this, 1, BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__ANCESTOR, oldAncestor, ancestor));
    }

    public NXTGenerationInfo getNXTGenerationInfo()
    {
        return nxtGenerationInfo;
    }

    /**
     * Changes only this side of the link and queues the SET notification. If the caller passed no
     * chain, the notification itself becomes the chain that is returned. Callers must handle the
     * other end themselves.
     */
    public NotificationChain basicSetNXTGenerationInfo(NXTGenerationInfo newNXTGenerationInfo, NotificationChain msgs)
    {
        NXTGenerationInfo oldNXTGenerationInfo = nxtGenerationInfo;
        nxtGenerationInfo = newNXTGenerationInfo;
        if(eNotificationRequired())
        {
            ENotificationImpl notification = new ENotificationImpl(this, 1, BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__NXT_GENERATION_INFO, oldNXTGenerationInfo, newNXTGenerationInfo);
            if(msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    /**
     * When the value changes, the old info drops its back-reference, the new info gains one, and
     * the field is assigned. All resulting notifications are then dispatched together. When the
     * same object is set again, only a SET notification with equal old and new values is sent.
     */
    public void setNXTGenerationInfo(NXTGenerationInfo newNXTGenerationInfo)
    {
        if(newNXTGenerationInfo != nxtGenerationInfo)
        {
            NotificationChain msgs = null;
            if(nxtGenerationInfo != null)
                msgs = ((InternalEObject)nxtGenerationInfo).eInverseRemove(this, StubPackage.NXT_GENERATION_INFO__NXT_TEST_SUITE_BEHAVIOR, NXTGenerationInfo.class, msgs);
            if(newNXTGenerationInfo != null)
                msgs = ((InternalEObject)newNXTGenerationInfo).eInverseAdd(this, StubPackage.NXT_GENERATION_INFO__NXT_TEST_SUITE_BEHAVIOR, NXTGenerationInfo.class, msgs);
            msgs = basicSetNXTGenerationInfo(newNXTGenerationInfo, msgs);
            // Dispatch waits until both ends are updated, so listeners never see a half-linked
            // state.
            if(msgs != null)
                msgs.dispatch();
        } else
        if(eNotificationRequired())
            eNotify(new ENotificationImpl(this, 1, BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__NXT_GENERATION_INFO, newNXTGenerationInfo, newNXTGenerationInfo));
    }

    /**
     * Works like the test case list, but for resources whose opposite feature points back to this
     * suite.
     */
    public EList getDependentResources()
    {
        if(dependentResources == null)
            dependentResources = new EObjectContainmentWithInverseEList(com.ibm.rational.test.ct.core.model.stub.NXTResource.class, this, BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__DEPENDENT_RESOURCES, StubPackage.NXT_RESOURCE__NXT_TEST_SUITE_BEHAVIOR);
        return dependentResources;
    }

    /**
     * A containment list with no opposite feature. Test cases placed here get this suite as
     * container, but no suite reference on their side is set.
     */
    public EList getTrashedTestCaseBehaviors()
    {
        if(trashedTestCaseBehaviors == null)
            trashedTestCaseBehaviors = new EObjectContainmentEList(com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior.class, this, BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__TRASHED_TEST_CASE_BEHAVIORS);
        return trashedTestCaseBehaviors;
    }

    /**
     * Called by the other end after it has done its own half. A non-negative featureID names one
     * of this object's features that has an opposite. A negative one means otherEnd is becoming
     * this object's container through a reference with no opposite.
     */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
    {
        if(featureID >= 0)
            switch(eDerivedStructuralFeatureID(featureID, baseClass))
            {
            case BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__TEST_CASE_BEHAVIORS:
                // basicAdd inserts without calling back into otherEnd, which would loop, since the
                // caller has already updated its side.
                return ((InternalEList)getTestCaseBehaviors()).basicAdd(otherEnd, msgs);

            case BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__DEPENDENT_RESOURCES:
                return ((InternalEList)getDependentResources()).basicAdd(otherEnd, msgs);

            case BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__NXT_GENERATION_INFO:
                // A reverse attach from the other end first releases any current generation info,
                // so only one is ever held. The -4 passed on is the opposite-end ID for generation
                // info (-1 - 3).
                if(nxtGenerationInfo != null)
                    msgs = ((InternalEObject)nxtGenerationInfo).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__NXT_GENERATION_INFO, null, msgs);
                return basicSetNXTGenerationInfo((NXTGenerationInfo)otherEnd, msgs);

            // The ancestor has no inverse end, so it falls through to dynamic handling.
            case BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__ANCESTOR:
            default:
                // Features not handled above, including the ancestor, go to EMF's dynamic
                // handling.
                return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        // Leaving the current container first ensures the object has at most one container. The
        // negative featureID is then stored as the new container feature.
        if(eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    /**
     * Mirrors eInverseAdd. It also handles the trashed test case behaviors, whose list can receive
     * basicRemove calls from EMF containment even though it has no inverse add.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
    {
        // The reverse of eInverseAdd. Each list case removes otherEnd without calling it back.
        if(featureID >= 0)
            switch(eDerivedStructuralFeatureID(featureID, baseClass))
            {
            case BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__TEST_CASE_BEHAVIORS:
                return ((InternalEList)getTestCaseBehaviors()).basicRemove(otherEnd, msgs);

            case BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__TRASHED_TEST_CASE_BEHAVIORS:
                return ((InternalEList)getTrashedTestCaseBehaviors()).basicRemove(otherEnd, msgs);

            case BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__DEPENDENT_RESOURCES:
                return ((InternalEList)getDependentResources()).basicRemove(otherEnd, msgs);

            case BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__NXT_GENERATION_INFO:
                // The other end has already dropped its reference, so only the field is cleared
                // and a notification is queued.
                return basicSetNXTGenerationInfo(null, msgs);

            case BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__ANCESTOR:
            default:
                return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        // A negative featureID means the container reached this object through a reference with no
        // opposite, so only the container link is cleared.
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * The resolve flag matters only for the ancestor. Lists are returned live, so changes made to
     * them affect the model.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve)
    {
        switch(eDerivedStructuralFeatureID(eFeature))
        {
        case BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__UNIQUE_ID:
            // The int unique ID is boxed because eGet returns Object.
            return new Integer(getUniqueId());

        case BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__ANCESTOR:
            if(resolve)
                return getAncestor();
            else
                return basicGetAncestor();

        case BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__TEST_CASE_BEHAVIORS:
            return getTestCaseBehaviors();

        case BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__NXT_GENERATION_INFO:
            return getNXTGenerationInfo();

        case BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__DEPENDENT_RESOURCES:
            return getDependentResources();

        case BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__TRASHED_TEST_CASE_BEHAVIORS:
            return getTrashedTestCaseBehaviors();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * List features are replaced by clearing and then adding all new values. On containment lists
     * the clear detaches every current child before the new ones are attached.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue)
    {
        switch(eDerivedStructuralFeatureID(eFeature))
        {
        case BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__UNIQUE_ID:
            setUniqueId(((Integer)newValue).intValue());
            return;

        case BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__TEST_CASE_BEHAVIORS:
            getTestCaseBehaviors().clear();
            getTestCaseBehaviors().addAll((Collection)newValue);
            return;

        case BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__ANCESTOR:
            setAncestor((NXTTestSuiteBehavior)newValue);
            return;

        case BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__NXT_GENERATION_INFO:
            setNXTGenerationInfo((NXTGenerationInfo)newValue);
            return;

        case BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__DEPENDENT_RESOURCES:
            getDependentResources().clear();
            getDependentResources().addAll((Collection)newValue);
            return;

        case BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__TRASHED_TEST_CASE_BEHAVIORS:
            getTrashedTestCaseBehaviors().clear();
            getTrashedTestCaseBehaviors().addAll((Collection)newValue);
            return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Restores each feature to its unset state: 0 for the unique ID, null for references and empty
     * lists.
     */
    public void eUnset(EStructuralFeature eFeature)
    {
        switch(eDerivedStructuralFeatureID(eFeature))
        {
        case BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__UNIQUE_ID:
            setUniqueId(0);
            return;

        case BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__ANCESTOR:
            setAncestor((NXTTestSuiteBehavior)null);
            return;

        case BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__TEST_CASE_BEHAVIORS:
            getTestCaseBehaviors().clear();
            return;

        case BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__NXT_GENERATION_INFO:
            setNXTGenerationInfo((NXTGenerationInfo)null);
            return;

        case BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__DEPENDENT_RESOURCES:
            getDependentResources().clear();
            return;

        case BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__TRASHED_TEST_CASE_BEHAVIORS:
            getTrashedTestCaseBehaviors().clear();
            return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * A list counts as set only when it exists and is non-empty. A list created by a getter and
     * left empty still reports unset. A unique ID of 0 also reports unset.
     */
    public boolean eIsSet(EStructuralFeature eFeature)
    {
        switch(eDerivedStructuralFeatureID(eFeature))
        {
        case BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__UNIQUE_ID:
            return uniqueId != 0;

        case BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__ANCESTOR:
            return ancestor != null;

        case BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__TEST_CASE_BEHAVIORS:
            return testCaseBehaviors != null && !testCaseBehaviors.isEmpty();

        case BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__NXT_GENERATION_INFO:
            return nxtGenerationInfo != null;

        case BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__DEPENDENT_RESOURCES:
            return dependentResources != null && !dependentResources.isEmpty();

        case BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__TRASHED_TEST_CASE_BEHAVIORS:
            return trashedTestCaseBehaviors != null && !trashedTestCaseBehaviors.isEmpty();
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * The skip flags are not EMF features, so setting them sends no notification and reflective
     * access does not see them.
     */
    public void setSkipBuild(boolean skip)
    {
        skipBuild = skip;
    }

    public boolean isSkipBuild()
    {
        return skipBuild;
    }

    /**
     * Works like skipBuild: a plain field read back by isSkipDataValidation.
     */
    public void setSkipDataValidation(boolean skip)
    {
        inSkipDataValidation = skip;
    }

    public boolean isSkipDataValidation()
    {
        return inSkipDataValidation;
    }

    /**
     * Only active test case behaviors are visited; the trashed list is left untouched.
     */
    public void purgeOrphans()
    {
        NXTTestCaseBehavior currentTestCaseBehavior;
        // The update clause runs after the body assigns the next element. Each test case therefore
        // has purgeOrphans called once, in list order.
        for(Iterator iterator = getTestCaseBehaviors().iterator(); iterator.hasNext(); currentTestCaseBehavior.purgeOrphans())
            currentTestCaseBehavior = (NXTTestCaseBehavior)iterator.next();

    }

    /**
     * Null until getTestCaseBehaviors is first called.
     */
    protected EList testCaseBehaviors;
    /**
     * May hold an unresolved proxy until getAncestor resolves it.
     */
    protected NXTTestSuiteBehavior ancestor;
    /**
     * Kept in step with the generation info's reference back to this suite through
     * setNXTGenerationInfo.
     */
    protected NXTGenerationInfo nxtGenerationInfo;
    protected EList dependentResources;
    protected EList trashedTestCaseBehaviors;
    private boolean skipBuild;
    private boolean inSkipDataValidation;
}
