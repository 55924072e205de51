package com.ibm.r2a.internal.jdt.proxy.impl;

import com.ibm.r2a.internal.jdt.proxy.Modifier;
import com.ibm.r2a.internal.jdt.proxy.ProxyFactory;
import com.ibm.r2a.internal.jdt.proxy.ProxyPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import com.ibm.r2a.internal.jdt.proxy.IClassProxy;
import com.ibm.r2a.internal.jdt.proxy.IComponentTypeProxy;
import com.ibm.r2a.internal.jdt.proxy.IFieldProxy;
import com.ibm.r2a.internal.jdt.proxy.IInterfaceProxy;
import com.ibm.r2a.internal.jdt.proxy.IJavaElementProxy;
import com.ibm.r2a.internal.jdt.proxy.IMemberProxy;
import com.ibm.r2a.internal.jdt.proxy.IMethodProxy;
import com.ibm.r2a.internal.jdt.proxy.IPackageProxy;
import com.ibm.r2a.internal.jdt.proxy.IPrimitiveTypeProxy;
import com.ibm.r2a.internal.jdt.proxy.IStaticInitializerProxy;
import com.ibm.r2a.internal.jdt.proxy.ITypeProxy;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 */
public class ProxyPackageImpl extends EPackageImpl implements ProxyPackage
{
  private EClass iPackageProxyEClass = null;
  private EClass iTypeProxyEClass = null;
  private EClass iMethodProxyEClass = null;
  private EClass iFieldProxyEClass = null;
  private EClass iJavaElementProxyEClass = null;
  private EClass iClassProxyEClass = null;
  private EClass iInterfaceProxyEClass = null;
  private EClass iPrimitiveTypeProxyEClass = null;
  private EClass iComponentTypeProxyEClass = null;
  private EClass iMemberProxyEClass = null;
  private EClass iStaticInitializerProxyEClass = null;
  private EEnum modifierEEnum = null;
  private EDataType iPackageFragmentEDataType = null;
  private EDataType iTypeEDataType = null;
  private EDataType iMethodEDataType = null;
  private EDataType iFieldEDataType = null;
  private EDataType stringEDataType = null;
	
	/**
	 * Creates an instance of the model <b>Package</b> with its namespace URI
	 * and the proxy factory.
	 */
  private ProxyPackageImpl() {
    super("http:///com/ibm/r2a/internal/jdt/proxy.ecore", ProxyFactory.eINSTANCE);
  }

  private static boolean isInited = false;

