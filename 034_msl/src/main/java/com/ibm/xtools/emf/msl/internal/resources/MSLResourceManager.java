package com.ibm.xtools.emf.msl.internal.resources;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

import com.ibm.xtools.emf.msl.internal.MEditingDomain;
import com.ibm.xtools.emf.msl.internal.domain.MSLEditingDomain;

/**
 * Finds the editing domain that holds a resource or resource set.
 */
public class MSLResourceManager {

	private MSLResourceManager() {
		super();
	}

	/**
	 * @param resourceSet a resource set
	 * @return the editing domain whose resource set it is (the shared domain
	 *         if it is no domain's)
	 */
	public static MSLEditingDomain getEditingDomain(ResourceSet resourceSet) {
		// The cast assumes every domain found is an MSLEditingDomain; any other domain throws
		// ClassCastException.
		return (MSLEditingDomain) MEditingDomain.getEditingDomain(resourceSet);
	}

	/**
	 * @param resource a resource
	 * @return the editing domain that holds it (the shared domain if none
	 *         does)
	 */
	public static MSLEditingDomain getEditingDomain(Resource resource) {
		return (MSLEditingDomain) MEditingDomain.getEditingDomain(resource);
	}
}
