/*
 * Stands in for the web-services tooling's command that copies a WSDL document,
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.webservice.consumption.command.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URI;

import javax.wsdl.Definition;
import javax.wsdl.factory.WSDLFactory;

import com.ibm.env.command.SimpleCommand;
import com.ibm.env.common.Environment;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.etools.webservice.consumption.wsil.WebServicesParser;

/**
 * Writes the WSDL document read from one URI to a file URI.
 */
public class CopyWSDLCommand extends SimpleCommand {

	private static final String ID = "com.ibm.etools.webservice.consumption"; //$NON-NLS-1$

	private String wsdlURI;

	private String destinationURI;

	private WebServicesParser webServicesParser;

	private Definition definition;

	public void setWsdlURI(String wsdlURI) {
		this.wsdlURI = wsdlURI;
	}

	public void setDestinationURI(String destinationURI) {
		this.destinationURI = destinationURI;
	}

	/** @param definition the definition written instead of the one read from the WSDL URI */
	public void setDefinition(Definition definition) {
		this.definition = definition;
	}

	public void setWebServicesParser(WebServicesParser webServicesParser) {
		this.webServicesParser = webServicesParser;
	}

	public Status execute(Environment environment) {
		try {
			WebServicesParser parser = webServicesParser == null ? new WebServicesParser() : webServicesParser;
			Definition definition = this.definition != null ? this.definition : parser.getWSDLDefinition(wsdlURI);
			File target = new File(URI.create(destinationURI));
			if (target.getParentFile() != null)
				target.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(target);
			try {
				WSDLFactory.newInstance().newWSDLWriter().writeWSDL(definition, out);
			} finally {
				out.close();
			}
			return new SimpleStatus(ID);
		} catch (Exception e) {
			return new SimpleStatus(ID, "WSDL copy of " + wsdlURI + " failed: " + e.getMessage(), Status.ERROR, e); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
}
