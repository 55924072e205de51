/*
 * Stands in for the web-services tooling's start-up of its models, which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.webservice;

import java.util.Map;

import org.eclipse.emf.ecore.resource.Resource;

import com.ibm.etools.webservice.wsdd.WebServicesResource;

/**
 * Registers the web services deployment descriptor model: the files named
 * <code>webservices*.xml</code> load as that model; other XML files as before.
 */
public class WebServiceInit {

	private static boolean initialized;

	private WebServiceInit() {
	}

	/**
	 * Registers the model once.
	 */
	public static synchronized void init() {
		if (initialized)
			return;
		Map factories = Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap();
		Object others = factories.get("xml"); //$NON-NLS-1$
		factories.put("xml", new WebServicesResource.Factory(others instanceof Resource.Factory ? (Resource.Factory) others //$NON-NLS-1$
				: (Resource.Factory) factories.get(Resource.Factory.Registry.DEFAULT_EXTENSION)));
		initialized = true;
	}
}
