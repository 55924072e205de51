/*
 * Describes a report made up of an EList of child reports.
 */
package com.ibm.r2a.internal.command.line.execution;

import org.eclipse.emf.common.util.EList;

public interface IMultiReport extends IReport {
	EList getIReport();
}
