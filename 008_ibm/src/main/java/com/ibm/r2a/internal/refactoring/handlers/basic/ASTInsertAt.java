package com.ibm.r2a.internal.refactoring.handlers.basic;

import com.ibm.r2a.internal.refactoring.builders.IASTNodeBuilder;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ChildListPropertyDescriptor;
import org.eclipse.jdt.core.dom.rewrite.ListRewrite;
import org.eclipse.text.edits.TextEditGroup;

/**
 * Implements an 'insert at' operation on a list in the AST tree
 */
public final class ASTInsertAt extends AbstractNodeOperation {

    private final IASTNodeBuilder nodeBuilder;
    private final int index;
    private final ChildListPropertyDescriptor descriptor;

    /**
     * Creates a new <code>ASTInsertAt</code> instance.
     * 
     * @param refNode the parent node
     * @param nodeBuilder the node builder of the children to be inserted
     * @param index the index where to insert the node
     * @param descriptor the property descriptor 
     */
    public ASTInsertAt(ASTNode refNode, IASTNodeBuilder nodeBuilder, int index,
            ChildListPropertyDescriptor descriptor) {
        super(refNode);
        this.nodeBuilder = nodeBuilder;
        this.index = index;
        this.descriptor = descriptor;

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.r2a.internal.refactoring.handlers.basic.AbstractQuickRefactoringRequest#execute(org.eclipse.text.edits.TextEditGroup)
     */
    public void execute(TextEditGroup textEditDescription) {
        // Nodes are built before the rewriter is made, as getNode needs them.
        nodeBuilder.create(getTextChanger());
        ListRewrite listRewriter = getTextChanger().createListRewrite(getRefNode(), descriptor);

        // The index grows with each node so they keep their built order: index 3 with two nodes
        // puts them at 3 and 4.
        for (int i = 0, idx = index; i < nodeBuilder.getNbNodes(); i++, idx++) {
            // The index must fit the list at insertion time; there is no range check here.
            listRewriter.insertAt(nodeBuilder.getNode(i), idx, textEditDescription);
        }
    }

}
