package com.ibm.r2a.internal.refactoring.javaelements.selectors;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.dom.MethodDeclaration;

/**
 * This interface defines the behavior of a method selector.<br/>
 * A method selector is responsible to validate the selection of a method that has an identified behavior (optionally
 *  defined in the getAccurateNode() method).
 * 
 */
public interface IMethodSelector {

	/**
	 * Return the node that has been matched during the validation.
	 * @return an ASTNode.
	 * @see ASTNode
	 */
	public MethodDeclaration getAccurateNode();

	/**
	 * Select or not the given method.
	 * @param method the method to select iff it is considered accurate.
	 * @return <code>true</code> if the method can be selected, <code>false</code> otherwise.
	 */
	public abstract boolean isAccurate(IMethod method);

}
