/*
 * Stand-in for the Hyades/TPTP EMF helpers (org.eclipse.hyades.test.ui.internal.model.EMFUtil): loads
 * the Hyades model files of the workspace.
 */
package org.eclipse.hyades.test.ui.internal.model;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.hyades.models.common.facades.behavioral.impl.FacadeResourceFactoryImpl;

/**
 * Loads Hyades model files.
 */
public class EMFUtil {

	private static ResourceSet resourceSet;

	/**
	 * The resource set shared by the test UI, reading Hyades files as XMI.
	 */
	public static synchronized ResourceSet getResourceSet() {
		if (resourceSet == null)
			resourceSet = newResourceSet();
		return resourceSet;
	}

	private static ResourceSet newResourceSet() {
		ResourceSet set = new ResourceSetImpl();
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put(Resource.Factory.Registry.DEFAULT_EXTENSION,
				new FacadeResourceFactoryImpl());
		return set;
	}

	/**
	 * Returns the root objects of a workspace file.
	 * @param set the resource set to load into; a new one when null
	 */
	public static EObject[] load(ResourceSet set, IFile file) {
		return load(set, file.getFullPath().toString());
	}

	/**
	 * Returns the root objects of the workspace file at that full path.
	 * @param set the resource set to load into; a new one when null
	 */
	public static EObject[] load(ResourceSet set, String fullPath) {
		if (set == null)
			set = newResourceSet();
		Resource resource = set.getResource(URI.createPlatformResourceURI(fullPath.replace('\\', '/'), true), true);
		return (EObject[]) resource.getContents().toArray(new EObject[resource.getContents().size()]);
	}
}
