package com.ibm.r2a.internal.refactoring.builders;

import org.eclipse.jdt.core.dom.VariableDeclaration;

/**
 * Interface for converting variable declarations into AST objects.
 */
public interface IVariableDeclarationBuilder extends IASTNodeBuilder {

	/**
	 * Modifier flags applied to the variable declarations this builder creates.
	 */
	public void setModifiers(int modifiers);

	/**
	 * returns the number of variable declarations in VarDeclaration Builder
	 */
	public int getNbVarDeclarations();

	/**
	 * returns the variable declaration in Var Declaration Builder corresponding to <code>index</code>
	 */
	public VariableDeclaration getVariableDeclaration(int index);

	/**
	 * add a variable declaration builder to VarDeclaration Builder
	 */
	public void add(IVariableDeclarationBuilder declaration);
}
