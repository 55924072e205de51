package com.ibm.xtools.emf.msl.internal;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;

import com.ibm.xtools.emf.msl.internal.resources.MResourceFactory;

/**
 * Resolves and describes proxies (references to elements of other resources
 * that are not loaded).
 */
public final class ProxyUtil {

	/** The helper for proxies whose resource factory has none. */
	private static final MResourceFactory.Helper DEFAULT_HELPER = new MResourceFactory.Helper() {
		// the default behaviour
	};

	private ProxyUtil() {
		super();
	}

	private static MResourceFactory.Helper getHelper(MEditingDomain domain, EObject proxy) {
		// An element that is not a proxy has no proxy URI and gets the default helper.
		URI uri = ((InternalEObject) proxy).eProxyURI();
		if (uri != null) {
			ResourceSet set = domain.getResourceSet();
			// The factory is looked up by the resource URI without its fragment in the domain's
			// resource set; a factory that is not an MResourceFactory means the default helper.
			Resource.Factory factory = set.getResourceFactoryRegistry().getFactory(uri.trimFragment());
			if (factory instanceof MResourceFactory) {
				return ((MResourceFactory) factory).getHelper();
			}
		}
		return DEFAULT_HELPER;
	}

	/**
	 * @param eObject an element or a proxy
	 * @return the element, loading its resource if needed; the proxy if it does not resolve
	 */
	public static EObject resolve(EObject eObject) {
		// The domain is found from the element itself.
		return resolve(MEditingDomain.getEditingDomain(eObject), eObject);
	}

	/**
	 * @param domain the editing domain to load into
	 * @param eObject an element or a proxy
	 * @return the element; the proxy if it does not resolve
	 */
	public static EObject resolve(MEditingDomain domain, EObject eObject) {
		if (eObject == null || !eObject.eIsProxy()) {
			return eObject;
		}
		// Always loads as needed, and the helper's answer is passed on as is, unlike the
		// three-argument form.
		return getHelper(domain, eObject).resolve(domain, (InternalEObject) eObject, true);
	}

	/**
	 * @param domain the editing domain to load into
	 * @param eObject an element or a proxy
	 * @param resolve whether to load the resource of the proxy if needed
	 * @return the element; <code>null</code> if it does not resolve
	 */
	public static EObject resolve(MEditingDomain domain, EObject eObject, boolean resolve) {
		if (eObject == null || !eObject.eIsProxy()) {
			return eObject;
		}
		EObject result = getHelper(domain, eObject).resolve(domain, (InternalEObject) eObject, resolve);
		// A null or still-proxy answer becomes null, so callers test only for null.
		return result == null || result.eIsProxy() ? null : result;
	}

	/**
	 * @param eObject an element
	 * @return whether it is an unresolved proxy
	 */
	public static boolean isProxy(EObject eObject) {
		return eObject != null && eObject.eIsProxy();
	}

	/**
	 * @param proxy a proxy (or an element)
	 * @return the ID of its element
	 */
	public static String getProxyID(EObject proxy) {
		// The proxy must not be null; this and the ID, qualified-name and class methods fail on
		// null, unlike getProxyName.
		if (!proxy.eIsProxy()) {
			return EObjectUtil.getID(proxy);
		}
		return getHelper(MEditingDomain.getEditingDomain(proxy), proxy).getProxyID((InternalEObject) proxy);
	}

	/**
	 * @param proxy a proxy (or an element), or null (e.g. the type of a void
	 *            operation)
	 * @return the name of its element, as far as known; empty for null
	 */
	public static String getProxyName(EObject proxy) {
		if (proxy == null) {
			return ""; //$NON-NLS-1$
		}
		if (!proxy.eIsProxy()) {
			return EObjectUtil.getName(proxy);
		}
		String name = getHelper(MEditingDomain.getEditingDomain(proxy), proxy)
			.getProxyName((InternalEObject) proxy);
		// A helper may answer null; it becomes an empty string here and in getProxyQName, while
		// getProxyID and getProxyClassID pass it on.
		return name == null ? "" : name; //$NON-NLS-1$
	}

	/**
	 * @param proxy a proxy (or an element)
	 * @return the qualified name of its element, as far as known
	 */
	public static String getProxyQName(EObject proxy) {
		if (!proxy.eIsProxy()) {
			return EObjectUtil.getQName(proxy, false);
		}
		String name = getHelper(MEditingDomain.getEditingDomain(proxy), proxy)
			.getProxyQName((InternalEObject) proxy);
		return name == null ? "" : name; //$NON-NLS-1$
	}

	/**
	 * @param proxy a proxy (or an element)
	 * @return the ID of the class of its element
	 */
	public static String getProxyClassID(EObject proxy) {
		if (!proxy.eIsProxy()) {
			return MetaModelUtil.getID(proxy.eClass());
		}
		return getHelper(MEditingDomain.getEditingDomain(proxy), proxy).getProxyClassID((InternalEObject) proxy);
	}

	/**
	 * @param proxy a proxy (or an element)
	 * @return the class of its element
	 */
	public static EClass getProxyClass(EObject proxy) {
		if (!proxy.eIsProxy()) {
			return proxy.eClass();
		}
		return getHelper(MEditingDomain.getEditingDomain(proxy), proxy).getProxyClass((InternalEObject) proxy);
	}

	/**
	 * @param eClass the class of the element
	 * @param uri the URI of the element
	 * @return a proxy to it
	 */
	public static EObject createProxy(EClass eClass, URI uri) {
		// The new element is in no resource; once its proxy URI is set it reports eIsProxy as
		// true.
		EObject proxy = EcoreUtil.create(eClass);
		((InternalEObject) proxy).eSetProxyURI(uri);
		return proxy;
	}
}
