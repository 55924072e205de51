package com.ibm.xtools.common.core.internal.services.explorer;

/**
 * Gives the key under which a viewer element is mapped.
 */
public interface IViewerElementMapKeyAdapter {

	/**
	 * @param element a viewer element
	 * @return its key
	 */
	public Object getKey(IViewerElement element);
}
