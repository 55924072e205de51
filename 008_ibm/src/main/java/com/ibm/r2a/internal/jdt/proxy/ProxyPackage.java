/*
 * Describes the proxy model's EMF metadata: identifying constants, integer ids for each classifier
 * and structural feature, and accessors that return the EClass, EAttribute, EReference, EEnum and
 * EDataType objects behind the proxy interfaces. The ids follow the interfaces' inheritance chain,
 * so a subtype reuses each inherited feature id and numbers its own features from its parent's
 * feature count. The shared instance comes from ProxyPackageImpl.init() and reaches the factory
 * through getProxyFactory().
 */
package com.ibm.r2a.internal.jdt.proxy;

import com.ibm.r2a.internal.jdt.proxy.impl.ProxyPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface ProxyPackage extends EPackage
{
	/**
	 * Name, namespace URI and prefix together identify this package to EMF, which registers
	 * packages by namespace URI.
	 */
	String eNAME = "proxy";

	String eNS_URI = "http:///com/ibm/r2a/internal/jdt/proxy.ecore";

	String eNS_PREFIX = "com.ibm.r2a.internal.jdt.proxy";

	/**
	 * Built by ProxyPackageImpl.init() when this interface is first initialized, and every read of
	 * eINSTANCE returns that same object.
	 */
	ProxyPackage eINSTANCE = ProxyPackageImpl.init();

	/**
	 * Classifier ids run from 0 to 10 for the model classes and from 11 to 16 for the enum and
	 * data types below; they do not follow declaration order, e.g. IJAVA_ELEMENT_PROXY is 4.
	 */
	int IJAVA_ELEMENT_PROXY = 4;
	int IJAVA_ELEMENT_PROXY__NAME = 0;
	/**
	 * The root class has one feature, name at index 0; each subtype keeps name at 0 and numbers
	 * its new features from this count.
	 */
	int IJAVA_ELEMENT_PROXY_FEATURE_COUNT = 1;
	int IPACKAGE_PROXY = 0;
	int IPACKAGE_PROXY__NAME = IJAVA_ELEMENT_PROXY__NAME;
	/**
	 * includeSubPackages is 1 + 0 = 1, which gives the package proxy a feature count of 2.
	 */
	int IPACKAGE_PROXY__INCLUDE_SUB_PACKAGES = IJAVA_ELEMENT_PROXY_FEATURE_COUNT + 0;
	int IPACKAGE_PROXY_FEATURE_COUNT = IJAVA_ELEMENT_PROXY_FEATURE_COUNT + 1;
	int ITYPE_PROXY = 1;
	int ITYPE_PROXY__NAME = IJAVA_ELEMENT_PROXY__NAME;
	int ITYPE_PROXY__ARRAY_DIMENSION = IJAVA_ELEMENT_PROXY_FEATURE_COUNT + 0;
	int ITYPE_PROXY_FEATURE_COUNT = IJAVA_ELEMENT_PROXY_FEATURE_COUNT + 1;
	int IMEMBER_PROXY = 9;
	int IMEMBER_PROXY__NAME = IJAVA_ELEMENT_PROXY__NAME;
	int IMEMBER_PROXY__COMPONENT_PROXY = IJAVA_ELEMENT_PROXY_FEATURE_COUNT + 0;
	int IMEMBER_PROXY_FEATURE_COUNT = IJAVA_ELEMENT_PROXY_FEATURE_COUNT + 1;
	int IMETHOD_PROXY = 2;
	int IMETHOD_PROXY__NAME = IMEMBER_PROXY__NAME;
	int IMETHOD_PROXY__COMPONENT_PROXY = IMEMBER_PROXY__COMPONENT_PROXY;
	/**
	 * Method features come after the two member features: allMethodsWithName is 2, constructor 3,
	 * returnType 4 and parameters 5, for a count of 6. Adding a member feature would shift all of
	 * them.
	 */
	int IMETHOD_PROXY__ALL_METHODS_WITH_NAME = IMEMBER_PROXY_FEATURE_COUNT + 0;
	int IMETHOD_PROXY__CONSTRUCTOR = IMEMBER_PROXY_FEATURE_COUNT + 1;
	int IMETHOD_PROXY__RETURN_TYPE = IMEMBER_PROXY_FEATURE_COUNT + 2;
	int IMETHOD_PROXY__PARAMETERS = IMEMBER_PROXY_FEATURE_COUNT + 3;
	int IMETHOD_PROXY_FEATURE_COUNT = IMEMBER_PROXY_FEATURE_COUNT + 4;
	int IFIELD_PROXY = 3;
	int IFIELD_PROXY__NAME = IMEMBER_PROXY__NAME;
	int IFIELD_PROXY__COMPONENT_PROXY = IMEMBER_PROXY__COMPONENT_PROXY;
	int IFIELD_PROXY__TYPE = IMEMBER_PROXY_FEATURE_COUNT + 0;
	int IFIELD_PROXY_FEATURE_COUNT = IMEMBER_PROXY_FEATURE_COUNT + 1;
	int ICOMPONENT_TYPE_PROXY = 8;
	int ICOMPONENT_TYPE_PROXY__NAME = ITYPE_PROXY__NAME;
	int ICOMPONENT_TYPE_PROXY__ARRAY_DIMENSION = ITYPE_PROXY__ARRAY_DIMENSION;
	/**
	 * packageProxy comes after name and arrayDimension, at 2 + 0 = 2, so component types have 3
	 * features.
	 */
	int ICOMPONENT_TYPE_PROXY__PACKAGE_PROXY = ITYPE_PROXY_FEATURE_COUNT + 0;
	int ICOMPONENT_TYPE_PROXY_FEATURE_COUNT = ITYPE_PROXY_FEATURE_COUNT + 1;
	int ICLASS_PROXY = 5;
	int ICLASS_PROXY__NAME = ICOMPONENT_TYPE_PROXY__NAME;
	int ICLASS_PROXY__ARRAY_DIMENSION = ICOMPONENT_TYPE_PROXY__ARRAY_DIMENSION;
	int ICLASS_PROXY__PACKAGE_PROXY = ICOMPONENT_TYPE_PROXY__PACKAGE_PROXY;
	/**
	 * Class, interface, primitive and static initializer proxies add no features, so each count
	 * equals its parent's.
	 */
	int ICLASS_PROXY_FEATURE_COUNT = ICOMPONENT_TYPE_PROXY_FEATURE_COUNT + 0;
	int IINTERFACE_PROXY = 6;
	int IINTERFACE_PROXY__NAME = ICOMPONENT_TYPE_PROXY__NAME;
	int IINTERFACE_PROXY__ARRAY_DIMENSION = ICOMPONENT_TYPE_PROXY__ARRAY_DIMENSION;
	int IINTERFACE_PROXY__PACKAGE_PROXY = ICOMPONENT_TYPE_PROXY__PACKAGE_PROXY;
	int IINTERFACE_PROXY_FEATURE_COUNT = ICOMPONENT_TYPE_PROXY_FEATURE_COUNT + 0;
	int IPRIMITIVE_TYPE_PROXY = 7;
	int IPRIMITIVE_TYPE_PROXY__NAME = ITYPE_PROXY__NAME;
	int IPRIMITIVE_TYPE_PROXY__ARRAY_DIMENSION = ITYPE_PROXY__ARRAY_DIMENSION;
	int IPRIMITIVE_TYPE_PROXY_FEATURE_COUNT = ITYPE_PROXY_FEATURE_COUNT + 0;
	int ISTATIC_INITIALIZER_PROXY = 10;
	int ISTATIC_INITIALIZER_PROXY__NAME = IMEMBER_PROXY__NAME;
	int ISTATIC_INITIALIZER_PROXY__COMPONENT_PROXY = IMEMBER_PROXY__COMPONENT_PROXY;
	int ISTATIC_INITIALIZER_PROXY_FEATURE_COUNT = IMEMBER_PROXY_FEATURE_COUNT + 0;
	int MODIFIER = 11;
	int IPACKAGE_FRAGMENT = 12;
	int ITYPE = 13;
	int IMETHOD = 14;
	int IFIELD = 15;
	int STRING = 16;
	
	/**
	 * Each accessor returns the metadata object for the class, or for the feature named after the
	 * underscore, e.g. getIMethodProxy_Parameters for the parameters reference.
	 */
	EClass getIPackageProxy();
	EAttribute getIPackageProxy_IncludeSubPackages();
	EClass getITypeProxy();
	EAttribute getITypeProxy_ArrayDimension();
	EClass getIMethodProxy();
	EAttribute getIMethodProxy_AllMethodsWithName();
	EAttribute getIMethodProxy_Constructor();
	EReference getIMethodProxy_ReturnType();
	EReference getIMethodProxy_Parameters();
	EClass getIFieldProxy();
	EReference getIFieldProxy_Type();
	EClass getIJavaElementProxy();
	EAttribute getIJavaElementProxy_Name();
	EClass getIClassProxy();
	EClass getIInterfaceProxy();
	EClass getIPrimitiveTypeProxy();
	EClass getIComponentTypeProxy();
	EReference getIComponentTypeProxy_PackageProxy();
	EClass getIMemberProxy();
	EReference getIMemberProxy_ComponentProxy();
	EClass getIStaticInitializerProxy();
	EEnum getModifier();
	EDataType getIPackageFragment();
	EDataType getIType();
	EDataType getIMethod();
	EDataType getIField();
	EDataType getString();

	ProxyFactory getProxyFactory();
}