  /**
	 * Returns the registered package once initialized; otherwise obtains or
	 * creates the package, then creates and initializes its contents.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static ProxyPackage init()
	{
    // Check if already initialized
    if (isInited)
      return (ProxyPackage)EPackage.Registry.INSTANCE.getEPackage(
          "http:///com/ibm/r2a/internal/jdt/proxy.ecore");

    // Obtain or create package
    ProxyPackageImpl aProxyPackage = (ProxyPackageImpl)
		(EPackage.Registry.INSTANCE.getEPackage(
          "http:///com/ibm/r2a/internal/jdt/proxy.ecore") instanceof ProxyPackageImpl ?
	        EPackage.Registry.INSTANCE.getEPackage(
	            "http:///com/ibm/r2a/internal/jdt/proxy.ecore") : new ProxyPackageImpl());

    isInited = true;

    // Create package meta-data objects
    aProxyPackage.createPackageContents();

    // Initialize created meta-data
    aProxyPackage.initializePackageContents();

    return aProxyPackage;
	}

  /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
  public EClass getIPackageProxy() {
    return iPackageProxyEClass;
  }

  /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
  public EAttribute getIPackageProxy_IncludeSubPackages() {
    return (EAttribute)iPackageProxyEClass.getEStructuralFeatures().get(0);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EClass getITypeProxy() {
    return iTypeProxyEClass;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getITypeProxy_ArrayDimension() {
    return (EAttribute)iTypeProxyEClass.getEStructuralFeatures().get(0);
  }

  /**
	 * tag for IMethodProxy
	 *  
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EClass getIMethodProxy() {
    return iMethodProxyEClass;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getIMethodProxy_AllMethodsWithName() {
    return (EAttribute)iMethodProxyEClass.getEStructuralFeatures().get(0);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getIMethodProxy_Constructor() {
    return (EAttribute)iMethodProxyEClass.getEStructuralFeatures().get(1);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EReference getIMethodProxy_ReturnType() {
    return (EReference)iMethodProxyEClass.getEStructuralFeatures().get(2);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EReference getIMethodProxy_Parameters() {
    return (EReference)iMethodProxyEClass.getEStructuralFeatures().get(3);
  }

  /**
	 * tag for IFieldProxy
	 *  
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EClass getIFieldProxy() {
    return iFieldProxyEClass;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EReference getIFieldProxy_Type() {
    return (EReference)iFieldProxyEClass.getEStructuralFeatures().get(0);
  }

  /**
	 * Tag for IJavaElementProxy.
	 * 
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EClass getIJavaElementProxy() {
    return iJavaElementProxyEClass;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getIJavaElementProxy_Name() {
    return (EAttribute)iJavaElementProxyEClass.getEStructuralFeatures().get(0);
  }

  /**
	 * Tag for IClassProxy.
	 * 
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EClass getIClassProxy() {
    return iClassProxyEClass;
  }

  /**
	 * Tag for IInterfaceProxy.
	 * 
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EClass getIInterfaceProxy() {
    return iInterfaceProxyEClass;
  }

  /**
	 * Tag for IPrimitiveTypeProxy.
	 * 
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EClass getIPrimitiveTypeProxy() {
    return iPrimitiveTypeProxyEClass;
  }

  /**
	 * tag class for ClassProxy and InterfaceProxy
	 *  
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EClass getIComponentTypeProxy() {
    return iComponentTypeProxyEClass;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EReference getIComponentTypeProxy_PackageProxy() {
    return (EReference)iComponentTypeProxyEClass.getEStructuralFeatures().get(0);
  }

  /**
	 * tag class for IMethodProxy and IFieldProxy
	 *  
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EClass getIMemberProxy() {
    return iMemberProxyEClass;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EReference getIMemberProxy_ComponentProxy() {
    return (EReference)iMemberProxyEClass.getEStructuralFeatures().get(0);
  }

  /**
	 * Tag for IStaticInitializerProxy.
	 * 
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EClass getIStaticInitializerProxy() {
    return iStaticInitializerProxyEClass;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EEnum getModifier() {
    return modifierEEnum;
  }

  /**
	 * Return the IPackageFragment EDataType.
	 * 
	 * @return IPackageFragment EDataType
	 * 
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EDataType getIPackageFragment() {
    return iPackageFragmentEDataType;
  }

  /**
	 * Return the IType EDataType.
	 * 
	 * @return IType EDataType
	 * 
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EDataType getIType() {
    return iTypeEDataType;
  }

  /**
	 * Return the IMethod EDataType.
	 * 
	 * @return IMethod EDataType
	 * 
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EDataType getIMethod() {
    return iMethodEDataType;
  }

  /**
	 * Return the IField EDataType.
	 * 
	 * @return IField EDataType
	 * 
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EDataType getIField() {
    return iFieldEDataType;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EDataType getString() {
    return stringEDataType;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public ProxyFactory getProxyFactory() {
    return (ProxyFactory)getEFactoryInstance();
  }

  /**
   * <!-- begin-user-doc -->
   * This is guarded to prevent redefinition.
   * <!-- end-user-doc -->
   * @generated
   */
  private boolean isCreated = false;

