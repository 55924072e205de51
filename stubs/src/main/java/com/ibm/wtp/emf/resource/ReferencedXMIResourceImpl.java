/*
 * Stands in for the outside J2EE tooling's shared XMI resources of workbench projects,
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.wtp.emf.resource;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * An XMI document of a project's resource set (such as a database, schema or table document),
 * shared by the clients that load it from there.
 */
public class ReferencedXMIResourceImpl extends XMIResourceImpl {

	/**
	 * @param uri the document's URI
	 */
	public ReferencedXMIResourceImpl(URI uri) {
		super(uri);
	}
}
