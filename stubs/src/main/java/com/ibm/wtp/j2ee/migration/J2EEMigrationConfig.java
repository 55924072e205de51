/*
 * Stands in for the outside J2EE tooling's migration framework, which no registry serves: written
 * from its callers.
 */
package com.ibm.wtp.j2ee.migration;

import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * What a migration works on: the projects chosen ({@link #SELECTED_PROJECTS}, a list of
 * projects).
 */
public class J2EEMigrationConfig extends WTPOperationDataModel {

	public static final String SELECTED_PROJECTS = "J2EEMigrationConfig.SELECTED_PROJECTS"; //$NON-NLS-1$

	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		addValidBaseProperty(SELECTED_PROJECTS);
	}

	protected Object getDefaultProperty(String propertyName) {
		if (SELECTED_PROJECTS.equals(propertyName))
			return new ArrayList();
		return super.getDefaultProperty(propertyName);
	}

	/** The projects to migrate. */
	public List getSelectedProjects() {
		return (List) getProperty(SELECTED_PROJECTS);
	}

	public WTPOperation getDefaultOperation() {
		return null;
	}
}
