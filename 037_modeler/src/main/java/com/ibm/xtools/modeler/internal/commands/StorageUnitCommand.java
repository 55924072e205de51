package com.ibm.xtools.modeler.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;

/**
 * An abstract superclass for storage unit commands, which applies a single model operation to each of the storage units contained by a given list. Defers
 * the operation to be performed to its subclasses.
 * 
 */
public abstract class StorageUnitCommand
    extends ModelerModelCommand {

    private List elements;

    public StorageUnitCommand(String label, List elements) {

        // The first element, or null for an empty list, serves as the command's context object. An
        // empty list runs no operation and returns OK.
        super(label, elements.size() == 0 ? null : (EObject)elements.get(0));

        setElements(elements);
    }

    protected CommandResult doExecute(IProgressMonitor progressMonitor) {

        for (Iterator it = elements.iterator(); it.hasNext();) {

            EObject element = (EObject)it.next();
            performStorageUnitOperation(element);
        }

        return newOKCommandResult();
    }

    /**
     * Performs the main operation of this command.
     */
    protected abstract void performStorageUnitOperation(EObject element);

    private void setElements(List elements) {

        this.elements = elements;
    }
}
