/*
 * Stands in for the web-services tooling's edit model of a webservices.xml file, which no registry
 * serves: written from its callers.
 */
package com.ibm.etools.webservice.atk.ui.model;

import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

/**
 * The model of one webservices.xml file of the workspace, loaded when first accessed.
 */
public class WebServicesEditModel {

	private final IFile file;

	private Resource resource;

	WebServicesEditModel(IFile file) {
		this.file = file;
	}

	/**
	 * Loads the file.
	 */
	public void access() {
		if (resource == null)
			resource = new ResourceSetImpl().getResource(URI.createPlatformResourceURI(file.getFullPath().toString(), true), true);
	}

	/** @return the file's root object (the name is the file's) */
	public EObject getRootModelObject(String name) {
		return (EObject) getModelResource(name).getContents().get(0);
	}

	/** @return the file's resource (the name is the file's) */
	public Resource getModelResource(String name) {
		access();
		return resource;
	}

	/**
	 * Writes the file when it was changed.
	 */
	public void save(IProgressMonitor monitor) {
		if (resource != null && resource.isModified()) {
			try {
				resource.save(null);
			} catch (IOException e) {
				throw new RuntimeException("Cannot save " + file.getFullPath() + ": " + e.getMessage(), e); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
	}

	/**
	 * Forgets the loaded model.
	 */
	public void release() {
		if (resource != null)
			resource.unload();
		resource = null;
	}
}
