package com.ibm.r2a.internal.refactoring.javaelements.selectors;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.TypeDeclaration;

/**
 * This interface defines the behavior of a type selector.<br/>
 * A type selector is responsible to validate the selection of a type that has an identified behavior (optionally
 *  defined in the getAccurateNode() method).
 * 
 */
public interface ITypeSelector {

	/**
	 * Return the node that has been matched during the validation.
	 * @return an ASTNode.
	 * @see ASTNode
	 */
	public TypeDeclaration getAccurateNode();

	/**
	 * Select or not the given type.
	 * @param type the type to select iff it is considered accurate.
	 * @return <code>true</code> if the type can be selected, <code>false</code> otherwise.
	 */
	public abstract boolean isAccurate(IType type);

}
