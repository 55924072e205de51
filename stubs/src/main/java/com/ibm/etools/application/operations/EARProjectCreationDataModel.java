/*
 * Stands in for the outside J2EE tooling's data model of a new EAR project,
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.application.operations;

import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.j2ee.application.operations.J2EEProjectCreationDataModel;
import com.ibm.wtp.common.operation.WTPOperation;

/**
 * A new enterprise application (EAR) project of the J2EE version {@link #EAR_VERSION}.
 */
public class EARProjectCreationDataModel extends J2EEProjectCreationDataModel {

	/** The J2EE version of the application: 12, 13 or 14. */
	public static final String EAR_VERSION = "EARProjectCreationDataModel.EAR_VERSION"; //$NON-NLS-1$

	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		addValidBaseProperty(EAR_VERSION);
	}

	protected Object getDefaultProperty(String propertyName) {
		if (EAR_VERSION.equals(propertyName))
			return Integer.valueOf(13);
		return super.getDefaultProperty(propertyName);
	}

	public String getNatureId() {
		return EARNatureRuntime.NATURE_ID;
	}

	public int getJ2EEVersion() {
		return getIntProperty(EAR_VERSION);
	}

	/**
	 * @return the text of the project's <code>META-INF/application.xml</code>
	 */
	public String getDescriptor() {
		int version = getJ2EEVersion();
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<application version=\"" + (version / 10) + "." + (version % 10) + "\">\n\t<display-name>" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			+ getStringProperty(PROJECT_NAME) + "</display-name>\n</application>\n"; //$NON-NLS-1$
	}

	public WTPOperation getDefaultOperation() {
		return new EARProjectCreationOperation(this);
	}
}
