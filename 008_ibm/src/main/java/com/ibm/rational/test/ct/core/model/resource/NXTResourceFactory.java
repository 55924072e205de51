package com.ibm.rational.test.ct.core.model.resource;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * This class acts as the lower level factory for our resources.
 */

public class NXTResourceFactory extends XMIResourceFactoryImpl {
	// Shared across the whole store
	public static final String ENCODING= "UTF-8";

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.emf.ecore.resource.Resource$Factory#createResource(org.eclipse.emf.common.util.URI)
	 */
	public Resource createResource(URI uri) {
		XMIResourceImpl result= new NXTResource(uri); // Initialize custom resource type
		// Saved files are zip-compressed, and loading through this factory reads them as zip.
		result.setUseZip(true); // Enable compression
		// The same constant that fixes the encoding for every resource created here.
		result.setEncoding(ENCODING); // Set the encoding
		return result;
	}
}
