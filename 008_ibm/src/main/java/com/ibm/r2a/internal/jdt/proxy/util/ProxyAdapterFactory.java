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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * Adapter Factory for all types of Java Proxies
 */
public class ProxyAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The model package for this factory
	 */
	protected static ProxyPackage modelPackage;

	/**
	 * Constructs an instance
	 */
	public ProxyAdapterFactory() {
		// The package is held in a static field shared by every factory instance, so only the
		// first constructor call assigns it and later ones leave it as is.
		if (modelPackage == null) {
			modelPackage = ProxyPackage.eINSTANCE;
		}
	}

	/**
	 * Answers whether to use this factory for the given EObject. 
	 * 
	 * @param object
	 * The type for which to check.
	 * 
	 * @return boolean
	 * <code>True</code> if this factory can create an adapter for the given object.
	 * @see org.eclipse.emf.common.notify.AdapterFactory#isFactoryForType(Object)
	 */
	public boolean isFactoryForType(Object object) {
		// The package object itself counts as a supported type, not only objects whose class
		// belongs to it.
		if (object == modelPackage)
			return true;
		// An object is accepted only when its EClass sits directly in this package; objects of
		// other packages and non-EObjects answer false.
		if (object instanceof EObject)
			return ((EObject) object).eClass().getEPackage() == modelPackage;
		return false;
	}

	/**
	 * The Proxy switch that adapts the type.
	 */
	protected ProxySwitch modelSwitch = new ProxySwitch() {

		/**
		 * @see ProxySwitch#caseIPackageProxy(IPackageProxy)
		 */
		public Object caseIPackageProxy(IPackageProxy object) {
			return createIPackageProxyAdapter();
		}

		/**
		 * @see ProxySwitch#caseITypeProxy(ITypeProxy)
		 */
		public Object caseITypeProxy(ITypeProxy object) {
			return createITypeProxyAdapter();
		}

		/**
		 * @see ProxySwitch#caseIMethodProxy(IMethodProxy)
		 */
		public Object caseIMethodProxy(IMethodProxy object) {
			return createIMethodProxyAdapter();
		}

		/**
		 * @see ProxySwitch#caseIFieldProxy(IFieldProxy)
		 */
		public Object caseIFieldProxy(IFieldProxy object) {
			return createIFieldProxyAdapter();
		}

		/**
		 * @see ProxySwitch#caseIJavaElementProxy(IJavaElementProxy)
		 */
		public Object caseIJavaElementProxy(IJavaElementProxy object) {
			return createIJavaElementProxyAdapter();
		}

		/**
		 * @see ProxySwitch#caseIClassProxy(IClassProxy)
		 */
		public Object caseIClassProxy(IClassProxy object) {
			return createIClassProxyAdapter();
		}

		/**
		 * @see ProxySwitch#caseIInterfaceProxy(IInterfaceProxy)
		 */
		public Object caseIInterfaceProxy(IInterfaceProxy object) {
			return createIInterfaceProxyAdapter();
		}

		/**
		 * @see ProxySwitch#caseIPrimitiveTypeProxy(IPrimitiveTypeProxy)
		 */
		public Object caseIPrimitiveTypeProxy(IPrimitiveTypeProxy object) {
			return createIPrimitiveTypeProxyAdapter();
		}

		/**
		 * @see ProxySwitch#caseIComponentTypeProxy(IComponentTypeProxy)
		 */
		public Object caseIComponentTypeProxy(IComponentTypeProxy object) {
			return createIComponentTypeProxyAdapter();
		}

		/**
		 * @see ProxySwitch#caseIMemberProxy(IMemberProxy)
		 */
		public Object caseIMemberProxy(IMemberProxy object) {
			return createIMemberProxyAdapter();
		}

		/**
		 * @see ProxySwitch#caseIStaticInitializerProxy(IStaticInitializerProxy)
		 */
		public Object caseIStaticInitializerProxy(IStaticInitializerProxy object) {
			return createIStaticInitializerProxyAdapter();
		}

		/**
		 * @see ProxySwitch#defaultCase(EObject)
		 */
		public Object defaultCase(EObject object) {
			// Reached when no proxy case answered non-null, including objects whose classes lie
			// outside the model package.
			return createEObjectAdapter();
		}
	};

	/**
	 * Adapts the given object
	 * 
	 * @param target
	 * The object to adapt.
	 * 
	 * @return Adapter
	 */
	public Adapter createAdapter(Notifier target) {
		// The target must be an EObject, or the cast throws ClassCastException; the result can be
		// null, since every create method here returns null unless a subclass overrides it.
		return (Adapter) modelSwitch.doSwitch((EObject) target);
	}

	/**
	 * @see IPackageProxy
	 */
	public Adapter createIPackageProxyAdapter() {
		// Returning null means no adapter is produced for this type; subclasses override the
		// create methods they need.
		return null;
	}

	/**
	 * @see ITypeProxy
	 */
	public Adapter createITypeProxyAdapter() {
		return null;
	}

	/**
	 * @see IMethodProxy
	 */
	public Adapter createIMethodProxyAdapter() {
		return null;
	}

	/**
	 * @see IFieldProxy
	 */
	public Adapter createIFieldProxyAdapter() {
		return null;
	}

	/**
	 * @see IJavaElementProxy
	 */
	public Adapter createIJavaElementProxyAdapter() {
		return null;
	}

	/**
	 * @see IClassProxy
	 */
	public Adapter createIClassProxyAdapter() {
		return null;
	}

	/**
	 * @see IInterfaceProxy
	 */
	public Adapter createIInterfaceProxyAdapter() {
		return null;
	}

	/**
	 * @see IPrimitiveTypeProxy
	 */
	public Adapter createIPrimitiveTypeProxyAdapter() {
		return null;
	}

	/**
	 * @see IComponentTypeProxy
	 */
	public Adapter createIComponentTypeProxyAdapter() {
		return null;
	}

	/**
	 * @see IMemberProxy
	 */
	public Adapter createIMemberProxyAdapter() {
		return null;
	}

	/**
	 * @see IStaticInitializerProxy
	 */
	public Adapter createIStaticInitializerProxyAdapter() {
		return null;
	}

	/**
	 * Adapter used when the object is not an Proxy type
	 */
	public Adapter createEObjectAdapter() {
		// Last fallback of the switch, so with every method left at null no adapter is ever
		// created.
		return null;
	}
}
