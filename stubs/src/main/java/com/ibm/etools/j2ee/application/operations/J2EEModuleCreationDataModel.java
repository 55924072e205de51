/*
 * Stands in for the outside J2EE tooling's data model of a new J2EE module project,
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.j2ee.application.operations;

/**
 * A new module project (EJB, web, application client) of a J2EE version, added to the EAR
 * project {@link #EAR_PROJECT_NAME} (made first when {@link #EAR_CREATE} is set).
 */
public abstract class J2EEModuleCreationDataModel extends J2EEProjectCreationDataModel {

	/** The EAR project the module is added to. */
	public static final String EAR_PROJECT_NAME = "J2EEModuleCreationDataModel.EAR_PROJECT_NAME"; //$NON-NLS-1$

	/** Whether a missing EAR project is made. */
	public static final String EAR_CREATE = "J2EEModuleCreationDataModel.EAR_CREATE"; //$NON-NLS-1$

	/** The J2EE version: 12, 13 or 14. */
	public static final String J2EE_VERSION = "J2EEModuleCreationDataModel.J2EE_VERSION"; //$NON-NLS-1$

	/** The version of the module's own descriptor (e.g. 24 for servlets 2.4); 0 follows the J2EE version. */
	public static final String J2EE_MODULE_VERSION = "J2EEModuleCreationDataModel.J2EE_MODULE_VERSION"; //$NON-NLS-1$

	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		addValidBaseProperty(EAR_PROJECT_NAME);
		addValidBaseProperty(EAR_CREATE);
		addValidBaseProperty(J2EE_VERSION);
		addValidBaseProperty(J2EE_MODULE_VERSION);
	}

	protected Object getDefaultProperty(String propertyName) {
		if (EAR_CREATE.equals(propertyName))
			return Boolean.FALSE;
		if (J2EE_VERSION.equals(propertyName))
			return Integer.valueOf(13);
		if (J2EE_MODULE_VERSION.equals(propertyName))
			return Integer.valueOf(0);
		return super.getDefaultProperty(propertyName);
	}

	public int getJ2EEVersion() {
		return getIntProperty(J2EE_VERSION);
	}

	/**
	 * @return the folder of the module's Java sources
	 */
	public abstract String getModuleFolder();

	/**
	 * @return the path in the project and the text of the module's descriptor
	 */
	public abstract String[] getDescriptor();
}
