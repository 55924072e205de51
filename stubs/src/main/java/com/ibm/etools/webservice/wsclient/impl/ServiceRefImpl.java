/*
 * Stands in for the outside web-services tooling's client model (the service-ref of a J2EE
 * module), which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.webservice.wsclient.impl;

import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;
import com.ibm.etools.webservice.wsclient.ServiceRef;

/**
 * The implementation of {@link ServiceRef}.
 */
public class ServiceRefImpl extends J2EEEObjectImpl implements ServiceRef {

	public String getServiceRefName() {
		return string("serviceRefName"); //$NON-NLS-1$
	}

	public void setServiceRefName(String value) {
		set("serviceRefName", value); //$NON-NLS-1$
	}

	public String getServiceInterface() {
		return string("serviceInterface"); //$NON-NLS-1$
	}

	public void setServiceInterface(String value) {
		set("serviceInterface", value); //$NON-NLS-1$
	}

	public String getWsdlFile() {
		return string("wsdlFile"); //$NON-NLS-1$
	}

	public void setWsdlFile(String value) {
		set("wsdlFile", value); //$NON-NLS-1$
	}
}
