/*
 * Stands in for the web-services tooling's model of the web services deployment descriptor
 * (webservices.xml), which no registry serves: written from its callers. Each object keeps the
 * element of the descriptor it was read from; what the model does not hold stays as it was.
 */
package com.ibm.etools.webservice.wsdd;

import org.w3c.dom.Element;

/**
 * The <code>ejb-link</code> of an implementation bean.
 */
public class EJBLink extends WsddElement {

	EJBLink(Element bean) {
		super(bean);
	}

	/** @param link the name of the enterprise bean */
	public void setEjbLink(String link) {
		Element servlet = child(element, "servlet-link"); //$NON-NLS-1$
		if (servlet != null)
			element.removeChild(servlet);
		setText(element, "ejb-link", link); //$NON-NLS-1$
	}
}
