/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * A UML2 resource: XMI with UUIDs as element identifiers.
 */
public class UML2ResourceImpl extends XMIResourceImpl implements UML2Resource {

	public UML2ResourceImpl(URI uri) {
		super(uri);
	}

	protected boolean useUUIDs() {
		return true;
	}
}
