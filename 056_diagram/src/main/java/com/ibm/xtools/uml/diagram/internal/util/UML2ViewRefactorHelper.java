package com.ibm.xtools.uml.diagram.internal.util;

import com.ibm.xtools.notation.Edge;
import com.ibm.xtools.notation.Node;
import com.ibm.xtools.notation.View;
import com.ibm.xtools.presentation.internal.util.ViewRefactorHelper;
import com.ibm.xtools.uml2.msl.internal.operations.NamespaceOperations;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Namespace;

/**
 * View refactoring helper with UML-specific handling.
 */
public class UML2ViewRefactorHelper extends ViewRefactorHelper {

    /**
     * Constructor
     */
    public UML2ViewRefactorHelper() {
        super();
    }

    /**
     * Refactor view subsystem
     * @param oldElement
     * @param newElement
     */
    public void refactor(EObject oldElement, EObject newElement) {
        // The base refactor runs first, then diagrams owned by the old namespace move to the new
        // one.
        super.refactor(oldElement, newElement);
        refactorOwnedUMLDiagrams(oldElement, newElement);
    }

    /**
     * Helper method for moving the owned uml diagrams
     * of the old namespace to the new namespace.
     * @param oldElement
     * @param newElement
     */
    protected void refactorOwnedUMLDiagrams(EObject oldElement, EObject newElement) {

        // Only namespace to namespace refactors carry diagrams; other pairs are left alone.
        if (oldElement instanceof Namespace && newElement instanceof Namespace) {
            List diagrams =
                NamespaceOperations.getOwnedDiagrams((Namespace) oldElement, false);
            // An empty list is skipped so no diagram container is created on the new namespace for
            // nothing.
            if (!diagrams.isEmpty()) {
                NamespaceOperations.getOwnedDiagrams((Namespace) newElement, true).addAll(
                    diagrams);
            }
        }
    }

    /**
     * This method will copy the contents of the old view to the new view
     * @param oldView 
     * @param newView 
     * @param oldChildNode 
     */
    protected void copyViewChild(View oldView, View newView, Node oldChildNode) {

        // For association edges, copy the features of the matching child node
        if (oldView instanceof Edge
            && oldView.getElement() instanceof Association) {

            // Association edges copy features onto the matching existing child by type instead of
            // using the default copy; children with no match are dropped.
            Node newChildNode =
                (Node) getChildBySemanticHint(newView, oldChildNode.getType());
            if (newChildNode != null) {
                copyNodeFeatures(oldChildNode, newChildNode);
            }
        } else {
            super.copyViewChild(oldView, newView, oldChildNode);
        }
    }

}
