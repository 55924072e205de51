/*
 * Gives the base iterator the fragments of one local variable declaration statement, so a
 * predicate can walk each declared name in order.
 */
package com.ibm.r2a.internal.refactoring.iterators;

import java.util.List;

import org.eclipse.jdt.core.dom.VariableDeclarationStatement;

/**
 * 
 * Iterates on a var declaration fragments.
 * 
 */
public final class VarFragmentsIterator extends AbstractFragmentsIterator {

	private final VariableDeclarationStatement varDeclStatement;

	public VarFragmentsIterator(VariableDeclarationStatement varDeclStatement) {
		this.varDeclStatement = varDeclStatement;
	}

	
	protected List getFragments() {
		return varDeclStatement.fragments();
	}
}
