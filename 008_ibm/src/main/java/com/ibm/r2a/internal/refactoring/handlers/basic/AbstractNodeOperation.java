package com.ibm.r2a.internal.refactoring.handlers.basic;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ChildListPropertyDescriptor;
import org.eclipse.jdt.core.dom.StructuralPropertyDescriptor;
import org.eclipse.jdt.core.dom.rewrite.ListRewrite;

/**
 * Parent class for all AST provider related operations
 */
abstract class AbstractNodeOperation extends AbstractQuickRefactoringRequest {

    private final ASTNode refNode;

    /**
     * Creates a new <code>AbstractNodeOperation</code> instance.
     * 
     * @param refNode
     */
    public AbstractNodeOperation(ASTNode refNode) {
        // The reference node is fixed for the life of the operation.
        this.refNode = refNode;
    }

    /**
     * Create the list rewriter 
     * <p> a ListRewriter is returned when the reference node is held in a list property of its parent
     * 
     * @return the list rewriter
     */
    protected final ListRewrite createListRewrite() {
        // Starts the search at the reference node.
        return createListRewrite(getRefNode());
    }
    
    /**
     * 
     * @return the 'Reference' node
     */
    protected final ASTNode getRefNode(){
    	return refNode;
    }
    
    /**
     * Create the list rewriter 
     * <p> a ListRewriter is returned when the reference node is held in a list property of its parent
     * 
     * @param node the parent node
     * @return the list property
     */
    private ListRewrite createListRewrite(ASTNode node) {
        
        // This tests the reference node location each time, not that of the node passed in, so
        // recursion only walks up until the root.
        StructuralPropertyDescriptor descriptor = getRefNode().getLocationInParent();
        if (descriptor.isChildListProperty()) {
            return getTextChanger().createListRewrite(getRefNode().getParent(),
                    (ChildListPropertyDescriptor) descriptor);
        }
        // Reaching the root without a list property gives null, which callers treat as no insert.
        if (node.getParent() == null) {
            return null;
        }
        return createListRewrite(node.getParent());
    }

	
	

}
