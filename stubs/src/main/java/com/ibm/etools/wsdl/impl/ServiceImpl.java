/*
 * Stands in for the outside J2EE tooling API (WSDL model), which no registry serves:
 * written from its callers, built on EMF.
 */
package com.ibm.etools.wsdl.impl;

import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;
import com.ibm.etools.wsdl.Service;
import javax.xml.namespace.QName;
import org.eclipse.emf.common.util.EList;

/**
 * The implementation of {@link Service}.
 */
public class ServiceImpl extends J2EEEObjectImpl implements Service {

	public QName getQName() {
		return (QName) get("qName"); //$NON-NLS-1$
	}

	public void setQName(QName value) {
		set("qName", value); //$NON-NLS-1$
	}

	public EList getEPorts() {
		return list("ePorts"); //$NON-NLS-1$
	}
}
