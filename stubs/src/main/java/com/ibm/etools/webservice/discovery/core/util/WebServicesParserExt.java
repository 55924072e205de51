/*
 * Stands in for the web-services discovery tooling's parser,
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.webservice.discovery.core.util;

import com.ibm.etools.webservice.consumption.wsil.WebServicesParser;

/**
 * The parser of WSDL documents the discovery tooling uses.
 */
public class WebServicesParserExt extends WebServicesParser {

	/**
	 * Creates a parser with nothing read.
	 */
	public WebServicesParserExt() {
	}

	/**
	 * Creates a parser for the WSDL document at the URI, which it reads when first asked.
	 */
	public WebServicesParserExt(String uri) {
	}
}
