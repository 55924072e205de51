package com.ibm.xtools.emf.msl.internal.resources;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;

import com.ibm.xtools.emf.msl.internal.MEditingDomain;
import com.ibm.xtools.emf.msl.internal.MetaModelUtil;

/**
 * A resource factory that decides how the proxies to its resources are
 * resolved and described, through its {@link Helper}.
 */
public interface MResourceFactory
	extends Resource.Factory {

	/**
	 * @return the helper of the factory
	 */
	Helper getHelper();

	/**
	 * How proxies are resolved and described; by default from their URI.
	 */
	abstract class Helper {

		/**
		 * @param domain the editing domain
		 * @param proxy a proxy
		 * @param resolve whether to load the resource of the proxy if needed
		 * @return the element, or the proxy if it does not resolve
		 */
		public EObject resolve(MEditingDomain domain, InternalEObject proxy, boolean resolve) {
			// An element that is not a proxy is returned as it is.
			if (!proxy.eIsProxy()) {
				return proxy;
			}
			URI uri = proxy.eProxyURI();
			// Without resolve, only a resource that is already loaded is used, so nothing gets
			// loaded.
			if (!resolve) {
				Resource resource = domain.getResourceSet().getResource(uri.trimFragment(), false);
				if (resource == null || !resource.isLoaded()) {
					return proxy;
				}
			}
			// If resolving fails, EcoreUtil.resolve gives back the proxy itself.
			return EcoreUtil.resolve(proxy, domain.getResourceSet());
		}

		/**
		 * @param proxy a proxy
		 * @return the ID of its element
		 */
		public String getProxyID(InternalEObject proxy) {
			URI uri = proxy.eProxyURI();
			return uri == null ? null : uri.fragment();
		}

		/**
		 * @param proxy a proxy
		 * @return the ID of the class of its element
		 */
		public String getProxyClassID(InternalEObject proxy) {
			return MetaModelUtil.getID(proxy.eClass());
		}

		/**
		 * @param proxy a proxy
		 * @return the name of its element, as far as the proxy tells
		 */
		public String getProxyName(InternalEObject proxy) {
			URI uri = proxy.eProxyURI();
			String fragment = uri == null ? null : uri.fragment();
			if (fragment == null) {
				return null;
			}
			// The name is the last segment of the fragment: "Model/Pkg%20A" gives "Pkg A". A
			// positional segment starting with "@" gives null.
			int i = fragment.lastIndexOf('/');
			String name = i >= 0 ? fragment.substring(i + 1) : fragment;
			return name.startsWith("@") ? null : URI.decode(name); //$NON-NLS-1$
		}

		/**
		 * @param proxy a proxy
		 * @return the qualified name of its element, as far as the proxy tells
		 */
		public String getProxyQName(InternalEObject proxy) {
			return getProxyName(proxy);
		}

		/**
		 * @param proxy a proxy
		 * @return the class of its element
		 */
		public EClass getProxyClass(InternalEObject proxy) {
			// If the ID is unknown, the proxy's own class is used.
			EClass eClass = (EClass) MetaModelUtil.getElement(getProxyClassID(proxy));
			return eClass != null ? eClass : proxy.eClass();
		}
	}
}
