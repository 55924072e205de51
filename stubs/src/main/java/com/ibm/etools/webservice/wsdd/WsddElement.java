/*
 * Stands in for the web-services tooling's model of the web services deployment descriptor
 * (webservices.xml), which no registry serves: written from its callers. Each object keeps the
 * element of the descriptor it was read from; what the model does not hold stays as it was.
 */
package com.ibm.etools.webservice.wsdd;

import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * An object of the descriptor, on its element.
 */
abstract class WsddElement extends EObjectImpl {

	/** The element the object stands for. */
	Element element;

	WsddElement(Element element) {
		this.element = element;
	}

	/** @return the first child element of that local name, or null */
	static Element child(Element parent, String name) {
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling())
			if (node instanceof Element && name.equals(localName(node)))
				return (Element) node;
		return null;
	}

	static String localName(Node node) {
		return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
	}

	/** @return the trimmed text of the first child element of that local name, or null */
	String text(String name) {
		Element child = child(element, name);
		return child == null ? null : child.getTextContent().trim();
	}

	/** Sets the text of the element, which is made (in the parent's namespace) when missing. */
	static void setText(Element parent, String name, String value) {
		Element child = child(parent, name);
		if (child == null) {
			child = parent.getOwnerDocument().createElementNS(parent.getNamespaceURI(),
					parent.getPrefix() == null ? name : parent.getPrefix() + ":" + name); //$NON-NLS-1$
			parent.appendChild(child);
		}
		child.setTextContent(value);
	}
}
