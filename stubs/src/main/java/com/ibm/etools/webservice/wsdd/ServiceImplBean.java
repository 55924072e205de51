/*
 * Stands in for the web-services tooling's model of the web services deployment descriptor
 * (webservices.xml), which no registry serves: written from its callers. Each object keeps the
 * element of the descriptor it was read from; what the model does not hold stays as it was.
 */
package com.ibm.etools.webservice.wsdd;

import org.w3c.dom.Element;

/**
 * A <code>service-impl-bean</code>: the enterprise bean or the servlet that implements a port.
 */
public class ServiceImplBean extends WsddElement {

	ServiceImplBean(Element element) {
		super(element);
	}

	/** @return the bean's <code>ejb-link</code>; setting it drops a servlet link */
	public EJBLink getEEJBLink() {
		return new EJBLink(element);
	}

	/** @return the bean's <code>servlet-link</code>; setting it drops an EJB link */
	public ServletLink getEServletLink() {
		return new ServletLink(element);
	}
}
