/*
 * Records the deletion of the reference node with the text changer and keeps any labeled statement
 * around it valid. When the deleted node is the direct body of a labeled statement, the label
 * would be left with no body. If the label is the last statement of its block, the whole label is
 * removed as well. Otherwise the statement after the label in that block is moved in as the
 * label's new body.
 */
package com.ibm.r2a.internal.refactoring.handlers.basic;

import java.util.Iterator;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.LabeledStatement;
import org.eclipse.text.edits.TextEditGroup;

/**
 * Implemennts the removal of a node in the AST tree
 * 
 */
public final class ASTNodeDeletion extends AbstractNodeOperation {

    /**
     * Creates a new <code>ASTNodeDeletion</code> instance.
     * 
     * @param nodeToDelete the node to delete
     */
    public ASTNodeDeletion(ASTNode nodeToDelete) {
        super(nodeToDelete);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.r2a.internal.refactoring.handlers.basic.AbstractQuickRefactoringRequest#execute(org.eclipse.text.edits.TextEditGroup)
     */
    public void execute(TextEditGroup textEditDescription) {
        // The node is marked as removed before the label is checked, so any later edit to the
        // label applies on top of this removal.
        getTextChanger().markAsRemoved(getRefNode(), textEditDescription);
        handleLabelStatementIfAny(textEditDescription);
    }

    /**
     * Delete LabelStatement if necessary
     * 
     * @param textEditDescription
     */
    private void handleLabelStatementIfAny(TextEditGroup textEditDescription) {
        // The reference node must have a parent; a root node makes getParent() return null and
        // this line throws.
        if (getRefNode().getParent().getNodeType() == ASTNode.LABELED_STATEMENT) {
            LabeledStatement labelStat = (LabeledStatement) getRefNode().getParent();
            ASTNode next = getNextStatement(labelStat);
            if (next == null) {
                getTextChanger().markAsRemoved(labelStat, textEditDescription);
            }
            else {
                // For example, with "{ L: x(); y(); }", deleting x() moves y() into the label, so
                // the result reads "{ L: y(); }".
                ASTNode cloned = getTextChanger().moveNode(next);
                getTextChanger().markAsReplaced(labelStat.getBody(), cloned, textEditDescription);
            }
        }
    }

    /**
     * return the statement following the label statement 
     * 
     * @param labelStat
     */
    private ASTNode getNextStatement(LabeledStatement labelStat) {
        // The label's parent is cast to Block. The statements are compared by identity, and null
        // is returned when the label is last in the block or is not found in it.
        Block block = (Block) labelStat.getParent();
        for (Iterator iterator = block.statements().iterator(); iterator.hasNext();) {
            if (iterator.next() == labelStat) {
                if (iterator.hasNext()) {
                    return (ASTNode) iterator.next();
                }
                else {
                    return null;
                }
            }
        }
        return null;
    }
}
