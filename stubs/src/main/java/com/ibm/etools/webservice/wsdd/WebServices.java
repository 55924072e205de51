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
 * The root <code>webservices</code>: its web service descriptions.
 */
public class WebServices extends WsddElement {

	private final EList webServiceDescriptions = new BasicEList();

	WebServices(Element element) {
		super(element);
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling())
			if (node instanceof Element && "webservice-description".equals(localName(node))) //$NON-NLS-1$
				webServiceDescriptions.add(new WebServiceDescription((Element) node));
	}

	/** @return the descriptions, in the order of the file (changed in place) */
	public EList getWebServiceDescriptions() {
		return webServiceDescriptions;
	}
}
