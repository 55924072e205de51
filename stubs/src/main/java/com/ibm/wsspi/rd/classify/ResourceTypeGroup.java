/*
 * Stand-in for the annotation framework of an application server's rapid-deployment tools (not
 * served by any registry): a group of resource types. Written from its callers.
 */
package com.ibm.wsspi.rd.classify;

/**
 * A group of resource types: those in the namespace of the group's name (its name up to the
 * last dot), so "a.b.model" holds "a.b.xsd" and "a.b.ecore".
 */
public final class ResourceTypeGroup {

	private final String namespace;

	private ResourceTypeGroup(String name) {
		int dot = name.lastIndexOf('.');
		this.namespace = dot < 0 ? "" : name.substring(0, dot + 1); //$NON-NLS-1$
	}

	/**
	 * @return the group of that name
	 */
	public static ResourceTypeGroup fromString(String name) {
		return new ResourceTypeGroup(name);
	}

	/**
	 * @return true when the type is in the group
	 */
	public boolean contains(ResourceType type) {
		return type != null && type.getName().startsWith(namespace) && type.getName().indexOf('.', namespace.length()) < 0;
	}
}
