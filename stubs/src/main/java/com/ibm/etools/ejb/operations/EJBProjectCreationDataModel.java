/*
 * Stands in for the outside J2EE tooling's data model of a new EJB project,
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.ejb.operations;

import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.j2ee.application.operations.J2EEModuleCreationDataModel;
import com.ibm.wtp.common.operation.WTPOperation;

/**
 * A new EJB project: its sources and <code>META-INF/ejb-jar.xml</code> in <code>ejbModule</code>.
 */
public class EJBProjectCreationDataModel extends J2EEModuleCreationDataModel {

	/** Whether an EJB client project is made too (not made here: the beans' interfaces stay in the project). */
	public static final String IS_CLIENT = "EJBProjectCreationDataModel.IS_CLIENT"; //$NON-NLS-1$

	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		addValidBaseProperty(IS_CLIENT);
	}

	public String getNatureId() {
		return EJBNatureRuntime.NATURE_ID;
	}

	public String getModuleFolder() {
		return EJBNatureRuntime.MODULE_FOLDER;
	}

	public String[] getDescriptor() {
		int version = getJ2EEVersion();
		String ejbVersion = version >= 14 ? "2.1" : version >= 13 ? "2.0" : "1.1"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return new String[] { EJBNatureRuntime.MODULE_FOLDER + "/META-INF/ejb-jar.xml", //$NON-NLS-1$
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ejb-jar version=\"" + ejbVersion + "\">\n\t<display-name>" //$NON-NLS-1$ //$NON-NLS-2$
				+ getStringProperty(PROJECT_NAME) + "</display-name>\n\t<enterprise-beans/>\n</ejb-jar>\n" }; //$NON-NLS-1$
	}

	public WTPOperation getDefaultOperation() {
		return new EJBProjectCreationOperation(this);
	}
}
