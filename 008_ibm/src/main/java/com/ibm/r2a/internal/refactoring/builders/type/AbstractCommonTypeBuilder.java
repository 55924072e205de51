/*
 * Base for type builders that yield exactly one node: the count is fixed at one and getNode hands
 * back getType for any index, so subclasses supply only create and getType.
 */
package com.ibm.r2a.internal.refactoring.builders.type;

import com.ibm.r2a.internal.refactoring.builders.ITypeBuilder;

import org.eclipse.jdt.core.dom.ASTNode;

/**
 * <p>
 * An abstract type builder.
 * </p>
 * 
 */
abstract class AbstractCommonTypeBuilder implements ITypeBuilder {

	/**
	 * @see com.ibm.r2a.internal.refactoring.builders.ITypeBuilder#getNbNodes()
	 */
	public int getNbNodes() {
		return 1;
	}

	/**
	 * @see com.ibm.r2a.internal.refactoring.builders.ITypeBuilder#getNode(int)
	 */
	public ASTNode getNode(int index) {
		return getType();
	}

}
