package com.ibm.r2a.internal.refactoring.ast.utils.variables.impl;

import com.ibm.r2a.internal.refactoring.ast.utils.variables.IExpressionFilter;
import com.ibm.r2a.internal.refactoring.iterators.IFragmentPredicate;

import java.util.List;

import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

/**
 *  Specific selector used for fragment with an initialization expression.
 */
final class VariableFragmentSelector implements IFragmentPredicate {

	/**
	 * Shared list owned by the caller; matching initializers are appended to it.
	 */
	private List expressions;

	private String varName;

	private IExpressionFilter filter;


	/**
	 * Constructor for searching the variable declaration during an iteration.
	 *
	 * @param expressions the expressions of the nodes
	 * @param varName the name of the variable
	 * @param filter the expressions filter used to define which kind of expressions will be saved
	 */
	public VariableFragmentSelector(List expressions, String varName, IExpressionFilter filter) {
		super();
		this.expressions = expressions;
		this.varName = varName;
		this.filter = filter;
	}

	/**
	 * Adds the expression if the variable declaration has been found and an initialization
	 * expression exists
	 */
	public boolean hasToContinue(VariableDeclarationFragment fragment) {
		// we look for a variable declaration fragment
		if (fragment.getName().getIdentifier().equals(varName)) {
			// A matching fragment with no initializer, or one the filter rejects, still stops the
			// iteration but adds nothing.
			if (fragment.getInitializer() != null && filter.satisfies(fragment.getInitializer()))
				expressions.add(fragment.getInitializer());
			// False tells the iterator to stop: the named variable has been reached.
			return false;
		}
		return true;
	}
}
