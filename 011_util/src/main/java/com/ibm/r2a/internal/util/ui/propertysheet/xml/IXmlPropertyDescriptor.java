package com.ibm.r2a.internal.util.ui.propertysheet.xml;

/**
 * Represents an XML property descriptor whose path is an XPath expression.
 * @see org.apache.xpath.XPathAPI
 */
public interface IXmlPropertyDescriptor {

	/**
	 * Returns the XPath path string for this property
	 */
	public String getPath();
}
