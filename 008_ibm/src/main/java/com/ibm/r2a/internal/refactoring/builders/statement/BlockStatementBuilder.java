/*
 * Builds a JDT block around a statement builder given at construction, appending each of its
 * statements in order. create runs its body once, and getStatement returns the block for any
 * index. Unlike BlockBuilder, the inner builder is required and is kept after use.
 */
package com.ibm.r2a.internal.refactoring.builders.statement;

import com.ibm.r2a.internal.refactoring.builders.IStatementBuilder;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.Statement;

/**
 * Builder for statement blocks.
 */
public final class BlockStatementBuilder extends AbstractLeafStatementBuilder {

	public BlockStatementBuilder(IStatementBuilder statementBuilder) {
		this.statementBuilder= statementBuilder;
	}

	/**
	 * @see IASTNodeBuilder#create(ITextChanger)
	 */
	public void create(ITextChanger textChanger) {
		if (block == null) {
			block= textChanger.getAST().newBlock();
			// Requires the constructor to have received a non-null statement builder.
			statementBuilder.create(textChanger);
			for(int i= 0; i < statementBuilder.getNbStatements(); i++) {
				block.statements().add(statementBuilder.getStatement(i));
			}
		}
	}

	/**
	 * @see IStatementBuilder#getStatement(int)
	 */
	public Statement getStatement(int duplicate) {
		return block;
	}

	private Block block;
	private IStatementBuilder statementBuilder;
}
