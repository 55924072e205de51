/*
 * Stands in for the web-services tooling's model of the web services deployment descriptor
 * (webservices.xml), which no registry serves: written from its callers. Each object keeps the
 * element of the descriptor it was read from; what the model does not hold stays as it was.
 */
package com.ibm.etools.webservice.wsdd;

import org.w3c.dom.Element;

/**
 * The <code>servlet-link</code> of an implementation bean.
 */
public class ServletLink extends WsddElement {

	ServletLink(Element bean) {
		super(bean);
	}

	/** @param link the name of the servlet */
	public void setServletLink(String link) {
		Element ejb = child(element, "ejb-link"); //$NON-NLS-1$
		if (ejb != null)
			element.removeChild(ejb);
		setText(element, "servlet-link", link); //$NON-NLS-1$
	}
}
