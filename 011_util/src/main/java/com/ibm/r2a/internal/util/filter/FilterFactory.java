package com.ibm.r2a.internal.util.filter;

import com.ibm.r2a.internal.util.filter.impl.FilterFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model. It provides a
 * create method for each class of the model. <!-- end-user-doc -->
 * 
 * 
 */
public interface FilterFactory extends EFactory {

  /**
   * The singleton instance of the factory. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * 
   */
  FilterFactory eINSTANCE = new FilterFactoryImpl();

  /**
   * Returns a new object of class '<em>Abstract Filter</em>'. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * @return a new object of class '<em>Abstract Filter</em>'.
   * 
   */
  AbstractFilter createAbstractFilter();

  /**
   * Returns a new object of class '<em>Abstract Multi Filter</em>'. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * @return a new object of class '<em>Abstract Multi Filter</em>'.
   * 
   */
  AbstractMultiFilter createAbstractMultiFilter();

  /**
   * Returns a new object of class '<em>Extension Filter</em>'. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * @return a new object of class '<em>Extension Filter</em>'.
   * 
   */
  ExtensionFilter createExtensionFilter();

  /**
   * Returns a new object of class '<em>Resource Filter</em>'. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * @return a new object of class '<em>Resource Filter</em>'.
   * 
   */
  ResourceFilter createResourceFilter();

  /**
   * Returns the package supported by this factory. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * @return the package supported by this factory.
   * 
   */
  FilterPackage getFilterPackage();

}
