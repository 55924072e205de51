/*
 * Wraps a code snippet as an AST placeholder node. create asks the text changer once for a string
 * placeholder of the given node type. getNode returns that node for any index, or null before
 * create, and the node count is fixed at one.
 */
package com.ibm.r2a.internal.refactoring.builders.others;

import com.ibm.r2a.internal.refactoring.builders.IASTNodeBuilder;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.ASTNode;

/**
 * Builder for String placeholders.
 */
public final class StringPlaceHolderBuilder implements IASTNodeBuilder {

	public StringPlaceHolderBuilder(String codeSnippet, int nodeType) {
		this.code= codeSnippet;
		this.nodeType= nodeType;
	}

	/**
	 * @see IASTNodeBuilder#create(ITextChanger)
	 */
	public void create(ITextChanger textChanger) {
		// The guard keeps the placeholder unique, so a second create call reuses the node built by
		// the first.
		if (stringNode == null) {
			stringNode= textChanger.createStringPlaceholder(code, nodeType);
		}
	}

	/**
	 * @see IASTNodeBuilder#getNbNodes()
	 */
	public int getNbNodes() {
		return 1;
	}

	/**
	 * @see IASTNodeBuilder#getNode(int)
	 */
	public ASTNode getNode(int duplicate) {
		return stringNode;
	}

	private ASTNode stringNode;
	private final String code;
	private final int nodeType;
}
