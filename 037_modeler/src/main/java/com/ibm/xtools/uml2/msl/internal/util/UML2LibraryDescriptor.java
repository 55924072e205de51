package com.ibm.xtools.uml2.msl.internal.util;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.Model;

import com.ibm.xtools.emf.msl.internal.MEditingDomain;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;

/**
 * A model library that plug-ins offer for import: its name, the URI of its
 * model, and whether every model is to import it.
 */
public class UML2LibraryDescriptor {

	/**
	 * These fields are set once. Only code in this package, the manager, creates descriptors.
	 */
	private final String name;

	private final String path;

	private final boolean required;

	/**
	 * @param name the name shown for the library
	 * @param path the URI of its model
	 * @param required whether every model is to import it
	 */
	UML2LibraryDescriptor(String name, String path, boolean required) {
		this.name = name;
		this.path = path;
		this.required = required;
	}

	/**
	 * @return the name shown for the library
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the URI of its model
	 */
	public String getPath() {
		return path;
	}

	/**
	 * @return whether every model is to import it
	 */
	public boolean isRequired() {
		return required;
	}

	/**
	 * @return the library's model, loaded into the editing domain if it was
	 *         not; <code>null</code> if its resource holds no model
	 */
	public Model getLibrary() {
		// The path is used as the URI to load into the editing domain.
		Resource resource = ResourceUtil.load(path, MEditingDomain.OPTION_URI);
		EObject root = ResourceUtil.getFirstRoot(resource);
		// Only the first root counts. A resource whose first root is not a Model gives null.
		return root instanceof Model ? (Model) root : null;
	}
}
