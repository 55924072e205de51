/*
 * Stands in for the outside J2EE tooling API (WSDL model), which no registry serves:
 * written from its callers, built on EMF.
 */
package com.ibm.etools.wsdl.impl;

import com.ibm.etools.wsdl.Port;
import com.ibm.etools.wsdl.Service;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A WSDL document read as its services (named in the definitions' target namespace) with their
 * ports; it is not written back.
 */
public class WSDLResourceImpl extends ResourceImpl {

	private static final String WSDL_NS = "http://schemas.xmlsoap.org/wsdl/"; //$NON-NLS-1$

	/** Makes WSDL resources. */
	public static class Factory extends ResourceFactoryImpl {
		public Resource createResource(URI uri) {
			return new WSDLResourceImpl(uri);
		}
	}

	public WSDLResourceImpl(URI uri) {
		super(uri);
	}

	protected void doLoad(InputStream inputStream, Map options) throws IOException {
		Element definitions;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			definitions = factory.newDocumentBuilder().parse(inputStream).getDocumentElement();
		} catch (Exception e) {
			throw new IOException(e.getMessage());
		}
		String namespace = definitions.getAttribute("targetNamespace"); //$NON-NLS-1$
		NodeList services = definitions.getElementsByTagNameNS(WSDL_NS, "service"); //$NON-NLS-1$
		for (int i = 0; i < services.getLength(); i++) {
			Element element = (Element) services.item(i);
			Service service = (Service) WSDLPackageImpl.MODEL.create(WSDLPackageImpl.SERVICE);
			service.setQName(new QName(namespace, element.getAttribute("name"))); //$NON-NLS-1$
			NodeList ports = element.getElementsByTagNameNS(WSDL_NS, "port"); //$NON-NLS-1$
			for (int j = 0; j < ports.getLength(); j++) {
				Port port = (Port) WSDLPackageImpl.MODEL.create(WSDLPackageImpl.PORT);
				port.setName(((Element) ports.item(j)).getAttribute("name")); //$NON-NLS-1$
				service.getEPorts().add(port);
			}
			getContents().add(service);
		}
	}
}
