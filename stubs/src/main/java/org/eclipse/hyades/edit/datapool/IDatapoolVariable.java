/*
 * Stand-in for the Hyades/TPTP datapool edit API (org.eclipse.hyades.edit.datapool.IDatapoolVariable).
 */
package org.eclipse.hyades.edit.datapool;

/**
 * A variable of a datapool opened for editing.
 */
public interface IDatapoolVariable extends org.eclipse.hyades.execution.runtime.datapool.IDatapoolVariable {
}
