/*
 * Inserts the statements built by an IStatementBuilder just before the statement that holds the
 * reference node, inside the nearest enclosing block found by ASTParentFinder. When a labeled
 * statement lies between the reference node and that block, plain insertion does not happen.
 * Instead, the label's body is replaced by the new statements and the old body is moved to follow
 * the label in the block. If there is no enclosing block, nothing is built and nothing changes.
 */
package com.ibm.r2a.internal.refactoring.handlers.basic;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTParentFinder;
import com.ibm.r2a.internal.refactoring.builders.IStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.statement.BlockBuilder;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.LabeledStatement;
import org.eclipse.jdt.core.dom.Statement;
import org.eclipse.jdt.core.dom.rewrite.ListRewrite;
import org.eclipse.text.edits.TextEditGroup;

/**
 * Inserts the built statements before the statement enclosing the reference node,
 * in the nearest enclosing block. Nothing is inserted when there is no such block.
 */
public final class ASTStatementInsertBefore extends AbstractNodeOperation {

    /**
     * The builder is run through create() inside execute, and only once an enclosing block has
     * been found.
     */
    private final IStatementBuilder statementBuilder;

    public ASTStatementInsertBefore(ASTNode refNode, IStatementBuilder statementBuilder) {
        super(refNode);
        this.statementBuilder = statementBuilder;

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.r2a.internal.refactoring.handlers.basic.AbstractQuickRefactoringRequest#execute(org.eclipse.text.edits.TextEditGroup)
     */
    public void execute(TextEditGroup textEditDescription) {

        Block block = ASTParentFinder.getBlock(getRefNode());
        if (block != null) {
            statementBuilder.create(getTextChanger());
            // Search if an intermediate node is a label statement
            // this could be done when containing FOR, WHILE ... etc...
            ASTNode labelNode = ASTParentFinder.getNodeBetween(getRefNode(), block, ASTNode.LABELED_STATEMENT);
            if (labelNode != null) {
                processInsertWithLabel(textEditDescription, block, (LabeledStatement) labelNode);
            }
            else {
                ListRewrite listRewriter = getTextChanger().createListRewrite(block, Block.STATEMENTS_PROPERTY);
                // Each statement is inserted before the same anchor, so the built order 0, 1, 2 is
                // kept in the block.
                Statement firstStatementEnclosingRefNode = ASTParentFinder.getFirstEnclosingStatement(getRefNode());
                for (int i = 0; i < statementBuilder.getNbStatements(); i++) {
                    listRewriter.insertBefore(statementBuilder.getStatement(i), firstStatementEnclosingRefNode,
                            textEditDescription);
                }
            }
        }
    }

    private void processInsertWithLabel(TextEditGroup textEditDescription, Block block,
            LabeledStatement labelNode) {

        // This local shadows the field. With more than one statement, for example two, they are
        // wrapped in a BlockBuilder that yields the single statement "{ s0; s1; }", because a
        // label's body can hold only one statement.
        IStatementBuilder statementBuilder = this.statementBuilder;
        if (statementBuilder.getNbStatements() > 1) {
            statementBuilder = new BlockBuilder(this.statementBuilder);
            statementBuilder.create(getTextChanger());
        }

        getTextChanger()
                .markAsReplaced(labelNode.getBody(), statementBuilder.getStatement(0), textEditDescription);
        // The original body is moved rather than copied, so "L: for (...) ..." becomes "L: { new
        // statements }" followed by the for loop as the next statement of the block.
        ASTNode node = getTextChanger().moveNode(labelNode.getBody());
        ListRewrite listRewriter = getTextChanger().createListRewrite(block, Block.STATEMENTS_PROPERTY);
        listRewriter.insertAfter(node, labelNode, textEditDescription);
    }

}
