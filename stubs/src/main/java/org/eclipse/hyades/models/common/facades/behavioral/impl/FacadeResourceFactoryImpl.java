/*
 * Stand-in for the Hyades/TPTP model resource factory
 * (org.eclipse.hyades.models.common.facades.behavioral.impl.FacadeResourceFactoryImpl): XMI resources
 * for the test suite, execution, deployment, location, artifact and datapool files, with the Hyades
 * common models registered.
 */
package org.eclipse.hyades.models.common.facades.behavioral.impl;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.hyades.models.common.util.HyadesMetaModel;

/**
 * Creates the resources of the Hyades model files.
 */
public class FacadeResourceFactoryImpl extends XMIResourceFactoryImpl {

	public FacadeResourceFactoryImpl() {
		HyadesMetaModel.init();
	}

	public Resource createResource(URI uri) {
		XMIResourceImpl resource = new XMIResourceImpl(uri);
		resource.getDefaultSaveOptions().put(XMLResource.OPTION_ENCODING, "UTF-8");
		return resource;
	}
}
