/*
 * Stands in for the web-services tooling's base of the application server's emitter commands,
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.webservice.was.consumption.command;

import com.ibm.env.command.SimpleCommand;
import com.ibm.etools.webservice.was.emitterdata.JavaWSDLParameterBase;

/**
 * A command that runs an emitter of the application server on its emitter data.
 */
public abstract class AbstractEmitterCommand extends SimpleCommand {

	/** The settings the emitter runs with. */
	protected JavaWSDLParameterBase emitterData;

	/** @param emitterData the settings the emitter runs with */
	public void setEmitterData(JavaWSDLParameterBase emitterData) {
		this.emitterData = emitterData;
	}
}
