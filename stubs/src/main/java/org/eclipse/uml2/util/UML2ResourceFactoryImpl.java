/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;

/**
 * Creates UML2 resources, saved and loaded with the options UML2 models need.
 */
public class UML2ResourceFactoryImpl extends ResourceFactoryImpl {

	public Resource createResource(URI uri) {
		UML2ResourceImpl resource = new UML2ResourceImpl(uri);
		resource.getDefaultLoadOptions().put(XMLResource.OPTION_DEFER_IDREF_RESOLUTION, Boolean.TRUE);
		return resource;
	}
}
