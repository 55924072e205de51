/*
 * Stand-in for the annotation framework of an application server's rapid-deployment tools (not
 * served by any registry): the type a workspace file is classified as. Written from its callers.
 */
package com.ibm.wsspi.rd.classify;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.QualifiedName;

/**
 * The type a resource was classified as, kept on the resource as a persistent property. Types
 * are unique by name.
 */
public final class ResourceType {

	private static final QualifiedName PROPERTY = new QualifiedName("com.ibm.wsspi.rd.classify", "resourceType"); //$NON-NLS-1$ //$NON-NLS-2$

	private static final Map TYPES = new HashMap();

	private final String name;

	private ResourceType(String name) {
		this.name = name;
	}

	/**
	 * @return the type of that name
	 */
	public static synchronized ResourceType fromString(String name) {
		ResourceType type = (ResourceType) TYPES.get(name);
		if (type == null) {
			type = new ResourceType(name);
			TYPES.put(name, type);
		}
		return type;
	}

	/**
	 * @return the type the resource was classified as, or null
	 */
	public static ResourceType getType(IResource resource) {
		try {
			String value = resource.getPersistentProperty(PROPERTY);
			return value == null ? null : fromString(value);
		} catch (CoreException e) {
			return null;
		}
	}

	/**
	 * Classifies the resource as of this type.
	 * @throws CoreException if the resource cannot take the property
	 */
	public void setType(IResource resource) throws CoreException {
		resource.setPersistentProperty(PROPERTY, name);
	}

	/** @return the name of the type */
	public String getName() {
		return name;
	}

	public String toString() {
		return name;
	}
}
