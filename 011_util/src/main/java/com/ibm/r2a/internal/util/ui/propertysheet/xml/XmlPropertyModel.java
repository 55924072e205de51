package com.ibm.r2a.internal.util.ui.propertysheet.xml;

import com.ibm.r2a.internal.util.ExceptionContainer;
import com.ibm.r2a.internal.util.ui.propertysheet.IListPropertyDescriptor;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyDescriptor;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyModel;
import com.ibm.r2a.internal.util.ui.propertysheet.impl.AbstractPropertyModel;
import com.ibm.r2a.internal.util.xml.XmlUtils;

import java.io.IOException;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Property model based on XML-based properties.  In a sense, this API allow to switch between viewing XML
 * as a flat, readable text and using a more DOM-like API.
 * <p>
 * In a sense, this <code>IPropertyModel</code> implementation supports a persistent store for properties
 * as well.
 */
public class XmlPropertyModel extends AbstractPropertyModel {

	/** The URL for this model's XML document. */
	private URL url;

	/** The underlying DOM. */
	private Document doc;

	public static IPropertyDescriptor createElementDescriptor(String name, String path, String label, Class objectType) {
		return new XmlPropertyDescriptor(name, label, Element.class, true, objectType, path);
	}

	public static IPropertyDescriptor createElementListDescriptor(String name, String path, String label, Class objectType) {
		return new XmlListPropertyDescriptor(name, label, Element.class, true, objectType, path);
	}

	/**
	 * Creates a new <code>XmlPropertyModel</code> backed by the XML document at the given URL.
	 * @param url The URL of the source XML document.
	 * @param descriptors 	The basic descriptors supported by this model.  It's important to note that the registered descriptors must adhere
	 * 						to the XPath syntax.
	 * @throws ExceptionContainer
	 * @throws SAXException
	 * @throws ParserConfigurationException
	 * @throws IOException
	 */
	public XmlPropertyModel(URL url, IPropertyDescriptor[] descriptors)
		throws ParserConfigurationException, ExceptionContainer, SAXException, IOException {
		this.url = url;

		// The whole document is parsed up front; all later reads and writes go against this
		// in-memory DOM.
		doc = XmlUtils.getDocument(url);

		for (int i = 0; i < descriptors.length; i++) {
			// Descriptors are registered in array order; a null array throws NullPointerException
			// here.
			add(descriptors[i]);
		}
	}

	/**
	 * @see #setValue(IPropertyDescriptor, Object)
	 */
	public Object getValue(IPropertyDescriptor d) throws Exception {
		return getElement(d);
	}

	/**
	 * @see #getValue(IPropertyDescriptor)
	 */
	public void setValue(IPropertyDescriptor d, Object value) throws Exception {
		// The value is copied into this document because a node owned by another document cannot
		// be inserted directly.
		Element e = (Element) XmlUtils.copy((Element) value, doc);
		Element old = getElement(d);

		// With no existing match, the new element is appended under the document root rather than
		// at the path's parent.
		Node parent = old != null ? old.getParentNode() : doc.getDocumentElement();
		if (old != null) {
			parent.replaceChild(e, old);
		} else {
			parent.appendChild(e);
		}

		// Every change is written back to the URL immediately, so each set costs a full save.
		XmlUtils.save(doc, url);
	}

	/**
	 * @see #createNewListValue(IListPropertyDescriptor)
	 */
	public Object[] getListValues(IListPropertyDescriptor d) throws TransformerException {
		return getElements(d);
	}

	/**
	 * @see #addListValue(Object, IListPropertyDescriptor)
	 */
	public Object createNewListValue(IListPropertyDescriptor d) {
		// The new element is created but not attached; it joins the tree only through
		// addListValue.
		return doc.createElement(d.getName());
	}

	/**
	 * @see #removeListValue(Object, IListPropertyDescriptor)
	 */
	public void addListValue(Object value, IListPropertyDescriptor d) throws Exception {
		Element e = (Element) XmlUtils.copy((Element) value, doc);
		// The parent is found by cutting the path at its last slash; an element added here may not
		// match the full path if its name differs.
		Element parent = getParentElement(d);
		parent.appendChild(e);
		XmlUtils.save(doc, url);
	}

	/**
	 * @see #addListValue(Object, IListPropertyDescriptor)
	 */
	public void removeListValue(Object value, IListPropertyDescriptor d) throws Exception {
		Element e = (Element) value;
		Element parent = getParentElement(d);
		// The value must be a node currently under that parent, otherwise the DOM call throws
		// instead of silently ignoring it.
		parent.removeChild(e);
		XmlUtils.save(doc, url);
	}

	public IPropertyModel createChildModel(Object value) throws Exception {
	    throw new UnsupportedOperationException();
	}

	/**
	 * Returns the element representing the given property descriptor, or <code>null</code> if it
	 * doesn't exist.
	 * @param d
	 * @return Element
	 * @throws TransformerException
	 */
	private Element getElement(IPropertyDescriptor d) throws TransformerException {
		// Returns only the first match in document order, or null; a match that is not an Element
		// throws ClassCastException.
		return (Element) XPathAPI.selectSingleNode(doc, ((IXmlPropertyDescriptor) d).getPath());
	}

	private Element[] getElements(IPropertyDescriptor d) throws TransformerException {
		NodeList nodes = XPathAPI.selectNodeList(doc, ((IXmlPropertyDescriptor) d).getPath());
		// An empty result gives a zero-length array, never null.
		Element[] elements = new Element[nodes.getLength()];
		for (int i = 0; i < elements.length; i++) {
			elements[i] = (Element) nodes.item(i);
		}

		return elements;
	}

	private Element getParentElement(IPropertyDescriptor d) throws TransformerException {
		String xpath = ((IXmlPropertyDescriptor) d).getPath();
		int slash = ((IXmlPropertyDescriptor) d).getPath().lastIndexOf("/");
		// Example: "config/items/item" yields parent path "config/items"; a path with no slash
		// uses the document root. A path ending in "/" looks up the whole text before that slash.
		return slash == -1 ? doc.getDocumentElement() : (Element) XPathAPI.selectSingleNode(doc, xpath.substring(0, slash));
	}
}
