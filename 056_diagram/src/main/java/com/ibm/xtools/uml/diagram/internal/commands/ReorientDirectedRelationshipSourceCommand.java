/*
 * Moves the source end of a directed relationship to a new element, leaving its targets unchanged.
 * The target slot is passed as null, so the base class's doExecute calls only
 * reorientRelationshipSource. The source is set only if it is valid for the relationship's
 * metaclass.
 */
package com.ibm.xtools.uml.diagram.internal.commands;

import com.ibm.xtools.uml.core.internal.util.RelationshipUtil;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.DirectedRelationship;
import org.eclipse.uml2.NamedElement;

public class ReorientDirectedRelationshipSourceCommand
        extends ReorientUMLRelationshipEndsCommand {

    public ReorientDirectedRelationshipSourceCommand(String label,
                    DirectedRelationship relationship, NamedElement sourceElement) {
        super(label, relationship, sourceElement, null);
    }

    protected void reorientRelationshipSource() {
        DirectedRelationship relationship = getDirectedRelationship();
        NamedElement source = getSourceElement();
        if (RelationshipUtil.isValidDirectedRelationshipSource(relationship.eClass(),
                source)) {
            RelationshipUtil.setSource(relationship, source);
        }
    }

    /**
     * Intentionally empty: the target is never changed and, being null, is never reached.
     */
    protected void reorientRelationshipTarget() {
    }

    protected DirectedRelationship getDirectedRelationship() {
        return (DirectedRelationship) getRelationship();
    }

    /**
     * Runs only if the relationship exists and the new source would form a valid relationship with
     * its first current target.
     */
    public boolean isExecutable() {
        if (!super.isExecutable()) {
            return false;
        }
        if (getDirectedRelationship() == null) {
            return false;
        }
        if (!RelationshipUtil.isValidDirectedRelationship(
                getDirectedRelationship().eClass(), getSourceElement(),
                (EObject) getDirectedRelationship().getTargets().get(0))) {
            return false;
        }
        return true;
    }

}
