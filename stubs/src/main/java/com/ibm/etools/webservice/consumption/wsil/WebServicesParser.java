/*
 * Stands in for the web-services tooling's parser of WSDL and WSIL documents,
 * which no registry serves: written from its callers. WSDL is read with WSDL4J.
 */
package com.ibm.etools.webservice.consumption.wsil;

import java.util.HashMap;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;

/**
 * Reads WSDL documents by URI and keeps what it read.
 */
public class WebServicesParser {

	private final Map definitions = new HashMap();

	/**
	 * @return the definition of the WSDL document at the URI, read once, or <code>null</code> when
	 *         it cannot be read
	 */
	public Definition getWSDLDefinition(String uri) {
		Definition definition = (Definition) definitions.get(uri);
		if (definition == null) {
			try {
				WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
				reader.setFeature("javax.wsdl.verbose", false); //$NON-NLS-1$
				definition = reader.readWSDL(uri);
			} catch (WSDLException e) {
				return null;
			}
			definitions.put(uri, definition);
		}
		return definition;
	}

	/**
	 * @return the user name given for a WSDL document behind HTTP basic authentication; none is
	 *         asked, so <code>null</code>
	 */
	public String getHTTPBasicAuthUsername() {
		return null;
	}

	/**
	 * @return the password given for a WSDL document behind HTTP basic authentication; none is
	 *         asked, so <code>null</code>
	 */
	public String getHTTPBasicAuthPassword() {
		return null;
	}

	/**
	 * As {@link #getWSDLDefinition(String)}; the reading is not reported step by step here.
	 */
	public Definition getWSDLDefinitionVerbose(String uri) {
		return getWSDLDefinition(uri);
	}
}
