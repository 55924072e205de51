/*
 * Implements the EMF model object for a test case behavior: four plain attributes (method name,
 * private flag, focused element X and Y), a container link to a test suite behavior, a lazily
 * created containment list of equivalence classes, and two owned blocks named main and trash. Each
 * setter stores the new value and, when listeners are attached, emits a SET notification. The
 * reference setters first unhook the old end and hook the new one, collecting notifications in a
 * chain that is dispatched once at the end. The inverse and reflective methods route generic
 * feature IDs to these same fields and setters, so both paths keep the two ends of each link in
 * step. On top of that, updateDatas and purgeOrphans forward maintenance work to the blocks and
 * equivalence classes, and moveEquivalenceClassesFrom transfers classes between test cases while
 * the source's updates are switched off.
 */
package com.ibm.rational.test.ct.core.model.behavior.impl;

import com.ibm.rational.test.ct.core.model.behavior.BehaviorPackage;
import com.ibm.rational.test.ct.core.model.behavior.NXTBlock;
import com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;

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
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Feature IDs used below: 0 uniqueId, 1 methodName, 2 private, 3 focusedElementX,
 * 4 focusedElementY, 5 testSuiteBehavior, 6 equivalenceClasses, 7 mainBlock, 8 trashBlock.
 */
public class NXTTestCaseBehaviorImpl
extends NXTDefinitionElementImpl
implements NXTTestCaseBehavior {

    /**
     * The default value of the '{@link #getMethodName() <em>Method Name</em>}' attribute.
     * <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @see #getMethodName()
     */
    protected static final String METHOD_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getMethodName() <em>Method Name</em>}' attribute. <!--
     * begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @see #getMethodName()
     */
    protected String methodName = METHOD_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #isPrivate() <em>Private</em>}' attribute. <!--
     * begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @see #isPrivate()
     */
    protected static final boolean PRIVATE_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isPrivate() <em>Private</em>}' attribute. <!--
     * begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @see #isPrivate()
     */
    protected boolean private_ = PRIVATE_EDEFAULT;

    /**
     * The default value of the '{@link #getFocusedElementX() <em>Focused Element X</em>}' attribute.
     * <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @see #getFocusedElementX()
     */
    protected static final int FOCUSED_ELEMENT_X_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getFocusedElementX() <em>Focused Element X</em>}' attribute.
     * <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @see #getFocusedElementX()
     */
    protected int focusedElementX = FOCUSED_ELEMENT_X_EDEFAULT;

    /**
     * The default value of the '{@link #getFocusedElementY() <em>Focused Element Y</em>}' attribute.
     * <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @see #getFocusedElementY()
     */
    protected static final int FOCUSED_ELEMENT_Y_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getFocusedElementY() <em>Focused Element Y</em>}' attribute.
     * <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @see #getFocusedElementY()
     */
    protected int focusedElementY = FOCUSED_ELEMENT_Y_EDEFAULT;

    /**
     * The cached value of the '{@link #getEquivalenceClasses() <em>Equivalence Classes</em>}'
     * containment reference list. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @see #getEquivalenceClasses()
     */
    protected EList equivalenceClasses = null;

    /**
     * The cached value of the '{@link #getMainBlock() <em>Main Block</em>}' containment reference. <!--
     * begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @see #getMainBlock()
     */
    protected NXTBlock mainBlock = null;

    /**
     * The cached value of the '{@link #getTrashBlock() <em>Trash Block</em>}' containment reference. <!--
     * begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @see #getTrashBlock()
     */
    protected NXTBlock trashBlock = null;

    /**
     * Every new instance starts with two freshly created blocks held by containment, so
     * getMainBlock and getTrashBlock return non-null until they are explicitly set or unset to
     * null. Going through the setters rather than assigning the fields also makes each block
     * record this object as its container.
     */
    protected NXTTestCaseBehaviorImpl() {
        setMainBlock(BehaviorFactoryImpl.eINSTANCE.createNXTBlock());
        setTrashBlock(BehaviorFactoryImpl.eINSTANCE.createNXTBlock());
    }

    @Override
    protected EClass eStaticClass() {
        // Tells the reflective machinery which EClass this object belongs to; the feature IDs in
        // the switch statements below are resolved against it.
        return BehaviorPackage.eINSTANCE.getNXTTestCaseBehavior();
    }

    public String getMethodName() {
        return methodName;
    }

    /**
     * The old value is kept before overwriting so the notification can carry both; null is
     * accepted and equals the default.
     */
    public void setMethodName(String newMethodName) {
        String oldMethodName = methodName;
        methodName = newMethodName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__METHOD_NAME, oldMethodName, methodName));
    }

    public boolean isPrivate() {
        return private_;
    }

    public void setPrivate(boolean newPrivate) {
        boolean oldPrivate = private_;
        private_ = newPrivate;
        // No equality check is made, so a SET notification is sent even when the flag does not
        // change.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__PRIVATE, oldPrivate, private_));
    }

    public int getFocusedElementX() {
        return focusedElementX;
    }

    /**
     * Any int is accepted; the default 0 is also the value that eIsSet reports as not set.
     */
    public void setFocusedElementX(int newFocusedElementX) {
        int oldFocusedElementX = focusedElementX;
        focusedElementX = newFocusedElementX;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__FOCUSED_ELEMENT_X, oldFocusedElementX, focusedElementX));
    }

    public int getFocusedElementY() {
        return focusedElementY;
    }

    public void setFocusedElementY(int newFocusedElementY) {
        int oldFocusedElementY = focusedElementY;
        focusedElementY = newFocusedElementY;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__FOCUSED_ELEMENT_Y, oldFocusedElementY, focusedElementY));
    }

    public NXTTestSuiteBehavior getTestSuiteBehavior() {
        // eContainer may hold some other container through a different feature; it is returned
        // only when the recorded container feature is the test suite link, otherwise the result is
        // null.
        if (eContainerFeatureID != BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__TEST_SUITE_BEHAVIOR)
            return null;
        return (NXTTestSuiteBehavior) eContainer;
    }

    public void setTestSuiteBehavior(NXTTestSuiteBehavior newTestSuiteBehavior) {
        // The real update runs when the suite changes, or when the same object is already the
        // container through another feature and the new value is non-null. Setting the current
        // suite again, or null when already uncontained, only sends a touch notification with
        // equal old and new values.
        if (newTestSuiteBehavior != eContainer
        || (eContainerFeatureID != BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__TEST_SUITE_BEHAVIOR && newTestSuiteBehavior != null)) {
            // Rejects a suite that lies inside this object's own subtree, since containing it
            // would form a cycle.
            if (EcoreUtil.isAncestor(this, newTestSuiteBehavior))
                throw new IllegalArgumentException("Recursive containment not allowed for "
                + toString());
            NotificationChain msgs = null;
            // Leave the old container first; this also takes this object out of the old suite's
            // list, see eBasicRemoveFromContainer.
            if (eContainer != null)
                msgs = eBasicRemoveFromContainer(msgs);
            if (newTestSuiteBehavior != null)
                msgs = ((InternalEObject) newTestSuiteBehavior).eInverseAdd(this, BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__TEST_CASE_BEHAVIORS, NXTTestSuiteBehavior.class, msgs);
            // The container field is set only after both ends are updated, and all notifications
            // gathered from these steps are dispatched together.
            msgs = eBasicSetContainer((InternalEObject) newTestSuiteBehavior, BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__TEST_SUITE_BEHAVIOR, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__TEST_SUITE_BEHAVIOR, newTestSuiteBehavior, newTestSuiteBehavior));
    }

    public EList getEquivalenceClasses() {
        if (equivalenceClasses == null) {
            // The list is created lazily on first access. It is a containment list whose opposite is
            // on NXTEquivalenceClass, so adding or removing an element also updates its back
            // reference.
            equivalenceClasses = new EObjectContainmentWithInverseEList(NXTEquivalenceClass.class, this, BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__EQUIVALENCE_CLASSES,
            BehaviorPackage.NXT_EQUIVALENCE_CLASS__NXT_TEST_CASE_BEHAVIOR);
        }
        return equivalenceClasses;
    }

    /**
     * Alias returning the very same list instance, so changes made through either getter are
     * shared.
     */
    public EList getNXTEquivalenceClass() {
        return getEquivalenceClasses();
    }

    public NXTBlock getMainBlock() {
        return mainBlock;
    }

    /**
     * Sets the field without touching the block's container link, so callers must handle the other
     * end. When a chain is passed in, the notification is appended to it instead of being sent,
     * which lets the caller decide when it fires.
     */
    public NotificationChain basicSetMainBlock(NXTBlock newMainBlock, NotificationChain msgs) {
        NXTBlock oldMainBlock = mainBlock;
        mainBlock = newMainBlock;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__MAIN_BLOCK, oldMainBlock, newMainBlock);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    public void setMainBlock(NXTBlock newMainBlock) {
        // Only a different block triggers the unhook and hook sequence; setting the same block
        // again just sends a touch notification.
        if (newMainBlock != mainBlock) {
            NotificationChain msgs = null;
            if (mainBlock != null)
                msgs = ((InternalEObject) mainBlock).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__MAIN_BLOCK, null, msgs);
            if (newMainBlock != null)
                msgs = ((InternalEObject) newMainBlock).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__MAIN_BLOCK, null, msgs);
            // The field is assigned after both blocks are informed, and every collected
            // notification fires in one dispatch.
            msgs = basicSetMainBlock(newMainBlock, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__MAIN_BLOCK, newMainBlock, newMainBlock));
    }

    public NXTBlock getTrashBlock() {
        return trashBlock;
    }

    public NotificationChain basicSetTrashBlock(NXTBlock newTrashBlock, NotificationChain msgs) {
        NXTBlock oldTrashBlock = trashBlock;
        trashBlock = newTrashBlock;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__TRASH_BLOCK, oldTrashBlock, newTrashBlock);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    /**
     * Follows the same detach-attach-set order as setMainBlock.
     */
    public void setTrashBlock(NXTBlock newTrashBlock) {
        if (newTrashBlock != trashBlock) {
            NotificationChain msgs = null;
            if (trashBlock != null)
                msgs = ((InternalEObject) trashBlock).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__TRASH_BLOCK, null, msgs);
            if (newTrashBlock != null)
                msgs = ((InternalEObject) newTrashBlock).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__TRASH_BLOCK, null, msgs);
            msgs = basicSetTrashBlock(newTrashBlock, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__TRASH_BLOCK, newTrashBlock, newTrashBlock));
    }

    /**
     * Linear scan in list order that returns the first class whose name equals ecName, so with
     * duplicate names the earliest wins, and null if none match. ecName must be non-null because
     * equals is called on it, while a class with a null name simply does not match.
     */
    public NXTEquivalenceClass getEquivalenceClassByName(String ecName) {
        for (Iterator it = getEquivalenceClasses().iterator(); it.hasNext();) {
            NXTEquivalenceClass ec = (NXTEquivalenceClass) it.next();
            if (ecName.equals(ec.getName()))
                return ec;
        }
        return null;
    }

	/**
	 * A non-negative featureID names a bidirectional feature, mapped to this class's numbering by
	 * eDerivedStructuralFeatureID. The suite case is reached when a suite adds this object to its
	 * list, so this object leaves any previous container before recording the new one.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__TEST_SUITE_BEHAVIOR :
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd, BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__TEST_SUITE_BEHAVIOR, msgs);
                case BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__EQUIVALENCE_CLASSES :
                    // basicAdd inserts into the list without calling back into the equivalence
                    // class, whose side started the change.
                    return ((InternalEList) getEquivalenceClasses()).basicAdd(otherEnd, msgs);
            }
            return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
        } else {
            // A negative featureID means another object holds this one through a one-way
            // containment; the ID is stored as given so eBasicRemoveFromContainer can translate it
            // back later.
            if (eContainer != null)
                msgs = eBasicRemoveFromContainer(msgs);
            return eBasicSetContainer(otherEnd, featureID, msgs);
        }
    }

	/**
	 * The block cases clear only the field, because the removing block already manages its own side.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        // Each case drops only this side of a link whose other end is already being changed.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__TEST_SUITE_BEHAVIOR :
                    return eBasicSetContainer(null, BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__TEST_SUITE_BEHAVIOR, msgs);
                case BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__EQUIVALENCE_CLASSES :
                    return ((InternalEList) getEquivalenceClasses()).basicRemove(otherEnd, msgs);
                // With the translation used at the end of eBasicRemoveFromContainer, a stored -8
                // becomes -1 - (-8) = 7, the main block ID, which lands here.
                case BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__MAIN_BLOCK :
                    return basicSetMainBlock(null, msgs);
                case BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__TRASH_BLOCK :
                    return basicSetTrashBlock(null, msgs);
            }
            return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
        } else {
            // Negative IDs come from one-way containers, so only the container record is cleared.
            return eBasicSetContainer(null, featureID, msgs);
        }
    }

    /**
     * Leaving a suite must also remove this object from the suite's test case behaviors list.
     * Otherwise the suite would keep a stale entry.
     */
    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
        if (eContainerFeatureID >= 0) {
            switch (eContainerFeatureID) {
                case BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__TEST_SUITE_BEHAVIOR :
                    return eContainer.eInverseRemove(this, BehaviorPackage.NXT_TEST_SUITE_BEHAVIOR__TEST_CASE_BEHAVIORS, NXTTestSuiteBehavior.class, msgs);
            }
            // Any other non-negative container feature is handled by the dynamic fallback.
            return eDynamicBasicRemoveFromContainer(msgs);
        } else {
            // A negative stored ID is turned back into the container's own feature ID before
            // calling it: -8 yields -1 - (-8) = 7.
            return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
        }
    }

    /**
     * Maps the feature to this class's numbering, then calls the typed getter; resolve is only
     * forwarded to the dynamic fallback for features not listed.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__UNIQUE_ID :
                // Primitive attributes are boxed for the reflective API. uniqueId is inherited.
                return new Integer(getUniqueId());
            case BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__METHOD_NAME :
                return getMethodName();
            case BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__PRIVATE :
                // Returns the shared Boolean constants instead of allocating a new object.
                return isPrivate() ? Boolean.TRUE : Boolean.FALSE;
            case BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__FOCUSED_ELEMENT_X :
                return new Integer(getFocusedElementX());
            case BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__FOCUSED_ELEMENT_Y :
                return new Integer(getFocusedElementY());
            case BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__TEST_SUITE_BEHAVIOR :
                // Returns null when the current container holds this object through another
                // feature.
                return getTestSuiteBehavior();
            case BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__EQUIVALENCE_CLASSES :
                return getEquivalenceClasses();
            case BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__MAIN_BLOCK :
                return getMainBlock();
            case BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__TRASH_BLOCK :
                return getTrashBlock();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * newValue must match the feature's type: a wrong type fails with ClassCastException, and null
     * for uniqueId, private or a focus coordinate fails on unboxing.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__UNIQUE_ID :
                setUniqueId(((Integer) newValue).intValue());
                return;
            case BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__METHOD_NAME :
                setMethodName((String) newValue);
                return;
            case BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__PRIVATE :
                setPrivate(((Boolean) newValue).booleanValue());
                return;
            case BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__FOCUSED_ELEMENT_X :
                setFocusedElementX(((Integer) newValue).intValue());
                return;
            case BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__FOCUSED_ELEMENT_Y :
                setFocusedElementY(((Integer) newValue).intValue());
                return;
            case BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__TEST_SUITE_BEHAVIOR :
                setTestSuiteBehavior((NXTTestSuiteBehavior) newValue);
                return;
            case BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__EQUIVALENCE_CLASSES :
                // Replace semantics: the old classes are removed from this container before the
                // new collection is added, and newValue must be a Collection of equivalence
                // classes.
                getEquivalenceClasses().clear();
                getEquivalenceClasses().addAll((Collection) newValue);
                return;
            case BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__MAIN_BLOCK :
                setMainBlock((NXTBlock) newValue);
                return;
            case BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__TRASH_BLOCK :
                setTrashBlock((NXTBlock) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Resets each attribute to its default, detaches the suite, empties the equivalence list and
     * leaves both blocks null.
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__UNIQUE_ID :
                setUniqueId(0);
                return;
            case BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__METHOD_NAME :
                setMethodName(METHOD_NAME_EDEFAULT);
                return;
            case BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__PRIVATE :
                setPrivate(PRIVATE_EDEFAULT);
                return;
            case BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__FOCUSED_ELEMENT_X :
                setFocusedElementX(FOCUSED_ELEMENT_X_EDEFAULT);
                return;
            case BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__FOCUSED_ELEMENT_Y :
                setFocusedElementY(FOCUSED_ELEMENT_Y_EDEFAULT);
                return;
            case BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__TEST_SUITE_BEHAVIOR :
                setTestSuiteBehavior((NXTTestSuiteBehavior) null);
                return;
            case BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__EQUIVALENCE_CLASSES :
                getEquivalenceClasses().clear();
                return;
            case BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__MAIN_BLOCK :
                setMainBlock((NXTBlock) null);
                return;
            case BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__TRASH_BLOCK :
                setTrashBlock((NXTBlock) null);
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__UNIQUE_ID :
                // uniqueId counts as set whenever it is non-zero, matching the 0 written by
                // eUnset.
                return uniqueId != 0;
            case BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__METHOD_NAME :
                // With a null default this reduces to methodName != null; the general form would
                // also handle a non-null default.
                return METHOD_NAME_EDEFAULT == null ? methodName != null : !METHOD_NAME_EDEFAULT.equals(methodName);
            case BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__PRIVATE :
                return private_ != PRIVATE_EDEFAULT;
            case BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__FOCUSED_ELEMENT_X :
                return focusedElementX != FOCUSED_ELEMENT_X_EDEFAULT;
            case BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__FOCUSED_ELEMENT_Y :
                return focusedElementY != FOCUSED_ELEMENT_Y_EDEFAULT;
            case BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__TEST_SUITE_BEHAVIOR :
                return getTestSuiteBehavior() != null;
            case BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__EQUIVALENCE_CLASSES :
                // Reads the field directly so that asking does not create the lazy list; a
                // never-created list and an empty one both count as unset.
                return equivalenceClasses != null && !equivalenceClasses.isEmpty();
            case BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__MAIN_BLOCK :
                return mainBlock != null;
            case BehaviorPackage.NXT_TEST_CASE_BEHAVIOR__TRASH_BLOCK :
                return trashBlock != null;
        }
        return eDynamicIsSet(eFeature);
    }

    public String toString() {
        // A proxy stands for an unresolved object, so only the base description is returned,
        // without attribute values.
        if (eIsProxy())
            return super.toString();

        // Example: methodName "run", not private, focus (3, 4) appends " (methodName: run,
        // private: false, focusedElementX: 3, focusedElementY: 4)" to the base text.
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (methodName: "); //$NON-NLS-1$
        result.append(methodName);
        result.append(", private: "); //$NON-NLS-1$
        result.append(private_);
        result.append(", focusedElementX: "); //$NON-NLS-1$
        result.append(focusedElementX);
        result.append(", focusedElementY: "); //$NON-NLS-1$
        result.append(focusedElementY);
        result.append(')');
        return result.toString();
    }

	/**
	 * Private, so only this class changes it: moveEquivalenceClassesFrom sets it on the source
	 * while its classes are moved and resets it afterwards; while true, updateDatas does nothing.
	 */
	private boolean disableAutoUpdate = false;
    
	/**
	 * Forwards the update to both blocks, main first; both blocks must be non-null, which holds
	 * after construction unless they were later set or unset to null.
	 */
	public void updateDatas() {
		if(disableAutoUpdate)
			return;

		getMainBlock().updateDatas();
		getTrashBlock().updateDatas();
	}

    /**
     * Appends every equivalence class of source to the end of this object's list, keeping their
     * order, and leaves source's list without them.
     */
    public void moveEquivalenceClassesFrom(NXTTestCaseBehavior source) {
    	try {
	    	// Snapshot into an array first: adding a class to this containment list takes it out
	    	// of source's list, so iterating source's list directly would change it underneath the
	    	// loop.
	    	NXTEquivalenceClass[] ecs = new NXTEquivalenceClass[ source.getEquivalenceClasses().size() ];
	    	ecs = (NXTEquivalenceClass[])source.getEquivalenceClasses().toArray(ecs);
	    	EList targetEcs = getEquivalenceClasses();
	    	((NXTTestCaseBehaviorImpl)source).disableAutoUpdate = true;
	    	for (int i=0 ; i<ecs.length ; i++) {
	    		// Each add detaches the class from source and sets its back reference to this
	    		// object.
	    		targetEcs.add( ecs[i] );
	    	}
    	}
    	finally {
	    	((NXTTestCaseBehaviorImpl)source).disableAutoUpdate = false;
    	}
	}

	/**
	 * Asks every equivalence class to purge its orphaned data, then both blocks; like updateDatas
	 * it needs non-null blocks. If the list did not exist yet it is created here and yields no
	 * iterations.
	 */
	public void purgeOrphans() {
		for (Iterator it = getEquivalenceClasses().iterator() ; it.hasNext() ; ) {
			NXTEquivalenceClass ec = (NXTEquivalenceClass) it.next();
			ec.purgeOrphanedDatas();
		}
		getMainBlock().purgeOrphans();
		getTrashBlock().purgeOrphans();
	}
} //NXTTestCaseBehaviorImpl
