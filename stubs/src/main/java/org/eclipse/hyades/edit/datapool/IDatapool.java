/*
 * Stand-in for the Hyades/TPTP datapool edit API (org.eclipse.hyades.edit.datapool.IDatapool).
 */
package org.eclipse.hyades.edit.datapool;

/**
 * A datapool opened for editing.
 */
public interface IDatapool extends org.eclipse.hyades.execution.runtime.datapool.IDatapool {
}
