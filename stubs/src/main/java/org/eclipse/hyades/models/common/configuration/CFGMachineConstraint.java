/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.configuration.CFGMachineConstraint): a model class.
 */
package org.eclipse.hyades.models.common.configuration;

/**
 * A location on a given host.
 */
public interface CFGMachineConstraint extends CFGLocation {

	String getHostname();

	void setHostname(String value);
}
