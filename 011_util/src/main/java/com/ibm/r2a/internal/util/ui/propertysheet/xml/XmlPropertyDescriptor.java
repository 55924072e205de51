/*
 * Pairs a basic property descriptor with an XPath string, so that XmlPropertyModel can find the
 * property's single element in its DOM by that path.
 */
package com.ibm.r2a.internal.util.ui.propertysheet.xml;

import com.ibm.r2a.internal.util.ui.propertysheet.impl.BasicPropertyDescriptor;

public class XmlPropertyDescriptor
	extends BasicPropertyDescriptor
	implements IXmlPropertyDescriptor {

	private String path;

	public XmlPropertyDescriptor(String name, String label, Class type, boolean editable, Class objectType, String path) {
		super(name, label, type, editable, objectType);
		
		// Kept exactly as given, with no check, and returned by getPath for evaluation against the
		// model's document.
		this.path = path;
	}

	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.util.ui.propertysheet.xml.IXmlPropertyDescriptor#getPath()
	 */
	public String getPath() {
		return path;
	}
}
