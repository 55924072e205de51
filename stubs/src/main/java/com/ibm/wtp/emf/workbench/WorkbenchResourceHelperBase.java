/*
 * Stands in for the J2EE tooling's helper that loads workspace files as EMF resources, which no
 * registry serves: written from its callers.
 */
package com.ibm.wtp.emf.workbench;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

/**
 * Loads workspace files as resources, each in a resource set of its own, with the factory the
 * EMF registry gives the file.
 */
public class WorkbenchResourceHelperBase {

	/**
	 * @return the file loaded
	 */
	public static Resource load(IFile file) {
		return new ResourceSetImpl().getResource(URI.createPlatformResourceURI(file.getFullPath().toString(), true), true);
	}
}
