/*
 * Stand-in for the Hyades/TPTP datapool edit API (org.eclipse.hyades.edit.datapool.IDatapoolFactory).
 */
package org.eclipse.hyades.edit.datapool;

import java.io.File;

/**
 * Loads datapool files.
 */
public interface IDatapoolFactory {

	/**
	 * Loads the datapool of a file for reading; null when the file holds none.
	 * @param shared whether the loaded resource may be shared with other readers
	 */
	org.eclipse.hyades.execution.runtime.datapool.IDatapool load(File file, boolean shared);

	/**
	 * Loads the datapool of a file for editing; null when the file holds none.
	 */
	IDatapool loadForEdit(File file, boolean shared);

	/**
	 * Unloads the resource of a datapool this factory loaded.
	 */
	void unload(org.eclipse.hyades.execution.runtime.datapool.IDatapool datapool);
}
