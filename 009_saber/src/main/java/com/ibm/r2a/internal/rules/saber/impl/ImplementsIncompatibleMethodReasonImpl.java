/*
 * Models a reason that records a method name and a set of field names as two EMF features, ID 0
 * and ID 1, on top of the base reason class. The setter notifies listeners when the name changes,
 * and the field name list is created on first access. The reflective switches and toString all
 * read these same two fields.
 */
package com.ibm.r2a.internal.rules.saber.impl;

import com.ibm.r2a.internal.rules.saber.ImplementsIncompatibleMethodReason;
import com.ibm.r2a.internal.rules.saber.SaberPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

public class ImplementsIncompatibleMethodReasonImpl extends IReasonImpl
    implements ImplementsIncompatibleMethodReason {

  /**
   * A null default means eIsSet treats any non-null method name as set.
   */
  protected static final String METHOD_NAME_EDEFAULT = null;

  protected String methodName = METHOD_NAME_EDEFAULT;

  protected EList fieldNames = null;

  protected ImplementsIncompatibleMethodReasonImpl() {
  }

  @Override
  protected EClass eStaticClass() {
    return SaberPackage.eINSTANCE.getImplementsIncompatibleMethodReason();
  }

  public String getMethodName() {
    return methodName;
  }

  public void setMethodName(String newMethodName) {
    String oldMethodName = methodName;
    methodName = newMethodName;
    // Listeners are told only when eNotificationRequired reports that some exist. The notification
    // carries feature ID 0 together with the old and new name so observers can compare them.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 0, oldMethodName, methodName));
  }

  public EList getFieldNames() {
    if (fieldNames == null) {
      // A unique data-type list of String under feature ID 1. A name already present is not stored
      // twice, so adding "a" twice leaves one entry.
      fieldNames = new EDataTypeUniqueEList(String.class, this, 1);
    }
    return fieldNames;
  }

  @Override
  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0 :
        return getMethodName();
      case 1 :
        return getFieldNames();
    }
    return eDynamicGet(eFeature, resolve);
  }

  @Override
  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0 :
        setMethodName((String) newValue);
        return;
      case 1 :
        // Replacing clears the list first, so it ends up holding exactly the distinct values of
        // the new collection.
        getFieldNames().clear();
        getFieldNames().addAll((Collection) newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  @Override
  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0 :
        setMethodName(METHOD_NAME_EDEFAULT);
        return;
      case 1 :
        getFieldNames().clear();
        return;
    }
    eDynamicUnset(eFeature);
  }

  @Override
  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0 :
        return METHOD_NAME_EDEFAULT == null ? methodName != null : !METHOD_NAME_EDEFAULT.equals(methodName);
      case 1 :
        // Reads the field so the check does not create the list. An empty list counts as unset.
        return fieldNames != null && !fieldNames.isEmpty();
    }
    return eDynamicIsSet(eFeature);
  }

  @Override
  public String toString() {
    // A proxy prints only the base text.
    if (eIsProxy())
      return super.toString();

    // For example, methodName "run" and fieldNames [a, b] append " (methodName: run, fieldNames:
    // [a, b])". A list that was never created prints as null.
    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (methodName: ");
    result.append(methodName);
    result.append(", fieldNames: ");
    result.append(fieldNames);
    result.append(')');
    return result.toString();
  }

}
