package com.ibm.r2a.internal.refactoring.handlers.basic;

import com.ibm.r2a.internal.refactoring.builders.IASTNodeBuilder;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.rewrite.ListRewrite;
import org.eclipse.text.edits.TextEditGroup;

/**
 * Implements the insert before operation on the AST tree
 */
public final class ASTInsertBefore extends AbstractNodeOperation {

    private final IASTNodeBuilder nodeBuilder;

	/**
	 * Creates a new <code>ASTInsertBefore</code> instance.
	 * @param refNode the reference node before which to insert the node builder
	 * @param nodeBuilder the node builder
	 */
    public ASTInsertBefore(ASTNode refNode, IASTNodeBuilder nodeBuilder) {
        super(refNode);
        this.nodeBuilder = nodeBuilder;

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.r2a.internal.refactoring.handlers.basic.AbstractQuickRefactoringRequest#execute(org.eclipse.text.edits.TextEditGroup)
     */
    public void execute(TextEditGroup textEditDescription) {
        // Nodes are built before the rewriter is made, as getNode needs them.
        nodeBuilder.create(getTextChanger());
        ListRewrite listRewriter = createListRewrite();
        // A null rewriter means no list holds the reference node, and then nothing is inserted.
        if (listRewriter != null) {
            for (int i = 0; i < nodeBuilder.getNbNodes(); i++) {
                // Each node goes just before the reference node, so built order 0,1,2 is kept.
                listRewriter.insertBefore(nodeBuilder.getNode(i), getRefNode(), textEditDescription);
            }
        }
    }
}
