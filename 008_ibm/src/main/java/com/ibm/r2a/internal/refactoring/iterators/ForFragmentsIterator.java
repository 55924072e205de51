package com.ibm.r2a.internal.refactoring.iterators;

import java.util.List;

import org.eclipse.jdt.core.dom.VariableDeclarationExpression;

/**
 * For fragments iterator.
 * 
 */
public final class ForFragmentsIterator extends AbstractFragmentsIterator {

	/** the variable declaration as an expression */
	private final VariableDeclarationExpression varDeclExpression;

	/**
	 * Build a new <code>ForFragmentsIterator</code>.
	 * 
	 * @param varDeclExpression the variable declaration to iterate.
	 */
	public ForFragmentsIterator(VariableDeclarationExpression varDeclExpression) {
		this.varDeclExpression = varDeclExpression;		
	}

	/**
	 * Returns the live fragment list of the expression node, not a copy.
	 */
	protected List getFragments() {
		return varDeclExpression.fragments();
	}

}
