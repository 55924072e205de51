/*
 * Stands in for the outside J2EE tooling API (its J2EE archives), which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.archive.ear.operations;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IProject;

import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.j2ee.commonarchivecore.Archive;
import com.ibm.etools.j2ee.commonarchivecore.exception.OpenFailureException;
import com.ibm.etools.j2ee.commonarchivecore.impl.CommonarchiveFactoryImpl;
import com.ibm.etools.j2ee.commonarchivecore.strategy.ProjectLoadStrategyImpl;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.iwt.archive.wb.operations.WTProjectLoadStrategyImpl;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;

/**
 * An enterprise application project as an ear: its META-INF folder and each module project as a
 * nested jar or war.
 */
public class EARProjectLoadStrategyImpl extends ProjectLoadStrategyImpl {

	public EARProjectLoadStrategyImpl(IProject project) {
		super(project);
	}

	public void collectEntries(Map entries) throws IOException {
		addFolder(project.getFolder("META-INF"), "META-INF/", entries); //$NON-NLS-1$ //$NON-NLS-2$
		EARNatureRuntime ear = EARNatureRuntime.getRuntime(project);
		if (ear == null)
			return;
		Map modules = ear.getModuleProjects();
		for (Iterator it = modules.entrySet().iterator(); it.hasNext();) {
			Map.Entry module = (Map.Entry) it.next();
			IProject moduleProject = ((J2EENature) module.getValue()).getProject();
			ProjectLoadStrategyImpl strategy = module.getValue() instanceof J2EEWebNatureRuntime ? new WTProjectLoadStrategyImpl(moduleProject)
					: new ProjectLoadStrategyImpl(moduleProject);
			try {
				Archive archive = CommonarchiveFactoryImpl.getActiveFactory().openArchive(strategy, (String) module.getKey());
				entries.put(module.getKey(), CommonarchiveFactoryImpl.toBytes(archive));
			} catch (OpenFailureException e) {
				throw new IOException(e.getMessage());
			}
		}
	}
}
