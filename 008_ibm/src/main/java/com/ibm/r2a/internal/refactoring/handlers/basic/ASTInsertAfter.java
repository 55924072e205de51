package com.ibm.r2a.internal.refactoring.handlers.basic;

import com.ibm.r2a.internal.refactoring.builders.IASTNodeBuilder;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.rewrite.ListRewrite;
import org.eclipse.text.edits.TextEditGroup;

/**
 * Implements the insertAfter operation on the AST tree
 */
public final class ASTInsertAfter extends AbstractNodeOperation {

    private final IASTNodeBuilder nodeBuilder;

    /**
     * Creates a new <code>ASTInsertAfter</code> instance.
     * 
     * @param refNode the node after which the node builder will be inserted
     * @param nodeBuilder the node builder to insert after the refNode
     */
    public ASTInsertAfter(ASTNode refNode, IASTNodeBuilder nodeBuilder) {
        super(refNode);
        this.nodeBuilder = nodeBuilder;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.r2a.internal.refactoring.handlers.basic.AbstractQuickRefactoringRequest#execute(org.eclipse.text.edits.TextEditGroup)
     */
    public void execute(TextEditGroup textEditDescription) {
        // Nodes must be built before they are read through getNode, so create comes first.
        nodeBuilder.create(getTextChanger());
        ListRewrite listRewriter = createListRewrite();
        // A null rewriter means no list holds the reference node, and then nothing is inserted at
        // all.
        if (listRewriter != null) {
            for (int i = nodeBuilder.getNbNodes() - 1; i >= 0; i--) {
                // Each node goes directly after the reference node, so nodes are inserted last first
                // to keep the built order 0,1,2.
                listRewriter.insertAfter(nodeBuilder.getNode(i), getRefNode(), textEditDescription);
            }
        }
    }
}
