/*
 * Stands in for the web-services tooling's model of the web services deployment descriptor
 * (webservices.xml), which no registry serves: written from its callers. Each object keeps the
 * element of the descriptor it was read from; what the model does not hold stays as it was.
 */
package com.ibm.etools.webservice.wsdd;

import org.w3c.dom.Element;

/**
 * A <code>port-component</code>: its name and implementation bean.
 */
public class PortComponent extends WsddElement {

	private ServiceImplBean serviceImplBean;

	PortComponent(Element element) {
		super(element);
	}

	public String getPortComponentName() {
		return text("port-component-name"); //$NON-NLS-1$
	}

	/** @return the <code>service-impl-bean</code>, made when missing */
	public ServiceImplBean getServiceImplBean() {
		if (serviceImplBean == null) {
			setText(element, "service-impl-bean", ""); //$NON-NLS-1$ //$NON-NLS-2$
			serviceImplBean = new ServiceImplBean(child(element, "service-impl-bean")); //$NON-NLS-1$
		}
		return serviceImplBean;
	}
}
