package com.ibm.r2a.internal.refactoring.ast.utils.variables.impl;

import com.ibm.r2a.internal.refactoring.iterators.IStatementPredicate;
import com.ibm.r2a.internal.refactoring.iterators.VarFragmentsIterator;
import com.ibm.r2a.internal.refactoring.iterators.VariableFragmentDetector;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Statement;
import org.eclipse.jdt.core.dom.VariableDeclarationStatement;

/**
 * An iterator for finding a variable fragment.
 */
final class VariablePredicate implements IStatementPredicate {

	/**
	 * Statement at which scanning ends, so declarations after it are never seen.
	 */
	private final ASTNode targetNode;

	private final String varName;

	private ASTNode fragmentNode;

	/**
	 * Constructor for an iterator for finding a variable fragment for a given variable name.
	 *
	 * @param targetNode the node for which we have found the variable,
	 * 		and this iterator has to find the corresponding fragment
	 * @param varName the name of the variable we are searching for
	 */
	public VariablePredicate(ASTNode targetNode, String varName) {
		this.targetNode = targetNode;
		this.varName = varName;
	}


	/**
	 * Searches for a variable declaration fragment for the given name.
	 * Stops the search at the target node or once a variable fragment has been found.
	 */
	public boolean hasToContinue(Statement statement) {
	    // Don't go farther than the statement
	    if (statement.equals(targetNode))
	        return false;

	    if (statement.getNodeType() == ASTNode.VARIABLE_DECLARATION_STATEMENT) {
			VarFragmentsIterator iterator = new VarFragmentsIterator((VariableDeclarationStatement) statement);
			VariableFragmentDetector detector = new VariableFragmentDetector(varName);
			iterator.iterateAll(detector);
			// Overwritten on every declaration statement, but scanning halts as soon as it is
			// non-null, so a found fragment is kept.
			fragmentNode = detector.getFragment();
			return (fragmentNode == null);
		}
	    return true;
	}

	/**
	 * Returns the fragment node corresponding to the variable.
	 */
	public ASTNode getVariableFragment() {
		return fragmentNode;
	}

	/**
	 * Returns true if the variable has been found.
	 */
	public boolean hasFoundVariable() {
		return (fragmentNode != null);
	}
}
