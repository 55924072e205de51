/*
 * Creates the proxy model's objects and converts its data-type values to and from strings. create
 * switches on the classifier ID and calls one typed factory method per class. The typed method
 * simply constructs the matching Impl class. createFromString and convertToString form a pair:
 * Modifier values use enumerator lookup and toString. The JDT handle types and String delegate to
 * EFactoryImpl's generic conversion, cast to the expected type. Classifiers outside the switches
 * raise IllegalArgumentException in create, createFromString and convertToString.
 */
package com.ibm.r2a.internal.jdt.proxy.impl;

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
import com.ibm.r2a.internal.jdt.proxy.Modifier;
import com.ibm.r2a.internal.jdt.proxy.ProxyFactory;
import com.ibm.r2a.internal.jdt.proxy.ProxyPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;

/**
 * The Impl constructors are protected, and the factory reaches them because it shares their
 * package.
 */
public class ProxyFactoryImpl extends EFactoryImpl implements ProxyFactory {
	/**
	 * Only the proxy classes can be instantiated; any other classifier, including the data types,
	 * throws IllegalArgumentException.
	 */
	public EObject create(EClass eClass) {
		// Classifier IDs follow ProxyPackage's numbering, so each case constant must match the
		// EClass passed in.
		switch (eClass.getClassifierID()) {
			case ProxyPackage.IPACKAGE_PROXY : // IPackageProxy
				return createIPackageProxy();
			case ProxyPackage.ITYPE_PROXY : // ITypeProxy
				return createITypeProxy();
			case ProxyPackage.IMETHOD_PROXY : // IMethodProxy
				return createIMethodProxy();
			case ProxyPackage.IFIELD_PROXY : // IFieldProxy
				return createIFieldProxy();
			case ProxyPackage.IJAVA_ELEMENT_PROXY : // IJavaElementProxy
				return createIJavaElementProxy();
			case ProxyPackage.ICLASS_PROXY : // IClassProxy
				return createIClassProxy();
			case ProxyPackage.IINTERFACE_PROXY : // IInterfaceProxy
				return createIInterfaceProxy();
			case ProxyPackage.IPRIMITIVE_TYPE_PROXY : // IPrimitiveTypeProxy
				return createIPrimitiveTypeProxy();
			case ProxyPackage.ICOMPONENT_TYPE_PROXY : // IComponentTypeProxy
				return createIComponentTypeProxy();
			case ProxyPackage.IMEMBER_PROXY : // IMemberProxy
				return createIMemberProxy();
			case ProxyPackage.ISTATIC_INITIALIZER_PROXY : // IStaticInitializerProxy
				return createIStaticInitializerProxy();
			default :
				// The message quotes the classifier name for diagnosis.
				throw new IllegalArgumentException(new StringBuffer().append("The class '").append(eClass.getName()).append("' is not a valid classifier").toString());
		}
	}

