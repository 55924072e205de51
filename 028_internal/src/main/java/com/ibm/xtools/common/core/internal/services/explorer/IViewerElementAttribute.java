package com.ibm.xtools.common.core.internal.services.explorer;

/**
 * The value of an attribute of a viewer element.
 */
public interface IViewerElementAttribute {

	/**
	 * @return the element
	 */
	public IViewerElement getElement();

	/**
	 * @return the attribute's id
	 */
	public String getAttributeId();

	/**
	 * @return the attribute's value
	 */
	public Object getAttribute();
}
