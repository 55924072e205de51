/*
 * Stands in for the outside web-services tooling's client model (the service-ref of a J2EE
 * module), which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.webservice.wsclient;

import org.eclipse.emf.ecore.EObject;

/**
 * A reference of a bean to a web service: its name, the JAX-RPC service interface the client looks
 * up and the WSDL file of the service.
 */
public interface ServiceRef extends EObject {

	String getServiceRefName();

	void setServiceRefName(String value);

	String getServiceInterface();

	void setServiceInterface(String value);

	String getWsdlFile();

	void setWsdlFile(String value);
}
