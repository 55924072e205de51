package com.ibm.r2a.internal.refactoring.builders;

import org.eclipse.jdt.core.dom.Type;

/**
 * Interface for converting Types into AST Types.
 */
public interface ITypeBuilder extends IASTNodeBuilder {

	/**
	 * The single type built by create.
	 */
	public Type getType();
}
