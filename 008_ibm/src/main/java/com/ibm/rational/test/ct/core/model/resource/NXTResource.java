package com.ibm.rational.test.ct.core.model.resource;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * This class act as the lower level abstraction of a resource.
 *
 * @model
 */
public class NXTResource extends XMIResourceImpl {

	/**
	 * Creates an instance of the resource.
	 */
	public NXTResource() {
		super();
	}

	/**
	 * Creates an instance of the resource
	 */
	public NXTResource(URI uri) {
		super(uri);
	}

	/**
	 * Makes the resource assign UUIDs to its objects.
	 */
	protected boolean useUUIDs() {
		// With UUIDs every object carries a generated ID, and URI fragments use that ID instead of
		// a position path.
		return true;
	}
}
