/*
 * Stands in for the web-services tooling's model of the web services deployment descriptor
 * (webservices.xml), which no registry serves: written from its callers. Each object keeps the
 * element of the descriptor it was read from; what the model does not hold stays as it was.
 */
package com.ibm.etools.webservice.wsdd;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A webservices.xml file: its root {@link WebServices}. Saving writes the descriptions of the
 * root's list in its order, those taken from another file included.
 */
public class WebServicesResource extends ResourceImpl {

	private Document document;

	public WebServicesResource(URI uri) {
		super(uri);
	}

	protected void doLoad(InputStream in, Map options) throws java.io.IOException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			document = factory.newDocumentBuilder().parse(in);
		} catch (Exception e) {
			throw new java.io.IOException(e.getMessage());
		}
		getContents().add(new WebServices(document.getDocumentElement()));
	}

	protected void doSave(OutputStream out, Map options) throws java.io.IOException {
		WebServices root = (WebServices) getContents().get(0);
		Element rootElement = root.element;
		for (Node node = rootElement.getFirstChild(); node != null;) {
			Node next = node.getNextSibling();
			if (node instanceof Element && "webservice-description".equals(WsddElement.localName(node))) //$NON-NLS-1$
				rootElement.removeChild(node);
			node = next;
		}
		for (int i = 0; i < root.getWebServiceDescriptions().size(); i++) {
			WebServiceDescription description = (WebServiceDescription) root.getWebServiceDescriptions().get(i);
			Node element = description.element;
			if (element.getOwnerDocument() != rootElement.getOwnerDocument())
				element = rootElement.getOwnerDocument().importNode(element, true);
			rootElement.appendChild(element);
		}
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8"); //$NON-NLS-1$
			transformer.transform(new DOMSource(rootElement.getOwnerDocument()), new StreamResult(out));
		} catch (Exception e) {
			throw new java.io.IOException(e.getMessage());
		}
	}

	/**
	 * Makes this kind of resource for the files named <code>webservices*.xml</code> and hands the
	 * others to the factory given.
	 */
	public static class Factory implements Resource.Factory {

		private final Resource.Factory others;

		public Factory(Resource.Factory others) {
			this.others = others;
		}

		public Resource createResource(URI uri) {
			String name = uri.lastSegment();
			if (name != null && name.startsWith("webservices") || others == null) //$NON-NLS-1$
				return new WebServicesResource(uri);
			return others.createResource(uri);
		}
	}
}
