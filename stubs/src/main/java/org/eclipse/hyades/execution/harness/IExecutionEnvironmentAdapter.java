/*
 * Stand-in for the Hyades/TPTP harness adapter (org.eclipse.hyades.execution.harness.IExecutionEnvironmentAdapter).
 */
package org.eclipse.hyades.execution.harness;

import org.eclipse.hyades.execution.core.IExecutionEnvironment;
import org.eclipse.hyades.models.common.configuration.CFGClass;
import org.eclipse.hyades.models.common.facades.behavioral.IImplementor;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;

/**
 * Sets up the environment of the process that runs a test of a given type.
 */
public interface IExecutionEnvironmentAdapter {

	void setupExecutionEnvironment(IExecutionEnvironment environment, CFGClass rootResource, IImplementor implementor, TPFDeployment deployment);
}
