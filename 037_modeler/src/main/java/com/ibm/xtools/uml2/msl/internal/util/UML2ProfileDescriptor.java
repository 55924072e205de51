package com.ibm.xtools.uml2.msl.internal.util;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.Profile;

import com.ibm.xtools.emf.msl.internal.MEditingDomain;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;

/**
 * A profile that plug-ins offer for application: its name, the URI of its
 * model, whether it is offered to the user and whether every model is to
 * apply it.
 */
public class UML2ProfileDescriptor {

	/**
	 * These fields are set once. Only the manager in this package creates descriptors.
	 */
	private final String name;

	private final String path;

	private final boolean visible;

	/**
	 * The required flag is read only within this package, by the manager when it applies the
	 * required profiles.
	 */
	private final boolean required;

	/**
	 * @param name the name shown for the profile
	 * @param path the URI of its model
	 * @param visible whether it is offered to the user
	 * @param required whether every model is to apply it
	 */
	UML2ProfileDescriptor(String name, String path, boolean visible, boolean required) {
		this.name = name;
		this.path = path;
		this.visible = visible;
		this.required = required;
	}

	/**
	 * @return the name shown for the profile
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return whether it is offered to the user
	 */
	public boolean isVisible() {
		return visible;
	}

	/**
	 * @return whether every model is to apply it
	 */
	boolean isRequired() {
		return required;
	}

	/**
	 * @return the profile, loaded into the editing domain if it was not;
	 *         <code>null</code> if its resource holds no profile
	 */
	public Profile getProfile() {
		// The path is used as the URI to load into the editing domain.
		Resource resource = ResourceUtil.load(path, MEditingDomain.OPTION_URI);
		EObject root = ResourceUtil.getFirstRoot(resource);
		// Only the first root counts. A resource whose first root is not a Profile gives null.
		return root instanceof Profile ? (Profile) root : null;
	}
}
