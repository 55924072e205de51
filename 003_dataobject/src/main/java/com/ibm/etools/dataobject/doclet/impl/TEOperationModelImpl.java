package com.ibm.etools.dataobject.doclet.impl;

import com.ibm.etools.dataobject.doclet.DataObjectDocletPackage;
import com.ibm.etools.dataobject.doclet.TEOperationModel;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * The data object tag of a source method. Its attributes are all optional single values kept by
 * feature ID; a Boolean attribute that was never given stays unset, so "not given" differs from
 * false.
 */
public class TEOperationModelImpl extends EObjectImpl implements TEOperationModel {

	/** The attribute values by feature ID; null where not given. */
	protected Object[] values = new Object[DataObjectDocletPackage.TE_OPERATION_MODEL_FEATURE_COUNT];

	/**
	 * Creates an empty operation tag.
	 */
	protected TEOperationModelImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DataObjectDocletPackage.eINSTANCE.getTEOperationModel();
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// IDs below the feature count live in this store; any other ID falls back to the base
		// class.
		if (featureID >= 0 && featureID < values.length)
			return values[featureID];
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		if (featureID >= 0 && featureID < values.length) {
			Object oldValue = values[featureID];
			values[featureID] = newValue;
			// The notification is sent even when the new value equals the old one.
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.SET, featureID, oldValue, newValue));
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		if (featureID >= 0 && featureID < values.length) {
			Object oldValue = values[featureID];
			// Unsetting stores null, so eIsSet turns false and eGet returns null, not a default.
			values[featureID] = null;
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.UNSET, featureID, oldValue, null));
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		if (featureID >= 0 && featureID < values.length)
			return values[featureID] != null;
		return super.eIsSet(featureID);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (");
		// Slot i is named by feature i, so the class needs at least values.length features.
		for (int i = 0; i < values.length; i++) {
			EStructuralFeature feature = eClass().getEStructuralFeature(i);
			if (i > 0)
				result.append(", ");
			result.append(feature.getName()).append(": ").append(values[i]);
		}
		result.append(')');
		return result.toString();
	}

} //TEOperationModelImpl
