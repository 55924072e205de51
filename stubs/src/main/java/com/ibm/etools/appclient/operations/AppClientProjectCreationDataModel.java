/*
 * Stands in for the outside J2EE tooling's data model of a new application client project,
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.appclient.operations;

import com.ibm.etools.appclient.appclientproject.ApplicationClientNatureRuntime;
import com.ibm.etools.j2ee.application.operations.J2EEModuleCreationDataModel;
import com.ibm.wtp.common.operation.WTPOperation;

/**
 * A new application client project: its sources and <code>META-INF/application-client.xml</code>
 * in <code>appClientModule</code>.
 */
public class AppClientProjectCreationDataModel extends J2EEModuleCreationDataModel {

	public String getNatureId() {
		return ApplicationClientNatureRuntime.NATURE_ID;
	}

	public String getModuleFolder() {
		return ApplicationClientNatureRuntime.MODULE_FOLDER;
	}

	public String[] getDescriptor() {
		int version = getJ2EEVersion();
		return new String[] { ApplicationClientNatureRuntime.MODULE_FOLDER + "/META-INF/application-client.xml", //$NON-NLS-1$
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<application-client version=\"" + (version / 10) + "." + (version % 10) //$NON-NLS-1$ //$NON-NLS-2$
				+ "\">\n\t<display-name>" + getStringProperty(PROJECT_NAME) + "</display-name>\n</application-client>\n" }; //$NON-NLS-1$ //$NON-NLS-2$
	}

	public WTPOperation getDefaultOperation() {
		return new AppClientProjectCreationOperation(this);
	}
}
