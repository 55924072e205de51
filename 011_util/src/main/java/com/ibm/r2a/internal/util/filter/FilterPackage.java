package com.ibm.r2a.internal.util.filter;

import com.ibm.r2a.internal.util.filter.impl.FilterPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc --> The <b>Package</b> for the model. It contains
 * accessors for the meta objects to represent
 * <ul>
 * <li>each class,</li>
 * <li>each feature of each class,</li>
 * <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * 
 * 
 */
public interface FilterPackage extends EPackage {

  /**
   * The package name. <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   */
  String eNAME = "filter"; //$NON-NLS-1$

  /**
   * The package namespace URI. <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   */
  String eNS_URI = "http:///com/ibm/r2a/internal/util/filter.ecore"; //$NON-NLS-1$

  /**
   * The package namespace name. <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   */
  String eNS_PREFIX = "com.ibm.r2a.internal.util.filter"; //$NON-NLS-1$

  /**
   * The singleton instance of the package. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * 
   */
  FilterPackage eINSTANCE = FilterPackageImpl.init();

  /**
   * The meta object id for the '<em>Abstract Filter</em>' class. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * @see #getAbstractFilter()
   * 
   */
  int ABSTRACT_FILTER = 0;

  /**
   * The feature id for the '<em><b>Name</b></em>' attribute. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   */
  int ABSTRACT_FILTER__NAME = 0;

  /**
   * The number of structural features of the '<em>Abstract Filter</em>'
   * class. <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   */
  int ABSTRACT_FILTER_FEATURE_COUNT = 1;

  /**
   * The meta object id for the '<em>Abstract Multi Filter</em>' class. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * @see #getAbstractMultiFilter()
   * 
   */
  int ABSTRACT_MULTI_FILTER = 1;

  /**
   * The feature id for the '<em><b>Name</b></em>' attribute. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   */
  int ABSTRACT_MULTI_FILTER__NAME = 0;

  /**
   * The feature id for the '<em><b>Filters</b></em>' reference list. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   */
  int ABSTRACT_MULTI_FILTER__FILTERS = 1;

  /**
   * The number of structural features of the '<em>Abstract Multi Filter</em>'
   * class. <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   */
  int ABSTRACT_MULTI_FILTER_FEATURE_COUNT = 2;

  /**
   * The meta object id for the '<em>Extension Filter</em>' class. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * @see #getExtensionFilter()
   * 
   */
  int EXTENSION_FILTER = 2;

  /**
   * The feature id for the '<em><b>Name</b></em>' attribute. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   */
  int EXTENSION_FILTER__NAME = 0;

  /**
   * The feature id for the '<em><b>Extension</b></em>' attribute. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   */
  int EXTENSION_FILTER__EXTENSION = 1;

  /**
   * The number of structural features of the '<em>Extension Filter</em>'
   * class. <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   */
  int EXTENSION_FILTER_FEATURE_COUNT = 2;

  /**
   * The meta object id for the '<em>Resource Filter</em>' class. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * @see #getResourceFilter()
   * 
   */
  int RESOURCE_FILTER = 3;

  /**
   * The feature id for the '<em><b>Name</b></em>' attribute. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   */
  int RESOURCE_FILTER__NAME = 0;

  /**
   * The feature id for the '<em><b>Resource</b></em>' attribute. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   */
  int RESOURCE_FILTER__RESOURCE = 1;

  /**
   * The number of structural features of the '<em>Resource Filter</em>'
   * class. <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   */
  int RESOURCE_FILTER_FEATURE_COUNT = 2;

  /**
   * The meta object id for the '<em>Java Object</em>' data type. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   */
  int JAVA_OBJECT = 4;

  /**
   * The meta object id for the '<em>Java String</em>' data type. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   */
  int JAVA_STRING = 5;

  /**
   * Returns the meta object for class '{@link com.ibm.r2a.internal.util.filter.AbstractFilter
   * <em>Abstract Filter</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @return the meta object for class '<em>Abstract Filter</em>'.
   * @see com.ibm.r2a.internal.util.filter.AbstractFilter
   * 
   */
  EClass getAbstractFilter();

  /**
   * Returns the meta object for the attribute
   * '{@link com.ibm.r2a.internal.util.filter.AbstractFilter#getName <em>Name</em>}'.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Name</em>'.
   * @see com.ibm.r2a.internal.util.filter.AbstractFilter#getName()
   * @see #getAbstractFilter()
   * 
   */
  EAttribute getAbstractFilter_Name();

  /**
   * Returns the meta object for class
   * '{@link com.ibm.r2a.internal.util.filter.AbstractMultiFilter
   * <em>Abstract Multi Filter</em>}'. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * @return the meta object for class '<em>Abstract Multi Filter</em>'.
   * @see com.ibm.r2a.internal.util.filter.AbstractMultiFilter
   * 
   */
  EClass getAbstractMultiFilter();

  /**
   * Returns the meta object for the reference list
   * '{@link com.ibm.r2a.internal.util.filter.AbstractMultiFilter#getFilters <em>Filters</em>}'.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @return the meta object for the reference list '<em>Filters</em>'.
   * @see com.ibm.r2a.internal.util.filter.AbstractMultiFilter#getFilters()
   * @see #getAbstractMultiFilter()
   * 
   */
  EReference getAbstractMultiFilter_Filters();

  /**
   * Returns the meta object for class '{@link com.ibm.r2a.internal.util.filter.ExtensionFilter
   * <em>Extension Filter</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @return the meta object for class '<em>Extension Filter</em>'.
   * @see com.ibm.r2a.internal.util.filter.ExtensionFilter
   * 
   */
  EClass getExtensionFilter();

  /**
   * Returns the meta object for the attribute
   * '{@link com.ibm.r2a.internal.util.filter.ExtensionFilter#getExtension <em>Extension</em>}'.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Extension</em>'.
   * @see com.ibm.r2a.internal.util.filter.ExtensionFilter#getExtension()
   * @see #getExtensionFilter()
   * 
   */
  EAttribute getExtensionFilter_Extension();

  /**
   * Returns the meta object for class '{@link com.ibm.r2a.internal.util.filter.ResourceFilter
   * <em>Resource Filter</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @return the meta object for class '<em>Resource Filter</em>'.
   * @see com.ibm.r2a.internal.util.filter.ResourceFilter
   * 
   */
  EClass getResourceFilter();

  /**
   * Returns the meta object for the attribute
   * '{@link com.ibm.r2a.internal.util.filter.ResourceFilter#getResource <em>Resource</em>}'.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Resource</em>'.
   * @see com.ibm.r2a.internal.util.filter.ResourceFilter#getResource()
   * @see #getResourceFilter()
   * 
   */
  EAttribute getResourceFilter_Resource();

  /**
   * Returns the meta object for data type '<em>Java Object</em>'. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * @return the meta object for data type '<em>Java Object</em>'.
   * 
   */
  EDataType getJavaObject();

  /**
   * Returns the meta object for data type '<em>Java String</em>'. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * @return the meta object for data type '<em>Java String</em>'.
   * 
   */
  EDataType getJavaString();

  /**
   * Returns the factory that creates the instances of the model. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * @return the factory that creates the instances of the model.
   * 
   */
  FilterFactory getFilterFactory();

}
