package com.ibm.xtools.modeler.internal.commands;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 *  Combines the duplicated Storage Units of a Storage Unit owner
 *
 */
public class CombineStorageUnitCommand
		extends StorageUnitCommand {

	/**
	 * CombineStorageUnitCommand constructor
	 * @param name the command name
	 * @param storageUnits the storage units to process
	 */
	public CombineStorageUnitCommand(String name, List storageUnits) {
		super(name, storageUnits);
	}

	/**
	 * Does nothing for the given storage unit.
	 */
	protected void performStorageUnitOperation(EObject storageUnit) {
	}
}
