/*
 * Stands in for the outside J2EE tooling's migration framework, which no registry serves: written
 * from its callers.
 */
package com.ibm.wtp.j2ee.migration;

import com.ibm.wtp.common.operation.IOperationHandler;
import com.ibm.wtp.common.operation.WTPOperation;

import java.util.ArrayList;
import java.util.List;

/**
 * A step of the migration of the projects of a {@link J2EEMigrationConfig}.
 */
public abstract class J2EEMigrationOperation extends WTPOperation {

	protected J2EEMigrationConfig migrationConfig;

	protected IOperationHandler operationHandler;

	public J2EEMigrationOperation() {
		super();
	}

	public J2EEMigrationOperation(J2EEMigrationConfig config, IOperationHandler handler) {
		super(config);
		this.migrationConfig = config;
		this.operationHandler = handler;
	}

	/** The projects to migrate (none without a configuration). */
	protected List getSelectedProjects() {
		return migrationConfig == null ? new ArrayList() : migrationConfig.getSelectedProjects();
	}

	/** The units of work of the step, for its progress. */
	protected abstract int getTotalWeight();
}
