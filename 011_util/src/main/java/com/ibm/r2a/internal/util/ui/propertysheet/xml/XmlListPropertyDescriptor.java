package com.ibm.r2a.internal.util.ui.propertysheet.xml;

import com.ibm.r2a.internal.util.ui.propertysheet.impl.ListPropertyDescriptor;

/**
 * Property descriptor for XML based list properties.
 */
public class XmlListPropertyDescriptor
	extends ListPropertyDescriptor
	implements IXmlPropertyDescriptor {

	/** The XPath path string */
	private String path;

	/**
	 * Creates a new <code>XmlListPropertyDescriptor</code>.
	 * @param name The name of the property for which this descriptor describes.
	 * @param label The user friendly name of the property.
	 * @param type see {@link IPropertyDescriptor}.
	 * @param editable see {@link IPropertyDescriptor}.
	 * @param objectType See {@link #getObjectType getObjectType}
	 * @param path The XPath path string for this property.
	 */
	public XmlListPropertyDescriptor(String name, String label, Class type, boolean editable, Class objectType, String path) {
		// The superclass keeps name, label, type, editability and object type; only the XPath path
		// is stored here.
		super(name, label, type, editable, objectType);
		
		// Stored as given; no check that the string is a valid XPath expression, so a bad path
		// fails only when evaluated.
		this.path = path;
	}

	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.util.ui.propertysheet.xml.IXmlPropertyDescriptor#getPath()
	 */
	public String getPath() {
		return path;
	}
}
