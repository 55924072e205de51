/*
 * Sets the documentation text of an element when it is a named element. Any other element is left
 * untouched, and the command still reports success. Both arguments are asserted non-null at
 * construction.
 */
package com.ibm.xtools.modeler.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.uml2.msl.internal.operations.ElementOperations;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.NamedElement;

/**
 * An operation to set the documentation of a named element
 * 
 */
public class SetModelElementDocumentation
    extends ModelerModelCommand {

    private final EObject element;

    private final String modelDoc;

    public SetModelElementDocumentation(String label, EObject element, String modelDoc) {

        super(label, element);

        Assert.isNotNull(element);
        Assert.isNotNull(modelDoc);

        this.element = element;
        this.modelDoc = modelDoc;
    }

    protected CommandResult doExecute(IProgressMonitor progressMonitor) {

        // The instance test lets callers pass any EObject; elements that are not named elements
        // are skipped without an error.
        if (element instanceof NamedElement) {
            NamedElement nme = (NamedElement)element;

            if (modelDoc != null)
                ElementOperations.setDocumentation(nme, modelDoc);

            else
                ElementOperations.setDocumentation(nme, new String());

        }

        return newOKCommandResult();
    }
}
