/*
 * Models a reason that stores one method name, exposed as EMF feature ID 0, on top of the base
 * reason class. Reflective get, set, unset and is-set calls for ID 0 go through getMethodName and
 * setMethodName or read the field, and other IDs go to the dynamic feature handlers.
 */
package com.ibm.r2a.internal.rules.saber.impl;

import com.ibm.r2a.internal.rules.saber.InheritsSuspectMethodReason;
import com.ibm.r2a.internal.rules.saber.SaberPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class InheritsSuspectMethodReasonImpl extends IReasonImpl
    implements InheritsSuspectMethodReason {

  /**
   * With a null default, unsetting clears the name, and the name counts as set exactly when it is
   * non-null.
   */
  protected static final String METHOD_NAME_EDEFAULT = null;

  protected String methodName = METHOD_NAME_EDEFAULT;

  protected InheritsSuspectMethodReasonImpl() {
  }

  @Override
  protected EClass eStaticClass() {
    return SaberPackage.eINSTANCE.getInheritsSuspectMethodReason();
  }

  public String getMethodName() {
    return methodName;
  }

  public void setMethodName(String newMethodName) {
    String oldMethodName = methodName;
    methodName = newMethodName;
    // Notification ID 0 matches the switch cases below, so observers see the same feature number
    // that eGet uses. No event is built when eNotificationRequired reports no listeners.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 0, oldMethodName, methodName));
  }

  @Override
  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0 :
        return getMethodName();
    }
    return eDynamicGet(eFeature, resolve);
  }

  @Override
  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0 :
        setMethodName((String) newValue);
        return;
    }
    // IDs other than 0 are handed to the dynamic feature support inherited from the base object.
    eDynamicSet(eFeature, newValue);
  }

  @Override
  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0 :
        setMethodName(METHOD_NAME_EDEFAULT);
        return;
    }
    eDynamicUnset(eFeature);
  }

  @Override
  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0 :
        return METHOD_NAME_EDEFAULT == null ? methodName != null : !METHOD_NAME_EDEFAULT.equals(methodName);
    }
    return eDynamicIsSet(eFeature);
  }

  @Override
  public String toString() {
    // A proxy prints only the base text. Otherwise a name "run" appends " (methodName: run)", and
    // an unset name appends "null".
    if (eIsProxy())
      return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (methodName: ");
    result.append(methodName);
    result.append(')');
    return result.toString();
  }

}
