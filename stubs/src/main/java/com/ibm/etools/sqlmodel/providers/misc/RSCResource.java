/*
 * Stands in for the outside relational data tooling's navigator nodes,
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.sqlmodel.providers.misc;

import org.eclipse.core.resources.IResource;

/**
 * A node of the data views that stands for a workspace resource (a folder or database document).
 */
public class RSCResource {

	private final IResource resource;

	/**
	 * @param resource the workspace resource shown
	 */
	public RSCResource(IResource resource) {
		this.resource = resource;
	}

	/** @return the workspace resource shown */
	public IResource getResource() {
		return resource;
	}
}