	/**
	 * Turns a serialized attribute value back into an object; only this package's data types are
	 * accepted.
	 */
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case ProxyPackage.MODIFIER : // Modifier
				{
					// Modifier.get looks up the enumerator for the given string; null signals no
					// match and is turned into an exception below.
					Modifier result = Modifier.get(initialValue);
					if (result == null)
						throw new IllegalArgumentException(new StringBuffer().append("The value '").append(initialValue).append("' is not a valid enumerator of '").append(eDataType.getName()).append("'").toString());
					return result;
				}
			case ProxyPackage.IPACKAGE_FRAGMENT : // IPackageFragment
				return createIPackageFragmentFromString(eDataType, initialValue);
			case ProxyPackage.ITYPE : // IType
				return createITypeFromString(eDataType, initialValue);
			case ProxyPackage.IMETHOD : // IMethod
				return createIMethodFromString(eDataType, initialValue);
			case ProxyPackage.IFIELD : // IField
				return createIFieldFromString(eDataType, initialValue);
			case ProxyPackage.STRING : // String
				return createStringFromString(eDataType, initialValue);
			default :
				throw new IllegalArgumentException(new StringBuffer().append("The datatype '").append(eDataType.getName()).append("' is not a valid classifier").toString());
		}
	}

	/**
	 * Inverse of createFromString: each data type is written in the form its create method reads
	 * back.
	 */
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case ProxyPackage.MODIFIER : // Modifier
				// A null Modifier stays null rather than becoming the text "null".
				return instanceValue == null ? null : instanceValue.toString();
			case ProxyPackage.IPACKAGE_FRAGMENT : // IPackageFragment
				return convertIPackageFragmentToString(eDataType, instanceValue);
			case ProxyPackage.ITYPE : // IType
				return convertITypeToString(eDataType, instanceValue);
			case ProxyPackage.IMETHOD : // IMethod
				return convertIMethodToString(eDataType, instanceValue);
			case ProxyPackage.IFIELD : // IField
				return convertIFieldToString(eDataType, instanceValue);
			case ProxyPackage.STRING : // String
				return convertStringToString(eDataType, instanceValue);
			default :
				throw new IllegalArgumentException(new StringBuffer().append("The datatype '").append(eDataType.getName()).append("' is not a valid classifier").toString());
		}
	}

	/**
	 * Each typed create method returns a new instance whose features hold their defaults.
	 */
	public IPackageProxy createIPackageProxy() {
		IPackageProxyImpl iPackageProxy = new IPackageProxyImpl();
		return iPackageProxy;
	}

	public ITypeProxy createITypeProxy() {
		ITypeProxyImpl iTypeProxy = new ITypeProxyImpl();
		return iTypeProxy;
	}

	public IMethodProxy createIMethodProxy() {
		IMethodProxyImpl iMethodProxy = new IMethodProxyImpl();
		return iMethodProxy;
	}

	public IFieldProxy createIFieldProxy() {
		IFieldProxyImpl iFieldProxy = new IFieldProxyImpl();
		return iFieldProxy;
	}

	public IJavaElementProxy createIJavaElementProxy() {
		IJavaElementProxyImpl iJavaElementProxy = new IJavaElementProxyImpl();
		return iJavaElementProxy;
	}

	public IClassProxy createIClassProxy() {
		IClassProxyImpl iClassProxy = new IClassProxyImpl();
		return iClassProxy;
	}

	public IInterfaceProxy createIInterfaceProxy() {
		IInterfaceProxyImpl iInterfaceProxy = new IInterfaceProxyImpl();
		return iInterfaceProxy;
	}

	public IPrimitiveTypeProxy createIPrimitiveTypeProxy() {
		IPrimitiveTypeProxyImpl iPrimitiveTypeProxy = new IPrimitiveTypeProxyImpl();
		return iPrimitiveTypeProxy;
	}

	public IComponentTypeProxy createIComponentTypeProxy() {
		IComponentTypeProxyImpl iComponentTypeProxy = new IComponentTypeProxyImpl();
		return iComponentTypeProxy;
	}

	public IMemberProxy createIMemberProxy() {
		IMemberProxyImpl iMemberProxy = new IMemberProxyImpl();
		return iMemberProxy;
	}

	public IStaticInitializerProxy createIStaticInitializerProxy() {
		IStaticInitializerProxyImpl iStaticInitializerProxy = new IStaticInitializerProxyImpl();
		return iStaticInitializerProxy;
	}

	/**
	 * The JDT handle types have no conversion of their own here, so the generic EFactoryImpl
	 * conversion runs; a result of another type fails the cast with ClassCastException.
	 */
	public IPackageFragment createIPackageFragmentFromString(EDataType eDataType, String initialValue) {
		return (IPackageFragment) super.createFromString(eDataType, initialValue);
	}

	/**
	 * Writes the handle through the inherited generic conversion, the counterpart of the method
	 * above.
	 */
	public String convertIPackageFragmentToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public IType createITypeFromString(EDataType eDataType, String initialValue) {
		return (IType) super.createFromString(eDataType, initialValue);
	}

	public String convertITypeToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public IMethod createIMethodFromString(EDataType eDataType, String initialValue) {
		return (IMethod) super.createFromString(eDataType, initialValue);
	}

	public String convertIMethodToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public IField createIFieldFromString(EDataType eDataType, String initialValue) {
		return (IField) super.createFromString(eDataType, initialValue);
	}

	public String convertIFieldToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	/**
	 * String also goes through the generic conversion, and its result is cast back to String.
	 */
	public String createStringFromString(EDataType eDataType, String initialValue) {
		return (String) super.createFromString(eDataType, initialValue);
	}

	public String convertStringToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	/**
	 * Returns the package this factory instance is attached to, cast to the model's interface.
	 */
	public ProxyPackage getProxyPackage() {
		return (ProxyPackage) getEPackage();
	}

	/**
	 * Static access to the package singleton, usable without a factory instance.
	 */
	public static ProxyPackage getPackage() {
		return ProxyPackage.eINSTANCE;
	}

} //ProxyFactoryImpl
