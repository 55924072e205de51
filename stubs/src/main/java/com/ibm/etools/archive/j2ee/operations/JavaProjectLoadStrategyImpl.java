/*
 * Stands in for the outside J2EE tooling API (its J2EE archives), which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.archive.j2ee.operations;

import org.eclipse.core.resources.IProject;

import com.ibm.etools.j2ee.commonarchivecore.strategy.ProjectLoadStrategyImpl;

/**
 * A Java project as a jar: its classes and resources.
 */
public class JavaProjectLoadStrategyImpl extends ProjectLoadStrategyImpl {

	public JavaProjectLoadStrategyImpl(IProject project) {
		super(project);
	}
}
