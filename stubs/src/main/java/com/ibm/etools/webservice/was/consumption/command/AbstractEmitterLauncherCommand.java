/*
 * Stands in for the web-services tooling's launcher of the application server's emitters,
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.webservice.was.consumption.command;

import com.ibm.env.command.SimpleCommand;
import com.ibm.env.common.Environment;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.etools.webservice.was.emitterdata.JavaWSDLParameterBase;

/**
 * Runs the WSDL-to-Java command of the server's emitter extension on the emitter data.
 */
public class AbstractEmitterLauncherCommand extends SimpleCommand {

	private JavaWSDLParameterBase emitterData;

	private AbstractEmitterCommand wsdl2JavaCommand;

	public void setEmitterData(JavaWSDLParameterBase emitterData) {
		this.emitterData = emitterData;
	}

	public void setWsdl2JavaCommand(AbstractEmitterCommand wsdl2JavaCommand) {
		this.wsdl2JavaCommand = wsdl2JavaCommand;
	}

	/**
	 * Runs the command; an error status (severity 4) when the server has no emitter.
	 */
	public Status execute(Environment environment) {
		if (wsdl2JavaCommand == null)
			return new SimpleStatus("", "No emitter for the server", 4); //$NON-NLS-1$ //$NON-NLS-2$
		wsdl2JavaCommand.setEmitterData(emitterData);
		return wsdl2JavaCommand.execute(environment);
	}
}
