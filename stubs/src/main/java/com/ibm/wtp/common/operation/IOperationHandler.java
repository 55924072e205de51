/*
 * Stands in for the outside J2EE tooling API (its operation framework), which no registry serves:
 * written from its callers.
 */
package com.ibm.wtp.common.operation;

/**
 * Whom an operation asks when it meets a choice it cannot make alone; the operations here ask
 * nothing.
 */
public interface IOperationHandler {
}
