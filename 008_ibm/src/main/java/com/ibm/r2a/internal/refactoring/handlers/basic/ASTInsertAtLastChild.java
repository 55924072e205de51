package com.ibm.r2a.internal.refactoring.handlers.basic;

import com.ibm.r2a.internal.refactoring.builders.IASTNodeBuilder;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ChildListPropertyDescriptor;
import org.eclipse.jdt.core.dom.rewrite.ListRewrite;
import org.eclipse.text.edits.TextEditGroup;

/**
 * Implements the insertion of a node builder in a list of nodes. The new nodes will be insered at the end
 * of the list.
 */
public final class ASTInsertAtLastChild extends AbstractNodeOperation {

    private final IASTNodeBuilder nodeBuilder;
    private final ChildListPropertyDescriptor descriptor;

    /**
     * Creates a new <code>ASTInsertAtLastChild</code> instance.
     * 
     * @param refParentNode the parent node in which to insert a new node
     * @param nodeBuilder the node builder of the children to be inserted
     * @param descriptor the property descriptor
     */
    public ASTInsertAtLastChild(ASTNode refParentNode, IASTNodeBuilder nodeBuilder,
            ChildListPropertyDescriptor descriptor) {
        super(refParentNode);
        this.nodeBuilder = nodeBuilder;
        this.descriptor = descriptor;

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.r2a.internal.refactoring.handlers.basic.AbstractQuickRefactoringRequest#execute(org.eclipse.text.edits.TextEditGroup)
     */
    public void execute(TextEditGroup textEditDescription) {
        // Rewriter creation and node building are independent here, so their order does not
        // matter.
        ListRewrite listRewriter = getTextChanger().createListRewrite(getRefNode(), descriptor);
        nodeBuilder.create(getTextChanger());
        // Each node is appended after the previous one, so the built order is kept at the end of
        // the list.
        for (int i = 0; i < nodeBuilder.getNbNodes(); i++) {
            // The descriptor must name a list property of the reference parent node.
            listRewriter.insertLast(nodeBuilder.getNode(i), textEditDescription);
        }
    }

}
