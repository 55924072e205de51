/*
 * Stands in for the outside J2EE tooling's data model of a new web project,
 * which no registry serves: written from its callers.
 */
package com.ibm.iwt.webproject.operations;

import com.ibm.etools.j2ee.application.operations.J2EEModuleCreationDataModel;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.wtp.common.operation.WTPOperation;

/**
 * A new web project: its sources in <code>JavaSource</code>, its content and
 * <code>WEB-INF/web.xml</code> in <code>WebContent</code>, served under {@link #CONTEXT_ROOT}.
 */
public class WebProjectCreationDataModel extends J2EEModuleCreationDataModel {

	/** The context root the web module is served under. */
	public static final String CONTEXT_ROOT = "AddWebModuleToEARDataModel.CONTEXT_ROOT"; //$NON-NLS-1$

	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		addValidBaseProperty(CONTEXT_ROOT);
	}

	public String getNatureId() {
		return J2EEWebNatureRuntime.NATURE_ID;
	}

	public String getModuleFolder() {
		return "JavaSource"; //$NON-NLS-1$
	}

	public int getJ2EEVersion() {
		int moduleVersion = getIntProperty(J2EE_MODULE_VERSION);
		if (moduleVersion > 0)
			return moduleVersion >= 24 ? 14 : moduleVersion >= 23 ? 13 : 12;
		return super.getJ2EEVersion();
	}

	public String[] getDescriptor() {
		int version = getJ2EEVersion();
		String servletVersion = version >= 14 ? "2.4" : version >= 13 ? "2.3" : "2.2"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return new String[] { "WebContent/WEB-INF/web.xml", //$NON-NLS-1$
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<web-app version=\"" + servletVersion + "\">\n\t<display-name>" //$NON-NLS-1$ //$NON-NLS-2$
				+ getStringProperty(PROJECT_NAME) + "</display-name>\n</web-app>\n" }; //$NON-NLS-1$
	}

	public WTPOperation getDefaultOperation() {
		return new WebProjectCreationOperation(this);
	}
}
