/*
 * Stand-in for the Hyades/TPTP harness adapter (org.eclipse.hyades.execution.harness.IExecutableObjectAdapter).
 */
package org.eclipse.hyades.execution.harness;

import org.eclipse.hyades.execution.core.IExecutableObject;
import org.eclipse.hyades.models.common.configuration.CFGClass;
import org.eclipse.hyades.models.common.facades.behavioral.IImplementor;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;

/**
 * Sets up what the executor runs for a test of a given type.
 */
public interface IExecutableObjectAdapter {

	void setupExecutableObject(IExecutableObject executableObject, CFGClass rootResource, IImplementor implementor, TPFDeployment deployment);
}
