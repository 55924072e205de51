/*
 * Stands in for the outside J2EE tooling API (a node of the tree of operations an action runs),
 * which no registry serves: written from its callers.
 */
package com.ibm.wtp.common.operation.extension.ui;

import com.ibm.wtp.common.operation.WTPOperation;

/**
 * An operation of an action, with the operations that go with it; an optional one runs only when
 * it is checked.
 */
public interface IOperationNode {

	IOperationNode[] getChildren();

	/** The operation, or <code>null</code> for the root. */
	WTPOperation getOperation();

	String getDescription();

	boolean isOptional();

	boolean isChecked();

	void setChecked(boolean checked);
}
