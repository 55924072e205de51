/*
 * Stands in for the outside J2EE tooling's data model of a new J2EE project,
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.j2ee.application.operations;

import org.eclipse.core.resources.IProject;

import com.ibm.wtp.emf.workbench.operation.EditModelOperationDataModel;

/**
 * A new J2EE project named by {@link #PROJECT_NAME}, optionally targeted at the server runtime
 * {@link #RUNTIME_TARGET_ID}.
 */
public abstract class J2EEProjectCreationDataModel extends EditModelOperationDataModel {

	/** Whether the project targets the runtime {@link #RUNTIME_TARGET_ID}. */
	public static final String ADD_SERVER_TARGET = "J2EEProjectCreationDataModel.ADD_SERVER_TARGET"; //$NON-NLS-1$

	/** The id of the server runtime the project targets. */
	public static final String RUNTIME_TARGET_ID = "ServerTargetDataModel.RUNTIME_TARGET_ID"; //$NON-NLS-1$

	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		addValidBaseProperty(ADD_SERVER_TARGET);
		addValidBaseProperty(RUNTIME_TARGET_ID);
	}

	protected Object getDefaultProperty(String propertyName) {
		if (ADD_SERVER_TARGET.equals(propertyName))
			return Boolean.FALSE;
		return super.getDefaultProperty(propertyName);
	}

	/**
	 * @return the model of the project itself (its name)
	 */
	public J2EEProjectCreationDataModel getProjectDataModel() {
		return this;
	}

	/**
	 * @return the project of the name, or <code>null</code> without a name
	 */
	public IProject getProject() {
		return getProjectHandle(PROJECT_NAME);
	}

	/**
	 * @return the nature id of the project's kind
	 */
	public abstract String getNatureId();

	/**
	 * @return the J2EE version of the project: 12, 13 or 14
	 */
	public abstract int getJ2EEVersion();
}