  /**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
  public void createPackageContents() {
    if (isCreated) return;
    isCreated = true;

    // Create classes and their features
    iPackageProxyEClass = createEClass(IPACKAGE_PROXY);
    createEAttribute(iPackageProxyEClass, IPACKAGE_PROXY__INCLUDE_SUB_PACKAGES);

    iTypeProxyEClass = createEClass(ITYPE_PROXY);
    createEAttribute(iTypeProxyEClass, ITYPE_PROXY__ARRAY_DIMENSION);

    iMethodProxyEClass = createEClass(IMETHOD_PROXY);
    createEAttribute(iMethodProxyEClass, IMETHOD_PROXY__ALL_METHODS_WITH_NAME);
    createEAttribute(iMethodProxyEClass, IMETHOD_PROXY__CONSTRUCTOR);
    createEReference(iMethodProxyEClass, IMETHOD_PROXY__RETURN_TYPE);
    createEReference(iMethodProxyEClass, IMETHOD_PROXY__PARAMETERS);

    iFieldProxyEClass = createEClass(IFIELD_PROXY);
    createEReference(iFieldProxyEClass, IFIELD_PROXY__TYPE);

    iJavaElementProxyEClass = createEClass(IJAVA_ELEMENT_PROXY);
    createEAttribute(iJavaElementProxyEClass, IJAVA_ELEMENT_PROXY__NAME);

    iClassProxyEClass = createEClass(ICLASS_PROXY);

    iInterfaceProxyEClass = createEClass(IINTERFACE_PROXY);

    iPrimitiveTypeProxyEClass = createEClass(IPRIMITIVE_TYPE_PROXY);

    iComponentTypeProxyEClass = createEClass(ICOMPONENT_TYPE_PROXY);
    createEReference(iComponentTypeProxyEClass, ICOMPONENT_TYPE_PROXY__PACKAGE_PROXY);

    iMemberProxyEClass = createEClass(IMEMBER_PROXY);
    createEReference(iMemberProxyEClass, IMEMBER_PROXY__COMPONENT_PROXY);

    iStaticInitializerProxyEClass = createEClass(ISTATIC_INITIALIZER_PROXY);

    // Create enums
    modifierEEnum = createEEnum(MODIFIER);

    // Create data types
    iPackageFragmentEDataType = createEDataType(IPACKAGE_FRAGMENT);
    iTypeEDataType = createEDataType(ITYPE);
    iMethodEDataType = createEDataType(IMETHOD);
    iFieldEDataType = createEDataType(IFIELD);
    stringEDataType = createEDataType(STRING);
  }

  private boolean isInitialized = false;

  /**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
  public void initializePackageContents() {
    if (isInitialized) return;
    isInitialized = true;

    // Initialize package
    setName("proxy");
    setNsPrefix("com.ibm.r2a.internal.jdt.proxy");
    setNsURI("http:///com/ibm/r2a/internal/jdt/proxy.ecore");

    // Add supertypes to classes
    iPackageProxyEClass.getESuperTypes().add(this.getIJavaElementProxy());
    iTypeProxyEClass.getESuperTypes().add(this.getIJavaElementProxy());
    iMethodProxyEClass.getESuperTypes().add(this.getIMemberProxy());
    iFieldProxyEClass.getESuperTypes().add(this.getIMemberProxy());
    iClassProxyEClass.getESuperTypes().add(this.getIComponentTypeProxy());
    iInterfaceProxyEClass.getESuperTypes().add(this.getIComponentTypeProxy());
    iPrimitiveTypeProxyEClass.getESuperTypes().add(this.getITypeProxy());
    iComponentTypeProxyEClass.getESuperTypes().add(this.getITypeProxy());
    iMemberProxyEClass.getESuperTypes().add(this.getIJavaElementProxy());
    iStaticInitializerProxyEClass.getESuperTypes().add(this.getIMemberProxy());

    // Initialize classes and features; add operations and parameters
    initEClass(iPackageProxyEClass, IPackageProxy.class, "IPackageProxy", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getIPackageProxy_IncludeSubPackages(), ecorePackage.getEBoolean(), "includeSubPackages", null, 0, 1, IPackageProxy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    addEOperation(iPackageProxyEClass, this.getIPackageFragment(), "getPackage");

    initEClass(iTypeProxyEClass, ITypeProxy.class, "ITypeProxy", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getITypeProxy_ArrayDimension(), ecorePackage.getEInt(), "arrayDimension", null, 0, 1, ITypeProxy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    addEOperation(iTypeProxyEClass, this.getString(), "getFullName");

    initEClass(iMethodProxyEClass, IMethodProxy.class, "IMethodProxy", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getIMethodProxy_AllMethodsWithName(), ecorePackage.getEBoolean(), "allMethodsWithName", null, 0, 1, IMethodProxy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getIMethodProxy_Constructor(), ecorePackage.getEBoolean(), "constructor", null, 0, 1, IMethodProxy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getIMethodProxy_ReturnType(), this.getITypeProxy(), null, "returnType", null, 0, 1, IMethodProxy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getIMethodProxy_Parameters(), this.getITypeProxy(), null, "parameters", null, 0, -1, IMethodProxy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    addEOperation(iMethodProxyEClass, this.getIMethod(), "getMethod");

    initEClass(iFieldProxyEClass, IFieldProxy.class, "IFieldProxy", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEReference(getIFieldProxy_Type(), this.getITypeProxy(), null, "type", null, 0, 1, IFieldProxy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    addEOperation(iFieldProxyEClass, this.getIField(), "getField");

    initEClass(iJavaElementProxyEClass, IJavaElementProxy.class, "IJavaElementProxy", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getIJavaElementProxy_Name(), this.getString(), "name", null, 0, 1, IJavaElementProxy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(iClassProxyEClass, IClassProxy.class, "IClassProxy", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

    initEClass(iInterfaceProxyEClass, IInterfaceProxy.class, "IInterfaceProxy", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

    initEClass(iPrimitiveTypeProxyEClass, IPrimitiveTypeProxy.class, "IPrimitiveTypeProxy", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

    initEClass(iComponentTypeProxyEClass, IComponentTypeProxy.class, "IComponentTypeProxy", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEReference(getIComponentTypeProxy_PackageProxy(), this.getIPackageProxy(), null, "packageProxy", null, 0, 1, IComponentTypeProxy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    addEOperation(iComponentTypeProxyEClass, this.getIType(), "getType");

    initEClass(iMemberProxyEClass, IMemberProxy.class, "IMemberProxy", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEReference(getIMemberProxy_ComponentProxy(), this.getIComponentTypeProxy(), null, "componentProxy", null, 0, 1, IMemberProxy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(iStaticInitializerProxyEClass, IStaticInitializerProxy.class, "IStaticInitializerProxy", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

    // Initialize enums and add enum literals
    initEEnum(modifierEEnum, Modifier.class, "Modifier");
    addEEnumLiteral(modifierEEnum, Modifier.PUBLIC_LITERAL);
    addEEnumLiteral(modifierEEnum, Modifier.PROTECTED_LITERAL);
    addEEnumLiteral(modifierEEnum, Modifier.PRIVATE_LITERAL);
    addEEnumLiteral(modifierEEnum, Modifier.PACKAGE_LITERAL);
    addEEnumLiteral(modifierEEnum, Modifier.ANY_LITERAL);

    // Initialize data types
    initEDataType(iPackageFragmentEDataType, IPackageFragment.class, "IPackageFragment", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
    initEDataType(iTypeEDataType, IType.class, "IType", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
    initEDataType(iMethodEDataType, IMethod.class, "IMethod", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
    initEDataType(iFieldEDataType, IField.class, "IField", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
    initEDataType(stringEDataType, String.class, "String", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);

    // Create resource
    createResource("http:///com/ibm/r2a/internal/jdt/proxy.ecore");
  }

}
