/*
 * Moves the target end of a directed relationship to a new element. The source slot is passed as
 * null, so doExecute calls only reorientRelationshipTarget. Both that method and isExecutable
 * check the same RelationshipUtil.isValidTarget rule.
 */
package com.ibm.xtools.uml.diagram.internal.commands;

import com.ibm.xtools.uml.core.internal.util.RelationshipUtil;

import org.eclipse.uml2.DirectedRelationship;
import org.eclipse.uml2.NamedElement;

public class ReorientDirectedRelationshipTargetCommand
        extends ReorientUMLRelationshipEndsCommand {

    public ReorientDirectedRelationshipTargetCommand(String label,
                    DirectedRelationship directedRelationship, NamedElement newTgt) {
        super(label, directedRelationship, null, newTgt);
    }

    /**
     * Intentionally empty: the source is null and never reached.
     */
    protected void reorientRelationshipSource() {
    }

    protected void reorientRelationshipTarget() {
        DirectedRelationship relationship = getDirectedRelationship();
        NamedElement target = getTargetElement();
        if (RelationshipUtil.isValidTarget(relationship, target)) {
            RelationshipUtil.setTarget(relationship, target);
        }
    }

    /**
     * Final, so the cast used by the target checks cannot be overridden.
     */
    protected final DirectedRelationship getDirectedRelationship() {
        return (DirectedRelationship) getRelationship();
    }

    public boolean isExecutable() {
        if (!super.isExecutable()) {
            return false;
        }
        if (!RelationshipUtil.isValidTarget(getDirectedRelationship(),
            getTargetElement())) {
            return false;
        }
        return true;
    }
}
