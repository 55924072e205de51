/*
 * Stands in for the web-services tooling's WSDL-to-Java command of the application server,
 * which no registry serves: written from its callers. The application server's emitter stand-in
 * (com.ibm.ws.webservices.wsdl.toJava.Emitter, on the served Axis 1.4 emitter) does the work.
 */
package com.ibm.etools.webservice.was.consumption.command;

import java.io.File;

import org.apache.axis.utils.JavaUtils;

import com.ibm.env.common.Environment;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.ws.webservices.wsdl.toJava.Emitter;

/**
 * Generates the server side of a WSDL file (the service interface and skeleton) into the Java
 * output of its emitter data.
 */
public abstract class AbstractWSDL2JavaCommand extends AbstractEmitterCommand {

	/**
	 * @param name an XML name
	 * @return the Java name the emitter gives it
	 */
	public String xmlNameToJava(String name) {
		return JavaUtils.xmlNameToJava(name);
	}

	/**
	 * Runs the emitter; an error status (severity 4) when it fails.
	 */
	public Status execute(Environment environment) {
		if (emitterData == null || emitterData.getInputWsdlLocation() == null)
			return new SimpleStatus("", "No WSDL file or emitter data given", 4); //$NON-NLS-1$ //$NON-NLS-2$
		try {
			Emitter emitter = new Emitter();
			String javaOutput = emitterData.getJavaOutput();
			emitter.setOutputDir(emitterData.getOutput() != null ? emitterData.getOutput() : javaOutput);
			emitter.setJavaOutputDir(javaOutput);
			emitter.setRole("server"); //$NON-NLS-1$
			emitter.setContainer(emitterData.getServerSide() == 2 ? "EJB" : "WEB"); //$NON-NLS-1$ //$NON-NLS-2$
			emitter.setGenJava("Overwrite"); //$NON-NLS-1$
			emitter.setAllWanted(true);
			String wsdl = emitterData.getInputWsdlLocation();
			emitter.run(wsdl.indexOf(':') > 1 ? wsdl : new File(wsdl).toURI().toString());
			return new SimpleStatus(""); //$NON-NLS-1$
		} catch (Exception e) {
			return new SimpleStatus("", "WSDL to Java failed on " + emitterData.getInputWsdlLocation() + ": " + e.getMessage(), 4, e); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}
}
