/*
 * Static factory that returns a new variable-initialization selector or a new variable-declaration
 * selector on each call; the private constructor prevents instantiation.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.variables.impl;

import com.ibm.r2a.internal.refactoring.ast.utils.variables.IVariableDeclarationSelector;
import com.ibm.r2a.internal.refactoring.ast.utils.variables.IVariableInitSelector;

public final class SelectorCreator {

    public static IVariableInitSelector createVariableInitSelector() {
		return new VariableInitSelector();
	}

	public static IVariableDeclarationSelector createVariableDeclarationSelector() {
		return new VariableDeclarationSelector();
	}

	private SelectorCreator() {
    	super();
    }
}
