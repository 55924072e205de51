package com.ibm.etools.ejb.sdo.WsSdoDoclet.impl;

import com.ibm.etools.ejb.sdo.WsSdoDoclet.ValueObjectClass;
import com.ibm.etools.ejb.sdo.WsSdoDoclet.WsSdoDocletPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * @generated
 */
public class ValueObjectClassImpl extends EObjectImpl implements ValueObjectClass
{
  /**
   * The default value of the '{@link #getName() <em>Name</em>}' attribute.
   * @generated not
   * @see #getName()
   * @ordered
   */
  protected static final String NAME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
   * @generated not
   * @see #getName()
   * @ordered
   */
  protected String name = NAME_EDEFAULT;

  /**
   * The default value of the '{@link #isReadOnly() <em>Read Only</em>}' attribute.
   * @generated not
   * @see #isReadOnly()
   * @ordered
   */
  protected static final boolean READ_ONLY_EDEFAULT = false;

  /**
   * The cached value of the '{@link #isReadOnly() <em>Read Only</em>}' attribute.
   * @generated not
   * @see #isReadOnly()
   * @ordered
   */
  protected boolean readOnly = READ_ONLY_EDEFAULT;

  /**
   * This is true if the Read Only attribute has been set.
   * @generated not
   * @ordered
   */
  protected boolean readOnlyESet = false;

  /**
   * @generated
   */
  protected ValueObjectClassImpl()
  {
    super();
  }

  /**
   * @generated
   */
  protected EClass eStaticClass()
  {
    return WsSdoDocletPackage.eINSTANCE.getValueObjectClass();
  }

  /**
   * Returns the value of the '<em><b>Name</b></em>' attribute.
   * @return the value of the '<em>Name</em>' attribute.
   * @see #setName(String)
   * @model
   * @generated
   */
  public String getName()
  {
    return name;
  }

  /**
   * Sets the value of the '{@link com.ibm.etools.ejb.sdo.WsSdoDoclet.ValueObjectClass#getName <em>Name</em>}' attribute.
   * @param newName the new value of the '<em>Name</em>' attribute.
   * @see #getName()
   * @generated
   */
  public void setName(String newName)
  {
    String oldName = name;
    name = newName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, WsSdoDocletPackage.VALUE_OBJECT_CLASS__NAME, oldName, name));
  }

  /**
   * Returns the value of the '<em><b>Read Only</b></em>' attribute.
   * @return the value of the '<em>Read Only</em>' attribute.
   * @see #setReadOnly(boolean)
   * @see #isSetReadOnly()
   * @see #unsetReadOnly()
   * @model unsettable="true"
   * @generated
   */
  public boolean isReadOnly()
  {
    return readOnly;
  }

  /**
   * Sets the value of the '{@link com.ibm.etools.ejb.sdo.WsSdoDoclet.ValueObjectClass#isReadOnly <em>Read Only</em>}' attribute.
   * @param newReadOnly the new value of the '<em>Read Only</em>' attribute.
   * @see #isReadOnly()
   * @see #isSetReadOnly()
   * @see #unsetReadOnly()
   * @generated
   */
  public void setReadOnly(boolean newReadOnly)
  {
    boolean oldReadOnly = readOnly;
    readOnly = newReadOnly;
    boolean oldReadOnlyESet = readOnlyESet;
    readOnlyESet = true;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, WsSdoDocletPackage.VALUE_OBJECT_CLASS__READ_ONLY, oldReadOnly, readOnly, !oldReadOnlyESet));
  }

  /**
   * Unsets the value of the '{@link com.ibm.etools.ejb.sdo.WsSdoDoclet.ValueObjectClass#isReadOnly <em>Read Only</em>}' attribute.
   * @see #isReadOnly()
   * @see #isSetReadOnly()
   * @see #setReadOnly(boolean)
   * @generated
   */
  public void unsetReadOnly()
  {
    boolean oldReadOnly = readOnly;
    boolean oldReadOnlyESet = readOnlyESet;
    readOnly = READ_ONLY_EDEFAULT;
    readOnlyESet = false;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.UNSET, WsSdoDocletPackage.VALUE_OBJECT_CLASS__READ_ONLY, oldReadOnly, READ_ONLY_EDEFAULT, oldReadOnlyESet));
  }

  /**
   * Returns whether the value of the '{@link com.ibm.etools.ejb.sdo.WsSdoDoclet.ValueObjectClass#isReadOnly <em>Read Only</em>}' attribute is set.
   * @return whether the value of the '<em>Read Only</em>' attribute is set.
   * @see #unsetReadOnly()
   * @see #isReadOnly()
   * @see #setReadOnly(boolean)
   * @generated
   */
  public boolean isSetReadOnly()
  {
    return readOnlyESet;
  }

  /**
   * @generated
   */
  public Object eGet(EStructuralFeature eFeature, boolean resolve)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case WsSdoDocletPackage.VALUE_OBJECT_CLASS__NAME :
        return getName();
      case WsSdoDocletPackage.VALUE_OBJECT_CLASS__READ_ONLY :
        return isReadOnly() ? Boolean.TRUE : Boolean.FALSE;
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
      case WsSdoDocletPackage.VALUE_OBJECT_CLASS__NAME :
        setName((String)newValue);
        return;
      case WsSdoDocletPackage.VALUE_OBJECT_CLASS__READ_ONLY :
        setReadOnly(((Boolean)newValue).booleanValue());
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
      case WsSdoDocletPackage.VALUE_OBJECT_CLASS__NAME :
        setName(NAME_EDEFAULT);
        return;
      case WsSdoDocletPackage.VALUE_OBJECT_CLASS__READ_ONLY :
        unsetReadOnly();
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
      case WsSdoDocletPackage.VALUE_OBJECT_CLASS__NAME :
        return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
      case WsSdoDocletPackage.VALUE_OBJECT_CLASS__READ_ONLY :
        return isSetReadOnly();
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
    result.append(" (name: ");
    result.append(name);
    result.append(", readOnly: ");
    if (readOnlyESet) result.append(readOnly); else result.append("<unset>");
    result.append(')');
    return result.toString();
  }

}
