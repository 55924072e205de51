package com.ibm.r2a.internal.refactoring.builders;

import org.eclipse.jdt.core.dom.BodyDeclaration;

/**
 * Interface for converting body declarations into AST objects.
 */
public interface IBodyDeclarationBuilder extends IASTNodeBuilder {

	/**
	 * Modifier flags to apply to the declarations this builder creates.
	 */
	public void setModifiers(int modifiers);

	/**
	 * returns the number of body declarations in the builder
	 */
	public int getNbDeclarations();

	/**
	 * returns the body declaration in Body Declaration corresponding to <code>index</code>
	 */
	public BodyDeclaration getDeclaration(int index);

	/**
	 * add a body declaration builder to Body Declaration
	 */
	public void add(IBodyDeclarationBuilder declaration);
}
