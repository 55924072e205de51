/*
 * Stands in for the outside J2EE tooling API (its operation framework), which no registry serves:
 * written from its callers.
 */
package com.ibm.wtp.common.operation;

/**
 * Hears the changes of a {@link WTPOperationDataModel}.
 */
public interface WTPOperationDataModelListener {

	void propertyChanged(WTPOperationDataModelEvent event);
}
