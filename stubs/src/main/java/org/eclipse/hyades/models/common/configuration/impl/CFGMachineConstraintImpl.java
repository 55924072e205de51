/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.configuration.CFGMachineConstraintImpl): a model class.
 */
package org.eclipse.hyades.models.common.configuration.impl;

import org.eclipse.hyades.models.common.configuration.CFGMachineConstraint;

/**
 * A location on a given host.
 */
public class CFGMachineConstraintImpl extends CFGLocationImpl implements CFGMachineConstraint {

	public String getHostname() {
		return string("hostname");
	}

	public void setHostname(String value) {
		set("hostname", value);
	}
}
