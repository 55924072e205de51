/*
 * Stands in for the outside J2EE tooling's data model of a module's JAR dependencies,
 * which no registry serves: written from its callers.
 */
package com.ibm.wtp.j2ee.common.operations;

import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;

/**
 * What a {@link JARDependencyOperation} changes: the module project whose manifest changes, the
 * enterprise application project that holds the JARs, the JARs (paths relative to that project)
 * and whether they are added ({@link #JAR_MANIPULATION_ADD}) or removed.
 */
public class JARDependencyDataModel extends WTPOperationDataModel {

	public static final String PROJECT_NAME = "UpdateManifestDataModel.PROJECT_NAME"; //$NON-NLS-1$

	public static final String CLASSPATH_LIST = "UpdateManifestDataModel.CLASSPATH_LIST"; //$NON-NLS-1$

	public static final String EAR_PROJECT_NAME = "AbstractJARDependencyDataModel.EAR_PROJECT_NAME"; //$NON-NLS-1$

	public static final String JAR_MANIPULATION_TYPE = "AbstractJARDependencyDataModel.JAR_MANIPULATION_TYPE"; //$NON-NLS-1$

	/** The JARs are added to the manifest's class path. */
	public static final int JAR_MANIPULATION_ADD = 0;

	/** The JARs are removed from the manifest's class path. */
	public static final int JAR_MANIPULATION_REMOVE = 1;

	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		addValidBaseProperty(PROJECT_NAME);
		addValidBaseProperty(CLASSPATH_LIST);
		addValidBaseProperty(EAR_PROJECT_NAME);
		addValidBaseProperty(JAR_MANIPULATION_TYPE);
	}

	public WTPOperation getDefaultOperation() {
		return new JARDependencyOperation(this);
	}
}
