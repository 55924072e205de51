package com.ibm.xtools.viz.ui.internal.util;

import org.eclipse.core.runtime.IAdaptable;

/**
 * Encapsulates information about a PSM element for the
 * Visualizer.
 */
public class PSMElementInfo 
	implements IAdaptable {

	/**
	 * Construct an empty <code>PSMElementInfo</code>
	 */
	public PSMElementInfo() {
		psmElement = null;
	}
	
	/**
	 * Return the stored PSM element when the requested adapter
	 * type accepts any object, otherwise null.
	 */
	static Class cachedObjectClass;
	public Object getAdapter(Class adapter) {
	
		// The Object class is looked up once and cached; any adapter type Object can be assigned
		// to, which is Object itself, returns the stored element.
		Class objectClass = cachedObjectClass; if (objectClass == null) { try { objectClass = Class.forName("java.lang.Object");  } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); } cachedObjectClass = objectClass; }		if (adapter.isAssignableFrom(objectClass)) {
			// This is null until setPsmElement has been called.
			return psmElement;
		}
		else
			return null;
	}
	
	/**
	 * @param o to store in the descriptor
	 */
	public void setPsmElement(Object o) {
		psmElement = o;
	}
	/**
	 * @return The object stored in the descriptor
	 */
	public Object getPsmElement() {
		return psmElement;
	}
	/**
	 * There is no synchronization, so a set on one thread has no guaranteed visibility to another.
	 */
	private Object psmElement;
}
