/*
 * Holds one TEOperationModel reference and keeps both objects linked. setModel first detaches the
 * current target, then attaches the new one, and finally updates the field through basicSetModel.
 * Every notification produced along the way joins a single chain that is dispatched at the end.
 * The reflective methods send the model feature to these accessors and pass any other feature to
 * EMF's dynamic handling.
 */
package com.ibm.etools.dataobject.doclet.impl;

import com.ibm.etools.dataobject.doclet.DataObjectDocletPackage;
import com.ibm.etools.dataobject.doclet.EOperationTags;
import com.ibm.etools.dataobject.doclet.TEOperationModel;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * EMF object holding a single non-containment reference to a TEOperationModel; feature
 * EOPERATION_TAGS__MODEL is that reference in every reflective switch.
 */
public class EOperationTagsImpl extends EObjectImpl implements EOperationTags {
    protected EOperationTagsImpl() {
        super();
    }

    /**
     * Metaclass that eDerivedStructuralFeatureID uses to map feature IDs in the switches below.
     */
    protected EClass eStaticClass() {
        return DataObjectDocletPackage.eINSTANCE.getEOperationTags();
    }

    /**
     * The cached value of the '{@link #getModel() <em>Model</em>}' reference.
     * @see #getModel()
     */
    protected TEOperationModel model = null;

    /**
     * @return the value of the '<em>Model</em>' reference.
     * @see #setModel(TEOperationModel)
     */
    public TEOperationModel getModel() {
        return model;
    }

    /**
     * Updates this side only and returns the chain with a SET notification added when listeners
     * exist; the target is left unchanged, so the caller keeps both ends consistent and must
     * dispatch the result.
     */
    public NotificationChain basicSetModel(TEOperationModel newModel, NotificationChain msgs) {
        TEOperationModel oldModel = model;
        model = newModel;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, DataObjectDocletPackage.EOPERATION_TAGS__MODEL, oldModel, newModel);
            if (msgs == null) msgs = notification; else msgs.add(notification);
        }
        return msgs;
    }

    /**
     * @param newModel the new value of the '<em>Model</em>' reference.
     * @see #getModel()
     */
    public void setModel(TEOperationModel newModel) {
        // Same-object assignment by identity skips the unlink and relink but still notifies
        // listeners with equal old and new values.
        if (newModel != model) {
            NotificationChain msgs = null;
            // Subtracting the feature from EOPPOSITE_FEATURE_BASE gives a negative ID, which makes
            // the old target drop its container link to this object.
            if (model != null)
                msgs = ((InternalEObject)model).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - DataObjectDocletPackage.EOPERATION_TAGS__MODEL, null, msgs);
            // The new target, by the same negative ID, sets this object as its container; its
            // notifications join msgs before the field change is added.
            if (newModel != null)
                msgs = ((InternalEObject)newModel).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - DataObjectDocletPackage.EOPERATION_TAGS__MODEL, null, msgs);
            msgs = basicSetModel(newModel, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, DataObjectDocletPackage.EOPERATION_TAGS__MODEL, newModel, newModel));
    }

    /**
     * Reached when the target drops this object: for the model feature only the field is nulled
     * via basicSetModel, so no second inverse call occurs, and negative IDs clear this object's
     * own container instead.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case DataObjectDocletPackage.EOPERATION_TAGS__MODEL:
                    return basicSetModel(null, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case DataObjectDocletPackage.EOPERATION_TAGS__MODEL:
                return getModel();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case DataObjectDocletPackage.EOPERATION_TAGS__MODEL:
                // A value of the wrong type fails at this cast before anything changes.
                setModel((TEOperationModel)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case DataObjectDocletPackage.EOPERATION_TAGS__MODEL:
                // Unset detaches the current target through setModel(null) rather than just
                // nulling the field.
                setModel((TEOperationModel)null);
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case DataObjectDocletPackage.EOPERATION_TAGS__MODEL:
                // Reports set exactly when a target is held, so unset and null mean the same.
                return model != null;
        }
        return eDynamicIsSet(eFeature);
    }

} //EOperationTagsImpl
