/*
 * Holds one TEClassModel reference and keeps both ends in step. setModel detaches the old target
 * and attaches the new one through their inverse operations, then records the field change through
 * basicSetModel. The notifications from all three steps go into one chain, which is dispatched
 * once. The reflective eGet, eSet, eUnset and eIsSet route the model feature to these accessors,
 * and eInverseRemove lets the target's side clear the field without calling back.
 */
package com.ibm.etools.dataobject.doclet.impl;

import com.ibm.etools.dataobject.doclet.DataObjectDocletPackage;
import com.ibm.etools.dataobject.doclet.EClassTags;
import com.ibm.etools.dataobject.doclet.TEClassModel;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * EMF object holding a single non-containment reference to a TEClassModel; feature
 * ECLASS_TAGS__MODEL is that reference throughout the reflective methods below.
 */
public class EClassTagsImpl extends EObjectImpl implements EClassTags {
    protected EClassTagsImpl() {
        super();
    }

    /**
     * Names the metaclass that EMF resolves the feature IDs below against.
     */
    protected EClass eStaticClass() {
        return DataObjectDocletPackage.eINSTANCE.getEClassTags();
    }

    /**
     * The cached value of the '{@link #getModel() <em>Model</em>}' reference.
     * @see #getModel()
     */
    protected TEClassModel model = null;

    /**
     * Returns the value of the '<em><b>Model</b></em>' reference.
     * @return the value of the '<em>Model</em>' reference.
     * @see #setModel(TEClassModel)
     */
    public TEClassModel getModel() {
        return model;
    }

    /**
     * Changes only this side's field and adds a SET notification with old and new values to msgs,
     * or starts the chain when msgs is null; it never touches the target, so callers must handle
     * the other end and dispatch the returned chain themselves.
     */
    public NotificationChain basicSetModel(TEClassModel newModel, NotificationChain msgs) {
        TEClassModel oldModel = model;
        model = newModel;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, DataObjectDocletPackage.ECLASS_TAGS__MODEL, oldModel, newModel);
            if (msgs == null) msgs = notification; else msgs.add(notification);
        }
        return msgs;
    }

    /**
     * @param newModel the new value of the '<em>Model</em>' reference.
     * @see #getModel()
     */
    public void setModel(TEClassModel newModel) {
        // Compares by identity: setting the same object again skips the inverse calls but, when
        // listeners are attached, still sends a SET whose old and new values are equal.
        if (newModel != model) {
            NotificationChain msgs = null;
            // The negative ID (EOPPOSITE_FEATURE_BASE minus this feature) makes the old target's
            // EObjectImpl handling clear its container link rather than look up a feature of its
            // own.
            if (model != null)
                msgs = ((InternalEObject)model).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - DataObjectDocletPackage.ECLASS_TAGS__MODEL, null, msgs);
            // The new target likewise records this object as its container; replacing b with a can
            // thus yield notifications from b, a and this field, all sent by one dispatch.
            if (newModel != null)
                msgs = ((InternalEObject)newModel).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - DataObjectDocletPackage.ECLASS_TAGS__MODEL, null, msgs);
            msgs = basicSetModel(newModel, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, DataObjectDocletPackage.ECLASS_TAGS__MODEL, newModel, newModel));
    }

    /**
     * Called from the other end: a non-negative ID that names the model feature clears the field
     * through basicSetModel without calling back into the target, while a negative ID detaches
     * this object from its own container.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case DataObjectDocletPackage.ECLASS_TAGS__MODEL:
                    return basicSetModel(null, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * Reflective access used by generic EMF tooling; IDs other than the model's fall through to
     * the dynamic-feature handling.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case DataObjectDocletPackage.ECLASS_TAGS__MODEL:
                return getModel();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * The cast throws ClassCastException for a value that is not a TEClassModel.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case DataObjectDocletPackage.ECLASS_TAGS__MODEL:
                setModel((TEClassModel)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Unsetting goes through setModel(null), so the old target is detached too, and eIsSet then
     * reports false.
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case DataObjectDocletPackage.ECLASS_TAGS__MODEL:
                setModel((TEClassModel)null);
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * Null is the only unset state, which matches what eUnset leaves behind.
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case DataObjectDocletPackage.ECLASS_TAGS__MODEL:
                return model != null;
        }
        return eDynamicIsSet(eFeature);
    }

} //EClassTagsImpl
