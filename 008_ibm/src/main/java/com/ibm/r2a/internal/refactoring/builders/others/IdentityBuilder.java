package com.ibm.r2a.internal.refactoring.builders.others;

import com.ibm.r2a.internal.refactoring.builders.IASTNodeBuilder;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.ASTNode;

/**
 * Adapter to use an ASTNode as if it was an {@link IASTNodeBuilder}
 */
public final class IdentityBuilder implements IASTNodeBuilder {
	public IdentityBuilder(ASTNode node) {
		this.node= node;
	}

	/**
	 * The node already exists, so creation has nothing to do.
	 */
	public void create(ITextChanger changer) {
		// nothing to do here
	}

	/**
	 * @see IASTNodeBuilder#getNbNodes()
	 */
	public int getNbNodes() {
		// Always exactly one node, whatever index is then requested.
		return 1;
	}

	/**
	 * @see IASTNodeBuilder#getNode(int)
	 */
	public ASTNode getNode(int duplicate) {
		return node;
	}

	private ASTNode node;
}
