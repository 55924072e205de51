/*
 * Mutable holder that pairs a found variable declaration with a compilation unit; the constructors
 * set at most one of them, and the setters fill in or replace either.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.variables.impl;

import com.ibm.r2a.internal.refactoring.ast.utils.variables.IVarDeclarationMatch;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.VariableDeclaration;

final class VariableDeclarationMatch implements IVarDeclarationMatch {

    private VariableDeclaration variableDeclaration;

    private ICompilationUnit cpUnit;

    public VariableDeclarationMatch() {
    	super();
    }

    /**
     * Constructor for getting the compilation unit of a match
     */
    public VariableDeclarationMatch(ICompilationUnit compilationUnit) {
	    // The declaration stays null until setVariableDeclaration is called.
	    this.cpUnit = compilationUnit;
    }

	public VariableDeclarationMatch(VariableDeclaration varDeclaration) {
		this.variableDeclaration = varDeclaration;
	}

	public VariableDeclaration getMatch() {
		return variableDeclaration;
	}

	public ICompilationUnit getCompilationUnit() {
		return cpUnit;
	}

	public boolean isInDifferentCompilationUnit() {
		// Any match without a compilation unit counts as being in a different unit, including one
		// built from a declaration alone.
		return (cpUnit == null);
	}

	public void setCompilationUnit(ICompilationUnit compilationUnit) {
		this.cpUnit = compilationUnit;
	}

	public void setVariableDeclaration(VariableDeclaration variableDeclaration) {
	    this.variableDeclaration = variableDeclaration;
    }
}
