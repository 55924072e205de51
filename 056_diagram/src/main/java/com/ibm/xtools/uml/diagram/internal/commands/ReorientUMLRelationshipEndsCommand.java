/*
 * Base for commands that move a UML relationship's source and/or target. The constructor stores
 * the relationship and the new end elements. doExecute calls the source hook when a source was
 * given and then the target hook when a target was given. Subclasses decide how each end is
 * applied.
 */
package com.ibm.xtools.uml.diagram.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.uml.core.internal.commands.UmlModelCommand;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Relationship;

public abstract class ReorientUMLRelationshipEndsCommand
        extends UmlModelCommand {

    private Relationship relationship;

    /**
     * Null means the source end is left alone.
     */
    private NamedElement sourceElement;

    /**
     * Null means the target end is left alone.
     */
    private NamedElement targetElement;

    public ReorientUMLRelationshipEndsCommand(String label,
                    Relationship relationship, NamedElement sourceElement,
                    NamedElement targetElement) {
        super(label, relationship);
        this.relationship = relationship;
        this.sourceElement = sourceElement;
        this.targetElement = targetElement;
    }

    public Relationship getRelationship() {
        return relationship;
    }

    public NamedElement getSourceElement() {
        return sourceElement;
    }

    public NamedElement getTargetElement() {
        return targetElement;
    }

    protected CommandResult doExecute(IProgressMonitor progressMonitor) {
        // The source hook runs before the target hook; with both ends null, nothing changes and
        // the result is still OK.
        if (getSourceElement() != null) {
            reorientRelationshipSource();
        }

        if (getTargetElement() != null) {
            reorientRelationshipTarget();
        }
        return newOKCommandResult();
    }

    protected abstract void reorientRelationshipSource();

    protected abstract void reorientRelationshipTarget();
}
