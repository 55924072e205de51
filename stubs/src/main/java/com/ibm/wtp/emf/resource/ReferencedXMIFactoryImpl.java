/*
 * Stands in for the outside J2EE tooling's shared XMI resources of workbench projects,
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.wtp.emf.resource;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

/**
 * Makes the XMI documents of a project's resource set {@link ReferencedXMIResourceImpl}s.
 */
public class ReferencedXMIFactoryImpl extends XMIResourceFactoryImpl {

	public Resource createResource(URI uri) {
		return new ReferencedXMIResourceImpl(uri);
	}
}
