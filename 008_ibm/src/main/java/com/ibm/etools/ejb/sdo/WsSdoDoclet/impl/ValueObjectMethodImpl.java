package com.ibm.etools.ejb.sdo.WsSdoDoclet.impl;

import com.ibm.etools.ejb.sdo.WsSdoDoclet.ValueObjectMethod;
import com.ibm.etools.ejb.sdo.WsSdoDoclet.WsSdoDocletPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * @generated
 */
public class ValueObjectMethodImpl extends EObjectImpl implements ValueObjectMethod
{
  /**
   * The default value of the '{@link #isContained() <em>Contained</em>}' attribute.
   * @generated not
   * @see #isContained()
   * @ordered
   */
  protected static final boolean CONTAINED_EDEFAULT = false;

  /**
   * The cached value of the '{@link #isContained() <em>Contained</em>}' attribute.
   * @generated not
   * @see #isContained()
   * @ordered
   */
  protected boolean contained = CONTAINED_EDEFAULT;

  /**
   * This is true if the Contained attribute has been set.
   * @generated not
   * @ordered
   */
  protected boolean containedESet = false;

  /**
   * The default value of the '{@link #getMatch() <em>Match</em>}' attribute.
   * @generated not
   * @see #getMatch()
   * @ordered
   */
  protected static final String MATCH_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getMatch() <em>Match</em>}' attribute.
   * @generated not
   * @see #getMatch()
   * @ordered
   */
  protected String match = MATCH_EDEFAULT;

  /**
   * The default value of the '{@link #getTargetValueObject() <em>Target Value Object</em>}' attribute.
   * @generated not
   * @see #getTargetValueObject()
   * @ordered
   */
  protected static final String TARGET_VALUE_OBJECT_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getTargetValueObject() <em>Target Value Object</em>}' attribute.
   * @generated not
   * @see #getTargetValueObject()
   * @ordered
   */
  protected String targetValueObject = TARGET_VALUE_OBJECT_EDEFAULT;

  /**
   * @generated
   */
  protected ValueObjectMethodImpl()
  {
    super();
  }

  /**
   * @generated
   */
  protected EClass eStaticClass()
  {
    return WsSdoDocletPackage.eINSTANCE.getValueObjectMethod();
  }

  /**
   * Returns the value of the '<em><b>Contained</b></em>' attribute.
   * @return the value of the '<em>Contained</em>' attribute.
   * @see #setContained(boolean)
   * @see #isSetContained()
   * @see #unsetContained()
   * @model unsettable="true"
   * @generated
   */
  public boolean isContained()
  {
    return contained;
  }

  /**
   * Sets the value of the '{@link com.ibm.etools.ejb.sdo.WsSdoDoclet.ValueObjectMethod#isContained <em>Contained</em>}' attribute.
   * @param newContained the new value of the '<em>Contained</em>' attribute.
   * @see #isContained()
   * @see #isSetContained()
   * @see #unsetContained()
   * @generated
   */
  public void setContained(boolean newContained)
  {
    boolean oldContained = contained;
    contained = newContained;
    boolean oldContainedESet = containedESet;
    containedESet = true;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, WsSdoDocletPackage.VALUE_OBJECT_METHOD__CONTAINED, oldContained, contained, !oldContainedESet));
  }

  /**
   * Unsets the value of the '{@link com.ibm.etools.ejb.sdo.WsSdoDoclet.ValueObjectMethod#isContained <em>Contained</em>}' attribute.
   * @see #isContained()
   * @see #isSetContained()
   * @see #setContained(boolean)
   * @generated
   */
  public void unsetContained()
  {
    boolean oldContained = contained;
    boolean oldContainedESet = containedESet;
    contained = CONTAINED_EDEFAULT;
    containedESet = false;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.UNSET, WsSdoDocletPackage.VALUE_OBJECT_METHOD__CONTAINED, oldContained, CONTAINED_EDEFAULT, oldContainedESet));
  }

  /**
   * Returns whether the value of the '{@link com.ibm.etools.ejb.sdo.WsSdoDoclet.ValueObjectMethod#isContained <em>Contained</em>}' attribute is set.
   * @return whether the value of the '<em>Contained</em>' attribute is set.
   * @see #unsetContained()
   * @see #isContained()
   * @see #setContained(boolean)
   * @generated
   */
  public boolean isSetContained()
  {
    return containedESet;
  }

  /**
   * Returns the value of the '<em><b>Match</b></em>' attribute.
   * @return the value of the '<em>Match</em>' attribute.
   * @see #setMatch(String)
   * @model
   * @generated
   */
  public String getMatch()
  {
    return match;
  }

  /**
   * Sets the value of the '{@link com.ibm.etools.ejb.sdo.WsSdoDoclet.ValueObjectMethod#getMatch <em>Match</em>}' attribute.
   * @param newMatch the new value of the '<em>Match</em>' attribute.
   * @see #getMatch()
   * @generated
   */
  public void setMatch(String newMatch)
  {
    String oldMatch = match;
    match = newMatch;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, WsSdoDocletPackage.VALUE_OBJECT_METHOD__MATCH, oldMatch, match));
  }

  /**
   * Returns the value of the '<em><b>Target Value Object</b></em>' attribute.
   * @return the value of the '<em>Target Value Object</em>' attribute.
   * @see #setTargetValueObject(String)
   * @model
   * @generated
   */
  public String getTargetValueObject()
  {
    return targetValueObject;
  }

  /**
   * Sets the value of the '{@link com.ibm.etools.ejb.sdo.WsSdoDoclet.ValueObjectMethod#getTargetValueObject <em>Target Value Object</em>}' attribute.
   * @param newTargetValueObject the new value of the '<em>Target Value Object</em>' attribute.
   * @see #getTargetValueObject()
   * @generated
   */
  public void setTargetValueObject(String newTargetValueObject)
  {
    String oldTargetValueObject = targetValueObject;
    targetValueObject = newTargetValueObject;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, WsSdoDocletPackage.VALUE_OBJECT_METHOD__TARGET_VALUE_OBJECT, oldTargetValueObject, targetValueObject));
  }

  /**
   * @generated
   */
  public Object eGet(EStructuralFeature eFeature, boolean resolve)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case WsSdoDocletPackage.VALUE_OBJECT_METHOD__CONTAINED :
        return isContained() ? Boolean.TRUE : Boolean.FALSE;
      case WsSdoDocletPackage.VALUE_OBJECT_METHOD__MATCH :
        return getMatch();
      case WsSdoDocletPackage.VALUE_OBJECT_METHOD__TARGET_VALUE_OBJECT :
        return getTargetValueObject();
    }
    return eDynamicGet(eFeature, resolve);
  }

  /**
   * @generated
   */
  public void eSet(EStructuralFeature eFeature, Object newValue)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case WsSdoDocletPackage.VALUE_OBJECT_METHOD__CONTAINED :
        setContained(((Boolean)newValue).booleanValue());
        return;
      case WsSdoDocletPackage.VALUE_OBJECT_METHOD__MATCH :
        setMatch((String)newValue);
        return;
      case WsSdoDocletPackage.VALUE_OBJECT_METHOD__TARGET_VALUE_OBJECT :
        setTargetValueObject((String)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  /**
   * @generated
   */
  public void eUnset(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case WsSdoDocletPackage.VALUE_OBJECT_METHOD__CONTAINED :
        unsetContained();
        return;
      case WsSdoDocletPackage.VALUE_OBJECT_METHOD__MATCH :
        setMatch(MATCH_EDEFAULT);
        return;
      case WsSdoDocletPackage.VALUE_OBJECT_METHOD__TARGET_VALUE_OBJECT :
        setTargetValueObject(TARGET_VALUE_OBJECT_EDEFAULT);
        return;
    }
    eDynamicUnset(eFeature);
  }

  /**
   * @generated
   */
  public boolean eIsSet(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case WsSdoDocletPackage.VALUE_OBJECT_METHOD__CONTAINED :
        return isSetContained();
      case WsSdoDocletPackage.VALUE_OBJECT_METHOD__MATCH :
        return MATCH_EDEFAULT == null ? match != null : !MATCH_EDEFAULT.equals(match);
      case WsSdoDocletPackage.VALUE_OBJECT_METHOD__TARGET_VALUE_OBJECT :
        return TARGET_VALUE_OBJECT_EDEFAULT == null ? targetValueObject != null : !TARGET_VALUE_OBJECT_EDEFAULT.equals(targetValueObject);
    }
    return eDynamicIsSet(eFeature);
  }

  /**
   * @generated
   */
  public String toString()
  {
    if (eIsProxy())
      return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (contained: ");
    if (containedESet) result.append(contained); else result.append("<unset>");
    result.append(", match: ");
    result.append(match);
    result.append(", targetValueObject: ");
    result.append(targetValueObject);
    result.append(')');
    return result.toString();
  }

}
