/*
 * Describes a persister that holds an EList of other persisters.
 */
package com.ibm.r2a.internal.command.line.execution;

import org.eclipse.emf.common.util.EList;

public interface IMultiPersister extends IPersister {
	EList getIPersister();
}
