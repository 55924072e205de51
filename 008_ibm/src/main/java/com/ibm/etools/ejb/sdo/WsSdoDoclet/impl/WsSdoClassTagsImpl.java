package com.ibm.etools.ejb.sdo.WsSdoDoclet.impl;

import com.ibm.etools.ejb.sdo.WsSdoDoclet.WsSdoClassTags;
import com.ibm.etools.ejb.sdo.WsSdoDoclet.WsSdoDocletPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;
import com.ibm.etools.ejb.sdo.WsSdoDoclet.ValueObjectClass;

/**
 * @generated
 */
public class WsSdoClassTagsImpl extends EObjectImpl implements WsSdoClassTags
{
  /**
   * The cached value of the '{@link #getValueObject() <em>Value Object</em>}' containment reference list.
   * @generated
   * @see #getValueObject()
   * @ordered
   */
  protected EList valueObject = null;

  /**
   * @generated
   */
  protected WsSdoClassTagsImpl()
  {
    super();
  }

  /**
   * @generated
   */
  protected EClass eStaticClass()
  {
    return WsSdoDocletPackage.eINSTANCE.getWsSdoClassTags();
  }

  /**
   * Returns the value of the '<em><b>Value Object</b></em>' containment reference list.
   * The list contents are of type {@link com.ibm.etools.ejb.sdo.WsSdoDoclet.ValueObjectClass}.
   * @return the value of the '<em>Value Object</em>' containment reference list.
   * @model type="com.ibm.etools.ejb.sdo.WsSdoDoclet.ValueObjectClass" containment="true"
   * @generated
   */
  public EList getValueObject()
  {
    if (valueObject == null)
    {
      valueObject = new EObjectContainmentEList(ValueObjectClass.class, this, WsSdoDocletPackage.WS_SDO_CLASS_TAGS__VALUE_OBJECT);
    }
    return valueObject;
  }

  /**
   * @generated
   */
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
  {
    if (featureID >= 0)
    {
      switch (eDerivedStructuralFeatureID(featureID, baseClass))
      {
        case WsSdoDocletPackage.WS_SDO_CLASS_TAGS__VALUE_OBJECT :
          return ((InternalEList)getValueObject()).basicRemove(otherEnd, msgs);
        default :
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    return eBasicSetContainer(null, featureID, msgs);
  }

  /**
   * @generated
   */
  public Object eGet(EStructuralFeature eFeature, boolean resolve)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case WsSdoDocletPackage.WS_SDO_CLASS_TAGS__VALUE_OBJECT :
        return getValueObject();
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
      case WsSdoDocletPackage.WS_SDO_CLASS_TAGS__VALUE_OBJECT :
        getValueObject().clear();
        getValueObject().addAll((Collection)newValue);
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
      case WsSdoDocletPackage.WS_SDO_CLASS_TAGS__VALUE_OBJECT :
        getValueObject().clear();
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
      case WsSdoDocletPackage.WS_SDO_CLASS_TAGS__VALUE_OBJECT :
        return valueObject != null && !valueObject.isEmpty();
    }
    return eDynamicIsSet(eFeature);
  }
}
