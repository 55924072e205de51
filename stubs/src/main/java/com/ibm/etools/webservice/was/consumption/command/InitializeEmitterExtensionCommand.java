/*
 * Stands in for the web-services tooling's command that picks the emitter of a server type,
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.webservice.was.consumption.command;

import com.ibm.env.command.SimpleCommand;
import com.ibm.env.common.Environment;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.etools.webservice.was.emitterdata.JavaWSDLParameterBase;

/**
 * Gives the emitter data and the WSDL-to-Java command of the server type the service runs on;
 * the application server 6 types (<code>com.ibm.ws.ast.st.v6…</code>) have one, others none.
 */
public class InitializeEmitterExtensionCommand extends SimpleCommand {

	private String serviceServer;

	private JavaWSDLParameterBase javaWSDLParam;

	private AbstractEmitterCommand wsdl2JavaCommand;

	/** @param serviceServer the id of the server type */
	public void setServiceServer(String serviceServer) {
		this.serviceServer = serviceServer;
	}

	/**
	 * Makes the emitter data and the command; an error status (severity 4) when the server type
	 * has no emitter.
	 */
	public Status execute(Environment environment) {
		if (serviceServer == null || !serviceServer.startsWith("com.ibm.ws.ast.st.v6")) //$NON-NLS-1$
			return new SimpleStatus("", "No emitter for the server type " + serviceServer, 4); //$NON-NLS-1$ //$NON-NLS-2$
		javaWSDLParam = new JavaWSDLParameterBase();
		wsdl2JavaCommand = new AbstractWSDL2JavaCommand() {
		};
		return new SimpleStatus(""); //$NON-NLS-1$
	}

	/** @return the emitter data, or null before a successful run */
	public JavaWSDLParameterBase getJavaWSDLParam() {
		return javaWSDLParam;
	}

	/** @return the WSDL-to-Java command, or null before a successful run */
	public AbstractEmitterCommand getWsdl2JavaCommand() {
		return wsdl2JavaCommand;
	}
}
