package com.ibm.etools.ejb.sdo.WsSdoDoclet.impl;

import com.ibm.etools.ejb.sdo.WsSdoDoclet.ValueObjectClass;
import com.ibm.etools.ejb.sdo.WsSdoDoclet.ValueObjectMethod;
import com.ibm.etools.ejb.sdo.WsSdoDoclet.WsSdoClassTags;
import com.ibm.etools.ejb.sdo.WsSdoDoclet.WsSdoDocletFactory;
import com.ibm.etools.ejb.sdo.WsSdoDoclet.WsSdoDocletPackage;
import com.ibm.etools.ejb.sdo.WsSdoDoclet.WsSdoOperationTags;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * @generated
 */
public class WsSdoDocletFactoryImpl extends EFactoryImpl implements WsSdoDocletFactory
{
  /**
   * @generated
   */
  public EObject create(EClass eClass)
  {
    switch (eClass.getClassifierID())
    {
      case WsSdoDocletPackage.VALUE_OBJECT_CLASS:
        return createValueObjectClass();
      case WsSdoDocletPackage.VALUE_OBJECT_METHOD:
        return createValueObjectMethod();
      case WsSdoDocletPackage.WS_SDO_CLASS_TAGS:
        return createWsSdoClassTags();
      case WsSdoDocletPackage.WS_SDO_OPERATION_TAGS:
        return createWsSdoOperationTags();
      default:
        throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
    }
  }

  /**
   * @generated
   */
  public ValueObjectClass createValueObjectClass()
  {
    ValueObjectClassImpl valueObjectClass = new ValueObjectClassImpl();
    return valueObjectClass;
  }

  /**
   * @generated
   */
  public ValueObjectMethod createValueObjectMethod()
  {
    ValueObjectMethodImpl valueObjectMethod = new ValueObjectMethodImpl();
    return valueObjectMethod;
  }

  /**
   * @generated
   */
  public WsSdoClassTags createWsSdoClassTags()
  {
    WsSdoClassTagsImpl wsSdoClassTags = new WsSdoClassTagsImpl();
    return wsSdoClassTags;
  }

  /**
   * @generated
   */
  public WsSdoOperationTags createWsSdoOperationTags()
  {
    WsSdoOperationTagsImpl wsSdoOperationTags = new WsSdoOperationTagsImpl();
    return wsSdoOperationTags;
  }

  /**
   * @generated
   */
  public WsSdoDocletPackage getWsSdoDocletPackage()
  {
    return (WsSdoDocletPackage)getEPackage();
  }

  /**
   * @generated
   */
  public static WsSdoDocletPackage getPackage()
  {
    return WsSdoDocletPackage.eINSTANCE;
  }

} //WsSdoDocletFactoryImpl
