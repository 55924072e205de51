package com.ibm.r2a.internal.refactoring.handlers.basic;

import com.ibm.r2a.internal.refactoring.builders.IASTNodeBuilder;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.StructuralPropertyDescriptor;
import org.eclipse.text.edits.TextEditGroup;

/**
 * Implements the creation of an Setter ASTNode
 */
public final class ASTSet extends AbstractNodeOperation {
    private final StructuralPropertyDescriptor descriptor;
    private final IASTNodeBuilder nodeBuilder;

    /**
     * Creates a new <code>ASTSet</code> instance.
     * 
     * @param refNode the parent node
     * @param nodeBuilder the node builder to be setted as child of the parent node
     * @param descriptor the property describing the type of the setter
     */
    public ASTSet(ASTNode refNode, IASTNodeBuilder nodeBuilder, StructuralPropertyDescriptor descriptor) {
        super(refNode);
        this.descriptor = descriptor;
        this.nodeBuilder = nodeBuilder;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.r2a.internal.refactoring.handlers.basic.AbstractQuickRefactoringRequest#execute(org.eclipse.text.edits.TextEditGroup)
     */
    public void execute(TextEditGroup textEditDescription) {
        // Nodes are built before they are read.
        nodeBuilder.create(getTextChanger());
        // Every built node is set on the same property in turn, so only the last one stays when
        // more than one is built.
        for (int i = 0; i < nodeBuilder.getNbNodes(); i++) {
            // The descriptor must be a property of the reference node.
            getTextChanger().set(getRefNode(), descriptor, nodeBuilder.getNode(i), textEditDescription);
        }
    }
}
