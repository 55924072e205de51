/*
 * Stands in for the outside J2EE tooling API (its J2EE archives), which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.ejb.archiveops;

import org.eclipse.core.resources.IProject;

import com.ibm.etools.j2ee.commonarchivecore.strategy.ProjectLoadStrategyImpl;

/**
 * An EJB project as an EJB jar: its classes and the files of its module folder (with
 * META-INF/ejb-jar.xml).
 */
public class EJBProjectLoadStrategyImpl extends ProjectLoadStrategyImpl {

	public EJBProjectLoadStrategyImpl(IProject project) {
		super(project);
	}
}
