/*
 * Stands in for the outside J2EE tooling API (WSDL model), which no registry serves:
 * written from its callers, built on EMF.
 */
package com.ibm.etools.wsdl;

import javax.xml.namespace.QName;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A service of a WSDL definition: its qualified name and its ports.
 */
public interface Service extends EObject {

	QName getQName();

	void setQName(QName value);

	/** The {@link Port}s of the service. */
	EList getEPorts();
}
