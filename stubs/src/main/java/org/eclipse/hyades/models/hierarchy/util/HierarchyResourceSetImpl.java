/*
 * Stand-in for the Hyades/TPTP profiling resource set
 * (org.eclipse.hyades.models.hierarchy.util.HierarchyResourceSetImpl): the one resource set of the
 * profiling models, reading and writing them as XMI.
 */
package org.eclipse.hyades.models.hierarchy.util;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.hyades.models.common.facades.behavioral.impl.FacadeResourceFactoryImpl;

/**
 * The resource set of the profiling models.
 */
public class HierarchyResourceSetImpl extends ResourceSetImpl {

	private static HierarchyResourceSetImpl instance;

	public static synchronized HierarchyResourceSetImpl getInstance() {
		if (instance == null)
			instance = new HierarchyResourceSetImpl();
		return instance;
	}

	private HierarchyResourceSetImpl() {
		getResourceFactoryRegistry().getExtensionToFactoryMap().put(Resource.Factory.Registry.DEFAULT_EXTENSION,
				new FacadeResourceFactoryImpl());
	}
}
