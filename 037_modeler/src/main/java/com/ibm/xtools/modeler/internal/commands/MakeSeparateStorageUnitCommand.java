/*
 * performStorageUnitOperation is empty, so this subclass makes no change of its own to each
 * EObject it hands to StorageUnitCommand.
 */
package com.ibm.xtools.modeler.internal.commands;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class MakeSeparateStorageUnitCommand
	extends StorageUnitCommand {

	public MakeSeparateStorageUnitCommand(String name, List eObjects) {
		super(name, eObjects);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.xtools.modeler.internal.commands.StorageUnitCommand#performStorageUnitOperation(org.eclipse.emf.ecore.EObject)
	 */
	protected void performStorageUnitOperation(EObject eObject) {
//		no-op
	}
}
