package com.ibm.r2a.internal.jdt.proxy.util;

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
import com.ibm.r2a.internal.jdt.proxy.ProxyPackage;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Allows conversion from a generic <code>EObject</code> to the specific
 * internalized EMF object that it represents
 */
public class ProxySwitch {
	/**
	 * The model package for the switch
	 */
	protected static ProxyPackage modelPackage;

	/**
	 * Constructs an instance that uses the <code>ProxyPackage</code>
	 */
	public ProxySwitch() {
		// The static package is shared by all instances and subclasses, so only the first
		// construction assigns it.
		if (modelPackage == null) {
			modelPackage = ProxyPackage.eINSTANCE;
		}
	}

	/**
	 * Dispatches to the correct <code>caseXXXX</code> and returns the result
	 * 
	 * @param object
	 * The object to be switched.
	 * 
	 * @return Object
	 * The result of the first callback that answers non-null.
	 */
	public Object doSwitch(EObject object) {
		// Throws NullPointerException for a null object, because eClass() is called on it at once.
		return doSwitch(object.eClass(), object);
	}

	/**
	 * Dispatches to the correct <code>caseXXXX</code> and returns the result.
	 * Classes outside the model package are resolved through their first super type.
	 * 
	 * @param theEClass
	 * The class to be switched.
	 * @param theEObject
	 * The object of the class to be switched.
	 * 
	 * @return Object
	 * The result of the first callback that answers non-null.
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		// Only classes contained directly in the model package have classifier IDs that the
		// integer switch understands.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		} else {
			// For a foreign class only the first super type is followed, recursively, until a
			// model class or a class with no super types is reached; any other super types are
			// never tried.
			List eSuperTypes = theEClass.getESuperTypes();
			return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch((EClass) eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Dispatches to the correct <code>caseXXXX</code> and returns the result.
	 * Each case falls back to the callbacks of its super types, then to the default case.
	 * 
	 * @param classifierID
	 * An index into a known list of class IDs
	 * @param theEObject
	 * The object to be switched.
	 * 
	 * @return Object
	 * The result of the first callback that answers non-null.
	 */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case ProxyPackage.IPACKAGE_PROXY : {
				IPackageProxy iPackageProxy = (IPackageProxy) theEObject;
				Object result = caseIPackageProxy(iPackageProxy);
				// The callbacks run from most specific to most general, and the first non-null
				// result wins, so an override of a general case is skipped whenever a more
				// specific case answers.
				if (result == null)
					result = caseIJavaElementProxy(iPackageProxy);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case ProxyPackage.ITYPE_PROXY : {
				ITypeProxy iTypeProxy = (ITypeProxy) theEObject;
				Object result = caseITypeProxy(iTypeProxy);
				if (result == null)
					result = caseIJavaElementProxy(iTypeProxy);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case ProxyPackage.IMETHOD_PROXY : {
				IMethodProxy iMethodProxy = (IMethodProxy) theEObject;
				Object result = caseIMethodProxy(iMethodProxy);
				if (result == null)
					result = caseIMemberProxy(iMethodProxy);
				if (result == null)
					result = caseIJavaElementProxy(iMethodProxy);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case ProxyPackage.IFIELD_PROXY : {
				IFieldProxy iFieldProxy = (IFieldProxy) theEObject;
				Object result = caseIFieldProxy(iFieldProxy);
				if (result == null)
					result = caseIMemberProxy(iFieldProxy);
				if (result == null)
					result = caseIJavaElementProxy(iFieldProxy);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case ProxyPackage.IJAVA_ELEMENT_PROXY : {
				IJavaElementProxy iJavaElementProxy = (IJavaElementProxy) theEObject;
				Object result = caseIJavaElementProxy(iJavaElementProxy);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case ProxyPackage.ICLASS_PROXY : {
				IClassProxy iClassProxy = (IClassProxy) theEObject;
				Object result = caseIClassProxy(iClassProxy);
				// Class and interface proxies try the component type case before the type case, so
				// a component type override also handles these objects.
				if (result == null)
					result = caseIComponentTypeProxy(iClassProxy);
				if (result == null)
					result = caseITypeProxy(iClassProxy);
				if (result == null)
					result = caseIJavaElementProxy(iClassProxy);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case ProxyPackage.IINTERFACE_PROXY : {
				IInterfaceProxy iInterfaceProxy = (IInterfaceProxy) theEObject;
				Object result = caseIInterfaceProxy(iInterfaceProxy);
				if (result == null)
					result = caseIComponentTypeProxy(iInterfaceProxy);
				if (result == null)
					result = caseITypeProxy(iInterfaceProxy);
				if (result == null)
					result = caseIJavaElementProxy(iInterfaceProxy);
				if (result == null)
					result = defaultCase(theEObject);
				return result;

			}
			case ProxyPackage.IPRIMITIVE_TYPE_PROXY : {
				IPrimitiveTypeProxy iPrimitiveTypeProxy = (IPrimitiveTypeProxy) theEObject;
				// Primitive types skip the component type case and go straight from their own case
				// to the type case.
				Object result = caseIPrimitiveTypeProxy(iPrimitiveTypeProxy);
				if (result == null)
					result = caseITypeProxy(iPrimitiveTypeProxy);
				if (result == null)
					result = caseIJavaElementProxy(iPrimitiveTypeProxy);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case ProxyPackage.ICOMPONENT_TYPE_PROXY : {
				IComponentTypeProxy iComponentTypeProxy = (IComponentTypeProxy) theEObject;
				Object result = caseIComponentTypeProxy(iComponentTypeProxy);
				if (result == null)
					result = caseITypeProxy(iComponentTypeProxy);
				if (result == null)
					result = caseIJavaElementProxy(iComponentTypeProxy);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case ProxyPackage.IMEMBER_PROXY : {
				IMemberProxy iMemberProxy = (IMemberProxy) theEObject;
				Object result = caseIMemberProxy(iMemberProxy);
				if (result == null)
					result = caseIJavaElementProxy(iMemberProxy);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			// Static initializers are treated as members, so a member override also applies to
			// them.
			case ProxyPackage.ISTATIC_INITIALIZER_PROXY : {
				IStaticInitializerProxy iStaticInitializerProxy = (IStaticInitializerProxy) theEObject;
				Object result = caseIStaticInitializerProxy(iStaticInitializerProxy);
				if (result == null)
					result = caseIMemberProxy(iStaticInitializerProxy);
				if (result == null)
					result = caseIJavaElementProxy(iStaticInitializerProxy);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			// Any other ID goes straight to the default case with no typed callback at all.
			default :
				return defaultCase(theEObject);
		}
	}

	/**
	 * Invokes the <code>IPackageProxy</code> callback
	 * 
	 * @param packageProxy
	 * The object to be switched.
	 * 
	 * @return Object The result of invoking the callback.
	 */
	public Object caseIPackageProxy(IPackageProxy packageProxy) {
		// Every case returns null by default, so unless a subclass overrides it, the dispatch
		// keeps falling through to the next more general case.
		return null;
	}

	/**
	 * Invokes the <code>ITypeProxy</code> callback
	 * 
	 * @param typeProxy
	 * The object to be switched.
	 * 
	 * @return Object  The result of invoking the callback.
	 */
	public Object caseITypeProxy(ITypeProxy typeProxy) {
		return null;
	}

	/**
	 * Invokes the <code>IMethodProxy</code> callback
	 * 
	 * @param methodProxy
	 * The object to be switched.
	 * 
	 * @return Object The result of invoking the callback.
	 */
	public Object caseIMethodProxy(IMethodProxy methodProxy) {
		return null;
	}

	/**
	 * Invokes the <code>IFieldProxy</code> callback
	 * 
	 * @param fieldProxy
	 * The object to be switched.
	 * 
	 * @return Object The result of invoking the callback.
	 */
	public Object caseIFieldProxy(IFieldProxy fieldProxy) {
		return null;
	}

	/**
	 * Invokes the <code>IJavaElementProxy</code> callback
	 * 
	 * @param javaElementProxy
	 * The object to be switched.
	 * 
	 * @return Object The result of invoking the callback.
	 */
	public Object caseIJavaElementProxy(IJavaElementProxy javaElementProxy) {
		return null;
	}

	/**
	 * Invokes the <code>IClassProxy</code> callback
	 * 
	 * @param classProxy
	 * The object to be switched.
	 * 
	 * @return Object The result of invoking the callback.
	 */
	public Object caseIClassProxy(IClassProxy classProxy) {
		return null;
	}

	/**
	 * Invokes the <code>IInterfaceProxy</code> callback
	 * 
	 * @param interfaceProxy
	 * The object to be switched.
	 * 
	 * @return Object The result of invoking the callback.
	 */
	public Object caseIInterfaceProxy(IInterfaceProxy interfaceProxy) {
		return null;
	}

	/**
	 * Invokes the <code>IPrimitiveTypeProxy</code> callback
	 * 
	 * @param primitiveTypeProxy
	 * The object to be switched.
	 * 
	 * @return Object The result of invoking the callback.
	 */
	public Object caseIPrimitiveTypeProxy(IPrimitiveTypeProxy primitiveTypeProxy) {
		return null;
	}

	/**
	 * Invokes the <code>IComponentTypeProxy</code> callback
	 * 
	 * @param componentTypeProxy
	 * The object to be switched.
	 * 
	 * @return Object The result of invoking the callback.
	 */
	public Object caseIComponentTypeProxy(IComponentTypeProxy componentTypeProxy) {
		return null;
	}

	/**
	 * Invokes the <code>IMemberProxy</code> callback
	 * 
	 * @param memberProxy
	 * The object to be switched.
	 * 
	 * @return Object The result of invoking the callback.
	 */
	public Object caseIMemberProxy(IMemberProxy memberProxy) {
		return null;
	}

	/**
	 * Invokes the <code>IStaticInitializerProxy</code> callback
	 * 
	 * @param intializerProxy
	 * The object to be switched.
	 * 
	 * @return Object The result of invoking the callback.
	 */
	public Object caseIStaticInitializerProxy(IStaticInitializerProxy intializerProxy) {
		return null;
	}

	/**
	 * Invokes the <code>EObject</code> callback
	 * 
	 * @param object
	 * The object to be switched.
	 * 
	 * @return Object The result of invoking the callback.
	 */
	public Object defaultCase(EObject object) {
		// The last fallback of every dispatch path; a null here makes doSwitch return null.
		return null;
	}

}
