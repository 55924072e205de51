/*
 * A reorient command with no-op hooks, so executing it changes nothing and returns an OK result.
 */
package com.ibm.xtools.uml.diagram.internal.commands;

import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Relationship;

public class ReorientUMLSimpleRelationshipEndsCommand
        extends ReorientUMLRelationshipEndsCommand {

    public ReorientUMLSimpleRelationshipEndsCommand(String label,
                    Relationship relationship, NamedElement sourceElement,
                    NamedElement targetElement) {
        super(label, relationship, sourceElement, targetElement);
    }

    protected void reorientRelationshipSource() {
    }

    protected void reorientRelationshipTarget() {
    }

}
