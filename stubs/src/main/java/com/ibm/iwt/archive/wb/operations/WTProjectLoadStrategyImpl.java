/*
 * Stands in for the outside J2EE tooling API (its J2EE archives), which no registry serves:
 * written from its callers.
 */
package com.ibm.iwt.archive.wb.operations;

import java.io.IOException;
import java.util.Map;

import org.eclipse.core.resources.IProject;

import com.ibm.etools.j2ee.commonarchivecore.Archive;
import com.ibm.etools.j2ee.commonarchivecore.exception.OpenFailureException;
import com.ibm.etools.j2ee.commonarchivecore.impl.CommonarchiveFactoryImpl;
import com.ibm.etools.j2ee.commonarchivecore.strategy.ProjectLoadStrategyImpl;
import com.ibm.itp.wt.nature.ILibModule;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;

/**
 * A web project as a war: its web content folder, with its classes under WEB-INF/classes and its
 * lib modules as jars under WEB-INF/lib.
 */
public class WTProjectLoadStrategyImpl extends ProjectLoadStrategyImpl {

	public WTProjectLoadStrategyImpl(IProject project) {
		super(project);
	}

	public void collectEntries(Map entries) throws IOException {
		J2EEWebNatureRuntime web = J2EEWebNatureRuntime.getRuntime(project);
		if (web != null)
			addFolder(project.getFolder(web.getWEBINFPath().removeLastSegments(1)), "", entries); //$NON-NLS-1$
		addJavaEntries(project, "WEB-INF/classes/", entries); //$NON-NLS-1$
		ILibModule[] libs = web == null ? new ILibModule[0] : web.getLibModules();
		for (int i = 0; i < libs.length; i++) {
			try {
				Archive lib = CommonarchiveFactoryImpl.getActiveFactory().openArchive(new ProjectLoadStrategyImpl(libs[i].getProject()), libs[i].getJarName());
				entries.put("WEB-INF/lib/" + libs[i].getJarName(), CommonarchiveFactoryImpl.toBytes(lib)); //$NON-NLS-1$
			} catch (OpenFailureException e) {
				throw new IOException(e.getMessage());
			}
		}
	}
}
