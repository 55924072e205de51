package com.ibm.r2a.internal.refactoring.handlers.basic;

import com.ibm.r2a.internal.refactoring.builders.IASTNodeBuilder;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.rewrite.ListRewrite;
import org.eclipse.text.edits.TextEditGroup;

/**
 * Implements the replacement of an existing node in the AST tree
 */
public final class ASTNodeReplace extends AbstractNodeOperation {

    private final IASTNodeBuilder nodeBuilder;

    /**
     * Creates a new <code>ASTNodeReplace</code> instance.
     * 
     * @param refNode the node to be replaced
     * @param nodeBuilder the node builder to replace the node to be replaced 
     */
    public ASTNodeReplace(ASTNode refNode, IASTNodeBuilder nodeBuilder) {
        super(refNode);
        this.nodeBuilder = nodeBuilder;

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.r2a.internal.refactoring.handlers.basic.AbstractQuickRefactoringRequest#execute(org.eclipse.text.edits.TextEditGroup)
     */
    public void execute(TextEditGroup textEditDescription) {
        nodeBuilder.create(getTextChanger());
        // There must be at least one built node; getNode(0) takes the reference node place.
        getTextChanger().markAsReplaced(getRefNode(), nodeBuilder.getNode(0), textEditDescription);
        if (nodeBuilder.getNbNodes() > 1) {
            // add all remaining nodes by inserting them after
            ListRewrite listRewriter = createListRewrite();
            if (listRewriter != null) {
                // Walks backwards from the last node to node 1, each inserted right after the
                // reference node, so 3 nodes come out as 0,1,2.
                for (int i = nodeBuilder.getNbNodes(); --i >= 1;) {
                    listRewriter.insertAfter(nodeBuilder.getNode(i), getRefNode(), textEditDescription);
                }
            }
        }

    }
}
