/*
 * Holds the latest member and AST node that a solution functor reports through the two selected
 * callbacks; EntryPointFinder creates one per finder, registers it on its functor, and reads the
 * member once a search succeeds.
 */
package com.ibm.r2a.internal.rules.rsa.fix.tangle.entrypoint.impl;

import com.ibm.r2a.internal.rules.rsa.fix.tangle.ISolutionFunctorObserver;

import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.dom.ASTNode;

/**
 * For internal use only.
 */
final class SolutionFunctorObserver implements ISolutionFunctorObserver {

	/**
	 * Each report overwrites this and nothing clears it, so after a failed search it still holds
	 * the earlier selection.
	 */
	private IMember member;
	private ASTNode astNode;

	/**
	 * 
	 * @see com.ibm.r2a.internal.rules.rsa.fix.tangle.ISolutionFunctorObserver#selected(org.eclipse.jdt.core.IMember)
	 */
	public void selected(IMember selected) {
		member = selected;
	}

	/**
	 * 
	 * @see com.ibm.r2a.internal.rules.rsa.fix.tangle.ISolutionFunctorObserver#selected(org.eclipse.jdt.core.dom.ASTNode)
	 */
	public void selected(ASTNode selected) {
		astNode = selected;
	}

	/**
	 * @return IMember
	 */
	public IMember getMember() {
		return member;
	}

	/**
	 * @return ASTNode
	 */
	public ASTNode getASTNode() {
		return astNode;
	}

}
