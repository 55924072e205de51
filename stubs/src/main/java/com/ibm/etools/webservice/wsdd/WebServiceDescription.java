/*
 * Stands in for the web-services tooling's model of the web services deployment descriptor
 * (webservices.xml), which no registry serves: written from its callers. Each object keeps the
 * element of the descriptor it was read from; what the model does not hold stays as it was.
 */
package com.ibm.etools.webservice.wsdd;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A <code>webservice-description</code>: its name and port components.
 */
public class WebServiceDescription extends WsddElement {

	private final EList portComponents = new BasicEList();

	WebServiceDescription(Element element) {
		super(element);
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling())
			if (node instanceof Element && "port-component".equals(localName(node))) //$NON-NLS-1$
				portComponents.add(new PortComponent((Element) node));
	}

	public String getWebServiceDescriptionName() {
		return text("webservice-description-name"); //$NON-NLS-1$
	}

	/** @return the port components */
	public EList getPortComponents() {
		return portComponents;
	}
}
