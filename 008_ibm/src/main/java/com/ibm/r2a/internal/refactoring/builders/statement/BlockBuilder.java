/*
 * Builds a JDT block once per builder, optionally filled from a statements builder whose
 * statements are appended in order. The no-argument constructor gives an empty block. getStatement
 * returns the block for any index, or null before create.
 */
package com.ibm.r2a.internal.refactoring.builders.statement;

import com.ibm.r2a.internal.refactoring.builders.IStatementBuilder;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.Statement;

/**
 * Builder for statement blocks.
 */
public final class BlockBuilder extends AbstractLeafStatementBuilder {

	public BlockBuilder() {
	}

	public BlockBuilder(IStatementBuilder statementsBuilder) {
		this.statementsBuilder= statementsBuilder;
	}		

	/**
	 * @see IASTNodeBuilder#create(ITextChanger)
	 */
	public void create(ITextChanger textChanger) {
		if (block == null) {
			block= textChanger.getAST().newBlock();
			if (statementsBuilder != null) {
				// Every statement of the inner builder becomes a child. For example, a
				// multi-statement builder with three statements gives a block of three.
				statementsBuilder.create(textChanger);
				for(int i= 0; i < statementsBuilder.getNbStatements(); i++) {
					block.statements().add(statementsBuilder.getStatement(i));
				}
			}
			// The inner builder is released after use; the null guard keeps later create calls
			// from touching it.
			statementsBuilder= null;
		}
	}

	/**
	 * @see IStatementBuilder#getStatement(int)
	 */
	public Statement getStatement(int duplicate) {
		return block;
	}

	private IStatementBuilder statementsBuilder;
	private Block block;
}
