package com.ibm.xtools.reqpro.core.internal.proxy;

import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpNamedElement;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpPackage;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;

/**
 * Tells proxies apart: a proxy requirement stands for a model element that requirements are
 * linked to through traces, and lives under the project's proxy package, the root package named
 * {@link #PROXY_PACKAGE_NAME}.
 */
public class ProxyUtil {

	/** The name of the root package that holds the proxy requirements. */
	public static final String PROXY_PACKAGE_NAME = "Proxies"; //$NON-NLS-1$

	private ProxyUtil() {
		// not instantiated
	}

	/**
	 * @param element any object
	 * @return whether it is a proxy package
	 */
	public static boolean isProxyPackage(Object element) {
		if (!(element instanceof RpPackage)) {
			return false;
		}
		RpPackage pkg = (RpPackage) element;
		// Only a root package, one with no parent, named Proxies counts; a nested package of that
		// name does not.
		return pkg.getPackage() == null && PROXY_PACKAGE_NAME.equals(pkg.getName());
	}

	/**
	 * @param element a requirement or package
	 * @return whether it lies under a proxy package
	 */
	public static boolean isProxyPackageChild(RpNamedElement element) {
		// The search starts at the element's parent, so a proxy package is not its own child; any
		// other element type gives false.
		RpPackage pkg = null;
		if (element instanceof RpRequirement) {
			pkg = ((RpRequirement) element).getPackage();
		} else if (element instanceof RpPackage) {
			pkg = ((RpPackage) element).getPackage();
		}
		// Walks up to the root, so an element at any depth under the proxy package counts.
		while (pkg != null) {
			if (isProxyPackage(pkg)) {
				return true;
			}
			pkg = pkg.getPackage();
		}
		return false;
	}

	/**
	 * @param requirement a requirement
	 * @return whether it is a proxy requirement
	 */
	public static boolean isProxy(RpRequirement requirement) {
		return isProxyPackageChild(requirement);
	}
}
